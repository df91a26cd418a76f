package oracle.as.scheduler.core.internal.essconfig;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the objects of the runtime configuration document.
 */
@XmlRegistry
public class ObjectFactory
{
  public ObjectFactory()
  {
  }

  public EssConfig createEssConfig()
  {
    return new EssConfig();
  }
}
