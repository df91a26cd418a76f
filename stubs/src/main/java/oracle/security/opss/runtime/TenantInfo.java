/*
 * Stand-in for the platform security library's tenant description (no registry serves that
 * library).
 */
package oracle.security.opss.runtime;

public class TenantInfo
{
  private final String m_tenantId;
  private final String m_tenantName;

  public TenantInfo(String tenantId, String tenantName)
  {
    m_tenantId = tenantId;
    m_tenantName = tenantName;
  }

  public String getTenantId()
  {
    return m_tenantId;
  }

  /**
   * @return the tenant's name, or null when the tenant was given by id only
   */
  public String getTenantName()
  {
    return m_tenantName;
  }
}
