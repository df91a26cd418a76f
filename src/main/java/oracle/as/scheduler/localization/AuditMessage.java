/*
 * Holds the English patterns of the audit messages and fills them in on request.
 * ListResourceBundle turns the key/pattern rows into its lookup table the first time the bundle is
 * read. getString finds the bundle through ResourceBundle.getBundle under this class's name, so a
 * class with the same name plus a locale suffix is preferred for that locale and falls back to
 * these rows for keys it lacks. The values are filled into the pattern by MessageFormat.
 */
package oracle.as.scheduler.localization;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * English (base) entries of the audit message bundle, and the parent of its locale variants: a key
 * a variant lacks is looked up here. The static helper looks messages up through the default-locale
 * bundle of this family.
 */
public class AuditMessage extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this when it first builds its key table. A row whose key or value is
   * null makes that build throw NullPointerException, and for a key listed twice the later row
   * wins.
   */
  @Override
  protected Object[][] getContents()
  {
    // The shared static array is returned without copying; its rows are read only while the lookup
    // table is being built.
    return m_content;
  }

  /**
   * Rows pair a key with a MessageFormat pattern; placeholder {n} takes the n-th value passed to
   * getString.
   */
  private static final Object[][] m_content =
  {
    { "REQUEST_SUBMIT_DEF_START",
      "Request ID {0}, {1}, definition {2}, start date {3}." },
    { "REQUEST_SUBMIT_DEF_TRIGGER_START_END",
      "Request ID {0}, {1}, definition {2}, trigger {3}, start date {4}, end date {5}." },
    { "REQUEST_SUBMIT_DEF_SCHEDULE_TRIGGER_START_END",
      "Request ID {0}, {1}, definition {2}, schedule {3}, trigger {4}, start date {5}, end date {6}." },
    { "REQUEST_SUBMIT_TYPE_SCHEDULE_TRIGGER_START_END",
      "Request ID {0}, {1}, type {2}, schedule {3}, trigger {4}, start date {5}, end date {6}." },
    { "REQUEST_SUBMIT_DEF_CONTEXT",
      "Request ID {0}, {1}, definition {2}, context request ID {3}, context enterprise ID {4}." },
    { "TARGET_REQUEST_ID",
      "Request ID {0}." },
    { "REQUEST_UPDATE_PARAMETER",
      "Request ID {0}, parameter {1}, new value {2}." },
    { "REQUEST_UPDATE_SCHEDULE_START_END",
      "Request ID {0}, schedule {1}, new schedule details {2}, start date {3}, end date {4}." },
    { "REQUEST_UPDATE_SCHEDULE",
      "Request ID {0}, schedule details {1}." },
    { "REQUEST_UPDATE_SCHEDULE_START_END_1",
      "Request ID {0}, start date {1}, end date {2}." },
    { "REQUEST_PUBLISH_APP_EVENT",
      "Target application {0}, application event {1}." },
    { "REQUEST_EXECUTE_EVENT",
      "Request ID {0}, job definition {1}, dispatched by {2}, executed as {3}." },
    { "REQUEST_RECOVERY_EVENT",
      "Request ID {0} was recovered." },
    { "REQUEST_CREATE_OUTPUT",
      "Request ID {0}, output {1} was created." },
    { "REQUEST_DELETE_OUTPUT",
      "Request ID {0}, output {1} was deleted." },
    { "METADATA_ADD_EVENT",
      "{0} {1} was created." },
    { "METADATA_COPY_EVENT",
      "{0} {1} was copied from {2}." },
    { "METADATA_DELETE_EVENT",
      "{0} {1} was deleted." },
    { "METADATA_UPDATE_EVENT",
      "{0} {1} was updated with values {2}." },
    { "METADATA_CUST_EVENT",
      "{0} {1} was customized with values {2}." },
    { "METADATA_PERMISSION_CHECK",
      "MetadataPermission check: {0} metadata checked in total, {1} passed the check, {2} failed the check." },
    { "USERCONTEXT_SWITCH",
      "Switched to user {0}." },
    { "DATASECURITY_CHECK",
      "Data security check: request ID {0}, result: {1}." },
    { "DATASECURITY_QUERY",
      "Result of security check {0}." },
    { "RUNTIME_DATA_PERMISSION_CHECK",
      "RuntimeDataPermission check {0}, result {1}." },
    { "REQUEST_PROCESSOR_START",
      "RequestProcessor: started." },
    { "REQUEST_PROCESSOR_STOP",
      "RequestProcessor: stopped." },
    { "REQUEST_PROCESSOR_CHANGE",
      "RequestProcessor: changed." },
    { "REQUEST_PROCESSOR_CHANGE_THREAD_COUNT",
      "RequestProcessor: thread count changed to {0}." },
    { "REQUEST_PROCESSOR_CHANGE_STARVATION_THRESHOLD",
      "RequestProcessor: starvation threshold changed to {0}." },
    { "REQUEST_PROCESSOR_ADD_BINDING",
      "RequestProcessor: work assignment {0} bound." },
    { "REQUEST_PROCESSOR_REMOVE_BINDING",
      "RequestProcessor: binding of work assignment {0} removed." },
    { "REQUEST_PROCESSOR_CHANGE_BINDING",
      "RequestProcessor: binding mode of work assignment {0} changed to {1}." },
    { "REQUEST_DISPATCHER_START",
      "RequestDispatcher: started." },
    { "REQUEST_DISPATCHER_STOP",
      "RequestDispatcher: stopped." },
    { "REQUEST_DISPATCHER_CHANGE_MAX_POLL_INTERVAL",
      "RequestDispatcher: maximum poll interval changed to {0}." },
    { "ESS_CONFIG_CHANGE_DELETE",
      "propertyName is {0}." },
    { "ESS_CONFIG_CHANGE_ADD",
      "propertyName is {0}, value is {1}." },
    { "ESS_CONFIG_CHANGE_UPDATE",
      "propertyName is {0}, new value is {1}." },
    { "ESS_CONFIG_CHANGE_UNCUSTOMIZE",
      "uncustomize:propertyName is {0}." }
  };

  /**
   * Retrieves the audit message of the key in the default locale and, unless params is null,
   * formats it with them; if formatting fails, the key itself is returned.
   */
  public static String getString(String resId, String... params)
  {
    // Resolved on every call against the current default locale; ResourceBundle caches loaded
    // bundles, so repeated calls do not reload the class.
    ResourceBundle resBdl = ResourceBundle.getBundle(AuditMessage.class.getName(),
                                                     Locale.getDefault());
    // Only an explicit null array reaches this branch, because getString(key) with no values
    // passes an empty array and goes through MessageFormat below. Here the raw pattern comes back
    // with its {n} left in place, and an unknown key throws MissingResourceException to the
    // caller.
    if (params == null)
      return resBdl.getString(resId);
    try
    {
      // Example: REQUEST_UPDATE_PARAMETER with "7" and "p" gives "Request ID 7, parameter p, new
      // value {2}.", since a placeholder with no matching value is written out as it stands.
      return MessageFormat.format(resBdl.getString(resId), (Object[]) params);
    }
    catch (Exception ex)
    {
      // Covers an unknown key (MissingResourceException) and a malformed pattern
      // (IllegalArgumentException); in either case the caller gets the key as the message instead
      // of an exception.
      return resId;
    }
  }
}
