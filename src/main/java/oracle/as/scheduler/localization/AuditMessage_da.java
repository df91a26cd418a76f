/*
 * Supplies the Danish texts of the scheduler's audit messages as a ListResourceBundle. getContents
 * gives the Java resource bundle machinery a fixed table of key/pattern pairs, and two static
 * helpers fetch a pattern by key, optionally filling its numbered placeholders. The helpers do not
 * read this class's table directly: they ask ResourceBundle for the AuditMessage bundle family in
 * the JVM default locale, so a Danish default resolves to these entries. Patterns use
 * MessageFormat syntax, with placeholders {0}, {1} and so on, and a literal apostrophe written
 * twice.
 */
package oracle.as.scheduler.localization;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The base-name-plus-locale-suffix name is what lets ResourceBundle.getBundle pick this class when
 * the requested locale is Danish.
 */
public class AuditMessage_da extends ListResourceBundle
{
    
    /**
     * ListResourceBundle calls this to build its key lookup, reading each inner array as key first
     * and message second.
     */
    @Override
    protected Object[][] getContents()
    {
      // Hands back the shared static table itself, so all lookups through this bundle read the
      // same entries.
      return m_content;
    }

    /**
     * Keys match exactly, case included, and a placeholder's number is the position of the
     * matching argument given to getString. For example, REQUEST_RECOVERY_EVENT with argument "42"
     * formats to "Anmodnings-ID'et 42 er retableret.", because MessageFormat turns the doubled
     * apostrophe into one. getMessage returns that entry with both apostrophes.
     */
    private static final Object[][] m_content =
    {
        {
            "REQUEST_SUBMIT_DEF_START",
            "Anmodnings-ID {0}, {1}, definition {2}, startdato {3}."
        },

        {
            "REQUEST_SUBMIT_DEF_TRIGGER_START_END",
            "Anmodnings-ID {0}, {1}, definition {2}, trigger {3}, startdato {4}, slutdato {5}."
        },

        {
            "REQUEST_SUBMIT_DEF_SCHEDULE_TRIGGER_START_END",
            "Anmodnings-ID {0}, {1}, definition {2}, tidsplan {3}, trigger {4}, startdato {5}, slutdato {6}."
        },

        {
            "REQUEST_SUBMIT_TYPE_SCHEDULE_TRIGGER_START_END",
            "Anmodnings-ID {0}, {1}, type {2}, tidsplan {3}, trigger {4}, startdato {5}, slutdato {6}."
        },

        {
            "REQUEST_SUBMIT_DEF_CONTEXT",
            "Anmodnings-ID {0}, {1}, definition {2}, kontekstanmodnings-ID {3}, kontekstvirksomheds-ID {4}."
        },

        {
            "TARGET_REQUEST_ID",
            "Anmodnings-ID {0}."
        },

        {
            "REQUEST_UPDATE_PARAMETER",
            "Anmodnings-ID {0}, parameter {1}, ny v\u00e6rdi {2}."
        },

        {
            "REQUEST_UPDATE_SCHEDULE_START_END",
            "anmodnings-ID {0}, tidsplan {1}, detaljer for ny tidsplan {2}, startdato {3}, slutdato {4}."
        },

        {
            "REQUEST_UPDATE_SCHEDULE",
            "anmodnings-ID {0}, detaljer for tidsplan {1}."
        },

        {
            "REQUEST_UPDATE_SCHEDULE_START_END_1",
            "anmodnings-ID {0}, startdato {1}, slutdato {2}."
        },

        {
            "REQUEST_PUBLISH_APP_EVENT",
            "M\u00e5lapplikation {0}, applikationsh\u00e6ndelse {1}."
        },

        {
            "REQUEST_EXECUTE_EVENT",
            "Anmodnings-ID {0}, jobDefinition {1}, afsendt af {2}, k\u00f8r som {3}."
        },

        {
            "REQUEST_RECOVERY_EVENT",
            "Anmodnings-ID''et {0} er retableret."
        },

        {
            "REQUEST_CREATE_OUTPUT",
            "Anmodnings-ID {0}, output {1} blev oprettet."
        },

        {
            "REQUEST_DELETE_OUTPUT",
            "Anmodnings-ID {0}, output {1} blev slettet."
        },

        {
            "METADATA_ADD_EVENT",
            "{0} {1} blev oprettet."
        },

        {
            "METADATA_COPY_EVENT",
            "{0} {1} blev kopieret fra {2}."
        },

        {
            "METADATA_DELETE_EVENT",
            "{0} {1} blev slettet."
        },

        {
            "METADATA_UPDATE_EVENT",
            "{0} {1} blev opdateret med v\u00e6rdier {2}."
        },

        {
            "METADATA_CUST_EVENT",
            "{0} {1} blev tilpasset med v\u00e6rdier {2}."
        },

        {
            "METADATA_PERMISSION_CHECK",
            "Kontrol af MetadataPermission: {0} metadata i alt blev kontrolleret, {1} bestod kontrollen, {2} bestod ikke kontrollen."
        },

        {
            "USERCONTEXT_SWITCH",
            "Skift til brugeren {0}."
        },

        {
            "DATASECURITY_CHECK",
            "Datasikkerhedstjek: anmodnings-ID {0}, resultat: {1}."
        },

        {
            "DATASECURITY_QUERY",
            "Kontrol af sikkerhed modtog {0}."
        },

        {
            "RUNTIME_DATA_PERMISSION_CHECK",
            "Kontroll\u00e9r RuntimeDataPermission {0} resultat {1}."
        },

        {
            "REQUEST_PROCESSOR_START",
            "RequestProcessor: Startet."
        },

        {
            "REQUEST_PROCESSOR_STOP",
            "RequestProcessor: Stoppet."
        },

        {
            "REQUEST_PROCESSOR_CHANGE",
            "RequestProcessor: \u00c6ndret."
        },

        {
            "REQUEST_PROCESSOR_CHANGE_THREAD_COUNT",
            "RequestProcessor: Tr\u00e5dantal \u00e6ndret til {0}."
        },

        {
            "REQUEST_PROCESSOR_CHANGE_STARVATION_THRESHOLD",
            "RequestProcessor: Starvation-t\u00e6rskel \u00e6ndret til {0}."
        },

        {
            "REQUEST_PROCESSOR_ADD_BINDING",
            "RequestProcessor: Tilknyttet arbejdstildeling {0}."
        },

        {
            "REQUEST_PROCESSOR_REMOVE_BINDING",
            "RequestProcessor: Fjernede tilknytning af arbejdstildelingen {0}."
        },

        {
            "REQUEST_PROCESSOR_CHANGE_BINDING",
            "RequestProcessor: \u00c6ndrede tilknytningstilstand for arbejdstildelingen {0} til {1}."
        },

        {
            "REQUEST_DISPATCHER_START",
            "RequestDispatcher: Startet."
        },

        {
            "REQUEST_DISPATCHER_STOP",
            "RequestDispatcher: Stoppet."
        },

        {
            "REQUEST_DISPATCHER_CHANGE_MAX_POLL_INTERVAL",
            "RequestDispatcher: Maks. poll-interval er \u00e6ndret til {0}."
        },

        {
            "ESS_CONFIG_CHANGE_DELETE",
            "propertyName er {0}."
        },

        {
            "ESS_CONFIG_CHANGE_ADD",
            "propertyName er {0}, v\u00e6rdi er {1}."
        },

        {
            "ESS_CONFIG_CHANGE_UPDATE",
            "propertyName er {0}, ny v\u00e6rdi er {1}."
        },

        {
            "ESS_CONFIG_CHANGE_UNCUSTOMIZE",
            "oph\u00e6v tilpasning: propertyName er {0}."
        }
    };

