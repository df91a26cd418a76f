package stubs.host;

import static org.junit.Assert.assertEquals;

import java.security.PrivilegedExceptionAction;
import java.util.Calendar;

import javax.security.auth.Subject;

import com.sun.security.auth.UserPrincipal;

import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContextFactory;
import oracle.as.scheduler.request.ContentHandle;
import oracle.as.scheduler.runtime.Factory;
import oracle.as.scheduler.runtime.RuntimeCore;
import oracle.as.scheduler.xml.XMLUtil;
import oracle.mds.core.MDSInstance;

import org.junit.Test;

/**
 * A Java job submitted to the started host runs through the endpoint to SUCCEEDED, and the line
 * it wrote is stored as its output.
 */
public class HostTest
{
  private static final String JOB_TYPE =
    "<jobtype xmlns=\"http://xmlns.oracle.com/scheduler\">\n" +
    "  <execution-type>JAVA_TYPE</execution-type>\n" +
    "</jobtype>";

  private static final String JOB_DEFINITION =
    "<job-definition xmlns=\"http://xmlns.oracle.com/scheduler\">\n" +
    "  <description>Says hello</description>\n" +
    "  <job-type>JobType:/oracle/as/ess/essapp/internal/JavaJobType</job-type>\n" +
    "  <parameters>\n" +
    "    <parameter name=\"SYS_className\">stubs.host.HelloJob</parameter>\n" +
    "  </parameters>\n" +
    "</job-definition>";

  @Test
  public void javaJobSucceedsWithItsOutput() throws Exception
  {
    try (Host host = Host.start())
    {
      MDSInstance repository =
        MetadataServiceContextFactory.getContext(host.getApplication()).getMDSInstance();
      repository.putDocument("/oracle/as/ess/essapp/internal/JobType/JavaJobType.xml",
                             XMLUtil.convertStringToDocument(JOB_TYPE));
      repository.putDocument("/demo/jobs/Jobs/HelloJob.xml",
                             XMLUtil.convertStringToDocument(JOB_DEFINITION));

      final RuntimeCore runtime = Factory.getInstance();
      Subject user = new Subject();
      user.getPrincipals().add(new UserPrincipal("alice"));
      final long id = Subject.doAs(user, (PrivilegedExceptionAction<Long>) () -> {
        RuntimeServiceHandle h = runtime.open();
        try
        {
          return runtime.submitRequest(h, "hello",
            MetadataObjectId.createMetadataObjectId(MetadataObjectId.MetadataObjectType.JOB_DEFINITION,
                                                    "/demo/jobs", "HelloJob"),
            Calendar.getInstance(), new RequestParameters());
        }
        finally
        {
          runtime.close(h);
        }
      });

      String output = Subject.doAs(user, (PrivilegedExceptionAction<String>) () -> {
        RuntimeServiceHandle h = runtime.open();
        try
        {
          State state = runtime.getRequestState(h, id);
          for (long end = System.currentTimeMillis() + 60000;
               !state.isTerminal() && System.currentTimeMillis() < end; Thread.sleep(100))
            state = runtime.getRequestState(h, id);
          assertEquals(State.SUCCEEDED, state);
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
  }
}
