package oracle.as.scheduler.translation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;

import oracle.as.scheduler.logging.EssTracer;

/**
 * Translates the texts of metadata (display names, descriptions) into one locale. A text is a
 * key of the metadata's resource bundles; the bundles are searched in the order given, and a
 * text no bundle holds stays as it is.
 */
public class TranslationService
{
  private static final EssTracer s_tracer = EssTracer.getTracer(TranslationService.class.getName());

  private final Locale m_locale;
  private final List<String> m_bundleNames;

  TranslationService(Locale locale, Collection<String> bundleNames)
  {
    m_locale = (locale != null) ? locale : Locale.getDefault();
    m_bundleNames = (bundleNames == null)
      ? Collections.<String>emptyList()
      : Collections.unmodifiableList(new ArrayList<String>(bundleNames));
  }

  /**
   * The text in this service's locale, or the text itself when no bundle translates it (a null
   * text stays null).
   */
  public String translate(String text, TranslationContext context)
  {
    if (text == null)
      return null;
    for (String bundleName : m_bundleNames)
    {
      try
      {
        ResourceBundle bundle = ResourceBundle.getBundle(bundleName, m_locale, context.getClassLoader());
        if (bundle.containsKey(text))
          return bundle.getString(text);
      }
      catch (MissingResourceException e)
      {
        if (s_tracer.isLoggable(Level.FINE))
          s_tracer.log(Level.FINE, "Resource bundle " + bundleName + " not found for locale " + m_locale);
      }
    }
    return text;
  }
}
