package oracle.as.scheduler.runtime;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.as.scheduler.ConfigProperty;

/**
 * A property of an application's configuration, with its type and the configuration (base or
 * application) its value comes from.
 */
public class AppEssConfigProperty
{
  private final String                       m_name;
  private final String                       m_value;
  private final EssConfigFacade.PropertyType m_propertyType;
  private final boolean                      m_immutable;

  /**
   * @param immutable whether the value comes from the base configuration
   */
  public AppEssConfigProperty(String name, String value,
                              EssConfigFacade.PropertyType propertyType, boolean immutable)
  {
    m_name = name;
    m_value = value;
    m_propertyType = propertyType;
    m_immutable = immutable;
  }

  public String getName()                                { return m_name; }
  public String getValue()                               { return m_value; }
  public boolean isImmutable()                           { return m_immutable; }

  /**
   * The properties by name; a later property of the same name replaces an earlier one.
   */
  public static Map<String, AppEssConfigProperty> toMap(List<AppEssConfigProperty> props)
  {
    Map<String, AppEssConfigProperty> map = new LinkedHashMap<String, AppEssConfigProperty>();
    if (null != props)
    {
      for (AppEssConfigProperty prop : props)
        map.put(prop.getName(), prop);
    }
    return map;
  }

  /**
   * The property as clients see it; properties of the base configuration are read-only.
   */
  public ConfigProperty convertToExternalFormat()
  {
    return new ConfigProperty(m_name, m_value, m_immutable);
  }

  @Override
  public String toString()
  {
    return m_propertyType + ":" + m_name + "=" + m_value + (m_immutable ? " (base)" : "");
  }
}
