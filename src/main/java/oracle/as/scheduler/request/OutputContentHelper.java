package oracle.as.scheduler.request;

import java.util.List;

import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceException;

/**
 * Checks and removes the output content of one request.
 */
public interface OutputContentHelper
{
    /**
     * @param contentName the output name
     * @return whether the request has an output of that name
     * @throws RuntimeServiceException if the store cannot be read
     */
    boolean outputContentExists(String contentName)
        throws RequestNotFoundException, RuntimeServiceException;

    /**
     * Deletes outputs of the request. Names the request has no output for are skipped.
     * @param contentNames the output names; null deletes every output of the request
     * @throws RuntimeServiceException if the store cannot be written
     */
    void deleteOutputContent(List<String> contentNames)
        throws RequestNotFoundException, RuntimeServiceException;
}
