package oracle.as.scheduler.platform;

/**
 * Gives the platform the scheduler runs on. The platform is built once, from the settings of
 * the process (see {@link Platform}).
 */
public class PlatformFactory
{
  private PlatformFactory()
  {
  }

  public static Platform getPlatform()
  {
    return Holder.PLATFORM;
  }

  private static class Holder
  {
    static final Platform PLATFORM = new Platform(System.getProperties());
  }
}
