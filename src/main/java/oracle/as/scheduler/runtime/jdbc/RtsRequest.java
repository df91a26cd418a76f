package oracle.as.scheduler.runtime.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import oracle.as.scheduler.ParameterInfo;
import oracle.as.scheduler.ParameterList;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.RuntimeStoreAccessException;
import oracle.as.scheduler.RuntimeStoreLockException;
import oracle.as.scheduler.State;
import oracle.as.scheduler.SystemProperty;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.ParameterDetail;
import oracle.as.scheduler.runtime.Request;
import oracle.as.scheduler.runtime.RequestAux;
import oracle.as.scheduler.runtime.RequestFlag;
import oracle.as.scheduler.runtime.RtUtil;
import oracle.as.scheduler.runtime.UpdateRequest;
import oracle.as.scheduler.runtime.jdbc.mappers.EssDbMappers;
import oracle.as.scheduler.runtime.jdbc.mappers.PropMapper;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlStmtInfo;
import oracle.as.scheduler.runtime.jdbc.sql.SqlUtil;
import oracle.as.scheduler.util.Utils;

/**
 * Request implementation of the Runtime Store Service.
 */
public class RtsRequest extends RtsImplBase {
    // public ----------------------------------------------------------------

    /** Request Parameter stash namespace used by EssSubmission. */
    public static final String SUBMISSION_STASH_NS = "EssSubmission";

    /** Request Parameter stash namespace used by EssRuntime. */
    public static final String RUNTIME_STASH_NS = "EssRuntime";

    // private ---------------------------------------------------------------

    /** Namespaces to fetch all SUBMISSION parameters. */
    private static final Collection<String> SUBMISSION_NAMESPACES;

    /** Namespaces to fetch all RUNTIME updated parameters. */
    private static final Collection<String> RUNTIME_NAMESPACES;

    /** List containing all namespaces. */
    private static final Collection<String> ALL_NAMESPACES;

    /** Value sources to fetch for all RUNTIME updated parameters. */
    private static final EnumSet<StashValueSource> RUNTIME_VALUE_SOURCES =
            EnumSet.of(StashValueSource.RequestParam);

    /**
     * SUBMISSION_NAMESPACES holds only EssSubmission. RUNTIME_NAMESPACES and ALL_NAMESPACES both
     * hold EssSubmission followed by EssRuntime.
     */
    static
    {
        SUBMISSION_NAMESPACES = new ArrayList<String>();
        SUBMISSION_NAMESPACES.add(SUBMISSION_STASH_NS);
        RUNTIME_NAMESPACES = new ArrayList<String>();
        RUNTIME_NAMESPACES.add(SUBMISSION_STASH_NS);
        RUNTIME_NAMESPACES.add(RUNTIME_STASH_NS);
        ALL_NAMESPACES = new ArrayList<String>();
        ALL_NAMESPACES.add(SUBMISSION_STASH_NS);
        ALL_NAMESPACES.add(RUNTIME_STASH_NS);
    }

    /**
     * The same class name serves as both the trace source class and the logger name.
     */
    private static final String TRC_CLASS_NAME = RtsRequest.class.getName();
    private static final String TRC_LOGGER_NAME = RtsRequest.class.getName();

    // strings used in SQL strings to make clauses easier to read
    private static final String EQ_NULL = "=null";
    private static final String SELECT = "SELECT ";

    /**
     * The text ends with "WHERE ", so the first condition appended after it must not start with
     * AND. Every builder here appends the request-id clause first.
     */
    static final String FROM_REQUEST_HISTORY_WHERE =
                                                 " FROM request_history WHERE "; 
    private static final String FROM_REQUEST_HISTORY_WHERE_REQID_EQUALS =
                               FROM_REQUEST_HISTORY_WHERE +
                              "requestid = ?";
    
    /** SQL select from history to get state. */
    private static final String SELECT_REQHIST_STATE_WHERE =
                    SELECT +TableInfo.RequestHistoryField.State.dbField()+
                    FROM_REQUEST_HISTORY_WHERE;

    /** SQL select from history where on ID. */
    private static final String SELECT_REQHIST_REQUESTID_WHERE =
                    SELECT +TableInfo.RequestHistoryField.RequestId.dbField()+
                    FROM_REQUEST_HISTORY_WHERE;

    /** SQL select from history to get request flags. */
    private static final String SELECT_REQHIST_FLAGS =
                    SELECT +TableInfo.RequestHistoryField.Flags.dbField()+
                    FROM_REQUEST_HISTORY_WHERE_REQID_EQUALS;

    /** SQL select from history to get partition time. */
    private static final String SELECT_REQHIST_PARTITION_TIME =
                    SELECT +TableInfo.RequestHistoryField.PartitionTime.dbField()+
                    FROM_REQUEST_HISTORY_WHERE_REQID_EQUALS;

    /** SQL select from request_constraint. */
    private static final String SELECT_REQUEST_CONSTRAINT =
                    "SELECT requestid FROM request_constraint " +
                    "WHERE requestid=? AND name=? AND scope=?";

    /** SQL select from request_constraint with scope. */
    private static final String SELECT_REQUEST_CONSTRAINTS_FOR_SCOPE =
                    "SELECT name FROM request_constraint " +
                    "WHERE requestid=? AND scope=?";

    /** SQL where clause to select sub requests. */
    private static final String CONDITION_SUB_REQUESTS_OF=
                    " parentrequestid = ? AND (requesttype = 8" +
                    " OR requesttype = 10)";

    /** Start of JDBC update SQL */
    private static final String UPDATE_REQUEST_COL_PRE =
                    "UPDATE request_history r SET r.";

    /** end of JDBC update SQL */
    private static final String UPDATE_REQUEST_COL_POST =
                    "=? WHERE requestID=?";

    /** Update String: ActiveSubRequestCnt=ActiveSubRequestCnt+1 */
    private static final String FS_INCREMENT_ACTIVESUBREQCNT =
        TableInfo.RequestHistoryField.ActiveSubrequestCnt.dbField() + " = "+
        TableInfo.RequestHistoryField.ActiveSubrequestCnt.dbField() + "+1";

    /** Update String: PausedCount=PausedCount+1 */
    private static final String FS_INCREMENT_PAUSED_COUNT =
        TableInfo.RequestHistoryField.PausedCount.dbField() + " = "+
        TableInfo.RequestHistoryField.PausedCount.dbField() + "+1";

    /** Update String: InstanceParentExecAttempt=InstanceParentExecAttempt+1 */
    private static final String FS_INCREMENT_INSTPARENT_EXEC_ATTEMPT =
        TableInfo.RequestHistoryField.InstanceParentExecAttempt.dbField() + " = "+
        TableInfo.RequestHistoryField.InstanceParentExecAttempt.dbField() + "+1";

    /** Update String: Clear fields related to blocking jobs */
    private static final String FS_CLEAR_BLOCKED_INCOMPAT =
        TableInfo.RequestHistoryField.BlockedIncompatId.dbField()         + "=null, "+
        TableInfo.RequestHistoryField.BlockedIncompatValue.dbField()      + "=null, "+
        TableInfo.RequestHistoryField.BlockedIncompatRequestId.dbField()  + "=null";

    /** Update String: Request for Retry. */
    private static final String FS_UPDATE_REQUEST_FOR_RETRY =
        
        "retried = retried+1, " +
                     "executionAttempt = executionAttempt+1, " +
                     "pausedcount=0, " +
                     "last_subrequest_set=0, " +
                     "errorType=null, " +
                     "readytime=null, " +
                     "processstart=null, " +
                     "processend=null, " +
                     "dispatcher=null, " +
                     "processor = null, " +
                     "workassignment=null, " +
                     "workshift=null, " +
                     "pausedstate=null, " +
                     "pausedstate_tmp=null, " +
                     "error_warning_message=null, " +
                     "error_warning_time=null, " +
                     "error_warning_detail=null, " +
                     "exec_paused=null, " +
                     "exec_resumed=null, " +
                     "requesthandle=null, " +
                     "executionstart=null, " +
                     "executionend=null, " +
                     "preprocess_status=null, " +
                     "preprocess_message=null, " +
                     "postprocess_status=null, " +
                     "postprocess_message=null, " +
                     "executable_status=null";


    /** Update String: previousProcessPhase=processPhase */
    private static final String FS_SET_PREVIOUS_PROCESSPHASE =
        TableInfo.RequestHistoryField.PreviousProcessPhase.dbField() + "=" +
        TableInfo.RequestHistoryField.ProcessPhase.dbField();

    /** Update String: previousState=state */
    private static final String FS_SET_PREVIOUS_STATE =
        TableInfo.RequestHistoryField.PreviousState.dbField() + "=" +
        TableInfo.RequestHistoryField.State.dbField();

    /** SQL statement to select a request's parent ID. */
    private static final String SELECT_PARENT_ID =
        "SELECT parentrequestid FROM request_history WHERE requestid=?";

    /** SQL statement to select a request's absolute parent ID. */
    private static final String SELECT_ABSOLUTE_PARENT_ID =
        "SELECT absParentId FROM request_history WHERE requestid=?";

    /** SQL statement to select a request's instance parent ID. */
    private static final String SELECT_INSTANCE_PARENT_ID =
        "SELECT instanceParentId FROM request_history WHERE requestid=?";

    /** SQL where expression when forRequest=true. */
    private static final String REQUESTID_EQUAL =
            "(requestid = ?)";

    /** SQL where expression when forParentOf=true. */
    private static final String REQUESTID_EQUAL_PARENT_OF =
            "(requestid = (SELECT parentrequestid FROM request_history WHERE requestid=?))";

    /** SQL where expression when forAbsoluteParentOf=true. */
    private static final String REQUESTID_EQUAL_ABSPARENT_OF =
            "(requestid = (SELECT absParentId FROM request_history WHERE requestid=?))";

    /** SQL where expression when forInstanceParentOf=true. */
    private static final String REQUESTID_EQUAL_INSTANCEPARENT_OF =
            "(requestid = (SELECT instanceParentId FROM request_history WHERE requestid=?))";

    //==============================================================================
    /** SQL pattern to exclude deleted request_history records. */
    static final String AND_EXCLUDE_DELETED_REQHIST = " AND (deleted <> 'Y')";

    /** SQL template pattern to restrict request_history records to an isolation
     *  group.
     */
    static final String AND_ISOLATION_GROUP_EQUALS = " AND (groupname = ?)";
    
    /** Attribute containing SQL helper. */
    private final RtsSqlExecutor m_sqlExecutor;

    /** Attribute to help with building requests. */
    private final RequestDataHelper m_requestDataHelper;
    

    /** CTOR
      * @param rtsHelper helper object
      */
    public RtsRequest(final RtsHelper rtsHelper)
    {
        // The tracer must be set up before m_sqlExecutor is built, because the executor is handed
        // this tracer. useTracer makes the parent log through it too.
        super(rtsHelper);
        final EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
        tracer.useIsLoggableCache(true); // cache eval of isLoggable()
        useTracer(tracer);               // also use this tracer in parent
        m_sqlExecutor = new RtsSqlExecutor(rtsHelper, tracer, TRC_CLASS_NAME);
        m_requestDataHelper = new RequestDataHelper(rtsHelper);
    }

    /** Returns true if a request exists.
     * @param actions InfoActions
     * @param rsh RTS connection detail
     * @param requestId request ID
     * @return true if found, false otherwise
     * @throws RequestNotFoundException if request is not found AND    <br />
     *         <code>failOnNotFound</code> argument is TRUE
     * @throws RuntimeServiceException on error
     */
    public boolean checkRequestExists(final RuntimeServiceHandle rsh,
                                      final long requestId,
                          final EnumSet<RequestAux.InfoAction> actions,
                                      final boolean failOnNotFound)
        throws RequestNotFoundException,
               RuntimeServiceException
    {
        final String methodName = "checkRequestExists";
        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(100);
            sbtr.append("request=").append(Utils.reqIdStr(requestId));
            sbtr.append(", actions=").append(actions);
            sbtr.append(", failOnNotFound=").append(failOnNotFound);
            tracer().entering(TRC_CLASS_NAME,methodName,sbtr.toString());
        }

        //----------------------------------------------
        // create statement
        //----------------------------------------------
        final StringBuilder sbStmt = new StringBuilder(200);
        final SqlBindList bindList = new SqlBindList();
        final SqlStmtInfo sqlInfo = new SqlStmtInfo(sbStmt,bindList);
        sbStmt.append(SELECT_REQHIST_REQUESTID_WHERE);
        // No FOR UPDATE is added, so this existence check never locks the row. It still honours
        // the deleted and isolation-group actions, so a row excluded by them counts as absent.
        addStdWhereConditions(sqlInfo, actions, requestId, rtsHelper());

        //----------------------------------------------
        // execute statement
        //----------------------------------------------
        final RtsSqlStmtHelper<Boolean> stmtHelper =
            new RtsSqlStmtHelper<Boolean>(sqlInfo, methodName)
        {
            @Override
            void processQueryResult(ResultSet rset)
                throws SQLException,
                       RequestNotFoundException,
                       RuntimeServiceException
            {
                // Only the presence of a first row matters; column values are not read.
                final boolean exists = rset.next();
                setResult(exists);
            }
            @Override
            void onSQLException(SQLException sqle)
                throws RuntimeStoreLockException,
                       RuntimeStoreAccessException,
                       RuntimeServiceException
            {
                final String exm =
                    RtsRequest.this.essMessages().exmRtsAccessRequestErr(requestId);
                throw new RuntimeStoreAccessException(exm,sqle);
            }
        };
        m_sqlExecutor.executePreparedStatementRSE(rsh, stmtHelper);

