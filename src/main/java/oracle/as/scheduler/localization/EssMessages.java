/*
 * Turns scheduler message ids into text and log records. Every exm method goes through text, which
 * fetches the pattern from the bundle for the current default locale and passes it with the
 * arguments to format. format converts each argument with shown and then applies MessageFormat.
 * The logged messages go through logId, which checks the level before any lookup, so a disabled
 * level costs no bundle access or formatting. The logger-style methods and logMessage write to the
 * same tracer, and the single instance keeps no state that changes after construction.
 */
package oracle.as.scheduler.localization;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;

import oracle.as.scheduler.logging.EssTracer;

/**
 * The scheduler's messages. Each {@code exm*} method returns the text of one message of
 * {@link EssMessageBundle} (keyed by its {@link EssMessageID} value) in the current default locale,
 * with its arguments filled in; callers use it as an exception message. Each {@code severe*},
 * {@code warning*} and {@code info*} method writes its message to the scheduler log at that level.
 * The logger-style methods write the caller's own text to the same log.
 * <p>
 * The parameters of a message method are in the order its callers pass them. The method hands them
 * to the text in the order the text's placeholders need, which for some messages is another
 * order; a cause that the text has no place for is only kept for the log record.
 * <p>
 * Arguments are shown plainly: numbers (request ids, work ids) without grouping, a Throwable by its
 * message, and null as nothing.
 */
public class EssMessages
{
  /** Name of the logger the scheduler's messages are written to. */
  private static final String LOGGER_NAME = "oracle.as.scheduler";

  /**
   * Base name handed to ResourceBundle.getBundle; locale variants of the bundle are found by
   * appending locale suffixes to it.
   */
  private static final String BUNDLE_NAME = EssMessageBundle.class.getName();

  /**
   * Created eagerly when the class is initialized, so getInstance needs no locking and never
   * returns null.
   */
  private static final EssMessages s_instance = new EssMessages();

  /**
   * Every logging method of the class writes through this one tracer, named by LOGGER_NAME.
   */
  private final EssTracer m_log = EssTracer.getTracer(LOGGER_NAME);

  /**
   * Private so that s_instance stays the only instance.
   */
  private EssMessages()
  {
  }

  /**
   * @return the one instance; it holds no per-caller state
   */
  public static EssMessages getInstance()
  {
    return s_instance;
  }

  // ---- Logger-style methods: the caller's own text, to the scheduler log ----

  public boolean isLoggable(Level level)
  {
    // Lets callers skip building costly message text when the level would be discarded anyway.
    return m_log.isLoggable(level);
  }

  public void log(Level level, String msg)
  {
    // The text goes to the tracer unchanged; unlike logMessage, it is not looked up in the bundle.
    m_log.log(level, msg);
  }

  public void log(Level level, Throwable thrown)
  {
    // The throwable's toString (class name and message) becomes the record text; a null thrown
    // gives the text "null".
    m_log.log(level, String.valueOf(thrown), thrown);
  }

  public void log(Level level, String msg, Throwable thrown)
  {
    m_log.log(level, msg, thrown);
  }

  /**
   * Logs a text whose {n} placeholders take the given parameters.
   */
  public void log(Level level, String msg, Object... params)
  {
    m_log.log(level, msg, params);
  }

  public void logp(Level level, String sourceClass, String sourceMethod, String msg)
  {
    // Records the given source class and method along with the caller's text.
    m_log.logp(level, sourceClass, sourceMethod, msg);
  }

  public void logp(Level level, String sourceClass, String sourceMethod, Throwable thrown)
  {
    // As log(level, thrown), with the given source class and method recorded.
    m_log.logp(level, sourceClass, sourceMethod, String.valueOf(thrown), thrown);
  }

  /**
   * Logs a message given by its id, or by its own text when it is not an id of the bundle, with
   * the parameters filled in.
   */
  public void logMessage(Level level, String msgIdOrText, Object[] params, Throwable thrown)
  {
    // Checked first, so that a disabled level skips the bundle lookup and the formatting entirely.
    if (!m_log.isLoggable(level))
      return;
    // Fetched on every call, so a change of the default locale applies to the next message.
    ResourceBundle bundle = bundle();
    // containsKey also searches parent bundles. Example: a known id X with pattern "Request {0}"
    // and params {5} logs "X: Request 5"; any other string is itself used as the pattern, so "Bad
    // {0}" with {5} logs "Bad 5". A null msgIdOrText makes containsKey throw NullPointerException.
    if (bundle.containsKey(msgIdOrText))
      m_log.log(level, msgIdOrText + ": " + format(bundle.getString(msgIdOrText), params), thrown);
    else
      m_log.log(level, format(msgIdOrText, params), thrown);
  }

  /**
   * Passed straight to the tracer's throwing record; no bundle text is involved.
   */
  public void throwing(String sourceClass, String sourceMethod, Throwable thrown)
  {
    m_log.throwing(sourceClass, sourceMethod, thrown);
  }

  // ---- Helpers ----

  private static ResourceBundle bundle()
  {
    // Not cached here: ResourceBundle keeps its own cache, and reading Locale.getDefault each time
    // lets the text follow locale changes.
    return ResourceBundle.getBundle(BUNDLE_NAME, Locale.getDefault());
  }

  /**
   * @return the text of the message id in the current locale, with the arguments filled in
   */
  private static String text(String id, Object... args)
  {
    // An id absent from the bundle makes getString throw MissingResourceException, which
    // propagates out of the exm method that called this. Arguments fill placeholders by position,
    // so the first value after id becomes {0}.
    return format(bundle().getString(id), args);
  }

  /**
   * Writes the message id and its text to the log, with the cause if there is one.
   */
  private void logId(Level level, String id, Throwable thrown, Object... args)
  {
    // The level test comes before text(), so the bundle is read and the arguments formatted only
    // for records that will be written; thrown may be null.
    if (m_log.isLoggable(level))
      m_log.log(level, id + ": " + text(id, args), thrown);
  }

  /**
   * Fills the arguments into a MessageFormat pattern. A text with neither a placeholder nor a
   * quoted apostrophe is not a pattern and is returned as it is (its apostrophes stay).
   */
  private static String format(String pattern, Object[] args)
  {
    // MessageFormat treats a single apostrophe as a quote and drops it, so plain text such as
    // "Can't close" is returned untouched. A pattern with '' but no brace still goes through
    // MessageFormat, which turns each '' into one apostrophe.
    if (pattern.indexOf('{') < 0 && !pattern.contains("''"))
      return pattern;
    // A null args array becomes an empty one, so MessageFormat leaves every placeholder as a
    // literal {n}: "Request {0}" with null args yields "Request {0}".
    Object[] shown = new Object[args == null ? 0 : args.length];
    // Converted into a new array, so the caller's array is not modified.
    for (int i = 0; i < shown.length; i++)
      shown[i] = shown(args[i]);
    // Arguments beyond the highest placeholder are ignored, and a placeholder without an argument
    // stays as {n}. The locale affects any number, date or choice subformat written into the
    // pattern; bare numbers no longer reach it because shown has turned them into strings.
    return new MessageFormat(pattern, Locale.getDefault()).format(shown);
  }

  private static Object shown(Object arg)
  {
    // MessageFormat would print "null"; an empty string leaves the gap empty instead.
    if (arg == null)
      return "";
    if (arg instanceof Throwable)
    {
      // The localized message is preferred; a Throwable without one falls back to toString, which
      // then gives just its class name.
      String msg = ((Throwable) arg).getLocalizedMessage();
      return msg != null ? msg : arg.toString();
    }
    // Turned into a string so that MessageFormat's number format does not apply: a request id
    // 1234567 shows as "1234567", not "1,234,567" as in an English locale.
    if (arg instanceof Number)
      return arg.toString();
    // Other objects are left to MessageFormat, which prints them with toString for a plain {n}, or
    // with date formatting for a Date.
    return arg;
  }

  // ---- Exception texts ----

  public String exmAppEssConfigConversionFailed(Object appName, Object processGroup,
                                                Object configType)
  { return text(EssMessageID.ID_ESSCONFIG_CONVERSION_FAILED, appName, processGroup, configType); }

  /**
   * Each exm method returns the bundle text with its values at {0}, {1} and so on, in the order
   * they are passed to text; that is the parameter order unless noted otherwise. None of these
   * methods logs anything.
   */
  public String exmAppEssConfigDeleteErr(Object appName, Object processGroup)
  { return text(EssMessageID.ID_ESSCONFIG_DELETE_ERR, appName, processGroup); }

  public String exmAppEssConfigExists(Object appName, Object processGroup)
  { return text(EssMessageID.ID_ESSCONFIG_EXISTS, appName, processGroup); }

