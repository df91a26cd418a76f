package oracle.as.scheduler.core;

public interface EventHandler
{
  /**
   * EventHandlerStatus indicates the final status of an event handler
   * after it exits its processing logic.
   */
  enum EventHandlerStatus
  {
    /** The work unit was not checked out for processing. */
    NotCheckedOut    (1),
    /** The work unit was checked out and processing was completed. */
    Processed        (2),
    /** The work unit was checked out, but processing was skipped */
    Skipped          (3),
    /** The work unit was checked out, but processing was not completed.  The
        partial processing should be rolled back and the work item should be
        re-run later. */
    Retry            (4),
    /** An error occurred during processing and the work item should be
        rerun later. */
    ErrorRetry       (5);

    private int   m_value;

    /**
     * Keep these codes and the valueOf switch in step; a new constant without a matching case maps
     * back to null.
     */
    private EventHandlerStatus(int value)
    {
      m_value = value;
    }

    public int intValue()
    {
      return m_value;
    }

    /**
     * Returns null for any value outside 1 to 5, so callers must check the result before use.
     */
    public static EventHandlerStatus valueOf(int value)
    {
      EventHandlerStatus ehs = null;

      switch (value)
      {
      case 1:
        ehs = NotCheckedOut;
        break;
      case 2:
        ehs = Processed;
        break;
      case 3:
        ehs = Skipped;
        break;
      case 4:
        ehs = Retry;
        break;
      case 5:
        ehs = ErrorRetry;
        break;
      }

      return ehs;
    }
  }

  /**
   * Process the event associated with the work item.
   *
   * @param  ewu  execution work item
   * @return  EventHandlerStatus indicating the disposition of the event
   */
  public EventHandlerStatus handleEvent(
    EventWork ewu);
}
