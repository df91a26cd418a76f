package oracle.as.scheduler;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;

import oracle.as.scheduler.cp.ParameterConstants;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.util.StringUtils;
import oracle.as.scheduler.util.Tuple;
import oracle.as.scheduler.util.Utils;
import oracle.as.scheduler.xml.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** ESS detailed request object. This object encapsulates all the detailed information retrieved from the
 * ESS repository for one request. All members are immutable and cannot be set by clients, i.e. only public
 * get* methods are provided.
 *
 * Details on individual members are provided through get accessors, see below.
 */
public class RequestDetail implements Serializable 
{  
    /** Serial Version UID. Tracks serialization strings as well as changes to the members of 
     * RequestDetail. 
     */
    static final long serialVersionUID = -4504363879279977465L;
    
    /** Request detail field identifiers. These are used by-name for field look ups with the help of
     * a Map<RequestDetailField,Object> data type. There is a 1-1 correspondence bewteen an enum element of
     * RequestDetailField and a RequestDetail field.
     * NOTE: Type String passed to an enum element's constructor corresponds to the string name used when this 
     * request detail object is turned into a CompositeData object.
     */
    protected enum RequestDetailField
    {
        /**
         * Declaration order here has no effect on the composite form; s_itemNames alone fixes item
         * order.
         */
        RequestId("requestId"), 
        AbsParentId("absoluteParentId"),
        Description("descr"),
        JobDisplayName("jobDisplayName"),
        JobDescription("jobDesc"),
        Application("application"),
        DeployedApplication("deployedApplication"),
        JobDefId("jobDefnId"),
        JobTypeId("jobTypeId"),
        ScheduleDefnId("scheduleDefnId"),
        TriggerDefnId("triggerDefnId"),
        ProcessingDispatcher("processingDispatcher"),
        ProcessingProcessor("processingProcessor"),
        ProcessingWorkAssignmentId("processingWorkAssignmentId"),
        ProcessingWorkShiftId("processingWorkShiftId"),
        IsCancellable("isCancellable"),
        IsHoldable("isHoldable"),
        Retried("retried"),
        ExecutionAttempt("executionAttempt"),
        Submitter("submitter"),
        SubmitterGuid("submitterGuid"),
        RunAsUser("runAs"),
        RequestedStartTime("requestedStartTime"),
        RequestedEndTime("requestedEndTime"),
        ScheduledTime("scheduledTime"),
        TriggerState("triggerState"),
        RequestType("requestType"),
        State("state"),
        ErrorType("errorType"),
        Priority("priority"),
        ExecutionType("type"),
        RequestCategory("requestCategory"),
        Schedule("schedule"),
        Trigger("trigger"),
        ReqParameters("properties"),
        SubmissionTime("submission"),
        ProcessStartTime("processStart"),
        ProcessEndTime("processEnd"),
        ElapsedTime("elapsedTime"),
        CompletedTime("completedTime"),
        Expiration("expiration"),
        Cause("cause"),
        ParentId("parentID"),
        StepId("stepID"),
        InstanceParentId("instanceParentId"),
        ErrorWarningMessage("errorWarningMessage"),
        ErrorWarningTime("errorWarningTime"),
        ErrorWarningDetail("errorWarningDetail"),
        ECID("ecid"),
        Product("product"),
        ProcessPhase("processPhase"),
        LastScheduleInstanceId("lastScheduleInstanceId"),
        EnterpriseId("enterpriseId"),
        ProcessGroup("processGroup"),
        IsAsynchronous("isAsynchronous"),
        IsTimedOut("isTimedOut"),
        ParentExecAttempt("parentExecAttempt"),
        InstanceParentExecAttempt("instanceParentExecAttempt"),
        PausedCount("pausedCount"),
        LastSubRequestSet("lastSubrequestSet"),
        SubRequestSet("subrequestSet"),
        PreProcessStatus("preprocessStatus"),
        PreProcessMessage("preprocessMessage"),
        PostProcessStatus("postprocessStatus"),
        PostProcessMessage("postprocessMessage"),
        ExecutableState("executableState"),
        IsAsyncRecoverable("isAsyncRecoverable"),
        IsRecoverable("isRecoverable"),
        RequestMode("requestMode"),
        ExecutionMode("executionMode"),
        LogicalClusterName("logicalClusterName"),
        SubmitterDmsECID("submitterDmsECID"),
        SubmitterDmsRID("submitterDmsRID"),
        SubmitterFlowId("submitterFlowId"),
        PreviousState("previousState"),
        StateChangeTime("stateChangeTime"),
        DmsRID("dmsRID"),
        FlowId("flowId");
        
        // String under which corresponding request detail field can be retrieved from underlying map.
        String m_serialStr = null;
        
        /**
         * The serial string is the item name used in CompositeData and looked up by from().
         * Renaming it changes the item name, so composite data written under the old name no
         * longer maps back to the field.
         */
        RequestDetailField(String serialStr)
        {
            m_serialStr = serialStr;
        }
        
        // Return the internal string field that correspond to the enum element.
        String getSerialStr()
        {
            return m_serialStr;
        }   
    }
    
    /** EssMessages variable used for logging/exception messages.
     * This is transient to allow serialization of request details object.
     */
    private transient EssMessages m_messages = null;

    /** Request ID. */
    private long m_requestId;

    /** Parent Request ID (absolute parent).
     * absolute parent (i.e. parent in request hierarchy tree, not just simple parent).
     */
    private long m_absoluteParentId;

    /** Request description. Optional. */
    private String m_descr;

    /** The custom job name for job's whose metadata object id is displayable by EM. */
    private String m_jobDisplayName;

    /** The custom job definition description or null if not provided or not applicable. */
    private String m_jobDesc;

    /** The custom job definition application name or null if not provided. */
    private String m_application;

    /** The deployed name (service name) of the custom job definition. */
    private String m_deployedApplication;

    /** Job definition ID. */
    private MetadataObjectId m_jobDefnId;
    
    /** Job type Id. The identifier of the job type or NULL if definition no longer in repository.
     * WARNING: Use only with care, ensure definition exists in repository or is safe to ignore.
     */
    private MetadataObjectId m_jobTypeId;
    
    /** Schedule definition ID. Optional, e.g. NULL for immediate fire jobs. */
    private MetadataObjectId m_scheduleDefnId;
    
    /** Trigger definition ID. Optional, required for event-based requests.
     * Either null or equal to schedule ID. Not reliable to determine
     * the trigger instance that caused the job submission.
     */
    private MetadataObjectId m_triggerDefnId;

    /** Processing dispatcher. Optional. The component/service that is around request staging & dispatching. */
    private String m_processingDispatcher;
    
    /** Processing processor. Optional. The component/service that is responsible for request processing. */
    private String m_processingProcessor;
    
    /** Currently assigned work assignment. The work assignment against which the request processed,
     * always non-null if request is Running or Pending.
     */
    private MetadataObjectId m_processingWorkAssignmentId;
    
    /** Currently assigned work shift. The work shift against which the request processed,
     * always non-null if request is Running or Pending.
     */
    private MetadataObjectId m_processingWorkShiftId;
    
    /** Does the request support cancellation while in pending/paused state? */
    private boolean m_isCancellable;
    
    /** Can the request be placed in hold/paused state? */
    private boolean m_isHoldable;
    
    /** The number of times the request was retried. If set for running/executable request, then this is
     * request max_retires setting. Zero indicates request execution should not be retried.
     */
    private int m_retried;
    
    /** The execution attempt number for current request execution. */
    private int m_executionAttempt;
    
    /** The submitter. */
    private String m_submitter;
    
    /** The submitter's GUID. */
    private String m_submitterGuid;

    /** The runAs security principal. */
    private String m_runAsUser;

    /** Point in time when request should start running. Match value of predecessors if internal, else the
     * point in time when the request is available to  be run.
     */
    private Calendar m_requestedStartTime = null;

    /** Point in time when the job request expires if not run. */
    private Calendar m_requestedEndTime = null;
    
    /** Scheduled Time. If the request is associated with an event, this reflects the point in time when
     * request was triggered by a particular JMS message.
     */
    private Calendar m_scheduledTime = null;

    /** Trigger state. The trigger state at the time the request was scheduled or NULL if request not triggered.
     * Deprecated. WARNING: Is only available for a trigger based requests.
     */
    private transient Document m_triggerState = null;
    
    /** Request type. Request category, i.e. job, event, scheduler request, etc... */
    private RequestType m_requestType;

    /** Request state. When this object is returned, request should be in a stable/final state.
     * I.e. Running => Scheduled | Error | Shelved | Cancelled
     *      Cancelling => Cancelled.
     */
    private State m_state;
    
    /** Provides further details on an error state. NULL for non-error states. */
    private ErrorType m_errorType = null;
  
    /** The priority. */
    private int m_priority;
    
    /** The type. Current values are "immediate" and "scheduled". */
    private String m_type;
    
    /** Request category (user-defined classification). */
    private String m_requestCategory;
    
    /** The schedule. NULL for one-time submissions. */
    private Schedule m_schedule = null;
    
    /** The event trigger. No longer used. */
    private Trigger m_trigger = null;
    
    /** Parameters.  */
    private RequestParameters m_params = null;
    
    /** When the request was submitted by an actual user/system. */
    private Calendar m_submission = null;
    
    /** The start time. */
    private Calendar m_processStart = null;
    
    /** The end time. */
    private Calendar m_processEnd = null;

    /** The elapsed time. */
    private long m_elapsedTime = 0;
    
    /** The completed time. */
    private Calendar m_completedTime = null;
    
    /** The expiration time for the request. */
    private Calendar m_expiration = null;
    
    /** Cause of the request's REPOSITORY state. NULL is REPOSITORY state is within runtime. */
    private Cause m_cause;

    /** Parent ID. 0 if this is a top-level request submission. */
    private long m_parentID = 0;
    
    /** Step ID. NULL if this is a top-level request submission. */
    private String m_stepID = null;
    
    /** Instance parent ID. For top-level requests, this is equal to the parentID, in all other
     * cases it is equal to parent ID if parent is part of the request tree, else it is the parent
     * of the closest ancestor PARENT request that was added by submitRequestStep.
     */
    private long m_instanceParentId;
    
    /** Error/Warning message. NULL if no message present. */
    private String m_errorWarningMessage = null;
    
    /** Error/Warning occurrence time. NULL if errorWarningMsg is null. */
    private Calendar m_errorWarningTime = null;
    
    /** Error/Warning message detail. Additional error details, e.g. a stack trace.
     * NULL if no details present. Always NULL if no errorWarningMessage present.
     */
    private String m_errorWarningDetail = null;
    
    /** ECID. NULL if request was not submitted through CP. */
    private String m_ecid = null;
    
    /** Logical name of the product by which the request was submitted.
     * NULL if request was submitted through CP.
     */
    private String m_product = null;
    
    /** Current process phase of the request. NULL if in REPOSITORY, PENDING or CANCELLING state. */
    private ProcessPhase m_processPhase = null;
    
    /** Last ScheduleInstance ID. The instance ID of the last schedule instance that 
     * produced a schedule instance request completion, or 0 if unknown (or no instances yet).
     */
    private long m_lastScheduleInstanceId;
    
    /** Enterprise ID for this request. Only set if value returned by data source. */
    private long m_enterpriseId = 0;
    
    /** Process group (type JFC). NULL if not explicitly requested. */
    private String m_processGroup = null;
    
    /** Indicator whether this is an asynchronous request or not.
     * NULL if async indication was not set by submitter.
     */
    private Boolean m_isAsynchronous = null;    
    
    /** Timed out request indicator. When true, indicates that request took longer than its
     * max allowed run time to be executed.
     */
    private boolean m_isTimedOut = false;
    
    /** Execution attempt of previous request, e.g. parent Request. See @param m_executionAttempt
     * for more information.
     */
    private int m_parentExecAttempt = 0;
    
    /** Execution attempt of previous top-level instance request (including parent). See @param 
     *  m_executionAttempt for more information.
     */
    private int m_instanceParentExecAttempt = 0;
    
    /** Number of times a request transitioned into PAUSED. */
    private int m_pausedCount = 0;
    
    /** Last request within subrequest set and whether subreq set is complete.
     * See @param lastSubrequestSet in EssExecutableBase for more details.
     */
    private int m_lastSubrequestSet = 0;
    
    /** Subrequest set ID brought up to date. See @param subrequestSet in EssExecutableBase for more information. */
    private int m_subrequestSet = 0;
    
    /** The processing status of a request's preprocessing handler.
     * Will be NULL for handlers in IN_PROGRESS state or if no (or old) preprocessor handler 
     * registered.
     */
    private HandlerStatus m_preProcessStatus = null;
    
    /** The processing message of a request's preprocessing handler. */
    private String m_preProcessMessage = null;
    
    /** The processing status of a request's postprocessing handler.
     * Will be NULL for handlers in IN_PROGRESS state or if no (or old) postprocessor handler 
     * registered.
     */
    private HandlerStatus m_postProcessStatus = null;
    
    /** The processing message of a request's postprocessing handler. */
    private String m_postProcessMessage = null;
    
    /** The request state while running, i.e. either SCHEDULED, CANCELLING or CANCELLED
     * even if the cause denotes otherwise due to internal shutdown. This may be different from
     * m_state for request that were running but not shutdown properly (e.g. system crash). Only not-null
     * for request that are already running. Note: A cancelling request, i.e. one in state CANCELLING,
     * will  be reported as scheduled to the outside world until actual running request shutdowns.
     */
    private State m_executableState = null;
    