  public String exmAppEssConfigInsertErr(Object appName, Object processGroup)
  { return text(EssMessageID.ID_ESSCONFIG_INSERT_ERR, appName, processGroup); }

  public String exmAppEssConfigNotExist(Object appName, Object processGroup)
  { return text(EssMessageID.ID_ESSCONFIG_NOT_EXIST, appName, processGroup); }

  public String exmAppEssConfigQueryErr(Object appName, Object processGroup)
  { return text(EssMessageID.ID_ESSCONFIG_QUERY_ERR, appName, processGroup); }

  public String exmAppEssConfigUpdateErr(Object appName, Object processGroup)
  { return text(EssMessageID.ID_ESSCONFIG_UPDATE_ERR, appName, processGroup); }

  public String exmAsyncMismatchedHandles(Object requestId)
  { return text(EssMessageID.IDEX_ASYNC_MISMATCHED_HANDLES, requestId); }

  /**
   * requestId fills {0} and cause {1}; a Throwable cause shows as its message and a null one as an
   * empty string.
   */
  public String exmBatchDeleteExecutionError(Object requestId, Object cause)
  { return text(EssMessageID.IDEX_BATCHDELETE_EXECUTION_ERR, requestId, cause); }

  /**
   * Texts without arguments: a pattern with no placeholder and no '' comes back exactly as stored.
   */
  public String exmBatchDeleteLockRequestError()
  { return text(EssMessageID.IDEX_BATCHDELETE_LOCK_REQUEST_ERR); }

  public String exmBatchDeleteQueryError()
  { return text(EssMessageID.IDEX_BATCHDELETE_QUERY_ERR); }

  public String exmBatchDeleteRuntimeStoreError()
  { return text(EssMessageID.IDEX_BATCHDELETE_RTSTORE_ERR); }

  public String exmCfgDispatchPollInvalid()
  { return text(EssMessageID.IDEX_CFG_DISPATCH_POLL_INVALID); }

  public String exmCfgDispatchPollMinMax()
  { return text(EssMessageID.IDEX_CFG_DISPATCH_POLL_MINMAX); }

  public String exmCfgProcessorStarveThreshInvalid()
  { return text(EssMessageID.IDEX_CFG_PROCESSOR_STARVE_THRESH_INVALID); }

  public String exmCfgProcessorThreadsInvalid()
  { return text(EssMessageID.IDEX_CFG_PROCESSOR_THREADS_INVALID); }

  public String exmCpAccessWork(Object workId)
  { return text(EssMessageID.IDEX_CP_ACCESS_WORK, workId); }

  public String exmCpCheckInWork(Object workId)
  { return text(EssMessageID.IDEX_CP_CHECKIN_WORK, workId); }

  public String exmCpCheckInWorkForInstance(Object instanceId)
  { return text(EssMessageID.IDEX_CP_CHECKIN_WORK_FOR_INSTANCE, instanceId); }

  public String exmCpDeleteWork(Object workId)
  { return text(EssMessageID.IDEX_CP_DELETE_WORK, workId); }

  public String exmCpDeleteWorkForRequest(Object requestId)
  { return text(EssMessageID.IDEX_CP_DELETE_WORK_FOR_REQUEST, requestId); }

  public String exmCpGetAvailableWork()
  { return text(EssMessageID.IDEX_CP_GET_AVAILABLE_WORK); }

  public String exmCpLockWorkErr(Object workId, Object instanceId)
  { return text(EssMessageID.IDEX_CP_LOCK_WORK_ERR, workId, instanceId); }

  public String exmCpNotCheckedOutErr(Object workId, Object instanceId)
  { return text(EssMessageID.IDEX_CP_WORK_NOT_CHECKED_OUT, workId, instanceId); }

  public String exmCpUpdateWork(Object workId)
  { return text(EssMessageID.IDEX_CP_UPDATE_WORK, workId); }

  public String exmDataTypeConversionFailure(Object dataType)
  { return text(EssMessageID.IDEX_VALIDATION_DATATYPE_CONVERSION_FAILURE, dataType); }

  public String exmDataTypeMismatch(Object paramName, Object dataType, Object expectedDataType)
  { return text(EssMessageID.IDEX_VALIDATION_DATATYPE_MISMATCH, paramName, dataType,
      expectedDataType); }

  public String exmDbCommitError()
  { return text(EssMessageID.ID_DB_COMMIT_ERR); }

  public String exmDbGetConnection()
  { return text(EssMessageID.ID_DB_GET_CONN_ERR); }

  public String exmDbRollbackError()
  { return text(EssMessageID.ID_DB_ROLLBACK_ERR); }

  public String exmEventNameNull()
  { return text(EssMessageID.IDEX_VALIDATION_EVENT_FILTER_EVENTNAME_NULL); }

  public String exmEvtAccessWork(Object workId)
  { return text(EssMessageID.IDEX_EVT_ACCESS_WORK, workId); }

  public String exmEvtCheckInWork(Object workId)
  { return text(EssMessageID.IDEX_EVT_CHECKIN_WORK, workId); }

  public String exmEvtCheckInWorkForInstance(Object instanceId)
  { return text(EssMessageID.IDEX_EVT_CHECKIN_WORK_FOR_INSTANCE, instanceId); }

  public String exmEvtDeleteWork(Object workId)
  { return text(EssMessageID.IDEX_EVT_DELETE_WORK, workId); }

  public String exmEvtDeleteWorkForRequest(Object requestId)
  { return text(EssMessageID.IDEX_EVT_DELETE_WORK_FOR_REQUEST, requestId); }

  public String exmEvtGetAvailableWork()
  { return text(EssMessageID.IDEX_EVT_GET_AVAILABLE_WORK); }

  public String exmEvtInsertWork(Object eventName, Object requestId)
  { return text(EssMessageID.IDEX_EVT_INSERT_WORK, eventName, requestId); }

  public String exmEvtLockWorkErr(Object workId, Object instanceId)
  { return text(EssMessageID.IDEX_EVT_LOCK_WORK_ERR, workId, instanceId); }

  public String exmEvtNotCheckedOutErr(Object workId, Object instanceId)
  { return text(EssMessageID.IDEX_EVT_WORK_NOT_CHECKED_OUT, workId, instanceId); }

  public String exmEvtUpdateWork(Object workId)
  { return text(EssMessageID.IDEX_EVT_UPDATE_WORK, workId); }

  public String exmEvtWorkNotFound(Object workId)
  { return text(EssMessageID.IDEX_EVT_WORK_NOT_FOUND, workId); }

  /**
   * detail passes through shown, so a Throwable given as detail appears as its message.
   */
  public String exmInternalError(Object detail)
  { return text(EssMessageID.IDEX_INTERNAL, detail); }

  public String exmInvalidProcessPhase(Object requestId, Object phase, Object validPhases)
  { return text(EssMessageID.ID_INVALID_PROCESS_PHASE, requestId, phase, validPhases); }

  public String exmMasInvalidArgumentValue(Object value, Object argument)
  { return text(EssMessageID.IDEX_MAS_INVALID_ARGUMENT_VALUE, value, argument); }

  public String exmMchAccessMetaChangeNotifsErr(Object cause)
  { return text(EssMessageID.IDEX_MCH_ACCESS_CHANGE_NOTIF_ERR, cause); }

  public String exmMchCachedMetaAccessErr(Object requestId, Object metaId, Object cause)
  { return text(EssMessageID.IDEX_MCH_CACHED_META_ACCESS_ERR, requestId, metaId, cause); }

  public String exmMchCachedMetaExistsErr(Object requestId, Object metaId)
  { return text(EssMessageID.ID_MCH_CACHED_META_EXISTS_ERR, requestId, metaId); }

  /**
   * The text takes paramName as {0} and requestId as {1}, the reverse of the parameter order.
   */
  public String exmMchRemoveParamErr(Object requestId, Object paramName)
  { return text(EssMessageID.IDEX_MCH_REMOVE_PARAM_ERR, paramName, requestId); }

  /**
   * Same reversal as exmMchRemoveParamErr: paramName at {0}, requestId at {1}.
   */
  public String exmMchRemoveRdOnlyErr(Object requestId, Object paramName)
  { return text(EssMessageID.IDEX_MCH_REMOVE_RDONLY_CONSTRAINT, paramName, requestId); }

  public String exmMdsClose()
  { return text(EssMessageID.IDEX_MDS_CLOSE_ERR); }

  public String exmMdsNullHandle()
  { return text(EssMessageID.IDEX_MDS_NULL_HANDLE_ERR); }

  public String exmMdsOpen()
  { return text(EssMessageID.IDEX_MDS_OPEN_ERR); }

