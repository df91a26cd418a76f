package oracle.as.scheduler;

import java.io.Serializable;

/**
 * The status of the job an external system (such as the database scheduler) runs for a
 * request.
 */
public class ExternalJobStatus implements Serializable
{
  private static final long serialVersionUID = 1L;

  /** The kinds of external job systems. */
  public enum ExternalJobType
  {
    Unknown,
    OracleDatabaseScheduler
  }

  /** The status of an external job. */
  public enum ExternalStatus
  {
    Unknown,
    NotFound,
    NotInitiated,
    Waiting,
    Running,
    Completed,
    Disabled,
    Other
  }

  private final long m_requestId;
  private final ExternalJobType m_jobType;
  private final String m_jobName;
  private final ExternalStatus m_status;
  private final String m_statusDetail;

  /**
   * @param requestId the request
   * @param jobType the external system
   * @param jobName the name of the job in the external system
   * @param status the status of the job
   * @param statusDetail the status as the external system reports it, or null
   */
  public ExternalJobStatus(long requestId, ExternalJobType jobType, String jobName,
                           ExternalStatus status, String statusDetail)
  {
    m_requestId = requestId;
    m_jobType = jobType;
    m_jobName = jobName;
    m_status = status;
    m_statusDetail = statusDetail;
  }

  @Override
  public String toString()
  {
    return "ExternalJobStatus[request=" + m_requestId + ", " + m_jobType + " job " + m_jobName +
      ": " + m_status + (m_statusDetail == null ? "" : " (" + m_statusDetail + ")") + "]";
  }
}
