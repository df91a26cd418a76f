package oracle.as.scheduler.runtime;

import java.io.Serializable;
import java.util.Locale;

import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.core.EssThreadContext;
import oracle.as.scheduler.runtime.helper.RuntimeServiceContext;
import oracle.as.scheduler.security.internal.SecurityExecutorContextSupport;

/**
 * Base of the runtime store handles. A handle wraps a {@link RuntimeServiceHandleInfo}; once
 * disposed (on close) it no longer refers to it, so a closed handle cannot be used again.
 */
public class RuntimeServiceHandleImpl
  implements RuntimeServiceHandle, SecurityExecutorContextSupport, Serializable
{
  private static final long serialVersionUID = 1L;

  /** The live resources of the handle; they do not travel with a serialized handle. */
  private transient RuntimeServiceHandleInfo m_info;

  protected RuntimeServiceHandleImpl(RuntimeServiceHandleInfo info)
  {
    m_info = info;
  }

  /**
   * Returns the information behind this handle.
   * @throws java.lang.IllegalStateException if the handle has been disposed
   */
  public RuntimeServiceHandleInfo getInfo()
  {
    RuntimeServiceHandleInfo info = m_info;
    if (null == info)
    {
      throw new java.lang.IllegalStateException("runtime service handle is closed");
    }
    return info;
  }

  /** Releases the handle's information; later use of the handle fails. */
  public void dispose()
  {
    m_info = null;
  }

  public boolean isDisposed()
  {
    return null == m_info;
  }

  public boolean isRollbackOnly()
  {
    return getInfo().isRollbackOnly();
  }

  public void setRollbackOnly()
  {
    getInfo().setRollbackOnly();
  }

  public boolean getTransacted()
  {
    return getInfo().getTransacted();
  }

  public Locale getLocale()
  {
    return getInfo().getLocale();
  }

  public String getIsolationGroup()
  {
    return getInfo().getIsolationGroup();
  }

  /** Short description for trace messages. */
  public String traceString()
  {
    return trace(false);
  }

  /** Full description for trace messages. */
  public String traceDetailedString()
  {
    return trace(true);
  }

  private String trace(boolean detailed)
  {
    StringBuilder sb = new StringBuilder(detailed ? 200 : 80);
    sb.append(getClass().getSimpleName()).append('@')
      .append(Integer.toHexString(System.identityHashCode(this))).append('[');
    RuntimeServiceHandleInfo info = m_info;
    if (null == info)
      sb.append("disposed");
    else if (detailed)
      info.traceDetailedInfo(sb);
    else
      info.traceInfo(sb);
    return sb.append(']').toString();
  }

  @Override
  public String toString()
  {
    return traceString();
  }

  public boolean isInternalThread()
  {
    RuntimeServiceContext ctx = getInfo().getContext();
    return null != ctx && ctx.isRAContext();
  }

  public boolean needReevaluateSubject()
  {
    RuntimeServiceContext ctx = getInfo().getContext();
    return null == ctx || ctx.needReevaluateSubject();
  }

  public boolean enableMultiStripe()
  {
    return EssThreadContext.getEnableMultiStripe();
  }

  public String[] multiStripeNames()
  {
    return EssThreadContext.getMulitStripeNames();
  }

  public String getLogicalAppName()
  {
    RuntimeServiceContext ctx = getInfo().getContext();
    return null == ctx ? null : ctx.getLogicalAppName();
  }
}
