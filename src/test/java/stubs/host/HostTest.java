package stubs.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.security.PrivilegedExceptionAction;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.security.auth.Subject;

import com.sun.security.auth.UserPrincipal;

import oracle.as.scheduler.Executable;
import oracle.as.scheduler.ExecutionErrorException;
import oracle.as.scheduler.ExecutionPausedException;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestDetail;
import oracle.as.scheduler.RequestExecutionContext;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.SystemProperty;
import oracle.as.scheduler.core.EventHandler;
import oracle.as.scheduler.core.EventWork;
import oracle.as.scheduler.core.ExecutionEvent;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContextFactory;
import oracle.as.scheduler.request.ContentHandle;
import oracle.as.scheduler.runtime.Factory;
import oracle.as.scheduler.runtime.Request;
import oracle.as.scheduler.runtime.RequestAux;
import oracle.as.scheduler.runtime.RuntimeCore;
import oracle.as.scheduler.runtime.RuntimeStore;
import oracle.as.scheduler.runtime.UpdateRequest;
import oracle.as.scheduler.xml.XMLUtil;
import oracle.mds.core.MDSInstance;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Requests submitted to the started host run through the endpoint to their end: SUCCEEDED and
 * process phase Complete. A Java job stores the line it wrote as its output; a PL/SQL job runs its
 * procedure through the database job; a job that pauses for a sub-request resumes once the
 * sub-request has completed.
 */
public class HostTest
{
  private static final String JOB_TYPE =
    "<jobtype xmlns=\"http://xmlns.oracle.com/scheduler\">\n" +
    "  <execution-type>%s</execution-type>\n" +
    "</jobtype>";

  private static final String JOB_DEFINITION =
    "<job-definition xmlns=\"http://xmlns.oracle.com/scheduler\">\n" +
    "  <description>%s</description>\n" +
    "  <job-type>JobType:/oracle/as/ess/essapp/internal/%s</job-type>\n" +
    "  <parameters>\n" +
    "    <parameter name=\"%s\">%s</parameter>\n" +
    "  </parameters>\n" +
    "</job-definition>";

  /** The events the requests' listener (RecordingListener) was given. */
  static final List<String> s_events = new CopyOnWriteArrayList<String>();

  /** Runs of the PL/SQL job's procedure. */
  static final AtomicInteger s_procedureRuns = new AtomicInteger();

  private static Host s_host;
  private static Subject s_user;

  @BeforeClass
  public static void startHost() throws Exception
  {
    s_host = Host.start();
    MDSInstance repository =
      MetadataServiceContextFactory.getContext(s_host.getApplication()).getMDSInstance();
    repository.putDocument("/oracle/as/ess/essapp/internal/JobType/JavaJobType.xml",
                           XMLUtil.convertStringToDocument(String.format(JOB_TYPE, "JAVA_TYPE")));
    repository.putDocument("/oracle/as/ess/essapp/internal/JobType/SqlJobType.xml",
                           XMLUtil.convertStringToDocument(String.format(JOB_TYPE, "SQL_TYPE")));
    putJob(repository, "HelloJob", "JavaJobType", "SYS_className", HelloJob.class.getName());
    putJob(repository, "PausingJob", "JavaJobType", "SYS_className", PausingJob.class.getName());
    putJob(repository, "FailingOnceJob", "JavaJobType", "SYS_className",
           FailingOnceJob.class.getName());
    putJob(repository, "PlsqlJob", "SqlJobType", "SYS_procedureName", "DEMO_PROCEDURE");
    try (Connection c = s_host.getDatabase().getConnection(); Statement s = c.createStatement())
    {
      s.execute("CREATE ALIAS IF NOT EXISTS DEMO_PROCEDURE FOR '" + HostTest.class.getName() +
                ".demoProcedure'");
    }
    s_user = new Subject();
    s_user.getPrincipals().add(new UserPrincipal("alice"));
  }

  @AfterClass
  public static void stopHost()
  {
    if (s_host != null)
      s_host.close();
  }

