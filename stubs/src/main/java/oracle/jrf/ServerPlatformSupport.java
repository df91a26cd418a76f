/*
 * Stand-in for the server platform support library's view of the host server (no registry serves
 * that library). Everything comes from system properties, read on each call:
 *   oracle.jrf.domain.name, oracle.jrf.server.name, oracle.jrf.application.name
 *   oracle.jrf.http.port (the server's HTTP port) and oracle.jrf.http.host (default: this
 *     machine's host name)
 *   oracle.jrf.frontend.http.host / .port (a front end, e.g. a load balancer)
 *   oracle.jrf.clustered ("true") and oracle.jrf.cluster.frontend.http.host / .port
 */
package oracle.jrf;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class ServerPlatformSupport
{
  ServerPlatformSupport()
  {
  }

  /**
   * @throws PortabilityLayerException when a port is not a number or this host has no name
   */
  public PortConfig getPortConfig() throws PortabilityLayerException
  {
    boolean clustered = Boolean.parseBoolean(System.getProperty("oracle.jrf.clustered"));
    Port clusterFrontEnd = readPort("oracle.jrf.cluster.frontend.http", false);
    Port frontEnd = readPort("oracle.jrf.frontend.http", false);
    Port http = readPort("oracle.jrf.http", true);
    return new PortConfig(clustered, clusterFrontEnd, frontEnd, http);
  }

  public String getDomainName()
  {
    return required("oracle.jrf.domain.name");
  }

  public String getServerName()
  {
    return required("oracle.jrf.server.name");
  }

  public ApplicationIdentifier getApplicationIdentifier()
  {
    return new ApplicationIdentifier(required("oracle.jrf.application.name"));
  }

  /**
   * The deployed application this code runs in.
   */
  public static class ApplicationIdentifier
  {
    private final String m_displayName;

    ApplicationIdentifier(String displayName)
    {
      m_displayName = displayName;
    }

    public String getDisplayName()
    {
      return m_displayName;
    }
  }

  /**
   * @param localHostByDefault whether a missing <prefix>.host means this machine
   * @return the address from <prefix>.host and <prefix>.port, or null when the port is not set
   */
  private static Port readPort(String prefix, boolean localHostByDefault)
    throws PortabilityLayerException
  {
    String port = System.getProperty(prefix + ".port");
    if (port == null || port.trim().isEmpty())
    {
      return null;
    }
    String host = System.getProperty(prefix + ".host");
    if (host == null && localHostByDefault)
    {
      host = localHostName();
    }
    try
    {
      return new Port(host, Integer.parseInt(port.trim()));
    }
    catch (NumberFormatException e)
    {
      throw new PortabilityLayerException(prefix + ".port is not a port number: " + port, e);
    }
  }

  private static String localHostName() throws PortabilityLayerException
  {
    try
    {
      return InetAddress.getLocalHost().getHostName();
    }
    catch (UnknownHostException e)
    {
      throw new PortabilityLayerException("This host has no name", e);
    }
  }

  private static String required(String property)
  {
    String value = System.getProperty(property);
    if (value == null)
    {
      throw new IllegalStateException("System property " + property + " is not set");
    }
    return value;
  }
}
