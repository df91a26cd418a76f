package oracle.as.scheduler.runtime;

import oracle.as.scheduler.BaseMetadata;
import oracle.as.scheduler.BaseMetadataType;
import oracle.as.scheduler.MetadataServiceException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.xml.MetadataXmlizerFactory;

import org.w3c.dom.Document;

/**
 * Turns the metadata documents kept with a request in the runtime store back into metadata
 * objects.
 */
public final class RequestMetadataHelper
{
  private RequestMetadataHelper()
  {
  }

  /**
   * The object of the given type that the document holds, with the id the document names.
   * @throws RuntimeServiceException if the document does not hold an object of the type
   */
  public static <T extends BaseMetadata<T>> T getMetaObjFromDoc(BaseMetadataType<T> type,
                                                                Document metaDoc)
    throws RuntimeServiceException
  {
    try
    {
      return MetadataXmlizerFactory.deXmlize(type, null, metaDoc);
    }
    catch (MetadataServiceException e)
    {
      throw new RuntimeServiceException(e.getMessage(), e);
    }
  }
}
