package oracle.as.scheduler.runtime;

import java.util.Calendar;
import java.util.EnumSet;
import java.util.List;
import java.util.logging.Level;

import oracle.as.scheduler.JobSet;
import oracle.as.scheduler.MetadataNotFoundException;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.ParameterInfo;
import oracle.as.scheduler.ParameterList;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestMode;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.TimeManager;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.util.ExecutionContextHelper;
import oracle.as.scheduler.util.ExecutionContextHelper.RequestDmsContextOptions;
import oracle.as.scheduler.util.ExecutionContextHelper.RequestDmsContextOptions.RequestDmsContextHint;
import oracle.as.scheduler.util.RequestDmsContextInfo;
import oracle.as.scheduler.util.Utils;

/**
 * Creates child requests from an existing parent request: job set steps and the requests
 * materialized by recurring schedules and triggers. Most request attributes are copied from the
 * parent, and the rest are derived from the parameters and the current time.
 */
class CreateChildHelper extends CreateHelperBase
{
  private static final String TRC_CLASS_NAME  = CreateChildHelper.class.getName();
  private static final String TRC_LOGGER_NAME = CreateChildHelper.class.getName();

  CreateChildHelper (RtHelper rtHelper, RuntimeServiceHandle rtHandle)
  {
    super(rtHelper, rtHandle);
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    tracer.useIsLoggableCache(true);
    useTracer(tracer);
  }
  
  /**
   * Create a child request for a job set step.
   * 
   * @param parentRequestId The request to start the job set step.
   * @param instanceParentId The identifier of the job set instance within which the step request is created.
   * @param definitionMetaId The identifier of the current definition of the job set instance.
   * @param stepID The identifier of the step.
   * @param execType The type of job to execute.
   * @param state The initial state for the request.
   * @param paramList The set of request parameters.
   * @param jobTypeMetaId The JobType object that is referenced in the execType.
   * @return The identifier of the step request.
   * @throws RequestNotFoundException The specified parentRequestId which has well-defined 
   *         processGroup value does not exist.    
   * @throws RuntimeServiceException An error has occurred.
   */  
  public long createStepRequest (long parentRequestId, 
                                 long instanceParentId,
                                 MetadataObjectId definitionMetaId,
                                 String stepID, 
                                 String execType, 
                                 State  state,
                                 ParameterList paramList,
                                 MetadataObjectId jobTypeMetaId) 
    throws RequestNotFoundException, 
           RuntimeServiceException
  {
    final String methodName = "createStepRequest";
    // The level is checked once, so the exiting trace is written only when the entering trace was.
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(300);
      sbtr.append("parentId=").append(Utils.reqIdStr(parentRequestId));
      sbtr.append(", instParent=").append(Utils.reqIdStr(instanceParentId));
      sbtr.append(", stepID=").append(stepID);
      sbtr.append(", definition=").append(definitionMetaId);
      sbtr.append(", execType=").append(execType);
      sbtr.append(", state=").append(state);
      sbtr.append(", jobtype=").append(jobTypeMetaId);
      tracer().entering(TRC_CLASS_NAME, "createStepRequest", sbtr.toString());
    }
    
    RuntimeCore rtCore = rtCore();
    RuntimeServiceHandle rtHandle = rtHandle();
    
    // Collect the information needed to create the request data
    CreateRequestInfo createInfo = null;
    try
    {
      // Only ValidationException is wrapped here. RequestNotFoundException and
      // RuntimeServiceException from the builder reach the caller unchanged, so a missing parent
      // is still reported as RequestNotFoundException.
      createInfo = buildCreateInfoForStepRequest (parentRequestId, 
                                                  definitionMetaId, 
                                                  stepID, 
                                                  execType, 
                                                  state, 
                                                  paramList, 
                                                  jobTypeMetaId);
    }
    catch(ValidationException e)
    {
      String exm = essMessages().exmRtsCreateJobsetStepRequestErr (instanceParentId, stepID);
      throw new RuntimeServiceException (exm, e);
    }
      
