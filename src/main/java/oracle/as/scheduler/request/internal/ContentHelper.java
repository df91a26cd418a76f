package oracle.as.scheduler.request.internal;

/**
 * Names of the request contents kept by the runtime.
 */
public class ContentHelper
{
    /** Suffix of the name of a request log. */
    private static final String LOG_NAME_SUFFIX = ".log";

    private ContentHelper()
    {
    }

    /**
     * Returns the content name of a request's log: the request id followed by ".log",
     * e.g. <code>1234.log</code>.
     * @param requestId the request id
     * @return the log content name
     */
    public static String getRequestLogName(long requestId)
    {
        return Long.toString(requestId) + LOG_NAME_SUFFIX;
    }
}
