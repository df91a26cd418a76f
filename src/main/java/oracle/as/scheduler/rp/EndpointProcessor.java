package oracle.as.scheduler.rp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;

import oracle.as.scheduler.Cause;
import oracle.as.scheduler.ErrorType;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestExecutionContext;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.State;
import oracle.as.scheduler.async.AsyncStatus;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.EssInvalidProcessPhaseException;
import oracle.as.scheduler.core.EssStoreAccessException;
import oracle.as.scheduler.core.EventWork;
import oracle.as.scheduler.core.InternalConstants;
import oracle.as.scheduler.core.InternalUtils;
import oracle.as.scheduler.core.StateTransitionHelper;
import oracle.as.scheduler.core.UpdateEvent;
import oracle.as.scheduler.core.WorkUnit;
import oracle.as.scheduler.localization.EssMessageID;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.ErrorWarningInfo;
import oracle.as.scheduler.runtime.EventStoreManager;
import oracle.as.scheduler.runtime.Request;
import oracle.as.scheduler.runtime.RequestAux;
import oracle.as.scheduler.runtime.RuntimeCore;
import oracle.as.scheduler.runtime.RuntimeStore;
import oracle.as.scheduler.runtime.ScheduleState;
import oracle.as.scheduler.runtime.SimpleRequestFilter;
import oracle.as.scheduler.runtime.RequestFlag;
import oracle.as.scheduler.runtime.UpdateRequest;
import oracle.as.scheduler.runtime.WaitQueueElement;
import oracle.as.scheduler.runtime.WaitQueueManager;
import oracle.as.scheduler.util.Utils;

/**
 * The stage engine behind the application endpoint. Each public method
 * carries out one stage of a request on this JVM:
 * <ol>
 * <li>{@link #processSetupWrapper}: READY to RUNNING, phase ProcessSetupReady,
 *     a new execution handle;
 * <li>{@link #preProcessExecuteWrapper}: PreProcessStart to PreProcessComplete;
 * <li>{@link #initiateExecuteWrapper}: creates the wrapper of the job's
 *     execution type, registers it with the {@link ExecutionMonitor} and
 *     initiates the execution; a synchronous execution is finalized at once,
 *     an asynchronous one leaves the request waiting (ExecuteAsyncWait, or
 *     JobSetExecuteStepsWait for a job set) for a finalize work unit;
 * <li>{@link #finalizeExecuteWrapper}: finalizes an asynchronous execution
 *     with the result it reported;
 * <li>{@link #postProcessExecuteWrapper}: PostProcessStart to PostExecuteStart,
 *     publishing the post-execution work unit; delivered for that work, the
 *     post-execution: PostExecuteComplete, the terminal event, Complete, and
 *     the parent of the request going on;
 * <li>{@link #executeUpdateWrapper}: takes an update reported by an
 *     asynchronous job and, for a final status, publishes the finalize work.
 * </ol>
 * The outcome of an execution is recorded in the request (state, cause,
 * error type, message) and the request then goes through post-processing.
 * A request found CANCELLING at the start of a stage is cancelled instead.
 * <p>
 * Every state change goes through the RuntimeCore in a transaction of its
 * own; the wrapper code (the job) runs outside any transaction.
 * <p>
 * The byte[] results are a {@link Properties} text holding the
 * {@link OperationStatus} of the call; {@link #resultCode} reads it.
 */
public class EndpointProcessor
{
  private static final String TRC_CLASS_NAME = EndpointProcessor.class.getName();

  /**
   * The result items of an asynchronous execution, passed to finalize.
   */
  public enum ExecuteParam
  {
    RESULT_CODE,
    RESULT_MESSAGE,
    RESULT_DETAILS
  }

  /** Result key: the {@link OperationStatus} name of the call. */
  private static final String RESULT_CODE = InternalConstants.EVKEY_RP_RESULT_CODE;

  private static final String STAGE_SETUP = "SETUP";

  /** Phases from which the setup stage may start (and its redelivery). */
  private static final EnumSet<ProcessPhase> SETUP_PHASES =
    EnumSet.of(ProcessPhase.Undefined, ProcessPhase.Initial, ProcessPhase.JobSetInitial,
               ProcessPhase.ProcessSetupReady);
  private static final EnumSet<ProcessPhase> PREPROCESS_PHASES =
    EnumSet.range(ProcessPhase.ProcessSetupReady, ProcessPhase.PreProcessComplete);
  private static final EnumSet<ProcessPhase> INITIATE_PHASES =
    EnumSet.of(ProcessPhase.PreProcessComplete, ProcessPhase.ExecuteInitiate);
  private static final EnumSet<ProcessPhase> FINALIZE_PHASES =
    EnumSet.of(ProcessPhase.ExecuteInitiateComplete, ProcessPhase.ExecuteAsyncWait,
               ProcessPhase.ExecuteAsyncReceived, ProcessPhase.ExecuteFinalizeAsync,
               ProcessPhase.JobSetExecuteStepsWait);
  private static final EnumSet<ProcessPhase> POSTPROCESS_PHASES =
    EnumSet.range(ProcessPhase.ExecuteFinalizeComplete, ProcessPhase.ProcessExecuteComplete);
  private static final EnumSet<ProcessPhase> UPDATE_PHASES =
    EnumSet.of(ProcessPhase.ExecuteAsyncWait, ProcessPhase.JobSetExecuteStepsWait);
  /** Phases of the post-execution, from which it may start again. */
  private static final EnumSet<ProcessPhase> POSTEXECUTE_PHASES =
    EnumSet.range(ProcessPhase.PostExecuteStart, ProcessPhase.PostExecuteTerminalComplete);

  private final RuntimeStore m_store;
  private final EssMessages  m_messages;
  private final EssTracer    m_tracer;

  public EndpointProcessor(RuntimeStore runtimeStore)
  {
    m_store = runtimeStore;
    m_messages = EssMessages.getInstance();
    m_tracer = EssTracer.getTracer(TRC_CLASS_NAME);
    m_tracer.useIsLoggableCache(true);
  }

