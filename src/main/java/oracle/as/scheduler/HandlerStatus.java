package oracle.as.scheduler;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The status a pre-process or post-process handler returned.
 * Each constant carries the int value kept in the runtime store.
 */
public enum HandlerStatus
{
  UNKNOWN(-1),
  PROCEED(1),
  DELAY(2),
  CANCEL(3),
  WARN(4),
  BIZ_ERROR(5),
  SYSTEM_ERROR(6);

  private static final String BUNDLE = "oracle.as.scheduler.localization.Messages";

  private static final Map<Integer, HandlerStatus> s_byValue = new HashMap<Integer, HandlerStatus>();
  static
  {
    for (HandlerStatus c : values())
      s_byValue.put(Integer.valueOf(c.m_value), c);
  }

  private final int m_value;

  private HandlerStatus(int value)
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
  public static HandlerStatus getStatus(int value)
  {
    HandlerStatus c = s_byValue.get(Integer.valueOf(value));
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
  public static HandlerStatus fromString(String s)
  {
    if (s == null)
      return null;
    String str = s.trim();
    for (HandlerStatus c : values())
    {
      if (c.name().equalsIgnoreCase(str))
        return c;
    }
    try
    {
      return getStatus(Integer.parseInt(str));
    }
    catch (NumberFormatException e)
    {
      throw new java.lang.IllegalArgumentException("Unknown HandlerStatus: " + s);
    }
  }

  /**
   * Returns the display name of this constant in the given locale, read from the
   * <code>Messages</code> bundle under the key
   * <code>oracle.as.scheduler.HandlerStatus.</code><i>name</i>. Falls back to the name.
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
