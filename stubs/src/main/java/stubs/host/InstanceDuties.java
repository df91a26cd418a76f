/*
 * Stand-in for the resource adapter's instance duties (part of the host, see Host): this
 * instance's check-in, the recovery of the work of instances whose check-in timed out, the
 * deletion of a cleaned process group, and this instance's operative bindings with the condition
 * that selects the work they take. Each duty runs in the caller's transaction and calls the
 * store's own methods.
 */
package stubs.host;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.adapter.dms.StatsRecorder;
import oracle.as.scheduler.core.DeleteProcessGroupEvent;
import oracle.as.scheduler.core.RecoverKillEvent;
import oracle.as.scheduler.core.SpecializationHelper;
import oracle.as.scheduler.core.SpecializationInfo;
import oracle.as.scheduler.core.WorkUnit.WorkInfo;
import oracle.as.scheduler.core.WorkUnit.WorkType;
import oracle.as.scheduler.platform.common.container.ContainerInfo;
import oracle.as.scheduler.runtime.DeletionManager;
import oracle.as.scheduler.runtime.DiagnosisImpl.DiagnosticState;
import oracle.as.scheduler.runtime.DiagnosticResource;
import oracle.as.scheduler.runtime.Request;
import oracle.as.scheduler.runtime.RtBinding;
import oracle.as.scheduler.runtime.RuntimeStore;
import oracle.as.scheduler.runtime.TimedOutInstance;
import oracle.as.scheduler.runtime.jdbc.RtsCommandStore;
import oracle.as.scheduler.runtime.jdbc.RtsDeletionManager;
import oracle.as.scheduler.runtime.jdbc.RtsEventStore;
import oracle.as.scheduler.runtime.jdbc.RtsInstanceManager;
import oracle.as.scheduler.runtime.jdbc.RtsWorkAssignment;
import oracle.as.scheduler.runtime.jdbc.RtsWorkUnitManager;

final class InstanceDuties
{
  /** Minutes without a check-in after which an instance counts as dead. */
  static final long TIMEOUT_MINUTES = 5;

  private final RuntimeStore m_store;
  private final ContainerInfo m_container;
  private final RtsWorkUnitManager m_workUnits;
  private final RtsEventStore m_events;
  private final RtsCommandStore m_commands;
  private final RtsInstanceManager m_instances;
  private final RtsWorkAssignment m_bindings;
  private final RtsDeletionManager m_deletions;

  InstanceDuties(RuntimeStore store, RtsWorkUnitManager workUnits, RtsEventStore events,
                 RtsCommandStore commands)
  {
    m_store = store;
    m_container = store.getContainerInfo();
    m_workUnits = workUnits;
    m_events = events;
    m_commands = commands;
    m_instances = new RtsInstanceManager(store.essMessages(), m_container);
    m_bindings = new RtsWorkAssignment(store.essMessages(), m_container);
    m_deletions = new RtsDeletionManager(store.essMessages(), m_container);
  }

  /** Checks this instance in (its entry made or its time renewed), with the given states. */
  void checkIn(RuntimeServiceHandle h, boolean processor, boolean dispatcher) throws Exception
  {
    m_instances.updateInstanceCheckin(h, m_container,
      new URL("http", m_container.getHostName(), "/ess/esswebservice?wsdl"),
      processor ? DiagnosticState.RUNNING : DiagnosticState.STOPPED,
      dispatcher ? DiagnosticState.RUNNING : DiagnosticState.STOPPED);
  }

  /** Removes this instance's check-in and operative bindings, as it stops. */
  void checkOut(RuntimeServiceHandle h) throws Exception
  {
    m_bindings.removeOperativeBindings(h, null, null);
    m_instances.removeInstanceCheckin(h, m_container);
  }

  /**
   * Each other instance whose check-in timed out: the work it held in the three stores is
   * released, a recover-kill queued for each request it had checked out, and its entry removed.
   */
  void sweep(RuntimeServiceHandle h) throws Exception
  {
    for (TimedOutInstance dead : m_instances.getTimedOutInstances(h, TIMEOUT_MINUTES))
    {
      String id = dead.getInstanceId();
      if (id.equals(m_container.getInstanceId()))
        continue;
      Set<Long> requests = m_workUnits.getCheckedOutRequestIds(h, id);
      m_workUnits.checkInWorkForInstance(h, id);
      m_events.checkInWorkForInstance(h, id);
      m_commands.checkInWorkForInstance(h, id);
      for (long requestId : requests)
      {
        Request r = m_store.getRuntimeCore().getRequest(h, requestId);
        Map<WorkInfo, Object> info = new HashMap<WorkInfo, Object>();
        info.put(WorkInfo.REQUEST_ID, requestId);
        info.put(WorkInfo.APPLICATION, r.getApplication());
        info.put(WorkInfo.ISOLATION_GROUP, r.getIsolationGroup());
        info.put(WorkInfo.PROCESS_GROUP, r.getProcessGroup());
        info.put(WorkInfo.PRIORITY, r.getPriority());
        m_workUnits.insertRecoverKillEvent(h, new RecoverKillEvent(info));
      }
      m_instances.removeTimedOutCheckin(h, dead);
    }
  }

  /**
   * A cleaned process group: its configurations, application registrations and check-ins are
   * removed, then its deletion entry.
   */
  void deleteProcessGroup(RuntimeServiceHandle h, DeleteProcessGroupEvent wu) throws Exception
  {
    String group = wu.getProcessGroup();
    String isolationGroup = m_container.getIsolationGroup();
    m_store.getEssConfigManager().deleteConfigForProcessGroup(h, group);
    m_store.getRuntimeCore().removeAppRegistrationsForGroup(h, group, isolationGroup);
    m_instances.removeInstanceCheckinsForGroup(h, group, isolationGroup);
    m_deletions.deleteRow(h, isolationGroup, group,
                          DeletionManager.RecoveryDeleteAction.ProcessGroupDelete);
  }

  /**
   * Records this instance's operative bindings (its enabled configured bindings, at every
   * scope) and returns the condition on execution and update work units that their
   * specializations select, leaving out what other work assignments hold exclusively; null (all
   * work) with no binding.
   */
  String bind(RuntimeServiceHandle h) throws Exception
  {
    String processGroup = m_container.getProcessGroup();
    m_bindings.removeOperativeBindings(h, null, null);
    DiagnosticResource diagnostics = new DiagnosticResource(m_store.getRuntimeStoreInfo());
    Map<MetadataObjectId, SpecializationInfo> exclusive =
      diagnostics.getExclusiveSpecializationMap(h, processGroup);
    List<String> selectors = new ArrayList<String>();
    Set<MetadataObjectId> bound = new HashSet<MetadataObjectId>();
    for (RtBinding b : m_bindings.getConfiguredBindings(h, processGroup,
                                                        m_container.getInstanceId(), true, false))
    {
      if (!b.isEnabled())
        continue;
      m_bindings.addOperativeBinding(h, b);
      String selector =
        new SpecializationHelper(b.getWaMid(), b.getSpecialization()).getQueryWhereClause(exclusive);
      selectors.add((selector == null) ? "1 = 1" : selector);
      bound.add(b.getWaMid());
    }
    StatsRecorder.initWorkAssignmentStats(bound, diagnostics, m_store);
    // only execution and update units carry the specialization values
    return selectors.isEmpty() ? null : "(" + RtsWorkUnitManager.WORK_TYPE + " NOT IN ('"
      + WorkType.EXECUTE + "', '" + WorkType.UPDATE + "') OR " + String.join(" OR ", selectors) + ")";
  }
}
