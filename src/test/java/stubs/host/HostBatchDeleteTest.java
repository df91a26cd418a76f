package stubs.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static stubs.host.HostHarness.awaitComplete;
import static stubs.host.HostHarness.call;
import static stubs.host.HostHarness.submit;

import java.util.Calendar;

import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.State;
import oracle.as.scheduler.core.InternalConstants;

import org.junit.Test;

/**
 * The program's own job types and batch-delete job, as the host's start deploys them: a Java job
 * runs with no job type written by the test, and a batch delete of the requests ended before a
 * given time (no process limit) deletes and purges them and leaves the others.
 */
public class HostBatchDeleteTest
{
  @Test
  public void batchDeletePurgesTheRequestsEndedBeforeTheGivenTime() throws Exception
  {
    try (HostHarness harness = HostHarness.start())
    {
      MetadataObjectId hello = harness.putJavaJob("HelloJob", HelloJob.class);
      long before = submit(hello);
      assertEquals(State.SUCCEEDED, awaitComplete(before).getState());
      Thread.sleep(20);
      Calendar given = Calendar.getInstance();
      Thread.sleep(20);
      long after = submit(hello);
      assertEquals(State.SUCCEEDED, awaitComplete(after).getState());

      // ended at least a day before a day after the given time
      given.add(Calendar.DATE, 1);
      RequestParameters params = new RequestParameters();
      params.add("CriteriaMinimumAge", 1);
      params.add("CriteriaRetentionBaseTime", given);
      MetadataObjectId batchDelete = MetadataObjectId.createMetadataObjectId(
        MetadataObjectId.MetadataObjectType.JOB_DEFINITION, "/oracle/as/ess/essapp/internal",
        InternalConstants.BATCHDELETE_JOBDEF_NAME);
      long delete = submit(batchDelete, Calendar.getInstance(), params);
      assertEquals(State.SUCCEEDED, awaitComplete(delete).getState());

      try
      {
        call((rt, h) -> rt.getRequestDetail(h, before));
        fail("request ended before the given time not purged");
      }
      catch (RequestNotFoundException expected)
      {
      }
      assertEquals(State.SUCCEEDED, call((rt, h) -> rt.getRequestDetail(h, after)).getState());
    }
  }
}
