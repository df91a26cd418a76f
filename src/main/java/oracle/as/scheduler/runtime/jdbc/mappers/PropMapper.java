package oracle.as.scheduler.runtime.jdbc.mappers;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import oracle.as.scheduler.ParameterInfo;
import oracle.as.scheduler.RuntimeService;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.SystemProperty;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.runtime.jdbc.TableField;
import oracle.as.scheduler.runtime.jdbc.TableInfo;
import oracle.as.scheduler.runtime.jdbc.sql.SqlAccessType;

/**
 * Maps a named property and its value from one naming domain to another:
 * <ul>
 * <li>{@link PropType#SYS}: a system property (<code>SYS_*</code>) of a request;</li>
 * <li>{@link PropType#RTQ}: a runtime query field ({@link RuntimeService.QueryField}) of a
 *     request filter;</li>
 * <li>{@link PropType#DB}: a column of <code>request_history</code>.</li>
 * </ul>
 * The result is a {@link PropContainer}: the name in the target domain, the value converted for it
 * and its data type. A property that has no counterpart in the target domain (e.g. a system
 * property kept only in request_property) gives a null container.
 */
public class PropMapper
{
  /** The naming domains. */
  public enum PropType { SYS, RTQ, DB }

  /**
   * A property in the target domain: its name, value and data type.
   */
  public static class PropContainer
  {
    private final String m_name;
    private final Object m_value;
    private final ParameterInfo.DataType m_dataType;

    public PropContainer(String name, Object value, ParameterInfo.DataType dataType)
    {
      m_name = name;
      m_value = value;
      m_dataType = dataType;
    }

    public String getName()
    {
      return m_name;
    }

    public Object getValue()
    {
      return m_value;
    }

    public ParameterInfo.DataType getDataType()
    {
      return m_dataType;
    }

    @Override
    public String toString()
    {
      return "PropContainer[name=" + m_name + ", dataType=" + m_dataType +
             ", value=" + m_value + "]";
    }
  }

  /** The request_history column of each system property kept as a column. */
  private static final Map<String, TableInfo.RequestHistoryField> s_sysToDb = initSysToDb();

  /** The system property of each such column (the inverse of s_sysToDb). */
  private static final Map<TableInfo.RequestHistoryField, String> s_dbToSys;
  static
  {
    Map<TableInfo.RequestHistoryField, String> m =
      new HashMap<TableInfo.RequestHistoryField, String>();
    for (Map.Entry<String, TableInfo.RequestHistoryField> e : s_sysToDb.entrySet())
    {
      m.put(e.getValue(), e.getKey());
    }
    s_dbToSys = Collections.unmodifiableMap(m);
  }

