/*
 * Runs a report of long-running scheduler requests as JMX open data: it builds one SQL statement
 * over request_history, turns each returned row into a composite, and collects the composites into
 * a tabular result sorted by elapsed time, longest first. setParameters must run before the query,
 * since it stores the application, processor, filters, return parameters and row limit that both
 * the statement builders and the row handler read, and it builds the open types each row must
 * match. The WHERE text and its bind list are built together in one method so that placeholders
 * and binds line up, and an optional row-limit bind is appended last.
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

public class RtsQueryLongRunningRequestsDetail extends RtsMBeanDetailQuery
{
  private static final String TRC_CLASS_NAME = RtsQueryLongRunningRequestsDetail.class.getName();
  private static final String TRC_LOGGER_NAME = RtsQueryLongRunningRequestsDetail.class.getName();

  /**
   * Elapsed time is counted in seconds from the interval's day, hour, minute and second fields,
   * then multiplied by 1000; unfinished rows measure up to the current UTC time. For example, an
   * interval of 1 day 2 hours 3 minutes 4.5 seconds gives 86400 + 7200 + 180 + 4.5 = 93784.5
   * seconds, or 93784500 ms. {0} and {1} are MessageFormat slots, so a single quote added to this
   * pattern would be read as MessageFormat quoting; quotes inside the arguments are not
   * interpreted.
   */
  private static final String QUERY_STMT = 
                              // mandatory 'SELECT' clause column names
                              "SELECT distinct" +
                              " REQUESTID, APPLICATION, NAME, PRIORITY, REQUESTTYPE, " +
                              // Elapsed processing time in milliseconds.
                              "(CASE WHEN PROCESSEND IS NULL THEN " +
                              "(EXTRACT(DAY FROM (SYS_EXTRACT_UTC(SYSTIMESTAMP)-PROCESSSTART)) " +
                              "*24*3600 + EXTRACT(HOUR FROM (SYS_EXTRACT_UTC(SYSTIMESTAMP)-PROCESSSTART)) " +
                              "* 3600 + EXTRACT(MINUTE FROM (SYS_EXTRACT_UTC(SYSTIMESTAMP)-PROCESSSTART)) " +
                              "* 60 + " +
                              "EXTRACT(SECOND FROM (SYS_EXTRACT_UTC(SYSTIMESTAMP)-PROCESSSTART)))" +
                              " ELSE ( EXTRACT(DAY FROM (processend - processstart))*24*3600" +
                              " + EXTRACT(HOUR FROM (processend - processstart))*3600" +
                              " + EXTRACT(MINUTE FROM (processend - processstart))*60" +
                              " + EXTRACT(SECOND FROM (processend - processstart)) ) END) * 1000 " +
                              "ELAPSED_IN_MS" +
                              ", SCHEDULED, PROCESSSTART, PROCESSEND, SUBMISSION" +
                              ", STATE, DEFINITION, SUBMITTER, TYPE" +
                              // other select column names (dynamically built)
                              "  {0}" +
                              // from and where
                              "  FROM request_history" +
                              " WHERE {1}" +
                              // end with ORDER BY
                              " ORDER BY ELAPSED_IN_MS DESC";

  /**
   * A null application or processor means that predicate is left out of the WHERE clause entirely.
   */
  String m_application = null;
  String m_processor = null;
  int    m_count = -1;
  
  // Construct the query handler
  public RtsQueryLongRunningRequestsDetail(RtsHelper rtsHelper)
  {
    super(rtsHelper, TRC_CLASS_NAME);
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    tracer.useIsLoggableCache(true);
    useTracer(tracer);
  }

  // perform the Query
  TabularData performQuery(RuntimeServiceHandle handle,
                           String application, String processor,
                           int maxCount,
                           Map<String, String> filterParamNameValues,
                           List<String> returnParamNames)
    throws  RuntimeServiceException
  {
    try
    {
      // Must come before performQuery, since the statement builders and processRow read the fields
      // and parameter lists set here.
      setParameters(application, processor, maxCount, filterParamNameValues, returnParamNames);    
      performQuery(handle);
      return getResultTable();
    }
    catch (Exception e)
    {
      // Every failure, including validation of the parameters, reaches the caller wrapped as a
      // RuntimeServiceException.
      throw new RuntimeServiceException(e);
    }
  }

  // setParameters
  void setParameters(String application, String processor,
                     int maxCount,
                     Map<String, String> filterParamNameValues,
                     List<String> returnParamNames)
    throws ValidationException, RuntimeServiceException
  {
    m_application = application;
    m_processor = processor;
    // The limit goes through setMaxCount and is later applied by limitToMaxCount when the
    // statement is built.
    setMaxCount(maxCount);
    m_filterParameterValues = filterParamNameValues;
    m_returnParameterValues = returnParamNames;
    // populateOpenMBeanTypes runs after the parameter info is populated, because the item lists it
    // builds depend on returnParamsAvailable and compType_returnParams.
    populateFilterParamaterInfos();
    populateReturnParamaterInfos();
    populateOpenMBeanTypes();
  }
  
  //==========
  // START-    SELECT    P O R T I O N 
  //==========
  private String buildExpressionClause0()
    throws RuntimeServiceException
  {
    // Each return parameter becomes an extra selected column, written as a leading comma plus its
    // database column name, so an empty list leaves {0} empty and the fixed column list stands
    // alone.
    StringBuilder sb = new StringBuilder(500);
    // add all return-param columns from the req-hist table
    if (m_returnParamInfosForSysProps.size() > 0)
    {
      for (int i = 0; i < m_returnParamInfosForSysProps.size(); i++)
      {
        ParameterInfo paramInfo = m_returnParamInfosForSysProps.get(i);
        // Column names are pasted into the SQL text rather than bound, as placeholders cannot
        // stand for column names.
        String dbFieldName = getDatabaseFieldName(paramInfo);
        sb.append(" , ").append(dbFieldName).append(" ");
      }
    }
    return sb.toString();
  }
  //==========
  // END-    SELECT    P O R T I O N 
  //==========

  //==========
  // START-    W H E R E    P O R T I O N 
  //==========
  protected SqlStmtInfo buildExpressionClause1()
    throws RuntimeServiceException
  {
    // Bind order follows placeholder order: isolation group, process group, then application if
    // set, processor if set, then one bind per filter parameter. With an application, a processor
    // and one filter, the list holds five binds.
    SqlBindList bindList = new SqlBindList();
    StringBuilder sb = new StringBuilder(500);

    // add the service-instance WHERE clause
    sb.append("(groupname = ?)");      
    // The isolation group and process group are always bound, so every report is confined to the
    // current service instance.
    sqlAddBindParam(bindList, getIsolationGroup(), SqlBindParameter.SetMethod.String);
    sb.append(" AND ");
    sb.append("(processgroup = ?)");
    sqlAddBindParam(bindList, getProcessGroup(), SqlBindParameter.SetMethod.String);

    // add predicate for specified application
    if (m_application != null)
    {
      sb.append(" AND ");
      sb.append("application = ?");
      sqlAddBindParam(bindList, m_application, SqlBindParameter.SetMethod.String);
    }

    // add predicate for state
    sb.append(" AND ");
    // The state is a literal rather than a bind, so it adds nothing to the bind list.
    sb.append("state = 3");

    // add predicate for specified processor
    if (m_processor != null)
    {
      sb.append(" AND ");      
      // With a processor given, the request-type filter admits types 5 rows whose TYPE is not
      // 'JOB_SET', along with the listed types; without one, a different fixed set of types is
      // used.
      sb.append("( requesttype IN (1,3,11,8) OR (requesttype=5 and type != 'JOB_SET') )");
      sb.append(" AND ");
      sb.append(" processor = ?");
      sqlAddBindParam(bindList, m_processor, SqlBindParameter.SetMethod.String);
    }
    else
    {
      // restrict to the root request types
      sb.append(" AND ");
      sb.append("( requesttype IN (1,3,4,7,11,12) )");
    }

    // add the not-deleted predicate
    sb.append(" AND ");
    // Rows marked deleted are excluded in both branches.
    sb.append("(deleted <> 'Y')");

    // add all filter-param clauses from the req-hist table
    // and set up the data-bind values as well
    if (m_filterParamInfosForSysProps.size() > 0)
    {
      for (int i = 0;  i < m_filterParamInfosForSysProps.size();  i++)
      {
        ParameterInfo paramInfo  = m_filterParamInfosForSysProps.get(i);
        String        paramName  = getDatabaseFieldName(paramInfo);
        // If the filter map has no value under this parameter name, String.valueOf yields the text
        // "null", and that is what gets bound.
        String        paramValue = String.valueOf(m_filterParameterValues.get(paramInfo.getName()));

        // The placeholder and its bind are added together, so the bind order stays intact.
        sb.append(" AND ").append(paramName).append(" = ? ");
        bindFilterParamValues(paramInfo, paramValue, bindList);
      }
    }
    return new SqlStmtInfo(sb.toString(), bindList);
  }
  //==========
  // END-    W H E R E    P O R T I O N 
  //==========


  /*
   * Builds the full statement from QUERY_STMT: {0} holds the return-param
   * columns, {1} the WHERE predicate. Binds, if any, are included
   * in the sql-bind list.
   */
  @Override
  protected SqlStmtInfo buildQueryStatement() throws RuntimeServiceException
  {
    // The SELECT columns are built before the WHERE clause, but only the WHERE clause contributes
    // binds.
    String clause0 = buildExpressionClause0();
    SqlStmtInfo clause1 = buildExpressionClause1();
    // The select columns are plain names, so clause1's bind list is used as is, with the row
    // limit bind appended last when one applies.
    String strStmt = MessageFormat.format(QUERY_STMT, clause0, clause1.getSqlString());
    // This is the same list object clause1 holds, so the row-limit bind added by limitToMaxCount
    // lands after every WHERE bind.
    SqlBindList bindList = clause1.getSqlBindList();
    // A maxCount of zero or less means no row limit. ROWNUM is applied outside the sorted
    // query, so the cap keeps the longest-running rows.
    return new SqlStmtInfo(limitToMaxCount(strStmt, bindList), bindList);
  }
  
  /*
   *  Constructs the open MBean types describing the query results.
   */
  @Override
  protected void populateOpenMBeanTypes() throws RuntimeServiceException
  {
    try
    {
      // Type names for each row's composite and for the table that collects them.
      QUERY_COMPOSITE_TYPE_NAME = "LongRunningRequest";
      QUERY_TABULAR_TYPE_NAME   = "LongRunningRequests";
      prePopulateOpenMBeanTypes();
      // Both branches must keep the same order as the value arrays built in processRow, position
      // by position; the first has one extra trailing item holding the return-parameter composite.
      if (returnParamsAvailable)
      {
        // -------------------------------------
        // compType for constructFullCompData()
        // -------------------------------------
        itemNames_queries = new String[] { "RequestId",
                                           "Application",
                                           "Description",
                                           "ElapsedMillis",
                                           "SubmissionTime",
                                           "ScheduledTime",
                                           "StartTime",
                                           "EndDate",
                                           "JobDefinition",
                                           "Priority",
                                           "RequestType",
                                           "State",
                                           "Submitter",
                                           "ExecutionType",
                                           "parameters" };
        // Each type must match the Java class of the value at the same index in processRow: Long
        // for the id and elapsed time, Date for the four timestamps, Integer for priority, and
        // String for the rest.
        itemTypes_queries = new OpenType[] { SimpleType.LONG,     // requestId
                                             SimpleType.STRING,   // application
                                             SimpleType.STRING,   // description
                                             SimpleType.LONG,     // elapsedTimeInMillis
                                             SimpleType.DATE,     // submissionTime
                                             SimpleType.DATE,     // scheduledTime
                                             SimpleType.DATE,     // startTime
                                             SimpleType.DATE,     // endTime
                                             SimpleType.STRING,   // jobDefinition
                                             SimpleType.INTEGER,  // priority
                                             SimpleType.STRING,   // requestType
                                             SimpleType.STRING,   // state
                                             SimpleType.STRING,   // submitter
                                             SimpleType.STRING,   // execType
                                             compType_returnParams  // parameters
        };
      }
      else
      {
        // -------------------------------------
        // compType for constructFullCompData()
        // -------------------------------------
        itemNames_queries = new String[] { "RequestId",
                                           "Application",
                                           "Description",
                                           "ElapsedMillis",
                                           "SubmissionTime",
                                           "ScheduledTime",
                                           "StartTime",
                                           "EndDate",
                                           "JobDefinition",
                                           "Priority",
                                           "RequestType",
                                           "State",
                                           "Submitter",
                                           "ExecutionType" };
        // Fourteen items, the same as the first branch minus the parameters composite.
        itemTypes_queries = new OpenType[] { SimpleType.LONG,     // requestId
                                             SimpleType.STRING,   // application
                                             SimpleType.STRING,   // description
                                             SimpleType.LONG,     // elapsedTimeInMillis
                                             SimpleType.DATE,     // submissionTime
                                             SimpleType.DATE,     // scheduledTime
                                             SimpleType.DATE,     // startTime
                                             SimpleType.DATE,     // endTime
                                             SimpleType.STRING,   // jobDefinition
                                             SimpleType.INTEGER,  // priority
                                             SimpleType.STRING,   // requestType
                                             SimpleType.STRING,   // state
                                             SimpleType.STRING,   // submitter
                                             SimpleType.STRING,   // execType
        };
      }
      
      // Rows are indexed by RequestId, so each row added to the table is keyed by its request id.
      indexNames        = new String[] { "RequestId" };  
      postPopulateOpenMBeanTypes();
    }
    catch (OpenDataException dataException)
    {
      // Open-type construction errors are wrapped so the caller sees only RuntimeServiceException.
      throw new RuntimeServiceException(dataException);
    }
  }

  /*
   *  Processes one row of the resultset and adds it to the result table.
   */
  @Override
  protected boolean processRow(ResultSet resultSet) throws RuntimeServiceException, SQLException
  {
    final String methodName = "processRow";
    boolean logEnterExit = false;

    try
    {
      // Columns are read by name, so the order of the extra return-parameter columns in the SELECT
      // does not matter here.
      long    requestId       = resultSet.getLong("REQUESTID");
      String  application     = resultSet.getString("APPLICATION");
      String  description     = resultSet.getString("NAME");
      int     priority        = resultSet.getInt("PRIORITY");
      // The stored numeric request type and state are converted by RtsUtil and reported as text.
      String  requestType     = RtsUtil.getFieldAsRequestType(resultSet, "REQUESTTYPE").toString();
      // getLong drops any fractional milliseconds left from the seconds arithmetic.
      long    elapsedMillis   = resultSet.getLong("ELAPSED_IN_MS");
  
      Timestamp ts;
  
      // Each timestamp is read against the reference calendar before being turned into a Date; the
      // Dates are stored as returned, with no substitute for a missing value.
      ts = resultSet.getTimestamp("SCHEDULED", sqlReferenceCalendar());
      Date    scheduledDate   = getDateFromTimestamp(ts);
  
      ts = resultSet.getTimestamp("PROCESSSTART", sqlReferenceCalendar());
      Date    startDate       = getDateFromTimestamp(ts);
  
      ts = resultSet.getTimestamp("PROCESSEND", sqlReferenceCalendar());
      Date    endDate         = getDateFromTimestamp(ts);
  
      ts = resultSet.getTimestamp("SUBMISSION", sqlReferenceCalendar());
      Date    submissionDate  = getDateFromTimestamp(ts);
  
      String   state          = RtsUtil.getFieldAsState(resultSet, "STATE").toString();
      String   definition     = resultSet.getString("DEFINITION");
      String   submitter      = resultSet.getString("SUBMITTER");
      String   execType       = resultSet.getString("TYPE");
  
      CompositeData compData_returnParams  = null;
      List<Object> parameterValues = null;
      Object[] itemValues_returnParams = null;
  
      // For Queries
      Object[] itemValues_queries =  null;
      
      if(returnParamsAvailable)
      {
        // Sized to the number of return parameters; values are added in the same order as the
        // composite type built for them.
        parameterValues = new ArrayList<Object>(m_returnParamInfosForSysProps.size());
        // Get value for return-param
        ParameterInfo paramInfo = null;
        for (int i = 0;  i < m_returnParamInfosForSysProps.size();  i++)
        {
          paramInfo = m_returnParamInfosForSysProps.get(i);
          String dbParamName  = getDatabaseFieldName(paramInfo);
  
          // Each return parameter is read from the column named by getDatabaseFieldName, which is
          // the same name buildExpressionClause0 placed in the SELECT.
          Object paramValueObj      = resultSet.getObject(dbParamName);
          Object paramValue         = convertReturnParamValue(paramInfo, paramValueObj);
          parameterValues.add(paramValue);
        }

        // Construct/Add parameters composite data.
        itemValues_returnParams = parameterValues.toArray(new Object[0]);
        // The return-parameter values become a nested composite, placed in the final parameters
        // slot.
        compData_returnParams = constructReturnParamsCompData(itemValues_returnParams);
        
        // Null strings become empty strings; state and the dates are passed through as read.
        itemValues_queries =  new Object[] {new Long(requestId),
                                                                             (application == null ? "" : application),
                                                                             (description == null ? "" : description),
                                                                             new Long(elapsedMillis),
                                                                             submissionDate,  // submissionTime
                                                                             scheduledDate,   // scheduledTime
                                                                             startDate,       // startTime
                                                                             endDate,         // endTime
                                                                             (definition == null ? "" : definition),
                                                                             new Integer(priority),
                                                                             (requestType == null ? "" : requestType), 
                                                                             state,
                                                                             (submitter == null ? "" : submitter),
                                                                             (execType == null ? "" : execType),
                                                                             compData_returnParams
        };
      }
      else
      {
        // The same values without the parameters composite, matching the fourteen-item type.
        itemValues_queries =  new Object[] {new Long(requestId),
                                                                             (application == null ? "" : application),
                                                                             (description == null ? "" : description),
                                                                             new Long(elapsedMillis),
                                                                             submissionDate,  // submissionTime
                                                                             scheduledDate,   // scheduledTime
                                                                             startDate,       // startTime
                                                                             endDate,         // endTime
                                                                             (definition == null ? "" : definition),
                                                                             new Integer(priority),
                                                                             (requestType == null ? "" : requestType), 
                                                                             state,
                                                                             (submitter == null ? "" : submitter),
                                                                             (execType == null ? "" : execType)
        };
      }
      // The values are paired with itemNames_queries and itemTypes_queries, so a length or type
      // mismatch fails here and is wrapped below.
      CompositeData compData_queries = constructFullCompData(itemValues_queries);
      addCompositeToTable(compData_queries);
  
      // Trace out details on this row if enabled
      if (logEnterExit)
      {
        StringBuilder sbtr = new StringBuilder(200);
        sbtr.append(" requestId=").append(requestId);
        sbtr.append(" application=").append(application);
        sbtr.append(" state=").append(state);
        tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
      }
  
      return true;
    }
    catch (Exception e)
    {
      // SQL errors are wrapped too, so the caller sees a RuntimeServiceException rather than a raw
      // SQLException.
      throw new RuntimeServiceException(e);
    }    
 
  }
}
