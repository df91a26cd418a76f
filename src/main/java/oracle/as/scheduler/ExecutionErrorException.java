package oracle.as.scheduler;

/**
 * Thrown by a job ({@link Executable}) to report that its execution ended in a system error.
 */
public class ExecutionErrorException extends SchedulerException
{
  private static final long serialVersionUID = 1L;

  public ExecutionErrorException(String message)
  {
    super(message);
  }

  public ExecutionErrorException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public ExecutionErrorException(Throwable cause)
  {
    super(cause);
  }
}
