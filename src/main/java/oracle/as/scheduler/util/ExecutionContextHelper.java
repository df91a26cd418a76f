package oracle.as.scheduler.util;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;

import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.Request;

/**
 * Creates, wraps and switches the execution context that ties the work done for a request
 * together in diagnostics: an execution context id (ECID), a relationship id (RID) that places
 * a unit of work within the context tree, an optional flow id, and context properties.
 *
 * <p>The context of a request is kept in the runtime store in wrapped form, a String of
 * <code>key=value</code> pairs separated by <code>&amp;</code> (keys and values URL-encoded):
 * <code>ecid</code>, <code>rid</code>, optional <code>flowId</code>, and each context property
 * under <code>p.</code><i>name</i>.
 *
 * <p>The context a thread currently works under is kept per thread. switchExecutionContext puts
 * a request's context in place and resumeExecutionContext restores the previous one. A new
 * request created without the NewContext or ChildOfEcid hint becomes a child of the current
 * thread's context, when there is one.
 */
public class ExecutionContextHelper
{
    private static final String TRC_CLASS_NAME = ExecutionContextHelper.class.getName();
    private static final EssTracer m_tracer = EssTracer.getTracer(TRC_CLASS_NAME);

    private static final String KEY_ECID = "ecid";
    private static final String KEY_RID = "rid";
    private static final String KEY_FLOWID = "flowId";
    private static final String KEY_PROPERTY_PREFIX = "p.";

    /** Root relationship id of a context tree. */
    static final String ROOT_RID = "0";

    /** Context property naming the component that owns the work. */
    private static final String PROP_COMPONENT = "component";
    /** Value of PROP_COMPONENT for the scheduler's black box component. */
    private static final String ESS_BLACKBOX_COMPONENT = "ESS";
    /** Context property carrying the request id for the black box component. */
    private static final String PROP_ESS_REQUEST_ID = "ESS_requestId";

    private static final ThreadLocal<ExecutionContext> s_current = new ThreadLocal<ExecutionContext>();

    /** Numbers the children created under one context on this JVM. */
    private static final AtomicLong s_childSeq = new AtomicLong();

    private ExecutionContextHelper()
    {
    }

    //------------------------------------------------------------------------
    /**
     * Options that say how the context of a new request is derived.
     */
    public static class RequestDmsContextOptions
    {
        /**
         * How the context of a new request is built.
         */
        public enum RequestDmsContextHint
        {
            /** Start a new context (new ECID, root RID). */
            NewContext,
            /** Create a new flow id. */
            NewFlowId,
            /** Mark the context as owned by the scheduler's black box component. */
            AddEssBlackBoxComponent,
            /** Record the request id in the black box component's properties. */
            EssBlackBoxRequestId,
            /** Start a parallel tree under the ECID given in the options. */
            ChildOfEcid,
            /** The context must carry no flow id. */
            NoFlowId,
            /** Copy the context properties of the wrapped context given in the options. */
            CopyPropertiesOfWrappedContext,
            /** Use the flow id given in the options. */
            EstablishedFlowId
        }

        private EnumSet<RequestDmsContextHint> m_hints = EnumSet.noneOf(RequestDmsContextHint.class);
        private String m_dmsECID = null;
        private String m_dmsWrappedCtx = null;
        private String m_flowId = null;

        public RequestDmsContextOptions()
        {
        }

        public void setHints(EnumSet<RequestDmsContextHint> hints)
        {
            m_hints = (null == hints) ? EnumSet.noneOf(RequestDmsContextHint.class)
                                      : EnumSet.copyOf(hints);
        }

        public boolean hasHint(RequestDmsContextHint hint)
        {
            return m_hints.contains(hint);
        }

        public void setDmsECID(String dmsECID)
        {
            m_dmsECID = dmsECID;
        }

        public String getDmsECID()
        {
            return m_dmsECID;
        }

        public void setDmsWrappedCtx(String dmsWrappedCtx)
        {
            m_dmsWrappedCtx = dmsWrappedCtx;
        }

        public String getDmsWrappedCtx()
        {
            return m_dmsWrappedCtx;
        }

        public void setFlowId(String flowId)
        {
            m_flowId = flowId;
        }

        public String getFlowId()
        {
            return m_flowId;
        }

