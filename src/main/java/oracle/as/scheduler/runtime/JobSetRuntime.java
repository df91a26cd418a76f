package oracle.as.scheduler.runtime;

import java.util.Collection;
import java.util.EnumSet;
import java.util.logging.Level;

import oracle.as.scheduler.Cause;
import oracle.as.scheduler.IllegalStateException;
import oracle.as.scheduler.NotAllowedException;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.TimeManager;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.util.Utils;

/**
 * JobSetRuntime implements various request management methods (hold, release,
 * delete, purge, cancel, change priority) for all of the job set related
 * request types (singleton, parent, child, step).
 */
public class JobSetRuntime extends RtImplBase
{

  /**
   * Every operation that locks takes the absolute parent of a job set before the request itself,
   * and a child only after its parent. New operations should keep this order so that calls on one
   * family lock rows in the same sequence.
   */
  private static final String TRC_CLASS_NAME = 
                                        JobSetRuntime.class.getName();
  private static final String TRC_LOGGER_NAME = TRC_CLASS_NAME;

  public JobSetRuntime(RtHelper rtHelper)
  {
    super(rtHelper);
    // initialize tracer
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    // enable the isLoggable cache of the tracer
    tracer.useIsLoggableCache(true);
    // The tracer must be installed here, since every method reads tracer() on entry.
    super.useTracer(tracer);
  }

  /**
   * Holds the specified request.
   * Conditions:
   *  <ul>
   *    <li>The request must be holdable.</li>
   *  </ul>
   *
   * @param  handle    The RuntimeServiceHandle for the current transaction.
   * @param  request   The request which is to be held.
   * @throws IllegalStateException  if the request is not holdable
   * @throws NotAllowedException
   * @throws RequestNotFoundException
   * @throws RuntimeServiceException
   */
  public void holdRequest(RuntimeServiceHandle handle,
                          Request request)
    throws RequestNotFoundException,
           IllegalStateException, NotAllowedException,
           RuntimeServiceException
  {
    final String METHOD_NAME = "holdRequest";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    long startTime = 0;  // zero disables elapsed time
    if (logEnterExit)
    {
      startTime = TimeManager.getCurrentLocalTimeMillis();
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("request=").append(Utils.reqIdStr(request.getRequestId()));
      sbtr.append(", state=").append(request.getState());
      sbtr.append(", rtype=").append(request.getRequestType());
      tracer().entering(TRC_CLASS_NAME, METHOD_NAME, sbtr.toString());
    }

    // The caller's request only supplies the id and the absolute parent id. Type and state are
    // read again from the locked copy below.
    long requestId = request.getRequestId();

    // the request may be either the parent of a recurring job set, or
    // a child of a simple job set, or the step in an execution set

    if (request.getAbsoluteParentId() != requestId) // not a job set parent
      rtCore().lockAbsoluteParentRequest(handle, requestId);

    // When the request is not its own absolute parent, that parent is already locked at this
    // point; the request's own lock comes second.
    Request reqLock = rtCore().lockAndGetRequest(handle, requestId);
    RequestType rtype = reqLock.getRequestType();
    State state = reqLock.getState();
    // The holdable test uses the locked copy, so a state change committed before the lock was
    // taken is seen here.
    if (! RtUtil.isRequestHoldable(reqLock))
    {
      String exm = 
        essMessages().exmRtsHoldRequestIncorrectState(requestId, state);
      throw new IllegalStateException(exm);
    }

    if (tracer().isLoggable(Level.FINEST))
    {
      tracer().logp(Level.FINEST, TRC_CLASS_NAME, METHOD_NAME,
            "Holding target {0}; rtype={1}, state={2}, processPhase={3}",
            Utils.reqIdStr(requestId), rtype, state, 
            reqLock.getProcessPhase());
    }

    // A recurring parent and its existing instances are held, but not the instances' descendants,
    // since propagateDown is false. The other branches hold the request and its whole subtree.
    // Request types not listed pass the holdable check and are left unchanged, with no exception.
    if (rtype == RequestType.JOBSET_RECUR_PARENT)
    {
      doHoldRequest(handle, reqLock);
      holdChildren(handle, requestId, false);
    }
    else if (rtype == RequestType.JOBSET_SINGLETON    ||
             rtype == RequestType.JOBSET_RECUR_CHILD  ||
             rtype == RequestType.JOBSET_TRIGGER_CHILD)
    {
      doHoldRequest(handle, reqLock);
      holdChildren(handle, requestId, true);
    }
    else if (rtype == RequestType.JOBSET_STEP)
    {
      doHoldRequest(handle, reqLock);
      holdChildren(handle, requestId, true);
    }

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      if (startTime > 0)
      {
        long endTime = TimeManager.getCurrentLocalTimeMillis();
        sbtr.append(", elapsedTime(ms)=").
             append(Long.toString(endTime - startTime));
      }
      tracer().exiting(TRC_CLASS_NAME, METHOD_NAME, sbtr.toString());
    }

