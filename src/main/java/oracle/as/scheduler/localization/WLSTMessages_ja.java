/*
 * Supplies the _ja locale variant of a message table for scheduler administration commands,
 * together with two static lookup helpers. The table is a single static two-column array of
 * key/value pairs that the ListResourceBundle base class reads through getContents when the bundle
 * is first loaded. The keys fall into two groups. The first is status and error messages prefixed
 * ESS_WLST_, many with MessageFormat placeholders such as {0} and {1}. The second is help texts
 * keyed as commandName_section, where section is shortDescription, description, syntax or example.
 * getString and getMessage both resolve a bundle by the WLSTMessages base name and the current
 * default locale, so the table they read is whatever variant that locale selects. getString also
 * fills placeholders and falls back to the key when formatting fails.
 */
package oracle.as.scheduler.localization;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Locale-specific bundle located by ResourceBundle naming: the _ja suffix on the class name marks
 * it as the variant chosen when lookup runs with a Japanese locale under the same base name. It
 * holds no per-instance state; every instance serves the same static table.
 */
public class WLSTMessages_ja
  extends ListResourceBundle
{
  /**
   * Public no-argument constructor, which ResourceBundle.getBundle needs so it can instantiate the
   * class reflectively when it resolves the _ja candidate. It sets nothing up, because all content
   * comes from the static array.
   */
  public WLSTMessages_ja() { }

  /**
   * @return the resource strings
   */
  protected Object[][] getContents()
  {
    // Hands back the same static array on every call rather than building a fresh one.
    // ListResourceBundle reads it once when the bundle loads and keeps its own key-to-value lookup
    // from that point, so later edits to the array would not show up through getString on an
    // already loaded bundle.
    return m_content;
  }


  /**
   * Each inner array must hold exactly two elements: a String key, then the value. Every value
   * here is a String, which is what lets resBdl.getString return it without a ClassCastException.
   * Placeholders are matched by index, not by order in the text. For example,
   * ESS_WLST_INVALID_MULTI_VAL_FOR_PARM places {1} before {0}, so callers must pass arguments in
   * index order. Multi-line help values are concatenated literals, so each is a single constant
   * string. A pair of single quotes stands for one quote only when the text goes through
   * MessageFormat; a lookup without formatting returns both quotes as written.
   */
  static final private Object[][] m_content =
  {
    {"ESS_WLST_TIMEZONE_MISMATCH", "\"{0}\"\u3068\"{1}\"\u306E\u30BF\u30A4\u30E0\u30BE\u30FC\u30F3\u304C\u4E00\u81F4\u3057\u307E\u305B\u3093\u3002"},
    {"ESS_WLST_REQUIRED_PARAM_NOT_FOUND", "\u5FC5\u9808\u30D1\u30E9\u30E1\u30FC\u30BF\u3092\u5165\u529B\u3057\u3066\u304F\u3060\u3055\u3044: \"{0}\""},
    {"ESS_WLST_REQUIRED_PARAM_NOT_FOUND_FOR_OPP", "\"{1}\"\u64CD\u4F5C\u306E\u5FC5\u9808\u30D1\u30E9\u30E1\u30FC\u30BF\"{0}\"\u304C\u3042\u308A\u307E\u305B\u3093\u3002"},
    {"ESS_WLST_INVALID_VAL_FOR_PARM", "\u30D1\u30E9\u30E1\u30FC\u30BF\"{0}\"\u306E\u5165\u529B\u5024\u304C\u7121\u52B9\u3067\u3059\u3002"},
    {"ESS_WLST_INVALID_MULTI_VAL_FOR_PARM", "\u30D1\u30E9\u30E1\u30FC\u30BF\"{1}\"\u306E\u5165\u529B\u5024\"{0}\"\u304C\u7121\u52B9\u3067\u3059\u3002"},
    {"ESS_WLST_INVALID_PARM", "\u30D1\u30E9\u30E1\u30FC\u30BF\u540D\"{0}\"\u304C\u7121\u52B9\u3067\u3059\u3002"},
    {"ESS_WLST_ONE_OPTIONAL_PARM_REQUIRED", "\u5C11\u306A\u304F\u3068\u30821\u3064\u306E\u30AA\u30D7\u30B7\u30E7\u30F3\u30FB\u30D1\u30E9\u30E1\u30FC\u30BF\u304C\u5FC5\u8981\u3067\u3059\u3002"},
    {"ESS_WLST_MNG_RUNTIME_CFG_ADD_SUCCESS", "\u69CB\u6210\u30D7\u30ED\u30D1\u30C6\u30A3: \"{0}\"\u3092\u6B63\u5E38\u306B\u8FFD\u52A0\u3057\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_MNG_RUNTIME_CFG_MOD_SUCCESS", "\u69CB\u6210\u30D7\u30ED\u30D1\u30C6\u30A3: \"{0}\"\u3092\u6B63\u5E38\u306B\u5909\u66F4\u3057\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_MNG_RUNTIME_CFG_DEL_SUCCESS", "\u69CB\u6210\u30D7\u30ED\u30D1\u30C6\u30A3: \"{0}\"\u3092\u6B63\u5E38\u306B\u524A\u9664\u3057\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_MNG_RUNTIME_CFG_ADD_FAILURE", "\u69CB\u6210\u30D7\u30ED\u30D1\u30C6\u30A3: \"{0}\"\u3092\u8FFD\u52A0\u3067\u304D\u307E\u305B\u3093\u3002"},
    {"ESS_WLST_MNG_RUNTIME_CFG_ADD_EXISTS_FAILURE", "\u3059\u3067\u306B\u5B58\u5728\u3059\u308B\u69CB\u6210\u30D7\u30ED\u30D1\u30C6\u30A3\u3092\u8FFD\u52A0\u3067\u304D\u307E\u305B\u3093: \"{0}\"\u3002"},
    {"ESS_WLST_MNG_RUNTIME_CFG_MOD_FAILURE", "\u69CB\u6210\u30D7\u30ED\u30D1\u30C6\u30A3: \"{0}\"\u3092\u5909\u66F4\u3067\u304D\u307E\u305B\u3093\u3002"},
    {"ESS_WLST_MNG_RUNTIME_CFG_MOD_EXISTS_FAILURE", "\u5B58\u5728\u3057\u306A\u3044\u69CB\u6210\u30D7\u30ED\u30D1\u30C6\u30A3\u3092\u5909\u66F4\u3067\u304D\u307E\u305B\u3093: \"{0}\"\u3002"},
    {"ESS_WLST_MNG_RUNTIME_CFG_DEL_FAILURE", "\u69CB\u6210\u30D7\u30ED\u30D1\u30C6\u30A3: \"{0}\"\u3092\u524A\u9664\u3067\u304D\u307E\u305B\u3093\u3002"},
    {"ESS_WLST_PRINT_ENABLE_OPTION", "\u5370\u5237\u30AA\u30D7\u30B7\u30E7\u30F3\u3092\u6B63\u5E38\u306B\u4F7F\u7528\u53EF\u80FD\u3068\u3057\u307E\u3057\u305F"},
    {"ESS_WLST_PRINT_DISABLE_OPTION", "\u5370\u5237\u30AA\u30D7\u30B7\u30E7\u30F3\u3092\u6B63\u5E38\u306B\u4F7F\u7528\u4E0D\u53EF\u3068\u3057\u307E\u3057\u305F"},
    {"ESS_WLST_MNG_REQUEST_CANCEL_SUCCESS", "\u30EA\u30AF\u30A8\u30B9\u30C8ID: \"{0}\"\u3092\u6301\u3064\u30EA\u30AF\u30A8\u30B9\u30C8\u304C\u6B63\u5E38\u306B\u53D6\u308A\u6D88\u3055\u308C\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_MNG_REQUEST_RECOVER_SUCCESS", "\u30EA\u30AF\u30A8\u30B9\u30C8ID: \"{0}\"\u3092\u6301\u3064\u30EA\u30AF\u30A8\u30B9\u30C8\u304C\u6B63\u5E38\u306B\u30EA\u30AB\u30D0\u30EA\u3055\u308C\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_MNG_REQUEST_COMPLETE_SUCCESS", "\u30EA\u30AF\u30A8\u30B9\u30C8ID: \"{0}\"\u3092\u6301\u3064\u30EA\u30AF\u30A8\u30B9\u30C8\u304C\u6B63\u5E38\u306B\u5B8C\u4E86\u3057\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_START_PROC_SUCCESS", "\u30B9\u30B1\u30B8\u30E5\u30FC\u30E9\u306E\u30EA\u30AF\u30A8\u30B9\u30C8\u30FB\u30D7\u30ED\u30BB\u30C3\u30B5\u3092\u8D77\u52D5\u3059\u308B\u30B3\u30DE\u30F3\u30C9\u304C\u6B63\u5E38\u306B\u5B9F\u884C\u3055\u308C\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_STOP_PROC_SUCCESS", "\u30B9\u30B1\u30B8\u30E5\u30FC\u30E9\u306E\u30EA\u30AF\u30A8\u30B9\u30C8\u30FB\u30D7\u30ED\u30BB\u30C3\u30B5\u3092\u505C\u6B62\u3059\u308B\u30B3\u30DE\u30F3\u30C9\u304C\u6B63\u5E38\u306B\u5B9F\u884C\u3055\u308C\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_QUERY_REQUEST_SUCCESS", "\u6307\u5B9A\u3057\u305F\u57FA\u6E96\u306B\u3064\u3044\u3066\u6B21\u306E\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u6B63\u5E38\u306B\u691C\u51FA\u3057\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_QUERY_REQUEST_FAILURE", "\u6307\u5B9A\u3057\u305F\u57FA\u6E96\u306E\u30EA\u30AF\u30A8\u30B9\u30C8ID\u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3002"},
    {"ESS_WLST_SUBMIT_REQUEST_SUCCESS", "\u30B8\u30E7\u30D6\u30FB\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u30EA\u30AF\u30A8\u30B9\u30C8ID : \"{0}\"\u306EESS\u306B\u6B63\u5E38\u306B\u767A\u884C\u3057\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_SUBMIT_REQUEST_FAILURE", "\u30B8\u30E7\u30D6\u30FB\u30EA\u30AF\u30A8\u30B9\u30C8\u306E\u767A\u884C\u304C\u5931\u6557\u3057\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_STORE_SCHEDULE_SUCCESS", "\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9\u3092MDS\u306B\u540D\u524D: \"{0}\"\u3067\u6B63\u5E38\u306B\u683C\u7D0D\u3057\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_STORE_SCHEDULE_FAILURE", "\u30A2\u30C9\u30DB\u30C3\u30AF\u7E70\u8FD4\u3057\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9\u306EMDS\u3078\u306E\u683C\u7D0D\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_BATCH_DEL_SUCCESS", "\u30EA\u30AF\u30A8\u30B9\u30C8ID : \"{0}\"\u306E\u30D0\u30C3\u30C1\u524A\u9664\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u6B63\u5E38\u306B\u767A\u884C\u3057\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_BATCH_DEL_INVALID_OPERATION", "\u7121\u52B9\u306A\u64CD\u4F5C\u3067\u3059\u3002\u30EA\u30AF\u30A8\u30B9\u30C8\u306E\u767A\u884C\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_BATCH_DEL_PHYSICAL_PURGE_ONLY", "\u7269\u7406\u30D1\u30FC\u30B8\u306E\u307F\u5B9F\u884C\u3059\u308B\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u767A\u884C\u3057\u3066\u3044\u307E\u3059\u3002"},
    {"ESS_WLST_BATCH_DEL_LOGICAL_PURGE_ONLY", "\u8AD6\u7406\u30D1\u30FC\u30B8\u306E\u307F\u5B9F\u884C\u3059\u308B\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u767A\u884C\u3057\u3066\u3044\u307E\u3059\u3002"},
    {"ESS_WLST_BATCH_DEL_BOTH_LOGICAL_AND_PHYSICAL_PURGE", "\u8AD6\u7406\u30D1\u30FC\u30B8\u3068\u7269\u7406\u30D1\u30FC\u30B8\u306E\u4E21\u65B9\u3092\u5B9F\u884C\u3059\u308B\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u767A\u884C\u3057\u3066\u3044\u307E\u3059\u3002"},
    {"ESS_WLST_BATCH_DEL_FAILURE", "\u30D0\u30C3\u30C1\u524A\u9664\u306E\u30EA\u30AF\u30A8\u30B9\u30C8\u306E\u767A\u884C\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_JOB_DEF_NAME", "\u30B8\u30E7\u30D6\u5B9A\u7FA9\u540D: \"{0}\""},
    {"ESS_WLST_JOB_TYPE", "\u30B8\u30E7\u30D6\u30FB\u30BF\u30A4\u30D7: \"{0}\""},
    {"ESS_WLST_JOB_DEF_PARAMETERS", "\u30D1\u30E9\u30E1\u30FC\u30BF: "},
    {"ESS_WLST_JOB_DEF_LIST_APP", "\"{0}\"\u306E\u30CD\u30FC\u30E0\u30B9\u30DA\u30FC\u30B9\u306B\u3042\u308B\u30B8\u30E7\u30D6\u5B9A\u7FA9: "},
    {"ESS_WLST_JOB_DEF_LIST_APP_NO_DEF", "\"{0}\"\u306E\u30CD\u30FC\u30E0\u30B9\u30DA\u30FC\u30B9\u306B\u30B8\u30E7\u30D6\u5B9A\u7FA9\u304C\u3042\u308A\u307E\u305B\u3093\u3002 "},
    {"ESS_WLST_JOB_DEF_CREATE", "\"{1}\"\u306B\u65B0\u898F\u30B8\u30E7\u30D6\u5B9A\u7FA9\"{0}\"\u304C\u4F5C\u6210\u3055\u308C\u307E\u3057\u305F\u3002 "},
    {"ESS_WLST_JOB_DEF_DELETE_SUCCESS", "\"{1}\"\u304B\u3089\u30B8\u30E7\u30D6\u5B9A\u7FA9\"{0}\"\u304C\u524A\u9664\u3055\u308C\u307E\u3057\u305F\u3002 "},
    {"ESS_WLST_JOB_DEF_DELETE_FAILURE", "\u30B8\u30E7\u30D6\u5B9A\u7FA9\u306E\u524A\u9664\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002\"{0}\"\u304C\"{1}\"\u306B\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3067\u3057\u305F\u3002 "},
    {"ESS_WLST_JOB_DEF_CUSTOMIZE", "\"{3}\"\u5185\u306E\u30B8\u30E7\u30D6\u5B9A\u7FA9\"{2}\"\u306E\u5024\u304C\"{0}\"\u304B\u3089\"{1}\"\u306B\u66F4\u65B0\u3055\u308C\u307E\u3057\u305F\u3002 "},
    {"ESS_WLST_JOB_DEF_UPDATE", "\"{1}\"\u5185\u306E\u30B8\u30E7\u30D6\u5B9A\u7FA9\"{0}\"\u304C\u66F4\u65B0\u3055\u308C\u307E\u3057\u305F\u3002 "},
    {"ESS_WLST_NOT_CUSTOMIZABLE", "\u30CD\u30FC\u30E0\u30B9\u30DA\u30FC\u30B9\"{0}\"\u5185\u306E\u30B8\u30E7\u30D6\u5B9A\u7FA9\u306F\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u3067\u304D\u307E\u305B\u3093\u3002\u304B\u308F\u308A\u306B''update''\u64CD\u4F5C\u3092\u4F7F\u7528\u3067\u304D\u307E\u3059\u3002"},
    {"ESS_WLST_SCH_DEF_LIST_APP", "\"{0}\"\u306E\u30CD\u30FC\u30E0\u30B9\u30DA\u30FC\u30B9\u306B\u3042\u308B\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9: "},
    {"ESS_WLST_SCH_DEF_LIST_APP_NO_DEF", "\"{0}\"\u306E\u30CD\u30FC\u30E0\u30B9\u30DA\u30FC\u30B9\u306B\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9\u304C\u3042\u308A\u307E\u305B\u3093\u3002 "},
    {"ESS_WLST_SCH_DEF_CREATE_SUCCESS", "\"{1}\"\u306B\u65B0\u898F\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9\"{0}\"\u304C\u4F5C\u6210\u3055\u308C\u307E\u3057\u305F\u3002 "},
    {"ESS_WLST_SCH_DEF_CREATE_FAILURE", "\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9\u306E\u4F5C\u6210\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_SCH_DEF_DELETE_SUCCESS", "\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9\"{0}\"\u304C\"{1}\"\u304B\u3089\u524A\u9664\u3055\u308C\u307E\u3057\u305F\u3002 "},
    {"ESS_WLST_SCH_DEF_DELETE_FAILURE", "\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9\u306E\u524A\u9664\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002\"{0}\"\u304C\"{1}\"\u306B\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3067\u3057\u305F\u3002 "},
    {"ESS_WLST_SCH_DEF_UPDATE", "\"{1}\"\u306E\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9\"{0}\"\u304C\u66F4\u65B0\u3055\u308C\u307E\u3057\u305F\u3002 "},
    {"ESS_WLST_GET_BINARY_OUTPUT_SUCCESS", "\u30EA\u30AF\u30A8\u30B9\u30C8ID: \"{1}\"\u306E\u30D0\u30A4\u30CA\u30EA\u51FA\u529B\u30D5\u30A1\u30A4\u30EB: \"{0}\"\u304C\u6B63\u5E38\u306B\u4F5C\u6210\u3055\u308C\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_GET_BINARY_OUTPUT_FAILURE", "\u30EA\u30AF\u30A8\u30B9\u30C8ID: \"{0}\"\u306E\u30D0\u30A4\u30CA\u30EA\u30FB\u30B3\u30F3\u30C6\u30F3\u30C4\u3092\u53D6\u5F97\u3067\u304D\u307E\u305B\u3093\u3002"},
    {"ESS_WLST_GET_TEXT_OUTPUT_SUCCESS", "\u30EA\u30AF\u30A8\u30B9\u30C8ID: \"{1}\"\u306E\u30C6\u30AD\u30B9\u30C8\u51FA\u529B\u30D5\u30A1\u30A4\u30EB: \"{0}\"\u304C\u6B63\u5E38\u306B\u4F5C\u6210\u3055\u308C\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_GET_TEXT_OUTPUT_FAILURE", "\u30EA\u30AF\u30A8\u30B9\u30C8ID: \"{0}\"\u306E\u30C6\u30AD\u30B9\u30C8\u30FB\u30B3\u30F3\u30C6\u30F3\u30C4\u3092\u53D6\u5F97\u3067\u304D\u307E\u305B\u3093\u3002"},
    {"ESS_WLST_GET_OUTPUT_FAILURE", "\u30EA\u30AF\u30A8\u30B9\u30C8ID: \"{0}\"\u306E\u30B3\u30F3\u30C6\u30F3\u30C4\u3092\u53D6\u5F97\u3067\u304D\u307E\u305B\u3093\u3002"},
    {"ESS_WLST_GET_OUTPUT_SUCCESS", "\u30EA\u30AF\u30A8\u30B9\u30C8ID: \"{1}\"\u306E\u30D5\u30A1\u30A4\u30EB: \"{0}\"\u304C\u6B63\u5E38\u306B\u4F5C\u6210\u3055\u308C\u307E\u3057\u305F\u3002"},
     {"ESS_WLST_GET_LOG_SUCCESS", "\u30EA\u30AF\u30A8\u30B9\u30C8ID: \"{1}\"\u306E\u30ED\u30B0\u30FB\u30B3\u30F3\u30C6\u30F3\u30C4\u30FB\u30D5\u30A1\u30A4\u30EB: \"{0}\"\u304C\u6B63\u5E38\u306B\u4F5C\u6210\u3055\u308C\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_GET_LOG_FAILURE", "\u30EA\u30AF\u30A8\u30B9\u30C8ID: \"{0}\"\u306E\u30ED\u30B0\u30FB\u30B3\u30F3\u30C6\u30F3\u30C4\u3092\u53D6\u5F97\u3067\u304D\u307E\u305B\u3093\u3002"},
    {"ESS_WLST_ADF_DOMAIN_CONFIG_INVALID_PARM", "\u30D1\u30E9\u30E1\u30FC\u30BF\u5F62\u5F0F\"{0}\"\u304C\u7121\u52B9\u3067\u3059\u3002\"Name=Value\"\u3067\u3042\u308B\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059"},
    {"ESS_WLST_MDS_CONNECTION_STR", "MDS\u30B9\u30C8\u30A2\"{0}\"\u306B\u63A5\u7D9A\u3057\u3066\u3044\u307E\u3059\u3002"},
    {"ESS_WLST_INVALID_PARAMS_1", "\"{0}\"\u307E\u305F\u306F\"{1}\"\u306E\u4E21\u65B9\u3067\u306F\u306A\u304F\u3001\u3044\u305A\u308C\u304B1\u3064\u3092\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044\u3002"},
    {"ESS_WLST_INVALID_PARAMS_2", "-U (update)\u30AA\u30D7\u30B7\u30E7\u30F3\u306F-f\u30AA\u30D7\u30B7\u30E7\u30F3\u3068\u4E00\u7DD2\u306B\u4F7F\u7528\u3067\u304D\u307E\u305B\u3093\u3002"},
    {"ESS_WLST_INVALID_PARAMS_3", "\"{0}\"\u306F\u6709\u52B9\u306AESS adf-domain-config\u30D1\u30E9\u30E1\u30FC\u30BF\u3067\u306F\u3042\u308A\u307E\u305B\u3093\u3002"},
    {"ESS_WLST_INVALID_PARAMS_4", "\u76F8\u4E92\u6392\u4ED6\u30AA\u30D7\u30B7\u30E7\u30F3\u306F1\u3064\u306E\u307F\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044: (-I\u3001-O\u3001-S\u3001-R)\u3002"},
    {"ESS_WLST_INVALID_PARAMS_5", "\u76F8\u4E92\u6392\u4ED6\u30AA\u30D7\u30B7\u30E7\u30F3\u306F1\u3064\u306E\u307F\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044: (-S\u3001-N\u3001-D\u3001-C\u3001-U)\u3002"},
    {"ESS_WLST_INVALID_PARAMS_6", "\u76F8\u4E92\u6392\u4ED6\u30AA\u30D7\u30B7\u30E7\u30F3\u306F1\u3064\u306E\u307F\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044: (-S\u3001-C\u3001-D\u3001-U)\u3002"},

    {"ESS_WLST_WA_ADD_BINDING_SUCCESS", "\u30D0\u30A4\u30F3\u30C9\u304C\u6B63\u5E38\u306B\u8FFD\u52A0\u3055\u308C\u307E\u3057\u305F: \"{0}\"\u3002"},
    {"ESS_WLST_WA_ADD_BINDING_FAILURE", "\u30D0\u30A4\u30F3\u30C9\u306E\u8FFD\u52A0\u306B\u5931\u6557\u3057\u307E\u3057\u305F: \"{0}\"\u3002"},
    {"ESS_WLST_WA_ADD_BINDING_NOT_ALLOWED", "\u30D0\u30A4\u30F3\u30C9\u306F\u8A31\u53EF\u3055\u308C\u3066\u3044\u307E\u305B\u3093: \"{0}\"\u3002"},
    {"ESS_WLST_WA_REMOVE_BINDING_SUCCESS", "\u30D0\u30A4\u30F3\u30C9\u304C\u6B63\u5E38\u306B\u524A\u9664\u3055\u308C\u307E\u3057\u305F: \"{0}\"\u3002"},
    {"ESS_WLST_WA_REMOVE_BINDING_FAILURE", "\u30D0\u30A4\u30F3\u30C9\u306E\u524A\u9664\u306B\u5931\u6557\u3057\u307E\u3057\u305F: \"{0}\"\u3002"},
    {"ESS_WLST_WA_CHANGE_BINDING_MODE_SUCCESS", "\"{0}\"\u306E\u30D0\u30A4\u30F3\u30C9\u30FB\u30E2\u30FC\u30C9\u304C\u6B63\u5E38\u306B\u5909\u66F4\u3055\u308C\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_WA_CHANGE_BINDING_MODE_FAILURE", "\u30D0\u30A4\u30F3\u30C9\u30FB\u30E2\u30FC\u30C9\u306E\u5909\u66F4\u306B\u5931\u6557\u3057\u307E\u3057\u305F: \"{0}\"\u3002"},
    {"ESS_WLST_WA_CHANGE_BINDING_MODE_NOT_ALLOWED", "\u30D0\u30A4\u30F3\u30C9\u30FB\u30E2\u30FC\u30C9\u306E\u5909\u66F4\u306F\u8A31\u53EF\u3055\u308C\u3066\u3044\u307E\u305B\u3093: \"{0}\"\u3002"},
    {"ESS_WLST_WA_BINDING_NOT_EXIST", "\u30D0\u30A4\u30F3\u30C9\u306F\u5B58\u5728\u3057\u307E\u305B\u3093: \"{0}\"\u3002"},
    {"ESS_WLST_WA_ADD_WORKSHIFT_SUCCESS", "\u4F5C\u696D\u30B7\u30D5\u30C8\u304C\u6B63\u5E38\u306B\u8FFD\u52A0\u3055\u308C\u307E\u3057\u305F: \"{0}\"\u3002"},
    {"ESS_WLST_WA_ADD_WORKSHIFT_FAILURE", "\u4F5C\u696D\u30B7\u30D5\u30C8\u306E\u8FFD\u52A0\u306B\u5931\u6557\u3057\u307E\u3057\u305F: \"{0}\"\u3002"},
    {"ESS_WLST_WA_UPDATE_WORKSHIFT_SUCCESS", "\u4F5C\u696D\u30B7\u30D5\u30C8\u304C\u6B63\u5E38\u306B\u66F4\u65B0\u3055\u308C\u307E\u3057\u305F: \"{0}\"\u3002"},
    {"ESS_WLST_WA_UPDATE_WORKSHIFT_FAILURE", "\u4F5C\u696D\u30B7\u30D5\u30C8\u306E\u66F4\u65B0\u306B\u5931\u6557\u3057\u307E\u3057\u305F: \"{0}\"\u3002"},
    {"ESS_WLST_WA_REMOVE_METADATA_ILLEGAL", "\u524A\u9664\u304C\u4E0D\u6B63\u3067\u3059: \"{0}\"\u3002"},
    {"ESS_WLST_WA_REMOVE_WORKSHIFT_SUCCESS", "\u4F5C\u696D\u30B7\u30D5\u30C8\u304C\u6B63\u5E38\u306B\u524A\u9664\u3055\u308C\u307E\u3057\u305F: \"{0}\"\u3002"},
    {"ESS_WLST_WA_REMOVE_WORKSHIFT_FAILURE", "\u4F5C\u696D\u30B7\u30D5\u30C8\u306E\u524A\u9664\u306B\u5931\u6557\u3057\u307E\u3057\u305F: \"{0}\"\u3002"},
    {"ESS_WLST_WA_REMOVE_WORKASSIGNMENT_SUCCESS", "\u4F5C\u696D\u5272\u5F53\u304C\u6B63\u5E38\u306B\u524A\u9664\u3055\u308C\u307E\u3057\u305F: \"{0}\"\u3002"},
    {"ESS_WLST_WA_REMOVE_WORKASSIGNMENT_FAILURE", "\u4F5C\u696D\u5272\u5F53\u306E\u524A\u9664\u306B\u5931\u6557\u3057\u307E\u3057\u305F: \"{0}\"\u3002"},
    {"ESS_WLST_INVALID_SERVER", "\u30B5\u30FC\u30D0\u30FC\u304C\u5B58\u5728\u3057\u307E\u305B\u3093: \"{0}\"\u3002"},
    {"ESS_WLST_INVALID_SCHEDULE", "\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u304C\u5B58\u5728\u3057\u307E\u305B\u3093: \"{0}\"\u3002"},
    {"ESS_WLST_WORKSHIFT_ALREADY_EXISTS", "\u4F5C\u696D\u30B7\u30D5\u30C8\u306F\u3059\u3067\u306B\u5B58\u5728\u3057\u307E\u3059: \"{0}\"\u3002"},
    {"ESS_WLST_WORKSHIFT_DOES_NOT_EXIST", "\u4F5C\u696D\u30B7\u30D5\u30C8\u306F\u5B58\u5728\u3057\u307E\u305B\u3093: \"{0}\"\u3002"},
    {"ESS_WLST_WORKASSIGNMENT_DOES_NOT_EXIST", "\u4F5C\u696D\u5272\u5F53\u304C\u5B58\u5728\u3057\u307E\u305B\u3093: \"{0}\"\u3002"},

    {"ESS_WLST_QUERY_COMPLETE", "\u554F\u5408\u305B\u304C{0}\u30A2\u30A4\u30C6\u30E0\u3067\u5B8C\u4E86\u3057\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_QUERY_FAILED", "\u554F\u5408\u305B\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_NOT_CONNECTED", "\u3053\u306E\u30B3\u30DE\u30F3\u30C9\u3092\u5B9F\u884C\u3059\u308B\u305F\u3081\u306B\u306F\u3001\u5B9F\u884C\u4E2D\u30B5\u30FC\u30D0\u30FC\u3078\u306E\u63A5\u7D9A\u304C\u5FC5\u8981\u306B\u306A\u308A\u307E\u3059\u3002"},
    {"ESS_WLST_NOT_SUPPORTED", "\u3053\u306E\u30B3\u30DE\u30F3\u30C9\u306F\u30B5\u30DD\u30FC\u30C8\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002"},
    {"ESS_WLST_TENANT_BOARD_SUCCESS", "\u30C6\u30CA\u30F3\u30C8{0}\u304C\u6B63\u5E38\u306B\u30DC\u30FC\u30C7\u30A3\u30F3\u30B0\u3055\u308C\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_TENANT_BOARD_FAILURE", "\u30C6\u30CA\u30F3\u30C8{0}\u306E\u30DC\u30FC\u30C7\u30A3\u30F3\u30B0\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_TENANT_BOARD_NOOP", "\u30C6\u30CA\u30F3\u30C8{0}\u306F\u3059\u3067\u306B\u30AA\u30F3\u30DC\u30FC\u30C9\u3067\u3059\u3002"},
    {"ESS_WLST_TENANT_LEAVE_SUCCESS", "\u30C6\u30CA\u30F3\u30C8{0}\u304C\u6B63\u5E38\u306B\u9000\u51FA\u3055\u308C\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_TENANT_LEAVE_FAILURE", "\u30C6\u30CA\u30F3\u30C8{0}\u306E\u9000\u53BB\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_TENANT_LEAVE_NOOP", "\u30C6\u30CA\u30F3\u30C8{0}\u306F\u30AA\u30F3\u30DC\u30FC\u30C9\u3067\u306F\u3042\u308A\u307E\u305B\u3093\u3002"},
    {"ESS_WLST_TENANT_UPDATE_SUCCESS", "\u30C6\u30CA\u30F3\u30C8{0}\u304C\u6B63\u5E38\u306B\u66F4\u65B0\u3055\u308C\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_TENANT_UPDATE_FAILURE", "\u30C6\u30CA\u30F3\u30C8{0}\u306E\u66F4\u65B0\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002"},
    {"ESS_WLST_MODE", "\u30E2\u30FC\u30C9"},
    {"ESS_WLST_STANDARD_MODE", "\u6A19\u6E96"},
    {"ESS_WLST_EXCLUSIVE_MODE", "\u6392\u4ED6"},
    {"ESS_WLST_SCOPE", "\u30B9\u30B3\u30FC\u30D7"},
    {"ESS_WLST_SERVER", "\u30B5\u30FC\u30D0\u30FC"},
    {"ESS_WLST_GROUP", "\u30B0\u30EB\u30FC\u30D7"},
    {"ESS_WLST_UNKNOWN_BINDING", "\u4E0D\u660E"},
    {"ESS_WLST_SERVER_SCOPE", "\u30B5\u30FC\u30D0\u30FC"},
    {"ESS_WLST_GROUP_SCOPE", "\u30B0\u30EB\u30FC\u30D7"},
    {"ESS_WLST_GLOBAL_SCOPE", "\u30B0\u30ED\u30FC\u30D0\u30EB"},
    {"ESS_WLST_ENABLED", "\u6709\u52B9"},
    {"ESS_WLST_DISABLED", "\u7121\u52B9"},
    {"ESS_WLST_SPECIALIZATION", "\u7279\u6B8A\u5316"},
    {"ESS_WLST_ALLOCATION", "\u5272\u5F53"},
    {"ESS_WLST_PLSQL_LIMIT", "PL/SQL\u5236\u9650"},
    {"ESS_WLST_ASYNCJAVA_LIMIT", "asyncJava\u5236\u9650"},
    {"ESS_WLST_SCHEDULE", "\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB"},
    {"ESS_WLST_DURATION", "\u671F\u9593"},

    // This section contains all of the help messages for WLST commands
    // for Native ESS.
    // The key should be <OracleScheduler/scriptName>_<SectionName>

    {"OracleScheduler_shortDescription", "Oracle Enterprise Scheduler\u306E\u30B3\u30DE\u30F3\u30C9\u3092\u30EA\u30B9\u30C8\u3057\u307E\u3059\u3002"},
    {"OracleScheduler_description", "Oracle Enterprise Scheduler\u306B\u4F7F\u7528\u3067\u304D\u308B\u30B3\u30DE\u30F3\u30C9\u306F\u6B21\u306E\u3068\u304A\u308A\u3067\u3059\u3002\n"},

    {"getSchedulerRequestContent_shortDescription", "ESS\u30EA\u30AF\u30A8\u30B9\u30C8\u51FA\u529B\u30B3\u30F3\u30C6\u30F3\u30C4\u3092\u53D6\u5F97\u3057\u307E\u3059\u3002"},
    {"getSchedulerRequestContent_description", "\u30EA\u30AF\u30A8\u30B9\u30C8\u306E\u5B9F\u884C\u5B8C\u4E86\u5F8C\u3001\u30ED\u30B0\u304A\u3088\u3073\u51FA\u529B\u30C7\u30FC\u30BF\u30FB\u30D5\u30A1\u30A4\u30EB\u3092\u53D6\u5F97\u3057\u307E\u3059\u3002\n"},
    {"getSchedulerRequestContent_syntax", "\u30B3\u30DE\u30F3\u30C9: getSchedulerRequestContent(requestId, contentType, logLines, outDir)\n"
                                        + " - requestId: \u30EA\u30AF\u30A8\u30B9\u30C8ID\u3002\n"
                                        + " - contentType: \u51E6\u7406\u3059\u308B\u30B3\u30F3\u30C6\u30F3\u30C4\u306E\u30BF\u30A4\u30D7\u3002LOG\u3001BINARY_OUTPUT\u3001TEXT_OUTPUT\u307E\u305F\u306FOUTPUT\u306E\u3044\u305A\u308C\u304B\u3068\u306A\u308A\u307E\u3059\u3002\n"
                                        + " - logLines: (\u30AA\u30D7\u30B7\u30E7\u30F3\u3001\u30C7\u30D5\u30A9\u30EB\u30C8\u306F1000)\u30EA\u30AF\u30A8\u30B9\u30C8\u30FB\u30ED\u30B0\u304B\u3089\u8AAD\u307F\u53D6\u3089\u308C\u308B\u884C\u6570\u3002\n"
                                        + " - outDir: (\u30AA\u30D7\u30B7\u30E7\u30F3\u3001\u30C7\u30D5\u30A9\u30EB\u30C8\u306F\u73FE\u5728\u306E\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA)\u51FA\u529B\u30D5\u30A1\u30A4\u30EB\u3092\u30C0\u30F3\u30D7\u3059\u308B\u51FA\u529B\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA\u306E\u7D76\u5BFE\u30D1\u30B9\u3002\n"},
    {"getSchedulerRequestContent_example", "1. \u30EA\u30AF\u30A8\u30B9\u30C8ID 123\u306E\u30EA\u30AF\u30A8\u30B9\u30C8\u30FB\u30ED\u30B0\u3092\u53D6\u5F97\u3057\u307E\u3059\n"
                                         + "\tgetSchedulerRequestContent(123, 'LOG')\n"
                                         + "2. \u30EA\u30AF\u30A8\u30B9\u30C8123\u306E\u3059\u3079\u3066\u306E\u51FA\u529B\u3092\u53D6\u5F97\u3057\u307E\u3059\n"
                                         + "\tgetSchedulerRequestContent(123, 'OUTPUT')\n"
                                         + "3. \u30EA\u30AF\u30A8\u30B9\u30C8123\u306E\u3059\u3079\u3066\u306E\u51FA\u529B\u3092\u53D6\u5F97\u3057\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA/tmp\u306B\u4FDD\u5B58\u3057\u307E\u3059\n"
                                         + "\tgetSchedulerRequestContent(123, 'OUTPUT', outDir='/tmp')\n"
                                         + "4. \u30EA\u30AF\u30A8\u30B9\u30C8123\u306E\u3059\u3079\u3066\u306E\u30C6\u30AD\u30B9\u30C8\u51FA\u529B\u3092\u53D6\u5F97\u3057\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA/tmp\u306B\u4FDD\u5B58\u3057\u307E\u3059\n"
                                         + "\tgetSchedulerRequestContent(123, 'TEXT_OUTPUT', outDir='/tmp')\n"
                                         + "5. \u30EA\u30AF\u30A8\u30B9\u30C8123\u306E\u3059\u3079\u3066\u306E\u30D0\u30A4\u30CA\u30EA\u51FA\u529B\u3092\u53D6\u5F97\u3057\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA/tmp\u306B\u4FDD\u5B58\u3057\u307E\u3059\n"
                                         + "\tgetSchedulerRequestContent(123, 'BINARY_OUTPUT', outDir='/tmp')\n"
                                         + "6. \u30EA\u30AF\u30A8\u30B9\u30C8ID 123\u306E\u30EA\u30AF\u30A8\u30B9\u30C8\u30FB\u30ED\u30B0\u306E\u6700\u521D\u306E100\u884C\u3092\u53D6\u5F97\u3057\u307E\u3059\n"
                                         + "\tgetSchedulerRequestContent(123, 'LOG', logLines=100)\n"},


    {"manageSchedulerRequest_shortDescription", "ESS\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u7BA1\u7406\u3057\u307E\u3059\u3002"},
    {"manageSchedulerRequest_description", "\u30EA\u30AF\u30A8\u30B9\u30C8\u72B6\u614B\u3092\u624B\u52D5\u3067\u53D6\u6D88\u3001\u30EA\u30AB\u30D0\u30EA\u307E\u305F\u306F\u5B8C\u4E86(\u3042\u308B\u3044\u306Fgetdetail)\u3057\u307E\u3059\u3002\n"},
    {"manageSchedulerRequest_syntax", "\u30B3\u30DE\u30F3\u30C9: manageSchedulerRequest(requestId, operation, asyncStatus, statusMessage)\n \u30EA\u30AF\u30A8\u30B9\u30C8\u72B6\u614B\u3092\u624B\u52D5\u3067\u7BA1\u7406(\u53D6\u6D88\u3001\u30EA\u30AB\u30D0\u30EA\u3001\u5B8C\u4E86\u3001getdetail)\u3057\u307E\u3059\u3002\n"
                                    + " - requestId: \u30EA\u30AF\u30A8\u30B9\u30C8ID\u3002\n"
                                    + " - operation: \u5B9F\u884C\u3059\u308B\u64CD\u4F5C\u3002CANCEL\u3001RECOVER\u3001COMPLETE\u3001GETDETAIL\u306E\u3044\u305A\u308C\u304B\u3068\u306A\u308A\u307E\u3059\u3002\n"
                                    + " - asyncStatus: (COMPLETE\u3067\u306F\u5FC5\u9808)\u6307\u5B9A\u3057\u305F\u30EA\u30AF\u30A8\u30B9\u30C8\u306B\u8A2D\u5B9A\u3059\u308B\u30B9\u30C6\u30FC\u30BF\u30B9\u3002SUCCESS\u3001PAUSE\u3001WARNING\u3001ERROR\u3001CANCEL\u3001UPDATE\u3001BIZ_ERROR\u307E\u305F\u306FERROR_MANUAL_RECOVERY\u306E\u3044\u305A\u308C\u304B\u3068\u306A\u308A\u307E\u3059\u3002\n"
                                    + " - statusMessage: (COMPLETE\u3067\u306F\u5FC5\u9808)\u64CD\u4F5C\u3092\u8AAC\u660E\u3059\u308B\u9650\u5B9A\u7684\u306A\u30B9\u30C6\u30FC\u30BF\u30B9\u30FB\u30E1\u30C3\u30BB\u30FC\u30B8\u3002\n"},
    {"manageSchedulerRequest_example", "1. \u30EA\u30AF\u30A8\u30B9\u30C8123\u3092\u53D6\u308A\u6D88\u3057\u307E\u3059\n"
                                     + "\tmanageSchedulerRequest(123, 'CANCEL')\n"
                                     + "2. \u30EA\u30AF\u30A8\u30B9\u30C8123\u3092\u30EA\u30AB\u30D0\u30EA\u3057\u307E\u3059\n"
                                     + "\tmanageSchedulerRequest(123, 'RECOVER')\n"
                                     + "3. \u30EA\u30AF\u30A8\u30B9\u30C8123\u3092\u5B8C\u4E86\u306B\u3057\u307E\u3059\n"
                                     + "\tmanageSchedulerRequest(123, 'COMPLETE', asyncStatus='ERROR', statusMessage='Completed by Admin')\n"
                                     + "4. \u30EA\u30AF\u30A8\u30B9\u30C8123\u306E\u30EA\u30AF\u30A8\u30B9\u30C8\u8A73\u7D30\u3092\u53D6\u5F97\u3057\u307E\u3059\n"
                                     + "\tmanageSchedulerRequest(123, 'GETDETAIL')\n"},

    {"manageSchedulerRuntimeConfig_shortDescription", "\u30E9\u30F3\u30BF\u30A4\u30E0\u69CB\u6210\u3092\u7BA1\u7406\u3057\u307E\u3059\u3002"},
    {"manageSchedulerRuntimeConfig_description", "\u69D8\u3005\u306A\u69CB\u6210\u30D1\u30E9\u30E1\u30FC\u30BF\u3092\u8FFD\u52A0\u3001\u5909\u66F4\u3001\u524A\u9664\u304A\u3088\u3073\u8868\u793A\u3057\u307E\u3059\u3002\n"},
    {"manageSchedulerRuntimeConfig_syntax", "\u30B3\u30DE\u30F3\u30C9: manageSchedulerRuntimeConfig(app, type, operation, name, val)\n"
                                          + " - app: \u30E9\u30F3\u30BF\u30A4\u30E0\u69CB\u6210\u3092\u7BA1\u7406\u3059\u308B\u305F\u3081\u306E\u30db\u30B9\u30C6\u30A3\u30F3\u30B0\u30FB\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u540D\u3002\n"
                                          + " - type: \u30D7\u30ED\u30D1\u30C6\u30A3\u306E\u30BF\u30A4\u30D7\u3002ENV\u307E\u305F\u306FESS\u306E\u3044\u305A\u308C\u304B\u3068\u306A\u308A\u307E\u3059\u3002\n"
                                          + " - operation: (\u30AA\u30D7\u30B7\u30E7\u30F3\u3002\u30C7\u30D5\u30A9\u30EB\u30C8\u306Fgetall)\u5B9F\u884C\u3059\u308B\u64CD\u4F5C - Add (add) | Modify (mod) | Delete (del) | Get (get) | Get All (getall)\u3002\n"
                                          + " - name: (getall\u3067\u306F\u30AA\u30D7\u30B7\u30E7\u30F3)\u69CB\u6210\u30D1\u30E9\u30E1\u30FC\u30BF\u306E\u540D\u524D\u3002\n"
                                          + " - val: (del/get/getall\u3067\u306F\u30AA\u30D7\u30B7\u30E7\u30F3)\u30D1\u30E9\u30E1\u30FC\u30BF\u306B\u8A2D\u5B9A\u3059\u308B\u5024\u3002\n"},
    {"manageSchedulerRuntimeConfig_example", "1. ENV\u30D1\u30E9\u30E1\u30FC\u30BF'foo'\u3092\u5024'bar'\u3067\u8FFD\u52A0\u3057\u307E\u3059\n"
                                           + "\tmanageSchedulerRuntimeConfig('myapp', 'APP', operation='add', name='foo', val='bar')\n"
                                           + "2. ENV\u30D1\u30E9\u30E1\u30FC\u30BF'foo'\u306E\u5024\u3092\u53D6\u5F97\u3057\u307E\u3059\n"
                                           + "\tmanageSchedulerRuntimeConfig('myapp', 'APP', operation='get', name='foo')\n"
                                           + "3. \u3059\u3079\u3066\u306EENV\u30D1\u30E9\u30E1\u30FC\u30BF\u306E\u30ea\u30B9\u30C8\u3092\u53D6\u5F97\u3057\u307E\u3059\n"
                                           + "\tmanageSchedulerRuntimeConfig('myapp', 'APP', operation='getall')\n"
                                           + "\tmanageSchedulerRuntimeConfig('myapp', 'APP')\n"
                                           + "4. ENV\u30D1\u30E9\u30E1\u30FC\u30BF'foo'\u306E\u5024\u3092'barone'\u306B\u5909\u66F4\u3057\u307E\u3059\n"
                                           + "\tmanageSchedulerRuntimeConfig('myapp', 'APP', operation='mod', name='foo', val='barone')\n"
                                           + "5. ENV\u30D1\u30E9\u30E1\u30FC\u30BF'foo'\u3092\u524A\u9664\u3057\u307E\u3059\n"
                                           + "\tmanageSchedulerRuntimeConfig('myapp', 'APP', operation='del', name='foo')\n"
                                           + "6. \u30BF\u30A4\u30D7ESS\u306E\u30D1\u30E9\u30E1\u30FC\u30BF\u3092\u3059\u3079\u3066\u8868\u793A\u3057\u307E\u3059\n"
                                           + "\tmanageSchedulerRuntimeConfig('myapp', 'ESS')\n"},

    {"manageSchedulerServer_shortDescription", "\u30B5\u30FC\u30D0\u30FC\u3067\u52D5\u4F5C\u3057\u3066\u3044\u308BESS\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u3092\u8D77\u52D5\u3001\u505C\u6B62\u307E\u305F\u306F\u305D\u306E\u30B9\u30C6\u30FC\u30BF\u30B9\u3092\u53D6\u5F97\u3057\u307E\u3059\u3002"},
    {"manageSchedulerServer_description", " \u30B5\u30FC\u30D0\u30FC\u3067\u52D5\u4F5C\u3057\u3066\u3044\u308BESS\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u3092\u8D77\u52D5\u3001\u505C\u6B62\u307E\u305F\u306F\u305D\u306E\u30B9\u30C6\u30FC\u30BF\u30B9\u3092\u53D6\u5F97\u3057\u307E\u3059\u3002\n"
                                         + " ESS\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u306E\u8D77\u52D5\u3068\u306F\u3001ESS\u30D7\u30ED\u30BB\u30C3\u30B5\u30FB\u30B9\u30EC\u30C3\u30C9\u3092\u8D77\u52D5\u3057\u3066\u30EA\u30AF\u30A8\u30B9\u30C8\u51E6\u7406\u3092\u958B\u59CB\u3067\u304D\u308B\u72B6\u614B\u306B\u3059\u308B\u3053\u3068\u3067\u3059\u3002\n"
                                         + " ESS\u306E\u505C\u6B62\u3068\u306F\u3001ESS\u30D7\u30ED\u30BB\u30C3\u30B5\u3092\u505C\u6B62\u307E\u305F\u306F\u9759\u6B62\u3057\u3001\u65B0\u898F\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u51E6\u7406\u3067\u304D\u306A\u3044\u72B6\u614B\u306B\u3059\u308B\u4E8B\u3067\u3059\u3002\n"
                                         + " \u30AF\u30E9\u30B9\u30BF\u5185\u306EWLS\u7BA1\u7406\u30B5\u30FC\u30D0\u30FC\u306B\u63A5\u7D9A\u3055\u308C\u3066\u3044\u308B\u5834\u5408\u3001\u3053\u306E\u30B3\u30DE\u30F3\u30C9\u306F\u30AF\u30E9\u30B9\u30BF\u5185\u306E\u3059\u3079\u3066\u306E\u30CE\u30FC\u30C9\u306B\u5BFE\u3057\u3066\u4F5C\u7528\u3057\u307E\u3059\u3002\n"},
    {"manageSchedulerServer_syntax", "\u30B3\u30DE\u30F3\u30C9: manageSchedulerServer(operation)\n"
                                   + " operation: \u5B9F\u884C\u3059\u308B\u64CD\u4F5C\u3002START\u3001STOP\u307E\u305F\u306FSTATUS\u306E\u3044\u305A\u308C\u304B\u3068\u306A\u308A\u307E\u3059\u3002\n"},
    {"manageSchedulerServer_example", "1. ESS\u3092\u505C\u6B62\u3057\u307E\u3059\n"
                                    + "\tmanageSchedulerServer('STOP')\n"
                                    + "2. ESS\u30D7\u30ED\u30BB\u30C3\u30B5\u306E\u73FE\u5728\u306E\u72B6\u614B\u3092\u53D6\u5F97\u3057\u307E\u3059\n"
                                    + "\tmanageSchedulerServer('STATUS')\n"},

    {"querySchedulerRequests_shortDescription", "\u7279\u5B9A\u306E\u30E9\u30F3\u30BF\u30A4\u30E0\u30FB\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u554F\u3044\u5408\u305B\u307E\u3059\u3002"},
    {"querySchedulerRequests_description", " \u5B9F\u884C\u306E\u72B6\u614B\u307E\u305F\u306F\u7D4C\u904E\u6642\u9593\u306B\u57FA\u3065\u3044\u3066\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u691C\u7D22\u304A\u3088\u3073\u30EA\u30B9\u30C8\u3057\u307E\u3059\u3002\n"
                                        + " \u3053\u306E\u30B3\u30DE\u30F3\u30C9\u3092\u4F7F\u7528\u3057\u3066\u9577\u6642\u9593\u5B9F\u884C\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u691C\u7D22\u3067\u304D\u307E\u3059\u3002\n"},
    {"querySchedulerRequests_syntax", "\u30B3\u30DE\u30F3\u30C9: querySchedulerRequests(state, days, hours, minutes)\n"
                                    + " - state: (\u30AA\u30D7\u30B7\u30E7\u30F3\u3002\u30C7\u30D5\u30A9\u30EB\u30C8\u306FRUNNING)\u30EA\u30AF\u30A8\u30B9\u30C8\u72B6\u614B\u3002WAIT\u3001READY\u3001RUNNING\u3001COMPLETED\u3001BLOCKED\u3001HOLD\u3001CANCELLING\u3001EXPIRED\u3001CANCELLED\u3001ERROR\u3001WARNING\u3001SUCCEEDED\u3001PAUSED\u3001PENDING_VALIDATION\u3001VALIDATION_FAILED\u3001SCHEDULE_ENDED\u3001FINISHED\u3001ERROR_AUTO_RETRY\u307E\u305F\u306FERROR_MANUAL_RECOVERY\u306E\u3044\u305A\u308C\u304B\u3068\u306A\u308A\u307E\u3059\u3002\n"
                                    + "- days: (\u30AA\u30D7\u30B7\u30E7\u30F3)\u6642\u9593\u3092\u65E5\u6570\u3067\u6307\u5B9A\u3057\u307E\u3059\u3002\n"
                                    + "- hours: (\u30AA\u30D7\u30B7\u30E7\u30F3)\u6642\u9593\u3092\u6642\u9593\u6570\u3067\u6307\u5B9A\u3057\u307E\u3059\u3002\n"
                                    + "- minutes: (\u30AA\u30D7\u30B7\u30E7\u30F3)\u6642\u9593\u3092\u5206\u6570\u3067\u6307\u5B9A\u3057\u307E\u3059\u3002\n"},
    {"querySchedulerRequests_example", "1. RUNNING\u72B6\u614B\u306E\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u3059\u3079\u3066\u53D6\u5F97\u3057\u307E\u3059\n"
                                     + "\tquerySchedulerRequests()\n"
                                     + "\tquerySchedulerRequests(state='RUNNING')\n"
                                     + "2. CANCELLED\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u3059\u3079\u3066\u53D6\u5F97\u3057\u307E\u3059\n"
                                     + "\tquerySchedulerRequests(state='CANCELLED')\n"
                                     + "3. \u5B9F\u884C\u6642\u9593\u304C2\u65E5\u3092\u8D85\u3048\u3066\u3044\u308B\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u3059\u3079\u3066\u53D6\u5F97\u3057\u307E\u3059\n"
                                     + "\tquerySchedulerRequests(days=2)\n"
                                     + "4. \u5B9F\u884C\u6642\u9593\u304C10\u6642\u9593\u3092\u8D85\u3048\u3066\u3044\u308B\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u3059\u3079\u3066\u53D6\u5F97\u3057\u307E\u3059\n"
                                     + "\tquerySchedulerRequests(hours=10)\n"
                                     + "5. \u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3'myapp'\u306B\u5BFE\u3057\u3066\u5B9F\u884C\u3055\u308C\u3066\u3044\u308B\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u3059\u3079\u3066\u53D6\u5F97\u3057\u307E\u3059\n"
                                     + "\tquerySchedulerRequests(appName='myapp')\n"},

    {"submitSchedulerRequest_shortDescription", "\u5B9F\u884C\u306E\u305F\u3081\u30B8\u30E7\u30D6\u30FB\u30EA\u30AF\u30A8\u30B9\u30C8\u3092ESS\u306B\u767A\u884C\u3057\u307E\u3059\u3002"},
    {"submitSchedulerRequest_description", "  \u5B9F\u884C\u306E\u305F\u3081\u30B8\u30E7\u30D6\u30FB\u30EA\u30AF\u30A8\u30B9\u30C8\u3092ESS\u306B\u767A\u884C\u3057\u307E\u3059\u3002\n"
                                         + "  \u6700\u521D\u306E2\u3064\u306E\u30D1\u30E9\u30E1\u30FC\u30BF\u306E\u307F\u5FC5\u9808\u3067\u3001\u6B8B\u308A\u306E\u30D1\u30E9\u30E1\u30FC\u30BF\u306F\u5FC5\u8981\u306B\u5FDC\u3058\u3066\u3001param_name=value\u306E\u5F62\u5F0F\u3067\u6307\u5B9A\u3057\u307E\u3059\u3002\n"
                                         + "  \u5404\u7A2E\u306E'schMeth'\u5024\u306E\u69D8\u3005\u306A\u30D1\u30E9\u30E1\u30FC\u30BF\u306E\u7D44\u5408\u305B\u306F\u6B21\u306E\u3068\u304A\u308A\u3067\u3059\u3002\n"
                                         + "  I(IMMEDIATE)  : \u4ED6\u306E\u30D1\u30E9\u30E1\u30FC\u30BF\u306F\u4E0D\u8981\u3067\u3059\u3002\u3053\u308C\u304C\u30C7\u30D5\u30A9\u30EB\u30C8\u306EschMeth\u3067\u3059(\u4F55\u3082\u6307\u5B9A\u3055\u308C\u3066\u3044\u306A\u3044\u5834\u5408)\u3002\n"
                                         + "  O(ONCE)       : 'o_time'\u306F\u5FC5\u9808\u3067\u3059\n"
                                         + "  S(SCHEDULE)   : 'schName'\u306F\u5FC5\u9808\u3067\u3059\n"
                                         + "  R(RECURRING)  : 'RschName'\u3001'frequency'\u306F\u5FC5\u9808\u3067\u3059\u3002\u6B21\u306E\u30AA\u30D7\u30B7\u30E7\u30F3\u306F\u3053\u306EschMeth(R)\u3068\u4E00\u7DD2\u306E\u5834\u5408\u306B\u306E\u307F\u6709\u52B9\u3067\u3059\u3002\n"
                                         + "                  schDesc\u3001begin_time\u3001freqNum\u3001count\u3001end_time\u3001month\u3001week\u3001day\u3001date\n"
                                         + "                  'frequency'\u5024\u306B\u57FA\u3065\u304F\u30D1\u30E9\u30E1\u30FC\u30BF\u306E\u7D44\u5408\u305B\u306F\u6B21\u306E\u3068\u304A\u308A\u3067\u3059\u3002\n"
                                         + "                     frequency=[SECOND|MINUTE|HOUR|DAY|WEEK]: [freqNum] [begin_time] [count | end_time]\n"
                                         + "                     frequency='MONTH' :[{<week> <day>} | {<date>}] [begin_time] [count | end_time]\n"
                                         + "                     frequency='YEAR'  :[<month> ({<week> <day>} | {<date>})] [begin_time] [count | end_time]\n"
                                         + "  \u6CE8\u610F: 1. \u30B8\u30E7\u30D6\u5B9A\u7FA9\u306F\u4E8B\u524D\u306B\u5B9A\u7FA9\u3057\u3066\u304A\u304F\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059\u304C\u3001\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u306F\u3001\u30A2\u30C9\u30DB\u30C3\u30AF\u5F62\u5F0F\u3067\u3053\u306E\u30B3\u30DE\u30F3\u30C9\u3067\u5B9A\u7FA9\u3067\u304D\u307E\u3059\u3002\n"
                                         + "        2. 'jobName'\u3068'schName'\u306F\u5B8C\u5168\u4FEE\u98FE\u540D(\u30D1\u30C3\u30B1\u30FC\u30B8\u540D\u3092\u542B\u3081\u308B)\u3067\u3042\u308B\u3053\u3068\u304C\u671B\u307E\u3057\u3044\u3067\u3059\u304C\u3001\u305D\u3046\u3067\u306A\u3044\u5834\u5408\u306F\u30C7\u30D5\u30A9\u30EB\u30C8\u306E\u30D1\u30C3\u30B1\u30FC\u30B8(/oracle/apps/ess/custom/)\u3067\u3042\u308B\u3082\u306E\u3068\u898B\u306A\u3055\u308C\u307E\u3059\u3002\n"
                                         + "        3. \u7E70\u8FD4\u3057\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u3092\u4F7F\u7528\u3059\u308B\u5834\u5408\u3001\u5F8C\u304B\u3089\u4F7F\u7528\u3067\u304D\u308B\u3088\u3046\u306BMDS\u306B\u3082\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u304C\u683C\u7D0D\u3055\u308C\u307E\u3059(\u6307\u5B9A\u3055\u308C\u305F\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u540D\u306B\u57FA\u3065\u304F\u683C\u7D0D\u5834\u6240)\u3002\n"},
    {"submitSchedulerRequest_syntax", "\u30B3\u30DE\u30F3\u30C9:  submitSchedulerRequest(appName,jobName,schMeth,note,schName,RschName,schDesc,o_time,begin_time,frequency,freqNum,count,end_time,month,week,day,date,reqParams)\n"
                                    + " - appName      :   \u30B8\u30E7\u30D6\u306E\u30DB\u30B9\u30C6\u30A3\u30F3\u30B0\u30FB\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u306E\u540D\u524D\u3002\n"
                                    + " - jobName      :   \u73FE\u5728\u306E\u30EA\u30AF\u30A8\u30B9\u30C8\u3067\u4F7F\u7528\u3059\u308B\u30B8\u30E7\u30D6\u5B9A\u7FA9\u306E\u540D\u524D\u3002\n"
                                    + " - schMeth      :   (\u30AA\u30D7\u30B7\u30E7\u30F3\u3002\u30C7\u30D5\u30A9\u30EB\u30C8\u306F'I')\u4F7F\u7528\u3059\u308B\u30B9\u30B1\u30B8\u30E5\u30FC\u30EA\u30F3\u30B0\u65B9\u6CD5\u3092\u6307\u5B9A\u3057\u307E\u3059\u3002[IMMEDIATE(I), ONCE(O), RECURRING(R), SCHEDULE(S)]\u3002\n"
                                    + " - note         :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u30B8\u30E7\u30D6\u30FB\u30EA\u30AF\u30A8\u30B9\u30C8\u306E\u77ED\u3044\u8AAC\u660E\u3002\n"
                                    + " - schName      :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u4F7F\u7528\u3059\u308B\u4E8B\u524D\u5B9A\u7FA9\u306E\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9\u540D\u3002\n"
                                    + " - RschName     :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u306E\u540D\u524D('recurring' schMeth\u3092\u4F7F\u7528\u3057\u3066\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u3092\u5B9A\u7FA9\u3059\u308B\u5834\u5408)\u3002\n"
                                    + " - schDesc      :   (\u30AA\u30D7\u30B7\u30E7\u30F3\u3002\u30C7\u30D5\u30A9\u30EB\u30C8\u306F'Custom Ad-Hoc Schedule')\u5B9A\u7FA9\u3055\u308C\u305F\u30A2\u30C9\u30DB\u30C3\u30AF\u30FB\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u306E\u8AAC\u660E\u3002\n"
                                    + " - o_time       :   (\u30AA\u30D7\u30B7\u30E7\u30F3)1\u56DE\u306E\u5B9F\u884C\u306E\u6642\u9593\u3002\u5F62\u5F0F: HH:MM:SS:DD:MM:YYYY\u3002\n"
                                    + " - begin_time   :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u7E70\u8FD4\u3057\u306E\u958B\u59CB\u6642\u9593\u3002\u5F62\u5F0F: HH:MM:SS:DD:MM:YYYY\u3002\n"
                                    + " - frequency    :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u7E70\u8FD4\u3057\u306E\u983B\u5EA6\u3002\u6709\u52B9\u306A\u5024: [SECOND,MINUTE,HOUR,DAY,WEEK,MONTH,YEAR]\n"
                                    + " - freqNum      :   (\u30AA\u30D7\u30B7\u30E7\u30F3\u3002\u30C7\u30D5\u30A9\u30EB\u30C8\u306F1)\u983B\u5EA6\u306E\u7E70\u8FD4\u3057\u9593\u9694\u3092\u6307\u5B9A\u3059\u308B\u6574\u6570\u5024\u3002\n"
                                    + " - count        :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u30EA\u30AF\u30A8\u30B9\u30C8\u306E\u6700\u5927\u7E70\u8FD4\u3057\u6570\u3002\n"
                                    + " - end_time     :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u7E70\u8FD4\u3057\u306E\u7D42\u4E86\u6642\u9593\u3002\u5F62\u5F0F: HH:MM:SS:DD:MM:YYYY\u3002\n"
                                    + " - month        :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u983B\u5EA6\u304CYEARLY\u306E\u5834\u5408\u306B\u3001\u5E74\u306E\u6708\u3092\u5B9A\u7FA9\u3057\u307E\u3059\u3002\u6709\u52B9\u306A\u5024: [1-12]\u3002\n"
                                    + " - week         :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u6708\u306E\u9031\u306E\u5217\u6319\u3002\u6709\u52B9\u306A\u5024: [1-6, LAST]\u3002\n"
                                    + " - day          :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u66DC\u65E5\u3092\u5B9A\u7FA9\u3057\u307E\u3059\u3002\u6709\u52B9\u306A\u5024: [1-7]\u3002'1'\u306FMONDAY\u3092\u8868\u3057\u307E\u3059\u3002\n"
                                    + " - date         :   (\u30AA\u30D7\u30B7\u30E7\u30F3)(day,week)\u306E\u304B\u308F\u308A\u306B\u7279\u5B9A\u306E\u6708\u5185\u306E\u65E5\u4ED8\u3092\u6307\u5B9A\u3057\u307E\u3059\u3002\u6709\u52B9\u306A\u5024: [1-31, LAST]\u3002\n"
                                    + " - reqParams    :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u30C7\u30A3\u30AF\u30B7\u30E7\u30CA\u30EA\u3068\u3057\u3066\u6307\u5B9A\u3055\u308C\u308B\u305D\u306E\u4ED6\u306E\u30EA\u30AF\u30A8\u30B9\u30C8\u30FB\u30D1\u30E9\u30E1\u30FC\u30BF/\u30D7\u30ED\u30D1\u30C6\u30A3\u3002\n"},
    {"submitSchedulerRequest_example", "\u4EE5\u4E0B\u306E\u3059\u3079\u3066\u306E\u4F8B\u306B\u306F\u6B21\u304C\u9069\u7528\u3055\u308C\u307E\u3059\u3002\n"
                                     + "\tHOSTING_APP = 'EssDemoApp'\n"
                                     + "\tSCHEDULE_NAME= '/oracle/apps/ess/custom/MySch'\n"
                                     + "\tJOB_DEF_NAME= '/oracle/apps/ess/demopackage/BasicJavaJob'\n\n"
                                     + "1. \u30B8\u30E7\u30D6\u3092\u5373\u6642\u5B9F\u884C\u3059\u308B\u305F\u3081\u306E\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u767A\u884C\u3057\u307E\u3059(1\u56DE\u306E\u307F)\u3002\n"
                                     + "\tsubmitScheduleRequest (HOSTING_APP, JOB_DEF_NAME)\n\n"
                                     + "2. \u6307\u5B9A\u3057\u305F\u6642\u9593\u306B\u30B8\u30E7\u30D6\u30921\u56DE\u5B9F\u884C\u3059\u308B\u305F\u3081\u306E\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u767A\u884C\u3057\u307E\u3059\u3002\n"
                                     + "\tsubmitScheduleRequest(HOSTING_APP, JOB_DEF_NAME, schMeth='O', o_time='21:10:30:03:05:12')\n\n"
                                     + "3. \u7E70\u8FD4\u3057\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u3092\u6301\u3064\u30B8\u30E7\u30D6\u30FB\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u767A\u884C\u3057\u307E\u3059\u3002\u7E70\u8FD4\u3057\u306F\u6B21\u306E\u3068\u304A\u308A\u3067\u3059\u3002 2\u5206\u304A\u304D\u306B\u5B9F\u884C\u3092\u7E70\u308A\u8FD4\u3057\u307E\u3059\u3002\u958B\u59CB\u6642\u9593\u306F2012\u5E745\u67083\u65E5\u306E'21:10:30'\u30013\u56DE\u7E70\u308A\u8FD4\u3057\u3066\u7D42\u4E86\u3002\n"
                                     + "\u8FFD\u52A0\u306E\u30EA\u30AF\u30A8\u30B9\u30C8\u30FB\u30D1\u30E9\u30E1\u30FC\u30BF: 'reqName'='test'\u304A\u3088\u3073'PRIORITY'='10'\u3002\u3053\u306E\u7E70\u8FD4\u3057\u306F\u3001\u5F8C\u304B\u3089\u4F7F\u7528\u3067\u304D\u308B\u3088\u3046\u306BMDS\u30EA\u30DD\u30B8\u30C8\u30EA\u306B\u3082\u6C38\u7D9A\u5316\u3055\u308C\u307E\u3059\u3002\n"
                                     + "\tsubmitScheduleRequest(HOSTING_APP, JOB_DEF_NAME, schMeth='R', RschName=SCHEDULE_NAME, frequency='MINUTE', freqNum=2, count=3, begin_time='21:10:30:03:05:12',reqParams={'reqName':'test','PRIORITY':'10'})\n\n"
                                     + "4. \u4E8B\u524D\u5B9A\u7FA9\u306E\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u3092\u4F7F\u7528\u3057\u3066\u30B8\u30E7\u30D6\u30FB\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u767A\u884C\u3057\u307E\u3059\u3002\n"
                                     + "\tsubmitScheduleRequest(HOSTING_APP, JOB_DEF_NAME, schMeth='S', schName=SCHEDULE_NAME)\n\n"
                                     + "5. \u6708\u5358\u4F4D\u306E\u7E70\u8FD4\u3057\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u3092\u6301\u3064\u30B8\u30E7\u30D6\u30FB\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u767A\u884C\u3057\u307E\u3059\u3002\u30EA\u30AF\u30A8\u30B9\u30C8\u306E\u8AAC\u660E\u306F'Request with monthly schedule'\u3067\u3059\u3002\u7E70\u8FD4\u3057\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u540D\u3068\u8AAC\u660E\u306F\u305D\u308C\u305E\u308C\u3001RschName\u3068schDesc\u306B\u3088\u3063\u3066\u6307\u5B9A\u3055\u308C\u307E\u3059\u3002\n"
                                     + "\u7E70\u8FD4\u3057\u306F\u6B21\u306E\u3068\u304A\u308A\u3067\u3059\u3002 2\u304B\u6708\u5206\u304A\u304D\u306E\u7B2C5\u9031\u76EE\u306E\u6728\u66DC\u65E5\u306B\u5B9F\u884C\u3092\u7E70\u308A\u8FD4\u3057\u307E\u3059(\u8A72\u5F53\u3059\u308B\u5834\u5408)\u3002\u958B\u59CB\u6642\u9593\u306F2012\u5E745\u67083\u65E5'21:10:30'\u3067\u30012013\u5E745\u67084\u65E5'21:10:30'\u307E\u3067\u3002\n"
                                     + "\tsubmitScheduleRequest(HOSTING_APP, JOB_DEF_NAME, note='Request with monthly schedule', schMeth='R', RschName=SCHEDULE_NAME+'1',\n"
                                     + "\t           schDesc='Monthly_schedule', frequency='MONTH', freqNum=2, begin_time='21:10:30:03:05:12', week=5, day=4, end_time='21:10:30:04:05:13')\n\n"
                                     + "6. \u5E74\u5358\u4F4D\u306E\u7E70\u8FD4\u3057\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u3092\u6301\u3064\u30B8\u30E7\u30D6\u30FB\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u767A\u884C\u3057\u307E\u3059\u3002\u30EA\u30AF\u30A8\u30B9\u30C8\u306E\u8AAC\u660E\u306F'Request with yearly schedule'\u3067\u3059\u3002\u7E70\u8FD4\u3057\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u540D\u3068\u8AAC\u660E\u306F\u305D\u308C\u305E\u308C\u3001RschName\u3068schDesc\u306B\u3088\u3063\u3066\u6307\u5B9A\u3055\u308C\u307E\u3059\u3002\n"
                                     + "\u7E70\u8FD4\u3057\u306F\u6B21\u306E\u3068\u304A\u308A\u3067\u3059\u3002 3\u5E74\u304A\u304D\u306E5\u6708\u306E\u6700\u7D42\u65E5(5\u670831\u65E5)\u306B\u5B9F\u884C\u3092\u7E70\u308A\u8FD4\u3057\u307E\u3059\u3002\u958B\u59CB\u6642\u9593\u306F2012\u5E745\u67083\u65E5'21:10:30'\u3067\u30015\u56DE\u7E70\u308A\u8FD4\u3057\u3066\u7D42\u4E86\u3002\n"
                                     + "\tsubmitScheduleRequest(HOSTING_APP, JOB_DEF_NAME,note='Request with yearly schedule',schMeth='R',RschName=SCHEDULE_NAME+'2',\n"
                                     + "\t             schDesc='Yearly_schedule',frequency='YEAR',freqNum=3,begin_time='21:10:30:03:05:12',month=5,date='LAST',count=5)\n\n"
                                     + "7. \u6642\u9593\u5358\u4F4D\u306E\u7E70\u8FD4\u3057\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u3092\u6301\u3064\u30B8\u30E7\u30D6\u30FB\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u767A\u884C\u3057\u307E\u3059\u3002\u7E70\u8FD4\u3057\u306F\u6B21\u306E\u3068\u304A\u308A\u3067\u3059\u3002\u73FE\u5728\u6642\u9593\u304B\u3089\u6BCE\u6642\u9593\u7E70\u308A\u8FD4\u3057\u307E\u3059\u3002\n"
                                     + "\tsubmitScheduleRequest(HOSTING_APP, JOB_DEF_NAME,schMeth='R',RschName=SCHEDULE_NAME+'3',schDesc='HOURLY_schedule',frequency='HOUR')\n"},

    {"manageSchedulerJobDefn_shortDescription", "ESS\u5185\u306E\u30B8\u30E7\u30D6\u5B9A\u7FA9\u3092\u7BA1\u7406(\u8868\u793A\u3001\u4F5C\u6210\u3001\u524A\u9664\u3001\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u3001\u66F4\u65B0)\u3057\u307E\u3059\u3002"},
    {"manageSchedulerJobDefn_description", "  ESS\u5185\u306E\u30B8\u30E7\u30D6\u5B9A\u7FA9\u3092\u7BA1\u7406(\u8868\u793A\u3001\u4F5C\u6210\u3001\u524A\u9664\u3001\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u3001\u66F4\u65B0)\u3057\u307E\u3059\u3002\n"
                                         + "  \u6700\u521D\u306E2\u3064\u306E\u30D1\u30E9\u30E1\u30FC\u30BF\u306E\u307F\u5FC5\u9808\u3067\u3001\u6B8B\u308A\u306E\u30D1\u30E9\u30E1\u30FC\u30BF\u306F\u5FC5\u8981\u306B\u5FDC\u3058\u3066\u3001param_name=value\u306E\u5F62\u5F0F\u3067\u6307\u5B9A\u3057\u307E\u3059\u3002\n"
                                         + "  \u5404\u7A2E\u64CD\u4F5C\u306E\u69D8\u3005\u306A\u30D1\u30E9\u30E1\u30FC\u30BF\u306E\u7D44\u5408\u305B\u306F\u6B21\u306E\u3068\u304A\u308A\u3067\u3059\u3002\n"
                                         + "  S(SHOW)      : \u5FC5\u9808: appName\u3002\u30AA\u30D7\u30B7\u30E7\u30F3: jobName\u3002\n"
                                         + "  N(CREATE)    : \u5FC5\u9808: appName\u3001jobName\u3001jobType\u3002\u30AA\u30D7\u30B7\u30E7\u30F3: desc\u3001props\n"
                                         + "  D(DELETE)    : \u5FC5\u9808: appName\u3001jobName\n"
                                         + "  C(CUSTOMIZE) : \u5FC5\u9808: appName\u3001jobName\u3001props\u3002\u6709\u52B9\u306A\u30D7\u30ED\u30D1\u30C6\u30A3: SYS_retries\u3001SYS_priority\u3001SYS_requestCategory\u3001SYS_request_timeout\u3001enableTrace\u3001enableTimeStatistics\u3002\n"
                                         + "  U(UPDATE)    : \u5FC5\u9808: appName\u3001jobName\u304A\u3088\u3073(desc,props)\u304B\u3089\u5C11\u306A\u304F\u3068\u30821\u3064\u3002\n"
                                         + "  \u6CE8\u610F: 1. \u30B8\u30E7\u30D6\u5B9A\u7FA9\u306E\u4F5C\u6210\u3001\u524A\u9664\u304A\u3088\u3073\u66F4\u65B0\u306E\u5834\u5408: jobName\u306F\u5B8C\u5168\u4FEE\u98FE\u540D(\u30D1\u30C3\u30B1\u30FC\u30B8\u3092\u542B\u3081\u308B)\u3092\u4F7F\u7528\u3067\u304D\u307E\u3059\u304C\u3001\u30C7\u30D5\u30A9\u30EB\u30C8\u30FB\u30D1\u30C3\u30B1\u30FC\u30B8(/oracle/apps/ess/custom/)\u304C\u5E38\u306B\u524D\u306B\u4ED8\u52A0\u3055\u308C\u307E\u3059\u3002\n"
                                         + "        2. \u4F5C\u6210/\u524A\u9664/\u66F4\u65B0\u3067\u304D\u308B\u306E\u306F'/oracle/apps/ess/custom'\u30CD\u30FC\u30E0\u30B9\u30DA\u30FC\u30B9\u306B\u5B58\u5728\u3059\u308B\u30B8\u30E7\u30D6\u5B9A\u7FA9\u306E\u307F\u3067\u3059\u3002\u3064\u307E\u308A\u3001\u4E8B\u524D\u30D1\u30C3\u30B1\u30FC\u30B8\u306E\u30B8\u30E7\u30D6\u5B9A\u7FA9\u306F\u5909\u66F4\u3067\u304D\u307E\u305B\u3093\u3002\n"
                                         + "        3. \u9867\u5ba2\u30cd\u30fc\u30e0\u30b9\u30da\u30fc\u30b9('/oracle/apps/ess/custom')\u306b\u3042\u308b\u30b8\u30e7\u30d6\u5b9a\u7fa9\u306f'customize'\u3067\u304d\u307e\u305b\u3093\u3002\u3053\u308c\u3089\u306e\u5b9a\u7fa9\u306f'update'\u64cd\u4f5c\u3092\u4f7f\u7528\u3057\u3066\u5909\u66f4\u3057\u307e\u3059\u3002\n"
                                         + "        4. jobType\u306b\u306f\u5b8c\u5168\u4FEE\u98FE\u540D\u3092\u6307\u5B9A\u3067\u304D\u307E\u3059\u3002\u305D\u308C\u4EE5\u5916\u306E\u5834\u5408\u3001\u540D\u524D\u306E\u524D\u306B\u30C7\u30D5\u30A9\u30EB\u30C8\u30FB\u30D1\u30C3\u30B1\u30FC\u30B8(/oracle/as/ess/core/)\u304C\u4ED8\u52A0\u3055\u308C\u307E\u3059\u3002\n"},
    {"manageSchedulerJobDefn_syntax", "\u30B3\u30DE\u30F3\u30C9:  manageSchedulerJobDefn(operation, appName, jobName, jobType, desc, props)\n"
                                    + " - operation    :   \u30B8\u30E7\u30D6\u5B9A\u7FA9\u3067\u5B9F\u884C\u3059\u308B\u64CD\u4F5C\u3002\u6B21\u306E\u3044\u305A\u308C\u304B\u306B\u306A\u308A\u307E\u3059\u3002 SHOW (S)\u3001CREATE (N)\u3001DELETE (D)\u3001CUSTOMIZE (C)\u3001UPDATE (U)\u3002\n"
                                    + " - appName      :   \u30B8\u30E7\u30D6\u306E\u30DB\u30B9\u30C6\u30A3\u30F3\u30B0\u30FB\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u306E\u8AD6\u7406\u540D\u3002\n"
                                    + " - jobName      :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u30B8\u30E7\u30D6\u5B9A\u7FA9\u306E\u540D\u524D\u3002\u4F5C\u6210/\u524A\u9664/\u66F4\u65B0\u64CD\u4F5C\u306E\u5834\u5408\u3001\u6307\u5B9A\u3057\u305F\u540D\u524D\u306B\u30C7\u30D5\u30A9\u30EB\u30C8\u30FB\u30D1\u30C3\u30B1\u30FC\u30B8('/oracle/apps/ess/custom/')\u304C\u63A5\u982D\u8F9E\u3068\u3057\u3066\u4ED8\u52A0\u3055\u308C\u307E\u3059\u3002\n"
                                    + " - jobType      :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u65B0\u898F\u30B8\u30E7\u30D6\u5B9A\u7FA9\u306E\u4F5C\u6210\u306B\u4F7F\u7528\u3055\u308C\u308B\u30B8\u30E7\u30D6\u30FB\u30BF\u30A4\u30D7\u306E\u540D\u524D\u3002\u540D\u524D\u306B\u30D1\u30C3\u30B1\u30FC\u30B8\u90E8\u304C\u542B\u307E\u308C\u3066\u3044\u306A\u3044\u5834\u5408\u3001\u30C7\u30D5\u30A9\u30EB\u30C8\u5024\u306E'/oracle/as/ess/core/'\u304C\u63A5\u982D\u8F9E\u3068\u3057\u3066\u4ED8\u52A0\u3055\u308C\u307E\u3059\u3002\n"
                                    + " - desc         :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u30B8\u30E7\u30D6\u5B9A\u7FA9\u306E\u8AAC\u660E(\u5B9A\u7FA9\u306E\u4F5C\u6210/\u66F4\u65B0\u6642)\u3002\n"
                                    + " - props        :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u30C7\u30A3\u30AF\u30B7\u30E7\u30CA\u30EA\u3068\u3057\u3066\u6307\u5B9A\u3055\u308C\u308B\u30EA\u30AF\u30A8\u30B9\u30C8\u30FB\u30D1\u30E9\u30E1\u30FC\u30BF/\u30D7\u30ED\u30D1\u30C6\u30A3\u3002\n"},
    {"manageSchedulerJobDefn_example", " \u4EE5\u4E0B\u306E\u3059\u3079\u3066\u306E\u4F8B\u306B\u306F\u6B21\u304C\u9069\u7528\u3055\u308C\u307E\u3059\u3002\n"
                                     + "\tHOSTING_APP = 'EssNativeHostingApp'\n"
                                     + "\tJOB_DEF_PREDEF= '/oracle/apps/ess/TestJob'\n"
                                     + "\tJOB_DEF_NAME = 'TestJob_wlst'\n"
                                     + "\tJOB_TYPE_NAME = 'JavaJobType'\n"
                                     + "\tJOB_DESC = 'My WLST Test Defn'\n"
                                     + "\tPARAMS = {'SYS_retries':1,'myParam':'xyz'}\n\n"
                                     + "1. HOSTING_APP\u306E\u30CD\u30FC\u30E0\u30B9\u30DA\u30FC\u30B9\u306B\u3042\u308B\u3059\u3079\u3066\u306E\u30B8\u30E7\u30D6\u5B9A\u7FA9\u3092\u8868\u793A\u3057\u307E\u3059\u3002\n"
                                     + "\tmanageSchedulerJobDefn('SHOW',HOSTING_APP)\n\n"
                                     + "2. HOSTING_APP\u5185\u306E\u30B8\u30E7\u30D6\u5B9A\u7FA9'JOB_DEF_PREDEF'\u90E8\u5206\u306E\u8A73\u7D30\u3092\u8868\u793A\u3057\u307E\u3059\u3002\n"
                                     + "\tmanageSchedulerJobDefn('SHOW',HOSTING_APP,jobName=JOB_DEF_PREDEF)\n\n"
                                     + "3. \u65B0\u898F\u30B8\u30E7\u30D6\u5B9A\u7FA9'/oracle/apps/ess/custom/TestJob_wlst'\u3092HOSTING_APP\u306E\u30CD\u30FC\u30E0\u30B9\u30DA\u30FC\u30B9\u5185\u306BjobType '/oracle/as/ess/core/JavaJobType'\u3067\u4F5C\u6210\u3057\u307E\u3059\u3002\n"
                                     + "\tmanageSchedulerJobDefn('CREATE',HOSTING_APP,jobName=JOB_DEF_NAME,jobType=JOB_TYPE_NAME)\n\n"
                                     + "4. \u65B0\u898F\u30B8\u30E7\u30D6\u5B9A\u7FA9'/oracle/apps/ess/custom/TestJob_wlst'\u3092HOSTING_APP\u306E\u30CD\u30FC\u30E0\u30B9\u30DA\u30FC\u30B9\u5185\u306BjobType '/oracle/as/ess/core/JavaJobType'\u3001\u8AAC\u660EJOB_DESC\u3067\u4F5C\u6210\u3057\u307E\u3059\u3002\n"
                                     + "\tmanageSchedulerJobDefn('CREATE',HOSTING_APP,jobName=JOB_DEF_NAME,jobType=JOB_TYPE_NAME,desc=JOB_DESC)\n\n"
                                     + "5. \u65B0\u898F\u30B8\u30E7\u30D6\u5B9A\u7FA9'/oracle/apps/ess/custom/TestJob_wlst'\u3092HOSTING_APP\u306E\u30CD\u30FC\u30E0\u30B9\u30DA\u30FC\u30B9\u5185\u306BjobType '/oracle/as/ess/core/JavaJobType'\u3001\u8AAC\u660EJOB_DESC\u3001\u30D7\u30ED\u30D1\u30C6\u30A3PARAMS\u3067\u4F5C\u6210\u3057\u307E\u3059\u3002\n"
                                     + "\tmanageSchedulerJobDefn('CREATE',HOSTING_APP,jobName=JOB_DEF_NAME,jobType=JOB_TYPE_NAME,desc=JOB_DESC,props=PARAMS)\n\n"
                                     + "6. \u30B8\u30E7\u30D6\u5B9A\u7FA9'/oracle/apps/ess/custom'+JOB_DEF_NAME\u3092\u65B0\u3057\u3044\u8AAC\u660EJOB_DESC\u3067\u66F4\u65B0\u3057\u307E\u3059\u3002\n"
                                     + "\tmanageSchedulerJobDefn('UPDATE',HOSTING_APP,jobName=JOB_DEF_NAME,desc=JOB_DESC)\n\n"
                                     + "7. \u30B8\u30E7\u30D6\u5B9A\u7FA9'/oracle/apps/ess/custom'+JOB_DEF_NAME\u3092\u30D7\u30ED\u30D1\u30C6\u30A3PARAMS\u3067\u66F4\u65B0\u3057\u307E\u3059\u3002\n"
                                     + "\tmanageSchedulerJobDefn('UPDATE',HOSTING_APP,jobName=JOB_DEF_NAME,props=PARAMS)\n\n"
                                     + "8. HOSTING_APP\u5185\u306E\u30B8\u30E7\u30D6\u5B9A\u7FA9'/oracle/apps/ess/custom'+JOB_DEF_NAME\u3092\u524A\u9664\u3057\u307E\u3059\u3002\n"
                                     + "\tmanageSchedulerJobDefn('DELETE',HOSTING_APP,jobName=JOB_DEF_NAME)\n\n"
                                     + "9. HOSTING_APP\u5185\u306E\u4E8B\u524D\u30D1\u30C3\u30B1\u30FC\u30B8\u306E\u30B8\u30E7\u30D6\u5B9A\u7FA9JOB_DEF_PREDEF\u3092\u3001\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u53EF\u80FD\u30D7\u30ED\u30D1\u30C6\u30A3SYS_retries\u304A\u3088\u3073SYS_priority\u3092\u4F7F\u7528\u3057\u3066\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u3057\u307E\u3059\u3002\n"
                                     + "\tmanageSchedulerJobDefn('CUSTOMIZE',HOSTING_APP,jobName=JOB_DEF_PREDEF,props={'SYS_retries':2,'SYS_priority':3})\n"},

    {"manageSchedulerSchedule_shortDescription", "ESS\u5185\u306E\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9\u3092\u7BA1\u7406(\u8868\u793A\u3001\u4F5C\u6210\u3001\u524A\u9664\u3001\u66F4\u65B0)\u3057\u307E\u3059\u3002"},
    {"manageSchedulerSchedule_description", "  ESS\u5185\u306E\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9\u3092\u7BA1\u7406(\u8868\u793A\u3001\u4F5C\u6210\u3001\u524A\u9664\u3001\u66F4\u65B0)\u3057\u307E\u3059\u3002\n"
                                          + "  \u6700\u521D\u306E2\u3064\u306E\u30D1\u30E9\u30E1\u30FC\u30BF\u306E\u307F\u5FC5\u9808\u3067\u3001\u6B8B\u308A\u306E\u30D1\u30E9\u30E1\u30FC\u30BF\u306F\u5FC5\u8981\u306B\u5FDC\u3058\u3066\u3001param_name=value\u306E\u5F62\u5F0F\u3067\u6307\u5B9A\u3057\u307E\u3059\u3002\n"
                                          + "  \u5404\u7A2E\u64CD\u4F5C\u306E\u69D8\u3005\u306A\u30D1\u30E9\u30E1\u30FC\u30BF\u306E\u7D44\u5408\u305B\u306F\u6B21\u306E\u3068\u304A\u308A\u3067\u3059\u3002\n"
                                          + "  S(SHOW)      : \u5FC5\u9808: appName\u3002\u30AA\u30D7\u30B7\u30E7\u30F3: schName\u3002\n"
                                          + "  C(CREATE)    : \u5FC5\u9808: appName\u3001schName\u3001frequency\u3002\u30AA\u30D7\u30B7\u30E7\u30F3: schDesc\n"
                                          + "  D(DELETE)    : \u5FC5\u9808: appName\u3001schName\n"
                                          + "  U(UPDATE)    : \u5FC5\u9808: appName\u3001schName\u304A\u3088\u3073(schDesc,frequency)\u304B\u3089\u5C11\u306A\u304F\u3068\u30821\u3064\u3002\n"
                                          + "  'frequency'\u5024\u306B\u57FA\u3065\u304F\u30D1\u30E9\u30E1\u30FC\u30BF\u306E\u7D44\u5408\u305B\u306F\u6B21\u306E\u3068\u304A\u308A\u3067\u3059\u3002\n"
                                          + "     frequency=[SECOND|MINUTE|HOUR|DAY|WEEK]: [interval] [begin_time] [count | end_time]\n"
                                          + "     frequency='MONTH' :[{<week> <day>} | {<date>}] [begin_time] [count | end_time]\n"
                                          + "     frequency='YEAR'  :[<month> ({<week> <day>} | {<date>})] [begin_time] [count | end_time]\n"
                                          + "  \u6CE8\u610F: \u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9\u306E\u4F5C\u6210\u3001\u524A\u9664\u304A\u3088\u3073\u66F4\u65B0\u306E\u5834\u5408: schName\u306F\u5B8C\u5168\u4FEE\u98FE\u540D(\u30D1\u30C3\u30B1\u30FC\u30B8\u3092\u542B\u3081\u308B)\u3092\u4F7F\u7528\u3067\u304D\u307E\u3059\u304C\u3001\u30C7\u30D5\u30A9\u30EB\u30C8\u30FB\u30D1\u30C3\u30B1\u30FC\u30B8(/oracle/apps/ess/custom/)\u304C\u5E38\u306B\u524D\u306B\u4ED8\u52A0\u3055\u308C\u307E\u3059\u3002\n"
                                          + "\n \u6CE8\u610F: MONTH\u3001WEEK\u3001DAY\u304A\u3088\u3073DATE\u306F\u8907\u6570\u306E\u5024\u3092\u3068\u308B\u3053\u3068\u304C\u3067\u304D\u307E\u3059\u3002\u3053\u308C\u3089\u306E\u30D1\u30E9\u30E1\u30FC\u30BF\u306B\u8907\u6570\u306E\u5024\u3092\u4F7F\u7528\u3059\u308B\u5834\u5408\u3001\u5024\u306F\u4E00\u91CD\u5F15\u7528\u7B26\u3067\u56F2\u307F\u3001\u534A\u89D2\u30B9\u30DA\u30FC\u30B9\u3067\u533A\u5207\u308B\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059\u3002\n"
                                          + "\n \u4F8B: day='2 4'\u307E\u305F\u306Fmonth='3 6 9 12'\u3002\n"},
    {"manageSchedulerSchedule_syntax", "\u30B3\u30DE\u30F3\u30C9:  manageSchedulerSchedule(operation,appName,schName,schDesc,begin_time,frequency,interval,count,end_time,month,week,day,date)\n"
                                    + " - operation    :   \u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9\u3067\u5B9F\u884C\u3059\u308B\u64CD\u4F5C\u3002\u6B21\u306E\u3044\u305A\u308C\u304B\u306B\u306A\u308A\u307E\u3059\u3002 SHOW (S)\u3001CREATE (C)\u3001DELETE (D)\u3001UPDATE (U)\u3002\n"
                                    + " - appName      :   \u30B8\u30E7\u30D6\u306E\u30DB\u30B9\u30C6\u30A3\u30F3\u30B0\u30FB\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u306E\u8AD6\u7406\u540D\u3002\n"
                                    + " - schName      :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9\u306E\u540D\u524D\u3002\u4F5C\u6210/\u524A\u9664/\u66F4\u65B0\u64CD\u4F5C\u306E\u5834\u5408\u3001\u6307\u5B9A\u3057\u305F\u540D\u524D\u306B\u30C7\u30D5\u30A9\u30EB\u30C8\u30FB\u30D1\u30C3\u30B1\u30FC\u30B8('/oracle/apps/ess/custom/')\u304C\u63A5\u982D\u8F9E\u3068\u3057\u3066\u4ED8\u52A0\u3055\u308C\u307E\u3059\u3002\n"
                                    + " - schDesc         :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9\u306E\u8AAC\u660E(\u5B9A\u7FA9\u306E\u4F5C\u6210/\u66F4\u65B0\u6642)\u3002\n"
                                    + " - begin_time   :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u7E70\u8FD4\u3057\u306E\u958B\u59CB\u6642\u9593\u3002\u5F62\u5F0F: HH:MM:SS:DD:MM:YYYY\u3002\n"
                                    + " - frequency    :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u7E70\u8FD4\u3057\u306E\u983B\u5EA6\u3002\u6709\u52B9\u306A\u5024: [SECOND,MINUTE,HOUR,DAY,WEEK,MONTH,YEAR]\n"
                                    + " - interval      :   (\u30AA\u30D7\u30B7\u30E7\u30F3\u3002\u30C7\u30D5\u30A9\u30EB\u30C8\u306F1)\u983B\u5EA6\u306E\u7E70\u8FD4\u3057\u9593\u9694\u3092\u6307\u5B9A\u3059\u308B\u6574\u6570\u5024\u3002\n"
                                    + " - count        :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u30EA\u30AF\u30A8\u30B9\u30C8\u306E\u6700\u5927\u7E70\u8FD4\u3057\u6570\u3002\n"
                                    + " - end_time     :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u7E70\u8FD4\u3057\u306E\u7D42\u4E86\u6642\u9593\u3002\u5F62\u5F0F: HH:MM:SS:DD:MM:YYYY\u3002\n"
                                    + " - month        :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u983B\u5EA6\u304CYEARLY\u306E\u5834\u5408\u306B\u3001\u5E74\u306E\u6708\u3092\u5B9A\u7FA9\u3057\u307E\u3059\u3002\u6709\u52B9\u306A\u5024: [1-12]\u3002\n"
                                    + " - week         :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u6708\u306E\u9031\u306E\u5217\u6319\u3002\u6709\u52B9\u306A\u5024: [1-6, LAST]\u3002\n"
                                    + " - day          :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u66DC\u65E5\u3092\u5B9A\u7FA9\u3057\u307E\u3059\u3002\u6709\u52B9\u306A\u5024: [1-7]\u3002'1'\u306FMONDAY\u3092\u8868\u3057\u307E\u3059\u3002\n"
                                    + " - date         :   (\u30AA\u30D7\u30B7\u30E7\u30F3)(day,week)\u306E\u304B\u308F\u308A\u306B\u7279\u5B9A\u306E\u6708\u5185\u306E\u65E5\u4ED8\u3092\u6307\u5B9A\u3057\u307E\u3059\u3002\u6709\u52B9\u306A\u5024: [1-31, LAST]\u3002\n"},

    {"manageSchedulerSchedule_example", " \u4EE5\u4E0B\u306E\u3059\u3079\u3066\u306E\u4F8B\u306B\u306F\u6B21\u304C\u9069\u7528\u3055\u308C\u307E\u3059\u3002\n"
                                      + "\tHOSTING_APP = 'EssNativeHostingApp'\n"
                                      + "\tPREDEF_SCHEDULE = '/oracle/apps/ess/demo/seeded/MyPredefinedSch'\n"
                                      + "\tSCHEDULE_NAME = 'MyWlstSchedule'\n"
                                      + "\tSCH_DESC = 'Description for WLST test schedule'\n\n"

                                      + "1. HOSTING_APP\u306E\u30CD\u30FC\u30E0\u30B9\u30DA\u30FC\u30B9\u306B\u3042\u308B\u3059\u3079\u3066\u306E\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9\u3092\u8868\u793A\u3057\u307E\u3059\u3002\n"
                                      + "\tmanageSchedulerSchedule('SHOW',HOSTING_APP)\n\n"

                                      + "2. HOSTING_APP\u306E\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9PREDEF_SCHEDULE\u306E\u8A73\u7D30\u3092\u8868\u793A\u3057\u307E\u3059\u3002\n"
                                      + "\tmanageSchedulerSchedule('SHOW',HOSTING_APP,schName=PREDEF_SCHEDULE)\n\n"

                                      + "3. \u65B0\u3057\u3044\u7E70\u8FD4\u3057\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9'/oracle/apps/ess/custom/MyWlstSchedule'\u3092HOSTING_APP\u306E\u30CD\u30FC\u30E0\u30B9\u30DA\u30FC\u30B9\u306B\u3001\u8AAC\u660ESCH_DESC\u3067\u4F5C\u6210\u3057\u307E\u3059\u3002\n"
                                      + " \u7E70\u8FD4\u3057\u306F\u6B21\u306E\u3068\u304A\u308A\u3067\u3059\u3002 2\u5206\u304A\u304D\u306B\u767A\u751F\u3057\u307E\u3059\u3002\u958B\u59CB\u6642\u9593\u306F2012\u5E745\u67083\u65E5\u306E'21:10:30'\u30013\u56DE\u7E70\u308A\u8FD4\u3057\u3066\u7D42\u4E86\u3002\n"
                                      + "\tmanageSchedulerSchedule('CREATE',HOSTING_APP,schName=SCHEDULE_NAME,schDesc=SCH_DESC,frequency='MINUTE',interval=2,count=3, begin_time='21:10:30:03:05:12')\n\n"

                                      + "4. \u65B0\u3057\u3044\u7E70\u8FD4\u3057\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9'/oracle/apps/ess/custom/MyWlstSchedule'\u3092HOSTING_APP\u306E\u30CD\u30FC\u30E0\u30B9\u30DA\u30FC\u30B9\u306B\u4F5C\u6210\u3057\u307E\u3059\u3002\n"
                                      + " \u7E70\u8FD4\u3057\u306F\u6B21\u306E\u3068\u304A\u308A\u3067\u3059\u3002 2\u304B\u6708\u5206\u304A\u304D\u306E\u7B2C5\u9031\u76EE\u306E\u6728\u66DC\u65E5\u306B\u767A\u751F\u3057\u307E\u3059(\u8A72\u5F53\u3059\u308B\u5834\u5408)\u3002\u958B\u59CB\u6642\u9593\u306F2012\u5E745\u67083\u65E5'21:10:30'\u3067\u30012013\u5E745\u67084\u65E5'21:10:30'\u307E\u3067\u3002\n"
                                      + "\tmanageSchedulerSchedule('CREATE',HOSTING_APP,schName=SCHEDULE_NAME,frequency='MONTH',interval=2,begin_time='21:10:30:03:05:12', week=5, day=4, end_time='21:10:30:04:05:13')\n\n"

                                      + "5. \u65B0\u3057\u3044\u7E70\u8FD4\u3057\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9'/oracle/apps/ess/custom/MyWlstSchedule'\u3092HOSTING_APP\u306E\u30CD\u30FC\u30E0\u30B9\u30DA\u30FC\u30B9\u306B\u4F5C\u6210\u3057\u307E\u3059\u3002\n"
                                      + " \u7E70\u8FD4\u3057\u306F\u6B21\u306E\u3068\u304A\u308A\u3067\u3059\u3002 3\u5E74\u304A\u304D\u306E5\u6708\u306E\u6700\u7D42\u65E5(5\u670831\u65E5)\u306B\u767A\u751F\u3057\u307E\u3059\u3002\u958B\u59CB\u6642\u9593\u306F2012\u5E745\u67083\u65E5'21:10:30'\u3067\u30015\u56DE\u7E70\u308A\u8FD4\u3057\u3066\u7D42\u4E86\u3002\n"
                                      + "\tmanageSchedulerSchedule('CREATE',HOSTING_APP,schName=SCHEDULE_NAME,frequency='YEAR',interval=3,begin_time='21:10:30:03:05:12',month=5,date='LAST',count=5)\n\n"

                                      + "6. \u65B0\u3057\u3044\u7E70\u8FD4\u3057\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9'/oracle/apps/ess/custom/MyWlstSchedule'\u3092HOSTING_APP\u306E\u30CD\u30FC\u30E0\u30B9\u30DA\u30FC\u30B9\u306B\u4F5C\u6210\u3057\u307E\u3059\u3002\n"
                                      + " \u7E70\u8FD4\u3057\u306F\u6B21\u306E\u3068\u304A\u308A\u3067\u3059\u3002\u6BCE\u6708\u306E\u7B2C2\u304A\u3088\u3073\u7B2C4\u9031\u76EE\u306E\u6728\u66DC\u65E5\u304A\u3088\u3073\u571F\u66DC\u65E5\u306B\u767A\u751F\u3057\u307E\u3059\u3002\n"
                                      + "\tmanageSchedulerSchedule('CREATE',HOSTING_APP,schName=SCHEDULE_NAME,frequency='MONTH',interval=1,week='2 4',day='4 6')\n\n"

                                      + "7. \u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9'/oracle/apps/ess/custom/MyWlstSchedule'\u3092HOSTING_APP\u306E\u30CD\u30FC\u30E0\u30B9\u30DA\u30FC\u30B9\u306B\u4F5C\u6210\u3057\u307E\u3059\u3002\n"
                                      + " \u7E70\u8FD4\u3057\u306F\u6B21\u306E\u3068\u304A\u308A\u3067\u3059\u3002\u73FE\u5728\u6642\u9593\u304B\u3089\u6BCE\u6642\u9593\u767A\u751F\u3057\u307E\u3059\u3002\n"
                                      + "\tmanageSchedulerSchedule('CREATE',HOSTING_APP,schName=SCHEDULE_NAME,frequency='HOUR')\n\n"

                                      + "8. \u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9'/oracle/apps/ess/custom'+SCHEDULE_NAME\u3092\u65B0\u3057\u3044\u8AAC\u660ESCH_DESC\u3067\u66F4\u65B0\u3057\u307E\u3059\u3002\u7E70\u8FD4\u3057\u306B\u5909\u66F4\u306F\u3042\u308A\u307E\u305B\u3093\u3002\n"
                                      + "\tmanageSchedulerSchedule('UPDATE',HOSTING_APP,schName=SCHEDULE_NAME,schDesc=SCH_DESC)\n\n"

                                      + "9. \u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9'/oracle/apps/ess/custom'+SCHEDULE_NAME\u3092\u65B0\u3057\u3044\u7E70\u8FD4\u3057\u3067\u66F4\u65B0\u3057\u307E\u3059\u3002\u6BCE\u5206\u767A\u751F\u3057\u307E\u3059\u3002\n"
                                      + "\tmanageSchedulerSchedule('UPDATE',HOSTING_APP,schName=SCHEDULE_NAME,frequency='MINUTE')\n\n"

                                      + "10. HOSTING_APP\u306E\u4E2D\u306E\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9'/oracle/apps/ess/custom'+SCHEDULE_NAME\u3092\u524A\u9664\u3057\u307E\u3059\u3002\n"
                                      + "\tmanageSchedulerSchedule('DELETE',HOSTING_APP,schName=SCHEDULE_NAME)\n"},

    {"batchDeleteSchedulerRequests_shortDescription", "\u30D0\u30C3\u30C1\u524A\u9664\u30B8\u30E7\u30D6\u306E\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u767A\u884C\u3057\u307E\u3059\u3002"},
    {"batchDeleteSchedulerRequests_description", " \u6307\u5B9A\u3057\u305F\u30B3\u30DE\u30F3\u30C9\u30E9\u30A4\u30F3\u30FB\u30AA\u30D7\u30B7\u30E7\u30F3\u306B\u5F93\u3063\u3066\u8AD6\u7406\u30D1\u30FC\u30B8\u3068\u7269\u7406\u30D1\u30FC\u30B8\u306E\u4E21\u65B9\u3092\u5B9F\u884C\u3067\u304D\u308B\u30D0\u30C3\u30C1\u524A\u9664\u30B8\u30E7\u30D6\u306E\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u767A\u884C\u3057\u307E\u3059\u3002\n"
                                               + " \u30E6\u30FC\u30B6\u30FC\u306F\u4E8B\u524D\u5B9A\u7FA9\u306E\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB(MDS)\u3092\u4F7F\u7528\u3059\u308B\u304B\u30011\u56DE\u306E\u5B9F\u884C\u6642\u9593\u3092\u6307\u5B9A\u3067\u304D\u307E\u3059\u3002\n"
                                               + " \u3053\u306E\u3069\u3061\u3089\u3082\u6307\u5B9A\u3057\u306A\u3044\u5834\u5408\u3001\u30EA\u30AF\u30A8\u30B9\u30C8\u306F\u3059\u3050\u306B\u958B\u59CB\u3057\u307E\u3059\u3002\n"
                                               + " \u30EA\u30AF\u30A8\u30B9\u30C8\u30FB\u30D1\u30E9\u30E1\u30FC\u30BF\u306F\u524A\u9664\u57FA\u6E96\u3092\u6307\u5B9A\u3059\u308B\u305F\u3081\u306B\u4F7F\u7528\u3057\u307E\u3059\u3002\n"
                                               + " \u30D0\u30C3\u30C1\u524A\u9664\u30B8\u30E7\u30D6\u304C\u5B9F\u884C\u3055\u308C\u308B\u3068\u3001\u8AD6\u7406\u30D1\u30FC\u30B8(\u30D5\u30A7\u30FC\u30BA1)\u3067\u3001\u305D\u306E\u30D0\u30C3\u30C1\u30FB\u30B8\u30E7\u30D6\u30FB\u30EA\u30AF\u30A8\u30B9\u30C8\u306B\u6307\u5B9A\u3055\u308C\u305F\u524A\u9664\u57FA\u6E96\u3092\u6E80\u305F\u3059\u5B8C\u4E86\u6E08\u7D76\u5BFE\u89AA\u30EA\u30AF\u30A8\u30B9\u30C8\u304A\u3088\u3073\u30A4\u30F3\u30B9\u30BF\u30F3\u30B9\u89AA\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\n"
                                               + " \u5224\u5225\u3057\u3066\u3001\u3053\u308C\u3089\u306E\u30EA\u30AF\u30A8\u30B9\u30C8\u306E\u30EA\u30AF\u30A8\u30B9\u30C8\u968E\u5C64\u3092\u8AD6\u7406\u7684\u306B\u524A\u9664\u3057\u307E\u3059\u3002\u7269\u7406\u30D1\u30FC\u30B8(\u30D5\u30A7\u30FC\u30BA2)\u3067\u3001\u30D5\u30A7\u30FC\u30BA1\u3067\u8AD6\u7406\u7684\u306B\u524A\u9664\u3055\u308C\u305F\u30EC\u30B3\u30FC\u30C9\u3092\u7269\u7406\u7684\u306B\u524A\u9664\u3057\u307E\u3059\u3002\n"
                                               + " \u6709\u52B9\u306A\u30EA\u30AF\u30A8\u30B9\u30C8\u30FB\u30D1\u30E9\u30E1\u30FC\u30BF:  CriteriaApplication\u3001CriteriaProduct\u3001CriteriaJobDefn\u3001CriteriaJobExecType\u3001CriteriaSubmitUser\u3001CriteriaMinimumAge\u3001CriteriaRetentionAgeSuccess\u3001CriteriaRetentionAgeError\u3001CriteriaRetentionAgeWarning\u3001CriteriaRetentionAgeCancel\u3001CriteriaProcessLimit\n"},
    {"batchDeleteSchedulerRequests_syntax", "\u30B3\u30DE\u30F3\u30C9:  batchDeleteSchedulerRequests(desc,schId,start,end,excLog,incPhy,params)\n"
                                          + " - desc         :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u30D0\u30C3\u30C1\u524A\u9664\u30EA\u30AF\u30A8\u30B9\u30C8\u306E\u8AAC\u660E\n"
                                          + " - schId        :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u4F7F\u7528\u3059\u308B\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB(\u4E8B\u524D\u5B9A\u7FA9)\u306E\u5B8C\u5168\u4FEE\u98FE\u540D\u3002\u30C7\u30D5\u30A9\u30EB\u30C8\u30FB\u30D1\u30C3\u30B1\u30FC\u30B8(\u30D1\u30C3\u30B1\u30FC\u30B8\u3092\u6307\u5B9A\u3057\u306A\u3044\u5834\u5408): /oracle/as/ess/essapp/custom/\n"
                                          + " - start        :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u30EA\u30AF\u30A8\u30B9\u30C8\u304C\u958B\u59CB\u3055\u308C\u308B\u6642\u9593\u3002\u5F62\u5F0F: HH:MM:SS:DD:MM:YYYY\n"
                                          + " - end          :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u7D42\u4E86\u6642\u9593\u3002\u305D\u306E\u6642\u9593\u3092\u904E\u304E\u308B\u3068\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u5B9F\u884C\u3067\u304D\u307E\u305B\u3093\u3002\u5F62\u5F0F: HH:MM:SS:DD:MM:YYYY\n"
                                          + " - excLog       :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u8AD6\u7406\u30D1\u30FC\u30B8\u3092\u9664\u5916\u3059\u308B\u305F\u3081\u306E\u30D5\u30E9\u30B0\u3002\n"
                                          + " - incPhy       :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u7269\u7406\u30D1\u30FC\u30B8\u3092\u542B\u3081\u308B\u305F\u3081\u306E\u30D5\u30E9\u30B0\u3002\n"
                                          + " - params       :   (\u30AA\u30D7\u30B7\u30E7\u30F3)\u30C7\u30A3\u30AF\u30B7\u30E7\u30CA\u30EA\u3068\u3057\u3066\u6307\u5B9A\u3055\u308C\u308B\u30EA\u30AF\u30A8\u30B9\u30C8\u30FB\u30D1\u30E9\u30E1\u30FC\u30BF\u3002\n"},
    {"batchDeleteSchedulerRequests_example", "1. \u8AD6\u7406\u30D1\u30FC\u30B8\u306E\u307F\u3092\u5B9F\u884C\u3059\u308B\u30D0\u30C3\u30C1\u524A\u9664\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u767A\u884C\u3057\u307E\u3059\u3002\n"
                                           + "\tbatchDeleteSchedulerRequests()\n"
                                           + "2. \u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3'EssNativeHostingApp'\u3067\u767A\u884C\u3055\u308C\u305F\u30EA\u30AF\u30A8\u30B9\u30C8\u306B\u5BFE\u3057\u3066\u8AD6\u7406\u30D1\u30FC\u30B8\u3068\u7269\u7406\u30D1\u30FC\u30B8\u306E\u4E21\u65B9\u3092\u5B9F\u884C\u3059\u308B\u30D0\u30C3\u30C1\u524A\u9664\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u767A\u884C\u3057\u307E\u3059\u3002\n"
                                           + "\tbatchDeleteSchedulerRequests(incPhy= True, desc='My purge for ESS NativeApp',params={'CriteriaApplication':'EssNativeHostingApp'})\n"
                                           + "3. \u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3'EssNativeHostingApp'\u3067\u3059\u3079\u3066\u306E\u30D1\u30FC\u30B8\u53EF\u80FD\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u8AD6\u7406\u7684\u306B\u524A\u9664\u3059\u308B\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u767A\u884C\u3057\u307E\u3059\u3002\u30B8\u30E7\u30D6\u5B9A\u7FA9\u306F'JobDefinition://oracle/apps/ess/custom/MyDef'\u3067\u3059\u3002\n"
                                           + "\tbatchDeleteSchedulerRequests(desc='My purge for ESS NativeApp',params={'CriteriaApplication':'EssNativeHostingApp','CriteriaJobDefn':'JobDefinition://oracle/apps/ess/custom/MyDef'})\n"
                                           + "4. \u30B9\u30B1\u30B8\u30E5\u30FC\u30EB'/oracle/as/ess/essapp/custom/WeeklySch'\u3092\u4F7F\u7528\u3057\u3066\u8AD6\u7406\u30D1\u30FC\u30B8\u3092\u5B9F\u884C\u3059\u308B\u30D0\u30C3\u30C1\u524A\u9664\u30B8\u30E7\u30D6\u30FB\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u767A\u884C\u3057\u307E\u3059\u3002\n"
                                           + "\tbatchDeleteSchedulerRequests(desc='Purge using WeekSch',schId='/oracle/as/ess/essapp/custom/WeeklySch')\n"
                                           + "5. \u6700\u5927100\u4EF6\u306E\u8AD6\u7406\u7684\u306B\u524A\u9664\u3055\u308C\u305F\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u524A\u9664\u3059\u308B\u305F\u3081\u306B\u7269\u7406\u30D1\u30FC\u30B8\u3092\u5B9F\u884C\u3059\u308B\u30D0\u30C3\u30C1\u524A\u9664\u30B8\u30E7\u30D6\u30FB\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u767A\u884C\u3057\u307E\u3059\u3002\n"
                                           + "\tbatchDeleteSchedulerRequests(excLog= True, incPhy = True, params={'CriteriaProcessLimit':100} )\n"},

    {"createWorkshift_shortDescription", "\u30AB\u30B9\u30BF\u30E0\u4F5C\u696D\u30B7\u30D5\u30C8\u3092\u4F5C\u6210\u3057\u307E\u3059\u3002"},
    {"createWorkshift_description", "\u6642\u9593\u30A6\u30A3\u30F3\u30C9\u30A6\u3068\u305D\u306E\u30A6\u30A3\u30F3\u30C9\u30A6\u5185\u3067\u4F7F\u7528\u3059\u308B\u30EA\u30BD\u30FC\u30B9\u3092\u6307\u5B9A\u3057\u3066\u3001\u30AB\u30B9\u30BF\u30E0\u4F5C\u696D\u30B7\u30D5\u30C8\u3092\u4F5C\u6210\u3057\u307E\u3059\u3002\n"},
    {"createWorkshift_syntax", "createWorkshift(workshiftName, alloc=allocation, plsqlLimit=limit, asyncJavaLimit=limit, [description=None], [schedName=None], [duration=None])\n"
                             + " - workshiftName:  \u4F5C\u6210\u3059\u308B\u4F5C\u696D\u30B7\u30D5\u30C8\u306E\u540D\u524D\u3002\n"
                             + " - alloc = (\u5FC5\u9808)\u5404\u30B5\u30FC\u30D0\u30FC\u30FB\u30A4\u30F3\u30B9\u30BF\u30F3\u30B9\u306B\u5272\u5F53\u53EF\u80FD\u306A\n"
                             + "     \u6700\u5927\u30B9\u30EC\u30C3\u30C9\u6570\u3002\n"
                             + " - plsqlLimit = (\u5FC5\u9808)\u5206\u96E2\u30B0\u30EB\u30FC\u30D7\u5185\u3067\u30A2\u30AF\u30C6\u30A3\u30D6\u306B\u3067\u304D\u308BPL/SQL\u30B8\u30E7\u30D6\u306E\n"
                             + "     \u6700\u5927\u6570\u3002\u5236\u9650\u306A\u3057\u306E\u5834\u5408\u306F-1\u3002\n"
                             + " - asyncJavaLimit = (\u5FC5\u9808) \u5206\u96E2\u30B0\u30EB\u30FC\u30D7\u5185\u3067\u30A2\u30AF\u30C6\u30A3\u30D6\u306B\u3067\u304D\u308B\n"
                             + "     \u975E\u540C\u671EJava\u30B8\u30E7\u30D6\u306E\u6700\u5927\u6570\u3002\u5236\u9650\u306A\u3057\u306E\u5834\u5408\u306F-1\u3002\n"
                             + " - description = (\u30AA\u30D7\u30B7\u30E7\u30F3)\u4F5C\u696D\u30B7\u30D5\u30C8\u306E\u8AAC\u660E\u3002\n"
                             + " - schedName = (\u30AA\u30D7\u30B7\u30E7\u30F3)\u4F5C\u696D\u30B7\u30D5\u30C8\u3067\u4F7F\u7528\u3059\u308B\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u306E\u540D\u524D\u3002\n"
                             + "     \u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u540D\u3092\u6307\u5B9A\u3057\u305F\u5834\u5408\u3001\u671F\u9593\u304C\u5FC5\u8981\u3067\u3059\u3002\n"
                             + "     \u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u540D\u3092\u6307\u5B9A\u3057\u306A\u3044\u5834\u5408\u3001\u4F5C\u696D\u30B7\u30D5\u30C8\u306F24x7\u306B\u306A\u308A\u307E\u3059\u3002\n"
                             + " - duration = (\u30AA\u30D7\u30B7\u30E7\u30F3)\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u306E\u5404\u5B9F\u884C\u6642\u306B\u4F5C\u696D\u30B7\u30D5\u30C8\u304C\n"
                             + "     \u30A2\u30AF\u30C6\u30A3\u30D6\u306B\u306A\u308B\u5206\u6570\u3002\n"
                             + "     'schedName'\u304C\u6307\u5B9A\u3055\u308C\u3066\u3044\u308B\u5834\u5408\u5FC5\u9808\u3067\u3059\u3002\n"},
    {"createWorkshift_example", "1. \u7279\u5B9A\u306E\u30AB\u30B9\u30BF\u30E0\u30FB\u30D1\u30C3\u30B1\u30FC\u30B8\u5185\u306B24x7\u306E\u4F5C\u696D\u30B7\u30D5\u30C8\u3092\u4F5C\u6210\u3057\u307E\u3059\u3002\n"
                              + "wls:mydomain/domainRuntime> createWorkshift('mypkg/SampleWorkshift', alloc=5, plsqlLimit=15, asyncJavaLimit=10)\n"
                              + "\u4F5C\u696D\u30B7\u30D5\u30C8\u304C\u6B63\u5E38\u306B\u8FFD\u52A0\u3055\u308C\u307E\u3057\u305F: \"Workshift://oracle/as/ess/essapp/custom/mypkg/SampleWorkshift\"\u3002"},

    {"updateWorkshift_shortDescription", "\u4F5C\u696D\u30B7\u30D5\u30C8\u30FB\u30EA\u30BD\u30FC\u30B9\u3092\u66F4\u65B0\u3057\u307E\u3059\u3002"},
    {"updateWorkshift_description", "\u30AB\u30B9\u30BF\u30E0\u4F5C\u696D\u30B7\u30D5\u30C8\u306E\u975E\u540C\u671F\u5236\u9650\u304A\u3088\u3073\u30B9\u30EC\u30C3\u30C9\u5272\u5F53\u3066\u3092\u66F4\u65B0\u3057\u307E\u3059\u3002\n"},
    {"updateWorkshift_syntax", "updateWorkshift(workshiftName, [alloc=None], [plsqlLimit=None], [asyncJavaLimit=None])\n"
                             + " \u5C11\u306A\u304F\u3068\u30821\u3064\u306E\u30AA\u30D7\u30B7\u30E7\u30F3\u5F15\u6570\u304C\u5FC5\u8981\u3067\u3059\u3002\n"
                             + " - workshiftName:  \u66F4\u65B0\u3059\u308B\u4F5C\u696D\u30B7\u30D5\u30C8\u306E\u540D\u524D\u3002\n"
                             + " - alloc = (\u30AA\u30D7\u30B7\u30E7\u30F3)\u6700\u5927\u30ED\u30FC\u30AB\u30EB\u30FB\u30B9\u30EC\u30C3\u30C9\u5272\u5F53\u3002\n"
                             + " - plsqlLimit = (\u30AA\u30D7\u30B7\u30E7\u30F3)\u5206\u96E2\u30B0\u30EB\u30FC\u30D7\u5185\u3067\u30A2\u30AF\u30C6\u30A3\u30D6\u306B\u3067\u304D\u308BPL/SQL\u30B8\u30E7\u30D6\u306E\n"
                             + "     \u6700\u5927\u6570\u3002\u5236\u9650\u306A\u3057\u306E\u5834\u5408\u306F-1\u3002\n"
                             + " - asyncJavaLimit = (\u30AA\u30D7\u30B7\u30E7\u30F3)\u5206\u96E2\u30B0\u30EB\u30FC\u30D7\u5185\u3067\u30A2\u30AF\u30C6\u30A3\u30D6\u306B\u3067\u304D\u308B\u975E\u540C\u671FJava\u30B8\u30E7\u30D6\u306E\n"
                             + "    \u6700\u5927\u6570\u3002\u5236\u9650\u306A\u3057\u306E\u5834\u5408\u306F-1\u3002\n"},
    {"updateWorkshift_example", "1. \u4F5C\u696D\u30B7\u30D5\u30C8mypkg/SampleWorkshift\u306ePL/SQL\u5236\u9650\u3092\u66F4\u65B0\u3057\u307E\u3059\u3002\n"
                              + "wls:mydomain/domainRuntime> updateWorkshift('mypkg/SampleWorkshift', plsqlLimit=20)\n"
                              + "\u4f5c\u696d\u30b7\u30d5\u30c8\u304c\u6b63\u5e38\u306b\u66f4\u65b0\u3055\u308c\u307e\u3057\u305f \"Workshift://oracle/as/ess/essapp/custom/mypkg/SampleWorkshift\"\u3002\n\n"
                              + "2. \u4F5C\u696D\u30B7\u30D5\u30C8mypkg/SampleWorkshift\u306E\u4E21\u65B9\u306E\u975E\u540C\u671F\u5236\u9650\u3092\u66F4\u65B0\u3057\u307E\u3059\u3002\n"
                              + "wls:mydomain/domainRuntime> updateWorkshift('mypkg/SampleWorkshift', plsqlLimit=25, asyncJavaLimit=50)\n"
                              + "\u4F5C\u696D\u30B7\u30D5\u30C8\u304C\u6B63\u5E38\u306B\u66F4\u65B0\u3055\u308C\u307E\u3057\u305F: \"Workshift://oracle/as/ess/essapp/custom/mypkg/SampleWorkshift\"\u3002"},

    {"deleteWorkshift_shortDescription", "\u30AB\u30B9\u30BF\u30E0\u4F5C\u696D\u30B7\u30D5\u30C8\u3092\u524A\u9664\u3057\u307E\u3059\u3002"},
    {"deleteWorkshift_description", "\u30AB\u30B9\u30BF\u30E0\u30FB\u30CD\u30FC\u30E0\u30B9\u30DA\u30FC\u30B9\u5185\u306E\u30A8\u30F3\u30BF\u30FC\u30D7\u30E9\u30A4\u30BA\u30FB\u30B9\u30B1\u30B8\u30E5\u30FC\u30E9\u4F5C\u696D\u30B7\u30D5\u30C8\u3092\u524A\u9664\u3057\u307E\u3059\u3002\n"
                                  + "\u30AA\u30F3\u30DC\u30FC\u30C9\u30FB\u30C6\u30CA\u30F3\u30C8\u307E\u305F\u306F\u30D0\u30A4\u30F3\u30C9\u3055\u308C\u3066\u3044\u308B\u4F5C\u696D\u5272\u5F53\u3067\u4F7F\u7528\u3055\u308C\u3066\u3044\u308B\u4F5C\u696D\u30B7\u30D5\u30C8\u306F\u524A\u9664\u3067\u304D\u307E\u305B\u3093\u3002\n"},
    {"deleteWorkshift_syntax", "deleteWorkshift(workshiftName)\n"
                             + " - workshiftName: \u524A\u9664\u3059\u308B\u30AB\u30B9\u30BF\u30E0\u4F5C\u696D\u30B7\u30D5\u30C8\u306E\u540D\u524D\u3002\n"},
    {"deleteWorkshift_example", "1. \u30AB\u30B9\u30BF\u30E0\u4F5C\u696D\u30B7\u30D5\u30C8\u3092\u524A\u9664\u3057\u307E\u3059\u3002\n"
                              + "wls:mydomain/domainRuntime> deleteWorkshift('mypkg/TenantWorkshift1')\n"
                              + "\u4f5c\u696d\u30b7\u30d5\u30c8\u304c\u6b63\u5e38\u306b\u524a\u9664\u3055\u308c\u307e\u3057\u305f\u3002"},

    {"deleteWorkAssignment_shortDescription", "\u30AB\u30B9\u30BF\u30E0\u4F5C\u696D\u5272\u5F53\u3092\u524A\u9664\u3057\u307E\u3059\u3002"},
    {"deleteWorkAssignment_description", "\u30AB\u30B9\u30BF\u30E0\u30FB\u30CD\u30FC\u30E0\u30B9\u30DA\u30FC\u30B9\u5185\u306E\u30A8\u30F3\u30BF\u30FC\u30D7\u30E9\u30A4\u30BA\u30FB\u30B9\u30B1\u30B8\u30E5\u30FC\u30E9\u4F5C\u696D\u5272\u5F53\u3092\u524A\u9664\u3057\u307E\u3059\u3002\n"
                                       + "\u30D0\u30A4\u30F3\u30C9\u3055\u308C\u3066\u3044\u308B\u4F5C\u696D\u5272\u5F53\u306F\u524A\u9664\u3067\u304D\u307E\u305B\u3093\u3002\n"},
    {"deleteWorkAssignment_syntax", "deleteWorkAssignment(workAssignmentName)\n"
                                  + " - workAssignmentName: \u524A\u9664\u3059\u308B\u30AB\u30B9\u30BF\u30E0\u4F5C\u696D\u5272\u5F53\u306E\u540D\u524D\u3002\n"},
    {"deleteWorkAssignment_example", "1. \u30AB\u30B9\u30BF\u30E0\u4F5C\u696D\u5272\u5F53\u3092\u524A\u9664\u3057\u307E\u3059\u3002\n"
                                   + "wls:mydomain/domainRuntime> deleteWorkAssignment('MyTestWA')\n"
                                   + "\u4f5c\u696d\u5272\u5f53\u304c\u6b63\u5e38\u306b\u524a\u9664\u3055\u308c\u307e\u3057\u305f\u3002"},

    {"addProcessorBinding_shortDescription", "\u4F5C\u696D\u5272\u5F53\u3092\u30D0\u30A4\u30F3\u30C9\u3057\u307E\u3059\u3002"},
    {"addProcessorBinding_description", "\u4F5C\u696D\u5272\u5F53\u3092\u30B5\u30FC\u30D0\u30FC\u3001\u30B0\u30EB\u30FC\u30D7\u307E\u305F\u306F\u30B0\u30ED\u30FC\u30D0\u30EB\u306B\u30D0\u30A4\u30F3\u30C9\u3057\u307E\u3059\u3002\n"},
    {"addProcessorBinding_syntax", "addProcessorBinding(workAssignmentName, server=serverName, [isExclusive=None], [scope=None])\n"
                                 + " - workAssignmentName:  \u30D0\u30A4\u30F3\u30C9\u3059\u308B\u4F5C\u696D\u5272\u5F53\u306E\u540D\u524D\u3002\n"
                                 + " - server = (\u5FC5\u9808)\u30D0\u30A4\u30F3\u30C9\u3059\u308B\u30B5\u30FC\u30D0\u30FC\u306E\u540D\u524D\u3002\n"
                                 + " - isExclusive = (\u30AA\u30D7\u30B7\u30E7\u30F3)\u6392\u4ED6\u30D0\u30A4\u30F3\u30C9\u306E\u5834\u5408\u306F'true'\u3002\u30C7\u30D5\u30A9\u30EB\u30C8\u306F'false'\u3067\u3059\u3002\n"
                                 + "                 \u30B5\u30FC\u30D0\u30FC\u304A\u3088\u3073\u30B0\u30EB\u30FC\u30D7\u30FB\u30B9\u30B3\u30FC\u30D7\u30FB\u30D0\u30A4\u30F3\u30C9\u306E\u307F\u3092\u6392\u4ED6\u306B\u3067\u304D\u307E\u3059\u3002\n"
                                 + " - scope = (\u30AA\u30D7\u30B7\u30E7\u30F3)'\u30B5\u30FC\u30D0\u30FC'\u3001'\u30B0\u30EB\u30FC\u30D7'\u307E\u305F\u306F'\u30B0\u30ED\u30FC\u30D0\u30EB'\u306B\u3067\u304D\u307E\u3059\u3002\u30C7\u30D5\u30A9\u30EB\u30C8\u306F'\u30B5\u30FC\u30D0\u30FC'\u3067\u3059\u3002\n"
                                 + "           '\u30B5\u30FC\u30D0\u30FC'\u306F\u3001\u6307\u5B9A\u3057\u305F\u30B5\u30FC\u30D0\u30FC\u306B\u30D0\u30A4\u30F3\u30C9\u3057\u307E\u3059\u3002\n"
                                 + "           '\u30B0\u30EB\u30FC\u30D7'\u306F\u3001\u6307\u5B9A\u3057\u305F\u30B5\u30FC\u30D0\u30FC\u306E\u51E6\u7406\u30B0\u30EB\u30FC\u30D7\u306B\u30D0\u30A4\u30F3\u30C9\u3057\u307E\u3059\u3002\n"
                                 + "           '\u30B0\u30ED\u30FC\u30D0\u30EB'\u306F\u3001\u5206\u96E2\u30B0\u30EB\u30FC\u30D7\u5185\u306E\u73FE\u5728\u304A\u3088\u3073\u5C06\u6765\u306E\u5168\u30B5\u30FC\u30D0\u30FC\u306B\u3001\u30B0\u30ED\u30FC\u30D0\u30EB\u306B\u30D0\u30A4\u30F3\u30C9\u3057\u307E\u3059\u3002\n"},
    {"addProcessorBinding_example", "1. \u30D7\u30ED\u30BB\u30C3\u30B5\u306B\u4F5C\u696D\u5272\u5F53\u3092\u30D0\u30A4\u30F3\u30C9\u3057\u307E\u3059\u3002\n"
                                  + "wls:mydomain/domainRuntime> addProcessorBinding('mypkg/MyTestWA', server='ess_server1')\n"
                                  + "\u30d0\u30a4\u30f3\u30c9\u304c\u6b63\u5e38\u306b\u8ffd\u52a0\u3055\u308c\u307e\u3057\u305f: \"WorkAssignment://oracle/as/ess/essapp/custom/mypkg/MyTestWA\"\n\n"
                                  + "2. \u30D7\u30ED\u30BB\u30C3\u30B5\u306B\u6392\u4ED6\u30E2\u30FC\u30C9\u3067\u4F5C\u696D\u5272\u5F53\u3092\u30D0\u30A4\u30F3\u30C9\u3057\u307E\u3059\u3002\n"
                                  + "wls:mydomain/domainRuntime> addProcessorBinding('SimpleApp', server='ess_server1', isExclusive='true')\n"
                                  + "\u30d0\u30a4\u30f3\u30c9\u304c\u6b63\u5e38\u306b\u8ffd\u52a0\u3055\u308c\u307e\u3057\u305f: \"WorkAssignment://oracle/as/ess/essapp/custom/SimpleApp\"\n\n"
                                  + "3. \u30B0\u30ED\u30FC\u30D0\u30EB\u306B\u4F5C\u696D\u5272\u5F53\u3092\u30D0\u30A4\u30F3\u30C9\u3057\u307E\u3059\u3002\n"
                                  + "wls:mydomain/domainRuntime> addProcessorBinding('SimpleApp', server='ess_server1', scope='global')\n"
                                  + "\u30d0\u30a4\u30f3\u30c9\u304c\u6b63\u5e38\u306b\u8ffd\u52a0\u3055\u308c\u307e\u3057\u305f: \"WorkAssignment://oracle/as/ess/essapp/custom/SimpleApp\""},

    {"removeProcessorBinding_shortDescription", "\u30D7\u30ED\u30BB\u30C3\u30B5\u30FB\u30D0\u30A4\u30F3\u30C9\u3092\u524A\u9664\u3057\u307E\u3059\u3002"},
    {"removeProcessorBinding_description", "\u30D7\u30ED\u30BB\u30C3\u30B5\u30FB\u30D0\u30A4\u30F3\u30C9\u3092\u524A\u9664\u3057\u307E\u3059\u3002\n"},
    {"removeProcessorBinding_syntax", "removeProcessorBinding(workAssignmentName, server=serverName)\n"
                                    + " - workAssignmentName:  \u30D0\u30A4\u30F3\u30C9\u89E3\u9664\u3059\u308B\u4F5C\u696D\u5272\u5F53\u306E\u540D\u524D\u3002\n"
                                    + " - server = (\u5FC5\u9808) \u30D0\u30A4\u30F3\u30C9\u89E3\u9664\u5148\u306E\u30B5\u30FC\u30D0\u30FC\u306E\u540D\u524D\u3002\n"},
    {"removeProcessorBinding_example", "1. \u30D0\u30A4\u30F3\u30C9\u3092\u524A\u9664\u3057\u307E\u3059\u3002\n"
                                     + "wls:mydomain/domainRuntime> removeProcessorBinding('mypkg/MyTestWA', server='ess_server1')\n"
                                     + "\u30d0\u30a4\u30f3\u30c9\u304c\u6b63\u5e38\u306b\u524a\u9664\u3055\u308c\u307e\u3057\u305f: \"WorkAssignment://oracle/as/ess/essapp/custom/mypkg/MyTestWA\""},

    {"changeBindingMode_shortDescription", "\u30D0\u30A4\u30F3\u30C9\u3055\u308C\u305F\u4F5C\u696D\u5272\u5F53\u306E\u30D0\u30A4\u30F3\u30C9\u30FB\u30E2\u30FC\u30C9\u3092\u5909\u66F4\u3057\u307E\u3059\u3002"},
    {"changeBindingMode_description", "\u30B5\u30FC\u30D0\u30FC\u307E\u305F\u306F\u30B0\u30EB\u30FC\u30D7\u30FB\u30B9\u30B3\u30FC\u30D7\u306B\u30D0\u30A4\u30F3\u30C9\u3055\u308C\u305F\u4F5C\u696D\u5272\u5F53\u306B\u3064\u3044\u3066\u3001\u30D0\u30A4\u30F3\u30C9\u30FB\u30E2\u30FC\u30C9\u3092\u6A19\u6E96\u3068\u6392\u4ED6\u306E\u9593\u3067\u5909\u66F4\u3057\u307E\u3059\u3002\n"},
    {"changeBindingMode_syntax", "changeBindingMode(workAssignmentName, server=serverName, isExclusive=None)\n"
                               + " - workAssignmentName:  \u30D0\u30A4\u30F3\u30C9\u3055\u308C\u305F\u4F5C\u696D\u5272\u5F53\u306E\u540D\u524D\u3002\n"
                               + " - server = (\u5FC5\u9808)\u4F5C\u696D\u5272\u5F53\u304C\u30D0\u30A4\u30F3\u30C9\u3055\u308C\u305F\u30B5\u30FC\u30D0\u30FC\u306E\u540D\u524D\u3002\n"
                               + " - isExclusive = (\u5FC5\u9808)\u30D0\u30A4\u30F3\u30C9\u30FB\u30E2\u30FC\u30C9\u3092\u6392\u4ED6\u306B\u5909\u66F4\u3059\u308B\u306B\u306F'true'\u3001\n"
                               + "                            \u30D0\u30A4\u30F3\u30C9\u30FB\u30E2\u30FC\u30C9\u3092\u6A19\u6E96\u306B\u5909\u66F4\u3059\u308B\u306B\u306F'false'\u3002\n"},
    {"changeBindingMode_example", "1. \u30D0\u30A4\u30F3\u30C9\u30FB\u30E2\u30FC\u30C9\u3092\u6392\u4ED6\u306B\u5909\u66F4\u3057\u307E\u3059\u3002\n"
                                + "wls:mydomain/domainRuntime> changeBindingMode('mypkg/MyTestWA', server='ess_server1', isExclusive='true')\n"
                                + "\u30d0\u30a4\u30f3\u30c9\u30fb\u30e2\u30fc\u30c9\u304c\u6b63\u5e38\u306b\u5909\u66f4\u3055\u308c\u307e\u3057\u305f: \"WorkAssignment://oracle/as/ess/essapp/custom/mypkg/MyTestWA\""},

    {"queryProcessorBindings_shortDescription", "\u30D7\u30ED\u30BB\u30C3\u30B5\u30FB\u30D0\u30A4\u30F3\u30C9\u3092\u53D6\u5F97\u3057\u307E\u3059\u3002"},
    {"queryProcessorBindings_description", "\u7279\u5B9A\u306E\u30B5\u30FC\u30D0\u30FC\u307E\u305F\u306F\u3059\u3079\u3066\u306E\u30B5\u30FC\u30D0\u30FC\u306E\u30D7\u30ED\u30BB\u30C3\u30B5\u30FB\u30D0\u30A4\u30F3\u30C9\u3092\u53D6\u5F97\u3057\u307E\u3059\u3002\n"
                                         + "\u30B5\u30FC\u30D0\u30FC\u3092\u6307\u5B9A\u3057\u305F\u5834\u5408\u306F\u3001\u305D\u306E\u30B5\u30FC\u30D0\u30FC\u306B\u9069\u7528\u3055\u308C\u308B\u30D0\u30A4\u30F3\u30C9\u306E\u307F\u304C\u8FD4\u3055\u308C\u307E\u3059\u3002\n"
                                         + "\u305D\u3046\u3067\u306A\u3044\u5834\u5408\u306F\u3001\u3059\u3079\u3066\u306E\u30B5\u30FC\u30D0\u30FC\u304B\u3089\u306E\u30D0\u30A4\u30F3\u30C9\u304C\u8FD4\u3055\u308C\u307E\u3059\u3002\n"},
    {"queryProcessorBindings_syntax", "queryProcessorBindings([server=None])\n"
                                    + " - server = (\u30AA\u30D7\u30B7\u30E7\u30F3) \u554F\u3044\u5408\u305B\u308B\u30B5\u30FC\u30D0\u30FC\u306E\u540D\u524D\u3002\n"},
    {"queryProcessorBindings_example", "1. ess_server1\u306E\u30D0\u30A4\u30F3\u30C9\u3092\u53D6\u5F97\u3057\u307E\u3059\u3002\n"
                                     + "wls:mydomain/domainRuntime> queryProcessorBindings(server='ess_server1')\n\n"
                                     + "server=AdminServer\n\u554f\u5408\u305b\u304c1\u30a2\u30a4\u30c6\u30e0\u3067\u5b8c\u4e86\u3057\u307e\u3057\u305f\u3002\n"
                                     + "WorkAssignment://oracle/as/ess/essapp/custom/SimpleApp\n"
                                     + "    mode=standard, scope=server\n\n"
                                     + "2. \u3059\u3079\u3066\u306E\u30B5\u30FC\u30D0\u30FC\u306E\u30D0\u30A4\u30F3\u30C9\u3092\u53D6\u5F97\u3057\u307E\u3059\u3002\n"
                                     + "wls:mydomain/domainRuntime> queryProcessorBindings()\n\n"
                                     + "server=ess_server1\n\u554f\u5408\u305b\u304c1\u30a2\u30a4\u30c6\u30e0\u3067\u5b8c\u4e86\u3057\u307e\u3057\u305f\u3002\n"
                                     + "WorkAssignment://oracle/as/ess/essapp/custom/SimpleApp\n"
                                     + "    mode=standard, scope=server\n"
                                     + "server=ess_server2\n\u554f\u5408\u305b\u304c1\u30a2\u30a4\u30c6\u30e0\u3067\u5b8c\u4e86\u3057\u307e\u3057\u305f\u3002\n"
                                     + "WorkAssignment://oracle/as/ess/essapp/custom/SimpleApp\n"
                                     + "    mode=standard, scope=server"},

    {"queryWorkAssignments_shortDescription", "\u4F5C\u696D\u5272\u5F53\u3092\u53D6\u5F97\u3057\u307E\u3059\u3002"},
    {"queryWorkAssignments_description", "\u30AB\u30B9\u30BF\u30E0\u4F5C\u696D\u5272\u5F53\u304A\u3088\u3073\u5185\u90E8\u4F5C\u696D\u5272\u5F53\u306E\u3059\u3079\u3066\u3092\u53D6\u5F97\u3057\u307E\u3059\u3002\n"
                                       + "\u4F5C\u696D\u5272\u5F53ID\u3092\u51FA\u529B\u3057\u307E\u3059\u3002\n"
                                       + "\u8A73\u7D30\u306B\u306F\u4F5C\u696D\u5272\u5F53ID\u3068\u7279\u6B8A\u5316\u304C\u542B\u307E\u308C\u307E\u3059\u3002\n"},
    {"queryWorkAssignments_syntax", "queryWorkAssignments([name=None], [package=None], [options=None])\n"
                                  + " - name = (\u30AA\u30D7\u30B7\u30E7\u30F3)\u4F5C\u696D\u5272\u5F53\u540D\u3002\n"
                                  + " - package = (\u30AA\u30D7\u30B7\u30E7\u30F3)\u4F5C\u696D\u5272\u5F53\u30D1\u30C3\u30B1\u30FC\u30B8\u3002\n"
                                  + " - options = (\u30AA\u30D7\u30B7\u30E7\u30F3)\u6B21\u306E\u30AA\u30D7\u30B7\u30E7\u30F3\u304C1\u3064\u4EE5\u4E0A\u542B\u307E\u308C\u308B\u30AB\u30F3\u30DE\u533A\u5207\u308A\u30EA\u30B9\u30C8\u3002\n"
                                  + "             nameLike: \u6307\u5B9A\u3057\u305F\u540D\u524D\u304C\u542B\u307E\u308C\u308B\u540D\u524D\u306E\u554F\u5408\u305B\n"
                                  + "             pkgLike: \u6307\u5B9A\u3057\u305F\u30D1\u30C3\u30B1\u30FC\u30B8\u304C\u542B\u307E\u308C\u308B\u30D1\u30C3\u30B1\u30FC\u30B8\u306E\u554F\u5408\u305B\n"
                                  + "             details: \u8FFD\u52A0\u306E\u8A73\u7D30\u3092\u51FA\u529B\u3057\u307E\u3059\n"},
    {"queryWorkAssignments_example", "1. \u3059\u3079\u3066\u306E\u4F5C\u696D\u5272\u5F53\u3092\u51FA\u529B\u3057\u307E\u3059\u3002\n"
                                   + "wls:mydomain/domainRuntime> queryWorkAssignments()\n"
                                   + "\u554f\u5408\u305b\u304c2\u30a2\u30a4\u30c6\u30e0\u3067\u5b8c\u4e86\u3057\u307e\u3057\u305f\u3002\n"
                                   + "WorkAssignment://oracle/as/ess/essapp/internal/ESSInternalWA\n"
                                   + "WorkAssignment://oracle/as/ess/essapp/internal/custom/SimpleApp\n\n"
                                   + "2. \u540D\u524D\u306B'Simple'\u304C\u542B\u307E\u308C\u308B\u4F5C\u696D\u5272\u5F53\u306E\u8A73\u7D30\u3092\u51FA\u529B\u3057\u307E\u3059\u3002\n"
                                   + "wls:mydomain/domainRuntime> queryWorkAssignments(name='Simple', options='nameLike,details')\n"
                                   + "\u554f\u5408\u305b\u304c1\u30a2\u30a4\u30c6\u30e0\u3067\u5b8c\u4e86\u3057\u307e\u3057\u305f\u3002\n\n"
                                   + "WorkAssignment://oracle/as/ess/essapp/internal/custom/SimpleApp\n"
                                   + "    Workshift://oracle/as/ess/essapp/internal/custom/Always1\n"
                                   + "    isEnabled = enabled\n"
                                   + "    specialization = <?xml version = '1.0' encoding = 'UTF-8'?>\n"
                                   + "<specialization>\n"
                                   + "      <condition>\n"
                                   + "        <property>application</property>\n"
                                   + "        <comparator>equals</comparator>\n"
                                   + "        <value>simpleApp</value>\n"
                                   + "      </condition>\n"
                                   + "    </specialization>"},

    {"queryWorkshifts_shortDescription", "\u4F5C\u696D\u30B7\u30D5\u30C8\u3092\u53D6\u5F97\u3057\u307E\u3059\u3002"},
    {"queryWorkshifts_description", "\u3059\u3079\u3066\u306E\u4F5C\u696D\u30B7\u30D5\u30C8\u3092\u53D6\u5F97\u3057\u307E\u3059\u3002\n"
                                      + "\u4F5C\u696D\u30B7\u30D5\u30C8ID\u3092\u51FA\u529B\u3057\u307E\u3059\u3002\n"
                                      + "\u8A73\u7D30\u306B\u306F\u30B9\u30EC\u30C3\u30C9\u5272\u5F53\u3068\u975E\u540C\u671F\u5236\u9650\u304C\u542B\u307E\u308C\u307E\u3059\u3002\n"},
    {"queryWorkshifts_syntax", "queryWorkshifts([name=None], [package=None], [options=None])\n"
                             + " - name = (\u30AA\u30D7\u30B7\u30E7\u30F3)\u4F5C\u696D\u30B7\u30D5\u30C8\u540D\u3002\n"
                             + " - package = (\u30AA\u30D7\u30B7\u30E7\u30F3)\u4F5C\u696D\u30B7\u30D5\u30C8\u30FB\u30D1\u30C3\u30B1\u30FC\u30B8\u3002\n"
                             + " - options = (\u30AA\u30D7\u30B7\u30E7\u30F3)\u6B21\u306E\u30AA\u30D7\u30B7\u30E7\u30F3\u304C1\u3064\u4EE5\u4E0A\u542B\u307E\u308C\u308B\u30AB\u30F3\u30DE\u533A\u5207\u308A\u306E\u30EA\u30B9\u30C8\n"
                             + "             nameLike: \u6307\u5B9A\u3057\u305F\u540D\u524D\u304C\u542B\u307E\u308C\u308B\u540D\u524D\u306E\u554F\u5408\u305B\n"
                             + "             pkgLike: \u6307\u5B9A\u3057\u305F\u30D1\u30C3\u30B1\u30FC\u30B8\u304C\u542B\u307E\u308C\u308B\u30D1\u30C3\u30B1\u30FC\u30B8\u306E\u554F\u5408\u305B\n"
                             + "             details: \u8FFD\u52A0\u306E\u8A73\u7D30\u3092\u51FA\u529B\u3057\u307E\u3059\n"},
    {"queryWorkshifts_example", "1. \u3059\u3079\u3066\u306E\u4F5C\u696D\u30B7\u30D5\u30C8\u3092\u53D6\u5F97\u3057\u307E\u3059\u3002\n"
                              + "wls:mydomain/domainRuntime> queryWorkshifts()\n"
                              + "\u554f\u5408\u305b\u304c4\u30a2\u30a4\u30c6\u30e0\u3067\u5b8c\u4e86\u3057\u307e\u3057\u305f\u3002\n"
                              + "Workshift://oracle/as/ess/essapp/internal/ESSInternalWS\n"
                              + "Workshift://oracle/as/ess/essapp/tenant/TenantDefaultWorkshift\n"
                              + "Workshift://oracle/as/ess/essapp/custom/Always2\n"
                              + "Workshift://oracle/as/ess/essapp/custom/testpkg/TestTenantWS\n\n"
                              + "2. \u30D1\u30C3\u30B1\u30FC\u30B8\u306B'test'\u304C\u542B\u307E\u308C\u308B\u4F5C\u696D\u30B7\u30D5\u30C8\u3092\u53D6\u5F97\u3057\u3001\u8A73\u7D30\u3092\u51FA\u529B\u3057\u307E\u3059\u3002\n"
                              + "wls:mydomain/domainRuntime> queryWorkshifts(package='test', options='pkgLike,details')\n"
                              + "\u554f\u5408\u305b\u304c1\u30a2\u30a4\u30c6\u30e0\u3067\u5b8c\u4e86\u3057\u307e\u3057\u305f\u3002\n\n"
                              + "Workshift://oracle/as/ess/essapp/custom/testpkg/TestTenantWS\n"
                              + "  allocation=5\n"
                              + "  PL/SQL Limit = 5\n"
                              + "  asyncJava Limit = 5"},

    {"queryWorkSchedules_shortDescription", "\u4F5C\u696D\u5272\u5F53\u306E\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u3092\u53D6\u5F97\u3057\u307E\u3059\u3002"},
    {"queryWorkSchedules_description", "\u4F5C\u696D\u5272\u5F53\u306E\u3059\u3079\u3066\u306E\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u3092\u53D6\u5F97\u3057\u307E\u3059\u3002\n"
                                        + "\u30B9\u30B1\u30B8\u30E5\u30FC\u30EBID\u3092\u51FA\u529B\u3057\u307E\u3059\u3002\n"
                                        + "\u8A73\u7D30\u306B\u306F\u7E70\u8FD4\u3057\u3001\u9664\u5916\u3001\u5305\u542B\u304C\u542B\u307E\u308C\u307E\u3059\u3002\n"},
    {"queryWorkSchedules_syntax", "queryWorkSchedules([name=None], [package=None], [options=None])\n"
                                + " - name = (\u30AA\u30D7\u30B7\u30E7\u30F3)\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u540D\u3002\n"
                                + " - package = (\u30AA\u30D7\u30B7\u30E7\u30F3)\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u30FB\u30D1\u30C3\u30B1\u30FC\u30B8\u3002\n"
                                + " - options = (\u30AA\u30D7\u30B7\u30E7\u30F3)\u6B21\u306E\u30AA\u30D7\u30B7\u30E7\u30F3\u304C1\u3064\u4EE5\u4E0A\u542B\u307E\u308C\u308B\u30AB\u30F3\u30DE\u533A\u5207\u308A\u306E\u30EA\u30B9\u30C8\n"
                                + "             nameLike: \u6307\u5B9A\u3057\u305F\u540D\u524D\u304C\u542B\u307E\u308C\u308B\u540D\u524D\u306E\u554F\u5408\u305B\n"
                                + "             pkgLike: \u6307\u5B9A\u3057\u305F\u30D1\u30C3\u30B1\u30FC\u30B8\u304C\u542B\u307E\u308C\u308B\u30D1\u30C3\u30B1\u30FC\u30B8\u306E\u554F\u5408\u305B\n"
                                + "             details: \u8FFD\u52A0\u306E\u8A73\u7D30\u3092\u51FA\u529B\u3057\u307E\u3059\n"},
    {"queryWorkSchedules_example", "1. \u3059\u3079\u3066\u306E\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u3092\u53D6\u5F97\u3057\u307E\u3059\u3002\n"
                                     + "wls:mydomain/domainRuntime> queryWorkSchedules()\n"
                                     + "\u554f\u5408\u305b\u304c2\u30a2\u30a4\u30c6\u30e0\u3067\u5b8c\u4e86\u3057\u307e\u3057\u305f\u3002\n"
                                     + "Schedule://oracle/as/ess/essapp/custom/Afternoons\n"
                                     + "Schedule://oracle/as/ess/essapp/custom/Hourly\n\n"
                                     + "2. \u6BCE\u6642\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u306E\u8A73\u7D30\u3092\u53D6\u5F97\u3057\u307E\u3059\u3002\n"
                                     + "wls:mydomain/domainRuntime> queryWorkSchedules(name='Hourly', options='details')\n"
                                     + "\u554f\u5408\u305b\u304c1\u30a2\u30a4\u30c6\u30e0\u3067\u5b8c\u4e86\u3057\u307e\u3057\u305f\u3002\n\n"
                                     + "Schedule://oracle/as/ess/essapp/custom/Hourly\n"
                                     + "Repeats every 60 minutes; starting Apr 26, 2012 12:30:32 PDT; ending Apr 30, 2012 12:30:00 PDT;\n"
                                     + "TimeZoneID\u304cPST8PDT\u3068\u3057\u3066\u8A2D\u5B9A\u3055\u308C\u3066\u3044\u307E\u3059\u3002"},

    {"ESS_WLST_CMD_INVAL_MULTI_OPT", "\u64CD\u4F5C\u306E\u9078\u629E{0}\u304C\u7121\u52B9\u3067\u3059\u3002\u4E00\u5EA6\u306B\u8A31\u53EF\u3055\u308C\u308B\u64CD\u4F5C\u306E\u9078\u629E\u306F1\u3064\u306E\u307F\u3067\u3059"},
    {"ESS_WLST_CMD_NOT_ALL_OPTIONS_SPECIFED", "\u6B21\u306E\u63A5\u7D9A\u30D1\u30E9\u30E1\u30FC\u30BF\u304C\u4E00\u90E8\u306E\u307F\u6709\u52B9\u306A\u5024{0}\u3067\u6307\u5B9A\u3055\u308C\u307E\u3057\u305F\u3002\u304B\u308F\u308A\u306B\u3001\u63A5\u7D9A\u30D1\u30E9\u30E1\u30FC\u30BF\u3092server.properties\u30D5\u30A1\u30A4\u30EB\u3067\u8AAD\u307F\u8FBC\u3093\u3067\u304F\u3060\u3055\u3044"},
    {"ESS_WLST_CMD_SERVER_STOP_SUCCESS", "\u505C\u6B62\u30B3\u30DE\u30F3\u30C9\u304CESS\u30B5\u30FC\u30D0\u30FC\u306B\u5BFE\u3057\u3066\u6B63\u5E38\u306B\u767A\u884C\u3055\u308C\u307E\u3057\u305F"},
    {"ESS_WLST_CMD_SERVER_START_SUCCESS", "\u8D77\u52D5\u30B3\u30DE\u30F3\u30C9\u304CESS\u30B5\u30FC\u30D0\u30FC\u306B\u5BFE\u3057\u3066\u6B63\u5E38\u306B\u767A\u884C\u3055\u308C\u307E\u3057\u305F"},
    {"ESS_WLST_CMD_HELP_OUTPUT", "\nessGetRequestContent.sh [-t content_type] [-d dir] [-n lines] [-x disp] [-f filename] [-H hostname] [-P port] [-u user] [-s server_name] [-h] requestId1 ...\n\n"
                               + "\t\u30EA\u30AF\u30A8\u30B9\u30C8\u306E\u30B3\u30F3\u30C6\u30F3\u30C4\u30FB\u30B9\u30C8\u30A2\u304B\u3089\u30EA\u30AF\u30A8\u30B9\u30C8\u30FB\u30ED\u30B0\u30FB\u30D5\u30A1\u30A4\u30EB\u304A\u3088\u3073\u51FA\u529B\u30C7\u30FC\u30BF\u30FB\u30D5\u30A1\u30A4\u30EB\u3092\u53D6\u5F97\u3057\u307E\u3059\u3002\n"
                               + "\tWLS\u306E\u7BA1\u7406\u30D1\u30B9\u30EF\u30FC\u30C9\u306F\u30D5\u30A1\u30A4\u30EB\u3067\u6307\u5B9A\u3059\u308B\u304B\u307E\u305F\u306F\u5BFE\u8A71\u7684\u306B\u5165\u529B\u3059\u308B\u304B\u306E\u3044\u305A\u308C\u304B\u3067\u6307\u5B9A\u3057\u307E\u3059\u3002\n\n"
                               + "\t-t, --contentType type \u53D6\u5F97\u3059\u308B\u30B3\u30F3\u30C6\u30F3\u30C4\u306E\u30BF\u30A4\u30D7\u3002LOG\u307E\u305F\u306FOUTPUT\u306E\u3044\u305A\u308C\u304B\u3068\u306A\u308A\u307E\u3059\n"
                               + "\t-d, --outDir dir       \u30B3\u30F3\u30C6\u30F3\u30C4\u304C\u683C\u7D0D\u3055\u308C\u308B\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA\u3002\u30C7\u30D5\u30A9\u30EB\u30C8\u306F\u73FE\u5728\u306E\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA\u3067\u3059\n"
                               + "\t-n, --logLines lines   \u53D6\u5F97\u3059\u308B\u30ED\u30B0\u306E\u884C\u6570\u3002\u30C7\u30D5\u30A9\u30EB\u30C8\u306F1000\u3067\u3059\n"
                               + "\t-x, --logDisplay disp  \u30ED\u30B0\u884C\u304C\u8868\u793A\u3055\u308C\u308B\u5834\u6240\u3002CONSOLE\u307E\u305F\u306FFILE\u3068\u306A\u308A\u307E\u3059\u3002\u30C7\u30D5\u30A9\u30EB\u30C8\u306FFILE\u3067\u3059\n"
                               + "\t-f, --file filename    \u30B5\u30FC\u30D0\u30FC\u63A5\u7D9A\u30D1\u30E9\u30E1\u30FC\u30BF\u304C\u542B\u307E\u308C\u308B\u30D5\u30A1\u30A4\u30EB\u306E\u540D\u524D\n"
                               + "\t-H, --host hostname    WLS\u30B5\u30FC\u30D0\u30FC\u306E\u30DB\u30B9\u30C8\u540D\u307E\u305F\u306FIP\u30A2\u30C9\u30EC\u30B9\n"
                               + "\t-P, --port port        \u63A5\u7D9A\u3059\u308B\u30DD\u30FC\u30C8\u756A\u53F7\n"
                               + "\t-u, --user username    \u30E6\u30FC\u30B6\u30FC\u540D\n"
                               + "\t-s, --serv server_name ESSAPP\u304C\u52D5\u4F5C\u3059\u308B\u30B5\u30FC\u30D0\u30FC\u306E\u540D\u524D\n"
                               + "\t-h                     \u30B3\u30DE\u30F3\u30C9\u306E\u4F7F\u7528\u65B9\u6CD5\u3092\u8868\u793A\u3057\u307E\u3059"},

    {"ESS_WLST_CMD_HELP_MANAGE", "\nessManageRequests.sh [-c] [-r] [-C] [-g] [-S status] [-M message] [-f filename] [-H hostname] [-P port] [-u user] [-p password] [-s server_name] [-h] requestId1 ...\n\n"
                               + "\t\u30EA\u30AF\u30A8\u30B9\u30C8ID\u304C\u6307\u5B9A\u3055\u308C\u305F1\u3064\u4EE5\u4E0A\u306E\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u53D6\u6D88\u3001\u30EA\u30AB\u30D0\u30EA\u307E\u305F\u306F\u5B8C\u4E86\u3057\u307E\u3059\u3002\n"
                               + "\tWLS\u306E\u7BA1\u7406\u30D1\u30B9\u30EF\u30FC\u30C9\u306F\u30D5\u30A1\u30A4\u30EB\u3067\u6307\u5B9A\u3059\u308B\u304B\u307E\u305F\u306F\u5BFE\u8A71\u7684\u306B\u5165\u529B\u3059\u308B\u304B\u306E\u3044\u305A\u308C\u304B\u3067\u6307\u5B9A\u3057\u307E\u3059\u3002\n\n"
                               + "\t-c, --cancel             \u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u53D6\u308A\u6D88\u3057\u307E\u3059\n"
                               + "\t-r, --recover            \u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u30EA\u30AB\u30D0\u30EA\u3057\u307E\u3059\n"
                               + "\t-C, --complete           \u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u5B8C\u4E86\u3068\u3057\u3066\u30DE\u30FC\u30AF\u3057\u307E\u3059\n"
                               + "\t-g, --getdetail          \u30EA\u30AF\u30A8\u30B9\u30C8\u8A73\u7D30\u3092\u53D6\u5F97\u3057\u307E\u3059\n"
                               + "\t-S, --asyncStatus status \u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u5B8C\u4E86\u3068\u3057\u3066\u30DE\u30FC\u30AF\u3057\u305F\u5834\u5408\u306E\u6700\u7D42\u51E6\u7406\u30B9\u30C6\u30FC\u30BF\u30B9\n"
                               + "\t-M, --statusMessage msg  \u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u5B8C\u4E86\u3068\u3057\u3066\u30DE\u30FC\u30AF\u3057\u305F\u5834\u5408\u306E\u64CD\u4F5C\u3092\u8AAC\u660E\u3059\u308B\u30E1\u30C3\u30BB\u30FC\u30B8\n"
                               + "\t-f, --file filename      \u30B5\u30FC\u30D0\u30FC\u63A5\u7D9A\u30D1\u30E9\u30E1\u30FC\u30BF\u304C\u542B\u307E\u308C\u308B\u30D5\u30A1\u30A4\u30EB\u306E\u540D\u524D\n"
                               + "\t-H, --host hostname      WLS\u30B5\u30FC\u30D0\u30FC\u306E\u30DB\u30B9\u30C8\u540D\u307E\u305F\u306FIP\u30A2\u30C9\u30EC\u30B9\n"
                               + "\t-P, --port port          \u63A5\u7D9A\u3059\u308B\u30DD\u30FC\u30C8\u756A\u53F7\n"
                               + "\t-u, --user username      \u30E6\u30FC\u30B6\u30FC\u540D\n"
                               + "\t-s, --serv server_name   ESSAPP\u304C\u52D5\u4F5C\u3059\u308B\u30B5\u30FC\u30D0\u30FC\u306E\u540D\u524D\n"
                               + "\t-h                       \u30B3\u30DE\u30F3\u30C9\u306E\u4F7F\u7528\u65B9\u6CD5\u3092\u8868\u793A\u3057\u307E\u3059"},

    {"ESS_WLST_CMD_HELP_CONFIG", "\nessManageRuntimeConfig.sh [-a | -m | -d] -A appname -t parameter_type [-n name] [-v value] [-f filename] [-H hostname] [-P port] [-u user] [-s server_name] [-h]\n\n"
                               + "ESS\u30E9\u30F3\u30BF\u30A4\u30E0\u69CB\u6210\u30D1\u30E9\u30E1\u30FC\u30BF\u3092\u7BA1\u7406\u3057\u307E\u3059\u3002\n\tWLS\u306E\u7BA1\u7406\u30D1\u30B9\u30EF\u30FC\u30C9\u306F\u30D5\u30A1\u30A4\u30EB\u3067\u6307\u5B9A\u3059\u308B\u304B\u307E\u305F\u306F\u5BFE\u8A71\u7684\u306B\u5165\u529B\u3059\u308B\u304B\u306E\u3044\u305A\u308C\u304B\u3067\u6307\u5B9A\u3057\u307E\u3059\u3002\n\n"
                               + "\t-a, --add           \u69CB\u6210\u30D1\u30E9\u30E1\u30FC\u30BF\u3092\u8FFD\u52A0\u3057\u307E\u3059\n"
                               + "\t-m, --mod           \u69CB\u6210\u30D1\u30E9\u30E1\u30FC\u30BF\u3092\u5909\u66F4\u3057\u307E\u3059\n"
                               + "\t-d, --del          \u69CB\u6210\u30D1\u30E9\u30E1\u30FC\u30BF\u3092\u524A\u9664\u3057\u307E\u3059\n"
                               + "\t-A, --app appname   \u30DB\u30B9\u30C6\u30A3\u30F3\u30B0\u30FB\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u306E\u540D\u524D\n"
                               + "\t-t, --type ptype    \u69CB\u6210\u30D1\u30E9\u30E1\u30FC\u30BF\u306E\u30BF\u30A4\u30D7\u3002ESS\u307E\u305F\u306FAPP\u306E\u3044\u305A\u308C\u304B\u3068\u306A\u308A\u307E\u3059\n"
                               + "\t-n, --name name     \u69CB\u6210\u30D1\u30E9\u30E1\u30FC\u30BF\u306E\u540D\u524D\n"
                               + "\t-v, --val value     \u69CB\u6210\u30D1\u30E9\u30E1\u30FC\u30BF\u306E\u8A2D\u5B9A\u5024\n"
                               + "\t-f, --file filename \u30B5\u30FC\u30D0\u30FC\u63A5\u7D9A\u30D1\u30E9\u30E1\u30FC\u30BF\u304C\u542B\u307E\u308C\u308B\u30D5\u30A1\u30A4\u30EB\u306E\u540D\u524D\n"
                               + "\t-H, --host hostname WLS\u30B5\u30FC\u30D0\u30FC\u306E\u30DB\u30B9\u30C8\u540D\u307E\u305F\u306FIP\u30A2\u30C9\u30EC\u30B9\n"
                               + "\t-P, --port port     \u63A5\u7D9A\u3059\u308B\u30DD\u30FC\u30C8\u756A\u53F7\n"
                               + "\t-u, --user username \u30E6\u30FC\u30B6\u30FC\u540D\n"
                               + "\t-s, --serv server   ESSAPP\u304C\u52D5\u4F5C\u3059\u308B\u30B5\u30FC\u30D0\u30FC\u306E\u540D\u524D\n"
                               + "\t-h                  \u30B3\u30DE\u30F3\u30C9\u306E\u4F7F\u7528\u65B9\u6CD5\u3092\u8868\u793A\u3057\u307E\u3059"},

    {"ESS_WLST_CMD_HELP_QUERY", "\nessQueryRequests.sh [-a app_name] [-S state] [-d days] [-n hours] [-m minutes] [-f filename][-H hostname] [-P port] [-u user] [-s server_name] [-h]\n"
                              + "\t\u5B9F\u884C\u306E\u30DB\u30B9\u30C6\u30A3\u30F3\u30B0\u30FB\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u540D\u3001\u72B6\u614B\u307E\u305F\u306F\u7D4C\u904E\u6642\u9593\u306B\u57FA\u3065\u3044\u3066\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u691C\u7D22\u304A\u3088\u3073\u30EA\u30B9\u30C8\u3057\u307E\u3059\u3002\n"
                              + "\tWLS\u306E\u7BA1\u7406\u30D1\u30B9\u30EF\u30FC\u30C9\u306F\u30D5\u30A1\u30A4\u30EB\u3067\u6307\u5B9A\u3059\u308B\u304B\u307E\u305F\u306F\u5BFE\u8A71\u7684\u306B\u5165\u529B\u3059\u308B\u304B\u306E\u3044\u305A\u308C\u304B\u3067\u6307\u5B9A\u3057\u307E\u3059\u3002\n\n"
                              + "\t-a, --appName app_name  \u30DB\u30B9\u30C6\u30A3\u30F3\u30B0\u30FB\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u540D\n"
                              + "\t-S, --state state       \u30EA\u30AF\u30A8\u30B9\u30C8\u72B6\u614B\n"
                              + "\t-d, --days days         \u5B9F\u884C\u6642\u9593(\u65E5\u6570)\u3002\n"
                              + "\t-n, --hours hours       \u5B9F\u884C\u6642\u9593(\u6642\u9593\u6570)\u3002\n"
                              + "\t-m, --minutes minutes   \u5B9F\u884C\u6642\u9593(\u5206\u6570)\n"
                              + "\t-f, --file filename     \u30B5\u30FC\u30D0\u30FC\u63A5\u7D9A\u30D1\u30E9\u30E1\u30FC\u30BF\u304C\u542B\u307E\u308C\u308B\u30D5\u30A1\u30A4\u30EB\u306E\u540D\u524D\n"
                              + "\t-H, --host hostname     WLS\u30B5\u30FC\u30D0\u30FC\u306E\u30DB\u30B9\u30C8\u540D\u307E\u305F\u306FIP\u30A2\u30C9\u30EC\u30B9\n"
                              + "\t-P, --port port         \u63A5\u7D9A\u3059\u308B\u30DD\u30FC\u30C8\u756A\u53F7\n"
                              + "\t-u, --user username     \u30E6\u30FC\u30B6\u30FC\u540D\n"
                              + "\t-s, --serv server_name  ESSAPP\u304C\u52D5\u4F5C\u3059\u308B\u30B5\u30FC\u30D0\u30FC\u306E\u540D\u524D\n"
                              + "\t-h  \u30B3\u30DE\u30F3\u30C9\u306E\u4F7F\u7528\u65B9\u6CD5\u3092\u8868\u793A\u3057\u307E\u3059"},

    {"ESS_WLST_CMD_HELP_SUBMIT", "\n essSubmitRequest.sh <appName> <jobName> [-n reqNote] [-I | -O <time> | -R <params> | -S <schName>] [-f filename] [-H hostname] [-P port] [-u user] [-s server_name] [-h] [prop=value ...]\n"
                               + "\t\u30B8\u30E7\u30D6\u30FB\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u5B9F\u884C\u306E\u305F\u3081ESS\u306B\u767A\u884C\u3057\u307E\u3059\u3002\n"
                               + "\t\u30C7\u30D5\u30A9\u30EB\u30C8\u306E\u30B9\u30B1\u30B8\u30E5\u30FC\u30EA\u30F3\u30B0\u65B9\u6CD5\u306F\u5373\u6642\u5B9F\u884C(-I) ([I,O,R,S]\u306E\u3044\u305A\u308C\u3082\u6307\u5B9A\u3055\u308C\u3066\u3044\u306A\u3044\u5834\u5408)\u3067\u3059\u3002\n"
                               + "\t'-R <params>'\u306E\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u30FB\u30AA\u30D7\u30B7\u30E7\u30F3\u306E\u5834\u5408\u3001\u6307\u5B9A\u3067\u304D\u308B<params>\u30D1\u30BF\u30FC\u30F3\u306F\u6B21\u306E\u3068\u304A\u308A\u3067\u3059\u3002\n"
                               + "\t -A <RschName> [-C <schDesc>] -F <value> [-N <freqNum>] [-b <begin_time>] [-c <count> | -e <end_time>],\n"
                               + "\t        <value>\u304C[SECOND,MINUTE,HOUR,DAY,WEEK]\u306E\u3044\u305A\u308C\u304B\u306E\u5834\u5408\u3002\u305D\u308C\u4EE5\u5916\u306F\u6B21\u306E\u3068\u304A\u308A\u3067\u3059\u3002 \n"
                               + "\t -A <RschName> [-C <schDesc>] -F MONTH [{-w <week> -d <day>} | {-D <date>}] [-b <begin_time>] [-c <count> | -e <end_time>]\n"
                               + "\t -A <RschName> [-C <schDesc>] -F YEAR [-m <month> ({-w <week> -d <day>} | {-D <date>})] [-b <begin_time>] [-c <count> | -e <end_time>]\n"
                               + "\t\u6CE8\u610F: 1. \u30B8\u30E7\u30D6\u5B9A\u7FA9\u306F\u4E8B\u524D\u306B\u5B9A\u7FA9\u3057\u3066\u304A\u304F\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059\u304C\u3001\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u306F\u3053\u306E\u30B3\u30DE\u30F3\u30C9\u3092\u4F7F\u7528\u3057\u3066\u5B9A\u7FA9\u3067\u304D\u307E\u3059\u3002\n"
                               + "\t      2. 'jobName'\u3068'schName'\u306F\u5B8C\u5168\u4FEE\u98FE\u540D(\u30D1\u30C3\u30B1\u30FC\u30B8\u540D\u3092\u542B\u3081\u308B)\u3067\u3042\u308B\u3053\u3068\u304C\u671B\u307E\u3057\u3044\u3067\u3059\u304C\u3001\u305D\u3046\u3067\u306A\u3044\u5834\u5408\u306F\u30C7\u30D5\u30A9\u30EB\u30C8\u30FB\u30D1\u30C3\u30B1\u30FC\u30B8(/oracle/apps/ess/custom/)\u3067\u3042\u308B\u3082\u306E\u3068\u898B\u306A\u3055\u308C\u307E\u3059\u3002\n"
                               + "\t      3. \u7E70\u8FD4\u3057\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u3092\u4F7F\u7528\u3059\u308B\u5834\u5408\u3001\u5F8C\u304B\u3089\u4F7F\u7528\u3067\u304D\u308B\u3088\u3046\u306BMDS\u306B\u3082\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u304C\u683C\u7D0D\u3055\u308C\u307E\u3059(\u6307\u5B9A\u3055\u308C\u305F\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u540D\u306B\u57FA\u3065\u304F\u683C\u7D0D\u5834\u6240)\u3002\n"
                               + "\tWLS\u306E\u7BA1\u7406\u30D1\u30B9\u30EF\u30FC\u30C9\u306F\u3001\u30D5\u30A1\u30A4\u30EB\u5185\u306B\u6307\u5B9A\u3059\u308B\u304B\u30A4\u30F3\u30BF\u30E9\u30AF\u30C6\u30A3\u30D6\u306B\u5165\u529B\u3059\u308B\u304B\u306E\u3044\u305A\u308C\u304B\u306E\u65B9\u6CD5\u3067\u6307\u5B9A\u3059\u308B\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059\u3002\n\n"
                               + "\t appName                \u30B8\u30E7\u30D6\u306E\u30DB\u30B9\u30C6\u30A3\u30F3\u30B0\u30FB\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u306E\u540D\u524D\u3002\n"
                               + "\t jobName                \u73FE\u5728\u306E\u30EA\u30AF\u30A8\u30B9\u30C8\u3067\u4F7F\u7528\u3059\u308B\u30B8\u30E7\u30D6\u5B9A\u7FA9\u306E\u540D\u524D\u3002\n"
                               + "\t-n, --note reqNote      \u30B8\u30E7\u30D6\u30FB\u30EA\u30AF\u30A8\u30B9\u30C8\u306E\u77ED\u3044\u8AAC\u660E\u3002\n"
                               + "\t-S, --schName schName   \u4F7F\u7528\u3059\u308B\u4E8B\u524D\u5B9A\u7FA9\u306E\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9\u540D\u3002\n"
                               + "\t-A, --RschName name     \u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u306E\u540D\u524D('recurring' scheduleMeth\u3092\u4F7F\u7528\u3057\u3066\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u3092\u5B9A\u7FA9\u3059\u308B\u5834\u5408)\u3002\n"
                               + "\t-C, --schDesc desc      (\u30C7\u30D5\u30A9\u30EB\u30C8\u306F'Custom Ad-Hoc Schedule')\u5B9A\u7FA9\u3055\u308C\u305F\u30A2\u30C9\u30DB\u30C3\u30AF\u30FB\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u306E\u8AAC\u660E\u3002\n"
                               + "\t-I, --immediate         \u5373\u6642\u5B9F\u884C\u3092\u793A\u3059\u30D5\u30E9\u30B0\u3002\n"
                               + "\t-O, --o_time time       1\u56DE\u306E\u5B9F\u884C\u306E\u6642\u9593\u3002\u5F62\u5F0F: HH:MM:SS:DD:MM:YYYY\u3002\n"
                               + "\t-R, --recurring         \u7E70\u8FD4\u3057\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u3092\u6307\u5B9A\u3059\u308B\u30D5\u30E9\u30B0\u3002\n"
                               + "\t-b, --begin_time time   \u7E70\u8FD4\u3057\u306E\u958B\u59CB\u6642\u9593\u3002\u5F62\u5F0F: HH:MM:SS:DD:MM:YYYY\u3002\n"
                               + "\t-F, --frequency value   \u7E70\u8FD4\u3057\u306E\u983B\u5EA6\u3002\u6709\u52B9\u306A\u5024: [SECOND,MINUTE,HOUR,DAY,WEEK,MONTH,YEAR]\n"
                               + "\t-N, --freqNum num       (\u30C7\u30D5\u30A9\u30EB\u30C8\u306F1)\u983B\u5EA6\u306E\u7E70\u8FD4\u3057\u9593\u9694\u3092\u6307\u5B9A\u3059\u308B\u6574\u6570\u5024\u3002\n"
                               + "\t-c, --count num         \u30EA\u30AF\u30A8\u30B9\u30C8\u306E\u6700\u5927\u7E70\u8FD4\u3057\u6570\u3002\n"
                               + "\t-e, --end_time time     \u7E70\u8FD4\u3057\u306E\u7D42\u4E86\u6642\u9593\u3002\u5F62\u5F0F: HH:MM:SS:DD:MM:YYYY\u3002\n"
                               + "\t-m, --month month       \u983B\u5EA6\u304CYEARLY\u306E\u5834\u5408\u306B\u3001\u5E74\u306E\u6708\u3092\u5B9A\u7FA9\u3057\u307E\u3059\u3002\u6709\u52B9\u306A\u5024: [1-12]\u3002\n"
                               + "\t-w, --week week         \u6708\u306E\u9031\u306E\u5217\u6319\u3002\u6709\u52B9\u306A\u5024: [1-6, LAST]\u3002\n"
                               + "\t-d, --day day           \u66DC\u65E5\u3092\u5B9A\u7FA9\u3057\u307E\u3059\u3002\u6709\u52B9\u306A\u5024: [1-7]\u3002'1'\u306FMONDAY\u3092\u8868\u3057\u307E\u3059MONDAY\u3002\n"
                               + "\t-D, --date date         (day,week)\u306E\u304B\u308F\u308A\u306B\u7279\u5B9A\u306E\u6708\u5185\u306E\u65E5\u4ED8\u3092\u6307\u5B9A\u3057\u307E\u3059\u3002\u6709\u52B9\u306A\u5024: [1-31, LAST]\u3002\n"
                               + "\t prop=value             \u305D\u306E\u4ED6\u306E\u30EA\u30AF\u30A8\u30B9\u30C8\u30FB\u30D1\u30E9\u30E1\u30FC\u30BF/\u30D7\u30ED\u30D1\u30C6\u30A3\u3002\u6307\u5B9A\u5F62\u5F0F\u4F8B: prop1=val1 prop2=val2\n"
                               + "\t-f, --file filename     \u30B5\u30FC\u30D0\u30FC\u63A5\u7D9A\u30D1\u30E9\u30E1\u30FC\u30BF\u304C\u542B\u307E\u308C\u308B\u30D5\u30A1\u30A4\u30EB\u306E\u540D\u524D\n"
                               + "\t-H, --host hostname     WLS\u30B5\u30FC\u30D0\u30FC\u306E\u30DB\u30B9\u30C8\u540D\u307E\u305F\u306FIP\u30A2\u30C9\u30EC\u30B9\n"
                               + "\t-P, --port port         \u63A5\u7D9A\u3059\u308B\u30DD\u30FC\u30C8\u756A\u53F7\n"
                               + "\t-u, --user username     \u30E6\u30FC\u30B6\u30FC\u540D\n"
                               + "\t-s, --serv server_name  ESSAPP\u304C\u52D5\u4F5C\u3059\u308B\u30B5\u30FC\u30D0\u30FC\u306E\u540D\u524D\n"
                               + "\t-h, --help              \u30B3\u30DE\u30F3\u30C9\u306E\u4F7F\u7528\u65B9\u6CD5\u3092\u8868\u793A\u3057\u307E\u3059"},

    {"ESS_WLST_CMD_HELP_JOB_DEFN", "\n essManageJobDefn.sh <appName> [-j jobName]  [-t jobType] [-d desc] <-S | -N | -D | -C | -U> [-f filename] [-H hostname] [-P port] [-u user] [-s server_name] [-h] [prop=value ...]\n"
                                 + "\t\u6B21\u306E\u64CD\u4F5C\u3067ESS\u30B8\u30E7\u30D6\u5B9A\u7FA9\u3092\u7BA1\u7406\u3057\u307E\u3059\u3002 Show\u3001Create\u3001Delete\u3001Customize\u304A\u3088\u3073Update\u3002\n"
                                 + "\t\u8003\u3048\u3089\u308C\u308B\u30D1\u30E9\u30E1\u30FC\u30BF\u306E\u7D44\u5408\u305B(\u64CD\u4F5C\u306B\u57FA\u3065\u304F):\n"
                                 + "\toperation='SHOW'             -S <appName> [-j JobName]\n"
                                 + "\toperation='CREATE(/NEW)'     -N <appName> <-j JobName> <-t jobType> [-d desc] [prop=value ...]\n"
                                 + "\toperation='DELETE'           -D <appName> <-j JobName>\n"
                                 + "\toperation='CUSTOMIZE'        -C <appName> <-j JobName> <prop=value ...>\n"
                                 + "\toperation='UPDATE'           -U <appName> <-j JobName> <[desc]  [prop=value ...]>        ((desc, properties)\u304B\u3089\u5C11\u306A\u304F\u3068\u30821\u3064\u6307\u5B9A\u3059\u308B\u5FC5\u8981\u304C\u3042\u308B\u3068\u3044\u3046\u610F\u5473)\n"
                                 + "\t\u6CE8\u610F: 1. \u30B8\u30E7\u30D6\u5B9A\u7FA9\u306E\u4F5C\u6210\u3001\u524A\u9664\u304A\u3088\u3073\u66F4\u65B0: jobName\u306F\u5B8C\u5168\u4FEE\u98FE\u540D(\u30D1\u30C3\u30B1\u30FC\u30B8\u3092\u542B\u3081\u308B)\u3092\u4F7F\u7528\u3067\u304D\u307E\u3059\u304C\u3001\u30C7\u30D5\u30A9\u30EB\u30C8\u30FB\u30D1\u30C3\u30B1\u30FC\u30B8(/oracle/apps/ess/custom/)\u304C\u5E38\u306B\u524D\u306B\u4ED8\u52A0\u3055\u308C\u307E\u3059\u3002\n"
                                 + "\t      2. \u4F5C\u6210/\u524A\u9664/\u66F4\u65B0\u3067\u304D\u308B\u306E\u306F'/oracle/apps/ess/custom'\u306B\u5B58\u5728\u3059\u308B\u30B8\u30E7\u30D6\u5B9A\u7FA9\u306E\u307F\u3067\u3059\u3002\u3064\u307E\u308A\u3001\u4E8B\u524D\u30D1\u30C3\u30B1\u30FC\u30B8\u306E\u30B8\u30E7\u30D6\u5B9A\u7FA9\u306F\u5909\u66F4\u3067\u304D\u307E\u305B\u3093\u3002\n"
                                 + "\t      3. \u9867\u5ba2\u30cd\u30fc\u30e0\u30b9\u30da\u30fc\u30b9('/oracle/apps/ess/custom')\u306b\u3042\u308b\u30b8\u30e7\u30d6\u5b9a\u7fa9\u306F'customize'\u3067\u304D\u307E\u305B\u3093\u3002\u3053\u308C\u3089\u306E\u5b9a\u7fa9\u306F'update'\u64cd\u4f5c\u3092\u4f7f\u7528\u3057\u3066\u5909\u66f4\u3057\u307e\u3059\u3002\n"
                                 + "\t      4. jobType\u306B\u306F\u5B8C\u5168\u4FEE\u98FE\u540D\u3092\u6307\u5B9A\u3067\u304D\u307E\u3059\u3002\u305D\u308C\u4EE5\u5916\u306E\u5834\u5408\u3001\u540D\u524D\u306E\u524D\u306B\u30C7\u30D5\u30A9\u30EB\u30C8\u30FB\u30D1\u30C3\u30B1\u30FC\u30B8(/oracle/as/ess/core/)\u304C\u4ED8\u52A0\u3055\u308C\u307E\u3059\u3002\n\n"
                                 + "\t appName                \u30B8\u30E7\u30D6\u306E\u30DB\u30B9\u30C6\u30A3\u30F3\u30B0\u30FB\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u306E\u8AD6\u7406\u540D\u3002\n"
                                 + "\t-j, --jobName jobDefn   \u30B8\u30E7\u30D6\u5B9A\u7FA9\u306E\u540D\u524D\u3002\u4F5C\u6210/\u524A\u9664/\u66F4\u65B0\u64CD\u4F5C\u306E\u5834\u5408\u3001\u6307\u5B9A\u3057\u305F\u540D\u524D\u306E\u524D\u306B\u30C7\u30D5\u30A9\u30EB\u30C8\u30FB\u30D1\u30C3\u30B1\u30FC\u30B8('/oracle/apps/ess/custom/')\u304C\u4ED8\u52A0\u3055\u308C\u307E\u3059\u3002\n"
                                 + "\t-t, --jobType jobType   \u30B8\u30E7\u30D6\u5B9A\u7FA9\u306E\u4F5C\u6210\u306B\u4F7F\u7528\u3055\u308C\u308B\u4E8B\u524D\u5B9A\u7FA9\u306E\u30B8\u30E7\u30D6\u30FB\u30BF\u30A4\u30D7\u306E\u540D\u524D\u3002\u540D\u524D\u306B\u30D1\u30C3\u30B1\u30FC\u30B8\u90E8\u304C\u542B\u307E\u308C\u3066\u3044\u306A\u3044\u5834\u5408\u3001\u30C7\u30D5\u30A9\u30EB\u30C8\u5024\u306E'/oracle/as/ess/core/'\u304C\u63A5\u982D\u8F9E\u3068\u3057\u3066\u4ED8\u52A0\u3055\u308C\u307E\u3059\u3002\n"
                                 + "\t-d, --desc description  \u30B8\u30E7\u30D6\u5B9A\u7FA9\u306E\u8AAC\u660E\u3002\n"
                                 + "\t-S, --show              \u7279\u5B9A\u306E\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u306E\u4E00\u90E8\u3067\u3042\u308B\u30B8\u30E7\u30D6\u5B9A\u7FA9\u306E\u30EA\u30B9\u30C8\u3092\u8868\u793A\u3059\u308B\u305F\u3081\u306E\u30D5\u30E9\u30B0\u3002\u30B8\u30E7\u30D6\u540D\u304C\u6307\u5B9A\u3055\u308C\u305F\u5834\u5408\u3001\u305D\u306E\u30B8\u30E7\u30D6\u5B9A\u7FA9\u306E\u8A73\u7D30\u306E\u307F\u304C\u8868\u793A\u3055\u308C\u307E\u3059\u3002\n"
                                 + "\t-N, --create            \u65B0\u898F\u30B8\u30E7\u30D6\u5B9A\u7FA9\u3092\u4F5C\u6210\u3059\u308B\u305F\u3081\u306E\u30D5\u30E9\u30B0\u3002\n"
                                 + "\t-D, --delete            \u65e2\u5b58\u306e\u30b8\u30e7\u30d6\u5b9a\u7fa9\u3092\u524a\u9664\u3059\u308b\u305f\u3081\u306e\u30d5\u30e9\u30b0\u3002\n"
                                 + "\t-C, --customize       \t \u30b8\u30e7\u30d6\u5b9a\u7fa9\u306e\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u53ef\u80fd\u30d7\u30ed\u30d1\u30c6\u30a3\u3092\u5909\u66f4\u3059\u308b\u305f\u3081\u306e\u30d5\u30e9\u30b0\u3002\u30d7\u30ed\u30d1\u30c6\u30a3\u306f\u6b21\u306E\u3068\u304A\u308A\u3067\u3059\u3002 SYS_retries\u3001SYS_priority\u3001SYS_requestCategory\u3001SYS_request_timeout\u3001enableTrace\u3001enableTimeStatistics\n"
                                 + "\t-U, --update            \u65e2\u5b58\u306e\u30b8\u30e7\u30d6\u5b9a\u7fa9\u3092\u66f4\u65b0\u3059\u308b\u305f\u3081\u306e\u30d5\u30e9\u30b0(\u73fe\u5728\u306e\u5b9a\u7fa9\u304c\u65b0\u3057\u3044\u5b9a\u7fa9\u3068\u7f6e\u304d\u63db\u308f\u308a\u307e\u3059\u3002\u73fe\u5728\u306e\u5b9a\u7fa9\u5185\u306e\u65e2\u5b58\u306e\u30d1\u30e9\u30e1\u30fc\u30bf\u306f\u30aa\u30fc\u30d0\u30fc\u30e9\u30a4\u30c9\u3055\u308c\u306a\u3044\u5834\u5408\u306f\u7dad\u6301\u3055\u308c\u307e\u3059)\u3002\n"
                                 + "\t prop=value             \u305D\u306E\u4ED6\u306E\u30EA\u30AF\u30A8\u30B9\u30C8\u30FB\u30D1\u30E9\u30E1\u30FC\u30BF/\u30D7\u30ED\u30D1\u30C6\u30A3\u3002\u6307\u5B9A\u5F62\u5F0F\u4F8B: prop1=val1 prop2=val2\n"
                                 + "\t-f, --file filename      \u30B5\u30FC\u30D0\u30FC\u63A5\u7D9A\u30D1\u30E9\u30E1\u30FC\u30BF\u304C\u542B\u307E\u308C\u308B\u30D5\u30A1\u30A4\u30EB\u306E\u540D\u524D\n"
                                 + "\t-H, --host hostname     WLS\u30B5\u30FC\u30D0\u30FC\u306E\u30DB\u30B9\u30C8\u540D\u307E\u305F\u306FIP\u30A2\u30C9\u30EC\u30B9\n"
                                 + "\t-P, --port port         \u63A5\u7D9A\u3059\u308B\u30DD\u30FC\u30C8\u756A\u53F7\n"
                                 + "\t-u, --user username     \u30E6\u30FC\u30B6\u30FC\u540D\n"
                                 + "\t-s, --serv server_name  ESSAPP\u304C\u52D5\u4F5C\u3059\u308B\u30B5\u30FC\u30D0\u30FC\u306E\u540D\u524D\n"
                                 + "\t-h, --help              \u30B3\u30DE\u30F3\u30C9\u306E\u4F7F\u7528\u65B9\u6CD5\u3092\u8868\u793A\u3057\u307E\u3059"},

    {"ESS_WLST_CMD_HELP_SCH_DEFN", "\n essManageSchedule.sh <appName> [-n schName] [-d desc] <-S | -C | -D | -U> -F <value> [-I <interval>] [-b <begin_time>] [-c <count> | -e <end_time>]"
                                 + "[-f filename] [-H hostname] [-P port] [-u user] [-s server_name] [-h]\n"
                                 + "\t\u6B21\u306E\u64CD\u4F5C\u3067ESS\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9\u3092\u7BA1\u7406\u3057\u307E\u3059\u3002 Show\u3001Create\u3001Delete\u304A\u3088\u3073Update\u3002\n"
                                 + "\t\u8003\u3048\u3089\u308C\u308B\u30D1\u30E9\u30E1\u30FC\u30BF\u306E\u7D44\u5408\u305B(\u64CD\u4F5C\u306B\u57FA\u3065\u304F):\n"
                                 + "\toperation='SHOW'             <appName> -S [-n schName]\n"
                                 + "\toperation='CREATE'           <appName> -C <-n schName> [-d desc]\n"
                                 + "\toperation='DELETE'           <appName> -D <-n schName>\n"
                                 + "\toperation='UPDATE'           <appName> -U <-n schName> <[desc] [frequency]>        ((desc, frequency)\u304B\u3089\u5C11\u306A\u304F\u3068\u30821\u3064\u6307\u5B9A\u3059\u308B\u5FC5\u8981\u304C\u3042\u308B\u3068\u3044\u3046\u610F\u5473)\n"
                                 + "\t \u8003\u3048\u3089\u308C\u308B\u30aA\u30d7\u30b7\u30e7\u30f3(\u983B\u5EA6\u306B\u57FA\u3065\u304F):\n"
                                 + "\t -F <value> [-I <interval>] [-b <begin_time>] [-c <count> | -e <end_time>]\n"
                                 + "\t <value>\u304C[SECOND,MINUTE,HOUR,DAY,WEEK]\u306E\u3044\u305A\u308C\u304B\u306E\u5834\u5408\u3002\u305D\u308C\u4EE5\u5916\u306F\u6B21\u306E\u3068\u304A\u308A\u3067\u3059\u3002\n"
                                 + "\t -F MONTH [{-w <week> -d <day>} | {-D <date>}] [-b <begin_time>] [-c <count> | -e <end_time>]\n"
                                 + "\t -F YEAR [-m <month> ({-w <week> -d <day>} | {-D <date>})] [-b <begin_time>] [-c <count> | -e <end_time>]\n"
                                 + "\t\u6CE8\u610F: \u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u5B9A\u7FA9\u306E\u4F5C\u6210\u3001\u524A\u9664\u304A\u3088\u3073\u66F4\u65B0\u306E\u5834\u5408: schName\u306F\u5B8C\u5168\u4FEE\u98FE\u540D(\u30D1\u30C3\u30B1\u30FC\u30B8\u540D\u3092\u542B\u3081\u308B)\u3092\u4F7F\u7528\u3067\u304D\u307E\u3059\u304C\u3001\u30C7\u30D5\u30A9\u30EB\u30C8\u30FB\u30D1\u30C3\u30B1\u30FC\u30B8(/oracle/apps/ess/custom/)\u304C\u5E38\u306B\u524D\u306B\u4ED8\u52A0\u3055\u308C\u307E\u3059\u3002\n\n"
                                 + "\t\u6CE8\u610F: MONTH\u3001WEEK\u3001DATE\u304A\u3088\u3073DAY\u306F\u8907\u6570\u306E\u5024\u3092\u3068\u308B\u3053\u3068\u304C\u3067\u304D\u307E\u3059\u3002\u3053\u308C\u3089\u306E\u3044\u305A\u308C\u304B\u306B\u8907\u6570\u306E\u5024\u3092\u4F7F\u7528\u3059\u308B\u5834\u5408\u3001\u30aA\u30d7\u30b7\u30e7\u30f3\u540d\u3092\u8907\u6570\u56de\u6307\u5b9a\u3057\u307E\u3059\u3002(\u4f8b: \u6708\u306e\u7b2c2\u9031\u3068\u7b2c4\u9031\u306e\u6708\u66dc\u65e5\u3068\u706b\u66dc\u65e5\u306b\u5b9f\u884c\u3059\u308b\u30b9\u30b1\u30b8\u30e5\u30fc\u30eb\u3092\u4f5c\u6210\u3059\u308b\u306b\u306f\u3001\u6b21\u306e\u69cb\u6587\u3092\u4f7f\u7528\u3057\u307e\u3059\u3002)\n"
                                 + "\t essManageSchedule.sh <appName> [-n schName] -C -F MONTH -w 2 -w 4 -x 1 -x 2 .\n\n"
                                 + "\t appName                \u30db\u30b9\u30c6\u30a3\u30f3\u30b0\u30fb\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u8ad6\u7406\u540d\u3002\n"
                                 + "\t-n, --schName schName   \u30b9\u30b1\u30b8\u30e5\u30fc\u30eb\u5b9a\u7fa9\u306e\u540d\u524d\u3002\u4f5c\u6210/\u524a\u9664/\u66f4\u65b0\u64cd\u4f5c\u306e\u5834\u5408\u3001\u6307\u5b9a\u3057\u305f\u540d\u524d\u306b\u30c7\u30d5\u30a9\u30eb\u30c8\u30fb\u30d1\u30c3\u30b1\u30fc\u30b8('/oracle/apps/ess/custom/')\u304c\u63a5\u982d\u8f9e\u3068\u3057\u3066\u4ed8\u52a0\u3055\u308c\u307e\u3059\u3002\n"
                                 + "\t-d, --schDesc description  \u30b9\u30b1\u30b8\u30e5\u30fc\u30eb\u5b9a\u7fa9\u306e\u8aac\u660e\u3002\n"
                                 + "\t-S, --show              \u7279\u5b9a\u306e\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u4e00\u90e8\u3067\u3042\u308b\u30b9\u30b1\u30b8\u30e5\u30fc\u30eb\u5b9a\u7fa9\u306e\u30ea\u30b9\u30c8\u3092\u8868\u793a\u3059\u308b\u305f\u3081\u306e\u30d5\u30e9\u30b0\u3002\u30b9\u30b1\u30b8\u30e5\u30fc\u30eb\u540d\u304c\u6307\u5b9a\u3055\u308c\u305f\u5834\u5408\u3001\u305d\u306e\u30b9\u30b1\u30b8\u30e5\u30fc\u30eb\u5b9a\u7fa9\u306e\u8a73\u7d30\u306e\u307f\u304c\u8868\u793a\u3055\u308c\u307e\u3059\u3002\n"
                                 + "\t-C, --create            \u65b0\u898f\u30b9\u30b1\u30b8\u30e5\u30fc\u30eb\u5b9a\u7fa9\u3092\u4f5c\u6210\u3059\u308b\u305f\u3081\u306e\u30d5\u30e9\u30b0\u3002\n"
                                 + "\t-D, --delete            \u65e2\u5b58\u306e\u30b9\u30b1\u30b8\u30e5\u30fc\u30eb\u5b9a\u7fa9\u3092\u524a\u9664\u3059\u308b\u305f\u3081\u306e\u30d5\u30e9\u30b0\u3002\n"
                                 + "\t-U, --update            \u65e2\u5b58\u306e\u30b9\u30b1\u30b8\u30e5\u30fc\u30eb\u5b9a\u7fa9\u3092\u66f4\u65b0\u3059\u308b\u305f\u3081\u306e\u30d5\u30e9\u30b0(\u73fe\u5728\u306e\u5b9a\u7fa9\u304c\u65b0\u3057\u3044\u5b9a\u7fa9\u3068\u7f6e\u304d\u63db\u308f\u308a\u307e\u3059\u3002\u73fe\u5728\u306e\u5b9a\u7fa9\u5185\u306e\u65e2\u5b58\u306e\u30d1\u30e9\u30e1\u30fc\u30bf\u306f\u30aa\u30fc\u30d0\u30fc\u30e9\u30a4\u30c9\u3055\u308c\u306a\u3044\u5834\u5408\u306f\u7dad\u6301\u3055\u308c\u307e\u3059)\u3002\n"
                                 + "\t-b, --begin_time time   \u7e70\u8fd4\u3057\u306e\u958b\u59cb\u6642\u9593\u3002\u5f62\u5f0f: HH:MM:SS:DD:MM:YYYY\u3002\n"
                                 + "\t-F, --frequency value   \u7e70\u8fd4\u3057\u306e\u983b\u5ea6\u3002\u6709\u52b9\u306a\u5024: [SECOND,MINUTE,HOUR,DAY,WEEK,MONTH,YEAR]\n"
                                 + "\t-I, --interval num      \u30c7\u30d5\u30a9\u30eb\u30c8\u306f1\u3002\u983b\u5ea6\u306e\u7e70\u8fd4\u3057\u9593\u9694\u3092\u6307\u5b9a\u3059\u308b\u6574\u6570\u5024\u3002\n"
                                 + "\t-c, --count num         \u30ea\u30af\u30a8\u30b9\u30c8\u306e\u6700\u5927\u7e70\u8fd4\u3057\u6570\u3002\n"
                                 + "\t-e, --end_time time     \u7e70\u8fd4\u3057\u306e\u7d42\u4e86\u6642\u9593\u3002\u5f62\u5f0f: HH:MM:SS:DD:MM:YYYY\u3002\n"
                                 + "\t-m, --month month       \u983B\u5EA6\u304CYEARLY\u306E\u5834\u5408\u306B\u3001\u5E74\u306E\u6708\u3092\u5B9A\u7FA9\u3057\u307E\u3059\u3002\u6709\u52B9\u306A\u5024: [1-12]\u3002\n"
                                 + "\t-w, --week week         \u6708\u306e\u9031\u306e\u5217\u6319\u3002\u6709\u52B9\u306A\u5024: [1-6, LAST]\u3002\n"
                                 + "\t-x, --day day           \u66dc\u65e5\u3092\u5b9a\u7fa9\u3057\u307e\u3059\u3002\u6709\u52B9\u306A\u5024: [1-7]\u3002'1'\u306FMONDAY\u3092\u8868\u3057\u307e\u3059\u3002\n"
                                 + "\t-y, --date date         (day,week)\u306e\u304b\u308f\u308a\u306b\u7279\u5b9a\u306e\u6708\u5185\u306e\u65e5\u4ed8\u3092\u6307\u5b9a\u3057\u307e\u3059\u3002\u6709\u52b9\u306a\u5024: [1-31, LAST]\u3002\n"
                                 + "\t-f, --file filename     \u30b5\u30fc\u30d0\u30fc\u63a5\u7d9a\u30d1\u30e9\u30e1\u30fc\u30bf\u304c\u542b\u307e\u308c\u308b\u30d5\u30a1\u30a4\u30eb\u306e\u540d\u524d\n"
                                 + "\t-H, --host hostname     WLS\u30b5\u30fc\u30d0\u30fc\u306e\u30db\u30b9\u30c8\u540d\u307e\u305f\u306fIP\u30a2\u30c9\u30ec\u30b9\n"
                                 + "\t-P, --port port         \u63a5\u7d9a\u3059\u308b\u30dd\u30fc\u30c8\u756a\u53f7\n"
                                 + "\t-u, --user username     \u30e6\u30fc\u30b6\u30fc\u540d\n"
                                 + "\t-s, --serv server_name  ESSAPP\u304c\u52d5\u4f5c\u3059\u308b\u30b5\u30fc\u30d0\u30fc\u306e\u540d\u524d\n"
                                 + "\t-h, --help              \u30b3\u30de\u30f3\u30c9\u306E\u4F7F\u7528\u65B9\u6CD5\u3092\u8868\u793A\u3057\u307E\u3059"},


    {"ESS_WLST_CMD_HELP_BATCH_DELETE", "\n essBatchDeleteRequests.sh [-d desc] [-S schId] [-b beginTime] [-e endTime] [-f filename] [-H hostname] [-P port] [-u user] [-s server_name] [-X excLog] [-I incPhy] [-h] [prop=value ...]\n"
                                     + "\t\u6307\u5B9A\u3057\u305F\u30B3\u30DE\u30F3\u30C9\u30E9\u30A4\u30F3\u30FB\u30AA\u30D7\u30B7\u30E7\u30F3\u306B\u5F93\u3063\u3066\u8AD6\u7406\u30D1\u30FC\u30B8\u3068\u7269\u7406\u30D1\u30FC\u30B8\u306E\u4E21\u65B9\u3092\u5B9F\u884C\u3067\u304D\u308B\u30D0\u30C3\u30C1\u524A\u9664\u30B8\u30E7\u30D6\u306E\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u767A\u884C\u3057\u307E\u3059\u3002\n"
                                     + "\t\u30E6\u30FC\u30B6\u30FC\u306F\u4E8B\u524D\u5B9A\u7FA9\u306E\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB(MDS)\u3092\u4F7F\u7528\u3059\u308B\u304B\u30011\u56DE\u306E\u5B9F\u884C\u6642\u9593\u3092\u6307\u5B9A\u3067\u304D\u307E\u3059\u3002\n"
                                     + "\t\u3053\u306E\u3069\u3061\u3089\u3082\u6307\u5B9A\u3057\u306A\u3044\u5834\u5408\u3001\u30EA\u30AF\u30A8\u30B9\u30C8\u306F\u3059\u3050\u306B\u958B\u59CB\u3057\u307E\u3059\u3002\n"
                                     + "\t\u30EA\u30AF\u30A8\u30B9\u30C8\u30FB\u30D1\u30E9\u30E1\u30FC\u30BF\u306F\u524A\u9664\u57FA\u6E96\u3092\u6307\u5B9A\u3059\u308B\u305F\u3081\u306B\u4F7F\u7528\u3057\u307E\u3059\u3002\n"
                                     + "\t\u30D0\u30C3\u30C1\u524A\u9664\u30B8\u30E7\u30D6\u304C\u5B9F\u884C\u3055\u308C\u308B\u3068\u3001\u8AD6\u7406\u30D1\u30FC\u30B8(\u30D5\u30A7\u30FC\u30BA1)\u3067\u3001\u305D\u306E\u30D0\u30C3\u30C1\u30FB\u30B8\u30E7\u30D6\u30FB\u30EA\u30AF\u30A8\u30B9\u30C8\u306B\u6307\u5B9A\u3055\u308C\u305F\u524A\u9664\u57FA\u6E96\u3092\u6E80\u305F\u3059\n"
                                     + "\t\u5B8C\u4E86\u6E08\u7D76\u5BFE\u89AA\u30EA\u30AF\u30A8\u30B9\u30C8\u304A\u3088\u3073\u30A4\u30F3\u30B9\u30BF\u30F3\u30B9\u89AA\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u5224\u5225\u3057\u3066\u3001\u3053\u308C\u3089\u306E\u30EA\u30AF\u30A8\u30B9\u30C8\u306E\u30EA\u30AF\u30A8\u30B9\u30C8\u968E\u5C64\u3092\u8AD6\u7406\u7684\u306B\u524A\u9664\u3057\u307E\u3059\u3002\n"
                                     + "\t\u7269\u7406\u30D1\u30FC\u30B8(\u30D5\u30A7\u30FC\u30BA2)\u3067\u3001\u30D5\u30A7\u30FC\u30BA1\u3067\u8AD6\u7406\u7684\u306B\u524A\u9664\u3055\u308C\u305F\u30EC\u30B3\u30FC\u30C9\u3092\u7269\u7406\u7684\u306B\u524A\u9664\u3057\u307E\u3059\u3002\n"
                                     + "\t\u6709\u52B9\u306A\u30EA\u30AF\u30A8\u30B9\u30C8\u30FB\u30D1\u30E9\u30E1\u30FC\u30BF:\n"
                                     + "\tCriteriaApplication\u3001CriteriaProduct\u3001CriteriaJobDefn\u3001CriteriaJobExecType\u3001\n"
                                     + "\tCriteriaSubmitUser\u3001CriteriaMinimumAge\u3001CriteriaRetentionAgeSuccess\u3001CriteriaRetentionAgeError\u3001\n"
                                     + "\tCriteriaRetentionAgeWarning\u3001CriteriaRetentionAgeCancel\u3001CriteriaProcessLimit\n"
                                     + "\tWLS\u306E\u7BA1\u7406\u30D1\u30B9\u30EF\u30FC\u30C9\u306F\u3001\u30D5\u30A1\u30A4\u30EB\u3067\u6307\u5B9A\u3059\u308B\u304B\u307E\u305F\u306F\u5BFE\u8A71\u7684\u306B\u5165\u529B\u3059\u308B\u304B\u306E\u3044\u305A\u308C\u304B\u3067\u6307\u5B9A\u3057\u307E\u3059\u3002\n\n"
                                     + "\t-d, --desc desc         \u30D0\u30C3\u30C1\u524A\u9664\u30EA\u30AF\u30A8\u30B9\u30C8\u306E\u8AAC\u660E\u3002\n"
                                     + "\t-S, --schId Id          \u4F7F\u7528\u3059\u308B\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB(\u4E8B\u524D\u5B9A\u7FA9)\u306E\u5B8C\u5168\u4FEE\u98FE\u540D\u3002\u30C7\u30D5\u30A9\u30EB\u30C8\u30FB\u30D1\u30C3\u30B1\u30FC\u30B8(\u30D1\u30C3\u30B1\u30FC\u30B8\u3092\u6307\u5B9A\u3057\u306A\u3044\u5834\u5408): /oracle/as/ess/essapp/custom/\u3002\n"
                                     + "\t-b, --begin beginTime   \u30EA\u30AF\u30A8\u30B9\u30C8\u304C\u958B\u59CB\u3055\u308C\u308B\u6642\u9593\u3002\u5F62\u5F0F: HH:MM:SS:DD:MM:YYYY\u3002\n"
                                     + "\t-e, --end endTime       \u7D42\u4E86\u6642\u9593\u3002\u305D\u306E\u6642\u9593\u3092\u904E\u304E\u308B\u3068\u30EA\u30AF\u30A8\u30B9\u30C8\u3092\u5B9F\u884C\u3067\u304D\u307E\u305B\u3093\u3002\u5F62\u5F0F: HH:MM:SS:DD:MM:YYYY\u3002\n"
                                     + "\t prop=value             \u305D\u306E\u4ED6\u306E\u30EA\u30AF\u30A8\u30B9\u30C8\u30FB\u30D1\u30E9\u30E1\u30FC\u30BF/\u30D7\u30ED\u30D1\u30C6\u30A3\u3002\u6307\u5B9A\u5F62\u5F0F\u4F8B: prop1=val1 prop2=val2\u306A\u3069\u3002\n"
                                     + "\t-f, --file filename     \u30B5\u30FC\u30D0\u30FC\u63A5\u7D9A\u30D1\u30E9\u30E1\u30FC\u30BF\u304C\u542B\u307E\u308C\u308B\u30D5\u30A1\u30A4\u30EB\u306E\u540D\u524D\n"
                                     + "\t-H, --host hostname     WLS\u30B5\u30FC\u30D0\u30FC\u306E\u30DB\u30B9\u30C8\u540D\u307E\u305F\u306FIP\u30A2\u30C9\u30EC\u30B9\n"
                                     + "\t-P, --port port         \u63A5\u7D9A\u3059\u308B\u30DD\u30FC\u30C8\u756A\u53F7\n"
                                     + "\t-u, --user username     \u30E6\u30FC\u30B6\u30FC\u540D\n"
                                     + "\t-s, --serv server_name  ESSAPP\u304C\u52D5\u4F5C\u3059\u308B\u30B5\u30FC\u30D0\u30FC\u306E\u540D\u524D\n"
                                     + "\t-X, --excLog            \u8ad6\u7406\u30d1\u30fc\u30b8\u3092\u9664\u5916\u3059\u308b\u305f\u3081\u306e\u30d5\u30e9\u30b0\n"
                                     + "\t-I, --incPhy            \u7269\u7406\u30d1\u30fc\u30b8\u3092\u542b\u3081\u308b\u305f\u3081\u306e\u30d5\u30e9\u30b0\n"
                                     + "\t-h, --help              \u30b3\u30de\u30f3\u30c9\u306E\u4F7F\u7528\u65B9\u6CD5\u3092\u8868\u793A\u3057\u307E\u3059"},

    {"ESS_WLST_CMD_HELP_ADF_DOMAIN_CONIG", "\nessAdfDomainConfig.sh [-h] {-j jdbcurl | -H dbhostname -P dbport {-S dbsid | -s dbservicename}} -u mdsuser  [-e esspartition] [[-f connxml_file]|[[-U] param=value ...]] \n"
                                                       + "\tESSAPP\u7528\u306badf-domain-config.xml\u3092\u30d7\u30ed\u30d3\u30b8\u30e7\u30cb\u30f3\u30b0\u3057\u307e\u3059\u3002\n"
                                                       + "\tMDS\u30b9\u30ad\u30fc\u30de\u30fb\u30d1\u30b9\u30ef\u30fc\u30c9\u306f\u30d5\u30a1\u30a4\u30eb\u3067\u6307\u5b9a\u3059\u308b\u304b\u307e\u305f\u306f\u5bfe\u8a71\u7684\u306b\u5165\u529b\u3059\u308b\u304b\u306e\u3044\u305a\u308c\u304b\u3067\u6307\u5b9a\u3057\u307e\u3059\u3002\n\n"
                                                       + "\t-j, --jdbcurl        MDS DB\u306eJDBC\u63a5\u7d9aURL\n"
                                                       + "\t-H, --dbhostname     MDS DB\u306e\u30db\u30b9\u30c8\u540d\u307e\u305f\u306fIP\u30a2\u30c9\u30ec\u30b9\n"
                                                       + "\t-P, --dbport         DB\u306b\u63a5\u7d9a\u3059\u308b\u30dd\u30fc\u30c8\u756a\u53f7\n"
                                                       + "\t-S, --dbsid          DB SID\n"
                                                       + "\t-s, --dbservice      DB\u30b5\u30fc\u30d3\u30b9\u540d\n"
                                                       + "\t-u, --mdsschema      MDS\u30b9\u30ad\u30fc\u30de\u30fb\u30e6\u30fc\u30b6\u30fc\u540d\n"
                                                       + "\t-e, --esspartition   ESS MDS\u30d1\u30fc\u30c6\u30a3\u30b7\u30e7\u30f3\u540d\n"
                                                       + "\t-f, --connxml        \u30d1\u30e9\u30e1\u30fc\u30bf\u3092\u8aad\u307f\u53d6\u308bConnections.xml\u30d5\u30a1\u30a4\u30eb\n"
                                                       + "\t-U, --update         \u6307\u5b9a\u3057\u305f\u30d1\u30e9\u30e1\u30fc\u30bf\u306e\u307f\u66f4\u65b0\u3057\u307e\u3059\n"
                                                       + "\tparam=value          \u30d1\u30e9\u30e1\u30fc\u30bf\u306ename=value\u306e\u30da\u30a2\n"
                                                       + "\t-h                   \u30b3\u30de\u30f3\u30c9\u306e\u4f7f\u7528\u65b9\u6cd5\u3092\u8868\u793a\u3057\u307e\u3059"},

    {"ESS_WLST_CMD_HELP_SERVER", "\nessManageServer.sh [start] [stop] [status] [-f filename] [-H hostname] [-P port] [-u user] [-s server_name] [-h]\n"
                               + "\t\u30B5\u30FC\u30D0\u30FC\u3067\u52D5\u4F5C\u3059\u308BESS\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u3092\u8D77\u52D5\u3001\u505C\u6B62\u307E\u305F\u306F\u305D\u306E\u30B9\u30C6\u30FC\u30BF\u30B9\u3092\u53D6\u5F97\u3057\u307E\u3059\u3002\n"
                               + "\tWLS\u306E\u7BA1\u7406\u30D1\u30B9\u30EF\u30FC\u30C9\u306F\u3001\u30D5\u30A1\u30A4\u30EB\u3067\u6307\u5B9A\u3059\u308B\u304B\u307E\u305F\u306F\u5BFE\u8A71\u7684\u306B\u5165\u529B\u3059\u308B\u304B\u306E\u3044\u305A\u308C\u304B\u3067\u6307\u5B9A\u3057\u307E\u3059\u3002\n\n"
                               + "\tstart                   ESS\u30D7\u30ED\u30BB\u30C3\u30B5\u30FB\u30B9\u30EC\u30C3\u30C9\u3092\u8D77\u52D5\u3057\u307E\u3059\n"
                               + "\tstop                    ESS\u30D7\u30ED\u30BB\u30C3\u30B5\u30FB\u30B9\u30EC\u30C3\u30C9\u3092\u505C\u6B62\u3057\u307E\u3059\n"
                               + "\tstatus                  ESS\u30D7\u30ED\u30BB\u30C3\u30B5\u30FB\u30B9\u30EC\u30C3\u30C9\u306E\u73FE\u5728\u306E\u30B9\u30C6\u30FC\u30BF\u30B9\u3092\u8868\u793A\u3057\u307E\u3059\n"
                               + "\t-f, --file filename     \u30B5\u30FC\u30D0\u30FC\u63A5\u7D9A\u30D1\u30E9\u30E1\u30FC\u30BF\u304C\u542B\u307E\u308C\u308B\u30D5\u30A1\u30A4\u30EB\u306E\u540D\u524D\n"
                               + "\t-H, --host hostname     WLS\u30B5\u30FC\u30D0\u30FC\u306E\u30DB\u30B9\u30C8\u540D\u307E\u305F\u306FIP\u30A2\u30C9\u30EC\u30B9\n"
                               + "\t-P, --port port         \u63A5\u7D9A\u3059\u308B\u30DD\u30FC\u30C8\u756A\u53F7\n"
                               + "\t-u, --user username     \u30E6\u30FC\u30B6\u30FC\u540D\n"
                               + "\t-s, --serv server_name  ESSAPP\u304C\u52D5\u4F5C\u3059\u308B\u30B5\u30FC\u30D0\u30FC\u306E\u540D\u524D\n"
                               + "\t-h  \u30B3\u30DE\u30F3\u30C9\u306E\u4F7F\u7528\u65B9\u6CD5\u3092\u8868\u793A\u3057\u307E\u3059"},

    {"ESS_WLST_CMD_HELP_SERVER_CONN", "\n\u6B21\u306E\u30B3\u30DE\u30F3\u30C9\u30E9\u30A4\u30F3\u30FB\u30AA\u30D7\u30B7\u30E7\u30F3\u307E\u305F\u306F\u30D5\u30A1\u30A4\u30EB\u30FB\u30D1\u30B9\u3067\u30011\u3064\u4EE5\u4E0A\u306E\u30B5\u30FC\u30D0\u30FC\u63A5\u7D9A\u30D1\u30E9\u30E1\u30FC\u30BF\u3092\u8AAD\u307F\u8FBC\u3080\u3053\u3068\u304C\u3067\u304D\u307E\u305B\u3093: {0}\n"
                                        + "\u30B5\u30FC\u30D0\u30FC\u63A5\u7D9A\u30D7\u30ED\u30D1\u30C6\u30A3\u30FB\u30D5\u30A1\u30A4\u30EB\u304C\u30C7\u30D5\u30A9\u30EB\u30C8\u306E\u5834\u6240\u306B\u5B58\u5728\u3059\u308B\u3053\u3068\u3092\u78BA\u8A8D\u3057\u3001\u306A\u3044\u5834\u5408\u306F\u6B21\u306E\u3088\u3046\u306B\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044\u3002\n"
                                        + "\t-f, --file filename     \u30B5\u30FC\u30D0\u30FC\u63A5\u7D9A\u30D1\u30E9\u30E1\u30FC\u30BF\u304C\u542B\u307E\u308C\u308B\u30D5\u30A1\u30A4\u30EB\u306E\u540D\u524D\u3002\n"
                                        + "\u3053\u308C\u3089\u306E\u30B5\u30FC\u30D0\u30FC\u63A5\u7D9A\u30D7\u30ED\u30D1\u30C6\u30A3(\u30D1\u30B9\u30EF\u30FC\u30C9\u3092\u9664\u304F)\u306F\u3001\u6B21\u306E\u3088\u3046\u306B\u30B3\u30DE\u30F3\u30C9\u30E9\u30A4\u30F3\u3067\u3082\u6307\u5B9A\u3067\u304D\u307E\u3059\u3002\n"
                                        + "\tWLS\u306E\u7BA1\u7406\u30D1\u30B9\u30EF\u30FC\u30C9\u306F\u3001\u30D5\u30A1\u30A4\u30EB\u3067\u6307\u5B9A\u3059\u308B\u304B\u307E\u305F\u306F\u5BFE\u8A71\u7684\u306B\u5165\u529B\u3059\u308B\u304B\u306E\u3044\u305A\u308C\u304B\u3067\u6307\u5B9A\u3057\u307E\u3059\u3002\n"
                                        + "\t-H, --host hostname     WLS\u30B5\u30FC\u30D0\u30FC\u306E\u30DB\u30B9\u30C8\u540D\u307E\u305F\u306FIP\u30A2\u30C9\u30EC\u30B9\n"
                                        + "\t-P, --port port         \u63A5\u7D9A\u3059\u308B\u30DD\u30FC\u30C8\u756A\u53F7\n"
                                        + "\t-u, --user username     \u30E6\u30FC\u30B6\u30FC\u540D\n"
                                        + "\t-s, --serv server_name  ESSAPP\u304C\u52D5\u4F5C\u3059\u308B\u30B5\u30FC\u30D0\u30FC\u306E\u540D\u524D"},

    {"ESS_WLST_VALIDATION_BEGIN_DATE_CANNOT_BE_LESSER_THAN_CURRENT_DATE", "\u958B\u59CB\u6642\u9593\"{0}\"\u306B\u306F\u73FE\u5728\u306E\u6642\u9593\"{1}\"\u3088\u308A\u524D\u306E\u6642\u9593\u3092\u6307\u5B9A\u3067\u304D\u307E\u305B\u3093\u3002"},
    {"ESS_WLST_VALIDATION_INVALID_DATE_ENTERED_AND_IT_CANNOT_BE_PARSED", "\"{0}\"\u5165\u529b\u3057\u305f\u65e5\u4ed8\u306f\u7121\u52b9\u3067\u3001\u89e3\u6790\u3067\u304d\u307e\u305b\u3093\u3002\u6709\u52b9\u306a\u65e5\u4ed8\u3092\u5165\u529b\u3057\u3066\u8a66\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
    {"ESS_WLST_VALIDATION_END_DATE_CANNOT_BE_LESSER_THAN_CURRENT_DATE", "\u7d42\u4e86\u6642\u9593\"{0}\"\u306b\u306f\u73fe\u5728\u306e\u6642\u9593\"{1}\"\u3088\u308a\u524d\u306e\u6642\u9593\u3092\u6307\u5b9a\u3067\u304d\u307e\u305b\u3093\u3002"},
    {"ESS_WLST_VALIDATION_END_DATE_CANNOT_BE_LESSER_THAN_START_DATE", "\u7d42\u4e86\u6642\u9593\"{0}\"\u306b\u306f\u958b\u59cb\u6642\u9593\"{1}\"\u3088\u308a\u524d\u306e\u6642\u9593\u3092\u6307\u5b9a\u3067\u304d\u307e\u305b\u3093\u3002"},

    {"ESS_WLST_MNG_RUNTIME_CFG_DELETE_NON_EXISTENT_FAILURE", "\u5B58\u5728\u3057\u306A\u3044\u69CB\u6210\u30D7\u30ED\u30D1\u30C6\u30A3\u3092\u524A\u9664\u3067\u304D\u307E\u305B\u3093: \"{0}\"\u3002"},

  };


  /**
   * Returns the message for resId with params substituted into its {n} placeholders. With null
   * params it returns the raw pattern unchanged. With non-null params it returns resId itself
   * whenever lookup or formatting throws. The caller therefore sees either formatted text, raw
   * text, the key, or an exception, depending on whether params is null and whether the key
   * exists.
   */
  public static String getString(String resId, String[] params)
  {
    // Read on every call rather than cached in a field, so a change to the JVM default locale
    // affects the next lookup. Bundle loading itself is cached by ResourceBundle, so repeated
    // calls with the same locale do not reload the table.
    Locale locale = Locale.getDefault();
    // The base name comes from WLSTMessages, not from this class. Lookup therefore searches that
    // base's locale variants for the default locale: a ja default reaches WLSTMessages_ja, while
    // any other default resolves to a different variant or to the base bundle. Calling this static
    // method on the _ja class does not by itself guarantee the _ja table is read.
    ResourceBundle resBdl = ResourceBundle.getBundle(WLSTMessages.class.getName(), locale);
    // Null params skip MessageFormat entirely. A pattern such as ESS_WLST_TIMEZONE_MISMATCH comes
    // back with its {0} and {1} left as literal text, and doubled quotes stay doubled. An unknown
    // key on this path throws MissingResourceException to the caller, because nothing here catches
    // it.
    if (params == null)
      return resBdl.getString(resId);

    // Formatting can fail if the parameters do not fit the message; the key is returned then.
    String msg = null;
    // Wraps both the key lookup and the formatting, so a missing key and a malformed pattern are
    // both absorbed here. Only the non-null params path gets this protection.
    try
    {
      // The String[] is passed as MessageFormat's Object arguments, so each value is inserted as
      // text with no number or date formatting. Extra params are ignored, and placeholders beyond
      // the supplied count stay literal. For example, ESS_WLST_JOB_DEF_CUSTOMIZE uses {0} through
      // {3}; passing only {"a","b"} fills {0} and {1} and leaves {2} and {3} in the output. An
      // empty array leaves every placeholder literal but still converts doubled quotes to single
      // ones.
      msg = MessageFormat.format(resBdl.getString(resId), params);
    }
    catch (Exception e) { }
    // msg is still null only when the try block threw, since a successful format always yields a
    // String. Any non-null result, including an empty string from an empty pattern, is returned as
    // is.
    if (msg != null)
      return msg;

    // Reached only after an exception such as MissingResourceException for an unknown key or
    // IllegalArgumentException for a pattern with unbalanced braces. Returning the key gives the
    // caller something printable instead of a failure. For example, getString("NO_SUCH_KEY", new
    // String[]{"x"}) yields "NO_SUCH_KEY".
    return resId;
  }

  /**
   * Returns the stored text for resId exactly as written, with no placeholder substitution and no
   * quote processing. It suits the help sections, whose values carry literal single quotes around
   * names such as 'schMeth'. Unlike getString, it has no fallback: an unknown key throws
   * MissingResourceException, and a null resId throws NullPointerException from
   * ResourceBundle.getString.
   */
  public static String getMessage(String resId)
  {
    // Taken fresh on each call for the same reason as in getString, so both helpers always resolve
    // against the same locale at the moment of the call.
    Locale locale = Locale.getDefault();
    // Uses the same WLSTMessages base name as getString, so both helpers read the same variant for
    // a given default locale, and that variant is not necessarily this _ja class.
    ResourceBundle resBdl = ResourceBundle.getBundle(WLSTMessages.class.getName(), locale);
    // The lookup walks the resolved bundle's parent chain. A key absent from the locale variant
    // can still be found in a parent bundle; the exception is thrown only when no bundle in the
    // chain holds it.
    return resBdl.getString(resId);
  }

}
