package oracle.as.scheduler.core;

import oracle.as.scheduler.State;
import oracle.as.scheduler.runtime.Request;

/**
 * Chooses the state a request moves to on an outcome of its execution.
 */
public class StateTransitionHelper
{
  private StateTransitionHelper()
  {
  }

  /**
   * The state for a request whose execution ended in a system error:
   * ERROR_AUTO_RETRY while the request has retries left (it has been
   * retried fewer times than its SYS_retries allows), otherwise ERROR.
   */
  public static State nextStateForSystemError(
    Request  request)
  {
    State next = State.ERROR;

    if (request.getRetried() < request.getRetries())
    {
      next = State.ERROR_AUTO_RETRY;
    }

    return next;
  }
}
