package oracle.as.scheduler.management;

import java.io.Serializable;
import java.util.Calendar;

import oracle.as.scheduler.MetadataObjectId;

/**
 * A work assignment binding of this instance that is not active now: the work assignment, the
 * workshift it was last active under, and when that activity expired.
 */
public class InactiveBinding implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final MetadataObjectId m_workAssignment;
    private final Calendar m_expiration;
    private final MetadataObjectId m_workshift;

    /**
     * @param workAssignment the work assignment
     * @param expiration when the binding stopped being active
     * @param workshift the workshift of the binding
     */
    public InactiveBinding(MetadataObjectId workAssignment,
                           Calendar expiration,
                           MetadataObjectId workshift)
    {
        m_workAssignment = workAssignment;
        m_expiration = expiration;
        m_workshift = workshift;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(200);
        sb.append("InactiveBinding[workAssignment=").append(m_workAssignment);
        sb.append(", expiration=").append((null == m_expiration ? null : m_expiration.getTime()));
        sb.append(", workshift=").append(m_workshift);
        sb.append("]");
        return sb.toString();
    }

    public MetadataObjectId getWorkAssignment()
    {
        return m_workAssignment;
    }

    public Calendar getExpiration()
    {
        return m_expiration;
    }

    public MetadataObjectId getWorkshift()
    {
        return m_workshift;
    }
}