        public String toTraceString()
        {
            StringBuilder sb = new StringBuilder(200);
            sb.append("RequestDmsContextOptions[hints=").append(m_hints);
            sb.append(", ecid=").append(m_dmsECID);
            sb.append(", flowId=").append(m_flowId);
            sb.append(", wrapped=").append(m_dmsWrappedCtx);
            sb.append("]");
            return sb.toString();
        }
    }

    //------------------------------------------------------------------------
    /**
     * One execution context: ECID, RID, flow id and properties.
     */
    private static class ExecutionContext
    {
        final String ecid;
        final String rid;
        final String flowId;
        final Map<String, String> properties;

        ExecutionContext(String ecid, String rid, String flowId, Map<String, String> properties)
        {
            this.ecid = ecid;
            this.rid = rid;
            this.flowId = flowId;
            this.properties = properties;
        }

        String wrap()
        {
            StringBuilder sb = new StringBuilder(200);
            appendPair(sb, KEY_ECID, ecid);
            appendPair(sb, KEY_RID, rid);
            if (null != flowId)
                appendPair(sb, KEY_FLOWID, flowId);
            for (Map.Entry<String, String> e : properties.entrySet())
                appendPair(sb, KEY_PROPERTY_PREFIX + e.getKey(), e.getValue());
            return sb.toString();
        }

        RequestDmsContextInfo toInfo()
        {
            return new RequestDmsContextInfo(ecid, rid, wrap(), flowId);
        }

        /**
         * Parses a wrapped context; null when the text is null or has no ECID.
         */
        static ExecutionContext unwrap(String wrapped)
        {
            if (null == wrapped || wrapped.length() == 0)
                return null;
            String ecid = null;
            String rid = null;
            String flowId = null;
            Map<String, String> props = new LinkedHashMap<String, String>();
            for (String pair : wrapped.split("&"))
            {
                int eq = pair.indexOf('=');
                if (eq <= 0)
                    return null;
                String key;
                String value;
                try
                {
                    key = decode(pair.substring(0, eq));
                    value = decode(pair.substring(eq + 1));
                }
                catch (IllegalArgumentException e)
                {
                    return null;
                }
                if (KEY_ECID.equals(key))
                    ecid = value;
                else if (KEY_RID.equals(key))
                    rid = value;
                else if (KEY_FLOWID.equals(key))
                    flowId = value;
                else if (key.startsWith(KEY_PROPERTY_PREFIX))
                    props.put(key.substring(KEY_PROPERTY_PREFIX.length()), value);
            }
            if (null == ecid)
                return null;
            return new ExecutionContext(ecid, (null == rid) ? ROOT_RID : rid, flowId, props);
        }
    }

