package oracle.as.scheduler.rp;

import oracle.as.scheduler.RequestExecutionContext;

/**
 * The execution context handed to a job: the request id, the handle of the
 * current execution (asynchronous callbacks must present it) and whether the
 * execution resumes a paused one.
 * <p>
 * Asynchronous jobs get the context back as a string: {@link #toString()}
 * gives <code>ESS:&lt;requestId&gt;:&lt;resumed&gt;:&lt;handle&gt;</code>, read by
 * {@link #fromString}; {@link #toIdString()} gives the shorter
 * <code>ess:&lt;requestId&gt;:&lt;handle&gt;</code> used as a message id
 * (web service RelatesTo), read by {@link #fromIdString}. The handle comes
 * last, so it may itself contain ':'.
 */
public class RequestExecutionContextImpl implements RequestExecutionContext
{
  private static final long serialVersionUID = 1L;

  private static final String PREFIX    = "ESS:";
  private static final String ID_PREFIX = "ess:";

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
    StringBuilder sb = new StringBuilder(60);
    sb.append(PREFIX).append(m_requestId).append(':').append(m_resumed).append(':');
    if (null != m_requestHandle)
    {
      sb.append(m_requestHandle);
    }
    return sb.toString();
  }

  public String toIdString()
  {
    StringBuilder sb = new StringBuilder(60);
    sb.append(ID_PREFIX).append(m_requestId).append(':');
    if (null != m_requestHandle)
    {
      sb.append(m_requestHandle);
    }
    return sb.toString();
  }

  /**
   * Reads the form written by {@link #toString()}.
   *
   * @throws IllegalArgumentException if the string is not in that form
   */
  public static RequestExecutionContext fromString(String str)
  {
    if (null == str || !str.startsWith(PREFIX))
    {
      throw new IllegalArgumentException("Not a request execution context: " + str);
    }
    String[] parts = str.substring(PREFIX.length()).split(":", 3);
    if (parts.length != 3 ||
        !("true".equals(parts[1]) || "false".equals(parts[1])))
    {
      throw new IllegalArgumentException("Not a request execution context: " + str);
    }
    return new RequestExecutionContextImpl(parseId(parts[0], str),
                                           handleOf(parts[2]),
                                           Boolean.parseBoolean(parts[1]));
  }

  /**
   * Reads the form written by {@link #toIdString()}.
   *
   * @throws IllegalArgumentException if the string is not in that form
   */
  public static RequestExecutionContext fromIdString(String str)
  {
    if (null == str || !str.startsWith(ID_PREFIX))
    {
      throw new IllegalArgumentException("Not a request execution id: " + str);
    }
    String[] parts = str.substring(ID_PREFIX.length()).split(":", 2);
    if (parts.length != 2)
    {
      throw new IllegalArgumentException("Not a request execution id: " + str);
    }
    return new RequestExecutionContextImpl(parseId(parts[0], str), handleOf(parts[1]), false);
  }

  private static long parseId(String id, String str)
  {
    try
    {
      return Long.parseLong(id);
    }
    catch (NumberFormatException e)
    {
      throw new IllegalArgumentException("Invalid request id in: " + str, e);
    }
  }

  private static String handleOf(String s)
  {
    return s.isEmpty() ? null : s;
  }

  @Override
  public boolean equals(Object o)
  {
    if (!(o instanceof RequestExecutionContextImpl))
    {
      return false;
    }
    RequestExecutionContextImpl other = (RequestExecutionContextImpl) o;
    return m_requestId == other.m_requestId && m_resumed == other.m_resumed &&
           (null == m_requestHandle ? null == other.m_requestHandle
                                    : m_requestHandle.equals(other.m_requestHandle));
  }

  @Override
  public int hashCode()
  {
    return Long.hashCode(m_requestId) * 31 +
           (null == m_requestHandle ? 0 : m_requestHandle.hashCode());
  }
}
