package oracle.as.scheduler;

import javax.ejb.Remote;

/**
 * Remote business interface of the bean through which an asynchronous job reports the
 * outcome of its request: the methods of {@link AsyncRequestBeanLocal}, for remote clients.
 */
@Remote
public interface AsyncRequestBeanRemote extends AsyncRequestBeanLocal
{
}
