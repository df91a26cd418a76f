/*
 * A work unit typed as a cancel, built from a request, a work-info map, another cancel event or
 * serialized bytes. The request and map constructors set the work type to CANCEL, while the copy
 * and byte constructors take everything from their source. Serialized data is tagged with this
 * class's own header string and version number.
 */
package oracle.as.scheduler.core;

import java.util.Map;

import oracle.as.scheduler.runtime.Request;

public class CancelEvent
       extends WorkUnit
{
  private static final String HEADER  = "CancelEvent";
  private static final int    VERSION = 1;

  public CancelEvent(
    Request  req)
  {
    super(req);
    this.set(WorkInfo.WORK_TYPE, WorkType.CANCEL);
    // Only the request constructor records a minimum version, taken from the request's processing
    // version; with the map constructor it comes only from the supplied map.
    this.set(WorkInfo.MIN_VERSION, req.getProcessingVersion());
  }

  public CancelEvent(
    Map<WorkInfo, Object> workInfo)
  {
    super(workInfo);
    this.set(WorkInfo.WORK_TYPE, WorkType.CANCEL);
  }

  public CancelEvent(
    CancelEvent ce)
  {
    super(ce);
  }

  public CancelEvent(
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

  public static class CancelStage
           extends WorkStage
  {
    private CancelStage(
      String name)
    {
      super(name);
    }

    public static CancelStage valueOf(
      String name)
    {
      CancelStage cs = null;
      return(cs);
    }
  }
}
