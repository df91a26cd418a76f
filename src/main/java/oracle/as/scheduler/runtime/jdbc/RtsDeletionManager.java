/*
 * Reads and writes rows of the recovery_delete table, each keyed by process group, isolation group
 * and an integer action code. The constructor builds its own RtsHelper from a ContainerInfo and
 * its own tracer. Each method casts the given RuntimeServiceHandle to HandleImpl, prepares one
 * statement on it and closes that statement in finally. SQL failures are traced at FINE and
 * rethrown as EssCoreException with a localized message. lockTable takes an exclusive table lock,
 * which Oracle holds only for the current transaction, so it must run on the same handle before
 * the insert, delete or count it is meant to serialize.
 */
package oracle.as.scheduler.runtime.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;

import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.platform.common.container.ContainerInfo;
import oracle.as.scheduler.runtime.DeletionManager;

/**
 * This class manages the non-exported runtime service methods which DeletionManager
 * calls.
 * 
 */
public class RtsDeletionManager extends RtsImplBase {
  
  private static final String TRC_CLASS_NAME = 
    RtsDeletionManager.class.getName();
  
  private static final String TRC_LOGGER_NAME = 
    RtsDeletionManager.class.getName();
  
  public static final String ISOLATION_GROUP="groupname";
  public static final String PROCESS_GROUP="processgroup";
  public static final String ACTION="action";
  
  /**
   * Oracle waits up to 60 seconds for the lock and then raises an error, which lockTable turns
   * into an EssCoreException.
   */
  private static final String LOCK_TABLE =
    "LOCK TABLE recovery_delete IN EXCLUSIVE MODE WAIT 60";

  /**
   * The bind order is processgroup, groupname, action, so the methods bind process group first,
   * even though their parameter lists take isolation group first.
   */
  private static final String INSERT_ROW =
    "INSERT INTO recovery_delete (processgroup,groupname,action) VALUES (?, ?, ?)";
  
  private static final String DELETE_ROW =
    "DELETE " +
    "from recovery_delete " +
    "WHERE processgroup=? " +
    "AND groupname=? " +
    "AND action=?";
  
  /**
   * doesEntryExist only tests whether this count is above zero, so duplicate rows read the same as
   * one row.
   */
  private static final String QUERY_GROUP_ACTION_CNT =
    "SELECT count(*) " +
    "FROM recovery_delete " +
    "WHERE processgroup=? " +
    "AND groupname=? " +
    "AND action=?";

  private ContainerInfo m_defaultContainerInfo;
  
  public RtsDeletionManager(EssMessages essMessages, ContainerInfo containerInfo) {
    // No helper is passed to the base here. The one built below is installed with useRtsHelper,
    // and the tracer set with useTracer takes priority in tracer().
    super(null);
    
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    tracer.useIsLoggableCache(true);
    useTracer(tracer);
    
    // This helper gets no server name and no RtStore, so getServerName and getRtStore from the
    // base return null for this class.
    RtsHelper rtsHelper = new RtsHelper(essMessages, tracer);
    rtsHelper.setProcessGroup(containerInfo.getProcessGroup());
    rtsHelper.setIsolationGroup(containerInfo.getIsolationGroup());
    rtsHelper.setInstanceId(containerInfo.getInstanceId());
    
    useRtsHelper(rtsHelper);
    m_defaultContainerInfo=containerInfo;
  }

  public void lockTable(RuntimeServiceHandle rsh) 
  throws EssCoreException
  {
    final String methodName = "lockTable";
    boolean logEnterExit = tracer().isLoggable( Level.FINER);
    if (logEnterExit) tracer().entering(TRC_CLASS_NAME, methodName);
    
    // The cast assumes a JDBC handle. Any other RuntimeServiceHandle implementation fails with
    // ClassCastException before any SQL runs.
    HandleImpl handle = (HandleImpl)rsh;
    PreparedStatement pstmt=null;
    try {
      pstmt=handle.createPreparedStatement(LOCK_TABLE);
      // The update count means nothing for LOCK TABLE. The call just blocks until the lock is held
      // or the wait expires.
      pstmt.executeUpdate();
    } 
    catch( SQLException sqle ) {
      traceSQLException( Level.FINE, TRC_CLASS_NAME, methodName, sqle );
      String errMsg = essMessages().exmProcGrpRmLockFail();
      throw new EssCoreException(errMsg,sqle);
    }
    finally {    
      sqlCloseLogError(  pstmt );
    }

    // The exit trace is reached only on success. A failure leaves through the throw, after finally
    // has closed the statement.
    if (logEnterExit) tracer().exiting(TRC_CLASS_NAME, methodName);
    return;
  }


