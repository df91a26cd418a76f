package oracle.as.scheduler.request.internal;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;

import oracle.as.scheduler.NotFoundException;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.ContentManager;
import oracle.as.scheduler.runtime.Request;
import oracle.as.scheduler.runtime.RequestAux;
import oracle.as.scheduler.runtime.RtContentInfo;
import oracle.as.scheduler.runtime.RuntimeStore;
import oracle.as.scheduler.runtime.jdbc.RtsContentManager;

/**
 * Writes messages to a request's log, the text content named by
 * ContentHelper.getRequestLogName in the Log category. The log is created on the first
 * message. Each message becomes one line:
 * <pre>  [2024-01-31 13:45:00.123] [INFO] message</pre>
 * Messages below the logger's level are dropped.
 */
public class RequestLoggerImpl
{
    private static final String TRC_CLASS_NAME = RequestLoggerImpl.class.getName();
    private static final EssTracer m_tracer = EssTracer.getTracer(TRC_CLASS_NAME);

    private static final String NEWLINE = "\n";
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    private final RtsContentManager m_contentManager;
    private final long m_requestId;
    private final Level m_level;

    RequestLoggerImpl(RtsContentManager contentManager, long requestId, Level level)
    {
        m_contentManager = contentManager;
        m_requestId = requestId;
        m_level = level;
    }

    /**
     * Appends a message to the request log when its level is at or above the logger's level.
     * @param runtimeStore the runtime store (its core reads the request when the log must be
     *   created)
     * @param rsh an open handle
     * @param level the message level
     * @param message the message
     * @throws RequestNotFoundException if the request does not exist
     * @throws RuntimeServiceException if the log cannot be written
     */
    public void log(RuntimeStore runtimeStore,
                    RuntimeServiceHandle rsh,
                    Level level,
                    String message)
        throws RequestNotFoundException, RuntimeServiceException
    {
        final String methodName = "log";
        if (null == level || level.intValue() < m_level.intValue() || m_level == Level.OFF)
        {
            return;
        }

        RtContentInfo logInfo = ContentManager.logInfo(m_requestId, false);
        if (!m_contentManager.existsContent(rsh, logInfo))
        {
            Request request = runtimeStore.getRuntimeCore().getRequest(rsh, m_requestId,
                                                       RequestAux.RequestInfo.Minimal);
            // false: created meanwhile under another handle, which is as good.
            m_contentManager.createContent(rsh, logInfo, request);
        }

        String line = formatLine(level, message);
        try
        {
            m_contentManager.appendTextContent(rsh, logInfo, line, 0, line.length());
        }
        catch (NotFoundException | ValidationException e)
        {
            throw new RuntimeServiceException(e.getMessage(), e);
        }

        if (m_tracer.isLoggable(Level.FINEST))
        {
            m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName,
                          "request " + m_requestId + " log: " + line.trim());
        }
    }

    static String formatLine(Level level, String message)
    {
        SimpleDateFormat df = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        StringBuilder sb = new StringBuilder(64 + (null == message ? 0 : message.length()));
        sb.append('[').append(df.format(new Date())).append("] ");
        sb.append('[').append(level.getName()).append("] ");
        sb.append(message);
        sb.append(NEWLINE);
        return sb.toString();
    }
}
