/*
 * Starts one host for the class and deploys three Java jobs: CpJob run through ExecutableWrapper
 * with work folders under a temporary root, HelloJob, and HostTest's PausingJob. Each test submits
 * requests, waits for them to complete and reads results back through call, which supplies a
 * runtime and a handle. The output helper reads a named output as text or as bytes and trims it.
 * The checks cover per-request logs and outputs, removal of work folders, a read handle refusing
 * writes, imports replacing and flagging an output, reads past the end, and a paused parent's
 * message.
 */
package stubs.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static stubs.host.HostHarness.awaitComplete;
import static stubs.host.HostHarness.call;
import static stubs.host.HostHarness.submit;

import java.io.IOException;
import java.util.Arrays;

import oracle.as.scheduler.Executable;
import oracle.as.scheduler.ExecutionErrorException;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.RequestDetail;
import oracle.as.scheduler.RequestExecutionContext;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.State;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.cp.exec.ExecutableWrapper;
import oracle.as.scheduler.cp.exec.ProcessHelper;
import oracle.as.scheduler.request.ContentHandle;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The log and outputs of requests: the files a job run through ExecutableWrapper writes with
 * ProcessHelper reach the runtime, each request's apart; a handle opened for reading refuses
 * writes and an import into an existing output flags it imported; a parent paused for its
 * sub-request keeps its pause state out of its message.
 */
public class HostContentTest
{
  /**
   * As a ClassRule, the folder exists before startHost runs and is deleted after the class; its
   * root becomes CpJob's work directory root.
   */
  @ClassRule
  public static final TemporaryFolder s_root = new TemporaryFolder();

  private static HostHarness s_harness;
  private static MetadataObjectId s_cpJob;
  private static MetadataObjectId s_hello;

  @BeforeClass
  public static void startHost() throws Exception
  {
    s_harness = HostHarness.start();
    // ExecutableWrapper runs the class named by shadowClassName, and SYS_workDirectoryRoot puts
    // each request's work folder under the temporary root so the test can check removal.
    s_cpJob = s_harness.putJavaJob("CpJob", ExecutableWrapper.class,
      "<parameter name=\"shadowClassName\">" + CpJob.class.getName() + "</parameter>" +
      "<parameter name=\"SYS_workDirectoryRoot\">" + s_root.getRoot() + "</parameter>");
    s_hello = s_harness.putJavaJob("HelloJob", HelloJob.class);
    // Only registered here; the pausing test finds it by name through HostHarness.jobId.
    s_harness.putJavaJob("PausingJob", HostTest.PausingJob.class);
  }

  @AfterClass
  public static void stopHost()
  {
    // s_harness stays null if start threw, so close is skipped then.
    if (s_harness != null)
      s_harness.close();
  }

  @Test
  public void filesOfAJobRunThroughExecutableWrapperReachTheRuntime() throws Exception
  {
    long first = submit(s_cpJob);
    // Two requests of the same job, to show their files stay apart.
    long second = submit(s_cpJob);
    for (long id : new long[] { first, second })
    {
      assertEquals(State.SUCCEEDED, awaitComplete(id).getState());
      // Reads up to 100 log lines and closes the handle before returning them.
      String[] log = call((rt, h) -> {
        ContentHandle ch = rt.openLogContent(h, id);
        String[] lines = rt.getLogLines(h, ch, 100);
        rt.closeContent(h, ch);
        return lines;
      });
      assertTrue(Arrays.toString(log), Arrays.asList(log).contains("log of " + id));
      // Exactly two outputs: the default one and report.csv.
      assertEquals(2, (int) call((rt, h) -> rt.getOutputContentDetail(h, id).size()));
      // The default output is named after the request id, for example "42.txt" for request 42.
      assertEquals("out of " + id, output(id, id + ".txt", false));
      assertEquals("report of " + id, output(id, "report.csv", false));
    }
    // Each request's work folder is deleted after its run, so the root ends empty.
    assertEquals("work folders removed", 0, s_root.getRoot().list().length);
  }

