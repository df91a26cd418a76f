package oracle.as.scheduler;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The type of a request: how it was created and where it sits in its request tree.
 * Each constant carries the int value kept in the runtime store.
 */
public enum RequestType
{
  UNKNOWN(0),
  SINGLETON(1),
  RECUR_PARENT(2),
  RECUR_CHILD(3),
  JOBSET_SINGLETON(4),
  JOBSET_STEP(5),
  JOBSET_RECUR_PARENT(6),
  JOBSET_RECUR_CHILD(7),
  SUB_REQUEST(8),
  UNVALIDATED_REQUEST(9),
  UNVALIDATED_SUB_REQUEST(10),
  TRIGGER_CHILD(11),
  JOBSET_TRIGGER_CHILD(12);

  private static final String BUNDLE = "oracle.as.scheduler.localization.Messages";

  private static final Map<Integer, RequestType> s_byValue = new HashMap<Integer, RequestType>();
  static
  {
    for (RequestType c : values())
      s_byValue.put(Integer.valueOf(c.m_value), c);
  }

  private final int m_value;

  private RequestType(int value)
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
  public static RequestType getType(int value)
  {
    RequestType c = s_byValue.get(Integer.valueOf(value));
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
  public static RequestType fromString(String s)
  {
    if (s == null)
      return null;
    String str = s.trim();
    for (RequestType c : values())
    {
      if (c.name().equalsIgnoreCase(str))
        return c;
    }
    try
    {
      return getType(Integer.parseInt(str));
    }
    catch (NumberFormatException e)
    {
      throw new java.lang.IllegalArgumentException("Unknown RequestType: " + s);
    }
  }

  /**
   * Returns the display name of this constant in the given locale, read from the
   * <code>Messages</code> bundle under the key
   * <code>oracle.as.scheduler.RequestType.</code><i>name</i>. Falls back to the name.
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
