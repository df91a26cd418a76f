package oracle.as.scheduler;

/**
 * Thrown when a request named by an operation does not exist, or no longer exists (deleted).
 * Not a {@link RuntimeServiceException}: callers catch it separately.
 */
public class RequestNotFoundException extends SchedulerException
{
  private static final long serialVersionUID = 1L;

  /** Request id not known. */
  private static final long NO_REQUEST_ID = -1L;

  private final long m_requestId;

  public RequestNotFoundException(String message)
  {
    this(message, NO_REQUEST_ID);
  }

  public RequestNotFoundException(String message, long requestId)
  {
    super(message);
    m_requestId = requestId;
  }

  public RequestNotFoundException(String message, long requestId, Throwable cause)
  {
    super(message, cause);
    m_requestId = requestId;
  }

  /**
   * Returns the id of the request that was not found, or -1 when the exception was
   * created without one.
   */
  public long getRequestId()
  {
    return m_requestId;
  }
}
