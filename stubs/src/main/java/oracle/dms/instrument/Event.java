/*
 * Stand-in for the monitoring library's event sensor, a counter of occurrences (no registry serves
 * that library).
 */
package oracle.dms.instrument;

import java.util.concurrent.atomic.AtomicLong;

public class Event extends Sensor
{
  private final AtomicLong m_count = new AtomicLong();

  private Event(Noun noun, String name, String description)
  {
    super(noun, name, description);
  }

  /**
   * @param fullName e.g. "^Scheduler^Processor^error"
   * @return the event of that name, made if missing
   */
  public static Event create(String fullName, String description)
  {
    return register(new Event(nounOf(fullName), nameOf(fullName), description), Event.class);
  }

  public void occurred()
  {
    m_count.incrementAndGet();
  }

  public void reset()
  {
    m_count.set(0);
  }

  @Override
  String valueString()
  {
    return Long.toString(m_count.get());
  }
}
