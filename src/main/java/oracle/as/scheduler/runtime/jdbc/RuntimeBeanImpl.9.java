package oracle.as.scheduler.runtime.jdbc;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.as.scheduler.AlreadyExistsException;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.NotFoundException;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.SQLJobDetail;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.management.SpawnedJobDetail;
import oracle.as.scheduler.runtime.ScheduleState;
import oracle.as.scheduler.util.Utils;

import org.w3c.dom.Document;

/**
 * JDBC-backed request runtime data read from and written to request_history and ess_ws_async_info.
 * Every method casts the handle to HandleImpl, so it must be a handle created by this
 * implementation or a ClassCastException follows.
 */
public class RuntimeBeanImpl
  extends RtsImplBase
{
  
  private static final String TRC_CLASS_NAME = RuntimeBeanImpl.class.getName();
  private EssTracer m_tracer = null;
 
  public Document getAdhocSchedule(RuntimeServiceHandle handle,
                                   long requestId)
           throws RequestNotFoundException, RuntimeServiceException {
    
    final String methodName = "getAdhocSchedule";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit) {
      m_tracer.entering(TRC_CLASS_NAME, methodName,
                        Utils.reqIdStr(requestId));
    }
    
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    String strStmt = null;
    final HandleImpl h = (HandleImpl)handle;

    byte[] adhocBytes = null;
    
    // A missing row and a null adhocschedule column are told apart: the first throws
    // RequestNotFoundException, the second returns null.
    strStmt = "SELECT adhocschedule "
            + "FROM request_history "
            + "WHERE requestid = ?";
    
    try {
      pstmt = h.createPreparedStatement(strStmt);

      int paramIdx = 0;
      ++paramIdx;
      pstmt.setLong(paramIdx, requestId);
      
      rset = pstmt.executeQuery();
      
      // RequestNotFoundException is not an SQLException, so it passes the catch below unchanged
      // while the finally block still closes the statement.
      if (!rset.next()) {
        final String exm = essMessages().exmRtsRequestNotFound(requestId);
        final RequestNotFoundException ex =
          new RequestNotFoundException(exm, requestId);
          
        if (m_tracer.isLoggable(Level.FINEST)) {
          m_tracer.throwing(TRC_CLASS_NAME, methodName, ex);
        }
                          
        throw ex;
      }
      
      // The result set is not closed here; closing the statement in the finally block also closes
      // its current result set.
      adhocBytes = rset.getBytes("adhocschedule");
        
    }
    catch (SQLException sqle) {

      traceSQLException(Level.FINE, methodName, sqle, requestId);
      
      String exm = essMessages().exmRtsAccessRequestErr(requestId);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally {
      
      sqlCloseLogError(pstmt);
    }

    Document scheduleDoc = null;
    
    // Parsing happens after the statement is closed, so a bad document never holds database
    // resources open.
    if (null != adhocBytes) {
      
      try {
        scheduleDoc = RtsUtil.bytesToDocument(adhocBytes);
      }
      catch (RuntimeServiceException e) {
        
        if (m_tracer.isLoggable(Level.FINE)) {
          m_tracer.logp(Level.FINE, TRC_CLASS_NAME, methodName, "", e.getCause());
        }

        final String exm = essMessages().exmRtsAccessRequestErr(requestId);
        // The parse failure is rewrapped with its cause, so callers see the same request-access
        // message as for an SQL error.
        throw new RuntimeServiceException(exm, e.getCause());
      }
    }
    
    if (logEnterExit) {

      m_tracer.exiting(TRC_CLASS_NAME, methodName);
    }
    
    return (scheduleDoc);
  }
  
  public Document getAdhocTrigger(RuntimeServiceHandle handle,
                                  long requestId)
           throws RequestNotFoundException, RuntimeServiceException {
    
    final String methodName = "getAdhocTrigger";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit) {
      m_tracer.entering(TRC_CLASS_NAME, methodName,
                        Utils.reqIdStr(requestId));
    }
    
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    String strStmt = null;
    final HandleImpl h = (HandleImpl)handle;

    byte[] adhocBytes = null;
    
    // Same contract as getAdhocSchedule: no row throws, a null adhoctrigger column returns null.
    strStmt = "SELECT adhoctrigger "
            + "FROM request_history "
            + "WHERE requestid = ?";
    
    try {
      pstmt = h.createPreparedStatement(strStmt);

      int paramIdx = 0;
      ++paramIdx;
      pstmt.setLong(paramIdx, requestId);
      
      rset = pstmt.executeQuery();
      
      if (!rset.next()) {
        final String exm = essMessages().exmRtsRequestNotFound(requestId);
        final RequestNotFoundException ex =
          new RequestNotFoundException(exm, requestId);
          
        if (m_tracer.isLoggable(Level.FINEST)) {
          m_tracer.throwing(TRC_CLASS_NAME, methodName, ex);
        }
                          
        throw ex;
      }
      
      adhocBytes = rset.getBytes("adhoctrigger");
      
      rset.close();
       
    }
    catch (SQLException sqle) {
      
      traceSQLException(Level.FINE, methodName, sqle, requestId);
      
      String exm = essMessages().exmRtsAccessRequestErr(requestId);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally {
      
      sqlCloseLogError(pstmt);
    }

    Document triggerDoc = null;
    
    if (null != adhocBytes) {
      
      try {
        
        triggerDoc = RtsUtil.bytesToDocument(adhocBytes);
      }
      catch (RuntimeServiceException e) {
        
        if (m_tracer.isLoggable(Level.FINE)) {
          m_tracer.logp(Level.FINE, TRC_CLASS_NAME, methodName, "", e.getCause());
        }
        
        final String exm = essMessages().exmRtsAccessRequestErr(requestId);
        throw new RuntimeServiceException(exm, e.getCause());
      }
    }
    
    if (logEnterExit) {
      
      m_tracer.exiting(TRC_CLASS_NAME, methodName);
    }
    
    return (triggerDoc);
  }
  
  public SQLJobDetail getSQLJobDetail(RuntimeServiceHandle handle,
                                      long requestId)
           throws RequestNotFoundException, RuntimeServiceException {

    // A new helper is built on each call; no state is kept between calls.
    SQLJobDetailHelper helper =
      new SQLJobDetailHelper(rtsHelper());
      
    return(helper.getSQLJobDetail(handle, requestId));
  }
  
  public SpawnedJobDetail getSpawnedJobDetail(RuntimeServiceHandle handle,
                                              long requestId)
           throws RequestNotFoundException, RuntimeServiceException {

    SpawnedJobDetailHelper helper =
      new SpawnedJobDetailHelper(rtsHelper());
    
    return(helper.getSpawnedJobDetail(handle, requestId));
  }
  
  public String getPausedState(RuntimeServiceHandle handle,
                               long requestId)
           throws RequestNotFoundException, RuntimeServiceException {

    final String methodName = "getPausedState";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit) {
      m_tracer.entering(TRC_CLASS_NAME, methodName,
                        Utils.reqIdStr(requestId));
    }
 
    final HandleImpl h = (HandleImpl)handle;
        
    PreparedStatement pStmt = null;
    ResultSet rset = null;
    String state = null;
        
    final String strStmt =
      "SELECT pausedState FROM request_history WHERE requestid = ?";
    
    try {
      
      pStmt = h.createPreparedStatement(strStmt);
      
      int paramIdx = 0;
      ++paramIdx;
      pStmt.setLong(paramIdx, requestId);
      
      rset = pStmt.executeQuery();
      
      if (!rset.next()) {
        
        final String exm = essMessages().exmRtsRequestNotFound(requestId);
        throw new RequestNotFoundException(exm, requestId);
      }
      
      // Returns null when the pausedState column is null; only a missing row throws.
      state = rset.getString(1);
      rset.close();
    }
    catch (SQLException sqle) {
      
      traceSQLException(Level.FINE, methodName, sqle, requestId);
      
      String exm = essMessages().exmRtsAccessRequestErr(requestId);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally {
      
      sqlCloseLogError(pStmt);
    }
    
    if (logEnterExit) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName, state);
    }
    
    return (state);
  }
  
  public void setScheduleInfo(RuntimeServiceHandle handle,
                              long requestId,
                              MetadataObjectId scheduleId,
                              Schedule adhocSchedule,
                              ScheduleState schedState)
           throws RequestNotFoundException, RuntimeServiceException {

    final String methodName = "setScheduleInfo";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINER);
    if (logEnterExit) {
      
      final StringBuilder sbtr = new StringBuilder(300);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(" scheduleId=").append(scheduleId);
      sbtr.append(" hasAdhoc=").append((null != adhocSchedule));
      
      m_tracer.entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
  
    // A null schedState is stored as a null scheduleState column.
    final String scheduleIdStr = RtsUtil.metadataIdToString(scheduleId);
    final String adhocScheduleStr = convertScheduleToString(adhocSchedule);
    final String schedStateStr = (schedState == null) ?
                                 null : schedState.getSerializedString();
    
    // The serialized schedule is traced only at FINEST, because it can be large.
    if (null != adhocScheduleStr && m_tracer.isLoggable(Level.FINEST)) {
      
      m_tracer.logp(Level.FINEST,
                    TRC_CLASS_NAME,
                    methodName,
                    "Adhoc Schedule:\n" + adhocScheduleStr);
    }
    
    final HandleImpl himpl = (HandleImpl)handle;
    
    PreparedStatement pStmt = null;
   
    traceLockRequestHistory(handle, requestId, methodName);

    // Update Schedule Info
    final String strStmt = 
      "UPDATE request_history SET schedule = ?, adhocschedule = ?, scheduleState = ? WHERE requestid = ?";
    
    try {
      
      pStmt = himpl.createPreparedStatement(strStmt);
      
      int paramIdx = 0;
      
      ++paramIdx;
      pStmt.setString(paramIdx, scheduleIdStr);
      
      ++paramIdx;
      pStmt.setBytes(paramIdx, RtsUtil.stringToBytes(adhocScheduleStr));
      
      ++paramIdx;
      pStmt.setString(paramIdx, schedStateStr);
      
      ++paramIdx;
      pStmt.setLong(paramIdx, requestId);

      // Execute the query
      int executeRet = pStmt.executeUpdate();

      // Any update count other than exactly one, including zero for an unknown request id, is
      // reported as RequestNotFoundException.
      if (executeRet != 1) { // Make sure that the update happened!

        final String exm = essMessages().exmRtsRequestNotFound(requestId);
        throw new RequestNotFoundException(exm, requestId);
      }
    }
    catch (SQLException sqle) {
      
      if (m_tracer.isLoggable(Level.FINEST)) {
        // The statement text is traced so a failing update can be matched to its SQL.
        m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);
      }

      traceSQLException(Level.FINE, methodName, sqle, requestId);
      
      String exm = essMessages().exmRtsUpdateRequestErr(requestId);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally {
      
      sqlCloseLogError(pStmt);
    }
    
    if (logEnterExit) {
      
      m_tracer.exiting(TRC_CLASS_NAME, methodName);
    }
  }
  
  /**
   * The runtime metadata methods below only delegate to rtsRequestMetadata and add no checks of
   * their own.
   */
  public void persistRuntimeMetadata(RuntimeServiceHandle handle, long requestId, 
                                     MetadataObjectId metaId, String application, 
                                     Document metaDoc,
                                     Calendar partitionTime)
      throws AlreadyExistsException, RuntimeServiceException {
    rtsRequestMetadata().persistRuntimeMetadata(handle, requestId, metaId, application, metaDoc, partitionTime);
  }

  public Document getRuntimeMetadata(RuntimeServiceHandle handle, long requestId, 
                                     MetadataObjectId metaId) 
      throws NotFoundException, RuntimeServiceException {
    return rtsRequestMetadata().getRuntimeMetadata(handle, requestId, metaId);
  }

  public boolean existsRuntimeMetadata(RuntimeServiceHandle handle, long requestId, MetadataObjectId metaId) 
      throws RuntimeServiceException {
    return rtsRequestMetadata().existsRuntimeMetadata(handle, requestId, metaId);
  }

  public void removeRuntimeMetadata(RuntimeServiceHandle handle, long requestId) 
      throws RuntimeServiceException {
    rtsRequestMetadata().removeRuntimeMetadata(handle, requestId);
  }

  public void removeRuntimeMetadataObject(RuntimeServiceHandle handle, long requestId, MetadataObjectId metaId)
      throws RuntimeServiceException {
    rtsRequestMetadata().removeRuntimeMetadataObject(handle, requestId, metaId);
  }

  public void removeRuntimeMetadataObject(RuntimeServiceHandle handle, long requestId, List<MetadataObjectId> metaIds)
      throws RuntimeServiceException {
    rtsRequestMetadata().removeRuntimeMetadataObject(handle, requestId, metaIds);
  }

  public List<MetadataObjectId> getRuntimeMetadataIds(RuntimeServiceHandle handle, long requestId)
      throws RuntimeServiceException {
    return rtsRequestMetadata().getRuntimeMetadataIds(handle, requestId);
  }


  public List<Map<String, Object>> getWSInfos(RuntimeServiceHandle handle,
                                              long requestId)
           throws RequestNotFoundException, RuntimeServiceException {
    
    final String methodName = "getWSInfos";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit) {
      
      m_tracer.entering(TRC_CLASS_NAME, methodName,
                        Utils.reqIdStr(requestId));
    }
    
    // Runs before the query, because the query returns no rows both for an unknown request and for
    // a request with no async info.
    checkRequestExists(handle, requestId, true);
    List<Map<String, Object>> wsInfoList = new ArrayList<>();
    
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    final HandleImpl himpl = (HandleImpl)handle;
    
    // Rows are scoped to the current isolation group, so rows for the same request under another
    // group are not returned.
    final String strStmt = "SELECT ws_message_id, ws_relates_to, ws_reply_to, id_processed, ws_addr_ns FROM ess_ws_async_info WHERE requestid = ? AND groupname = ? ";
    
    try {
      
      pstmt = himpl.createPreparedStatement(strStmt);
      
      int paramIdx = 0;
      ++paramIdx;
      pstmt.setLong(paramIdx, requestId);
      
      ++paramIdx;
      pstmt.setString(paramIdx, getIsolationGroup());
    
      rset = pstmt.executeQuery();
      
      while (rset.next()) {
        
        Map<String, Object> wsInfo = new HashMap<String, Object>(3);
        
        // The map key is ws_msg_id, not the column name ws_message_id; readers of these maps must
        // use the map keys.
        wsInfo.put("ws_msg_id", rset.getString(1));
        wsInfo.put("ws_relates_to", rset.getString(2));
        wsInfo.put("ws_reply_to", rset.getString(3));
        
        boolean idProcessed = false;
        // Only 1 maps to true. 0, any other value and SQL NULL map to false, since getInt returns
        // 0 for NULL.
        int idProcessedInt = rset.getInt(4);
        if (idProcessedInt == 1) {
          idProcessed = true;
        }
        
        wsInfo.put("ws_id_processed", idProcessed);
        wsInfo.put("ws_addr_ns", rset.getString(5));
        
        wsInfoList.add(wsInfo);
      }
      
    }
    catch (SQLException sqle) {
      
      traceSQLException(Level.FINE, methodName, sqle, requestId);
      // This method and getWSInfoAndLock mark the transaction rollback-only on SQL errors. The
      // request_history methods above do not.
      setRollbackOnly(handle);
      
      String exm = essMessages().exmRtsAccessRequestErr(requestId);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally {
      
      sqlCloseLogError(rset, pstmt);
    }
    
    if (logEnterExit) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName);
    }
    
    return wsInfoList;
  } 
  
  /**
   * Returns null when no row matches the message id in the current isolation group.
   */
  public Map<String, Object> getWSInfoAndLock(RuntimeServiceHandle handle,
                                              String messageId)
           throws RuntimeServiceException {
    
    final String methodName = "getWSInfoAndLock";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit) {
      
      m_tracer.entering(TRC_CLASS_NAME, methodName, messageId);
    }
    
    Map<String, Object> wsInfo = null;
    
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    final HandleImpl himpl = (HandleImpl)handle;
    
    // FOR UPDATE locks the matched rows until the surrounding transaction ends, so concurrent
    // callers for the same message id wait here.
    final String strStmt = "SELECT ws_message_id, ws_relates_to, ws_reply_to, id_processed, ws_addr_ns FROM ess_ws_async_info WHERE ws_message_id = ? AND groupname = ? FOR UPDATE";
    
    try {
      
      pstmt = himpl.createPreparedStatement(strStmt);
      
      int paramIdx = 0;
      ++paramIdx;
      pstmt.setString(paramIdx, messageId);
      
      ++paramIdx;
      pstmt.setString(paramIdx, getIsolationGroup());
    
      rset = pstmt.executeQuery();
      
      // Only the first matching row is read into the map.
      if (rset.next()) {
        
        wsInfo = new HashMap<String, Object>(3);
        
        wsInfo.put("ws_msg_id", rset.getString(1));
        wsInfo.put("ws_relates_to", rset.getString(2));
        wsInfo.put("ws_reply_to", rset.getString(3));
        
        boolean idProcessed = false;
        int idProcessedInt = rset.getInt(4);
        if (idProcessedInt == 1) {
          idProcessed = true;
        }
        
        // Same key names and 1/0 mapping as getWSInfos, so both methods produce maps of the same
        // shape.
        wsInfo.put("ws_id_processed", idProcessed);
        wsInfo.put("ws_addr_ns", rset.getString(5));
      }
    }
    catch (SQLException sqle) {
      
      traceSQLException(Level.FINE, methodName, sqle);
      setRollbackOnly(handle);
      
      String exm = essMessages().exmRtsWSAsyncGetErr(messageId);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally {
      
      sqlCloseLogError(rset, pstmt);
    }
    
    if (logEnterExit) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName);
    }
    
    return wsInfo;
  }

  public void setWSIdProcessed(RuntimeServiceHandle handle,
                               String wsMsgId,
                               boolean idProcessed)
           throws RuntimeServiceException {
    
    final String methodName = "setWSIdProcessed";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit) {
      
      m_tracer.entering(TRC_CLASS_NAME, methodName,
                        wsMsgId, Boolean.valueOf(idProcessed));
    }
    
    PreparedStatement pstmt = null;
    final HandleImpl himpl = (HandleImpl)handle;
    
    // The update count is not checked, so an unknown message id or a row in another isolation
    // group is silently left unchanged.
    final String strStmt = "UPDATE ess_ws_async_info SET id_processed = ? WHERE ws_message_id = ? AND groupname = ?";
    
    try {
      
      pstmt = himpl.createPreparedStatement(strStmt);
      
      int paramIdx = 0;
      ++paramIdx;
      // Stored as 1/0 to match the reads, which treat only 1 as processed.
      pstmt.setInt(paramIdx, (idProcessed ? 1 : 0));
      
      ++paramIdx;
      pstmt.setString(paramIdx, wsMsgId);
      
      ++paramIdx;
      pstmt.setString(paramIdx, getIsolationGroup());
      
      pstmt.executeUpdate();
    }
    catch (SQLException sqle) {
      
      traceSQLException(Level.FINE, methodName, sqle);
      // Unlike the other methods, the exception carries no message-specific text and the
      // transaction is not marked rollback-only.
      throw new RuntimeServiceException(sqle);
    }
    finally {
      
      sqlCloseLogError(pstmt);
    }
    
    if (logEnterExit) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName);
    }
  } 
   
}
