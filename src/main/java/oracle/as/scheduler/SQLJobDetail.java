/*
 * Holds the details of one SQL job request as a serializable record. Every field is final and set
 * only by the constructor, the getters read it back, and toString prints it.
 */
package oracle.as.scheduler;

import java.io.Serializable;
import java.util.Calendar;

/**
 * The details of a PL/SQL (SQL) job request: the database scheduler job that runs it, the
 * procedure and job class, and its state, times and message.
 */
public class SQLJobDetail implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final long m_requestId;
  private final String m_jobName;
  private final String m_procedureName;
  private final String m_jobClass;
  private final State m_state;
  private final Calendar m_processStart;
  private final Calendar m_processEnd;
  private final String m_message;

  public SQLJobDetail(long requestId, String jobName, String procedureName, String jobClass,
                      State state, Calendar processStart, Calendar processEnd, String message)
  {
    m_requestId = requestId;
    m_jobName = jobName;
    m_procedureName = procedureName;
    m_jobClass = jobClass;
    m_state = state;
    // Each Calendar is cloned so that later changes to the caller's Calendar do not alter this
    // record; a null start or end stays null.
    m_processStart = (processStart == null) ? null : (Calendar) processStart.clone();
    m_processEnd = (processEnd == null) ? null : (Calendar) processEnd.clone();
    m_message = message;
  }

  @Override
  public String toString()
  {
    // Start, end and message appear only when non-null. For example, with both times null and
    // message "ok", the text ends with ", state=<state>, message=ok]". The times print through
    // getTime(), so they show as Date values.
    return "SQLJobDetail[request=" + m_requestId + ", job=" + m_jobName + ", procedure=" +
      m_procedureName + ", class=" + m_jobClass + ", state=" + m_state +
      (m_processStart == null ? "" : ", start=" + m_processStart.getTime()) +
      (m_processEnd == null ? "" : ", end=" + m_processEnd.getTime()) +
      (m_message == null ? "" : ", message=" + m_message) + "]";
  }

  public long getRequestId()
  {
    return m_requestId;
  }

  public String getJobName()
  {
    return m_jobName;
  }

  public String getProcedureName()
  {
    return m_procedureName;
  }

  public String getJobClass()
  {
    return m_jobClass;
  }

  public State getState()
  {
    return m_state;
  }

  public Calendar getProcessStart()
  {
    return m_processStart;
  }

  public Calendar getProcessEnd()
  {
    return m_processEnd;
  }

  public String getMessage()
  {
    return m_message;
  }
}