  private EssTracer tracer()
  {
    return m_tracer;
  }

  private EssMessages essMessages()
  {
    return m_messages;
  }

  private RuntimeCore rtCore()
  {
    return m_store.getRuntimeCore();
  }

  /*-------------------------------------------------------+
  | Stages                                                 |
  +-------------------------------------------------------*/

  /**
   * Takes a dispatched request for processing on this instance. For an
   * instance of a schedule, the schedule's next instance is created.
   *
   * @param flags  the setup flags of the dispatcher (traced only)
   */
  public byte[] processSetupWrapper(final long requestId, int flags)
  {
    return stage("processSetupWrapper", requestId, "flags=" + flags, (rsh, core) -> {
      Request req = lock(rsh, core, requestId);
      // a request ended already, or at the end of a pre-process delay: set up already, its
      // pre-processing goes on
      if (cancelIfCancelling(rsh, core, req) || isEnded(req) ||
          ProcessPhase.PreProcessDelayed == req.getProcessPhase())
      {
        return OperationStatus.Processed;
      }
      checkPhase(req, SETUP_PHASES, STAGE_SETUP);
      State state = req.getState();
      if (State.READY != state && State.RUNNING != state)
      {
        throw new EssInvalidProcessPhaseException(
          invalidAction(requestId, STAGE_SETUP, state));
      }

      UpdateRequest update = new UpdateRequest();
      update.setState(State.RUNNING, state);
      update.setProcessPhase(ProcessPhase.ProcessSetupReady);
      update.setItem(Request.RequestItem.PROCESSOR, instanceId());
      update.setItem(Request.RequestItem.EXECUTING_INSTANCE, instanceId());
      update.setItem(Request.RequestItem.CAL_PROCESS_START, now(rsh, core));
      update.setItem(Request.RequestItem.EXEC_REQUEST_HANDLE,
                     core.generateRequestHandle(rsh));
      core.updateRequest(rsh, requestId, update);
      if ((RequestType.RECUR_CHILD == req.getRequestType() ||
           RequestType.JOBSET_RECUR_CHILD == req.getRequestType()) && 0 != req.getParentId())
      {
        // the next instance of the schedule, deferred until this one has ended
        scheduleNextInstance(rsh, core, req, true);
      }
      return OperationStatus.Processed;
    });
  }

  /**
   * Pre-processing: the request passes PreProcessStart and ends in
   * PreProcessComplete, ready for initiate.
   */
  public byte[] preProcessExecuteWrapper(final long requestId)
  {
    return stage("preProcessExecuteWrapper", requestId, null, (rsh, core) -> {
      Request req = lock(rsh, core, requestId);
      if (cancelIfCancelling(rsh, core, req) || isEnded(req))
      {
        return OperationStatus.Processed;
      }
      checkPhase(req, PREPROCESS_PHASES, Stage.PREPROCESS.name());

      UpdateRequest start = new UpdateRequest();
      start.setProcessPhase(ProcessPhase.PreProcessStart);
      core.updateRequest(rsh, requestId, start);

      UpdateRequest complete = new UpdateRequest();
      complete.setProcessPhase(ProcessPhase.PreProcessComplete);
      core.updateRequest(rsh, requestId, complete);
      return OperationStatus.Processed;
    });
  }

  /**
   * Initiates the execution; a synchronous execution is also finalized
   * here.
   */
  public byte[] initiateExecuteWrapper(final long requestId)
  {
    final String methodName = "initiateExecuteWrapper";
    trace(methodName, requestId, null);

    Request request;
    try
    {
      request = inTransaction(requestId, new StageWork<Request>()
      {
        public Request run(RuntimeServiceHandle rsh, RuntimeCore core) throws Exception
        {
          Request req = lock(rsh, core, requestId);
          if (cancelIfCancelling(rsh, core, req) || isEnded(req))
          {
            return null;
          }
          checkPhase(req, INITIATE_PHASES, Stage.INITIATE.name());

          UpdateRequest update = new UpdateRequest();
          update.setProcessPhase(ProcessPhase.ExecuteInitiate);
          update.setItem(Request.RequestItem.EXECUTION_START_MILLIS,
                         Long.valueOf(core.getCurrentTime(rsh)));
          if (null == req.getExecutionRequestHandle())
          {
            update.setItem(Request.RequestItem.EXEC_REQUEST_HANDLE,
                           core.generateRequestHandle(rsh));
          }
          core.updateRequest(rsh, requestId, update);
          return core.getRequest(rsh, requestId, RequestAux.RequestInfo.ProcessRequest);
        }
      });
    }
    catch (Throwable t)
    {
      return failed(requestId, t);
    }

    if (null == request)
    {
      return result(OperationStatus.Processed);
    }

    RequestExecutionContext context = contextOf(request);
    ExecutionMonitor monitor = ExecutionMonitor.getInstance();
    SystemExecutableWrapper wrapper = null;
    WrapperAction action;
    try
    {
      wrapper = SystemExecutableWrapper.createWrapper(request);
      monitor.register(requestId, wrapper);
      action = wrapper.initiateExecution(context, request);
    }
    catch (Throwable t)
    {
      action = stageError(requestId, t, true);
    }

    try
    {
      if (WrapperAction.WrapperStatus.Success == action.getStatus())
      {
        if (action.isHandleAsynchronously())
        {
          // The wrapper stays registered until the finalize (or a cleanup).
          final boolean jobSet = request.isJobsetExecType();
          inTransaction(requestId, new StageWork<Void>()
          {
            public Void run(RuntimeServiceHandle rsh, RuntimeCore core) throws Exception
            {
              Request req = lock(rsh, core, requestId);
              // A finalize published while the initiate was running has already moved on.
              if (ProcessPhase.ExecuteInitiate == req.getProcessPhase())
              {
                UpdateRequest update = new UpdateRequest();
                update.setProcessPhase(jobSet ? ProcessPhase.JobSetExecuteStepsWait
                                              : ProcessPhase.ExecuteAsyncWait);
                update.setRequestFlag(RequestFlag.Asynchronous);
                update.setRequestFlag(RequestFlag.AsynchronousValid);
                core.updateRequest(rsh, requestId, update);
              }
              return null;
            }
          });
          return result(OperationStatus.Processed);
        }

        // Synchronous: finalize now
        inTransaction(requestId, new StageWork<Void>()
        {
          public Void run(RuntimeServiceHandle rsh, RuntimeCore core) throws Exception
          {
            lock(rsh, core, requestId);
            UpdateRequest update = new UpdateRequest();
            update.setProcessPhase(ProcessPhase.ExecuteFinalize);
            update.setRequestFlag(RequestFlag.AsynchronousValid);
            core.updateRequest(rsh, requestId, update);
            return null;
          }
        });
        try
        {
          action = wrapper.finalizeExecution(
            context, request, new EnumMap<ExecuteParam, String>(ExecuteParam.class));
        }
        catch (Throwable t)
        {
          action = stageError(requestId, t, false);
        }
      }

      recordOutcome(requestId, action);
      monitor.unregister(requestId);
      return result(OperationStatus.Processed);
    }
    catch (Throwable t)
    {
      monitor.unregister(requestId);
      return failed(requestId, t);
    }
  }

