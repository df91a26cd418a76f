/*
 * Holds the record of one failed execution attempt of a request in fields set only by a
 * constructor, and prints it for traces. The short constructor forwards to the full one with null
 * for every object field past the error time and 0 for the two counts. Each Calendar passes
 * through copy on the way in, so later changes to a caller's Calendar do not reach this object.
 * toString gives the request, attempt, state, error type and cause, while toDebugString lists
 * every field.
 */
package oracle.as.scheduler;

import java.io.Serializable;
import java.util.Calendar;

/**
 * The result of one failed execution attempt of a request: the state, error type and cause it
 * ended with, its error or warning message and, unless only the minimal result was read, where
 * and when it ran and what its handlers reported.
 */
public class FailedExecutionResult implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final long m_requestId;
  private final int m_executionAttempt;
  private final State m_state;
  private final ErrorType m_errorType;
  private final Cause m_cause;
  private final String m_errorWarningMessage;
  private final Calendar m_errorWarningTime;
  private final String m_errorWarningDetail;
  private final Calendar m_scheduledTime;
  private final Calendar m_processStart;
  private final Calendar m_processEnd;
  private final String m_dispatcher;
  private final String m_processor;
  private final MetadataObjectId m_workAssignmentId;
  private final MetadataObjectId m_workshiftId;
  /**
   * Both counts are 0 in a minimal result, so a 0 here cannot tell a minimal result from a full
   * one whose counts really are 0.
   */
  private final int m_pausedCount;
  private final int m_lastSubrequestSet;
  private final String m_preProcessStatus;
  private final String m_preProcessMessage;
  private final String m_postProcessStatus;
  private final String m_postProcessMessage;
  private final String m_executableStatus;

  /**
   * Creates a minimal result: the fields not given are null or 0.
   */
  public FailedExecutionResult(long requestId, int executionAttempt, State state,
                               ErrorType errorType, Cause cause,
                               String errorWarningMessage, Calendar errorWarningTime)
  {
    // Fifteen defaults follow the error time: eight nulls (detail, three times, dispatcher,
    // processor, two ids), then 0 and 0 for the counts, then five nulls for the handler statuses
    // and messages. Any change to the full constructor's parameter order must be mirrored here.
    this(requestId, executionAttempt, state, errorType, cause, errorWarningMessage,
         errorWarningTime, null, null, null, null, null, null, null, null, 0, 0,
         null, null, null, null, null);
  }

  /**
   * Creates a full result.
   */
  public FailedExecutionResult(long requestId, int executionAttempt, State state,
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
    m_requestId = requestId;
    m_executionAttempt = executionAttempt;
    m_state = state;
    m_errorType = errorType;
    m_cause = cause;
    m_errorWarningMessage = errorWarningMessage;
    // copy keeps null as null and clones anything else, so the caller may reuse or change its own
    // Calendar afterwards.
    m_errorWarningTime = copy(errorWarningTime);
    m_errorWarningDetail = errorWarningDetail;
    m_scheduledTime = copy(scheduledTime);
    m_processStart = copy(processStart);
    m_processEnd = copy(processEnd);
    m_dispatcher = dispatcher;
    m_processor = processor;
    m_workAssignmentId = workAssignmentId;
    m_workshiftId = workshiftId;
    m_pausedCount = pausedCount;
    m_lastSubrequestSet = lastSubrequestSet;
    m_preProcessStatus = preProcessStatus;
    m_preProcessMessage = preProcessMessage;
    m_postProcessStatus = postProcessStatus;
    m_postProcessMessage = postProcessMessage;
    m_executableStatus = executableStatus;
  }

  /**
   * Calendar.clone gives a separate object with the same instant and time zone, so the clone and
   * the original no longer share changes.
   */
  private static Calendar copy(Calendar c)
  {
    return (c == null) ? null : (Calendar) c.clone();
  }

  /** Returns every field, for traces. */
  public String toDebugString()
  {
    // Appends all twenty-two fields in declaration order, one "name=value" pair each.
    StringBuilder sb = new StringBuilder("FailedExecutionResult[");
    sb.append("requestId=").append(m_requestId);
    sb.append(", executionAttempt=").append(m_executionAttempt);
    sb.append(", state=").append(m_state);
    sb.append(", errorType=").append(m_errorType);
    sb.append(", cause=").append(m_cause);
    sb.append(", errorWarningMessage=").append(m_errorWarningMessage);
    // Calendars are printed through getTime, so the text shows the instant as a Date in the JVM
    // default time zone, not in the Calendar's own zone; a null Calendar prints as null.
    sb.append(", errorWarningTime=").append((m_errorWarningTime == null ? null : m_errorWarningTime.getTime()));
    sb.append(", errorWarningDetail=").append(m_errorWarningDetail);
    sb.append(", scheduledTime=").append((m_scheduledTime == null ? null : m_scheduledTime.getTime()));
    sb.append(", processStart=").append((m_processStart == null ? null : m_processStart.getTime()));
    sb.append(", processEnd=").append((m_processEnd == null ? null : m_processEnd.getTime()));
    sb.append(", dispatcher=").append(m_dispatcher);
    sb.append(", processor=").append(m_processor);
    sb.append(", workAssignmentId=").append(m_workAssignmentId);
    sb.append(", workshiftId=").append(m_workshiftId);
    sb.append(", pausedCount=").append(m_pausedCount);
    sb.append(", lastSubrequestSet=").append(m_lastSubrequestSet);
    sb.append(", preProcessStatus=").append(m_preProcessStatus);
    sb.append(", preProcessMessage=").append(m_preProcessMessage);
    sb.append(", postProcessStatus=").append(m_postProcessStatus);
    sb.append(", postProcessMessage=").append(m_postProcessMessage);
    sb.append(", executableStatus=").append(m_executableStatus);
    return sb.append("]").toString();
  }

  @Override
  public String toString()
  {
    // Only the identifying and outcome fields appear here; the message, times, placement and
    // handler statuses appear only in toDebugString.
    return "FailedExecutionResult[request=" + m_requestId + ", attempt=" + m_executionAttempt +
      ", state=" + m_state + ", errorType=" + m_errorType + ", cause=" + m_cause + "]";
  }

  public long getRequestId()
  {
    return m_requestId;
  }

  public int getExecutionAttempt()
  {
    return m_executionAttempt;
  }

  public State getState()
  {
    return m_state;
  }

  public ErrorType getErrorType()
  {
    return m_errorType;
  }

  public Cause getCause()
  {
    return m_cause;
  }

  public String getErrorWarningMessage()
  {
    return m_errorWarningMessage;
  }

  /**
   * Hands out the clone held by this object rather than a new copy, as the other Calendar getters
   * below do, so changes made through the returned Calendar show in later reads of this result.
   */
  public Calendar getErrorWarningTime()
  {
    return m_errorWarningTime;
  }

  public String getErrorWarningDetail()
  {
    return m_errorWarningDetail;
  }

  public Calendar getScheduledTime()
  {
    return m_scheduledTime;
  }

  public Calendar getProcessStart()
  {
    return m_processStart;
  }

  public Calendar getProcessEnd()
  {
    return m_processEnd;
  }

  public String getDispatcher()
  {
    return m_dispatcher;
  }

  public String getProcessor()
  {
    return m_processor;
  }

  public MetadataObjectId getWorkAssignmentId()
  {
    return m_workAssignmentId;
  }

  public MetadataObjectId getWorkshiftId()
  {
    return m_workshiftId;
  }

  public int getPausedCount()
  {
    return m_pausedCount;
  }

  public int getLastSubrequestSet()
  {
    return m_lastSubrequestSet;
  }

  public String getPreProcessStatus()
  {
    return m_preProcessStatus;
  }

  public String getPreProcessMessage()
  {
    return m_preProcessMessage;
  }

  public String getPostProcessStatus()
  {
    return m_postProcessStatus;
  }

  public String getPostProcessMessage()
  {
    return m_postProcessMessage;
  }

  /**
   * Null in a minimal result, like the four pre- and post-process strings above.
   */
  public String getExecutableStatus()
  {
    return m_executableStatus;
  }
}
