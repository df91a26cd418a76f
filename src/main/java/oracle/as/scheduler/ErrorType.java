package oracle.as.scheduler;

import java.util.Locale;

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
   * @throws java.lang.IllegalArgumentException if no constant has that value
   */
  public static ErrorType valueOf(int value)
  {
    return EnumCodes.byValue(ErrorType.class, ErrorType::value, value);
  }

  /**
   * Returns the constant for its name or for its int value written as a string.
   *
   * @return the constant, or null for null
   * @throws java.lang.IllegalArgumentException if the string names no constant
   */
  public static ErrorType fromString(String s)
  {
    return EnumCodes.fromString(ErrorType.class, ErrorType::value, s);
  }

  /**
   * Returns the display name of this constant in the given locale, read from the
   * <code>Messages</code> bundle under the key
   * <code>oracle.as.scheduler.ErrorType.</code><i>name</i>. Falls back to the name.
   */
  public String toString(Locale locale)
  {
    return EnumCodes.display(this, locale);
  }

}
