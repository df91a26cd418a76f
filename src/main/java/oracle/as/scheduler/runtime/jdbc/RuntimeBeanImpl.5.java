package oracle.as.scheduler.runtime.jdbc;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.management.openmbean.TabularData;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestSummary;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.RtWAReadyInfo;
import oracle.as.scheduler.util.Utils;

/**
 * This bean implements the runtime service.
 */
public class RuntimeBeanImpl extends RtsImplBase {

  // Tracing support
  private static final String TRC_CLASS_NAME = RuntimeBeanImpl.class.getName();

  private EssTracer m_tracer = null;
 

  /**
   * Get the request definition.
   *
   * @param requestId  request
   * @return request definition, which may be null if no definition
   */
  private String getRequestDefinitionName(RuntimeServiceHandle handle, long requestId) 
  throws RequestNotFoundException, RuntimeServiceException {
    final String methodName = "getRequestDefinitionName";
    
    boolean logEnterExit = m_tracer.isLoggable(Level.FINER);

    if( logEnterExit ) {
      m_tracer.entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }

    String definition = null;
    if (requestId>0) {
      PreparedStatement pstmt = null;
      ResultSet rset = null;
      HandleImpl h = (HandleImpl) handle;
      try {
        String stmt = "SELECT definition FROM request_history WHERE requestid = ?";

        pstmt  = h.createPreparedStatement(stmt);
        int paramIdx = 0;
        paramIdx++;
        pstmt.setLong(paramIdx, requestId);
        rset = pstmt.executeQuery();
        if (!rset.next()) {
          String exm = essMessages().exmRtsRequestNotFound(requestId);
          RequestNotFoundException ex = new RequestNotFoundException(exm, requestId);
          if( m_tracer.isLoggable(Level.FINEST) ) {
            m_tracer.throwing(TRC_CLASS_NAME, methodName, ex);
          }
          throw ex;
        }
        definition = rset.getString("definition");
        rset.close();
      } catch (SQLException sqle) {
        traceSQLException(Level.FINE, methodName, sqle, requestId);
        String exm = essMessages().exmRtsAccessRequestErr(requestId);
        throw new RuntimeServiceException(exm, sqle);
      } finally{
        sqlCloseLogError(pstmt);
      }
    }
    
    if (logEnterExit) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName, definition); 
    }
    return definition;
  }


/**
   * Retrieve a count of requests whose state is READY and for which their 
   * read time has occurred but that have not begun to be processed yet.
   *
   * @param handle Connection
   * @param whereClause Wildcard filter parameters
   * 
   * @return The number of requests in ready state
   * @throws RuntimeServiceException Exception reading data
   */
  public int getWAReadyRequestCount(RuntimeServiceHandle handle, 
                                    String whereClause) throws RuntimeServiceException
  {
    final String methodName = "getWAReadyRequestCount";
    boolean logEnterExit = m_tracer.isLoggable(Level.FINER);
    if( logEnterExit )
      m_tracer.entering(TRC_CLASS_NAME, methodName, whereClause);

    int readyCount = 0;

    StringBuilder sbStmt = new StringBuilder(500);
      sbStmt.append(
        "SELECT count(*) FROM request_history " +  
        "WHERE (state = 2) AND (groupname = ?) " + 
        "AND (processgroup = ?) "+ 
        " AND (deleted <> 'Y')") ;
    if (null != whereClause) {
      sbStmt.append("AND ");
      sbStmt.append(whereClause);
    }

    String strStmt = sbStmt.toString();
    if( m_tracer.isLoggable(Level.FINEST) )
      m_tracer.logp(Level.FINEST,TRC_CLASS_NAME,methodName, "SQL String: {0}",
                  strStmt);

    HandleImpl h = (HandleImpl) handle;
    PreparedStatement pstmt = null;
    ResultSet rset = null;

    try {
      pstmt = h.createPreparedStatement(strStmt);
      int paramIdx = 0;
      paramIdx++; pstmt.setString(paramIdx, getIsolationGroup());
      paramIdx++; pstmt.setString(paramIdx, getProcessGroup());

      rset = pstmt.executeQuery();
      if (rset.next()) {
        readyCount = rset.getInt(1);
      }

    } catch (SQLException sqle) {
      if( m_tracer.isLoggable(Level.FINEST) )
        m_tracer.logp(Level.FINEST,TRC_CLASS_NAME,methodName, strStmt);
      
      traceSQLException(Level.FINE,methodName, sqle);
      
      String exm = essMessages().exmRtsAccessRequestInfoErr();
      throw new RuntimeServiceException(exm, sqle);
      
    } finally {
      sqlCloseLogError(rset, pstmt);
    }

    if( logEnterExit )
      m_tracer.exiting(TRC_CLASS_NAME, methodName, Integer.valueOf(readyCount));

    return readyCount;
  }

