package oracle.as.scheduler.runtime.jdbc;

import java.util.EnumSet;
import java.util.Locale;
import java.util.logging.Level;
import oracle.as.scheduler.JobType;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.logging.TraceFeature;
import oracle.as.scheduler.runtime.RequestAux;
import oracle.as.scheduler.runtime.RequestFlag;
import oracle.as.scheduler.runtime.helper.RuntimeServiceContext;
import oracle.as.scheduler.runtime.helper.RuntimeServiceContextFactory;
import oracle.as.scheduler.runtime.jdbc.sql.SqlUtil;

public class RuntimeBeanImpl
  extends RtsImplBase
{
  private static final String TRC_CLASS_NAME
    = RuntimeBeanImpl.class.getName();
  private static final String TRC_LOGGER_NAME
    = RuntimeBeanImpl.class.getName();

  /**
   * Both default sets are shared static EnumSets, and EnumSet is mutable, so a caller that needs a
   * different set must copy one first rather than add to or remove from it.
   */
  private static final EnumSet<RequestAux.InfoAction>
    DefaultActionSet_GetRequestInfo = EnumSet.of(
      RequestAux.InfoAction.ForRequest,
      RequestAux.InfoAction.ExcludeDeleted);

  private static final EnumSet<RequestAux.InfoAction>
    DefaultActionSet_SetRequestInfo = EnumSet.of(
      RequestAux.InfoAction.ForRequest,
      RequestAux.InfoAction.ExcludeDeleted);

  public static final String S_TABLE_QUERY_PRINCIPAL = 
    "scratch_query_principal";
  public static final String S_SYNONYM_ESS_REQUEST_HISTORY = "ESS_REQUEST_HISTORY";
  public static final String S_VIEW_REQUWST_HISTORY_VIEW   = "REQUEST_HISTORY_VIEW";
  
  // SQL
  private static final String GEN_REQ_ID                = 
    "SELECT id_seq.nextval FROM dual";
  /**
   * These fragments carry their own leading or trailing spaces, so they can be concatenated
   * directly; keep that spacing when adding fragments.
   */
  private static final String SELECT                    = "SELECT ";
  private static final String SELECT_COUNT              = "SELECT count(*)";
  private static final String WHERE                     = " WHERE ";
  private static final String ALIAS_RH                  = "rh";
  static final String UPDATE_REQUEST_HISTORY_SET        = "UPDATE request_history SET ";
  static final String FROM_REQUEST_HISTORY_WHERE        = " FROM request_history WHERE ";
  private static final String FROM_REQUEST_HISTORY_WHERE_REQUESTID_EQUAL
                                                        = " FROM request_history WHERE requestid = ?";
  static final String WHERE_REQUESTID_EQUAL             = " WHERE requestid = ?";
  private static final String SELECT_REQHIST_COUNT_WHERE 
                                                        = "SELECT count(*)"+FROM_REQUEST_HISTORY_WHERE;

  private static final String STATE_READY               = "(state = 2) ";
  private static final String STATE_BLOCKED             = "(state = 5) ";
  
  /**
   * Selects from request_history under alias rh with no WHERE clause; callers append the filter,
   * and any predicate they add must use the same alias.
   */
  private static final String SIMPLEFILTER_SELECT_REQUESTID_FROM_REQHIST
    = SELECT +
        SqlUtil.buildAliasedSelectList(ALIAS_RH, 
          TableInfo.RequestHistoryField.RequestId.dbField()) +
       " FROM request_history " + ALIAS_RH;
  private static final String SIMPLEFILTER_SELECT_COUNT_FROM_REQHIST 
    = SELECT_COUNT + " FROM request_history " + ALIAS_RH;
  
  /**
   * Starts with " AND", so it may only follow an existing WHERE predicate. Under SQL three-valued
   * logic, rows whose deleted column is NULL also fail "<> 'Y'" and are excluded.
   */
  static final String AND_EXCLUDE_DELETED_REQHIST
    = " AND (deleted <> 'Y')";
  
  /**
   * Adds one bind parameter, which must be set right after the parameters of the clause it
   * follows.
   */
  static final String AND_PROCESSGROUP_EQUALS
    = " AND (processgroup = ?)";

  private static final String SELECT_REQUEST_PARENT_CHAIN =
    "SELECT requestid, parentRequestID, absParentId, instanceParentId, requesttype" +
    " FROM request_history" +
    " WHERE requestid = ?";
  private static final String SELECT_JOBDEF_PENDING =
    "SELECT requestid, requesttype, state, groupname, processgroup" +
    " FROM request_history" +
    " WHERE definition = ?" +
    " AND groupname = ?" +
    " AND state in (1,2,5)" +
    " AND requesttype not in (2,6,9,10)" +
    AND_EXCLUDE_DELETED_REQHIST; // '<>', NOT "= 'N'"
  
  private static final String DELETE_REQUEST_INCOMPATIBILITY = 
    "DELETE FROM request_incompatibility WHERE request_id=?";   
  private static final String DELETE_REQUEST_CONSTRAINT = 
    "DELETE FROM request_constraint WHERE requestID=?"; 
  private static final String DELETE_REQUEST_PROPERTY = 
    "DELETE FROM request_property WHERE requestID=?"; 
  private static final String DELETE_REQUEST_HISTORY = 
    "DELETE FROM request_history WHERE requestID=?"; 
  private static final String DELETE_REQUEST_JOB_INCOMPAT = 
    "DELETE FROM job_incompatibility WHERE requestid = ?"; 
  private static final String DELETE_FAILED_EXECUTION_HISTORY =     
    "DELETE FROM failed_execution_history WHERE requestid = ?";
  
  /**
   * The jobset child query and the single-request query both use this list, so their rows share
   * the same columns in the same order.
   */
  private static final String JOBSET_REQUEST_SELECT_LIST =
    " requestid, definition, stepid, state, errorType," +
    " parentrequestid, requesttype, processPhase, selectstate";
  //Fetch the child requests of a jobset request
  private static final String SELECT_CHILD_REQUESTS_FOR_JOBSET = 
    SELECT + JOBSET_REQUEST_SELECT_LIST +
    FROM_REQUEST_HISTORY_WHERE + "parentRequestID=? " + AND_EXCLUDE_DELETED_REQHIST +
    " ORDER BY REQUESTID";
  //For output of parallel requests.
  private static final String SELECT_PARALLEL_OUTPUT_LIST = 
    "SELECT requestId, outputList"+ FROM_REQUEST_HISTORY_WHERE +
    "parentRequestID=? " + AND_EXCLUDE_DELETED_REQHIST +
    " ORDER BY requestID";

  private static final String SELECT_JOBSET_REQUEST_INFO = 
    SELECT + JOBSET_REQUEST_SELECT_LIST +
    FROM_REQUEST_HISTORY_WHERE_REQUESTID_EQUAL;
  private static final String SELECT_REQUEST_DEFINITION = 
    "SELECT definition FROM request_history WHERE requestid = ?";
  private static final String GET_ADHOC_SCHEDULE = 
    "SELECT adhocschedule FROM request_history WHERE requestid = ?";  
  private static final String GET_ADHOC_TRIGGER = 
    "SELECT adhoctrigger FROM request_history WHERE requestid = ?";   
  private static final String UPDATE_REQUEST_TRIGGER_STATE = 
    "UPDATE request_history SET triggerState=? WHERE requestid = ?";  
  private static final String GET_REQUEST_TRIGGER_STATE = 
    "SELECT triggerState FROM request_history WHERE requestid = ?";   
  private static final String INSERT_EVENT_FILTER = 
    "INSERT INTO event_filter (eventName, requestID, application, type, " +
                              "triggerEnd, partition_time) " +
    "VALUES(?,?,?,?,?,?)";  
  private static final String DELETE_EVENT_FILTER = 
    "DELETE FROM event_filter WHERE requestID=?";    
  private static final String IS_EVENT_FILTER = 
    "SELECT requestID FROM event_filter WHERE requestID=?";

  /**
   * A NULL triggerEnd counts as having no end, so such filters always match. Binds are set in
   * order: groupname, eventName, then the comparison time.
   */
  private static final String SELECT_EVENT_FILTER_REQUESTS = 
    "SELECT ef.requestid FROM event_filter ef, request_history rh"+
    " WHERE ef.requestid = rh.requestid"+
    " AND rh.groupname = ? AND ef.eventName=? AND (ef.triggerEnd > ? OR ef.triggerEnd is null)";

  private static final String SELECT_EVENT_FILTER_PAST_END = 
    "SELECT ef.requestid FROM event_filter ef, request_history rh"+
    " WHERE ef.requestid = rh.requestid"+
    " AND rh.groupname = ? AND ef.triggerEnd < ?";

  private static final String FAILED_EXECUTION_HISTORY_FIELDS_MINIMAL =
          "requestid, executionAttempt, state, errorType, cause, error_warning_message, error_warning_time";
  private static final String FAILED_EXECUTION_HISTORY_FIELDS_ALL =
          "requestid, executionAttempt, state, errorType, cause, scheduled, processstart, processend, dispatcher, " +
          "processor, workassignment, workshift, error_warning_message, error_warning_time, error_warning_detail, " +
          "partition_time, pausedcount, last_subrequest_set, preprocess_status, preprocess_message, postprocess_status, " +
          "postprocess_message, executable_status";

  private static final String SELECT_EXECUTION_ATTEMPT_RH =
          "SELECT "+FAILED_EXECUTION_HISTORY_FIELDS_ALL+
          " FROM request_history  WHERE requestid=?";

  /**
   * INSERT ... SELECT gives no target column list, so the column order in
   * FAILED_EXECUTION_HISTORY_FIELDS_ALL must match the column order of failed_execution_history.
   */
  private static final String PRESERVE_FAILED_EXECUTION_ATTEMPT =
          "INSERT into failed_execution_history (" +
          "SELECT "+FAILED_EXECUTION_HISTORY_FIELDS_ALL+
          " FROM request_history  WHERE requestid=?" + ")";

  /**
   * requestid is bound twice, once for the outer query and once for the MAX subquery. Only the
   * highest executionAttempt row is returned.
   */
  private static final String SELECT_LAST_FAILED_EXECUTION_RESULT_ALL =
          "SELECT "+FAILED_EXECUTION_HISTORY_FIELDS_ALL+
          " FROM failed_execution_history"+
                  " WHERE requestid = ? AND executionAttempt = "+
          "(select MAX(executionAttempt) from failed_execution_history"+
                                     " WHERE requestid = ?)";

  private static final String SELECT_LAST_FAILED_EXECUTION_RESULT_MINIMAL =
          "SELECT "+FAILED_EXECUTION_HISTORY_FIELDS_MINIMAL+
          " FROM failed_execution_history"+
                 " WHERE requestid = ? AND executionAttempt = "+
                       "(select MAX(executionAttempt) from failed_execution_history"+
                       " WHERE requestid = ?)";

  private static final String SELECT_FAILED_EXECUTION_HISTORY_ALL =
          "SELECT "+FAILED_EXECUTION_HISTORY_FIELDS_ALL+
          " FROM failed_execution_history" +
          " WHERE requestid = ? ORDER BY executionAttempt";

  private static final String SELECT_FAILED_EXECUTION_HISTORY_MINIMAL =
          "SELECT "+FAILED_EXECUTION_HISTORY_FIELDS_MINIMAL+
          " FROM failed_execution_history" +
          " WHERE requestid = ? ORDER BY executionAttempt";

  /**
   * PROCESSEND is tested over the half-open range [start, end), so adjacent windows never count a
   * request twice. One row comes back per state present, and a state with no requests gives no
   * row.
   */
  private static final String QUERY_SNAPSHOT_PROCESSED =
   "SELECT COUNT(*) CNT, STATE FROM REQUEST_HISTORY WHERE "+
            "groupname = ? AND "+
            "processgroup = ? AND "+
            "STATE IN (9, 10, 11, 12) AND "+
            "PROCESSEND >= ? AND PROCESSEND < ?"+
            AND_EXCLUDE_DELETED_REQHIST +
            " GROUP BY STATE";

  /**
   * Uses the same half-open range as the processed snapshot, but on SCHEDULED.
   */
  private static final String QUERY_SNAPSHOT_SCHEDULED =
    "SELECT COUNT(*) CNT FROM REQUEST_HISTORY WHERE "+
            "groupname = ? AND "+
            "processgroup = ? AND "+
            "SCHEDULED >= ? AND SCHEDULED < ?"+
            AND_EXCLUDE_DELETED_REQHIST;

  /**
   * SYS_GUID returns a 16-byte RAW, so the handle is a 32-character hex string.
   */
  private static final String GEN_REQUEST_HANDLE =
          "SELECT rawtohex(sys_guid()) FROM dual";

  private static final String UPDATE_SCHEDULE_INFO =
          "UPDATE request_history SET schedule = ?, adhocschedule = ?, " +
          "scheduleState = ? WHERE requestid = ?";

  private static final String SELECT_PAUSED_STATE =
          "SELECT pausedState FROM request_history WHERE requestid = ?";

  /**
   * STEPID is compared against quoted literals, so it is matched as text.
   */
  private static final String JOBSET_FILTER =
          "(STEPID = '0' OR STEPID = '-1') AND "+
          "PARENTREQUESTID <> -1";

  //Elapsed time between process start and end, in seconds.
  private static final String ELAPSED_TIME =
          "EXTRACT(DAY FROM (processend - processstart)) * 24 * 3600 + " +
          "EXTRACT(HOUR FROM (processend - processstart)) * 3600 + " +
          "EXTRACT(MINUTE FROM (processend - processstart)) * 60 + " +
          "EXTRACT(SECOND FROM (processend - processstart)) ";

  //Time latency (lag between request being scheduled and executed),
  //in seconds.
  private static final String REQ_LATENCY =
          "EXTRACT(DAY FROM (processstart - scheduled)) * 24 * 3600 + " +
          "EXTRACT(HOUR FROM (processstart - scheduled)) * 3600 + " +
          "EXTRACT(MINUTE FROM (processstart - scheduled)) * 60 + " +
          "EXTRACT(SECOND FROM (processstart - scheduled)) ";

  private static final String DELETE_RUNTIME_METADATA =
          "DELETE FROM request_metadata WHERE requestid = ?";

  private static final String DELETE_REQUEST_CONTENT =
          "DELETE FROM request_content WHERE requestid = ?";

  private static final String DELETE_REQUEST_ATTRIBUTE =
          "DELETE FROM request_attribute WHERE requestid = ?";

  private static final String SELECT_WS_INFOS =
    "SELECT "+
    "ws_message_id, ws_relates_to, ws_reply_to, id_processed, ws_addr_ns "+
    "FROM ess_ws_async_info "+
    "WHERE requestid = ? AND groupname = ? ";

  /**
   * FOR UPDATE keeps the row locked until the transaction ends. The id_processed check and the
   * SET_WS_INFO_ID_PROCESSED update must run in that same transaction for the lock to serialize
   * them.
   */
  private static final String SELECT_WS_INFO_LOCK =
          "SELECT "+
          "ws_message_id, ws_relates_to, ws_reply_to, id_processed, ws_addr_ns "+
          "FROM ess_ws_async_info "+
          "WHERE ws_message_id = ? AND groupname = ? FOR UPDATE";

  private static final String SET_WS_INFO_ID_PROCESSED =
          "UPDATE ess_ws_async_info "+
          "SET id_processed = ? WHERE ws_message_id = ? AND groupname = ?" ;

  private static final String INSERT_WS_INFO =
          "INSERT INTO ess_ws_async_info "+
          "(ws_message_id, ws_relates_to, "+
          "requestid, ws_reply_to, id_processed, "+
          "ws_addr_ns, groupname, partition_time) "+
          "VALUES(?,?, ?,?,?,?,?,?)";

  private static final String DELETE_WS_INFO =
    "DELETE FROM ess_ws_async_info WHERE requestid = ?";

  private static final String DELETE_REQ_SEC_PRINCIPAL =
           "DELETE FROM request_sec_principal WHERE requestid = ?";

  private static final String DELETE_REQUEST_CP =
    "DELETE FROM request_cp WHERE requestid = ?";

  //----------------------------------------------------------------
  // TimedOut requests
  //----------------------------------------------------------------
  private static final int TIMED_OUT_FLAG = RequestFlag.TimedOut.value();
  
  /**
   * The flag value is a bit position, and the bitand test keeps only requests whose TimedOut bit
   * is still clear. requesttimeout is in minutes and the bound time is in milliseconds; for
   * example, a timeout of 5 becomes 5*60*1000 = 300000 ms. Only positive timeouts are considered.
   * Binds are set in order: groupname, then the current time.
   */
  private static final String QUERY_TIMEDOUT_REQUESTS
    = "SELECT requestId FROM request_history rh "+
    "WHERE rh.groupname=? AND rh.state IN ("+
                State.RUNNING.value()+","+
                State.CANCELLING.value()+")"+
                " AND rh.processPhase="+
                ProcessPhase.ExecuteAsyncWait.value()+
                " AND bitand(rh.flags, power(2, "+
                      TIMED_OUT_FLAG+
                                           ")) = 0"+
    " AND (rh.requesttimeout > 0) AND "+
    "((? - rh.executionstart) > (rh.requesttimeout*60*1000))";

  //----------------------------------------------------------------
  // Requests by process phase and execution type
  //----------------------------------------------------------------
  private static final String QUERY_BY_PHASE_EXECTYPE =
    "SELECT requestId FROM request_history rh "+
    "WHERE rh.processPhase = ? "+
      "  AND rh.type = ? "+
      "  AND rh.executingInstance = ? "+
      "  AND rh.groupname = ?";

  //----------------------------------------------------------------
  // Killable Spawned Requests
  //----------------------------------------------------------------
  private static final int SPAWNED_RECOVER_FLAG
    = RequestFlag.SpawnedExecErrorManualRecovery.value();

  /**
   * This selects two kinds of request on this instance: those in manual-recovery error with the
   * spawned-recovery bit set, and process-type requests in the finalize phase. The type is matched
   * against the enum's toString text.
   */
  private static final String QUERY_KILLABLE_SPAWNED =
    "SELECT rh.requestId FROM request_history rh "+
    "WHERE "+
    " rh.executingInstance = ? "+
    "AND rh.groupname = ? "+
    "AND  "+
     "((rh.state = "+
       State.ERROR_MANUAL_RECOVERY.value()+
         "   AND bitand(rh.flags, power(2, "+
                            SPAWNED_RECOVER_FLAG+
                        ")) != 0)"+
      " OR "+
     " (rh.processphase = "+
       ProcessPhase.ExecuteFinalize.value()+
       "   AND rh.type = '"+
                 JobType.ExecutionType.PROCESS_TYPE.toString()+
                 "'))";

  //---------------------------------------------------------------------
  // jdbc metric stuff
  //---------------------------------------------------------------------
  private static final String CURRENT_TIME =
          "SELECT sys_extract_utc(systimestamp) FROM dual";

  //----------------------------------------------------------------
  // GETWORKASSIGNMENTMETRICS Stuff
  //----------------------------------------------------------------
  private static final String SELECT_REQHIST_WA_READY_COUNT
    = SELECT_COUNT + FROM_REQUEST_HISTORY_WHERE +
       STATE_READY +
       "AND (groupname = ?)"+
       AND_PROCESSGROUP_EQUALS + " " +
       AND_EXCLUDE_DELETED_REQHIST;

  /**
   * This string leaves its subquery open. Callers may append more predicates but must then append
   * SELECT_REQHIST_WA_MAX_READY_WAIT_END. The wait is in minutes: ready at 10:20:00 and now
   * 10:35:30 gives 0*60 + 15 + 30/60 = 15.5, which ROUND makes 16. Rows that have started count as
   * 0. Rows with no readytime yield NULL, which MAX and AVG ignore. Binds are set in order:
   * groupname, then processgroup.
   */
  private static final String SELECT_REQHIST_WA_MAX_READY_WAIT
    = "SELECT MAX(readywaittime), AVG(readywaittime)"+
      " FROM (SELECT CASE WHEN processStart IS NULL AND readytime IS NOT NULL THEN"+
             " ROUND((EXTRACT(hour from currtime) - EXTRACT(hour from readytime)) * 60 +"+
             " (EXTRACT(minute from currtime) - EXTRACT(minute from readytime)) +" +
             " (EXTRACT(second from currtime) - EXTRACT(second from readytime)) / 60)" +
             " WHEN processStart IS NOT NULL AND readytime IS NOT NULL THEN 0 END readywaittime"+
             " FROM request_history, "+
             "(SELECT SYS_EXTRACT_UTC(SYSTIMESTAMP) currtime from dual)"+
             WHERE+
             STATE_READY +
             "AND (groupname = ?)"+
             AND_PROCESSGROUP_EQUALS + " " +
             AND_EXCLUDE_DELETED_REQHIST;

    /**
     * Closes the inline view opened by SELECT_REQHIST_WA_MAX_READY_WAIT.
     */
    private static final String SELECT_REQHIST_WA_MAX_READY_WAIT_END = ")";

    private static final String SELECT_REQHIST_BLOCKED_COUNT
      = SELECT_COUNT + FROM_REQUEST_HISTORY_WHERE +
         STATE_BLOCKED +
         "AND (groupname = ?)"+ " " +
         AND_EXCLUDE_DELETED_REQHIST;

  private EssTracer m_tracer = null;
  private RtsAppRegistration m_rtsAppRegistrationHelper = null;
  private RtsRequest m_rtsRequestHelper = null;
  private RtsIncompatibility m_rtsIncompatibilityHelper = null;
  private RtsRequestMetadata m_rtsRequestMetadataHelper = null;


  @Override
  protected void setupRtsHelper(RtsHelper rtsHelper)
    throws RuntimeServiceException
  {
    // Uses the helper's tracer if one is present. Otherwise it creates a class logger and stores
    // it back on rtsHelper, so the helper has a tracer before the four helpers below are built
    // from it.
    m_tracer = rtsHelper.tracer();
    if (null == m_tracer)
    {
      m_tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
      m_tracer.useIsLoggableCache(true);
    }

    if (rtsHelper.tracer() == null)
    {
      rtsHelper.setTracer(m_tracer);
    }

    m_rtsAppRegistrationHelper = new RtsAppRegistration(rtsHelper);
    m_rtsRequestHelper = new RtsRequest(rtsHelper);
    m_rtsIncompatibilityHelper = new RtsIncompatibility(rtsHelper);
    m_rtsRequestMetadataHelper = new RtsRequestMetadata(rtsHelper);
    
    // The runtime-metadata tracer and the trace lock are attached to rtsHelper last. tracerRM()
    // returns null until this has run.
    EssTracer tracerRM = EssTracer.getTracer(TraceFeature.RT_METADATA_FEATURE);
    tracerRM.useIsLoggableCache(true);
    
    RtsTraceLock rtsTraceLock = new RtsTraceLock(rtsHelper);
    rtsHelper.setRtsTraceLock(rtsTraceLock);
    
    rtsHelper.setTracerRM(tracerRM);
  }

  private EssTracer tracerRM()
  { return rtsHelper().getTracerRM(); }
  
  private RtsAppRegistration rtsAppRegistration()
  { return m_rtsAppRegistrationHelper; }

  private RtsRequest rtsRequest()
  { return m_rtsRequestHelper; }

  private RtsIncompatibility rtsIncompatibility()
  { return m_rtsIncompatibilityHelper; }

  private RtsRequestMetadata rtsRequestMetadata()
  { return m_rtsRequestMetadataHelper; }

  //-------------------------------------------------------------------------
  // RUNTIME SERVICE API :  open
  //-------------------------------------------------------------------------
  public RuntimeServiceHandle open()
    throws RuntimeServiceException
  {
    // Opens with no locale.
    return open(null);
  }

  public RuntimeServiceHandle open(Locale locale)
    throws RuntimeServiceException
  {  
    String methodName = "open";
    // Loggability is read once, so entry and exit are either both traced or both skipped.
    boolean logEnterExit = m_tracer.isLoggable(Level.FINER);
    if (logEnterExit)
      m_tracer.entering(TRC_CLASS_NAME, "open");

    //Get the EJB context.
    RuntimeServiceContext context = 
        RuntimeServiceContextFactory.getInstance().getEJBContext();
    RuntimeServiceHandle handle = openCommon(context, locale);
    if (logEnterExit)
      m_tracer.exiting(TRC_CLASS_NAME, "open", 
                       trcmHandle(handle, true));
    return handle; 
  }

  public RuntimeServiceHandle openInternal()
    throws RuntimeServiceException
  {
    RuntimeServiceContext context = 
      RuntimeServiceContextFactory.getInstance().getRAContext();
    return openInternal(context);    
  }

  public RuntimeServiceHandle openInternal(RuntimeServiceContext context)
    throws RuntimeServiceException
  {
    String methodName = "openInternal";
    boolean logEnterExit = m_tracer.isLoggable(Level.FINER);
    if (logEnterExit)
    {
      // context is dereferenced here only when FINER is enabled, so a null context fails here only
      // with that level on.
      StringBuilder sbtr = new StringBuilder(100);  
      sbtr.append("isRAContext=")
          .append(context.isRAContext());
      m_tracer.entering(TRC_CLASS_NAME, "openInternal", 
                        sbtr.toString());
    }
    
    RuntimeServiceHandle handle = openCommon(context);
    if (logEnterExit)
      m_tracer.exiting(TRC_CLASS_NAME, "openInternal", 
                       trcmHandle(handle, true));
    return handle;
  }

  /**
   * Internal opens pass no locale.
   */
  private RuntimeServiceHandle openCommon(RuntimeServiceContext context)
      throws RuntimeServiceException
  { return openCommon(context, null); }

}
