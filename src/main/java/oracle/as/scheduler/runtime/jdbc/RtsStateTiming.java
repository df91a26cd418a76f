package oracle.as.scheduler.runtime.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.RuntimeStoreAccessException;
import oracle.as.scheduler.State;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.TimeManager;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.management.StateTiming;
import oracle.as.scheduler.runtime.StateTimingImpl;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindParameter;
import oracle.as.scheduler.runtime.jdbc.sql.SqlStmtInfo;
import oracle.as.scheduler.runtime.jdbc.sql.SqlUtil;

/**
 * Manages getting state timing from the Runtime store.
 *
 *<code>
 *
 * Query for multiple Job definitions.
 * 
 * SELECT state, definition, oldest_sct, oldest_reqid FROM 
 * ( (SELECT requestid, state, definition, MIN(statechangetime) OVER (PARTITION BY definition, state) 
 *    oldest_sct, FIRST_VALUE(requestid) 
 *    OVER (PARTITION BY definition, state ORDER BY statechangetime, submission, requestid) oldest_reqid 
 *    FROM request_history 
 *    WHERE groupname = 'ess1.grp' AND processgroup = 'grp2.tst' AND deleted <> 'Y' ...
 *    AND definition IN ('jobdef2', 'jobdef1')) 
 * UNION 
 *    (SELECT requestid, state, definition, MIN(statechangetime) OVER (PARTITION BY state) 
 *     oldest_sct, 
 *     FIRST_VALUE(requestid) OVER (PARTITION BY state ORDER BY statechangetime, submission, requestid) oldest_reqid 
 *     FROM request_history 
 *     WHERE groupname = 'ess1.grp' AND processgroup = 'grp2.tst' AND deleted <> 'Y' ...
 *     AND (definition IS NULL OR definition NOT IN ('jobdef2', 'jobdef1'))) 
 * ) WHERE requestid = oldest_reqid 
 * ORDER BY definition, state
 *     
 *<code>
 * 
 *
 * Query for no Job definitions.
 * 
 *</code>
 * SELECT state, definition, oldest_sct, oldest_reqid FROM ( 
 *   SELECT requestid, state, definition, MIN(statechangetime) OVER (PARTITION BY state) oldest_sct, 
 *          FIRST_VALUE(requestid) OVER (PARTITION BY state ORDER BY statechangetime, submission, requestid) oldest_reqid 
 *     FROM request_history 
 *    WHERE groupname = 'ess1.grp' AND processgroup = 'grp2.tst' AND deleted <> 'Y' ...
 *   ) 
 *       WHERE requestid=oldest_reqid 
 *       ORDER BY state
 *</code>
 *
 */
