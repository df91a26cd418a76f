/*
 * Inserts and deletes request_constraint rows identified by request id, constraint name and scope,
 * through a prepared statement on the caller's handle. Both operations close their statement in
 * all cases and convert an SQLException into a RuntimeStoreAccessException. Only the insert also
 * marks the handle rollback-only on failure, and it stores a partition time interpreted through
 * sqlReferenceCalendar.
 */
package oracle.as.scheduler.runtime.jdbc;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.logging.Level;

import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.RuntimeStoreAccessException;
import oracle.as.scheduler.util.Utils;

/*==================================================================
 Implements RuntimeService request constraint APIs.
 =================================================================*/

class RtsRequestConstraint extends RtsImplBase 
{
  private static final String TRC_CLASS_NAME = RtsRequestConstraint.class.getName();

  private static final String INSERT_REQUEST_CONSTRAINT =
    "INSERT INTO request_constraint (requestid, name, scope, partition_time) "+
    "VALUES(?,?,?,?)";

  private static final String DELETE_REQUEST_CONSTRAINT =
    "DELETE FROM request_constraint rc " +
    "WHERE rc.requestid=? AND rc.name=? AND rc.scope=?";

  public RtsRequestConstraint(RtsHelper rtsHelper)
  {
    super(rtsHelper);
  }

  void insertRequestConstraint(RuntimeServiceHandle handle, 
                               long requestId,
                               String propName, 
                               String propScope,
                               Calendar partitionTime) throws RuntimeServiceException
  {
    final String methodName = "insertRequestConstraint";

    String strStmt = INSERT_REQUEST_CONSTRAINT;

    HandleImpl himpl = (HandleImpl)handle;
    PreparedStatement pstmt = null;

    // The conversion runs before the try, so a failure here is not turned into a
    // RuntimeStoreAccessException.
    Timestamp partitionTimeTS = RtsUtil.calendarToTimestamp(partitionTime);
    try 
    {
      pstmt = himpl.createPreparedStatement( strStmt );

      // Indices follow the column order in INSERT_REQUEST_CONSTRAINT: requestid, name, scope,
      // partition_time.
      int paramIdx = 0;
      // requestid
      paramIdx++;
      pstmt.setLong( paramIdx, requestId );

      // name
      paramIdx++;
      pstmt.setString( paramIdx, propName );

      // scope
      paramIdx++;
      pstmt.setString(paramIdx, propScope);

      // partition time
      paramIdx++;
      // Passing a Calendar makes the JDBC driver use that calendar's time zone when storing the
      // timestamp, so readers must use the same reference calendar.
      pstmt.setTimestamp(paramIdx, partitionTimeTS, sqlReferenceCalendar());

      // The affected-row count is used only for tracing.
      int executeRet = pstmt.executeUpdate();

      if (isTraceable(Level.FINEST)) 
      {
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, "Inserted request constraint: " +
                      "executeRet={0}, request={1}, name={2}, scope={3}", executeRet, Utils.reqIdStr(requestId), propName, propScope);
      }
    } 
    catch (SQLException sqle) 
    {
      if (isTraceable(Level.FINEST)) 
      {
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);
      }
      traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle, requestId);
      // Marks the handle's transaction rollback-only before the error propagates, so work already
      // done in it is not committed with the failed insert.
      setRollbackOnly(handle);
      String exm = essMessages().exmRtsPersistParamRdOnly(propName);
      throw new RuntimeStoreAccessException(exm, sqle);
    }
    finally 
    {
      sqlCloseLogError(pstmt);
    }
    return;
  }
  /**
   * Deletes by the full request id, name and scope triple; a delete that matches no row raises no
   * error because the update count is ignored.
   */
  void removeRequestConstraint(RuntimeServiceHandle rsh, 
                               long requestId, 
                               String propName,
                               String propScope) throws RuntimeServiceException
  {
    final String methodName = "removeRequestConstraint";

    String strStmt = DELETE_REQUEST_CONSTRAINT;

    HandleImpl himpl = (HandleImpl)rsh;
    PreparedStatement pstmt = null;

    try 
    {
      pstmt = himpl.createPreparedStatement( strStmt );

      int paramIdx = 0;
      // request
      paramIdx++;
      pstmt.setLong( paramIdx, requestId );

      // Name column
      paramIdx++;
      pstmt.setString(paramIdx, propName);

      // scope
      paramIdx++;
      pstmt.setString(paramIdx, propScope);

      if (isTraceable(Level.FINEST)) 
      {
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, "Deleting request constraint: "+
          "request={0}, name={1}, scope={2}", Utils.reqIdStr(requestId), propName, propScope);
      }

      pstmt.executeUpdate();
    } 
    catch ( SQLException sqle ) 
    {
      if (isTraceable(Level.FINEST)) 
      {
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);
      }
      traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle, requestId);
      // Unlike the insert path, this failure does not mark the handle rollback-only.
      String exm = essMessages().exmMchRemoveRdOnlyErr(requestId, propName);
      throw new RuntimeStoreAccessException(exm, sqle);
    }
    finally 
    {
      sqlCloseLogError(pstmt);
    }
    return;
  }
}
