/*
 * Reads and changes rows of the wait_queue table through JDBC prepared statements, running them on
 * the connection behind a RuntimeServiceHandle that is cast to HandleImpl. Apart from insert, each
 * method that changes a row first calls lockElement, which locks the request_history rows of the
 * request and its absolute parent before it locks the wait_queue row, so these callers take locks
 * in the same order. Single-row fetches build a WaitQueueElement with extractWaitQueueElement;
 * multi-row fetches hand the open ResultSet to a WaitQueueIterator and leave it open for the
 * caller. The constructor stores the instance, process group, isolation group and processing
 * version in an RtsHelper; insert stamps the processing version on new rows and
 * fetchRunnableRequests uses it to filter them. SQLExceptions are traced and rethrown as
 * RuntimeServiceException, or as RuntimeStoreLockException when a waiting lock is refused as busy
 * or deadlocked.
 */
package oracle.as.scheduler.runtime.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.RuntimeStoreLockException;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.logging.TraceFeature;
import oracle.as.scheduler.runtime.WaitQueueElement;
import oracle.as.scheduler.util.Utils;

/**
 * Represents the run time Wait Queue.
 */
public class RtsWaitQueue extends RtsImplBase
{
  // --------------------------- instance fields -----------------------------

  private final String ADHOC_DEFINITION = "adhoc";
  
  private static final String TRC_CLASS_NAME = 
    RtsWaitQueue.class.getName();
  /**
   * Logger name for the main tracer set up in the constructor; it is the same string as
   * TRC_CLASS_NAME, which is passed as the source class on each trace call.
   */
  private static final String TRC_LOGGER_NAME =
    RtsWaitQueue.class.getName();

  /**
   * Column list shared by every select whose rows go to extractWaitQueueElement, which reads these
   * columns by name; a column added to WaitQueueElement must be added both here and there.
   * partition_time and min_version are written by insert but are not in this list, so they never
   * reach a WaitQueueElement.
   */
  private final String WQELEM_SELECT_LIST =
    "request_id, parent_request_id, absParentId, requesttype, " +
    "definition_name, stepid, priority, on_hold, deferred, " +
    "waittype, application, groupname, processgroup, " +
    "execution_time, expiration_time, " +
    "rqst_end_time, store_version";

  /**
   * Nineteen placeholders, bound positionally by insert through ++paramIdx; the order of the
   * setter calls in insert must follow this column order exactly, or values land in the wrong
   * columns without any SQL error when the types happen to match.
   */
  private final String INSERT_ELEMENT =
    "insert into wait_queue (request_id, definition_name, stepid, " +
    "parent_request_id, execution_time, priority, " +
    "expiration_time, " +
    "on_hold, deferred, rqst_end_time, " +
    "application, absParentId, requesttype, " +
    "waittype, groupname, processgroup, " +
    "partition_time, store_version, min_version) " +
    "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * Deletes by request_id alone; delete calls lockElement before running it.
   */
  private final String DELETE_ELEMENT = 
    "delete from wait_queue where request_id = ?";

  /**
   * Takes five parameters in this order: application, isolation group, process group, current time
   * and processing version. Rows come out by highest priority first, then earliest execution time:
   * with rows (priority 5, 10:00), (5, 09:00) and (2, 08:00), the order is (5, 09:00), (5, 10:00),
   * (2, 08:00). A row with min_version 4 is skipped when the processing version is 3 and returned
   * when it is 4 or more.
   */
  private final String FETCH_RUNNABLE_ELEMENTS =
    "select " + WQELEM_SELECT_LIST + " " +
    "from wait_queue " +
    "where " +
    " application = ? and " +
    "groupname = ? and processgroup = ? " +
    "and execution_time <= ? " +
    "and on_hold = 'N' " +
    "and deferred = 'N' " +
    "and (min_version IS NULL OR min_version <= ?) " +
    "order by priority desc, execution_time asc";
  
  /**
   * Looks up one row by request_id with no lock and no filter on hold or deferral; fetchRequest
   * reads only the first row returned.
   */
  private final String FETCH_REQUEST_ELEMENT =
    "select " + WQELEM_SELECT_LIST + " " +
    "from wait_queue " +
    "where request_id = ?";
  
  /**
   * Deferred rows under one parent whose requesttype is one of the two listed codes;
   * fetchDeferredRecurRequest and getDeferredRecurRequestId use the first row returned and only
   * trace any others.
   */
  private final String FETCH_DEFERRED_RECUR_ELEMENT =
    "select " + WQELEM_SELECT_LIST + " " +
    "from wait_queue " +
    "where parent_request_id = ? and deferred = 'Y' and requesttype in (3,7)";

  /**
   * Returns every row of an isolation group, whatever its hold, deferral, execution time or
   * version.
   */
  private final String FETCH_ISOLATION_GROUP_ELEMENTS =
    "select " + WQELEM_SELECT_LIST + " " +
    "from wait_queue " +
    "where groupname = ?";

  /**
   * Selects by parent and a single requesttype code, with no isolation group filter, so rows from
   * every group are returned.
   */
  private final String FETCH_SUB_REQUESTS =
    "select " + WQELEM_SELECT_LIST + " " +
    "from wait_queue " + 
    "where parent_request_id = ? " +
    "and requesttype = 8";
  
  /**
   * The on_hold = 'N' filter means a held row yields no row at all, so lockElementNoWait reports
   * false for a held request just as for a missing one; nowait makes a row locked elsewhere raise
   * an error at once instead of blocking.
   */
  private final String LOCK_ELEMENT_NOWAIT =
    "select request_id  " + 
    "from wait_queue " +
    "where request_id = ? and on_hold = 'N' for update nowait";
  
  /**
   * The inner query joins wait_queue to request_history to get the request's absparentid; the
   * outer query then picks the request_history rows of the request itself and of that absolute
   * parent and locks them. When the request is its own absolute parent both conditions match one
   * row. If the request has no wait_queue row, no rows come back and lockRequestAndAbsParent
   * returns false. lockRequestAndAbsParent appends either nowait or a WAIT clause to this text.
   */
  private final String LOCK_REQ_AND_ABS_PARENT_OF_ELEMENT =
    "select rh.requestid from request_history rh, " +
    "(select rh1.requestid, rh1.absparentid " +
     "from wait_queue wq, request_history rh1 " +
     "where wq.request_id = ? and wq.request_id = rh1.requestid) s1 " +
     "where rh.requestid = s1.absparentid or rh.requestid = s1.requestid " +
     "for update of rh.state";

  /**
   * Unlocked existence check used by exists; the answer can change before the caller acts on it.
   */
  private final String CHECK_ELEMENT =
    "select 1 from wait_queue where request_id = ?";

  /**
   * Locking form of the existence check; lockElement appends a WAIT clause with the store lock
   * timeout, so the wait for a row locked elsewhere is bounded. It does not test on_hold, so held
   * rows can be locked here, which hold and release need.
   */
  private final String EXISTS_LOCK_ELEMENT =
    "select 1 from wait_queue where request_id = ? for update";
  
  /**
   * Setting on_hold to 'Y' removes the row from FETCH_RUNNABLE_ELEMENTS,
   * DISPATCH_APPLICATIONS_QUERY and LOCK_ELEMENT_NOWAIT results.
   */
  private final String HOLD_ELEMENT =
     "update wait_queue set on_hold = 'Y' where request_id = ?";

  /**
   * Setting on_hold back to 'N' makes the row visible again to those three queries.
   */
  private final String RELEASE_ELEMENT =
    "update wait_queue set on_hold = 'N' where request_id = ?";

  /**
   * Clearing deferred lets FETCH_RUNNABLE_ELEMENTS return the row and stops
   * FETCH_DEFERRED_RECUR_ELEMENT from returning it.
   */
  private final String UNDEFER_ELEMENT =
    "update wait_queue set deferred = 'N' where request_id = ?";

  private final String UPDATE_PRIORITY =
    "update wait_queue set priority = ? where request_id = ?";

  /**
   * Both times are written together in one statement, so changeExecutionTime must always pass the
   * expiration value it wants kept.
   */
  private final String UPDATE_EXECUTION_EXPIRATION =
    "update wait_queue set execution_time = ?, expiration_time = ? " +
    "where request_id = ?";
  
  /**
   * Distinct applications with due, unheld rows in one isolation and process group. The due check
   * uses the database's own UTC clock through sys_extract_utc instead of a bound time, and this
   * query filters on neither deferred nor min_version, unlike FETCH_RUNNABLE_ELEMENTS.
   */
  private static final String DISPATCH_APPLICATIONS_QUERY = 
    "select distinct application from wait_queue wq " +
    "where wq.groupname = ? and wq.processgroup = ? and wq.on_hold = 'N' " +
    "and wq.execution_time <= sys_extract_utc(current_timestamp)";
  
