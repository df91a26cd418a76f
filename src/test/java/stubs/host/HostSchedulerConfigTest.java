/*
 * Each test starts its own host in try-with-resources and reads the platform MBean server. The
 * first test reads the configuration bean's attributes and turns the dispatcher off. It checks
 * that a submitted request stays WAIT, turns the dispatcher back on and waits for completion, then
 * checks that an out-of-range poll minimum is refused and leaves the old value. The second test
 * runs three requests, two that succeed and one that throws, and reads the dispatcher's and
 * processor's counters by parsing each sensor's string form.
 */
package stubs.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static stubs.host.HostHarness.awaitComplete;
import static stubs.host.HostHarness.call;
import static stubs.host.HostHarness.submit;

import java.lang.management.ManagementFactory;

import javax.management.Attribute;
import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import oracle.as.scheduler.Executable;
import oracle.as.scheduler.ExecutionErrorException;
import oracle.as.scheduler.RequestExecutionContext;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.State;
import oracle.as.scheduler.adapter.dms.StatsRecorder;
import oracle.as.scheduler.management.SchedulerConfigMXBean;
import oracle.as.scheduler.runtime.Factory;
import oracle.dms.instrument.Sensor;

import org.junit.Test;

/**
 * The host's configuration bean, read and set through the platform MBean server, rules its
 * dispatcher; the dispatcher's and processor's statistics count the requests that run.
 */
public class HostSchedulerConfigTest
{
  /**
   * Shared by both tests; each test looks up beans by object name.
   */
  private static final MBeanServer MBEANS = ManagementFactory.getPlatformMBeanServer();

  @Test
  public void beanIsReadSetAndFollowedByTheDispatcher() throws Exception
  {
    // Closes the host whether or not an assertion fails.
    try (HostHarness harness = HostHarness.start())
    {
      ObjectName name = new ObjectName(SchedulerConfigMXBean.s_mbeanObjectNameString);
      // The group name must equal the isolation group of the runtime store's container info.
      assertEquals(Factory.getRuntimeStore().getContainerInfo().getIsolationGroup(),
                   MBEANS.getAttribute(name, "EssGroupName"));
      // Values expected on a freshly started host.
      assertEquals(5, MBEANS.getAttribute(name, "DispatcherPollMinimum"));
      assertEquals(15, MBEANS.getAttribute(name, "DispatcherPollMaximum"));
      assertEquals(25, MBEANS.getAttribute(name, "ProcessorThreads"));
      assertEquals(true, MBEANS.getAttribute(name, "FirstStart"));

      // With the dispatcher off, the one-second sleep gives it time it would have used; the
      // request must still be WAIT.
      MBEANS.setAttribute(name, new Attribute("DispatcherEnabledState", false));
      long id = submit(harness.putJavaJob("HelloJob", HelloJob.class));
      Thread.sleep(1000);
      assertEquals(State.WAIT, call((rt, h) -> rt.getRequestState(h, id)));
      // Turning the dispatcher back on lets the waiting request run; awaitComplete then waits for
      // its end.
      MBEANS.setAttribute(name, new Attribute("DispatcherEnabledState", true));
      awaitComplete(id);

      try
      {
        // 16 is above the maximum of 15 read above, so the setter must throw MBeanException and
        // the minimum stays 5.
        MBEANS.setAttribute(name, new Attribute("DispatcherPollMinimum", 16));
        fail("poll minimum above the maximum accepted");
      }
      catch (MBeanException expected)
      {
      }
      assertEquals(5, MBEANS.getAttribute(name, "DispatcherPollMinimum"));
    }
  }

  @Test
  public void statisticsCountTheRequests() throws Exception
  {
    try (HostHarness harness = HostHarness.start())
    {
      // The second submit reuses the stored HelloJob through jobId; the third request fails by
      // throwing.
      awaitComplete(submit(harness.putJavaJob("HelloJob", HelloJob.class)));
      awaitComplete(submit(HostHarness.jobId("HelloJob")));
      awaitComplete(submit(harness.putJavaJob("FailingJob", FailingJob.class)));
      String processor = StatsRecorder.PROCESSOR;
      // The counters may lag the requests' completion, so this waits up to 10 seconds, in steps of
      // 50 ms, for PROCESSED to reach "3".
      for (long end = System.currentTimeMillis() + 10000;
           !"3".equals(value(processor, StatsRecorder.PROCESSED))
             && System.currentTimeMillis() < end; Thread.sleep(50))
        ;
      assertEquals("3", value(processor, StatsRecorder.PROCESSED));
      // The processor counts the FailingJob run as an error, while the dispatcher counts all three
      // under SUCCEEDED.
      assertEquals("2", value(processor, StatsRecorder.SUCCEEDED));
      assertEquals("1", value(processor, StatsRecorder.ERROR));
      assertEquals("3", value(StatsRecorder.DISPATCHER, StatsRecorder.PROCESSED));
      assertEquals("3", value(StatsRecorder.DISPATCHER, StatsRecorder.SUCCEEDED));
    }
  }

  /** The sensor's value as the monitoring stand-in shows it. */
  private static String value(String component, String sensor)
  {
    // Takes the text after the first " = " up to the next space; for example, "... = 3 ops" gives
    // "3".
    String shown = Sensor.get(StatsRecorder.getMetricName(component, sensor)).toString();
    return shown.substring(shown.indexOf(" = ") + 3).split(" ")[0];
  }

  public static class FailingJob implements Executable
  {
    public void execute(RequestExecutionContext context, RequestParameters parameters)
      throws ExecutionErrorException
    {
      // Always throws, which gives the one error the statistics test expects.
      throw new ExecutionErrorException("fails");
    }
  }
}
