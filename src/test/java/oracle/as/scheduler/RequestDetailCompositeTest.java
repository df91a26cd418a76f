/*
 * Builds a fully populated request detail, writes it to composite data of the type RequestDetail
 * declares, and reads it back. The test then compares a sample of the fields that need conversion
 * on the way: metadata ids, the enums, calendars and the numeric fields.
 */
package oracle.as.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.management.openmbean.CompositeData;

import org.junit.Test;

public class RequestDetailCompositeTest
{
  /** A request detail survives its composite data form: ids, enums, times and numbers. */
  @SuppressWarnings("deprecation")
  @Test
  public void compositeDataRoundTrip()
  {
    MetadataObjectId def = MetadataObjectId.createMetadataObjectId(
      MetadataObjectId.MetadataObjectType.JOB_DEFINITION, "/oracle/apps/ess", "Job1");
    MetadataObjectId type = MetadataObjectId.createMetadataObjectId(
      MetadataObjectId.MetadataObjectType.JOB_TYPE, "/oracle/apps/ess", "JavaType");
    // Times are built in UTC from a fixed instant, so the expected values do not depend on the
    // machine's zone.
    Calendar submitted = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
    submitted.setTimeInMillis(1700000000000L);
    // The start time is a clone, so adding to it leaves the submission time alone: started is
    // 1700000000000 + 5 × 60000 = 1700000300000 ms.
    Calendar started = (Calendar) submitted.clone();
    started.add(Calendar.MINUTE, 5);

    // The arguments are positional. Only those read back below are checked: 77 as the request id,
    // 70 as the parent, 4 as the priority, 2 as the retried count, "bob" as the run-as user and
    // TRUE as the asynchronous flag. submitted is passed in two places.
    RequestDetail rd = new RequestDetail(77L, "desc", def, true, false, "alice", "guid-1", "bob",
      submitted, State.RUNNING, ErrorType.BUSINESS, "JAVA_TYPE", "cat", started, null,
      70L, 4, 70L, "App", "AppDeployed", RequestType.SUB_REQUEST, submitted, 71L,
      "ecid-1", "prod", ProcessPhase.ExecuteInitiate, 0L, null, 300L, 2, type, 9L,
      "pg1", "proc1", Boolean.TRUE, false, 1, 1, 0, 0, 0);

    // toCompositeData is given the type from toCompositeType, so the data must fit the declared
    // item names and types.
    CompositeData cd = rd.toCompositeData(RequestDetail.toCompositeType());
    assertNotNull(cd);
    RequestDetail back = RequestDetail.from(cd);

    assertEquals(77L, back.getRequestId());
    // Ids are compared by their string form, which holds the type, package and name together.
    assertEquals(def.toString(), back.getJobDefn().toString());
    assertEquals(type.toString(), back.getJobType().toString());
    assertEquals(State.RUNNING, back.getState());
    assertEquals(ErrorType.BUSINESS, back.getErrorType());
    assertEquals(RequestType.SUB_REQUEST, back.getRequestType());
    assertEquals(ProcessPhase.ExecuteInitiate, back.getProcessPhase());
    // Calendars are compared by instant only; their zones are not checked here.
    assertEquals(started.getTimeInMillis(), back.getStartTime().getTimeInMillis());
    assertEquals(submitted.getTimeInMillis(), back.getSubmissionTime().getTimeInMillis());
    assertEquals(70L, back.getParent());
    assertEquals(4, back.getPriority());
    assertEquals(2, back.getRetriedCount());
    assertEquals("bob", back.getRunAsUser());
    assertEquals(Boolean.TRUE, back.isAsynchronous());
  }
}
