/*
 * Counts request_history rows for four alert categories and returns the counts keyed by query name
 * ("ERROR", "ERROR_MANUAL_RECOVERY", "RETRY_LIMIT", "TIMED_OUT"). executeQuery stores a processor
 * and two minute offsets in fields, then performQueries walks the query list in its fixed order.
 * For each query it builds a filter tail from those fields, formats the tail into the query's
 * template at {0}, runs the statement and puts the single COUNT into a shared map. Bind lists,
 * filter fields and the result map are all instance state, so overlapping calls on one instance
 * would mix bind values and results.
 */
package oracle.as.scheduler.runtime.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.runtime.RequestFlag;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindParameter;

public class RtsQueryRequestCountsForEMAlert extends RtsImplBase
{
  private static final String TRC_CLASS_NAME               = RtsQueryRequestCountsForEMAlert.class.getName();

  private String              m_processor                 = null;
  private int                 m_deltaStart                = 0;
  private int                 m_deltaEnd                  = 0;
  private SqlBindList         m_bindList;
  private SqlBindList         m_whereBindList;
  /**
   * Non-static inner-class instances, so each query object belongs to this runner; the constructor
   * fixes their run order in requestCountsList.
   */
  private RequestCountsQuery  errorCount                  = new ErrorRequestCountsQuery();
  private RequestCountsQuery  errorManualRecoveryCount    = new ErrorManualRecoveryRequestCountsQuery();
  private RequestCountsQuery  timedOutCount               = new TimedOutRequestCountsQuery();
  private RequestCountsQuery  retryLimitCount             = new RetriedRequestCountsQuery();
  private List<RequestCountsQuery> requestCountsList      = new ArrayList<RequestCountsQuery>();
  /**
   * Never cleared, so a key set by an earlier executeQuery call stays in the map unless a later
   * run overwrites it; callers receive this same map, not a copy.
   */
  private Map<String, Integer> requestCountsMap           = new Hashtable<String, Integer>();

  public RtsQueryRequestCountsForEMAlert(RtsHelper rtsHelper)
  {
    super(rtsHelper);
    requestCountsList.add(errorCount);
    requestCountsList.add(errorManualRecoveryCount);
    requestCountsList.add(retryLimitCount);
    requestCountsList.add(timedOutCount);
  }

  /**
   * Nulls both bind lists so each statement starts from empty lists. The outer list is fetched
   * first, the clause then fills the where list, and only then is the where list appended;
   * appending before building the clause would bind nothing.
   */
  private String buildStatementString(RequestCountsQuery query) throws RuntimeServiceException
  {
    String strStmt;
    m_bindList = null;
    m_whereBindList = null;
    SqlBindList bindList = getBindList();
    String clause = buildExpressionClause(query);
    // MessageFormat parses the template, so a single quote or brace added to a query fragment
    // would change the SQL; the clause is an argument and is inserted verbatim, so its 'JOB_SET'
    // literal is safe.
    strStmt = MessageFormat.format(query.getQueryStatement(), clause);
    sqlAddBindParam(bindList, getWhereBindList());
    return strStmt;
  }

