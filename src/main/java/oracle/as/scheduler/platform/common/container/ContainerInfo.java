/*
 * Records where one scheduler instance runs as an immutable value: the constructor takes all seven
 * strings in one fixed order and each getter returns its field unchanged. It is Serializable, so
 * its final fields and serialVersionUID make up its serialized form.
 */
package oracle.as.scheduler.platform.common.container;

import java.io.Serializable;

/**
 * Where a scheduler instance runs: its instance id, isolation and process groups, and the
 * server, domain, cluster and host names of its container.
 */
public class ContainerInfo implements Serializable
{
  /**
   * Kept fixed so that instances serialized before a compatible field change can still be read;
   * changing it makes earlier serialized forms unreadable.
   */
  private static final long serialVersionUID = 1L;

  private final String m_instanceId;
  private final String m_isolationGroup;
  private final String m_processGroup;
  private final String m_serverName;
  private final String m_domainName;
  private final String m_clusterName;
  private final String m_hostName;

  /**
   * @param clusterName null for a server outside any cluster
   */
  public ContainerInfo(String instanceId, String isolationGroup, String processGroup,
                       String serverName, String domainName, String clusterName, String hostName)
  {
    // Each argument is stored as given, with no null or empty checks, so any getter may return
    // null.
    m_instanceId = instanceId;
    m_isolationGroup = isolationGroup;
    m_processGroup = processGroup;
    m_serverName = serverName;
    m_domainName = domainName;
    m_clusterName = clusterName;
    m_hostName = hostName;
  }

  public String getInstanceId()
  {
    return m_instanceId;
  }

  public String getIsolationGroup()
  {
    return m_isolationGroup;
  }

  public String getProcessGroup()
  {
    return m_processGroup;
  }

  public String getServerName()
  {
    return m_serverName;
  }

  public String getDomainName()
  {
    return m_domainName;
  }

  public String getClusterName()
  {
    // Null for a server outside any cluster, so callers must check before using it.
    return m_clusterName;
  }

  public String getHostName()
  {
    return m_hostName;
  }

  @Override
  public String toString()
  {
    // String concatenation prints a null field, such as the cluster of an unclustered server, as
    // the text null.
    return "ContainerInfo[instanceId=" + m_instanceId + ", isolationGroup=" + m_isolationGroup
      + ", processGroup=" + m_processGroup + ", server=" + m_serverName + ", domain=" + m_domainName
      + ", cluster=" + m_clusterName + ", host=" + m_hostName + "]";
  }
}
