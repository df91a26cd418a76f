package oracle.as.scheduler;

/**
 * Base of the checked exceptions of the scheduler API.
 */
public class SchedulerException extends Exception
{
  private static final long serialVersionUID = 1L;

  public SchedulerException()
  {
    super();
  }

  public SchedulerException(String message)
  {
    super(message);
  }

  public SchedulerException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public SchedulerException(Throwable cause)
  {
    super(cause);
  }
}
