package oracle.as.scheduler.logging;

/**
 * Trace features that can be switched on apart from the class tracers. Each feature has a logger
 * of its own, outside the class loggers' hierarchy, so that raising the level of the scheduler's
 * loggers does not switch it on and it can be enabled alone.
 */
public enum TraceFeature
{
  /** Runtime metadata kept with requests (persist, read, recovery). */
  RT_METADATA_FEATURE("oracle.as.scheduler.feature.runtimeMetadata"),

  /** Request locks taken and released by the runtime store. */
  LOCKING_FEATURE("oracle.as.scheduler.feature.locking"),

  /** Database lock information read when a lock is contended. */
  DB_LOCK_INFO_FEATURE("oracle.as.scheduler.feature.dbLockInfo");

  private final String m_loggerName;

  private TraceFeature(String loggerName)
  {
    m_loggerName = loggerName;
  }

  /**
   * @return the name of the java.util.logging logger this feature traces to
   */
  public String getLoggerName()
  {
    return m_loggerName;
  }
}
