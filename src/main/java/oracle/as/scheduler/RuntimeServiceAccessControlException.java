package oracle.as.scheduler;

/**
 * Thrown when the caller lacks the permission an operation of the runtime service requires.
 */
public class RuntimeServiceAccessControlException extends RuntimeServiceException
{
  private static final long serialVersionUID = 1L;

  public RuntimeServiceAccessControlException(String message)
  {
    super(message);
  }

  public RuntimeServiceAccessControlException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public RuntimeServiceAccessControlException(Throwable cause)
  {
    super(cause);
  }
}
