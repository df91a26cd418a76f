package oracle.as.scheduler.runtime;

import java.util.Calendar;
import java.util.EnumSet;

import oracle.as.scheduler.JobType;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.Trigger;

/**
 * What was submitted for a new request: the job (a definition, or an ad hoc execution type), when
 * it runs (once at a start time, by a schedule or by a trigger, each given by metadata id or ad
 * hoc), its parameters, who submitted it and, for a sub-request, its parent. The submit helper
 * resolves it against the metadata and creates the request from it.
 */
public class SubmitInfo
{
  /** How the submit is carried out. */
  public enum SubmitBehavior
  {
    /** Metadata is read for the application of the (unvalidated) request being validated. */
    UseValidateAppForMetadata,
    /** A sub-request runs in its parent's process group. */
    InheritParentProcessGroup,
    /** The parent's count of active sub-requests is raised by the new sub-request. */
    IncrementParentSubReqCnt;
  }

  private final String            m_description;
  private final MetadataObjectId  m_definitionId;
  private final MetadataObjectId  m_scheduleId;
  private final MetadataObjectId  m_triggerId;
  private Schedule                m_adhocSchedule = null;
  private final Trigger           m_adhocTrigger;
  private final Calendar          m_start;
  private final Calendar          m_end;
  private final RequestParameters m_parameters;
  private JobType.ExecutionType   m_adhocExecType = null;
  private long                    m_requestId = 0;
  private long                    m_parentRequestId = 0;
  private String                  m_parentRequestHandle = null;
  private boolean                 m_isSubRequest = false;
  private String                  m_submitter = null;
  private String                  m_submitterGuid = null;
  private long                    m_enterpriseId = 0;
  private EnumSet<SubmitBehavior> m_behavior = EnumSet.noneOf(SubmitBehavior.class);

  /** A request of a job definition that runs once, at <code>start</code> (null: now). */
  public SubmitInfo(String description, MetadataObjectId definitionId, Calendar start,
                    RequestParameters parameters)
  {
    this(description, definitionId, null, null, null, null, start, null, parameters);
  }

  /** A request of a job definition, with a schedule and/or trigger given by metadata id. */
  public SubmitInfo(String description, MetadataObjectId definitionId,
                    MetadataObjectId scheduleId, MetadataObjectId triggerId,
                    Calendar start, Calendar end, RequestParameters parameters)
  {
    this(description, definitionId, scheduleId, triggerId, null, null, start, end, parameters);
  }

  /** A request of a job definition (or ad hoc job), with an ad hoc schedule and/or trigger. */
  public SubmitInfo(String description, MetadataObjectId definitionId,
                    Schedule adhocSchedule, Trigger adhocTrigger,
                    Calendar start, Calendar end, RequestParameters parameters)
  {
    this(description, definitionId, null, null, adhocSchedule, adhocTrigger, start, end,
         parameters);
  }

  private SubmitInfo(String description, MetadataObjectId definitionId,
                     MetadataObjectId scheduleId, MetadataObjectId triggerId,
                     Schedule adhocSchedule, Trigger adhocTrigger,
                     Calendar start, Calendar end, RequestParameters parameters)
  {
    m_description = description;
    m_definitionId = definitionId;
    m_scheduleId = scheduleId;
    m_triggerId = triggerId;
    m_adhocSchedule = adhocSchedule;
    m_adhocTrigger = adhocTrigger;
    m_start = start;
    m_end = end;
    m_parameters = parameters;
  }

  //------------------------------------------------------------------------
  // What was submitted

  public String getDescription()                { return m_description; }
  public MetadataObjectId getDefinitionId()     { return m_definitionId; }
  public MetadataObjectId getScheduleMetaId()   { return m_scheduleId; }
  public MetadataObjectId getTriggerMetaId()    { return m_triggerId; }
  public Schedule getAdhocSchedule()            { return m_adhocSchedule; }
  public Trigger getAdhocTrigger()              { return m_adhocTrigger; }
  public Calendar getStartTime()                { return m_start; }
  public Calendar getEndTime()                  { return m_end; }
  public RequestParameters getParameters()      { return m_parameters; }

