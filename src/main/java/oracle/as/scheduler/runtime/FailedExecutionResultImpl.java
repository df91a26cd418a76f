/*
 * Builds failed-execution results for the runtime by handing every argument straight to the
 * FailedExecutionResult superclass. The short constructor takes the state, error type, cause, and
 * error or warning message with its time. The long one adds the detail, the scheduled and
 * processing times, dispatcher and processor, work assignment and workshift, the pause and
 * subrequest counts, the pre- and post-process statuses and messages, and the executable status.
 */
package oracle.as.scheduler.runtime;

import java.util.Calendar;

import oracle.as.scheduler.Cause;
import oracle.as.scheduler.ErrorType;
import oracle.as.scheduler.FailedExecutionResult;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.State;

/**
 * A failed execution attempt read from <code>failed_execution_history</code>, either minimal
 * (state, error and message) or with the full execution details.
 */
public class FailedExecutionResultImpl extends FailedExecutionResult
{
  private static final long serialVersionUID = 1L;

  public FailedExecutionResultImpl(long requestId, int executionAttempt, State state,
                                   ErrorType errorType, Cause cause,
                                   String errorWarningMessage, Calendar errorWarningTime)
  {
    super(requestId, executionAttempt, state, errorType, cause,
          errorWarningMessage, errorWarningTime);
  }

  /**
   * Arguments go to the superclass in the order it declares them, so reordering either list
   * silently swaps values of the same type, such as the several Calendar or String fields, without
   * any compile error.
   */
  public FailedExecutionResultImpl(long requestId, int executionAttempt, State state,
                                   ErrorType errorType, Cause cause,
                                   String errorWarningMessage, Calendar errorWarningTime,
                                   String errorWarningDetail, Calendar scheduledTime,
                                   Calendar processStart, Calendar processEnd,
                                   String dispatcher, String processor,
                                   MetadataObjectId workAssignmentId, MetadataObjectId workshiftId,
                                   int pausedCount, int lastSubrequestSet,
                                   String preProcessStatus, String preProcessMessage,
                                   String postProcessStatus, String postProcessMessage,
                                   String executableStatus)
  {
    super(requestId, executionAttempt, state, errorType, cause,
          errorWarningMessage, errorWarningTime, errorWarningDetail, scheduledTime,
          processStart, processEnd, dispatcher, processor, workAssignmentId, workshiftId,
          pausedCount, lastSubrequestSet, preProcessStatus, preProcessMessage,
          postProcessStatus, postProcessMessage, executableStatus);
  }
}
