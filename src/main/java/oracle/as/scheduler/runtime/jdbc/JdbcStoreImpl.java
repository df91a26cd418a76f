/*
 * Initializes the JDBC runtime store by building one RtsHelper from the given store info and
 * installing it in the inherited bean state. initialize delegates to initRtsHelper, which copies
 * messages, a tracer, the instance id, server name, isolation group and process group into a fresh
 * helper, registers this store on it, and then runs the setupRtsHelper hook before the helper is
 * returned.
 */
package oracle.as.scheduler.runtime.jdbc;

import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.RtStore;
import oracle.as.scheduler.runtime.RuntimeStoreInfo;

/**
 * This class implements {@linkplain RtStore} for the JDBC store type.
 */
public class JdbcStoreImpl extends RuntimeBeanImpl implements RtStore {
  private static final String TRC_CLASS_NAME = JdbcStoreImpl.class.getName();

  private static final String TRC_LOGGER_NAME = JdbcStoreImpl.class.getName();

  // ---------------------------------------------------------------------------
  // public methods
  // ---------------------------------------------------------------------------

  @Override
  public void initialize(RuntimeStoreInfo runtimeStoreInfo)
                  throws RuntimeServiceException {

    // The helper is installed only after initRtsHelper returns, so if building or setting it up
    // throws, the helper already in place stays unchanged.
    RtsHelper rtsHelper = initRtsHelper(runtimeStoreInfo);
    super.useRtsHelper(rtsHelper);
  }

  protected RtsHelper initRtsHelper(RuntimeStoreInfo runtimeStoreInfo)
          throws RuntimeServiceException {

    RtsHelper rtsHelper = new RtsHelper();

    EssMessages messages = runtimeStoreInfo.getEssMessages();

    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    tracer.useIsLoggableCache(true);

    String instanceId = runtimeStoreInfo.getInstanceId();
    String serverName = runtimeStoreInfo.getServerName();
    String isolationGroup = runtimeStoreInfo.getIsolationGroup();
    String processGroup = runtimeStoreInfo.getProcessGroup();

    rtsHelper.setEssMessages(messages);
    rtsHelper.setTracer(tracer);
    // Registering this store lets every class sharing the helper reach back to it through
    // getRtStore.
    rtsHelper.setRtStore(this);
    rtsHelper.setInstanceId(instanceId);
    rtsHelper.setServerName(serverName);
    rtsHelper.setIsolationGroup(isolationGroup);
    rtsHelper.setProcessGroup(processGroup);

    // This runs after every setter so the hook sees a fully populated helper, and any
    // RuntimeServiceException it throws leaves initialize.
    setupRtsHelper(rtsHelper);

    return rtsHelper;
  }
}
