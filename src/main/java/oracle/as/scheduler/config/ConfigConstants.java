/*
 * Shared constants for scheduler configuration: an XML namespace string, -1 as the integer marker
 * for no override, and default values for group and instance ids, dispatcher poll bounds, thread
 * count, starvation threshold and the enabled and first-start flags.
 */
package oracle.as.scheduler.config;

public interface ConfigConstants
{
  public static final String CONFIG_NAMESPACE =
    "http://xmlns.oracle.com/scheduler";

  public static final int    NO_OVERRIDE_RETURN_VALUE_INT = -1;

  public static final String DEFAULT_GROUP_ID    = "default";
  public static final String DEFAULT_INSTANCE_ID = "default";
  public static final int    DEFAULT_DISPATCHER_POLL_MAX   = 15;
  public static final int    DEFAULT_DISPATCHER_POLL_MIN   = 5;
  public static final int    DEFAULT_PROC_MAX_THREADS   = 25;
  public static final int    DEFAULT_STARVATION_THRESHOLD = 0;
  public static final boolean DEFAULT_ENABLED_STATE     = true;
  public static final boolean DEFAULT_FIRST_START       = true;
}
