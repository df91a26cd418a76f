package oracle.as.scheduler.runtime;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.internal.essconfig.EssConfig;
import oracle.as.scheduler.core.internal.esscustom.Customization;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.helper.RuntimeServiceContext;
import oracle.as.scheduler.substitution.SubstitutionException;

/**
 * The stored configuration of an application in a process group, with its customization
 * applied, optionally linked over the base configuration of the process group: a property the
 * application defines replaces the base property of the same type and name. The configuration
 * is read from the store once, by {@link #checkConfigExists}.
 * <p>
 * A <code>${name}</code> variable in a value is replaced by the value of the property of that
 * name (of the same type), else of the Java system property, else of the environment
 * variable of that name.
 */
class AppEssConfigImpl implements AppEssConfig
{
  private static final String TRC_CLASS_NAME = AppEssConfigImpl.class.getName();

  private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]+)\\}");

  private final EssTracer             m_tracer = EssTracer.getTracer(TRC_CLASS_NAME);
  private final RuntimeStore          m_runtimeStore;
  private final RuntimeServiceContext m_context;
  private final String                m_appName;
  private final String                m_processGroup;

  /** The configuration this one is linked over; null for none. */
  private AppEssConfig m_base = null;

  private boolean       m_loaded = false;
  private EssConfigInfo m_info = null;

  AppEssConfigImpl(RuntimeStore runtimeStore, RuntimeServiceContext context,
                   String appName, String processGroup)
  {
    m_runtimeStore = runtimeStore;
    m_context = context;
    m_appName = appName;
    m_processGroup = processGroup;
  }

  /**
   * Links the application's configuration over the base one.
   * @return the application's configuration
   */
  static AppEssConfig linkTogether(AppEssConfig base, AppEssConfig app)
  {
    ((AppEssConfigImpl) app).m_base = base;
    return app;
  }

  public String getAppName()       { return m_appName; }
  public String getProcessGroup()  { return m_processGroup; }

  /**
   * A linked configuration exists when its own or the base one is stored.
   */
  public boolean checkConfigExists(boolean failNotExist) throws EssCoreException
  {
    boolean exists = (null != load());
    if (null != m_base)
    {
      exists = m_base.checkConfigExists(false) || exists;
    }
    if (!exists && failNotExist)
    {
      throw new EssCoreException(
        m_runtimeStore.essMessages().exmAppEssConfigNotExist(m_appName, m_processGroup));
    }
    return exists;
  }

  public List<AppEssConfigProperty> getProperties(EssConfigFacade.PropertyType propertyType,
                                                  long option)
    throws SubstitutionException
  {
    Map<String, AppEssConfigProperty> all = layered(propertyType);

    List<AppEssConfigProperty> result = new ArrayList<AppEssConfigProperty>();
    if (!selects(option, EssConfigFacade.PROPOPTION_SPAWN_JOB_ENV,
                 EssConfigFacade.PROPOPTION_NON_SPAWN_JOB_ENV,
                 EssConfigFacade.PropertyType.APP == propertyType))
    {
      return result;
    }
    boolean substitute = 0 == (option & EssConfigFacade.PROPOPTION_NOT_SUBSTITUTE_ESSPROP);
    for (AppEssConfigProperty prop : all.values())
    {
      if (!selects(option, EssConfigFacade.PROPOPTION_IMMUTABLE,
                   EssConfigFacade.PROPOPTION_MUTABLE, prop.isImmutable()))
      {
        continue;
      }
      if (substitute && null != prop.getValue())
      {
        prop = new AppEssConfigProperty(prop.getName(), substitute(prop.getValue(), all),
                                        propertyType, prop.isImmutable());
      }
      result.add(prop);
    }
    return result;
  }

  /**
   * Whether the options select a property with (or without) the attribute: when exactly one
   * of the pair's flags is given, only the properties on its side.
   */
  private static boolean selects(long option, long withFlag, long withoutFlag, boolean has)
  {
    boolean with = 0 != (option & withFlag);
    boolean without = 0 != (option & withoutFlag);
    if (with == without)
      return true;
    return with ? has : !has;
  }

  /**
   * The base properties of the type, overridden by this configuration's, unsubstituted.
   */
  private Map<String, AppEssConfigProperty> layered(EssConfigFacade.PropertyType propertyType)
    throws SubstitutionException
  {
    Map<String, AppEssConfigProperty> map = new LinkedHashMap<String, AppEssConfigProperty>();
    if (null != m_base)
    {
      for (AppEssConfigProperty prop :
           m_base.getProperties(propertyType, EssConfigFacade.PROPOPTION_NOT_SUBSTITUTE_ESSPROP))
      {
        map.put(prop.getName(), new AppEssConfigProperty(prop.getName(), prop.getValue(),
                                                         propertyType, true));
      }
    }
    boolean immutable = EssConfigFacadeImpl.BASE_CONFIG_APP.equals(m_appName);
    for (Map.Entry<String, String> e : ownProperties(propertyType).entrySet())
    {
      map.put(e.getKey(), new AppEssConfigProperty(e.getKey(), e.getValue(), propertyType,
                                                   immutable));
    }
    return map;
  }

  /**
   * This configuration's stored properties of the type, with its customization applied.
   */
  private Map<String, String> ownProperties(EssConfigFacade.PropertyType propertyType)
  {
    Map<String, String> props = new LinkedHashMap<String, String>();
    if (null == m_info)
      return props;
    EssConfig config = m_info.getEssConfig();
    if (null != config)
    {
      for (EssConfig.Property p : config.getProperty())
      {
        if (isOfType(p.getType(), propertyType))
          props.put(p.getName(), p.getValue());
      }
    }
    Customization custom = m_info.getCustomization();
    if (null != custom)
    {
      for (Customization.Property p : custom.getProperty())
      {
        if (!isOfType(p.getType(), propertyType))
          continue;
        if (p.isDeleted())
          props.remove(p.getName());
        else
          props.put(p.getName(), p.getValue());
      }
    }
    return props;
  }

  /** A property without a type is an application property. */
  private static boolean isOfType(String type, EssConfigFacade.PropertyType propertyType)
  {
    if (null == type)
      return EssConfigFacade.PropertyType.APP == propertyType;
    return propertyType.name().equalsIgnoreCase(type.trim());
  }

  private String substitute(String value, Map<String, AppEssConfigProperty> props)
    throws SubstitutionException
  {
    Matcher m = VARIABLE.matcher(value);
    StringBuffer sb = new StringBuffer(value.length());
    while (m.find())
    {
      String name = m.group(1);
      String replacement = null;
      AppEssConfigProperty prop = props.get(name);
      if (null != prop && null != prop.getValue() && !VARIABLE.matcher(prop.getValue()).find())
        replacement = prop.getValue();
      if (null == replacement)
        replacement = System.getProperty(name);
      if (null == replacement)
        replacement = System.getenv(name);
      if (null == replacement)
      {
        throw new SubstitutionException("No value for ${" + name + "} in \"" + value +
                                        "\" (application " + m_appName + ")");
      }
      m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  /**
   * Reads the configuration from the store on first use; null if it is not stored.
   */
  private EssConfigInfo load() throws EssCoreException
  {
    if (!m_loaded)
    {
      RuntimeServiceHandle rsh = m_runtimeStore.openInternal(m_context);
      boolean rollback = true;
      try
      {
        m_info = m_runtimeStore.getEssConfigManager().getEssConfigInfo(rsh, m_appName,
                                                                      m_processGroup);
        rollback = false;
      }
      finally
      {
        m_runtimeStore.close(rsh, rollback);
      }
      m_loaded = true;
      if (m_tracer.isLoggable(Level.FINER))
        m_tracer.logp(Level.FINER, TRC_CLASS_NAME, "load", "app=" + m_appName +
                      ", processGroup=" + m_processGroup + ", found=" + (null != m_info));
    }
    return m_info;
  }
}
