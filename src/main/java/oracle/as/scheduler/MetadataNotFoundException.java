package oracle.as.scheduler;

/**
 * Thrown when a metadata object is not found in the metadata repository.
 */
public class MetadataNotFoundException extends MetadataServiceException
{
  private static final long serialVersionUID = 1L;

  public MetadataNotFoundException(String message)
  {
    super(message);
  }

  public MetadataNotFoundException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public MetadataNotFoundException(Throwable cause)
  {
    super(cause);
  }
}
