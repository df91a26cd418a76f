package oracle.as.scheduler.runtime;

import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.metadata.MetadataServiceCore;

/**
 * The shared parts of one runtime, handed to each of its helpers: the settings, the tracer and
 * messages, the runtime store access (RtStore), the metadata service, the runtime itself and the
 * RuntimeStore hub with its managers.
 */
public class RtHelper
{
  private final RuntimeStoreInfo m_storeInfo;
  private EssTracer              m_tracer = null;
  private RtStore                m_rtStore = null;
  private MetadataServiceCore    m_metadataCore = null;
  private RuntimeCore            m_rtCore = null;

  public RtHelper(RuntimeStoreInfo storeInfo)
  {
    m_storeInfo = storeInfo;
  }

  public RuntimeStoreInfo getRuntimeStoreInfo()         { return m_storeInfo; }

  public EssMessages getEssMessages()
  {
    return (null == m_storeInfo) ? null : m_storeInfo.getEssMessages();
  }

  public void setTracer(EssTracer tracer)               { m_tracer = tracer; }
  public EssTracer tracer()                             { return m_tracer; }

  public void setRtStore(RtStore rtStore)               { m_rtStore = rtStore; }
  public RtStore getRtStore()                           { return m_rtStore; }

  public void setMetadataCore(MetadataServiceCore core) { m_metadataCore = core; }
  public MetadataServiceCore getMetadataCore()          { return m_metadataCore; }

  public void setRuntimeCore(RuntimeCore rtCore)        { m_rtCore = rtCore; }
  public RuntimeCore getRuntimeCore()                   { return m_rtCore; }

  /** The RuntimeStore hub of the settings. */
  public RuntimeStore getRuntimeStore()                 { return m_storeInfo.getRuntimeStore(); }
}
