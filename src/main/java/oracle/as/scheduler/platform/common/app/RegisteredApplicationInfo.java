package oracle.as.scheduler.platform.common.app;

/**
 * A hosting application as registered with the scheduler in the runtime store.
 */
public class RegisteredApplicationInfo extends HostingApplicationInfo
{
  private static final long serialVersionUID = 1L;

  public RegisteredApplicationInfo(String deployedName, String logicalName)
  {
    super(deployedName, logicalName);
  }
}
