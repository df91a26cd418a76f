/*
 * Builds RequestDetail snapshots from a runtime Request at three depths: a full one carrying
 * schedule and trigger data, a basic one that leaves those null, and a sparse one limited to core
 * job and state fields. Each factory reads values off the request and computes derived values
 * through isCancellable, isHoldable, isAsyncRecoverable, isRecoverable and getElapsedTime. It then
 * passes everything positionally to populateAllFields or populateSparseFields.
 * populateSparseFields builds a fresh HashMap keyed by RequestDetailField, and populateAllFields
 * starts from that map and adds the keys only full and basic details carry. The finished map is
 * wrapped in a RequestDetailImpl whose isSparse flag records which builder produced it, and the
 * derived values reflect the request as it is when the factory runs.
 */
package oracle.as.scheduler.runtime;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import oracle.as.scheduler.Cause;
import oracle.as.scheduler.ErrorType;
import oracle.as.scheduler.HandlerStatus;
import oracle.as.scheduler.JobSet;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.ParameterList;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestDetail;
import oracle.as.scheduler.RequestMode;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.State;
import oracle.as.scheduler.Trigger;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.TimeManager;
import oracle.as.scheduler.util.Utils;

import org.w3c.dom.Document;

/*
 * RequestDetail struct represents information from request
 */
public class RequestDetailImpl extends RequestDetail
{    
    /**
     * Hands the prepared field map and the sparse marker to RequestDetail. The factories below
     * pass false for maps built by populateAllFields and true for the one built by
     * populateSparseFields, so the flag tells readers whether keys such as Schedule or
     * ReqParameters can be present at all.
     */
    public RequestDetailImpl(Map<RequestDetailField, Object> fields, boolean isSparse)
    {
        super(fields, isSparse);
    }
    
    /*
    * Copies information from request to request detail struct 
    */
    public static RequestDetail createRequestDetail(Request   request,
                                                    ParameterList paramList, 
                                                    Schedule schedule,
                                                    Trigger    trigger,
                                                    Document   triggerState)
    {
        // Both start as null so that, when paramList is null or yields null for these entries,
        // populateSparseFields leaves the JobDisplayName and JobDescription keys out of the map
        // instead of storing nulls.
        String jobDisplayName = null;
        String jobDesc = null;
        
        if (paramList != null) 
        {
            // The values are cast to String, so a parameter of another type under either name
            // fails here with a ClassCastException before any field is built.
            jobDisplayName = (String)paramList.getValue("jobDisplayName");
            jobDesc        = (String)paramList.getValue("jobDesc");
            
            // Removing the two entries changes the caller's list: they travel as dedicated detail
            // fields rather than as request parameters. Once removed, a second call with the same
            // list finds neither entry, and its detail gets no display name or description.
            paramList.remove("jobDisplayName");
            paramList.remove("jobDesc");
        }
        
        // The remaining parameters are converted here, and populateAllFields calls getValue on the
        // result without a null check to read SYS_logicalClusterName, so this conversion has to
        // yield an object for that step to succeed.
        RequestParameters reqParams = Utils.getRequestParameters(paramList);
            
        // Arguments are positional and must follow populateAllFields' parameter order exactly;
        // many neighbours share a type (String, Calendar, long, int), so a swap still compiles and
        // silently files a value under the wrong key. The two literal nulls fill the application
        // and product slots, so this detail stores null under Application and Product, whereas the
        // sparse factory reads them from the request's system properties. The value from getName
        // is what lands under Description.
        Map<RequestDetailField, Object> fields = populateAllFields(request.getRequestId(),
                                                                   request.getName(),
                                                                   request.getDefinitionMetaId(),
                                                                   request.getScheduleMetaId(),
                                                                   request.getTriggerMetaId(),
                                                                   request.getDispatcher(),
                                                                   request.getProcessor(),
                                                                   request.getWorkAssignmentMetaId(),
                                                                   request.getWorkshiftMetaId(),
                                                                   isCancellable(request),
                                                                   isHoldable(request),
                                                                   request.getRetried(), 
                                                                   request.getExecutionAttempt(),
                                                                   request.getSubmitter(),
                                                                   request.getSubmitterGuid(),
                                                                   request.getRunAsUser(),
                                                                   request.getRequestedStart(),
                                                                   request.getRequestedEnd(),
                                                                   request.getScheduledTime(),
                                                                   request.getState(),
                                                                   request.getErrorType(),
                                                                   request.getPriority(),
                                                                   request.getExecType(),
                                                                   request.getRequestCategory(),
                                                                   request.getSubmissionTime(),
                                                                   request.getProcessStart(),
                                                                   request.getProcessEnd(),
                                                                   request.getExpirationTime(),
                                                                   request.getCause(),
                                                                   request.getParentId(),
                                                                   request.getStepID(), 
                                                                   reqParams,
                                                                   schedule, 
                                                                   trigger,
                                                                   triggerState,
                                                                   request.getAbsoluteParentId(),
                                                                   null,
                                                                   request.getDeployedApplicationName(),
                                                                   request.getRequestType(),
                                                                   request.getInstanceParentId(), 
                                                                   request.getErrorWarningMessage(),
                                                                   request.getErrorWarningTime(),
                                                                   request.getErrorWarningDetail(),
                                                                   request.getDmsECID(),
                                                                   null,
                                                                   request.getProcessPhase(),
                                                                   request.getLastScheduleInstanceId(), 
                                                                   request.getCompletedTime(),
                                                                   getElapsedTime(request),
                                                                   request.getJobTypeMetaId(),
                                                                   request.getEnterpriseId(),
                                                                   request.getProcessGroup(),
                                                                   RtUtil.isJobAsynchronous(request),
                                                                   request.hasFlag(RequestFlag.TimedOut),
                                                                   request.getParentExecAttempt(), 
                                                                   request.getInstanceParentExecAttempt(),
                                                                   request.getPausedCount(),
                                                                   request.getLastSubrequestSet(),
                                                                   request.getSubrequestSet(),                                                                   
                                                                   request.getPreProcessStatus(),
                                                                   request.getPreProcessMessage(),
                                                                   request.getPostProcessStatus(),
                                                                   request.getPostProcessMessage(),
                                                                   request.getExecutableStatus(),
                                                                   isAsyncRecoverable(request),
                                                                   isRecoverable(request),
                                                                   request.getRequestMode(),
                                                                   request.getExecutionMode(),
                                                                   request.getSubmitterDmsECID(),
                                                                   request.getSubmitterDmsRID(),
                                                                   request.getSubmitterFlowId(),
                                                                   jobDisplayName,
                                                                   jobDesc, 
                                                                   request.getPreviousState(),
                                                                   request.getStateChangeTime(),
                                                                   request.getDmsRID(), 
                                                                   request.getFlowId());
        
        // false marks the detail as complete, matching a map that holds the sparse keys plus the
        // extra ones added by populateAllFields, such as Schedule, Trigger and TriggerState.
        return new RequestDetailImpl(fields, false);
    }
    
