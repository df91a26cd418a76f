package oracle.as.scheduler.management;

import java.io.Serializable;

/**
 * Identifies the result of a request query kept by the runtime service MBean between the
 * query and the fetches of its results, until closed.
 */
public class QueryResultHandle implements Serializable
{
    private static final long serialVersionUID = 1L;
}
