package oracle.as.scheduler.runtime.batchdelete;

import java.io.Serializable;
import java.util.List;

/**
 * The parent requests a batch delete analysis selected, and whether they are instance parents;
 * both are handed back to the delete step unchanged.
 */
public class DeleteAnalysis implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final List<Long> m_requestIds;
  private final boolean    m_isInstanceParent;

  public DeleteAnalysis(List<Long> requestIds, boolean isInstanceParent)
  {
    m_requestIds = requestIds;
    m_isInstanceParent = isInstanceParent;
  }

  public List<Long> getRequestIds()   { return m_requestIds; }
  public boolean isInstanceParent()   { return m_isInstanceParent; }

  public String toTraceString()
  {
    return "numIds=" + (null == m_requestIds ? 0 : m_requestIds.size()) +
      ", isInstanceParent=" + m_isInstanceParent;
  }
}
