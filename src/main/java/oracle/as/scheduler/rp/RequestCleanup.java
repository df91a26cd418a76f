/*
 * Ends the job context of a finished request and reports the outcome as an int code instead of
 * throwing. requestCleanup loads the request and passes it to terminateJobContext. That method
 * picks the JobContextExtensions for the request's mode and parameters, switches to a security
 * executor for the request's tenant, run-as user and application, and calls the extension's
 * terminateJobContext inside it. Every failure is logged as a warning and reduced to an
 * OperationStatus code.
 */
package oracle.as.scheduler.rp;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import oracle.as.scheduler.RequestMode;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.EssStoreAccessException;
import oracle.as.scheduler.extensions.ExtensionsFactory;
import oracle.as.scheduler.extensions.JobContextExtensions;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.Request;
import oracle.as.scheduler.runtime.RequestAux;
import oracle.as.scheduler.security.internal.SecurityExecutor;
import oracle.as.scheduler.security.internal.SecurityExecutorFactory;

/**
 * Java library interface for performing cleanup of System Executables.
 */
public class RequestCleanup {
  static private final String TRC_CLASS_NAME = RequestCleanup.class.getName();
  static private final String TRC_LOGGER_NAME = RequestCleanup.class.getName();
  
  private EssMessages m_messages = null;
  private EssTracer m_tracer = null;
  
  /**
   * Default constructor
   */
  public RequestCleanup() {
    super();
    
    m_messages = EssMessages.getInstance();
    m_tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    m_tracer.useIsLoggableCache(true); // Check for data collection
  }
  
  /**
   * Terminates <code>INSTANCE</code> of the <code>JobContext</code> after the
   * execution of a Job.
   * 
   * @param requestId  Request Id of the executable.
   * 
   * @return the {@link OperationStatus} value: {@code 1} on success,
   *         {@code 2} on a store access error that may be retried and
   *         {@code 3} on any other error.
   */
  public int requestCleanup(long requestId) {
    OperationStatus status;
    
    try {
      final Request request = SystemExecutableWrapper.getRequest(requestId, RequestAux.RequestInfo.ProcessRequest);
      terminateJobContext(request);
      
      status = OperationStatus.Processed;
    }
    catch (EssStoreAccessException e) {
      // A store access failure is reported as retryable (2); this catch must precede the Throwable
      // clause below, which takes everything else.
      m_messages.warningRpTerminateJobContextExtErr(requestId, e);
      
      status = OperationStatus.ErrorRetry;
    }
    catch (Throwable e) {
      // Any other failure gives Error (3).
      m_messages.warningRpTerminateJobContextExtErr(requestId, e);
      
      status = OperationStatus.Error;
    }
    return status.value();
  }
  
  /**
   * Reads the tenant, run-as user and application from the request to choose the security context,
   * then runs the extension's terminateJobContext as a privileged action. A
   * PrivilegedActionException is unwrapped, so the EssCoreException carries the job context's own
   * exception as its cause; any other throwable is wrapped directly.
   */
  private void terminateJobContext(Request request) throws EssCoreException {
    final long requestId = request.getRequestId();
    RequestMode mode = request.getRequestMode();
    final String appName = request.getLogicalApplicationName();
    final String runAsUser = request.getRunAsUser();
    final Long tenantId = request.getEnterpriseId();
    RequestParameters params = request.getRequestParameters();
    // TODO: Call should not fail if JobContextExtensions could not be obtained here
    final JobContextExtensions ext = ExtensionsFactory.getJobContextExtensions(m_messages, mode, params);
    
    SecurityExecutor executor = getSecurityExecutor(tenantId, runAsUser, appName);
    
    // requestId and ext are final so the anonymous action can capture them.
    PrivilegedExceptionAction<Void> pea = new PrivilegedExceptionAction<Void>() {
      @Override
      public Void run() throws Exception {
        ext.terminateJobContext(requestId);
        
        return null;
      }
    };
    
    try {
      executor.execute(pea);
    }
    catch (PrivilegedActionException e) {
      String msg = m_messages.exmRpTerminateJobContextExtErr(requestId, e);
      Exception cause = e.getException();
      throw new EssCoreException(msg, cause);
    }
    catch (Throwable e) {
      String msg = m_messages.exmRpTerminateJobContextExtErr(requestId, e);
      throw new EssCoreException(msg, e);
    }    
    
  }

  /**
   * Turns the factory's RuntimeServiceException into EssCoreException, so callers handle one
   * exception type.
   */
  private SecurityExecutor getSecurityExecutor(Long tenantId, String runAsUser, String appName) 
          throws EssCoreException {
    SecurityExecutor executor = null;
    try {
      executor = 
        SecurityExecutorFactory.getInstance().switchSecurityExecutor(tenantId, 
                                                                     runAsUser, 
                                                                     appName, 
                                                                     false);
    } catch (RuntimeServiceException e) {
      throw new EssCoreException(e);
    }
    
    return executor;
  }
  
  
}
