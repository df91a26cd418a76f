package oracle.as.scheduler.runtime.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLRecoverableException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import javax.sql.DataSource;
import javax.transaction.Transaction;

import oracle.as.scheduler.AlreadyExistsException;
import oracle.as.scheduler.Filter;
import oracle.as.scheduler.Incompatibility;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.RuntimeService;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.audit.EssAuditor;
import oracle.as.scheduler.core.JndiUtil;
import oracle.as.scheduler.core.TransactionHelper;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.platform.PlatformFactory;
import oracle.as.scheduler.runtime.QueryRequestsResult;
import oracle.as.scheduler.runtime.RuntimeStoreAccessRecoverableException;
import oracle.as.scheduler.runtime.SimpleRequestFilter;
import oracle.as.scheduler.runtime.helper.RuntimeServiceContext;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlUtil;
import oracle.as.scheduler.util.Utils;

import org.w3c.dom.Document;

/**
 * Provides an implementation of the runtime service.
 *
 */
public class RuntimeBeanImpl extends RtsImplBase
{
    /** Name of this class for tracing. */
    private static final String TRC_CLASS_NAME =
        RuntimeBeanImpl.class.getName();

    /** Tracer used by this class. */
    private EssTracer m_tracer = null;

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
        // The entry and exit traces are gated by the same flag captured here, so they are written
        // as a pair even if the log level changes during the call.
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
            // The transacted flag is decided once here and passed into the handle, so close() can
            // later compare it with the transaction state it finds then.
            String dataSourceName = getDataSourceName(context, transacted);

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
            

