/*
 * Writes diagnostic traces of database locks at FINE level through a dedicated tracer.
 * traceLockInfo first queries sys.v_$lock for TM, TX and RW locks held or requested in mode 6,
 * logs each one, and collects the sids that block or wait. It then queries sys.v_$session joined
 * to sys.dba_objects for those sids' row-wait object and a rowid built by dbms_rowid.rowid_create.
 * Each query runs on the handle's connection through a scroll-insensitive, read-only prepared
 * statement that is closed in finally. SQL errors are traced rather than thrown.
 */
package oracle.as.scheduler.runtime.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;

import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.logging.TraceFeature;

public class DBLockInfo 
{
  /**
   * Turns on the tracer's isLoggable cache, which the many per-row isLoggable checks below rely
   * on.
   */
  public DBLockInfo()
  {
    m_dbLckTracer = EssTracer.getTracer( TraceFeature.DB_LOCK_INFO_FEATURE );
    m_dbLckTracer.useIsLoggableCache( true );
    m_messages = EssMessages.getInstance();
  }
  
  /**
   * Order matters. The blocking and waiting sids found by the first query become the IN list of the second.
   */
  public void traceLockInfo( RuntimeServiceHandle handle )
  {
    Set<Long> sids = traceExclusiveLocks( handle );
    // An empty set, from no matching rows or a failure before the first row, makes this step only
    // log "No sids to trace".
    traceBlockingRowids( handle, sids );
  }
  
  /**
   * Lists each row of sys.v_$locked_object, taking the object name from a scalar subquery.
   */
  private void traceLockedObjects( RuntimeServiceHandle handle )
  {
    String methodName = "traceLockedObjects";
    // The handle must be a HandleImpl. Any other type throws ClassCastException here, outside the
    // try, so the exception is not caught.
    HandleImpl h = (HandleImpl)handle;
    
    PreparedStatement pstmt = null; 
    StringBuilder sqlStmt = new StringBuilder( SELECT_LOCKED_OBJECTS );
    
    try
    {
      pstmt = h.createPreparedStatement( sqlStmt.toString(), 
                                         ResultSet.TYPE_SCROLL_INSENSITIVE,
                                         ResultSet.CONCUR_READ_ONLY );
      
      ResultSet rset = pstmt.executeQuery();
      
      if( m_dbLckTracer.isLoggable( Level.FINE ) )
        m_dbLckTracer.logp( Level.FINE, TRC_CLASS_NAME, methodName, 
                            "*******  Locked Objects  *******" );
      
      while( rset.next() )
      {
        String objectId   = Long.toString( rset.getLong(1) );
        String sessionId  = Long.toString( rset.getLong(2) );
        // Columns 3 to 5 are read but not logged.
        rset.getString(3); // oracleUserName;
        rset.getString(4); // osUserName;
        rset.getString(5); // process
        String lockedMode = Long.toString( rset.getLong(6) );
        String objectName = rset.getString(7);
              
        if( m_dbLckTracer.isLoggable( Level.FINE ) )
          m_dbLckTracer.logp( Level.FINE, TRC_CLASS_NAME, methodName, 
                              "sessId={0}, objId={1}, lockedMode={2}, obj={3}", 
                              sessionId, objectId, lockedMode, objectName );
      }//end while
      
      rset.close();
      
      if( m_dbLckTracer.isLoggable( Level.FINE ) )
        m_dbLckTracer.logp( Level.FINE, TRC_CLASS_NAME, methodName, 
                            "***  END Locked Objects  ***" );
    }
    catch ( SQLException sqle )
    { 
      traceSQLException( Level.FINE, methodName, sqle ); 
    }
    finally
    {
      // Runs on every path. Per JDBC, closing the statement also closes its result set when an
      // exception skipped rset.close().
      close( pstmt );
    }
  }
  /**
   * Returns the sids whose lock has block = 1 or a non-zero request. If the query fails partway, it returns the sids
   * gathered so far, which may be none.
   */
  private Set<Long> traceExclusiveLocks( RuntimeServiceHandle handle )
  {
    String methodName = "traceExclusiveLocks";
    HandleImpl h = (HandleImpl)handle;
    
    PreparedStatement pstmt = null; 
    StringBuilder sqlStmt = new StringBuilder( SELECT_EXCLUSIVE_LOCKS );
    
    // A set, so a sid holding several matching locks is bound only once in the next query.
    HashSet<Long> sids = new HashSet<Long>();

    try
    {
      pstmt = h.createPreparedStatement( sqlStmt.toString(), 
                                         ResultSet.TYPE_SCROLL_INSENSITIVE,
                                         ResultSet.CONCUR_READ_ONLY );
      
      ResultSet rset = pstmt.executeQuery();
      
      if( m_dbLckTracer.isLoggable( Level.FINE ) )
        m_dbLckTracer.logp( Level.FINE, TRC_CLASS_NAME, methodName, 
                            "*******  Exclusive Locks  *******" );
      
      while( rset.next() )
      {
        // getLong returns 0 for SQL NULL, so a null sid would be kept as 0.
        Long sid           = rset.getLong(1);
        String lockType    = rset.getString(2);
        String id1         = Long.toString( rset.getLong(3) );
        String id2         = Long.toString( rset.getLong(4) );
        String lockMode    = Long.toString( rset.getLong(5) );
        // Kept as text for the waiter test below. For example, request 6 gives "6" and the sid is
        // kept, while request 0 gives "0" and the sid is dropped unless block is 1.
        String requestMode = Long.toString( rset.getLong(6) );
        String ctime       = Long.toString( rset.getLong(7) );
        long  block         = rset.getLong(8);
              
        if( m_dbLckTracer.isLoggable( Level.FINE ) )
          m_dbLckTracer.logp( Level.FINE, TRC_CLASS_NAME, methodName, 
                              "sid={0}, {1}, id1--2={2}--{3}, lmode={4}, req={5}, blk={6}, ctime={7}",
                              Long.toString( sid ), 
                              lockType, id1, id2, 
                              lockMode, requestMode, 
                              Long.toString( block ), ctime);
               
        // Blockers and waiting sessions are kept; only waiters carry row-wait data.
        if( block == 1 || !"0".equals( requestMode ) )
          sids.add( sid );
      }//end while
      
      rset.close();
      
      if( m_dbLckTracer.isLoggable( Level.FINE ) )
        m_dbLckTracer.logp( Level.FINE, TRC_CLASS_NAME, methodName, 
                            "***  END List of Locks  ***" );
    }
    catch ( SQLException sqle )
    { 
      // Sids gathered before the error stay in the set, which is still returned below.
      traceSQLException( Level.FINE, methodName, sqle ); 
    }
    finally
    {
      close( pstmt );
    }  
    return sids;
  }
  
