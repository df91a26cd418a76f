/*
 * Holds one scheduler request as a map from RequestItem keys to untyped values, with typed getters
 * that cast each value and fall back to a per-item default. Writers fill the map through the
 * constructor or add(); readers go through getValue(), which decides between the stored value and
 * the enum default. Three parameter views are built lazily from the map and cached in fields, and
 * add() drops the matching cache whenever its source item is replaced. Some monitoring-context
 * items are filled in on first read by fixupDmsItems(), driven by RequestTrait flags kept in the
 * same map.
 */
package oracle.as.scheduler.runtime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.as.scheduler.Cause;
import oracle.as.scheduler.ErrorType;
import oracle.as.scheduler.JobSet;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.ParameterList;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestMode;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.State;
import oracle.as.scheduler.metadata.MetadataObjectIdImpl;
import oracle.as.scheduler.util.ExecutionContextHelper;
import oracle.as.scheduler.util.RequestDmsContextInfo;
import oracle.as.scheduler.util.Utils;

import org.w3c.dom.Document;

public class Request implements Serializable
{
  /**
   * Every key a request can carry; each constant holds the value getValue() returns when the key
   * is absent, or when it is present with a null value and the caller asks for defaults.
   */
  public enum RequestItem {
    REQUEST_ID(Long.valueOf(0)),
    DELETED(Boolean.FALSE), 
    STATE(null),
    ERROR_TYPE(null),
    CAUSE(null),
    PROCESS_PHASE(null),
    FLAGS(null),
    NAME(null),
    DEFINITION(null),
    EXEC_TYPE(null),
    ISOLATION_GROUP(null),
    PROCESS_GROUP(null),
    APPLICATION(null),
    DEPLOYED_APPLICATION_NAME(null),
    SUBMITTING_APPLICATION(null),
    REQUEST_TYPE(null),
    REQUEST_CATEGORY(null),
    SCHEDULE_MID(null),
    TRIGGER_MID(null),
    TRIGGER_STATE_DOC(null),
    ADHOC_SCHEDULE_DOC(null),
    ADHOC_TRIGGER_DOC(null),
    PARENT_ID(Long.valueOf(0)),
    ABSOLUTE_PARENT_ID(Long.valueOf(0)),
    INSTANCE_PARENT_ID(Long.valueOf(0)),
    LAST_SCHEDULE_INSTANCE_ID(Long.valueOf(0)),
    STEP_ID(null),
    CAL_EXPIRATION(null),
    CAL_SUBMISSION(null),
    CAL_REQUESTED_START(null),
    CAL_REQUESTED_END(null),
    CAL_SCHEDULED(null),
    CAL_PROCESS_START(null),
    CAL_PROCESS_END(null),
    CAL_COMPLETED_TIME(null),
    CAL_READY_TIME(null),
    EXECUTION_START_MILLIS(null),
    EXECUTION_END_MILLIS(null),
    USER_NAME(null),
    SUBMITTER(null),
    USER_GUID(null),
    SUBMITTER_GUID(null),
    DISPATCHER(null),
    PROCESSOR(null),
    WORK_ASSIGNMENT(null),
    WORK_SHIFT(null),
    ASYNC_RESERVED_WORKSHIFT(null),
    ASYNC_RESERVED_WORKASSIGNMENT(null),
    EXECUTION_ATTEMPT(Integer.valueOf(1)), 
    RETRIED(Integer.valueOf(0)), 
    RETRIES(Integer.valueOf(0)), 
    PRIORITY(Integer.valueOf(0)), 
    ACTIVE_SUBREQ_CNT(Integer.valueOf(0)), 
    PAUSED_STATE(null), 
    EXEC_PAUSED_STATE(null), 
    EXEC_PAUSED(Boolean.FALSE), 
    EXEC_RESUMED(Boolean.FALSE), 
    EXEC_REQUEST_HANDLE(null),
    EXECUTE_PAST(Boolean.TRUE), 
    MORE_STEPS(Boolean.TRUE), 
    EXEC_STAGE_STATE(null), 
    SCHEDULE_STATE(null),
    REQUESTED_PROCESSOR(null), 
    ERROR_WARNING_MESSAGE(null), 
    ERROR_WARNING_TIME(null), 
    ERROR_WARNING_DETAIL(null), 
    EXECUTING_INSTANCE(null), 
    JOB_TYPE(null), 
    ENTERPRISE_ID(Long.valueOf(0)),
    SPAWN_EXEC_PROCESS_ID(null),
    SPAWN_PROCESS_GROUP_ID(null),
    EXECUTION_HOST(null),
    PARENT_EXEC_ATTEMPT(null),
    INSTANCE_PARENT_EXEC_ATTEMPT(null),
    PAUSED_COUNT(null),
    LAST_SUBREQUEST_SET(null),
    SUBREQUEST_SET(null),
    PREPROCESS_STATUS(null),
    PREPROCESS_MESSAGE(null),
    POSTPROCESS_STATUS(null),
    POSTPROCESS_MESSAGE(null),
    EXECUTABLE_STATUS(null),
    BLOCKED_INCOMPAT_MID(null),
    BLOCKED_INCOMPAT_VALUE(null),
    BLOCKED_INCOMPAT_REQUESTID(null),
    REQUEST_MODE(null),
    EXECUTION_MODE(null),
    PREVIOUS_PROCESSPHASE(null),
    PREVIOUS_STATE(null),
    CAL_STATE_CHANGE_TIME(null),
    SYSTEM_PROPERTIES(null),
    SPECIALIZATION(null),
    REQUEST_PARAMETERS(null),
    REQUEST_TRAITS(null),
    SQL_DBJOBNAME(null),
    DMS_ECID(null),
    DMS_WRAPPED_CTX(null),
    DMS_RID(null),
    FLOWID(null),
    SUBMITTER_DMS_ECID(null),
    SUBMITTER_DMS_RID(null),
    SUBMITTER_FLOWID(null),
    STORE_VERSION(null),
    PROCESSING_VERSION(null),
    SUBMISSION_PARAMETERS(null),
    RUNTIME_UPDATED_PARAMETERS(null);
    
