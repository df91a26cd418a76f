/*
 * Carries the values of one new request from the helpers that work them out to the store that
 * writes them, as a mutable holder with one setter and getter per column. Nothing is checked or
 * derived here: each setter stores exactly what it is given, and a field never set keeps its
 * default (0 for ids, null for most objects, an empty parameter list and flag set, and the current
 * store and processing versions). The trace methods render the fields for logs, and the parameters
 * appear only in the longer trace form.
 */
package oracle.as.scheduler.runtime;

import java.util.Calendar;
import java.util.EnumSet;
import java.util.Enumeration;

import oracle.as.scheduler.Cause;
import oracle.as.scheduler.ErrorType;
import oracle.as.scheduler.JobSet;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.ParameterList;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestMode;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.State;
import oracle.as.scheduler.core.InternalConstants;

import org.w3c.dom.Document;

/**
 * Everything the runtime store needs to create a request ({@link RtStore#createRequest}): the
 * columns of its request_history row, its parameters and its submission parameters. Filled by
 * the submit and child-creation helpers.
 */
public class CreateRequestInfo
{
  /**
   * Defaults to false, so unless a caller says otherwise the request is treated as a row still to
   * be created.
   */
  private boolean m_isExistingRequest = false;
  /**
   * The four ids stay 0 until set. CreateHelperBase.computeRequestIds produces them as a group: a
   * root request 42 gets request 42, parent 0, absolute parent 42 and instance parent 42, while a
   * step 57 created under it gets 57, 42, 42, 42, since a step's type does not make it its own
   * instance.
   */
  private long m_requestId = 0;
  private long m_parentId = 0;
  private long m_absoluteParentId = 0;
  private long m_instanceParentId = 0;
  private long m_lastScheduleInstanceId = 0;
  private String m_requestLogicalApp = null;
  private String m_requestDeployedApp = null;
  private String m_isolationGroup = null;
  private String m_processGroup = null;
  private String m_name = null;
  private RequestType m_requestType = null;
  private State m_state = null;
  private ProcessPhase m_processPhase = null;
  private Cause m_cause = null;
  private ErrorType m_errorType = null;
  /**
   * Starts as an empty set rather than null and has no setter, so flags are added by changing the
   * set that getRequestFlags returns.
   */
  private EnumSet<RequestFlag> m_requestFlags = EnumSet.noneOf(RequestFlag.class);
  private State m_execStageState = null;
  private String m_execType = null;
  private String m_stepID = null;
  /**
   * Starts as an empty list, so getParameters returns a usable list unless setParameters(null) is
   * called.
   */
  private ParameterList m_parameters = new ParameterList();
  /**
   * Unlike m_parameters this starts null, and the trace form prints it as null rather than as an
   * empty list.
   */
  private ParameterList m_submissionParameters = null;
  private String m_submitter = null;
  private String m_submitterGuid = null;
  private String m_userName = null;
  private String m_userGuid = null;
  private MetadataObjectId m_definitionMetaId = null;
  private MetadataObjectId m_jobTypeMetaId = null;
  private MetadataObjectId m_scheduleMetaId = null;
  private Document m_adhocScheduleDoc = null;
  private ScheduleState m_scheduleState = null;
  private MetadataObjectId m_triggerMetaId = null;
  private Document m_adhocTriggerDoc = null;
  private Document m_triggerStateDoc = null;
  private Calendar m_submissionTime = null;
  private Calendar m_requestStartTime = null;
  private Calendar m_requestEndTime = null;
  private Calendar m_scheduledExecutionTime = null;
  private Calendar m_expirationTime = null;
  /**
   * CreateHelperBase.getPartitionTime supplies this: a single request scheduled for 10:00 gets
   * 10:00, a recurring parent scheduled for 10:00 but submitted at 09:15 gets 09:15, and a request
   * with no scheduled time gets the current time.
   */
  private Calendar m_requestPartitionTime = null;
  private Calendar m_stateChangeTime = null;
  private String m_dmsECID = null;
  private String m_dmsWrappedCtx = null;
  private String m_dmsRID = null;
  private String m_flowId = null;
  private String m_submitterDmsECID = null;
  private String m_submitterDmsRID = null;
  private String m_submitterFlowId = null;
  private long m_enterpriseId = 0;
  /**
   * The attempt and sub-request fields are boxed so that null can stand for not set; the helpers
   * compute plain int values for them.
   */
  private Integer m_parentExecAttempt = null;
  private Integer m_instanceParentExecAttempt = null;
  private Integer m_subrequestSet = null;
  private RequestMode m_requestMode = null;
  private JobSet.ExecutionMode m_executionMode = null;
  private ProcessPhase m_previousProcessPhase = null;
  private State m_previousState = null;
  /**
   * Preset to the current constants, so a caller that never sets the versions gets these values.
   */
  private Integer m_storeVersion = Integer.valueOf(InternalConstants.STORE_VERSION_12C);
  private Integer m_processingVersion = Integer.valueOf(InternalConstants.PROCESSING_VERSION);