    /** If true, indicates that even w/ a logical cluster, the request is recoverable. */
    private boolean m_isAsyncRecoverable;
    
    /** If true, indicates that the request is recoverable if submitted under POST_RECOVERY. */
    private boolean m_isRecoverable;
    
    /** If present, indicates the request mode under which the request was submitted. */
    private RequestMode m_requestMode = null;
    
    /** Execution mode under which request was/will be run. Available for ALL request types. */
    private JobSet.ExecutionMode m_executionMode = null;
    
    /** The logical cluster name of the deployment target (if known)
     * for which the job was/is assigned for execution.
     */
    private String m_logicalClusterName = null;
    
    /** The submitter's DMS ECID, if known. Always NULL if submitter was EM. */
    private String m_submitterDmsECID = null;
    
    /** The submitter's DMS RID, if known. Always NULL if submitter was EM. */
    private String m_submitterDmsRID = null;
    
    /** The submitter's flow ID, if known. Always NULL if submitter was EM. */
    private String m_submitterFlowId = null;
    
    /** The previous request state. Shows what state the request was before last state change. NULL if
     * no prior state is known (e.g. created in BLOCKED state).
     */
    private State m_previousState = null;
    
    /** The state change timestamp. NULL if no prior state change is known. */
    private Calendar m_stateChangeTime = null;
    
    /** The request's current DMS RID, if known. Can represent any RID assigned, regardless of what the
     * value may have been in the past. Can be NULL for requests unknown to DMS 2.x.
     */
    private String m_dmsRID = null;
    
    /** The request's current flow ID, if known. Can represent any flow ID assigned, regardless of what the
     * value may have been in the past. Can be NULL for requests unknown to DMS 2.x.
     */
    private String m_flowId = null;
    
    // Internally cached composite type for identifying corresponding composite data.
    private static CompositeType s_compType;
    
    // Internally cached field names needed to build CompositeType.
    private static final String[] s_itemNames = 
    { 
        RequestDetailField.RequestId.getSerialStr(),
        RequestDetailField.Description.getSerialStr(),
        RequestDetailField.JobDefId.getSerialStr(),
        RequestDetailField.ScheduleDefnId.getSerialStr(),
        RequestDetailField.TriggerDefnId.getSerialStr(),
        RequestDetailField.ProcessingDispatcher.getSerialStr(),
        RequestDetailField.ProcessingProcessor.getSerialStr(),
        RequestDetailField.ProcessingWorkAssignmentId.getSerialStr(),
        RequestDetailField.ProcessingWorkShiftId.getSerialStr(),
        RequestDetailField.IsCancellable.getSerialStr(),
        RequestDetailField.IsHoldable.getSerialStr(),
        RequestDetailField.Retried.getSerialStr(),
        RequestDetailField.ExecutionAttempt.getSerialStr(),
        RequestDetailField.Submitter.getSerialStr(),
        RequestDetailField.SubmitterGuid.getSerialStr(),
        RequestDetailField.RunAsUser.getSerialStr(),
        RequestDetailField.RequestedStartTime.getSerialStr(),
        RequestDetailField.RequestedEndTime.getSerialStr(),
        RequestDetailField.ScheduledTime.getSerialStr(),
        RequestDetailField.TriggerState.getSerialStr(),
        RequestDetailField.State.getSerialStr(),
        RequestDetailField.ErrorType.getSerialStr(),
        RequestDetailField.Priority.getSerialStr(),
        RequestDetailField.ExecutionType.getSerialStr(),
        RequestDetailField.RequestCategory.getSerialStr(),
        RequestDetailField.Schedule.getSerialStr(),
        RequestDetailField.Trigger.getSerialStr(),
        RequestDetailField.ReqParameters.getSerialStr(),
        RequestDetailField.SubmissionTime.getSerialStr(),
        RequestDetailField.ProcessStartTime.getSerialStr(),
        RequestDetailField.ProcessEndTime.getSerialStr(),
        RequestDetailField.Expiration.getSerialStr(),
        RequestDetailField.Cause.getSerialStr(),
        RequestDetailField.ParentId.getSerialStr(),
        RequestDetailField.StepId.getSerialStr(),
        RequestDetailField.AbsParentId.getSerialStr(),
        RequestDetailField.Application.getSerialStr(),
        RequestDetailField.DeployedApplication.getSerialStr(),
        RequestDetailField.RequestType.getSerialStr(),
        RequestDetailField.InstanceParentId.getSerialStr(),
        RequestDetailField.ErrorWarningMessage.getSerialStr(),
        RequestDetailField.ErrorWarningTime.getSerialStr(),
        RequestDetailField.ErrorWarningDetail.getSerialStr(),
        RequestDetailField.ECID.getSerialStr(),
        RequestDetailField.Product.getSerialStr(),
        RequestDetailField.ProcessPhase.getSerialStr(),
        RequestDetailField.LastScheduleInstanceId.getSerialStr(),
        RequestDetailField.CompletedTime.getSerialStr(),
        RequestDetailField.ElapsedTime.getSerialStr(),
        RequestDetailField.JobTypeId.getSerialStr(),
        RequestDetailField.EnterpriseId.getSerialStr(),
        RequestDetailField.ProcessGroup.getSerialStr(),
        RequestDetailField.IsAsynchronous.getSerialStr(),
        RequestDetailField.IsTimedOut.getSerialStr(),
        RequestDetailField.ParentExecAttempt.getSerialStr(),
        RequestDetailField.InstanceParentExecAttempt.getSerialStr(),
        RequestDetailField.PausedCount.getSerialStr(),
        RequestDetailField.LastSubRequestSet.getSerialStr(),
        RequestDetailField.SubRequestSet.getSerialStr(),
        RequestDetailField.PreProcessStatus.getSerialStr(),
        RequestDetailField.PreProcessMessage.getSerialStr(),
        RequestDetailField.PostProcessStatus.getSerialStr(),
        RequestDetailField.PostProcessMessage.getSerialStr(),
        RequestDetailField.ExecutableState.getSerialStr(),
        RequestDetailField.IsAsyncRecoverable.getSerialStr(),
        RequestDetailField.IsRecoverable.getSerialStr(),
        RequestDetailField.RequestMode.getSerialStr(),
        RequestDetailField.ExecutionMode.getSerialStr(),
        RequestDetailField.LogicalClusterName.getSerialStr(),
        RequestDetailField.SubmitterDmsECID.getSerialStr(),
        RequestDetailField.SubmitterDmsRID.getSerialStr(),
        RequestDetailField.SubmitterFlowId.getSerialStr(),
        RequestDetailField.JobDisplayName.getSerialStr(),
        RequestDetailField.JobDescription.getSerialStr(),
        RequestDetailField.PreviousState.getSerialStr(),
        RequestDetailField.StateChangeTime.getSerialStr(),
        RequestDetailField.DmsRID.getSerialStr(),
        RequestDetailField.FlowId.getSerialStr()
    };
    
    /**
     * Runs once when the class loads and calls MetadataObjectId, Schedule, Trigger and
     * RequestParameters for their composite types, so those types must be initializable first. If
     * the name and type arrays differ in length, CompositeType throws IllegalArgumentException.
     * That exception is not caught here and fails class initialization. A duplicate item name
     * throws OpenDataException instead, which is caught below and leaves s_compType null.
     */
    static
    {            
        try
        {
            // Each entry is the open type of the name at the same index in s_itemNames, and
            // toCompositeData fills its values in that same order. The order follows neither the
            // enum nor the field declarations. A new item must therefore go at the same position
            // in all three arrays. For example, index 2 is "jobDefnId" with the MetadataObjectId
            // composite type, index 33 is "parentID" with LONG, and index 49 is "jobTypeId", again
            // with the MetadataObjectId composite type. Calendars, enums and the trigger state
            // document are declared STRING because they travel as text.
            OpenType[] itemTypes = 
            { 
                SimpleType.LONG, 
                SimpleType.STRING,
                MetadataObjectId.toCompositeType(),
                MetadataObjectId.toCompositeType(),
                MetadataObjectId.toCompositeType(),
                SimpleType.STRING,
                SimpleType.STRING,
                MetadataObjectId.toCompositeType(),
                MetadataObjectId.toCompositeType(),
                SimpleType.BOOLEAN,
                SimpleType.BOOLEAN,
                SimpleType.INTEGER,
                SimpleType.INTEGER,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.INTEGER,
                SimpleType.STRING,
                SimpleType.STRING,
                Schedule.toCompositeType(),
                Trigger.toCompositeType(),
                RequestParameters.toCompositeType(),
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.LONG,
                SimpleType.STRING,
                SimpleType.LONG,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.LONG,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.LONG,
                SimpleType.STRING,
                SimpleType.LONG,
                MetadataObjectId.toCompositeType(),
                SimpleType.LONG,
                SimpleType.STRING,
                SimpleType.BOOLEAN,
                SimpleType.BOOLEAN,
                SimpleType.INTEGER,
                SimpleType.INTEGER,
                SimpleType.INTEGER, 
                SimpleType.INTEGER,
                SimpleType.INTEGER,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.BOOLEAN,
                SimpleType.BOOLEAN,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.STRING,
                SimpleType.STRING
            };
        
        
            // Type name and description are both the class name, and s_itemNames is passed twice,
            // so each item's description is its own name.
            s_compType = new CompositeType(RequestDetail.class.getName(), RequestDetail.class.getName(),
                                           s_itemNames, s_itemNames, itemTypes);
        }
        catch(OpenDataException ode)
        {
            // ignore, compile time syntax checked
        }
    }
    
    /** Create a Request Detail, either sparse or with extra details, from a given field map.
     * @param params a map containing the internal fields keyed by the field name
     * @param isSparse whether this is a sparse version of RequestDetail
     */
    protected RequestDetail(Map<RequestDetailField,Object> params, boolean isSparse)
    {        
        // Runs for every instance, sparse or not. It unboxes many entries straight into primitive
        // fields. The map must therefore hold a non-null value of exactly the expected wrapper
        // class under each of these keys. Long: RequestId, ParentId, AbsParentId,
        // InstanceParentId, LastScheduleInstanceId, ElapsedTime, EnterpriseId. Integer: Priority,
        // Retried, ParentExecAttempt, InstanceParentExecAttempt, PausedCount, LastSubRequestSet,
        // SubRequestSet. Boolean: IsCancellable, IsHoldable, IsTimedOut, IsAsyncRecoverable,
        // IsRecoverable. A missing entry throws NullPointerException. An Integer stored under a
        // Long key throws ClassCastException.
        this.populateSparseFields(params);
        // A sparse instance never runs populateExtraFields, so those fields keep their declared
        // defaults. Parameters, schedule, trigger, cause, trigger state, expiration, requested
        // start and end times, the schedule, trigger, work assignment and work shift IDs, error
        // details and handler statuses stay null. Execution attempt stays 0. The non-sparse path
        // also needs a non-null Integer under ExecutionAttempt.
        if (!isSparse)
            this.populateExtraFields(params);
    }
    
    /** Create a basic request detail object with basic information instantiated.
     * Used for requests that could be sparsely built from an xml record.
     */
    @Deprecated
    protected RequestDetail(long requestId, String descr, MetadataObjectId jobDefnId,
                            boolean isCancellable, boolean isHoldable,
                            String submitter, String submitterGUID, String runAsUser,
                            Calendar scheduledTime, State state, ErrorType errorType,
                            String type, String requestCategory,
                            Calendar processStart, Calendar processEnd,
                            long parentID, int priority, long absoluteParentId,
                            String application, String deployedApplication, RequestType requestType,
                            Calendar submission, long instanceParentId,
                            String ecid, String product, ProcessPhase processPhase,
                            long lastScheduleInstanceId, Calendar completedTime, long elapsedTime,
                            int retried, MetadataObjectId jobTypeId, long enterpriseId,
                            String processGroup, String processingProcessor,
                            Boolean isAsynchronous, boolean isRequestTimedOut, int parentExecAttempt,
                            int instanceParentExecAttempt, int pausedCount, int lastSubrequestSet,
                            int subrequestSet)
    {
        // Only the listed fields are set. The rest keep their declared defaults: schedule,
        // trigger, work assignment and work shift IDs, parameters, cause, expiration, requested
        // start and end times, error details, handler statuses, job display name and description,
        // request and execution mode, cluster name, and the DMS and flow IDs stay null. Execution
        // attempt stays 0. With no parameters, getApplication and getProduct return the values
        // passed here.
        m_requestId              = requestId;
        m_descr                  = descr;
        m_jobDefnId              = jobDefnId;
        m_isCancellable          = isCancellable;
        m_isHoldable             = isHoldable;
        m_submitter              = submitter;
        m_submitterGuid          = submitterGUID;
        m_runAsUser              = runAsUser;
        
        // Calendars passed in are cloned, so later changes by the caller do not affect this
        // object.
        if (scheduledTime != null)
            m_scheduledTime = (Calendar) scheduledTime.clone();
        
        m_state                  = state;
        m_errorType              = errorType;
        m_type                   = type;
        m_requestCategory        = requestCategory;
        
        if (processStart != null)
            m_processStart = (Calendar) processStart.clone();
                
        if (processEnd != null)
            m_processEnd = (Calendar) processEnd.clone();
       
        if (completedTime != null)
            m_completedTime = (Calendar) completedTime.clone();
        
        m_parentID               = parentID;
        m_priority               = priority;
        m_absoluteParentId       = absoluteParentId;
        m_application            = application;
        m_deployedApplication    = deployedApplication;
        m_requestType            = requestType;

        if (submission != null)
            m_submission = (Calendar) submission.clone();
        
        m_instanceParentId       = instanceParentId;
        
        m_ecid                   = ecid;
        m_product                = product;
        m_processPhase           = processPhase;

        m_lastScheduleInstanceId = lastScheduleInstanceId;
        m_elapsedTime            = elapsedTime;
        m_retried                = retried;
        m_jobTypeId              = jobTypeId;
        m_enterpriseId           = enterpriseId;
        m_processGroup           = processGroup;
        m_processingProcessor    = processingProcessor;
        m_isAsynchronous         = isAsynchronous;
        m_isTimedOut             = isRequestTimedOut;  
        m_parentExecAttempt      = parentExecAttempt;
        m_instanceParentExecAttempt  = instanceParentExecAttempt;
        m_pausedCount            = pausedCount;
        m_lastSubrequestSet      = lastSubrequestSet;
        m_subrequestSet          = subrequestSet;
    }

