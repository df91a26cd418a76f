/*
 * Runs a plain Java Executable for a request: the class named by the SYS_className request
 * parameter is instantiated and then executed synchronously inside the wrapper's security
 * executor. initiateExecution creates the instance early. finalizeExecution creates it if it is
 * still missing, runs it, and turns any thrown exception into a WrapperAction through
 * handleException before dropping the instance. cancelExecution may arrive on another thread, so
 * both it and the clearing of m_instance hold m_instanceSyncObj; a cancel therefore reaches the
 * job only while the wrapper still holds the job.
 */
package oracle.as.scheduler.rp;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Map;
import java.util.logging.Level;

import oracle.as.scheduler.Cancellable;
import oracle.as.scheduler.Executable;
import oracle.as.scheduler.ExecutionBizErrorException;
import oracle.as.scheduler.ExecutionCancelledException;
import oracle.as.scheduler.ExecutionErrorException;
import oracle.as.scheduler.ExecutionManualRecoveryException;
import oracle.as.scheduler.ExecutionPausedException;
import oracle.as.scheduler.ExecutionWarningException;
import oracle.as.scheduler.RequestExecutionContext;
import oracle.as.scheduler.RequestMode;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.extensions.JobContextExtensions;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.Request;
import oracle.as.scheduler.util.Utils;

class JavaSysExecWrapper extends SystemExecutableWrapper {
  static private final String TRC_LOGGER_NAME = JavaSysExecWrapper.class.getName();
  static private final String TRC_CLASS_NAME  = JavaSysExecWrapper.class.getName();
  
  private EssTracer m_tracer = null;
  /**
   * The job created from SYS_className; it is null before instantiation and again after
   * finalizeExecution finishes.
   */
  private Executable m_instance = null;
  /**
   * Guards m_instance between cancel calls and the clear at the end of finalizeExecution.
   */
  private Object m_instanceSyncObj = new Object();
  
  protected JavaSysExecWrapper(Request request) {
    super(request);
    m_tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    m_tracer.useIsLoggableCache(true); // Check for data collection
  }
  
  @Override
  protected WrapperAction initiateExecution(RequestExecutionContext context, 
                                            Request request) throws EssCoreException {
    // Instantiate the Executable instance here before entering the in-flight 
    // window.
    _instantiateJobInstance(context, request);
    
    // Success with asynchronous handling turned off, since the job itself runs in the finalize
    // stage.
    WrapperAction action = new WrapperAction(WrapperAction.WrapperStatus.Success);
    // There is no need to do any asynchronous processing
    action.setHandleAsynchronously(false);
    return action;
  }

  @Override
  protected WrapperAction finalizeExecution(RequestExecutionContext context, 
                                            Request request,
                                            Map<EndpointProcessor.ExecuteParam, String> processParams) 
            throws EssCoreException {
    /* Use wrapper specific SecurityExecutor*/
    initializeSecurityExecutor();
    
    // Instantiate the Executable instance here as well in case it was not
    // instantiated in the initiate stage.
    _instantiateJobInstance(context, request);
          
    WrapperAction action;
    // Reached only when instantiation returned null without throwing; the stage then reports
    // SystemError with a message instead of throwing.
    if (m_instance == null) {
      String msg = "Job instance not materialized in wrapper finalization stage";
      
      action = new WrapperAction(WrapperAction.WrapperStatus.SystemError, msg);
    } else {
      long requestId = request.getRequestId();
      
      try {
        // Checked job outcomes arrive here as the exception that _executeJob rethrows from the
        // privileged action.
        _executeJob(m_instance, context, request);
        
        action = new WrapperAction(WrapperAction.WrapperStatus.Success);
      } catch (Throwable thr) {
        // Passing true makes ExecutionManualRecoveryException a SystemError here. RuntimeException
        // and Error are rethrown by handleException and still pass through the clear below.
        action = handleException(thr, requestId, true);
      } finally {
        // Cleared under the lock, so a concurrent _cancelUserJob, which holds the same lock,
        // cannot see the reference change while it is cancelling.
        synchronized (m_instanceSyncObj) {
          // Clear the instance once execution has completed
          m_instance = null;
        }
      }
    }

    return action;
  }
  
  /**
   * Delegates to _cancelUserJob for this wrapper's request id; the force flag does not change what
   * is done.
   */
  @Override
  protected void cancelExecution(boolean force) throws EssCoreException{
    final String methodName = "cancelExecution";
    long requestId = this.getRequestId(); 
    if (m_tracer.isLoggable(Level.FINER)) {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      sbtr.append(" force=").append(force);
      m_tracer.entering(TRC_LOGGER_NAME, "cancelExecution");
    }
    // Cancel and notify user job
    _cancelUserJob(requestId);
    
    if (m_tracer.isLoggable(Level.FINER)) {
      m_tracer.exiting(TRC_LOGGER_NAME, "cancelExecution");
    }

  }
  
