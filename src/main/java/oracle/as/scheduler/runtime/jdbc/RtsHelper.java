package oracle.as.scheduler.runtime.jdbc;

import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.RtStore;

/**
 * This is a simple class which encapsulates common data which is shared
 * acrosse multiple runtime implementation classes.
 * 
 */
class RtsHelper {

  /**
   * Every field starts null. Getters return null until the matching setter or constructor has run.
   */
  private EssMessages m_messages = null;
  private EssTracer   m_tracer   = null;
  
  // general values
  private String m_serverName       = null;     // server name for this service
  private String m_instanceId       = null;     // instance of this service
  private String m_isolationGroup   = null;
  private String m_processGroup     = null;
  
  // Runtime Service Tracer to help us trace locked requests
  private RtsTraceLock m_rtsTraceLock = null;
  
  // special tracer for recovery manager
  private EssTracer   m_tracerRM = null;
  
  // RT store
  private RtStore m_runtimeStore = null;
  
  // version specific info
  private Integer m_processingVersion = null;
  
  /**
   * Leaves every field null. The caller fills each one through the setters.
   */
  public RtsHelper() {
  }
  
  /**
   * Only messages and tracer are set. Identity fields, the store and the lock tracer stay null.
   */
  public RtsHelper(EssMessages essMessages, EssTracer tracer) {
    m_messages=essMessages;
    m_tracer=tracer;
  }
  
  protected RtStore getRtStore() {
    return m_runtimeStore;
  }
  protected void setRtStore( RtStore runtimeStore ) {
    m_runtimeStore = runtimeStore;
  }
  
  public EssMessages essMessages() { return m_messages; }
  public void setEssMessages(EssMessages essMessages) {
    m_messages=essMessages;
  }

  public EssTracer tracer() { return m_tracer; }
  void setTracer(EssTracer tracer)
  {  m_tracer=tracer; }
  
  public String getInstanceId() { return m_instanceId; }
  void setInstanceId(String instanceId)
  {  m_instanceId=instanceId; }

  public String getServerName() { return m_serverName; }
  void setServerName(String serverName)
  {  m_serverName=serverName; }

  public String getIsolationGroup() { return m_isolationGroup; }
  void setIsolationGroup(String isolationGroup)
  {  m_isolationGroup=isolationGroup; }
  
  public String getProcessGroup() { return m_processGroup; }
  void setProcessGroup(String processGroup)
  { m_processGroup=processGroup; }
  
  /**
   * A null value here is what RtsImplBase treats as "lock tracing disabled".
   */
  public RtsTraceLock getRtsTraceLock() { return m_rtsTraceLock; }
  void setRtsTraceLock(RtsTraceLock rtsTraceLock)
  { m_rtsTraceLock=rtsTraceLock; }
  
  public EssTracer getTracerRM() { 
    // falls back to the general tracer if there is no setTracerRM call
    return (null==m_tracerRM? m_tracer: m_tracerRM); 
  }
  void setTracerRM(EssTracer tracerRM) { m_tracerRM = tracerRM;}
  /**
   * Tells callers whether a dedicated tracer was set, since getTracerRM falls back to the general
   * tracer and never returns null for that reason alone.
   */
  boolean hasTracerRM() { return null!=m_tracerRM; }
  
  /**
   * The int is boxed. getProcessingVersion returns null until this is called, so unboxing its
   * result unchecked throws NullPointerException.
   */
  void setProcessingVersion(int processingVersion) {
    m_processingVersion=processingVersion;
  }
  Integer getProcessingVersion() {
    return m_processingVersion;
  }
}
