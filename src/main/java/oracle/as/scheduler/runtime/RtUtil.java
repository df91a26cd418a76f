package oracle.as.scheduler.runtime;

import java.util.Calendar;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Set;

import javax.transaction.SystemException;
import javax.transaction.Transaction;

import oracle.as.scheduler.Cause;
import oracle.as.scheduler.ParameterInfo;
import oracle.as.scheduler.ParameterList;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.State;
import oracle.as.scheduler.SystemProperty;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.core.TransactionHelper;
import oracle.as.scheduler.localization.EssMessages;

/**
 * Rules and small operations shared by the runtime and the runtime store: request states that
 * allow an operation, request types of new requests, schedule and expiration times, parameter
 * checks and handle transaction marks.
 */
public final class RtUtil
{
  /** Highest request priority value. */
  private static final int MAX_PRIORITY = 9;

  /** Lowest request priority value. */
  private static final int MIN_PRIORITY = 0;

  private RtUtil()
  {
  }

  //------------------------------------------------------------------------
  // Handles

  /**
   * Marks the handle rollback-only, and also the user transaction it was opened in, so that
   * nothing done through the handle is committed.
   */
  public static void setRollbackOnly(RuntimeServiceHandle handle)
  {
    setHandleRollbackOnly(handle);
    RuntimeServiceHandleImpl open = openHandle(handle);
    if (null != open && open.getTransacted())
    {
      try
      {
        Transaction tx = TransactionHelper.getTransaction();
        if (TransactionHelper.isTransacted(tx))
          tx.setRollbackOnly();
      }
      catch (SystemException e)
      {
        EssMessages.getInstance().log(java.util.logging.Level.WARNING,
                                      "Cannot mark the transaction rollback-only", e);
      }
    }
  }

  /** Marks only the handle rollback-only. A null or closed handle is ignored. */
  public static void setHandleRollbackOnly(RuntimeServiceHandle handle)
  {
    RuntimeServiceHandleImpl open = openHandle(handle);
    if (null != open)
      open.setRollbackOnly();
  }

  public static boolean isHandleRollbackOnly(RuntimeServiceHandle handle)
  {
    RuntimeServiceHandleImpl open = openHandle(handle);
    return null != open && open.isRollbackOnly();
  }

  /** The locale the handle was opened with, or the default locale. */
  public static Locale getLocale(RuntimeServiceHandle handle)
  {
    RuntimeServiceHandleImpl open = openHandle(handle);
    Locale locale = (null == open) ? null : open.getLocale();
    return (null == locale) ? Locale.getDefault() : locale;
  }

  /** The handle as an open runtime store handle, or null when it is null, foreign or closed. */
  static RuntimeServiceHandleImpl openHandle(RuntimeServiceHandle handle)
  {
    if (handle instanceof RuntimeServiceHandleImpl &&
        !((RuntimeServiceHandleImpl)handle).isDisposed())
      return (RuntimeServiceHandleImpl)handle;
    return null;
  }

  //------------------------------------------------------------------------
  // Request states

  /** A request can be held while it waits to run: in WAIT or READY. */
  public static boolean isRequestHoldable(Request request)
  {
    State state = request.getState();
    return State.WAIT == state || State.READY == state;
  }

  /** Marks a request being cancelled: state CANCELLING and the cancel flag. */
  public static void setCancellingInfo(UpdateRequest update, State currentState, Cause cause)
  {
    update.setState(State.CANCELLING, currentState);
    update.setCause(cause);
    update.setRequestFlag(RequestFlag.CancelInitiated);
  }

  /** Marks a request cancelled: state CANCELLED and the cancel flag. */
  public static void setCancelledInfo(UpdateRequest update, State currentState, Cause cause)
  {
    update.setState(State.CANCELLED, currentState);
    update.setCause(cause);
    update.setRequestFlag(RequestFlag.CancelInitiated);
  }

  /**
   * Whether the request's job is asynchronous, or null while that is not known yet (until the
   * job has been started once).
   */
  public static Boolean isJobAsynchronous(Request request)
  {
    if (!request.hasFlag(RequestFlag.AsynchronousValid))
      return null;
    return Boolean.valueOf(request.hasFlag(RequestFlag.Asynchronous));
  }

  //------------------------------------------------------------------------
  // Request types

  /**
   * The type of an instance created by a recurring parent: a schedule instance or, for a
   * trigger, a trigger instance; job set parents get the job set types.
   * @throws java.lang.IllegalArgumentException if the parent is not a recurring parent
   */
  public static RequestType getRecurChildRequestType(RequestType parentType, boolean isTriggerChild)
  {
    if (RequestType.RECUR_PARENT == parentType)
      return isTriggerChild ? RequestType.TRIGGER_CHILD : RequestType.RECUR_CHILD;
    if (RequestType.JOBSET_RECUR_PARENT == parentType)
      return isTriggerChild ? RequestType.JOBSET_TRIGGER_CHILD : RequestType.JOBSET_RECUR_CHILD;
    throw new java.lang.IllegalArgumentException("Not a recurring parent type: " + parentType);
  }

  /**
   * The type of a new request. A request created under a job set request is a job set step;
   * otherwise a sub-request, or (for a job set or not) a recurring parent when it has a schedule
   * or a trigger, else a single request.
   * @param parentType the type of the job set request the new request is a step of, or null
   * @param isJobSet whether the request runs a job set
   * @param isSchedule whether the request has a schedule
   * @param isTrigger whether the request has a trigger
   * @param isSubRequest whether the request is a sub-request of a running request
   */
  public static RequestType getRequestType(RequestType parentType, boolean isJobSet,
                                           boolean isSchedule, boolean isTrigger,
                                           boolean isSubRequest)
  {
    if (null != parentType)
      return RequestType.JOBSET_STEP;
    if (isSubRequest)
      return RequestType.SUB_REQUEST;
    boolean recurring = isSchedule || isTrigger;
    if (isJobSet)
      return recurring ? RequestType.JOBSET_RECUR_PARENT : RequestType.JOBSET_SINGLETON;
    return recurring ? RequestType.RECUR_PARENT : RequestType.SINGLETON;
  }

