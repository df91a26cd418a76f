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
import oracle.as.scheduler.core.UnblockEvent;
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
    insertExecutionEvent(rsh, "publishExecutionEvent", event,
                         ExecutionEvent.ExecutionStage.PREPROCESS);
  }

  /**
   * Publishes the execution work of the request at the given stage: PREPROCESS to run it from
   * its pre-processing, POSTPROCESS to run its post-processing (the end of a post-process delay).
   */
  public void publishProcessEvent(RuntimeServiceHandle rsh, Request request,
                                  ExecutionEvent.ExecutionStage stage) throws EssCoreException
  {
    insertExecutionEvent(rsh, "publishProcessEvent", new ExecutionEvent(request), stage);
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
    insertExecutionEvent(rsh, "publishFinalizationEvent", event,
                         ExecutionEvent.ExecutionStage.POSTPROCESS);
  }

  private void insertExecutionEvent(RuntimeServiceHandle rsh, String methodName,
                                    ExecutionEvent event, ExecutionEvent.ExecutionStage stage)
    throws EssCoreException
  {
    trace(methodName, event.getRequestId());
    write(rsh, () -> m_rtsWorkUnitManager.insertExecutionEvent(rsh, event, stage));
  }

  /**
   * Publishes a status update of a running asynchronous request.
   */
  public void publishUpdateEvent(RuntimeServiceHandle rsh, UpdateEvent event,
                                 UpdateEvent.UpdateStage stage) throws EssCoreException
  {
    trace("publishUpdateEvent", event.getRequestId());
    write(rsh, () -> m_rtsWorkUnitManager.insertUpdateEvent(rsh, event, stage));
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
    write(rsh, () -> m_rtsWorkUnitManager.insertPostExecutionEvent(rsh, event, null));
  }

  /**
   * Publishes the cancellation of a running request.
   */
  public void publishCancelEvent(RuntimeServiceHandle rsh, CancelEvent event)
    throws EssCoreException
  {
    trace("publishCancelEvent", event.getRequestId());
    write(rsh, () -> m_rtsWorkUnitManager.insertCancelEvent(rsh, event));
  }

  /**
   * Publishes the deletion of a process group, run by the process group in the work info.
   */
  public void publishDeleteProcessGroupEvent(RuntimeServiceHandle rsh,
                                             Map<WorkInfo, Object> workInfo,
                                             String processGroupToDelete) throws EssCoreException
  {
    write(rsh, () -> m_rtsWorkUnitManager.insertDeleteProcessGroupWork(
                      rsh, new DeleteProcessGroupEvent(workInfo, processGroupToDelete)));
  }

  /**
   * Publishes the unblocking of a request that an incompatibility lock blocked, now that the
   * lock is free.
   */
  public void publishUnblockEvent(RuntimeServiceHandle rsh, Request request)
    throws EssCoreException
  {
    UnblockEvent event = new UnblockEvent(request);
    trace("publishUnblockEvent", request.getRequestId());
    write(rsh, () -> m_rtsWorkUnitManager.insertUnblockEvent(rsh, event));
  }

  /**
   * Publishes a web service policy change of a job definition.
   */
  public void publishWsmPolicyUpdateEvent(RuntimeServiceHandle rsh, WsmPolicyUpdateEvent event)
    throws EssCoreException
  {
    write(rsh, () -> m_rtsWorkUnitManager.insertWsmPolicyUpdateEvent(rsh, event));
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
    write(rsh, () -> m_rtsWorkUnitManager.removeWorkUnits(rsh, requestId, workTypes));
  }

  /**
   * Makes the request's deferred work units available again.
   * @return whether the request has work units
   */
  public boolean undeferWork(RuntimeServiceHandle rsh, long requestId) throws EssCoreException
  {
    return write(rsh, () -> m_rtsWorkUnitManager.undeferWork(rsh, requestId));
  }

  /**
   * Makes a deferred deletion of the process group available again.
   * @return whether such a work unit exists
   */
  public boolean undeferDeleteProcessGroupWork(RuntimeServiceHandle rsh, String processGroup,
                                               String isolationGroup) throws EssCoreException
  {
    return write(rsh, () -> m_rtsWorkUnitManager.undeferDeleteProcessGroupWork(
                             rsh, processGroup, isolationGroup));
  }

  /**
   * Changes the priority of the request's work units.
   */
  public void updateWorkPriority(RuntimeServiceHandle rsh, long requestId, int priority)
    throws EssCoreException
  {
    write(rsh, () -> m_rtsWorkUnitManager.updateWorkPriority(rsh, requestId, priority));
  }

  /**
   * Changes the request category of the request's work units.
   */
  public void updateWorkRequestCategory(RuntimeServiceHandle rsh, long requestId,
                                        String requestCategory) throws EssCoreException
  {
    write(rsh, () -> m_rtsWorkUnitManager.updateWorkRequestCategory(
                      rsh, requestId, requestCategory));
  }

  /**
   * Changes the logical cluster of the request's work units.
   */
  public void updateWorkLogicalCluster(RuntimeServiceHandle rsh, long requestId,
                                       String logicalCluster) throws EssCoreException
  {
    write(rsh, () -> m_rtsWorkUnitManager.updateWorkLogicalCluster(
                      rsh, requestId, logicalCluster));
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

  /** A store write that gives no result. */
  private interface StoreWrite
  {
    void run() throws EssCoreException;
  }

  /** A store write that gives a result. */
  private interface StoreResult<T>
  {
    T run() throws EssCoreException;
  }

  /** Runs a store write; a failure marks the handle's transaction rollback-only. */
  private void write(RuntimeServiceHandle rsh, StoreWrite write) throws EssCoreException
  {
    write(rsh, () -> { write.run(); return Boolean.TRUE; });
  }

  private <T> T write(RuntimeServiceHandle rsh, StoreResult<T> write) throws EssCoreException
  {
    try
    {
      return write.run();
    }
    catch (EssCoreException e)
    {
      getRuntimeStore().setRollbackOnly(rsh);
      throw e;
    }
  }

  private void trace(String methodName, long requestId)
  {
    if (tracer().isLoggable(Level.FINER))
    {
      tracer().logp(Level.FINER, TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }
  }
}
