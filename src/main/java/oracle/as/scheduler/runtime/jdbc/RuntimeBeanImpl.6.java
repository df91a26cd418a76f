package oracle.as.scheduler.runtime.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.logging.Level;
import oracle.as.scheduler.RequestSummary;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.util.Utils;

/**
 * Read-only summary queries over REQUEST_HISTORY. Every SQLException is traced and rethrown as a
 * RuntimeServiceException, and each prepared statement is closed in a finally block.
 */
public class RuntimeBeanImpl extends RtsImplBase
{
  private static final String TRC_CLASS_NAME = RuntimeBeanImpl.class.getName();
  /**
   * Dereferenced unconditionally at the start of every query method, so it must be assigned before
   * any of them runs.
   */
  private EssTracer m_tracer = null;


  /*==========================================================================
   * Public methods
   *==========================================================================
   */

  public RequestSummary queryRequestSummary(RuntimeServiceHandle handle,
                                            long                 requestId)
    throws RuntimeServiceException
  {
    // Summarises a request together with its direct children, the rows whose PARENTREQUESTID is
    // the id. Finished rows supply the state counts and elapsed times. Running rows are only
    // counted, by a second query.
    String                methodName   = "queryRequestSummary";
    // Captured once so the exiting trace is written only when the entering trace was. No exiting
    // trace is written when an exception escapes.
    boolean               logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit)  m_tracer.entering(TRC_CLASS_NAME,
                                         "queryRequestSummary",
                                         Utils.reqIdStr(requestId));

    // The handle must be a HandleImpl, otherwise this throws ClassCastException.
    HandleImpl              h     = (HandleImpl)handle;
    PreparedStatement       pstmt = null;
    ResultSet               rset  = null;
    RequestSummary          summary = null;

    long                    startTimeMillis   = 0;
    long                    endTimeMillis     = 0;
    long                    elapsedMillis     = 0;
    long                    minElapsedMillis  = 0;
    long                    maxElapsedMillis  = 0;
    long                    totElapsedMillis  = 0;
    long                    avgElapsedMillis  = 0;
    int                     countRunning    = 0;
    int                     countSucceeded  = 0;
    int                     countWarning    = 0;
    int                     countError      = 0;
    int                     countCancel     = 0;
    int                     countTerminal   = 0;
    String                  strStmtFinished =
      "SELECT STATE, PROCESSSTART, PROCESSEND FROM REQUEST_HISTORY "+
      "WHERE STATE IN (9, 10, 11, 12) AND (REQUESTID = ? OR PARENTREQUESTID = ?)";
    String                  strStmtRunning =
      "SELECT COUNT(*) CNT FROM REQUEST_HISTORY WHERE STATE = 3 "+
      "AND (REQUESTID = ? OR PARENTREQUESTID = ?)";


