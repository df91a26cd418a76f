package oracle.as.scheduler;

/**
 * Thrown when an operation is not allowed on a metadata object.
 */
public class MetadataIllegalOperationException extends MetadataServiceException
{
  private static final long serialVersionUID = 1L;

  public MetadataIllegalOperationException(String message)
  {
    super(message);
  }

  public MetadataIllegalOperationException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public MetadataIllegalOperationException(Throwable cause)
  {
    super(cause);
  }
}
