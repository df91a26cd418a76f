package oracle.as.scheduler.runtime.batchdelete;

import java.io.Serializable;
import java.util.EnumMap;

/**
 * What a batch delete selects: the kind of parent requests (the target) and the criteria their
 * trees must meet. A criterion that is absent, or present with a null value, does not restrict
 * the selection. The ages are in days; the request ids are inclusive bounds.
 */
public class DeleteCriteria implements Serializable
{
  private static final long serialVersionUID = 1L;

  /** The kind of parent requests whose trees are deleted. */
  public enum Target
  {
    UnvalidatedParents,
    RecurParents,
    InstanceParents;
  }

  /** The criteria and the type of their values. */
  public enum Criteria
  {
    /** String: the request's application. */
    Application,
    /** String: the request's product. */
    Product,
    /** String: the job definition id. */
    JobDefn,
    /** String: the job's execution type. */
    JobExecType,
    /** String: the submitting user. */
    SubmitUser,
    /** Long: the lowest request id. */
    MinRequestId,
    /** Long: the highest request id. */
    MaxRequestId,
    /** Integer: the minimum age of any completed request, in days. */
    MinimumAge,
    /** Integer: the age of succeeded requests, in days. */
    RetentionAgeSuccess,
    /** Integer: the age of failed requests, in days. */
    RetentionAgeError,
    /** Integer: the age of requests that ended with a warning, in days. */
    RetentionAgeWarning,
    /** Integer: the age of cancelled requests, in days. */
    RetentionAgeCancel;
  }

  private final Target                     m_target;
  private final EnumMap<Criteria, Object>  m_criteria = new EnumMap<Criteria, Object>(Criteria.class);
  private Long                             m_processLimit;
  private Long                             m_retentionBaseTime;

  public DeleteCriteria(Target target)
  {
    m_target = target;
  }

  /** Sets a criterion; a null value keeps it present but without effect. */
  public void setCriteria(Criteria criteria, Object value)
  {
    m_criteria.put(criteria, value);
  }

  /** The most parent requests one analysis selects; null, zero or less means no limit. */
  public void setProcessLimit(Long processLimit)
  {
    m_processLimit = processLimit;
  }

  /** The time (ms) the ages count back from; null means the current time. */
  public void setRetentionBaseTime(Long retentionBaseTime)
  {
    m_retentionBaseTime = retentionBaseTime;
  }

  public Target getTarget()                { return m_target; }
  public boolean isTargetInstanceParents() { return Target.InstanceParents == m_target; }
  public boolean contains(Criteria c)      { return m_criteria.containsKey(c); }
  public Object getValue(Criteria c)       { return m_criteria.get(c); }
  public Long getMinRequestId()            { return (Long) m_criteria.get(Criteria.MinRequestId); }
  public Long getMaxRequestId()            { return (Long) m_criteria.get(Criteria.MaxRequestId); }
  public Long getProcessLimit()            { return m_processLimit; }
  public Long getRetentionBaseTime()       { return m_retentionBaseTime; }

  public String toTraceString()
  {
    StringBuilder sb = new StringBuilder(200);
    sb.append("target=").append(m_target);
    sb.append(", criteria=").append(m_criteria);
    sb.append(", limit=").append(m_processLimit);
    sb.append(", retentionBaseTime=").append(m_retentionBaseTime);
    return sb.toString();
  }
}