    /** Construct request details with all the associate fields instantiated.
     */
    @Deprecated
    protected RequestDetail(long requestId, String descr, MetadataObjectId jobDefnId, MetadataObjectId scheduleDefnId,
                            MetadataObjectId triggerDefnId,
                            String processingDispatcher, String processingProcessor,
                            MetadataObjectId processingWorkAssignmentId, MetadataObjectId processingWorkShiftId,
                            boolean isCancellable, boolean isHoldable,
                            int retried, int executionAttempt,  String submitter, String submitterGUID, String runAsUser,
                            Calendar requestedStartTime, Calendar requestedEndTime,
                            Calendar scheduledTime, 
                            State state, ErrorType errorType, int priority, String type, String requestCategory,
                            Calendar submission, Calendar processStart, Calendar processEnd, Calendar expiration,
                            Cause cause, long parentID, String stepID,
                            RequestParameters reqParams, Schedule schedule, Trigger trigger,
                            Document triggerState, long absoluteParentId, String application,
                            String deployedApplication, RequestType requestType,
                            long instanceParentId,
                            String errorWarningMessage, Calendar errorWarningTime, String errorWarningDetail,
                            String ecid, String product, ProcessPhase processPhase, long lastScheduleInstanceId,
                            Calendar completedTime, long elapsedTime, MetadataObjectId jobTypeId, long enterpriseId,
                            String processGroup, Boolean isAsynchronous, boolean isRequestTimedOut, int parentExecAttempt,
                            int instanceParentExecAttempt, int pausedCount, int lastSubrequestSet, int subrequestSet, 
                            String preProcessStatus, String preProcessMessage,
                            String postProcessStatus, String postProcessMessage, String executableStatus)
    {
        // Request mode, execution mode, logical cluster name, submitter DMS ECID, RID and flow ID,
        // job display name and description, previous state, state change time, DMS RID and flow ID
        // are not arguments. They keep their null defaults.
        m_requestId              = requestId;
        m_descr                  = descr;
        m_jobDefnId              = jobDefnId;
        m_scheduleDefnId         = scheduleDefnId;
        m_triggerDefnId          = triggerDefnId;
        m_processingDispatcher   = processingDispatcher;
        m_processingProcessor    = processingProcessor;
        m_processingWorkAssignmentId   = processingWorkAssignmentId;
        m_processingWorkShiftId        = processingWorkShiftId;
        m_isCancellable          = isCancellable;
        m_isHoldable             = isHoldable;
        m_retried                = retried;
        m_executionAttempt       = executionAttempt;
        m_submitter              = submitter;
        m_submitterGuid          = submitterGUID;
        m_runAsUser              = runAsUser;
        
        if (requestedStartTime != null)
            m_requestedStartTime = (Calendar) requestedStartTime.clone();
        
        if (requestedEndTime != null)
            m_requestedEndTime = (Calendar) requestedEndTime.clone();

        if (scheduledTime != null)
            m_scheduledTime = (Calendar) scheduledTime.clone();
        
        m_state                  = state;
        m_errorType              = errorType;
        m_priority               = priority;
        m_type                   = type;
        m_requestCategory        = requestCategory;
        
        if (submission != null)
            m_submission = (Calendar) submission.clone();
        
        if (processStart != null)
            m_processStart = (Calendar) processStart.clone();
                
        if (processEnd != null)
            m_processEnd = (Calendar) processEnd.clone();
       
        if (completedTime != null)
            m_completedTime = (Calendar) completedTime.clone();
        
        if (expiration != null)
            m_expiration = (Calendar) expiration.clone();
        
        m_cause                  = cause;

        m_parentID               = parentID;
        m_stepID                 = stepID;
        // When reqParams is non-null, getApplication and getProduct read from it instead of from
        // the application and product arguments.
        m_params                 = reqParams;
        m_schedule               = schedule;
        m_trigger                = trigger;
        // The Document is stored by reference, not copied.
        m_triggerState           = triggerState;
        m_absoluteParentId       = absoluteParentId;
        m_application            = application;
        m_deployedApplication    = deployedApplication;
        m_requestType            = requestType;
        m_instanceParentId       = instanceParentId;
        m_errorWarningMessage    = errorWarningMessage;
        
        if (errorWarningTime != null)
            m_errorWarningTime = (Calendar) errorWarningTime.clone();

        m_errorWarningDetail     = errorWarningDetail;
        m_ecid                   = ecid;
        m_product                = product;
        m_processPhase           = processPhase;
        m_lastScheduleInstanceId = lastScheduleInstanceId;
        m_elapsedTime            = elapsedTime;
        m_jobTypeId              = jobTypeId;
        m_enterpriseId           = enterpriseId;
        m_processGroup           = processGroup;
        m_isAsynchronous         = isAsynchronous;
        m_isTimedOut             = isRequestTimedOut;
        m_parentExecAttempt      = parentExecAttempt;
        m_instanceParentExecAttempt = instanceParentExecAttempt;
        m_pausedCount            = pausedCount;
        m_lastSubrequestSet      = lastSubrequestSet;
        m_subrequestSet          = subrequestSet;
        // Handler statuses and the executable state arrive as names. Null stays null; any other
        // string is resolved through valueOf, so it must be a name valueOf recognizes.
        m_preProcessStatus       = (preProcessStatus==null) ? null: HandlerStatus.valueOf(preProcessStatus);
        m_preProcessMessage      = preProcessMessage;
        m_postProcessStatus      = (postProcessStatus==null) ? null: HandlerStatus.valueOf(postProcessStatus);
        m_postProcessMessage     = postProcessMessage;
        m_executableState        = (executableStatus==null) ? null : State.valueOf(executableStatus);
    }
    
    /** Request ID.
     */
    public long getRequestId()
    {
        return m_requestId;
    }
    
    /** Get optional description.
     * @return The request description or null if not provided. 
     */
    public String getDescription()
    {
        return m_descr;
    }
    
    /** Get the custom job name for job's whose metadata object id is displayable by EM.
     * @return The job definition display name or null if not provided or not applicable. 
     */
    public String getJobDisplayName()
    {
        return m_jobDisplayName;
    }
    
    /** Get the custom job definition description or null if not provided or not applicable.
     * @return The job definition description. 
     */
    public String getJobDescription()
    {
        return m_jobDesc;
    }

    /** Get the custom job definition application name or null if not supplied
     * @return The application. 
     */
    public String getApplication()
    {
        String app = null;

        // if request properties is not null try to look for application through it
        if (null != m_params)
        {
            // When parameters are present, the value comes only from the "SYS_application"
            // parameter, even if m_application was set. If that parameter is absent, the result
            // does not fall back to m_application. A non-String value under that name fails the
            // cast. Sparse instances have no parameters, so they always return the stored field.
            app = (String)m_params.getValue("SYS_application");
        }
        else
        {
            app = m_application;
        }
        return app;
    }    
   
    /** Get the custom job definition deployed application name or null if not supplied
     * @return The application. 
     */
    public String getDeployedApplication()
    {
        return m_deployedApplication;
    }
    
    /** Get the job definition ID.
     * @return The job definition metadata object ID. 
     */
    public MetadataObjectId getJobDefn()
    {
        return m_jobDefnId;
    }

    /** Get the internal request type Id.
     * The type Id of the job type backing the job definition.
     * @return the job type. 
     */
    public MetadataObjectId getJobType()
    {
        return m_jobTypeId;
    }
    
    /** Get the schedule definition.
     * @return The schedule definition metadata object ID or null if not triggered by schedule. 
     */
    public MetadataObjectId getScheduleDefn()
    {
        return m_scheduleDefnId;
    }

    /** Get the trigger definition.
     * @return The trigger definition metadata object ID or null if not triggered by event. 
     * @deprecated No longer used.
     */
    @Deprecated
    public MetadataObjectId getTriggerDefn()
    {
        return m_triggerDefnId;
    }
    
    /** Get the component that is responsible for request staging and dispatching.
     * @return The processing dispatcher or NULL if not available.
     */
    public String getProcessingDispatcher()
    {
        return m_processingDispatcher;
    }
   
    /** Get the component that is responsible for processing of the request.
     * @return The processing processor or NULL if not available or not yet processing.
     */
    public String getProcessingProcessor()
    {
        return m_processingProcessor;
    }
    
    /** Get the currently assigned/pending work assignment.
     * @return The work assignment metadata object ID. 
     */
    public MetadataObjectId getProcessingWorkAssignment()
    {
        return m_processingWorkAssignmentId;
    }
    
    /** Get the currently assigned/pending work shift.
     * @return The work shift metadata object ID. 
     */
    public MetadataObjectId getProcessingWorkshift()
    {
        return m_processingWorkShiftId;
    }
    
    /** Get the execution attempt number. If request not started or is running, then this is the
     * expected/actual execution attempt. Attempts are incremented after a request is started.
     * Thus, if a request is running the first attempt, it's attempt attribute is 1.
     * @return The execution attempt. 
     */
    public int getExecutionAttempt()
    {
        // 0 for sparse instances and for the shorter deprecated constructor, since only the full
        // paths set it.
        return m_executionAttempt;
    }
    
    /** Get the number of times the request was retried. If set for running/executable request, then this is
     * request max_retires setting. Zero indicates request execution should not be retried.
     * Attempts start with the first execution attempt and go up to control the total number
     * of times a request is attempted. The value returned is accurate only for a request that
     * is in state ERROR or ERROR_SHELVED. Note that while a request is retry-pending,
     * retries left may be reported as retries_left-1 until the request goes back into the runtime.
     * @return The number of remaining attempts 
     */
    public int getRetriedCount()
    {
        return m_retried;
    }

    /** Is the request cancellable? Cancellable requests can be cancelled while being in PAUSED state,
     * same as a request can be cancelled while in PENDING state.
     * @return True if request supports cancellation while being paused. 
     */
    public boolean isCancellable()
    {
        return m_isCancellable;
    }

    /** Is the request able to be placed in HOLD? Holdable requests can be sent to the PAUSED state
     * through the respective EssMBean interface. Running request that are not holdable thus
     * cannot be paused and block until already scheduled to run (if not canceled by a user) or
     * blocks indefinitely (on scheduler side) if not scheduled to run via a schedule.
     * @return True if request supports being placed on hold. 
     */
    public boolean isHoldable()
    {
        return m_isHoldable;
    }
    
    /** Get the submitter.
     * @return The submitter of the request. 
     */
    public String getSubmitter()
    {
        return m_submitter;
    }

    /** Get the submitter's GUID.
     * @return The GUID of the request submitter. 
     */
    public String getSubmitterGuid()
    {
        return m_submitterGuid;
    }

    /** Get the runAs security principal.
     * @return The security principal. 
     */
    public String getRunAsUser()
    {
        return m_runAsUser;
    }

    /** Get the requested start time.
     * @return The requested start time. 
     */
    public Calendar getRequestedStartTime()
    {
        // Returns the stored Calendar, not a copy, and the other Calendar getters do the same.
        // Callers must not modify the result, since changes would show in this object.
        return m_requestedStartTime;
    }

    /** Get the requested end time.
     * @return The requested end time. 
     */
    public Calendar getRequestedEndTime()
    {
        return m_requestedEndTime;
    }
    
    /** Get the scheduled time. This is the time when the request was scheduled to run, not the time when it
     * was actually started. This is on par with the actual schedule instance fire time, if the request is 
     * scheduler-initiated, i.e. the next run time used by the schedule service. If the request is event-initiated,
     * then this is the point in time when the event was received from a JMS queue.
     * @return The scheduled time. 
     */
    public Calendar getScheduledTime()
    {
        return m_scheduledTime;
    }
    
    /** Get the trigger state.
     * @return The trigger state at the time this request was scheduled to run, or NULL if if not triggered.
     * @deprecated The trigger state is confusing and not reliable. This should not be used and the
     * parameter ${system.triggerState} should be used instead, which better reflects the trigger
     * state of the corresponding event. See deprecation of getTriggerEvaluationStatus too.
     */
    @Deprecated
    public Document getTriggerState()
    {
        // The field is transient, so this is null on any instance restored by Java
        // deserialization, whatever it held before.
        return m_triggerState;
    }
    
