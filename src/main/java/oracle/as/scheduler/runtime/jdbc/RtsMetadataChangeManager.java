/*
 * Stores and reads metadata change notifications in the META_CHANGE_NOTIFS table, scoped to the
 * isolation group of the container passed to the constructor. It also forwards request metadata,
 * constraint and parameter operations to RtsRequestMetadata and RtsRequest helpers, which are
 * created on first use. addChangeNotification writes a row, getAllNotifications reads the group's
 * rows oldest first, and deleteNotifications removes them all. lockNotifTable takes an exclusive
 * table lock with a bounded wait and reports whether it got it. Every notification bind value goes
 * through the RtsMetaChangeField enum, which pairs each column with its SQL access type and value
 * mapper, and all statements except the lock run through one RtsSqlExecutor.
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

import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.NotFoundException;
import oracle.as.scheduler.ParameterInfo;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.RuntimeStoreAccessException;
import oracle.as.scheduler.RuntimeStoreLockException;
import oracle.as.scheduler.State;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.core.ChangeHelper;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.InternalUtils;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.platform.common.container.ContainerInfo;
import oracle.as.scheduler.runtime.MetadataChangeManager;
import oracle.as.scheduler.runtime.ParameterDetail;
import oracle.as.scheduler.runtime.RequestFlag;
import oracle.as.scheduler.runtime.RtMetaChangeNotif;
import oracle.as.scheduler.runtime.jdbc.mappers.EssDbMappers;
import oracle.as.scheduler.runtime.jdbc.mappers.EssRtsDataMapper;
import oracle.as.scheduler.runtime.jdbc.sql.SqlAccessType;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindParameter;
import oracle.as.scheduler.runtime.jdbc.sql.SqlColumn;
import oracle.as.scheduler.runtime.jdbc.sql.SqlUtil;
import oracle.as.scheduler.util.Utils;

import org.w3c.dom.Document;

public class RtsMetadataChangeManager extends RtsImplBase {
    /**
     * One constant per notification column; each builds a TableField holding the column name, SQL
     * access type, the mapper that turns a scheduler value into a bind value, and a default value.
     * The plain column names from dbField() are also used to read result set columns in
     * getAllNotifications.
     */
    private enum RtsMetaChangeField {
        Application     ("application", SqlAccessType.String),
        ChangedId       ("changedId", SqlAccessType.String, EssDbMappers.MetadataObjectId_MAPPER, null),
        ChangeType      ("changeType", SqlAccessType.Int, EssDbMappers.MetaChangeType_MAPPER, null),
        ProcessGroup    ("processgroup", SqlAccessType.String),
        IsolationGroup  ("groupname", SqlAccessType.String),
        TimeAdded       ("timeadded", SqlAccessType.Timestamp);

        /**
         * Built once per constant in the constructor and not replaced afterwards.
         */
        private transient TableField m_tableField;


        // DEFAULT MAPPER
        RtsMetaChangeField(String fieldName, SqlAccessType sqlAccessType) {
            // Columns that need no special conversion use Simple_MAPPER and have no default value.
            this(fieldName, sqlAccessType, EssDbMappers.Simple_MAPPER, null);
        }

        RtsMetaChangeField(String fieldName, SqlAccessType sqlAccessType,
                                EssRtsDataMapper mapper, Object defaultEssValue)
        {
            m_tableField = new TableField(fieldName, sqlAccessType, mapper, defaultEssValue);
        }

        public String dbField() {
            return m_tableField.getFieldName();
        }

        /**
         * Qualifies the column name with the given table alias through SqlUtil.alias; the RH_ and
         * MCN constants below are built this way.
         */
        public String aliasedDbField(String alias) {
            return SqlUtil.alias(alias, dbField());
        }

        public String aliasedDbField() {
            return aliasedDbField(MCN);    // MCN=META_CHANGE_NOTIFS Table Alias
        }
        public TableField getTableField() {
            return m_tableField;
        }
        public SqlColumn getSqlColumn() {
            return m_tableField.getSqlColumn();
        }

    }

    private static final  String    TRC_CLASS_NAME      = RtsMetadataChangeManager.class.getName();
    private static final  String    TRC_LOGGER_NAME     = RtsMetadataChangeManager.class.getName();

    /**
     * Alias for request_history in SELECT_GROUP_APPLICATIONS; every RH_ constant below is a column
     * qualified by it.
     */
    private static final String     RH_ALIAS            = "rh";

    private static final String     RH_REQUEST_ID               = TableInfo.RequestHistoryField.RequestId.aliasedDbField(RH_ALIAS);
    private static final String     RH_EXECUTION_ATTEMPT        = TableInfo.RequestHistoryField.ExecutionAttempt.aliasedDbField(RH_ALIAS);
    private static final String     RH_ISOLATION_GROUP          = TableInfo.RequestHistoryField.IsolationGroup.aliasedDbField(RH_ALIAS);
    private static final String     RH_PROCESS_GROUP            = TableInfo.RequestHistoryField.ProcessGroup.aliasedDbField(RH_ALIAS);
    private static final String     RH_STATE                    = TableInfo.RequestHistoryField.State.aliasedDbField(RH_ALIAS);
    private static final String     RH_ABS_PARENT_ID            = TableInfo.RequestHistoryField.AbsoluteParentId.aliasedDbField(RH_ALIAS);
    private static final String     RH_APPLICATION              = TableInfo.RequestHistoryField.Application.aliasedDbField(RH_ALIAS);

    private static final String     MCNTAB           = "META_CHANGE_NOTIFS";
    private static final String     MCN              = "MCN";
    private static final String     MCN_ALIAS        = MCNTAB + " " + MCN;   // "META_CHANGE_NOTIFS MCN"

    // Aliased Field String (e.g. MCN.changedId)

    private static final String     APPLICATION      = RtsMetaChangeField.Application.aliasedDbField();
    private static final String     CHANGED_ID       = RtsMetaChangeField.ChangedId.aliasedDbField();
    private static final String     CHANGE_TYPE      = RtsMetaChangeField.ChangeType.aliasedDbField();
    private static final String     PROCESS_GROUP    = RtsMetaChangeField.ProcessGroup.aliasedDbField();
    private static final String     ISOLATION_GROUP  = RtsMetaChangeField.IsolationGroup.aliasedDbField();
    private static final String     TIME_ADDED       = RtsMetaChangeField.TimeAdded.aliasedDbField();

    /**
     * Columns selected by SELECT_ALL_MCN; isolation group and time added are left out because they
     * are only used to filter and to order.
     */
    private static final String     ALL_FIELDS       = CHANGED_ID + ","
                                                     + CHANGE_TYPE + ","
                                                     + APPLICATION + ","
                                                     + PROCESS_GROUP;

    /**
     * Six placeholders in the order changedId, changeType, application, isolation group, process
     * group, time added; addChangeNotification must add its bind parameters in exactly this order.
     */
    private static final String     INSERT_NOTIFICATION =
        "INSERT INTO " + MCNTAB + " " + MCN + " ("
                       + CHANGED_ID + ","
                       + CHANGE_TYPE + ","
                       + APPLICATION + ","
                       + ISOLATION_GROUP + ","
                       + PROCESS_GROUP + ","
                       + TIME_ADDED + ")"
        + " VALUES(?,?,?,?,?,?)";

    /**
     * Ends with "WAIT " so lockNotifTable can append the number of seconds directly.
     */
    private static final String     LOCK_TABLE_MCN =
        "LOCK TABLE " + MCNTAB + " IN EXCLUSIVE MODE WAIT ";


    /**
     * Returns only the rows of one isolation group, oldest first by time added, so callers see
     * notifications in the order they were inserted.
     */
    private static final String     SELECT_ALL_MCN      =
            "SELECT " + ALL_FIELDS + " FROM " + MCN_ALIAS
            + " WHERE " + ISOLATION_GROUP + "=?"
            + " ORDER BY " + TIME_ADDED;

    /**
     * Removes every row of the isolation group at once, with no time bound, so rows added after an
     * earlier read are removed as well.
     */
    private static final String     DELETE_ALL_MCN  =
            "DELETE FROM " + MCN_ALIAS + " WHERE " + ISOLATION_GROUP + "=?";

    /**
     * Distinct applications of first-attempt, top-level requests in one isolation group;
     * getRefreshableApplications appends the optional process group condition and the state
     * condition after this text.
     */
    private static final String     SELECT_GROUP_APPLICATIONS =
            "SELECT DISTINCT " + RH_APPLICATION + " FROM request_history " + RH_ALIAS
            + " WHERE " + RH_ISOLATION_GROUP + " =?"
            + " AND " + RH_EXECUTION_ATTEMPT + " = 1"     // Only execution attempt 1.
            + " AND " + RH_REQUEST_ID + "=" + RH_ABS_PARENT_ID;     // Exclude Child Requests.
    /**
     * Appended only when a process group is given, and its placeholder is bound after the
     * isolation group.
     */
    private static  final String     AND_PROCESS_GROUP = " AND " + RH_PROCESS_GROUP + " =?";

    // Member Variable(s)
    private ContainerInfo m_defaultContainerInfo;
    /**
     * Shared by every SQL method here except lockNotifTable, which prepares its statement on the
     * handle itself.
     */
    private final RtsSqlExecutor m_sqlExecutor;
    /**
     * Null until rtsRequestMetadata() builds it on first use; m_rtsRequest below follows the same
     * pattern.
     */
    private RtsRequestMetadata m_rtsRequestMetadataHelper = null;
    private RtsRequest m_rtsRequest = null;

    // PUBLIC CTOR(s)
    public RtsMetadataChangeManager(EssMessages messages, ContainerInfo containerInfo) {
        // No helper is passed to the base class here; the tracer and RtsHelper are installed right
        // after through useTracer and useRtsHelper, and both must exist before m_sqlExecutor is
        // built because it takes them.
        super(null);

        EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
        tracer.useIsLoggableCache(true);
        useTracer(tracer);

        // The container's process group, isolation group and instance id are set on the helper
        // that the base class and the executor share.
        RtsHelper rtsHelper = new RtsHelper(messages, tracer);
        rtsHelper.setProcessGroup(containerInfo.getProcessGroup());
        rtsHelper.setIsolationGroup(containerInfo.getIsolationGroup());
        rtsHelper.setInstanceId(containerInfo.getInstanceId());
        useRtsHelper(rtsHelper);

        m_defaultContainerInfo = containerInfo;
        m_sqlExecutor = new RtsSqlExecutor(rtsHelper, tracer, TRC_CLASS_NAME);
    }

    // PUBLIC METHOD(s)

    public boolean addChangeNotification(RuntimeServiceHandle rsh, MetadataObjectId changedId,
                              ChangeHelper.MetaChangeType changeType, String application) throws EssCoreException {
        // Inserts one row tagged with this container's isolation and process groups and the
        // current time. Returns true once the statement runs, false when the database reports
        // error code 1, and throws EssCoreException for any other SQL error.
        final String methodName = "addChangeNotification";
        // Computed once so that entry and exit tracing are either both written or both skipped.
        final boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit) {
            StringBuilder sbtr = new StringBuilder();
            sbtr.append("changedId=").append(changedId);
            sbtr.append(", changeType=").append(changeType);
            sbtr.append(", application=").append(application);
            sbtr.append(", processGroup=").append(getProcessGroup());
            tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
        }

        // Column Value(s)
        final Timestamp currTime = getCurrentTimeAsTimestamp();

        // Bind Values
        SqlBindList bindList = new SqlBindList();
        // The order of these calls must match the INSERT_NOTIFICATION columns. changedId and
        // changeType go through their own mappers, while the remaining values use the simple
        // mapper.
        addBindParameter(bindList, RtsMetaChangeField.ChangedId, changedId);
        addBindParameter(bindList, RtsMetaChangeField.ChangeType, changeType);
        addBindParameter(bindList, RtsMetaChangeField.Application, application);
        addBindParameter(bindList, RtsMetaChangeField.IsolationGroup, getIsolationGroup());
        addBindParameter(bindList, RtsMetaChangeField.ProcessGroup, getProcessGroup());
        addBindParameter(bindList, RtsMetaChangeField.TimeAdded, currTime);

        // SQL Statement
        final String stmtStr = INSERT_NOTIFICATION;

        // ECE SQL Statement Helper
        RtsSqlStmtHelper<Boolean> stmtHelper =
            new RtsSqlStmtHelperECE<Boolean>(stmtStr, bindList, methodName) {
                    // Reached when the insert completes; the update count is not examined.
                    @Override
                    void processUpdateResult(int updateCount) {
                        // Result is true if record has been inserted, false for duplicate-key ignored.
                        setResult(Boolean.TRUE);
                    }
                    @Override
                    String getExceptionMessage(SQLException sqle) {
                        return RtsMetadataChangeManager.this.essMessages().exmRtjiMchInsertChangeNotifErr(application,
                                                                            changeType, changedId, sqle);
                    }
                    // Replaces the default error handling: the failure is traced at FINE with the
                    // notification values, then it is either turned into a false result or
                    // rethrown.
                    @Override
                    void onSQLException(SQLException sqle) throws EssCoreException {
                        if (RtsMetadataChangeManager.this.tracer().isLoggable(Level.FINE)) {
                            RtsMetadataChangeManager.this.tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, sqle,
                                            "Adding notification app={0}, changedId={1}, {2}",
                                                          application, changedId.toString(), changeType);
                        }
                        if (sqle.getErrorCode() == 1) {    // Ignore unique constraint violation (Oracle: ORA-00001).
                            setResult(Boolean.FALSE);
                        }
                        else {
                            // Throw EssCoreException with custom or standard message.
                            throwEssCore(sqle);
                        }
                    }
                };
        // The executor runs the statement and calls back into the helper; the result is read from
        // the helper afterwards.
        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

        boolean result = stmtHelper.getResult();

        if (logEnterExit) {
            tracer().exiting(TRC_CLASS_NAME, methodName, result);
        }
        return result;
    }

    /**
     * Returns the notifications of this isolation group from every process group, ordered by time
     * added. The list is created before the loop, so an empty table gives an empty list rather
     * than null.
     */
    public List<RtMetaChangeNotif> getAllNotifications(RuntimeServiceHandle rsh) throws EssCoreException {
        final String methodName = "getAllNotifications";
        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);
        if (logEnterExit) {
            tracer().entering(TRC_CLASS_NAME, methodName);
        }

        SqlBindList bindList = new SqlBindList();

        final String queryStr = SELECT_ALL_MCN;
        addBindParameter(bindList, RtsMetaChangeField.IsolationGroup, getIsolationGroup());


        RtsSqlStmtHelper<List<RtMetaChangeNotif>> stmtHelper =
            new RtsSqlStmtHelperECE<List<RtMetaChangeNotif>>(queryStr, bindList, methodName) {
                    @Override
                    void processQueryResult(ResultSet rset) throws SQLException, EssCoreException {
                        final List<RtMetaChangeNotif> notifications = new ArrayList<>();
                        while (rset.next()) {
                            // Columns are read by their unqualified names, matching ALL_FIELDS.
                            // The change type is stored as an int and turned back into a
                            // MetaChangeType through valueOf(int).
                            final String application = rset.getString(RtsMetaChangeField.Application.dbField());
                            final String processGroup = rset.getString(RtsMetaChangeField.ProcessGroup.dbField());
                            final MetadataObjectId changeId = RtsUtil.getFieldAsMetadataId(rset, RtsMetaChangeField.ChangedId.dbField());
                            final ChangeHelper.MetaChangeType changeType =
                                                 ChangeHelper.MetaChangeType.valueOf( rset.getInt(RtsMetaChangeField.ChangeType.dbField()) );

                            RtMetaChangeNotif notif =
                                new RtMetaChangeNotif(application, processGroup, changeId, changeType);
                            notifications.add(notif);
                        }
                        setResult(notifications);
                    }
                    @Override
                    String getExceptionMessage(SQLException sqle) {
                        String exMsg = RtsMetadataChangeManager.this.essMessages().exmMchAccessMetaChangeNotifsErr(sqle);
                        return exMsg;
                    }
                };
        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

        final List<RtMetaChangeNotif> notifications = stmtHelper.getResult();

        if (logEnterExit) {
            tracer().exiting(TRC_CLASS_NAME, methodName);
        }
        return notifications;
    }

    /**
     * Deletes all rows of this isolation group. The helper defines no result handling, so the
     * update count is ignored, and errors get the default ECE handling with the access error
     * message.
     */
    public void deleteNotifications(RuntimeServiceHandle rsh) throws EssCoreException {
        final String methodName = "deleteNotifications";
        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);
        if (logEnterExit) {
            tracer().entering(TRC_CLASS_NAME, methodName);
        }

        // SQL Statement Text
        final String stmtStr = DELETE_ALL_MCN;

        SqlBindList bindList = new SqlBindList();
        addBindParameter(bindList, RtsMetaChangeField.IsolationGroup, getIsolationGroup());

        RtsSqlStmtHelper<Void> stmtHelper =
            new RtsSqlStmtHelperECE<Void>(stmtStr, bindList, methodName) {
                @Override
                String getExceptionMessage(SQLException sqle) {
                    String exMsg = RtsMetadataChangeManager.this.essMessages().exmMchAccessMetaChangeNotifsErr(sqle);
                    return exMsg;
                }
            };
        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

        if (logEnterExit) {
            tracer().exiting(TRC_CLASS_NAME, methodName);
        }
    }

    // A return of true means the lock was acquired.
    public boolean lockNotifTable(RuntimeServiceHandle rsh, int waitSecs) throws EssCoreException {
        // Runs LOCK TABLE through the caller's handle, so the lock is taken on that handle's
        // connection. Returns false only when the database still reports the resource busy after
        // the wait, and throws EssCoreException for any other SQL failure.
        final String methodName = "lockNotifTable";
        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);
        if (logEnterExit) {
            tracer().entering(TRC_CLASS_NAME, methodName, waitSecs);
        }

        // The handle must be a HandleImpl; any other implementation fails here with a
        // ClassCastException.
        HandleImpl handle = (HandleImpl) rsh;

        PreparedStatement pstmt = null;
        // SQL Statement
        StringBuilder stmtSb = new StringBuilder();
        stmtSb.append(LOCK_TABLE_MCN);
        // The wait time is written into the statement text; for example, waitSecs 10 gives "LOCK
        // TABLE META_CHANGE_NOTIFS IN EXCLUSIVE MODE WAIT 10".
        stmtSb.append(waitSecs);
        final String stmtStr = stmtSb.toString();

        boolean locked = false;
        try {
            pstmt = handle.createPreparedStatement(stmtStr);
            pstmt.executeUpdate();
            locked=true;    // Note:  no exception == lock was acquired!
        }
        catch (SQLException sqle) {
            // Traced before the error is classified, so both busy failures and other failures are
            // logged.
            traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle);

            if (RtsUtil.isResourceBusy(sqle)) {
                // Lock could not be acquired.  Assume time is up.
                locked=false;
            }
            else {
                throw new EssCoreException(sqle);
            }
        }
        finally {
            // Close the DB objects used.
            sqlCloseLogError(pstmt);
        }

        if (logEnterExit) {
            tracer().exiting(TRC_CLASS_NAME, methodName, locked);
        }
        return locked;
    }

    //------------------
    // Rebuild/Resync
    //------------------

    public List<Long> getRefreshableRequests(RuntimeServiceHandle rsh, String application,
                                                Collection<MetadataObjectId> moids,
                                                EnumSet<State> states,
                                                EnumSet<RequestFlag> requestFlags, String processGroup)
                                                        throws RuntimeServiceException
    {
        // Forwards unchanged to the RtsRequestMetadata helper, as do the next three metadata
        // methods.
        return rtsRequestMetadata().getRefreshableRequests(rsh, application, moids,
                                                            states, requestFlags, processGroup);
    }

    public List<MetadataObjectId> getRefreshableMetadataIds(RuntimeServiceHandle rsh,
                                                            long requestId,
                                                            MetadataChangeManager.MetaRefreshFlag refreshFlag)
                                                        throws RuntimeServiceException
    {
        // Calls getRuntimeMetadataIds, which has a different name on the helper, with the same
        // arguments.
        return rtsRequestMetadata().getRuntimeMetadataIds(rsh, requestId, refreshFlag);
    }

    public void updateRefreshFlags(RuntimeServiceHandle rsh, long requestId,
                                    MetadataChangeManager.MetaRefreshFlag refreshFlag,
                                    MetadataObjectId metaId, boolean setFlag)
                                        throws NotFoundException, RuntimeServiceException
    {
        rtsRequestMetadata().updateRefreshFlags(rsh, requestId, refreshFlag, metaId, setFlag);
    }

    public EnumSet<MetadataChangeManager.MetaRefreshFlag> getMetaRefreshFlags(RuntimeServiceHandle rsh, long requestId,
                                                        MetadataObjectId metaId)
                                        throws NotFoundException, RuntimeServiceException
    {
        return rtsRequestMetadata().getMetaRefreshFlags(rsh, requestId, metaId);
    }

    public void updateRuntimeMetadataObject(RuntimeServiceHandle rsh, long requestId, MetadataObjectId metaId, Document metaDoc)
                        throws NotFoundException, RuntimeServiceException
    {
        rtsRequestMetadata().updateRuntimeMetadataObject(rsh, requestId, metaId, metaDoc);
    }

    public void addRequestConstraints(RuntimeServiceHandle rsh, long requestId,
                                       Collection<ParameterInfo> infos,
                                       Calendar partitionTime)
                            throws RuntimeServiceException
    {
        // Each ParameterInfo is wrapped in a ParameterDetail, and only read-only, unscoped entries
        // are added. The loop stops at the first entry that breaks this rule, after earlier
        // entries have already been added: for infos [A read-only unscoped, B not read-only], A is
        // added and then B throws.
        for (ParameterInfo pi : infos) {
            ParameterDetail detail = new ParameterDetail(pi);
            if (detail.isReadOnly()) {
                if (!detail.isScoped()) {
                    rtsRequest().addRequestConstraint(rsh, requestId, detail, partitionTime);
                    continue;
                }
            }
            // Only unscoped read-only parameters can be added as constraints.
            String exMsg = "Cannot add read-only constraint: reqId=" + Utils.reqIdStr(requestId)
                            + ", name=" + detail.getPropName() + ", scope=" + detail.getPropScope();
            throw new RuntimeServiceException(exMsg);
        }
    }

    public boolean removeStashParameterUpdate(RuntimeServiceHandle rsh, long requestId, String propName)
                        throws RequestNotFoundException, ValidationException, RuntimeServiceException
    {
        // Forwards unchanged to the RtsRequest helper.
        return rtsRequest().removeStashParameterUpdate(rsh, requestId, propName);
    }

    public void removeRequestConstraints(RuntimeServiceHandle rsh, long requestId,
                                            Collection<ParameterInfo> infos)
                                                throws RuntimeServiceException
    {
        // Uses the opposite rule from addRequestConstraints: any read-only entry is rejected.
        // Entries before it in the collection have already been removed when the exception is
        // thrown.
        for (ParameterInfo pi : infos) {
            ParameterDetail detail = new ParameterDetail(pi);
            if (detail.isReadOnly()) {
                String exMsg = "Cannot remove read-only constraint: reqId=" + Utils.reqIdStr(requestId)
                                + ", name=" + detail.getPropName() + ", scope=" + detail.getPropScope();
                throw new RuntimeServiceException(exMsg);
            }
            rtsRequest().removeRequestConstraint(rsh, requestId, detail);
        }
    }

    public void setRequestParameter(RuntimeServiceHandle handle, long requestId, String name, Object value,
                                            boolean checkReadOnly, boolean allowAdd, boolean updateStash)
                                                throws RequestNotFoundException, ValidationException,
                                                            RuntimeServiceException
    {
        rtsRequest().setRequestParameter(handle, requestId, name, value, checkReadOnly, allowAdd, updateStash);
    }

    public void removeRequestParameters(RuntimeServiceHandle rsh, long requestId,
                                                Collection<ParameterInfo> infos)
                                                    throws RequestNotFoundException, RuntimeServiceException,
                                                                                ValidationException
    {
        // Removes each property in turn; an exception stops the loop and leaves earlier removals
        // in place.
        for (ParameterInfo pi : infos) {
            ParameterDetail detail = new ParameterDetail(pi);
            rtsRequest().removeRequestProperty(rsh, requestId, detail);
        }
    }

    /**
     * Returns the distinct applications of top-level, first-attempt requests in this isolation
     * group, optionally limited to one process group, whose state is in
     * InternalUtils.getRefreshMetadataStates(). Returns an empty list when there are none.
     */
    public List<String> getRefreshableApplications(RuntimeServiceHandle rsh, String processGroup) throws RuntimeServiceException {
        final String methodName = "getApplications";
        final boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit) {
            tracer().entering(TRC_CLASS_NAME, methodName);
        }

        // Build the query; the process group condition is only added when one is given.
        SqlBindList bindList = new SqlBindList();
        StringBuilder sbSql = new StringBuilder(300);
        sbSql.append(SELECT_GROUP_APPLICATIONS);

        // Binds follow the order of the placeholders: isolation group first, then the process
        // group only when its condition was appended.
        bindList.addString(getIsolationGroup());

        if (processGroup != null) {
            sbSql.append(AND_PROCESS_GROUP);
            bindList.addString(processGroup);
        }

        sbSql.append(" AND " + RH_STATE);    // Prepares the way for another condition.
        // Completes the clause started on the line above with the refreshable states.
        RtsUtil.sqlAppend_Condition_State(sbSql, true, InternalUtils.getRefreshMetadataStates());

        if (tracer().isLoggable(Level.FINEST)) {
            tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName,
                                        sbSql.toString());
        }

        RtsSqlStmtHelperRSE<List<String>> stmtHelper =
                new RtsSqlStmtHelperRSE<List<String>>(sbSql.toString(), bindList, methodName) {
                        @Override
                        void processQueryResult(ResultSet rset) throws SQLException {

                            // Reads column 1 by position because the query selects a single
                            // column.
                            ArrayList<String> namesList = new ArrayList<>(25);
                            while (rset.next()) {
                                 String appName = rset.getString(1);
                                 namesList.add(appName);
                            }
                            setResult(namesList);
                        }
                        @Override
                        String getExceptionMessage(SQLException sqle) {
                            String exm = RtsMetadataChangeManager.this.essMessages().exmRtsAccessRequestInfoErr();
                            return exm;
                        }
                        // Busy or deadlock errors become RuntimeStoreLockException and all others
                        // become RuntimeStoreAccessException, both with the same message, so
                        // callers can tell lock contention apart from other access failures.
                        @Override
                        void onSQLException(SQLException sqle) throws RuntimeServiceException {
                            if (RtsUtil.isResourceBusyOrDeadlock(sqle)) {
                                String exm = getExceptionMessage(sqle);
                                throw new RuntimeStoreLockException(exm, sqle);
                            }
                            else {
                                String exm = getExceptionMessage(sqle);
                                throw new RuntimeStoreAccessException(exm, sqle);
                            }
                        }
                    };
        // The RSE2 variant is used because this method declares RuntimeServiceException rather
        // than EssCoreException.
        m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);
        List<String> appList = stmtHelper.getResult();
        // If the helper never set a result, an empty list is returned instead of null.
        if (null == appList) {
            appList = new ArrayList<>();
        }

        if (logEnterExit) {
            String appStr = Arrays.toString(appList.toArray());
            tracer().exiting(TRC_CLASS_NAME, methodName, appStr);
        }
        return appList;
    }

    // PRIVATE METHOD(s)
    // Cheap look-ahead init to avoid synchronized
    private RtsRequestMetadata rtsRequestMetadata() {
        // Built from the same RtsHelper that was installed in the constructor.
        if (null == m_rtsRequestMetadataHelper) {
            m_rtsRequestMetadataHelper = new RtsRequestMetadata(rtsHelper());
        }
        return m_rtsRequestMetadataHelper;
    }

    // Cheap look-ahead init to avoid synchronized
    private RtsRequest rtsRequest() {
        if (null == m_rtsRequest) {
            m_rtsRequest = new RtsRequest(rtsHelper());
        }
        return m_rtsRequest;
    }

    /**
     * Appends in call order, so the order of calls decides which placeholder each value binds to.
     */
    private void addBindParameter(SqlBindList bindList, RtsMetaChangeField field,
                                    Object essValue) throws EssCoreException {
        SqlBindParameter bp = createBindParameter(field, essValue);
        bindList.add(bp);
    }

    private SqlBindParameter createBindParameter(RtsMetaChangeField field, Object essValue)
                                                    throws EssCoreException {
        TableField tableField = field.getTableField();
        SqlBindParameter bp = null;
        try {
            // The field's mapper converts the value, using the SQL reference calendar for
            // timestamp columns such as TimeAdded. A RuntimeServiceException from the conversion
            // is passed to InternalUtils.throwEssCoreException so that callers only see
            // EssCoreException.
            bp = RtsUtil.createSqlBindParameter(tableField, essValue, getSqlReferenceCalendar());
        }
        catch (RuntimeServiceException ex) {
            InternalUtils.throwEssCoreException(ex);
        }
        return bp;
    }
}