    /*
     * Copies information from request to request detail struct, without schedule and trigger information
     */
    public static RequestDetail createRequestDetailBasic(Request   request,
                                                         ParameterList paramList)
    {
        // Same flow as createRequestDetail: the display name and description are pulled out of
        // paramList, which also removes them from the caller's list, and the rest becomes the
        // ReqParameters field. A null paramList leaves both names null and their keys absent.
        String jobDisplayName = null;
        String jobDesc = null;
            
        if (paramList != null) {
            jobDisplayName = (String)paramList.getValue("jobDisplayName");
            jobDesc        = (String)paramList.getValue("jobDesc");
            
            paramList.remove("jobDisplayName");
            paramList.remove("jobDesc");

        }
        
        // Converted the same way as in the full factory; populateAllFields reads
        // SYS_logicalClusterName from this object directly.
        RequestParameters reqParams = Utils.getRequestParameters(paramList);
         
        // Identical argument list to the full factory except that the schedule, trigger and
        // trigger state slots receive null. This detail therefore still contains the Schedule,
        // Trigger and TriggerState keys, but each maps to null, so callers testing for them must
        // check the value, not the key. Application and Product are null here as well.
        Map<RequestDetailField, Object> fields = populateAllFields(request.getRequestId(),
                                                                   request.getName(),
                                                                   request.getDefinitionMetaId(),
                                                                   request.getScheduleMetaId(),
                                                                   request.getTriggerMetaId(),
                                                                   request.getDispatcher(),
                                                                   request.getProcessor(),
                                                                   request.getWorkAssignmentMetaId(),
                                                                   request.getWorkshiftMetaId(),
                                                                   isCancellable(request),
                                                                   isHoldable(request),
                                                                   request.getRetried(), 
                                                                   request.getExecutionAttempt(),
                                                                   request.getSubmitter(),
                                                                   request.getSubmitterGuid(),
                                                                   request.getRunAsUser(),
                                                                   request.getRequestedStart(),
                                                                   request.getRequestedEnd(),
                                                                   request.getScheduledTime(),
                                                                   request.getState(),
                                                                   request.getErrorType(),
                                                                   request.getPriority(),
                                                                   request.getExecType(),
                                                                   request.getRequestCategory(),
                                                                   request.getSubmissionTime(),
                                                                   request.getProcessStart(),
                                                                   request.getProcessEnd(),
                                                                   request.getExpirationTime(),
                                                                   request.getCause(),
                                                                   request.getParentId(),
                                                                   request.getStepID(), 
                                                                   reqParams,
                                                                   null,
                                                                   null,
                                                                   null,
                                                                   request.getAbsoluteParentId(),
                                                                   null,
                                                                   request.getDeployedApplicationName(),
                                                                   request.getRequestType(),
                                                                   request.getInstanceParentId(), 
                                                                   request.getErrorWarningMessage(),
                                                                   request.getErrorWarningTime(),
                                                                   request.getErrorWarningDetail(),
                                                                   request.getDmsECID(),
                                                                   null,
                                                                   request.getProcessPhase(),
                                                                   request.getLastScheduleInstanceId(), 
                                                                   request.getCompletedTime(),
                                                                   getElapsedTime(request),
                                                                   request.getJobTypeMetaId(),
                                                                   request.getEnterpriseId(),
                                                                   request.getProcessGroup(),
                                                                   RtUtil.isJobAsynchronous(request),
                                                                   request.hasFlag(RequestFlag.TimedOut),
                                                                   request.getParentExecAttempt(), 
                                                                   request.getInstanceParentExecAttempt(),
                                                                   request.getPausedCount(), 
                                                                   request.getLastSubrequestSet(),
                                                                   request.getSubrequestSet(),
                                                                   request.getPreProcessStatus(),
                                                                   request.getPreProcessMessage(),
                                                                   request.getPostProcessStatus(),
                                                                   request.getPostProcessMessage(),
                                                                   request.getExecutableStatus(),
                                                                   isAsyncRecoverable(request),
                                                                   isRecoverable(request),
                                                                   request.getRequestMode(),
                                                                   request.getExecutionMode(),
                                                                   request.getSubmitterDmsECID(),
                                                                   request.getSubmitterDmsRID(),
                                                                   request.getSubmitterFlowId(),
                                                                   jobDisplayName,
                                                                   jobDesc, 
                                                                   request.getPreviousState(),
                                                                   request.getStateChangeTime(),
                                                                   request.getDmsRID(),
                                                                   request.getFlowId());
        
        // Also non-sparse: the map has every key the full detail has, only with the schedule and
        // trigger values empty.
        return new RequestDetailImpl(fields, false);
    }

