package oracle.as.scheduler.runtime;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Set;

import oracle.as.scheduler.State;
import oracle.as.scheduler.management.StateTiming;

/**
 * How long requests of a job definition (or of all other definitions, when the definition is
 * null) have been in each state: per state, the oldest request and its elapsed seconds.
 */
public class StateTimingImpl implements StateTiming, Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * The oldest request found in one state, for one definition.
   */
  public static class StateInfo implements Serializable
  {
    private static final long serialVersionUID = 1L;

    private final State  m_state;
    private final long   m_elapsedSeconds;
    private final long   m_oldestRequestId;
    private final String m_definition;

    public StateInfo(State state, long elapsedSeconds, long oldestRequestId, String definition)
    {
      m_state = state;
      m_elapsedSeconds = elapsedSeconds;
      m_oldestRequestId = oldestRequestId;
      m_definition = definition;
    }
  }

  private final String                    m_definition;
  private final EnumMap<State, StateInfo> m_infos = new EnumMap<State, StateInfo>(State.class);

  private StateTimingImpl(String definition)
  {
    m_definition = definition;
  }

  /**
   * Builds the timing of a definition from its state infos. Where several infos have the same
   * state (the entry for all other definitions), the longest elapsed time is kept.
   */
  public static StateTiming createStateTiming(String definition, List<StateInfo> infos)
  {
    StateTimingImpl timing = new StateTimingImpl(definition);
    if (null != infos)
    {
      for (StateInfo info : infos)
      {
        StateInfo curr = timing.m_infos.get(info.m_state);
        if (null == curr || info.m_elapsedSeconds > curr.m_elapsedSeconds)
        {
          timing.m_infos.put(info.m_state, info);
        }
      }
    }
    return timing;
  }

  public String getDefinition()
  {
    return m_definition;
  }

  public Set<State> getStates()
  {
    return Collections.unmodifiableSet(m_infos.keySet());
  }

  /** 0 when no request is in the state. */
  public long getElapsedSeconds(State state)
  {
    StateInfo info = m_infos.get(state);
    return (null == info) ? 0L : info.m_elapsedSeconds;
  }

  /** null when no request is in the state. */
  public Long getOldestRequestId(State state)
  {
    StateInfo info = m_infos.get(state);
    return (null == info) ? null : Long.valueOf(info.m_oldestRequestId);
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder(200).append("StateTiming[definition=").append(m_definition);
    for (StateInfo info : m_infos.values())
    {
      sb.append(", ").append(info.m_state).append('=').append(info.m_elapsedSeconds)
        .append("s (").append(info.m_oldestRequestId).append(", ").append(info.m_definition).append(')');
    }
    return sb.append(']').toString();
  }
}
