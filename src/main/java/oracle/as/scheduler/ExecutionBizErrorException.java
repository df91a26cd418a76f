package oracle.as.scheduler;

/**
 * Thrown by a job to report that its execution ended in a business error.
 */
public class ExecutionBizErrorException extends ExecutionErrorException
{
  private static final long serialVersionUID = 1L;

  public ExecutionBizErrorException(String message)
  {
    super(message);
  }

  public ExecutionBizErrorException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public ExecutionBizErrorException(Throwable cause)
  {
    super(cause);
  }
}
