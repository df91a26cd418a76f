/*
 * Stand-in for the identity management library's user profile (no registry serves that library).
 */
package oracle.security.idm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * The properties of one user, read when the profile is made from the system properties
 * oracle.security.idm.user.<name>.<property> (several values separated by commas). Property names
 * are matched without regard to case, as in a directory.
 */
public class UserProfile
{
  private static final String PREFIX = "oracle.security.idm.user.";

  private final Map<String, Property> m_properties =
    new TreeMap<String, Property>(String.CASE_INSENSITIVE_ORDER);

  UserProfile(String userName)
  {
    String prefix = PREFIX + userName + ".";
    Properties system = System.getProperties();
    for (String key : system.stringPropertyNames())
    {
      if (key.startsWith(prefix) && key.length() > prefix.length())
      {
        String name = key.substring(prefix.length());
        List<String> values = new ArrayList<String>();
        for (String value : Arrays.asList(system.getProperty(key).split(",")))
        {
          values.add(value.trim());
        }
        m_properties.put(name, new Property(name, values));
      }
    }
  }

  public PropertySet getAllUserProperties()
  {
    return new PropertySet(new ArrayList<Property>(m_properties.values()));
  }

  /**
   * @return the named property, or null when the user has none by that name
   */
  public Property getProperty(String name)
  {
    return m_properties.get(name);
  }
}
