package oracle.as.scheduler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Why a request is where it is: its state and process phase, a code for the main reason it
 * waits (or has ended), and the details found while diagnosing it.
 */
public class Diagnosis implements Serializable
{
  private static final long serialVersionUID = 1L;

  /** The reasons a request can be waiting or stopped. */
  public enum DiagnosticCode
  {
    UNKNOWN,
    RETRY_DELAY,
    NO_ACTIVE_SERVER,
    REQUESTED_PROCESSOR_NOT_ACTIVE,
    NO_APPLICATION,
    NO_BOUND_WORK_ASSIGNMENT,
    INACTIVE_WORK_ASSIGNMENT_WAIT,
    FUTURE_START,
    PROCESSOR_WAIT,
    NO_LOADED_WORK_ASSIGNMENT,
    BLOCKED,
    PROCESSOR_STOPPED,
    PROCESSOR_FAILED,
    DISPATCHER_STOPPED,
    DISPATCHER_FAILED,
    PREPROCESS_DELAY,
    POSTPROCESS_DELAY,
    DEFERRED,
    PARENT_NOT_PAUSED,
    PAUSED,
    THROTTLED,
    TERMINAL,
    DISABLED_WORK_ASSIGNMENT,
    TIMED_OUT,
    WAIT_QUEUE_MISSING,
    ASYNC_WAIT_COMPLETION
  }

  private final long m_requestId;
  private final State m_state;
  private final ProcessPhase m_processPhase;
  private final DiagnosticCode m_code;
  private final List<String> m_details = new ArrayList<String>();

  public Diagnosis(long requestId, State state, ProcessPhase processPhase, DiagnosticCode code)
  {
    m_requestId = requestId;
    m_state = state;
    m_processPhase = processPhase;
    m_code = (code == null) ? DiagnosticCode.UNKNOWN : code;
  }

  /** Adds a detail found while diagnosing. */
  public void addDetail(String detail)
  {
    m_details.add(detail);
  }

  /** Returns the request, state, phase and code on one line. */
  public String toMinimalString()
  {
    return "request=" + m_requestId + ", state=" + m_state + ", phase=" + m_processPhase +
      ", code=" + m_code;
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder(toMinimalString());
    for (String d : m_details)
      sb.append("\n  ").append(d);
    return sb.toString();
  }

  public long getRequestId()
  {
    return m_requestId;
  }

  public State getState()
  {
    return m_state;
  }

  public ProcessPhase getProcessPhase()
  {
    return m_processPhase;
  }

  public DiagnosticCode getCode()
  {
    return m_code;
  }

  public List<String> getDetails()
  {
    return m_details;
  }
}
