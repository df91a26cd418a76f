/*
 * Stores and reads per-request metadata documents in the request_metadata table and answers which
 * requests can be refreshed when metadata changes. Documents are turned into bytes by RtsUtil
 * before they are bound, and parsed back after they are read. Most methods cast the
 * RuntimeServiceHandle to HandleImpl, prepare a statement on it and close it in a finally block.
 * The two list queries instead hand an anonymous RtsSqlStmtHelperRSE to the shared RtsSqlExecutor,
 * which runs the statement and collects the result. updateRefreshFlags must read the flag mask
 * with a row lock before it writes the new mask, and every SQLException is translated into a
 * RuntimeServiceException subtype.
 */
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

import oracle.as.scheduler.AlreadyExistsException;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.NotFoundException;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.RuntimeStoreAccessException;
import oracle.as.scheduler.RuntimeStoreLockException;
import oracle.as.scheduler.State;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.platform.common.container.ContainerInfo;
import oracle.as.scheduler.runtime.MetadataChangeManager;
import oracle.as.scheduler.runtime.RequestAux;
import oracle.as.scheduler.runtime.RequestFlag;
import oracle.as.scheduler.runtime.jdbc.mappers.EssDbMappers;
import oracle.as.scheduler.runtime.jdbc.mappers.EssRtsDataMapper;
import oracle.as.scheduler.runtime.jdbc.sql.SqlAccessType;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindParameter;
import oracle.as.scheduler.runtime.jdbc.sql.SqlColumn;
import oracle.as.scheduler.runtime.jdbc.sql.SqlUtil;
import oracle.as.scheduler.util.Utils;

import org.w3c.dom.Document;

/**
 * Runtime store access for request metadata.
 */
public class RtsRequestMetadata extends RtsImplBase
{
  // Tracing
  private static final String TRC_CLASS_NAME =
    RtsRequestMetadata.class.getName();
  /**
   * Used only by the constructors to fetch this class's tracer; it has the same value as
   * TRC_CLASS_NAME, which is passed to every entering, exiting and logp call.
   */
  private static final String TRC_LOGGER_NAME =
    RtsRequestMetadata.class.getName();

  // Metadata table column names
  private enum RtsReqMetaField
  {
    /**
     * Each constant pairs a request_metadata column with its SQL access type and an EssDbMappers
     * mapper, wrapped in a TableField; createBindParameter uses that TableField to turn ESS values
     * into bind parameters, and aliasedDbField supplies the rm-qualified names that the SQL
     * constants below are built from.
     */
    RequestId("requestid", SqlAccessType.Long)
    , MetadataId("metadataId", SqlAccessType.String,
                 EssDbMappers.MetadataObjectId_MAPPER, null)
    , Application("application", SqlAccessType.String)
    , PersistedTime("persistedTime", SqlAccessType.Timestamp)
    , Metadata("metadata", SqlAccessType.Bytes,
               EssDbMappers.Document_Bytes_MAPPER, true)
    , PartitionTime("partition_time", SqlAccessType.Timestamp)
    , RefreshFlags("refresh_flags", SqlAccessType.Int,
                   EssDbMappers.MetaRefreshFlag_MAPPER, null)
    ;

    /**
     * Plain columns take Simple_MAPPER and no default value.
     */
    RtsReqMetaField(String dbField, SqlAccessType sqlAccessType)
    { this(dbField, sqlAccessType, EssDbMappers.Simple_MAPPER, null); }

    /**
     * The Object parameter is the default ESS value handed to TableField; MetadataId and
     * RefreshFlags pass null here, which resolves to this overload because null cannot be a
     * boolean.
     */
    RtsReqMetaField(String dbField,
                    SqlAccessType sqlAccessType,
                    EssRtsDataMapper dbMapper,
                    Object defaultEssValue)
    {
      m_tableField = new TableField(dbField, sqlAccessType,
                                    dbMapper, defaultEssValue);
    }

    // Variant for LOB fields:
    RtsReqMetaField(String dbField,
                    SqlAccessType sqlAccessType,
                    EssRtsDataMapper dbMapper,
                    boolean isLob)
    {
      // Delegates with a null default, so a LOB column is configured exactly like any other column
      // apart from m_isLob; only Metadata passes true.
      this(dbField, sqlAccessType, dbMapper, null);
      m_isLob = isLob;
    }

    public String dbField()
    { return m_tableField.getFieldName(); }

    public String aliasedDbField(String alias)
    { return SqlUtil.alias(alias, dbField()); }

    /**
     * The literal "rm" matches RM_ALIAS below, so every RM_* constant is qualified the same way
     * that RM_TAB aliases the table.
     */
    public String aliasedDbField()
    { return aliasedDbField("rm"); }

    public TableField getTableField()
    { return m_tableField; }

    public SqlColumn getSqlColumn()
    { return m_tableField.getSqlColumn(); }

    public boolean isLob()
    { return m_isLob; }

    private TableField m_tableField;
    /**
     * Stays false for every constant except the one built through the LOB constructor.
     */
    private boolean m_isLob = false;
  }

  private static final String RH_ALIAS = "rh";
  private static final String RM_ALIAS = "rm";

  private static final String RM_TABNAME = "request_metadata";
  /**
   * Expands to "request_metadata rm", so rm-qualified column names resolve whenever this appears
   * in FROM or UPDATE clauses.
   */
  private static final String RM_TAB = RM_TABNAME + " " + RM_ALIAS;

  /**
   * The RH_* names are qualified with "rh" because the refreshable-request queries alias
   * request_history as rh, in the subquery as well as in the outer query.
   */
  private static final String RH_REQUEST_ID =
    TableInfo.RequestHistoryField.RequestId.aliasedDbField(RH_ALIAS);

  private static final String RH_EXECUTION_ATTEMPT =
    TableInfo.RequestHistoryField.ExecutionAttempt.aliasedDbField(RH_ALIAS);

  private static final String RH_ISOLATION_GROUP =
    TableInfo.RequestHistoryField.IsolationGroup.aliasedDbField(RH_ALIAS);

  private static final String RH_PROCESS_GROUP =
    TableInfo.RequestHistoryField.ProcessGroup.aliasedDbField(RH_ALIAS);

  private static final String RH_STATE =
    TableInfo.RequestHistoryField.State.aliasedDbField(RH_ALIAS);

  private static final String RH_ABS_PARENT_ID =
    TableInfo.RequestHistoryField.AbsoluteParentId.aliasedDbField(RH_ALIAS);

  private static final String RH_APPLICATION =
    TableInfo.RequestHistoryField.Application.aliasedDbField(RH_ALIAS);

