package oracle.as.scheduler.core;

import java.util.Map;

/**
 * Work unit that recovers a request whose execution was killed (its processor ended while the
 * request was running).
 */
public class RecoverKillEvent
       extends WorkUnit
{
  /**
   * WORK_TYPE is forced to RECOVER_KILL, overwriting whatever the map held.
   */
  public RecoverKillEvent(
    Map<WorkInfo, Object> workInfo)
  {
    super(workInfo, WorkType.RECOVER_KILL);
  }
}
