package oracle.as.scheduler.runtime.jdbc;

import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlStmtInfo;

/**
 * A SQL statement helper derived from AbstractSqlStmtHelper that
 * additionally holds a typed result value.
 */
abstract class RtsSqlStmtHelper<T> extends AbstractSqlStmtHelper
{
  /**
   * Holder of result value.
   */
  private T m_resultValue  = null;

  /**
   * Constructor used when a bind list is not provided.
   */
  RtsSqlStmtHelper(String strSql, String trcMethodName)
  {
    // Delegates with a null bind list.
    super(strSql, null, trcMethodName);
  }

  /**
   * Constructor.
   */
  RtsSqlStmtHelper(String strSql, SqlBindList bindList, String trcMethodName)
  {
    super(strSql, bindList, trcMethodName);
  }

  /**
   * Constructor used for construction with a SqlStmtInfo object.
   */
  RtsSqlStmtHelper(SqlStmtInfo sqlInfo, String trcMethodName)
  {
    super(sqlInfo, trcMethodName);
  }

  /**
   * Usually set from a result callback, for the caller to read after execution.
   */
  void setResult(T value)
  {
    m_resultValue = value;
  }

  T getResult()
  {
    // Returns null until setResult is called. A stored null cannot be told apart from no result.
    return m_resultValue;
  }
}