    /**
     * Null for most items, so a missing key reads as null; only the numeric and boolean items
     * carry a non-null default.
     */
    private Object m_default = null;
    
    private RequestItem(Object defaultValue)
    {
      m_default = defaultValue;
    }
    
    private Object getDefault()
    {
      return m_default;
    }   
  }



  
  /**
   * Markers kept as an EnumSet under REQUEST_TRAITS; the last two tell the DMS getters that their
   * value must still be derived, and fixupDmsItems() clears each one once it has acted on it.
   */
  public enum RequestTrait
  {
    Ess11gEcid,
    RequestEcidFromWrapped,
    SubmitterEcidFromRequestEcid;
  }
  
  /**
   * Shared with whoever passed it to the public constructor, since that constructor stores the
   * reference as is; changes made through add() are visible to that caller, and the reverse.
   */
  private Map<RequestItem, Object>  m_info = null;
  /**
   * Cache of getRequestParameters(), rebuilt on the next call after add() replaces
   * REQUEST_PARAMETERS.
   */
  private RequestParameters         m_requestParams = null; 
  /**
   * Cache of getSubmissionParameters(), reset when SUBMISSION_PARAMETERS is replaced.
   */
  private RequestParameters         m_submissionParams = null;
  /**
   * Cache of getRuntimeUpdatedParameterList(); only a new RUNTIME_UPDATED_PARAMETERS value resets
   * it, so replacing REQUEST_PARAMETERS leaves it as it was.
   */
  private ParameterList             m_runtimeUpdatedParams = null;
  
  public static MetadataObjectId toMetaId(String metaIdStr)
  {
    if (null == metaIdStr)
    {
      return null;
    }
    return new MetadataObjectIdImpl(metaIdStr);
  }
 
  public static String metaIdAsString(MetadataObjectId metaId)
  {
    if (null == metaId)
    {
      return null;
    }
    return metaId.toString();
  }

  /**
   * Exact, case-sensitive match; a null execType gives false.
   */
  public static boolean isJobsetExecType(String execType)
  {
    return "JOB_SET".equals(execType);
  }
 
  /**
   * Both tests must hold: a JOBSET_STEP request whose exec type is anything other than "JOB_SET"
   * returns false.
   */
  public static boolean isJobsetStep(RequestType requestType, String execType)
  {
    return (RequestType.JOBSET_STEP == requestType) && isJobsetExecType(execType);
  }

  /**
   * Starts with an empty map, so getRequestId() yields the default 0 until REQUEST_ID is added.
   */
  Request()
  {
    m_info  = new HashMap<Request.RequestItem, Object>();
  }
  