  public String exmMdsQueryNullValue(Object field)
  { return text(EssMessageID.ID_MDS_QUERY_NULL_VALUE, field); }

  /**
   * type {0}, name {1}, application {2}; the other metadata texts below keep this order.
   */
  public String exmMetadataAlreadyExists(Object type, Object name, Object application)
  { return text(EssMessageID.ID_METADATA_ALREADY_EXISTS, type, name, application); }

  // The reserved-package texts name the restricted packages ({1}) before the custom namespace
  // ({2}); callers pass the custom namespace first, then one or more restricted packages.
  public String exmMetadataCustomizationVetoReservedPackage(String objectId, String customNamespace,
      String... restrictedPackages)
  {
    // String.join gives "a, b" for the packages a and b, and an empty string when none are passed;
    // a null array throws NullPointerException.
    return text(EssMessageID.ID_METADATA_CUSTOMIZATION_VETO_RESERVED_PACKAGE, objectId,
                String.join(", ", restrictedPackages), customNamespace);
  }

  public String exmMetadataDelete(Object type, Object name, Object application)
  { return text(EssMessageID.ID_METADATA_DELETE_ERR, type, name, application); }

  public String exmMetadataDeleteVetoReservedPackage(String objectId, String customNamespace,
      String... restrictedPackages)
  {
    // Arguments are arranged as in the customization veto text above.
    return text(EssMessageID.ID_METADATA_DELETE_VETO_RESERVED_PACKAGE, objectId,
                String.join(", ", restrictedPackages), customNamespace);
  }

  public String exmMetadataNotExist(Object type, Object name, Object application)
  { return text(EssMessageID.ID_METADATA_NOT_EXIST, type, name, application); }

  public String exmMetadataSave(Object type, Object name, Object application)
  { return text(EssMessageID.ID_METADATA_SAVE_ERR, type, name, application); }

  public String exmMetadataUpdateVetoReservedPackage(String objectId, String customNamespace,
      String... restrictedPackages)
  {
    // Same arrangement as the other two veto texts.
    return text(EssMessageID.ID_METADATA_UPDATE_VETO_RESERVED_PACKAGE, objectId,
                String.join(", ", restrictedPackages), customNamespace);
  }

  public String exmNegativeDeltaStartDeltaEnd()
  { return text(EssMessageID.IDEX_VALIDATION_EM_ALERT_DELTASTART_DELTAEND); }

  public String exmNoSpecializationInConfBindings(Object workAssignmentId)
  { return text(EssMessageID.IDEX_VALIDATION_WA_NO_SPECIALIZATION_CONFIGURED_BINDINGS,
      workAssignmentId); }

  public String exmProcGrpRmDeleteFail(Object processGroup, Object isolationGroup, Object action)
  { return text(EssMessageID.ID_SP_GRP_RM_DELETE_ERR, processGroup, isolationGroup, action); }

  public String exmProcGrpRmInsertFail(Object processGroup, Object isolationGroup, Object action)
  { return text(EssMessageID.ID_SP_GRP_RM_INSERT_ERR, processGroup, isolationGroup, action); }

  public String exmProcGrpRmLockFail()
  { return text(EssMessageID.ID_SP_GRP_RM_LOCK_ERR); }

  public String exmProcGrpRmQueryFail(Object processGroup, Object isolationGroup, Object action)
  { return text(EssMessageID.ID_SP_GRP_RM_QUERY_ERR, processGroup, isolationGroup, action); }

  public String exmPropertyNameNull()
  { return text(EssMessageID.IDEX_VALIDATION_CONFIG_PROPERTIES_PROPERTYNAME_PARAMETER_NULL); }

  public String exmRaGetRequestInfo(Object requestId)
  { return text(EssMessageID.IDEX_RA_GET_REQUEST_INFO, requestId); }

  public String exmRecurrenceByDayUnique()
  { return text(EssMessageID.IDEX_SCHEDULE_BYDAY_UNIQUE); }

  public String exmRecurrenceByWeekNoByMonthConflict()
  { return text(EssMessageID.IDEX_SCHEDULE_BYWEEKNO_BYMONTH_CONFLICT); }

  public String exmRecurrenceByWeekNoWithYearly()
  { return text(EssMessageID.IDEX_SCHEDULE_BYWEEKNO_WITH_YEARLY); }

  /**
   * ExtensionsFactory builds its exception text with this and logs the same id with the same two
   * values through logMessage, so the thrown message and the log record read alike. className may
   * be null there, and it then shows as an empty string.
   */
  public String exmRpExtClassInstErr(Object className, Object mode)
  { return text(EssMessageID.ID_RP_EXT_CLASS_INST_ERR, className, mode); }

  public String exmRpFinalizeStageErr(Object requestId, Object cause)
  { return text(EssMessageID.IDEX_RP_FINALIZE_STAGE_ERR, requestId, cause); }

  public String exmRpInitJobContextExtErr(Object requestId, Object stage)
  { return text(EssMessageID.ID_RP_INIT_JOB_CONTEXT_EXT_ERR, requestId, stage); }

  public String exmRpInitiateStageErr(Object requestId, Object cause)
  { return text(EssMessageID.IDEX_RP_INITIATE_STAGE_ERR, requestId, cause); }

  public String exmRpInstantiateWrapper(Object execType)
  { return text(EssMessageID.IDEX_RP_INSTANTIATE_WRAPPER, execType); }

  public String exmRpInvalidEndpointAction(Object requestId, Object stage, Object action)
  { return text(EssMessageID.ID_RP_INVALID_ENDPOINT_ACTION, requestId, stage, action); }

  /**
   * resultCode fills {0} and requestId {1}, the reverse of the parameter order.
   */
  public String exmRpInvalidExecutionResultCode(Object requestId, Object resultCode)
  { return text(EssMessageID.IDEX_RP_INVALID_EXECUTION_RESULT_CODE, resultCode, requestId); }

  public String exmRpJavaInstantiateExecutable(Object requestId, Object className)
  { return text(EssMessageID.IDEX_RP_JAVA_INSTANTIATE_EXECUTABLE, requestId, className); }

  public String exmRpJobSetDefnHasNoSteps(Object requestId, Object definition)
  { return text(EssMessageID.IDEX_RP_JOBSET_DEFN_HAS_NO_STEPS, requestId, definition); }

  public String exmRpRequestCancelErr(Object requestId)
  { return text(EssMessageID.ID_RP_REQUEST_CANCEL_ERR, requestId); }

  public String exmRpSqlDBJobCancel(Object requestId)
  { return text(EssMessageID.IDEX_RP_SQL_DBJOB_CANCEL, requestId); }

  public String exmRpSqlDBJobCreate(Object requestId)
  { return text(EssMessageID.IDEX_RP_SQL_DBJOB_CREATE, requestId); }

  public String exmRpSqlDBJobCreateWithJobClass(Object requestId, Object jobClassName)
  { return text(EssMessageID.IDEX_RP_SQL_DBJOB_CREATE_WITH_JOBCLASS, requestId, jobClassName); }

  public String exmRpSqlExecutionBizError(Object requestId, Object resultMessage)
  { return text(EssMessageID.IDEX_RP_SQL_EXECUTION_BIZ_ERROR, requestId, resultMessage); }

  public String exmRpSqlExecutionCancelled(Object requestId)
  { return text(EssMessageID.IDEX_RP_SQL_EXECUTION_CANCELLED, requestId); }

  public String exmRpSqlExecutionError(Object requestId, Object resultMessage)
  { return text(EssMessageID.IDEX_RP_SQL_EXECUTION_ERROR, requestId, resultMessage); }

  public String exmRpSqlExecutionPaused(Object requestId, Object resultMessage)
  { return text(EssMessageID.IDEX_RP_SQL_EXECUTION_PAUSED, requestId, resultMessage); }

  public String exmRpSqlExecutionWarning(Object requestId, Object resultMessage)
  { return text(EssMessageID.IDEX_RP_SQL_EXECUTION_WARNING, requestId, resultMessage); }

  /**
   * Only requestId reaches the text, at {0}. warningRpTerminateJobContextExtErr logs the same id
   * and attaches the cause to its record as the throwable.
   */
  public String exmRpTerminateJobContextExtErr(Object requestId, Object cause)
  { return text(EssMessageID.ID_RP_TERMINATE_JOB_CONTEXT_EXT_ERR, requestId); }

  public String exmRpUpdateEventState(Object requestId, Object state)
  { return text(EssMessageID.IDEX_RP_UPDATE_EVENT_STATE, requestId, state); }

  /**
   * requestId {0}, contentName {1}, cause {2}; the other runtime-content texts that take a cause
   * use these three positions.
   */
  public String exmRtcsAccessErr(Object requestId, Object contentName, Object cause)
  { return text(EssMessageID.IDEX_RTCS_CONTENT_ACCESS_ERR, requestId, contentName, cause); }

