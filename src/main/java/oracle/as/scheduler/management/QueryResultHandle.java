package oracle.as.scheduler.management;

import java.io.Serializable;

/**
 * Identifies the result of a request query kept by the runtime service MBean between the
 * query and the fetches of its results, until closed.
 */
public class QueryResultHandle implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final long m_queryId;

    /**
     * @param queryId the id of the kept query result
     */
    public QueryResultHandle(long queryId)
    {
        m_queryId = queryId;
    }

    public long getQueryId()
    {
        return m_queryId;
    }

    @Override
    public String toString()
    {
        return "QueryResultHandle[" + m_queryId + "]";
    }
}
