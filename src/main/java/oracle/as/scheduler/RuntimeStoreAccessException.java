package oracle.as.scheduler;

/**
 * Thrown when the runtime store cannot be accessed (database errors).
 */
public class RuntimeStoreAccessException extends RuntimeServiceException
{
  private static final long serialVersionUID = 1L;

  public RuntimeStoreAccessException(String message)
  {
    super(message);
  }

  public RuntimeStoreAccessException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public RuntimeStoreAccessException(Throwable cause)
  {
    super(cause);
  }
}
