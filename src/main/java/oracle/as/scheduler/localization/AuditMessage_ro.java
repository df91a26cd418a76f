/*
 * Provides Romanian patterns for scheduler audit messages as a list resource bundle mapping
 * message keys to MessageFormat patterns. Some patterns spell characters as Unicode escapes and
 * others as literal letters; both compile to the same text, but the literal ones rely on the
 * source being compiled with the right encoding. The static helpers fetch the AuditMessage base
 * bundle for the JVM default locale, then either fill in the positional arguments, falling back to
 * the key on any failure, or return the raw pattern.
 */
package oracle.as.scheduler.localization;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Selected by getBundle for a locale whose language is Romanian; the base AuditMessage bundle is
 * its parent for keys not listed here.
 */
public class AuditMessage_ro extends ListResourceBundle
{
  /**
   * ListResourceBundle builds its key map from this array on first lookup; it shares the static
   * array rather than a copy.
   */
  protected Object[][]
  getContents()
  {
    return m_content;
  }

  /**
   * Rows pair a key with a pattern whose {n} markers index the caller's arguments, so word order
   * can differ from other languages, as in REQUEST_CREATE_OUTPUT, which puts {1} before {0}; an
   * apostrophe added to any pattern would have to be written twice for MessageFormat.
   */
  private static final Object[][] m_content =
  {
    { "REQUEST_SUBMIT_DEF_START", "ID cerere: {0}, {1}, definiţie: {2}, data \u00eenceperii: {3}." }, 
    { "REQUEST_SUBMIT_DEF_TRIGGER_START_END", "ID cerere: {0}, {1}, definiţie: {2}, trigger: {3}, data \u00eenceperii: {4}, data \u00eencheierii: {5}." }, 
    { "REQUEST_SUBMIT_DEF_SCHEDULE_TRIGGER_START_END", "ID cerere: {0}, {1}, definiţie: {2}, programare: {3}, trigger: {4}, data \u00eenceperii: {5}, data \u00eencheierii: {6}." }, 
    { "REQUEST_SUBMIT_TYPE_SCHEDULE_TRIGGER_START_END", "ID cerere: {0}, {1}, tip: {2}, programare: {3}, trigger: {4}, data \u00eenceperii: {5}, data \u00eencheierii: {6}." },
    { "REQUEST_SUBMIT_DEF_CONTEXT", "ID cerere: {0}, {1}, definiţie: {2}, ID cerere context: {3}, ID enterprise context: {4}." }, 
    { "TARGET_REQUEST_ID", "ID cerere: {0}." }, 
    { "REQUEST_UPDATE_PARAMETER", "ID cerere: {0}, parametru: {1}, valoare nouă: {2}." }, 
    { "REQUEST_UPDATE_SCHEDULE_START_END", "ID cerere: {0}, programare: {1}, detalii programare nouă: {2}, data \u00eenceperii: {3}, data \u00eencheierii: {4}." }, 
    { "REQUEST_UPDATE_SCHEDULE", "ID cerere: {0}, detalii programare: {1}." }, 
    { "REQUEST_UPDATE_SCHEDULE_START_END_1", "ID cerere: {0}, data \u00eenceperii: {1}, data \u00eencheierii: {2}." },        
    { "REQUEST_PUBLISH_APP_EVENT", "Aplicaţie destinaţie: {0}, eveniment aplicaţie: {1}." },
    { "REQUEST_EXECUTE_EVENT", "ID cerere: {0}, jobDefinition {1}, trimisă de: {2}, rulare ca: {3}." },
    { "REQUEST_RECOVERY_EVENT", "ID-ul {0} al cererii a fost recuperat." },
    { "REQUEST_CREATE_OUTPUT", "Rezultatul {1} pt. cererea cu ID-ul {0} a fost creat." },
    { "REQUEST_DELETE_OUTPUT", "Rezultatul {1} pt. cererea cu ID-ul {0} a fost şters." },
    { "METADATA_ADD_EVENT", "{0} {1} a fost creat." },
    { "METADATA_COPY_EVENT", "{0} {1} a fost copiat din {2}." },
    { "METADATA_DELETE_EVENT", "{0} {1} a fost şters." },
    { "METADATA_UPDATE_EVENT", "{0} {1} a fost actualizat cu valorile {2}." },
    { "METADATA_CUST_EVENT", "{0} {1} a fost personalizat cu valorile {2}." },
    { "METADATA_PERMISSION_CHECK", "Verificare MetadataPermission: S-au verificat în total {0} metadate, din care {1} sunt corecte, iar {2} sunt necorespunzătoare." },
    { "USERCONTEXT_SWITCH", "Comutaţi la utilizatorul {0}." },
    { "DATASECURITY_CHECK", "Verificare de securitate a datelor: ID cerere: {0}, rezultat: {1}." },
    { "DATASECURITY_QUERY", "Verificarea de securitate a obţinut: {0}." },
    { "RUNTIME_DATA_PERMISSION_CHECK", "Verificare RuntimeDataPermission {0}, rezultat: {1}." },
    { "REQUEST_PROCESSOR_START", "RequestProcessor: Pornit." },
    { "REQUEST_PROCESSOR_STOP", "RequestProcessor: Oprit." },
    { "REQUEST_PROCESSOR_CHANGE", "RequestProcessor: Modificat." },
    { "REQUEST_PROCESSOR_CHANGE_THREAD_COUNT", "RequestProcessor: Nr. de fire s-a modificat la {0}." },
    { "REQUEST_PROCESSOR_CHANGE_STARVATION_THRESHOLD", "RequestProcessor: Pragul de inaniţie s-a modificat la {0}." },
    { "REQUEST_PROCESSOR_ADD_BINDING", "RequestProcessor: S-a legat asignarea de lucru {0}." },
    { "REQUEST_PROCESSOR_REMOVE_BINDING", "RequestProcessor: S-a eliminat legarea asignării de lucru {0}." },
    { "REQUEST_PROCESSOR_CHANGE_BINDING", "RequestProcessor: S-a modificat modul de legare al asignării de lucru {0} la {1}." },
    { "REQUEST_DISPATCHER_START", "RequestDispatcher: Pornit." },
    { "REQUEST_DISPATCHER_STOP", "RequestDispatcher: Oprit." },
    { "REQUEST_DISPATCHER_CHANGE_MAX_POLL_INTERVAL", "RequestDispatcher: Intervalul max. de sondare s-a modificat la {0}." },
    { "ESS_CONFIG_CHANGE_DELETE", "propertyName este {0}." },
    { "ESS_CONFIG_CHANGE_ADD", "propertyName este {0}, valoarea este {1}." },
    { "ESS_CONFIG_CHANGE_UPDATE", "propertyName este {0}, noua valoare este {1}." },
    { "ESS_CONFIG_CHANGE_UNCUSTOMIZE", "uncustomize:propertyName este {0}." },    
      
  };