  public String exmRtcsContentNotExist(Object requestId, Object contentName)
  { return text(EssMessageID.ID_RTCS_CONTENT_NOT_EXIST, requestId, contentName); }

  public String exmRtcsCreateErr(Object requestId, Object contentName, Object cause)
  { return text(EssMessageID.IDEX_RTCS_CONTENT_CREATE_ERR, requestId, contentName, cause); }

  public String exmRtcsDeleteErr(Object requestId, Object contentName, Object cause)
  { return text(EssMessageID.IDEX_RTCS_CONTENT_DELETE_ERR, requestId, contentName, cause); }

  public String exmRtcsExportErr(Object requestId, Object contentName, Object cause)
  { return text(EssMessageID.IDEX_RTCS_CONTENT_EXPORT_ERR, requestId, contentName, cause); }

  public String exmRtcsImportErr(Object requestId, Object contentName, Object cause)
  { return text(EssMessageID.IDEX_RTCS_CONTENT_IMPORT_ERR, requestId, contentName, cause); }

  public String exmRtcsInvalidContentWrite(Object requestId, Object contentName)
  { return text(EssMessageID.ID_RTCS_INVALID_CONTENT_WRITE, requestId, contentName); }

  public String exmRtcsInvalidLogLevel(Object requestId, Object logLevel)
  { return text(EssMessageID.ID_RTCS_INVALID_LOG_LEVEL, requestId, logLevel); }

  public String exmRtcsUpdateErr(Object requestId, Object contentName, Object cause)
  { return text(EssMessageID.IDEX_RTCS_CONTENT_UPDATE_ERR, requestId, contentName, cause); }

  /**
   * incompatId at {0} and requestId at {1}: reversed against the parameters, as in the other
   * request-incompatibility texts.
   */
  public String exmRtjiAccessRequestIncompatInfo(Object requestId, Object incompatId)
  { return text(EssMessageID.IDEX_RTJI_ACCESS_REQUEST_INCOMPAT_INFO, incompatId, requestId); }

  public String exmRtjiAddIncompatLock(Object incompatId)
  { return text(EssMessageID.IDEX_RTJI_ADD_INCOMPAT_LOCK, incompatId); }

  /**
   * The text's order is incompatId {0}, definitionId {1}, requestId {2}.
   */
  public String exmRtjiAddJobIncompatRef(Object requestId, Object incompatId, Object definitionId)
  { return text(EssMessageID.IDEX_RTJI_ADD_JOB_INCOMPAT_REF, incompatId, definitionId, requestId); }

  /**
   * Also reversed: incompatId {0}, requestId {1}.
   */
  public String exmRtjiAddRequestIncompatInfo(Object requestId, Object incompatId)
  { return text(EssMessageID.IDEX_RTJI_ADD_REQUEST_INCOMPAT_INFO, incompatId, requestId); }

  // The text puts the reason at {2}; {1} is unused.
  public String exmRtjiAsyncAllocError(Object workAssignmentId, Object reason)
  { return text(EssMessageID.IDEX_RTJI_ASYNC_ALLOC_ERR, workAssignmentId, null, reason); }

  /**
   * The reason fills {1} here, unlike the allocation text above, where it sits at {2}.
   */
  public String exmRtjiAsyncLimitError(Object workshiftId, Object reason)
  { return text(EssMessageID.IDEX_RTJI_ASYNC_LIMIT_ERR, workshiftId, reason); }

  public String exmRtjiBindingAlreadyExists(Object bindingId)
  { return text(EssMessageID.IDEX_RTJI_BINDING_ALREADY_EXISTS, bindingId); }

  public String exmRtjiBindingNotFound(Object bindingId)
  { return text(EssMessageID.IDEX_RTJI_BINDING_NOT_FOUND, bindingId); }

  public String exmRtjiCacheMetadataErr(Object requestId, Object cause)
  { return text(EssMessageID.IDEX_RTJI_CACHE_METADATA_ERR, requestId, cause); }

  public String exmRtjiDeleteIncompatLock(Object incompatId)
  { return text(EssMessageID.IDEX_RTJI_DELETE_INCOMPAT_LOCK, incompatId); }

  public String exmRtjiGetIncompatLockForReq(Object requestId)
  { return text(EssMessageID.IDEX_RTJI_GET_INCOMPAT_LOCK_FOR_REQ, requestId); }

  /**
   * definitionId at {0}, requestId at {1}.
   */
  public String exmRtjiGetJobIncompatMetadata(Object requestId, Object definitionId)
  { return text(EssMessageID.IDEX_RTJI_GET_JOB_INCOMPAT_METADATA, definitionId, requestId); }

  public String exmRtjiGetReqIncompat()
  { return text(EssMessageID.IDEX_RTJI_GET_REQ_INCOMPAT); }

  public String exmRtjiGetReqIncompatForReq(Object requestId)
  { return text(EssMessageID.IDEX_RTJI_GET_REQ_INCOMPAT_FOR_REQ, requestId); }

  public String exmRtjiIncompatPropValueTooLarge(Object paramName, Object incompatId)
  { return text(EssMessageID.IDEX_RTJI_INCOMPAT_PROPVALUE_TOO_LARGE, paramName, incompatId); }

  /**
   * Same order as exmRtjiAddJobIncompatRef: incompatId, definitionId, requestId.
   */
  public String exmRtjiJobIncompatRefExists(Object requestId, Object incompatId,
                                            Object definitionId)
  { return text(EssMessageID.IDEX_RTJI_JOB_INCOMPAT_REF_EXISTS, incompatId, definitionId,
      requestId); }

  public String exmRtjiLockIncompatLock(Object incompatId)
  { return text(EssMessageID.IDEX_RTJI_LOCK_INCOMPAT_LOCK, incompatId); }

  public String exmRtjiLockIncompatLockForReq(Object requestId)
  { return text(EssMessageID.IDEX_RTJI_LOCK_INCOMPAT_LOCK_FOR_REQ, requestId); }

  public String exmRtjiLockReqIncompat()
  { return text(EssMessageID.IDEX_RTJI_LOCK_REQ_INCOMPAT); }

  public String exmRtjiLockReqIncompatForReq(Object requestId)
  { return text(EssMessageID.IDEX_RTJI_LOCK_REQ_INCOMPAT_FOR_REQ, requestId); }

  /**
   * All four values in parameter order; a Throwable cause appears as its message at {3}.
   */
  public String exmRtjiMchInsertChangeNotifErr(Object application, Object changeType,
                                               Object changedId, Object cause)
  { return text(EssMessageID.ID_MCH_ADD_CHANGE_NOTIF_ERR, application, changeType, changedId,
      cause); }

  public String exmRtjiQFilterComparatorDatatype(Object field, Object valueDataType,
                                                 Object comparator)
  { return text(EssMessageID.IDEX_RTJI_QFILTER_COMPARATOR_DATATYPE, field, valueDataType,
      comparator); }

  public String exmRtjiQFilterEvaluationFailure(Object filter)
  { return text(EssMessageID.IDEX_RTJI_QFILTER_EVALUATION_ERROR, filter); }

  public String exmRtjiQFilterFieldComparator(Object field, Object comparator)
  { return text(EssMessageID.IDEX_RTJI_QFILTER_FIELD_COMPARATOR, field, comparator); }

  public String exmRtjiQFilterInvalidFieldName(Object field)
  { return text(EssMessageID.IDEX_RTJI_QFILTER_INVALID_FIELD_NAME, field); }

  public String exmRtjiQFilterInvalidFieldType(Object field, Object dataType)
  { return text(EssMessageID.IDEX_RTJI_QFILTER_INVALID_FIELD_TYPE, field, dataType); }

  public String exmRtjiQFilterInvalidValue(Object field, Object value)
  { return text(EssMessageID.IDEX_RTJI_QFILTER_INVALID_VALUE, field, value); }

  public String exmRtjiQFilterNullValueComparator(Object field, Object comparator)
  { return text(EssMessageID.IDEX_RTJI_QFILTER_NULLVAL_COMPARATOR, field, comparator); }

  /**
   * The text gets field alone, at {0}.
   */
  public String exmRtjiSelectFailure(Object cause, Object field)
  { return text(EssMessageID.IDEX_RTJI_SELECT_FAILURE, field); }

  public String exmRtjiSQLParallelOutputListErr(Object parentRequestId)
  { return text(EssMessageID.IDEX_RTJI_SQLPARALLELOUTPUTLIST_ERR, parentRequestId); }

