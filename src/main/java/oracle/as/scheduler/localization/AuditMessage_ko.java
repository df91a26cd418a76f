/*
 * Holds the Korean texts for audit events as a ListResourceBundle keyed by message id, with the
 * same static getString and getMessage helpers as AuditMessage_ja. getContents exposes the
 * m_content rows to ResourceBundle, which looks texts up by key. The helpers resolve the
 * AuditMessage family for the default locale on every call, so they answer from this table only
 * when that locale leads there. getString substitutes placeholders and falls back to the id on
 * failure, while getMessage returns the pattern untouched.
 */
package oracle.as.scheduler.localization;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

public class AuditMessage_ko extends ListResourceBundle
{
  /**
   * Returns the shared static array rather than a copy. ListResourceBundle reads each row as a
   * String key followed by its text.
   */
  protected Object[][] getContents() {
    return m_content;
  }

  /**
   * Each {n} selects its argument by index, not by where it sits in the sentence. A translation
   * may therefore place placeholders in a different order while callers pass the same values for
   * every locale. REQUEST_SUBMIT_DEF_CONTEXT, for instance, reads {0} through {4}, so it needs
   * five arguments. The ids match those in AuditMessage_ja.
   */
  private static final Object[][] m_content = {
    { "REQUEST_SUBMIT_DEF_START",
      "\uC694\uCCAD ID {0}, {1}, {2} \uC815\uC758, \uC2DC\uC791 \uB0A0\uC9DC {3}." },
    { "REQUEST_SUBMIT_DEF_TRIGGER_START_END",
      "\uC694\uCCAD ID {0}, {1}, {2} \uC815\uC758, {3} \uD2B8\uB9AC\uAC70, \uC2DC\uC791 \uB0A0\uC9DC {4}, \uC885\uB8CC \uB0A0\uC9DC {5}." },
    { "REQUEST_SUBMIT_DEF_SCHEDULE_TRIGGER_START_END",
      "\uC694\uCCAD ID {0}, {1}, {2} \uC815\uC758, {3} \uC77C\uC815, {4} \uD2B8\uB9AC\uAC70, \uC2DC\uC791 \uB0A0\uC9DC {5}, \uC885\uB8CC \uB0A0\uC9DC {6}." },
    { "REQUEST_SUBMIT_TYPE_SCHEDULE_TRIGGER_START_END",
      "\uC694\uCCAD ID {0}, {1}, {2} \uC720\uD615, {3} \uC77C\uC815, {4} \uD2B8\uB9AC\uAC70, \uC2DC\uC791 \uB0A0\uC9DC {5}, \uC885\uB8CC \uB0A0\uC9DC {6}." },
    { "REQUEST_SUBMIT_DEF_CONTEXT",
      "\uC694\uCCAD ID {0}, {1}, {2} \uC815\uC758, \uCEE8\uD14D\uC2A4\uD2B8 \uC694\uCCAD ID {3}, \uCEE8\uD14D\uC2A4\uD2B8 \uC5D4\uD130\uD504\uB77C\uC774\uC988 ID {4}." },
    { "TARGET_REQUEST_ID",
      "\uC694\uCCAD ID {0}\uC785\uB2C8\uB2E4." },
    { "REQUEST_UPDATE_PARAMETER",
      "\uC694\uCCAD ID {0}, {1} \uB9E4\uAC1C\uBCC0\uC218, \uC0C8 \uAC12 {2}." },
    { "REQUEST_UPDATE_SCHEDULE_START_END",
      "\uC694\uCCAD ID {0}, {1} \uC77C\uC815, \uC0C8 \uC77C\uC815 \uC138\uBD80 \uC815\uBCF4 {2}, \uC2DC\uC791 \uB0A0\uC9DC {3}, \uC885\uB8CC \uB0A0\uC9DC {4}." },
    { "REQUEST_UPDATE_SCHEDULE",
      "\uC694\uCCAD ID {0}, \uC77C\uC815 \uC138\uBD80 \uC815\uBCF4 {1}." },
    { "REQUEST_UPDATE_SCHEDULE_START_END_1",
      "\uC694\uCCAD ID {0}, \uC2DC\uC791 \uB0A0\uC9DC {1}, \uC885\uB8CC \uB0A0\uC9DC {2}." },
    { "REQUEST_PUBLISH_APP_EVENT",
      "\uB300\uC0C1 \uC751\uC6A9 \uD504\uB85C\uADF8\uB7A8 {0}, \uC751\uC6A9 \uD504\uB85C\uADF8\uB7A8 \uC774\uBCA4\uD2B8 {1}." },
    { "REQUEST_EXECUTE_EVENT",
      "\uC694\uCCAD ID {0}, jobDefinition {1}, {2}\uC774(\uAC00) \uC81C\uCD9C, {3}(\uC73C)\uB85C \uC2E4\uD589." },
    { "REQUEST_RECOVERY_EVENT",
      "\uC694\uCCAD ID {0}\uC774(\uAC00) \uBCF5\uAD6C\uB418\uC5C8\uC2B5\uB2C8\uB2E4." },
    { "REQUEST_CREATE_OUTPUT",
      "\uC694\uCCAD ID {0} \uCD9C\uB825 {1}\uC774(\uAC00) \uC0DD\uC131\uB418\uC5C8\uC2B5\uB2C8\uB2E4." },
    { "REQUEST_DELETE_OUTPUT",
      "\uC694\uCCAD ID {0} \uCD9C\uB825 {1}\uC774(\uAC00) \uC0AD\uC81C\uB418\uC5C8\uC2B5\uB2C8\uB2E4." },
    { "METADATA_ADD_EVENT",
      "{0} {1}\uC774(\uAC00) \uC0DD\uC131\uB418\uC5C8\uC2B5\uB2C8\uB2E4." },
    { "METADATA_COPY_EVENT",
      "{0} {1}\uC774(\uAC00) {2}\uC5D0\uC11C \uBCF5\uC0AC\uB418\uC5C8\uC2B5\uB2C8\uB2E4." },
    { "METADATA_DELETE_EVENT",
      "{0} {1}\uC774(\uAC00) \uC0AD\uC81C\uB418\uC5C8\uC2B5\uB2C8\uB2E4." },
    { "METADATA_UPDATE_EVENT",
      "{0} {1}\uC774(\uAC00) {2} \uAC12\uC73C\uB85C \uC5C5\uB370\uC774\uD2B8\uB418\uC5C8\uC2B5\uB2C8\uB2E4." },
    { "METADATA_CUST_EVENT",
      "{0} {1}\uC774(\uAC00) {2} \uAC12\uC73C\uB85C \uC0AC\uC6A9\uC790 \uC815\uC758\uB418\uC5C8\uC2B5\uB2C8\uB2E4." },
    { "METADATA_PERMISSION_CHECK",
      "MetadataPermission \uAC80\uC0AC: \uCD1D {0}\uAC1C \uBA54\uD0C0 \uB370\uC774\uD130\uB97C \uAC80\uC0AC\uD588\uACE0 {1}\uAC1C\uAC00 \uAC80\uC0AC\uB97C \uD1B5\uACFC\uD588\uC73C\uBA70 {2}\uAC1C\uAC00 \uAC80\uC0AC\uC5D0 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4." },
    { "USERCONTEXT_SWITCH",
      "\uC0AC\uC6A9\uC790 {0}(\uC73C)\uB85C \uC804\uD658\uD569\uB2C8\uB2E4." },
    { "DATASECURITY_CHECK",
      "\uB370\uC774\uD130 \uBCF4\uC548 \uAC80\uC0AC: \uC694\uCCAD ID {0}, \uACB0\uACFC: {1}." },
    { "DATASECURITY_QUERY",
      "\uAC80\uC0AC \uBCF4\uC548\uC5D0\uC11C {0}\uC744(\uB97C) \uAC00\uC838\uC654\uC2B5\uB2C8\uB2E4." },
    { "RUNTIME_DATA_PERMISSION_CHECK",
      "RuntimeDataPermission \uAC80\uC0AC {0} {1} \uACB0\uACFC." },
    { "REQUEST_PROCESSOR_START",
      "RequestProcessor:\uC2DC\uC791\uB428." },
    { "REQUEST_PROCESSOR_STOP",
      "RequestProcessor:\uC815\uC9C0\uB428." },
    { "REQUEST_PROCESSOR_CHANGE",
      "RequestProcessor:\uBCC0\uACBD\uB428." },
    { "REQUEST_PROCESSOR_CHANGE_THREAD_COUNT",
      "RequestProcessor:\uC2A4\uB808\uB4DC \uAC1C\uC218\uAC00 {0}(\uC73C)\uB85C \uBCC0\uACBD\uB418\uC5C8\uC2B5\uB2C8\uB2E4." },
    { "REQUEST_PROCESSOR_CHANGE_STARVATION_THRESHOLD",
      "RequestProcessor:\uBB34\uAE30\uD55C \uB300\uAE30 \uC2A4\uB808\uB4DC\uAC00 {0}(\uC73C)\uB85C \uBCC0\uACBD\uB418\uC5C8\uC2B5\uB2C8\uB2E4." },
    { "REQUEST_PROCESSOR_ADD_BINDING",
      "RequestProcessor:\uC791\uC5C5 \uC9C0\uC815 {0}\uC744(\uB97C) \uBC14\uC778\uB4DC\uD588\uC2B5\uB2C8\uB2E4." },
    { "REQUEST_PROCESSOR_REMOVE_BINDING",
      "RequestProcessor:\uC791\uC5C5 \uC9C0\uC815 {0}\uC758 \uBC14\uC778\uB529\uC744 \uC81C\uAC70\uD588\uC2B5\uB2C8\uB2E4." },
    { "REQUEST_PROCESSOR_CHANGE_BINDING",
      "RequestProcessor:\uC791\uC5C5 \uC9C0\uC815 {0}\uC758 \uBC14\uC778\uB529 \uBAA8\uB4DC\uB97C {1}(\uC73C)\uB85C \uBCC0\uACBD\uD588\uC2B5\uB2C8\uB2E4." },
    { "REQUEST_DISPATCHER_START",
      "RequestDispatcher:\uC2DC\uC791\uB428." },
    { "REQUEST_DISPATCHER_STOP",
      "RequestDispatcher:\uC815\uC9C0\uB428." },
    { "REQUEST_DISPATCHER_CHANGE_MAX_POLL_INTERVAL",
      "RequestDispatcher:\uCD5C\uB300 \uD3F4\uB9C1 \uAC04\uACA9\uC774 {0}(\uC73C)\uB85C \uBCC0\uACBD\uB418\uC5C8\uC2B5\uB2C8\uB2E4." },
    { "ESS_CONFIG_CHANGE_DELETE",
      "propertyName\uC740 {0}\uC785\uB2C8\uB2E4." },
    { "ESS_CONFIG_CHANGE_ADD",
      "propertyName\uC740 {0}\uC774\uACE0 \uAC12\uC740 {1}\uC785\uB2C8\uB2E4." },
    { "ESS_CONFIG_CHANGE_UPDATE",
      "propertyName\uC740 {0}\uC774\uACE0 \uC0C8 \uAC12\uC740 {1}\uC785\uB2C8\uB2E4." },
    { "ESS_CONFIG_CHANGE_UNCUSTOMIZE",
      "uncustomize:propertyName\uC740 {0}\uC785\uB2C8\uB2E4." }
  };

