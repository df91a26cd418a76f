package oracle.as.scheduler.runtime;

import java.util.List;

import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.jdbc.RtsIncompatibility;

/**
 * The incompatibilities requests take part in (<code>request_incompatibility</code>) and the
 * requests they block, read from the runtime store.
 */
public class IncompatibilityManager extends RtBase
{
  private static final String TRC_LOGGER_NAME = IncompatibilityManager.class.getName();

  private final RtsIncompatibility m_rtsIncompatibility;

  public IncompatibilityManager(RuntimeStoreInfo runtimeStoreInfo)
  {
    super(runtimeStoreInfo);
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    tracer.useIsLoggableCache(true);
    super.useTracer(tracer);
    m_rtsIncompatibility = new RtsIncompatibility(runtimeStoreInfo.getEssMessages(),
                                                  runtimeStoreInfo.getContainerInfo());
  }

  /**
   * The requests blocked by the incompatibility locks the request holds.
   */
  public List<Long> getBlockedRequests(RuntimeServiceHandle rsh, long requestId)
    throws RuntimeServiceException
  {
    return m_rtsIncompatibility.getBlockedRequests(rsh, requestId);
  }

  /**
   * The requests holding the incompatibility locks that block the request.
   */
  public List<Long> getBlockingRequests(RuntimeServiceHandle rsh, long requestId)
    throws RuntimeServiceException
  {
    return m_rtsIncompatibility.getBlockingRequests(rsh, requestId);
  }

  /**
   * The incompatibilities of a request; null when it has none.
   */
  public List<RequestIncompatibility> getRequestIncompatibilities(RuntimeServiceHandle rsh,
                                                                  long requestId)
    throws RuntimeServiceException
  {
    return m_rtsIncompatibility.getRequestIncompatibilities(rsh, requestId);
  }

  /**
   * Replaces the incompatibilities of a request with the given ones.
   */
  public void replaceRequestIncompatibilities(RuntimeServiceHandle rsh, long requestId,
                                              List<RequestIncompatibility> incomps)
    throws RuntimeServiceException
  {
    m_rtsIncompatibility.deleteRequestIncompatibilities(rsh, requestId);
    m_rtsIncompatibility.addRequestIncompatibility(rsh, requestId, incomps);
  }
}
