package oracle.as.scheduler.core;

import java.util.Map;

import oracle.as.scheduler.runtime.Request;

/**
 * Work unit that runs a request on a processor.  WORK_TYPE is EXECUTE
 * for the execution itself and FINALIZE for the finalization of an
 * asynchronous execution, whose result is carried in RESULT_VALUE,
 * RESULT_MESSAGE and RESULT_DETAILS.
 */
public class ExecutionEvent
       extends WAWorkerEvent
{
  /**
   * Sets WORK_TYPE to EXECUTE and the request's processing version as
   * the minimum version.
   */
  public ExecutionEvent(
    Request  req)
  {
    super(req);
    this.set(WorkInfo.WORK_TYPE, WorkType.EXECUTE);
    this.set(WorkInfo.MIN_VERSION, req.getProcessingVersion());
  }

  /**
   * WORK_TYPE is set to EXECUTE; a finalize unit sets FINALIZE after
   * construction.
   */
  public ExecutionEvent(
    Map<String, Object>   specialization,
    Map<WorkInfo, Object> workInfo)
  {
    super(specialization, workInfo);
    this.set(WorkInfo.WORK_TYPE, WorkType.EXECUTE);
  }

  /**
   * The processing stages an execution work unit is published for.
   */
  public static class ExecutionStage
           extends WorkStage
  {
    private static final long serialVersionUID = 1L;

    public static final ExecutionStage PREPROCESS =
      new ExecutionStage("PREPROCESS");
    public static final ExecutionStage POSTPROCESS =
      new ExecutionStage("POSTPROCESS");

    private ExecutionStage(
      String name)
    {
      super(name);
    }
  }
}