  public String exmRtjiThrottleAlreadyExists(Object workshiftId, Object reason)
  { return text(EssMessageID.IDEX_RTJI_THROTTLE_ALREADY_EXISTS, workshiftId, reason); }

  public String exmRtjiUpdateIncompatLockCount(Object incompatId)
  { return text(EssMessageID.IDEX_RTJI_UPDATE_INCOMPAT_LOCK_COUNT, incompatId); }

  /**
   * incompatId {0}, requestId {1}.
   */
  public String exmRtjiUpdateRequestIncompatInfo(Object requestId, Object incompatId)
  { return text(EssMessageID.IDEX_RTJI_UPDATE_REQUEST_INCOMPAT_INFO, incompatId, requestId); }

  public String exmRtjiWaAccessBindingsErr(Object cause)
  { return text(EssMessageID.IDEX_RTJI_WA_ACCESS_PROCESSOR_BINDINGS, cause); }

  public String exmRtjiWaitqAccessElem(Object requestId, Object cause)
  { return text(EssMessageID.IDEX_RTJI_WAITQ_ACCESS_ELEM, requestId, cause); }

  public String exmRtjiWaitqDeleteRequest(Object requestId, Object cause)
  { return text(EssMessageID.IDEX_RTJI_WAITQ_DELETE_REQUEST, requestId, cause); }

  public String exmRtjiWaitqFetchElems(Object cause)
  { return text(EssMessageID.IDEX_RTJI_WAITQ_FETCH_ELEMS, cause); }

  public String exmRtjiWaitqHoldRequest(Object requestId, Object cause)
  { return text(EssMessageID.IDEX_RTJI_WAITQ_HOLD_REQUEST, requestId, cause); }

  public String exmRtjiWaitqInsertRequest(Object requestId, Object cause)
  { return text(EssMessageID.IDEX_RTJI_WAITQ_INSERT_REQUEST, requestId, cause); }

  public String exmRtjiWaitqLockRequest(Object requestId, Object cause)
  { return text(EssMessageID.IDEX_RTJI_WAITQ_LOCK_REQUEST, requestId, cause); }

  public String exmRtjiWaitqReleaseRequest(Object requestId, Object cause)
  { return text(EssMessageID.IDEX_RTJI_WAITQ_RELEASE_REQUEST, requestId, cause); }

  public String exmRtjiWaitqUndeferRequest(Object requestId, Object cause)
  { return text(EssMessageID.IDEX_RTJI_WAITQ_UNDEFER_REQUEST, requestId, cause); }

  public String exmRtmMbeanErr(Object detail)
  { return text(EssMessageID.IDEX_RTM_MBEAN_ERR, detail); }

  public String exmRtsAccessRequestErr(Object requestId)
  { return text(EssMessageID.IDEX_RTS_ACCESS_REQUEST_INFO_ERR, requestId); }

  public String exmRtsAccessRequestInfoErr()
  { return text(EssMessageID.IDEX_RTS_ACCESS_REQUEST_INFO_ERR2); }

  /**
   * paramName {0}, scope {1}, requestId {2}: the request id moves to the end.
   */
  public String exmRtsAddReqParamErr(Object requestId, Object paramName, Object scope)
  { return text(EssMessageID.IDEX_RTS_ADD_REQPARAM_ERR, paramName, scope, requestId); }

  public String exmRtsAppDBRegistrationQueryErr()
  { return text(EssMessageID.IDEX_RTJI_APP_DB_REGISTRATION_QUERY_ERR); }

  public String exmRtsBadReqHandleParentExecCtx(Object parentRequestId)
  { return text(EssMessageID.IDEX_RTS_BAD_REQHANDLE_PARENT_EXEC_CTX, parentRequestId); }

  public String exmRtsBindingModeConflict(Object workAssignmentId)
  { return text(EssMessageID.ID_RTS_BINDING_MODE_CONFLICT, workAssignmentId); }

  public String exmRtsBytesToDocumentErr()
  { return text(EssMessageID.IDEX_RTS_BYTES_TO_DOCUMENT_ERR); }

  /**
   * requestId {0}, state {1}; the hold, release and priority variants follow the same order.
   */
  public String exmRtsCancelRequestIncorrectState(Object requestId, Object state)
  { return text(EssMessageID.IDEX_RTS_CANCEL_REQ_INCORRECT_STATE, requestId, state); }

  public String exmRtsChangePriorityIncorrectState(Object requestId, Object state)
  { return text(EssMessageID.IDEX_RTS_CHANGE_REQ_PRIORITY_INCORRECT_STATE, requestId, state); }

  public String exmRtsCloseErr(Object cause)
  { return text(EssMessageID.IDEX_RTS_CLOSE_ERR, cause); }

  public String exmRtsCreateChildRequestErr(Object parentRequestId)
  { return text(EssMessageID.IDEX_RTS_CREATE_CHILD_REQUEST_ERR, parentRequestId); }

  public String exmRtsCreateJobsetStepRequestErr(Object parentRequestId, Object stepId)
  { return text(EssMessageID.IDEX_RTS_CREATE_JOBSET_STEP_REQUEST_ERR, parentRequestId, stepId); }

  public String exmRtsDeleteJobIncompat(Object requestId)
  { return text(EssMessageID.IDEX_RTS_DELETE_JOB_INCOMPAT, requestId); }

  /**
   * requestId {0}, state {1}, phase {2}.
   */
  public String exmRtsDeleteRequestIncorrectState(Object requestId, Object state, Object phase)
  { return text(EssMessageID.IDEX_RTS_DELETE_REQ_INCORRECT_STATE, requestId, state, phase); }

  public String exmRtsDeleteRequestNotSupported(Object requestId)
  { return text(EssMessageID.IDEX_RTS_DELETE_REQ_NOT_SUPPORTED, requestId); }

  public String exmRtsDmsContextForNewRequest()
  { return text(EssMessageID.IDEX_RTS_DMS_CONTEXT_FOR_NEW_REQUEST); }

  public String exmRtsDocumentToBytesErr()
  { return text(EssMessageID.IDEX_RTS_DOCUMENT_TO_BYTES_ERR); }

  public String exmRtsGenerateRequestHandle()
  { return text(EssMessageID.IDEX_RTS_GENERATE_REQUEST_HANDLE); }

  public String exmRtsGenerateRequestId()
  { return text(EssMessageID.IDEX_RTS_GENERATE_REQUEST_ID); }

  /**
   * instanceId {0}, cause {1}.
   */
  public String exmRtsGetDiagnosticStateErr(Object instanceId, Object cause)
  { return text(EssMessageID.IDEX_RTJI_DIAG_STATE_GET_ERR, instanceId, cause); }

  /**
   * cause is the first parameter but the last value: processGroup {0}, isolationGroup {1}, cause
   * {2}.
   */
  public String exmRtsGroupInstanceCheckinClearErr(Object cause, Object processGroup,
                                                   Object isolationGroup)
  { return text(EssMessageID.IDEX_RTJI_GRP_INSTANCE_CHECKIN_CLEAR_ERR, processGroup,
      isolationGroup, cause); }

  public String exmRtsHoldRequestIncorrectState(Object requestId, Object state)
  { return text(EssMessageID.IDEX_RTS_HOLD_REQ_INCORRECT_STATE, requestId, state); }

  public String exmRtsIllegalOperation(Object requestId)
  { return text(EssMessageID.IDEX_RTS_ILLEGAL_OPERATION, requestId); }

  public String exmRtsIllegalOpUnvalidatedErr(Object requestId)
  { return text(EssMessageID.IDEX_RTS_ILLEGAL_OP_UNVALIDATED_ERR, requestId); }

  /**
   * The instance checkin texts take instanceId at {0} and cause at {1}, reversing the parameters;
   * the next two methods do the same.
   */
  public String exmRtsInstanceCheckinClearErr(Object cause, Object instanceId)
  { return text(EssMessageID.IDEX_RTJI_INSTANCE_CHECKIN_CLEAR_ERR, instanceId, cause); }

  public String exmRtsInstanceCheckinErr(Object cause, Object instanceId)
  { return text(EssMessageID.IDEX_RTJI_INSTANCE_CHECKIN_ERR, instanceId, cause); }

  public String exmRtsInstanceRegLockErr(Object cause, Object instanceId)
  { return text(EssMessageID.IDEX_RTJI_INST_REG_LOCK_ERR, instanceId, cause); }

  public String exmRtsJobDefinitionRequired()
  { return text(EssMessageID.IDEX_RTS_JOB_DEFINITION_REQUIRED); }

  public String exmRtsLockRequestErr(Object requestId)
  { return text(EssMessageID.IDEX_RTS_LOCK_REQUEST_ERR, requestId); }

