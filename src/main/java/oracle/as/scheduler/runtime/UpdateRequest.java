package oracle.as.scheduler.runtime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;

import oracle.as.scheduler.Cause;
import oracle.as.scheduler.ErrorType;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.State;

/**
 * A set of changes to one request, applied by the runtime store in one UPDATE
 * ({@link RtStore#setRequestInfo}). It holds new values of request items, in the order they were
 * set, and actions whose values the store computes itself (current time stamps, counters, the
 * previous state and phase, flag masks).
 */
public class UpdateRequest
{
  /** Changes computed by the store when the update is applied. */
  public enum UpdateRequestAction
  {
    /** Sets the completed time to now. */
    MarkRequestComplete,
    /** Marks the request deleted (the deleted item carries the value). */
    MarkRequestDeleted,
    /** Sets the ready time to now. */
    SetReadyTime,
    /** Copies the current process phase into the previous process phase. */
    UpdateProcessPhaseChange,
    /** Copies the current state into the previous state and sets the state change time to now. */
    UpdateStateChange,
    /** Sets the error/warning time to now. */
    SetErrorWarningTime,
    /** Adds one to the active sub-request count. */
    IncrementActiveSubReqCnt,
    /** Adds one to the paused count. */
    IncrementPausedCount,
    /** Applies the SetFlags and ClearFlags values to the request flags. */
    UpdateRequestFlags,
    /** Resets the request for another execution attempt. */
    UpdateRequestForRetry,
    /** Adds one to the instance parent execution attempt. */
    IncrementInstanceParentExecAttempt,
    /** Clears the blocking incompatibility columns. */
    ClearBlockedIncompat;
  }

  /** Values that belong to an action rather than to a request item. */
  public enum UpdateRequestAuxItem
  {
    SetFlags,
    ClearFlags;
  }

  private final List<Request.RequestItem> m_items = new ArrayList<Request.RequestItem>();
  private final EnumMap<Request.RequestItem, Object> m_values =
    new EnumMap<Request.RequestItem, Object>(Request.RequestItem.class);
  private final EnumMap<UpdateRequestAuxItem, Object> m_auxValues =
    new EnumMap<UpdateRequestAuxItem, Object>(UpdateRequestAuxItem.class);
  private final EnumSet<UpdateRequestAction> m_actions = EnumSet.noneOf(UpdateRequestAction.class);

  public UpdateRequest()
  {
  }

  //------------------------------------------------------------------------
  // Generic access

  /** Sets the new value of a request item; setting it again replaces the value. */
  public void setItem(Request.RequestItem item, Object value)
  {
    if (null == item)
      throw new NullPointerException();
    if (!m_values.containsKey(item))
      m_items.add(item);
    m_values.put(item, value);
  }

  /** The items to be set, in the order they were first set. */
  public List<Request.RequestItem> getItemList()
  {
    return new ArrayList<Request.RequestItem>(m_items);
  }

  public Object getValue(Request.RequestItem item)
  {
    return m_values.get(item);
  }

  public Object getValue(UpdateRequestAuxItem item)
  {
    return m_auxValues.get(item);
  }

  public EnumSet<UpdateRequestAction> getActions()
  {
    return m_actions;
  }

  /** Whether there is anything to write. */
  public boolean needsUpdate()
  {
    return !m_items.isEmpty() || !m_actions.isEmpty();
  }

  //------------------------------------------------------------------------
  // State and phase

  /**
   * Sets the state. When it differs from <code>oldState</code>, the store also records the old
   * state as the previous state and stamps the state change time.
   */
  public void setState(State newState, State oldState)
  {
    setItem(Request.RequestItem.STATE, newState);
    if (newState != oldState)
      m_actions.add(UpdateRequestAction.UpdateStateChange);
  }

  /** Sets the process phase; the store keeps the current one as the previous phase. */
  public void setProcessPhase(ProcessPhase phase)
  {
    setItem(Request.RequestItem.PROCESS_PHASE, phase);
    m_actions.add(UpdateRequestAction.UpdateProcessPhaseChange);
  }

  public void setCause(Cause cause)
  {
    setItem(Request.RequestItem.CAUSE, cause);
  }

  public void setErrorType(ErrorType errorType)
  {
    setItem(Request.RequestItem.ERROR_TYPE, errorType);
  }

  /** Sets the error/warning message and detail, stamped with the current time. */
  public void setErrorWarningInfo(ErrorWarningInfo info)
  {
    setItem(Request.RequestItem.ERROR_WARNING_MESSAGE, (null == info) ? null : info.getMessage());
    setItem(Request.RequestItem.ERROR_WARNING_DETAIL, (null == info) ? null : info.getDetail());
    if (null != info)
      m_actions.add(UpdateRequestAction.SetErrorWarningTime);
  }