  private static Map<String, TableInfo.RequestHistoryField> initSysToDb()
  {
    Map<String, TableInfo.RequestHistoryField> m =
      new HashMap<String, TableInfo.RequestHistoryField>();
    m.put(SystemProperty.APPLICATION,            TableInfo.RequestHistoryField.Application);
    m.put(SystemProperty.EFFECTIVE_APPLICATION,  TableInfo.RequestHistoryField.EffectiveApplication);
    m.put(SystemProperty.SUBMITTING_APPLICATION, TableInfo.RequestHistoryField.SubmittingApplication);
    m.put(SystemProperty.PRODUCT,                TableInfo.RequestHistoryField.Product);
    m.put(SystemProperty.USER_NAME,              TableInfo.RequestHistoryField.UserName);
    m.put(SystemProperty.REQUEST_CATEGORY,       TableInfo.RequestHistoryField.RequestCategory);
    m.put(SystemProperty.GROUP_NAME,             TableInfo.RequestHistoryField.IsolationGroup);
    m.put(SystemProperty.CLASS_NAME,             TableInfo.RequestHistoryField.ClassName);
    m.put(SystemProperty.PROCEDURE_NAME,         TableInfo.RequestHistoryField.ProcedureName);
    m.put(SystemProperty.SQL_JOB_CLASS,          TableInfo.RequestHistoryField.SqlJobClass);
    m.put(SystemProperty.CMDLINE,                TableInfo.RequestHistoryField.CommandLine);
    m.put(SystemProperty.SUBSTITUTION_HANDLERS,  TableInfo.RequestHistoryField.SubstitutionHandlers);
    m.put(SystemProperty.INPUT_LIST,             TableInfo.RequestHistoryField.InputList);
    m.put(SystemProperty.OUTPUT_LIST,            TableInfo.RequestHistoryField.OutputList);
    m.put(SystemProperty.LOCALE,                 TableInfo.RequestHistoryField.Locale);
    m.put(SystemProperty.PRIORITY,               TableInfo.RequestHistoryField.Priority);
    m.put(SystemProperty.RETRIES,                TableInfo.RequestHistoryField.Retries);
    m.put(SystemProperty.PRE_PROCESS,            TableInfo.RequestHistoryField.PreProcessHandler);
    m.put(SystemProperty.POST_PROCESS,           TableInfo.RequestHistoryField.PostProcessHandler);
    m.put(SystemProperty.REPROCESS_DELAY,        TableInfo.RequestHistoryField.ReprocessDelay);
    m.put(SystemProperty.LISTENER,               TableInfo.RequestHistoryField.RequestListener);
    m.put(SystemProperty.EXTENSION_LISTENER,     TableInfo.RequestHistoryField.ExtensionListener);
    m.put(SystemProperty.REQUEST_EXPIRATION,     TableInfo.RequestHistoryField.RequestExpiration);
    m.put(SystemProperty.ENVIRONMENT_VARIABLES,  TableInfo.RequestHistoryField.EnvironmentVariables);
    m.put(SystemProperty.WORK_DIR_ROOT,          TableInfo.RequestHistoryField.WorkDirRoot);
    m.put(SystemProperty.LOG_WORK_DIR,           TableInfo.RequestHistoryField.LogWorkDir);
    m.put(SystemProperty.INPUT_WORK_DIR,         TableInfo.RequestHistoryField.InputWorkDir);
    m.put(SystemProperty.OUTPUT_WORK_DIR,        TableInfo.RequestHistoryField.OutputWorkDir);
    m.put(SystemProperty.REDIRECTED_OUTPUT_FILE, TableInfo.RequestHistoryField.RedirectedOutputFile);
    m.put(SystemProperty.REQUESTED_PROCESSOR,    TableInfo.RequestHistoryField.RequestedProcessor);
    m.put(SystemProperty.SUCCESS_EXIT_CODE,      TableInfo.RequestHistoryField.SuccessExitCode);
    m.put(SystemProperty.WARNING_EXIT_CODE,      TableInfo.RequestHistoryField.WarningExitCode);
    m.put(SystemProperty.BIZ_ERROR_EXIT_CODE,    TableInfo.RequestHistoryField.BizErrorExitCode);
    m.put(SystemProperty.EXECUTE_PAST,           TableInfo.RequestHistoryField.ExecutePast);
    m.put(SystemProperty.USER_FILE_DIR,          TableInfo.RequestHistoryField.UserFileDir);
    m.put(SystemProperty.ALLOW_MULT_PENDING,     TableInfo.RequestHistoryField.AllowMultPending);
    m.put(SystemProperty.SELECT_STATE,           TableInfo.RequestHistoryField.SelectState);
    m.put(SystemProperty.RUNAS_APPLICATIONID,    TableInfo.RequestHistoryField.RunAsUser);
    m.put(SystemProperty.ASYNC_REQUEST_TIMEOUT,  TableInfo.RequestHistoryField.AsyncRequestTimeout);
    m.put(SystemProperty.EXTERNAL_ID,            TableInfo.RequestHistoryField.ExternalId);
    m.put(SystemProperty.LOGICAL_CLUSTER_NAME,   TableInfo.RequestHistoryField.LogicalClusterName);
    m.put(SystemProperty.EXTERNAL_JOB_TYPE,      TableInfo.RequestHistoryField.ExternalJobType);
    return Collections.unmodifiableMap(m);
  }

  /** request_history columns by upper-case column name and by upper-case field name. */
  private static final Map<String, TableInfo.RequestHistoryField> s_dbByName;
  static
  {
    Map<String, TableInfo.RequestHistoryField> m =
      new HashMap<String, TableInfo.RequestHistoryField>();
    for (TableInfo.RequestHistoryField f : TableInfo.RequestHistoryField.values())
    {
      m.put(f.name().toUpperCase(Locale.ENGLISH), f);
    }
    // the column names win over the field names
    for (TableInfo.RequestHistoryField f : TableInfo.RequestHistoryField.values())
    {
      m.put(f.dbField().toUpperCase(Locale.ENGLISH), f);
    }
    s_dbByName = Collections.unmodifiableMap(m);
  }

  private final PropType m_from;
  private final PropType m_to;

  public PropMapper(PropType from, PropType to)
  {
    if ((null == from) || (null == to))
    {
      throw new NullPointerException();
    }
    m_from = from;
    m_to = to;
  }

