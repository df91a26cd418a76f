package oracle.as.scheduler.runtime.jdbc;

import oracle.as.scheduler.runtime.jdbc.mappers.EssDbMappers;
import oracle.as.scheduler.runtime.jdbc.mappers.EssRtsDataMapper;
import oracle.as.scheduler.runtime.jdbc.sql.SqlAccessType;
import oracle.as.scheduler.runtime.jdbc.sql.SqlColumn;

/**
 * Describes one column of a runtime-store table: its name, its JDBC access type, the mapper
 * between the model value and the column value, and the model value that a NULL column reads as.
 */
public class TableField
{
  private final SqlColumn m_sqlColumn;
  private final EssRtsDataMapper m_dataMapper;
  private final Object m_defaultEssValue;

  /**
   * A column stored as it is (Simple_MAPPER), with no default model value.
   */
  public TableField(String fieldName, SqlAccessType sqlAccessType)
  {
    this(fieldName, sqlAccessType, EssDbMappers.Simple_MAPPER, null);
  }

  /**
   * @param fieldName column name
   * @param sqlAccessType how the column is bound and read
   * @param dataMapper model/column value mapper; null means Simple_MAPPER
   * @param defaultEssValue the model value of a NULL column
   */
  public TableField(String fieldName,
                    SqlAccessType sqlAccessType,
                    EssRtsDataMapper dataMapper,
                    Object defaultEssValue)
  {
    m_sqlColumn = new SqlColumn(fieldName, sqlAccessType);
    m_dataMapper = (null != dataMapper) ? dataMapper : EssDbMappers.Simple_MAPPER;
    m_defaultEssValue = defaultEssValue;
  }

  public String getFieldName()
  {
    return m_sqlColumn.getColumnName();
  }

  public SqlAccessType getSqlAccessType()
  {
    return m_sqlColumn.getSqlAccessType();
  }

  public SqlColumn getSqlColumn()
  {
    return m_sqlColumn;
  }

  public EssRtsDataMapper getDataMapper()
  {
    return m_dataMapper;
  }

  public Object getDefaultEssValue()
  {
    return m_defaultEssValue;
  }

  @Override
  public String toString()
  {
    return m_sqlColumn.toString();
  }
}