  /**
   * Takes nothing; every value arrives through the setters after construction.
   */
  public CreateRequestInfo()
  {
  }

  /** Sets whether the request row already exists (the store then only adds what is missing). */
  public void setIsExistingRequest(boolean value)
  {
    m_isExistingRequest = value;
  }

  public boolean isExistingRequest()
  {
    return m_isExistingRequest;
  }

  public void setRequestId(long value)
  {
    m_requestId = value;
  }

  public long getRequestId()
  {
    return m_requestId;
  }

  public void setParentId(long value)
  {
    m_parentId = value;
  }

  public long getParentId()
  {
    return m_parentId;
  }

  public void setAbsoluteParentId(long value)
  {
    m_absoluteParentId = value;
  }

  public long getAbsoluteParentId()
  {
    return m_absoluteParentId;
  }

  public void setInstanceParentId(long value)
  {
    m_instanceParentId = value;
  }

  public long getInstanceParentId()
  {
    return m_instanceParentId;
  }

  public void setLastScheduleInstanceId(long value)
  {
    m_lastScheduleInstanceId = value;
  }

  public long getLastScheduleInstanceId()
  {
    return m_lastScheduleInstanceId;
  }

  /** Sets the logical application of the request. */
  public void setRequestLogicalApp(String value)
  {
    m_requestLogicalApp = value;
  }

  /** Sets the deployed (J2EE) application of the request. */
  public void setRequestDeployedApp(String value)
  {
    m_requestDeployedApp = value;
  }

  public String getRequestDeployedApp()
  {
    return m_requestDeployedApp;
  }

  public void setIsolationGroup(String value)
  {
    m_isolationGroup = value;
  }

  public void setProcessGroup(String value)
  {
    m_processGroup = value;
  }

  public String getProcessGroup()
  {
    return m_processGroup;
  }

  public void setName(String value)
  {
    m_name = value;
  }

  public String getName()
  {
    return m_name;
  }

  public void setRequestType(RequestType value)
  {
    m_requestType = value;
  }

  public RequestType getRequestType()
  {
    return m_requestType;
  }

  public void setState(State value)
  {
    m_state = value;
  }

  public State getState()
  {
    return m_state;
  }

  public void setProcessPhase(ProcessPhase value)
  {
    m_processPhase = value;
  }

  public ProcessPhase getProcessPhase()
  {
    return m_processPhase;
  }

  public Cause getCause()
  {
    return m_cause;
  }

  public ErrorType getErrorType()
  {
    return m_errorType;
  }

  /**
   * Returns the field itself, not a copy, so a caller that adds a flag to the result changes this
   * request's flags directly.
   */
  public EnumSet<RequestFlag> getRequestFlags()
  {
    return m_requestFlags;
  }

  public State getExecStageState()
  {
    return m_execStageState;
  }

  public void setExecType(String value)
  {
    m_execType = value;
  }

  public String getExecType()
  {
    return m_execType;
  }

  public void setStepID(String value)
  {
    m_stepID = value;
  }

  public String getStepID()
  {
    return m_stepID;
  }

  /** Sets the request parameters, system properties included. */
  public void setParameters(ParameterList value)
  {
    // Keeps the caller's list itself, so parameters added to that list later, or through
    // getParameters, are part of this request too.
    m_parameters = value;
  }

  public ParameterList getParameters()
  {
    return m_parameters;
  }

  /** Sets the parameters as submitted (null: not kept). */
  public void setSubmissionParameters(ParameterList value)
  {
    m_submissionParameters = value;
  }

  public ParameterList getSubmissionParameters()
  {
    return m_submissionParameters;
  }

  public void setSubmitter(String value)
  {
    m_submitter = value;
  }

  public String getSubmitter()
  {
    return m_submitter;
  }

