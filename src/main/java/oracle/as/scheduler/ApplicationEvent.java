package oracle.as.scheduler;

import java.util.Map;

/**
 * An event an application publishes through
 * {@link RuntimeService#publishEvent(RuntimeServiceHandle, String, ApplicationEvent)}.
 */
public class ApplicationEvent extends Event
{
  private static final long serialVersionUID = 1L;

  /** The event type of application events. */
  public static final String TYPE = "APPLICATION";

  public ApplicationEvent(String name, Map<String, ?> props)
  {
    super(TYPE, name, null, props);
  }
}
