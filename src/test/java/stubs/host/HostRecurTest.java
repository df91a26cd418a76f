package stubs.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubs.host.HostHarness.awaitComplete;
import static stubs.host.HostHarness.call;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import oracle.as.scheduler.Filter;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.State;
import oracle.as.scheduler.runtime.Request;
import oracle.as.scheduler.runtime.RequestAux;
import oracle.as.scheduler.runtime.RuntimeCore;
import oracle.as.scheduler.xml.XMLUtil;

import org.junit.Test;

/**
 * Requests that run more than once through the host: a schedule runs one instance per
 * occurrence, each created by the engine after the one before, and its parent finishes when
 * the schedule has no occurrence left; a recurring parent with a trigger gets an instance when
 * the event its trigger waits for is raised.
 */
public class HostRecurTest
{
  private static List<Long> children(long parent) throws Exception
  {
    return call((runtime, h) -> Collections.list(runtime.getRequests(h, parent)));
  }

  @Test
  public void scheduleOfTwoOccurrencesRunsTwoInstancesAndFinishes() throws Exception
  {
    try (HostHarness harness = HostHarness.start())
    {
      MetadataObjectId hello = harness.putJavaJob("HelloJob", HelloJob.class);
      Calendar start = Calendar.getInstance();
      start.add(Calendar.SECOND, 1); // both occurrences ahead of the submit, none skipped as past
      long parent = call((runtime, h) -> runtime.submitRequest(h, "twice", hello,
        new Schedule("FREQ=SECONDLY;INTERVAL=1;COUNT=2", start, null), null, start, null,
        new RequestParameters()));

      assertEquals(State.FINISHED, awaitComplete(parent).getState());
      List<Long> instances = children(parent);
      assertEquals(2, instances.size());
      for (long instance : instances)
        assertEquals(State.SUCCEEDED, awaitComplete(instance).getState());
    }
  }

  /**
   * The submit API refuses triggers, so the trigger is set on a recurring parent through the
   * runtime's own trigger hooks; the event is the system event of a request being cancelled.
   */
  @Test
  public void triggerRunsAnInstanceWhenItsEventIsRaised() throws Exception
  {
    try (HostHarness harness = HostHarness.start())
    {
      MetadataObjectId hello = harness.putJavaJob("HelloJob", HelloJob.class);
      Calendar tomorrow = Calendar.getInstance();
      tomorrow.add(Calendar.DATE, 1);
      long parent = call((runtime, h) -> runtime.submitRequest(h, "triggered", hello,
        new Schedule("FREQ=DAILY", tomorrow, null), null, Calendar.getInstance(), null,
        new RequestParameters()));
      HostHarness.internal((store, h) -> {
        RuntimeCore core = store.getRuntimeCore();
        Request req = core.lockAndGetRequest(h, parent, RequestAux.RequestInfo.Minimal);
        core.setTriggerExpression(h, parent, XMLUtil.convertStringToDocument(
          "<expression><event name=\"REQUEST_CANCELLED\"/></expression>"));
        core.addTriggerEventFilter(h, new Filter[] {
          new Filter("eventName", Filter.Comparator.EQUALS, "REQUEST_CANCELLED") },
          parent, req.getApplication(), null);
      });

      long other = HostHarness.submit(hello, tomorrow, new RequestParameters());
      call((runtime, h) -> { runtime.cancelRequest(h, other); return null; });

      long instance = 0;
      for (long end = System.currentTimeMillis() + 60000;
           instance == 0 && System.currentTimeMillis() < end; Thread.sleep(100))
        for (long id : children(parent))
          if (call((runtime, h) -> runtime.getRequestDetail(h, id)).getRequestType() ==
              RequestType.TRIGGER_CHILD)
            instance = id;
      assertTrue("no trigger instance", instance != 0);
      assertEquals(State.SUCCEEDED, awaitComplete(instance).getState());
    }
  }
}
