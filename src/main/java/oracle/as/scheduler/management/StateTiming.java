package oracle.as.scheduler.management;

import java.util.Set;

import oracle.as.scheduler.State;

/**
 * How long requests of one job definition (or of every other definition, when the definition
 * is null) have been waiting in each state: per state, the age in seconds of the oldest
 * request in that state, and that request's id.
 */
public interface StateTiming
{
    /** @return the job definition, or null for the requests of every other definition */
    String getDefinition();

    /** @return the states that have requests */
    Set<State> getStates();

    /**
     * @param state a state
     * @return seconds since the oldest request entered the state, 0 when none is in it
     */
    long getElapsedSeconds(State state);

    /**
     * @param state a state
     * @return the id of the oldest request in the state, or null when none is in it
     */
    Long getOldestRequestId(State state);
}
