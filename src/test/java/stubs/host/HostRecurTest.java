package stubs.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;

import javax.security.auth.Subject;

import com.sun.security.auth.UserPrincipal;

import oracle.as.scheduler.Filter;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.MetadataObjectId.MetadataObjectType;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.State;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContextFactory;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.runtime.Factory;
import oracle.as.scheduler.runtime.Request;
import oracle.as.scheduler.runtime.RequestAux;
import oracle.as.scheduler.runtime.RuntimeCore;
import oracle.as.scheduler.runtime.RuntimeStore;
import oracle.as.scheduler.xml.XMLUtil;
import oracle.mds.core.MDSInstance;

import org.junit.Test;

/**
 * Requests that run more than once through the host: a schedule runs one instance per
 * occurrence, each created by the engine after the one before, and its parent finishes when
 * the schedule has no occurrence left; a recurring parent with a trigger gets an instance when
 * the event its trigger waits for is raised.
 */
public class HostRecurTest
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

  private static final MetadataObjectId HELLO_JOB =
    MetadataObjectId.createMetadataObjectId(MetadataObjectType.JOB_DEFINITION, "/demo/jobs", "HelloJob");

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
    return host;
  }

  /** Waits up to a minute for the request to be Complete; returns the state it has. */
  private static State awaitComplete(long id) throws Exception
  {
    return asUser((runtime, h) -> {
      for (long end = System.currentTimeMillis() + 60000;
           ProcessPhase.Complete != runtime.getRequestDetail(h, id).getProcessPhase() &&
           System.currentTimeMillis() < end; )
        Thread.sleep(100);
      return runtime.getRequestState(h, id);
    });
  }

  private static List<Long> children(long parent) throws Exception
  {
    return asUser((runtime, h) -> {
      List<Long> ids = new ArrayList<Long>();
      for (Enumeration<Long> e = runtime.getRequests(h, parent); e.hasMoreElements(); )
        ids.add(e.nextElement());
      return ids;
    });
  }

  @Test
  public void scheduleOfTwoOccurrencesRunsTwoInstancesAndFinishes() throws Exception
  {
    try (Host host = startWithJobs())
    {
      Calendar start = Calendar.getInstance();
      long parent = asUser((runtime, h) -> runtime.submitRequest(h, "twice", HELLO_JOB,
        new Schedule("FREQ=SECONDLY;INTERVAL=1;COUNT=2", start, null), null, start, null,
        new RequestParameters()));

      assertEquals(State.FINISHED, awaitComplete(parent));
      List<Long> instances = children(parent);
      assertEquals(2, instances.size());
      for (long instance : instances)
        assertEquals(State.SUCCEEDED, awaitComplete(instance));
    }
  }

  /**
   * The submit API refuses triggers, so the trigger is set on a recurring parent through the
   * runtime's own trigger hooks; the event is the system event of a request being cancelled.
   */
  @Test
  public void triggerRunsAnInstanceWhenItsEventIsRaised() throws Exception
  {
    try (Host host = startWithJobs())
    {
      Calendar tomorrow = Calendar.getInstance();
      tomorrow.add(Calendar.DATE, 1);
      long parent = asUser((runtime, h) -> runtime.submitRequest(h, "triggered", HELLO_JOB,
        new Schedule("FREQ=DAILY", tomorrow, null), null, Calendar.getInstance(), null,
        new RequestParameters()));
      RuntimeStore store = Factory.getRuntimeStore();
      RuntimeServiceHandle h = store.openInternal();
      boolean rollback = true;
      try
      {
        RuntimeCore core = store.getRuntimeCore();
        Request req = core.lockAndGetRequest(h, parent, RequestAux.RequestInfo.Minimal);
        core.setTriggerExpression(h, parent, XMLUtil.convertStringToDocument(
          "<expression><event name=\"REQUEST_CANCELLED\"/></expression>"));
        core.addTriggerEventFilter(h, new Filter[] {
          new Filter("eventName", Filter.Comparator.EQUALS, "REQUEST_CANCELLED") },
          parent, req.getApplication(), null);
        rollback = false;
      }
      finally
      {
        store.close(h, rollback);
      }

      long other = asUser((runtime, rh) -> runtime.submitRequest(rh, "cancelled", HELLO_JOB,
        tomorrow, new RequestParameters()));
      asUser((runtime, rh) -> {
        runtime.cancelRequest(rh, other);
        return null;
      });

      long instance = 0;
      for (long end = System.currentTimeMillis() + 60000;
           instance == 0 && System.currentTimeMillis() < end; Thread.sleep(100))
        for (long id : children(parent))
          if (asUser((runtime, rh) -> runtime.getRequestDetail(rh, id)).getRequestType() ==
              RequestType.TRIGGER_CHILD)
            instance = id;
      assertTrue("no trigger instance", instance != 0);
      assertEquals(State.SUCCEEDED, awaitComplete(instance));
    }
  }
}
