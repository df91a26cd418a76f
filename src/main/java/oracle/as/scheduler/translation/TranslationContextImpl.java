package oracle.as.scheduler.translation;

import oracle.as.scheduler.MetadataServiceHandle;

/**
 * Translation context of metadata read through a metadata service handle on the current thread;
 * the resource bundles are loaded by the thread's context class loader.
 */
public class TranslationContextImpl implements TranslationContext
{
  private final MetadataServiceHandle m_handle;
  private final ClassLoader m_classLoader;

  public TranslationContextImpl(MetadataServiceHandle handle)
  {
    m_handle = handle;
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    m_classLoader = (loader != null) ? loader : TranslationContextImpl.class.getClassLoader();
  }

  @Override
  public MetadataServiceHandle getMetadataServiceHandle()
  {
    return m_handle;
  }

  @Override
  public ClassLoader getClassLoader()
  {
    return m_classLoader;
  }
}
