package oracle.as.scheduler.management;

import java.io.Serializable;

/**
 * Identifies the result of a request query kept by the runtime service MBean between the
 * query and the fetches of its results, until closed.
 */
public class QueryResultHandle implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String m_handleId;

    /**
     * @param handleId unique id of the query result
     */
    public QueryResultHandle(String handleId)
    {
        m_handleId = handleId;
    }

    public String getHandleId()
    {
        return m_handleId;
    }

    /**
     * Two handles are equal when they have the same id.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof QueryResultHandle))
            return false;
        String otherId = ((QueryResultHandle) obj).m_handleId;
        return (null == m_handleId) ? (null == otherId) : m_handleId.equals(otherId);
    }

    @Override
    public int hashCode()
    {
        return (null == m_handleId) ? 0 : m_handleId.hashCode();
    }

    @Override
    public String toString()
    {
        return "QueryResultHandle[" + m_handleId + "]";
    }
}
