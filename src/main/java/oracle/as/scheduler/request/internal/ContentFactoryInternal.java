package oracle.as.scheduler.request.internal;

import java.util.logging.Level;

import oracle.as.scheduler.ParameterInfo;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.SystemProperty;
import oracle.as.scheduler.core.InternalDerivedConstants;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.request.ContentType;
import oracle.as.scheduler.request.OutputContentHelper;
import oracle.as.scheduler.request.RequestOutput;
import oracle.as.scheduler.runtime.RuntimeCore;
import oracle.as.scheduler.runtime.RuntimeStore;
import oracle.as.scheduler.runtime.jdbc.RtsContentManager;

/**
 * Hands out the objects through which a request's log and outputs are written to and read
 * from the content table of the runtime store (through RtsContentManager). Each works on the
 * runtime service handle it is given, so its writes belong to that handle's transaction.
 */
public class ContentFactoryInternal
{
    /** Level of a request log when the request sets none (SYS_EXT_requestLogLevel). */
    private static final Level DEFAULT_REQUEST_LOG_LEVEL = Level.INFO;

    private static RtsContentManager s_contentManager = null;

    private ContentFactoryInternal()
    {
    }

    /**
     * Returns the logger of a request's log. The logger writes messages at or above the
     * request's log level (the SYS_EXT_requestLogLevel property, a java.util.logging level
     * name or number; INFO when the request does not set it).
     * @param runtimeStore the runtime store
     * @param rsh an open handle
     * @param requestId the request
     * @return the logger
     * @throws RequestNotFoundException if the request does not exist
     * @throws RuntimeServiceException if the store cannot be read or the request's log level
     *   is not a level
     */
    public static RequestLoggerImpl getRequestLoggerImpl(RuntimeStore runtimeStore,
                                                         RuntimeServiceHandle rsh,
                                                         long requestId)
        throws RequestNotFoundException, RuntimeServiceException
    {
        RuntimeCore rtCore = runtimeStore.getRuntimeCore();
        ParameterInfo levelInfo =
            rtCore.getRequestParameterInfo(rsh, requestId, SystemProperty.REQUEST_LOG_LEVEL, false);
        Level level = DEFAULT_REQUEST_LOG_LEVEL;
        Object levelValue = (null == levelInfo) ? null : levelInfo.getValue();
        if (null != levelValue && levelValue.toString().trim().length() > 0)
        {
            try
            {
                level = Level.parse(levelValue.toString().trim().toUpperCase());
            }
            catch (IllegalArgumentException e)
            {
                String exm = EssMessages.getInstance().exmRtcsInvalidLogLevel(requestId, levelValue);
                throw new RuntimeServiceException(exm, e);
            }
        }
        return new RequestLoggerImpl(contentManager(), requestId, level);
    }

    /**
     * Returns the writer of an output content of a request.
     * @param rsh an open handle
     * @param requestId the request
     * @param contentType text or binary
     * @param contentName the output name
     * @return the writer
     */
    public static RequestOutput getRequestOutput(RuntimeServiceHandle rsh,
                                                 long requestId,
                                                 ContentType contentType,
                                                 String contentName)
    {
        return new RequestOutputImpl(contentManager(), rsh, requestId, contentType, contentName);
    }

    /**
     * Returns the helper that checks and deletes a request's outputs.
     * @param requestId the request
     * @param rsh an open handle
     * @return the helper
     */
    public static OutputContentHelper getOutputContentHelper(long requestId,
                                                             RuntimeServiceHandle rsh)
    {
        return new OutputContentHelperImpl(contentManager(), rsh, requestId);
    }

    /**
     * The store's content manager, created on first use for this container; the runtime's
     * ContentManager works through it too.
     */
    public static synchronized RtsContentManager contentManager()
    {
        if (null == s_contentManager)
        {
            s_contentManager = new RtsContentManager(EssMessages.getInstance(),
                                                     InternalDerivedConstants.getContainerInfo());
        }
        return s_contentManager;
    }
}
