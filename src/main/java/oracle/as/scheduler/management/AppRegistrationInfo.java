package oracle.as.scheduler.management;

import java.io.Serializable;
import java.util.Calendar;

/**
 * The registration of an application with a scheduler instance, as kept in the runtime store:
 * where it is deployed, its logical and physical names, version, whether it is active and
 * deployed, and when those changed.
 */
public class AppRegistrationInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String m_instanceId;
    private final String m_isolationGroup;
    private final String m_processGroup;
    private final String m_serverName;
    private final String m_logicalApplicationName;
    private final String m_physicalApplicationName;
    private final String m_versionId;
    private final boolean m_active;
    private final boolean m_deployed;
    private final Calendar m_dateDeployed;
    private final Calendar m_dateLastUndeployed;
    private final Calendar m_dateActivated;
    private final Calendar m_dateLastDeactivated;

    /**
     * @param instanceId the scheduler instance
     * @param isolationGroup the isolation group
     * @param processGroup the process group
     * @param serverName the server
     * @param logicalApplicationName the logical application name
     * @param physicalApplicationName the deployed (physical) application name
     * @param versionId the application version
     * @param active whether the application is active
     * @param deployed whether the application is deployed
     * @param dateDeployed when it was deployed
     * @param dateLastUndeployed when it was last undeployed
     * @param dateActivated when it was activated
     * @param dateLastDeactivated when it was last deactivated
     */
    public AppRegistrationInfo(String instanceId,
                               String isolationGroup,
                               String processGroup,
                               String serverName,
                               String logicalApplicationName,
                               String physicalApplicationName,
                               String versionId,
                               boolean active,
                               boolean deployed,
                               Calendar dateDeployed,
                               Calendar dateLastUndeployed,
                               Calendar dateActivated,
                               Calendar dateLastDeactivated)
    {
        m_instanceId = instanceId;
        m_isolationGroup = isolationGroup;
        m_processGroup = processGroup;
        m_serverName = serverName;
        m_logicalApplicationName = logicalApplicationName;
        m_physicalApplicationName = physicalApplicationName;
        m_versionId = versionId;
        m_active = active;
        m_deployed = deployed;
        m_dateDeployed = dateDeployed;
        m_dateLastUndeployed = dateLastUndeployed;
        m_dateActivated = dateActivated;
        m_dateLastDeactivated = dateLastDeactivated;
    }

    public String getLogicalApplicationName()
    {
        return m_logicalApplicationName;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(200);
        sb.append("AppRegistrationInfo[instanceId=").append(m_instanceId);
        sb.append(", isolationGroup=").append(m_isolationGroup);
        sb.append(", processGroup=").append(m_processGroup);
        sb.append(", serverName=").append(m_serverName);
        sb.append(", logicalApplicationName=").append(m_logicalApplicationName);
        sb.append(", physicalApplicationName=").append(m_physicalApplicationName);
        sb.append(", versionId=").append(m_versionId);
        sb.append(", active=").append(m_active);
        sb.append(", deployed=").append(m_deployed);
        sb.append(", dateDeployed=").append((null == m_dateDeployed ? null : m_dateDeployed.getTime()));
        sb.append(", dateLastUndeployed=").append((null == m_dateLastUndeployed ? null : m_dateLastUndeployed.getTime()));
        sb.append(", dateActivated=").append((null == m_dateActivated ? null : m_dateActivated.getTime()));
        sb.append(", dateLastDeactivated=").append((null == m_dateLastDeactivated ? null : m_dateLastDeactivated.getTime()));
        sb.append("]");
        return sb.toString();
    }

    public String getInstanceId()
    {
        return m_instanceId;
    }

    public String getIsolationGroup()
    {
        return m_isolationGroup;
    }

    public String getProcessGroup()
    {
        return m_processGroup;
    }

    public String getServerName()
    {
        return m_serverName;
    }

    public String getPhysicalApplicationName()
    {
        return m_physicalApplicationName;
    }

    public String getVersionId()
    {
        return m_versionId;
    }

    public boolean isActive()
    {
        return m_active;
    }

    public boolean isDeployed()
    {
        return m_deployed;
    }

    public Calendar getDateDeployed()
    {
        return m_dateDeployed;
    }

    public Calendar getDateLastUndeployed()
    {
        return m_dateLastUndeployed;
    }

    public Calendar getDateActivated()
    {
        return m_dateActivated;
    }

    public Calendar getDateLastDeactivated()
    {
        return m_dateLastDeactivated;
    }
}