    /*
     * Copies basic information pertaining to the job from request, just the bare minimum - no parameter information
     */
    public static RequestDetail createRequestDetailSparse(Request   request)
    {
        // Passing null params means no display name or description is read, so the resulting
        // sparse map has neither the JobDisplayName nor the JobDescription key.
        return createRequestDetailSparse(request, null);
    }
    
    /*
     * Copies basic information pertaining to the job from request, just the bare minimum - no parameter information
     */
    public static RequestDetail createRequestDetailSparse(Request         request,
                                                          ParameterList   params)
    {
        // getSystemProperties is used without a null check, so this path relies on the request
        // supplying a system property list.
        ParameterList paramList = request.getSystemProperties();
        
        // Application and product are filled only on this sparse path; the full and basic
        // factories pass null for them. A non-String value under either name would raise a
        // ClassCastException.
        String application = (String)paramList.getValue("SYS_application");
        String product = (String)paramList.getValue("SYS_product");
        // The logical cluster name is read through the request's own parameter lookup here,
        // whereas populateAllFields reads it from the RequestParameters built out of the caller's
        // list.
        String logicalClusterName = (String)request.getRequestParamValue("SYS_logicalClusterName");
        
        String jobDisplayName = null;
        String jobDesc = null;
            
        // Unlike the other two factories, this one only reads params and leaves both entries in
        // the caller's list.
        if (params != null) {
            jobDisplayName = (String)params.getValue("jobDisplayName");
            jobDesc        = (String)params.getValue("jobDesc");            
        }
         
        // Positional arguments must follow populateSparseFields' parameter order. The detail gets
        // no schedule, trigger, parameter, error-warning, pre- or post-process or previous-state
        // data, and the derived values (cancellable, holdable, recoverable, elapsed time) are
        // computed from the request as it is at this call.
        Map<RequestDetailField, Object> fields = populateSparseFields(request.getRequestId(),
                                                                      request.getName(),
                                                                      request.getDefinitionMetaId(),
                                                                      isCancellable(request),
                                                                      isHoldable(request),
                                                                      request.getSubmitter(),
                                                                      request.getSubmitterGuid(),
                                                                      request.getRunAsUser(),
                                                                      request.getScheduledTime(),
                                                                      request.getState(),
                                                                      request.getErrorType(),
                                                                      request.getExecType(),
                                                                      request.getRequestCategory(),
                                                                      request.getProcessStart(),
                                                                      request.getProcessEnd(),
                                                                      request.getParentId(),
                                                                      request.getPriority(),
                                                                      request.getAbsoluteParentId(),
                                                                      application,
                                                                      request.getDeployedApplicationName(),
                                                                      request.getRequestType(),
                                                                      request.getSubmissionTime(),
                                                                      request.getInstanceParentId(),
                                                                      request.getDmsECID(),
                                                                      product,
                                                                      request.getProcessPhase(),
                                                                      request.getLastScheduleInstanceId(), 
                                                                      request.getCompletedTime(),
                                                                      getElapsedTime(request),
                                                                      request.getRetried(),
                                                                      request.getJobTypeMetaId(),
                                                                      request.getEnterpriseId(),
                                                                      request.getProcessGroup(),
                                                                      request.getProcessor(),
                                                                      RtUtil.isJobAsynchronous(request),
                                                                      request.hasFlag(RequestFlag.TimedOut),
                                                                      request.getParentExecAttempt(), 
                                                                      request.getInstanceParentExecAttempt(),
                                                                      request.getPausedCount(), 
                                                                      request.getLastSubrequestSet(),
                                                                      request.getSubrequestSet(),
                                                                      isAsyncRecoverable(request),
                                                                      isRecoverable(request),
                                                                      request.getRequestMode(),
                                                                      request.getExecutionMode(),
                                                                      logicalClusterName, 
                                                                      request.getSubmitterDmsECID(),
                                                                      request.getSubmitterFlowId(),
                                                                      jobDisplayName,
                                                                      jobDesc, 
                                                                      request.getDmsRID(),
                                                                      request.getFlowId());
        
        // true records that the map holds only the sparse key set.
        return new RequestDetailImpl(fields, true);
    }
    
    
    /**
     * Holdable only while the request is WAIT or READY; any other state gives false, and so does a
     * null state, because neither reference comparison matches it.
     */
    public static boolean isHoldable(Request request)
    {
        boolean holdable = false;
        State state = request.getState();
        
        if (state == State.WAIT || 
            state == State.READY)
        {
            holdable = true;
        }
        else
        {
            holdable = false;
        }
        
        return holdable;
    }
    