  public String exmRtsLockRequestNotFound(Object requestId)
  { return text(EssMessageID.IDEX_RTS_LOCK_REQUEST_NOT_FOUND, requestId); }

  public String exmRtsMetadataAndAdhocSchedule()
  { return text(EssMessageID.IDEX_RTS_METADATA_AND_ADHOC_SCHEDULE); }

  public String exmRtsNotAsync(Object requestId)
  { return text(EssMessageID.IDEX_RTS_NOT_ASYNC, requestId); }

  public String exmRtsNotSupportedScopedParam(Object paramName)
  { return text(EssMessageID.IDEX_RTS_NOT_SUPPORTED_SCOPED_PARAM, paramName); }

  public String exmRtsNullHandleErr()
  { return text(EssMessageID.IDEX_RTS_NULL_HANDLE_ERR); }

  public String exmRtsOpenErr(Object cause)
  { return text(EssMessageID.IDEX_RTS_OPEN_ERR, cause); }

  public String exmRtsOpenResourceErr(Object cause)
  { return text(EssMessageID.IDEX_RTS_OPEN_RESOURCE_ERR, cause); }

  /**
   * paramName {0}, requestId {1}.
   */
  public String exmRtsParamDoesNotExistErr(Object requestId, Object paramName)
  { return text(EssMessageID.IDEX_RTS_PARAM_DOES_NOT_EXIST_ERR, paramName, requestId); }

  public String exmRtsParamInvalidDatatypeErr(Object paramName, Object dataType)
  { return text(EssMessageID.IDEX_RTS_PARAM_INVALID_DATATYPE_ERR, paramName, dataType); }

  public String exmRtsParamNullValueErr(Object paramName)
  { return text(EssMessageID.IDEX_RTS_PARAM_NULL_VALUE_ERR, paramName); }

  public String exmRtsParamValueStorableToTyped(Object paramName, Object dataType)
  { return text(EssMessageID.IDEX_RTS_PARAM_STORABLE_TO_TYPED_ERR, paramName, dataType); }

  public String exmRtsParamValueTypedToStorable(Object paramName)
  { return text(EssMessageID.IDEX_RTS_PARAM_TYPED_TO_STORABLE_ERR, paramName); }

  public String exmRtsPendingValidErr(Object requestId, Object state)
  { return text(EssMessageID.IDEX_RTS_PENDING_VALID_ERR, requestId, state); }

  public String exmRtsPersistParamRdOnly(Object paramName)
  { return text(EssMessageID.IDEX_RTS_PERSIST_PARAM_RDONLY, paramName); }

  public String exmRtsPersistReqParam(Object paramName, Object scope)
  { return text(EssMessageID.IDEX_RTS_PERSIST_REQPARAM, paramName, scope); }

  public String exmRtsPersistRequest()
  { return text(EssMessageID.IDEX_RTS_PERSIST_REQUEST); }

  /**
   * minPriority fills {0} and maxPriority {1}; Number values print without grouping.
   */
  public String exmRtsPriorityValueInvalid(Object minPriority, Object maxPriority)
  { return text(EssMessageID.IDEX_RTS_PRIORITY_VALUE_INVALID, minPriority, maxPriority); }

  public String exmRtsPurgeRequestNotSupported(Object requestId)
  { return text(EssMessageID.IDEX_RTS_PURGE_REQ_NOT_SUPPORTED, requestId); }

  /**
   * paramName {0}, requestId {1}.
   */
  public String exmRtsReadOnlyParameter(Object requestId, Object paramName)
  { return text(EssMessageID.IDEX_RTS_PARAM_READ_ONLY, paramName, requestId); }

  public String exmRtsRecoverIncompleteChild(Object requestId)
  { return text(EssMessageID.IDEX_RTS_RECOVER_INCOMPLETE_CHILD, requestId); }

  /**
   * Parameters are already in text order here: state {0}, requestId {1}.
   */
  public String exmRtsRecoverIncorrectState(Object state, Object requestId)
  { return text(EssMessageID.IDEX_RTS_RECOVER_INCORRECT_STATE, state, requestId); }

  public String exmRtsReleaseRequestIncorrectState(Object requestId, Object state)
  { return text(EssMessageID.IDEX_RTS_RELEASE_REQ_INCORRECT_STATE, requestId, state); }

  public String exmRtsRequestNoSchedule(Object requestId)
  { return text(EssMessageID.IDEX_RTS_REQUEST_NO_SCHEDULE, requestId); }

  public String exmRtsRequestNotFound(Object requestId)
  { return text(EssMessageID.IDEX_RTS_REQUEST_NOT_FOUND, requestId); }

  /**
   * expectedState goes to {1} and the actual state to {2}.
   */
  public String exmRtsRequestNotInState(Object requestId, Object expectedState, Object state)
  { return text(EssMessageID.IDEX_RTS_REQUEST_NOT_IN_STATE, requestId, expectedState, state); }

  public String exmRtsRequestParamNotAllowed(Object paramName)
  { return text(EssMessageID.IDEX_RTS_REQUEST_PARAM_NOT_ALLOWED, paramName); }

  public String exmRtsRequestParamReadOnlyViolation(Object paramName)
  { return text(EssMessageID.IDEX_RTS_REQUEST_PARAM_READ_ONLY_VIOLATION, paramName); }

  public String exmRtsRetrieveReqParamErr(Object requestId)
  { return text(EssMessageID.IDEX_RTS_RETRIEVE_REQPARAM_ERR, requestId); }

  public String exmRtsRetrieveRequestSchedule(Object requestId)
  { return text(EssMessageID.IDEX_RTS_RETRIEVE_REQ_SCHEDULE, requestId); }

  public String exmRtsRetrieveRequestTrigger(Object requestId)
  { return text(EssMessageID.IDEX_RTS_RETRIEVE_REQ_TRIGGER, requestId); }

  public String exmRtsRetrieveRuntimeStoreInfo()
  { return text(EssMessageID.IDEX_RTS_RETRIEVE_RTSTORE_INFO); }

  public String exmRtsRetrieveSummaryData(Object cause)
  { return text(EssMessageID.IDEX_RTS_RETRIEVE_SUMMARY_DATA, cause); }

  public String exmRtsRetTimedOutCheckinsErr(Object cause)
  { return text(EssMessageID.IDEX_RTJI_RET_TIMED_OUT_CHECKINS_ERR, cause); }

  public String exmRtsRmProcGrpActiveInstErr(Object processGroup)
  { return text(EssMessageID.IDEX_RTS_RM_PROC_GRP_ACTIVE_INST_ERR, processGroup); }

  public String exmRtsRmProcGrpBegunErr(Object processGroup)
  { return text(EssMessageID.IDEX_RTS_RM_PROC_GRP_BEGUN_ERR, processGroup); }

  public String exmRtsRmTimedOutCheckinsErr(Object cause)
  { return text(EssMessageID.IDEX_RTJI_RM_TIMED_OUT_CHECKINS_ERR, cause); }

  public String exmRtsRollbackErr()
  { return text(EssMessageID.IDEX_RTS_ROLLBACK_ERR); }

  public String exmRtsRuntimeStoreCompatibilityNotAvail()
  { return text(EssMessageID.IDEX_RTS_RTSTORE_COMPATIBILITY_NOT_AVAIL); }

  public String exmRtsScheduleConversionFailure()
  { return text(EssMessageID.IDEX_RTS_SCHEDULE_CONVERSION_FAILURE); }

  public String exmRtsScheduleExpired()
  { return text(EssMessageID.IDEX_RTS_SCHEDULE_EXPIRED); }

  public String exmRtsScheduleUnchangeable(Object requestId, Object state)
  { return text(EssMessageID.IDEX_RTS_SCHEDULE_UNCHANGEABLE, requestId, state); }

  public String exmRtsSchemaStatusCheckFailed(Object status, Object schemaName)
  { return text(EssMessageID.IDEX_RTS_SCHEMA_STATUS_CHECK_FAIL, status, schemaName); }

  /**
   * requiredVersion {0}, storeVersion {1}, schemaName {2}; the INFO variant further down uses the
   * same order.
   */
  public String exmRtsSchemaVersionCheckFailed(Object requiredVersion, Object storeVersion,
                                               Object schemaName)
  { return text(EssMessageID.IDEX_RTS_SCHEMA_VERSION_CHECK_FAIL, requiredVersion, storeVersion,
      schemaName); }

  public String exmRtsServerCoordQueryErr()
  { return text(EssMessageID.IDEX_RTS_SERVER_COORD_QUERY_ERR); }

  public String exmRtsSetToValidFailedErr(Object requestId, Object state)
  { return text(EssMessageID.IDEX_RTS_SET_TO_VALID_FAILED_ERR, requestId, state); }

