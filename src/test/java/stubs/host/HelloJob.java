/*
 * Opens the runtime, creates a text output "hello.txt", writes "Hello from request <id>" to it and
 * closes the content and then the handle. Any failure is wrapped in ExecutionErrorException, so
 * the request fails instead of the raw exception escaping.
 */
package stubs.host;

import java.util.EnumSet;

import oracle.as.scheduler.Executable;
import oracle.as.scheduler.ExecutionErrorException;
import oracle.as.scheduler.RequestExecutionContext;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.request.ContentHandle;
import oracle.as.scheduler.request.ContentType;
import oracle.as.scheduler.runtime.Factory;
import oracle.as.scheduler.runtime.RuntimeCore;

/**
 * A Java job that writes one line, naming its request, to its output "hello.txt".
 */
public class HelloJob implements Executable
{
  public void execute(RequestExecutionContext context, RequestParameters parameters)
    throws ExecutionErrorException
  {
    try
    {
      RuntimeCore runtime = Factory.getInstance();
      // The handle is closed in finally, so it is released even when writing fails.
      RuntimeServiceHandle h = runtime.open();
      try
      {
        // Create and Write open a new output for writing; a handle opened only for reading refuses
        // writes.
        ContentHandle out = runtime.openOutputContent(h, context, "hello.txt", ContentType.Text,
          EnumSet.of(ContentHandle.ContentOpenOptions.Create, ContentHandle.ContentOpenOptions.Write));
        runtime.writelnContent(h, out, "Hello from request " + context.getRequestId());
        runtime.closeContent(h, out);
      }
      finally
      {
        runtime.close(h);
      }
    }
    catch (Exception e)
    {
      // The cause is kept inside the wrapper for the request's error details.
      throw new ExecutionErrorException("cannot write the output", e);
    }
  }
}
