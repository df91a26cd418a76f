/*
 * Stand-in for the monitoring library's noun, a named node that holds sensors (no registry serves
 * that library). Nouns are kept in memory by path, e.g. "^Scheduler^Processor".
 */
package oracle.dms.instrument;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Noun
{
  private static final Map<String, Noun> s_nouns = new ConcurrentHashMap<String, Noun>();

  private final String m_path;
  private final String m_type;
  /** Sensors by their own name. */
  private final Map<String, Sensor> m_sensors = new ConcurrentHashMap<String, Sensor>();

  private Noun(String path, String type)
  {
    m_path = path;
    m_type = type;
  }

  /**
   * @return the noun of that path, made if missing
   */
  public static Noun create(String path)
  {
    return create(path, null);
  }

  /**
   * @param type the noun's type (category of nouns alike)
   * @return the noun of that path, made with this type if missing
   */
  public static Noun create(String path, String type)
  {
    return s_nouns.computeIfAbsent(path, p -> new Noun(p, type));
  }

  /**
   * @return the noun of that path, or null
   */
  public static Noun get(String path)
  {
    return s_nouns.get(path);
  }

  /**
   * @return the sensor of this noun with that own name, or null
   */
  public Sensor getSensor(String name)
  {
    return m_sensors.get(name);
  }

  /**
   * Removes this noun, the nouns below it and all their sensors.
   */
  public void destroy()
  {
    String below = m_path + "^";
    for (Noun noun : s_nouns.values())
    {
      if (noun == this || noun.m_path.startsWith(below))
      {
        s_nouns.remove(noun.m_path, noun);
        for (Sensor sensor : noun.m_sensors.values())
        {
          Sensor.s_sensors.remove(sensor.getFullName(), sensor);
        }
        noun.m_sensors.clear();
      }
    }
  }

  String getPath()
  {
    return m_path;
  }

  void addSensor(Sensor sensor)
  {
    m_sensors.put(sensor.getName(), sensor);
  }

  @Override
  public String toString()
  {
    return m_path + " [" + m_type + "] " + m_sensors.values();
  }
}
