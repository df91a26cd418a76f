package oracle.as.scheduler;

import java.util.Locale;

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
   * @throws java.lang.IllegalArgumentException if no constant has that value
   */
  public static RequestType getType(int value)
  {
    return EnumCodes.byValue(RequestType.class, RequestType::value, value);
  }

  /**
   * Returns the constant for its name or for its int value written as a string.
   *
   * @return the constant, or null for null
   * @throws java.lang.IllegalArgumentException if the string names no constant
   */
  public static RequestType fromString(String s)
  {
    return EnumCodes.fromString(RequestType.class, RequestType::value, s);
  }

  /**
   * Returns the display name of this constant in the given locale, read from the
   * <code>Messages</code> bundle under the key
   * <code>oracle.as.scheduler.RequestType.</code><i>name</i>. Falls back to the name.
   */
  public String toString(Locale locale)
  {
    return EnumCodes.display(this, locale);
  }

}