  /**
   * This method retrieves the audit logging message based on the key passed in
   * and formats it if the arguments passed in are not null
   */
  public static java.lang.String getString(String resId, String... params)
  {
    // The default locale is read on each call, so a changed JVM default applies to the next
    // message fetched.
    Locale locale = Locale.getDefault();
    // Resolves the family named by AuditMessage's fully qualified name, not this class. If no
    // bundle can be found, getBundle throws MissingResourceException before either branch below
    // runs.
    ResourceBundle resBdl = ResourceBundle.getBundle(AuditMessage.class.getName(),
                                                 locale);

    String result;
    // Only an explicit null array lands here. A call such as getString(key) with no arguments
    // passes an empty array and so takes the formatting branch.
    if (params == null) {
      // Returns the pattern unformatted, with doubled apostrophes still in it. A missing key
      // throws MissingResourceException from this branch.
      result = resBdl.getString(resId);
    } else {
      String msg;

      try {
        // The cast passes the String array as format's Object varargs. Placeholders without a
        // matching argument stay as literal text, so TARGET_REQUEST_ID with no arguments yields
        // "Anmodnings-ID {0}.".
        msg = MessageFormat.format(resBdl.getString(resId), (Object[])params);
      } catch (Exception ex) {
        // Any failure in the lookup or the formatting, such as an unknown key or a malformed
        // pattern, is caught here, so this branch never throws to the caller.
        msg = null;
      }

      // On failure the key itself becomes the message, so an unknown key is returned as is rather
      // than raising an exception.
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
    // Same locale rule as getString: the default is read per call.
    Locale locale = Locale.getDefault();
    ResourceBundle resBdl = ResourceBundle.getBundle(AuditMessage.class.getName(),
                                                 locale);
    // No MessageFormat pass, so placeholders and doubled apostrophes come back as stored, and an
    // unknown key throws MissingResourceException instead of falling back to the key.
    return resBdl.getString(resId);                          
  }

}
