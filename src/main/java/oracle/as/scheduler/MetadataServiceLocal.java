package oracle.as.scheduler;

import javax.ejb.Local;

/**
 * Local business interface of the metadata service bean.
 */
@Local
public interface MetadataServiceLocal extends MetadataService
{
}
