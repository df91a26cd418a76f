package oracle.as.scheduler.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Calendar;

import javax.security.auth.Subject;

import com.sun.security.auth.UserPrincipal;

import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.State;
import oracle.as.scheduler.Trigger;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContextFactory;
import oracle.as.scheduler.xml.XMLUtil;
import oracle.mds.core.MDSInstance;

import org.junit.Test;

import stubs.host.Host;

/**
 * Hold, cancel and delete of submitted requests through the runtime: each is refused in the
 * states that do not allow it, and holding a recurring request holds its waiting instance.
 * (Deleting ended requests needs their post-execution complete; RequestRulesTest covers it.)
 */
public class RequestControlTest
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

  /** Runs one operation as the user, in its own handle. */
  private interface Op<T> { T run(RuntimeCore rt, RuntimeServiceHandle h) throws Exception; }

  private static <T> T as(final Subject user, final Op<T> op) throws Exception
  {
    final RuntimeCore rt = Factory.getInstance();
    try
    {
      return Subject.doAs(user, (PrivilegedExceptionAction<T>) () -> {
        RuntimeServiceHandle h = rt.open();
        try
        {
          return op.run(rt, h);
        }
        finally
        {
          rt.close(h);
        }
      });
    }
    catch (PrivilegedActionException e)
    {
      throw e.getException();
    }
  }

  private static void expectIllegalState(Subject user, Op<Object> op) throws Exception
  {
    try
    {
      as(user, op);
      fail("not refused");
    }
    catch (oracle.as.scheduler.IllegalStateException expected)
    {
    }
  }

  private static final MetadataObjectId LATER_JOB =
    MetadataObjectId.createMetadataObjectId(MetadataObjectId.MetadataObjectType.JOB_DEFINITION,
                                            "/demo/jobs", "LaterJob");

  private static Subject deploy(Host host) throws Exception
  {
    MDSInstance repository =
      MetadataServiceContextFactory.getContext(host.getApplication()).getMDSInstance();
    repository.putDocument("/oracle/as/ess/essapp/internal/JobType/JavaJobType.xml",
                           XMLUtil.convertStringToDocument(JOB_TYPE));
    repository.putDocument("/demo/jobs/Jobs/LaterJob.xml",
                           XMLUtil.convertStringToDocument(JOB_DEFINITION));
    Subject user = new Subject();
    user.getPrincipals().add(new UserPrincipal("alice"));
    return user;
  }

  @Test
  public void holdingARecurringRequestHoldsItsWaitingInstance() throws Exception
  {
    try (Host host = Host.start())
    {
      Subject user = deploy(host);
      final Calendar start = Calendar.getInstance();
      start.add(Calendar.HOUR, 1);
      final Schedule hourly = new Schedule("FREQ=HOURLY", start, null);
      final long id = as(user, (rt, h) -> rt.submitRequest(h, "hourly", LATER_JOB, hourly,
                                                           (Trigger) null, start, null,
                                                           new RequestParameters()));
      final long instance = as(user, (rt, h) ->
        rt.getRequest(h, id).getLastScheduleInstanceId());
      assertEquals(State.WAIT, as(user, (rt, h) -> rt.getRequestState(h, instance)));

      as(user, (rt, h) -> { rt.holdRequest(h, id); return null; });
      assertEquals(State.HOLD, as(user, (rt, h) -> rt.getRequestState(h, id)));
      assertEquals(State.HOLD, as(user, (rt, h) -> rt.getRequestState(h, instance)));
    }
  }

  @Test
  public void holdCancelAndDeleteFollowTheRequestState() throws Exception
  {
    try (Host host = Host.start())
    {
      Subject user = deploy(host);

      final Calendar later = Calendar.getInstance();
      later.add(Calendar.HOUR, 1);
      final long id = as(user, (rt, h) -> rt.submitRequest(h, "later", LATER_JOB, later,
                                                           new RequestParameters()));
      assertEquals(State.WAIT, as(user, (rt, h) -> rt.getRequestState(h, id)));

      // a waiting request is held once; a held one is not holdable
      as(user, (rt, h) -> { rt.holdRequest(h, id); return null; });
      assertEquals(State.HOLD, as(user, (rt, h) -> rt.getRequestState(h, id)));
      expectIllegalState(user, (rt, h) -> { rt.holdRequest(h, id); return null; });

      // a request that has not ended is not deleted
      expectIllegalState(user, (rt, h) -> { rt.deleteRequest(h, id); return null; });

      // a cancelled request cannot be cancelled again
      as(user, (rt, h) -> { rt.cancelRequest(h, id); return null; });
      assertEquals(State.CANCELLED, as(user, (rt, h) -> rt.getRequestState(h, id)));
      expectIllegalState(user, (rt, h) -> { rt.cancelRequest(h, id); return null; });
    }
  }
}
