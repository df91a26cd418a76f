package oracle.as.scheduler.core;

/**
 * How the scheduler is deployed, as configured by the ClusterMode
 * property of the runtime configuration.
 */
public enum ClusterMode
{
  /** The scheduler runs on its own (standalone). */
  Standard,
  /** The scheduler runs hosted inside a larger application environment. */
  Hosted;

  /**
   * Returns the constant whose name equals the string, ignoring case, or
   * null for null or a name no constant has.
   */
  public static ClusterMode valueOfIgnoreCase(
    String  name)
  {
    if (null != name)
    {
      String trimmed = name.trim();
      for (ClusterMode cm : values())
      {
        if (cm.name().equalsIgnoreCase(trimmed))
        {
          return cm;
        }
      }
    }
    return null;
  }
}
