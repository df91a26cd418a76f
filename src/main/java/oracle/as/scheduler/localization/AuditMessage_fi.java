/*
 * Provides Finnish audit-event patterns through a ListResourceBundle and two static formatting
 * helpers. The table is exposed only through getContents, which the ResourceBundle machinery calls
 * when this bundle is picked for a Finnish locale. The helpers always load the AuditMessage family
 * for the current default locale and read from whatever bundle that lookup yields. getString
 * formats with MessageFormat and returns the key if formatting fails, and getMessage hands back
 * the unformatted pattern.
 */
package oracle.as.scheduler.localization;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The class name, the AuditMessage base name plus the fi suffix, is what lets
 * ResourceBundle.getBundle find it for Finnish locales; keys missing here resolve through the
 * parent chain.
 */
public class AuditMessage_fi extends ListResourceBundle
{
  @Override
  protected Object[][] getContents()
  {
    return m_content;
  }

  /**
   * Placeholders are matched by index, not by where they sit in the sentence, so the Finnish word
   * order is free. REQUEST_CREATE_OUTPUT with "42", "log" gives "Pyyntötunnuksen 42 tuloste log
   * luotiin."
   */
  private static final Object[][] m_content =
  {
    // REQUEST AUDIT EVENTS
    { "REQUEST_SUBMIT_DEF_START",                  "Pyyntötunnus {0}, {1}, määritys {2}, aloituspvm {3}." },
    { "REQUEST_SUBMIT_DEF_TRIGGER_START_END",      "Pyyntötunnus {0}, {1}, määritys {2}, herätin {3}, aloituspvm {4}, lopetuspvm {5}." },
    { "REQUEST_SUBMIT_DEF_SCHEDULE_TRIGGER_START_END",  "Pyyntötunnus {0}, {1}, määritys {2}, aikataulu {3}, herätin {4}, aloituspvm {5}, lopetuspvm {6}." },
    { "REQUEST_SUBMIT_TYPE_SCHEDULE_TRIGGER_START_END", "Pyyntötunnus {0}, {1}, tyyppi {2}, aikataulu {3}, herätin {4}, aloituspvm {5}, lopetuspvm {6}." },
    { "REQUEST_SUBMIT_DEF_CONTEXT",                "Pyyntötunnus {0}, {1}, määritys {2}, kontekstin pyyntötunnus {3}, kontekstin yritystunnus {4}." },
    { "TARGET_REQUEST_ID",                         "Pyyntötunnus {0}." },
    { "REQUEST_UPDATE_PARAMETER",                  "Pyyntötunnus {0}, parametri {1}, uusi arvo {2}." },
    { "REQUEST_UPDATE_SCHEDULE_START_END",         "pyyntötunnus {0}, aikataulu {1}, uuden aikataulun tiedot {2}, aloituspvm {3}, lopetuspvm {4}." },
    { "REQUEST_UPDATE_SCHEDULE",                   "pyyntötunnus {0}, aikataulun tiedot {1}." },
    { "REQUEST_UPDATE_SCHEDULE_START_END_1",       "pyyntötunnus {0}, aloituspvm {1}, lopetuspvm {2}." },
    { "REQUEST_PUBLISH_APP_EVENT",                 "Kohdesovellus {0}, sovellustapahtuma {1}." },
    { "REQUEST_EXECUTE_EVENT",                     "Pyyntötunnus {0}, työmääritys {1}, lähettäjä {2}, suoritetaan nimellä {3}." },
    { "REQUEST_RECOVERY_EVENT",                    "Pyyntötunnus {0} palautettiin." },
    { "REQUEST_CREATE_OUTPUT",                     "Pyyntötunnuksen {0} tuloste {1} luotiin." },
    { "REQUEST_DELETE_OUTPUT",                     "Pyyntötunnuksen {0} tuloste {1} poistettiin." },

    // METADATA AUDIT EVENTS 
    { "METADATA_ADD_EVENT",                        "{0} {1} luotiin." },
    { "METADATA_COPY_EVENT",                       "{0} {1} kopioitiin kohteesta {2}." },
    { "METADATA_DELETE_EVENT",                     "{0} {1} poistettiin." },
    { "METADATA_UPDATE_EVENT",                     "{0} {1} päivitettiin arvoilla {2}." },
    { "METADATA_CUST_EVENT",                       "{0} {1} räätälöitiin arvoilla {2}." },
    { "METADATA_PERMISSION_CHECK",                 "MetadataPermission-tarkistus: yhteensä {0} metatietoa tarkistettiin, {1} läpäisi testin, {2} ei läpäissyt testiä." },
    { "USERCONTEXT_SWITCH",                        "Vaihda käyttäjään {0}." },

    // DATASECURITY AUDIT EVENTS
    { "DATASECURITY_CHECK",                        "Tietojen suojaustarkistus: pyyntötunnus {0}, tulos: {1}." },
    { "DATASECURITY_QUERY",                        "Suojaustarkistus sai vastauksen {0}." },

    { "RUNTIME_DATA_PERMISSION_CHECK",             "RuntimeDataPermission-tarkistuksen {0} tulos {1}." },

    // REQUEST PROCESSOR AUDIT EVENTS
    { "REQUEST_PROCESSOR_START",                   "RequestProcessor: käynnistetty." },
    { "REQUEST_PROCESSOR_STOP",                    "RequestProcessor: pysäytetty." },
    { "REQUEST_PROCESSOR_CHANGE",                  "RequestProcessor: muutettu." },
    { "REQUEST_PROCESSOR_CHANGE_THREAD_COUNT",     "RequestProcessor: säikeiden määräksi muutettu {0}." },
    { "REQUEST_PROCESSOR_CHANGE_STARVATION_THRESHOLD", "RequestProcessor: nälkiintymiskynnykseksi muutettu {0}." },
    { "REQUEST_PROCESSOR_ADD_BINDING",             "RequestProcessor: sidottu työtehtävä {0}." },
    { "REQUEST_PROCESSOR_REMOVE_BINDING",          "RequestProcessor: poistettiin työtehtävän {0} sidos." },
    { "REQUEST_PROCESSOR_CHANGE_BINDING",          "RequestProcessor: muutettiin työtehtävän {0} sidostilaksi {1}." },

    // REQUEST DISPATCHER AUDIT EVENTS
    { "REQUEST_DISPATCHER_START",                  "RequestDispatcher: käynnistetty." },
    { "REQUEST_DISPATCHER_STOP",                   "RequestDispatcher: pysäytetty." },
    { "REQUEST_DISPATCHER_CHANGE_MAX_POLL_INTERVAL", "RequestDispatcher: kyselyvälin enimmäisarvoksi muutettu {0}." },

    // ESS configuration change audit events
    { "ESS_CONFIG_CHANGE_DELETE",                  "propertyName on {0}." },
    { "ESS_CONFIG_CHANGE_ADD",                     "propertyName on {0}, arvo on {1}." },
    { "ESS_CONFIG_CHANGE_UPDATE",                  "propertyName on {0}, uusi arvo on {1}." },
    { "ESS_CONFIG_CHANGE_UNCUSTOMIZE",             "uncustomize:propertyName on {0}." },
  };
  
