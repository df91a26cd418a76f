/*
 * Runtime store over JDBC: open takes a connection from a JNDI data source with auto-commit off
 * and wraps it in a HandleImpl. Later calls cast their handle back to HandleImpl and run SQL on
 * that connection, mostly against request_history and tables keyed by request id. close decides
 * between committing, rolling back, marking the enclosing transaction rollback-only or leaving
 * completion to it, then closes the connection and disposes the handle in a finally block.
 * setupRtsHelper must run first: it sets the tracer and builds the helpers that request,
 * incompatibility, metadata and registration calls are forwarded to. Most queries are scoped to
 * the isolation group, many also to the process group.
 */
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
import oracle.as.scheduler.runtime.RtStore;
import oracle.as.scheduler.runtime.helper.RuntimeServiceContext;
import oracle.as.scheduler.runtime.helper.RuntimeServiceContextFactory;
import oracle.as.scheduler.runtime.jdbc.sql.SqlUtil;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLRecoverableException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;
import javax.sql.DataSource;
import javax.transaction.Transaction;
import oracle.as.scheduler.AlreadyExistsException;
import oracle.as.scheduler.Filter;
import oracle.as.scheduler.Incompatibility;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.RuntimeService;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.audit.EssAuditor;
import oracle.as.scheduler.core.JndiUtil;
import oracle.as.scheduler.core.TransactionHelper;
import oracle.as.scheduler.platform.PlatformFactory;
import oracle.as.scheduler.runtime.QueryRequestsResult;
import oracle.as.scheduler.runtime.RuntimeStoreAccessRecoverableException;
import oracle.as.scheduler.runtime.SimpleRequestFilter;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.util.Utils;
import org.w3c.dom.Document;
import java.sql.Statement;
import oracle.as.scheduler.Cause;
import oracle.as.scheduler.ErrorType;
import oracle.as.scheduler.FailedExecutionResult;
import oracle.as.scheduler.ParameterInfo;
import oracle.as.scheduler.metadata.MetadataObjectIdImpl;
import oracle.as.scheduler.runtime.FailedExecutionResultImpl;
import oracle.as.scheduler.runtime.Request;
import java.util.Collection;
import oracle.as.scheduler.ParameterList;
import oracle.as.scheduler.runtime.CreateRequestInfo;
import oracle.as.scheduler.runtime.JobsetRequest;
import oracle.as.scheduler.runtime.UpdateRequest;
import java.util.Map;
import javax.management.openmbean.TabularData;
import oracle.as.scheduler.RequestSummary;
import oracle.as.scheduler.runtime.RtWAReadyInfo;
import java.sql.Timestamp;
import java.util.Set;
import oracle.as.scheduler.management.StateTiming;
import java.sql.Types;
import oracle.as.scheduler.localization.EssMessages;
import java.util.HashMap;
import oracle.as.scheduler.NotFoundException;
import oracle.as.scheduler.SQLJobDetail;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.management.SpawnedJobDetail;
import oracle.as.scheduler.runtime.ScheduleState;
import java.sql.SQLIntegrityConstraintViolationException;
import oracle.as.scheduler.adapter.EssActivationSpec;
import oracle.as.scheduler.management.AppRegistrationInfo;
import oracle.as.scheduler.platform.common.app.RegisteredApplicationInfo;
import oracle.as.scheduler.platform.common.container.ContainerInfo;
import oracle.as.scheduler.runtime.ApplicationGroupInfo;
import oracle.as.scheduler.runtime.RuntimeServiceHandleImpl;
import oracle.as.scheduler.xml.MetadataXmlizerFactory;
import oracle.as.scheduler.xml.XMLUtil;

/**
 * Abstract store class. Isolation group, process group, reference calendar, current-time lookups
 * and the SQL close helpers are called here without being declared in this class. Nearly every
 * public method follows one pattern: trace entry when loggable, cast the handle to HandleImpl,
 * prepare and bind a statement, map SQLException to RuntimeServiceException, and release the
 * statement and result set in a finally block. Any handle passed in must therefore be a HandleImpl
 * created by openCommon, or the cast fails with ClassCastException before any SQL runs.
 */
