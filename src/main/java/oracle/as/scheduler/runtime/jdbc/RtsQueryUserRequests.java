package oracle.as.scheduler.runtime.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.EnumSet;

import oracle.as.scheduler.RequestSummary;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindParameter;
import oracle.as.scheduler.runtime.jdbc.sql.SqlStmtInfo;

/**
 * Lists, per user, how many requests of this isolation and process group are in the given
 * states, with their summed elapsed seconds (up to now for requests still running), users with
 * the most requests first.
 */
class RtsQueryUserRequests extends RtsMBeanQuery
{
  private static final String TRC_CLASS_NAME = RtsQueryUserRequests.class.getName();
  private static final String TRC_LOGGER_NAME = RtsQueryUserRequests.class.getName();

  /**
   * Elapsed seconds of a request: up to the current UTC time while PROCESSEND is null; NULL (so
   * not summed) for a request that has not started.
   */
  private static final String ELAPSED_SECONDS =
    "(CASE WHEN PROCESSEND IS NULL THEN" +
    " (EXTRACT(DAY FROM (SYS_EXTRACT_UTC(SYSTIMESTAMP)-PROCESSSTART))*24*3600" +
    " + EXTRACT(HOUR FROM (SYS_EXTRACT_UTC(SYSTIMESTAMP)-PROCESSSTART))*3600" +
    " + EXTRACT(MINUTE FROM (SYS_EXTRACT_UTC(SYSTIMESTAMP)-PROCESSSTART))*60" +
    " + EXTRACT(SECOND FROM (SYS_EXTRACT_UTC(SYSTIMESTAMP)-PROCESSSTART)))" +
    " ELSE (EXTRACT(DAY FROM (PROCESSEND-PROCESSSTART))*24*3600" +
    " + EXTRACT(HOUR FROM (PROCESSEND-PROCESSSTART))*3600" +
    " + EXTRACT(MINUTE FROM (PROCESSEND-PROCESSSTART))*60" +
    " + EXTRACT(SECOND FROM (PROCESSEND-PROCESSSTART))) END)";

  private static final String SELECT_PART =
    "SELECT username, count(*) user_cnt, SUM(" + ELAPSED_SECONDS + ") total_elapsed" +
    " FROM request_history WHERE ";

  private static final String GROUP_PART = " GROUP BY username ORDER BY user_cnt DESC, username";

  private String m_application = null;
  private State[] m_states = null;
  private String m_processor = null;

  RtsQueryUserRequests(RtsHelper rtsHelper)
  {
    super(rtsHelper, TRC_CLASS_NAME);
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    tracer.useIsLoggableCache(true);
    useTracer(tracer);
  }

  /**
   * @param application only requests of this application, or null for all
   * @param states only requests in these states, or null / empty for all
   * @param processor only requests run by this processor, or null for all root requests
   * @return one summary per user: (application, processor, user, count, elapsed seconds)
   */
  RequestSummary[] performQuery(RuntimeServiceHandle handle, String application,
                                State[] states, String processor)
    throws RuntimeServiceException
  {
    m_application = application;
    m_states = states;
    m_processor = processor;
    performQuery(handle);
    return getRequestSummaryArray();
  }

  @Override
  protected SqlStmtInfo buildQueryStatement() throws RuntimeServiceException
  {
    SqlBindList bindList = new SqlBindList();
    StringBuilder sb = new StringBuilder(1200);
    sb.append(SELECT_PART);

    sb.append("(groupname = ?)");
    sqlAddBindParam(bindList, getIsolationGroup(), SqlBindParameter.SetMethod.String);
    sb.append(" AND (processgroup = ?)");
    sqlAddBindParam(bindList, getProcessGroup(), SqlBindParameter.SetMethod.String);

    if ((null != m_states) && (m_states.length > 0))
    {
      EnumSet<State> states = EnumSet.noneOf(State.class);
      for (State s : m_states)
      {
        if (null != s)
        {
          states.add(s);
        }
      }
      if (!states.isEmpty())
      {
        sb.append(" AND state IN (");
        int i = 0;
        for (State s : states)
        {
          sb.append((i++ == 0) ? "?" : ", ?");
          sqlAddBindParam(bindList, Integer.valueOf(s.value()), SqlBindParameter.SetMethod.Int);
        }
        sb.append(")");
      }
    }

    if (null != m_application)
    {
      sb.append(" AND application = ?");
      sqlAddBindParam(bindList, m_application, SqlBindParameter.SetMethod.String);
    }

    if (null != m_processor)
    {
      sb.append(" AND ( requesttype IN (1,3,11,8) OR (requesttype=5 and type != 'JOB_SET') )");
      sb.append(" AND processor = ?");
      sqlAddBindParam(bindList, m_processor, SqlBindParameter.SetMethod.String);
    }
    else
    {
      sb.append(" AND ( requesttype IN (1,3,4,7,11,12) )");
    }

    sb.append(" AND (deleted <> 'Y')");
    sb.append(GROUP_PART);
    return new SqlStmtInfo(sb.toString(), bindList);
  }

  @Override
  protected boolean processRow(ResultSet resultSet) throws RuntimeServiceException, SQLException
  {
    String user = resultSet.getString(1);
    int count = resultSet.getInt(2);
    long totalElapsed = resultSet.getLong(3);
    addSummary(new RequestSummary(m_application, m_processor, user, count, totalElapsed));
    return true;
  }
}
