package oracle.as.scheduler.runtime.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.as.scheduler.AlreadyExistsException;
import oracle.as.scheduler.Incompatibility;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.RuntimeStoreAccessException;
import oracle.as.scheduler.RuntimeStoreLockException;
import oracle.as.scheduler.State;
import oracle.as.scheduler.core.InternalUtils;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.platform.common.container.ContainerInfo;
import oracle.as.scheduler.runtime.IncompatibilityLock;
import oracle.as.scheduler.runtime.IncompatibilityLockKey;
import oracle.as.scheduler.runtime.IncompatibilityLockTrait;
import oracle.as.scheduler.runtime.RequestFlag;
import oracle.as.scheduler.runtime.RequestIncompatibility;
import oracle.as.scheduler.runtime.jdbc.mappers.EssDbMappers;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlStmtInfo;
import oracle.as.scheduler.runtime.jdbc.sql.SqlUtil;
import oracle.as.scheduler.util.Utils;

import org.w3c.dom.Document;

/**
 * Implements incompatibility related methods of runtime service.
 */
public class RtsIncompatibility extends RtsImplBase
{
  /** Tracing class name   */
  private static final String TRC_CLASS_NAME = RtsIncompatibility.class.getName();
  /** Tracing logger name   */
  private static final String TRC_LOGGER_NAME =
        RtsIncompatibility.class.getName();


  // Query aliases
  private static final String         RH_ALIAS = "rh";
  /**
   * These alias letters are combined with column names through SqlUtil.alias and spliced into
   * statements whose FROM clauses name request_incompatibility as ri, request_history as rh and
   * request_metadata as rm, so an alias and the FROM clause it refers to must stay in step.
   */
  private static final String         RI_ALIAS = "ri";
  private static final String         RM_ALIAS = "rm";
  private static final String         JI_ALIAS = "ji";


  /**
   * Used only in buildStmtFetchRequestIncomp, where it forms the join that pairs each
   * request_incompatibility row with its request_history row, so that the select can also return
   * rh.enterprise_id and rh.groupname.
   */
  private static final String RH_REQUESTID =
    SqlUtil.alias(RH_ALIAS, "requestid");
    
  /**
   * Appended in buildStmtFetchRequestsBlockedByIncomp only when the lock trait is
   * RequestEnterpriseId, which narrows blocked requests to those of the lock key's enterprise.
   */
  private static final String RH_ENTERPRISEID =
    SqlUtil.alias(RH_ALIAS, "enterprise_id");

  /**
   * Used by getRequestsUsingIncompat and getRequestsUsingJobs, each of which follows it with a
   * state condition built from InternalUtils.getRefreshMetadataStates.
   */
  private static final String RH_STATE =
    SqlUtil.alias(RH_ALIAS, "state");

  /**
   * The request filter used by both the count builder and the fetch builder; it is followed either
   * by a single placeholder or by one placeholder per id in a collection.
   */
  private static final String RI_REQUESTID  =
    SqlUtil.alias(RI_ALIAS, "request_id");
  
  /**
   * Status filter shared by the count and fetch builders; a single status or a collection of
   * statuses is bound as mapped integer codes.
   */
  private static final String RI_STATUS =
    SqlUtil.alias(RI_ALIAS, "status");

  private static final String RM_REQUESTID  =
    SqlUtil.alias(RM_ALIAS, "requestid");

  /**
   * Compared in getRequestsUsingJobs against the given definition ids, inside the derived table
   * that SELECT_REQUESTS_USING_INCOMPAT_PART1 opens.
   */
  private static final String RM_METADATAID  =
    SqlUtil.alias(RM_ALIAS, "metadataId");

  /**
   * Chosen by buildStmtFetchRequestIncomp when rows for more than one request id are fetched, so
   * that each request's rows come back next to one another.
   */
  private static final String ORDER_BY_RI_REQUESTID =
    " ORDER BY ri.request_id";

  /**
   * Chosen for a single request, or for a collection holding at most one id, so that the rows come
   * back by incompatibility id and then by value.
   */
  private static final String ORDER_BY_RI_INCOMPAT_ID_AND_VALUE =
    " ORDER BY ri.incompatibility_id, ri.value";

  /**
   * Sorts the acquired-lock query: it is embedded in the sorted statement and appended after the
   * unsorted one, so both return locks by incompatibility id and then by value.
   */
  private static final String ORDER_BY_IL_INCOMPAT_ID_AND_VALUE =
    " ORDER BY il.incompatibility_id, il.value";

  // incompatibility_lock query and update statements

  private static final String INSERT_INCOMPAT_LOCK =
    "INSERT INTO incompatibility_lock (incompatibility_id, incompat_type, " +
                              "value, definition, property, groupname, " +
                              "count, enterprise_id) " +
    "VALUES (?,?,?,?,?,?,?,?)";

  /**
   * This and the next three lock statements share one four-column key; each calling method binds
   * the id, the mapped value, the isolation group and the enterprise id, in that order, to match
   * the placeholders.
   */
  private static final String DELETE_INCOMPAT_LOCK =
    "DELETE FROM incompatibility_lock " +
     "WHERE incompatibility_id = ? AND value = ? AND groupname = ? AND enterprise_id = ?";

  /**
   * The column list is the one extractIncompLock reads by name; lockIncompatibilityLock appends a
   * FOR UPDATE wait clause to this text.
   */
  private static final String SELECT_INCOMPAT_LOCK =
    "SELECT incompatibility_id, incompat_type, value, definition, " +
            "property, groupname, count, enterprise_id " +
    "FROM incompatibility_lock " +
     "WHERE incompatibility_id = ? AND value = ? AND groupname = ? AND enterprise_id = ?";

  /**
   * The count is changed inside the UPDATE itself, so the caller does not need to read the row
   * first; the update count shows whether a row with the key existed.
   */
  private static final String INCREMENT_INCOMPAT_LOCK_COUNT =
    "UPDATE incompatibility_lock SET count = count+1 " +
     "WHERE incompatibility_id = ? AND value = ? AND groupname = ? AND enterprise_id = ?";

  /**
   * The statement neither deletes the row nor stops the count at zero; removing the lock is a
   * separate deleteIncompatibilityLock call.
   */
  private static final String DECREMENT_INCOMPAT_LOCK_COUNT =
    "UPDATE incompatibility_lock SET count = count-1 " +
     "WHERE incompatibility_id = ? AND value = ? AND groupname = ? AND enterprise_id = ?";

  /**
   * The state placeholder is bound to State.BLOCKED.value() and rows flagged as deleted are left
   * out. The builder may append an enterprise_id condition and then the FOR UPDATE clause, so this
   * text has to end with a complete condition.
   */
  private static final String SELECT_REQ_BLOCKED_BY_INCOMPAT =
    "SELECT rh.requestid " +
      "FROM request_history rh " +
     "WHERE rh.state = ? and rh.deleted != " + RtsUtil.TRUE_SQLFRAG + " AND " +
           "rh.incompatibility_id = ? AND " +
           "rh.incompatibility_value = ?" +
     " AND rh.groupname = ?";


  // request_incompatibility query and update statements

  private static final String REQUEST_INCOMPAT_FIELDS =
    "ri.request_id, ri.incompatibility_id, ri.incompat_type, " +
           "ri.value, ri.definition, ri.property, " +
           "ri.self_incompatible, ri.status";

  /**
   * The nine placeholders are filled by insertRequestIncompatibilityRow in this column order,
   * ending with the request's partition time.
   */
  private static final String INSERT_REQUEST_INCOMPAT =
    "INSERT INTO request_incompatibility (request_id, incompatibility_id, " +
              "incompat_type, value, definition, property, " +
              "self_incompatible, status, " +
              "partition_time) " +
    "VALUES (?,?,?,?,?,?,?,?,?)";

  /**
   * Removes every incompatibility row of one request in a single statement; the result count is
   * not inspected.
   */
  private static final String DELETE_REQUEST_INCOMPATIBILITY =
    "DELETE FROM request_incompatibility WHERE request_id=?";

  /**
   * Bind order is the new status code, then the request id, then the incompatibility id, so one
   * request's row for one incompatibility is updated.
   */
  private static final String UPDATE_REQUEST_INCOMPAT_STATUS =
    "UPDATE request_incompatibility SET status=? " +
      "WHERE request_id=? AND incompatibility_id=?";

  /**
   * Ends in a bare WHERE; buildStmtFetchRequestIncomp appends the status filter, the ri-rh join
   * and the request filter. rh.enterprise_id and rh.groupname are selected because
   * extractRequestIncomp reads them by name.
   */
  private static final String SELECT_REQUEST_INCOMPAT_WHERE =
    "SELECT "+ REQUEST_INCOMPAT_FIELDS + ", rh.enterprise_id, rh.groupname" +
     " FROM request_incompatibility ri, request_history rh" +
    " WHERE ";

  /**
   * Counts from request_incompatibility alone with no join to request_history, so the appended
   * conditions may only use ri columns.
   */
  private static final String COUNT_REQUEST_INCOMPAT_WHERE =
    "SELECT count(*) FROM request_incompatibility ri WHERE ";

  /**
   * The inner acq_lock select takes the request's rows with status code 3 or 1 and joins its
   * history row for groupname and enterprise id. Locks then match on groupname, incompatibility id
   * and value. For status 3 rows the lock's enterprise_id must equal the second bind value; for
   * status 1 rows it must equal the request's own enterprise id. The bind values are the request
   * id and that enterprise id.
   */
  private static final String SELECT_INCOMPAT_LOCKS_ACQUIRED_FOR_REQID =
    "SELECT il.incompatibility_id, il.incompat_type, il.value, il.definition, " +
      "il.property, il.groupname, il.count, il.enterprise_id " +
      "FROM incompatibility_lock il, " +
        "(SELECT ri1.request_id, ri1.incompatibility_id, ri1.value, ri1.status, " +
          "rh1.groupname groupname, rh1.enterprise_id enterprise_id " +
          "FROM request_incompatibility ri1, request_history rh1 " +
         "WHERE ri1.request_id = ?  " +
           "AND (ri1.status = 3 OR ri1.status = 1) " +
           "AND ri1.request_id = rh1.requestid) acq_lock " +
       "WHERE acq_lock.groupname = il.groupname " +
         "AND acq_lock.incompatibility_id = il.incompatibility_id " +
         "AND ((acq_lock.status = 3 AND il.enterprise_id = ?) OR " +
              "(acq_lock.status = 1 AND acq_lock.enterprise_id = il.enterprise_id)) " +
         "AND acq_lock.value = il.value";

  /**
   * Uses the same join as the unsorted form, with the ordering inside a derived table aliased sil,
   * so a FOR UPDATE clause naming sil.count can follow the closing parenthesis. The two bind
   * values are the same.
   */
  private static final String SELECT_SORTED_INCOMPAT_LOCKS_ACQUIRED_FOR_REQID =
    "SELECT sil.incompatibility_id, sil.incompat_type, sil.value, sil.definition, " +
      "sil.property, sil.groupname, sil.count, sil.enterprise_id " +
     "FROM (SELECT il.incompatibility_id, il.incompat_type, il.value, il.definition, " +
             "il.property, il.groupname, il.count, il.enterprise_id " +
             "FROM incompatibility_lock il, " +
               "(SELECT ri1.request_id, ri1.incompatibility_id, ri1.value, ri1.status, " +
                 "rh1.groupname groupname, rh1.enterprise_id enterprise_id " +
                 "FROM request_incompatibility ri1, request_history rh1 " +
                "WHERE ri1.request_id = ?  " +
                  "AND (ri1.status = 3 OR ri1.status = 1) " +
                  "AND ri1.request_id = rh1.requestid) acq_lock " +
              "WHERE acq_lock.groupname = il.groupname " +
                "AND acq_lock.incompatibility_id = il.incompatibility_id " +
                "AND ((acq_lock.status = 3 AND il.enterprise_id = ?) OR " +
                     "(acq_lock.status = 1 AND acq_lock.enterprise_id = il.enterprise_id)) " +
                "AND acq_lock.value = il.value" +
                ORDER_BY_IL_INCOMPAT_ID_AND_VALUE +") sil";

  /**
   * Column names handed to SqlUtil.appendForUpdateClause; each must use the alias of the statement
   * it is appended to, il for the unsorted query and sil for the sorted one.
   */
  private static final String IL_COUNT_COLUMN = "il.count";
  
  private static final String SIL_COUNT_COLUMN = "sil.count";
  
  private static final String RI_STATUS_COLUMN = "ri.status";

  /**
   * Finds request_history rows in state 5 that are not deleted and whose incompatibility id, value
   * and groupname equal one of the given request's status 3 or status 1 rows. A status 3 row
   * matches across enterprises, while a status 1 row needs the same enterprise id. There is one
   * bind value, the holding request's id.
   */
  private static final String SELECT_REQUESTS_BLOCKED_BY_REQID =
    "SELECT rh.requestid FROM request_history rh, " +
        "(SELECT ri1.request_id, ri1.incompatibility_id, ri1.value, ri1.status, " +
              "rh1.groupname groupname, rh1.enterprise_id enterprise_id " +
           "FROM request_incompatibility ri1, request_history rh1 " +
          "WHERE ri1.request_id = ? AND (ri1.status = 3 OR ri1.status = 1) " +
            "AND ri1.request_id = rh1.requestid) acq_lock " +
     "WHERE rh.state = 5 and rh.deleted != " + RtsUtil.TRUE_SQLFRAG + " AND " +
           "rh.incompatibility_id = acq_lock.incompatibility_id AND " +
           "rh.incompatibility_value = acq_lock.value AND " +
           "rh.groupname = acq_lock.groupname AND " +
           "(" +
           "(acq_lock.status = 3)" +
         " OR " +
              "(acq_lock.status = 1 AND rh.enterprise_id = acq_lock.enterprise_id)" +
           ")";