  /**
   * Tracer for lock request and lock outcome messages in the locking methods; its isLoggable
   * results are cached.
   */
  private EssTracer m_lckTracer = null;
  
  /**
   * Tracer that gates detailed SQLException tracing through m_dbLckInfo when lockElement is
   * refused a lock.
   */
  private EssTracer m_dbLckTracer = null;
  
  /**
   * Created once in the constructor and used by lockElement to trace lock details after a busy or
   * deadlock failure.
   */
  private DBLockInfo m_dbLckInfo = null;
  
  /**
   * Created on first use by rtsRequest(); it is used here only to look up the partition time of a
   * request during insert.
   */
  private RtsRequest m_rtsRequest = null;
  
  private final int m_lockWaitTime = 0;
  private final String m_lockWaitString = " WAIT 0";
  
  // ------------------------------- constructor -----------------------------
  
  /**
   * The constructor for RtsWaitQueue. Initializes the tracer, m_rtsHelper
   * and locking information for the database.
   */

  public RtsWaitQueue(EssMessages messages, String instanceId,
      String processGroup, String isolationGroup, int currentProcessingVersion)
  {
    // Passes null to the base class; the tracer and the helper are supplied afterwards through
    // useTracer and useRtsHelper, so those calls must stay before any method that traces or reads
    // the helper.
    super(null);
    // Initialize tracing
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    
    // Cache the results of isLoggable checks.
    tracer.useIsLoggableCache(true);
    
    // Set tracer to super
    useTracer(tracer); 
    
    // Initialize the RtsHelper, including the processing version.
    RtsHelper rtsHelper = new RtsHelper(messages, tracer);
    rtsHelper.setInstanceId(instanceId);
    rtsHelper.setProcessGroup(processGroup);
    rtsHelper.setIsolationGroup(isolationGroup);
    // The processing version set here is read back through rtsHelper() by insert, for the version
    // columns, and by fetchRunnableRequests, for the min_version filter.
    rtsHelper.setProcessingVersion(currentProcessingVersion);
    useRtsHelper(rtsHelper);
    
    // Initialize locking tracer and field for locking information 
    m_lckTracer = EssTracer.getTracer(TraceFeature.LOCKING_FEATURE);
    // Caches the result of isLoggable checks for the locking tracer, as is done for the main
    // tracer above.
    m_lckTracer.useIsLoggableCache(true);
    m_dbLckTracer = EssTracer.getTracer(TraceFeature.DB_LOCK_INFO_FEATURE);
    m_dbLckTracer.useIsLoggableCache(true);
    // One DBLockInfo per RtsWaitQueue, shared by every lockElement call on this instance.
    m_dbLckInfo = new DBLockInfo();
    
    if( m_dbLckTracer.isLoggable(Level.FINE) )
    {
    }
  }
  
  // --------------------------- instance methods ----------------------------
 
  /**
   * Private method for getting the RtsRequest helper object, created lazily.
   */
  private RtsRequest rtsRequest()
  {
    // Built from the helper set in the constructor, so it shares that helper's messages, tracer
    // and identities.
    if( null == m_rtsRequest )
    {
      m_rtsRequest = new RtsRequest( rtsHelper() );
    }
    return m_rtsRequest;
  } // rtsRequest
  
  /**
   * Lock the request and the absolute parent of the request.
   * @param rsh Runtime Service Handle to the database
   * @param requestId Identifier of the request
   * @param nowait true to fail immediately if the rows are busy
   * @return Returns true if a request/state row was locked, otherwise false
   * @throws RuntimeStoreLockException
   * @throws RuntimeServiceException
   */
  private boolean lockRequestAndAbsParent(RuntimeServiceHandle rsh,
    long requestId, boolean nowait) 
  throws RuntimeStoreLockException, RuntimeServiceException
  {
    final String methodName = "lockRequestAndAbsParent";
    if( isTraceable(Level.FINER) )
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      tracer().entering(TRC_CLASS_NAME, "lockRequestAndAbsParent", 
          sbtr );
    }
    PreparedStatement pStmt = null;
    ResultSet rsltSet = null;
    // The statement text depends on the mode: with nowait it ends in "for update of rh.state
    // nowait"; otherwise it ends in " WAIT " plus RtsUtil.getStoreLockTimeout(), for example "
    // WAIT 30" when that timeout is 30.
    StringBuilder sbSql = new StringBuilder(400);
    sbSql.append(LOCK_REQ_AND_ABS_PARENT_OF_ELEMENT);
    if( nowait )
    {
      sbSql.append(" nowait");
    }
    else
    {
      sbSql.append(" WAIT ");
      sbSql.append( RtsUtil.getStoreLockTimeout() );
    }
    String strSql = sbSql.toString();
    
    if( m_lckTracer.isLoggable(Level.FINE) )
    {
      m_lckTracer.logp(Level.FINE, TRC_CLASS_NAME, "lockRequestAndAbsParent",
          "{0}: Request Lock WaitQReqAndAbsParent: reqId={1}", 
          "lockRequestAndAbsParent", Utils.reqIdStr(requestId) );
    }
    
