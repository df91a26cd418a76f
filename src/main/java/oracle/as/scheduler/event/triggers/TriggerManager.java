package oracle.as.scheduler.event.triggers;

import java.util.Calendar;
import java.util.List;
import java.util.logging.Level;

import oracle.as.scheduler.Event;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.EventWork;
import oracle.as.scheduler.core.Loggable;
import oracle.as.scheduler.core.TimeManager;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.Request;
import oracle.as.scheduler.runtime.RequestAux;
import oracle.as.scheduler.runtime.RuntimeCore;
import oracle.as.scheduler.runtime.RuntimeStore;
import oracle.as.scheduler.runtime.WaitQueueElement;
import oracle.as.scheduler.runtime.helper.RuntimeServiceContext;
import oracle.as.scheduler.runtime.helper.RuntimeServiceContextFactory;
import oracle.as.scheduler.util.Utils;

import org.w3c.dom.Document;

/**
 * Fires trigger requests for an incoming event. For each matching trigger request, the request is
 * locked and its stored expression is evaluated and saved. When the expression is true, a child
 * request is created and put on the wait queue.
 */
public class TriggerManager
{
  private static final String TRC_CLASS_NAME = TriggerManager.class.getName();

  private static final String TRC_LOGGER_NAME = TriggerManager.class.getName();

  private RuntimeStore m_runtimeStore = null;

  private Loggable m_loggers = null;

  //------------------------------------------------------------------------
  // Methods
  //------------------------------------------------------------------------
  public TriggerManager(RuntimeStore rtStore)
  {
    m_runtimeStore = rtStore;
    m_loggers = new Loggable(TRC_LOGGER_NAME);
  }

  //------------------------------------------------------------------------
  private EssMessages essMessages()
  {
    return m_loggers.essMessages();
  }

  //------------------------------------------------------------------------
  private EssTracer essTracer()
  {
    return m_loggers.essTracer();
  }

  //------------------------------------------------------------------------
  private RuntimeStore runtimeStore()
  {
    return m_runtimeStore;
  }

  //------------------------------------------------------------------------
  private RuntimeCore runtimeCore()
  {
    return runtimeStore().getRuntimeCore();
  }
  
