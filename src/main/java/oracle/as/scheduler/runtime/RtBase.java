package oracle.as.scheduler.runtime;

import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.platform.common.container.ContainerInfo;

/**
 * Base of the runtime, its helpers and the runtime store's managers: they are built from the
 * store settings and reach the RuntimeStore hub the settings belong to. Subclasses install their
 * tracer with {@link #useTracer}.
 */
public class RtBase
{
  private final RuntimeStoreInfo m_storeInfo;
  private EssTracer              m_tracer = null;

  protected RtBase(RuntimeStoreInfo storeInfo)
  {
    m_storeInfo = storeInfo;
  }

  protected void useTracer(EssTracer tracer)
  {
    m_tracer = tracer;
  }

  protected EssTracer tracer()
  {
    return m_tracer;
  }

  protected EssMessages essMessages()
  {
    return m_storeInfo.getEssMessages();
  }

  protected RuntimeStoreInfo getRuntimeStoreInfo()
  {
    return m_storeInfo;
  }

  /** The RuntimeStore hub these settings belong to. */
  protected RuntimeStore getRuntimeStore()
  {
    return m_storeInfo.getRuntimeStore();
  }

  protected ContainerInfo getContainerInfo()
  {
    return m_storeInfo.getContainerInfo();
  }
}
