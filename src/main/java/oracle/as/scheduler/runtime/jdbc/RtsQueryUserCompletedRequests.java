/*
 * Reports, per submitting user, how many requests in the listed states finished and their summed
 * run time in seconds, ordered by count with the busiest user first. performQuery stores the
 * filters in fields and delegates to the inherited performQuery; buildQueryStatement and
 * processRow override RtsMBeanQuery hooks. The inner query groups and orders, the outer query
 * applies the elapsed threshold and the row cap, and the bind list joins inner binds before outer
 * binds to match the placeholder order.
 */
package oracle.as.scheduler.runtime.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.Calendar;

import oracle.as.scheduler.RequestSummary;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindParameter;
import oracle.as.scheduler.runtime.jdbc.sql.SqlStmtInfo;

public class RtsQueryUserCompletedRequests extends RtsMBeanQuery
{
  private static final String TRC_CLASS_NAME  = RtsQueryUserCompletedRequests.class.getName();

  private static final String TRC_LOGGER_NAME  = RtsQueryUserCompletedRequests.class.getName();

  /**
   * Elapsed seconds are rebuilt from the interval parts: 1 day 2 h 3 min 4.5 s gives 86400 + 7200
   * + 180 + 4.5 = 93784.5.
   */
  private static final String INNER_QUERY = " SELECT username, count(*) user_cnt, SUM ( ( EXTRACT(DAY FROM (processend - processstart))*24*3600 + EXTRACT(HOUR FROM (processend - processstart))*3600 + EXTRACT(MINUTE FROM (processend - processstart))*60 + EXTRACT(SECOND FROM (processend - processstart)) )) total_elapsed FROM request_history WHERE {0} GROUP BY username ORDER BY user_cnt DESC";

  /**
   * Wrapping the ordered inner query lets ROWNUM in {1} cut off the top rows after sorting, not
   * before.
   */
  private static final String QUERY_STMT =
    "SELECT * FROM (" +
      INNER_QUERY +
    ") {1}";

  //Query parameters
  String       m_application = null;
  String       m_processor   = null;
  Calendar     m_start       = null;
  Calendar     m_end         = null;
  long         m_elapsed     = 0;

  public RtsQueryUserCompletedRequests(RtsHelper rtsHelper)
  {
    super(rtsHelper, TRC_CLASS_NAME);
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    tracer.useIsLoggableCache(true);
    useTracer(tracer);
  }

  RequestSummary[] performQuery(RuntimeServiceHandle handle,String appl, String processor, Calendar start, 
      Calendar end, long minElapsed, int count) throws RuntimeServiceException
  {
    setParameters(appl, processor, start, end, minElapsed, count);
    performQuery(handle);
    return getRequestSummaryArray();
  }

  void setParameters(String application, String processor, Calendar start, 
      Calendar end, long elapsed, int maxCount)
  {
    m_application = application;
    m_processor   = processor;
    m_start       = start;
    m_end         = end;
    m_elapsed      = elapsed;
    setMaxCount(maxCount);
  }

