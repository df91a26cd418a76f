package oracle.as.scheduler.platform;

/**
 * Helpers for the names the platform gives to groups of servers.
 */
public class PlatformUtils
{
  private PlatformUtils()
  {
  }

  /**
   * A process group is the set of servers that run the same deployments: the cluster when the
   * server belongs to one, otherwise the server alone. Its name is the domain name and the
   * cluster (or server) name joined with ":", for example "ess_domain:ess_cluster".
   *
   * @param domainName the domain of the servers
   * @param clusterName the cluster, or null or empty for a server outside any cluster
   * @param serverName the server, used only when there is no cluster
   */
  public static String constructProcessGroup(String domainName, String clusterName, String serverName)
  {
    String member = (clusterName != null && clusterName.length() > 0) ? clusterName : serverName;
    return domainName + ":" + member;
  }
}
