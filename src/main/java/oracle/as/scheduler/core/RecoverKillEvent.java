package oracle.as.scheduler.core;

import java.util.Map;

/**
 * Work unit that recovers a request whose execution was killed (its processor ended while the
 * request was running).
 */
public class RecoverKillEvent
       extends WorkUnit
{
  private static final String HEADER  = "RecoverKillEvent";
  private static final int    VERSION = 1;

  /**
   * WORK_TYPE is forced to RECOVER_KILL, overwriting whatever the map held.
   */
  public RecoverKillEvent(
    Map<WorkInfo, Object> workInfo)
  {
    super(workInfo);
    this.set(WorkInfo.WORK_TYPE, WorkType.RECOVER_KILL);
  }

  @Override
  protected String getSerializationHeader()
  {
    return(HEADER);
  }

  @Override
  protected int getVersion()
  {
    return(VERSION);
  }
}
