package oracle.as.scheduler.core;

import java.util.Map;

import oracle.as.scheduler.runtime.Request;

/**
 * Work unit that runs the post-execution stage of a request that has reached a terminal
 * state.
 */
public class PostExecutionEvent
       extends WorkUnit
{
  /**
   * Records the request's processing version as the minimum version for this work unit.
   */
  public PostExecutionEvent(
    Request  req)
  {
    super(req);
    this.set(WorkInfo.WORK_TYPE, WorkType.POST_EXECUTE);
    this.set(WorkInfo.MIN_VERSION, req.getProcessingVersion());
  }

  /**
   * WORK_TYPE is forced to POST_EXECUTE, overwriting whatever the map held.
   */
  public PostExecutionEvent(
    Map<WorkInfo, Object> workInfo)
  {
    super(workInfo, WorkType.POST_EXECUTE);
  }

  /**
   * The stages of post-execution work.
   */
  public static class PostExecutionStage
           extends WorkStage
  {
    private static final long serialVersionUID = 1L;

    private PostExecutionStage(
      String name)
    {
      super(name);
    }
  }
}
