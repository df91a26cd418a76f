package oracle.as.scheduler.runtime.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.logging.Level;

import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.RequestSummary;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.metadata.MetadataObjectIdImpl;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindParameter;
import oracle.as.scheduler.runtime.jdbc.sql.SqlStmtInfo;

/**
 * Query producing per-definition summaries of completed job requests.
 */
class RtsQueryJobCompletedRequests extends RtsMBeanQuery
{
   //*******************************************************************
   //* CONSTANTS
   //*******************************************************************

   // Tracing constants
   private static final String TRC_CLASS_NAME = RtsQueryJobCompletedRequests.class.getName();
   private static final String TRC_LOGGER_NAME = RtsQueryJobCompletedRequests.class.getName();

   // SQL Select for table A
   private static final String SELECT_A =
         "(SELECT definition, state, count(*) state_count " +
         "FROM request_history " +
         "WHERE {0} " +
         "GROUP BY definition, state) A";

   // SQL Select for table B
   private static final String SELECT_B =
         "(SELECT definition, count(*) defn_count, sum(( EXTRACT(DAY FROM (processend - processstart))*24*3600 + " +
         "EXTRACT(HOUR FROM (processend - processstart))*3600 + " +
         "EXTRACT(MINUTE FROM (processend - processstart))*60 + " +
         "EXTRACT(SECOND FROM (processend - processstart)) )) total_elapsed, " +
         "avg(( EXTRACT(DAY FROM (processend - processstart))*24*3600 + " +
         "EXTRACT(HOUR FROM (processend - processstart))*3600 + " +
         "EXTRACT(MINUTE FROM (processend - processstart))*60 + " +
         "EXTRACT(SECOND FROM (processend - processstart)) )) avg_elapsed, " +
         "min(( EXTRACT(DAY FROM (processend - processstart))*24*3600 + " +
         "EXTRACT(HOUR FROM (processend - processstart))*3600 + " +
         "EXTRACT(MINUTE FROM (processend - processstart))*60 + " +
         "EXTRACT(SECOND FROM (processend - processstart)) )) min_elapsed, " +
         "max(( EXTRACT(DAY FROM (processend - processstart))*24*3600 + " +
         "EXTRACT(HOUR FROM (processend - processstart))*3600 + " +
         "EXTRACT(MINUTE FROM (processend - processstart))*60 + " +
         "EXTRACT(SECOND FROM (processend - processstart)) )) max_elapsed " +
         "FROM request_history " +
         "WHERE {0} " +
         "GROUP BY definition) B";

   // SQL Select for table C
   private static final String SELECT_C =
         "(SELECT c1.requestid, c1.definition, c1.application, c1.j2ee_application, c2.last_run " +
         "FROM request_history C1, " +
         "(SELECT distinct  first_value(requestid) over (partition by definition) last_reqid, definition, last_run " +
         "FROM (SELECT requestid, definition, processend, max(processend) over (partition by definition) last_run " +
         "FROM request_history WHERE {0} " +
         "ORDER BY definition, requestid) C3 " +
         "WHERE processend=last_run) C2 " +
         "WHERE c1.requestid = c2.last_reqid " +
         "ORDER BY definition) C";


   /** Statement to perform a job completed request query. */
   private static final String QUERY_STMT = "SELECT b.definition, b.defn_count, a.state, a.state_count, " +
         "b.total_elapsed * 1000, b.avg_elapsed * 1000, b.min_elapsed * 1000, b.max_elapsed * 1000, " +
         "c.requestid, c.last_run, c.application, c.j2ee_application " +
         "FROM " + SELECT_A + " inner join " + SELECT_B + " on a.definition = b.definition " +
         "left outer join " + SELECT_C + " on b.definition = c.definition " +
         "ORDER BY b.defn_count desc, b.definition";

