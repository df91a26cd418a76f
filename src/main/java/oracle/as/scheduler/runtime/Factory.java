package oracle.as.scheduler.runtime;

import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.core.InternalDerivedConstants;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.platform.common.container.ContainerInfo;

/**
 * Entry point to the runtime of this process: the runtime store of the current container
 * (from the platform's container settings) and its runtime. Both are created on first use and
 * then shared.
 */
public final class Factory
{
  private static RuntimeStore s_runtimeStore = null;

  private Factory()
  {
  }

  /**
   * The runtime store of the current container.
   * @throws RuntimeServiceException if the container is unknown or the runtime cannot be created
   */
  public static synchronized RuntimeStore getRuntimeStore() throws RuntimeServiceException
  {
    if (null == s_runtimeStore)
    {
      ContainerInfo containerInfo = InternalDerivedConstants.getContainerInfo();
      if (null == containerInfo)
      {
        String exm = EssMessages.getInstance().exmInternalError("No container information");
        throw new RuntimeServiceException(exm);
      }
      s_runtimeStore = new RuntimeStore(containerInfo);
    }
    return s_runtimeStore;
  }

  /**
   * The runtime of the current container.
   * @throws RuntimeServiceException if the runtime cannot be created
   */
  public static RuntimeCore getInstance() throws RuntimeServiceException
  {
    return getRuntimeStore().getRuntimeCore();
  }
}
