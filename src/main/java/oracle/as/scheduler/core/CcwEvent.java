package oracle.as.scheduler.core;

import java.util.Map;

/**
 * Work unit for the change of the configuration of the processors of an isolation group and
 * process group.
 */
public class CcwEvent
       extends WorkUnit
{
  /**
   * WORK_TYPE is forced to CCW, overwriting whatever the map held.
   */
  public CcwEvent(
    Map<WorkInfo, Object> workInfo)
  {
    super(workInfo, WorkType.CCW);
  }
}
