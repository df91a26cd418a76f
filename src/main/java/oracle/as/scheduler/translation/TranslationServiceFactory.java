package oracle.as.scheduler.translation;

import java.util.Collection;
import java.util.Locale;

/**
 * Gives the translation services of an application. One factory serves every application: an
 * application's bundles are found through the class loader of the translation context.
 */
public class TranslationServiceFactory
{
  private static final TranslationServiceFactory s_instance = new TranslationServiceFactory();

  private TranslationServiceFactory()
  {
  }

  /**
   * The factory of the given logical application.
   */
  public static TranslationServiceFactory getInstance(String application)
  {
    return s_instance;
  }

  /**
   * A service translating into the locale (the default locale when null) with the named resource
   * bundles, searched in order.
   */
  public TranslationService getTranslationService(Locale locale, Collection<String> bundleNames)
  {
    return new TranslationService(locale, bundleNames);
  }
}
