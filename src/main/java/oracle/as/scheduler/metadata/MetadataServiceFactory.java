package oracle.as.scheduler.metadata;

/**
 * Makes the metadata service used inside the scheduler. The service keeps no state of its own
 * (a session's state is in its handle), so every instance serves every application.
 */
public final class MetadataServiceFactory
{
  private MetadataServiceFactory()
  {
  }

  public static MetadataServiceCore createServiceInstance()
  {
    return new MetadataServiceCore();
  }
}
