package oracle.as.scheduler.management;

import java.io.Serializable;

import oracle.as.scheduler.MetadataObjectId;

/**
 * A configured binding of a work assignment, as shown to management: the work assignment, the
 * process group and server it is bound in, its scope and whether it is exclusive.
 */
public class Binding implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Where a binding applies.
     */
    public enum BindingScope
    {
        /** Not known. */
        Unknown,
        /** One server (scheduler instance). */
        Server,
        /** Every server of the process group. */
        Group,
        /** Every server of every process group. */
        Global
    }

    private final String m_processGroup;
    private final String m_serverName;
    private final MetadataObjectId m_workAssignment;
    private final boolean m_exclusive;
    private final BindingScope m_bindingScope;

    /**
     * @param processGroup the process group the binding is in
     * @param serverName the server the binding is in
     * @param workAssignment the work assignment bound
     * @param exclusive whether the binding is exclusive
     * @param bindingScope where the binding applies
     */
    public Binding(String processGroup,
                   String serverName,
                   MetadataObjectId workAssignment,
                   boolean exclusive,
                   BindingScope bindingScope)
    {
        m_processGroup = processGroup;
        m_serverName = serverName;
        m_workAssignment = workAssignment;
        m_exclusive = exclusive;
        m_bindingScope = bindingScope;
    }

    public MetadataObjectId getWorkAssignment()
    {
        return m_workAssignment;
    }

    /**
     * @return the work assignment id in its string form, or null
     */
    public String getWorkAssignmentId()
    {
        return (null == m_workAssignment) ? null : m_workAssignment.toString();
    }

    public boolean isExclusive()
    {
        return m_exclusive;
    }

    public BindingScope getBindingScope()
    {
        return m_bindingScope;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(200);
        sb.append("Binding[workAssignment=").append(m_workAssignment);
        sb.append(", processGroup=").append(m_processGroup);
        sb.append(", serverName=").append(m_serverName);
        sb.append(", exclusive=").append(m_exclusive);
        sb.append(", scope=").append(m_bindingScope);
        sb.append("]");
        return sb.toString();
    }
}
