package oracle.as.scheduler.core;

/**
 * EssNotCheckedOutException indicates that a work unit, event or command is not checked out to
 * this instance, so this instance may not change it.
 */
public class EssNotCheckedOutException
       extends EssCoreException
{
  /**
   * Every constructor passes straight through to EssCoreException.
   */
  public EssNotCheckedOutException()
  {
    super();
  }

  public EssNotCheckedOutException(
    String  msg)
  {
    super(msg);
  }

  public EssNotCheckedOutException(
    Throwable  cause)
  {
    super(cause);
  }

  public EssNotCheckedOutException(
    String     msg,
    Throwable  cause)
  {
    super(msg, cause);
  }
}
