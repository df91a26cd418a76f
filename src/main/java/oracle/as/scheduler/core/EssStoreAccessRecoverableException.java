package oracle.as.scheduler.core;

/**
 * EssStoreAccessRecoverableException indicates a store access failure that may succeed when the
 * work is retried, such as a lost connection (SQLRecoverableException).
 */
public class EssStoreAccessRecoverableException
       extends EssStoreAccessException
{
  /**
   * Every constructor passes straight through to EssStoreAccessException.
   */
  public EssStoreAccessRecoverableException()
  {
    super();
  }

  public EssStoreAccessRecoverableException(
    String  msg)
  {
    super(msg);
  }

  public EssStoreAccessRecoverableException(
    Throwable  cause)
  {
    super(cause);
  }

  public EssStoreAccessRecoverableException(
    String     msg,
    Throwable  cause)
  {
    super(msg, cause);
  }
}
