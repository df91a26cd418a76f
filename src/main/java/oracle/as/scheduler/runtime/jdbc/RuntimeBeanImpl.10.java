package oracle.as.scheduler.runtime.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import oracle.as.scheduler.JobType;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.adapter.EssActivationSpec;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.management.AppRegistrationInfo;
import oracle.as.scheduler.platform.common.app.RegisteredApplicationInfo;
import oracle.as.scheduler.platform.common.container.ContainerInfo;
import oracle.as.scheduler.runtime.ApplicationGroupInfo;
import oracle.as.scheduler.runtime.RuntimeServiceHandleImpl;
import oracle.as.scheduler.util.Utils;
import oracle.as.scheduler.xml.MetadataXmlizerFactory;
import oracle.as.scheduler.xml.XMLUtil;

import org.w3c.dom.Document;

public class RuntimeBeanImpl extends RtsImplBase
{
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
        // The level is tested once, so entering and exiting are logged as a pair even if the level
        // changes during the call.
        final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);

        if ( logEnterExit )
        {
            m_tracer.entering(TRC_CLASS_NAME, "setWSInfo",
                              Utils.reqIdStr(requestId), wsInfo);
        }

        // A null map makes the call a no-op: no existence check, no partition lookup and no
        // insert, only the enter and exit trace.
        if ( wsInfo != null )
        {
            //Check if the request exists before trying to update the request.
            checkRequestExists(handle, requestId, true); //will throw exception
                                      //if request does not exist

            Timestamp partitionTS = fetchRequestPartitionTimestamp(handle, requestId);
            PreparedStatement pstmt = null;
            // The handle must be a HandleImpl. Any other RuntimeServiceHandle implementation
            // throws ClassCastException here, before any SQL runs.
            HandleImpl himpl = (HandleImpl) handle;
            // Read before the try so the constraint-violation handler can name the message id in
            // its error.
            String wsMsgId = (String) wsInfo.get("ws_msg_id");

            try
            {
                // Each map value is cast to its expected type. A value of another type throws
                // ClassCastException, which the SQL handlers below do not catch. An absent key
                // gives null, which is bound as SQL NULL.
                String wsRelatesTo = (String) wsInfo.get("ws_relates_to");
                String wsReplyTo   = (String) wsInfo.get("ws_reply_to");
                Boolean idProcessed = (Boolean) wsInfo.get(
                                                      "ws_id_processed");
                String wsAddrNs    = (String) wsInfo.get("ws_addr_ns");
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
                // Bind order must follow the numbered column list above, one to eight. Inserting a
                // column means shifting every later index by one.
                int paramIdx = 0;
                pstmt.setString(++paramIdx, wsMsgId);
                pstmt.setString(++paramIdx, wsRelatesTo);
                pstmt.setLong(++paramIdx, requestId);
                pstmt.setString(++paramIdx, wsReplyTo);
                // id_processed is stored as 1 or 0. A missing entry was defaulted to false above,
                // so it is stored as 0.
                pstmt.setInt(++paramIdx, (idProcessed.booleanValue() ? 1 : 0));
                pstmt.setString(++paramIdx, wsAddrNs);
                pstmt.setString(++paramIdx, getIsolationGroup());
                // The partition time comes from the request's own row, fetched above, not from the
                // current time. Binding it with the reference calendar fixes the zone used for
                // conversion, so the stored value does not depend on the JVM default time zone.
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
        return rtsRequest().getRequestPartitionTime(handle, requestId);
    }

    /**
     * Timestamp form of the partition time, for binding straight into SQL. Public callers get the
     * Calendar form from getRequestPartitionTime.
     */
    private Timestamp fetchRequestPartitionTimestamp(RuntimeServiceHandle rsh,
                                                     long requestId)
        throws RequestNotFoundException, RuntimeServiceException
    {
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

        // A fresh helper is built on each call from the shared rtsHelper, so no schema state is
        // kept between calls.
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
        try
        {
            RtsSchemaInfo helper = new RtsSchemaInfo(rtsHelper());
            info = helper.retrieveSchemaInfo(handle);
        }
        catch (RuntimeServiceException e)
        {
            // A failure to read the schema info is logged and absorbed, so this method never
            // throws it. The informational message below is then skipped.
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

        // A null schedule yields null rather than an empty document.
        if (schedule != null)
        {
            // Any Throwable from xmlizing or serializing, Errors included, is rethrown as
            // RuntimeServiceException with the cause kept.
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
        // Same rule as the other queries: a handle that is not a HandleImpl fails here with
        // ClassCastException.
        HandleImpl himpl = (HandleImpl) handle;
        try
        {
             // QUERY_KILLABLE_SPAWNED is bound with the instance id first, then the isolation
             // group. These binds must follow the placeholder order in that statement.
             pstmt = himpl.createPreparedStatement(QUERY_KILLABLE_SPAWNED);
             int paramIdx = 0;
             pstmt.setString(++paramIdx, instanceId);
             pstmt.setString(++paramIdx, getIsolationGroup());
             rset = pstmt.executeQuery();
             // On success the list is never null. No matching rows give an empty list.
             idList = new ArrayList<Long>();
             RtsUtil.sqlAddValuesToList(rset, 1, idList);
             // Closed here and again in finally. Under JDBC, closing an already closed ResultSet
             // has no effect.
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
            pstmt = himpl.createPreparedStatement(
                "SELECT requestId FROM request_history rh" + // NOI18N
                " WHERE rh.processPhase = ? " + // NOI18N
                "  AND rh.type = ? " + // NOI18N
                "  AND rh.executingInstance = ? " + //NOI18N
                "  AND rh.groupname = ?");//NOI18N
            int paramIdx = 0;
            // The phase is matched by its integer value and the execution type by its toString
            // text, so the stored columns must hold those forms. A null phase or type throws
            // NullPointerException, which is not wrapped in RuntimeServiceException.
            pstmt.setInt(++paramIdx, processPhase.value());
            pstmt.setString(++paramIdx, execType.toString());
            pstmt.setString(++paramIdx, instanceId);
            // Results are limited to the current isolation group, as in the other queries in this
            // class.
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
            // sys_extract_utc(systimestamp) is Oracle SQL that gives the database clock in UTC.
            // Using the database clock rather than the JVM clock gives every caller on this store
            // one time source.
            pstmt = himpl.createPreparedStatement(
                "SELECT sys_extract_utc(systimestamp) FROM dual"); // NOI18N
            rset = pstmt.executeQuery();
            // If no row comes back, the method returns 0 rather than throwing.
            if (rset.next())
            {
                // Read with the same reference calendar used when binding timestamps, so the
                // conversion to epoch milliseconds uses one fixed zone.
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
        // Rows whose deleted column is NULL are not counted either, since NULL <> 'Y' is not true
        // in SQL.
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

            // count(*) yields exactly one row, so numBlocked is the count, and it is 0 only when
            // no row matches.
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
            // The SQL text is logged only on failure and only at FINEST, beside the traced
            // exception.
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

        // Negative values are rejected before the store is touched. Zero passes, and the two
        // values are not compared with each other here.
        if (deltaStart < 0 || deltaEnd < 0)
        {
            String msg = EssMessages.getInstance().exmNegativeDeltaStartDeltaEnd();
            throw new ValidationException(msg);
        }

        RtsQueryRequestCountsForEMAlert queryHelper =
            new RtsQueryRequestCountsForEMAlert(rtsHelper());

        // The interpretation of the delta window is left to the query helper. This method only
        // guards against negatives and traces the result size.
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

        // The job definition list is passed through unchanged. Handling of a null or empty list is
        // left to the helper.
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
      RtsSchemaInfo helper = new RtsSchemaInfo(rtsHelper());
      RuntimeSchemaInfo info = helper.retrieveSchemaInfo(handle);
      // Unlike logRuntimeStoreInfo, a retrieval failure here propagates to the caller.
      return info.getVersion();
    }

    /**
     * Supplies this class's name as the trace source, so callers pass only the method name.
     */
    private void traceSQLException(Level level,
                                   String sourceMethod,
                                   SQLException sqle)
    {
        super.traceSQLException(level, TRC_CLASS_NAME, sourceMethod, sqle);
    }

    /**
     * Same as above, with the request id added to the trace entry.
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
     * Supplies this class's name as the trace source for the lock trace. It can throw
     * RequestNotFoundException like the inherited method.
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
        // A null handle is accepted and rendered as a fixed marker, so trace calls need no null
        // check.
        if (null == handle)
        {
            s = "handle[null]"; // NOI18N
        }
        else if (handle instanceof RuntimeServiceHandleImpl)
        {
            // Only RuntimeServiceHandleImpl offers the short and detailed trace forms. Other
            // handle types fall back to toString, whatever detailedInfo says.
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

    /**
     * Holds a name and a type. Both are set only in the constructor and have no setters.
     */
    private static class EventFilterInfo
    {
        private String m_name;
        private String m_type;

        EventFilterInfo(String name, String type)
        {
            m_name = name;
            m_type = type;
        }

        public String getName()
        {
            return m_name;
        }

        public String getType()
        {
            return m_type;
        }
    }

    private EssTracer m_tracer = null;
    /**
     * Fully qualified class name, recorded as the source class of every trace entry in this class.
     */
    private static final String TRC_CLASS_NAME = RuntimeBeanImpl.class.getName();
}
