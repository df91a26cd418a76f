/*
 * Holds the process details of one spawned job as a value whose fields are all final, created only
 * through the static factory and read back through the SpawnedJobDetail getters.
 */
package oracle.as.scheduler.runtime;

import java.io.Serializable;

import oracle.as.scheduler.management.SpawnedJobDetail;

/**
 * The operating-system process of a spawned (process type) job, as recorded on its request.
 */
public class SpawnedJobDetailImpl implements SpawnedJobDetail, Serializable
{
  private static final long serialVersionUID = 1L;

  private final long   m_requestId;
  private final String m_processId;
  private final String m_processGroupId;
  private final String m_hostName;
  private final String m_commandLine;

  /**
   * Private, so createSpawnedJobDetail is the only way in and callers hold the SpawnedJobDetail
   * interface type.
   */
  private SpawnedJobDetailImpl(long requestId, String processId, String processGroupId,
                               String hostName, String commandLine)
  {
    m_requestId = requestId;
    m_processId = processId;
    m_processGroupId = processGroupId;
    m_hostName = hostName;
    m_commandLine = commandLine;
  }

  /**
   * No argument is checked: null strings are stored as given, and the getters return them
   * unchanged.
   */
  public static SpawnedJobDetail createSpawnedJobDetail(long requestId, String processId,
                                                        String processGroupId, String hostName,
                                                        String commandLine)
  {
    return new SpawnedJobDetailImpl(requestId, processId, processGroupId, hostName, commandLine);
  }

  public long getRequestId()          { return m_requestId; }
  public String getProcessId()        { return m_processId; }
  public String getProcessGroupId()   { return m_processGroupId; }
  public String getHostName()         { return m_hostName; }
  public String getCommandLine()      { return m_commandLine; }

  @Override
  public String toString()
  {
    // Null fields print as the text null; for example, a missing host gives host=null.
    return "SpawnedJobDetail[requestId=" + m_requestId + ", pid=" + m_processId +
      ", pgid=" + m_processGroupId + ", host=" + m_hostName + ", cmd=" + m_commandLine + "]";
  }
}
