package stubs.host;

import static org.junit.Assert.assertEquals;
import static stubs.host.HostHarness.awaitComplete;
import static stubs.host.HostHarness.call;
import static stubs.host.HostHarness.later;
import static stubs.host.HostHarness.submit;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.as.scheduler.BaseMetadataType;
import oracle.as.scheduler.Executable;
import oracle.as.scheduler.ExecutionErrorException;
import oracle.as.scheduler.JobDefinition;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.MetadataServiceHandle;
import oracle.as.scheduler.RequestExecutionContext;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.metadata.MetadataServiceCore;
import oracle.as.scheduler.metadata.MetadataServiceFactory;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContextFactory;

import org.junit.Test;

/**
 * A job definition changed through the metadata service reaches the waiting requests that keep
 * a copy of it: the copy is refreshed, and the request runs with it; a request that has ended
 * keeps the copy it ran with.
 */
public class HostMetadataChangeTest
{
  /** The greeting each request's job read from its copy of its job definition. */
  static final Map<Long, Object> s_greetings = new ConcurrentHashMap<Long, Object>();

  private static Object copiedGreeting(MetadataObjectId job, long id) throws Exception
  {
    return call((rt, h) -> rt.getJobDefinition(h, job, id).getParameters().getValue("greeting"));
  }

  @Test
  public void changedJobDefinitionRefreshesTheCopiesOfWaitingRequests() throws Exception
  {
    try (HostHarness harness = HostHarness.start())
    {
      MetadataObjectId job = harness.putJavaJob("Greeter", GreetingJob.class,
                                                "<parameter name=\"greeting\">v1</parameter>");
      long ended = submit(job);
      awaitComplete(ended);
      long waiting = submit(job, later(), new RequestParameters());

      MetadataServiceCore mds = MetadataServiceFactory.createServiceInstance();
      MetadataServiceHandle mh =
        mds.open(MetadataServiceContextFactory.getContext(harness.host().getApplication()));
      try
      {
        JobDefinition jd = mds.getJobDefinition(mh, job, true);
        jd.getParameters().add("greeting", "v2", false);
        mds.updateMetadata(mh, BaseMetadataType.JOB_DEFINITION, job, jd);
      }
      finally
      {
        mds.close(mh);
      }

      for (long end = System.currentTimeMillis() + 60000;
           !"v2".equals(copiedGreeting(job, waiting)) && System.currentTimeMillis() < end;
           Thread.sleep(100))
        ;
      assertEquals("v2", copiedGreeting(job, waiting));
      assertEquals("v1", copiedGreeting(job, ended));

      call((rt, h) -> {
        rt.updateRequestStartEnd(h, waiting, Calendar.getInstance(), null);
        return null;
      });
      awaitComplete(waiting);
      assertEquals("v1", s_greetings.get(ended));
      assertEquals("v2", s_greetings.get(waiting));
    }
  }

  /** A Java job that reads the greeting of its job definition, as the runtime keeps it. */
  public static class GreetingJob implements Executable
  {
    public void execute(RequestExecutionContext context, RequestParameters parameters)
      throws ExecutionErrorException
    {
      try
      {
        long id = context.getRequestId();
        s_greetings.put(id, call((rt, h) -> rt.getJobDefinition(
          h, rt.getRequestDetail(h, id).getJobDefn(), id).getParameters().getValue("greeting")));
      }
      catch (Exception e)
      {
        throw new ExecutionErrorException("cannot read the job definition", e);
      }
    }
  }
}
