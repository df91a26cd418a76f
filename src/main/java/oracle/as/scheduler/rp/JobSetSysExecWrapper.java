package oracle.as.scheduler.rp;

import java.util.Map;

import oracle.as.scheduler.RequestExecutionContext;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.Request;

class JobSetSysExecWrapper extends SystemExecutableWrapper {
  static private final String TRC_CLASS_NAME = JobSetSysExecWrapper.class.getName();
  static private final String TRC_LOGGER_NAME = JobSetSysExecWrapper.class.getName();
  
  private EssTracer m_tracer = null;
  
  /**
   * The tracer is per class name and caches isLoggable results, as in the other wrappers.
   */
  protected JobSetSysExecWrapper(Request request) {
    super(request);
    m_tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    m_tracer.useIsLoggableCache(true); // Check for data collection
  }
  
  private EssTracer tracer() {
    return m_tracer;
  }

  @Override
  protected WrapperAction initiateExecution(RequestExecutionContext context, Request request) throws EssCoreException {
    return null; // TODO: Implement this method
  }

  @Override
  protected WrapperAction finalizeExecution(RequestExecutionContext context, Request request, 
                                            Map<EndpointProcessor.ExecuteParam, String> processParams) throws Exception {
    // TODO: Implement this method
    return null;
  }
  
  @Override
  protected void cancelExecution(boolean force) throws EssCoreException {
     
  }
  
}
