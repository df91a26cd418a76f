/*
 * Stand-in for the identity management library's user (no registry serves that library).
 */
package oracle.security.idm;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

public class User
{
  private final String m_name;

  User(String name)
  {
    m_name = name;
  }

  /**
   * @return 32 upper-case hex digits, the same for every spelling (case) of the user name
   */
  public String getGUID()
  {
    byte[] key = ("user:" + m_name.toLowerCase(Locale.ROOT)).getBytes(StandardCharsets.UTF_8);
    return UUID.nameUUIDFromBytes(key).toString().replace("-", "").toUpperCase(Locale.ROOT);
  }

  public UserProfile getUserProfile()
  {
    return new UserProfile(m_name);
  }
}
