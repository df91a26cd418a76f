/*
 * Supplies French (Canada) message patterns for request, metadata, permission, processor and
 * configuration events as a ListResourceBundle. The bundle machinery reads the key/pattern table
 * through getContents. The two static helpers ask ResourceBundle for the AuditMessage family under
 * the JVM default locale, so the table they consult is whichever variant that lookup resolves, not
 * necessarily this one. getString fills the {n} placeholders with MessageFormat and falls back to
 * the key when anything fails, while getMessage returns the stored pattern unformatted.
 */
package oracle.as.scheduler.localization;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

// fr_CA

public class AuditMessage_fr_CA extends ListResourceBundle
{
  /**
   * Returns the static table itself, not a copy; ListResourceBundle builds its key lookup from it,
   * so every row must stay a {String key, pattern} pair.
   */
  protected Object[][] getContents()
  {
    return m_content;
  }

  /**
   * Each value is a MessageFormat pattern in which {n} takes params[n] wherever it sits, so
   * REQUEST_CREATE_OUTPUT prints {1} before {0}; a doubled apostrophe such as d''ID comes out as
   * one apostrophe only after formatting.
   */
  private static final Object[][] m_content =
  {
    {
      "REQUEST_SUBMIT_DEF_START",
      "ID demande {0}, {1}, d\u00e9finition {2}, date de d\u00e9but {3}."
    },
    {
      "REQUEST_SUBMIT_DEF_TRIGGER_START_END",
      "ID demande {0}, {1}, d\u00e9finition {2}, d\u00e9clencheur {3}, date de d\u00e9but {4}, date de fin {5}."
    },
    {
      "REQUEST_SUBMIT_DEF_SCHEDULE_TRIGGER_START_END",
      "ID demande {0}, {1}, d\u00e9finition {2}, programmation {3}, d\u00e9clencheur {4}, date de d\u00e9but {5}, date de fin {6}."
    },
    {
      "REQUEST_SUBMIT_TYPE_SCHEDULE_TRIGGER_START_END",
      "ID demande {0}, {1}, type {2}, programmation {3}, d\u00e9clencheur {4}, date de d\u00e9but {5}, date de fin {6}."
    },
    {
      "REQUEST_SUBMIT_DEF_CONTEXT",
      "ID\u00a0demande {0}, {1}, d\u00e9finition {2}, ID demande de contexte {3}, ID entreprise de contexte {4}."
    },
    {
      "TARGET_REQUEST_ID",
      "ID demande {0}."
    },
    {
      "REQUEST_UPDATE_PARAMETER",
      "ID demande {0}, param\u00e8tre {1}, nouvelle valeur {2}."
    },
    {
      "REQUEST_UPDATE_SCHEDULE_START_END",
      "ID demande {0}, programmation {1}, nouveaux d\u00e9tails de programmation {2}, date de d\u00e9but {3}, date de fin {4}."
    },
    {
      "REQUEST_UPDATE_SCHEDULE",
      "ID demande {0}, d\u00e9tails de programmation {1}."
    },
    {
      "REQUEST_UPDATE_SCHEDULE_START_END_1",
      "ID demande {0}, date de d\u00e9but {1}, date de fin {2}."
    },
    {
      "REQUEST_PUBLISH_APP_EVENT",
      "Application cible {0}, \u00e9v\u00e9nement d''application {1}."
    },
    {
      "REQUEST_EXECUTE_EVENT",
      "ID demande {0}, d\u00e9finition de t\u00e2che {1}, soumis par {2}, ex\u00e9cut\u00e9 pour {3}."
    },
    {
      "REQUEST_RECOVERY_EVENT",
      "ID\u00a0demande {0} r\u00e9cup\u00e9r\u00e9e."
    },
    {
      "REQUEST_CREATE_OUTPUT",
      "Sortie {1} d''ID demande {0} cr\u00e9\u00e9e."
    },
    {
      "REQUEST_DELETE_OUTPUT",
      "Sortie {1} d''ID demande {0} supprim\u00e9e."
    },
    {
      "METADATA_ADD_EVENT",
      "{1} ({0}) a \u00e9t\u00e9 cr\u00e9\u00e9."
    },
    {
      "METADATA_COPY_EVENT",
      "{1} ({0}) a \u00e9t\u00e9 copi\u00e9 \u00e0 partir de {2}."
    },
    {
      "METADATA_DELETE_EVENT",
      "{1} ({0}) a \u00e9t\u00e9 supprim\u00e9."
    },
    {
      "METADATA_UPDATE_EVENT",
      "{1} ({0}) a \u00e9t\u00e9 mis \u00e0 jour avec les valeurs {2}."
    },
    {
      "METADATA_CUST_EVENT",
      "{1} ({0}) a \u00e9t\u00e9 personnalis\u00e9 avec les valeurs {2}."
    },
    {
      "METADATA_PERMISSION_CHECK",
      "V\u00e9rification des autorisations de m\u00e9tadonn\u00e9es : " +
      "un total de {0} m\u00e9tadonn\u00e9es ont \u00e9t\u00e9 v\u00e9rifi\u00e9es, " +
      "{1} ont r\u00e9ussi la v\u00e9rification, " +
      "{2} ont \u00e9chou\u00e9."
    },
    {
      "USERCONTEXT_SWITCH",
      "Passer \u00e0 l''utilisateur {0}."
    },
    {
      "DATASECURITY_CHECK",
      "V\u00e9rification de la s\u00e9curit\u00e9 des donn\u00e9es: " +
      "ID demande {0}, " +
      "r\u00e9sultat : {1}."
    },
    {
      "DATASECURITY_QUERY",
      "La v\u00e9rification de la s\u00e9curit\u00e9 a donn\u00e9 le r\u00e9sultat {0}."
    },
    {
      "RUNTIME_DATA_PERMISSION_CHECK",
      "V\u00e9rification de RuntimeDataPermission {0}, " +
      "r\u00e9sultat {1}."
    },
    {
      "REQUEST_PROCESSOR_START",
      "RequestProcessor:D\u00e9marr\u00e9."
    },
    {
      "REQUEST_PROCESSOR_STOP",
      "RequestProcessor:Arr\u00eat\u00e9."
    },
    {
      "REQUEST_PROCESSOR_CHANGE",
      "RequestProcessor:Modifi\u00e9."
    },
    {
      "REQUEST_PROCESSOR_CHANGE_THREAD_COUNT",
      "RequestProcessor:Nombre d''unit\u00e9s d''ex\u00e9cution modifi\u00e9 \u00e0 {0}."
    },
    {
      "REQUEST_PROCESSOR_CHANGE_STARVATION_THRESHOLD",
      "RequestProcessor:Seuil d''\u00e9tranglement modifi\u00e9 \u00e0 {0}."
    },
    {
      "REQUEST_PROCESSOR_ADD_BINDING",
      "RequestProcessor:Affectation de travail li\u00e9e {0}."
    },
    {
      "REQUEST_PROCESSOR_REMOVE_BINDING",
      "RequestProcessor:Liaison supprim\u00e9e de l''affectation de travail {0}."
    },
    {
      "REQUEST_PROCESSOR_CHANGE_BINDING",
      "RequestProcessor:Modification du mode de liaison de l''affectation de travail {0} \u00e0 {1}."
    },
    {
      "REQUEST_DISPATCHER_START",
      "RequestDispatcher:D\u00e9marr\u00e9."
    },
    {
      "REQUEST_DISPATCHER_STOP",
      "RequestDispatcher:Arr\u00eat\u00e9."
    },
    {
      "REQUEST_DISPATCHER_CHANGE_MAX_POLL_INTERVAL",
      "RequestDispatcher:Intervalle de scrutation maximal modifi\u00e9 \u00e0 {0}."
    },
    {
      "ESS_CONFIG_CHANGE_DELETE",
      "Le nom de propri\u00e9t\u00e9 est {0}."
    },
    {
      "ESS_CONFIG_CHANGE_ADD",
      "Le nom de propri\u00e9t\u00e9 est {0}, la valeur est {1}."
    },
    {
      "ESS_CONFIG_CHANGE_UPDATE",
      "Le nom de propri\u00e9t\u00e9 est {0}, la nouvelle valeur est {1}."
    },
    {
      "ESS_CONFIG_CHANGE_UNCUSTOMIZE",
      "non personnalis\u00e9 : le nom de propri\u00e9t\u00e9 est {0}."
    },
  };

