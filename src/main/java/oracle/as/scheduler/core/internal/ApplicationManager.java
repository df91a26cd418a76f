package oracle.as.scheduler.core.internal;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import oracle.as.scheduler.platform.common.app.ApplicationInfo;
import oracle.as.scheduler.platform.common.app.HostingApplicationInfo;

/**
 * Keeps the ApplicationInfo of each deployment that uses the scheduler.
 * A deployment is told apart by the context class loader of the thread
 * running its code: the info set on a thread is the current info of
 * every thread of the same deployment.
 */
public class ApplicationManager
{
  private final Map<ClassLoader, ApplicationInfo> m_infos =
    new WeakHashMap<ClassLoader, ApplicationInfo>();

  ApplicationManager()
  {
  }

  private static ClassLoader currentLoader()
  {
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    return (null == cl) ? ApplicationManager.class.getClassLoader() : cl;
  }

  /**
   * The info of the current deployment, or null if none was set for it.
   */
  public synchronized ApplicationInfo getCurrentApplicationInfo()
  {
    return m_infos.get(currentLoader());
  }

  /**
   * Sets the info of the current deployment; null removes it.
   */
  public synchronized void setCurrentApplicationInfo(
    ApplicationInfo appInfo)
  {
    if (null == appInfo)
    {
      m_infos.remove(currentLoader());
    }
    else
    {
      m_infos.put(currentLoader(), appInfo);
    }
  }

  /**
   * Forgets the info of every deployment.
   */
  public synchronized void removeApplicationInfos()
  {
    m_infos.clear();
  }

  /**
   * Forgets the info of the applications with the given deployed or
   * logical names.
   */
  public synchronized void invalidateCaches(
    Set<String> appNames)
  {
    if (null == appNames || appNames.isEmpty())
    {
      return;
    }

    Iterator<ApplicationInfo> it = m_infos.values().iterator();
    while (it.hasNext())
    {
      ApplicationInfo ai = it.next();
      boolean named = appNames.contains(ai.getDeployedName());
      if (!named && ai instanceof HostingApplicationInfo)
      {
        named = appNames.contains(((HostingApplicationInfo) ai).getLogicalName());
      }
      if (named)
      {
        it.remove();
      }
    }
  }
}
