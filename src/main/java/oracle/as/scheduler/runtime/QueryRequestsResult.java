package oracle.as.scheduler.runtime;

import java.io.Serializable;
import java.util.Enumeration;

/**
 * The result of a request query: the matching request ids, in query order, and how many there are.
 */
public class QueryRequestsResult implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final Enumeration<Long> m_requestIds;
  private final long m_requestCount;

  /**
   * @param requestIds the matching request ids (must be serializable when the result is)
   * @param requestCount the number of ids in <code>requestIds</code>
   */
  public QueryRequestsResult(Enumeration<Long> requestIds, long requestCount)
  {
    m_requestIds = requestIds;
    m_requestCount = requestCount;
  }

  public Enumeration<Long> getRequestIdEnumeration()
  {
    return m_requestIds;
  }

  public long getRequestCount()
  {
    return m_requestCount;
  }
}
