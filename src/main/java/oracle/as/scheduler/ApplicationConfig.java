package oracle.as.scheduler;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The configuration of an application as seen by the scheduler: the scheduler-level
 * properties and the application's own properties, each by name.
 */
public class ApplicationConfig implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String m_application;
  private final HashMap<String, ConfigProperty> m_essProperties =
    new HashMap<String, ConfigProperty>();
  private final HashMap<String, ConfigProperty> m_appProperties =
    new HashMap<String, ConfigProperty>();

  /**
   * @param application the logical application name
   * @param essProperties the scheduler-level properties; may be null
   * @param appProperties the application properties; may be null
   */
  public ApplicationConfig(String application,
                           Map<String, ConfigProperty> essProperties,
                           Map<String, ConfigProperty> appProperties)
  {
    m_application = application;
    if (essProperties != null)
      m_essProperties.putAll(essProperties);
    if (appProperties != null)
      m_appProperties.putAll(appProperties);
  }

  @Override
  public String toString()
  {
    return "ApplicationConfig[" + m_application + ", ess=" + m_essProperties.values() +
      ", app=" + m_appProperties.values() + "]";
  }

  public String getApplication()
  {
    return m_application;
  }

  public Map<String, ConfigProperty> getEssProperties()
  {
    return m_essProperties;
  }

  public Map<String, ConfigProperty> getAppProperties()
  {
    return m_appProperties;
  }
}
