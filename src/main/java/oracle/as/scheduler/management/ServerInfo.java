package oracle.as.scheduler.management;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One scheduler instance of the runtime store's coordination table: its id, the time it last
 * checked in, and where it runs.
 */
public class ServerInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String m_instanceId;
    private final Calendar m_lastCheckin;
    private final String m_processGroup;
    private final String m_serverName;
    private final String m_domainName;
    private final String m_clusterName;
    private final String m_hostName;

    /**
     * @param instanceId the instance id
     * @param lastCheckin the time of the instance's last check-in
     * @param processGroup the process group of the instance
     * @param serverName the server the instance runs in
     * @param domainName the domain of that server
     * @param clusterName the cluster of that server (may be null)
     * @param hostName the host of that server
     */
    public ServerInfo(String instanceId,
                      Calendar lastCheckin,
                      String processGroup,
                      String serverName,
                      String domainName,
                      String clusterName,
                      String hostName)
    {
        m_instanceId = instanceId;
        m_lastCheckin = lastCheckin;
        m_processGroup = processGroup;
        m_serverName = serverName;
        m_domainName = domainName;
        m_clusterName = clusterName;
        m_hostName = hostName;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(200);
        sb.append("ServerInfo[instanceId=").append(m_instanceId);
        sb.append(", lastCheckin=").append((null == m_lastCheckin ? null : m_lastCheckin.getTime()));
        sb.append(", processGroup=").append(m_processGroup);
        sb.append(", serverName=").append(m_serverName);
        sb.append(", domainName=").append(m_domainName);
        sb.append(", clusterName=").append(m_clusterName);
        sb.append(", hostName=").append(m_hostName);
        sb.append("]");
        return sb.toString();
    }

    public String getInstanceId()
    {
        return m_instanceId;
    }

    public Calendar getLastCheckin()
    {
        return m_lastCheckin;
    }

    public String getProcessGroup()
    {
        return m_processGroup;
    }

    public String getServerName()
    {
        return m_serverName;
    }

    public String getDomainName()
    {
        return m_domainName;
    }

    public String getClusterName()
    {
        return m_clusterName;
    }

    public String getHostName()
    {
        return m_hostName;
    }
}
