package oracle.as.scheduler;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The kind of error a request ended with.
 * Each constant carries the int value kept in the runtime store.
 */
public enum ErrorType
{
  UNKNOWN(-1),
  SYSTEM(1),
  BUSINESS(2),
  TIMEOUT(3),
  MIXED_NON_BUSINESS(4),
  MIXED_BUSINESS(5);

  private static final String BUNDLE = "oracle.as.scheduler.localization.Messages";

  private static final Map<Integer, ErrorType> s_byValue = new HashMap<Integer, ErrorType>();
  static
  {
    for (ErrorType c : values())
      s_byValue.put(Integer.valueOf(c.m_value), c);
  }

  private final int m_value;

  private ErrorType(int value)
  {
    m_value = value;
  }

  /**
   * Returns the int value of this constant, as stored in the runtime store.
   */
  public int value()
  {
    return m_value;
  }

  /**
   * Returns the constant for a stored int value.
   *
   * @param value the stored value
   * @return the constant
   * @throws java.lang.IllegalArgumentException if no constant has that value
   */
  public static ErrorType valueOf(int value)
  {
    ErrorType c = s_byValue.get(Integer.valueOf(value));
    if (c == null)
      throw new java.lang.IllegalArgumentException("Unknown value: " + value);
    return c;
  }

  /**
   * Returns the constant for its name (the {@link #toString()} form) or for its int value
   * written as a string.
   *
   * @param s the name or the int value; may be null
   * @return the constant, or null for null
   * @throws java.lang.IllegalArgumentException if the string names no constant
   */
  public static ErrorType fromString(String s)
  {
    if (s == null)
      return null;
    String str = s.trim();
    for (ErrorType c : values())
    {
      if (c.name().equalsIgnoreCase(str))
        return c;
    }
    try
    {
      return valueOf(Integer.parseInt(str));
    }
    catch (NumberFormatException e)
    {
      throw new java.lang.IllegalArgumentException("Unknown ErrorType: " + s);
    }
  }

  /**
   * Returns the display name of this constant in the given locale, read from the
   * <code>Messages</code> bundle under the key
   * <code>oracle.as.scheduler.ErrorType.</code><i>name</i>. Falls back to the name.
   */
  public String toString(Locale locale)
  {
    try
    {
      ResourceBundle rb = ResourceBundle.getBundle(BUNDLE,
        (locale == null) ? Locale.getDefault() : locale);
      return rb.getString(getDeclaringClass().getName() + "." + name());
    }
    catch (MissingResourceException e)
    {
      return name();
    }
  }

}
