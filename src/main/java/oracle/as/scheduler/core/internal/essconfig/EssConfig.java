package oracle.as.scheduler.core.internal.essconfig;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The runtime configuration of an application in a process group, as
 * kept (as XML) in the runtime store: a list of named properties, each
 * of a property type (ESS for the scheduler's own properties, APP for
 * the application's).
 */
@XmlRootElement(name = "essConfig")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "property" })
public class EssConfig
{
  @XmlElement(name = "property")
  protected List<Property> property;

  /**
   * The live list of properties; changes to it change the configuration.
   */
  public List<Property> getProperty()
  {
    if (null == property)
    {
      property = new ArrayList<Property>();
    }
    return property;
  }

  @Override
  public String toString()
  {
    return "EssConfig" + getProperty();
  }

  /**
   * One configuration property.
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "")
  public static class Property
  {
    @XmlAttribute(name = "name", required = true)
    protected String name;

    @XmlAttribute(name = "type")
    protected String type;

    @XmlAttribute(name = "value")
    protected String value;

    public String getName()
    {
      return name;
    }

    public void setName(String value)
    {
      this.name = value;
    }

    public String getType()
    {
      return type;
    }

    public void setType(String value)
    {
      this.type = value;
    }

    public String getValue()
    {
      return value;
    }

    public void setValue(String value)
    {
      this.value = value;
    }

    @Override
    public String toString()
    {
      return type + ":" + name + "=" + value;
    }
  }
}
