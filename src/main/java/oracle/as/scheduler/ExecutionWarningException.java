package oracle.as.scheduler;

/**
 * Thrown by a job to report that its execution completed with a warning.
 */
public class ExecutionWarningException extends SchedulerException
{
  private static final long serialVersionUID = 1L;

  public ExecutionWarningException(String message)
  {
    super(message);
  }

  public ExecutionWarningException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public ExecutionWarningException(Throwable cause)
  {
    super(cause);
  }
}
