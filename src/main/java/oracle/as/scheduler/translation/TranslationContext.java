package oracle.as.scheduler.translation;

import oracle.as.scheduler.MetadataServiceHandle;

/**
 * Where the texts being translated come from: the metadata service handle the metadata was read
 * through, and the class loader that sees the metadata's resource bundles.
 */
public interface TranslationContext
{
  MetadataServiceHandle getMetadataServiceHandle();

  ClassLoader getClassLoader();
}
