package oracle.as.scheduler.runtime;

import java.util.List;

import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.management.ServerInfo;
import oracle.as.scheduler.runtime.jdbc.RtsInstanceManager;

/**
 * The instances that check in with the runtime store (<code>ess_coord</code>): which are
 * active, and what they report about themselves.
 */
public class InstanceCoordinationManager extends RtBase
{
  private static final String TRC_LOGGER_NAME = InstanceCoordinationManager.class.getName();

  private final RtsInstanceManager m_rtsInstanceManager;

  public InstanceCoordinationManager(RuntimeStoreInfo runtimeStoreInfo)
  {
    super(runtimeStoreInfo);
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    tracer.useIsLoggableCache(true);
    super.useTracer(tracer);
    m_rtsInstanceManager = new RtsInstanceManager(runtimeStoreInfo.getEssMessages(),
                                                  runtimeStoreInfo.getContainerInfo());
  }

  /**
   * Whether an instance of the process group checked in within the last
   * <code>timeOutInterval</code> milliseconds.
   */
  public boolean checkForActiveInstances(RuntimeServiceHandle rsh, String processGroup,
                                         String isolationGroup, long timeOutInterval)
    throws RuntimeServiceException
  {
    return m_rtsInstanceManager.checkForActiveInstances(rsh, processGroup, isolationGroup,
                                                        timeOutInterval);
  }

  /**
   * The instances checked in with the store.
   */
  public List<ServerInfo> getServersInfo(RuntimeServiceHandle rsh) throws RuntimeServiceException
  {
    return m_rtsInstanceManager.getServersInfo(rsh);
  }
}
