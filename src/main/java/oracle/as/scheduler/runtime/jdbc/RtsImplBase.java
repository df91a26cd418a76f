/*
 * Gives the JDBC runtime classes shared access to one RtsHelper: messages, the store, the lock
 * tracer and the identity values are all read through rtsHelper(). Subclasses either pass the
 * helper to the constructor or install it later with useRtsHelper. Most accessors dereference the
 * helper, so it must be set before they are called. tracer() prefers a tracer set with useTracer
 * over the helper's tracer. The time methods wrap TimeManager, with RSE variants that rethrow as
 * RuntimeServiceException; the close and trace methods delegate to RtsUtil, and the handle methods
 * delegate to RtUtil.
 */
package oracle.as.scheduler.runtime.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Locale;
import java.util.logging.Level;

import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.TimeManager;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.RtStore;
import oracle.as.scheduler.runtime.RtUtil;
import oracle.as.scheduler.runtime.jdbc.sql.SqlReferenceCalendar;

/**
 * This is the base class for the implementation of various 
 * RuntimeService sub-interfaces.  This gives access to the common run
 * time information and services which each implementation shares.
 * 
 */
abstract class RtsImplBase {

  private static final boolean s_rtsTraceLockEnabled = true;
  
  // shared runtime data for the implementation classes in this package
  private RtsHelper m_rtsHelper=null;
  
  /**
   * This is an optional override. When it is null, tracer() falls back to the helper's tracer.
   */
  private EssTracer m_tracer=null;

  /**
   * This constructor leaves the helper null, so useRtsHelper must be called before any accessor
   * that reads it, or a NullPointerException follows.
   */
  protected RtsImplBase() { 
  }
  protected RtsImplBase(RtsHelper rtsHelper) { 
    m_rtsHelper=rtsHelper;
  }
  
  /**
   * Implementing classes can override this method to setup state which
   * required information from the RtsHelper object.
   */
  protected void setupRtsHelper( RtsHelper rtsHelper ) 
  throws RuntimeServiceException
  {}

  /**
   * This replaces the helper outright, and every later accessor call reads the new one.
   */
  protected void useRtsHelper(RtsHelper rtsHelper)
  {
    m_rtsHelper=rtsHelper;
  }

  protected void useTracer(EssTracer tracer)
  {
    m_tracer=tracer;
  }
  
  protected RtsHelper rtsHelper() {
    return m_rtsHelper;
  }
    
  protected EssMessages essMessages()
  {
    return rtsHelper().essMessages();
  }
  
  protected EssTracer tracer()
  {
    // If neither a tracer nor a helper is set, this throws NullPointerException. If a helper is
    // set but holds no tracer, it returns null.
    return (null!=m_tracer ? m_tracer : rtsHelper().tracer() );
  }

  /**
   * This returns false when no tracer is available, instead of failing on a null tracer.
   */
  protected boolean isTraceable( Level level ) {
    if( null == tracer() ) {
      return false;
    }
    return tracer().isLoggable(level);
  }
  
  protected RtStore getRtStore() {
    return rtsHelper().getRtStore();
  }
      
  protected RtsTraceLock getRtsTraceLock()
  {
    return rtsHelper().getRtsTraceLock();
  }
  
  protected String getIsolationGroup()
  {
    return rtsHelper().getIsolationGroup();
  }

  protected String getProcessGroup()
  {
    return rtsHelper().getProcessGroup();
  }
  
  protected String getInstanceId() { 
    return rtsHelper().getInstanceId(); 
  }

  protected String getServerName() { 
    return rtsHelper().getServerName(); 
  }
    
  protected SqlReferenceCalendar getSqlReferenceCalendar() {
    return RtsUtil.getSqlReferenceCalendar();
  }
  protected Calendar sqlReferenceCalendar() {
    return getSqlReferenceCalendar().getCalendar();
  }
  
  protected long getCurrentTimeMillis() throws EssCoreException {
    return  TimeManager.currentTimeMillis();
  }
  