  private void traceBlockingRowids( RuntimeServiceHandle handle,
                                    Set<Long> sids )
  {
    String methodName = "traceBlockingRowids";
    // Returns early because an IN list with no placeholders would not be valid SQL.
    if( sids.size() == 0 )
    {
      if( m_dbLckTracer.isLoggable( Level.FINE ) )
        m_dbLckTracer.logp( Level.FINE, TRC_CLASS_NAME, methodName, 
          "*******  No sids to trace" );
      
      return;
    }
    HandleImpl h = (HandleImpl)handle;
    
    PreparedStatement pstmt = null; 
    StringBuilder sqlStmt = new StringBuilder( SELECT_BLOCKING_ROWIDS );
    // Appends one placeholder per sid. For three sids the statement ends with "sid IN (?, ?, ?)".
    appendParamIndicators( sqlStmt, sids.size(), true );
    
    Iterator<Long> sidIter = sids.iterator();
    
    try
    {
      pstmt = h.createPreparedStatement( sqlStmt.toString(), 
                                         ResultSet.TYPE_SCROLL_INSENSITIVE,
                                         ResultSet.CONCUR_READ_ONLY );
      // JDBC parameters are 1-based, so the index goes up before each bind. Set order does not
      // matter because each placeholder is just one IN value.
      int paramIdx = 0;
      while( sidIter.hasNext() )
      {
        paramIdx++;
        pstmt.setLong( paramIdx, sidIter.next() );
      }
      
      ResultSet rset = pstmt.executeQuery();
      
      if( m_dbLckTracer.isLoggable( Level.FINE ) )
        m_dbLckTracer.logp( Level.FINE, TRC_CLASS_NAME, methodName, 
                            "*******  Rowids of Blocked Sids  *******" );
      
      while( rset.next() )
      {
        String sid       = Long.toString( rset.getLong(1) );
        String objectName= rset.getString(2);
        // Column 7 is the rowid built by dbms_rowid.rowid_create. Columns 3 to 6 are its inputs
        // and are not read separately.
        String rowid     = rset.getString(7);
              
        if( m_dbLckTracer.isLoggable( Level.FINE ) )
          m_dbLckTracer.logp( Level.FINE, TRC_CLASS_NAME, methodName,
                              "sid={0}, rowid={1}, obj={2}", sid, rowid, objectName );
      }//end while
      
      rset.close();
      
      if( m_dbLckTracer.isLoggable( Level.FINE ) )
        m_dbLckTracer.logp( Level.FINE, TRC_CLASS_NAME, methodName, 
                            "***  END Rowids  ***" );
    }
    catch ( SQLException sqle )
    { 
      traceSQLException( Level.FINE, methodName, sqle ); 
    }
    finally
    {
      close( pstmt );
    }
  }
  