  public static String getString (String resId, String... params) 
  {
    Locale locale = Locale.getDefault();
    // Because the bundle is looked up by locale on every call, a change made through
    // Locale.setDefault takes effect on the next message.
    ResourceBundle resBdl = ResourceBundle.getBundle
        (AuditMessage.class.getName(), locale);
    
    String result;
    if (params == null)
    {
      // Returns the pattern as stored, placeholders included, e.g. "Pyyntötunnus {0}
      // palautettiin." for REQUEST_RECOVERY_EVENT; a missing key throws MissingResourceException
      // here.
      result = resBdl.getString (resId);
    }
    else
    {
      String msg;
      try
      {
        // The cast hands the strings to MessageFormat as separate arguments. Extra arguments are
        // ignored, and missing ones leave their {n} in the text, so REQUEST_UPDATE_PARAMETER with
        // only "5" yields "Pyyntötunnus 5, parametri {1}, uusi arvo {2}."
        msg = MessageFormat.format (resBdl.getString (resId), (Object[]) params);
      }
      catch (Exception ex) 
      {
        msg = null;
      }
      // A null msg can only come from the catch above, so an unknown key or a bad pattern produces
      // the bare key instead of an exception.
      result = (msg != null) ? msg : resId;
    }
    
    return result;
  }
  
  /**
   * Unlike getString, performs no formatting and has no key fallback; callers that format the
   * result themselves get the raw Finnish pattern under a Finnish default locale.
   */
  public static String getMessage (String resId)
  {
    Locale locale = Locale.getDefault();
    ResourceBundle resBdl = ResourceBundle.getBundle 
        (AuditMessage.class.getName(), locale);
    return resBdl.getString (resId);
  }
}
