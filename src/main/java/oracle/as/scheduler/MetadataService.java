package oracle.as.scheduler;

/**
 * The metadata service: keeps the job definitions, job sets, schedules, work assignments and
 * other metadata objects, each identified by a {@link MetadataObjectId}.
 */
public interface MetadataService
{
  /**
   * The fields of a metadata object a {@link Filter} of a metadata query can name, through
   * {@link #fieldName()}.
   */
  public enum QueryField
  {
    /** The name part of the object id. */
    NAME,
    /** The package part of the object id. */
    PACKAGE;

    /** Returns the name a filter uses for this field. */
    public String fieldName()
    {
      return name();
    }
  }
}