    return;
  }

  /**
   * Holds children of the specified job set request. There are two use cases:
   * <ol>
   *   <li>The job set request is a recurring parent: propagate the hold to
   *       existing instances</li>
   *   <li>The job set request is a top-level simple job set (or its child):
   *       propagate the hold to all the descendents</li>
   * </ol>
   *
   * @param handle  The RuntimeServiceHandle for the current transaction.
   * @param requestId  The request Id
   * @param propagateDown  If true, then also propagate the hold request to
   *                        children.  If false, do not propagate down the
   *                        tree. This is used in the case that this method
   *                        is being called for a recurring parent.
   * @throws RequestNotFoundException
   * @throws RuntimeServiceException
   */
  private void holdChildren(RuntimeServiceHandle handle,
                            long requestId, boolean propagateDown)
    throws RequestNotFoundException, RuntimeServiceException
  {
    final String METHOD_NAME = "holdChildren";
    // Enter and exit traces for this recursive helper are at FINEST, one level below the public
    // methods, because it runs once per node.
    boolean logEnterExit = tracer().isLoggable(Level.FINEST);
    long startTime = 0;  // zero disables elapsed time
    if (logEnterExit)
    {
      startTime = TimeManager.getCurrentLocalTimeMillis();
      tracer().entering(TRC_CLASS_NAME, METHOD_NAME,
                        Utils.reqIdStr(requestId), Boolean.valueOf(propagateDown));
    }

    // Each child is locked after its parent, and the walk is depth-first: a child's whole subtree
    // is finished before the next sibling is locked.
    Collection<JobsetRequest> children = 
      rtCore().getJobsetChildren(handle, requestId);
    for (JobsetRequest jsr : children)
    {
      long childId = jsr.getRequestID();
      RequestType reqType = jsr.getRequestType();
      if (reqType == RequestType.SUB_REQUEST  ||
          reqType == RequestType.UNVALIDATED_SUB_REQUEST)
      {
        // Don't propagate the hold down into sub requests.
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, METHOD_NAME, 
                  "Aborting propagation; child {0}; state={1}, rtype={2}", 
                  Utils.reqIdStr(childId), jsr.getState(), 
                  jsr.getRequestType());
        break;
      }

      Request childReq = rtCore().lockAndGetRequest(handle, childId);
      if (tracer().isLoggable(Level.FINEST))
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, METHOD_NAME,
                     "Check hold for child {0}: reqType={1}, state={2}, "+
                     "processPhase={3}",
                     Utils.reqIdStr(childId), childReq.getRequestType(), 
                     childReq.getState(), childReq.getProcessPhase());

      // A child that is not holdable is skipped, yet its own children are still visited when
      // propagateDown is true, so its descendants are checked one by one.
      if (RtUtil.isRequestHoldable(childReq))
        doHoldRequest(handle, childReq);

      if (propagateDown)
        holdChildren(handle, childId, propagateDown);
    }

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      if (startTime > 0)
      {
        long endTime = TimeManager.getCurrentLocalTimeMillis();
        sbtr.append(", elapsedTime(ms)=").
             append(Long.toString(endTime - startTime));
      }
      tracer().exiting(TRC_CLASS_NAME, METHOD_NAME, sbtr.toString());
    }
  }

  /**
   * The necessary work to put the specified request onto Hold.
   * The request should be locked prior to this call.
   * <p>
   * The request is only placed on hold if it is holdable.
   * (If the request is READY, then any work unit is removed.)
   * Otherwise no action is taken.
   *
   * @param  handle    The RuntimeServiceHandle for the current transaction.
   * @param  request   The request to be held.
   * @throws RequestNotFoundException
   * @throws RuntimeServiceException
   */
  private void doHoldRequest(RuntimeServiceHandle handle, Request request)
    throws RequestNotFoundException, RuntimeServiceException
  {
    final String METHOD_NAME = "doHoldRequest";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("request=").append(Utils.reqIdStr(request.getRequestId()));
      sbtr.append(", reqType=").append(request.getRequestType());
      sbtr.append(", state=").append(request.getState());
      sbtr.append(", processPhase=").append(request.getProcessPhase());
      sbtr.append(", parent=").append(Utils.reqIdStr(request.getParentId()));
      sbtr.append(", absParent=").
        append(Utils.reqIdStr(request.getAbsoluteParentId()));
      sbtr.append(", instParent=").
        append(Utils.reqIdStr(request.getInstanceParentId()));
      tracer().entering(TRC_CLASS_NAME, METHOD_NAME, sbtr.toString());
    }

    // The caller must already hold the lock on this request; holdRequest and holdChildren both
    // lock it before calling.
    long requestId = request.getRequestId();
    State state = request.getState();
    boolean isHoldable = false;
    // the holdable test is also needed here since children reached by
    // propagation are not checked by the caller.

    if (RtUtil.isRequestHoldable(request))
    {
      isHoldable = true;

      // Remove from the work unit table, so that it will not be
      // picked up for execution.
      if (State.READY == state)
        removeWorkUnits(handle, requestId);

      // The state read under lock is passed along with HOLD as the prior state of the transition.
      UpdateRequest updateInfo = new UpdateRequest();
      updateInfo.setState(State.HOLD, state);
      rtCore().updateRequest(handle, requestId, updateInfo);
    }

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      sbtr.append(", isHoldable=").append(isHoldable);
      tracer().exiting(TRC_CLASS_NAME, METHOD_NAME, sbtr.toString());
    }
  }

  /**
   * Releases the specified request.
   * Conditions:
   *  <ul>
   *    <li>The state of the request must be HOLD or SCHEDULE_ENDED.</li>
   *  </ul>
   * Held requests are released on the request and its descendents, if
   * supported by the request type.  For a request which is a
   * JOBSET_RECUR_PARENT, the state is changed from HOLD to WAIT.
   * <p>
   * If the request is not the absolute parent, then the absolute parent
   * is locked first.
   *
   * @param  handle    The RuntimeServiceHandle for the current transaction.
   * @param  request   The request which is to be released.
   * @throws IllegalStateException  if the state condition of the request
   *                                 is not satisfied
   * @throws NotAllowedException
   * @throws RequestNotFoundException
   * @throws RuntimeServiceException
   */
  public void releaseRequest(RuntimeServiceHandle handle,
                          Request request)
    throws RequestNotFoundException,
           IllegalStateException, NotAllowedException,
           RuntimeServiceException
  {
    final String METHOD_NAME = "releaseRequest";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    long startTime = 0;  // zero disables elapsed time
    if (logEnterExit)
    {
      startTime = TimeManager.getCurrentLocalTimeMillis();
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("request=").append(Utils.reqIdStr(request.getRequestId()));
      sbtr.append(", state=").append(request.getState());
      sbtr.append(", rtype=").append(request.getRequestType());
      tracer().entering(TRC_CLASS_NAME, METHOD_NAME, sbtr.toString());
    }

    long requestId = request.getRequestId();

    // the request may be either the parent of a recurring job set, or
    // a child of a simple job set, or the step in an execution set

    if (request.getAbsoluteParentId() != requestId) // not a job set parent
      rtCore().lockAbsoluteParentRequest(handle, requestId);

    Request reqLock = rtCore().lockAndGetRequest(handle, requestId);
    RequestType rtype = reqLock.getRequestType();
    State state = reqLock.getState();
    // only HOLD or SCHEDULE_ENDED requests can be released
    if (state != State.HOLD  &&
        state != State.SCHEDULE_ENDED)
    {
      String exm = 
        essMessages().exmRtsReleaseRequestIncorrectState(requestId, state);
      throw new IllegalStateException(exm);
    }

    // SCHEDULE_ENDED passes the check above. For a recurring parent the parent is left as is, but
    // its held instances are released and the internal event is still published. For the other
    // types doReleaseRequest changes nothing on a SCHEDULE_ENDED request, though its held
    // descendants are still released.
    if (rtype == RequestType.JOBSET_RECUR_PARENT)
    {
      // The parent itself is only released if it is held; its existing
      // instances are released in either case.
      if (state == State.HOLD)
        doReleaseRequest(handle, reqLock);

      releaseChildren(handle, requestId, false);
      // Published after the instances are released, whether the parent was HOLD or SCHEDULE_ENDED.
      publishInternalEvent(handle, "RECUR_PARENT_HOLD_RELEASED", reqLock);
    }
    else if (rtype == RequestType.JOBSET_SINGLETON    ||
             rtype == RequestType.JOBSET_RECUR_CHILD  ||
             rtype == RequestType.JOBSET_TRIGGER_CHILD)
    {
      doReleaseRequest(handle, reqLock);
      releaseChildren(handle, requestId, true);
    }
    else if (rtype == RequestType.JOBSET_STEP)
    {
      doReleaseRequest(handle, reqLock);
      releaseChildren(handle, requestId, true);
    }

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      if (startTime > 0)
      {
        long endTime = TimeManager.getCurrentLocalTimeMillis();
        sbtr.append(", elapsedTime(ms)=").
             append(Long.toString(endTime - startTime));
      }
      tracer().exiting(TRC_CLASS_NAME, METHOD_NAME, sbtr.toString());
    }

    return;
  }

  /**
   * Releases children of the specified job set request. There are two use cases:
   * <ol>
   *   <li>The job set request is a recurring parent: propagate the release to
   *       existing instances</li>
   *   <li>The job set request is a top-level simple job set (or its child):
   *       propagate the release to all the descendents</li>
   * </ol>
   *
   * @param handle  The RuntimeServiceHandle for the current transaction.
   * @param requestId  The request Id
   * @param propagateDown  If true, then also propagate the release request to
   *                        children.  If false, do not propagate down the
   *                        tree. This is used in the case that this method
   *                        is being called for a recurring parent.
   * @throws RequestNotFoundException
   * @throws RuntimeServiceException
   */
  private void releaseChildren(RuntimeServiceHandle handle,
                               long requestId, boolean propagateDown)
    throws RequestNotFoundException, RuntimeServiceException
  {
    final String METHOD_NAME = "releaseChildren";
    boolean logEnterExit = tracer().isLoggable(Level.FINEST);
    long startTime = 0;  // zero disables elapsed time
    if (logEnterExit)
    {
      startTime = TimeManager.getCurrentLocalTimeMillis();
      tracer().entering(TRC_CLASS_NAME, METHOD_NAME,
                        Utils.reqIdStr(requestId), Boolean.valueOf(propagateDown));
    }

    Collection<JobsetRequest> children = 
      rtCore().getJobsetChildren(handle, requestId);
    for (JobsetRequest jsr : children)
    {
      long childId = jsr.getRequestID();
      RequestType reqType = jsr.getRequestType();
      if (reqType == RequestType.SUB_REQUEST  ||
          reqType == RequestType.UNVALIDATED_SUB_REQUEST)
      {
        // Don't propagate the release down into sub requests.
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, METHOD_NAME, 
                  "Aborting propagation; child {0}; state={1}, rtype={2}", 
                  Utils.reqIdStr(childId), jsr.getState(), 
                  jsr.getRequestType());
        break;
      }

      Request childReq = rtCore().lockAndGetRequest(handle, childId);

      State childState = childReq.getState();
      // Only children in HOLD change state. The recursion below still runs for children in any
      // other state.
      if (State.HOLD == childState)
        doReleaseRequest(handle, childReq);

      if (propagateDown)
        releaseChildren(handle, childId, propagateDown);
    }

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      if (startTime > 0)
      {
        long endTime = TimeManager.getCurrentLocalTimeMillis();
        sbtr.append(", elapsedTime(ms)=").
             append(Long.toString(endTime - startTime));
      }
      tracer().exiting(TRC_CLASS_NAME, METHOD_NAME, sbtr.toString());
    }
  }

  /**
   * The necessary work to release the specified request from hold.
   * The request should be locked prior to this call.
   * <p>
   * The request is only released if its state is HOLD.
   * If the request is in any other state, then no action is taken.
   *
   * @param  handle    The RuntimeServiceHandle for the current transaction.
   * @param  request   The request to be released.
   * @throws RequestNotFoundException
   * @throws RuntimeServiceException
   */
  private void doReleaseRequest(RuntimeServiceHandle handle, Request request)
    throws RequestNotFoundException, RuntimeServiceException
  {
    final String METHOD_NAME = "doReleaseRequest";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("request=").append(Utils.reqIdStr(request.getRequestId()));
      sbtr.append(", reqType=").append(request.getRequestType());
      sbtr.append(", state=").append(request.getState());
      sbtr.append(", processPhase=").append(request.getProcessPhase());
      sbtr.append(", parent=").append(Utils.reqIdStr(request.getParentId()));
      sbtr.append(", absParent=").
        append(Utils.reqIdStr(request.getAbsoluteParentId()));
      sbtr.append(", instParent=").
        append(Utils.reqIdStr(request.getInstanceParentId()));
      tracer().entering(TRC_CLASS_NAME, METHOD_NAME, sbtr.toString());
    }

    long requestId = request.getRequestId();
    State state = request.getState();
    RequestType reqType = request.getRequestType();

    // existsWQ stays false for a recurring parent and for requests not in HOLD. It only feeds the
    // exit trace.
    boolean existsWQ = false;
    // A held recurring parent goes straight back to WAIT without consulting the wait queue and
    // without an execution event.
    if (RequestType.JOBSET_RECUR_PARENT == reqType  &&
        State.HOLD == state)
    {
      UpdateRequest updateInfo = new UpdateRequest();
      updateInfo.setState(State.WAIT, state);
      rtCore().updateRequest(handle, requestId, updateInfo);
    }
    else if (State.HOLD == state)
    {
      boolean isInstanceParent = 
        RequestType.JOBSET_SINGLETON == reqType   ||
        RequestType.JOBSET_RECUR_CHILD == reqType ||
        RequestType.JOBSET_TRIGGER_CHILD == reqType;

      // If the request is in the wait queue, then update the state to WAIT.
      // Otherwise update the state to READY and publish an execution event.
      existsWQ = getWaitQueueManager().releaseRequest(handle, requestId);
      if (existsWQ)
      {
        UpdateRequest updateInfo = new UpdateRequest();
        updateInfo.setState(State.WAIT, state);
        rtCore().updateRequest(handle, requestId, updateInfo);
      }
      else
      {
        // The state is written before the execution event is published, so the event never
        // announces a request still recorded as HOLD.
        UpdateRequest updateInfo = new UpdateRequest();
        updateInfo.setState(State.READY, state);
        rtCore().updateRequest(handle, requestId, updateInfo);
        // Now issue the execution event to allow the request to be picked up 
        // for execution.
        publishExecutionEvent(handle, request, null);
      }
    }

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      sbtr.append(", existsWQ=").append(existsWQ);
      tracer().exiting(TRC_CLASS_NAME, METHOD_NAME,
                       sbtr.toString());
    }
  }

  /**
   * Deletes the specified job set request.
   * <p>
   * Conditions:
   *  <ul>
   *    <li>If the request is a JOBSET_STEP, then no deletion is supported
   *        and an exception is thrown.</li>
   *  </ul>
   *
   * @param  handle    The RuntimeServiceHandle for the current transaction.
   * @param  request   The request to be deleted.
   * @throws IllegalStateException
   * @throws NotAllowedException    if the request is a JOBSET_STEP.
   * @throws RequestNotFoundException
   * @throws RuntimeServiceException
   */
  public void deleteRequest(RuntimeServiceHandle handle,
                          Request request)
    throws RequestNotFoundException,
           IllegalStateException, NotAllowedException,
           RuntimeServiceException
  {
    final String METHOD_NAME = "deleteRequest";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    long startTime = 0;
    if (logEnterExit)
    {
      startTime = TimeManager.getCurrentLocalTimeMillis();
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append(Utils.reqIdStr(request.getRequestId()));
      sbtr.append(", rtype=").append(request.getRequestType());
      sbtr.append(", state=").append(request.getState());
      sbtr.append(", procPhase=").append(request.getProcessPhase());
      tracer().entering(TRC_CLASS_NAME, METHOD_NAME, sbtr.toString());
    }

    long requestId = request.getRequestId();
    RequestType rtype = request.getRequestType();

    // A step is rejected before any lock is taken. No state check is made here, and types other
    // than the listed job set types fall through with no action and no exception.
    if (rtype == RequestType.JOBSET_STEP)
    {
      String exm = essMessages().exmRtsDeleteRequestNotSupported(requestId);
      throw new NotAllowedException(exm);
    }
    if (rtype == RequestType.JOBSET_SINGLETON    ||
        rtype == RequestType.JOBSET_RECUR_PARENT  ||
        rtype == RequestType.JOBSET_RECUR_CHILD   ||
        rtype == RequestType.JOBSET_TRIGGER_CHILD)
    {
      if (request.getAbsoluteParentId() != requestId) // not a job set parent
        rtCore().lockAbsoluteParentRequest(handle, requestId);

      // True removes the request itself together with its tree; for a parent that is the whole
      // family.
      boolean includeRequest = true; // if parent, then delete family
      rtCore().deleteRequestTree(handle, requestId, includeRequest);
    }

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      if (startTime > 0)
      {
        long endTime = System.currentTimeMillis();
        sbtr.append(", elapsedTime(ms)=").
             append(Long.toString(endTime - startTime));
      }
      tracer().exiting(TRC_CLASS_NAME, METHOD_NAME, sbtr.toString());
    }

    return;
  }

  /**
   * Purges the specified job set request.
   * <p>
   * Conditions:
   *  <ul>
   *    <li>If the request is a JOBSET_STEP, then no purge is supported
   *        and an exception is thrown.</li>
   *  </ul>
   *
   * @param  handle    The RuntimeServiceHandle for the current transaction.
   * @param  request   The request to be purged.
   * @throws IllegalStateException
   * @throws NotAllowedException    if the request is a JOBSET_STEP.
   * @throws RequestNotFoundException
   * @throws RuntimeServiceException
   */
  public void purgeRequest(RuntimeServiceHandle handle,
                          Request request)
    throws RequestNotFoundException,
           IllegalStateException, NotAllowedException,
           RuntimeServiceException
  {
    final String METHOD_NAME = "purgeRequest";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    long startTime = 0;
    if (logEnterExit)
    {
      startTime = System.currentTimeMillis();
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append(Utils.reqIdStr(request.getRequestId()));
      sbtr.append(", rtype=").append(request.getRequestType());
      sbtr.append(", state=").append(request.getState());
      sbtr.append(", procPhase=").append(request.getProcessPhase());
      tracer().entering(TRC_CLASS_NAME, METHOD_NAME, sbtr.toString());
    }

    long requestId = request.getRequestId();
    RequestType rtype = request.getRequestType();

    // Built before the type check, and used only when the request is not its own absolute parent.
    // IncludeDeleted lets the absolute parent be locked even when it is marked deleted.
    EnumSet<RequestAux.InfoAction> actionsLockAbsParent = 
      EnumSet.of(RequestAux.InfoAction.ForAbsoluteParentOf, 
                 RequestAux.InfoAction.LockRequest, 
                 RequestAux.InfoAction.IncludeDeleted);

    if (rtype == RequestType.JOBSET_STEP)
    {
      String exm = essMessages().exmRtsPurgeRequestNotSupported(requestId);
      throw new NotAllowedException(exm);
    }
    if (rtype == RequestType.JOBSET_SINGLETON    ||
        rtype == RequestType.JOBSET_RECUR_PARENT  ||
        rtype == RequestType.JOBSET_RECUR_CHILD   ||
        rtype == RequestType.JOBSET_TRIGGER_CHILD)
    {
      // The row returned is the absolute parent and is discarded; the call is made only for its
      // lock.
      if (request.getAbsoluteParentId() != requestId) // not a job set parent
      {
        // lock the absolute parent, including deleted requests
        rtCore().lockAndGetRequest(handle, requestId, 
                                   RequestAux.RequestInfo.Minimal, 
                                   actionsLockAbsParent);
      }

      boolean includeRequest = true; // if parent, then purge family
      rtCore().purgeRequestTree(handle, requestId, includeRequest);
    }

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      if (startTime > 0)
      {
        long endTime = TimeManager.getCurrentLocalTimeMillis();
        sbtr.append(", elapsedTime(ms)=").
             append(Long.toString(endTime - startTime));
      }
      tracer().exiting(TRC_CLASS_NAME, METHOD_NAME, sbtr.toString());
    }

    return;
  }

  /**
   * Cancels the specified request.
   * Conditions:
   *  <ul>
   *    <li>The request must not be in a terminal, CANCELLING or
   *        ERROR_MANUAL_RECOVERY state.</li>
   *  </ul>
   *
   * @param  handle    The RuntimeServiceHandle for the current transaction.
   * @param  request   The request which is to be canceled.
   * @param  cancelCause  The cause of the cancellation.
   * @throws RequestNotFoundException
   * @throws IllegalStateException  if the state condition of the request
   *                                 is not satisfied.
   * @throws RuntimeServiceException
   */
  public void cancelRequest(RuntimeServiceHandle handle,
                          Request request, Cause cancelCause)
    throws RequestNotFoundException,
           IllegalStateException, RuntimeServiceException
  {
    final String METHOD_NAME = "cancelRequest";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    long requestId = request.getRequestId();
    long startTime = 0;
    if (logEnterExit)
    {
      startTime = TimeManager.getCurrentLocalTimeMillis();
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      sbtr.append(", cancelCause=").append(cancelCause);
      sbtr.append(", reqType=").append(request.getRequestType());
      tracer().entering(TRC_CLASS_NAME, METHOD_NAME, sbtr.toString());
    }

    // the request may be either the parent of a recurring job set, or
    // a child of a simple job set, or the step in an execution set

    if (request.getAbsoluteParentId() != requestId) // not a job set parent
      rtCore().lockAbsoluteParentRequest(handle, requestId);

    // The parameter is replaced by the locked copy, so every check and dispatch below uses state
    // read under lock. The entry trace above still shows the caller's copy.
    request = rtCore().lockAndGetRequest(handle, requestId);

    RequestType rtype = request.getRequestType();
    State state = request.getState();
    if (tracer().isLoggable(Level.FINEST))
    {
      tracer().logp(Level.FINEST, TRC_CLASS_NAME, METHOD_NAME,
            "Cancel request {0}; reqType={1}, state={2}, processPhase={3}, "+
            "execType={4}, stepID={5}, parent={6}, absParent={7}, "+
            "instParent={8}",
            Utils.reqIdStr(requestId), request.getRequestType(), 
            request.getState(), request.getProcessPhase(), 
            request.getExecType(), request.getStepID(), 
            Utils.reqIdStr(request.getParentId()), 
            Utils.reqIdStr(request.getAbsoluteParentId()),
            Utils.reqIdStr(request.getInstanceParentId()));
    }

    // not allow cancelling requests in terminal, CANCELLING or
    // ERROR_MANUAL_RECOVERY states
    if (state.isTerminal()                   ||
        state == State.CANCELLING            ||
        state == State.ERROR_MANUAL_RECOVERY)
    {
      String exm = 
        essMessages().exmRtsCancelRequestIncorrectState(requestId, state);
      throw new IllegalStateException(exm);
    }

    // A recurring parent is routed first, because cancelJobSet and cancelExecutable both reject
    // that type with IllegalArgumentException whatever its exec type.
    if (RequestType.JOBSET_RECUR_PARENT == rtype)
    {
      cancelRecurParent(handle, request, cancelCause);
    } 
    else if (request.isJobsetExecType())
    {
      cancelJobSet(handle, request, cancelCause);
    }
    else
    {
      cancelExecutable(handle, request, cancelCause);
    }

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      if (startTime > 0)
      {
        long endTime = TimeManager.getCurrentLocalTimeMillis();
        sbtr.append(", elapsedTime(ms)=").
             append(Long.toString(endTime - startTime));
      }
      tracer().exiting(TRC_CLASS_NAME, METHOD_NAME, sbtr.toString());
    }
  }


  /**
   * Cancels the specified Recur Parent request.
   * Conditions:
   *  <ul>
   *    <li>The state of the request must not be SCHEDULE_ENDED.</li>
   *  </ul>
   * <p>
   * Only a request in WAIT or HOLD state is actually cancelled.
   *
   * @param  handle    The RuntimeServiceHandle for the current transaction.
   * @param  request   The Recur Parent request which is to be canceled.
   * @param  cancelCause  The cause of the cancellation.
   * @throws RequestNotFoundException
   * @throws IllegalStateException  if the state condition of the request
   *                                 is not satisfied.
   * @throws RuntimeServiceException
   */
  public void cancelRecurParent(RuntimeServiceHandle handle,
                                Request request, Cause cancelCause)
    throws RequestNotFoundException,
           IllegalStateException, RuntimeServiceException
  {
    final String METHOD_NAME = "cancelRecurParent";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("request=").append(Utils.reqIdStr(request.getRequestId()));
      sbtr.append(", cancelCause=").append(cancelCause);
      sbtr.append(", reqType=").append(request.getRequestType());
      sbtr.append(", execType=").append(request.getExecType());
      sbtr.append(", state=").append(request.getState());
      sbtr.append(", processPhase=").append(request.getProcessPhase());
      sbtr.append(", parent=").append(Utils.reqIdStr(request.getParentId()));
      sbtr.append(", absParent=").
        append(Utils.reqIdStr(request.getAbsoluteParentId()));
      sbtr.append(", instParent=").
        append(Utils.reqIdStr(request.getInstanceParentId()));
      tracer().entering(TRC_CLASS_NAME, METHOD_NAME, sbtr.toString());
    }

    // disallow on non-recurring requests
    if (request.getRequestType() != RequestType.JOBSET_RECUR_PARENT)
      throw new IllegalArgumentException();

    long requestId = request.getRequestId();

    State state = request.getState();
    // validate not in SCHEDULE_ENDED
    if (state == State.SCHEDULE_ENDED)
    {
      String exm = 
        essMessages().exmRtsCancelRequestIncorrectState(requestId, state);
      throw new IllegalStateException(exm);
    }

    // Only WAIT and HOLD are cancelled here.
    if (state == State.WAIT   ||
        state == State.HOLD)
    {
      // Instances are cancelled first, while the parent is still WAIT or HOLD, then the parent
      // itself, then its deferred wait-queue entry.
      cancelChildren(handle, requestId, cancelCause);

      rtCore().cancelRecurParent(handle, request, cancelCause);

      getWaitQueueManager().removeDeferredRecurRequest(handle, requestId);
    }

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      tracer().exiting(TRC_CLASS_NAME, METHOD_NAME,
                       sbtr.toString());
    }
  }


  /**
   * Cancels the specified Job Set request, or one of its child requests.
   * <p>
   *  The handling by state is as follows
   *  <ul>
   *   <li>WAIT, READY, BLOCKED, HOLD: cancelled as an idle request</li>
   *   <li>RUNNING: cancelled as a running request, then its children
   *       are cancelled</li>
   *   <li>COMPLETED: cancelled as a running request</li>
   *   <li>any other state: no action</li>
   *  </ul>
   *
   * @param  handle    The RuntimeServiceHandle for the current transaction.
   * @param  request   The request which is to be canceled.
   * @param  cancelCause  The cause of the cancellation.
   * @throws RequestNotFoundException
   * @throws RuntimeServiceException
   */
  private void cancelJobSet(RuntimeServiceHandle handle,
      Request request, Cause cancelCause)
    throws RequestNotFoundException,
           RuntimeServiceException
  {
    final String METHOD_NAME = "cancelJobSet";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("request=").append(Utils.reqIdStr(request.getRequestId()));
      sbtr.append(", cancelCause=").append(cancelCause);
      sbtr.append(", reqType=").append(request.getRequestType());
      sbtr.append(", execType=").append(request.getExecType());
      sbtr.append(", state=").append(request.getState());
      sbtr.append(", processPhase=").append(request.getProcessPhase());
      sbtr.append(", parent=").append(Utils.reqIdStr(request.getParentId()));
      sbtr.append(", absParent=").
        append(Utils.reqIdStr(request.getAbsoluteParentId()));
      sbtr.append(", instParent=").
        append(Utils.reqIdStr(request.getInstanceParentId()));
      tracer().entering(TRC_CLASS_NAME, METHOD_NAME, sbtr.toString());
    }

    // disallow on non-job sets and recurring parents
    if (! request.isJobsetExecType() || 
           request.getRequestType() == RequestType.JOBSET_RECUR_PARENT)
      throw new IllegalArgumentException();

    long requestId = request.getRequestId();
    State state = request.getState();

    // No terminal-state check is made here. From cancelChildren, a child in a state not listed
    // below is left unchanged.
    if (state == State.WAIT     ||
        state == State.READY    ||
        state == State.BLOCKED  ||
        state == State.HOLD)
    {
      rtCore().cancelIdleRequest(handle, request, cancelCause);
    }
    else if (state == State.RUNNING)
    {
      // The job set itself is cancelled before its children. Each child is then locked and
      // dispatched by its exec type.
      rtCore().cancelRunningRequest(handle, request, cancelCause);

      cancelChildren(handle, requestId, cancelCause);
    }
    else if (state == State.COMPLETED)
    {
      // A COMPLETED job set is cancelled as running, but its children are not visited.
      rtCore().cancelRunningRequest(handle, request, cancelCause);
    }

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      tracer().exiting(TRC_CLASS_NAME, METHOD_NAME,
                       sbtr.toString());
    }
  }

  /**
   * Cancels the specified executable (i.e. non-jobset) request.
   * <p> 
   *  The handling by state is as follows
   *  <ul>
   *   <li>WAIT, READY, BLOCKED, HOLD, ERROR_AUTO_RETRY: cancelled as an
   *       idle request</li>
   *   <li>RUNNING, COMPLETED: cancelled as a running request</li>
   *   <li>PAUSED: cancelled as a paused request</li>
   *   <li>ERROR_MANUAL_RECOVERY: the RequestFlag.CancelInitiated flag is
   *       set on the request</li>
   *   <li>any other state: no action</li>
   *  </ul>
   * Active sub-requests of a PAUSED, RUNNING or ERROR_MANUAL_RECOVERY
   * request are cancelled as well.
   *
   * @param  handle    The RuntimeServiceHandle for the current transaction.
   * @param  request   The request which is to be canceled.
   * @param  cancelCause  The cause of the cancellation.
   * @throws RequestNotFoundException
   * @throws RuntimeServiceException
   */
  private void cancelExecutable(RuntimeServiceHandle handle,
    Request request, Cause cancelCause)
    throws RequestNotFoundException,
           RuntimeServiceException
  {
    final String METHOD_NAME = "cancelExecutable";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("request=").append(Utils.reqIdStr(request.getRequestId()));
      sbtr.append(", cancelCause=").append(cancelCause);
      sbtr.append(", reqType=").append(request.getRequestType());
      sbtr.append(", execType=").append(request.getExecType());
      sbtr.append(", state=").append(request.getState());
      sbtr.append(", processPhase=").append(request.getProcessPhase());
      sbtr.append(", parent=").append(Utils.reqIdStr(request.getParentId()));
      sbtr.append(", absParent=").
        append(Utils.reqIdStr(request.getAbsoluteParentId()));
      sbtr.append(", instParent=").
        append(Utils.reqIdStr(request.getInstanceParentId()));
      tracer().entering(TRC_CLASS_NAME, METHOD_NAME, sbtr.toString());
    }

    // disallow on job sets
    if (request.isJobsetExecType() || 
           request.getRequestType() == RequestType.JOBSET_RECUR_PARENT)
      throw new IllegalArgumentException();

    long requestId = request.getRequestId();
    State state = request.getState();

    // ERROR_AUTO_RETRY counts as idle here, unlike in cancelJobSet, where it gets no action.
    if (state == State.WAIT          ||
        state == State.READY         ||
        state == State.BLOCKED       ||
        state == State.HOLD          ||
        state == State.ERROR_AUTO_RETRY)
    {
      rtCore().cancelIdleRequest(handle, request, cancelCause);
    }
    else if (state == State.RUNNING  ||
             state == State.COMPLETED)
    {
      rtCore().cancelRunningRequest(handle, request, cancelCause);
    }
    else if (state == State.PAUSED)
    {
      rtCore().cancelPausedRequest(handle, request, cancelCause);
    }
    else if (state == State.ERROR_MANUAL_RECOVERY)
    {
      // flag the request that cancellation has been initiated
      UpdateRequest updateInfo = new UpdateRequest();
      // cancelRequest rejects ERROR_MANUAL_RECOVERY, so this branch is only reached for a child
      // through cancelChildren. The state itself is not changed here; only the flag is set.
      updateInfo.setRequestFlag(RequestFlag.CancelInitiated);
      rtCore().updateRequest(handle, requestId, updateInfo);
    }

    // Cancel the active sub-requests, if any.
    if (request.getActiveSubReqCnt() > 0  && 
        (state == State.PAUSED            || 
         state == State.RUNNING           || 
         state == State.ERROR_MANUAL_RECOVERY))
    {
      // State and the active sub-request count come from the request as it was read before the
      // cancel calls above. A request that was RUNNING therefore still has its sub-requests
      // cancelled after cancelRunningRequest.
      rtCore().cancelSubRequests(handle, requestId, cancelCause);
    }

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      tracer().exiting(TRC_CLASS_NAME, METHOD_NAME,
                       sbtr.toString());
    }
  }

  /**
   * Cancels all children of the specified request.
   */
  private void cancelChildren(RuntimeServiceHandle handle, long requestId, 
    Cause cancelCause)
    throws RequestNotFoundException, RuntimeServiceException
  {
    final String METHOD_NAME = "cancelChildren";
    boolean logEnterExit = tracer().isLoggable(Level.FINEST);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME, METHOD_NAME,
                        Utils.reqIdStr(requestId), cancelCause);
    }

    // Unlike hold and release, no request type is filtered out here: every child returned is
    // locked and cancelled. Deeper levels are reached only through cancelJobSet, for children that
    // are RUNNING job sets.
    Collection<JobsetRequest> children = 
      rtCore().getJobsetChildren(handle, requestId);
    for (JobsetRequest jsr : children)
    {
      long childId = jsr.getRequestID();

      if (tracer().isLoggable(Level.FINEST))
      {
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, METHOD_NAME,
                      "Cancel child {0}; parent={1}",
                      Utils.reqIdStr(childId), Utils.reqIdStr(requestId));
      }
      // The child lock is taken after the parent's, matching the order used elsewhere. No
      // terminal-state check is made for children, so children in unlisted states fall through the
      // state branches with no action.
      Request childReq = rtCore().lockAndGetRequest(handle, childId);

      if (childReq.isJobsetExecType())
        cancelJobSet(handle, childReq, cancelCause);
      else
        cancelExecutable(handle, childReq, cancelCause);
    }

    if (logEnterExit)
    {
        tracer().exiting(TRC_CLASS_NAME, METHOD_NAME,
                      Utils.reqIdStr(requestId));
    }
  }

  /**
   * Change the priority of the specified request.
   * Conditions:
   *  <ul>
   *    <li>The state of the request must be WAIT, HOLD, or READY
   *        if its request type is singleton, recurring child,
   *        trigger child or step.</li>
   *    <li>The state of the request must be WAIT or HOLD
   *        if its request type is recurring parent.</li>
   *  </ul>
   * The priority is changed on the request.
   *
   * @param  handle    The RuntimeServiceHandle for the current transaction.
   * @param  request   The request whose priority is to be changed.
   * @param  priority  The new priority value.
   * @throws RequestNotFoundException
   * @throws ValidationException  if the state condition of the request
   *                                 is not satisfied.
   * @throws RuntimeServiceException
   */
  public void changeRequestPriority(RuntimeServiceHandle handle, 
          Request request, int priority)
    throws RequestNotFoundException, ValidationException,
           RuntimeServiceException
  {
    final String METHOD_NAME = "changeRequestPriority";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    long startTime = 0;  // zero disables elapsed time
    if (logEnterExit)
    {
      startTime = TimeManager.getCurrentLocalTimeMillis();
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append(Utils.reqIdStr(request.getRequestId()));
      sbtr.append(", state=").append(request.getState());
      sbtr.append(", rtype=").append(request.getRequestType());
      sbtr.append(", priority=").append(priority);
      tracer().entering(TRC_CLASS_NAME, METHOD_NAME, sbtr.toString());
    }

    long requestId = request.getRequestId();

    // the request may be either the parent of a recurring job set, or
    // a child of a simple job set, or the step in an execution set

    if (request.getAbsoluteParentId() != requestId) // not a job set parent
      rtCore().lockAbsoluteParentRequest(handle, requestId);

    Request reqLock = rtCore().lockAndGetRequest(handle, requestId);
    RequestType rtype = reqLock.getRequestType();
    State state = reqLock.getState();

    // For a recurring parent the new value is only stored as a request parameter. No wait-queue or
    // work-unit entry is updated for it here.
    if (rtype == RequestType.JOBSET_RECUR_PARENT)
    {
      if (state != State.WAIT  &&
          state != State.HOLD)
      {
        String exm = 
          essMessages().exmRtsChangePriorityIncorrectState(requestId, state);
        throw new ValidationException(exm);
      }

      rtCore().setRequestParameter(handle, requestId, "SYS_priority", Integer.valueOf(priority), false, false);
    }
    else if (rtype == RequestType.JOBSET_SINGLETON    ||
             rtype == RequestType.JOBSET_RECUR_CHILD  ||
             rtype == RequestType.JOBSET_TRIGGER_CHILD||
             rtype == RequestType.JOBSET_STEP)
    {
      if (state != State.WAIT  &&
          state != State.HOLD  &&
          state != State.READY)
      {
        String exm = 
          essMessages().exmRtsChangePriorityIncorrectState(requestId, state);
        throw new ValidationException(exm);
      }

      // The parameter is written first, then the copy used for scheduling: the wait queue for WAIT
      // and HOLD, the work units for READY.
      rtCore().setRequestParameter(handle, requestId, "SYS_priority", Integer.valueOf(priority), false, false);

      // Change the priority in the wait queue or the work units
      if (state == State.WAIT  ||  state == State.HOLD)
      {
        getWaitQueueManager().changeRequestPriority(handle, requestId, 
          priority);
      }
      else if (state == State.READY)
        updateWorkUnitPriority(handle, requestId, priority);
    }

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      if (startTime > 0)
      {
        long endTime = TimeManager.getCurrentLocalTimeMillis();
        sbtr.append(", elapsedTime(ms)=").
             append(Long.toString(endTime - startTime));
      }
      tracer().exiting(TRC_CLASS_NAME, METHOD_NAME, sbtr.toString());
    }

    return;
  }

  /***************************************************************************
   *                         Private Methods                                 *
   **************************************************************************/

  /**
   * Wrapper method for publishExecutionEvent.
   */
  private void publishExecutionEvent(RuntimeServiceHandle rsh, 
                Request request, String targetInstance)
    throws RuntimeServiceException
  {
    // Core failures are rethrown as RuntimeServiceException so that callers only see the
    // exceptions the public methods declare.
    try {
      getWorkUnitManager().publishExecutionEvent(rsh, request, targetInstance);
    } catch (EssCoreException e) {
      throw new RuntimeServiceException(e);
    }
  }

  /**
   * Wrapper method for publishPostExecutionEvent.
   */
  private void publishPostExecutionEvent(RuntimeServiceHandle rsh, 
                Request request)
    throws RuntimeServiceException
  {
    try {
      getWorkUnitManager().publishPostExecutionEvent(rsh, request);
    } catch (EssCoreException e) {
      throw new RuntimeServiceException(e);
    }
  }

  /**
   * Wrapper method for publishInternalEvent.
   */
  private void publishInternalEvent(RuntimeServiceHandle handle, 
                String eventName, Request request)
    throws RuntimeServiceException
  {
    try {
      getEventStoreManager().publishInternalEvent(handle, eventName, request);
    } catch (EssCoreException e) {
      throw new RuntimeServiceException(e);
    }
  }


  /**
   * Wrapper method for removeWorkUnitsForRequest.
   */
  private void removeWorkUnits(RuntimeServiceHandle handle, long requestId)
    throws RuntimeServiceException
  {
    try {
      getWorkUnitManager().removeWorkUnitsForRequest(handle, requestId);
    } catch (EssCoreException e) {
      throw new RuntimeServiceException(e);
    }

  }

  /**
   * Wrapper method for updateWorkPriority.
   */
  private void updateWorkUnitPriority(RuntimeServiceHandle handle, 
                                  long requestId, int priority)
    throws RuntimeServiceException
  {
    try {
      getWorkUnitManager().updateWorkPriority(handle, requestId, priority);
    } catch (EssCoreException e) {
      throw new RuntimeServiceException(e);
    }
  }

}
