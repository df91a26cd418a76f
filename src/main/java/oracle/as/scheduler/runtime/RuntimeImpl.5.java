package oracle.as.scheduler.runtime;

import java.util.List;
import java.util.logging.Level;
import oracle.as.scheduler.Cause;
import oracle.as.scheduler.NotAllowedException;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.core.CancelEvent;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.InternalUtils;
import oracle.as.scheduler.core.WorkUnit;
import oracle.as.scheduler.util.Utils;

/**
 * The RuntimeImpl extends the RuntimeCoreImpl and implements the RuntimeCore.
 *
 */
public class RuntimeImpl
 extends RuntimeCoreImpl
 implements RuntimeCore
{
    
      /** Trace class name */
  private static final String TRC_CLASS_NAME = RuntimeImpl.class.getName();

  /**
   * holds requests
   **/
  private void holdRequestInternal(RuntimeServiceHandle handle,
                                  Request request)
        throws RequestNotFoundException,
               oracle.as.scheduler.IllegalStateException,
               NotAllowedException,
               RuntimeServiceException
  {
    String methodName = "holdRequestInternal";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit) {
        StringBuilder sbtr = new StringBuilder(200);
        sbtr.append("request=").append(Utils.reqIdStr(request.getRequestId()));
        sbtr.append(", rtype=").append(request.getRequestType());
        sbtr.append(", state=").append(request.getState());
        sbtr.append(", parent=").append(Utils.reqIdStr(request.getParentId()));
        sbtr.append(", stepID=").append(request.getStepID());
        tracer().entering(TRC_CLASS_NAME, "holdRequestInternal", sbtr.toString());
    }
    
    long requestId = request.getRequestId();
    // Check if this is an unvalidated request
    errorOnUnvalidated(request);
    
    RequestType rtype = request.getRequestType();
    // Every exception below marks the handle rollback-only before it is rethrown, so earlier
    // updates in this call are rolled back with the failure. Request types matched by no branch
    // return without change or error.
    try {
        if (InternalUtils.isJobSet(rtype)) {
            JobSetRuntime jsRt = new JobSetRuntime(rtHelper());
            jsRt.holdRequest(handle, request);         
        }
        else if (rtype == RequestType.RECUR_PARENT) {
            // The absolute parent is locked first, when this request is not its own absolute
            // parent, and only then the request itself. Every branch here keeps that order.
            if (request.getAbsoluteParentId() != requestId) {
                lockAbsoluteParentRequest(handle, requestId);
            }
            // The state checks use this freshly locked copy rather than the request passed in,
            // whose state may be older.
            Request reqLock = lockAndGetRequest(handle, requestId);

            State state = reqLock.getState();
            // A recurring parent can be held only from WAIT. This is stricter than the
            // isRequestHoldable test used for its children and for the other request types.
            if (state != State.WAIT) {
                String exm = essMessages().exmRtsHoldRequestIncorrectState(
                                                    requestId, state);
                throw new oracle.as.scheduler.IllegalStateException(exm);
            }
            // The parent is held before its children are locked. If locking or holding a child
            // fails, the rollback-only mark covers the parent update as well.
            doHoldRequest(handle, reqLock);  // holds parent
            List<Long> children = getImmediateChildIds(handle, requestId, true);
            // Children that are not holdable are skipped without error, so holding the parent
            // succeeds even if no child changes.
            for (Long l : children) {
                long childId = l.longValue();
                Request childReq = lockAndGetRequest(handle, childId);
                
                if (tracer().isLoggable(Level.FINEST)) {
                  tracer().logp(Level.FINEST, TRC_CLASS_NAME, "holdRequestInternal",
                    "Check hold for child request {0}; rtype={1}, state={2}, processPhase={3}, parent={4}", 
                     Utils.reqIdStr(childId),
                     childReq.getRequestType(), childReq.getState(),
                     childReq.getProcessPhase(), 
                     Utils.reqIdStr(childReq.getParentId()));
                }
                
                // Only hold the child request if it is holdable.
                if (RtUtil.isRequestHoldable(childReq)) {
                  doHoldRequest(handle, childReq);
                }
            }
        }
        else if (rtype == RequestType.SINGLETON    ||
                 rtype == RequestType.SUB_REQUEST  ||
                 rtype == RequestType.RECUR_CHILD  ||
                 rtype == RequestType.TRIGGER_CHILD) {
            if (request.getAbsoluteParentId() != requestId) {
                lockAbsoluteParentRequest(handle, requestId);
            }
            Request reqLock = lockAndGetRequest(handle, requestId);

            State state = reqLock.getState();
            if (!RtUtil.isRequestHoldable(reqLock)) {
                String exm = essMessages().exmRtsHoldRequestIncorrectState(
                                                   requestId, state);
                throw new oracle.as.scheduler.IllegalStateException(exm);
            }
            doHoldRequest(handle, reqLock);
        }
   }
   catch (oracle.as.scheduler.IllegalStateException e) {setRollbackOnly(handle); throw e;}  
   catch (NotAllowedException e)  {setRollbackOnly(handle); throw e;}
   catch (RequestNotFoundException e) {setRollbackOnly(handle); throw e;}
   catch (RuntimeServiceException e)  {setRollbackOnly(handle); throw e;}
   catch (RuntimeException e)  {setRollbackOnly(handle); throw e;}
   catch (Error e)            {setRollbackOnly(handle); throw e;}
   
   // The exit is traced only on success; an exception leaves no exit record.
   if (logEnterExit) {
       tracer().exiting(TRC_CLASS_NAME, "holdRequestInternal", Utils.reqIdStr(requestId));
   }
  }
  
  
  /**
   * Callers pass a request already locked in this call.
   */
  private void doHoldRequest(RuntimeServiceHandle handle,
                             Request request)
       throws RequestNotFoundException, RuntimeServiceException
  {
    String methodName = "doHoldRequest";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit) {
        StringBuilder sbtr = new StringBuilder(200);
        sbtr.append("request=").append(Utils.reqIdStr(request.getRequestId()));
        sbtr.append(", reqType=").append(request.getRequestType());
        sbtr.append(", state=").append(request.getState());
        sbtr.append(", processPhase=").append(request.getProcessPhase());
        sbtr.append(", parent=").append(Utils.reqIdStr(request.getParentId()));
        sbtr.append(", absParent=").append(Utils.reqIdStr(request.getAbsoluteParentId()));
        sbtr.append(", instParent=").append(Utils.reqIdStr(request.getInstanceParentId()));
        tracer().entering(TRC_CLASS_NAME, "doHoldRequest", sbtr.toString());
    }
    
    long requestId = request.getRequestId();
    State state = request.getState(); 
    boolean isHoldable = false;

    // Holdability is re-checked here, so a request that is not holdable is left unchanged and the
    // caller gets no error. isHoldable records the outcome for the exit trace.
    if ( RtUtil.isRequestHoldable(request) ) {
        isHoldable = true;
        // If in READY, we will delete the work units as well
        if (State.READY == state) {
            // A request leaving READY has its work units removed, so none remains to be dispatched
            // while it is on hold.
            removeWorkUnits(handle, requestId);            
        }
        
        UpdateRequest updateInfo = new UpdateRequest();
        updateInfo.setState(State.HOLD, state);

        rtCore().updateRequest(handle, requestId, updateInfo);
        // Note: we are not adding request to any queue here; thus, no queue 
        // manager call
    }

    if (logEnterExit) {
        StringBuilder sbtr = new StringBuilder(100);
        sbtr.append("request=").append(Utils.reqIdStr(requestId));
        sbtr.append(", isHoldable=").append(isHoldable);
        tracer().exiting(TRC_CLASS_NAME, "doHoldRequest", sbtr.toString());
    }
  }
  
  
 /**
  * Release a request which was previously held.
  * @param handle - the runtime service handle.
  * @param request - the request.
  **/
  private void releaseRequestInternal(RuntimeServiceHandle handle,
                                      Request request)
        throws RequestNotFoundException,
               oracle.as.scheduler.IllegalStateException,
               NotAllowedException,
               RuntimeServiceException
  {
    String methodName = "releaseRequestInternal";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit) {
        StringBuilder sbtr = new StringBuilder(200);
        sbtr.append("request=").append(Utils.reqIdStr(request.getRequestId()));
        sbtr.append(", rtype=").append(request.getRequestType());
        sbtr.append(", state=").append(request.getState());
        sbtr.append(", parent=").append(Utils.reqIdStr(request.getParentId()));
        sbtr.append(", stepID=").append(request.getStepID());
        tracer().entering(TRC_CLASS_NAME, "releaseRequestInternal", sbtr.toString());
    }

    long requestId = request.getRequestId();
    // Request must be validated before we can release it.
    errorOnUnvalidated(request);

    RequestType rtype = request.getRequestType();
    
    try {
        // No lock is taken here before JobSetRuntime is called.
        if (InternalUtils.isJobSet(rtype)) {
            JobSetRuntime jsRt = new JobSetRuntime(rtHelper());
            jsRt.releaseRequest(handle, request);
        }
        else if (rtype == RequestType.RECUR_PARENT) {
            if (request.getAbsoluteParentId() != requestId) {
                lockAbsoluteParentRequest(handle, requestId);
            }
            Request reqLock = lockAndGetRequest(handle, requestId);

            State state = reqLock.getState();
            // A recurring parent may be released from HOLD or from SCHEDULE_ENDED. In
            // SCHEDULE_ENDED the parent itself is not changed, but its held children are still
            // released and the release event is still published.
            if (state != State.HOLD && state != State.SCHEDULE_ENDED) {
                String exm = essMessages().exmRtsReleaseRequestIncorrectState(
                                                    requestId, state);
                throw new oracle.as.scheduler.IllegalStateException(exm);
            }

            if (state == State.HOLD) {
                doReleaseRequest(handle, reqLock);  // release parent
            }

            List<Long> children = getImmediateChildIds(handle, requestId, true);
            for (Long l : children) {
                long childId = l.longValue();
                Request childReq = lockAndGetRequest(handle, childId);

                State childState = childReq.getState();
                // Children in any state other than HOLD are left alone, though each one is still
                // locked.
                if (State.HOLD == childState) {
                    doReleaseRequest(handle, childReq); // releases child
                }
            }

            // Published for both accepted parent states, even when no child was in HOLD.
            publishInternalEvent(handle, "RECUR_PARENT_HOLD_RELEASED",
                                 reqLock);
        }
        else if (rtype == RequestType.SINGLETON    ||
                 rtype == RequestType.SUB_REQUEST  ||
                 rtype == RequestType.RECUR_CHILD  ||
                 rtype == RequestType.TRIGGER_CHILD) {
            if (request.getAbsoluteParentId() != requestId) {
                lockAbsoluteParentRequest(handle, requestId);
            }
            Request reqLock = lockAndGetRequest(handle, requestId);

            State state = reqLock.getState();
            if (state != State.HOLD) {
                String exm = essMessages().exmRtsReleaseRequestIncorrectState(
                                                    requestId, state);
                throw new oracle.as.scheduler.IllegalStateException(exm);
            }

            doReleaseRequest(handle, reqLock);
        }
    }
    catch (oracle.as.scheduler.IllegalStateException e) {setRollbackOnly(handle); throw e;}
    catch (NotAllowedException e)  {setRollbackOnly(handle); throw e;}
    catch (RequestNotFoundException e) {setRollbackOnly(handle); throw e;}
    catch (RuntimeServiceException e)  {setRollbackOnly(handle); throw e;}
    catch (RuntimeException e)  {setRollbackOnly(handle); throw e;}
    catch (Error e)            {setRollbackOnly(handle); throw e;}
    
    if (logEnterExit) {
        tracer().exiting(TRC_CLASS_NAME, "releaseRequestInternal", Utils.reqIdStr(requestId));
    }
  }
  

  /**
   * Callers pass the locked copy, and the state tested is the one read when it was locked.
   */
  private void doReleaseRequest(RuntimeServiceHandle handle,
                                Request request)
        throws RequestNotFoundException, RuntimeServiceException
  {
    String methodName = "doReleaseRequest";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit) {
        StringBuilder sbtr = new StringBuilder(200);
        sbtr.append("request=").append(Utils.reqIdStr(request.getRequestId()));
        sbtr.append(", reqType=").append(request.getRequestType());
        sbtr.append(", state=").append(request.getState());
        sbtr.append(", processPhase=").append(request.getProcessPhase());
        sbtr.append(", parent=").append(Utils.reqIdStr(request.getParentId()));
        sbtr.append(", absParent=").append(Utils.reqIdStr(request.getAbsoluteParentId()));
        sbtr.append(", instParent=").append(Utils.reqIdStr(request.getInstanceParentId()));
        tracer().entering(TRC_CLASS_NAME, "doReleaseRequest", sbtr.toString());
    }
    
    long requestId = request.getRequestId();
    State state = request.getState();
    RequestType reqType = request.getRequestType();
    boolean existsWQ = false;
    
    // If this is a recurring parent request, we just put it back to WAIT.
    if (RequestType.RECUR_PARENT == reqType &&
        State.HOLD == state) {
        
        UpdateRequest updateInfo = new UpdateRequest();
        updateInfo.setState(State.WAIT, state);
        updateRequest(handle, requestId, updateInfo);
    }
    // If in HOLD state, try to release
    else if (State.HOLD == state) {
        // returns false if not in WQ
        existsWQ = getWaitQueueManager().releaseRequest(handle, requestId);
        if (existsWQ) {
          // Keep in WAIT state
          UpdateRequest updateInfo = new UpdateRequest();
          updateInfo.setState(State.WAIT, state);
          updateRequest(handle, requestId, updateInfo);
        }
        // Since releaseRequest returned false, we are not in the WQ.
        else {
          UpdateRequest updateInfo = new UpdateRequest();
          updateInfo.setState(State.READY, state);
          updateRequest(handle, requestId, updateInfo);
          publishExecutionEvent(handle, request, null);
        }
    }
    // A request not in HOLD falls through both branches unchanged, and existsWQ stays false in the
    // exit trace.
    if (logEnterExit) {
        StringBuilder sbtr = new StringBuilder(100);
        sbtr.append("request=").append(Utils.reqIdStr(requestId));
        sbtr.append(", existsWQ=").append(existsWQ);
        tracer().exiting(TRC_CLASS_NAME, "doReleaseRequest", sbtr.toString());
    }
  }
  
 /**
  * Cancel a request in a variety of states.
  * @param handle - the runtime service handle.
  * @param request - the request instance which may or may not be locked..
  *                  if not locked, an exclusive lock is placed.
  * @param cancelCause - the cause for cancellation.
  **/
  private void cancelRequestInternal(RuntimeServiceHandle handle,
                                     Request request,
                                     Cause cancelCause)
        throws oracle.as.scheduler.IllegalStateException, RequestNotFoundException,
               RuntimeServiceException
  {
    String methodName = "cancelRequestInternal";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit) {
        StringBuilder sbtr = new StringBuilder(200);
        sbtr.append("request=").append(Utils.reqIdStr(request.getRequestId()));
        sbtr.append(", cancelCause=").append(cancelCause);
        sbtr.append(", rtype=").append(request.getRequestType());
        sbtr.append(", state=").append(request.getState());
        sbtr.append(", processPhase=").append(request.getProcessPhase());
        sbtr.append(", parent=").append(Utils.reqIdStr(request.getParentId()));
        sbtr.append(", stepID=").append(request.getStepID());
        sbtr.append(", execType=").append(request.getExecType());
        
        tracer().entering(TRC_CLASS_NAME, "cancelRequestInternal", sbtr.toString());
    }
    
    long requestId = request.getRequestId();
    RequestType rtype = request.getRequestType();

    if (request.getAbsoluteParentId() != requestId) {
        // Cannot lock child without locking parent.
        lockAbsoluteParentRequest(handle, requestId);
    }

    // For unvalidated requests we only need to obtain minimal info.
    if ((rtype == RequestType.UNVALIDATED_REQUEST     ||
         rtype == RequestType.UNVALIDATED_SUB_REQUEST) &&
         request.getState() == State.PENDING_VALIDATION) {
        
        // This reload runs before the try, as does the parent lock above, so a failure in either
        // is thrown without marking the handle rollback-only. Only unvalidated requests still in
        // PENDING_VALIDATION are reloaded here, with minimal info; the non-job-set branches below
        // lock and reload again.
        request = lockAndGetRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
    }
    
    try {
        // The type is read again from the possibly reloaded request, so the branch taken matches
        // what was locked rather than what the caller passed in.
        rtype = request.getRequestType(); 
        if (InternalUtils.isJobSet(rtype)) {
            JobSetRuntime jsRt = new JobSetRuntime(rtHelper());
            jsRt.cancelRequest(handle, request, cancelCause);      
        }
        else if (rtype == RequestType.RECUR_PARENT) {
            request = lockAndGetRequest(handle, requestId);
            State state = request.getState();
            
            // Allow cancel in any state except terminal, SCHEDULE_ENDED,
            // CANCELLING and ERROR_MANUAL_RECOVERY.
            if (state.isTerminal()               || 
                state == State.SCHEDULE_ENDED    || 
                state == State.CANCELLING        ||
                state == State.ERROR_MANUAL_RECOVERY) {
                
                String exm = essMessages().exmRtsCancelRequestIncorrectState(
                                                       requestId, state);
                // SCHEDULE_ENDED is rejected here only for recurring parents.
                throw new oracle.as.scheduler.IllegalStateException(exm);
            }

            // Cancel all non-terminal children
            cancelChildren(handle, requestId, cancelCause); 
            // cancel the parent
            cancelRecurParent(handle, request, cancelCause);
            // This runs after the children are cancelled and the parent is marked cancelling. A
            // failure here still marks the handle rollback-only.
            getWaitQueueManager().removeDeferredRecurRequest(handle, requestId);
        }
        else {
            // Caller may have already locked the request.
            request = lockAndGetRequest(handle, requestId);
            State state = request.getState();
            
            if (tracer().isLoggable(Level.FINEST)) {
              tracer().logp(Level.FINEST, TRC_CLASS_NAME, "cancelRequestInternal",
                "Cancelling request {0}: reqType={1}, state={2}, processPhase={3}", 
                 Utils.reqIdStr(request.getRequestId()), request.getRequestType(), 
                 request.getState(), request.getProcessPhase());
            }
                   
            // Allow cancel in any state except terminal, CANCELLING and
            // ERROR_MANUAL_RECOVERY.
            if (state.isTerminal()        ||
                state == State.CANCELLING ||
                state == State.ERROR_MANUAL_RECOVERY) {
                
                String exm = essMessages().exmRtsCancelRequestIncorrectState(
                                                        requestId, state);
                throw new oracle.as.scheduler.IllegalStateException(exm);
            }

            // A state that passes the check above but matches no branch in doCancelRequest leaves
            // the request unchanged and raises no error.
            doCancelRequest(handle, request, cancelCause);
        }
    }
    
    catch (oracle.as.scheduler.IllegalStateException e) {setRollbackOnly(handle); throw e;}
    catch (RequestNotFoundException e) {setRollbackOnly(handle); throw e;}
    catch (RuntimeServiceException e)  {setRollbackOnly(handle); throw e;}
    catch (RuntimeException e)  {setRollbackOnly(handle); throw e;}
    catch (Error e)            {setRollbackOnly(handle); throw e;}
    
    if (logEnterExit) {
        tracer().exiting(TRC_CLASS_NAME, "cancelRequestInternal", Utils.reqIdStr(requestId));
    }
  }
  
  /**
   * Cancels every non-terminal request whose parent id matches, locking one child at a time. The
   * caller has already locked the recurring parent.
   */
  private void cancelChildren(RuntimeServiceHandle handle, 
                              long requestId, 
                              Cause cancelCause)
          throws RequestNotFoundException, RuntimeServiceException
  {
    String methodName = "cancelChildren";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit) {
        StringBuilder sbtr = new StringBuilder(200);
        sbtr.append("requestId=").append(Utils.reqIdStr(requestId));
        sbtr.append(", cancelCause=").append(cancelCause);
        tracer().entering(TRC_CLASS_NAME, "cancelChildren", sbtr.toString());
    }    
    SimpleRequestFilter filter = new SimpleRequestFilter();
    filter.filterOnParentId(requestId, true);
    // Exclude child requests in terminal states
    filter.filterOnState(InternalUtils.getTerminalStates(), false);
    
    // A null result is treated like an empty list. Children in terminal states are excluded by the
    // filter, so only non-terminal ones are locked.
    List<Long> children = getRequestIdsUsingFilter(handle, filter);
    if (null != children) {
        for (Long l : children) {
            long childId = l.longValue();
            Request childReq = lockAndGetRequest(handle, childId);
            // Children go straight to doCancelRequest without the state check in
            // cancelRequestInternal. A child in ERROR_MANUAL_RECOVERY only gets the
            // cancel-initiated flag, and a child in a state that doCancelRequest does not match,
            // such as CANCELLING, is left as it is.
            doCancelRequest(handle, childReq, cancelCause);
        }
    }
    if (logEnterExit) {
        tracer().exiting(TRC_CLASS_NAME, "cancelChildren", Utils.reqIdStr(requestId));
    }    
  }
  
  /**
   * Dispatches by state without validating it. cancelRequestInternal checks the state first, but
   * cancelChildren does not.
   */
  private void doCancelRequest(RuntimeServiceHandle handle,
                               Request request,
                               Cause cancelCause)
      throws RequestNotFoundException, RuntimeServiceException
  {
    String methodName = "doCancelRequest";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit) {
        StringBuilder sbtr = new StringBuilder(200);
        sbtr.append("request=").append(Utils.reqIdStr(request.getRequestId()));
        sbtr.append(", cancelCause=").append(cancelCause);
        sbtr.append(", reqType=").append(request.getRequestType());
        sbtr.append(", state=").append(request.getState());
        sbtr.append(", processPhase=").append(request.getProcessPhase());
        sbtr.append(", parent=").append(Utils.reqIdStr(request.getParentId()));
        sbtr.append(", absParent=").append(Utils.reqIdStr(request.getAbsoluteParentId()));
        sbtr.append(", instParent=").append(Utils.reqIdStr(request.getInstanceParentId()));
        sbtr.append(", processGroup=").append(request.getProcessGroup());
        tracer().entering(TRC_CLASS_NAME, "doCancelRequest", sbtr.toString());
    }  
    
    long requestId = request.getRequestId();
    State state = request.getState();
     
    // COMPLETED is cancelled through the same path as RUNNING.
    if (state == State.RUNNING || state == State.COMPLETED) {
        cancelRunningRequest(handle, request, cancelCause);
    }
    else if (state == State.PAUSED) {
        cancelPausedRequest(handle, request, cancelCause);
    }
    else if (state == State.WAIT    ||
             state == State.READY   ||
             state == State.BLOCKED ||
             state == State.HOLD    ||
             state == State.PENDING_VALIDATION ||
             state == State.ERROR_AUTO_RETRY) {
        cancelIdleRequest(handle, request, cancelCause);
    }
    // In ERROR_MANUAL_RECOVERY the state is left unchanged; only the
    // cancel-initiated flag is set.
    else if (state == State.ERROR_MANUAL_RECOVERY) {
        UpdateRequest updateInfo = new UpdateRequest();
        updateInfo.setRequestFlag(RequestFlag.CancelInitiated);
        rtCore().updateRequest(handle, requestId, updateInfo);
    }
        
    // if there are sub requests active, we need to cancel them.
    if (request.getActiveSubReqCnt() > 0 &&
        (state == State.PAUSED || state == State.RUNNING ||
         state == State.ERROR_MANUAL_RECOVERY)) {
        
        // The test above uses the state read before the cancel call and the active sub-request
        // count of the request passed in. A COMPLETED request never reaches this step.
        cancelSubRequests(handle, requestId, cancelCause);
    }
    
    if (logEnterExit) {
        tracer().exiting(TRC_CLASS_NAME, "doCancelRequest", Utils.reqIdStr(requestId));
    }
  }
  
 /**
  * Publishes a cancel event for the request
  **/
  @Override
  public void cancelRequestExecutable(RuntimeServiceHandle handle, Request request)
                                      throws RuntimeServiceException
  {
    String methodName = "cancelRequestExecutable";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    long requestId = request.getRequestId();
    if (logEnterExit) {
        StringBuilder sbtr = new StringBuilder(200);
        sbtr.append("request=").append(Utils.reqIdStr(requestId));
        sbtr.append(", type=").append(request.getExecType());
        sbtr.append(", processPhase=").append(request.getProcessPhase());
        tracer().entering(TRC_CLASS_NAME, "cancelRequestExecutable", sbtr.toString());
    }    
    CancelEvent cancelEvent = new CancelEvent(request);

    // Target the event to the request's processor, except in the
    // ExecuteAsyncWait phase.
    if (request.getProcessPhase() != ProcessPhase.ExecuteAsyncWait) {
      cancelEvent.set(WorkUnit.WorkInfo.TARGET_INSTANCE, request.getProcessor());
    }
    try {
        // An EssCoreException is wrapped in a RuntimeServiceException. This method does not mark
        // the handle rollback-only itself.
        getWorkUnitManager().publishCancelEvent(handle, cancelEvent);
    } catch (EssCoreException e) {
        throw new RuntimeServiceException(e);
    }
    if (logEnterExit) {
        tracer().exiting(TRC_CLASS_NAME, "cancelRequestExecutable");
    }    
  }
     
  // Marks a recurring parent request as cancelling and publishes
  // the parent cancellation event.
  @Override
  public void cancelRecurParent(RuntimeServiceHandle handle,
                                   Request recurParRequest,
                                   Cause cancelCause)
      throws RequestNotFoundException, RuntimeServiceException
  {
    // No state check is made here. The cancelling info is built from the parent's current state
    // and stored before the cancellation event is published.
    UpdateRequest updateInfo = new UpdateRequest();
    RtUtil.setCancellingInfo(updateInfo, recurParRequest.getState(), cancelCause);
  
    updateRequest(handle, recurParRequest.getRequestId(), updateInfo);

    publishInternalEvent(handle, "PARENT_REQUEST_CANCELLATION",
                         recurParRequest);
  }  
}
