/*
 * Locks one request_history row with SELECT ... FOR UPDATE and traces the lock request and its
 * outcome through a locking tracer. When the lock fails with either of two specific SQL error
 * codes, it also dumps database lock details through a DBLockInfo helper before wrapping the
 * failure. The constructor sets up both tracers and that helper, and traceLockRequestHistory then
 * depends on all three being non-null.
 */
package oracle.as.scheduler.runtime.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;

import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.logging.TraceFeature;
import oracle.as.scheduler.util.Utils;

class RtsTraceLock extends RtsImplBase
{
  private static final String TRC_CLASS_NAME = RtsTraceLock.class.getName();

  // Used to obtain lock on the request_history table
  private static final String LOCK_REQUEST_HISTORY = 
    "SELECT 1 FROM request_history WHERE requestID=? FOR UPDATE";

  // Queries to obtain DB lock information on the database
  private static final String SELECT_DB_LOCKED_OBJECTS =
    "select r.object_id, r.session_id, r.oracle_username, " +
    "r.os_user_name, r.process, r.locked_mode, " +
    "(select object_name from sys.dba_objects where object_id=r.object_id) " +
    "from sys.v_$locked_object r";
  /**
   * Keeps only TM, TX and RW lock rows whose held mode or requested mode is 6, and resolves id1 to
   * an object name through a scalar subquery.
   */
  private static final String SELECT_DB_LOCKS = 
    "select r.sid, r.type, r.id1, r.id2, r.lmode, r.request, " +
    "r.ctime, r.block, " +
    "(select object_name from sys.dba_objects where object_id=r.id1) " +
    "from sys.v_$lock r " +
    "where (TYPE='TM' OR TYPE='TX' OR TYPE='RW') AND (LMODE=6 OR REQUEST=6)";
  /**
   * Rebuilds a rowid from each session's row-wait columns, joined to dba_objects so the waited-on
   * object is named.
   */
  private static final String SELECT_DB_ROWID =
    "select sid, do.object_name, row_wait_obj#, row_wait_file#, row_wait_block#, row_wait_row#, " +
     "dbms_rowid.rowid_create( 1, ROW_WAIT_OBJ#, ROW_WAIT_FILE#,  ROW_WAIT_BLOCK#, ROW_WAIT_ROW# ) " +
    "from sys.v_$session s, sys.dba_objects do where s.ROW_WAIT_OBJ# = do.OBJECT_ID";
  
  /**
   * Ends with "sid IN ", so whoever uses it must append a parenthesized list of session ids before
   * executing it.
   */
  private static final String SELECT_DB_ROWID_NEW =
      "select sid, do.object_name, dbms_rowid.rowid_create( 1, ROW_WAIT_OBJ#, " +
       "ROW_WAIT_FILE#,  ROW_WAIT_BLOCK#, ROW_WAIT_ROW# ) " +
      "from sys.v_$session s, sys.dba_objects do " +
      "where s.ROW_WAIT_OBJ# = do.OBJECT_ID AND sid IN ";
    
    
  
  private EssTracer m_lckTracer = null; 
  private EssTracer m_dbLckTracer = null;
  private DBLockInfo m_dbLckInfo = null; 
  private final int m_lockWaitTime = 0;
  /**
   * Built from m_lockWaitTime when the instance is created, so it always holds " WAIT 0".
   */
  private final String m_lockWaitString = " WAIT " + m_lockWaitTime;
  
  RtsTraceLock(RtsHelper rtsHelper) { 
    super(rtsHelper); 
    m_lckTracer = EssTracer.getTracer(TraceFeature.LOCKING_FEATURE);
    // Both tracers enable the isLoggable cache, because isLoggable is checked on every lock
    // attempt.
    m_lckTracer.useIsLoggableCache(true);
    m_dbLckTracer = EssTracer.getTracer(TraceFeature.DB_LOCK_INFO_FEATURE);
    m_dbLckTracer.useIsLoggableCache(true);
    m_dbLckInfo = new DBLockInfo();
    if (m_dbLckTracer.isLoggable(Level.FINE)) {
    }
  }
  
  EssTracer getLockTracer() {
    return m_lckTracer;
  }
  
  EssTracer getDbLockTracer() {
    return m_dbLckTracer;
  }
  
