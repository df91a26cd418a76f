/*
 * Stand-in for the identity management library's user property (no registry serves that library).
 */
package oracle.security.idm;

import java.util.Collections;
import java.util.List;

public class Property
{
  private final String m_name;
  private final List<String> m_values;

  Property(String name, List<String> values)
  {
    m_name = name;
    m_values = Collections.unmodifiableList(values);
  }

  public String getName()
  {
    return m_name;
  }

  /**
   * @return the values, never empty
   */
  public List<String> getValues()
  {
    return m_values;
  }
}
