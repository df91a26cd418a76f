package oracle.as.scheduler.runtime.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindParameter;
import oracle.as.scheduler.runtime.jdbc.sql.SqlStmtInfo;

/**
 * Reports, per job definition, the longest elapsed time in milliseconds among requests in state 3
 * of this isolation and process group. Listed definitions are kept by name and the rest are folded
 * into one Others entry.
 */
public class RtsQueryLongRunningRequestsByJobDefn extends RtsMBeanQuery
{
  private static final String TRC_CLASS_NAME = RtsQueryLongRunningRequestsByJobDefn.class.getName();
  private static final String TRC_LOGGER_NAME = RtsQueryLongRunningRequestsByJobDefn.class.getName();

  public static final String OTHERS = "Others";
  public static final String JOB_DEFN_PREFIX = "JobDefinition:/";

  private String m_processor = null;
  private List<String> m_jobDefnsList = null;

  private Map<String, Long> returnedMap = null;
  private Map<String, Long> resultMap = null;

  /**
   * Elapsed time runs to the current UTC time while PROCESSEND is null, else from start to end.
   * Example: an interval of 1 day 2 h 3 min 4.5 s gives 86400 + 7200 + 180 + 4.5 = 93784.5 s, or
   * 93784500 ms; MAX keeps the longest per definition.
   */
  private static final String QUERY_STMT_PART1 = 
          "SELECT DISTINCT DEFINITION, " +
          "MAX( (CASE WHEN PROCESSEND IS NULL THEN (EXTRACT(DAY FROM " +
          "(SYS_EXTRACT_UTC(SYSTIMESTAMP)-PROCESSSTART)) *24*3600 " +
          "+ EXTRACT(HOUR FROM (SYS_EXTRACT_UTC(SYSTIMESTAMP)-PROCESSSTART)) " +
          "* 3600 + EXTRACT(MINUTE FROM (SYS_EXTRACT_UTC(SYSTIMESTAMP)-PROCESSSTART)) * 60 " +
          "+ EXTRACT(SECOND FROM (SYS_EXTRACT_UTC(SYSTIMESTAMP)-PROCESSSTART))) " +
          "ELSE ( EXTRACT(DAY FROM (processend - processstart))*24*3600 + " +
          "EXTRACT(HOUR FROM (processend - processstart))*3600 + " +
          "EXTRACT(MINUTE FROM (processend - processstart))*60 + " +
          "EXTRACT(SECOND FROM (processend - processstart)) ) END) * 1000) " +
          "ELAPSED_IN_MS  FROM request_history";

  private static final String QUERY_STMT_PART2 = " GROUP BY DEFINITION ORDER BY ELAPSED_IN_MS DESC";

  public RtsQueryLongRunningRequestsByJobDefn(RtsHelper rtsHelper)
  {
    super(rtsHelper, TRC_CLASS_NAME);
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    tracer.useIsLoggableCache(true);
    useTracer(tracer);

    // Hashtable rejects null keys and values, so a row with a null DEFINITION makes processRow
    // throw. Nothing in this class clears either map between queries.
    returnedMap = new Hashtable<String, Long>();
    resultMap   = new Hashtable<String, Long>();
  }

  //
  // perform the Query
  // 
  Map<String, Long> performQuery(RuntimeServiceHandle handle,
                                 String processor, List<String> jobdefinitions)
    throws RuntimeServiceException {

    // Order matters: the WHERE clause reads m_processor, and prepareResults works on the rows
    // performQuery collected into returnedMap.
    setParameters(processor, jobdefinitions);
    performQuery(handle);
    prepareResults();
    return getResultantMap();
  }

