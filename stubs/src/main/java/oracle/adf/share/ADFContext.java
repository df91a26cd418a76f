/*
 * Stand-in for the application framework's context (no registry serves that library).
 *
 * A context carries a configuration, a locale and an enterprise (tenant) id, and gives the
 * metadata repository instance of the same name. Contexts are either named (registered for the
 * whole process under a name, which is also the name of their repository instance) or made for a
 * thread by initADFContext. Each thread has at most one current context.
 * Multi-tenancy is on when the system property oracle.multitenant.enabled is "true".
 */
package oracle.adf.share;

import java.net.URL;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.NameAlreadyBoundException;

import oracle.mds.config.MDSConfig;
import oracle.mds.core.MDSInstance;
import oracle.mds.exception.MDSException;

public class ADFContext
{
  private static final Map<String, ADFContext> s_named = new ConcurrentHashMap<String, ADFContext>();
  private static final ThreadLocal<ADFContext> s_current = new ThreadLocal<ADFContext>();
  /**
   * Repository configuration by context name, made once per name so that an in-memory repository
   * keeps its documents when a context is registered again under the same name.
   */
  private static final Map<String, MDSConfig> s_mdsConfigs = new ConcurrentHashMap<String, MDSConfig>();

  /** Name of the context and of its repository instance; null for a thread's own context. */
  private final String m_name;
  private final ADFConfig m_config;
  private final Locale m_locale;
  private volatile String m_enterpriseId;

  private ADFContext(String name, ADFConfig config, Locale locale, String enterpriseId)
  {
    m_name = name;
    m_config = config;
    m_locale = (locale == null) ? Locale.getDefault() : locale;
    m_enterpriseId = enterpriseId;
  }

  /**
   * @return the context registered under the name, or null
   */
  public static ADFContext get(String name)
  {
    return s_named.get(name);
  }

  /**
   * Registers a context under the name, configured from the given file.
   * @throws NameAlreadyBoundException when a context is already registered under the name
   */
  public static void registerNamedContext(String name, URL configUrl)
    throws NameAlreadyBoundException
  {
    ADFContext context = new ADFContext(name, new ADFConfig(configUrl), null, null);
    if (s_named.putIfAbsent(name, context) != null)
    {
      throw new NameAlreadyBoundException(name);
    }
  }

  public static void unregisterNamedContext(String name)
  {
    s_named.remove(name);
  }

  public static boolean hasCurrent()
  {
    return s_current.get() != null;
  }

  /**
   * @return the thread's current context, or null
   */
  public static ADFContext findCurrent()
  {
    return s_current.get();
  }

  /**
   * @return the thread's current context, made (with no configuration) if the thread has none
   */
  public static ADFContext getCurrent()
  {
    ADFContext context = s_current.get();
    if (context == null)
    {
      context = new ADFContext(null, null, null, null);
      s_current.set(context);
    }
    return context;
  }

  /**
   * Makes a new context the thread's current one.
   * @return the context that was current before, or null
   */
  public static ADFContext initADFContext(String name, ADFConfig config, Locale locale,
                                          String enterpriseId)
  {
    ADFContext previous = s_current.get();
    s_current.set(new ADFContext(name, config, locale, enterpriseId));
    return previous;
  }

  /**
   * Makes the given context (null: none) the thread's current one again.
   */
  public static void resetADFContext(ADFContext context)
  {
    if (context == null)
    {
      s_current.remove();
    }
    else
    {
      s_current.set(context);
    }
  }

  public void setAsCurrent()
  {
    s_current.set(this);
  }

  /**
   * Leaves the thread without a current context if this one is current.
   */
  public void removeAsCurrent()
  {
    if (s_current.get() == this)
    {
      s_current.remove();
    }
  }

  public ADFConfig getADFConfig()
  {
    return m_config;
  }

  public Locale getLocale()
  {
    return m_locale;
  }

  public void setEnterpriseId(String enterpriseId)
  {
    m_enterpriseId = enterpriseId;
  }

  public boolean isMultiTenantEnabled()
  {
    return Boolean.parseBoolean(System.getProperty("oracle.multitenant.enabled"));
  }

  /**
   * @return the repository instance named like this context, seen for the context's enterprise id;
   *         null for a context without a name (it has no repository)
   */
  public Object getMDSInstanceAsObject() throws MDSException
  {
    if (m_name == null)
    {
      return null;
    }
    MDSConfig config = s_mdsConfigs.computeIfAbsent(m_name, n -> new MDSConfig());
    return MDSInstance.getOrCreateInstance(m_name, config).getTenantInstance(m_enterpriseId);
  }
}
