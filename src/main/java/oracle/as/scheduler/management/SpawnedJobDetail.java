package oracle.as.scheduler.management;

/**
 * The operating system process of a spawned job request: process and process group ids, the
 * host it runs on and its command line.
 */
public interface SpawnedJobDetail
{
    /** @return the request */
    long getRequestId();

    /** @return the operating system process id, or null when not started */
    String getProcessId();

    /** @return the operating system process group id, or null */
    String getProcessGroupId();

    /** @return the host the process runs on, or null */
    String getHostName();

    /** @return the command line of the process, or null */
    String getCommandLine();
}
