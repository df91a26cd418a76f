/*
 * Stand-in for the platform security library's application security context (no registry serves
 * that library).
 *
 * The user context comes from the current subject (see SubjectUtil for how principals are read).
 * The application's own tenant comes from the system properties
 * oracle.security.opss.tenant.id and oracle.security.opss.tenant.name; with neither set the
 * application has no tenant context.
 */
package oracle.security.jps.runtime;

import javax.security.auth.Subject;

import oracle.security.jps.JpsException;
import oracle.security.jps.util.SubjectUtil;
import oracle.security.opss.runtime.UserSecurityContext;
import oracle.security.opss.service.ServiceContext;

public final class AppSecurityContext
{
  static final String TENANT_ID_PROPERTY = "oracle.security.opss.tenant.id";
  static final String TENANT_NAME_PROPERTY = "oracle.security.opss.tenant.name";

  private AppSecurityContext()
  {
  }

  /**
   * @return the security context of the current subject's user, or null when no subject is current
   */
  public static UserSecurityContext getUserSecurityContext()
  {
    Subject subject = SubjectUtil.getCurrentSubject();
    return (subject == null) ? null : new UserSecurityContext(subject);
  }

  /**
   * @return the tenant the application runs for, or null when none is set
   * @throws JpsException when only one of the tenant id and name is set
   */
  public static ServiceContext getTenantContext() throws JpsException
  {
    String id = System.getProperty(TENANT_ID_PROPERTY);
    String name = System.getProperty(TENANT_NAME_PROPERTY);
    if (id == null && name == null)
    {
      return null;
    }
    if (id == null || name == null)
    {
      throw new JpsException("Set both " + TENANT_ID_PROPERTY + " and " + TENANT_NAME_PROPERTY
                             + " for the application tenant, or neither");
    }
    return new ServiceContext(id, name);
  }
}
