package oracle.as.scheduler.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import oracle.as.scheduler.AlreadyExistsException;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.NotAllowedException;
import oracle.as.scheduler.NotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.WorkAssignment;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.WAMNotificationEvent;
import oracle.as.scheduler.core.WorkUnit.WorkInfo;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.management.AsyncThrottle;
import oracle.as.scheduler.management.Binding;
import oracle.as.scheduler.management.InactiveBinding;
import oracle.as.scheduler.runtime.jdbc.RtsInstanceManager;
import oracle.as.scheduler.runtime.jdbc.RtsWorkAssignment;
import oracle.as.scheduler.runtime.jdbc.RtsWorkUnitManager;

/**
 * Manages the work assignment bindings of the runtime store (configured and operative
 * bindings) and the async throttles of work assignments and workshifts, and tells the
 * instances when the bindings changed.
 */
public class WorkAssignmentManager extends RtBase
{
  private static final String TRC_CLASS_NAME = WorkAssignmentManager.class.getName();
  private static final String TRC_LOGGER_NAME = WorkAssignmentManager.class.getName();

  private final RtsWorkAssignment  m_rtsWorkAssignment;
  private final RtsWorkUnitManager m_rtsWorkUnitManager;
  private final RtsInstanceManager m_rtsInstanceManager;

  public WorkAssignmentManager(RuntimeStoreInfo runtimeStoreInfo)
  {
    super(runtimeStoreInfo);
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    tracer.useIsLoggableCache(true);
    super.useTracer(tracer);
    m_rtsWorkAssignment = new RtsWorkAssignment(runtimeStoreInfo.getEssMessages(),
                                                runtimeStoreInfo.getContainerInfo());
    m_rtsWorkUnitManager = new RtsWorkUnitManager(runtimeStoreInfo.getEssMessages(),
                                                  runtimeStoreInfo.getContainerInfo(),
                                                  runtimeStoreInfo.getCurrentProcessingVersion());
    m_rtsInstanceManager = new RtsInstanceManager(runtimeStoreInfo.getEssMessages(),
                                                  runtimeStoreInfo.getContainerInfo());
  }

  //------------------------------------------------------------------------
  // Configured bindings

  public List<Binding> getManagementConfiguredBindings(RuntimeServiceHandle rsh)
    throws RuntimeServiceException
  {
    return m_rtsWorkAssignment.getManagementConfiguredBindings(rsh);
  }

  public Binding getManagementConfiguredBinding(RuntimeServiceHandle rsh, MetadataObjectId waId)
    throws RuntimeServiceException
  {
    return m_rtsWorkAssignment.getManagementConfiguredBinding(rsh, waId);
  }

  /**
   * The configured binding of the work assignment visible to this instance; null if none.
   */
  public RtBinding getConfiguredBinding(RuntimeServiceHandle rsh, MetadataObjectId waMid,
                                        boolean includeSpecialization)
    throws RuntimeServiceException
  {
    return m_rtsWorkAssignment.getConfiguredBinding(rsh, waMid, includeSpecialization);
  }

  /**
   * The scope of the work assignment's configured binding; null if it is not bound.
   */
  public Binding.BindingScope getScopeIfBound(RuntimeServiceHandle rsh, MetadataObjectId waMid)
    throws RuntimeServiceException
  {
    return m_rtsWorkAssignment.getScopeIfBound(rsh, waMid);
  }

  /**
   * The mode of the work assignment's binding in the process group; null if it is not bound
   * there.
   */
  public RtBinding.BindingMode getModeIfBound(RuntimeServiceHandle rsh, String processGroup,
                                              MetadataObjectId waMid)
    throws RuntimeServiceException
  {
    return m_rtsWorkAssignment.getModeIfBound(rsh, processGroup, waMid);
  }

  /** The number of configured bindings of the work assignment. */
  public int getBoundCount(RuntimeServiceHandle rsh, MetadataObjectId waMid)
    throws RuntimeServiceException
  {
    return m_rtsWorkAssignment.getBoundCount(rsh, waMid);
  }

  /** Locks the configured bindings until the handle's transaction ends. */
  public void lockConfiguredBindings(RuntimeServiceHandle rsh) throws RuntimeServiceException
  {
    m_rtsWorkAssignment.lockConfiguredBindings(rsh);
  }

  public void addConfiguredBinding(RuntimeServiceHandle rsh, RtBinding binding)
    throws AlreadyExistsException, RuntimeServiceException
  {
    m_rtsWorkAssignment.addConfiguredBinding(rsh, binding);
  }

  public void removeConfiguredBinding(RuntimeServiceHandle rsh, MetadataObjectId waMid)
    throws NotFoundException, RuntimeServiceException
  {
    m_rtsWorkAssignment.removeConfiguredBinding(rsh, waMid);
  }

  /**
   * Changes the mode of this instance's binding of the work assignment.
   */
  public void changeBindingMode(RuntimeServiceHandle rsh, MetadataObjectId waMid,
                                boolean isExclusive)
    throws NotFoundException, RuntimeServiceException
  {
    m_rtsWorkAssignment.changeBindingMode(rsh, waMid, isExclusive,
                                          getRuntimeStoreInfo().getInstanceId(),
                                          getRuntimeStoreInfo().getProcessGroup());
  }