  /**
   * Left unaliased because getMetaRefreshFlagsMask reads the result column by its bare name, and
   * result-set column labels carry no table alias.
   */
  private static final String REFRESH_FLAGS =
    RtsReqMetaField.RefreshFlags.dbField();

  private static final String RM_REQUEST_ID =
    RtsReqMetaField.RequestId.aliasedDbField();

  private static final String RM_REFRESH_FLAGS =
    RtsReqMetaField.RefreshFlags.aliasedDbField();

  private static final String RM_METADATA_ID =
    RtsReqMetaField.MetadataId.aliasedDbField();

  private static final String RM_METADATA =
    RtsReqMetaField.Metadata.aliasedDbField();

  private static final String RM_PERSISTED_TIME =
    RtsReqMetaField.PersistedTime.aliasedDbField();

  /**
   * Maximum number of deletes queued before executeBatch in the list variant of
   * removeRuntimeMetadataObject; for example, 450 ids run as batches of 200, 200 and 50.
   */
  private static final int DELETE_REQMETA_BATCH_LIMIT = 200;

  /**
   * The column order here fixes the bind order in persistRuntimeMetadata; refresh_flags is not
   * listed, so a new row's flags come from the table definition rather than from this code.
   */
  private static final String INSERT_RUNTIME_METADATA =
    "INSERT INTO " + RM_TABNAME +
    "(requestid, metadataId, application, persistedTime, metadata, partition_time) " +
    "VALUES(?,?,?,?,?,?)";

  private static final String DELETE_RUNTIME_METADATA =
    "DELETE FROM " + RM_TABNAME +
    " WHERE requestid = ?";

  private static final String DELETE_RUNTIME_METADATA_OBJECT =
    "DELETE FROM " + RM_TABNAME +
    " WHERE requestid = ? and metadataId = ?";

  private static final String GET_RUNTIME_METADATA =
    "SELECT metadata FROM " + RM_TABNAME +
    " WHERE requestID=? AND metadataId=?";

  private static final String RUNTIME_METADATA_EXISTS =
    "SELECT requestid FROM " + RM_TABNAME +
    " WHERE requestID=? AND metadataId=?";

  /**
   * Base query for getRuntimeMetadataIds; an optional refresh-flag condition is appended after the
   * request id filter.
   */
  private static final String GET_RUNTIME_METADATA_IDS =
    "SELECT " + RM_METADATA_ID +
    " FROM " + RM_TAB +
    " WHERE " + RM_REQUEST_ID + "=?";

  /**
   * Appended only when a process group is given; in the metadata variant it lands inside the
   * subquery, so rh there means the inner request_history row.
   */
  private static final String AND_PROCESS_GROUP =
    " AND " + RH_PROCESS_GROUP + " =?";

  /**
   * Carries no operator; RtsUtil.sqlAppend_Condition_Definition appends the comparison against the
   * supplied metadata ids right after it.
   */
  private static final String AND_METADATA_ID =
    " AND " + RM_METADATA_ID;

  /**
   * Select refreshable request(s) based on meta-data refresh info.
   * Expect a list of (metadata id) to be appended to this statement.
   */
  private static final String SELECT_REFRESHABLE_REQUESTS_USING_META_PART1 =
    "SELECT " + RH_REQUEST_ID +
    " FROM request_history " + RH_ALIAS +
    ", (SELECT DISTINCT " + RM_REQUEST_ID +
    " FROM request_history " + RH_ALIAS +
    ", " + RM_TAB +
    " WHERE " + RH_APPLICATION + " =?" +
    " AND " + RM_REQUEST_ID + " = " + RH_REQUEST_ID +
    " AND " + RH_ISOLATION_GROUP + " =?";

  /**
   * Closes the subquery as "ids" and joins it back to the outer request_history row, keeping only
   * first execution attempts whose request id equals their absolute parent id; the inner DISTINCT
   * keeps a request that matches several metadata ids from appearing more than once.
   */
  private static final String SELECT_REFRESHABLE_REQUESTS_USING_META_PART2 =
    ") ids " +
    " WHERE " + RH_REQUEST_ID + " = ids.requestid" +
    " AND " + RH_EXECUTION_ATTEMPT + " = 1" +
    " AND " + RH_REQUEST_ID + "=" + RH_ABS_PARENT_ID;

  /**
   * Select refreshable request(s) based on application and
   * isolation group.
   */
  private static final String SELECT_REFRESHABLE_REQUESTS =
    "SELECT " + RH_REQUEST_ID +
    " FROM request_history " + RH_ALIAS +
    " WHERE " + RH_APPLICATION + " =?" +
    " AND " + RH_ISOLATION_GROUP + " =?" +
    " AND " + RH_EXECUTION_ATTEMPT + " = 1" +
    " AND " + RH_REQUEST_ID + "=" + RH_ABS_PARENT_ID;

  // Get the request's refresh flags for a metadata object
  private static final String SELECT_REFRESH_FLAGS =
    "SELECT " + RM_REFRESH_FLAGS +
    " FROM " + RM_TAB +
    " WHERE " + RM_REQUEST_ID + "=?" +
    " AND " + RM_METADATA_ID + "=?";

  // Update refresh flags.
  private static final String UPDATE_REFRESH_FLAGS =
    "UPDATE " + RM_TAB +
    " SET " + RM_REFRESH_FLAGS + "=?" +
    " WHERE " + RM_REQUEST_ID + "=?" +
    " AND " + RM_METADATA_ID + "=?";

  // Update runtime meta-data.
  // Also update PersistedTime: used as CREATED or LAST_MODIFIED.
  private static final String UPDATE_RUNTIME_METADATA =
    "UPDATE " + RM_TAB +
    " SET " + RM_METADATA + "=?" +
    ", " + RM_PERSISTED_TIME + "=?" +
    " WHERE " + RM_REQUEST_ID + "=?" +
    " AND " + RM_METADATA_ID + "=?";

  /**
   * Constructor
   */
  public RtsRequestMetadata(RtsHelper rtsHelper)
  {
    // The helper, tracer and SQL executor are all set here, before any public method can run,
    // because every method reaches the store through them.
    super(rtsHelper);
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    // Enables the tracer's loggable cache, so the frequent isLoggable guards around trace output
    // stay cheap.
    tracer.useIsLoggableCache(true);
    useTracer(tracer);
    // The executor shares this helper and tracer, so statements run through it are traced under
    // this class name.
    m_sqlExecutor = new RtsSqlExecutor(rtsHelper, tracer, TRC_CLASS_NAME);
  }