  /**
   * Builds a WHERE ... expression clause without the WHERE string.
   * @return SQL expression string
   */
  private String buildExpressionClause(RequestCountsQuery query) throws RuntimeServiceException
  {
    // Each condition begins with " AND ", so it relies on every template's fragment supplying a
    // leading state condition before {0}. Placeholders are positional, so each append must be
    // paired with its bind in the same order.
    SqlBindList bindList = getWhereBindList();

    StringBuilder sb =  new StringBuilder(500);

    sb.append(" AND groupname = ?");
    sqlAddBindParam(bindList, getIsolationGroup(), SqlBindParameter.SetMethod.String);
    
    sb.append(" AND ");
    sb.append("processgroup = ?");
    sqlAddBindParam(bindList, getProcessGroup(), SqlBindParameter.SetMethod.String);

    // With a processor, the filter narrows to requests run on that processor and uses a different
    // request-type set from the no-processor branch.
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

    Calendar nowCal = null;

    // A zero offset adds no lower bound. For example, a deltaStart of 60 with the current time
    // 10:00 gives a lower bound of 09:00.
    if( m_deltaStart != 0)
    {
      nowCal = getCurrentTimeAsCalendarRSE();
      Calendar deltaStartCalStateChanged = (Calendar)nowCal.clone();
      deltaStartCalStateChanged.add(Calendar.MINUTE,-1*m_deltaStart);
      
      // TIMED_OUT rows are filtered on their computed timeout instant, not on state change time:
      // executionstart plus requesttimeout minutes converted to milliseconds (a timeout of 5 adds
      // 300000), compared with the bound in epoch milliseconds.
      if("TIMED_OUT".equals(query.getQueryName()))
      {
        long currTimeMillis = deltaStartCalStateChanged.getTimeInMillis();
        sb.append(" AND ((executionstart + (requesttimeout*60*1000)) > ?) ");
        sqlAddBindParam(bindList, currTimeMillis, SqlBindParameter.SetMethod.Long);
      }
      else
      {
        sb.append(" AND ");
        sb.append("statechangetime > ? ");
        Timestamp tsStart = RtsUtil.calendarToTimestamp(deltaStartCalStateChanged);
        sqlAddBindParam(bindList, tsStart, SqlBindParameter.SetMethod.Timestamp);
      }
    }

    if( m_deltaEnd != 0 )
    {
      // Reuses the clock reading from the start bound so both bounds derive from one instant. With
      // deltaStart 60 and deltaEnd 10 at 10:00, the window is 09:00 to 09:50, both ends exclusive.
      if(nowCal == null)
        nowCal = getCurrentTimeAsCalendarRSE();

      Calendar deltaEndCalStateChanged = (Calendar)nowCal.clone();
      deltaEndCalStateChanged.add(Calendar.MINUTE,-1*m_deltaEnd);
      
      if("TIMED_OUT".equals(query.getQueryName()))
      {
        long currTimeMillis = deltaEndCalStateChanged.getTimeInMillis();
        sb.append(" AND ((executionstart + (requesttimeout*60*1000)) < ?) ");
        sqlAddBindParam(bindList, currTimeMillis, SqlBindParameter.SetMethod.Long);
      }
      else
      {
        sb.append(" AND ");
        sb.append("statechangetime < ? ");
        Timestamp tsEnd = RtsUtil.calendarToTimestamp(deltaEndCalStateChanged);
        sqlAddBindParam(bindList, tsEnd, SqlBindParameter.SetMethod.Timestamp);
      }
    }

    sb.append(" AND (deleted <> 'Y')");

    return sb.toString();
  }
  /**
   * Silently skips the append when either list is null.
   */
  private void sqlAddBindParam(SqlBindList bindList, SqlBindList srcList)
  {
    if (null != bindList && null != srcList)
    {
      bindList.add(srcList);
    }
  }
  private void sqlAddBindParam(SqlBindList bindList, Object value, SqlBindParameter.SetMethod setMethod) throws RuntimeServiceException
  {
    RtsUtil.sqlAddBindParam(bindList, value, setMethod);
  }
  
  private void setParameters(String processor, int deltaStart, int deltaEnd)
  {

    m_processor = processor;
    m_deltaStart = deltaStart;
    m_deltaEnd = deltaEnd;
  }

  /**
   * Any failure, including a RuntimeServiceException from the query steps, is wrapped in a new
   * RuntimeServiceException.
   */
  Map<String, Integer> executeQuery(RuntimeServiceHandle handle , String processor, int deltaStart, int deltaEnd) throws RuntimeServiceException
  {
    try
    {
      setParameters(processor, deltaStart, deltaEnd);
      performQueries(handle);
      return getResult();
    } catch (Exception e)
    {
      throw new RuntimeServiceException(e);
    }
  }
  private Map<String,Integer> getResult()
  {
    return requestCountsMap;
  }

