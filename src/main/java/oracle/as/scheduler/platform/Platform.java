package oracle.as.scheduler.platform;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.sql.SQLRecoverableException;
import java.sql.SQLTransientException;
import java.util.Properties;

import javax.security.auth.Subject;

import oracle.as.scheduler.platform.common.container.ContainerInfo;

/**
 * The platform the scheduler runs on, described by the settings of the process (system
 * properties):
 * <ul>
 * <li>{@code oracle.ess.platform}: {@value #SERVER} (default) when hosted in the application
 * server, the design tool's name at design time;</li>
 * <li>{@code oracle.ess.productionMode}: "true" for a production server (default false);</li>
 * <li>{@code oracle.ess.domainName}, {@code oracle.ess.serverName}, {@code oracle.ess.clusterName}
 * (none by default), {@code oracle.ess.hostName} (default: this machine's name),
 * {@code oracle.ess.processGroup}, {@code oracle.ess.isolationGroup} and
 * {@code oracle.ess.instanceId}: the container this process is.</li>
 * </ul>
 */
public class Platform
{
  public static final String SERVER = "Server";

  static final String PROP_PREFIX = "oracle.ess.";

  private final Properties m_settings;
  private final SecurityConfig m_securityConfig = new SecurityConfig();

  Platform(Properties settings)
  {
    m_settings = settings;
  }

  private String setting(String name, String defaultValue)
  {
    String value = m_settings.getProperty(PROP_PREFIX + name);
    return (value == null || value.trim().length() == 0) ? defaultValue : value.trim();
  }

  public String getPlatformName()
  {
    return setting("platform", SERVER);
  }

  /**
   * True when the scheduler is hosted in its application server, whose security supplies the
   * caller's subject.
   */
  public boolean isWebLogic()
  {
    return SERVER.equals(getPlatformName());
  }

  public boolean isProductionMode()
  {
    return Boolean.parseBoolean(setting("productionMode", "false"));
  }

  public SecurityConfig getSecurityConfig()
  {
    return m_securityConfig;
  }

  /**
   * The container this process is, read from the settings each time it is asked for.
   */
  public ContainerInfo getCurrentContainerInfo()
  {
    String domain = setting("domainName", "ess_domain");
    String server = setting("serverName", "ess_server1");
    String cluster = setting("clusterName", null);
    String host = setting("hostName", null);
    if (host == null)
    {
      try
      {
        host = InetAddress.getLocalHost().getHostName();
      }
      catch (UnknownHostException e)
      {
        host = "localhost";
      }
    }
    String processGroup = setting("processGroup",
                                  PlatformUtils.constructProcessGroup(domain, cluster, server));
    String isolationGroup = setting("isolationGroup", processGroup);
    String instanceId = setting("instanceId", domain + ":" + server);
    return new ContainerInfo(instanceId, isolationGroup, processGroup, server, domain, cluster, host);
  }

  /**
   * True when the failure, or one of its causes, is one that a retry may not meet again: a
   * transient or recoverable SQL failure, or a lost connection (SQL state class 08).
   */
  public boolean isTransientJdbcFailure(Throwable failure)
  {
    for (Throwable t = failure; t != null; t = (t.getCause() == t) ? null : t.getCause())
    {
      if (t instanceof SQLTransientException || t instanceof SQLRecoverableException)
        return true;
      if (t instanceof SQLException)
      {
        String state = ((SQLException) t).getSQLState();
        if (state != null && state.startsWith("08"))
          return true;
      }
    }
    return false;
  }

  /**
   * The container's security: the subject it has bound to the current thread for the caller it
   * is serving.
   */
  public static class SecurityConfig
  {
    private final ThreadLocal<Subject> m_currentSubject = new ThreadLocal<Subject>();

    SecurityConfig()
    {
    }

    public Subject getCurrentSubject()
    {
      return m_currentSubject.get();
    }

    /**
     * Binds the caller's subject to the current thread (null unbinds it).
     *
     * @return the subject bound before
     */
    public Subject setCurrentSubject(Subject subject)
    {
      Subject previous = m_currentSubject.get();
      if (subject == null)
        m_currentSubject.remove();
      else
        m_currentSubject.set(subject);
      return previous;
    }
  }
}
