package oracle.as.scheduler.event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.SystemProperty;
import oracle.as.scheduler.core.ChangeHelper;
import oracle.as.scheduler.core.EventHandler;
import oracle.as.scheduler.core.EventWork;
import oracle.as.scheduler.core.InternalUtils;
import oracle.as.scheduler.localization.EssMessageID;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.MetadataChangeManager;
import oracle.as.scheduler.runtime.MetadataChangeManager.MetaRefreshFlag;
import oracle.as.scheduler.runtime.Request;
import oracle.as.scheduler.runtime.RequestAux;
import oracle.as.scheduler.runtime.RequestFlag;
import oracle.as.scheduler.runtime.RtMetaChangeNotif;
import oracle.as.scheduler.runtime.RuntimeCore;
import oracle.as.scheduler.runtime.RuntimeStore;
import oracle.as.scheduler.runtime.UpdateRequest;
import oracle.as.scheduler.runtime.WaitQueueElement;
import oracle.as.scheduler.runtime.WaitQueueManager;
import oracle.as.scheduler.util.Utils;

/**
 * Handles the internal events the runtime publishes to itself (target listener
 * {@link EventWork.TargetListener#Internal}), those of the System event worker and those of
 * the MetadataChange event worker, each in its own internal transaction through the runtime's
 * hooks:
 * <ul>
 * <li>PARENT_REQUEST_CANCELLATION: a recurring parent being cancelled ends CANCELLED, through
 *     its post execution, once none of its instances is still running; until then the event is
 *     retried.</li>
 * <li>PAUSED_REQUEST_CANCELLATION: a paused request being cancelled ends CANCELLED, through
 *     its post execution, when none of its sub-requests is incomplete; otherwise the last of
 *     them to complete ends it.</li>
 * <li>RECUR_PARENT_HOLD_RELEASED: the next instance of the released parent, deferred in the
 *     wait queue, may run once no other instance of the parent is active.</li>
 * <li>METADATA_CHANGED: the changes the metadata service recorded for this isolation group
 *     reach the requests whose copies of the changed objects can refresh: each such copy waits
 *     for a refresh and its request gets a METADATA_CHANGED_REQUEST; a deleted object's copies
 *     stay as they are. The changes handled are removed; while another worker holds them, the
 *     event is retried.</li>
 * <li>METADATA_CHANGED_REQUEST (with the flag mc_request_flag), HANDLE_FLAGGED_REQUEST (the
 *     flags the request carries) and STARTUP_REFRESH_REQUEST: the request's incompatibilities
 *     (RefreshIncompatibility) or its metadata copies waiting for a refresh (RefreshJobAuto, and
 *     always for a startup refresh) are refreshed from the repository, and the flag
 *     cleared.</li>
 * <li>USE_REQUEST_CHANGES: the request's pending work units get its changed priority, request
 *     category and logical cluster (the keys mc_use_priority, mc_use_request_category,
 *     mc_use_logical_cluster_name).</li>
 * </ul>
 * Another event about no request (STARTUP_REFRESH), an event about a request that no
 * longer exists, or of a name not listed is Skipped. A failure is logged and gives
 * ErrorRetry.
 */
public class InternalEventDispatcher implements EventHandler
{
  private static final String TRC_CLASS_NAME = InternalEventDispatcher.class.getName();
  /** How long METADATA_CHANGED waits for the recorded changes that another worker holds. */
  private static final int NOTIF_LOCK_WAIT_SECS = 5;

  private final RuntimeStore m_store;
  private final EssMessages  m_messages;
  private final EssTracer    m_tracer;

  public InternalEventDispatcher(RuntimeStore runtimeStore)
  {
    m_store = runtimeStore;
    m_messages = EssMessages.getInstance();
    m_tracer = EssTracer.getTracer(TRC_CLASS_NAME);
  }

  public EventHandlerStatus handleEvent(EventWork eventWork)
  {
    final String methodName = "handleEvent";
    long requestId = eventWork.getRequestId();
    String name = eventWork.getEventName();
    if (null == name || (0 == requestId && !"METADATA_CHANGED".equals(name)))
    {
      return EventHandlerStatus.Skipped;
    }

    EventHandlerStatus status;
    RuntimeServiceHandle rsh = null;
    boolean rollback = true;
    try
    {
      eventWork.deserializeEvent();
      Map<String, Object> props = (null == eventWork.getEvent())
                                  ? null : eventWork.getEvent().getProps();
      rsh = m_store.openInternal();
      status = dispatch(rsh, name, requestId, props);
      rollback = false;
    }
    catch (RequestNotFoundException e)
    {
      status = EventHandlerStatus.Skipped;
    }
    catch (Exception e)
    {
      m_messages.logMessage(Level.WARNING, EssMessageID.ID_RP_PROCESS_EVENT_ERR,
                            new Object[] { name, Utils.reqIdStr(requestId) }, e);
      status = EventHandlerStatus.ErrorRetry;
    }
    finally
    {
      if (null != rsh)
      {
        try
        {
          m_store.close(rsh, rollback);
        }
        catch (Exception e)
        {
          m_messages.logMessage(Level.WARNING, EssMessageID.ID_RP_PROCESS_EVENT_ERR,
                                new Object[] { name, Utils.reqIdStr(requestId) }, e);
          status = EventHandlerStatus.ErrorRetry;
        }
      }
    }

    if (m_tracer.isLoggable(Level.FINE))
    {
      m_tracer.logp(Level.FINE, TRC_CLASS_NAME, methodName, "event {0} for request {1}: {2}",
                    name, Utils.reqIdStr(requestId), status);
    }
    return status;
  }

