/*
 * Each test starts a host of its own in try-with-resources, so their requests never meet, and puts
 * HelloJob before submitting anything that uses it. Both tests read the end state through
 * awaitComplete and the runtime's list of a request's children.
 */
package stubs.host;

import static org.junit.Assert.assertEquals;
import static stubs.host.HostHarness.awaitComplete;
import static stubs.host.HostHarness.call;
import static stubs.host.HostHarness.jobId;

import java.util.Calendar;
import java.util.Enumeration;

import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.MetadataObjectId.MetadataObjectType;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.State;

import org.junit.Test;

/**
 * Requests whose end the host reaches only through the product's own follow-up work: the steps
 * of a job set (child requests, whose metadata is kept with the job set) and the cancellation of
 * a recurring parent (its internal event).
 */
public class HostJobSetAndCancelTest
{
  @Test
  public void serialJobSetRunsItsStepsToSucceeded() throws Exception
  {
    try (HostHarness harness = HostHarness.start())
    {
      harness.putJavaJob("HelloJob", HelloJob.class);
      // two steps, the second a nested job set of one step
      harness.put("/demo/jobs/Jobs/TwoSteps.xml", "<jobset " + HostHarness.NS + ">" +
                  "<execution-mode>SERIAL</execution-mode><step>JobDefinition:/demo/jobs/HelloJob</step>" +
                  "<step>JobSet:/demo/jobs/OneStep</step></jobset>");
      // The nested job set is put after the one naming it; both are in the repository before the
      // submit, which is when they are read.
      harness.put("/demo/jobs/Jobs/OneStep.xml", "<jobset " + HostHarness.NS + ">" +
                  "<execution-mode>SERIAL</execution-mode><step>JobDefinition:/demo/jobs/HelloJob</step>" +
                  "</jobset>");
      // Submitted with a JOB_SET id, so the request runs the set's steps instead of a single job.
      long id = HostHarness.submit(
        MetadataObjectId.createMetadataObjectId(MetadataObjectType.JOB_SET, "/demo/jobs", "TwoSteps"));

      assertEquals(State.SUCCEEDED, awaitComplete(id).getState());
      int[] steps = call((runtime, h) -> {
        int[] count = new int[2];
        // count[0] counts every child listed for the set and count[1] only those that succeeded;
        // the expected "2,2" is one child for each of the two steps.
        for (Enumeration<Long> e = runtime.getRequests(h, id); e.hasMoreElements(); count[0]++)
          if (runtime.getRequestState(h, e.nextElement()) == State.SUCCEEDED)
            count[1]++;
        return count;
      });
      // Joined into one string so a failure shows both counts at once.
      assertEquals("steps run, steps succeeded", "2,2", steps[0] + "," + steps[1]);
    }
  }

  @Test
  public void cancelledRecurringParentEndsCancelledWithItsWaitingInstance() throws Exception
  {
    try (HostHarness harness = HostHarness.start())
    {
      harness.putJavaJob("HelloJob", HelloJob.class);
      Calendar tomorrow = Calendar.getInstance();
      // Starting tomorrow keeps the instance waiting, so the cancel meets it before it can run.
      tomorrow.add(Calendar.DATE, 1);
      long parent = call((runtime, h) -> runtime.submitRequest(h, "daily", jobId("HelloJob"),
        new Schedule("FREQ=DAILY", tomorrow, null), null, tomorrow, null, new RequestParameters()));
      // The first instance already exists after the submit; nextElement would throw
      // NoSuchElementException if none did.
      long instance = call((runtime, h) -> runtime.getRequests(h, parent).nextElement());

      call((runtime, h) -> { runtime.cancelRequest(h, parent); return null; });

      // Both requests end CANCELLED, the waiting instance as well as its parent.
      assertEquals(State.CANCELLED, awaitComplete(instance).getState());
      assertEquals(State.CANCELLED, awaitComplete(parent).getState());
    }
  }
}