  public Request( Map<RequestItem, Object> info) 
  {
    if (null == info)
    {
      throw new NullPointerException();
    }
    // Only the key's presence is checked; a REQUEST_ID mapped to null is accepted and later reads
    // as 0 through the default.
    if (!info.containsKey(RequestItem.REQUEST_ID))
    {
      throw new IllegalArgumentException();
    }    
    m_info = info;
  }
  
  /**
   * Replaces any existing value; a null value is stored as a present key, which getValue(item)
   * then returns as null rather than the default.
   */
  public void add(  RequestItem item, Object value)
  {
    if (null == item)
    {
      throw new NullPointerException();
    }
    m_info.put(item, value);
    
    // Resetting the cache makes the next parameter getter rebuild from the new list; editing a
    // stored ParameterList in place does not reset it.
    if (item == RequestItem.REQUEST_PARAMETERS)
    {
      m_requestParams = null;
    }
    if (item == RequestItem.SUBMISSION_PARAMETERS)
    {
      m_submissionParams = null;
    }
    if (item == RequestItem.RUNTIME_UPDATED_PARAMETERS)
    {
      m_runtimeUpdatedParams = null;
    }
  }
  
  public boolean contains(RequestItem item)
  {
    return m_info.containsKey(item);
  }
  
  /**
   * Returns a fresh list, so callers may change it without touching the request; its order follows
   * the map's key iteration.
   */
  public List<RequestItem> getItemList()
  {
    return new ArrayList<RequestItem>(m_info.keySet());
  }

  public Object getItemValue(RequestItem item)
  {
    return m_info.get(item);
  }
  
  private Object getValue(RequestItem item)
  {
    return getValue(item, false);
  }
  
  /**
   * Two cases differ: an absent key always yields the default, while a key stored with null yields
   * null unless useDefaultIfNull is true; e.g. REQUEST_ID absent gives 0, REQUEST_ID present as
   * null gives null with false and 0 with true.
   */
  private Object getValue(RequestItem item, boolean useDefaultIfNull)
  {
    Object value = null;
    if (m_info.containsKey(item))
    {
      value = m_info.get(item);
      if ((null == value) && (useDefaultIfNull == true))
      {
        value = item.getDefault();
      }
    }
    else
    {
      value = item.getDefault();
    }
    return value;
  }

  /**
   * A request with no REQUEST_TRAITS entry has no traits, so every trait reads as false.
   */
  public boolean hasRequestTrait(RequestTrait trait)
  {
    EnumSet<RequestTrait> traits = getRequestTraits();
    return (null != traits) && traits.contains(trait);
  }
  
  public EnumSet<RequestTrait> getRequestTraits()
  {
    // Unchecked cast; a non-EnumSet value under REQUEST_TRAITS fails here with ClassCastException.
    return (EnumSet<RequestTrait>)getValue(RequestItem.REQUEST_TRAITS);
  }
  
  /**
   * The first trait creates and stores a new set; later traits change the stored set in place, so
   * anyone else holding that set sees the addition.
   */
  public void setRequestTrait(RequestTrait trait)
  {
    EnumSet<RequestTrait> traits = getRequestTraits();
    if (null == traits)
    {
      traits = EnumSet.of(trait);
      add(RequestItem.REQUEST_TRAITS, traits);
    }
    else
    {
      traits.add(trait);
    }
  }

  /**
   * Does nothing when no set is stored; otherwise changes the stored set in place and leaves an
   * empty set behind when the last trait is removed.
   */
  public void clearRequestTrait(RequestTrait trait)
  {
    EnumSet<RequestTrait> traits = getRequestTraits();
    if (null != traits)
    {
      traits.remove(trait);
    }
  }
  
  /**
   * Safe to unbox because getValue(…, true) substitutes the non-null default 0 for both an absent
   * and a null entry; every unboxing getter below follows this pattern and relies on its item
   * having a non-null default.
   */
  public long getRequestId()
  {
    return ((Long)getValue(RequestItem.REQUEST_ID, true)).longValue();
  }
  
  public boolean isDeleted()
  {
    return ((Boolean)getValue(RequestItem.DELETED, true)).booleanValue();
  }
  
  public String getName()
  {
    return (String)getValue(RequestItem.NAME);
  }

  public String getDeployedApplicationName()
  {
    return (String)getValue(RequestItem.DEPLOYED_APPLICATION_NAME);
  }

  /**
   * Read from the request parameters under the key "SYS_application", not from the APPLICATION
   * item.
   */
  public String getLogicalApplicationName()
  {
    return (String)getRequestParamValue("SYS_application");
  }