    /**
     * Cancellation is refused for terminal states, for a request already CANCELLING, for
     * ERROR_MANUAL_RECOVERY and for SCHEDULE_ENDED; every other state reports true.
     */
    public static boolean isCancellable(Request request)
    {
        State state = request.getState();
        
        // isTerminal is called on the state before any other test, so a request whose getState
        // returns null throws a NullPointerException here rather than reporting false.
        if (state.isTerminal() ||
            state == State.CANCELLING ||  
            (state == State.ERROR_MANUAL_RECOVERY))           
        {
            return false;
        }
        else if (state == State.SCHEDULE_ENDED)
        {
            // SCHEDULE_ENDED is refused in its own branch, so it stays non-cancellable whether or
            // not isTerminal counts it.
            return false;
        }
        else
        {
            return true;
        }
    }
    
    /**
     * True only for requests carrying the Asynchronous flag. Among those, RUNNING or CANCELLING
     * counts only while the process phase is ExecuteAsyncWait, and ERROR_MANUAL_RECOVERY counts in
     * any phase. For example, an asynchronous request that is RUNNING in any other phase gives
     * false, as does any request without the flag, whatever its state.
     */
    public static boolean isAsyncRecoverable(Request request)
    {
        boolean isRecoverable = false;
        // The flag is read from the request itself, not through RtUtil.isJobAsynchronous, which
        // the factories use for the separate IsAsynchronous field.
        boolean isAsync = request.hasFlag(RequestFlag.Asynchronous);
        
        if (isAsync)
        {
            State state = request.getState();
            
            if (state == State.RUNNING ||
                state == State.CANCELLING)
            {
                if (ProcessPhase.ExecuteAsyncWait == request.getProcessPhase())
                {
                    isRecoverable = true;
                }
            }
            else if (state == State.ERROR_MANUAL_RECOVERY)
            {
                isRecoverable = true;
            }
        }
        
        return isRecoverable;        
    }
    
