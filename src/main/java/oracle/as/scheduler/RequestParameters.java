package oracle.as.scheduler;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.management.openmbean.ArrayType;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;

/**
 * The parameters (properties) of a request: named values, kept in the order they were
 * added. A value is a String, Boolean, Integer, Long or Calendar
 * ({@link ParameterInfo.DataType}).
 * <p>
 * A name may be qualified by a namespace, <code><i>namespace</i>:<i>name</i></code>, for
 * example the path of a job set step; {@link #getNames(String)} selects the names of one
 * namespace.
 */
public class RequestParameters implements Serializable
{
  private static final long serialVersionUID = 1L;

  /** Separator between a namespace and a name. */
  public static final String NAMESPACE_SEPARATOR = ":";

  private static final String ITEM_NAMES = "names";
  private static final String ITEM_TYPES = "types";
  private static final String ITEM_VALUES = "values";
  /** Form of DATETIME values in the composite data: the instant plus the time zone id. */
  private static final String DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

  private static final CompositeType s_compType;
  static
  {
    try
    {
      ArrayType<String[]> strings = new ArrayType<String[]>(1, SimpleType.STRING);
      s_compType = new CompositeType(
        RequestParameters.class.getName(),
        "Request parameters",
        new String[] { ITEM_NAMES, ITEM_TYPES, ITEM_VALUES },
        new String[] { "parameter names", "parameter data types", "parameter values as text" },
        new OpenType<?>[] { strings, strings, strings });
    }
    catch (OpenDataException e)
    {
      throw new ExceptionInInitializerError(e);
    }
  }

  private final LinkedHashMap<String, Object> m_params = new LinkedHashMap<String, Object>();

  /** Creates an empty parameter set. */
  public RequestParameters()
  {
  }

  /**
   * Adds a parameter, or replaces the value of the parameter of that name.
   *
   * @param name the name, not null
   * @param value a String, Boolean, Integer, Long or Calendar, or null
   * @throws java.lang.IllegalArgumentException if the name is null or the value has none
   *         of the data types
   */
  public void add(String name, Object value)
  {
    if (name == null)
      throw new java.lang.IllegalArgumentException("Parameter name is null");
    if (value != null && ParameterInfo.DataType.getDataType(value) == null)
      throw new java.lang.IllegalArgumentException(
        "Unsupported data type " + value.getClass().getName() + " of parameter " + name);
    m_params.put(name, value);
  }

  /** Returns the value of the parameter, or null if there is none. */
  public Object getValue(String name)
  {
    return m_params.get(name);
  }

  /** Returns whether a parameter of that name was added. */
  public boolean contains(String name)
  {
    return m_params.containsKey(name);
  }

  /** Removes a parameter and returns its value, or null if there was none. */
  public Object remove(String name)
  {
    return m_params.remove(name);
  }

  /** Returns the names, in the order the parameters were added (read-only). */
  public Set<String> getNames()
  {
    return Collections.unmodifiableSet(m_params.keySet());
  }

  /**
   * Returns the names qualified by a namespace, that is the names that start with
   * <code>namespace + ":"</code>, in the order they were added. The names are returned whole.
   */
  public Set<String> getNames(String namespace)
  {
    Set<String> names = new LinkedHashSet<String>();
    if (namespace != null)
    {
      String prefix = namespace + NAMESPACE_SEPARATOR;
      for (String name : m_params.keySet())
      {
        if (name.startsWith(prefix))
          names.add(name);
      }
    }
    return names;
  }

  /** Returns the number of parameters. */
  public int size()
  {
    return m_params.size();
  }

  /** Returns the names and values on one line: <code>{a=1, b=x}</code>. */
  @Override
  public String toString()
  {
    return m_params.toString();
  }

  /**
   * Returns every parameter with its data type and value, one per line.
   */
  public String toStringLong()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("RequestParameters[").append(m_params.size()).append("]");
    for (Map.Entry<String, Object> e : m_params.entrySet())
    {
      Object v = e.getValue();
      ParameterInfo.DataType dt = ParameterInfo.DataType.getDataType(v);
      sb.append("\n    ").append(e.getKey()).append(" (").append(dt).append(") = ")
        .append(valueToText(v));
    }
    return sb.toString();
  }

  /** Returns the open type of the composite data form of a parameter set. */
  public static CompositeType toCompositeType()
  {
    return s_compType;
  }

  /**
   * Returns this parameter set as composite data: the names, their data types and their
   * values as text, in three arrays of the same order.
   *
   * @param ct the composite type to use, or null for {@link #toCompositeType()}
   */
  public CompositeData toCompositeData(CompositeType ct)
  {
    int n = m_params.size();
    String[] names = new String[n];
    String[] types = new String[n];
    String[] values = new String[n];
    int i = 0;
    for (Map.Entry<String, Object> e : m_params.entrySet())
    {
      Object v = e.getValue();
      names[i] = e.getKey();
      types[i] = ParameterInfo.DataType.getSimpleValue(ParameterInfo.DataType.getDataType(v));
      values[i] = valueToText(v);
      i++;
    }
    try
    {
      return new CompositeDataSupport((ct == null) ? s_compType : ct,
        new String[] { ITEM_NAMES, ITEM_TYPES, ITEM_VALUES },
        new Object[] { names, types, values });
    }
    catch (OpenDataException e)
    {
      throw new java.lang.IllegalArgumentException(e.getMessage(), e);
    }
  }

  /**
   * Returns the parameter set held by composite data made by {@link #toCompositeData}, or
   * null for null.
   *
   * @throws java.lang.IllegalArgumentException if a value cannot be read back
   */
  public static RequestParameters from(CompositeData cd)
  {
    if (cd == null)
      return null;
    String[] names = (String[]) cd.get(ITEM_NAMES);
    String[] types = (String[]) cd.get(ITEM_TYPES);
    String[] values = (String[]) cd.get(ITEM_VALUES);
    RequestParameters params = new RequestParameters();
    for (int i = 0; i < names.length; i++)
      params.add(names[i], textToValue(values[i], ParameterInfo.DataType.getType(types[i])));
    return params;
  }

  private static String valueToText(Object v)
  {
    if (v instanceof Calendar)
    {
      Calendar cal = (Calendar) v;
      SimpleDateFormat df = new SimpleDateFormat(DATETIME_FORMAT);
      df.setTimeZone(cal.getTimeZone());
      return df.format(cal.getTime()) + " " + cal.getTimeZone().getID();
    }
    return (v == null) ? null : v.toString();
  }

  private static Object textToValue(String text, ParameterInfo.DataType dt)
  {
    if (text == null || dt == null)
      return text;
    switch (dt)
    {
    case BOOLEAN:
      return Boolean.valueOf(text);
    case INTEGER:
      return Integer.valueOf(text);
    case LONG:
      return Long.valueOf(text);
    case DATETIME:
      try
      {
        int sp = text.lastIndexOf(' ');
        TimeZone tz = TimeZone.getTimeZone(text.substring(sp + 1));
        Date d = new SimpleDateFormat(DATETIME_FORMAT).parse(text.substring(0, sp));
        Calendar cal = Calendar.getInstance(tz);
        cal.setTime(d);
        return cal;
      }
      catch (ParseException | RuntimeException e)
      {
        throw new java.lang.IllegalArgumentException("Invalid date-time value: " + text, e);
      }
    default:
      return text;
    }
  }
}
