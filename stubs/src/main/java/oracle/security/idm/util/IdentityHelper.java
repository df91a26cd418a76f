/*
 * Stand-in for the identity management library's helper (no registry serves that library).
 *
 * Tenant names are the system properties oracle.security.idm.tenant.<id>.name.
 */
package oracle.security.idm.util;

import oracle.security.idm.IMException;
import oracle.security.idm.IdentityStore;

public final class IdentityHelper
{
  private IdentityHelper()
  {
  }

  /**
   * @return the name of the tenant with the given id, or null when no tenant has that id
   * @throws IMException when no store is given
   */
  public static String getTenantName(IdentityStore store, String tenantId) throws IMException
  {
    if (store == null)
    {
      throw new IMException("No identity store to look up tenant " + tenantId);
    }
    return System.getProperty("oracle.security.idm.tenant." + tenantId + ".name");
  }
}
