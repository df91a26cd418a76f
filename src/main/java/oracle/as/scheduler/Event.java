package oracle.as.scheduler;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An event published to the scheduler: a named occurrence of a given type (for example a
 * request state change, or an internal notification), optionally about a request, with
 * properties. Triggers fire on events by name and type.
 */
public class Event implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String m_type;
  private final String m_name;
  private final Long m_requestId;
  private final HashMap<String, Object> m_props = new HashMap<String, Object>();

  /**
   * Creates an event.
   *
   * @param type the type of event (for example "INTERNAL"); may be null
   * @param name the event name
   * @param requestId the request the event is about, or null
   * @param props the properties (copied); may be null
   */
  public Event(String type, String name, Long requestId, Map<String, ?> props)
  {
    m_type = type;
    m_name = name;
    m_requestId = requestId;
    if (props != null)
      m_props.putAll(props);
  }

  public String getType()
  {
    return m_type;
  }

  public String getName()
  {
    return m_name;
  }

  /** Returns the id of the request the event is about, or null. */
  public Long getRequestId()
  {
    return m_requestId;
  }

  /** Returns the properties (read-only). */
  public Map<String, Object> getProps()
  {
    return Collections.unmodifiableMap(m_props);
  }

  /** Returns one property, or null. */
  public Object getProp(String name)
  {
    return m_props.get(name);
  }

  @Override
  public String toString()
  {
    return "Event[type=" + m_type + ", name=" + m_name + ", requestId=" + m_requestId +
      ", props=" + m_props + "]";
  }
}
