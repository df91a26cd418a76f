package oracle.as.scheduler.runtime;

import oracle.as.scheduler.metadata.MetadataServiceCore;

/**
 * Base of the helpers that work on behalf of the runtime (job sets, work metadata...): besides
 * the settings, messages and managers of {@link RtBase}, they reach the runtime and the metadata
 * service through the runtime's {@link RtHelper}. Subclasses install their tracer with
 * {@link #useTracer} in their constructor.
 */
public class RtImplBase extends RtBase
{
  private final RtHelper m_rtHelper;

  protected RtImplBase(RtHelper rtHelper)
  {
    super(rtHelper.getRuntimeStoreInfo());
    m_rtHelper = rtHelper;
  }

  protected RtHelper rtHelper()
  {
    return m_rtHelper;
  }

  protected RuntimeCore rtCore()
  {
    return m_rtHelper.getRuntimeCore();
  }

  protected MetadataServiceCore mdsCore()
  {
    return m_rtHelper.getMetadataCore();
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
