package oracle.as.scheduler.runtime;

import java.util.Locale;

import oracle.as.scheduler.runtime.helper.RuntimeServiceContext;

/**
 * The state behind a runtime service handle that does not depend on the store type: whether it
 * was opened in a user transaction, the context it was opened with, its isolation group and
 * locale, and whether its work must be rolled back on close.
 * A store-specific subclass adds its own resources (e.g. a JDBC connection).
 */
public class RuntimeServiceHandleInfo
{
  private final boolean m_transacted;
  private final RuntimeServiceContext m_context;
  private final String m_isolationGroup;
  private final Locale m_locale;
  private volatile boolean m_rollbackOnly = false;

  protected RuntimeServiceHandleInfo(boolean transacted,
                                     RuntimeServiceContext context,
                                     String isolationGroup,
                                     Locale locale)
  {
    m_transacted = transacted;
    m_context = context;
    m_isolationGroup = isolationGroup;
    m_locale = locale;
  }

  /** True when the handle was opened inside a user (JTA) transaction. */
  public boolean getTransacted()
  {
    return m_transacted;
  }

  public RuntimeServiceContext getContext()
  {
    return m_context;
  }

  public String getIsolationGroup()
  {
    return m_isolationGroup;
  }

  public Locale getLocale()
  {
    return m_locale;
  }

  public boolean isRollbackOnly()
  {
    return m_rollbackOnly;
  }

  /** Marks the handle so that closing it rolls its work back. Cannot be undone. */
  public void setRollbackOnly()
  {
    m_rollbackOnly = true;
  }

  /** Appends the short description: transacted and rollback-only state. */
  protected void traceInfo(StringBuilder sb)
  {
    sb.append("transacted=").append(m_transacted);
    sb.append(",rollbackOnly=").append(m_rollbackOnly);
  }

  /** Appends the full description; subclasses append their own items after this. */
  protected void traceDetailedInfo(StringBuilder sb)
  {
    traceInfo(sb);
    sb.append(",isolationGroup=").append(m_isolationGroup);
    sb.append(",locale=").append(m_locale);
    sb.append(",context=");
    if (null == m_context)
    {
      sb.append("null");
    }
    else
    {
      sb.append(m_context.getClass().getSimpleName());
      sb.append("[app=").append(m_context.getLogicalAppName());
      sb.append(",ra=").append(m_context.isRAContext());
      sb.append(",internalDS=").append(m_context.useInternalDS());
      sb.append("]");
    }
  }
}
