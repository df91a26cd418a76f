package oracle.as.scheduler;

/**
 * Thrown when an operation of the metadata service fails.
 */
public class MetadataServiceException extends SchedulerException
{
  private static final long serialVersionUID = 1L;

  public MetadataServiceException(String message)
  {
    super(message);
  }

  public MetadataServiceException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public MetadataServiceException(Throwable cause)
  {
    super(cause);
  }
}
