package oracle.as.scheduler.runtime;

import java.util.EnumMap;
import java.util.EnumSet;

/**
 * Auxiliary request-access definitions shared by the runtime and the runtime store:
 * how much of a request to read ({@link RequestInfo}) and how to find, lock and filter it
 * ({@link InfoAction}).
 */
public final class RequestAux
{
  private RequestAux()
  {
  }

  /**
   * How much of a request is read. Each level names the request items it reads; see
   * {@link #hasRequestItem}.
   */
  public enum RequestInfo
  {
    /** The request_history columns, without system properties, parameters or documents. */
    Minimal,
    /** Minimal plus the system properties and the error/warning detail. */
    Basic,
    /** Everything, for building a RequestDetail. */
    RequestDetail,
    /** Everything, for a history (sparse) detail. */
    HistoryDetail,
    /** Basic plus the request parameters and the specialization, for dispatching. */
    DispatchRequest,
    /** Everything, for processing a request. */
    ProcessRequest,
    /** Basic plus the request parameters and the ad hoc schedule and trigger. */
    UpdateSchedule,
    /** Basic plus the request parameters, for internal updates. */
    UpdateReqInternal,
    /** Basic plus the request parameters. */
    RequestParam;
  }

  /**
   * Actions that qualify a request lookup. Exactly one of each group applies: which request
   * (For*), whether deleted requests count (Exclude/IncludeDeleted), and how it is locked
   * (NoLock, Lock*). ReadOnlyConstraint and AnyIsolationGroup are independent flags.
   */
  public enum InfoAction
  {
    ForRequest(Group.For),
    ForParentOf(Group.For),
    ForAbsoluteParentOf(Group.For),
    ForInstanceParentOf(Group.For),
    ExcludeDeleted(Group.Deleted),
    IncludeDeleted(Group.Deleted),
    NoLock(Group.Lock),
    LockRequest(Group.Lock),
    LockNoWait(Group.Lock),
    LockNoTimeout(Group.Lock),
    LockWaitTimeout(Group.Lock),
    LockSkipLocked(Group.Lock),
    ReadOnlyConstraint(Group.Other),
    AnyIsolationGroup(Group.Other);

    private enum Group { For, Deleted, Lock, Other }

    private final Group m_group;

    private InfoAction(Group group)
    {
      m_group = group;
    }

    /** Returns the For* action in <code>actions</code>, or <code>defaultAction</code> if none. */
    public static InfoAction getForAction(EnumSet<InfoAction> actions, InfoAction defaultAction)
    {
      InfoAction a = find(actions, Group.For);
      return (null == a) ? defaultAction : a;
    }

    /** Returns the deleted action in <code>actions</code>, or <code>defaultAction</code> if none. */
    public static InfoAction getDeletedAction(EnumSet<InfoAction> actions, InfoAction defaultAction)
    {
      InfoAction a = find(actions, Group.Deleted);
      return (null == a) ? defaultAction : a;
    }

    /** Returns the lock action in <code>actions</code>, or null if none. */
    public static InfoAction getLockAction(EnumSet<InfoAction> actions)
    {
      return find(actions, Group.Lock);
    }

    private static InfoAction find(EnumSet<InfoAction> actions, Group group)
    {
      if (null != actions)
      {
        for (InfoAction a : actions)
        {
          if (a.m_group == group)
            return a;
        }
      }
      return null;
    }
  }

  /** The request itself, excluding deleted requests. */
  public static final EnumSet<InfoAction> ActionSet_ExcludeDeleted =
    EnumSet.of(InfoAction.ForRequest, InfoAction.ExcludeDeleted);

  /** As ActionSet_ExcludeDeleted, and marks read-only parameters. */
  public static final EnumSet<InfoAction> ActionSet_ExcludeDeletedWithReadOnly =
    EnumSet.of(InfoAction.ForRequest, InfoAction.ExcludeDeleted, InfoAction.ReadOnlyConstraint);

  /** Items that are large objects or separate rows, left out of Minimal. */
  private static final EnumSet<Request.RequestItem> s_notMinimal =
    EnumSet.of(Request.RequestItem.TRIGGER_STATE_DOC,
               Request.RequestItem.ADHOC_SCHEDULE_DOC,
               Request.RequestItem.ADHOC_TRIGGER_DOC,
               Request.RequestItem.ERROR_WARNING_DETAIL,
               Request.RequestItem.SPECIALIZATION,
               Request.RequestItem.SYSTEM_PROPERTIES,
               Request.RequestItem.REQUEST_PARAMETERS,
               Request.RequestItem.SUBMISSION_PARAMETERS,
               Request.RequestItem.RUNTIME_UPDATED_PARAMETERS,
               Request.RequestItem.REQUEST_TRAITS);

  private static final EnumMap<RequestInfo, EnumSet<Request.RequestItem>> s_items =
    initItems();

  private static EnumMap<RequestInfo, EnumSet<Request.RequestItem>> initItems()
  {
    EnumMap<RequestInfo, EnumSet<Request.RequestItem>> m =
      new EnumMap<RequestInfo, EnumSet<Request.RequestItem>>(RequestInfo.class);

    EnumSet<Request.RequestItem> minimal = EnumSet.complementOf(s_notMinimal);
    EnumSet<Request.RequestItem> basic = EnumSet.copyOf(minimal);
    basic.add(Request.RequestItem.SYSTEM_PROPERTIES);
    basic.add(Request.RequestItem.ERROR_WARNING_DETAIL);
    EnumSet<Request.RequestItem> withParams = EnumSet.copyOf(basic);
    withParams.add(Request.RequestItem.REQUEST_PARAMETERS);
    EnumSet<Request.RequestItem> all = EnumSet.allOf(Request.RequestItem.class);
    all.remove(Request.RequestItem.REQUEST_TRAITS);

    EnumSet<Request.RequestItem> dispatch = EnumSet.copyOf(withParams);
    dispatch.add(Request.RequestItem.SPECIALIZATION);
    EnumSet<Request.RequestItem> schedule = EnumSet.copyOf(withParams);
    schedule.add(Request.RequestItem.ADHOC_SCHEDULE_DOC);
    schedule.add(Request.RequestItem.ADHOC_TRIGGER_DOC);

    m.put(RequestInfo.Minimal, minimal);
    m.put(RequestInfo.Basic, basic);
    m.put(RequestInfo.RequestDetail, all);
    m.put(RequestInfo.HistoryDetail, all);
    m.put(RequestInfo.DispatchRequest, dispatch);
    m.put(RequestInfo.ProcessRequest, all);
    m.put(RequestInfo.UpdateSchedule, schedule);
    m.put(RequestInfo.UpdateReqInternal, withParams);
    m.put(RequestInfo.RequestParam, withParams);
    return m;
  }

  /**
   * Tells whether a read at the given level includes the given request item.
   * @param requestInfo the read level (null reads nothing)
   * @param item the request item
   */
  public static boolean hasRequestItem(RequestInfo requestInfo, Request.RequestItem item)
  {
    if (null == requestInfo || null == item)
      return false;
    return s_items.get(requestInfo).contains(item);
  }
}
