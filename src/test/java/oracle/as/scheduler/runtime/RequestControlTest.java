package oracle.as.scheduler.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static stubs.host.HostHarness.call;
import static stubs.host.HostHarness.later;

import java.util.Calendar;

import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.State;
import oracle.as.scheduler.Trigger;

import org.junit.Test;

import stubs.host.HelloJob;
import stubs.host.HostHarness;

/**
 * Hold, cancel and delete of submitted requests through the runtime: each is refused in the
 * states that do not allow it, and holding a recurring request holds its waiting instance.
 * (Deleting ended requests needs their post-execution complete; RequestRulesTest covers it.)
 */
public class RequestControlTest
{
  private static void expectIllegalState(HostHarness.Call<Object> op) throws Exception
  {
    try
    {
      call(op);
      fail("not refused");
    }
    catch (oracle.as.scheduler.IllegalStateException expected)
    {
    }
  }

  private static State state(long id) throws Exception
  {
    return call((rt, h) -> rt.getRequestState(h, id));
  }

  @Test
  public void holdingARecurringRequestHoldsItsWaitingInstance() throws Exception
  {
    try (HostHarness harness = HostHarness.start())
    {
      MetadataObjectId job = harness.putJavaJob("LaterJob", HelloJob.class);
      final Calendar start = later();
      final Schedule hourly = new Schedule("FREQ=HOURLY", start, null);
      final long id = call((rt, h) -> rt.submitRequest(h, "hourly", job, hourly, (Trigger) null,
                                                       start, null, new RequestParameters()));
      final long instance = call((rt, h) -> rt.getRequest(h, id).getLastScheduleInstanceId());
      assertEquals(State.WAIT, state(instance));

      call((rt, h) -> { rt.holdRequest(h, id); return null; });
      assertEquals(State.HOLD, state(id));
      assertEquals(State.HOLD, state(instance));
    }
  }

  @Test
  public void holdCancelAndDeleteFollowTheRequestState() throws Exception
  {
    try (HostHarness harness = HostHarness.start())
    {
      final long id = HostHarness.submit(harness.putJavaJob("LaterJob", HelloJob.class), later(),
                                         new RequestParameters());
      assertEquals(State.WAIT, state(id));

      // a waiting request is held once; a held one is not holdable
      call((rt, h) -> { rt.holdRequest(h, id); return null; });
      assertEquals(State.HOLD, state(id));
      expectIllegalState((rt, h) -> { rt.holdRequest(h, id); return null; });

      // a request that has not ended is not deleted
      expectIllegalState((rt, h) -> { rt.deleteRequest(h, id); return null; });

      // a cancelled request cannot be cancelled again
      call((rt, h) -> { rt.cancelRequest(h, id); return null; });
      assertEquals(State.CANCELLED, state(id));
      expectIllegalState((rt, h) -> { rt.cancelRequest(h, id); return null; });
    }
  }
}