  public String exmRtsStartEndRequestType(Object requestType)
  { return text(EssMessageID.IDEX_RTS_START_END_REQTYPE, requestType); }

  public String exmRtsStartTimeBeforeEndTime()
  { return text(EssMessageID.IDEX_RTS_START_TIME_BEFORE_END_TIME); }

  public String exmRtsSubmitValidateRequestErr(Object cause)
  { return text(EssMessageID.IDEX_RTS_SUBMIT_VALIDATE_REQUEST_ERR, cause); }

  public String exmRtsUnableGetDBTime()
  { return text(EssMessageID.IDEX_RTS_GET_DB_TIME); }

  public String exmRtsUnableReleaseIncompatLocks(Object requestId)
  { return text(EssMessageID.IDEX_RTS_UNABLE_RELEASE_INCOMPAT_LOCKS, requestId); }

  /**
   * paramName {0}, requestId {1}.
   */
  public String exmRtsUpdateReqParamErr(Object requestId, Object paramName)
  { return text(EssMessageID.IDEX_RTS_UPDATE_REQPARAM_ERR, paramName, requestId); }

  public String exmRtsUpdateRequestErr(Object requestId)
  { return text(EssMessageID.IDEX_RTS_UPDATE_REQUEST_INFO_ERR, requestId); }

  public String exmRtsUpdateRequestWSInfoErr(Object messageId)
  { return text(EssMessageID.IDEX_RTS_UPDATE_WSINFO_ERR, messageId); }

  public String exmRtsWSAsyncGetErr(Object messageId)
  { return text(EssMessageID.IDEX_RTS_WS_ASYNC_GET_ERR, messageId); }

  public String exmRtwuAccessWork(Object workId)
  { return text(EssMessageID.IDEX_RTWU_ACCESS_WORK, workId); }

  public String exmRtwuCheckOutQueryErr(Object instanceId)
  { return text(EssMessageID.IDEX_RTWU_CHECK_OUT_QUERY_ERR, instanceId); }

  public String exmRtwuGetAvailableWork()
  { return text(EssMessageID.IDEX_RTWU_GET_AVAILABLE_WORK); }

  /**
   * Only workType {0} and requestId {1} reach the text.
   */
  public String exmRtwuInsertWorkUnitErr(Object cause, Object workType, Object requestId)
  { return text(EssMessageID.IDEX_RTWU_INSERT_WK_UNIT_ERR, workType, requestId); }

  public String exmRtwuInsertWorkUnitErr1(Object cause, Object workType)
  { return text(EssMessageID.IDEX_RTWU_INSERT_WK_UNIT_ERR1, workType); }

  public String exmRtwuIsCheckedOutErr(Object workId, Object instanceId)
  { return text(EssMessageID.IDEX_RTWU_IS_CHECKED_OUT_ERR, workId, instanceId); }

  public String exmRtwuLockWorkErr(Object workId, Object instanceId)
  { return text(EssMessageID.IDEX_RTWU_LOCK_WORK_ERR, workId, instanceId); }

  public String exmRtwuNotCheckedOutErr(Object workId, Object instanceId)
  { return text(EssMessageID.IDEX_RTWU_WORK_NOT_CHECKED_OUT, workId, instanceId); }

  public String exmRtwuRetrieveWorkErr(Object workId)
  { return text(EssMessageID.IDEX_RTWU_RETRIEVE_WORK_ERR, workId); }

  /**
   * processGroup is {0}; the leading cause parameter does not reach the text, as in the other
   * work-unit methods that take a cause first.
   */
  public String exmRtwuUndefDelProcGrpErr(Object cause, Object processGroup)
  { return text(EssMessageID.IDEX_RTWU_UNDEF_DEL_PROC_GRP_ERR, processGroup); }

  public String exmRtwuUndeferErr(Object requestId)
  { return text(EssMessageID.IDEX_RTWU_WORK_UNDEFER_ERR, requestId); }

  public String exmRtwuUpdateErr(Object workId, Object requestId)
  { return text(EssMessageID.IDEX_RTWU_WORK_UPDATE_ERR, workId, requestId); }

  /**
   * workId {0}, requestId {1}.
   */
  public String exmRtwuWorkCheckinErr(Object cause, Object workId, Object requestId)
  { return text(EssMessageID.IDEX_RTWU_WORK_CHECKIN_ERR, workId, requestId); }

  public String exmRtwuWorkCheckinErr2(Object cause, Object workId)
  { return text(EssMessageID.IDEX_RTWU_WORK_CHECKIN_ERR2, workId); }

  public String exmRtwuWorkCheckinInstErr(Object instanceId)
  { return text(EssMessageID.IDEX_RTWU_WORK_CHECKIN_INST_ERR, instanceId); }

  public String exmRtwuWorkDeleteErr(Object cause, Object requestId)
  { return text(EssMessageID.IDEX_RTWU_WORK_DELETE_ERR, requestId); }

  public String exmRtwuWorkDeleteErr1(Object cause, Object workId, Object requestId)
  { return text(EssMessageID.IDEX_RTWU_WORK_DELETE_ERR1, workId, requestId); }

  public String exmRtwuWorkDeleteErr2(Object cause, Object workId)
  { return text(EssMessageID.IDEX_RTWU_WORK_DELETE_ERR2, workId); }

  public String exmRtwuWorkStageUpdateErr(Object cause, Object workId)
  { return text(EssMessageID.IDEX_RTWU_WORK_STAGE_UPDATE_ERR, workId); }

  public String exmScheduleRecurCompiFail()
  { return text(EssMessageID.IDEX_SCHEDULE_RECUR_COMPI_FAIL); }

  /**
   * Four values in parameter order: submitter {0}, privilege {1}, definition {2}, requestId {3}.
   */
  public String exmSecValidationFailed(Object submitter, Object privilege, Object definition,
                                       Object requestId)
  { return text(EssMessageID.IDEX_SEC_INSUFFICIENT_PRIV_ERR_VALIDATION_FAIL, submitter,
      privilege, definition, requestId); }

  public String exmSqlBindTypeErr(Object dataType)
  { return text(EssMessageID.IDEX_SQL_BIND_TYPE_ERR, dataType); }

  public String exmTriggerDefinitionNull()
  { return text(EssMessageID.IDEX_VALIDATION_REQUEST_SUBMISSION_TRIGGERDEFINITION_NULL); }

  public String exmTriggersNotSupported()
  { return text(EssMessageID.IDEX_RTS_TRIGGERS_NOT_SUPPORTED); }

  public String exmUnsupportedDataType(Object value)
  { return text(EssMessageID.IDEX_VALIDATION_UNSUPPORTED_DATATTYPE, value); }

  public String exmUnSupportedOpForScopedParam(Object paramName)
  { return text(EssMessageID.IDEX_VALIDATION_UNSUPPORTED_OPERATION_SCOPED_PARAMETER, paramName); }

  public String exmWaBoundDeleteErr(Object objectId)
  { return text(EssMessageID.ID_WA_BOUND_WA_DELETE_ERR, objectId); }

  public String exmWaBoundUpdateErr(Object objectId)
  { return text(EssMessageID.ID_WA_BOUND_WA_UPDATE_ERR, objectId); }

  /**
   * workAssignmentId {0}, bindingScope {1}.
   */
  public String exmWaInvalidBindingMode(Object workAssignmentId, Object bindingScope)
  { return text(EssMessageID.ID_WA_INVALID_BINDING_MODE, workAssignmentId, bindingScope); }

  public String exmWaInvalidExclusiveBinding(Object workAssignmentId)
  { return text(EssMessageID.ID_WA_INVALID_EXCLUSIVE_BINDING, workAssignmentId); }

  public String exmWaInvalidSpecialization(Object workAssignmentId, Object detail)
  { return text(EssMessageID.ID_WA_INVALID_SPECIALIZATION, workAssignmentId, detail); }

  public String exmWaInvalidWorkAssignment(Object workAssignmentId)
  { return text(EssMessageID.ID_WA_INVALID_WORKASSIGNMENT, workAssignmentId); }

  public String exmWaInvalidWorkshift(Object workAssignmentId, Object workshiftId)
  { return text(EssMessageID.ID_WA_INVALID_WORKSHIFT, workAssignmentId, workshiftId); }

  public String exmWANotBoundOnInstance(Object workAssignmentId)
  { return text(EssMessageID.IDEX_VALIDATION_WA_NOT_BOUND, workAssignmentId); }

  public String exmWorkshiftNotExist(Object workshiftId)
  { return text(EssMessageID.ID_RTS_WORKSHIFT_NOT_EXIST, workshiftId); }