  /**
   * Finalizes an asynchronous execution.
   *
   * @param paramsBytes  the result of the execution, as written by
   *        {@link #toParamsBytes}; may be null
   */
  public byte[] finalizeExecuteWrapper(final long requestId, byte[] paramsBytes)
  {
    final String methodName = "finalizeExecuteWrapper";
    trace(methodName, requestId, null);

    Map<ExecuteParam, String> params;
    Request request;
    try
    {
      params = fromParamsBytes(paramsBytes);
      request = inTransaction(requestId, new StageWork<Request>()
      {
        public Request run(RuntimeServiceHandle rsh, RuntimeCore core) throws Exception
        {
          Request req = lock(rsh, core, requestId);
          // Finalized already (a redelivered finalize)
          if (req.getState().isTerminal())
          {
            return null;
          }
          checkPhase(req, FINALIZE_PHASES, Stage.FINALIZE.name());
          UpdateRequest update = new UpdateRequest();
          update.setProcessPhase(ProcessPhase.ExecuteFinalizeAsync);
          core.updateRequest(rsh, requestId, update);
          return core.getRequest(rsh, requestId, RequestAux.RequestInfo.ProcessRequest);
        }
      });
    }
    catch (Throwable t)
    {
      return failed(requestId, t);
    }

    if (null == request)
    {
      return result(OperationStatus.Processed);
    }

    ExecutionMonitor monitor = ExecutionMonitor.getInstance();
    RequestExecutionContext context = contextOf(request);
    WrapperAction action;
    // Uses of the monitor entry this finalize holds: its own, plus the one the
    // initiate left for the asynchronous execution.
    int uses = 0;
    try
    {
      SystemExecutableWrapper wrapper;
      synchronized (monitor.syncObject())
      {
        wrapper = monitor.getExecutableWrapper(requestId);
        if (null != wrapper && monitor.register(requestId))
        {
          uses = 2;
        }
        else
        {
          // Initiated elsewhere or before a restart: a new wrapper finalizes it.
          wrapper = SystemExecutableWrapper.createWrapper(request);
          monitor.register(requestId, wrapper);
          uses = 1;
        }
      }
      action = wrapper.finalizeExecution(context, request, params);
      if (null == action)
      {
        action = new WrapperAction(WrapperAction.WrapperStatus.SystemError,
                                   essMessages().exmRpFinalizeStageErr(requestId, null));
      }
    }
    catch (Throwable t)
    {
      action = stageError(requestId, t, false);
    }

    try
    {
      recordOutcome(requestId, action);
      return result(OperationStatus.Processed);
    }
    catch (Throwable t)
    {
      return failed(requestId, t);
    }
    finally
    {
      for (int i = 0; i < uses; i++)
      {
        monitor.unregister(requestId);
      }
    }
  }

  /**
   * Post-processing of a request whose execution has been finalized: it
   * passes PostProcessStart, PostProcessComplete and ProcessExecuteComplete
   * and ends in PostExecuteStart with its post-execution work published.
   * <p>
   * Delivered for the post-execution work (a request in PostExecuteStart or
   * later), it carries out the post-execution, see {@link #postExecute}.
   */
  public byte[] postProcessExecuteWrapper(final long requestId)
  {
    return stage("postProcessExecuteWrapper", requestId, null, (rsh, core) -> {
      Request req = lock(rsh, core, requestId);
      ProcessPhase phase = req.getProcessPhase();
      if (ProcessPhase.Complete == phase || POSTEXECUTE_PHASES.contains(phase))
      {
        postExecute(rsh, core, req);
      }
      else
      {
        checkPhase(req, POSTPROCESS_PHASES, Stage.POSTPROCESS.name());
        postProcess(rsh, core, req);
      }
      return OperationStatus.Processed;
    });
  }