  /**
   * Tells the instances the bindings of the scope concern that the bindings changed, with one
   * work assignment notification work unit per instance: this instance for a server binding,
   * the active instances of this process group for a group binding, and every active instance
   * of the isolation group for a global one.
   * @param doRead the instances must read the bindings again
   * @param doRefreshSelectors the instances must rebuild their request selectors
   * @param excludeThisInstance leave this instance out
   */
  public void notifyWAMBindingsChange(RuntimeServiceHandle rsh, Binding.BindingScope scope,
                                      boolean doRead, boolean doRefreshSelectors,
                                      boolean excludeThisInstance)
    throws RuntimeServiceException
  {
    final String instanceId = getRuntimeStoreInfo().getInstanceId();
    final String isolationGroup = getRuntimeStoreInfo().getIsolationGroup();
    final String processGroup = getRuntimeStoreInfo().getProcessGroup();

    List<String> targets = new ArrayList<String>();
    if (Binding.BindingScope.Group == scope || Binding.BindingScope.Global == scope)
    {
      Set<String> active = m_rtsInstanceManager.getActiveInstances(
        rsh, isolationGroup, (Binding.BindingScope.Group == scope) ? processGroup : null);
      targets.addAll(active);
    }
    else
    {
      targets.add(instanceId);
    }
    if (excludeThisInstance)
    {
      targets.remove(instanceId);
    }

    if (tracer().isLoggable(Level.FINER))
    {
      tracer().logp(Level.FINER, TRC_CLASS_NAME, "notifyWAMBindingsChange",
                    "scope={0}, doRead={1}, refreshSelectors={2}, targets={3}",
                    scope, doRead, doRefreshSelectors, targets);
    }

    try
    {
      for (String target : targets)
      {
        Map<WorkInfo, Object> workInfo = new HashMap<WorkInfo, Object>(8);
        workInfo.put(WorkInfo.ISOLATION_GROUP, isolationGroup);
        workInfo.put(WorkInfo.PROCESS_GROUP, processGroup);
        workInfo.put(WorkInfo.TARGET_INSTANCE, target);
        workInfo.put(WorkInfo.PRIORITY, 4);
        workInfo.put(WorkInfo.RESULT_MESSAGE,
                     "doRead=" + doRead + ",doRefreshSelectors=" + doRefreshSelectors);
        m_rtsWorkUnitManager.insertWAMNotificationWork(rsh, new WAMNotificationEvent(workInfo));
      }
    }
    catch (EssCoreException e)
    {
      getRuntimeStore().setRollbackOnly(rsh);
      throw new RuntimeServiceException(e);
    }
  }

  //------------------------------------------------------------------------
  // Operative bindings

  public List<InactiveBinding> getInactiveOperativeBindings(RuntimeServiceHandle rsh,
                                                            String instanceId)
    throws RuntimeServiceException
  {
    return m_rtsWorkAssignment.getInactiveOperativeBindings(rsh, instanceId);
  }

  //------------------------------------------------------------------------
  // Async throttles

  /** The async allocations of the work assignment; null if it has none. */
  public AsyncThrottle getAsyncAllocations(RuntimeServiceHandle rsh, MetadataObjectId waId)
    throws EssCoreException
  {
    return m_rtsWorkAssignment.getAsyncAllocations(rsh, waId);
  }

  /**
   * The async limits of the workshifts of the work assignment that have limits stored.
   */
  public List<AsyncThrottle> getAsyncLimits(RuntimeServiceHandle rsh, WorkAssignment wa)
    throws EssCoreException
  {
    List<AsyncThrottle> limits = new ArrayList<AsyncThrottle>();
    if (null != wa.getWorkshifts())
    {
      for (MetadataObjectId wsMid : wa.getWorkshifts())
      {
        AsyncThrottle limit = m_rtsWorkAssignment.getAsyncLimits(rsh, wsMid);
        if (null != limit)
          limits.add(limit);
      }
    }
    return limits;
  }

  /**
   * Removes the async allocations of a work assignment that is no longer bound.
   * @return whether allocations were removed
   * @throws NotAllowedException while requests still hold allocations of it
   */
  public boolean removeAsyncAllocations(RuntimeServiceHandle rsh, MetadataObjectId waId)
    throws NotAllowedException, EssCoreException
  {
    AsyncThrottle allocs = m_rtsWorkAssignment.getLockAsyncAllocations(rsh, waId);
    if (null != allocs &&
        (allocs.getPlsqlAllocation() > 0 || allocs.getAsyncJavaAllocation() > 0))
    {
      throw new NotAllowedException(essMessages().exmRtjiAsyncAllocError(
        waId.toString(), allocs.toString()));
    }
    return m_rtsWorkAssignment.removeAsyncAllocations(rsh, waId);
  }

  /** The async limits of the workshift, locked; null if none are stored. */
  public AsyncThrottle getLockAsyncLimits(RuntimeServiceHandle rsh, MetadataObjectId workshiftId)
    throws EssCoreException
  {
    return m_rtsWorkAssignment.getLockAsyncLimits(rsh, workshiftId);
  }

  /**
   * Stores the async limits of a workshift: updates them if the workshift has limits, adds
   * them otherwise.
   */
  public void createUpdateAsyncLimits(RuntimeServiceHandle rsh, AsyncThrottle limits)
    throws EssCoreException, RuntimeServiceException
  {
    try
    {
      if (m_rtsWorkAssignment.lockAsyncLimits(rsh, limits.getWorkshiftId()))
      {
        m_rtsWorkAssignment.updateAsyncLimits(rsh, limits);
      }
      else
      {
        m_rtsWorkAssignment.addAsyncLimits(rsh, limits);
      }
    }
    catch (NotFoundException e)
    {
      throw new RuntimeServiceException(e.getMessage(), e);
    }
    catch (AlreadyExistsException e)
    {
      throw new RuntimeServiceException(e.getMessage(), e);
    }
  }

  /** Removes the async limits of the workshift; whether there were any. */
  public boolean removeAsyncLimits(RuntimeServiceHandle rsh, MetadataObjectId workshiftId)
    throws EssCoreException
  {
    return m_rtsWorkAssignment.removeAsyncLimits(rsh, workshiftId);
  }
}
