package oracle.as.scheduler;

/**
 * A Java job. The class named by a job's <code>SYS_className</code> parameter implements
 * this interface; the scheduler creates an instance and calls {@link #execute} to run one
 * request.
 * <p>
 * A normal return means the request succeeded. The job reports any other outcome by
 * throwing one of the execution exceptions.
 */
public interface Executable
{
  /**
   * Runs the job for a request.
   *
   * @param context the execution context of the request
   * @param parameters the parameters of the request
   * @throws ExecutionErrorException the job failed (a {@link ExecutionBizErrorException}
   *         for a business error, a {@link ExecutionManualRecoveryException} when an operator
   *         must recover it)
   * @throws ExecutionWarningException the job completed with a warning
   * @throws ExecutionCancelledException the job stopped because it was cancelled
   * @throws ExecutionPausedException the job paused (for example to wait for sub-requests)
   */
  void execute(RequestExecutionContext context, RequestParameters parameters)
    throws ExecutionErrorException, ExecutionWarningException,
           ExecutionCancelledException, ExecutionPausedException;
}
