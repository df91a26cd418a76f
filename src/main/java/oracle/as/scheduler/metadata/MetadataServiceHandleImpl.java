package oracle.as.scheduler.metadata;

import java.util.Locale;

import oracle.as.scheduler.MetadataServiceHandle;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContext;
import oracle.mds.core.MDSInstance;

/**
 * A session of {@link MetadataServiceCore} on one application's repository: the context it was
 * opened on, the repository instance and the session's locale. It is open until the service
 * closes it.
 */
class MetadataServiceHandleImpl implements MetadataServiceHandle
{
  private final MetadataServiceContext m_context;
  private final MDSInstance m_mdsInstance;
  private final Locale m_locale;
  private volatile boolean m_open = true;

  MetadataServiceHandleImpl(MetadataServiceContext context, MDSInstance mdsInstance, Locale locale)
  {
    m_context = context;
    m_mdsInstance = mdsInstance;
    m_locale = locale;
  }

  @Override
  public Locale getLocale()
  {
    return m_locale;
  }

  MetadataServiceContext getContext()
  {
    return m_context;
  }

  MDSInstance getMDSInstance()
  {
    return m_mdsInstance;
  }

  boolean isOpen()
  {
    return m_open;
  }

  /**
   * @return whether the handle was open
   */
  synchronized boolean markClosed()
  {
    boolean wasOpen = m_open;
    m_open = false;
    return wasOpen;
  }

  @Override
  public String toString()
  {
    return "MetadataServiceHandle[" + m_context.getLogicalApplicationName() +
      (m_open ? "" : ", closed") + "]";
  }
}
