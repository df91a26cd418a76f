/*
 * Holds one row of a request-monitoring result. Each constructor matches one grouping (by user, by
 * period, by job definition, by application, by processor, by work assignment or by request tree)
 * and sets just the fields that grouping yields, leaving the rest at null or 0. Fields are
 * assigned only in the constructors and read back through plain getters, so an instance is filled
 * once and then only read. Calendar arguments are cloned on the way in, and toString prints only
 * the fields that are non-null or non-zero.
 */
package oracle.as.scheduler;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A summary of requests, as the monitoring queries return it. Each query fills the fields
 * it groups or counts by (the constructor it uses tells which); the others are null or 0.
 * Times are in milliseconds.
 */
public class RequestSummary implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Grouping keys. Which of them is set depends on the constructor used, and an unset key stays
   * null.
   */
  private String m_application;
  private String m_deployedApplication;
  private String m_processor;
  private String m_userName;
  private String m_workAssignment;
  private MetadataObjectId m_definition;
  /**
   * Set only by the request-tree constructor and 0 otherwise, which toString treats as absent.
   */
  private long m_requestId;
  /**
   * Start of the day or month counted by the period constructor, held as a private clone.
   */
  private Calendar m_startTime;
  private Calendar m_lastRunTime;
  /**
   * Paired with m_lastRunTime. Both come only from the job-definition constructor.
   */
  private long m_lastRunRequestId;
  /**
   * Counts by state. A query that does not count a state leaves it at 0, so a 0 here cannot be
   * told apart from a state that was not counted.
   */
  private int m_processedCount;
  private int m_scheduledCount;
  private int m_runningCount;
  private int m_succeededCount;
  private int m_warningCount;
  private int m_errorCount;
  private int m_cancelledCount;
  private int m_waitCount;
  private int m_readyCount;
  private int m_holdCount;
  private int m_blockedCount;
  /**
   * Elapsed times and latencies in milliseconds, stored as passed. The average is not derived here
   * from the total and a count, so nothing ties these values together.
   */
  private long m_minElapsedTime;
  private long m_maxElapsedTime;
  private long m_avgElapsedTime;
  private long m_totalElapsedTime;
  private long m_minLatency;
  private long m_maxLatency;
  private long m_avgLatency;

  /** Requests of one user, optionally within an application and a processor: how many were processed and their total elapsed time. */
  public RequestSummary(String application, String processor, String userName, int processedCount, long totalElapsedTime)
  {
    m_application = application;
    m_processor = processor;
    m_userName = userName;
    m_processedCount = processedCount;
    m_totalElapsedTime = totalElapsedTime;
  }

  /** Requests of one period (a day or a month starting at startTime): how many were scheduled and how many ended in each terminal state. */
  public RequestSummary(Calendar startTime, int scheduledCount, int succeededCount, int warningCount, int errorCount, int cancelledCount)
  {
    // Cloning keeps the start time fixed if the caller later changes its Calendar. A null start
    // time stays null.
    m_startTime = (startTime == null) ? null : (Calendar) startTime.clone();
    m_scheduledCount = scheduledCount;
    m_succeededCount = succeededCount;
    m_warningCount = warningCount;
    m_errorCount = errorCount;
    m_cancelledCount = cancelledCount;
  }

  /** Completed requests of one job definition: counts by terminal state, elapsed times and the last run. */
  public RequestSummary(MetadataObjectId definition, String application, String deployedApplication, int succeededCount, int warningCount, int errorCount, int cancelledCount, long minElapsedTime, long maxElapsedTime, long avgElapsedTime, long totalElapsedTime, Calendar lastRunTime, long lastRunRequestId)
  {
    m_definition = definition;
    m_application = application;
    m_deployedApplication = deployedApplication;
    m_succeededCount = succeededCount;
    m_warningCount = warningCount;
    m_errorCount = errorCount;
    m_cancelledCount = cancelledCount;
    m_minElapsedTime = minElapsedTime;
    m_maxElapsedTime = maxElapsedTime;
    m_avgElapsedTime = avgElapsedTime;
    m_totalElapsedTime = totalElapsedTime;
    // Cloned for the same reason as the start time in the period constructor.
    m_lastRunTime = (lastRunTime == null) ? null : (Calendar) lastRunTime.clone();
    m_lastRunRequestId = lastRunRequestId;
  }

  /** Requests of one application: counts by state. */
  public RequestSummary(String application, String deployedApplication, int runningCount, int succeededCount, int warningCount, int errorCount, int cancelledCount, int waitCount, int readyCount, int holdCount, int blockedCount)
  {
    m_application = application;
    m_deployedApplication = deployedApplication;
    m_runningCount = runningCount;
    m_succeededCount = succeededCount;
    m_warningCount = warningCount;
    m_errorCount = errorCount;
    m_cancelledCount = cancelledCount;
    m_waitCount = waitCount;
    m_readyCount = readyCount;
    m_holdCount = holdCount;
    m_blockedCount = blockedCount;
  }

  /** Running requests of one processor: latencies, elapsed times and count. */
  public RequestSummary(String processor, long minLatency, long maxLatency, long avgLatency, long minElapsedTime, long maxElapsedTime, long avgElapsedTime, int runningCount)
  {
    // This constructor and the work-assignment one both begin with a String and six longs. Only
    // the argument count (8 versus 12) chooses between them, so a change to either parameter list
    // must keep the counts apart.
    m_processor = processor;
    m_minLatency = minLatency;
    m_maxLatency = maxLatency;
    m_avgLatency = avgLatency;
    m_minElapsedTime = minElapsedTime;
    m_maxElapsedTime = maxElapsedTime;
    m_avgElapsedTime = avgElapsedTime;
    m_runningCount = runningCount;
  }

  /** Requests of one work assignment: latencies, elapsed times and counts by state. */
  public RequestSummary(String workAssignment, long minLatency, long maxLatency, long avgLatency, long minElapsedTime, long maxElapsedTime, long avgElapsedTime, int runningCount, int succeededCount, int warningCount, int errorCount, int cancelledCount)
  {
    m_workAssignment = workAssignment;
    m_minLatency = minLatency;
    m_maxLatency = maxLatency;
    m_avgLatency = avgLatency;
    m_minElapsedTime = minElapsedTime;
    m_maxElapsedTime = maxElapsedTime;
    m_avgElapsedTime = avgElapsedTime;
    m_runningCount = runningCount;
    m_succeededCount = succeededCount;
    m_warningCount = warningCount;
    m_errorCount = errorCount;
    m_cancelledCount = cancelledCount;
  }

  /** The requests of one request tree: elapsed times and counts by state. */
  public RequestSummary(long requestId, long minElapsedTime, long maxElapsedTime, long avgElapsedTime, int runningCount, int succeededCount, int warningCount, int errorCount, int cancelledCount)
  {
    m_requestId = requestId;
    m_minElapsedTime = minElapsedTime;
    m_maxElapsedTime = maxElapsedTime;
    m_avgElapsedTime = avgElapsedTime;
    m_runningCount = runningCount;
    m_succeededCount = succeededCount;
    m_warningCount = warningCount;
    m_errorCount = errorCount;
    m_cancelledCount = cancelledCount;
  }

  @Override
  public String toString()
  {
    // Example: a period summary with scheduledCount 5, succeededCount 3 and all other counts 0
    // prints its startTime, then scheduledCount=5 succeededCount=3, then " ]". Here errorCount=0
    // is left out.
    StringBuilder sb = new StringBuilder("RequestSummary[");
    if (m_application != null) sb.append(" application=").append(m_application);
    if (m_deployedApplication != null) sb.append(" deployedApplication=").append(m_deployedApplication);
    if (m_processor != null) sb.append(" processor=").append(m_processor);
    if (m_userName != null) sb.append(" userName=").append(m_userName);
    if (m_workAssignment != null) sb.append(" workAssignment=").append(m_workAssignment);
    if (m_definition != null) sb.append(" definition=").append(m_definition);
    // A request id or last-run id of 0 counts as unset and is omitted.
    if (m_requestId != 0) sb.append(" requestId=").append(m_requestId);
    // getTime() turns the Calendar into a Date, whose text uses the JVM default time zone rather
    // than the Calendar's own zone.
    if (m_startTime != null) sb.append(" startTime=").append(m_startTime.getTime());
    if (m_lastRunTime != null) sb.append(" lastRunTime=").append(m_lastRunTime.getTime());
    if (m_lastRunRequestId != 0) sb.append(" lastRunRequestId=").append(m_lastRunRequestId);
    if (m_processedCount != 0) sb.append(" processedCount=").append(m_processedCount);
    if (m_scheduledCount != 0) sb.append(" scheduledCount=").append(m_scheduledCount);
    if (m_runningCount != 0) sb.append(" runningCount=").append(m_runningCount);
    if (m_succeededCount != 0) sb.append(" succeededCount=").append(m_succeededCount);
    if (m_warningCount != 0) sb.append(" warningCount=").append(m_warningCount);
    if (m_errorCount != 0) sb.append(" errorCount=").append(m_errorCount);
    if (m_cancelledCount != 0) sb.append(" cancelledCount=").append(m_cancelledCount);
    if (m_waitCount != 0) sb.append(" waitCount=").append(m_waitCount);
    if (m_readyCount != 0) sb.append(" readyCount=").append(m_readyCount);
    if (m_holdCount != 0) sb.append(" holdCount=").append(m_holdCount);
    if (m_blockedCount != 0) sb.append(" blockedCount=").append(m_blockedCount);
    if (m_minElapsedTime != 0) sb.append(" minElapsedTime=").append(m_minElapsedTime);
    if (m_maxElapsedTime != 0) sb.append(" maxElapsedTime=").append(m_maxElapsedTime);
    if (m_avgElapsedTime != 0) sb.append(" avgElapsedTime=").append(m_avgElapsedTime);
    if (m_totalElapsedTime != 0) sb.append(" totalElapsedTime=").append(m_totalElapsedTime);
    if (m_minLatency != 0) sb.append(" minLatency=").append(m_minLatency);
    if (m_maxLatency != 0) sb.append(" maxLatency=").append(m_maxLatency);
    if (m_avgLatency != 0) sb.append(" avgLatency=").append(m_avgLatency);
    return sb.append(" ]").toString();
  }

  public String getApplication()
  {
    return m_application;
  }

  public String getDeployedApplication()
  {
    return m_deployedApplication;
  }

  public String getProcessor()
  {
    return m_processor;
  }

  public String getUserName()
  {
    return m_userName;
  }

  public String getWorkAssignment()
  {
    return m_workAssignment;
  }

  public MetadataObjectId getDefinition()
  {
    return m_definition;
  }

  public long getRequestId()
  {
    return m_requestId;
  }

  /**
   * Returns the clone held since construction, not a fresh copy, so changes made through it show
   * in this summary.
   */
  public Calendar getStartTime()
  {
    return m_startTime;
  }

  public Calendar getLastRunTime()
  {
    return m_lastRunTime;
  }

  public long getLastRunRequestId()
  {
    return m_lastRunRequestId;
  }

  /**
   * Filled only by the per-user constructor, which also sets the total elapsed time.
   */
  public int getProcessedCount()
  {
    return m_processedCount;
  }

  /**
   * Filled only by the period constructor.
   */
  public int getScheduledCount()
  {
    return m_scheduledCount;
  }

  public int getRunningCount()
  {
    return m_runningCount;
  }

  public int getSucceededCount()
  {
    return m_succeededCount;
  }

  public int getWarningCount()
  {
    return m_warningCount;
  }

  public int getErrorCount()
  {
    return m_errorCount;
  }

  public int getCancelledCount()
  {
    return m_cancelledCount;
  }

  /**
   * Wait, ready, hold and blocked counts come only from the per-application constructor.
   */
  public int getWaitCount()
  {
    return m_waitCount;
  }

  public int getReadyCount()
  {
    return m_readyCount;
  }

  public int getHoldCount()
  {
    return m_holdCount;
  }

  public int getBlockedCount()
  {
    return m_blockedCount;
  }

  public long getMinElapsedTime()
  {
    return m_minElapsedTime;
  }

  public long getMaxElapsedTime()
  {
    return m_maxElapsedTime;
  }

  public long getAvgElapsedTime()
  {
    return m_avgElapsedTime;
  }

  /**
   * Set only by the per-user and job-definition constructors.
   */
  public long getTotalElapsedTime()
  {
    return m_totalElapsedTime;
  }

  /**
   * Latencies are set only by the processor and work-assignment constructors and are 0 elsewhere.
   */
  public long getMinLatency()
  {
    return m_minLatency;
  }

  public long getMaxLatency()
  {
    return m_maxLatency;
  }

  public long getAvgLatency()
  {
    return m_avgLatency;
  }
}
