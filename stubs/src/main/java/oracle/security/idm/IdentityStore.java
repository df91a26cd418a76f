/*
 * Stand-in for the identity management library's identity store (no registry serves that
 * library).
 *
 * Authentication happens outside this process, so every user name the callers assert is a user of
 * this store. A user's GUID is computed from its name (case-insensitive); its profile
 * properties are the system properties oracle.security.idm.user.<name>.<property> (values split
 * at commas), e.g. -Doracle.security.idm.user.bob.orclMTTenantGUID=42.
 */
package oracle.security.idm;

public class IdentityStore
{
  public IdentityStore()
  {
  }

  /**
   * @throws IMException for a null or blank name
   */
  public User searchUser(String name) throws IMException
  {
    if (name == null || name.trim().isEmpty())
    {
      throw new IMException("No user with the name [" + name + "]");
    }
    return new User(name);
  }
}
