package oracle.as.scheduler.runtime.jdbc;

import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.RuntimeStoreLockException;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.management.ServerInfo;
import oracle.as.scheduler.platform.common.container.ContainerInfo;
import oracle.as.scheduler.runtime.DiagnosisImpl.DiagnosticState;
import oracle.as.scheduler.runtime.RuntimeStoreCompatibilityException;
import oracle.as.scheduler.runtime.TimedOutInstance;
import oracle.as.scheduler.runtime.jdbc.sql.SqlUtil;

/**
 * RTS component to maintain and update instance data.
 */
public class RtsInstanceManager extends RtsImplBase
{
    /** Logging classname identifier. */
    private static final String TRC_CLASS_NAME = RtsInstanceManager.class.getName();
    /** Name of logger to use. */
    private static final String TRC_LOGGER_NAME = RtsInstanceManager.class.getName();

    /** Constant clause to use for selecting on timed out instances. */
    private static final String TIME_OUT_CHECK = "(last_checkin + ?/1440) < ? ";
    /** select clause to look for timed out checkin entries */
    private static final String SELECT_TIMEDOUT_CHECKINS =
        "SELECT groupname, processgroup, instance_id, servername FROM ess_coord " +
        "WHERE " + TIME_OUT_CHECK;

    /** select clause to look for timed out checkin entries */
    private static final String SELECT_TIMEDOUT_CHECKINS_ISOLATION_GROUP =
        "SELECT groupname, processgroup, instance_id, servername FROM ess_coord " +
        "WHERE " + TIME_OUT_CHECK + " AND groupname = ?";

    /** Delete statement to remove instance checking entry. */
    private static final String DELETE_TIMEDOUT_CHECKIN =
        "DELETE FROM ESS_COORD WHERE groupname = ? AND instance_id = ?";

    /** stmt to insert into instance table **/
    private static final String INSERT_CHECKIN_ENTRY =
        "INSERT INTO ESS_COORD (instance_id, groupname, processgroup, servername, " +
        "last_checkin, wsdl_url, domainName, clusterName, hostName, " +
        "processor_state, dispatcher_state) VALUES (?,?,?,?,?,?,?,?,?,?,?) ";

    /** stmt to update instance entry */
    private static final String UPDATE_CHECKIN_ENTRY =
        "UPDATE ESS_COORD SET last_checkin = ?, hostName = ?, " +
            "processor_state = ?, dispatcher_state = ? " +
        "WHERE instance_id = ? AND groupname = ?";

    /**  delete instance entry */
    private static final String DELETE_CHECKIN_ENTRY =
        "DELETE FROM ESS_COORD WHERE instance_id = ? AND groupname = ?";

    /** Delete all checkin entries for a group */
    private static final String DELETE_CHECKINS_FOR_GROUP =
        "DELETE FROM ESS_COORD WHERE groupname = ? AND processgroup = ?";
    /** Sql statement to select wsdl_url field from ess_coord */
    private static final String SELECT_WSDL_URL =
        "SELECT wsdl_url FROM ESS_COORD " +
        "WHERE instance_id = ? and groupname = ?";

    /** select statement to check instance entry is still expired; a for update clause is appended to lock it */
    private static final String CHECK_AND_LOCK_INSTANCE =  
        "SELECT 1 FROM ess_coord WHERE instance_id = ? AND (last_checkin + ?/1440) < ? ";

    /** Sql statement to select active instance from ess_coord */
    private static final String CHECK_SERVER_ACTIVE =
            "SELECT instance_id FROM ess_coord " +
            "WHERE groupname=? AND processgroup=? AND servername=? ";

    /** Sql statement to select active instances in process group */
    private static final String ACTIVE_INSTANCES_PROCESS_GROUP = 
        "SELECT instance_id FROM ess_coord " +
        "WHERE groupname=? AND processgroup=?";

    /** Sql statement to select active instances in isolation group */
    private static final String ACTIVE_INSTANCES_ISOLATION_GROUP = 
        "SELECT instance_id FROM ess_coord " +
        "WHERE groupname=?";

    /**
     * The leading and trailing spaces are required. This list is concatenated directly after
     * "SELECT" and before "FROM", and without them the keywords and column names would run
     * together.
     */
    private static final String SERVER_INFO_FIELDS = " instance_id, groupname, last_checkin, " +
            "processgroup, servername, domainName, clusterName, hostName ";
    /**
     * Rows come from one isolation group. The selected column names must match the names read in
     * getServersInfo.
     */
    private static final String SERVER_INFO_ISOLATION_GROUP =
            "SELECT " + SERVER_INFO_FIELDS +
            "FROM ess_coord WHERE groupname=?";


    /** Sql statement to update processor diagnostic state. */
    private static final String UPDATE_PROCESSOR_STATE = 
        "UPDATE ess_coord SET processor_state = ? "+
        "WHERE instance_id = ? AND groupname = ?";

