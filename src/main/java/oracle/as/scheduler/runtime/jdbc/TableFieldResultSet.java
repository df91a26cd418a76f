/*
 * Reads columns of a wrapped result set through TableField descriptors instead of raw column
 * names. Each typed getter resolves the field's SQL column and delegates to the same-named getter
 * inherited from SqlUtil.SqlResultSetHelper. getEssObject builds on getValue by passing the raw
 * database value through the field's data mapper. getEssObjectECE performs the same conversion but
 * reports mapping failures as EssCoreException.
 */
package oracle.as.scheduler.runtime.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.runtime.jdbc.sql.SqlReferenceCalendar;
import oracle.as.scheduler.runtime.jdbc.sql.SqlUtil;

/**
 * Utility for reading result sets using mapped fields.
 */
class TableFieldResultSet
  extends SqlUtil.SqlResultSetHelper {

  public TableFieldResultSet(ResultSet resultSet) {
    super(resultSet);
  }

  public TableFieldResultSet(
    ResultSet            resultSet, 
    SqlReferenceCalendar refCal) {
    
    // The reference calendar is handed straight to the superclass, and this class never uses it
    // itself.
    super (resultSet, refCal);
  }

  public String getString(TableField tableField) throws SQLException {
    return getString(tableField.getSqlColumn());
  }
  
  public int getInt(TableField tableField) throws SQLException {
    return getInt(tableField.getSqlColumn());
  }

  public long getLong(TableField tableField) throws SQLException {
    return getLong(tableField.getSqlColumn());
  }

  public Timestamp getTimestamp(TableField tableField) throws SQLException {
    return getTimestamp(tableField.getSqlColumn());
  }

  public byte[] getBytes(TableField tableField) throws SQLException {
    return getBytes(tableField.getSqlColumn());
  }

  public Object getValue(TableField tableField) throws SQLException {
    return getValue(tableField.getSqlColumn());
  }

  public Object getEssObject(
    TableField tableField) 
    throws SQLException, RuntimeServiceException {

    // The mapper receives both the raw value and the field's default ESS value, so any
    // substitution for a missing value is left to the mapper.
    Object dbValue = getValue(tableField);
    Object essValue = 
      tableField.getDataMapper().rtsToEssValue(dbValue, tableField.getDefaultEssValue());
    return essValue;
  }

  public Object getEssObjectECE(TableField tableField) 
    throws SQLException, EssCoreException {

    Object obj = null;

    try {
      obj = getEssObject(tableField);
    }
    catch (RuntimeServiceException e) {
      // The RuntimeServiceException becomes the cause, so callers declaring only EssCoreException
      // still see the original mapping error.
      throw new EssCoreException(e);
    }

    return obj;
  }
  
}
