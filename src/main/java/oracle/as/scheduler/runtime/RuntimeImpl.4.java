package oracle.as.scheduler.runtime;

import java.util.Calendar;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import oracle.as.scheduler.Cause;
import oracle.as.scheduler.MetadataNotFoundException;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.MetadataServiceException;
import oracle.as.scheduler.ParameterList;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.State;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.InternalUtils;
import oracle.as.scheduler.core.PostExecutionEvent;
import oracle.as.scheduler.core.WorkUnit;
import oracle.as.scheduler.util.Utils;

/**
 * Runtime operations that change a request's schedule or start/end, create child requests, and
 * fail validation. Each update runs through the caller's handle and is rolled back with it on
 * failure.
 */
public class RuntimeImpl
                 extends RuntimeCoreImpl
                 implements RuntimeCore
{
  private static final String TRC_CLASS_NAME =
                                 RuntimeImpl.class.getName();

  /**
   * Changes the schedule for an existing request.
   * 
   * In order for rescheduling to be allowed, the following conditions must
   * hold. The original request must be of RECUR_PARENT or JOBSET_RECUR_PARENT
   * type. The new schedule ID must represent a valid
   * recurring schedule definition (this may already be the schedule ID
   * currently associated with the request). The original request's state must
   * be equal to WAIT or HOLD.
   * 
   * Rescheduling will cause all child requests in the WAIT, HOLD or READY
   * state whose retry count is zero to be cancelled, and the original
   * request's schedule reference to be updated. The new child
   * request will be in the WAIT state at some point after the resetting of the
   * schedule. If the requested start is after current time, then the first
   * dispatchable tuple is determined from the requested start. If requested
   * start is null or before current time, the first dispatchable tuple is
   * determined from current time. If the request is currently in the HOLD
   * state, the created child will also be in the HOLD state.
   *
   * @param handle
   *    identifies the caller
   *
   * @param requestId
   *    specifies the request whose schedule is to be changed
   *
   * @param scheduleId
   *    identifies a recurring schedule definition in the metadata repository
   *
   * @throws IllegalArgumentException if the schedule ID is null
   *
   * @throws RequestNotFoundException
   *    if a request with the specified requestId is not found
   *
   * @throws MetadataNotFoundException
   *    if the schedule referenced by scheduleId could not be found in the
   *    metadata repository
   *
   * @throws ValidationException if the request is deleted, the request type of
   * the schedule does not support rescheduling, or the request state is something
   * other than WAIT or HOLD.
   *
   * @throws RuntimeServiceException for any other error
   */
  @Override
  public void replaceSchedule(
    RuntimeServiceHandle handle, long requestId, MetadataObjectId scheduleId
  )
  throws RequestNotFoundException,
         MetadataNotFoundException,
         ValidationException,
         RuntimeServiceException
  {
    // A null schedule ID is rejected before the handle check. Unlike the overload taking a
    // Schedule, this one throws IllegalArgumentException rather than ValidationException.
    if (scheduleId == null) {
      String errMsg = essMessages().exmRtsParamNullValueErr("scheduleId");
      throw new IllegalArgumentException(errMsg);
    }
    checkHandle(handle, true);

    // Minimal request info is enough for the deleted check. The full record is locked later,
    // during rescheduling.
    Request req = getRequest(
                    handle, requestId, RequestAux.RequestInfo.Minimal);
    errorOnDeleted(req);
    // The request's existing requested start and end are passed on, so only the schedule changes,
    // not the window. A past start is still moved up to the current time.
    replaceSchedule(handle,
                    requestId,
                    scheduleId, 
                    null,
                    req,
                    req.getRequestedStart(),
                    req.getRequestedEnd());
  } /* replaceSchedule */
  
  /**
   * Changes the schedule for an existing request with start and end
   * 
   * In order for rescheduling to be allowed, the following conditions must
   * hold. The original request must be of RECUR_PARENT or JOBSET_RECUR_PARENT
   * type. Either the schedule ID or a specific instance of Schedule is passed.
   * However both Schedule ID and Schedule instance both couldn't be passed.
   * The new schedule ID must represent a valid recurring schedule definition
   * (this may already be the schedule ID currently associated with the 
   * request). The original request's state must be equal to WAIT or HOLD.
   * 
   * Rescheduling will cause all child requests in the WAIT, HOLD or READY
   * state whose retry count is zero to be cancelled, and the original
   * request's schedule reference to be updated. The new child
   * request will be in the WAIT state at some point after the resetting of the
   * schedule. If the requested start is after current time, then the first
   * dispatchable tuple is determined from the requested start. If requested
   * start is null or before current time, the first dispatchable tuple is
   * determined from current time. If the request is currently in the HOLD
   * state, the created child will also be in the HOLD state.
   *
   * @param handle
   *    identifies the caller
   *
   * @param requestId
   *    specifies the request whose schedule is to be changed
   *
   * @param scheduleId
   *    identifies a recurring schedule definition in the metadata repository
   *
   * @param schedule
   *    schedule to update to
   *
   * @param newStart
   *    start time of new schedule 
   *
   * @param newEnd
   *    end time of new schedule
   *
   * @throws ValidationException if the ScheduleID and Schedule objects
   *    are both passed in or both missing, if the request is deleted, the
   *    request type of the schedule does not support rescheduling, or the
   *    request state is something other than WAIT or HOLD.
   * @throws RequestNotFoundException if a request with the specified 
   *    requestId is not found
   * @throws MetadataNotFoundException if the schedule referenced by 
   *    scheduleId could not be found in the metadata repository
   * @throws RuntimeServiceException for any other error
   */
  @Override
  public void replaceSchedule(RuntimeServiceHandle handle,
               long requestId,
               MetadataObjectId scheduleId, 
               Schedule schedule,
               Calendar newStart,
               Calendar newEnd)
    throws RequestNotFoundException,
           MetadataNotFoundException,
           ValidationException,
           RuntimeServiceException
  {
    // Exactly one of scheduleId and schedule must be given. Both null is rejected here, and both
    // non-null just below.
    if ((scheduleId == null) && (schedule == null)) {
      String errMsg = essMessages().exmRtsParamNullValueErr("scheduleId/schedule");
      throw new ValidationException(errMsg);
    }

    if ((scheduleId != null) && (schedule !=null)) {
      String errMsg = essMessages().exmRtsMetadataAndAdhocSchedule();
      throw new ValidationException(errMsg);
    }

    checkHandle(handle, true);

    Request req = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
    errorOnDeleted(req);

    replaceSchedule(handle,
                    requestId,
                    scheduleId,
                    schedule,
                    req,
                    newStart,
                    newEnd);
  }

  /**
   * Helper method to change the schedule of a recurring request
   *
   * @param handle               identifies the ESS instance
   * @param requestId            request to modify
   * @param scheduleId           metadata id of schedule
   * @param adhocSchedule        schedule instance, or null
   * @param req                  request being modified
   * @param newStart             start time of new schedule
   * @param newEnd               end time of new schedule
   * @throws RequestNotFoundException
   * @throws ValidationException
   * @throws MetadataNotFoundException
   * @throws RuntimeServiceException
   */
  private void replaceSchedule(
    RuntimeServiceHandle handle,
    long                 requestId,
    MetadataObjectId     scheduleId,
    Schedule             adhocSchedule,
    Request              req,
    Calendar             newStart, 
    Calendar             newEnd
  ) throws RequestNotFoundException,
           ValidationException,
           MetadataNotFoundException,
           RuntimeServiceException
  {
    final String methodName = "replaceSchedule";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("requestId=").append(Utils.reqIdStr(requestId));
      sbtr.append(" scheduleId=").append(scheduleId);
      sbtr.append(" adhocSchedule=").append(adhocSchedule);
      tracer().entering(TRC_CLASS_NAME, "replaceSchedule",
                            sbtr.toString());
    }

    // request must be a recur parent
    if (req.getAbsoluteParentId() != requestId) {
      String errMsg = essMessages().exmRtsIllegalOperation(requestId);
      throw new ValidationException(errMsg);
    }

    RequestType rtype = req.getRequestType();
    if ((rtype != RequestType.RECUR_PARENT) &&
        (rtype != RequestType.JOBSET_RECUR_PARENT)) 
    {
      String errMsg = essMessages().exmRtsRequestNoSchedule(requestId);
      throw new ValidationException(errMsg);
    }

    // request must be in state WAIT or HOLD
    State state = req.getState();
    // This is a first check on the unlocked read. It is repeated under the lock in
    // rescheduleUnstartedChildRequests.
    if ((state != State.WAIT) && (state != State.HOLD))
    {
      String errMsg =
        essMessages().exmRtsScheduleUnchangeable(requestId, state.toString());
      throw new ValidationException(errMsg);
    }

    rescheduleUnstartedChildRequests(
      handle, requestId, scheduleId, adhocSchedule, newStart, newEnd);
  }

  /**
   * Reschedules unstarted child requests.
   *
   * @param handle
   *    specifies the caller
   *
   * @param requestId
   *    specifies the request whose child requests are to be resubmitted
   *
   * @param scheduleId
   *    identifies the new recurring scheduling definition to follow
   *
   * @param adhocSchedule
   *    will be used as the schedule for resubmission of child request
   *    if scheduleId is null, otherwise ignored
   *
   * @param start
   *    start time of new schedule
   *
   * @param end
   *    end time of new schedule
   *
   * @throws RequestNotFoundException if a request with the specified requestId
   *    is not found
   * @throws MetadataNotFoundException if schedule does not exist
   * @throws RuntimeServiceException for any other error
   */
  private void rescheduleUnstartedChildRequests(
    RuntimeServiceHandle handle,
    long                 requestId,
    MetadataObjectId     scheduleId,
    Schedule             adhocSchedule,
    Calendar             start,
    Calendar             end
  ) 
  throws RequestNotFoundException,
         ValidationException,
         MetadataNotFoundException,
         RuntimeServiceException
  {
    final String methodName = "rescheduleUnstartedChildRequests";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      String startStr = (start == null) ? "null" : start.getTime().toString();
      String endStr = (end == null) ? "null" : end.getTime().toString();
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("requestId=").append(Utils.reqIdStr(requestId)).
        append(", scheduleId=").append(scheduleId).
        append(", adhocSchedule=").append(
        adhocSchedule).append(", start=").append(
        startStr).append(", end=").append(endStr
        );
      tracer().entering(TRC_CLASS_NAME, "rescheduleUnstartedChildRequests", sbtr.toString());
    }

    // The current time is read once. The same instant drives both the start clamp and
    // getActualStart, so the two agree.
    Calendar currentTime  = getCalendarInstance(); 
    Calendar startTime    = null;
    Calendar endTime      = end;

    // The new start is used only when it lies in the future; a null or past start becomes the
    // current time. For example, with a requested start of 09:00 and a current time of 10:00, the
    // parent restarts from 10:00.
    if ((start != null) && currentTime.before(start))
      startTime = start;
    else
      startTime = currentTime;

    //
    // Lock request record to serialize rescheduling, and to cause
    // expected locking to occur as new schedule derived from scheduleId
    // is added to request_RT metadata.
    //
    Request req = lockAndGetRequest(handle,
                                    requestId,
                                    RequestAux.RequestInfo.UpdateSchedule);
    // request must be in state WAIT or HOLD
    State state = req.getState();
    // The state was already checked in replaceSchedule, but on a read taken without the lock. It
    // is checked again here, on the locked record, because the state may have changed in between.
    if ((state != State.WAIT) && (state != State.HOLD))
    {
      String errMsg =
        essMessages().exmRtsScheduleUnchangeable(requestId, state.toString());
      throw new ValidationException(errMsg);
    }

    //
    // Obtain the schedule definition
    //
    Schedule schedule;
    // A null value means the wait-queue deferral is still undecided. It becomes TRUE once any
    // WAIT/HOLD/READY child is found. Otherwise it is set from the count of unfinished children
    // further down.
    Boolean  wqDeferred = null;

    if (scheduleId != null) {
      // Any earlier copy of this schedule in the request's runtime metadata is replaced with a
      // fresh one from the metadata store.
      schedule = addScheduleToRTMeta(handle, requestId, scheduleId, req);
    } else if (adhocSchedule != null) {
        schedule = adhocSchedule;
      } else {
        // Neither a schedule ID nor a schedule was given, as on the updateRequestStartEnd path.
        // The request's current schedule ID and schedule are kept, and only the start and end
        // change.
        scheduleId = req.getScheduleMetaId();

        try {
          schedule = getRequestSchedule(handle, requestId);
        } catch (EssCoreException ex) {
          throw new RuntimeServiceException(ex);
        }
      }

    //
    // Cancel child requests which have yet to run
    //

    // Select WAIT/HOLD/READY recurring child requests
    EnumSet<State> states = 
      EnumSet.of(State.WAIT, State.HOLD, State.READY);
    EnumSet<RequestType> recurChildReqTypes = 
      EnumSet.of(RequestType.RECUR_CHILD, RequestType.JOBSET_RECUR_CHILD);
    SimpleRequestFilter filter = new SimpleRequestFilter();
    filter.filterOnParentId(requestId, true);
    filter.filterOnRequestType(recurChildReqTypes, true);
    filter.filterOnState(states, true);

    List<Long> children = getRequestIdsUsingFilter(handle, filter);
                                                    
    Request childReq = null;

    if (children != null) {
      // Determine wqDeferred based on if filtered set contains any requests
      if (children.size() > 0) {
        // Deferral is set as soon as the filter returns any child, even if none of them is
        // actually cancelled in the loop below.
        wqDeferred = Boolean.TRUE; 
      }

      // Cancel the requests which haven't been retried
      for (Long childId: children) {
        // The filtered ID list may be out of date by the time it is used. Each child is locked and
        // its state read again before it is cancelled.
        childReq = lockAndGetRequest(handle,
                                     childId.longValue(),
                                     RequestAux.RequestInfo.DispatchRequest);

        // Ensure request hasn't started running and is interruptable
        State childState = childReq.getState();

        // Only children that have not started and have never been retried are cancelled. A child
        // with a nonzero retry count keeps running under the old schedule.
        if (((childState == State.WAIT) ||
             (childState == State.HOLD) ||
             (childState == State.READY)) &&
            (childReq.getRetried() == 0))
        {
          try {
            // A child whose cancellation is refused is skipped, and the loop moves on to the
            // remaining children.
            cancelRequest(handle, childId.longValue());
          }
          catch (oracle.as.scheduler.IllegalStateException ex) {}
        }
      }
    }

    //
    // Enqueue first child to pick up scheduling at current date/time
    //

    // Set initial state based on state of the request
    State initialState = State.WAIT;
    // This uses the locked read of the parent. A parent on HOLD yields a child on HOLD; otherwise
    // the child starts in WAIT.
    if (req.getState() == State.HOLD) {
      initialState = State.HOLD;
    }
    
    // Determine value for wqDeferred if it wasn't already
    if (null == wqDeferred)
    {
      // Determine if incomplete requests present
      EnumSet<ProcessPhase> phases =
        InternalUtils.getPostExecCompleteProcessPhases();
      filter = new SimpleRequestFilter();
      filter.filterOnParentId(requestId, true);
      filter.filterOnRequestType(recurChildReqTypes, true);
      // Unlike the other filter calls, this one passes false. The count it yields is treated as
      // the number of children not yet in a post-execution-complete phase. Any nonzero count
      // defers the new child.
      filter.filterOnProcessPhase(phases, false);

      int numNotCompleted =
        getRequestCountUsingFilter(handle, filter);
      wqDeferred = numNotCompleted > 0;
    }

    UpdateRequest updateInfo = null;

    // The parent's start, end and expiration, its schedule info, the new child and the
    // last-instance pointer all belong to one unit of work. Any failure marks the handle
    // rollback-only so that none of them persists.
    try 
    {
      // Update the parent request with amended scheduling properties
      Calendar expiration = 
        RtUtil.calculateExpiration(req.getSystemProperties(), startTime);
      // False leaves the scheduled time alone for a recurring parent. Execution time is carried by
      // the child created below.
      updateRequestStartEnd(handle, requestId, startTime, endTime,
                                 expiration, false);
      // Determine initial execution time
      ScheduleState nextExecution =
        RtUtil.getActualStart(startTime, endTime, currentTime,
                                  schedule, essMessages());
      // getActualStart may return null. The child is then created with a null execution time.
      Calendar nextExecutionTime = (nextExecution == null)
                                 ? null 
                                 : nextExecution.getExecutionTime();

      // The schedule info is stored before the child is created, so the child is built against the
      // new schedule.
      rtStore().setScheduleInfo(
          handle, requestId, scheduleId, schedule, nextExecution);

      // Create and submit first child request
      childReq = createAndQueueFirstScheduleChild(
                     handle, requestId, initialState, nextExecutionTime,
                     wqDeferred); 

      // Finally, set the LastScheduleInstanceId column
      updateInfo = new UpdateRequest();
      // Set last, once the new child's ID exists. This makes the parent point at the first
      // instance of the new schedule.
      updateInfo.setLastScheduleInstanceId(childReq.getRequestId());
      updateRequest(handle, requestId, updateInfo);
      updateInfo = null;
    }
    catch (RuntimeServiceException ex) {
      // don't allow scheduling changes to occur
      setRollbackOnly(handle);
      throw ex;
    }
    catch (ValidationException ex) {
      // don't allow scheduling changes to occur
      setRollbackOnly(handle);
      throw ex;
    }

    if (logEnterExit) {
      tracer().exiting(TRC_CLASS_NAME, "rescheduleUnstartedChildRequests",
                           Utils.reqIdStr(requestId));
    }
  }

  private void updateRequestStartEnd(
    RuntimeServiceHandle handle,
    long requestId,
    Calendar startTime,
    Calendar endTime,
    Calendar expiration,
    boolean  useStartForExecution
  )
  throws RuntimeServiceException, RequestNotFoundException
  {
    // Update the request with amended scheduling properties
    UpdateRequest updateInfo = new UpdateRequest();
    updateInfo.setRequestedStart(startTime);
    updateInfo.setExpirationTime(expiration);
    updateInfo.setRequestedEnd(endTime);
    if (useStartForExecution)
      updateInfo.setScheduledTime(startTime);
    updateRequest(handle, requestId, updateInfo);
  }

  @Override
  public void updateRequestStartEnd(
    RuntimeServiceHandle handle,
    long                 requestId,
    Calendar             start,
    Calendar             end
  )
    throws RequestNotFoundException,
           RuntimeServiceException,
           ValidationException
  {
    final String methodName = "updateRequestStartEnd";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      String startStr = (start == null) ? "null" : start.getTime().toString();
      String endStr = (end == null) ? "null" : end.getTime().toString();
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("requestId=").append(Utils.reqIdStr(requestId));
      sbtr.append(" start=").append(startStr);
      sbtr.append(" end=").append(endStr);
      tracer().entering(TRC_CLASS_NAME, "updateRequestStartEnd", sbtr.toString());
    }

    // Check handle (can be executing request)
    checkHandle(handle, true);

    // Get the request, error if it is deleted
    Request req = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
    errorOnDeleted(req);

    // This request must not be a child request
    if (req.getAbsoluteParentId() != requestId) {
      String errMsg = essMessages().exmRtsIllegalOperation(requestId);
      throw new ValidationException(errMsg);
    }

    // Ensure requests which can be changed are recurring or singleton
    RequestType rtype = req.getRequestType();
    if ((rtype != RequestType.RECUR_PARENT) &&
        (rtype != RequestType.JOBSET_RECUR_PARENT)) 
    {
      // Besides recurring parents, only singletons and job set singletons may have their start and
      // end changed.
      if ((rtype != RequestType.SINGLETON) &&
          (rtype != RequestType.JOBSET_SINGLETON))
      {
        // Not changeable
        String errMsg = essMessages().exmRtsStartEndRequestType(rtype);
        throw new ValidationException(errMsg);
      }

      // Reject rescheduling if request's state shows that it has started execution
      State state = req.getState();
      if ((state != State.WAIT) && (state != State.HOLD))
      {
        String errMsg = essMessages().exmRtsScheduleUnchangeable(requestId,
                                                            state.toString());
        throw new ValidationException(errMsg);
      }

      // Reject rescheduling if request's execution attempt indicates that 
      // it has started execution
      if (req.getExecutionAttempt() != 1)
      {
        String errMsg = essMessages().exmRtsScheduleUnchangeable(requestId,
                                                            state.toString());
        throw new ValidationException(errMsg);
      }

      // Lock the request
      req = lockAndGetRequest(handle, requestId, RequestAux.RequestInfo.ProcessRequest);

      // Now verify request state
      rtype = req.getRequestType();
      state = req.getState();
      // The state is read again after locking, because the earlier checks used an unlocked read.
      if ((state != State.WAIT) && (state != State.HOLD))
      {
        String errMsg = essMessages().exmRtsScheduleUnchangeable(requestId,
                                                            state.toString());
        throw new ValidationException(errMsg);
      }

      // Update request start,end,and expiration
      Calendar currentTime  = getCalendarInstance(); 
      Calendar startTime    = null;
      Calendar endTime      = end;
  
      // Same clamp as for recurring requests: a null or past start becomes the current time.
      if ((start != null) && currentTime.before(start))
        startTime = start;
      else
        startTime = currentTime;

      Calendar expiration = 
        RtUtil.calculateExpiration(req.getSystemProperties(), startTime);

      // Update the request record
      updateRequestStartEnd(handle, requestId, startTime, endTime, 
                            expiration, true);
      // Update the WQ, if required
      getWaitQueueManager().changeRequestExecutionTime(
        handle, requestId, startTime, expiration);
    }
    else
    {
      // Just re-schedule the parent request
      try {
        // Recurring parents keep their current schedule. Null schedule ID and schedule make the
        // helper reuse the stored one, with only start and end replaced.
        replaceSchedule(handle, requestId, null, null, req, start, end);
      }
      catch (MetadataNotFoundException ex) {}
    }

    if (logEnterExit) {
      tracer().exiting(TRC_CLASS_NAME, "updateRequestStartEnd",
                           Utils.reqIdStr(requestId));
    }
  }

  private Schedule addScheduleToRTMeta(RuntimeServiceHandle handle,
                long requestId, 
                MetadataObjectId scheduleId, 
                Request req)
      throws RequestNotFoundException,
             MetadataNotFoundException,
             ValidationException,
             RuntimeServiceException
  {
    // The request must have been read with its application and schedule ID loaded. Otherwise the
    // metadata lookup below cannot be built.
    if (!req.contains(Request.RequestItem.APPLICATION) ||
        !req.contains(Request.RequestItem.SCHEDULE_MID))
    {
      throw new IllegalArgumentException();
    }

    String logicalAppName = req.getApplication();

    // A copy from an earlier reschedule to the same schedule ID is removed first, before the new
    // copy is persisted.
    if (rtStore().existsRuntimeMetadata(handle, requestId, scheduleId)) {
      // remove any old copies
      rtStore().removeRuntimeMetadataObject(handle, requestId, scheduleId);
    }

    // Retrieve the schedule object identified by the schedule ID.
    Long enterpriseId = req.getEnterpriseId();
    RequestMetadata reqMetadata =
          new RequestMetadata(rtHelper(), logicalAppName, enterpriseId);

    try {
      reqMetadata.retrieveSchedule(scheduleId);
    }
    catch (MetadataServiceException mse) {
      String exm = "Failed to retrieve from metadata store.";
      throw new RuntimeServiceException(exm, mse);
    }

    // The schedule is read before persisting, and the retrieved object is what the caller uses to
    // compute execution times.
    Schedule schedule = reqMetadata.getSchedule();

    // Add the metadata to the request.
    reqMetadata.persistMetadata(handle, requestId);

    return schedule;
  }

  /**
   * Create a child request for a schedule instance of a parent request.
   *
   * @param handle
   *    specifies the caller
   *
   * @param parentRequestId
   *    request which will be parent of the child
   *
   * @param initialState
   *    state for child request.  Either WAIT or HOLD.
   *
   * @param scheduled
   *    scheduled execution time of request
   *
   * @return request ID of new child request
   *
   * @throws RequestNotFoundException if parentRequestId is not found
   * @throws RuntimeServiceException for all other errors
   */
  @Override
  public long createScheduleChildRequest(
    RuntimeServiceHandle handle, long parentRequestId,
    State initialState, Calendar scheduled
  )
    throws RequestNotFoundException,
           RuntimeServiceException
  {
    final String methodName = "createScheduleChildRequest";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append(" parentId=").append(Utils.reqIdStr(parentRequestId));
      sbtr.append(" initialState=").append(initialState);
      tracer().entering(TRC_CLASS_NAME, "createScheduleChildRequest",
                            sbtr.toString());
    }

    // A new helper is built per call, bound to this handle. The same pattern is used for trigger
    // and step children.
    CreateChildHelper helper = new CreateChildHelper(rtHelper(), handle);
    long childId = helper.createScheduleChildRequest(parentRequestId, initialState, scheduled);

    if (logEnterExit) {
      tracer().exiting(TRC_CLASS_NAME, "createScheduleChildRequest", 
                           Utils.reqIdStr(childId));
    }
    return childId;
  }

  /**
   * Create a child request for a trigger instance of a parent request.
   *
   * @param handle
   *    specifies the caller
   *
   * @param parentRequestId
   *    request which will be parent of the child
   *
   * @param initialState
   *    state for child request.  Either WAIT or HOLD.
   *
   * @return request ID of new child request
   *
   * @throws RequestNotFoundException if parentRequestId is not found
   * @throws RuntimeServiceException for all other errors
   */
  @Override
  public long createTriggerChildRequest(
    RuntimeServiceHandle handle, long parentRequestId, State initialState
  )
    throws RequestNotFoundException,
           RuntimeServiceException
  {
    final String methodName = "createTriggerChildRequest";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("parentId=").append(Utils.reqIdStr(parentRequestId));
      sbtr.append(" initialState=").append(initialState);
      tracer().entering(TRC_CLASS_NAME, "createTriggerChildRequest",
                            sbtr.toString());
    }

    CreateChildHelper helper = new CreateChildHelper(rtHelper(), handle);
    long childId = helper.createTriggerChildRequest(parentRequestId, initialState);

    if (logEnterExit) {
      tracer().exiting(TRC_CLASS_NAME, "createTriggerChildRequest", 
                           Utils.reqIdStr(childId));
    }
    return childId;
  }

  /**
   * Create a child request for a job set step.
   *
   * @param handle
   *    specifies the caller
   *
   * @param parentRequestId
   *    request which will be parent of the child
   *
   * @param instanceParentId
   *    instance parent of new step
   *
   * @param definition
   *    step definition which defines the new step
   *
   * @param stepID
   *    ID of the step in the job set
   *
   * @param execType
   *    execution type
   *
   * @param state
   *    state for child request
   *
   * @param paramList
   *    parameters for the step request
   *
   * @param jobTypeMetaId
   *    job type of the step request
   *
   * @return request ID of new child request
   *
   * @throws RequestNotFoundException if parentRequestId is not found
   * @throws RuntimeServiceException for all other errors
   */
  @Override
  public long createStepRequest(
    RuntimeServiceHandle handle, long parentRequestId,
    long instanceParentId, MetadataObjectId definition,
    String stepID, String execType, State state, ParameterList paramList,
    MetadataObjectId jobTypeMetaId
  )
    throws RequestNotFoundException,
           RuntimeServiceException
  {
    final String methodName = "createStepRequest";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(300);
      sbtr.append("parentId=").append(Utils.reqIdStr(parentRequestId));
      sbtr.append(", instanceParent=").append(Utils.reqIdStr(instanceParentId));
      sbtr.append(", definition=").append(definition);
      sbtr.append(", stepID=").append(stepID);
      sbtr.append(", state=").append(state);
      sbtr.append(", jobtype=").append(jobTypeMetaId);
      tracer().entering(TRC_CLASS_NAME, "createStepRequest", sbtr.toString());

    }

    CreateChildHelper helper = new CreateChildHelper(rtHelper(), handle);
    long childId =
      helper.createStepRequest(parentRequestId, instanceParentId,
                               definition, stepID, execType, state, paramList, jobTypeMetaId);

    if (logEnterExit) {
      tracer().exiting(TRC_CLASS_NAME, "createStepRequest", 
                           Utils.reqIdStr(childId));
    }
    return childId;
  }

  /**
   * Generate a handle string for a request.
   *
   * @param handle
   *    identifies the caller
   *
   * @return new handle string
   */
  @Override
  public String generateRequestHandle(RuntimeServiceHandle handle)
    throws RuntimeServiceException
  {
    final String methodName = "assignRequestHandle";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME, "assignRequestHandle");
    }
    
    String reqHandle = null;
    // The handle string comes entirely from the runtime store. This method only adds tracing
    // around it.
    reqHandle = rtStore().generateRequestHandle(handle);
    
    if (tracer().isLoggable(Level.FINER))
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append(" reqHandle=").append(reqHandle);
      tracer().exiting(TRC_CLASS_NAME, "assignRequestHandle", sbtr);
    }
    
    return reqHandle;
  }

  /**
   * Set the requst state to invalid.
   *
   * Changes the state of the identified request to VALIDATION_FAILED. This
   * operation is valid when the current state is PENDING_VALIDATION.
   *
   * If the request is an unvalidated sub-request, the process phase is set to
   * PostExecuteStart and a post-execution event is published; otherwise the
   * request is marked complete.
   *
   * @param handle
   *    identifies the caller
   *
   * @param requestId
   *    the request to mark as invalid
   *
   * @param appName
   *    application of the request
   *
   * @param cause
   *    cause of the validation failure
   *
   * @param errorInfo
   *    error information for the validation failure
   *
   * @throws RequestNotFoundException
   *    if a request with the specified requestId is not found
   *
   * @throws oracle.as.scheduler.IllegalStateException
   *    if the current state of the request is not PENDING_VALIDATION
   *
   * @throws RuntimeServiceException for any other error
   */
  @Override
  public void setRequestStateInvalid(
    RuntimeServiceHandle handle, long requestId,
    String appName, Cause cause, ErrorWarningInfo errorInfo
  )
    throws RequestNotFoundException,
           RuntimeServiceException,
           oracle.as.scheduler.IllegalStateException
  {
    final String methodName = "setRequestStateInvalid";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME, "setRequestStateInvalid", 
                            Utils.reqIdStr(requestId), appName);
    }

    Request request = lockAndGetRequest(handle, requestId,
                                        RequestAux.RequestInfo.Minimal);

    RequestType reqType = request.getRequestType();
    State state = request.getState();
    // Only a request in PENDING_VALIDATION can be marked invalid. This check runs on the locked
    // read, so the state cannot change before the update.
    if (state != State.PENDING_VALIDATION)
    {
      String errMsg =
        essMessages().exmRtsSetToValidFailedErr(requestId, state);
      throw new oracle.as.scheduler.IllegalStateException(errMsg);
    }

    String thisIsolationGroup = getIsolationGroup();
    String thisProcessGroup = getProcessGroup();
    boolean doPostExecute = false;

    UpdateRequest updateInfo = new UpdateRequest();

    // The current state is passed as the expected prior state for the transition.
    updateInfo.setState(State.VALIDATION_FAILED, state);
    updateInfo.setCause(cause);
    updateInfo.setErrorWarningInfo(errorInfo);

    // An isolation group already on the request is kept. Only a missing one is filled with this
    // instance's.
    if (null == request.getIsolationGroup())
    {
      updateInfo.setIsolationGroup(thisIsolationGroup);
    }

    // An unvalidated sub-request is not completed here. It moves to PostExecuteStart so that
    // post-execution processing runs for it. Every other request type is marked complete directly.
    if (RequestType.UNVALIDATED_SUB_REQUEST == reqType)
    {
      updateInfo.setProcessPhase(ProcessPhase.PostExecuteStart);
      // The process group is filled only when the request has none, as with the isolation group
      // above.
      if (null == request.getProcessGroup())
      {
        updateInfo.setProcessGroup(thisProcessGroup);
      }
      doPostExecute = true;
    }
    else
    {
      updateInfo.markRequestComplete();
      doPostExecute = false;
    }

    // The request is updated before the event is published, so post-execution processing finds the
    // request already in PostExecuteStart.
    updateRequest(handle, requestId, updateInfo);

    if (doPostExecute)
    {
      Map<WorkUnit.WorkInfo, Object> workInfo = 
        new HashMap<WorkUnit.WorkInfo, Object>(4);

      workInfo.put(WorkUnit.WorkInfo.REQUEST_ID, requestId);
      workInfo.put(WorkUnit.WorkInfo.APPLICATION, appName);
      // The event carries this instance's isolation and process groups, which may differ from
      // groups already recorded on the request.
      workInfo.put(WorkUnit.WorkInfo.ISOLATION_GROUP, thisIsolationGroup);
      workInfo.put(WorkUnit.WorkInfo.PROCESS_GROUP, thisProcessGroup);

      // Fixed priority and execution attempt for the post-execution event
      workInfo.put(WorkUnit.WorkInfo.PRIORITY, 4);
      workInfo.put(WorkUnit.WorkInfo.EXECUTION_ATTEMPT, 1);

      PostExecutionEvent postExecutionEvent = new PostExecutionEvent(workInfo);
      publishPostExecutionEvent(handle, postExecutionEvent);
    }

    if (logEnterExit) {
      tracer().exiting(TRC_CLASS_NAME, "setRequestStateInvalid");
    }
  }
} /* class RuntimeImpl */
