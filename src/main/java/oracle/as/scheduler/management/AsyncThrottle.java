package oracle.as.scheduler.management;

import java.io.Serializable;

import oracle.as.scheduler.MetadataObjectId;

/**
 * Limits and allocations of asynchronous jobs (PL/SQL and asynchronous Java) for a workshift
 * (limits) or a work assignment (allocations). A value of {@link #NO_VALUE} (-2) marks a limit
 * or allocation that has no value: an update leaves the stored value as it is.
 */
public class AsyncThrottle implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** A limit or allocation with no value. */
    public static final int NO_VALUE = -2;

    private final MetadataObjectId m_workAssignmentId;
    private final MetadataObjectId m_workshiftId;
    private int m_plsqlLimit;
    private int m_asyncJavaLimit;
    private final int m_plsqlAllocation;
    private final int m_asyncJavaAllocation;

    /**
     * Limits of a workshift.
     * @param workshiftId the workshift
     * @param plsqlLimit the PL/SQL job limit
     * @param asyncJavaLimit the asynchronous Java job limit
     */
    public AsyncThrottle(MetadataObjectId workshiftId, int plsqlLimit, int asyncJavaLimit)
    {
        this(null, workshiftId, plsqlLimit, asyncJavaLimit, NO_VALUE, NO_VALUE);
    }

    /**
     * Limits, for a work assignment and/or workshift.
     * @param workAssignmentId the work assignment (may be null)
     * @param workshiftId the workshift (may be null)
     * @param plsqlLimit the PL/SQL job limit
     * @param asyncJavaLimit the asynchronous Java job limit
     */
    public AsyncThrottle(MetadataObjectId workAssignmentId,
                         MetadataObjectId workshiftId,
                         int plsqlLimit,
                         int asyncJavaLimit)
    {
        this(workAssignmentId, workshiftId, plsqlLimit, asyncJavaLimit, NO_VALUE, NO_VALUE);
    }

    /**
     * Limits and allocations.
     * @param workAssignmentId the work assignment (may be null)
     * @param workshiftId the workshift (may be null)
     * @param plsqlLimit the PL/SQL job limit
     * @param asyncJavaLimit the asynchronous Java job limit
     * @param plsqlAllocation the PL/SQL jobs allocated
     * @param asyncJavaAllocation the asynchronous Java jobs allocated
     */
    public AsyncThrottle(MetadataObjectId workAssignmentId,
                         MetadataObjectId workshiftId,
                         int plsqlLimit,
                         int asyncJavaLimit,
                         int plsqlAllocation,
                         int asyncJavaAllocation)
    {
        m_workAssignmentId = workAssignmentId;
        m_workshiftId = workshiftId;
        m_plsqlLimit = plsqlLimit;
        m_asyncJavaLimit = asyncJavaLimit;
        m_plsqlAllocation = plsqlAllocation;
        m_asyncJavaAllocation = asyncJavaAllocation;
    }

    public MetadataObjectId getWorkshiftId()
    {
        return m_workshiftId;
    }

    public int getPlsqlLimit()
    {
        return m_plsqlLimit;
    }

    public void setPlsqlLimit(int plsqlLimit)
    {
        m_plsqlLimit = plsqlLimit;
    }

    public int getAsyncJavaLimit()
    {
        return m_asyncJavaLimit;
    }

    public void setAsyncJavaLimit(int asyncJavaLimit)
    {
        m_asyncJavaLimit = asyncJavaLimit;
    }

    public int getPlsqlAllocation()
    {
        return m_plsqlAllocation;
    }

    public int getAsyncJavaAllocation()
    {
        return m_asyncJavaAllocation;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(200);
        sb.append("AsyncThrottle[workAssignment=").append(m_workAssignmentId);
        sb.append(", workshift=").append(m_workshiftId);
        sb.append(", plsqlLimit=").append(m_plsqlLimit);
        sb.append(", asyncJavaLimit=").append(m_asyncJavaLimit);
        sb.append(", plsqlAllocation=").append(m_plsqlAllocation);
        sb.append(", asyncJavaAllocation=").append(m_asyncJavaAllocation);
        sb.append("]");
        return sb.toString();
    }
}