  /**
   * Takes an update an asynchronous job reported (AsyncRequestBean). A final
   * status moves the request to ExecuteAsyncReceived and publishes its
   * finalize work; an intermediate UPDATE only records the message.
   *
   * @param actionBytes  the serialized UpdateEvent work unit
   * @param messageBody  the body the job sent with the update
   */
  public byte[] executeUpdateWrapper(final long requestId, byte[] actionBytes,
                                     final String messageBody)
  {
    final String methodName = "executeUpdateWrapper";
    trace(methodName, requestId, null);
    try
    {
      UpdateEvent event = new UpdateEvent(actionBytes);
      final AsyncStatus status = (AsyncStatus) event.get(WorkUnit.WorkInfo.RESULT_VALUE);
      final String message = (String) event.get(WorkUnit.WorkInfo.RESULT_MESSAGE);

      return inTransaction(requestId, new StageWork<byte[]>()
      {
        public byte[] run(RuntimeServiceHandle rsh, RuntimeCore core) throws Exception
        {
          Request req = lock(rsh, core, requestId);
          State state = req.getState();
          if ((State.RUNNING != state && State.CANCELLING != state) ||
              !UPDATE_PHASES.contains(req.getProcessPhase()))
          {
            String reason = essMessages().exmRpUpdateEventState(requestId, state);
            essMessages().warningRpRejectUpdateEvent(requestId, reason, status, message,
                                                     messageBody);
            return result(OperationStatus.Error);
          }

          if (null == status || AsyncStatus.UPDATE == status)
          {
            UpdateRequest update = new UpdateRequest();
            update.setErrorWarningInfo(new ErrorWarningInfo(message, messageBody));
            core.updateRequest(rsh, requestId, update);
            return result(OperationStatus.Processed);
          }

          UpdateRequest update = new UpdateRequest();
          update.setProcessPhase(ProcessPhase.ExecuteAsyncReceived);
          core.updateRequest(rsh, requestId, update);
          m_store.getWorkUnitManager().publishFinalizationEvent(rsh, req, status, message, null);
          return result(OperationStatus.Processed);
        }
      });
    }
    catch (Throwable t)
    {
      essMessages().logMessage(Level.WARNING, EssMessageID.ID_RP_PROCESS_UPDATE_EVENT,
                               new Object[] { Utils.reqIdStr(requestId) }, t);
      return failed(requestId, t);
    }
  }

  /**
   * Drops the execution of the request from this JVM: every use of its
   * ExecutionMonitor entry is released.
   */
  public void executeCleanup(long requestId)
  {
    trace("executeCleanup", requestId, null);
    ExecutionMonitor monitor = ExecutionMonitor.getInstance();
    while (null != monitor.getExecutableWrapper(requestId))
    {
      monitor.unregister(requestId);
    }
  }

  /**
   * Asks the execution of the request to stop.
   */
  public void cancelRequest(long requestId)
  {
    trace("cancelRequest", requestId, null);
    try
    {
      cancel(requestId, false);
    }
    catch (Throwable t)
    {
      essMessages().logMessage(Level.WARNING, EssMessageID.ID_RP_REQUEST_CANCEL_ERR,
                               new Object[] { Utils.reqIdStr(requestId) }, t);
    }
  }

  /**
   * Forces the execution of the request to stop.
   */
  public void terminateProcess(long requestId)
  {
    trace("terminateProcess", requestId, null);
    try
    {
      cancel(requestId, true);
    }
    catch (Throwable t)
    {
      essMessages().logMessage(Level.WARNING, EssMessageID.ID_RP_REQUEST_TERMINATE_ERR,
                               new Object[] { Utils.reqIdStr(requestId) }, t);
    }
  }

  /*-------------------------------------------------------+
  | Cancel                                                 |
  +-------------------------------------------------------*/

  private void cancel(final long requestId, boolean force)
    throws EssCoreException
  {
    ExecutionMonitor monitor = ExecutionMonitor.getInstance();
    SystemExecutableWrapper wrapper;
    synchronized (monitor.syncObject())
    {
      wrapper = monitor.getExecutableWrapper(requestId);
      if (null != wrapper && !monitor.register(requestId))
      {
        wrapper = null;
      }
    }

    if (null != wrapper)
    {
      try
      {
        wrapper.cancelExecution(force);
      }
      finally
      {
        monitor.unregister(requestId);
      }
      return;
    }

    // Nothing runs here for the request: an asynchronous execution is
    // cancelled through a new wrapper, a request that has not started
    // executing is cancelled at once.
    Request request = inTransaction(requestId, new StageWork<Request>()
    {
      public Request run(RuntimeServiceHandle rsh, RuntimeCore core) throws Exception
      {
        Request req = lock(rsh, core, requestId);
        if (UPDATE_PHASES.contains(req.getProcessPhase()))
        {
          return core.getRequest(rsh, requestId, RequestAux.RequestInfo.ProcessRequest);
        }
        if (PREPROCESS_PHASES.contains(req.getProcessPhase()) ||
            INITIATE_PHASES.contains(req.getProcessPhase()))
        {
          cancelIfCancelling(rsh, core, req);
        }
        return null;
      }
    });

    if (null != request)
    {
      SystemExecutableWrapper asyncWrapper = SystemExecutableWrapper.createWrapper(request);
      monitor.register(requestId, asyncWrapper);
      try
      {
        asyncWrapper.cancelExecution(force);
      }
      finally
      {
        monitor.unregister(requestId);
      }
    }
  }

  /**
   * A request found CANCELLING is cancelled and sent to post-execution.
   *
   * @return true if the request was cancelled
   */
  private boolean cancelIfCancelling(RuntimeServiceHandle rsh, RuntimeCore core, Request req)
    throws Exception
  {
    if (State.CANCELLING != req.getState())
    {
      return false;
    }
    UpdateRequest update = new UpdateRequest();
    update.setState(State.CANCELLED, State.CANCELLING);
    update.setProcessPhase(ProcessPhase.PostExecuteStart);
    update.setProcessEndTime(core.getCurrentTime(rsh));
    core.updateRequest(rsh, req.getRequestId(), update);
    m_store.getWorkUnitManager().publishPostExecutionEvent(rsh, req);
    return true;
  }

  /*-------------------------------------------------------+
  | Outcome                                                |
  +-------------------------------------------------------*/

  /**
   * The state a request ends in for an execution outcome. A request being
   * cancelled ends CANCELLED unless the execution failed.
   */
  static State outcomeState(WrapperAction.WrapperStatus status, Request req)
  {
    boolean cancelling = State.CANCELLING == req.getState();
    switch (status)
    {
    case Success:
      return cancelling ? State.CANCELLED : State.SUCCEEDED;
    case Warn:
      return cancelling ? State.CANCELLED : State.WARNING;
    case Cancel:
      return State.CANCELLED;
    case Pause:
      return cancelling ? State.CANCELLED : State.PAUSED;
    case BizError:
      return State.ERROR;
    case ManualRecovery:
      return State.ERROR_MANUAL_RECOVERY;
    case SystemError:
    default:
      return StateTransitionHelper.nextStateForSystemError(req);
    }
  }