  //------------------------------------------------------------------------
  /**
   * Process the events that trigger one or more requests associated with
   * this event. Lookup all eligible request triggers matching this event,
   * create new requests as children of the corresponding trigger requests,
   * and add them to the wait queue. Each trigger request is locked while it
   * is evaluated and the new child request created.
   * @param eventWork - newly fired event
   */
  public void processTriggerEvent(EventWork eventWork)
  {
    final String methodName = "processTriggerEvent";
    boolean logEnterExit = essTracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      essTracer().entering(TRC_CLASS_NAME, methodName, eventWork.getEventName());
      if (essTracer().isLoggable(Level.FINEST))
        essTracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, "Event details: \n"
              + eventWork.toTraceString());
    }
    String eventName = eventWork.getEventName();
    String application = eventWork.getApplication();
    Event event = eventWork.getEvent();

    if (essTracer().isLoggable(Level.FINE))
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("Processing trigger event: ").append(eventName);
      sbtr.append(", eventRequest: ").append(Utils.reqIdStr(event.getRequestId()));
      sbtr.append(", application: ").append(application);
      essTracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    if (essTracer().isLoggable(Level.FINEST))
    {
      StringBuilder sbtr = new StringBuilder(1000);
      sbtr.append("Event properties: ").append(eventName);
      sbtr.append("\n").append(event.getProps().toString());
      essTracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, sbtr.toString());
    }    
    
    // This handle is used only for the lookup. Each trigger request is then processed in its own
    // handle, so a failure rolls back only that request's work.
    RuntimeServiceHandle rsh = null;
    boolean rollback = false;
    try{
      rsh = runtimeStore().openInternal(getContext());
      String eventType = event.getType();

        // an empty event type matches triggers regardless of type
        if ("".equals(eventType))
          eventType = null;

      // processTriggerRequestEvent catches and logs its own processing errors, so one failing
      // trigger request does not stop the remaining ids from being processed.
      List<Long> idList = runtimeCore().getTriggerRequestsForEvent(rsh, eventName, application,
          eventType);
      for (long parentId : idList)
      {
        processTriggerRequestEvent(parentId, event);
      }
    }
    catch (Throwable e)
    {

      if (essTracer().isLoggable(Level.FINE))
      {
        // provide error details if tracing is on
        essTracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, "Trigger processing error.", e);
      }
      essMessages().severeEvtProcessTrigger(eventName, e);
    }
    finally
    {
      try
      {
        // Close errors are logged here rather than thrown, so they never leave event processing.
        runtimeStore().close(rsh, rollback);
      }
      catch (Throwable e)
      {
        essMessages().severeRtsClose(e);
      }
    }
    if (logEnterExit)
      essTracer().exiting(TRC_CLASS_NAME, methodName);

    return;
  }

  //------------------------------------------------------------------------
  /**
   * For each incoming trigger event, process all the requests associated with it. We
   * must do this one request at a time - get Request lock, modify expression and evaluate,
   * possibly create and add a new child to wait queue.
   * @param event
   * @param parentId - the ID of a trigger request
   * @throws EssCoreException
   */
  private void processTriggerRequestEvent(long parentId, Event event)
      throws EssCoreException
  {
    final String methodName = "processTriggerRequestEvent";
    boolean logEnterExit = essTracer().isLoggable(Level.FINER);
    if (logEnterExit)
      essTracer().entering(TRC_CLASS_NAME, methodName, event.getName(),
                           Utils.reqIdStr(parentId));

    String eventName = event.getName();
    RuntimeCore rtCore = runtimeCore();
    RuntimeServiceHandle rsh = null;
    boolean txnRollback = false;

    try
    {
      // The Minimal fetch is enough for the state checks. The full trigger data is fetched only
      // when the request is still eligible.
      rsh = runtimeStore().openInternal(getContext());

      // lock request for update before creating a child job and evaluating
      // the trigger expression - we do not want concurrent processing of the same
      // event for this trigger.
      Request parentReq = 
          rtCore.lockAndGetRequest(rsh, parentId, RequestAux.RequestInfo.Minimal);
      // Terminal, SCHEDULE_ENDED, CANCELLING and deleted requests get no new child. The event is
      // dropped for that request, not kept for later.
      State parentState = parentReq.getState();

      if (essTracer().isLoggable(Level.FINE))
        essTracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, 
          "Processing request {0}; state={1}, reqType={2}, absParent={3}, event: {4}",
          Utils.reqIdStr(parentId), parentState, 
          parentReq.getRequestType(), 
          Utils.reqIdStr(parentReq.getAbsoluteParentId()), 
          eventName);
      
      // check basic conditions:
      if (parentState.isTerminal() 
          || parentState == State.SCHEDULE_ENDED
          || parentState == State.CANCELLING)
      {
        if (essTracer().isLoggable(Level.FINE))
          essTracer().logp(Level.FINE, TRC_CLASS_NAME, methodName,
              "Ignoring event for request {0}. " +
              "State is {1} when processing trigger event: {2}",
              Utils.reqIdStr(parentId), parentState, eventName);
      }
      else if (parentReq.isDeleted())
      {
        if (essTracer().isLoggable(Level.FINE))
          essTracer().logp(Level.FINE, TRC_CLASS_NAME, methodName,
              "Ignoring event for request {0}. " +
              "Found DELETED request, in {1} state, when processing trigger event: {2}",
              Utils.reqIdStr(parentId), parentState, eventName);
      }
      else
      {
        // fetch the request again, this time trigger-related information
        // including the trigger expression is needed for evaluation:
        parentReq = rtCore.getRequest(rsh, parentId, RequestAux.RequestInfo.DispatchRequest);

        // check the request start/end time:
        Calendar now = TimeManager.calendarInstance();
        // Both bounds are strict, so an event at exactly the requested start is ignored. A null
        // end means no upper bound. requestedStart is dereferenced, so it must be set.
        Calendar requestedStart = parentReq.getRequestedStart();
        Calendar requestedEnd = parentReq.getRequestedEnd();
        if (requestedStart.before(now) 
            && (requestedEnd == null || requestedEnd.after(now)))
        {
          // the expression is evaluated per event. Every request has its own
          boolean bEvaluated = evaluate(rsh, event, parentId);
          // The child is created before the reset. If the reset fails, the rollback removes the
          // child too, so a child never exists while the expression still reads true.
          if (bEvaluated)
          {
            // the trigger expression is evaluated to "true" - we can go ahead and
            // add a trigger-based child for this request. Create a new wait queue
            // entry for it.
            addAndQueueTriggerChild(rsh, parentReq);
            // After the reset, later events must satisfy the expression again before another child
            // is created.
            resetTrigger(rsh, parentId); // reset the trigger status to false initial
          }
        }
        else
        {
          if (essTracer().isLoggable(Level.FINE))
            essTracer().logp(Level.FINE, TRC_CLASS_NAME, methodName,
                "Ignoring event for request {0}. " +
                "Not within requested start/end time when processing " +
                "trigger event: {1}", Utils.reqIdStr(parentId), eventName);
        }
      }
    }
    catch (Throwable e)
    {
      if (essTracer().isLoggable(Level.FINE))
      {
        StringBuilder sbtr = new StringBuilder(200);
        sbtr.append("Trigger processing error: event=");
        sbtr.append(eventName);
        sbtr.append(", request=");
        sbtr.append(Utils.reqIdStr(parentId));
        
        essTracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, sbtr.toString(), e);
      }
      // The handle is closed with the rollback flag set. This discards any expression update,
      // child request and queue entry made for this request.
      txnRollback = true;
      essMessages().severeEvtProcessTrigger(eventName, parentId, e);
    }
    finally
    {
      try
      {
        runtimeStore().close(rsh, txnRollback);
      }
      catch (Throwable e)
      {
        essMessages().severeRtsClose(e);
      }
    }
    if (logEnterExit)
      essTracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(parentId));
  }

  //------------------------------------------------------------------------
  /**
   * Create new trigger child and insert it into the wait queue
   * @param rsh
   * @param parentReq - the request to create the trigger child for
   * @throws EssCoreException
   * @throws RuntimeServiceException
   */
  private void addAndQueueTriggerChild(RuntimeServiceHandle     rsh,
                                       Request parentReq)
      throws RuntimeServiceException, RequestNotFoundException, EssCoreException
  {
    final String methodName = "addAndQueueTriggerChild";
    boolean logEnterExit = essTracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("parentId=").append(Utils.reqIdStr(parentReq.getRequestId()));
      sbtr.append(" parentState=").append(parentReq.getState());
      essTracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    RuntimeCore rtCore = runtimeCore();

    // create a new child request:
    long parentId = parentReq.getRequestId();
    State parentState = parentReq.getState();
    // A child of a HOLD parent starts in HOLD. Every other parent state gives WAIT. The child is
    // put on the wait queue in either case.
    State initialState = State.WAIT;
    if (State.HOLD == parentState)
      initialState = State.HOLD;
    // The child is read back with DispatchRequest info because the wait queue element is built
    // from it.
    long childReqId = rtCore.createTriggerChildRequest(rsh, parentId, initialState);
    Request childReq = rtCore.getRequest(rsh, childReqId, RequestAux.RequestInfo.DispatchRequest);
    if (essTracer().isLoggable(Level.FINER))
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("Trigger child request: ").append(Utils.reqIdStr(childReqId));
      sbtr.append(", childReqType: ").append(childReq.getRequestType());
      sbtr.append(", childState: ").append(childReq.getState());
      sbtr.append(", parentId: ").append(Utils.reqIdStr(parentId));
      sbtr.append(", parentState: ").append(parentState);
      sbtr.append(", parentReqType: ").append(parentReq.getRequestType());
      sbtr.append(", appl: ").append(childReq.getApplication());
      sbtr.append(", processGroup: ").append(childReq.getProcessGroup());
      essTracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    
    // add to the wait queue:
    WaitQueueElement element = WaitQueueElement.createNormalElement(childReq, false);
    // The insert uses the caller's handle, so it commits or rolls back together with the child
    // request.
    runtimeStore().getWaitQueueManager().insert(rsh, element);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("parentId=").append(Utils.reqIdStr(parentId));
      sbtr.append(" childId=").append(Utils.reqIdStr(childReqId));
      essTracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
  }

  //------------------------------------------------------------------------
  /**
   * Evaluate the trigger expression for the request. We must lock the request
   * first - otherwise two events may delete and re-create the expression in
   * different order.
   * @param rsh
   * @param event
   * @param reqID - request ID whose trigger expression must be modified
   * @return true if the expression evaluates to "true"
   */
  private boolean evaluate(RuntimeServiceHandle rsh, 
                           Event                event, 
                           long                 reqID)
      throws RuntimeServiceException, RequestNotFoundException
  {
    final String methodName = "evaluate";
    boolean logEnterExit = essTracer().isLoggable(Level.FINEST);
    if (logEnterExit)
      essTracer().entering(TRC_CLASS_NAME, methodName, event.getName(),
                           Utils.reqIdStr(reqID));

    RuntimeCore rtCore = runtimeCore();
    boolean result = false;

    // lock the request before reading and rewriting its trigger expression
    rtCore.lockRequest(rsh, reqID);
    // The stored document is read, turned into a tree, evaluated against this one event, and
    // always written back, even when the result is false.
    Document exprDoc = rtCore.getTriggerExpression(rsh, reqID);
    Node expr = ExpressionHelper.createTree(exprDoc);
    result = expr.evaluate(event);
    // Only a true result changes the eval status. A false result leaves whatever status was
    // already stored.
    if (result)
      ExpressionHelper.setEvalStatus(exprDoc, true);
    rtCore.setTriggerExpression(rsh, reqID, exprDoc);
    if (logEnterExit)
      essTracer().exiting(TRC_CLASS_NAME, methodName, result);
    return result;
  }

  //------------------------------------------------------------------------
  /**
   * Reset trigger expression to false, signaling that we know this trigger
   * evaluates to FALSE for now. 
   * @param rsh
   * @param parentReqID - request ID whose trigger expression must be modified
   */
  private void resetTrigger(RuntimeServiceHandle rsh, long parentReqID)
      throws RuntimeServiceException, RequestNotFoundException
  {
    final String methodName = "resetTrigger";
    boolean logEnterExit = essTracer().isLoggable(Level.FINEST);
    if (logEnterExit)
      essTracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(parentReqID));

    RuntimeCore rtCore = runtimeCore();
    Document exprDoc = null;

    // The request is locked again before reading, so the read-modify-write of the expression
    // cannot interleave with another event's update.
    rtCore.lockRequest(rsh, parentReqID);
    exprDoc = rtCore.getTriggerExpression(rsh, parentReqID);
    // The document is changed in place and then saved. If setTriggerExpression is skipped, the
    // reset is lost.
    ExpressionHelper.reset(exprDoc);
    rtCore.setTriggerExpression(rsh, parentReqID, exprDoc);
    if (logEnterExit)
      essTracer().exiting(TRC_CLASS_NAME, methodName);
  }

  //------------------------------------------------------------------------
  private RuntimeServiceContext getContext()
  {
    return RuntimeServiceContextFactory.getInstance().getInternalContext(true);
  }


}
