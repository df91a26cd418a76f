package oracle.as.scheduler.rp;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Map;
import java.util.logging.Level;

import javax.sql.DataSource;

import oracle.as.scheduler.ExecutionCancelledException;
import oracle.as.scheduler.ExecutionErrorException;
import oracle.as.scheduler.ExecutionManualRecoveryException;
import oracle.as.scheduler.ExecutionPausedException;
import oracle.as.scheduler.ExecutionWarningException;
import oracle.as.scheduler.RequestExecutionContext;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.async.AsyncStatus;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.JndiUtil;
import oracle.as.scheduler.extensions.JobContextExtensions;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.Request;
import oracle.as.scheduler.util.Utils;

/**
 * This class provide the EndpointWrapper functionality for RequestProcessor
 * PL/SQL system executables that are executed by a database job.
 * <p>
 * The class implements the {@link #initiateExecution} which creates the
 * associated database job and returns instructions to the
 * {@link RequestProcessor} to handle the request asynchronously.
 * <p>
 * The class also implements the {@link #finalizeExecution} entry point,
 * which cleans up the database job and runs the
 * {@link AsyncFinalizeProcessor} finalize processing.
 * <p>
 * The class also provide the {@link #cancelExecution} method, which allows
 * the external interface to terminate the database job processing the
 * request.
 */
class DBJobSysExecWrapper extends SystemExecutableWrapper
{
  /**
   * The same string serves as the class name on entering, exiting and logp records and, through
   * TRC_LOGGER_NAME, as the name used to look up the tracer in the constructor.
   */
  private final static String TRC_CLASS_NAME =
    DBJobSysExecWrapper.class.getName();
  private final static String TRC_LOGGER_NAME =
    DBJobSysExecWrapper.class.getName();
  
  /** ESS Db Job API create job request SQL */
  /*
     procedure submit_job_request( 
       request_id in  number,
       wrapper_type in  number,
       enable_job   in  number );
     
     wrapper_type:
       1 - ess_wrapper
  */
  private final static String JOBRA_SUBMIT_JOB_SQL =
    "begin ess_jobra.submit_job_request(request_id=>?, wrapper_type=>?, enable_job=>?); end;";
  
  /** cleanup job request SQL */
  /*
     procedure cleanup_job_request( 
       request_id in  number );
  */
  private final static String JOBRA_CLEANUP_JOB_SQL =
    "begin ess_jobra.cleanup_job_request(request_id=>?); end;";
  
  /** stop job request SQL */
  /*
     procedure stop_job_request( 
       request_id in  number,
       force      in  number,
       result    out  number);
      1: job was dropped
      2: job was stopped
  */
  private final static String JOBRA_STOP_JOB_RESULT_SQL =
    "begin ess_jobra.stop_job_request(request_id=>?, force=>?, result=>?); end;";
  
  /** enable job request SQL */
  /*
     procedure enable_job_request( 
       request_id in  number );
  */
  private final static String JOBRA_ENABLE_JOB_SQL =
    "begin ess_jobra.enable_job_request(request_id=>?); end;";
  
  /** disable job request SQL */
  /*
     procedure disable_job_request( 
       request_id in  number,
       force      in  number);
  */
  private final static String JOBRA_DISABLE_JOB_SQL =
    "begin ess_jobra.disable_job_request(request_id=>?, force=>?); end;";
  
  /** ess wrapper value for db job api */
  private final static int JOBRA_ESS_WRAPPER = 1;
  
  /**
   * DBMS Scheduler stop result indicator.
   */
  private enum StopResult
  {
    /**
     * stopJob maps result code 1 to DBJOB_DROPPED and 2 to DBJOB_STOPPED. DBJOB_NOT_EXIST comes
     * from no result code; it is set only when the stop call fails with the "does not exist"
     * error.
     */
    DBJOB_NOT_EXIST,
    DBJOB_STOPPED,
    DBJOB_DROPPED
  }
  
  /**
   * Assigned once in the constructor; every method dereferences it without a null check.
   */
  private EssTracer m_tracer = null;

  /**
   * Constructor.
   * 
   * @param request   the {@link Request}; not <code>null</code>
   * @throws EssCoreException  thrown on error
   */
  protected DBJobSysExecWrapper(
    Request     request) throws EssCoreException
  {
    super(request);
    
    m_tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    // Use is loggable cache for high volume traces
    m_tracer.useIsLoggableCache(true);
  }
  
  /**
   * Class specific {@link RequestProcessor} database job processing:
   * <ol>
   * <li>create the database job, which the DBMS scheduler would execute 
   * asynchronously, if/when enabled
   * <li>return the appropriate {@link WrapperAction} indicating that the
   * request is handled asynchronously.
   * </ol>
   * 
   * @param context   the {@link RequestExecutionContext};  not <code>null</code>
   * @param request   the {@link Request};  not <code>null</code>
   * @return the {@link WrapperAction} setting the initial request processing 
   *         status
   *         
   * @throws EssCoreException
   * @see {@link WrapperAction}
   */
  @Override
  protected WrapperAction initiateExecution(
    RequestExecutionContext    context,
    Request                    request
    ) throws EssCoreException
  {
    final String  methodName = "initiateExecution";
    // The level is read once so that the exiting record pairs with the entering record even if the
    // trace level changes during the call.
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINER);
    String trcmEnterExit = null;
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr
        .append("request=").append(Utils.reqIdStr(context.getRequestId()))
        .append(", isResumed=").append(context.isResumed())
        .append(", reqHandle=").append(context.getRequestHandle());
      trcmEnterExit = sbtr.toString();
      