  /**
   * Creates the job only when none is held, so the calls from both initiateExecution and
   * finalizeExecution yield one instance per run.
   */
  private void _instantiateJobInstance(RequestExecutionContext context, 
                                       Request request) throws EssCoreException {
    if (m_instance == null) {
      RequestParameters params = request.getRequestParameters();
      m_instance = _instantiateUserJob(context, params);
    }
  }

  /**
   * Loads the class named by the SYS_className parameter, creates an instance through the base
   * class helpers, and casts it to Executable. Any failure, a failed cast included, is traced at
   * FINE and rethrown as EssCoreException carrying the original cause.
   */
  protected Executable _instantiateUserJob(RequestExecutionContext context, 
                                           RequestParameters params) throws EssCoreException {
    final String methodName = "_instantiateUserJob";
    
    String trcmEnterExit = null;
    
    if (m_tracer.isLoggable(Level.FINER)) {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("request=").append(Utils.reqIdStr(context.getRequestId()));
      sbtr.append(" reqHandle=").append(context.getRequestHandle());
      
      trcmEnterExit = sbtr.toString();
      
      m_tracer.entering(TRC_LOGGER_NAME, "_instantiateUserJob", trcmEnterExit);
    }
    
    long requestId = context.getRequestId();
    
    String className = (String)params.getValue("SYS_className");
    
    Executable executable = null;
    try {
      Class cls = getClass(className);
      executable = (Executable)getInstance(cls);
    }
    catch (Throwable e) {
      if (m_tracer.isLoggable(Level.FINE)) {
        m_tracer.logp(Level.FINE, TRC_LOGGER_NAME, "_instantiateUserJob", 
                    "Executable instantiate failed; request: {0}, class: {1}, error: {2}", 
                    Utils.reqIdStr(requestId), className, e.toString());
      }
      String exm = essMessages().exmRpJavaInstantiateExecutable(requestId, className);
      throw new EssCoreException(exm, e);
    }
    
    if (m_tracer.isLoggable(Level.FINER)) {
      m_tracer.exiting(TRC_LOGGER_NAME, "_instantiateUserJob", trcmEnterExit);
    }
    
    return executable;
  }
  
  /**
   * Runs job.execute under the wrapper's security executor. For Standard and Extended request
   * modes, an output file is set up before the run and cleaned up in finally, even when the job
   * fails; other modes skip both steps.
   */
  protected void _executeJob(final Executable job, 
                             final RequestExecutionContext context,
                             Request request) 
           throws Exception {
    final String methodName = "_executeJob";

    String trcmEnterExit = null;
    if (m_tracer.isLoggable(Level.FINER)) {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("request=").append(Utils.reqIdStr(context.getRequestId()));
      sbtr.append(" reqHandle=").append(context.getRequestHandle());
      
      trcmEnterExit = sbtr.toString();
      
      m_tracer.entering(TRC_LOGGER_NAME, "_executeJob", trcmEnterExit);
    }

    // A null job fails at once, before any output file is created.
    if (null == job) {
      throw new NullPointerException();
    }

    /* create the required out file before executing SYSTEM job */
    if (request.getRequestMode() == RequestMode.Standard ||
        request.getRequestMode() == RequestMode.Extended  ){
      requestOutputFileSetup(request, true);
    }
    /* delete the temp out file after executing  SYSTEM job */
    try {
      PrivilegedExceptionAction<Object> pea = _getPEAction(job,context);
      // The security executor wraps any checked exception from the action in a
      // PrivilegedActionException, which is unwrapped below.
      getSecurityExecutor().execute(pea);
    } catch (PrivilegedActionException t) {
      Exception cause = t.getException();
      if (m_tracer.isLoggable(Level.FINE)) {
        m_tracer.logp(Level.FINE, TRC_LOGGER_NAME, "_executeJob", cause,
                      "Executable.execute for request {0} : {1}",
                      Utils.reqIdStr(getRequestId()), 
                      cause.toString());
      }
      // Rethrowing the cause gives finalizeExecution the job's own checked exception for
      // handleException to classify.
      throw cause;
    }
    finally{
      if (request.getRequestMode() == RequestMode.Standard ||
          request.getRequestMode() == RequestMode.Extended  ){
        requestOutputFileCleanup(request);
      }
    }

    
    if (m_tracer.isLoggable(Level.FINER)) {
      m_tracer.exiting(TRC_LOGGER_NAME, "_executeJob", trcmEnterExit);
    }
  }   /* end of _executeJob */
  
