package oracle.as.scheduler;

import java.util.Locale;

/**
 * The mode of a request.
 * Each constant carries the int value kept in the runtime store.
 */
public enum RequestMode
{
  Unknown(-1),
  Undefined(0),
  Standard(1),
  Fusion(2),
  Extended(3);

  private final int m_value;

  private RequestMode(int value)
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
   * @throws java.lang.IllegalArgumentException if no constant has that value
   */
  public static RequestMode getMode(int value)
  {
    return EnumCodes.byValue(RequestMode.class, RequestMode::value, value);
  }

  /**
   * Returns the constant for its name or for its int value written as a string.
   *
   * @return the constant, or null for null
   * @throws java.lang.IllegalArgumentException if the string names no constant
   */
  public static RequestMode fromString(String s)
  {
    return EnumCodes.fromString(RequestMode.class, RequestMode::value, s);
  }

  /**
   * Returns the display name of this constant in the given locale, read from the
   * <code>Messages</code> bundle under the key
   * <code>oracle.as.scheduler.RequestMode.</code><i>name</i>. Falls back to the name.
   */
  public String toString(Locale locale)
  {
    return EnumCodes.display(this, locale);
  }

}