   // Result set indexes - associated with SQL statement above
   private static int RSIDX_DEFINITION                     = 1;
   /**
    * JDBC column indexes start at 1 and must follow the select list built in buildQueryStatement.
    * Any change to that column order must be made here too.
    */
   private static int RSIDX_DEFINITION_COUNT               = 2;
   private static int RSIDX_STATE                          = 3;
   private static int RSIDX_STATE_COUNT                    = 4;
   private static int RSIDX_TOTAL_ELAPSED                  = 5;
   private static int RSIDX_AVG_ELAPSED                    = 6;
   private static int RSIDX_MIN_ELAPSED                    = 7;
   private static int RSIDX_MAX_ELAPSED                    = 8;
   private static int RSIDX_LASTRUN_REQUESTID              = 9;
   private static int RSIDX_LASTRUN_TIME                   = 10;
   private static int RSIDX_LASTRUN_APPLICATION            = 11;
   private static int RSIDX_LASTRUN_DEPLOYED_APPLICATION   = 12;


   //*******************************************************************
   //* PRIVATE INNER CLASSES
   //*******************************************************************

   /**
    * Local class used to hold data for a summary element.
    */
   private class Data
   {
      String   definition = null;
      long     totalElapsed = 0;
      long     avgElapsed = 0;
      long     minElapsed = 0;
      long     maxElapsed = 0;
      /**
       * A count stays zero for any state that has no row for the definition.
       */
      int      countSucceeded = 0;
      int      countWarning = 0;
      int      countError = 0;
      int      countCancelled = 0;
      long     lastRunRequestId = 0;
      String   lastRunApplication = null;
      String   lastRunDeployedApplication = null;
      Calendar lastRunTime = null;
   }


   //*******************************************************************
   //* FIELDS
   //*******************************************************************

   String   m_application = null;
   String   m_processor = null;
   Calendar m_start = null;
   Calendar m_end = null;
   /**
    * Zero or less adds no elapsed condition. A null m_application, m_processor, m_start or m_end
    * adds no condition of its own.
    */
   long     m_elapsed = 0;

   private Data   m_data = null;
   /**
    * Name of the definition being accumulated. It stays null until the first row is processed.
    */
   private String m_currentDefinition = null;


   //*******************************************************************
   //* CONSTRUCTORS
   //*******************************************************************

   /**
    * Constructor.
    *
    */
   RtsQueryJobCompletedRequests(
         RtsHelper   rtsHelper )
   {
      super(rtsHelper, TRC_CLASS_NAME);

      // Get a tracer and set the isLoggableCache.
      EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
      tracer.useIsLoggableCache(true);
      useTracer(tracer);
   }

   /**
    * Perform query to get job completed request summary objects based on given
    * query criteria.
    * <p>
    *
    * @param handle  Runtime handle.
    * @param application  Application name to limit query.
    * @param processor    Processor name to limit query.
    * @param start        Earliest date and time to limit query.
    * @param end          Latest date and time to limit query.
    * @param elapsed      Minimum elapsed time to limit query.
    * @param maxCount     Maximum number of rows to include in query.
    *
    * @return
    *    No request summary objects - non-null empty array.<br>
    *    Request summary objects - non-null array.<br>
    *
    * @throws RuntimeServiceException  Unexpected error.
    */
   RequestSummary[] performQuery(
         RuntimeServiceHandle  handle,
         String   application,
         String   processor,
         Calendar start,
         Calendar end,
         long     elapsed,
         int      maxCount )
      throws RuntimeServiceException
   {
      // Save the search parameters - the method used to build the query
      // statement will reference them.
      setParameters(application, processor, start, end, elapsed, maxCount);

      // Perform the query and get the resulting array of request summary objects.
      performQuery(handle);

      RequestSummary[] requestSummaries = getRequestSummaryArray();

      // Return the request summary objects - empty or just filled in.
      return requestSummaries;
   }


   /**
    * Save the search parameters - used to build the query statement.
    * <p>
    *
    * @param application  Application name to limit query.
    * @param processor    Processor name to limit query.
    * @param start        Earliest date and time to limit query.
    * @param end          Latest date and time to limit query.
    * @param elapsed      Minimum elapsed time to limit query.
    * @param maxCount     Maximum number of rows to include in query.
    */
   void setParameters(
         String   application,
         String   processor,
         Calendar start,
         Calendar end,
         long     elapsed,
         int      maxCount )
   {
      // performQuery builds its statement from these fields, so they must be set before it runs.
      m_application = application;
      m_processor = processor;
      m_start = start;
      m_end = end;
      m_elapsed = elapsed;
      setMaxCount(maxCount);
   }