    //------------------------------------------------------------------------
    /**
     * Creates the execution context of a new request as the options describe and returns
     * its identifiers and wrapped form.
     * <ul>
     *  <li>NewContext: new ECID, root RID.</li>
     *  <li>ChildOfEcid: the options' ECID (a new one if that is null), with a new child RID.</li>
     *  <li>neither: a child of the current thread's context, or a new context if the thread
     *      has none.</li>
     *  <li>flow id: NoFlowId none; EstablishedFlowId the options' flow id; NewFlowId a new
     *      one; otherwise the flow id of the context the request derives from.</li>
     *  <li>CopyPropertiesOfWrappedContext copies the properties of the options' wrapped
     *      context; AddEssBlackBoxComponent and EssBlackBoxRequestId add the component and
     *      request id properties.</li>
     * </ul>
     * @param requestId the id of the new request
     * @param options how the context is derived
     * @return the context information of the new request
     */
    public static RequestDmsContextInfo createWrappedContextForNewRequest(long requestId,
                                                                          RequestDmsContextOptions options)
    {
        final String methodName = "createWrappedContextForNewRequest";
        if (null == options)
            options = new RequestDmsContextOptions();

        ExecutionContext base = null;
        String ecid;
        String rid;
        if (options.hasHint(RequestDmsContextOptions.RequestDmsContextHint.NewContext))
        {
            ecid = newId();
            rid = ROOT_RID;
        }
        else if (options.hasHint(RequestDmsContextOptions.RequestDmsContextHint.ChildOfEcid))
        {
            base = ExecutionContext.unwrap(options.getDmsWrappedCtx());
            ecid = (null != options.getDmsECID()) ? options.getDmsECID() : newId();
            rid = childRid((null != base && ecid.equals(base.ecid)) ? base.rid : ROOT_RID);
        }
        else
        {
            base = s_current.get();
            if (null != base)
            {
                ecid = base.ecid;
                rid = childRid(base.rid);
            }
            else
            {
                ecid = newId();
                rid = ROOT_RID;
            }
        }

        String flowId;
        if (options.hasHint(RequestDmsContextOptions.RequestDmsContextHint.NoFlowId))
            flowId = null;
        else if (options.hasHint(RequestDmsContextOptions.RequestDmsContextHint.EstablishedFlowId))
            flowId = options.getFlowId();
        else if (options.hasHint(RequestDmsContextOptions.RequestDmsContextHint.NewFlowId))
            flowId = newId();
        else
            flowId = (null != base) ? base.flowId : null;

        Map<String, String> props = new LinkedHashMap<String, String>();
        if (options.hasHint(RequestDmsContextOptions.RequestDmsContextHint.CopyPropertiesOfWrappedContext))
        {
            ExecutionContext wrapped = ExecutionContext.unwrap(options.getDmsWrappedCtx());
            if (null != wrapped)
                props.putAll(wrapped.properties);
        }
        if (options.hasHint(RequestDmsContextOptions.RequestDmsContextHint.AddEssBlackBoxComponent))
            props.put(PROP_COMPONENT, ESS_BLACKBOX_COMPONENT);
        if (options.hasHint(RequestDmsContextOptions.RequestDmsContextHint.EssBlackBoxRequestId))
            props.put(PROP_ESS_REQUEST_ID, Long.toString(requestId));

        RequestDmsContextInfo info = new ExecutionContext(ecid, rid, flowId, props).toInfo();
        if (m_tracer.isLoggable(Level.FINEST))
        {
            m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName,
                          "request " + requestId + ": " + info.toTraceString());
        }
        return info;
    }

    /**
     * Reads the identifiers held in a wrapped context.
     * @param wrapped the wrapped context
     * @return its identifiers, or null when the text is null or not a wrapped context
     */
    public static RequestDmsContextInfo extractWrappedRequestContextInfo(String wrapped)
    {
        ExecutionContext ctx = ExecutionContext.unwrap(wrapped);
        return (null == ctx) ? null : new RequestDmsContextInfo(ctx.ecid, ctx.rid, wrapped, ctx.flowId);
    }

    /**
     * Makes a request's context the current thread's context.
     * @param request the request whose stored context is used when <i>wrappedCtx</i> is null
     * @param wrappedCtx a wrapped context to switch to instead (may be null)
     * @return the previous context of the thread, to hand to resumeExecutionContext
     *   (null when the thread had none)
     */
    public static Object switchExecutionContext(Request request, String wrappedCtx)
    {
        ExecutionContext previous = s_current.get();
        String wrapped = wrappedCtx;
        if (null == wrapped && null != request)
            wrapped = request.getDmsWrappedCtx();
        ExecutionContext ctx = ExecutionContext.unwrap(wrapped);
        if (null == ctx && null != request && null != request.getDmsECID())
        {
            String rid = (null != request.getDmsRID()) ? request.getDmsRID() : ROOT_RID;
            ctx = new ExecutionContext(request.getDmsECID(), rid, request.getFlowId(),
                                       new LinkedHashMap<String, String>());
        }
        if (null != ctx)
            s_current.set(ctx);
        return previous;
    }

    /**
     * Restores the context that switchExecutionContext returned.
     * @param previous the previous context (null clears the thread's context)
     */
    public static void resumeExecutionContext(Object previous)
    {
        if (previous instanceof ExecutionContext)
            s_current.set((ExecutionContext) previous);
        else
            s_current.remove();
    }

    //------------------------------------------------------------------------
    private static String newId()
    {
        return UUID.randomUUID().toString();
    }

    private static String childRid(String parentRid)
    {
        return parentRid + ":" + s_childSeq.incrementAndGet();
    }

    private static void appendPair(StringBuilder sb, String key, String value)
    {
        if (sb.length() > 0)
            sb.append('&');
        sb.append(encode(key)).append('=').append(encode(null == value ? "" : value));
    }

    private static String encode(String s)
    {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String decode(String s)
    {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
