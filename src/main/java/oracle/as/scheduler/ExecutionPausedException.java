package oracle.as.scheduler;

/**
 * Thrown by a job to pause its execution, typically while its sub-requests run. The paused
 * state is a string that the job receives back when it resumes
 * ({@link RequestExecutionContext#isResumed()}).
 */
public class ExecutionPausedException extends SchedulerException
{
  private static final long serialVersionUID = 1L;

  private final String m_pausedState;

  /**
   * @param pausedState the state the job wants to keep while paused
   */
  public ExecutionPausedException(String pausedState)
  {
    super(pausedState);
    m_pausedState = pausedState;
  }

  public ExecutionPausedException(String pausedState, Throwable cause)
  {
    super(pausedState, cause);
    m_pausedState = pausedState;
  }

  /** Returns the paused state given when the job paused. */
  public String getPausedState()
  {
    return m_pausedState;
  }
}
