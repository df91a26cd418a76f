/*
 * Lists the READY requests of the current isolation and process group as open-MBean TabularData,
 * optionally filtered by application and system-property values. The public performQuery stores
 * the arguments through setParameters, which also prepares the parameter infos and the open types.
 * It then runs the inherited query template. That template calls buildQueryStatement to fill the
 * WHERE clause and column list, and calls processRow once per row to turn each row into a
 * CompositeData added to the result table. The populate steps and processRow share the item-name
 * order, so the two must change together.
 */
package oracle.as.scheduler.runtime.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;
import javax.management.openmbean.TabularData;

import oracle.as.scheduler.ParameterInfo;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindParameter;
import oracle.as.scheduler.runtime.jdbc.sql.SqlStmtInfo;

/**
 * Lists the READY requests (state 2) of this isolation and process group as TabularData, the one
 * waiting longest since it became ready first. Results can be filtered by application and by
 * system-property values, and carry the asked-for system properties.
 */
class RtsQueryReadyRequestsDetail extends RtsMBeanDetailQuery
{
  private static final String TRC_CLASS_NAME = RtsQueryReadyRequestsDetail.class.getName();
  private static final String TRC_LOGGER_NAME = RtsQueryReadyRequestsDetail.class.getName();

  /**
   * {0}: extra columns of the returned parameters; {1}: the WHERE predicate. The wait is the
   * time since READYTIME, in milliseconds.
   */
  private static final String QUERY_STMT =
    "SELECT REQUESTID, APPLICATION, NAME, PRIORITY, REQUESTTYPE, " +
    "(EXTRACT(DAY FROM (SYS_EXTRACT_UTC(SYSTIMESTAMP)-READYTIME))*24*3600" +
    " + EXTRACT(HOUR FROM (SYS_EXTRACT_UTC(SYSTIMESTAMP)-READYTIME))*3600" +
    " + EXTRACT(MINUTE FROM (SYS_EXTRACT_UTC(SYSTIMESTAMP)-READYTIME))*60" +
    " + EXTRACT(SECOND FROM (SYS_EXTRACT_UTC(SYSTIMESTAMP)-READYTIME))) * 1000 WAIT_IN_MS" +
    ", SCHEDULED, READYTIME, SUBMISSION, STATE, DEFINITION, SUBMITTER, TYPE" +
    "  {0}" +
    "  FROM request_history" +
    " WHERE {1}" +
    " ORDER BY WAIT_IN_MS DESC, REQUESTID";

  /**
   * Null means no application predicate is added in buildExpressionClause1.
   */
  private String m_application = null;

  /**
   * Each instance gets the tracer of this class with its isLoggable cache turned on, replacing the
   * one the base class would use.
   */
  RtsQueryReadyRequestsDetail(RtsHelper rtsHelper)
  {
    super(rtsHelper, TRC_CLASS_NAME);
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    tracer.useIsLoggableCache(true);
    useTracer(tracer);
  }

  /**
   * RuntimeServiceException passes through unchanged, and any other exception, such as a
   * ValidationException from setParameters, is wrapped in one.
   */
  TabularData performQuery(RuntimeServiceHandle handle,
                           String application,
                           Map<String, String> filterParamNameValues,
                           List<String> returnParamNames)
    throws RuntimeServiceException
  {
    try
    {
      // Must run before the template query, because buildQueryStatement and processRow read the
      // fields and types it sets.
      setParameters(application, filterParamNameValues, returnParamNames);
      performQuery(handle);
      return getResultTable();
    }
    catch (RuntimeServiceException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new RuntimeServiceException(e);
    }
  }

  void setParameters(String application,
                     Map<String, String> filterParamNameValues,
                     List<String> returnParamNames)
    throws ValidationException, RuntimeServiceException
  {
    // The inputs are stored before the populate calls run.
    m_application = application;
    m_filterParameterValues = filterParamNameValues;
    m_returnParameterValues = returnParamNames;
    populateFilterParamaterInfos();
    populateReturnParamaterInfos();
    populateOpenMBeanTypes();
  }

  /**
   * Emits one " , column " entry per returned system property, so the same columns can be read
   * back by name in processRow. With none it returns "", and the {0} slot of QUERY_STMT vanishes.
   */
  private String buildExpressionClause0()
  {
    StringBuilder sb = new StringBuilder(200);
    for (ParameterInfo paramInfo : m_returnParamInfosForSysProps)
    {
      sb.append(" , ").append(getDatabaseFieldName(paramInfo)).append(" ");
    }
    return sb.toString();
  }

  /**
   * Bind values are appended in the same order as their placeholders: groupname, processgroup, the
   * optional application, then one value per filter property in list order. The state and deleted
   * tests are literals and take no bind.
   */
  private SqlStmtInfo buildExpressionClause1() throws RuntimeServiceException
  {
    SqlBindList bindList = new SqlBindList();
    StringBuilder sb = new StringBuilder(500);

    sb.append("(groupname = ?)");
    sqlAddBindParam(bindList, getIsolationGroup(), SqlBindParameter.SetMethod.String);
    sb.append(" AND (processgroup = ?)");
    sqlAddBindParam(bindList, getProcessGroup(), SqlBindParameter.SetMethod.String);

    if (null != m_application)
    {
      sb.append(" AND application = ?");
      sqlAddBindParam(bindList, m_application, SqlBindParameter.SetMethod.String);
    }

    sb.append(" AND state = 2");
    sb.append(" AND (deleted <> 'Y')");

    for (ParameterInfo paramInfo : m_filterParamInfosForSysProps)
    {
      sb.append(" AND ").append(getDatabaseFieldName(paramInfo)).append(" = ? ");
      // The value is looked up in the caller's map by the parameter name, and its binding is left
      // to bindFilterParamValues.
      bindFilterParamValues(paramInfo, m_filterParameterValues.get(paramInfo.getName()), bindList);
    }
    return new SqlStmtInfo(sb.toString(), bindList);
  }