  @Test
  public void javaJobSucceedsWithItsOutputAndEvent() throws Exception
  {
    RequestParameters params = new RequestParameters();
    params.add(SystemProperty.LISTENER, RecordingListener.class.getName());
    final long id = submit("HelloJob", Calendar.getInstance(), params);
    assertEquals(State.SUCCEEDED, awaitComplete(id).getState());
    for (long end = System.currentTimeMillis() + 10000;
         !s_events.contains("REQUEST_SUCCEEDED:" + id) && System.currentTimeMillis() < end; )
      Thread.sleep(100);
    assertTrue(s_events.toString(), s_events.contains("REQUEST_SUCCEEDED:" + id));
    String output = asUser(runtime -> {
      RuntimeServiceHandle h = runtime.open();
      try
      {
        ContentHandle out = runtime.openOutputContent(h, id, "hello.txt");
        String text = new String(runtime.getTextContent(h, out, 1000));
        runtime.closeContent(h, out);
        return text;
      }
      finally
      {
        runtime.close(h);
      }
    });
    assertEquals("Hello from request " + id, output.trim());
  }

  @Test
  public void plsqlJobRunsItsProcedureThroughTheDatabaseJob() throws Exception
  {
    int runs = s_procedureRuns.get();
    assertEquals(State.SUCCEEDED, awaitComplete(submit("PlsqlJob")).getState());
    assertEquals(runs + 1, s_procedureRuns.get());
  }

  @Test
  public void pausedParentResumesWhenItsSubRequestCompletes() throws Exception
  {
    final long id = submit("PausingJob");
    assertEquals(State.SUCCEEDED, awaitComplete(id).getState());
    List<Request> subs = asUser(runtime -> {
      RuntimeServiceHandle h = runtime.open();
      try
      {
        return runtime.getSubRequests(h, id);
      }
      finally
      {
        runtime.close(h);
      }
    });
    assertNotNull(subs);
    assertEquals(1, subs.size());
    RequestDetail sub = awaitComplete(subs.get(0).getRequestId());
    assertEquals(State.SUCCEEDED, sub.getState());
  }

  @Test
  public void preProcessDelayEndsAndTheRequestRuns() throws Exception
  {
    // a request waiting for tomorrow is taken as delayed in its pre-processing
    Calendar tomorrow = Calendar.getInstance();
    tomorrow.add(Calendar.DATE, 1);
    final long id = submit("HelloJob", tomorrow, new RequestParameters());
    RuntimeStore store = Factory.getRuntimeStore();
    RuntimeServiceHandle h = store.openInternal();
    boolean rollback = true;
    try
    {
      Request req = store.getRuntimeCore().lockAndGetRequest(h, id, RequestAux.RequestInfo.Minimal);
      store.getWaitQueueManager().delete(h, id);
      UpdateRequest update = new UpdateRequest();
      update.setState(State.RUNNING, req.getState());
      update.setProcessPhase(ProcessPhase.PreProcessDelayed);
      store.getRuntimeCore().updateRequest(h, id, update);
      store.getRuntimeCore().queueProcessDelayRequest(h, id, ExecutionEvent.ExecutionStage.PREPROCESS);
      rollback = false;
    }
    finally
    {
      store.close(h, rollback);
    }
    assertEquals(State.SUCCEEDED, awaitComplete(id).getState());
  }

  @Test
  public void failedJobWithRetriesLeftRunsAgain() throws Exception
  {
    RequestParameters params = new RequestParameters();
    params.add(SystemProperty.RETRIES, Integer.valueOf(1));
    long id = submit("FailingOnceJob", Calendar.getInstance(), params);
    assertEquals(State.SUCCEEDED, awaitComplete(id).getState());
    try (Connection c = s_host.getDatabase().getConnection(); Statement s = c.createStatement();
         java.sql.ResultSet rs = s.executeQuery(
           "select count(*) from failed_execution_history where requestid = " + id))
    {
      rs.next();
      assertEquals("the failed attempt is kept", 1, rs.getInt(1));
    }
  }

