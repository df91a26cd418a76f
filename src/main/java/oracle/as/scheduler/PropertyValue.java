package oracle.as.scheduler;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A typed request property value in a form the management interfaces can carry: the data
 * type and the value. A DATETIME value is held as a {@link CalendarWrapper}.
 */
public class PropertyValue implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final ParameterInfo.DataType m_dataType;
  private final Serializable m_value;

  /**
   * @param value a String, Boolean, Integer, Long or Calendar
   * @throws java.lang.IllegalArgumentException for another type
   */
  public PropertyValue(Object value)
  {
    m_dataType = ParameterInfo.DataType.getDataType(value);
    if (value != null && m_dataType == null)
      throw new java.lang.IllegalArgumentException(
        "Unsupported property value type " + value.getClass().getName());
    m_value = (value instanceof Calendar) ? new CalendarWrapper((Calendar) value)
                                          : (Serializable) value;
  }

  @Override
  public String toString()
  {
    return m_dataType + ":" + m_value;
  }

  public ParameterInfo.DataType getDataType()
  {
    return m_dataType;
  }

  public Serializable getValue()
  {
    return m_value;
  }
}
