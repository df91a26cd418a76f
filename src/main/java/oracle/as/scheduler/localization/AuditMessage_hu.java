/*
 * Holds Hungarian message patterns for request submissions and updates, metadata changes,
 * permission checks, processor and dispatcher changes and configuration edits, exposed through
 * ListResourceBundle's getContents. The static getString and getMessage do not read this table
 * directly: each call resolves the bundle family named after AuditMessage for the current default
 * locale and looks the key up there. getString formats the pattern with its arguments and answers
 * with the key if lookup or formatting throws. getMessage hands back the pattern as stored and
 * lets a missing key propagate.
 */
package oracle.as.scheduler.localization;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

// hu

public class AuditMessage_hu extends ListResourceBundle
{
  /**
   * The static array is returned directly, and each row is read as the key at index 0 and the
   * pattern at index 1.
   */
  protected Object[][] getContents()
  {
    return m_content;
  }

  /**
   * Placeholders are positional in the argument array, not in the text; METADATA_ADD_EVENT, for
   * example, expects two arguments printed as "{0} {1}", while METADATA_PERMISSION_CHECK takes
   * three counts. Adjacent string literals joined with + form one pattern at compile time.
   */
  private static final Object[][] m_content =
  {
    {
      "REQUEST_SUBMIT_DEF_START",
      "K\u00e9relem azonos\u00edt\u00f3ja: {0}, {1}, defin\u00edci\u00f3: {2}, ind\u00edt\u00e1s d\u00e1tuma: {3}."
    },
    {
      "REQUEST_SUBMIT_DEF_TRIGGER_START_END",
      "K\u00e9relem azonos\u00edt\u00f3ja: {0}, {1}, defin\u00edci\u00f3: {2}, trigger: {3}, ind\u00edt\u00e1s d\u00e1tuma: {4}, befejez\u00e9s d\u00e1tuma: {5}."
    },
    {
      "REQUEST_SUBMIT_DEF_SCHEDULE_TRIGGER_START_END",
      "K\u00e9relem azonos\u00edt\u00f3ja: {0}, {1}, defin\u00edci\u00f3: {2}, \u00fctemez\u00e9s: {3}, trigger: {4}, ind\u00edt\u00e1s d\u00e1tuma: {5}, befejez\u00e9s d\u00e1tuma: {6}."
    },
    {
      "REQUEST_SUBMIT_TYPE_SCHEDULE_TRIGGER_START_END",
      "K\u00e9relem azonos\u00edt\u00f3ja: {0}, {1}, t\u00edpus: {2}, \u00fctemez\u00e9s: {3}, trigger: {4}, ind\u00edt\u00e1s d\u00e1tuma: {5}, befejez\u00e9s d\u00e1tuma: {6}."
    },
    {
      "REQUEST_SUBMIT_DEF_CONTEXT",
      "K\u00e9relem azonos\u00edt\u00f3ja: {0}, {1}, defin\u00edci\u00f3: {2}, k\u00f6rnyezet k\u00e9relemazonos\u00edt\u00f3ja: {3}, " +
      "k\u00f6rnyezet v\u00e1llalati azonos\u00edt\u00f3ja: {4}."
    },
    {
      "TARGET_REQUEST_ID",
      "K\u00e9relem azonos\u00edt\u00f3ja: {0}."
    },
    {
      "REQUEST_UPDATE_PARAMETER",
      "K\u00e9relem azonos\u00edt\u00f3ja: {0}, param\u00e9ter: {1}, \u00faj \u00e9rt\u00e9k: {2}."
    },
    {
      "REQUEST_UPDATE_SCHEDULE_START_END",
      "k\u00e9relem azonos\u00edt\u00f3ja: {0}, \u00fctemez\u00e9s: {1}, " +
      "\u00faj \u00fctemez\u00e9s r\u00e9szletei: {2}, ind\u00edt\u00e1s d\u00e1tuma: {3}, befejez\u00e9s d\u00e1tuma: {4}."
    },
    {
      "REQUEST_UPDATE_SCHEDULE",
      "k\u00e9relem azonos\u00edt\u00f3ja: {0}, \u00fctemez\u00e9s r\u00e9szletei: {1}."
    },
    {
      "REQUEST_UPDATE_SCHEDULE_START_END_1",
      "k\u00e9relem azonos\u00edt\u00f3ja: {0}, ind\u00edt\u00e1s d\u00e1tuma: {1}, befejez\u00e9s d\u00e1tuma: {2}."
    },
    {
      "REQUEST_PUBLISH_APP_EVENT",
      "C\u00e9lalkalmaz\u00e1s: {0}, alkalmaz\u00e1sesem\u00e9ny: {1}."
    },
    {
      "REQUEST_EXECUTE_EVENT",
      "K\u00e9relem azonos\u00edt\u00f3ja: {0}, jobDefinition: {1}, k\u00fcldte: {2}, futtat\u00e1s m\u00e1sk\u00e9nt: {3}."
    },
    {
      "REQUEST_RECOVERY_EVENT",
      "A k\u00e9relem {0} azonos\u00edt\u00f3ja helyre\u00e1ll\u00edtva."
    },
    {
      "REQUEST_CREATE_OUTPUT",
      "A k\u00e9relem {0} azonos\u00edt\u00f3j\u00e1nak {1} kimenete l\u00e9trehozva."
    },
    {
      "REQUEST_DELETE_OUTPUT",
      "A k\u00e9relem {0} azonos\u00edt\u00f3j\u00e1nak {1} kimenete t\u00f6r\u00f6lve."
    },
    {
      "METADATA_ADD_EVENT",
      "{0} {1} l\u00e9trehozva."
    },
    {
      "METADATA_COPY_EVENT",
      "{0} {1} m\u00e1solva innen: {2}."
    },
    {
      "METADATA_DELETE_EVENT",
      "{0} {1} t\u00f6r\u00f6lve."
    },
    {
      "METADATA_UPDATE_EVENT",
      "{0} {1} m\u00f3dos\u00edtva {2} \u00e9rt\u00e9kekkel."
    },
    {
      "METADATA_CUST_EVENT",
      "{0} {1} testreszabva {2} \u00e9rt\u00e9kekkel."
    },
    {
      "METADATA_PERMISSION_CHECK",
      "MetadataPermission ellen\u0151rz\u00e9s: " +
      "\u00f6sszesen {0} metaadat lett ellen\u0151rizve, " +
      "{1} megfelelt az ellen\u0151rz\u00e9sen, " +
      "{2} nem felelt meg."
    },
    {
      "USERCONTEXT_SWITCH",
      "\u00c1tv\u00e1lt\u00e1s {0} felhaszn\u00e1l\u00f3ra."
    },
    {
      "DATASECURITY_CHECK",
      "Adatbiztons\u00e1gi ellen\u0151rz\u00e9s: " +
      "k\u00e9relem azonos\u00edt\u00f3ja: {0}, " +
      "eredm\u00e9ny: {1}."
    },
    {
      "DATASECURITY_QUERY",
      "Biztons\u00e1g ellen\u0151rz\u00e9se: {0}."
    },
    {
      "RUNTIME_DATA_PERMISSION_CHECK",
      "RuntimeDataPermission ellen\u0151rz\u00e9se: {0}, " +
      "eredm\u00e9ny: {1}."
    },
    {
      "REQUEST_PROCESSOR_START",
      "RequestProcessor:Elind\u00edtva."
    },
    {
      "REQUEST_PROCESSOR_STOP",
      "RequestProcessor:Le\u00e1ll\u00edtva."
    },
    {
      "REQUEST_PROCESSOR_CHANGE",
      "RequestProcessor:M\u00f3dos\u00edtva."
    },
    {
      "REQUEST_PROCESSOR_CHANGE_THREAD_COUNT",
      "RequestProcessor:A sz\u00e1lak sz\u00e1ma {0} \u00e9rt\u00e9kre v\u00e1ltozott."
    },
    {
      "REQUEST_PROCESSOR_CHANGE_STARVATION_THRESHOLD",
      "RequestProcessor:A ki\u00e9heztet\u00e9si k\u00fcsz\u00f6b {0} \u00e9rt\u00e9kre v\u00e1ltozott."
    },
    {
      "REQUEST_PROCESSOR_ADD_BINDING",
      "RequestProcessor:{0} hozz\u00e1rendelt munka-hozz\u00e1rendel\u00e9s."
    },
    {
      "REQUEST_PROCESSOR_REMOVE_BINDING",
      "RequestProcessor:A(z) {0} munka-hozz\u00e1rendel\u00e9s hozz\u00e1rendel\u00e9se elt\u00e1vol\u00edtva."
    },
    {
      "REQUEST_PROCESSOR_CHANGE_BINDING",
      "RequestProcessor:A(z) {0} munka-hozz\u00e1rendel\u00e9s hozz\u00e1rendel\u00e9si m\u00f3dja a k\u00f6vetkez\u0151re v\u00e1ltozott: {1}."
    },
    {
      "REQUEST_DISPATCHER_START",
      "RequestDispatcher:Elind\u00edtva."
    },
    {
      "REQUEST_DISPATCHER_STOP",
      "RequestDispatcher:Le\u00e1ll\u00edtva."
    },
    {
      "REQUEST_DISPATCHER_CHANGE_MAX_POLL_INTERVAL",
      "RequestDispatcher:A lek\u00e9rdez\u00e9si id\u0151k\u00f6z {0} \u00e9rt\u00e9kre v\u00e1ltozott."
    },
    {
      "ESS_CONFIG_CHANGE_DELETE",
      "propertyName: {0}."
    },
    {
      "ESS_CONFIG_CHANGE_ADD",
      "propertyName: {0}, \u00e9rt\u00e9k: {1}."
    },
    {
      "ESS_CONFIG_CHANGE_UPDATE",
      "propertyName: {0}, \u00faj \u00e9rt\u00e9k: {1}."
    },
    {
      "ESS_CONFIG_CHANGE_UNCUSTOMIZE",
      "uncustomize:propertyName: {0}."
    },
  };