  /**
   * Maps a property from the source domain to the target domain.
   *
   * @param name the name in the source domain
   * @param value the value in the source domain (may be null)
   * @return the property in the target domain, or null when it has none there
   * @throws EssCoreException if the name is unknown in the source domain or the value
   *         cannot be converted
   */
  public PropContainer getPropContainer(String name, Object value)
    throws EssCoreException
  {
    if (m_from == m_to)
    {
      return new PropContainer(name, value, ParameterInfo.DataType.getDataType(value));
    }
    switch (m_from)
    {
      case SYS:
        return (PropType.DB == m_to) ? sysToDb(name, value) : null;
      case RTQ:
        return (PropType.DB == m_to) ? rtqToDb(name, value) : null;
      case DB:
        return (PropType.SYS == m_to) ? dbToSys(name, value) : null;
      default:
        return null;
    }
  }

  /**
   * Tells whether <code>value</code> may be used for the field <code>field</code> of the domain
   * <code>type</code>: a null value always may; otherwise it must convert to the field's type.
   *
   * @throws EssCoreException if the field is unknown in the domain
   */
  public static boolean validateDataType(PropType type, String field, Object value)
    throws EssCoreException
  {
    if (PropType.SYS == type)
    {
      ParameterInfo info = SystemProperty.getSysPropInfo(field);
      if (null == info)
      {
        throw new EssCoreException("Unknown system property: " + field);
      }
      return (null == value) || (info.getDataType() == ParameterInfo.DataType.getDataType(value));
    }
    TableInfo.RequestHistoryField column =
      (PropType.RTQ == type) ? queryFieldColumn(field) : s_dbByName.get(upper(field));
    if (null == value)
    {
      return true;
    }
    if (null == column)
    {
      if (PropType.RTQ == type && isQueryField(field))
      {
        // a derived query field (elapsed/wait time, result index): a number
        return (value instanceof Integer) || (value instanceof Long);
      }
      throw new EssCoreException("Unknown field: " + field);
    }
    try
    {
      Object dbValue = toColumnValue(column, value);
      return fitsAccessType(column.getTableField().getSqlAccessType(), dbValue);
    }
    catch (RuntimeServiceException e)
    {
      return false;
    }
    catch (RuntimeException e)
    {
      return false;
    }
  }

  // ---------------------------------------------------------------------------

  /** The request_history column of a system property, or null. */
  public static TableInfo.RequestHistoryField getSysPropColumn(String sysPropName)
  {
    return s_sysToDb.get(sysPropName);
  }

  /** The system property kept in a request_history column, or null. */
  public static String getColumnSysProp(TableInfo.RequestHistoryField column)
  {
    return s_dbToSys.get(column);
  }

  private PropContainer sysToDb(String name, Object value) throws EssCoreException
  {
    TableInfo.RequestHistoryField column = s_sysToDb.get(name);
    if (null == column)
    {
      if (null == SystemProperty.getSysPropInfo(name))
      {
        throw new EssCoreException("Unknown system property: " + name);
      }
      return null;   // kept in request_property, not as a column
    }
    try
    {
      Object dbValue = toColumnValue(column, value);
      return new PropContainer(column.dbField(), dbValue,
                               accessDataType(column.getTableField().getSqlAccessType()));
    }
    catch (RuntimeServiceException e)
    {
      throw new EssCoreException("Cannot map system property " + name + "=" + value, e);
    }
    catch (RuntimeException e)
    {
      throw new EssCoreException("Cannot map system property " + name + "=" + value, e);
    }
  }

  private PropContainer dbToSys(String columnName, Object dbValue) throws EssCoreException
  {
    TableInfo.RequestHistoryField column = s_dbByName.get(upper(columnName));
    String sysName = (null == column) ? null : s_dbToSys.get(column);
    if (null == sysName)
    {
      return null;
    }
    ParameterInfo info = SystemProperty.getSysPropInfo(sysName);
    try
    {
      TableField tf = column.getTableField();
      Object essValue = tf.getDataMapper().rtsToEssValue(dbValue, tf.getDefaultEssValue());
      return new PropContainer(sysName, essValue,
                               (null != info) ? info.getDataType()
                                              : ParameterInfo.DataType.getDataType(essValue));
    }
    catch (RuntimeServiceException e)
    {
      throw new EssCoreException("Cannot map column " + columnName + "=" + dbValue, e);
    }
  }

