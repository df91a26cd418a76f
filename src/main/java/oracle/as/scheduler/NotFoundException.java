package oracle.as.scheduler;

/**
 * Thrown when an object named by an operation (other than a request) does not exist.
 */
public class NotFoundException extends SchedulerException
{
  private static final long serialVersionUID = 1L;

  public NotFoundException(String message)
  {
    super(message);
  }

  public NotFoundException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public NotFoundException(Throwable cause)
  {
    super(cause);
  }
}