    /**
     * Does not look at the Asynchronous flag, so an asynchronous request in ERROR_MANUAL_RECOVERY
     * is reported recoverable by both this method and isAsyncRecoverable.
     */
    public static boolean isRecoverable(Request request)
    {
        boolean isRecoverable = false;
        State state = request.getState();
        ProcessPhase phase = request.getProcessPhase();
        
        // Recoverable when cancelling, awaiting manual recovery, or in a terminal state without
        // having reached the Complete phase. A terminal request whose phase is Complete gives
        // false; any other phase, including null, gives true because the inequality holds. With
        // short-circuit evaluation, isTerminal runs only when the first two tests fail, and a null
        // state throws a NullPointerException there.
        if ((state == State.CANCELLING) ||
            (state == State.ERROR_MANUAL_RECOVERY)
                                        ||
            (state.isTerminal() && 
             (phase != ProcessPhase.Complete))
           )
        {
            isRecoverable = true;
        }
        
        return isRecoverable;
    }

    /**
     * Returns milliseconds from process start to process end, or from process start to now while
     * no end time is set; a request with no start gives 0 even if an end time exists. For example,
     * a start at 10:00:00.000 and an end at 10:00:02.500 give 2500, while a request that started
     * five seconds ago and has no end gives about 5000, growing on each call.
     */
    public static long getElapsedTime(Request request) 
    {
        long elapsed = 0L;

        Calendar processStart = request.getProcessStart();
        Calendar processEnd = request.getProcessEnd();

        if (processStart != null) {
            // Both endpoints are taken as epoch milliseconds from the Calendar objects, so their
            // time zones do not affect the difference.
            long start = processStart.getTimeInMillis();

            if (processEnd != null) {
                long end = processEnd.getTimeInMillis();
                elapsed = end - start;
            } else {
                // A boxed Long is used so the value can be assigned in either branch; it is
                // unboxed in the subtraction below.
                Long currentTime = null;
                try {
                    // TimeManager.currentTimeMillis is tried first; if it throws EssCoreException
                    // the code falls back to TimeManager.getCurrentLocalTimeMillis, so the
                    // exception never reaches callers and an elapsed time is still produced.
                    currentTime = TimeManager.currentTimeMillis();
                } catch(EssCoreException e){
                    currentTime = TimeManager.getCurrentLocalTimeMillis();
                }
                elapsed = currentTime - start;
            }
        }

        return elapsed;
    }