   /**
    * Do any pre-processing of the result set - in particular, initialize
    * fields associated with row processing.
    *
    * @throws RuntimeServiceException  Unexpected error.
    */
   @Override
   protected void preProcessResultSet()
      throws RuntimeServiceException
   {
      // m_data must exist before postProcessResultSet runs. On an empty result set its definition
      // stays null, so no summary is added and the result is empty.
      resetData();
   }

   /**
    * Process a value row in the result set.
    * <p>
    *
    * @param resultSet  SQL result set.
    *
    * @return
    *    true if the parent method should continue reading the result set<br>
    *    false if the parent method should stop reading the result set<br>
    *
    * @throws RuntimeServiceException  Unexpected error.
    */
   @Override
   protected boolean processRow(
         ResultSet   resultSet )
      throws RuntimeServiceException, SQLException
   {
      final String  methodName = "processRow";

      boolean logEnterExit = false;
      boolean done = false;

      // Rows for one definition arrive adjacent because the query orders by defn_count desc, then
      // definition, and defn_count is the same on all of a definition's rows. The grouping below
      // depends on that order. currentDefn is null only until a row has started a definition.
      String currentDefn = m_currentDefinition;
      String thisDefn = resultSet.getString(RSIDX_DEFINITION);

      if (logEnterExit)
      {
         // Log entry
         StringBuilder sbtr = new StringBuilder(200);
         sbtr.append("currentDefn=").append(currentDefn);
         sbtr.append(", rowDefn=").append(thisDefn);
         tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
      }

      // Figure out where we are in processing the current definition name. There are two
      // cases: 1) the row definition name is the same as the processed definition name, or
      // 2) the row definition name is different than the processed definition name.

      if (null == currentDefn)
      {
         // Start a new definition - remember the name, etc.
         startNewDefinition(resultSet);
      }
      else if (currentDefn.compareTo(thisDefn) == 0)
      {
         // Still accumulating data for the current definition.
         sameDefinition(resultSet);
      }
      else
      {
         // Processing a new definition - create summary element for the processed definition.
         createSummaryElement();

         // Reset the data values for the new definition.
         resetData();

         // Now see if we've reach maximum data collection.
         boolean reachedMaxCount = reachedMaxCount();
         // resetData just above left m_data.definition null. So when reading stops here,
         // postProcessResultSet adds nothing, and the row just read, which is the first of a
         // further definition, is dropped.
         if (reachedMaxCount == false)
         {
            // Start a new definition - remember the name, etc.
            startNewDefinition(resultSet);
         }
         else
         {
            // Enough definitions processed.
            done = true;
         }
      }

      if (logEnterExit)
      {
         // Log exit
         StringBuilder sbtr = new StringBuilder(200);
         sbtr.append("return=").append(done);
         sbtr.append(", rowDefn=").append(thisDefn);
         tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
      }

      // This method must return whether to continue reading the result set - so
      // just flip the done indicator.
      return !done;
   }

   /**
    * Do any post-result-set processing.
    *
    * @throws RuntimeServiceException  Unexpected error.
    */
   @Override
   protected void postProcessResultSet()
      throws RuntimeServiceException
   {
      // Create any pending summary element.
      createSummaryElement();
   }

   /**
    * Reset the job completed request summary data object.
    *
    * @throws RuntimeServiceException  Unexpected error.
    */
   protected void resetData()
      throws RuntimeServiceException
   {
      m_data = new Data();
   }