    /** Get the trigger evaluation status. If the trigger was evaluated, this returns true, else false. This is
     * just a convenient shortcut useful for code that works with triggers directly.
     * @return The evaluation status of the associated trigger.
     * @deprecated The trigger state is confusing and not reliable. This should not be used and the
     * parameter ${system.triggerState} should be used instead.
     */
    @Deprecated
    public boolean getTriggerEvaluationStatus()
    {
        // m_triggerState is transient, so after Java deserialization this returns false and
        // getTriggerState returns null. A round trip through toCompositeData and from() keeps the
        // document, because there it travels as a string.
        if (m_triggerState==null)
            return false;
        
        // Only the "evaluated" attribute of the top-level element is examined.
        Element root = m_triggerState.getDocumentElement();
        
        // Only the "evaluated" attribute of the root element is read. Per DOM, an absent attribute
        // comes back as an empty string, which never equals "true".
        String evaluated = root.getAttribute("evaluated");
        
        // The match is exact and case-sensitive. "true" gives true, while "TRUE" or " true" give
        // false.
        if (evaluated!=null && evaluated.compareTo("true")==0)
            return true;

        return false;
    }

    /** Get the cause.
     * @return The cause of the request's state, or NULL if state is not REPOSITORY.
     */
    public Cause getCause()
    {
        return m_cause;
    }
    
    /** Get the parent.
     * @return The immediate parent ID of this request. 
     */
    public long getParent()
    {
        return m_parentID;
    }

    /** Get the absolute parent.
     * @return The absolute parent ID of this request. 
     */
    public long getAbsoluteParentId()
    {
        return m_absoluteParentId;
    }

    /** Get the INSTANCE parent.
     * @return The logical parent ID of a child request of a schedule instance,
     * where the logical parent may be different from the parent ID. 
     */
    public long getInstanceParentId()
    {
        return m_instanceParentId;
    }
    
    /** Get the step.
     * @return The step ID of the request. 
     */
    public String getStepID()
    {
        return m_stepID;
    }
    
    /** Get the state.
     * @return The state of the request. 
     */
    public State getState()
    {
        return m_state;
    }

    /** Get the error type.
     * @return The error type, or NULL if now current error set. 
     */
    public ErrorType getErrorType()
    {
        return m_errorType;
    }
    
    /** Getter for the type of the request.
     * @return The request type of the request. 
     */
    public RequestType getRequestType()
    {
        return m_requestType;
    }
    
    /** Get the priority.
     * @return The priority. A value > 0 implies expedited handling whereas a value < 0
     * indicates reduced priority.
     */
    public int getPriority()
    {
        return m_priority;
    }
   
    /** Get the type.
     * @return The type. 
     */
    public String getType()
    {
        return m_type;
    }
    
    /** Get the request category.
     * @return The request category or NULL if none.
     */
    public String getRequestCategory()
    {
        return m_requestCategory;
    }
    
    /** Get the optional schedule.
     * @return The schedule of this request or NULL if ad-hoc request. 
     */
    public Schedule getSchedule()
    {
        return m_schedule;
    }
    
    /** Get the optional trigger.
     * @return The trigger of this request or NULL if non event-dependent request. 
     * @deprecated No longer used.
     */
    @Deprecated
    public Trigger getTrigger()
    {
        return m_trigger;
    }
    
    /** Get parameters, possibly empty.
     * @return The job parameters. 
     */
    public RequestParameters getParameters()
    {
        // Null for sparse instances and for those built by the shorter deprecated constructor, not
        // only empty.
        return m_params;
    }

    /** Get submission time.
     * @return The submission time. 
     */
    public Calendar getSubmissionTime()
    {
        return m_submission;
    }
    
    /** Get start time.
     * @return The start time. 
     */
    public Calendar getStartTime()
    {
        return m_processStart;
    }

    /** Get end time.
     * @return The end time. 
     */
    public Calendar getEndTime()
    {
        return m_processEnd;
    }
    
    /** Get completed time.
     * @return The completed time. 
     */
    public Calendar getCompletedTime()
    {
        return m_completedTime;
    }
    
    /** Get expiration time.
     * @return The expiration time. 
     */
    public Calendar getExpiration()
    {
        return m_expiration;
    }

    /** Returns the elapsed time, i.e. the time it took the request to run from start to end,
     * counting time spent paused. Estimates of the running/paused timed can be inferred from the core system
     * properties for the given request.
     * @return Elapsed time or zero if not yet available. 
     */
    public long getElapsedMillis()
    {
        return m_elapsedTime;
    }
    
    /** Returns a optional short error/warning message.
     * @return warning message or NULL if not available. 
     */
    public String getErrorWarningMessage()
    {
        return m_errorWarningMessage;
    }
    
    /** Returns the optional error/warning occurence time.
     * @return occurrence time or NULL if not available. 
     */
    public Calendar getErrorWarningTime()
    {
        return m_errorWarningTime;
    }
    
    /** Returns an optional detailed error stack trace, if applicable.
     * @return error detail or NULL if not available. 
     */
    public String getErrorWarningDetail()
    {
        return m_errorWarningDetail;
    }
    
    /** Getter for existence and type of an ECID associated with this request.
     * If non-NULL, this indicates the ECID under which this object was submitted.
     * @return ECID The ECID under which this object was submitted or NULL if submitted without ECID.
     */
    public String getECID()
    {
         return m_ecid;
    }
    
    /** Getter for the optional source product.
     * @return The logical name of the product from which the request was submitted. 
     */
    public String getProduct()
    {
        String product = null;

        // if request properties is not null try to look for product through it
        if (null != m_params)
        {
            // Same rule as getApplication. With parameters present, only "SYS_product" is
            // consulted and m_product is ignored. Without parameters, the stored product is
            // returned.
            product = (String)m_params.getValue("SYS_product");
        }
        else
        {
            product = m_product;
        }
        return product;
    }
    
    /** Getter for the current process phase.
     * @return The process phase, NULL if REPOSITORY, PENDING or SCHEDULED.
     */
    public ProcessPhase getProcessPhase()
    {
        return m_processPhase;
    }
    
    /** Getter for the last schedule instance ID, logically associated with this request.
     * @return The last schedule instance ID that created a schedule instance  (root level) request associated with this request, or 0 if none yet.
     */
     public long getLastScheduleInstanceId()
     {
         return m_lastScheduleInstanceId;
     }
     
    /** Getter for the enterprise ID associated with this request.
     * @return The enterprise ID or 0 if unknown.
     */
     public long getEnterpriseId()
     {
         return m_enterpriseId;
     }
    
    /** Getter for the process group, if set for this request.
     * @return The process group or NULL if not set.
     */
     public String getProcessGroup()
     {
         return m_processGroup;
     }

    /** Access the optional asynchronous property.
     * @return True if asynchronous, false if synchronous, NULL if not requested. 
     */
     public Boolean isAsynchronous()
     {
         return m_isAsynchronous;
     }
     
     /** Return the timed-out indicator. If this method returns true, then this request has timed out, either
      * by cancelling a running request or by walking a PAUSED request past its end time. I.e. this indicates
      * whether this request was not able to finish within the max_elapsed_time allowed it.
      * @return True if the request timed out.
      */
     public boolean isTimedOut()
     {
         return m_isTimedOut;
     }
     
     public int getParentExecAttempt()
     {
         return m_parentExecAttempt;
     }
     
     /** Returns the number of times the request transitioned to state PAUSED.
      * @return pausedCount number of times request paused, 0 if never paused.
      */
     public int getPausedCount()
     {
         return m_pausedCount;
     }
     
     public int getInstanceParentExecAttempt()
     {
         return m_instanceParentExecAttempt;
     }

      /**
      * Return the subrequest set this request belongs to.
      * See @param lastSubrequestSet in EssExecutableBase for more details.
      * @return The subrequest set this request belongs to.
      */
     public int getLastSubrequestSet()
     {
         return m_lastSubrequestSet;
     }
     
     /**
      * Return the subrequest set of the request indicating whether
      * set is complete.
      * See @param subrequestSet in EssExecutableBase for more details.
      * @return The subrequest set of the request indicating if set is complete.
      */
     public int getSubrequestSet()
     {
         return m_subrequestSet;
     }
     
     /** Getter for string based preprocess status of this request.
      * @return The status of preprocess handler.
      */
     @Deprecated
     public String getPreProcessStatus()
     {
         return (m_preProcessStatus==null) ? null: m_preProcessStatus.toString();
     }
    
     /** Getter for enumeration based preprocess status of this request.
      * @return The status of preprocess handler.
      */
     public HandlerStatus getPreProcessHandlerStatus()
     {
         return m_preProcessStatus;
     }
     
     /** Getter for preprocess message of this request.
      * @return The message of preprocess handler.
      */
     public String getPreProcessMessage()
     {
         return m_preProcessMessage;
     }
    
     /** Getter for string based postprocess status of this request.
      * @return The status of postprocess handler.
      */
     @Deprecated
     public String getPostProcessStatus()
     {
         return (m_postProcessStatus==null) ? null: m_postProcessStatus.toString();
     }
    
     /** Getter for enumeration based postprocess status of this request.
      * @return The status of postprocess handler.
      */
     public HandlerStatus getPostProcessHandlerStatus()
     {
         return m_postProcessStatus;
     }
     
     /** Getter for postprocess message of this request.
      * @return The message of postprocess handler.
      */
     public String getPostProcessMessage()
     {
         return m_postProcessMessage;
     }
     
    /** Getter for string based request state while running. 
     * Intended to be used internally by Flow Center.
     * @return The request state as either SCHEDULED, CANCELLING or null if request not previously running.
     */
    @Deprecated
    public String getExecutableStatus()
    {
        return (m_executableState==null) ? null: m_executableState.toString();
    }
    
     /** Getter for enumeration based request state while running. 
     * Intended to be used internally by Flow Center.
     * @return The request state as either SCHEDULED, CANCELLING or null if request not previously running.
     */
    public State getExecutableState()
    {
        return m_executableState;
    }
    
    /** Getter for indication whether async request is recoverable in a logical cluster environment
     * regardless of it's POST_RECOVERY irecoverable status.
     */
    public boolean isAsyncRecoverable()
    {
        return m_isAsyncRecoverable;
    }

    /** Getter for indication whether request is recoverable if submitted under POST_RECOVERY.
     */
    public boolean isRecoverable()
    {
        return m_isRecoverable;
    }
    
    /** Getter for request mode, if specified.
     * @return The request mode or null if not explicitly set.
     */
    public RequestMode getRequestMode()
    {
        return m_requestMode;
    }
    
    /** The execution mode of requests submitted or running. Available for submitted or
     * running requests of all types, i.e. single request or jobsets. 
     * @return The execution mode under which request runs or was submitted, 
     * null if unknown (never run or not submitted by latest product versions)
     */
    public JobSet.ExecutionMode getExecutionMode()
    {
        return m_executionMode;
    }
    
    /** Access the optional logical cluster name used or of the deployment target 
     * to which this request is / was assigned to.
     * @return The logical cluster name or NULL if unknown.
     */
    public String getLogicalClusterName()
    {
        return m_logicalClusterName;
    }

    /** Access the optional DMS ECID of the submitter, if known and supported
     * by submitter. This is only supported by loecal or remote EssExecutables.
     * @return The submitter's DMS ECID or NULL if no DMS context was present.
     */
    public String getSubmitterDmsECID()
    {
        return m_submitterDmsECID;
    }
    
    /** Access the optional DMS RID of the submitter, if known and supported
     * by submitter. This is only supported by local or remote EssExecutables.
     * @return The submitter's DMS RID or NULL if no DMS context was present.
     */
    public String getSubmitterDmsRID()
    {
        return m_submitterDmsRID;
    }
    
    /** Access the optional flow ID of the submitter, if known and supported
     * by the submitter. This is only supported by local or remote EssExecutables.
     * @return The submitter's flow ID or NULL if no DMS context was present.
     */
    public String getSubmitterFlowId()
    {
        return m_submitterFlowId;
    }
    
    /** Access the optional DMS RID, if known, if present in context.
     * @return The DMS RID or NULL if not available.
     */
    public String getDmsRID()
    {
        return m_dmsRID;
    }
    
    /** Access the optional DMS flow ID, if known, if present in context.
     * @return The DMS flow ID or NULL if not available.
     */
    public String getFlowId()
    {
        return m_flowId;
    }
    
    /** Access the optional previous state.
     * @return The previous state the job was in or NULL if not present or known.
     */
    public State getPreviousState()
    {
        return m_previousState;
    }
    
    /** Access the state change timestamp. The timestamp indicates when the latest state
     * change occurred which is equal to the time the job transitioned into
     * the current state. Can be NULL if data not known or not present.
     * The timestamp is in SERVER timezone, i.e. Dbtimezone.
     * @return The calendar timestamp (in server timezone) of the last state change or NULL. 
     */
    public Calendar getStateChangeTime()
    {
        return m_stateChangeTime;
    }
        
    /** Retrieve the composite type info of this dynamic bean object.
     * @return composite type for this object.
     */
    public static CompositeType toCompositeType()
    {
        // Returns the type built at class load. It is null if that construction threw
        // OpenDataException.
        return s_compType;
    }
    