    if (tracer().isLoggable(Level.FINEST))
      tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, 
                    "\n" + createInfo.toTraceStringWithParameters());
              
    
    // The id stays 0 only until createRequest succeeds. On failure an exception is thrown, so 0 is
    // never returned.
    long childId = 0;
    
    // Create the request
    try
    {
      // Create the child request
      childId = rtCore.createRequest(rtHandle, createInfo);
      // Store the incompatibilities
      persistStepRequestIncompats (childId);
    }
    catch (Throwable e)
    {
      String exm = essMessages().exmRtsCreateJobsetStepRequestErr(instanceParentId, stepID);
      throw new RuntimeServiceException(exm, e);
    }
    
    essMessages().infoRequestStateSet(childId, state);
    
    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, "createStepRequest", Utils.reqIdStr(childId));
    
    return childId;
  }
  
  /**
   * Create a child request for a schedule creation.
   * 
   * <p>
   * This method is optimized for the common use case of creating the initial
   * request that corresponds to the materialization of a recurring schedule.
   * However this method can operate in a more general context.  
   * 
   * @param parentRequestId       The parent request that was used to create the recurring schedule.
   * @param initialState          The initial state (must be Ready, Blocked, Waiting or Hold).
   * @param scheduled             The time that the child request should be scheduled to execute.
   * 
   * @return The identifier of the request that was materialized.
   * 
   * @throws RequestNotFoundException One or more requests does not exist.
   * @throws RuntimeServiceException  An error has occurred.
   */
  public long createScheduleChildRequest(long parentRequestId, State initialState, Calendar scheduled)
    throws RequestNotFoundException, 
           RuntimeServiceException
  {
    // false selects a schedule child; the parent is the request that created the schedule.
    long childId = createScheduleOrTriggerChild(parentRequestId, false, initialState, scheduled);
    return childId;
  }
  
  /**
   * Create a child request for a recurring trigger.
   * 
   * <p>
   * This method is optimized for the common use case of creating the initial
   * trigger-dependent request that corresponds to the materialization of a recurring trigger. 
   * However this method can operate in a more general context.  
   *
   * @param parentRequestId       The parent trigger-dependent request that was used to create the recurring trigger.
   * @param initialState          The initial state (must be Ready, Blocked, Waiting or Hold).
   * 
   * @return The trigger instance that was materialized: the identifier for the new request.
   * 
   * @throws RequestNotFoundException One or more requests does not exist.
   * @throws RuntimeServiceException  An error has occurred.
   */
  public long createTriggerChildRequest(long parentRequestId, State initialState)
    throws RequestNotFoundException, 
           RuntimeServiceException
  {
    // A trigger child is scheduled at the current time, taken in the system configured time zone.
    Calendar scheduled = getCalendarInstance();   // System configured time zone
    long childId = createScheduleOrTriggerChild(parentRequestId, true, initialState, scheduled);
    return childId;
  }
  
  /**
   * Create a child request for a recurring trigger or a recurring schedule
   * 
   * @param parentRequestId Parent request ID
   * @param isTriggerChild If true, child request is for a trigger definition and 
   *   parent request is for a instance of that definition; otherwise, child request
   *   is for a schedule definition and the parent request is the request that
   *   created the schedule.
   * @param initialState The initial state for the request.
   * @param scheduledTime The time that the child request should be scheduled to execute.
   * 
   * @return The request instance that was materialized: the identifier for the new request.
   */
  private long createScheduleOrTriggerChild(long parentRequestId, boolean isTriggerChild, 
                                            State initialState, Calendar scheduledTime)
    throws RequestNotFoundException, 
           RuntimeServiceException
  {
    final String methodName = "createScheduleOrTriggerChild";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("parentId=").append(Utils.reqIdStr(parentRequestId));
      sbtr.append(", isTriggerChild=").append(isTriggerChild);
      sbtr.append(", initialState=").append(initialState);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    } 
    
    RuntimeCore rtCore = rtCore();
    RuntimeServiceHandle rtHandle = rtHandle();
    
    // Determine the details of the new request
    CreateRequestInfo createInfo = buildCreateInfoForRecurChild(parentRequestId, 
                                                                isTriggerChild, 
                                                                initialState, 
                                                                scheduledTime);
    if (tracer().isLoggable(Level.FINEST))
      tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, 
                    "\n" + createInfo.toTraceStringWithParameters());
              
    
    long childId = 0;
    
    try
    {
      // Create the child request
      childId = rtCore.createRequest(rtHandle, createInfo);
      // Store the incompatibilities
      persistRecurChildRequestIncompats(childId, parentRequestId);
    }
    catch (Throwable e)
    {
      String exm = essMessages().exmRtsCreateChildRequestErr(parentRequestId);
      throw new RuntimeServiceException(exm, e);
    }
    
    essMessages().infoRequestStateSet(childId, initialState);
    
    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(childId));
    
    return childId;
  }
 
  /** 
   * Collect the information needed to create a recurring trigger child request or a
   * recurring schedule child request. 
   */
  private CreateRequestInfo buildCreateInfoForRecurChild(long parentRequestId, boolean isTriggerChild, 
                                                  State initialState, Calendar scheduledTime)
    throws RequestNotFoundException, RuntimeServiceException
  {
    RuntimeCore rtCore = rtCore();
    RuntimeServiceHandle rtHandle = rtHandle();
    
    // One instant is cloned twice, so the submission time and the state change time are equal but
    // separate objects. Changing one later does not move the other.
    Calendar c = getCalendarInstance();   // System configured time zone
    Calendar submissionTime = (Calendar)c.clone();
    Calendar stateChangeTime = (Calendar)c.clone();

    // Get the parent request
    Request parentReq = rtCore.getRequest(rtHandle, parentRequestId, 
                             RequestAux.RequestInfo.RequestDetail, 
                             RequestAux.ActionSet_ExcludeDeletedWithReadOnly);

    // Unlike the step path, no new ParameterList is built here. The list returned by the parent is
    // passed to the child as it is, and it also supplies the user name and the expiration.
    ParameterList parameterList = parentReq.getRequestParameterList();
    
    // Acquire some values directly from the parent request
    
    String requestLogicalApp   = parentReq.getApplication();
    String requestIsolationGroup = parentReq.getIsolationGroup();
    String requestProcessGroup = parentReq.getProcessGroup();
    String requestDeployedApp = parentReq.getDeployedApplicationName();
    
    RequestType requestType = RtUtil.getRecurChildRequestType (parentReq.getRequestType(), 
                                                               isTriggerChild);
    
    // Recurring children whose derived type is JOBSET_RECUR_CHILD start in the job set phase; all
    // others start in Initial.
    ProcessPhase processPhase = (requestType == RequestType.JOBSET_RECUR_CHILD) ? 
                                  ProcessPhase.JobSetInitial : ProcessPhase.Initial;
    
    // The returned array is indexed by position: [0] is the new request id, [1] the parent id, [2]
    // the absolute parent id and [3] the instance parent id, as the setters below use them.
    long[] ids = determineRequestIds(0, requestType, parentReq);
    long requestId = ids[0];
    long lastScheduleInstanceId = 0;
    // Only schedule children carry the parent's last schedule instance id; trigger children keep
    // 0.
    if(!isTriggerChild )
    {
      lastScheduleInstanceId = parentReq.getLastScheduleInstanceId();
    }
    
    String userName = (String)parameterList.getValue("SYS_userName");
    String userGuid = null;

    // The partition time follows the scheduled time, not the submission time.
    Calendar partitionTime = determineRequestPartitionTime(requestType, scheduledTime);

    int parentExecAttempt       = CreateHelperBase.getParentExecAttempt(requestType, parentReq);
    int instParentExecAttempt   = CreateHelperBase.getInstanceParentExecAttempt(requestType, parentReq);
   
    // Create the DMS context
    RequestDmsContextInfo dmsctxInfo = createDmsContextForRecurChild(requestId);
    
    // Children created here never record submitter DMS identifiers; only the newly created context
    // values are stored.
    String submitterECID = null;
    String submitterRID  = null;
    String submitterFlowId = null;
    
    // Now create the request data
    CreateRequestInfo info = new CreateRequestInfo();
    
    info.setIsExistingRequest(false);
    info.setRequestId(requestId);
    info.setParentId(ids[1]);
    info.setAbsoluteParentId(ids[2]);
    info.setInstanceParentId(ids[3]);
    info.setLastScheduleInstanceId(lastScheduleInstanceId);
    info.setRequestLogicalApp(requestLogicalApp);
    info.setRequestDeployedApp(requestDeployedApp);
    info.setIsolationGroup(requestIsolationGroup);
    info.setProcessGroup(requestProcessGroup);
    info.setName(parentReq.getName());
    
    info.setRequestType(requestType);
    info.setState(initialState);
    info.setProcessPhase(processPhase);
    
    info.setExecType(parentReq.getExecType());
    info.setStepID(parentReq.getStepID());
    
    info.setParameters(parameterList);
    info.setSubmitter(parentReq.getSubmitter());
    info.setSubmitterGuid(parentReq.getSubmitterGuid());
    info.setUserName(userName);
    info.setUserGuid(userGuid);
    info.setDefinitionMetaId(parentReq.getDefinitionMetaId());
    info.setJobTypeMetaId(parentReq.getJobTypeMetaId());
    
    info.setScheduleMetaId(parentReq.getScheduleMetaId());
    info.setAdhocScheduleDoc(parentReq.getAdhocScheduleDoc());
    // The schedule state starts empty for the child, while the trigger state document is carried
    // over from the parent.
    info.setScheduleState(null);
    info.setTriggerMetaId(parentReq.getTriggerMetaId());
    info.setAdhocTriggerDoc(parentReq.getAdhocTriggerDoc());
    info.setTriggerStateDoc(parentReq.getTriggerStateDoc());
    
    info.setSubmissionTime(submissionTime);
    info.setRequestStartTime(parentReq.getRequestedStart());
    info.setRequestEndTime(parentReq.getRequestedEnd());
    info.setScheduledExecutionTime(scheduledTime);
    
    // Expiration is computed from the parent's parameters relative to this child's scheduled time,
    // so each materialized child gets its own deadline.
    Calendar cal = RtUtil.calculateExpiration (parameterList, scheduledTime);
    info.setExpirationTime(cal);
    info.setRequestPartitionTime(partitionTime);
    
    info.setDmsECID(dmsctxInfo.getDmsECID());
    info.setDmsWrappedCtx(dmsctxInfo.getDmsWrappedContext());
    info.setDmsRID(dmsctxInfo.getDmsRID());
    info.setFlowId(dmsctxInfo.getFlowId());
    
    info.setSubmitterDmsECID(submitterECID);
    info.setSubmitterDmsRID(submitterRID);
    info.setSubmitterFlowId(submitterFlowId);
    
    info.setEnterpriseId(parentReq.getEnterpriseId());
    info.setParentExecAttempt(parentExecAttempt);
    info.setInstanceParentExecAttempt(instParentExecAttempt);
    info.setSubrequestSet(DEFAULT_SUBREQUEST_SET);
    info.setRequestMode(parentReq.getRequestMode());
    
    // Each child starts with no previous phase or state, so its state history begins at this
    // creation.
    info.setPreviousProcessPhase(ProcessPhase.Undefined);
    info.setPreviousState(null);
    info.setStateChangeTime(stateChangeTime);
    
    info.setExecutionMode(parentReq.getExecutionMode());
    
    // The store and processing versions are copied only when the parent has them. Otherwise
    // whatever default CreateRequestInfo holds stays in place.
    Integer parentStoreVersion = parentReq.getStoreVersion();
    if(parentStoreVersion != null)
      info.setStoreVersion(parentStoreVersion);
    
    Integer parentProcessingVersion = parentReq.getProcessingVersion();
    if(parentProcessingVersion != null)
      info.setProcessingVersion(parentProcessingVersion);

    return info;
  }
  
  /**
   * Persist the incompatibilities of the parent to the new recurring request.
   * 
   * @param childId  The request identifier of the recur child request.
   * @param parentRequestId The request identifier of the parent to the recur child request.
   * 
   * @throws RequestNotFoundException   The parent request does not exist.
   * @throws RuntimeServiceException    An error has occurred.
   */
  private void persistRecurChildRequestIncompats(long childId, long parentRequestId) 
    throws RequestNotFoundException, RuntimeServiceException
  {
    RuntimeStore rtStore = getRuntimeStore();
    RuntimeServiceHandle rtHandle = rtHandle();
    List<RequestIncompatibility> requestIncomps = null;
    
    try
    {
      IncompatibilityResolver resolver = IncompatibilityResolver.createResolver(essMessages(), rtStore);
      requestIncomps = resolver.materializeIncompatibilitiesForRecurChild(rtHandle, parentRequestId, childId);
    }
    catch (ValidationException e)
    {
      throw new RuntimeServiceException(e.getMessage(),e);
    }
      
    // Persist to the database
    storeRequestIncompats(childId, requestIncomps);
  }
  
  
  /** 
   * Collect the information needed to create a job set step request. 
   * 
   * @param parentRequestId The request to start the job set step.
   * @param stepDefinitionMetaId The identifier of the job set step definition.
   * @param stepID The identifier of the step.
   * @param execType The type of job to execute.
   * @param baseParamList The effective request parameters.
   * @return The information needed to create the job set step request.
   * @throws RequestNotFoundException The specified parentRequestId which has well-defined 
   *         processGroup value does not exist.   
   * @throws ValidationException The resulting parameter list is not valid.
   */
  private CreateRequestInfo buildCreateInfoForStepRequest(long parentRequestId, 
                                      MetadataObjectId stepDefinitionMetaId, 
                                      String stepID, 
                                      String execType, 
                                      State  state,
                                      ParameterList baseParamList,
                                      MetadataObjectId jobTypeMetaId) 
    throws RequestNotFoundException, RuntimeServiceException, ValidationException
  {
    RuntimeCore rtCore = rtCore();
    RuntimeServiceHandle rtHandle = rtHandle();
    
    Calendar currentTime = getCalendarInstance(); // System configured time zone
    
    Request parentReq = rtCore.getRequest(rtHandle, parentRequestId, 
                                          RequestAux.RequestInfo.RequestDetail, 
                                          RequestAux.ActionSet_ExcludeDeletedWithReadOnly);
    
    // Immediately resolve the application, isolation, process group and deployed application    
    
    String requestLogicalApp   = getRequestLogicalApp(baseParamList);
    
    String requestIsolationGroup = parentReq.getIsolationGroup();
    String requestProcessGroup   = parentReq.getProcessGroup();
    // The deployed application is resolved from the logical application and the parent's process
    // group, so both must be set first.
    String requestDeployedApp    = getDeployedApp(requestLogicalApp, requestProcessGroup);
    
    // The comparison is exact and case-sensitive. Any other execType, including null, is treated
    // as a plain job step and starts in ProcessPhase.Initial.
    boolean isJobSetStep = "JOB_SET".equals(execType);
    RequestType requestType = RtUtil.getRequestType(parentReq.getRequestType(), false, false, false, false);
    
    ProcessPhase processPhase = (isJobSetStep) ? ProcessPhase.JobSetInitial : ProcessPhase.Initial;
     
    // The system parameters added below go into this new list, not into baseParamList.
    ParameterList parameterList = new ParameterList(baseParamList);
   
    /**
     * Set the application and group related parameters. This information must be present
     * in the parameter list for other runtime service methods.
     */
    addParamApplicationAndGroup (parameterList, requestLogicalApp, requestIsolationGroup);
    /**
     * Set the execution user to the submitter of the parent request.
     */
    String parentSubmitter = parentReq.getSubmitter();
    // Steps execute as the submitter of the parent request.
    addParamExecutionUser (parameterList, parentSubmitter);
    
    // Make sure parameter list is valid else exception thrown
    RtUtil.validateParameterListNameAndType(parameterList, essMessages());
    
    String nameDesc = parentReq.getName();
    
    long[] ids = determineRequestIds(0, requestType, parentReq);
    long requestId = ids[0];
    
    // This is read after addParamExecutionUser, so it sees whatever that call put into the list.
    // Moving it above that call changes the user name stored on the step.
    String userName = (String)parameterList.getValue("SYS_userName");
    String userGuid = null;
    // A step inherits the parent's scheduled and expiration times and its submission time, whereas
    // a recurring child computes all three afresh.
    Calendar scheduledTime = parentReq.getScheduledTime();
    Calendar expirationTime = parentReq.getExpirationTime();
    Calendar stateChangeTime = (Calendar)currentTime.clone();
    
    Calendar partitionTime = determineRequestPartitionTime(requestType, scheduledTime);

    int parentExecAttempt       = CreateHelperBase.getParentExecAttempt(requestType, parentReq);
    int instParentExecAttempt   = CreateHelperBase.getInstanceParentExecAttempt(requestType, parentReq);
    RequestMode requestMode     = parentReq.getRequestMode();
    
    JobSet.ExecutionMode executionMode = JobSet.ExecutionMode.NONE;
    // Only a nested job set step takes its execution mode from metadata; every other step keeps
    // NONE. The lookup is keyed by the absolute parent id, so it has to come after
    // determineRequestIds. A missing definition becomes a RuntimeServiceException.
    if(isJobSetStep)
    {
      try
      {
        long absoluteParentId = ids[2];
        JobSet jobSet = rtCore.getJobSet(rtHandle, stepDefinitionMetaId, absoluteParentId);
        executionMode = jobSet.getExecutionMode();
      } 
      catch (MetadataNotFoundException ex)
      {
        throw new RuntimeServiceException(ex);
      }
    }
    
    setUseExtendedSetup(parameterList, requestMode);
        
    // Create the DMS context
    RequestDmsContextInfo dmsctxInfo = createDmsContextForStepRequest(requestId, parentRequestId, null);
    
    String submitterECID = null;
    String submitterRID  = null;
    String submitterFlowId = null;
    
    // Now create the request data
    CreateRequestInfo info = new CreateRequestInfo();
    
    info.setIsExistingRequest(false);
    info.setRequestId(requestId);
    info.setParentId(ids[1]);
    info.setAbsoluteParentId(ids[2]);
    info.setInstanceParentId(ids[3]);
    // Step requests never carry a last schedule instance id.
    info.setLastScheduleInstanceId(0);
    info.setRequestLogicalApp(requestLogicalApp);
    info.setRequestDeployedApp(requestDeployedApp);
    info.setIsolationGroup(requestIsolationGroup);
    info.setProcessGroup(requestProcessGroup);
    info.setName(nameDesc);
    
    info.setRequestType(requestType);
    info.setState(state);
    info.setProcessPhase(processPhase);
    
    info.setExecType(execType);
    info.setStepID(stepID);
    
    info.setParameters(parameterList);
    info.setSubmitter(parentReq.getSubmitter());
    info.setSubmitterGuid(parentReq.getSubmitterGuid());
    info.setUserName(userName);
    info.setUserGuid(userGuid);
    info.setDefinitionMetaId(stepDefinitionMetaId);
    info.setJobTypeMetaId(jobTypeMetaId);
    
    info.setScheduleMetaId(parentReq.getScheduleMetaId());
    info.setAdhocScheduleDoc(parentReq.getAdhocScheduleDoc());
    info.setScheduleState(null);
    info.setTriggerMetaId(parentReq.getTriggerMetaId());
    info.setAdhocTriggerDoc(parentReq.getAdhocTriggerDoc());
    info.setTriggerStateDoc(parentReq.getTriggerStateDoc());
    
    // The submission time is the parent's, not the time this step is created.
    info.setSubmissionTime(parentReq.getSubmissionTime());
    info.setRequestStartTime(parentReq.getRequestedStart());
    info.setRequestEndTime(parentReq.getRequestedEnd());
    info.setScheduledExecutionTime(scheduledTime);
    info.setExpirationTime(expirationTime);
    info.setRequestPartitionTime(partitionTime);
    
    info.setDmsECID(dmsctxInfo.getDmsECID());
    info.setDmsWrappedCtx(dmsctxInfo.getDmsWrappedContext());
    info.setDmsRID(dmsctxInfo.getDmsRID());
    info.setFlowId(dmsctxInfo.getFlowId());
    
    info.setSubmitterDmsECID(submitterECID);
    info.setSubmitterDmsRID(submitterRID);
    info.setSubmitterFlowId(submitterFlowId);
    
    info.setEnterpriseId(parentReq.getEnterpriseId());
    info.setParentExecAttempt(parentExecAttempt);
    info.setInstanceParentExecAttempt(instParentExecAttempt);
    info.setSubrequestSet(DEFAULT_SUBREQUEST_SET);
    info.setRequestMode(requestMode);
    info.setExecutionMode(executionMode);
    
    info.setPreviousProcessPhase(ProcessPhase.Undefined);
    info.setPreviousState(null);
    info.setStateChangeTime(stateChangeTime);
    
    Integer parentStoreVersion = parentReq.getStoreVersion();
    if(parentStoreVersion != null)
      info.setStoreVersion(parentStoreVersion);
    
    Integer parentProcessingVersion = parentReq.getProcessingVersion();
    if(parentProcessingVersion != null)
      info.setProcessingVersion(parentProcessingVersion);

    return info;
  }
  
  /**
   * SYS_effectiveApplication takes precedence over SYS_application. If neither is present the
   * result is null, and a value found is cast to String.
   */
  private String getRequestLogicalApp(ParameterList paramList)
  {
    ParameterInfo pInfo = null;
    pInfo = paramList.get("SYS_effectiveApplication");
    if (null == pInfo)
      pInfo = paramList.get("SYS_application");
    return (null != pInfo) ? (String)pInfo.getValue() : null;
  }
  
  /**
   * Persist the incompatibilities resolved at runtime to the new request.
   * 
   * @param stepRequestId The identifier of the step request.
   * @throws RuntimeServiceException An error has occurred.
   */
  void persistStepRequestIncompats(long stepRequestId) throws RuntimeServiceException
  {
    RuntimeStore rtStore = getRuntimeStore();
    RuntimeCore rtCore = rtCore();
    RuntimeServiceHandle rtHandle = rtHandle();
    
    try
    {
      // Get the stored request
      Request stepRequest = null;
      try
      {
         // A request that cannot be found is reported as RuntimeServiceException, because this
         // method declares only that exception.
         stepRequest = rtCore.getRequest(rtHandle, stepRequestId, RequestAux.RequestInfo.RequestParam);
      } 
      catch (RequestNotFoundException e)
      {
        throw new RuntimeServiceException(e.getMessage(), e);
      }
      
      // Resolve the incompatibilities
      MetadataObjectId defnMId = stepRequest.getDefinitionMetaId();
      ParameterList params = stepRequest.getRequestParameterList();
      IncompatibilityResolver resolver = IncompatibilityResolver.createResolver(essMessages(), rtStore);
      List<RequestIncompatibility> requestIncomps = 
        resolver.materializeIncompatibilitiesFromRuntime(rtHandle, 
                                                         stepRequest.getAbsoluteParentId(), 
                                                         defnMId, params);
      
      // Persist to the database
      storeRequestIncompats(stepRequestId, requestIncomps);
    }
    catch (ValidationException e)
    {
      throw new RuntimeServiceException(e.getMessage(), e);
    }
  }
  
  
  /**
   * Converts the time manager's EssCoreException into RuntimeServiceException, so callers deal
   * with a single exception type.
   */
  private Calendar getCalendarInstance() throws RuntimeServiceException
  {
    try
    {
      return TimeManager.calendarInstance();
    }
    catch (EssCoreException e)
    {
      throw new RuntimeServiceException(e);
    }
  }
  
  /**
   * Create the DMS context required by a request generated for a recurring schedule or trigger.
   * @param requestId The request identifier being created.
   * @return The DMS context information for the new request.
   * @throws RuntimeServiceException An error has occurred.
   */
  private RequestDmsContextInfo createDmsContextForRecurChild(long requestId) 
    throws RuntimeServiceException
  {
    final String methodName = "createDmsContextForRecurChild";
    // Enter and result tracing for this method happen at FINEST, not FINER.
    boolean logEnterExit = tracer().isLoggable(Level.FINEST);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(300);
      sbtr.append("reqId=").append(requestId);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    } 
    
    RequestDmsContextOptions options = new RequestDmsContextOptions();
    EnumSet<RequestDmsContextOptions.RequestDmsContextHint> hints = 
      EnumSet.noneOf(RequestDmsContextOptions.RequestDmsContextHint.class);
    
    // A recurring child gets a new DMS context and a new flow id instead of joining the parent's
    // context.
    hints.add(RequestDmsContextHint.NewContext);                       // Create a new DMS context
    hints.add(RequestDmsContextHint.NewFlowId);                        // Create a new flow identifier
    hints.add(RequestDmsContextHint.AddEssBlackBoxComponent);          // Add the ESS Blackbox component
    hints.add(RequestDmsContextHint.EssBlackBoxRequestId);  

    options.setHints(hints);
    
    if (tracer().isLoggable(Level.FINEST))
    {
      StringBuilder sbtr = new StringBuilder(300);
      sbtr.append("Options to create wrapped context; ");
      sbtr.append("reqId=").append(requestId);
      sbtr.append("\n").append(options.toTraceString());
      tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, sbtr.toString());
    } 

    RequestDmsContextInfo ctxInfo = null;
    
    // Any Throwable from context creation, including runtime exceptions, is rethrown as
    // RuntimeServiceException with the DMS context message.
    try
    {
      ctxInfo = ExecutionContextHelper.createWrappedContextForNewRequest(requestId, options); 
    }
    catch (Throwable e)
    {
      String exm = essMessages().exmRtsDmsContextForNewRequest();
      throw new RuntimeServiceException(exm, e);
    }
    
    
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(300);
      sbtr = new StringBuilder(300);
      sbtr.append("Result for request ").append(requestId);
      sbtr.append("\n").append(ctxInfo.toTraceString());
      tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, sbtr.toString());
    } 

    return ctxInfo;
  }
  
  /**
   * Create the DMS context required by a job set step request.
   * 
   * @param requestId The request identifier being created.
   * @param parentRequestId The parent of the new request (the request that started the job set execution).
   * @param parentReq Optional parent request (if provided; null otherwise).
   * @return The DMS context information for the new request.
   * @throws RuntimeServiceException An error has occurred.
   */
  private RequestDmsContextInfo createDmsContextForStepRequest(long requestId, long parentRequestId, Request parentReq)
    throws RuntimeServiceException
  {
    // The wrapped context is built from the relevant parent context.
    final String methodName = "createDmsContextForStepRequest";
    boolean logEnterExit = tracer().isLoggable(Level.FINEST);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(300);
      sbtr.append("reqId=").append(requestId);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    } 
    
    // parentReq is optional. When it is null the parent is read with Basic detail, and a missing
    // parent becomes a RuntimeServiceException.
    if(null == parentReq)
    {
      RuntimeCore rtCore = rtCore();
      RuntimeServiceHandle rtHandle = rtHandle();
      
      try
      {
        parentReq = rtCore.getRequest(rtHandle, parentRequestId, RequestAux.RequestInfo.Basic);
      } 
      catch (RequestNotFoundException e)
      {
        throw new RuntimeServiceException(e);
      }
    }
    
    // A parent with a null flow id selects the in11gTree branch, where the child only hangs off
    // the parent ECID and must carry no flow id. Otherwise the parent's wrapped context and flow
    // id are also passed on and the ESS Blackbox component is added.
    boolean in11gTree = (parentReq.getFlowId() == null);
    RequestDmsContextOptions options = new RequestDmsContextOptions();
    EnumSet<RequestDmsContextOptions.RequestDmsContextHint> hints = 
      EnumSet.noneOf(RequestDmsContextOptions.RequestDmsContextHint.class);
    if(in11gTree)
    {
      hints.add(RequestDmsContextOptions.RequestDmsContextHint.ChildOfEcid);                  // Create a parallel DMS tree:
      options.setDmsECID(parentReq.getDmsECID());
      hints.add(RequestDmsContextOptions.RequestDmsContextHint.NoFlowId);                     // Must not set the flow identifier
    }
    else
    {
      hints.add(RequestDmsContextHint.ChildOfEcid);                        // Create a parallel DMS tree:
      options.setDmsECID(parentReq.getDmsECID());
      hints.add(RequestDmsContextHint.CopyPropertiesOfWrappedContext);     // Copy context properties from the parent
      options.setDmsWrappedCtx(parentReq.getDmsWrappedCtx());
      hints.add(RequestDmsContextHint.EstablishedFlowId);                  // Indicate that flowId is established
      options.setFlowId(parentReq.getFlowId());
      
      // Add the ESS Blackbox component to the DMS context
      hints.add(RequestDmsContextHint.AddEssBlackBoxComponent);
    }

    options.setHints(hints);
    
    if (tracer().isLoggable(Level.FINEST))
    {
      StringBuilder sbtr = new StringBuilder(300);
      sbtr.append("Options to create wrapped context; ");
      sbtr.append("reqId=").append(requestId);
      sbtr.append("\n").append(options.toTraceString());
      tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, sbtr.toString());
    } 

    RequestDmsContextInfo ctxInfo = null;
    
    try
    {
      ctxInfo = ExecutionContextHelper.createWrappedContextForNewRequest(requestId, options); 
    }
    catch (Throwable e)
    {
      String exm = essMessages().exmRtsDmsContextForNewRequest();
      throw new RuntimeServiceException(exm, e);
    }
    
    
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(300);
      sbtr = new StringBuilder(300);
      sbtr.append("Result for request ").append(requestId);
      sbtr.append("\n").append(ctxInfo.toTraceString());
      tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, sbtr.toString());
    } 

    return ctxInfo;
  }
}