    /*
     * Run a query to retrieve the total number of states and elapsed
     * time of completed requests.  Requests which are currently
     * running are retrieved with a separate query.
     */
    try
    {
      pstmt =  h.createPreparedStatement(strStmtFinished);
      int paramIdx = 0;

      //bind parameters
      pstmt.setLong(++paramIdx, requestId);
      // Both placeholders take the same id, matching the request itself or any row naming it as
      // parent.
      pstmt.setLong(++paramIdx, requestId);
      rset = pstmt.executeQuery();

      while (rset.next()) {
        int     rsStateValue = rset.getInt  ("state");  // int state

        switch (State.getState(rsStateValue))
        {
          case SUCCEEDED:   countSucceeded++;   break;
          case WARNING:     countWarning++;     break;
          case ERROR:       countError++;       break;
          case CANCELLED:   countCancel++;      break;
          default: // ignore, going to assign elapsed anyway
        }

        // Rows whose state maps to none of the cases above still count here and still feed the
        // elapsed figures.
        countTerminal++;

        Timestamp ts;

        // Timestamps are read against the shared reference calendar, the same one used when
        // binding timestamps, so stored values are interpreted consistently.
        ts = rset.getTimestamp("processstart", sqlReferenceCalendar());
        Calendar  startTime  = RtsUtil.timestampToCalendar(ts);
        if (startTime != null)
          startTimeMillis = startTime.getTimeInMillis();
        
        ts = rset.getTimestamp("processend", sqlReferenceCalendar());
        Calendar  endTime = RtsUtil.timestampToCalendar(ts);
        if (endTime != null)
          endTimeMillis = endTime.getTimeInMillis();
        
        elapsedMillis     = endTimeMillis - startTimeMillis;
        totElapsedMillis += elapsedMillis;
        
        // The first row seeds the minimum. Otherwise it would stay at its initial 0 whenever every
        // elapsed time is positive.
        if (countTerminal == 1)
          minElapsedMillis = elapsedMillis;
        
        if (elapsedMillis < minElapsedMillis)
          minElapsedMillis = elapsedMillis;
        
        if (elapsedMillis > maxElapsedMillis)
          maxElapsedMillis = elapsedMillis;
      }

      // Integer division truncates, so 1000 ms over 3 rows gives 333. With no finished rows, min,
      // max and average all stay 0.
      if (countTerminal > 0)
        avgElapsedMillis = totElapsedMillis / countTerminal;
      
      rset.close();
    }
    catch (SQLException sqle)
    {
      if (m_tracer.isLoggable(Level.FINEST)) 
      {
        m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, "queryRequestSummary",
                    strStmtFinished);
      }
      traceSQLException(Level.FINE, "queryRequestSummary", sqle);
      String exm = essMessages().exmRtsRetrieveSummaryData(sqle);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      // Closing the statement also closes its result set under JDBC, which covers the case where
      // the query threw before rset.close() ran.
      sqlCloseLogError(pstmt);
      pstmt = null;
    }

    /*
     * Get the number of running requests.
     */
    try
    {
      pstmt =  h.createPreparedStatement(strStmtRunning);
      int paramIdx = 0;

      //bind parameters
      pstmt.setLong(++paramIdx, requestId);
      pstmt.setLong(++paramIdx, requestId);
      rset = pstmt.executeQuery();

      // COUNT(*) always yields one row, holding 0 when nothing is running.
      if (rset.next())
        countRunning = rset.getInt("cnt");

      rset.close();
    }
    catch (SQLException sqle)
    {
      if (m_tracer.isLoggable(Level.FINEST)) 
      {
        m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, "queryRequestSummary",
                    strStmtRunning);
      }
      traceSQLException(Level.FINE, "queryRequestSummary", sqle);
      String exm = essMessages().exmRtsRetrieveSummaryData(sqle);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
      pstmt = null;
    }

    summary = new RequestSummary(requestId,
                                 minElapsedMillis,
                                 maxElapsedMillis,
                                 avgElapsedMillis,
                                 countRunning,
                                 countSucceeded,
                                 countWarning,
                                 countError,
                                 countCancel);
    if (logEnterExit)  m_tracer.exiting(TRC_CLASS_NAME, "queryRequestSummary");

    return summary;
  }


  /**
   * Returns one summary per work assignment, most requests first, limited to maxCount entries. A
   * maxCount of 0 or less imposes no limit, because the counter is already 1 after the first
   * summary. A null application, processor or start leaves that filter out.
   */
  public RequestSummary[] queryWorkAssignmentRequests(RuntimeServiceHandle  handle,
                                                      String                application,
                                                      String                processor,
                                                      Calendar              start,
                                                      int                   maxCount)
    throws RuntimeServiceException
  {
    String                      methodName = "queryWorkAssignmentRequests";
    boolean                     logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit)  m_tracer.entering(TRC_CLASS_NAME,
                                         "queryWorkAssignmentRequests",
                                         application, processor);

    HandleImpl                  h        = (HandleImpl)handle;
    PreparedStatement           pStmt    = null;
    ResultSet                   resultSet = null;
    String                      strStmt  = null;
    String                      isolationGroup = getIsolationGroup();
    String                      processGroup = getProcessGroup();
    int           countRunning = 0;
    int           countSucceeded = 0;
    int           countWarning = 0;
    int           countError = 0;
    int           countCancelled = 0;
    long          minElapsed = 0;
    long          maxElapsed = 0;
    long          avgElapsed = 0;
    long          minLatency = 0;
    long          maxLatency = 0;
    long          avgLatency = 0;
    ArrayList<RequestSummary> summaryList = new ArrayList<RequestSummary>();
    RequestSummary        summary = null;

    // This clause is inserted twice, into subqueries A and B, so its placeholders appear twice in
    // the final statement. The binding loop below must follow the same order and the same optional
    // filters.
    StringBuilder             whereClause = new StringBuilder(300);
    whereClause.append("WHERE groupname = ?");
    whereClause.append(" AND processgroup = ?");
    // Running or finished requests only
    whereClause.append(" AND state IN (3, 9, 10, 11, 12)");
    
    if (application != null)
      whereClause.append(" AND application = ?");
    if (processor != null)
      whereClause.append(" AND processor = ?");
    // Keeps requests still running, which have no processend, as well as those that ended after
    // start.
    if (start != null)
      whereClause.append(" AND (processend IS NULL or processend > ?) ");

    // Exclude deleted requests
    whereClause.append(" AND (deleted <> 'Y')");

    StringBuilder s = new StringBuilder(2000);
    s.append("SELECT A.workassignment, A.wa_count, B.state, B.state_count, ");
    // The subqueries yield seconds, fractions included, and multiplying by 1000 gives
    // milliseconds.
    s.append("A.min_elapsed * 1000, A.max_elapsed * 1000, A.avg_elapsed * 1000, ");
    s.append("A.min_latency * 1000, A.max_latency * 1000, A.avg_latency * 1000 FROM ");

    s.append("(SELECT workassignment, count(*) wa_count, ");
    // Turns the interval into seconds: 1 day 2 h 3 min 4.5 s gives 86400 + 7200 + 180 + 4.5 =
    // 93784.5, reported as 93784500 ms. Running rows have a null processend and drop out of the
    // elapsed aggregates, though they still count in wa_count.
    s.append("MIN(").append("EXTRACT(DAY FROM (processend - processstart)) * 24 * 3600 + EXTRACT(HOUR FROM (processend - processstart)) * 3600 + EXTRACT(MINUTE FROM (processend - processstart)) * 60 + EXTRACT(SECOND FROM (processend - processstart)) ").append(") min_elapsed, ");
    s.append("MAX(").append("EXTRACT(DAY FROM (processend - processstart)) * 24 * 3600 + EXTRACT(HOUR FROM (processend - processstart)) * 3600 + EXTRACT(MINUTE FROM (processend - processstart)) * 60 + EXTRACT(SECOND FROM (processend - processstart)) ").append(") max_elapsed, ");
    s.append("AVG(").append("EXTRACT(DAY FROM (processend - processstart)) * 24 * 3600 + EXTRACT(HOUR FROM (processend - processstart)) * 3600 + EXTRACT(MINUTE FROM (processend - processstart)) * 60 + EXTRACT(SECOND FROM (processend - processstart)) ").append(") avg_elapsed, ");

    // Latency is the delay from the scheduled time to the actual start, in the same units.
    s.append("MIN(").append("EXTRACT(DAY FROM (processstart - scheduled)) * 24 * 3600 + EXTRACT(HOUR FROM (processstart - scheduled)) * 3600 + EXTRACT(MINUTE FROM (processstart - scheduled)) * 60 + EXTRACT(SECOND FROM (processstart - scheduled)) ").append(") min_latency, ");
    s.append("MAX(").append("EXTRACT(DAY FROM (processstart - scheduled)) * 24 * 3600 + EXTRACT(HOUR FROM (processstart - scheduled)) * 3600 + EXTRACT(MINUTE FROM (processstart - scheduled)) * 60 + EXTRACT(SECOND FROM (processstart - scheduled)) ").append(") max_latency, ");
    s.append("AVG(").append("EXTRACT(DAY FROM (processstart - scheduled)) * 24 * 3600 + EXTRACT(HOUR FROM (processstart - scheduled)) * 3600 + EXTRACT(MINUTE FROM (processstart - scheduled)) * 60 + EXTRACT(SECOND FROM (processstart - scheduled)) ").append(") avg_latency ");
    s.append("FROM request_history ");
    s.append(whereClause);
    s.append(" GROUP BY workassignment) A, ");

    s.append("(SELECT workassignment, state, count(*) state_count ");
    s.append("FROM request_history ");
    s.append(whereClause);
    s.append(" GROUP BY workassignment, state) B ");

    // The join repeats A's columns on every state row of a work assignment. Rows with a null
    // workassignment never match, so wa read below is never null.
    s.append("WHERE A.workassignment = B.workassignment ");
    // Ordering by name after count keeps all rows of one work assignment adjacent, which the
    // grouping loop relies on. Without it one assignment could be split into several summaries.
    s.append("ORDER BY A.wa_count desc, A.workassignment");
    strStmt = s.toString();

    try
    {
      pStmt =  h.createPreparedStatement(strStmt);
      // The placeholder index runs on across both passes. With every filter set, the first pass
      // fills 1-5 and the second fills 6-10.
      int idx = 0;
      
      // Bind parameters. Do this twice, same parms for each statement.
      for (int ix = 0; ix < 2; ix++)
      {
        pStmt.setString(++idx, isolationGroup);
        pStmt.setString(++idx, processGroup);

        if (application != null)
          pStmt.setString(++idx, application);
        if (processor != null)
          pStmt.setString(++idx, processor);
        // Bound with the same reference calendar used when reading timestamps.
        if (start != null)
          pStmt.setTimestamp(++idx,
                               RtsUtil.calendarToTimestamp(start),
                               sqlReferenceCalendar());
      }

      resultSet = pStmt.executeQuery();

      int       count         = 0;
      String    currWA         = null;
      int       waCount       = 0;
      boolean   done          = false;
      State     st            = null;
      String    wa            = null;

      while(resultSet.next())
      {
        // Rows of one work assignment arrive together, one row per state
        wa = resultSet.getString(1);
        // A further state row of the current assignment. Only its count is taken, since the
        // statistics columns repeat.
        if (currWA != null && currWA.compareTo(wa) == 0)
        {
          st = State.getState(resultSet.getInt(3));
          switch (st)
          {
            case RUNNING:
              countRunning = resultSet.getInt(4);
              break;
            case SUCCEEDED:
              countSucceeded  = resultSet.getInt(4);
              break;
            case WARNING:
              countWarning = resultSet.getInt(4);
              break;
            case ERROR:
              countError = resultSet.getInt(4);
              break;
            case CANCELLED:
              countCancelled = resultSet.getInt(4);
              break;
            default:
              break;
          }
          continue;
        }

        /*
         * New work assignment - save the summary of the previous one, if
         * any, and stop once maxCount summaries have been collected.
         */
        if (currWA != null)
        {   
          // The constructor takes latency before elapsed, whereas the select lists elapsed (5-7)
          // before latency (8-10).
          summary = new RequestSummary(currWA,
                                       minLatency,
                                       maxLatency,
                                       avgLatency,
                                       minElapsed,
                                       maxElapsed,
                                       avgElapsed,
                                       countRunning,
                                       countSucceeded,
                                       countWarning,
                                       countError,
                                       countCancelled);
          summaryList.add(summary);

          // Reset counters
          countRunning    = 0;
          countSucceeded  = 0;
          countWarning    = 0;
          countError      = 0;
          countCancelled  = 0;

          count++;
          // Checked only after adding, so the row just read belongs to an assignment past the
          // limit and is discarded.
          if (count == maxCount)
          {
            done = true;
            break;
          }
        }

        // Save current work assignment and process value for next pass
        currWA = wa;
        waCount = resultSet.getInt(2);
        st = State.getState(resultSet.getInt(3));
        switch (st)
        {
          case RUNNING:
            countRunning = resultSet.getInt(4);
            break;
          case SUCCEEDED:
            countSucceeded  = resultSet.getInt(4);
            break;
          case WARNING:
            countWarning = resultSet.getInt(4);
            break;
          case ERROR:
            countError = resultSet.getInt(4);
            break;
          case CANCELLED:
            countCancelled = resultSet.getInt(4);
            break;
          default:
            break;
        }

        // Statistics are taken from the first row of each assignment, since later rows carry
        // identical values from A.
        minElapsed = resultSet.getLong(5);
        maxElapsed = resultSet.getLong(6);
        avgElapsed = resultSet.getLong(7); 
        minLatency = resultSet.getLong(8);
        maxLatency = resultSet.getLong(9);
        avgLatency = resultSet.getLong(10);
      }

      // Get last WA that isn't done yet
      if (!done && currWA != null)
      {   
        summary = new RequestSummary(currWA,
                                     minLatency,
                                     maxLatency,
                                     avgLatency,
                                     minElapsed,
                                     maxElapsed,
                                     avgElapsed,
                                     countRunning,
                                     countSucceeded,
                                     countWarning,
                                     countError,
                                     countCancelled);
        summaryList.add(summary);
      }

      resultSet.close();
    }
    catch (SQLException sqle)
    {
      if (m_tracer.isLoggable(Level.FINEST)) 
      {
        m_tracer.logp(Level.FINEST, TRC_CLASS_NAME,
                    "queryWorkAssignmentRequests",
                    strStmt);
      }

      traceSQLException(Level.FINE, "queryWorkAssignmentRequests", sqle);
      String exm = essMessages().exmRtsRetrieveSummaryData(sqle);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      // Also closes the result set when the query failed part way.
      sqlCloseLogError(pStmt);
    }

    RequestSummary[] retArray = summaryList.toArray(new RequestSummary[0]);

    if (logEnterExit)  m_tracer.exiting(TRC_CLASS_NAME,
                                        "queryWorkAssignmentRequests",
                                        retArray.length+" elements");

    return retArray;
  }



  /**
   * One summary per processor that has both running and finished requests. The inner join of A and
   * B drops a processor lacking either. Sorted by running count, highest first.
   */
  public RequestSummary[] queryRunningRequestsByProcessor(RuntimeServiceHandle  handle,
                                     String                application)
    throws RuntimeServiceException
  {
    String                      methodName = "queryRunningRequestsByProcessor";
    boolean                     logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit)  m_tracer.entering(TRC_CLASS_NAME,
                                         "queryRunningRequestsByProcessor",
                                         application);

    HandleImpl                  h        = (HandleImpl)handle;
    PreparedStatement           pStmt    = null;
    ResultSet                   resultSet = null;
    String                      strStmt  = null;
    String                      isolationGroup = getIsolationGroup();
    String                      processGroup = getProcessGroup();
    ArrayList<RequestSummary>   summaryList = new ArrayList<RequestSummary>();
    RequestSummary              summary = null;

    StringBuilder             whereClause = new StringBuilder(300);
    whereClause.append("WHERE groupname = ?");
    whereClause.append(" AND processgroup = ?");
    // Requests with no processor are left out. Their null group could never join on processor
    // anyway.
    whereClause.append(" AND processor IS NOT NULL");

    if (application != null)
      whereClause.append(" AND application = ?");

    // Exclude deleted requests
    whereClause.append(" AND (deleted <> 'Y')");

    StringBuilder s = new StringBuilder(2000);

    s.append("SELECT A.processor, A.running_cnt, ");
    s.append("B.min_elapsed * 1000, B.max_elapsed * 1000, B.avg_elapsed * 1000, ");
    s.append("B.min_latency * 1000, B.max_latency * 1000, B.avg_latency * 1000 FROM ");

    // Get current count of running requests
    s.append("(SELECT processor, count(*) running_cnt ");
    s.append("FROM request_history ");
    s.append(whereClause);
    // A counts running requests only, while B below aggregates finished states only. Both reuse
    // the same clause and therefore the same placeholders.
    s.append(" AND state = 3 GROUP BY processor) A, ");

    // Gather statistics for finished requests
    s.append("(SELECT processor, ");
    s.append("MIN(").append("EXTRACT(DAY FROM (processend - processstart)) * 24 * 3600 + EXTRACT(HOUR FROM (processend - processstart)) * 3600 + EXTRACT(MINUTE FROM (processend - processstart)) * 60 + EXTRACT(SECOND FROM (processend - processstart)) ").append(") min_elapsed, ");
    s.append("MAX(").append("EXTRACT(DAY FROM (processend - processstart)) * 24 * 3600 + EXTRACT(HOUR FROM (processend - processstart)) * 3600 + EXTRACT(MINUTE FROM (processend - processstart)) * 60 + EXTRACT(SECOND FROM (processend - processstart)) ").append(") max_elapsed, ");
    s.append("AVG(").append("EXTRACT(DAY FROM (processend - processstart)) * 24 * 3600 + EXTRACT(HOUR FROM (processend - processstart)) * 3600 + EXTRACT(MINUTE FROM (processend - processstart)) * 60 + EXTRACT(SECOND FROM (processend - processstart)) ").append(") avg_elapsed, ");

    s.append("MIN(").append("EXTRACT(DAY FROM (processstart - scheduled)) * 24 * 3600 + EXTRACT(HOUR FROM (processstart - scheduled)) * 3600 + EXTRACT(MINUTE FROM (processstart - scheduled)) * 60 + EXTRACT(SECOND FROM (processstart - scheduled)) ").append(") min_latency, ");
    s.append("MAX(").append("EXTRACT(DAY FROM (processstart - scheduled)) * 24 * 3600 + EXTRACT(HOUR FROM (processstart - scheduled)) * 3600 + EXTRACT(MINUTE FROM (processstart - scheduled)) * 60 + EXTRACT(SECOND FROM (processstart - scheduled)) ").append(") max_latency, ");
    s.append("AVG(").append("EXTRACT(DAY FROM (processstart - scheduled)) * 24 * 3600 + EXTRACT(HOUR FROM (processstart - scheduled)) * 3600 + EXTRACT(MINUTE FROM (processstart - scheduled)) * 60 + EXTRACT(SECOND FROM (processstart - scheduled)) ").append(") avg_latency ");
    s.append("FROM request_history ");
    s.append(whereClause);
    s.append(" AND state IN (9, 10, 11, 12) GROUP BY processor) B ");

    s.append("WHERE A.processor = B.processor ");
    s.append("ORDER BY A.running_cnt desc");
    strStmt = s.toString();

    try 
    {
      pStmt =  h.createPreparedStatement(strStmt);
      // With an application filter the placeholders are 1-3 in A and 4-6 in B. Without it they are
      // 1-2 and 3-4.
      int idx = 0;
      
      // Bind parameters. Do this twice, one set for each statement.
      for (int ix = 0; ix < 2; ix++)
      {
        pStmt.setString(++idx, isolationGroup);
        pStmt.setString(++idx, processGroup);

        if (application != null)
          pStmt.setString(++idx, application);
      }

      resultSet = pStmt.executeQuery();

      while(resultSet.next())
      {
        // The select order is processor, count, elapsed 3-5, then latency 6-8. The constructor
        // wants latency first, hence the reordered indices.
        summary = new RequestSummary(resultSet.getString(1), // processor
                                     resultSet.getLong(6),   // minLatency
                                     resultSet.getLong(7),   // maxLatency
                                     resultSet.getLong(8),   // avgLatency
                                     resultSet.getLong(3),   // minElapsed
                                     resultSet.getLong(4),   // maxElapsed
                                     resultSet.getLong(5),   // avgElapsed
                                     resultSet.getInt(2));   // running count
        summaryList.add(summary);
      }
      resultSet.close();
    }
    catch (SQLException sqle)
    {
      if (m_tracer.isLoggable(Level.FINEST)) 
      {
        m_tracer.logp(Level.FINEST, TRC_CLASS_NAME,
                    "queryRunningRequestsByProcessor",
                    strStmt);
      }

      traceSQLException(Level.FINE,
                        "queryRunningRequestsByProcessor",
                        sqle);
      String exm = essMessages().exmRtsRetrieveSummaryData(sqle);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(pStmt);
    }

    RequestSummary[] retArray = summaryList.toArray(new RequestSummary[0]);

    if (logEnterExit)  m_tracer.exiting(TRC_CLASS_NAME,
                                        "queryRunningRequestsByProcessor",
                                        retArray.length+" elements");

    return retArray;
  }


  /**
   * Delegates to a new RtsQueryJobCompletedRequests on every call. Only tracing happens here.
   */
  public RequestSummary[] queryJobCompletedRequests(RuntimeServiceHandle  handle,
                                                    String                application,
                                                    String                processor,
                                                    Calendar              start,
                                                    Calendar              end,
                                                    long                  elapsed,
                                                    int                   maxCount)
    throws RuntimeServiceException
  {
    String                      methodName = "queryJobCompletedRequests";
    boolean                     logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit)  m_tracer.entering(TRC_CLASS_NAME,
                                         "queryJobCompletedRequests",
                                         application, processor);

    RtsQueryJobCompletedRequests queryHelper = 
        new RtsQueryJobCompletedRequests(rtsHelper());

    RequestSummary[] returnArray = queryHelper.performQuery(handle,
                                   application,
                                   processor,
                                   start,
                                   end,
                                   elapsed,
                                   maxCount);
                                                     
    if (logEnterExit)
      m_tracer.exiting(TRC_CLASS_NAME, "queryJobCompletedRequests",
                     returnArray.length+" elements");

    return returnArray;
  }

}
