/*
 * An immutable, serializable record whose fields are all final and set once by the constructor;
 * only the request id, state and request type have getters, and every other field is read only by
 * toString for tracing.
 */
package oracle.as.scheduler.runtime;

import java.io.Serializable;

import oracle.as.scheduler.ErrorType;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.State;

/**
 * One request of a job set tree as read from the runtime store: the request, its step and
 * definition, its state, and the job set parent it belongs to.
 */
public class JobsetRequest implements Serializable
{
  /**
   * Fixes the serialization version at 1 instead of letting the runtime compute one from the class
   * layout.
   */
  private static final long serialVersionUID = 1L;

  private final long         m_requestId;
  private final String       m_definition;
  private final String       m_stepId;
  private final State        m_state;
  private final ErrorType    m_errorType;
  private final ProcessPhase m_processPhase;
  private final long         m_parentId;
  private final String       m_parentDefinition;
  private final RequestType  m_requestType;
  private final boolean      m_selectState;

  /**
   * Stores each argument as given, with no checks, so a null state, definition or parent
   * definition is kept and prints as "null".
   */
  public JobsetRequest(long requestId, String definition, String stepId,
                       State state, ErrorType errorType, ProcessPhase processPhase,
                       long parentId, String parentDefinition,
                       RequestType requestType, boolean selectState)
  {
    m_requestId = requestId;
    m_definition = definition;
    m_stepId = stepId;
    m_state = state;
    m_errorType = errorType;
    m_processPhase = processPhase;
    m_parentId = parentId;
    m_parentDefinition = parentDefinition;
    m_requestType = requestType;
    m_selectState = selectState;
  }

  public long getRequestID()            { return m_requestId; }
  public State getState()               { return m_state; }
  public RequestType getRequestType()   { return m_requestType; }

  public String toString()
  {
    // Puts the parent definition in parentheses after the parent id, e.g. a parent 42 of
    // definition D prints as "parent=42 (D)".
    return "JobsetRequest[id=" + m_requestId + ", definition=" + m_definition + ", step=" + m_stepId +
           ", type=" + m_requestType + ", state=" + m_state + ", error=" + m_errorType +
           ", phase=" + m_processPhase + ", parent=" + m_parentId + " (" + m_parentDefinition +
           "), selectState=" + m_selectState + "]";
  }
}