    /** Convert this Request Detail object into a Composite Data object
     * @param ct not used, the cached composite type of this class is used instead
     * @return the CompositeData for this request detail, or null if the conversion failed
     */
    public CompositeData toCompositeData(CompositeType ct)
    {
        // The method returns null instead of throwing when conversion fails. The failure is only
        // visible in the log written in the catch below.
        CompositeData cData = null;
        
        try
        {
            // The values must stay in exactly the order of s_itemNames and itemTypes. Primitive
            // fields autobox to Long, Integer or Boolean to match LONG, INTEGER and BOOLEAN. Enums
            // are sent as toString text, and the execution mode as its toIntString text. Calendars
            // go through XMLUtil.xmlizeDateTime, and from() reverses that with deXmlizeDateTime.
            // Nested objects are converted with their own toCompositeData(null).
            Object[]itemValues = 
            { 
                m_requestId,
                m_descr,
                (m_jobDefnId == null) ? null : m_jobDefnId.toCompositeData(null),
                (m_scheduleDefnId == null) ? null : m_scheduleDefnId.toCompositeData(null),
                (m_triggerDefnId == null) ? null : m_triggerDefnId.toCompositeData(null),
                m_processingDispatcher,
                m_processingProcessor,
                (m_processingWorkAssignmentId == null) ? null : m_processingWorkAssignmentId.toCompositeData(null),
                (m_processingWorkShiftId == null) ? null : m_processingWorkShiftId.toCompositeData(null),
                m_isCancellable,
                m_isHoldable,
                m_retried,
                m_executionAttempt,
                m_submitter,
                m_submitterGuid,
                m_runAsUser,
                XMLUtil.xmlizeDateTime(m_requestedStartTime),
                XMLUtil.xmlizeDateTime(m_requestedEndTime),
                XMLUtil.xmlizeDateTime(m_scheduledTime),
                (m_triggerState == null) ? null : XMLUtil.convertDocumentToString(m_triggerState),
                (m_state == null) ? null : m_state.toString(),
                (m_errorType == null) ? null : m_errorType.toString(),
                m_priority,
                m_type,
                m_requestCategory,
                (m_schedule == null) ? null : m_schedule.toCompositeData(null),
                (m_trigger == null) ? null : m_trigger.toCompositeData(null),
                (m_params == null) ? null : m_params.toCompositeData(null),
                XMLUtil.xmlizeDateTime(m_submission),
                XMLUtil.xmlizeDateTime(m_processStart),
                XMLUtil.xmlizeDateTime(m_processEnd),
                XMLUtil.xmlizeDateTime(m_expiration),
                (m_cause == null) ? null : m_cause.toString(),
                m_parentID,
                m_stepID,
                m_absoluteParentId,
                m_application,
                m_deployedApplication,
                (m_requestType == null) ? null : m_requestType.toString(),
                m_instanceParentId,
                m_errorWarningMessage,
                XMLUtil.xmlizeDateTime(m_errorWarningTime),
                m_errorWarningDetail,
                m_ecid,
                m_product,
                (m_processPhase == null) ? null : m_processPhase.toString(),
                m_lastScheduleInstanceId,
                XMLUtil.xmlizeDateTime(m_completedTime),
                m_elapsedTime,
                (m_jobTypeId == null) ? null : m_jobTypeId.toCompositeData(null),
                m_enterpriseId,
                m_processGroup,
                m_isAsynchronous,
                m_isTimedOut,
                m_parentExecAttempt,
                m_instanceParentExecAttempt,
                m_pausedCount,
                m_lastSubrequestSet,
                m_subrequestSet,
                (m_preProcessStatus == null) ? null : m_preProcessStatus.toString(),
                m_preProcessMessage,
                (m_postProcessStatus == null) ? null : m_postProcessStatus.toString(),
                m_postProcessMessage,
                (m_executableState == null) ? null : m_executableState.toString(),
                m_isAsyncRecoverable,
                m_isRecoverable,
                (m_requestMode == null) ? null : m_requestMode.toString(),
                (m_executionMode == null) ? null : m_executionMode.toIntString(),
                m_logicalClusterName,
                m_submitterDmsECID,
                m_submitterDmsRID,
                m_submitterFlowId,
                m_jobDisplayName,
                m_jobDesc,
                (m_previousState == null) ? null : m_previousState.toString(),
                XMLUtil.xmlizeDateTime(m_stateChangeTime),
                m_dmsRID,
                m_flowId
            };

            // CompositeDataSupport checks every value against the open type at its index. A value
            // in the wrong slot or of the wrong class throws here, for example an Integer where
            // LONG is declared. The catch then logs the error and the method returns null. Null
            // values are accepted for any item, so absent optional fields need no placeholder.
            cData = new CompositeDataSupport(s_compType, s_itemNames, itemValues);
        }
        catch(Exception e)
        {
            // Logs under the runtime class name, so a subclass reports its own name.
            this.getMessageMgr().severeConvMapToCompositeDataErr(this.getClass().getName(), e);
        }
        return cData;
    }
    
    /** Construct a request detail object from a compatible Composite Data object or a valid instance even.
     *
     * @param cd the composite data to construct.
     * @return a new Request Data instance.
     * @throws java.lang.IllegalArgumentException if the mapping to the composite data fails
     */
    @SuppressWarnings( "unchecked" )
    public static RequestDetail from(CompositeData cd)  throws java.lang.IllegalArgumentException
    {
        RequestDetail reqDetail = null;
   
        // A null argument yields null without logging or throwing.
        if (cd != null)
        {
            // All items are read and converted before the object is built. Any exception in here
            // is handled by the single catch below, including a failed cast, a failed date or XML
            // parse, or unboxing inside the constructor.
            try
            {
                CompositeData jobDefnIdData =
                    (CompositeData) Utils.getVal(cd, RequestDetailField.JobDefId.getSerialStr());
                CompositeData scheduleDefnIdData = 
                    (CompositeData) Utils.getVal(cd, RequestDetailField.ScheduleDefnId.getSerialStr());
                CompositeData triggerDefnIdData = 
                    (CompositeData) Utils.getVal(cd, RequestDetailField.TriggerDefnId.getSerialStr());
                CompositeData processingWorkAssignmentIdData =
                    (CompositeData) Utils.getVal(cd, RequestDetailField.ProcessingWorkAssignmentId.getSerialStr());
                CompositeData processingWorkShiftIdData =
                    (CompositeData) Utils.getVal(cd, RequestDetailField.ProcessingWorkShiftId.getSerialStr());
                CompositeData scheduleData = 
                    (CompositeData) Utils.getVal(cd,RequestDetailField.Schedule.getSerialStr());
                CompositeData triggerData = 
                    (CompositeData) Utils.getVal(cd,RequestDetailField.Trigger.getSerialStr());
                
                String requestedStartTimeStr = (String) Utils.getVal(cd,RequestDetailField.RequestedStartTime.getSerialStr());
                
                String requestedEndTimeStr = (String) Utils.getVal(cd,RequestDetailField.RequestedEndTime.getSerialStr());
                
                String scheduledTimeStr = (String) Utils.getVal(cd,RequestDetailField.ScheduledTime.getSerialStr());
                
                String triggerStateStr = (String) Utils.getVal(cd,RequestDetailField.TriggerState.getSerialStr());
                
                Document triggerState = null;
                
                // The trigger state travels as an XML string and is parsed back into a Document
                // only when present. Otherwise it stays null.
                if (triggerStateStr != null)
                    triggerState = XMLUtil.convertStringToDocument(triggerStateStr);
                    
                String stateStr = (String) Utils.getVal(cd, RequestDetailField.State.getSerialStr());
                
                String errorTypeStr = (String) Utils.getVal(cd, RequestDetailField.ErrorType.getSerialStr());
                
                CompositeData propsData =(CompositeData) Utils.getVal(cd,RequestDetailField.ReqParameters.getSerialStr());
                // The parameters item is handed to RequestParameters.from whether or not it is
                // null. The result goes into the map as it is.
                RequestParameters reqParams = RequestParameters.from(propsData);
                
                String submissionStr = (String) Utils.getVal(cd,RequestDetailField.SubmissionTime.getSerialStr());
                String processStartStr = (String) Utils.getVal(cd,RequestDetailField.ProcessStartTime.getSerialStr());
                String processEndStr = (String) Utils.getVal(cd,RequestDetailField.ProcessEndTime.getSerialStr());
                String expirationStr = (String) Utils.getVal(cd,RequestDetailField.Expiration.getSerialStr());
                String causeStr = (String) Utils.getVal(cd,RequestDetailField.Cause.getSerialStr());
                String application = (String) Utils.getVal(cd,RequestDetailField.Application.getSerialStr());
                String deployedApplication = (String) Utils.getVal(cd,RequestDetailField.DeployedApplication.getSerialStr());
                String requestTypeStr = (String) Utils.getVal(cd, RequestDetailField.RequestType.getSerialStr());
                String errorWarningMessage = (String) Utils.getVal(cd,RequestDetailField.ErrorWarningMessage.getSerialStr());
                String errorWarningDetailTimeStr = (String) Utils.getVal(cd,RequestDetailField.ErrorWarningTime.getSerialStr());
                String errorWarningDetail = (String) Utils.getVal(cd,RequestDetailField.ErrorWarningDetail.getSerialStr());
                String ecid = (String) Utils.getVal(cd,RequestDetailField.ECID.getSerialStr());
                String product = (String) Utils.getVal(cd,RequestDetailField.Product.getSerialStr());
                String processPhaseStr = (String) Utils.getVal(cd,RequestDetailField.ProcessPhase.getSerialStr());
                String completedTimeStr = (String) Utils.getVal(cd, RequestDetailField.CompletedTime.getSerialStr());
                CompositeData jobTypeIdData =(CompositeData) Utils.getVal(cd, RequestDetailField.JobTypeId.getSerialStr());
                
                String executableStateStr = (String) Utils.getVal(cd, RequestDetailField.ExecutableState.getSerialStr());
                String preprocessStatusStr = (String) Utils.getVal(cd, RequestDetailField.PreProcessStatus.getSerialStr());
                String postprocessStatusStr = (String) Utils.getVal(cd, RequestDetailField.PostProcessStatus.getSerialStr());
                
                String requestModeStr = (String) Utils.getVal(cd, RequestDetailField.RequestMode.getSerialStr());
                String executionModeStr = (String) Utils.getVal(cd, RequestDetailField.ExecutionMode.getSerialStr());
                
                String previousStateStr = (String) Utils.getVal(cd, RequestDetailField.PreviousState.getSerialStr());
                String stateChangeTimeStr = (String) Utils.getVal(cd, RequestDetailField.StateChangeTime.getSerialStr());
                
                // Every key is put into the map, and the object is always built non-sparse. If any
                // primitive-backed item comes back null, unboxing in populateSparseFields throws.
                // That failure surfaces from this method as IllegalArgumentException.
                Map<RequestDetailField,Object> fields = new HashMap<RequestDetailField,Object>();
                fields.put(RequestDetailField.RequestId, Utils.getVal(cd, RequestDetailField.RequestId.getSerialStr()));
                fields.put(RequestDetailField.Description, Utils.getVal(cd, RequestDetailField.Description.getSerialStr()));
                fields.put(RequestDetailField.JobDefId, MetadataObjectId.from(jobDefnIdData));
                fields.put(RequestDetailField.ScheduleDefnId, MetadataObjectId.from(scheduleDefnIdData));
                fields.put(RequestDetailField.TriggerDefnId, MetadataObjectId.from(triggerDefnIdData));
                fields.put(RequestDetailField.ProcessingDispatcher, Utils.getVal(cd, RequestDetailField.ProcessingDispatcher.getSerialStr()));
                fields.put(RequestDetailField.ProcessingProcessor, Utils.getVal(cd, RequestDetailField.ProcessingProcessor.getSerialStr()));
                fields.put(RequestDetailField.ProcessingWorkAssignmentId, MetadataObjectId.from(processingWorkAssignmentIdData));
                fields.put(RequestDetailField.ProcessingWorkShiftId, MetadataObjectId.from(processingWorkShiftIdData));
                fields.put(RequestDetailField.IsCancellable, Utils.getVal(cd, RequestDetailField.IsCancellable.getSerialStr()));
                fields.put(RequestDetailField.IsHoldable, Utils.getVal(cd, RequestDetailField.IsHoldable.getSerialStr()));
                fields.put(RequestDetailField.Retried, Utils.getVal(cd, RequestDetailField.Retried.getSerialStr()));
                fields.put(RequestDetailField.ExecutionAttempt, Utils.getVal(cd, RequestDetailField.ExecutionAttempt.getSerialStr()));
                fields.put(RequestDetailField.Submitter, Utils.getVal(cd, RequestDetailField.Submitter.getSerialStr()));
                fields.put(RequestDetailField.SubmitterGuid, Utils.getVal(cd, RequestDetailField.SubmitterGuid.getSerialStr()));
                fields.put(RequestDetailField.RunAsUser, Utils.getVal(cd, RequestDetailField.RunAsUser.getSerialStr()));
                fields.put(RequestDetailField.RequestedStartTime, XMLUtil.deXmlizeDateTime(requestedStartTimeStr));
                fields.put(RequestDetailField.RequestedEndTime, XMLUtil.deXmlizeDateTime(requestedEndTimeStr));
                fields.put(RequestDetailField.ScheduledTime, XMLUtil.deXmlizeDateTime(scheduledTimeStr));
                fields.put(RequestDetailField.State, (stateStr == null) ? null : State.fromString(stateStr));
                fields.put(RequestDetailField.ErrorType, (errorTypeStr == null) ? null : ErrorType.fromString(errorTypeStr));
                fields.put(RequestDetailField.Priority, Utils.getVal(cd, RequestDetailField.Priority.getSerialStr()));
                fields.put(RequestDetailField.ExecutionType, Utils.getVal(cd, RequestDetailField.ExecutionType.getSerialStr()));
                fields.put(RequestDetailField.RequestCategory, Utils.getVal(cd, RequestDetailField.RequestCategory.getSerialStr()));
                fields.put(RequestDetailField.SubmissionTime, XMLUtil.deXmlizeDateTime(submissionStr));
                fields.put(RequestDetailField.ProcessStartTime, XMLUtil.deXmlizeDateTime(processStartStr));
                fields.put(RequestDetailField.ProcessEndTime, XMLUtil.deXmlizeDateTime(processEndStr));
                fields.put(RequestDetailField.Expiration, XMLUtil.deXmlizeDateTime(expirationStr));
                fields.put(RequestDetailField.Cause, (causeStr == null) ? null : Cause.fromString(causeStr));
                fields.put(RequestDetailField.ParentId, Utils.getVal(cd, RequestDetailField.ParentId.getSerialStr()));
                fields.put(RequestDetailField.StepId, Utils.getVal(cd, RequestDetailField.StepId.getSerialStr()));
                fields.put(RequestDetailField.ReqParameters, reqParams);
                fields.put(RequestDetailField.Schedule, Schedule.from(scheduleData));
                fields.put(RequestDetailField.Trigger, Trigger.from(triggerData));
                fields.put(RequestDetailField.TriggerState, triggerState);
                fields.put(RequestDetailField.AbsParentId, Utils.getVal(cd, RequestDetailField.AbsParentId.getSerialStr()));
                fields.put(RequestDetailField.Application, application);
                fields.put(RequestDetailField.DeployedApplication, deployedApplication);
                fields.put(RequestDetailField.RequestType, (requestTypeStr == null) ? null : RequestType.fromString(requestTypeStr));
                fields.put(RequestDetailField.InstanceParentId, Utils.getVal(cd, RequestDetailField.InstanceParentId.getSerialStr()));
                fields.put(RequestDetailField.ErrorWarningMessage, errorWarningMessage);
                fields.put(RequestDetailField.ErrorWarningTime, XMLUtil.deXmlizeDateTime(errorWarningDetailTimeStr));
                fields.put(RequestDetailField.ErrorWarningDetail, errorWarningDetail);
                fields.put(RequestDetailField.ECID, ecid);
                fields.put(RequestDetailField.Product, product);
                fields.put(RequestDetailField.ProcessPhase, (processPhaseStr == null) ? null : ProcessPhase.fromString(processPhaseStr));
                fields.put(RequestDetailField.LastScheduleInstanceId, Utils.getVal(cd, RequestDetailField.LastScheduleInstanceId.getSerialStr()));
                fields.put(RequestDetailField.CompletedTime, XMLUtil.deXmlizeDateTime(completedTimeStr));
                fields.put(RequestDetailField.ElapsedTime, Utils.getVal(cd, RequestDetailField.ElapsedTime.getSerialStr()));
                fields.put(RequestDetailField.JobTypeId, MetadataObjectId.from(jobTypeIdData));
                fields.put(RequestDetailField.EnterpriseId, Utils.getVal(cd, RequestDetailField.EnterpriseId.getSerialStr()));
                fields.put(RequestDetailField.ProcessGroup, Utils.getVal(cd, RequestDetailField.ProcessGroup.getSerialStr()));
                fields.put(RequestDetailField.IsAsynchronous, Utils.getVal(cd, RequestDetailField.IsAsynchronous.getSerialStr()));
                fields.put(RequestDetailField.IsTimedOut, Utils.getVal(cd, RequestDetailField.IsTimedOut.getSerialStr()));
                fields.put(RequestDetailField.ParentExecAttempt, Utils.getVal(cd, RequestDetailField.ParentExecAttempt.getSerialStr()));
                fields.put(RequestDetailField.InstanceParentExecAttempt, Utils.getVal(cd, RequestDetailField.InstanceParentExecAttempt.getSerialStr()));
                fields.put(RequestDetailField.PausedCount, Utils.getVal(cd, RequestDetailField.PausedCount.getSerialStr()));
                fields.put(RequestDetailField.LastSubRequestSet, Utils.getVal(cd, RequestDetailField.LastSubRequestSet.getSerialStr()));
                fields.put(RequestDetailField.SubRequestSet, Utils.getVal(cd, RequestDetailField.SubRequestSet.getSerialStr()));
                // Unlike State, ErrorType, Cause, RequestType and ProcessPhase above, these
                // strings go to fromString without a null check. A null item here depends on
                // HandlerStatus.fromString and State.fromString accepting null.
                fields.put(RequestDetailField.PreProcessStatus, HandlerStatus.fromString(preprocessStatusStr));
                fields.put(RequestDetailField.PreProcessMessage, Utils.getVal(cd, RequestDetailField.PreProcessMessage.getSerialStr()));
                fields.put(RequestDetailField.PostProcessStatus, HandlerStatus.fromString(postprocessStatusStr));
                fields.put(RequestDetailField.PostProcessMessage, Utils.getVal(cd, RequestDetailField.PostProcessMessage.getSerialStr()));
                fields.put(RequestDetailField.ExecutableState, State.fromString(executableStateStr));
                fields.put(RequestDetailField.IsAsyncRecoverable, Utils.getVal(cd, RequestDetailField.IsAsyncRecoverable.getSerialStr()));
                fields.put(RequestDetailField.IsRecoverable, Utils.getVal(cd, RequestDetailField.IsRecoverable.getSerialStr()));
                // The request mode and execution mode strings also reach fromString unguarded. The
                // execution mode text is the toIntString form written by toCompositeData, so
                // JobSet.ExecutionMode.fromString must parse that form for a round trip to keep
                // the mode.
                fields.put(RequestDetailField.RequestMode, RequestMode.fromString(requestModeStr));
                fields.put(RequestDetailField.ExecutionMode, JobSet.ExecutionMode.fromString(executionModeStr));
                fields.put(RequestDetailField.LogicalClusterName, Utils.getVal(cd, RequestDetailField.LogicalClusterName.getSerialStr()));
                fields.put(RequestDetailField.SubmitterDmsECID, Utils.getVal(cd, RequestDetailField.SubmitterDmsECID.getSerialStr()));
                fields.put(RequestDetailField.SubmitterDmsRID, Utils.getVal(cd, RequestDetailField.SubmitterDmsRID.getSerialStr()));
                fields.put(RequestDetailField.SubmitterFlowId, Utils.getVal(cd, RequestDetailField.SubmitterFlowId.getSerialStr()));
                fields.put(RequestDetailField.JobDisplayName, Utils.getVal(cd, RequestDetailField.JobDisplayName.getSerialStr()));
                fields.put(RequestDetailField.JobDescription, Utils.getVal(cd, RequestDetailField.JobDescription.getSerialStr()));
                fields.put(RequestDetailField.PreviousState, (previousStateStr == null) ? null : State.fromString(previousStateStr));
                fields.put(RequestDetailField.StateChangeTime, XMLUtil.deXmlizeDateTime(stateChangeTimeStr));
                fields.put(RequestDetailField.DmsRID, Utils.getVal(cd, RequestDetailField.DmsRID.getSerialStr()));
                fields.put(RequestDetailField.FlowId, Utils.getVal(cd, RequestDetailField.FlowId.getSerialStr()));
                
                // Composite data always produces a full instance, never a sparse one.
                reqDetail = new RequestDetail(fields, false);
            }
            catch(Exception e)
            {
                // The static EssMessages instance is used because no RequestDetail exists yet to
                // supply getMessageMgr.
                EssMessages.getInstance().severeConvMapFromCompositeDataErr(RequestDetail.class.getName(), e);
                // The message is "ESS-05054" when the cause has no message; otherwise it is
                // "ESS-05054 : " followed by the cause's message. Only the message text of the
                // cause is carried into the thrown exception.
                String message = "ESS-05054";
                
                if (e.getMessage() != null)
                    message = message + " : " + e.getMessage();
                
                throw new java.lang.IllegalArgumentException(message);
            }
        }
        return reqDetail;
    }
    
