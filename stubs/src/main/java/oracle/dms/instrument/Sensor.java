/*
 * Stand-in for the monitoring library's sensor (no registry serves that library).
 *
 * Sensors keep their values in memory. A sensor's full name is its noun's path, "^" and its own
 * name, e.g. "^Scheduler^Processor^error"; a sensor created from a full name lives under the noun
 * of that path (made if missing).
 */
package oracle.dms.instrument;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Sensor
{
  /** Sensors by full name. */
  static final Map<String, Sensor> s_sensors = new ConcurrentHashMap<String, Sensor>();

  private final Noun m_noun;
  private final String m_name;
  private final String m_description;

  Sensor(Noun noun, String name, String description)
  {
    m_noun = noun;
    m_name = name;
    m_description = description;
  }

  /**
   * @param fullName e.g. "^Scheduler^Processor^error"
   * @return the sensor of that full name, or null
   */
  public static Sensor get(String fullName)
  {
    return s_sensors.get(fullName);
  }

  /**
   * @return the sensor's own name (the last part of its full name)
   */
  public String getName()
  {
    return m_name;
  }

  String getFullName()
  {
    return fullName(m_noun, m_name);
  }

  static String fullName(Noun noun, String name)
  {
    return ((noun == null) ? "" : noun.getPath()) + "^" + name;
  }

  /**
   * Registers a sensor made by the factory unless one of that name exists already.
   * @return the registered sensor of that name
   * @throws IllegalStateException when a sensor of another kind has that name
   */
  static <T extends Sensor> T register(T sensor, Class<T> kind)
  {
    Sensor existing = s_sensors.putIfAbsent(sensor.getFullName(), sensor);
    if (existing == null)
    {
      Noun noun = ((Sensor) sensor).m_noun;
      if (noun != null)
      {
        noun.addSensor(sensor);
      }
      return sensor;
    }
    if (!kind.isInstance(existing))
    {
      throw new IllegalStateException("Sensor " + sensor.getFullName() + " exists as a "
                                      + existing.getClass().getSimpleName());
    }
    return kind.cast(existing);
  }

  /**
   * @return the noun of the path part of a full name (made if missing), or null for a name
   *         without a path
   */
  static Noun nounOf(String fullName)
  {
    int sep = fullName.lastIndexOf('^');
    return (sep <= 0) ? null : Noun.create(fullName.substring(0, sep));
  }

  static String nameOf(String fullName)
  {
    return fullName.substring(fullName.lastIndexOf('^') + 1);
  }

  /** Shows the current value. */
  abstract String valueString();

  @Override
  public String toString()
  {
    return getFullName() + " = " + valueString() + " (" + m_description + ")";
  }
}