  public void setSubmitterGuid(String value)
  {
    m_submitterGuid = value;
  }

  public String getSubmitterGuid()
  {
    return m_submitterGuid;
  }

  public void setUserName(String value)
  {
    m_userName = value;
  }

  public void setUserGuid(String value)
  {
    m_userGuid = value;
  }

  public String getUserGuid()
  {
    return m_userGuid;
  }

  public void setDefinitionMetaId(MetadataObjectId value)
  {
    m_definitionMetaId = value;
  }

  public MetadataObjectId getDefinitionMetaId()
  {
    return m_definitionMetaId;
  }

  public void setJobTypeMetaId(MetadataObjectId value)
  {
    m_jobTypeMetaId = value;
  }

  public MetadataObjectId getJobTypeMetaId()
  {
    return m_jobTypeMetaId;
  }

  public void setScheduleMetaId(MetadataObjectId value)
  {
    m_scheduleMetaId = value;
  }

  public MetadataObjectId getScheduleMetaId()
  {
    return m_scheduleMetaId;
  }

  public void setAdhocScheduleDoc(Document value)
  {
    m_adhocScheduleDoc = value;
  }

  public Document getAdhocScheduleDoc()
  {
    return m_adhocScheduleDoc;
  }

  public void setScheduleState(ScheduleState value)
  {
    m_scheduleState = value;
  }

  public ScheduleState getScheduleState()
  {
    return m_scheduleState;
  }

  public void setTriggerMetaId(MetadataObjectId value)
  {
    m_triggerMetaId = value;
  }

  public MetadataObjectId getTriggerMetaId()
  {
    return m_triggerMetaId;
  }

  public void setAdhocTriggerDoc(Document value)
  {
    m_adhocTriggerDoc = value;
  }

  public Document getAdhocTriggerDoc()
  {
    return m_adhocTriggerDoc;
  }

  public void setTriggerStateDoc(Document value)
  {
    m_triggerStateDoc = value;
  }

  public Document getTriggerStateDoc()
  {
    return m_triggerStateDoc;
  }

  /**
   * Like every Calendar setter here, this keeps the caller's object rather than a copy, so
   * changing that Calendar afterwards also changes the value stored and traced here.
   */
  public void setSubmissionTime(Calendar value)
  {
    m_submissionTime = value;
  }

  public Calendar getSubmissionTime()
  {
    return m_submissionTime;
  }

  public void setRequestStartTime(Calendar value)
  {
    m_requestStartTime = value;
  }

  public Calendar getRequestStartTime()
  {
    return m_requestStartTime;
  }

  public void setRequestEndTime(Calendar value)
  {
    m_requestEndTime = value;
  }

  public Calendar getRequestEndTime()
  {
    return m_requestEndTime;
  }

  public void setScheduledExecutionTime(Calendar value)
  {
    m_scheduledExecutionTime = value;
  }

  public Calendar getScheduledExecutionTime()
  {
    return m_scheduledExecutionTime;
  }

  public void setExpirationTime(Calendar value)
  {
    m_expirationTime = value;
  }

  public Calendar getExpirationTime()
  {
    return m_expirationTime;
  }

  /** Sets the partition time (required by the store). */
  public void setRequestPartitionTime(Calendar value)
  {
    m_requestPartitionTime = value;
  }

  public Calendar getRequestPartitionTime()
  {
    return m_requestPartitionTime;
  }

  public void setStateChangeTime(Calendar value)
  {
    m_stateChangeTime = value;
  }

  public Calendar getStateChangeTime()
  {
    return m_stateChangeTime;
  }

  public void setDmsECID(String value)
  {
    m_dmsECID = value;
  }

  public String getDmsECID()
  {
    return m_dmsECID;
  }

  public void setDmsWrappedCtx(String value)
  {
    m_dmsWrappedCtx = value;
  }

  public String getDmsWrappedCtx()
  {
    return m_dmsWrappedCtx;
  }

  public void setDmsRID(String value)
  {
    m_dmsRID = value;
  }

  public String getDmsRID()
  {
    return m_dmsRID;
  }

  public void setFlowId(String value)
  {
    m_flowId = value;
  }

  public String getFlowId()
  {
    return m_flowId;
  }

  public void setSubmitterDmsECID(String value)
  {
    m_submitterDmsECID = value;
  }

  public String getSubmitterDmsECID()
  {
    return m_submitterDmsECID;
  }

