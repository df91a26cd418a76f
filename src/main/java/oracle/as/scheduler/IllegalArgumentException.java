package oracle.as.scheduler;

/**
 * Thrown when an argument of an API operation is not valid. This is the scheduler's own
 * exception, distinct from {@link java.lang.IllegalArgumentException}; like it, it is
 * unchecked (classes of this package that throw it declare no throws clause for it).
 */
public class IllegalArgumentException extends SchedulerRuntimeException
{
  private static final long serialVersionUID = 1L;

  public IllegalArgumentException()
  {
    super((String) null);
  }

  public IllegalArgumentException(String message)
  {
    super(message);
  }

  public IllegalArgumentException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public IllegalArgumentException(Throwable cause)
  {
    super(cause);
  }
}
