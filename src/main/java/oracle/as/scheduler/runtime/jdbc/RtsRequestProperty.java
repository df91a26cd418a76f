/*
 * Reads, inserts, updates and deletes rows of the request_property table, keyed by request id,
 * property name and scope. It works through prepared statements created from the caller's handle.
 * A value is converted to a string and stored in the value column, or in lobvalue when it is
 * longer than 4000 characters or the database rejects it as too large; lobflag records which
 * column holds it. Decoding of read rows is left to RequestDataHelper. SQL failures are traced and
 * rethrown as RuntimeStoreAccessException, and the three write paths first mark the caller's
 * transaction rollback-only, so commit and rollback stay with the caller.
 */
package oracle.as.scheduler.runtime.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.logging.Level;

import oracle.as.scheduler.ParameterInfo;
import oracle.as.scheduler.ParameterList;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.RuntimeStoreAccessException;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.util.Utils;

/**
 * Tracing, messages, statement closing and rollback marking come from RtsImplBase. Each operation
 * opens and closes its own statement on the handle it is given, so no statement outlives a call.
 */
class RtsRequestProperty extends RtsImplBase 
{
   private static final String TRC_CLASS_NAME = RtsRequestProperty.class.getName();

   private static final String SELECT = "SELECT ";
   /**
    * The column list is shared with SELECT_REQUEST_PROPERTIES, so RequestDataHelper sees the same
    * result shape whether it decodes one property or all of a request's properties.
    */
   private static final String SELECT_REQUEST_PROPERTY = SELECT + " name, value, lobvalue, lobflag, datatype FROM request_property WHERE requestid=? AND name=? AND scope=?";
   private static final String SELECT_REQUEST_PROPERTIES = SELECT + " name, value, lobvalue, lobflag, datatype FROM request_property WHERE requestid=? AND scope=?";
   private static final String DELETE_REQUEST_PROPERTY =  "DELETE FROM request_property rp WHERE rp.requestid=? AND rp.name=? AND rp.scope=?";
   /**
    * Its eight placeholders are bound in this column order by insertRequestPropertyRow; datatype
    * and partition_time are set only here.
    */
   private static final String INSERT_REQUEST_PROPERTY = "INSERT INTO request_property " +
                                            "(requestid, name, scope, datatype, value, lobvalue, lobflag, partition_time) VALUES(?,?,?,?,?,?,?,?)";
   /**
    * The value placeholders come before the key placeholders, and updateRequestPropertyRow binds
    * in exactly that order. Datatype and partition_time are left as inserted.
    */
   private static final String UPDATE_REQUEST_PROPERTY = "UPDATE request_property rp SET rp.value=?, rp.lobvalue=?, rp.lobflag=?"
                                                         + " WHERE "
                                                         + "rp.name=? AND rp.requestID=? AND rp.scope=?";
                                          
   
   public RtsRequestProperty(RtsHelper rtsHelper)
   {
      super(rtsHelper);
   }