      m_tracer.entering(TRC_CLASS_NAME, methodName, trcmEnterExit);
    }
    
    long        requestId = context.getRequestId();
    Connection  conn = null;
    // Stays true unless createJob returns normally, so every failure path, including the manual
    // recovery one, rolls the connection back.
    boolean     rollback = true;
    initializeSecurityExecutor();
    // Paired with cleanupJobContextPriv in the finally block for the same Execute stage.
    initializeJobContextPriv(JobContextExtensions.RequestStage.Execute);
    WrapperAction action;
    Throwable   commitErr = null;
    
    try
    {
      // Refetch the request params
      RequestParameters  nparams = getRequestParameters(requestId);

      // Always the ESS wrapper value, 1, as listed for wrapper_type in the submit_job_request
      // description.
      int  wrapperType = JOBRA_ESS_WRAPPER;
      conn = openDBConn();
      // Create the database job to process the request
      createJob(conn, requestId, wrapperType, nparams);
      
      // Create the initial WrapperAction, indicating the request processing
      // type.  The class uses asynchronous processing and so this is passed 
      // to RequestProcessor so that initiate and finalize threads are used
      // effectively.
      action = new WrapperAction(WrapperAction.WrapperStatus.Success);
      
      // Cleared only after the job has been submitted and, when required, enabled, so the commit
      // in the finally block covers exactly that work.
      rollback = false;
    }
    catch (ExecutionManualRecoveryException emre)
    {
      if (m_tracer.isLoggable(Level.FINE))
      {
        StringBuilder  sbtr = new StringBuilder(300);
        sbtr.append("Error during initiate for request ").append(Utils.reqIdStr(requestId))
          .append(" : ").append(emre.toString());
        m_tracer.logp(Level.FINE,  TRC_CLASS_NAME, methodName, sbtr.toString());
      }
      
      // Manual recovery is returned as an action, not thrown. The job was created but could not be
      // enabled, and createJob has already tried to drop it.
      String msg = essMessages().exmRpInitiateStageErr(requestId, emre);
      // Result: indicate current request processing status
      action =
        new WrapperAction(WrapperAction.WrapperStatus.ManualRecovery, msg, emre);
    }
    catch (Throwable t)
    {
      if (m_tracer.isLoggable(Level.FINE))
      {
        StringBuilder  sbtr = new StringBuilder(300);
        sbtr.append("Error during initiate for request ").append(Utils.reqIdStr(requestId))
          .append(" : ").append(t.toString());
        m_tracer.logp(Level.FINE,  TRC_CLASS_NAME, methodName, sbtr.toString());
      }
      
      String exm = essMessages().exmRpInitiateStageErr(requestId, t);
      // Every other failure, including an EssCoreException from createJob, leaves without an
      // action; the finally block still rolls back and cleans up the job context.
      throw new EssCoreException(exm, t);
    }
    finally
    {
      if (null != conn)
      {
        // Commit or rollback failures are logged at WARNING. A commit failure is thrown after the
        // job context cleanup instead of returning a Success action.
        try { closeDBConn(conn, rollback); }
        catch (Throwable t) { essMessages().log(Level.WARNING, t); if (!rollback) { commitErr = t; } }
      }
      
      // Runs on every path, including the rethrow above.
      cleanupJobContextPriv(JobContextExtensions.RequestStage.Execute);
    }
    
    if (null != commitErr)
    {
      String exm = essMessages().exmRpInitiateStageErr(requestId, commitErr);
      throw new EssCoreException(exm, commitErr);
    }
      
    if (logEnterExit)
    {
      m_tracer.exiting(TRC_CLASS_NAME, methodName, trcmEnterExit);
    }
    
    // db job will do the work asynchronously
    action.setHandleAsynchronously(true);
    // Both Success and ManualRecovery actions reach this point and are marked for asynchronous
    // handling.
    return action;
  }
  
  /**
   * {@inheritDoc}.
   * <p>
   * Specifically, this {@link #finalizeExecution} method executes the first
   * stage finalize work, which includes the {@link #cleanupJob} and
   * {@link AsyncFinalizeProcessor} processing.
   *  
   * @see {@link SystemExecutableWrapper#finalizeExecution(RequestExecutionContext, Request, Map)}
   */
  @Override
  protected WrapperAction finalizeExecution(
    RequestExecutionContext       context,
    Request                       request,
    Map<EndpointProcessor.ExecuteParam, String>     processParams)
    throws 
      EssCoreException, 
      ExecutionErrorException, 
      ExecutionWarningException, 
      ExecutionCancelledException, 
      ExecutionPausedException
  {
    final String  methodName = "finalizeExecution";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINER);
    String trcmEnterExit = null;
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr
        .append("request=").append(Utils.reqIdStr(context.getRequestId()))
        .append(", isResumed=").append(context.isResumed())
        .append(", reqHandle=").append(context.getRequestHandle());
      trcmEnterExit = sbtr.toString();
      
      m_tracer.entering(TRC_CLASS_NAME, methodName, trcmEnterExit);
    }
    
    // Uses the parameters already held by the request. Initiate instead refetches them by id.
    long  requestId = context.getRequestId();
    
    // Get the request parameters
    RequestParameters  requestParams = request.getRequestParameters();

    // Clean up the database job for the request
    cleanupJob(requestId);
    
    // Create the status helper object
    AsyncFinalizeProcessor.Helper  helper = new Helper(context, requestParams,
        processParams, m_tracer, essMessages());
    
    // Invoke the stage 1 finalize handler for this completion
    AsyncFinalizeProcessor  asyncFinalizer = 
      new AsyncFinalizeProcessor(helper);
    // cleanupJob suppresses all of its own errors, so finalization always reaches this call even
    // when the database job could not be removed. The Execution* exceptions this method declares
    // come from here and are not caught.
    WrapperAction  action = asyncFinalizer.processFinalizeRequest();

    if (logEnterExit)
    {
      m_tracer.exiting(TRC_CLASS_NAME, methodName, trcmEnterExit);
    }
    
    return action;
  }
  
  /**
   * {@inheritDoc}.
   * <p>
   * Specifically, this {@link #cancelExecution} method cancels the DBMS
   * Scheduler job. 
   * 
   * @see {@link SystemExecutableWrapper#cancelExecution(boolean)}
   */
  @Override
  protected void cancelExecution(boolean force)
    throws EssCoreException
  {
    final String  methodName = "cancelExecution";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINER);
    
    // Taken from the wrapper, since cancel receives no execution context.
    long  requestId = getRequestId();
    if (logEnterExit)
    {
      StringBuilder  sbtr = new StringBuilder(100);
      sbtr
        .append("request=").append(Utils.reqIdStr(requestId))
        .append(", force=").append(force);
      m_tracer.entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    
    Connection  conn = null;
    StopResult  result = null;
    boolean     rollback = true;
    try
    {
      // Each operation opens its own connection with auto-commit off; nothing is committed until
      // closeDBConn runs with rollback false.
      conn = openDBConn();
      // Stop the job processing for this request
      // The result indicates whether or not the db job was dropped or not
      result = stopJob(conn, requestId, force);

      // Only a dropped job gets cancel finalization published here. For DBJOB_STOPPED or
      // DBJOB_NOT_EXIST, nothing further is done before commit.
      if (StopResult.DBJOB_DROPPED == result)
      {
        // Force associated Finalize work to be created so the request is driven
        // to a 'final' status.
        publishCancelledFinalization(requestId);
      }
    }
    catch (Throwable t)
    {
      // Any failure in the stop or the publish rolls back, closes and rethrows the original
      // throwable.
      closeDBConn(conn, rollback);
      throw t;
    }
    // Commit the work done 
    rollback = false;
    // Reached only when the stop and, for a dropped job, the publish have both succeeded.
    closeDBConn(conn, rollback);
    
    if (logEnterExit)
    {
      m_tracer.exiting(TRC_CLASS_NAME, methodName);
    }
  }
  
