package oracle.as.scheduler;

import java.util.Locale;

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
   * Returns the constant for its name or for its int value written as a string.
   *
   * @return the constant, or null for null
   * @throws java.lang.IllegalArgumentException if the string names no constant
   */
  public static HandlerStatus fromString(String s)
  {
    return EnumCodes.fromString(HandlerStatus.class, HandlerStatus::value, s);
  }

  /**
   * Returns the display name of this constant in the given locale, read from the
   * <code>Messages</code> bundle under the key
   * <code>oracle.as.scheduler.HandlerStatus.</code><i>name</i>. Falls back to the name.
   */
  public String toString(Locale locale)
  {
    return EnumCodes.display(this, locale);
  }

}