    // Internal get utility for messages.
    private EssMessages getMessageMgr()
    {
        // m_messages is transient and therefore null after deserialization. It is fetched on first
        // use instead of in the constructors.
        if (m_messages==null)
            m_messages = EssMessages.getInstance();
        
        return m_messages;
    }

    /** Populate less frequently used fields, only for non-sparse instances.
     * @param params the field values keyed by field identifier. 
     */
    @SuppressWarnings("unchecked")
    private void populateExtraFields(Map<RequestDetailField,Object> params)
    {
        // Calendars are cloned so that later changes to the caller's objects do not show through
        // this object.
        Calendar expiration = (Calendar) params.get(RequestDetailField.Expiration);
            
        if (expiration != null)
            m_expiration = (Calendar) expiration.clone();
        
        Calendar requestedStartTime = (Calendar) params.get(RequestDetailField.RequestedStartTime);
            
        if (requestedStartTime != null)
            m_requestedStartTime = (Calendar) requestedStartTime.clone();
        
        Calendar requestedEndTime = (Calendar) params.get(RequestDetailField.RequestedEndTime);
            
        if (requestedEndTime != null)
            m_requestedEndTime = (Calendar) requestedEndTime.clone();
        
        m_cause         = (Cause) params.get(RequestDetailField.Cause);
        m_processingDispatcher = (String) params.get(RequestDetailField.ProcessingDispatcher);
        m_triggerState  = (Document) params.get(RequestDetailField.TriggerState);
        // Unboxes into an int, so a non-sparse map must contain a non-null Integer here. Sparse
        // instances skip this line and keep 0.
        m_executionAttempt = (Integer) params.get(RequestDetailField.ExecutionAttempt);
        m_processingWorkAssignmentId = (MetadataObjectId) params.get(RequestDetailField.ProcessingWorkAssignmentId);
        m_processingWorkShiftId = (MetadataObjectId) params.get(RequestDetailField.ProcessingWorkShiftId);
        m_scheduleDefnId = (MetadataObjectId) params.get(RequestDetailField.ScheduleDefnId);
        m_triggerDefnId = (MetadataObjectId) params.get(RequestDetailField.TriggerDefnId);
        m_params        = (RequestParameters) params.get(RequestDetailField.ReqParameters);
        m_schedule      = (Schedule) params.get(RequestDetailField.Schedule);
        m_trigger       = (Trigger) params.get(RequestDetailField.Trigger);
        m_stepID        = (String) params.get(RequestDetailField.StepId);
        m_errorWarningDetail = (String) params.get(RequestDetailField.ErrorWarningDetail);
        m_errorWarningMessage = (String) params.get(RequestDetailField.ErrorWarningMessage);
        m_errorWarningTime = (Calendar) params.get(RequestDetailField.ErrorWarningTime);
        // The map holds enum values already resolved, unlike the longer deprecated constructor,
        // which resolves these from their names.
        m_executableState = (State) params.get(RequestDetailField.ExecutableState);
        m_preProcessMessage = (String) params.get(RequestDetailField.PreProcessMessage);
        m_preProcessStatus = (HandlerStatus) params.get(RequestDetailField.PreProcessStatus);
        m_postProcessMessage = (String) params.get(RequestDetailField.PostProcessMessage);
        m_postProcessStatus  = (HandlerStatus) params.get(RequestDetailField.PostProcessStatus);
    }
    