  static Cause outcomeCause(WrapperAction.WrapperStatus status)
  {
    switch (status)
    {
    case Success:        return Cause.PROCESS_SUCCESS;
    case Warn:           return Cause.PROCESS_WARNING;
    case Cancel:         return Cause.PROCESS_CANCEL;
    case BizError:       return Cause.PROCESS_BIZ_ERROR;
    case ManualRecovery: return Cause.PROCESS_MANUAL_RECOVER_ERROR;
    case Pause:          return Cause.NON_TERMINAL;
    case SystemError:
    default:             return Cause.PROCESS_SYSTEM_ERROR;
    }
  }

  /**
   * Records the outcome in the request. A terminal outcome is followed by
   * the post-processing; a pause leaves the request PAUSED in ExecutePaused.
   */
  private void recordOutcome(final long requestId, final WrapperAction action)
    throws EssCoreException
  {
    inTransaction(requestId, new StageWork<Void>()
    {
      public Void run(RuntimeServiceHandle rsh, RuntimeCore core) throws Exception
      {
        Request req = lock(rsh, core, requestId);
        if (req.getState().isTerminal())
        {
          return null;
        }
        WrapperAction.WrapperStatus status = action.getStatus();
        State newState = outcomeState(status, req);

        UpdateRequest update = new UpdateRequest();
        update.setState(newState, req.getState());
        update.setItem(Request.RequestItem.EXECUTION_END_MILLIS,
                       Long.valueOf(core.getCurrentTime(rsh)));
        // A pause keeps its message as the paused state only.
        if (WrapperAction.WrapperStatus.Pause != status &&
            (null != action.getMessage() || null != action.getDetails()))
        {
          update.setErrorWarningInfo(
            new ErrorWarningInfo(action.getMessage(), action.getDetails()));
        }

        if (State.PAUSED == newState)
        {
          // Paused for its sub-requests: they may run now, and it waits for them
          update.setProcessPhase(releaseSubRequests(rsh, core, requestId)
                                 ? ProcessPhase.ExecutePausedWaitForSubreq
                                 : ProcessPhase.ExecutePaused);
          update.setItem(Request.RequestItem.PAUSED_STATE, action.getMessage());
          update.incrementPausedCount();
          core.updateRequest(rsh, requestId, update);
          return null;
        }

        if (State.CANCELLED == newState && WrapperAction.WrapperStatus.Cancel != status)
        {
          update.setCause(Cause.PROCESS_CANCEL);
        }
        else
        {
          update.setCause(outcomeCause(status));
        }
        if (State.ERROR == newState || State.ERROR_AUTO_RETRY == newState ||
            State.ERROR_MANUAL_RECOVERY == newState)
        {
          update.setErrorType(WrapperAction.WrapperStatus.BizError == status
                              ? ErrorType.BUSINESS : ErrorType.SYSTEM);
        }
        update.setProcessPhase(ProcessPhase.ExecuteFinalizeComplete);
        update.setProcessEndTime(core.getCurrentTime(rsh));
        core.updateRequest(rsh, requestId, update);

        if (State.ERROR_MANUAL_RECOVERY != newState)
        {
          postProcess(rsh, core, req);
        }
        return null;
      }
    });

    if (m_tracer.isLoggable(Level.FINE))
    {
      m_tracer.logp(Level.FINE, TRC_CLASS_NAME, "recordOutcome",
                    "request {0}: {1}", Utils.reqIdStr(requestId), action);
    }
  }

  /**
   * The post-processing phases, ending in PostExecuteStart with the
   * post-execution work unit published.
   */
  private void postProcess(RuntimeServiceHandle rsh, RuntimeCore core, Request req)
    throws Exception
  {
    long requestId = req.getRequestId();
    for (ProcessPhase phase : new ProcessPhase[] { ProcessPhase.PostProcessStart,
                                                   ProcessPhase.PostProcessComplete,
                                                   ProcessPhase.ProcessExecuteComplete,
                                                   ProcessPhase.PostExecuteStart })
    {
      UpdateRequest update = new UpdateRequest();
      update.setProcessPhase(phase);
      core.updateRequest(rsh, requestId, update);
    }
    m_store.getWorkUnitManager().publishPostExecutionEvent(rsh, req);
  }

