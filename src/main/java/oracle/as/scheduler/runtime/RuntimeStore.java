package oracle.as.scheduler.runtime;

import java.util.IdentityHashMap;
import java.util.Map;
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
    WaitQueueManager              m_waitQueueManager;
    WorkUnitManager               m_workUnitManager;
    EventStoreManager             m_eventStoreManager;
    WorkAssignmentManager         m_workAssignmentManager;
    DeletionManager               m_deletionManager;
    ContentManager                m_contentManager;
    IncompatibilityManager        m_incompatibilityManager;
    InstanceCoordinationManager   m_instanceCoordinationManager;
    MetadataChangeManager         m_metadataChangeManager;
    DiagnosticResource            m_diagnosticResource;
    EssConfigManager              m_essConfigManager;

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
    synchronized (m_parts)
    {
      if (null == m_parts.m_essConfigManager)
        m_parts.m_essConfigManager = new EssConfigManager(m_parts.m_info);
      return m_parts.m_essConfigManager;
    }
  }

  //------------------------------------------------------------------------
  // Managers

  public WaitQueueManager getWaitQueueManager()
  {
    synchronized (m_parts)
    {
      if (null == m_parts.m_waitQueueManager)
        m_parts.m_waitQueueManager = new WaitQueueManager(m_parts.m_info);
      return m_parts.m_waitQueueManager;
    }
  }

  public WorkUnitManager getWorkUnitManager()
  {
    synchronized (m_parts)
    {
      if (null == m_parts.m_workUnitManager)
        m_parts.m_workUnitManager = new WorkUnitManager(m_parts.m_info);
      return m_parts.m_workUnitManager;
    }
  }

  public EventStoreManager getEventStoreManager()
  {
    synchronized (m_parts)
    {
      if (null == m_parts.m_eventStoreManager)
        m_parts.m_eventStoreManager = new EventStoreManager(m_parts.m_info);
      return m_parts.m_eventStoreManager;
    }
  }

  public WorkAssignmentManager getWorkAssignmentManager()
  {
    synchronized (m_parts)
    {
      if (null == m_parts.m_workAssignmentManager)
        m_parts.m_workAssignmentManager = new WorkAssignmentManager(m_parts.m_info);
      return m_parts.m_workAssignmentManager;
    }
  }

  public DeletionManager getDeletionManager()
  {
    synchronized (m_parts)
    {
      if (null == m_parts.m_deletionManager)
        m_parts.m_deletionManager = new DeletionManager(m_parts.m_info);
      return m_parts.m_deletionManager;
    }
  }

  public ContentManager getContentManager()
  {
    synchronized (m_parts)
    {
      if (null == m_parts.m_contentManager)
        m_parts.m_contentManager = new ContentManager(m_parts.m_info);
      return m_parts.m_contentManager;
    }
  }

  public IncompatibilityManager getIncompatibilityManager()
  {
    synchronized (m_parts)
    {
      if (null == m_parts.m_incompatibilityManager)
        m_parts.m_incompatibilityManager = new IncompatibilityManager(m_parts.m_info);
      return m_parts.m_incompatibilityManager;
    }
  }

  public InstanceCoordinationManager getInstanceCoordinationManager()
  {
    synchronized (m_parts)
    {
      if (null == m_parts.m_instanceCoordinationManager)
        m_parts.m_instanceCoordinationManager = new InstanceCoordinationManager(m_parts.m_info);
      return m_parts.m_instanceCoordinationManager;
    }
  }

  public MetadataChangeManager getMetadataChangeManager()
  {
    synchronized (m_parts)
    {
      if (null == m_parts.m_metadataChangeManager)
        m_parts.m_metadataChangeManager = new MetadataChangeManager(m_parts.m_info);
      return m_parts.m_metadataChangeManager;
    }
  }

  public DiagnosticResource getDiagnosticResource()
  {
    synchronized (m_parts)
    {
      if (null == m_parts.m_diagnosticResource)
        m_parts.m_diagnosticResource = new DiagnosticResource(m_parts.m_info);
      return m_parts.m_diagnosticResource;
    }
  }
}
