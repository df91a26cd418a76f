package oracle.as.scheduler.core.internal.esscustom;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The customization of an application's runtime configuration in a
 * process group, as kept (as XML) in the runtime store: the properties
 * whose values were changed at run time, and the properties removed
 * (uncustomized) from the configuration.
 */
@XmlRootElement(name = "customization")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "property" })
public class Customization
{
  @XmlElement(name = "property")
  protected List<Property> property;

  /**
   * The live list of customized properties.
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
    return "Customization" + getProperty();
  }

  /**
   * One customized property: its new value, or deleted.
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

    @XmlAttribute(name = "deleted")
    protected Boolean deleted;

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

    public boolean isDeleted()
    {
      return Boolean.TRUE.equals(deleted);
    }

    public void setDeleted(boolean value)
    {
      this.deleted = value ? Boolean.TRUE : null;
    }

    @Override
    public String toString()
    {
      return type + ":" + name + (isDeleted() ? " deleted" : "=" + value);
    }
  }
}