    /** Sql statement to update dispatcher diagnostic state. */
    private static final String UPDATE_DISPATCHER_STATE = 
        "UPDATE ess_coord SET dispatcher_state = ? "+
        "WHERE instance_id = ? AND groupname = ?";
    /** Sql statement to select processor state. */
    private static final String SELECT_PROCESSOR_STATE = 
        "SELECT processor_state FROM ess_coord " +
        "WHERE instance_id = ? AND groupname = ?";

    /** Sql statement to select dispatcher state. */
    private static final String SELECT_DISPATCHER_STATE = 
        "SELECT dispatcher_state FROM ess_coord " +
        "WHERE instance_id = ? AND groupname = ?";

    /** Sql statement to select active instances in a process group. */
    private static final String SELECT_ACTIVE_INSTANCES_PROCESS_GROUP =
            "SELECT instance_id FROM ess_coord WHERE " +
            "processgroup = ? AND groupname = ? AND  (last_checkin + ?) > ?";

    // -----------------------------------------------------------------------------------------
    // Ctors
    // -----------------------------------------------------------------------------------------
    /**
     * Ctor.
     * @param messages      translatable messages provider
     * @param containerInfo information about the container holding all processors
     */
    public RtsInstanceManager(EssMessages messages, ContainerInfo containerInfo)
    {
        super(null);       // no ancestor in the implImpl hierarchy

        // Initialize the trace handling
        EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
        tracer.useIsLoggableCache(true);
        useTracer(tracer);

        // create and initialize our RtsHelper object, which provides important services
        RtsHelper rtsHelper = new RtsHelper(messages, tracer);
        // Only the process group, isolation group and instance id are kept from containerInfo. The
        // checkin methods take containerInfo again for the other fields.
        rtsHelper.setProcessGroup(containerInfo.getProcessGroup());
        rtsHelper.setIsolationGroup(containerInfo.getIsolationGroup());
        rtsHelper.setInstanceId(containerInfo.getInstanceId());
        useRtsHelper(rtsHelper);
    }


    /**
     * Checkin information about the instance into the database.
     * @param handle       RTS runtime service handle (and db connection)
     * @param containerInfo information about the container - must supply instanceId
     * @param wsdlUrl
     * @throws RuntimeServiceException
     */
    private void instanceCheckin(
            RuntimeServiceHandle handle,
            ContainerInfo        containerInfo,
            URL                  wsdlUrl,
            DiagnosticState      processorDiagnosticState,
            DiagnosticState      dispatcherDiagnosticState) throws RuntimeServiceException
    {
        final String methodName = "instanceCheckin";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(300);
            sbtr.append("instanceId=").append(containerInfo.getInstanceId());
            tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
        }

        HandleImpl h = (HandleImpl)handle;
        PreparedStatement pStmt = null;
        // The current time is read once, before preparing, and becomes the new last_checkin.
        Timestamp timestamp = getCurrentTimeAsTimestampRSE();

