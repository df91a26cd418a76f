package oracle.as.scheduler.core;

/**
 * EssInvalidProcessPhaseException indicates the process phase for a request
 * doesn't align with the existing state.
 */
public class EssInvalidProcessPhaseException
       extends EssCoreException
{
  /**
   * All constructors delegate unchanged to EssCoreException, so only the type tells callers this
   * was a phase mismatch.
   */
  public EssInvalidProcessPhaseException()
  {
    super();
  }

  public EssInvalidProcessPhaseException(
    String  msg)
  {
    super(msg);
  }

  public EssInvalidProcessPhaseException(
    Throwable  cause)
  {
    super(cause);
  }

  public EssInvalidProcessPhaseException(
    String     msg,
    Throwable  cause)
  {
    super(msg, cause);
  }
}
