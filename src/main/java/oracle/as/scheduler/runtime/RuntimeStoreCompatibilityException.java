package oracle.as.scheduler.runtime;

import oracle.as.scheduler.RuntimeServiceException;

/**
 * The runtime store schema is not compatible with this runtime.
 */
public class RuntimeStoreCompatibilityException extends RuntimeServiceException
{
  private static final long serialVersionUID = 1L;

  public RuntimeStoreCompatibilityException(String message)
  {
    super(message);
  }
}