        // execute to checkin instance info
        String strStmt = INSERT_CHECKIN_ENTRY;
        try
        {
            pStmt =  h.createPreparedStatement(strStmt);
            int paramIdx = 0;
            //parameter binding
            paramIdx++;
            // The bind order must match the column list of INSERT_CHECKIN_ENTRY: instance_id,
            // groupname (isolation group), processgroup, servername, last_checkin, wsdl_url,
            // domainName, clusterName, hostName, processor_state, dispatcher_state.
            pStmt.setString(paramIdx, containerInfo.getInstanceId());
            paramIdx++;
            pStmt.setString(paramIdx, containerInfo.getIsolationGroup());
            paramIdx++;
            pStmt.setString(paramIdx, containerInfo.getProcessGroup());
            paramIdx++;
            pStmt.setString(paramIdx, containerInfo.getServerName());
            paramIdx++;
            // last_checkin is written through sqlReferenceCalendar. Every comparison and read in
            // this class binds or reads with the same calendar, so the stored value and the bound
            // current time are interpreted alike.
            pStmt.setTimestamp(paramIdx, timestamp, this.sqlReferenceCalendar());
            paramIdx++;
            // wsdlUrl must not be null. Calling toString on null throws NullPointerException,
            // which escapes unwrapped because only SQLException is caught. The same holds for both
            // diagnostic states below.
            pStmt.setString(paramIdx, wsdlUrl.toString());
            paramIdx++;
            pStmt.setString(paramIdx, containerInfo.getDomainName());
            paramIdx++;
            pStmt.setString(paramIdx, containerInfo.getClusterName());
            paramIdx++;
            pStmt.setString(paramIdx, containerInfo.getHostName());
            paramIdx++;
            pStmt.setInt(paramIdx, processorDiagnosticState.value());
            paramIdx++;
            pStmt.setInt(paramIdx, dispatcherDiagnosticState.value());
            pStmt.executeUpdate();
        }
        catch (SQLException sqle)
        {
            traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle);
            String errMsg = essMessages().exmRtsInstanceCheckinErr(sqle, containerInfo.getInstanceId());
            throw new RuntimeServiceException(errMsg, sqle);
        }
        finally
        {
            sqlCloseLogError(pStmt);
        }
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName, containerInfo.getInstanceId());
        }
    }

    /**
     * Update the containers instance checkin information.
     * If no entry exists (because an agent for example removed the entry) then
     * an entry will be added for the instance.
     *
     * @param handle       RTS runtime service handle (and db connection)
     * @param containerInfo information about the container - must supply instanceId
     * @param wsdlUrl
     * @throws RuntimeServiceException
     */
    public void updateInstanceCheckin(
            RuntimeServiceHandle handle,
            ContainerInfo        containerInfo,
            URL                  wsdlUrl,
            DiagnosticState      processorDiagnosticState,
            DiagnosticState      dispatcherDiagnosticState) throws RuntimeStoreCompatibilityException, RuntimeServiceException
    {
        final String methodName = "updateInstanceCheckin";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(300);
            sbtr.append("instanceId=").append(containerInfo.getInstanceId());
            sbtr.append("processorState=").append(processorDiagnosticState);
            sbtr.append("dispatcherState=").append(dispatcherDiagnosticState);
            tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
        }
        //RTS compatibility
        this.checkRuntimeStoreCompatibility(handle);

        HandleImpl h = (HandleImpl)handle;
        PreparedStatement pStmt = null;
        String instanceId = containerInfo.getInstanceId();
        String isolationGroup = containerInfo.getIsolationGroup();
        Timestamp timestamp = getCurrentTimeAsTimestampRSE();

        // execute to checkin instance info
        String strStmt = UPDATE_CHECKIN_ENTRY;
        try
        {
            pStmt =  h.createPreparedStatement(strStmt);
            int paramIdx = 0;
            //parameter binding
            paramIdx++;
            // The four SET values come first, then the WHERE key instance_id and groupname, as in
            // UPDATE_CHECKIN_ENTRY. Reordering these setters would write values into the wrong
            // columns.
            pStmt.setTimestamp(paramIdx, timestamp, this.sqlReferenceCalendar());
            paramIdx++;
            pStmt.setString(paramIdx, containerInfo.getHostName());
            paramIdx++;
            pStmt.setInt(paramIdx, processorDiagnosticState.value());
            paramIdx++;
            pStmt.setInt(paramIdx, dispatcherDiagnosticState.value());
            paramIdx++;
            pStmt.setString(paramIdx, instanceId);
            paramIdx++;
            pStmt.setString(paramIdx, isolationGroup);
            int numRowsUpdated = pStmt.executeUpdate();
            // Zero rows means the entry is absent, for example after another instance removed it
            // as timed out, so the row is inserted again with the same values plus the URL. A
            // failure in that insert is a RuntimeServiceException, not a SQLException, so it
            // passes through the catch below unwrapped. The update statement is still open during
            // the insert and is closed in finally.
            if (0 == numRowsUpdated)
            {
                // we may have been marked as timed out and therefore removed;
                // recover by adding the entry again
                instanceCheckin(handle,containerInfo,wsdlUrl,processorDiagnosticState, dispatcherDiagnosticState);
            }
        }
        catch (SQLException sqle)
        {
            traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle);
            String errMsg = essMessages().exmRtsInstanceCheckinErr(sqle, instanceId);
            throw new RuntimeServiceException(errMsg, sqle);
        }
        finally
        {
            sqlCloseLogError(pStmt);
        }
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName, instanceId);
        }
    }

    /**
     * Clears this container information from the instance checkin table.
     * To be called as cleanup when a container shuts down.
     * Other containers will see this instance timed out and take necessary recovery steps
     *
     * @param handle
     * @param containerInfo
     * @throws RuntimeServiceException
     */
    public void removeInstanceCheckin(
            RuntimeServiceHandle handle,
            ContainerInfo        containerInfo) throws RuntimeServiceException 
    {
        final String methodName = "removeInstanceCheckin";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(300);
            sbtr.append("instanceId=").append(containerInfo.getInstanceId());
            tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
        }

        HandleImpl h = (HandleImpl)handle;
        PreparedStatement pStmt = null;
        String instanceId = containerInfo.getInstanceId();
        String isolationGroup = containerInfo.getIsolationGroup();

        // execute to delete instance info
        String strStmt = DELETE_CHECKIN_ENTRY;
        try
        {
            pStmt =  h.createPreparedStatement(strStmt);
            int paramIdx = 0;
            //parameter binding
            paramIdx++;
            pStmt.setString(paramIdx, instanceId);
            paramIdx++;
            pStmt.setString(paramIdx, isolationGroup);
            // Deleting no rows is not an error, so removing an entry that is already gone succeeds
            // silently.
            pStmt.executeUpdate();
        }
        catch (SQLException sqle)
        {
            traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle);
            String errMsg = essMessages().exmRtsInstanceCheckinClearErr(sqle, instanceId);
            throw new RuntimeServiceException(errMsg, sqle);
        }
        finally
        {
            sqlCloseLogError(pStmt);
        }
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName);
        }
    }

    /**
     * Remove all entries for a process group from the instance checkin table.
     * @param rsh
     *        Runtime service handle
     * @param processGroup
     *        Process group name
     * @param isolationGroup
     *        Isolation group name
     * @throws RuntimeServiceException
     */
    public void removeInstanceCheckinsForGroup(RuntimeServiceHandle rsh, String processGroup, String isolationGroup)
        throws RuntimeServiceException
    {
        final String methodName = "removeInstanceCheckinsForGroup";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(300);
            sbtr.append("processGroup=").append(processGroup);
            sbtr.append("isolationGroup=").append(isolationGroup);
            tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
        }

        HandleImpl handle = (HandleImpl)rsh;
        PreparedStatement pStmt = null;

        // setup and execute database query
        String strStmt = DELETE_CHECKINS_FOR_GROUP;
        try
        {
            pStmt =  handle.createPreparedStatement(strStmt);
            int paramIdx = 0;
            //parameter binding
            paramIdx++;
            // The WHERE clause names groupname first, so the isolation group is bound before the
            // process group. This is the reverse of this method's parameter order.
            pStmt.setString(paramIdx, isolationGroup);
            paramIdx++;
            pStmt.setString(paramIdx, processGroup);
            // Every instance of the process group within the isolation group is removed, including
            // ones still checking in. Each of those re-inserts its row on its next
            // updateInstanceCheckin.
            pStmt.executeUpdate();
        }
        catch (SQLException sqle)
        {
            traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle);
            String errMsg = essMessages().exmRtsGroupInstanceCheckinClearErr(sqle, processGroup, isolationGroup);
            throw new RuntimeServiceException(errMsg, sqle);
        }
        finally
        {
            sqlCloseLogError(pStmt);
        }
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName);
        }
    }

    /**
     * Get the wsdl url for the instance id.
     * @param handle
     * @param instanceId
     * @return URL
     * @throws RuntimeServiceException
     */
    public URL getWsdlUrl(RuntimeServiceHandle handle, String instanceId) throws RuntimeServiceException
    {
        final String methodName = "getWsdlUrl";
        boolean logEnterExit = tracer().isLoggable(Level.FINEST);
        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, methodName, instanceId);
        }
        URL wsdlUrl = null;

        HandleImpl h = (HandleImpl)handle;
        PreparedStatement pStmt = null;
        // The lookup is confined to this manager's isolation group, so an instance id from another
        // group returns null.
        String isolationGroup = getIsolationGroup();

        // execute to get instance info
        String strStmt = SELECT_WSDL_URL;
        try
        {
            pStmt =  h.createPreparedStatement(strStmt);
            int paramIdx = 0;
            //parameter binding
            paramIdx++;
            pStmt.setString(paramIdx, instanceId);
            paramIdx++;
            pStmt.setString(paramIdx, isolationGroup);

            // process result
            ResultSet rset = pStmt.executeQuery();
            // When no row matches, null is returned. The result set is closed along with the
            // statement in finally, as JDBC requires.
            if(rset.next())
            {
                // getURL throws SQLException when the stored text is not a valid URL, and that is
                // reported here as a query error.
                wsdlUrl = rset.getURL(1);
            }
        }
        catch (SQLException sqle)
        {
            traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle);
            String errMsg = essMessages().exmRtsServerCoordQueryErr();
            throw new RuntimeServiceException(errMsg, sqle);
        }
        finally
        {
            sqlCloseLogError(pStmt);
        }
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName);
        }
        return wsdlUrl;
    }

    /**
     * Get the list of timed out instances that have timed out.
     * This must be done on behalf of an instance in a multiple instance environment.
     * @param handle
     * @param timeOutInterval
     * @return List<TimedOutInstance>
     * @throws RuntimeServiceException
     */
    public List<TimedOutInstance> getTimedOutInstances(RuntimeServiceHandle handle, long timeOutInterval)
                                                          throws RuntimeServiceException
    {
        final String methodName = "getTimedOutInstances";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, methodName, Long.toString(timeOutInterval));
        }

        HandleImpl h = (HandleImpl)handle;
        PreparedStatement pStmt = null;
        Timestamp timestamp = getCurrentTimeAsTimestampRSE();

        /*
         * Get timed out instance in this isolation group
         */
        boolean limitToIsolationGroup = true;
        // Only instances of this manager's own isolation group are listed.
        String isolationGroup = getIsolationGroup();

        // execute to get listing of timed out instances
        String strStmt = null;
        if(limitToIsolationGroup)
        {
            strStmt = SELECT_TIMEDOUT_CHECKINS_ISOLATION_GROUP;
        }
        else
        {
            strStmt = SELECT_TIMEDOUT_CHECKINS;
        }

        ResultSet rset = null;
        ArrayList<TimedOutInstance> timedOutList = new ArrayList<TimedOutInstance>();
        try
        {
            pStmt =  h.createPreparedStatement(strStmt);
            int paramIdx = 0;
            //parameter binding
            paramIdx++;
            // The interval is bound as a count of minutes. The query divides it by 1440 before
            // adding it to last_checkin, because Oracle date arithmetic adds days. With 5, a row
            // last checked in at 10:00 becomes 10:05, so it is returned once the bound current
            // time is past 10:05, for example at 10:06.
            pStmt.setLong(paramIdx, timeOutInterval);
            paramIdx++;
            pStmt.setTimestamp(paramIdx, timestamp, this.sqlReferenceCalendar());
            if(limitToIsolationGroup)
            {
                // The isolation group is the third placeholder and exists only in the
                // group-limited statement. It is therefore bound only when that statement was
                // chosen.
                paramIdx++;
                pStmt.setString(paramIdx, isolationGroup);
            }
            rset = pStmt.executeQuery();
            while(rset.next())
            {
                // Columns are passed in SELECT order: groupname, processgroup, instance_id,
                // servername. The list is empty, never null, when nothing has timed out.
                timedOutList.add(new TimedOutInstance(rset.getString(1),
                                                      rset.getString(2),
                                                      rset.getString(3),
                                                      rset.getString(4)));
            }
        }
        catch (SQLException sqle)
        {
            traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle);
            String errMsg = essMessages().exmRtsRetTimedOutCheckinsErr(sqle);
            throw new RuntimeServiceException(errMsg, sqle);
        }
        finally
        {
            sqlCloseLogError(rset, pStmt);
        }
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName);
        }
        return timedOutList;
    }

    /**
     * Remove the timed out instance from the instance checkin table.
     * @param handle
     * @param timedOutInstance
     * @throws RuntimeServiceException
     */
    public void removeTimedOutCheckin(RuntimeServiceHandle handle, TimedOutInstance timedOutInstance)
                                throws RuntimeServiceException
    {
        final String methodName = "removeTimedOutCheckin";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, methodName, timedOutInstance.toString());
        }

        HandleImpl h = (HandleImpl)handle;
        PreparedStatement pStmt = null;

        // perform the delete timed out instance
        String strStmt = DELETE_TIMEDOUT_CHECKIN;
        // This deletes by key only and does not test last_checkin again. An instance that checked
        // in after the list was read loses its row here unless the caller first confirmed it with
        // checkAndLockInstanceEntry. Such an instance re-creates its row on its next
        // updateInstanceCheckin, which inserts when the update touches no rows.
        try
        {
            pStmt =  h.createPreparedStatement(strStmt);
            int paramIdx = 0;
            paramIdx++;
            // DELETE_TIMEDOUT_CHECKIN filters on groupname before instance_id, so the isolation
            // group is bound first.
            pStmt.setString(paramIdx, timedOutInstance.getIsolationGroup());
            paramIdx++;
            pStmt.setString(paramIdx, timedOutInstance.getInstanceId());
            pStmt.executeUpdate();
        }
        catch (SQLException sqle)
        {
            traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle);
            String errMsg = essMessages().exmRtsRmTimedOutCheckinsErr(sqle);
            throw new RuntimeServiceException(errMsg, sqle);
        }
        finally
        {
            sqlCloseLogError(pStmt);
        }
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName);
        }
    }

    /**
     * Checks that instance entry in the database is still timed out.
     * This is done in a select and lock so that we can lock it and be certain that no-one else
     * is cleaning up this instance at the same time.
     * If the instance entry is locked by another instance (in the middle of cleanup) - then an
     * exception will be thrown.
     *
     * @param rsh
     * @param timedOutInstance
     * @param timeOutInterval
     * @param waitTimeout     lock wait timeout; no wait if not positive
     * @return boolean is the instance still timed out (true) or is the entry gone (false)
     * @throws RuntimeServiceException
     * @throws RuntimeStoreLockException  thrown if the row is locked by another
     */
    public boolean checkAndLockInstanceEntry(
            RuntimeServiceHandle  rsh,
            TimedOutInstance      timedOutInstance,
            long                  timeOutInterval,
            int waitTimeout)
        throws RuntimeServiceException, RuntimeStoreLockException
    {
        final String methodName = "checkAndLockInstanceEntry";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, methodName, timedOutInstance.toString());
        }
        boolean stillTimedOut = false;

        HandleImpl handle = (HandleImpl) rsh;
        PreparedStatement pStmt = null;
        ResultSet rset = null;
        Timestamp timestamp = getCurrentTimeAsTimestampRSE();

        StringBuilder stmtBuilder = new StringBuilder(300);
        stmtBuilder.append(CHECK_AND_LOCK_INSTANCE);
        SqlUtil.SqlLockAction lockAction = SqlUtil.SqlLockAction.WaitTimeout;
        // A zero or negative wait selects NoWait, so a row already locked by another cleaner fails
        // at once instead of blocking. A positive value is passed on as the lock wait.
        if (waitTimeout <= 0)
        {
            lockAction = SqlUtil.SqlLockAction.NoWait;
        }
        SqlUtil.appendForUpdateClause(stmtBuilder, lockAction, waitTimeout);
        String strStmt = stmtBuilder.toString();
        try
        {
            pStmt = handle.createPreparedStatement(strStmt);
            int paramIdx = 0;
            //parameter binding
            paramIdx++;
            pStmt.setString(paramIdx, timedOutInstance.getInstanceId());
            paramIdx++;
            // Same timeout expression as the listing query. An entry listed by
            // getTimedOutInstances with the same interval is still selected here unless it has
            // checked in since.
            pStmt.setLong(paramIdx, timeOutInterval);
            paramIdx++;
            pStmt.setTimestamp(paramIdx, timestamp, this.sqlReferenceCalendar());
            // execute select
            rset = pStmt.executeQuery();
            // A row means the entry is still expired and is now locked FOR UPDATE. The lock
            // belongs to the transaction on this handle and lasts until that transaction commits
            // or rolls back; closing the statement does not release it. No row means the entry is
            // gone or has checked in since, and nothing is locked.
            if (rset.next())
            {
                stillTimedOut = true;
            }
        }
        catch (SQLException sqle)
        {
            traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle);
            String errMsg = essMessages().exmRtsInstanceRegLockErr(sqle, timedOutInstance.getInstanceId());
            // Busy-resource and deadlock errors get their own exception type, so the caller can
            // tell another instance's cleanup of the same entry apart from any other database
            // failure.
            if (RtsUtil.isResourceBusyOrDeadlock(sqle))
            {
                throw new RuntimeStoreLockException(errMsg, sqle);
            }
            else
            {
                throw new RuntimeServiceException(errMsg, sqle);
            }
        }
        finally
        {
            sqlCloseLogError(rset, pStmt);
        }

        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName);
        }
        return stillTimedOut;
    }

    /**
     * Get the active instance id for the given serverName.
     * This function will return the instance id of the given server name if it
     * has registered in the coord table. If the server has not started or has
     * shutdown then a null instance id will be returned.
     * @param rsh
     * @param serverName
     * @return String instanceId or null if server not active
     * @throws RuntimeServiceException
     */
    public String getActiveInstanceId(RuntimeServiceHandle rsh, String serverName,
                                      String processGroup, String isolationGroup)
        throws RuntimeServiceException
    {
        final String methodName = "getActiveInstanceId";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(300);
            sbtr.append("serverName=").append(serverName);
            tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
        }
        HandleImpl h = (HandleImpl)rsh;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        String instanceId = null;

        final String stmtStr = CHECK_SERVER_ACTIVE;

        try
        {
            pstmt = h.createPreparedStatement(stmtStr);
            int paramIdx = 0;
            //parameter binding
            paramIdx++;
            // Values are bound in WHERE order: groupname (isolation group), processgroup,
            // servername.
            pstmt.setString(paramIdx, isolationGroup);
            paramIdx++;
            pstmt.setString(paramIdx, processGroup);
            paramIdx++;
            pstmt.setString(paramIdx, serverName);
            rset = pstmt.executeQuery();

            // Only the first matching row is used. Presence alone counts as active, because
            // last_checkin is not compared here. An entry that has timed out but has not yet been
            // removed still yields its instance id.
            if(rset.next())
            {
                instanceId = rset.getString("instance_id");
            }
        }
        catch (SQLException sqle)
        {
            if (tracer().isLoggable(Level.FINE))
            {
                tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, sqle,
                              "Checking for active server {0}, group {1}, isolationGrp {2}",
                              serverName, processGroup, isolationGroup);
            }
            // rethrow an indiscriminate runtime exception
            traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle);
            // Any SQL error becomes a RuntimeServiceException with the generic coordination-query
            // message. The detail appears only in the FINE trace and the cause.
            String exm = essMessages().exmRtsServerCoordQueryErr();
            throw new RuntimeServiceException(exm, sqle);
        }
        finally
        {
            sqlCloseLogError(rset,pstmt);
        }

        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(300);
            sbtr.append("serverName=").append(serverName);
            sbtr.append(", instanceId=").append(instanceId);
            tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
        }

        return instanceId;
    }

    /**
     * Get list of active instance ids in an isolation or process group.
     * This function will return the instance ids that have registered in the coord table.
     * If processGroup parameter is null, all instances for the isolation group are returned,
     * otherwise all instances for the process group query.
     * @param rsh
     * @param isolationGroup
     * @param processGroup
     * @return Set<String> of active instance Ids or empty set if none are found
     * @throws RuntimeServiceException
     */
    public Set<String> getActiveInstances(RuntimeServiceHandle rsh, String isolationGroup,
                                      String processGroup)
        throws RuntimeServiceException
    {
        final String methodName = "getActiveInstances";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(300);
            sbtr.append("processGroup=").append(processGroup);
            sbtr.append(", isolationGroup=").append(isolationGroup);
            tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
        }

        HandleImpl h = (HandleImpl)rsh;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        HashSet<String> resultIds = new HashSet<String>();

        String stmtStr = ACTIVE_INSTANCES_ISOLATION_GROUP;
        // A null process group selects the isolation-group query, which has only one placeholder.
        // The second bind below is made only for the process-group query, so the two null checks
        // must stay in step.
        if (null != processGroup)
        {
            stmtStr = ACTIVE_INSTANCES_PROCESS_GROUP;
        }
        
        try
        {
            pstmt = h.createPreparedStatement(stmtStr);
            int paramIdx = 0;
            //parameter binding
            paramIdx++;
            pstmt.setString(paramIdx, isolationGroup);
            if(null != processGroup)
            {
                paramIdx++;
                pstmt.setString(paramIdx, processGroup);
            }
            rset = pstmt.executeQuery();
            if(null != rset)
            {
                while(rset.next())
                {
                    String instanceId = rset.getString("instance_id");
                    // Instance ids are collected into a set, so duplicates appear once. The result
                    // is empty, never null, when nothing matches. As in getActiveInstanceId,
                    // last_checkin is not compared.
                    resultIds.add(instanceId);
                }
            }
        }
        catch (SQLException sqle)
        {
            if (tracer().isLoggable(Level.FINE))
            {
                tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, sqle,
                              "Getting active instances in group {0}, isolationGrp {1}",
                              processGroup, isolationGroup);
            }
            // rethrow an indiscriminate runtime exception
            traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle);
            String exm = essMessages().exmRtsServerCoordQueryErr();
            throw new RuntimeServiceException(exm, sqle);
        }
        finally
        {
            sqlCloseLogError(rset,pstmt);
        }

        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName);
        }

        return resultIds;
    }

    /**
     * Return a list of all active servers.
     * @param rsh
     * @return
     * @throws RuntimeServiceException
     */
    public List<ServerInfo> getServersInfo(RuntimeServiceHandle rsh)
                                throws RuntimeServiceException
    {
        final String methodName = "getServersInfo";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, methodName);
        }

        HandleImpl h = (HandleImpl)rsh;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        ArrayList<ServerInfo> serverInfos =  new ArrayList<ServerInfo>();;

        String stmtStr = SERVER_INFO_ISOLATION_GROUP;
        try
        {
            pstmt = h.createPreparedStatement(stmtStr);
            int paramIdx = 0;
            //parameter binding
            paramIdx++;
            // Only servers of this manager's own isolation group are returned, not every row in
            // the table.
            pstmt.setString(paramIdx, getIsolationGroup());
            rset = pstmt.executeQuery();
            if(null != rset)
            {
                while(rset.next())
                {
                    // The timestamp is read with the same reference calendar used when
                    // last_checkin was written, so the time is not shifted on the way back.
                    Timestamp ts = rset.getTimestamp("last_checkin", this.sqlReferenceCalendar());
                    Calendar lastCheckin = RtsUtil.timestampToCalendar(ts);
                    ServerInfo serverInfo = new ServerInfo(rset.getString("instance_id"),
                                                           lastCheckin,
                                                           rset.getString("processgroup"),
                                                           rset.getString("servername"),
                                                           rset.getString("domainName"),
                                                           rset.getString("clusterName"),
                                                           rset.getString("hostName"));
                    serverInfos.add(serverInfo);
                }
            }
        }
        catch (SQLException sqle)
        {
            // rethrow an indiscriminate runtime exception
            traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle);
            String exm = essMessages().exmRtsServerCoordQueryErr();
            throw new RuntimeServiceException(exm, sqle);
        }
        finally
        {
            sqlCloseLogError(rset,pstmt);
        }

        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName);
        }

        return serverInfos;
    }

    /**
     * Update the diagnostic state of this container.
     * @param handle
     * @param isProcessor               true for processor,false for dispatcher
     * @param state
     * @throws RuntimeServiceException
     */
    public void updateDiagnosticState(final RuntimeServiceHandle handle,
                                      final boolean isProcessor,
                                      final DiagnosticState state)
        throws RuntimeServiceException
    {
        final String methodName = "updateDiagnosticState";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(300);
            sbtr.append(isProcessor ? "processor" : "dispatcher");
            sbtr.append(", state=").append(state);
            tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
        }
        HandleImpl h = (HandleImpl)handle;
        PreparedStatement pStmt = null;
        String instanceId = getInstanceId();
        String isolationGroup = getIsolationGroup();

        // execute to update the diagnostic state
        String strStmt = isProcessor ? UPDATE_PROCESSOR_STATE : UPDATE_DISPATCHER_STATE;
        try
        {
            pStmt =  h.createPreparedStatement(strStmt);
            int paramIdx = 0;
            //parameter binding
            paramIdx++;
            // The state comes first, then the key instance_id and groupname. This matches both
            // UPDATE_PROCESSOR_STATE and UPDATE_DISPATCHER_STATE.
            pStmt.setInt(paramIdx, state.value());
            paramIdx++;
            pStmt.setString(paramIdx, instanceId);
            paramIdx++;
            pStmt.setString(paramIdx, isolationGroup);
            pStmt.executeUpdate();
        }
        catch (SQLException sqle)
        {
            // A SQLException is only traced here. The caller gets no exception, and the stored
            // state stays as it was. When no row matches, nothing is written and no row is
            // created.
            traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle);
        }
        finally
        {
            sqlCloseLogError(pStmt);
        }

        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName, instanceId);
        }
    }

    /**
     * Get the diagnostic state of the given instance.
     * @param handle
     * @param instanceId
     * @param isProcessor               true for processor,false for dispatcher
     * @throws RuntimeServiceException
     */
    public DiagnosticState getDiagnosticState(final RuntimeServiceHandle handle,
                                              final String instanceId,
                                              final boolean isProcessor)
        throws RuntimeServiceException
    {
        final String methodName = "getDiagnosticState";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(300);
            sbtr.append(isProcessor ? "processor" : "dispatcher");
            sbtr.append(", instanceId=").append(instanceId);
            tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
        }
        HandleImpl h = (HandleImpl)handle;
        PreparedStatement pStmt = null;
        String isolationGroup = getIsolationGroup();

        // execute to query the diagnostic state
        String strStmt = isProcessor ? SELECT_PROCESSOR_STATE : SELECT_DISPATCHER_STATE;
        // STOPPED is returned when no row exists for the instance in this isolation group.
        DiagnosticState state = DiagnosticState.STOPPED;
        try
        {
            pStmt =  h.createPreparedStatement(strStmt);
            int paramIdx = 0;
            //parameter binding
            paramIdx++;
            pStmt.setString(paramIdx, instanceId);
            paramIdx++;
            pStmt.setString(paramIdx, isolationGroup);
            // The result set is not closed on its own; closing the statement in finally closes it
            // as well.
            ResultSet rset = pStmt.executeQuery();
            if (rset.next())
            {
                // get the state.
                state = DiagnosticState.valueOf(rset.getInt(1));
            }
        }
        catch (SQLException sqle)
        {
            traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle);
            String exm = essMessages().exmRtsGetDiagnosticStateErr(instanceId, sqle);
            throw new RuntimeServiceException(exm, sqle);
        }
        finally
        {
            sqlCloseLogError(pStmt);
        }

        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName, state);
        }
        return state;
    }


    /**
     * Attempt to query the table for the specified record definition
     * to see if an entry exists or not.
     * @param handle               runtime service handle (db connection)
     * @param processGroup
     * @param isolationGroup
     * @param timeOutInterval    in milliseconds
     *
     * @return boolean  true if an active instance entry is found, else false
     */
    public boolean checkForActiveInstances(RuntimeServiceHandle handle, String processGroup,
                                           String isolationGroup, long timeOutInterval)
                    throws RuntimeServiceException
    {
        final String methodName = "checkForActiveInstances";
        boolean logEnterExit = tracer().isLoggable(Level.FINEST);
        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, methodName, isolationGroup, processGroup);
        }
        boolean entryExists = false;
        PreparedStatement pstmt = null;
        HandleImpl himpl = (HandleImpl)handle;
        ResultSet rset = null;
        Timestamp timestamp = getCurrentTimeAsTimestampRSE();
        // setup query statement
        try
        {
            pstmt = himpl.createPreparedStatement(SELECT_ACTIVE_INSTANCES_PROCESS_GROUP);
            int paramIdx = 0;
            //parameter binding
            paramIdx++;
            // Values are bound as processgroup, groupname, interval, current time, which is the
            // placeholder order of SELECT_ACTIVE_INSTANCES_PROCESS_GROUP. This order differs from
            // the other group queries in this class.
            pstmt.setString(paramIdx, processGroup);
            paramIdx++;
            pstmt.setString(paramIdx, isolationGroup);
            paramIdx++;
            // the interval is in milliseconds; the date arithmetic adds days
            pstmt.setDouble(paramIdx, timeOutInterval / (24 * 60 * 60 * 1000.0));
            paramIdx++;
            pstmt.setTimestamp(paramIdx, timestamp, this.sqlReferenceCalendar());
            // An entry counts as active while last_checkin plus the bound interval is still later
            // than the current time. One row is enough to answer true.
            rset = pstmt.executeQuery();
            // if there is any value, then instances exist
            if(rset.next())
            {
                entryExists = true;
            }
        }
        catch (SQLException sqle)
        {
            traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle);
            String exm = "Error attempting to query row for process group " + processGroup +
                         ", isolationGroup " + isolationGroup;
            throw new RuntimeServiceException(exm, sqle);
        }
        finally
        {
            sqlCloseLogError(pstmt);
        }

        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName);
        }
        return entryExists;
    }

    /**
     * Called to verify database compatibility with this code level.
     * @param handle
     * @throws RuntimeStoreCompatibilityException
     * @throws RuntimeServiceException
     */
    public void checkRuntimeStoreCompatibility(RuntimeServiceHandle handle)
        throws RuntimeStoreCompatibilityException, RuntimeServiceException
    {
        final String methodName =  "checkRuntimeStoreCompatibility";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, methodName);
        }
        // A new schema helper is built on every call. updateInstanceCheckin calls this on each
        // heartbeat, so every checkin pays for the check.
        RtsSchemaInfo helper = new RtsSchemaInfo(rtsHelper());
        helper.checkRuntimeStoreCompatibility(handle);
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName);
        }
    }
}
