package oracle.as.scheduler.runtime;

import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.management.AsyncThrottle;

/**
 * An async throttle read from the runtime store: the limits of a workshift
 * (<code>async_limits</code>) or the allocations of a work assignment
 * (<code>async_allocations</code>). Values the row does not hold are
 * {@link AsyncThrottle#NO_VALUE}.
 */
public class RtAsyncThrottle extends AsyncThrottle
{
  private static final long serialVersionUID = 1L;

  /**
   * Limits only.
   */
  public RtAsyncThrottle(MetadataObjectId workAssignmentId, MetadataObjectId workshiftId,
                         int plsqlLimit, int asyncJavaLimit)
  {
    super(workAssignmentId, workshiftId, plsqlLimit, asyncJavaLimit);
  }

  /**
   * Limits and allocations.
   */
  public RtAsyncThrottle(MetadataObjectId workAssignmentId, MetadataObjectId workshiftId,
                         int plsqlLimit, int asyncJavaLimit,
                         int plsqlAllocation, int asyncJavaAllocation)
  {
    super(workAssignmentId, workshiftId, plsqlLimit, asyncJavaLimit,
          plsqlAllocation, asyncJavaAllocation);
  }
}
