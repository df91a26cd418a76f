/*
 * Stand-in for the monitoring library's phase event, a timer of phases that start and stop (no
 * registry serves that library). Tokens are start times in milliseconds.
 */
package oracle.dms.instrument;

public class PhaseEvent extends Sensor
{
  /** Which figures the caller asked to keep; kept as given. */
  private final int m_metrics;

  private long m_active;
  private long m_completed;
  private long m_totalMillis;
  private long m_minMillis = Long.MAX_VALUE;
  private long m_maxMillis;

  private PhaseEvent(Noun noun, String name, String description, int metrics)
  {
    super(noun, name, description);
    m_metrics = metrics;
  }

  /**
   * @param fullName e.g. "^Scheduler^Processor^latency"
   * @return the phase event of that name, made if missing
   */
  public static PhaseEvent create(String fullName, String description, int metrics)
  {
    return register(new PhaseEvent(nounOf(fullName), nameOf(fullName), description, metrics),
                    PhaseEvent.class);
  }

  /**
   * @return the token (start time) to give to stop
   */
  public long start()
  {
    long token = System.currentTimeMillis();
    start(token);
    return token;
  }

  /**
   * Starts a phase that began at the given token (start time).
   */
  public synchronized void start(long token)
  {
    m_active++;
  }

  /**
   * Ends the phase started with the token. A negative token (no phase started) is ignored.
   */
  public synchronized void stop(long token)
  {
    if (token < 0)
    {
      return;
    }
    long elapsed = Math.max(0, System.currentTimeMillis() - token);
    if (m_active > 0)
    {
      m_active--;
    }
    m_completed++;
    m_totalMillis += elapsed;
    m_minMillis = Math.min(m_minMillis, elapsed);
    m_maxMillis = Math.max(m_maxMillis, elapsed);
  }

  public synchronized void reset()
  {
    m_active = 0;
    m_completed = 0;
    m_totalMillis = 0;
    m_minMillis = Long.MAX_VALUE;
    m_maxMillis = 0;
  }

  @Override
  synchronized String valueString()
  {
    return "active=" + m_active + " completed=" + m_completed + " totalMs=" + m_totalMillis
      + (m_completed == 0 ? "" : " minMs=" + m_minMillis + " maxMs=" + m_maxMillis)
      + " metrics=" + m_metrics;
  }
}
