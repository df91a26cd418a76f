/*
 * Starts one host for the class, stores a Java job that writes one log line, and builds a JMX
 * proxy to the runtime-service MBean on the platform MBean server. The single test runs all its
 * calls inside Subject.doAs with a subject whose only principal is "alice", so the host records
 * that user as the submitter. It submits one request for now and one for later, then holds and
 * releases the later one. It polls the first until its process phase is Complete, pages through a
 * query by job definition, and reads the first request's log. Last, it checks that an unknown
 * request id raises InstanceNotFoundException.
 */
package stubs.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static stubs.host.HostHarness.later;

import java.lang.management.ManagementFactory;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Arrays;
import java.util.Calendar;
import java.util.logging.Level;

import javax.management.InstanceNotFoundException;
import javax.management.JMX;
import javax.management.ObjectName;
import javax.security.auth.Subject;

import com.sun.security.auth.UserPrincipal;

import oracle.as.scheduler.CalendarWrapper;
import oracle.as.scheduler.Executable;
import oracle.as.scheduler.ExecutionErrorException;
import oracle.as.scheduler.Filter;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestDetail;
import oracle.as.scheduler.RequestExecutionContext;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RuntimeService;
import oracle.as.scheduler.State;
import oracle.as.scheduler.management.QueryResultHandle;
import oracle.as.scheduler.management.RuntimeServiceMXBeanProxy;
import oracle.as.scheduler.request.ContentHandle;
import oracle.as.scheduler.runtime.Factory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The RuntimeService MBean as a management client reaches it: through a proxy of the platform
 * MBean server, as the user "alice".
 */
public class HostRuntimeServiceMBeanTest
{
  /**
   * Shared by the class's test; created in startHost and closed in stopHost.
   */
  private static HostHarness s_harness;
  private static MetadataObjectId s_job;
  private static RuntimeServiceMXBeanProxy s_proxy;

  @BeforeClass
  public static void startHost() throws Exception
  {
    s_harness = HostHarness.start();
    // The definition id both requests name and the query below filters on.
    s_job = s_harness.putJavaJob("LogJob", LogJob.class);
    // Each proxy call goes through the platform MBean server to the bean registered under the
    // runtime service's object name.
    s_proxy = JMX.newMBeanProxy(ManagementFactory.getPlatformMBeanServer(),
      new ObjectName(RuntimeServiceMXBeanProxy.s_mbeanObjectNameString), RuntimeServiceMXBeanProxy.class);
  }

  @AfterClass
  public static void stopHost()
  {
    s_harness.close();
  }

  @Test
  public void requestsThroughTheProxy() throws Exception
  {
    Subject alice = new Subject();
    alice.getPrincipals().add(new UserPrincipal("alice"));
    try
    {
      // The cast selects the PrivilegedExceptionAction overload, so run() may throw checked
      // exceptions while alice is the current subject.
      Subject.doAs(alice, (PrivilegedExceptionAction<Void>) () -> { run(); return null; });
    }
    catch (PrivilegedActionException e)
    {
      // Rethrows the cause held in the wrapper, so a failure shows the real exception.
      throw e.getException();
    }
  }

  private static void run() throws Exception
  {
    RequestParameters none = new RequestParameters();
    // The "now" request can run during the test; the "later" one is expected to stay waiting, so
    // it can be held and released.
    long done = s_proxy.submitRequest("now", s_job, new CalendarWrapper(Calendar.getInstance()), none);
    long waiting = s_proxy.submitRequest("later", s_job, new CalendarWrapper(later()), none);
    // State comes back from the proxy as a string, so it is compared with the enum's name: HOLD
    // after the hold, WAIT again after the release.
    s_proxy.holdRequest(waiting);
    assertEquals(State.HOLD.name(), s_proxy.getRequestState(waiting));
    s_proxy.releaseRequest(waiting);
    assertEquals(State.WAIT.name(), s_proxy.getRequestState(waiting));

    RequestDetail detail = s_proxy.getRequestDetail(done);
    // Re-reads the detail every 100 ms for at most 60 seconds; if Complete is never reached, the
    // loop just ends and the SUCCEEDED assertion reports it.
    for (long end = System.currentTimeMillis() + 60000;
         ProcessPhase.Complete != detail.getProcessPhase() && System.currentTimeMillis() < end;
         Thread.sleep(100))
      detail = s_proxy.getRequestDetail(done);
    assertEquals(State.SUCCEEDED, detail.getState());
    assertEquals("alice", detail.getSubmitter());

    // Both requests name s_job, so the query finds exactly two.
    Filter byJob = new Filter(RuntimeService.QueryField.DEFINITION.fieldName(), Filter.Comparator.EQUALS,
                              s_job.toString());
    // The assertions below expect rows ordered by request id, with done, submitted first, ahead of
    // waiting.
    QueryResultHandle query = s_proxy.executeQueryRequests(byJob, RuntimeService.QueryField.REQUESTID, true);
    assertEquals(2, s_proxy.getQueryRequestsCount(query));
    // Each fetch of size one takes the next row; once both are taken, the third fetch returns an
    // empty array.
    assertEquals(done, s_proxy.fetchQueryResults(query, 1)[0].getRequestId());
    assertEquals(waiting, s_proxy.fetchQueryResults(query, 1)[0].getRequestId());
    assertEquals(0, s_proxy.fetchQueryResults(query, 1).length);
    s_proxy.close(query);

    // Up to 100 log lines are read and the content handle is closed before the check; on failure
    // the message shows every line read.
    ContentHandle log = s_proxy.openLogContent(done);
    String[] lines = s_proxy.getLogLines(log, 100);
    s_proxy.closeContent(log);
    assertTrue(Arrays.toString(lines), Arrays.stream(lines).anyMatch(l -> l.endsWith("logged by " + done)));
    // One host is running, so one server entry is expected.
    assertEquals(1, s_proxy.getServersInfo().size());

    try
    {
      // Long.MAX_VALUE is used as an id that no submitted request has.
      s_proxy.getRequestDetail(Long.MAX_VALUE);
      fail("unknown request found");
    }
    catch (InstanceNotFoundException expected)
    {
    }
  }

  /** A Java job that writes one line to its log. */
  public static class LogJob implements Executable
  {
    public void execute(RequestExecutionContext context, RequestParameters parameters)
      throws ExecutionErrorException
    {
      try
      {
        // The line ends with "logged by <id>", which the test matches with endsWith. Any failure
        // to log becomes an ExecutionErrorException, which fails the request.
        Factory.getInstance().logContent(context, Level.INFO, "logged by " + context.getRequestId());
      }
      catch (Exception e)
      {
        throw new ExecutionErrorException("cannot write the log", e);
      }
    }
  }
}