  public String getApplication()
  {
    return (String)getValue(RequestItem.APPLICATION);
  }

  public String getSubmittingApplication()
  {
    return (String)getValue(RequestItem.SUBMITTING_APPLICATION);
  }

  /**
   * String forms of metadata ids are derived from the stored MetadataObjectId, so a missing id
   * yields null rather than an exception.
   */
  public String getDefinition()
  {
    return metaIdAsString(getDefinitionMetaId());
  }
  
  public MetadataObjectId getDefinitionMetaId()
  {
    return (MetadataObjectId)getValue(RequestItem.DEFINITION);
  }

  public String getJobType()
  {
    return metaIdAsString(getJobTypeMetaId());
  }

  public MetadataObjectId getJobTypeMetaId()
  {
    return (MetadataObjectId)getValue(RequestItem.JOB_TYPE);
  }
  
  public String getExecType()
  {
    return (String)getValue(RequestItem.EXEC_TYPE);
  }
  
  public RequestType getRequestType()
  {
    return (RequestType)getValue(RequestItem.REQUEST_TYPE);
  }
  
  public String getRequestCategory()
  {
    return (String)getValue(RequestItem.REQUEST_CATEGORY);
  }
  
  public String getScheduleMID()
  {
    return metaIdAsString(getScheduleMetaId());
  }

  public MetadataObjectId getScheduleMetaId()
  {
    return (MetadataObjectId)getValue(RequestItem.SCHEDULE_MID);
  }
 
  public String getTriggerMID()
  {
    return metaIdAsString(getTriggerMetaId());
  }

  public MetadataObjectId getTriggerMetaId()
  {
    return (MetadataObjectId)getValue(RequestItem.TRIGGER_MID);
  }
 
  public Document getTriggerStateDoc()
  {
    return (Document)getValue(RequestItem.TRIGGER_STATE_DOC);
  }

  public Document getAdhocScheduleDoc()
  {
    return (Document)getValue(RequestItem.ADHOC_SCHEDULE_DOC);
  }

  public Document getAdhocTriggerDoc()
  {
    return (Document)getValue(RequestItem.ADHOC_TRIGGER_DOC);
  }

  public long getParentId()
  {
    return ((Long)getValue(RequestItem.PARENT_ID, true)).longValue();
  }
  
  public long getAbsoluteParentId()
  {
    return ((Long)getValue(RequestItem.ABSOLUTE_PARENT_ID, true)).longValue();
  }
    
  public long getInstanceParentId()
  {
    return ((Long)getValue(RequestItem.INSTANCE_PARENT_ID, true)).longValue();
  }
  
  public long getLastScheduleInstanceId()
  {
    return ((Long)getValue(RequestItem.LAST_SCHEDULE_INSTANCE_ID, true)).longValue();
  }
    
  public String getStepID()
  {
    return (String)getValue(RequestItem.STEP_ID);
  }
  
  public State getState()
  {
    return (State)getValue(RequestItem.STATE);
  }
  
  public ErrorType getErrorType()
  {
    return (ErrorType)getValue(RequestItem.ERROR_TYPE);
  }

  public ProcessPhase getProcessPhase()
  {
    return (ProcessPhase)getValue(RequestItem.PROCESS_PHASE);
  }
  
  public String getIsolationGroup()
  {
    return (String)getValue(RequestItem.ISOLATION_GROUP);
  }

  public String getProcessGroup()
  {
    return (String)getValue(RequestItem.PROCESS_GROUP);
  }

  public Calendar getExpirationTime()
  {
    return (Calendar)getValue(RequestItem.CAL_EXPIRATION);
  }

  public Calendar getSubmissionTime()
  {
    return (Calendar)getValue(RequestItem.CAL_SUBMISSION);
  }
 
  public Calendar getRequestedStart()
  {
    return (Calendar)getValue(RequestItem.CAL_REQUESTED_START);
  }

  public Calendar getRequestedEnd()
  {
    return (Calendar)getValue(RequestItem.CAL_REQUESTED_END);
  }

  public Calendar getScheduledTime()
  {
    return (Calendar)getValue(RequestItem.CAL_SCHEDULED);
  }
  
  public Calendar getProcessStart()
  {
    return (Calendar)getValue(RequestItem.CAL_PROCESS_START);
  }
  
