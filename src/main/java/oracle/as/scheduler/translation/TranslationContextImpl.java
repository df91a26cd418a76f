package oracle.as.scheduler.translation;

import oracle.as.scheduler.MetadataServiceHandle;

/**
 * Translation context of metadata read through a metadata service handle on the current thread;
 * the resource bundles are loaded by the thread's context class loader.
 */
public class TranslationContextImpl implements TranslationContext
{
  private final ClassLoader m_classLoader;

  /**
   * @param handle the handle the metadata was read through; the bundles are found by the
   *          thread's class loader whatever the handle
   */
  public TranslationContextImpl(MetadataServiceHandle handle)
  {
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    m_classLoader = (loader != null) ? loader : TranslationContextImpl.class.getClassLoader();
  }

  @Override
  public ClassLoader getClassLoader()
  {
    return m_classLoader;
  }
}