  /**
   * Each placeholder is appended in the same order as its bind, since binding is positional.
   */
  private SqlStmtInfo buildInnerWhereClause() throws RuntimeServiceException
  {
    SqlBindList bindList = new SqlBindList();
    StringBuilder sb =  new StringBuilder(500);

    //Default clause to only report on this iso_group's requests.
    sb.append("(groupname = ?)");
    sqlAddBindParam(bindList, getIsolationGroup(), SqlBindParameter.SetMethod.String);

    sb.append(" AND ");
    sb.append("(processgroup = ?)");
    sqlAddBindParam(bindList, getProcessGroup(), SqlBindParameter.SetMethod.String);

    //Add clause that we only want completed requests
    sb.append(" AND ");
    sb.append("state IN (9, 10, 11, 12)");

    if( m_application != null)
    {
      sb.append(" AND ");
      sb.append("application = ?");
      sqlAddBindParam(bindList, m_application, SqlBindParameter.SetMethod.String);
    }
      
    if( m_processor != null)
    {
        sb.append(" AND ");
        sb.append("( requesttype IN (1,3,11,8) OR (requesttype=5 and type != 'JOB_SET') )");
        sb.append(" AND ");
        sb.append("processor = ?");
        sqlAddBindParam(bindList, m_processor, SqlBindParameter.SetMethod.String);
    }
    else
    {
      sb.append(" AND ");
      sb.append("( requesttype IN (1,3,4,7,11,12) )");
    }

    // Both time bounds apply to processEnd and are exclusive; a null bound leaves that side open.
    if( m_start != null)
    {
      Timestamp ts = RtsUtil.calendarToTimestamp(m_start);
      sb.append(" AND ");
      sb.append("processEnd > ?");
      sqlAddBindParam(bindList, ts, SqlBindParameter.SetMethod.Timestamp);
    }

    if( m_end != null)
    {
      Timestamp ts = RtsUtil.calendarToTimestamp(m_end);
      sb.append(" AND ");
      sb.append("processEnd < ?");
      sqlAddBindParam(bindList, ts, SqlBindParameter.SetMethod.Timestamp);
    }

    sb.append(" AND (deleted <> 'Y')");

    return new SqlStmtInfo(sb.toString(), bindList);
  }

  /**
   * Filters on grouped totals, so it must run outside the GROUP BY. With elapsed 0 and a max count
   * of 5, it yields " WHERE (ROWNUM <= ?)" bound to 5; with both values zero it returns an empty
   * string and the query has no outer filter.
   */
  private SqlStmtInfo buildOuterWhereClause() throws RuntimeServiceException
  {
    SqlBindList bindList = new SqlBindList();
    StringBuilder sb =  new StringBuilder(200);

    boolean whereTotalElapAdded = false;
    if( m_elapsed > 0)
    {
      sb.append(" WHERE ");
      sb.append("total_elapsed > ?");
      sqlAddBindParam(bindList, m_elapsed, SqlBindParameter.SetMethod.Long);
      whereTotalElapAdded = true;
    }
    if( getMaxCount() > 0)
    {
      if( whereTotalElapAdded)
      {
        sb.append(" AND ");
        sb.append("(ROWNUM <= ?)");
      }
      else
      {
        sb.append(" WHERE ");
        sb.append("(ROWNUM <= ?)");
      }
      sqlAddBindParam(bindList, getMaxCount(), SqlBindParameter.SetMethod.Int);

    }

    return new SqlStmtInfo(sb.toString(), bindList);
  }

  @Override
  protected SqlStmtInfo buildQueryStatement() throws RuntimeServiceException
  {
    SqlStmtInfo innerWhere = buildInnerWhereClause();
    SqlStmtInfo outerWhere = buildOuterWhereClause();

    SqlBindList bindList = new SqlBindList();

    // MessageFormat inserts the clauses verbatim as arguments; a single quote added to the
    // QUERY_STMT or INNER_QUERY pattern text would be treated as MessageFormat quoting.
    String strStmt =  MessageFormat.format(QUERY_STMT, innerWhere.getSqlString(), outerWhere.getSqlString());

    // Inner binds must come first because their placeholders precede the outer ones in the final
    // text.
    sqlAddBindParam(bindList, innerWhere.getSqlBindList());
    sqlAddBindParam(bindList, outerWhere.getSqlBindList());

    return new SqlStmtInfo(strStmt, bindList);
  }

  @Override
  protected boolean processRow(ResultSet resultSet)
           throws RuntimeServiceException, SQLException
  {
    final String methodName = "processRow";
    final boolean logEnterExit = false;

    // Columns are read by position: username, user_cnt and total_elapsed, matching the inner
    // SELECT order.
    String submitter  = resultSet.getString(1);
    int processed     = resultSet.getInt(2);
    long totalElapsed = resultSet.getLong(3);

    //Create a RequestSummary and add it to the list.
    RequestSummary summary = new RequestSummary(null, null, submitter, processed, totalElapsed);
    addSummary(summary);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append(" submitter=").append(submitter);
      sbtr.append(" processed=").append(processed);
      sbtr.append(" totalElapsed=").append(totalElapsed);
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    return true;
  }
}