  public void insertRow(RuntimeServiceHandle rsh, 
                        String isolationGroup,
                        String processGroup,
                        DeletionManager.RecoveryDeleteAction action) 
  throws EssCoreException
  {
    final String methodName = "insertRow";
    // Entry and exit are traced at FINEST here, not at FINER as in lockTable.
    boolean logEnterExit = tracer().isLoggable( Level.FINEST);
    if (logEnterExit) tracer().entering(TRC_CLASS_NAME, methodName, isolationGroup, processGroup, action);
    
    // A null action falls back to the ProcessGroupDelete code. So insertRow(rsh, g, p, null)
    // stores the same row as passing ProcessGroupDelete, while an error message would still show
    // "null" through String.valueOf.
    int actionInt=DeletionManager.RecoveryDeleteAction.ProcessGroupDelete.value();
    if( null != action  ) {
      actionInt=action.value();
    }
 
    PreparedStatement pstmt=null;
    HandleImpl himpl = (HandleImpl)rsh;
    try {
      pstmt=himpl.createPreparedStatement(INSERT_ROW);
      int paramIdx = 0;
      pstmt.setString( ++paramIdx, processGroup );
      pstmt.setString( ++paramIdx, isolationGroup );
      pstmt.setInt( ++paramIdx, actionInt );      
      // The row count is ignored. Whether a duplicate row is rejected depends on the constraints
      // of recovery_delete, not on this code.
      pstmt.executeUpdate();
    }
    catch( SQLException sqle ) {
      traceSQLException( Level.FINE, TRC_CLASS_NAME, methodName, sqle );
      String exm = essMessages().exmProcGrpRmInsertFail(processGroup,isolationGroup,String.valueOf(action));
      throw new EssCoreException(exm,sqle);
    }    
    finally {
      sqlCloseLogError(  pstmt );
    }
    if (logEnterExit) tracer().exiting(TRC_CLASS_NAME, methodName);
    return;
  }

  public void deleteRow(RuntimeServiceHandle rsh, String isolationGroup, String processGroup,
          DeletionManager.RecoveryDeleteAction action) 
  throws EssCoreException
  {
    final String methodName = "deleteRow";
    boolean logEnterExit = tracer().isLoggable( Level.FINEST);
    if (logEnterExit) tracer().entering(TRC_CLASS_NAME, methodName, isolationGroup, processGroup, action);
    
    // This uses the same null default as insertRow, so a row inserted with a null action is
    // removed by a delete with a null action.
    int actionInt=DeletionManager.RecoveryDeleteAction.ProcessGroupDelete.value();
    if( null != action  ) {
      actionInt=action.value();
    }
    
    PreparedStatement pstmt=null;
    HandleImpl himpl = (HandleImpl)rsh;
    try {
      pstmt=himpl.createPreparedStatement(DELETE_ROW);

      int paramIdx = 0;
      pstmt.setString( ++paramIdx, processGroup );
      pstmt.setString( ++paramIdx, isolationGroup );
      pstmt.setInt( ++paramIdx, actionInt );     
      // Deleting zero rows is not an error, and every matching duplicate is removed by the single
      // statement.
      pstmt.executeUpdate();
    } 
    catch( SQLException sqle ) {
      traceSQLException( Level.FINE, TRC_CLASS_NAME, methodName, sqle );
      String exm = essMessages().exmProcGrpRmDeleteFail(processGroup,isolationGroup,String.valueOf(action));
      throw new EssCoreException(exm,sqle);
    }    
    finally {
      sqlCloseLogError(  pstmt );
    }
    
    if (logEnterExit) tracer().exiting(TRC_CLASS_NAME, methodName);
    return;
  }

  public boolean doesEntryExist(RuntimeServiceHandle rsh, String isolationGroup, String processGroup,
          DeletionManager.RecoveryDeleteAction action) 
  throws EssCoreException
  {
    final String methodName = "doesEntryExist";
    boolean logEnterExit = tracer().isLoggable( Level.FINEST);
    if (logEnterExit) tracer().entering(TRC_CLASS_NAME, methodName, isolationGroup, processGroup, action);
    
    // The flag stays false when the query returns no row or a count of zero.
    boolean entryExists = false;
    
    int actionInt=DeletionManager.RecoveryDeleteAction.ProcessGroupDelete.value();
    if( null != action  ) {
      actionInt=action.value();
    }
    
    PreparedStatement pstmt=null;
    HandleImpl himpl = (HandleImpl)rsh;
    ResultSet rset=null;
    try {
      pstmt=himpl.createPreparedStatement(QUERY_GROUP_ACTION_CNT);
      int paramIdx = 0;
      pstmt.setString( ++paramIdx, processGroup );
      pstmt.setString( ++paramIdx, isolationGroup );
      pstmt.setInt( ++paramIdx, actionInt );     

      rset=pstmt.executeQuery();
      // count(*) yields one row. A value above zero, for example 2 when duplicates exist, sets the
      // flag to true.
      if ( rset.next() ) {
        if ( rset.getInt(1) > 0 ) {
          entryExists = true;
        }
      }
    } 
    catch( SQLException sqle ) {
      traceSQLException( Level.FINE, TRC_CLASS_NAME, methodName, sqle );
      String exm = essMessages().exmProcGrpRmQueryFail(processGroup,isolationGroup,String.valueOf(action));
      throw new EssCoreException(exm,sqle);
    }    
    finally {
      // The result set is closed before its statement.
      sqlCloseLogError(  rset, pstmt );
    }
    
    if (logEnterExit) tracer().exiting(TRC_CLASS_NAME, methodName);
    
    return entryExists;
  }
}
