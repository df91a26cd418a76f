package oracle.as.scheduler.core;

import java.util.Map;

/**
 * Work unit for the change of the configuration of the processors of an isolation group and
 * process group.
 */
public class CcwEvent
       extends WorkUnit
{
  private static final String HEADER  = "CcwEvent";
  private static final int    VERSION = 1;

  /**
   * WORK_TYPE is forced to CCW, overwriting whatever the map held.
   */
  public CcwEvent(
    Map<WorkInfo, Object> workInfo)
  {
    super(workInfo);
    this.set(WorkInfo.WORK_TYPE, WorkType.CCW);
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
