package oracle.as.scheduler.adapter;

import java.io.Serializable;

import javax.resource.ResourceException;
import javax.resource.spi.ActivationSpec;
import javax.resource.spi.InvalidPropertyException;
import javax.resource.spi.ResourceAdapter;

/**
 * The activation of an application's endpoint with the scheduler's
 * resource adapter: which application (logical and deployed name, version)
 * the endpoint serves and its security policy context. The runtime registers
 * the application from it and deactivates it again on undeploy.
 */
public class EssActivationSpec implements ActivationSpec, Serializable
{
  private static final long serialVersionUID = 1L;

  private String m_applicationName;
  private String m_j2eeApplicationName;
  private String m_applicationVersion;
  private String m_policyContextId;
  private transient ResourceAdapter m_resourceAdapter;

  public EssActivationSpec()
  {
  }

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

  /**
   * The application names are required.
   */
  public void validate() throws InvalidPropertyException
  {
    if (null == m_applicationName || m_applicationName.isEmpty())
    {
      throw new InvalidPropertyException("applicationName is not set");
    }
    if (null == m_j2eeApplicationName || m_j2eeApplicationName.isEmpty())
    {
      throw new InvalidPropertyException("j2eeApplicationName is not set");
    }
  }

  public ResourceAdapter getResourceAdapter()
  {
    return m_resourceAdapter;
  }

  public void setResourceAdapter(ResourceAdapter ra) throws ResourceException
  {
    m_resourceAdapter = ra;
  }

  @Override
  public String toString()
  {
    return "EssActivationSpec[app=" + m_applicationName + ", deployed=" + m_j2eeApplicationName
           + ", version=" + m_applicationVersion + "]";
  }
}