  /**
   * Constructor that builds its own helper from the container info
   */
  public RtsRequestMetadata(EssMessages messages, ContainerInfo containerInfo)
  {
    // No helper exists yet at this point; it is built from the container info and installed with
    // useRtsHelper before the executor is created, so rtsHelper() must not be called earlier in
    // this constructor.
    super(null); // helper is set below via useRtsHelper
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    tracer.useIsLoggableCache(true);
    useTracer(tracer);

    // The isolation group set here is the value that getRefreshableRequests later binds through
    // getIsolationGroup().
    RtsHelper rtsHelper = new RtsHelper(messages, tracer);
    rtsHelper.setIsolationGroup(containerInfo.getIsolationGroup());
    rtsHelper.setProcessGroup(containerInfo.getProcessGroup());
    rtsHelper.setInstanceId(containerInfo.getInstanceId());
    rtsHelper.setServerName(containerInfo.getServerName());
    useRtsHelper(rtsHelper);

    // Uses the local helper just installed, so the executor and the base class share the same
    // instance.
    m_sqlExecutor = new RtsSqlExecutor(rtsHelper, tracer, TRC_CLASS_NAME);
  }

  /**
   * Created on first use from the current helper; only fetchRequestPartitionTimestamp needs it.
   */
  private RtsRequest rtsRequest()
  {
    if(null == m_rtsRequest)
      m_rtsRequest = new RtsRequest(rtsHelper());
    return m_rtsRequest;
  }

  /**
   * Most single-row methods trace through this tracer taken from the helper, while the two list
   * queries use the base tracer().
   */
  private EssTracer tracerRM()
  { return rtsHelper().getTracerRM(); }

