/*
 * Supplies Japanese texts for audit events as a ListResourceBundle keyed by message id, plus two
 * static helpers that fetch a text and may format it. getContents hands the m_content table to the
 * ResourceBundle machinery, which builds its key lookup from it. getString and getMessage never
 * read m_content directly. Each one resolves the AuditMessage bundle family for the JVM default
 * locale at call time, so which table answers depends on that locale, not on the class the helper
 * is called through.
 */
package oracle.as.scheduler.localization;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

public class AuditMessage_ja extends ListResourceBundle
{
  /**
   * Returns the shared static array itself. ListResourceBundle builds its lookup from these rows,
   * so each inner array must hold a String key followed by its text.
   */
  protected Object[][] getContents() {
    return m_content;
  }

  /**
   * Each row pairs a message id with a MessageFormat pattern in which {n} is filled by the n-th
   * argument given to getString. Callers must pass at least the highest index plus one values:
   * REQUEST_SUBMIT_DEF_SCHEDULE_TRIGGER_START_END uses {0} through {6}, so it needs seven. Rows
   * with no placeholders, such as REQUEST_PROCESSOR_START, come back as written. The ids are the
   * same as in AuditMessage_ko, so either table can answer the same lookup.
   */
  private static final Object[][] m_content = {
    { "REQUEST_SUBMIT_DEF_START",
      "\u30EA\u30AF\u30A8\u30B9\u30C8ID {0}\u3001{1}\u3001\u5B9A\u7FA9{2}\u3001\u958B\u59CB\u65E5{3}\u3002" },
    { "REQUEST_SUBMIT_DEF_TRIGGER_START_END",
      "\u30EA\u30AF\u30A8\u30B9\u30C8ID {0}\u3001{1}\u3001\u5B9A\u7FA9{2}\u3001\u30C8\u30EA\u30AC\u30FC{3}\u3001\u958B\u59CB\u65E5{4}\u3001\u7D42\u4E86\u65E5{5}\u3002" },
    { "REQUEST_SUBMIT_DEF_SCHEDULE_TRIGGER_START_END",
      "\u30EA\u30AF\u30A8\u30B9\u30C8ID {0}\u3001{1}\u3001\u5B9A\u7FA9{2}\u3001\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB{3}\u3001\u30C8\u30EA\u30AC\u30FC{4}\u3001\u958B\u59CB\u65E5{5}\u3001\u7D42\u4E86\u65E5{6}\u3002" },
    { "REQUEST_SUBMIT_TYPE_SCHEDULE_TRIGGER_START_END",
      "\u30EA\u30AF\u30A8\u30B9\u30C8ID {0}\u3001{1}\u3001\u30BF\u30A4\u30D7{2}\u3001\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB{3}\u3001\u30C8\u30EA\u30AC\u30FC{4}\u3001\u958B\u59CB\u65E5{5}\u3001\u7D42\u4E86\u65E5{6}\u3002" },
    { "REQUEST_SUBMIT_DEF_CONTEXT",
      "\u30EA\u30AF\u30A8\u30B9\u30C8ID {0}\u3001{1}\u3001\u5B9A\u7FA9{2}\u3001\u30B3\u30F3\u30C6\u30AD\u30B9\u30C8\u30FB\u30EA\u30AF\u30A8\u30B9\u30C8ID {3}\u3001\u30B3\u30F3\u30C6\u30AD\u30B9\u30C8\u30FB\u30A8\u30F3\u30BF\u30FC\u30D7\u30E9\u30A4\u30BAID {4}\u3002" },
    { "TARGET_REQUEST_ID",
      "\u30EA\u30AF\u30A8\u30B9\u30C8ID {0}\u3002" },
    { "REQUEST_UPDATE_PARAMETER",
      "\u30EA\u30AF\u30A8\u30B9\u30C8ID {0}\u3001\u30D1\u30E9\u30E1\u30FC\u30BF{1}\u3001\u65B0\u898F\u306E\u5024{2}\u3002" },
    { "REQUEST_UPDATE_SCHEDULE_START_END",
      "\u30EA\u30AF\u30A8\u30B9\u30C8ID {0}\u3001\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB{1}\u3001\u65B0\u898F\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u8A73\u7D30{2}\u3001\u958B\u59CB\u65E5{3}\u3001\u7D42\u4E86\u65E5{4}\u3002" },
    { "REQUEST_UPDATE_SCHEDULE",
      "\u30EA\u30AF\u30A8\u30B9\u30C8ID {0}\u3001\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u8A73\u7D30{1}\u3002" },
    { "REQUEST_UPDATE_SCHEDULE_START_END_1",
      "\u30EA\u30AF\u30A8\u30B9\u30C8ID {0}\u3001\u958B\u59CB\u65E5{1}\u3001\u7D42\u4E86\u65E5{2}\u3002" },
    { "REQUEST_PUBLISH_APP_EVENT",
      "\u30BF\u30FC\u30B2\u30C3\u30C8\u30FB\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3{0}\u3001\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u30FB\u30A4\u30D9\u30F3\u30C8{1}\u3002" },
    { "REQUEST_EXECUTE_EVENT",
      "\u30EA\u30AF\u30A8\u30B9\u30C8ID {0}\u3001jobDefinition {1}\u3001\u767A\u884C\u8005{2}\u3001\u5B9F\u884C\u30E6\u30FC\u30B6\u30FC{3}\u3002" },
    { "REQUEST_RECOVERY_EVENT",
      "\u30EA\u30AF\u30A8\u30B9\u30C8ID {0}\u304C\u30EA\u30AB\u30D0\u30EA\u3055\u308C\u307E\u3057\u305F\u3002" },
    { "REQUEST_CREATE_OUTPUT",
      "\u30EA\u30AF\u30A8\u30B9\u30C8ID {0}\u306E\u51FA\u529B{1}\u304C\u4F5C\u6210\u3055\u308C\u307E\u3057\u305F\u3002" },
    { "REQUEST_DELETE_OUTPUT",
      "\u30EA\u30AF\u30A8\u30B9\u30C8ID {0}\u306E\u51FA\u529B{1}\u304C\u524A\u9664\u3055\u308C\u307E\u3057\u305F\u3002" },
    { "METADATA_ADD_EVENT",
      "{0} {1}\u304C\u4F5C\u6210\u3055\u308C\u307E\u3057\u305F\u3002" },
    { "METADATA_COPY_EVENT",
      "{0} {1}\u304C{2}\u304B\u3089\u30B3\u30D4\u30FC\u3055\u308C\u307E\u3057\u305F\u3002" },
    { "METADATA_DELETE_EVENT",
      "{0} {1}\u304C\u524A\u9664\u3055\u308C\u307E\u3057\u305F\u3002" },
    { "METADATA_UPDATE_EVENT",
      "{0} {1}\u304C\u5024{2}\u3067\u66F4\u65B0\u3055\u308C\u307E\u3057\u305F\u3002" },
    { "METADATA_CUST_EVENT",
      "{0} {1}\u304C\u5024{2}\u3067\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u3055\u308C\u307E\u3057\u305F\u3002" },
    { "METADATA_PERMISSION_CHECK",
      "MetadataPermission\u30C1\u30A7\u30C3\u30AF: \u5408\u8A08{0}\u4EF6\u306E\u30E1\u30BF\u30C7\u30FC\u30BF\u304C\u30C1\u30A7\u30C3\u30AF\u3055\u308C\u307E\u3057\u305F\u3002{1}\u4EF6\u304C\u30C1\u30A7\u30C3\u30AF\u306B\u5408\u683C\u3057\u3001{2}\u4EF6\u304C\u30C1\u30A7\u30C3\u30AF\u306B\u4E0D\u5408\u683C\u3068\u306A\u308A\u307E\u3057\u305F\u3002" },
    { "USERCONTEXT_SWITCH",
      "\u30E6\u30FC\u30B6\u30FC{0}\u306B\u5207\u308A\u66FF\u3048\u307E\u3059\u3002" },
    { "DATASECURITY_CHECK",
      "\u30C7\u30FC\u30BF\u30FB\u30BB\u30AD\u30E5\u30EA\u30C6\u30A3\u30FB\u30C1\u30A7\u30C3\u30AF: \u30EA\u30AF\u30A8\u30B9\u30C8ID {0}\u3001\u7D50\u679C: {1}\u3002" },
    { "DATASECURITY_QUERY",
      "\u30BB\u30AD\u30E5\u30EA\u30C6\u30A3\u30FB\u30C1\u30A7\u30C3\u30AF\u3067{0}\u3092\u53D6\u5F97\u3057\u307E\u3057\u305F\u3002" },
    { "RUNTIME_DATA_PERMISSION_CHECK",
      "RuntimeDataPermission {0}\u306E\u30C1\u30A7\u30C3\u30AF\u3001\u7D50\u679C{1}\u3002" },
    { "REQUEST_PROCESSOR_START",
      "RequestProcessor: \u958B\u59CB\u3055\u308C\u307E\u3057\u305F\u3002" },
    { "REQUEST_PROCESSOR_STOP",
      "RequestProcessor: \u505C\u6B62\u3055\u308C\u307E\u3057\u305F\u3002" },
    { "REQUEST_PROCESSOR_CHANGE",
      "RequestProcessor: \u5909\u66F4\u3055\u308C\u307E\u3057\u305F\u3002" },
    { "REQUEST_PROCESSOR_CHANGE_THREAD_COUNT",
      "RequestProcessor: \u30B9\u30EC\u30C3\u30C9\u6570\u304C{0}\u306B\u5909\u66F4\u3055\u308C\u307E\u3057\u305F\u3002" },
    { "REQUEST_PROCESSOR_CHANGE_STARVATION_THRESHOLD",
      "RequestProcessor: \u30B9\u30BF\u30D9\u30FC\u30B7\u30E7\u30F3\u3057\u304D\u3044\u5024\u304C{0}\u306B\u5909\u66F4\u3055\u308C\u307E\u3057\u305F\u3002" },
    { "REQUEST_PROCESSOR_ADD_BINDING",
      "RequestProcessor: \u4F5C\u696D\u5272\u5F53{0}\u3092\u30D0\u30A4\u30F3\u30C9\u3057\u307E\u3057\u305F\u3002" },
    { "REQUEST_PROCESSOR_REMOVE_BINDING",
      "RequestProcessor: \u4F5C\u696D\u5272\u5F53{0}\u306E\u30D0\u30A4\u30F3\u30C9\u3092\u524A\u9664\u3057\u307E\u3057\u305F\u3002" },
    { "REQUEST_PROCESSOR_CHANGE_BINDING",
      "RequestProcessor: \u4F5C\u696D\u5272\u5F53{0}\u306E\u30D0\u30A4\u30F3\u30C9\u30FB\u30E2\u30FC\u30C9\u3092{1}\u306B\u5909\u66F4\u3057\u307E\u3057\u305F\u3002" },
    { "REQUEST_DISPATCHER_START",
      "RequestDispatcher: \u958B\u59CB\u3055\u308C\u307E\u3057\u305F\u3002" },
    { "REQUEST_DISPATCHER_STOP",
      "RequestDispatcher: \u505C\u6B62\u3055\u308C\u307E\u3057\u305F\u3002" },
    { "REQUEST_DISPATCHER_CHANGE_MAX_POLL_INTERVAL",
      "RequestDispatcher: \u6700\u5927\u30DD\u30FC\u30EA\u30F3\u30B0\u9593\u9694\u304C{0}\u306B\u5909\u66F4\u3055\u308C\u307E\u3057\u305F\u3002" },
    { "ESS_CONFIG_CHANGE_DELETE",
      "propertyName\u306F{0}\u3067\u3059\u3002" },
    { "ESS_CONFIG_CHANGE_ADD",
      "propertyName\u306F{0}\u3001\u5024\u306F{1}\u3067\u3059\u3002" },
    { "ESS_CONFIG_CHANGE_UPDATE",
      "propertyName\u306F{0}\u3001\u65B0\u898F\u306E\u5024\u306F{1}\u3067\u3059\u3002" },
    { "ESS_CONFIG_CHANGE_UNCUSTOMIZE",
      "\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u89E3\u9664: propertyName\u306F{0}\u3067\u3059\u3002" }
  };

