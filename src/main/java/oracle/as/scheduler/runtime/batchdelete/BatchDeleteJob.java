package oracle.as.scheduler.runtime.batchdelete;

import java.util.Calendar;
import java.util.List;
import java.util.logging.Level;

import oracle.as.scheduler.Executable;
import oracle.as.scheduler.ExecutionErrorException;
import oracle.as.scheduler.RequestExecutionContext;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.core.InternalConstants;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.Factory;
import oracle.as.scheduler.runtime.RuntimeCore;
import oracle.as.scheduler.runtime.RuntimeStore;
import oracle.as.scheduler.runtime.jdbc.RtsBatchDelete;
import oracle.as.scheduler.runtime.jdbc.RtsPhysicalDelete;

/**
 * The job of the batch delete definition ({@link InternalConstants#BATCHDELETE_JOBDEF_NAME}).
 * Its delete criteria are request parameters named "Criteria" followed by the name of a
 * {@link DeleteCriteria.Criteria} (CriteriaApplication, CriteriaMinimumAge, ...), plus
 * CriteriaProcessLimit (the most parents one analysis selects, and the most requests the purge
 * removes) and CriteriaRetentionBaseTime (a Calendar, or milliseconds, the ages count back from).
 * <p>
 * The logical delete runs for the instance parents, then for the recurring parents (whose
 * children are deleted by then), then for the unvalidated requests, each in a transaction of its
 * own; the outcome of each goes to the request's log. The physical purge then removes every
 * logically deleted tree.
 */
public class BatchDeleteJob implements Executable
{
  private static final String TRC_CLASS_NAME = BatchDeleteJob.class.getName();
  private static final EssTracer s_tracer = EssTracer.getTracer(TRC_CLASS_NAME);

  private static final String PARAM_PREFIX = "Criteria";
  private static final String PARAM_PROCESS_LIMIT = PARAM_PREFIX + "ProcessLimit";
  private static final String PARAM_RETENTION_BASE_TIME = PARAM_PREFIX + "RetentionBaseTime";

  private static final DeleteCriteria.Target[] TARGETS =
    { DeleteCriteria.Target.InstanceParents, DeleteCriteria.Target.RecurParents,
      DeleteCriteria.Target.UnvalidatedParents };

  public void execute(RequestExecutionContext context, RequestParameters parameters)
    throws ExecutionErrorException
  {
    try
    {
      RuntimeStore store = Factory.getRuntimeStore();
      RtsBatchDelete batchDelete = new RtsBatchDelete(store.essMessages(), store.getContainerInfo());
      Long limit = toLong(parameters.getValue(PARAM_PROCESS_LIMIT));
      for (DeleteCriteria.Target target : TARGETS)
      {
        DeleteCriteria criteria = criteria(target, parameters);
        StringBuilder outcome = new StringBuilder().append(target).append(": ");
        store.runInternal(h -> {
          DeleteAnalysis analysis = batchDelete.performAnalysis(h, criteria);
          List<Long> ids = analysis.getRequestIds();
          outcome.append(analysis.toTraceString());
          if (!ids.isEmpty())
            outcome.append(", ").append(
              batchDelete.deleteRequests(h, ids, analysis.isInstanceParent()).toTraceString());
        });
        log(context, outcome.toString());
      }

      store.runInternal(h -> new RtsPhysicalDelete(store.essMessages(), store.getContainerInfo())
        .physicalDeleteRequests(h, 0, (null == limit) ? 0 : limit, 0));
    }
    catch (Exception e)
    {
      if (s_tracer.isLoggable(Level.FINE))
        s_tracer.logp(Level.FINE, TRC_CLASS_NAME, "execute", e, "batch delete failed");
      throw new ExecutionErrorException(
        EssMessages.getInstance().exmBatchDeleteExecutionError(context.getRequestId(), e), e);
    }
  }

  /** The criteria for the target, read from the parameters. */
  private static DeleteCriteria criteria(DeleteCriteria.Target target, RequestParameters parameters)
  {
    DeleteCriteria criteria = new DeleteCriteria(target);
    for (DeleteCriteria.Criteria c : DeleteCriteria.Criteria.values())
    {
      Object value = parameters.getValue(PARAM_PREFIX + c.name());
      if (null == value)
        continue;
      switch (c)
      {
      case Application: case Product: case JobDefn: case JobExecType: case SubmitUser:
        criteria.setCriteria(c, value.toString());
        break;
      case MinRequestId: case MaxRequestId:
        criteria.setCriteria(c, toLong(value));
        break;
      default: // the ages
        criteria.setCriteria(c, Integer.valueOf(value.toString().trim()));
      }
    }
    criteria.setProcessLimit(toLong(parameters.getValue(PARAM_PROCESS_LIMIT)));
    criteria.setRetentionBaseTime(toLong(parameters.getValue(PARAM_RETENTION_BASE_TIME)));
    return criteria;
  }

  private static Long toLong(Object value)
  {
    if (value instanceof Calendar)
      return ((Calendar) value).getTimeInMillis();
    return (null == value) ? null : Long.valueOf(value.toString().trim());
  }

  private static void log(RequestExecutionContext context, String message) throws Exception
  {
    RuntimeCore runtime = Factory.getInstance();
    RuntimeServiceHandle h = runtime.open();
    try
    {
      runtime.logContent(h, context, Level.INFO, message);
    }
    finally
    {
      runtime.close(h);
    }
  }
}
