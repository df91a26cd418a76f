package oracle.as.scheduler.runtime;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import oracle.as.scheduler.Event;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.EventWork;
import oracle.as.scheduler.core.InternalConstants;
import oracle.as.scheduler.event.InternalEvent;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.jdbc.RtsEventStore;

/**
 * Publishes events into the event store (the <code>event_work</code> table): system events,
 * delivered to the request's listeners, and internal events, handled by the runtime's own event
 * workers. The events about a request carry its application, isolation group and process group,
 * so that they are handled where the request runs.
 */
public class EventStoreManager extends RtBase
{
  private static final String TRC_CLASS_NAME = EventStoreManager.class.getName();
  private static final String TRC_LOGGER_NAME = EventStoreManager.class.getName();

  /** The type of system events. */
  private static final String SYSTEM_EVENT_TYPE = EventWork.EventType.System.name();

  /** The workers that take events from the store, each its own kind of event. */
  public enum EventWorker
  {
    /** System and internal events. */
    System,
    /** Metadata change events. */
    MetadataChange,
    /** Events for the request listeners. */
    Request;
  }

  /** Changes made to an event work row besides its stage. */
  public enum EventUpdateAction
  {
    ResetHandlerStage,
    ResetDeferCount,
    ResetDeliveryCount,
    SetDeliveryCountToOne,
    IncrementDeliveryCount,
    /** Value: the delay in seconds (Integer). */
    SetDeferTime,
    /** Value: the EventInfo items of the event work to write (EnumSet). */
    UpdateEventInfo,
    SetCheckOutTime,
    UpdateEntryTimes,
    ClearDeferInfo;
  }

  /**
   * The update actions to apply to an event work row, with the values some of them take.
   */
  public static class EventUpdateInfo
  {
    private final EnumSet<EventUpdateAction> m_actions = EnumSet.noneOf(EventUpdateAction.class);
    private final EnumMap<EventUpdateAction, Object> m_values =
      new EnumMap<EventUpdateAction, Object>(EventUpdateAction.class);

    public EnumSet<EventUpdateAction> getActions()
    {
      return m_actions;
    }

    public Object getValue(EventUpdateAction action)
    {
      return m_values.get(action);
    }
  }

  /**
   * Where an event work row is: its stage, the handler's stage and its delivery and defer
   * counts.
   */
  public static class EventStageInfo
  {
    private final String                        m_workId;
    private final EventWork.EventWorkStage      m_workStage;
    private final EventWork.EventHandlerStage   m_handlerStage;
    private final int                           m_deliveryCount;
    private final int                           m_deferCount;

    public EventStageInfo(String workId, EventWork.EventWorkStage workStage,
                          EventWork.EventHandlerStage handlerStage,
                          int deliveryCount, int deferCount)
    {
      m_workId = workId;
      m_workStage = workStage;
      m_handlerStage = handlerStage;
      m_deliveryCount = deliveryCount;
      m_deferCount = deferCount;
    }

    public String toTraceString()
    {
      return "workId=" + m_workId + ", workStage=" + m_workStage + ", handlerStage=" +
        m_handlerStage + ", deliveryCount=" + m_deliveryCount + ", deferCount=" + m_deferCount;
    }
  }

  private final RtsEventStore m_rtsEventStore;

  public EventStoreManager(RuntimeStoreInfo runtimeStoreInfo)
  {
    super(runtimeStoreInfo);
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    tracer.useIsLoggableCache(true);
    super.useTracer(tracer);
    m_rtsEventStore = new RtsEventStore(runtimeStoreInfo.getEssMessages(),
                                        runtimeStoreInfo.getContainerInfo(),
                                        runtimeStoreInfo.getCurrentProcessingVersion());
  }

  /**
   * A system event about the request, for its listeners.
   */
  public static Event createSystemEvent(String eventName, Request request)
  {
    return new Event(SYSTEM_EVENT_TYPE, eventName, Long.valueOf(request.getRequestId()),
                     requestProps(request));
  }

  /**
   * An internal event about the request.
   */
  public static Event createInternalEvent(String eventName, Request request)
  {
    return new InternalEvent(request.getRequestId(), eventName, requestProps(request));
  }

  /**
   * The routing properties of an event about the request.
   */
  static Map<String, Object> requestProps(Request request)
  {
    Map<String, Object> props = new HashMap<String, Object>(4);
    props.put(InternalConstants.EVKEY_APPLICATION, request.getApplication());
    props.put(InternalConstants.EVKEY_ISOLATION_GROUP, request.getIsolationGroup());
    props.put(InternalConstants.EVKEY_PROCESS_GROUP, request.getProcessGroup());
    return props;
  }

  /**
   * Stores the event for its workers. A system event is stored twice: for the request
   * listeners, and for the System worker, which hands it to the triggers waiting for it. A
   * failure marks the handle rollback-only.
   */
  public void publishEvent(RuntimeServiceHandle rsh, EventWork eventWork) throws EssCoreException
  {
    if (tracer().isLoggable(Level.FINER))
    {
      tracer().logp(Level.FINER, TRC_CLASS_NAME, "publishEvent", eventWork.toString());
    }
    try
    {
      m_rtsEventStore.insertEventWork(rsh, eventWork);
      if (EventWork.TargetListener.Request == eventWork.getTargetListener() &&
          null != eventWork.getEvent())
      {
        EventWork forTriggers = new EventWork(eventWork.getEvent());
        forTriggers.set(EventWork.EventInfo.TARGET_LISTENER, EventWork.TargetListener.Internal);
        m_rtsEventStore.insertEventWork(rsh, forTriggers);
      }
    }
    catch (EssCoreException e)
    {
      getRuntimeStore().setRollbackOnly(rsh);
      throw e;
    }
  }

  /**
   * Publishes an internal event about the request.
   */
  public void publishInternalEvent(RuntimeServiceHandle rsh, String eventName, Request request)
    throws EssCoreException
  {
    publishEvent(rsh, new EventWork(createInternalEvent(eventName, request)));
  }
}
