package oracle.as.scheduler.rp;

import oracle.as.scheduler.RequestExecutionContext;

/**
 * The execution context handed to a job: the request id, the handle of the
 * current execution (asynchronous callbacks must present it) and whether the
 * execution resumes a paused one.
 * <p>
 * Asynchronous jobs get the context back as a string: {@link #toString()}
 * gives <code>ctx:&lt;requestId&gt;:&lt;resumed&gt;:&lt;handle&gt;</code>, read by
 * {@link #fromString}. A web service callback names the execution by its
 * message id (RelatesTo) <code>req:&lt;requestId&gt;:&lt;handle&gt;</code>, read by
 * {@link #fromIdString}. The handle comes last, so it may itself contain ':'.
 */
public class RequestExecutionContextImpl implements RequestExecutionContext
{
  private static final long serialVersionUID = 1L;

  private static final String PREFIX    = "ctx:";
  private static final String ID_PREFIX = "req:";

  private final long    m_requestId;
  private final String  m_requestHandle;
  private final boolean m_resumed;

  public RequestExecutionContextImpl(long requestId, String requestHandle, boolean resumed)
  {
    m_requestId = requestId;
    m_requestHandle = requestHandle;
    m_resumed = resumed;
  }

  public long getRequestId()
  {
    return m_requestId;
  }

  public String getRequestHandle()
  {
    return m_requestHandle;
  }

  public boolean isResumed()
  {
    return m_resumed;
  }

  @Override
  public String toString()
  {
    return PREFIX + m_requestId + ':' + m_resumed + ':'
           + ((null == m_requestHandle) ? "" : m_requestHandle);
  }

  /**
   * Reads the form written by {@link #toString()}.
   *
   * @throws IllegalArgumentException if the string is not in that form
   */
  public static RequestExecutionContext fromString(String str)
  {
    String[] parts = split(str, PREFIX, 3);
    if (!"true".equals(parts[1]) && !"false".equals(parts[1]))
    {
      throw new IllegalArgumentException("Not a request execution context: " + str);
    }
    return create(parts[0], parts[2], Boolean.parseBoolean(parts[1]), str);
  }

  /**
   * Reads a callback's message id <code>req:&lt;requestId&gt;:&lt;handle&gt;</code>.
   *
   * @throws IllegalArgumentException if the string is not in that form
   */
  public static RequestExecutionContext fromIdString(String str)
  {
    String[] parts = split(str, ID_PREFIX, 2);
    return create(parts[0], parts[1], false, str);
  }

  /**
   * The count ':'-separated parts after the prefix (the last one keeps its ':').
   */
  private static String[] split(String str, String prefix, int count)
  {
    String[] parts = (null == str || !str.startsWith(prefix))
                     ? new String[0] : str.substring(prefix.length()).split(":", count);
    if (parts.length != count)
    {
      throw new IllegalArgumentException("Not a request execution context: " + str);
    }
    return parts;
  }

  private static RequestExecutionContext create(String id, String handle, boolean resumed,
                                                String str)
  {
    try
    {
      return new RequestExecutionContextImpl(Long.parseLong(id),
                                             handle.isEmpty() ? null : handle, resumed);
    }
    catch (NumberFormatException e)
    {
      throw new IllegalArgumentException("Invalid request id in: " + str, e);
    }
  }
}
