package oracle.as.scheduler.runtime;

import java.io.Serializable;

import oracle.as.scheduler.MetadataObjectId;

/**
 * READY requests of a work assignment: how many there are and how long they have waited
 * (the longest and the average wait, in the store's time unit).
 */
public class RtWAReadyInfo implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final MetadataObjectId m_waMid;
  private final long m_readyCount;
  private final long m_maxReadyWaitTime;
  private final long m_avgReadyWaitTime;

  public RtWAReadyInfo(MetadataObjectId waMid, long readyCount,
                       long maxReadyWaitTime, long avgReadyWaitTime)
  {
    m_waMid = waMid;
    m_readyCount = readyCount;
    m_maxReadyWaitTime = maxReadyWaitTime;
    m_avgReadyWaitTime = avgReadyWaitTime;
  }

  public long getReadyCount()                   { return m_readyCount; }
  public long getMaxReadyWaitTime()             { return m_maxReadyWaitTime; }
  public long getAvgReadyWaitTime()             { return m_avgReadyWaitTime; }

  public String toString()
  {
    return "RtWAReadyInfo[wa=" + m_waMid + ", ready=" + m_readyCount + ", maxWait=" +
           m_maxReadyWaitTime + ", avgWait=" + m_avgReadyWaitTime + "]";
  }
}