public abstract class RuntimeBeanImpl
  extends RtsImplBase
  implements RtStore
{
  /**
   * Holds the same string as TRC_LOGGER_NAME, but the roles differ: this one labels every
   * entering, exiting and logp record, while TRC_LOGGER_NAME names the logger that setupRtsHelper
   * fetches when the helper supplies no tracer.
   */
  private static final String TRC_CLASS_NAME
    = RuntimeBeanImpl.class.getName();
  private static final String TRC_LOGGER_NAME
    = RuntimeBeanImpl.class.getName();

  /**
   * Default actions substituted when getRequestInfo, getRequestState or checkRequestExists receive
   * a null actions set. The same EnumSet instance is handed on to the request helper on every such
   * call rather than a fresh copy.
   */
  private static final EnumSet<RequestAux.InfoAction>
    DefaultActionSet_GetRequestInfo = EnumSet.of(
      RequestAux.InfoAction.ForRequest,
      RequestAux.InfoAction.ExcludeDeleted);

  /**
   * Default actions for setRequestInfo when its actions argument is null. It currently has the
   * same two members as the get default but is held in its own constant.
   */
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
   * Small SQL fragments joined with + when the class initializes. Their leading and trailing
   * spaces are what keep words apart in the final text, so trimming one produces fused tokens such
   * as "request_historyWHERE" and a statement that no longer parses.
   */
  private static final String SELECT                    = "SELECT ";
  private static final String SELECT_COUNT              = "SELECT count(*)";
  private static final String WHERE                     = " WHERE ";
  private static final String ALIAS_RH                  = "rh";
  /**
   * Package-visible so other classes in this package can build request_history updates with the
   * same spelling; it ends with a space ready for the first column assignment.
   */
  static final String UPDATE_REQUEST_HISTORY_SET        = "UPDATE request_history SET ";
  static final String FROM_REQUEST_HISTORY_WHERE        = " FROM request_history WHERE ";
  /**
   * Ends with the single requestid placeholder, so any statement built from it binds exactly one
   * long as parameter 1.
   */
  private static final String FROM_REQUEST_HISTORY_WHERE_REQUESTID_EQUAL
                                                        = " FROM request_history WHERE requestid = ?";
  static final String WHERE_REQUESTID_EQUAL             = " WHERE requestid = ?";
  /**
   * count(*) over request_history whose WHERE is left open for the caller's own conditions.
   */
  private static final String SELECT_REQHIST_COUNT_WHERE 
                                                        = "SELECT count(*)"+FROM_REQUEST_HISTORY_WHERE;

  /**
   * Literal state comparisons used by the work-assignment metric statements; the trailing space
   * lets "AND" follow without a separator.
   */
  private static final String STATE_READY               = "(state = 2) ";
  private static final String STATE_BLOCKED             = "(state = 5) ";
  
  /**
   * Evaluated once at class load: SqlUtil builds the requestid select list qualified with alias
   * rh. getRequestIdsUsingFilter starts from the same text and runs the filter evaluator with the
   * alias "rh", so the evaluator's conditions refer to this table instance.
   */
  private static final String SIMPLEFILTER_SELECT_REQUESTID_FROM_REQHIST
    = SELECT +
        SqlUtil.buildAliasedSelectList(ALIAS_RH, 
          TableInfo.RequestHistoryField.RequestId.dbField()) +
       " FROM request_history " + ALIAS_RH;
  /**
   * count(*) counterpart of the statement above, over the same rh alias; it is character for
   * character the literal used in getRequestCountUsingFilter.
   */
  private static final String SIMPLEFILTER_SELECT_COUNT_FROM_REQHIST 
    = SELECT_COUNT + " FROM request_history " + ALIAS_RH;
  
  /**
   * Excludes rows marked deleted. Under SQL's three-valued logic a NULL deleted column also fails
   * the <> test, so only rows carrying a non-null value other than 'Y' are seen by any query that
   * appends this fragment.
   */
  static final String AND_EXCLUDE_DELETED_REQHIST
    = " AND (deleted <> 'Y')";
  
  /**
   * Adds one string placeholder; any statement that appends it must bind the process group at the
   * matching position.
   */
  static final String AND_PROCESSGROUP_EQUALS
    = " AND (processgroup = ?)";

  /**
   * Five columns read by getParentChain's walk up the parent links; one request id is bound per
   * lookup.
   */
  private static final String SELECT_REQUEST_PARENT_CHAIN =
    "SELECT requestid, parentRequestID, absParentId, instanceParentId, requesttype" +
    " FROM request_history" +
    " WHERE requestid = ?";
  /**
   * Bind order is definition, then isolation group. The state and request-type lists are literal
   * codes, so a change to the State or RequestType numbering must be mirrored here and in
   * isJobDefinitionPending, which spells the same text out inline.
   */
  private static final String SELECT_JOBDEF_PENDING =
    "SELECT requestid, requesttype, state, groupname, processgroup" +
    " FROM request_history" +
    " WHERE definition = ?" +
    " AND groupname = ?" +
    " AND state in (1,2,5)" +
    " AND requesttype not in (2,6,9,10)" +
    AND_EXCLUDE_DELETED_REQHIST; // '<>', NOT "= 'N'"
  
  /**
   * The request-scoped deletes below each take the request id as their only parameter. The key
   * column is spelled request_id here and requestID or requestid elsewhere, matching each table's
   * own column.
   */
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
   * Column list shared by the jobset queries. It starts with a space so it can follow SELECT
   * directly, and its names match the labels read in getJobsetChildren and getJobsetRequestInfo.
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

  /**
   * One-row jobset lookup: the shared column list followed by the single requestid placeholder.
   */
  private static final String SELECT_JOBSET_REQUEST_INFO = 
    SELECT + JOBSET_REQUEST_SELECT_LIST +
    FROM_REQUEST_HISTORY_WHERE_REQUESTID_EQUAL;
  /**
   * Single-column lookups by request id. Each binds the id as parameter 1 and returns no row for
   * an unknown id, which callers turn into RequestNotFoundException.
   */
  private static final String SELECT_REQUEST_DEFINITION = 
    "SELECT definition FROM request_history WHERE requestid = ?";
  private static final String GET_ADHOC_SCHEDULE = 
    "SELECT adhocschedule FROM request_history WHERE requestid = ?";  
  private static final String GET_ADHOC_TRIGGER = 
    "SELECT adhoctrigger FROM request_history WHERE requestid = ?";   
  /**
   * The serialized trigger state is bound first and the id second, the reverse of most statements
   * here.
   */
  private static final String UPDATE_REQUEST_TRIGGER_STATE = 
    "UPDATE request_history SET triggerState=? WHERE requestid = ?";  
  private static final String GET_REQUEST_TRIGGER_STATE = 
    "SELECT triggerState FROM request_history WHERE requestid = ?";   
  /**
   * Six parameters in the order eventName, requestID, application, type, triggerEnd,
   * partition_time; addTriggerEventFilter binds them in exactly this order on every loop pass.
   */
  private static final String INSERT_EVENT_FILTER = 
    "INSERT INTO event_filter (eventName, requestID, application, type, " +
                              "triggerEnd, partition_time) " +
    "VALUES(?,?,?,?,?,?)";  
  private static final String DELETE_EVENT_FILTER = 
    "DELETE FROM event_filter WHERE requestID=?";    
  private static final String IS_EVENT_FILTER = 
    "SELECT requestID FROM event_filter WHERE requestID=?";

  /**
   * A NULL triggerEnd means the filter never expires. Bind order is isolation group, event name,
   * then the current time.
   */
  private static final String SELECT_EVENT_FILTER_REQUESTS = 
    "SELECT ef.requestid FROM event_filter ef, request_history rh"+
    " WHERE ef.requestid = rh.requestid"+
    " AND rh.groupname = ? AND ef.eventName=? AND (ef.triggerEnd > ? OR ef.triggerEnd is null)";

  /**
   * The strict < here and the strict > in the statement above leave a filter whose triggerEnd
   * equals the bound time out of both results: with end T and now T it neither fires nor counts as
   * ended.
   */
  private static final String SELECT_EVENT_FILTER_PAST_END = 
    "SELECT ef.requestid FROM event_filter ef, request_history rh"+
    " WHERE ef.requestid = rh.requestid"+
    " AND rh.groupname = ? AND ef.triggerEnd < ?";

  /**
   * The minimal list is a subset of the full list. makeFailedExecutionResult reads these seven
   * columns in both modes, so every select feeding it must include at least these names.
   */
  private static final String FAILED_EXECUTION_HISTORY_FIELDS_MINIMAL =
          "requestid, executionAttempt, state, errorType, cause, error_warning_message, error_warning_time";
  /**
   * The full list is also the projection copied into failed_execution_history. Because that INSERT
   * names no target columns, the order here must follow the table's own column order, and a column
   * added to the table must be added here at the same position.
   */
  private static final String FAILED_EXECUTION_HISTORY_FIELDS_ALL =
          "requestid, executionAttempt, state, errorType, cause, scheduled, processstart, processend, dispatcher, " +
          "processor, workassignment, workshift, error_warning_message, error_warning_time, error_warning_detail, " +
          "partition_time, pausedcount, last_subrequest_set, preprocess_status, preprocess_message, postprocess_status, " +
          "postprocess_message, executable_status";

  /**
   * Reads the live request_history row in failed-execution shape, which is how the final attempt
   * is reported.
   */
  private static final String SELECT_EXECUTION_ATTEMPT_RH =
          "SELECT "+FAILED_EXECUTION_HISTORY_FIELDS_ALL+
          " FROM request_history  WHERE requestid=?";

  /**
   * INSERT ... SELECT copies the current attempt in one statement; a request id with no row copies
   * nothing rather than raising an error.
   */
  private static final String PRESERVE_FAILED_EXECUTION_ATTEMPT =
          "INSERT into failed_execution_history (" +
          "SELECT "+FAILED_EXECUTION_HISTORY_FIELDS_ALL+
          " FROM request_history  WHERE requestid=?" + ")";

  /**
   * The same request id is bound twice: once for the outer filter and once inside the MAX subquery
   * that picks the highest attempt number. With attempts 1, 2 and 3 recorded, only the attempt-3
   * row comes back.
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

  /**
   * Ascending attempt order, so the first element is the earliest recorded failure.
   */
  private static final String SELECT_FAILED_EXECUTION_HISTORY_ALL =
          "SELECT "+FAILED_EXECUTION_HISTORY_FIELDS_ALL+
          " FROM failed_execution_history" +
          " WHERE requestid = ? ORDER BY executionAttempt";

  private static final String SELECT_FAILED_EXECUTION_HISTORY_MINIMAL =
          "SELECT "+FAILED_EXECUTION_HISTORY_FIELDS_MINIMAL+
          " FROM failed_execution_history" +
          " WHERE requestid = ? ORDER BY executionAttempt";

  /**
   * Counts terminal-state rows per state whose processend lies in the half-open window [start,
   * end). Bind order is isolation group, process group, start, end. Because each window excludes
   * its end, adjacent windows never count a row twice.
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
   * The same window rule applied to the scheduled time, with no state restriction.
   */
  private static final String QUERY_SNAPSHOT_SCHEDULED =
    "SELECT COUNT(*) CNT FROM REQUEST_HISTORY WHERE "+
            "groupname = ? AND "+
            "processgroup = ? AND "+
            "SCHEDULED >= ? AND SCHEDULED < ?"+
            AND_EXCLUDE_DELETED_REQHIST;

  /**
   * The database generates the GUID and rawtohex turns its raw bytes into a hex string.
   */
  private static final String GEN_REQUEST_HANDLE =
          "SELECT rawtohex(sys_guid()) FROM dual";

  /**
   * Binds schedule id, ad hoc schedule bytes, schedule state string, then request id, the order
   * used in setScheduleInfo.
   */
  private static final String UPDATE_SCHEDULE_INFO =
          "UPDATE request_history SET schedule = ?, adhocschedule = ?, " +
          "scheduleState = ? WHERE requestid = ?";

  private static final String SELECT_PAUSED_STATE =
          "SELECT pausedState FROM request_history WHERE requestid = ?";

  /**
   * Keeps step ids '0' or '-1' of requests whose parent id is not -1; the same text is written
   * inline where a query has no processor to filter on.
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

  /**
   * Deletes for the remaining per-request tables, each keyed by request id as parameter 1.
   */
  private static final String DELETE_RUNTIME_METADATA =
          "DELETE FROM request_metadata WHERE requestid = ?";

  private static final String DELETE_REQUEST_CONTENT =
          "DELETE FROM request_content WHERE requestid = ?";

  private static final String DELETE_REQUEST_ATTRIBUTE =
          "DELETE FROM request_attribute WHERE requestid = ?";

  /**
   * Both web-service reads return the same five columns in the same order; getWSInfos and
   * getWSInfoAndLock map them by position, not by name.
   */
  private static final String SELECT_WS_INFOS =
    "SELECT "+
    "ws_message_id, ws_relates_to, ws_reply_to, id_processed, ws_addr_ns "+
    "FROM ess_ws_async_info "+
    "WHERE requestid = ? AND groupname = ? ";

  /**
   * FOR UPDATE keeps the selected row locked until the handle's transaction ends, that is until
   * close commits or rolls back, or the enclosing transaction completes.
   */
  private static final String SELECT_WS_INFO_LOCK =
          "SELECT "+
          "ws_message_id, ws_relates_to, ws_reply_to, id_processed, ws_addr_ns "+
          "FROM ess_ws_async_info "+
          "WHERE ws_message_id = ? AND groupname = ? FOR UPDATE";

  /**
   * Binds the 1/0 processed value, then message id, then isolation group.
   */
  private static final String SET_WS_INFO_ID_PROCESSED =
          "UPDATE ess_ws_async_info "+
          "SET id_processed = ? WHERE ws_message_id = ? AND groupname = ?" ;

  /**
   * Eight parameters; setWSInfo binds them in this order with the partition time last.
   */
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
   * Timed-out candidates: requests in the RUNNING or CANCELLING state and the asynchronous-wait
   * phase whose TimedOut flag bit is still clear and whose timeout is positive. bitand(flags,
   * power(2, n)) isolates bit n. The timeout column is in minutes and is scaled to milliseconds to
   * compare with now minus executionstart: a timeout of 5 gives 300000, so a request whose
   * executionstart is 1000000 qualifies once the bound time exceeds 1300000. Bind order is
   * isolation group, then current milliseconds.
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
   * Killable spawned work on one instance: rows in ERROR_MANUAL_RECOVERY whose
   * SpawnedExecErrorManualRecovery flag bit is set, or rows in the ExecuteFinalize phase whose
   * execution type is the process type. The enum values are concatenated at class load, so only
   * instance id and isolation group remain to bind, in that order.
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
   * Opens a derived table that computes each ready row's wait in minutes as day*1440 + hour*60 +
   * minute + second/60, rounded. For 1 day 2 h 3 min 30 s that is 1440 + 120 + 3 + 0.5 = 1563.5,
   * rounded to 1564. Rows that have a processStart score 0 and rows without a readytime score
   * NULL, which MAX and AVG skip. The parenthesis stays open so a caller's extra condition can be
   * appended before the closing text below.
   */
  private static final String SELECT_REQHIST_WA_MAX_READY_WAIT
    = "SELECT MAX(readywaittime), AVG(readywaittime)"+
      " FROM (SELECT CASE WHEN processStart IS NULL AND readytime IS NOT NULL THEN"+
             " ROUND(EXTRACT(day from (currtime - readytime)) * 1440 +"+
             " EXTRACT(hour from (currtime - readytime)) * 60 +"+
             " EXTRACT(minute from (currtime - readytime)) +" +
             " EXTRACT(second from (currtime - readytime)) / 60)" +
             " WHEN processStart IS NOT NULL AND readytime IS NOT NULL THEN 0 END readywaittime"+
             " FROM request_history, "+
             "(SELECT SYS_EXTRACT_UTC(SYSTIMESTAMP) currtime from dual)"+
             WHERE+
             STATE_READY +
             "AND (groupname = ?)"+
             AND_PROCESSGROUP_EQUALS + " " +
             AND_EXCLUDE_DELETED_REQHIST;

    /**
     * Closes the derived table opened above; it has to be appended last, after any extra
     * conditions.
     */
    private static final String SELECT_REQHIST_WA_MAX_READY_WAIT_END = ")";

    /**
     * Blocked count scoped by isolation group only; no process-group condition is part of it.
     */
    private static final String SELECT_REQHIST_BLOCKED_COUNT
      = SELECT_COUNT + FROM_REQUEST_HISTORY_WHERE +
         STATE_BLOCKED +
         "AND (groupname = ?)"+ " " +
         AND_EXCLUDE_DELETED_REQHIST;

  /**
   * Assigned in setupRtsHelper. Every method traces through it, so no method of the store may run
   * before setup.
   */
  private EssTracer m_tracer = null;
  /**
   * Helpers built once in setupRtsHelper and reached through the private accessors below; all of
   * them are constructed over the same RtsHelper instance.
   */
  private RtsAppRegistration m_rtsAppRegistrationHelper = null;
  private RtsRequest m_rtsRequestHelper = null;
  private RtsIncompatibility m_rtsIncompatibilityHelper = null;
  private RtsRequestMetadata m_rtsRequestMetadataHelper = null;


  /**
   * Wires tracing and helpers once, before the store serves calls. The helper's tracer is
   * preferred; otherwise a tracer named after this class is created with its isLoggable cache
   * enabled and installed back into the helper, so this class and the helpers built next trace
   * through one object. The runtime-metadata tracer and a trace lock object are stored on the
   * helper as well.
   */
  @Override
  protected void setupRtsHelper(RtsHelper rtsHelper)
    throws RuntimeServiceException
  {
    m_tracer = rtsHelper.tracer();
    if (null == m_tracer)
    {
      m_tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
      m_tracer.useIsLoggableCache(true);
    }

    // After the lines above m_tracer is never null; this installs it on the helper only when the
    // helper had none, leaving a helper-supplied tracer untouched.
    if (rtsHelper.tracer() == null)
    {
      rtsHelper.setTracer(m_tracer);
    }

    // The four helpers are built after the tracer has been installed on rtsHelper, so each is
    // created from a helper that already carries it.
    m_rtsAppRegistrationHelper = new RtsAppRegistration(rtsHelper);
    m_rtsRequestHelper = new RtsRequest(rtsHelper);
    m_rtsIncompatibilityHelper = new RtsIncompatibility(rtsHelper);
    m_rtsRequestMetadataHelper = new RtsRequestMetadata(rtsHelper);
    
    // Runtime-metadata tracing uses its own feature logger, kept on the helper and read back
    // through tracerRM().
    EssTracer tracerRM = EssTracer.getTracer(TraceFeature.RT_METADATA_FEATURE);
    tracerRM.useIsLoggableCache(true);
    
    RtsTraceLock rtsTraceLock = new RtsTraceLock(rtsHelper);
    rtsHelper.setRtsTraceLock(rtsTraceLock);
    
    rtsHelper.setTracerRM(tracerRM);
  }

  /**
   * Returns the runtime-metadata tracer stored on the helper in setupRtsHelper.
   */
  private EssTracer tracerRM()
  { return rtsHelper().getTracerRM(); }
  
  /**
   * These accessors return the helpers created in setupRtsHelper and yield null until that method
   * has run.
   */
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
    // Delegates with a null locale, leaving the locale choice to HandleImpl.
    return open(null);
  }

  /**
   * Public entry point: the handle is bound to the EJB runtime context, so the data-source choice
   * and the optional schema check follow that context's settings in openCommon.
   */
  public RuntimeServiceHandle open(Locale locale)
    throws RuntimeServiceException
  {  
    String methodName = "open";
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

  /**
   * Internal entry point that uses the resource-adapter context instead of the EJB context.
   */
  public RuntimeServiceHandle openInternal()
    throws RuntimeServiceException
  {
    RuntimeServiceContext context = 
      RuntimeServiceContextFactory.getInstance().getRAContext();
    return openInternal(context);    
  }

  /**
   * Opens with a caller-supplied context and no locale. The context must be non-null, since
   * tracing and openCommon both call methods on it.
   */
  public RuntimeServiceHandle openInternal(RuntimeServiceContext context)
    throws RuntimeServiceException
  {
    String methodName = "openInternal";
    boolean logEnterExit = m_tracer.isLoggable(Level.FINER);
    if (logEnterExit)
    {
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

  private RuntimeServiceHandle openCommon(RuntimeServiceContext context)
      throws RuntimeServiceException
  { return openCommon(context, null); }


    /**
     * Common implementation of open methods.
     * Method opens the runtime store using information from the runtime
     * context.
     *
     * @param context Context information about the calling module.
     * @param loc Locale for the handle.
     * @return Handle providing access to the runtime store.
     * @throws RuntimeServiceException if an error occurs
     */
    private RuntimeServiceHandle openCommon(final RuntimeServiceContext context,
                                           Locale loc)
    throws RuntimeServiceException
    {
        final String methodName = "openCommon";

        final boolean logEnterExit = m_tracer.isLoggable(Level.FINER);
        if (logEnterExit)
        {            
            StringBuilder sbtr = new StringBuilder(100);
            sbtr.append(" isRAContext=").append(context.isRAContext());
            m_tracer.entering(TRC_CLASS_NAME, methodName, sbtr.toString());
        }

        HandleImpl handle = null;
        Connection conn = null;
        try
        {
            // Get the connection to the Scheduler store.
            boolean transacted = TransactionHelper.isTransacted();
            // Whether a user transaction is active at open time picks the data source and is
            // stored on the handle, where close later compares it with the transaction state at
            // close time.
            String dataSourceName = getDataSourceName(context, transacted);

            // The JNDI lookup and getConnection run inside the try, so a missing data source or a
            // pool failure is reported through the same open-failure path as any other error.
            DataSource dataSource = JndiUtil.lookup(dataSourceName, DataSource.class);

            conn = dataSource.getConnection();
            
            // Turn off auto commit so that we control when commit/rollback are done.
            conn.setAutoCommit(false);

            // Create the runtime handle.
            handle = new HandleImpl(conn, transacted, context, getIsolationGroup(), rtsHelper(), loc);          

            if (m_tracer.isLoggable(Level.FINER))
            {
                m_tracer.logp(Level.FINER, TRC_CLASS_NAME, methodName,
                              "Using jdbc connection: {0}; transacted={1}; handle={2}",
                              conn, Boolean.valueOf(transacted), handle);
            }
            

            // Schema compatibility is checked only when the context asks for it. A failure lands
            // in the catch below, which closes the new connection and disposes the handle before
            // rethrowing.
            if (context.checkSchema()) checkRuntimeStoreCompatibility(handle);
        }
        catch (Exception e)
        {
            if (m_tracer.isLoggable(Level.FINE))
            {
                m_tracer.logp(Level.FINE, TRC_CLASS_NAME, methodName,
                              e, "open failed: {0}", e.getMessage());
            }
            
            // The handle is created only after the connection, so whenever a handle exists the
            // connection is non-null too; disposing inside the connection's finally therefore
            // covers every case in which a handle was built.
            if (null != conn)
            {
                try
                {
                    // Close errors are swallowed so that the original open failure is the one
                    // reported.
                    conn.close();
                }
                catch (Exception ex)
                {
                    // Ignored
                }
                finally
                {
                	if(null != handle)
                	{
                		handle.dispose();
                	}
                }
            }
            
            String exm;
            // Transient JDBC failures get a message that marks the open as retryable; everything
            // else gets the generic open-failure message. The original exception is attached as
            // the cause in both cases.
            if (PlatformFactory.getPlatform().isTransientJdbcFailure(e)) {
                // If a 'transient' JDBC failure occurs, translate it into a message
                // indicating that encountered a resource failure and that the operation
                // can be retried (by the UI, etc).
                exm = essMessages().exmRtsOpenResourceErr(e);
            } else {
                // Everything else, log as a standard error.
                exm = essMessages().exmRtsOpenErr(e);
            }
            
            throw new RuntimeServiceException(exm, e);
        }
        
        if (logEnterExit)
        {
            m_tracer.exiting(TRC_CLASS_NAME, methodName, trcmHandle(handle, true));
        }

        return handle;
    } // openCommon

    /**
     * Three fixed JNDI names: the internal data source when the context asks for it, otherwise the
     * transacted or non-transacted scheduler data source. A context without useInternalDS opened
     * outside a user transaction gets "ess/jdbc/DS".
     */
    private String getDataSourceName(RuntimeServiceContext context, boolean transacted)
    {
        String dataSourceName = null;
        if (context.useInternalDS())
        {
            dataSourceName = "ess/jdbc/internalDS";
        }
        else
        {
            dataSourceName = transacted 
                           ? "ess/jdbc/schedulerDS"
                           : "ess/jdbc/DS";
        }
          
        return dataSourceName;
    } // getDataSourceName


    /**
     * See the {@link RuntimeService} interface.
     */
    public void close(RuntimeServiceHandle handle)
    throws RuntimeServiceException
    {
        // Normal close: local work is committed unless the handle was marked rollback-only.
        close(handle, false);
    } // close


    /**
     * See the {@link RuntimeService} interface.
     */
    public void close(RuntimeServiceHandle handle, boolean abort)
            throws RuntimeServiceException {
        final String methodName = "close";

        final boolean logEnterExit = m_tracer.isLoggable(Level.FINER);
        if (logEnterExit) {
            StringBuilder sbtr = new StringBuilder(200);
            sbtr.append(trcmHandle(handle, true));
            sbtr.append(", abort=").append(abort);
            m_tracer.entering(TRC_CLASS_NAME, methodName, sbtr.toString());
        }

        // A null handle fails before any connection work, so nothing is closed, disposed or
        // cleaned.
        if (handle == null) {
            String errMsg = essMessages().exmRtsNullHandleErr();
            throw new RuntimeServiceException(errMsg);
        }

        // The handle's transacted flag, fixed at open, is compared with whether a user transaction
        // is active now. That gives the branches below: both transacted, only the handle, only the
        // transaction, or neither. Only the last one commits or rolls back the connection itself;
        // the others either leave completion to the transaction or throw.
        HandleImpl h = (HandleImpl) handle;

        // Determine if we need to rollback or commit the database changes.
        // The rollback will occur on explicit abort, if the handle is marked
        // as rollback-only, or if the current transaction cannot be determined.
        boolean rollback = abort || h.isRollbackOnly();
        // Remember whether this handle was created in a user transaction.
        boolean isHandleTransacted = h.getTransacted();

        // Determine if we are running under a user transaction.
        // If we fail to determine, we should just roll back.
        Transaction tx = null;
        // Stays false if the transaction cannot be read. Together with rollback set by the catch
        // below, a transacted handle then takes the "transacted but no transaction" branch and is
        // rolled back locally, and a non-transacted one takes the local rollback path.
        boolean inUserTransaction = false;
        // Starts true and is cleared on each path that is about to throw its own exception, so
        // that a failure while closing the connection in finally is logged instead of replacing
        // the exception already in flight.
        boolean throwConnCloseError = true;
        try {
            // Any Throwable here, including errors, is logged at WARNING and forces rollback.
            tx = TransactionHelper.getTransaction();
            inUserTransaction = TransactionHelper.isTransacted(tx);
        }
        catch (Throwable e) {
            essMessages().logp(Level.WARNING, TRC_CLASS_NAME, methodName, e);
            rollback = true;
        }

        try //finally close connection.
        {
            // Check different combinations of handle and transaction transacted states
            if (isHandleTransacted && inUserTransaction && rollback) {
                // Handle and transaction are both transactional. A rollback was requested
                // on the handle. Verify that we can mark the transaction for rollback.
                try {
                    // The handle only marks the enclosing transaction. The actual rollback, like
                    // any commit, is left to whoever completes that transaction.
                    tx.setRollbackOnly();
                }
                catch (Throwable t) {
                    throwConnCloseError = false; //connection close error is not raised over this one
                    String exm =
                        "Error occurred marking the transaction to be rolled back.";
                    throw new RuntimeServiceException(exm, t);
                }
            }
            else if (isHandleTransacted && !inUserTransaction) {
                // Handle is transactional, but no transaction is present.
                if (m_tracer.isLoggable(Level.FINE)) {
                    m_tracer.logp(Level.FINE, TRC_CLASS_NAME, methodName,
                            "RuntimeServiceHandle marked as transacted but no "
                                    + "transaction present. Try to roll back the local transaction and close "
                                    + "the connection.  handle={0}", h);
                }
                throwConnCloseError = false; //connection close error is not raised over this one
                //try to roll back the local transaction
                try {
                    // Local rollback of work done on a handle whose transaction has gone. Even
                    // when it succeeds the branch still throws below, so callers always see this
                    // state as an error.
                    h.getConnection().rollback();
                }
                catch (Exception e) {
                    m_tracer.logp(Level.FINE, TRC_CLASS_NAME, methodName, e,
                            "Rollback failed: {0}", trcmHandle(handle, true));
                    throw new RuntimeServiceException("Rollback failed", e);
                }
                throw new RuntimeServiceException(
                        "RuntimeServiceHandle marked as transacted, but no "
                                + "transaction present.");
            }
            else if (!isHandleTransacted && inUserTransaction) {
                // Transaction present but handle is non-transactional.
                if (m_tracer.isLoggable(Level.FINE)) {
                    m_tracer.logp(Level.FINE, TRC_CLASS_NAME, methodName,
                            "Transaction present but RuntimeServiceHandle "
                                    + "marked as non-transacted. Marking transaction as "
                                    + "rollback only and closing connection. handle={0}", h);
                }
                throwConnCloseError = false; //connection close error is not raised over this one
                // Mark the transaction for rollback; the connection
                // will be closed in the finally block.
                try {
                    // The connection is not rolled back directly: the transaction is marked
                    // instead. The exception below is thrown whether or not marking succeeds; if
                    // marking fails, that failure is thrown in its place.
                    tx.setRollbackOnly();
                }
                catch (Throwable t) {
                    String exm =
                        "Error occurred marking the transaction to be rolled back.";
                    throw new RuntimeServiceException(exm, t);
                }
                throw new RuntimeServiceException(
                        "Transaction present but RuntimeServiceHandle marked as "
                                + "non-transacted");
            }
            else if (isHandleTransacted && inUserTransaction && !rollback) {
                // Transaction present, handle transacted, no rollback requested: nothing is
                // committed here, because completing the transaction decides the outcome.
                if (m_tracer.isLoggable(Level.FINEST)) {
                    m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName,
                            "Transacted handle, no commit/rollback handle={0}", h);
                }
            }
            else if (!isHandleTransacted && !inUserTransaction) {
                if (m_tracer.isLoggable(Level.FINEST)) {
                    m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName,
                            "Non-transacted handle: transaction {0}; handle={1}",
                            rollback ? "rollback" : "commit", h);
                }
                // Since no transaction is present,
                // do a commit/rollback on the connection.

                try {

                    // Rollback is chosen when abort was requested, the handle was rollback-only,
                    // or the transaction lookup failed.
                    if (rollback) {
                        h.getConnection().rollback();
                    }
                    else {
                        // Flushing follows the commit inside the same try, so a commit failure
                        // skips it; rollback and the transacted branches never flush here.
                        h.getConnection().commit();
                        // Flush the auditing records to the DB.
                        EssAuditor.flush(h);
                    }
                }
                catch (SQLRecoverableException e) {
                    // Reconnectable: commit/rollback failed at the JDBC layer:
                    // map to recoverable error.       
                    throwConnCloseError = false; //connection close error is not raised over this one
                    m_tracer.logp(Level.FINE, TRC_CLASS_NAME, methodName, e,
                            "Commit/rollback failed: {0}", trcmHandle(handle, true));
                    String exm = "Commit/rollback failed.";
                    // SQLRecoverableException is caught before the general Exception so
                    // connection-level failures surface as the recoverable subtype, which callers
                    // can treat as retryable.
                    throw new RuntimeStoreAccessRecoverableException(exm, e);
                }
                catch (Exception e) {
                    // A commit/rollback is being made: any exception
                    // at this point must be mapped to a runtime service
                    // exception, in the absence of more information.
                    throwConnCloseError = false; //connection close error is not raised over this one
                    m_tracer.logp(Level.FINE, TRC_CLASS_NAME, methodName, e,
                            "Commit/rollback failed: {0}", trcmHandle(handle, true));
                    String exm = "Commit/rollback failed.";
                    throw new RuntimeServiceException(exm, e);
                }

                // Note: In this case of a local transaction, the connection must be closed
                // in the finally block to indicate that the RuntimeServiceHandle is closed.
            }
        }
        finally {
            // Runs on every path after the null check, including thrown ones: the connection is
            // closed first, then the handle is disposed, then unflushed audit records are cleaned.
            // A close failure throws only when throwConnCloseError is still true.
            closeConnection(h,throwConnCloseError);
            h.dispose();
            // Clean any audit records that were not flushed, so they are
            // not logged later for updates that did not occur.
            EssAuditor.clean(h);
        }

        if (logEnterExit) {
            m_tracer.exiting(TRC_CLASS_NAME, methodName);
        }

    }
    
    /**
     * Closes the jdbc connection of the handle.
     */
    private void closeConnection(HandleImpl himpl, boolean throwOnError)
        throws RuntimeServiceException
    {
        // SQLRecoverableException must be caught before SQLException, its superclass, so the
        // recoverable type is kept. With throwOnError false both kinds are logged at SEVERE and
        // the method returns normally.
        final String methodName = "closeConnection";
        try
        {
            //close the connection
            Connection conn = himpl.getConnection();
            if (m_tracer.isLoggable(Level.FINER))
            {
                m_tracer.logp(Level.FINER, TRC_CLASS_NAME, methodName,
                              "closing jdbc connection: {0} ", conn.toString());
            }
              
            conn.close();
        }
        catch (SQLRecoverableException e) {
            // Reconnectable: connection close failed at the JDBC layer:
            // map to recoverable error.            
            m_tracer.logp(Level.FINE, TRC_CLASS_NAME, methodName, e,
                          "Failed closing jdbc connection : {0}", trcmHandle(himpl, true));  
            String exm = "Connection close failed.";
            if (throwOnError)
            {
                throw new RuntimeStoreAccessRecoverableException(exm, e);
            }
            essMessages().log(Level.SEVERE, exm, e);
        }        
        catch (SQLException sqle)
        {
            // connection close failed
            m_tracer.logp(Level.FINE, TRC_CLASS_NAME, methodName, sqle,
                          "Failed closing jdbc connection : {0}", trcmHandle(himpl, true));  
            String exm = "Connection close failed.";
            if (throwOnError)
            {
                throw new RuntimeServiceException(exm, sqle);
            }
            essMessages().log(Level.SEVERE, exm, sqle);
        }
    } // closeConnection

    /**
     * See the {@link RuntimeService} interface.
     */
    public void addJobIncompatReference(RuntimeServiceHandle handle,
                                        long requestId,
                                        MetadataObjectId defnId,
                                        MetadataObjectId incompatId,
                                        Incompatibility.IncompatibilityType incompatType,
                                        Calendar partitionTime)
        throws AlreadyExistsException, RuntimeServiceException
    {
        // Delegates to the incompatibility helper, passing every argument unchanged.
        rtsIncompatibility().addJobIncompatReference(handle, requestId,
                                                     defnId, incompatId, incompatType, partitionTime);
    } // addJobIncompatReference

    /**
     * See the {@link RuntimeService} interface.
     */
    public void removeJobIncompatReference(RuntimeServiceHandle handle,
                                           long requestId)
        throws RuntimeServiceException
    {
        // Delegates removal of the request's job-incompatibility references to the same helper.
        rtsIncompatibility().removeJobIncompatReference(handle, requestId);
    } // removeJobIncompatReference

    /**
     * See the {@link RuntimeService} interface.
     */
    public List<Document> getJobIncompatMetadata(RuntimeServiceHandle handle,
                                                 long requestId,
                                                 MetadataObjectId defnId)
        throws RuntimeServiceException
    {
        // Returns whatever documents the incompatibility helper finds for this request and
        // definition.
        return rtsIncompatibility().getJobIncompatMetadata(handle, requestId, defnId);
    }

    /**
     * See the {@link RuntimeService} interface.
     */
    public Enumeration<Long> queryRequests(RuntimeServiceHandle handle, Filter filter, RuntimeService.QueryField orderBy,
                                           boolean ascending)
        throws RuntimeServiceException, ValidationException
    {
        // Public query path: deleted requests are always excluded, and only the id enumeration of
        // the richer QueryRequestsResult is returned.
        boolean includeDeleted = false;

        // Call the internal implementation.
        QueryRequestsResult result = queryRequestsUsingFilter(handle, filter, orderBy, ascending, includeDeleted);

        // Return only the Enumeration<Long> for API reasons.
        return result.getRequestIdEnumeration();
    }

    /**
     * Overload without process-group scoping.
     */
    public QueryRequestsResult queryRequestsUsingFilter(RuntimeServiceHandle handle, 
                                                  Filter filter, 
                                                  RuntimeService.QueryField orderBy,
                                                  boolean ascending, 
                                                  boolean includeDeleted)
            throws RuntimeServiceException, ValidationException
    {
        boolean includeProcessGroup = false;
        return queryRequestsUsingFilter(handle, filter, orderBy, ascending,
                                        includeDeleted, includeProcessGroup);
    }

    public QueryRequestsResult queryRequestsUsingFilter(RuntimeServiceHandle handle, 
                                                  Filter filter, 
                                                  RuntimeService.QueryField orderBy,
                                                  boolean ascending, 
                                                  boolean includeDeleted,
                                                  boolean includeProcessGroup)
    throws RuntimeServiceException, ValidationException
    {
        // Note that this can also pull out the deleted request records.
        final String methodName = "queryRequestsUsingFilter";

        final boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(200);
            sbtr.append("includeDeleted=").append(includeDeleted);
            tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
        }

        /*
         * Use the query helper to perform the query and generate the enumeration.
         */
        QueryRequestsResult requests = null;
        try
        {
            // A fresh query helper per call, built over the shared RtsHelper; includeDeleted and
            // includeProcessGroup are passed straight through.
            RuntimeQueryHelper helper = new RuntimeQueryHelper(rtsHelper());
            requests = helper.queryRequestsInternal(handle, filter, orderBy, ascending, includeDeleted, includeProcessGroup);
        }
        catch (oracle.as.scheduler.IllegalArgumentException ex)
        {
            // The scheduler's own IllegalArgumentException, not java.lang's, becomes a
            // ValidationException. The cause passed on is the original exception's cause, not the
            // original exception itself.
            throw new ValidationException(ex.getMessage(), ex.getCause());
        }

        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(200);
            sbtr.append("count=").append(requests.getRequestCount());
            tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
        }

        return requests;
    } // queryRequestsUsingFilter

    /**
     * See the {@link RuntimeService} interface.
     * @param handle
     * @param filter
     * @return requestIds
     */
    
    @SuppressWarnings("null")
    public List<Long> getRequestIdsUsingFilter(RuntimeServiceHandle handle, SimpleRequestFilter filter)
            throws RuntimeServiceException {
        final String methodName = "getRequestIdsUsingFilter";
        final boolean logEnterExit = m_tracer.isLoggable(Level.FINER);
        if (logEnterExit) {
            m_tracer.entering(TRC_CLASS_NAME, methodName);
        }

        List<Long> idList = null;

        SimpleRequestFilterEvaluator evaluator = new SimpleRequestFilterEvaluator();
        // The evaluator runs once with alias "rh", then is asked for extra from clauses and where
        // conditions. Both append their bind values to one SqlBindList in the order their text is
        // appended, which keeps placeholders and values aligned.
        evaluator.evaluate(filter, "rh");

        StringBuilder sbStmt = new StringBuilder(300);
        SqlBindList bindList = new SqlBindList();

        sbStmt.append(SIMPLEFILTER_SELECT_REQUESTID_FROM_REQHIST);

        // Process the query fromClause (for (sub)filters, expand)
        if (evaluator.hasFromClause()) {
            // Extra tables follow the base table after a comma, forming a join that the where
            // conditions are expected to constrain.
            sbStmt.append(", ");
            evaluator.addFromClauses(sbStmt, bindList);
        }
            
        // Process the query whereClause 
        sbStmt.append(" WHERE ");
        // WHERE is always written, so the evaluator has to contribute at least one condition for
        // the text to parse.
        evaluator.addWhereConditions(sbStmt, bindList);

        String strStmt = sbStmt.toString();

        if (m_tracer.isLoggable(Level.FINEST)) {
            // The full SQL and its bind values are traced only at FINEST.
            m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName,
                          "{0}\n --- SQL: [ {1} ]\n{2}", 
                          filter.toTraceString(),strStmt, bindList.toTraceString());
        }

        HandleImpl h = (HandleImpl) handle;
        PreparedStatement pstmt = null;
        ResultSet rset = null;

        try {
            
            pstmt = h.createPreparedStatement(strStmt);
            // All values are bound in one call, in the order collected above.
            bindList.setStatementParameters(pstmt);
            rset = pstmt.executeQuery();
          
            // The list is created only after the query succeeds; a SQL failure throws, so callers
            // never receive null from this method.
            idList = new ArrayList<>(50);

            // Copies column 1 of each row into the list.
            RtsUtil.sqlAddValuesToList(rset, 1, idList);
        } catch (SQLException sqle) {
            if (m_tracer.isLoggable(Level.FINEST))
            {
                m_tracer.logp(Level.FINEST, TRC_CLASS_NAME,methodName, strStmt);
            }
            traceSQLException(Level.FINE, methodName, sqle);

            String exm = essMessages().exmRtsAccessRequestInfoErr();
            throw new RuntimeServiceException(exm, sqle);
        }
        finally {
            sqlCloseLogError(rset, pstmt);
        }

        if (logEnterExit) {
            int numItems;
            if (null == idList) {
                numItems = 0;
            }
            else {
                numItems = idList.size();
            }

            m_tracer.exiting(TRC_CLASS_NAME, methodName,
                          Integer.valueOf(numItems));
        }

        return idList;
    }

    /**
     * See the {@link RuntimeService} interface.
     * @param handle
     * @param filter
     * @return number of matching requests
     */

    public int getRequestCountUsingFilter(RuntimeServiceHandle  handle,
                                          SimpleRequestFilter filter)
                                          throws RuntimeServiceException {

        final String methodName = "getRequestCountUsingFilter";
        final boolean logEnterExit = m_tracer.isLoggable(Level.FINER);
        if (logEnterExit) {
            m_tracer.entering(TRC_CLASS_NAME, methodName);
        }

        // Stays 0 if the count query returns no row.
        int retCount = 0;

        SimpleRequestFilterEvaluator evaluator = new SimpleRequestFilterEvaluator();
        evaluator.evaluate(filter, "rh");

        StringBuilder sbStmt = new StringBuilder(300);
        SqlBindList bindList = new SqlBindList();

        // This literal equals SIMPLEFILTER_SELECT_COUNT_FROM_REQHIST; the rest of the construction
        // mirrors getRequestIdsUsingFilter.
        sbStmt.append("SELECT count(*) FROM request_history rh");

        // Process the query fromClause (for (sub)filters, expand)
        if (evaluator.hasFromClause()) {
            sbStmt.append(", ");
            evaluator.addFromClauses(sbStmt, bindList);
        }
            
        // Process the query whereClause 
        sbStmt.append(" WHERE ");
        evaluator.addWhereConditions(sbStmt, bindList);

        String strStmt = sbStmt.toString();

        if (m_tracer.isLoggable(Level.FINEST)) {
            m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName,
                          "{0}\n --- SQL: [ {1} ]\n{2}", 
                          filter.toTraceString(),strStmt, bindList.toTraceString());
        }

        HandleImpl h = (HandleImpl) handle;
        PreparedStatement pstmt = null;
        ResultSet rset = null;

        try {
            pstmt = h.createPreparedStatement(strStmt);
            bindList.setStatementParameters(pstmt);
            rset = pstmt.executeQuery();
            if (rset.next())
            {
                retCount = rset.getInt(1);
            }
           
        } catch (SQLException sqle) {
            if (m_tracer.isLoggable(Level.FINEST))
            {
                m_tracer.logp(Level.FINEST, TRC_CLASS_NAME,methodName, strStmt);
            }
            traceSQLException(Level.FINE, methodName, sqle);

            String exm = essMessages().exmRtsAccessRequestInfoErr();
            throw new RuntimeServiceException(exm, sqle);
        }
        finally {
            sqlCloseLogError(rset, pstmt);
        }

        if (logEnterExit) {
            m_tracer.exiting(TRC_CLASS_NAME, methodName,
                          Integer.valueOf(retCount));
        }

        return retCount;
    }
    
    
    /**
     * See the {@link RuntimeService} interface.
     */
    public List<Long> getParentChain(RuntimeServiceHandle handle, long requestId)
        throws RequestNotFoundException, RuntimeServiceException
    {
        final String methodName = "getParentChain";

        final boolean logEnterExit = m_tracer.isLoggable(Level.FINER);
        if (logEnterExit) {
            m_tracer.entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
        }

        // The walk goes from the given request up through parentRequestID links until it reaches
        // the row whose id equals its absParentId, collecting each visited id. For request 30 with
        // parent 20 and absolute parent 10, where 20's parent is 10 and 10's absolute parent is
        // 10, the result is [30, 20, 10].
        List<Long> idList = new ArrayList<>();

        String strStmt =
            "SELECT requestid, parentRequestID, absParentId, instanceParentId, requesttype" + 
            " FROM request_history" +
            " WHERE requestid = ?";

        // reqId moves up the chain and is also what the error messages report, so a failure names
        // the ancestor that could not be read rather than the starting request.
        long reqId = requestId;
        HandleImpl h = (HandleImpl) handle;
        PreparedStatement pStmt = null;
        ResultSet rset = null;
        try {
            // Prepared once and re-executed with a new id on each pass; each result set is closed
            // before the next execute.
            pStmt = h.createPreparedStatement(strStmt);
            boolean done = false;
            // Walk up the parent chain until the absolute parent is reached.
            while (!done)
            {
                int paramIdx = 0;
                paramIdx++; pStmt.setLong(paramIdx, reqId);
                rset = pStmt.executeQuery();

                long parentId, absParentId;

                if (rset.next()) {
                    // The id is added before the termination test, so the absolute parent itself
                    // is the last element.
                    idList.add(Long.valueOf(reqId));
                    // Columns 1, 4 and 5 are read and discarded; only parentRequestID and
                    // absParentId steer the walk.
                    rset.getLong(1); // reqId
                    parentId = rset.getLong(2);
                    absParentId = rset.getLong(3);
                    rset.getLong(4); // instanceParentId
                    RequestType.getType(rset.getInt(5));
                	// The loop ends only here or on a missing row and has no step limit, so the
                	// stored links must lead to a row whose id equals its absParentId.
                	if (reqId == absParentId)
                	{
                        done = true;
                	}
                	else
                	{
                		reqId = parentId;
                	}
                }
                else
                {
                	// unable to read the id record
                    if (m_tracer.isLoggable(Level.FINE)) {
                        m_tracer.logp(Level.FINE, TRC_CLASS_NAME,
                                      methodName,
                                      "Unable to determine parent chain for request {0}. Failed to get request {1}.",
                                      Utils.reqIdStr(requestId),Utils.reqIdStr(reqId));
                    }
                    String exm =
                        essMessages().exmRtsRequestNotFound(reqId);
                    // Thrown from inside the try with the result set still open; the finally block
                    // closes it.
                    throw new RequestNotFoundException(exm, reqId);
                }
                rset.close();
                rset = null;
            }
        }
        catch (SQLException sqle) {
            if ( m_tracer.isLoggable(Level.FINEST) )
            {
                m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);
            }
            traceSQLException(Level.FINE, methodName, sqle, reqId);
            String exm =
                essMessages().exmRtsAccessRequestErr(reqId);
            throw new RuntimeServiceException(exm, sqle);
        } finally {
            sqlCloseLogError(rset, pStmt);
        }

        if (logEnterExit) {
            int numItems;
            if (null == idList) {
                numItems = 0;
            }
            else {
                numItems = idList.size();
            }

            m_tracer.exiting(TRC_CLASS_NAME, methodName,
                          Integer.valueOf(numItems));
        }

        return idList;
    }


  @Override
  public List<Request> getSubRequests(RuntimeServiceHandle handle, 
                                      long parentId)
                        throws RequestNotFoundException,
                               RuntimeServiceException
  {
    // Delegates to the request helper.
    return rtsRequest().getSubRequests(handle, parentId);
  }

  @Override
  public List<Long> getTimedOutRequests(RuntimeServiceHandle rsh)
                    throws RuntimeServiceException
  {
    String methodName = "getTimedOutRequests";
    boolean logEnterExit = m_tracer.isLoggable(Level.FINER);
    if (logEnterExit)
    {
      m_tracer.entering(TRC_CLASS_NAME, "getTimedOutRequests");
    }

    List<Long> timedOutIds = null;
    HandleImpl handle = (HandleImpl) rsh;
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    // The time is fetched before the try, so a failure there is not wrapped by this method's
    // SQLException handling.
    long currTimeMillis = getCurrentTimeMillisRSE();
    try
    {
      pstmt = handle.createPreparedStatement(QUERY_TIMEDOUT_REQUESTS);
      int paramIdx = 0;
      // Bind order follows the statement: isolation group, then the current millisecond time from
      // which executionstart is subtracted.
      paramIdx++; pstmt.setString(paramIdx, getIsolationGroup());
      paramIdx++; pstmt.setLong(paramIdx, currTimeMillis);      
      rset = pstmt.executeQuery();
      
      timedOutIds = new ArrayList<Long>(100);
      // The statement has no ORDER BY; the list is empty when nothing has timed out.
      RtsUtil.sqlAddValuesToList(rset, 1, timedOutIds);      
    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, "getTimedOutRequests", sqle);
      String exm = essMessages().exmRtsAccessRequestInfoErr();
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(rset, pstmt);
    }
    
    if (logEnterExit)
    {
      int numItems = (null == timedOutIds) ? 0 : timedOutIds.size();
      m_tracer.exiting(TRC_CLASS_NAME, "getTimedOutRequests", 
                       Integer.valueOf(numItems));    
    }
    
    return timedOutIds;
  }

  @Override
  public void preserveFailedExecutionAttempt(RuntimeServiceHandle handle, 
                                             long requestId)
              throws RequestNotFoundException, RuntimeServiceException
  {
    String methodName = "preserveFailedExecutionAttempt";
    // Enter and exit tracing is gated at FINEST here, not at the FINER level many other methods
    // use.
    boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit)
    {
      m_tracer.entering(TRC_CLASS_NAME, "preserveFailedExecutionAttempt",
                        Utils.reqIdStr(requestId));
    }

    PreparedStatement pstmt = null;
    HandleImpl h = (HandleImpl) handle;
    // Copies the current request_history row into failed_execution_history in one INSERT ...
    // SELECT. Since no target columns are named, the selected columns must follow the history
    // table's column order. The update count is not checked, so an unknown request copies zero
    // rows and returns normally.
    String strStmt =
    "INSERT into failed_execution_history (SELECT "+
      "requestid, executionAttempt, state, errorType, cause, " +
      "scheduled, processstart, processend, dispatcher, processor, " +
      "workassignment, workshift, " +
      "error_warning_message, error_warning_time, error_warning_detail, " +
      "partition_time, pausedcount, last_subrequest_set, " +
      "preprocess_status, preprocess_message, " +
      "postprocess_status, postprocess_message, executable_status " +
    "FROM request_history  WHERE requestid=?)";
    try
    {
      pstmt = h.createPreparedStatement(strStmt);
      int paramIdx = 0;
      paramIdx++; pstmt.setLong(paramIdx, requestId);
      
      pstmt.executeUpdate();
    }
    catch (SQLException sqle)
    {
      if (m_tracer.isLoggable(Level.FINEST))
      {
        m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, 
                      "preserveFailedExecutionAttempt", sqle.getMessage());
      }
      // Any other SQL error marks the handle rollback-only before throwing, so close will not
      // commit partial work.
      if (sqle.getErrorCode() != 1)   // if not a duplicate unique constraint
      {
        traceSQLException(Level.FINE, "preserveFailedExecutionAttempt", 
                          sqle, requestId);
        setRollbackOnly(handle);
        String exm = essMessages().exmRtsAccessRequestErr(requestId);
        throw new RuntimeServiceException(exm, sqle);
      }
      else  // duplicate row: log the skip
      {
        // On a duplicate the row already stored stays as it is; the skip is logged at FINE and the
        // method returns normally without marking rollback.
        StringBuilder sbtr = new StringBuilder(200);
        sbtr.append("Skipped add of duplicate row to EXECUTION_HISTORY table");
        sbtr.append(", request: ").append(Utils.reqIdStr(requestId));
        sbtr.append(" : ").append(RtsUtil.trcSQLException(sqle));
        m_tracer.logp(Level.FINE,TRC_CLASS_NAME, 
                      "preserveFailedExecutionAttempt", sbtr.toString());
      }
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }
    
    if (logEnterExit)
    {
      m_tracer.exiting(TRC_CLASS_NAME, "preserveFailedExecutionAttempt");
    }
  }

  @Override
  public FailedExecutionResult getFinalFailedExecution(RuntimeServiceHandle handle,
                                                       long requestId,
                                                       boolean minimal)
                               throws RequestNotFoundException, RuntimeServiceException
  {
    String methodName = "getFinalFailedExecution";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME, "getFinalFailedExecution");
    }

    HandleImpl h = (HandleImpl) handle;
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    FailedExecutionResult failedResult = null;
    // The final attempt is read from the live request_history row, not from
    // failed_execution_history, and always with the full column set; in minimal mode the extra
    // columns are simply not read.
    String stmtStr =
    "SELECT "+
      "requestid, executionAttempt, state, errorType, cause, " +
      "scheduled, processstart, processend, dispatcher, processor, " +
      "workassignment, workshift, " +
      "error_warning_message, error_warning_time, error_warning_detail, " +
      "partition_time, pausedcount, last_subrequest_set, " +
      "preprocess_status, preprocess_message, " +
      "postprocess_status, postprocess_message, executable_status " +
    "FROM request_history " +
    " WHERE requestid=?";
    try
    {
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      paramIdx++; pstmt.setLong(paramIdx, requestId);
      rset = pstmt.executeQuery();
      // No row means an unknown request, reported as not found rather than as an access error.
      if (rset == null || !rset.next())
      {
        String exm = essMessages().exmRtsRequestNotFound(requestId);
        throw new RequestNotFoundException(exm, requestId);
      }
      failedResult = makeFailedExecutionResult(rset, minimal);
    }
    catch (SQLException sqle)
    {
      if (tracer().isLoggable(Level.FINE))
      {
        tracer().logp(Level.FINE, TRC_CLASS_NAME, "getFinalFailedExecution", sqle,
                      "Getting failed execution info for reqId={0}",
                      Utils.reqIdStr(requestId));
      }
      // Four arguments starting with the class name resolve to the superclass's traceSQLException,
      // not to the private overloads at the end of this class, whose second argument is the method
      // name.
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "getFinalFailedExecution", sqle);
      String exm = essMessages().exmRtsAccessRequestErr(requestId);    
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(rset, pstmt);
    }
    
    if (logEnterExit)
    {
      // failedResult is non-null whenever control reaches this point, since the not-found case
      // throws.
      tracer().exiting(TRC_CLASS_NAME, "getFinalFailedExecution", 
                       failedResult.toString());
    }
    
    return failedResult;
  }

  @Override
  public FailedExecutionResult getLastFailedExecution(RuntimeServiceHandle handle,
                                                      long requestId,
                                                      boolean minimal)
                               throws RequestNotFoundException, RuntimeServiceException
  {
    String methodName = "getLastFailedExecution";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME, "getLastFailedExecution");
    }

    HandleImpl h = (HandleImpl) handle;
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    FailedExecutionResult failedResult = null;
    // The latest recorded attempt is picked through MAX(executionAttempt). A request that exists
    // but has never had an attempt preserved yields no row and is reported as not found.
    String stmtStr = minimal ? 
    "SELECT "+
      "requestid, executionAttempt, state, errorType, cause, " +
      "error_warning_message, error_warning_time " +
    "FROM failed_execution_history " +
    "WHERE requestid = ? " +
    "AND executionAttempt = " +
    "(select MAX(executionAttempt) from failed_execution_history " +
    "WHERE requestid = ?)"
    :  // else !minimal
    "SELECT "+
      "requestid, executionAttempt, state, errorType, cause, " +
      "scheduled, processstart, processend, dispatcher, processor, " +
      "workassignment, workshift, " +
      "error_warning_message, error_warning_time, error_warning_detail, " +
      "partition_time, pausedcount, last_subrequest_set, " +
      "preprocess_status, preprocess_message, " +
      "postprocess_status, postprocess_message, executable_status " +
    "FROM failed_execution_history " +
    "WHERE requestid = ? " +
    "AND executionAttempt = " +
    "(select MAX(executionAttempt) from failed_execution_history " +
    "WHERE requestid = ?)";
    
    try
    {
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      paramIdx++; pstmt.setLong(paramIdx, requestId);
      // The same id fills both the outer filter and the MAX subquery.
      paramIdx++; pstmt.setLong(paramIdx, requestId);
      rset = pstmt.executeQuery();
      if (rset == null || !rset.next())
      {
        String exm = essMessages().exmRtsRequestNotFound(requestId);
        throw new RequestNotFoundException(exm, requestId);
      }
      failedResult = makeFailedExecutionResult(rset, minimal);
    }
    catch (SQLException sqle)
    {
      if (tracer().isLoggable(Level.FINE))
      {
        tracer().logp(Level.FINE, TRC_CLASS_NAME, "getLastFailedExecution", sqle,
                      "Getting last failed execution attempt for reqId={0}",
                      Utils.reqIdStr(requestId));
      }
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "getLastFailedExecution", sqle);
      String exm = essMessages().exmRtsAccessRequestErr(requestId);    
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(rset, pstmt);
    }
    
    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME, "getLastFailedExecution", 
                       failedResult.toDebugString());
    }
    
    return failedResult;
  }

  @Override
  public List<FailedExecutionResult> getFailedExecutionHistory(RuntimeServiceHandle handle,
                                                               long requestId,
                                                               boolean minimal)
                                     throws RuntimeServiceException
  {
    String methodName = "getFailedExecutionHistory";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME, "getFailedExecutionHistory");
    }

    HandleImpl h = (HandleImpl) handle;
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    // Returned even when empty: an unknown request, or one with no preserved attempts, yields an
    // empty list rather than an exception.
    ArrayList<FailedExecutionResult> results = new ArrayList<FailedExecutionResult>();
    // Ascending attempt order: with attempts 1, 2 and 3 stored, element 0 is attempt 1.
    String stmtStr = minimal ? 
    "SELECT "+
      "requestid, executionAttempt, state, errorType, cause, " +
      "error_warning_message, error_warning_time " +
    "FROM failed_execution_history " +
    "WHERE requestid = ? " +
    "ORDER BY executionAttempt"
    :  // else !minimal
    "SELECT "+
      "requestid, executionAttempt, state, errorType, cause, " +
      "scheduled, processstart, processend, dispatcher, processor, " +
      "workassignment, workshift, " +
      "error_warning_message, error_warning_time, error_warning_detail, " +
      "partition_time, pausedcount, last_subrequest_set, " +
      "preprocess_status, preprocess_message, " +
      "postprocess_status, postprocess_message, executable_status " +
    "FROM failed_execution_history " +
    "WHERE requestid = ? " +
    "ORDER BY executionAttempt";
    
    try
    {
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      paramIdx++; pstmt.setLong(paramIdx, requestId);
      rset = pstmt.executeQuery();
      if (rset != null)
      {
        while (rset.next())
        {
          FailedExecutionResult failedResult = makeFailedExecutionResult(rset, minimal);
          results.add(failedResult);
        }
      }
    }
    catch (SQLException sqle)
    {
      if (tracer().isLoggable(Level.FINE))
      {
        tracer().logp(Level.FINE, TRC_CLASS_NAME, "getFailedExecutionHistory", sqle,
                      "Getting failed execution attempts for reqId={0}",
                      Utils.reqIdStr(requestId));
      }
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "getFailedExecutionHistory", sqle);
      String exm = essMessages().exmRtsAccessRequestErr(requestId);    
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(rset, pstmt);
    }
    
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder();
      sbtr.append("# failed results = ").append(results.size());
      tracer().exiting(TRC_CLASS_NAME, "getFailedExecutionHistory", sbtr.toString());
    }
    
    return results;
  }

  /**
   * Simple routine to do conversion of a ResultSet row to a FailedExecutionResult
   * 
   * @param rset the ResultSet row
   * @param minimal if true then minimal summary information else get all.
   * @return FailedExecutionResult object (not null)
   * @throws SQLException on DB error
   */
  private  FailedExecutionResult makeFailedExecutionResult(ResultSet rset, boolean minimal) 
                                 throws SQLException
  {
    FailedExecutionResult failedResult = null;

    long requestId;
    int  executionAttempt;
    State state;
    ErrorType errorType;
    Cause cause;
    String errorWarningMsg;
    Calendar errorWarningTime;

    // Columns are read by label, so a select list only needs to contain them, in any order.
    requestId = rset.getLong("requestid");
    executionAttempt      = rset.getInt("executionAttempt");
    // State, error type and cause are decoded from their stored codes by RtsUtil.
    state                = RtsUtil.getFieldAsState(rset, "state");          
    errorType            = RtsUtil.getFieldAsErrorType(rset, "errorType");
    cause                = RtsUtil.getFieldAsCause(rset, "cause");
    errorWarningMsg      = rset.getString("error_warning_message");
    errorWarningTime     = RtsUtil.getTimestampFieldAsCalendar(rset, "error_warning_time");
    
    // The minimal branch reads nothing beyond the seven shared columns, which is why it also works
    // with the shorter select lists.
    if (minimal)
    {
      failedResult = new FailedExecutionResultImpl(requestId, executionAttempt, state,
                                                   errorType, cause, 
                                                   errorWarningMsg, errorWarningTime);
    }
    else 
    {// !minimal
      Calendar scheduled;
      Calendar processStart;
      Calendar processEnd;
      String dispatcher;
      String processor;
      MetadataObjectId  waMid;
      MetadataObjectId  wsMid;
      String waStr;
      String wkshStr;
      String errorWarningDetail;
      int    pausedCount;
      int    lastSubrequestSet;
      String preprocStatus;
      String preprocMsg;
      String postprocStatus;
      String postprocMsg;
      String executableStatus;
      
      scheduled            = RtsUtil.getTimestampFieldAsCalendar(rset, "scheduled");
      processStart         = RtsUtil.getTimestampFieldAsCalendar(rset, "processstart");
      processEnd           = RtsUtil.getTimestampFieldAsCalendar(rset, "processend");
      dispatcher           = rset.getString("dispatcher");
      processor            = rset.getString("processor");
      waStr                = rset.getString("workassignment");
      wkshStr              = rset.getString("workshift");
      // A NULL work assignment or work shift gives a null id instead of an id built from null.
      waMid = (waStr == null) ? null : new MetadataObjectIdImpl(waStr);
      wsMid = (wkshStr == null) ? null : new MetadataObjectIdImpl(wkshStr);
      errorWarningDetail   = rset.getString("error_warning_detail");
      // getInt returns 0 for SQL NULL, so missing counters read as zero.
      pausedCount          = rset.getInt("pausedcount");
      lastSubrequestSet    = rset.getInt("last_subrequest_set");
      preprocStatus        = rset.getString("preprocess_status");
      preprocMsg           = rset.getString("preprocess_message");
      postprocStatus       = rset.getString("postprocess_status");
      postprocMsg          = rset.getString("postprocess_message");
      executableStatus    = rset.getString("executable_status");

      failedResult = new FailedExecutionResultImpl(requestId, executionAttempt, state,
                                            errorType, cause, 
                                            errorWarningMsg, errorWarningTime, errorWarningDetail,
                                            scheduled, processStart, processEnd, 
                                            dispatcher, processor, waMid, wsMid,
                                            pausedCount, lastSubrequestSet,
                                            preprocStatus, preprocMsg,
                                            postprocStatus, postprocMsg,
                                            executableStatus);
    }
    return failedResult;

  }
  
  @Override
  public boolean isJobDefinitionPending(RuntimeServiceHandle handle,
                                        MetadataObjectId definition,
                                        String processGroup) 
                 throws RuntimeServiceException
  {
    String methodName = "isJobDefinitionPending";
    boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("definition=").append(definition);
      sbtr.append(" processGroup=").append(processGroup);
      m_tracer.entering(TRC_CLASS_NAME, "isJobDefinitionPending",
                        sbtr.toString());
    }
    // True as soon as any matching row exists; the extra columns are read only to trace the first
    // match at FINEST.
    boolean isPending = false;
    HandleImpl hndl = (HandleImpl) handle;
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    String isolationGroup = getIsolationGroup();
    // Same text as SELECT_JOBDEF_PENDING, with an optional process-group condition appended below.
    String strStmt =
     "SELECT requestid, requesttype, state, groupname, processgroup " +
     "FROM request_history " +
     "WHERE definition = ? AND groupname = ? " + 
     "AND state in (1,2,5) " +
     "AND requesttype not in (2,6,9,10) " +
     "AND (deleted <> 'Y')";
    // With a null processGroup the statement has two parameters and matches every process group;
    // otherwise it has three, with the process group bound last.
    if (null != processGroup)
    {
      strStmt += " AND (processgroup = ?)";
    }
    try
    {
      pstmt = hndl.createPreparedStatement(strStmt);
      int paramIdx = 0;
      // The definition is matched by the string that RtsUtil.metadataIdToString produces for it.
      paramIdx++; pstmt.setString(paramIdx, RtsUtil.metadataIdToString(definition));        
      paramIdx++; pstmt.setString(paramIdx, isolationGroup);
      if (null != processGroup)
      {
        paramIdx++; pstmt.setString(paramIdx, processGroup);
      }
      rset = pstmt.executeQuery();
      if (rset.next())
      {
        isPending = true;
        if (m_tracer.isLoggable(Level.FINEST))
        {
          long reqId = rset.getLong("requestId");
          RequestType reqType = RtsUtil.getFieldAsRequestType(rset, "requesttype");
          State state = RtsUtil.getFieldAsState(rset, "state");
          String isolGroup = rset.getString("groupname");
          String procGroup = rset.getString("processgroup");
          m_tracer.logp(Level.FINEST, TRC_CLASS_NAME,
                        "isJobDefinitionPending", 
                        "Pending request found for definition: {0}; request={1}, reqType={2}, state={3}, isolateGrop={4}, processGroup={5}",
                        definition, Utils.reqIdStr(reqId), reqType, state, 
                        isolGroup, procGroup );
        }
      }
    }
    catch (SQLException sqle)
    {
      if (m_tracer.isLoggable(Level.FINEST))
      {
        m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, "isJobDefinitionPending",
                      strStmt);
      }
      traceSQLException(Level.FINE, "isJobDefinitionPending", sqle);
      String exm = essMessages().exmRtsAccessRequestInfoErr();
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(rset, pstmt);
    }
    
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(300);
      sbtr.append("isPending=").append(isPending);
      sbtr.append(" definition=").append(definition);
      sbtr.append(" processGroup=").append(processGroup);
      m_tracer.exiting(TRC_CLASS_NAME, "isJobDefinitionPending", sbtr.toString());
    }
    
    return isPending;
  }

  @Override
  public String generateRequestHandle(RuntimeServiceHandle handle)
                throws RuntimeServiceException
  {
    String methodName = "generateRequestHandle";
    boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit)
    {
      m_tracer.entering(TRC_CLASS_NAME, "generateRequestHandle");
    }

    HandleImpl hndl = (HandleImpl) handle;
    Statement stmt = null;
    ResultSet rset = null;
    // Stays null if the query returns no row.
    String reqHandle = null;
    try
    {
      // A plain Statement suffices because the query takes no parameters.
      stmt = hndl.createStatement();
      // the database generates a unique GUID, returned as a hex string
      rset = stmt.executeQuery("SELECT rawtohex(sys_guid()) FROM dual");
      if (rset.next())
      {
        reqHandle = rset.getString(1);
      }
    }
    catch(SQLException sqle)
    {
      traceSQLException(Level.FINE, "generateRequestHandle", sqle);
      String exm = essMessages().exmRtsGenerateRequestHandle();
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(rset, stmt); 
    }
    
    if (logEnterExit)
    {
      m_tracer.exiting(TRC_CLASS_NAME, "generateRequestHandle", 
                       reqHandle);
    }

    return reqHandle;
  }

  public void setRequestParameter(RuntimeServiceHandle handle, long requestId,
                                  String name, Object value, 
                                  boolean checkReadOnly,
                                  boolean allowAdd)
              throws RequestNotFoundException, ValidationException, RuntimeServiceException
  {
    // Delegates with both flags unchanged; read-only checking and whether a missing parameter may
    // be added are decided by the request helper.
    rtsRequest().setRequestParameter(handle, requestId, name, value, 
                                     checkReadOnly,
                                     allowAdd);
  }

  public ParameterInfo getRequestParameterInfo(RuntimeServiceHandle handle, 
                                                 long requestId, 
                                                 String name,
                                                 boolean withReadOnly)
                        throws RequestNotFoundException, RuntimeServiceException     
  {
    return rtsRequest().getRequestParameterInfo(handle, requestId, name, withReadOnly);
  }

  public boolean checkRequestExists(RuntimeServiceHandle handle, 
                                    long requestId,
                                    EnumSet<RequestAux.InfoAction> actions,
                                    boolean failOnNotFound)
                 throws RequestNotFoundException, RuntimeServiceException
  {
    // A null actions set is replaced by the default before delegation.
    if (null == actions)
    {
      actions = DefaultActionSet_GetRequestInfo;
    }
    return rtsRequest().checkRequestExists(handle, requestId, actions, failOnNotFound);
  }
  
  /**
   * Private shorthand that always uses the default action set.
   */
  private boolean checkRequestExists(RuntimeServiceHandle handle, 
                                     long requestId,
                                     boolean failOnNotFound)
                 throws RequestNotFoundException, RuntimeServiceException
  {
    return checkRequestExists(handle, requestId, null, failOnNotFound);
  }


    /**
     *  Creates the DB representation of a Request.
     *
     * @return Request ID
     * @throws ValidationException
     * @throws RuntimeServiceException
     */
    public long createRequest(RuntimeServiceHandle handle,
                              CreateRequestInfo createInfo)
            throws RuntimeServiceException, ValidationException {
        final String methodName = "createRequest";
        // check if logging method enter and exit, at FINEST level
        boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);

        // check if logging enter/exit
        if (logEnterExit) {
            StringBuilder sbtr = new StringBuilder(200);
            sbtr.append("requestId=").
                    append(Utils.
                           reqIdStr(createInfo.getRequestId()));
            sbtr.append(" parentId=").
                    append(Utils.
                           reqIdStr(createInfo.getParentId()));
            sbtr.append(" absParentId=").
                    append(Utils.
                           reqIdStr(createInfo.getAbsoluteParentId()));
            sbtr.append(" reqType=").append(createInfo.getRequestType());
            sbtr.append(" execType=").append(createInfo.getExecType());
            sbtr.append(" isExisting=").
                    append(createInfo.isExistingRequest());
            m_tracer.entering(TRC_CLASS_NAME, "createRequest", sbtr.toString());
        }

        // The id comes from createInfo; this method does not generate one, so callers obtain it
        // beforehand, for example from generateRequestID.
        long requestId = createInfo.getRequestId();

        // If this is an existing request, i.e. was just validated, remove unvalidated
        // request information.
        if (createInfo.isExistingRequest()) {
            try {
                // For an existing request, every row stored for it so far is deleted before the
                // add helper writes it again. A missing request is rethrown as
                // RuntimeServiceException, since this method does not declare
                // RequestNotFoundException.
                removeRequestInfo(handle, requestId);
            } catch (RequestNotFoundException e) {
                if (m_tracer.isLoggable(Level.FINE)) {
                    m_tracer.logp(Level.FINE, TRC_CLASS_NAME, "createRequest",
                                  "Unvalidated request not found: {0}",
                                  Utils.reqIdStr(requestId));
                }
                throw new RuntimeServiceException(e.getMessage(), e);
            }
        }

        // request information to trace if at FINEST level
        if (m_tracer.isLoggable(Level.FINEST)) {
            m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, "createRequest",
                          createInfo.toTraceString());
        }

        // rollback stays true unless the add completes, so any exception, checked or unchecked,
        // marks the handle rollback-only without being caught here.
        boolean rollback = true;
        try {
            RtsAddRequest helper = new RtsAddRequest(rtsHelper());
            helper.createRequest(handle, createInfo);
            rollback = false;
        } finally {
            if (rollback) {
                setRollbackOnly(handle);
            }
        }
        // check if logging enter/exit
        if (logEnterExit) {
            StringBuilder sbtr = new StringBuilder(100);
            sbtr.append("requestId=").append(Utils.reqIdStr(requestId));
            sbtr.append(" reqType=").append(createInfo.getRequestType());
            m_tracer.exiting(TRC_CLASS_NAME, "createRequest", sbtr.toString());
        }
        return requestId;
    }

    public void removeRequestInfo(RuntimeServiceHandle handle,
                                  long requestId) throws RequestNotFoundException,
                                                         RuntimeServiceException {
        String methodName = "removeRequestInfo";
        // check if logging method enter and exit, at FINEST level
        boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);

        // check if logging enter/exit
        // traces request and handle information
        if (logEnterExit) {
            m_tracer.entering(TRC_CLASS_NAME, "removeRequestInfo",
                              Utils.reqIdStr(requestId),
                              oracle.as.scheduler.runtime.jdbc.RuntimeBeanImpl.trcmHandle(handle,
                                                                                          true));
        }
        // Deletes from each dependent table first and from request_history last, after the lock
        // call. Each statement is closed straight after use so only one is open at a time; if an
        // exception interrupts the sequence, the finally block closes the statement that was in
        // use.
        HandleImpl h = (HandleImpl)handle;
        PreparedStatement pstmt = null;
        try {
            // remove information from ess_ws_async_info
            pstmt = h.createPreparedStatement("DELETE FROM ess_ws_async_info WHERE requestid = ?");
            pstmt.setLong(1, requestId);
            // Row counts are kept only for the FINER trace below; zero matches in any table is not
            // an error.
            int retDelWSInfo = pstmt.executeUpdate();
            sqlCloseLogError(pstmt);

            // remove information from request_cp
            pstmt = h.createPreparedStatement("DELETE FROM request_cp WHERE requestid = ?");
            pstmt.setLong(1, requestId);
            int retDelReqCP = pstmt.executeUpdate();
            sqlCloseLogError(pstmt);

            // remove information from request_incompatibility
            pstmt =
                    h.createPreparedStatement("DELETE FROM request_incompatibility WHERE request_id=?");
            pstmt.setLong(1, requestId);
            int retDelIncompatibility = pstmt.executeUpdate();
            sqlCloseLogError(pstmt);

            // remove information from request_constraint
            pstmt =
                    h.createPreparedStatement("DELETE FROM request_constraint WHERE requestID=?");
            pstmt.setLong(1, requestId);
            int retDelConstraint = pstmt.executeUpdate();
            sqlCloseLogError(pstmt);

            // remove information from request_property
            pstmt =
                    h.createPreparedStatement("DELETE FROM request_property WHERE requestID=?");
            pstmt.setLong(1, requestId);
            int retDelReqProperty = pstmt.executeUpdate();
            sqlCloseLogError(pstmt);

            // remove information from event_filter
            pstmt =
                    h.createPreparedStatement("DELETE FROM event_filter WHERE requestID=?");
            pstmt.setLong(1, requestId);
            int retDelEventFilter = pstmt.executeUpdate();
            sqlCloseLogError(pstmt);


            // remove information from job_incompatibility
            pstmt =
                    h.createPreparedStatement("DELETE FROM job_incompatibility WHERE requestid = ?");
            pstmt.setLong(1, requestId);
            int retDelJobIncompat = pstmt.executeUpdate();
            sqlCloseLogError(pstmt);

            // remove information from failed_execution_history
            pstmt =
                    h.createPreparedStatement("DELETE FROM failed_execution_history WHERE requestid = ?");
            pstmt.setLong(1, requestId);
            int retDelFailedExecHist = pstmt.executeUpdate();
            sqlCloseLogError(pstmt);

            // remove information from request_metadata
            pstmt =
                    h.createPreparedStatement("DELETE FROM request_metadata WHERE requestid = ?");
            pstmt.setLong(1, requestId);
            int retDelReqMetadata = pstmt.executeUpdate();
            sqlCloseLogError(pstmt);

            // remove information from request_content
            pstmt =
                    h.createPreparedStatement("DELETE FROM request_content WHERE requestid = ?");
            pstmt.setLong(1, requestId);
            int retDelReqContent = pstmt.executeUpdate();
            sqlCloseLogError(pstmt);

            // remove information from request_attribute
            pstmt =
                    h.createPreparedStatement("DELETE FROM request_attribute WHERE requestid = ?");
            pstmt.setLong(1, requestId);
            int retDelReqAttrib = pstmt.executeUpdate();
            sqlCloseLogError(pstmt);

            // lock the request in request_history
            traceLockRequestHistory(handle, requestId, methodName);

            // remove the request from request_history
            pstmt =
                    h.createPreparedStatement("DELETE FROM request_history WHERE requestID=?");
            pstmt.setLong(1, requestId);
            // The request_history delete runs last, after the lock call above. Its count is not
            // checked, so a not-found outcome can only come from the lock step.
            int retDelHistory = pstmt.executeUpdate();
            sqlCloseLogError(pstmt);

            if (m_tracer.isLoggable(Level.FINER)) {
                StringBuilder sbtr = new StringBuilder(400);
                sbtr.append("Remove details for request ").
                        append(Utils.reqIdStr(requestId));
                sbtr.append("\n deleteWSInfo=").append(retDelWSInfo);
                sbtr.append("\n deleteRequestCP=").append(retDelReqCP);
                sbtr.append("\n deleteIncompatibility=").
                        append(retDelIncompatibility);
                sbtr.append("\n deleteFailedExecHistory=").
                        append(retDelFailedExecHist);
                sbtr.append("\n deleteConstraint=").append(retDelConstraint);
                sbtr.append("\n deleteReqProperty=").
                        append(retDelReqProperty);
                sbtr.append("\n deleteEventFilter=").
                        append(retDelEventFilter);
                sbtr.append("\n deleteJobIncompat=").
                        append(retDelJobIncompat);
                sbtr.append("\n deleteReqMetadata=").
                        append(retDelReqMetadata);
                sbtr.append("\n deleteReqContent=").
                        append(retDelReqContent);
                sbtr.append("\n deleteReqAttribute=").
                        append(retDelReqAttrib);
                sbtr.append("\n deleteReqHistory=").append(retDelHistory);
                m_tracer.logp(Level.FINER, TRC_CLASS_NAME, "removeRequestInfo",
                              sbtr.toString());
            }
        } catch (SQLException sqle) {
            traceSQLException(Level.FINE, "removeRequestInfo", sqle, requestId);
            // A SQL failure marks the handle rollback-only, so close rolls back, or marks the
            // transaction for rollback, instead of committing the deletes that already succeeded.
            setRollbackOnly(handle);
            String exm =
                "Failed to delete information for request " + Utils.reqIdStr(requestId);
            throw new RuntimeServiceException(exm, sqle);
        } finally {
            sqlCloseLogError(pstmt);
        }

        // check if logging enter/exit
        if (logEnterExit) {
            m_tracer.exiting(TRC_CLASS_NAME, "removeRequestInfo");
        }
    }

    /**
     * Retrieves the request information. Null actions default to
     * ForRequest and ExcludeDeleted.
     */
    public Request getRequestInfo(RuntimeServiceHandle handle,
                                  long requestId, RequestAux.RequestInfo track,
                                  EnumSet<RequestAux.InfoAction> actions,
                                  int waitTimeout) throws RequestNotFoundException,
                                                          RuntimeServiceException {
        if (null == actions)
            actions = DefaultActionSet_GetRequestInfo;

        return rtsRequest().getRequestInfo(handle, requestId, track, actions,
                                           waitTimeout);
    }

    public State getRequestState(RuntimeServiceHandle handle,
                                 long requestId, EnumSet<RequestAux.InfoAction> actions,
                                 int waitTimeout) throws RequestNotFoundException,
                                                         RuntimeServiceException {
        // Same null default as getRequestInfo; waitTimeout is passed to the request helper
        // unchanged.
        if (null == actions)
            actions = DefaultActionSet_GetRequestInfo;

        return rtsRequest().getRequestState(handle, requestId, actions,
                                            waitTimeout);
    }

    public ParameterList getScopedProperties(RuntimeServiceHandle handle,
                                             long requestId,
                                             String aScope) throws RuntimeServiceException {
        return rtsRequest().getScopedProperties(handle, requestId, aScope);
    }

    public void setRequestInfo(RuntimeServiceHandle handle, long requestId,
                               UpdateRequest updateRequest,
                               EnumSet<RequestAux.InfoAction> actions) throws RequestNotFoundException,
                                                                   RuntimeServiceException {
        // A null actions set takes the set-specific default constant.
        if (null == actions)
            actions = DefaultActionSet_SetRequestInfo;

        rtsRequest().setRequestInfo(handle, requestId, updateRequest, actions);
    }


    public Collection<JobsetRequest> getJobsetChildren(RuntimeServiceHandle handle,
                                                       long parentReqId) throws RequestNotFoundException,
                                                                                RuntimeServiceException {
        String methodName = "getJobsetChildren";

        // check if logging method enter and exit, at FINEST level
        boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);

        // check if logging enter/exit
        if (logEnterExit) {
            m_tracer.entering(TRC_CLASS_NAME, "getJobsetChildren", Utils.reqIdStr(parentReqId));
        }
        // prepare
        HandleImpl h = (HandleImpl)handle;
        PreparedStatement pstmt = null;
        ResultSet rset = null;

        // parent request must exist
        checkRequestExists(h, parentReqId, true);

        // An unknown parent has already thrown via checkRequestExists with failOnNotFound set; a
        // parent with no children returns this empty list.
        ArrayList<JobsetRequest> requests = new ArrayList<JobsetRequest>();
        // Children are the non-deleted rows naming this parent, in ascending request id order.
        String strStmt =
            "SELECT  requestid, definition, stepid, state, errorType, parentrequestid, requesttype, processPhase, selectstate " +
            "FROM request_history " +
            "WHERE parentRequestID=? " +
            " AND (deleted <> 'Y') " +
            "ORDER BY REQUESTID";
        try {
            pstmt = h.createPreparedStatement(strStmt);
            // set params
            int paramIdx = 0;
            pstmt.setLong(++paramIdx, parentReqId);
            // get results
            rset = pstmt.executeQuery();

            String definitionName;
            State requestState;
            ErrorType errorCode;
            ProcessPhase processPhase;
            String stepId;
            RequestType requestType;
            boolean selectState;
            boolean firstChild = true;
            long reqId = 0;
            long parentId = parentReqId;
            String parentDefn = null;
            while (rset.next()) {
                try {
                    reqId = rset.getLong("requestId");
                    // read remaining columns
                    requestState = RtsUtil.getFieldAsState(rset, "state");
                    requestType = RtsUtil.getFieldAsRequestType(rset, "requesttype");
                    errorCode = RtsUtil.getFieldAsErrorType(rset, "errorType");
                    processPhase =
                            RtsUtil.getFieldAsProcessPhase(rset, "processPhase");
                    definitionName = rset.getString("definition");
                    stepId = rset.getString("stepID");
                    // The parent's definition is fetched once, on the first child, so a childless
                    // parent costs no extra query. The lookup runs on the same connection while
                    // this result set is still open.
                    if (firstChild) {
                        // the parent definition is looked up once, for the first child
                        parentId = parentReqId;
                        parentDefn = getRequestDefinitionName(handle, parentId);
                        firstChild = false;
                    }

                    // The stored Y/N flag is converted by RtsUtil, with true passed as its second
                    // argument.
                    selectState =
                            RtsUtil.YNtoboolean(rset.getString("selectState"), true);
                    JobsetRequest jsr =
                        new JobsetRequest(reqId, definitionName, stepId, requestState, errorCode, processPhase,
                                          parentId, parentDefn, requestType, selectState);
                    requests.add(jsr);
                } catch (Throwable e) {
                    if (m_tracer.isLoggable(Level.FINE)) {
                        m_tracer.logp(Level.FINE, TRC_CLASS_NAME, "getJobsetChildren", e, "Getting info for jobset child {0}, parent={1}", 
                                      Utils.reqIdStr(reqId), Utils.reqIdStr(parentId));
                    }
                    String exm = "Failed to retrieve JobSet child request " +
                                 Utils.reqIdStr(reqId) + " for parent request " +
                                 Utils.reqIdStr(parentReqId);
                    throw new RuntimeServiceException(exm, e);
                }
            }
        } catch (SQLException sqle) {
            traceSQLException(Level.FINE, "getJobsetChildren", sqle, parentReqId);
            String exm = essMessages().exmRtsAccessRequestInfoErr();
            throw new RuntimeServiceException(exm, sqle);
        } finally {
            sqlCloseLogError(rset, pstmt);        
        }

        // check if logging enter/exit
        if (logEnterExit) {
            m_tracer.exiting(TRC_CLASS_NAME, "getJobsetChildren");
        }

        return requests;

    }

    public String getParallelOutputList(RuntimeServiceHandle rHandle,
                                        long parentRequestId) throws RuntimeServiceException {


        final String methodName = "getParallelOutputList";

        // prepare
        HandleImpl h = (HandleImpl)rHandle;
        PreparedStatement pstmt = null;
        // The non-null outputList values of all non-deleted children are joined with ';' in
        // requestID order. Children 101 "a", 102 NULL and 103 "b" give "a;b"; if no child has a
        // value the result is null.
        String parentOutputList = null;
        String outputList = null;
        int numSteps = 0;
        long reqId = 0;

        try {
            pstmt =
                    h.createPreparedStatement("SELECT requestId, outputList FROM request_history " +
                                              "WHERE parentRequestID=? " +
                                              " AND (deleted <> 'Y') " +
                                              "ORDER BY requestID");
            // set params
            int paramIdx = 0;
            pstmt.setLong(++paramIdx, parentRequestId);
            // get results
            ResultSet rset = pstmt.executeQuery();
            while (rset.next()) {
                try {
                    reqId = rset.getLong("requestId");
                    outputList = rset.getString("outputList");

                    if (m_tracer.isLoggable(Level.FINEST)) {
                        m_tracer.logp(Level.FINEST, TRC_CLASS_NAME,
                                      methodName,
                                      "parentReqId: {0}, stepReqId: {1}, outputList: {2}",
                                      Utils.reqIdStr(parentRequestId),
                                       Utils.reqIdStr(reqId),
                                      (outputList == null) ?
                                      "NULL" : outputList);
                    }
                    if (outputList != null) {
                        if (0 == numSteps) {
                            parentOutputList = outputList;
                        } else {
                            parentOutputList += ";" + outputList;
                        }
                        // numSteps counts only children that contributed a value, so it also
                        // decides whether a separator is needed before the next one.
                        numSteps++;
                    }
                } catch (Throwable t) {
                    if (m_tracer.isLoggable(Level.FINE)) {
                        m_tracer.logp(Level.FINE, TRC_CLASS_NAME, methodName, t, "Retrieving parallel output list; parent={0}, reqId={1}, numSteps={2}",  
                                      Utils.reqIdStr(parentRequestId), Utils.reqIdStr(reqId), numSteps);
                    }
                    String exm = essMessages().exmRtjiSQLParallelOutputListErr(parentRequestId);
                    throw new RuntimeServiceException(exm, t);
                }
            }
            rset.close();
        } catch (SQLException sqle) {
            traceSQLException(Level.FINE, methodName, sqle, parentRequestId);
            String exm = essMessages().exmRtjiSQLParallelOutputListErr(parentRequestId);
            throw new RuntimeServiceException(exm, sqle);
        } finally {
            sqlCloseLogError(pstmt);
        }
        return parentOutputList;
    }

    public void removeRequestCPInfo(RuntimeServiceHandle handle,
                                    long requestId) throws RuntimeServiceException {
        String methodName = "removeRequestCPInfo";
        // check if logging method enter and exit, at FINER level
        boolean logEnterExit = m_tracer.isLoggable(Level.FINER);

        // check if logging enter/exit
        if (logEnterExit) {
            m_tracer.entering(TRC_CLASS_NAME, "removeRequestCPInfo",
                              Utils.reqIdStr(requestId));
        }

        // handles and resources
        HandleImpl h = (HandleImpl)handle;
        PreparedStatement pStmt = null;
        // executeRet, the number of rows removed, is only traced; deleting nothing is not an
        // error.
        int executeRet = 0;
        // remove the request CP status from request_cp
        final String strStmt = "DELETE FROM request_cp WHERE requestid = ?";
        try {
            pStmt = h.createPreparedStatement(strStmt);
            // set params
            int paramIdx = 0;
            pStmt.setLong(++paramIdx, requestId);

            // do delete
            executeRet = pStmt.executeUpdate();
        } catch (SQLException sqle) {
            if (m_tracer.isLoggable(Level.FINEST)) {
                m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName,
                              strStmt);
            }
            traceSQLException(Level.FINE, "removeRequestCPInfo", sqle, requestId);
            String exm = essMessages().exmRtsUpdateRequestErr(requestId);
            throw new RuntimeServiceException(exm, sqle);
        } finally {
            sqlCloseLogError(pStmt);
        }
        // check if logging enter/exit
        if (logEnterExit) {
            m_tracer.exiting(TRC_CLASS_NAME, "removeRequestCPInfo",
                             executeRet);
        }
    }

    public long generateRequestID(RuntimeServiceHandle handle) throws RuntimeServiceException {
        String methodName = "generateRequestID";
        // check if logging method enter and exit, at FINEST level
        boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);

        // check if logging enter/exit
        if (logEnterExit) {
            m_tracer.entering(TRC_CLASS_NAME, "generateRequestID");
        }

        HandleImpl hndl = (HandleImpl)handle;
        Statement stmt = null;
        ResultSet rset = null;
        long id;
        try {
            stmt = hndl.createStatement();
            // Each call consumes one value of the id_seq sequence; as usual for database sequences
            // the numbers are unique but may have gaps.
            rset = stmt.executeQuery("SELECT id_seq.nextval FROM dual");
            rset.next();
            id = rset.getLong(1);
        } catch (SQLException sqle) {
            traceSQLException(Level.FINE, "generateRequestID", sqle);
            String exm = essMessages().exmRtsGenerateRequestId();
            throw new RuntimeServiceException(exm, sqle);
        } finally {
            sqlCloseLogError(rset, stmt);
        }

        // check if logging enter/exit
        if (logEnterExit) {
            m_tracer.exiting(TRC_CLASS_NAME, "generateRequestID", Utils.reqIdStr(id));
        }
        return id;
    }


    public JobsetRequest getJobsetRequestInfo(RuntimeServiceHandle handle,
                                              long requestId) throws RequestNotFoundException,
                                                                     RuntimeServiceException {
        String methodName = "getJobsetRequestInfo";
        boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
        if (logEnterExit) {
            m_tracer.entering(TRC_CLASS_NAME, "getJobsetRequestInfo",
                              Utils.reqIdStr(requestId));
        }

        JobsetRequest parentInfo = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        HandleImpl h = (HandleImpl)handle;
        // Unlike getJobsetChildren, this lookup has no deleted-row condition.
        long parentRequestId = 0;
        String parentDefinition = null;


        try {
            pstmt =
                    h.createPreparedStatement("SELECT  requestid, definition, stepid, state, errorType, parentrequestid, requesttype, processPhase, selectstate " +
                                              "FROM request_history " +
                                              "WHERE requestid = ?");
            // set params
            int paramIdx = 0;
            pstmt.setLong(++paramIdx, requestId);
            rset = pstmt.executeQuery();
            if (!rset.next()) {
                String exm = essMessages().exmRtsRequestNotFound(requestId);
                throw new RequestNotFoundException(exm, requestId);
            } else {
                // The parent definition is looked up before the remaining columns are read.
                // getRequestDefinitionName returns null without a query for ids of 0 or less, so a
                // parentrequestid of -1 or 0 gives a null parent definition.
                parentRequestId = rset.getLong("parentRequestID");
                parentDefinition =
                        getRequestDefinitionName(handle, parentRequestId);
                long reqId = rset.getLong("requestId");
                String definition = rset.getString("definition");
                String stepID = rset.getString("stepID");

                State state = RtsUtil.getFieldAsState(rset, "state");
                ErrorType errorType =
                    RtsUtil.getFieldAsErrorType(rset, "errorType");
                RequestType rtype =
                    RtsUtil.getFieldAsRequestType(rset, "requesttype");
                ProcessPhase processPhase =
                    RtsUtil.getFieldAsProcessPhase(rset, "processPhase");
                boolean selectState =
                        RtsUtil.YNtoboolean(rset.getString("selectState"), true);
                parentInfo =
                        new JobsetRequest(reqId, definition, stepID, state, errorType, processPhase,
                                          parentRequestId, parentDefinition, rtype, selectState);
            }
        } catch (SQLException sqle) {
            traceSQLException(Level.FINE, "getJobsetRequestInfo", sqle, requestId);
            String exm = essMessages().exmRtsAccessRequestErr(requestId);
            throw new RuntimeServiceException(exm, sqle);
        } finally {
            sqlCloseLogError(rset, pstmt);
        }

        // check if logging enter/exit
        if (logEnterExit) {
            m_tracer.exiting(TRC_CLASS_NAME, "getJobsetRequestInfo");
        }

        return parentInfo;
    }

 

  /**
   * Get the request definition.
   *
   * @param requestId  request
   * @return request definition, which may be null if no definition
   */
  private String getRequestDefinitionName(RuntimeServiceHandle handle, long requestId) 
  throws RequestNotFoundException, RuntimeServiceException {
    final String methodName = "getRequestDefinitionName";
    
    boolean logEnterExit = m_tracer.isLoggable(Level.FINER);

    if( logEnterExit ) {
      m_tracer.entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }

    String definition = null;
    // Ids of zero or below skip the query and yield null; a positive id with no row throws
    // RequestNotFoundException.
    if (requestId>0) {
      PreparedStatement pstmt = null;
      ResultSet rset = null;
      HandleImpl h = (HandleImpl) handle;
      try {
        String stmt = "SELECT definition FROM request_history WHERE requestid = ?";

        pstmt  = h.createPreparedStatement(stmt);
        int paramIdx = 0;
        paramIdx++;
        pstmt.setLong(paramIdx, requestId);
        rset = pstmt.executeQuery();
        if (!rset.next()) {
          String exm = essMessages().exmRtsRequestNotFound(requestId);
          RequestNotFoundException ex = new RequestNotFoundException(exm, requestId);
          if( m_tracer.isLoggable(Level.FINEST) ) {
            m_tracer.throwing(TRC_CLASS_NAME, methodName, ex);
          }
          throw ex;
        }
        // A stored NULL definition is returned as null, the same value as the non-positive id
        // case.
        definition = rset.getString("definition");
        rset.close();
      } catch (SQLException sqle) {
        traceSQLException(Level.FINE, methodName, sqle, requestId);
        String exm = essMessages().exmRtsAccessRequestErr(requestId);
        throw new RuntimeServiceException(exm, sqle);
      } finally{
        sqlCloseLogError(pstmt);
      }
    }
    
    if (logEnterExit) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName, definition); 
    }
    return definition;
  }