        final boolean exists = stmtHelper.getResult();

        // throw RequestNotFoundException, if not found and failOnError
        if (!exists && failOnNotFound)
        {
            final String exm =
                essMessages().exmRtsRequestNotFound(requestId);
            throw new RequestNotFoundException(exm,requestId);
        }

        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(100);
            sbtr.append(Utils.reqIdStr(requestId)).append(" ").append(exists);
            tracer().exiting(TRC_CLASS_NAME,methodName, sbtr.toString());
        }
        return exists;
    }

    /** Fetch a Request. If the Request is not found, a RequestNotFoundException
     *  will be generated except for the case where the InfoActions field contains
     *  RequestInfoAction.ForAbsoluteParentOf|ForParentOf|ForInstanceParentOf, in which
     *  case a null will be returned if the desired id is not found (This specialized
     *  behavior is optimized for fetching to prepare a 'parent' object.)
     *  @param rsh RTS connection detail
     *  @param requestId ID of regular or sub request to fetch
     *  @param reqInfo REQUIRED. Request Info mask to determine what fields to include in
     *         the Request object.
     *  @param actions REQUIRED InfoActions
     *  @param waitTimeout number of seconds to wait for locks (0 to not wait)
     *  @return Request object or null (null will only occur if one of the 3 InfoActions ending with '...ParentOf'
     *          is set in the InfoActions field.)
     *  @throws RequestNotFoundException if no Request is found (see description above)
     *  @throws RuntimeStoreLockException for deadlock or if the record is locked
     *          and waitTimeout is 0
     *  @throws RuntimeStoreAccessException on other errors
     *  @throws RuntimeServiceException on error */
    public Request getRequestInfo(final RuntimeServiceHandle rsh,
                                  final long requestId,
                              final RequestAux.RequestInfo reqInfo,
                          final EnumSet<RequestAux.InfoAction> actions,
                                  final int waitTimeout)
        throws RequestNotFoundException,
               RuntimeServiceException
    {
        // reqInfo and actions are required; null for either throws NullPointerException before any
        // SQL runs.
        final String methodName = "getRequestInfo";
        final boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(300);
            sbtr.append("request=").append(Utils.reqIdStr(requestId));
            sbtr.append(", reqInfo=").append(reqInfo);
            sbtr.append(", actions=").append(actions);
            sbtr.append(", waitTimeout=").append(waitTimeout);
            tracer().entering(TRC_CLASS_NAME,methodName,sbtr.toString());
        }
        //========================================================================
        // CHECK ARGUMENTS
        //========================================================================
        if (null == reqInfo) throw new NullPointerException();
        if (null == actions) throw new NullPointerException();

        //========================================================================
        // PERFORM THE OPERATION
        //========================================================================

        // fetch the request... if actions contain an isolation group action,
        // it will affect the resulting SQL string and also the binding list.
        Request request = fetchRequest(rsh, requestId, reqInfo, actions, waitTimeout);
        
        // A null request here means a parent-of lookup found nothing. The parameter lists are then
        // skipped and null is returned.
        if ((null != request)) 
        {
            // fetch parameters from tables ... use stash logic if necessary
            if (RequestAux.hasRequestItem(reqInfo, Request.RequestItem.REQUEST_PARAMETERS))
            {
                addRequestParameterList(rsh, request);
            }

            // This must run after the request parameter list is attached above, because read-only
            // marking works on request.getRequestParameterList().
            if (actions.contains(RequestAux.InfoAction.ReadOnlyConstraint))
            {
                checkReadOnlyForParameters(rsh, request);
            }

            if (RequestAux.hasRequestItem(reqInfo, Request.RequestItem.SUBMISSION_PARAMETERS))
            {
                addSubmissionParameterList(rsh, request);
            }

            if (RequestAux.hasRequestItem(reqInfo, Request.RequestItem.RUNTIME_UPDATED_PARAMETERS))
            {
                addRuntimeUpdatedParameterNames(rsh, request);
            }
        }

        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(200);
            sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
            sbtr.append(", actions=").append(actions);
            if (null == request)
            {
                sbtr.append(", Request=null");
            }
            else
            {
                sbtr.append(", Req.requestId=").append(Utils.reqIdStr(request.getRequestId()));
                sbtr.append(", Req.parentId=").append(Utils.reqIdStr(request.getParentId()));
                sbtr.append(", Req.absParentId=").append(Utils.reqIdStr(request.getAbsoluteParentId()));
                sbtr.append(", Req.instParentId=").append(Utils.reqIdStr(request.getInstanceParentId()));
                sbtr.append(", Req.RequestType=").append(request.getRequestType());
            }
            tracer().exiting(TRC_CLASS_NAME,methodName,sbtr.toString());
        }

        //========================================================================
        // RETURN REQUEST (which may be null .... see description above this method.)
        //========================================================================
        return request;
    }

    private Request fetchRequest(final RuntimeServiceHandle rsh,
                                  final long requestId,
                          final RequestAux.RequestInfo requestInfo,
                                  final EnumSet<RequestAux.InfoAction> actions,
                                  final int waitTimeout)
       throws RequestNotFoundException,
              RuntimeServiceException
    {
        final String methodName = "fetchRequest";
        final boolean logEnterExit = tracer().isLoggable(Level.FINER);

        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(100);
            sbtr.append("request=").append(Utils.reqIdStr(requestId));
            sbtr.append(", actions=").append(actions);
            tracer().entering(TRC_CLASS_NAME,methodName,sbtr.toString());
        }

        //----------------------------------------------
        // create statement
        //----------------------------------------------
        final SqlBindList bindList = new SqlBindList();
        final StringBuilder sbStmt = new StringBuilder(800);
        final SqlStmtInfo sqlInfo = new SqlStmtInfo(sbStmt,bindList);

        // fillRequestMapFromHistoryData is given the same RequestInfo, so the columns it reads
        // match this select list.
        final String selectList = RequestDataHelper.getSelectListForHistoryQuery(requestInfo);
        sbStmt.append(SELECT).append(selectList);
        sbStmt.append(FROM_REQUEST_HISTORY_WHERE);
        // This appends the request clause, the deleted and isolation-group filters, then FOR
        // UPDATE with waitTimeout when the actions ask for a lock. If no row matches, nothing is
        // locked.
        addStdWhereConditionsAndForUpdate(sqlInfo, actions, requestId, rtsHelper(), waitTimeout);

        //----------------------------------------------
        // execute statement
        //----------------------------------------------
        final boolean isLockAction = RtsUtil.isSqlLockAction(actions);
        final RtsSqlStmtHelper<Request> stmtHelper =
            new RtsSqlStmtHelper<Request>(sqlInfo, methodName)
        {
            @Override
            void processQueryResult(ResultSet rset)
                throws SQLException,
                       RequestNotFoundException,
                       RuntimeServiceException
            {
                if (!rset.next())
                {
                    setResult(null);
                }
                else
                {
                    final Map<Request.RequestItem,Object> riMap =
                               new HashMap<Request.RequestItem,Object>();
                    m_requestDataHelper.fillRequestMapFromHistoryData(
                                        riMap, rset, requestInfo);
                    final Request request = new Request(riMap);
                    setResult(request);
                }
            }
            @Override
            void onSQLException(SQLException sqle)
                throws RuntimeStoreLockException,
                       RuntimeStoreAccessException,
                       RuntimeServiceException
            {
                // A deadlock marks the transaction rollback-only before raising a lock exception.
                // A busy resource, such as a NOWAIT lock or an expired wait, raises a lock
                // exception and leaves the transaction usable. Any other SQL error marks
                // rollback-only only when the query was a locking one.
                if (RtsUtil.isDeadlock(sqle))
                {
                    setRollbackOnly(rsh);
                    final String exm =
                        essMessages().exmRtsLockRequestErr(requestId);
                    throw new RuntimeStoreLockException(exm,sqle);
                }
                if (RtsUtil.isResourceBusy(sqle))
                {
                    final String exm =
                        essMessages().exmRtsLockRequestErr(requestId);
                    throw new RuntimeStoreLockException(exm,sqle);
                }
                if (isLockAction)
                {
                    setRollbackOnly(rsh);
                }
                final String exm =
                    essMessages().exmRtsAccessRequestErr(requestId);
                throw new RuntimeStoreAccessException(exm,sqle);
            }
        };
        m_sqlExecutor.executePreparedStatementRSE(rsh, stmtHelper);

        final Request request = stmtHelper.getResult();

        if (null == request)
        {
            final RequestAux.InfoAction forAction =
                 RequestAux.InfoAction.getForAction(actions,
                                                RequestAux.InfoAction.ForRequest);
            // The request-not-found exception is raised only when the resolved action is
            // ForRequest or ForAbsoluteParentOf. ForParentOf and ForInstanceParentOf return null
            // instead, so callers asking for those two must handle a null Request.
            if ((RequestAux.InfoAction.ForParentOf != forAction) &&
                (RequestAux.InfoAction.ForInstanceParentOf != forAction) &&
                ((RequestAux.InfoAction.ForRequest == forAction) ||
                 (RequestAux.InfoAction.ForAbsoluteParentOf == forAction)))
            {
                final String exm =
                    essMessages().exmRtsRequestNotFound(requestId);
                final RequestNotFoundException ex =
                    new RequestNotFoundException(exm,requestId);
                if (tracer().isLoggable(Level.FINEST))
                {
                    tracer().throwing(TRC_CLASS_NAME,
                                      methodName,ex);
                    }
                throw ex;
            }
        }

        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(100);
            sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
            sbtr.append(", haveRequest=").append(null != request);
            sbtr.append(", actions=").append(actions);
            tracer().exiting(TRC_CLASS_NAME,methodName,sbtr.toString());
        }

        //========================================================================
        // RETURN Request (which may be NULL .... see getRequestInfo.)
        //========================================================================
        return request;
    } // fetchRequest

    /** Returns a Request's state
     * @param actions InfoActions
     * @param waitTimeout number of seconds to wait for locks (0 to not wait)
     * @return Request state
     * @throws RequestNotFoundException if the Request is not found
     * @throws RuntimeServiceException on error
     */
    public State getRequestState(final RuntimeServiceHandle rsh,
                                 final long requestId,
                         final EnumSet<RequestAux.InfoAction> actions,
                                 final int waitTimeout)
        throws RequestNotFoundException,
               RuntimeServiceException
    {
        // The state query applies the same request, deleted, isolation-group and lock rules as
        // fetchRequest.
        final String methodName = "getRequestState";
        final boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(100);
            sbtr.append("request=").append(Utils.reqIdStr(requestId));
            sbtr.append(", actions=").append(actions);
            tracer().entering(TRC_CLASS_NAME,methodName,sbtr.toString());
        }

        //----------------------------------------------
        // check arguments
        //----------------------------------------------
        if (null == actions) throw new NullPointerException();

        //----------------------------------------------
        // create statement
        //----------------------------------------------
        final StringBuilder sbStmt = new StringBuilder(200);
        final SqlBindList bindList = new SqlBindList();
        final SqlStmtInfo sqlInfo = new SqlStmtInfo(sbStmt,bindList);
        sbStmt.append(SELECT_REQHIST_STATE_WHERE);
        addStdWhereConditionsAndForUpdate(sqlInfo, actions, requestId, rtsHelper(), waitTimeout);

        //----------------------------------------------
        // execute statement
        //----------------------------------------------
        final boolean isLockAction = RtsUtil.isSqlLockAction(actions);
        final RtsSqlStmtHelper<State> stmtHelper =
            new RtsSqlStmtHelper<State>(sqlInfo, methodName)
        {
            @Override
            void processQueryResult(ResultSet rset)
                throws SQLException,
                       RequestNotFoundException,
                       RuntimeServiceException
            {
                // Unlike fetchRequest, a missing row always throws here, whichever For action was
                // given.
                if (!rset.next())
                {
                    final String exm =
                        essMessages().exmRtsRequestNotFound(requestId);
                    throw new RequestNotFoundException(exm,requestId);
                }
                // Column 1 is the state column. The stored integer is mapped to a State through
                // State_MAPPER.
                final int istate = rset.getInt(1);
                final State state =
                     (State)EssDbMappers.State_MAPPER.rtsToEssValue(
                                                          Integer.valueOf(istate));
                setResult(state);
            }
            @Override
            void onSQLException(SQLException sqle)
                throws RuntimeStoreLockException,
                       RuntimeStoreAccessException,
                       RuntimeServiceException
            {
                if (RtsUtil.isDeadlock(sqle))
                {
                    setRollbackOnly(rsh);
                    final String exm =
                        essMessages().exmRtsLockRequestErr(requestId);
                    throw new RuntimeStoreLockException(exm,sqle);
                }
                if (RtsUtil.isResourceBusy(sqle))
                {
                    final String exm =
                        essMessages().exmRtsLockRequestErr(requestId);
                    throw new RuntimeStoreLockException(exm,sqle);
                }
                if (isLockAction)
                {
                    setRollbackOnly(rsh);
                }
                final String exm =
                    essMessages().exmRtsAccessRequestErr(requestId);
                throw new RuntimeStoreAccessException(exm,sqle);
            }
        };
        m_sqlExecutor.executePreparedStatementRSE(rsh, stmtHelper);

        final State state = stmtHelper.getResult();

        if (logEnterExit)
        {
            final StringBuilder sbtr = new StringBuilder(100);
            sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
            sbtr.append(", state=").append(state);
            sbtr.append(", actions=").append(actions);
            tracer().exiting(TRC_CLASS_NAME,methodName,sbtr.toString());
        }
        return state;
    }

    /** Returns a Request's flags
     * @param rsh connection detail
     * @param requestId request ID
     * @return flags
     * @throws RequestNotFoundException if the Request is not found
     * @throws RuntimeServiceException on error
     */
    public EnumSet<RequestFlag> getRequestFlags(final RuntimeServiceHandle rsh,
                                                final long requestId)
        throws RequestNotFoundException,
               RuntimeServiceException
    {
        final String methodName = "getRequestFlags";
        // The mask is unboxed into an Integer and mapped to the flag set by RequestFlag_MAPPER.
        final Integer iflags = getRequestFlagsMask(rsh,requestId);
        final EnumSet<RequestFlag> flags =
            (EnumSet<RequestFlag>)EssDbMappers.RequestFlag_MAPPER.rtsToEssValue(iflags);

        if (tracer().isLoggable(Level.FINER))
        {
            StringBuilder sbtr = new StringBuilder(100);
            sbtr.append("request=").append(Utils.reqIdStr(requestId));
            // The mask is traced in hex; a mask of 18 prints as "iflags=0x12".
            sbtr.append(", iflags=0x").append(Integer.toHexString(iflags));
            sbtr.append(", flags=").append(flags);
            tracer().exiting(TRC_CLASS_NAME,methodName,sbtr.toString());
        }
        return flags;
    }

    /** Returns a Request's flag mask
     * @param rsh connection detail
     * @param requestId request ID
     * @return flag mask
     * @throws RequestNotFoundException if the Request is not found
     * @throws RuntimeServiceException on error
     */
    public int getRequestFlagsMask(final RuntimeServiceHandle rsh,
                                   final long requestId)
        throws RequestNotFoundException,
               RuntimeServiceException
    {
        final String methodName = "getRequestFlagsMask";
        final boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME,methodName,
                              Utils.reqIdStr(requestId));
        }

        //----------------------------------------------
        // create statement
        //----------------------------------------------
        final String strSql = SELECT_REQHIST_FLAGS;
        final SqlBindList bindList = new SqlBindList();
        // This query filters on requestid only. Deleted rows and rows of other isolation groups
        // are found too, and the row is not locked.
        bindList.addLong(Long.valueOf(requestId));

        //----------------------------------------------
        // execute statement
        //----------------------------------------------
        final RtsSqlStmtHelper<Integer> stmtHelper =
            new RtsSqlStmtHelper<Integer>(strSql, bindList, methodName)
        {
            @Override
            void processQueryResult(ResultSet rset)
                throws SQLException,
                       RequestNotFoundException,
                       RuntimeServiceException
            {
                if (!rset.next())
                {
                    final String exm =
                        essMessages().exmRtsRequestNotFound(requestId);
                    throw new RequestNotFoundException(exm,requestId);
                }
                final int iflags = rset.getInt(1);
                setResult(iflags);
            }
            @Override
            void onSQLException(SQLException sqle)
                throws RuntimeStoreLockException,
                       RuntimeStoreAccessException,
                       RuntimeServiceException
            {
                final String exm =
                    essMessages().exmRtsAccessRequestErr(requestId);
                throw new RuntimeStoreAccessException(exm,sqle);
            }
        };
        m_sqlExecutor.executePreparedStatementRSE(rsh, stmtHelper);

        // The result is non-null here, because a missing row throws inside processQueryResult.
        final int iflags = stmtHelper.getResult().intValue();

        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(100);
            sbtr.append("request=").append(Utils.reqIdStr(requestId));
            sbtr.append(", iflags=0x").append(Integer.toHexString(iflags));
            tracer().exiting(TRC_CLASS_NAME,methodName,sbtr.toString());
        }
        //========================================================================
        // RETURN FLAGS
        //========================================================================
        return iflags;
    }


    /** Returns a Request's partition time.
     * @param rsh RTS connection detail
     * @param requestId request ID
     * @return partition time or null
     * @throws RequestNotFoundException if the Request is not found
     * @throws RuntimeServiceException on error
     */
    public Calendar getRequestPartitionTime(final RuntimeServiceHandle rsh,
                                             final long requestId)
        throws RequestNotFoundException,
               RuntimeServiceException
    {
       //========================================================================
       // GET PARTITION TIME (which may be null)
       //=======================================================================
       final Timestamp ts =
               getRequestPartitionTimeAsTimestamp(rsh, requestId);
       // convert the timestamp to a calendar
       return RtsUtil.timestampToCalendar(ts);
    }

    /** Returns a Request's partition time as a timestamp.
     * @param rsh RTS connection detail
     * @param requestId request ID
     * @return partition time or null
     * @throws RequestNotFoundException if the Request is not found
     * @throws RuntimeServiceException on error
     */
    public Timestamp getRequestPartitionTimeAsTimestamp(final RuntimeServiceHandle rsh,
                                                        final long requestId)
        throws RequestNotFoundException,
               RuntimeServiceException
    {
        final String methodName = "getRequestPartitionTimeAsTimestamp";
        // Entry and exit tracing is switched off by this constant. Changing it to a level check
        // re-enables the trace blocks.
        final boolean logEnterExit = false;
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(100);
            sbtr.append("request=").append(Utils.reqIdStr(requestId));
            tracer().entering(TRC_CLASS_NAME,methodName,sbtr.toString());
        }

        //========================================================================
        // INITIALIZER
        //========================================================================
        Timestamp partitionTS = null;

        //========================================================================
        // GET PARTITION TIME (which may be null)
        //========================================================================
        final String strStmt = SELECT_REQHIST_PARTITION_TIME;
        final HandleImpl himpl = (HandleImpl)rsh;
        PreparedStatement pStmt = null;
        ResultSet rset = null;
        try
        {
                pStmt = himpl.createPreparedStatement(strStmt);
                int paramIdx = 0;
                pStmt.setLong(++paramIdx, requestId);
                rset = pStmt.executeQuery();
                if (!rset.next())
                {
                    final String exm =
                        essMessages().exmRtsRequestNotFound(requestId);
                    // This exception is not a SQLException, so it passes the catch below
                    // unchanged. The finally block still closes the result set and statement.
                    throw new RequestNotFoundException(exm);
                }
                // The timestamp is read using the store's reference calendar. SQL NULL yields
                // null, which callers pass on as "no partition time".
                partitionTS = rset.getTimestamp(1,sqlReferenceCalendar());
        }
        catch(SQLException sqle)
        {
                traceSQLException(Level.FINE, TRC_CLASS_NAME,methodName,sqle,requestId);
                final String exm = essMessages().exmRtsAccessRequestErr(requestId);
                throw new RuntimeStoreAccessException(exm,sqle);
        } finally { sqlCloseLogError(rset, pStmt); }

        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(100);
            sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
            tracer().exiting(TRC_CLASS_NAME,methodName,sbtr.toString());
        }

        //========================================================================
        // RETURN PARTITION TIME (which may be null)
        //=======================================================================
        return partitionTS;
    }    

    /** Returns true if a request is its own absolute parent.
     *  @param rsh connection detail
     *  @param requestId request ID
     *  @throws RequestNotFoundException if request is not found
     *  @throws RuntimeServiceException on miscellaneous errors
     */
    public boolean isRequestAbsoluteParent(final RuntimeServiceHandle rsh,
                                           final long requestId)
        throws RequestNotFoundException,
               RuntimeServiceException
    {
        final String methodName = "isRequestAbsoluteParent";
        final boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            final StringBuilder sbtr = new StringBuilder(100);
            sbtr.append("request=").append(Utils.reqIdStr(requestId));
            tracer().entering(TRC_CLASS_NAME,methodName,sbtr.toString());
        }

        //========================================================================
        // INITIALIZER
        //========================================================================
        long absParentId = -1L;

        //========================================================================
        // GET PARENT-ID (if exists)
        //========================================================================
        final String strStmt = SELECT_ABSOLUTE_PARENT_ID;
        final HandleImpl himpl = (HandleImpl)rsh;
        PreparedStatement pStmt = null;
        ResultSet rset = null;
        try
        {
                // This query has no deleted or isolation-group filter and takes no lock.
                pStmt = himpl.createPreparedStatement(strStmt);
                int paramIdx = 0;
                pStmt.setLong(++paramIdx, requestId);
                rset = pStmt.executeQuery();
                if (!rset.next())
                {
                    final String exm =
                        essMessages().exmRtsRequestNotFound(requestId);
                    throw new RequestNotFoundException(exm);
                }
                // getLong returns 0 for SQL NULL, so a row with no absParentId compares unequal to
                // every non-zero request id. The -1 initial value is always either overwritten or
                // abandoned by an exception.
                absParentId = rset.getLong("absParentId");
        }
        catch(final SQLException sqle)
        {
                traceSQLException(Level.FINE, TRC_CLASS_NAME,methodName,sqle,requestId);
                final String exm =
                    essMessages().exmRtsAccessRequestErr(requestId);
                throw new RuntimeStoreAccessException(exm,sqle);
        } finally { sqlCloseLogError(rset, pStmt); }

        //========================================================================
        // COMPARE RESULTS
        //========================================================================
        final boolean isAbsParent = (requestId == absParentId);

        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(100);
            sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
            sbtr.append(", isAbsParent=").append(isAbsParent);
            tracer().exiting(TRC_CLASS_NAME,methodName,sbtr.toString());
        }

        //========================================================================
        // RETURN RESULTS
        //========================================================================
        return isAbsParent;
    }

    /** Fetch request property values for a particular scope.
     * use this method when more than one scope
     * should be individually retrieved. Use getRequestParameterInfo to fetch only a single scope.
     * @param rsh RTS connection detail
     * @param requestId request ID
     * @param scope scope to fetch
     * @return detailed information
     * @throws RuntimeServiceException on error
     */
    public ParameterList getScopedProperties(final RuntimeServiceHandle rsh,
                                             final long requestId, 
                                             final String scope)
        throws RuntimeServiceException
    {
        final String methodName = "getScopedProperties";
        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);
        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME,methodName,
                              Utils.reqIdStr(requestId),scope);
        }

        //========================================================================
        // INITIALIZE
        //========================================================================
        final RtsRequestProperty rpHelper = new RtsRequestProperty(rtsHelper());

        //========================================================================
        // PERFORM THE OPERATION
        //========================================================================
        final ParameterList paramList =
            rpHelper.fetchRequestProperties(rsh, requestId, scope);

        //========================================================================
        // RETURN RESULTS
        //========================================================================
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME,methodName);
        }
        return paramList;
    }


    /** Returns a List of Requests that are sub requests of the input parent request
     *  @param rsh RTS connection detail
     *  @param parentId ID of the parent
     *  @return List of Request instances or null if there are no sub requests.
     *  @throws RuntimeServiceException on error
     */
    public List<Request> getSubRequests(final RuntimeServiceHandle rsh,
                                        final long parentId)
        throws RequestNotFoundException,
               RuntimeServiceException
    {
        final String methodName = "getSubRequests";
        final boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            final StringBuilder sbtr = new StringBuilder(200);
            sbtr.append("parentId=").append(Utils.reqIdStr(parentId));
            tracer().entering(TRC_CLASS_NAME,methodName,sbtr.toString());
        }
        //========================================================================
        // INITIALIZATION
        //========================================================================
        final RequestAux.RequestInfo reqInfo = RequestAux.RequestInfo.Basic;

        //========================================================================
        // GET SUB REQUESTS
        //========================================================================
        final SqlBindList bindList = new SqlBindList();
        final StringBuilder sbStmt = new StringBuilder(300);
        final String selectList = RequestDataHelper.getSelectListForHistoryQuery(reqInfo);
        sbStmt.append(SELECT).append(selectList);
        // The sub-request condition binds only the parent id. No deleted or isolation-group filter
        // and no lock are applied.
        sbStmt.append(FROM_REQUEST_HISTORY_WHERE).append(CONDITION_SUB_REQUESTS_OF);
        bindList.addLong(Long.valueOf(parentId));

        //----------------------------------------------
        // execute statement
        //----------------------------------------------
        final RtsSqlStmtHelper<List<Request>> stmtHelper =
            new RtsSqlStmtHelper<List<Request>>(sbStmt.toString(), bindList, methodName)
        {
            @Override
            void processQueryResult(ResultSet rset)
                throws SQLException,
                       RequestNotFoundException,
                       RuntimeServiceException
            {
                // The list is created on the first row, so no sub-requests yields null, not an
                // empty list. Callers must check for null.
                List<Request> reqList = null;
                while (rset.next())
                {
                    if (null == reqList)
                    {
                        reqList = new ArrayList<Request>();
                    }
                    final Map<Request.RequestItem,Object> riMap =
                              new HashMap<Request.RequestItem,Object>();
                    m_requestDataHelper.fillRequestMapFromHistoryData(
                                        riMap, rset, reqInfo);
                    // add specific values
                    riMap.put(Request.RequestItem.STEP_ID, "0"); // current step
                    // This overwrites the type filled from the row, so rows of both type codes 8
                    // and 10 are reported as SUB_REQUEST. STEP_ID is always set to "0".
                    riMap.put(Request.RequestItem.REQUEST_TYPE, RequestType.SUB_REQUEST);
                    reqList.add(new Request(riMap));
                }
                setResult(reqList);
            }
            @Override
            void onSQLException(SQLException sqle)
                throws RuntimeStoreLockException,
                       RuntimeStoreAccessException,
                       RuntimeServiceException
            {
                final String exm =
                    essMessages().exmRtsAccessRequestInfoErr();
                throw new RuntimeStoreAccessException(exm,sqle);
            }
        };
        m_sqlExecutor.executePreparedStatementRSE(rsh, stmtHelper);

        List<Request> subReqs = stmtHelper.getResult();

        //========================================================================
        // RETURN list of sub requests (or null if there are none)
        //========================================================================
        if (logEnterExit)
        {
            final int numItems = (null == subReqs) ? 0 : subReqs.size();
            final StringBuilder sbtr = new StringBuilder(100);
            sbtr.append("parentId=").append(Utils.reqIdStr(parentId));
            sbtr.append(", numSubReqs=").append(Integer.toString(numItems));
            tracer().exiting(TRC_CLASS_NAME,methodName,sbtr.toString());
        }
        return subReqs;
    }

    /** Updates the requestHistory table based on the input Request instance
     *  @param rsh RTS connection detail
     *  @param requestId ID of request to update
     *  @param updateRequest UpdateRequest (containing changed info and actions)
     *  @param actions request InfoActions
     *  @throws RequestNotFoundException if request does not exist
     *  @throws RuntimeStoreLockException if lock timer expires, or deadlock
     *  @throws RuntimeStoreAccessException on SQL error
     *  @throws RuntimeServiceException on error
     */
    public void setRequestInfo(final RuntimeServiceHandle rsh,
                               final long requestId,
                               final UpdateRequest updateRequest,
                          final EnumSet<RequestAux.InfoAction> actions)
        throws RequestNotFoundException,
               RuntimeServiceException
    {
        final String methodName = "setRequestInfo";
        final boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(100);
            sbtr.append("requestId=").append(Utils.reqIdStr(requestId));
            sbtr.append(", updateActions=").append(updateRequest.getActions());
            sbtr.append(", infoActions=").append(actions);
            tracer().entering(TRC_CLASS_NAME,methodName,sbtr.toString());
        }
        //=====================================================
        // SKIP UPDATE if input update-request has nothing.
        // That is the UpdateRequest has no update items nor responsibilites/actions.
        //=====================================================
        if (!updateRequest.needsUpdate())
        {
            if (isTraceable(Level.FINE))
            {
                StringBuilder sbtr = new StringBuilder(50);
                sbtr.append("Skipping update for request ");
                sbtr.append(requestId);
                sbtr.append(". No changes specified");
                tracer().logp(Level.FINEST,TRC_CLASS_NAME,methodName,
                              sbtr.toString());
            }
            return;
        }

        //=====================================================
        // GET UPDATE STATEMENT based on input update-fields.
        //=====================================================
        final SqlStmtInfo sqlInfo =
            buildStmtSetRequestInfo(rsh, requestId, updateRequest, actions);

        //----------------------------------------------
        // execute statement
        //----------------------------------------------
        final RtsSqlStmtHelper<State> stmtHelper =
            new RtsSqlStmtHelper<State>(sqlInfo, methodName)
        {
            @Override
            void processUpdateResult(int updateCount)
                throws SQLException,
                       RequestNotFoundException,
                       RuntimeServiceException
            {
                // The WHERE clause matches on requestid alone, so any count other than exactly 1
                // is reported as a missing request. The execution helper does not mark the
                // transaction rollback-only on SQL errors.
                if (updateCount != 1)
                {
                    final String exm =
                        essMessages().exmRtsRequestNotFound(requestId);
                    throw new RequestNotFoundException(exm);
                }
            }
            @Override
            void onSQLException(SQLException sqle)
                throws RuntimeStoreLockException,
                       RuntimeStoreAccessException,
                       RuntimeServiceException
            {
                final String exm =
                    essMessages().exmRtsUpdateRequestErr(requestId);
                throw new RuntimeStoreAccessException(exm,sqle);
            }
        };
        m_sqlExecutor.executePreparedStatementRSE(rsh, stmtHelper);
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(100);
            sbtr.append("requestId=").append(Utils.reqIdStr(requestId));
            tracer().exiting(TRC_CLASS_NAME,methodName ,sbtr.toString());
        }
    }

    /** Builds a SQL statement string and bind list based on input Request.
     *  @param rsh RTS connection detail
     *  @param requestId ID of request to update
     *  @param updateInfo UpdateRequestInfo with actions and values to update
     *  @param infoActions actions related to retrieve existing request
     *  @return SqlStmtInfo with update statement
     *  @throws RequestNotFoundException if request does not exist
     *  @throws RuntimeServiceException on error
     */
    private SqlStmtInfo buildStmtSetRequestInfo(final RuntimeServiceHandle rsh,
                                                final long requestId,
                                           final UpdateRequest updateInfo,
                                  final EnumSet<RequestAux.InfoAction> infoActions)
        throws RequestNotFoundException,
               RuntimeServiceException
    {
        // create bindList and buffer
        final SqlBindList bindList = new SqlBindList();
        final StringBuilder sbStmt = new StringBuilder(500);
        // count is the position of the next SET entry. It is incremented once per entry, including
        // fixed-text entries that add no bind value, so it counts entries, not placeholders.
        int count = 0;
        sbStmt.append("UPDATE request_history SET ");

        //=====================================================
        // ADD UPDATE-ITEMS (request.* columns)
        //=====================================================

        // add request columns to be updated
        // note that any clob items are skipped here, and processed later
        final List<Request.RequestItem> reqItems = updateInfo.getItemList();
        Map<Request.RequestItem,TableInfo.RequestHistoryField> lobItems = null;
        // Each non-LOB item appends exactly one "col=?" and one bind value, in the same order.
        // This keeps the bind list aligned with the placeholders.
        for (Request.RequestItem reqItem : reqItems)
        {
            TableInfo.RequestHistoryField rhField =
                RequestDataHelper.getHistoryFieldForItem(reqItem);
            if (rhField.isLob())
            {
                if (lobItems == null)
                {
                    lobItems = new HashMap<Request.RequestItem,TableInfo.RequestHistoryField>();
                }
                lobItems.put(reqItem, rhField);
                continue; // the lob updates are done last
            }
            final Object essValue = updateInfo.getValue(reqItem);
            // count is post-incremented, so each SET entry gets a distinct, increasing position.
            addUpdateItem(bindList, sbStmt, count++, null, rhField, essValue);
        }

        // add responsibilities/Actions, which have different columns of request_history
        EnumSet<UpdateRequest.UpdateRequestAction> updateActions =
                updateInfo.getActions();
        if (null != updateActions)
        {
            Calendar calNow = null;
            if (updateActions.contains(UpdateRequest.UpdateRequestAction.MarkRequestComplete))
            {
                // The current time is read at most once per statement. Every timestamp column set
                // below gets a clone of that same instant, so CompletedTime, ReadyTime,
                // StateChangeTime and ErrorWarningTime written by one call are equal. The clones
                // also mean no two bind values share one mutable Calendar.
                if (null == calNow) calNow = getCurrentTimeAsCalendarRSE();
                addUpdateItem(bindList,sbStmt,count++,null,
                              TableInfo.RequestHistoryField.CompletedTime,
                              calNow.clone());
            }
            if (updateActions.contains(UpdateRequest.UpdateRequestAction.MarkRequestDeleted))
            {
                // Do nothing here.
            }
            if (updateActions.contains(UpdateRequest.UpdateRequestAction.SetReadyTime))
            {
                if (null == calNow) calNow = getCurrentTimeAsCalendarRSE();
                addUpdateItem(bindList,sbStmt,count++,null,
                              TableInfo.RequestHistoryField.ReadyTime,
                              calNow.clone());
            }
            if (updateActions.contains(UpdateRequest.UpdateRequestAction.UpdateProcessPhaseChange))
            {
                // This copies the process phase as it was before the update, even if the item list
                // also changes the process phase in this same statement.
                SqlUtil.appendItem(sbStmt,SqlUtil.BuildSql_SepItem,count++,
                                   FS_SET_PREVIOUS_PROCESSPHASE);
            }
            if (updateActions.contains(UpdateRequest.UpdateRequestAction.UpdateStateChange))
            {
                // A SET right-hand side sees the row as it was before the UPDATE. previousState
                // therefore receives the old state even when the item list also sets state in this
                // statement, and the position of this entry in the SET list does not matter.
                SqlUtil.appendItem(sbStmt,SqlUtil.BuildSql_SepItem,count++,
                                   FS_SET_PREVIOUS_STATE);
                if (null == calNow) calNow = getCurrentTimeAsCalendarRSE();
                addUpdateItem(bindList,sbStmt,count++,null,
                              TableInfo.RequestHistoryField.StateChangeTime,
                              calNow.clone());
             }
            if (updateActions.contains(UpdateRequest.UpdateRequestAction.SetErrorWarningTime))
            {
                if (null == calNow) calNow = getCurrentTimeAsCalendarRSE();
                addUpdateItem(bindList,sbStmt,count++,null,
                              TableInfo.RequestHistoryField.ErrorWarningTime,
                              calNow.clone());
            }

            if (updateActions.contains(UpdateRequest.UpdateRequestAction.IncrementActiveSubReqCnt))
            {
                SqlUtil.appendItem(sbStmt,SqlUtil.BuildSql_SepItem,count++,

                        FS_INCREMENT_ACTIVESUBREQCNT);
            }
            if (updateActions.contains(UpdateRequest.UpdateRequestAction.IncrementPausedCount))
            {
                SqlUtil.appendItem(sbStmt,SqlUtil.BuildSql_SepItem,count++,

                        FS_INCREMENT_PAUSED_COUNT);
            }
            if (updateActions.contains(UpdateRequest.UpdateRequestAction.UpdateRequestFlags))
            {
                // apply the set/clear flags to the current flag mask
                int iflags = getRequestFlagsMask(rsh,requestId);
                EnumSet<RequestFlag> tmpFlags =
                    (EnumSet<RequestFlag>)updateInfo.getValue(UpdateRequest.UpdateRequestAuxItem.SetFlags);
                if (null != tmpFlags && tmpFlags.size() > 0)
                {
                    iflags = RtsUtil.alterRequestFlagsMask(iflags, tmpFlags, true);
                }
                // Clear is applied after set, so a flag named in both sets ends up cleared.
                tmpFlags = (EnumSet<RequestFlag>)updateInfo.getValue(UpdateRequest.UpdateRequestAuxItem.ClearFlags);
                if (null != tmpFlags && tmpFlags.size() > 0)
                {
                    iflags = RtsUtil.alterRequestFlagsMask(iflags, tmpFlags, false);
                }
                addUpdateItem(bindList,sbStmt,count++,null,
                              TableInfo.RequestHistoryField.Flags,
                              iflags);
            }

            if (updateActions.contains(UpdateRequest.UpdateRequestAction.UpdateRequestForRetry))
            {
                // This fixed text contains many "col=value" pairs. SQL rejects a column named
                // twice in one SET list, so an update item must not target any column this reset,
                // or another action, already assigns.
                SqlUtil.appendItem(sbStmt,SqlUtil.BuildSql_SepItem,count++,
                        FS_UPDATE_REQUEST_FOR_RETRY);
            }

            if (updateActions.contains(UpdateRequest.UpdateRequestAction.IncrementInstanceParentExecAttempt))
            {
                SqlUtil.appendItem(sbStmt,SqlUtil.BuildSql_SepItem,count++,

                        FS_INCREMENT_INSTPARENT_EXEC_ATTEMPT);
            }

            if (updateActions.contains(UpdateRequest.UpdateRequestAction.ClearBlockedIncompat))
            {
                SqlUtil.appendItem(sbStmt,SqlUtil.BuildSql_SepItem,count++,

                        FS_CLEAR_BLOCKED_INCOMPAT);
            }
        }
        //=====================================================
        // ADD LOB UPDATE-ITEMS (if any)
        // If LOB items exist, process them last.  Since the requestID is added
        // to the bindList last (below), these values must be bound after
        // all other values have been checked.
        //=====================================================
        if (lobItems != null)
        {
            // HashMap iteration order is unspecified. That is harmless here because each LOB item
            // appends its text and its bind value together.
            for (Request.RequestItem reqItem : lobItems.keySet())
            {
                TableInfo.RequestHistoryField rhField = lobItems.get(reqItem);
                Object essValue = updateInfo.getValue(reqItem);
                addUpdateItem(bindList, sbStmt, count++, null, rhField,essValue);
            }
        }
        //=====================================================
        // ADD WHERE CLAUSE
        //=====================================================
        sbStmt.append(" WHERE requestid = ?");
        // The WHERE placeholder is the last '?' in the statement, so the request id must be the
        // last value bound.
        bindList.addLong(Long.valueOf(requestId));

        //=====================================================
        // RETURN STATEMENT INFO
        //=====================================================
        return new SqlStmtInfo(sbStmt.toString(), bindList);
    }

    /** Adds a single update-item to the bindList and to the buffer.
     *  @param bindList SqlBindList to contain the value to be bound
     *  @param sbStmt StringBuilder containing SQL statement
     *  @param itemCount count of items currently in string
     *  @param alias optional alias name, or null
     *  @param field RequestHistory field to update
     *  @param essValue value to be bound
     */
    private void addUpdateItem(final SqlBindList bindList,
                               final StringBuilder sbStmt,
                               final int itemCount,
                               final String alias,
                               final TableInfo.RequestHistoryField field,
                               final Object essValue)
        throws RuntimeServiceException
    {
        // The bind value is added in the same call that appends the column text, so one call can
        // never leave the bind list and the placeholders out of step.
        RequestDataHelper.addBindParameterForField(
                          bindList,field,essValue,getSqlReferenceCalendar());
        SqlUtil.appendAliasedItem(sbStmt, SqlUtil.BuildSql_UpdateItem, itemCount,
                                  alias, field.dbField());
    }

    /** Fetch a request parameter by name. For scoped params, use getScopedProperties.
     * @param rsh RTS connection detail
     * @param requestId request ID
     * @param name parameter name
     * @param withReadOnly determines whether the readOnly attribute of the ParameterInfo object should be set
     * @return detailed information or null (if not found)
     */
    ParameterInfo getRequestParameterInfo(final RuntimeServiceHandle rsh,
                                          final long requestId,
                                          final String name,
                                          final boolean withReadOnly)
        throws RequestNotFoundException, RuntimeServiceException
    {
        final String methodName = "getRequestParameterInfo";
        final boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(100);
            sbtr.append("request=").append(Utils.reqIdStr(requestId));
            sbtr.append(", parameter=").append(name);
            sbtr.append(", withReadOnly=").append(withReadOnly);
            tracer().entering(TRC_CLASS_NAME,methodName,sbtr.toString());
        }
        ParameterInfo paramInfo = null;
        final ParameterDetail detail = new ParameterDetail(name);
        // Scoped names return null here rather than failing, unlike setRequestParameter, which
        // throws a ValidationException for them.
        if (detail.isScoped())
        {
            // scoped parameters are not fetched here; use getScopedProperties
            paramInfo = null;
        }
        else if (detail.isCoreSystemProp())
        {
            paramInfo = getSystemPropertyParamInfo(rsh, requestId, name, withReadOnly);
        }
        else
        {
            paramInfo = getRequestPropertyParamInfo(rsh, requestId, name, withReadOnly);
        }

        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME,methodName);
        }

        return paramInfo;
    }

    /** Fetch a system parameterInfo by parametername. For scoped params, use getScopedProperties.
     * @param rsh RTS connection detail
     * @param requestId request ID
     * @param name parameterInfo name
     * @param withReadOnly determines whether the readOnly attribute of the ParameterInfo object should be set
     * @return SystempParameterInfo
     */
    private ParameterInfo getSystemPropertyParamInfo(final RuntimeServiceHandle rsh,
                                                     final long requestId,
                                                     final String name,
                                                     final boolean withReadOnly)
        throws RequestNotFoundException, RuntimeServiceException
    {
        final String methodName = "getSystemPropertyParamInfo";
        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);
        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME,methodName,
                              Utils.reqIdStr(requestId), name, Boolean.valueOf(withReadOnly));
        }

        //========================================================================
        // FETCH A SYSTEM PROPERTY
        //========================================================================
        // get the basic template for the param
        final ParameterInfo paramInfo = SystemProperty.getSysPropInfo(name);
        // A core system property with no template is treated as an internal error, not as
        // not-found.
        if (null == paramInfo)
        {
            String exm = "ParameterInfo not found for system property "+name;
            exm = essMessages().exmInternalError(exm);
            throw new RuntimeServiceException(exm);
        }

        // Get the value of the system property
        // Build statement Text: should be something like  "SELECT jobid FROM request_history WHERE requestid = ?
        final RequestDataHelper dataHelper = m_requestDataHelper;
        // The column name is concatenated into the SQL because identifiers cannot be bind
        // parameters. It comes from the helper's mapping of the property name; only the request id
        // is bound.
        final String dbName = RequestDataHelper.getSystemPropertyFieldName(name);
        final StringBuilder sbStmt = new StringBuilder(200);
        sbStmt.append(SELECT).append(dbName);
        sbStmt.append(FROM_REQUEST_HISTORY_WHERE_REQID_EQUALS);
        final String strStmt = sbStmt.toString();

        // Execute statement
        final HandleImpl himpl = (HandleImpl)rsh;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        try
        {
            pstmt = himpl.createPreparedStatement(strStmt);
            int paramIdx = 0;
            pstmt.setLong(++paramIdx, requestId);
            rset = pstmt.executeQuery();
            if (!rset.next())
            {
                final String exm = essMessages().exmRtsRequestNotFound(requestId);
                throw new RequestNotFoundException(exm,requestId);
            }
            final Object value = dataHelper.getSystemPropValue(rset,name);
            paramInfo.setValue(value);

            // The read-only check runs on the same connection inside this try block. Its
            // SQLException is wrapped by the catch below like the main query's.
            if (withReadOnly)
            {
                final boolean readOnly =
                       checkReadOnlyConstraint(rsh, requestId, name);
                paramInfo.setReadOnly(readOnly);
            }
        }
        catch(SQLException sqle)
        {
            if (tracer().isLoggable(Level.FINEST))
            {
                tracer().logp(Level.FINEST,TRC_CLASS_NAME,methodName,
                              strStmt);
            }
            traceSQLException(Level.FINE, TRC_CLASS_NAME,methodName,sqle,requestId);
            final String exm = essMessages().exmRtsAccessRequestErr(requestId);
            throw new RuntimeStoreAccessException(exm,sqle);
        } finally { sqlCloseLogError(rset, pstmt); }

        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME,methodName);
        }
        return paramInfo;
    }

    /** Fetch a request parameterInfo by parametername. For scoped params, use getScopedProperties.
     * @param rsh RTS connection detail
     * @param requestId request ID
     * @param name parameterInfo name
     * @param withReadOnly determines whether the readOnly attribute of the ParameterInfo object should be set
     * @return ParameterInfo
     */
    private ParameterInfo getRequestPropertyParamInfo(final RuntimeServiceHandle rsh,
                                                      final long requestId,
                                                      final String name,
                                                      final boolean withReadOnly)
        throws RuntimeServiceException
    {
        final String methodName = "getRequestPropertyParamInfo";
        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);
        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME,methodName,
                              Utils.reqIdStr(requestId), name, Boolean.valueOf(withReadOnly));
        }
        //========================================================================
        // FETCH A REQUEST PROPERTY
        //========================================================================
        ParameterInfo paramInfo = null;
        final RtsRequestProperty rpHelper = new RtsRequestProperty(rtsHelper());
        paramInfo = rpHelper.getRequestPropertyParamInfo(rsh, requestId, name);

        // An unknown request property yields null, and the read-only check is then skipped.
        if (null != paramInfo)
        {
            if (withReadOnly)
            {
                try
                {
                    final boolean readOnly =
                           checkReadOnlyConstraint(rsh, requestId, name);
                    paramInfo.setReadOnly(readOnly);
                }
                catch(SQLException sqle)
                {
                    traceSQLException(Level.FINE, TRC_CLASS_NAME,methodName,sqle,requestId);
                    final String exm = essMessages().exmRtsAccessRequestErr(requestId);
                    throw new RuntimeStoreAccessException(exm,sqle);
                }
            }
        }  // if we found the request property

        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME,methodName);
        }
        return paramInfo;
    }

    /** Check if a request constraint exists.
     *  @param rsh RTS connection detail
     *  @param requestId request ID
     *  @param propName property name
     *  @return true if parameter is read only, false otherwise.
     */
    boolean checkReadOnlyConstraint(final RuntimeServiceHandle rsh,
                                    final long requestId,
                                    final String propName)
        throws SQLException,
               RuntimeServiceException
    {
        final String methodName = "checkReadOnlyConstraint";
        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);

        //========================================================================
        // FETCH THE CONSTRAINT
        //========================================================================
        boolean readOnly = false;
        // "-1" is the scope value used throughout this class for unscoped names. A constraint row
        // in that scope marks the property read-only.
        final String scope = "-1";
        final String strStmt = SELECT_REQUEST_CONSTRAINT;
        final HandleImpl himpl = (HandleImpl)rsh;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        try
        {
            // create the statement
            pstmt = himpl.createPreparedStatement(strStmt);
            int paramIdx = 0;
            pstmt.setLong(++paramIdx, requestId);
            pstmt.setString(++paramIdx, propName);
            pstmt.setString(++paramIdx, scope);
            // execute the statement
            rset = pstmt.executeQuery();
            if (rset != null)
            {
                // SQLException is not caught here; every caller wraps it. The finally block closes
                // the statement on both paths.
                readOnly = rset.next(); // if first row exists, it means its readOnly
            }
        } finally { sqlCloseLogError(rset, pstmt); }

        if (logEnterExit)
        {
            final StringBuilder sbtr = new StringBuilder(300);
            sbtr.append("readOnly=").append(readOnly);
            sbtr.append(", request=").append(Utils.reqIdStr(requestId));
            sbtr.append(", prop=").append(propName);
            sbtr.append(", scope=").append(scope);
            tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
        }
        return readOnly;
    } 

    /** Fill in the request parameter list for the input request.
     *  @param rsh RTS connection detail
     *  @param request request to be filled in
     */
    private void addRequestParameterList(final RuntimeServiceHandle rsh, final Request request)
         throws RuntimeServiceException
    {
        final String methodName = "addRequestParameterList";
        final boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME,methodName,
                              Utils.reqIdStr(request.getRequestId()));
        }

        final long requestId = request.getRequestId();

        //---------------------------
        // system properties of the request
        //---------------------------
        final ParameterList sysProps = request.getSystemProperties();

        //-------------------------------
        // fetch all request parameters
        //-------------------------------
        final RtsRequestProperty rpHelper = new RtsRequestProperty(rtsHelper());
        // Only unscoped ("-1") properties are fetched. A null result is replaced by an empty list,
        // so the request always receives a non-null REQUEST_PARAMETERS list.
        ParameterList allParams = rpHelper.fetchRequestProperties(rsh, requestId, "-1");
        if (null == allParams)
        {
            allParams = new ParameterList();
        }

        //------------------------------------------------
        // add system properties to the parameter list
        //------------------------------------------------
        final boolean sysPriority = false; // Let's give user-values priority, if duplicated names occur
        // The system properties are merged into the fetched list, so the list attached below holds
        // both kinds.
        RtUtil.mergeParameterList(allParams,sysProps,sysPriority);

        //---------------------------------------------------------------------
        // Add the parameter list to the request
        //---------------------------------------------------------------------
        request.add(Request.RequestItem.REQUEST_PARAMETERS, allParams);

        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME,methodName);
        }
    }

    /** Fill in the SUBMISSION parameter-list for the input request.
     *  @param rsh RTS connection detail
     *  @param request request to be filled in
     */
    private void addSubmissionParameterList(final RuntimeServiceHandle rsh,
                                            final Request request)
         throws RuntimeServiceException
    {
        
        final String methodName = "addSubmissionParameterList";
        final boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME,methodName,
                              Utils.reqIdStr(request.getRequestId()));
        }
        final long requestId = request.getRequestId();

        //-------------------------------
        // Fetch stashed parameters
        //-------------------------------
        final RtsParameterStash stashHelper = new RtsParameterStash(rtsHelper());
        // Only the submission namespace is searched. A null result becomes an empty list, so
        // SUBMISSION_PARAMETERS is never null.
        ParameterList params = stashHelper.fetchStashParameters(
                                 rsh, requestId, SUBMISSION_NAMESPACES, null);
        if (null == params)
        {
            params = new ParameterList();
        }
        request.add(Request.RequestItem.SUBMISSION_PARAMETERS, params);

        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME,methodName);
        }
    }

    /** Fill in the RUNTIME parameter-name list for the input request.
     *  @param rsh RTS connection detail
     *  @param request request to be filled in
     */
    private void addRuntimeUpdatedParameterNames(final RuntimeServiceHandle rsh,
                                                 final Request request)
         throws RuntimeServiceException
    {
        final String methodName = "addRuntimeUpdatedParameterNames";
        final boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME,methodName,
                              Utils.reqIdStr(request.getRequestId()));
        }
        final long requestId = request.getRequestId();
        final RtsParameterStash stashHelper = new RtsParameterStash(rtsHelper());

        //-------------------------------
        // Fetch stashed parameters
        //-------------------------------
        final ParameterList params =
                  stashHelper.fetchStashParameters(rsh, requestId,
                          RUNTIME_NAMESPACES, RUNTIME_VALUE_SOURCES);

        //-------------------------------
        // Fetch parameter names & add to list
        //-------------------------------
        List<String> paramNames = new ArrayList<String>();
        // Only entries whose value source is RequestParam are fetched, from both namespaces, and
        // only their names are kept. With none, an empty list, not null, is attached.
        if (params != null)
        {
            for (Enumeration<String> namesEnum= params.getNames();
                      namesEnum.hasMoreElements();  )
            {
                String paramName = namesEnum.nextElement();
                paramNames.add(paramName);
            }
        }
        request.add(Request.RequestItem.RUNTIME_UPDATED_PARAMETERS, paramNames);
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME,methodName, Integer.valueOf(paramNames.size()));
        }
    }

    /** Check readOnly flag for parameters.
     *  @param rsh RTS connection detail
     *  @param request request to be checked.
     */
    private void checkReadOnlyForParameters(final RuntimeServiceHandle rsh,
                                            final Request request)
         throws RuntimeServiceException
    {
         final String methodName = "checkReadOnlyForParameter";
         final boolean logEnterExit = tracer().isLoggable(Level.FINER);
         if (logEnterExit)
         {
             tracer().entering(TRC_CLASS_NAME,methodName,
                               Utils.reqIdStr(request.getRequestId()));
         }

         //-------------------------------
         // fetch all readOnly Constraints for the request
         //-------------------------------
         final Set<String> readOnlyProps =
             fetchReadOnlyPropNames(rsh,request.getRequestId());

         //-------------------------------
         // Get the System and Request Parameter Lists
         //-------------------------------
         final ParameterList sysProps     = request.getSystemProperties();
         // readOnlyProps is null when the request has no unscoped constraints.
         final ParameterList reqProps     = request.getRequestParameterList();

         //-------------------------------
         // Set the Read Only Flag for all specified properties.
         //-------------------------------
         RtUtil.markReadOnlyInParameterLists(readOnlyProps,sysProps,reqProps);

         if (logEnterExit)
         {
             tracer().exiting(TRC_CLASS_NAME,methodName);
         }
    }


    /** Returns read only properties for a request with scope defaulting to "-1".
     *  @param rsh RTS connection detail
     *  @param requestId request ID
     *  @return Set of property names or null (if there are no names).
     */
    private Set<String> fetchReadOnlyPropNames(final RuntimeServiceHandle rsh,
                                                  final long requestId)
         throws RuntimeServiceException
    {
        final String methodName = "fetchReadOnlyPropNames";
        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);
        if (logEnterExit)
        {
              tracer().entering(TRC_CLASS_NAME,methodName,Utils.reqIdStr(requestId));
        }

        //========================================================================
        // GET CONSTRAINT PROPERTY NAMES
        //========================================================================
        Set<String> list = null;  // null or list of property values
        final String scope = "-1";
        final String strStmt = SELECT_REQUEST_CONSTRAINTS_FOR_SCOPE;
        final HandleImpl himpl = (HandleImpl)rsh;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        try
        {
            // create the statement
            pstmt = himpl.createPreparedStatement(strStmt);
            int paramIdx = 0;
            pstmt.setLong(++paramIdx,requestId);
            pstmt.setString(++paramIdx,scope);
            // execute the statement
            rset = pstmt.executeQuery();
            while (rset.next())
            {
                // The set is created lazily, so the method returns null when there are no
                // constraints. The HashSet also collapses duplicate names.
                if (null == list)
                {
                    list = new HashSet<String>();
                }
                final String propName = rset.getString(1);
                list.add(propName);
            }
        }
        catch(SQLException sqle)
        {
            if (tracer().isLoggable(Level.FINEST))
            {
                tracer().logp(Level.FINEST,TRC_CLASS_NAME,methodName,
                              strStmt);
            }
            traceSQLException(Level.FINE,TRC_CLASS_NAME,methodName,sqle,requestId);
            final String exm = essMessages().exmRtsAccessRequestErr(requestId);
            throw new RuntimeStoreAccessException(exm,sqle);
        }
        finally
        {
            sqlCloseLogError(rset, pstmt);
        }

        if (logEnterExit)
        {
            final int numItems = (null == list) ? 0 : list.size();
            tracer().exiting(TRC_CLASS_NAME,methodName, Integer.valueOf(numItems));
        }
        return list;
    }

    /** Adds a request property to the request.
     *  @param rsh RTS connection detail
     *  @param requestId request ID
     *  @param paramDetail Detailed information containing name, value, type
     *  @param partitionTime value to be used
     *  @param isNewRequest specifies whether this is an addition within a new request
     *    or an addition to ansynchronously persisted request (ie. a non-flushed request)
     *  @throws ValidationException    request does not exist or bad request value
     *  @throws RuntimeServiceException on system or runtime store error
     */
    public void addRequestProperty(final RuntimeServiceHandle rsh,
                                   final long requestId,
                                   final ParameterDetail paramDetail,
                                   final Calendar partitionTime,
                                   final boolean isNewRequest)
        throws ValidationException, RuntimeServiceException
    {
       final String methodName = "addRequestProperty";
       // Entry and exit tracing is switched off by this constant for this high-volume call.
       final boolean logEnterExit = false; // too much trace output
       if (logEnterExit)
       {
           StringBuilder sbtr = new StringBuilder(100);
           sbtr.append("request=").append(Utils.reqIdStr(requestId));
           sbtr.append(", name=").append(paramDetail.getPropName());
           sbtr.append(", scope=").append(paramDetail.getPropScope());
           tracer().entering(TRC_CLASS_NAME,methodName,sbtr.toString());
       }
       //========================================================================
       // GET PROPERTY DETAILS
       //========================================================================
       final ParameterInfo paramInfo = paramDetail.getParameterInfo();
       final String propName         = paramDetail.getPropName();
       final ParameterInfo.DataType propType = paramInfo.getDataType();
       final Object propValue        = paramInfo.getValue();
       String propScope              = paramDetail.getPropScope();
       // A missing scope is stored as "-1", the unscoped value.
       if (null == propScope) propScope = "-1";

       //========================================================================
       // ADD REQUEST PROPERTY
       //========================================================================
       final RtsRequestProperty rpHelper = new RtsRequestProperty(rtsHelper());
       rpHelper.insertRequestProperty(rsh, requestId, propName, propScope,
                                      propValue, propType, partitionTime, isNewRequest);
       if (logEnterExit)
       {
           tracer().exiting(TRC_CLASS_NAME,methodName);
       }
   }

   /** Remove a property from a request. Core system properties are set to
    *  a null value instead of being removed.
    *  @param rsh RTS connection detail
    *  @param requestId request ID
    *  @param paramDetail Detailed Information
    *  @throws RequestNotFoundException request does not exist
    *  @throws RuntimeServiceException on system error
    *  @throws ValidationException method called to
    *     generate exception for scoped request properties
    */
    public void removeRequestProperty(
                          final RuntimeServiceHandle rsh,
                          final long requestId, 
                          final ParameterDetail paramDetail)
            throws RequestNotFoundException, 
                   RuntimeServiceException,
                   ValidationException
    {
        final String methodName = "removeRequestProperty";
        final boolean logEnterExit = false; // too much trace output
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(100);
            sbtr.append("request=").append(Utils.reqIdStr(requestId));
            sbtr.append(", name=").append(paramDetail.getPropName());
            sbtr.append(", scope=").append(paramDetail.getPropScope());
            tracer().entering(TRC_CLASS_NAME,methodName,sbtr.toString());
        }

        //========================================================================
        // VALIDATE REMOVE REQUEST
        //========================================================================
        final ParameterInfo paramInfo = paramDetail.getParameterInfo();
        final String propName         = paramDetail.getPropName();
        String propScope              = paramDetail.getPropScope();
        if (null == propScope) propScope = "-1";

        // is a scoped property in which case it can NOT be modified via this API
        if (paramDetail.isScoped())
        {
            // Validation happens before any write, so a scoped name leaves the store unchanged.
            final String exm = essMessages().exmRtsNotSupportedScopedParam(propName);
            throw new ValidationException(exm);
        }

        // Check for a system property
        if (paramDetail.isCoreSystemProp())
        {
            final Object value = null; // set a null value
            // Core system properties live in request_history columns, so removal writes NULL into
            // the column. A NOT NULL column makes this fail with a store error.
            modifySystemProperty(rsh, requestId, propName, value);
        }
        else
        {
            // remove the request property
            final RtsRequestProperty rpHelper = new RtsRequestProperty(rtsHelper());
            rpHelper.removeRequestProperty(rsh, requestId, propName, propScope);
        }
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME,methodName);
        }
    }

    /** Adds a request constraint to the request.
     *  @param rsh RTS connection detail
     *  @param requestId request ID
     *  @param paramDetail Detailed information containing name, value, type
     *  @param partitionTime value to be used
     *  @throws RuntimeServiceException on system or runtime store error
     */
    public void addRequestConstraint(final RuntimeServiceHandle rsh,
                                     final long requestId,
                                     final ParameterDetail paramDetail,
                                     final Calendar partitionTime)
        throws RuntimeServiceException
    {
        final String methodName = "addRequestConstraint";
        final boolean logEnterExit = false; // too much trace output
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(100);
            sbtr.append("request=").append(Utils.reqIdStr(requestId));
            sbtr.append(", name=").append(paramDetail.getPropName());
            sbtr.append(", scope=").append(paramDetail.getPropScope());
            tracer().entering(TRC_CLASS_NAME,methodName,sbtr.toString());
        }

        //========================================================================
        // GET CONSTRAINT DETAILS
        //========================================================================
        final ParameterInfo paramInfo = paramDetail.getParameterInfo();
        final String propName         = paramDetail.getPropName();
        String propScope              = paramDetail.getPropScope();
        if (null == propScope) propScope = "-1";

        //========================================================================
        // ADD REQUEST CONSTRAINT
        //========================================================================
        final RtsRequestConstraint rcHelper = new RtsRequestConstraint(rtsHelper());
        // The scope defaults to "-1" as for properties. The constraint's value and type are not
        // stored.
        rcHelper.insertRequestConstraint(rsh, requestId, propName, propScope, partitionTime);

        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME,methodName);
        }
    }

    /** Remove a constraint from a request.
     *  @param rsh RTS connection detail
     *  @param requestId request ID
     *  @param paramDetail Detailed information
     *  @throws RuntimeServiceException on system error
     */
    public void removeRequestConstraint(final RuntimeServiceHandle rsh,
                          final long requestId, final ParameterDetail paramDetail)
            throws RuntimeServiceException
    {
        final String methodName = "removeRequestConstraint";
        final boolean logEnterExit = false; // too much trace output
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(100);
            sbtr.append("request=").append(Utils.reqIdStr(requestId));
            sbtr.append(", name=").append(paramDetail.getPropName());
            sbtr.append(", scope=").append(paramDetail.getPropScope());
            tracer().entering(TRC_CLASS_NAME,methodName,sbtr.toString());
        }

        //========================================================================
        // VALIDATE REMOVE REQUEST
        //========================================================================
        final ParameterInfo paramInfo = paramDetail.getParameterInfo();
        final String propName         = paramDetail.getPropName();
        String propScope              = paramDetail.getPropScope();
        if (null == propScope) propScope = "-1";

        //========================================================================
        // REMOVE REQUEST CONSTRAINT
        //========================================================================
        final RtsRequestConstraint rcHelper = new RtsRequestConstraint(rtsHelper());
        rcHelper.removeRequestConstraint(rsh, requestId, propName, propScope);

        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME,methodName);
        }
    }

    /** Add a stashed parameter.
     *  @param rsh RTS connection detail
     *  @param requestId request ID
     *  @param namespace namespace
     *  @param valueSource source of value
     *  @param paramDetail New Request Property
     *  @param partitionTime  value to be used
     *  @param isNewRequest specifies whether this is an addition within a new request
     *    or an addition to an synchronously persisted request (ie. a non-flushed request)
     *  @throws ValidationException    request does not exist or bad request value
     *  @throws RuntimeServiceException on system or runtime store error
     */
    public void addStashParameter(final RuntimeServiceHandle rsh,
                                  final long requestId,
                                  final String namespace,
                                  final StashValueSource valueSource,
                                  final ParameterDetail paramDetail,
                                  final Calendar partitionTime,
                                  final boolean isNewRequest)
        throws ValidationException, RuntimeServiceException
    {
       final String methodName = "addStashParameter";
       final boolean logEnterExit = false; // too much trace output
       if (logEnterExit)
       {
           StringBuilder sbtr = new StringBuilder(100);
           sbtr.append("request=").append(Utils.reqIdStr(requestId));
           sbtr.append(", namespace=").append(namespace);
           sbtr.append(", valueSource=").append(valueSource);
           sbtr.append(", name=").append(paramDetail.getPropName());
           sbtr.append(", scope=").append(paramDetail.getPropScope());
           tracer().entering(TRC_CLASS_NAME,methodName,sbtr.toString());
       }

       //========================================================================
       // GET PARAMETER DETAILS
       //========================================================================
       final ParameterInfo paramInfo = paramDetail.getParameterInfo();
       final String propName         = paramDetail.getPropName();
       final ParameterInfo.DataType propType = paramInfo.getDataType();
       final Object propValue        = paramInfo.getValue();
       String propScope              = paramDetail.getPropScope();
       if (null == propScope) propScope = "-1";

       //========================================================================
       // ADD STASH PARAMETER
       //========================================================================
       final RtsParameterStash stashHelper = new RtsParameterStash(rtsHelper());
       // The scope defaults to "-1". The value and its data type are taken from the ParameterInfo.
       stashHelper.insertStashParameter(rsh, requestId, namespace, valueSource,
                                        propName, propScope, propValue, propType,
                                        partitionTime, isNewRequest);

       if (logEnterExit)
       {
           tracer().exiting(TRC_CLASS_NAME,methodName);
       }
   }

   /** Sets a request parameter's value. The parameter can be a system- or user-named
    *  
    *  parameter, but if it is SCOPED (containing ::) an exception will occur.
    *  A system parameter can be readonly or readwrite.
    *  @param rsh RTS connection detail
    *  @param requestId request ID
    *  @param name - The name of a parameter - reflects a system property string or user modifiable parameter string.
    *  @param value - The new value for the parameter
    *  @param checkReadOnly - Determines whether to signal an error for a readonly parameter modification
    *  @param allowAdd - Determines whether to allow the name and value to be added if don't already exist.
    *  @throws RequestNotFoundException if request not found
    *  @throws ValidationException if checkReadOnly = true AND parameter is ReadOnly,
    *          OR allowAdd=false and parameter does not exist,
    *          OR the value is invalid for a system property
    *  @throws RuntimeServiceException for miscellaneous errors
    */
    public void setRequestParameter(final RuntimeServiceHandle rsh,
                                      final long requestId,
                                      final String name,
                                      final Object value,
                                      final boolean checkReadOnly,
                                      final boolean allowAdd)
        throws RequestNotFoundException, ValidationException, RuntimeServiceException
    {
    	boolean updateStash = true;
    	// This overload always records the change in the runtime stash.
    	setRequestParameter(rsh, requestId, name, value, checkReadOnly, allowAdd, updateStash);
    }
    
    
   /** Sets a request parameter's value. The parameter can be a system- or user-named
    *  
    *  parameter, but if it is SCOPED (containing ::) an exception will occur.
    *  A system parameter can be readonly or readwrite.
    *  @param rsh RTS connection detail
    *  @param requestId request ID
    *  @param name - The name of a parameter - reflects a system property string or user modifiable parameter string.
    *  @param value - The new value for the parameter
    *  @param checkReadOnly - Determines whether to signal an error for a readonly parameter modification
    *  @param allowAdd - Determines whether to allow the name and value to be added if don't already exist.
    *  @param updateStash - specifies whether to mark the parameter as updated in the runtime Stash.
    *  @throws RequestNotFoundException if request not found
    *  @throws ValidationException if checkReadOnly = true AND parameter is ReadOnly,
    *          OR allowAdd=false and parameter does not exist,
    *          OR the value is invalid for a system property
    *  @throws RuntimeServiceException for miscellaneous errors
    */
    public void setRequestParameter(final RuntimeServiceHandle rsh,
                                      final long requestId,
                                      final String name,
                                      final Object value,
                                      final boolean checkReadOnly,
                                      final boolean allowAdd,
                                      final boolean updateStash)
        throws RequestNotFoundException, ValidationException, RuntimeServiceException
    {
        final String methodName = "setRequestParameter";
        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(150);
            sbtr.append("request=").append(Utils.reqIdStr(requestId));
            sbtr.append(", parameter=").append(name);
            sbtr.append(", checkReadOnly=").append(checkReadOnly);
            sbtr.append(", allowAdd=").append(allowAdd);
            tracer().entering(TRC_CLASS_NAME,methodName,sbtr.toString());
        }

        //========================================================================
        // INITIALIZATION
        //========================================================================
        final ParameterDetail detail = new ParameterDetail(name);
        Calendar partitionTime = null;
        ParameterInfo.DataType dataType = null;
        String propName  = detail.getPropName();
        String propScope = detail.getPropScope();
        if (null == propScope)
        {
            propScope = "-1";
        }

        //========================================================================
        // PERFORM THE OPERATION
        //========================================================================
        if (detail.isScoped())
        {
            // scoped parameters (name::scope) are not supported here
            final String exm =
                essMessages().exmRtsNotSupportedScopedParam(name);
            // Scoped names are rejected before anything is read or written.
            throw new ValidationException(exm);
        }
        else if (detail.isCoreSystemProp())
        {
            // get the basic template for the param
            final ParameterInfo pInfo = SystemProperty.getSysPropInfo(propName);

            //validate the input value against the expected datatype
            dataType = pInfo.getDataType();
            // note the method next statement throws an exception for null or bad input
            Utils.validateParameterDataType(propName, value, dataType);

            // The steps run in order: the value is checked against the template type, then against
            // read-only constraints, and only then is the column written. A failure at either
            // check leaves the store unchanged.
            if (checkReadOnly)
            {
                // note this statement throws an exception if the prop exists and is readonly
                failOnReadOnlyParameter(rsh, requestId, propName);
            }

            // modify the system property
            modifySystemProperty(rsh,requestId,propName,value);
        }
        else  // user- or plugin-created name
        {
            // modify the request property, or validate the arguments

            final RtsRequestProperty rpHelper = new RtsRequestProperty(rtsHelper());

            ParameterInfo pInfo =
                rpHelper.getRequestPropertyParamInfo(rsh, requestId, propName);
            if (null == pInfo)
            {
                // if the parameter does not exist,add it if requested to do so
                if (!allowAdd) 
                {
                    final String exm =
                        essMessages().exmRtsParamDoesNotExistErr(requestId,propName);
                    throw new ValidationException(exm);
                }

                // set the name and datatype  (which validates datatype too)
                // if no value specified, starts as a string
                dataType = null;
                // A new property with a null value is stored as STRING. Otherwise the type follows
                // the value's class, and a class with no matching DataType is rejected.
                if (null == value)
                {
                    dataType = ParameterInfo.DataType.STRING;
                }
                else
                {
                    dataType = ParameterInfo.DataType.getDataType(value);
                    if (null == dataType)
                    {
                        final String exm =
                            essMessages().exmRtsParamInvalidDatatypeErr(
                                      propName, value.getClass().getName());
                        throw new ValidationException(exm);
                    }
                }

                // get the current partition time if needed
                partitionTime = getRequestPartitionTime(rsh, requestId);

                // add the property
                final boolean isNewRequest = false;
                // The add path does not consult read-only constraints. The partition time is read
                // from the request row first.
                rpHelper.insertRequestProperty(rsh, requestId, propName, propScope,
                                               value, dataType, partitionTime, isNewRequest);
            }
            else
            {
                // set the datatype
                dataType = pInfo.getDataType();

                // note the method next statement throws an exception for null or bad input
                Utils.validateParameterDataType(propName, value, dataType);

                // test if readOnly
                if (checkReadOnly)
                {
                    // note this statement throws an exception if the prop exists and is readonly
                    failOnReadOnlyParameter(rsh,requestId, propName);
                }

                // modify the value of the property
                rpHelper.modifyRequestProperty(rsh, requestId, propName, value);
            }
        }

        // partitionTime is set only on the add path; elsewhere it is null and
        // setStashParameterUpdated reads it when needed. dataType comes from the template or from
        // the existing property.
        if (updateStash)
        {
		    // Update the runtime Stash
		    setStashParameterUpdated(rsh, requestId, propName, dataType,partitionTime);
        }
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME,methodName);
        }
    }

    /** Removes a previously added request parameter name or a user job-level name.
     *  @param rsh RTS connection detail
     *  @param requestId request ID
     *  @param name - The name of a parameter - reflects a system property string
     *  @param scope - The scope of the parameter - identifies a partition or job module id
     *  @throws RequestNotFoundException if request not found
     *  @throws ValidationException if parameter is system named
     *  @throws RuntimeServiceException for miscellaneous errors
     */
    public void removeRequestParameter(final RuntimeServiceHandle rsh,
                                       final long requestId,
                                       final String name,
                                       final String scope)
        throws RequestNotFoundException, ValidationException, RuntimeServiceException
    {

    }

    /** Validate parameter is not readonly.
     *  @param rsh RTS connection detail
     *  @param requestId request ID
     *  @param name - The name of a parameter - reflects a system property string
     *  @throws ValidationException if parameter is readonly
     *  @throws RuntimeServiceException on runtime store error
     */
   void failOnReadOnlyParameter(final RuntimeServiceHandle rsh,
                                        final long requestId,
                                        final String name)
        throws ValidationException, RuntimeServiceException
    {
       try
       {
           // A read-only constraint throws a ValidationException. A store error is wrapped as
           // RuntimeStoreAccessException.
           if (checkReadOnlyConstraint(rsh, requestId, name)) // test if readOnly
            {
               final String exm =
                   essMessages().exmRtsReadOnlyParameter(requestId, name);
               throw new ValidationException(exm);
            }
       }
       catch(final SQLException sqle)
       {
           traceSQLException(Level.FINE, TRC_CLASS_NAME, "failOnReadOnlyParameter",sqle,requestId);
           final String exm = essMessages().exmRtsAccessRequestErr(requestId);
           throw new RuntimeStoreAccessException(exm,sqle);
       }
    }

    /** modifies a system parameter value, which is passed down to modify the request.
    *  @param rsh RTS connection detail
    *  @param requestId request ID
    *  @param name - The name of a parameter - reflects a system property string
    *  @param value - The new value for the parameter
    *  @throws RequestNotFoundException if request not found
    *  @throws ValidationException if the new value is invalid
    *  @throws RuntimeServiceException for miscellaneous errors
    */
    private void modifySystemProperty(final RuntimeServiceHandle rsh,
                                      final long requestId,
                                      final String name,
                                      final Object value)
        throws RequestNotFoundException, ValidationException, RuntimeServiceException
    {
        final String methodName = "modifySystemProperty";
        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);
        if (logEnterExit)
        {
           tracer().entering(TRC_CLASS_NAME,methodName,
                             Utils.reqIdStr(requestId),name);
        }


        //========================================================================
        // MAP THE INPUT VALUES FOR THE DB LAYER
        //========================================================================
        // uses PropContainer to map the system property to its database column
        final PropMapper propMapper =
            new PropMapper(PropMapper.PropType.SYS,PropMapper.PropType.DB);

        // map the value, etc
        PropMapper.PropContainer dbPropCntr = null;
        try
        {
            // A mapping failure is wrapped before any SQL runs.
            dbPropCntr = propMapper.getPropContainer(name, value);
        }
        catch(EssCoreException e)
        {
            String exm = essMessages().exmRtsUpdateReqParamErr(requestId, name);
            throw new RuntimeServiceException(exm, e);
        }
        //===============================================
        // MODIFY SYSTEM PROPERTY USING THE DATABASE NAME
        //===============================================
        final HandleImpl himpl = (HandleImpl)rsh;
        try
        {
            // A null container means no column is written and no error is raised.
            if (dbPropCntr != null)
            {
                final boolean updated =
                    updateSystemProperty(himpl,requestId, dbPropCntr.getName(),
                                         dbPropCntr.getDataType(), dbPropCntr.getValue());
                // updateSystemProperty returns false both when no row was updated and when the row
                // lookup before it reported not found. Both cases surface here as
                // RequestNotFoundException.
                if (!updated)
                {
                    final String exm = essMessages().exmRtsRequestNotFound(requestId);
                    final RequestNotFoundException ex =
                              new RequestNotFoundException(exm,requestId);
                    if (tracer().isLoggable(Level.FINEST))
                    {
                         tracer().throwing(TRC_CLASS_NAME,methodName, ex);
                    }
                    throw ex;
                }
            }
        }
        catch(final SQLException sqle)
        {
            if (tracer().isLoggable(Level.FINER))
            {
                tracer().logp(Level.FINER, TRC_CLASS_NAME, methodName,
                          "Operation failed; request={0}, name={1}, value={2}",
                          Utils.reqIdStr(requestId), name, value);
            }

            traceSQLException(Level.FINE, TRC_CLASS_NAME,methodName,sqle,requestId);
            // A failed column update marks the transaction rollback-only.
            setRollbackOnly(rsh);
            final String exm = essMessages().exmRtsUpdateReqParamErr(requestId, name);
            throw new RuntimeStoreAccessException(exm,sqle);
        }
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME,methodName);
        }
    }

    /** Update or add stash parameter with a value source of RequestParam... ie. a runtime value that has changed.
    *  Only the two namespaces are searched:
    *  (1) the SUBMISSION (EssSubmission)... and
    *  (2) The ESSRUNTIME (EssRuntime)
    *  @param rsh RTS connection detail
    *  @param requestId request ID
    *  @param propName - The name of a parameter - reflects a system property string
    *  @param propType - The data type of the parameter
    *  @param reqPartitionTime - request partition time, if known... else null
    *  @throws RequestNotFoundException if request not found
    *  @throws ValidationException if parameter is system named
    *  @throws RuntimeServiceException for miscellaneous errors
    */
    private void setStashParameterUpdated(
                                          final RuntimeServiceHandle rsh,
                                          final long requestId,
                                          final String propName,
                                          final ParameterInfo.DataType propType,
                                          final Calendar reqPartitionTime)
        throws RequestNotFoundException, ValidationException, RuntimeServiceException
    {
        final String methodName = "setStashParameterUpdated";
        final boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
          tracer().entering(TRC_CLASS_NAME,methodName,
                            Utils.reqIdStr(requestId),propName);
        }

        //========================================================================
        // ONLY UPDATE THE ABSOLUTE PARENT
        //========================================================================
        // NOOP if request is not an absolute parent
        final boolean isAbsParent = isRequestAbsoluteParent(rsh,requestId);
        // isRequestAbsoluteParent throws for a missing request, so this fails the call before any
        // stash work.
        if (!isAbsParent)
        {
            if (logEnterExit)
            {
                tracer().exiting(TRC_CLASS_NAME,methodName,
                        "NOOP: Request is NOT absolute parent.");
            }
            return; // @SUPPRESS-CHECKSTYLE Allow return statement in method
        }

        //========================================================================
        // FETCH PARAMETER USING ANY NAMESPACE, AND UPDATE IF FOUND
        //========================================================================
        final RtsParameterStash stashHelper = new RtsParameterStash(rtsHelper());
        final StashParameterInfo paramInfo =
           stashHelper.getStashParameterInfo(rsh, requestId, ALL_NAMESPACES, propName);
        // An existing entry keeps its namespace and only has its value source switched to
        // RequestParam. An entry that is already RequestParam is left untouched.
        if (paramInfo != null)
        {
            // if the param exists, then set to modified (unless already modified)
            if (paramInfo.getValueSource() != StashValueSource.RequestParam)
            {
               stashHelper.updateStashParameter(rsh,requestId,paramInfo.getNamespace(),propName,
                                                StashValueSource.RequestParam);
            }
        }
        else
        {
           // not found in the stash: add an EssRuntime entry flagging the modification
           final Calendar partitionTime =
               (reqPartitionTime != null) ? reqPartitionTime: getRequestPartitionTime(rsh, requestId);
           final String propScope = "-1";
           final Object propValue = null; // we are flagging the fact of the modification
           final boolean isNewRequest = false;
           // An EssRuntime entry with scope "-1" and a null value only records that the parameter
           // changed. The caller's partition time is reused when given, which saves a query.
           stashHelper.insertStashParameter(rsh, requestId, RUNTIME_STASH_NS,
                             StashValueSource.RequestParam, propName,propScope, propValue, propType,
                             partitionTime, isNewRequest);
        }
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME,methodName);
        }
    }

    /** Removes the update of a stash parameter (which is associated with case where the parameter info
     *  is set in-line.
     *  @param rsh RTS connection detail
     *  @param requestId request ID
     *  @param propName - The name of a parameter - reflects a system property string
     *  @return true if param value was removed
     *  @throws RequestNotFoundException if request not found
     *  @throws ValidationException if parameter is system named
     *  @throws RuntimeServiceException for miscellaneous errors
     */
     public boolean removeStashParameterUpdate(
                                          final RuntimeServiceHandle rsh,
                                          final long requestId,
                                          final String propName)
        throws RequestNotFoundException, ValidationException, RuntimeServiceException
    {
        final String methodName = "removeStashParameterUpdate";
        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);
        if (logEnterExit)
        {
          tracer().entering(TRC_CLASS_NAME,methodName,
                            Utils.reqIdStr(requestId),propName);
        }
        boolean updRemoved = false;

        //========================================================================
        // ONLY UPDATE THE ABSOLUTE PARENT
        //========================================================================
        // NOOP if request is not an absolute parent
        final boolean isAbsParent = isRequestAbsoluteParent(rsh,requestId);
        if (!isAbsParent)
        {
            if (logEnterExit)
            {
                tracer().exiting(TRC_CLASS_NAME,methodName,
                                 "NOOP: Request is NOT absolute parent.");
            }
            // Requests that are not absolute parents have no stash updates to undo, so false is
            // returned.
            return updRemoved; // @SUPPRESS-CHECKSTYLE Allow return statement in method
        }

        //========================================================================
        // FETCH PARAMETER USING ANY NAMESPACE, AND UPDATE IF FOUND
        //========================================================================
        // Reset any effects of setStashParameterUpdated.
        final RtsParameterStash stashHelper = new RtsParameterStash(rtsHelper());
        final StashParameterInfo paramInfo =
           stashHelper.getStashParameterInfo(rsh, requestId, ALL_NAMESPACES, propName);
        if (paramInfo != null)
        {
            // submission entries revert to inline; runtime entries are deleted
            if      (SUBMISSION_STASH_NS.equals(paramInfo.getNamespace()))
            {
                // A submission entry goes back to Inline rather than being deleted, so the
                // submitted value is kept.
                updRemoved =
                    stashHelper.updateStashParameter(rsh,requestId,paramInfo.getNamespace(),propName,
                                                     StashValueSource.Inline);
            }
            else if (RUNTIME_STASH_NS.equals(paramInfo.getNamespace()))
            {
                // A runtime entry exists only to flag the change, so it is deleted. Entries in any
                // other namespace are left alone and false is returned.
                updRemoved =
                    stashHelper.deleteRuntimeStashParameter(rsh,requestId,paramInfo.getNamespace(),propName);
            }
        }

        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME,methodName, Boolean.valueOf(updRemoved));
        }
        return updRemoved;
    } //removeStashParameterUpdate(.)


    /** Updates a system property for the input request.
    *  @param himpl HandleImpl containing the JDBC connection
    *  @param requestId request ID
    *  @param colName History column name
    *  @param type DataType of field
    *  @param colValue  Invalue for the column
    *  @return true if the request row was updated
    *  @throws RuntimeServiceException on runtime store error
    *  @throws SQLException   on error
    */
    private boolean updateSystemProperty(final HandleImpl himpl,
                                         final long requestId,
                                         final String colName,
                                         final ParameterInfo.DataType type,
                                         final Object colValue)
        throws SQLException, RuntimeServiceException
    {
        final String methodName = "updateSystemProperty";
        boolean updatedRow = false;

        //--------------------------
        // build the statement
        //--------------------------
        final boolean isNull = (null == colValue);
        PreparedStatement pstmt       = null;
        final StringBuilder sbStmt  = new StringBuilder(200);
        // The column name comes from PropMapper and is concatenated because identifiers cannot be
        // bound. The text becomes "UPDATE request_history r SET r.<col>=? WHERE requestID=?".
        sbStmt.append(UPDATE_REQUEST_COL_PRE);
        sbStmt.append(colName);
        sbStmt.append(UPDATE_REQUEST_COL_POST);
        final String strStmt = sbStmt.toString();

        //--------------------------
        // execute it
        //--------------------------
        if (tracer().isLoggable(Level.FINEST))
        {
            tracer().logp(Level.FINEST,TRC_CLASS_NAME, methodName,
                   "Updating request={0}, prop={1}, type={2} : {3}",
                   Utils.reqIdStr(requestId), colName, type, strStmt);
        }
        // A RequestNotFoundException from the call below is absorbed. The update is skipped and
        // false is returned, so modifySystemProperty reports the missing request with its own
        // message.
        boolean doCall = true;
        try
        {
           traceLockRequestHistory(himpl, requestId, TRC_CLASS_NAME, methodName);
        } catch (RequestNotFoundException nfe) { doCall = false; }
        if (doCall)
        {
           try // make sure to close statement
           {
              pstmt = himpl.createPreparedStatement(strStmt);
              int paramIdx = 0;
              switch (type)
              {
              case STRING :
                if (isNull)
                {
                    pstmt.setNull(++paramIdx,Types.VARCHAR); // if column not null constraint, sql exception
                }
                else
                {
                    pstmt.setString(++paramIdx, (String)colValue);
                }
                break;
              case INTEGER :
                if (isNull)
                {
                    pstmt.setNull(++paramIdx,Types.INTEGER);
                }
                else
                {
                    pstmt.setInt(++paramIdx,((Integer)colValue).intValue());
                }
                break;
              case LONG :
                if (isNull)
                {
                    pstmt.setNull(++paramIdx,Types.BIGINT);
                }
                else
                {
                    pstmt.setLong(++paramIdx,((Long)colValue).longValue());
                }
                break;
              default:
                break;
              }
              // The request id fills the second placeholder, after the column value.
              pstmt.setLong(++paramIdx,requestId);
              final int executeRet = pstmt.executeUpdate();
              // if executRet is 0, then the row was not found;
              // we will not fail here and let the
              // caller detect and throw an appropriate exception
              updatedRow = (1 == executeRet);
              if (tracer().isLoggable(Level.FINEST))
              {
                tracer().logp(Level.FINEST,TRC_CLASS_NAME, methodName,
                      "System prop updated: executeRet={0}, request={1}, name={2}, value={3}",
                      Integer.valueOf(executeRet),Utils.reqIdStr(requestId),colName,colValue);
              }
           }
           finally { sqlCloseLogError(pstmt); }
        }
        return updatedRow;
    }

    /** Add sql clause to check requestid=?, check isolation-group=?, adds forUpdate etc.
     *  @param sqlInfo contains sql buffer and values to be bound
     *  @param actions collection of actions
     *  @param requestId ID of request to be fetched/locked.
     *  @param rtsHelper RtsHelper containing optional group name
     *  @param waitTimeout number of seconds timeout (0=nowait)
     */
    static void addStdWhereConditionsAndForUpdate(final SqlStmtInfo sqlInfo,
                                        final EnumSet<RequestAux.InfoAction> actions,
                                        final long requestId,
                                        final RtsHelper rtsHelper,
                                        final int waitTimeout)
    {
        // FOR UPDATE has to follow every WHERE condition. The request clause has to come first,
        // because the statement prefix ends in "WHERE " and the deleted and isolation-group pieces
        // each begin with " AND". Bind values are added in the same order as their placeholders:
        // request id first, then group name.
        addStdWhereConditions(sqlInfo, actions, requestId, rtsHelper);
        RtsUtil.appendForUpdateClause(sqlInfo.getSqlBuffer(),actions,waitTimeout);
    }

    
    /** Add sql clause to check requestid=? and check group-name=?
     *  @param sqlInfo contains sql buffer and values to be bound
     *  @param actions collection of actions
     *  @param requestId ID of request to be fetched/locked.
     * 
     *  @param rtsHelper RtsHelper containing optional group name
     */
    static void addStdWhereConditions(
                               final SqlStmtInfo sqlInfo, 
                               final EnumSet<RequestAux.InfoAction> actions,
                               final long requestId, final RtsHelper rtsHelper)
    {
        // add the part of the WHERE clause that insures a record is found by requestID
        addRequestEqualsClause(sqlInfo, actions, requestId);
        // add deleted condition
        addDeletedCondition(sqlInfo, actions);
        // add GroupName check
        addIsolationGroupCondition(sqlInfo, actions, rtsHelper);
    }

    /** Add request equals clause
     * @param sqlInfo contains sql buffer and values to be bound
     * @param actions collection of actions
     * @param requestId request ID to be used
     * @return true if added
     */
    static boolean addRequestEqualsClause(final SqlStmtInfo sqlInfo,
                                 final EnumSet<RequestAux.InfoAction> actions,
                                 final long requestId)
    {
        boolean addedClause = false;
        final String clause = getRequestEqualsClause(actions);
        if (null != clause)
        {
            // The clause and its single bind value are added together, so the placeholder and
            // value stay paired.
            sqlInfo.getSqlBuffer().append(clause);
            sqlInfo.getSqlBindList().addLong(Long.valueOf(requestId));
            addedClause = true;
        }
        return addedClause;
    }

    /** Returns appropriate expression for the forXXX boolean, which can be
     *  forRequest, forParentOf, forAbsoluteParentOf, forInstanceParentOf
     * @param actions collection of actions
     * @return return expression to add to
     */
    static String getRequestEqualsClause(final EnumSet<RequestAux.InfoAction> actions)
    {
        String clause = null;
        final RequestAux.InfoAction action = 
                RequestAux.InfoAction.getForAction(actions, 
                                                   RequestAux.InfoAction.ForRequest);
        if (null != action)
        {
            switch(action)
            {
                // The parent-of clauses bind the id of the child request, and the subquery turns
                // it into the parent's id. For example, binding 42 for a request whose
                // parentrequestid is 7 selects row 7. When the child row is missing or its parent
                // column is NULL, the outer comparison matches no row.
                case ForParentOf:
                     clause = REQUESTID_EQUAL_PARENT_OF;
                     break;
                case ForAbsoluteParentOf:
                     clause = REQUESTID_EQUAL_ABSPARENT_OF;
                     break;
                case ForInstanceParentOf:
                     clause = REQUESTID_EQUAL_INSTANCEPARENT_OF;
                     break;
                default:
                     clause = REQUESTID_EQUAL;
                     break;
            }
        }
        return clause;
    }

    /** Add deleted condition
    * @param sqlInfo contains sql buffer and values to be bound
    * @param actions collection of actions
    * @return true if the deleted clause was added.
    */
   static boolean addDeletedCondition(final SqlStmtInfo sqlInfo, 
                            final EnumSet<RequestAux.InfoAction> actions)
   {
       boolean addedClause = false;
       final RequestAux.InfoAction action = 
              RequestAux.InfoAction.getDeletedAction(actions, 
                                          RequestAux.InfoAction.ExcludeDeleted);
       if (RequestAux.InfoAction.ExcludeDeleted == action)
       {
           // This condition has no placeholder and adds no bind value.
           sqlInfo.getSqlBuffer().append(AND_EXCLUDE_DELETED_REQHIST);
           addedClause = true;
       }
       return addedClause;
   }

    /** Add GroupName condition. If action AnyIsolationGroup exists, no clause is added.
     * @param sqlInfo contains sql buffer and values to be bound
     * @param actions collection of actions
     * @return true if the isolation group clause was added.
     */
    static boolean addIsolationGroupCondition(
            final SqlStmtInfo sqlInfo, 
            final EnumSet<RequestAux.InfoAction> actions,
            final RtsHelper rtsHelper)
   {
       boolean addedClause = false;
       if (!actions.contains(RequestAux.InfoAction.AnyIsolationGroup))
       {
           // This adds one placeholder and binds the helper's isolation group to it.
           // AnyIsolationGroup skips both.
           sqlInfo.getSqlBuffer().append(AND_ISOLATION_GROUP_EQUALS);
           sqlInfo.getSqlBindList().addString(rtsHelper.getIsolationGroup());
           addedClause = true;
       }
       return addedClause;
   }
    
} //class RtsRequest
