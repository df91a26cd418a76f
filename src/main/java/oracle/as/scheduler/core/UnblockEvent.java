package oracle.as.scheduler.core;

import java.util.Map;

import oracle.as.scheduler.runtime.Request;

/**
 * Work unit that unblocks a request an incompatibility lock held back, once the lock is free.
 */
public class UnblockEvent
       extends WorkUnit
{
  /**
   * Records the request's processing version as the minimum version for this work unit.
   */
  public UnblockEvent(
    Request  req)
  {
    super(req);
    this.set(WorkInfo.WORK_TYPE, WorkType.UNBLOCK);
    this.set(WorkInfo.MIN_VERSION, req.getProcessingVersion());
  }

  /**
   * WORK_TYPE is forced to UNBLOCK, overwriting whatever the map held.
   */
  public UnblockEvent(
    Map<WorkInfo, Object> workInfo)
  {
    super(workInfo, WorkType.UNBLOCK);
  }
}