  /**
   * Marks the request complete: its process phase becomes Complete, and the completed time is
   * set to the current time when the update is applied.
   */
  public void markRequestComplete()
  {
    setProcessPhase(ProcessPhase.Complete);
    m_actions.add(UpdateRequestAction.MarkRequestComplete);
  }

  /** Marks the request deleted (or not). */
  public void setDeleted(boolean deleted)
  {
    setItem(Request.RequestItem.DELETED, Boolean.valueOf(deleted));
    m_actions.add(UpdateRequestAction.MarkRequestDeleted);
  }

  public void setReadyTime()
  {
    m_actions.add(UpdateRequestAction.SetReadyTime);
  }

  //------------------------------------------------------------------------
  // Groups

  public void setIsolationGroup(String isolationGroup)
  {
    setItem(Request.RequestItem.ISOLATION_GROUP, isolationGroup);
  }

  public void setProcessGroup(String processGroup)
  {
    setItem(Request.RequestItem.PROCESS_GROUP, processGroup);
  }

  //------------------------------------------------------------------------
  // Flags

  /** Sets a request flag; the other flags are kept. */
  @SuppressWarnings("unchecked")
  public void setRequestFlag(RequestFlag flag)
  {
    flags(UpdateRequestAuxItem.SetFlags).add(flag);
    EnumSet<RequestFlag> clear = (EnumSet<RequestFlag>)m_auxValues.get(UpdateRequestAuxItem.ClearFlags);
    if (null != clear)
      clear.remove(flag);
    m_actions.add(UpdateRequestAction.UpdateRequestFlags);
  }

  /** Clears a request flag; the other flags are kept. */
  @SuppressWarnings("unchecked")
  public void clearRequestFlag(RequestFlag flag)
  {
    flags(UpdateRequestAuxItem.ClearFlags).add(flag);
    EnumSet<RequestFlag> set = (EnumSet<RequestFlag>)m_auxValues.get(UpdateRequestAuxItem.SetFlags);
    if (null != set)
      set.remove(flag);
    m_actions.add(UpdateRequestAction.UpdateRequestFlags);
  }

  @SuppressWarnings("unchecked")
  private EnumSet<RequestFlag> flags(UpdateRequestAuxItem which)
  {
    EnumSet<RequestFlag> flags = (EnumSet<RequestFlag>)m_auxValues.get(which);
    if (null == flags)
    {
      flags = EnumSet.noneOf(RequestFlag.class);
      m_auxValues.put(which, flags);
    }
    return flags;
  }

  //------------------------------------------------------------------------
  // Counters

  public void incrementActiveSubReqCnt()
  {
    m_actions.add(UpdateRequestAction.IncrementActiveSubReqCnt);
  }

  public void incrementPausedCount()
  {
    m_actions.add(UpdateRequestAction.IncrementPausedCount);
  }

  public void updateRequestForRetry()
  {
    m_actions.add(UpdateRequestAction.UpdateRequestForRetry);
  }

  public void clearBlockedIncompat()
  {
    m_actions.add(UpdateRequestAction.ClearBlockedIncompat);
  }

  public void setLastSubrequestSet(int subrequestSet)
  {
    setItem(Request.RequestItem.LAST_SUBREQUEST_SET, Integer.valueOf(subrequestSet));
  }

  public void setLastScheduleInstanceId(long requestId)
  {
    setItem(Request.RequestItem.LAST_SCHEDULE_INSTANCE_ID, Long.valueOf(requestId));
  }

  //------------------------------------------------------------------------
  // Times

  public void setProcessEndTime(long millis)
  {
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(millis);
    setItem(Request.RequestItem.CAL_PROCESS_END, cal);
  }

  public void setRequestedStart(Calendar start)
  {
    setItem(Request.RequestItem.CAL_REQUESTED_START, start);
  }

  public void setRequestedEnd(Calendar end)
  {
    setItem(Request.RequestItem.CAL_REQUESTED_END, end);
  }

  public void setExpirationTime(Calendar expiration)
  {
    setItem(Request.RequestItem.CAL_EXPIRATION, expiration);
  }

  public void setScheduledTime(Calendar scheduled)
  {
    setItem(Request.RequestItem.CAL_SCHEDULED, scheduled);
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder(100);
    sb.append("UpdateRequest[items=").append(m_items);
    sb.append(", actions=").append(m_actions);
    if (!m_auxValues.isEmpty())
      sb.append(", aux=").append(m_auxValues);
    return sb.append(']').toString();
  }
}
