package oracle.as.scheduler.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.as.scheduler.Event;

/**
 * EventWork is an event waiting in the event_work table of the runtime
 * store to be handed to its listener.  It holds the event's routing
 * information in an EventInfo map (one entry per column) and the event
 * itself, serialized, as the payload.  The event is deserialized only
 * when the listener asks for it (deserializeEvent).
 */
public class EventWork
       extends ItemMap<EventWork.EventInfo>
{
  /**
   * The items of an event work row.
   */
  public enum EventInfo
  {
    WORK_ID,
    EVENT_NAME,
    APPLICATION,
    ISOLATION_GROUP,
    PROCESS_GROUP,
    ESS_PRIORITY,
    REQUEST_ID,
    TIME_TO_LIVE,
    ENQUEUE_TIME,
    RP_RESULT_CODE,
    RP_RESULT_MESSAGE,
    TARGET_INSTANCE,
    TARGET_LISTENER,
    EVENT_WORK_STAGE,
    EVENT_HANDLER_STAGE,
    DELIVERY_COUNT,
    DEFER_COUNT,
    STORE_VERSION,
    MIN_VERSION;
  }

  /**
   * The kind of event.  The name is kept in the eventtype column; the
   * system worker of the Internal listener takes every kind except
   * MetadataChange, which has its own worker.
   */
  public enum EventType
  {
    /** An event about a request, published by the runtime. */
    System,
    /** An event the runtime publishes to itself. */
    Internal,
    /** A change of metadata or of the runtime configuration. */
    MetadataChange;
  }

  /**
   * The listener an event is delivered to; the int value is kept in the
   * target_listener column.
   */
  public enum TargetListener
  {
    /** Handled inside the runtime by the event workers. */
    Internal (1),
    /** Delivered to the request listeners (onRequestEvent). */
    Request  (2);

    private final int m_value;

    private TargetListener(int value)
    {
      m_value = value;
    }

    public int intValue()
    {
      return m_value;
    }

    /**
     * Returns the listener for a stored value, or null if none has that
     * value.
     */
    public static TargetListener valueOf(int value)
    {
      for (TargetListener tl : values())
      {
        if (tl.m_value == value)
        {
          return tl;
        }
      }
      return null;
    }
  }

  /**
   * The stage of the event work itself, kept by name in the workstage
   * column; a name this version does not know is read as Unknown.
   */
  public enum EventWorkStage
  {
    Initial,
    Unknown;
  }

  /**
   * The stage a handler has reached with the event, kept by name in the
   * handlerstage column.  Handlers declare their own stages; every stage
   * registers its name so that toStage gives back the same object.
   */
  public static class EventHandlerStage
         implements Serializable
  {
    private static final long serialVersionUID = 1L;

    private static final Map<String, EventHandlerStage> s_stages =
      new ConcurrentHashMap<String, EventHandlerStage>();

    /** No handler has worked on the event yet. */
    public static final EventHandlerStage Initial =
      new EventHandlerStage("Initial");

    private final String m_name;

    protected EventHandlerStage(
      String name)
    {
      m_name = name;
      s_stages.putIfAbsent(name, this);
    }

    /**
     * Returns the stage with the given name, or null for null.  A name no
     * handler has declared gives a stage of that name, so the stored
     * value is kept as it is.
     */
    public static EventHandlerStage toStage(
      String name)
    {
      if (null == name)
      {
        return null;
      }
      EventHandlerStage ehs = s_stages.get(name);
      return (null == ehs) ? new EventHandlerStage(name) : ehs;
    }

    @Override
    public String toString()
    {
      return m_name;
    }

    protected Object readResolve()
      throws ObjectStreamException
    {
      return toStage(m_name);
    }
  }

  /**
   * Written ahead of the serialized event.
   */
  private static final String PAYLOAD_HEADER  = "EventWork";
  private static final int    PAYLOAD_VERSION = 1;

  private final EventType m_eventType;

  private byte[] m_payload;

  private Event m_event;

  /**
   * Wraps a new event for publishing.  The routing information comes
   * from the event: its name and request id, and from its properties the
   * application, isolation and process group, target server and result
   * code and message (the InternalConstants.EVKEY_* keys).
   */
  public EventWork(
    Event  event)
  {
    super(EventInfo.class);
    m_event = event;
    m_payload = null;
    m_eventType = typeOf(event);

    set(EventInfo.EVENT_NAME, event.getName());
    Number requestId = event.getRequestId();
    if (null != requestId && requestId.longValue() > 0L)
    {
      set(EventInfo.REQUEST_ID, Long.valueOf(requestId.longValue()));
    }

    Map<?, ?> props = event.getProps();
    if (null != props)
    {
      set(EventInfo.APPLICATION,
          toStr(props.get(InternalConstants.EVKEY_APPLICATION)));
      set(EventInfo.ISOLATION_GROUP,
          toStr(props.get(InternalConstants.EVKEY_ISOLATION_GROUP)));
      set(EventInfo.PROCESS_GROUP,
          toStr(props.get(InternalConstants.EVKEY_PROCESS_GROUP)));
      set(EventInfo.TARGET_INSTANCE,
          toStr(props.get(InternalConstants.EVKEY_TARGET_SERVER)));
      set(EventInfo.RP_RESULT_CODE,
          toInteger(props.get(InternalConstants.EVKEY_RP_RESULT_CODE)));
      set(EventInfo.RP_RESULT_MESSAGE,
          toStr(props.get(InternalConstants.EVKEY_RP_RESULT_MESSAGE)));
    }

    set(EventInfo.TARGET_LISTENER,
        (EventType.System == m_eventType) ? TargetListener.Request
                                          : TargetListener.Internal);
    set(EventInfo.EVENT_WORK_STAGE, EventWorkStage.Initial);
    set(EventInfo.EVENT_HANDLER_STAGE, EventHandlerStage.Initial);
    set(EventInfo.STORE_VERSION, InternalConstants.STORE_VERSION_12C);
  }

  /**
   * Rebuilds the event work read from the store; the event stays
   * serialized until deserializeEvent is called.
   */
  public EventWork(
    EventType              eventType,
    Map<EventInfo, Object> info,
    byte[]                 payload)
  {
    super(EventInfo.class);
    m_eventType = eventType;
    m_payload = payload;
    m_event = null;
    setAll(info);
  }

  /**
   * Internal events are those of type "INTERNAL"; among them, metadata
   * change and startup refresh events are MetadataChange.  All other
   * events are System events.
   */
  private static EventType typeOf(
    Event  event)
  {
    String name = event.getName();
    if ("INTERNAL".equalsIgnoreCase(event.getType()))
    {
      if (null != name &&
          (name.startsWith("METADATA_CHANGED") ||
           name.startsWith("STARTUP_REFRESH")))
      {
        return EventType.MetadataChange;
      }
      return EventType.Internal;
    }
    return EventType.System;
  }

  private static String toStr(
    Object  value)
  {
    return (null == value) ? null : value.toString();
  }

  private static Integer toInteger(
    Object  value)
  {
    if (value instanceof Number)
    {
      return ((Number) value).intValue();
    }
    if (value instanceof String)
    {
      try
      {
        return Integer.valueOf(((String) value).trim());
      }
      catch (NumberFormatException e)
      {
        return null;
      }
    }
    return null;
  }

  public EventType getEventType()
  {
    return m_eventType;
  }

  public String getEventName()
  {
    return (String) get(EventInfo.EVENT_NAME);
  }

  public String getApplication()
  {
    return (String) get(EventInfo.APPLICATION);
  }

  /**
   * The request the event is about, or 0 for an event about no request.
   */
  public long getRequestId()
  {
    return longItem(EventInfo.REQUEST_ID);
  }

  public String getWorkId()
  {
    return (String) get(EventInfo.WORK_ID);
  }

  public TargetListener getTargetListener()
  {
    return (TargetListener) get(EventInfo.TARGET_LISTENER);
  }

  public EventWorkStage getWorkStage()
  {
    return (EventWorkStage) get(EventInfo.EVENT_WORK_STAGE);
  }

  public EventHandlerStage getHandlerStage()
  {
    return (EventHandlerStage) get(EventInfo.EVENT_HANDLER_STAGE);
  }

  public Integer getStoreVersion()
  {
    return (Integer) get(EventInfo.STORE_VERSION);
  }

  public Integer getMinVersion()
  {
    return (Integer) get(EventInfo.MIN_VERSION);
  }

  /**
   * The event, or null while it is still serialized.
   */
  public Event getEvent()
  {
    return m_event;
  }

  /**
   * True while the event is held only in serialized form.
   */
  public boolean isEventSerialized()
  {
    return (null == m_event) && (null != m_payload);
  }

  /**
   * The serialized event, as stored in the payload column; serializes
   * the event on first use.
   *
   * @throws EssCoreException if the event cannot be serialized
   */
  public byte[] getEventAsSerialized()
    throws EssCoreException
  {
    if (null == m_payload && null != m_event)
    {
      ByteArrayOutputStream bos = new ByteArrayOutputStream(512);
      try (ObjectOutputStream oos = new ObjectOutputStream(bos))
      {
        oos.writeUTF(PAYLOAD_HEADER);
        oos.writeInt(PAYLOAD_VERSION);
        oos.writeObject(m_event);
      }
      catch (IOException e)
      {
        throw new EssCoreException(
          "Cannot serialize event " + getEventName(), e);
      }
      m_payload = bos.toByteArray();
    }
    return m_payload;
  }

  /**
   * Reads the event from the payload, if not done yet.  An event work
   * without payload leaves the event null.
   *
   * @throws EssCoreException if the payload is not a serialized event
   */
  public void deserializeEvent()
    throws EssCoreException
  {
    if (null != m_event || null == m_payload)
    {
      return;
    }

    try (ObjectInputStream ois =
           new ObjectInputStream(new ByteArrayInputStream(m_payload)))
    {
      String header = ois.readUTF();
      int version = ois.readInt();
      if (!PAYLOAD_HEADER.equals(header) || version > PAYLOAD_VERSION)
      {
        throw new EssCoreException(
          "Cannot read event payload " + header + " version " + version);
      }
      m_event = (Event) ois.readObject();
    }
    catch (IOException | ClassNotFoundException | ClassCastException e)
    {
      throw new EssCoreException(
        "Cannot deserialize event " + getEventName(), e);
    }
  }

  public String toTraceString()
  {
    StringBuilder sb = new StringBuilder(300);
    sb.append("EventWork[eventType=").append(m_eventType);
    for (Map.Entry<EventInfo, Object> e : items().entrySet())
    {
      sb.append(", ").append(e.getKey()).append('=').append(e.getValue());
    }
    sb.append(", payloadBytes=")
      .append((null == m_payload) ? 0 : m_payload.length);
    sb.append(", eventSerialized=").append(isEventSerialized());
    sb.append(']');
    return sb.toString();
  }

  @Override
  public String toString()
  {
    return toTraceString();
  }
}