  public Calendar getProcessEnd()
  {
    return (Calendar)getValue(RequestItem.CAL_PROCESS_END);
  }
  
  public Calendar getCompletedTime()
  {
    return (Calendar)getValue(RequestItem.CAL_COMPLETED_TIME);
  }

  public Calendar getReadyTime()
  {
    return (Calendar)getValue(RequestItem.CAL_READY_TIME);
  }
 
  public Long getExecutionStart()
  {
    return (Long)getValue(RequestItem.EXECUTION_START_MILLIS);
  }

  public Long getExecutionEnd()
  {
    return (Long)getValue(RequestItem.EXECUTION_END_MILLIS);
  }

  public Cause getCause()
  {
    return (Cause)getValue(RequestItem.CAUSE);
  }
  
  public EnumSet<RequestFlag> getFlags()
  {
    return (EnumSet<RequestFlag>)getValue(RequestItem.FLAGS);
  }
  
  /**
   * A request with no FLAGS entry has no flags, so the result is false.
   */
  public boolean hasFlag(RequestFlag flag)
  {
    boolean result = false;
    EnumSet<RequestFlag> requestFlags = getFlags();
    if (requestFlags != null)
    {
      result = requestFlags.contains(flag);
    }
    
    return result; 
  }
  
  public boolean hasFlags(EnumSet<RequestFlag> flags)
  {
    boolean result = false;
    EnumSet<RequestFlag> requestFlags = getFlags();
    if (requestFlags != null)
    {
      // Any subset test passes for an empty argument, so hasFlags of an empty set is true whenever
      // FLAGS is stored and false when it is not.
      result = requestFlags.containsAll(flags);
    }

    return result; 
  }

  public boolean cancelInitiated()
  {
    return hasFlag(RequestFlag.CancelInitiated);
  }

  public String getSubmitter()
  {
    return (String)getValue(RequestItem.SUBMITTER);
  }
  
  public String getSubmitterGuid()
  {
    return (String)getValue(RequestItem.SUBMITTER_GUID);
  }
  
  public String getRunAsUser()
  {
    return (String)getValue(RequestItem.USER_NAME);
  }
  
  public String getRunAsUserGuid()
  {
    return (String)getValue(RequestItem.USER_GUID);
  }

  public long getEnterpriseId()
  {
    return ((Long)getValue(RequestItem.ENTERPRISE_ID, true)).longValue();
  }
  
  public String getDispatcher()
  {
    return (String)getValue(RequestItem.DISPATCHER);
  }
  
  public String getProcessor()
  {
    return (String)getValue(RequestItem.PROCESSOR);
  }
  
  public String getWorkAssignment()
  {
    return metaIdAsString(getWorkAssignmentMetaId());
  }

  public MetadataObjectId getWorkAssignmentMetaId()
  {
    return (MetadataObjectId)getValue(RequestItem.WORK_ASSIGNMENT);
  }

  public String getWorkshift()
  {
    return metaIdAsString(getWorkshiftMetaId());
  }
  
  public MetadataObjectId getWorkshiftMetaId()
  {
    return (MetadataObjectId)getValue(RequestItem.WORK_SHIFT);
  }
  
  public MetadataObjectId getAsyncReservedWorkshiftMetaId()
  {
    return (MetadataObjectId)getValue(RequestItem.ASYNC_RESERVED_WORKSHIFT);
  }
  
  public MetadataObjectId getAsyncReservedWorkAssignmentMetaId()
  {
    return (MetadataObjectId)getValue(RequestItem.ASYNC_RESERVED_WORKASSIGNMENT);
  }
 
  /**
   * Defaults to 1, not 0, when no attempt has been recorded.
   */
  public int getExecutionAttempt()
  {
    return ((Integer)getValue(RequestItem.EXECUTION_ATTEMPT, true)).intValue();
  }
  
  public int getRetried()
  {
    return ((Integer)getValue(RequestItem.RETRIED, true)).intValue();
  }
  
  public int getRetries()
  {
    return ((Integer)getValue(RequestItem.RETRIES, true)).intValue();
  }

  public ParameterList getSystemProperties()
  {
    return (ParameterList)getValue(RequestItem.SYSTEM_PROPERTIES);
  }

  public ParameterList getRequestParameterList()
  {
    return (ParameterList)getValue(RequestItem.REQUEST_PARAMETERS);
  }