  private EventHandlerStatus dispatch(RuntimeServiceHandle rsh, String name, long requestId,
                                      Map<String, Object> props)
    throws Exception
  {
    switch (name)
    {
    case "PARENT_REQUEST_CANCELLATION":
      return parentCancellation(rsh, requestId);
    case "PAUSED_REQUEST_CANCELLATION":
      return pausedCancellation(rsh, requestId);
    case "RECUR_PARENT_HOLD_RELEASED":
      return holdReleased(rsh, requestId);
    case "METADATA_CHANGED":
      return metadataChanged(rsh);
    case "METADATA_CHANGED_REQUEST":
      Object flag = (null == props) ? null : props.get("mc_request_flag");
      return refresh(rsh, requestId, (flag instanceof Number)
                     ? RequestFlag.valueOf(((Number) flag).intValue()) : null, false);
    case "HANDLE_FLAGGED_REQUEST":
      return refresh(rsh, requestId, null, false);
    case "STARTUP_REFRESH_REQUEST":
      return refresh(rsh, requestId, null, true);
    case "USE_REQUEST_CHANGES":
      return useRequestChanges(rsh, requestId, props);
    default:
      return EventHandlerStatus.Skipped;
    }
  }

  /**
   * Locks the request, after its absolute parent (a child is never locked before its parent).
   */
  private static Request lock(RuntimeServiceHandle rsh, RuntimeCore core, long requestId,
                              RequestAux.RequestInfo info)
    throws Exception
  {
    Request request = core.getRequest(rsh, requestId, RequestAux.RequestInfo.Minimal);
    if (0 != request.getAbsoluteParentId() && request.getAbsoluteParentId() != requestId)
    {
      core.lockAbsoluteParentRequest(rsh, requestId);
    }
    return core.lockAndGetRequest(rsh, requestId, info);
  }

  /**
   * A recurring parent marked cancelling ends cancelled once all its instances have ended.
   */
  private EventHandlerStatus parentCancellation(RuntimeServiceHandle rsh, long parentId)
    throws Exception
  {
    RuntimeCore core = m_store.getRuntimeCore();
    Request parent = lock(rsh, core, parentId, RequestAux.RequestInfo.ProcessRequest);
    if (State.CANCELLING != parent.getState())
    {
      return EventHandlerStatus.Processed;
    }
    if (!core.getImmediateChildIds(rsh, parentId, true).isEmpty())
    {
      // an instance still runs; its end is awaited
      return EventHandlerStatus.Retry;
    }
    core.cancelIdleRequest(rsh, parent, parent.getCause());
    return EventHandlerStatus.Processed;
  }

  /**
   * A paused request marked cancelling ends cancelled now if it has no incomplete sub-request.
   */
  private EventHandlerStatus pausedCancellation(RuntimeServiceHandle rsh, long requestId)
    throws Exception
  {
    RuntimeCore core = m_store.getRuntimeCore();
    Request request = lock(rsh, core, requestId, RequestAux.RequestInfo.ProcessRequest);
    if (State.CANCELLING != request.getState())
    {
      return EventHandlerStatus.Processed;
    }
    List<Request> subRequests = core.getSubRequests(rsh, requestId);
    if (null != subRequests)
    {
      for (Request sub : subRequests)
      {
        if (ProcessPhase.Complete != sub.getProcessPhase())
        {
          // the last sub-request to complete ends the request
          return EventHandlerStatus.Processed;
        }
      }
    }
    core.cancelIdleRequest(rsh, request, request.getCause());
    return EventHandlerStatus.Processed;
  }