   ParameterInfo getRequestPropertyParamInfo(RuntimeServiceHandle handle, long requestId, String name)
      throws RuntimeServiceException
   {
      final String methodName = "getRequestPropertyParamInfo";
      // The level is checked once so the matching exit trace is written only when the entry trace
      // was.
      final boolean logEnterExit = tracer().isLoggable(Level.FINEST);
      if (logEnterExit) {
         tracer().entering(TRC_CLASS_NAME, methodName,
                           Utils.reqIdStr(requestId), name);
      }
      
      
      ParameterInfo paramInfo = null;
      
      // This method is called to retrieve a parameter for a job ... which is the only value that legitimately appears in scope column of request_property table.
      final String scope = "-1";
      
      RequestDataHelper dataHelper = new RequestDataHelper(rtsHelper());
      String strStmt = SELECT_REQUEST_PROPERTY;

      // The cast requires every handle passed in to be a HandleImpl; the statement comes from that
      // handle's connection.
      HandleImpl himpl = (HandleImpl)handle;
      PreparedStatement pstmt = null;
      ResultSet rset = null;
      try {
         pstmt = himpl.createPreparedStatement(strStmt);
         int paramIdx = 0;
         pstmt.setLong(++paramIdx, requestId);
         pstmt.setString(++paramIdx, name);
         pstmt.setString(++paramIdx, scope);
         rset = pstmt.executeQuery();
         // Only the first matching row is decoded; when no row matches, paramInfo stays null and
         // null is returned rather than an error.
         if(rset.next())
         {
            paramInfo= dataHelper.getRequestPropertyParamInfo(rset);
         }
      } catch (SQLException sqle) { 
         if (tracer().isLoggable(Level.FINEST)) 
           tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);
         
         traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName,
                           sqle, requestId);
         final String exm = essMessages().exmRtsRetrieveReqParamErr(requestId);
         throw new RuntimeStoreAccessException(exm, sqle);
      } finally {
         // Result set and statement are closed on both the normal and the failure path, before any
         // exception leaves the method.
         sqlCloseLogError(rset, pstmt);
      }
      if (logEnterExit) {
         tracer().exiting(TRC_CLASS_NAME, methodName);
      }
      return paramInfo;
   }
   
   /**
    * Unlike the single-property lookup, the scope comes from the caller, and all rows for that
    * request and scope are handed to the helper in one pass.
    */
   ParameterList fetchRequestProperties(RuntimeServiceHandle handle, long requestId, String scope)
      throws RuntimeServiceException
   {
      final String methodName = "fetchRequestProperties";
      final boolean logEnterExit = tracer().isLoggable(Level.FINEST);
      if (logEnterExit) {
         tracer().entering(TRC_CLASS_NAME, methodName,
                           Utils.reqIdStr(requestId), scope);
      }
      ParameterList paramList = null;

      String strStmt = SELECT_REQUEST_PROPERTIES;

      HandleImpl himpl = (HandleImpl)handle;
      PreparedStatement pstmt = null;
      ResultSet rset = null;
      try {
         pstmt = himpl.createPreparedStatement(strStmt);
         int paramIdx = 0;
         pstmt.setLong(++paramIdx, requestId);
         pstmt.setString(++paramIdx, scope);
         rset = pstmt.executeQuery();
         RequestDataHelper helper = new RequestDataHelper(rtsHelper());
         // The helper consumes the whole result set; the list it builds is returned unchanged.
         paramList = helper.getRequestProperties(rset);
      } catch (SQLException sqle) { 
         if (tracer().isLoggable(Level.FINEST)) 
           tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName,
                         strStmt);
         
         traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName,
                           sqle, requestId);
         final String exm = essMessages().exmRtsRetrieveReqParamErr(requestId);
         throw new RuntimeStoreAccessException(exm, sqle);
      } finally {
         sqlCloseLogError(rset, pstmt);
      }
      
      if (logEnterExit) {
         tracer().exiting(TRC_CLASS_NAME, methodName);
      }
      return paramList;
   }

   /**
    * The value is converted to a string and routed to the plain or large-object column, then the
    * row is written once, with one retry into the large-object column when the database rejects
    * the plain value. isNewRequest affects only the error message.
    */
   void insertRequestProperty(RuntimeServiceHandle handle,
                                     long              requestId,
                                     String            propName,
                                     String            propScope,
                                     Object         propValue,
                                     ParameterInfo.DataType dataType,
                                     Calendar partitionTime,
                                     boolean isNewRequest) throws ValidationException, RuntimeServiceException
   {
      final String methodName = "insertRequestProperty";
      final boolean logEnterExit = false;
      
      if (logEnterExit) {
         tracer().entering(TRC_CLASS_NAME, methodName,
                           new Object[]{Utils.reqIdStr(requestId),
                                        propName,
                                        propScope,
                                        dataType}
                           );
      }
      
      String propStrValue = null;      
      String strDataType = null;
      String strValue = null;
      String clobValue = null;
      String clobFlag = RtsUtil.REQPARAM_NOT_CLOB;
      
      // The partition time is converted once and reused by both the first attempt and the retry.
      Timestamp partitionTimeTS = RtsUtil.calendarToTimestamp(partitionTime);

      propStrValue = RtsUtil.convertTypedPropertyToString(propName, propValue, essMessages());
      strDataType = ParameterInfo.DataType.getSimpleValue(dataType);
      // For a 4500-character value, clobValue holds it, strValue stays null and the flag is
      // REQPARAM_CLOB; a value of exactly 4000 characters, or a null value, goes to the plain
      // column with REQPARAM_NOT_CLOB.
      if ((propStrValue != null) && (propStrValue.length() > 4000)) {
           clobValue = propStrValue;
           clobFlag = RtsUtil.REQPARAM_CLOB;
      } else {
         strValue = propStrValue;
         clobFlag = RtsUtil.REQPARAM_NOT_CLOB;
      }

      try {
         // The inner try handles only the oversized-value error; any other SQLException, including
         // one from the retry itself, falls through to the outer handler.
         try {
            insertRequestPropertyRow(handle, requestId,
                                propName, propScope, strValue, clobValue,
                                clobFlag, strDataType, partitionTimeTS);
         }
         catch(SQLException e) {
            // Check if error is cause by string value bigger than the max oracle varchar2 size 
            if(e.getErrorCode() == 1461) {
               // The retry moves the same string out of the plain column into lobvalue. This
               // covers a value that passed the 4000-character check but was still rejected.
               strValue = null;
               clobValue = propStrValue;
               clobFlag = RtsUtil.REQPARAM_CLOB;
               insertRequestPropertyRow(handle, requestId,
                                propName, propScope, strValue, clobValue,
                                clobFlag, strDataType, partitionTimeTS);     
            }
            else
               throw e;
         }            
      } catch(SQLException sqle) {         
         traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName,
                           sqle, requestId);
         // The transaction is marked rollback-only before the exception is thrown, so the caller
         // cannot commit with this property missing.
         setRollbackOnly(handle);
         // A failure while a request is being created gets the persist message; a failure when
         // adding to an existing request gets a message that names the request id.
         if (isNewRequest) {
            final String exm = essMessages()
               .exmRtsPersistReqParam(propName, propScope);
            throw new RuntimeStoreAccessException(exm, sqle);
         }
         else {
            final String exm = essMessages()
                  .exmRtsAddReqParamErr(requestId, propName, propScope);
             throw new RuntimeStoreAccessException(exm, sqle);
         }
      }

      if (logEnterExit) {
         tracer().exiting(TRC_CLASS_NAME, methodName);
      }
   }
   
   /**
    * Like insertRequestProperty, the new value is split between the plain and large-object
    * columns, with one retry on an oversized plain value. Only rows with the fixed job scope are
    * touched, and only the three value columns change.
    */
   void modifyRequestProperty(RuntimeServiceHandle rsh,
                              long requestId, 
                              String name,
                              Object value)
       throws ValidationException, RuntimeServiceException
    {    
       final String methodName = "modifyRequestProperty";
       
       final boolean logEnterExit = tracer().isLoggable(Level.FINEST);
       if (logEnterExit) {
          tracer().entering(TRC_CLASS_NAME, methodName,
                            Utils.reqIdStr(requestId), name);
       }

       // This method is called to modify a parameter for a job ... which is the only value that legitimately appears in scope column of request_property table.
       final String scope = "-1";
       
       PreparedStatement pstmt = null;
       try{
           // Conversion happens inside the outer try, so a ValidationException from it propagates
           // directly without marking the transaction rollback-only.
           String strPropValue = RtsUtil.convertTypedPropertyToString(name, value, essMessages());
           String strValue = null;
           String clobValue = null;
           String clobFlag = null;
           try {
              // The split clears whichever column is not used, so an update that moves a value
              // between the plain and large-object columns leaves no stale copy in the other.
              if ((strPropValue != null) && (strPropValue.length() > 4000)) {
                   clobValue = strPropValue;
                   clobFlag = RtsUtil.REQPARAM_CLOB;
              } else {
                 strValue = strPropValue;
                 clobFlag = RtsUtil.REQPARAM_NOT_CLOB;
              }
              updateRequestPropertyRow((HandleImpl)rsh,
                                      requestId, name, scope,
                                      strValue, clobValue, clobFlag);
           } catch(SQLException e) {
              // Check if error is cause by string value bigger than the max oracle varchar2 size 
              if(e.getErrorCode() == 1461) {
                // The retry rewrites the same row with the value moved to lobvalue; a failure here
                // reaches the outer handler.
                strValue = null;
                clobValue = strPropValue;
                clobFlag = RtsUtil.REQPARAM_CLOB;
                updateRequestPropertyRow((HandleImpl)rsh,
                                                    requestId, name, scope,
                                                    strValue, clobValue, clobFlag);   
              }
              else
                 throw e;
           }            
       }
       catch (SQLException sqle){ 
           // The trace includes the raw value object, which is useful when a conversion or size
           // problem is suspected.
           if (tracer().isLoggable(Level.FINEST)) 
               tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName,
                             "Modify request property failed; request={0}, name={1}, scope={2}, value={3}",
                             Utils.reqIdStr(requestId),name, scope, value);
           
           traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName,
                             sqle, requestId);

           // A failed update leaves the transaction marked rollback-only before the store
           // exception is raised.
           setRollbackOnly(rsh);
           final String exm = essMessages().exmRtsUpdateReqParamErr(requestId, name);
           throw new RuntimeStoreAccessException(exm, sqle);
           
       } finally { 
           sqlCloseLogError(pstmt); 
       }       
       
       if (logEnterExit) {
          tracer().exiting(TRC_CLASS_NAME, methodName);
       } 
    }
   
   /**
    * Deletes the row matching all three keys. The update count is not checked, so removing a
    * property that has no row changes nothing and raises no error.
    */
   void removeRequestProperty(RuntimeServiceHandle rsh, long requestId,
         String propName, String propScope)
      throws RuntimeServiceException
   {
      final String methodName = "eemoveRequestProperty";
      
      String strStmt = DELETE_REQUEST_PROPERTY;

      HandleImpl himpl = (HandleImpl)rsh;
      PreparedStatement pstmt = null;
      try {
         pstmt = himpl.createPreparedStatement(strStmt);
         int paramIdx = 0;
         pstmt.setLong(++paramIdx, requestId);
         pstmt.setString(++paramIdx, propName);
         pstmt.setString(++paramIdx, propScope);
         
         if(isTraceable(Level.FINEST))
         {
            tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName,
                  "Deleting request property: request={0}, name={1}, scope={2}",
                  Utils.reqIdStr (requestId), propName,propScope);
         }
         
         // The statement is executed only after all three keys are bound and the trace is written.
         pstmt.executeUpdate();
      } catch (SQLException sqle) { 
         
         if (isTraceable(Level.FINEST))
            tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName,
                     strStmt);
         
         traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName,
                           sqle, requestId);

         // As with the other write paths, the transaction is marked rollback-only before the
         // exception is raised.
         setRollbackOnly(rsh);
         final String exm = essMessages().exmMchRemoveParamErr(requestId, 
                                                               propName);
         throw new RuntimeStoreAccessException(exm, sqle);
      } finally {
         sqlCloseLogError(pstmt);
      }
   }
   
   
   /**
    * Raw SQLException is thrown, not wrapped, so modifyRequestProperty can inspect the error code
    * and decide whether to retry.
    */
   private void updateRequestPropertyRow(HandleImpl himpl,long requestId,
                                         String propName,String propScope,
                                         String strValue, String clobValue,
                                         String clobFlag)
      throws SQLException
   {
      final String methodName = "updateRequestPropertyRow";
      
      String strStmt = UPDATE_REQUEST_PROPERTY;

      PreparedStatement pstmt = null;
         try {
            pstmt = himpl.createPreparedStatement(strStmt);
            int paramIdx = 0;
            // The binding order follows UPDATE_REQUEST_PROPERTY: value, lobvalue and lobflag
            // first, then name, request id and scope as the WHERE keys.
            pstmt.setString(++paramIdx, strValue);
            pstmt.setString(++paramIdx, clobValue);
            pstmt.setString(++paramIdx, clobFlag);
            pstmt.setString(++paramIdx, propName);
            pstmt.setLong(++paramIdx, requestId);
            pstmt.setString(++paramIdx, propScope);
            
             if(tracer().isLoggable(Level.FINEST))
             {
                tracer().logp(Level.FINEST, TRC_CLASS_NAME, "updateRequestPropertyRow", "Updating property: request={0}, name={1}, scope={2}, strValue={3}, clobValue={4}, clobFlag={5}", 
                      new Object[] {Utils.reqIdStr(requestId),propName, propScope, strValue, clobValue, clobFlag});                    
             }
            // The affected-row count is only traced, never acted on.
            int executeRet = pstmt.executeUpdate();
            
            if(tracer().isLoggable(Level.FINEST))
               tracer().logp(Level.FINEST, TRC_CLASS_NAME,"updateRequestPropertyRow", "Updated property: executeRet={0}", new Object[] { Integer.valueOf(executeRet) });
         }
         finally { 
            sqlCloseLogError(pstmt); 
         }
   }
   
   /**
    * Raw SQLException is rethrown so insertRequestProperty can read its error code and choose
    * between retrying and failing.
    */
   private void insertRequestPropertyRow(RuntimeServiceHandle rsh,long requestId,
            String propName,String propScope,
            String strValue, String clobValue, String clobFlag, String strDataType, Timestamp partitionTime)
      throws SQLException
   {
      final String methodName = "insertRequestPropertyRow";
      String strStmt = INSERT_REQUEST_PROPERTY;

      HandleImpl himpl = (HandleImpl)rsh;
      PreparedStatement pstmt = null;
      try {
         pstmt = himpl.createPreparedStatement(strStmt);
         int paramIdx = 0;
         pstmt.setLong(++paramIdx, requestId);
         pstmt.setString(++paramIdx, propName);
         pstmt.setString(++paramIdx, propScope);
         pstmt.setString(++paramIdx, strDataType);
         pstmt.setString(++paramIdx, strValue);
         pstmt.setString(++paramIdx, clobValue);
         pstmt.setString(++paramIdx, clobFlag);
         // The timestamp is written through the base class's reference calendar, so the stored
         // partition time does not depend on the JVM's default time zone.
         pstmt.setTimestamp(++paramIdx, partitionTime, sqlReferenceCalendar());
         
         if(isTraceable(Level.FINEST))
         {
            tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, "Inserting property: request={0}, name={1}, scope={2}, strValue={3}, clobValue={4}, clobFlag={5}, dataType={6}", 
        		  new Object[] {Utils.reqIdStr(requestId),propName, propScope, strValue, clobValue, clobFlag, strDataType});                    
         }
         
         int executeRet = pstmt.executeUpdate();
         
         if(isTraceable(Level.FINEST))
            tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, "Inserted property: executeRet={0}", new Object[] { Integer.valueOf(executeRet) });
      }
      catch (SQLException sqle) {  
         if (isTraceable(Level.FINEST))
            tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName,
                     strStmt);
         
         traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName,
                           sqle, requestId);
         
         // The exception is rethrown after tracing; on the retry path, each failed attempt is
         // traced separately here before the caller sees it.
         throw sqle;
      } finally { 
         sqlCloseLogError(pstmt); 
      }
   }   
}
