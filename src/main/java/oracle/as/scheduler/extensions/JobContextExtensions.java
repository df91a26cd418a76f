package oracle.as.scheduler.extensions;

/**
 * Sets up and tears down the context a job runs in (for example an
 * application session) around the stages of a request. The runtime calls
 * initializeJobContext before a stage runs job code and cleanupJobContext
 * after it, on the same thread and as the request's run-as user;
 * terminateJobContext is called once the request has finished, to drop
 * whatever the context kept for the request.
 * <p>
 * An implementation is named by the request parameter
 * SYS_extensionListener and is used only for
 * requests in Extended mode that ask for the extended setup.
 */
public interface JobContextExtensions
{
  /**
   * The stages of a request that run job code.
   */
  public enum RequestStage
  {
    PreProcess,
    Execute,
    Update,
    PostProcess
  }

  void initializeJobContext(long requestId, RequestStage stage)
    throws Exception;

  void cleanupJobContext(long requestId, RequestStage stage)
    throws Exception;

  void terminateJobContext(long requestId)
    throws Exception;
}