  public void setSubmitterDmsRID(String value)
  {
    m_submitterDmsRID = value;
  }

  public String getSubmitterDmsRID()
  {
    return m_submitterDmsRID;
  }

  public void setSubmitterFlowId(String value)
  {
    m_submitterFlowId = value;
  }

  public String getSubmitterFlowId()
  {
    return m_submitterFlowId;
  }

  public void setEnterpriseId(long value)
  {
    m_enterpriseId = value;
  }

  public long getEnterpriseId()
  {
    return m_enterpriseId;
  }

  /**
   * CreateHelperBase.getParentExecAttempt gives the parent's execution attempt, or 0 for a root
   * request.
   */
  public void setParentExecAttempt(Integer value)
  {
    m_parentExecAttempt = value;
  }

  public Integer getParentExecAttempt()
  {
    return m_parentExecAttempt;
  }

  /**
   * CreateHelperBase.getInstanceParentExecAttempt gives 1 for a request that is its own instance;
   * a step created under a schedule instance in its second attempt gets 2, the instance's own
   * attempt.
   */
  public void setInstanceParentExecAttempt(Integer value)
  {
    m_instanceParentExecAttempt = value;
  }

  public Integer getInstanceParentExecAttempt()
  {
    return m_instanceParentExecAttempt;
  }

  /**
   * CreateHelperBase.DEFAULT_SUBREQUEST_SET, 0, is the set of a request that is not a sub-request;
   * this field itself defaults to null.
   */
  public void setSubrequestSet(Integer value)
  {
    m_subrequestSet = value;
  }

  public Integer getSubrequestSet()
  {
    return m_subrequestSet;
  }

  public void setRequestMode(RequestMode value)
  {
    m_requestMode = value;
  }

  public RequestMode getRequestMode()
  {
    return m_requestMode;
  }

  public void setExecutionMode(JobSet.ExecutionMode value)
  {
    m_executionMode = value;
  }

  public JobSet.ExecutionMode getExecutionMode()
  {
    return m_executionMode;
  }

  public void setPreviousProcessPhase(ProcessPhase value)
  {
    m_previousProcessPhase = value;
  }

  public ProcessPhase getPreviousProcessPhase()
  {
    return m_previousProcessPhase;
  }

  public void setPreviousState(State value)
  {
    m_previousState = value;
  }

  public State getPreviousState()
  {
    return m_previousState;
  }

  public void setStoreVersion(Integer value)
  {
    m_storeVersion = value;
  }

  public Integer getStoreVersion()
  {
    return m_storeVersion;
  }

  public void setProcessingVersion(Integer value)
  {
    m_processingVersion = value;
  }

  public Integer getProcessingVersion()
  {
    return m_processingVersion;
  }

