/*
 * Stand-in for the identity management library's set of user properties (no registry serves that
 * library).
 */
package oracle.security.idm;

import java.util.Iterator;
import java.util.List;

public class PropertySet
{
  private final List<Property> m_properties;

  PropertySet(List<Property> properties)
  {
    m_properties = properties;
  }

  public Iterator<Property> getAll()
  {
    return m_properties.iterator();
  }
}
