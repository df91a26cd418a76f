package oracle.as.scheduler.runtime.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.runtime.jdbc.sql.SqlReferenceCalendar;

/**
 * Reads a result set through the field enum <code>F</code> of a table: a subclass says which
 * TableField each constant stands for, and the getters read that column (mapped values through
 * the field's data mapper).
 */
abstract class AbstractTableFieldResultSet<F>
  extends TableFieldResultSet
{
  public AbstractTableFieldResultSet(ResultSet resultSet)
  {
    super(resultSet);
  }

  public AbstractTableFieldResultSet(ResultSet resultSet, SqlReferenceCalendar refCal)
  {
    super(resultSet, refCal);
  }

  /** The column that the field constant stands for. */
  public abstract TableField getTableField(F field);

  public String getString(F field) throws SQLException
  {
    return getString(getTableField(field));
  }

  public int getInt(F field) throws SQLException
  {
    return getInt(getTableField(field));
  }

  public long getLong(F field) throws SQLException
  {
    return getLong(getTableField(field));
  }

  public Timestamp getTimestamp(F field) throws SQLException
  {
    return getTimestamp(getTableField(field));
  }

  public byte[] getBytes(F field) throws SQLException
  {
    return getBytes(getTableField(field));
  }

  public Object getValue(F field) throws SQLException
  {
    return getValue(getTableField(field));
  }

  public Object getEssObject(F field) throws SQLException, RuntimeServiceException
  {
    return getEssObject(getTableField(field));
  }

  public Object getEssObjectECE(F field) throws SQLException, EssCoreException
  {
    return getEssObjectECE(getTableField(field));
  }
}
