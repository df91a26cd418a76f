package oracle.as.scheduler.runtime;

import oracle.as.scheduler.core.internal.essconfig.EssConfig;
import oracle.as.scheduler.core.internal.esscustom.Customization;

/**
 * The stored configuration of an application in a process group (a row of
 * <code>ess_app_configs</code>): the configuration, its customization (null when none) and the
 * number of customization updates made so far.
 */
public class EssConfigInfo
{
  private final String        m_appName;
  private final String        m_processGroup;
  private final String        m_isolationGroup;
  private final EssConfig     m_essConfig;
  private final Customization m_customization;
  private final long          m_updateCount;

  public EssConfigInfo(String appName, String processGroup, String isolationGroup,
                       EssConfig essConfig, Customization customization, long updateCount)
  {
    m_appName = appName;
    m_processGroup = processGroup;
    m_isolationGroup = isolationGroup;
    m_essConfig = essConfig;
    m_customization = customization;
    m_updateCount = updateCount;
  }

  public EssConfig getEssConfig()           { return m_essConfig; }
  public Customization getCustomization()   { return m_customization; }

  @Override
  public String toString()
  {
    return "EssConfigInfo[app=" + m_appName + ", processGroup=" + m_processGroup +
      ", isolationGroup=" + m_isolationGroup + ", updateCount=" + m_updateCount + "]";
  }
}
