package oracle.as.scheduler.core;

import java.util.Map;

import oracle.as.scheduler.runtime.Request;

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
   * Records the request's processing version as the minimum version for this work unit.
   */
  public RecoverKillEvent(
    Request  req)
  {
    super(req);
    this.set(WorkInfo.WORK_TYPE, WorkType.RECOVER_KILL);
    this.set(WorkInfo.MIN_VERSION, req.getProcessingVersion());
  }

  /**
   * WORK_TYPE is forced to RECOVER_KILL, overwriting whatever the map held.
   */
  public RecoverKillEvent(
    Map<WorkInfo, Object> workInfo)
  {
    super(workInfo);
    this.set(WorkInfo.WORK_TYPE, WorkType.RECOVER_KILL);
  }

  public RecoverKillEvent(
    RecoverKillEvent rke)
  {
    super(rke);
  }

  public RecoverKillEvent(
    byte[]   bytes)
    throws   EssCoreException
  {
    super(bytes);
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