  /**
   * The post-execution of a request that has ended: first its
   * incompatibility locks are released. A request that has
   * sub-requests still running waits for them in PostExecuteWaitForSubreq
   * (the last one to end publishes this work again); then the request
   * passes PostExecuteComplete, its terminal event (REQUEST_SUCCEEDED...)
   * is published for its listeners and it is marked Complete. A request in
   * ERROR_AUTO_RETRY is queued again for its next attempt instead. Its end
   * then lets its parent go on: the job set of a step, the parent of a
   * sub-request, the recurring parent of a schedule instance (its next
   * instance, or its own end).
   */
  private void postExecute(RuntimeServiceHandle rsh, RuntimeCore core, Request req)
    throws Exception
  {
    final String stage = Stage.POSTPROCESS.name();
    long requestId = req.getRequestId();
    State state = req.getState();
    ProcessPhase phase = req.getProcessPhase();
    if (ProcessPhase.Complete == phase)
    {
      // a redelivered post-execution
      return;
    }

    // the execution has ended: its incompatibility locks go, unblocking who they blocked
    m_store.getIncompatibilityManager().releaseIncompatibilityLocks(rsh, requestId);

    if (State.ERROR_AUTO_RETRY == state)
    {
      retry(rsh, core, req);
      return;
    }
    if (!state.isTerminal())
    {
      throw new EssInvalidProcessPhaseException(invalidAction(requestId, stage, state));
    }

    if (phase.value() < ProcessPhase.PostExecuteComplete.value())
    {
      if (hasIncompleteSubRequests(rsh, core, requestId, 0L))
      {
        if (ProcessPhase.PostExecuteWaitForSubreq != phase)
        {
          UpdateRequest wait = new UpdateRequest();
          wait.setProcessPhase(ProcessPhase.PostExecuteWaitForSubreq);
          core.updateRequest(rsh, requestId, wait);
        }
        return;
      }
      UpdateRequest complete = new UpdateRequest();
      complete.setProcessPhase(ProcessPhase.PostExecuteComplete);
      core.updateRequest(rsh, requestId, complete);
      phase = ProcessPhase.PostExecuteComplete;
      publishTerminalEvent(rsh, req);
    }

    if (InternalUtils.canCompleteRequest(state, phase))
    {
      UpdateRequest update = new UpdateRequest();
      update.markRequestComplete();
      core.updateRequest(rsh, requestId, update);
    }

    RequestType type = req.getRequestType();
    if (RequestType.JOBSET_STEP == type)
    {
      // a step that ended, finalized or cancelled before it ran
      JobSetSysExecWrapper.stepCompleted(rsh, m_store, req);
    }
    else if ((RequestType.SUB_REQUEST == type || RequestType.UNVALIDATED_SUB_REQUEST == type) &&
             0 != req.getParentId())
    {
      subRequestCompleted(rsh, core, req);
    }
    else if ((RequestType.RECUR_CHILD == type || RequestType.JOBSET_RECUR_CHILD == type) &&
             0 != req.getParentId())
    {
      // the next instance of the schedule, deferred while this one ran, may run now
      WaitQueueManager wq = m_store.getWaitQueueManager();
      WaitQueueElement next = wq.fetchDeferredRecurRequest(rsh, req.getParentId());
      if (null != next)
      {
        wq.undeferRequest(rsh, next.getRequestId());
      }
      else
      {
        // ended without having started (cancelled or expired waiting): the next instance now
        scheduleNextInstance(rsh, core, req, false);
      }
      recurChildCompleted(rsh, core, req);
    }

    if (m_tracer.isLoggable(Level.FINE))
    {
      m_tracer.logp(Level.FINE, TRC_CLASS_NAME, "postExecute", "request {0}: {1} complete",
                    Utils.reqIdStr(requestId), state);
    }
  }

  /**
   * Publishes the system event of the terminal state of the request, for
   * the listeners of the request.
   */
  private void publishTerminalEvent(RuntimeServiceHandle rsh, Request req)
    throws EssCoreException
  {
    State state = req.getState();
    String eventName = "REQUEST_" + ((State.VALIDATION_FAILED == state) ? "INVALID" : state.name());
    if (InternalUtils.getRequestTerminalEventNames().contains(eventName))
    {
      m_store.getEventStoreManager().publishEvent(
        rsh, new EventWork(EventStoreManager.createSystemEvent(eventName, req)));
    }
  }

  /**
   * A failed execution with retries left: the failed attempt is kept, the
   * request is reset for its next attempt and waits again in the wait
   * queue.
   */
  private void retry(RuntimeServiceHandle rsh, RuntimeCore core, Request req)
    throws Exception
  {
    long requestId = req.getRequestId();
    core.preserveFailedExecutionAttempt(rsh, requestId);
    UpdateRequest update = new UpdateRequest();
    update.updateRequestForRetry();
    update.setState(State.WAIT, req.getState());
    update.setProcessPhase(InternalUtils.isJobSet(req.getRequestType())
                           ? ProcessPhase.JobSetInitial : ProcessPhase.Initial);
    core.updateRequest(rsh, requestId, update);
    Request again = core.getRequest(rsh, requestId, RequestAux.RequestInfo.DispatchRequest);
    m_store.getWaitQueueManager().insert(rsh, WaitQueueElement.createNormalElement(again, false));
  }

