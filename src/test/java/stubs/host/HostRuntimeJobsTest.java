package stubs.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.security.auth.Subject;

import com.sun.security.auth.UserPrincipal;

import oracle.as.scheduler.Cancellable;
import oracle.as.scheduler.Executable;
import oracle.as.scheduler.ExecutionCancelledException;
import oracle.as.scheduler.Filter;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestDetail;
import oracle.as.scheduler.RequestExecutionContext;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RuntimeService;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContextFactory;
import oracle.as.scheduler.runtime.Factory;
import oracle.as.scheduler.runtime.RuntimeCore;
import oracle.as.scheduler.xml.XMLUtil;
import oracle.mds.core.MDSInstance;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The runtime service as a client uses it against the started host: a query by filter and the
 * detail of a finished request, the parameters of a waiting request, the cancel of a running
 * Cancellable Java job, and the delete then purge of a completed request.
 */
public class HostRuntimeJobsTest
{
  private static final String JOB_TYPE =
    "<jobtype xmlns=\"http://xmlns.oracle.com/scheduler\">\n" +
    "  <execution-type>JAVA_TYPE</execution-type>\n" +
    "</jobtype>";

  private static final String JOB_DEFINITION =
    "<job-definition xmlns=\"http://xmlns.oracle.com/scheduler\">\n" +
    "  <job-type>JobType:/oracle/as/ess/essapp/internal/JavaJobType</job-type>\n" +
    "  <parameters>\n" +
    "    <parameter name=\"SYS_className\">%s</parameter>\n" +
    "    <parameter name=\"region\" read-only=\"true\">EMEA</parameter>\n" +
    "    <parameter name=\"note\">first</parameter>\n" +
    "  </parameters>\n" +
    "</job-definition>";

  private static final MetadataObjectId HELLO = job("HelloJob");
  private static final MetadataObjectId WAITING = job("WaitingJob");

  /** Opened once the Cancellable job runs; the job waits on the other until cancelled. */
  static final CountDownLatch s_running = new CountDownLatch(1);
  static final CountDownLatch s_cancelled = new CountDownLatch(1);

  private static Host s_host;
  private static final Subject USER = new Subject();
  static
  {
    USER.getPrincipals().add(new UserPrincipal("alice"));
  }

  @BeforeClass
  public static void startHost() throws Exception
  {
    s_host = Host.start();
    MDSInstance repository =
      MetadataServiceContextFactory.getContext(s_host.getApplication()).getMDSInstance();
    repository.putDocument("/oracle/as/ess/essapp/internal/JobType/JavaJobType.xml",
                           XMLUtil.convertStringToDocument(JOB_TYPE));
    repository.putDocument("/demo/jobs/Jobs/HelloJob.xml", XMLUtil.convertStringToDocument(
      String.format(JOB_DEFINITION, HelloJob.class.getName())));
    repository.putDocument("/demo/jobs/Jobs/WaitingJob.xml", XMLUtil.convertStringToDocument(
      String.format(JOB_DEFINITION, WaitingJob.class.getName())));
  }

  @AfterClass
  public static void stopHost()
  {
    s_host.close();
  }

  @Test
  public void queryByStateAndDefinitionAndDetailOfAFinishedRequest() throws Exception
  {
    long done = submit(HELLO, Calendar.getInstance());
    long waiting = submit(HELLO, later());
    assertEquals(State.SUCCEEDED, awaitComplete(done));

    Filter succeededHello = new Filter(RuntimeService.QueryField.STATE.fieldName(),
                                       Filter.Comparator.EQUALS, State.SUCCEEDED)
      .and(RuntimeService.QueryField.DEFINITION.fieldName(), Filter.Comparator.EQUALS,
           HELLO.toString());
    List<Long> ids = call((rt, h) -> Collections.list(
      rt.queryRequests(h, succeededHello, RuntimeService.QueryField.REQUESTID, true)));
    assertTrue(ids + " has " + done, ids.contains(done));
    assertTrue(ids + " has " + waiting, !ids.contains(waiting));

    RequestDetail detail = call((rt, h) -> rt.getRequestDetail(h, done));
    assertEquals(State.SUCCEEDED, detail.getState());
    assertEquals(HELLO, detail.getJobDefn());
    assertEquals("alice", detail.getSubmitter());
    assertEquals(Boolean.FALSE, detail.isAsynchronous());
  }

