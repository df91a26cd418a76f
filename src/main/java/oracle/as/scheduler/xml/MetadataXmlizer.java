package oracle.as.scheduler.xml;

import oracle.as.scheduler.BaseMetadata;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.MetadataServiceException;

import org.w3c.dom.Document;

/**
 * Writes the metadata objects of one type as XML documents and reads them back. The document's
 * root element is the type's root tag in the type's namespace (see
 * {@link oracle.as.scheduler.BaseMetadataType}).
 *
 * @param <T> the metadata class
 */
public interface MetadataXmlizer<T extends BaseMetadata<T>>
{
  /**
   * @return a new document holding the object
   * @throws MetadataServiceException if the object cannot be written
   */
  Document xmlize(T metadata) throws MetadataServiceException;

  /**
   * @param id the id of the object, or null to take the one the document names (if any)
   * @return the object held by the document
   * @throws MetadataServiceException if the document does not hold an object of this type
   */
  T deXmlize(MetadataObjectId id, Document document) throws MetadataServiceException;
}
