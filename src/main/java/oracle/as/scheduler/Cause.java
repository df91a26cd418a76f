package oracle.as.scheduler;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The cause of the current state of a request.
 * Each constant carries the int value kept in the runtime store.
 */
public enum Cause
{
  UNKNOWN(-1),
  NON_TERMINAL(0),
  REQUEST_EXPIRED(1),
  REQUEST_LOGIN_ERROR(2),
  REQUEST_AUTHORIZATION_FAILED(3),
  SYSTEM_ERROR(4),
  VALIDATION_ERROR(5),
  METADATA_NOT_FOUND(6),
  OPERATOR_CANCEL(7),
  RECOVER_CANCEL(8),
  RECOVER_GROUP_CANCEL(9),
  PARENT_NOT_PAUSED(10),
  PREPROCESS_SYSTEM_ERROR(11),
  PREPROCESS_CANCEL(12),
  PREPROCESS_INITIATE_CANCEL(13),
  PREPROCESS_ERROR(14),
  PREPROCESS_BIZ_ERROR(15),
  PROCESS_WARNING(16),
  PROCESS_ERROR(17),
  PROCESS_CANCEL(18),
  PROCESS_SUCCESS(19),
  PROCESS_SYSTEM_ERROR(20),
  PROCESS_BIZ_ERROR(21),
  PROCESS_TIMED_OUT(22),
  PROCESS_UNKNOWN_STATUS(23),
  PROCESS_RECOVER(24),
  PROCESS_MANUAL_RECOVER_ERROR(25),
  PROCESS_MANUAL_RECOVER_ERROR_FINALIZE(26),
  POSTPROCESS_SYSTEM_ERROR(27),
  POSTPROCESS_CANCEL(28),
  POSTPROCESS_WARNING(29),
  POSTPROCESS_ERROR(30),
  POSTPROCESS_BIZ_ERROR(31),
  PROCESS_UPDATE_WARNING(32),
  PROCESS_UPDATE_ERROR(33),
  PROCESS_UPDATE_CANCEL(34),
  PROCESS_UPDATE_BIZ_ERROR(35),
  MANUAL_RECOVER_ERROR(36);

  private static final String BUNDLE = "oracle.as.scheduler.localization.Messages";

  private static final Map<Integer, Cause> s_byValue = new HashMap<Integer, Cause>();
  static
  {
    for (Cause c : values())
      s_byValue.put(Integer.valueOf(c.m_value), c);
  }

  private final int m_value;

  private Cause(int value)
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
  public static Cause getCause(int value)
  {
    Cause c = s_byValue.get(Integer.valueOf(value));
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
  public static Cause fromString(String s)
  {
    if (s == null)
      return null;
    String str = s.trim();
    for (Cause c : values())
    {
      if (c.name().equalsIgnoreCase(str))
        return c;
    }
    try
    {
      return getCause(Integer.parseInt(str));
    }
    catch (NumberFormatException e)
    {
      throw new java.lang.IllegalArgumentException("Unknown Cause: " + s);
    }
  }

  /**
   * Returns the display name of this constant in the given locale, read from the
   * <code>Messages</code> bundle under the key
   * <code>oracle.as.scheduler.Cause.</code><i>name</i>. Falls back to the name.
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
