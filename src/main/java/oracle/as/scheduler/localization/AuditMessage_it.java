/*
 * Provides Italian message patterns keyed by event identifiers, as a ListResourceBundle whose
 * getContents hands the table to the bundle machinery. The static helpers look up the AuditMessage
 * bundle family for the JVM default locale on each call, so which locale's table answers depends
 * on that setting rather than on this class. getString turns a pattern plus string arguments into
 * text with MessageFormat and degrades to the key itself on failure, while getMessage returns the
 * unformatted pattern.
 */
package oracle.as.scheduler.localization;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

// it

public class AuditMessage_it extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this to build its key lookup; rows must stay {String key, pattern}
   * pairs.
   */
  protected Object[][] getContents()
  {
    return m_content;
  }

  /**
   * Apostrophes are written doubled, as in all''utente, because MessageFormat treats a single one
   * as a quote; formatted output shows one, while getMessage returns the doubled form.
   */
  private static final Object[][] m_content =
  {
    {
      "REQUEST_SUBMIT_DEF_START",
      "ID richiesta {0}, {1}, definizione {2}, data di inizio {3}."
    },
    {
      "REQUEST_SUBMIT_DEF_TRIGGER_START_END",
      "ID richiesta {0}, {1}, definizione {2}, trigger {3}, data di inizio {4}, data di fine {5}."
    },
    {
      "REQUEST_SUBMIT_DEF_SCHEDULE_TRIGGER_START_END",
      "ID richiesta {0}, {1}, definizione {2}, pianificazione {3}, trigger {4}, data di inizio {5}, data di fine {6}."
    },
    {
      "REQUEST_SUBMIT_TYPE_SCHEDULE_TRIGGER_START_END",
      "ID richiesta {0}, {1}, tipo {2}, pianificazione {3}, trigger {4}, data di inizio {5}, data di fine {6}."
    },
    {
      "REQUEST_SUBMIT_DEF_CONTEXT",
      "ID richiesta {0}, {1}, definizione {2}, ID richiesta contesto {3}, ID enterprise contesto {4}."
    },
    {
      "TARGET_REQUEST_ID",
      "ID richiesta {0}."
    },
    {
      "REQUEST_UPDATE_PARAMETER",
      "ID richiesta {0}, parametro {1}, nuovo valore {2}."
    },
    {
      "REQUEST_UPDATE_SCHEDULE_START_END",
      "ID richiesta {0}, pianificazione {1}, dettagli nuova pianificazione {2}, data di inizio {3}, data di fine {4}."
    },
    {
      "REQUEST_UPDATE_SCHEDULE",
      "ID richiesta {0}, dettagli pianificazione {1},"
    },
    {
      "REQUEST_UPDATE_SCHEDULE_START_END_1",
      "ID richiesta {0}, data di inizio {1}, data di fine {2}."
    },
    {
      "REQUEST_PUBLISH_APP_EVENT",
      "Applicazione di destinazione {0}, evento applicazione {1}."
    },
    {
      "REQUEST_EXECUTE_EVENT",
      "ID richiesta {0}, jobDefinition {1}, sottomessa da {2}, eseguita come {3}."
    },
    {
      "REQUEST_RECOVERY_EVENT",
      "ID richiesta {0} recuperato."
    },
    {
      "REQUEST_CREATE_OUTPUT",
      "ID richiesta {0} output {1} creata."
    },
    {
      "REQUEST_DELETE_OUTPUT",
      "ID richiesta {0} output {1} eliminata."
    },
    {
      "METADATA_ADD_EVENT",
      "Creazione di {0} {1} eseguita."
    },
    {
      "METADATA_COPY_EVENT",
      "{0} {1} copiato da {2}."
    },
    {
      "METADATA_DELETE_EVENT",
      "Eliminazione di {0} {1} eseguita."
    },
    {
      "METADATA_UPDATE_EVENT",
      "{0} {1} aggiornato con i valori {2}."
    },
    {
      "METADATA_CUST_EVENT",
      "{0} {1} personalizzato con i valori {2}."
    },
    {
      "METADATA_PERMISSION_CHECK",
      "Controllo MetadataPermission: " +
      "sono stati controllati {0} metadati in tutto, " +
      "{1} hanno superato il controllo, " +
      "{2} non lo hanno superato."
    },
    {
      "USERCONTEXT_SWITCH",
      "Passa all''utente {0}."
    },
    {
      "DATASECURITY_CHECK",
      "Controllo sicurezza dati: " +
      "ID richiesta {0}, " +
      "risultato: {1}."
    },
    {
      "DATASECURITY_QUERY",
      "Controllo sicurezza ha ottenuto {0}."
    },
    {
      "RUNTIME_DATA_PERMISSION_CHECK",
      "Controllo RuntimeDataPermission {0}, " +
      "risultato {1}."
    },
    {
      "REQUEST_PROCESSOR_START",
      "RequestProcessor: avviato."
    },
    {
      "REQUEST_PROCESSOR_STOP",
      "RequestProcessor: arrestato."
    },
    {
      "REQUEST_PROCESSOR_CHANGE",
      "RequestProcessor: modificato."
    },
    {
      "REQUEST_PROCESSOR_CHANGE_THREAD_COUNT",
      "RequestProcessor: conteggio dei thread modificato in {0}."
    },
    {
      "REQUEST_PROCESSOR_CHANGE_STARVATION_THRESHOLD",
      "RequestProcessor: soglia di inattivit\u00e0 modificata in {0}."
    },
    {
      "REQUEST_PROCESSOR_ADD_BINDING",
      "RequestProcessor: assegnazione lavoro associato {0}."
    },
    {
      "REQUEST_PROCESSOR_REMOVE_BINDING",
      "RequestProcessor: associazione dell''assegnazione lavoro {0} rimossa."
    },
    {
      "REQUEST_PROCESSOR_CHANGE_BINDING",
      "RequestProcessor: modalit\u00e0 di associazione dell''assegnazione lavoro {0} cambiata in {1}."
    },
    {
      "REQUEST_DISPATCHER_START",
      "RequestDispatcher: avviato."
    },
    {
      "REQUEST_DISPATCHER_STOP",
      "RequestDispatcher: arrestato."
    },
    {
      "REQUEST_DISPATCHER_CHANGE_MAX_POLL_INTERVAL",
      "RequestDispatcher: intervallo di polling massimo modificato in {0}."
    },
    {
      "ESS_CONFIG_CHANGE_DELETE",
      "propertyName \u00e8 {0}."
    },
    {
      "ESS_CONFIG_CHANGE_ADD",
      "propertyName \u00e8 {0}, il valore \u00e8 {1}."
    },
    {
      "ESS_CONFIG_CHANGE_UPDATE",
      "propertyName \u00e8 {0}, il nuovo valore \u00e8 {1}."
    },
    {
      "ESS_CONFIG_CHANGE_UNCUSTOMIZE",
      "uncustomize:propertyName \u00e8 {0}."
    },
  };

  /**
   * Example, if this table is resolved: getString("REQUEST_UPDATE_PARAMETER", "7", "p", "v")
   * returns "ID richiesta 7, parametro p, nuovo valore v.".
   */
  public static String getString(String resId, String ... params)
  {
    Locale locale = Locale.getDefault();
    // The base name is AuditMessage's, so the variant chosen for the default locale may be another
    // class in the family; if none exists, MissingResourceException escapes, since this call is
    // outside the try.
    ResourceBundle resBdl =
      ResourceBundle.getBundle(AuditMessage.class.getName(), locale);
    String result;
    // Only an explicit null params array skips formatting and returns the stored pattern.
    if (params == null)
    {
      result = resBdl.getString(resId);
    }
    else
    {
      String msg;
      try
      {
        // A missing key here throws inside the try, so it is caught rather than propagated as in
        // the null branch.
        msg = MessageFormat.format(resBdl.getString(resId),
                                   (Object[])params);
      }
      catch (Exception ex)
      {
        msg = null;
      }
      // On failure the key itself is returned, e.g. getString("UNKNOWN", "1") gives "UNKNOWN".
      result = (msg != null) ? msg : resId;
    }
    return result;
  }

  /**
   * Returns the stored pattern without substituting anything, e.g. "ID richiesta {0}." for
   * TARGET_REQUEST_ID.
   */
  public static String getMessage(String resId)
  {
    Locale locale = Locale.getDefault();
    ResourceBundle resBdl =
      ResourceBundle.getBundle(AuditMessage.class.getName(), locale);
    // An unknown key throws MissingResourceException; unlike getString, there is no fallback to
    // the key.
    return resBdl.getString(resId);
  }

}