  private PropContainer rtqToDb(String field, Object value) throws EssCoreException
  {
    TableInfo.RequestHistoryField column = queryFieldColumn(field);
    if (null == column)
    {
      if (!isQueryField(field))
      {
        throw new EssCoreException("Unknown query field: " + field);
      }
      // derived field: no column, value as given
      return new PropContainer(null, value,
                               (null == value) ? ParameterInfo.DataType.LONG
                                               : ParameterInfo.DataType.getDataType(value));
    }
    SqlAccessType accessType = column.getTableField().getSqlAccessType();
    try
    {
      Object dbValue = toColumnValue(column, value);
      if (isTimestamp(accessType))
      {
        // the filter binds date-times itself, from the Calendar
        dbValue = (value instanceof Calendar) ? value : null;
        if ((null != value) && (null == dbValue))
        {
          throw new EssCoreException("Not a date-time value for " + field + ": " + value);
        }
      }
      return new PropContainer(column.dbField(), dbValue, accessDataType(accessType));
    }
    catch (RuntimeServiceException e)
    {
      throw new EssCoreException("Cannot map query field " + field + "=" + value, e);
    }
    catch (RuntimeException e)
    {
      throw new EssCoreException("Cannot map query field " + field + "=" + value, e);
    }
  }

  /**
   * The request_history column of a query field: the field (given by its field name) is matched
   * by the name of its QueryField constant against the column names, then the field names of
   * TableInfo.RequestHistoryField, ignoring case. Null for a derived field.
   */
  static TableInfo.RequestHistoryField queryFieldColumn(String field)
  {
    if (null == field)
    {
      return null;
    }
    for (RuntimeService.QueryField qf : RuntimeService.QueryField.values())
    {
      if (field.equals(qf.fieldName()))
      {
        TableInfo.RequestHistoryField column = s_dbByName.get(upper(qf.name()));
        if (null == column)
        {
          column = s_dbByName.get(upper(field));
        }
        return column;
      }
    }
    return null;
  }

  private static boolean isQueryField(String field)
  {
    for (RuntimeService.QueryField qf : RuntimeService.QueryField.values())
    {
      if (qf.fieldName().equals(field))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Converts an model value to the value of the column: through the column's mapper, then widened
   * or narrowed to the column's numeric type; a Boolean of a Y/N column becomes "Y"/"N".
   */
  private static Object toColumnValue(TableInfo.RequestHistoryField column, Object value)
    throws RuntimeServiceException
  {
    if (null == value)
    {
      return null;
    }
    TableField tf = column.getTableField();
    Object dbValue;
    try
    {
      dbValue = tf.getDataMapper().essToRtsValue(value);
    }
    catch (RuntimeServiceException e)
    {
      // a value already in the column's form (e.g. the text of a metadata id, the int of a
      // state) is used as it is
      if (!fitsAccessType(tf.getSqlAccessType(), value))
      {
        throw e;
      }
      dbValue = value;
    }
    switch (tf.getSqlAccessType())
    {
      case Int:
        if (dbValue instanceof Number)
        {
          dbValue = Integer.valueOf(((Number)dbValue).intValue());
        }
        break;
      case Long:
        if (dbValue instanceof Number)
        {
          dbValue = Long.valueOf(((Number)dbValue).longValue());
        }
        break;
      case String:
        if (dbValue instanceof Boolean)
        {
          dbValue = EssDbMappers.YNBoolean_MAPPER.essToRtsValue(dbValue);
        }
        break;
      default:
        break;
    }
    return dbValue;
  }

  private static boolean fitsAccessType(SqlAccessType accessType, Object dbValue)
  {
    switch (accessType)
    {
      case String:
        return dbValue instanceof String;
      case Int:
        return dbValue instanceof Integer;
      case Long:
        return dbValue instanceof Long;
      case Bytes:
        return dbValue instanceof byte[];
      default:
        return (dbValue instanceof java.sql.Timestamp) || (dbValue instanceof Calendar);
    }
  }

  private static boolean isTimestamp(SqlAccessType accessType)
  {
    return (SqlAccessType.Timestamp == accessType) ||
           (SqlAccessType.Timestamp_ReferenceCalendar == accessType) ||
           (SqlAccessType.Timestamp_NoReferenceCalendar == accessType);
  }

  private static ParameterInfo.DataType accessDataType(SqlAccessType accessType)
  {
    switch (accessType)
    {
      case Int:
        return ParameterInfo.DataType.INTEGER;
      case Long:
        return ParameterInfo.DataType.LONG;
      case String:
        return ParameterInfo.DataType.STRING;
      case Bytes:
        return null;
      default:
        return ParameterInfo.DataType.DATETIME;
    }
  }

  private static String upper(String s)
  {
    return (null == s) ? null : s.toUpperCase(Locale.ENGLISH);
  }
}
