package oracle.as.scheduler.runtime.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.List;
import java.util.logging.Level;
import oracle.as.scheduler.Cause;
import oracle.as.scheduler.ErrorType;
import oracle.as.scheduler.FailedExecutionResult;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.ParameterInfo;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.metadata.MetadataObjectIdImpl;
import oracle.as.scheduler.runtime.FailedExecutionResultImpl;
import oracle.as.scheduler.runtime.Request;
import oracle.as.scheduler.runtime.RequestAux;
import oracle.as.scheduler.util.Utils;

public class RuntimeBeanImpl extends RtsImplBase
{
  private static final String TRC_CLASS_NAME = RuntimeBeanImpl.class.getName();
  private static final EnumSet<RequestAux.InfoAction> DefaultActionSet_GetRequestInfo =
                        EnumSet.of(RequestAux.InfoAction.ForRequest, 
                                   RequestAux.InfoAction.ExcludeDeleted);
  
  /** tracer for logging */
  private EssTracer m_tracer = null;

  @Override
  public List<Request> getSubRequests(RuntimeServiceHandle handle, 
                                      long parentId)
                        throws RequestNotFoundException,
                               RuntimeServiceException
  {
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
    long currTimeMillis = getCurrentTimeMillisRSE();
    try
    {
      pstmt = handle.createPreparedStatement(QUERY_TIMEDOUT_REQUESTS);
      int paramIdx = 0;
      paramIdx++; pstmt.setString(paramIdx, getIsolationGroup());
      paramIdx++; pstmt.setLong(paramIdx, currTimeMillis);      
      rset = pstmt.executeQuery();
      
      timedOutIds = new ArrayList<Long>(100);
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
    boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit)
    {
      m_tracer.entering(TRC_CLASS_NAME, "preserveFailedExecutionAttempt",
                        Utils.reqIdStr(requestId));
    }

    PreparedStatement pstmt = null;
    HandleImpl h = (HandleImpl) handle;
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
    ArrayList<FailedExecutionResult> results = new ArrayList<FailedExecutionResult>();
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

    requestId = rset.getLong("requestid");
    executionAttempt      = rset.getInt("executionAttempt");
    state                = RtsUtil.getFieldAsState(rset, "state");          
    errorType            = RtsUtil.getFieldAsErrorType(rset, "errorType");
    cause                = RtsUtil.getFieldAsCause(rset, "cause");
    errorWarningMsg      = rset.getString("error_warning_message");
    errorWarningTime     = RtsUtil.getTimestampFieldAsCalendar(rset, "error_warning_time");
    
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
      waMid = (waStr == null) ? null : new MetadataObjectIdImpl(waStr);
      wsMid = (wkshStr == null) ? null : new MetadataObjectIdImpl(wkshStr);
      errorWarningDetail   = rset.getString("error_warning_detail");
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
    boolean isPending = false;
    HandleImpl hndl = (HandleImpl) handle;
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    String isolationGroup = getIsolationGroup();
    String strStmt =
     "SELECT requestid, requesttype, state, groupname, processgroup " +
     "FROM request_history " +
     "WHERE definition = ? AND groupname = ? " + 
     "AND state in (1,2,5) " +
     "AND requesttype not in (2,6,9,10) " +
     "AND (deleted <> 'Y')";
    if (null != processGroup)
    {
      strStmt += " AND (processgroup = ?)";
    }
    try
    {
      pstmt = hndl.createPreparedStatement(strStmt);
      int paramIdx = 0;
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
    String reqHandle = null;
    try
    {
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
    if (null == actions)
    {
      actions = DefaultActionSet_GetRequestInfo;
    }
    return rtsRequest().checkRequestExists(handle, requestId, actions, failOnNotFound);
  }
  
  private boolean checkRequestExists(RuntimeServiceHandle handle, 
                                     long requestId,
                                     boolean failOnNotFound)
                 throws RequestNotFoundException, RuntimeServiceException
  {
    return checkRequestExists(handle, requestId, null, failOnNotFound);
  }

}
