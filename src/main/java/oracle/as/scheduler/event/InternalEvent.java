package oracle.as.scheduler.event;

import java.util.Map;

import oracle.as.scheduler.Event;
import oracle.as.scheduler.core.EventWork;

/**
 * An event the runtime publishes to itself (metadata changes, startup
 * refresh, cancellation of children, ...), handled by the runtime's internal
 * event workers rather than by request listeners. Its type is
 * {@link EventWork.EventType#Internal}.
 */
public class InternalEvent extends Event
{
  private static final long serialVersionUID = 1L;

  /** The type of every internal event. */
  private static final String TYPE = EventWork.EventType.Internal.name();

  /**
   * An event about no request in particular.
   */
  public InternalEvent(String name, Map<String, ?> props)
  {
    super(TYPE, name, null, props);
  }

  /**
   * An event about the request.
   */
  public InternalEvent(long requestId, String name, Map<String, ?> props)
  {
    super(TYPE, name, Long.valueOf(requestId), props);
  }
}
