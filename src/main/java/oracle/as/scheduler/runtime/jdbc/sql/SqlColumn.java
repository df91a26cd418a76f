package oracle.as.scheduler.runtime.jdbc.sql;

/**
 * A database column: its name and the JDBC access type used to bind and read it.
 */
public class SqlColumn
{
  private final String m_columnName;
  private final SqlAccessType m_sqlAccessType;

  public SqlColumn(String columnName, SqlAccessType sqlAccessType)
  {
    m_columnName = columnName;
    m_sqlAccessType = sqlAccessType;
  }

  public String getColumnName()
  {
    return m_columnName;
  }

  public SqlAccessType getSqlAccessType()
  {
    return m_sqlAccessType;
  }

  @Override
  public String toString()
  {
    return m_columnName + "(" + m_sqlAccessType + ")";
  }
}
