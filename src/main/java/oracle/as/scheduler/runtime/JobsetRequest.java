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
  public String getDefinition()         { return m_definition; }
  public String getStepID()             { return m_stepId; }
  public State getState()               { return m_state; }
  public ErrorType getErrorType()       { return m_errorType; }
  public ProcessPhase getProcessPhase() { return m_processPhase; }
  public long getParentID()             { return m_parentId; }
  public String getParentDefinition()   { return m_parentDefinition; }
  public RequestType getRequestType()   { return m_requestType; }

  /** Whether the step's state counts toward the job set's state. */
  public boolean isSelectState()        { return m_selectState; }

  public String toString()
  {
    return "JobsetRequest[id=" + m_requestId + ", step=" + m_stepId + ", type=" + m_requestType +
           ", state=" + m_state + ", phase=" + m_processPhase + ", parent=" + m_parentId + "]";
  }
}