  /**
   * Looks up resId and fills its placeholders from params. If the key is missing or the pattern
   * cannot be formatted, it returns resId itself. Example: getString("REQUEST_RECOVERY_EVENT",
   * "9") puts 9 where {0} stands.
   */
  public static String getString(String resId, String ... params)
  {
    Locale locale = Locale.getDefault();
    // The lookup goes through the AuditMessage base name, so the Korean table answers only when
    // the default locale selects it. A missing bundle raises MissingResourceException before the
    // try is reached.
    ResourceBundle resBdl = ResourceBundle.getBundle(
      AuditMessage.class.getName(),
      locale);

    String result;
    // An explicit null skips formatting entirely. A call with no arguments passes an empty array
    // and still runs MessageFormat, which leaves each {n} as literal text.
    if (params == null)
    {
      result = resBdl.getString(resId);
    }
    else
    {
      // in some situations the format may not work properly, and we should
      // not deny function just because there may be a format problem.

      String msg;
      try
      {
        // Both the key lookup and the formatting are inside the try, so a missing key or a
        // malformed pattern ends in the catch instead of propagating.
        msg = MessageFormat.format(resBdl.getString(resId), (Object[]) params);
      }
      catch (Exception ex)
      {
        msg = null;
      }

      // Because MessageFormat.format returns a String, null here means the catch ran, and the id
      // is returned instead.
      result = (msg != null) ? msg : resId;
    }

    return result;
  }

  /**
   * Returns the unformatted pattern for the default locale. A missing key throws
   * MissingResourceException, because there is no fallback here as there is in getString.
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
