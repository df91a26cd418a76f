package oracle.as.scheduler.runtime;

import oracle.as.scheduler.RuntimeStoreAccessException;

/**
 * A runtime store access failure that may succeed when retried (a transient database failure).
 */
public class RuntimeStoreAccessRecoverableException extends RuntimeStoreAccessException
{
  private static final long serialVersionUID = 1L;

  public RuntimeStoreAccessRecoverableException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public RuntimeStoreAccessRecoverableException(Throwable cause)
  {
    super(cause);
  }
}
