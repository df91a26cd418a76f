package oracle.as.scheduler;

/**
 * Thrown by a job to report an error that needs manual recovery by an operator.
 */
public class ExecutionManualRecoveryException extends ExecutionErrorException
{
  private static final long serialVersionUID = 1L;

  public ExecutionManualRecoveryException(String message)
  {
    super(message);
  }

  public ExecutionManualRecoveryException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public ExecutionManualRecoveryException(Throwable cause)
  {
    super(cause);
  }
}