/**
   * Retrieve max and average minutes that requests have been waiting for
   * the start of processing for ready requests.
   * 
   * @param handle Connection
   * @param whereClause Wildcard filter parameters
   *
   * @return The max and average ready wait time values
   * @throws RuntimeServiceException Exception reading data
   */
  public RtWAReadyInfo getWAReadyWaitTimeInfo(RuntimeServiceHandle handle,
                                              String whereClause) 
  throws RuntimeServiceException
  {
    final String methodName = "getWAReadyWaitTimeInfo";
    boolean logEnterExit = m_tracer.isLoggable(Level.FINER);
    if( logEnterExit )
      m_tracer.entering(TRC_CLASS_NAME, methodName, whereClause);

    long maxReadyWait = 0;
    long avgReadyWait = 0;

    //The currtime values below are in UTC timezone.
    StringBuilder sbStmt = new StringBuilder(500);
      sbStmt.append( "SELECT MAX(readywaittime), AVG(readywaittime) FROM " 
        + "(SELECT CASE WHEN processStart IS NULL AND readytime IS NOT NULL "
	+ "THEN ROUND((EXTRACT(hour from currtime) - EXTRACT(hour from readytime)) * 60"
        +	" + (EXTRACT(minute from currtime) - EXTRACT(minute from readytime))" 
	+ " + (EXTRACT(second from currtime) - EXTRACT(second from readytime)) / 60) "
        +	"WHEN processStart IS NOT NULL AND readytime IS NOT NULL THEN 0 "
              +"END readywaittime " 
        +	"FROM request_history," 
        +	" (SELECT SYS_EXTRACT_UTC(SYSTIMESTAMP) currtime from dual) "
        +	"WHERE (state = 2) AND (groupname = ?) " 
        +	"AND (processgroup = ?) " 
        +	" AND (deleted <> 'Y')") ;
    
    if (null != whereClause) {
      sbStmt.append("AND ");
      sbStmt.append(whereClause);
    }
    sbStmt.append(")");

    String strStmt = sbStmt.toString();
    if( m_tracer.isLoggable(Level.FINEST) )
      m_tracer.logp(Level.FINEST,TRC_CLASS_NAME,methodName, "SQL String: {0}",
                  strStmt);

    HandleImpl h = (HandleImpl) handle;

    PreparedStatement pstmt = null;
    ResultSet rset = null;
    try {

      pstmt = h.createPreparedStatement(strStmt);
      int paramIdx = 0;
      paramIdx++; pstmt.setString(paramIdx, getIsolationGroup());
      paramIdx++; pstmt.setString(paramIdx, getProcessGroup());

      rset = pstmt.executeQuery();
      if (rset.next()) {
        maxReadyWait = rset.getLong(1);
        avgReadyWait = rset.getLong(2);
      }

    } catch (SQLException sqle) {
      if( m_tracer.isLoggable(Level.FINEST) )
	m_tracer.logp(Level.FINEST,TRC_CLASS_NAME,methodName, strStmt);

      traceSQLException(Level.FINE, methodName, sqle);

      String exm = essMessages().exmRtsAccessRequestInfoErr();
      throw new RuntimeServiceException(exm, sqle);

    } finally {
      sqlCloseLogError(rset, pstmt);

    }

    RtWAReadyInfo partialReadyInfo = 
      new RtWAReadyInfo(null, 0, maxReadyWait, avgReadyWait);

    if( logEnterExit )
      m_tracer.exiting(TRC_CLASS_NAME, methodName, partialReadyInfo.toString());

    return partialReadyInfo;
  }





  /**
   * Query user requests.
   *
   * @param application request application
   * @param state  request state(s)
   * @param processor request processor
   * @return array of request summary
   */
  public RequestSummary[]
  queryUserRequests(RuntimeServiceHandle handle,
                    String application,
                    State[] state,
                    String processor) 
            throws RuntimeServiceException 
  {

    final String methodName = "queryUserRequests";

    boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if( logEnterExit ) {
      int numStates = null==state ? 0 : state.length;
      StringBuilder sbtr = new StringBuilder(500);
      sbtr.append("application=").append(application);
      sbtr.append(", numStates=").append(numStates);
      sbtr.append(", processor=").append(processor);
      m_tracer.entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    RtsQueryUserRequests queryHelper = new RtsQueryUserRequests(rtsHelper());
    RequestSummary[] result = 
           queryHelper.performQuery(handle, application, state, processor);

    if( logEnterExit ) {
      int numReturned = result==null ? 0 : result.length;
      m_tracer.exiting(TRC_CLASS_NAME, methodName, numReturned+" elements");
    }

    return result;

  }


  /**
   * Query user completed requests.
   *
   * @param application request application
   * @param processor request processor
   *
   * @return array of request summary
   */
  public RequestSummary[]
  queryUserCompletedRequests(
            RuntimeServiceHandle handle, 
            String application, 
            String processor,
            Calendar start,
            Calendar end,
            long minTotalElapsed,
            int count) 
          throws RuntimeServiceException 
  {

    final String methodName = "queryUserCompletedRequests";

    boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if( logEnterExit ) {
      StringBuilder sbtr = new StringBuilder(500);
      sbtr.append("application=").append(application);
      sbtr.append(", processor=").append(processor);
      sbtr.append(", count=").append(count);
      m_tracer.entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    RtsQueryUserCompletedRequests queryHelper =
                     new RtsQueryUserCompletedRequests(rtsHelper());
    RequestSummary[] result = queryHelper.performQuery(
                                            handle,
                                            application,
                                            processor,
                                            start,
                                            end,
                                            minTotalElapsed,
                                            count);

    if( logEnterExit ) {
      int numReturned = result==null ? 0 : result.length;
      m_tracer.exiting(TRC_CLASS_NAME, methodName, numReturned+" elements");
    }

    return result;

  }

  /**
   * Query completed requests detail data.
   *
   * @param handle Runtime service handle
   * @param application request application
   * @param processor request processor
   *
   * @return tabular data
   */
  public TabularData
  queryCompletedRequestsDetail(
                         RuntimeServiceHandle handle,
                         String application,
                         String processor,
                         int deltaStart,
                         int deltaEnd,
                         long elapsed,
                         int maxCount,
                         Map<String, String> filterParamNameValues,
                         List<String> returnParamNames)
                                          throws RuntimeServiceException
  {
    final String methodName = "queryCompletedRequestsDetail";

    boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if( logEnterExit ) {
      m_tracer.entering(TRC_CLASS_NAME, methodName, application, processor);
    }

    RtsQueryCompletedRequestsDetail queryHelper = 
                 new RtsQueryCompletedRequestsDetail(rtsHelper());
    TabularData resultData = 
      queryHelper.performQuery(
                               handle,
                               application,
                               processor,
                               deltaStart,
                               deltaEnd,
                               elapsed,
                               maxCount,
                               filterParamNameValues,
                               returnParamNames);

    if( logEnterExit ) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName, 
                       resultData.size()+" elements");
    }

    return resultData;
  }
  
  
  /**
   * Query long running requests detail data.
   *
   * @param handle Runtime service handle
   * @param application request application
   * @param processor request processor
   *
   * @return tabular data
   */
  public TabularData
  queryLongRunningRequestsDetail(
                         RuntimeServiceHandle handle,
                         String application,
                         String processor, 
                         int maxCount,
                         Map<String, String> filterParamNameValues,
                         List<String> returnParamNames)
                                          throws RuntimeServiceException
  {
    final String methodName = "queryLongRunningRequestsDetail";

    boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if( logEnterExit ) {
      m_tracer.entering(TRC_CLASS_NAME, methodName, application, processor);
    }

    RtsQueryLongRunningRequestsDetail queryHelper = 
            new RtsQueryLongRunningRequestsDetail(rtsHelper());
    TabularData resultData = queryHelper.performQuery(handle,
                                                      application,
                                                      processor,
                                                      maxCount,
                                                      filterParamNameValues,
                                                      returnParamNames);

    if( logEnterExit ) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName, 
                       resultData.size()+" elements");
    }

    return resultData;
  }

  /**
   * Query ready requests detail data.
   *
   * @param handle Runtime service handle
   * @param application request application
   *
   * @return tabular data
   */
  public TabularData
  queryReadyRequestsDetail(
                         RuntimeServiceHandle handle,
                         String application,
                         Map<String, String> filterParamNameValues,
                         List<String>returnParamNames)
                                  throws RuntimeServiceException
  {
    final String methodName = "queryReadyRequestsDetail";

    boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if( logEnterExit ) {
      m_tracer.entering(TRC_CLASS_NAME, methodName, application);
    }

    RtsQueryReadyRequestsDetail queryHelper = 
          new RtsQueryReadyRequestsDetail(rtsHelper());
    TabularData resultData = queryHelper.performQuery(handle,
                                                      application,
                                                      filterParamNameValues,
                                                      returnParamNames);

    if( logEnterExit ) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName, 
                       resultData.size() + " elements");
    }

    return resultData;
  }

  /**
   * Query application requests.
   *
   * @param state  request state(s)
   *
   * @return array of request summary
   */
  public RequestSummary[]
  queryApplicationRequests(RuntimeServiceHandle handle,
                           State[] state, 
                           String processor) 
     throws RuntimeServiceException 
  {
    final String methodName = "queryApplicationRequests";

    boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if( logEnterExit ) {
      m_tracer.entering(TRC_CLASS_NAME, methodName, processor);
    }

    HandleImpl h = (HandleImpl) handle;
    PreparedStatement pStmt = null;
    ResultSet rset = null;
    String strStmt = null;

    RequestSummary summary = null;
    ArrayList <RequestSummary> summaryList =
                     new ArrayList<RequestSummary>();

    String isolationGroup = getIsolationGroup();
    String processGroup   = getProcessGroup();

    int runningCnt = 0;
    int successCnt = 0;
    int warningCnt = 0;
    int errorCnt = 0;
    int cancelledCnt = 0;
    int waitCnt = 0;
    int readyCnt = 0;
    int holdCnt = 0;
    int blockedCnt = 0;

    
    StringBuilder whereClause = new StringBuilder(300);
      whereClause.append("WHERE groupname = ?");   //isolation group parameter
      whereClause.append(" AND processgroup = ?"); //process group parameter
      whereClause.append(" AND state IN (");
    
    if (state != null) {
      for (int i=0; i<state.length; i++){
        whereClause.append(state[i].value());

        if (i != (state.length - 1)) {
          whereClause.append(", ");
        } else {
          whereClause.append(") ");
        }
      }
    } else {
      whereClause.append("3, 9, 10, 11, 12) ");
    }
    
    if (processor != null) {
      whereClause.append(" AND processor = ? ");
    } else {
      whereClause.append(" AND ");
      whereClause.append("(STEPID = '0' OR STEPID = '-1') AND ");
      whereClause.append("PARENTREQUESTID <> -1");
    }
    whereClause.append(" AND (deleted <> 'Y')");

    StringBuilder sbStmt = new StringBuilder(1000);
      sbStmt.append("SELECT A.application, A.app_cnt, ");
      sbStmt.append("B.state, B.state_cnt, B.j2ee_application FROM ");
      sbStmt.append("(SELECT application, count(*) app_cnt, j2ee_application FROM request_history ");
      sbStmt.append(whereClause);
      sbStmt.append(" GROUP BY application, j2ee_application) A, ");
      sbStmt.append("(SELECT application, state, count(*) state_cnt, j2ee_application FROM request_history ");
      sbStmt.append(whereClause);
      sbStmt.append(" GROUP BY application, j2ee_application, state) B ");
      sbStmt.append("WHERE A.application = B.application ");
      sbStmt.append("AND A.j2ee_application = B.j2ee_application ");
      sbStmt.append("ORDER BY A.app_cnt desc");
    
    strStmt = sbStmt.toString();
  
    try {
      pStmt = h.createPreparedStatement(strStmt);

      int paramIdx = 0;
      // Two sets of the same parameters are set here for the A and B subqueries
      for (int ix=0; ix<2; ix++) {
        paramIdx++; pStmt.setString(paramIdx, isolationGroup);
        paramIdx++; pStmt.setString(paramIdx, processGroup);
        if (processor != null) {
          paramIdx++; pStmt.setString(paramIdx, processor);
        }
      }

      rset = pStmt.executeQuery();

      String currApp = null;
      String currDeployedApp = null;
      int appCount = 0;
      State st = null;
      
      // Iterate through results, for each application, add the applicable state counts
      while (rset.next()) 
      {
        String app = rset.getString(1);
        String deployedApp = rset.getString(5);
        if ((currApp != null) && (currApp.compareTo(app) == 0) &&
            (currDeployedApp != null) && (currDeployedApp.compareTo(deployedApp) == 0)) 
        {
            st = State.getState(rset.getInt(3));
            switch(st) {
            case RUNNING:
              runningCnt = rset.getInt(4);
              break;
            case SUCCEEDED:
              successCnt = rset.getInt(4);
              break;
            case WARNING:
              warningCnt = rset.getInt(4);
              break;
            case ERROR:
              errorCnt = rset.getInt(4);
              break;
            case CANCELLED:
              cancelledCnt = rset.getInt(4);
              break;
            case WAIT:
              waitCnt = rset.getInt(4);
              break;
            case READY:
              readyCnt = rset.getInt(4);
              break;
            case HOLD:
              holdCnt = rset.getInt(4);
              break;
            case BLOCKED:
              blockedCnt = rset.getInt(4);
              break;
            } //switch
        } else {
            // -- Summarize previous row of applications and
            // -- initialize counters for new set
            if ((currApp != null) && (currDeployedApp != null)) { 
              //since it's not the first app
              summary = new RequestSummary(currApp, currDeployedApp, runningCnt, successCnt, warningCnt,
                                           errorCnt, cancelledCnt, waitCnt, readyCnt, holdCnt,
                                           blockedCnt);
              summaryList.add(summary);

              // -- Reset counters
              runningCnt = 0;
              successCnt = 0;
              warningCnt = 0;
              errorCnt = 0;
              cancelledCnt = 0;
              waitCnt = 0;
              readyCnt = 0;
              holdCnt = 0;
              blockedCnt = 0;
            }
            currApp = rset.getString(1);
            currDeployedApp = rset.getString(5);
            appCount = rset.getInt(2);
            st = State.getState(rset.getInt(3));
            switch(st) {
              case RUNNING:
                runningCnt = rset.getInt(4);
                break;
              case SUCCEEDED:
                successCnt = rset.getInt(4);
                break;
              case WARNING:
                warningCnt = rset.getInt(4);
                break;
              case ERROR:
                errorCnt = rset.getInt(4);
                break;
              case CANCELLED:
                cancelledCnt = rset.getInt(4);
                break;
              case WAIT:
                waitCnt = rset.getInt(4);
                break;
              case READY:
                readyCnt = rset.getInt(4);
                break;
              case HOLD:
                holdCnt = rset.getInt(4);
                break;
              case BLOCKED:
                blockedCnt = rset.getInt(4);
                break;
            } //switch
          }
      } //while
      if ((currApp != null) && (currDeployedApp != null)) {
        summary = new RequestSummary(currApp, currDeployedApp, runningCnt, successCnt, warningCnt,
        errorCnt, cancelledCnt, waitCnt, readyCnt, holdCnt,
        blockedCnt);
        summaryList.add(summary);
      }
          
      rset.close();

    } catch (SQLException sqle) {
      if( m_tracer.isLoggable(Level.FINEST) ) {
        m_tracer.logp(Level.FINEST,TRC_CLASS_NAME,methodName, strStmt);
      }
      traceSQLException(Level.FINE, methodName, sqle);
      String exm = essMessages().exmRtsRetrieveSummaryData(sqle);
      throw new RuntimeServiceException(exm, sqle);
    } finally {
      sqlCloseLogError(pStmt);
    }

    RequestSummary[] retArray = 
                     summaryList.toArray(new RequestSummary[0]);

    if( logEnterExit ) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName, 
                       retArray.length+" elements");
    }

    return retArray;
  }


}