    /** Populate the minimal set of fields present in every instance, sparse or not.
     * @param params the field values keyed by field identifier. 
     */
    @SuppressWarnings( "unchecked" )
    private void populateSparseFields(Map<RequestDetailField,Object> params)
    {        
        // Unboxing: a missing or null entry throws NullPointerException, and a value that is not a
        // Long throws ClassCastException.
        m_requestId              = (Long) params.get(RequestDetailField.RequestId);
        m_descr                  = (String) params.get(RequestDetailField.Description);
        m_jobDisplayName         = (String) params.get(RequestDetailField.JobDisplayName);
        m_jobDesc                = (String) params.get(RequestDetailField.JobDescription);
        m_jobDefnId              = (MetadataObjectId) params.get(RequestDetailField.JobDefId);
        // Both flags unbox to boolean, so a null entry throws here.
        m_isCancellable          = (Boolean)params.get(RequestDetailField.IsCancellable);
        m_isHoldable             = (Boolean)params.get(RequestDetailField.IsHoldable);
        m_submitter              = (String) params.get(RequestDetailField.Submitter);
        m_submitterGuid          = (String) params.get(RequestDetailField.SubmitterGuid);
        m_runAsUser              = (String) params.get(RequestDetailField.RunAsUser);
        
        // Cloned for the same reason as the other Calendars; a null entry leaves the field null.
        Calendar scheduledTime = (Calendar) params.get(RequestDetailField.ScheduledTime);
        
        if (scheduledTime != null)
            m_scheduledTime = (Calendar) scheduledTime.clone();
        
        m_state                  = (State) params.get(RequestDetailField.State);
        m_errorType              = (ErrorType) params.get(RequestDetailField.ErrorType);
        m_type                   = (String) params.get(RequestDetailField.ExecutionType);
        m_requestCategory        = (String) params.get(RequestDetailField.RequestCategory);
        
        Calendar processStart = (Calendar) params.get(RequestDetailField.ProcessStartTime);
           
        if (processStart != null)
            m_processStart = (Calendar) processStart.clone();
           
        Calendar processEnd = (Calendar) params.get(RequestDetailField.ProcessEndTime);
                
        if (processEnd != null)
            m_processEnd = (Calendar) processEnd.clone();
     
        Calendar completedTime = (Calendar) params.get(RequestDetailField.CompletedTime);
           
        if (completedTime != null)
            m_completedTime = (Calendar) completedTime.clone();
                      
        m_parentID               = (Long) params.get(RequestDetailField.ParentId);
        m_priority               = (Integer) params.get(RequestDetailField.Priority);
        m_absoluteParentId       = (Long) params.get(RequestDetailField.AbsParentId);
        m_application            = (String) params.get(RequestDetailField.Application);
        m_deployedApplication    = (String) params.get(RequestDetailField.DeployedApplication);
        m_requestType            = (RequestType) params.get(RequestDetailField.RequestType);

        Calendar submission = (Calendar) params.get(RequestDetailField.SubmissionTime);
           
        if (submission != null)
            m_submission = (Calendar) submission.clone();
        
        m_instanceParentId       = (Long) params.get(RequestDetailField.InstanceParentId);
        
        m_ecid                   = (String) params.get(RequestDetailField.ECID);
        m_product                = (String) params.get(RequestDetailField.Product);
        m_processPhase           = (ProcessPhase) params.get(RequestDetailField.ProcessPhase);

        m_lastScheduleInstanceId = (Long) params.get(RequestDetailField.LastScheduleInstanceId);
        m_elapsedTime            = (Long) params.get(RequestDetailField.ElapsedTime);
        m_retried                = (Integer) params.get(RequestDetailField.Retried);      
        m_jobTypeId              = (MetadataObjectId) params.get(RequestDetailField.JobTypeId);
        m_enterpriseId           = (Long) params.get(RequestDetailField.EnterpriseId);
        m_processGroup           = (String) params.get(RequestDetailField.ProcessGroup);
        m_processingProcessor    = (String) params.get(RequestDetailField.ProcessingProcessor);
        // m_isAsynchronous is a Boolean object, so a null entry is kept and means the submitter
        // did not set it.
        m_isAsynchronous         = (Boolean) params.get(RequestDetailField.IsAsynchronous);
        // Unlike IsAsynchronous, this unboxes to boolean and needs a non-null entry.
        m_isTimedOut             = (Boolean) params.get(RequestDetailField.IsTimedOut);
        m_parentExecAttempt      = (Integer) params.get(RequestDetailField.ParentExecAttempt);
        m_instanceParentExecAttempt = (Integer) params.get(RequestDetailField.InstanceParentExecAttempt);
        m_pausedCount            = (Integer) params.get(RequestDetailField.PausedCount);
        m_lastSubrequestSet      = (Integer) params.get(RequestDetailField.LastSubRequestSet);
        m_subrequestSet          = (Integer) params.get(RequestDetailField.SubRequestSet);
        // Both recoverability flags unbox to boolean and need non-null entries.
        m_isAsyncRecoverable     = (Boolean) params.get(RequestDetailField.IsAsyncRecoverable);
        m_isRecoverable          = (Boolean) params.get(RequestDetailField.IsRecoverable);
        m_requestMode            = (RequestMode) params.get(RequestDetailField.RequestMode);
        m_executionMode          = (JobSet.ExecutionMode) params.get(RequestDetailField.ExecutionMode);
        m_logicalClusterName     = (String) params.get(RequestDetailField.LogicalClusterName);
        m_submitterDmsECID       = (String) params.get(RequestDetailField.SubmitterDmsECID);
        m_submitterDmsRID        = (String) params.get(RequestDetailField.SubmitterDmsRID);
        m_submitterFlowId        = (String) params.get(RequestDetailField.SubmitterFlowId);
        m_previousState          = (State) params.get(RequestDetailField.PreviousState);
        
        Calendar stateChangeTime = (Calendar) params.get(RequestDetailField.StateChangeTime);
        
        // A null entry leaves the field null, which getStateChangeTime reports as unknown.
        if(stateChangeTime != null)
            m_stateChangeTime = (Calendar) stateChangeTime.clone();
        
        m_dmsRID                 = (String) params.get(RequestDetailField.DmsRID);
        m_flowId                 = (String) params.get(RequestDetailField.FlowId);
    }
    
    /** Return a diagnostic string representation of this object.
     * @return a diagnostic string
     */
    public String toDiagnosticString()
    {
        // Entries keep the order they are added in, unlike toString, which sorts by key.
        ArrayList<Tuple<?,?>> items = new ArrayList<Tuple<?,?>>();
        // Request, parent and absolute parent IDs are formatted through Utils.reqIdStr. The
        // instance parent ID at its line is added as the raw long.
        items.add(new Tuple("requestId", Utils.reqIdStr(m_requestId)));   
        items.add(new Tuple("state", m_state));
        items.add(new Tuple("cause", m_cause));
        items.add(new Tuple("processPhase", m_processPhase));
        items.add(new Tuple("executionAttempt", m_executionAttempt));
        items.add(new Tuple("runAs", m_runAsUser));
        items.add(new Tuple("submitter", m_submitter));
        items.add(new Tuple("submitterGuid", m_submitterGuid));
        items.add(new Tuple("executionType", m_type));
        items.add(new Tuple("isAsynchronous", m_isAsynchronous));
        items.add(new Tuple("requestMode", m_requestMode));
        items.add(new Tuple("enterpriseId", m_enterpriseId));
        items.add(new Tuple("requestType", m_requestType));
        items.add(new Tuple("isTimedOut", Boolean.valueOf(m_isTimedOut)));
        items.add(new Tuple("isAsyncRecoverable", m_isAsyncRecoverable));
        items.add(new Tuple("isRecoverable", m_isRecoverable));
        // Goes through getApplication, so with parameters present this shows the "SYS_application"
        // parameter rather than the stored field. The product entry further down uses the stored
        // field directly.
        items.add(new Tuple("application", getApplication()));
        items.add(new Tuple("deployedApplication", getDeployedApplication()));
        items.add(new Tuple("processGroup", (m_processGroup != null ? m_processGroup : " null")));   
        items.add(new Tuple("ECID", (m_ecid != null ? m_ecid : "null")));   
        items.add(new Tuple("dmsRID", (m_dmsRID != null ? m_dmsRID : "null")));
        items.add(new Tuple("flowId", (m_flowId != null ? m_flowId : "null")));
        items.add(new Tuple("logicalClusterName", (null == m_logicalClusterName ? "null" : m_logicalClusterName)));
        items.add(new Tuple("submitterDmsECID", (m_submitterDmsECID != null ? m_submitterDmsECID : "null")));   
        items.add(new Tuple("submitterDmsRID", (m_submitterDmsRID != null ? m_submitterDmsRID : "null")));   
        items.add(new Tuple("submitterFlowId", (m_submitterFlowId != null ? m_submitterFlowId : "null")));   
        items.add(new Tuple("jobDefId", m_jobDefnId));
        
        // Display name and job description are left out entirely when null, rather than shown as
        // null.
        if (m_jobDisplayName != null)
            items.add(new Tuple("jobDisplayName", m_jobDisplayName));
        
        if (m_jobDesc != null)
            items.add(new Tuple("jobDescription", m_jobDesc));
        
        items.add(new Tuple("jobTypeId", m_jobTypeId));
        items.add(new Tuple("scheduleId", m_scheduleDefnId));
        items.add(new Tuple("description", m_descr));
        items.add(new Tuple("product", (m_product != null ? m_product : "null")));
        items.add(new Tuple("requestCategory", m_requestCategory));
        // Calendars are shown through getTime(), so Date.toString renders them in the JVM default
        // time zone. A null Calendar is shown as the text "null".
        items.add(new Tuple("expiration", (m_expiration != null ? m_expiration.getTime() : "null")));   
        items.add(new Tuple("priority", m_priority));
        items.add(new Tuple("requestedStartTime", (m_requestedStartTime != null ? m_requestedStartTime.getTime() : "null")));   
        items.add(new Tuple("requestedEndTime", (m_requestedEndTime != null ? m_requestedEndTime.getTime() : "null")));   
        items.add(new Tuple("isCancellable", m_isCancellable));
        items.add(new Tuple("isHoldable", m_isHoldable));
        items.add(new Tuple("parentId", Utils.reqIdStr(m_parentID)));
        items.add(new Tuple("instanceParentId", m_instanceParentId));   
        items.add(new Tuple("absoluteParentId", Utils.reqIdStr(m_absoluteParentId)));   
        items.add(new Tuple("stepId", m_stepID));
        items.add(new Tuple("jobsetExecutionMode", m_executionMode));
        items.add(new Tuple("instanceParentExecAttempt", Integer.valueOf(m_instanceParentExecAttempt)));
        items.add(new Tuple("parentExecAttempt", Integer.valueOf(m_parentExecAttempt)));
        items.add(new Tuple("submission", (m_submission != null ? m_submission.getTime() : "null")));   
        items.add(new Tuple("scheduledTime", (m_scheduledTime != null ? m_scheduledTime.getTime() : "null")));   
        items.add(new Tuple("processStart", (m_processStart != null ? m_processStart.getTime() : "null")));   
        items.add(new Tuple("processEnd", (m_processEnd != null ? m_processEnd.getTime() : "null")));   
        items.add(new Tuple("completedTime", (m_completedTime != null ? m_completedTime.getTime() : "null")));   
        items.add(new Tuple("elapsedTime", m_elapsedTime));
        items.add(new Tuple("processingDispatcher", m_processingDispatcher));
        items.add(new Tuple("processingProcessor", m_processingProcessor));
        items.add(new Tuple("processingWorkAssignmentId", m_processingWorkAssignmentId));
        items.add(new Tuple("processingWorkShiftId", m_processingWorkShiftId));
        items.add(new Tuple("errorType", m_errorType));
        items.add(new Tuple("errorWarningMessage", m_errorWarningMessage));
        items.add(new Tuple("errorWarningTime", (m_errorWarningTime != null ? m_errorWarningTime.getTime() : "null")));  
        items.add(new Tuple("errorWarningDetail", m_errorWarningDetail));
        items.add(new Tuple("previousState", m_previousState));
        items.add(new Tuple("stateChangeTime", (m_stateChangeTime != null ? m_stateChangeTime.getTime() : "null")));
        items.add(new Tuple("pausedCount", m_pausedCount));
        items.add(new Tuple("subreqSet", m_subrequestSet));
        items.add(new Tuple("executableState", m_executableState));
        items.add(new Tuple("lastScheduleInstanceId", m_lastScheduleInstanceId));
        items.add(new Tuple("lastSubreqSet", m_lastSubrequestSet));
        items.add(new Tuple("retried", m_retried));
        items.add(new Tuple("preprocessStatus", m_preProcessStatus));
        items.add(new Tuple("preprocessMessage", m_preProcessMessage));
        items.add(new Tuple("postprocessStatus", m_postProcessStatus));
        items.add(new Tuple("postprocessMessage", m_postProcessMessage));

        // A schedule that fails to convert to XML is shown as a fixed message, so the failure does
        // not escape this method.
        if (m_schedule != null)
        {
            String schedStr;
            try
            {
                schedStr = m_schedule.toXmlString();
            }
            catch (Exception ex)
            {
                schedStr = "Unable to XMLize schedule";
            }
            items.add(new Tuple("schedule", schedStr));
        }
        
        if (m_params != null)
        {
            // Reduce parameters to ESS view and add to string
            RequestParameters essParams = getEssParameters(m_params);
            // Only parameters whose names are core or extended system properties or CP parameters
            // appear. Any other parameter is left out of the diagnostic string.
            items.add(new Tuple("parameters", essParams.toStringLong()));
        }
        
        // The result is "RequestDetails for " and the ID, then one entry per line, each indented
        // four spaces, with ": " between name and value.
        String delimiter = "\n    ";
        String resultStr = "RequestDetails for " + m_requestId + delimiter;
        
        resultStr += StringUtils.join(": ", delimiter, items);
        
        return resultStr;
    }
   
    /** Get the ESS view only of the request parameters.
     * @param params The CP-view of the parameters.
     * @return The filtered parameters including all (core & extended) system properties and the CP
     * system parameters only.
     */
    private RequestParameters getEssParameters(RequestParameters params)
    {
        // A parameter is kept if its name is in any one of the three sets. Values are added as
        // they are. If no name matches, the result is an empty RequestParameters.
        Set<String> coreProps = SystemProperty.getCorePropNames();
        Set<String> extendedProps = SystemProperty.getExtendedPropNames();
        Set<String> cpParams = ParameterConstants.getAllCpParameters();
        
        // Keep only system properties and CP system parameters
        RequestParameters newparams = new RequestParameters();
        
        // Iteration follows the order of params.getNames, and the new set keeps that order of
        // addition.
        for (String name : params.getNames())
        {
            if (coreProps.contains(name) || extendedProps.contains(name) || cpParams.contains(name))
            {
                newparams.add(name, params.getValue(name));
            }
        }
        
        return newparams;
    }
    