// Start:  job processing support methods
////////////////////////////////////////////////////////////////////////////////
  
  /**
   * Execute the JOBRA submit_job_request API for the request.
   * <p>
   * NOTE: If the DBMS Scheduler job is not created or not enabled, a drop
   * of the job is attempted.
   * 
   * @param conn       the database {@link Connection};  not <code>null</code>
   * @param requestId  the ESS requestId; positive
   * 
   * @throws EssCoreException          on error
   * @throws ExecutionManualRecoveryException  on error
   */
  private void createJob(
    Connection  conn,
    long        requestId,
    int         wrapperType,
    RequestParameters  params
    ) throws EssCoreException, ExecutionManualRecoveryException
  {
    final String  methodName = "createJob";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINER);
    String trcmEnterExit = null;
    if (logEnterExit)
    {
      StringBuilder  sbtr = new StringBuilder(100);
      sbtr.append("request ").append(Utils.reqIdStr(requestId));
      trcmEnterExit = sbtr.toString();
      
      m_tracer.entering(TRC_CLASS_NAME, methodName, trcmEnterExit);
    }
    
    // Without a job class the job is enabled at creation
    String  jobClassName = (String)params.getValue("SYS_sqlJobClass");
    // With SYS_sqlJobClass set, the job is submitted disabled and then enabled by a separate call.
    // Without it, submit_job_request enables the job itself.
    boolean enableJob = true;
    if (null != jobClassName)
    {
      // must stage work for execution
      // following this, it will be enabled
      enableJob = false;
    }
    
    if (m_tracer.isLoggable(Level.FINER))
    {
      StringBuilder  sbtr = new StringBuilder(300);
      sbtr.append("Creating database job for request ").append(Utils.reqIdStr(requestId))
        .append(", wrapperType=").append(wrapperType)
        .append(", enableJob=").append(enableJob)
        .append(", procedureName=").append(params.getValue("SYS_procedureName"))
        .append(", sqlJobClass=").append(jobClassName);
      m_tracer.logp(Level.FINER,  TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    
    // These two flags drive the cleanup in the finally block. The job is dropped unless both end
    // up true.
    boolean jobCreated = false;
    boolean jobEnabled = false;
    try
    {
      // Track the succesful creation of the job
      schSubmitJob(
          conn, requestId, wrapperType, enableJob);
      // Set only after submit returns, so a failed submit leaves it false and a failed enable
      // leaves it true.
      jobCreated = true;  //must be successful to set this
      
      // check to see if an enable must be done
      if (!enableJob)
      {
        schEnableJob(conn, requestId);
      }
      
      // Enable operation performed
      jobEnabled = true;
    }
    catch (SQLException sqle)
    {
      // job creation errors
      int  errorCode = sqle.getErrorCode();
      // Checked before jobCreated, so this error ends as an EssCoreException even when it is
      // raised by the enable step after a successful submit.
      if (errorCode == 27486 && (null != jobClassName))  // no privilege to create job with job class
      {
        // User error
        String  exm = essMessages().exmRpSqlDBJobCreateWithJobClass(requestId, jobClassName);
        throw new EssCoreException(exm, sqle);
      }

      // Other SQL errors
      String  exm = essMessages().exmRpSqlDBJobCreate(requestId);
      // Manual recovery only if the job was created but could not be enabled
      if (jobCreated)
      {
        // Manual recovery applies only to an SQL failure after the job exists. A failed submit is
        // a plain EssCoreException.
        throw new ExecutionManualRecoveryException(exm, sqle);
      }
      
      throw new EssCoreException(exm, sqle);
    }
    catch (Throwable t)
    {
      // Non-SQL failures are always EssCoreException, whether or not the job was created. The
      // finally block still attempts the drop.
      String  exm = essMessages().exmRpSqlDBJobCreate(requestId);
      throw new EssCoreException(exm, t);
    }
    finally
    {
      // If the job did not create or the enable was not done, cleanup
      if (!jobCreated || !jobEnabled)
      {
        // Runs before the exception propagates. It uses the same connection, which the caller
        // later rolls back.
        try
        {
          // Drop the job, if possible
          // Note: Its possible that there is an error doing this;
          //   If so, log as informational as the job must not exist already
          schStopJob(conn, requestId, true);
        }
        catch (Throwable t)
        {
          // A failed drop is logged at INFO and never replaces the exception being thrown. When
          // submit failed, the job may simply not exist.
          essMessages().log(Level.INFO, t);
        }
      }
    }
    
    if (logEnterExit)
    {
      m_tracer.exiting(TRC_CLASS_NAME, methodName, trcmEnterExit);
    }
  }
  
  /**
   * Execute the JOBRA cleanup_job_request API for the request.
   * <p>
   * NOTE: This method will suppress all exceptions from cleanup processing.
   * 
   * @param requestId  the ESS requestId; positive
   */
  private void cleanupJob(
    long  requestId)
  {
    final String  methodName = "cleanupJob";
    // Cleanup tracing is at FINEST, one level below the other entry points.
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    String trcmEnterExit = null;
    if (logEnterExit)
    {
      StringBuilder  sbtr = new StringBuilder(100);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      trcmEnterExit = sbtr.toString();
      
      m_tracer.entering(TRC_CLASS_NAME, methodName, trcmEnterExit);
    }
    
    Connection  conn = null;
    boolean     rollback = true;
    try
    {
      // A failure to open the connection falls through to the outer catch and is reported as a
      // warning, not thrown.
      conn = openDBConn();
      
      CallableStatement cs = null;
      try
      {
        cs = conn.prepareCall(JOBRA_CLEANUP_JOB_SQL);
        cs.setLong(1, requestId);
        cs.execute();
        
        if (m_tracer.isLoggable(Level.FINER))
        {
          m_tracer.logp(Level.FINER, TRC_CLASS_NAME, methodName, "back from Statement.execute");
        }
        
        // Commit only after cleanup_job_request succeeds. An SQL error leaves the cleanup rolled
        // back.
        rollback = false;
      }
      catch (SQLException sqle)
      {
        if (m_tracer.isLoggable(Level.FINE))
        {
          m_tracer.logp(
            Level.FINE, 
            TRC_CLASS_NAME, methodName, 
            "Error during cleanup for request {0}; {1}", 
            Utils.reqIdStr(requestId), trcmSQLException(sqle));
        }
        // SQL errors become warnings so that finalizeExecution can continue.
        essMessages().warningRpSqlDBJobCleanup(requestId, sqle);
      }
      finally
      {
        closeStmt(cs);
      }
    }
    catch (Throwable t)
    {
      if (m_tracer.isLoggable(Level.FINE))
      {
        m_tracer.logp(
          Level.FINE, 
          TRC_CLASS_NAME, methodName, 
          "Error during cleanup for request {0} : {1}", 
          Utils.reqIdStr(requestId), t.toString());
      }
      // Catches everything else, including connection failures, so this method never throws.
      essMessages().warningRpSqlDBJobCleanup(requestId, t);
    }
    finally
    {
      // conn may be null here, which closeDBConn accepts. Its commit or rollback errors are also
      // turned into warnings.
      try { closeDBConn(conn, rollback); }
      catch (Throwable t)
      {
        if (m_tracer.isLoggable(Level.FINE))
        {
          m_tracer.logp(
            Level.FINE, 
            TRC_CLASS_NAME, methodName, t, 
            "Error during cleanup for request {0}; {1}", 
            Utils.reqIdStr(requestId), t.toString());
        }
        essMessages().warningRpSqlDBJobCleanup(requestId, t);
      }
    }
    
    if (logEnterExit)
    {
      m_tracer.exiting(TRC_CLASS_NAME, methodName, trcmEnterExit);
    }
  }
  
  /**
   * Stop the DBMS Scheduler job associated with the request.
   * <p>
   * The return value indicates the operation result (i.e. stop or drop).
   * 
   * @param conn       the database {@link Connection};  not <code>null</code>
   * @param requestId  the ESS requestId; positive 
   * @param force      <code>true</code> indicates that the job stop should be 
   *                   forced
   * @return the StopResult indicating what occurred (e.g. job was stopped
   *         or dropped)
   * @throws EssCoreException  on error
   */
  private StopResult stopJob(
    Connection  conn,
    long        requestId,
    boolean      force) throws EssCoreException
  {
    final String  methodName = "stopJob";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINER);
    String trcmEnterExit = null;
    if (logEnterExit)
    {
      StringBuilder  sbtr = new StringBuilder(100);
      sbtr
        .append("request ").append(Utils.reqIdStr(requestId))
        .append(", force=").append(force);
      trcmEnterExit = sbtr.toString();
      
      m_tracer.entering(TRC_CLASS_NAME, methodName, trcmEnterExit);
    }

    // Every path below either assigns a StopResult or throws, so the returned value is never null.
    StopResult  result = null;
    try
    {
      // Request the job be stopped
      int iresult = schStopJob(conn, requestId, force);
      
      // Codes follow stop_job_request: 1 means dropped and 2 means stopped. Any other value,
      // including 0, is treated as an error.
      if (iresult == 1) // job dropped
      {
        result = StopResult.DBJOB_DROPPED;
      }
      else if (iresult == 2) // job stopped
      {
        result = StopResult.DBJOB_STOPPED;
      }
      else
      {
        // Unexpected response
        String  errMsg = 
          "Unexpected result, " + Integer.toString(iresult) +
          ", attempting to stop database job for request " + Utils.reqIdStr(requestId);
        if (m_tracer.isLoggable(Level.FINE))
        {
          m_tracer.logp(Level.FINE, TRC_CLASS_NAME, methodName, errMsg);
        }
        essMessages().log(Level.INFO, errMsg);
        String  exm = essMessages().exmRpSqlDBJobCancel(requestId);
        throw new EssCoreException(exm);
      }
    }
    catch (SQLException sqle)
    {
      // Only the "does not exist" error is treated as a result. All other SQL errors become
      // EssCoreException.
      if (sqle.getErrorCode() != 27475) // ORA-27475: [job] does not exist
      {
        // Change to a ESS specific exception and rethrow
        String  exm = essMessages().exmRpSqlDBJobCancel(requestId);
        throw new EssCoreException(exm, sqle);
      }
      
      // job does not exist
      result = StopResult.DBJOB_NOT_EXIST;
    }
    
    if (logEnterExit)
    {
      StringBuilder  sbtr = new StringBuilder(200);
      sbtr.append(trcmEnterExit).append(", result=").append(result);
      m_tracer.exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    
    return result;
  }
  
  /**
   * Use the JOBRA submit_job_request API to create the job.
   * 
   * @param conn       the database {@link Connection};  not <code>null</code>
   * @param requestId  the ESS requestId; positive
   * @param wrapperType  the ESS wrapper type
   * @param enableJob  if <code>true</code> then job will be enabled at
   *                   creation
   * @throws SQLException on error
   */
  private void schSubmitJob(
    Connection  conn,
    long        requestId,
    int         wrapperType,
    boolean     enableJob) throws SQLException
  {
    final String  methodName = "schSubmitJob";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    String trcmEnterExit = null;
    if (logEnterExit)
    {
      StringBuilder  sbtr = new StringBuilder(100);
      sbtr
        .append("request ").append(Utils.reqIdStr(requestId))
        .append(", wrapperType=").append(wrapperType)
        .append(", enableJob=").append(enableJob);
      trcmEnterExit = sbtr.toString();
      
      m_tracer.entering(TRC_CLASS_NAME, methodName, trcmEnterExit);
    }
    
    // The PL/SQL API takes numbers, so the flag is sent as 1 for enabled and 0 for not.
    int  ienableJob = enableJob ? 1 : 0;
    
    CallableStatement cs = null;
    try
    {
      cs = conn.prepareCall(JOBRA_SUBMIT_JOB_SQL);
      int  paramIdx = 0;
      // Positions must follow the placeholder order in JOBRA_SUBMIT_JOB_SQL: request_id,
      // wrapper_type, enable_job.
      cs.setLong(++paramIdx,  requestId);
      cs.setInt(++paramIdx, wrapperType);
      cs.setInt(++paramIdx, ienableJob);
      cs.execute();
    }
    catch (SQLException sqle)
    {
      if (m_tracer.isLoggable(Level.FINE))
      {
        m_tracer.logp(
          Level.FINE, 
          TRC_CLASS_NAME, methodName, 
          "Operation failed for request {0}: {1}", 
          Utils.reqIdStr(requestId), trcmSQLException(sqle));
      }
      // Rethrown unchanged so that createJob can inspect the vendor error code.
      throw sqle;
    }
    finally
    {
      closeStmt(cs);
    }
    
    if (logEnterExit)
    {
      m_tracer.exiting(TRC_CLASS_NAME, methodName, trcmEnterExit);
    }
  }
  
  /**
   * Drop or stop the DBMS Scheduler job associated with the request. 
   * <p>
   * Result values:
   * <ul>
   * <li> 1: Job was dropped
   * <li> 2: Job was stopped
   * </ul>
   * 
   * @param conn       the database {@link Connection};  not <code>null</code>
   * @param requestId  the ESS requestId; positive 
   * @param force      <code>true</code> indicates that the stop should be 
   *                   forced
   * @return the result indicator
   * @throws SQLException  on error
   */
  private int schStopJob(
    Connection  conn,
    long        requestId,
    boolean     force) throws SQLException
  {
    final String  methodName = "schStopJob";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    String trcmEnterExit = null;
    if (logEnterExit)
    {
      StringBuilder  sbtr = new StringBuilder(100);
      sbtr
        .append("request ").append(Utils.reqIdStr(requestId))
        .append(", force=").append(force);
      trcmEnterExit = sbtr.toString();
      
      m_tracer.entering(TRC_CLASS_NAME, methodName, trcmEnterExit);
    }
    
    // force travels as 1 or 0 for the same reason as enable_job.
    int  iforce = force ? 1 : 0;
    
    int result = 0;
    CallableStatement cs = null;
    try
    {
      cs = conn.prepareCall(JOBRA_STOP_JOB_RESULT_SQL);
      cs.setLong(1, requestId);
      cs.setInt(2, iforce);
      // The third placeholder is the result out parameter. It must be registered before execute
      // for getInt to read it.
      cs.registerOutParameter(3,  Types.INTEGER);
      cs.execute();
      // The result is returned as reported. Interpreting 1, 2 and other values is left to stopJob.
      result = cs.getInt(3);
    }
    catch (SQLException sqle)
    {
      if (m_tracer.isLoggable(Level.FINE))
      {
        m_tracer.logp(
          Level.FINE, 
          TRC_CLASS_NAME, methodName, 
          "Operation failed for request {0}: {1}", 
          Utils.reqIdStr(requestId), trcmSQLException(sqle));
      }
      throw sqle;
    }
    finally
    {
      closeStmt(cs);
    }
    
    if (logEnterExit)
    {
      StringBuilder  sbtr = new StringBuilder(200);
      sbtr.append(trcmEnterExit).append(", result=").append(result);
      m_tracer.exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    
    return result;
  }

  /**
   * Enable the DBMS Scheduler job associated with the request.
   * 
   * @param conn       the database {@link Connection};  not <code>null</code>
   * @param requestId  the ESS requestId; positive 
   * @throws SQLException  on error
   */
  private void schEnableJob(
    Connection  conn,
    long        requestId)  throws SQLException
  {
    final String  methodName = "schEnableJob";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    String trcmEnterExit = null;
    if (logEnterExit)
    {
      StringBuilder  sbtr = new StringBuilder(100);
      sbtr
        .append("request ").append(Utils.reqIdStr(requestId));
      trcmEnterExit = sbtr.toString();
      
      m_tracer.entering(TRC_CLASS_NAME, methodName, trcmEnterExit);
    }
  
    CallableStatement cs = null;
    try
    {
      cs = conn.prepareCall(JOBRA_ENABLE_JOB_SQL);
      int  paramIdx = 0;
      cs.setLong(++paramIdx,  requestId);
      cs.execute();
    }
    catch (SQLException sqle)
    {
      if (m_tracer.isLoggable(Level.FINE))
      {
        m_tracer.logp(
          Level.FINE, 
          TRC_CLASS_NAME, methodName, 
          "Operation failed for request {0}: {1}", 
          Utils.reqIdStr(requestId), trcmSQLException(sqle));
      }
      throw sqle;
    }
    finally
    {
      closeStmt(cs);
    }
    
    if (logEnterExit)
    {
      m_tracer.exiting(TRC_CLASS_NAME, methodName, trcmEnterExit);
    }
  }

  /**
   * Disable the DBMS Scheduler job associated with the request.
   * 
   * @param conn       the database {@link Connection};  not <code>null</code>
   * @param requestId  the ESS requestId; positive 
   * @param force      <code>true</code> indicates that the disable should
   *                   be forced
   * @throws SQLException on error                 
   */
  private void schDisableJob(
    Connection  conn,
    long        requestId,
    boolean     force) throws SQLException
  {
    final String  methodName = "schDisableJob";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    String trcmEnterExit = null;
    if (logEnterExit)
    {
      StringBuilder  sbtr = new StringBuilder(100);
      sbtr
        .append("request ").append(Utils.reqIdStr(requestId))
        .append(", force=").append(force);
      trcmEnterExit = sbtr.toString();
      
      m_tracer.entering(TRC_CLASS_NAME, methodName, trcmEnterExit);
    }
    
    // force travels as 1 for true and 0 for false.
    int  iforce = force ? 1 : 0;
    
    CallableStatement cs = null;
    try
    {
      cs = conn.prepareCall(JOBRA_DISABLE_JOB_SQL);
      int  paramIdx = 0;
      cs.setLong(++paramIdx,  requestId);
      cs.setLong(++paramIdx,  iforce);
      cs.execute();
    }
    catch (SQLException sqle)
    {
      if (m_tracer.isLoggable(Level.FINE))
      {
        m_tracer.logp(
          Level.FINE, 
          TRC_CLASS_NAME, methodName, 
          "Operation failed for request {0}: {1}", 
          Utils.reqIdStr(requestId), trcmSQLException(sqle));
      }
      throw sqle;
    }
    finally
    {
      closeStmt(cs);
    }
    
    if (logEnterExit)
    {
      m_tracer.exiting(TRC_CLASS_NAME, methodName, trcmEnterExit);
    }
  }
  
  /**
   * Request finalize processing for a cancelled request.
   * 
   * @param requestId  the request identifier; positive
   * @throws EssCoreException  on error
   */
  private void publishCancelledFinalization(
    long  requestId
    ) throws EssCoreException
  {
    final String  methodName = "publishCancelledFinalization";
    String trcmEnterExit = null;
    if (m_tracer.isLoggable(Level.FINER))
    {
      StringBuilder  sbtr = new StringBuilder(100);
      sbtr.append("request ").append(Utils.reqIdStr(requestId));
      trcmEnterExit = sbtr.toString();
      
      m_tracer.entering(TRC_CLASS_NAME, methodName, trcmEnterExit);
    }
    
    if (m_tracer.isLoggable(Level.FINEST))
    {
      StringBuilder  sbtr = new StringBuilder(200);
      sbtr.append("creating FINALIZE work for request ").append(Utils.reqIdStr(requestId));
      m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    
    // Create the message
    StringBuilder  sbMsg = new StringBuilder(200);
    // For request 42, for example, the message reads "Database job cancelled for request "
    // followed by Utils.reqIdStr(42).
    sbMsg.append("Database job cancelled for request ").append(Utils.reqIdStr(requestId));
    AsyncStatus resultStatus = AsyncStatus.CANCEL;
    String resultMsg = sbMsg.toString();
    
    // Insert the final work
    try
    {
      // The finalize work is submitted by AsyncFinalizeSubmitter, not through the cancel
      // connection.
      AsyncFinalizeSubmitter.requestFinalize(
          requestId, resultStatus, resultMsg, m_tracer, essMessages());
    }
    catch (RequestNotFoundException rnfe)
    {
      // Both lookup failures are reported with the same request-info message and wrapped as
      // EssCoreException.
      String  exm = essMessages().exmRaGetRequestInfo(requestId);
      throw new EssCoreException(exm, rnfe);
    }
    catch (RuntimeServiceException rse)
    {
      String  exm = essMessages().exmRaGetRequestInfo(requestId);
      throw new EssCoreException(exm, rse);
    }
    
    if (m_tracer.isLoggable(Level.FINER))
    {
      m_tracer.exiting(TRC_CLASS_NAME, methodName, trcmEnterExit);
    }
  }
  
// End: job processing support methods
////////////////////////////////////////////////////////////////////////////////  


// Start: JDBC helpers
////////////////////////////////////////////////////////////////////////////////

  /**
   * Open a <code>Connection</code> to the ESS DATASOURCE with auto-commit
   * disabled.
   * <p>
   * If an error occurs after the <code>Connection</code> is obtained, the
   * <code>Connection</code> is closed before the exception is thrown.
   * @see {@link #closeDBConn}
   * 
   * @return a connection; not <code>null</code>
   * 
   * @throws EssCoreException on error
   */
  private Connection openDBConn() throws EssCoreException
  {
    final String  methodName = "openDBConn";
    Connection  conn = null;
    try
    {
      // The data source is looked up through JNDI on every open, and each call returns a new
      // connection.
      conn = getDataSource().getConnection();
      // Auto-commit is turned off so that the rollback flag passed to closeDBConn decides the
      // outcome of the work.
      conn.setAutoCommit(false);
      return conn;
    }
    catch (Throwable te)
    {
      if (m_tracer.isLoggable(Level.FINE))
      {
        StringBuilder  sbtr = new StringBuilder(200);
        sbtr.append("Failed to get connection; ");
        if (te instanceof SQLException)
        {
          sbtr.append(trcmSQLException((SQLException)te));
        }
        else
        {
          sbtr.append(te.toString());
        }
        m_tracer.logp(Level.FINE, TRC_CLASS_NAME, methodName, sbtr.toString());
      }

      // Initial open connection failed
      // Cleanup the connection just in case it is some how open
      if (null != conn)
      {
        // conn is non-null here only when getConnection succeeded and setAutoCommit failed. It is
        // closed so the connection is not left open.
        try { conn.close(); }
        catch (SQLException sqle)
        {
          if (m_tracer.isLoggable(Level.FINE))
          {
            m_tracer.logp(
              Level.FINE, 
              TRC_CLASS_NAME, methodName, 
              "Close close failed; {0} ", 
              trcmSQLException(sqle));
          }
          essMessages().warningDbCloseConnection(sqle);
        }
      }
      
      String exm = essMessages().exmDbGetConnection();
      // Every open failure, including a JNDI lookup error, surfaces as EssCoreException with the
      // original cause.
      throw new EssCoreException(exm, te);
    }
  }

  /**
   * Close the specified <code>Connection</code> of the ESS DATASOURCE.
   * <p>
   * Closes the specified connection, {@link Connection#close}, either
   * {@link Connection#commit}  or {@link Connection#rollback} before
   * close of the Connection, as requested by the <code>rollback</code>
   * parameter.
   * <p>
   * The following <code>Connection.commit</code> and
   * <code>Connection.rollback</code> failures are:
   * <ul>
   * <li><code>Connection.commit</code> failure:  then the transaction may
   * or may not be successful.
   * <li><code>Connection.rollback</code> failure:  transaction will be
   * implicitly rolled back after connection close, so no cleanup necessary
   * </ul>
   * @param  conn      the <code>Connection</code> to the ESS DATASOURCE;
   *                   may be <code>null</code>
   * @param  rollback  if <code>false</code>, commit the transaction, else
   *                   rollback the transaction
   * @throws EssCoreException on error
   */
  private void closeDBConn(Connection conn, boolean rollback) throws EssCoreException
  {
    final String  methodName = "closeDBConn";
    if (m_tracer.isLoggable(Level.FINEST))
    {
      m_tracer.entering(TRC_CLASS_NAME, methodName, Boolean.valueOf(rollback));
    }
    
    // A null connection is a no-op, so callers can pass a connection that never opened.
    if (null != conn)
    {
      try
      {
        if (rollback)
        {
          conn.rollback();
        }
        else
        {
          conn.commit();
        }
      }
      catch (Throwable ce)
      {
        if (m_tracer.isLoggable(Level.FINE))
        {
          StringBuilder  sbtr = new StringBuilder(200);
          sbtr.append(rollback ? "Rollback" : "Commit").append(" failed. ");
          if (ce instanceof SQLException)
          {
            sbtr.append(trcmSQLException((SQLException)ce));
          }
          else
          {
            sbtr.append(ce.toString());
          }
          m_tracer.logp(Level.FINE, TRC_CLASS_NAME, methodName, sbtr.toString());
        }
        
        // After a rollback failure nothing more is attempted, because closing the connection
        // discards the transaction.
        if (rollback)
        {
          // rollback failure: implicit rollback will occur
          String  exm = essMessages().exmDbRollbackError();
          throw new EssCoreException(exm, ce);
        }
        else
        {
          // commit error; now attempt rollback
          // NOTE:  Logging a rollback failure, but not overwriting the
          //        original commit error
          try { conn.rollback(); }
          catch (Throwable t) 
          { 
            // A failure of this follow-up rollback is logged at FINE only; the commit error thrown
            // below stays the reported cause.
            essMessages().log(Level.FINE, t);
          }
          
          // commit failure: transaction may be in a potentially unstable state
          String  exm = essMessages().exmDbCommitError();
          throw new EssCoreException(exm, ce);
        }
      }
      finally
      {
        // Always close the connection
        try { conn.close(); }
        catch (SQLException ce)
        {
          // A close failure only produces a warning, so it never hides a commit or rollback
          // exception already being thrown.
          if (m_tracer.isLoggable(Level.FINE))
          {
            m_tracer.logp(
              Level.FINE, 
              TRC_CLASS_NAME, methodName, 
              "Connection close failed; {0} ", 
              trcmSQLException(ce));
          }
          essMessages().warningDbCloseConnection(ce);
        }
      }
    }
    
    if (m_tracer.isLoggable(Level.FINEST))
    {
      m_tracer.exiting(TRC_CLASS_NAME, methodName);
    }
  }
  
  
  /**
   * Close the specified <code>Statement</code> if not <code>null</code>.
   * <p>
   * This method traps all Statement.close exceptions, which are warned about.
   *  
   * @param stmt statement to close; may be <code>null</code>
   */
  private void closeStmt(Statement stmt)
  {
    // A null statement is accepted, because prepareCall may fail before cs is assigned.
    if (null != stmt)
    {
      try { stmt.close(); }
      catch (SQLException sqle)
      {
        // Close errors are warned about and never thrown, so they cannot mask the statement's own
        // SQLException.
        essMessages().warningDbCloseStatement(sqle);
      }
    }
  }
  
  
  /**
   * Get (lookup in JNDI) the ESS DATASOURCE.
   * @return the ESS DATASOURCE; not <code>null</code>
   * @throws Exception a JNDI lookup error
   */
  private DataSource getDataSource()
    throws Exception
  {
    // The return type is declared as throws Exception; openDBConn catches any Throwable from it.
    return JndiUtil.getInternalDatasource();
  }
  
// End: JDBC helpers
////////////////////////////////////////////////////////////////////////////////
  
  private String trcmSQLException(SQLException sqle)
  {
    // For error code 27475, the text starts "SQLException error: 27475, SQLState: ", followed by
    // the state and the exception text in brackets.
    StringBuilder  sb = new StringBuilder(300);
    sb.append("SQLException error: ");
    sb.append(Integer.toString(sqle.getErrorCode()));
    sb.append(", SQLState: ").append(sqle.getSQLState());
    sb.append(", message: [").append(sqle.toString()).append(" ] ");
    return sb.toString();
  }
  
// Start: AsyncFinalizeProcessor.Helper implementation
////////////////////////////////////////////////////////////////////////////////
  
  /**
   * Class implements the abstract {@link AsyncFinalizeProcessor.Helper} methods
   * for this class's request completion processing. 
   */
  private class Helper extends AsyncFinalizeProcessor.Helper
  {

    /**
     * The inner class supplies the SQL-specific exception messages to AsyncFinalizeProcessor and
     * takes them from the enclosing wrapper's message bundle.
     */
    Helper(RequestExecutionContext context, RequestParameters requestParams,
        Map<EndpointProcessor.ExecuteParam, String> processParams, EssTracer traceLogger,
        EssMessages essMsgBundle) throws EssCoreException
    {
      super(context, requestParams, processParams, traceLogger, essMsgBundle);
    }
    
    /**
     * {@inheritDoc}. 
     */
    @Override
    String getWarningExceptionMsg(
      long           requestId, 
      AsyncStatus    resultCode, 
      String         resultMsg)
    {
      EssMessages  msgs = DBJobSysExecWrapper.this.essMessages();
      return msgs.exmRpSqlExecutionWarning(requestId, resultMsg);
    }

    /**
     * {@inheritDoc}. 
     */
    @Override
    String getErrorExceptionMsg(
      long           requestId, 
      AsyncStatus    resultCode, 
      String         resultMsg)
    {
      EssMessages  msgs = DBJobSysExecWrapper.this.essMessages();
      return msgs.exmRpSqlExecutionError(requestId, resultMsg);
    }

    /**
     * {@inheritDoc}. 
     */
    @Override
    String getBizErrorExceptionMsg(
      long           requestId, 
      AsyncStatus    resultCode, 
      String         resultMsg)
    {
      EssMessages  msgs = DBJobSysExecWrapper.this.essMessages();
      return msgs.exmRpSqlExecutionBizError(requestId, resultMsg);
    }

    /**
     * {@inheritDoc}. 
     */
    @Override
    String getCancelledExceptionMsg(
      long           requestId, 
      AsyncStatus    resultCode, 
      String         resultMsg)
    {
      EssMessages  msgs = DBJobSysExecWrapper.this.essMessages();
      // The cancelled message carries only the request id; resultMsg is not included.
      return msgs.exmRpSqlExecutionCancelled(requestId);
    }

    /**
     * {@inheritDoc}. 
     */
    @Override
    String getPausedExceptionMsg(
      long           requestId, 
      AsyncStatus    resultCode, 
      String         resultMsg)
    {
      EssMessages  msgs = DBJobSysExecWrapper.this.essMessages();
      return msgs.exmRpSqlExecutionPaused(requestId, resultMsg);
    }
    
  }
  
// End: AsyncFinalizeProcessor.Helper implementation
////////////////////////////////////////////////////////////////////////////////
  
}
