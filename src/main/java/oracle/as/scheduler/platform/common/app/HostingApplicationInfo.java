package oracle.as.scheduler.platform.common.app;

/**
 * A deployed application that hosts scheduler jobs. Its logical name is the application name
 * the scheduler's requests and metadata refer to, whatever name it was deployed under.
 */
public class HostingApplicationInfo extends ApplicationInfo
{
  private static final long serialVersionUID = 1L;

  private final String m_logicalName;

  public HostingApplicationInfo(String deployedName, String logicalName)
  {
    super(deployedName);
    m_logicalName = logicalName;
  }

  public String getLogicalName()
  {
    return m_logicalName;
  }

  @Override
  public String toString()
  {
    return getClass().getSimpleName() + "[deployed=" + getDeployedName() + ", logical=" + m_logicalName + "]";
  }
}