  @Test
  public void readHandleRefusesWritesAndImportIntoAnExistingOutputIsFlaggedImported()
    throws Exception
  {
    long id = submit(s_hello);
    assertEquals(State.SUCCEEDED, awaitComplete(id).getState());
    try
    {
      call((rt, h) -> {
        // Opening by request id and name gives a read handle, unlike the Create/Write open
        // HelloJob uses.
        ContentHandle ch = rt.openOutputContent(h, id, "hello.txt");
        try
        {
          // This write must throw ValidationException; finally still closes the handle.
          rt.writelnContent(h, ch, "more");
        }
        finally
        {
          rt.closeContent(h, ch);
        }
        return null;
      });
      fail("write through a read handle");
    }
    catch (ValidationException expected)
    {
    }
    // The refused write left the content unchanged.
    assertEquals("Hello from request " + id, output(id, "hello.txt", true));

    call((rt, h) -> {
      // The import form of open allows replacing the data of an output that already exists.
      ContentHandle ch = rt.openOutputContentForImport(h, id, "hello.txt");
      rt.importOutputData(h, ch, "imported".getBytes());
      rt.closeContent(h, ch);
      return null;
    });
    String detail = call((rt, h) -> rt.getOutputContentDetail(h, id, "hello.txt").toString());
    assertTrue(detail, detail.contains("imported=true"));
    // The imported bytes replace the text, so the output is read as binary here.
    assertEquals("imported", output(id, "hello.txt", false));
  }

  @Test
  public void readsPastTheEndOfAContentDoNotStartItAgain() throws Exception
  {
    long id = submit(s_hello);
    assertEquals(State.SUCCEEDED, awaitComplete(id).getState());
    String reads = call((rt, h) -> {
      ContentHandle lines = rt.openOutputContent(h, id, "hello.txt");
      // Two handles on one output, one read by lines and one by characters, so each keeps its own
      // position.
      ContentHandle chars = rt.openOutputContent(h, id, "hello.txt");
      StringBuilder sb = new StringBuilder();
      // Over three rounds, the first reads the whole line and later rounds give empty results, for
      // example "[Hello from request 5]Hello from request 5;[];[];".
      for (int i = 0; i < 3; i++)
        sb.append(Arrays.toString(rt.getLogLines(h, lines, 10)))
          .append(new String(rt.getTextContent(h, chars, 1000)).trim()).append(';');
      rt.closeContent(h, lines);
      rt.closeContent(h, chars);
      return sb.toString();
    });
    String hello = "Hello from request " + id;
    assertEquals("[" + hello + "]" + hello + ";[];[];", reads);
  }

  @Test
  public void parentPausedForItsSubRequestEndsWithoutThePauseAsMessage() throws Exception
  {
    long id = submit(HostHarness.jobId("PausingJob"));
    RequestDetail detail = awaitComplete(id);
    assertEquals(State.SUCCEEDED, detail.getState());
    // The parent paused once while it waited for its sub-request.
    assertEquals(1, detail.getPausedCount());
    // The pause must not surface as an error or warning message.
    assertNull(detail.getErrorWarningMessage());
  }

  /** The text of the request's output: stored as text, or as imported bytes. */
  private static String output(long id, String name, boolean text) throws Exception
  {
    return call((rt, h) -> {
      ContentHandle ch = rt.openOutputContent(h, id, name);
      // trim drops the line end that writeln adds.
      String s = text ? new String(rt.getTextContent(h, ch, 1000))
                      : new String(rt.getBinaryContent(h, ch, 1000));
      rt.closeContent(h, ch);
      return s.trim();
    });
  }

  /** The job ExecutableWrapper runs: a log line and two outputs, through ProcessHelper. */
  public static class CpJob implements Executable
  {
    public void execute(RequestExecutionContext context, RequestParameters parameters)
      throws ExecutionErrorException
    {
      long id = context.getRequestId();
      try
      {
        // Each ProcessHelper file becomes the request's log or an output once the wrapper
        // finishes.
        ProcessHelper.getLogFile().writeln("log of " + id);
        ProcessHelper.getOutputFile().writeln("out of " + id);
        ProcessHelper.getOutputFile("report", "csv").writeln("report of " + id);
      }
      catch (IOException e)
      {
        // Wrapping the IOException makes the request fail with its message.
        throw new ExecutionErrorException(e.getMessage(), e);
      }
    }
  }
}
