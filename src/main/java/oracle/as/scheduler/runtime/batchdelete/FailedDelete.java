package oracle.as.scheduler.runtime.batchdelete;

import java.io.Serializable;

/**
 * A parent request whose tree was not deleted, the request of the tree that prevented it, and
 * why (null when no reason was found).
 */
public class FailedDelete implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final long m_deleteParentId;
  private final long m_requestId;
  private String     m_reason;

  public FailedDelete(long deleteParentId, long requestId, String reason)
  {
    m_deleteParentId = deleteParentId;
    m_requestId = requestId;
    m_reason = reason;
  }

  public long getRequestId()             { return m_requestId; }
  public void setReason(String reason)   { m_reason = reason; }

  @Override
  public String toString()
  {
    return "FailedDelete[parent=" + m_deleteParentId + ", request=" + m_requestId +
      ", reason=" + m_reason + "]";
  }
}
