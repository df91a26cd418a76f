package oracle.as.scheduler.core;

import java.util.Map;

/**
 * Work unit that notifies the processors of an isolation group and process group that the work
 * assignments (bindings, workshifts) have changed.
 */
public class WAMNotificationEvent
       extends WorkUnit
{
  /**
   * WORK_TYPE is forced to WAM_NOTIFICATION, overwriting whatever the map held.
   */
  public WAMNotificationEvent(
    Map<WorkInfo, Object> workInfo)
  {
    super(workInfo, WorkType.WAM_NOTIFICATION);
  }
}