            // The schema check runs after the handle exists, so a compatibility failure goes
            // through the catch below, which closes the connection and disposes the handle.
            if (context.checkSchema()) checkRuntimeStoreCompatibility(handle);
        }
        catch (Exception e)
        {
            if (m_tracer.isLoggable(Level.FINE))
            {
                m_tracer.logp(Level.FINE, TRC_CLASS_NAME, methodName,
                              e, "open failed: {0}", e.getMessage());
            }
            
            // The handle is only built after a connection was obtained, so a non-null handle
            // always implies a non-null connection. Disposing it inside this branch is therefore
            // enough.
            if (null != conn)
            {
                try
                {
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
            // Transient JDBC failures get a separate message so callers can tell a retryable
            // resource failure from a hard open error. Both keep the original exception as the
            // cause.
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
     * Maps the context to a JNDI data source name. The internal data source takes precedence over
     * the transacted flag. Otherwise the transacted and non-transacted cases use different names.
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
        // With abort false, the work is committed unless the handle is rollback-only or the
        // current transaction cannot be determined.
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

        // This check comes before the cast so a null handle gives a service exception. Nothing is
        // closed or disposed in that case.
        if (handle == null) {
            String errMsg = essMessages().exmRtsNullHandleErr();
            throw new RuntimeServiceException(errMsg);
        }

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
        boolean inUserTransaction = false;
        // Each branch that is about to throw sets this to false. A connection-close failure in the
        // finally block is then only logged and cannot replace the exception already in flight.
        boolean throwConnCloseError = true;
        try {
            tx = TransactionHelper.getTransaction();
            inUserTransaction = TransactionHelper.isTransacted(tx);
        }
        catch (Throwable e) {
            essMessages().logp(Level.WARNING, TRC_CLASS_NAME, methodName, e);
            // When the transaction lookup fails, tx stays null and inUserTransaction stays false.
            // A transacted handle then takes the "no transaction present" branch, which rolls back
            // locally and throws. A non-transacted handle takes the local rollback path.
            rollback = true;
        }

        try //finally close connection.
        {
            // Check different combinations of handle and transaction transacted states
            if (isHandleTransacted && inUserTransaction && rollback) {
                // Handle and transaction are both transactional. A rollback was requested
                // on the handle. Verify that we can mark the transaction for rollback.
                try {
                    // In a user transaction the connection is never committed or rolled back here.
                    // The transaction is only marked, and the outcome is left to whoever owns the
                    // transaction.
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
                    h.getConnection().rollback();
                }
                catch (Exception e) {
                    m_tracer.logp(Level.FINE, TRC_CLASS_NAME, methodName, e,
                            "Rollback failed: {0}", trcmHandle(handle, true));
                    throw new RuntimeServiceException("Rollback failed", e);
                }
                // This is thrown even when the local rollback succeeds, because the mismatch
                // itself is reported as an error.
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
                    tx.setRollbackOnly();
                }
                catch (Throwable t) {
                    String exm =
                        "Error occurred marking the transaction to be rolled back.";
                    throw new RuntimeServiceException(exm, t);
                }
                // As above, the mismatch is reported after the transaction has been marked. Any
                // work done through the handle will not commit.
                throw new RuntimeServiceException(
                        "Transaction present but RuntimeServiceHandle marked as "
                                + "non-transacted");
            }
            else if (isHandleTransacted && inUserTransaction && !rollback) {
                // In this case the user transaction decides commit or rollback. close() only
                // releases the connection.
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

                    // This is the only path where close() itself ends the database work, because
                    // no transaction exists to do it.
                    if (rollback) {
                        h.getConnection().rollback();
                    }
                    else {
                        // Audit records are flushed only after a successful commit. If the commit
                        // throws, they are removed by clean() in the finally block instead.
                        h.getConnection().commit();
                        // Flush the auditing records to the DB.
                        EssAuditor.flush(h);
                    }
                }
                catch (SQLRecoverableException e) {
                    // Reconnectable: commit/rollback failed at the JDBC layer:
                    // map to recoverable error.       
                    throwConnCloseError = false; //connection close error is not raised over this one
                    // SQLRecoverableException must be caught before the generic Exception handler.
                    // It is mapped to the recoverable exception type so callers can retry with a
                    // new handle.
                    m_tracer.logp(Level.FINE, TRC_CLASS_NAME, methodName, e,
                            "Commit/rollback failed: {0}", trcmHandle(handle, true));
                    String exm = "Commit/rollback failed.";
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
            // The order is close the connection, dispose the handle, then discard leftover audit
            // records. This runs on every path through the try block, including the ones that
            // throw.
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
        final String methodName = "closeConnection";
        try
        {
            //close the connection
            Connection conn = himpl.getConnection();
            // Only SQLException and its subclasses are caught here. With throwOnError false, a
            // close failure is logged at SEVERE and the method returns normally.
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
            // This handler must precede the SQLException handler because SQLRecoverableException
            // is a subclass of it.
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
        return rtsIncompatibility().getJobIncompatMetadata(handle, requestId, defnId);
    }

    /**
     * See the {@link RuntimeService} interface.
     */
    public Enumeration<Long> queryRequests(RuntimeServiceHandle handle, Filter filter, RuntimeService.QueryField orderBy,
                                           boolean ascending)
        throws RuntimeServiceException, ValidationException
    {
        // The public API never returns deleted requests. Only the internal overload exposes that
        // option.
        boolean includeDeleted = false;

        // Call the internal implementation.
        QueryRequestsResult result = queryRequestsUsingFilter(handle, filter, orderBy, ascending, includeDeleted);

        // Return only the Enumeration<Long> for API reasons.
        return result.getRequestIdEnumeration();
    }

    public QueryRequestsResult queryRequestsUsingFilter(RuntimeServiceHandle handle, 
                                                  Filter filter, 
                                                  RuntimeService.QueryField orderBy,
                                                  boolean ascending, 
                                                  boolean includeDeleted)
            throws RuntimeServiceException, ValidationException
    {
        // This overload always excludes process groups.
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
            RuntimeQueryHelper helper = new RuntimeQueryHelper(rtsHelper());
            requests = helper.queryRequestsInternal(handle, filter, orderBy, ascending, includeDeleted, includeProcessGroup);
        }
        catch (oracle.as.scheduler.IllegalArgumentException ex)
        {
            // The scheduler's own IllegalArgumentException is reported as a ValidationException.
            // It keeps the message and the underlying cause, but the wrapping exception is not
            // itself attached.
            throw new ValidationException(ex.getMessage(), ex.getCause());
        }

        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(200);
            // requests is non-null here, because any failure in the query helper has already
            // thrown.
            sbtr.append("count=").append(requests.getRequestCount());
            tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
        }

        return requests;
    } // queryRequestsUsingFilter


    /** Constant portion of the sql select statement.  (From this, the callers get the requestId). */
    private static final String SIMPLEFILTER_SELECT_REQUESTID_FROM_REQHIST =
                        new StringBuilder()
                             .append( "SELECT " )
                             .append( SqlUtil.buildAliasedSelectList("rh",
                                      TableInfo.RequestHistoryField.RequestId.dbField()) )
                             .append(" FROM request_history ")
                             .append("rh")
                             .toString();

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

        // The alias "rh" passed to the evaluator must match the alias used for request_history in
        // the SELECT prefix. Otherwise the generated conditions reference an unknown table.
        SimpleRequestFilterEvaluator evaluator = new SimpleRequestFilterEvaluator();
        evaluator.evaluate(filter, "rh");

        StringBuilder sbStmt = new StringBuilder(300);
        SqlBindList bindList = new SqlBindList();

        sbStmt.append(SIMPLEFILTER_SELECT_REQUESTID_FROM_REQHIST);

        // Process the query fromClause (for (sub)filters, expand)
        if (evaluator.hasFromClause()) {
            // Extra tables required by sub-filters are appended as a comma list after
            // request_history. Their join conditions must come from the WHERE conditions.
            sbStmt.append(", ");
            evaluator.addFromClauses(sbStmt, bindList);
        }
            
        // Process the query whereClause 
        sbStmt.append(" WHERE ");
        // From-clause binds are collected before where-clause binds. This matches the order of the
        // placeholders in the text, so this call order must not be swapped.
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
            
            // The statement is prepared on the handle's connection, so it runs inside whatever
            // transaction the handle belongs to.
            pstmt = h.createPreparedStatement(strStmt);
            bindList.setStatementParameters(pstmt);
            rset = pstmt.executeQuery();
          
            idList = new ArrayList<>(50);

            // Column 1 is the single request id column selected by the constant prefix. Each row
            // adds one id, in the order the query returns them.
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
            // The result set and statement are released whether the query succeeded or threw.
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

        int retCount = 0;

        SimpleRequestFilterEvaluator evaluator = new SimpleRequestFilterEvaluator();
        evaluator.evaluate(filter, "rh");

        StringBuilder sbStmt = new StringBuilder(300);
        SqlBindList bindList = new SqlBindList();

        // Uses the same "rh" alias and the same from/where construction as
        // getRequestIdsUsingFilter, so both methods agree on which rows match a filter.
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
            // count(*) returns one row. retCount only stays 0 if no row comes back.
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

        // The list starts with requestId and ends with the absolute parent. For example, request
        // 30 with parent 20 and absolute parent 10 gives [30, 20, 10]. A request that is its own
        // absolute parent gives a single-element list.
        List<Long> idList = new ArrayList<>();

        String strStmt =
            "SELECT requestid, parentRequestID, absParentId, instanceParentId, requesttype" + 
            " FROM request_history" +
            " WHERE requestid = ?";

        long reqId = requestId;
        HandleImpl h = (HandleImpl) handle;
        PreparedStatement pStmt = null;
        ResultSet rset = null;
        try {
            // One prepared statement is reused for every level of the chain. Only the bound id
            // changes on each pass.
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
                    idList.add(Long.valueOf(reqId));
                    rset.getLong(1); // reqId
                    parentId = rset.getLong(2);
                    absParentId = rset.getLong(3);
                    rset.getLong(4); // instanceParentId
                    RequestType.getType(rset.getInt(5));
                	// The walk stops only at a row whose absolute parent id equals its own id.
                	// Every other row moves on to its direct parent.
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
                    // reqId here is the id that could not be read, which may be an ancestor rather
                    // than the requested id. The exception reports that id.
                    throw new RequestNotFoundException(exm, reqId);
                }
                // Each result set is closed before the next execution of the shared statement. It
                // is then nulled so the finally block does not close it again.
                rset.close();
                rset = null;
            }
        }
        catch (SQLException sqle) {
            if ( m_tracer.isLoggable(Level.FINEST) )
            {
                m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);
            }
            // reqId identifies the level of the chain being read when the SQL error occurred.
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


} // RuntimeBeanImpl