  /**
   * No value reaches the text, so a pattern without placeholders is returned as stored.
   */
  public String exmWSJobAsyncCallbackUrlComputeError(Object cause)
  { return text(EssMessageID.ID_RP_WSJOB_ASYNC_CALLBACK_URL_COMPUTE_ERROR); }

  public String exmWSJobDefinitionRetrieveError(Object requestId, Object cause)
  { return text(EssMessageID.ID_RP_WSJOB_JOB_DEFINITION_RETRIEVAL_ERROR, requestId); }

  public String exmWSJobPolicyAssemblyCreationError(Object requestId, Object cause)
  { return text(EssMessageID.ID_RP_POLICY_MANAGER_CREATE_POLICY_ASSEMBLY_ERROR, requestId); }

  /**
   * subjectType {0}, requestId {1}.
   */
  public String exmWSJobPolicySubjectVerificationError(Object subjectType, Object requestId)
  { return text(EssMessageID.ID_RP_OWSM_POLICY_SUBJECT_VERIFICATION_ERROR, subjectType,
      requestId); }

  // ---- Logged messages: written to the scheduler log at the level their name gives ----

  public void infoDelayingQueuedRequest(Object requestId, Object delay)
  { logId(Level.INFO, EssMessageID.ID_RP_DELAYING_QUEUED_REQUEST, null, requestId, delay); }

  /**
   * The info methods pass a null cause, so their records carry only the text; here requestId is
   * {0} and state {1}.
   */
  public void infoRequestStateSet(Object requestId, Object state)
  { logId(Level.INFO, EssMessageID.ID_REQUEST_TO_STATE, null, requestId, state); }

  /**
   * Same values and order as the matching exm schema-check text, but logged at INFO instead of
   * returned for throwing.
   */
  public void infoRtsSchemaStatusCheckFailedContinue(Object status, Object schemaName)
  { logId(Level.INFO, EssMessageID.ID_RTS_SCHEMA_STATUS_CHECK_FAIL_CONTINUE, null, status,
      schemaName); }

  public void infoRtsSchemaVersionCheckFailedContinue(Object requiredVersion,
                                                      Object storeVersion, Object schemaName)
  { logId(Level.INFO, EssMessageID.ID_RTS_SCHEMA_VERSION_CHECK_FAIL_CONTINUE, null,
      requiredVersion, storeVersion, schemaName); }

  /**
   * The text order differs from the parameters: schemaName {0}, version {1}, status {2}.
   */
  public void infoRuntimeStoreInfo(Object version, Object status, Object schemaName)
  { logId(Level.INFO, EssMessageID.ID_RUNTIME_STORE_INFO, null, schemaName, version, status); }

  public void infoWSJobComputedAsyncCallbackUrl(Object callbackUrl)
  { logId(Level.INFO, EssMessageID.ID_RP_WSJOB_COMPUTED_ASYNC_CALLBACK_URL, null, callbackUrl); }

  /**
   * cause is the record's throwable, not a text value; className fills {0}.
   */
  public void severeConvMapFromCompositeDataErr(Object className, Throwable cause)
  { logId(Level.SEVERE, EssMessageID.ID_CONV_MAP_FROM_COMPOSITE_DATA_ERR, cause, className); }

  public void severeConvMapToCompositeDataErr(Object className, Throwable cause)
  { logId(Level.SEVERE, EssMessageID.ID_CONV_MAP_TO_COMPOSITE_DATA_ERR, cause, className); }

  /**
   * cause goes to the record; workId {0}, commandType {1}, requestId {2}.
   */
  public void severeCpCmdConversionErr(Throwable cause, Object workId, Object commandType,
                                       Object requestId)
  { logId(Level.SEVERE, EssMessageID.ID_CP_CMD_CONVERSION_ERR, cause, workId, commandType,
      requestId); }

  /**
   * commandType {0}, workId {1}: reversed against the parameters.
   */
  public void severeCpUnknownCmdType(Object workId, Object commandType)
  { logId(Level.SEVERE, EssMessageID.ID_CP_UNKNOWN_CMDTYPE, null, commandType, workId); }

  /**
   * cause is always the text's {0}, shown as its message, and the stack trace is attached only
   * when logStackTrace is true. Example: an exception with the message "timeout" and logStackTrace
   * false logs the generic id, a colon and text containing "timeout", with no trace.
   */
  public void severeError(Throwable cause, boolean logStackTrace)
  { logId(Level.SEVERE, EssMessageID.ID_GENERIC_ERR, logStackTrace ? cause : null, cause); }

  /**
   * This overload and the next use two different ids: without a parent, eventName is {0}; with
   * one, parentId also fills {1}.
   */
  public void severeEvtProcessTrigger(Object eventName, Throwable cause)
  { logId(Level.SEVERE, EssMessageID.ID_EVT_PROCESS_TRIGGER_ERR, cause, eventName); }

  public void severeEvtProcessTrigger(Object eventName, Object parentId, Throwable cause)
  { logId(Level.SEVERE, EssMessageID.ID_EVT_PROCESS_TRIGGER_ERR2, cause, eventName, parentId); }

  public void severeExtractEventErr(Object eventName, Throwable cause)
  { logId(Level.SEVERE, EssMessageID.ID_EXTRACT_EVENT_ERR, cause, eventName); }

  /**
   * eventName {0}, requestId {1}; cause is attached as the throwable.
   */
  public void severeProcessRequestEventErr(Object eventName, Object requestId, Throwable cause)
  { logId(Level.SEVERE, EssMessageID.ID_PROCESS_REQUEST_EVENT_ERR, cause, eventName, requestId); }

  public void severeProcessTriggerEventErr(Object eventName, Object application, Throwable cause)
  { logId(Level.SEVERE, EssMessageID.ID_PROCESS_TRIGGER_EVENT_ERR, cause, eventName, application); }

  /**
   * cause serves twice: as {0}, shown by its message, and as the attached throwable.
   */
  public void severeRtsClose(Throwable cause)
  { logId(Level.SEVERE, EssMessageID.ID_RTS_CLOSE_ERR, cause, cause); }

  /**
   * No text values: the cause is only attached to the record. The next two warnings work the same
   * way.
   */
  public void warningDbCloseConnection(Throwable cause)
  { logId(Level.WARNING, EssMessageID.ID_DB_CLOSE_CONN_ERR, cause); }

  public void warningDbCloseResultSet(Throwable cause)
  { logId(Level.WARNING, EssMessageID.ID_DB_CLOSE_RESULTSET_ERR, cause); }

  public void warningDbCloseStatement(Throwable cause)
  { logId(Level.WARNING, EssMessageID.ID_DB_CLOSE_STATEMENT_ERR, cause); }

  /**
   * As in severeRtsClose, cause is both {0} and the attached throwable.
   */
  public void warningDbResultSetErr(Throwable cause)
  { logId(Level.WARNING, EssMessageID.ID_DB_RESULTSET_ERR, cause, cause); }

  /**
   * requestId {0} and the cause's message {1}, with the cause also attached; the error and warning
   * variants below follow the same pattern.
   */
  public void warningRpExecutionCancelled(Object requestId, Throwable cause)
  { logId(Level.WARNING, EssMessageID.ID_RP_EXECUTION_CANCELLED_EXC, cause, requestId, cause); }

  public void warningRpExecutionError(Object requestId, Throwable cause)
  { logId(Level.WARNING, EssMessageID.ID_RP_EXECUTION_ERROR_EXC, cause, requestId, cause); }

  public void warningRpExecutionWarning(Object requestId, Throwable cause)
  { logId(Level.WARNING, EssMessageID.ID_RP_EXECUTION_WARNING_EXC, cause, requestId, cause); }

  /**
   * Five values in parameter order, {0} to {4}, with no throwable; a null value shows as an empty
   * gap.
   */
  public void warningRpRejectUpdateEvent(Object requestId, Object reason, Object resultStatus,
                                         Object resultMessage, Object messageBody)
  { logId(Level.WARNING, EssMessageID.ID_RP_REJECT_UPDATE_EVENT, null, requestId, reason,
      resultStatus, resultMessage, messageBody); }

  /**
   * requestId {0}; the cause is only attached to the record.
   */
  public void warningRpSqlDBJobCleanup(Object requestId, Throwable cause)
  { logId(Level.WARNING, EssMessageID.ID_RP_SQL_DBJOB_CLEANUP, cause, requestId); }

  /**
   * Logs the id whose text exmRpTerminateJobContextExtErr returns, with requestId at {0} and the
   * cause attached to the record.
   */
  public void warningRpTerminateJobContextExtErr(Object requestId, Throwable cause)
  { logId(Level.WARNING, EssMessageID.ID_RP_TERMINATE_JOB_CONTEXT_EXT_ERR, cause, requestId); }
}
