/*
 * Starts one host for the class with three Java jobs and a SQL-type job whose procedure is a
 * database alias for demoProcedure. Static fields carry results from host threads to the tests:
 * s_events is filled by RecordingListener, s_procedureRuns by demoProcedure, and
 * FailingOnceJob.s_runs by that job. Each test submits a request, waits with awaitComplete for
 * SUCCEEDED, then checks a side effect such as output, an event, a procedure run, a sub-request,
 * or a kept failed attempt.
 */
package stubs.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubs.host.HostHarness.awaitComplete;
import static stubs.host.HostHarness.call;
import static stubs.host.HostHarness.jobId;
import static stubs.host.HostHarness.submit;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.as.scheduler.Executable;
import oracle.as.scheduler.ExecutionErrorException;
import oracle.as.scheduler.ExecutionPausedException;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestExecutionContext;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.SystemProperty;
import oracle.as.scheduler.core.EventHandler;
import oracle.as.scheduler.core.EventWork;
import oracle.as.scheduler.core.ExecutionEvent;
import oracle.as.scheduler.request.ContentHandle;
import oracle.as.scheduler.runtime.Factory;
import oracle.as.scheduler.runtime.Request;
import oracle.as.scheduler.runtime.RequestAux;
import oracle.as.scheduler.runtime.RuntimeCore;
import oracle.as.scheduler.runtime.UpdateRequest;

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
  /** The events the requests' listener (RecordingListener) was given. */
  static final List<String> s_events = new CopyOnWriteArrayList<String>();

  /** Runs of the PL/SQL job's procedure. */
  static final AtomicInteger s_procedureRuns = new AtomicInteger();

  /**
   * Created in startHost and closed in stopHost.
   */
  private static HostHarness s_harness;

  @BeforeClass
  public static void startHost() throws Exception
  {
    s_harness = HostHarness.start();
    s_harness.putJavaJob("HelloJob", HelloJob.class);
    s_harness.putJavaJob("PausingJob", PausingJob.class);
    s_harness.putJavaJob("FailingOnceJob", FailingOnceJob.class);
    // The job's procedure name parameter must match the alias created below.
    s_harness.putJob("PlsqlJob", "SqlJobType",
                     "<parameter name=\"SYS_procedureName\">DEMO_PROCEDURE</parameter>");
    try (Connection c = s_harness.host().getDatabase().getConnection();
         Statement s = c.createStatement())
    {
      // IF NOT EXISTS lets the statement succeed on a database that already holds the alias.
      s.execute("CREATE ALIAS IF NOT EXISTS DEMO_PROCEDURE FOR '" + HostTest.class.getName() +
                ".demoProcedure'");
    }
  }

  @AfterClass
  public static void stopHost()
  {
    // Skips the close when startHost failed before the harness was set.
    if (s_harness != null)
      s_harness.close();
  }

  @Test
  public void javaJobSucceedsWithItsOutputAndEvent() throws Exception
  {
    RequestParameters params = new RequestParameters();
    // The listener is named by class in the request's parameters; each event it gets is recorded
    // as "EVENT:id".
    params.add(SystemProperty.LISTENER, RecordingListener.class.getName());
    final long id = submit(jobId("HelloJob"), Calendar.getInstance(), params);
    assertEquals(State.SUCCEEDED, awaitComplete(id).getState());
    // The event may arrive after the request completes, so this polls every 100 ms for up to 10
    // seconds.
    for (long end = System.currentTimeMillis() + 10000;
         !s_events.contains("REQUEST_SUCCEEDED:" + id) && System.currentTimeMillis() < end; )
      Thread.sleep(100);
    assertTrue(s_events.toString(), s_events.contains("REQUEST_SUCCEEDED:" + id));
    // Reads up to 1000 units of hello.txt, closes the content handle, then compares the trimmed
    // text.
    String output = call((runtime, h) -> {
      ContentHandle out = runtime.openOutputContent(h, id, "hello.txt");
      String text = new String(runtime.getTextContent(h, out, 1000));
      runtime.closeContent(h, out);
      return text;
    });
    assertEquals("Hello from request " + id, output.trim());
  }

  @Test
  public void plsqlJobRunsItsProcedureThroughTheDatabaseJob() throws Exception
  {
    // Counted from the value before the submit, so exactly one more run is expected.
    int runs = s_procedureRuns.get();
    assertEquals(State.SUCCEEDED, awaitComplete(submit(jobId("PlsqlJob"))).getState());
    assertEquals(runs + 1, s_procedureRuns.get());
  }

  @Test
  public void pausedParentResumesWhenItsSubRequestCompletes() throws Exception
  {
    final long id = submit(jobId("PausingJob"));
    assertEquals(State.SUCCEEDED, awaitComplete(id).getState());
    // PausingJob submits one sub-request, which must also have succeeded.
    List<Request> subs = call((runtime, h) -> runtime.getSubRequests(h, id));
    assertEquals(1, subs.size());
    assertEquals(State.SUCCEEDED, awaitComplete(subs.get(0).getRequestId()).getState());
  }

  @Test
  public void preProcessDelayEndsAndTheRequestRuns() throws Exception
  {
    // a request waiting for tomorrow is taken as delayed in its pre-processing
    Calendar tomorrow = Calendar.getInstance();
    tomorrow.add(Calendar.DATE, 1);
    final long id = submit(jobId("HelloJob"), tomorrow, new RequestParameters());
    // Locks the request, takes it off the wait queue, and marks it RUNNING in phase
    // PreProcessDelayed. It then queues a pre-process delay item, which the host must pick up and
    // run despite the submitted time of tomorrow.
    HostHarness.internal((store, h) -> {
      Request req = store.getRuntimeCore().lockAndGetRequest(h, id, RequestAux.RequestInfo.Minimal);
      store.getWaitQueueManager().delete(h, id);
      UpdateRequest update = new UpdateRequest();
      // The second argument is the state read under the lock.
      update.setState(State.RUNNING, req.getState());
      update.setProcessPhase(ProcessPhase.PreProcessDelayed);
      store.getRuntimeCore().updateRequest(h, id, update);
      store.getRuntimeCore().queueProcessDelayRequest(h, id, ExecutionEvent.ExecutionStage.PREPROCESS);
    });
    assertEquals(State.SUCCEEDED, awaitComplete(id).getState());
  }

  @Test
  public void failedJobWithRetriesLeftRunsAgain() throws Exception
  {
    RequestParameters params = new RequestParameters();
    // One retry is allowed, so the failed first run is followed by a second run that succeeds.
    params.add(SystemProperty.RETRIES, Integer.valueOf(1));
    long id = submit(jobId("FailingOnceJob"), Calendar.getInstance(), params);
    assertEquals(State.SUCCEEDED, awaitComplete(id).getState());
    // The failed attempt must be kept as one row in the failure history.
    try (Connection c = s_harness.host().getDatabase().getConnection();
         Statement s = c.createStatement();
         ResultSet rs = s.executeQuery(
           "select count(*) from failed_execution_history where requestid = " + id))
    {
      rs.next();
      assertEquals("the failed attempt is kept", 1, rs.getInt(1));
    }
  }

  /** A Java job whose first run fails. */
  public static class FailingOnceJob implements Executable
  {
    /**
     * Shared by every run in the JVM, so only the first run of any FailingOnceJob request fails.
     */
    static final AtomicInteger s_runs = new AtomicInteger();

    public void execute(RequestExecutionContext context, RequestParameters parameters)
      throws ExecutionErrorException
    {
      // getAndIncrement returns 0 only on the first call.
      if (s_runs.getAndIncrement() == 0)
        throw new ExecutionErrorException("first run fails");
    }
  }

  /** The listener of a request: records the events it is given. */
  public static class RecordingListener implements EventHandler
  {
    public EventHandlerStatus handleEvent(EventWork eventWork)
    {
      // Every event is recorded and reported as processed.
      s_events.add(eventWork.getEventName() + ":" + eventWork.getRequestId());
      return EventHandlerStatus.Processed;
    }
  }

  /** The procedure of the PL/SQL job (an alias in the database). */
  public static void demoProcedure()
  {
    // Called by the database for each run of the PL/SQL job.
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
      // The second run, after the sub-request completes, ends at once, so the parent succeeds.
      if (context.isResumed())
        return;
      try
      {
        // in the job's own security context
        RuntimeCore runtime = Factory.getInstance();
        // The handle is always closed, even when the submit throws.
        RuntimeServiceHandle h = runtime.open();
        try
        {
          // Passing the context makes the new request a sub-request of this one.
          runtime.submitRequest(h, context, "sub", jobId("HelloJob"), new RequestParameters());
        }
        finally
        {
          runtime.close(h);
        }
      }
      catch (Exception e)
      {
        // A failed submit ends the run with this exception instead of pausing.
        throw new IllegalStateException("cannot submit the sub-request", e);
      }
      // Throwing this pauses the parent until its sub-request completes.
      throw new ExecutionPausedException("waiting for the sub-request");
    }
  }
}