  /**
   * Works the other way round: blocked_req is the given request, present only while it is in state
   * 5. Rows whose incompatibility id and value equal its stored pair, and whose request has the
   * same groupname, are returned when their status is 3, or when it is 1 and the enterprise id
   * also matches. Any other state yields no rows.
   */
  private static final String SELECT_REQUESTS_BLOCKING_REQID =
    "SELECT ri.request_id " +
      "FROM request_incompatibility ri, " +
           "(SELECT rh1.requestid, rh1.groupname, rh1.enterprise_id, " +
                   "rh1.incompatibility_id, rh1.incompatibility_value " +
              "FROM request_history rh1 " +
             "WHERE rh1.requestid = ? AND rh1.state = 5) blocked_req " +
     "WHERE ri.incompatibility_id = blocked_req.incompatibility_id AND " +
           "((ri.status = 3) OR " +
            "(ri.status = 1 AND " +
             "blocked_req.enterprise_id = (SELECT enterprise_id FROM request_history WHERE requestid = ri.request_id))" +
           ") AND " +
           "ri.value = blocked_req.incompatibility_value AND " +
           "blocked_req.groupname = (SELECT groupname FROM request_history WHERE requestid = ri.request_id)";

  // job_incompatibility insert, delete and query statements

  private static final String INSERT_JOB_INCOMPAT =
    "INSERT INTO job_incompatibility " +
      "(requestid, definition, incompat_id, incompat_type, partition_time) " +
     "VALUES (?,?,?,?,?)";

  /**
   * Deletes every job_incompatibility row of a request; removeJobIncompatReference reports the
   * number removed.
   */
  private static final String DELETE_JOB_INCOMPAT =
    "DELETE FROM job_incompatibility WHERE requestid = ?";

  /**
   * Joins job_incompatibility rows for one request and definition to request_metadata on
   * metadataId = incompat_id and returns the metadata column. getJobIncompatMetadata reads that
   * column as bytes.
   */
  private static final String SELECT_INCOMPAT_FOR_JOB =
    "SELECT rm.metadata " +
     "FROM request_metadata rm, " +
          "(SELECT requestid, incompat_id FROM job_incompatibility " +
          "WHERE requestid = ? AND definition = ?) incompats " +
    "WHERE rm.requestid = incompats.requestid AND " +
          "rm.metadataId = incompats.incompat_id";

  /**
   * DISTINCT collapses several job_incompatibility rows of one request into a single id. Only rows
   * with executionAttempt = 1 count. getRequestsUsingIncompat appends the state and flag
   * conditions after the final condition.
   */
  private static final String SELECT_REQUESTS_USING_INCOMPAT_BASE =
    "SELECT DISTINCT ji.requestid FROM job_incompatibility ji, request_history rh " +
    "WHERE rh.groupname = ? AND rh.application = ? AND " +
    "ji.incompat_id = ? AND ji.requestid = rh.requestid AND rh.executionAttempt = 1";
    
  /**
   * Opens a derived table that ends inside its WHERE clause; getRequestsUsingJobs appends the
   * metadataId list and then PART2 closes it. The inner and outer selects both use the alias rh,
   * and conditions appended after PART2 apply to the outer one.
   */
  private static final String SELECT_REQUESTS_USING_INCOMPAT_PART1 =
    "SELECT rh.requestid " +
    " FROM request_history rh, " +
         "(SELECT DISTINCT rm.requestid " +
         " FROM request_history rh, request_metadata rm " +
         "WHERE rh.groupname = ? AND rh.application = ?" +
           " AND rm.requestid = rh.requestid";

  /**
   * Closes the derived table ids and joins it back to request_history, keeping only first-attempt
   * rows; the state and flag conditions follow this text.
   */
  private static final String SELECT_REQUESTS_USING_INCOMPAT_PART2 =
    ") ids " +
    " WHERE rh.requestid = ids.requestid AND rh.executionAttempt = 1";

  // *************************************************************************
  // Member variables.

  /** SQL executor that handles common features of statement execution */
  private final RtsSqlExecutor    m_sqlExecutor;

  /** Delegate to {@link oracle.as.scheduler.runtime.jdbc.RtsRequest}   */
  private RtsRequest              m_rtsRequest = null;

  // *************************************************************************
  // Static methods

  // --------------------  ess <---> rts conversion methods -----------------------------

  /**
   * Converts ess IncompatibilityType to rts incompatibility-type code.
   * @param value - ess value cannot be null
   * @return rts value.
   */
  static String ess2rtsIncompatibilityType(Incompatibility.IncompatibilityType value)
                                                    throws RuntimeServiceException
  {
    // The mapper returns Object, and the cast takes its result as the String code stored in the
    // incompat_type column.
    return (String) EssDbMappers.IncompatibilityType_MAPPER.essToRtsValue(value);
  }

  /**
   * Converts rts incompatibility-type code to ess IncompatibilityType.
   * @param value - rts value cannot be null or empty.
   * @return ess IncompatibilityType.
   */
  static Incompatibility.IncompatibilityType rts2essIncompatibilityType(String value)
                                                    throws RuntimeServiceException
  {
    // Reverse of the conversion above; it is applied to the incompat_type column by both row
    // extractors.
    return (Incompatibility.IncompatibilityType) EssDbMappers.IncompatibilityType_MAPPER.rtsToEssValue(value);
  }

  /**
   * Converts ess incompatibility value to rts value.
   * @param value - ess value cannot be null
   * @return rts value.
   */
  static String ess2rtsIncompatibilityValue(String value)
                                              throws RuntimeServiceException
  {
    // Applied to every value written to or matched in the value column, both for lock keys and for
    // request rows, so that lookups compare the stored form that the inserts wrote.
    return (String) EssDbMappers.IncompatibilityValue_MAPPER.essToRtsValue(value);
  }

  /**
   * Converts rts incompatibility value to ess value.
   * @param value - rts value can be null or empty.
   * @return ess value.
   */
  static String rts2essIncompatibilityValue(String value)
                                      throws RuntimeServiceException
  {
    // Used when reading the value column back, in both extractIncompLock and extractRequestIncomp.
    return (String) EssDbMappers.IncompatibilityValue_MAPPER.rtsToEssValue(value);
  }

  /**
   * Converts RequestIncompatStatus to rts numerical code.
   * @param value - enum RequestIncompatStatus value cannot be null
   * @return rts value.
   */

  static Integer ess2rtsRequestIncompatStatus(RequestIncompatibility.RequestIncompatStatus value)
                                                 throws RuntimeServiceException
  {
    // Callers assign the Integer to an int, so it is unboxed where it is used.
    return (Integer) EssDbMappers.RequestIncompatStatus_MAPPER.essToRtsValue(value);
  }

  /**
   * Converts RequestIncompatStatus code to ess enum RequestIncompatStatus
   * @param value - rts RequestIncompatStatus numerical code.
   * @return ess value.
   */
  static RequestIncompatibility.RequestIncompatStatus
    rts2essRequestIncompatStatus(Integer value) throws RuntimeServiceException
  {
    // Applied to rset.getInt("status") in extractRequestIncomp.
    return (RequestIncompatibility.RequestIncompatStatus) EssDbMappers.RequestIncompatStatus_MAPPER.rtsToEssValue(value);
  }

  // *************************************************************************
  /**
   * Constructor initializes the base class and member variables.
   * @param containerInfo contains isolation group, instance Id, etc.
   */
  public RtsIncompatibility(EssMessages messages, ContainerInfo containerInfo)
  {
    // Starts with null RtsHelper; the helper is created below
    super(null);
    // The tracer's isLoggable cache is enabled before it is installed in the base class and handed
    // to the executor.
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    tracer.useIsLoggableCache(true);
    // Updates the base class data members
    useTracer(tracer);
    // The helper is created here from the messages and the container's process group, isolation
    // group and instance id, then installed with useRtsHelper before the executor is built around
    // the same helper.
    RtsHelper rtsHelper = new RtsHelper(messages, tracer);
    rtsHelper.setProcessGroup(containerInfo.getProcessGroup());
    rtsHelper.setIsolationGroup(containerInfo.getIsolationGroup());
    rtsHelper.setInstanceId(containerInfo.getInstanceId());
    useRtsHelper(rtsHelper);
    // The executor receives the same helper and tracer as the base class, and TRC_CLASS_NAME as
    // its class name.
    m_sqlExecutor = new RtsSqlExecutor(rtsHelper, tracer, TRC_CLASS_NAME);
  }

  // *************************************************************************
  /**
   * Constructor initializes the base class and member variables.
   * @param rtsHelper RTS Helper.
   */
  RtsIncompatibility(RtsHelper rtsHelper)
  {
    // Calls the base class constructor.
    super(rtsHelper);
    // Creates a tracer instance.
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    // Same tracer set-up as the public constructor, but the caller's helper is used as it is, with
    // no container fields set here.
    tracer.useIsLoggableCache(true);
    // Updates the base class data members
    useTracer(tracer);
    // Creates executor that handles common features of statement execution
    m_sqlExecutor = new RtsSqlExecutor(rtsHelper, tracer, TRC_CLASS_NAME);
  }

  // *************************************************************************

  /** Delegate for performing request history operations  */
  private RtsRequest rtsRequest()
  {
    // Creates the delegate at most once for this object and reuses it; it is built on this
    // object's helper, and nothing here synchronizes the check.
    if (null == m_rtsRequest)
    {
      m_rtsRequest = new RtsRequest(rtsHelper());
    }
    return m_rtsRequest;
  }

  // *************************************************************************

