/*
 * Stand-in for the application framework's configuration (no registry serves that library).
 * It only carries the location of the configuration file it was made from.
 */
package oracle.adf.share;

import java.net.URL;

public class ADFConfig
{
  private final URL m_url;

  public ADFConfig(URL url)
  {
    m_url = url;
  }

  @Override
  public String toString()
  {
    return "ADFConfig[" + m_url + "]";
  }
}
