package stubs.host;

import static org.junit.Assert.assertEquals;

import java.security.PrivilegedExceptionAction;
import java.util.Calendar;
import java.util.Enumeration;

import javax.security.auth.Subject;

import com.sun.security.auth.UserPrincipal;

import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.MetadataObjectId.MetadataObjectType;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.State;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContextFactory;
import oracle.as.scheduler.runtime.Factory;
import oracle.as.scheduler.runtime.RuntimeCore;
import oracle.as.scheduler.xml.XMLUtil;
import oracle.mds.core.MDSInstance;

import org.junit.Test;

/**
 * Requests whose end the host reaches only through the product's own follow-up work: the steps
 * of a job set (child requests, whose metadata is kept with the job set) and the cancellation of
 * a recurring parent (its internal event).
 */
public class HostJobSetAndCancelTest
{
  private static final String JOB_TYPE =
    "<jobtype xmlns=\"http://xmlns.oracle.com/scheduler\">\n" +
    "  <execution-type>JAVA_TYPE</execution-type>\n" +
    "</jobtype>";

  private static final String JOB_DEFINITION =
    "<job-definition xmlns=\"http://xmlns.oracle.com/scheduler\">\n" +
    "  <job-type>JobType:/oracle/as/ess/essapp/internal/JavaJobType</job-type>\n" +
    "  <parameters>\n" +
    "    <parameter name=\"SYS_className\">stubs.host.HelloJob</parameter>\n" +
    "  </parameters>\n" +
    "</job-definition>";

  /** Two steps, the second a nested job set of one step. */
  private static final String[][] JOB_SETS = {
    { "TwoSteps", "<jobset xmlns=\"http://xmlns.oracle.com/scheduler\">\n" +
      "  <execution-mode>SERIAL</execution-mode>\n" +
      "  <step>JobDefinition:/demo/jobs/HelloJob</step>\n" +
      "  <step>JobSet:/demo/jobs/OneStep</step>\n" +
      "</jobset>" },
    { "OneStep", "<jobset xmlns=\"http://xmlns.oracle.com/scheduler\">\n" +
      "  <execution-mode>SERIAL</execution-mode>\n" +
      "  <step>JobDefinition:/demo/jobs/HelloJob</step>\n" +
      "</jobset>" } };

  private static final Subject USER = new Subject();
  static
  {
    USER.getPrincipals().add(new UserPrincipal("alice"));
  }

  private interface Call<T>
  {
    T run(RuntimeCore runtime, RuntimeServiceHandle h) throws Exception;
  }

  private static <T> T asUser(Call<T> call) throws Exception
  {
    final RuntimeCore runtime = Factory.getInstance();
    return Subject.doAs(USER, (PrivilegedExceptionAction<T>) () -> {
      RuntimeServiceHandle h = runtime.open();
      try
      {
        return call.run(runtime, h);
      }
      finally
      {
        runtime.close(h);
      }
    });
  }

  private static Host startWithJobs() throws Exception
  {
    Host host = Host.start();
    MDSInstance repository =
      MetadataServiceContextFactory.getContext(host.getApplication()).getMDSInstance();
    repository.putDocument("/oracle/as/ess/essapp/internal/JobType/JavaJobType.xml",
                           XMLUtil.convertStringToDocument(JOB_TYPE));
    repository.putDocument("/demo/jobs/Jobs/HelloJob.xml",
                           XMLUtil.convertStringToDocument(JOB_DEFINITION));
    for (String[] set : JOB_SETS)
      repository.putDocument("/demo/jobs/Jobs/" + set[0] + ".xml",
                             XMLUtil.convertStringToDocument(set[1]));
    return host;
  }

  /** Waits up to a minute for the request to end; returns the state it has. */
  private static State awaitEnd(long id) throws Exception
  {
    return asUser((runtime, h) -> {
      State state = runtime.getRequestState(h, id);
      for (long end = System.currentTimeMillis() + 60000;
           !state.isTerminal() && System.currentTimeMillis() < end; Thread.sleep(100))
        state = runtime.getRequestState(h, id);
      return state;
    });
  }

  @Test
  public void serialJobSetRunsItsStepsToSucceeded() throws Exception
  {
    try (Host host = startWithJobs())
    {
      long id = asUser((runtime, h) -> runtime.submitRequest(h, "two steps",
        MetadataObjectId.createMetadataObjectId(MetadataObjectType.JOB_SET, "/demo/jobs", "TwoSteps"),
        Calendar.getInstance(), new RequestParameters()));

      assertEquals(State.SUCCEEDED, awaitEnd(id));
      int[] steps = asUser((runtime, h) -> {
        int[] count = new int[2];
        for (Enumeration<Long> e = runtime.getRequests(h, id); e.hasMoreElements(); count[0]++)
          if (runtime.getRequestState(h, e.nextElement()) == State.SUCCEEDED)
            count[1]++;
        return count;
      });
      assertEquals("steps run, steps succeeded", "2,2", steps[0] + "," + steps[1]);
    }
  }

  @Test
  public void cancelledRecurringParentEndsCancelledWithItsWaitingInstance() throws Exception
  {
    try (Host host = startWithJobs())
    {
      Calendar tomorrow = Calendar.getInstance();
      tomorrow.add(Calendar.DATE, 1);
      long parent = asUser((runtime, h) -> runtime.submitRequest(h, "daily",
        MetadataObjectId.createMetadataObjectId(MetadataObjectType.JOB_DEFINITION, "/demo/jobs", "HelloJob"),
        new Schedule("FREQ=DAILY", tomorrow, null), null, tomorrow, null, new RequestParameters()));
      long instance = asUser((runtime, h) -> runtime.getRequests(h, parent).nextElement());

      asUser((runtime, h) -> {
        runtime.cancelRequest(h, parent);
        return null;
      });

      assertEquals(State.CANCELLED, awaitEnd(instance));
      assertEquals(State.CANCELLED, awaitEnd(parent));
    }
  }
}
