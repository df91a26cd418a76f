package oracle.as.scheduler.runtime.jdbc;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.logging.Level;
import oracle.as.scheduler.ErrorType;
import oracle.as.scheduler.ParameterList;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.CreateRequestInfo;
import oracle.as.scheduler.runtime.JobsetRequest;
import oracle.as.scheduler.runtime.Request;
import oracle.as.scheduler.runtime.RequestAux;
import oracle.as.scheduler.runtime.UpdateRequest;
import oracle.as.scheduler.util.Utils;

public class RuntimeBeanImpl extends RtsImplBase {
    private static final String TRC_CLASS_NAME = RuntimeBeanImpl.class.getName();


    /**
     * The get and set defaults are separate constants with the same contents, so changing one does
     * not change the other.
     */
    private static final EnumSet<RequestAux.InfoAction> DefaultActionSet_GetRequestInfo =
            EnumSet.of(RequestAux.InfoAction.ForRequest, RequestAux.InfoAction.ExcludeDeleted);

    private static final EnumSet<RequestAux.InfoAction> DefaultActionSet_SetRequestInfo =
            EnumSet.of(RequestAux.InfoAction.ForRequest, RequestAux.InfoAction.ExcludeDeleted);

    /**
     * Every method calls the tracer without a null check, so it must be assigned before any method
     * of this class runs.
     */
    private EssTracer m_tracer = null;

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

        // The id comes from createInfo and is returned unchanged. This method does not allocate
        // ids; generateRequestID does that.
        long requestId = createInfo.getRequestId();

        // If this is an existing request, i.e. was just validated, remove unvalidated
        // request information.
        if (createInfo.isExistingRequest()) {
            try {
                // A request that was just validated must first lose its unvalidated rows. The rows
                // for the same id are then written again by RtsAddRequest below, so the delete has
                // to come before the insert.
                removeRequestInfo(handle, requestId);
            } catch (RequestNotFoundException e) {
                if (m_tracer.isLoggable(Level.FINE)) {
                    m_tracer.logp(Level.FINE, TRC_CLASS_NAME, "createRequest",
                                  "Unvalidated request not found: {0}",
                                  Utils.reqIdStr(requestId));
                }
                // A missing unvalidated request is reported to the caller as a
                // RuntimeServiceException, not as RequestNotFoundException, and the new request is
                // never written.
                throw new RuntimeServiceException(e.getMessage(), e);
            }
        }

        // request information to trace if at FINEST level
        if (m_tracer.isLoggable(Level.FINEST)) {
            m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, "createRequest",
                          createInfo.toTraceString());
        }

        // The flag clears only after the helper returns normally. Any exception, checked or not,
        // leaves it true, so the finally block marks the transaction rollback-only and the
        // exception still propagates unchanged.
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
        // The handle must be a HandleImpl. Any other implementation fails here with
        // ClassCastException before any delete runs.
        HandleImpl h = (HandleImpl)handle;
        PreparedStatement pstmt = null;
        try {
            // remove information from ess_ws_async_info
            pstmt = h.createPreparedStatement("DELETE FROM ess_ws_async_info WHERE requestid = ?");
            pstmt.setLong(1, requestId);
            // A count of zero is not an error in any of these deletes, so a request with no rows
            // in a table passes through. The counts are only traced at FINER.
            int retDelWSInfo = pstmt.executeUpdate();
            // Each statement is closed right after its update, so only one is open at a time. The
            // finally block below handles the one still assigned when a step throws before
            // reaching its close.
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
            // Marking the handle rollback-only keeps earlier deletes in this method from being
            // committed when a later one fails. Without it a request could be left with some of
            // its tables cleared and others not.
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
        // A null action set means ForRequest plus ExcludeDeleted, so deleted requests are not
        // returned by default.
        if (null == actions)
            actions = DefaultActionSet_GetRequestInfo;

        return rtsRequest().getRequestInfo(handle, requestId, track, actions,
                                           waitTimeout);
    }

    public State getRequestState(RuntimeServiceHandle handle,
                                 long requestId, EnumSet<RequestAux.InfoAction> actions,
                                 int waitTimeout) throws RequestNotFoundException,
                                                         RuntimeServiceException {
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
        // A null action set applies the set defaults, ForRequest plus ExcludeDeleted.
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

        ArrayList<JobsetRequest> requests = new ArrayList<JobsetRequest>();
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
            // Every child is reported against the requested parent, not against the
            // parentrequestid column read by the query.
            long parentId = parentReqId;
            String parentDefn = null;
            while (rset.next()) {
                try {
                    // reqId is read first, so the error message names the failing child. If
                    // reading the id itself throws, the message shows the previous child's id, or
                    // 0 on the first row.
                    reqId = rset.getLong("requestId");
                    // read remaining columns
                    requestState = RtsUtil.getFieldAsState(rset, "state");
                    requestType = RtsUtil.getFieldAsRequestType(rset, "requesttype");
                    errorCode = RtsUtil.getFieldAsErrorType(rset, "errorType");
                    processPhase =
                            RtsUtil.getFieldAsProcessPhase(rset, "processPhase");
                    definitionName = rset.getString("definition");
                    stepId = rset.getString("stepID");
                    if (firstChild) {
                        // the parent definition is looked up once, for the first child
                        parentId = parentReqId;
                        parentDefn = getRequestDefinitionName(handle, parentId);
                        firstChild = false;
                    }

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
                    // Children whose outputList is NULL are skipped and do not count toward
                    // numSteps. For example, children 101 "a", 102 NULL and 103 "b" produce "a;b".
                    // If every child is NULL, or there are no children, the result is null.
                    if (outputList != null) {
                        if (0 == numSteps) {
                            parentOutputList = outputList;
                        } else {
                            // The separator goes before every value except the first collected
                            // one, so there is never a leading or trailing ";".
                            parentOutputList += ";" + outputList;
                        }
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
            // Each call consumes one value from id_seq. A rolled-back transaction does not return
            // the value, so ids may have gaps but are not handed out twice by the sequence.
            rset = stmt.executeQuery("SELECT id_seq.nextval FROM dual");
            rset.next();
            // The id is read from the first row of the single-row dual query.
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
            // A missing row raises RequestNotFoundException directly. It is not a SQLException, so
            // the catch below lets it pass unchanged.
            if (!rset.next()) {
                String exm = essMessages().exmRtsRequestNotFound(requestId);
                throw new RequestNotFoundException(exm, requestId);
            } else {
                // getLong returns 0 for a SQL NULL, so a request with no parent passes 0 to
                // getRequestDefinitionName.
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


}
