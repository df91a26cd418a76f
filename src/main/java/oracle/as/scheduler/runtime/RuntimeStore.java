package oracle.as.scheduler.runtime;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.logging.Level;

import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.InternalUtils;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.platform.common.container.ContainerInfo;
import oracle.as.scheduler.runtime.helper.RuntimeServiceContext;
import oracle.as.scheduler.runtime.helper.RuntimeServiceContextFactory;

/**
 * The hub of the runtime store for one container: the runtime ({@link RuntimeCore}) and the
 * managers of the store's other parts (wait queue, work units, events, work assignments,
 * deletion, content, incompatibilities, instances, metadata changes, configuration).
 * <p>
 * There is one runtime per container in a process: every RuntimeStore built for the same
 * ContainerInfo shares the runtime and the managers of the first one. The managers are built on
 * first use, each from the store settings ({@link RuntimeStoreInfo}).
 */
public class RuntimeStore
{
  /** The shared parts of the stores of one container. */
  private static final class Parts
  {
    final RuntimeStoreInfo m_info;
    RuntimeCoreImpl        m_core;
    /** The managers built so far, by class. */
    final Map<Class<?>, Object> m_managers = new HashMap<Class<?>, Object>();

    Parts(RuntimeStoreInfo info)
    {
      m_info = info;
    }
  }

  /** The parts of each container's stores, by container. */
  private static final Map<ContainerInfo, Parts> s_parts =
    new IdentityHashMap<ContainerInfo, Parts>();

  private final Parts m_parts;

  /**
   * The runtime store of a container. The first store built for the container creates the
   * runtime; later ones share it.
   * @throws RuntimeServiceException if the runtime cannot be created
   */
  public RuntimeStore(ContainerInfo containerInfo) throws RuntimeServiceException
  {
    if (null == containerInfo)
      throw new NullPointerException("containerInfo");
    synchronized (s_parts)
    {
      Parts parts = s_parts.get(containerInfo);
      if (null == parts)
      {
        RuntimeStoreInfo info = new RuntimeStoreInfo(containerInfo);
        parts = new Parts(info);
        info.setRuntimeStore(this);
        // RuntimeImpl reaches this store through info while it is being built.
        parts.m_core = new RuntimeImpl(info);
        s_parts.put(containerInfo, parts);
      }
      m_parts = parts;
    }
  }

  /**
   * The store of a runtime that was built directly from its settings (without a store); the
   * settings are bound to this store.
   */
  RuntimeStore(RuntimeStoreInfo info, RuntimeCoreImpl core)
  {
    m_parts = new Parts(info);
    m_parts.m_core = core;
    info.setRuntimeStore(this);
  }

  //------------------------------------------------------------------------
  // Settings and runtime

  public RuntimeStoreInfo getRuntimeStoreInfo()
  {
    return m_parts.m_info;
  }

  public ContainerInfo getContainerInfo()
  {
    return m_parts.m_info.getContainerInfo();
  }

  public EssMessages essMessages()
  {
    return m_parts.m_info.getEssMessages();
  }

  /** The runtime of this store. */
  public RuntimeCore getRuntimeCore()
  {
    return m_parts.m_core;
  }

  //------------------------------------------------------------------------
  // Handles

  /** Opens a handle with the resource adapter context. */
  public RuntimeServiceHandle openInternal() throws EssCoreException
  {
    try
    {
      return m_parts.m_core.openInternal();
    }
    catch (RuntimeServiceException e)
    {
      InternalUtils.throwEssCoreException(e);
      return null;
    }
  }

  /** Opens a handle with the given context. */
  public RuntimeServiceHandle openInternal(RuntimeServiceContext context) throws EssCoreException
  {
    try
    {
      return m_parts.m_core.openInternal(context);
    }
    catch (RuntimeServiceException e)
    {
      InternalUtils.throwEssCoreException(e);
      return null;
    }
  }

  /** Closes a handle, committing its work unless it is marked rollback-only. */
  public void close(RuntimeServiceHandle handle) throws EssCoreException
  {
    if (null == handle)
      return;
    try
    {
      m_parts.m_core.rtStore().close(handle);
    }
    catch (RuntimeServiceException e)
    {
      InternalUtils.throwEssCoreException(e);
    }
  }