  public void setAdhocSchedule(Schedule schedule)
  {
    m_adhocSchedule = schedule;
  }

  /** The execution type of an ad hoc job (one without definition). */
  public JobType.ExecutionType getAdhocExecType() { return m_adhocExecType; }

  public void setAdhocExecType(JobType.ExecutionType type)
  {
    m_adhocExecType = type;
  }

  /** Whether the request recurs by a schedule (given by id or ad hoc). */
  public boolean isSchedule()
  {
    return null != m_scheduleId || null != m_adhocSchedule;
  }

  /** Whether the request waits for a trigger (given by id or ad hoc). */
  public boolean isTrigger()
  {
    return null != m_triggerId || null != m_adhocTrigger;
  }

  /** Whether the request runs once: it has neither schedule nor trigger. */
  public boolean isOneTime()
  {
    return !isSchedule() && !isTrigger();
  }

  //------------------------------------------------------------------------
  // Who and where

  /** The id of the request, when it exists already (an unvalidated request); 0 otherwise. */
  public long getRequestId()                    { return m_requestId; }
  public void setRequestId(long requestId)      { m_requestId = requestId; }

  public long getParentRequestId()              { return m_parentRequestId; }
  public void setParentRequestId(long id)       { m_parentRequestId = id; }

  /** The execution handle of the running parent that submits a sub-request. */
  public String getParentRequestHandle()        { return m_parentRequestHandle; }
  public void setParentRequestHandle(String h)  { m_parentRequestHandle = h; }

  public boolean isSubRequest()                 { return m_isSubRequest; }
  public void setIsSubRequest(boolean sub)      { m_isSubRequest = sub; }

  public String getSubmitter()                  { return m_submitter; }
  public void setSubmitter(String submitter)    { m_submitter = submitter; }

  public String getSubmitterGuid()              { return m_submitterGuid; }
  public void setSubmitterGuid(String guid)     { m_submitterGuid = guid; }

  public long getEnterpriseId()                 { return m_enterpriseId; }
  public void setEnterpriseId(long id)          { m_enterpriseId = id; }

  //------------------------------------------------------------------------
  // Behavior

  public void setSubmitBehavior(EnumSet<SubmitBehavior> behavior)
  {
    m_behavior = (null == behavior) ? EnumSet.noneOf(SubmitBehavior.class)
                                    : EnumSet.copyOf(behavior);
  }

  public void addBehavior(SubmitBehavior behavior)
  {
    m_behavior.add(behavior);
  }

  public boolean hasBehavior(SubmitBehavior behavior)
  {
    return m_behavior.contains(behavior);
  }

  public String toTraceString()
  {
    StringBuilder sb = new StringBuilder(300);
    sb.append("SubmitInfo[description=").append(m_description);
    sb.append(", definition=").append(m_definitionId);
    sb.append(", schedule=").append(m_scheduleId);
    sb.append(", trigger=").append(m_triggerId);
    sb.append(", adhocSchedule=").append(null != m_adhocSchedule);
    sb.append(", adhocTrigger=").append(null != m_adhocTrigger);
    sb.append(", adhocExecType=").append(m_adhocExecType);
    sb.append(", start=").append(null == m_start ? null : m_start.getTime());
    sb.append(", end=").append(null == m_end ? null : m_end.getTime());
    sb.append(", requestId=").append(m_requestId);
    sb.append(", parent=").append(m_parentRequestId);
    sb.append(", parentHandle=").append(m_parentRequestHandle);
    sb.append(", subRequest=").append(m_isSubRequest);
    sb.append(", submitter=").append(m_submitter);
    sb.append(", enterpriseId=").append(m_enterpriseId);
    sb.append(", behavior=").append(m_behavior);
    sb.append(", parameters=").append(m_parameters);
    return sb.append(']').toString();
  }

  public String toString()
  {
    return toTraceString();
  }
}