  /**
   * The deferred next instance of a released recurring parent is undeferred when it is the
   * parent's only active instance.
   */
  private EventHandlerStatus holdReleased(RuntimeServiceHandle rsh, long parentId)
    throws Exception
  {
    RuntimeCore core = m_store.getRuntimeCore();
    Request parent = lock(rsh, core, parentId, RequestAux.RequestInfo.Minimal);
    if (State.WAIT != parent.getState() && State.SCHEDULE_ENDED != parent.getState())
    {
      return EventHandlerStatus.Processed;
    }
    WaitQueueManager wq = m_store.getWaitQueueManager();
    WaitQueueElement next = wq.fetchDeferredRecurRequest(rsh, parentId);
    if (null != next)
    {
      List<Long> active = new ArrayList<Long>(core.getImmediateChildIds(rsh, parentId, true));
      active.remove(Long.valueOf(next.getRequestId()));
      if (active.isEmpty())
      {
        wq.undeferRequest(rsh, next.getRequestId());
      }
    }
    return EventHandlerStatus.Processed;
  }

  /**
   * Marks for a refresh the copies of the changed objects kept with the refreshable requests,
   * publishes METADATA_CHANGED_REQUEST for each such request, and removes the changes.
   */
  private EventHandlerStatus metadataChanged(RuntimeServiceHandle rsh) throws Exception
  {
    MetadataChangeManager mcm = m_store.getMetadataChangeManager();
    if (!mcm.lockNotifTable(rsh, NOTIF_LOCK_WAIT_SECS))
    {
      return EventHandlerStatus.Retry;
    }
    RuntimeCore core = m_store.getRuntimeCore();
    for (RtMetaChangeNotif notif : mcm.getAllNotifications(rsh))
    {
      if (ChangeHelper.MetaChangeType.Delete == notif.getChangeType())
      {
        continue;
      }
      for (long id : mcm.getRefreshableRequests(rsh, notif.getApplication(),
                                                Collections.singleton(notif.getChangedId()),
                                                InternalUtils.getRefreshMetadataStates()))
      {
        mcm.updateRefreshFlags(rsh, id, MetaRefreshFlag.RefreshPending, notif.getChangedId(),
                               true);
        core.publishMetadataChangedRequestEvent(
          rsh, core.getRequest(rsh, id, RequestAux.RequestInfo.Minimal),
          RequestFlag.RefreshJobAuto, null);
      }
    }
    mcm.deleteNotifications(rsh);
    return EventHandlerStatus.Processed;
  }

  /**
   * Refreshes what the flag names (the flags the request carries when none is given), then
   * clears the flags refreshed. Metadata copies are kept with the request's absolute parent.
   */
  private EventHandlerStatus refresh(RuntimeServiceHandle rsh, long requestId, RequestFlag flag,
                                     boolean startup)
    throws Exception
  {
    RuntimeCore core = m_store.getRuntimeCore();
    Request request = lock(rsh, core, requestId, RequestAux.RequestInfo.UpdateReqInternal);
    if (request.getState().isTerminal())
    {
      return EventHandlerStatus.Processed;
    }
    UpdateRequest update = new UpdateRequest();
    boolean clear = false;
    if (RequestFlag.RefreshIncompatibility == flag ||
        (null == flag && request.hasFlag(RequestFlag.RefreshIncompatibility)))
    {
      core.refreshRuntimeIncompatibilities(rsh, request, true);
      update.clearRequestFlag(RequestFlag.RefreshIncompatibility);
      clear |= request.hasFlag(RequestFlag.RefreshIncompatibility);
    }
    if (startup || RequestFlag.RefreshJobAuto == flag ||
        (null == flag && request.hasFlag(RequestFlag.RefreshJobAuto)))
    {
      long copiesId = (0 != request.getAbsoluteParentId()) ? request.getAbsoluteParentId()
                                                           : requestId;
      core.autoRefreshJobMetadata(rsh, request, copiesId);
      update.clearRequestFlag(RequestFlag.RefreshJobAuto);
      clear |= request.hasFlag(RequestFlag.RefreshJobAuto);
    }
    if (clear)
    {
      core.updateRequest(rsh, requestId, update);
    }
    return EventHandlerStatus.Processed;
  }

  /**
   * The request's work units get the values of the request's changed parameters.
   */
  private EventHandlerStatus useRequestChanges(RuntimeServiceHandle rsh, long requestId,
                                               Map<String, Object> props)
    throws Exception
  {
    Collection<String> names = new ArrayList<String>(3);
    if (null != props)
    {
      if (props.containsKey("mc_use_priority"))
        names.add(SystemProperty.PRIORITY);
      if (props.containsKey("mc_use_request_category"))
        names.add(SystemProperty.REQUEST_CATEGORY);
      if (props.containsKey("mc_use_logical_cluster_name"))
        names.add(SystemProperty.LOGICAL_CLUSTER_NAME);
    }
    if (!names.isEmpty())
    {
      m_store.getRuntimeCore().autoRefreshJobMetaExtra(rsh, requestId, names);
    }
    return EventHandlerStatus.Processed;
  }
}