    // The handle must be a HandleImpl; any other RuntimeServiceHandle makes this cast throw
    // ClassCastException.
    HandleImpl himpl = (HandleImpl) rsh;
    boolean bRowLocked = false;
    try 
    {
      pStmt = himpl.createPreparedStatement(strSql);
      int paramIdx = 0;
      pStmt.setLong(++paramIdx, requestId);
      rsltSet = pStmt.executeQuery();
      
      // True when at least one request_history row was returned and locked; false when the request
      // has no wait_queue row or no matching request_history row.
      bRowLocked = rsltSet.next();
     }
    catch(SQLException sqle)
    {
     traceSQLException(Level.FINE, TRC_CLASS_NAME, 
       "lockRequestAndAbsParent", sqle, requestId);
     
     if( isTraceable(Level.FINEST) )
     {
       tracer().logp(Level.FINE, TRC_CLASS_NAME, 
          "lockRequestAndAbsParent", sqle, 
          "Error locking request {0}; SQL error: {1}: {2}",
          Utils.reqIdStr(requestId), sqle.getErrorCode(),
          sqle.getMessage());
     }

     // A busy error is split by mode: with nowait the method returns false, and the finally block
     // still closes the statement; in waiting mode it becomes RuntimeStoreLockException so callers
     // can tell lock contention apart from other failures, which become RuntimeServiceException
     // below.
     if (RtsUtil.isResourceBusy(sqle) )
     {
       if( nowait )
       {
         bRowLocked = false;
         return bRowLocked;
       }        
       String excMsg =
         essMessages().exmRtsLockRequestErr(requestId);
         throw new RuntimeStoreLockException(excMsg, sqle);
     }
     String excMsg =
       essMessages().exmRtsLockRequestErr(requestId);
     throw new RuntimeServiceException(excMsg, sqle);
    }
    finally
    {
     // Runs on every exit path, including the early false return for a busy row in nowait mode.
     sqlCloseLogError(rsltSet, pStmt);
    }
    return bRowLocked;
  }
  /**
   * Insert an element in the Wait Queue.
   */
  public void insert(RuntimeServiceHandle rsh, WaitQueueElement element) 
    throws RuntimeServiceException
  {
    final String methodName = "insert";
    if( isTraceable(Level.FINER) )
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append(element.getRequestId());
      sbtr.append(" waitType=").append(element.getWaitType());
      tracer().entering(TRC_CLASS_NAME, "insert", 
          sbtr );
    }
    if( isTraceable(Level.FINEST) )
    {
      tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, 
          element.getTraceString() );
    }
    
    String definition = null;
    
    // Extract the partition time from runtime table of request being added
    Timestamp partitionTimeTS = fetchRequestPartitionTimestamp(rsh, 
        element.getRequestId());
  
    // The partition time was looked up above before any statement was opened; if the request has
    // no runtime row, fetchRequestPartitionTimestamp throws and nothing is inserted, so the
    // request must be stored before it is queued.
    HandleImpl himpl = (HandleImpl) rsh;
    PreparedStatement pStmt = null;
    
    try
    {
      pStmt = himpl.createPreparedStatement(INSERT_ELEMENT);
      int paramIdx = 0;
      
      // A null definition is stored as "adhoc", so rows written here never have a null
      // definition_name.
      if( null == element.getDefinition() )
        definition = ADHOC_DEFINITION;
      else
        definition = element.getDefinition();
      // From here on, each setter advances paramIdx by one, so the call order must match the
      // INSERT_ELEMENT column list: request_id is 1, definition_name 2, and so on up to
      // min_version at 19.
      pStmt.setLong(++paramIdx, element.getRequestId());
      pStmt.setString(++paramIdx, definition);
      pStmt.setString(++paramIdx, element.getStepId());
      pStmt.setLong(++paramIdx, element.getParentId());
      
      // Times are converted with sqlReferenceCalendar, the same calendar extractWaitQueueElement
      // reads them back with. Unlike expiration and end time, execution time has no null branch
      // here.
      Calendar cal = element.getExecutionTime();
      pStmt.setTimestamp(++paramIdx, RtsUtil.calendarToTimestamp(cal),
          sqlReferenceCalendar());
      pStmt.setInt(++paramIdx, element.getPriority());
      cal = element.getExpirationTime();
      // A missing expiration time is stored as SQL NULL instead of being converted.
      if( null != cal )
      {
        pStmt.setTimestamp(++paramIdx, RtsUtil.calendarToTimestamp(cal),
            sqlReferenceCalendar());
      }
      else
      {
        pStmt.setNull(++paramIdx, java.sql.Types.TIMESTAMP);
      }
      // Booleans are stored as Y/N strings, which the 'N' and 'Y' literals in the queries above
      // compare against.
      pStmt.setString(++paramIdx, 
          RtsUtil.booleanToYN(element.onHold()));
      pStmt.setString(++paramIdx, 
          RtsUtil.booleanToYN(element.isDeferred()) );
      
      cal = element.getRequestEndTime();
      if( null != cal )
      {
        pStmt.setTimestamp(++paramIdx, 
            RtsUtil.calendarToTimestamp(cal), sqlReferenceCalendar());
      }
      else
      {
        pStmt.setNull(++paramIdx, java.sql.Types.TIMESTAMP);
      }
      pStmt.setString(++paramIdx, element.getApplication());
      pStmt.setLong(++paramIdx, element.getAbsoluteParentId());
      // Request type and wait type are stored as their int values; extractWaitQueueElement maps
      // them back with RequestType.getType and WaitType.getWaitType.
      pStmt.setInt(++paramIdx, element.getRequestType().value());
      
      pStmt.setInt(++paramIdx, element.getWaitType().value());
      pStmt.setString(++paramIdx, element.getIsolationGroup());
      pStmt.setString(++paramIdx, element.getProcessGroup());

      // The partition time fetched before the try is bound here as parameter 17.
      pStmt.setTimestamp(++paramIdx, partitionTimeTS, 
          sqlReferenceCalendar());
      
      // Set version values
      pStmt.setInt(++paramIdx, rtsHelper().getProcessingVersion() );
      // The processing version fills both store_version (18) and min_version (19), so only nodes
      // at that version or higher see the row as runnable: a row written at version 4 is skipped
      // by a node at 3 and returned to nodes at 4 or 5.
      pStmt.setInt(++paramIdx, rtsHelper().getProcessingVersion() );
      
      int retExecute = pStmt.executeUpdate();
      // Exactly one row is expected; any other count becomes a RuntimeServiceException with a null
      // cause, which the SQLException catch below does not intercept.
      if( retExecute != 1 )
      {
        String excMsg =
          essMessages().exmRtjiWaitqInsertRequest(element.getRequestId(),
            null);
        throw new RuntimeServiceException(excMsg);
      }
    }
    catch( SQLException sqle )
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, 
          "insert", sqle, element.getRequestId() );
      String excMsg =
        essMessages().exmRtjiWaitqInsertRequest(element.getRequestId(),
                                                sqle);
      throw new RuntimeServiceException(excMsg, sqle);
    } 
    finally
    {
      // The statement is closed whether the insert succeeded, returned a wrong count or threw.
      sqlCloseLogError(pStmt);
    }
    if( isTraceable(Level.FINER) )
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append(element.getRequestId());
      sbtr.append(" waitType=").append(element.getWaitType());
      tracer().exiting(TRC_CLASS_NAME, "insert", 
          sbtr );
    }
  } // insert()
  
  /**
   * Delete an element in the Wait Queue.
   */
  public boolean delete(RuntimeServiceHandle rsh, long requestId)
    throws RuntimeServiceException
  {
    final String methodName = "delete";
    if( isTraceable(Level.FINER) )
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append(requestId);
      tracer().entering(TRC_CLASS_NAME, "delete", 
          sbtr );
    }
    // Locks the request_history rows and then the wait_queue row before deleting; the lock result
    // is not checked, and the outcome is judged only by the delete count returned below.
    lockElement(rsh, requestId, "delete");
    HandleImpl himpl = (HandleImpl) rsh;
    PreparedStatement pStmt = null;
    int retExecute = 0;
    try
    {
      pStmt = himpl.createPreparedStatement(DELETE_ELEMENT);
      int paramIdx = 0;
      pStmt.setLong(++paramIdx, requestId);
      retExecute =  pStmt.executeUpdate();
    }
    catch( SQLException sqle )
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "delete", 
          sqle, requestId );
      String excMsg =
        essMessages().exmRtjiWaitqDeleteRequest(requestId, sqle);
      throw new RuntimeServiceException(excMsg, sqle);
    }
    finally
    {
      sqlCloseLogError(pStmt);
    }
    if( isTraceable(Level.FINER) )
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append(requestId);
      sbtr.append(" numDeleted=").append(Integer.toString(retExecute));
      tracer().exiting(TRC_CLASS_NAME, "delete", 
          sbtr );
    }
    // False when no row matched request_id, for example because it was already removed.
    return (retExecute > 0 );
  } // delete()

  /**
   * Returns an iterator over the runnable QueueElements for the specified
   * application and process group within the current isolation group.
   * Note that "runnable" requests must meet the following criteria:
   * <li> have held elements excluded</li>
   * <li> have deferred elements excluded</li>
   * <li> have their execution time met</li>
   * <li> have no minimum version or one not above the processing version</li>
   * @param rsh
   * @param application
   * @param processGroup
   * @return
   */
  public Iterator<WaitQueueElement> 
    fetchRunnableRequests(RuntimeServiceHandle rsh, String application,
                          String processGroup)
    throws RuntimeServiceException
  {
    final String methodName = "fetchRunnableRequests";
    if( isTraceable(Level.FINER) )
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("application=").append(application);
      sbtr.append(" processGroup=").append(processGroup);
      tracer().entering(TRC_CLASS_NAME, "fetchRunnableRequests", 
          sbtr );
    }
    
    // The isolation group comes from this instance's helper settings, not from a parameter, so
    // only this group's rows are returned.
    String isolationGroup = getIsolationGroup();

    WaitQueueIterator iterator = null;
    
    // Get the current time in order to eliminate all requests with
    // a future execution time; it is passed as a query parameter.
    Timestamp currentTime =
      getCurrentTimeAsTimestampRSE();
    
    // The current time fetched above is bound with sqlReferenceCalendar, so the comparison with
    // execution_time uses the same convention that insert used to store it.
    HandleImpl himpl = (HandleImpl) rsh;
    PreparedStatement pStmt = null;
    ResultSet rsltSet = null;
    boolean doClose = true;
    try 
    {
      // A scroll-insensitive, read-only result set is requested for the WaitQueueIterator built on
      // it.
      pStmt = 
        himpl.createPreparedStatement(FETCH_RUNNABLE_ELEMENTS, 
                                      ResultSet.TYPE_SCROLL_INSENSITIVE, 
                                      ResultSet.CONCUR_READ_ONLY);
      int paramIdx = 0;
      pStmt.setString(++paramIdx, application);
      pStmt.setString(++paramIdx, isolationGroup);
      pStmt.setString(++paramIdx, processGroup);
      pStmt.setTimestamp(++paramIdx, currentTime, sqlReferenceCalendar());
      pStmt.setInt(++paramIdx, rtsHelper().getProcessingVersion());
      rsltSet = pStmt.executeQuery();
      // If the iterator constructor throws SQLException, doClose is still true and the finally
      // block closes the result set and statement; after this point the caller's iterator holds
      // them open.
      iterator = new WaitQueueIterator(rsltSet, sqlReferenceCalendar());
      
      // The iterator now owns the ResultSet, so it must not be closed here.
      doClose = false;
    }
    catch( SQLException sqle )
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, 
          "fetchRunnableRequests", sqle);
      if( isTraceable(Level.FINE) )
      {
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, 
            "fetchRunnableRequests", sqle, 
            "Error fetching runnable elements for application {0}" +
            " from wait queue: {1}", application, sqle.getMessage());
      }

      String excMsg = essMessages().exmRtjiWaitqFetchElems(sqle);
      throw new RuntimeServiceException(excMsg, sqle);
    }
    finally
    {
      if( doClose )
      {
        // Close things cleanly
        if( isTraceable(Level.FINEST) )
        {
          tracer().logp(Level.FINEST, TRC_CLASS_NAME, "fetchRunnableRequests", 
                        "closing ResultSet/Statement");
        }
        sqlCloseLogError(rsltSet, pStmt);
      }
    }
    if( isTraceable(Level.FINER) )
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("application=").append(application);
      sbtr.append(" processGroup=").append(processGroup);
      tracer().exiting(TRC_CLASS_NAME, "fetchRunnableRequests", 
          sbtr );
    }
    // Not null when the method returns normally, even if no rows matched; an empty result gives an
    // iterator with no elements.
    return iterator;
  } // fetchRunnableRequests()

  /**
   * Specialized method for returning an deferred recurring request.
   */
  public WaitQueueElement fetchDeferredRecurRequest(RuntimeServiceHandle rsh,
                                             long parentRequestId)
    throws RuntimeServiceException
  {
    final String methodName = "fetchDeferredRecurRequest";
    if( isTraceable(Level.FINER) )
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("parentRequest=").append( Utils.reqIdStr(parentRequestId));
      tracer().entering(TRC_CLASS_NAME, "fetchDeferredRecurRequest", 
          sbtr );
    }
    WaitQueueElement element = null;
    WaitQueueIterator iterator = null;
    
    HandleImpl himpl = (HandleImpl) rsh;
    PreparedStatement pStmt = null;
    ResultSet rsltSet = null;
    try 
    {
      pStmt = 
        himpl.createPreparedStatement(FETCH_DEFERRED_RECUR_ELEMENT, 
                                      ResultSet.TYPE_SCROLL_INSENSITIVE, 
                                      ResultSet.CONCUR_READ_ONLY);
      int paramIdx = 0;
      pStmt.setLong(++paramIdx, parentRequestId);
      rsltSet = pStmt.executeQuery();
      // Only the first row is used; the wait_queue row is then locked through lockElement, which
      // waits up to the store lock timeout and lets RuntimeStoreLockException pass straight out of
      // this method.
      iterator = new WaitQueueIterator(rsltSet, sqlReferenceCalendar());
      if( iterator.hasNext() )
      {
        element = iterator.next();
        // More than one element is unexpected; extras are only traced.
        if( ! lockElement( rsh, element.getRequestId(), 
                           "fetchDeferredRecurRequest") )
        {
          // lockElement returns false when the row or its request_history rows are gone by the
          // time the lock is taken, for example after a concurrent delete; the method then reports
          // no deferred element.
          element = null;
        }
        // Surplus rows are read only to trace them at FINEST; at other levels they are left unread
        // and simply closed in the finally block.
        if( isTraceable(Level.FINEST) )
        {
          WaitQueueElement bogusElement = null;
          long bogusId = 0;
          while( iterator.hasNext() )
          {
            bogusElement = iterator.next();
            bogusId = bogusElement.getRequestId();
            tracer().logp(Level.FINEST, TRC_CLASS_NAME, 
                "fetchDeferredRecurRequest", 
                "bogus deferred element: parentRequest: {0}, bogusRequest: {1}",
                 Utils.reqIdStr(parentRequestId),
                Utils.reqIdStr(bogusId));
          }
        }
      }
    }
    catch( SQLException sqle )
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, 
          "fetchDeferredRecurRequest", sqle, parentRequestId);
      if( isTraceable(Level.FINE) )
      {
        tracer().logp(Level.FINE, TRC_CLASS_NAME, "fetchDeferredRecurRequest",
                      sqle, 
                      "Error fetching deferred element for parent {0} " +
                      "from from wait queue: {1}", 
                      Utils.reqIdStr(parentRequestId),
                      sqle.getMessage());
      }
      String excMsg = essMessages().exmRtjiWaitqFetchElems(sqle);
      throw new RuntimeServiceException(excMsg, sqle);
    }
    finally
    {
      if( isTraceable(Level.FINEST) )
      {
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, "fetchDeferredRecurRequest", 
                      "closing ResultSet/Statement");
      }
      // Close things cleanly
      sqlCloseLogError(rsltSet, pStmt);
    }
    // Null is returned when no deferred row exists or when the lock step found no row.
    if( (null != element) && isTraceable(Level.FINEST) )
    {
      tracer().logp(Level.FINEST, TRC_CLASS_NAME, "fetchDeferredRecurRequest", 
          element.getTraceString() );
    }
    if( isTraceable(Level.FINER) )
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("parentRequest=").append( Utils.reqIdStr(parentRequestId) );
      if( null != element )
      {
        sbtr.append(" deferRequest=").append(
                             Utils.reqIdStr(element.getRequestId()));
      }
      tracer().exiting(TRC_CLASS_NAME, "fetchDeferredRecurRequest", 
          sbtr );
    }
    return element;
  } // fetchDeferredRecurRequest()
 
  /**
   * Specialized method for returning an deferred recurring request id.
   */
  public Long getDeferredRecurRequestId(RuntimeServiceHandle rsh,
                                             long parentRequestId)
    throws RuntimeServiceException
  {
    // Same query as fetchDeferredRecurRequest, but no lock is taken, so the returned id can be
    // stale by the time the caller uses it.
    final String methodName = "getDeferredRecurRequest";
    if( isTraceable(Level.FINER) )
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("parentRequest=").append( Utils.reqIdStr(parentRequestId));
      tracer().entering(TRC_CLASS_NAME, "getDeferredRecurRequest", 
          sbtr );
    }
    WaitQueueElement element = null;
    WaitQueueIterator iterator = null;
    
    
    HandleImpl himpl = (HandleImpl) rsh;
    PreparedStatement pStmt = null;
    ResultSet rsltSet = null;
    Long deferredId = null;
    try 
    {
      pStmt = 
        himpl.createPreparedStatement(FETCH_DEFERRED_RECUR_ELEMENT, 
                                      ResultSet.TYPE_SCROLL_INSENSITIVE, 
                                      ResultSet.CONCUR_READ_ONLY);
      int paramIdx = 0;
      pStmt.setLong(++paramIdx, parentRequestId);
      rsltSet = pStmt.executeQuery();
      iterator = new WaitQueueIterator(rsltSet, sqlReferenceCalendar());
      if( iterator.hasNext() )
      {
        element = iterator.next();
        // The long id is boxed; the method returns a null Long when the parent has no deferred
        // row.
        deferredId = element.getRequestId();
        // More than one element is unexpected; extras are only traced.
        if( isTraceable(Level.FINEST) )
        {
          WaitQueueElement bogusElement = null;
          long bogusId = 0;
          while( iterator.hasNext() )
          {
            bogusElement = iterator.next();
            bogusId = bogusElement.getRequestId();
            tracer().logp(Level.FINEST, TRC_CLASS_NAME, 
                "getDeferredRecurRequest", 
                "bogus deferred element: parentRequest: {0}, bogusRequest: {1}",
                 Utils.reqIdStr(parentRequestId), Utils.reqIdStr(bogusId));
          }
        }
      }
    }
    catch( SQLException sqle )
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, 
          "getDeferredRecurRequest", sqle, parentRequestId);
      if( isTraceable(Level.FINE) )
      {
        tracer().logp(Level.FINE, TRC_CLASS_NAME, "getDeferredRecurRequest",
                      sqle, 
                      "Error getting deferred element for parent {0} " +
                      "from from wait queue: {1}", 
                      Utils.reqIdStr(parentRequestId),
                      sqle.getMessage());
      }
      String excMsg = essMessages().exmRtjiWaitqFetchElems(sqle);
      throw new RuntimeServiceException(excMsg, sqle);
    }
    finally
    {
      if( isTraceable(Level.FINEST) )
      {
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, "getDeferredRecurRequest", 
                      "closing ResultSet/Statement");
      }
      // Close things cleanly
      sqlCloseLogError(rsltSet, pStmt);
    }
    if( isTraceable(Level.FINER) )
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("parentRequest=").append( Utils.reqIdStr(parentRequestId) );
      if( null != deferredId )
      {
        sbtr.append(" deferredRequest=").append(
                             Utils.reqIdStr(deferredId));
      }
      tracer().exiting(TRC_CLASS_NAME, "getDeferredRecurRequest", 
          sbtr );
    }
    // Null when no matching deferred row was found.
    return deferredId;
  } // getDeferredRecurRequestId()
  
  /**
   * Fetches all of the Wait Queue elements for a specified isolation group.
   */
  public Iterator<WaitQueueElement> 
    fetchRequestsForIsolationGroup(RuntimeServiceHandle rsh, 
                                   String isolationGroup)
    throws RuntimeServiceException
  {
    final String methodName = "fetchRequestsForIsolationGroup";
    if( isTraceable(Level.FINER) )
    {
      tracer().entering(TRC_CLASS_NAME, "fetchRequestsForIsolationGroup", 
          isolationGroup );
    }
    // Unlike fetchRunnableRequests, the isolation group is the caller's argument, not this
    // instance's own group.
    WaitQueueIterator iterator = null;

    HandleImpl himpl = (HandleImpl) rsh;
    PreparedStatement pStmt = null;
    ResultSet rsltSet = null;
    
    boolean doClose = true;
    try 
    {
      pStmt = 
        himpl.createPreparedStatement(FETCH_ISOLATION_GROUP_ELEMENTS, 
                                      ResultSet.TYPE_SCROLL_INSENSITIVE, 
                                      ResultSet.CONCUR_READ_ONLY);
      int paramIdx = 0;
      pStmt.setString(++paramIdx, isolationGroup);
      rsltSet = pStmt.executeQuery();
      // As in fetchRunnableRequests, the iterator keeps the result set and statement open, and the
      // finally block closes them only if building it failed.
      iterator = new WaitQueueIterator(rsltSet, sqlReferenceCalendar());
      
      // The iterator now owns the ResultSet, so it must not be closed here.
      doClose = false;
    }
    catch( SQLException sqle )
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, 
          "fetchRequestsForIsolationGroup", sqle);
      if( isTraceable(Level.FINE) )
      {
        tracer().logp(Level.FINE, TRC_CLASS_NAME, 
            "fetchRequestsForIsolationGroup", sqle, 
            "Error fetching elements for group, {0}, from wait queue: {1}", 
            isolationGroup, sqle.getMessage());
      }
      String excMsg = essMessages().exmRtjiWaitqFetchElems(sqle);
      throw new RuntimeServiceException(excMsg, sqle);
    }
    finally
    {
      if( doClose )
      {
        // Close things cleanly
        if( isTraceable(Level.FINEST) )
        {
          tracer().logp(Level.FINEST, TRC_CLASS_NAME, 
              "fetchRequestsForIsolationGroup", "closing ResultSet/Statement");
        }
        sqlCloseLogError(rsltSet, pStmt);
      }
    }
    if( isTraceable(Level.FINER) )
    {
      tracer().exiting(TRC_CLASS_NAME, "fetchRequestsForIsolationGroup");
    }
    return iterator;
  } // fetchRequestsForIsolationGroup()

  /**
   * Fetches all sub requests for a specified parent request, regardless
   * of isolation group.
   */
  public Iterator<WaitQueueElement> 
    fetchSubRequests(RuntimeServiceHandle rsh, long parentId)
    throws RuntimeServiceException
  {
    final String methodName = "fetchSubRequests";
    if( isTraceable(Level.FINER) )
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("parentId=").append(Utils.reqIdStr(parentId));
      tracer().entering(TRC_CLASS_NAME, "fetchSubRequests", 
          sbtr );
    }
    // Rows are found by parent id only, so sub requests in other isolation groups are included.
    WaitQueueIterator iterator = null;
    HandleImpl himpl = (HandleImpl) rsh;
    PreparedStatement pStmt = null;
    ResultSet rsltSet = null;
    
    boolean doClose = true;
    try 
    {
      pStmt = 
        himpl.createPreparedStatement(FETCH_SUB_REQUESTS, 
                                      ResultSet.TYPE_SCROLL_INSENSITIVE, 
                                      ResultSet.CONCUR_READ_ONLY);
      int paramIdx = 0;
      pStmt.setLong(++paramIdx, parentId);
      rsltSet = pStmt.executeQuery();
      // The caller receives the open result set through the iterator; only a failure before this
      // point closes it here.
      iterator = new WaitQueueIterator(rsltSet, sqlReferenceCalendar());
      
      // The iterator now owns the ResultSet, so it must not be closed here.
      doClose = false;
    }
    catch( SQLException sqle )
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, 
          "fetchSubRequests", sqle);
      String excMsg = essMessages().exmRtjiWaitqFetchElems(sqle);
      throw new RuntimeServiceException(excMsg, sqle);
    }
    finally
    {
      if( doClose )
      {
        // Close things cleanly
        if( isTraceable(Level.FINEST) )
        {
          tracer().logp(Level.FINEST, TRC_CLASS_NAME, 
              "fetchSubRequests", "closing ResultSet/Statement");
        }
        sqlCloseLogError(rsltSet, pStmt);
      }
    }
    if( isTraceable(Level.FINER) )
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("parentId=").append(Utils.reqIdStr(parentId));
      tracer().exiting(TRC_CLASS_NAME, "fetchSubRequests", 
          sbtr );
    }
    return iterator;
  } // fetchSubRequests()
  
  /**
   * Specialized method for returning a specific element.
   */
  public WaitQueueElement fetchRequest(RuntimeServiceHandle rsh, 
                                       long requestId)
    throws RuntimeServiceException
  {
    final String methodName = "fetchRequest";
    if( isTraceable(Level.FINER) )
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append( Utils.reqIdStr(requestId) );
      tracer().entering(TRC_CLASS_NAME, "fetchRequest", 
          sbtr );
    }
    WaitQueueElement element = null;
    HandleImpl himpl = (HandleImpl) rsh;
    PreparedStatement pStmt = null;
    ResultSet resultSet = null;
    try 
    {
      pStmt = himpl.createPreparedStatement(FETCH_REQUEST_ELEMENT);
      int paramIdx = 0;
      pStmt.setLong(++paramIdx, requestId);
      resultSet = pStmt.executeQuery();
      // Only the first row is read; a request with no wait_queue row gives a null element.
      if( resultSet.next() )
      {
        // Mapping goes through the same static helper WaitQueueIterator is given the calendar for,
        // so single and multi-row fetches fill elements the same way.
        element = extractWaitQueueElement(resultSet, sqlReferenceCalendar());
      }
    }
    catch( SQLException sqle )
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, 
          "fetchRequest", sqle, requestId);
      if( isTraceable(Level.FINE) )
      {
        tracer().logp(Level.FINE, TRC_CLASS_NAME, "fetchRequest", sqle, 
                      "Error fetching element for request {0} from from " +
                      "wait queue: {1}", 
                      Utils.reqIdStr(requestId), sqle.getMessage());
      }

      String excMsg = essMessages().exmRtjiWaitqFetchElems(sqle);
      throw new RuntimeServiceException(excMsg, sqle);
    }
    finally
    {
      // Close things cleanly
      sqlCloseLogError(resultSet, pStmt);
    }
    if( (null != element) && isTraceable(Level.FINEST) )
    {
      tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, 
          element.getTraceString() );
    }
    if( isTraceable(Level.FINER) )
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append(" hasElement=").append( (null != element) );
      sbtr.append(" request=").append( Utils.reqIdStr(requestId));
      tracer().exiting(TRC_CLASS_NAME, "fetchRequest", 
          sbtr );
    }
    // Null means the request is not on the wait queue; no lock is held on the row.
    return element;
  } // fetchRequest()
  
  /**
   * Return true of the request exists on the Wait Queue and false otherwise.
   */
  public boolean exists(RuntimeServiceHandle rsh, long requestId)
    throws RuntimeServiceException
  {
    final String methodName = "exists";
    if( isTraceable(Level.FINER) )
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append( Utils.reqIdStr(requestId) );
      tracer().entering(TRC_CLASS_NAME, "exists", 
          sbtr );
    }
    boolean bExists = false;
    HandleImpl himpl = (HandleImpl) rsh;
    PreparedStatement pStmt = null;
    ResultSet rsltSet = null;
    
    try 
    {
      pStmt = himpl.createPreparedStatement(this.CHECK_ELEMENT);
      int paramIdx = 0;
      pStmt.setLong(++paramIdx, requestId);
      // Existence is decided by whether the select returns any row, without locking it.
      rsltSet = pStmt.executeQuery();
      if( rsltSet.next() )
      {
        bExists = true;
      }
    }
    catch( SQLException sqle )
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, 
          "exists", sqle);
      String excMsg = essMessages().exmRtjiWaitqAccessElem(requestId, sqle);
      throw new RuntimeServiceException(excMsg, sqle);
    }
    finally
    {
      sqlCloseLogError(rsltSet, pStmt);
    }
    if( isTraceable(Level.FINER) )
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append( Utils.reqIdStr(requestId));
      sbtr.append(" exists=").append( bExists );
      tracer().exiting(TRC_CLASS_NAME, "exists", 
          sbtr );
    }
    // Reflects the moment of the query only; callers that then change the row take the lock
    // through lockElement.
    return bExists;
  } // exists()
 
  /**
   * Lock the request and return whether or not it exists in the Wait Queue.
   * @return Returns true when able to lock a wait queue row, otherwise false
   */
  public boolean lockElement(RuntimeServiceHandle rsh, long requestId,
                              String callingMethodName)
    throws RuntimeStoreLockException, RuntimeServiceException
  {
    final String methodName = "lockElement";
    if( isTraceable(Level.FINER) )
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append( Utils.reqIdStr(requestId) );
      tracer().entering(TRC_CLASS_NAME, "lockElement", 
          sbtr );
    }
    // First lock the request and absolute parent
    boolean rhLocked = lockRequestAndAbsParent(rsh, requestId, false);
    // The request_history rows are locked first in waiting mode; a busy error past the timeout
    // leaves this method as RuntimeStoreLockException before the wait_queue row is touched.
    boolean bExists = false;
    // When no request_history row was locked, typically because the request has no wait_queue row,
    // the wait_queue lock is skipped and the method returns false.
    if( rhLocked )
    {
      // Only proceed if locked request and abs parent in request_history  
      StringBuilder sbSql = new StringBuilder(200);
      // The resulting text is "select 1 from wait_queue where request_id = ? for update WAIT "
      // followed by the store lock timeout, for example 30.
      sbSql.append(this.EXISTS_LOCK_ELEMENT);
      sbSql.append(" WAIT ");
      sbSql.append( RtsUtil.getStoreLockTimeout() );

      if( m_lckTracer.isLoggable(Level.FINE) )
      {
        m_lckTracer.logp(Level.FINE, TRC_CLASS_NAME, "lockElement",
            "{0}: Request Lock WaitQ: reqId={1}", callingMethodName,
            Utils.reqIdStr(requestId) );
      }
      String strSql = sbSql.toString();
      
      HandleImpl himpl = (HandleImpl) rsh;
      PreparedStatement pStmt = null;
      ResultSet rsltSet = null;
      
      try 
      {
        pStmt = himpl.createPreparedStatement(strSql);
        int paramIdx = 0;
        pStmt.setLong(++paramIdx, requestId);
        rsltSet = pStmt.executeQuery();
        // A returned row means the wait_queue row now exists and is locked for the rest of the
        // handle's transaction.
        if( rsltSet.next() )
        {
          bExists = true;
        }
      }
      catch( SQLException sqle )
      {
        traceSQLException(Level.FINE, TRC_CLASS_NAME, 
            "lockElement", sqle, requestId);
        if( isTraceable(Level.FINE) )
        {
          tracer().logp(Level.FINE, TRC_CLASS_NAME,
                        "lockElement", sqle, 
                        "Error locking request {0}; SQL error: {1}: {2}", 
                        Utils.reqIdStr(requestId), sqle.getErrorCode(),
                        sqle.getMessage());
        }
        if(m_lckTracer.isLoggable(Level.FINE))
          m_lckTracer.logp(Level.FINE, TRC_CLASS_NAME, "lockElement",
                           "{0}: Failed to lock WaitQ for requestId {1}",
                           callingMethodName, Utils.reqIdStr(requestId) );
  
        String excMsg = essMessages().exmRtjiWaitqLockRequest(requestId, sqle);
        // Busy and deadlock errors become RuntimeStoreLockException so callers can treat them as
        // lock contention; traceLockInfo is called for them whether or not m_dbLckTracer is at
        // FINE. Other errors become RuntimeServiceException.
        if( RtsUtil.isResourceBusyOrDeadlock(sqle) )
        {
          if( m_dbLckTracer.isLoggable(Level.FINE) )
          {
            m_dbLckInfo.traceSQLException(Level.FINE, "lockElement", sqle);
          }
          m_dbLckInfo.traceLockInfo(himpl);
          throw new RuntimeStoreLockException(excMsg, sqle);
        }
        throw new RuntimeServiceException(excMsg, sqle);
      }
      finally
      {
        sqlCloseLogError(rsltSet, pStmt);
      }
      if( isTraceable(Level.FINER) )
      {
        StringBuilder sbtr = new StringBuilder(100);
        sbtr.append("request=").append( Utils.reqIdStr(requestId));
        sbtr.append(" existsInWQ=").append( bExists );
        tracer().exiting(TRC_CLASS_NAME, "lockElement", 
            sbtr );
      }
    } // end if( rhLocked )
    if(m_lckTracer.isLoggable(Level.FINE))
    {
      if( bExists )
      {
        m_lckTracer.logp(Level.FINE, TRC_CLASS_NAME, "lockElement",
                         "{0}: Got Lock WaitQ: reqId={1}", callingMethodName,
                         Utils.reqIdStr(requestId) );
      }
      else
      {
        m_lckTracer.logp(Level.FINE, TRC_CLASS_NAME, "lockElement",
                         "{0}: No Lock WaitQ: reqId={1} does not exist",
                         callingMethodName, Utils.reqIdStr(requestId) );
      }
    }
    // True only when both lock steps succeeded and the wait_queue row was found.
    return bExists;
  } // lockElement()
  
  /**
   * Lock the request and return whether or not it exists on the Wait Queue.
   * @returns returns true when able to lock a wait queue row, otherwise false
   */
  public boolean lockElementNoWait(RuntimeServiceHandle rsh, long requestId,
                                   String callingMethodName)
    throws RuntimeServiceException
  {
    final String methodName = "lockElemenNoWait";
    if( isTraceable(Level.FINER) )
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append( Utils.reqIdStr(requestId) );
      tracer().entering(TRC_CLASS_NAME, "lockElemenNoWait", 
          sbtr );
    }
    // In nowait mode a busy request_history row gives false instead of an exception, so the caller
    // can skip the request and try another.
    boolean rhLocked = lockRequestAndAbsParent(rsh, requestId, true);
    boolean bRowLocked = false;
    if( rhLocked )
    {
      HandleImpl himpl = (HandleImpl) rsh;
      PreparedStatement pStmt = null;
      ResultSet rsltSet = null;

      if( m_lckTracer.isLoggable(Level.FINE) )
      {
        m_lckTracer.logp(Level.FINE, TRC_CLASS_NAME, "lockElemenNoWait",
                         "{0}: Request Lock WaitQ: reqId={1}",
                         callingMethodName, Utils.reqIdStr(requestId) );
      }
      try 
      {
        // This select skips held rows, so false here can mean the row is held, missing or locked
        // elsewhere.
        pStmt = himpl.createPreparedStatement(LOCK_ELEMENT_NOWAIT);
        
        int paramIdx = 0;
        pStmt.setLong(++paramIdx, requestId);
        rsltSet = pStmt.executeQuery();
        // A returned row means the wait_queue row is unheld and now locked by this transaction.
        bRowLocked = rsltSet.next();
      }
      catch( SQLException sqle )
      {
        traceSQLException(Level.FINE, TRC_CLASS_NAME, 
            "lockElemenNoWait", sqle, requestId);
        if( isTraceable(Level.FINEST) )
        {
          tracer().logp(Level.FINE, TRC_CLASS_NAME, 
                        "lockElemenNoWait", sqle, 
                        "Error locking request {0}; SQL error: {1}: {2}", 
                        Utils.reqIdStr(requestId), sqle.getErrorCode(),
                        sqle.getMessage());
        }
        
        // ORA-00054: the row is busy and NOWAIT was requested
        if( sqle.getErrorCode() == 54 &&
            sqle.getMessage().startsWith("ORA-00054") )
        {
          // Only this exact busy error becomes a false result; any other SQLException, deadlocks
          // included, is thrown as RuntimeServiceException.
          bRowLocked = false;
        }
        else
        {
          String excMsg = essMessages().exmRtjiWaitqLockRequest(requestId, sqle);
          throw new RuntimeServiceException(excMsg, sqle);
        }
      }
      finally
      {
        sqlCloseLogError(rsltSet, pStmt);
      }
      if( isTraceable(Level.FINER) )
      {
        StringBuilder sbtr = new StringBuilder(100);
        sbtr.append("request=").append( Utils.reqIdStr(requestId));
        tracer().exiting(TRC_CLASS_NAME, "lockElemenNoWait", 
            sbtr );
      }
    }
    if(m_lckTracer.isLoggable(Level.FINE))
    {
      if( bRowLocked )
      {
        m_lckTracer.logp(Level.FINE, TRC_CLASS_NAME, "lockElemenNoWait",
                         "{0}: Got Lock WaitQ reqId={1}", callingMethodName,
                         Utils.reqIdStr(requestId) );
      }
      else
      {
        m_lckTracer.logp(Level.FINE, TRC_CLASS_NAME, "lockElemenNoWait",
                         "{0}: No Lock WaitQ: reqId={1}", callingMethodName,
                         Utils.reqIdStr(requestId) );
      }
    }
    // True only when the request_history rows and the unheld wait_queue row were all locked
    // without waiting.
    return bRowLocked;
  } // lockElementNoWait()
  
  /**
   * Hold the given request ID. 
   * @param rsh Runtime service handle
   * @param requestId Request identifier
   * @return True if a wait queue row was updated
   * @throws RuntimeServiceException
   */
  public boolean hold(RuntimeServiceHandle rsh, long requestId) 
    throws RuntimeServiceException 
  {
    final String methodName = "hold";
    if( isTraceable(Level.FINEST) )
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append( Utils.reqIdStr(requestId) );
      tracer().entering(TRC_CLASS_NAME, "hold", 
          sbtr );
    }  
    // The lock result is not checked; the hold outcome is judged only by the update count, so a
    // missing row returns false rather than throwing.
    lockElement(rsh, requestId, "hold");
    
    HandleImpl himpl = (HandleImpl) rsh;
    PreparedStatement pStmt = null;
    int retExecute = 0;
    try
    {
      if( isTraceable(Level.FINER) )
      {
        StringBuilder sbtr = new StringBuilder(100);
        sbtr.append("holding request ").append(Utils.reqIdStr(requestId));
        tracer().logp(Level.FINER, TRC_CLASS_NAME, "hold", sbtr.toString());
      }
      pStmt = 
        himpl.createPreparedStatement(HOLD_ELEMENT);
      int paramIdx = 0;
      pStmt.setLong(++paramIdx, requestId);
      retExecute = pStmt.executeUpdate();
    }
    catch( SQLException sqle )
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, 
          "hold", sqle, requestId );
      String excMsg =
        essMessages().exmRtjiWaitqHoldRequest(requestId, sqle);
      throw new RuntimeServiceException(excMsg, sqle);
    }
    finally
    {
      sqlCloseLogError(pStmt);
    }
    if( isTraceable(Level.FINEST) )
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append( Utils.reqIdStr(requestId) );
      sbtr.append(" numUpdated=").append( Integer.toString(retExecute) );
      tracer().exiting(TRC_CLASS_NAME, "hold", 
          sbtr );
    }
    // False when no wait_queue row matched the request.
    return (retExecute > 0 );
  } // hold() 
  
  /**
   * The release method sets the ON_HOLD element to N.
   * @param requestId The request to be released
   * @return Boolean indicating whether or not the request was released.
   * This will throw an exception if the lock cannot be obtained.
   */
  public boolean release(RuntimeServiceHandle rsh, long requestId) 
    throws RuntimeServiceException 
  {
    final String methodName = "release";
    if( isTraceable(Level.FINER) )
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append( Utils.reqIdStr(requestId) );
      tracer().entering(TRC_CLASS_NAME, "release", 
          sbtr );
    }
    
    // lockElement can lock held rows because EXISTS_LOCK_ELEMENT does not filter on on_hold, which
    // release depends on; lockElementNoWait would report false for a held row.
    lockElement(rsh, requestId, "release");
    
    HandleImpl himpl = (HandleImpl) rsh;
    PreparedStatement pStmt = null;
    int retExecute = 0;
    try
    {
      if( isTraceable(Level.FINER) )
      {
        StringBuilder sbtr = new StringBuilder(100);
        sbtr.append("releasing request ").append( Utils.reqIdStr(requestId) );
        tracer().logp(Level.FINER, TRC_CLASS_NAME, 
            "release", sbtr.toString() );
      }
      pStmt = 
        himpl.createPreparedStatement(RELEASE_ELEMENT);
      int paramIdx = 0;
      pStmt.setLong(++paramIdx, requestId);
      retExecute = pStmt.executeUpdate();
    }
    catch( SQLException sqle )
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, 
          "release", sqle, requestId );
      String excMsg =
        essMessages().exmRtjiWaitqReleaseRequest(requestId, sqle);
      throw new RuntimeServiceException(excMsg, sqle);
    }
    finally
    {
      sqlCloseLogError(pStmt);
    }
    if( isTraceable(Level.FINER) )
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append( Utils.reqIdStr(requestId))
        .append(" numUpdated=").append( Integer.toString(retExecute) );
      tracer().exiting(TRC_CLASS_NAME, "release", 
          sbtr );
    }
    // False when no row matched; releasing a row that is not held still counts as one updated row.
    return (retExecute > 0 );
  } // release()
  
  /**
   * Clear the deferred column. Returns whether a row was updated so
   * that the caller can determine if the request was undeferred.
   */
  public boolean undefer(RuntimeServiceHandle rsh, long requestId)
    throws RuntimeServiceException
  {
    final String methodName = "undefer"; 
    if( isTraceable(Level.FINER) )
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("request=").append( Utils.reqIdStr(requestId) );
      tracer().entering(TRC_CLASS_NAME, "undefer", 
          sbtr );
    }
    
    // Takes the same request_history then wait_queue locks as hold and release before clearing the
    // flag.
    lockElement(rsh, requestId, "undefer");
    
    HandleImpl himpl = (HandleImpl) rsh;
    PreparedStatement pStmt = null;
    
    int retExecute = 0;
    try
    {
      if( isTraceable(Level.FINER) )
      {
        StringBuilder sbtr = new StringBuilder(100);
        sbtr.append("undeferring request ").append( Utils.reqIdStr(requestId) );
        tracer().logp(Level.FINER, TRC_CLASS_NAME, 
            "undefer", sbtr.toString() );
      }
      pStmt = 
        himpl.createPreparedStatement(UNDEFER_ELEMENT);
      int paramIdx = 0;
      pStmt.setLong(++paramIdx, requestId);
      retExecute = pStmt.executeUpdate();
    }
    catch( SQLException sqle )
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, 
          "undefer", sqle, requestId );
      String excMsg =
        essMessages().exmRtjiWaitqUndeferRequest(requestId, sqle);
      throw new RuntimeServiceException(excMsg, sqle);
    }
    finally
    {
      sqlCloseLogError(pStmt);
    }
    if( isTraceable(Level.FINER) )
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append( Utils.reqIdStr(requestId));
      sbtr.append(" numUpdated=").append( Integer.toString(retExecute) );
      tracer().exiting(TRC_CLASS_NAME, "undefer", 
          sbtr );
    }
    // True when a row was updated, even if it was not deferred before.
    return (retExecute > 0 );
  } // undefer()

  /**
   * The changePriority sets the PRIORITY element.
   * @param requestId  The request identifier of the request to be updated.
   * @param priority  The new priority value.
   * @return  Boolean value indicating when the operation was successful.  It
   * currently throws an exception when it is not able to get the lock and
   * returns false when it is not able to update a row.
   */
  public boolean changePriority(RuntimeServiceHandle rsh, long requestId, 
      int priority) throws RuntimeServiceException
  {
    final String methodName = "changePriority";
    if( isTraceable(Level.FINER) )
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("request=").append( Utils.reqIdStr(requestId) );
      sbtr.append(" priority=").append( priority );
      tracer().entering(TRC_CLASS_NAME, "changePriority", 
          sbtr );
    }
    
    // A lock failure throws out of here before any update runs; the update still runs when
    // lockElement returns false.
    lockElement(rsh, requestId, "changePriority");
    
    String strStmt = UPDATE_PRIORITY;
    
    HandleImpl himpl = (HandleImpl) rsh;
    PreparedStatement pStmt = null;
    
    int retExecute = 0;
    try
    {
      pStmt = himpl.createPreparedStatement(strStmt);
      int paramIdx = 0;
      // Parameters follow UPDATE_PRIORITY: the new priority first, then the request id in the
      // where clause.
      pStmt.setInt(++paramIdx, priority );
      pStmt.setLong(++paramIdx, requestId );
      retExecute = pStmt.executeUpdate();
    }
    catch( SQLException sqle )
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, 
          "changePriority", sqle, requestId );
      // The message is built here in plain text instead of through essMessages, unlike the other
      // update methods.
      String exm = "Error updating wait queue for request " +
                    Utils.reqIdStr(requestId);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(pStmt);
    }

    if( isTraceable(Level.FINER) )
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append( Utils.reqIdStr(requestId) );
      sbtr.append(" numUpdated=").append(retExecute);
      tracer().exiting(TRC_CLASS_NAME, "changePriority", 
          sbtr );
    }
    // False when no wait_queue row matched the request.
    return (retExecute > 0);
  } // changePriority()
  
  /**
   * The changeExecutionTime sets the EXECUTION_TIME and
   * EXPIRATION_TIME elements.
   * @param requestId  The request identifier of the request to be updated.
   * @param executionTime The new executionTime value.
   * @param expiration  The new expiration value.
   * @return  Boolean value indicating when the operation was successful. It
   * currently throws an exception when it is not able to get the lock and
   * returns false when it is not able to update a row.
   */
  
  public boolean changeExecutionTime(RuntimeServiceHandle rsh, long requestId, 
                                     Calendar executionTime, Calendar expiration)
    throws RuntimeServiceException
  {
    final String methodName = "changeExecutionTime";
    if( isTraceable(Level.FINER) )
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("request=").append( Utils.reqIdStr(requestId) );
      sbtr.append(" executionTime=").append( executionTime == null ? 
          "null" : executionTime.getTime() );
      sbtr.append(" expiration=").append( expiration == null ? "null" : 
          expiration.getTime() );
      tracer().entering(TRC_CLASS_NAME, "changeExecutionTime", 
          sbtr );
    }
    
    // Locks the request and the wait_queue row before both times are rewritten in one statement.
    lockElement(rsh, requestId, "changeExecutionTime");
    
    String strStmt = UPDATE_EXECUTION_EXPIRATION;
    HandleImpl himpl = (HandleImpl) rsh;
    PreparedStatement pStmt = null;
    
    int retExecute = 0;
    try
    {
      pStmt = himpl.createPreparedStatement(strStmt);
      int paramIdx = 0;
      
      // Both times are converted with sqlReferenceCalendar, matching insert, so runnable fetches
      // compare them the same way.
      pStmt.setTimestamp(++paramIdx, 
          RtsUtil.calendarToTimestamp(executionTime), sqlReferenceCalendar());
      pStmt.setTimestamp(++paramIdx, 
          RtsUtil.calendarToTimestamp(expiration), sqlReferenceCalendar());
      pStmt.setLong(++paramIdx, requestId );
      retExecute = pStmt.executeUpdate();
    }
    catch( SQLException sqle )
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, 
          "changeExecutionTime", sqle, requestId );
      String exm = "Error updating wait queue for request " +
                    Utils.reqIdStr(requestId);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(pStmt);
    }

    if( isTraceable(Level.FINER) )
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append( Utils.reqIdStr(requestId) );
      sbtr.append(" numUpdated=").append(retExecute);
      tracer().exiting(TRC_CLASS_NAME, "changeExecutionTime", 
          sbtr );
    }
    // False when no row matched; a matched row counts even if the times were unchanged.
    return (retExecute > 0);
    
  } // changeExecutionTime()
  
  /**
   * Query the database for a list of applications that 
   * have items ready to be dispatched. The requests 
   * cannot be held and must have an execution
   * time not after the current time. 
   * @param processGroup Identifier of process group
   * @return List of application names, or null if there are none
   * @throws EssCoreException Generic ESS exception
   */
  public List<String> getDispatchApplications(RuntimeServiceHandle rsh, 
                                              String processGroup)
    throws EssCoreException
  {
    final String methodName = "getDispatchApplications";
    
    // The isolation group comes from this instance's settings; the process group is the caller's
    // argument.
    String isolationGroup = getIsolationGroup();
    if( tracer().isLoggable(Level.FINER) )
    {
      StringBuilder sbtr = new StringBuilder(300);
      sbtr.append("processGroup=").append(processGroup);
      sbtr.append("isolateGroup=").append(isolationGroup);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    
    // Stays null when no row is returned, so callers get null instead of an empty list and must
    // check for it.
    List<String> appList = null;
    
    HandleImpl himpl = (HandleImpl) rsh;

    PreparedStatement pstmt = null;
    ResultSet rsltSet = null;
    try 
    {
      pstmt = 
        himpl.createPreparedStatement(DISPATCH_APPLICATIONS_QUERY);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, isolationGroup);
      pstmt.setString(++paramIdx, processGroup);
      
      rsltSet = pstmt.executeQuery();
      // The list is created on the first row; two due rows for application "A" and one for "B"
      // give ["A", "B"] in the order the database returns them, since the query uses distinct and
      // no ordering.
      while(rsltSet.next() )
      {
        if( null == appList )
        {
          appList = new ArrayList<String>();
        }       
        String appName = rsltSet.getString(1);
        appList.add(appName);
      }
    }
    catch( SQLException sqle )
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, 
          "getDispatchApplications", sqle);
      String exm = "Error accessing wait queue. ";
      // Failures here surface as EssCoreException rather than RuntimeServiceException, matching
      // this method's throws clause.
      throw new EssCoreException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(rsltSet, pstmt);
    }
    if( tracer().isLoggable(Level.FINER) )
    {
      // The exit trace reports 0 when the list is null.
      int numItems = (null==appList) ? 0 : appList.size();
      tracer().exiting(TRC_CLASS_NAME, 
                       methodName, numItems);
    }
    return appList;
  } // getDispatchApplications()
  
  /**
   * Fetches the partition time of the given request.
   * @param rsh
   * @param requestId
   * @return
   * @throws RuntimeServiceException if the request is not found
   */
  private Timestamp fetchRequestPartitionTimestamp(RuntimeServiceHandle rsh, 
                                                   long requestId) 
    throws RuntimeServiceException
  {
    Timestamp partitionTS = null;
    try 
    {
      // The partition time comes from the request's runtime record through the lazily created
      // RtsRequest.
      partitionTS = 
        rtsRequest().getRequestPartitionTimeAsTimestamp(rsh, requestId);
    }
    catch( RequestNotFoundException e )
    {
      // A request with no runtime record is reported as RuntimeServiceException, keeping the
      // original exception as the cause and its message.
      throw new RuntimeServiceException( e.getMessage(), e);
    }
    return partitionTS;
  }
  
  // ------------------------ static methods --------------------------------
  
  /**
   * Creates a WaitQueueElement object from a row in the Wait Queue table.
   * The columns contained in WQELEM_SELECT_LIST are selected.
   */
  static WaitQueueElement extractWaitQueueElement(ResultSet resultSet,
                                                  Calendar refCalendar)
    throws SQLException
  {
    WaitQueueElement element = null;
    
    // Columns are read by name, so the select must include every column in WQELEM_SELECT_LIST; per
    // JDBC, getLong and getInt return 0 for SQL NULL, so a row with a null parent_request_id gives
    // a parentId of 0.
    long requestId = resultSet.getLong("request_id");
    
    long parentId = resultSet.getLong("parent_request_id");
    long absParentId = resultSet.getLong("absParentId");
    RequestType reqType = 
      RequestType.getType(resultSet.getInt("requesttype"));
    String defn = resultSet.getString("definition_name");
    String stepId = resultSet.getString("stepid");
    int priority = resultSet.getInt("priority");
    boolean onHold = RtsUtil.YNtoboolean(resultSet.getString("on_hold"), false);
    boolean isDeferred = 
      RtsUtil.YNtoboolean(resultSet.getString("deferred"), false);
    WaitQueueElement.WaitType waitType =
      WaitQueueElement.WaitType.getWaitType(resultSet.getInt("waittype"));
    String application = resultSet.getString("application");
    String isolationGroup = resultSet.getString("groupname");
    String processGroup = resultSet.getString("processgroup");
    
    // Timestamps are read with the caller's reference calendar, which must be the one used when
    // they were written for the instants to come back unchanged.
    Timestamp ts = resultSet.getTimestamp("execution_time", refCalendar);
    Calendar execTime = RtsUtil.timestampToCalendar(ts);
    ts = resultSet.getTimestamp("expiration_time", refCalendar);
    Calendar expireTime = RtsUtil.timestampToCalendar(ts);
    ts = resultSet.getTimestamp("rqst_end_time", refCalendar);
    Calendar endTime = RtsUtil.timestampToCalendar(ts);
    
    // The constructor argument order differs from the select list (end time comes before priority
    // and expiration time), so a new field must be placed to match WaitQueueElement's constructor,
    // not the column list.
    element = 
      new WaitQueueElement(waitType, requestId, defn, 
          stepId, parentId, absParentId, reqType, execTime, endTime, 
          priority, expireTime, onHold, isDeferred, application, 
          isolationGroup, processGroup);
    return element;
  } // extractWaitQueueElement()
  
} // class RtsWaitQueue
