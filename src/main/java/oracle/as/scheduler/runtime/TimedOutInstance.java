/*
 * Immutable, serializable record of a scheduler instance whose check-in timed out, naming its
 * isolation group, process group, instance id and server. Only the isolation group and instance id
 * have getters.
 */
package oracle.as.scheduler.runtime;

import java.io.Serializable;

/**
 * A scheduler instance whose check-in has timed out.
 */
public class TimedOutInstance implements Serializable
{
  /**
   * Fixed serial version, so streams written by an earlier build of this class still deserialize
   * while its fields stay compatible.
   */
  private static final long serialVersionUID = 1L;

  private final String m_isolationGroup;
  /**
   * Process group and server name are read only by toString.
   */
  private final String m_processGroup;
  private final String m_instanceId;
  private final String m_serverName;

  public TimedOutInstance(String isolationGroup, String processGroup,
                          String instanceId, String serverName)
  {
    m_isolationGroup = isolationGroup;
    m_processGroup = processGroup;
    m_instanceId = instanceId;
    m_serverName = serverName;
  }

  public String getIsolationGroup() { return m_isolationGroup; }
  public String getInstanceId()     { return m_instanceId; }

  public String toString()
  {
    return "TimedOutInstance[group=" + m_isolationGroup + ", processGroup=" + m_processGroup +
           ", instance=" + m_instanceId + ", server=" + m_serverName + "]";
  }
}
