package oracle.as.scheduler;

/**
 * Thrown when a lock in the runtime store cannot be obtained (busy resource, deadlock, timeout).
 */
public class RuntimeStoreLockException extends RuntimeStoreAccessException
{
  private static final long serialVersionUID = 1L;

  public RuntimeStoreLockException(String message)
  {
    super(message);
  }

  public RuntimeStoreLockException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public RuntimeStoreLockException(Throwable cause)
  {
    super(cause);
  }
}
