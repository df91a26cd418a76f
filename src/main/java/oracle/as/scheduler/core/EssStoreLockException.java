package oracle.as.scheduler.core;

/**
 * EssStoreLockException indicates that a row of the runtime store could not be locked because
 * another session holds it (resource busy).
 */
public class EssStoreLockException
       extends EssStoreAccessException
{
  /**
   * Every constructor passes straight through to EssStoreAccessException.
   */
  public EssStoreLockException()
  {
    super();
  }

  public EssStoreLockException(
    String  msg)
  {
    super(msg);
  }

  public EssStoreLockException(
    Throwable  cause)
  {
    super(cause);
  }

  public EssStoreLockException(
    String     msg,
    Throwable  cause)
  {
    super(msg, cause);
  }
}
