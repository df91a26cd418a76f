package stubs.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.security.PrivilegedExceptionAction;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.security.auth.Subject;

import com.sun.security.auth.UserPrincipal;

import oracle.as.scheduler.Executable;
import oracle.as.scheduler.ExecutionErrorException;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestDetail;
import oracle.as.scheduler.RequestExecutionContext;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContextFactory;
import oracle.as.scheduler.runtime.Factory;
import oracle.as.scheduler.runtime.RuntimeCore;
import oracle.as.scheduler.xml.XMLUtil;
import oracle.mds.core.MDSInstance;

import org.junit.Test;

/**
 * Requests of two job definitions that an incompatibility names never run at the same time: the
 * one dispatched second is BLOCKED while the first runs, and runs once the first has ended.
 */
public class HostIncompatibilityTest
{
  private static final String NS = "xmlns=\"http://xmlns.oracle.com/scheduler\"";

  /** The two requests; what each saw of the other while it ran, and when it ran. */
  static final long[] s_ids = new long[2];
  static final Map<Long, State> s_otherState = new ConcurrentHashMap<Long, State>();
  static final Map<Long, long[]> s_runTimes = new ConcurrentHashMap<Long, long[]>();

  private static final Subject s_user = new Subject();

  @Test
  public void incompatibleRequestWaitsBlockedUntilTheOtherEnds() throws Exception
  {
    try (Host host = Host.start())
    {
      s_user.getPrincipals().add(new UserPrincipal("alice"));
      MDSInstance repository =
        MetadataServiceContextFactory.getContext(host.getApplication()).getMDSInstance();
      repository.putDocument("/oracle/as/ess/essapp/internal/JobType/JavaJobType.xml",
        XMLUtil.convertStringToDocument("<jobtype " + NS + "><execution-type>JAVA_TYPE" +
                                        "</execution-type></jobtype>"));
      putJob(repository, "FirstJob");
      putJob(repository, "SecondJob");
      repository.putDocument("/demo/jobs/Incompatibility/FirstOrSecond.xml",
        XMLUtil.convertStringToDocument("<incompatibility " + NS + ">" +
          "<incompatibility-type>GLOBAL</incompatibility-type>" +
          "<entity>" + jobId("FirstJob") + "</entity><entity>" + jobId("SecondJob") + "</entity>" +
          "</incompatibility>"));

      // both submitted in one transaction, so that the dispatcher finds them together
      asUser((runtime, h) -> {
        s_ids[0] = runtime.submitRequest(h, "first", jobId("FirstJob"), Calendar.getInstance(),
                                         new RequestParameters());
        s_ids[1] = runtime.submitRequest(h, "second", jobId("SecondJob"), Calendar.getInstance(),
                                         new RequestParameters());
        return null;
      });
      assertEquals(State.SUCCEEDED, awaitComplete(s_ids[0]).getState());
      assertEquals(State.SUCCEEDED, awaitComplete(s_ids[1]).getState());

      long[] first = s_runTimes.get(s_ids[0]);
      long[] second = s_runTimes.get(s_ids[1]);
      long firstRun = (first[0] <= second[0]) ? s_ids[0] : s_ids[1];
      assertEquals(State.BLOCKED, s_otherState.get(firstRun));
      assertTrue("one ran after the other had ended", first[1] <= second[0] || second[1] <= first[0]);
    }
  }

  /** Notes the state of the other request while it runs, and when it ran. */
  public static class ExclusiveJob implements Executable
  {
    public void execute(RequestExecutionContext context, RequestParameters parameters)
      throws ExecutionErrorException
    {
      long start = System.currentTimeMillis();
      long id = context.getRequestId();
      final long other = (id == s_ids[0]) ? s_ids[1] : s_ids[0];
      try
      {
        s_otherState.put(id, asUser((runtime, h) -> runtime.getRequestDetail(h, other)).getState());
        Thread.sleep(500);
      }
      catch (Exception e)
      {
        throw new ExecutionErrorException(e);
      }
      s_runTimes.put(id, new long[] { start, System.currentTimeMillis() });
    }
  }

  private static void putJob(MDSInstance repository, String name) throws Exception
  {
    repository.putDocument("/demo/jobs/Jobs/" + name + ".xml", XMLUtil.convertStringToDocument(
      "<job-definition " + NS + "><job-type>JobType:/oracle/as/ess/essapp/internal/JavaJobType" +
      "</job-type><parameters><parameter name=\"SYS_className\">" + ExclusiveJob.class.getName() +
      "</parameter></parameters></job-definition>"));
  }

  private static MetadataObjectId jobId(String name)
  {
    return MetadataObjectId.createMetadataObjectId(
      MetadataObjectId.MetadataObjectType.JOB_DEFINITION, "/demo/jobs", name);
  }

  private interface RuntimeWork<T>
  {
    T run(RuntimeCore runtime, RuntimeServiceHandle h) throws Exception;
  }

  private static <T> T asUser(RuntimeWork<T> work) throws Exception
  {
    final RuntimeCore runtime = Factory.getInstance();
    return Subject.doAs(s_user, (PrivilegedExceptionAction<T>) () -> {
      RuntimeServiceHandle h = runtime.open();
      try
      {
        return work.run(runtime, h);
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
    RequestDetail d = asUser((runtime, h) -> runtime.getRequestDetail(h, id));
    for (long end = System.currentTimeMillis() + 60000;
         ProcessPhase.Complete != d.getProcessPhase() && System.currentTimeMillis() < end;
         Thread.sleep(100))
      d = asUser((runtime, h) -> runtime.getRequestDetail(h, id));
    return d;
  }
}