  /**
   * Converted once from the stored ParameterList and cached; while the list is absent nothing is
   * cached and each call tries again.
   */
  public RequestParameters getRequestParameters()
  {
    if (null == m_requestParams)
    {
      ParameterList paramList = getRequestParameterList();
      if (null != paramList)
      {
        m_requestParams = Utils.getRequestParameters(paramList);
      }
    }
    return m_requestParams;
  }

  /**
   * Falls back to the system properties only when no request parameter list is stored at all; if
   * the list exists but lacks the name, the result is null even if the system properties have it.
   */
  public Object getRequestParamValue(String name)
  {
    Object value = null;
    ParameterList paramList = getRequestParameterList();
    if (null == paramList)
    {
      paramList = getSystemProperties();
    }
    if (null != paramList)
    {
      value = paramList.getValue(name);
    }
    
    return value;
  }

  /**
   * Tests the same list that getRequestParamValue() would read, so the two agree on which source
   * is used.
   */
  public boolean isRequestParamValue(String name)
  {
    boolean result = false;
    ParameterList paramList = getRequestParameterList();
    if (null == paramList)
    {
      paramList = getSystemProperties();
    }
    if (null != paramList)
    {
      result = paramList.contains(name);
    }
    
    return result;
  }
  
  public ParameterList getSubmissionParameterList()
  {
    return (ParameterList)getValue(RequestItem.SUBMISSION_PARAMETERS);
  }

  public RequestParameters getSubmissionParameters()
  {
    if (null == m_submissionParams)
    {
      ParameterList paramList = getSubmissionParameterList();
      if (null != paramList)
      {
        m_submissionParams = Utils.getRequestParameters(paramList);
      }
    }
    return m_submissionParams;
  }

  public List<String> getRuntimeUpdatedParameterNames()
  {
    return (List<String>)getValue(RequestItem.RUNTIME_UPDATED_PARAMETERS);
  }
  
  /**
   * Built from two items: the stored names select entries out of the request parameter list; if
   * either is missing the result is null and nothing is cached.
   */
  public ParameterList getRuntimeUpdatedParameterList()
  {
    if (null == m_runtimeUpdatedParams)
    {
      List<String> updatedNames = getRuntimeUpdatedParameterNames();
      ParameterList requestParams = getRequestParameterList();
      if ((null != updatedNames) && (null != requestParams))
      {
        m_runtimeUpdatedParams = Utils.extractParameters(updatedNames, requestParams);
      }
    }
    return m_runtimeUpdatedParams;
  }

  public int getPriority()
  {
    return ((Integer)getValue(RequestItem.PRIORITY, true)).intValue();
  }
 
  public int getActiveSubReqCnt()
  {
    return ((Integer)getValue(RequestItem.ACTIVE_SUBREQ_CNT, true)).intValue();
  }

  public String getPausedState()
  {
    return (String)getValue(RequestItem.PAUSED_STATE);
  }
 
  public String getExecutionPausedState()
  {
    return (String)getValue(RequestItem.EXEC_PAUSED_STATE);
  }

  public boolean isExecutionPaused()
  {
    return ((Boolean)getValue(RequestItem.EXEC_PAUSED, true)).booleanValue();
  }
  
  public boolean isExecutionResumed()
  {
    return ((Boolean)getValue(RequestItem.EXEC_RESUMED, true)).booleanValue();
  }
  
  public String getExecutionRequestHandle()
  {
    return (String)getValue(RequestItem.EXEC_REQUEST_HANDLE);
  }
 
  public Map<String, Object> getSpecialization()
  {
    return (Map<String, Object>)getValue(RequestItem.SPECIALIZATION);
  }

  public boolean executePast()
  {
    return ((Boolean)getValue(RequestItem.EXECUTE_PAST, true)).booleanValue();
  }

  public boolean hasMoreSteps()
  {
    return ((Boolean)getValue(RequestItem.MORE_STEPS, true)).booleanValue();
  }
  
  public State getExecStageState()
  {
    return (State)getValue(RequestItem.EXEC_STAGE_STATE);
  }
 
  public ScheduleState getScheduleState()
  {
    return (ScheduleState)getValue(RequestItem.SCHEDULE_STATE);
  }
 
  public String getRequestedProcessor()
  {
    return (String)getValue(RequestItem.REQUESTED_PROCESSOR);
  }
  
  public String getErrorWarningMessage()
  {
    return (String)getValue(RequestItem.ERROR_WARNING_MESSAGE);
  }
 