    /** Get information on the request as string.
     * @return All detailed information of this ESS repository object, sorted by name. 
     */
    @Override
    public String toString()
    {
        // ascending order via sorted tree map
        SortedMap<String,Object> detailsMap = new TreeMap<String,Object>();
        // TreeMap sorts keys ascending by String.compareTo, so entries print alphabetically
        // regardless of the order of these puts. For example, "absParentId" prints first and
        // "properties" lands between "product" and "requestCategory". Null values are allowed and
        // printed as such.
        detailsMap.put("requestId", m_requestId);
        detailsMap.put("description", m_descr);
        detailsMap.put("jobDefnId", m_jobDefnId);
        detailsMap.put("scheduleDefnId", m_scheduleDefnId);
    
        // As in the diagnostic string, these two keys are omitted when null.
        if (m_jobDisplayName != null)
            detailsMap.put("jobDisplayName", m_jobDisplayName);
        
        if (m_jobDesc != null)
            detailsMap.put("jobDescription", m_jobDesc);
    
        detailsMap.put("triggerDefnId", m_triggerDefnId);
        detailsMap.put("processingDispatcher", m_processingDispatcher);
        detailsMap.put("processingProcessor", m_processingProcessor);
        detailsMap.put("processingWorkAssignmentId", m_processingWorkAssignmentId);
        detailsMap.put("processingWorkShiftId", m_processingWorkShiftId);
        detailsMap.put("isCancellable", m_isCancellable);
        detailsMap.put("isHoldable", m_isHoldable);
        detailsMap.put("retried", m_retried);
        detailsMap.put("executionAttempt", m_executionAttempt);
        detailsMap.put("submitter", m_submitter);
        detailsMap.put("submitterGuid", m_submitterGuid);
        detailsMap.put("runAs", m_runAsUser);
        // Calendars print through getTime() in the JVM default zone, and a null Calendar prints as
        // the text "null".
        detailsMap.put("requestedStartTime", (m_requestedStartTime != null ? m_requestedStartTime.getTime() : "null"));   
        detailsMap.put("requestedEndTime", (m_requestedEndTime != null ? m_requestedEndTime.getTime() : "null"));   
        detailsMap.put("scheduledTime", (m_scheduledTime != null ? m_scheduledTime.getTime() : "null"));   
        detailsMap.put("triggerState", m_triggerState);
        detailsMap.put("state", m_state);
        detailsMap.put("errorType", m_errorType);
        detailsMap.put("priority", m_priority);
        detailsMap.put("type", m_type);
        detailsMap.put("requestCategory", m_requestCategory);
        detailsMap.put("schedule", m_schedule);
        detailsMap.put("trigger", m_trigger);
        detailsMap.put("submission", (m_submission != null ? m_submission.getTime() : "null"));   
        detailsMap.put("processStart", (m_processStart != null ? m_processStart.getTime() : "null"));   
        detailsMap.put("processEnd", (m_processEnd != null ? m_processEnd.getTime() : "null"));   
        detailsMap.put("elapsedTime", m_elapsedTime);
        detailsMap.put("completedTime", (m_completedTime != null ? m_completedTime.getTime() : "null"));   
        detailsMap.put("expiration", (m_expiration != null ? m_expiration.getTime() : "null"));   
        detailsMap.put("cause", m_cause);
        detailsMap.put("parentID", m_parentID);
        detailsMap.put("stepID", m_stepID);
        detailsMap.put("absParentId", m_absoluteParentId);
        // Uses getApplication, so the "SYS_application" parameter wins when parameters are
        // present. The product entry uses the stored field.
        detailsMap.put("application", getApplication());
        detailsMap.put("deployedApplication", getDeployedApplication());
        detailsMap.put("requestType", m_requestType);
        detailsMap.put("instParentId", m_instanceParentId);
        detailsMap.put("errorWarningMessage", m_errorWarningMessage);
        detailsMap.put("errorWarningTime",  (m_errorWarningTime != null ? m_errorWarningTime.getTime() : "null"));   
        detailsMap.put("ecid", (m_ecid != null ? m_ecid : "null"));
        detailsMap.put("dmsRID", (m_dmsRID != null ? m_dmsRID : "null"));
        detailsMap.put("flowId", (m_flowId != null ? m_flowId : "null"));
        detailsMap.put("product",  (m_product != null ? m_product : "null"));   
        detailsMap.put("processPhase", m_processPhase);
        detailsMap.put("lastScheduleInstanceId", m_lastScheduleInstanceId);
        detailsMap.put("jobTypeId", m_jobTypeId);
        detailsMap.put("processGroup",  (m_processGroup != null ? m_processGroup : " null"));
        detailsMap.put("isAsynchronous", m_isAsynchronous);
        detailsMap.put("isTimedOut", Boolean.valueOf(m_isTimedOut)); 
        detailsMap.put("parentExecAttempt", Integer.valueOf(m_parentExecAttempt));
        detailsMap.put("instanceParentExecAttempt", m_instanceParentExecAttempt);
        detailsMap.put("pausedCount", m_pausedCount);
        detailsMap.put("lastSubreqSet", m_lastSubrequestSet);
        detailsMap.put("subreqSet", m_subrequestSet);
        detailsMap.put("preprocessStatus", m_preProcessStatus);
        detailsMap.put("preprocessMessage",  m_preProcessMessage);
        detailsMap.put("postprocessStatus", m_postProcessStatus);
        detailsMap.put("postprocessMessage",  m_postProcessMessage);
        detailsMap.put("executableState", m_executableState);
        detailsMap.put("isAsyncRecoverable", m_isAsyncRecoverable);
        detailsMap.put("isRecoverable", m_isRecoverable);
        detailsMap.put("requestMode", m_requestMode);
        detailsMap.put("executionMode", m_executionMode);
        detailsMap.put("logicalClusterName", m_logicalClusterName);
        detailsMap.put("submitterDmsECID", m_submitterDmsECID);
        detailsMap.put("submitterDmsRID", m_submitterDmsRID);
        detailsMap.put("submitterFlowId", m_submitterFlowId);
        detailsMap.put("previousState", m_previousState);
        detailsMap.put("stateChangeTime", (m_stateChangeTime != null ? m_stateChangeTime.getTime() : "null"));   
        
        // Parameters are printed in full, unlike toDiagnosticString, which filters them to system
        // and CP names.
        if (m_params != null)
            detailsMap.put("properties", m_params.toStringLong());

        // Each entry follows on its own line, indented two spaces, with "=" between name and
        // value.
        String result = "RequestDetails for " + m_requestId + "\n  ";
        result += StringUtils.join("=", "\n  ", detailsMap);
         
        return result;
    }
    
    /** Get information on the request as string. This is used for displaying detailed
     * request information to the batch user.
     * @param locale Life cycle state name locale (life cycle and job state localized)
     * @return All detailed information of this ESS repository object. 
     */
    public String toString(Locale locale)
    {
        // FULL date style and LONG time style in the given locale. DateFormat formats in the JVM
        // default time zone, not in each Calendar's own zone. For example, a Calendar set in UTC
        // is shown converted to the default zone. The formatter is created on each call.
        DateFormat df = SimpleDateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.LONG, locale);

        // Keys are the same as in toString() and sorted the same way, so both outputs list entries
        // in the same order.
        SortedMap<String,Object> detailsMap = new TreeMap<String,Object>();
        detailsMap.put("requestId", m_requestId);
        detailsMap.put("description", m_descr);
        detailsMap.put("jobDefnId", m_jobDefnId);
        detailsMap.put("scheduleDefnId", m_scheduleDefnId);
    
        if (m_jobDisplayName != null)
            detailsMap.put("jobDisplayName", m_jobDisplayName);
        
        if (m_jobDesc != null)
            detailsMap.put("jobDescription", m_jobDesc);
    
        detailsMap.put("triggerDefnId", m_triggerDefnId);
        detailsMap.put("processingDispatcher", m_processingDispatcher);
        detailsMap.put("processingProcessor", m_processingProcessor);
        detailsMap.put("processingWorkAssignmentId", m_processingWorkAssignmentId);
        detailsMap.put("processingWorkShiftId", m_processingWorkShiftId);
        detailsMap.put("isCancellable", m_isCancellable);
        detailsMap.put("isHoldable", m_isHoldable);
        detailsMap.put("retried", m_retried);
        detailsMap.put("executionAttempt", m_executionAttempt);
        detailsMap.put("submitter", m_submitter);
        detailsMap.put("submitterGuid", m_submitterGuid);
        detailsMap.put("runAs", m_runAsUser);
        detailsMap.put("requestedStartTime", (m_requestedStartTime != null ? df.format(m_requestedStartTime.getTime()) : "null"));   
        detailsMap.put("requestedEndTime", (m_requestedEndTime != null ? df.format(m_requestedEndTime.getTime()) : "null"));   
        detailsMap.put("scheduledTime", (m_scheduledTime != null ? df.format(m_scheduledTime.getTime()) : "null"));   
        // Trigger state, schedule, trigger and the metadata IDs are not localized; they use their
        // plain toString.
        detailsMap.put("triggerState", m_triggerState);
        // State, error type, cause, request type, process phase, handler statuses, executable
        // state, request and execution mode, and previous state are localized through
        // toString(locale). Null values are shown as the text "null".
        detailsMap.put("state", (m_state != null ? m_state.toString(locale) : "null"));
        detailsMap.put("errorType", (m_errorType != null ? m_errorType.toString(locale) : "null"));
        detailsMap.put("priority", m_priority);
        detailsMap.put("type", m_type);
        detailsMap.put("requestCategory", m_requestCategory);
        detailsMap.put("schedule", m_schedule);
        detailsMap.put("trigger", m_trigger);
        detailsMap.put("submission", (m_submission != null ? df.format(m_submission.getTime()) : "null"));   
        detailsMap.put("processStart", (m_processStart != null ? df.format(m_processStart.getTime()) : "null"));   
        detailsMap.put("processEnd", (m_processEnd != null ? df.format(m_processEnd.getTime()) : "null"));   
        detailsMap.put("elapsedTime", m_elapsedTime);
        detailsMap.put("completedTime", (m_completedTime != null ? df.format(m_completedTime.getTime()) : "null"));   
        detailsMap.put("expiration", (m_expiration != null ? df.format(m_expiration.getTime()) : "null"));   
        detailsMap.put("cause", (m_cause != null ? m_cause.toString(locale) : "null"));
        detailsMap.put("parentID", m_parentID);
        detailsMap.put("stepID", m_stepID);
        detailsMap.put("absParentId", m_absoluteParentId);
        detailsMap.put("application", getApplication());
        detailsMap.put("deployedApplication", getDeployedApplication());
        detailsMap.put("requestType", (m_requestType != null ? m_requestType.toString(locale) : "null"));
        detailsMap.put("instParentId", m_instanceParentId);
        detailsMap.put("errorWarningMessage", m_errorWarningMessage);
        detailsMap.put("errorWarningTime",  (m_errorWarningTime != null ? df.format(m_errorWarningTime.getTime()) : "null"));   
        detailsMap.put("ecid", (m_ecid != null ? m_ecid : "null"));
        detailsMap.put("dmsRID", (m_dmsRID != null ? m_dmsRID : "null"));
        detailsMap.put("flowId", (m_flowId != null ? m_flowId : "null"));
        detailsMap.put("product",  (m_product != null ? m_product : "null"));   
        detailsMap.put("processPhase", (m_processPhase != null ? m_processPhase.toString(locale) : "null"));
        detailsMap.put("lastScheduleInstanceId", m_lastScheduleInstanceId);
        detailsMap.put("jobTypeId", m_jobTypeId);
        detailsMap.put("processGroup",  (m_processGroup != null ? m_processGroup : " null"));
        detailsMap.put("isAsynchronous", m_isAsynchronous);
        detailsMap.put("isTimedOut", m_isTimedOut);
        detailsMap.put("parentExecAttempt", m_parentExecAttempt);
        detailsMap.put("instanceParentExecAttempt", m_instanceParentExecAttempt);
        detailsMap.put("pausedCount", m_pausedCount);
        detailsMap.put("lastSubreqSet", m_lastSubrequestSet);
        detailsMap.put("subreqSet", m_subrequestSet);
        detailsMap.put("preprocessStatus", (m_preProcessStatus != null ? m_preProcessStatus.toString(locale) : "null"));
        detailsMap.put("preprocessMessage",  m_preProcessMessage);
        detailsMap.put("postprocessStatus", (m_postProcessStatus !=null ? m_postProcessStatus.toString(locale) : "null"));
        detailsMap.put("postprocessMessage",  m_postProcessMessage);
        detailsMap.put("executableState", (m_executableState != null ? m_executableState.toString(locale) : "null"));
        detailsMap.put("isAsyncRecoverable", m_isAsyncRecoverable);
        detailsMap.put("isRecoverable", m_isRecoverable);
        detailsMap.put("requestMode", (m_requestMode != null ? m_requestMode.toString(locale) : "null"));
        detailsMap.put("executionMode", (m_executionMode != null ? m_executionMode.toString(locale) : "null"));
        detailsMap.put("logicalClusterName", m_logicalClusterName);
        detailsMap.put("submitterDmsECID", m_submitterDmsECID);
        detailsMap.put("submitterDmsRID", m_submitterDmsRID);
        detailsMap.put("submitterFlowId", m_submitterFlowId);
        detailsMap.put("previousState", (m_previousState != null ? m_previousState.toString(locale) : "null"));
        detailsMap.put("stateChangeTime", (m_stateChangeTime != null ? df.format(m_stateChangeTime.getTime()) : "null"));
        
        if (m_params != null)
            detailsMap.put("properties", m_params.toStringLong());

        String result = "RequestDetails for " + m_requestId + "\n  ";
        result += StringUtils.join("=", "\n  ", detailsMap);
        return result;
    }
    
}
