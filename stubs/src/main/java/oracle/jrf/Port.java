/*
 * Stand-in for the server platform support library's listen address (no registry serves that
 * library).
 */
package oracle.jrf;

public class Port
{
  private final String m_host;
  private final int m_port;

  Port(String host, int port)
  {
    m_host = host;
    m_port = port;
  }

  public String getHost()
  {
    return m_host;
  }

  public int getPort()
  {
    return m_port;
  }
}