  /**
   * Registers an Incompatibility Lock with runtime store.
   * @param rsh Connection to database.
   * @param incompLock - incompatibility lock.
   * @return true if lock is created and inserted; false if
   *         lock is not inserted as another lock with same Id exists.
   * @throws RuntimeServiceException
   *         if lock cannot be inserted.
   */
  public boolean insertIncompatibilityLock(RuntimeServiceHandle rsh, final IncompatibilityLock incompLock)
                                            throws RuntimeServiceException
  {
    // Inserts one lock row. A unique-key clash is reported as false rather than as an exception,
    // so a caller can tell that another lock with the same key already exists.
    final String methodName = "insertIncompatibilityLock";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(500);
      sbtr.append("\n");
      incompLock.appendTraceString(sbtr);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    // Both conversions happen before binding, so the stored type code and value match what later
    // key lookups bind through the same mappers.
    final String  rtsIncompType = ess2rtsIncompatibilityType(incompLock.getIncompType());
    final String  rtsIncompValue = ess2rtsIncompatibilityValue(incompLock.getIncompValue());
    // Binds in the column order of INSERT_INCOMPAT_LOCK: id, type, value, definition, property,
    // isolation group, reference count, enterprise id.
    SqlBindList bindList = new SqlBindList();
    String strSql = INSERT_INCOMPAT_LOCK;
    bindList.addString(incompLock.getIncompId());
    bindList.addString(rtsIncompType);
    bindList.addString(rtsIncompValue);
    bindList.addString(incompLock.getDefinition());
    bindList.addString(incompLock.getProperty());
    bindList.addString(incompLock.getIsolationGroup());
    // The lock's reference count is stored as the initial count column, which the increment and
    // decrement statements change later.
    bindList.addInteger(incompLock.getRefCount());
    bindList.addLong(incompLock.getEnterpriseId());
    RtsSqlStmtHelperRSE<Boolean> stmtHelper = new RtsSqlStmtHelperRSE<Boolean>(
                                              strSql, bindList, methodName)
    {
      @Override
      void processUpdateResult(int updateCount) throws SQLException, RuntimeServiceException
      {
        // Any positive update count means the row was inserted.
        setResult((updateCount > 0) ? true : false);
      }
      @Override
      String getExceptionMessage(SQLException sqle)
      {
        return essMessages().exmRtjiAddIncompatLock(incompLock.getIncompId());
      }
      @Override
      void onSQLException(SQLException sqle) throws RuntimeServiceException
      {
        // For example, two callers inserting the same id, value, isolation group and enterprise
        // id: the second insert hits the unique key and takes this branch.
        if (sqle.getErrorCode() == 1) // unique constraint violation
        {
          if (tracer().isLoggable(Level.FINE))
            tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName,
                    "Constraint violation: incompat={0}, value={1}, isolateGroup={2}, " +
                    "prop={3}, defn={4}, enterprise={5}",
                    incompLock.getIncompId(), rtsIncompValue,
                    incompLock.getIsolationGroup(), incompLock.getProperty(),
                    incompLock.getDefinition(), incompLock.getEnterpriseId());
          // Setting FALSE here ensures getResult() is non-null after a duplicate, so the
          // booleanValue() call below does not fail.
          setResult(Boolean.FALSE);
        }
        else
        {
          String exm = getExceptionMessage(sqle);
          // Any other SQL error is wrapped with the add-lock message naming the incompatibility
          // id.
          throw new RuntimeStoreAccessException(exm, sqle);
        }
      }
    };
    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);
    // The result is set either by the update hook or by the duplicate branch; other failures have
    // already thrown.
    boolean added = stmtHelper.getResult().booleanValue();
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("lockAdded=").append(added);
      sbtr.append(", incompId=").append(incompLock.getIncompId());
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    return added;
  }

  // *************************************************************************

  /**
   * Removes an Incompatibility Lock from runtime store.
   * @param rsh Connection to database.
   * @param lockKey -- key data of incompatibility lock.
   * @return true if lock is deleted; false if lock is not deleted.
   * @throws RuntimeServiceException
   *         if deletion of incompatibility lock fails.
   */
  public boolean deleteIncompatibilityLock(RuntimeServiceHandle rsh, IncompatibilityLockKey lockKey)
                                               throws RuntimeServiceException
  {
    final String methodName = "deleteIncompatibilityLock";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(500);
      lockKey.appendTraceString(sbtr);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    // Final copy for the anonymous helper's message hook.
    final IncompatibilityLockKey finalKey = lockKey;
    // The value is mapped exactly as insertIncompatibilityLock mapped it, otherwise the DELETE
    // would match no row.
    final String  rtsIncompValue = ess2rtsIncompatibilityValue(lockKey.getIncompValue());
    SqlBindList bindList = new SqlBindList();
    String strSql = DELETE_INCOMPAT_LOCK;
    bindList.addString(lockKey.getIncompId());
    bindList.addString(rtsIncompValue);
    bindList.addString(lockKey.getIsolationGroup());
    bindList.addLong(lockKey.getEnterpriseId());
    RtsSqlStmtHelperRSE<Boolean> stmtHelper = new RtsSqlStmtHelperRSE<Boolean>(
                                               strSql, bindList, methodName)
    {
      @Override
      void processUpdateResult(int updateCount) throws SQLException, RuntimeServiceException
      {
        // Zero rows deleted gives false, for example when no lock row with this key exists.
        setResult((updateCount > 0) ? true : false);
      }
      @Override
      String getExceptionMessage(SQLException sqle)
      {
        return essMessages().exmRtjiDeleteIncompatLock(finalKey.getIncompId());
      }
    };
    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);
    boolean deleted = stmtHelper.getResult().booleanValue();
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("deleted=").append(deleted);
      sbtr.append(", incompId=").append(lockKey.getIncompId());
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    return deleted;
  }

  // *******************************************************************************

  /**
   * Lock incompatibility lock row using SELECT ... FOR UPDATE
   * @param rsh Connection to database.
   * @param lockKey -- key data of incompatibility lock.
   * @return found incompatibility lock; null if no lock matching the input key
   * exists in database.
   * @throws RuntimeServiceException
   *         if lock cannot be requested.
   */
  public IncompatibilityLock lockIncompatibilityLock(RuntimeServiceHandle rsh,
                               IncompatibilityLockKey lockKey, int waitTimeout)
                                    throws RuntimeStoreLockException,
                                           RuntimeServiceException
  {
    final String methodName = "lockIncompatibilityLock";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(500);
      sbtr.append("waitTmo=").append(waitTimeout);
      sbtr.append("\n");
      lockKey.appendTraceString(sbtr);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    // Final copy used by the message hook of the anonymous helper.
    final IncompatibilityLockKey finalKey = lockKey;
    final String  rtsIncompValue = ess2rtsIncompatibilityValue(lockKey.getIncompValue());
    SqlBindList bindList = new SqlBindList();
    String strSql = null;
    // The FOR UPDATE clause uses the WaitTimeout action, so the select waits up to waitTimeout for
    // a row another transaction holds.
    strSql = SELECT_INCOMPAT_LOCK + SqlUtil.buildForUpdateClause(
                                              SqlUtil.SqlLockAction.WaitTimeout, waitTimeout);
    // Key bind order id, value, group, enterprise matches the WHERE clause of
    // SELECT_INCOMPAT_LOCK.
    bindList.addString(lockKey.getIncompId());
    bindList.addString(rtsIncompValue);
    bindList.addString(lockKey.getIsolationGroup());
    bindList.addLong(lockKey.getEnterpriseId());
    RtsSqlStmtHelperRSE<IncompatibilityLock> stmtHelper = new
                                  RtsSqlStmtHelperRSE<IncompatibilityLock>(
                                                   strSql, bindList, methodName)
    {
      @Override
      void processQueryResult(ResultSet rset) throws SQLException,
                                        RequestNotFoundException, RuntimeServiceException
      {
        // No matching row yields null rather than an exception; when a row is found it stays
        // locked until the surrounding transaction ends, as with any SELECT FOR UPDATE.
        if (!rset.next())
        {
          setResult(null);
        }
        else
        {
          // extractIncompLock reads the current row, so rset.next() must already have returned
          // true.
          IncompatibilityLock incompLock = extractIncompLock(rset);
          setResult(incompLock);
        }
      }
      @Override
      String getExceptionMessage(SQLException sqle)
      {
        return essMessages().exmRtjiLockIncompatLock(finalKey.getIncompId());
      }
      @Override
      void onSQLException(SQLException sqle) throws RuntimeStoreLockException,
                                                    RuntimeStoreAccessException,
                                                    RuntimeServiceException
      {
        // Busy and deadlock errors become RuntimeStoreLockException so that callers can tell lock
        // contention from other access failures, which become RuntimeStoreAccessException.
        if (RtsUtil.isResourceBusyOrDeadlock(sqle))
        {
          String exm = getExceptionMessage(sqle);
          throw new RuntimeStoreLockException(exm, sqle);
        }
        else
        {
          String exm = getExceptionMessage(sqle);
          throw new RuntimeStoreAccessException(exm, sqle);
        }
      }
    };
    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);
    // May be null when no lock row matched the key.
    IncompatibilityLock incompLock = stmtHelper.getResult();
    if (logEnterExit)
    {
      // The full lock dump is written only at FINEST, and only inside the FINER enter/exit tracing
      // block.
      if (null != incompLock && tracer().isLoggable(Level.FINEST))
      {
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName,
                                   "Lock details: \n" + incompLock.toTraceString());
      }
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("foundLock=").append(null != incompLock);
      sbtr.append(", incompId=").append(lockKey.getIncompId());
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    return incompLock;
  }

  // *******************************************************************************

  /**
   * Increments number of requests pointing to an incompatibility record.
   * @param rsh Connection to database.
   * @param lockKey -- key data of incompatibility lock.
   * @return true if incompatibility reference count is incremented.
   * @throws RuntimeServiceException
   *         if lock cannot incremented.
   */
  public boolean incrementIncompatibilityLockCount(RuntimeServiceHandle rsh,
                                      IncompatibilityLockKey lockKey)
                                        throws RuntimeServiceException
  {
    final String methodName = "incrementIncompatibilityCount";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(500);
      lockKey.appendTraceString(sbtr);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    final IncompatibilityLockKey finalKey = lockKey;
    // The same value mapping as insert and delete, so the UPDATE finds the row the insert created.
    final String  rtsIncompValue = ess2rtsIncompatibilityValue(lockKey.getIncompValue());
    SqlBindList bindList = new SqlBindList();
    String strSql = INCREMENT_INCOMPAT_LOCK_COUNT;
    bindList.addString(lockKey.getIncompId());
    bindList.addString(rtsIncompValue);
    bindList.addString(lockKey.getIsolationGroup());
    // The enterprise id is the last key part, matching the last placeholder of the UPDATE.
    bindList.addLong(lockKey.getEnterpriseId());
    RtsSqlStmtHelperRSE<Boolean> stmtHelper = new RtsSqlStmtHelperRSE<Boolean>(
                                          strSql, bindList, methodName)
    {
      @Override
      void processUpdateResult(int updateCount) throws SQLException, RuntimeServiceException
      {
        // False means no row matched the key, for example after the lock was deleted.
        setResult((updateCount > 0) ? true : false);
      }
      @Override
      String getExceptionMessage(SQLException sqle)
      {
        return essMessages().exmRtjiUpdateIncompatLockCount(finalKey.getIncompId());
      }
    };
    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);
    boolean updated = stmtHelper.getResult().booleanValue();
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("updated=").append(updated);
      sbtr.append(", incompId=").append(lockKey.getIncompId());
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    return updated;
  }

  // *******************************************************************************

  /**
   * Decrements number of requests pointing to an incompatibility record.
   * @param rsh Connection to database.
   * @param lockKey -- key data of incompatibility lock.
   * @return true if incompatibility reference count is decremented.
   * @throws RuntimeServiceException
   *         if lock cannot decremented.
   */
  public boolean decrementIncompatibilityLockCount(RuntimeServiceHandle rsh,
                                      IncompatibilityLockKey lockKey)
                                        throws RuntimeServiceException
  {
    final String methodName = "decrementIncompatibilityCount";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(500);
      lockKey.appendTraceString(sbtr);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    final IncompatibilityLockKey finalLockKey = lockKey;
    // Mapped as in the other key statements so that the WHERE clause matches the stored value.
    final String  rtsIncompValue = ess2rtsIncompatibilityValue(lockKey.getIncompValue());
    SqlBindList bindList = new SqlBindList();
    String strSql = DECREMENT_INCOMPAT_LOCK_COUNT;
    bindList.addString(lockKey.getIncompId());
    bindList.addString(rtsIncompValue);
    bindList.addString(lockKey.getIsolationGroup());
    bindList.addLong(lockKey.getEnterpriseId());
    RtsSqlStmtHelperRSE<Boolean> stmtHelper = new RtsSqlStmtHelperRSE<Boolean>(
                                             strSql, bindList, methodName)
    {
      @Override
      void processUpdateResult(int updateCount) throws SQLException, RuntimeServiceException
      {
        // False means no row with this key exists; a true result does not show whether the count
        // has reached zero.
        setResult((updateCount > 0) ? true : false);
      }
      @Override
      String getExceptionMessage(SQLException sqle)
      {
        return essMessages().exmRtjiUpdateIncompatLockCount(finalLockKey.getIncompId());
      }
    };
    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);
    boolean updated = stmtHelper.getResult().booleanValue();
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("updated=").append(updated);
      sbtr.append(", incompId=").append(lockKey.getIncompId());
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    return updated;
  }

  // *******************************************************************************

  /**
   * Fetch all incompatibility locks given the requestId without locking them
   * @param rsh Connection to database.
   * @param requestId -- request ID of a request for which to acquire locks.
   * @return list of incompatibility locks acquired so far; null if there is
   *        no acquired locks for given requestId.
   * @throws RuntimeServiceException
   *         if querying incompatibility locks fails.
   */
  public List<IncompatibilityLock> getAcquiredIncompatibilityLocks(RuntimeServiceHandle rsh,
                                                                  long requestId)
                                                throws RuntimeServiceException
  {
    final String methodName = "getAcquiredIncompatibilityLocks";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    // Runs the shared fetch with NoLock and a zero timeout, so no FOR UPDATE clause is appended
    // and no rows are locked.
    List<IncompatibilityLock> list = fetchAcquiredIncompatibilityLocks(rsh,
                                   requestId, SqlUtil.SqlLockAction.NoLock, 0);
    if (logEnterExit)
    {
      // The fetch returns null when no lock matches, which is traced here as zero items.
      int numItems = (null == list)? 0 : list.size();
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("numItems=").append(numItems);
      sbtr.append(", reqId=").append(Utils.reqIdStr(requestId));
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    return list;
  }

  // *******************************************************************************

  /**
   * Lock all incompatibility locks acquired so far for given request.
   * @param rsh Connection to database.
   * @param requestId -- request ID of a request for which to acquire locks.
   * @return list of incompatibility locks acquired so far; null if there is
   *        no acquired locks for given requestId.
   * @throws RuntimeStoreLockException
   *         if a lock cannot be acquired in given time.
   * @throws RuntimeServiceException
   *         if querying incompatibility locks fails.
   */
  public List<IncompatibilityLock> lockAcquiredIncompatibilityLocks(RuntimeServiceHandle rsh,
                              long requestId, int waitTimeout)
                              throws RuntimeStoreLockException,
                                     RuntimeServiceException
  {
    final String methodName = "lockAcquiredIncompatibilityLocks";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(", waitTmo=").append(waitTimeout);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    // Runs the shared fetch with WaitTimeout, so every matched lock row is locked for the caller's
    // transaction, or the call fails after the wait with RuntimeStoreLockException.
    List<IncompatibilityLock> list = fetchAcquiredIncompatibilityLocks(rsh,
                          requestId, SqlUtil.SqlLockAction.WaitTimeout, waitTimeout);
    if (logEnterExit)
    {
      int numItems = (null == list)? 0 : list.size();
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("numItems=").append(numItems);
      sbtr.append(", reqId=").append(Utils.reqIdStr(requestId));
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    return list;
  }

  // *******************************************************************************

  /**
   * Fetch or lock all incompatibility locks acquired so far for given request.
   * @param rsh Connection to database.
   * @param requestId -- request ID of a request for which to acquire locks.
   * @param lockAction - locking indicator value.
   * @return list of incompatibility locks acquired so far; null if there is
   *        no acquired locks for given requestId.
   * @throws RuntimeStoreLockException
   *         if a lock cannot be acquired in given time.
   * @throws RuntimeServiceException
   *         if querying incompatibility locks fails.
   */
  private List<IncompatibilityLock> fetchAcquiredIncompatibilityLocks(
                              RuntimeServiceHandle rsh, long requestId,
                              SqlUtil.SqlLockAction lockAction, int waitTimeout)
                                    throws RuntimeStoreLockException,
                                           RuntimeServiceException
  {
    // Shared by the get and lock variants; the lock action picks whether a FOR UPDATE clause is
    // appended and which exception message is used.
    final String methodName = "fetchAcquiredIncompatibilityLocks";
    // Entry and exit are traced at FINEST here, one level below the public wrappers, which trace
    // at FINER.
    boolean logEnterExit = tracer().isLoggable(Level.FINEST);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(", lockAction=").append(lockAction);
      sbtr.append(", waitTmo=").append(waitTimeout);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    String        strSql = null;
    StringBuilder sbSql = new StringBuilder(500);
    SqlBindList   bindList = new SqlBindList();
    final long finalReqId = requestId;
    // This enterprise id is bound to the status 3 branch of the acquired-lock join; status 1 rows
    // use the request's own enterprise id instead.
    long enterpriseIdAcquired2 = RequestIncompatibility.getIncompatLockEnterpriseIdForACQUIRED2();
    // With this flag set, the sorted form is built and the unsorted form in the else branch is not
    // reached.
    boolean useSorted = true;           // use sorted query
    if (useSorted)
    {
      sbSql.append(SELECT_SORTED_INCOMPAT_LOCKS_ACQUIRED_FOR_REQID);
      // Two bind values in the order the query text uses them: the request id inside acq_lock,
      // then the enterprise id for the status 3 branch.
      bindList.addLong(requestId);
      bindList.addLong(enterpriseIdAcquired2);
      if (lockAction != SqlUtil.SqlLockAction.NoLock)
      {
        // The clause names sil.count because the outermost select reads from the derived table
        // sil.
        SqlUtil.appendForUpdateClause(sbSql, lockAction, SIL_COUNT_COLUMN, waitTimeout);
      }
    }
    else
    {
      sbSql.append(SELECT_INCOMPAT_LOCKS_ACQUIRED_FOR_REQID);
      bindList.addLong(requestId);
      bindList.addLong(enterpriseIdAcquired2);
      sbSql.append(ORDER_BY_IL_INCOMPAT_ID_AND_VALUE);
      if (lockAction != SqlUtil.SqlLockAction.NoLock)
      {
        // In the unsorted form the ORDER BY is appended before the FOR UPDATE clause, and the
        // locked column is il.count.
        SqlUtil.appendForUpdateClause(sbSql, lockAction, IL_COUNT_COLUMN, waitTimeout);
      }
    }
    strSql = sbSql.toString();
    // Kept final so the message hook can choose between the lock wording and the get wording.
    final boolean isLockAction = (SqlUtil.SqlLockAction.NoLock != lockAction);
    RtsSqlStmtHelperRSE<List<IncompatibilityLock>> stmtHelper = new
                                     RtsSqlStmtHelperRSE<List<IncompatibilityLock>>(
                                                   strSql, bindList, methodName)
    {
      @Override
      void processQueryResult(ResultSet rset) throws SQLException, RuntimeServiceException
      {
        // extractIncompLockList returns null when the result set is empty, so the method returns
        // null rather than an empty list.
        List<IncompatibilityLock> list = extractIncompLockList(rset);
        setResult(list);
      }
      @Override
      String getExceptionMessage(SQLException sqle)
      {
        // The message names the request id and says whether the call was a lock or a plain read.
        if (isLockAction)
          return essMessages().exmRtjiLockIncompatLockForReq(finalReqId);
        else
          return essMessages().exmRtjiGetIncompatLockForReq(finalReqId);
      }
      @Override
      void onSQLException(SQLException sqle) throws RuntimeStoreLockException,
                                                    RuntimeStoreAccessException,
                                                    RuntimeServiceException
      {
        // Busy or deadlock errors become RuntimeStoreLockException, as in the other fetch helpers
        // in this class.
        if (RtsUtil.isResourceBusyOrDeadlock(sqle))
        {
          String exm = getExceptionMessage(sqle);
          throw new RuntimeStoreLockException(exm, sqle);
        }
        else
        {
          String exm = getExceptionMessage(sqle);
          throw new RuntimeStoreAccessException(exm, sqle);
        }
      }
    };
    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);
    // Null when the request holds no matching acquired locks.
    List<IncompatibilityLock> list = stmtHelper.getResult();
    if (logEnterExit)
    {
      int numItems = (null == list)? 0 : list.size();
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("numItems=").append(numItems);
      sbtr.append(", reqId=").append(Utils.reqIdStr(requestId));
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    return list;
  }

  // *******************************************************************************

  /**
   * Returns a list of blocked requests blocked by other acquired incompatibility
   * locks by requestId from request_incompatibility and incompatibility acquired lock.
   * @param rsh Connection to database.
   * @param requestId -- request ID of the request holding the incompatibility locks.
   * @return list of request IDs that are blocked by given request ID.
   * @throws RuntimeServiceException
   *         if query request incompatibility fails.
   */
  public List<Long> getBlockedRequests(RuntimeServiceHandle rsh, long requestId)
                                                      throws RuntimeServiceException
  {
    final String methodName = "getBlockedRequests";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    // stmt to retrieve blocked requests by given requestId.
    SqlBindList bindList = new SqlBindList();
    // One bind value, the id of the request holding the locks; state 5 and the status codes are
    // part of the query text.
    String strSql = SELECT_REQUESTS_BLOCKED_BY_REQID;
    bindList.addLong(requestId);
    final long finalReqId = requestId;
    RtsSqlStmtHelperRSE<List<Long>> stmtHelper = new RtsSqlStmtHelperRSE<List<Long>>(
                                              strSql, bindList, methodName)
    {
      @Override
      void processQueryResult(ResultSet rset) throws SQLException
      {
        // An initial capacity of 25 is only a sizing hint; RtsUtil.sqlAddValuesToList adds column
        // 1 of each row.
        ArrayList<Long> idList = new ArrayList<>(25);
        RtsUtil.sqlAddValuesToList(rset, 1, idList);
        setResult(idList);
      }
      @Override
      String getExceptionMessage(SQLException sqle)
      {
        // Both read failures use the generic request-access message for this request id.
        String exm = essMessages().exmRtsAccessRequestErr(finalReqId);
        return exm;
      }
    };
    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);
    // Callers must handle null as the no-result case.
    List<Long> idList = stmtHelper.getResult();
    // an empty result is returned as null.
    if (null != idList && idList.size() == 0)
      idList = null;
    if (logEnterExit)
    {
      int numIds = (null == idList) ? 0 : idList.size();
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("numIds=").append(numIds);
      sbtr.append(", reqId=").append(Utils.reqIdStr(requestId));
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    return idList;
  }

  // *******************************************************************************

  /**
   * Returns a list of blocking requests that blocks the given requestId from
   * request_incompatibility and incompatibility acquired lock.
   * @param rsh Connection to database.
   * @param requestId -- request ID of the blocked request.
   * @return list of request IDs that block given request ID.
   * @throws RuntimeServiceException
   *         if query request incompatibility fails.
   */
  public List<Long> getBlockingRequests(RuntimeServiceHandle rsh, long requestId)
                                             throws RuntimeServiceException
  {
    final String methodName = "getBlockingRequests";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    // stmt to retrieve requests blocking the given requestId.
    SqlBindList bindList = new SqlBindList();
    // One bind value, the blocked request's id; only its history row in state 5 can produce
    // results.
    String strSql = SELECT_REQUESTS_BLOCKING_REQID;
    bindList.addLong(requestId);
    final long finalReqId = requestId;
    RtsSqlStmtHelperRSE<List<Long>> stmtHelper = new RtsSqlStmtHelperRSE<List<Long>>(
                                           strSql, bindList, methodName)
    {
      @Override
      void processQueryResult(ResultSet rset) throws SQLException
      {
        ArrayList<Long> idList = new ArrayList<>(25);
        // Collects column 1, ri.request_id, of each row; a request with several matching rows can
        // appear more than once, since the query has no DISTINCT.
        RtsUtil.sqlAddValuesToList(rset, 1, idList);
        setResult(idList);
      }
      @Override
      String getExceptionMessage(SQLException sqle)
      {
        String exm = essMessages().exmRtsAccessRequestErr(finalReqId);
        return exm;
      }
    };
    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);
    // Null is returned as well when the request is not in state 5.
    List<Long> idList = stmtHelper.getResult();
    // an empty result is returned as null.
    if (null != idList && idList.size() == 0)
      idList = null;
    if (logEnterExit)
    {
      int numIds = (null == idList) ? 0 : idList.size();
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("numIds=").append(numIds);
      sbtr.append(", reqId=").append(Utils.reqIdStr(requestId));
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    return idList;
  }

  // *******************************************************************************

  /**
   * Obtains a lock on requests blocked by an incompatibility acquired lock
   * from request_history table.
   * @param rsh Connection to database.
   * @param lockKey -- key data of incompatibility acquired lock.
   * @param lockTrait -- decides whether the request enterprise id must match.
   * @param waitTimeout
   * @return list of request IDs obtained by locking.
   * @throws RuntimeStoreLockException
   *         if a needed lock cannot be obtained.
   * @throws RuntimeServiceException
   *         if locking request incompatibility fails.
   */
  public List<Long> lockRequestsBlockedByIncompatibility(RuntimeServiceHandle rsh,
                                              final IncompatibilityLockKey lockKey,
                                              IncompatibilityLockTrait lockTrait,
                                              int waitTimeout)
                                             throws RuntimeStoreLockException,
                                                    RuntimeServiceException
  {
    final String methodName = "lockRequestsBlockedByIncompatibility";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(500);
      sbtr.append("lockTrait=").append(lockTrait);
      sbtr.append(", waitTmo=").append(waitTimeout);
      sbtr.append("\n");
      lockKey.appendTraceString(sbtr);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    // Use this method to acquire lock.
    List<Long> idList = fetchRequestsBlockedByIncomp(rsh, lockKey, lockTrait,
                    SqlUtil.SqlLockAction.WaitTimeout, waitTimeout, methodName);
    if (logEnterExit)
    {
      // The fetch returns null when nothing is blocked, which is traced as zero.
      int numIds = (null == idList)? 0: idList.size();
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("numReqIds=").append(numIds);
      sbtr.append(", incompId=").append(lockKey.getIncompId());
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    return idList;
  }

  // *******************************************************************************

  /**
   * Obtains requests blocked by an incompatibility reference
   * from request_history table.
   * @param rsh Connection to database.
   * @param lockKey -- key data of incompatibility acquired lock.
   * @param lockTrait -- decides whether the request enterprise id must match.
   * @return list of requestIds obtained by querying.
   * @throws RuntimeStoreLockException
   *         if no lock is acquired.
   * @throws RuntimeServiceException
   *         if lock request DB fails.
   */
  public List<Long> getRequestsBlockedByIncompatibility(RuntimeServiceHandle rsh,
                    final IncompatibilityLockKey lockKey, IncompatibilityLockTrait lockTrait)
                                           throws RuntimeStoreLockException,
                                                  RuntimeServiceException
  {
    final String methodName = "getRequestsBlockedByIncompatibility";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(500);
      sbtr.append("lockTrait=").append(lockTrait);
      sbtr.append("\n");
      lockKey.appendTraceString(sbtr);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    // Same query without a FOR UPDATE clause; NoLock and a zero timeout are passed.
    List<Long> idList = fetchRequestsBlockedByIncomp(rsh, lockKey, lockTrait,
                                         SqlUtil.SqlLockAction.NoLock, 0, methodName);
    if (logEnterExit)
    {
      int numIds = (null == idList)? 0: idList.size();
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("numReqIds=").append(numIds);
      sbtr.append(", incompId=").append(lockKey.getIncompId());
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    return idList;
  }

  // *******************************************************************************

  /**
   * Inserts incompatibility ID information for a request.
   * @param rsh Connection to database.
   * @param requestId -- request ID of a request for which to add the
   *                  incompatibility.
   * @param incomp - request incompatibility to insert
   * @throws RuntimeServiceException
   *         if insert request incompatibility fails.
   */
  public void addRequestIncompatibility(RuntimeServiceHandle rsh, long requestId,
                                        RequestIncompatibility incomp)
                                           throws RuntimeServiceException
  {
    final String methodName = "addRequestIncompatibility";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(", incompId=").append(incomp.getIncompId());
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    // fetch request partition timestamp to be inserted to add to incompatibility.
    Timestamp partitionTS = fetchRequestPartitionTimestamp(rsh, requestId);
    String strStmt = INSERT_REQUEST_INCOMPAT;
    // The handle must be the JDBC HandleImpl, because this path prepares its own statement instead
    // of going through the executor.
    HandleImpl himpl = (HandleImpl)rsh;
    PreparedStatement pStmt =null;
    try
    {
      pStmt = himpl.createPreparedStatement(strStmt);
      // The row helper converts its own SQL failures to RuntimeServiceException, so this catch
      // mainly covers failures from preparing the statement.
      insertRequestIncompatibilityRow(pStmt, requestId, incomp, partitionTS);
    }
    catch (SQLException sqle)
    {
      // The trace names the request id, and the wrapped exception names the request and the
      // incompatibility.
      traceSQLException(Level.FINE,  TRC_CLASS_NAME, methodName, sqle, requestId);
      String exm = essMessages().exmRtjiAddRequestIncompatInfo(requestId,
                                                               incomp.getIncompId());
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      // The statement is closed whether the insert succeeded or failed.
      sqlCloseLogError(pStmt);
    }
    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME, methodName);
    }
  }

  // *******************************************************************************

  /**
   * Inserts incompatibility information for a request's list of incompatibilities.
   * @param rsh Connection to database.
   * @param requestId -- request ID of a request for which to add the
   *                  incompatibilities.
   * @param incompList - list of request incompatibilities to add.
   * @throws RuntimeServiceException
   *         if insert request incompatibility fails.
   */
  public void addRequestIncompatibility(RuntimeServiceHandle rsh,
                                    long requestId, List<RequestIncompatibility> incompList)
                                             throws RuntimeServiceException
  {
    final String methodName = "addRequestIncompatibility";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(", numIncomps=").append((null == incompList) ? 0 : incompList.size());
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    // A null or empty list returns without touching the database, including the partition-time
    // lookup.
    if (null != incompList && incompList.size() > 0)
    {
      // fetch request partition timestamp to be inserted to add to incompatibility.
      Timestamp partitionTS = fetchRequestPartitionTimestamp(rsh, requestId);
      String strStmt = INSERT_REQUEST_INCOMPAT;
      // Holds the id of the row being inserted, for the error message; it is still null if
      // preparing the statement fails.
      String incompIdStr = null;
      HandleImpl himpl = (HandleImpl)rsh;
      PreparedStatement pStmt =null;
      try
      {
        // One prepared statement serves the whole list; each row rebinds all nine parameters and
        // executes on its own, without batching.
        pStmt = himpl.createPreparedStatement(strStmt);
        for (RequestIncompatibility incomp : incompList)
        {
          incompIdStr = incomp.getIncompId();
          // A failure in one row stops the loop, and rows inserted before it are not removed here.
          insertRequestIncompatibilityRow(pStmt, requestId, incomp, partitionTS);
        }
      }
      catch (SQLException sqle)
      {
        traceSQLException(Level.FINE,  TRC_CLASS_NAME, methodName, sqle, requestId);
        String exm = essMessages().exmRtjiAddRequestIncompatInfo(requestId, incompIdStr);
        throw new RuntimeServiceException(exm, sqle);
      }
      finally
      {
        sqlCloseLogError(pStmt);
      }
    }
    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME, methodName);
    }
  }


  // *******************************************************************************

  /** Inserts an incompatibility row into request_incompatibility
   *  @param pStmt -  pre-created prepared statement to use
   *  @param requestId -- request ID of a request for which to add the
   *                             incompatibility.
   *  @param incomp - incompatibility record to insert
   *  @param partitionTimeTS - partition timestamp
   *  @throws RuntimeServiceException - on failure
   */
  private void
    insertRequestIncompatibilityRow(PreparedStatement pStmt,
                             long requestId, RequestIncompatibility incomp,
                             Timestamp partitionTimeTS) throws RuntimeServiceException
  {
    // Binds and executes one insert on the caller's statement; the caller owns the statement and
    // closes it.
    final String  methodName =  "insertRequestIncompatibilityRow";
    boolean       logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(500);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append("\n");
      incomp.appendTraceString(sbtr);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    // Every inserted row starts with NORMAL status whatever status the passed object carries;
    // later changes go through setRequestIncompatStatus.
    RequestIncompatibility.RequestIncompatStatus status = RequestIncompatibility.RequestIncompatStatus.NORMAL;
    final String  rtsIncompType = ess2rtsIncompatibilityType(incomp.getIncompType());
    final String  rtsIncompValue = ess2rtsIncompatibilityValue(incomp.getIncompValue());
    // The self-incompatible flag is stored as a Y or N string from RtsUtil.booleanToYN.
    final String rtsSelfIncompatible =
                             RtsUtil.booleanToYN(incomp.isSelfIncompatible());
    // Converted before the try block, so a mapping failure surfaces as the mapper's own
    // RuntimeServiceException.
    final int rtsStatus = ess2rtsRequestIncompatStatus(status);
    try
    {
      // Incrementing before each set keeps the JDBC indexes 1 to 9 in line with the column list of
      // INSERT_REQUEST_INCOMPAT.
      int paramIdx = 0;
      paramIdx++;
      pStmt.setLong(paramIdx, requestId);
      paramIdx++;
      pStmt.setString(paramIdx, incomp.getIncompId());
      paramIdx++;
      pStmt.setString(paramIdx, rtsIncompType);
      paramIdx++;
      pStmt.setString(paramIdx, rtsIncompValue);
      paramIdx++;
      pStmt.setString(paramIdx, incomp.getDefinition());
      paramIdx++;
      pStmt.setString(paramIdx, incomp.getProperty());
      paramIdx++;
      pStmt.setString(paramIdx, rtsSelfIncompatible);
      paramIdx++;
      pStmt.setInt(paramIdx, rtsStatus);
      paramIdx++;
      // The partition time is bound with the shared reference calendar, the same calendar
      // addJobIncompatReference uses for its partition time.
      pStmt.setTimestamp(paramIdx, partitionTimeTS, sqlReferenceCalendar());
      // The update count is only traced; a zero count is not treated as a failure.
      int updateCount = pStmt.executeUpdate();
      if (tracer().isLoggable(Level.FINEST))
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName,
                        "updateCount = " + updateCount);
    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE,  TRC_CLASS_NAME, methodName, sqle, requestId);
      // Error codes 1461 and 12899 get a message naming the property and the incompatibility id;
      // every other error gets the generic add message.
      final int sqlCode = sqle.getErrorCode();
      if (sqlCode == 1461
            ||
          sqlCode == 12899      /* ORA-12899: value too large for column */
        )
      {
        String  exm = essMessages().exmRtjiIncompatPropValueTooLarge(
                                    incomp.getProperty(), incomp.getIncompId());
        throw new RuntimeServiceException(exm, sqle);
      }
      else
      {
        String exm = essMessages().exmRtjiAddRequestIncompatInfo(requestId,
                                                               incomp.getIncompId());
        throw new RuntimeServiceException(exm, sqle);
      }
    }
  }

  // *******************************************************************************

  /**
   * Removes request incompatibility table rows for a given requestId.
   * @param rsh Connection to database.
   * @param requestId -- request ID whose incompatibility rows are removed.
   * @throws RuntimeServiceException
   *         if deletion of incompatibility rows fails.
   */
  public void deleteRequestIncompatibilities(RuntimeServiceHandle rsh, long requestId)
                                            throws RuntimeServiceException
  {
    final String methodName = "deleteRequestIncompatibilities";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    SqlBindList bindList = new SqlBindList();
    String strSql = DELETE_REQUEST_INCOMPATIBILITY;
    bindList.addLong(requestId);
    final long finalReqId = requestId;
    // A Void helper has no result hook, so only the message hook is overridden and nothing is read
    // back.
    RtsSqlStmtHelperRSE<Void> stmtHelper = new RtsSqlStmtHelperRSE<Void>(
                                               strSql, bindList, methodName)
    {
      @Override
      String getExceptionMessage(SQLException sqle)
      {
        // An empty string stands in for the incompatibility id, because the delete covers every
        // incompatibility of the request.
        String exm = essMessages().exmRtjiAccessRequestIncompatInfo(finalReqId, "");
        return exm;
      }
    };
    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);
    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME, methodName);
    }
  }

  // *******************************************************************************

  /**
   * Obtains incompatibilty rows from request_incompatibility table.
   * @param rsh Connection to database.
   * @param requestId -- request ID of a request for which to get request
   *                  incompatibilities.
   * @return list of RequestIncompatibility objects.
   * @throws RuntimeServiceException
   *         if querying request incompatibility fails.
   */
  public List<RequestIncompatibility> getRequestIncompatibilities(RuntimeServiceHandle rsh, long requestId)
                                                          throws RuntimeServiceException
  {
    final String methodName = "getRequestIncompatibilities";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    SqlUtil.SqlLockAction lock = SqlUtil.SqlLockAction.NoLock;
    // With no status filter and no id collection, the built text is the select followed by the
    // RH_REQUESTID join, then RI_REQUESTID = ?, then the incompatibility id and value ordering,
    // and the NoLock clause action.
    SqlStmtInfo sqlInfo = buildStmtFetchRequestIncomp(lock, 0,
                  requestId, null, null, null);
    // The list is null when the request has no rows.
    List<RequestIncompatibility> list = fetchRequestIncompList(rsh,
                                      sqlInfo, lock, requestId, methodName);
    if (logEnterExit)
    {
      int numItems = (null == list)? 0 : list.size();
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("numIncomp=").append(numItems);
      sbtr.append(", reqId=").append(Utils.reqIdStr(requestId));
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    return list;
  }

  // *******************************************************************************

  /**
   * Obtains incompatibility entries from request_incompatibility table
   * for a given collection of requestIds..
   * @param rsh Connection to database.
   * @param requestIds -- request IDs of requests for which to get request
   *                  incompatibility status.
   * @return list of RequestIncompatibility objects.
   * @throws RuntimeServiceException
   *         if querying request incompatibility fails.
   */
  public List<RequestIncompatibility> getRequestIncompatibilities(RuntimeServiceHandle rsh,
                                            Collection<Long> requestIds)
                                                throws RuntimeServiceException
  {
    final String methodName = "getRequestIncompatibilities";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      // The collection must be non-null here, since its size is traced and passed to the builder.
      sbtr.append("numReqId=").append(requestIds.size());
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    SqlUtil.SqlLockAction lock = SqlUtil.SqlLockAction.NoLock;
    // The single request id is passed as 0, so the builder uses the collection, and the fetch
    // picks the messages that name no request.
    SqlStmtInfo sqlInfo = buildStmtFetchRequestIncomp(lock, 0,
                                0, requestIds, null, null);
    List<RequestIncompatibility> list = fetchRequestIncompList(rsh,
                                                 sqlInfo, lock, 0, methodName);
    if (logEnterExit)
    {
      int numItems = (null == list)? 0 : list.size();
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("numIncomp=").append(numItems);
      sbtr.append(", numReqIds=").append(requestIds.size());
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    return list;
  }

  // *******************************************************************************

  /**
   * Obtains a lock on incompatibilty rows in request_incompatibility table.
   * @param rsh Connection to database.
   * @param requestId -- request ID of a request whose request
   *                  incompatibilities are locked.
   * @return list of RequestIncompatibility objects.
   * @throws RuntimeStoreLockException
   *         if a needed lock cannot be obtained.
   * @throws RuntimeServiceException
   *         if locking request incompatibility fails.
   */
  public List<RequestIncompatibility>
    lockRequestIncompatibilities(RuntimeServiceHandle rsh, long requestId,
                                    int waitTimeout)
              throws RuntimeStoreLockException, RuntimeServiceException
  {
    final String methodName = "lockRequestIncompatibilities";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(", waitTmo=").append(waitTimeout);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    SqlUtil.SqlLockAction lock = SqlUtil.SqlLockAction.WaitTimeout;
    // The FOR UPDATE clause is built on the ri.status column with the caller's wait timeout.
    SqlStmtInfo sqlInfo = buildStmtFetchRequestIncomp(lock, waitTimeout,
                                      requestId, null, null, null);
    // Busy or deadlock while waiting becomes RuntimeStoreLockException in fetchRequestIncompList.
    List<RequestIncompatibility> list = fetchRequestIncompList(rsh,
                                              sqlInfo, lock, requestId, methodName);
    if (logEnterExit)
    {
      int numItems = (null == list)? 0 : list.size();
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("numIncomp=").append(numItems);
      sbtr.append(", reqId=").append(Utils.reqIdStr(requestId));
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    return list;
  }

  // *******************************************************************************

  /**
   * Obtains a lock on incompatibilty rows in request_incompatibility table.
   * @param rsh Connection to database.
   * @param requestId -- request ID of a request whose request
   *                  incompatibilities are locked.
   * @param status -- status of the incompatibily entry
   *                  (ACQUIRED1/ACQUIRED2 or NORMAL or PRIVATE_LOCK...).
   * @param statusCol -- filter status for the incompatibility rows.
   * @return list of RequestIncompatibility objects.
   * @throws RuntimeStoreLockException
   *         if a needed lock cannot be obtained.
   * @throws RuntimeServiceException
   *         if locking request incompatibility fails.
   */
  public List<RequestIncompatibility> lockRequestIncompatWithStatus(
          RuntimeServiceHandle rsh, long requestId,
          RequestIncompatibility.RequestIncompatStatus status,
          Collection<RequestIncompatibility.RequestIncompatStatus>statusCol,
          int waitTimeout)
              throws RuntimeStoreLockException, RuntimeServiceException
  {
    final String methodName = "lockRequestIncompatWithStatus";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      int numStatus = (null == statusCol)? 0 : statusCol.size();
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(", status=").append(status);
      sbtr.append(", numStatus=").append(numStatus);
      sbtr.append(", waitTmo=").append(waitTimeout);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    SqlUtil.SqlLockAction lock = SqlUtil.SqlLockAction.WaitTimeout;
    // When status is non-null it is the only status condition and statusCol is ignored; with both
    // null, every row of the request is locked.
    SqlStmtInfo sqlInfo = buildStmtFetchRequestIncomp(lock, waitTimeout,
                              requestId, null, status, statusCol);
    List<RequestIncompatibility> list = fetchRequestIncompList(rsh,
                                              sqlInfo, lock, requestId, methodName);
    if (logEnterExit)
    {
      int numItems = (null == list)? 0 : list.size();
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("numIncomp=").append(numItems);
      sbtr.append(", reqId=").append(Utils.reqIdStr(requestId));
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    return list;
  }

  // *******************************************************************************

  /**
   * Obtains request incompatibility status data by requestIds and filter status.
   * @param rsh Connection to database.
   * @param requestIds -- request IDs of requests for which to get request
   *                  incompatibility status.
   * @param status -- status of the incompatibily entry
   *                  (ACQUIRED1/ACQUIRED2 or NORMAL or PRIVATE_LOCK...).
   * @param statusCol -- filter status for the incompatibility rows.
   * @return list of RequestIncompatibility objects.
   * @throws RuntimeStoreLockException
   *         if a needed lock cannot be obtained.
   * @throws RuntimeServiceException
   *         if locking request incompatibility fails.
   */
  public List<RequestIncompatibility> lockRequestIncompatWithStatus(
             RuntimeServiceHandle rsh, Collection<Long> requestIds,
             RequestIncompatibility.RequestIncompatStatus status,
             Collection<RequestIncompatibility.RequestIncompatStatus>statusCol,
             int waitTimeout)
              throws RuntimeStoreLockException, RuntimeServiceException
  {
    final String methodName = "lockRequestIncompatWithStatus";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      int numStatus = (null == statusCol)? 0 : statusCol.size();
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("numReqId=").append(requestIds.size());
      sbtr.append(", status=").append(status);
      sbtr.append(", numStatus=").append(numStatus);
      sbtr.append(", waitTmo=").append(waitTimeout);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    SqlUtil.SqlLockAction lock = SqlUtil.SqlLockAction.WaitTimeout;
    // The request id is passed as 0 so the builder uses the collection; with more than one id the
    // rows come back ordered by request id.
    SqlStmtInfo sqlInfo = buildStmtFetchRequestIncomp(lock, waitTimeout,
                               0, requestIds, status, statusCol);
    List<RequestIncompatibility> list = fetchRequestIncompList(rsh,
                                                 sqlInfo, lock, 0, methodName);
    if (logEnterExit)
    {
      int numItems = (null == list)? 0 : list.size();
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("numIncomp=").append(numItems);
      sbtr.append(", numReqId=").append(requestIds.size());
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    return list;
  }

  // *******************************************************************************

  /**
   * Sets status of an incompatibility entry in request_incompatibility table.
   * @param rsh Connection to database.
   * @param requestId -- request ID of a request for which to set request
   *                  incompatibility status.
   * @param incompId - incompatibility ID.
   * @param status -- status of the incompatibily entry.
   * @throws RuntimeServiceException
   *         if updating request incompatibility fails.
   */
  public void setRequestIncompatStatus(RuntimeServiceHandle rsh, long requestId,
           String incompId, RequestIncompatibility.RequestIncompatStatus status)
                                                  throws RuntimeServiceException
  {
    final String methodName = "setRequestIncompatStatus";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(500);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(", incompId=").append(incompId);
      sbtr.append(", status=").append(status);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    // The enum is mapped to its stored integer code before binding.
    final int rtsStatus = ess2rtsRequestIncompatStatus(status);
    SqlBindList bindList = new SqlBindList();
    String strSql = UPDATE_REQUEST_INCOMPAT_STATUS;
    // Bind order status, request id, incompatibility id matches UPDATE_REQUEST_INCOMPAT_STATUS.
    bindList.addInteger(rtsStatus);
    bindList.addLong(requestId);
    bindList.addString(incompId);
    final String finalIncompId = incompId;
    final long   finalReqId = requestId;
    RtsSqlStmtHelperRSE<Void> stmtHelper = new RtsSqlStmtHelperRSE<Void>(
                                             strSql, bindList, methodName)
    {
      @Override
      String getExceptionMessage(SQLException sqle)
      {
        return essMessages().exmRtjiUpdateRequestIncompatInfo(
                                          finalReqId, finalIncompId);
      }
    };
    // The update count is not checked, so a request with no row for this incompatibility id raises
    // no error.
    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);
    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME, methodName);
    }
  }

  // *******************************************************************************

  /**
   * Gets count of incompatibility entries for a given request.
   * @param rsh Connection to database.
   * @param requestId -- request ID of request to be executed
   * @return count of all request_incompatibility rows for a given requestId.
   * @throws RuntimeServiceException
   *         if query fails.
   */
  public int countRequestIncompat(RuntimeServiceHandle rsh, long requestId)
                                           throws RuntimeServiceException
  {
    final String methodName = "countRequestIncompat";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    // With all filters null, the text becomes the count select followed by RI_REQUESTID = ?, with
    // the request id as the only bind value.
    SqlStmtInfo sqlInfo = buildStmtCountRequestIncomp(requestId, null, null, null);
    int count = queryRequestIncompatCount(rsh, sqlInfo, methodName);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("count=").append(count);
      sbtr.append(", reqId=").append(Utils.reqIdStr(requestId));
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    return count;
  }

  // *******************************************************************************

  /**
   * Gets count of incompatibility references with specified status for
   * a given request.
   * @param rsh Connection to database.
   * @param requestId -- request ID of request to be executed
   * @param status -- status to match.
   * @param statusCol -- statuses to match when status is null.
   * @return count of all request_incompatibility rows with specified status
   * for a given requestId.
   * @throws RuntimeServiceException
   *         if query fails.
   */
  public int countRequestIncompatWithStatus(RuntimeServiceHandle rsh, long requestId,
           RequestIncompatibility.RequestIncompatStatus status,
           Collection<RequestIncompatibility.RequestIncompatStatus>statusCol)
                                              throws RuntimeServiceException
  {
    final String methodName = "countRequestIncompatWithStatus";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    // Computed outside the trace block because the exit trace prints it as well.
    int numStatus = (null == statusCol)? 0 : statusCol.size();
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(", status=").append(status);
      sbtr.append(", numStatus=").append(numStatus);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    // For example, a two-element statusCol gives a condition of the form (status = ? OR status =
    // ?) AND request = ?, with bind values status one, status two, request id.
    SqlStmtInfo sqlInfo = buildStmtCountRequestIncomp(requestId,
                                               null, status, statusCol);
    int count = queryRequestIncompatCount(rsh, sqlInfo, methodName);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("count=").append(count);
      sbtr.append(", reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(", status=").append(status);
      sbtr.append(", numStatus=").append(numStatus);
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    return count;
  }

  // *******************************************************************************

  /**
   * Gets count of incompatibility references with specified status for
   * a collection of requestIds.
   * @param rsh Connection to database.
   * @param requestIds -- request IDs of requests to be executed
   * @param status -- status to match.
   * @param statusCol -- statuses to match when status is null.
   * @return count of all request_incompatibility rows with specified status
   * for the given requestIds.
   * @throws RuntimeServiceException
   *         if query fails.
   */
  public int countRequestIncompatWithStatus(RuntimeServiceHandle rsh, List<Long> requestIds,
           RequestIncompatibility.RequestIncompatStatus status,
           Collection<RequestIncompatibility.RequestIncompatStatus>statusCol)
                                              throws RuntimeServiceException
  {
    final String methodName = "countRequestIncompatWithStatus";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      int numStatus = (null == statusCol)? 0 : statusCol.size();
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("numReqId=").append(requestIds.size());
      sbtr.append(", status=").append(status);
      sbtr.append(", numStatus=").append(numStatus);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    // The single request id is passed as 0 so the builder emits one placeholder per id in the
    // list.
    SqlStmtInfo sqlInfo = buildStmtCountRequestIncomp(0, requestIds,
                                               status, statusCol);
    int count = queryRequestIncompatCount(rsh, sqlInfo, methodName);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("count=").append(count);
      sbtr.append(", numReqId=").append(requestIds.size());
      sbtr.append(", status=").append(status);
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    return count;
  }

  // *******************************************************************************

  /**
   * Returns a list of non-archived requestIds that use the given incompatibility.
   * @param rsh Database connection.
   * @param logicalAppName - logical application name to which the incompatibility
   *        is associated.
   * @param incompatId -- incompatibility ID.
   * @return list of non-archived request Id's.
   * @throws RuntimeStoreAccessException
   *         if the query fails.
   * @throws RuntimeServiceException
   *         if the query fails.
   */
  public List<Long> getRequestsUsingIncompat(RuntimeServiceHandle rsh,
                       String logicalAppName, MetadataObjectId incompatId)
                                                 throws RuntimeServiceException
  {
    final String methodName = "getRequestsUsingIncompat";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(300);
      sbtr.append("incompatId=").append(incompatId);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    SqlBindList bindList = new SqlBindList();
    StringBuilder sbSql = new StringBuilder(300);
    // The base query fixes four placeholders: isolation group, logical application name,
    // incompatibility id and, through the join, nothing more; the rest of the WHERE clause is
    // appended below.
    sbSql.append(SELECT_REQUESTS_USING_INCOMPAT_BASE);

    // Add isolation group and logical application to bind list
    bindList.addString(getIsolationGroup());
    bindList.addString(logicalAppName);
    // The incompatibility id is bound as its toString form and compared with ji.incompat_id.
    bindList.addString(incompatId.toString());

    sbSql.append(" AND ");
    // The state condition follows RH_STATE and is built from
    // InternalUtils.getRefreshMetadataStates.
    sbSql.append(RH_STATE);
    RtsUtil.sqlAppend_Condition_State(sbSql, true,
                                             InternalUtils.getRefreshMetadataStates());
    sbSql.append(" AND ");
    // Adds a condition on the rh flags column for the RefreshIncompatibility flag; it adds no bind
    // values.
    RtsUtil.sqlAppend_Condition_RequestFlag(sbSql, false,
             RH_ALIAS, TableInfo.RequestHistoryField.Flags.dbField(),
             EnumSet.of(RequestFlag.RefreshIncompatibility));

    if (tracer().isLoggable(Level.FINEST))
    {
      tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, sbSql.toString());
    }

    RtsSqlStmtHelperRSE<List<Long>> stmtHelper = new
                          RtsSqlStmtHelperRSE<List<Long>>(sbSql.toString(),
                                                bindList, methodName)
    {
      @Override
      void processQueryResult(ResultSet rset)
                  throws SQLException
      {
        ArrayList<Long> idList = new ArrayList<>(25);
        RtsUtil.sqlAddValuesToList(rset, 1, idList);
        setResult(idList);
      }

      @Override
      String getExceptionMessage(SQLException sqle)
      {
        String exm = essMessages().exmRtsAccessRequestInfoErr();
        return exm;
      }

      @Override
      void onSQLException(SQLException sqle) throws RuntimeStoreLockException,
                                                    RuntimeStoreAccessException,
                                                    RuntimeServiceException
      {
        // The same busy or deadlock split as the lock methods, though this query takes no row
        // locks.
        if (RtsUtil.isResourceBusyOrDeadlock(sqle))
        {
          String exm = getExceptionMessage(sqle);
          throw new RuntimeStoreLockException(exm, sqle);
        }
        else
        {
          String exm = getExceptionMessage(sqle);
          throw new RuntimeStoreAccessException(exm, sqle);
        }
      }
    };
    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);
    List<Long> idList = stmtHelper.getResult();
    // an empty result is returned as null.
    if (null != idList && idList.size() == 0)
      idList = null;
    if (logEnterExit)
    {
      // The exit trace passes the id list itself, or null when nothing matched.
      tracer().exiting(TRC_CLASS_NAME, methodName, idList);
    }
    return idList;
  }

  // *******************************************************************************

  /**
   * Returns a list of non-archived requestIds that use one or more of the specified
   * definitions.
   * @param rsh Database connection.
   * @param logicalAppName - logical application name to which the incompatibility
   *        is associated.
   * @param definitions - object definition Ids
   * @return list of non-archived request Id's.
   * @throws RuntimeStoreAccessException
   *         if the query fails.
   * @throws RuntimeServiceException
   *         if the query fails.
   */
  public List<Long> getRequestsUsingJobs(RuntimeServiceHandle rsh,
                       String logicalAppName, Collection<MetadataObjectId> definitions)
                                                 throws RuntimeServiceException
  {
    final String methodName = "getRequestsUsingJobs";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder();
      sbtr.append("app=").append(logicalAppName);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    SqlBindList bindList = new SqlBindList();
    StringBuilder sbSql = new StringBuilder(300);
    // PART1 leaves the inner WHERE clause open, so every condition appended before PART2 applies
    // to the inner select.
    sbSql.append(SELECT_REQUESTS_USING_INCOMPAT_PART1);
    // Add isolation group and logical application to bind list
    bindList.addString(getIsolationGroup());
    bindList.addString(logicalAppName);


    sbSql.append(" AND ");
    sbSql.append(RM_METADATAID);
    // Appends one placeholder per definition, in whichever IN or equality form SqlUtil chooses for
    // the count; the loop below binds the ids in the same iteration order.
    SqlUtil.append_INorEqual_Indicators(sbSql, definitions.size(), true);
    for (MetadataObjectId mid : definitions)
      bindList.addString(mid.toString());
    // After this point the derived table is closed, so RH_STATE and the flag condition apply to
    // the outer request_history row.
    sbSql.append(SELECT_REQUESTS_USING_INCOMPAT_PART2);

    sbSql.append(" AND ");
    sbSql.append(RH_STATE);
    RtsUtil.sqlAppend_Condition_State(sbSql, true,
                                             InternalUtils.getRefreshMetadataStates());
    sbSql.append(" AND ");
    RtsUtil.sqlAppend_Condition_RequestFlag(sbSql, false,
             RH_ALIAS, TableInfo.RequestHistoryField.Flags.dbField(),
             EnumSet.of(RequestFlag.RefreshIncompatibility));

    
    
    if (tracer().isLoggable(Level.FINEST))
    {
      tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, sbSql.toString());
    }
    RtsSqlStmtHelperRSE<List<Long>> stmtHelper = new
                          RtsSqlStmtHelperRSE<List<Long>>(sbSql.toString(),
                                                bindList, methodName)
    {
      @Override
      void processQueryResult(ResultSet rset)
                  throws SQLException
      {
        ArrayList<Long> idList = new ArrayList<>(25);
        RtsUtil.sqlAddValuesToList(rset, 1, idList);
        setResult(idList);
      }

      @Override
      String getExceptionMessage(SQLException sqle)
      {
        String exm = essMessages().exmRtsAccessRequestInfoErr();
        return exm;
      }

      @Override
      void onSQLException(SQLException sqle) throws RuntimeStoreLockException,
                                                    RuntimeStoreAccessException,
                                                    RuntimeServiceException
      {
        if (RtsUtil.isResourceBusyOrDeadlock(sqle))
        {
          String exm = getExceptionMessage(sqle);
          throw new RuntimeStoreLockException(exm, sqle);
        }
        else
        {
          String exm = getExceptionMessage(sqle);
          throw new RuntimeStoreAccessException(exm, sqle);
        }
      }
    };
    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);
    List<Long> idList = stmtHelper.getResult();
    // an empty result is returned as null.
    if (null != idList && idList.size() == 0)
      idList = null;
    if (logEnterExit)
    {
      // Ids are traced as an array string, or as null when nothing matched.
      String idStr = null;
      if (idList != null)
      {
        Long[] idArr = idList.toArray(new Long[0]);
        idStr = Arrays.toString(idArr);
      }
      tracer().exiting(TRC_CLASS_NAME, methodName, idStr);
    }
    return idList;
  }

  // *******************************************************************************

  private SqlStmtInfo buildStmtCountRequestIncomp(long requestId,
             Collection<Long> requestIds,
             RequestIncompatibility.RequestIncompatStatus status,
             Collection<RequestIncompatibility.RequestIncompatStatus>statusCol)
                                               throws RuntimeServiceException
  {
    // Builds the count statement. cntCond counts the conditions added so far, so " AND " is
    // written before every condition except the first.
    SqlBindList bindList = new SqlBindList();
    StringBuilder sbSql = new StringBuilder(500);
    int cntCond = 0;
    sbSql.append(COUNT_REQUEST_INCOMPAT_WHERE);
    // A single status takes precedence; the collection is considered only when status is null.
    if (status != null)
    {
      cntCond++;
      if (cntCond > 1)
        sbSql.append(" AND ");
      sbSql.append(RI_STATUS);
      sbSql.append(" = ?");
      final int rtsStatus = ess2rtsRequestIncompatStatus(status);
      bindList.addInteger(rtsStatus);
    }
    else if (null != statusCol && statusCol.size() > 0)
    {
      final int numStatus = statusCol.size();
      cntCond++;
      if (cntCond > 1)
        sbSql.append(" AND ");
      // One status uses equality, two use a parenthesised OR, and more than two use SqlUtil's IN
      // form; each form has exactly one placeholder per status.
      if (numStatus == 1)
      {
        sbSql.append(RI_STATUS);
        sbSql.append(" = ?");
      }
      else if (numStatus == 2)
      {
        sbSql.append("(");
        sbSql.append(RI_STATUS);
        sbSql.append(" = ?");
        sbSql.append(" OR ");
        sbSql.append(RI_STATUS);
        sbSql.append(" = ?");
        sbSql.append(")");
      }
      else if (numStatus > 2)
      {
        sbSql.append(RI_STATUS);
        SqlUtil.append_INorEqual_Indicators(sbSql, numStatus, true);
      }
      // Bind values are added in the collection's iteration order, which is the order of the
      // placeholders just written.
      for (RequestIncompatibility.RequestIncompatStatus myStatus : statusCol)
      {
        final int rtsStatus = ess2rtsRequestIncompatStatus(myStatus);
        bindList.addInteger(rtsStatus);
      }
    }
    // The request condition is always added and always last, so at least one condition follows
    // WHERE.
    cntCond++;
    if (cntCond > 1)
      sbSql.append(" AND ");
    sbSql.append(RI_REQUESTID);
    // A null collection means the single id is used; otherwise one placeholder per id is written
    // and the single id is ignored.
    if (null == requestIds)
    {
      sbSql.append(" = ?");
      bindList.addLong(requestId);
    }
    else
    {
      SqlUtil.append_INorEqual_Indicators(sbSql, requestIds.size(), true);
      for (Long id : requestIds)
        bindList.addLong(id);
    }
    return new SqlStmtInfo(sbSql, bindList);
  }

  // *************************************************************************

  private int queryRequestIncompatCount(RuntimeServiceHandle rsh, 
                              SqlStmtInfo sqlInfo, String methodName)
                                               throws RuntimeServiceException
  {
    RtsSqlStmtHelperRSE<Integer> stmtHelper = new
                                  RtsSqlStmtHelperRSE<Integer>(
                                    sqlInfo.getSqlString(),
                                    sqlInfo.getSqlBindList(), methodName)
    {
      @Override
      void processQueryResult(ResultSet rset) throws SQLException, RuntimeServiceException
      {
        // A count(*) query returns one row, so the fallback of 0 applies only when no row comes
        // back.
        int count = 0;
        if (rset.next())
          count = rset.getInt(1);
        setResult(count);
      }
      @Override
      String getExceptionMessage(SQLException sqle)
      {
        return essMessages().exmRtjiGetReqIncompat();
      }
    };
    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);
    // The result is unboxed; the query hook always sets it.
    int count = stmtHelper.getResult();
    return count;
  }

  // *************************************************************************

  /** Populates a job_incompatibility table row.
   * @param rsh Connection for database access.
   * @param requestId    requestid
   * @param defnId definiton id
   * @param incompatId   incompatibility id
   * @param incompatType incompatibility type
   * @param partitionTime partition creation timestamp
   * @throws AlreadyExistsException - exists a matching job_incompatibilty row
   *         already (constraint violation occurred)
   * @throws RuntimeServiceException Something else went wrong accessing the
   *         database.
   */
  void addJobIncompatReference(RuntimeServiceHandle rsh,
                               final long requestId, MetadataObjectId defnId, MetadataObjectId incompatId,
                               Incompatibility.IncompatibilityType incompatType,
                               Calendar partitionTime)
                              throws AlreadyExistsException, RuntimeServiceException
  {
    // When the helper carries an RM tracer, a combined tracer writes this method's trace to both
    // loggers; otherwise the class tracer is used.
    EssTracer tracer = tracer();
    if (rtsHelper().hasTracerRM())
    {
      Logger[] loggers = { tracer().getLogger(),
                           rtsHelper().getTracerRM().getLogger() };
      tracer = new EssTracer(loggers);
    }
    final String methodName = "addJobIncompatReference";
    final boolean logEnterExit = tracer.isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(300);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(", defnId=").append(defnId);
      sbtr.append(", incompId=").append(incompatId);
      sbtr.append(", incompType=").append(incompatType);
      tracer.entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    // The definition and incompatibility ids are stored in the form the MetadataObjectId mapper
    // produces; getJobIncompatMetadata maps its definition id the same way.
    final String rtsDefnId = (String) EssDbMappers.MetadataObjectId_MAPPER.essToRtsValue(defnId);
    final String rtsIncompId =
      (String) EssDbMappers.MetadataObjectId_MAPPER.essToRtsValue(incompatId);
    final String rtsIncompType = ess2rtsIncompatibilityType(incompatType);
    // The partition time is converted from Calendar to Timestamp, then bound with the reference
    // calendar.
    final Timestamp partitionTimeTS = RtsUtil.calendarToTimestamp(partitionTime);
    SqlBindList bindList = new SqlBindList();
    String strSql = INSERT_JOB_INCOMPAT;
    // Bind order requestid, definition, incompat_id, incompat_type, partition_time matches
    // INSERT_JOB_INCOMPAT.
    bindList.addLong(requestId);
    bindList.addString(rtsDefnId);
    bindList.addString(rtsIncompId);
    bindList.addString(rtsIncompType);
    bindList.addTimestamp(partitionTimeTS, sqlReferenceCalendar());
    HandleImpl himpl = (HandleImpl)rsh;
    PreparedStatement pstmt = null;
    try
    {
      pstmt = himpl.createPreparedStatement(strSql);
      // The bind list sets its values on the prepared statement in the order they were added.
      bindList.setStatementParameters(pstmt);
      int updateCount = pstmt.executeUpdate();
      if (tracer().isLoggable(Level.FINEST))
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName,
                      "updateCount = " + updateCount);
    }
    catch (SQLException sqle)
    {
      RtsUtil.traceSQLException(tracer, Level.FINE, TRC_CLASS_NAME,
                                methodName, sqle, requestId);
      // A duplicate reference becomes AlreadyExistsException with a message naming the request,
      // incompatibility and definition; the SQLException is only traced, not attached.
      if (sqle.getErrorCode() == 1) // unique constraint violation
      {
        if (tracer.isLoggable(Level.FINE))
          tracer.logp(Level.FINE, TRC_CLASS_NAME, methodName,
                      "Incompatibility reference already exists: " +
                      "reqId={0}, incompId={1}, defnId={2} : {3}",
                      Utils.reqIdStr(requestId), rtsIncompId, rtsDefnId,
                      sqle.toString());
        String  exm = essMessages().exmRtjiJobIncompatRefExists(
                                      requestId, rtsIncompId, rtsDefnId);
        throw new AlreadyExistsException(exm);
      }
      else
      {
        // At FINEST the failing statement text is traced before the error is wrapped as
        // RuntimeStoreAccessException.
        if (tracer.isLoggable(Level.FINEST))
          tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strSql);
        String exm = essMessages().exmRtjiAddJobIncompatRef(
                                      requestId, rtsIncompId, rtsDefnId);
        throw new RuntimeStoreAccessException(exm, sqle);
      }
    }
    finally
    {
      // The statement is closed in every outcome, including the AlreadyExistsException path.
      sqlCloseLogError(pstmt);
    }
    if (logEnterExit)
    {
      tracer.exiting(TRC_CLASS_NAME, methodName);
    }
  }


  // *************************************************************************

  /** Deletes all the job_incompatibility table rows for given requestId
   *  @param rsh Connection for database access.
   *  @param requestId    requestid to delete job incompatibility entries.
   *  @throws RuntimeServiceException Something else went wrong accessing the
   *         database.
   */
  void removeJobIncompatReference(RuntimeServiceHandle rsh,
                                           final long requestId)
                              throws RuntimeServiceException
  {
    final String methodName = "removeJobIncompatReference";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(500);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    SqlBindList bindList = new SqlBindList();
    String strSql = DELETE_JOB_INCOMPAT;
    bindList.addLong(requestId);
    RtsSqlStmtHelperRSE<Integer> stmtHelper = new
                                 RtsSqlStmtHelperRSE<Integer>(
                                    strSql, bindList, methodName)
    {
      @Override
      void processUpdateResult(int updateCount) throws SQLException, RuntimeServiceException
      {
        // The helper keeps the number of rows removed; zero is not an error.
        setResult(updateCount);
      }
      @Override
      String getExceptionMessage(SQLException sqle)
      {
        return essMessages().exmRtsDeleteJobIncompat(requestId);
      }
    };
    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);
    int numDeleted = stmtHelper.getResult();
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("#deleted=").append(numDeleted);
      sbtr.append(", reqId=").append(Utils.reqIdStr(requestId));
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
  }

  // *****************************************************************************

  /** Returns a list of XML documents of metadata of all incompatibility
   * references associated with given requestId and definition Id.
   * @param requestId  requestid of get metadata.
   * @return a list of XML documents of incompatibility metadata.
   */
  List<Document> getJobIncompatMetadata(final RuntimeServiceHandle rsh,
                              final long requestId, MetadataObjectId defnId)
                                            throws RuntimeServiceException
  {
    final String methodName = "getJobIncompatMetadata";
    boolean logEnterExit =  tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(", defnId=").append(defnId);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    // Stays null until the first row, so a request and definition with no references return null
    // rather than an empty list.
    List<Document> docList = null;
    // The definition id is mapped the same way addJobIncompatReference stored it, so the WHERE
    // clause can match.
    String rtsDefnId = (String) EssDbMappers.MetadataObjectId_MAPPER.essToRtsValue(defnId);
    SqlBindList   bindList = new SqlBindList();
    String strSql = SELECT_INCOMPAT_FOR_JOB;
    bindList.addLong(requestId);
    bindList.addString(rtsDefnId);
    HandleImpl himpl = (HandleImpl)rsh;
    PreparedStatement pStmt = null;
    ResultSet rset = null;
    try
    {
      pStmt = himpl.createPreparedStatement(strSql);
      bindList.setStatementParameters(pStmt);
      rset = pStmt.executeQuery();
      while (rset.next())
      {
        if (null == docList)
          docList = new ArrayList<Document>();
        // The metadata column is read as bytes and parsed into a DOM Document; rows that parse to
        // null are skipped, so the list can exist and still be empty.
        byte[] bytes = rset.getBytes(1);
        Document doc = RtsUtil.bytesToDocument(bytes);
        if (null != doc)
          docList.add(doc);
      }
    }
    catch (SQLException sqle)
    {
      if (tracer().isLoggable(Level.FINEST))
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, strSql);
      // Failures wrap as RuntimeServiceException naming the request and the stored definition id.
      traceSQLException(Level.FINE, TRC_CLASS_NAME,
                        methodName, sqle, requestId);
      String exm = essMessages().exmRtjiGetJobIncompatMetadata(requestId, rtsDefnId);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      // Both the result set and the statement are closed, whatever the outcome.
      sqlCloseLogError(rset, pStmt);
    }
    if (logEnterExit)
    {
      int numItems = (null == docList ? 0 : docList.size());
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("numDoc=").append(numItems);
      sbtr.append(", reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(", defnId=").append(defnId);
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    return docList;
  }

  // *************************************************************************

  private SqlStmtInfo buildStmtFetchRequestIncomp(SqlUtil.SqlLockAction lockAction,
             int waitTimeout, long requestId, Collection<Long> requestIds,
             RequestIncompatibility.RequestIncompatStatus status,
             Collection<RequestIncompatibility.RequestIncompatStatus>statusCol)
                                                 throws RuntimeServiceException
  {
    // Builds the select the same way as the count builder, with the join to request_history added
    // between the status filter and the request filter.
    SqlBindList bindList = new SqlBindList();
    StringBuilder sbSql = new StringBuilder(500);
    int cntCond = 0;
    sbSql.append(SELECT_REQUEST_INCOMPAT_WHERE);
    // The status filter works as in buildStmtCountRequestIncomp: a single status takes precedence,
    // and a collection uses equality, OR or IN by size.
    if (status != null)
    {
      cntCond++;
      if (cntCond > 1)
        sbSql.append(" AND ");
      sbSql.append(RI_STATUS);
      sbSql.append(" = ?");
      final int rtsStatus = ess2rtsRequestIncompatStatus(status);
      bindList.addInteger(rtsStatus);
    }
    else if (null != statusCol && statusCol.size() > 0)
    {
      final int numStatus = statusCol.size();
      cntCond++;
      if (cntCond > 1)
        sbSql.append(" AND ");
      if (numStatus == 1)
      {
        sbSql.append(RI_STATUS);
        sbSql.append(" = ?");
      }
      else if (numStatus == 2)
      {
        sbSql.append("(");
        sbSql.append(RI_STATUS);
        sbSql.append(" = ?");
        sbSql.append(" OR ");
        sbSql.append(RI_STATUS);
        sbSql.append(" = ?");
        sbSql.append(")");
      }
      else if (numStatus > 2)
      {
        sbSql.append(RI_STATUS);
        SqlUtil.append_INorEqual_Indicators(sbSql, numStatus, true);
      }
      for (RequestIncompatibility.RequestIncompatStatus myStatus : statusCol)
      {
        final int rtsStatus = ess2rtsRequestIncompatStatus(myStatus);
        bindList.addInteger(rtsStatus);
      }
    }
    cntCond++;
    if (cntCond > 1)
      sbSql.append(" AND ");
    // This join has no placeholder, so it adds nothing to the bind list, and the bind order stays
    // status values and then request ids.
    sbSql.append(RI_REQUESTID);
    sbSql.append(" = ");
    sbSql.append(RH_REQUESTID);
    cntCond++;
    if (cntCond > 1)
      sbSql.append(" AND ");
    sbSql.append(RI_REQUESTID);
    // A null collection binds the single request id; otherwise one placeholder and one bind value
    // are added per id in the collection.
    if (null == requestIds)
    {
      sbSql.append(" = ?");
      bindList.addLong(requestId);
    }
    else
    {
      SqlUtil.append_INorEqual_Indicators(sbSql, requestIds.size(), true);
      for (Long id : requestIds)
        bindList.addLong(id);
    }

    // For example, ids {5, 9} order by request id, while a single id or a one-element collection
    // orders by incompatibility id and value.
    if (null != requestIds && requestIds.size() > 1)
      sbSql.append(ORDER_BY_RI_REQUESTID);        // order by requestId
    else
      sbSql.append(ORDER_BY_RI_INCOMPAT_ID_AND_VALUE);   // order by (incompat-id, value)
      
    // The lock action and timeout go straight through; callers that only read pass NoLock with a
    // timeout of 0.
    SqlUtil.appendForUpdateClause(sbSql, lockAction, RI_STATUS_COLUMN, waitTimeout);
    return new SqlStmtInfo(sbSql, bindList);
  }

  // *************************************************************************

  private List<RequestIncompatibility> fetchRequestIncompList(RuntimeServiceHandle rsh,
                     SqlStmtInfo sqlInfo, SqlUtil.SqlLockAction lockAction,
                                     final long requestId, String methodName)
                                           throws RuntimeServiceException
  {
    // A null lock action counts as not locking.
    final boolean locking = (null != lockAction
                             && SqlUtil.SqlLockAction.NoLock != lockAction);
    RtsSqlStmtHelperRSE<List<RequestIncompatibility>> stmtHelper = new
                                  RtsSqlStmtHelperRSE<List<RequestIncompatibility>>(
                                    sqlInfo.getSqlString(),
                                    sqlInfo.getSqlBindList(), methodName)
    {
      @Override
      void processQueryResult(ResultSet rset) throws SQLException, RuntimeServiceException
      {
        List<RequestIncompatibility> list = extractRequestIncompList(rset);
        setResult(list);
      }
      @Override
      String getExceptionMessage(SQLException sqle)
      {
        // Callers that pass a collection pass 0 as the request id, which selects the message that
        // names no request.
        if (locking)
        {
          if (requestId > 0)
            return essMessages().exmRtjiLockReqIncompatForReq(requestId);
          else
            return essMessages().exmRtjiLockReqIncompat();
        }
        else
        {
          if (requestId > 0)
            return essMessages().exmRtjiGetReqIncompatForReq(requestId);
          else
            return essMessages().exmRtjiGetReqIncompat();
        }
      }
      @Override
      void onSQLException(SQLException sqle) throws RuntimeStoreLockException,
                                                    RuntimeStoreAccessException,
                                                    RuntimeServiceException
      {
        // Busy or deadlock errors, such as a FOR UPDATE wait running out, become
        // RuntimeStoreLockException; other errors become RuntimeStoreAccessException.
        if (RtsUtil.isResourceBusyOrDeadlock(sqle))
        {
          String exm = getExceptionMessage(sqle);
          throw new RuntimeStoreLockException(exm, sqle);
        }
        else
        {
          String exm = getExceptionMessage(sqle);
          throw new RuntimeStoreAccessException(exm, sqle);
        }
      }
    };
    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);
    // Null when no rows matched, because extractRequestIncompList returns null for an empty result
    // set.
    List<RequestIncompatibility> list = stmtHelper.getResult();
    return list;
  }

  // *************************************************************************

  private List<Long> fetchRequestsBlockedByIncomp(RuntimeServiceHandle rsh,
                                  final IncompatibilityLockKey lockKey,
                                  IncompatibilityLockTrait lockTrait,
                                  SqlUtil.SqlLockAction lockAction,
                                  int waitTimeout, final String methodName)
                                           throws RuntimeStoreLockException,
                                                  RuntimeServiceException
  {
    // The builder decides the enterprise filter and whether a FOR UPDATE clause is appended, so
    // the lock and read callers share this execution path.
    SqlStmtInfo sqlInfo = buildStmtFetchRequestsBlockedByIncomp(lockKey,
                                           lockTrait, lockAction, waitTimeout);
    // This helper takes the built SqlStmtInfo directly instead of separate SQL text and bind list.
    RtsSqlStmtHelperRSE<List<Long>> stmtHelper = new RtsSqlStmtHelperRSE<List<Long>>(
                                                         sqlInfo, methodName)
    {
      @Override
      void processQueryResult(ResultSet rset)
                  throws SQLException
      {
        ArrayList<Long> idList = new ArrayList<>(25);
        RtsUtil.sqlAddValuesToList(rset, 1, idList);
        setResult(idList);
      }

      @Override
      String getExceptionMessage(SQLException sqle)
      {
        String exm = essMessages().exmRtsAccessRequestInfoErr();
        return exm;
      }
      
      @Override
      void onSQLException(SQLException sqle) throws RuntimeStoreLockException,
                                                    RuntimeStoreAccessException,
                                                    RuntimeServiceException
      {
        if (RtsUtil.isResourceBusyOrDeadlock(sqle))
        {
          String exm = getExceptionMessage(sqle);
          throw new RuntimeStoreLockException(exm, sqle);
        }
        else
        {
          String exm = getExceptionMessage(sqle);
          throw new RuntimeStoreAccessException(exm, sqle);
        }
      }
    };
    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);
    List<Long> idList = stmtHelper.getResult();
    // an empty result is returned as null.
    if (null != idList && idList.size() == 0)
      idList = null;
    return idList;
  }

  // *************************************************************************

  private SqlStmtInfo buildStmtFetchRequestsBlockedByIncomp(
                                    IncompatibilityLockKey lockKey,
                                    IncompatibilityLockTrait lockTrait,
                                    SqlUtil.SqlLockAction lockAction,
                                    int waitTimeout)
                                         throws RuntimeServiceException
  {
    // Bind order is state, incompatibility id, mapped value and isolation group, then the
    // enterprise id only when it is added below.
    final String  rtsIncompValue = ess2rtsIncompatibilityValue(lockKey.getIncompValue());
    SqlBindList bindList = new SqlBindList();
    StringBuilder sbSql = new StringBuilder(500);
    sbSql.append(SELECT_REQ_BLOCKED_BY_INCOMPAT );
    bindList.addInteger(State.BLOCKED.value());
    bindList.addString(lockKey.getIncompId());
    bindList.addString(rtsIncompValue);
    bindList.addString(lockKey.getIsolationGroup());
    // For example, with trait RequestEnterpriseId and enterprise 7 the statement ends in a
    // groupname condition AND RH_ENTERPRISEID = ?, and the bind values end with 7; any other trait
    // matches blocked requests of every enterprise.
    if (lockTrait == IncompatibilityLockTrait.RequestEnterpriseId)
    {
      sbSql.append(" AND ");
      sbSql.append(RH_ENTERPRISEID);
      sbSql.append(" = ?");
      bindList.addLong(lockKey.getEnterpriseId());
    }
    // The FOR UPDATE clause names rh.state; with NoLock the caller only reads.
    SqlUtil.appendForUpdateClause(sbSql, 
                  lockAction, "rh.state", waitTimeout);
    return new SqlStmtInfo(sbSql.toString(), bindList);
  }

  // *************************************************************************

  private Timestamp fetchRequestPartitionTimestamp(
                                 RuntimeServiceHandle rsh, long reqId)
                                 throws RuntimeServiceException
  {
    Timestamp partitionTS = null;
    try
    {
      // The delegate reads the request's partition time; a missing request is rethrown below as
      // the base exception, keeping the message and cause.
      partitionTS = rtsRequest().getRequestPartitionTimeAsTimestamp(rsh, reqId);
    }
    catch (RequestNotFoundException e)
    {
      // convert to base class exception
      throw new RuntimeServiceException (e.getMessage(), e);
    }
    return partitionTS;
  }

  // *************************************************************************

  private List<RequestIncompatibility>
    extractRequestIncompList(ResultSet rset) throws SQLException,
                                                    RuntimeServiceException
  {
    // The list is created on the first row, so an empty result set returns null.
    ArrayList<RequestIncompatibility> list = null;
    while (rset.next())
    {
      if (null == list)
        list = new ArrayList<RequestIncompatibility>();
      RequestIncompatibility reqIncomp = extractRequestIncomp(rset);
      list.add(reqIncomp);
    }
    return list;
  }

  // *************************************************************************

  private RequestIncompatibility
    extractRequestIncomp(ResultSet rset) throws SQLException,
                                                RuntimeServiceException
  {
    // Columns are read by name; enterprise_id and groupname come from the joined request_history
    // row, because request_incompatibility has neither.
    final long requestId = rset.getLong("request_id");
    final String incompId = rset.getString("incompatibility_id");
    final Incompatibility.IncompatibilityType incompType = rts2essIncompatibilityType(
                               rset.getString("incompat_type"));
    final String value = rts2essIncompatibilityValue(
                               rset.getString("value"));
    final String definition = rset.getString("definition");
    final String property = rset.getString("property");
    // A missing or unrecognised Y/N value falls back to false, the default passed here.
    final boolean selfIncomp = RtsUtil.YNtoboolean(rset.getString(
                              "self_incompatible"), false);
    final RequestIncompatibility.RequestIncompatStatus status = rts2essRequestIncompatStatus(
                             rset.getInt("status"));
    final long enterpriseId = rset.getLong("enterprise_id");
    final String isolationGroup = rset.getString("groupname");
    RequestIncompatibility reqIncomp = new RequestIncompatibility(requestId,
                  incompId, incompType, value, definition, property,
                  selfIncomp, status, enterpriseId, isolationGroup);
    return reqIncomp;
  }

  // *************************************************************************

  private List<IncompatibilityLock>
    extractIncompLockList(ResultSet rset) throws SQLException, RuntimeServiceException
  {
    // Same null-for-empty rule as extractRequestIncompList; both the sorted and unsorted
    // acquired-lock queries end up here.
    ArrayList<IncompatibilityLock> list = null;
    while (rset.next())
    {
      if (null == list)
        list = new ArrayList<IncompatibilityLock>();
      IncompatibilityLock incompLock = extractIncompLock(rset);
      list.add(incompLock);
    }
    return list;
  }

  // *************************************************************************

  private IncompatibilityLock
    extractIncompLock(ResultSet rset) throws SQLException, RuntimeServiceException
  {
    // Reads one row positioned by the caller; the single-lock select and both acquired-lock
    // queries return these column names, so the same reader serves all of them.
    final String incompId = rset.getString("incompatibility_id");
    final Incompatibility.IncompatibilityType incompType = rts2essIncompatibilityType(
                                   rset.getString("incompat_type"));
    final String value = rts2essIncompatibilityValue(
                             rset.getString("value"));

    final String definition = rset.getString("definition");
    final String property = rset.getString("property");
    final String isolationGroup = rset.getString("groupname");
    // The reference count as stored, reflecting any increments and decrements made so far.
    final int count = rset.getInt("count");
    final long enterpriseId = rset.getLong("enterprise_id");
    IncompatibilityLock incompLock = new IncompatibilityLock(incompId,
                   incompType, value, definition, property, count, enterpriseId,
                   isolationGroup);
    return incompLock;
  }
}
