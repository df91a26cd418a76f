package oracle.as.scheduler;

import java.util.EnumSet;
import java.util.Locale;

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
   * @throws java.lang.IllegalArgumentException if no constant has that value
   */
  public static State getState(int value)
  {
    return EnumCodes.byValue(State.class, State::value, value);
  }

  /**
   * Returns the constant for its name or for its int value written as a string.
   *
   * @return the constant, or null for null
   * @throws java.lang.IllegalArgumentException if the string names no constant
   */
  public static State fromString(String s)
  {
    return EnumCodes.fromString(State.class, State::value, s);
  }

  /**
   * Returns the display name of this constant in the given locale, read from the
   * <code>Messages</code> bundle under the key
   * <code>oracle.as.scheduler.State.</code><i>name</i>. Falls back to the name.
   */
  public String toString(Locale locale)
  {
    return EnumCodes.display(this, locale);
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
