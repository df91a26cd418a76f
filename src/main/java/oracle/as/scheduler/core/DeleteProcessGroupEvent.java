package oracle.as.scheduler.core;

import java.util.Map;

/**
 * Work unit that deletes what the store holds for a process group that
 * is no longer used.  The process group to delete is kept in
 * RESULT_MESSAGE, the column the store reads it back from.
 */
public class DeleteProcessGroupEvent
       extends WorkUnit
{
  /**
   * WORK_TYPE is forced to DELETE_PROCESS_GROUP and RESULT_MESSAGE to the
   * process group to delete.
   */
  public DeleteProcessGroupEvent(
    Map<WorkInfo, Object> workInfo,
    String                processGroupToDelete)
  {
    super(workInfo, WorkType.DELETE_PROCESS_GROUP);
    this.set(WorkInfo.RESULT_MESSAGE, processGroupToDelete);
  }

  /**
   * The process group to delete.
   */
  public String getProcessGroup()
  {
    return (String) get(WorkInfo.RESULT_MESSAGE);
  }
}
