package oracle.as.scheduler.runtime;

import oracle.as.scheduler.Diagnosis;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.State;

/**
 * The runtime's diagnosis of why a request is where it is. Also defines the states the
 * processor and dispatcher of an instance report when they check in.
 */
public class DiagnosisImpl extends Diagnosis
{
  private static final long serialVersionUID = 1L;

  /**
   * The state of an instance's processor or dispatcher; the value is stored in
   * <code>ess_coord</code>.
   */
  public enum DiagnosticState
  {
    STOPPED(0),
    RUNNING(1),
    FAILED(2);

    private final int m_value;

    private DiagnosticState(int value)
    {
      m_value = value;
    }

    public int value()
    {
      return m_value;
    }

    /**
     * @throws IllegalArgumentException for an unknown value
     */
    public static DiagnosticState valueOf(int value)
    {
      for (DiagnosticState s : values())
      {
        if (s.m_value == value)
          return s;
      }
      throw new IllegalArgumentException("Unknown diagnostic state " + value);
    }
  }

  public DiagnosisImpl(long requestId, State state, ProcessPhase processPhase,
                       DiagnosticCode code)
  {
    super(requestId, state, processPhase, code);
  }
}
