package oracle.as.scheduler.platform.common.app;

/**
 * A hosting application as registered with the scheduler in the runtime store: the process and
 * isolation groups it is registered in, its deployed version and whether the registration is
 * active.
 */
public class RegisteredApplicationInfo extends HostingApplicationInfo
{
  private static final long serialVersionUID = 1L;

  private final String m_processGroup;
  private final String m_isolationGroup;
  private final String m_versionId;
  private final boolean m_active;

  public RegisteredApplicationInfo(String deployedName, String logicalName, String processGroup,
                                   String isolationGroup, String versionId, boolean active)
  {
    super(deployedName, logicalName);
    m_processGroup = processGroup;
    m_isolationGroup = isolationGroup;
    m_versionId = versionId;
    m_active = active;
  }

  public String getProcessGroup()
  {
    return m_processGroup;
  }

  public String getIsolationGroup()
  {
    return m_isolationGroup;
  }

  public String getVersionId()
  {
    return m_versionId;
  }

  public boolean isActive()
  {
    return m_active;
  }
}
