package oracle.as.scheduler;

import java.util.Locale;

/**
 * The processing phase of a request. The constants are declared in lifecycle order and
 * their values increase along it: callers use {@link java.util.EnumSet#range} and compare
 * {@link #value()} with <code>&lt;</code>.
 * Each constant carries the int value kept in the runtime store.
 */
public enum ProcessPhase
{
  Unknown(-1),
  Undefined(0),
  Initial(10),
  JobSetInitial(20),
  ProcessSetupReady(50),
  PreProcessStart(100),
  PreProcessDelayed(110),
  PreProcessComplete(120),
  ExecuteInitiate(200),
  ExecuteInitiateComplete(210),
  ExecuteAsyncWait(220),
  ExecuteAsyncReceived(230),
  ExecuteFinalize(240),
  ExecuteFinalizeAsync(250),
  ExecuteFinalizeComplete(260),
  ExecutePaused(270),
  ExecutePausedWaitForSubreq(280),
  JobSetExecuteStepsWait(290),
  PostProcessStart(300),
  PostProcessDelayed(310),
  PostProcessComplete(320),
  ProcessExecuteComplete(350),
  PostExecuteStart(400),
  PostExecuteWaitForSubreq(410),
  PostExecuteComplete(450),
  PostExecuteTerminalComplete(480),
  Complete(500);

  private final int m_value;

  private ProcessPhase(int value)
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
  public static ProcessPhase valueOf(int value)
  {
    return EnumCodes.byValue(ProcessPhase.class, ProcessPhase::value, value);
  }

  /**
   * Returns the constant for its name or for its int value written as a string.
   *
   * @return the constant, or null for null
   * @throws java.lang.IllegalArgumentException if the string names no constant
   */
  public static ProcessPhase fromString(String s)
  {
    return EnumCodes.fromString(ProcessPhase.class, ProcessPhase::value, s);
  }

  /**
   * Returns the display name of this constant in the given locale, read from the
   * <code>Messages</code> bundle under the key
   * <code>oracle.as.scheduler.ProcessPhase.</code><i>name</i>. Falls back to the name.
   */
  public String toString(Locale locale)
  {
    return EnumCodes.display(this, locale);
  }

}
