/*
 * Stand-in for the server platform support library's port configuration (no registry serves that
 * library). The addresses are read from system properties (see ServerPlatformSupport).
 */
package oracle.jrf;

public class PortConfig
{
  private final boolean m_clustered;
  private final Port m_clusterFrontEndHttpPort;
  private final Port m_frontEndHttpPort;
  private final Port m_httpPort;

  PortConfig(boolean clustered, Port clusterFrontEndHttpPort, Port frontEndHttpPort, Port httpPort)
  {
    m_clustered = clustered;
    m_clusterFrontEndHttpPort = clusterFrontEndHttpPort;
    m_frontEndHttpPort = frontEndHttpPort;
    m_httpPort = httpPort;
  }

  public boolean isClustered()
  {
    return m_clustered;
  }

  /** @return the cluster's front-end address, or null when none is set */
  public Port getClusterFrontEndHttpPort()
  {
    return m_clusterFrontEndHttpPort;
  }

  /** @return the server's front-end address, or null when none is set */
  public Port getFrontEndHttpPort()
  {
    return m_frontEndHttpPort;
  }

  /** @return the server's own HTTP address, or null when no port is set */
  public Port getHttpPort()
  {
    return m_httpPort;
  }
}
