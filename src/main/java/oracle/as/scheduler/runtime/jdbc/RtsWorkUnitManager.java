/*
 * Reads and writes rows of the work_units table through JDBC for one scheduler runtime. Each
 * insert method generates a GUID-based work id, binds the common columns (plus specialization,
 * result-detail or payload columns for some types) and runs a prepared INSERT; the update,
 * check-in, defer, lock and delete methods change rows keyed by work id, request id or instance
 * id. getWork builds an ordered candidate query capped at ten rows, then for each candidate locks
 * the row with SELECT ... FOR UPDATE NOWAIT, rebuilds the matching WorkUnit subclass and stamps
 * the row with this runtime's instance id. Most statements run through the shared RtsSqlExecutor
 * with an anonymous RtsSqlStmtHelperECE that supplies the failure message and, where needed,
 * checks the update count. The RtsWorkField enum ties each column to its SQL access type and value
 * mapper, and every bind list must follow the placeholder order of the SQL constants at the end.
 */
package oracle.as.scheduler.runtime.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.MetadataObjectId.MetadataObjectType;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.SchedulerException;
import oracle.as.scheduler.async.AsyncStatus;
import oracle.as.scheduler.core.CancelEvent;
import oracle.as.scheduler.core.CcwEvent;
import oracle.as.scheduler.core.DeleteProcessGroupEvent;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.EssNotCheckedOutException;
import oracle.as.scheduler.core.EssStoreLockException;
import oracle.as.scheduler.core.ExecutionEvent;
import oracle.as.scheduler.core.ExecutionEvent.ExecutionStage;
import oracle.as.scheduler.core.InternalConstants;
import oracle.as.scheduler.core.PostExecutionEvent;
import oracle.as.scheduler.core.PostExecutionEvent.PostExecutionStage;
import oracle.as.scheduler.core.RecoverKillEvent;
import oracle.as.scheduler.core.UnblockEvent;
import oracle.as.scheduler.core.UpdateEvent;
import oracle.as.scheduler.core.UpdateEvent.UpdateStage;
import oracle.as.scheduler.core.WAMNotificationEvent;
import oracle.as.scheduler.core.WAWorkerEvent;
import oracle.as.scheduler.core.WorkUnit;
import oracle.as.scheduler.core.WorkUnit.ThrottleType;
import oracle.as.scheduler.core.WorkUnit.WorkInfo;
import oracle.as.scheduler.core.WorkUnit.WorkStage;
import oracle.as.scheduler.core.WorkUnit.WorkType;
import oracle.as.scheduler.core.WsmPolicyUpdateEvent;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.management.DiagnosticWorkUnitInfo;
import oracle.as.scheduler.platform.common.container.ContainerInfo;
import oracle.as.scheduler.runtime.WorkUnitManager.FilterHint;
import oracle.as.scheduler.runtime.jdbc.mappers.EssDbMappers;
import oracle.as.scheduler.runtime.jdbc.mappers.EssRtsDataMapper;
import oracle.as.scheduler.runtime.jdbc.sql.SqlAccessType;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindParameter;
import oracle.as.scheduler.runtime.jdbc.sql.SqlColumn;
import oracle.as.scheduler.runtime.jdbc.sql.SqlReferenceCalendar;
import oracle.as.scheduler.runtime.jdbc.sql.SqlStmtInfo;
import oracle.as.scheduler.runtime.jdbc.sql.SqlUtil;
import oracle.as.scheduler.util.Utils;

/**
 *
 * Routines to interact with the work_units table. 
 * 
*/
public class RtsWorkUnitManager extends RtsImplBase
{
    /*------------------------------------------------------------------------*/
    /*   Constants                                                            */
    /*------------------------------------------------------------------------*/
    
    // Trace class name and logger name
    private static final String TRC_CLASS_NAME = RtsWorkUnitManager.class.getName();
    private static final String TRC_LOGGER_NAME = RtsWorkUnitManager.class.getName();

    /*------------------------------------------------------------------------*/
    /*   deferral/throttle constants                                          */
    /*------------------------------------------------------------------------*/    
    private static final int MAX_DEFER_COUNT = 15;
    /**
     * Deferral bands shared by getDeferTime and checkInWorkDefer. Stored counts below 6 wait 15
     * seconds times (count + 1), counts 6 to 9 wait count minutes, and counts 10 to 14 wait 30
     * minutes. Once the stored count reaches MAX_DEFER_COUNT (15), the unit is set DISABLED
     * instead of getting a new defer time. MAX_ROWS_RETURNED caps how many candidate rows one
     * getWork call examines, through the rownum filter of the outer select.
     */
    private static final int DEFER_COUNT_THRESHOLD_1 = 6;
    private static final int DEFER_COUNT_THRESHOLD_2 = 10;
    
    // max rows returned by the work query
    private static final int MAX_ROWS_RETURNED = 10;

    /**
     * These are extra column changes that updateWork can apply beyond the listed WorkInfo fields,
     * and buildSqlInfoUpdateWork checks them in a fixed order. ClearDeferInfo zeroes defer_count
     * and nulls defer_time. UpdateEntryTimes sets enqueue_time and entrytime to now.
     * SetCheckOutTime sets checkout_time to now and nulls checkin_time. ClearUpdatePayload nulls
     * updatepayload, and ClearThrottleInfo nulls throttle_type.
     */
    public enum WorkUpdateAction
    {
        ClearDeferInfo, UpdateEntryTimes, SetCheckOutTime, ClearUpdatePayload, ClearThrottleInfo;
        private static final long serialVersionUID = 1L;
    }


    /*------------------------------------------------------------------------*/
    /*   Variables                                                            */
    /*------------------------------------------------------------------------*/
    
    // default container information.
    private ContainerInfo m_defaultContainerInfo;

    // Metadata Object ID for the healthcheck management agent
    private final MetadataObjectId m_healthcheckJobId;

    // Object to execute SQL statements.
    // This is essentially a decorator for the RtsImpl and RtsHelper classes (tracing, etc.)
    private final RtsSqlExecutor m_sqlExecutor; 
    
    /*------------------------------------------------------------------------*/
    /*   Constructors                                                         */
    /*------------------------------------------------------------------------*/

    public RtsWorkUnitManager(EssMessages messages, ContainerInfo containerInfo, int currentProcessingVersion)
    {
        // The base class is created without a helper because the helper itself needs the tracer,
        // so the order is fixed: tracer first, then a helper built with the tracer, then the
        // helper installed. Swapping these steps would leave the helper or the base class without
        // a tracer.
        super((RtsHelper)null);
        
        final EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
        
        this.useTracer(tracer);
        
        // The helper carries this runtime's context: process group, isolation group, instance id
        // and the processing version. The processing version is what buildSqlInfoGetWork binds
        // against min_version in the work query.
        final RtsHelper rtsHelper = new RtsHelper(messages, tracer);

        rtsHelper.setProcessGroup(containerInfo.getProcessGroup());
        rtsHelper.setIsolationGroup(containerInfo.getIsolationGroup());
        rtsHelper.setInstanceId(containerInfo.getInstanceId());
        rtsHelper.setProcessingVersion(currentProcessingVersion);
        
        // From here on rtsHelper(), essMessages() and the group and instance getters used
        // throughout the class refer to this helper.
        this.useRtsHelper(rtsHelper);

        // Kept whole so getWork can pass it to buildSqlInfoGetWork, which binds its isolation
        // group and process group into the deployed-apps subquery.
        m_defaultContainerInfo = containerInfo;
        
        // This job definition id is used by addWorkTypesToFilter. Rows whose definition column
        // equals its string form are OR-ed into the candidate filter, whatever work types were
        // requested, though still subject to the query's other conditions.
        m_healthcheckJobId = MetadataObjectId.createMetadataObjectId(
                                                  MetadataObjectType.JOB_DEFINITION,
                                                  "/oracle/as/ess/essapp/healthcheck",
                                                  "EssHealthcheckJobDefn");
        
        // Create our SQL statement executor
        m_sqlExecutor = new RtsSqlExecutor(rtsHelper, tracer, TRC_CLASS_NAME);
    }
    
    /*------------------------------------------------------------------------*/
    /*   Update event                                                         */
    /*------------------------------------------------------------------------*/
    
    /**
     * Create a new work unit for an update event.
     * 
     * @param rsh
     * @param workUnit
     * @param updateStage
     * @return String
     * @throws EssCoreException
     */
    public String insertUpdateEvent(RuntimeServiceHandle rsh, UpdateEvent workUnit, UpdateStage updateStage) 
            throws EssCoreException
    {
        final String methodName = "insertUpdateEvent";

        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);

