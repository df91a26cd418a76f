/*
 * Provides the German texts of the scheduler's audit messages as a ListResourceBundle, whose
 * getContents returns a constant table of key/pattern pairs. The static getString and getMessage
 * helpers resolve the AuditMessage bundle family for the JVM default locale on each call, so they
 * reach these entries only when that default is German. getString runs the pattern through
 * MessageFormat with the caller's strings and falls back to the key when formatting fails;
 * getMessage returns the stored pattern as is. Placeholders are numbered from {0} in argument
 * order.
 */
package oracle.as.scheduler.localization;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The _de suffix on the class name is how ResourceBundle.getBundle selects this class for a German
 * locale.
 */
public class AuditMessage_de extends ListResourceBundle
{
    
    /**
     * Invoked by ListResourceBundle to populate its lookup, where element 0 of each pair is the
     * key and element 1 the text.
     */
    @Override
    protected Object[][] getContents()
    {
      // Returns the static table directly; every instance shares it.
      return m_content;
    }

    /**
     * A pattern's placeholders are filled by position from getString's arguments. For example,
     * METADATA_COPY_EVENT with "Job", "A", "B" becomes "Job A wurde aus B kopiert.". A pattern
     * with no placeholders, such as REQUEST_PROCESSOR_START, ignores any arguments passed.
     */
    private static final Object[][] m_content =
    {
        {
            "REQUEST_SUBMIT_DEF_START",
            "Anforderungs-ID {0}, {1}, Definition {2}, Anfangsdatum {3}."
        },

        {
            "REQUEST_SUBMIT_DEF_TRIGGER_START_END",
            "Anforderungs-ID {0}, {1}, Definition {2}, Trigger {3}, Anfangsdatum {4}, Enddatum {5}."
        },

        {
            "REQUEST_SUBMIT_DEF_SCHEDULE_TRIGGER_START_END",
            "Anforderungs-ID {0}, {1}, Definition {2}, Ausf\u00fchrungsplan {3}, Trigger {4}, Anfangsdatum {5}, Enddatum {6}."
        },

        {
            "REQUEST_SUBMIT_TYPE_SCHEDULE_TRIGGER_START_END",
            "Anforderungs-ID {0}, {1}, Typ {2}, Ausf\u00fchrungsplan {3}, Trigger {4}, Anfangsdatum {5}, Enddatum {6}."
        },

        {
            "REQUEST_SUBMIT_DEF_CONTEXT",
            "Anforderungs-ID {0}, {1}, Definition {2}, Kontextanforderungs-ID {3}, Kontextunternehmens-ID {4}."
        },

        {
            "TARGET_REQUEST_ID",
            "Anforderungs-ID {0}."
        },

        {
            "REQUEST_UPDATE_PARAMETER",
            "Anforderungs-ID {0}, Parameter {1}, neuer Wert {2}."
        },

        {
            "REQUEST_UPDATE_SCHEDULE_START_END",
            "Anforderungs-ID {0}, Ausf\u00fchrungsplan {1}, neue Ausf\u00fchrungsplandetails {2}, Anfangsdatum {3}, Enddatum {4},"
        },

        {
            "REQUEST_UPDATE_SCHEDULE",
            "Anforderungs-ID {0}, Ausf\u00fchrungsplandetails {1}."
        },

        {
            "REQUEST_UPDATE_SCHEDULE_START_END_1",
            "Anforderungs-ID {0}, Anfangsdatum {1}, Enddatum {2}."
        },

        {
            "REQUEST_PUBLISH_APP_EVENT",
            "Zielanwendung {0}, Anwendungsereignis {1}."
        },

        {
            "REQUEST_EXECUTE_EVENT",
            "Anforderungs-ID {0}, jobDefinition {1}, weitergeleitet von {2}, ausgef\u00fchrt als {3}."
        },

        {
            "REQUEST_RECOVERY_EVENT",
            "Anforderungs-ID {0} wurde wiederhergestellt."
        },

        {
            "REQUEST_CREATE_OUTPUT",
            "Anforderungs-ID {0}, Ausgabe {1} wurde erstellt."
        },

        {
            "REQUEST_DELETE_OUTPUT",
            "Anforderungs-ID {0}, Ausgabe {1} wurde gel\u00f6scht."
        },

        {
            "METADATA_ADD_EVENT",
            "{0} {1} wurde erstellt."
        },

        {
            "METADATA_COPY_EVENT",
            "{0} {1} wurde aus {2} kopiert."
        },

        {
            "METADATA_DELETE_EVENT",
            "{0} {1} wurde gel\u00f6scht."
        },

        {
            "METADATA_UPDATE_EVENT",
            "{0} {1} wurde mit Werten {2} aktualisiert."
        },

        {
            "METADATA_CUST_EVENT",
            "{0} {1} wurde mit Werten {2} angepasst."
        },

        {
            "METADATA_PERMISSION_CHECK",
            "MetadataPermission-Pr\u00fcfung: {0} Metadaten wurde insgesamt gepr\u00fcft, {1} haben die Pr\u00fcfung bestanden, {2} haben die Pr\u00fcfung nicht bestanden."
        },

        {
            "USERCONTEXT_SWITCH",
            "Wechsel zu Benutzer {0}."
        },

        {
            "DATASECURITY_CHECK",
            "Datensicherheitspr\u00fcfung: Anforderungs-ID {0}, Ergebnis: {1}."
        },

        {
            "DATASECURITY_QUERY",
            "Ergebnis von Sicherheitspr\u00fcfung {0}."
        },

        {
            "RUNTIME_DATA_PERMISSION_CHECK",
            "Pr\u00fcfung von RuntimeDataPermission {0} Ergebnis {1}."
        },

        {
            "REQUEST_PROCESSOR_START",
            "RequestProcessor: Gestartet."
        },

        {
            "REQUEST_PROCESSOR_STOP",
            "RequestProcessor: Gestoppt."
        },

        {
            "REQUEST_PROCESSOR_CHANGE",
            "RequestProcessor: Ge\u00e4ndert."
        },

        {
            "REQUEST_PROCESSOR_CHANGE_THREAD_COUNT",
            "RequestProcessor: Threadanzahl in {0} ge\u00e4ndert."
        },

        {
            "REQUEST_PROCESSOR_CHANGE_STARVATION_THRESHOLD",
            "RequestProcessor: Schwellenwert f\u00fcr Ressourcenknappheit in {0} ge\u00e4ndert."
        },

        {
            "REQUEST_PROCESSOR_ADD_BINDING",
            "RequestProcessor: Arbeitszuweisung {0} gebunden."
        },

        {
            "REQUEST_PROCESSOR_REMOVE_BINDING",
            "RequestProcessor: Binding der Arbeitszuweisung {0} entfernt."
        },

        {
            "REQUEST_PROCESSOR_CHANGE_BINDING",
            "RequestProcessor: Binding-Modus der Arbeitszuweisung {0} in {1} ge\u00e4ndert."
        },

        {
            "REQUEST_DISPATCHER_START",
            "RequestDispatcher: Gestartet."
        },

        {
            "REQUEST_DISPATCHER_STOP",
            "RequestDispatcher: Gestoppt."
        },

        {
            "REQUEST_DISPATCHER_CHANGE_MAX_POLL_INTERVAL",
            "RequestDispatcher: Maximales Polling-Intervall in {0} ge\u00e4ndert."
        },

        {
            "ESS_CONFIG_CHANGE_DELETE",
            "propertyName ist {0}."
        },

        {
            "ESS_CONFIG_CHANGE_ADD",
            "propertyName ist {0}, Wert ist {1}."
        },

        {
            "ESS_CONFIG_CHANGE_UPDATE",
            "propertyName ist {0}, neuer Wert ist {1}."
        },

        {
            "ESS_CONFIG_CHANGE_UNCUSTOMIZE",
            "uncustomize:propertyName ist {0}."
        }
    };