  // convenience method for most muthods which throw RTSE
  protected long getCurrentTimeMillisRSE() throws RuntimeServiceException {
    // The EssCoreException is wrapped as the cause, so callers that declare only
    // RuntimeServiceException can still use the TimeManager clock.
    try {
      return getCurrentTimeMillis();
    }
    catch(EssCoreException e) {
      throw new RuntimeServiceException(e);
    }
  }
  protected Timestamp getCurrentTimeAsTimestamp() throws EssCoreException {
    // The timestamp uses the same TimeManager milliseconds as getCurrentTimeMillis, so both agree
    // on "now".
    return new Timestamp(getCurrentTimeMillis());
  }
  protected Timestamp getCurrentTimeAsTimestampRSE() throws RuntimeServiceException {
    try {
      return getCurrentTimeAsTimestamp();
    }
    catch(EssCoreException e) {
      throw new RuntimeServiceException(e);
    }
  }

  protected Calendar getCurrentTimeAsCalendar() throws EssCoreException {
    return  TimeManager.calendarInstance();
  }
  // convenience method for most muthods which throw RTSE
  protected Calendar getCurrentTimeAsCalendarRSE() throws RuntimeServiceException {
    try {
      return getCurrentTimeAsCalendar();
    }
    catch(EssCoreException e) {
      throw new RuntimeServiceException(e);
    }
  }
  
  /**
   * A null result set is skipped, so callers can pass a reference that was never assigned.
   */
  protected void sqlCloseLogError(  ResultSet rset ) { 
    if( null != rset ) {
      RtsUtil.sqlCloseResultSet(rset, essMessages(), tracer());
    }
  }

  protected void sqlCloseLogError( Statement stmt ) { 
    if( null != stmt ) {
      RtsUtil.sqlCloseStatement(stmt, essMessages(), tracer());
    }
  }

  /**
   * Unlike the single-argument overloads, this one passes nulls straight to RtsUtil without a
   * check. It closes the result set before the statement.
   */
  protected void sqlCloseLogError(  ResultSet rset, 
                               Statement stmt ) {
    RtsUtil.sqlCloseResultSet(rset, essMessages(), tracer());    
    RtsUtil.sqlCloseStatement(stmt, essMessages(), tracer());
  }
  
  protected void traceSQLException( Level logLevel,
                                    String sourceClass,
                                    String sourceMethod,
                                    SQLException sqle) {
    RtsUtil.traceSQLException( tracer(), logLevel, sourceClass, 
                               sourceMethod, sqle, null, true);
  }

  protected void traceSQLException( Level logLevel,
                                    String sourceClass,
                                    String sourceMethod,
                                    SQLException sqle,
                                    long requestId) {
    // This overload attaches the request id to the SQL exception trace.
    RtsUtil.traceSQLException( tracer(), logLevel, sourceClass, 
                               sourceMethod, sqle, requestId);
  }
    
    
  protected void traceLockRequestHistory( RuntimeServiceHandle handle,
                                          long requestId,
                                          String callingClass,
                                          String callingMethod)
  throws RequestNotFoundException, RuntimeServiceException
  {  
    // When the helper holds no RtsTraceLock, the history trace is skipped and nothing is thrown.
    if( isRtsTraceLockEnabled() ) {
      getRtsTraceLock().traceLockRequestHistory(handle, requestId, 
                                                callingClass, callingMethod );
    }
  }
  
  protected boolean isRtsTraceLockEnabled( )
  {
    // Lock tracing is enabled exactly when a RtsTraceLock was set on the helper.
    return null != getRtsTraceLock();
  }
  
  public void setRollbackOnly( RuntimeServiceHandle handle) {
    RtUtil.setRollbackOnly(handle);
  }
  
  // set the rollback only flag on the handle
  public void setHandleRollbackOnly( RuntimeServiceHandle handle) {
    RtUtil.setHandleRollbackOnly(handle);
  }

  // determine if the handle is marked rollback only
  public boolean isHandleRollbackOnly( RuntimeServiceHandle handle) {
    return RtUtil.isHandleRollbackOnly(handle);
  }
  
  public Locale getLocale( RuntimeServiceHandle handle ) {
    return RtUtil.getLocale(handle);
  }
}