  /**
   * Builds the action run by the security executor. It sets up the job context for the Execute
   * stage, fetches the request parameters by id instead of taking them from the Request object,
   * and runs the job. The job context is torn down in finally, even if execute throws.
   */
  private PrivilegedExceptionAction<Object> _getPEAction(final Executable job, final RequestExecutionContext context) {
     PrivilegedExceptionAction<Object> pea = new PrivilegedExceptionAction<Object>() {
      @Override
      public Object run() throws ExecutionWarningException, ExecutionErrorException, ExecutionCancelledException, ExecutionPausedException, EssCoreException {
       
        long requestId = context.getRequestId();
        initializeJobContext(requestId, JobContextExtensions.RequestStage.Execute);
        try{
          RequestParameters nParams = SystemExecutableWrapper.getRequestParameters(requestId);
          job.execute(context, nParams);
        } 
        finally
        {
          cleanupJobContext(requestId, JobContextExtensions.RequestStage.Execute);  
        }

        return null;
      }
    };
  return pea;
  }
  
  /**
   * Cancels only a job that is currently held and whose class isCancellable accepts. Before
   * instantiation, or after finalizeExecution has cleared the instance, the call does nothing. The
   * cancel runs while holding m_instanceSyncObj, so the instance cannot be cleared partway
   * through.
   */
  protected void _cancelUserJob(long requestId) throws EssCoreException{
    final String methodName = "_cancelUserJob";
    //isolate m_instance access. 
    synchronized (m_instanceSyncObj) {
      if (m_instance != null && isCancellable(m_instance.getClass())) {
        if (m_tracer.isLoggable(Level.FINEST)) {
          m_tracer.logp(Level.FINEST, TRC_LOGGER_NAME, methodName,
                        "Cancelling Java executable: request={0}, Cancellable={1}",
                        Utils.reqIdStr(requestId), m_instance);
        }
        doPrivilegedCancel((Cancellable) m_instance, JobContextExtensions.RequestStage.Execute );
      }
    }
  }

  /**
   * Maps an exception thrown by the job to a WrapperAction. The tests run in order and the first
   * matching type wins. Manual recovery becomes SystemError or ManualRecovery depending on the
   * flag. Business error, error, warning and cancelled map to BizError, SystemError, Warn and
   * Cancel, each with a logged warning. Anything unmatched is rethrown: unchecked exceptions and
   * errors as they are, checked ones wrapped in EssCoreException.
   */
  protected WrapperAction handleException(Throwable ex, 
                                          long requestId,
                                          boolean manualRecoverAsSystemError) 
                                            throws EssCoreException {
    String msg = ex.getMessage();
    WrapperAction.WrapperStatus status;
    
    // Blend log message and the creation of WrapperAction
    if (ex instanceof ExecutionManualRecoveryException) {
      essMessages().warningRpExecutionError(requestId, ex);
      status = manualRecoverAsSystemError ? WrapperAction.WrapperStatus.SystemError
                                          : WrapperAction.WrapperStatus.ManualRecovery;
    } else if (ex instanceof ExecutionBizErrorException) {
      essMessages().warningRpExecutionError(requestId, ex);
      status = WrapperAction.WrapperStatus.BizError;
      
    } else if (ex instanceof ExecutionErrorException) {
      essMessages().warningRpExecutionError(requestId, ex);
      status = WrapperAction.WrapperStatus.SystemError;
      
    } else if (ex instanceof ExecutionWarningException) {
      essMessages().warningRpExecutionWarning(requestId, ex);
      status = WrapperAction.WrapperStatus.Warn;
      
    } else if (ex instanceof ExecutionCancelledException) {
      essMessages().warningRpExecutionCancelled(requestId, ex);
      status = WrapperAction.WrapperStatus.Cancel;
      
    } else if (ex instanceof ExecutionPausedException) {
      // Pause is the only mapped type for which no warning is logged.
      status = WrapperAction.WrapperStatus.Pause;
      
      msg = ((ExecutionPausedException)ex).getPausedState();
    } else {
      if (ex instanceof RuntimeException) {
        throw (RuntimeException) ex; // Programming error, rethrow as is
      } else if (ex instanceof Error) {
        throw (Error) ex; // Programming error, rethrow as is
      } else {
        // Unexpected exceptions
        throw new EssCoreException(ex);
      }
    }
    
    // The original exception travels with the action, next to the status and message.
    return new WrapperAction(status, msg, ex);
  }

}
