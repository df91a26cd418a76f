package oracle.as.scheduler;

/**
 * Thrown when an operation would break a constraint (for example a customization already
 * begun or not begun).
 */
public class ConstraintException extends SchedulerException
{
  private static final long serialVersionUID = 1L;

  public ConstraintException(String message)
  {
    super(message);
  }

  public ConstraintException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public ConstraintException(Throwable cause)
  {
    super(cause);
  }
}
