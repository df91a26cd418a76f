package oracle.as.scheduler.core;

/**
 * EssStoreAccessException indicates a failure accessing the runtime store.
 */
public class EssStoreAccessException
       extends EssCoreException
{
  /**
   * Every constructor passes straight through to EssCoreException.
   */
  public EssStoreAccessException()
  {
    super();
  }

  public EssStoreAccessException(
    String  msg)
  {
    super(msg);
  }

  public EssStoreAccessException(
    Throwable  cause)
  {
    super(cause);
  }

  public EssStoreAccessException(
    String     msg,
    Throwable  cause)
  {
    super(msg, cause);
  }
}
