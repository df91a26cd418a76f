package oracle.as.scheduler.runtime;

import java.io.Serializable;
import java.util.EnumSet;

import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.State;

/**
 * A simple request filter for internal queries: a conjunction of criteria on the parent request
 * id, the request type, the state and the process phase. Each criterion either includes the given
 * values (<code>include</code> true) or excludes them. A criterion set again replaces the earlier
 * one.
 */
public class SimpleRequestFilter implements Serializable
{
  private static final long serialVersionUID = 1L;

  private Long                    m_parentId = null;
  private boolean                 m_parentIdIncluded = true;
  private EnumSet<RequestType>    m_requestTypes = null;
  private boolean                 m_requestTypeIncluded = true;
  private EnumSet<State>          m_states = null;
  private boolean                 m_stateIncluded = true;
  private EnumSet<ProcessPhase>   m_processPhases = null;
  private boolean                 m_processPhaseIncluded = true;

  public SimpleRequestFilter()
  {
  }

  public void filterOnParentId(long parentId, boolean include)
  {
    m_parentId = Long.valueOf(parentId);
    m_parentIdIncluded = include;
  }

  public void filterOnRequestType(EnumSet<RequestType> types, boolean include)
  {
    m_requestTypes = EnumSet.copyOf(types);
    m_requestTypeIncluded = include;
  }

  public void filterOnState(EnumSet<State> states, boolean include)
  {
    m_states = EnumSet.copyOf(states);
    m_stateIncluded = include;
  }

  public void filterOnProcessPhase(EnumSet<ProcessPhase> phases, boolean include)
  {
    m_processPhases = EnumSet.copyOf(phases);
    m_processPhaseIncluded = include;
  }

  public void filterOnProcessPhase(ProcessPhase phase, boolean include)
  {
    filterOnProcessPhase(EnumSet.of(phase), include);
  }

  /** The parent id criterion, or null if none. */
  public Long getParentId()                        { return m_parentId; }
  public boolean isParentIdIncluded()              { return m_parentIdIncluded; }
  /** The request type criterion, or null if none. */
  public EnumSet<RequestType> getRequestTypes()    { return m_requestTypes; }
  public boolean isRequestTypeIncluded()           { return m_requestTypeIncluded; }
  /** The state criterion, or null if none. */
  public EnumSet<State> getStates()                { return m_states; }
  public boolean isStateIncluded()                 { return m_stateIncluded; }
  /** The process phase criterion, or null if none. */
  public EnumSet<ProcessPhase> getProcessPhases()  { return m_processPhases; }
  public boolean isProcessPhaseIncluded()          { return m_processPhaseIncluded; }

  public String toTraceString()
  {
    StringBuilder sb = new StringBuilder(100);
    sb.append("SimpleRequestFilter[");
    if (null != m_parentId)
      sb.append(" parentId").append(m_parentIdIncluded ? "=" : "!=").append(m_parentId);
    if (null != m_requestTypes)
      sb.append(" requestType").append(m_requestTypeIncluded ? " in " : " not in ").append(m_requestTypes);
    if (null != m_states)
      sb.append(" state").append(m_stateIncluded ? " in " : " not in ").append(m_states);
    if (null != m_processPhases)
      sb.append(" processPhase").append(m_processPhaseIncluded ? " in " : " not in ").append(m_processPhases);
    return sb.append(" ]").toString();
  }

  public String toString()
  {
    return toTraceString();
  }
}
