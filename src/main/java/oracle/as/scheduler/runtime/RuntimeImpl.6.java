package oracle.as.scheduler.runtime;
import java.util.Collection;
import java.util.logging.Level;
import oracle.as.scheduler.BaseMetadataType;
import oracle.as.scheduler.Cause;
import oracle.as.scheduler.ExclusionsDefinition;
import oracle.as.scheduler.Incompatibility;
import oracle.as.scheduler.JobDefinition;
import oracle.as.scheduler.JobSet;
import oracle.as.scheduler.JobType;
import oracle.as.scheduler.MetadataNotFoundException;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.NotFoundException;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.State;
import oracle.as.scheduler.Trigger;
import oracle.as.scheduler.adapter.dms.StatsRecorder;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.util.Utils;
import oracle.as.scheduler.xml.MetadataXmlizerFactory;

import org.w3c.dom.Document;

/**
 * Runtime side of request cancellation, plus lookup of the schedule, trigger and other metadata
 * stored with a request in the runtime store.
 */
public class RuntimeImpl extends RuntimeCoreImpl
  implements RuntimeCore
{
  private static final String TRC_CLASS_NAME =
    RuntimeImpl.class.getName();

  /**
   * Used only by the metadata getters below; the cancel and schedule methods trace through
   * tracer() instead.
   */
  private EssTracer m_tracerRM = null;

  // -------------------------------------------------------------------------
  // RequestCancel API
  // -------------------------------------------------------------------------

  /**
   * Cancels a paused request. The request is marked as cancelling, a paused
   * request cancellation internal event is published and any work units of
   * the request are removed.
   *
   * @param handle  Runtime service hander.
   * @param request  Request instance.
   * @param cancelCause  Cancellation cause.
   *
   * @throws RuntimeServiceException  If an error occurs.
   */
  @Override
  public void cancelPausedRequest(RuntimeServiceHandle handle,
                                  Request request,
                                  Cause cancelCause)
    throws RuntimeServiceException
  {
    // The cancelling state is written first, so if that update fails, no event is published and no
    // work units are removed.
    long requestId = request.getRequestId();

    // Set new cancelled state & process phase
    try
    {
      UpdateRequest updateInfo = new UpdateRequest();

      // Set cancel info in the request
      RtUtil.setCancellingInfo(updateInfo, request.getState(), cancelCause);

      // Update request details in the database.
      updateRequest(handle, requestId, updateInfo);
    }
    catch (RequestNotFoundException e)
    {
      // This method declares only RuntimeServiceException, so a missing request is rethrown as
      // that type, keeping the original as the cause.
      throw new RuntimeServiceException(e.getMessage(), e);
    }

    // Publish request cancellation internal event
    publishInternalEvent(handle, "PAUSED_REQUEST_CANCELLATION",
                         request);

    // Attempt to remove any planned work units
    removeWorkUnits(handle, requestId);
  }

  // -------------------------------------------------------------------------

  /**
   * Cancels a request that is executing or has completed. The cancellation
   * is attempted with the following steps:
   * <ol>
   * <li>If the request is in an idle phase, it is cancelled immediately and
   *     true is returned.</li>
   * <li>Otherwise the request is set to be cancelling.</li>
   * <li>If the request is running or completed, an attempt is made to cancel
   *     the request's executable.</li>
   * <li>Finally we return false indicating the request needs further work to
   *     cancel.</li>
   * </ol>
   *
   * @param handle  Runtime service handle.
   * @param request  Request instance.
   * @param cancelCause  Cancellation cause.
   *
   * @return  If the request has been immediately cancelled, true is
   *          returned. Otherwise, false is returned.
   * @throws RequestNotFoundException if request does not exist.
   * @throws RuntimeServiceException  If an error occurs.
   */
  @Override
  public boolean cancelRunningRequest(RuntimeServiceHandle handle,
                                      Request request,
                                      Cause cancelCause)
    throws RequestNotFoundException, RuntimeServiceException
  {
    // State and phase come from the passed request object and are not read again, so the caller
    // must pass a current copy.
    State state = request.getState();
    ProcessPhase phase = request.getProcessPhase();

    // Only two combinations count as idle here: RUNNING in PreProcessDelayed and COMPLETED in
    // PostProcessDelayed. The result of cancelIdleRequest is not checked; for those states it
    // always takes its final branch, which returns true.
    boolean cancelled = false;

    // The request may actually be in an idle phase. Handle those cases by
    // treating the request as we normally would any other idle request.

    if ((State.RUNNING == state)  &&
        (ProcessPhase.PreProcessDelayed == phase))
    {
      // Cancel the request immediately
      cancelIdleRequest(handle, request, cancelCause);
      cancelled = true;
    }
    else if ((State.COMPLETED == state)  &&
             (ProcessPhase.PostProcessDelayed == phase))
    {
      // Cancel the request immediately
      cancelIdleRequest(handle, request, cancelCause);
      cancelled = true;
    }
    else
    {
      // The request has actual work in progress or queued. Mark it as
      // cancelling and return false to indicate the request isn't completely
      // cancelled yet.

      UpdateRequest updateInfo = new UpdateRequest();

      // Set cancel info in the request
      RtUtil.setCancellingInfo(updateInfo, state, cancelCause);

      // Update request details in the database
      updateRequest(handle, request.getRequestId(), updateInfo);

      // Requests in any other state get only the cancelling mark, since they have no executable to
      // cancel.
      if ((State.RUNNING == state) || (State.COMPLETED == state))
      {
        // Attempt to cancel the request's executable.
        cancelRequestExecutable(handle, request);
      }

      // False even when the executable was asked to cancel, because the request only reaches its
      // cancelled state later.
      cancelled = false;
    }

    return cancelled;
  }

  // -------------------------------------------------------------------------

  /**
   * Cancels a request that is idle.
   *
   * @param handle  Runtime service handle.
   * @param request  Request instance.
   * @param cancelCause  Cancellation cause.
   *
   * @return true if request was cancelled, otherwise false.
   *
   * @throws RequestNotFoundException if request does not exist.
   * @throws RuntimeServiceException  If an error occurs.
   */
  @Override
  public boolean cancelIdleRequest(RuntimeServiceHandle handle,
                                   Request request,
                                   Cause cancelCause)
    throws RequestNotFoundException, RuntimeServiceException
  {
    State state = request.getState();
    ProcessPhase phase = request.getProcessPhase();

    // The outcome depends on state. ERROR_AUTO_RETRY and PENDING_VALIDATION are cancelled at once.
    // READY in ProcessSetupReady is only marked cancelling. Every other state is cancelled and
    // sent to post execution.
    boolean cancelled = false;

    // A request waiting for auto retry is set straight to cancelled, with no post-execution phase
    // or event.
    if (State.ERROR_AUTO_RETRY == state)
    {
      // We don't count this request as running, so just set it to cancelled
      UpdateRequest updateInfo = new UpdateRequest();
      RtUtil.setCancelledInfo(updateInfo, state, cancelCause);
      updateRequest(handle, request.getRequestId(), updateInfo);

      cancelled = true;
    }
    else if ((State.READY == state) &&
            (ProcessPhase.ProcessSetupReady == phase))
    {
        // The task has been set up but nothing has run yet, so mark the
        // request as cancelling.
        UpdateRequest updateInfo = new UpdateRequest();
        // Setup is done for this request, so it is marked cancelling rather than cancelled, and
        // false is returned. This path is therefore not counted in the cancelled statistic below.
        RtUtil.setCancellingInfo(updateInfo, state, cancelCause);

        updateRequest(handle, request.getRequestId(), updateInfo);

        cancelled = false;
    }
    else if (State.PENDING_VALIDATION == state)
    {
      // A pending-validation request is handled by its request type. Only an unvalidated
      // sub-request goes through post execution.
      RequestType reqType = request.getRequestType();

      if (RequestType.UNVALIDATED_SUB_REQUEST == reqType)
      {
        // The sub-request is given the parent's process group when it has
        // none before it is moved through post execution.
        String setProcessGroup = null;

        // The parent is read only when the sub-request has no process group of its own. An
        // existing group is never replaced.
        if (null == request.getProcessGroup())
        {
          // Retrieve the parent request so we can set the same process group
          Request reqParent =
            getRequest(handle, request.getParentId(),
                       RequestAux.RequestInfo.Minimal);

          setProcessGroup = reqParent.getProcessGroup();
        }

        UpdateRequest updateInfo = new UpdateRequest();

        RtUtil.setCancelledInfo(updateInfo, state, cancelCause);
        // Like an ordinary cancellation, the sub-request is moved to PostExecuteStart rather than
        // marked complete.
        updateInfo.setProcessPhase(ProcessPhase.PostExecuteStart);

        if (null != setProcessGroup)
        {
          updateInfo.setProcessGroup(setProcessGroup);

          // Keep the request object in step with the update so the request
          // need not be fetched again.
          request.add(Request.RequestItem.PROCESS_GROUP, setProcessGroup);
        }

        // The row is written before the post-execution event is published. The event gets the
        // request object, which already carries any inherited process group.
        updateRequest(handle, request.getRequestId(), updateInfo);

        // Publish post execution event
        publishPostExecutionEvent(handle, request);

        // Handle successful set of request cancellation
        cancelled = true;
      }
      else
      {
        // We don't count this request as running, so just set it to cancelled
        UpdateRequest updateInfo = new UpdateRequest();
        RtUtil.setCancelledInfo(updateInfo, state, cancelCause);
        // Any other pending-validation request is marked complete directly, with no post-execution
        // phase or event.
        updateInfo.markRequestComplete();
        updateRequest(handle, request.getRequestId(), updateInfo);
        cancelled = true;
      }
    }
    else
    {
      // For all remaining states the request is cancelled and handed to post execution.
      UpdateRequest updateInfo = new UpdateRequest();

      // Set the request state and completion status in the request record.
      RtUtil.setCancelledInfo(updateInfo, state, cancelCause);

      // Set the process phase to be post execution start
      updateInfo.setProcessPhase(ProcessPhase.PostExecuteStart);

      // Update the request row
      updateRequest(handle, request.getRequestId(), updateInfo);

      // Publish post execution event
      publishPostExecutionEvent(handle, request);

      // Handle successful set of request cancellation
      cancelled = true;
    }

    // Only paths that return true are counted, so a request left cancelling is not recorded here.
    if(cancelled)
      StatsRecorder.event("Processor","cancelled");

    return cancelled;
  }

  /**
   * Cascades the cancellation of a request to the sub-requests of the
   * current request.
   *
   * @param handle  Runtime service hander.
   * @param parentId  Request identifier.
   * @param cancelCause  Cancellation reason.
   *
   * @throws RequestNotFoundException if request does not exist.
   * @throws RuntimeServiceException  If an error occurs.
   */
  @Override
  public void cancelSubRequests(RuntimeServiceHandle handle,
                                long parentId,
                                Cause cancelCause)
    throws RequestNotFoundException, RuntimeServiceException
  {
    final String methodName = "cancelSubRequests";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);

      sbtr.append("request=").append(Utils.reqIdStr(parentId));
      sbtr.append(", cancelCause=").append(cancelCause);

      tracer().entering(TRC_CLASS_NAME,"cancelSubRequests",sbtr.toString());
    }

    // Lock the absolute parent request before reading its sub-requests.
    lockAbsoluteParentRequest(handle, parentId);

    // Cancel each sub-request that is not yet in a terminal state.

    Collection<Request> subReqs = getSubRequests(handle, parentId);
    // A null result is treated the same as a parent with no sub-requests.
    if (null != subReqs)
    {
      for (Request req : subReqs)
      {
        long subReqId = req.getRequestId();
        State subReqState = req.getState();

        // This check uses the state from the list read above. A sub-request that becomes terminal
        // after that read is still locked and passed on to doCancelRequest.
        if (subReqState.isTerminal())
        {
          // Already in a terminal state, so ignore it.
          continue;
        }

        // Logically locks the sub-request before we attempt to cancel it
        Request subRequest = lockAndGetRequest(handle, subReqId);

        if (tracer().isLoggable(Level.FINE))
        {
          tracer().logp(Level.FINE, TRC_CLASS_NAME,"cancelSubRequests",
                        "Cancelling sub-request {0} for parent {1}",
                        Utils.reqIdStr(subReqId), Utils.reqIdStr(parentId));
        }

        // The copy returned by lockAndGetRequest is cancelled, not the list entry, so the cancel
        // works on the request as read under its lock.
        doCancelRequest(handle, subRequest, cancelCause);
      }
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"cancelSubRequests",
                       Utils.reqIdStr(parentId));
    }
  }

  // -------------------------------------------------------------------------

  /**
   * Publishes a web services asynchronous event.
   *
   * @param handle  Runtime service handle.
   * @param requestId  Request identifier.
   *
   * @throws RequestNotFoundException if request does not exist.
   * @throws RuntimeServiceException  If an error occurs.
   */
  @Override
  public void publishWSAsyncEvent(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, RuntimeServiceException
  {
    // Read request
    Request request = getRequest(handle, requestId);

    // Publish the web services asynchronous return event
    publishSystemEvent(handle, "WS_ASYNC_CALLBACK", request);
  }

  // -------------------------------------------------------------------------

  /**
   * Fetch the schedule associated with the specified request.
   * If the request names a schedule definition, that definition is returned;
   * otherwise the request's ad hoc schedule is read from the runtime store.
   *
   * @param handle  Service handle.
   * @param requestId  Request identifier.
   *
   * @return  Schedule, or null if none.
   *
   * @throws RequestNotFoundException   No request with specified ID exists.
   * @throws MetadataNotFoundException  The schedule does not exist in the
   *                                    runtime store.
   * @throws RuntimeServiceException    If some other error occurs.
   */
  @Override
  public Schedule getRequestSchedule(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, MetadataNotFoundException, 
           RuntimeServiceException, EssCoreException
  {
    final String methodName = "getRequestSchedule";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);

      sbtr.append("request=").append(Utils.reqIdStr(requestId));

      tracer().entering(TRC_CLASS_NAME,methodName,sbtr.toString());
    }

    // The request is read with DispatchRequest detail, because getScheduleForRequest needs its
    // schedule metadata id, absolute parent id and request id.
    Request request =
      getRequest(handle, requestId, RequestAux.RequestInfo.DispatchRequest );

    Schedule schedule = getScheduleForRequest(handle, request);

    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME,methodName);
    return schedule;
  }

  private Schedule getScheduleForRequest(RuntimeServiceHandle handle, 
                                         Request request)
    throws MetadataNotFoundException, RequestNotFoundException, 
           RuntimeServiceException, EssCoreException
  {
    final String methodName = "getScheduleForRequest";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);

      sbtr.append("request=").append(Utils.reqIdStr(request.getRequestId()));

      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    Schedule schedule = null;
    long requestId = request.getRequestId();

    // Get the schedule meta object Id from the request.  If this id is null,
    // then the schedule is an ADHOC XML doc in the runtime store.  Otherwise,
    // get the schedule definition for the absolute parent request.
    MetadataObjectId scheduleMID = request.getScheduleMetaId();
    // A named schedule is looked up with the absolute parent's id, not this request's id. This
    // means every sub-request resolves the schedule stored under its top-level request.
    if(null!= scheduleMID)
    {
      long absParentId = request.getAbsoluteParentId();
      schedule = getScheduleDefinition(handle, scheduleMID, absParentId);
    }
    else
    {
      // Read the ad hoc schedule document from the runtime store.
      Document scheduleDoc = 
        this.rtStore().getAdhocSchedule(handle,requestId);
      // If there is no ad hoc document, the method returns null rather than throwing.
      if(null!=scheduleDoc)
      {
        try
        {
          schedule =
                     MetadataXmlizerFactory.deXmlize(BaseMetadataType.SCHEDULE,
                                                     null, scheduleDoc);
        }
        catch (Exception e)
        {
          // Any failure while turning the document into a Schedule is reported as a
          // RuntimeServiceException naming the request id, with the original as the cause.
          String exm = 
            this.essMessages().exmRtsRetrieveRequestSchedule(requestId);
          throw new RuntimeServiceException(exm, e);
        }
      }
    }

    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME,methodName);
    return schedule;
  }

  /**
   * Mirrors getScheduleForRequest for triggers. A named trigger is read under the absolute
   * parent's id. A missing ad hoc document gives null, and a document that cannot be turned into a
   * Trigger raises RuntimeServiceException.
   */
  private Trigger getTriggerForRequest(RuntimeServiceHandle handle, 
                                       Request request)
    throws MetadataNotFoundException, RequestNotFoundException, 
           RuntimeServiceException, EssCoreException
  {
    final String methodName = "getTriggerForRequest";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);

      sbtr.append("request=").append(Utils.reqIdStr(request.getRequestId()));

      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    Trigger trigger = null;
    long requestId = request.getRequestId();

    MetadataObjectId triggerMID = request.getTriggerMetaId();
    if(null!= triggerMID)
    {
      long absParentId = request.getAbsoluteParentId();
      trigger = getTrigger(handle, triggerMID, absParentId);
    }
    else
    {
      // Read the ad hoc trigger document from the runtime store.
      Document triggerDoc = this.rtStore().getAdhocTrigger(handle,requestId);
      // When the request has neither a trigger id nor an ad hoc trigger document, null is
      // returned.
      if(null!=triggerDoc)
      {
        try
        {
          trigger =
                    MetadataXmlizerFactory.deXmlize(BaseMetadataType.TRIGGER,
                                                    null, triggerDoc);
        }
        catch (Exception e)
        {
          String exm = this.essMessages().exmRtsRetrieveRequestTrigger(requestId);
          throw new RuntimeServiceException(exm, e);
        }
      }
    }

    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, methodName);
    return trigger;
  }
  
  // -------------------------------------------------------------------------

  /**
   * Fetch the job definition associated with the specified request.
   *
   * @param rHandle  Service handle.
   * @param metaId  Identifier for the job definion metadata.
   * @param requestId  Request identifier.
   *
   * @return JobDefinition.
   *
   * @throws MetadataNotFoundException  The job definition does not exist in
   *                                    the runtime store.
   * @throws RuntimeServiceException  If an unexpected error occurs.
   */
  @Override
  public JobDefinition getJobDefinition(RuntimeServiceHandle rHandle,
                                        MetadataObjectId metaId,
                                        long requestId)
    throws MetadataNotFoundException, RuntimeServiceException
  {
    // The metadata getters below all follow one pattern. They reject a non-positive request id,
    // read the document stored for that request and metadata id, and turn it into an object of the
    // named metadata type.
    final String methodName = "getJobDefinition";
    final boolean logEnterExit = m_tracerRM.isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);

      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      // metaId must not be null. toString is called here when tracing and again when building the
      // not-found message.
      sbtr.append(" metaId=").append(metaId.toString());

      m_tracerRM.entering(TRC_CLASS_NAME, "getJobDefinition", sbtr.toString());
    }

    // A request id of zero or less is rejected before the store is touched. The message is generic
    // and names neither the id nor the metadata.
    if (requestId <= 0)
      throw new RuntimeServiceException("Internal error");

    // Get the request's job definition meta object's xml
    Document metaDoc = null;

    try
    { 
      metaDoc = rtStore().getRuntimeMetadata(rHandle, requestId, metaId);
    }
    catch (NotFoundException ex)
    {
      // Only the store's NotFoundException is turned into MetadataNotFoundException, and the
      // message carries the metadata id and the store's own message. Other failures propagate
      // unchanged.
      throw new MetadataNotFoundException(
        "Job definition with name " + metaId.toString() +
        " does not exist in runtime store: " + ex.getMessage());
    }

    // Get a JobDefinition object from the meta object's document
    JobDefinition jobDef =
     RequestMetadataHelper.getMetaObjFromDoc(BaseMetadataType.JOB_DEFINITION,
                                             metaDoc);

    if (logEnterExit)
      m_tracerRM.exiting(TRC_CLASS_NAME, "getJobDefinition");

    return jobDef;
  }

  /**
   * Fetch the job type associated with the specified request.
   *
   * @param rHandle  Service handle.
   * @param metaId  Identifier for the job type metadata.
   * @param requestId  Request identifier.
   *
   * @return JobType.
   *
   * @throws MetadataNotFoundException  The job type does not exist in the
   *                                    runtime store.
   * @throws RuntimeServiceException  If an unexpected error occurs.
   */
  @Override
  public JobType getJobType(RuntimeServiceHandle rHandle,
                            MetadataObjectId metaId,
                            long requestId)
    throws MetadataNotFoundException, RuntimeServiceException
  {
    // Same pattern as getJobDefinition, returning a JOB_TYPE object.
    final String methodName = "getJobType";
    final boolean logEnterExit = m_tracerRM.isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);

      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(" metaId=").append(metaId.toString());

      m_tracerRM.entering(TRC_CLASS_NAME, "getJobType", sbtr.toString());
    }

    // The non-positive id check runs before the store read, as in getJobDefinition.
    if (requestId <= 0)
      throw new RuntimeServiceException("Internal error");

    // Get the request's job type meta object's xml
    Document metaDoc = null;

    try
    { 
      metaDoc = rtStore().getRuntimeMetadata(rHandle, requestId, metaId);
    }
    catch (NotFoundException ex)
    {
      throw new MetadataNotFoundException(
        "Job type with name " + metaId.toString() +
        " does not exist in runtime store: " + ex.getMessage());
    }

    // Get a JobType object from the meta object's document
    JobType jobType =
      RequestMetadataHelper.getMetaObjFromDoc(BaseMetadataType.JOB_TYPE, metaDoc);

    if (logEnterExit)
      m_tracerRM.exiting(TRC_CLASS_NAME, "getJobType");

    return jobType;
  }

  /**
   * Fetch the trigger associated with the specified request.
   *
   * @param rHandle  Service handle.
   * @param metaId  Identifier for the trigger metadata.
   * @param requestId  Request identifier.
   *
   * @return Trigger.
   *
   * @throws MetadataNotFoundException  The trigger does not exist in the
   *                                    runtime store.
   * @throws RuntimeServiceException  If an unexpected error occurs.
   */
  @Override
  public Trigger getTrigger(RuntimeServiceHandle rHandle,
                            MetadataObjectId metaId,
                            long requestId)
    throws MetadataNotFoundException, RuntimeServiceException
  {
    // Same pattern as getJobDefinition, returning a TRIGGER object. getTriggerForRequest calls
    // this with the absolute parent's id.
    final String methodName = "getTrigger";
    final boolean logEnterExit = m_tracerRM.isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);

      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(" metaId=").append(metaId.toString());

      m_tracerRM.entering(TRC_CLASS_NAME, "getTrigger", sbtr.toString());
    }

    if (requestId <= 0)
      throw new RuntimeServiceException("Internal error");

    // Get the request's trigger meta object's xml
    Document metaDoc = null;

    try
    { 
      metaDoc = rtStore().getRuntimeMetadata(rHandle, requestId, metaId);
    }
    catch (NotFoundException ex)
    {
      throw new MetadataNotFoundException(
        "Trigger with name " + metaId.toString() + 
        " does not exist in runtime store: " + ex.getMessage());
    }

    // Get a Trigger object from the meta object's document
    Trigger trigger =
      RequestMetadataHelper.getMetaObjFromDoc(BaseMetadataType.TRIGGER, metaDoc);

    if (logEnterExit)
      m_tracerRM.exiting(TRC_CLASS_NAME, "getTrigger");

    return trigger;
  }

  /**
   * Fetch the schedule definition associated with the specified request.
   *
   * @param rHandle  Service handle.
   * @param metaId  Identifier for the schedule meta object.
   * @param requestId  Request identifier.
   *
   * @return Schedule.
   *
   * @throws MetadataNotFoundException  If the schedule isn't found.
   * @throws RuntimeServiceException    If an unexpected error occurs.
   */
  @Override
  public Schedule getScheduleDefinition(RuntimeServiceHandle rHandle,
                                        MetadataObjectId metaId,
                                        long requestId)
    throws MetadataNotFoundException, RuntimeServiceException
  {
    // Same pattern as getJobDefinition, returning a SCHEDULE object. getScheduleForRequest calls
    // this with the absolute parent's id, so the id checked below is that parent's.
    final String methodName = "getScheduleDefinition";
    final boolean logEnterExit = m_tracerRM.isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);

      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(" metaId=").append(metaId.toString());

      m_tracerRM.entering(TRC_CLASS_NAME, "getScheduleDefinition", sbtr.toString());
    }

    if (requestId <= 0)
      throw new RuntimeServiceException("Internal error");

    // Get the request's schedule meta object's xml
    Document metaDoc = null;

    try
    { 
      metaDoc = rtStore().getRuntimeMetadata(rHandle, requestId, metaId);
    }
    catch (NotFoundException ex)
    {
      throw new MetadataNotFoundException(
        "Schedule with name " + metaId.toString() + 
        " does not exist in runtime store: " + ex.getMessage());
    }

    // Get a Schedule object from the meta object's document
    Schedule schedule =
      RequestMetadataHelper.getMetaObjFromDoc(BaseMetadataType.SCHEDULE, metaDoc);

    if (logEnterExit)
      m_tracerRM.exiting(TRC_CLASS_NAME, "getScheduleDefinition");

    return schedule;
  }

  /**
   * Fetch the exclusions definition associated with the specified
   * request.
   *
   * @param rHandle  Service handle.
   * @param metaId  Identifier for the exclusions meta object.
   * @param requestId  Request identifier.
   *
   * @return ExclusionsDefinition.
   *
   * @throws MetadataNotFoundException  The exclusions definition does not
   *                                    exist in the runtime store.
   * @throws RuntimeServiceException  If some other error occurs.
   */
  @Override
  public ExclusionsDefinition getExclusionsDefinition(RuntimeServiceHandle rHandle,
                                                      MetadataObjectId metaId,
                                                      long requestId)
    throws MetadataNotFoundException, RuntimeServiceException
  {
    // Same pattern as getJobDefinition, returning an EXCLUSIONS_DEFINITION object.
    final String methodName = "getExclusionsDefinition";
    final boolean logEnterExit = m_tracerRM.isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);

      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(" metaId=").append(metaId.toString());

      m_tracerRM.entering(TRC_CLASS_NAME, "getExclusionsDefinition", sbtr.toString());
    }

    if (requestId <= 0)
      throw new RuntimeServiceException("Internal error");

    // Get the request's exclusions definition meta object's xml
    Document metaDoc = null;

    try
    { 
      metaDoc = rtStore().getRuntimeMetadata(rHandle, requestId, metaId);
    }
    catch (NotFoundException ex)
    {
      throw new MetadataNotFoundException(
        "Exclusions definition with name " + metaId.toString() + 
        " does not exist in runtime store: " + ex.getMessage());
    }

    // Get a ExclusionsDefinition object from the meta object's document
    ExclusionsDefinition exclDef =
      RequestMetadataHelper.getMetaObjFromDoc(BaseMetadataType.EXCLUSIONS_DEFINITION, metaDoc);

    if (logEnterExit)
      m_tracerRM.exiting(TRC_CLASS_NAME, "getExclusionsDefinition");

    return exclDef;
  }

  /**
   * Fetch the jobset associated with the specified request.
   *
   * @param rHandle  Service handle.
   * @param metaId  Identifier for the jobset meta object.
   * @param requestId  Request identifier.
   *
   * @return JobSet.
   *
   * @throws MetadataNotFoundException  The jobset does not exist in the
   *                                    runtime store.
   * @throws RuntimeServiceException  If some other error occurs.
   */
  @Override
  public JobSet getJobSet(RuntimeServiceHandle rHandle,
                          MetadataObjectId metaId,
                          long requestId)
    throws MetadataNotFoundException, RuntimeServiceException
  {
    // Same pattern as getJobDefinition, returning a JOB_SET object.
    final String methodName = "getJobSet";
    final boolean logEnterExit = m_tracerRM.isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);

      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(" metaId=").append(metaId.toString());

      m_tracerRM.entering(TRC_CLASS_NAME, "getJobSet", sbtr.toString());
    }

    if (requestId <= 0)
      throw new RuntimeServiceException("Internal error");

    // Get the request's jobset meta object's xml
    Document metaDoc = null;

    try
    { 
      metaDoc = rtStore().getRuntimeMetadata(rHandle, requestId, metaId);
    }
    catch (NotFoundException ex)
    {
      throw new MetadataNotFoundException(
        "JobSet with name " + metaId.toString() + 
        " does not exist in runtime store: " + ex.getMessage());
    }

    // Get a JobSet object from the meta object's document
    JobSet jobset =
      RequestMetadataHelper.getMetaObjFromDoc(BaseMetadataType.JOB_SET, metaDoc);

    if (logEnterExit)
      m_tracerRM.exiting(TRC_CLASS_NAME, "getJobSet");

    return jobset;
  }

  /**
   * Fetch the incompatibility associated with the specified request.
   *
   * @param rHandle  Service handle.
   * @param metaId  Identifier for the incompatibility meta object.
   * @param requestId  Request identifier.
   *
   * @return Incompatibility.
   *
   * @throws MetadataNotFoundException  The incompatibility does not exist in
   *                                    the runtime store.
   * @throws RuntimeServiceException  If some other error occurs.
   */
  @Override
  public Incompatibility getIncompatibility(RuntimeServiceHandle rHandle,
                                            MetadataObjectId metaId,
                                            long requestId)
    throws MetadataNotFoundException, RuntimeServiceException
  {
    // Same pattern as getJobDefinition, returning an INCOMPATIBILITY object.
    final String methodName = "getIncompatibility";
    final boolean logEnterExit = m_tracerRM.isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);

      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(" metaId=").append(metaId.toString());

      m_tracerRM.entering(TRC_CLASS_NAME, "getIncompatibility", sbtr.toString());
    }

    if (requestId <= 0)
      throw new RuntimeServiceException("Internal error");

    // Get the request's incompatibility meta object's xml
    Document metaDoc = null;

    try
    { 
      metaDoc = rtStore().getRuntimeMetadata(rHandle, requestId, metaId);
    }
    catch (NotFoundException ex)
    {
      throw new MetadataNotFoundException(
        "Incompatibility with name " + metaId.toString() + 
        " does not exist in runtime store: " + ex.getMessage());
    }

    // Get a Incompatibility object from the meta object's document
    Incompatibility incompat =
     RequestMetadataHelper.getMetaObjFromDoc(BaseMetadataType.INCOMPATIBILITY, metaDoc);

    if (logEnterExit)
      m_tracerRM.exiting(TRC_CLASS_NAME, "getIncompatibility");

    return incompat;
  }
}
