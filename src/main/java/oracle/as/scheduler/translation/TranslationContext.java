package oracle.as.scheduler.translation;

/**
 * Where the texts being translated come from: the class loader that sees the metadata's resource
 * bundles.
 */
public interface TranslationContext
{
  ClassLoader getClassLoader();
}