  /**
   * Closes a handle. A null handle (one that was never opened) is ignored.
   * @param rollback true to roll back the handle's work
   */
  public void close(RuntimeServiceHandle handle, boolean rollback) throws EssCoreException
  {
    if (null == handle)
      return;
    try
    {
      m_parts.m_core.rtStore().close(handle, rollback);
    }
    catch (RuntimeServiceException e)
    {
      InternalUtils.throwEssCoreException(e);
    }
  }

  /** Work on the store in a handle of its own. */
  public interface InternalWork
  {
    void run(RuntimeServiceHandle rsh) throws Exception;
  }

  /**
   * Runs the work in an internal handle of its own: committed if the work ends normally, rolled
   * back if it throws.
   */
  public void runInternal(InternalWork work) throws Exception
  {
    RuntimeServiceHandle rsh = openInternal();
    boolean rollback = true;
    try
    {
      work.run(rsh);
      rollback = false;
    }
    finally
    {
      close(rsh, rollback);
    }
  }

  /** Marks the handle's transaction so that it can only roll back. */
  public void setRollbackOnly(RuntimeServiceHandle handle)
  {
    m_parts.m_core.setRollbackOnly(handle);
  }

  //------------------------------------------------------------------------
  // Configuration

  /**
   * The ESS configuration of an application in this container's process group, over the process
   * group's base configuration.
   * @param context the context to read the configuration with (null: an internal context)
   * @param application the logical application
   */
  public EssConfigFacade getEssConfigFacade(RuntimeServiceContext context, String application)
    throws EssCoreException
  {
    if (null == context)
      context = RuntimeServiceContextFactory.getInstance().getInternalContext();
    String processGroup = getContainerInfo().getProcessGroup();
    if (essMessages().isLoggable(Level.FINEST))
      essMessages().log(Level.FINEST, "getEssConfigFacade app=" + application +
                        ", processGroup=" + processGroup);
    return EssConfigFacadeImpl.getEssConfigFacade(this, context, application, processGroup);
  }

  public EssConfigManager getEssConfigManager()
  {
    return manager(EssConfigManager.class, EssConfigManager::new);
  }

  //------------------------------------------------------------------------
  // Managers

  /** The manager of the given class, built from the store settings on first use. */
  private <T> T manager(Class<T> type, Function<RuntimeStoreInfo, T> create)
  {
    synchronized (m_parts)
    {
      Object manager = m_parts.m_managers.get(type);
      if (null == manager)
      {
        // built outside computeIfAbsent: a manager may reach other managers while it is built
        manager = create.apply(m_parts.m_info);
        m_parts.m_managers.put(type, manager);
      }
      return type.cast(manager);
    }
  }

  public WaitQueueManager getWaitQueueManager()
  {
    return manager(WaitQueueManager.class, WaitQueueManager::new);
  }

  public WorkUnitManager getWorkUnitManager()
  {
    return manager(WorkUnitManager.class, WorkUnitManager::new);
  }

  public EventStoreManager getEventStoreManager()
  {
    return manager(EventStoreManager.class, EventStoreManager::new);
  }

  public WorkAssignmentManager getWorkAssignmentManager()
  {
    return manager(WorkAssignmentManager.class, WorkAssignmentManager::new);
  }

  public DeletionManager getDeletionManager()
  {
    return manager(DeletionManager.class, DeletionManager::new);
  }

  public ContentManager getContentManager()
  {
    return manager(ContentManager.class, ContentManager::new);
  }

  public IncompatibilityManager getIncompatibilityManager()
  {
    return manager(IncompatibilityManager.class, IncompatibilityManager::new);
  }

  public InstanceCoordinationManager getInstanceCoordinationManager()
  {
    return manager(InstanceCoordinationManager.class, InstanceCoordinationManager::new);
  }

  public MetadataChangeManager getMetadataChangeManager()
  {
    return manager(MetadataChangeManager.class, MetadataChangeManager::new);
  }

  public DiagnosticResource getDiagnosticResource()
  {
    return manager(DiagnosticResource.class, DiagnosticResource::new);
  }
}
