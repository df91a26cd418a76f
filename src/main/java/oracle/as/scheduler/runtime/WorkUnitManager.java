package oracle.as.scheduler.runtime;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.async.AsyncStatus;
import oracle.as.scheduler.core.CancelEvent;
import oracle.as.scheduler.core.DeleteProcessGroupEvent;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.ExecutionEvent;
import oracle.as.scheduler.core.PostExecutionEvent;
import oracle.as.scheduler.core.UpdateEvent;
import oracle.as.scheduler.core.WorkUnit.WorkInfo;
import oracle.as.scheduler.core.WorkUnit.WorkType;
import oracle.as.scheduler.core.WsmPolicyUpdateEvent;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.management.DiagnosticWorkUnitInfo;
import oracle.as.scheduler.runtime.jdbc.RtsWorkUnitManager;
import oracle.as.scheduler.util.Utils;

/**
 * Publishes the work units (the <code>work_units</code> table) that hand a request's stages to
 * a processor: execution, finalization and update of asynchronous jobs, post-execution,
 * cancellation, and the process group and policy work. Every write that fails marks the
 * handle's transaction rollback-only before the exception is passed on.
 */
public class WorkUnitManager extends RtBase
{
  private static final String TRC_CLASS_NAME = WorkUnitManager.class.getName();
  private static final String TRC_LOGGER_NAME = WorkUnitManager.class.getName();

  /**
   * Narrows which work a work query returns: the starvation worker takes work whatever its
   * work assignment; the undeployed-apps worker takes the work of applications no longer
   * deployed.
   */
  public enum FilterHint
  {
    StarvationWorker,
    UndeployedApps;
  }

  private final RtsWorkUnitManager m_rtsWorkUnitManager;

  public WorkUnitManager(RuntimeStoreInfo runtimeStoreInfo)
  {
    super(runtimeStoreInfo);
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    tracer.useIsLoggableCache(true);
    super.useTracer(tracer);
    m_rtsWorkUnitManager = new RtsWorkUnitManager(runtimeStoreInfo.getEssMessages(),
                                                  runtimeStoreInfo.getContainerInfo(),
                                                  runtimeStoreInfo.getCurrentProcessingVersion());
  }

  /**
   * Publishes the execution of the request, starting with its pre-processing.
   * @param targetInstance the instance that must run it; null for any
   */
  public void publishExecutionEvent(RuntimeServiceHandle rsh, Request request,
                                    String targetInstance) throws EssCoreException
  {
    ExecutionEvent event = new ExecutionEvent(request);
    if (null != targetInstance)
    {
      event.set(WorkInfo.TARGET_INSTANCE, targetInstance);
    }
    trace("publishExecutionEvent", request.getRequestId());
    try
    {
      m_rtsWorkUnitManager.insertExecutionEvent(rsh, event, ExecutionEvent.ExecutionStage.PREPROCESS);
    }
    catch (EssCoreException e)
    {
      throw rollback(rsh, e);
    }
  }

  /**
   * Publishes the finalization of an asynchronous request with the result it reported.
   */
  public void publishFinalizationEvent(RuntimeServiceHandle rsh, Request request,
                                       AsyncStatus status, String statusMessage,
                                       String resultDetails) throws EssCoreException
  {
    ExecutionEvent event = new ExecutionEvent(request);
    event.set(WorkInfo.WORK_TYPE, WorkType.FINALIZE);
    event.set(WorkInfo.RESULT_VALUE, status);
    event.set(WorkInfo.RESULT_MESSAGE, statusMessage);
    event.set(WorkInfo.RESULT_DETAILS, resultDetails);
    trace("publishFinalizationEvent", request.getRequestId());
    try
    {
      m_rtsWorkUnitManager.insertExecutionEvent(rsh, event, ExecutionEvent.ExecutionStage.POSTPROCESS);
    }
    catch (EssCoreException e)
    {
      throw rollback(rsh, e);
    }
  }

  /**
   * Publishes a status update of a running asynchronous request.
   */
  public void publishUpdateEvent(RuntimeServiceHandle rsh, UpdateEvent event,
                                 UpdateEvent.UpdateStage stage) throws EssCoreException
  {
    trace("publishUpdateEvent", event.getRequestId());
    try
    {
      m_rtsWorkUnitManager.insertUpdateEvent(rsh, event, stage);
    }
    catch (EssCoreException e)
    {
      throw rollback(rsh, e);
    }
  }

  /**
   * Publishes the post-execution of the request.
   */
  public void publishPostExecutionEvent(RuntimeServiceHandle rsh, Request request)
    throws EssCoreException
  {
    publishPostExecutionEvent(rsh, new PostExecutionEvent(request));
  }

  public void publishPostExecutionEvent(RuntimeServiceHandle rsh, PostExecutionEvent event)
    throws EssCoreException
  {
    trace("publishPostExecutionEvent", event.getRequestId());
    try
    {
      m_rtsWorkUnitManager.insertPostExecutionEvent(rsh, event, null);
    }
    catch (EssCoreException e)
    {
      throw rollback(rsh, e);
    }
  }

