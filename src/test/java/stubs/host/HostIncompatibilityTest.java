package stubs.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubs.host.HostHarness.awaitComplete;
import static stubs.host.HostHarness.call;
import static stubs.host.HostHarness.jobId;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.as.scheduler.Executable;
import oracle.as.scheduler.ExecutionErrorException;
import oracle.as.scheduler.RequestExecutionContext;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.State;

import org.junit.Test;

/**
 * Requests of two job definitions that an incompatibility names never run at the same time: the
 * one dispatched second is BLOCKED while the first runs, and runs once the first has ended.
 */
public class HostIncompatibilityTest
{
  /** The two requests; what each saw of the other while it ran, and when it ran. */
  static final long[] s_ids = new long[2];
  static final Map<Long, State> s_otherState = new ConcurrentHashMap<Long, State>();
  static final Map<Long, long[]> s_runTimes = new ConcurrentHashMap<Long, long[]>();

  @Test
  public void incompatibleRequestWaitsBlockedUntilTheOtherEnds() throws Exception
  {
    try (HostHarness harness = HostHarness.start())
    {
      harness.putJavaJob("FirstJob", ExclusiveJob.class);
      harness.putJavaJob("SecondJob", ExclusiveJob.class);
      harness.put("/demo/jobs/Incompatibility/FirstOrSecond.xml", "<incompatibility " +
        HostHarness.NS + "><incompatibility-type>GLOBAL</incompatibility-type>" +
        "<entity>" + jobId("FirstJob") + "</entity><entity>" + jobId("SecondJob") + "</entity>" +
        "</incompatibility>");

      // both submitted in one transaction, so that the dispatcher finds them together
      call((runtime, h) -> {
        s_ids[0] = runtime.submitRequest(h, "first", jobId("FirstJob"), Calendar.getInstance(),
                                         new RequestParameters());
        s_ids[1] = runtime.submitRequest(h, "second", jobId("SecondJob"), Calendar.getInstance(),
                                         new RequestParameters());
        return null;
      });
      assertEquals(State.SUCCEEDED, awaitComplete(s_ids[0]).getState());
      assertEquals(State.SUCCEEDED, awaitComplete(s_ids[1]).getState());

      long[] first = s_runTimes.get(s_ids[0]);
      long[] second = s_runTimes.get(s_ids[1]);
      long firstRun = (first[0] <= second[0]) ? s_ids[0] : s_ids[1];
      assertEquals(State.BLOCKED, s_otherState.get(firstRun));
      assertTrue("one ran after the other had ended", first[1] <= second[0] || second[1] <= first[0]);
    }
  }

  /** Notes the state of the other request while it runs, and when it ran. */
  public static class ExclusiveJob implements Executable
  {
    public void execute(RequestExecutionContext context, RequestParameters parameters)
      throws ExecutionErrorException
    {
      long start = System.currentTimeMillis();
      long id = context.getRequestId();
      final long other = (id == s_ids[0]) ? s_ids[1] : s_ids[0];
      try
      {
        s_otherState.put(id, call((runtime, h) -> runtime.getRequestDetail(h, other)).getState());
        Thread.sleep(500);
      }
      catch (Exception e)
      {
        throw new ExecutionErrorException(e);
      }
      s_runTimes.put(id, new long[] { start, System.currentTimeMillis() });
    }
  }
}
