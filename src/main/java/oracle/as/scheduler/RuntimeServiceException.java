package oracle.as.scheduler;

/**
 * Thrown when an operation of the runtime service fails.
 */
public class RuntimeServiceException extends SchedulerException
{
  private static final long serialVersionUID = 1L;

  public RuntimeServiceException(String message)
  {
    super(message);
  }

  public RuntimeServiceException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public RuntimeServiceException(Throwable cause)
  {
    super(cause);
  }
}
