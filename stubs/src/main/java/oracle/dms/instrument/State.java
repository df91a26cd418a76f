/*
 * Stand-in for the monitoring library's state sensor, a value that is set or counted up and down
 * (no registry serves that library).
 */
package oracle.dms.instrument;

public class State extends Sensor
{
  /** The value type code the caller gave; kept as given. */
  private final byte m_type;
  private final String m_units;

  private Object m_value;
  private Refresh m_refresh;

  private State(Noun noun, String name, byte type, String units, String description)
  {
    super(noun, name, description);
    m_type = type;
    m_units = units;
  }

  /**
   * @param fullName e.g. "^Scheduler^Processor^status"
   * @return the state of that name, made if missing
   */
  public static State create(String fullName, byte type, String units, String description)
  {
    return register(new State(nounOf(fullName), nameOf(fullName), type, units, description),
                    State.class);
  }

  /**
   * @param name the state's own name under the noun
   * @return the state of that name under the noun, made if missing
   */
  public static State create(Noun noun, String name, byte type, String units, String description)
  {
    return register(new State(noun, name, type, units, description), State.class);
  }

  public synchronized void update(Object value)
  {
    m_value = value;
  }

  public synchronized void update(long value)
  {
    m_value = Long.valueOf(value);
  }

  /**
   * Adds the amount (may be negative) to the numeric value; no value yet counts as 0.
   * @throws IllegalStateException when the value is not a number
   */
  public synchronized void increment(long amount)
  {
    if (m_value != null && !(m_value instanceof Number))
    {
      throw new IllegalStateException("State " + getFullName() + " holds no number: " + m_value);
    }
    long current = (m_value == null) ? 0 : ((Number) m_value).longValue();
    m_value = Long.valueOf(current + amount);
  }

  /**
   * @param refresh called to bring the value up to date each time it is read
   */
  public synchronized void setRefresh(Refresh refresh)
  {
    m_refresh = refresh;
  }

  /**
   * @return the value, after the refresh (if any) has brought it up to date
   */
  public Object getValue()
  {
    Refresh refresh;
    synchronized (this)
    {
      refresh = m_refresh;
    }
    if (refresh != null)
    {
      refresh.refresh(this);
    }
    synchronized (this)
    {
      return m_value;
    }
  }

  @Override
  String valueString()
  {
    return getValue() + (m_units == null || m_units.isEmpty() ? "" : " " + m_units)
      + " type=" + m_type;
  }
}
