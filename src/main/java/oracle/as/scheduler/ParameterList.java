package oracle.as.scheduler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An ordered list of named parameters ({@link ParameterInfo}), each with its value, its data
 * type and its read-only flag. Names are unique; adding a name again replaces its entry.
 */
public class ParameterList implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final LinkedHashMap<String, ParameterInfo> m_params =
    new LinkedHashMap<String, ParameterInfo>();

  /** Creates an empty list. */
  public ParameterList()
  {
  }

  /**
   * Creates a copy of another list; its entries are copied, so changing one list does not
   * change the other. A null list gives an empty list.
   */
  public ParameterList(ParameterList other)
  {
    if (other != null)
    {
      for (Map.Entry<String, ParameterInfo> e : other.m_params.entrySet())
        m_params.put(e.getKey(), (ParameterInfo) e.getValue().clone());
    }
  }

  /**
   * Adds a parameter, or replaces the parameter of that name. The data type is taken from
   * the value; a null value is kept as a STRING.
   *
   * @param name the name
   * @param value a String, Boolean, Integer, Long or Calendar, or null
   * @param readOnly whether the value may not be changed after submission
   * @throws java.lang.IllegalArgumentException if the value has none of the data types
   */
  public void add(String name, Object value, boolean readOnly)
  {
    ParameterInfo.DataType dt = ParameterInfo.DataType.getDataType(value);
    if (dt == null)
    {
      if (value != null)
        throw new java.lang.IllegalArgumentException(
          "Unsupported data type " + value.getClass().getName() + " of parameter " + name);
      dt = ParameterInfo.DataType.STRING;
    }
    m_params.put(name, new ParameterInfo(name, dt, value, readOnly));
  }

  /**
   * Adds a parameter, or replaces the parameter of the same name.
   */
  public void add(ParameterInfo info)
  {
    m_params.put(info.getName(), info);
  }

  /** Returns the parameter of that name, or null. */
  public ParameterInfo get(String name)
  {
    return m_params.get(name);
  }

  /** Returns the value of the parameter of that name, or null if there is none. */
  public Object getValue(String name)
  {
    ParameterInfo info = m_params.get(name);
    return (info == null) ? null : info.getValue();
  }

  /** Removes the parameter of that name and returns it, or null if there was none. */
  public ParameterInfo remove(String name)
  {
    return m_params.remove(name);
  }

  /** Returns whether the list holds a parameter of that name. */
  public boolean contains(String name)
  {
    return m_params.containsKey(name);
  }

  /** Returns the names, in the order they were added. */
  public Enumeration<String> getNames()
  {
    return Collections.enumeration(new ArrayList<String>(m_params.keySet()));
  }

  /** Returns the number of parameters. */
  public int size()
  {
    return m_params.size();
  }

  @Override
  public String toString()
  {
    return m_params.values().toString();
  }
}
