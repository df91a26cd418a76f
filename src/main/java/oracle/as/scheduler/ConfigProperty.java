package oracle.as.scheduler;

import java.io.Serializable;

/**
 * A configuration property of the scheduler or of an application, as shown to clients:
 * its name, its value and whether an administrator may change it.
 */
public class ConfigProperty implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String m_name;
  private final String m_value;
  private final boolean m_readOnly;

  public ConfigProperty(String name, String value)
  {
    this(name, value, false);
  }

  public ConfigProperty(String name, String value, boolean readOnly)
  {
    m_name = name;
    m_value = value;
    m_readOnly = readOnly;
  }

  public String getName()
  {
    return m_name;
  }

  public String getValue()
  {
    return m_value;
  }

  public boolean isReadOnly()
  {
    return m_readOnly;
  }

  @Override
  public String toString()
  {
    return m_name + "=" + m_value + (m_readOnly ? " (read-only)" : "");
  }
}
