package oracle.as.scheduler;

/**
 * Thrown by a job to report that its execution stopped because it was cancelled.
 */
public class ExecutionCancelledException extends SchedulerException
{
  private static final long serialVersionUID = 1L;

  public ExecutionCancelledException(String message)
  {
    super(message);
  }

  public ExecutionCancelledException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public ExecutionCancelledException(Throwable cause)
  {
    super(cause);
  }
}
