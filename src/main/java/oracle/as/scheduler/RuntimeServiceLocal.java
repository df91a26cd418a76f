package oracle.as.scheduler;

import javax.ejb.Local;

/**
 * Local business interface of the runtime service bean.
 */
@Local
public interface RuntimeServiceLocal extends RuntimeService
{
}
