/*
 * Base for helpers that carry one SQL statement, its bind list and a trace method name. Subclasses
 * must implement onSQLException. The query-result and update-count hooks do nothing by default,
 * and the trace class name is null unless overridden. throwRtService and throwEssCore turn a
 * SQLException into one of three exception kinds, from the runtime family or the core family,
 * using the same fixed order of checks.
 */
package oracle.as.scheduler.runtime.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLRecoverableException;

import oracle.as.scheduler.RuntimeStoreAccessException;
import oracle.as.scheduler.RuntimeStoreLockException;
import oracle.as.scheduler.core.EssStoreAccessException;
import oracle.as.scheduler.core.EssStoreAccessRecoverableException;
import oracle.as.scheduler.core.EssStoreLockException;
import oracle.as.scheduler.runtime.RuntimeStoreAccessRecoverableException;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlStmtInfo;

abstract class AbstractSqlStmtHelper
{
  AbstractSqlStmtHelper( String strSql,
                         SqlBindList bindList,
                         String trcMethodName )
  {
    m_strSql = strSql;
    m_bindList = bindList;
    m_trcMethodName = trcMethodName;
  }

  /**
   * Reads the SQL text and binds from sqlInfo, so sqlInfo must not be null.
   */
  AbstractSqlStmtHelper( SqlStmtInfo sqlInfo,
                         String trcMethodName )
  {
    this( sqlInfo.getSqlString(),
          sqlInfo.getSqlBindList(),
          trcMethodName );
  }

  String getSqlString()
  { return m_strSql; }

  SqlBindList getSqlBindList()
  { return m_bindList; }

  String trcMethodName()
  { return m_trcMethodName; }

  /**
   * Returns null unless a subclass overrides it.
   */
  String trcClassName()
  { return null; }

  boolean allowTraceStmtInfo()
  { return true; }

  void processQueryResult( ResultSet resultSet )
    throws SQLException,
           Exception
  {
    // default implementation
  }

  void processUpdateResult( int updateCount )
    throws SQLException,
           Exception
  {
    // default implementation
  }

  abstract void onSQLException( SQLException sqle )
    throws Exception;

  /**
   * Rethrows the SQLException as a RuntimeStoreAccessRecoverableException,
   * RuntimeStoreLockException or RuntimeStoreAccessException.
   *
   * @param sqle
   */
  void throwRtService( SQLException sqle )
    throws RuntimeStoreAccessRecoverableException,
           RuntimeStoreAccessException
  {
    String message;
    // The checks run in order, so a SQLRecoverableException always becomes the recoverable kind
    // even if it is also resource-busy. An error that is both busy and a deadlock becomes a lock
    // exception. A deadlock gets the same type as the default case.
    if( sqle instanceof SQLRecoverableException )
    {
      message = getExceptionMessage(sqle);
      throw new RuntimeStoreAccessRecoverableException( message, sqle );
    }
    else if( RtsUtil.isResourceBusy( sqle ) )
    {
      message = getExceptionMessage(sqle);
      throw new RuntimeStoreLockException( message, sqle );
    }
    else if(   RtsUtil.isDeadlock( sqle ) )
    {
      message = getExceptionMessage(sqle);
      throw new RuntimeStoreAccessException( message, sqle );
    }

    // Default exception for all other DB errors
    message = getExceptionMessage(sqle);
    throw new RuntimeStoreAccessException( message, sqle );
  }

  /**
   * Rethrows the SQLException as an EssStoreAccessRecoverableException,
   * EssStoreLockException or EssStoreAccessException.
   *
   * @param sqle
   */
  void throwEssCore( SQLException sqle)
    throws EssStoreAccessRecoverableException,
           EssStoreAccessException
  {
    String message;
    // Same order and mapping as throwRtService, but with the core exception types.
    if( sqle instanceof SQLRecoverableException )
    {
      message = getExceptionMessage(sqle);
      throw new EssStoreAccessRecoverableException( message, sqle );
    }
    else if( RtsUtil.isResourceBusy( sqle ) )
    {
      message = getExceptionMessage(sqle);
      throw new EssStoreLockException( message, sqle );
    }
    else if( RtsUtil.isDeadlock( sqle ) )
    {
      message = getExceptionMessage(sqle);
      throw new EssStoreAccessException( message, sqle );
    }

    // Default exception for all other DB errors
    message = getExceptionMessage(sqle);
    throw new EssStoreAccessException( message, sqle );
  }

  /**
   * Returns null here, so each exception thrown above carries a null message unless a subclass
   * overrides this. sqle is still passed to every constructor.
   */
  String getExceptionMessage( SQLException sqle )
  {
    return null;
  }

  private String m_strSql = null;
  private SqlBindList m_bindList = null;
  private String m_trcMethodName = null;
}