        // REQUEST_ID is unboxed straight from the unit's info map into a long. The unit must
        // therefore have it set before this call, or the method fails before any SQL runs.
        final long requestId = ((Long)workUnit.get(WorkInfo.REQUEST_ID));
        
        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, "insertUpdateEvent", Utils.reqIdStr(requestId) );
        }

        // A fresh id is generated for every insert. setCommonFields then writes it, and the
        // enqueue time, back into the work unit, so the caller's object carries both values even
        // if the INSERT later fails.
        String workId = generateWorkId(rsh);

        // The bind order must match INSERT_UPDATE_EVENT. That is 19 common columns, then the six
        // specialization columns, then updatepayload: 26 placeholders in all.
        SqlBindList bindList = new SqlBindList();
        
        // Add common values to the bind list
        setCommonFields(bindList, workUnit, updateStage, workId);

        // Add spec values to the bind list
        setSpecFields(bindList, workUnit);
        
        // Add in UpdateEvent-specific values
        addBindParameter(bindList, RtsWorkField.UpdatePayload, workUnit.getPayload());

        String stmtStr = INSERT_UPDATE_EVENT;
        
        // The helper overrides only getExceptionMessage. A failed insert is reported with the
        // generated work id and the request id, and no update-count check is made.
        RtsSqlStmtHelper<Void> stmtHelper = 
            new RtsSqlStmtHelperECE<Void>(stmtStr, bindList, "insertUpdateEvent")
            {
                @Override
                String getExceptionMessage(SQLException sqle)
                {
                    return essMessages().exmRtwuUpdateErr(workId, requestId);
                }
            };

        // Runs the INSERT on the caller's handle through the shared executor. The work id below is
        // returned only after that call completes.
        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
        
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, "insertUpdateEvent");
        }

        // Callers keep this id to address the new row in later check-in, update, lock or delete
        // calls.
        return workId;
    }

    /*------------------------------------------------------------------------*/
    /*   Execution event                                                      */
    /*------------------------------------------------------------------------*/
    
    /**
     * Create a new work unit for an execution event.
     * 
     * @param rsh
     * @param workUnit
     * @param workStage
     * @return String
     * @throws EssCoreException
     */
    public String insertExecutionEvent(RuntimeServiceHandle rsh, ExecutionEvent workUnit, ExecutionStage workStage) 
            throws EssCoreException
    {
        final String methodName = "insertExecutionEvent";

        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);

        // The request id is read up front because both the entry trace and the failure message
        // need it. As in the other request-based inserts, REQUEST_ID must be present in the unit.
        final long requestId = ((Long)workUnit.get(WorkInfo.REQUEST_ID));
        
        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, "insertExecutionEvent", Utils.reqIdStr(requestId) );
        }

        // generate a work id
        String workId = generateWorkId(rsh);

        // Binds follow INSERT_EXECUTION. That is the 19 common columns, then the six
        // specialization columns from setSpecFields, then result details as the last value.
        SqlBindList bindList = new SqlBindList();
        
        // Add common values to the bind list
        setCommonFields(bindList, workUnit, workStage, workId);

        // Add spec fields
        if (workUnit instanceof WAWorkerEvent)
        {
            // All WAWorkerEvents (WorkUnits) have spec info
            setSpecFields(bindList, workUnit);
        }
        // else do NOT set specialization fields on this ExecutionEvent

        // add result details to the bind list
        Object resultDetails = workUnit.get(WorkInfo.RESULT_DETAILS);
        
        // Result details are written to the updatepayload column. RtsWorkField.ResultDetails names
        // that same column, with the String-to-bytes mapper.
        addBindParameter(bindList, RtsWorkField.ResultDetails, resultDetails);

        if (tracer().isLoggable(Level.FINEST) )
        {
            StringBuilder sbtr = new StringBuilder(100);

            sbtr.append("Adding work unit: ");
            sbtr.append("requestId = ").append(requestId);
            sbtr.append(", workStage = ").append(workStage);
            sbtr.append(", workId = ").append(workId);
            
            tracer().logp(Level.FINEST, TRC_CLASS_NAME, "insertExecutionEvent", sbtr.toString());
        }

        String stmtStr = INSERT_EXECUTION;
        
        // The failure message names the EXECUTE work type together with the request id. No
        // update-count check is needed for an insert.
        RtsSqlStmtHelper<Void> stmtHelper = 
            new RtsSqlStmtHelperECE<Void>(stmtStr, bindList, "insertExecutionEvent")
            {
                @Override
                String getExceptionMessage(SQLException sqle)
                {
                    return essMessages().exmRtwuInsertWorkUnitErr(
                                          sqle, WorkType.EXECUTE.toString(), requestId);
                }
            };

        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, "insertExecutionEvent");
        }

        return workId;
    }
    
    /*------------------------------------------------------------------------*/
    /*   PostExecution event                                                  */
    /*------------------------------------------------------------------------*/
    
    /**
     * Create a post execution event.
     * 
     * @param rsh
     * @param workUnit
     * @param stage
     * @return String
     * @throws EssCoreException
     */
    public String insertPostExecutionEvent(RuntimeServiceHandle rsh, 
                                           PostExecutionEvent workUnit, 
                                           PostExecutionStage stage) 
                          throws EssCoreException
    {
        final String methodName = "insertPostExecutionEvent";

        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);

        final long requestId = ((Long)workUnit.get(WorkInfo.REQUEST_ID));
        
        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, "insertPostExecutionEvent", Utils.reqIdStr(requestId) );
        }

        // generate a work id
        String workId = generateWorkId(rsh);

        // Only the 19 common columns are bound, matching INSERT_POST_EXEC_EVENT, which has no
        // specialization or payload placeholders. The stage passed in is stored as the work stage.
        SqlBindList bindList = new SqlBindList();
        
        // Add common values to the bind list
        setCommonFields(bindList, workUnit, stage, workId);

        // will use this later on, if an exception occurs
        WorkType workType = WorkType.POST_EXECUTE;
        
        // fetch the stage as a String
        String stageStr = null;
        
        if (stage != null)
        {
            stageStr = stage.toString();
        }

        String stmtStr = INSERT_POST_EXEC_EVENT;
        
        // A failed insert is reported with the POST_EXECUTE type and the request id captured
        // above.
        RtsSqlStmtHelper<Void> stmtHelper = 
            new RtsSqlStmtHelperECE<Void>(stmtStr, bindList, "insertPostExecutionEvent")
            {
                @Override
                String getExceptionMessage(SQLException sqle)
                {
                    return essMessages().exmRtwuInsertWorkUnitErr(
                                          sqle, workType.toString(), requestId);
                }
            };

        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, "insertPostExecutionEvent");
        }

        return workId;
    }
    
    /*------------------------------------------------------------------------*/
    /*   Cancel event                                                         */
    /*------------------------------------------------------------------------*/
    
    /**
     * Create a Cancel work unit.
     * 
     * @param rsh
     * @param workUnit
     * @return String
     * @throws EssCoreException
     */
    public String insertCancelEvent(RuntimeServiceHandle rsh, CancelEvent workUnit) 
                          throws EssCoreException
    {
        final String methodName = "insertCancelEvent";

        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);

        // Only the request id is read here: for the trace and the failure message. The row values
        // themselves all come from setCommonFields.
        final long requestId = ((Long)workUnit.get(WorkInfo.REQUEST_ID));
        
        // will use this later on, if an exception occurs
        final WorkType workType = WorkType.CANCEL;
        
        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, "insertCancelEvent", Utils.reqIdStr(requestId) );
        }

        // generate a work id
        String workId = generateWorkId(rsh);

        // Null is passed as the stage, so cancel units are inserted without a work stage. Only the
        // common columns are bound, for INSERT_CANCEL_EVENT.
        SqlBindList bindList = new SqlBindList();
        
        // Add common values to the bind list
        setCommonFields(bindList, workUnit, null, workId);                             

        String stmtStr = INSERT_CANCEL_EVENT;

        RtsSqlStmtHelper<Void> stmtHelper = 
            new RtsSqlStmtHelperECE<Void>(stmtStr, bindList, "insertCancelEvent")
            {
                @Override
                String getExceptionMessage(SQLException sqle)
                {
                    return essMessages().exmRtwuInsertWorkUnitErr(
                                           sqle, workType.toString(), requestId);
                }
            };

        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
        
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, "insertCancelEvent");
        }

        return workId;
    }

    /*------------------------------------------------------------------------*/
    /*   Recover Kill                                                         */
    /*------------------------------------------------------------------------*/
    
    /**
     * Insert and return a Recover-Kill event/work unit.
     * 
     * @param rsh
     * @param workUnit
     * @return String
     * @throws EssCoreException
     */
    public String insertRecoverKillEvent(RuntimeServiceHandle rsh, RecoverKillEvent workUnit) 
                          throws EssCoreException
    {
        final String methodName = "insertRecoverKillEvent";

        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);

        // REQUEST_ID is unboxed here and must be set on the recover-kill unit. It is also read
        // again inside setCommonFields for the requestid column.
        final long requestId = ((Long)workUnit.get(WorkInfo.REQUEST_ID));
        
        // will use this later on, if an exception occurs
        final WorkType workType = WorkType.RECOVER_KILL;
        
        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, "insertRecoverKillEvent", Utils.reqIdStr(requestId) );
        }

        // generate a work id
        String workId = generateWorkId(rsh);

        // Recover-kill units carry no stage, and only the 19 common values are bound. This matches
        // INSERT_RECOVER_KILL_EVENT, which has the same column list as the other base-only
        // inserts.
        SqlBindList bindList = new SqlBindList();
        
        // Add common values to the bind list
        setCommonFields(bindList, workUnit, null, workId);                             

        String stmtStr = INSERT_RECOVER_KILL_EVENT;
        
        RtsSqlStmtHelper<Void> stmtHelper = 
            new RtsSqlStmtHelperECE<Void>(stmtStr, bindList, "insertRecoverKillEvent")
            {
                @Override
                String getExceptionMessage(SQLException sqle)
                {
                    return essMessages().exmRtwuInsertWorkUnitErr(
                                           sqle, workType.toString(), requestId);
                }
            };

        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, "insertRecoverKillEvent");
        }

        return workId;
    }

    /*------------------------------------------------------------------------*/
    /*   Delete-Process-Group                                                 */
    /*------------------------------------------------------------------------*/
    
    /**
     * Insert and return a delete process group work unit.
     * 
     * @param rsh
     * @param workUnit
     * @return String
     * @throws EssCoreException
     */
    public String insertDeleteProcessGroupWork(RuntimeServiceHandle rsh, DeleteProcessGroupEvent workUnit)
                          throws EssCoreException
    {
        final String methodName = "insertDeleteProcessGroupWork";

        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);

        // will use this later on, if an exception occurs
        final WorkType workType = WorkType.DELETE_PROCESS_GROUP;
        
        // The process group and isolation group are read only for the entry trace; the stored
        // values come from setCommonFields. retrieveWork later rebuilds this event with the group
        // to delete taken from the result message column. setCommonFields fills that column from
        // the unit's RESULT_MESSAGE.
        final String processGroup = workUnit.getProcessGroup();
        final String isolationGroup = ((String)workUnit.get(WorkInfo.ISOLATION_GROUP));

        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, "insertDeleteProcessGroupWork", processGroup, isolationGroup);
        }

        // generate a work id
        String workId = generateWorkId(rsh);

        // REQUEST_ID is not read in this method. If it is absent, setCommonFields stores 0 for it
        // through fromLongRequestId, and retrieveWork reads 0 back as null.
        SqlBindList bindList = new SqlBindList();
        
        // Add common values to the bind list
        setCommonFields(bindList, workUnit, null, workId);                             

        String stmtStr = INSERT_DEL_PROC_GRP_WORK;
        
        RtsSqlStmtHelper<Void> stmtHelper = 
            new RtsSqlStmtHelperECE<Void>(stmtStr, bindList, "insertDeleteProcessGroupWork")
            {
                @Override
                String getExceptionMessage(SQLException sqle)
                {
                    // The message variant here takes only the exception and the work type, with no
                    // request id.
                    return essMessages().exmRtwuInsertWorkUnitErr1(sqle, workType.toString());
                }
            };

        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, "insertDeleteProcessGroupWork");
        }

        return workId;
    }
    
    /*------------------------------------------------------------------------*/
    /*   POC security policy update                                           */
    /*------------------------------------------------------------------------*/
    
    /**
     * Insert and return a POC security policy update work unit.
     * 
     * @param rsh
     * @param workUnit
     * @return String
     * @throws EssCoreException
     */
    public String insertWsmPolicyUpdateEvent(RuntimeServiceHandle rsh, WsmPolicyUpdateEvent workUnit)
                          throws EssCoreException
    {
        final String methodName = "insertWsmPolicyUpdateEvent";

        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);

        // will use this later on, if an exception occurs
        final WorkType workType = WorkType.WSM_POLICY_UPDATE;
        
        // The target id is used only in the entry trace. The inserted row holds just the common
        // columns.
        MetadataObjectId moid = workUnit.getTargetMetadataObjectId();

        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, "insertWsmPolicyUpdateEvent", moid.toString() );
        }

        // generate a work id
        String workId = generateWorkId(rsh);

        // No stage is given, so the work stage is inserted empty. The remaining values come from
        // the unit through setCommonFields.
        SqlBindList bindList = new SqlBindList();
        
        // Add common values to the bind list
        setCommonFields(bindList, workUnit, null, workId);                             

        String stmtStr = INSERT_WSM_POLICY_UPDATE_EVENT;
        
        RtsSqlStmtHelper<Void> stmtHelper = 
            new RtsSqlStmtHelperECE<Void>(stmtStr, bindList, "insertWsmPolicyUpdateEvent")
            {
                @Override
                String getExceptionMessage(SQLException sqle)
                {
                    return essMessages().exmRtwuInsertWorkUnitErr1(sqle, workType.toString());
                }
            };

        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, "insertWsmPolicyUpdateEvent");
        }

        return workId;
    }
    
    /*------------------------------------------------------------------------*/
    /*   Unblock Work                                                         */
    /*------------------------------------------------------------------------*/
    
    /**
     * Prepare and return a create unblock work unit.
     * 
     * @param rsh
     * @param workUnit
     * @return String
     * @throws EssCoreException
     */
    public String insertUnblockEvent(RuntimeServiceHandle rsh, UnblockEvent workUnit) 
                             throws EssCoreException
    {
        final String methodName = "insertUnblockEvent";

        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);

        // Unblock units belong to a request. Its id is needed for the trace and for the failure
        // message.
        final long requestId = ((Long)workUnit.get(WorkInfo.REQUEST_ID));
        
        // will use this later on, if an exception occurs
        final WorkType workType = WorkType.UNBLOCK;
        
        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, "insertUnblockEvent", Utils.reqIdStr(requestId) );
        }

        // generate a work id
        String workId = generateWorkId(rsh);

        // Like the other base-only inserts, only the common columns are bound, here for
        // INSERT_UNBLOCK_EVENT.
        SqlBindList bindList = new SqlBindList();
        
        // Add common values to the bind list
        setCommonFields(bindList, workUnit, null, workId);                             

        String stmtStr = INSERT_UNBLOCK_EVENT;

        RtsSqlStmtHelper<Void> stmtHelper = 
            new RtsSqlStmtHelperECE<Void>(stmtStr, bindList, "insertUnblockEvent")
            {
                @Override
                String getExceptionMessage(SQLException sqle)
                {
                    return essMessages().exmRtwuInsertWorkUnitErr(
                                           sqle, workType.toString(), requestId);
                }
            };

        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, "insertUnblockEvent");
        }

        return workId;
    }

    
    /*------------------------------------------------------------------------*/
    /*   WAM Notification                                                     */
    /*------------------------------------------------------------------------*/
    
    /**
     * Insert and return a WAM notification work unit.
     * 
     * @param rsh
     * @param workUnit
     * @return String
     * @throws EssCoreException
     */
    public String insertWAMNotificationWork(RuntimeServiceHandle rsh, WAMNotificationEvent workUnit)
                          throws EssCoreException
    {
        final String methodName = "insertWAMNotificationWork";

        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);

        // will use this later on, if an exception occurs
        final WorkType workType = WorkType.WAM_NOTIFICATION;
        
        // The process group and isolation group are read only for tracing. setCommonFields binds
        // the same two WorkInfo entries into the row.
        final String processGroup = ((String)workUnit.get(WorkInfo.PROCESS_GROUP));
        final String isolationGroup = ((String)workUnit.get(WorkInfo.ISOLATION_GROUP));

        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, "insertWAMNotificationWork", processGroup, isolationGroup);
        }

        // generate a work id
        String workId = generateWorkId(rsh);

        // WAM notification units get the common columns only, and null is bound as the stage.
        SqlBindList bindList = new SqlBindList();
        
        // Add common values to the bind list
        setCommonFields(bindList, workUnit, null, workId);                             

        String stmtStr = INSERT_WAM_NOTIF_EVENT;
        
        RtsSqlStmtHelper<Void> stmtHelper = 
            new RtsSqlStmtHelperECE<Void>(stmtStr, bindList, "insertWAMNotificationWork")
            {
                @Override
                String getExceptionMessage(SQLException sqle)
                {
                    return essMessages().exmRtwuInsertWorkUnitErr1(sqle, workType.toString());
                }
            };

        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, "insertWAMNotificationWork");
        }

        return workId;
    }

    /*------------------------------------------------------------------------*/
    /*   CCW                                                                  */
    /*------------------------------------------------------------------------*/
    
    /**
     * Insert and return a CCW work unit.
     * 
     * @param rsh
     * @param workUnit
     * @return String
     * @throws EssCoreException
     */
    public String insertCcwEvent(RuntimeServiceHandle rsh, CcwEvent workUnit)
                          throws EssCoreException
    {
        final String methodName = "insertCcwEvent";

        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);

        // will use this later on, if an exception occurs
        final WorkType workType = WorkType.CCW;
        
        // The groups are read for the entry trace only; the row values come from setCommonFields.
        final String processGroup = ((String)workUnit.get(WorkInfo.PROCESS_GROUP));
        final String isolationGroup = ((String)workUnit.get(WorkInfo.ISOLATION_GROUP));

        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, "insertCcwEvent", processGroup, isolationGroup);
        }

        // generate a work id
        String workId = generateWorkId(rsh);

        // CCW units are stored with the common columns and no stage, matching INSERT_CCW_EVENT.
        SqlBindList bindList = new SqlBindList();
        
        // Add common values to the bind list
        setCommonFields(bindList, workUnit, null, workId);                             

        String stmtStr = INSERT_CCW_EVENT;
        
        RtsSqlStmtHelper<Void> stmtHelper = 
            new RtsSqlStmtHelperECE<Void>(stmtStr, bindList, "insertCcwEvent")
            {
                @Override
                String getExceptionMessage(SQLException sqle)
                {
                    return essMessages().exmRtwuInsertWorkUnitErr1(sqle, workType.toString());
                }
            };
        
        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, "insertCcwEvent");
        }

        return workId;
    }
    
    
    /*------------------------------------------------------------------------*/
    /*   Basic work update                                                    */
    /*------------------------------------------------------------------------*/
    
    /**
     * Update fields of an already checked out work unit.
     * 
     * @param rsh
     * @param workId
     * @param changes
     * @param instanceId
     * @throws EssNotCheckedOutException
     * @throws EssCoreException
     */
    public void updateWorkUnit(RuntimeServiceHandle rsh, 
                               final String workId, 
                               Map<WorkInfo, Object> changes,
                               final String instanceId)
                   throws EssNotCheckedOutException, EssCoreException
    {
        // This overload changes arbitrary columns of one unit, but only while the unit is checked
        // out to instanceId. The changes map supplies both the columns and their new values.
        final String methodName = "updateWork(basic)";

        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);

        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, methodName, workId, changes, instanceId);
        }

        // build the basic update work stmt base
        StringBuilder updateStrBuffer = new StringBuilder("UPDATE work_units wu SET ");
        // Each SET item and its bind are appended together, so bind positions follow the map's
        // iteration order. The work id and instance id binds are added after them to fill the two
        // placeholders of UPDATE_WORK_WHERE.
        SqlBindList bindList = new SqlBindList();
        
        // This is the SET item index handed through addUpdateItem to SqlUtil.appendAliasedItem. It
        // is incremented once per item.
        int count = 0;
        
        try
        {
            // for each changed item
            for (WorkInfo infoKey : changes.keySet())
            {
                // add it to the comma separated update list, building a bindlist as we go
                Object value = changes.get(infoKey);
                
                // Each WorkInfo key resolves to its column through getField().getField(). The
                // resulting RtsWorkField's mapper converts the value into a bind parameter.
                RtsWorkField field = infoKey.getField().getField();
                
                addUpdateItem(updateStrBuffer, bindList, count++, ALIAS, field, value);
            }
            bindList.addString(workId);
            bindList.addString(instanceId);
            
            updateStrBuffer.append(UPDATE_WORK_WHERE);
        }
        catch (SchedulerException e)
        {
            // Any SchedulerException raised while building the SET list is rethrown wrapped in an
            // EssCoreException. Callers therefore handle only the declared exception types.
            throw new EssCoreException(e);
        }
        
        // SqlStmtInfo pairs the built text with its bind list for the executor.
        SqlStmtInfo sqlInfo = new SqlStmtInfo(updateStrBuffer, bindList);

        // update the work units as requested
        RtsSqlStmtHelper<Void> stmtHelper = 
        new RtsSqlStmtHelperECE<Void>(sqlInfo, methodName)
        {
            @Override
            void processUpdateResult(int updateCount)  throws EssCoreException
            {
                // Exactly one row must match both the work id and the instance id. Zero rows means
                // no unit with this id is checked out to instanceId, and the call then fails with
                // EssNotCheckedOutException.
                if (updateCount != 1)
                {
                    String exm = essMessages().exmRtwuNotCheckedOutErr(workId, instanceId);
                    
                    throw new EssNotCheckedOutException(exm);
                }
                else
                {
                    if (tracer().isLoggable(Level.FINER))
                    {
                        StringBuilder sb = new StringBuilder(100);

                        sb.append("Updated work unit ").append(workId);

                        tracer().log(Level.FINER, sb.toString());
                    }
                }
            }
            @Override
            String getExceptionMessage(SQLException sqle)
            {
                // No request id is known in this overload, so 0 is passed to the message.
                return essMessages().exmRtwuUpdateErr(workId, 0L);
            }
        };

        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName);
        }
    }

    /**
     * Update fields of (a set of) non-checked out work units.
     * 
     * @param rsh
     * @param requestId
     * @param changes
     * @throws EssCoreException
     */
    public void updateWorkUnit(RuntimeServiceHandle rsh, 
                               final long requestId, 
                               Map<WorkInfo, Object> changes)
                   throws EssCoreException
    {
        final String methodName = "updateWork(non-co)";

        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);

        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, methodName, requestId, changes);
        }

        // build the basic update work stmt base
        StringBuilder updateStrBuffer = new StringBuilder("UPDATE work_units wu SET ");
        // The SET list is built the same way as in the checked-out variant. The only WHERE bind is
        // the request id, though, so every row of the request is updated regardless of which
        // instance holds it.
        SqlBindList bindList = new SqlBindList();
        
        int count = 0;
        
        try
        {
            // for each changed item
            for (WorkInfo infoKey : changes.keySet() )
            {
                // add it to the comma separated update list, building a bindlist as we go...
                Object value = changes.get(infoKey);
                
                RtsWorkField field = infoKey.getField().getField();
                 
                addUpdateItem(updateStrBuffer, bindList, count++, ALIAS, field, value);
            }
            // The request id is the last bind, filling the single placeholder of WHERE_REQUEST_ID.
            bindList.addLong(requestId);
            
            updateStrBuffer.append(WHERE_REQUEST_ID);
        }
        catch (SchedulerException e)
        {
            throw new EssCoreException(e);
        }
        
        SqlStmtInfo sqlInfo = new SqlStmtInfo(updateStrBuffer, bindList);

        // update the work units as requested
        RtsSqlStmtHelper<Void> stmtHelper = 
        new RtsSqlStmtHelperECE<Void>(sqlInfo, methodName)
        {
            @Override
            void processUpdateResult(int updateCount)  throws EssCoreException
            {
                // Any count other than one, whether zero or several rows, is only traced at FINER.
                // This variant never fails on the update count.
                if (updateCount != 1)
                {
                    if (tracer().isLoggable(Level.FINER))
                    {
                        StringBuilder sb = new StringBuilder(100);
                        
                        sb.append("Did NOT update work units for request ");
                        sb.append(Utils.reqIdStr(requestId));

                        tracer().log(Level.FINER, sb.toString());
                    }
                }
                else
                {
                    if (tracer().isLoggable(Level.FINER))
                    {
                        StringBuilder sb = new StringBuilder(100);
                        
                        sb.append("Updated work units for request ");
                        sb.append(Utils.reqIdStr(requestId));

                        tracer().log(Level.FINER, sb.toString());
                    }
                }
            }
            @Override
            String getExceptionMessage(SQLException sqle)
            {
                // The message is built from the literal ALL_WORK and the request id, because the
                // statement is keyed by request rather than by work id.
                return essMessages().exmRtwuUpdateErr("ALL_WORK", requestId);
            }
        };

        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName);
        }
    }


    
    /*------------------------------------------------------------------------*/
    /*   Update work                                                          */
    /*------------------------------------------------------------------------*/
    
    public void updateWork(RuntimeServiceHandle rsh,
                           String              workId,
                           WorkUnit            workUnit,
                           EnumSet<WorkInfo>   fields,
                           EnumSet<WorkUpdateAction> actions,
                           String              instanceId)
                            throws EssNotCheckedOutException, EssCoreException
    {
        // Writes the chosen fields of workUnit, plus the requested actions, to the row, but only
        // if the row is still checked out to instanceId. buildSqlInfoUpdateWork produces the SET
        // list and its binds; the two WHERE binds are appended here.
        final String methodName = "updateWork";

        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);

        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, methodName, workId, fields, instanceId);
        }

        // add work id to work unit
        workUnit.set(WorkInfo.WORK_ID, workId);

        // will need this to create an exception, if necessary
        final WorkType workType = workUnit.getWorkType();

        // Called after WORK_ID is set on the unit. The builder may also write DEFER_COUNT and
        // ENQUEUE_TIME into workUnit, so the object matches what the row will hold.
        SqlStmtInfo sqlInfo = buildSqlInfoUpdateWork(workUnit, fields, actions);
        
        // The builder's bind list is extended in place. Its SET binds come first, matching the
        // order of the statement text.
        SqlBindList bindList = sqlInfo.getSqlBindList();

        // add work id and instance id
        bindList.addString(workId);
        // The instance id goes last, filling the current_instance placeholder of UPDATE_WORK_WHERE
        // after the work id.
        bindList.addString(instanceId);
        
        if (tracer().isLoggable(Level.FINEST))
        {
            StringBuilder sb = new StringBuilder(100);

            sb.append("Updating work unit ").append(workId);
            sb.append(", workType = " + workType);
            sb.append("\n");
            sb.append(sqlInfo.toTraceString() );

            tracer().log(Level.FINEST, sb.toString());
        }

        RtsSqlStmtHelper<Void> stmtHelper = 
            new RtsSqlStmtHelperECE<Void>(sqlInfo, "updateWork")
            {
                @Override
                void processUpdateResult(int updateCount)  throws EssCoreException
                {
                    // Zero rows means the unit is gone or held by another instance. The change is
                    // then reported as EssNotCheckedOutException rather than silently lost.
                    if (updateCount != 1)
                    {
                        String exm = essMessages().exmRtwuNotCheckedOutErr(workId, instanceId);
                    
                        throw new EssNotCheckedOutException(exm);
                    }
                    else
                    {
                        if (tracer().isLoggable(Level.FINER))
                        {
                            StringBuilder sb = new StringBuilder(100);

                            sb.append("Updated work unit ").append(workId);
                            sb.append(", workType = " + workType);

                            tracer().log(Level.FINER, sb.toString());
                        }
                        // At FINEST the whole unit is traced after a successful update, so the
                        // values written can be compared with the row.
                        if (tracer().isLoggable(Level.FINEST))
                        {
                            StringBuilder sb = new StringBuilder(200);
                            sb.append(workUnit.toTraceString() );

                            tracer().log(Level.FINEST, sb.toString());
                        }
                    }
                }
                @Override
                String getExceptionMessage(SQLException sqle)
                {
                    // SQL failures are reported with the unit's work type, captured before the
                    // update ran.
                    return essMessages().exmRtwuInsertWorkUnitErr1(sqle, workType.toString());
                }
            };

        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName);
        }
    }
    
    /**
     * Builds "UPDATE work_units wu SET ..." with one SET item per entry of fields, each value
     * taken from the work unit. Then come one or two items per requested action, then
     * UPDATE_WORK_WHERE, whose two placeholders are left for the caller to bind. fields is an
     * EnumSet, so items come out in WorkInfo declaration order. Example: fields {PRIORITY} with
     * actions {ClearDeferInfo} gives three SET items, priority, defer_count and defer_time, with
     * binds for the priority value, 0 and null in that order.
     */
    private SqlStmtInfo buildSqlInfoUpdateWork(WorkUnit workUnit, EnumSet<WorkInfo> fields, EnumSet<WorkUpdateAction> actions)
        throws EssCoreException
    {
        // build the basic update work stmt base
        StringBuilder updateStrBuffer = new StringBuilder(500);
        SqlBindList bindList = new SqlBindList();
        
        // This is the running SET item index shared by the field loop and all action branches, so
        // items keep counting across both.
        int count = 0;

        updateStrBuffer.append("UPDATE work_units wu SET ");

        try
        {
            // for each changed item
            for (WorkInfo infoKey : fields)
            {
                // add it to the comma separated update list, building a bindlist as we go...
                Object value = workUnit.get(infoKey);

                RtsWorkField field = infoKey.getField().getField();
                
                addUpdateItem(updateStrBuffer, bindList, count++, ALIAS, field, value);
            }

            // The current time is read at most once. When both UpdateEntryTimes and
            // SetCheckOutTime are requested, enqueue_time, entrytime and checkout_time all get the
            // same instant.
            Timestamp currentTimestamp = null;
            Long curTimeMillisObj = null;
            
            // Clear deferral info
            if (actions.contains(WorkUpdateAction.ClearDeferInfo))
            {
                // The unit's own defer count is reset too, so the object agrees with the row after
                // the update.
                workUnit.set(WorkInfo.DEFER_COUNT, 0);

                addUpdateItem(updateStrBuffer, bindList, count++, ALIAS, RtsWorkField.DeferCount, 0);
                // Binding null for defer_time clears any pending deferral. The work query's
                // defer-time condition then passes at once.
                addUpdateItem(updateStrBuffer, bindList, count++, ALIAS, RtsWorkField.DeferTime, null);
            }
            
            // Update entry times
            if (actions.contains(WorkUpdateAction.UpdateEntryTimes))
            {
                // get current times in various formats
                if (currentTimestamp == null)
                {
                    currentTimestamp = getCurrentTimeAsTimestamp();
                    final long curTimeMillis = currentTimestamp.getTime();
                    curTimeMillisObj = curTimeMillis;
                }
                // The enqueue time is kept as epoch milliseconds in a Long, while entrytime takes
                // the Timestamp. Both come from the single clock reading above.
                workUnit.set(WorkInfo.ENQUEUE_TIME, curTimeMillisObj);
                
                addUpdateItem(updateStrBuffer, bindList, count++, ALIAS, RtsWorkField.EnqueueTime, curTimeMillisObj);
                addUpdateItem(updateStrBuffer, bindList, count++, ALIAS, RtsWorkField.EntryTime, currentTimestamp);
            }
            
            if (actions.contains(WorkUpdateAction.SetCheckOutTime))
            {
                // get current times in various formats
                if (currentTimestamp == null)
                {
                    currentTimestamp = getCurrentTimeAsTimestamp();
                    final long curTimeMillis = currentTimestamp.getTime();
                    curTimeMillisObj = curTimeMillis;
                }
                
                // The checkout time becomes now and the checkin time is cleared. This is the same
                // pair of changes CHECKOUT_WORK_UNIT makes when a unit is claimed.
                addUpdateItem(updateStrBuffer, bindList, count++, ALIAS, RtsWorkField.CheckoutTime, currentTimestamp);

                addUpdateItem(updateStrBuffer, bindList, count++, ALIAS, RtsWorkField.CheckinTime, null);
            }
            
            if (actions.contains(WorkUpdateAction.ClearUpdatePayload))
            {
                // Nulling updatepayload also clears any result details, since RtsWorkField maps
                // both to that column.
                addUpdateItem(updateStrBuffer, bindList, count++, ALIAS, RtsWorkField.UpdatePayload, null);
            }
            
            if (actions.contains(WorkUpdateAction.ClearThrottleInfo))
            {
                // Only throttle_type is cleared. CHECKIN_WORK_UNIT_THROTTLE is the statement that
                // sets it.
                addUpdateItem(updateStrBuffer, bindList, count++, ALIAS, RtsWorkField.ThrottleType, null);
            }
            
            // The WHERE text is appended after all SET items, so its work id and instance id
            // placeholders follow every SET bind.
            updateStrBuffer.append(UPDATE_WORK_WHERE);
        }
        catch (SchedulerException e)
        {
            // Wrapped so this builder throws only EssCoreException, as its signature declares.
            throw new EssCoreException(e);
        }
        
        // The returned bind list holds only the SET binds; updateWork adds the two WHERE binds to
        // it.
        SqlStmtInfo sqlInfo = new SqlStmtInfo(updateStrBuffer, bindList);
        
        return sqlInfo;
    }

    
    /*------------------------------------------------------------------------*/
    /*   Supporting WorkUnit fields                                           */
    /*------------------------------------------------------------------------*/

    /**
     * Sets up the work unit as well as the passed bindList; used when inserting 
     * a new record.
     * 
     * @param bindList
     * @param workUnit
     * @param workStage
     * @param workId
     * @throws EssCoreException
     */
    private void setCommonFields(SqlBindList bindList, WorkUnit workUnit, WorkStage workStage, String workId) throws EssCoreException
    {
        // The bind order here must match FIELDS_BASE column by column: 19 values for the 19
        // placeholders of VALUES_BASE. Adding, removing or moving a bind without changing
        // FIELDS_BASE shifts every later value into the wrong column. REQUEST_ID may be absent; it
        // is read as a Long, and fromLongRequestId turns null into 0.
        Long requestId = (Long)workUnit.get(WorkInfo.REQUEST_ID);

        // The generated id is stored on the unit so later calls such as updateWork or
        // checkInWork(WorkUnit) can find the row from the object.
        workUnit.set(WorkInfo.WORK_ID, workId);
        
        // get current times in various formats
        Timestamp currentTimestamp = getCurrentTimeAsTimestamp();
        // Both time columns come from one reading of the current time. enqueue_time gets its epoch
        // milliseconds and entrytime gets the Timestamp, so the two always describe the same
        // instant for a new unit.
        final long curTimeMillis = currentTimestamp.getTime();
        final Long curTimeMillisObj = Long.valueOf(curTimeMillis);
        
        workUnit.set(WorkInfo.ENQUEUE_TIME, curTimeMillisObj);                // ensure enqueue time

        addBindParameter(bindList, RtsWorkField.WorkId, workId);        // required; non-null column
        addBindParameter(bindList, RtsWorkField.RequestId, fromLongRequestId(requestId));
        // A new unit is never checked out, so current_instance is always null on insert. The work
        // query requires null, so the unit is immediately eligible.
        addBindParameter(bindList, RtsWorkField.CurrentInstance, null);
        addBindParameter(bindList, RtsWorkField.ProcessGroup, workUnit.get(WorkInfo.PROCESS_GROUP));
        addBindParameter(bindList, RtsWorkField.IsolationGroup, workUnit.get(WorkInfo.ISOLATION_GROUP));
        addBindParameter(bindList, RtsWorkField.WorkType, workUnit.get(WorkInfo.WORK_TYPE));
        // The stage argument is stored, not the unit's own WORK_STAGE. The cancel, recover-kill,
        // delete-process-group, policy-update, unblock, WAM and CCW inserts all pass null.
        addBindParameter(bindList, RtsWorkField.WorkStage, workStage);

        addBindParameter(bindList, RtsWorkField.Priority, workUnit.get(WorkInfo.PRIORITY));
        addBindParameter(bindList, RtsWorkField.EnqueueTime, curTimeMillisObj);
        addBindParameter(bindList, RtsWorkField.EntryTime, currentTimestamp);

        addBindParameter(bindList, RtsWorkField.TargetServer, workUnit.get(WorkInfo.TARGET_INSTANCE));
        // Every new unit starts ENABLED, which STATUS_WHERE requires before getWork can pick it
        // up.
        addBindParameter(bindList, RtsWorkField.Status, WorkStatus.ENABLED);

        addBindParameter(bindList, RtsWorkField.Application, workUnit.get(WorkInfo.APPLICATION));
        addBindParameter(bindList, RtsWorkField.RequestedProcessor, workUnit.get(WorkInfo.REQUESTED_PROCESSOR));
        // The result value and message are copied from the unit as given. For delete-process-group
        // units, the result message column carries the group to delete.
        addBindParameter(bindList, RtsWorkField.ResultValue, workUnit.get(WorkInfo.RESULT_VALUE));
        addBindParameter(bindList, RtsWorkField.ResultMessage, workUnit.get(WorkInfo.RESULT_MESSAGE));
        
        addBindParameter(bindList, RtsWorkField.ExecutionAttempt, workUnit.get(WorkInfo.EXECUTION_ATTEMPT));
        
        // store_version and min_version come from the unit. A non-null min_version above a
        // runtime's processing version keeps that runtime from picking the unit.
        addBindParameter(bindList, RtsWorkField.StoreVersion, workUnit.get(WorkInfo.STORE_VERSION));
        addBindParameter(bindList, RtsWorkField.MinVersion, workUnit.get(WorkInfo.MIN_VERSION));
    }

    /**
     * sets up the passed bindlist with specialization data; used for create statements only;
     * this is only applicable to WorkUnits which contain specialization data.
     * 
     * @param bindList
     * @param workUnit
     * @throws EssCoreException
     */
    private void setSpecFields(SqlBindList bindList, WAWorkerEvent workUnit) throws EssCoreException
    {
        // Specialization values are read from the unit's map by the InternalConstants keys and
        // cast to String. A value of another type fails here with ClassCastException.
        Map<String,Object> spec = workUnit.getSpecialization();
        
        String specProduct = (String) spec.get(InternalConstants.SPECKEY_PRODUCT);
        String specReqCategory = (String) spec.get(InternalConstants.SPECKEY_REQUEST_CATEGORY);
        String specUser = (String) spec.get(InternalConstants.SPECKEY_USER_NAME);
        String specDefinition = (String) spec.get(InternalConstants.SPECKEY_DEFINITION);
        
        String specEnterpriseIdStr = (String) spec.get(InternalConstants.SPECKEY_ENTERPRISE_ID);
        // The enterprise id travels as a string in the map and is parsed to a Long for the numeric
        // enterprise_id column. toLongEnterpriseId gives null for a missing or unparsable value
        // instead of failing.
        Long specEnterpriseId = toLongEnterpriseId(specEnterpriseIdStr);

        String specLogicalCluster = (String) spec.get(InternalConstants.SPECKEY_LOGICAL_CLUSTER);
        
        // create-specific
        addBindParameter(bindList, RtsWorkField.Product, specProduct);
        // The order must match INSERT_FIELDS_SPEC: product, username, requestcategory, definition,
        // enterprise_id, logicalCluster. Swapping two of these binds would store, for example, the
        // user name in the product column.
        addBindParameter(bindList, RtsWorkField.UserName, specUser);
        addBindParameter(bindList, RtsWorkField.RequestCategory, specReqCategory);
        addBindParameter(bindList, RtsWorkField.JobDefinition, specDefinition);
        addBindParameter(bindList, RtsWorkField.EnterpriseId, specEnterpriseId);
        addBindParameter(bindList, RtsWorkField.LogicalCluster, specLogicalCluster);
    }
    
    /*------------------------------------------------------------------------*/
    /*   Update work stage                                                    */
    /*------------------------------------------------------------------------*/
    
    /**
     * Update the work stage.
     * 
     * @param rsh
     * @param workId
     * @param workStage
     * @throws EssCoreException
     */
    public void updateWorkStage(RuntimeServiceHandle rsh, 
                                String workId, 
                                WorkStage workStage)
                   throws EssCoreException
    {
        // Sets workstage by work id alone, without checking the current instance. No update-count
        // check is made either, so zero matching rows is not an error.
        final String methodName = "updateWorkStage";

        // A null stage is bound as a null string instead of calling toString on it.
        String workStageStr = (workStage == null) ? null : workStage.toString();

        String stmtStr = UPDATE_WORK_STAGE;
    
        SqlBindList bindList = new SqlBindList();
        
        bindList.addString(workStageStr);
        bindList.addString(workId);
    
        // Only SQL failures are reported, with the work id in the message.
        RtsSqlStmtHelper<Void> stmtHelper = 
        new RtsSqlStmtHelperECE<Void>(stmtStr, bindList, methodName)
        {
            @Override
            String getExceptionMessage(SQLException sqle)
            {
                return essMessages().exmRtwuWorkStageUpdateErr(sqle, workId);
            }
        };

        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
    }

    /*------------------------------------------------------------------------*/
    /*   Delete work unit(s)                                                  */
    /*------------------------------------------------------------------------*/
    
    /**
     * Removes the specified work unit, verifying that it is checked out to
     * this instance.
     * 
     * @param rsh
     * @param workUnit The identity object (WorkUnit) must have workId and requestId set.
     * @param instanceId
     * @throws EssNotCheckedOutException
     * @throws EssCoreException
     */
    public void removeWorkUnit(RuntimeServiceHandle rsh, 
                               WorkUnit workUnit,
                               String instanceId)
               throws EssCoreException
    {
        // Reads the identity from the unit and delegates to the work-id overload. The delete
        // matches by work id and instance id only; the request id is used just in that overload's
        // trace and error message.
        String workId = workUnit.getWorkId();
        long requestId = workUnit.getRequestId();
        
        removeWorkUnit(rsh, workId, Long.valueOf(requestId), instanceId);
    }

    /**
     * Removes all work units of the specified types for a request.
     * <p>
     * If <code>workTypes</code> is <code>null</code>, all work units for the specified request are deleted.
     * 
     * @param rsh
     * @param requestId
     * @param workTypes an IN list of work types to include in the delete or all if null
     * @throws EssCoreException
     */
    public void removeWorkUnits(RuntimeServiceHandle rsh, 
                               final long requestId, 
                               EnumSet<WorkType> workTypes)
               throws EssCoreException
    {
        // Deletes rows of the request regardless of which instance holds them. With a non-null
        // set, the type names are inlined as quoted literals after IN, so the only bind is the
        // request id.
        final String methodName = "removeWorkUnits";

        final boolean logEnterExit = tracer().isLoggable(Level.FINER);

        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId), workTypes);
        }

        // build a sql statement to perform the delete
        StringBuilder sbSql = new StringBuilder(500);

        sbSql.append(DELETE_WORK_UNITS);
        
        // A null set means every work type of the request is deleted. The set's names become
        // literals via append_IN_WorkTypes, not binds.
        if (workTypes != null)
        {
            sbSql.append(" AND ");
            sbSql.append(WORK_TYPE);
            append_IN_WorkTypes(sbSql, workTypes);
        }
        
        String strSql = sbSql.toString();

        // create and populate a bind list with the request Id
        SqlBindList bindList = new SqlBindList();

        // This single bind fills the requestid placeholder of DELETE_WORK_UNITS.
        bindList.addLong(requestId);

        RtsSqlStmtHelper<Void> stmtHelper =  
            new RtsSqlStmtHelperECE<Void>(strSql, bindList, methodName)
            {
                @Override
                String getExceptionMessage(SQLException sqle)
                {
                    return essMessages().exmRtwuWorkDeleteErr(sqle, requestId);
                }
            };

        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
        
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName);
        }
    }

    /**
     * Removes the specified work unit, verifying that it is checked out to
     * this instance.
     * 
     * @param rsh
     * @param workId The work id, must not be null.
     * @param requestId The request id, may be null.
     * @param instanceId
     * @throws EssNotCheckedOutException
     * @throws EssCoreException
     */
    public void removeWorkUnit(RuntimeServiceHandle rsh, 
                               final String workId, 
                               final Long requestId,
                               final String instanceId)
              throws EssNotCheckedOutException, EssCoreException
    {
        final String methodName = "removeWorkUnit";

        final boolean logEnterExit = tracer().isLoggable(Level.FINER);

        if (logEnterExit)
        {
            if (requestId == null)
            {
                tracer().entering(TRC_CLASS_NAME, methodName, workId, instanceId);
            }
            else
            {
                tracer().entering(TRC_CLASS_NAME, methodName, workId, Utils.reqIdStr(requestId), instanceId);
            }
        }

        // Fails fast with NullPointerException before any SQL when no work id is given. A null
        // request id is allowed and only changes the trace and the message.
        if (workId == null)
        {
            throw new NullPointerException("workId");
        }

        // The row is deleted only if it is checked out to instanceId. The count check below turns
        // zero deleted rows into EssNotCheckedOutException.
        String stmtStr = DELETE_WORK_UNIT_FOR_INSTANCE;

        // create and populate a bind list with the expected values
        SqlBindList bindList = new SqlBindList();

        // Work id then instance id, the placeholder order of DELETE_WORK_UNIT_FOR_INSTANCE.
        bindList.addString(workId);
        bindList.addString(instanceId);

        RtsSqlStmtHelper<Void> stmtHelper = 
            new RtsSqlStmtHelperECE<Void>(stmtStr, bindList, methodName)
            {
                @Override
                void processUpdateResult(int updateCount) throws EssCoreException
                {
                    // One row is expected because the work id identifies a single unit. Zero means
                    // the unit is not held by instanceId or was already removed.
                    if (updateCount != 1)
                    {
                        String exm = essMessages().exmRtwuNotCheckedOutErr(workId, instanceId);
                    
                        throw new EssNotCheckedOutException(exm);
                    }
                }
                @Override
                String getExceptionMessage(SQLException sqle)
                {
                    String exm = null;

                    // The message names the request only when one was supplied.
                    if (requestId == null)
                    {
                        exm = essMessages().exmRtwuWorkDeleteErr2(sqle, workId);
                    }
                    else
                    {
                        exm = essMessages().exmRtwuWorkDeleteErr1(sqle, workId, requestId);
                    }

                    return exm;
                }
            };

        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
        
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName);
        }
    }
    
    /*------------------------------------------------------------------------*/
    /*   Check in work                                                        */
    /*------------------------------------------------------------------------*/

    /**
     * Check in the specified work unit.
     * 
     * @param rsh  The rts handle
     * @param workUnit  The work unit to be checked in.
     * @throws EssNotCheckedOutException
     * @throws EssCoreException
     */
    public void checkInWork(RuntimeServiceHandle rsh, WorkUnit workUnit, String instanceId)
            throws EssNotCheckedOutException, EssCoreException
    {
        // pull a work id from the work unit to supply to the method
        String workId = (String)workUnit.get(WorkInfo.WORK_ID);
        
        // get the request id from the work unit
        Long requestId = ((Long)workUnit.get(WorkInfo.REQUEST_ID));
        
        // Work id and request id are pulled from the unit's info map. REQUEST_ID may be null,
        // which the overload accepts.
        checkInWork(rsh, workId, requestId, instanceId);
    }
    
    /**
     * Check in the specified work unit.
     * 
     * @param rsh  The rts handle
     * @param workId  The work id
     * @param requestId  The request id
     * @throws EssNotCheckedOutException
     * @throws EssCoreException
     */
    public void checkInWork(RuntimeServiceHandle rsh, final String workId, final Long requestId, final String instanceId)
               throws EssNotCheckedOutException, EssCoreException
    {
        final String methodName = "checkInWork";

        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);

        if (logEnterExit)
        {
            if (requestId == null)
            {
                tracer().entering(TRC_CLASS_NAME, methodName, workId, instanceId);
            }
            else
            {
                tracer().entering(TRC_CLASS_NAME, methodName, requestId, workId, instanceId);
            }
        }
        
        // CHECKIN_WORK_UNIT moves current_instance into previous_instance, clears
        // current_instance, stamps checkin_time and resets defer_count to 0. It does this only
        // where the row is checked out to instanceId. SQL evaluates the SET right-hand sides on
        // the old row values, so previous_instance receives the instance that held the unit.
        String stmtStr = CHECKIN_WORK_UNIT;
        
        SqlBindList bindList = new SqlBindList();
        
        // The bind order is checkin time, work id, instance id. The timestamp is bound with the
        // SQL reference calendar, as every timestamp bind in this class is.
        bindList.addTimestamp(getCurrentTimeAsTimestamp(), sqlReferenceCalendar());
        bindList.addString(workId);
        bindList.addString(instanceId);
        
        RtsSqlStmtHelper<Void> stmtHelper = 
            new RtsSqlStmtHelperECE<Void>(stmtStr, bindList, "checkInWork")
            {
                @Override
                void processUpdateResult(int updateCount) throws EssCoreException
                {
                    // Zero rows means the unit was not checked out to instanceId. Check-in then
                    // fails with EssNotCheckedOutException instead of succeeding without effect.
                    if (updateCount != 1)
                    {
                        String exm = essMessages().exmRtwuNotCheckedOutErr(workId, instanceId);
                        
                        throw new EssNotCheckedOutException(exm);
                    }
                }
                @Override
                String getExceptionMessage(SQLException sqle)
                {
                    String exm = null;

                    // The SQLException is traced at FINE before the message is built, with the
                    // request id included only when it is known.
                    if (requestId == null)
                    {
                        traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle);
                        
                        exm = essMessages().exmRtwuWorkCheckinErr2(sqle, workId);
                    }
                    else
                    {
                        traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle, requestId);
                        
                        exm = essMessages().exmRtwuWorkCheckinErr(sqle, workId, requestId);
                    }

                    return exm;
                }
            };
        
        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
        
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName);
        }
    }
    
    /**
     * Check in the specified work unit due to throttling.
     * 
     * @param rsh  The rts handle
     * @param workId  The work id
     * @param requestId  The request id
     * @param throttleType  The request throttle type
     * @throws EssNotCheckedOutException
     * @throws EssCoreException
     */
    public void checkInWorkThrottle(RuntimeServiceHandle rsh, 
                                    final String workId, final long requestId,
                                    final ThrottleType throttleType,
                                    final String instanceId)
               throws EssNotCheckedOutException, EssCoreException
    {
        final String methodName = "checkInWorkThrottle";

        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);

        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, methodName, requestId, workId, throttleType, instanceId);
        }
        
        // This works like a plain check-in, but it also records why the unit was returned.
        // throttle_type is set to throttleType.value() and defer_count is reset to 0; no defer
        // time is set, so the unit is eligible again at once.
        String stmtStr = CHECKIN_WORK_UNIT_THROTTLE;
        
        SqlBindList bindList = new SqlBindList();
        
        bindList.addTimestamp(getCurrentTimeAsTimestamp(), sqlReferenceCalendar());
        // Binds are checkin time, throttle value, work id and instance id, matching the
        // placeholder order of CHECKIN_WORK_UNIT_THROTTLE.
        bindList.addInteger(throttleType.value());
        bindList.addString(workId);
        bindList.addString(instanceId);
        
        RtsSqlStmtHelper<Void> stmtHelper = 
            new RtsSqlStmtHelperECE<Void>(stmtStr, bindList, "checkInWorkThrottle")
            {
                @Override
                void processUpdateResult(int updateCount) throws EssCoreException
                {
                    // As with checkInWork, the row must be held by instanceId, or
                    // EssNotCheckedOutException is thrown.
                    if (updateCount != 1)
                    {
                        String exm = essMessages().exmRtwuNotCheckedOutErr(workId, instanceId);
                        
                        throw new EssNotCheckedOutException(exm);
                    }
                }
                @Override
                String getExceptionMessage(SQLException sqle)
                {
                    return essMessages().exmRtwuWorkCheckinErr(sqle, workId, requestId);
                }
            };
        
        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
        
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName);
        }
    }

    /**
     * Check in the specified work unit. The requestId may be null.
     * 
     * @param rsh  The rts handle
     * @param workId  The work id
     * @param requestId  The request id
     * @throws EssNotCheckedOutException
     * @throws EssCoreException
     */
    public void checkInWorkDefer(RuntimeServiceHandle rsh, final String workId, final Long requestId, final String instanceId)
               throws EssNotCheckedOutException, EssCoreException
    {
        // Checks the unit back in with a longer wait each time. It first reads the current status
        // and defer count with fetchWorkElement, then computes the next count and defer time, then
        // runs CHECKIN_WORK_UNIT_DEFER guarded by work id and instance id. Unlike checkInWork,
        // neither a missing row nor a zero update count raises an exception; both are only traced
        // at FINE.
        final String methodName = "checkInWorkDefer";

        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);

        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, methodName, requestId, workId, instanceId);
        }
        
        // Fetch element for work
        WorkElement element = fetchWorkElement(rsh, workId);
        
        // if the work unit could not be found bag out
        if (null == element)
        {
            // A unit that no longer exists is skipped without any update or error.
            if (tracer().isLoggable(Level.FINE))
            {
                if (requestId == null)
                {
                    tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, "Nothing updated for work unit {0} ", workId);
                }
                else
                {
                    tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, "Nothing updated for work unit {0} for request {1}", workId, Utils.reqIdStr(requestId));
                }
            }
        }
        // else the work unit exists, the deferral count is applied
        else
        {
            // default the status
            WorkStatus workStatus = null;
            
            // default the defer time
            Timestamp deferTime = null;
            
            // grab the defer count
            int deferCount = element.m_deferCount;
            
            // the defer count has exceeded the maximum, the work unit is dropped into a disabled status
            if (deferCount >= MAX_DEFER_COUNT)
            {
                // a status of disabled is used
                workStatus = WorkStatus.DISABLED;
                
                // Example: a stored count of 15 becomes 16, with no defer time and status
                // DISABLED. STATUS_WHERE then keeps the unit out of getWork until undeferWork
                // re-enables it.
                deferTime = null;    //  leave defer time as null
                deferCount += 1;     //  increment deferCount
            }
            // the defer count is still less than the maximum
            else
            {
                // the status should remain for now
                workStatus = element.m_status;

                // Example: a stored count of 7 falls in the 6-to-9 band, so the defer time is now
                // plus 7 minutes (420000 ms) and the stored count becomes 8. The status stays as
                // it was read.
                deferTime = getDeferTime(deferCount);
                deferCount += 1;
            }

            // The values traced here are the ones about to be written, after the increment.
            if (tracer().isLoggable(Level.FINE))
            {
                String deferTimeStr = (null == deferTime) ? null : deferTime.toString();
                
                if (requestId == null)
                {
                    tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, "Work {0}. Setting deferCount: {1}, deferTime: [{2}], workStatus: {3}",
                            workId, deferCount, deferTimeStr, workStatus);
                }
                else
                {
                    tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, "Request {0}, work {1}. Setting deferCount: {2}, deferTime: [{3}], workStatus: {4}",
                            Utils.reqIdStr(requestId), workId, deferCount, deferTimeStr, workStatus);
                }
            }
            
            String stmtStr = CHECKIN_WORK_UNIT_DEFER;
            
            SqlBindList bindList = new SqlBindList();
            
            // The bind order follows CHECKIN_WORK_UNIT_DEFER: checkin time, defer count, defer
            // time (null once disabled), status code, work id, instance id.
            bindList.addTimestamp(getCurrentTimeAsTimestamp(), sqlReferenceCalendar());
            bindList.addInteger(deferCount);
            bindList.addTimestamp(deferTime, sqlReferenceCalendar());
            // workStatus is non-null here. Both branches assign it, from DISABLED or from the
            // status read by fetchWorkElement, whose WorkStatus.valueOf throws rather than
            // returning null.
            bindList.addInteger(workStatus.val());
            bindList.addString(workId);
            bindList.addString(instanceId);
            
            // drop the current instance
            RtsSqlStmtHelper<Void> stmtHelper = 
                new RtsSqlStmtHelperECE<Void>(stmtStr, bindList, "checkInWorkDefer")
                {
                    @Override
                    void processUpdateResult(int updateCount)
                    {
                        // Zero rows means no row with this work id is checked out to instanceId.
                        // That outcome is traced, not thrown.
                        if (updateCount != 1)
                        {
                            if (tracer().isLoggable(Level.FINE))
                            {
                                if (requestId == null)
                                {
                                    tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, "Nothing updated for work unit {0}", workId);
                                }
                                else
                                {
                                    tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, "Nothing updated for work unit {0} for request {1}", workId, Utils.reqIdStr(requestId));
                                }
                            }
                        }
                    }
                    @Override
                    String getExceptionMessage(SQLException sqle)
                    {
                        String exm = null;

                        if (requestId == null)
                        {
                            traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle);
                            
                            exm = essMessages().exmRtwuWorkCheckinErr2(sqle, workId);
                        }
                        else
                        {
                            traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle, requestId);
                        
                            exm = essMessages().exmRtwuWorkCheckinErr(sqle, workId, requestId);
                        }

                        return exm;
                    }
                };
            
            m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
        }
        
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName);
        }
    }

    /*------------------------------------------------------------------------*/
    /*   Undefer/enable work                                                  */
    /*------------------------------------------------------------------------*/
    
    public boolean undeferWork(RuntimeServiceHandle rsh, final long requestId) 
                   throws EssCoreException
    {
        final String methodName = "undeferWork";

        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);
        
        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, methodName, requestId);
        }

        // this value tracks whether the any work units exist 
        boolean workUnitsExist = false;

        // Clears deferral for every unit of the request in one statement: status back to ENABLED,
        // defer_count 0, defer_time null. This also revives units that reached the maximum defer
        // count and were DISABLED by checkInWorkDefer.
        String stmtStr = UNDEFER_WORK;

        SqlBindList bindList = new SqlBindList();
        
        bindList.addLong(requestId);
        
        RtsSqlStmtHelper<Boolean> stmtHelper = 
            new RtsSqlStmtHelperECE<Boolean>(stmtStr, bindList, methodName)
            {
                @Override
                void processUpdateResult(int updateCount)
                {
                    // The result is true when at least one row matched, which tells the caller the
                    // request still has work units. Zero rows returns false.
                    setResult(updateCount >= 1);
                }
        
                @Override
                String getExceptionMessage(SQLException sqle)
                {
                    return essMessages().exmRtwuUndeferErr(requestId);
                }
            };
        
        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
        
        // did the update process some work units
        workUnitsExist = stmtHelper.getResult();
        
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName);
        }
        
        // The value was taken from the helper's result, set from the update count.
        return workUnitsExist;
    }
    
    public boolean undeferDeleteProcessGroupWork(RuntimeServiceHandle rsh, final String processGroup, final String isolationGroup) 
                   throws EssCoreException
    {
        final String methodName = "undeferDeleteProcessGroupWork";

        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);
        
        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, methodName, processGroup, isolationGroup);
        }

        // this tracks whether the any work units exist 
        boolean workUnitsExist = false;

        // Re-enables delete-process-group units aimed at processGroup within isolationGroup. The
        // group to delete is matched against the result message column (PROC_GROUP_TO_DELETE), and
        // the work type is inlined as a literal.
        String stmtStr = UNDEFER_DEL_PROC_GRP_WORK;

        SqlBindList bindList = new SqlBindList();
        
        // Process group then isolation group, the placeholder order of UNDEFER_DEL_PROC_GRP_WORK.
        bindList.addString(processGroup);
        bindList.addString(isolationGroup);
        
        RtsSqlStmtHelper<Boolean> stmtHelper = 
            new RtsSqlStmtHelperECE<Boolean>(stmtStr, bindList, methodName)
            {
                @Override
                void processUpdateResult(int updateCount)
                {
                    // True when at least one matching unit was reset.
                    setResult(updateCount >= 1);
                }
        
                @Override
                String getExceptionMessage(SQLException sqle)
                {
                    return essMessages().exmRtwuUndefDelProcGrpErr(sqle, processGroup);
                }
            };
        
        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
        
        // did the update process some work units
        workUnitsExist = stmtHelper.getResult();
        
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName);
        }
        
        return workUnitsExist;
    }
    
    /*------------------------------------------------------------------------*/
    /*   Checkin work for instance                                            */
    /*------------------------------------------------------------------------*/

    /**
     * Checks in all work units checked out to the instance, used during 
     * startup on restart of the process group.
     * 
     * @param rsh  The rts handle
     * @param instanceId  The instance id 
     * @throws EssCoreException
     */
    public void checkInWorkForInstance(RuntimeServiceHandle rsh, final String instanceId)
                throws EssCoreException
    {
        final String methodName = "checkInWorkForInstance";

        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);

        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, methodName);
        }
        
        // Returns every unit held by instanceId to the pool in one UPDATE. Each unit records that
        // instance as previous_instance and has its defer count reset.
        String stmtStr = CHECKIN_WORK_FOR_INSTANCE;
        
        SqlBindList bindList = new SqlBindList();
        
        // The checkin time is bound first and the instance id second, matching the SET placeholder
        // and then the WHERE placeholder.
        bindList.addTimestamp(getCurrentTimeAsTimestamp(), sqlReferenceCalendar());
        bindList.addString(instanceId);
        
        // drop the current instance
        RtsSqlStmtHelper<Void> stmtHelper = 
            new RtsSqlStmtHelperECE<Void>(stmtStr, bindList, "checkInWorkForInstance")
            {
                @Override
                void processUpdateResult(int updateCount)
                {
                    // Having no units checked out to the instance is normal here and is only
                    // traced.
                    if (updateCount == 0)
                    {
                        if (tracer().isLoggable(Level.FINE))
                        {
                            tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, "No work updated for instance {0}", instanceId);
                        }
                    }
                }
                @Override
                String getExceptionMessage(SQLException sqle)
                {
                    return essMessages().exmRtwuWorkCheckinInstErr(instanceId);
                }
            };
        
        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
        
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName);
        }
    }
    
    /*------------------------------------------------------------------------*/
    /*   Get Work                                                             */
    /*------------------------------------------------------------------------*/

    /**
     * Builds the query used to retrieve available work.
     * 
     * @param baseWhereClause the select filter
     * @param workTypes the work types to consider
     * @param filterHints available filter hints
     * @param containerInfo default container information.
     * 
     * @return SqlStmtInfo
     */
    private SqlStmtInfo buildSqlInfoGetWork(String baseWhereClause, 
                                        WorkType[] workTypes,
                                        HashMap<FilterHint, Object> filterHints,
                                        ContainerInfo containerInfo)
                   throws EssCoreException
    {
        // Assembles the candidate query in this order: the outer select wrapper; the inner select
        // of work id, current instance and priority; the WHERE on unassigned, ENABLED and
        // min_version; the work-type and application filter; the caller's where clause; the
        // optional starvation cut-off; the defer-time condition; ORDER BY. The caller's clause and
        // the cut-off add no binds, so the last bind is the current time for the defer-time
        // condition.
        StringBuilder sb = new StringBuilder(500);
        SqlBindList bindList = new SqlBindList();
        
        boolean isStarvationWorker = false;         // identify starvation thread yes/no
        int starvationThreshold = 0;

        // apply the filter hints to the base query; first, determine if the query is to fetch max priority or starvation
        if (filterHints != null  &&  filterHints.containsKey(FilterHint.StarvationWorker))
        {
            isStarvationWorker = true;
            // The StarvationWorker hint's value is a threshold in minutes. It must be an Integer,
            // or the cast fails.
            starvationThreshold = ((Integer)filterHints.get(FilterHint.StarvationWorker)).intValue();
        }

        // The FROM part and the WHERE part are built in separate buffers with separate bind lists.
        // addWorkTypesToFilter writes the instance-apps subquery and may add the deployed-apps
        // subquery with two placeholders to the WHERE text, and puts the latter's binds in the FROM
        // bind list, so the binds before them go there too. The binds follow the placeholders:
        // processing version, then instance id, then optionally isolation group and process group,
        // then the defer-time timestamp added last.
        StringBuilder preQuery = new StringBuilder(200);
        StringBuilder postQuery = new StringBuilder(200);
        SqlBindList preBindList = new SqlBindList();
        SqlBindList postBindList = new SqlBindList();
        
        // available work units
        preQuery.append(WORK_QUERY_BASE_PRE);

        postQuery.append(WORK_QUERY_BASE_WHERE);
        // This binds the min_version placeholder, so rows whose min_version is above this
        // runtime's processing version are skipped. Example: min_version 3 with processing version
        // 2 is excluded, while a null min_version always passes.
        preBindList.addInteger(rtsHelper().getProcessingVersion());
        // Binds the instance_id placeholder of INSTANCE_APPS_WHERE, which addWorkTypesToFilter
        // always writes.
        preBindList.addString(getInstanceId());

        // Add the condition for work types
        addWorkTypesToFilter(preQuery, preBindList, postQuery, workTypes, filterHints, containerInfo);
        
        sb.append(preQuery);
        sb.append(postQuery);
        // Nothing is added to postBindList in this method, so the combined list equals
        // preBindList's contents. Its order matches the placeholders because preQuery has none and
        // all of postQuery's come in the order bound.
        bindList.add(preBindList);
        bindList.add(postBindList);

        // add the where clause to the base work query
        if (baseWhereClause != null)
        {
            // baseWhereClause is appended as SQL text and gets no binds. Any placeholder in it
            // would shift the defer-time bind that follows.
            sb.append(" AND ");
            sb.append(baseWhereClause);
        }
        
        // add condition for enqueue time necessary for starvation workers
        if (isStarvationWorker  &&  starvationThreshold > 0)
        {
            // work out the starvation time
            Calendar starveTime = getCurrentTimeAsCalendar();
            
            // move back by the starvation threshold (minutes)
            starveTime.add(Calendar.MINUTE, (starvationThreshold * -1));
            
            // Example: a 30-minute threshold at 12:00 gives the epoch milliseconds for 11:30,
            // written into the SQL as a literal. Only units enqueued before then qualify. A
            // threshold of 0 or less adds no cut-off at all.
            long starveTimeMillis = starveTime.getTimeInMillis();
            
            sb.append(" AND (");
            sb.append(ENQUEUE_TIME);
            sb.append(" < ");
            sb.append(starveTimeMillis);
            sb.append(")");
        }

        // Allow defered work-units also to be fetched for Undefering them.
        sb.append(" AND ").append(CONDITION_DEFER_TIME);

        // ORDER BY comes after every condition and before the outer wrapper. Candidates sort by
        // esspriority, then priority, both descending, then oldest entry time first.
        sb.append(WORK_QUERY_ORDER);

        Timestamp currentTime = getCurrentTimeAsTimestamp();
        // Bound last because the defer-time placeholder is the last one in the text. Units whose
        // defer_time is null or already past qualify.
        bindList.addTimestamp(currentTime, this.sqlReferenceCalendar());

        // wrap in the outer select limiting the number of rows
        sb.insert(0, OUTER_SELECT_PRE);
        // The row cap sits in the outer select so that, under Oracle's rownum rules, it is applied
        // after the inner ORDER BY. At most MAX_ROWS_RETURNED (10) candidates come back, in
        // priority order.
        sb.append(OUTER_SELECT_POST);

        return new SqlStmtInfo(sb, bindList);
    }

    /**
     * Gets work, given the filter and filter hints,
     */
    public WorkUnit getWork(RuntimeServiceHandle rsh,
                            String baseWhereClause, 
                            HashMap<FilterHint, Object> filterHints)
                    throws EssCoreException
    {
        // No work types are passed, so addWorkTypesToFilter applies only the filter for the
        // instance's deployed and active applications.
        return getWork(rsh, baseWhereClause, null, filterHints);
    }
    
    /**
     * Gets work, given the filter and filter hints,
     */
    public WorkUnit getWork(RuntimeServiceHandle rsh,
                            String baseWhereClause, 
                            WorkType[] workTypes,
                            HashMap<FilterHint, Object> filterHints)
                    throws EssCoreException
    {
        final String methodName = "getWork";

        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);

        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, methodName);
        }

        // the work unit retrieved from the system
        WorkUnit work = null;

        // The deployed-apps binds use the container info given at construction.
        SqlStmtInfo sqlInfo = buildSqlInfoGetWork(baseWhereClause, workTypes, filterHints, m_defaultContainerInfo);
        
        if (tracer().isLoggable(Level.FINEST))
        {
            tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, "Query string = [ {0} ], handle={1}",
                    sqlInfo.getSqlString(), rsh);
        }

        // execute work query
        RtsSqlStmtHelper<WorkUnit> stmtHelper = 
            new RtsSqlStmtHelperECE<WorkUnit>(sqlInfo, methodName)
            {
                @Override
                void processQueryResult(ResultSet rset)  throws SQLException, EssCoreException
                {
                    WorkUnit work = null;

                    // scroll the result set looking for an available work unit
                    while (rset.next())
                    {
                        // Columns are read by position from the outer select: 1 is the work id and
                        // 2 the current instance. The query requires current_instance to be null,
                        // so that value is null.
                        String workId = rset.getString(1);
                        String currentInstance = rset.getString(2);
                        
                        // Each candidate is checked out while this result set is still open.
                        // checkOutWork returns null when the row cannot be locked, no longer
                        // matches, or maps to no WorkUnit type, and the loop then moves on. The
                        // first success ends the loop, so at most one unit is claimed per call.
                        work = checkOutWork(rsh, workId, currentInstance);
                        
                        // bag out when the request has been retrieved
                        if (work != null)
                        {
                            break;
                        }
                    }
                    
                    // The result is null when none of the up to ten candidates could be claimed.
                    setResult(work);
                }
                @Override
                String getExceptionMessage(SQLException sqle)
                {
                    return essMessages().exmRtwuGetAvailableWork();
                }
            };

        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

        // The unit returned is already marked as checked out to this runtime in the current
        // transaction.
        work = stmtHelper.getResult();

        if (logEnterExit)
        {
            // on exit, trace return value if enabled
            StringBuilder sbtr = new StringBuilder(200);
            
            sbtr.append(", work = ").append(work);

            if (work != null)
            {
                sbtr.append("workId = ").append(work.getWorkId());
                sbtr.append(", requestId = ").append(Utils.reqIdStr(work.getRequestId()) );
                sbtr.append(", workStage = ").append(work.getWorkStage() );
            }
            
            tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString() );
        }
        
        return work;
    }

    /*------------------------------------------------------------------------*/
    /*   Checkout work                                                        */
    /*------------------------------------------------------------------------*/
    
    public WorkUnit checkOutWork(RuntimeServiceHandle rsh, final String workId, final String currentInstance)
    throws EssCoreException
    {
        final String methodName = "checkOutWork";

        final boolean logEnterExit = tracer().isLoggable(Level.FINER);

        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, methodName);
        }
        
        // Claims one unit. retrieveWork locks and reads the row with FOR UPDATE NOWAIT, and only
        // if that yields a WorkUnit does markWorkCheckedOut write this runtime's instance id and
        // the checkout time. A null result means another session holds the lock, the row no longer
        // matches currentInstance, or its type maps to no WorkUnit.
        WorkUnit work = null;
        
        // setup version of work unit using current instance
        work = retrieveWork(rsh, workId, currentInstance);

        if (work != null)
        {
            // if the work has been accessed,
            Long requestId = ((Long)work.get(WorkInfo.REQUEST_ID));

            // The row is written with getInstanceId() rather than currentInstance, so it becomes
            // checked out to this runtime.
            markWorkCheckedOut(rsh, workId, requestId);
        }

        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName, workId);
        }
        
        return work;
    }
    
    /**
     * Sets current_instance to this runtime's instance id, checkout_time to now and checkin_time
     * to null for the given work id. The WHERE matches on work id alone; checkOutWork runs this
     * right after retrieveWork has selected the row FOR UPDATE NOWAIT on the same handle. A count
     * other than one is only traced.
     */
    private void markWorkCheckedOut(RuntimeServiceHandle rsh, final String workId, final Long requestId)
    throws EssCoreException
    {
        final String methodName = "markWorkCheckedOut";

        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);
        
        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, methodName);
        }
        
        // set up statement to checkout work unit

        // checked out
        SqlBindList bindList = new SqlBindList();
        
        // Instance id, checkout time, work id: the placeholder order of CHECKOUT_WORK_UNIT.
        bindList.addString(getInstanceId());
        bindList.addTimestamp(getCurrentTimeAsTimestamp(), sqlReferenceCalendar());
        bindList.addString(workId);
        
        RtsSqlStmtHelper<Void> stmtHelper = 
            new RtsSqlStmtHelperECE<Void>(CHECKOUT_WORK_UNIT, bindList, methodName)
            {
                @Override
                void processUpdateResult(int updateCount) throws SQLException, EssCoreException
                {
                    // A miss here does not throw, so checkOutWork still returns the unit it read.
                    if (updateCount != 1)
                    {
                        if (tracer().isLoggable(Level.FINE))
                        {
                            tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, "Nothing updated for work unit {0} of request {1}", workId, Utils.reqIdStr(requestId));
                        }
                    }
                    else
                    {
                        if (tracer().isLoggable(Level.FINE))
                        {
                            tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, "Work unit {0} of request {1} checked out to {2}", workId, Utils.reqIdStr(requestId), getInstanceId());
                        }
                    }
                }
                @Override
                void onSQLException(SQLException sqle) throws Exception
                {
                    // The handle's transaction is marked rollback-only before the default
                    // handling. This keeps a failed checkout from being committed together with
                    // anything else done on the handle.
                    setRollbackOnly(rsh);
                    super.onSQLException(sqle);
                }
                @Override
                String getExceptionMessage(SQLException sqle)
                {
                    return essMessages().exmRtwuUpdateErr(workId, requestId);
                }
            };
        
        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
        
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName);
        }
    }
    
    /*------------------------------------------------------------------------*/
    /*   Retrive work                                                         */
    /*------------------------------------------------------------------------*/
    
    /**
     * Retrieve the specified work using the given processor.
     * 
     * @param rsh  The handle
     * @param workId  The work id of the work being retrieve
     * @param currentProcessor  The instance for the work
     * @return WorkUnit
     * @throws EssCoreException
     */
    public WorkUnit retrieveWork(RuntimeServiceHandle rsh, final String workId, final String currentProcessor)
    throws EssCoreException
    {
        final String methodName = "retrieveWork";
        
        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);

        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, methodName);
        }

        // the work object being retrieved
        WorkUnit work = null;

        // currentProcessor chooses the row filter. Null requires an unassigned row; otherwise the
        // row must be assigned to that processor. Either way, FOR UPDATE NOWAIT locks the row or
        // fails at once instead of waiting.
        String queryStr;
        
        if (currentProcessor == null)
        {
            queryStr = SELECT_WORK + CURRENT_INSTANCE_NULL + "FOR UPDATE NOWAIT";
        }
        else
        {
            queryStr = SELECT_WORK + CURRENT_INSTANCE_VAL + "FOR UPDATE NOWAIT";
        }
        
        if (tracer().isLoggable(Level.FINEST))
        {
            tracer().log(Level.FINEST, "Attempting to retrieve work {0}, using query [ {1} ], currentProcessor = {2}", workId, queryStr, currentProcessor);
        }
        
        SqlBindList bindList = new SqlBindList();
        
        bindList.addString(workId);
        // The second bind exists only in the assigned-row form of the query, so it is added only
        // then.
        if (currentProcessor != null)
        {
            bindList.addString(currentProcessor);
        }
        
        RtsSqlStmtHelper<WorkUnit> stmtHelper = 
            new RtsSqlStmtHelperECE<WorkUnit>(queryStr, bindList, methodName)
            {
                @Override
                void processQueryResult(ResultSet rset) throws SQLException, EssCoreException
                {
                    WorkUnit work = null;

                    if (rset.next())
                    {
                        // WorkResultSet converts each column through its RtsWorkField mapper, so
                        // work type, stage and result value arrive as enums. Timestamps use the
                        // SQL reference calendar.
                        WorkResultSet rsetHelper = new WorkResultSet(rset, getSqlReferenceCalendar());

                        // get the general work values
                        Long reqid = (Long)rsetHelper.getEssValue(RtsWorkField.RequestId);
                        // A stored request id of 0 or less becomes null, so units inserted without
                        // a request come back without one.
                        Long requestId = toLongRequestId(reqid);

                        WorkType workType = (WorkType) rsetHelper.getEssValue(RtsWorkField.WorkType);
                        WorkStage workStage = (WorkStage) rsetHelper.getEssValue(RtsWorkField.WorkStage);
                        String isolationGroup = (String)rsetHelper.getEssValue(RtsWorkField.IsolationGroup);
                        String processGroup = (String)rsetHelper.getEssValue(RtsWorkField.ProcessGroup);
                        
                        // Store and minimum versions are passed on unchanged. Null stays null, as
                        // does execution attempt.
                        Integer storeVersion = (Integer)rsetHelper.getEssValue(RtsWorkField.StoreVersion);
                        Integer minVersion = (Integer)rsetHelper.getEssValue(RtsWorkField.MinVersion);

                        // get priority
                        Integer priority = (Integer)rsetHelper.getEssValue(RtsWorkField.Priority);

                        AsyncStatus resultValue = (AsyncStatus)rsetHelper.getEssValue(RtsWorkField.ResultValue);
                        String resultMessage = (String)rsetHelper.getEssValue(RtsWorkField.ResultMessage);
                        
                        Integer deferCount = (Integer)rsetHelper.getEssValue(RtsWorkField.DeferCount);
                        
                        String previousInstance = (String)rsetHelper.getEssValue(RtsWorkField.PreviousInstance);

                        Integer executionAttempt = (Integer)rsetHelper.getEssValue(RtsWorkField.ExecutionAttempt);

                        if (tracer().isLoggable(Level.FINER))
                        {
                            tracer().log(Level.FINER, "Retrieved work {0}, creating WorkUnit for request {1}, workType {2}", workId, Utils.reqIdStr(requestId), workType);
                        }
                        
                        // extract specialization data
                        String application = (String)rsetHelper.getEssValue(RtsWorkField.Application);
                        String product = (String)rsetHelper.getEssValue(RtsWorkField.Product);
                        String username = (String)rsetHelper.getEssValue(RtsWorkField.UserName);
                        String requestCategory = (String)rsetHelper.getEssValue(RtsWorkField.RequestCategory);
                        String definition = (String)rsetHelper.getEssValue(RtsWorkField.JobDefinition);
                        
                        Long enterpriseId = (Long)rsetHelper.getEssValue(RtsWorkField.EnterpriseId);

                        String requestedProcessor = (String)rsetHelper.getEssValue(RtsWorkField.RequestedProcessor);
                        String targetInstance = (String) rsetHelper.getEssValue(RtsWorkField.TargetServer);
                        String logicalCluster = (String) rsetHelper.getEssValue(RtsWorkField.LogicalCluster);

                        // Construct a WorkInfo map with the retrieved info and build a specific workunit type from it
                        Map<WorkInfo, Object> workInfo = new HashMap<WorkInfo, Object>();

                        workInfo.put(WorkInfo.WORK_ID, workId);
                        workInfo.put(WorkInfo.REQUEST_ID, requestId);
                        workInfo.put(WorkInfo.PRIORITY, priority);
                        workInfo.put(WorkInfo.ISOLATION_GROUP, isolationGroup);
                        workInfo.put(WorkInfo.PROCESS_GROUP, processGroup);
                        workInfo.put(WorkInfo.APPLICATION, application);
                        workInfo.put(WorkInfo.TARGET_INSTANCE, targetInstance);
                        workInfo.put(WorkInfo.REQUESTED_PROCESSOR, requestedProcessor);
                        workInfo.put(WorkInfo.WORK_TYPE, workType);
                        workInfo.put(WorkInfo.WORK_STAGE, workStage);
                        workInfo.put(WorkInfo.PREVIOUS_INSTANCE, previousInstance);
                        workInfo.put(WorkInfo.EXECUTION_ATTEMPT, executionAttempt);
                        workInfo.put(WorkInfo.STORE_VERSION, storeVersion);
                        workInfo.put(WorkInfo.MIN_VERSION, minVersion);
                        
                        // If DeferCount is null, it wouldn't have been pushed into the workInfo map, so do it now.
                        int deferCountInt = 0;
                        // A null defer count is stored as 0, so DEFER_COUNT is always present in
                        // the map.
                        if (deferCount != null)
                        {
                            deferCountInt = deferCount.intValue();
                        }
                        workInfo.put(WorkInfo.DEFER_COUNT, deferCountInt);

                        // push the ASYNC status into the workInfo map, if not null
                        if (resultValue != null)
                        {
                            // RESULT_VALUE is left out of the map when the column is null, while
                            // RESULT_MESSAGE below is always put, even as null.
                            workInfo.put(WorkInfo.RESULT_VALUE, resultValue);
                        }

                        // push the ASYNC Message into the workInfo map
                        workInfo.put(WorkInfo.RESULT_MESSAGE, resultMessage);

                        // Construct a WorkSpecialization map with the retrieved info and build a specific workunit type from it
                        Map<String, Object> specialization = null;
                        
                        // Only EXECUTE, FINALIZE and UPDATE units get a specialization map. The
                        // enterprise id is turned back into a string, reversing the parse in
                        // setSpecFields. The map also receives the application, which is stored as
                        // a common column.
                        if (workType == WorkType.EXECUTE  ||  
                            workType == WorkType.FINALIZE  ||
                            workType == WorkType.UPDATE)
                        {
                            specialization = new HashMap<String, Object>(9);

                            specialization.put(InternalConstants.SPECKEY_APPLICATION, application);
                            specialization.put(InternalConstants.SPECKEY_PRODUCT, product);
                            specialization.put(InternalConstants.SPECKEY_USER_NAME, username);
                            specialization.put(InternalConstants.SPECKEY_REQUEST_CATEGORY, requestCategory);
                            specialization.put(InternalConstants.SPECKEY_DEFINITION, definition);
                            
                            specialization.put(InternalConstants.SPECKEY_ENTERPRISE_ID, toStringEnterpriseId(enterpriseId));
                            
                            specialization.put(InternalConstants.SPECKEY_LOGICAL_CLUSTER, logicalCluster);
                        }

                        // FINALIZE shares the ExecutionEvent class with EXECUTE; the type is
                        // restored on the object after construction.
                        if (workType == WorkType.EXECUTE  ||  
                            workType == WorkType.FINALIZE)
                        {
                            // For the ExecuteEvent, setup the result details info into the work info 
                            // keyed via RESULT_DETAILS
                            String resultDetails = (String)rsetHelper.getEssValue(RtsWorkField.ResultDetails);
                            // Result details come from the updatepayload column through the
                            // ResultDetails field. They are put in the map only when non-null.
                            if (resultDetails != null)
                            {
                                workInfo.put(WorkInfo.RESULT_DETAILS, resultDetails);
                            }
                            else if (resultDetails != null)
                            {
                                if (tracer().isLoggable(Level.FINEST))
                                {
                                    tracer().log(Level.FINEST, "ResultDetails not of type Throwable but of type {0}", resultDetails.getClass().getName());
                                } 
                            }

                            // create an execute event
                            work = new ExecutionEvent(specialization, workInfo);
                            // set the work type to finalize for finalize events
                            work.set(WorkInfo.WORK_TYPE, workType);
                        }
                        // is this an update work?
                        else if (workType == WorkType.UPDATE)
                        {
                            // create an update event
                            String updatePayloadStr = (String)rsetHelper.getEssValue(RtsWorkField.UpdatePayload);

                            // UpdateEvent also takes the result value, message and payload
                            // directly. The payload is the updatepayload column decoded by the
                            // String-to-bytes mapper.
                            work = new UpdateEvent(specialization, workInfo, resultValue, resultMessage, updatePayloadStr);
                        }
                        else if (workType == WorkType.POST_EXECUTE)
                        {
                            // Post-execution units are rebuilt from the info map alone; the
                            // specialization columns are not used.
                            work = new PostExecutionEvent(workInfo);
                        }
                        else if (workType == WorkType.CANCEL)
                        {
                            work = new CancelEvent(workInfo);
                        }
                        else if (workType == WorkType.RECOVER_KILL)
                        {
                            work = new RecoverKillEvent(workInfo);
                        }
                        else if (workType == WorkType.DELETE_PROCESS_GROUP)
                        {
                            // Delete-process-group units keep the group to delete in the result
                            // message column, so the same value becomes the event's target group.
                            String procGroupToDelete = resultMessage;

                            work = new DeleteProcessGroupEvent(workInfo, procGroupToDelete);
                        }
                        else if (workType == WorkType.UNBLOCK)
                        {
                            work = new UnblockEvent(workInfo);
                        }
                        else if (workType == WorkType.WAM_NOTIFICATION)
                        {
                            work = new WAMNotificationEvent(workInfo);
                        }
                        else if (workType == WorkType.CCW)
                        {
                            work = new CcwEvent(workInfo);
                        }
                        else if (workType == WorkType.WSM_POLICY_UPDATE)
                        {
                            work = new WsmPolicyUpdateEvent(workInfo);
                        }
                        else if (workType == WorkType.UNKNOWN)
                        {
                            // Unrecognized type names are mapped to UNKNOWN. No WorkUnit is built,
                            // so the result is null and checkOutWork does not claim the row. Any
                            // type not handled above also leaves work null.
                            work = null;
                        }
                    }
                    
                    setResult(work);
                }
                @Override
                void onSQLException(SQLException sqle) throws Exception
                {
                    boolean ignoreError = false;

                    // A busy row, meaning the NOWAIT lock is held by another session, is not
                    // treated as an error. The exception is dropped and processQueryResult never
                    // runs, so getWork simply moves on to its next candidate.
                    if (RtsUtil.isResourceBusy(sqle))
                    {
                        ignoreError = true;
                    }

                    if (!ignoreError)
                    {
                        // Any other failure marks the transaction rollback-only and then goes
                        // through the default handling.
                        setRollbackOnly(rsh);
                        super.onSQLException(sqle);
                    }
                }
                @Override
                String getExceptionMessage(SQLException sqle)
                {
                    // The message names the work id that could not be read.
                    return essMessages().exmRtwuRetrieveWorkErr(workId);
                }
            };

        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
        
        work = stmtHelper.getResult();
        
        if (logEnterExit)
        {
            // on exit, trace return value if enabled
            tracer().exiting(TRC_CLASS_NAME, methodName, work);
        }

        return work;
    }

    /*------------------------------------------------------------------------*/
    /*   Get all workUnits with lesser details for Diagnostic framework       */
    /*------------------------------------------------------------------------*/
    
    /**
     * Retrieve all workUnits.
     * 
     * @param rsh  The handle
     * @param unassignedOnly  Specifies if only unassigned work units are to be returned.
     * @return List&lt;DiagnosticWorkUnitInfo&gt;
     * @throws EssCoreException
     */
    public List<DiagnosticWorkUnitInfo> getWorkUnitsDiagnostic(RuntimeServiceHandle rsh, boolean unassignedOnly)
            throws EssCoreException
    {
        final String methodName = "getWorkUnitsDiagnostic";
        
        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);

        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, methodName);
        }

        // Lists the units of this runtime's isolation group and process group. With
        // unassignedOnly, only rows with no current instance are listed. The appended text starts
        // with " AND ", so it extends the existing WHERE clause.
        String queryStr = SELECT_WORK_DIAGNOSTIC;
        
        if (unassignedOnly)
        {
            queryStr += AND_CURRENT_INSTANCE_NULL;
        }
        
        if (tracer().isLoggable(Level.FINER))
        {
            tracer().log(Level.FINER, "Diagnostic retrieve work units using query [ {0} ]", queryStr);
        }
        
        SqlBindList bindList = new SqlBindList();
        
        // Isolation group (the groupname column) first, then process group, the placeholder order
        // of SELECT_WORK_DIAGNOSTIC.
        bindList.addString(getIsolationGroup());
        bindList.addString(getProcessGroup());
        
        RtsSqlStmtHelper<List<DiagnosticWorkUnitInfo>> stmtHelper = 
            new RtsSqlStmtHelperECE<List<DiagnosticWorkUnitInfo>>(queryStr, bindList, methodName)
            {
                @Override
                void processQueryResult(ResultSet rset) throws SQLException, EssCoreException
                {
                    List<DiagnosticWorkUnitInfo> workList = new ArrayList<DiagnosticWorkUnitInfo>();
                    
                    // Each row becomes one DiagnosticWorkUnitInfo. Nullable numbers are defaulted
                    // so the record always gets values.
                    while (rset.next())
                    {
                        WorkResultSet rsetHelper = new WorkResultSet(rset, getSqlReferenceCalendar());

                        // get the general work values
                        String application = (String)rsetHelper.getEssValue(RtsWorkField.Application);
                        String requestedProcessor = (String)rsetHelper.getEssValue(RtsWorkField.RequestedProcessor);
                        String targetServer = (String) rsetHelper.getEssValue(RtsWorkField.TargetServer);
                        String currentInstance = (String) rsetHelper.getEssValue(RtsWorkField.CurrentInstance);
                        String previousInstance = (String) rsetHelper.getEssValue(RtsWorkField.PreviousInstance);

                        Long reqid = (Long)rsetHelper.getEssValue(RtsWorkField.RequestId);
                        Long requestId = toLongRequestId(reqid);

                        Long enterpriseId = (Long)rsetHelper.getEssValue(RtsWorkField.EnterpriseId);
                        
                        if (null == requestId)
                        {
                            // Null ids become 0 for the diagnostic record. toLongRequestId has
                            // already turned stored values of 0 or less into null.
                            requestId = Long.valueOf(0L);
                        }
                        if (null == enterpriseId)
                        {
                            enterpriseId = Long.valueOf(0L);
                        }
                        
                        String workId = (String)rsetHelper.getEssValue(RtsWorkField.WorkId);

                        WorkType workType = (WorkType) rsetHelper.getEssValue(RtsWorkField.WorkType);
                        WorkStage workStage = (WorkStage) rsetHelper.getEssValue(RtsWorkField.WorkStage);
                        WorkStatus workStatus = (WorkStatus) rsetHelper.getEssValue(RtsWorkField.Status);

                        AsyncStatus resultValue = (AsyncStatus)rsetHelper.getEssValue(RtsWorkField.ResultValue);
                        String resultValueStr = (resultValue != null) ? resultValue.toString() : null;
                        String resultMessage = (String)rsetHelper.getEssValue(RtsWorkField.ResultMessage);
                        
                        Timestamp ts;
                        Calendar entryTime;
                        Calendar checkoutTime;
                        Calendar checkinTime;
                        Calendar deferTime;
                        
                        // Each timestamp column is converted to a Calendar by
                        // RtsUtil.timestampToCalendar, including checkin and defer times that may
                        // be null.
                        ts = (Timestamp)rsetHelper.getEssValue(RtsWorkField.EntryTime);
                        entryTime = RtsUtil.timestampToCalendar(ts);
                        
                        ts = (Timestamp)rsetHelper.getEssValue(RtsWorkField.CheckoutTime);
                        checkoutTime = RtsUtil.timestampToCalendar(ts);

                        ts = (Timestamp)rsetHelper.getEssValue(RtsWorkField.CheckinTime);
                        checkinTime = RtsUtil.timestampToCalendar(ts);

                        ts = (Timestamp)rsetHelper.getEssValue(RtsWorkField.DeferTime);
                        deferTime = RtsUtil.timestampToCalendar(ts);
                        
                        Integer deferCountInt = (Integer)rsetHelper.getEssValue(RtsWorkField.DeferCount);
                        int deferCount = 0;
                        
                        if (deferCountInt != null)
                        {
                            deferCount = deferCountInt.intValue();
                        }

                        Integer executionAttempt = (Integer)rsetHelper.getEssValue(RtsWorkField.ExecutionAttempt);
                        if (null == executionAttempt)
                        {
                            // A null execution attempt is reported as 0.
                            executionAttempt = Integer.valueOf(0);
                        }

                        // get priority
                        Integer priority = (Integer)rsetHelper.getEssValue(RtsWorkField.Priority);

                        // extract specialization data
                        String product = (String)rsetHelper.getEssValue(RtsWorkField.Product);
                        String username = (String)rsetHelper.getEssValue(RtsWorkField.UserName);
                        String requestCategory = (String)rsetHelper.getEssValue(RtsWorkField.RequestCategory);
                        String definition = (String)rsetHelper.getEssValue(RtsWorkField.JobDefinition);
                        
                        Integer throttleTypeInt = (Integer)rsetHelper.getEssValue(RtsWorkField.ThrottleType);
                        // The throttle type is stored as an integer and converted with
                        // ThrottleType.valueOf(int). Null stays null.
                        ThrottleType throttleType = (throttleTypeInt != null) ? WorkUnit.ThrottleType.valueOf(throttleTypeInt.intValue()) : null;
                        
                        if (tracer().isLoggable(Level.FINEST))
                        {
                            tracer().log(Level.FINEST, "Retrieved work {0}. Creating DiagnosticWorkUnitInfo for request {1}, workType {2}", workId, Utils.reqIdStr(requestId), workType);
                        }
                        
                        // Failures are caught per row, so one malformed row is traced at FINE and
                        // skipped while the rest are still listed.
                        try
                        {
                            // The isolation and process group in the record come from this
                            // runtime, not from the row. The query only returns rows where the two
                            // are equal.
                            DiagnosticWorkUnitInfo work = 
                                new DiagnosticWorkUnitInfo(application,
                                                           getIsolationGroup(),
                                                           getProcessGroup(),
                                                           requestedProcessor,
                                                           targetServer,
                                                           currentInstance,
                                                           previousInstance,
                                                           requestId,
                                                           enterpriseId,
                                                           workId,
                                                           (workType != null) ? workType.toString() : null,
                                                           (workStage != null) ? workStage.toString() : null,
                                                           (workStatus != null) ? workStatus.toString() : null,
                                                           resultValueStr,
                                                           resultMessage,
                                                           entryTime,
                                                           checkoutTime,
                                                           checkinTime,
                                                           deferTime,
                                                           deferCount,
                                                           executionAttempt,
                                                           priority,
                                                           product,
                                                           username,
                                                           requestCategory,
                                                           definition,
                                                           (throttleType != null) ? throttleType.toString() : null);
                            
                            workList.add(work);
                        }
                        catch (Exception ex)
                        {
                            // One bad DiagnosticWorkUnitInfo should not prevent us from collecting the good
                            // ones
                            tracer().log(Level.FINE, "Failed to create or add DiagnosticWorkUnitInfo: " + ex);
                        }
                        
                    } // while
                    
                    setResult(workList);
                }
                @Override
                void onSQLException(SQLException sqle) throws Exception
                {
                    boolean ignoreError = false;

                    // As in retrieveWork, a resource-busy error is dropped without setting a
                    // result. Other SQL errors mark the transaction rollback-only.
                    if (RtsUtil.isResourceBusy(sqle))
                    {
                        ignoreError = true;
                    }

                    if (!ignoreError)
                    {
                        setRollbackOnly(rsh);
                        super.onSQLException(sqle);
                    }
                }
                @Override
                String getExceptionMessage(SQLException sqle)
                {
                    // The message is built with an empty work id because this query covers many
                    // units.
                    final String workId = "";
                    return essMessages().exmRtwuRetrieveWorkErr(workId);
                }
            };

        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
        List<DiagnosticWorkUnitInfo> workList = stmtHelper.getResult();
        
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName);
        }

        return workList;
    }
    
    /*------------------------------------------------------------------------*/
    /*   updateWorkPriority                                                   */
    /*------------------------------------------------------------------------*/
    
    /**
     * Update the priority of work units for the request.
     * 
     * @param rsh  The handle
     * @param requestId  The request id
     * @param priority  The new priority
     * @throws EssCoreException
     */
    public void updateWorkPriority(RuntimeServiceHandle rsh, final long requestId, int priority)
            throws EssCoreException
    {
        final String methodName = "updateWorkPriority";
        
        // query string
        String stmtStr = UPDATE_PRIORITY;
        
        // Sets priority on every unit of the request, checked out or not. The count is not
        // checked, so a request with no units is no error. The binds are priority, then request
        // id.
        SqlBindList bindList = new SqlBindList();
        
        bindList.addInteger(priority);
        bindList.addLong(requestId);
        
        // executing statement
        RtsSqlStmtHelper<Void> stmtHelper = 
            new RtsSqlStmtHelperECE<Void>(stmtStr, bindList, methodName)
            {
                @Override
                String getExceptionMessage(SQLException sqle)
                {
                    return essMessages().exmRtwuUpdateErr("ALL_WORK", requestId);
                }
            };

        if (tracer().isLoggable(Level.FINEST))
        {
            tracer().log(Level.FINEST, "updating priority for request " + requestId);
        }

        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
    }
    
    /*------------------------------------------------------------------------*/
    /*   updateWorkRequestCategory                                            */
    /*------------------------------------------------------------------------*/
    
    /**
     * Update the request category of work units for the reqest.
     * 
     * @param rsh  The handle
     * @param requestId  The request ID
     * @param requestCategory  The new request category
     * @throws EssCoreException
     */
    public void updateWorkRequestCategory(RuntimeServiceHandle rsh, final long requestId, String requestCategory)
            throws EssCoreException
    {
        final String methodName = "updateWorkRequestCategory";
        
        // query string
        String stmtStr = UPDATE_REQUEST_CATEGORY;
        
        // Changes the request category of all the request's units with no update-count check. The
        // category is bound before the request id, as the SET placeholder precedes the WHERE one.
        SqlBindList bindList = new SqlBindList();
        
        bindList.addString(requestCategory);
        bindList.addLong(requestId);
        
        // executing statement
        RtsSqlStmtHelper<Void> stmtHelper = 
            new RtsSqlStmtHelperECE<Void>(stmtStr, bindList, methodName)
        {
            @Override
            String getExceptionMessage(SQLException sqle)
            {
                    return essMessages().exmRtwuUpdateErr("ALL_WORK", requestId);
            }
        };

        if (tracer().isLoggable(Level.FINEST))
        {
            tracer().log(Level.FINEST, "updating request category for request " + requestId);
        }

        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
    }

    /*------------------------------------------------------------------------*/
    /*   updateWorkLogicalCluster                                             */
    /*------------------------------------------------------------------------*/
    
    public void updateWorkLogicalCluster(RuntimeServiceHandle rsh,
                                         final long requestId,
                                         String logicalCluster)
            throws EssCoreException
    {
        final String methodName = "updateWorkLogicalCluster";
        
        // query string
        String stmtStr = UPDATE_LOGICAL_CLUSTER;
        
        // Logical cluster, then request id. Every unit of the request is updated, and zero rows is
        // accepted.
        SqlBindList bindList = new SqlBindList();
        
        bindList.addString(logicalCluster);
        bindList.addLong(requestId);
        
        // executing statement
        RtsSqlStmtHelper<Void> stmtHelper = 
            new RtsSqlStmtHelperECE<Void>(stmtStr, bindList, methodName)
        {
            @Override
            String getExceptionMessage(SQLException sqle)
            {
                return essMessages().exmRtwuUpdateErr("ALL_WORK", requestId);
            }
        };

        if (tracer().isLoggable(Level.FINEST))
        {
            tracer().log(Level.FINEST, "updating logical cluster for request " + requestId);
        }

        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
    }

    /*------------------------------------------------------------------------*/
    /*   Checked out requests                                                 */
    /*------------------------------------------------------------------------*/
    
    /**
     * Gets the checked out work units for an instance
     * 
     * @param rsh  The handle
     * @param instanceId  The instance
     * @return Set  The ids of the requests with work units checked out to the instance
     */
    public Set<Long> getCheckedOutRequestIds(RuntimeServiceHandle rsh, final String instanceId)
       throws EssCoreException
    {
        final String methodName = "getCheckedOutRequestIds";
        
        // A set is used because one request can have several units checked out to the instance;
        // each request id appears once. The set is filled inside processQueryResult and returned
        // directly, without the helper's result slot.
        final Set<Long> checkedOutRequests = new HashSet<Long>();
        
        String stmtStr = QUERY_WU_CHECK_OUT_FOR_INSTANCE;

        SqlBindList bindList = new SqlBindList();
        
        bindList.addString(instanceId);
        
        RtsSqlStmtHelper<Void> stmtHelper = 
                 new RtsSqlStmtHelperECE<Void>(stmtStr, bindList, methodName)
        {
            @Override
            void processQueryResult(ResultSet rset) throws SQLException, EssCoreException
            {
                while (rset.next())
                {
                    Long requestId = null;
                    
                    // Column 2 is requestid. ResultSet.getLong returns 0 for SQL NULL, and
                    // toLongRequestId turns 0 or less into null, so such rows are skipped.
                    requestId = toLongRequestId(rset.getLong(2));
                    
                    if (requestId != null)
                    {
                        // Duplicates from several units of the same request collapse here.
                        checkedOutRequests.add(requestId);
                    }
                }
            }
            @Override
            String getExceptionMessage(SQLException sqle)
            {
                return essMessages().exmRtwuCheckOutQueryErr(instanceId);
            }
        };

        if (tracer().isLoggable(Level.FINEST))
        {
            tracer().log(Level.FINEST, "Getting number of work units checked out for instance " + instanceId);
        }

        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
        
        return checkedOutRequests;
    }
    
    /*------------------------------------------------------------------------*/
    /*   isWorkCheckedOutToInstance                                           */
    /*------------------------------------------------------------------------*/
    
    /**
     * Query whether the work unit is still checked out to the instance. This may be
     * issued by the scheduler worker to periodically determine whether work is still assigned to
     * the instance. If the work is no longer assigned, the thread my be aborted, as its work
     * may be already resposessed by some other instance.
     * 
     * @param rsh
     * @param workId
     * @param instanceId
     * @return true if the work unit is checked out to the instance
     * @throws EssCoreException
     */
    public boolean isWorkCheckedOutToInstance(RuntimeServiceHandle rsh, final String workId, final String instanceId)
            throws EssCoreException
    {
        final String methodName = "isWorkCheckedOutToInstance";
        
        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);
        
        boolean isWorkCheckedOut = false;
        
        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, methodName);
        }
        
        // A row exists only when the work id is currently held by instanceId. The result is
        // therefore whether the first next() succeeds.
        String stmtStr = QUERY_CHECK_OUT;
        
        SqlBindList bindList = new SqlBindList();
        
        bindList.addString(workId);
        bindList.addString(instanceId);

        RtsSqlStmtHelper<Boolean> stmtHelper = 
            new RtsSqlStmtHelperECE<Boolean>(stmtStr, bindList, methodName)
            {
                @Override
                void processQueryResult(ResultSet rset) throws SQLException, EssCoreException
                {
                    // Only the existence of the row matters; the selected work id is not read.
                    setResult(rset.next());
                }
                @Override
                String getExceptionMessage(SQLException sqle)
                {
                    return essMessages().exmRtwuIsCheckedOutErr(workId, instanceId);
                }
            };
        
        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
        
        isWorkCheckedOut = stmtHelper.getResult();
        
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName, isWorkCheckedOut);
        }
        
        return isWorkCheckedOut;
    }

    /*------------------------------------------------------------------------*/
    /*   Lock work unit                                                       */
    /*------------------------------------------------------------------------*/

    /**
     * Locks the work unit with the specified (current instance).
     * 
     * @param rsh
     * @param workId
     * @throws EssCoreException
     */
    public void lockWork(RuntimeServiceHandle rsh, final String workId)
                throws EssNotCheckedOutException, EssStoreLockException, EssCoreException
    {
        final String methodName = "lockWork";

        final boolean logEnterExit = tracer().isLoggable(Level.FINEST);

        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, methodName, workId);
        }

        // get this grid instance id
        final String instanceId = getInstanceId();

        // lock work unit, with current instance field re-used
        String stmtStr = LOCK_WORK;

        // Row-locks the unit with SELECT ... FOR UPDATE NOWAIT, but only if it is checked out to
        // this runtime's instance id. As with any SELECT FOR UPDATE, the lock lasts until the
        // handle's transaction ends.
        SqlBindList bindList = new SqlBindList();
        
        bindList.addString(workId);
        bindList.addString(instanceId);

        RtsSqlStmtHelper<Void> stmtHelper = 
            new RtsSqlStmtHelperECE<Void>(stmtStr, bindList, "lockWork")
        {
            @Override
            void processQueryResult(ResultSet rset)  throws SQLException, EssCoreException
            {
                // the lock was not acquired for some reason
                if (!rset.next())
                {
                    // No row means the unit does not exist or is not checked out to this instance,
                    // which is reported as EssNotCheckedOutException.
                    String exm = essMessages().exmRtwuNotCheckedOutErr(workId, instanceId);
                    
                    throw new EssNotCheckedOutException(exm);
                }
            }
            @Override
            String getExceptionMessage(SQLException sqle)
            {
                // A lock conflict or other SQL failure is reported with the work id and instance
                // id.
                return essMessages().exmRtwuLockWorkErr(workId, instanceId);
            }
        };

        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
        
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName);
        }
    }
    
    /*------------------------------------------------------------------------*/
    /*   hasUnassignedUpdateWorkUnits                                         */
    /*------------------------------------------------------------------------*/
    
    /**
     * Determines if unassigned update work units exist for the request 
     */
    public boolean hasUnassignedUpdateWorkUnits(RuntimeServiceHandle rsh, final long requestId)
                throws EssCoreException
    {
        final String methodName = "hasUnassignedUpdateWorkUnits";

        final boolean logEnterExit = tracer().isLoggable(Level.FINER);

        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
        }
    
        // this value tracks whether the any work units exist 
        boolean hasWorkUnits = false;

        // Returns true when the request has at least one UPDATE unit that is unassigned and
        // ENABLED. Such a unit could still be picked up, subject to getWork's other filters.
        String stmtStr = SELECT_UNASSIGNED_UPDATE_WORK_UNITS;
    
        SqlBindList bindList = new SqlBindList();
        
        bindList.addLong(requestId);
    
        RtsSqlStmtHelper<Boolean> stmtHelper = 
            new RtsSqlStmtHelperECE<Boolean>(stmtStr, bindList, methodName)
            {
                @Override
                void processQueryResult(ResultSet rset) throws SQLException, EssCoreException
                {
                    Boolean hasWorkUnits = Boolean.FALSE;
                    
                    if (rset.next())
                    {
                        hasWorkUnits = Boolean.TRUE;
                    }
                    
                    setResult(hasWorkUnits);
                }
                @Override
                String getExceptionMessage(SQLException sqle)
                {
                    return essMessages().exmRtwuAccessWork(null);
                }
            };

        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
        
        hasWorkUnits = stmtHelper.getResult();
        
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName, hasWorkUnits);
        }
        
        return hasWorkUnits;
    }
    
    /**
     * Determines if disabled update work units exist for the request
     */
    public boolean hasDisabledUpdateWorkUnits(RuntimeServiceHandle rsh, final long requestId)
                throws EssCoreException
    {
        final String methodName = "hasDisabledUpdateWorkUnits";

        final boolean logEnterExit = tracer().isLoggable(Level.FINER);

        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
        }
    
        // this value tracks whether the any work units exist 
        boolean hasWorkUnits = false;

        // Same shape as the unassigned check, but with status DISABLED. It is true when an
        // unassigned UPDATE unit was disabled, for example after checkInWorkDefer passed the
        // maximum defer count.
        String stmtStr = SELECT_DISABLED_UPDATE_WORK_UNITS;
    
        SqlBindList bindList = new SqlBindList();
        
        bindList.addLong(requestId);
    
        RtsSqlStmtHelper<Boolean> stmtHelper = 
            new RtsSqlStmtHelperECE<Boolean>(stmtStr, bindList, methodName)
            {
                @Override
                void processQueryResult(ResultSet rset) throws SQLException, EssCoreException
                {
                    Boolean hasWorkUnits = Boolean.FALSE;
                    
                    if (rset.next())
                    {
                        hasWorkUnits = Boolean.TRUE;
                    }
                    
                    setResult(hasWorkUnits);
                }
                @Override
                String getExceptionMessage(SQLException sqle)
                {
                    return essMessages().exmRtwuAccessWork(null);
                }
            };

        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
        
        hasWorkUnits = stmtHelper.getResult();
        
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName, hasWorkUnits);
        }
        
        return hasWorkUnits;
    }
    
    
    /*------------------------------------------------------------------------*/
    /*   Fetch work element                                                   */
    /*------------------------------------------------------------------------*/

    /**
     * Fetch information about the specified work unit.
     */
    private WorkElement fetchWorkElement(RuntimeServiceHandle rsh, final String workId)
               throws EssCoreException
    {
        final String methodName = "fetchWorkElement";

        WorkElement element = null;
        
        // Reads work id, request id, status and defer count by position, without locking the row.
        String stmtStr = FETCH_WORK_ELEMENT;

        SqlBindList bindList = new SqlBindList();
        
        bindList.addString(workId);

        RtsSqlStmtHelper<WorkElement> stmtHelper = 
            new RtsSqlStmtHelperECE<WorkElement>(stmtStr, bindList, methodName)
            {
                @Override
                void processQueryResult(ResultSet rset)  throws SQLException
                {
                    WorkElement element = null;

                    if (rset.next())
                    {
                        // build a work element with the returned content
                        element = new WorkElement();

                        element.m_workId = rset.getString(1);
                        // getLong gives 0 for NULL, which toLongRequestId turns into null.
                        element.m_requestId = toLongRequestId(rset.getLong(2));
                        // Only status codes 0 and 1 are mapped. Any other stored value makes
                        // WorkStatus.valueOf throw IllegalArgumentException.
                        element.m_status = WorkStatus.valueOf(rset.getInt(3));
                        // getInt returns 0 for a NULL defer count, so a unit that was never
                        // deferred starts in the first band.
                        element.m_deferCount = rset.getInt(4);
                    }
                    
                    setResult(element);
                }
                @Override
                String getExceptionMessage(SQLException sqle)
                {
                    return essMessages().exmRtwuAccessWork(workId);
                }
            };

        m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
        
        element = stmtHelper.getResult();
        
        return element;
    }

    /*------------------------------------------------------------------------*/
    /*   getDeferTime                                                         */
    /*------------------------------------------------------------------------*/

    /**
     * Gets the time the work unit should be deferred until
     * 
     * @param    deferCount   the current defer count, before it is incremented for this deferral operation.
     * 
     * @return    Timestamp  The time at which this work unit should be un-deferred.
     */
    private Timestamp getDeferTime(int deferCount)
                throws EssCoreException
    {
        // defer time
        long deferMillis = getCurrentTimeMillis();
        
        // Worked values: count 0 adds 15 s and count 5 adds 90 s; count 6 adds 6 minutes and count
        // 9 adds 9 minutes; counts 10 to 14 add 30 minutes. A count of 15 or more adds nothing, so
        // the result is simply now; checkInWorkDefer handles that range itself without calling
        // here.
        if (deferCount < DEFER_COUNT_THRESHOLD_1)
        {
            // defer counts 0 - 5 are 15 second deferrals, multiplied
            // by deferCount + 1
            deferMillis += (15000 * (deferCount + 1));
        }
        else if (deferCount  < DEFER_COUNT_THRESHOLD_2)
        {
            // defer counts 6 - 9 are 1 minute deferrals, multiplied
            // by the defer count
            deferMillis += (60000 * (deferCount));
        }
        else if (deferCount < MAX_DEFER_COUNT)
        {
            // defer counts 10 - 14 are 30 minute deferrals
            deferMillis += (30 * 60000);
        }
                
        // translate the defer time into a timestamp
        return new Timestamp(deferMillis);
    }
    
    /*------------------------------------------------------------------------*/
    /*   Generate work ID                                                     */
    /*------------------------------------------------------------------------*/

    /**
     * Generate a work unit identifier
     * 
     * @param rsh
     * @return String
     */
    private String generateWorkId(RuntimeServiceHandle rsh)
            throws EssCoreException
    {
        // work Id is based on a generated guid
        String guid = RtsGuidGenerator.generateGuid(rsh);

        // The WKU: prefix is the only fixed part of the id. Uniqueness rests on RtsGuidGenerator.
        return "WKU:" + guid;
    }
    
    /*------------------------------------------------------------------------*/
    /*   addWorkTypesToFilter                                                 */
    /*------------------------------------------------------------------------*/

    /**
     * Adds the work type conditions to the available work query.
     */
    private void addWorkTypesToFilter(StringBuilder baseFrom, SqlBindList fromBindList, 
                                      StringBuilder baseFilter, WorkType[] workTypes, 
                                      HashMap<FilterHint, Object> filterHints, ContainerInfo containerInfo)
    {
        // With work types, the filter is AND ((type IN all given types AND application among the
        // instance's deployed and active apps) OR (type IN non-app-dependent types AND application
        // null or undeployed in the group) OR definition = healthcheck id). The middle branch
        // appears only with the UndeployedApps hint. Without types, only the instance-apps
        // condition is added. Every given type lands in the first list; only the second list
        // depends on isAppDependent.
        if (workTypes != null  &&  workTypes.length > 0)
        {
            boolean acceptFromUndeployedApps = false;
            // The hint's presence, not its value, enables the undeployed-apps branch.
            if (filterHints != null && filterHints.containsKey(FilterHint.UndeployedApps))
            {
                acceptFromUndeployedApps = true;
            }
            
            //
            // append the app-dependent workTypes
            //           
            StringBuilder sbApp = null;
            StringBuilder sbNoApp = null;
            boolean firstAppDependent = true;
            boolean firstNonApp = true;

            // This opening parenthesis groups the OR-ed branches; the final append at the end of
            // this block closes it.
            baseFilter.append(" AND (");
            for (int i = 0; i < workTypes.length; ++i)
            {
                //
                // Build the app-specific entries in the filter
                //
                if (firstAppDependent)
                {
                    sbApp = new StringBuilder(100);
                    sbApp.append("(");
                    sbApp.append(WORK_TYPE);
                    sbApp.append(" IN (");
                    firstAppDependent = false;
                }
                else
                {
                    sbApp.append(",");
                }
                // Type names go in as quoted literals from essToRtsWorkType, so they add no binds.
                SqlUtil.appendQuoted(sbApp, essToRtsWorkType(workTypes[i]));

                //
                // Handle the non-app-dependent workTypes
                //
                if (acceptFromUndeployedApps && ! workTypes[i].isAppDependent())
                {
                    if (firstNonApp)
                    {
                        // The deployed-apps subquery appears once, in APP_NOT_DEPLOYED, so its two
                        // binds are added on the first non-app-dependent type, after the processing
                        // version and the instance id in the FROM bind list. Isolation group and
                        // process group come from the passed container info, not from this
                        // runtime's helper.
                        fromBindList.addString(containerInfo.getIsolationGroup());
                        fromBindList.addString(containerInfo.getProcessGroup());

                        sbNoApp = new StringBuilder(100);
                        sbNoApp.append("(");
                        sbNoApp.append(WORK_TYPE);
                        sbNoApp.append(" IN (");
                        firstNonApp = false;
                    }
                    else
                    {
                        sbNoApp.append(",");
                    }

                    SqlUtil.appendQuoted(sbNoApp, essToRtsWorkType(workTypes[i]));
                }
            }

            //
            // Append to main filter string
            //
            if (sbApp != null)
            {
                // Closes the IN list and joins the instance-apps condition with AND inside one
                // parenthesised branch.
                sbApp.append(")");
                sbApp.append(" AND ");
                // INSTANCE_APPS_WHERE carries the instance_id placeholder that buildSqlInfoGetWork
                // bound before calling here.
                sbApp.append(INSTANCE_APPS_WHERE);
                sbApp.append(")");

                baseFilter.append(sbApp.toString());
            }
            if (sbNoApp != null)
            {
                // close off cond. and add app_not_deployed cond.
                sbNoApp.append(")");
                sbNoApp.append(" AND ");
                sbNoApp.append(APP_NOT_DEPLOYED);
                sbNoApp.append(")");

                if (sbApp != null)
                {
                    // The branches are joined by OR, so a unit qualifies through either one.
                    baseFilter.append(" OR ");
                }
                baseFilter.append(sbNoApp.toString());
            }

            //
            // Add in a condition to pull in healthcheck work
            //
            if (sbApp != null || sbNoApp != null)
            {
                StringBuilder sbHc = new StringBuilder(100);

                sbHc.append(JOB_DEFINITION);
                sbHc.append(" = ");
                SqlUtil.appendQuoted(sbHc, m_healthcheckJobId.toString());

                // Healthcheck work qualifies by job definition alone within the outer conditions,
                // whatever its type or application.
                baseFilter.append(" OR (");
                baseFilter.append(sbHc.toString());
                baseFilter.append(")");
            }

            //
            // Close out the filter
            //
            baseFilter.append(")");
        }
        else
        {
            // add the where clause filter so that only work units for applications
            // active on the instance are considered.
            baseFilter.append(" AND ");
            // This single condition carries the instance_id placeholder bound by the caller, so
            // the bind count is the same in both paths.
            baseFilter.append(INSTANCE_APPS_WHERE);
        }
        
    }

    /*------------------------------------------------------------------------*/
    /*   Support Methods                                                      */
    /*------------------------------------------------------------------------*/
    
    private long fromLongRequestId(Long reqid)
    {
        // Null maps to 0 for the numeric column. toLongRequestId maps 0 back to null.
        long requestId = 0;
        
        if (reqid != null)
        {
            requestId = reqid;
        }
        
        return requestId;
    }
    
    private Long toLongRequestId(Long reqid)
    {
        // Null, 0 and negative ids all become null. Example: 0 in the column reads back as null,
        // while 42 stays 42.
        Long requestId = null;
        
        if (reqid != null)
        {
            if (reqid > 0)
            {
                requestId = reqid;
            }
        }
        
        return requestId;
    }
    
    private String toStringRequestId(Long reqid)
    {
        // Null stays null; any other value is formatted by Utils.reqIdStr.
        String requestId = null;
        
        if (reqid != null)
        {
            requestId = Utils.reqIdStr(reqid);
        }
        
        return requestId;
    }
    
    private Long toLongEnterpriseId(String entId)
    {
        // Null input returns null without attempting a parse.
        Long enterpriseId = null;
        
        if (entId != null)
        {
            try
            {
                // Any parse failure, such as non-numeric or out-of-range text, is swallowed by the
                // catch below and yields null.
                enterpriseId = new Long(entId);
            }
            catch (Exception ex)
            {
            }
        }
        
        return enterpriseId;
    }
    
    private String toStringEnterpriseId(Long entId)
    {
        // Returns the decimal text, or null for null, the form that setSpecFields parses back.
        String enterpriseId = null;
        
        if (entId != null)
        {
            enterpriseId = entId.toString();
        }
        
        return enterpriseId;
    }
    
    /*------------------------------------------------------------------------*/
    /*   Supporting methods                                                   */
    /*------------------------------------------------------------------------*/
    
    private void addUpdateItem(StringBuilder sbStmt, SqlBindList bindList, int itemCount, String alias, RtsWorkField field, Object essValue)
        throws EssCoreException
    {
        // Appends one aliased SET item and its bind in the same call, which keeps the text
        // placeholders and the bind list aligned. itemCount is passed to
        // SqlUtil.appendAliasedItem.
        SqlUtil.appendAliasedItem(sbStmt, SqlUtil.BuildSql_UpdateItem, itemCount, alias, field.dbField());
        
        addBindParameter(bindList, field, essValue);
    }
    
    private void addBindParameter(SqlBindList bindList, RtsWorkField field, Object essValue)
            throws EssCoreException
    {
        // The parameter is appended at the end, so binds must be added in placeholder order.
        SqlBindParameter bp = createBindParameter(field, essValue);
        
        bindList.add(bp);
    }

    private SqlBindParameter createBindParameter(RtsWorkField field, Object essValue)
            throws EssCoreException
    {
        // The field's TableField supplies the column, access type and mapper used to convert the
        // value.
        TableField tableField = field.getTableField();
        
        SqlBindParameter bp = null;

        try
        {
            // Conversion uses the SQL reference calendar. A RuntimeServiceException from the
            // mapping is rethrown below as EssCoreException.
            bp = RtsUtil.createSqlBindParameter(tableField, essValue, this.getSqlReferenceCalendar());
        }
        catch (RuntimeServiceException e)
        {
            throw new EssCoreException(e);
        }

        return bp;
    }

    /*------------------------------------------------------------------------*/
    /*   Work ids for work types                                              */
    /*------------------------------------------------------------------------*/

    /**
     * Gets the work ids of a request, grouped by work type.
     * <p>
     * If <code>workTypes</code> is <code>null</code>, work units of all types are considered.
     * 
     * @param rsh
     * @param requestId
     * @param workTypes an IN list of work types to include or all if null
     * @return the work ids by work type, or null if no work units were found
     * @throws EssCoreException
     */
    public Map<WorkType, List<String>> getWorkIdsForWorkTypes(RuntimeServiceHandle rsh,
                                                             long requestId,
                                                             EnumSet<WorkType> workTypes)
            throws EssCoreException
    {
        final String methodName = "getWorkIdsForWorkTypes";

        final boolean logEnterExit = tracer().isLoggable(Level.FINER);

        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId), workTypes);
        }

        // build a sql statement to perform the query
        StringBuilder sbSql = new StringBuilder(500);

        // Runs directly on the handle's JDBC connection rather than through the executor. The
        // query selects work id and work type for the request, optionally restricted to the given
        // types, and orders the rows by work type.
        sbSql.append(SELECT_WORKTYPE_FOR_REQID);

        // A null set means all types; a non-null set is inlined as an IN list of literals.
        if (workTypes != null)
        {
            sbSql.append(" AND ");
            sbSql.append(WORK_TYPE);
            append_IN_WorkTypes(sbSql, workTypes);
        }

        sbSql.append(ORDER_BY).append(WORK_TYPE);

        String strSql = sbSql.toString();

        HashMap<WorkType, List<String>> map = null;
        int knownCount = 0;
        int unknownCount = 0;

        // The handle must be a HandleImpl, or this cast throws ClassCastException.
        HandleImpl himpl = (HandleImpl)rsh;
        PreparedStatement pstmt = null;
        ResultSet rset = null;

        try
        {
            pstmt = himpl.createPreparedStatement(strSql);

            int paramIdx = 0;
            // The only placeholder is the request id; the type names were inlined.
            pstmt.setLong(++paramIdx, requestId);

            rset = pstmt.executeQuery();

            WorkResultSet rsetHelper = null;
            WorkType currWorkType = null;
            List<String> currList = null;
            List<String> unknownList = null;

            while (rset.next())
            {
                // The map is created only on the first row, so the method returns null, not an
                // empty map, when the request has no matching units.
                if (null == rsetHelper)
                {
                    map = new HashMap<WorkType, List<String>>();
                    rsetHelper = new WorkResultSet(rset, getSqlReferenceCalendar());
                }

                String workId = (String)rsetHelper.getEssValue(RtsWorkField.WorkId);
                WorkType workType = (WorkType)rsetHelper.getEssValue(RtsWorkField.WorkType);

                // unrecognized work types are collected in their own list
                if (WorkType.UNKNOWN == workType)
                {
                    // Unrecognized type strings all map to UNKNOWN but sort by their stored text,
                    // so they can appear between known types. They share one list and bypass the
                    // current-type cache below.
                    if (null == unknownList)
                    {
                        unknownList = new ArrayList<String>();
                        map.put(workType, unknownList);
                    }
                    unknownList.add(workId);
                    unknownCount++;
                    continue;
                }

                // rows are ordered by work type
                if (workType != currWorkType)
                {
                    // Rows arrive grouped by type, so the list is looked up only when the type
                    // changes. map.get still reuses an existing list if a type reappears.
                    currWorkType = workType;
                    currList = map.get(workType);
                    if (null == currList)
                    {
                        currList = new ArrayList<String>();
                        map.put(workType, currList);
                    }
                }
                // knownCount and unknownCount feed only the exit trace.
                currList.add(workId);
                knownCount++;
            }
        }
        catch (SQLException e)
        {
            // The SQLException is traced, then wrapped in EssCoreException with a generic access
            // message.
            traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, e);

            String exm = essMessages().exmRtwuAccessWork(null);
            throw new EssCoreException(exm, e);
        }
        finally
        {
            // The result set and statement are closed in the finally block, on success and on
            // failure alike.
            sqlCloseLogError(rset, pstmt);
        }

        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(100);

            sbtr.append("reqid=").append(Utils.reqIdStr(requestId));
            sbtr.append(", knownCount=").append(knownCount);
            sbtr.append(", unknownCount=").append(unknownCount);

            tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
        }

        // The map is keyed by work type. UNKNOWN collects ids whose stored type has no matching
        // enum name.
        return map;
    }

    private void append_IN_WorkTypes(StringBuilder buffer, EnumSet<WorkType> workTypes)
    {
        // Example: a set of CANCEL and UNBLOCK gives " IN (" followed by the two quoted names
        // separated by a comma and then ")". An EnumSet iterates in declaration order, so equal
        // sets produce identical text.
        buffer.append(" IN (");
        appendWorkTypeList(buffer, workTypes, ",");
        buffer.append(")");
    }

    private void appendWorkTypeList(StringBuilder buffer, EnumSet<WorkType> workTypes, String separator)
    {
        // A null set appends nothing.
        if (workTypes != null)
        {
            boolean first = true;

            for (WorkType workType : workTypes)
            {
                if (!first)
                {
                    buffer.append(separator);
                }
                first = false;

                SqlUtil.appendQuoted(buffer, essToRtsWorkType(workType));
            }
        }
    }

    static String essToRtsWorkType(WorkType essValue)
    {
        String rtsValue = null;

        try
        {
            // The mapper's RuntimeServiceException is swallowed, which leaves null.
            rtsValue = (String)WorkType_Mapper.MAPPER.essToRtsValue(essValue);
        }
        catch (RuntimeServiceException e)
        {
        }

        return rtsValue;
    }

    static WorkType rtsToEssWorkType(String rtsValue)
    {
        WorkType essValue = WorkType.UNKNOWN;

        try
        {
            // Any mapping failure leaves UNKNOWN, so callers always get a non-null type.
            essValue = (WorkType)WorkType_Mapper.MAPPER.rtsToEssValue(rtsValue);
        }
        catch (RuntimeServiceException e)
        {
        }

        return essValue;
    }

    /*------------------------------------------------------------------------*/
    /*   Inner classes                                                        */
    /*------------------------------------------------------------------------*/
    
    /**
     * A work element is used to contain work unit information for the fetchWorkElement method,
     * which is called to a limited amount of information regarding a specific work unit.
     */
    private class WorkElement
    {
        /**
         * Filled only by fetchWorkElement. checkInWorkDefer reads the status and defer count.
         */
        String    m_workId;
        Long      m_requestId;
        WorkStatus m_status;
        int        m_deferCount;
    }    
     
    /*------------------------------------------------------------------------*/
    /*   Enums and data mappers                                               */
    /*------------------------------------------------------------------------*/
    
    public enum RtsWorkField
    {
        /**
         * Each constant carries a TableField built from its column name, SQL access type and
         * mapper. Constants given only a name and type use Simple_MAPPER with no default. The
         * column names feed the aliased-name constants and WorkResultSet's conversions.
         */
        WorkId             ("workid", SqlAccessType.String),
        /**
         * Work type is stored as the enum name. Unknown names read back as UNKNOWN through
         * WorkType_Mapper.
         */
        WorkType           ("worktype", SqlAccessType.String, WorkType_Mapper.MAPPER, null),
        WorkStage          ("workstage", SqlAccessType.String, WorkStage_Mapper.MAPPER, null),
        RequestId          ("requestid", SqlAccessType.Long),
        CurrentInstance    ("current_instance", SqlAccessType.String),
        ProcessGroup       ("processgroup", SqlAccessType.String),
        /**
         * IsolationGroup maps to the groupname column, the same name the deployed-apps subquery
         * uses.
         */
        IsolationGroup     ("groupname", SqlAccessType.String),
        Priority           ("priority", SqlAccessType.Int),
        /**
         * esspriority is read only as the first sort key of WORK_QUERY_ORDER, ahead of priority.
         */
        EssPriority        ("esspriority", SqlAccessType.Int),
        /**
         * Stored as epoch milliseconds (a Long), unlike entrytime, which is a Timestamp.
         */
        EnqueueTime        ("enqueue_time", SqlAccessType.Long),
        Application        ("application", SqlAccessType.String),
        Product            ("product", SqlAccessType.String),
        UserName           ("username", SqlAccessType.String),
        RequestCategory    ("requestcategory", SqlAccessType.String),
        JobDefinition      ("definition", SqlAccessType.String),
        RequestedProcessor ("requestedprocessor", SqlAccessType.String),
        ResultValue        ("resultValue", SqlAccessType.String, AsyncStatus_Mapper.MAPPER, null),
        /**
         * The result message, which also holds the group to delete for delete-process-group units,
         * is converted through ResultMessage_MAPPER.
         */
        ResultMessage      ("resultMessage", SqlAccessType.String, EssDbMappers.ResultMessage_MAPPER, null),
        /**
         * The payload string is stored as bytes through String_Bytes_MAPPER.
         */
        UpdatePayload      ("updatepayload", SqlAccessType.Bytes, EssDbMappers.String_Bytes_MAPPER, null),
        TargetServer       ("target_server", SqlAccessType.String),
        ThrottleType       ("throttle_type", SqlAccessType.Int),
        DeferCount         ("defer_count", SqlAccessType.Int),
        DeferTime          ("defer_time", SqlAccessType.Timestamp),
        EntryTime          ("entrytime", SqlAccessType.Timestamp),
        CheckoutTime       ("checkout_time", SqlAccessType.Timestamp),
        CheckinTime        ("checkin_time", SqlAccessType.Timestamp),
        /**
         * Status is stored as the WorkStatus integer code through WorkStatus_Mapper.
         */
        Status             ("status", SqlAccessType.Int, WorkStatus_Mapper.MAPPER, null),
        PreviousInstance   ("previous_instance", SqlAccessType.String),
        ExecutionAttempt   ("executionAttempt", SqlAccessType.Int),
        EnterpriseId       ("enterprise_id", SqlAccessType.Long),
        LogicalCluster     ("logicalCluster", SqlAccessType.String),
        // result details share the update payload column
        ResultDetails      ("updatepayload", SqlAccessType.Bytes, EssDbMappers.String_Bytes_MAPPER, null),
        /**
         * These two version columns are copied on insert and compared, for min_version, against
         * the processing version in the work query.
         */
        StoreVersion       ("store_version", SqlAccessType.Int),
        MinVersion         ("min_version", SqlAccessType.Int);

        private static final long serialVersionUID = 1L;

        private transient TableField m_tableField;

        RtsWorkField(String fieldName, SqlAccessType sqlAccessType)
        {
            // The two-argument form uses the simple mapper and no default value.
            this(fieldName, sqlAccessType, EssDbMappers.Simple_MAPPER, null);
        }

        RtsWorkField(String fieldName, SqlAccessType sqlAccessType, EssRtsDataMapper mapper, Object defaultEssValue)
        {
            // defaultEssValue is passed through to TableField; every constant here passes null.
            m_tableField = new TableField(fieldName, sqlAccessType, mapper, defaultEssValue);
        }

        public String dbField()
        {
            return m_tableField.getFieldName();
        }

        public String aliasedDbField(String alias)
        {
            // The alias prefix is added by SqlUtil.alias.
            return SqlUtil.alias(alias, dbField());
        }

        public String aliasedDbField()
        {
            // Uses the wu alias that every statement in this class gives work_units.
            return aliasedDbField(WU);
        }

        public TableField getTableField()
        {
            return m_tableField;
        }

        public SqlColumn getSqlColumn()
        {
            return m_tableField.getSqlColumn();
        }
    }

    public enum WorkStatus
    {
        /**
         * Integer codes stored in the status column. Only ENABLED units are picked by getWork.
         */
        UNKNOWN  (-1),
        
        ENABLED  (0),
        DISABLED (1);

        private static final long serialVersionUID = 1L;

        int m_intVal;
        WorkStatus(int intVal)
        {
            m_intVal = intVal;
        }
        
        public int  val()
        {
            return m_intVal;
        }

        /**
         * Maps only 0 and 1. UNKNOWN's -1 and any other value throw IllegalArgumentException, so a
         * row with another status fails when read.
         */
        static WorkStatus valueOf(int value)
        {
            switch(value)
            {
                case 0:
                    return ENABLED;
                case 1:
                    return DISABLED;
            }
            
            throw new IllegalArgumentException("Unknown value: " + value);
        }
    }
    
    static class WorkStage_Mapper extends EssDbMappers.Simple_Mapper implements EssRtsDataMapper
    {
        public final static WorkStage_Mapper MAPPER = new WorkStage_Mapper();
        
        @Override
        protected Object mapEssToRts(Object value)
        {
            WorkStage essValue = (WorkStage)value;
            // Stages are stored as their toString text. WorkStage.toStage does the reverse lookup
            // below.
            String retValue = essValue.toString();
            
            return retValue;
        }

        @Override
        protected Object mapRtsToEss(Object value)
        {
            String dbValue = (String)value;
            
            // The stored text is turned back into a stage by WorkStage.toStage.
            WorkStage retValue = WorkStage.toStage(dbValue);
            
            return retValue;
        }
    }
    
    static class WorkType_Mapper extends EssDbMappers.Simple_Mapper implements EssRtsDataMapper
    {
        public final static WorkType_Mapper MAPPER = new WorkType_Mapper();
        
        @Override
        protected Object mapEssToRts(Object value)
        {
            WorkType essValue = (WorkType)value;
            // Stored as the enum's toString text, which mapRtsToEss reads back with valueOf.
            String retValue = essValue.toString();
            
            return retValue;
        }

        @Override
        protected Object mapRtsToEss(Object value)
        {
            String dbValue = (String)value;
            
            WorkType retValue = null;
            try
            {
                // valueOf needs the exact constant name. Any other text yields UNKNOWN instead of
                // an exception.
                retValue = WorkType.valueOf(dbValue);
            }
            catch (IllegalArgumentException e)
            {
                // Just return the UNKNOWN state.
                retValue = WorkType.UNKNOWN;
            }
            
            return retValue;
        }
    }
    
    static class AsyncStatus_Mapper extends EssDbMappers.Simple_Mapper implements EssRtsDataMapper
    {
        public final static AsyncStatus_Mapper MAPPER = new AsyncStatus_Mapper();
        
        @Override
        protected Object mapEssToRts(Object value)
        {
            AsyncStatus essValue = (AsyncStatus)value;
            // The async status is stored as its toString text.
            String retValue = essValue.toString();
            
            return retValue;
        }

        @Override
        protected Object mapRtsToEss(Object value)
        {
            String dbValue = (String)value;
            
            // AsyncStatus.valueOf performs the reverse lookup of the stored text.
            AsyncStatus retValue = AsyncStatus.valueOf(dbValue);
            
            return retValue;
        }
    }

    static class WorkStatus_Mapper extends EssDbMappers.Simple_Mapper implements EssRtsDataMapper
    {
        public final static WorkStatus_Mapper MAPPER = new WorkStatus_Mapper();
        
        @Override
        protected Object mapEssToRts(Object value)
        {
            WorkStatus essValue = (WorkStatus)value;
            
            // Stored as the integer code, so DISABLED is written as 1.
            Integer retValue = essValue.val();
            return retValue;
        }

        @Override
        protected Object mapRtsToEss(Object value)
        {
            Integer dbValue = (Integer)value;
            // Codes other than 0 and 1 throw from WorkStatus.valueOf.
            WorkStatus retValue = WorkStatus.valueOf(dbValue.intValue());
            return retValue;
        }
    }

    private static class WorkResultSet extends AbstractTableFieldResultSet<RtsWorkField>
    {
        public WorkResultSet(ResultSet resultSet, SqlReferenceCalendar sqlRefCalendar)
        {
            // Timestamp columns are read against the given SQL reference calendar.
            super(resultSet, sqlRefCalendar);
        }

        @Override
        public TableField getTableField(RtsWorkField field)
        {
            // Column metadata comes from the field's own TableField.
            return field.getTableField();
        }

        @SuppressWarnings("unchecked")
        public <T> T getEssValue(RtsWorkField field)
            throws SQLException, EssCoreException
        {
            // The cast is unchecked, so a wrong expected type surfaces as ClassCastException at
            // the caller's assignment.
            return (T)getEssObjectECE(field);
        }
    }


    /*------------------------------------------------------------------------*/
    /*   constants                                                            */
    /*------------------------------------------------------------------------*/
    
    /*
     * 
     * is a table name alias necessary
     */
    private final static String WU = "wu";
    /**
     * ALIAS and WU hold the same alias. The update builders pass ALIAS, and the column constants
     * use WU.
     */
    private final static String ALIAS = WU;
    
    // All Work column names are kept here.
    public static final String WORK_ID = RtsWorkField.WorkId.aliasedDbField();
    /**
     * Every column constant is the aliased column name, so SQL built from them must name
     * work_units with alias wu.
     */
    public static final String WORK_TYPE = RtsWorkField.WorkType.aliasedDbField();
    public static final String WORK_STAGE = RtsWorkField.WorkStage.aliasedDbField();
    public static final String REQUEST_ID = RtsWorkField.RequestId.aliasedDbField();
    public static final String CURRENT_INSTANCE = RtsWorkField.CurrentInstance.aliasedDbField();
    public static final String CHECKOUT_TIME = RtsWorkField.CheckoutTime.aliasedDbField();
    public static final String CHECKIN_TIME = RtsWorkField.CheckinTime.aliasedDbField();
    public static final String PROCESS_GROUP = RtsWorkField.ProcessGroup.aliasedDbField();
    public static final String ISOLATION_GROUP = RtsWorkField.IsolationGroup.aliasedDbField();
    public static final String PRIORITY = RtsWorkField.Priority.aliasedDbField();
    public static final String ESS_PRIORITY = RtsWorkField.EssPriority.aliasedDbField();
    public static final String ENQUEUE_TIME = RtsWorkField.EnqueueTime.aliasedDbField();
    public static final String ENTRY_TIME = RtsWorkField.EntryTime.aliasedDbField();
    public static final String APPLICATION = RtsWorkField.Application.aliasedDbField();
    public static final String PRODUCT = RtsWorkField.Product.aliasedDbField();
    public static final String USERNAME = RtsWorkField.UserName.aliasedDbField();
    public static final String REQUEST_CATEGORY = RtsWorkField.RequestCategory.aliasedDbField();
    public static final String JOB_DEFINITION = RtsWorkField.JobDefinition.aliasedDbField();
    public static final String ENTERPRISE_ID = RtsWorkField.EnterpriseId.aliasedDbField();
    public static final String REQUESTED_PROCESSOR = RtsWorkField.RequestedProcessor.aliasedDbField();
    public static final String RESULT_VALUE = RtsWorkField.ResultValue.aliasedDbField();
    public static final String RESULT_MESSAGE = RtsWorkField.ResultMessage.aliasedDbField();
    public static final String UPDATE_PAYLOAD = RtsWorkField.UpdatePayload.aliasedDbField();
    public static final String TARGET_SERVER = RtsWorkField.TargetServer.aliasedDbField();
    public static final String STATUS = RtsWorkField.Status.aliasedDbField();
    public static final String DEFER_COUNT = RtsWorkField.DeferCount.aliasedDbField();
    public static final String DEFER_TIME = RtsWorkField.DeferTime.aliasedDbField();
    
    public static final String THROTTLE_TYPE = RtsWorkField.ThrottleType.aliasedDbField();

    public static final String PREVIOUS_INSTANCE = RtsWorkField.PreviousInstance.aliasedDbField();
    public static final String EXECUTION_ATTEMPT = RtsWorkField.ExecutionAttempt.aliasedDbField();
    public static final String LOGICAL_CLUSTER = RtsWorkField.LogicalCluster.aliasedDbField();

    public static final String RESULT_DETAILS = RtsWorkField.ResultDetails.aliasedDbField();
    
    public static final String STORE_VERSION = RtsWorkField.StoreVersion.aliasedDbField();
    
    public static final String MIN_VERSION = RtsWorkField.MinVersion.aliasedDbField();
    
    // Column name for process group to be deleted in Delete-Process_group work-unit
    public static final String PROC_GROUP_TO_DELETE = RESULT_MESSAGE;
    
    /*------------------------------------------------------------------------*/
    /*   SQL Strings                                                          */
    /*------------------------------------------------------------------------*/
    
    private final static String ORDER_BY = " ORDER BY ";

    /* Fields used when creating a new work unit */

    // the base fields used to create the work unit
    private static final String FIELDS_BASE = " ("
            + WORK_ID              + "," 
            + REQUEST_ID           + ","
            + CURRENT_INSTANCE     + "," 
            + PROCESS_GROUP        + "," 
            + ISOLATION_GROUP      + ","
            + WORK_TYPE            + "," 
            + WORK_STAGE           + "," 
            + PRIORITY             + "," 
            + ENQUEUE_TIME         + ","
            + ENTRY_TIME           + ","
            + TARGET_SERVER        + ","
            + STATUS               + "," 
            + APPLICATION          + "," 
            + REQUESTED_PROCESSOR  + ","
            + RESULT_VALUE         + "," 
            + RESULT_MESSAGE       + "," 
            + EXECUTION_ATTEMPT    + "," 
            + STORE_VERSION        + "," 
            + MIN_VERSION
            ;

    /**
     * FIELDS_BASE is left open, with no closing parenthesis, so the spec and payload columns can
     * be appended before each statement closes it.
     */
    private static final String INSERT_FIELDS_BASE = "INSERT INTO work_units " + WU + FIELDS_BASE;

    /**
     * Nineteen placeholders, one per FIELDS_BASE column, also left open for appended placeholders.
     */
    private static final String VALUES_BASE = "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";
    
    // state fields used when creating EXECUTION and UPDATE workunits
    private static final String INSERT_FIELDS_SPEC =
                                 "," + PRODUCT        +  
                                 "," + USERNAME       + 
                                 "," + REQUEST_CATEGORY + 
                                 "," + JOB_DEFINITION + 
                                 "," + ENTERPRISE_ID  + 
                                 "," + LOGICAL_CLUSTER
                                 ;
    /**
     * Six placeholders for the six INSERT_FIELDS_SPEC columns.
     */
    private static final String INSERT_VALUES_SPEC = ",?,?,?,?,?,?";
    
    // update clause fields used when creating UPDATE workunits
    private static final String INSERT_FIELDS_UPDATE_EVENT = 
                                 "," + UPDATE_PAYLOAD;
    /**
     * One placeholder for updatepayload.
     */
    private static final String INSERT_VALUES_UPDATE_EVENT = ",?";
    
    // execution Event work
    private static final String INSERT_EXECUTION = INSERT_FIELDS_BASE
                                                   + INSERT_FIELDS_SPEC
                                                   + "," + RESULT_DETAILS
                                                   + ") "
                                                   + VALUES_BASE
                                                   + INSERT_VALUES_SPEC
                                                   + "," + "?" + ") "
                                                   ;
    
    // update Event work
    private static final String INSERT_UPDATE_EVENT = INSERT_FIELDS_BASE 
                                                      + INSERT_FIELDS_SPEC 
                                                      + INSERT_FIELDS_UPDATE_EVENT
                                                      + ") "
                                                      + VALUES_BASE
                                                      + INSERT_VALUES_SPEC 
                                                      + INSERT_VALUES_UPDATE_EVENT 
                                                      + ") ";
    

    /**
     * 
     *      Add entry to the work units table for Completed exceution work.
     */
    private static final String INSERT_POST_EXEC_EVENT = INSERT_FIELDS_BASE + ") "
                                                      + VALUES_BASE + ") "
                                                      ;
    
    /**
     * 
     *      Add entry to the work units table for cancellation of workunit.
     */
    private static final String INSERT_CANCEL_EVENT = INSERT_FIELDS_BASE + ") "
                                                      + VALUES_BASE + ") "
                                                      ;

    /**
     * 
     *      Add entry to the work units table for recovering from a kill-request.
     */
    private static final String INSERT_RECOVER_KILL_EVENT = INSERT_FIELDS_BASE + ") "
                                                      + VALUES_BASE + ") "
                                                      ;

    /**
     * 
     *      Add delete-process-group workunit.
     */
    private static final String INSERT_DEL_PROC_GRP_WORK = INSERT_FIELDS_BASE + ") "
                                                      + VALUES_BASE + ") "
                                                      ;

    /**
     * 
     *      Add entry to WsmPolicyUpdateEvent.
     */
    private static final String INSERT_WSM_POLICY_UPDATE_EVENT = INSERT_FIELDS_BASE + ") "
                                                      + VALUES_BASE + ") "
                                                      ;

    /**
     * 
     *      Add entry to unblock asynchronous work.
     */
    private static final String INSERT_UNBLOCK_EVENT = INSERT_FIELDS_BASE + ") "
                                                      + VALUES_BASE + ") "
                                                      ;

    /**
     * 
     *      Add WAM notification workunit.
     */
    private static final String INSERT_WAM_NOTIF_EVENT = INSERT_FIELDS_BASE + ") "
                                                      + VALUES_BASE + ") "
                                                      ;

    /**
     * Like the other base-only inserts, this binds just the 19 common columns.
     */
    private static final String INSERT_CCW_EVENT = INSERT_FIELDS_BASE + ") "
                                                      + VALUES_BASE + ") ";
    
   /**
    * Delete a work unit checked out to an instance.
    */
   private static final String DELETE_WORK_UNIT_FOR_INSTANCE = "DELETE " +
      "FROM work_units " + WU + " " +
      "WHERE " + WORK_ID + " = ? AND " +
      CURRENT_INSTANCE + " = ?";

   /**
    * Delete the work units of a request.
    */
   private static final String DELETE_WORK_UNITS = "DELETE " +
      "FROM work_units " + WU + " " +
      "WHERE " + REQUEST_ID + " = ?";


    /**
     * 
     * Subquery to get deployed application names from ess_app_registration table
     */
    private static final String GROUP_DEPLOYED_APPS =
      "(SELECT DISTINCT application FROM ess_app_registration " +
        "WHERE groupname=? AND processgroup=? AND deployed='Y')";
    /**
     * True when the unit has no application, or its application is not deployed anywhere in the
     * group given by the two placeholders (groupname, then processgroup).
     */
    private static final String APP_NOT_DEPLOYED =
        "(" + APPLICATION + " IS NULL OR " + APPLICATION + " NOT IN " +
            GROUP_DEPLOYED_APPS + ")";

    /**
     * 
     * Subquery to get deployed and active application names from ess_app_registration table for an instance.
     */
    private static final String INSTANCE_DEPLOYED_APPS = 
      "SELECT application "
      + "FROM ess_app_registration   "
      + "WHERE instance_id=? AND deployed='Y'";

    /**
     * Applications deployed and active on the instance bound to the placeholder.
     */
    private static final String INSTANCE_APPS =
      "SELECT application "
       + "FROM ess_app_registration   "
       + "WHERE instance_id=? AND deployed='Y' AND active='Y'";

    private static final String INSTANCE_APPS_FROM = " "
       + "(" + INSTANCE_APPS + ") instanceapps";

    /**
     * Wraps INSTANCE_APPS as an IN condition on the unit's application. A unit with a null
     * application never satisfies it in SQL, so such units qualify only through APP_NOT_DEPLOYED
     * or the healthcheck branch.
     */
    private static final String INSTANCE_APPS_WHERE =
        " (" + APPLICATION + " IN (" + INSTANCE_APPS + "))";
        
    private static final String CURRENT_INSTANCE_WHERE =
        CURRENT_INSTANCE + " IS NULL";
    
    /**
     * The ENABLED code is inlined as a literal, so it adds no bind.
     */
    private static final String STATUS_WHERE =
        STATUS + " = " + WorkStatus.ENABLED.val();

    /**
     * 
     * From and where clauses used when retrieving available work.
     * The from clause joins the applications that are deployed and active on the instance.
     */
    private static final String WORK_QUERY_BASE_FROM =
        " FROM work_units " + WU
        + "," + " " + INSTANCE_APPS_FROM
        ;
  
    /**
     * These are the three fixed conditions of the candidate query, and the min_version placeholder
     * is its first bind.
     */
    private static final String WORK_QUERY_BASE_WHERE =
        " WHERE "
        + CURRENT_INSTANCE_WHERE
        + "  AND " + STATUS_WHERE
        + " AND " + "("
        + MIN_VERSION + " IS NULL OR "
        + MIN_VERSION + " <= ?" + ")"
        ;
    
    
    /**
     * These three columns must match what the outer select names. getWork reads the first two by
     * position.
     */
    private static final String WORK_QUERY_SELECTS =
                                WORK_ID
                                + "," + CURRENT_INSTANCE
                                + "," + PRIORITY
                                ;

    // base of available work query
    private static final String WORK_QUERY_BASE_PRE =
       "SELECT "
       + WORK_QUERY_SELECTS 
       + " FROM work_units " + WU
       ;

    // ordering of the available work query
    private static final String WORK_QUERY_ORDER = ORDER_BY
            + ESS_PRIORITY + " DESC"
            + "," + PRIORITY + " DESC"
            + "," + ENTRY_TIME + " ASC" 
            ;

    // outer select limiting the rows returned by the subquery.
    private static final String OUTER_SELECT_PRE = "SELECT " +
                                  "wr.workId, wr.current_instance, wr.priority " +
                                  "FROM (";
    /**
     * With MAX_ROWS_RETURNED at 10, this reads rownum <= 10.
     */
    private static final String OUTER_SELECT_POST = 
                        ") wr WHERE rownum <= " + MAX_ROWS_RETURNED;

    /**
     * Work retrieval query
     */
    private static final String SELECT_WORK =
                                "SELECT "
                                + REQUEST_ID + ','
                                + WORK_TYPE + ','
                                + WORK_STAGE + ','
                                + ISOLATION_GROUP + ','
                                + PROCESS_GROUP + ','
                                + PRIORITY + ','
                                + APPLICATION + ','
                                + PRODUCT + ','
                                + USERNAME + ','
                                + REQUEST_CATEGORY + ','
                                + JOB_DEFINITION + ','
                                + ENTERPRISE_ID + ','
                                + REQUESTED_PROCESSOR + ','
                                + TARGET_SERVER + ',' 
                                + RESULT_VALUE + ',' 
                                + RESULT_MESSAGE + ',' 
                                + UPDATE_PAYLOAD + ','
                                + DEFER_COUNT + ','
                                + PREVIOUS_INSTANCE + ','
                                + EXECUTION_ATTEMPT + ','
                                + LOGICAL_CLUSTER + ','
                                + STORE_VERSION + ','
                                + MIN_VERSION 
                                
                                + " FROM work_units " + WU
                                + " WHERE " + WORK_ID
                                + "= ?";
    
     // do not pick workunits that are checked out to another processor.
    private static final String CURRENT_INSTANCE_NULL =
                                " AND " + CURRENT_INSTANCE + " IS NULL ";
    /**
     * Same text as CURRENT_INSTANCE_NULL. Both start with " AND " and end with a space, so further
     * text can follow.
     */
    private static final String AND_CURRENT_INSTANCE_NULL =
        CURRENT_INSTANCE_NULL;
    /**
     * Ends with a space so the FOR UPDATE NOWAIT suffix in retrieveWork joins cleanly.
     */
    private static final String CURRENT_INSTANCE_VAL =
                                "  AND " + CURRENT_INSTANCE + "= ? ";
    
    
    /**
     * Checkout a particular work unit for execution on this instance.
     */
    private static final String CHECKOUT_WORK_UNIT =
                          "UPDATE work_units " + WU
                          + " SET " + CURRENT_INSTANCE  + " = ?, "
                          + CHECKOUT_TIME               + " = ?, "
                          + CHECKIN_TIME                + " = NULL"
                          + " WHERE " + WORK_ID         + " = ?"
                          ;

    /**
     * Check in a particular work unit.
     */
    private static final String CHECKIN_WORK_UNIT =
                         "UPDATE work_units " + WU
                         + " SET " + PREVIOUS_INSTANCE + " = " + CURRENT_INSTANCE + ","
                         + CURRENT_INSTANCE + " = NULL, "
                         + CHECKIN_TIME     + " = ?, "
                         + DEFER_COUNT      + " = 0"                         // clear defer count
                         + " WHERE " + WORK_ID          + " = ? AND "
                                     + CURRENT_INSTANCE + " = ?"
                         ;
    
    /**
     * Check in all work units checked-out to an instance.
     */
    private static final String CHECKIN_WORK_FOR_INSTANCE =
        "UPDATE work_units " + WU 
        + " SET " + PREVIOUS_INSTANCE + " = " + CURRENT_INSTANCE + ","
        +           CURRENT_INSTANCE + " = NULL, "
        +           CHECKIN_TIME     + " = ?, "
        +           DEFER_COUNT      + " = 0"
        + " WHERE " + CURRENT_INSTANCE + " = ? "
        ;

    /**
     * Check in a particular work unit and set its deferCount.
     */
    private static final String CHECKIN_WORK_UNIT_DEFER =
                                 "UPDATE work_units " + WU
                                 + " SET " + PREVIOUS_INSTANCE + " = " + CURRENT_INSTANCE + ","
                                 + CURRENT_INSTANCE + " = NULL, "
                                 + CHECKIN_TIME     + " = ?, "
                                 + DEFER_COUNT      + " = ?, "
                                 + DEFER_TIME       + " = ?, "
                                 + STATUS           + " = ?"
                                 + " WHERE " + WORK_ID          + " = ? AND "
                                             + CURRENT_INSTANCE + " = ?"
                                 ;
    
    /**
     * Check in a particular work unit and set its throttle type.
     */
    private static final String CHECKIN_WORK_UNIT_THROTTLE =
                                "UPDATE work_units " + WU
                                + " SET " + PREVIOUS_INSTANCE + " = " + CURRENT_INSTANCE + ","
                                + CURRENT_INSTANCE + " = NULL, "
                                + CHECKIN_TIME     + " = ?, "
                                + DEFER_COUNT      + " = 0, "
                                + THROTTLE_TYPE    + " = ?"
                                + " WHERE " + WORK_ID          + " = ? AND "
                                            + CURRENT_INSTANCE + " = ?"
                                            ;

    /**
     * check if a work entry is checked out to a process
     */
    private static final String QUERY_CHECK_OUT =
                            "SELECT workId " +
                            "FROM work_units " + WU + " " +
                            "WHERE " + WORK_ID + " = ? AND " +
                                       CURRENT_INSTANCE + " = ?";

    /**
     * Un-defer the work units of a request
     */
    private static final String UNDEFER_WORK = "UPDATE work_units " + WU + " " +
            "SET " + STATUS       + " = " + WorkStatus.ENABLED.val() + ", " +
                     DEFER_COUNT  + " = 0, " +
                     DEFER_TIME   + " = NULL " +
            "WHERE " + REQUEST_ID   + " = ?";
    
    /**
     * Un-defer work unit that deletes a process group.
     */
    private static final String UNDEFER_DEL_PROC_GRP_WORK = "UPDATE work_units " + WU + " " +
            "SET " + STATUS       + " = " + WorkStatus.ENABLED.val() + ", " +
                     DEFER_COUNT  + " = 0, " +
                     DEFER_TIME   + " = NULL " +
            "WHERE " + WORK_TYPE    + " = " + "'" + WorkType.DELETE_PROCESS_GROUP.toString() + "'"
                     + " AND " + PROC_GROUP_TO_DELETE + " = ? " +
                     "AND " + ISOLATION_GROUP  + " = ?";

    /**
     * Query used to construct a work element
     */
    private static final String FETCH_WORK_ELEMENT =
                                  "SELECT " + WORK_ID + "," + REQUEST_ID + "," + STATUS + "," + DEFER_COUNT +
                                  " FROM work_units " + WU + " " +
                                  "WHERE " + WORK_ID + " = ?";

    /**
     * Only work that is not deferred, or whose deferral has expired.
     */
    private static final String CONDITION_DEFER_TIME = "(" + DEFER_TIME + " IS NULL OR " + DEFER_TIME + " <= ?)";

    /**
     * Query statement for retrieving all of the work units that are currently checked out for a specific instance.
     */
    private static final String QUERY_WU_CHECK_OUT_FOR_INSTANCE = 
                        "SELECT " + WORK_ID + ", " + REQUEST_ID +
                        " FROM work_units " + WU + " " +
                        "WHERE " + CURRENT_INSTANCE + " = ?";
    
    //------------------------------------------------------------------------
    // SQL for getting WorkIds for a requestId/workTypes
    //------------------------------------------------------------------------
    private static final String SELECT_WORKTYPE_FOR_REQID =
                                "SELECT " + WORK_ID + ", " + WORK_TYPE +
                                " FROM work_units " + WU + " " +
                                "WHERE " + REQUEST_ID + " = ?"; 

    //==========================================================================
    /**
     * Query used to prep to construct a diagnostic work element.
     */
    private static final String SELECT_WORK_DIAGNOSTIC =
                                  "SELECT " + APPLICATION +
                                  "," + REQUESTED_PROCESSOR +
                                  "," + TARGET_SERVER +
                                  "," + CURRENT_INSTANCE +
                                  "," + PREVIOUS_INSTANCE +
                                  "," + REQUEST_ID +
                                  "," + ENTERPRISE_ID +
                                  "," + WORK_ID +
                                  "," + WORK_TYPE +
                                  "," + WORK_STAGE +
                                  "," + STATUS +
                                  "," + RESULT_VALUE +
                                  "," + RESULT_MESSAGE +
                                  "," + ENQUEUE_TIME +
                                  "," + ENTRY_TIME +
                                  "," + CHECKOUT_TIME +
                                  "," + CHECKIN_TIME +
                                  "," + DEFER_TIME +
                                  "," + DEFER_COUNT +
                                  "," + EXECUTION_ATTEMPT +
                                  "," + PRIORITY +
                                  "," + PRODUCT +
                                  "," + USERNAME +
                                  "," + REQUEST_CATEGORY +
                                  "," + JOB_DEFINITION +
                                  "," + THROTTLE_TYPE +
                                  "," + LOGICAL_CLUSTER +
                                  " FROM work_units " + WU +
                                  " WHERE " + ISOLATION_GROUP +
                                  " = ? AND " + PROCESS_GROUP + " = ?";
    //==========================================================================

    //==========================================================================
    /**
     * Query used to update the work priority.
     */
    private static final String UPDATE_PRIORITY =
                                  "UPDATE work_units " + WU + " SET " + PRIORITY + " = ?" +
                                  " WHERE " + REQUEST_ID + " = ?";


    //==========================================================================
    /**
     * Query used to update workstage.
     */
    private static final String UPDATE_WORK_STAGE =
                                  "UPDATE work_units " + WU + " SET " + WORK_STAGE + " = ?" +
                                  " WHERE " + WORK_ID + " = ?";

    //==========================================================================
    /**
     * Query used to update request category.
     */
    private static final String UPDATE_REQUEST_CATEGORY =
                                  "UPDATE work_units " + WU + " SET " + REQUEST_CATEGORY + " = ?" +
                                  " WHERE " + REQUEST_ID + " = ?";

    //==========================================================================
    /**
     * Query used to update logical cluster.
     */
    private static final String UPDATE_LOGICAL_CLUSTER =
                                  "UPDATE work_units " + WU + " SET " + LOGICAL_CLUSTER + " = ?" +
                                  " WHERE " + REQUEST_ID + " = ?";

    //==========================================================================
    /**
     * Query used to prep to construct an update work unit.
     */
    private static final String UPDATE_WORK_PRE =
                                  "UPDATE work_units " + WU + " SET ";

    /**
     * Two placeholders, work id then instance id, which callers bind after all SET values.
     */
    private static final String UPDATE_WORK_WHERE = " WHERE " 
                                                  + WORK_ID + " = ? AND "
                                                  + CURRENT_INSTANCE + " = ?";
    
    /**
     * A single request id placeholder, used by the update variant for units that are not checked
     * out.
     */
    private static final String WHERE_REQUEST_ID = " WHERE " + REQUEST_ID + " = ?";
    
    /**
     * Query used to lock the work unit with the specified id.
     */
    private static final String LOCK_WORK = "SELECT 1 FROM work_units " + WU + "  WHERE " + WORK_ID +
                              " =? AND " + CURRENT_INSTANCE + " = ?" + " FOR UPDATE NOWAIT";

    /**
     * Query used to determine if an unassigned ASYNC update work unit exists
     * for a request.
     */
    private static final String SELECT_UNASSIGNED_UPDATE_WORK_UNITS =
                                  "SELECT " + WORK_ID + " " +
                                  "FROM work_units " + WU + " " +
                                  "WHERE " + REQUEST_ID + " = ? AND " +
                                             WORK_TYPE + " = " + "'" + WorkType.UPDATE.toString() + "'" + ' ' +
                                             AND_CURRENT_INSTANCE_NULL + 
                                             " AND " + STATUS + " = " + WorkStatus.ENABLED.val();

    /**
     * Query used to determine if a DISABLED update work units exists for a request.
     */
    private static final String SELECT_DISABLED_UPDATE_WORK_UNITS =
                                  "SELECT " + WORK_ID + " " +
                                  "FROM work_units " + WU + " " +
                                  "WHERE " + REQUEST_ID + " = ? AND " +
                                             WORK_TYPE + " = " + "'" + WorkType.UPDATE.toString() + "'" + ' ' +
                                             AND_CURRENT_INSTANCE_NULL + 
                                             " AND " + STATUS + " = " + WorkStatus.DISABLED.val();

    
}