  /**
   * This method retrieves the audit logging message based on the key passed in
   * and formats it if the arguments passed in are not null
   */
  public static java.lang.String getString(String resId, String... params)
  {
    // Reading the locale here instead of caching it means a change to the JVM default is seen on
    // the next lookup.
    Locale locale = Locale.getDefault();
    // The bundle is found by AuditMessage's qualified name rather than by this class. A failed
    // resolution throws MissingResourceException outside the try block below, so that case is not
    // turned into the key fallback.
    ResourceBundle resBdl = ResourceBundle.getBundle(AuditMessage.class.getName(),
                                                 locale);

    String result;
    // This branch needs params to be literally null. Varargs with no arguments supply an empty
    // array and go on to formatting.
    if (params == null) {
      // The raw pattern is returned, and an unknown key raises MissingResourceException to the
      // caller.
      result = resBdl.getString(resId);
    } else {
      String msg;

      try {
        // If fewer strings are given than placeholders, MessageFormat leaves the extra
        // placeholders in place. REQUEST_UPDATE_PARAMETER with only "7" gives "Anforderungs-ID 7,
        // Parameter {1}, neuer Wert {2}.".
        msg = MessageFormat.format(resBdl.getString(resId), (Object[])params);
      } catch (Exception ex) {
        // Catching Exception covers both a missing key from getString and a bad pattern from
        // format, and either one turns into the fallback below.
        msg = null;
      }

      // When formatting did not succeed, the caller gets the resource key back as the message
      // text.
      result = (msg != null) ? msg : resId;
    }
     
    return result;
  }

  /**
   * This method returns the version of the message for the current locale without
   * formatting the message.
   */
  public static java.lang.String getMessage(String resId)
  {
    // Locale resolution matches getString, one lookup per call.
    Locale locale = Locale.getDefault();
    ResourceBundle resBdl = ResourceBundle.getBundle(AuditMessage.class.getName(),
                                                 locale);
    // Unlike getString, there is no key fallback here: a missing key throws
    // MissingResourceException, and placeholders come back unfilled.
    return resBdl.getString(resId);                          
  }

}