    /**
     * Builds the core key set shared by every detail. Each parameter goes under its own
     * RequestDetailField key and the keys are all distinct, so each call yields one entry per key
     * with no overwrites. Primitive arguments are boxed (long to Long, int to Integer, boolean to
     * Boolean), so readers of these keys get wrapper types. Null values are stored as null entries
     * rather than skipped, except for the display name and description.
     */
    private static Map<RequestDetailField, Object> populateSparseFields(long requestId,
                                                                        String descr,
                                                                        MetadataObjectId jobDefnId,
                                                                        boolean isCancellable,
                                                                        boolean isHoldable,
                                                                        String submitter,
                                                                        String submitterGuid,
                                                                        String runAsUser,
                                                                        Calendar scheduledTime,
                                                                        State state,
                                                                        ErrorType errorType,
                                                                        String type,
                                                                        String requestCategory,
                                                                        Calendar processStart,
                                                                        Calendar processEnd,
                                                                        long parentID, 
                                                                        int priority, 
                                                                        long absoluteParentId,
                                                                        String application,
                                                                        String deployedApplication,
                                                                        RequestType requestType,
                                                                        Calendar submission,
                                                                        long instanceParentId,
                                                                        String ecid,
                                                                        String product,
                                                                        ProcessPhase processPhase,
                                                                        long lastScheduleInstanceId,
                                                                        Calendar completedTime,
                                                                        long  elapsedTime,
                                                                        int retried, 
                                                                        MetadataObjectId jobTypeId,
                                                                        long enterpriseId,
                                                                        String processGroup,
                                                                        String processingProcessor,
                                                                        Boolean isAsynchronous,
                                                                        boolean isRequestTimedOut,
                                                                        int parentExecAttempt, 
                                                                        int instanceParentExecAttempt,
                                                                        int pausedCount, 
                                                                        int lastSubrequestSet,
                                                                        int subrequestSet,
                                                                        boolean isAsyncRecoverable,
                                                                        boolean isRecoverable, 
                                                                        RequestMode requestMode,
                                                                        JobSet.ExecutionMode executionMode,
                                                                        String logicalClusterName, 
                                                                        String submitterDmsECID,
                                                                        String submitterFlowId,
                                                                        String jobDisplayName,
                                                                        String jobDescription,
                                                                        String dmsRID,
                                                                        String flowId)
    {
        // A new map on every call, so no two details share field storage; populateAllFields adds
        // its extra keys into this same map after it returns.
        Map<RequestDetailField, Object> fields = new HashMap<RequestDetailField, Object>();
        
        // populate sparse request details
        fields.put(RequestDetailField.RequestId, requestId);
        // Every caller passes the request's name here, so Description holds the name.
        fields.put(RequestDetailField.Description, descr);
        fields.put(RequestDetailField.JobDefId, jobDefnId);
        fields.put(RequestDetailField.IsCancellable, isCancellable);
        fields.put(RequestDetailField.IsHoldable, isHoldable);
        fields.put(RequestDetailField.Submitter, submitter);
        fields.put(RequestDetailField.SubmitterGuid, submitterGuid);
        fields.put(RequestDetailField.RunAsUser, runAsUser);
        fields.put(RequestDetailField.ScheduledTime, scheduledTime);
        fields.put(RequestDetailField.State, state);
        fields.put(RequestDetailField.ErrorType, errorType);
        // The type parameter carries the request's exec type and is filed as ExecutionType.
        fields.put(RequestDetailField.ExecutionType, type);
        fields.put(RequestDetailField.RequestCategory, requestCategory);
        fields.put(RequestDetailField.ProcessStartTime, processStart);
        fields.put(RequestDetailField.ProcessEndTime, processEnd);
        // ParentId, AbsParentId and InstanceParentId are stored unconditionally as Long values, so
        // the presence of the key alone does not show that a parent exists.
        fields.put(RequestDetailField.ParentId, parentID);
        fields.put(RequestDetailField.Priority, priority);
        fields.put(RequestDetailField.AbsParentId, absoluteParentId);
        // Application and Product arrive as null from the full and basic factories and are filled
        // only on the sparse path, which reads them from system properties.
        fields.put(RequestDetailField.Application, application);
        fields.put(RequestDetailField.DeployedApplication, deployedApplication);
        fields.put(RequestDetailField.RequestType, requestType);
        fields.put(RequestDetailField.SubmissionTime, submission);
        fields.put(RequestDetailField.InstanceParentId, instanceParentId);
        fields.put(RequestDetailField.ECID, ecid);
        fields.put(RequestDetailField.Product, product);
        fields.put(RequestDetailField.ProcessPhase, processPhase);
        fields.put(RequestDetailField.LastScheduleInstanceId, lastScheduleInstanceId);
        fields.put(RequestDetailField.CompletedTime, completedTime);
        fields.put(RequestDetailField.ElapsedTime, elapsedTime);
        fields.put(RequestDetailField.Retried, retried);
        fields.put(RequestDetailField.JobTypeId, jobTypeId);
        fields.put(RequestDetailField.EnterpriseId, enterpriseId);
        fields.put(RequestDetailField.ProcessGroup, processGroup);
        fields.put(RequestDetailField.ProcessingProcessor, processingProcessor);
        // isAsynchronous is a Boolean object, so a null from RtUtil.isJobAsynchronous would be
        // stored as a null entry rather than as false.
        fields.put(RequestDetailField.IsAsynchronous, isAsynchronous);
        // IsTimedOut reflects the TimedOut request flag at the moment the detail was built.
        fields.put(RequestDetailField.IsTimedOut, isRequestTimedOut);
        fields.put(RequestDetailField.ParentExecAttempt, parentExecAttempt);
        fields.put(RequestDetailField.InstanceParentExecAttempt, instanceParentExecAttempt);
        fields.put(RequestDetailField.PausedCount, pausedCount);
        
        fields.put(RequestDetailField.LastSubRequestSet, lastSubrequestSet);
        fields.put(RequestDetailField.SubRequestSet, subrequestSet);
        fields.put(RequestDetailField.IsAsyncRecoverable, isAsyncRecoverable);
        fields.put(RequestDetailField.IsRecoverable, isRecoverable);
        fields.put(RequestDetailField.RequestMode, requestMode);
        fields.put(RequestDetailField.ExecutionMode, executionMode);
        // The logical cluster name comes from different sources depending on the caller: the
        // request's own parameter lookup on the sparse path, the RequestParameters object on the
        // full and basic paths.
        fields.put(RequestDetailField.LogicalClusterName, logicalClusterName);

        fields.put(RequestDetailField.SubmitterDmsECID, submitterDmsECID);
        fields.put(RequestDetailField.SubmitterFlowId, submitterFlowId);

        // Only these two keys are conditional: a null name or description leaves the key out
        // entirely, so consumers see an absent key rather than a null value.
        if (jobDisplayName != null)
        {
            fields.put(RequestDetailField.JobDisplayName, jobDisplayName);
        } 
        if (jobDescription != null)
        {
            fields.put(RequestDetailField.JobDescription, jobDescription);
        }
        
        // These follow the conditional block, but their position has no effect on the result
        // because every key is distinct.
        fields.put(RequestDetailField.DmsRID, dmsRID);
        fields.put(RequestDetailField.FlowId, flowId);
        
        return fields;
    }
    
