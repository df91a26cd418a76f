package oracle.as.scheduler;

import java.util.Locale;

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
   * @throws java.lang.IllegalArgumentException if no constant has that value
   */
  public static Cause getCause(int value)
  {
    return EnumCodes.byValue(Cause.class, Cause::value, value);
  }

  /**
   * Returns the constant for its name or for its int value written as a string.
   *
   * @return the constant, or null for null
   * @throws java.lang.IllegalArgumentException if the string names no constant
   */
  public static Cause fromString(String s)
  {
    return EnumCodes.fromString(Cause.class, Cause::value, s);
  }

  /**
   * Returns the display name of this constant in the given locale, read from the
   * <code>Messages</code> bundle under the key
   * <code>oracle.as.scheduler.Cause.</code><i>name</i>. Falls back to the name.
   */
  public String toString(Locale locale)
  {
    return EnumCodes.display(this, locale);
  }

}