  /**
   * Builds the message only when the level is loggable. It holds the error code, SQLState and
   * exception text, plus only those stack frames whose text contains oracle.as.scheduler, one
   * indented frame per line.
   */
  public void traceSQLException( Level level, String sourceMethod, SQLException sqle)
  {
    if( m_dbLckTracer.isLoggable(level) )
    {
      StackTraceElement[] stack = sqle.getStackTrace(); 
      StringBuilder sbtr = new StringBuilder(300);
      
      sbtr.append("SQLException error: ").append(Integer.toString(sqle.getErrorCode()))
      .append(", SQLState: ").append(sqle.getSQLState()). append(",\nmsg: [").append(sqle.toString()).append(" ] ");
      
      sbtr.append( ", Stack:\n" );
      for( int i = 0; i < stack.length; i++ )
      {            
        if( stack[i].toString().contains("oracle.as.scheduler") )
          sbtr.append("        ").append(stack[i]).append( "\n" );
      }
      
      m_dbLckTracer.logp( level, TRC_CLASS_NAME, sourceMethod, sbtr.toString() );
    }
  }
  
  /**
   * Accepts null. A close failure is traced and warned but not thrown, so a finally block calling
   * this cannot replace an exception already in flight.
   */
  private void close( Statement stmt )
  { 
    if( null != stmt )
    {
      try
      { 
        stmt.close();
      }
      catch( SQLException sqle )
      {
        traceSQLException( Level.FINE, "close", sqle );
        m_messages.warningDbCloseStatement( sqle ); 
      }
    }
  }
  /**
   * Writes count question marks separated by ", ", optionally in parentheses. For example, count 2
   * with parens gives "(?, ?)".
   */
  private void appendParamIndicators( StringBuilder buffer, 
                                      int count, boolean includeParens )
  {
    if( includeParens )
      buffer.append( "(" );
    for( int i = 0; i < count; i++ )
    {
      if( i != 0 )
        buffer.append( ", " );
      
      buffer.append( "?" );
    }
    
    if( includeParens )
      buffer.append( ")" );
  }

  private EssTracer m_dbLckTracer = null;
  private EssMessages m_messages = null;
  
  final String SELECT_LOCKED_OBJECTS =                  
      "select r.object_id, r.session_id, r.oracle_username, r.os_user_name, r.process, r.locked_mode,"
      +" (select object_name from sys.dba_objects where object_id=r.object_id)"
      +" from sys.v_$locked_object r"
   ;
  
  /**
   * Keeps only TM, TX and RW lock types whose held or requested mode is 6.
   */
  final String SELECT_EXCLUSIVE_LOCKS =             
   "select r.sid, r.type, r.id1, r.id2, r.lmode, r.request, r.ctime, r.block from sys.v_$lock r where (TYPE='TM' OR TYPE='TX' OR TYPE='RW')"
        +" AND (LMODE=6 OR REQUEST=6)"
       ;
  
  /**
   * Ends with "IN " so that traceBlockingRowids can append the parenthesised placeholder list. The
   * //6 and //7 marks count the select columns.
   */
  final String SELECT_BLOCKING_ROWIDS = 
     "select sid, do.object_name, row_wait_obj#, row_wait_file#, row_wait_block#, row_wait_row#," //6
      + " dbms_rowid.rowid_create( 1, ROW_WAIT_OBJ#, ROW_WAIT_FILE#, "  
      +" ROW_WAIT_BLOCK#, ROW_WAIT_ROW# )"                              //7
      + " from sys.v_$session s, sys.dba_objects do"
      + " where s.ROW_WAIT_OBJ# = do.OBJECT_ID AND sid IN "
       ;
  
  private static final String TRC_CLASS_NAME = DBLockInfo.class.getName();
}
