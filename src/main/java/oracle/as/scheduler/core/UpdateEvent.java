package oracle.as.scheduler.core;

import java.util.Map;

import oracle.as.scheduler.async.AsyncStatus;
import oracle.as.scheduler.runtime.Request;

/**
 * Work unit that carries an update reported by an asynchronous job for
 * its running request: the status (RESULT_VALUE), the message
 * (RESULT_MESSAGE) and the message body (UPDATE_PAYLOAD).
 */
public class UpdateEvent
       extends WAWorkerEvent
{
  public UpdateEvent(
    Request      req,
    AsyncStatus  resultValue,
    String       resultMessage,
    String       messageBody)
  {
    super(req);
    this.set(WorkInfo.WORK_TYPE, WorkType.UPDATE);
    this.set(WorkInfo.MIN_VERSION, req.getProcessingVersion());
    this.set(WorkInfo.RESULT_VALUE, resultValue);
    this.set(WorkInfo.RESULT_MESSAGE, resultMessage);
    this.set(WorkInfo.UPDATE_PAYLOAD, messageBody);
  }

  /**
   * Builds the unit as read from the store.
   */
  public UpdateEvent(
    Map<String, Object>   specialization,
    Map<WorkInfo, Object> workInfo,
    AsyncStatus           resultValue,
    String                resultMessage,
    String                payload)
  {
    super(specialization, workInfo);
    this.set(WorkInfo.WORK_TYPE, WorkType.UPDATE);
    this.set(WorkInfo.RESULT_VALUE, resultValue);
    this.set(WorkInfo.RESULT_MESSAGE, resultMessage);
    this.set(WorkInfo.UPDATE_PAYLOAD, payload);
  }

  public UpdateEvent(
    byte[]   bytes)
    throws   EssCoreException
  {
    super(bytes);
  }

  /**
   * The message body of the update.
   */
  public String getPayload()
  {
    return (String) get(WorkInfo.UPDATE_PAYLOAD);
  }

  public static class UpdateStage
           extends WorkStage
  {
    private static final long serialVersionUID = 1L;

    /** The update has been received and not yet processed. */
    public static final UpdateStage BEGIN = new UpdateStage("BEGIN");

    private UpdateStage(
      String name)
    {
      super(name);
    }
  }
}