  /**
   * The WHERE clause is built first, so that its bind list can be reused unchanged for the full
   * statement.
   */
  @Override
  protected SqlStmtInfo buildQueryStatement() throws RuntimeServiceException
  {
    SqlStmtInfo clause1 = buildExpressionClause1();
    // The clause text is passed as a MessageFormat argument and is inserted verbatim, so its 'Y'
    // literal is not treated as a quote, which it would be in the pattern.
    String strStmt = MessageFormat.format(QUERY_STMT, buildExpressionClause0(),
                                          clause1.getSqlString());
    return new SqlStmtInfo(strStmt, clause1.getSqlBindList());
  }

  @Override
  protected void populateOpenMBeanTypes() throws RuntimeServiceException
  {
    try
    {
      // Set before prePopulateOpenMBeanTypes, which runs with these names in place.
      QUERY_COMPOSITE_TYPE_NAME = "ReadyRequest";
      QUERY_TABULAR_TYPE_NAME   = "ReadyRequests";
      prePopulateOpenMBeanTypes();
      List<String> names = new ArrayList<String>();
      List<OpenType<?>> types = new ArrayList<OpenType<?>>();
      // Item order here must match the value order in processRow, since values are built from a
      // positional array. WaitMillis is item 4 and gets WAIT_IN_MS, while Description gets the
      // NAME column.
      names.add("RequestId");      types.add(SimpleType.LONG);
      names.add("Application");    types.add(SimpleType.STRING);
      names.add("Description");    types.add(SimpleType.STRING);
      names.add("WaitMillis");     types.add(SimpleType.LONG);
      names.add("SubmissionTime"); types.add(SimpleType.DATE);
      names.add("ScheduledTime");  types.add(SimpleType.DATE);
      names.add("ReadyTime");      types.add(SimpleType.DATE);
      names.add("JobDefinition");  types.add(SimpleType.STRING);
      names.add("Priority");       types.add(SimpleType.INTEGER);
      names.add("RequestType");    types.add(SimpleType.STRING);
      names.add("State");          types.add(SimpleType.STRING);
      names.add("Submitter");      types.add(SimpleType.STRING);
      names.add("ExecutionType");  types.add(SimpleType.STRING);
      // When present, the nested return-parameter composite is always the last item.
      if (returnParamsAvailable)
      {
        names.add(RETURN_PARAMS_TYPE_NAME);
        types.add(compType_returnParams);
      }
      itemNames_queries = names.toArray(new String[names.size()]);
      itemTypes_queries = types.toArray(new OpenType<?>[types.size()]);
      indexNames = new String[] { "RequestId" };
      postPopulateOpenMBeanTypes();
    }
    catch (OpenDataException e)
    {
      throw new RuntimeServiceException(e);
    }
  }

  @Override
  protected boolean processRow(ResultSet resultSet) throws RuntimeServiceException, SQLException
  {
    try
    {
      // Numeric columns read as SQL NULL become 0 through getLong and getInt.
      List<Object> values = new ArrayList<Object>(itemNames_queries.length);
      values.add(Long.valueOf(resultSet.getLong("REQUESTID")));
      values.add(nonNull(resultSet.getString("APPLICATION")));
      values.add(nonNull(resultSet.getString("NAME")));
      values.add(Long.valueOf(resultSet.getLong("WAIT_IN_MS")));
      values.add(date(resultSet, "SUBMISSION"));
      values.add(date(resultSet, "SCHEDULED"));
      values.add(date(resultSet, "READYTIME"));
      values.add(nonNull(resultSet.getString("DEFINITION")));
      values.add(Integer.valueOf(resultSet.getInt("PRIORITY")));
      values.add(String.valueOf(RtsUtil.getFieldAsRequestType(resultSet, "REQUESTTYPE")));
      values.add(String.valueOf(RtsUtil.getFieldAsState(resultSet, "STATE")));
      values.add(nonNull(resultSet.getString("SUBMITTER")));
      values.add(nonNull(resultSet.getString("TYPE")));
      if (returnParamsAvailable)
      {
        // Filled in the order of m_returnParamInfosForSysProps, which is the same list that added
        // the columns in buildExpressionClause0.
        Object[] paramValues = new Object[m_returnParamInfosForSysProps.size()];
        for (int i = 0; i < paramValues.length; i++)
        {
          ParameterInfo paramInfo = m_returnParamInfosForSysProps.get(i);
          paramValues[i] = convertReturnParamValue(
                             paramInfo, resultSet.getObject(getDatabaseFieldName(paramInfo)));
        }
        CompositeData params = constructReturnParamsCompData(paramValues);
        values.add(params);
      }
      addCompositeToTable(constructFullCompData(values.toArray()));
      // The method never returns false, so every row of the result is added.
      return true;
    }
    catch (OpenDataException e)
    {
      throw new RuntimeServiceException(e);
    }
  }

  private Date date(ResultSet resultSet, String column) throws SQLException
  {
    // Read with the reference calendar, the same one that is applied to stored timestamps.
    Timestamp ts = resultSet.getTimestamp(column, sqlReferenceCalendar());
    return getDateFromTimestamp(ts);
  }

  /**
   * Maps a null column to "" so that the STRING item always gets a value.
   */
  private static String nonNull(String s)
  {
    return (null == s) ? "" : s;
  }
}
