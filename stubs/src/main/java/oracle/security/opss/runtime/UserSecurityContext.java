/*
 * Stand-in for the platform security library's per-user security context (no registry serves that
 * library).
 */
package oracle.security.opss.runtime;

import java.security.Principal;

import javax.security.auth.Subject;

/**
 * The security context of one subject. Its tenant is read from the first principal named
 * "tenant:<id>" or "tenant:<id>:<name>".
 */
public class UserSecurityContext
{
  private static final String TENANT_PRINCIPAL_PREFIX = "tenant:";

  private final TenantInfo m_tenantInfo;

  public UserSecurityContext(Subject subject)
  {
    TenantInfo tenantInfo = null;
    for (Principal principal : subject.getPrincipals())
    {
      String name = principal.getName();
      if (name != null && name.startsWith(TENANT_PRINCIPAL_PREFIX))
      {
        String rest = name.substring(TENANT_PRINCIPAL_PREFIX.length());
        int colon = rest.indexOf(':');
        tenantInfo = (colon < 0) ? new TenantInfo(rest, null)
                                 : new TenantInfo(rest.substring(0, colon), rest.substring(colon + 1));
        break;
      }
    }
    m_tenantInfo = tenantInfo;
  }

  /**
   * @return the user's tenant, or null when the subject names none
   */
  public TenantInfo getTenantInfo()
  {
    return m_tenantInfo;
  }
}
