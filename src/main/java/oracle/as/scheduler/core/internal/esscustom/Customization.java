package oracle.as.scheduler.core.internal.esscustom;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import oracle.as.scheduler.core.internal.essconfig.EssConfig;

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
    extends EssConfig.Property
  {
    @XmlAttribute(name = "deleted")
    protected Boolean deleted;

    public boolean isDeleted()
    {
      return Boolean.TRUE.equals(deleted);
    }

    @Override
    public String toString()
    {
      return isDeleted() ? getType() + ":" + getName() + " deleted" : super.toString();
    }
  }
}
