package oracle.as.scheduler.runtime.jdbc;

import java.sql.SQLException;

import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlStmtInfo;

/**
 * SQL statement helper that reports SQL exceptions as RuntimeServiceException.
 */
abstract class RtsSqlStmtHelperRSE<T> extends RtsSqlStmtHelper<T>
{
  /**
   * Constructor used when a bind list is not provided.
   */
  RtsSqlStmtHelperRSE(String strSql, String trcMethodName)
  {
    // Passes a null bind list to the three-argument constructor.
    super(strSql, null, trcMethodName);
  }

  /**
   * Constructor with a SqlBindList.
   */
  RtsSqlStmtHelperRSE(String strSql, SqlBindList bindList, String trcMethodName)
  {
    super(strSql, bindList, trcMethodName);
  }

  /**
   * Constructor with a SqlStmtInfo object.
   */
  RtsSqlStmtHelperRSE(SqlStmtInfo sqlInfo, String trcMethodName)
  {
    super(sqlInfo, trcMethodName);
  }

  /**
   * Throws the SQL exception wrapped into a RuntimeServiceException.
   */
  @Override
  void onSQLException(SQLException sqle) throws Exception
  {
    // Used with the RSE executors: onExceptionRSE passes RuntimeServiceException through without
    // wrapping it again.
    throwRtService(sqle);
  }
}
