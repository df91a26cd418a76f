/*
 * Builds requests from a map of request items and checks two steps of ending a Java job. The
 * wrapper's handleException turns each job exception into a wrapper status, with a boolean that
 * decides whether a manual-recovery exception counts as a system error.
 * EndpointProcessor.outcomeState then turns a status, together with the request's state and retry
 * counters, into the final request state.
 */
package oracle.as.scheduler.rp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import oracle.as.scheduler.ExecutionBizErrorException;
import oracle.as.scheduler.ExecutionCancelledException;
import oracle.as.scheduler.ExecutionErrorException;
import oracle.as.scheduler.ExecutionManualRecoveryException;
import oracle.as.scheduler.ExecutionPausedException;
import oracle.as.scheduler.ExecutionWarningException;
import oracle.as.scheduler.State;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.rp.WrapperAction.WrapperStatus;
import oracle.as.scheduler.runtime.Request;

import org.junit.Test;

/**
 * How the outcome of a Java job (normal return or the exception it threw)
 * becomes a wrapper status, and which state the request ends in for it.
 */
public class ExecutionOutcomeTest
{
  /**
   * Request with id 42, the given state, and the retried and retries counts that outcomeState
   * compares to choose between ERROR and ERROR_AUTO_RETRY.
   */
  private static Request request(State state, int retried, int retries)
  {
    Map<Request.RequestItem, Object> info = new HashMap<Request.RequestItem, Object>();
    info.put(Request.RequestItem.REQUEST_ID, Long.valueOf(42));
    info.put(Request.RequestItem.STATE, state);
    info.put(Request.RequestItem.RETRIED, Integer.valueOf(retried));
    info.put(Request.RequestItem.RETRIES, Integer.valueOf(retries));
    return new Request(info);
  }

  /**
   * The wrapper's request is always running with no retries; only the thrown exception and the
   * flag vary.
   */
  private static WrapperStatus statusOf(Throwable t, boolean manualAsSystem) throws Exception
  {
    JavaSysExecWrapper w = new JavaSysExecWrapper(request(State.RUNNING, 0, 0));
    return w.handleException(t, 42, manualAsSystem).getStatus();
  }

  @Test
  public void eachJobExceptionMapsToItsStatus() throws Exception
  {
    // subclasses of ExecutionErrorException keep their own meaning
    assertEquals(WrapperStatus.SystemError, statusOf(new ExecutionManualRecoveryException("m"), true));
    assertEquals(WrapperStatus.ManualRecovery, statusOf(new ExecutionManualRecoveryException("m"), false));
    assertEquals(WrapperStatus.BizError, statusOf(new ExecutionBizErrorException("b"), true));
    assertEquals(WrapperStatus.SystemError, statusOf(new ExecutionErrorException("e"), true));
    assertEquals(WrapperStatus.Warn, statusOf(new ExecutionWarningException("w"), true));
    assertEquals(WrapperStatus.Cancel, statusOf(new ExecutionCancelledException("c"), true));

    JavaSysExecWrapper w = new JavaSysExecWrapper(request(State.RUNNING, 0, 0));
    // A pause carries the exception's message, step-3, into the wrapper action unchanged.
    WrapperAction pause = w.handleException(new ExecutionPausedException("step-3"), 42, true);
    assertEquals(WrapperStatus.Pause, pause.getStatus());
    assertEquals("step-3", pause.getMessage());
  }

  @Test
  public void otherThrowablesAreNotMapped() throws Exception
  {
    try
    {
      // An unchecked exception that is not one of the job exceptions comes back out as is.
      statusOf(new IllegalStateException("bug"), true);
      fail("runtime exception mapped");
    }
    catch (IllegalStateException expected)
    {
    }
    try
    {
      // A checked exception that is not a job exception comes out wrapped as EssCoreException.
      statusOf(new java.io.IOException("io"), true);
      fail("checked exception mapped");
    }
    catch (EssCoreException expected)
    {
    }
  }

  @Test
  public void outcomeStates()
  {
    Request running = request(State.RUNNING, 0, 0);
    // With no retries configured, each status maps straight to one state.
    assertEquals(State.SUCCEEDED, EndpointProcessor.outcomeState(WrapperStatus.Success, running));
    assertEquals(State.WARNING, EndpointProcessor.outcomeState(WrapperStatus.Warn, running));
    assertEquals(State.ERROR, EndpointProcessor.outcomeState(WrapperStatus.BizError, running));
    assertEquals(State.ERROR, EndpointProcessor.outcomeState(WrapperStatus.SystemError, running));
    assertEquals(State.ERROR_MANUAL_RECOVERY,
                 EndpointProcessor.outcomeState(WrapperStatus.ManualRecovery, running));
    assertEquals(State.PAUSED, EndpointProcessor.outcomeState(WrapperStatus.Pause, running));
    // a system error is retried while retries are left
    assertEquals(State.ERROR_AUTO_RETRY,
                 EndpointProcessor.outcomeState(WrapperStatus.SystemError, request(State.RUNNING, 1, 2)));
    // With retried equal to retries, 2 of 2, no retry is left and the system error ends in ERROR;
    // at 1 of 2 it was ERROR_AUTO_RETRY.
    assertEquals(State.ERROR,
                 EndpointProcessor.outcomeState(WrapperStatus.SystemError, request(State.RUNNING, 2, 2)));
    // a request being cancelled ends cancelled unless the job failed
    Request cancelling = request(State.CANCELLING, 0, 0);
    // Success on a cancelling request ends CANCELLED, not SUCCEEDED.
    assertEquals(State.CANCELLED, EndpointProcessor.outcomeState(WrapperStatus.Success, cancelling));
    // A business error on a cancelling request still ends in ERROR.
    assertEquals(State.ERROR, EndpointProcessor.outcomeState(WrapperStatus.BizError, cancelling));
  }
}
