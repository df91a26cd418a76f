package oracle.as.scheduler;

/**
 * Thrown when a request, its parameters or its metadata do not pass validation.
 */
public class ValidationException extends SchedulerException
{
  private static final long serialVersionUID = 1L;

  public ValidationException(String message)
  {
    super(message);
  }

  public ValidationException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public ValidationException(Throwable cause)
  {
    super(cause);
  }
}