  //------------------------------------------------------------------------
  // Times

  /**
   * The expiration time of a request scheduled at <code>scheduled</code>: that time plus the
   * SYS_requestExpiration parameter, in minutes. Null when there is no scheduled time, or the
   * parameter is missing or not positive.
   */
  public static Calendar calculateExpiration(ParameterList params, Calendar scheduled)
  {
    if (null == params || null == scheduled)
      return null;
    Object value = params.getValue(SystemProperty.REQUEST_EXPIRATION);
    if (!(value instanceof Number))
      return null;
    int minutes = ((Number)value).intValue();
    if (minutes <= 0)
      return null;
    Calendar expiration = (Calendar)scheduled.clone();
    expiration.add(Calendar.MINUTE, minutes);
    return expiration;
  }

  /**
   * The first execution of a schedule for a request that may start at <code>start</code> and
   * must start by <code>end</code>: the schedule's first time at or after the start, or at or
   * after now when the start is past.
   * @return the schedule state of the first execution, or null when the schedule has no
   *         execution before the end
   * @throws ValidationException if the end is before the start
   */
  public static ScheduleState getActualStart(Calendar start, Calendar end, Calendar now,
                                             Schedule schedule, EssMessages messages)
    throws ValidationException
  {
    if (null != start && null != end && end.before(start))
    {
      throw new ValidationException(
        messages.exmRtsStartTimeBeforeEndTime());
    }
    Calendar from = now;
    if (null != start && (null == now || start.after(now)))
      from = start;
    // the schedule gives the times strictly after the one asked for; a time at the start counts
    Calendar justBefore = (Calendar)from.clone();
    justBefore.add(Calendar.MILLISECOND, -1);
    Calendar next = schedule.getNext(justBefore);
    if (null == next || (null != end && next.after(end)))
      return null;
    return new ScheduleState(next);
  }

  //------------------------------------------------------------------------
  // Parameters

  /**
   * Checks a request priority.
   * @throws ValidationException if it is outside MIN_PRIORITY..MAX_PRIORITY
   */
  public static void checkPriorityValue(int priority, EssMessages messages)
    throws ValidationException
  {
    if (priority < MIN_PRIORITY || priority > MAX_PRIORITY)
    {
      throw new ValidationException(
        messages.exmRtsPriorityValueInvalid(MIN_PRIORITY, MAX_PRIORITY));
    }
  }

  /**
   * Checks the parameters of a new request: each has a name, a value, and a value of the
   * parameter's data type (for a system property, the property's data type).
   * @throws ValidationException for the first parameter that does not pass
   */
  public static void validateParameterListNameAndType(ParameterList params, EssMessages messages)
    throws ValidationException
  {
    Enumeration<String> names = params.getNames();
    while (names.hasMoreElements())
    {
      String name = names.nextElement();
      if (null == name || name.trim().length() == 0)
        throw new ValidationException(messages.exmRtsParamNullValueErr(name));
      ParameterInfo info = params.get(name);
      Object value = info.getValue();
      if (null == value)
        throw new ValidationException(messages.exmRtsParamNullValueErr(name));
      ParameterInfo.DataType expected = info.getDataType();
      ParameterInfo sysInfo = SystemProperty.getSysPropInfo(new ParameterDetail(name).getPropName());
      if (null != sysInfo)
        expected = sysInfo.getDataType();
      if (null != expected && ParameterInfo.DataType.getDataType(value) != expected)
        throw new ValidationException(messages.exmRtsParamInvalidDatatypeErr(name, expected));
    }
  }

  /**
   * Adds (copies of) the parameters of <code>source</code> to <code>target</code>. A name in
   * both keeps the target's parameter unless <code>sourcePriority</code>.
   */
  public static void mergeParameterList(ParameterList target, ParameterList source,
                                        boolean sourcePriority)
  {
    if (null == source)
      return;
    Enumeration<String> names = source.getNames();
    while (names.hasMoreElements())
    {
      String name = names.nextElement();
      if (sourcePriority || !target.contains(name))
        target.add((ParameterInfo)source.get(name).clone());
    }
  }

  /** Marks the named parameters read-only in each of the lists that has them. */
  public static void markReadOnlyInParameterLists(Set<String> readOnlyNames,
                                                  ParameterList... lists)
  {
    if (null == readOnlyNames)
      return;
    for (String name : readOnlyNames)
    {
      for (ParameterList list : lists)
      {
        ParameterInfo info = (null == list) ? null : list.get(name);
        if (null != info)
          info.setReadOnly(true);
      }
    }
  }

  /**
   * Checks that a request may be deleted: it has ended (terminal state) and its processing is
   * complete (process phase Complete), the rule the batch delete applies too.
   * @throws oracle.as.scheduler.IllegalStateException if not
   */
  public static void checkRequestDeletable(Request request, EssMessages messages)
    throws oracle.as.scheduler.IllegalStateException
  {
    State state = request.getState();
    ProcessPhase phase = request.getProcessPhase();
    if (ProcessPhase.Complete != phase || null == state || !state.isTerminal())
    {
      throw new oracle.as.scheduler.IllegalStateException(
        messages.exmRtsDeleteRequestIncorrectState(Long.valueOf(request.getRequestId()), state,
                                                   phase));
    }
  }
}