  /**
   * Resolves resId in the default-locale bundle and substitutes params; when the table here is the
   * one resolved, getString("ESS_CONFIG_CHANGE_ADD", "a", "b") returns "propertyName: a, érték:
   * b.".
   */
  public static String getString(String resId, String ... params)
  {
    // Read on every call, so a change to the default locale affects the next lookup.
    Locale locale = Locale.getDefault();
    ResourceBundle resBdl =
      ResourceBundle.getBundle(AuditMessage.class.getName(), locale);
    String result;
    // Only a null array passed explicitly skips formatting; getString(id) with no arguments still
    // takes the else branch with an empty array.
    if (params == null)
    {
      // An absent key throws MissingResourceException here, as this branch has no catch.
      result = resBdl.getString(resId);
    }
    else
    {
      String msg;
      try
      {
        // The cast passes params as the argument array itself, so params[i] fills {i}; missing
        // arguments leave {i} in the text.
        msg = MessageFormat.format(resBdl.getString(resId),
                                   (Object[])params);
      }
      catch (Exception ex)
      {
        msg = null;
      }
      // Any exception above leaves msg null, so the caller gets the bare key instead of a message.
      result = (msg != null) ? msg : resId;
    }
    return result;
  }

  /**
   * Returns the raw pattern, e.g. "Kérelem azonosítója: {0}." for TARGET_REQUEST_ID, with the
   * placeholder still unfilled.
   */
  public static String getMessage(String resId)
  {
    Locale locale = Locale.getDefault();
    ResourceBundle resBdl =
      ResourceBundle.getBundle(AuditMessage.class.getName(), locale);
    // Throws MissingResourceException for an unknown key, or when no bundle in the family can be
    // found.
    return resBdl.getString(resId);
  }

}
