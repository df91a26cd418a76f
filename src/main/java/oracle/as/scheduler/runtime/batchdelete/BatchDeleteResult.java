package oracle.as.scheduler.runtime.batchdelete;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of a batch delete: the parents whose trees were deleted, those that were not and
 * why, and the number of requests marked deleted (every member of every tree).
 */
public class BatchDeleteResult implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final List<Long>         m_succeeded = new ArrayList<Long>();
  private final List<FailedDelete> m_failed = new ArrayList<FailedDelete>();
  private long                     m_totalDeleted = 0L;

  public void deleteSucceeded(List<Long> parentIds)
  {
    if (null != parentIds)
      m_succeeded.addAll(parentIds);
  }

  public void deleteFailed(List<FailedDelete> failed)
  {
    if (null != failed)
      m_failed.addAll(failed);
  }

  public void incrementTotalDeleted(long count)
  {
    m_totalDeleted += count;
  }

  public String toTraceString()
  {
    return "succeeded=" + m_succeeded.size() + ", failed=" + m_failed +
      ", totalDeleted=" + m_totalDeleted;
  }
}