/**
   * Retrieve a count of requests whose state is READY and for which their 
   * read time has occurred but that have not begun to be processed yet.
   *
   * @param handle Connection
   * @param whereClause Wildcard filter parameters
   * 
   * @return The number of requests in ready state
   * @throws RuntimeServiceException Exception reading data
   */
  public int getWAReadyRequestCount(RuntimeServiceHandle handle, 
                                    String whereClause) throws RuntimeServiceException
  {
    final String methodName = "getWAReadyRequestCount";
    boolean logEnterExit = m_tracer.isLoggable(Level.FINER);
    if( logEnterExit )
      m_tracer.entering(TRC_CLASS_NAME, methodName, whereClause);

    int readyCount = 0;

    StringBuilder sbStmt = new StringBuilder(500);
      // Counts ready, non-deleted rows of this isolation and process group. whereClause, if given,
      // is raw SQL appended after AND and never bound, so it must carry literal values and no '?'
      // placeholders, since only two parameters are bound below.
      sbStmt.append(
        "SELECT count(*) FROM request_history " +  
        "WHERE (state = 2) AND (groupname = ?) " + 
        "AND (processgroup = ?) "+ 
        " AND (deleted <> 'Y')") ;
    if (null != whereClause) {
      sbStmt.append("AND ");
      sbStmt.append(whereClause);
    }

    String strStmt = sbStmt.toString();
    if( m_tracer.isLoggable(Level.FINEST) )
      m_tracer.logp(Level.FINEST,TRC_CLASS_NAME,methodName, "SQL String: {0}",
                  strStmt);

    HandleImpl h = (HandleImpl) handle;
    PreparedStatement pstmt = null;
    ResultSet rset = null;

    try {
      pstmt = h.createPreparedStatement(strStmt);
      int paramIdx = 0;
      // Bind order is isolation group then process group, matching the two placeholders in the
      // fixed text.
      paramIdx++; pstmt.setString(paramIdx, getIsolationGroup());
      paramIdx++; pstmt.setString(paramIdx, getProcessGroup());

      rset = pstmt.executeQuery();
      if (rset.next()) {
        readyCount = rset.getInt(1);
      }

    } catch (SQLException sqle) {
      if( m_tracer.isLoggable(Level.FINEST) )
        m_tracer.logp(Level.FINEST,TRC_CLASS_NAME,methodName, strStmt);
      
      traceSQLException(Level.FINE,methodName, sqle);
      
      String exm = essMessages().exmRtsAccessRequestInfoErr();
      throw new RuntimeServiceException(exm, sqle);
      
    } finally {
      sqlCloseLogError(rset, pstmt);
    }

    if( logEnterExit )
      m_tracer.exiting(TRC_CLASS_NAME, methodName, Integer.valueOf(readyCount));

    return readyCount;
  }

