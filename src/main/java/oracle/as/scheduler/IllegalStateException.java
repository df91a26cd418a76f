package oracle.as.scheduler;

/**
 * Thrown when a request or other object is not in a state that allows the operation.
 * This is the scheduler's own checked exception, distinct from {@link java.lang.IllegalStateException}.
 */
public class IllegalStateException extends SchedulerException
{
  private static final long serialVersionUID = 1L;

  public IllegalStateException(String message)
  {
    super(message);
  }

  public IllegalStateException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public IllegalStateException(Throwable cause)
  {
    super(cause);
  }
}
