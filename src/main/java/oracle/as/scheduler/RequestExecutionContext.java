package oracle.as.scheduler;

import java.io.Serializable;

/**
 * The context in which a request is executed, handed to a job ({@link Executable}). An
 * asynchronous job passes it back (or its string form) to report its result.
 */
public interface RequestExecutionContext extends Serializable
{
  /** Returns the id of the request being executed. */
  long getRequestId();

  /**
   * Returns the handle of this execution of the request: it identifies the execution
   * attempt, so that a late result of an earlier attempt is not taken for this one.
   */
  String getRequestHandle();

  /** Returns whether the request resumes after having paused. */
  boolean isResumed();
}
