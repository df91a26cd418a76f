package oracle.as.scheduler.runtime.jdbc;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;
import javax.management.openmbean.TabularData;
import javax.management.openmbean.TabularDataSupport;
import javax.management.openmbean.TabularType;

import oracle.as.scheduler.ParameterInfo;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.SystemProperty;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.runtime.jdbc.mappers.EssDbMappers;
import oracle.as.scheduler.runtime.jdbc.mappers.PropMapper;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindParameter;

/**
 * Template of the monitoring queries that answer with OpenMBean {@link TabularData}: one
 * CompositeData row per request, keyed by the index names.
 * <p>
 * A caller may filter on system properties kept in request_history columns
 * (<code>m_filterParameterValues</code>: property name to value) and ask for such properties
 * to be returned (<code>m_returnParameterValues</code>); these come back in a nested
 * composite item "parameters". A subclass:
 * <ol>
 * <li>sets both, calls {@link #populateFilterParamaterInfos()},
 *     {@link #populateReturnParamaterInfos()} and {@link #populateOpenMBeanTypes()};</li>
 * <li>in populateOpenMBeanTypes sets the type names, calls
 *     {@link #prePopulateOpenMBeanTypes()} (which builds <code>compType_returnParams</code>),
 *     sets <code>itemNames_queries</code>, <code>itemTypes_queries</code> and
 *     <code>indexNames</code>, then calls {@link #postPopulateOpenMBeanTypes()};</li>
 * <li>in processRow adds rows with {@link #constructFullCompData} and
 *     {@link #addCompositeToTable}; {@link #getResultTable()} gives the table.</li>
 * </ol>
 */
abstract class RtsMBeanDetailQuery extends RtsMBeanQuery
{
  /** Name of the nested composite type of the returned parameters. */
  protected static final String RETURN_PARAMS_TYPE_NAME = "parameters";

  protected String QUERY_COMPOSITE_TYPE_NAME = "Request";
  protected String QUERY_TABULAR_TYPE_NAME = "Requests";

  /** Item names and types of a row, in the order of the row values. */
  protected String[] itemNames_queries = null;
  protected OpenType<?>[] itemTypes_queries = null;
  /** Items that identify a row of the table. */
  protected String[] indexNames = null;

  /** Type of the nested "parameters" item; null without return parameters. */
  protected CompositeType compType_returnParams = null;
  /** True when return parameters were asked for. */
  protected boolean returnParamsAvailable = false;

  /** Filter values by system property name, as given by the caller. */
  protected Map<String, String> m_filterParameterValues = null;
  /** Names of the system properties to return, as given by the caller. */
  protected List<String> m_returnParameterValues = null;

  protected List<ParameterInfo> m_filterParamInfosForSysProps = new ArrayList<ParameterInfo>();
  protected List<ParameterInfo> m_returnParamInfosForSysProps = new ArrayList<ParameterInfo>();

  private CompositeType m_compType_queries = null;
  private TabularDataSupport m_resultTable = null;

  protected RtsMBeanDetailQuery(RtsHelper rtsHelper, String trcClassName)
  {
    super(rtsHelper, trcClassName);
  }

  /** Builds the row and table types (see the class comment). */
  protected abstract void populateOpenMBeanTypes() throws RuntimeServiceException;

  // ---------------------------------------------------------------------------
  // parameters
  // ---------------------------------------------------------------------------

  /**
   * Resolves the filter parameter names.
   * @throws ValidationException if a name is not a system property kept in a column
   */
  protected void populateFilterParamaterInfos()
    throws ValidationException, RuntimeServiceException
  {
    m_filterParamInfosForSysProps = new ArrayList<ParameterInfo>();
    if (null != m_filterParameterValues)
    {
      for (String name : m_filterParameterValues.keySet())
      {
        m_filterParamInfosForSysProps.add(columnPropertyInfo(name));
      }
    }
  }

  /**
   * Resolves the return parameter names; sets returnParamsAvailable.
   * @throws ValidationException if a name is not a system property kept in a column
   */
  protected void populateReturnParamaterInfos()
    throws ValidationException, RuntimeServiceException
  {
    m_returnParamInfosForSysProps = new ArrayList<ParameterInfo>();
    if (null != m_returnParameterValues)
    {
      for (String name : m_returnParameterValues)
      {
        ParameterInfo info = columnPropertyInfo(name);
        boolean dup = false;
        for (ParameterInfo p : m_returnParamInfosForSysProps)
        {
          dup |= p.getName().equals(info.getName());
        }
        if (!dup)
        {
          m_returnParamInfosForSysProps.add(info);
        }
      }
    }
    returnParamsAvailable = !m_returnParamInfosForSysProps.isEmpty();
  }

  private ParameterInfo columnPropertyInfo(String name) throws ValidationException
  {
    ParameterInfo info = SystemProperty.getSysPropInfo(name);
    if ((null == info) || (null == PropMapper.getSysPropColumn(name)))
    {
      throw new ValidationException(essMessages().exmRtjiQFilterInvalidFieldName(name));
    }
    return info;
  }

  /** The request_history column of a system property. */
  protected String getDatabaseFieldName(ParameterInfo paramInfo)
  {
    return getDatabaseFieldName(paramInfo.getName());
  }

  /** The request_history column of a system property, or null. */
  protected String getDatabaseFieldName(String sysPropName)
  {
    TableInfo.RequestHistoryField f = PropMapper.getSysPropColumn(sysPropName);
    return (null == f) ? null : f.dbField();
  }