  /** Trace form without the parameters. */
  public String toTraceString()
  {
    // 400 is only the starting capacity; the builder grows when the fields need more room.
    StringBuilder sb = new StringBuilder(400);
    sb.append("CreateRequestInfo[");
    sb.append("IsExistingRequest=").append(m_isExistingRequest);
    sb.append(", RequestId=").append(m_requestId);
    sb.append(", ParentId=").append(m_parentId);
    sb.append(", AbsoluteParentId=").append(m_absoluteParentId);
    sb.append(", InstanceParentId=").append(m_instanceParentId);
    sb.append(", LastScheduleInstanceId=").append(m_lastScheduleInstanceId);
    sb.append(", RequestLogicalApp=").append(m_requestLogicalApp);
    sb.append(", RequestDeployedApp=").append(m_requestDeployedApp);
    sb.append(", IsolationGroup=").append(m_isolationGroup);
    sb.append(", ProcessGroup=").append(m_processGroup);
    sb.append(", Name=").append(m_name);
    sb.append(", RequestType=").append(m_requestType);
    sb.append(", State=").append(m_state);
    sb.append(", ProcessPhase=").append(m_processPhase);
    sb.append(", Cause=").append(m_cause);
    sb.append(", ErrorType=").append(m_errorType);
    sb.append(", RequestFlags=").append(m_requestFlags);
    sb.append(", ExecStageState=").append(m_execStageState);
    sb.append(", ExecType=").append(m_execType);
    sb.append(", StepID=").append(m_stepID);
    sb.append(", Submitter=").append(m_submitter);
    sb.append(", SubmitterGuid=").append(m_submitterGuid);
    sb.append(", UserName=").append(m_userName);
    sb.append(", UserGuid=").append(m_userGuid);
    sb.append(", DefinitionMetaId=").append(m_definitionMetaId);
    sb.append(", JobTypeMetaId=").append(m_jobTypeMetaId);
    sb.append(", ScheduleMetaId=").append(m_scheduleMetaId);
    sb.append(", ScheduleState=").append(m_scheduleState);
    sb.append(", TriggerMetaId=").append(m_triggerMetaId);
    // Each Calendar is printed as the Date from getTime; the conditional lets an unset Calendar
    // print as null instead of throwing.
    sb.append(", SubmissionTime=").append(null == m_submissionTime ? null : m_submissionTime.getTime());
    sb.append(", RequestStartTime=").append(null == m_requestStartTime ? null : m_requestStartTime.getTime());
    sb.append(", RequestEndTime=").append(null == m_requestEndTime ? null : m_requestEndTime.getTime());
    sb.append(", ScheduledExecutionTime=").append(null == m_scheduledExecutionTime ? null : m_scheduledExecutionTime.getTime());
    sb.append(", ExpirationTime=").append(null == m_expirationTime ? null : m_expirationTime.getTime());
    sb.append(", RequestPartitionTime=").append(null == m_requestPartitionTime ? null : m_requestPartitionTime.getTime());
    sb.append(", StateChangeTime=").append(null == m_stateChangeTime ? null : m_stateChangeTime.getTime());
    sb.append(", DmsECID=").append(m_dmsECID);
    sb.append(", DmsWrappedCtx=").append(m_dmsWrappedCtx);
    sb.append(", DmsRID=").append(m_dmsRID);
    sb.append(", FlowId=").append(m_flowId);
    sb.append(", SubmitterDmsECID=").append(m_submitterDmsECID);
    sb.append(", SubmitterDmsRID=").append(m_submitterDmsRID);
    sb.append(", SubmitterFlowId=").append(m_submitterFlowId);
    sb.append(", EnterpriseId=").append(m_enterpriseId);
    sb.append(", ParentExecAttempt=").append(m_parentExecAttempt);
    sb.append(", InstanceParentExecAttempt=").append(m_instanceParentExecAttempt);
    sb.append(", SubrequestSet=").append(m_subrequestSet);
    sb.append(", RequestMode=").append(m_requestMode);
    sb.append(", ExecutionMode=").append(m_executionMode);
    sb.append(", PreviousProcessPhase=").append(m_previousProcessPhase);
    sb.append(", PreviousState=").append(m_previousState);
    sb.append(", StoreVersion=").append(m_storeVersion);
    sb.append(", ProcessingVersion=").append(m_processingVersion);
    // The ad hoc schedule and trigger documents are reduced to whether they are present, and the
    // trigger state document and both parameter lists are left out entirely.
    sb.append(", hasAdhocSchedule=").append(null != m_adhocScheduleDoc);
    sb.append(", hasAdhocTrigger=").append(null != m_adhocTriggerDoc);
    return sb.append(']').toString();
  }

  /** Trace form with the names and values of the parameters. */
  public String toTraceStringWithParameters()
  {
    // Starts from toTraceString so both forms share the same field listing, then adds the two
    // parameter sections after it.
    StringBuilder sb = new StringBuilder(toTraceString());
    appendParameters(sb, "parameters", m_parameters);
    appendParameters(sb, "submissionParameters", m_submissionParameters);
    return sb.toString();
  }

  private static void appendParameters(StringBuilder sb, String title, ParameterList params)
  {
    // Each section starts on a new line with its title, and each parameter follows on its own line
    // indented by two spaces, e.g. a title line parameters: and then one name=value line per
    // parameter, in the order getNames enumerates them.
    sb.append("\n").append(title).append(':');
    if (null == params)
    {
      // A null list prints as the title followed by null, while an empty list prints the title
      // alone, so the two cases can be told apart in the log.
      sb.append(" null");
      return;
    }
    Enumeration<String> names = params.getNames();
    while (names.hasMoreElements())
    {
      String name = names.nextElement();
      sb.append("\n  ").append(name).append('=').append(params.getValue(name));
    }
  }

  public String toString()
  {
    // Delegates to the short form, so logging or concatenating this object never prints parameter
    // values; toTraceStringWithParameters is needed for those.
    return toTraceString();
  }
}