  /**
   * Returns the text for resId in the default locale, with params substituted, or resId itself if
   * the lookup or the formatting fails. Example: getString("TARGET_REQUEST_ID", "42") yields that
   * pattern with {0} replaced by 42. getString("REQUEST_UPDATE_PARAMETER", "7") leaves {1} and {2}
   * as literal text, because MessageFormat prints a placeholder that has no argument unchanged.
   */
  public static String getString(String resId, String ... params)
  {
    Locale locale = Locale.getDefault();
    // The base name is AuditMessage, not this class, so getBundle returns the most specific
    // AuditMessage variant that exists for the default locale, for example this table when the
    // default is Japanese and no narrower variant exists. getBundle caches loaded bundles between
    // calls. If no bundle is found, MissingResourceException is thrown here, outside the try
    // below.
    ResourceBundle resBdl = ResourceBundle.getBundle(
      AuditMessage.class.getName(),
      locale);

    String result;
    // params is null only when a caller passes null explicitly. A call with no arguments gets an
    // empty array and takes the formatting branch instead.
    if (params == null)
    {
      // This branch has no fallback, so a missing key throws MissingResourceException to the
      // caller.
      result = resBdl.getString(resId);
    }
    else
    {
      // in some situations the format may not work properly, and we should
      // not deny function just because there may be a format problem.

      String msg;
      try
      {
        // The key lookup sits inside the try, so a missing key is caught here, as is an
        // IllegalArgumentException from a malformed pattern. Extra arguments beyond the highest
        // placeholder are ignored.
        msg = MessageFormat.format(resBdl.getString(resId), (Object[]) params);
      }
      catch (Exception ex)
      {
        msg = null;
      }

      // msg can be null only after the catch ran, because MessageFormat.format returns a String.
      // In that case the id itself becomes the result.
      result = (msg != null) ? msg : resId;
    }

    return result;
  }

  /**
   * Returns the raw pattern for resId from the default-locale AuditMessage bundle with no
   * substitution, so any {n} markers stay in the text. Unlike getString, it has no fallback and
   * lets MissingResourceException reach the caller.
   */
  public static String getMessage(String resId)
  {
    Locale locale = Locale.getDefault();
    ResourceBundle resBdl = ResourceBundle.getBundle(
      AuditMessage.class.getName(),
      locale);

    return resBdl.getString(resId);
  }
}