  /**
   * Publishes the cancellation of a running request.
   */
  public void publishCancelEvent(RuntimeServiceHandle rsh, CancelEvent event)
    throws EssCoreException
  {
    trace("publishCancelEvent", event.getRequestId());
    try
    {
      m_rtsWorkUnitManager.insertCancelEvent(rsh, event);
    }
    catch (EssCoreException e)
    {
      throw rollback(rsh, e);
    }
  }

  /**
   * Publishes the deletion of a process group, run by the process group in the work info.
   */
  public void publishDeleteProcessGroupEvent(RuntimeServiceHandle rsh,
                                             Map<WorkInfo, Object> workInfo,
                                             String processGroupToDelete) throws EssCoreException
  {
    try
    {
      m_rtsWorkUnitManager.insertDeleteProcessGroupWork(
        rsh, new DeleteProcessGroupEvent(workInfo, processGroupToDelete));
    }
    catch (EssCoreException e)
    {
      throw rollback(rsh, e);
    }
  }

  /**
   * Publishes a web service policy change of a job definition.
   */
  public void publishWsmPolicyUpdateEvent(RuntimeServiceHandle rsh, WsmPolicyUpdateEvent event)
    throws EssCoreException
  {
    try
    {
      m_rtsWorkUnitManager.insertWsmPolicyUpdateEvent(rsh, event);
    }
    catch (EssCoreException e)
    {
      throw rollback(rsh, e);
    }
  }

  /**
   * Removes every work unit of the request.
   */
  public void removeWorkUnitsForRequest(RuntimeServiceHandle rsh, long requestId)
    throws EssCoreException
  {
    removeWorkUnits(rsh, requestId, null);
  }

  /**
   * Removes the request's work units of the given types (all types when null).
   */
  public void removeWorkUnits(RuntimeServiceHandle rsh, long requestId,
                              EnumSet<WorkType> workTypes) throws EssCoreException
  {
    try
    {
      m_rtsWorkUnitManager.removeWorkUnits(rsh, requestId, workTypes);
    }
    catch (EssCoreException e)
    {
      throw rollback(rsh, e);
    }
  }

  /**
   * Makes the request's deferred work units available again.
   * @return whether the request has work units
   */
  public boolean undeferWork(RuntimeServiceHandle rsh, long requestId) throws EssCoreException
  {
    try
    {
      return m_rtsWorkUnitManager.undeferWork(rsh, requestId);
    }
    catch (EssCoreException e)
    {
      throw rollback(rsh, e);
    }
  }

  /**
   * Makes a deferred deletion of the process group available again.
   * @return whether such a work unit exists
   */
  public boolean undeferDeleteProcessGroupWork(RuntimeServiceHandle rsh, String processGroup,
                                               String isolationGroup) throws EssCoreException
  {
    try
    {
      return m_rtsWorkUnitManager.undeferDeleteProcessGroupWork(rsh, processGroup, isolationGroup);
    }
    catch (EssCoreException e)
    {
      throw rollback(rsh, e);
    }
  }

  /**
   * Changes the priority of the request's work units.
   */
  public void updateWorkPriority(RuntimeServiceHandle rsh, long requestId, int priority)
    throws EssCoreException
  {
    try
    {
      m_rtsWorkUnitManager.updateWorkPriority(rsh, requestId, priority);
    }
    catch (EssCoreException e)
    {
      throw rollback(rsh, e);
    }
  }

  /**
   * Changes the request category of the request's work units.
   */
  public void updateWorkRequestCategory(RuntimeServiceHandle rsh, long requestId,
                                        String requestCategory) throws EssCoreException
  {
    try
    {
      m_rtsWorkUnitManager.updateWorkRequestCategory(rsh, requestId, requestCategory);
    }
    catch (EssCoreException e)
    {
      throw rollback(rsh, e);
    }
  }

  /**
   * Changes the logical cluster of the request's work units.
   */
  public void updateWorkLogicalCluster(RuntimeServiceHandle rsh, long requestId,
                                       String logicalCluster) throws EssCoreException
  {
    try
    {
      m_rtsWorkUnitManager.updateWorkLogicalCluster(rsh, requestId, logicalCluster);
    }
    catch (EssCoreException e)
    {
      throw rollback(rsh, e);
    }
  }

  /**
   * The work units in the store, for diagnosis.
   * @param unassignedOnly only those no instance has checked out
   */
  public List<DiagnosticWorkUnitInfo> getWorkUnitsDiagnostic(RuntimeServiceHandle rsh,
                                                             boolean unassignedOnly)
    throws EssCoreException
  {
    return m_rtsWorkUnitManager.getWorkUnitsDiagnostic(rsh, unassignedOnly);
  }

  private EssCoreException rollback(RuntimeServiceHandle rsh, EssCoreException e)
  {
    getRuntimeStore().setRollbackOnly(rsh);
    return e;
  }

  private void trace(String methodName, long requestId)
  {
    if (tracer().isLoggable(Level.FINER))
    {
      tracer().logp(Level.FINER, TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }
  }
}