   /**
    * Start processing a complete definition.
    *
    * @throws RuntimeServiceException  Unexpected error.
    */
   private void startNewDefinition(
         ResultSet   resultSet )
      throws RuntimeServiceException, SQLException
   {
      // Reset the data pieces for this definition.
      resetData();

      // Copy some statistics to the data for the current row.
      m_data.definition = resultSet.getString(RSIDX_DEFINITION);
      // B's aggregates repeat on every row of a definition, so the first row is enough. The SQL
      // turns each processend - processstart interval into seconds as DAY*86400 + HOUR*3600 +
      // MINUTE*60 + SECOND and multiplies by 1000, so these values are milliseconds: 1 day 2 h 3
      // min 4.5 s gives 93784.5 s, read here from 93784500.
      m_data.totalElapsed = resultSet.getLong(RSIDX_TOTAL_ELAPSED);
      m_data.avgElapsed = resultSet.getLong(RSIDX_AVG_ELAPSED);
      m_data.minElapsed = resultSet.getLong(RSIDX_MIN_ELAPSED);
      m_data.maxElapsed = resultSet.getLong(RSIDX_MAX_ELAPSED);

      // Last run data
      m_data.lastRunRequestId = resultSet.getLong(RSIDX_LASTRUN_REQUESTID);
      // C is left-outer-joined, so a definition with no C row gets SQL NULLs in these columns:
      // getLong above yields 0 and getString yields null.
      m_data.lastRunApplication = resultSet.getString(RSIDX_LASTRUN_APPLICATION);
      m_data.lastRunDeployedApplication = resultSet.getString(RSIDX_LASTRUN_DEPLOYED_APPLICATION);
      // JDBC uses the given calendar to build the Timestamp from the stored value. A NULL last
      // run, as with no C row, gives a null Timestamp.
      Timestamp ts = resultSet.getTimestamp(RSIDX_LASTRUN_TIME, sqlReferenceCalendar());
      m_data.lastRunTime = RtsUtil.timestampToCalendar(ts);

      // Extract the state and associated count.
      extractStateCount(resultSet);

      // Put this definition into effect.
      m_currentDefinition = m_data.definition;
   }

   /**
    * Get state and state count for the current definition.
    *
    * @throws RuntimeServiceException  Unexpected error.
    */
   private void sameDefinition(
         ResultSet   resultSet )
      throws RuntimeServiceException, SQLException
   {
      // Extract the state and associated count and put into the data for the current definition.
      extractStateCount(resultSet);
   }

   /**
    * Extract the state and counts from the result set.
    *
    * @throws RuntimeServiceException  Unexpected error.
    */
   private void extractStateCount(
         ResultSet   resultSet )
      throws RuntimeServiceException, SQLException
   {
      // Extract a state and the associated count.
      State state = State.getState( resultSet.getInt(RSIDX_STATE) );
      int stateCount = resultSet.getInt(RSIDX_STATE_COUNT);

      // Update the appropriate field of the summary data.
      switch(state)
      {
         // Subquery A groups by definition and state, so each state occurs at most once per
         // definition and the count is assigned rather than added. States with no row keep the
         // zero from the fresh Data.
         case SUCCEEDED:   m_data.countSucceeded = stateCount;    break;
         case WARNING:     m_data.countWarning = stateCount;      break;
         case ERROR:       m_data.countError = stateCount;        break;
         case CANCELLED:   m_data.countCancelled = stateCount;    break;

         // The SQL statement selected states - so this should not happen.
         default:
            // Any other state leaves every count unchanged.
            break;
      }
   }

   /**
    * Create a request summary element and add it to the summary elements
    * to be returned. This only creates a summary element if we haven't
    * reached the target number of summary objects.
    */
   private void createSummaryElement()
   {
      // Method name for logging
      final String methodName = "createSummaryElement";

      // Should we make a log entry?
      boolean logEnterExit = isTraceable(Level.FINEST);

      // reachedMaxCount is checked again below, so a pending definition is never added once the
      // limit has been met.
      if (logEnterExit)
      {
         tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName,
              "m_data.definition={0}, reachedMaxCount={1}",
              m_data.definition, reachedMaxCount());
      }

      // Do we have anything to save?
      if (   (m_data.definition != null)
          && (reachedMaxCount() == false)   )
      {
         // Create a metadata object id for the definition name.
         MetadataObjectId defnId = new MetadataObjectIdImpl(m_data.definition);

         // Create the request summary object and initialize it.
         RequestSummary summary = new RequestSummary(
                  defnId,
                  m_data.lastRunApplication,
                  m_data.lastRunDeployedApplication,
                  m_data.countSucceeded,
                  m_data.countWarning,
                  m_data.countError,
                  m_data.countCancelled,
                  m_data.minElapsed,
                  m_data.maxElapsed,
                  m_data.avgElapsed,
                  m_data.totalElapsed,
                  m_data.lastRunTime,
                  m_data.lastRunRequestId);

         // Add the summary object to the list of request summary objects to be returned.
         addSummary(summary);
      }