  public Calendar getErrorWarningTime()
  {
    return (Calendar)getValue(RequestItem.ERROR_WARNING_TIME);
  }
  
  public String getErrorWarningDetail()
  {
    return (String)getValue(RequestItem.ERROR_WARNING_DETAIL);
  }
  
  public boolean isJobsetExecType()
  {
    return isJobsetExecType(getExecType());
  }
  
  public boolean isJobsetStep()
  {
    return isJobsetStep(getRequestType(), getExecType());
  }
  
  public String getExecutingInstance()
  {
    return (String)getValue(RequestItem.EXECUTING_INSTANCE);
  }

  public String getSpawnExecProcessId()
  {
    return (String)getValue(RequestItem.SPAWN_EXEC_PROCESS_ID);
  }

  public String getSpawnProcessGroupId()
  {
    return (String)getValue(RequestItem.SPAWN_PROCESS_GROUP_ID);
  }

  public String getExecutionHost()
  {
    return (String)getValue(RequestItem.EXECUTION_HOST);
  }

  public Integer getParentExecAttempt()
  {
    return (Integer)getValue(RequestItem.PARENT_EXEC_ATTEMPT);
  }

  public Integer getInstanceParentExecAttempt()
  {
    return (Integer)getValue(RequestItem.INSTANCE_PARENT_EXEC_ATTEMPT);
  }

  public Integer getPausedCount()
  {
    return (Integer)getValue(RequestItem.PAUSED_COUNT);
  }

  public Integer getLastSubrequestSet()
  {
    return (Integer)getValue(RequestItem.LAST_SUBREQUEST_SET);
  }

  public Integer getSubrequestSet()
  {
    return (Integer)getValue(RequestItem.SUBREQUEST_SET);
  }

  public String getPreProcessStatus()
  {
    return (String)getValue(RequestItem.PREPROCESS_STATUS);
  }

  public String getPreProcessMessage()
  {
    return (String)getValue(RequestItem.PREPROCESS_MESSAGE);
  }

  public String getPostProcessStatus()
  {
    return (String)getValue(RequestItem.POSTPROCESS_STATUS);
  }

  public String getPostProcessMessage()
  {
    return (String)getValue(RequestItem.POSTPROCESS_MESSAGE);
  }

  public String getExecutableStatus()
  {
    return (String)getValue(RequestItem.EXECUTABLE_STATUS);
  }

  public RequestMode getRequestMode()
  {
    return (RequestMode)getValue(RequestItem.REQUEST_MODE);
  }
  
  public JobSet.ExecutionMode getExecutionMode()
  {
    return (JobSet.ExecutionMode)getValue(RequestItem.EXECUTION_MODE);
  }
  
  /**
   * Like the other "SYS_" lookups, this reads through getRequestParamValue() and so uses its
   * fallback to system properties.
   */
  public String getUserFileDir()
  {
    return (String)getRequestParamValue("SYS_userFileDir");
  }

  /**
   * Unchecked cast; the stored parameter value must be a Boolean or this throws
   * ClassCastException.
   */
  public Boolean getUserFileDirShared()
  {
    return (Boolean)getRequestParamValue("SYS_EXT_userFileDirShared");
  }

  public ProcessPhase getPreviousProcessPhase()
  {
    return (ProcessPhase)getValue(RequestItem.PREVIOUS_PROCESSPHASE);
  }
  
  public State getPreviousState()
  {
    return (State)getValue(RequestItem.PREVIOUS_STATE);
  }

  public Calendar getStateChangeTime()
  {
    return (Calendar)getValue(RequestItem.CAL_STATE_CHANGE_TIME);
  }

  /**
   * Reads the item as a String and converts it; the default is null, so an absent or null entry
   * yields null through toMetaId().
   */
  public MetadataObjectId getBlockedIncompatId()
  {
    return toMetaId((String)getValue(RequestItem.BLOCKED_INCOMPAT_MID, true));
  }

  public String getSqlDbJobName()
  {
    return (String)getValue(RequestItem.SQL_DBJOBNAME);
  }

  /**
   * A stored value wins; fixupDmsItems() is tried only when the value is null and the trait says
   * it can be derived from the wrapped context.
   */
  public String getDmsECID()
  {
    String retVal = (String)getValue(RequestItem.DMS_ECID); 
    if ((null == retVal) && hasRequestTrait(RequestTrait.RequestEcidFromWrapped))
    {
      //these may not have been fixed up yet, fix up now upon request
      fixupDmsItems();
      retVal = (String)getValue(RequestItem.DMS_ECID);
    }
    return retVal;

  }