  @Test
  public void parametersOfAWaitingRequestAreUpdatedButNotReadOnlyOnes() throws Exception
  {
    long id = submit(HELLO, later());
    call((rt, h) -> { rt.updateRequestParameter(h, id, "note", "second"); return null; });
    assertEquals("second", call((rt, h) -> rt.getRequestParameter(h, id, "note")));
    try
    {
      call((rt, h) -> { rt.updateRequestParameter(h, id, "region", "APAC"); return null; });
      fail("read-only parameter updated");
    }
    catch (ValidationException expected)
    {
    }
    assertEquals("EMEA", call((rt, h) -> rt.getRequestParameter(h, id, "region")));
  }

  @Test
  public void cancelledRunningCancellableJobEndsCancelled() throws Exception
  {
    long id = submit(WAITING, Calendar.getInstance());
    assertTrue("the job runs", s_running.await(60, TimeUnit.SECONDS));
    call((rt, h) -> { rt.cancelRequest(h, id); return null; });
    assertEquals(State.CANCELLED, awaitComplete(id));
    assertEquals("the job was cancelled", 0, s_cancelled.getCount());
  }

  @Test
  public void completedRequestIsDeletedThenPurged() throws Exception
  {
    long id = submit(HELLO, Calendar.getInstance());
    assertEquals(State.SUCCEEDED, awaitComplete(id));
    call((rt, h) -> { rt.deleteRequest(h, id); return null; });
    Filter byId = new Filter(RuntimeService.QueryField.REQUESTID.fieldName(),
                             Filter.Comparator.EQUALS, Long.valueOf(id));
    assertTrue("deleted request still listed",
               !call((rt, h) -> rt.queryRequests(h, byId, null, true)).hasMoreElements());
    call((rt, h) -> { rt.purgeRequest(h, id); return null; });
    try
    {
      call((rt, h) -> rt.getRequestDetail(h, id));
      fail("purged request found");
    }
    catch (RequestNotFoundException expected)
    {
    }
  }

  /** A Cancellable Java job that runs until it is cancelled (at most a minute). */
  public static class WaitingJob implements Executable, Cancellable
  {
    public void execute(RequestExecutionContext context, RequestParameters parameters)
      throws ExecutionCancelledException
    {
      s_running.countDown();
      try
      {
        if (s_cancelled.await(60, TimeUnit.SECONDS))
          throw new ExecutionCancelledException("cancelled");
      }
      catch (InterruptedException e)
      {
        Thread.currentThread().interrupt();
      }
    }

    public void cancel()
    {
      s_cancelled.countDown();
    }
  }

  private interface Call<T>
  {
    T run(RuntimeCore runtime, RuntimeServiceHandle h) throws Exception;
  }

  /** One call as the user, in a handle of its own. */
  private static <T> T call(Call<T> call) throws Exception
  {
    final RuntimeCore runtime = Factory.getInstance();
    try
    {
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
    catch (PrivilegedActionException e)
    {
      throw e.getException();
    }
  }

  private static MetadataObjectId job(String name)
  {
    return MetadataObjectId.createMetadataObjectId(
      MetadataObjectId.MetadataObjectType.JOB_DEFINITION, "/demo/jobs", name);
  }

  private static Calendar later()
  {
    Calendar later = Calendar.getInstance();
    later.add(Calendar.HOUR, 1);
    return later;
  }

  private static long submit(MetadataObjectId job, Calendar start) throws Exception
  {
    return call((rt, h) -> rt.submitRequest(h, job.getNamePart(), job, start, new RequestParameters()));
  }

  /** The state of the request once its process phase is Complete (at most a minute's wait). */
  private static State awaitComplete(long id) throws Exception
  {
    RequestDetail d = call((rt, h) -> rt.getRequestDetail(h, id));
    for (long end = System.currentTimeMillis() + 60000;
         ProcessPhase.Complete != d.getProcessPhase() && System.currentTimeMillis() < end;
         Thread.sleep(100))
      d = call((rt, h) -> rt.getRequestDetail(h, id));
    assertEquals("request " + id + " in " + d.getState(), ProcessPhase.Complete, d.getProcessPhase());
    return d.getState();
  }
}