      // Return to the caller.
      return;
   }

   /**
    * Build the SQL query statement. This includes a where clause and the
    * binding information for the variables in the where clause.
    * <p>
    *
    * @return SQL query statement information.
    *
    * @throws RuntimeServiceException  Unexpected error.
    */
   @Override
   protected SqlStmtInfo buildQueryStatement()
      throws RuntimeServiceException
   {
      // Build the inner where clause for the query statement. This information is
      // used in each instance of the inner select statement.
      SqlStmtInfo innerWhere = buildInnerWhereConditions();

      // Get a reference to the query bind list for filling in.
      SqlBindList   bindList = new SqlBindList();

      // Create the complete SQL statement string by filling the inner where clause
      // and then insert each instance of the inner select statements into the
      // complete query statement.
      //@formatter:off
      String strStmt = MessageFormat.format(

            "SELECT b.definition, b.defn_count, a.state, a.state_count, " +
            "b.total_elapsed * 1000, b.avg_elapsed * 1000, b.min_elapsed * 1000, b.max_elapsed * 1000, " +
            "c.requestid, c.last_run, c.application, c.j2ee_application " +
            "FROM (SELECT definition, state, count(*) state_count " +
            "FROM request_history " +
            "WHERE {0} " +
            "GROUP BY definition, state) A inner join " +

            "(SELECT definition, count(*) defn_count, sum(( EXTRACT(DAY FROM (processend - processstart))*24*3600 + " +
            "EXTRACT(HOUR FROM (processend - processstart))*3600 + " +
            "EXTRACT(MINUTE FROM (processend - processstart))*60 + " +
            "EXTRACT(SECOND FROM (processend - processstart)) )) total_elapsed, " +
            "avg(( EXTRACT(DAY FROM (processend - processstart))*24*3600 + " +
            "EXTRACT(HOUR FROM (processend - processstart))*3600 + " +
            "EXTRACT(MINUTE FROM (processend - processstart))*60 + " +
            "EXTRACT(SECOND FROM (processend - processstart)) )) avg_elapsed, " +
            "min(( EXTRACT(DAY FROM (processend - processstart))*24*3600 + " +
            "EXTRACT(HOUR FROM (processend - processstart))*3600 + " +
            "EXTRACT(MINUTE FROM (processend - processstart))*60 + " +
            "EXTRACT(SECOND FROM (processend - processstart)) )) min_elapsed, " +
            "max(( EXTRACT(DAY FROM (processend - processstart))*24*3600 + " +
            "EXTRACT(HOUR FROM (processend - processstart))*3600 + " +
            "EXTRACT(MINUTE FROM (processend - processstart))*60 + " +
            "EXTRACT(SECOND FROM (processend - processstart)) )) max_elapsed " +
            "FROM request_history " +
            "WHERE {0} " +
            "GROUP BY definition) B on a.definition = b.definition " +

            "left outer join " +
            "(SELECT c1.requestid, c1.definition, c1.application, c1.j2ee_application, c2.last_run " +
            "FROM request_history C1, " +
            "(SELECT distinct  first_value(requestid) over (partition by definition) last_reqid, definition, last_run " +
            "FROM (SELECT requestid, definition, processend, max(processend) over (partition by definition) last_run " +
            "FROM request_history WHERE {0} " +
            "ORDER BY definition, requestid) C3 " +
            "WHERE processend=last_run) C2 " +
            "WHERE c1.requestid = c2.last_reqid " +
            "ORDER BY definition) C on b.definition = c.definition " +

            "ORDER BY b.defn_count desc, b.definition",

            innerWhere.getSqlString() );
      //@formatter:on

      // Fill the bind list with the bind list from the inner where parts. The same
      // inner where object were used three times in the string and need to be
      // added to the bind list each time.
      sqlAddBindParam(bindList, innerWhere.getSqlBindList());
      // MessageFormat puts the inner where clause into every {0}, so it appears in subqueries A, B
      // and C in that textual order. Its bind values must therefore be appended once per
      // occurrence, and the number of calls here must equal the number of {0} in the pattern. The
      // pattern must stay free of single quotes and stray braces, because MessageFormat treats
      // them as quoting and argument syntax.
      sqlAddBindParam(bindList, innerWhere.getSqlBindList());
      sqlAddBindParam(bindList, innerWhere.getSqlBindList());

      // Return the request query statement information.
      return new SqlStmtInfo(strStmt, bindList);
   }

   /**
    * Build the inner where condition clause, if any.
    * This includes the where clause string, if any, and the set of bind
    * parameters.
    * <p>
    *
    * @return the where condition string and the bind parameters.
    *
    * @throws RuntimeServiceException  Unexpected error.
    */
   private SqlStmtInfo buildInnerWhereConditions()
      throws RuntimeServiceException
   {
      SqlBindList bindList = new SqlBindList();
      StringBuilder sb = new StringBuilder(500);

      // Each placeholder is followed by its sqlAddBindParam call, which keeps the bind list in the
      // same order as the ? marks in the string. Any reordering of conditions must keep that
      // pairing.
      sb.append("(groupname = ?)");
      sqlAddBindParam(bindList, getIsolationGroup(), SqlBindParameter.SetMethod.String);

      sb.append(" AND ");
      sb.append("(processgroup = ?)");
      sqlAddBindParam(bindList, getProcessGroup(), SqlBindParameter.SetMethod.String);

      sb.append(" AND ");
      // extractStateCount handles only four states, and this condition limits which state values
      // reach it.
      sb.append("state IN (9,10,11,12)");

      // A null application adds no application condition. A null processor, start or end below
      // likewise adds no condition of its own.
      if (m_application != null)
      {
         sb.append(" AND ");
         sb.append("application = ?");
         sqlAddBindParam(bindList, m_application, SqlBindParameter.SetMethod.String);
      }

      // A processor filter also narrows the request types, using a list that differs from the one
      // in the else branch.
      if (m_processor != null)
      {
         sb.append(" AND ");

         // Use only request types that can use a processor name.
         sb.append("( requesttype IN (1,3,11,8) OR (requesttype=5 and type != 'JOB_SET') )");

         sb.append(" AND ");
         sb.append("processor = ?");
         sqlAddBindParam(bindList, m_processor, SqlBindParameter.SetMethod.String);
      }
      else
      {
         // Even if the processor is not specified, we want to make sure we only
         // include request types that are processed by a processor. This is
         // done so that the definition "counts" only reflect requests run by
         // processors (not such things as preprocess calendar requests, etc.).
         sb.append(" AND ");
         sb.append("( requesttype IN (1,3,4,7,11,12) )");
      }

      // Both bounds are strict and test processEnd, not processStart, so a request ending exactly
      // at m_start or m_end is left out.
      if (m_start != null)
      {
         Timestamp ts = RtsUtil.calendarToTimestamp(m_start);

         sb.append(" AND ");
         sb.append("processEnd > ?");
         sqlAddBindParam(bindList, ts, SqlBindParameter.SetMethod.Timestamp);
      }

      if (m_end != null)
      {
         Timestamp ts = RtsUtil.calendarToTimestamp(m_end);

         sb.append(" AND ");
         sb.append("processEnd < ?");
         sqlAddBindParam(bindList, ts, SqlBindParameter.SetMethod.Timestamp);
      }

      // A value of zero or less applies no elapsed filter. The bound value is compared against the
      // interval in seconds, not milliseconds: m_elapsed = 90 keeps only requests that ran longer
      // than 1 min 30 s.
      if (m_elapsed > 0)
      {
         sb.append(" AND ");
         sb.append("( ").
         append("EXTRACT(DAY FROM (processend - processstart))*24*3600 + "+
           "EXTRACT(HOUR FROM (processend - processstart))*3600 + "+
           "EXTRACT(MINUTE FROM (processend - processstart))*60 + "+
           "EXTRACT(SECOND FROM (processend - processstart))")
         .append(" )");
         sb.append(" > ?");
         sqlAddBindParam(bindList, m_elapsed, SqlBindParameter.SetMethod.Long);
      }

      sb.append(" AND ");
      // Under SQL three-valued logic, a row whose deleted column is NULL also fails this test and
      // is excluded.
      sb.append("(deleted <> 'Y')");

      // Create the where condition information.
      SqlStmtInfo whereConditionInfo = new SqlStmtInfo(
            sb.toString(),
            bindList);

      // Return the request query statement information.
      return whereConditionInfo;
   }

}
