package oracle.as.scheduler;

/**
 * Thrown when an object to be created already exists.
 */
public class AlreadyExistsException extends SchedulerException
{
  private static final long serialVersionUID = 1L;

  public AlreadyExistsException(String message)
  {
    super(message);
  }

  public AlreadyExistsException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public AlreadyExistsException(Throwable cause)
  {
    super(cause);
  }
}
