package oracle.as.scheduler.runtime.jdbc;

import java.sql.SQLException;

import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlStmtInfo;

/**
 * SQL statement helper that reports SQL exceptions as EssCoreException.
 */
abstract class RtsSqlStmtHelperECE<T> extends RtsSqlStmtHelper<T>
{
  /**
   * Constructor used when a bind list is not provided.
   */
  RtsSqlStmtHelperECE(String strSql, String trcMethodName)
  {
    // Passes a null bind list to the three-argument constructor.
    super(strSql, null, trcMethodName);
  }

  /**
   * Constructor with a SqlBindList.
   */
  RtsSqlStmtHelperECE(String strSql, SqlBindList bindList, String trcMethodName)
  {
    super(strSql, bindList, trcMethodName);
  }

  /**
   * Constructor with a SqlStmtInfo object.
   */
  RtsSqlStmtHelperECE(SqlStmtInfo sqlInfo, String trcMethodName)
  {
    super(sqlInfo, trcMethodName);
  }

  /**
   * Throws the SQL exception wrapped into a EssCoreException.
   */
  @Override
  void onSQLException(SQLException sqle) throws Exception
  {
    // Used with executePreparedStatementECE: onExceptionECE passes EssCoreException through
    // without wrapping it again.
    throwEssCore(sqle);
  }
}