  /**
   * Persist runtime metadata for a request.
   * @param requestId the request identifier
   * @param metaId metadata identifier
   * @param metaDoc metadata
   * @param partitionTime optional partition time associated with the request;
   *        if not specified, then the partition time is fetched from the RH record
   * @throws AlreadyExistsException
   * @throws RuntimeServiceException
   */
  public void persistRuntimeMetadata(RuntimeServiceHandle rsh,
                                     long requestId,
                                     MetadataObjectId metaId,
                                     String application,
                                     Document metaDoc,
                                     Calendar partitionTime)
     throws AlreadyExistsException, RuntimeServiceException
  {
    final String methodName = "persistRuntimeMetadata";
    // Entry and exit are traced only at FINER or finer; the flag is computed once so both traces
    // agree even if the level changes mid-call.
    final boolean logEnterExit = tracerRM().isLoggable(Level.FINER);
    if(logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(300);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(", metaId=").append(metaId.toString());
      sbtr.append(", appl=").append(application);
      tracerRM().entering(TRC_CLASS_NAME, "persistRuntimeMetadata", sbtr.toString());
    }

    // Serialization runs before any database work, so a document that cannot be converted fails
    // without touching the store.
    byte[] metaBytes = null;
    try
    {
      // Convert doc to bytes
      metaBytes = RtsUtil.documentToBytes(metaDoc);
    }
    catch(Exception e)
    {
      if(tracerRM().isLoggable(Level.FINE))
        tracerRM().logp(Level.FINE, TRC_CLASS_NAME, "persistRuntimeMetadata", "", e);
      String exm = essMessages().exmRtjiCacheMetadataErr(requestId, e);
      throw new RuntimeServiceException(exm, e);
    }

    // Fetch the request's partition date as part of creating a meta-data record.
    Timestamp partitionTS = null;
    // A null partitionTime makes the method look the value up from the request history record, at
    // the cost of an extra query; a missing request then surfaces as RuntimeServiceException.
    if(null == partitionTime)
      partitionTS = fetchRequestPartitionTimestamp(rsh, requestId);
    else
      partitionTS = RtsUtil.calendarToTimestamp(partitionTime);

    // The current time becomes persistedTime, which updateRuntimeMetadataObject later overwrites
    // with its own current time.
    Timestamp persistedTimeTS =
      RtsUtil.calendarToTimestamp(getCurrentTimeAsCalendarRSE());

    // Insert runtime metadata
    String strSql = INSERT_RUNTIME_METADATA;
    PreparedStatement pstmt = null;
    // The handle must actually be a HandleImpl; any other implementation fails this cast with
    // ClassCastException.
    HandleImpl himpl = (HandleImpl)rsh;
    try
    {
      pstmt = himpl.createPreparedStatement(strSql);

      // Pre-incrementing gives the 1-based indices 1 through 6, in the same order as the column
      // list of INSERT_RUNTIME_METADATA.
      int paramIdx = 0;
      pstmt.setLong(++paramIdx, requestId);
      pstmt.setString(++paramIdx, RtsUtil.metadataIdToString(metaId));
      pstmt.setString(++paramIdx, application);
      // Both timestamps are bound with the SQL reference calendar, so they are stored in the same
      // reference time zone that the read paths use.
      pstmt.setTimestamp(++paramIdx, persistedTimeTS, sqlReferenceCalendar());
      pstmt.setBytes(++paramIdx, metaBytes);
      pstmt.setTimestamp(++paramIdx, partitionTS, sqlReferenceCalendar());

      pstmt.executeUpdate();

      if(tracerRM().isLoggable(Level.FINE))
      {
        StringBuilder sbtr = new StringBuilder(300);
        sbtr.append("Persisted to runtime store:");
        sbtr.append(" reqId=").append(Utils.reqIdStr(requestId));
        sbtr.append(" application=").append(application);
        sbtr.append(" ").append(metaId.toString());
        tracerRM().logp(Level.FINE,
                   TRC_CLASS_NAME, "persistRuntimeMetadata",
                   sbtr.toString());
      }
    }
    catch(SQLException sqle)
    {
      // Vendor error code 1 is treated as a duplicate (request id, metadata id) row and becomes
      // AlreadyExistsException; every other SQL failure is traced and wrapped as
      // RuntimeStoreAccessException.
      if (sqle.getErrorCode()==1)
      {
        // Metadata with the specified id already exists for this
        // request id.
        if(tracerRM().isLoggable(Level.FINE))
          tracerRM().logp(Level.FINE,
                  TRC_CLASS_NAME, "persistRuntimeMetadata",
                  "Definition already exists: requestId={0}, metaId={1} : {2}",
                  Utils.reqIdStr(requestId), metaId, sqle.toString());
        String exm = essMessages().exmMchCachedMetaExistsErr(requestId, metaId);
        throw new AlreadyExistsException(exm);
      }
      if(tracerRM().isLoggable(Level.FINE))
        tracerRM().logp(Level.FINE, TRC_CLASS_NAME, "persistRuntimeMetadata",
                   strSql);
      RtsUtil.traceSQLException(tracerRM(), Level.FINE,
                                TRC_CLASS_NAME, "persistRuntimeMetadata",
                                sqle, requestId);
      String exm = essMessages().exmRtjiCacheMetadataErr(requestId, sqle);
      throw new RuntimeStoreAccessException(exm, sqle);
    }
    finally
    {
      // Runs on success and on every exception path, so the statement is always released.
      sqlCloseLogError(pstmt);
    }

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(", metaId=").append(metaId.toString());
      tracerRM().exiting(TRC_CLASS_NAME, "persistRuntimeMetadata", sbtr.toString());
    }
  }

  /**
   * Return the runtime metadata document associated with the specified id
   */
  public Document getRuntimeMetadata(RuntimeServiceHandle rsh,
                                     long requestId,
                                     MetadataObjectId metaId)
    throws NotFoundException, RuntimeServiceException
  {
    final String methodName = "getRuntimeMetadata";
    // As in persistRuntimeMetadata, entry and exit tracing need FINER.
    final boolean logEnterExit = tracerRM().isLoggable(Level.FINER);
    if(logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(", metaId=").append(metaId);
      tracerRM().entering(TRC_CLASS_NAME, "getRuntimeMetadata", sbtr.toString());
    }

    byte[] bytes = null;

    String strSql = GET_RUNTIME_METADATA;

    HandleImpl himpl = (HandleImpl)rsh;

    PreparedStatement pstmt = null;
    ResultSet rset = null;
    try
    {
      pstmt = himpl.createPreparedStatement(strSql);

      int paramIdx = 0;
      pstmt.setLong(++paramIdx, requestId);
      pstmt.setString(++paramIdx, RtsUtil.metadataIdToString(metaId));


      rset = pstmt.executeQuery();
      // An empty result means no such metadata object; NotFoundException is not a SQLException, so
      // it passes the catch below and reaches the caller unchanged.
      if (!rset.next())
      {
        if(tracerRM().isLoggable(Level.FINE))
          tracerRM().logp(Level.FINE,
                     TRC_CLASS_NAME, "getRuntimeMetadata",
                     "Metadata not found in runtime store: request={0}, metaId={1}",
                     Utils.reqIdStr(requestId), metaId);
        String exm = essMessages().exmMchCachedMetaAccessErr(requestId, metaId, null);
        throw new NotFoundException(exm);
      }
      // The column is read by name, matching the single column that GET_RUNTIME_METADATA selects.
      bytes = rset.getBytes("metadata");
      if(tracerRM().isLoggable(Level.FINEST))
        tracerRM().logp(Level.FINEST,
                     TRC_CLASS_NAME, methodName,
                      "Successfully got metadata from runtime store");
    }
    catch(SQLException sqle)
    {
      RtsUtil.traceSQLException(tracerRM(), Level.FINE,
                                TRC_CLASS_NAME, "getRuntimeMetadata",
                                sqle, requestId);
      String exm = essMessages().exmRtsAccessRequestErr(requestId);
      throw new RuntimeStoreAccessException(exm, sqle);
    }
    finally
    {
      // Closes both the result set and the statement, including on the NotFoundException path.
      sqlCloseLogError(rset, pstmt);
    }

    Document metaDoc = null;
    // A row whose metadata column is NULL yields null bytes, and the method then returns a null
    // document instead of failing.
    if (bytes != null)
    {
      try
      {
        // Convert runtime metadata to document
        metaDoc = RtsUtil.bytesToDocument(bytes);
      }
      catch(RuntimeServiceException e)
      {
        if(tracerRM().isLoggable(Level.FINE))
          tracerRM().logp(Level.FINE, TRC_CLASS_NAME, "getRuntimeMetadata", "", e.getCause());
        String exm = essMessages().exmRtsAccessRequestErr(requestId);
        // Rethrows with the original cause but replaces the message with the request access error
        // for this request id.
        throw new RuntimeServiceException(exm, e.getCause());
      }
    }
    if(logEnterExit)
      tracerRM().exiting(TRC_CLASS_NAME, "getRuntimeMetadata");
    return metaDoc;
  }

  /**
   * Return true if runtime metadata exists for the specified id
   */
  public boolean existsRuntimeMetadata(RuntimeServiceHandle rsh,
                                       long requestId,
                                       MetadataObjectId metaId)
    throws RuntimeServiceException
  {
    final String methodName = "existsRuntimeMetadata";
    // Entry and exit tracing here need FINEST, one level finer than in the fetch and insert paths.
    final boolean logEnterExit = tracerRM().isLoggable(Level.FINEST);
    if(logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(", metaId=").append(metaId);
      tracerRM().entering(TRC_CLASS_NAME, "existsRuntimeMetadata", sbtr.toString());
    }

    boolean exists = false;
    // Converted once because the id string is used both as a bind value and in the exit trace.
    String metaIdStr = RtsUtil.metadataIdToString(metaId);

    String strSql = RUNTIME_METADATA_EXISTS;

    HandleImpl himpl = (HandleImpl)rsh;

    PreparedStatement pstmt = null;
    ResultSet rset = null;
    try
    {
      pstmt = himpl.createPreparedStatement(strSql);

      int paramIdx = 0;
      pstmt.setLong(++paramIdx, requestId);
      pstmt.setString(++paramIdx, metaIdStr);

      rset = pstmt.executeQuery();
      // Any matching row means the object exists; a missing object returns false instead of
      // throwing.
      exists = rset.next();
    }
    catch(SQLException sqle)
    {
      RtsUtil.traceSQLException(tracerRM(), Level.FINE,
                                TRC_CLASS_NAME, "existsRuntimeMetadata",
                                sqle, requestId);
      String exm = essMessages().exmRtsAccessRequestErr(requestId);
      throw new RuntimeStoreAccessException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(rset, pstmt);
    }

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("exists=").append(exists);
      sbtr.append(", reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(", metaId=").append(metaIdStr);
      tracerRM().exiting(TRC_CLASS_NAME, "existsRuntimeMetadata", sbtr.toString());
    }
    return exists;
  }

  /**
   * Remove runtime metadata for the specified request
   */
  public void removeRuntimeMetadata(RuntimeServiceHandle rsh,
                                    long requestId)
    throws RuntimeServiceException
  {
    final String methodName = "removeRuntimeMetadata";
    // Entry and exit tracing need FINEST.
    final boolean logEnterExit = tracerRM().isLoggable(Level.FINEST);
    if(logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      tracerRM().entering(TRC_CLASS_NAME, "removeRuntimeMetadata", sbtr.toString());
    }

    String strSql = DELETE_RUNTIME_METADATA;

    HandleImpl himpl = (HandleImpl)rsh;

    PreparedStatement pStmt = null;
    try
    {
      pStmt = himpl.createPreparedStatement(strSql);

      int paramIdx = 0;
      pStmt.setLong(++paramIdx, requestId);

      // Deletes every metadata object of the request in one statement; zero deleted rows is not an
      // error, so removing a request without metadata succeeds silently.
      int count = pStmt.executeUpdate();
      if (count > 0)
      {
        if(tracerRM().isLoggable(Level.FINE))
        {
          StringBuilder sbtr = new StringBuilder(200);
          sbtr.append("Deleted runtime metadata");
          sbtr.append(" reqId=").append(Utils.reqIdStr(requestId));
          sbtr.append(", ").append(count).append(" objects");
          tracerRM().logp(Level.FINE, TRC_CLASS_NAME, "removeRuntimeMetadata", sbtr.toString());
        }
      }
    }
    catch(SQLException sqle)
    {
      RtsUtil.traceSQLException(tracerRM(), Level.FINE,
                                TRC_CLASS_NAME, "removeRuntimeMetadata",
                                sqle);
      // The message embeds the driver's own text from sqle rather than a localized message.
      String errMsg = "Unable to remove runtime metadata for request " +
                      Utils.reqIdStr(requestId) + ". " + sqle.getMessage();
      throw new RuntimeStoreAccessException(errMsg, sqle);
    }
    finally
    {
      sqlCloseLogError(pStmt);
    }
    if(logEnterExit)
      tracerRM().exiting(TRC_CLASS_NAME, "removeRuntimeMetadata");
  }

  /**
   * Remove the specified runtime metadata object for the specified request
   */
  public void removeRuntimeMetadataObject(RuntimeServiceHandle rsh,
                                          long requestId,
                                          MetadataObjectId metaId)
    throws RuntimeServiceException
  {
    final String methodName = "removeRuntimeMetadataObject";
    // Entry and exit tracing need FINEST.
    final boolean logEnterExit = tracerRM().isLoggable(Level.FINEST);
    if(logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(", metaId=").append(metaId);
      tracerRM().entering(TRC_CLASS_NAME, "removeRuntimeMetadataObject", sbtr.toString());
    }

    String strSql = DELETE_RUNTIME_METADATA_OBJECT;

    HandleImpl himpl = (HandleImpl)rsh;

    PreparedStatement pStmt = null;
    try
    {
      pStmt = himpl.createPreparedStatement(strSql);

      int paramIdx = 0;
      pStmt.setLong(++paramIdx, requestId);
      pStmt.setString(++paramIdx, RtsUtil.metadataIdToString(metaId));

      // Zero deleted rows is not an error, so removing an object that does not exist succeeds
      // silently.
      int count = pStmt.executeUpdate();
      if (count > 0)
      {
        if(tracerRM().isLoggable(Level.FINE))
        {
          StringBuilder sbtr = new StringBuilder(200);
          sbtr.append("Deleted runtime metadata object");
          sbtr.append(" reqId=").append(Utils.reqIdStr(requestId));
          sbtr.append(", ").append("metaId=").append(metaId.toString());
          tracerRM().logp(Level.FINE,
                     TRC_CLASS_NAME, "removeRuntimeMetadataObject",
                     sbtr.toString());
        }
      }
    }
    catch(SQLException sqle)
    {
      RtsUtil.traceSQLException(tracerRM(), Level.FINE,
                                TRC_CLASS_NAME, "removeRuntimeMetadataObject",
                                sqle);
      // Includes both the metadata id and the driver's message to identify the failed delete.
      String errMsg = "Unable to remove runtime metadata " + metaId.toString() +
                      " for request " + Utils.reqIdStr(requestId) +
                      ". " + sqle.getMessage();
      throw new RuntimeStoreAccessException(errMsg, sqle);
    }
    finally
    {
      sqlCloseLogError(pStmt);
    }

    if(logEnterExit)
      tracerRM().exiting(TRC_CLASS_NAME, "removeRuntimeMetadataObject");
  }

  /**
   * Remove the list of runtime metadata objects for the specified request
   */
  public void removeRuntimeMetadataObject(RuntimeServiceHandle rsh,
                                          long requestId,
                                          List<MetadataObjectId> metaIds)
    throws RuntimeServiceException
  {
    // Shares its trace method name with the single-object overload, so traces from the two
    // variants look alike.
    final String methodName = "removeRuntimeMetadataObject";
    final boolean logEnterExit = tracerRM().isLoggable(Level.FINEST);
    if(logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(", numMetaIds=").append(metaIds.size());
      tracerRM().entering(TRC_CLASS_NAME, "removeRuntimeMetadataObject", sbtr.toString());
    }

    String strSql = DELETE_RUNTIME_METADATA_OBJECT;

    HandleImpl himpl = (HandleImpl)rsh;
    PreparedStatement pstmt = null;

    try
    {
      // One prepared statement is reused for every batch; only its bind values change per row.
      pstmt = himpl.createPreparedStatement(strSql);

      // An empty list skips the loop, so the statement is prepared and closed without executing
      // anything.
      final int listSize = metaIds.size();
      int nextIdx = 0;
      while(nextIdx < listSize)
      {
        // Pump data in batches

        // Build up a batch of metadata ids
        int cnt = 0;
        // Queues at most DELETE_REQMETA_BATCH_LIMIT rows per pass while ids remain, so each
        // executeBatch call is bounded in size.
        while((nextIdx < listSize) && (cnt < DELETE_REQMETA_BATCH_LIMIT))
        {
          MetadataObjectId mid = metaIds.get(nextIdx);
          String midStr = RtsUtil.metadataIdToString(mid);

          // Indices restart at 1 for each row because every batched row binds the same two
          // parameters.
          int paramIdx = 0;
          pstmt.setLong(++paramIdx, requestId);
          pstmt.setString(++paramIdx, midStr);

          pstmt.addBatch();

          ++nextIdx;
          ++cnt;
        }

        // Pump a batch of delete statements
        pstmt.executeBatch();
        // Clears the executed rows so the next pass does not resend them.
        pstmt.clearBatch();
      }
    }
    catch(SQLException sqle)
    {
      RtsUtil.traceSQLException(tracerRM(), Level.FINE,
                                TRC_CLASS_NAME, "removeRuntimeMetadataObject",
                                sqle);
      // If a later batch fails, earlier batches have already run on this handle and are not undone
      // here.
      String errMsg = "Unable to remove runtime metadata for request " +
                      Utils.reqIdStr(requestId) + ". ";
      throw new RuntimeStoreAccessException(errMsg, sqle);
    }
    finally
    {
      // Clears any partly built batch before closing; a failure there is only traced, so it cannot
      // hide the exception already in flight.
      if(null != pstmt)
      {
        try
        { pstmt.clearBatch(); }
        catch(SQLException sqle)
        { traceSQLException(Level.FINE,TRC_CLASS_NAME,methodName,sqle); }

        sqlCloseLogError(pstmt);
      }
    }

    if(logEnterExit)
      tracerRM().exiting(TRC_CLASS_NAME, "removeRuntimeMetadataObject");
  }

  /**
   * Get the meta-data identifiers of all meta-data associated
   * with the specified request.
   */
  public List<MetadataObjectId> getRuntimeMetadataIds(RuntimeServiceHandle rsh,
                                                      long requestId)
    throws RuntimeServiceException
  { return getRuntimeMetadataIds(rsh, requestId, null); }

  /**
   * Get the meta-data identifiers of all meta-data associated
   * with the specified request and flag.
   */
  public List<MetadataObjectId> getRuntimeMetadataIds(RuntimeServiceHandle rsh,
                                                      long requestId,
                                                      MetadataChangeManager.MetaRefreshFlag refreshFlag)
    throws RuntimeServiceException
  {
    final String methodName = "getRuntimeMetadataIds";
    // This method traces through tracer() and also records entry on tracerRM(), but exit only on
    // tracer().
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if(logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder();
      sbtr.append("requestId=").append(Utils.reqIdStr(requestId));
      sbtr.append(", refreshFlag=").append(refreshFlag);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
      tracerRM().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    // ==========================================
    // Build up the "SELECT metadataId ..." stmt:
    // ==========================================
    StringBuilder stmtSb = new StringBuilder();
    stmtSb.append(GET_RUNTIME_METADATA_IDS);

    SqlBindList bindList = new SqlBindList();
    // The request id is bound through the RequestId field's TableField, which fixes its SQL type.
    addBindParameter(bindList, RtsReqMetaField.RequestId, requestId);

    // With a flag, the condition built by RtsUtil on rm.refresh_flags is appended after the
    // request id filter, using a set of just that one flag.
    if(refreshFlag != null)
    {
      // Condition on refresh flag
      stmtSb.append(" AND ");
      RtsUtil.sqlAppend_Condition_MetaRefreshFlag(stmtSb, true, RM_ALIAS,
                                      RtsReqMetaField.RefreshFlags.dbField(),
                                      EnumSet.of(refreshFlag));
    }

    String stmtStr = stmtSb.toString();
    // The anonymous helper turns rows into the result and maps SQL failures; the executor calls
    // back into it while running the statement.
    RtsSqlStmtHelperRSE<List<MetadataObjectId>> stmtHelper =
      new RtsSqlStmtHelperRSE<List<MetadataObjectId>>(stmtStr, bindList, methodName)
    {
      @Override
      void processQueryResult(ResultSet rset)
        throws SQLException
      {
        ArrayList<MetadataObjectId> idList = new ArrayList<MetadataObjectId>();
        while(rset.next())
        {
          // Each row's metadataId string is converted back into a MetadataObjectId by RtsUtil.
          MetadataObjectId moid =
            RtsUtil.getFieldAsMetadataId(rset, RtsReqMetaField.MetadataId.dbField());
          idList.add(moid);
        }
        setResult(idList);
      }

      @Override
      String getExceptionMessage(SQLException sqle)
      {
        String exm = RtsRequestMetadata.this.essMessages().exmRtsAccessRequestInfoErr();
        return exm;
      }

      @Override
      void onSQLException(SQLException sqle)
        throws RuntimeServiceException
      {
        // Lock and deadlock errors become RuntimeStoreLockException, so callers can tell
        // contention from other store failures, which become RuntimeStoreAccessException.
        if(RtsUtil.isResourceBusyOrDeadlock(sqle))
        {
          String exm = getExceptionMessage(sqle);
          throw new RuntimeStoreLockException(exm, sqle);
        }
        String exm = getExceptionMessage(sqle);
        throw new RuntimeStoreAccessException(exm, sqle);
      }
    };

    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);

    List<MetadataObjectId> idList = stmtHelper.getResult();
    // Falls back to an empty list if the helper set no result, so callers never get null.
    if(null == idList)
      idList = new ArrayList<MetadataObjectId>();

    if(logEnterExit)
    {
      String idStr = Arrays.toString(idList.toArray());
      tracer().exiting(TRC_CLASS_NAME, methodName, idStr);
    }
    return idList;
  }

  /**
   * Return the ids of the requests that are able to be refreshed.
   * The requests are "refreshable" if all of the following are true:
   * -- execution attempt is 1 (first attempt)
   * -- "self is parent", i.e. not a child
   * If a list of meta-data objects is specified,
   * only refreshable requests where these meta-data objects
   * can be used will be returned.
   *
   * @param states the states to filter on; null implies "any"
   */
  public List<Long> getRefreshableRequests(RuntimeServiceHandle rsh,
                                           String application,
                                           Collection<MetadataObjectId> moids,
                                           EnumSet<State> states,
                                           EnumSet<RequestFlag> requestFlags,
                                           String processGroup)
    throws RuntimeServiceException
  {
    final String methodName = "getRefreshableRequests";
    // Entry and exit are traced on tracer() at FINER.
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if(logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder();
      sbtr.append("app=").append(application);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    // An empty collection counts the same as null: the plain query is used and metadata is not
    // checked.
    boolean checkMeta = (moids != null && moids.size() > 0);

    SqlBindList bindList = new SqlBindList();
    StringBuilder sbSql = new StringBuilder(300);
    if(checkMeta)
      sbSql.append(SELECT_REFRESHABLE_REQUESTS_USING_META_PART1);
    else
      sbSql.append(SELECT_REFRESHABLE_REQUESTS);
    // Application and isolation group bind to the first two placeholders, which appear in that
    // order in both query variants.
    bindList.addString(application);
    bindList.addString(getIsolationGroup());
    // With a process group the bind list gains a third value; the placeholder sits in the subquery
    // in the metadata variant and in the main WHERE clause otherwise.
    if (processGroup != null)
    {
      sbSql.append(AND_PROCESS_GROUP);
      bindList.addString(processGroup);
    }
    // Example: two ids and process group "pg" build PART1, the process group filter, the metadata
    // id condition and then PART2, with binds (application, isolation group, "pg"); the conditions
    // appended after the metadata id are literals and add no binds.
    if(checkMeta)
    {
      sbSql.append(AND_METADATA_ID);
      RtsUtil.sqlAppend_Condition_Definition(sbSql, true, moids);
      sbSql.append(SELECT_REFRESHABLE_REQUESTS_USING_META_PART2);
    }
    // A null state set means any state; the condition applies to the outer request_history row
    // because PART2 has already closed the subquery.
    if(states != null)
    {
      sbSql.append(" AND ").append(RH_STATE);
      RtsUtil.sqlAppend_Condition_State(sbSql, true, states);
    }
    // Request flags filter on the rh flags column; the condition is appended after every other
    // filter.
    if(requestFlags != null)
    {
      sbSql.append(" AND ");
      RtsUtil.sqlAppend_Condition_RequestFlag(sbSql, false,
                                               RH_ALIAS,
                                               TableInfo.RequestHistoryField.Flags.dbField(),
                                               requestFlags);
    }

    if(tracer().isLoggable(Level.FINEST))
      tracer().logp(Level.FINE, TRC_CLASS_NAME, "getRefreshableRequests",
                     sbSql.toString());

    RtsSqlStmtHelperRSE<List<Long>> stmtHelper =
      new RtsSqlStmtHelperRSE<List<Long>>(sbSql.toString(), bindList, methodName)
    {
      @Override
      void processQueryResult(ResultSet rset)
        throws SQLException
      {
        // Starts with room for 25 ids; the list grows as needed.
        ArrayList<Long> idList = new ArrayList<Long>(25);
        // Reads column 1, the selected request id, from every row into the list.
        RtsUtil.sqlAddValuesToList(rset, 1, idList);
        setResult(idList);
      }

      @Override
      String getExceptionMessage(SQLException sqle)
      {
        String exm = RtsRequestMetadata.this.essMessages().exmRtsAccessRequestInfoErr();
        return exm;
      }

      @Override
      void onSQLException(SQLException sqle)
        throws RuntimeServiceException
      {
        // Same translation as in getRuntimeMetadataIds: lock or deadlock becomes
        // RuntimeStoreLockException, anything else RuntimeStoreAccessException.
        if(RtsUtil.isResourceBusyOrDeadlock(sqle))
        {
          String exm = getExceptionMessage(sqle);
          throw new RuntimeStoreLockException(exm, sqle);
        }
        String exm = getExceptionMessage(sqle);
        throw new RuntimeStoreAccessException(exm, sqle);
      }
    };
    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);
    List<Long> idList = stmtHelper.getResult();
    // An unset result becomes an empty list, so no matches yields an empty list, never null.
    if(null == idList)
      idList = new ArrayList<Long>();

    if(logEnterExit)
    {
      String idStr = Arrays.toString(idList.toArray());
      tracer().exiting(TRC_CLASS_NAME, methodName, idStr);
    }
    return idList;
  }

  /**
   * Update runtime metadata for a request.
   * Also update PersistedTime: used as CREATED or LAST_MODIFIED.
   * @param metaId metadata identifier
   * @param metaDoc metadata
   * @throws NotFoundException
   * @throws RuntimeServiceException
   */
  public void updateRuntimeMetadataObject(RuntimeServiceHandle rsh,
                                          long requestId,
                                          MetadataObjectId metaId,
                                          Document metaDoc)
     throws NotFoundException, RuntimeServiceException
  {
    final String methodName = "updateRuntimeMetadataObject";
    // Entry and exit tracing need FINEST.
    final boolean logEnterExit = tracerRM().isLoggable(Level.FINEST);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(", metaId=").append(metaId);
      tracerRM().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    // As on insert, serialization runs before the update, so a failed conversion leaves the stored
    // row untouched.
    byte[] metaBytes = null;
    try
    {
      // Convert doc to bytes
      metaBytes = RtsUtil.documentToBytes(metaDoc);
    }
    catch(Exception e)
    {
      if(tracerRM().isLoggable(Level.FINE))
        tracerRM().logp(Level.FINE, TRC_CLASS_NAME, methodName, "", e);
      String exm = essMessages().exmRtjiCacheMetadataErr(requestId, e);
      throw new RuntimeServiceException(exm, e);
    }

    // The row's persistedTime is reset to now, so after an update it records the time of the last
    // change.
    Timestamp persistedTimeTS =
      RtsUtil.calendarToTimestamp(getCurrentTimeAsCalendarRSE());

    // Update runtime metadata
    String strSql = UPDATE_RUNTIME_METADATA;
    PreparedStatement pstmt = null;
    HandleImpl himpl = (HandleImpl)rsh;
    try
    {
      pstmt = himpl.createPreparedStatement(strSql);

      int paramIdx = 0; // marks current parameter index
      // The bind order follows UPDATE_RUNTIME_METADATA: the two SET values come first, then the
      // request id and metadata id of the WHERE clause.
      pstmt.setBytes(++paramIdx, metaBytes);
      pstmt.setTimestamp(++paramIdx, persistedTimeTS, sqlReferenceCalendar());
      // Update where clause:
      pstmt.setLong(++paramIdx, requestId);
      pstmt.setString(++paramIdx, RtsUtil.metadataIdToString(metaId));

      int count = pstmt.executeUpdate();
      // Any count other than exactly one is reported as NotFoundException; it is not a
      // SQLException, so it leaves the try unchanged after the finally closes the statement.
      if (count != 1)
      {
        // No row(s) for updating ..
        String exm = essMessages().exmMchCachedMetaAccessErr(requestId, metaId, null);
        NotFoundException ex = new NotFoundException(exm);
        if(tracerRM().isLoggable(Level.FINE))
          tracerRM().throwing(TRC_CLASS_NAME, methodName, ex);
        throw ex;
      }
    }
    catch(SQLException sqle)
    {
      // Only genuine SQL failures reach this path, traced and wrapped as
      // RuntimeStoreAccessException.
      RtsUtil.traceSQLException(tracerRM(), Level.FINE,
                                TRC_CLASS_NAME, methodName,
                                sqle);
      String errMsg = essMessages().exmRtsAccessRequestErr(requestId);
      throw new RuntimeStoreAccessException(errMsg, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }
    if (logEnterExit)
      tracerRM().exiting(TRC_CLASS_NAME, methodName);
  }

  public void updateRefreshFlags(RuntimeServiceHandle rsh,
                                 long requestId,
                                 MetadataChangeManager.MetaRefreshFlag refreshFlag,
                                 MetadataObjectId metaId,
                                 boolean setFlag)
    throws NotFoundException, RuntimeServiceException
  {
    final String methodName = "updateRefreshFlags";
    // Entry and exit tracing need FINEST.
    final boolean logEnterExit = tracerRM().isLoggable(Level.FINEST);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(", metaId=").append(metaId);
      sbtr.append(", refreshFlag=").append(refreshFlag);
      tracerRM().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    // Get existing flags
    // Already for update, so just (re-)set the requested flags and then
    // re-write the request meta-data record.
    int currMask = getMetaRefreshFlagsMask(rsh, requestId, metaId, true);
    // The current mask was read with FOR UPDATE, so the row stays locked by the caller's
    // transaction between this read and the write below; alterFlagsMask combines it with the
    // flag's bitmask according to setFlag.
    currMask = RtsUtil.alterFlagsMask(currMask,
                                      refreshFlag.bitmaskValue(),
                                      setFlag);

    String strSql = UPDATE_REFRESH_FLAGS;

    HandleImpl himpl = (HandleImpl)rsh;
    PreparedStatement pStmt = null;
    try
    {
      // A missing row has already raised NotFoundException in the locked read, so this update
      // targets an existing row.
      pStmt = himpl.createPreparedStatement(strSql);
      int paramIdx = 0;
      pStmt.setInt(++paramIdx, currMask);
      pStmt.setLong(++paramIdx, requestId);
      pStmt.setString(++paramIdx, RtsUtil.metadataIdToString(metaId));

      pStmt.executeUpdate();
    }
    catch(SQLException sqle)
    {
      RtsUtil.traceSQLException(tracerRM(), Level.FINE,
                                TRC_CLASS_NAME, "updateRefreshFlags", sqle);
      // The message comes from the cached-metadata access error for this request and metadata id.
      String errMsg = essMessages().exmMchCachedMetaAccessErr(requestId, metaId, null);
      throw new RuntimeStoreAccessException(errMsg, sqle);
    }
    finally
    {
      sqlCloseLogError(pStmt);
    }
    if (logEnterExit)
      tracerRM().exiting(TRC_CLASS_NAME, "updateRefreshFlags");
  }

  public EnumSet<MetadataChangeManager.MetaRefreshFlag> getMetaRefreshFlags(RuntimeServiceHandle rsh,
                                                                           long requestId,
                                                                           MetadataObjectId metaId)
    throws NotFoundException, RuntimeServiceException
  {
    final String methodName = "getMetaRefreshFlags";
    final boolean logEnterExit = tracerRM().isLoggable(Level.FINEST);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(", metaId=").append(metaId);
      tracerRM().entering(TRC_CLASS_NAME, "getMetaRefreshFlags", sbtr.toString());
    }

    // Reads the mask without locking, because this path only inspects the flags.
    int bitmask = getMetaRefreshFlagsMask(rsh, requestId, metaId, false);
    // The integer mask is expanded by RtsUtil into the matching set of refresh flags.
    EnumSet<MetadataChangeManager.MetaRefreshFlag> flags = RtsUtil.intToMetaRefreshFlags(bitmask);

    return flags;
  }

  public int getMetaRefreshFlagsMask(RuntimeServiceHandle rsh,
                                     long requestId,
                                     MetadataObjectId metaId,
                                     boolean forUpdate)
    throws NotFoundException, RuntimeServiceException
  {
    final String methodName = "getMetaRefreshFlagsMask";
    final boolean logEnterExit = tracerRM().isLoggable(Level.FINEST);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(", metaId=").append(metaId);
      tracerRM().entering(TRC_CLASS_NAME, "getMetaRefreshFlagsMask", sbtr.toString());
    }

    StringBuilder stmtSb = new StringBuilder();
    stmtSb.append(SELECT_REFRESH_FLAGS);
    // For update, RtsUtil appends a locking clause built with LockNoTimeout, which holds the row
    // for the caller's transaction; updateRefreshFlags depends on this for its read-modify-write.
    if(forUpdate)
      RtsUtil.appendForUpdateClause(stmtSb,
                                     EnumSet.of(RequestAux.InfoAction.LockNoTimeout));
    String strSql = stmtSb.toString();

    HandleImpl himpl = (HandleImpl)rsh;
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    // Stays 0 only until a row is read; the not-found path throws instead of returning it.
    int bitmask = 0;
    try
    {
      pstmt = himpl.createPreparedStatement(strSql);
      int paramIdx = 0;
      pstmt.setLong(++paramIdx, requestId);
      pstmt.setString(++paramIdx, RtsUtil.metadataIdToString(metaId));

      rset = pstmt.executeQuery();
      // No row means the metadata object is not stored for this request, reported as
      // NotFoundException with a plain message.
      if (!rset.next())
      {
        String exMsg =
          "Runtime metadata " + metaId.toString() +
          " does not exist for request " + Utils.reqIdStr(requestId) + ".";
        throw new NotFoundException(exMsg);
      }
      // Read by the unaliased column name held in REFRESH_FLAGS.
      bitmask = rset.getInt(REFRESH_FLAGS);
    }
    catch(SQLException sqle)
    {
      RtsUtil.traceSQLException(tracerRM(), Level.FINE,
                                TRC_CLASS_NAME, "getMetaRefreshFlagsMask", sqle);
      String errMsg = essMessages().exmMchCachedMetaAccessErr(requestId, metaId, null);
      throw new RuntimeStoreAccessException(errMsg, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }
    if (logEnterExit)
      tracerRM().exiting(TRC_CLASS_NAME, "getMetaRefreshFlagsMask", Integer.valueOf(bitmask));
    return bitmask;
  }

  /**
   * Fetch the request's partition time.
   * @param rsh runtime service handle
   * @param requestId the request identifier
   * @return the partition time of the request
   * @throws RuntimeServiceException if the request is not found or cannot be accessed
   */
  private Timestamp fetchRequestPartitionTimestamp(RuntimeServiceHandle rsh,
                                                   long requestId)
    throws RuntimeServiceException
  {
    Timestamp partitionTS = null;
    try
    {
      // Delegates to the lazily created RtsRequest, which reads the partition time from the
      // request's history record.
      partitionTS =
        rtsRequest().getRequestPartitionTimeAsTimestamp(rsh, requestId);
    }
    catch(RequestNotFoundException e)
    {
      // RequestNotFoundException is rewrapped as a plain RuntimeServiceException, keeping its
      // message and cause.
      throw new RuntimeServiceException(e.getMessage(), e);
    }
    return partitionTS;
  }

  // Convenience helper for managing SQL bind variables
  private void addBindParameter(SqlBindList bindList,
                                RtsReqMetaField field,
                                Object essValue)
    throws RuntimeServiceException
  {
    // Builds the parameter from the field's metadata and appends it, so bind order follows the
    // order of calls.
    SqlBindParameter bp = createBindParameter(field, essValue);
    bindList.add(bp);
  }

  private SqlBindParameter createBindParameter(RtsReqMetaField field,
                                               Object essValue)
    throws RuntimeServiceException
  {
    TableField tableField = field.getTableField();
    SqlBindParameter bp = null;
    // RtsUtil maps the ESS value through the field's TableField, using the reference calendar for
    // any time values.
    bp = RtsUtil.createSqlBindParameter(tableField, essValue,
                                        getSqlReferenceCalendar());
    return bp;
  }

  // Member data
  private final RtsSqlExecutor m_sqlExecutor;
  /**
   * Null until rtsRequest() first needs it.
   */
  private RtsRequest m_rtsRequest = null;
}
