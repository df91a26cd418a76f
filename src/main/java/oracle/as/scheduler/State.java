package oracle.as.scheduler;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The state of a request.
 * Each constant carries the int value kept in the runtime store; the store's SQL tests some
 * of them literally (for example WAIT 1, READY 2, RUNNING 3, BLOCKED 5, and the terminal
 * states 8, 9, 10, 11, 12, 15, 17).
 */
public enum State
{
  UNKNOWN(-1),
  WAIT(1),
  READY(2),
  RUNNING(3),
  COMPLETED(4),
  BLOCKED(5),
  HOLD(6),
  CANCELLING(7),
  EXPIRED(8),
  CANCELLED(9),
  ERROR(10),
  WARNING(11),
  SUCCEEDED(12),
  PAUSED(13),
  PENDING_VALIDATION(14),
  VALIDATION_FAILED(15),
  SCHEDULE_ENDED(16),
  FINISHED(17),
  ERROR_AUTO_RETRY(18),
  ERROR_MANUAL_RECOVERY(19);

  private static final String BUNDLE = "oracle.as.scheduler.localization.Messages";

  private static final Map<Integer, State> s_byValue = new HashMap<Integer, State>();
  static
  {
    for (State c : values())
      s_byValue.put(Integer.valueOf(c.m_value), c);
  }

  private final int m_value;

  private State(int value)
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
  public static State getState(int value)
  {
    State c = s_byValue.get(Integer.valueOf(value));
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
  public static State fromString(String s)
  {
    if (s == null)
      return null;
    String str = s.trim();
    for (State c : values())
    {
      if (c.name().equalsIgnoreCase(str))
        return c;
    }
    try
    {
      return getState(Integer.parseInt(str));
    }
    catch (NumberFormatException e)
    {
      throw new java.lang.IllegalArgumentException("Unknown State: " + s);
    }
  }

  /**
   * Returns the display name of this constant in the given locale, read from the
   * <code>Messages</code> bundle under the key
   * <code>oracle.as.scheduler.State.</code><i>name</i>. Falls back to the name.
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

  /**
   * Returns whether this is a terminal state: the request has ended and its state
   * does not change any more.
   */
  public boolean isTerminal()
  {
    return s_terminal.contains(this);
  }

  /**
   * Returns a new set of the terminal states.
   */
  public static EnumSet<State> getTerminalStates()
  {
    return EnumSet.copyOf(s_terminal);
  }

  private static final EnumSet<State> s_terminal =
    EnumSet.of(EXPIRED, CANCELLED, ERROR, WARNING, SUCCEEDED,
                         VALIDATION_FAILED, FINISHED);
}
