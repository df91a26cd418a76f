package oracle.as.scheduler.metadata;

import oracle.as.scheduler.MetadataObjectId;

/**
 * A metadata object id read back from its string form, as the runtime store and the work units
 * keep it (<code>type:package/name</code>, see {@link MetadataObjectId}).
 */
public class MetadataObjectIdImpl extends MetadataObjectId
{
  private static final long serialVersionUID = 1L;

  /**
   * @param idString the string form of an id, such as <code>JobDefinition:/oracle/apps/ess/MyJob</code>
   * @throws java.lang.IllegalArgumentException if the string is not an id
   */
  public MetadataObjectIdImpl(String idString)
  {
    super(idString);
  }
}
