/*
 * Stand-in for the platform security library's subject utility (no registry serves that library).
 *
 * Everything is read from the javax.security.auth.Subject and its principals. A Subject keeps its
 * principals in the order they were added:
 * - the user is the first principal whose name does not start with "tenant:";
 * - a principal named "tenant:<id>" or "tenant:<id>:<name>" puts the user in that tenant, which
 *   makes the user virtual (asserted for a tenant, not one of the identity store's own users);
 * - the user "anonymous" (any case), or a subject with no user principal, is anonymous.
 */
package oracle.security.jps.util;

import java.security.AccessController;
import java.security.Principal;

import javax.security.auth.Subject;

import oracle.security.idm.IMException;
import oracle.security.jps.JpsContextFactory;
import oracle.security.jps.JpsException;
import oracle.security.jps.service.idstore.IdentityStoreService;
import oracle.security.opss.runtime.UserSecurityContext;

public final class SubjectUtil
{
  /** Same prefix as the tenant principals read by UserSecurityContext. */
  private static final String TENANT_PRINCIPAL_PREFIX = "tenant:";

  private static final String ANONYMOUS = "anonymous";

  private SubjectUtil()
  {
  }

  /**
   * @return the subject of the current access control context (set by Subject.doAs), or null
   */
  @SuppressWarnings("removal")
  public static Subject getCurrentSubject()
  {
    return Subject.getSubject(AccessController.getContext());
  }

  /**
   * @return the name of the subject's user principal, or null for a null subject or one without a
   *         user principal
   */
  public static String getUserName(Subject subject)
  {
    if (subject == null)
    {
      return null;
    }
    for (Principal principal : subject.getPrincipals())
    {
      String name = principal.getName();
      if (name != null && !name.startsWith(TENANT_PRINCIPAL_PREFIX))
      {
        return name;
      }
    }
    return null;
  }

  /**
   * The user name under which a virtual user acts: its principal name, as for any other user.
   */
  public static String getVirtualUserName(Subject subject)
  {
    return getUserName(subject);
  }

  public static boolean isUserAnonymous(Subject subject)
  {
    if (subject == null)
    {
      return false;
    }
    String name = getUserName(subject);
    return name == null || ANONYMOUS.equalsIgnoreCase(name);
  }

  public static boolean isUserAuthenticated(Subject subject)
  {
    String name = getUserName(subject);
    return name != null && !ANONYMOUS.equalsIgnoreCase(name);
  }

  /**
   * @return true when the subject carries a tenant principal next to its user
   */
  public static boolean isUserVirtual(Subject subject)
  {
    return subject != null && getUserName(subject) != null
      && new UserSecurityContext(subject).getTenantInfo() != null;
  }

  /**
   * @return the user's GUID as the identity store gives it
   * @throws JpsException for a subject without a user, or when the store rejects the name
   */
  public static String getUserUniqueIdentifier(Subject subject) throws JpsException
  {
    String name = getUserName(subject);
    if (name == null)
    {
      throw new JpsException("The subject carries no user: " + subject);
    }
    IdentityStoreService service = JpsContextFactory.getContextFactory().getContext()
      .getServiceInstance(IdentityStoreService.class);
    try
    {
      return service.getIdmStore().searchUser(name).getGUID();
    }
    catch (IMException e)
    {
      throw new JpsException("Cannot find user " + name, e);
    }
  }
}
