package oracle.as.scheduler.util;

import java.io.Serializable;

/**
 * The execution context identifiers recorded for a request: the execution context id (ECID),
 * the relationship id (RID) within that context, the wrapped (serialized) context and the flow
 * id. Created by ExecutionContextHelper.
 */
public class RequestDmsContextInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String m_dmsECID;
    private final String m_dmsRID;
    private final String m_dmsWrappedContext;
    private final String m_flowId;

    /**
     * @param dmsECID execution context id
     * @param dmsRID relationship id within the context
     * @param dmsWrappedContext wrapped form of the whole context
     * @param flowId flow id (may be null)
     */
    public RequestDmsContextInfo(String dmsECID,
                                 String dmsRID,
                                 String dmsWrappedContext,
                                 String flowId)
    {
        m_dmsECID = dmsECID;
        m_dmsRID = dmsRID;
        m_dmsWrappedContext = dmsWrappedContext;
        m_flowId = flowId;
    }

    public String getDmsECID()
    {
        return m_dmsECID;
    }

    public String getDmsRID()
    {
        return m_dmsRID;
    }

    public String getDmsWrappedContext()
    {
        return m_dmsWrappedContext;
    }

    public String getFlowId()
    {
        return m_flowId;
    }

    /**
     * @return a one-line description for trace output
     */
    public String toTraceString()
    {
        StringBuilder sb = new StringBuilder(200);
        sb.append("RequestDmsContextInfo[ecid=").append(m_dmsECID);
        sb.append(", rid=").append(m_dmsRID);
        sb.append(", flowId=").append(m_flowId);
        sb.append(", wrapped=").append(m_dmsWrappedContext);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public String toString()
    {
        return toTraceString();
    }
}
