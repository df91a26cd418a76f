package oracle.as.scheduler.runtime;
import java.util.EnumSet;
import java.util.logging.Level;
import oracle.as.scheduler.ApplicationEvent;
import oracle.as.scheduler.Cause;
import oracle.as.scheduler.MetadataNotFoundException;
import oracle.as.scheduler.NotAllowedException;
import oracle.as.scheduler.ParameterInfo;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.State;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.InternalUtils;
import oracle.as.scheduler.util.Utils;

/**
 * Public runtime operations. Each one checks the handle, loads the request, rejects deleted
 * requests and then delegates to RuntimeCoreImpl helpers or JobSetRuntime.
 */
public class RuntimeImpl
extends RuntimeCoreImpl
implements RuntimeCore
{
    /** Full name for use in tracing calls. */
    private static final String TRC_CLASS_NAME = RuntimeImpl.class.getName();

    @Override
    public void lockRequest(RuntimeServiceHandle handle,
                            long requestId)
    throws RequestNotFoundException,
    RuntimeServiceException
    {
        String methodName = "lockRequest";
        // The FINER check is read once so entering and exiting are traced as a pair. Exiting is
        // not traced when an exception is thrown.
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));


        // Ensure that the handle is valid and the database connection
        // is valid.
        checkHandle(handle, true);

        // Lock the Request
        lockAndGetRequestState(handle, requestId);

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }

    @Override
    public Object getRequestParameter(RuntimeServiceHandle handle,
                                      long requestId,
                                      String name)
    throws RequestNotFoundException,
    ValidationException,
    RuntimeServiceException
    {
        String methodName = "getRequestParameter";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId), name);

        // A null name, a scoped name and an absent parameter all raise the same "does not exist"
        // message, so a caller cannot tell them apart.
        if (name == null)
        {
            String exm = essMessages().exmRtsParamDoesNotExistErr(requestId, name);
            throw new ValidationException(exm);
        }

        // disallow use of scoped parameter names
        ParameterDetail detail = new ParameterDetail(name);
        // Scoped names are reported here as not existing, whereas setRequestParameter reports them
        // as an unsupported operation.
        if (detail.isScoped())
        {
            String exm = essMessages().exmRtsParamDoesNotExistErr(requestId, name);
            throw new ValidationException(exm);
        }

        Utils.validateParameterName(name);

        // This is a read-only handle check, made after the name checks, so a bad name fails before
        // the handle is examined.
        checkHandle(handle, false);

        Request request = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
        errorOnDeleted(request);

        // allow application parameter to be read from unvalidated request
        if (!"SYS_application".equals(name))
            errorOnUnvalidated(request);

        Object value = null;
        ParameterInfo paramInfo = getRequestParameterInfo(handle, requestId, name, false);
        // A missing parameter is an error rather than a null result. A null return therefore means
        // the parameter exists with a null value, which setRequestParameter allows.
        if (null == paramInfo)
        {
            String exm = essMessages().exmRtsParamDoesNotExistErr(requestId, name);
            throw new ValidationException(exm);
        }
        // This may be null when the parameter exists with a null value.
        value = paramInfo.getValue();

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName);

        return value;
    }

    @Override
    public void updateRequestParameter(RuntimeServiceHandle handle,
                                       long requestId,
                                       String name,
                                       Object value)
    throws RequestNotFoundException,
    ValidationException,
    RuntimeServiceException
    {
        String methodName = "updateRequestParameter";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId), name);

        // Ensure that the handle is valid and the database connection
        // is valid.
        // R/W operation.
        checkHandle(handle, true);

        // disallow use of scoped parameter names
        ParameterDetail detail = new ParameterDetail(name);
        if (detail.isScoped())
        {
            String exm = essMessages().exmRtsParamDoesNotExistErr(requestId, name);
            throw new ValidationException(exm);
        }

        Utils.validateParameterName(name);

        // Ensure that the Request exists:
        Request request = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
        errorOnDeleted(request);
        // if it's unvalidated, parameters cannot be modified
        errorOnUnvalidated(request);

        // Lock the Request
        lockRequest(handle, requestId);

        // Unlike the public setRequestParameter, allowAdd is false here, so this call is not
        // permitted to add a parameter name.
        boolean checkReadOnly = true;
        boolean allowAdd = false;
        setRequestParameter(handle, requestId, name, value, checkReadOnly, allowAdd);

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName);
    }



    @Override
    public void setRequestParameter(RuntimeServiceHandle handle,
                                    long requestId,
                                    String name,
                                    Object value)
        throws RequestNotFoundException,
               ValidationException,
               RuntimeServiceException
    {
        String methodName = "setRequestParameter";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId), name);

        // Ensure that the handle is valid and the database connection
        // is valid.
        // R/W operation.
        checkHandle(handle, true);

        ParameterDetail detail = new ParameterDetail(name);
        if (detail.isScoped())
        {
            String msg = essMessages().exmUnSupportedOpForScopedParam(name);
            throw new ValidationException(msg);
        }

        Utils.validateParameterName(name);

        // Ensure that the request exists:
        Request request = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
        errorOnDeleted(request);
        // if it's unvalidated, parameters cannot be modified
        errorOnUnvalidated(request);

        // The data type is checked before the lock is taken, so a rejected value never locks the
        // request.
        if (null != value)
        {
            // null values are allowed; others must have a known data type
            ParameterInfo.DataType dataType = ParameterInfo.DataType.getDataType(value);
            if (null == dataType)
            {
                String exm = essMessages().exmRtsParamInvalidDatatypeErr(name,
                                                                         value.getClass().getName());
                throw new ValidationException(exm);
            }
        }

        // Lock the Request
        lockRequest(handle, requestId);

        boolean checkReadOnly = true;
        boolean allowAdd = true;
        // This call is allowed to add the parameter if it is not already present.
        setRequestParameter(handle, requestId, name, value, checkReadOnly, allowAdd);

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName);
    }

    @Override
    public void holdRequest(RuntimeServiceHandle handle,
                            long requestId)
        throws RequestNotFoundException,
               oracle.as.scheduler.IllegalStateException,
               NotAllowedException,
               RuntimeServiceException
    {
        String methodName = "holdRequest";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));

        // There is no errorOnUnvalidated check here, so an unvalidated request may be held. The
        // same holds for release, cancel and delete.
        checkHandle(handle, true);

        Request req = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
        errorOnDeleted(req);


        holdRequestInternal(handle, req);

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }

    @Override
    public void releaseRequest(RuntimeServiceHandle handle,
                               long requestId)
        throws RequestNotFoundException,
               oracle.as.scheduler.IllegalStateException,
               NotAllowedException,
               RuntimeServiceException
    {
        String methodName = "releaseRequest";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));

        checkHandle(handle, true);

        Request request = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
        errorOnDeleted(request);

        releaseRequestInternal(handle, request);

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }

    @Override
    public void cancelRequest(RuntimeServiceHandle handle,
                              long requestId)
        throws oracle.as.scheduler.IllegalStateException,
               RequestNotFoundException,
               RuntimeServiceException
    {
        // Without an explicit cause, a cancel is recorded as OPERATOR_CANCEL.
        cancelRequest(handle, requestId, Cause.OPERATOR_CANCEL);
    }

    @Override
    public void cancelRequest(RuntimeServiceHandle handle,
                              long requestId,
                              Cause cause)
        throws oracle.as.scheduler.IllegalStateException,
               RequestNotFoundException,
               RuntimeServiceException
    {
        String methodName = "cancelRequest";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId), cause);

        checkHandle(handle, true);

        Request req = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
        errorOnDeleted(req);

        cancelRequestInternal(handle, req, cause);

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }


    @Override
    public void deleteRequest(RuntimeServiceHandle handle,
                              long requestId)
        throws RequestNotFoundException,
               oracle.as.scheduler.IllegalStateException,
               NotAllowedException,
               RuntimeServiceException
    {
        String methodName = "deleteRequest";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));

        checkHandle(handle, true);

        Request req = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
        errorOnDeleted(req);

        // The overload repeats errorOnDeleted and dispatches on the request type.
        deleteRequest(handle, req);

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }


    @Override
    public void purgeRequest(RuntimeServiceHandle handle,
                             long requestId)
        throws RequestNotFoundException,
               oracle.as.scheduler.IllegalStateException,
               NotAllowedException,
               RuntimeServiceException
    {
        String methodName = "purgeRequest";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));

        checkHandle(handle, true);

        // Only a request that is already deleted may be purged
        EnumSet<RequestAux.InfoAction> infoActions =
                            EnumSet.of(RequestAux.InfoAction.ForRequest,
                                       RequestAux.InfoAction.IncludeDeleted);
        // IncludeDeleted lets the lookup return a request already marked deleted. errorOnDeleted
        // is not used here because being deleted is required.
        Request req = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal, infoActions);
        if (!req.isDeleted())
        {
            if (tracer().isLoggable(Level.FINE))
                tracer().logp(Level.FINE, TRC_CLASS_NAME, "errorOnDeleted",
                              "Failing due to deleted request {0}; isDeleted={1}, state={2}, phase={3}",
                              Utils.reqIdStr(requestId),
                              Boolean.valueOf(req.isDeleted()),
                              req.getState(),
                              req.getProcessPhase());

            // This message is built inline rather than taken from essMessages.
            String exm = "Request "+Utils.reqIdStr(requestId)+
                         " must be deleted before it can be physically purged.";
            throw new NotAllowedException(exm);
        }

        purgeRequest(handle, req);

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }

    /**
      * Deletes the request tree rooted at the provided request. Job sets
      * are handed to the job set runtime; sub-requests cannot be deleted
      * directly.
      *
      * @param handle RTS handle
      * @param request root request
      * @throws RequestNotFoundException if the request does not exist
      * @throws NotAllowedException if the request is a sub-request
      * @throws RuntimeServiceException general database failures
      */
    public void deleteRequest(RuntimeServiceHandle handle,
                               Request request)
        throws RequestNotFoundException,
               oracle.as.scheduler.IllegalStateException,
               NotAllowedException,
               RuntimeServiceException
    {
        String methodName = "deleteRequest";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            // The trace text is built only when FINER is enabled, keeping the getter calls off the
            // normal path.
            StringBuilder sbtr = new StringBuilder(200);
            sbtr.append(" request=").append(Utils.reqIdStr(request.getRequestId()));
            sbtr.append(" rtype=").append(request.getRequestType());
            sbtr.append(" execType=").append(request.getExecType());
            sbtr.append(" state=").append(request.getState());
            sbtr.append(" procPhase=").append(request.getProcessPhase());
            sbtr.append(" deleted=").append(request.isDeleted());
            sbtr.append(" parent=").append(Utils.reqIdStr(request.getParentId()));
            sbtr.append(" absParent=").append(Utils.reqIdStr(request.getAbsoluteParentId()));
            sbtr.append(" instParent=").append(Utils.reqIdStr(request.getInstanceParentId()));
            tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
        }

        long requestId = request.getRequestId();
        RequestType rtype = request.getRequestType();

        // If it's already deleted, fail
        errorOnDeleted(request);

        // Job sets are handed off before any type check. A new JobSetRuntime is created for each
        // call.
        if (InternalUtils.isJobSet(rtype))
        {
            JobSetRuntime jsRt = new JobSetRuntime(rtHelper());
            jsRt.deleteRequest(handle, request);
        }
        else
        if ((rtype == RequestType.SUB_REQUEST) ||
            (rtype == RequestType.UNVALIDATED_SUB_REQUEST))
        {
            // Sub-requests should be operated on in the context of their
            // parents
            String exm = essMessages().exmRtsDeleteRequestNotSupported(requestId);
            throw new NotAllowedException(exm);
        }
        else
        if ((rtype == RequestType.SINGLETON) ||
            (rtype == RequestType.UNVALIDATED_REQUEST) ||
            (rtype == RequestType.RECUR_CHILD) ||
            (rtype == RequestType.TRIGGER_CHILD) ||
            (rtype == RequestType.RECUR_PARENT))
        {
            // This is a tree delete; lock the absolute parent and then
            // update the tree under the parent
            if (request.getAbsoluteParentId() != requestId)
            {
                // The request we have is not the parent, lock that first
                lockAbsoluteParentRequest(handle, requestId);
            }

            boolean includeRequest = true;

            // The given request is part of the deletion, not only the requests under it.
            deleteRequestTree(handle, requestId, includeRequest);
        }


        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(100);
            sbtr.append(" request=").append(Utils.reqIdStr(request.getRequestId()));
            tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
        }
    }

    public void purgeRequest(RuntimeServiceHandle handle,
                               Request request)
        throws RequestNotFoundException,
               oracle.as.scheduler.IllegalStateException,
               NotAllowedException,
               RuntimeServiceException
    {
        String methodName = "purgeRequest";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(200);
            sbtr.append(" request=").append(Utils.reqIdStr(request.getRequestId()));
            sbtr.append(" rtype=").append(request.getRequestType());
            sbtr.append(" execType=").append(request.getExecType());
            sbtr.append(" state=").append(request.getState());
            sbtr.append(" procPhase=").append(request.getProcessPhase());
            sbtr.append(" parent=").append(Utils.reqIdStr(request.getParentId()));
            sbtr.append(" absParent=").append(Utils.reqIdStr(request.getAbsoluteParentId()));
            sbtr.append(" instParent=").append(Utils.reqIdStr(request.getInstanceParentId()));
            tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
        }

        long requestId = request.getRequestId();
        RequestType rtype = request.getRequestType();
        // IncludeDeleted is needed here because a purged tree is already deleted, so its absolute
        // parent row is normally marked deleted too.
        EnumSet<RequestAux.InfoAction> actionsLockAbsParent = 
                EnumSet.of(RequestAux.InfoAction.ForAbsoluteParentOf,
                           RequestAux.InfoAction.LockRequest,
                           RequestAux.InfoAction.IncludeDeleted);

        // Unlike deleteRequest, there is no errorOnDeleted call, because only deleted requests
        // reach a purge.
        if (InternalUtils.isJobSet(rtype))
        {
            JobSetRuntime jsRt = new JobSetRuntime(rtHelper());
            jsRt.purgeRequest(handle, request);
        }
        else
        if ((rtype == RequestType.SUB_REQUEST) ||
            (rtype == RequestType.UNVALIDATED_SUB_REQUEST))
        {
            // Sub-requests should be operated on in the context of their
            // parents
            String exm = essMessages().exmRtsPurgeRequestNotSupported(requestId);
            throw new NotAllowedException(exm);
        }
        else
        if ((rtype == RequestType.SINGLETON) ||
            (rtype == RequestType.UNVALIDATED_REQUEST) ||
            (rtype == RequestType.RECUR_CHILD) ||
            (rtype == RequestType.TRIGGER_CHILD) ||
            (rtype == RequestType.RECUR_PARENT))
        {
            // This is a tree purge; lock the absolute parent and then
            // purge the tree under the parent
            if (request.getAbsoluteParentId() != requestId)
            {
                // The request we have is not the parent, lock that first
                lockAndGetRequest(handle, requestId, 
                                  RequestAux.RequestInfo.Minimal,
                                  actionsLockAbsParent,
                                  120);
            }

            boolean includeRequest = true;

            purgeRequestTree(handle, requestId, includeRequest);
        }

        // When the request being purged is its own absolute parent, also
        // remove its runtime metadata
        if (requestId == request.getAbsoluteParentId())
        {
            rtStore().removeRuntimeMetadata(handle, requestId);
        }

        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(100);
            sbtr.append(" request=").append(Utils.reqIdStr(request.getRequestId()));
            tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
        }
    }

    /**
      * Not supported; the event is only traced and otherwise ignored.
      *
      * @param handle RTS handle for operation
      * @param targetApplication intended target application instance
      * @param event event to send
      * @throws ValidationException event is invalid
      * @throws RuntimeServiceException general database failures
      */
    @Override
    public void publishEvent(RuntimeServiceHandle handle,
                             String targetApplication,
                             ApplicationEvent event)
        throws ValidationException,
               RuntimeServiceException
    {
        // No validation happens and nothing is stored or sent. A null event is accepted, and only
        // the target application is traced.
        String methodName = "publishEvent";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(200);
            if (null != event)
            {
                sbtr.append("eventName=").append(event.getName());
                sbtr.append(". This operation is not supported. Ignoring.");
            }
            sbtr.append(" app=").append(targetApplication);
            tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
        }

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName);
    }

    @Override
    public void changeRequestPriority(RuntimeServiceHandle handle,
                                      long requestId,
                                      int priority)
        throws RequestNotFoundException,
               ValidationException,
               RuntimeServiceException
    {
        String methodName = "changeRequestPriority";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(100);
            sbtr.append("request=").append(Utils.reqIdStr(requestId));
            sbtr.append(" priority=").append(priority);
            tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
        }

        // The priority range is checked before any handle or database check.
        RtUtil.checkPriorityValue(priority, essMessages());

        checkHandle(handle, true);

        // Ensure that the Request exists:
        Request request = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
        errorOnDeleted(request);
        // don't allow operations on unvalidated requests
        errorOnUnvalidated(request);

        RequestType rtype = request.getRequestType();
        if (InternalUtils.isJobSet(rtype))
        {
            JobSetRuntime jsRt = new JobSetRuntime(rtHelper());
            jsRt.changeRequestPriority(handle, request, priority);
        }
        else
        if (rtype == RequestType.RECUR_PARENT)
        {
            // The priority is only persisted at the root level; no queue
            // entries are changed here

            // See if we need to lock the absolute parent; we may need the database row
            if (request.getAbsoluteParentId() != requestId)
            {
                // The request we have is not the parent, lock that first
                lockAbsoluteParentRequest(handle, requestId);
            }

            // Now update the request itself -- for a recur parent, priority can only be changed if
            // at HOLD or WAIT
            request = lockAndGetRequest(handle, requestId);

            State state = request.getState();
            // A recurring parent at READY is rejected, because this branch changes no queue entry.
            if ((state != State.WAIT) && (state != State.HOLD))
            {
                String exm = essMessages().exmRtsChangePriorityIncorrectState(requestId,
                                                                              state);
                throw new ValidationException(exm);
            }

            // The priority parameter is written without the read-only check
            boolean checkReadOnly = false;

            // Update the priority parameter; this is at the root level
            boolean allowAdd = true;
            setRequestParameter(handle, requestId,
                                "SYS_priority",
                                Integer.valueOf(priority),
                                checkReadOnly, allowAdd);
        }
        else
        {

            // See if we need to lock the absolute parent; we may need the database row
            if (request.getAbsoluteParentId() != requestId)
            {
                // The request we have is not the parent, lock that first
                lockAbsoluteParentRequest(handle, requestId);
            }

            // Now update the request itself; allowed at WAIT, READY or HOLD
            request = lockAndGetRequest(handle, requestId);

            State state = request.getState();
            if ((state != State.WAIT) && (state != State.READY) && (state != State.HOLD))
            {
                String exm = essMessages().exmRtsChangePriorityIncorrectState(requestId,
                                                                              state);
                throw new ValidationException(exm);
            }

            // The priority parameter is written without the read-only check
            boolean checkReadOnly = false;

            // Update the priority parameter
            boolean allowAdd = true;
            // The SYS_priority parameter is written before the queue entry is changed. Both go
            // through the same handle.
            setRequestParameter(handle, requestId,
                                "SYS_priority",
                                Integer.valueOf(priority),
                                checkReadOnly, allowAdd);

            // WAIT or HOLD: change the priority of the wait queue entry
            if ((state == State.WAIT) || (state == State.HOLD))
            {
                getWaitQueueManager().changeRequestPriority(handle, requestId, priority);
            }
            else
            if (state == State.READY)
            {
                try
                {
                    // READY: change the priority of the work item
                    getWorkUnitManager().updateWorkPriority(handle, requestId, priority);
                }
                catch (EssCoreException e)
                {
                    // Only the work unit failure is wrapped; wait queue errors propagate as they
                    // are.
                    throw new RuntimeServiceException(e);
                }
            }
        }

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }


    /**
     * Changes only the work item priority for an already loaded request. There is no handle check,
     * state check or lock here, and SYS_priority is not written, so the caller must do all of
     * these.
     */
    public void changeReadyQueuePriority(RuntimeServiceHandle handle,
                                         Request request,
                                         int priority)
        throws RuntimeServiceException
    {
        String methodName = "changeReadyQueuePriority";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(100);
            sbtr.append("request=").append(Utils.reqIdStr(request.getRequestId()));
            sbtr.append(" priority=").append(priority);
            tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
        }

        try
        {
            // Change the work item priority for this request
            getWorkUnitManager().updateWorkPriority(handle,
                                                    request.getRequestId(),
                                                    priority);
        }
        // pass the error on
        catch (EssCoreException e)
        {
            throw new RuntimeServiceException(e);
        }

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(request.getRequestId()));
    }




    @Override
    public void replaceSchedule(RuntimeServiceHandle handle,
                                long requestId,
                                Schedule schedule)
        throws RequestNotFoundException,
               ValidationException,
               RuntimeServiceException
    {
        // A null schedule raises IllegalArgumentException, not ValidationException, and is checked
        // before the handle.
        if (schedule == null)
        {
            String errMsg = essMessages().exmRtsParamNullValueErr("schedule");
            throw new IllegalArgumentException(errMsg);
        }

        checkHandle(handle, true);

        Request req = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
        errorOnDeleted(req);

        try
        {
            // The request's current requested start and end are passed through unchanged, so only
            // the schedule is replaced.
            replaceSchedule(handle, requestId,
                            null,
                            schedule,
                            req,
                            req.getRequestedStart(),
                            req.getRequestedEnd());
        }
        catch (MetadataNotFoundException e)
        {
            // not expected, the lookup is by request id
        }
    }


}
