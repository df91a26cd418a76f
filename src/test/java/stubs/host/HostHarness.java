package stubs.host;

import static org.junit.Assert.assertEquals;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Calendar;

import javax.security.auth.Subject;

import com.sun.security.auth.UserPrincipal;

import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestDetail;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContextFactory;
import oracle.as.scheduler.runtime.Factory;
import oracle.as.scheduler.runtime.RuntimeCore;
import oracle.as.scheduler.runtime.RuntimeStore;
import oracle.as.scheduler.xml.XMLUtil;

/**
 * What the tests of requests run through the host share: the started host, job definitions put
 * in its application's repository under /demo/jobs,
 * calls to the runtime as the user "alice", and the wait for a request to be Complete.
 */
public final class HostHarness implements AutoCloseable
{
  public static final String NS = "xmlns=\"http://xmlns.oracle.com/scheduler\"";

  private static final Subject USER = new Subject();
  static
  {
    USER.getPrincipals().add(new UserPrincipal("alice"));
  }

  private final Host m_host;

  private HostHarness(Host host)
  {
    m_host = host;
  }

  /** Starts the host (which puts the job types JavaJobType and SqlJobType in its repository). */
  public static HostHarness start() throws Exception
  {
    return new HostHarness(Host.start());
  }

  public Host host()
  {
    return m_host;
  }

  /** Puts the document at the path of the application's repository. */
  public void put(String path, String xml) throws Exception
  {
    MetadataServiceContextFactory.getContext(m_host.getApplication()).getMDSInstance()
      .putDocument(path, XMLUtil.convertStringToDocument(xml));
  }

  /** Puts the job definition /demo/jobs/name of the job type with the parameter elements. */
  public MetadataObjectId putJob(String name, String jobType, String parameters) throws Exception
  {
    put("/demo/jobs/Jobs/" + name + ".xml", "<job-definition " + NS + "><job-type>JobType:" +
        "/oracle/as/ess/essapp/internal/" + jobType + "</job-type><parameters>" + parameters +
        "</parameters></job-definition>");
    return jobId(name);
  }

  /** Puts the job definition /demo/jobs/name of a Java job of the class. */
  public MetadataObjectId putJavaJob(String name, Class<?> job, String... moreParameters)
    throws Exception
  {
    return putJob(name, "JavaJobType", "<parameter name=\"SYS_className\">" + job.getName() +
                  "</parameter>" + String.join("", moreParameters));
  }

  public static MetadataObjectId jobId(String name)
  {
    return MetadataObjectId.createMetadataObjectId(
      MetadataObjectId.MetadataObjectType.JOB_DEFINITION, "/demo/jobs", name);
  }

  public interface Call<T>
  {
    T run(RuntimeCore runtime, RuntimeServiceHandle h) throws Exception;
  }

  /** One call as the user, in a handle of its own; what the call throws is thrown as it is. */
  public static <T> T call(Call<T> call) throws Exception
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

  public interface StoreWork
  {
    void run(RuntimeStore store, RuntimeServiceHandle h) throws Exception;
  }

  /** Work on the runtime store in an internal handle: committed if it ends normally. */
  public static void internal(StoreWork work) throws Exception
  {
    RuntimeStore store = Factory.getRuntimeStore();
    RuntimeServiceHandle h = store.openInternal();
    boolean rollback = true;
    try
    {
      work.run(store, h);
      rollback = false;
    }
    finally
    {
      store.close(h, rollback);
    }
  }

  public static long submit(MetadataObjectId job, Calendar start, RequestParameters params)
    throws Exception
  {
    return call((rt, h) -> rt.submitRequest(h, job.getNamePart(), job, start, params));
  }

  public static long submit(MetadataObjectId job) throws Exception
  {
    return submit(job, Calendar.getInstance(), new RequestParameters());
  }

  /** A time an hour from now. */
  public static Calendar later()
  {
    Calendar later = Calendar.getInstance();
    later.add(Calendar.HOUR, 1);
    return later;
  }

  /** The request once its process phase is Complete (at most a minute's wait). */
  public static RequestDetail awaitComplete(long id) throws Exception
  {
    RequestDetail d = call((rt, h) -> rt.getRequestDetail(h, id));
    for (long end = System.currentTimeMillis() + 60000;
         ProcessPhase.Complete != d.getProcessPhase() && System.currentTimeMillis() < end;
         Thread.sleep(100))
      d = call((rt, h) -> rt.getRequestDetail(h, id));
    assertEquals("request " + id + " in " + d.getState(), ProcessPhase.Complete, d.getProcessPhase());
    return d;
  }

  public void close()
  {
    m_host.close();
  }
}
