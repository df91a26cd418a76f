/*
 * Stand-in for the platform security library's service (tenant) context (no registry serves that
 * library).
 */
package oracle.security.opss.service;

public class ServiceContext
{
  private final String m_id;
  private final String m_name;

  public ServiceContext(String id, String name)
  {
    m_id = id;
    m_name = name;
  }

  public String getId()
  {
    return m_id;
  }

  public String getName()
  {
    return m_name;
  }
}