  /**
   * Binds the filter value of a property as the value of its column: the text is read as the
   * property's data type (a boolean becomes 'Y'/'N').
   */
  protected void bindFilterParamValues(ParameterInfo paramInfo, Object value, SqlBindList bindList)
    throws RuntimeServiceException
  {
    TableInfo.RequestHistoryField f = PropMapper.getSysPropColumn(paramInfo.getName());
    Object typed = value;
    if (value instanceof String)
    {
      typed = RtsUtil.convertStringToTypedProperty(paramInfo.getName(), (String)value,
                ParameterInfo.DataType.getSimpleValue(paramInfo.getDataType()), essMessages());
    }
    if (typed instanceof Boolean)
    {
      typed = EssDbMappers.YNBoolean_MAPPER.essToRtsValue(typed);
    }
    SqlBindParameter.SetMethod setMethod;
    switch (f.getTableField().getSqlAccessType())
    {
      case Int:
        setMethod = SqlBindParameter.SetMethod.Int;
        typed = (typed instanceof Number) ? Integer.valueOf(((Number)typed).intValue()) : typed;
        break;
      case Long:
        setMethod = SqlBindParameter.SetMethod.Long;
        typed = (typed instanceof Number) ? Long.valueOf(((Number)typed).longValue()) : typed;
        break;
      default:
        setMethod = SqlBindParameter.SetMethod.String;
        typed = (null == typed) ? null : typed.toString();
        break;
    }
    sqlAddBindParam(bindList, typed, setMethod);
  }

  /**
   * Converts a column value read with getObject to the value of the parameter's item in the
   * "parameters" composite (see {@link #returnParamOpenType}).
   */
  protected Object convertReturnParamValue(ParameterInfo paramInfo, Object dbValue)
  {
    if (null == dbValue)
    {
      return null;
    }
    ParameterInfo.DataType dataType = paramInfo.getDataType();
    if (ParameterInfo.DataType.INTEGER == dataType)
    {
      return (dbValue instanceof Number) ? Integer.valueOf(((Number)dbValue).intValue())
                                         : Integer.valueOf(dbValue.toString().trim());
    }
    if (ParameterInfo.DataType.LONG == dataType)
    {
      return (dbValue instanceof Number) ? Long.valueOf(((Number)dbValue).longValue())
                                         : Long.valueOf(dbValue.toString().trim());
    }
    if (ParameterInfo.DataType.BOOLEAN == dataType)
    {
      return Boolean.valueOf(RtsUtil.YNtoboolean(dbValue.toString(), false));
    }
    if (dbValue instanceof BigDecimal)
    {
      return ((BigDecimal)dbValue).toPlainString();
    }
    return dbValue.toString();
  }

  /** The OpenType of a returned parameter's item. */
  protected static OpenType<?> returnParamOpenType(ParameterInfo paramInfo)
  {
    ParameterInfo.DataType dataType = paramInfo.getDataType();
    if (ParameterInfo.DataType.INTEGER == dataType)
    {
      return SimpleType.INTEGER;
    }
    if (ParameterInfo.DataType.LONG == dataType)
    {
      return SimpleType.LONG;
    }
    if (ParameterInfo.DataType.BOOLEAN == dataType)
    {
      return SimpleType.BOOLEAN;
    }
    return SimpleType.STRING;
  }

  // ---------------------------------------------------------------------------
  // open types and data
  // ---------------------------------------------------------------------------

  /** Builds compType_returnParams from the return parameters (null when there are none). */
  protected void prePopulateOpenMBeanTypes() throws OpenDataException
  {
    compType_returnParams = null;
    if (returnParamsAvailable)
    {
      int n = m_returnParamInfosForSysProps.size();
      String[] names = new String[n];
      OpenType<?>[] types = new OpenType<?>[n];
      for (int i = 0; i < n; i++)
      {
        ParameterInfo p = m_returnParamInfosForSysProps.get(i);
        names[i] = p.getName();
        types[i] = returnParamOpenType(p);
      }
      compType_returnParams =
        new CompositeType(RETURN_PARAMS_TYPE_NAME, RETURN_PARAMS_TYPE_NAME, names, names, types);
    }
  }

  /** Builds the row type and an empty result table from the item names, types and index. */
  protected void postPopulateOpenMBeanTypes() throws OpenDataException
  {
    m_compType_queries = new CompositeType(QUERY_COMPOSITE_TYPE_NAME, QUERY_COMPOSITE_TYPE_NAME,
                                           itemNames_queries, itemNames_queries,
                                           itemTypes_queries);
    TabularType tabularType = new TabularType(QUERY_TABULAR_TYPE_NAME, QUERY_TABULAR_TYPE_NAME,
                                              m_compType_queries, indexNames);
    m_resultTable = new TabularDataSupport(tabularType);
  }

  /** A row from its values, in the order of itemNames_queries. */
  protected CompositeData constructFullCompData(Object[] itemValues) throws OpenDataException
  {
    return new CompositeDataSupport(m_compType_queries, itemNames_queries, itemValues);
  }

  /** The "parameters" item from the return parameter values, in their order. */
  protected CompositeData constructReturnParamsCompData(Object[] itemValues)
    throws OpenDataException
  {
    String[] names = new String[m_returnParamInfosForSysProps.size()];
    for (int i = 0; i < names.length; i++)
    {
      names[i] = m_returnParamInfosForSysProps.get(i).getName();
    }
    return new CompositeDataSupport(compType_returnParams, names, itemValues);
  }

  protected void addCompositeToTable(CompositeData compData)
  {
    m_resultTable.put(compData);
  }

  /** The rows added so far. */
  protected TabularData getResultTable()
  {
    return m_resultTable;
  }

  protected Date getDateFromTimestamp(Timestamp ts)
  {
    return (null == ts) ? null : new Date(ts.getTime());
  }
}
