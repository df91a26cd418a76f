package oracle.as.scheduler.core;

import java.util.Map;

import oracle.as.scheduler.MetadataObjectId;

/**
 * Work unit that tells the processors that the web service policy of a
 * job definition was created or deleted, so that they register or
 * deregister the job's policy assembly.  The operation and the job
 * definition id are kept in RESULT_MESSAGE as
 * <code>&lt;operation&gt;:&lt;id&gt;</code>.
 */
public class WsmPolicyUpdateEvent
       extends WorkUnit
{
  private static final char SEPARATOR = ':';

  /**
   * The policy operations; the constant name is the operation string
   * handed to the endpoint.
   */
  public enum UpdateType
  {
    CREATE,
    DELETE;
  }

  /**
   * WORK_TYPE is forced to WSM_POLICY_UPDATE.
   */
  public WsmPolicyUpdateEvent(
    Map<WorkInfo, Object> workInfo)
  {
    super(workInfo, WorkType.WSM_POLICY_UPDATE);
  }

  /**
   * A unit for the given operation on the policy of a job definition of
   * an application.
   */
  public WsmPolicyUpdateEvent(
    Map<WorkInfo, Object> workInfo,
    UpdateType            updateType,
    MetadataObjectId      targetId)
  {
    this(workInfo);
    this.set(WorkInfo.RESULT_MESSAGE,
             updateType.name() + SEPARATOR + targetId.toString());
  }

  /**
   * The job definition id as a string, as the endpoint receives it.
   */
  private String getTargetMetadataObjectIdString()
  {
    String msg = (String) get(WorkInfo.RESULT_MESSAGE);
    int sep = (null == msg) ? -1 : msg.indexOf(SEPARATOR);
    return (sep < 0) ? null : msg.substring(sep + 1);
  }

  public MetadataObjectId getTargetMetadataObjectId()
  {
    String id = getTargetMetadataObjectIdString();
    return MetadataObjectId.createMetadataObjectId(id);
  }
}
