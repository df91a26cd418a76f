package oracle.as.scheduler.runtime;

import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.metadata.MetadataServiceCore;

/**
 * Base of the helpers that work on behalf of the runtime (job sets, work metadata...): they
 * reach the runtime, the metadata service and the managers through the runtime's
 * {@link RtHelper}. Subclasses install their tracer with {@link #useTracer} in their constructor.
 */
public class RtImplBase
{
  private final RtHelper m_rtHelper;
  private EssTracer      m_tracer = null;

  protected RtImplBase(RtHelper rtHelper)
  {
    m_rtHelper = rtHelper;
  }

  protected void useTracer(EssTracer tracer)
  {
    m_tracer = tracer;
  }

  protected EssTracer tracer()
  {
    return m_tracer;
  }

  protected RtHelper rtHelper()
  {
    return m_rtHelper;
  }

  protected RuntimeCore rtCore()
  {
    return m_rtHelper.getRuntimeCore();
  }

  protected EssMessages essMessages()
  {
    return m_rtHelper.getEssMessages();
  }

  protected MetadataServiceCore mdsCore()
  {
    return m_rtHelper.getMetadataCore();
  }

  protected RuntimeStore getRuntimeStore()
  {
    return m_rtHelper.getRuntimeStore();
  }

  protected WaitQueueManager getWaitQueueManager()
  {
    return getRuntimeStore().getWaitQueueManager();
  }

  protected WorkUnitManager getWorkUnitManager()
  {
    return getRuntimeStore().getWorkUnitManager();
  }

  protected EventStoreManager getEventStoreManager()
  {
    return getRuntimeStore().getEventStoreManager();
  }
}
