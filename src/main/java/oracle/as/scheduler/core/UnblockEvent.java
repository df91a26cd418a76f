package oracle.as.scheduler.core;

import java.util.Map;

import oracle.as.scheduler.runtime.Request;

/**
 * Work unit that unblocks a request held back by an asynchronous throttle.
 */
public class UnblockEvent
       extends WorkUnit
{
  private static final String HEADER  = "UnblockEvent";
  private static final int    VERSION = 1;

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
    super(workInfo);
    this.set(WorkInfo.WORK_TYPE, WorkType.UNBLOCK);
  }

  public UnblockEvent(
    UnblockEvent ue)
  {
    super(ue);
  }

  public UnblockEvent(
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
