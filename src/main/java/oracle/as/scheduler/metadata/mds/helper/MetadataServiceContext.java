package oracle.as.scheduler.metadata.mds.helper;

import java.util.Locale;

import oracle.adf.share.ADFConfig;
import oracle.adf.share.ADFContext;
import oracle.mds.core.MDSInstance;

/**
 * Base class giving access to the MDS instance, ADF config and default
 * locale of a logical application, based on an ADFContext supplied by
 * subclasses.
 */

public abstract class MetadataServiceContext
{

  /**
   * Top level package for all AS scheduler related resources.
   */
  public static final String ESSAPP_ROOT_PACKAGE = "/oracle/as/ess/essapp";

  /**
   * Default package prefix for ESSAPP.
   */
  public static final String ESSAPP_CUSTOM_PACKAGE = ESSAPP_ROOT_PACKAGE + "/custom";
  public static final String ESSAPP_INTERNAL_PACKAGE = ESSAPP_ROOT_PACKAGE + "/internal";

  public static final String ESSAPP_CUSTOM_TENANT_PACKAGE = ESSAPP_CUSTOM_PACKAGE + "/tenant";
  public static final String ESSAPP_TENANT_PACKAGE = ESSAPP_ROOT_PACKAGE + "/tenant";

  /**
   * This equals ESSAPP_ROOT_PACKAGE.
   */
  @Deprecated
  public static final String ESS_APP_PACKAGE_PREFIX = ESSAPP_ROOT_PACKAGE;
  /**
   * This equals ESSAPP_CUSTOM_PACKAGE.
   */
  @Deprecated
  public static final String ESS_APP_PACKAGE_PREFIX_WA = ESSAPP_ROOT_PACKAGE + "/custom";

    


  private final String m_logicalAppName;
  private final String m_packagePrefixOverride;
  private final boolean m_needReevaluateSubject;
  private final boolean m_isInternalThread;
    
  protected MetadataServiceContext(final String applicationName)
  {
    this(applicationName,null, false, false);
  }

  protected MetadataServiceContext(final String thisAppName,
                          final String packagePrefixOverride,
                          final boolean needReevaluateSubject,
                          final boolean isInternalThread)
  {
    m_logicalAppName = thisAppName;
    m_packagePrefixOverride = packagePrefixOverride;
    m_needReevaluateSubject = needReevaluateSubject;
    m_isInternalThread = isInternalThread;
  }
    
    
    

  public final String getLogicalApplicationName()
  {
    return m_logicalAppName;
  }

  /**
   * Returns an indication whether the enterprise ID of the ADFContext
   * should be reevaluated.
   *
   * @return true if the subject should be reevaluated
   */
  public final boolean needReevaluateSubject() {
    return m_needReevaluateSubject;
  }

  public final boolean isInternalThread() {
    return m_isInternalThread;
  }

    
  /**
   * An explicit override always wins. With no override, "ESSAPP" gets
   * "/oracle/as/ess/essapp/custom" and every other application gets "". The result is never null.
   */
  public final String getPackagePrefix()
  {
    String packagePrefix = m_packagePrefixOverride;
    if (null == packagePrefix &&
        "ESSAPP".equals(getLogicalApplicationName()))
    {
      // Preserve old behaviour for ESSAPP
      packagePrefix = ESS_APP_PACKAGE_PREFIX_WA;
    }
      
    if (null == packagePrefix)
    {
      packagePrefix = "";
    }


    return packagePrefix;
  }
    
  /**
   * Prepends the package prefix to the given package name, unless it
   * already starts with it, is the root package or lies below
   * {@link #ESS_APP_PACKAGE_PREFIX}. A null name yields the prefix itself.
   *
   * @param packageName
   * @return the prefixed package name
   */
  public final String addPackagePrefix(String packageName)
  {
    // Example with prefix "/oracle/as/ess/essapp/custom": "jobs" becomes
    // "/oracle/as/ess/essapp/custom/jobs", while "/", "/oracle/as/ess/essapp/internal/x" and names
    // already under the prefix come back unchanged. With the empty prefix every non-null name
    // comes back unchanged, since every string starts with "".
    String packagePrefix = getPackagePrefix();
    if (null == packageName)
    {
      packageName = packagePrefix;
    }
    else if (!packageName.startsWith(packagePrefix) &&
             !packageName.equals("/") &&
             !packageName.startsWith(ESS_APP_PACKAGE_PREFIX))
    {
      // The slash keeps "jobs" from being glued on as ".../customjobs".
      if (!packageName.startsWith("/"))
      {
        packageName = "/" + packageName;
      }
      packageName = packagePrefix + packageName;
    }
      
    return packageName;
  }

  public final MDSInstance getMDSInstance() throws Exception {
    return getMDSInstance(getMDSInstanceName());
  }
  
  public final ADFConfig getAdfConfig() throws Exception {
    final ADFContext context = getAdfContext(getMDSInstanceName());
    ADFConfig adfConfig = null;

    if (context != null) {
        adfConfig = context.getADFConfig();
    }

    // Every getAdfContext call is followed by close, so subclasses can undo any context they set
    // up.
    close();

    return adfConfig;
  }

    
 
  /**
   * For example, "MyApp" gives "ESS_MyApp_MDSInstance". ActivateAdfMds uses the same name for the
   * named ADF context.
   */
  protected final String getMDSInstanceName() {
    String prefix = "ESS_";
    String suffix = "_MDSInstance";

    return prefix + getLogicalApplicationName() + suffix;
  }

  // for subclasses
  public void close() {
  }

  protected MDSInstance getMDSInstance(final String mdsInstanceName) 
    throws Exception
  {
    final ADFContext adfCtxt = getAdfContext(mdsInstanceName);
    // Unlike getAdfConfig and getDefaultLocale, this path needs a non-null context. A subclass
    // whose getAdfContext can return null must override this method.
    final MDSInstance mdsInstance = (MDSInstance) adfCtxt.getMDSInstanceAsObject();

    close();

    return mdsInstance;
  }

  /**
   * Provides context specific Locale.
   * Subclasses may override this, especially if ADFContext is not available.
   * 
   * @return the locale of the ADFContext, or null if there is none
   */
  protected Locale getDefaultLocale(final String mdsInstanceName) 
    throws Exception
  {
    final ADFContext adfCtxt = getAdfContext(mdsInstanceName);
    Locale locale = null;

    if (adfCtxt != null) {
        locale = adfCtxt.getLocale();
    }

    close();

    return locale;
  }

  /**
   * This may return null where no ADF context applies. Callers pair each call with close().
   */
  protected abstract ADFContext getAdfContext(final String mdsInstanceName)
    throws Exception;
}
