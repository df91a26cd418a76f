package oracle.as.scheduler.platform.common.app;

import java.io.Serializable;

/**
 * An application deployed in the container, known by its deployed name.
 */
public abstract class ApplicationInfo implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String m_deployedName;

  protected ApplicationInfo(String deployedName)
  {
    m_deployedName = deployedName;
  }

  public String getDeployedName()
  {
    return m_deployedName;
  }
}
