/*
 * Diagnoses one request by loading it at full detail and mapping its state and processing phase to
 * a diagnostic code. The checks run in a fixed order: terminal state, then the delayed and
 * async-wait phases, then the blocked, paused, retry, waiting and ready states, with UNKNOWN as
 * the fallback. Blocked requests get details from the incompatibility manager, waiting requests
 * from the wait queue, and ready requests from instance coordination.
 */
package oracle.as.scheduler.runtime;

import java.util.Calendar;
import java.util.List;
import java.util.logging.Level;

import oracle.as.scheduler.Diagnosis.DiagnosticCode;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.TimeManager;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.util.Utils;

/**
 * Works out why a request is in its current state and what it waits for: from its state and
 * processing phase, the wait queue, the incompatibilities that block it and the instances that
 * could process it.
 */
public class RequestDiagnosisHelper extends RtImplBase
{
  private static final String TRC_CLASS_NAME = RequestDiagnosisHelper.class.getName();
  private static final String TRC_LOGGER_NAME = RequestDiagnosisHelper.class.getName();

  /** An instance counts as active when it checked in within this time (ms). */
  private static final long ACTIVE_INSTANCE_INTERVAL = 10 * 60 * 1000L;

  public RequestDiagnosisHelper(RtHelper rtHelper)
  {
    super(rtHelper);
    useTracer(EssTracer.getTracer(TRC_LOGGER_NAME));
  }

  public DiagnosisImpl getRequestDiagnosis(RuntimeServiceHandle rsh, long requestId)
    throws RequestNotFoundException, RuntimeServiceException
  {
    Request request = rtCore().getRequest(rsh, requestId, RequestAux.RequestInfo.RequestDetail);
    State state = request.getState();
    ProcessPhase phase = request.getProcessPhase();

    DiagnosisImpl diagnosis;
    // Terminal state is tested before any phase, so a finished request always reports TERMINAL.
    // Phases are tested before the other states, so a non-terminal request in ExecuteAsyncWait
    // reports ASYNC_WAIT_COMPLETION whatever its state. A null state skips the terminal test.
    if (null != state && state.isTerminal())
    {
      diagnosis = new DiagnosisImpl(requestId, state, phase, DiagnosticCode.TERMINAL);
    }
    else if (ProcessPhase.PreProcessDelayed == phase)
    {
      diagnosis = new DiagnosisImpl(requestId, state, phase, DiagnosticCode.PREPROCESS_DELAY);
    }
    else if (ProcessPhase.PostProcessDelayed == phase)
    {
      diagnosis = new DiagnosisImpl(requestId, state, phase, DiagnosticCode.POSTPROCESS_DELAY);
    }
    else if (ProcessPhase.ExecuteAsyncWait == phase)
    {
      diagnosis = new DiagnosisImpl(requestId, state, phase, DiagnosticCode.ASYNC_WAIT_COMPLETION);
    }
    else if (State.BLOCKED == state)
    {
      diagnosis = new DiagnosisImpl(requestId, state, phase, DiagnosticCode.BLOCKED);
      List<Long> blocking =
        getRuntimeStore().getIncompatibilityManager().getBlockingRequests(rsh, requestId);
      // The blocking ids are added only when the list is non-null and non-empty, so a BLOCKED
      // diagnosis can carry no detail.
      if (null != blocking && !blocking.isEmpty())
      {
        diagnosis.addDetail("blockingRequests=" + blocking);
      }
    }
    else if (State.PAUSED == state)
    {
      diagnosis = new DiagnosisImpl(requestId, state, phase, DiagnosticCode.PAUSED);
    }
    else if (State.ERROR_AUTO_RETRY == state)
    {
      diagnosis = new DiagnosisImpl(requestId, state, phase, DiagnosticCode.RETRY_DELAY);
    }
    else if (State.WAIT == state || State.HOLD == state)
    {
      diagnosis = diagnoseWaiting(rsh, request);
    }
    else if (State.READY == state)
    {
      diagnosis = diagnoseReady(rsh, request);
    }
    else
    {
      diagnosis = new DiagnosisImpl(requestId, state, phase, DiagnosticCode.UNKNOWN);
    }

    // The guard avoids building the trace string when FINER logging is off.
    if (tracer().isLoggable(Level.FINER))
    {
      tracer().logp(Level.FINER, TRC_CLASS_NAME, "getRequestDiagnosis",
                    Utils.reqIdStr(requestId) + ": " + diagnosis.toMinimalString());
    }
    return diagnosis;
  }

  /**
   * A waiting request must be in the wait queue; there it waits for its start time.
   */
  private DiagnosisImpl diagnoseWaiting(RuntimeServiceHandle rsh, Request request)
    throws RuntimeServiceException
  {
    long requestId = request.getRequestId();
    // A WAIT or HOLD request that is missing from the wait queue returns at once with
    // WAIT_QUEUE_MISSING and no start detail.
    if (!getWaitQueueManager().exists(rsh, requestId))
    {
      return new DiagnosisImpl(requestId, request.getState(), request.getProcessPhase(),
                               DiagnosticCode.WAIT_QUEUE_MISSING);
    }
    // The scheduled time wins, and the requested start is used only when no scheduled time is set.
    Calendar start = request.getScheduledTime();
    if (null == start)
      start = request.getRequestedStart();
    long now;
    try
    {
      now = TimeManager.currentTimeMillis();
    }
    catch (EssCoreException e)
    {
      // Clock failures are wrapped so that callers see only RuntimeServiceException.
      throw new RuntimeServiceException(e);
    }
    // For example, a start of 10:05 with now at 10:00 gives FUTURE_START. A start at or before
    // now, or no start at all, gives DEFERRED.
    DiagnosticCode code = (null != start && start.getTimeInMillis() > now)
                          ? DiagnosticCode.FUTURE_START : DiagnosticCode.DEFERRED;
    DiagnosisImpl diagnosis =
      new DiagnosisImpl(requestId, request.getState(), request.getProcessPhase(), code);
    if (null != start)
      diagnosis.addDetail("start=" + start.getTime());
    return diagnosis;
  }

  /**
   * A ready request waits for a processor of its process group; none may be active.
   */
  private DiagnosisImpl diagnoseReady(RuntimeServiceHandle rsh, Request request)
    throws RuntimeServiceException
  {
    // This asks whether any instance serving the request's process group and isolation group
    // checked in within the last 600000 ms (ten minutes).
    boolean active = getRuntimeStore().getInstanceCoordinationManager()
      .checkForActiveInstances(rsh, request.getProcessGroup(), request.getIsolationGroup(),
                               ACTIVE_INSTANCE_INTERVAL);
    DiagnosticCode code;
    // With no active instance the code is NO_ACTIVE_SERVER, even if a processor was requested.
    // With an active instance and a requested processor it is REQUESTED_PROCESSOR_NOT_ACTIVE.
    // Otherwise it is PROCESSOR_WAIT.
    if (!active)
      code = DiagnosticCode.NO_ACTIVE_SERVER;
    else if (null != request.getRequestedProcessor())
      code = DiagnosticCode.REQUESTED_PROCESSOR_NOT_ACTIVE;
    else
      code = DiagnosticCode.PROCESSOR_WAIT;
    DiagnosisImpl diagnosis =
      new DiagnosisImpl(request.getRequestId(), request.getState(), request.getProcessPhase(), code);
    // The requested processor is added whatever the code, so a NO_ACTIVE_SERVER diagnosis can name
    // it too.
    if (null != request.getRequestedProcessor())
      diagnosis.addDetail("requestedProcessor=" + request.getRequestedProcessor());
    return diagnosis;
  }
}
