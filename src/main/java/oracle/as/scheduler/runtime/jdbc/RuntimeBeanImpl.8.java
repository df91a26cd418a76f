package oracle.as.scheduler.runtime.jdbc;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.logging.Level;
import oracle.as.scheduler.Filter;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.util.Utils;

import org.w3c.dom.Document;

/**
 * Implementation of the scheduler runtime. This employs JDBC to interact 
 * with a relational database.
 */
public class RuntimeBeanImpl extends RtsImplBase {
  private static final String TRC_CLASS_NAME = 
                                            RuntimeBeanImpl.class.getName();
  private EssTracer m_tracer = null;

  /**
   * For convenience, a structure to group some information about an
   * event filter. See also getEventFilterInfo.
   */
  private static class EventFilterInfo {
    private String m_name;
    private String m_type;
    EventFilterInfo(final String name, final String type) {
      m_name = name;
      m_type = type;
    }

    public String getName() {
      return m_name;
    }

    public String getType() {
      return m_type;
    }
  } // end class EventFilterInfo.

  /**
   * Query for request ids for requests that are in the process (running)
   * state. If a processor is specified producing request ids are restricted
   * to those that are also running under the specified processor.
   * A null value for processor may be passed to get ids regardless of
   * processor assignment.
   * <p>
   * The request ids are ordered in descending elapsed time order.
   * <p>
   * When no processor is given, only requests that have a parent request
   * (parent request id other than -1) and a step id of either 0 or -1 are
   * returned.
   *
   * @param handle the runtime handle
   * @param processor the target processor specification or null of all
   * requests expected
   * @param count the maximum number of rows to output or <= 0 for unlimited.
   * @return an array of request ids, if any or null
   * @throws RuntimeServiceException
   */
  @Override
  public Long[] queryLongRunningRequests(final RuntimeServiceHandle handle,
                                         final String processor,
                                         final int count)
           throws RuntimeServiceException {
    final String methodName = "queryLongRunningRequests";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit) { 
      m_tracer.entering(TRC_CLASS_NAME, methodName, processor);
    }
    HandleImpl h = (HandleImpl)handle;
    PreparedStatement pstmt =  null;
    ResultSet rset = null;
    String strStmt = null;
    final String isolationGroup = getIsolationGroup();
    final String processGroup = getProcessGroup();
    ArrayList<Long> idList = new ArrayList<Long>();
    StringBuilder sbStmt = new StringBuilder(1000);
    sbStmt.append("SELECT REQUESTID FROM ");
    sbStmt.append("(SELECT CASE WHEN PROCESSEND IS NULL");
    // Requests with no end time are measured against the current UTC time, so running and finished
    // requests are ranked on one scale. ELAPSED is the first 30 characters of the interval text,
    // so ORDER BY compares strings, not numeric durations.
    sbStmt.append(" THEN SUBSTR((SYS_EXTRACT_UTC(SYSTIMESTAMP)-PROCESSSTART),1,30)");
    sbStmt.append(" ELSE SUBSTR((PROCESSEND-PROCESSSTART),1,30)");
    sbStmt.append(" END ELAPSED,");
    sbStmt.append(" REQUESTID");
    sbStmt.append(" FROM REQUEST_HISTORY");
    // The state value and the step id strings are matched exactly as stored. STEPID is compared as
    // text, so '0' and '-1' are quoted.
    sbStmt.append(" WHERE");
    sbStmt.append(" STATE = 3 ");
    sbStmt.append(" AND GROUPNAME = ?");
    sbStmt.append(" AND PROCESSGROUP = ?");
    if (processor != null) {
      sbStmt.append(" AND PROCESSOR = ?");
    }
    else {
      // Without a processor, restrict to step 0 or -1 of requests that
      // have a parent request.
      sbStmt.append(" AND ");
      sbStmt.append("(STEPID = '0' OR STEPID = '-1') AND PARENTREQUESTID <> -1");
    }
    // Sorting happens inside the subquery and ROWNUM is applied outside it, so the limit keeps the
    // longest-running rows. Moving the limit into the inner WHERE would cut rows before they are
    // sorted.
    sbStmt.append(" ORDER BY ELAPSED DESC)");
    if (count > 0) {
      // The count is appended as a literal rather than bound, so the bind positions below stay the
      // same whether or not a limit is given. A count of 0 or less adds no limit.
      sbStmt.append(" WHERE ROWNUM <= ").append(Integer.toString(count));
    }
    strStmt = sbStmt.toString();
    try {
      pstmt = h.createPreparedStatement(strStmt);
      int paramIdx = 0;
      // Bind order must follow the order the placeholders were appended: group, process group,
      // then processor only when the processor clause was added.
      pstmt.setString(++paramIdx, isolationGroup);
      pstmt.setString(++paramIdx, processGroup);
      if (processor != null) {
        pstmt.setString(++paramIdx, processor);
      }
      rset = pstmt.executeQuery();
      RtsUtil.sqlAddValuesToList(rset, 1, idList);
      // Closed only on success. The statement is closed in finally on every path.
      rset.close();
    }
    catch (SQLException sqle) {
      if (m_tracer.isLoggable(Level.FINEST)) {
        m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);
      }
      traceSQLException(Level.FINE, methodName, sqle);
      String exm = essMessages().exmRtsRetrieveSummaryData(sqle); 
      throw new RuntimeServiceException(exm, sqle);
    } finally {
      sqlCloseLogError(pstmt);
      pstmt = null;
    }

    // No matching rows gives null, never an empty array.
    Long[] retArray = null;
    if (!idList.isEmpty()) {
      retArray = idList.toArray(new Long[0]);
    }
    if (logEnterExit) {
      String sresult = (null == retArray) ? "null" :
                        retArray.length + " elements";
      m_tracer.exiting(TRC_CLASS_NAME, methodName, sresult);
    }
    return retArray;
  }


  /**
   * Return the expression or description of a trigger associated with
   * a request.
   * @param handle the runtime handle
   * @param requestId request identifier for the request
   * @return an XML Document object of the trigger expression state or null if
   * none exists
   * @throws RuntimeServiceException
   */
  @Override
  public Document getTriggerExpression(
                               final RuntimeServiceHandle handle,
                               final long requestId)
                 throws RequestNotFoundException, RuntimeServiceException {
    final String methodName = "getTriggerExpression";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit) {
      m_tracer.entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }

    PreparedStatement pstmt = null;
    HandleImpl h = (HandleImpl)handle;
    byte[] triggerStateBytes = null;
    String strStmt = "SELECT triggerState FROM request_history WHERE requestid = ?";
    try {
      pstmt = h.createPreparedStatement(strStmt);
      int paramIdx = 0;
      pstmt.setLong(++paramIdx, requestId);
      ResultSet rset = pstmt.executeQuery();
      // A missing row raises RequestNotFoundException. That exception is not an SQLException, so
      // it leaves the method directly, and the finally block still closes the statement.
      if (!rset.next()) {
        String exm = essMessages().exmRtsRequestNotFound(requestId);
        throw new RequestNotFoundException(exm, requestId);
      }
      triggerStateBytes = rset.getBytes("triggerState");
      rset.close();
    }
    catch (SQLException sqle) {
      if (m_tracer.isLoggable(Level.FINEST)) {
        m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);
      }
      traceSQLException(Level.FINE, methodName, sqle, requestId);
      String exm = essMessages().exmRtsAccessRequestErr(requestId);
      throw new RuntimeServiceException(exm, sqle);
    } finally {
      sqlCloseLogError(pstmt);
    }

    Document triggerStateDoc = null;
    // A row whose triggerState column is null returns null, not an empty document.
    if (null != triggerStateBytes) {
      try {
        triggerStateDoc = RtsUtil.bytesToDocument(triggerStateBytes);
      }
      catch (RuntimeServiceException e) {
          if (m_tracer.isLoggable(Level.FINE)) {
          m_tracer.logp(Level.FINE, TRC_CLASS_NAME, methodName, "",
            e.getCause());
        }
        // The message is replaced with a request-specific one, and only the cause of the parse
        // failure is kept.
        String exm = essMessages().exmRtsAccessRequestErr(requestId);
        throw new RuntimeServiceException(exm, e.getCause());
      }
    }

    if (logEnterExit) { 
      m_tracer.exiting(TRC_CLASS_NAME, methodName);
    }
    return triggerStateDoc;
  }

  /**
   * Set the expression of a triggered request.
   * @param handle  the runtime handle
   * @param requestId  request identifier for state instance
   * @param expression  a Document representing the trigger expression state,
   * or null to clear it
   */
  @Override
  public void setTriggerExpression(final RuntimeServiceHandle handle,
                                   final long requestId,
                                   final Document expression) 
         throws RequestNotFoundException,
                RuntimeServiceException {
    final String methodName = "setTriggerExpression";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit) {
      m_tracer.entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }

    PreparedStatement pstmt = null;
    HandleImpl h = (HandleImpl)handle;
    byte[] triggerStateBytes = null;
    // A null expression leaves the bytes null, which clears the stored trigger state.
    if (null != expression) {
      triggerStateBytes = RtsUtil.documentToBytes(expression);
    }

    traceLockRequestHistory(handle, requestId, methodName);

    String strStmt = "UPDATE request_history SET triggerState=? WHERE requestid = ?";
    try {
      pstmt = h.createPreparedStatement(strStmt);
      int paramIdx = 0;
      pstmt.setBytes(++paramIdx, triggerStateBytes);
      pstmt.setLong(++paramIdx, requestId);
      int executeRet = pstmt.executeUpdate();
      // Any update count other than one, including zero when no row has this id, is reported as a
      // missing request.
      if (executeRet != 1){
        String exm = essMessages().exmRtsRequestNotFound(requestId);
        RequestNotFoundException ex =  
                  new RequestNotFoundException(exm, requestId);
        if (m_tracer.isLoggable(Level.FINEST)) {
          m_tracer.throwing(TRC_CLASS_NAME, methodName, ex);
        }
        throw ex;
      }

    }
    catch (SQLException sqle) {
      if (m_tracer.isLoggable(Level.FINEST)) {
        m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);
      }
      traceSQLException(Level.FINE, methodName, sqle, requestId);
      String exm = essMessages().exmRtsUpdateRequestErr(requestId);
      throw new RuntimeServiceException(exm, sqle);
    } finally {
      sqlCloseLogError(pstmt);
    }
    if (logEnterExit) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName);
    }
  }

  /**
   * Add filters representing events upon which a request is being
   * triggered to the event filter table.
   * 
   * @param handle The runtime handle
   * @param eventFilter The filter associated with the trigger
   * @param requestId The request which will be executed as a result of event
   * @param application The event application
   * @param triggerEnd The time after which this trigger should be ignored.  May be <b>null</b>
   * @throws RuntimeServiceException if interaction with the database fails
   */
  @Override
  public void addTriggerEventFilter(
                                  final RuntimeServiceHandle handle,
                                  final Filter[] eventFilter, 
                                  final long requestId,
                                  final String application,
                                  final Calendar triggerEnd) 
                    throws RuntimeServiceException, ValidationException {
    final String methodName = "addTriggerEventFilter";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit) {
      m_tracer.entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId), 
                        application, triggerEnd);
    }
    PreparedStatement pstmt = null;
    HandleImpl h = (HandleImpl)handle;
    Filter filter = null;
    String eventName = null;
    String eventType = null;
    String strStmt = "INSERT INTO event_filter " +
                     "(eventName, requestID, application, type, triggerEnd, partition_time) " +
                     "VALUES(?,?,?,?,?,?)";
    // Partition column value of the request's request_history row, copied into each event_filter
    // row.
    java.sql.Timestamp partitionTS = null;
    // fetch the value for request_history partition column. 
    try {
      // The partition timestamp is read once before the loop and reused for every inserted row. A
      // missing request marks the transaction rollback-only and is reported as a
      // RuntimeServiceException, not a RequestNotFoundException.
      partitionTS = fetchRequestPartitionTimestamp(handle, requestId);
    } catch (RequestNotFoundException e) {
      setRollbackOnly(handle);
      throw new RuntimeServiceException(e.getMessage(), e);
    }
    try {
      pstmt = h.createPreparedStatement(strStmt);
      for (int i = 0; i < eventFilter.length; i++) {
        // Reset on each pass so the duplicate-row trace names the event of the filter that failed.
        eventName = null;
        eventType = null;
        filter = eventFilter[i];
        EventFilterInfo filterInfo = getEventFilterInfo(filter);
        eventName = filterInfo.getName();
        eventType = filterInfo.getType();
        
        // A null name marks the transaction rollback-only, so rows already inserted by earlier
        // passes are rolled back with it.
        if (null == eventName){
          setRollbackOnly(handle);
          String msg = EssMessages.getInstance().exmEventNameNull();
          throw new ValidationException(msg);
        }
        int paramIdx = 0;
        pstmt.setString(++paramIdx, eventName);
        pstmt.setLong(++paramIdx, requestId);
        if (application == null) {
          pstmt.setNull(++paramIdx, Types.VARCHAR);
        }
        else {
          pstmt.setString(++paramIdx, application);
        }
        if (eventType == null) {
          pstmt.setNull(++paramIdx, Types.VARCHAR);
        }
        else {
          pstmt.setString(++paramIdx, eventType);
        }
        if (triggerEnd == null) {
          pstmt.setNull(++paramIdx, Types.TIMESTAMP);
        }
        else {
          // triggerEnd and the partition time are both bound through sqlReferenceCalendar, so they
          // are stored in the same reference zone that the expiry queries use for "now".
          pstmt.setTimestamp(++paramIdx, 
                             RtsUtil.calendarToTimestamp(triggerEnd), 
                             sqlReferenceCalendar());
        }
        pstmt.setTimestamp(++paramIdx, partitionTS, 
                           sqlReferenceCalendar());
        pstmt.executeUpdate();  
      }
    }
    catch (SQLException sqle) {
      if (m_tracer.isLoggable(Level.FINEST)) {
        m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);
      }
      // error code 1: unique constraint violated
      if (sqle.getErrorCode() == 1) {
        StringBuilder sbtr = new StringBuilder(200);
        sbtr.append("Skipped add of duplicate row to EVENT_FILTER table");
        sbtr.append("; event name: ").append(eventName); 
        sbtr.append(", request: ").append(Utils.reqIdStr(requestId));
        sbtr.append(" : ").append(RtsUtil.trcSQLException(sqle));
        m_tracer.logp(Level.FINE, TRC_CLASS_NAME, methodName, sbtr.toString());
      } else {
        traceSQLException(Level.FINE, methodName, sqle, requestId);
        setRollbackOnly(handle);
        String exm = "Error adding Event Filter.";
        throw new RuntimeServiceException(exm, sqle);      
      }
    } finally {
      sqlCloseLogError(pstmt);
    }
    if (logEnterExit) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName);
    }
  }


  /**
   * Recursively walk a filter and collect the event name and event type
   * from its leaf filters on the "eventName" and "eventType" fields.
   * Values found in the left operand take precedence over those found in
   * the right operand.
   * 
   * @param filter the incoming filter.
   * @return the name and type found, or null if the filter is null
   */
  private EventFilterInfo getEventFilterInfo(Filter filter) {
    // Walks the filter tree and returns the first eventName and eventType found. Left operands are
    // searched before right ones. For example, (eventName=A AND eventName=B) yields name A. A leaf
    // on any other field yields both values null.
    String name = null;
    String type = null;
    if (filter == null) {
      return null;
    }
    if (filter.isParent()) {
      Filter leftOp = filter.getLeftOperand();
      Filter rightOp = filter.getRightOperand();
      EventFilterInfo filterInfo = getEventFilterInfo(leftOp);
      name = filterInfo.getName();
      type = filterInfo.getType();
      // The right side only fills values the left side left null.
      filterInfo = getEventFilterInfo(rightOp);
      if (name == null) {
        name = filterInfo.getName();
      }
      if (type == null) {
        type = filterInfo.getType();
      }
    }
    else {
      if (filter.getField().equals("eventName")) {
        name = filter.getValue().toString();
      } 
      else if (filter.getField().equals("eventType")) {
        type = filter.getValue().toString();
      }
    }

    return new EventFilterInfo(name, type);
  }


  /**
   * Remove entries for a trigger request from the event filter table.
   * @param handle the runtime handle.
   * @param requestId representing the request to be removed from the event filter table
   * @throws RuntimeServiceException
   */
  @Override
  public void removeTriggerEventFilter(final RuntimeServiceHandle handle,
                                       final long requestId) 
                  throws RuntimeServiceException {
    final String methodName = "removeTriggerEventFilter";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit) {
      m_tracer.entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }
    PreparedStatement pstmt = null;
    HandleImpl h = (HandleImpl)handle;
    // Deletes every row for the request. Finding no rows is not an error, and this method never
    // marks the transaction rollback-only.
    String strStmt = "DELETE FROM event_filter WHERE requestID=?";
    try {
      pstmt = h.createPreparedStatement(strStmt);
      int paramIdx = 0;
      pstmt.setLong(++paramIdx, requestId);
      pstmt.executeUpdate();  
    }
    catch (SQLException sqle) {
      traceSQLException(Level.FINE, methodName, sqle, requestId);
      String exm = "Error Deleting event filters for request id " + 
              Utils.reqIdStr(requestId) + ".";
      throw new RuntimeServiceException(exm, sqle);        
    } finally {
      sqlCloseLogError(pstmt);
    }
    if (logEnterExit) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName);
    }
  }

  /**
   * Determine what requests are triggered by this event.
   *
   * @param handle The runtime handle
   * @param eventType The type of this event
   * @param eventName The name of this event
   * @param application The event application
   * @return List of request for this event
   * @throws RuntimeServiceException
   */
  @Override
  public List<Long> getTriggerRequestsForEvent(
                                             final RuntimeServiceHandle handle,
                                             final String eventName,
                                             final String application, 
                                             final String eventType) 
            throws RuntimeServiceException {
    final String  methodName = "getTriggerRequestsForEvent";
    final  boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit) {
      m_tracer.entering(TRC_CLASS_NAME, methodName, eventName, 
                        application, eventType);
    }
    List<Long> idList = null;
    HandleImpl h = (HandleImpl)handle;
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    StringBuilder sbStmt = new StringBuilder(1000);
    sbStmt.append("SELECT ef.requestid ");
    sbStmt.append("FROM event_filter ef, request_history rh ");
    sbStmt.append("WHERE ef.requestid = rh.requestid AND rh.groupname = ? ");
    sbStmt.append("AND ef.eventName=? ");
    // Rows with no trigger end never expire under this test.
    sbStmt.append("AND (ef.triggerEnd > ? OR ef.triggerEnd is null)");
    // A null application adds no condition, so rows for every application match.
    if (application != null) {
      sbStmt.append(" AND ef.application = ?");
    }
    if (eventType != null) {
      // When a type is given, rows of that type and rows with no type both match. A null eventType
      // adds no condition, so any type matches.
      sbStmt.append(" AND (ef.type = ? OR ef.type is null)");
    }
    String strStmt = sbStmt.toString();
    try {
      // Read before the statement is created so one instant is used for the whole query.
      Calendar now = getCurrentTimeAsCalendarRSE();
      pstmt = h.createPreparedStatement(strStmt);
      int paramIdx = 0;
      // Binds follow the clause order: group, event name and time first, then application and type
      // only when their clauses were added.
      pstmt.setString(++paramIdx, getIsolationGroup());
      pstmt.setString(++paramIdx, eventName);
      pstmt.setTimestamp(++paramIdx, RtsUtil.calendarToTimestamp(now),
                         sqlReferenceCalendar());
      if (application != null) {
        pstmt.setString(++paramIdx, application);
      }
      if (eventType != null) {
        pstmt.setString(++paramIdx, eventType);
      }
      rset = pstmt.executeQuery();
      idList = new ArrayList<Long>(100);
      RtsUtil.sqlAddValuesToList(rset, 1, idList);
    }
    catch (SQLException sqle){
      if (m_tracer.isLoggable(Level.FINEST)) {
        m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);
      }
      traceSQLException(Level.FINE, methodName, sqle);
      String exm = "retrieval of event filter requests failed.";
      throw new RuntimeServiceException(exm, sqle);
    } finally {
      sqlCloseLogError(rset, pstmt);
    }

    if (logEnterExit) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName);
    }
    return idList;
  }

  /** Determine if this requestId is a trigger request.  I.e. if the event filter
   * table has a row for this request id.
   * @param handle the runtime handle
   * @param requestId to check
   * @return true if there is a row in the event filter table for this request
   * @throws RuntimeServiceException
   */
  @Override
  public boolean isTriggerRequest(final RuntimeServiceHandle handle,
                                  final long requestId)
           throws RuntimeServiceException {
    final String methodName = "isTriggerRequest";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit) {
      m_tracer.entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }
    boolean retval = false;
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    HandleImpl h = (HandleImpl)handle;
    // Only checks that a row exists. Ended triggers and other isolation groups still count.
    String strStmt = "SELECT requestID FROM event_filter WHERE requestID=?";
    try {
      pstmt = h.createPreparedStatement(strStmt);
      int paramIdx = 0;
      pstmt.setLong(++paramIdx, requestId);
      rset = pstmt.executeQuery();
      if (rset.next()) {
        retval = true;
      }
    }
    catch (SQLException sqle) {
      if (m_tracer.isLoggable(Level.FINEST)) {
        m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);
      }

      traceSQLException(Level.FINE, methodName, sqle, requestId);
      String exm = "Error Selecting from event_filter table.";
      throw new RuntimeServiceException(exm, sqle);
    } finally {
      sqlCloseLogError(pstmt);
    }
    if (logEnterExit) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName, Boolean.valueOf(retval));
    }
    return retval;
  }

  /** Get requests that have triggers whose trigger end is earlier than 'now'.
   * @param handle the runtime handle
   * @return the list of request ids whose triggers have ended.
   * @throws RuntimeServiceException
   */
  @Override
  public List<Long> getEndedTriggerRequests(final RuntimeServiceHandle handle)
      throws RuntimeServiceException {
    final String methodName = "getEndedTriggerRequests";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    if (logEnterExit) {
      m_tracer.entering(TRC_CLASS_NAME, methodName);
    }
    List<Long> idList = null;
    HandleImpl h = (HandleImpl)handle;
    PreparedStatement pstmt  = null;
    ResultSet rset = null;
    String strStmt = "SELECT ef.requestid " +
                     "FROM event_filter ef, request_history rh " +
                     "WHERE ef.requestid = rh.requestid AND rh.groupname = ? " +
                     "AND ef.triggerEnd < ?";
    try {
      pstmt = h.createPreparedStatement(strStmt);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, getIsolationGroup());
      Calendar time = getCurrentTimeAsCalendarRSE();
      pstmt.setTimestamp(++paramIdx, RtsUtil.calendarToTimestamp(time),
                         sqlReferenceCalendar());
      rset = pstmt.executeQuery();  
      idList = new ArrayList<Long>(100);
      RtsUtil.sqlAddValuesToList(rset, 1, idList);
    }
    catch (SQLException sqle) {
      if (m_tracer.isLoggable(Level.FINEST)) {
        m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);
      }
      traceSQLException(Level.FINE, methodName, sqle);
      String exm  = "selecting old requests from event filter failed";
      throw new RuntimeServiceException(exm, sqle);
    } finally {
      sqlCloseLogError(rset, pstmt);
    }
    if (logEnterExit) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName);
    }
    return idList;
  }
}