  public String getDmsRID()
  {
    String retVal = (String)getValue(RequestItem.DMS_RID);
    if ((null == retVal) && hasRequestTrait(RequestTrait.RequestEcidFromWrapped))
    {
      //these may not have been fixed up yet, fix up now upon request
      fixupDmsItems();
      retVal = (String)getValue(RequestItem.DMS_RID);
    }
    return retVal;
  }

  public String getDmsWrappedCtx()
  {
    return (String)getValue(RequestItem.DMS_WRAPPED_CTX);
  }
  
  public String getFlowId()
  {
    return (String)getValue(RequestItem.FLOWID);
  }

  /**
   * The fixup run here also derives DMS_ECID first when its trait is set, because the submitter
   * value is copied from it.
   */
  public String getSubmitterDmsECID()
  {
    String retValue = (String)getValue(RequestItem.SUBMITTER_DMS_ECID);
    if ((null == retValue) && hasRequestTrait(RequestTrait.SubmitterEcidFromRequestEcid))
    {
      //may not have been fixed up yet, fix up now, upon request
      fixupDmsItems();
      retValue = (String)getValue(RequestItem.SUBMITTER_DMS_ECID);
    }
    return retValue;
  }

  public String getSubmitterDmsRID()
  {
    return (String)getValue(RequestItem.SUBMITTER_DMS_RID);
  }

  public String getSubmitterFlowId()
  {
    return (String)getValue(RequestItem.SUBMITTER_FLOWID);
  }

  public Integer getStoreVersion()
  {
    return (Integer)getValue(RequestItem.STORE_VERSION);
  }

  public Integer getProcessingVersion()
  {
    return (Integer)getValue(RequestItem.PROCESSING_VERSION);
  }
  
  /**
   * Treats a missing version as old; e.g. null or 999999 gives true, and 1000000 or more gives
   * false.
   */
  public boolean has11gStoreVersion()
  {
    Integer storeVersion = getStoreVersion();
    return (null == storeVersion) || (storeVersion.intValue() < 1000000);
  }

  public String getLogicalClusterName()
  {
    return (String)getRequestParamValue("SYS_logicalClusterName");
  }

  /**
   * Order matters: the request ECID is derived first so the submitter ECID copied in the second
   * step can use the freshly derived value. Each step writes only to keys that already exist in
   * the map, so it never adds new items.
   */
  private void fixupDmsItems()
  {
    String dmsECID = (String)getValue(RequestItem.DMS_ECID);
    
    if ((null == dmsECID) && hasRequestTrait(RequestTrait.RequestEcidFromWrapped))
    {
      //retrieve from wrapped and clear up request trait
      if (contains(RequestItem.DMS_ECID))
      {
        // With no wrapped context nothing is derived and the trait stays set, so later getter
        // calls try again.
        String dmsWrapped = getDmsWrappedCtx();
        if (null != dmsWrapped)
        {
          // If extraction yields null, DMS_ECID stays null, yet the trait below is still cleared,
          // so later reads return null without retrying.
          RequestDmsContextInfo ctxInfo = 
              ExecutionContextHelper.extractWrappedRequestContextInfo(dmsWrapped);
          if (null != ctxInfo)
          {
            dmsECID = ctxInfo.getDmsECID();
            add(RequestItem.DMS_ECID, dmsECID);
            // DMS_RID is overwritten only when its key already exists, even if it already holds a
            // value.
            if (contains(RequestItem.DMS_RID))
            {
              add(RequestItem.DMS_RID, ctxInfo.getDmsRID());
            }
          }
          clearRequestTrait(RequestTrait.RequestEcidFromWrapped);
        }
      }
    }

    // Read again from the map rather than reused, since the step above may have changed DMS_ECID.
    String submitECID = (String)getValue(RequestItem.SUBMITTER_DMS_ECID);
    if ((null == submitECID) &&
        hasRequestTrait(RequestTrait.SubmitterEcidFromRequestEcid) &&
        contains(RequestItem.SUBMITTER_DMS_ECID))
    {
      // Copies dmsECID, which can still be null when the first step derived nothing; the trait is
      // cleared either way, so this copy happens at most once.
      add(RequestItem.SUBMITTER_DMS_ECID, dmsECID);
      clearRequestTrait(RequestTrait.SubmitterEcidFromRequestEcid);
    }
  }
}