public class RtsStateTiming 
  extends RtsImplBase 
{
  private static final String TRC_CLASS_NAME = RtsStateTiming.class.getName();
  private static final String TRC_LOGGER_NAME = RtsStateTiming.class.getName();
  
  
  private static final String  OUTER_QUERY_P1       = "SELECT state, definition, oldest_sct, oldest_reqid FROM ";
  
  /**
   * Keeps only the row that FIRST_VALUE picked in each partition. The sort ends with requestid, so
   * ties on statechangetime and submission still resolve to a single row.
   */
  private static final String  OUTER_QUERY_P2_BY_STATE = " WHERE requestid = oldest_reqid "
    + "ORDER BY state";
  
  private static final String OUTER_QUERY_P2_BY_DEF_STATE = " WHERE requestid = oldest_reqid "
    + "ORDER BY definition, state";
    
  /**
   * Partitions by state only, so each state gets one oldest request across every definition this
   * WHERE admits. The definition column is whatever that oldest request carries.
   */
  private static final String SELECT_A_P1 = "(SELECT requestid, state, definition, " +
    "MIN(statechangetime) OVER (PARTITION BY state) " +
    "oldest_sct, FIRST_VALUE(requestid) OVER (PARTITION BY state ORDER BY statechangetime, submission, requestid) " +
    "oldest_reqid FROM request_history WHERE ";
  
  private static final String SELECT_A_P2 = ")";
  
  
  /**
   * Partitions by definition and state, so each named definition gets its own oldest request per
   * state.
   */
  private static final String SELECT_B_P1 = "(SELECT requestid, state, definition, " +
  "MIN(statechangetime) OVER (PARTITION BY definition, state) " +
  "oldest_sct, FIRST_VALUE(requestid) OVER (PARTITION BY definition, state ORDER BY statechangetime, submission, requestid) " +
  "oldest_reqid FROM request_history WHERE ";
  
  private static final String SELECT_B_P2 = ")";
  

  /**
   * Selects which definition filter buildBaseWhereConditions adds. NO_DEFN_COND adds none.
   */
  private static final int     NO_DEFN_COND         = 0;
  private static final int     INCLUDE_DEFN_COND    = 1;
  private static final int     EXCLUDE_DEFN_COND    = 2;


  /**
   * Column positions in OUTER_QUERY_P1, counted from 1 as JDBC requires. Reordering that SELECT
   * list means renumbering these.
   */
  private static final int RSIDX_STATE = 1;
  private static final int RSIDX_DEFINITION = 2;
  private static final int RSIDX_OLDEST_SCT = 3;
  private static final int RSIDX_OLDEST_REQID = 4;
  
  /**
   * This set is passed to the requesttype condition with the flag false, while states use true.
   * Every branch of the WHERE clause gets it, with or without definitions.
   */
  private static final EnumSet EXCLUDE_REQUEST_TYPE = EnumSet.of(RequestType.RECUR_PARENT, RequestType.JOBSET_RECUR_PARENT);
  
  
  private final RtsSqlExecutor m_sqlExecutor;
  
  
  // Used to pass data from query processing to subsequent result processing.
  private static class ResultData {
    ResultData(State state, String defn, Timestamp oldestTime, long oldestRequestId) {
      this.state = state;
      this.definition = defn;
      this.oldestTime = oldestTime;
      this.oldestRequestId = oldestRequestId;
    }
    String definition = null;
    State state = null;
    Timestamp oldestTime = null;
    long oldestRequestId = 0;
  }
  

  RtsStateTiming(RtsHelper rtsHelper) {
    super(rtsHelper);
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    useTracer(tracer);
    m_sqlExecutor = new RtsSqlExecutor(rtsHelper, tracer, TRC_CLASS_NAME);
  }
  

  /**
   * Gets the oldest request per state, optionally grouped by the given
   * job definitions.
   */
  List<StateTiming> getStateTimingByJobDefinition(RuntimeServiceHandle rsh,
                                                  Set<State> states,
                                                  List<String> jobDefinitions,
                                                  String processor,
                                                  boolean includeJobSet)
                 throws RuntimeServiceException
  {
    String methodName = "getStateTimingByJobDefinition";
    boolean logEnterExit = isTraceable(Level.FINER);
    if (logEnterExit) {
      int numStates = (null == states ? 0 : states.size());
      int numDefns = (null == jobDefinitions ? 0 : jobDefinitions.size());
      StringBuilder sbtr = new StringBuilder(500);
      sbtr.append("numStates=").append(numStates);
      sbtr.append(", numDefs=").append(numDefns);
      sbtr.append(", processor=").append(processor);
      sbtr.append(", includeJobSet=").append(includeJobSet);
      if (numStates > 0) {
        int i = 0;
        sbtr.append("\nStates: ");
        for (State state : states) {
          if (++i > 1) sbtr.append(", ");
          sbtr.append(state);
        }
      }
      if (numDefns > 0) {
        sbtr.append("\nDefinitions: ");
        for (String defn : jobDefinitions) {
          sbtr.append("\n  ").append(defn);
        }
      }
      tracer().entering(TRC_CLASS_NAME, "getStateTimingByJobDefinition", sbtr.toString());
    }
    
    // Copies before removing UNKNOWN so the caller's set is not changed. EnumSet.copyOf on a
    // non-EnumSet fails when the set is empty, but containing UNKNOWN guarantees at least one
    // element.
    if (states != null && states.contains(State.UNKNOWN)) {
      states = EnumSet.copyOf(states);
      states.remove(State.UNKNOWN);
    }
    
    // Don't bother doing the query if no states are specified.
    if (null == states || states.size() == 0) {
      String msg = "No States specified. Returning empty list.";
      tracer().logp(Level.FINE, TRC_CLASS_NAME, "getStateTimingByJobDefinition", msg);
      essMessages().logp(Level.FINE, TRC_CLASS_NAME, "getStateTimingByJobDefinition", msg);
      return new ArrayList<StateTiming>(0);
    }
    
    SqlStmtInfo sqlInfo = null;
    // A null list and an empty list both take the single-query path.
    if (null != jobDefinitions && jobDefinitions.size() != 0) {
      sqlInfo = buildStmt_Definitions(states, jobDefinitions, processor, includeJobSet);
    } else {
      sqlInfo = buildStmt_NoDefinitions(states, jobDefinitions, processor, includeJobSet);
    }

    RtsSqlStmtHelperRSE<List<ResultData>> stmtHelper = new RtsSqlStmtHelperRSE<List<ResultData> > (sqlInfo, "getStateTimingByJobDefinition") {
      @Override
      void processQueryResult(ResultSet rset) throws SQLException, RuntimeServiceException {
        List<ResultData> list = processStateTimingQuery(rset);
        setResult(list);
      }
      
      // Any SQL failure while running or reading the query is reported as a store access error.
      @Override
      void onSQLException(SQLException sqle) throws RuntimeStoreAccessException {
        String exm = RtsStateTiming.this.essMessages().exmRtsRetrieveSummaryData(sqle);
        throw new RuntimeStoreAccessException(exm, sqle);
      }
    };
    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);

    List<ResultData> list = stmtHelper.getResult();

    List<StateTiming> returnVal = prepareResults(list, states, jobDefinitions);

    if (logEnterExit) {
      int numElem = ((null == returnVal) ? 0 : returnVal.size());
      tracer().exiting(TRC_CLASS_NAME, "getStateTimingByJobDefinition", numElem + " elements");
    }
    
    return returnVal;
  }
  
   
  /**
   * Turns each row into a ResultData in query order. Rows without a state change time are dropped,
   * so the list may be shorter than the row count.
   */
  private List<ResultData> processStateTimingQuery(ResultSet resultSet) throws RuntimeServiceException, SQLException {
    String methodName = "processQueryResult";
    boolean logEnterExit = false;
    if (logEnterExit) {
      tracer().entering(TRC_CLASS_NAME, "processQueryResult");
    }

    List<ResultData> resultList = new ArrayList<ResultData>();

    while (resultSet.next()) {
      State state = State.getState(resultSet.getInt(RSIDX_STATE));
      
      String defn = resultSet.getString(RSIDX_DEFINITION);

      // The calendar sets the time zone used to read the stored timestamp. Elapsed seconds in
      // buildStateInfo are computed from this value.
      Timestamp oldestTime = resultSet.getTimestamp(RSIDX_OLDEST_SCT, RtsUtil.sqlReferenceCalendar());

      long oldestReqId = resultSet.getLong(RSIDX_OLDEST_REQID);

      // Should not happen, but code for robustness. 
      // If no statechange time, we ignore the row.
      if (null == oldestTime) {
        StringBuilder sbtr = new StringBuilder(500);
        sbtr.append("Ignoring oldest request ").append(oldestReqId);
        sbtr.append(", state ").append(state);
        sbtr.append(", definition [").append(defn).append("]. ");
        sbtr.append("StateChangeTime is null.");
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, "processQueryResult", sbtr.toString());
        continue;
      }
      
      ResultData data = new ResultData(state, defn, oldestTime, oldestReqId);
      resultList.add(data);
    }

    return resultList;
  }

  
  /**
   * Returns one StateTiming per requested definition, in the caller's order, followed by one entry
   * with a null definition for everything else. That last entry is present even when no rows
   * matched. A name repeated in jobDefinitions produces repeated entries that share one list.
   */
  private List<StateTiming> prepareResults(List<ResultData> resultList, Set<State> states, List<String> jobDefinitions) 
    throws RuntimeServiceException {
    boolean haveDefinitions = (null != jobDefinitions && jobDefinitions.size() > 0);

    // One reading of the clock for every row, so all elapsed values are measured from the same
    // instant.
    long currTimeMillis;
    try { currTimeMillis = TimeManager.currentTimeMillis(); } 
    catch (EssCoreException e) { throw new RuntimeServiceException(e); }
    
    // List contains StateInfo objects for all requests not matching any of
    // the given definitions, including requests having no definition.
    List<StateTimingImpl.StateInfo> otherInfos = new ArrayList<StateTimingImpl.StateInfo>();

    // If we have a specific set of definitions, this map is created to contain 
    // a list of StateInfo objects for each definition.
    HashMap<String, List<StateTimingImpl.StateInfo>> defnInfos = null;
    if (haveDefinitions) {
      defnInfos = new HashMap<String,List<StateTimingImpl.StateInfo>>();
      for (String defn : jobDefinitions) {
        defnInfos.put(defn, new ArrayList<StateTimingImpl.StateInfo>());
      }
    }


    for (ResultData data : resultList) {
      // Get the correct list of StateTimingImpl.StateInfo objects to add to.
      List<StateTimingImpl.StateInfo> stateInfos = null;
      if (haveDefinitions) {
        // A row whose definition is not a requested name, including a null definition, gets no
        // list here and falls through to otherInfos.
        stateInfos = defnInfos.get(data.definition);
      }      
      if (null == stateInfos) {
        stateInfos = otherInfos;
      }
      
      stateInfos.add(buildStateInfo(data, currTimeMillis));
    }

    ArrayList<StateTiming> timingList = new ArrayList<StateTiming>();
    StateTiming timing = null;
    if (haveDefinitions) {
      for (String defn : jobDefinitions) {
        timing = StateTimingImpl.createStateTiming(defn, defnInfos.get(defn));
        timingList.add(timing);
      }
    }
    
    // Added unconditionally, possibly with an empty list.
    timing = StateTimingImpl.createStateTiming(null, otherInfos);
    timingList.add(timing);

    return timingList;
  }

  
  /**
   * Seconds are truncated by integer division. For example, now = 1,000,000 ms and oldest =
   * 994,300 ms gives 5,700 ms, which yields 5 s. A timestamp later than the current time gives a
   * negative value. A null timestamp gives 0.
   */
  private StateTimingImpl.StateInfo buildStateInfo(ResultData data, long currTimeMillis) {
    long elapsedSec = 0;
    Timestamp ts = data.oldestTime;
    if (null != ts) {
      elapsedSec = ((currTimeMillis - ts.getTime()) / 1000L);
    }
    return new StateTimingImpl.StateInfo(data.state, elapsedSec, data.oldestRequestId, data.definition);
  }


  /**
   * Used when there are no definitions, so only the state-partitioned SELECT_A branch is built and
   * results are ordered by state.
   */
  private SqlStmtInfo buildStmt_NoDefinitions(Set<State> states,
                                              List<String> jobDefinitions,
                                              String processor,
                                              boolean includeJobSet) 
                                              throws RuntimeServiceException 
  {
    SqlStmtInfo baseWhere = null;
    SqlBindList bindList = new SqlBindList();
    StringBuilder sb = new StringBuilder(750);

    sb.append(OUTER_QUERY_P1);
    
    baseWhere = buildBaseWhereConditions(NO_DEFN_COND, states, jobDefinitions, 
                                         processor, includeJobSet);

    sb.append(SELECT_A_P1);
    sb.append(baseWhere.getSqlString());
    bindList .add(baseWhere.getSqlBindList());
    sb.append(SELECT_A_P2);

    sb.append(OUTER_QUERY_P2_BY_STATE);
    
    return new SqlStmtInfo(sb, bindList);
  }


  /**
   * Builds a UNION of the named definitions (SELECT_B) and all other requests (SELECT_A). Binds
   * are added in the same order as the placeholders appear in the text: B's binds first, then A's.
   * Reordering the appends without reordering the binds misaligns every parameter.
   */
  private SqlStmtInfo buildStmt_Definitions(Set<State> states,
                                            List<String> jobDefinitions,
                                            String processor,
                                            boolean includeJobSet) 
                                            throws RuntimeServiceException 
  {
    SqlBindList bindList = new SqlBindList();
    StringBuilder sb = new StringBuilder(750);

    sb.append(OUTER_QUERY_P1);

    sb.append("(");

    SqlStmtInfo baseWhere = null;
    // Append the fisrt part, which only deals with the matching definitions.
    baseWhere = buildBaseWhereConditions(INCLUDE_DEFN_COND, states, jobDefinitions,
                                         processor, includeJobSet);

      sb.append(SELECT_B_P1);
      sb.append(baseWhere.getSqlString());
      bindList .add(baseWhere.getSqlBindList());
      sb.append(SELECT_B_P2);

      // The two branches cannot share a row, because one takes definition IN the list and the
      // other takes NULL or NOT IN the list.
      sb.append(" UNION ");
    
      baseWhere = buildBaseWhereConditions(EXCLUDE_DEFN_COND, states, jobDefinitions,
                                           processor, includeJobSet);

      sb.append(SELECT_A_P1);
      sb.append(baseWhere.getSqlString());
      bindList .add(baseWhere.getSqlBindList());
      sb.append(SELECT_A_P2);
    

    sb.append(")");

    sb.append(OUTER_QUERY_P2_BY_DEF_STATE );

    return new SqlStmtInfo(sb, bindList);
  }

  
  
  
  /**
   * Builds the WHERE conditions, without the keyword, that 
   * includes the group, state, process.
   * 
   * @param defnCond Specifies if including definitions is added.
   */
  private SqlStmtInfo buildBaseWhereConditions(int defnCond,
                                               Set<State> states,
                                               List<String> jobDefinitions,
                                               String processor,
                                               boolean includeJobSet) 
    throws RuntimeServiceException 
  {
    SqlBindList bindList = new SqlBindList();
    StringBuilder sb = new StringBuilder(500);

    // --------------------------------------------------------------------------
    // This section always included.
    // Group
    sb.append("groupname = ?");
    RtsUtil.sqlAddBindParam(bindList, getIsolationGroup(), SqlBindParameter.SetMethod.String);
    sb.append(" AND ");

    // Process Group
    sb.append("processgroup = ?");
    RtsUtil.sqlAddBindParam(bindList, getProcessGroup(), SqlBindParameter.SetMethod.String);

    // Deleted
    sb.append(" AND ");
    sb.append("deleted").append(" <> ").append("'Y'");

    // State condition
    sb.append(" AND ");
    sb.append("state");
    RtsUtil.sqlAppend_Condition_State(sb, true, states);

    // Request type  
    sb.append(" AND ");
    sb.append("requesttype");
    RtsUtil.sqlAppend_Condition_RequestType(sb, false, EXCLUDE_REQUEST_TYPE);
    // --------------------------------------------------------------------------
    
    
    // Add a condition for including or excluding definitions.
    int numDefn = (null == jobDefinitions ? 0 : jobDefinitions.size());
    // No definition filter for NO_DEFN_COND, or when the list is null or empty.
    if ((NO_DEFN_COND != defnCond) && 0 != numDefn)  {
      if (INCLUDE_DEFN_COND == defnCond) {
        // Include names in the list.
        // " AND definition IN (?,?)
        sb.append(" AND ");
        sb.append("definition");
        // Writes one placeholder per name. The loop below adds exactly one bind per name, in list
        // order, to match.
        SqlUtil.append_INorEqual_Indicators(sb, numDefn, true);

        for (String defn : jobDefinitions) {
          RtsUtil.sqlAddBindParam(bindList, defn, SqlBindParameter.SetMethod.String);
        }
      } else if (EXCLUDE_DEFN_COND == defnCond) {
        // Get all not explicitly in the list, including rows that have no 
        // definition.
        // " AND (definition IS NULL OR definition NOT IN (?,?) )
        sb.append(" AND ");
        // IS NULL is needed because NOT IN evaluates to unknown in SQL for a null definition.
        // Without it, requests with no definition would disappear from the "other" group.
        sb.append("(");
        sb.append("definition");
        sb.append(" IS NULL");
        sb.append(" OR ");
        sb.append("definition");
        SqlUtil.append_INorEqual_Indicators(sb, numDefn, false);
        sb.append(")");
          
        for (String defn : jobDefinitions) {
          RtsUtil.sqlAddBindParam(bindList, defn, SqlBindParameter.SetMethod.String);
        }
      }
    }
    
    // A null processor adds no processor filter.
    if (processor != null) {
      sb.append(" AND ");
      sb.append("processor = ?");
      RtsUtil.sqlAddBindParam(bindList, processor, SqlBindParameter.SetMethod.String);
    }
    
    // Skipped for the INCLUDE branch, so job sets of the named definitions are counted even when
    // includeJobSet is false. Only the state-only branches drop JOB_SET requests.
    if (!includeJobSet && (INCLUDE_DEFN_COND != defnCond)) {
      // No JOB_SET type requests in plain request query
      sb.append(" AND ");
      sb.append("type != ?");
      RtsUtil.sqlAddBindParam(bindList, "JOB_SET",
                                SqlBindParameter.SetMethod.String);
    }

    return new SqlStmtInfo(sb.toString(), bindList);
  }

}
