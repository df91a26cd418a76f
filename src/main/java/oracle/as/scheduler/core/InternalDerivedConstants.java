package oracle.as.scheduler.core;

import java.net.URL;
import java.util.Set;

import oracle.as.scheduler.core.internal.ApplicationManager;
import oracle.as.scheduler.core.internal.EssInstance;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.platform.Platform;
import oracle.as.scheduler.platform.PlatformFactory;
import oracle.as.scheduler.platform.common.app.ApplicationInfo;
import oracle.as.scheduler.platform.common.app.HostingApplicationInfo;
import oracle.as.scheduler.platform.common.container.ContainerInfo;

/**
 *  This class is used to contain internal derived constants, such as
 *  variables, that actually vary.  It contains a number of methods to
 *  retrieve state information.
 */
public class InternalDerivedConstants
{
  /**
   * Special enum used only for testing.
   */
  public enum ExitLocation {
    PostSetup,
    PreProcessStart,
    PostPreProcess,
    InitiateStart,
    PostInitiate,
    FinalizeStart,
    PostFinalize,
    PostProcessStart,
    PostPostProcess,
    PrePostExecute,
    InitiateJobSet
  }

  private static ExitLocation s_exitLocation = null;
  private static Boolean      s_isProductionMode = null;
  private static URL s_wsdlLocation = null;

  /* location used to find ESSWebService.wsdl relative to the classpath */
  private static final String ESS_WEBSERVICE_WSDL_CLASSPATH_LOCATION
    = "META-INF/wsdl/ESSWebService.wsdl";

  private static ContainerInfo m_containerInfo = null;

  /**
   * Get the application infomation that represents the current deployment,
   * as held by the ApplicationManager.
   *
   * @return the application information for the current deployment
   * @throws IllegalStateException - thrown if the lookup fails
   */
  public static ApplicationInfo getCurrentApplicationInfo()
    throws IllegalStateException
  {
    // EssInstance.get() runs outside the try, so its failures propagate unwrapped; only failures
    // from the manager become IllegalStateException with the original as cause.
    ApplicationManager am =
      EssInstance.get().getApplicationManager();

    try
    {
      return am.getCurrentApplicationInfo();
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Get the logical name of the application for the current deployment.
   * Returns null unless the current application is a hosting application.
   *
   * @return the logical application name for the current deployment
   * @throws IllegalStateException - thrown if the lookup fails
   */
  public static String getCurrentLogicalAppName()
  {
    String appName = null;

    // A null ApplicationInfo fails the instanceof test, so the result is null as well.
    ApplicationInfo ai = getCurrentApplicationInfo();

    if (ai instanceof HostingApplicationInfo)
    {
      HostingApplicationInfo hai = (HostingApplicationInfo) ai;
      appName = hai.getLogicalName();
    }

    return appName;
  }

  /**
   * Sets the current ApplicationInfo.
   *
   * @param appInfo
   * @throws IllegalStateException
   */
  public static void setCurrentApplicationInfo(
    ApplicationInfo appInfo) throws IllegalStateException
  {
    ApplicationManager am =
      EssInstance.get().getApplicationManager();

    try
    {
      am.setCurrentApplicationInfo(appInfo);
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
  }

   /**
   * Removes all cached ApplicationInfos.
   *
   * @throws IllegalStateException
   */
  public static void clearApplicationInfosCache(
    ) throws IllegalStateException
  {
    ApplicationManager am =
      EssInstance.get().getApplicationManager();

    try
    {
      am.removeApplicationInfos();
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
  }

   /**
   * Invalidates the cached ApplicationInfos for the given application names.
   *
   * @param appNames
   */
  public static void invalidateApplicationInfosCache(
    Set<String> appNames)
  {
    // Unlike the methods above, exceptions from invalidateCaches are not wrapped and propagate as
    // thrown.
    ApplicationManager am =
      EssInstance.get().getApplicationManager();

    am.invalidateCaches(appNames);
  }

  /**
   * Synchronized so only one thread performs the platform lookup. A failed lookup is logged and
   * leaves the field null, so null is returned and the next call tries again.
   */
  public static synchronized ContainerInfo getContainerInfo()
  {
    if (null == m_containerInfo)
    {
      try
      {
        Platform p = PlatformFactory.getPlatform();
        m_containerInfo = p.getCurrentContainerInfo();
      }
      catch (Exception ex)
      {
        EssMessages.getInstance().severeError(ex, true);
      }
    }

    return m_containerInfo;
  }

  /* Get the current ESS Web Service WSDL as a URL. */
  public static final URL getWsdlLocation()
  {
    // Uses the context class loader of the first caller that finds the file. A missing resource
    // yields null, which is not kept, so later calls look again.
    if (null == s_wsdlLocation)
    {
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      s_wsdlLocation = cl.getResource(ESS_WEBSERVICE_WSDL_CLASSPATH_LOCATION);
    }

    return s_wsdlLocation;
  }


  /**
   * Test hook: true only outside production mode and when the configured exit location equals loc.
   * Any exception, including an unset property, yields false.
   */
  public static final boolean isTestExit(
    ExitLocation loc)
  {
    boolean retVal = false;

    try
    {
      // Production mode is checked first, so in production the system property is never read.
      if (false == isProductionMode() && getExitLocation() == loc)
      {
        retVal = true;
      }
    }
    catch (Exception ex)
    {
      ; // Swallow exceptions and return false
    }

    return retVal;
  }

  private static final boolean isProductionMode()
    throws Exception
  {
    // Null means not yet read; if the platform lookup throws, the cache stays null and the next
    // call retries.
    if (s_isProductionMode == null)
    {
      Platform p = PlatformFactory.getPlatform();
      s_isProductionMode = p.isProductionMode();
    }

    return s_isProductionMode;
  }

  private static final ExitLocation getExitLocation()
  {
    if (s_exitLocation == null) {
      // Get the system property containing the exit location name.
      String propStr = (String) System.getProperties().get("oracle.ess.exitLoc");
      // Enum valueOf needs the exact constant name. An unset or unknown name throws, which
      // isTestExit turns into false, and nothing is cached, so the property is read again next
      // time.
      s_exitLocation = ExitLocation.valueOf(propStr);
    }

    return s_exitLocation;
  }
}