  /*
   * returnedMap contains jobdefinitions along with their maximum elapsed time in milliseconds.
   * Each jobdefinition passed to this API is qualified with JOB_DEFN_PREFIX if needed
   * and, when found in returnedMap, moved into resultMap.
   * The remaining jobDefinitions are seen as Others, Others is populated with 
   * the maximum elapsed time among them.
   */
  private void prepareResults()
  {
    // m_jobDefnsList is the list of jobdefinitions passed to this class.
    if ((null != m_jobDefnsList) && (m_jobDefnsList.size() > 0))
    {
      for (String jobDefnStr : m_jobDefnsList)
      {
        // if the incoming jobDefnStr does not start with JOB_DEFN_PREFIX
        // then qualify it with JOB_DEFN_PREFIX
        if (!jobDefnStr.startsWith(JOB_DEFN_PREFIX))
        { 
          // E.g. "MyJob" becomes "JobDefinition:/MyJob"; the lookup is then an exact,
          // case-sensitive key match.
          jobDefnStr = JOB_DEFN_PREFIX + jobDefnStr;
        }

        if (returnedMap.containsKey(jobDefnStr))
        {
          resultMap.put(jobDefnStr, returnedMap.get(jobDefnStr));
          // Removing the entry keeps a listed definition out of Others; a duplicate in the list
          // then finds nothing left and is skipped.
          returnedMap.remove(jobDefnStr);
        }
      }
    }
    
    // Jobs that are not present in 'resultMap' will be qualified
    // as part of 'Others'.
    // There will be only one entry qualified as 'Others'.
    if (returnedMap.size() > 0)
    {
      // Get the maximum on this collection
      resultMap.put(OTHERS, Collections.max(returnedMap.values()));
    }
  }

  /**
   * Returns the field itself, not a copy.
   */
  private Map<String, Long> getResultantMap()
  {
    return resultMap;
  }

  void setParameters(String processor, List<String> jobdefinitions)
  {
    m_processor    = processor;
    m_jobDefnsList = jobdefinitions;
  }

  //==========
  // START-    W H E R E    P O R T I O N 
  //==========
  private SqlStmtInfo buildWhereClause() throws RuntimeServiceException
  {
    SqlBindList bindList = new SqlBindList();
    StringBuilder sb = new StringBuilder(500); 

    // add the service-instance WHERE clause
    sb.append("(groupname = ?)");      
    sqlAddBindParam(bindList, getIsolationGroup(), SqlBindParameter.SetMethod.String);
    sb.append(" AND ");
    sb.append("(processgroup = ?)");
    sqlAddBindParam(bindList, getProcessGroup(), SqlBindParameter.SetMethod.String);

    // add predicate for state
    sb.append(" AND ");
    sb.append("STATE = 3");

    // add predicate for specified processor
    if (m_processor != null)
    {
      sb.append(" AND ");      
      sb.append("( requesttype IN (1,3,11,8) OR (requesttype=5 and type != 'JOB_SET') )");
      sb.append(" AND ");
      sb.append("processor = ?");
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
    sb.append("(deleted <> 'Y')");

    return new SqlStmtInfo(sb.toString(), bindList);
  }
  //==========
  // END-    W H E R E    P O R T I O N 
  //==========
  @Override
  protected SqlStmtInfo buildQueryStatement() throws RuntimeServiceException
  {

    SqlStmtInfo whereClause = buildWhereClause();

    StringBuilder sb = new StringBuilder(1000); 
    sb.append(QUERY_STMT_PART1);
    sb.append(" WHERE ");
    sb.append(whereClause.getSqlString());
    sb.append(QUERY_STMT_PART2);
    return new SqlStmtInfo(sb.toString(), whereClause.getSqlBindList());
  }

  @Override
  protected boolean processRow(ResultSet resultSet) throws RuntimeServiceException, SQLException
  {
    final String methodName = "processRow";
    boolean logEnterExit = false;

    String definition = resultSet.getString(1);
    long   elapsedTime = resultSet.getLong(2);

    // GROUP BY yields one row per definition. getLong returns 0 for SQL NULL, as when no row in
    // the group has a PROCESSSTART.
    returnedMap.put(definition, elapsedTime);

    // Trace out details on this row if enabled
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append(" definition=").append(definition);
      sbtr.append(" elapsedTime=").append(elapsedTime);
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    return true;
  }
}
