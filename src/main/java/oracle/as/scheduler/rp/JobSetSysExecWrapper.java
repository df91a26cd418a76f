package oracle.as.scheduler.rp;

import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.as.scheduler.Cause;
import oracle.as.scheduler.JobDefinition;
import oracle.as.scheduler.JobSet;
import oracle.as.scheduler.JobType;
import oracle.as.scheduler.MetadataNotFoundException;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.ParameterInfo;
import oracle.as.scheduler.ParameterList;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestExecutionContext;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.async.AsyncStatus;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.InternalUtils;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.Factory;
import oracle.as.scheduler.runtime.JobsetRequest;
import oracle.as.scheduler.runtime.Request;
import oracle.as.scheduler.runtime.RequestAux;
import oracle.as.scheduler.runtime.RuntimeCore;
import oracle.as.scheduler.runtime.RuntimeStore;
import oracle.as.scheduler.runtime.UpdateRequest;
import oracle.as.scheduler.runtime.WaitQueueElement;
import oracle.as.scheduler.util.Utils;

class JobSetSysExecWrapper extends SystemExecutableWrapper {
  static private final String TRC_CLASS_NAME = JobSetSysExecWrapper.class.getName();
  static private final String TRC_LOGGER_NAME = JobSetSysExecWrapper.class.getName();
  
  private EssTracer m_tracer = null;
  
  /**
   * The tracer is per class name and caches isLoggable results, as in the other wrappers.
   */
  protected JobSetSysExecWrapper(Request request) {
    super(request);
    m_tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    m_tracer.useIsLoggableCache(true); // Check for data collection
  }
  
  private EssTracer tracer() {
    return m_tracer;
  }

  /**
   * Starts the steps of the job set: all of them for a PARALLEL job set,
   * the first one for a SERIAL job set. Each step is a child request queued
   * on the wait queue; the job set then waits (asynchronously) until its
   * steps have ended, see {@link #stepCompleted}.
   */
  @Override
  protected WrapperAction initiateExecution(RequestExecutionContext context, Request request) throws EssCoreException {
    final String methodName = "initiateExecution";
    final long requestId = context.getRequestId();
    if (tracer().isLoggable(Level.FINER)) {
      tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }

    RuntimeStore store = runtimeStore();
    RuntimeCore core = store.getRuntimeCore();
    RuntimeServiceHandle rsh = store.openInternal();
    boolean rollback = true;
    try {
      Request parent = core.lockAndGetRequest(rsh, requestId, RequestAux.RequestInfo.ProcessRequest);
      JobSet jobSet = getJobSet(core, rsh, parent);
      List<MetadataObjectId> steps = jobSet.getSteps();
      if (null == steps || steps.isEmpty()) {
        throw new EssCoreException(
          essMessages().exmRpJobSetDefnHasNoSteps(Utils.reqIdStr(requestId),
                                                 parent.getDefinition()));
      }

      // A redelivered initiate finds the steps already created.
      Collection<JobsetRequest> children = core.getJobsetChildren(rsh, requestId);
      if (null == children || children.isEmpty()) {
        JobSet.ExecutionMode mode = executionMode(parent, jobSet);
        int count = (JobSet.ExecutionMode.PARALLEL == mode) ? steps.size() : 1;
        for (int i = 0; i < count; i++) {
          createStep(rsh, store, parent, i, steps.get(i));
        }
        if (tracer().isLoggable(Level.FINE)) {
          tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName,
                        "Job set {0}: mode={1}, steps={2}, started={3}",
                        Utils.reqIdStr(requestId), mode, steps.size(), count);
        }
      }
      rollback = false;
    }
    catch (MetadataNotFoundException e) {
      throw new EssCoreException(essMessages().exmRpInitiateStageErr(requestId, e), e);
    }
    catch (RequestNotFoundException e) {
      throw new EssCoreException(essMessages().exmRpInitiateStageErr(requestId, e), e);
    }
    catch (RuntimeServiceException e) {
      InternalUtils.throwEssCoreException(e);
    }
    finally {
      close(store, rsh, rollback);
    }

    WrapperAction action = new WrapperAction(WrapperAction.WrapperStatus.Success);
    // the steps run as requests of their own; the job set is finalized when they end
    action.setHandleAsynchronously(true);

