package oracle.as.scheduler.adapter;

/**
 * The activation of an application's endpoint with the scheduler's
 * resource adapter: which application (logical and deployed name, version)
 * the endpoint serves and its security policy context. The runtime registers
 * the application from it and deactivates it again on undeploy.
 */
public class EssActivationSpec
{
  private String m_applicationName;
  private String m_j2eeApplicationName;
  private String m_applicationVersion;
  private String m_policyContextId;

  /** The logical application name. */
  public String getApplicationName()
  {
    return m_applicationName;
  }

  public void setApplicationName(String applicationName)
  {
    m_applicationName = applicationName;
  }

  /** The name the application is deployed under. */
  public String getJ2eeApplicationName()
  {
    return m_j2eeApplicationName;
  }

  public void setJ2eeApplicationName(String j2eeApplicationName)
  {
    m_j2eeApplicationName = j2eeApplicationName;
  }

  public String getApplicationVersion()
  {
    return m_applicationVersion;
  }

  public void setApplicationVersion(String applicationVersion)
  {
    m_applicationVersion = applicationVersion;
  }

  public String getPolicyContextId()
  {
    return m_policyContextId;
  }

  public void setPolicyContextId(String policyContextId)
  {
    m_policyContextId = policyContextId;
  }
}
