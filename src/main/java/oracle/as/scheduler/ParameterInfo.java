package oracle.as.scheduler;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

/**
 * Describes a request parameter or property: its name, data type, value and whether it
 * may be changed after submission.
 */
public class ParameterInfo implements Serializable, Cloneable
{
  private static final long serialVersionUID = 1L;

  /**
   * The data types a parameter value may have, with the Java class of the value.
   */
  public enum DataType
  {
    /** A {@link String}. */
    STRING(String.class),
    /** A {@link Boolean}. */
    BOOLEAN(Boolean.class),
    /** An {@link Integer}. */
    INTEGER(Integer.class),
    /** A {@link Long}. */
    LONG(Long.class),
    /** A {@link Calendar}. */
    DATETIME(Calendar.class);

    private final Class<?> m_javaClass;

    private DataType(Class<?> javaClass)
    {
      m_javaClass = javaClass;
    }

    /** Returns the Java class of values of this type. */
    public Class<?> getJavaClass()
    {
      return m_javaClass;
    }

    /**
     * Returns the data type of a value, or null if the value is null or its class is none
     * of the data types.
     */
    public static DataType getDataType(Object value)
    {
      if (value == null)
        return null;
      for (DataType dt : values())
      {
        if (dt.m_javaClass.isInstance(value))
          return dt;
      }
      return null;
    }

    /**
     * Returns the data type named by its stored form ({@link #getSimpleValue}), or null
     * for null or an unknown name.
     */
    public static DataType getType(String simpleValue)
    {
      if (simpleValue == null)
        return null;
      String s = simpleValue.trim().toUpperCase(Locale.ROOT);
      for (DataType dt : values())
      {
        if (dt.name().equals(s))
          return dt;
      }
      return null;
    }

    /**
     * Returns the form in which a data type is stored (its name), or null for null.
     */
    public static String getSimpleValue(DataType dataType)
    {
      return (dataType == null) ? null : dataType.name();
    }
  }

  private final String m_name;
  private final DataType m_dataType;
  private Object m_value;
  private boolean m_readOnly;

  /**
   * Creates a parameter with no value that can be changed.
   */
  public ParameterInfo(String name, DataType dataType)
  {
    this(name, dataType, null, false);
  }

  /**
   * Creates a parameter with a default value that can be changed.
   */
  public ParameterInfo(String name, DataType dataType, Object defaultValue)
  {
    this(name, dataType, defaultValue, false);
  }

  /**
   * Creates a parameter.
   *
   * @param name the parameter name
   * @param dataType the data type of the value
   * @param value the value (or default value), may be null
   * @param readOnly whether the value may not be changed after submission
   * @throws java.lang.IllegalArgumentException if the value is not of the data type
   */
  public ParameterInfo(String name, DataType dataType, Object value, boolean readOnly)
  {
    m_name = name;
    m_dataType = dataType;
    checkType(value);
    m_value = value;
    m_readOnly = readOnly;
  }

  private void checkType(Object value)
  {
    if (value != null && m_dataType != null && !m_dataType.getJavaClass().isInstance(value))
      throw new java.lang.IllegalArgumentException(
        "Value of parameter " + m_name + " is a " + value.getClass().getName() +
        ", not of data type " + m_dataType);
  }

  public String getName()
  {
    return m_name;
  }

  public DataType getDataType()
  {
    return m_dataType;
  }

  public Object getValue()
  {
    return m_value;
  }

  /**
   * Sets the value.
   *
   * @throws java.lang.IllegalArgumentException if the value is not of the data type
   */
  public void setValue(Object value)
  {
    checkType(value);
    m_value = value;
  }

  public boolean isReadOnly()
  {
    return m_readOnly;
  }

  public void setReadOnly(boolean readOnly)
  {
    m_readOnly = readOnly;
  }

  /**
   * Returns a copy of this parameter; a Calendar value is copied too.
   */
  @Override
  public Object clone()
  {
    try
    {
      ParameterInfo copy = (ParameterInfo) super.clone();
      if (m_value instanceof Calendar)
        copy.m_value = ((Calendar) m_value).clone();
      return copy;
    }
    catch (CloneNotSupportedException e)
    {
      throw new InternalError(e);
    }
  }

  @Override
  public String toString()
  {
    return m_name + "(" + m_dataType + (m_readOnly ? ", read-only" : "") + ")=" +
      ((m_value instanceof Calendar) ? ((Calendar) m_value).getTime() : m_value);
  }
}
