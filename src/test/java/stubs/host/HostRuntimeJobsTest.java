/*
 * One host started for the class carries HelloJob and WaitingJob, both defined with the PARAMETERS
 * elements, and every test submits as the harness user. Requests started with later() stay waiting
 * for an hour, which lets the tests read, change and query them before they run. WaitingJob and
 * its test meet through two static latches: execute opens s_running when it begins and then waits
 * on s_cancelled, which cancel opens, making execute throw ExecutionCancelledException. A latch
 * opens only once, so a second WaitingJob run in the same class load would not block.
 */
package stubs.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static stubs.host.HostHarness.awaitComplete;
import static stubs.host.HostHarness.call;
import static stubs.host.HostHarness.later;
import static stubs.host.HostHarness.submit;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import oracle.as.scheduler.Cancellable;
import oracle.as.scheduler.Executable;
import oracle.as.scheduler.ExecutionCancelledException;
import oracle.as.scheduler.Filter;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.RequestDetail;
import oracle.as.scheduler.RequestExecutionContext;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RuntimeService;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.State;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.async.AsyncStatus;
import oracle.as.scheduler.rp.AsyncFinalizeSubmitter;
import oracle.as.scheduler.runtime.helper.RuntimeServiceContextFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The runtime service as a client uses it against the started host: a query by filter and the
 * detail of a finished request, the parameters of a waiting request, the cancel of a running
 * Cancellable Java job, the delete then purge of a completed request, and the rejection of an
 * asynchronous update of a request that is not running.
 */
public class HostRuntimeJobsTest
{
  /**
   * region is read-only and note is not; the parameter test relies on both.
   */
  private static final String PARAMETERS =
    "<parameter name=\"region\" read-only=\"true\">EMEA</parameter><parameter name=\"note\">first</parameter>";

  /** Opened once the Cancellable job runs; the job waits on the other until cancelled. */
  static final CountDownLatch s_running = new CountDownLatch(1);
  /**
   * Opened by cancel; execute waits on it for at most a minute.
   */
  static final CountDownLatch s_cancelled = new CountDownLatch(1);

  private static HostHarness s_harness;
  private static MetadataObjectId s_hello;
  private static MetadataObjectId s_waiting;

  @BeforeClass
  public static void startHost() throws Exception
  {
    s_harness = HostHarness.start();
    s_hello = s_harness.putJavaJob("HelloJob", HelloJob.class, PARAMETERS);
    s_waiting = s_harness.putJavaJob("WaitingJob", WaitingJob.class, PARAMETERS);
  }

  @AfterClass
  public static void stopHost()
  {
    s_harness.close();
  }

  private static long submitAt(Calendar start) throws Exception
  {
    return submit(s_hello, start, new RequestParameters());
  }

  @Test
  public void queryByStateAndDefinitionAndDetailOfAFinishedRequest() throws Exception
  {
    long done = submitAt(Calendar.getInstance());
    // An hour ahead, so it is still waiting at query time and the SUCCEEDED filter must leave it
    // out.
    long waiting = submitAt(later());
    assertEquals(State.SUCCEEDED, awaitComplete(done).getState());

    // Both conditions must hold: state SUCCEEDED and the definition equal to HelloJob's id in its
    // string form.
    Filter succeededHello = new Filter(RuntimeService.QueryField.STATE.fieldName(),
                                       Filter.Comparator.EQUALS, State.SUCCEEDED)
      .and(RuntimeService.QueryField.DEFINITION.fieldName(), Filter.Comparator.EQUALS,
           s_hello.toString());
    List<Long> ids = call((rt, h) -> Collections.list(
      rt.queryRequests(h, succeededHello, RuntimeService.QueryField.REQUESTID, true)));
    assertTrue(ids + " has " + done, ids.contains(done));
    assertTrue(ids + " has " + waiting, !ids.contains(waiting));

    RequestDetail detail = call((rt, h) -> rt.getRequestDetail(h, done));
    assertEquals(State.SUCCEEDED, detail.getState());
    assertEquals(s_hello, detail.getJobDefn());
    // "alice" is the principal of the subject that every harness call runs as.
    assertEquals("alice", detail.getSubmitter());
    // Compared with Boolean.FALSE by equals, so a null answer fails the test as well.
    assertEquals(Boolean.FALSE, detail.isAsynchronous());
  }

  @Test
  public void parametersOfAWaitingRequestAreUpdatedButNotReadOnlyOnes() throws Exception
  {
    long id = submitAt(later());
    call((rt, h) -> { rt.updateRequestParameter(h, id, "note", "second"); return null; });
    assertEquals("second", call((rt, h) -> rt.getRequestParameter(h, id, "note")));
    try
    {
      // The read-only region must be refused with ValidationException, and the value read
      // afterwards shows it stayed "EMEA".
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
    long id = submit(s_waiting);
    // Waiting for s_running makes sure the cancel reaches a running job, not one still waiting to
    // be dispatched.
    assertTrue("the job runs", s_running.await(60, TimeUnit.SECONDS));
    call((rt, h) -> { rt.cancelRequest(h, id); return null; });
    assertEquals(State.CANCELLED, awaitComplete(id).getState());
    // A count of 0 shows the runtime called the job's cancel method, not just changed the
    // request's state.
    assertEquals("the job was cancelled", 0, s_cancelled.getCount());
  }

  @Test
  public void asynchronousUpdateOfAWaitingRequestIsRejectedWithoutMessages() throws Exception
  {
    long id = submitAt(later());
    try
    {
      // The request is waiting, not running, so recording an asynchronous update for it must throw
      // RuntimeServiceException; returning normally fails the test.
      AsyncFinalizeSubmitter.requestUpdate(RuntimeServiceContextFactory.getInstance().getEJBContext(),
                                           id, "handle", AsyncStatus.SUCCESS, null, null, null, null);
      fail("update of a waiting request recorded");
    }
    catch (RuntimeServiceException expected)
    {
    }
  }

  @Test
  public void completedRequestIsDeletedThenPurged() throws Exception
  {
    long id = submitAt(Calendar.getInstance());
    assertEquals(State.SUCCEEDED, awaitComplete(id).getState());
    // After a delete the request no longer appears in queries but can still be purged; only after
    // the purge does getRequestDetail throw RequestNotFoundException.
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
        // True means cancel opened the latch; after a minute without a cancel, execute returns
        // normally and the request is not marked cancelled.
        if (s_cancelled.await(60, TimeUnit.SECONDS))
          throw new ExecutionCancelledException("cancelled");
      }
      catch (InterruptedException e)
      {
        // Restores the interrupt flag and returns normally, so an interrupted wait is not reported
        // as a cancel.
        Thread.currentThread().interrupt();
      }
    }

    public void cancel()
    {
      // Releases the execute call waiting on s_cancelled.
      s_cancelled.countDown();
    }
  }
}