  /**
   * The FOR UPDATE lock is taken on the caller's handle, so it lasts as long as that handle's
   * transaction does. This method releases nothing itself; the finally block only closes the
   * statement.
   */
  @Override
  protected void traceLockRequestHistory(RuntimeServiceHandle handle, 
                                         long requestId, 
                                         String callingClass, 
                                         String callingMethod)
      throws RequestNotFoundException, oracle.as.scheduler.RuntimeServiceException {
        String methodName = "traceLockRequestHistory";
        String callingName = getCallingName(callingClass, callingMethod);        
        
        HandleImpl h = (HandleImpl)handle;
        PreparedStatement pstmt = null;
        boolean bLocked = false;
        
        // Lock a request being modified in the request_history table.
        StringBuilder sqlStmt = new StringBuilder(200);
        sqlStmt.append(LOCK_REQUEST_HISTORY); // SELECT statement.
        if (m_dbLckTracer.isLoggable(Level.FINE)) {
        }
        if (m_lckTracer.isLoggable(Level.FINE)) {
          m_lckTracer.logp(Level.FINE, TRC_CLASS_NAME, "traceLockRequestHistory", 
                          "{0}: Request Lock RequestH: reqId={1}", 
                          callingName, Utils.reqIdStr(requestId));
        }
        
        {
          
        int paramIdx = 0;
        try {
          // Casting to HandleImpl means any other RuntimeServiceHandle implementation fails here
          // with a ClassCastException.
          pstmt = h.createPreparedStatement(sqlStmt.toString());
          paramIdx++; pstmt.setLong(paramIdx,requestId);
          ResultSet rset = pstmt.executeQuery();
          // No row means the id is not in request_history. RequestNotFoundException is not an
          // SQLException, so it skips the catch block below and leaves after only the finally
          // close.
          if ( !rset.next() )
          {
            // Bogus request ID
            String exm = essMessages().exmRtsLockRequestNotFound(requestId);
            RequestNotFoundException ex = new RequestNotFoundException(exm, requestId);
            if (m_lckTracer.isLoggable(Level.FINER)) {
              m_lckTracer.throwing(TRC_CLASS_NAME, 
                                   "traceLockRequestHistory", ex);
            }
            throw ex;
          }
          rset.close();
          bLocked = true;
        } catch (SQLException sqle) {
          if (m_lckTracer.isLoggable(Level.FINE)) {
            m_lckTracer.logp(Level.FINE, TRC_CLASS_NAME, "traceLockRequestHistory", 
                             "{0}: Failed to lock row for requestId {1}", 
                             callingName, Utils.reqIdStr(requestId));
          }
          // Lock diagnostics are gathered only for these two error codes. Every other SQLException
          // goes straight to the wrapped RuntimeServiceException.
          if (sqle.getErrorCode() == 30006 || sqle.getErrorCode() == 60) {
            // Trace Information
            if (m_dbLckTracer.isLoggable(Level.FINE)) { 
              m_dbLckInfo.traceSQLException(Level.FINE, 
                                            "traceLockRequestHistory", 
                                            sqle);
            }  
            // Print out Database locks
            m_dbLckInfo.traceLockInfo(handle);
          }
          String exm = essMessages().exmRtsLockRequestErr(requestId);
          throw new RuntimeServiceException(exm, sqle);
        } finally {
          sqlCloseLogError(pstmt);
        }
        
        // bLocked is set only after a row was read, so "Got Lock" is logged only for a successful
        // lock.
        if (m_lckTracer.isLoggable(Level.FINE) && bLocked) {
          m_lckTracer.logp(Level.FINE, TRC_CLASS_NAME, "traceLockRequestHistory", 
                          "{0}: Got Lock RequestH: reqId={1}", 
                          callingName, Utils.reqIdStr(requestId));
        }
        }
      } 

  /**
   * Shortens a class name to its part after the last dot and joins it to the method name. For
   * example, "a.b.Foo" with "run" gives "Foo.run". A class with no dot is used whole. A null class
   * returns the method name alone, and a null method with a class gives "Foo.null".
   */
  static String getCallingName(String callingClass,
                                       String callingMethod)
  {
    String callingName = null;
    if (null == callingClass) {
      callingName = callingMethod;
    } else {
      StringBuilder sb = new StringBuilder(100);

      int lastDot = callingClass.lastIndexOf('.');
      if (lastDot < 0) {
        sb.append(callingClass);
      } else {
        sb.append(callingClass.substring(lastDot+1));
      }
      sb.append('.').append(callingMethod);

      callingName = sb.toString();
    }
    return callingName;
  }
  
 
}