  /**
   * Example, if this table is the one resolved: getString("TARGET_REQUEST_ID", "42") gives "ID
   * demande 42.". Calling with no params passes an empty array, not null, so formatting still
   * runs; a placeholder with no matching argument stays as literal {n}, and surplus arguments are
   * ignored.
   */
  public static String getString(String resId, String ... params)
  {
    Locale locale = Locale.getDefault();
    // This lookup sits outside the try, so a missing bundle throws MissingResourceException from
    // either branch.
    ResourceBundle resBdl =
      ResourceBundle.getBundle(AuditMessage.class.getName(), locale);
    String result;
    // Only an explicit null array reaches this branch, which returns the raw pattern and throws
    // MissingResourceException for an unknown key instead of falling back.
    if (params == null)
    {
      result = resBdl.getString(resId);
    }
    else
    {
      String msg;
      // The try spans the key lookup as well as the formatting, so a missing key, a non-String
      // value or a malformed pattern all end in the catch.
      try
      {
        msg = MessageFormat.format(resBdl.getString(resId),
                                   (Object[])params);
      }
      catch (Exception ex)
      {
        // MessageFormat.format never returns null, so a null msg always means an exception
        // occurred.
        msg = null;
      }
      // For instance, an unknown key NO_SUCH_KEY with params "1" returns "NO_SUCH_KEY".
      result = (msg != null) ? msg : resId;
    }
    return result;
  }

  public static String getMessage(String resId)
  {
    Locale locale = Locale.getDefault();
    ResourceBundle resBdl =
      ResourceBundle.getBundle(AuditMessage.class.getName(), locale);
    // No formatting and no fallback: placeholders and doubled apostrophes stay as stored, and an
    // unknown key throws MissingResourceException.
    return resBdl.getString(resId);
  }

}
