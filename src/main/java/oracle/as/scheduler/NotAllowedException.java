package oracle.as.scheduler;

/**
 * Thrown when an operation is not allowed on an object in its current condition.
 */
public class NotAllowedException extends SchedulerException
{
  private static final long serialVersionUID = 1L;

  public NotAllowedException(String message)
  {
    super(message);
  }

  public NotAllowedException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public NotAllowedException(Throwable cause)
  {
    super(cause);
  }
}
