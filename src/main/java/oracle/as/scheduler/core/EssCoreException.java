package oracle.as.scheduler.core;

import oracle.as.scheduler.SchedulerException;

/**
 * EssCoreException is the checked exception of the scheduler's internal
 * (core) layer.  The runtime store and the request processor throw it and
 * its subclasses; InternalUtils translates between it and the
 * RuntimeServiceException family of the public API.
 */
public class EssCoreException
       extends SchedulerException
{
  private static final long serialVersionUID = 1L;

  public EssCoreException()
  {
    super();
  }

  public EssCoreException(
    String  msg)
  {
    super(msg);
  }

  public EssCoreException(
    Throwable  cause)
  {
    super(cause);
  }

  public EssCoreException(
    String     msg,
    Throwable  cause)
  {
    super(msg, cause);
  }
}
