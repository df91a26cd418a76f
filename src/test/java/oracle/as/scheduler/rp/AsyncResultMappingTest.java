/*
 * Builds each finalize request the way it is delivered. The three result parameters are serialized
 * to bytes and parsed back, and the execution context is turned into its string form and restored.
 * A helper subclass replaces the exception-message builders with fixed prefixes, so each assertion
 * can tell which builder ran. The finalize processor then yields the wrapper action whose status
 * and message are checked.
 */
package oracle.as.scheduler.rp;

import static org.junit.Assert.assertEquals;

import java.util.EnumMap;
import java.util.Map;

import oracle.as.scheduler.RequestExecutionContext;
import oracle.as.scheduler.async.AsyncStatus;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.rp.WrapperAction.WrapperStatus;

import org.junit.Test;

/**
 * The result an asynchronous job reports (RESULT_CODE, RESULT_MESSAGE,
 * RESULT_DETAILS), sent to finalize in the form the endpoint takes, becomes
 * the wrapper status and message of the execution.
 */
public class AsyncResultMappingTest
{
  /**
   * Overload for the defined codes: sends the enum name as the code and also checks that the
   * details pass through unchanged.
   */
  private static WrapperAction finalize(AsyncStatus code, String msg) throws Exception
  {
    WrapperAction action = finalize(code.name(), msg);
    assertEquals("details", action.getDetails());
    return action;
  }

  private static WrapperAction finalize(String code, String msg) throws Exception
  {
    Map<EndpointProcessor.ExecuteParam, String> params =
      new EnumMap<EndpointProcessor.ExecuteParam, String>(EndpointProcessor.ExecuteParam.class);
    params.put(EndpointProcessor.ExecuteParam.RESULT_CODE, code);
    params.put(EndpointProcessor.ExecuteParam.RESULT_MESSAGE, msg);
    params.put(EndpointProcessor.ExecuteParam.RESULT_DETAILS, "details");
    // as delivered to finalizeExecute
    params = EndpointProcessor.fromParamsBytes(EndpointProcessor.toParamsBytes(params));

    // the job's execution context, as an asynchronous job passes it back
    RequestExecutionContext ctx = RequestExecutionContextImpl.fromString(
      new RequestExecutionContextImpl(7, "h:1", false).toString());
    // The request handle survives the string round trip of the context.
    assertEquals("h:1", ctx.getRequestHandle());

    // Anonymous subclass that overrides only the five message builders; E:, W:, B:, C: and P: mark
    // which one produced a message.
    AsyncFinalizeProcessor.Helper helper = new AsyncFinalizeProcessor.Helper(
      ctx, null, params, EssTracer.getTracer("test"), EssMessages.getInstance())
    {
      String getWarningExceptionMsg(long id, AsyncStatus c, String m) { return "W:" + m; }
      String getErrorExceptionMsg(long id, AsyncStatus c, String m) { return "E:" + m; }
      String getBizErrorExceptionMsg(long id, AsyncStatus c, String m) { return "B:" + m; }
      String getCancelledExceptionMsg(long id, AsyncStatus c, String m) { return "C:" + m; }
      String getPausedExceptionMsg(long id, AsyncStatus c, String m) { return "P:" + m; }
    };
    return new AsyncFinalizeProcessor(helper).processFinalizeRequest();
  }

  @Test
  public void eachResultCodeMapsToItsStatus() throws Exception
  {
    // Each defined code maps to a status of its own; x is only a message to carry.
    assertEquals(WrapperStatus.Success, finalize(AsyncStatus.SUCCESS, "x").getStatus());
    assertEquals(WrapperStatus.SystemError, finalize(AsyncStatus.ERROR, "x").getStatus());
    assertEquals(WrapperStatus.BizError, finalize(AsyncStatus.BIZ_ERROR, "x").getStatus());
    assertEquals(WrapperStatus.Warn, finalize(AsyncStatus.WARNING, "x").getStatus());
    assertEquals(WrapperStatus.Cancel, finalize(AsyncStatus.CANCEL, "x").getStatus());
    assertEquals(WrapperStatus.ManualRecovery,
                 finalize(AsyncStatus.ERROR_MANUAL_RECOVERY, "x").getStatus());

    // An error message goes through the error builder, so it reads E:disk full.
    assertEquals("E:disk full", finalize(AsyncStatus.ERROR, "disk full").getMessage());
    WrapperAction pause = finalize(AsyncStatus.PAUSE, "waiting");
    assertEquals(WrapperStatus.Pause, pause.getStatus());
    // A pause keeps the job's message as is, with no builder prefix.
    assertEquals("waiting", pause.getMessage());

    // a code the job should not have sent is a system error, not an exception
    assertEquals(WrapperStatus.SystemError, finalize("BOGUS", "x").getStatus());
  }
}