/**
   * Retrieve max and average minutes that requests have been waiting for
   * the start of processing for ready requests.
   * 
   * @param handle Connection
   * @param whereClause Wildcard filter parameters
   *
   * @return The max and average ready wait time values
   * @throws RuntimeServiceException Exception reading data
   */
  public RtWAReadyInfo getWAReadyWaitTimeInfo(RuntimeServiceHandle handle,
                                              String whereClause) 
  throws RuntimeServiceException
  {
    final String methodName = "getWAReadyWaitTimeInfo";
    boolean logEnterExit = m_tracer.isLoggable(Level.FINER);
    if( logEnterExit )
      m_tracer.entering(TRC_CLASS_NAME, methodName, whereClause);

    long maxReadyWait = 0;
    long avgReadyWait = 0;

    //The currtime values below are in UTC timezone.
    StringBuilder sbStmt = new StringBuilder(500);
      // The same minutes-of-wait derived table as SELECT_REQHIST_WA_MAX_READY_WAIT, spelled out
      // inline; its parenthesis stays open until the optional caller condition has been appended.
      sbStmt.append( "SELECT MAX(readywaittime), AVG(readywaittime) FROM " 
        + "(SELECT CASE WHEN processStart IS NULL AND readytime IS NOT NULL "
	+ "THEN ROUND(EXTRACT(day from (currtime - readytime)) * 1440"
	+ " + EXTRACT(hour from (currtime - readytime)) * 60"
        +	" + EXTRACT(minute from (currtime - readytime))" 
	+ " + EXTRACT(second from (currtime - readytime)) / 60) "
        +	"WHEN processStart IS NOT NULL AND readytime IS NOT NULL THEN 0 "
              +"END readywaittime " 
        +	"FROM request_history," 
        +	" (SELECT SYS_EXTRACT_UTC(SYSTIMESTAMP) currtime from dual) "
        +	"WHERE (state = 2) AND (groupname = ?) " 
        +	"AND (processgroup = ?) " 
        +	" AND (deleted <> 'Y')") ;
    
    if (null != whereClause) {
      sbStmt.append("AND ");
      sbStmt.append(whereClause);
    }
    // Closes the derived table after the optional condition, so that condition filters the inner
    // rows.
    sbStmt.append(")");

    String strStmt = sbStmt.toString();
    if( m_tracer.isLoggable(Level.FINEST) )
      m_tracer.logp(Level.FINEST,TRC_CLASS_NAME,methodName, "SQL String: {0}",
                  strStmt);

    HandleImpl h = (HandleImpl) handle;

    PreparedStatement pstmt = null;
    ResultSet rset = null;
    try {

      pstmt = h.createPreparedStatement(strStmt);
      int paramIdx = 0;
      paramIdx++; pstmt.setString(paramIdx, getIsolationGroup());
      paramIdx++; pstmt.setString(paramIdx, getProcessGroup());

      rset = pstmt.executeQuery();
      // MAX and AVG over no rows give NULL, which getLong reads as 0, so an empty queue reports 0
      // and 0.
      if (rset.next()) {
        maxReadyWait = rset.getLong(1);
        avgReadyWait = rset.getLong(2);
      }

    } catch (SQLException sqle) {
      if( m_tracer.isLoggable(Level.FINEST) )
	m_tracer.logp(Level.FINEST,TRC_CLASS_NAME,methodName, strStmt);

      traceSQLException(Level.FINE, methodName, sqle);

      String exm = essMessages().exmRtsAccessRequestInfoErr();
      throw new RuntimeServiceException(exm, sqle);

    } finally {
      sqlCloseLogError(rset, pstmt);

    }

    // Only the wait figures are filled here; the first two constructor arguments are passed as
    // null and 0.
    RtWAReadyInfo partialReadyInfo = 
      new RtWAReadyInfo(null, 0, maxReadyWait, avgReadyWait);

    if( logEnterExit )
      m_tracer.exiting(TRC_CLASS_NAME, methodName, partialReadyInfo.toString());

    return partialReadyInfo;
  }





  /**
   * Query user requests.
   *
   * @param application request application
   * @param state  request state(s)
   * @param processor request processor
   * @return array of request summary
   */
  public RequestSummary[]
  queryUserRequests(RuntimeServiceHandle handle,
                    String application,
                    State[] state,
                    String processor) 
            throws RuntimeServiceException 
  {

    final String methodName = "queryUserRequests";

    boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if( logEnterExit ) {
      int numStates = null==state ? 0 : state.length;
      StringBuilder sbtr = new StringBuilder(500);
      sbtr.append("application=").append(application);
      sbtr.append(", numStates=").append(numStates);
      sbtr.append(", processor=").append(processor);
      m_tracer.entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    // A new query helper per call; the arguments, including a null state array, are handed over
    // unchanged.
    RtsQueryUserRequests queryHelper = new RtsQueryUserRequests(rtsHelper());
    RequestSummary[] result = 
           queryHelper.performQuery(handle, application, state, processor);

    if( logEnterExit ) {
      int numReturned = result==null ? 0 : result.length;
      m_tracer.exiting(TRC_CLASS_NAME, methodName, numReturned+" elements");
    }

    return result;

  }


  /**
   * Query user completed requests.
   *
   * @param application request application
   * @param processor request processor
   *
   * @return array of request summary
   */
  public RequestSummary[]
  queryUserCompletedRequests(
            RuntimeServiceHandle handle, 
            String application, 
            String processor,
            Calendar start,
            Calendar end,
            long minTotalElapsed,
            int count) 
          throws RuntimeServiceException 
  {

    final String methodName = "queryUserCompletedRequests";

    boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if( logEnterExit ) {
      StringBuilder sbtr = new StringBuilder(500);
      sbtr.append("application=").append(application);
      sbtr.append(", processor=").append(processor);
      sbtr.append(", count=").append(count);
      m_tracer.entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    // Delegates to a new completed-requests helper with every argument unchanged.
    RtsQueryUserCompletedRequests queryHelper =
                     new RtsQueryUserCompletedRequests(rtsHelper());
    RequestSummary[] result = queryHelper.performQuery(
                                            handle,
                                            application,
                                            processor,
                                            start,
                                            end,
                                            minTotalElapsed,
                                            count);

    if( logEnterExit ) {
      int numReturned = result==null ? 0 : result.length;
      m_tracer.exiting(TRC_CLASS_NAME, methodName, numReturned+" elements");
    }

    return result;

  }

  /**
   * Query completed requests detail data.
   *
   * @param handle Runtime service handle
   * @param application request application
   * @param processor request processor
   *
   * @return tabular data
   */
  public TabularData
  queryCompletedRequestsDetail(
                         RuntimeServiceHandle handle,
                         String application,
                         String processor,
                         int deltaStart,
                         int deltaEnd,
                         long elapsed,
                         int maxCount,
                         Map<String, String> filterParamNameValues,
                         List<String> returnParamNames)
                                          throws RuntimeServiceException
  {
    final String methodName = "queryCompletedRequestsDetail";

    boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if( logEnterExit ) {
      m_tracer.entering(TRC_CLASS_NAME, methodName, application, processor);
    }

    // At FINEST the exit trace calls resultData.size(), so with that level enabled the helper's
    // result is expected to be non-null.
    RtsQueryCompletedRequestsDetail queryHelper = 
                 new RtsQueryCompletedRequestsDetail(rtsHelper());
    TabularData resultData = 
      queryHelper.performQuery(
                               handle,
                               application,
                               processor,
                               deltaStart,
                               deltaEnd,
                               elapsed,
                               maxCount,
                               filterParamNameValues,
                               returnParamNames);

    if( logEnterExit ) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName, 
                       resultData.size()+" elements");
    }

    return resultData;
  }
  
  
  /**
   * Query long running requests detail data.
   *
   * @param handle Runtime service handle
   * @param application request application
   * @param processor request processor
   *
   * @return tabular data
   */
  public TabularData
  queryLongRunningRequestsDetail(
                         RuntimeServiceHandle handle,
                         String application,
                         String processor, 
                         int maxCount,
                         Map<String, String> filterParamNameValues,
                         List<String> returnParamNames)
                                          throws RuntimeServiceException
  {
    final String methodName = "queryLongRunningRequestsDetail";

    boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if( logEnterExit ) {
      m_tracer.entering(TRC_CLASS_NAME, methodName, application, processor);
    }

    RtsQueryLongRunningRequestsDetail queryHelper = 
            new RtsQueryLongRunningRequestsDetail(rtsHelper());
    TabularData resultData = queryHelper.performQuery(handle,
                                                      application,
                                                      processor,
                                                      maxCount,
                                                      filterParamNameValues,
                                                      returnParamNames);

    if( logEnterExit ) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName, 
                       resultData.size()+" elements");
    }

    return resultData;
  }

  /**
   * Query ready requests detail data.
   *
   * @param handle Runtime service handle
   * @param application request application
   *
   * @return tabular data
   */
  public TabularData
  queryReadyRequestsDetail(
                         RuntimeServiceHandle handle,
                         String application,
                         Map<String, String> filterParamNameValues,
                         List<String>returnParamNames)
                                  throws RuntimeServiceException
  {
    final String methodName = "queryReadyRequestsDetail";

    boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if( logEnterExit ) {
      m_tracer.entering(TRC_CLASS_NAME, methodName, application);
    }

    // Same delegation pattern for ready requests; the process group is not passed, so any scoping
    // is the helper's own.
    RtsQueryReadyRequestsDetail queryHelper = 
          new RtsQueryReadyRequestsDetail(rtsHelper());
    TabularData resultData = queryHelper.performQuery(handle,
                                                      application,
                                                      filterParamNameValues,
                                                      returnParamNames);

    if( logEnterExit ) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName, 
                       resultData.size() + " elements");
    }

    return resultData;
  }

  /**
   * Query application requests.
   *
   * @param state  request state(s)
   *
   * @return array of request summary
   */
  public RequestSummary[]
  queryApplicationRequests(RuntimeServiceHandle handle,
                           State[] state, 
                           String processor) 
     throws RuntimeServiceException 
  {
    final String methodName = "queryApplicationRequests";

    boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if( logEnterExit ) {
      m_tracer.entering(TRC_CLASS_NAME, methodName, processor);
    }

    HandleImpl h = (HandleImpl) handle;
    PreparedStatement pStmt = null;
    ResultSet rset = null;
    String strStmt = null;

    RequestSummary summary = null;
    ArrayList <RequestSummary> summaryList =
                     new ArrayList<RequestSummary>();

    String isolationGroup = getIsolationGroup();
    String processGroup   = getProcessGroup();

    int runningCnt = 0;
    int successCnt = 0;
    int warningCnt = 0;
    int errorCnt = 0;
    int cancelledCnt = 0;
    int waitCnt = 0;
    int readyCnt = 0;
    int holdCnt = 0;
    int blockedCnt = 0;

    
    // The same where clause is used in two subqueries, A with per-application totals and B with
    // per-application-and-state counts, which is why the parameters are bound twice below.
    StringBuilder whereClause = new StringBuilder(300);
      whereClause.append("WHERE groupname = ?");   //isolation group parameter
      whereClause.append(" AND processgroup = ?"); //process group parameter
      whereClause.append(" AND state IN (");
    
    // State codes are written into the SQL as integers taken from State.value(); without states, a
    // fixed default list of codes is used.
    if (state != null && state.length > 0) {
      for (int i=0; i<state.length; i++){
        whereClause.append(state[i].value());

        if (i != (state.length - 1)) {
          whereClause.append(", ");
        } else {
          whereClause.append(") ");
        }
      }
    } else {
      whereClause.append("3, 9, 10, 11, 12) ");
    }
    
    // With a processor the rows are limited to it; without one, the jobset step filter applies
    // instead.
    if (processor != null) {
      whereClause.append(" AND processor = ? ");
    } else {
      whereClause.append(" AND ");
      whereClause.append("(STEPID = '0' OR STEPID = '-1') AND ");
      whereClause.append("PARENTREQUESTID <> -1");
    }
    whereClause.append(" AND (deleted <> 'Y')");

    StringBuilder sbStmt = new StringBuilder(1000);
      sbStmt.append("SELECT A.application, A.app_cnt, ");
      sbStmt.append("B.state, B.state_cnt, B.j2ee_application FROM ");
      sbStmt.append("(SELECT application, count(*) app_cnt, j2ee_application FROM request_history ");
      sbStmt.append(whereClause);
      sbStmt.append(" GROUP BY application, j2ee_application) A, ");
      sbStmt.append("(SELECT application, state, count(*) state_cnt, j2ee_application FROM request_history ");
      sbStmt.append(whereClause);
      sbStmt.append(" GROUP BY application, j2ee_application, state) B ");
      // A and B are joined on application and deployed application, so rows where either column is
      // NULL fail the equality and are dropped.
      sbStmt.append("WHERE A.application = B.application ");
      sbStmt.append("AND A.j2ee_application = B.j2ee_application ");
      sbStmt.append("ORDER BY A.app_cnt desc");
    
    strStmt = sbStmt.toString();
  
    try {
      pStmt = h.createPreparedStatement(strStmt);

      int paramIdx = 0;
      // Two sets of the same parameters are set here for the A and B subqueries
      for (int ix=0; ix<2; ix++) {
        // Each pass binds isolation group, process group and, when given, processor: two or three
        // parameters per subquery.
        paramIdx++; pStmt.setString(paramIdx, isolationGroup);
        paramIdx++; pStmt.setString(paramIdx, processGroup);
        if (processor != null) {
          paramIdx++; pStmt.setString(paramIdx, processor);
        }
      }

      rset = pStmt.executeQuery();

      String currApp = null;
      String currDeployedApp = null;
      int appCount = 0;
      State st = null;
      
      // Iterate through results, for each application, add the applicable state counts
      while (rset.next()) 
      {
        // Consecutive rows with the same application and deployed application form one summary,
        // each row adding the count for one state. Rows (appX, RUNNING, 2), (appX, ERROR, 1),
        // (appY, SUCCEEDED, 5) give appX with running 2 and error 1, then appY with succeeded 5.
        String app = rset.getString(1);
        String deployedApp = rset.getString(5);
        if ((currApp != null) && (currApp.compareTo(app) == 0) &&
            (currDeployedApp != null) && (currDeployedApp.compareTo(deployedApp) == 0)) 
        {
            st = State.getState(rset.getInt(3));
            switch(st) {
            case RUNNING:
              runningCnt = rset.getInt(4);
              break;
            case SUCCEEDED:
              successCnt = rset.getInt(4);
              break;
            case WARNING:
              warningCnt = rset.getInt(4);
              break;
            case ERROR:
              errorCnt = rset.getInt(4);
              break;
            case CANCELLED:
              cancelledCnt = rset.getInt(4);
              break;
            case WAIT:
              waitCnt = rset.getInt(4);
              break;
            case READY:
              readyCnt = rset.getInt(4);
              break;
            case HOLD:
              holdCnt = rset.getInt(4);
              break;
            case BLOCKED:
              blockedCnt = rset.getInt(4);
              break;
            } //switch
        } else {
            // -- Summarize previous row of applications and
            // -- initialize counters for new set
            if ((currApp != null) && (currDeployedApp != null)) { 
              //since it's not the first app
              summary = new RequestSummary(currApp, currDeployedApp, runningCnt, successCnt, warningCnt,
                                           errorCnt, cancelledCnt, waitCnt, readyCnt, holdCnt,
                                           blockedCnt);
              // The previous group is emitted only when a new one starts; counters are reset so
              // states absent from the new group read 0.
              summaryList.add(summary);

              // -- Reset counters
              runningCnt = 0;
              successCnt = 0;
              warningCnt = 0;
              errorCnt = 0;
              cancelledCnt = 0;
              waitCnt = 0;
              readyCnt = 0;
              holdCnt = 0;
              blockedCnt = 0;
            }
            currApp = rset.getString(1);
            currDeployedApp = rset.getString(5);
            appCount = rset.getInt(2);
            st = State.getState(rset.getInt(3));
            switch(st) {
              case RUNNING:
                runningCnt = rset.getInt(4);
                break;
              case SUCCEEDED:
                successCnt = rset.getInt(4);
                break;
              case WARNING:
                warningCnt = rset.getInt(4);
                break;
              case ERROR:
                errorCnt = rset.getInt(4);
                break;
              case CANCELLED:
                cancelledCnt = rset.getInt(4);
                break;
              case WAIT:
                waitCnt = rset.getInt(4);
                break;
              case READY:
                readyCnt = rset.getInt(4);
                break;
              case HOLD:
                holdCnt = rset.getInt(4);
                break;
              case BLOCKED:
                blockedCnt = rset.getInt(4);
                break;
            } //switch
          }
      } //while
      // The last group has no following row to trigger its emission, so it is added after the
      // loop.
      if ((currApp != null) && (currDeployedApp != null)) {
        summary = new RequestSummary(currApp, currDeployedApp, runningCnt, successCnt, warningCnt,
        errorCnt, cancelledCnt, waitCnt, readyCnt, holdCnt,
        blockedCnt);
        summaryList.add(summary);
      }
          
      rset.close();

    } catch (SQLException sqle) {
      if( m_tracer.isLoggable(Level.FINEST) ) {
        m_tracer.logp(Level.FINEST,TRC_CLASS_NAME,methodName, strStmt);
      }
      traceSQLException(Level.FINE, methodName, sqle);
      String exm = essMessages().exmRtsRetrieveSummaryData(sqle);
      throw new RuntimeServiceException(exm, sqle);
    } finally {
      // Closing the statement also closes any result set still open on it, as JDBC requires.
      sqlCloseLogError(pStmt);
    }

    RequestSummary[] retArray = 
                     summaryList.toArray(new RequestSummary[0]);

    if( logEnterExit ) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName, 
                       retArray.length+" elements");
    }

    return retArray;
  }



  /*==========================================================================
   * Public methods
   *==========================================================================
   */

  public RequestSummary queryRequestSummary(RuntimeServiceHandle handle,
                                            long                 requestId)
    throws RuntimeServiceException
  {
    String                methodName   = "queryRequestSummary";
    boolean               logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit)  m_tracer.entering(TRC_CLASS_NAME,
                                         "queryRequestSummary",
                                         Utils.reqIdStr(requestId));

    HandleImpl              h     = (HandleImpl)handle;
    PreparedStatement       pstmt = null;
    ResultSet               rset  = null;
    RequestSummary          summary = null;

    long                    startTimeMillis   = 0;
    long                    endTimeMillis     = 0;
    long                    elapsedMillis     = 0;
    long                    minElapsedMillis  = 0;
    long                    maxElapsedMillis  = 0;
    long                    totElapsedMillis  = 0;
    long                    avgElapsedMillis  = 0;
    int                     countRunning    = 0;
    int                     countSucceeded  = 0;
    int                     countWarning    = 0;
    int                     countError      = 0;
    int                     countCancel     = 0;
    int                     countTerminal   = 0;
    // Terminal rows of the request itself and of its direct children only; grandchildren are not
    // counted.
    String                  strStmtFinished =
      "SELECT STATE, PROCESSSTART, PROCESSEND FROM REQUEST_HISTORY "+
      "WHERE STATE IN (9, 10, 11, 12) AND (REQUESTID = ? OR PARENTREQUESTID = ?)";
    String                  strStmtRunning =
      "SELECT COUNT(*) CNT FROM REQUEST_HISTORY WHERE STATE = 3 "+
      "AND (REQUESTID = ? OR PARENTREQUESTID = ?)";


    /*
     * Run a query to retrieve the total number of states and elapsed
     * time of completed requests.  Requests which are currently
     * running are retrieved with a separate query.
     */
    try
    {
      pstmt =  h.createPreparedStatement(strStmtFinished);
      int paramIdx = 0;

      //bind parameters
      pstmt.setLong(++paramIdx, requestId);
      pstmt.setLong(++paramIdx, requestId);
      rset = pstmt.executeQuery();

      // Every row contributes its elapsed time; the switch counts only SUCCEEDED, WARNING, ERROR
      // and CANCELLED, and any other state falls to the default branch.
      while (rset.next()) {
        int     rsStateValue = rset.getInt  ("state");  // int state

        switch (State.getState(rsStateValue))
        {
          case SUCCEEDED:   countSucceeded++;   break;
          case WARNING:     countWarning++;     break;
          case ERROR:       countError++;       break;
          case CANCELLED:   countCancel++;      break;
          default: // ignore, going to assign elapsed anyway
        }

        countTerminal++;

        Timestamp ts;

        ts = rset.getTimestamp("processstart", sqlReferenceCalendar());
        Calendar  startTime  = RtsUtil.timestampToCalendar(ts);
        if (startTime != null)
          startTimeMillis = startTime.getTimeInMillis();
        
        ts = rset.getTimestamp("processend", sqlReferenceCalendar());
        Calendar  endTime = RtsUtil.timestampToCalendar(ts);
        if (endTime != null)
          endTimeMillis = endTime.getTimeInMillis();
        
        // A row missing either timestamp contributes 0, which also pulls the minimum to 0. For
        // elapsed values 4000, 1000 and 7000 ms the results are min 1000, max 7000 and average
        // 4000.
        elapsedMillis     = (startTime == null || endTime == null) ? 0 : endTimeMillis - startTimeMillis;
        totElapsedMillis += elapsedMillis;
        
        // The first row seeds the minimum so it is not stuck at the initial 0.
        if (countTerminal == 1)
          minElapsedMillis = elapsedMillis;
        
        if (elapsedMillis < minElapsedMillis)
          minElapsedMillis = elapsedMillis;
        
        if (elapsedMillis > maxElapsedMillis)
          maxElapsedMillis = elapsedMillis;
      }

      // Integer division truncates: 10 ms over 3 rows averages 3.
      if (countTerminal > 0)
        avgElapsedMillis = totElapsedMillis / countTerminal;
      
      rset.close();
    }
    catch (SQLException sqle)
    {
      if (m_tracer.isLoggable(Level.FINEST)) 
      {
        m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, "queryRequestSummary",
                    strStmtFinished);
      }
      traceSQLException(Level.FINE, "queryRequestSummary", sqle);
      String exm = essMessages().exmRtsRetrieveSummaryData(sqle);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      // pstmt is reset so the second block starts from a clean variable.
      sqlCloseLogError(pstmt);
      pstmt = null;
    }

    /*
     * Get the number of running requests.
     */
    try
    {
      // Counts rows in state 3 for the request and its children; the value becomes the summary's
      // running count.
      pstmt =  h.createPreparedStatement(strStmtRunning);
      int paramIdx = 0;

      //bind parameters
      pstmt.setLong(++paramIdx, requestId);
      pstmt.setLong(++paramIdx, requestId);
      rset = pstmt.executeQuery();

      if (rset.next())
        countRunning = rset.getInt("cnt");

      rset.close();
    }
    catch (SQLException sqle)
    {
      if (m_tracer.isLoggable(Level.FINEST)) 
      {
        m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, "queryRequestSummary",
                    strStmtRunning);
      }
      traceSQLException(Level.FINE, "queryRequestSummary", sqle);
      String exm = essMessages().exmRtsRetrieveSummaryData(sqle);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
      pstmt = null;
    }

    summary = new RequestSummary(requestId,
                                 minElapsedMillis,
                                 maxElapsedMillis,
                                 avgElapsedMillis,
                                 countRunning,
                                 countSucceeded,
                                 countWarning,
                                 countError,
                                 countCancel);
    if (logEnterExit)  m_tracer.exiting(TRC_CLASS_NAME, "queryRequestSummary");

    return summary;
  }


  public RequestSummary[] queryWorkAssignmentRequests(RuntimeServiceHandle  handle,
                                                      String                application,
                                                      String                processor,
                                                      Calendar              start,
                                                      int                   maxCount)
    throws RuntimeServiceException
  {
    String                      methodName = "queryWorkAssignmentRequests";
    boolean                     logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit)  m_tracer.entering(TRC_CLASS_NAME,
                                         "queryWorkAssignmentRequests",
                                         application, processor);

    HandleImpl                  h        = (HandleImpl)handle;
    PreparedStatement           pStmt    = null;
    ResultSet                   resultSet = null;
    String                      strStmt  = null;
    String                      isolationGroup = getIsolationGroup();
    String                      processGroup = getProcessGroup();
    int           countRunning = 0;
    int           countSucceeded = 0;
    int           countWarning = 0;
    int           countError = 0;
    int           countCancelled = 0;
    long          minElapsed = 0;
    long          maxElapsed = 0;
    long          avgElapsed = 0;
    long          minLatency = 0;
    long          maxLatency = 0;
    long          avgLatency = 0;
    ArrayList<RequestSummary> summaryList = new ArrayList<RequestSummary>();
    RequestSummary        summary = null;

    StringBuilder             whereClause = new StringBuilder(300);
    whereClause.append("WHERE groupname = ?");
    whereClause.append(" AND processgroup = ?");
    // Running or finished requests only
    whereClause.append(" AND state IN (3, 9, 10, 11, 12)");
    
    // Optional filters add placeholders in a fixed order, application, processor, start, and the
    // binding loop below follows the same order.
    if (application != null)
      whereClause.append(" AND application = ?");
    if (processor != null)
      whereClause.append(" AND processor = ?");
    // With a start time, rows still open (no processend) or ending after it are kept.
    if (start != null)
      whereClause.append(" AND (processend IS NULL or processend > ?) ");

    // Exclude deleted requests
    whereClause.append(" AND (deleted <> 'Y')");

    StringBuilder s = new StringBuilder(2000);
    s.append("SELECT A.workassignment, A.wa_count, B.state, B.state_count, ");
    // Elapsed and latency are computed in seconds by the EXTRACT sums and scaled by 1000 in the
    // outer select, so Java receives milliseconds: 1 minute 2.5 seconds becomes 62.5 and then
    // 62500.
    s.append("A.min_elapsed * 1000, A.max_elapsed * 1000, A.avg_elapsed * 1000, ");
    s.append("A.min_latency * 1000, A.max_latency * 1000, A.avg_latency * 1000 FROM ");

    s.append("(SELECT workassignment, count(*) wa_count, ");
    s.append("MIN(").append("EXTRACT(DAY FROM (processend - processstart)) * 24 * 3600 + EXTRACT(HOUR FROM (processend - processstart)) * 3600 + EXTRACT(MINUTE FROM (processend - processstart)) * 60 + EXTRACT(SECOND FROM (processend - processstart)) ").append(") min_elapsed, ");
    s.append("MAX(").append("EXTRACT(DAY FROM (processend - processstart)) * 24 * 3600 + EXTRACT(HOUR FROM (processend - processstart)) * 3600 + EXTRACT(MINUTE FROM (processend - processstart)) * 60 + EXTRACT(SECOND FROM (processend - processstart)) ").append(") max_elapsed, ");
    s.append("AVG(").append("EXTRACT(DAY FROM (processend - processstart)) * 24 * 3600 + EXTRACT(HOUR FROM (processend - processstart)) * 3600 + EXTRACT(MINUTE FROM (processend - processstart)) * 60 + EXTRACT(SECOND FROM (processend - processstart)) ").append(") avg_elapsed, ");

    s.append("MIN(").append("EXTRACT(DAY FROM (processstart - scheduled)) * 24 * 3600 + EXTRACT(HOUR FROM (processstart - scheduled)) * 3600 + EXTRACT(MINUTE FROM (processstart - scheduled)) * 60 + EXTRACT(SECOND FROM (processstart - scheduled)) ").append(") min_latency, ");
    s.append("MAX(").append("EXTRACT(DAY FROM (processstart - scheduled)) * 24 * 3600 + EXTRACT(HOUR FROM (processstart - scheduled)) * 3600 + EXTRACT(MINUTE FROM (processstart - scheduled)) * 60 + EXTRACT(SECOND FROM (processstart - scheduled)) ").append(") max_latency, ");
    s.append("AVG(").append("EXTRACT(DAY FROM (processstart - scheduled)) * 24 * 3600 + EXTRACT(HOUR FROM (processstart - scheduled)) * 3600 + EXTRACT(MINUTE FROM (processstart - scheduled)) * 60 + EXTRACT(SECOND FROM (processstart - scheduled)) ").append(") avg_latency ");
    s.append("FROM request_history ");
    s.append(whereClause);
    s.append(" GROUP BY workassignment) A, ");

    s.append("(SELECT workassignment, state, count(*) state_count ");
    s.append("FROM request_history ");
    s.append(whereClause);
    s.append(" GROUP BY workassignment, state) B ");

    s.append("WHERE A.workassignment = B.workassignment ");
    // Ordering by count and then name keeps each work assignment's rows together, which the
    // grouping loop relies on.
    s.append("ORDER BY A.wa_count desc, A.workassignment");
    strStmt = s.toString();

    try
    {
      pStmt =  h.createPreparedStatement(strStmt);
      int idx = 0;
      
      // Bind parameters. Do this twice, same parms for each statement.
      for (int ix = 0; ix < 2; ix++)
      {
        pStmt.setString(++idx, isolationGroup);
        pStmt.setString(++idx, processGroup);

        if (application != null)
          pStmt.setString(++idx, application);
        if (processor != null)
          pStmt.setString(++idx, processor);
        // The start time is bound as a timestamp in the reference calendar, as elsewhere in this
        // class.
        if (start != null)
          pStmt.setTimestamp(++idx,
                               RtsUtil.calendarToTimestamp(start),
                               sqlReferenceCalendar());
      }

      resultSet = pStmt.executeQuery();

      int       count         = 0;
      String    currWA         = null;
      int       waCount       = 0;
      boolean   done          = false;
      State     st            = null;
      String    wa            = null;

      while(resultSet.next())
      {
        // Rows of one work assignment arrive together, one row per state
        wa = resultSet.getString(1);
        // Later rows of the same work assignment only add one state count; its statistics were
        // already taken from its first row.
        if (currWA != null && currWA.compareTo(wa) == 0)
        {
          st = State.getState(resultSet.getInt(3));
          switch (st)
          {
            case RUNNING:
              countRunning = resultSet.getInt(4);
              break;
            case SUCCEEDED:
              countSucceeded  = resultSet.getInt(4);
              break;
            case WARNING:
              countWarning = resultSet.getInt(4);
              break;
            case ERROR:
              countError = resultSet.getInt(4);
              break;
            case CANCELLED:
              countCancelled = resultSet.getInt(4);
              break;
            default:
              break;
          }
          continue;
        }

        /*
         * New work assignment - save the summary of the previous one, if
         * any, and stop once maxCount summaries have been collected.
         */
        if (currWA != null)
        {   
          summary = new RequestSummary(currWA,
                                       minLatency,
                                       maxLatency,
                                       avgLatency,
                                       minElapsed,
                                       maxElapsed,
                                       avgElapsed,
                                       countRunning,
                                       countSucceeded,
                                       countWarning,
                                       countError,
                                       countCancelled);
          summaryList.add(summary);

          // Reset counters
          countRunning    = 0;
          countSucceeded  = 0;
          countWarning    = 0;
          countError      = 0;
          countCancelled  = 0;

          // count tracks emitted summaries. With maxCount 2, the second summary is emitted when
          // the third work assignment's first row arrives and the loop stops there, so the third
          // is never emitted. A maxCount of 0 or below never equals count, which is at least 1, so
          // the output is unlimited.
          count++;
          if (count == maxCount)
          {
            done = true;
            break;
          }
        }

        // Save current work assignment and process value for next pass
        currWA = wa;
        waCount = resultSet.getInt(2);
        st = State.getState(resultSet.getInt(3));
        switch (st)
        {
          case RUNNING:
            countRunning = resultSet.getInt(4);
            break;
          case SUCCEEDED:
            countSucceeded  = resultSet.getInt(4);
            break;
          case WARNING:
            countWarning = resultSet.getInt(4);
            break;
          case ERROR:
            countError = resultSet.getInt(4);
            break;
          case CANCELLED:
            countCancelled = resultSet.getInt(4);
            break;
          default:
            break;
        }

        // The A columns repeat on every row of a work assignment, so reading them from its first
        // row is enough.
        minElapsed = resultSet.getLong(5);
        maxElapsed = resultSet.getLong(6);
        avgElapsed = resultSet.getLong(7); 
        minLatency = resultSet.getLong(8);
        maxLatency = resultSet.getLong(9);
        avgLatency = resultSet.getLong(10);
      }

      // Get last WA that isn't done yet
      if (!done && currWA != null)
      {   
        // The last group is emitted unless the maxCount limit already stopped the loop. This
        // RequestSummary constructor takes latencies before elapsed times.
        summary = new RequestSummary(currWA,
                                     minLatency,
                                     maxLatency,
                                     avgLatency,
                                     minElapsed,
                                     maxElapsed,
                                     avgElapsed,
                                     countRunning,
                                     countSucceeded,
                                     countWarning,
                                     countError,
                                     countCancelled);
        summaryList.add(summary);
      }

      resultSet.close();
    }
    catch (SQLException sqle)
    {
      if (m_tracer.isLoggable(Level.FINEST)) 
      {
        m_tracer.logp(Level.FINEST, TRC_CLASS_NAME,
                    "queryWorkAssignmentRequests",
                    strStmt);
      }

      traceSQLException(Level.FINE, "queryWorkAssignmentRequests", sqle);
      String exm = essMessages().exmRtsRetrieveSummaryData(sqle);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(pStmt);
    }

    RequestSummary[] retArray = summaryList.toArray(new RequestSummary[0]);

    if (logEnterExit)  m_tracer.exiting(TRC_CLASS_NAME,
                                        "queryWorkAssignmentRequests",
                                        retArray.length+" elements");

    return retArray;
  }



  public RequestSummary[] queryRunningRequestsByProcessor(RuntimeServiceHandle  handle,
                                     String                application)
    throws RuntimeServiceException
  {
    String                      methodName = "queryRunningRequestsByProcessor";
    boolean                     logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit)  m_tracer.entering(TRC_CLASS_NAME,
                                         "queryRunningRequestsByProcessor",
                                         application);

    HandleImpl                  h        = (HandleImpl)handle;
    PreparedStatement           pStmt    = null;
    ResultSet                   resultSet = null;
    String                      strStmt  = null;
    String                      isolationGroup = getIsolationGroup();
    String                      processGroup = getProcessGroup();
    ArrayList<RequestSummary>   summaryList = new ArrayList<RequestSummary>();
    RequestSummary              summary = null;

    StringBuilder             whereClause = new StringBuilder(300);
    whereClause.append("WHERE groupname = ?");
    whereClause.append(" AND processgroup = ?");
    // Rows without a processor are excluded from both subqueries.
    whereClause.append(" AND processor IS NOT NULL");

    if (application != null)
      whereClause.append(" AND application = ?");

    // Exclude deleted requests
    whereClause.append(" AND (deleted <> 'Y')");

    StringBuilder s = new StringBuilder(2000);

    s.append("SELECT A.processor, A.running_cnt, ");
    s.append("B.min_elapsed * 1000, B.max_elapsed * 1000, B.avg_elapsed * 1000, ");
    s.append("B.min_latency * 1000, B.max_latency * 1000, B.avg_latency * 1000 FROM ");

    // Get current count of running requests
    s.append("(SELECT processor, count(*) running_cnt ");
    s.append("FROM request_history ");
    s.append(whereClause);
    // A counts running rows per processor while B takes statistics over terminal rows. The inner
    // join keeps only processors present in both, so a processor with running work but nothing
    // finished yet does not appear.
    s.append(" AND state = 3 GROUP BY processor) A, ");

    // Gather statistics for finished requests
    s.append("(SELECT processor, ");
    s.append("MIN(").append("EXTRACT(DAY FROM (processend - processstart)) * 24 * 3600 + EXTRACT(HOUR FROM (processend - processstart)) * 3600 + EXTRACT(MINUTE FROM (processend - processstart)) * 60 + EXTRACT(SECOND FROM (processend - processstart)) ").append(") min_elapsed, ");
    s.append("MAX(").append("EXTRACT(DAY FROM (processend - processstart)) * 24 * 3600 + EXTRACT(HOUR FROM (processend - processstart)) * 3600 + EXTRACT(MINUTE FROM (processend - processstart)) * 60 + EXTRACT(SECOND FROM (processend - processstart)) ").append(") max_elapsed, ");
    s.append("AVG(").append("EXTRACT(DAY FROM (processend - processstart)) * 24 * 3600 + EXTRACT(HOUR FROM (processend - processstart)) * 3600 + EXTRACT(MINUTE FROM (processend - processstart)) * 60 + EXTRACT(SECOND FROM (processend - processstart)) ").append(") avg_elapsed, ");

    s.append("MIN(").append("EXTRACT(DAY FROM (processstart - scheduled)) * 24 * 3600 + EXTRACT(HOUR FROM (processstart - scheduled)) * 3600 + EXTRACT(MINUTE FROM (processstart - scheduled)) * 60 + EXTRACT(SECOND FROM (processstart - scheduled)) ").append(") min_latency, ");
    s.append("MAX(").append("EXTRACT(DAY FROM (processstart - scheduled)) * 24 * 3600 + EXTRACT(HOUR FROM (processstart - scheduled)) * 3600 + EXTRACT(MINUTE FROM (processstart - scheduled)) * 60 + EXTRACT(SECOND FROM (processstart - scheduled)) ").append(") max_latency, ");
    s.append("AVG(").append("EXTRACT(DAY FROM (processstart - scheduled)) * 24 * 3600 + EXTRACT(HOUR FROM (processstart - scheduled)) * 3600 + EXTRACT(MINUTE FROM (processstart - scheduled)) * 60 + EXTRACT(SECOND FROM (processstart - scheduled)) ").append(") avg_latency ");
    s.append("FROM request_history ");
    s.append(whereClause);
    s.append(" AND state IN (9, 10, 11, 12) GROUP BY processor) B ");

    s.append("WHERE A.processor = B.processor ");
    s.append("ORDER BY A.running_cnt desc");
    strStmt = s.toString();

    try 
    {
      pStmt =  h.createPreparedStatement(strStmt);
      int idx = 0;
      
      // Bind parameters. Do this twice, one set for each statement.
      for (int ix = 0; ix < 2; ix++)
      {
        pStmt.setString(++idx, isolationGroup);
        pStmt.setString(++idx, processGroup);

        // Parameters go in twice, once per subquery: two or three per pass depending on
        // application.
        if (application != null)
          pStmt.setString(++idx, application);
      }

      resultSet = pStmt.executeQuery();

      while(resultSet.next())
      {
        // Column 2 is the running count, 3 to 5 the elapsed figures and 6 to 8 the latency
        // figures, all already in milliseconds.
        summary = new RequestSummary(resultSet.getString(1), // processor
                                     resultSet.getLong(6),   // minLatency
                                     resultSet.getLong(7),   // maxLatency
                                     resultSet.getLong(8),   // avgLatency
                                     resultSet.getLong(3),   // minElapsed
                                     resultSet.getLong(4),   // maxElapsed
                                     resultSet.getLong(5),   // avgElapsed
                                     resultSet.getInt(2));   // running count
        summaryList.add(summary);
      }
      resultSet.close();
    }
    catch (SQLException sqle)
    {
      if (m_tracer.isLoggable(Level.FINEST)) 
      {
        m_tracer.logp(Level.FINEST, TRC_CLASS_NAME,
                    "queryRunningRequestsByProcessor",
                    strStmt);
      }

      traceSQLException(Level.FINE,
                        "queryRunningRequestsByProcessor",
                        sqle);
      String exm = essMessages().exmRtsRetrieveSummaryData(sqle);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(pStmt);
    }

    RequestSummary[] retArray = summaryList.toArray(new RequestSummary[0]);

    if (logEnterExit)  m_tracer.exiting(TRC_CLASS_NAME,
                                        "queryRunningRequestsByProcessor",
                                        retArray.length+" elements");

    return retArray;
  }


  public RequestSummary[] queryJobCompletedRequests(RuntimeServiceHandle  handle,
                                                    String                application,
                                                    String                processor,
                                                    Calendar              start,
                                                    Calendar              end,
                                                    long                  elapsed,
                                                    int                   maxCount)
    throws RuntimeServiceException
  {
    String                      methodName = "queryJobCompletedRequests";
    boolean                     logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit)  m_tracer.entering(TRC_CLASS_NAME,
                                         "queryJobCompletedRequests",
                                         application, processor);

    // Delegates to a new helper; at FINEST the exit trace reads returnArray.length, so the result
    // is expected non-null there.
    RtsQueryJobCompletedRequests queryHelper = 
        new RtsQueryJobCompletedRequests(rtsHelper());

    RequestSummary[] returnArray = queryHelper.performQuery(handle,
                                   application,
                                   processor,
                                   start,
                                   end,
                                   elapsed,
                                   maxCount);
                                                     
    if (logEnterExit)
      m_tracer.exiting(TRC_CLASS_NAME, "queryJobCompletedRequests",
                     returnArray.length+" elements");

    return returnArray;
  }


    
	public List<StateTiming> getStateTimingByJobDefinition(RuntimeServiceHandle handle, 
			Set<State> states, List<String> jobDefs, String procname, boolean includeChilds) 
	throws RuntimeServiceException
	{
		// Delegates to a new state-timing helper with every argument, including includeChilds,
		// unchanged.
		RtsStateTiming helper = new RtsStateTiming(rtsHelper());
		List<StateTiming> returnVal = helper.getStateTimingByJobDefinition( handle, states, jobDefs, procname, includeChilds); 
		return returnVal;
	}
	
	
    

    public RequestSummary[] querySnapshotMonthlyRequests(RuntimeServiceHandle handle, int month, int year) throws RuntimeServiceException {
        final String methodName = "querySnapshotMonthlyRequests";
        final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
        if (logEnterExit) {
            m_tracer.entering(TRC_CLASS_NAME, "querySnapshotMonthlyRequests", Integer.toString(month), Integer.toString(year));
        }
        HandleImpl h = (HandleImpl) handle;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        String strStmtProcessed = null;
        String strStmtScheduled = null;
        RequestSummary summary = null;
        ArrayList<RequestSummary> summaryList = new ArrayList<RequestSummary>();

        final String isolationGroup = getIsolationGroup();
        final String processGroup = getProcessGroup();

        int countSucceeded = 0;
        int countWarning = 0;
        int countError = 0;
        int countCancel = 0;
        int countScheduled = 0;

        // All three calendars start from the store's current time, so they carry its time zone and
        // settings; every field used is then overwritten.
        Calendar initTime = getCurrentTimeAsCalendarRSE();
        Calendar startTime = getCurrentTimeAsCalendarRSE();
        Calendar endTime = getCurrentTimeAsCalendarRSE();

        // Month is 1-based on input and converted to Calendar's 0-based month. initTime serves
        // only to learn the month's length, for example 28 for February of a non-leap year.
        initTime.set(year, month - 1, 1, 0, 0, 0);
        int daysInMonth = initTime.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Same text as QUERY_SNAPSHOT_PROCESSED and QUERY_SNAPSHOT_SCHEDULED.
        strStmtProcessed = "SELECT COUNT(*) CNT, STATE FROM REQUEST_HISTORY WHERE groupname = ? AND processgroup = ? AND STATE IN (9, 10, 11, 12) AND PROCESSEND >= ? AND PROCESSEND < ? AND (deleted <> 'Y') GROUP BY STATE";
        strStmtScheduled = "SELECT COUNT(*) CNT FROM REQUEST_HISTORY WHERE groupname = ? AND processgroup = ? AND SCHEDULED >= ? AND SCHEDULED < ? AND (deleted <> 'Y')";
        
        // One summary per day, each costing two freshly prepared queries.
        for (int i = 1; i <= daysInMonth; ++i) {
            startTime.set(year, month - 1, i, 0, 0, 0);
            startTime.set(Calendar.MILLISECOND, 0);
            startTime.getTime();
            // For the last day, day i+1 is past the month's end; Calendar is lenient by default
            // and normalizes it to the first of the next month, so the final window still spans
            // one day. The getTime calls make the calendar recompute its time after the set calls.
            endTime.set(year, month - 1, (i + 1), 0, 0, 0);
            endTime.set(Calendar.MILLISECOND, 0);
            endTime.getTime();

            Timestamp startTimestamp = RtsUtil.calendarToTimestamp(startTime);
            Timestamp endTimestamp = RtsUtil.calendarToTimestamp(endTime);

            // Counters are reset for each day so a state absent that day reads 0.
            countSucceeded = 0;
            countWarning = 0;
            countError = 0;
            countCancel = 0;
            countScheduled = 0;

            try {
                pstmt = h.createPreparedStatement(strStmtProcessed);
                int paramIdx = 0;
                ++paramIdx;
                pstmt.setString(paramIdx, isolationGroup);
                ++paramIdx;
                pstmt.setString(paramIdx, processGroup);
                ++paramIdx;
                pstmt.setTimestamp(paramIdx, startTimestamp, sqlReferenceCalendar());
                ++paramIdx;
                pstmt.setTimestamp(paramIdx, endTimestamp, sqlReferenceCalendar());
                rset = pstmt.executeQuery();
                while (rset.next()) {
                    int rsStateValue = rset.getInt("state");
                    switch (State.getState(rsStateValue)) {
                        case SUCCEEDED:
                            countSucceeded = rset.getInt(1);
                            break;
                        case WARNING:
                            countWarning = rset.getInt(1);
                            break;
                        case ERROR:
                            countError = rset.getInt(1);
                            break;
                        case CANCELLED:
                            countCancel = rset.getInt(1);
                            break;
                        default:
                            break;
                    }
                }
                rset.close();
            } catch (SQLException sqle) {
                if (m_tracer.isLoggable(Level.FINEST)) {
                    m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmtProcessed);
                }
                traceSQLException(Level.FINE, methodName, sqle);
                String exm = essMessages().exmRtsRetrieveSummaryData(sqle);
                throw new RuntimeServiceException(exm, sqle);
            } finally {
                sqlCloseLogError(pstmt);
                pstmt = null;
            }

            try {
                pstmt = h.createPreparedStatement(strStmtScheduled);
                int paramIdx = 0;
                ++paramIdx;
                pstmt.setString(paramIdx, isolationGroup);
                ++paramIdx;
                pstmt.setString(paramIdx, processGroup);
                ++paramIdx;
                pstmt.setTimestamp(paramIdx, startTimestamp, sqlReferenceCalendar());
                ++paramIdx;
                pstmt.setTimestamp(paramIdx, endTimestamp, sqlReferenceCalendar());
                rset = pstmt.executeQuery();
                if (rset.next()) {
                    countScheduled = rset.getInt(1);
                }
                rset.close();
            } catch (SQLException sqle) {
                if (m_tracer.isLoggable(Level.FINEST)) {
                    m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmtScheduled);
                }
                traceSQLException(Level.FINE, methodName, sqle);
                String exm = essMessages().exmRtsRetrieveSummaryData(sqle);
                throw new RuntimeServiceException(exm, sqle);
            } finally {
                sqlCloseLogError(pstmt);
                pstmt = null;
            }

            // startTime is reused across days, so each summary gets its own clone.
            summary = new RequestSummary((Calendar)startTime.clone(), countScheduled, countSucceeded, countWarning, countError, countCancel);
            summaryList.add(summary);
        }

        RequestSummary[] retArray = null;
        // null is returned instead of an empty array.
        if (!summaryList.isEmpty()) {
            retArray = summaryList.toArray(new RequestSummary[0]);
        }
        if (logEnterExit) {
            String sresult = (null == retArray) ? "null" : retArray.length + " elements";
            m_tracer.exiting(TRC_CLASS_NAME, "querySnapshotMonthlyRequests", sresult);
        }
        return retArray;
    }


    public RequestSummary[] querySnapshotWeeklyRequests(RuntimeServiceHandle handle, int month, int year, int week) throws RuntimeServiceException {
        final String methodName = "querySnapshotWeeklyRequests";
        final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
        if (logEnterExit) {
            m_tracer.entering(TRC_CLASS_NAME, "querySnapshotWeeklyRequests",
                    Integer.toString(month), Integer.toString(year), Integer.toString(week));
        }
        HandleImpl h = (HandleImpl) handle;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        String strStmtProcessed = null;
        String strStmtScheduled = null;
        RequestSummary summary = null;
        ArrayList<RequestSummary> summaryList = new ArrayList<RequestSummary>();

        final String isolationGroup = getIsolationGroup();
        final String processGroup = getProcessGroup();

        int countSucceeded = 0;
        int countWarning = 0;
        int countError = 0;
        int countCancel = 0;
        int countScheduled = 0;

        Calendar initTime = getCurrentTimeAsCalendarRSE();
        Calendar startTime = getCurrentTimeAsCalendarRSE();
        Calendar endTime = getCurrentTimeAsCalendarRSE();

        // Week selection starts at the first of the month, then moves to the requested week of the
        // month and its Sunday; the getTime call applies these settings. That Sunday can fall in
        // the previous month, which is why day, month and year are read back instead of reusing
        // the arguments.
        initTime.set(year, month - 1, 1, 0, 0, 0);
        initTime.set(Calendar.MILLISECOND, 0);
        initTime.set(Calendar.WEEK_OF_MONTH, week);
        initTime.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        // this is the first day of the week
        initTime.getTime();

        int initDay = initTime.get(Calendar.DAY_OF_MONTH);
        int initMonth = initTime.get(Calendar.MONTH);
        int initYear = initTime.get(Calendar.YEAR);

        strStmtProcessed = "SELECT COUNT(*) CNT, STATE FROM REQUEST_HISTORY WHERE groupname = ? AND processgroup = ? AND STATE IN (9, 10, 11, 12) AND PROCESSEND >= ? AND PROCESSEND < ? AND (deleted <> 'Y') GROUP BY STATE";
        strStmtScheduled = "SELECT COUNT(*) CNT FROM REQUEST_HISTORY WHERE groupname = ? AND processgroup = ? AND SCHEDULED >= ? AND SCHEDULED < ? AND (deleted <> 'Y')";
        
        // Seven daily windows from that Sunday. Days past the month's end normalize as in the
        // monthly case: from day 29 of a 30-day month, day 31 becomes the first of the next month.
        for (int i = initDay; i < (initDay + 7); ++i) {
            startTime.set(initYear, initMonth, i, 0, 0, 0);
            startTime.set(Calendar.MILLISECOND, 0);
            startTime.getTime();
            endTime.set(initYear, initMonth, (i + 1), 0, 0, 0);
            endTime.set(Calendar.MILLISECOND, 0);
            endTime.getTime();

            Timestamp startTimestamp = RtsUtil.calendarToTimestamp(startTime);
            Timestamp endTimestamp = RtsUtil.calendarToTimestamp(endTime);

            countSucceeded = 0;
            countWarning = 0;
            countError = 0;
            countCancel = 0;
            countScheduled = 0;
            try {
                pstmt = h.createPreparedStatement(strStmtProcessed);
                int paramIdx = 0;
                ++paramIdx;
                pstmt.setString(paramIdx, isolationGroup);
                ++paramIdx;
                pstmt.setString(paramIdx, processGroup);
                ++paramIdx;
                pstmt.setTimestamp(paramIdx, startTimestamp, sqlReferenceCalendar());
                ++paramIdx;
                pstmt.setTimestamp(paramIdx, endTimestamp, sqlReferenceCalendar());
                rset = pstmt.executeQuery();
                while (rset.next()) {
                    int rsStateValue = rset.getInt("state");
                    switch (State.getState(rsStateValue)) {
                        case SUCCEEDED:
                            countSucceeded = rset.getInt(1);
                            break;
                        case WARNING:
                            countWarning = rset.getInt(1);
                            break;
                        case ERROR:
                            countError = rset.getInt(1);
                            break;
                        case CANCELLED:
                            countCancel = rset.getInt(1);
                            break;
                        default:
                            break;
                    }
                }
                rset.close();
            } catch (SQLException sqle) {
                if (m_tracer.isLoggable(Level.FINEST)) {
                    m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmtProcessed);
                }
                traceSQLException(Level.FINE, methodName, sqle);
                String exm = essMessages().exmRtsRetrieveSummaryData(sqle);
                throw new RuntimeServiceException(exm, sqle);
            } finally {
                sqlCloseLogError(pstmt);
                pstmt = null;
            }

            try {
                pstmt = h.createPreparedStatement(strStmtScheduled);
                int paramIdx = 0;
                ++paramIdx;
                pstmt.setString(paramIdx, isolationGroup);
                ++paramIdx;
                pstmt.setString(paramIdx, processGroup);
                ++paramIdx;
                pstmt.setTimestamp(paramIdx, startTimestamp, sqlReferenceCalendar());
                ++paramIdx;
                pstmt.setTimestamp(paramIdx, endTimestamp, sqlReferenceCalendar());
                rset = pstmt.executeQuery();
                if (rset.next()) {
                    countScheduled = rset.getInt(1);
                }
                rset.close();
            } catch (SQLException sqle) {
                if (m_tracer.isLoggable(Level.FINEST)) {
                    m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmtScheduled);
                }
                traceSQLException(Level.FINE, methodName, sqle);
                String exm = essMessages().exmRtsRetrieveSummaryData(sqle);
                throw new RuntimeServiceException(exm, sqle);
            } finally {
                sqlCloseLogError(pstmt);
                pstmt = null;
            }

            summary = new RequestSummary((Calendar)startTime.clone(), countScheduled, countSucceeded, countWarning, countError, countCancel);
            summaryList.add(summary);
        }

        RequestSummary[] retArray = null;
        if (!summaryList.isEmpty()) {
            retArray = summaryList.toArray(new RequestSummary[0]);
        }
        if (logEnterExit) {
            String sresult = (null == retArray) ? "null" : retArray.length + " elements";
            m_tracer.exiting(TRC_CLASS_NAME, "querySnapshotWeeklyRequests", sresult);
        }
        return retArray;
    }


    public RequestSummary[] querySnapshotDailyRequests(RuntimeServiceHandle handle, int month, int year, int day) throws RuntimeServiceException {
        final String methodName = "querySnapshotDailyRequests";
        final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
        if (logEnterExit) {
            m_tracer.entering(TRC_CLASS_NAME, "querySnapshotDailyRequests",
                    Integer.toString(month), Integer.toString(year), Integer.toString(day));
        }
        HandleImpl h = (HandleImpl) handle;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        String strStmtProcessed = null;
        String strStmtScheduled = null;
        RequestSummary summary = null;
        ArrayList<RequestSummary> summaryList = new ArrayList<RequestSummary>();

        final String isolationGroup = getIsolationGroup();
        final String processGroup = getProcessGroup();

        int countSucceeded = 0;
        int countWarning = 0;
        int countError = 0;
        int countCancel = 0;
        int countScheduled = 0;

        Calendar startTime = getCurrentTimeAsCalendarRSE();
        Calendar endTime = getCurrentTimeAsCalendarRSE();

        strStmtProcessed = "SELECT COUNT(*) CNT, STATE FROM REQUEST_HISTORY WHERE groupname = ? AND processgroup = ? AND STATE IN (9, 10, 11, 12) AND PROCESSEND >= ? AND PROCESSEND < ? AND (deleted <> 'Y') GROUP BY STATE";
        strStmtScheduled = "SELECT COUNT(*) CNT FROM REQUEST_HISTORY WHERE groupname = ? AND processgroup = ? AND SCHEDULED >= ? AND SCHEDULED < ? AND (deleted <> 'Y')";

        // 24 hourly windows of the given day; in the last one, hour 24 normalizes to midnight of
        // the next day.
        for (int i = 0; i <= 23; ++i) {
            startTime.set(year, month - 1, day, i, 0, 0);
            startTime.set(Calendar.MILLISECOND, 0);
            startTime.getTime();
            endTime.set(year, month - 1, day, (i + 1), 0, 0);
            endTime.set(Calendar.MILLISECOND, 0);
            endTime.getTime();

            Timestamp startTimestamp = RtsUtil.calendarToTimestamp(startTime);
            Timestamp endTimestamp = RtsUtil.calendarToTimestamp(endTime);

            countSucceeded = 0;
            countWarning = 0;
            countError = 0;
            countCancel = 0;
            countScheduled = 0;
            try {
                pstmt = h.createPreparedStatement(strStmtProcessed);
                int paramIdx = 0;
                ++paramIdx;
                pstmt.setString(paramIdx, isolationGroup);
                ++paramIdx;
                pstmt.setString(paramIdx, processGroup);
                ++paramIdx;
                pstmt.setTimestamp(paramIdx, startTimestamp, sqlReferenceCalendar());
                ++paramIdx;
                pstmt.setTimestamp(paramIdx, endTimestamp, sqlReferenceCalendar());
                rset = pstmt.executeQuery();
                while (rset.next()) {
                    int rsStateValue = rset.getInt("state");
                    switch (State.getState(rsStateValue)) {
                        case SUCCEEDED:
                            countSucceeded = rset.getInt(1);
                            break;
                        case WARNING:
                            countWarning = rset.getInt(1);
                            break;
                        case ERROR:
                            countError = rset.getInt(1);
                            break;
                        case CANCELLED:
                            countCancel = rset.getInt(1);
                            break;
                        default:
                            break;
                    }
                }
                rset.close();
            } catch (SQLException sqle) {
                if (m_tracer.isLoggable(Level.FINEST)) {
                    m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmtProcessed);
                }
                traceSQLException(Level.FINE, methodName, sqle);
                String exm = essMessages().exmRtsRetrieveSummaryData(sqle);
                throw new RuntimeServiceException(exm, sqle);
            } finally {
                sqlCloseLogError(pstmt);
                pstmt = null;
            }

            try {
                pstmt = h.createPreparedStatement(strStmtScheduled);
                int paramIdx = 0;
                ++paramIdx;
                pstmt.setString(paramIdx, isolationGroup);
                ++paramIdx;
                pstmt.setString(paramIdx, processGroup);
                ++paramIdx;
                pstmt.setTimestamp(paramIdx, startTimestamp, sqlReferenceCalendar());
                ++paramIdx;
                pstmt.setTimestamp(paramIdx, endTimestamp, sqlReferenceCalendar());

                rset = pstmt.executeQuery();
                if (rset.next()) {
                    countScheduled = rset.getInt(1);
                }
                rset.close();
            } catch (SQLException sqle) {
                if (m_tracer.isLoggable(Level.FINEST)) {
                    m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmtScheduled);
                }
                traceSQLException(Level.FINE, methodName, sqle);
                String exm = essMessages().exmRtsRetrieveSummaryData(sqle);
                throw new RuntimeServiceException(exm, sqle);
            } finally {
                sqlCloseLogError(pstmt);
                pstmt = null;
            }
            // Each hourly summary gets a clone of the reused startTime.
            summary = new RequestSummary((Calendar)startTime.clone(), countScheduled, countSucceeded, countWarning, countError, countCancel);
            summaryList.add(summary);
        }

        RequestSummary[] retArray = null;
        if (!summaryList.isEmpty()) {
            retArray = summaryList.toArray(new RequestSummary[0]);
        }
        if (logEnterExit) {
            String sresult = (null == retArray) ? "null" : retArray.length + " elements";
            m_tracer.exiting(TRC_CLASS_NAME, "querySnapshotDailyRequests", sresult);
        }
        return retArray;
    }


  /**
   * For convenience, a structure to group some information about an
   * event filter. See also getEventFilterInfo.
   */
  private static class EventFilterInfo {
    /**
     * Event name and type collected from a filter; either may be null.
     */
    private String m_name;
    private String m_type;
    EventFilterInfo(final String name, final String type) {
      m_name = name;
      m_type = type;
    }

    public String getName() {
      return m_name;
    }

    public String getType() {
      return m_type;
    }
  } // end class EventFilterInfo.

  /**
   * Query for request ids for requests that are in the process (running)
   * state. If a processor is specified producing request ids are restricted
   * to those that are also running under the specified processor.
   * A null value for processor may be passed to get ids regardless of
   * processor assignment.
   * <p>
   * The request ids are ordered in descending elapsed time order.
   * <p>
   * When no processor is given, only requests that have a parent request
   * (parent request id other than -1) and a step id of either 0 or -1 are
   * returned.
   *
   * @param handle the runtime handle
   * @param processor the target processor specification or null of all
   * requests expected
   * @param count the maximum number of rows to output or <= 0 for unlimited.
   * @return an array of request ids, if any or null
   * @throws RuntimeServiceException
   */
  @Override
  public Long[] queryLongRunningRequests(final RuntimeServiceHandle handle,
                                         final String processor,
                                         final int count)
           throws RuntimeServiceException {
    final String methodName = "queryLongRunningRequests";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit) { 
      m_tracer.entering(TRC_CLASS_NAME, methodName, processor);
    }
    HandleImpl h = (HandleImpl)handle;
    PreparedStatement pstmt =  null;
    ResultSet rset = null;
    String strStmt = null;
    final String isolationGroup = getIsolationGroup();
    final String processGroup = getProcessGroup();
    ArrayList<Long> idList = new ArrayList<Long>();
    StringBuilder sbStmt = new StringBuilder(1000);
    sbStmt.append("SELECT REQUESTID FROM ");
    // ELAPSED is the text of the time difference cut to 30 characters, using the current UTC time
    // for rows without a processend; ORDER BY therefore sorts that text, not a number.
    sbStmt.append("(SELECT CASE WHEN PROCESSEND IS NULL");
    sbStmt.append(" THEN SUBSTR((SYS_EXTRACT_UTC(SYSTIMESTAMP)-PROCESSSTART),1,30)");
    sbStmt.append(" ELSE SUBSTR((PROCESSEND-PROCESSSTART),1,30)");
    sbStmt.append(" END ELAPSED,");
    sbStmt.append(" REQUESTID");
    sbStmt.append(" FROM REQUEST_HISTORY");
    sbStmt.append(" WHERE");
    // Only rows in state 3 are ranked, and no deleted-row condition is applied.
    sbStmt.append(" STATE = 3 ");
    sbStmt.append(" AND GROUPNAME = ?");
    sbStmt.append(" AND PROCESSGROUP = ?");
    if (processor != null) {
      sbStmt.append(" AND PROCESSOR = ?");
    }
    else {
      // Without a processor, restrict to step 0 or -1 of requests that
      // have a parent request.
      sbStmt.append(" AND ");
      sbStmt.append("(STEPID = '0' OR STEPID = '-1') AND PARENTREQUESTID <> -1");
    }
    // ROWNUM is applied outside the ordered subquery, so the limit keeps the first count rows
    // after sorting; count is an int, so only digits reach the SQL text.
    sbStmt.append(" ORDER BY ELAPSED DESC)");
    if (count > 0) {
      sbStmt.append(" WHERE ROWNUM <= ").append(Integer.toString(count));
    }
    strStmt = sbStmt.toString();
    try {
      pstmt = h.createPreparedStatement(strStmt);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, isolationGroup);
      pstmt.setString(++paramIdx, processGroup);
      if (processor != null) {
        pstmt.setString(++paramIdx, processor);
      }
      rset = pstmt.executeQuery();
      RtsUtil.sqlAddValuesToList(rset, 1, idList);
      rset.close();
    }
    catch (SQLException sqle) {
      if (m_tracer.isLoggable(Level.FINEST)) {
        m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);
      }
      traceSQLException(Level.FINE, methodName, sqle);
      String exm = essMessages().exmRtsRetrieveSummaryData(sqle); 
      throw new RuntimeServiceException(exm, sqle);
    } finally {
      sqlCloseLogError(pstmt);
      pstmt = null;
    }

    // null is returned instead of an empty array when nothing matches.
    Long[] retArray = null;
    if (!idList.isEmpty()) {
      retArray = idList.toArray(new Long[0]);
    }
    if (logEnterExit) {
      String sresult = (null == retArray) ? "null" :
                        retArray.length + " elements";
      m_tracer.exiting(TRC_CLASS_NAME, methodName, sresult);
    }
    return retArray;
  }


  /**
   * Return the expression or description of a trigger associated with
   * a request.
   * @param handle the runtime handle
   * @param requestId request identifier for the request
   * @return an XML Document object of the trigger expression state or null if
   * none exists
   * @throws RuntimeServiceException
   */
  @Override
  public Document getTriggerExpression(
                               final RuntimeServiceHandle handle,
                               final long requestId)
                 throws RequestNotFoundException, RuntimeServiceException {
    final String methodName = "getTriggerExpression";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit) {
      m_tracer.entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }

    PreparedStatement pstmt = null;
    HandleImpl h = (HandleImpl)handle;
    byte[] triggerStateBytes = null;
    String strStmt = "SELECT triggerState FROM request_history WHERE requestid = ?";
    try {
      pstmt = h.createPreparedStatement(strStmt);
      int paramIdx = 0;
      pstmt.setLong(++paramIdx, requestId);
      ResultSet rset = pstmt.executeQuery();
      if (!rset.next()) {
        String exm = essMessages().exmRtsRequestNotFound(requestId);
        throw new RequestNotFoundException(exm, requestId);
      }
      // A NULL triggerState gives null bytes and therefore a null document.
      triggerStateBytes = rset.getBytes("triggerState");
      rset.close();
    }
    catch (SQLException sqle) {
      if (m_tracer.isLoggable(Level.FINEST)) {
        m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);
      }
      traceSQLException(Level.FINE, methodName, sqle, requestId);
      String exm = essMessages().exmRtsAccessRequestErr(requestId);
      throw new RuntimeServiceException(exm, sqle);
    } finally {
      sqlCloseLogError(pstmt);
    }

    Document triggerStateDoc = null;
    if (null != triggerStateBytes) {
      try {
        // Parse failures are rewrapped with an access-error message, passing on the cause of the
        // helper's exception rather than the exception itself.
        triggerStateDoc = RtsUtil.bytesToDocument(triggerStateBytes);
      }
      catch (RuntimeServiceException e) {
          if (m_tracer.isLoggable(Level.FINE)) {
          m_tracer.logp(Level.FINE, TRC_CLASS_NAME, methodName, "",
            e.getCause());
        }
        String exm = essMessages().exmRtsAccessRequestErr(requestId);
        throw new RuntimeServiceException(exm, e.getCause());
      }
    }

    if (logEnterExit) { 
      m_tracer.exiting(TRC_CLASS_NAME, methodName);
    }
    return triggerStateDoc;
  }

  /**
   * Set the expression of a triggered request.
   * @param handle  the runtime handle
   * @param requestId  request identifier for state instance
   * @param expression  a Document representing the trigger expression state,
   * or null to clear it
   */
  @Override
  public void setTriggerExpression(final RuntimeServiceHandle handle,
                                   final long requestId,
                                   final Document expression) 
         throws RequestNotFoundException,
                RuntimeServiceException {
    final String methodName = "setTriggerExpression";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit) {
      m_tracer.entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }

    PreparedStatement pstmt = null;
    HandleImpl h = (HandleImpl)handle;
    byte[] triggerStateBytes = null;
    // A null expression binds null bytes, which clears the stored trigger state.
    if (null != expression) {
      triggerStateBytes = RtsUtil.documentToBytes(expression);
    }

    // The request_history lock call runs before the update, as in setScheduleInfo and
    // removeRequestInfo.
    traceLockRequestHistory(handle, requestId, methodName);

    String strStmt = "UPDATE request_history SET triggerState=? WHERE requestid = ?";
    try {
      pstmt = h.createPreparedStatement(strStmt);
      int paramIdx = 0;
      pstmt.setBytes(++paramIdx, triggerStateBytes);
      pstmt.setLong(++paramIdx, requestId);
      int executeRet = pstmt.executeUpdate();
      // Exactly one row must change; zero means the request id is unknown.
      if (executeRet != 1){
        String exm = essMessages().exmRtsRequestNotFound(requestId);
        RequestNotFoundException ex =  
                  new RequestNotFoundException(exm, requestId);
        if (m_tracer.isLoggable(Level.FINEST)) {
          m_tracer.throwing(TRC_CLASS_NAME, methodName, ex);
        }
        throw ex;
      }

    }
    catch (SQLException sqle) {
      if (m_tracer.isLoggable(Level.FINEST)) {
        m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);
      }
      traceSQLException(Level.FINE, methodName, sqle, requestId);
      String exm = essMessages().exmRtsUpdateRequestErr(requestId);
      throw new RuntimeServiceException(exm, sqle);
    } finally {
      sqlCloseLogError(pstmt);
    }
    if (logEnterExit) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName);
    }
  }

  /**
   * Add filters representing events upon which a request is being
   * triggered to the event filter table.
   * 
   * @param handle The runtime handle
   * @param eventFilter The filter associated with the trigger
   * @param requestId The request which will be executed as a result of event
   * @param application The event application
   * @param triggerEnd The time after which this trigger should be ignored.  May be <b>null</b>
   * @throws RuntimeServiceException if interaction with the database fails
   */
  @Override
  public void addTriggerEventFilter(
                                  final RuntimeServiceHandle handle,
                                  final Filter[] eventFilter, 
                                  final long requestId,
                                  final String application,
                                  final Calendar triggerEnd) 
                    throws RuntimeServiceException, ValidationException {
    final String methodName = "addTriggerEventFilter";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit) {
      m_tracer.entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId), 
                        application, triggerEnd);
    }
    PreparedStatement pstmt = null;
    HandleImpl h = (HandleImpl)handle;
    Filter filter = null;
    String eventName = null;
    String eventType = null;
    String strStmt = "INSERT INTO event_filter " +
                     "(eventName, requestID, application, type, triggerEnd, partition_time) " +
                     "VALUES(?,?,?,?,?,?)";
    java.sql.Timestamp partitionTS = null;
    // fetch the value for request_history partition column. 
    try {
      // The partition timestamp is read first because every event_filter row stores it. An unknown
      // request marks the handle rollback-only and is reported as a plain RuntimeServiceException.
      partitionTS = fetchRequestPartitionTimestamp(handle, requestId);
    } catch (RequestNotFoundException e) {
      setRollbackOnly(handle);
      throw new RuntimeServiceException(e.getMessage(), e);
    }
    try {
      // One prepared statement serves all filters; all six parameters are rebound on each pass, so
      // no value carries over from the previous filter.
      pstmt = h.createPreparedStatement(strStmt);
      for (int i = 0; i < eventFilter.length; i++) {
        eventName = null;
        eventType = null;
        filter = eventFilter[i];
        EventFilterInfo filterInfo = getEventFilterInfo(filter);
        eventName = filterInfo.getName();
        eventType = filterInfo.getType();
        
        // A filter without an eventName leaf aborts the whole call and marks the handle
        // rollback-only, so rows inserted for earlier filters are not committed.
        if (null == eventName){
          setRollbackOnly(handle);
          String msg = EssMessages.getInstance().exmEventNameNull();
          throw new ValidationException(msg);
        }
        int paramIdx = 0;
        pstmt.setString(++paramIdx, eventName);
        pstmt.setLong(++paramIdx, requestId);
        // A missing application, type or end is stored as a SQL NULL of the column's type; a NULL
        // triggerEnd means the filter never expires.
        if (application == null) {
          pstmt.setNull(++paramIdx, Types.VARCHAR);
        }
        else {
          pstmt.setString(++paramIdx, application);
        }
        if (eventType == null) {
          pstmt.setNull(++paramIdx, Types.VARCHAR);
        }
        else {
          pstmt.setString(++paramIdx, eventType);
        }
        if (triggerEnd == null) {
          pstmt.setNull(++paramIdx, Types.TIMESTAMP);
        }
        else {
          pstmt.setTimestamp(++paramIdx, 
                             RtsUtil.calendarToTimestamp(triggerEnd), 
                             sqlReferenceCalendar());
        }
        pstmt.setTimestamp(++paramIdx, partitionTS, 
                           sqlReferenceCalendar());
        try {
          pstmt.executeUpdate();
        }
        catch (SQLException sqle) {
          // error code 1: unique constraint violated; skip only this filter
          if (sqle.getErrorCode() != 1) {
            // Other SQL errors leave the loop and reach the outer catch, which marks the handle
            // rollback-only.
            throw sqle;
          }
          // A duplicate filter row is logged and skipped, and the loop moves on to the next
          // filter.
          StringBuilder sbtr = new StringBuilder(200);
          sbtr.append("Skipped add of duplicate row to EVENT_FILTER table");
          sbtr.append("; event name: ").append(eventName); 
          sbtr.append(", request: ").append(Utils.reqIdStr(requestId));
          sbtr.append(" : ").append(RtsUtil.trcSQLException(sqle));
          m_tracer.logp(Level.FINE, TRC_CLASS_NAME, methodName, sbtr.toString());
        }
      }
    }
    catch (SQLException sqle) {
      if (m_tracer.isLoggable(Level.FINEST)) {
        m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);
      }
      traceSQLException(Level.FINE, methodName, sqle, requestId);
      setRollbackOnly(handle);
      String exm = "Error adding Event Filter.";
      throw new RuntimeServiceException(exm, sqle);      
    } finally {
      sqlCloseLogError(pstmt);
    }
    if (logEnterExit) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName);
    }
  }


  /**
   * Recursively walk a filter and collect the event name and event type
   * from its leaf filters on the "eventName" and "eventType" fields.
   * Values found in the left operand take precedence over those found in
   * the right operand.
   * 
   * @param filter the incoming filter.
   * @return the name and type found, or null if the filter is null
   */
  private EventFilterInfo getEventFilterInfo(Filter filter) {
    String name = null;
    String type = null;
    if (filter == null) {
      return null;
    }
    // For a composite filter both operands are searched; the left operand's values win and the
    // right operand only fills what is still null. For (eventName = A AND eventType = T) OR
    // eventName = B the result is name A, type T.
    if (filter.isParent()) {
      Filter leftOp = filter.getLeftOperand();
      Filter rightOp = filter.getRightOperand();
      EventFilterInfo filterInfo = getEventFilterInfo(leftOp);
      name = filterInfo.getName();
      type = filterInfo.getType();
      filterInfo = getEventFilterInfo(rightOp);
      if (name == null) {
        name = filterInfo.getName();
      }
      if (type == null) {
        type = filterInfo.getType();
      }
    }
    else {
      // A leaf on any other field contributes neither value; a matching leaf's value is kept in
      // its toString form.
      if (filter.getField().equals("eventName")) {
        name = filter.getValue().toString();
      } 
      else if (filter.getField().equals("eventType")) {
        type = filter.getValue().toString();
      }
    }

    return new EventFilterInfo(name, type);
  }


  /**
   * Remove entries for a trigger request from the event filter table.
   * @param handle the runtime handle.
   * @param requestId representing the request to be removed from the event filter table
   * @throws RuntimeServiceException
   */
  @Override
  public void removeTriggerEventFilter(final RuntimeServiceHandle handle,
                                       final long requestId) 
                  throws RuntimeServiceException {
    final String methodName = "removeTriggerEventFilter";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit) {
      m_tracer.entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }
    PreparedStatement pstmt = null;
    HandleImpl h = (HandleImpl)handle;
    String strStmt = "DELETE FROM event_filter WHERE requestID=?";
    try {
      pstmt = h.createPreparedStatement(strStmt);
      int paramIdx = 0;
      pstmt.setLong(++paramIdx, requestId);
      // Deleting zero rows is not an error.
      pstmt.executeUpdate();  
    }
    catch (SQLException sqle) {
      traceSQLException(Level.FINE, methodName, sqle, requestId);
      String exm = "Error Deleting event filters for request id " + 
              Utils.reqIdStr(requestId) + ".";
      throw new RuntimeServiceException(exm, sqle);        
    } finally {
      sqlCloseLogError(pstmt);
    }
    if (logEnterExit) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName);
    }
  }

  /**
   * Determine what requests are triggered by this event.
   *
   * @param handle The runtime handle
   * @param eventType The type of this event
   * @param eventName The name of this event
   * @param application The event application
   * @return List of request for this event
   * @throws RuntimeServiceException
   */
  @Override
  public List<Long> getTriggerRequestsForEvent(
                                             final RuntimeServiceHandle handle,
                                             final String eventName,
                                             final String application, 
                                             final String eventType) 
            throws RuntimeServiceException {
    final String  methodName = "getTriggerRequestsForEvent";
    final  boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit) {
      m_tracer.entering(TRC_CLASS_NAME, methodName, eventName, 
                        application, eventType);
    }
    List<Long> idList = null;
    HandleImpl h = (HandleImpl)handle;
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    StringBuilder sbStmt = new StringBuilder(1000);
    sbStmt.append("SELECT ef.requestid ");
    sbStmt.append("FROM event_filter ef, request_history rh ");
    sbStmt.append("WHERE ef.requestid = rh.requestid AND rh.groupname = ? ");
    sbStmt.append("AND ef.eventName=? ");
    // Expired filters are excluded by comparing triggerEnd with the store's current time; filters
    // with no end always match.
    sbStmt.append("AND (ef.triggerEnd > ? OR ef.triggerEnd is null)");
    // application narrows to an exact match, while eventType also accepts rows stored without a
    // type, so untyped filters match every event type.
    if (application != null) {
      sbStmt.append(" AND ef.application = ?");
    }
    if (eventType != null) {
      sbStmt.append(" AND (ef.type = ? OR ef.type is null)");
    }
    String strStmt = sbStmt.toString();
    try {
      Calendar now = getCurrentTimeAsCalendarRSE();
      pstmt = h.createPreparedStatement(strStmt);
      int paramIdx = 0;
      // Binds follow the text: isolation group, event name, now, then the optional application and
      // type in that order.
      pstmt.setString(++paramIdx, getIsolationGroup());
      pstmt.setString(++paramIdx, eventName);
      pstmt.setTimestamp(++paramIdx, RtsUtil.calendarToTimestamp(now),
                         sqlReferenceCalendar());
      if (application != null) {
        pstmt.setString(++paramIdx, application);
      }
      if (eventType != null) {
        pstmt.setString(++paramIdx, eventType);
      }
      rset = pstmt.executeQuery();
      idList = new ArrayList<Long>(100);
      RtsUtil.sqlAddValuesToList(rset, 1, idList);
    }
    catch (SQLException sqle){
      if (m_tracer.isLoggable(Level.FINEST)) {
        m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);
      }
      traceSQLException(Level.FINE, methodName, sqle);
      String exm = "retrieval of event filter requests failed.";
      throw new RuntimeServiceException(exm, sqle);
    } finally {
      sqlCloseLogError(rset, pstmt);
    }

    if (logEnterExit) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName);
    }
    return idList;
  }

  /** Determine if this requestId is a trigger request.  I.e. if the event filter
   * table has a row for this request id.
   * @param handle the runtime handle
   * @param requestId to check
   * @return true if there is a row in the event filter table for this request
   * @throws RuntimeServiceException
   */
  @Override
  public boolean isTriggerRequest(final RuntimeServiceHandle handle,
                                  final long requestId)
           throws RuntimeServiceException {
    final String methodName = "isTriggerRequest";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit) {
      m_tracer.entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }
    boolean retval = false;
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    HandleImpl h = (HandleImpl)handle;
    String strStmt = "SELECT requestID FROM event_filter WHERE requestID=?";
    try {
      pstmt = h.createPreparedStatement(strStmt);
      int paramIdx = 0;
      pstmt.setLong(++paramIdx, requestId);
      rset = pstmt.executeQuery();
      // Any row for the id makes it a trigger request; the query has no isolation-group condition.
      if (rset.next()) {
        retval = true;
      }
    }
    catch (SQLException sqle) {
      if (m_tracer.isLoggable(Level.FINEST)) {
        m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);
      }

      traceSQLException(Level.FINE, methodName, sqle, requestId);
      String exm = "Error Selecting from event_filter table.";
      throw new RuntimeServiceException(exm, sqle);
    } finally {
      // Closing the statement also closes the result set left open above.
      sqlCloseLogError(pstmt);
    }
    if (logEnterExit) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName, Boolean.valueOf(retval));
    }
    return retval;
  }

  /** Get requests that have triggers whose trigger end is earlier than 'now'.
   * @param handle the runtime handle
   * @return the list of request ids whose triggers have ended.
   * @throws RuntimeServiceException
   */
  @Override
  public List<Long> getEndedTriggerRequests(final RuntimeServiceHandle handle)
      throws RuntimeServiceException {
    final String methodName = "getEndedTriggerRequests";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit) {
      m_tracer.entering(TRC_CLASS_NAME, methodName);
    }
    List<Long> idList = null;
    HandleImpl h = (HandleImpl)handle;
    PreparedStatement pstmt  = null;
    ResultSet rset = null;
    String strStmt = "SELECT ef.requestid " +
                     "FROM event_filter ef, request_history rh " +
                     "WHERE ef.requestid = rh.requestid AND rh.groupname = ? " +
                     "AND ef.triggerEnd < ?";
    try {
      pstmt = h.createPreparedStatement(strStmt);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, getIsolationGroup());
      // The time comes from the data store, as in getTriggerRequestsForEvent, so both queries
      // compare triggerEnd against the same clock.
      Calendar time = getCurrentTimeAsCalendarRSE();
      pstmt.setTimestamp(++paramIdx, RtsUtil.calendarToTimestamp(time),
                         sqlReferenceCalendar());
      rset = pstmt.executeQuery();  
      idList = new ArrayList<Long>(100);
      RtsUtil.sqlAddValuesToList(rset, 1, idList);
    }
    catch (SQLException sqle) {
      if (m_tracer.isLoggable(Level.FINEST)) {
        m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);
      }
      traceSQLException(Level.FINE, methodName, sqle);
      String exm  = "selecting old requests from event filter failed";
      throw new RuntimeServiceException(exm, sqle);
    } finally {
      sqlCloseLogError(rset, pstmt);
    }
    if (logEnterExit) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName);
    }
    return idList;
  }

 
  public Document getAdhocSchedule(RuntimeServiceHandle handle,
                                   long requestId)
           throws RequestNotFoundException, RuntimeServiceException {
    
    final String methodName = "getAdhocSchedule";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit) {
      m_tracer.entering(TRC_CLASS_NAME, methodName,
                        Utils.reqIdStr(requestId));
    }
    
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    String strStmt = null;
    final HandleImpl h = (HandleImpl)handle;

    byte[] adhocBytes = null;
    
    strStmt = "SELECT adhocschedule "
            + "FROM request_history "
            + "WHERE requestid = ?";
    
    try {
      pstmt = h.createPreparedStatement(strStmt);

      int paramIdx = 0;
      ++paramIdx;
      pstmt.setLong(paramIdx, requestId);
      
      rset = pstmt.executeQuery();
      
      if (!rset.next()) {
        final String exm = essMessages().exmRtsRequestNotFound(requestId);
        final RequestNotFoundException ex =
          new RequestNotFoundException(exm, requestId);
          
        if (m_tracer.isLoggable(Level.FINEST)) {
          m_tracer.throwing(TRC_CLASS_NAME, methodName, ex);
        }
                          
        throw ex;
      }
      
      // A NULL column gives null bytes and a null document; the result set is closed along with
      // the statement in finally.
      adhocBytes = rset.getBytes("adhocschedule");
        
    }
    catch (SQLException sqle) {

      traceSQLException(Level.FINE, methodName, sqle, requestId);
      
      String exm = essMessages().exmRtsAccessRequestErr(requestId);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally {
      
      sqlCloseLogError(pstmt);
    }

    Document scheduleDoc = null;
    
    if (null != adhocBytes) {
      
      try {
        // Parse failures are rewrapped the same way as in getTriggerExpression.
        scheduleDoc = RtsUtil.bytesToDocument(adhocBytes);
      }
      catch (RuntimeServiceException e) {
        
        if (m_tracer.isLoggable(Level.FINE)) {
          m_tracer.logp(Level.FINE, TRC_CLASS_NAME, methodName, "", e.getCause());
        }

        final String exm = essMessages().exmRtsAccessRequestErr(requestId);
        throw new RuntimeServiceException(exm, e.getCause());
      }
    }
    
    if (logEnterExit) {

      m_tracer.exiting(TRC_CLASS_NAME, methodName);
    }
    
    return (scheduleDoc);
  }
  
  public Document getAdhocTrigger(RuntimeServiceHandle handle,
                                  long requestId)
           throws RequestNotFoundException, RuntimeServiceException {
    
    final String methodName = "getAdhocTrigger";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit) {
      m_tracer.entering(TRC_CLASS_NAME, methodName,
                        Utils.reqIdStr(requestId));
    }
    
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    String strStmt = null;
    final HandleImpl h = (HandleImpl)handle;

    byte[] adhocBytes = null;
    
    strStmt = "SELECT adhoctrigger "
            + "FROM request_history "
            + "WHERE requestid = ?";
    
    try {
      pstmt = h.createPreparedStatement(strStmt);

      int paramIdx = 0;
      ++paramIdx;
      pstmt.setLong(paramIdx, requestId);
      
      rset = pstmt.executeQuery();
      
      if (!rset.next()) {
        final String exm = essMessages().exmRtsRequestNotFound(requestId);
        final RequestNotFoundException ex =
          new RequestNotFoundException(exm, requestId);
          
        if (m_tracer.isLoggable(Level.FINEST)) {
          m_tracer.throwing(TRC_CLASS_NAME, methodName, ex);
        }
                          
        throw ex;
      }
      
      // Same pattern as getAdhocSchedule, over the adhoctrigger column.
      adhocBytes = rset.getBytes("adhoctrigger");
      
      rset.close();
       
    }
    catch (SQLException sqle) {
      
      traceSQLException(Level.FINE, methodName, sqle, requestId);
      
      String exm = essMessages().exmRtsAccessRequestErr(requestId);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally {
      
      sqlCloseLogError(pstmt);
    }

    Document triggerDoc = null;
    
    if (null != adhocBytes) {
      
      try {
        
        triggerDoc = RtsUtil.bytesToDocument(adhocBytes);
      }
      catch (RuntimeServiceException e) {
        
        if (m_tracer.isLoggable(Level.FINE)) {
          m_tracer.logp(Level.FINE, TRC_CLASS_NAME, methodName, "", e.getCause());
        }
        
        final String exm = essMessages().exmRtsAccessRequestErr(requestId);
        throw new RuntimeServiceException(exm, e.getCause());
      }
    }
    
    if (logEnterExit) {
      
      m_tracer.exiting(TRC_CLASS_NAME, methodName);
    }
    
    return (triggerDoc);
  }
  
  public SQLJobDetail getSQLJobDetail(RuntimeServiceHandle handle,
                                      long requestId)
           throws RequestNotFoundException, RuntimeServiceException {

    // A new detail helper per call, built over the shared RtsHelper; getSpawnedJobDetail below
    // works the same way.
    SQLJobDetailHelper helper =
      new SQLJobDetailHelper(rtsHelper());
      
    return(helper.getSQLJobDetail(handle, requestId));
  }
  
  public SpawnedJobDetail getSpawnedJobDetail(RuntimeServiceHandle handle,
                                              long requestId)
           throws RequestNotFoundException, RuntimeServiceException {

    SpawnedJobDetailHelper helper =
      new SpawnedJobDetailHelper(rtsHelper());
    
    return(helper.getSpawnedJobDetail(handle, requestId));
  }
  
  public String getPausedState(RuntimeServiceHandle handle,
                               long requestId)
           throws RequestNotFoundException, RuntimeServiceException {

    final String methodName = "getPausedState";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit) {
      m_tracer.entering(TRC_CLASS_NAME, methodName,
                        Utils.reqIdStr(requestId));
    }
 
    final HandleImpl h = (HandleImpl)handle;
        
    PreparedStatement pStmt = null;
    ResultSet rset = null;
    String state = null;
        
    final String strStmt =
      "SELECT pausedState FROM request_history WHERE requestid = ?";
    
    try {
      
      pStmt = h.createPreparedStatement(strStmt);
      
      int paramIdx = 0;
      ++paramIdx;
      pStmt.setLong(paramIdx, requestId);
      
      rset = pStmt.executeQuery();
      
      if (!rset.next()) {
        
        final String exm = essMessages().exmRtsRequestNotFound(requestId);
        throw new RequestNotFoundException(exm, requestId);
      }
      
      // Returned as stored: NULL comes back as null, while a missing row throws.
      state = rset.getString(1);
      rset.close();
    }
    catch (SQLException sqle) {
      
      traceSQLException(Level.FINE, methodName, sqle, requestId);
      
      String exm = essMessages().exmRtsAccessRequestErr(requestId);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally {
      
      sqlCloseLogError(pStmt);
    }
    
    if (logEnterExit) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName, state);
    }
    
    return (state);
  }
  
  public void setScheduleInfo(RuntimeServiceHandle handle,
                              long requestId,
                              MetadataObjectId scheduleId,
                              Schedule adhocSchedule,
                              ScheduleState schedState)
           throws RequestNotFoundException, RuntimeServiceException {

    final String methodName = "setScheduleInfo";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINER);
    if (logEnterExit) {
      
      final StringBuilder sbtr = new StringBuilder(300);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(" scheduleId=").append(scheduleId);
      sbtr.append(" hasAdhoc=").append((null != adhocSchedule));
      
      m_tracer.entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
  
    // The schedule id is stored in its string form and the ad hoc schedule as serialized XML text;
    // a null schedule yields a null string from convertScheduleToString.
    final String scheduleIdStr = RtsUtil.metadataIdToString(scheduleId);
    final String adhocScheduleStr = convertScheduleToString(adhocSchedule);
    // A null schedule state is stored as NULL.
    final String schedStateStr = (schedState == null) ?
                                 null : schedState.getSerializedString();
    
    if (null != adhocScheduleStr && m_tracer.isLoggable(Level.FINEST)) {
      
      m_tracer.logp(Level.FINEST,
                    TRC_CLASS_NAME,
                    methodName,
                    "Adhoc Schedule:\n" + adhocScheduleStr);
    }
    
    final HandleImpl himpl = (HandleImpl)handle;
    
    PreparedStatement pStmt = null;
   
    // The request_history lock call runs before the update, as in setTriggerExpression.
    traceLockRequestHistory(handle, requestId, methodName);

    // Update Schedule Info
    final String strStmt = 
      "UPDATE request_history SET schedule = ?, adhocschedule = ?, scheduleState = ? WHERE requestid = ?";
    
    try {
      
      pStmt = himpl.createPreparedStatement(strStmt);
      
      int paramIdx = 0;
      
      ++paramIdx;
      pStmt.setString(paramIdx, scheduleIdStr);
      
      ++paramIdx;
      // The XML text is stored as bytes through RtsUtil.stringToBytes.
      pStmt.setBytes(paramIdx, RtsUtil.stringToBytes(adhocScheduleStr));
      
      ++paramIdx;
      pStmt.setString(paramIdx, schedStateStr);
      
      ++paramIdx;
      pStmt.setLong(paramIdx, requestId);

      // Execute the query
      int executeRet = pStmt.executeUpdate();

      if (executeRet != 1) { // Make sure that the update happened!

        final String exm = essMessages().exmRtsRequestNotFound(requestId);
        throw new RequestNotFoundException(exm, requestId);
      }
    }
    catch (SQLException sqle) {
      
      if (m_tracer.isLoggable(Level.FINEST)) {
        m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);
      }

      traceSQLException(Level.FINE, methodName, sqle, requestId);
      
      String exm = essMessages().exmRtsUpdateRequestErr(requestId);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally {
      
      sqlCloseLogError(pStmt);
    }
    
    if (logEnterExit) {
      
      m_tracer.exiting(TRC_CLASS_NAME, methodName);
    }
  }
  
  public void persistRuntimeMetadata(RuntimeServiceHandle handle, long requestId, 
                                     MetadataObjectId metaId, String application, 
                                     Document metaDoc,
                                     Calendar partitionTime)
      throws AlreadyExistsException, RuntimeServiceException {
    // Runtime metadata storage is handled entirely by the metadata helper; this method and the
    // ones after it forward their arguments unchanged.
    rtsRequestMetadata().persistRuntimeMetadata(handle, requestId, metaId, application, metaDoc, partitionTime);
  }

  public Document getRuntimeMetadata(RuntimeServiceHandle handle, long requestId, 
                                     MetadataObjectId metaId) 
      throws NotFoundException, RuntimeServiceException {
    return rtsRequestMetadata().getRuntimeMetadata(handle, requestId, metaId);
  }

  public boolean existsRuntimeMetadata(RuntimeServiceHandle handle, long requestId, MetadataObjectId metaId) 
      throws RuntimeServiceException {
    return rtsRequestMetadata().existsRuntimeMetadata(handle, requestId, metaId);
  }

  public void removeRuntimeMetadata(RuntimeServiceHandle handle, long requestId) 
      throws RuntimeServiceException {
    rtsRequestMetadata().removeRuntimeMetadata(handle, requestId);
  }

  public void removeRuntimeMetadataObject(RuntimeServiceHandle handle, long requestId, MetadataObjectId metaId)
      throws RuntimeServiceException {
    rtsRequestMetadata().removeRuntimeMetadataObject(handle, requestId, metaId);
  }

  public void removeRuntimeMetadataObject(RuntimeServiceHandle handle, long requestId, List<MetadataObjectId> metaIds)
      throws RuntimeServiceException {
    rtsRequestMetadata().removeRuntimeMetadataObject(handle, requestId, metaIds);
  }

  public List<MetadataObjectId> getRuntimeMetadataIds(RuntimeServiceHandle handle, long requestId)
      throws RuntimeServiceException {
    return rtsRequestMetadata().getRuntimeMetadataIds(handle, requestId);
  }


  public List<Map<String, Object>> getWSInfos(RuntimeServiceHandle handle,
                                              long requestId)
           throws RequestNotFoundException, RuntimeServiceException {
    
    final String methodName = "getWSInfos";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit) {
      
      m_tracer.entering(TRC_CLASS_NAME, methodName,
                        Utils.reqIdStr(requestId));
    }
    
    // An unknown request throws here, before any query, using the default action set.
    checkRequestExists(handle, requestId, true);
    List<Map<String, Object>> wsInfoList = new ArrayList<>();
    
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    final HandleImpl himpl = (HandleImpl)handle;
    
    final String strStmt = "SELECT ws_message_id, ws_relates_to, ws_reply_to, id_processed, ws_addr_ns FROM ess_ws_async_info WHERE requestid = ? AND groupname = ? ";
    
    try {
      
      pstmt = himpl.createPreparedStatement(strStmt);
      
      int paramIdx = 0;
      ++paramIdx;
      pstmt.setLong(paramIdx, requestId);
      
      ++paramIdx;
      pstmt.setString(paramIdx, getIsolationGroup());
    
      rset = pstmt.executeQuery();
      
      // One map per row, keyed ws_msg_id, ws_relates_to, ws_reply_to, ws_id_processed and
      // ws_addr_ns; setWSInfo reads the same keys back.
      while (rset.next()) {
        
        Map<String, Object> wsInfo = new HashMap<String, Object>(3);
        
        wsInfo.put("ws_msg_id", rset.getString(1));
        wsInfo.put("ws_relates_to", rset.getString(2));
        wsInfo.put("ws_reply_to", rset.getString(3));
        
        boolean idProcessed = false;
        // Only the value 1 means processed; 0, any other number and NULL, which getInt reads as 0,
        // all give false.
        int idProcessedInt = rset.getInt(4);
        if (idProcessedInt == 1) {
          idProcessed = true;
        }
        
        wsInfo.put("ws_id_processed", idProcessed);
        wsInfo.put("ws_addr_ns", rset.getString(5));
        
        wsInfoList.add(wsInfo);
      }
      
    }
    catch (SQLException sqle) {
      
      traceSQLException(Level.FINE, methodName, sqle, requestId);
      // A read failure still marks the handle rollback-only, like the write paths.
      setRollbackOnly(handle);
      
      String exm = essMessages().exmRtsAccessRequestErr(requestId);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally {
      
      sqlCloseLogError(rset, pstmt);
    }
    
    if (logEnterExit) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName);
    }
    
    return wsInfoList;
  } 
  
  public Map<String, Object> getWSInfoAndLock(RuntimeServiceHandle handle,
                                              String messageId)
           throws RuntimeServiceException {
    
    final String methodName = "getWSInfoAndLock";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit) {
      
      m_tracer.entering(TRC_CLASS_NAME, methodName, messageId);
    }
    
    // Stays null when no row matches the message id in this isolation group; nothing is locked
    // then.
    Map<String, Object> wsInfo = null;
    
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    final HandleImpl himpl = (HandleImpl)handle;
    
    final String strStmt = "SELECT ws_message_id, ws_relates_to, ws_reply_to, id_processed, ws_addr_ns FROM ess_ws_async_info WHERE ws_message_id = ? AND groupname = ? FOR UPDATE";
    
    try {
      
      pstmt = himpl.createPreparedStatement(strStmt);
      
      int paramIdx = 0;
      ++paramIdx;
      pstmt.setString(paramIdx, messageId);
      
      ++paramIdx;
      pstmt.setString(paramIdx, getIsolationGroup());
    
      // The FOR UPDATE lock on the matched row lasts until the handle's transaction ends, so a
      // second caller selecting the same message id waits until then.
      rset = pstmt.executeQuery();
      
      if (rset.next()) {
        
        wsInfo = new HashMap<String, Object>(3);
        
        wsInfo.put("ws_msg_id", rset.getString(1));
        wsInfo.put("ws_relates_to", rset.getString(2));
        wsInfo.put("ws_reply_to", rset.getString(3));
        
        boolean idProcessed = false;
        int idProcessedInt = rset.getInt(4);
        if (idProcessedInt == 1) {
          idProcessed = true;
        }
        
        wsInfo.put("ws_id_processed", idProcessed);
        wsInfo.put("ws_addr_ns", rset.getString(5));
      }
    }
    catch (SQLException sqle) {
      
      traceSQLException(Level.FINE, methodName, sqle);
      setRollbackOnly(handle);
      
      String exm = essMessages().exmRtsWSAsyncGetErr(messageId);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally {
      
      sqlCloseLogError(rset, pstmt);
    }
    
    if (logEnterExit) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName);
    }
    
    return wsInfo;
  }

  public void setWSIdProcessed(RuntimeServiceHandle handle,
                               String wsMsgId,
                               boolean idProcessed)
           throws RuntimeServiceException {
    
    final String methodName = "setWSIdProcessed";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit) {
      
      m_tracer.entering(TRC_CLASS_NAME, methodName,
                        wsMsgId, Boolean.valueOf(idProcessed));
    }
    
    PreparedStatement pstmt = null;
    final HandleImpl himpl = (HandleImpl)handle;
    
    final String strStmt = "UPDATE ess_ws_async_info SET id_processed = ? WHERE ws_message_id = ? AND groupname = ?";
    
    try {
      
      pstmt = himpl.createPreparedStatement(strStmt);
      
      int paramIdx = 0;
      ++paramIdx;
      // Stored as 1 or 0, the encoding getWSInfos decodes.
      pstmt.setInt(paramIdx, (idProcessed ? 1 : 0));
      
      ++paramIdx;
      pstmt.setString(paramIdx, wsMsgId);
      
      ++paramIdx;
      pstmt.setString(paramIdx, getIsolationGroup());
      
      // The row count is not checked; an unknown message id updates nothing and returns normally.
      pstmt.executeUpdate();
    }
    catch (SQLException sqle) {
      
      traceSQLException(Level.FINE, methodName, sqle);
      // Here the exception carries only the SQL exception, without a scheduler message.
      throw new RuntimeServiceException(sqle);
    }
    finally {
      
      sqlCloseLogError(pstmt);
    }
    
    if (logEnterExit) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName);
    }
  }

    /**
     * Sets the web service information for a request.
     *
     * @param wsInfo contains web service information for the request
     * @param requestId the id of the request.
     * @throws RequestNotFoundException if the specified request does not exist
     * @throws RuntimeServiceException if an exception occurs
     */
    public void setWSInfo(RuntimeServiceHandle handle, long requestId,
                          Map<String, Object> wsInfo)
        throws RequestNotFoundException, RuntimeServiceException
    {
        final String methodName = "setWSInfo"; // NOI18N
        final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);

        if ( logEnterExit )
        {
            m_tracer.entering(TRC_CLASS_NAME, "setWSInfo",
                              Utils.reqIdStr(requestId), wsInfo);
        }

        // A null map makes the call a no-op, without checking that the request exists.
        if ( wsInfo != null )
        {
            //Check if the request exists before trying to update the request.
            checkRequestExists(handle, requestId, true); //will throw exception
                                      //if request does not exist

            Timestamp partitionTS = fetchRequestPartitionTimestamp(handle, requestId);
            PreparedStatement pstmt = null;
            HandleImpl himpl = (HandleImpl) handle;
            // Values are cast from the map, so ws_msg_id, ws_relates_to, ws_reply_to and
            // ws_addr_ns must be Strings and ws_id_processed a Boolean, or a ClassCastException
            // escapes; absent keys give null.
            String wsMsgId = (String) wsInfo.get("ws_msg_id");

            try
            {
                String wsRelatesTo = (String) wsInfo.get("ws_relates_to");
                String wsReplyTo   = (String) wsInfo.get("ws_reply_to");
                Boolean idProcessed = (Boolean) wsInfo.get(
                                                      "ws_id_processed");
                String wsAddrNs    = (String) wsInfo.get("ws_addr_ns");
                // A missing processed flag is stored as 0.
                if (idProcessed == null)
                {
                   idProcessed = Boolean.FALSE;
                }

                pstmt = himpl.createPreparedStatement(
                    "INSERT INTO ess_ws_async_info" + // NOI18N
                    " (ws_message_id," +  //1   // NOI18N
                    " ws_relates_to," +  //2   // NOI18N
                    " requestid," +  //3   // NOI18N
                    " ws_reply_to," +  //4   // NOI18N
                    " id_processed," +  //5   // NOI18N
                    " ws_addr_ns," +    //6   // NOI18N
                    " groupname,"+ //7 // NOI18N
                    " partition_time)"+//8 // NOI18N
                    " VALUES(?,?," + //2     // NOI18N
                    " ?,?,?,?,?,?)"); //8     // NOI18N
                int paramIdx = 0;
                pstmt.setString(++paramIdx, wsMsgId);
                pstmt.setString(++paramIdx, wsRelatesTo);
                pstmt.setLong(++paramIdx, requestId);
                pstmt.setString(++paramIdx, wsReplyTo);
                pstmt.setInt(++paramIdx, (idProcessed.booleanValue() ? 1 : 0));
                pstmt.setString(++paramIdx, wsAddrNs);
                pstmt.setString(++paramIdx, getIsolationGroup());
                pstmt.setTimestamp(++paramIdx, partitionTS, sqlReferenceCalendar());

                pstmt.executeUpdate();
            } catch (SQLIntegrityConstraintViolationException sqle) {
                traceSQLException(Level.FINE, methodName, sqle, requestId);
                String exm = essMessages().exmRtsUpdateRequestWSInfoErr(wsMsgId);
                throw new RuntimeServiceException(exm);
            }
            catch (SQLException sqle)
            {
                traceSQLException(Level.FINE, methodName, sqle, requestId);
                String exm = essMessages().exmRtsUpdateRequestErr(requestId);
                throw new RuntimeServiceException(exm, sqle);
            }
            finally
            {
               sqlCloseLogError(pstmt);
            }
        }

        if ( logEnterExit )
        {
            m_tracer.exiting(TRC_CLASS_NAME, "setWSInfo");
        }
    }

    /**
     * Gets the partition timestamp for the request as Calendar.
     *
     * @param handle an open handle to the isolation-group runtime store
     * @param requestId id of request whose partition time is desired.
     * @return a Calendar representing the partition timestamp of the
     * specified request
     * @throws RequestNotFoundException if request does not exist
     * @throws RuntimeServiceException if an exception occurs
     */
    public Calendar getRequestPartitionTime(RuntimeServiceHandle handle, long requestId)
        throws RequestNotFoundException, RuntimeServiceException
    {
        // Delegates to the request helper, which returns the partition time as a Calendar.
        return rtsRequest().getRequestPartitionTime(handle, requestId);
    }

    private Timestamp fetchRequestPartitionTimestamp(RuntimeServiceHandle rsh,
                                                     long requestId)
        throws RequestNotFoundException, RuntimeServiceException
    {
        // The same lookup in Timestamp form, for binding partition_time columns.
        return rtsRequest().getRequestPartitionTimeAsTimestamp(rsh, requestId);
    }

    /**
     * Test whether the runtime store is of compatible type.
     *
     * @param handle an open handle to the isolation-group runtime store
     * @throws RuntimeServiceException if an exception is thrown
     */
    private void checkRuntimeStoreCompatibility(RuntimeServiceHandle handle)
        throws RuntimeServiceException
    {
        final String methodName = "checkRuntimeStoreCompatibility"; // NOI18N
        final boolean logEnterExit = tracer().isLoggable(Level.FINER);

        if ( logEnterExit )
        {
            tracer().entering(TRC_CLASS_NAME, "checkRuntimeStoreCompatibility");
        }

        // Called from openCommon only when the context asks for a schema check; an exception here
        // propagates to openCommon and fails the open.
        RtsSchemaInfo helper = new RtsSchemaInfo(rtsHelper());
        helper.checkRuntimeStoreCompatibility(handle);

        if ( logEnterExit )
        {
            tracer().exiting(TRC_CLASS_NAME, "checkRuntimeStoreCompatibility");
        }
    }

    /**
     * Log informational message containing runtime-store schema and version information.
     * Any exceptions are logged at WARNING level.
     *
     * @param handle an open handle to the isolation-group runtime store
     */
    public void logRuntimeStoreInfo(RuntimeServiceHandle handle)
    {
        final String methodName = "logRuntimeStoreInfo"; // NOI18N
        final boolean logEnterExit = tracer().isLoggable(Level.FINER);

        if ( logEnterExit )
        {
            tracer().entering(TRC_CLASS_NAME, "logRuntimeStoreInfo");
        }

        RuntimeSchemaInfo info = null;
        // Failures are logged at WARNING and swallowed, so this method never throws
        // RuntimeServiceException; with no info, nothing further is logged.
        try
        {
            RtsSchemaInfo helper = new RtsSchemaInfo(rtsHelper());
            info = helper.retrieveSchemaInfo(handle);
        }
        catch (RuntimeServiceException e)
        {
            essMessages().log(Level.WARNING, e); // log at WARNING and continue
        }

        if (null != info)
        {
            essMessages().infoRuntimeStoreInfo(info.getVersion(),
                info.getStatus(), info.getSchemaName());
        }

        if ( logEnterExit )
        {
            tracer().exiting(TRC_CLASS_NAME, "logRuntimeStoreInfo");
        }
    }

    /**
     * Converts a schedule to a document string.
     *
     * @param schedule the schedule to be converted, may be null
     * @return a document string representation of the schedule,
     *         returns null if the schedule is null.
     */
    private String convertScheduleToString(Schedule schedule)
        throws RuntimeServiceException
    {
        String scheduleDocStr = null;

        if (schedule != null)
        {
            // Any Throwable from XML conversion, including errors, is wrapped as a
            // RuntimeServiceException with the conversion-failure message.
            try
            {
                Document scheduleXML =
                    MetadataXmlizerFactory.xmlize(schedule);
                scheduleDocStr = XMLUtil.convertDocumentToString(scheduleXML);
            }
            catch (Throwable t)
            {
                // wrap the exception in a runtime service exception
                String exm = essMessages().exmRtsScheduleConversionFailure
                    ();
                throw new RuntimeServiceException(exm, t);
            }
        }

        return scheduleDocStr;
    }

    /**
     * Get information about a registered application
     * @param handle an open handle to the isolation-group runtime store
     * @param deployedAppName the name of the application
     * @param containerInfo the server id (container type + instance) that you are running in
     * @return registered application information
     */
    public RegisteredApplicationInfo getApplicationInfo(RuntimeServiceHandle handle, 
                                                        String deployedAppName,
                                                        ContainerInfo containerInfo)
                                             throws RuntimeServiceException {
        // Application registration calls are thin delegations to the registration helper, which
        // runs the SQL; results are returned as the helper produces them.
        RegisteredApplicationInfo appInfo = rtsAppRegistration().getApplicationInfo(handle, deployedAppName, containerInfo);
        return appInfo;
    }
    

    /**
     * get a list of all the applications deployed on the specified container Info
     * @param handle an open handle to the isolation-group runtime store
     * @param containerInfo, specify the server id (container type + instance) that
     * you are running in 
     * @return all the applications registered with the server info you pass in
     */
    public List<RegisteredApplicationInfo> getApplicationInfos(RuntimeServiceHandle handle,
                                                               ContainerInfo containerInfo)
                                                    throws RuntimeServiceException {
        List<RegisteredApplicationInfo> appInfos = rtsAppRegistration().getApplicationInfos(handle, containerInfo);
        return appInfos;
    }

    /**
     * get the deployed app name for the specified logical app name for the
     * specified process-group.
     *
     * @param handle an open handle to the isolation-group runtime store
     * @param logicalAppName the logical name of the application
     * @param processGroup the process group for which deployed-name is desired.
     * @return the deployed application name in the specified process-group
     */
    public String getDeployedAppNameInProcessGroup (RuntimeServiceHandle handle,
                                                   String logicalAppName,
                                                   String processGroup)
                                           throws RuntimeServiceException {
        String  deployedAppName =  rtsAppRegistration().
                getDeployedAppNameInProcessGroup(handle, logicalAppName, processGroup);
        return  deployedAppName;
    }

    /**
     * Returns metadata for all process-groups that contain a deployment
     * of the specified logical-application name.
     *
     * @param handle an open handle to the isolation-group runtime store
     * @param logicalAppName the logical name of the application
     * @return List of ApplicationGroupInfo objects that contain metadata for each
     * process-group that have deployments of the specified application
     */
    public List<ApplicationGroupInfo> getProcessGroupsForLogicalApp(RuntimeServiceHandle handle,
                                                                    String logicalAppName)
                                        throws RuntimeServiceException
    {
        return rtsAppRegistration().getProcessGroupsForLogicalApp(handle, logicalAppName);
    }

    /**
     * get the information from the registered applications table
     * @param handle an open handle to the isolation-group runtime store
     * @return a list of AppRegistrationInfo from the apps table in the store.
     * @throws RuntimeServiceException
     */
    public List<AppRegistrationInfo> getAppRegistrationInfo(RuntimeServiceHandle handle)
            throws RuntimeServiceException
    {
        return rtsAppRegistration().getAppRegistrationInfo(handle);
    }


    /** Register an application.
     *
     * @param handle an open handle to the isolation-group runtime store
     * @param essActivationSpec the activation spec for this application
     * @throws RuntimeServiceException if an exception is thrown
     */
    public void registerApplication(RuntimeServiceHandle handle,
                                    EssActivationSpec essActivationSpec)
        throws RuntimeServiceException
    {
        rtsAppRegistration().registerApplication(handle, essActivationSpec);
    }

    /**
     * Deactivate deployments from a specific server
     * @param handle an open handle to the isolation-group runtime store
     * @param instanceId the instance Id of the server
     * @throws RuntimeServiceException if a runtime service exception is encountered
     */
    public void deactivateRegisteredApps(RuntimeServiceHandle handle, String instanceId)
        throws RuntimeServiceException
    {
        // Delegates to the helper's active-flag update for the given server instance.
        rtsAppRegistration().undeploy_modifyActiveFlagForServer(handle, instanceId);
    }


    /**
     * remove all deployments from a specific server
     * @param handle an open handle to the isolation-group runtime store
     * @param instanceId the instance Id of the server
     * @throws RuntimeServiceException if a runtime service exception is encountered
     */
    public void removeRegisteredApps(RuntimeServiceHandle handle, String instanceId)
        throws RuntimeServiceException
    {
        rtsAppRegistration().undeploy_removeAppsForServer(handle, instanceId);

    }

    /**
     * remove all registered applications for a process-group
     * 
     * @param handle an open handle to the isolation-group runtime store
     * @param processGroup the name of the process group to be removed
     * @param isolationGroup the name of the isolation group
     * @throws RuntimeServiceException if runtime service exception
     */
    public void removeRegisteredAppsForGroup(RuntimeServiceHandle handle,
                                             String processGroup,
                                             String isolationGroup)
        throws RuntimeServiceException
    {
        // processGroup and isolationGroup are passed to the helper in the same order they arrive.
        rtsAppRegistration().undeploy_removeAppsForGroup(handle, processGroup, isolationGroup);

    }


    /**
     * Set active flag for a certain application
     * @param handle an open handle to the isolation-group runtime store
     * @param essActivationSpec application activation specification
     * @return the result of the active flag update
     * @throws RuntimeServiceException if a runtime service exception is encountered
     */
    public boolean deactivateRegisteredApp(RuntimeServiceHandle handle,
                                           EssActivationSpec essActivationSpec)
        throws RuntimeServiceException
    {
        return rtsAppRegistration().undeploy_modifyActiveFlag(handle, essActivationSpec);
    }


    /**
     * mark the registration of a certain application as undeployed
     * @param handle an open handle to the isolation-group runtime store
     * @param containerInfo container info
     * @param deployedAppName deployed name of the application
     * @throws RuntimeServiceException if a runtime service exception is encountered
     */
    public void undeployRegisteredApp(RuntimeServiceHandle handle,
                                   ContainerInfo containerInfo,
                                   String deployedAppName)
        throws RuntimeServiceException
    {
        rtsAppRegistration().undeploy_modifyDeployFlag(handle, containerInfo, deployedAppName);
    }


        /**
         * query the run time service and return a list of request ids
         * for killable spawned requests which are executing in the instance.
         *
         * @param handle an open handle to the isolation-group runtime store
         * @param instanceId
         * @return a list of requests which match
         */
    public List<Long> queryKillableSpawnedRequests(RuntimeServiceHandle handle,
                                                   String instanceId)
        throws RuntimeServiceException
    {
        final String methodName = "queryKillableSpawnedRequests"; // NOI18N
        final boolean logEnterExit = tracer().isLoggable(Level.FINER);

        if ( logEnterExit )
        {
            tracer().entering(TRC_CLASS_NAME, "queryKillableSpawnedRequests", instanceId);
        }

        List<Long> idList = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        HandleImpl himpl = (HandleImpl) handle;
        try
        {
             pstmt = himpl.createPreparedStatement(QUERY_KILLABLE_SPAWNED);
             int paramIdx = 0;
             // The instance id is bound before the isolation group, matching the placeholder order
             // in QUERY_KILLABLE_SPAWNED.
             pstmt.setString(++paramIdx, instanceId);
             pstmt.setString(++paramIdx, getIsolationGroup());
             rset = pstmt.executeQuery();
             idList = new ArrayList<Long>();
             RtsUtil.sqlAddValuesToList(rset, 1, idList);
             rset.close();
        }
        catch (SQLException e)
        {
            traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, e);
            String exm = essMessages().exmRtsAccessRequestInfoErr();
            throw new RuntimeServiceException(exm, e);
        }
        finally
        {
            sqlCloseLogError(rset, pstmt);
        }

        if ( logEnterExit )
        {
            tracer().exiting(TRC_CLASS_NAME, "queryKillableSpawnedRequests");
        }

        return idList;
    }


    /**
     * Find requests by process phase and execution type that are
     * executing in the specified instance.
     *
     * @param handle an open handle to the isolation-group runtime store
     * @param processPhase
     * @param execType
     * @param instanceId the executing instance
     * @return a list of requests which match
     * @throws RuntimeServiceException if an exception occurs
     */
    public List<Long> queryByPhaseAndExecType(RuntimeServiceHandle handle,
                                              ProcessPhase  processPhase,
                                              JobType.ExecutionType execType,
                                              String instanceId)
        throws RuntimeServiceException
    {
        final String methodName = "queryByPhaseAndExecType"; // NOI18N
        final boolean logEnterExit = tracer().isLoggable(Level.FINER);

        if ( logEnterExit )
        {
            tracer().entering(TRC_CLASS_NAME, "queryByPhaseAndExecType",
                              processPhase, execType, instanceId);
        }

        List<Long> idList = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        HandleImpl himpl = (HandleImpl) handle;
        try
        {
            // Inline text equal to QUERY_BY_PHASE_EXECTYPE; bind order is phase code, execution
            // type string, instance id, isolation group.
            pstmt = himpl.createPreparedStatement(
                "SELECT requestId FROM request_history rh" + // NOI18N
                " WHERE rh.processPhase = ? " + // NOI18N
                "  AND rh.type = ? " + // NOI18N
                "  AND rh.executingInstance = ? " + //NOI18N
                "  AND rh.groupname = ?");//NOI18N
            int paramIdx = 0;
            // The phase is matched by its numeric value and the execution type by its toString
            // form.
            pstmt.setInt(++paramIdx, processPhase.value());
            pstmt.setString(++paramIdx, execType.toString());
            pstmt.setString(++paramIdx, instanceId);
            pstmt.setString(++paramIdx, getIsolationGroup());

            rset = pstmt.executeQuery();
            idList = new ArrayList<Long>();
            RtsUtil.sqlAddValuesToList(rset, 1, idList);
            rset.close();
        }
        catch (SQLException e)
        {
            traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, e);
            String exm = essMessages().exmRtsAccessRequestInfoErr();
            throw new RuntimeServiceException(exm, e);
        }
        finally
        {
            sqlCloseLogError(rset, pstmt);
        }

        if ( logEnterExit )
        {
            tracer().exiting(TRC_CLASS_NAME, "queryByPhaseAndExecType");
        }

        return idList;
    }

    /**
     * Returns current time from underlying data-store.
     *
     * @return current time in UTC milliseconds
     *
     * @throws RuntimeServiceException if an exception occurs
     */
    public long getCurrentTime(RuntimeServiceHandle handle)
        throws RuntimeServiceException
    {
        final String methodName = "getCurrentTime"; // NOI18N
        final boolean logEnterExit = tracer().isLoggable(Level.FINER);

        if ( logEnterExit )
        {
            tracer().entering(TRC_CLASS_NAME, "getCurrentTime");
        }

        long currentTime = 0;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        HandleImpl himpl = (HandleImpl) handle;

        try
        {
            // Reads the database's UTC time rather than the local clock; the timestamp is read in
            // the reference calendar and returned as epoch milliseconds, or 0 if no row comes
            // back.
            pstmt = himpl.createPreparedStatement(
                "SELECT sys_extract_utc(systimestamp) FROM dual"); // NOI18N
            rset = pstmt.executeQuery();
            if (rset.next())
            {
                Timestamp ts = rset.getTimestamp(1, sqlReferenceCalendar());
                currentTime = ts.getTime();
            }
        }
        catch (SQLException e)
        {
            traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, e);
            String exm = essMessages().exmRtsUnableGetDBTime();
            throw new RuntimeServiceException(exm, e);
        }
        finally
        {
            sqlCloseLogError(rset, pstmt);
        }

        if ( logEnterExit )
        {
            tracer().exiting(TRC_CLASS_NAME, "getCurrentTime");
        }

        return currentTime;
    }

    /**
     * Returns a count of number of blocked requests.
     *
     * @return the number of blocked requests.
     * @throws RuntimeServiceException if an exception occurs
     */
    public int getNumBlockedRequests(RuntimeServiceHandle handle)
        throws RuntimeServiceException
    {
        final String methodName = "getNumBlockedRequests"; // NOI18N
        final boolean logEnterExit = tracer().isLoggable(Level.FINER);

        if ( logEnterExit )
        {
            tracer().entering(TRC_CLASS_NAME, "getNumBlockedRequests");
        }

        int numBlocked = 0;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        HandleImpl himpl = (HandleImpl) handle;
        // Counts across the whole isolation group; unlike the ready counts, no process-group
        // condition applies.
        String strStmt =
          "SELECT count(*) FROM request_history " +  // NOI18N
          "WHERE (state = 5) AND (groupname = ?) "  +  // NOI18N
          " AND (deleted <> 'Y')"; // NOI18N
        try
        {
            //State value 5 denotes a blocked request.
            pstmt = himpl.createPreparedStatement(strStmt);
            int paramIdx = 0;
            pstmt.setString(++paramIdx, getIsolationGroup());
            rset = pstmt.executeQuery();

            if (rset != null)
            {
                if (rset.next())
                {
                    numBlocked = rset.getInt(1);
                }
            }
            rset.close();
        }
        catch (SQLException sqle)
        {
            if (m_tracer.isLoggable(Level.FINEST))
            {
              m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName,
                      strStmt);
            }

            traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle);
            String exm = essMessages().exmRtsAccessRequestInfoErr();
            throw new RuntimeServiceException(exm, sqle);
        }
        finally
        {
            sqlCloseLogError(rset, pstmt);
        }

        if ( logEnterExit )
        {
            tracer().exiting(TRC_CLASS_NAME, "getNumBlockedRequests", numBlocked);
        }

        return numBlocked;
    }

    /**
     *
     * @param handle an open handle to the isolation-group runtime store
     * @param processor the specified processor of interest
     * @param deltaStart the start of the time considered for the query
     * @param deltaEnd the end of the time window to be considered for the query.
     * @return the map (request count with the name of the corresponding job state)
     * @throws RuntimeServiceException
     * @throws ValidationException if deltaStart or deltaEnd is negative
     */
    public Map<String, Integer> queryRequestCountsForEMAlert(RuntimeServiceHandle handle,
                                                             String processor, int deltaStart, int deltaEnd)
        throws ValidationException, RuntimeServiceException
    {
        final String methodName = "queryRequestCountsForEMAlert"; // NOI18N
        final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);

        if (logEnterExit)
        {
            m_tracer.entering(TRC_CLASS_NAME, "queryRequestCountsForEMAlert",
                              processor);
        }

        // Negative deltas are rejected before any query; zero is accepted.
        if (deltaStart < 0 || deltaEnd < 0)
        {
            String msg = EssMessages.getInstance().exmNegativeDeltaStartDeltaEnd();
            throw new ValidationException(msg);
        }

        RtsQueryRequestCountsForEMAlert queryHelper =
            new RtsQueryRequestCountsForEMAlert(rtsHelper());

        Map<String, Integer> resultMap =
            queryHelper.executeQuery(handle, processor, deltaStart, deltaEnd);

        if ( logEnterExit )
        {
            m_tracer.exiting(TRC_CLASS_NAME, "queryRequestCountsForEMAlert"
                             , resultMap.size() + " elements");
        }

        return resultMap;
    }

    /**
     *
     * @param handle an open handle to the isolation-group runtime store
     * @param processor specified processor of interest
     * @param jobdefinitions List of jobdefinition considered in the query
     * @return the map (jobdefinition with the # of causing long running instances)
     * @throws RuntimeServiceException
     */
    public Map<String, Long> queryLongRunningRequestsByJobDefn(RuntimeServiceHandle handle,
                                                               String processor,
                                                               List<String> jobdefinitions)
        throws RuntimeServiceException
    {
        final String methodName = "queryLongRunningRequestsByJobDefn"; // NOI18N
        final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);

        if (logEnterExit)
        {
            m_tracer.entering(TRC_CLASS_NAME, "queryLongRunningRequestsByJobDefn",
                              processor);
        }

        RtsQueryLongRunningRequestsByJobDefn queryHelper =
            new RtsQueryLongRunningRequestsByJobDefn(rtsHelper());

        // Delegates to a new helper; at FINEST the exit trace calls resultMap.size(), so the
        // result is expected non-null there.
        Map<String, Long> resultMap = queryHelper.performQuery(handle, processor, jobdefinitions);

        if ( logEnterExit )
        {
            m_tracer.exiting(TRC_CLASS_NAME, "queryLongRunningRequestsByJobDefn"
                             , resultMap.size() + " elements");
        }

        return resultMap;
    }

    /**
     * Returns the version of the (isolation-group) runtime-store
     * instance (run-time schema) the given handle provides access to.
     *
     * @param handle an open handle to the isolation-group runtime store
     * @return the schema version of the (isolation-group) runtime-store instance the given handle provides access to
     * @throws RuntimeServiceException if unable to extract schema version
     */
    public String getSchemaVersion(RuntimeServiceHandle handle)
        throws RuntimeServiceException {
      // Unlike logRuntimeStoreInfo, a failure to read the schema information propagates to the
      // caller.
      RtsSchemaInfo helper = new RtsSchemaInfo(rtsHelper());
      RuntimeSchemaInfo info = helper.retrieveSchemaInfo(handle);
      return info.getVersion();
    }

    /**
     * Fills in this class's name for the superclass tracer; callers that pass TRC_CLASS_NAME
     * themselves reach the superclass overload directly.
     */
    private void traceSQLException(Level level,
                                   String sourceMethod,
                                   SQLException sqle)
    {
        super.traceSQLException(level, TRC_CLASS_NAME, sourceMethod, sqle);
    }

    /**
     * Same, with the request id passed along.
     */
    private void traceSQLException(Level level,
                                   String sourceMethod,
                                   SQLException sqle,
                                   long requestId)
    {
        super.traceSQLException(level, TRC_CLASS_NAME, sourceMethod, sqle,
                                requestId);
    }

    /**
     * Delegates to the superclass, adding this class's name and the caller's method name; its
     * RequestNotFoundException propagates out of setScheduleInfo, setTriggerExpression and
     * removeRequestInfo.
     */
    private void traceLockRequestHistory(RuntimeServiceHandle handle,
                                         long requestId,
                                         String callingMethodName)
        throws RequestNotFoundException, RuntimeServiceException
    {
        super.traceLockRequestHistory(
            handle, requestId, TRC_CLASS_NAME,  callingMethodName);
    }

    /**
     * Constructs a string rep of a RuntimeServiceHandle for trace purposes.
     *
     * @param handle the RuntimeServiceHandle instance to be represented
     * @param detailedInfo if true, the handle's detailed trace string is
     *        returned
     * @return a string rep of the specified RuntimeServiceHandle instance
     */
    static String trcmHandle(RuntimeServiceHandle handle, boolean detailedInfo)
    {
        String s;
        // Package-visible so other classes can format handles for trace. A null handle gives a
        // fixed text, and handles that are not RuntimeServiceHandleImpl fall back to toString.
        if (null == handle)
        {
            s = "handle[null]"; // NOI18N
        }
        else if (handle instanceof RuntimeServiceHandleImpl)
        {
            RuntimeServiceHandleImpl himpl = (RuntimeServiceHandleImpl) handle;

            if (detailedInfo) // use the handle's detailed trace string
            {
                s = himpl.traceDetailedString();
            }
            else
            {
                s = himpl.traceString();
            }
        }
        else
        {
            s = handle.toString();
        }

        return s;
    }
}