    /**
     * Builds the map for full and basic details by calling populateSparseFields and then adding
     * the remaining keys. None of the added keys are in the sparse set, so nothing written by
     * populateSparseFields is overwritten and a full detail's key set always contains a sparse
     * one. Parameters the sparse set also uses are forwarded; the rest are stored here, some after
     * conversion from strings to enum types.
     */
    private static Map<RequestDetailField, Object> populateAllFields(long requestId,
                                                                     String descr,
                                                                     MetadataObjectId jobDefnId,
                                                                     MetadataObjectId scheduleDefnId,
                                                                     MetadataObjectId triggerDefnId,
                                                                     String processingDispatcher,
                                                                     String processingProcessor,
                                                                     MetadataObjectId processingWorkAssignmentId,
                                                                     MetadataObjectId processingWorkshiftId,
                                                                     boolean isCancellable,
                                                                     boolean isHoldable,
                                                                     int retried,
                                                                     int executionAttempt,
                                                                     String submitter,
                                                                     String submitterGuid,
                                                                     String runAsUser,
                                                                     Calendar requestedStartTime,
                                                                     Calendar requestedEndTime,
                                                                     Calendar scheduledTime,
                                                                     State state,
                                                                     ErrorType errorType,
                                                                     int priority,
                                                                     String type,
                                                                     String requestCategory,
                                                                     Calendar submission,
                                                                     Calendar processStart,
                                                                     Calendar processEnd,
                                                                     Calendar expiration,
                                                                     Cause cause,
                                                                     long parentID,
                                                                     String stepID,
                                                                     RequestParameters reqParams,
                                                                     Schedule schedule,
                                                                     Trigger trigger,
                                                                     Document triggerState,
                                                                     long absoluteParentId,
                                                                     String application,
                                                                     String deployedApplication,
                                                                     RequestType requestType,
                                                                     long instanceParentId,
                                                                     String errorWarningMessage,
                                                                     Calendar errorWarningTime,
                                                                     String errorWarningDetail,
                                                                     String ecid,
                                                                     String product, 
                                                                     ProcessPhase processPhase,
                                                                     long lastScheduleInstanceId,
                                                                     Calendar completedTime,
                                                                     long elapsedTime,
                                                                     MetadataObjectId jobTypeId,
                                                                     long enterpriseId,
                                                                     String processGroup,
                                                                     Boolean isAsynchronous,
                                                                     boolean isRequestTimedOut,
                                                                     int parentExecAttempt, 
                                                                     int instanceParentExecAttempt,
                                                                     int pausedCount, 
                                                                     int lastSubrequestSet,
                                                                     int subrequestSet,
                                                                     String preprocessStatus,
                                                                     String preprocessMessage,
                                                                     String postprocessStatus,
                                                                     String postprocessMessage,
                                                                     String executableStatus,
                                                                     boolean isAsyncRecoverable,
                                                                     boolean isRecoverable, 
                                                                     RequestMode requestMode,
                                                                     JobSet.ExecutionMode executionMode,
                                                                     String submitterDmsECID,
                                                                     String submitterDmsRID,
                                                                     String submitterFlowId,
                                                                     String jobDisplayName,
                                                                     String jobDesc,
                                                                     State previousState,
                                                                     Calendar stateChangeTime,
                                                                     String dmsRID,
                                                                     String flowId)
    {
        // Read before the map is built because populateSparseFields needs it; reqParams must
        // therefore be non-null, and a non-String value under SYS_logicalClusterName would fail
        // the cast.
        String logicalClusterName = (String)reqParams.getValue("SYS_logicalClusterName");
        
        // Arguments are forwarded in populateSparseFields' order; the submitterDmsRID, status,
        // message and previous-state parameters are held back for the full-only section below.
        Map<RequestDetailField, Object> fields = populateSparseFields(requestId, descr, jobDefnId, isCancellable, isHoldable, submitter, submitterGuid, 
                                                                      runAsUser, scheduledTime, state, errorType, type,
                                                                      requestCategory, processStart, processEnd, parentID, priority, absoluteParentId, 
                                                                      application, deployedApplication, requestType, submission, instanceParentId,
                                                                      ecid, product, processPhase, lastScheduleInstanceId,
                                                                      completedTime, elapsedTime, retried, jobTypeId, 
                                                                      enterpriseId, processGroup, processingProcessor,
                                                                      isAsynchronous, isRequestTimedOut, parentExecAttempt,
                                                                      instanceParentExecAttempt, pausedCount, 
                                                                      lastSubrequestSet, subrequestSet, isAsyncRecoverable,
                                                                      isRecoverable, requestMode, executionMode,
                                                                      logicalClusterName, submitterDmsECID,
                                                                      submitterFlowId, jobDisplayName, jobDesc,
                                                                      dmsRID, flowId);
        
        // populate the rest of the fields
        fields.put(RequestDetailField.ScheduleDefnId, scheduleDefnId);
        // Every key from here on belongs only to full and basic details; sparse details never
        // contain them.
        fields.put(RequestDetailField.TriggerDefnId, triggerDefnId);
        fields.put(RequestDetailField.ProcessingDispatcher, processingDispatcher);
        fields.put(RequestDetailField.ProcessingWorkAssignmentId, processingWorkAssignmentId);
        fields.put(RequestDetailField.ProcessingWorkShiftId, processingWorkshiftId);
        fields.put(RequestDetailField.ExecutionAttempt, executionAttempt);
        fields.put(RequestDetailField.RequestedStartTime, requestedStartTime);
        fields.put(RequestDetailField.RequestedEndTime, requestedEndTime);
        fields.put(RequestDetailField.Expiration, expiration);
        fields.put(RequestDetailField.Cause, cause);
        fields.put(RequestDetailField.StepId, stepID);
        // ReqParameters holds the parameter set after the factories removed jobDisplayName and
        // jobDesc, so those two appear only as their own fields.
        fields.put(RequestDetailField.ReqParameters, reqParams);
        // For basic details these three values are null because createRequestDetailBasic passes
        // null for them.
        fields.put(RequestDetailField.Schedule, schedule);
        fields.put(RequestDetailField.Trigger, trigger);
        fields.put(RequestDetailField.TriggerState, triggerState);
        fields.put(RequestDetailField.ErrorWarningMessage, errorWarningMessage);
        fields.put(RequestDetailField.ErrorWarningTime, errorWarningTime);
        fields.put(RequestDetailField.ErrorWarningDetail, errorWarningDetail);
        // The pre- and post-process statuses reach this method as strings and are converted to
        // HandlerStatus here, so readers of these keys receive the enum rather than the raw text.
        fields.put(RequestDetailField.PreProcessStatus, HandlerStatus.fromString(preprocessStatus));
        fields.put(RequestDetailField.PreProcessMessage, preprocessMessage);
        fields.put(RequestDetailField.PostProcessStatus, HandlerStatus.fromString(postprocessStatus));
        fields.put(RequestDetailField.PostProcessMessage, postprocessMessage);
        // The executable status string is converted with State.fromString and stored under
        // ExecutableState, so it has the same type as the State key.
        fields.put(RequestDetailField.ExecutableState, State.fromString(executableStatus));
        // SubmitterDmsRID is full-only, whereas its companions SubmitterDmsECID and
        // SubmitterFlowId are part of the sparse set.
        fields.put(RequestDetailField.SubmitterDmsRID, submitterDmsRID);
        
        // Previous state and state change time exist only in full and basic details, so a sparse
        // detail cannot show which state the request left.
        fields.put(RequestDetailField.PreviousState, previousState);
        fields.put(RequestDetailField.StateChangeTime, stateChangeTime);                
        
        return fields;
    }
}