    if (tracer().isLoggable(Level.FINER)) {
      tracer().exiting(TRC_CLASS_NAME, methodName, action);
    }
    return action;
  }

  /**
   * Ends the job set with the outcome of its steps, which
   * {@link #stepCompleted} put in RESULT_CODE and RESULT_MESSAGE.
   */
  @Override
  protected WrapperAction finalizeExecution(RequestExecutionContext context, Request request, 
                                            Map<EndpointProcessor.ExecuteParam, String> processParams) throws Exception {
    AsyncFinalizeProcessor.Helper helper =
      new Helper(context, request.getRequestParameters(), processParams, tracer(), essMessages());
    return new AsyncFinalizeProcessor(helper).processFinalizeRequest();
  }
  
  /**
   * Cancels the steps of the job set that have not ended; the job set ends
   * once they have.
   */
  @Override
  protected void cancelExecution(boolean force) throws EssCoreException {
    final long requestId = getRequestId();
    RuntimeStore store = runtimeStore();
    RuntimeCore core = store.getRuntimeCore();
    RuntimeServiceHandle rsh = store.openInternal();
    boolean rollback = true;
    try {
      Collection<JobsetRequest> children = core.getJobsetChildren(rsh, requestId);
      if (null != children) {
        for (JobsetRequest child : children) {
          if (null != child.getState() && !child.getState().isTerminal() &&
              State.CANCELLING != child.getState()) {
            try {
              core.cancelRequest(rsh, child.getRequestID(), Cause.OPERATOR_CANCEL);
            }
            catch (oracle.as.scheduler.IllegalStateException e) {
              // the step is ending already
              tracer().logp(Level.FINE, TRC_CLASS_NAME, "cancelExecution", e,
                            "step {0} not cancelled", Utils.reqIdStr(child.getRequestID()));
            }
          }
        }
      }
      rollback = false;
    }
    catch (RequestNotFoundException e) {
      throw new EssCoreException(e.getMessage(), e);
    }
    catch (RuntimeServiceException e) {
      InternalUtils.throwEssCoreException(e);
    }
    finally {
      close(store, rsh, rollback);
    }
  }

  /**
   * Called in the transaction that records the end of a step: starts the
   * next step of a SERIAL job set whose step succeeded, or, once every step
   * that will run has ended, publishes the finalize work of the job set with
   * the outcome of its steps (all SUCCEEDED: SUCCESS; any failed: ERROR;
   * otherwise WARNING; CANCEL when the job set is being cancelled).
   */
  static void stepCompleted(RuntimeServiceHandle rsh, RuntimeStore store, Request step)
    throws EssCoreException, RuntimeServiceException, RequestNotFoundException {
    final String methodName = "stepCompleted";
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    RuntimeCore core = store.getRuntimeCore();
    long parentId = step.getParentId();

    Request parent = core.lockAndGetRequest(rsh, parentId, RequestAux.RequestInfo.ProcessRequest);
    ProcessPhase phase = parent.getProcessPhase();
    if (parent.getState().isTerminal() ||
        !(ProcessPhase.JobSetExecuteStepsWait == phase || ProcessPhase.ExecuteAsyncWait == phase ||
          // the steps may end before the initiate has moved the job set on to waiting
          ProcessPhase.ExecuteInitiate == phase)) {
      return;
    }

    JobSet jobSet;
    try {
      jobSet = getJobSet(core, rsh, parent);
    }
    catch (MetadataNotFoundException e) {
      throw new EssCoreException(e.getMessage(), e);
    }
    List<MetadataObjectId> steps = jobSet.getSteps();
    Collection<JobsetRequest> children = core.getJobsetChildren(rsh, parentId);

    boolean allEnded = true;
    boolean anyFailed = false;
    boolean allSucceeded = true;
    for (JobsetRequest child : children) {
      State state = (child.getRequestID() == step.getRequestId()) ? null : child.getState();
      if (null == state) {
        // the completing step: its new state is in the same transaction
        Request current = core.getRequest(rsh, child.getRequestID(), RequestAux.RequestInfo.Minimal);
        state = current.getState();
      }
      if (!state.isTerminal()) {
        allEnded = false;
      }
      else if (State.ERROR == state || State.ERROR_MANUAL_RECOVERY == state ||
               State.VALIDATION_FAILED == state) {
        anyFailed = true;
      }
      if (State.SUCCEEDED != state) {
        allSucceeded = false;
      }
    }
    if (!allEnded) {
      return;
    }

    boolean cancelling = State.CANCELLING == parent.getState();
    JobSet.ExecutionMode mode = executionMode(parent, jobSet);
    if (JobSet.ExecutionMode.PARALLEL != mode && !anyFailed && !cancelling &&
        children.size() < steps.size()) {
      createStep(rsh, store, parent, children.size(), steps.get(children.size()));
      return;
    }

    AsyncStatus status;
    if (cancelling) {
      status = AsyncStatus.CANCEL;
    }
    else if (anyFailed) {
      status = AsyncStatus.ERROR;
    }
    else if (allSucceeded) {
      status = AsyncStatus.SUCCESS;
    }
    else {
      status = AsyncStatus.WARNING;
    }
    StringBuilder msg = new StringBuilder(80);
    msg.append("Job set request ").append(Utils.reqIdStr(parentId)).append(": ")
       .append(children.size()).append(" of ").append(steps.size()).append(" steps run, result ")
       .append(status);

    UpdateRequest update = new UpdateRequest();
    update.setProcessPhase(ProcessPhase.ExecuteAsyncReceived);
    core.updateRequest(rsh, parentId, update);
    store.getWorkUnitManager().publishFinalizationEvent(rsh, parent, status, msg.toString(), null);

    if (tracer.isLoggable(Level.FINE)) {
      tracer.logp(Level.FINE, TRC_CLASS_NAME, methodName, msg.toString());
    }
  }

  /**
   * Creates step index of the job set as a WAIT child request and queues
   * it. A step naming a job set runs as a nested job set; a job definition
   * step runs with its job type's execution type. The step gets the job
   * set's parameters, overlaid with those of its job definition.
   */
  private static void createStep(RuntimeServiceHandle rsh, RuntimeStore store, Request parent,
                                 int index, MetadataObjectId stepDef)
    throws RuntimeServiceException, RequestNotFoundException, EssCoreException {
    RuntimeCore core = store.getRuntimeCore();
    long parentId = parent.getRequestId();
    // the metadata copies of a job set tree are kept with its absolute parent
    long metadataId = (0 != parent.getAbsoluteParentId()) ? parent.getAbsoluteParentId() : parentId;

    ParameterList params = (null == parent.getRequestParameterList())
                           ? new ParameterList()
                           : new ParameterList(parent.getRequestParameterList());
    String execType;
    MetadataObjectId jobTypeId = null;
    try {
      if (MetadataObjectId.MetadataObjectType.JOB_SET == stepDef.getType()) {
        execType = "JOB_SET";
      }
      else {
        JobDefinition jd = core.getJobDefinition(rsh, stepDef, metadataId);
        jobTypeId = jd.getJobType();
        JobType jt = core.getJobType(rsh, jobTypeId, metadataId);
        execType = jt.getExecutionType().name();
        ParameterList defParams = jd.getParameters();
        if (null != defParams) {
          for (Enumeration<String> names = defParams.getNames(); names.hasMoreElements();) {
            ParameterInfo info = defParams.get(names.nextElement());
            params.remove(info.getName());
            params.add(info);
          }
        }
      }
    }
    catch (MetadataNotFoundException e) {
      throw new EssCoreException(e.getMessage(), e);
    }

    long instanceParent = (0 != parent.getInstanceParentId()) ? parent.getInstanceParentId()
                                                               : parentId;
    String stepId = "step" + (index + 1);
    long childId = core.createStepRequest(rsh, parentId, instanceParent, stepDef, stepId,
                                          execType, State.WAIT, params, jobTypeId);
    Request child = core.getRequest(rsh, childId, RequestAux.RequestInfo.DispatchRequest);
    store.getWaitQueueManager().insert(rsh, WaitQueueElement.createNormalElement(child, false));
  }

  private static JobSet getJobSet(RuntimeCore core, RuntimeServiceHandle rsh, Request request)
    throws MetadataNotFoundException, RuntimeServiceException {
    long metadataId = (0 != request.getAbsoluteParentId()) ? request.getAbsoluteParentId()
                                                            : request.getRequestId();
    return core.getJobSet(rsh, request.getDefinitionMetaId(), metadataId);
  }

  /**
   * The request's execution mode, or the job set's when the request has
   * none; SERIAL unless PARALLEL.
   */
  private static JobSet.ExecutionMode executionMode(Request request, JobSet jobSet) {
    JobSet.ExecutionMode mode = request.getExecutionMode();
    if (null == mode || JobSet.ExecutionMode.NONE == mode || JobSet.ExecutionMode.UNKNOWN == mode) {
      mode = jobSet.getExecutionMode();
    }
    return (JobSet.ExecutionMode.PARALLEL == mode) ? mode : JobSet.ExecutionMode.SERIAL;
  }

  private static RuntimeStore runtimeStore() throws EssCoreException {
    try {
      return Factory.getRuntimeStore();
    }
    catch (RuntimeServiceException e) {
      throw new EssCoreException(e);
    }
  }

  private void close(RuntimeStore store, RuntimeServiceHandle rsh, boolean rollback)
    throws EssCoreException {
    if (rollback) {
      try {
        store.close(rsh, true);
      }
      catch (EssCoreException e) {
        tracer().logp(Level.FINE, TRC_CLASS_NAME, "close", e, "rollback failed");
      }
    }
    else {
      store.close(rsh, false);
    }
  }

  /**
   * Messages of the job set outcomes.
   */
  private static class Helper extends AsyncFinalizeProcessor.Helper {
    Helper(RequestExecutionContext context, RequestParameters requestParams,
           Map<EndpointProcessor.ExecuteParam, String> processParams, EssTracer tracer,
           EssMessages msgs) throws EssCoreException {
      super(context, requestParams, processParams, tracer, msgs);
    }

    String getWarningExceptionMsg(long requestId, AsyncStatus resultCode, String resultMsg) {
      return resultMsg;
    }

    String getErrorExceptionMsg(long requestId, AsyncStatus resultCode, String resultMsg) {
      return resultMsg;
    }

    String getBizErrorExceptionMsg(long requestId, AsyncStatus resultCode, String resultMsg) {
      return resultMsg;
    }

    String getCancelledExceptionMsg(long requestId, AsyncStatus resultCode, String resultMsg) {
      return resultMsg;
    }

    String getPausedExceptionMsg(long requestId, AsyncStatus resultCode, String resultMsg) {
      return resultMsg;
    }
  }
  
}