  /** A Java job whose first run fails. */
  public static class FailingOnceJob implements Executable
  {
    static final AtomicInteger s_runs = new AtomicInteger();

    public void execute(RequestExecutionContext context, RequestParameters parameters)
      throws ExecutionErrorException
    {
      if (s_runs.getAndIncrement() == 0)
        throw new ExecutionErrorException("first run fails");
    }
  }

  /** The listener of a request: records the events it is given. */
  public static class RecordingListener implements EventHandler
  {
    public EventHandlerStatus handleEvent(EventWork eventWork)
    {
      s_events.add(eventWork.getEventName() + ":" + eventWork.getRequestId());
      return EventHandlerStatus.Processed;
    }
  }

  /** The procedure of the PL/SQL job (an alias in the database). */
  public static void demoProcedure()
  {
    s_procedureRuns.incrementAndGet();
  }

  /**
   * A Java job that submits a HelloJob sub-request and pauses for it; resumed, it ends.
   */
  public static class PausingJob implements Executable
  {
    public void execute(RequestExecutionContext context, RequestParameters parameters)
      throws ExecutionPausedException
    {
      if (context.isResumed())
        return;
      try
      {
        RuntimeCore runtime = Factory.getInstance();
        RuntimeServiceHandle h = runtime.open();
        try
        {
          runtime.submitRequest(h, context, "sub", jobId("HelloJob"), new RequestParameters());
        }
        finally
        {
          runtime.close(h);
        }
      }
      catch (Exception e)
      {
        throw new IllegalStateException("cannot submit the sub-request", e);
      }
      throw new ExecutionPausedException("waiting for the sub-request");
    }
  }

  private static void putJob(MDSInstance repository, String name, String jobType, String param,
                             String value) throws Exception
  {
    repository.putDocument("/demo/jobs/Jobs/" + name + ".xml", XMLUtil.convertStringToDocument(
      String.format(JOB_DEFINITION, name, jobType, param, value)));
  }

  private static MetadataObjectId jobId(String name)
  {
    return MetadataObjectId.createMetadataObjectId(MetadataObjectId.MetadataObjectType.JOB_DEFINITION,
                                                   "/demo/jobs", name);
  }

  private interface RuntimeWork<T>
  {
    T run(RuntimeCore runtime) throws Exception;
  }

  private static <T> T asUser(RuntimeWork<T> work) throws Exception
  {
    final RuntimeCore runtime = Factory.getInstance();
    return Subject.doAs(s_user, (PrivilegedExceptionAction<T>) () -> work.run(runtime));
  }

  private static long submit(String job) throws Exception
  {
    return submit(job, Calendar.getInstance(), new RequestParameters());
  }

  private static long submit(String job, Calendar start, RequestParameters params) throws Exception
  {
    return asUser(runtime -> {
      RuntimeServiceHandle h = runtime.open();
      try
      {
        return runtime.submitRequest(h, job, jobId(job), start, params);
      }
      finally
      {
        runtime.close(h);
      }
    });
  }

  /** The request once its process phase is Complete (at most a minute's wait). */
  private static RequestDetail awaitComplete(long id) throws Exception
  {
    RequestDetail detail = asUser(runtime -> {
      RuntimeServiceHandle h = runtime.open();
      try
      {
        RequestDetail d = runtime.getRequestDetail(h, id);
        for (long end = System.currentTimeMillis() + 60000;
             ProcessPhase.Complete != d.getProcessPhase() && System.currentTimeMillis() < end;
             Thread.sleep(100))
          d = runtime.getRequestDetail(h, id);
        return d;
      }
      finally
      {
        runtime.close(h);
      }
    });
    assertEquals("request " + id + " in " + detail.getState(), ProcessPhase.Complete,
                 detail.getProcessPhase());
    assertTrue(detail.getState().isTerminal());
    return detail;
  }
}