  /**
   * Whether the request has sub-requests that are not complete.
   *
   * @param exceptId  a sub-request not to count (0 for none)
   */
  private static boolean hasIncompleteSubRequests(RuntimeServiceHandle rsh, RuntimeCore core,
                                                  long requestId, long exceptId)
    throws Exception
  {
    List<Request> subRequests = core.getSubRequests(rsh, requestId);
    if (null != subRequests)
    {
      for (Request sub : subRequests)
      {
        if (sub.getRequestId() != exceptId && ProcessPhase.Complete != sub.getProcessPhase())
        {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * A request pausing: its sub-requests deferred in the wait queue may now
   * run.
   *
   * @return whether it has sub-requests to wait for
   */
  private boolean releaseSubRequests(RuntimeServiceHandle rsh, RuntimeCore core, long requestId)
    throws Exception
  {
    WaitQueueManager wq = m_store.getWaitQueueManager();
    for (Iterator<WaitQueueElement> it = wq.fetchSubRequests(rsh, requestId); it.hasNext(); )
    {
      WaitQueueElement e = it.next();
      if (e.isDeferred())
      {
        wq.undeferRequest(rsh, e.getRequestId());
      }
    }
    return hasIncompleteSubRequests(rsh, core, requestId, 0L);
  }

  /**
   * The last sub-request of a parent to complete lets the parent go on: a
   * parent paused for its sub-requests is resumed (it runs again, knowing
   * it was resumed), a parent waiting in its post-execution finishes it.
   */
  private void subRequestCompleted(RuntimeServiceHandle rsh, RuntimeCore core, Request sub)
    throws Exception
  {
    long parentId = sub.getParentId();
    Request parent = core.lockAndGetRequest(rsh, parentId, RequestAux.RequestInfo.ProcessRequest);
    ProcessPhase phase = parent.getProcessPhase();
    if ((ProcessPhase.ExecutePausedWaitForSubreq != phase &&
         ProcessPhase.PostExecuteWaitForSubreq != phase) ||
        hasIncompleteSubRequests(rsh, core, parentId, sub.getRequestId()))
    {
      return;
    }

    if (ProcessPhase.PostExecuteWaitForSubreq == phase)
    {
      m_store.getWorkUnitManager().publishPostExecutionEvent(rsh, parent);
      return;
    }
    UpdateRequest update = new UpdateRequest();
    if (State.CANCELLING == parent.getState())
    {
      // cancelled while it waited: it ends here
      update.setState(State.CANCELLED, State.CANCELLING);
      update.setCause(Cause.PROCESS_CANCEL);
      update.setProcessPhase(ProcessPhase.PostExecuteStart);
      update.setProcessEndTime(core.getCurrentTime(rsh));
      core.updateRequest(rsh, parentId, update);
      m_store.getWorkUnitManager().publishPostExecutionEvent(rsh, parent);
      return;
    }
    update.setState(State.READY, parent.getState());
    update.setProcessPhase(ProcessPhase.ProcessSetupReady);
    update.setItem(Request.RequestItem.EXEC_RESUMED, Boolean.TRUE);
    core.updateRequest(rsh, parentId, update);
    m_store.getWorkUnitManager().publishExecutionEvent(rsh, parent, null);
  }

  /**
   * Creates the next instance of the schedule of a recurring parent, once,
   * after the parent's last instance (the one given): at the schedule's
   * first time after the execution time kept in the parent's schedule
   * state (after now when the parent does not execute past times,
   * SYS_executePast), and not after the parent's requested end. It waits
   * in the wait queue (in HOLD when the parent is held), deferred while
   * the given instance has not ended. With no such time the schedule has ended: the
   * parent goes to SCHEDULE_ENDED (and ends FINISHED once its last instance
   * has completed).
   *
   * @param deferred  whether the new instance is deferred
   */
  private void scheduleNextInstance(RuntimeServiceHandle rsh, RuntimeCore core, Request instance,
                                    boolean deferred)
    throws Exception
  {
    long parentId = instance.getParentId();
    Request parent = core.lockAndGetRequest(rsh, parentId, RequestAux.RequestInfo.Minimal);
    State parentState = parent.getState();
    if ((State.WAIT != parentState && State.HOLD != parentState) ||
        parent.getLastScheduleInstanceId() != instance.getRequestId())
    {
      return;
    }
    ScheduleState last = parent.getScheduleState();
    Calendar after = (null == last) ? null : last.getExecutionTime();
    if (null == after)
    {
      after = instance.getScheduledTime();
    }
    Calendar now = now(rsh, core);
    if (!parent.executePast() && null != after && after.before(now))
    {
      // the times already past are not executed: the next time from now
      after = now;
    }
    Schedule schedule = core.getRequestSchedule(rsh, parentId);
    Calendar next = (null == schedule || null == after) ? null : schedule.getNext(after);
    Calendar end = parent.getRequestedEnd();

    UpdateRequest update = new UpdateRequest();
    if (null == next || (null != end && next.after(end)))
    {
      update.setState(State.SCHEDULE_ENDED, parentState);
      update.setItem(Request.RequestItem.SCHEDULE_STATE, new ScheduleState((Calendar) null));
      core.updateRequest(rsh, parentId, update);
      return;
    }
    long childId = core.createScheduleChildRequest(
      rsh, parentId, (State.HOLD == parentState) ? State.HOLD : State.WAIT, next);
    Request child = core.getRequest(rsh, childId, RequestAux.RequestInfo.DispatchRequest);
    m_store.getWaitQueueManager().insert(
      rsh, WaitQueueElement.createNormalElementForScheduleInstance(child, deferred));
    update.setLastScheduleInstanceId(childId);
    update.setItem(Request.RequestItem.SCHEDULE_STATE, new ScheduleState(next));
    core.updateRequest(rsh, parentId, update);
  }

  /**
   * The last instance of a recurring parent to complete lets the parent
   * end, through its post-execution: CANCELLED when it is being cancelled,
   * FINISHED when its schedule has ended.
   */
  private void recurChildCompleted(RuntimeServiceHandle rsh, RuntimeCore core, Request child)
    throws Exception
  {
    long parentId = child.getParentId();
    Request parent = core.lockAndGetRequest(rsh, parentId, RequestAux.RequestInfo.Minimal);
    State parentState = parent.getState();
    if (State.CANCELLING != parentState && State.SCHEDULE_ENDED != parentState)
    {
      return;
    }
    SimpleRequestFilter filter = new SimpleRequestFilter();
    filter.filterOnParentId(parentId, true);
    filter.filterOnProcessPhase(ProcessPhase.Complete, false);
    if (core.getRequestCountUsingFilter(rsh, filter) > 0)
    {
      return;
    }
    UpdateRequest update = new UpdateRequest();
    update.setState((State.CANCELLING == parentState) ? State.CANCELLED : State.FINISHED,
                    parentState);
    update.setProcessPhase(ProcessPhase.PostExecuteStart);
    update.setProcessEndTime(core.getCurrentTime(rsh));
    core.updateRequest(rsh, parentId, update);
    m_store.getWorkUnitManager().publishPostExecutionEvent(rsh, parent);
  }

  /**
   * The action of a stage that threw: a stage error, logged with the
   * initiate or finalize message.
   */
  private WrapperAction stageError(long requestId, Throwable t, boolean initiate)
  {
    if (t instanceof Error && !(t instanceof LinkageError))
    {
      throw (Error) t;
    }
    String msg = initiate ? essMessages().exmRpInitiateStageErr(requestId, t)
                          : essMessages().exmRpFinalizeStageErr(requestId, t);
    essMessages().logMessage(Level.WARNING, EssMessageID.ID_RP_SYSEXECWRAPPER_ERR,
                             new Object[] { Utils.reqIdStr(requestId) }, t);
    return new WrapperAction(WrapperAction.WrapperStatus.SystemError, msg, t);
  }

  /*-------------------------------------------------------+
  | Helpers                                                |
  +-------------------------------------------------------*/

  private interface StageWork<T>
  {
    T run(RuntimeServiceHandle rsh, RuntimeCore core) throws Exception;
  }

  /**
   * A stage done in one transaction: the result of its code, or of its failure.
   */
  private byte[] stage(String methodName, long requestId, String extra,
                       StageWork<OperationStatus> work)
  {
    trace(methodName, requestId, extra);
    try
    {
      return result(inTransaction(requestId, work));
    }
    catch (Throwable t)
    {
      return failed(requestId, t);
    }
  }

  /**
   * Runs the work in a transaction of its own: committed when it returns,
   * rolled back when it throws.
   */
  private <T> T inTransaction(long requestId, StageWork<T> work)
    throws EssCoreException
  {
    RuntimeServiceHandle rsh = m_store.openInternal();
    boolean rollback = true;
    try
    {
      T result = work.run(rsh, rtCore());
      rollback = false;
      return result;
    }
    catch (EssCoreException e)
    {
      throw e;
    }
    catch (RuntimeServiceException e)
    {
      InternalUtils.throwEssCoreException(e);
      return null;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new EssCoreException(e.getMessage(), e);
    }
    finally
    {
      if (rollback)
      {
        try
        {
          m_store.close(rsh, true);
        }
        catch (Throwable t)
        {
          essMessages().log(Level.FINE, t);
        }
      }
      else
      {
        // The commit: a failure here fails the stage.
        m_store.close(rsh, false);
      }
    }
  }

  private Request lock(RuntimeServiceHandle rsh, RuntimeCore core, long requestId)
    throws RequestNotFoundException, RuntimeServiceException
  {
    return core.lockAndGetRequest(rsh, requestId, RequestAux.RequestInfo.ProcessRequest);
  }

  /**
   * A request cancelled (or otherwise ended) before the stage, which then
   * has nothing to do.
   */
  private static boolean isEnded(Request req)
  {
    return req.getState().isTerminal() &&
           req.getProcessPhase().value() >= ProcessPhase.PostExecuteStart.value();
  }

  private void checkPhase(Request req, EnumSet<ProcessPhase> phases, String stage)
    throws EssInvalidProcessPhaseException
  {
    ProcessPhase phase = req.getProcessPhase();
    if (!phases.contains(phase))
    {
      throw new EssInvalidProcessPhaseException(
        invalidAction(req.getRequestId(), stage, phase));
    }
  }

  private String invalidAction(long requestId, String stage, Object found)
  {
    return EssMessages.getInstance().exmRpInvalidEndpointAction(Utils.reqIdStr(requestId), stage,
                                                            found);
  }

  private RequestExecutionContext contextOf(Request request)
  {
    return new RequestExecutionContextImpl(request.getRequestId(),
                                           request.getExecutionRequestHandle(),
                                           request.isExecutionResumed());
  }

  private String instanceId()
  {
    return m_store.getRuntimeStoreInfo().getInstanceId();
  }

  private static Calendar now(RuntimeServiceHandle rsh, RuntimeCore core)
    throws RuntimeServiceException
  {
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(core.getCurrentTime(rsh));
    return cal;
  }

  private void trace(String methodName, long requestId, String extra)
  {
    if (tracer().isLoggable(Level.FINER))
    {
      tracer().logp(Level.FINER, TRC_CLASS_NAME, methodName, "request={0} {1}",
                    Utils.reqIdStr(requestId), (null == extra) ? "" : extra);
    }
  }

  /**
   * The result of a stage that failed: ErrorRetry for a store access
   * failure (the stage may be delivered again), Error otherwise.
   */
  private byte[] failed(long requestId, Throwable t)
  {
    if (t instanceof Error && !(t instanceof LinkageError))
    {
      throw (Error) t;
    }
    OperationStatus code = (t instanceof EssStoreAccessException)
                           ? OperationStatus.ErrorRetry : OperationStatus.Error;
    if (t instanceof EssInvalidProcessPhaseException)
    {
      essMessages().logMessage(Level.WARNING, t.getMessage(), null, null);
    }
    else
    {
      essMessages().logMessage(Level.WARNING, EssMessageID.ID_RP_PROCESS_REQUEST_ERR,
                               new Object[] { Utils.reqIdStr(requestId) }, t);
    }
    return result(code);
  }

  private static byte[] result(OperationStatus code)
  {
    Properties props = new Properties();
    props.setProperty(RESULT_CODE, code.name());
    return toBytes(props);
  }

  /**
   * The OperationStatus of a stage result.
   */
  public static OperationStatus resultCode(byte[] bytes)
  {
    return OperationStatus.valueOf(fromBytes(bytes).getProperty(RESULT_CODE));
  }

  /**
   * The form finalizeExecuteWrapper takes its parameters in.
   */
  public static byte[] toParamsBytes(Map<ExecuteParam, String> params)
  {
    Properties props = new Properties();
    if (null != params)
    {
      for (Map.Entry<ExecuteParam, String> e : params.entrySet())
      {
        if (null != e.getValue())
        {
          props.setProperty(e.getKey().name(), e.getValue());
        }
      }
    }
    return toBytes(props);
  }

  /**
   * The parameters written by {@link #toParamsBytes}; empty for null.
   *
   * @throws IllegalArgumentException for a name that is no ExecuteParam
   */
  public static Map<ExecuteParam, String> fromParamsBytes(byte[] bytes)
  {
    Map<ExecuteParam, String> params = new EnumMap<ExecuteParam, String>(ExecuteParam.class);
    if (null == bytes)
    {
      return params;
    }
    Properties props = fromBytes(bytes);
    for (String name : props.stringPropertyNames())
    {
      params.put(ExecuteParam.valueOf(name), props.getProperty(name));
    }
    return params;
  }

  private static byte[] toBytes(Properties props)
  {
    try
    {
      ByteArrayOutputStream out = new ByteArrayOutputStream(200);
      props.store(out, null);
      return out.toByteArray();
    }
    catch (IOException e)
    {
      throw new IllegalStateException(e);
    }
  }

  private static Properties fromBytes(byte[] bytes)
  {
    Properties props = new Properties();
    if (null != bytes)
    {
      try
      {
        props.load(new ByteArrayInputStream(bytes));
      }
      catch (IOException e)
      {
        throw new IllegalArgumentException(e);
      }
    }
    return props;
  }
}
