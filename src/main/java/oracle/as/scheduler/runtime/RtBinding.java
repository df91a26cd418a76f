package oracle.as.scheduler.runtime;

import java.io.Serializable;
import java.util.Calendar;

import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.management.Binding;

import org.w3c.dom.Document;

/**
 * The runtime's view of a work assignment binding: a row of <code>configured_bindings</code>
 * (scope, mode, enabled flag and specialization) or of <code>operative_bindings</code> (the
 * workshift now active, its expiration and the selector built from the specialization).
 */
public class RtBinding implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * How requests are shared with other bindings of the work assignment: an exclusive binding
   * is the only one that processes the requests its specialization selects.
   */
  public enum BindingMode
  {
    Standard,
    Exclusive;
  }

  private final String               m_processGroup;
  private final String               m_instanceId;
  private final MetadataObjectId     m_waMid;
  private final boolean              m_isExclusive;
  private final boolean              m_isEnabled;
  private final Binding.BindingScope m_bindingScope;
  private final MetadataObjectId     m_workshiftMid;
  private final Calendar             m_expiration;
  private final String               m_selector;
  private Document                   m_specialization;

  /**
   * A configured binding.
   */
  public RtBinding(String processGroup, String instanceId, MetadataObjectId waMid,
                   boolean isExclusive, boolean isEnabled, Binding.BindingScope bindingScope)
  {
    this(processGroup, instanceId, waMid, isExclusive, isEnabled, bindingScope,
         null, null, null);
  }

  /**
   * An operative binding; <code>isActive</code> tells whether a workshift of the work
   * assignment is active now. Operative bindings are always those of one server.
   */
  public RtBinding(String processGroup, String instanceId, MetadataObjectId waMid,
                   boolean isExclusive, boolean isActive, MetadataObjectId workshiftMid,
                   Calendar expiration, String selector)
  {
    this(processGroup, instanceId, waMid, isExclusive, isActive, Binding.BindingScope.Server,
         workshiftMid, expiration, selector);
  }

  private RtBinding(String processGroup, String instanceId, MetadataObjectId waMid,
                    boolean isExclusive, boolean isEnabled, Binding.BindingScope bindingScope,
                    MetadataObjectId workshiftMid, Calendar expiration, String selector)
  {
    m_processGroup = processGroup;
    m_instanceId = instanceId;
    m_waMid = waMid;
    m_isExclusive = isExclusive;
    m_isEnabled = isEnabled;
    m_bindingScope = bindingScope;
    m_workshiftMid = workshiftMid;
    m_expiration = expiration;
    m_selector = selector;
  }

  public MetadataObjectId getWaMid()                { return m_waMid; }
  public boolean isExclusive()                      { return m_isExclusive; }
  /** For a configured binding, whether it is enabled; for an operative one, whether active. */
  public boolean isEnabled()                        { return m_isEnabled; }
  public Binding.BindingScope getBindingScope()     { return m_bindingScope; }
  public Document getSpecialization()               { return m_specialization; }

  public void setSpecialization(Document specialization)
  {
    m_specialization = specialization;
  }

  /**
   * The mode follows the exclusive flag.
   */
  public BindingMode getBindingMode()
  {
    return m_isExclusive ? BindingMode.Exclusive : BindingMode.Standard;
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder(200);
    sb.append("RtBinding[wa=").append(m_waMid);
    sb.append(", processGroup=").append(m_processGroup);
    sb.append(", instanceId=").append(m_instanceId);
    sb.append(", mode=").append(getBindingMode());
    sb.append(", scope=").append(m_bindingScope);
    sb.append(", enabled=").append(m_isEnabled);
    if (null != m_workshiftMid)
      sb.append(", workshift=").append(m_workshiftMid);
    if (null != m_expiration)
      sb.append(", expires=").append(m_expiration.getTime());
    sb.append(", specialization=").append(null != m_specialization);
    return sb.append(']').toString();
  }
}