  private void performQueries(RuntimeServiceHandle handle) throws RuntimeServiceException
  {
    final String methodName = "performQueries";

    final boolean logEnterExit = isTraceable(Level.FINEST);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME, methodName);
    }

    // The handle must be a HandleImpl, or the cast throws ClassCastException, which executeQuery
    // then wraps.
    HandleImpl h = (HandleImpl)handle;

    for(RequestCountsQuery requestCountsquery : requestCountsList)
    {
      final String strStmt = buildStatementString(requestCountsquery);

      if (isTraceable(Level.FINEST))
      {
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, requestCountsquery.getQueryName() + ":" +strStmt); 
      }

      // Returns the list that buildStatementString just filled, because nothing resets m_bindList
      // between the two calls.
      SqlBindList bindList = getBindList();
      performQuery(h, strStmt, bindList, requestCountsquery.getQueryName());
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME, methodName);
    }
  }

  private void performQuery(HandleImpl h, String strStmt, SqlBindList bindList, String queryName)
      throws RuntimeServiceException
  {
    final String methodName = "performQuery";

    ResultSet resultSet = null;
    PreparedStatement pStmt = null;
    try
    {
      pStmt = h.createPreparedStatement(strStmt);
      bindList.setStatementParameters(pStmt);
      resultSet = pStmt.executeQuery();
      processRow(resultSet, queryName); 

      // Nulling after the explicit close means the finally block closes the result set only when
      // an exception left it open.
      resultSet.close();
      resultSet = null;

    } catch (SQLException sqle)
    {
      if (isTraceable(Level.FINEST))
      {
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);
      }
      traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle);
      String exm = essMessages().exmRtsRetrieveSummaryData(sqle);
      throw new RuntimeServiceException(exm, sqle);
    } finally
    {
      sqlCloseLogError(resultSet);
      sqlCloseLogError(pStmt);
    }
  }

  /**
   * Reads only the first row; count(*) without GROUP BY yields one row under the alias COUNT that
   * the base template declares. If no row comes back, the map entry for this query name is left
   * unchanged.
   */
  private void processRow(ResultSet resultSet, String queryName)
      throws RuntimeServiceException, SQLException
  {
    try
    {
      if (resultSet.next())
      {
        int count = resultSet.getInt("COUNT");
        requestCountsMap.put(queryName, new Integer(count));
      }
    } catch (Exception e)
    {
      throw new RuntimeServiceException(e);
    }
  }

  private SqlBindList getBindList()
  {
    if (null == m_bindList)
    {
      m_bindList = new SqlBindList();
    }
    return m_bindList;
  }
  private SqlBindList getWhereBindList()
  {
    if (null == m_whereBindList)
    {
      m_whereBindList = new SqlBindList();
    }
    return m_whereBindList;
  }
  /**
   * A template is the fixed SELECT prefix plus a subclass fragment that must end with a {0} slot
   * for the shared filter clause.
   */
  abstract class RequestCountsQuery 
  {
    private String m_queryName;
    private String m_queryFragment;
    private String INITIAL_QUERY_STMT = "SELECT count(*) as COUNT FROM request_history WHERE ";

    RequestCountsQuery(String queryName)
    {
      m_queryName = queryName;
    }
    void setQueryFragment(String queryFragment)
    {
      m_queryFragment = queryFragment;
    }
    String getQueryName()
    {
      return m_queryName;
    }
    String getQueryStatement()
    {
      return INITIAL_QUERY_STMT+m_queryFragment;
    }
  }
  class ErrorRequestCountsQuery extends RequestCountsQuery
  {
    private final String QUERY_FRAGMENT=" state = "+State.ERROR.value()+" {0}";
    ErrorRequestCountsQuery()
    {
      super("ERROR");
      super.setQueryFragment(QUERY_FRAGMENT);
    }
  }

  class ErrorManualRecoveryRequestCountsQuery extends RequestCountsQuery 
  {
    private final String QUERY_FRAGMENT=" state = "+State.ERROR_MANUAL_RECOVERY.value()+" {0}";
    ErrorManualRecoveryRequestCountsQuery()
    {
      super("ERROR_MANUAL_RECOVERY");
      super.setQueryFragment(QUERY_FRAGMENT);
    }
  }
  class RetriedRequestCountsQuery extends RequestCountsQuery 
  {
    /**
     * Counts ERROR requests that have a nonzero retry limit and whose retried count has reached or
     * passed it.
     */
    private final String QUERY_FRAGMENT = new StringBuilder()
                                          .append(" state = ")
                                          .append(State.ERROR.value())
                                          .append(" AND retries <> 0 ")
                                          .append(" AND retried >= retries ")
                                          .append(" {0}")
                                          .toString();

    RetriedRequestCountsQuery()
    {
      super("RETRY_LIMIT");
      super.setQueryFragment(QUERY_FRAGMENT);
    }

  }
 
  class TimedOutRequestCountsQuery extends RequestCountsQuery 
  {
    /**
     * Counts running requests whose TimedOut flag bit is still clear; for a flag value n, bitand
     * with power(2, n) isolates bit 2^n.
     */
    private final String QUERY_FRAGMENT = new StringBuilder()
                                          .append(" state=")
                                          .append(State.RUNNING.value())
                                          .append(" AND bitand(flags, power(2, ")
                                          .append(RequestFlag.TimedOut.value())
                                          .append(")) = 0 ")
                                          .append(" {0}")
                                          .toString();
    
    TimedOutRequestCountsQuery()
    {
      super("TIMED_OUT");
      super.setQueryFragment(QUERY_FRAGMENT);
    }
  }
 
}
