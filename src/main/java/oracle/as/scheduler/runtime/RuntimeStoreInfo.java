package oracle.as.scheduler.runtime;

import oracle.as.scheduler.core.InternalConstants;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.platform.common.container.ContainerInfo;

/**
 * The settings a runtime store is built from: where this scheduler instance runs (its container)
 * and the messages to report with. The RuntimeStore that the settings belong to is recorded here,
 * so that each part built from them (the runtime, the managers) reaches the same hub.
 */
public class RuntimeStoreInfo
{
  private final ContainerInfo m_containerInfo;
  private final EssMessages   m_essMessages;
  private final int           m_processingVersion;
  private RuntimeStore        m_runtimeStore = null;

  /**
   * Settings for the given container, with the default messages and the current processing
   * version.
   */
  public RuntimeStoreInfo(ContainerInfo containerInfo)
  {
    if (null == containerInfo)
      throw new NullPointerException("containerInfo");
    m_containerInfo = containerInfo;
    m_essMessages = EssMessages.getInstance();
    m_processingVersion = InternalConstants.PROCESSING_VERSION;
  }

  public ContainerInfo getContainerInfo()   { return m_containerInfo; }
  public EssMessages getEssMessages()       { return m_essMessages; }
  public String getInstanceId()             { return m_containerInfo.getInstanceId(); }
  public String getServerName()             { return m_containerInfo.getServerName(); }
  public String getProcessGroup()           { return m_containerInfo.getProcessGroup(); }
  public String getIsolationGroup()         { return m_containerInfo.getIsolationGroup(); }

  /** The version of the request processing rules this instance applies. */
  public int getCurrentProcessingVersion()  { return m_processingVersion; }

  /** The runtime store these settings belong to (null until one is built from them). */
  public synchronized RuntimeStore getRuntimeStore()
  {
    return m_runtimeStore;
  }

  synchronized void setRuntimeStore(RuntimeStore runtimeStore)
  {
    m_runtimeStore = runtimeStore;
  }

  public String toString()
  {
    return "RuntimeStoreInfo[" + m_containerInfo + ", processingVersion=" + m_processingVersion + "]";
  }
}