  /**
   * Example: with a Romanian default locale, getString("REQUEST_PROCESSOR_CHANGE_THREAD_COUNT",
   * "8") returns "RequestProcessor: Nr. de fire s-a modificat la 8.", and an unknown key with
   * arguments returns the key text.
   */
  static public String getString( String resId, String... params )
  {
    String msg = null;
    // The locale is taken from the JVM default at each call rather than passed in, so every caller
    // gets the same language.
    Locale locale = Locale.getDefault();
    ResourceBundle resBdl = ResourceBundle.getBundle(AuditMessage.class.getName(),
                                                     locale );
    String result = null;
    // A null params array returns the raw pattern and lets MissingResourceException propagate; an
    // empty varargs array goes to the formatting branch instead.
    if( params == null )
      result = resBdl.getString( resId );
    else
    {
      try
      {
          // Both the lookup and the formatting are guarded by the try, and arguments beyond the
          // highest placeholder are silently ignored.
          msg = MessageFormat.format( resBdl.getString( resId ), (Object[]) params );        
      }
      catch (Exception e)
      {
          // Clearing msg marks the failure for the fallback below; the exception itself is not
          // reported.
          msg = null;
      }
      // On failure the key is returned, for example "TARGET_REQUEST_ID" instead of "ID cerere:
      // 5.".
      result = (msg == null) ? resId : msg;
    }
    return result;
  }
  /**
   * Returns the stored pattern with placeholders intact and no fallback, so a missing key throws
   * MissingResourceException.
   */
  static public String getMessage( String resId )
  {
    Locale locale = Locale.getDefault();
    ResourceBundle resBdl = ResourceBundle.getBundle(AuditMessage.class.getName(),
                                                     locale );
    return resBdl.getString( resId );
  }
}
