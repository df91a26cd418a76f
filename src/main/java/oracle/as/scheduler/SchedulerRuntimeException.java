package oracle.as.scheduler;

/**
 * Unchecked exception of the scheduler, for failures in code that cannot declare checked exceptions.
 */
public class SchedulerRuntimeException extends RuntimeException
{
  private static final long serialVersionUID = 1L;

  public SchedulerRuntimeException(String message)
  {
    super(message);
  }

  public SchedulerRuntimeException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public SchedulerRuntimeException(Throwable cause)
  {
    super(cause);
  }
}
