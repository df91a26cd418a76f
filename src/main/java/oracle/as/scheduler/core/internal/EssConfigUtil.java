/*
 * Serves XML conversions for the two configuration documents through one shared instance. Each
 * document type has its own JAXB context, built on first use and reused by every later call. The
 * public methods pick the context and pass it to a common marshal or unmarshal helper, which makes
 * a fresh marshaller or unmarshaller each call and keeps nothing between calls.
 */
package oracle.as.scheduler.core.internal;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import oracle.as.scheduler.core.internal.essconfig.EssConfig;
import oracle.as.scheduler.core.internal.esscustom.Customization;

/**
 * Converts the runtime configuration (EssConfig) and its customization
 * (Customization) to and from the XML text the runtime store keeps.
 */
public class EssConfigUtil
{
  private static final EssConfigUtil s_instance = new EssConfigUtil();

  private JAXBContext m_configContext = null;
  private JAXBContext m_customContext = null;

  private EssConfigUtil()
  {
  }

  public static EssConfigUtil getInstance()
  {
    return s_instance;
  }

  private synchronized JAXBContext configContext()
    throws JAXBException
  {
    // Checked under the instance lock, so threads racing on the first call build the context only
    // once.
    if (null == m_configContext)
    {
      m_configContext = JAXBContext.newInstance(EssConfig.class);
    }
    return m_configContext;
  }

  private synchronized JAXBContext customContext()
    throws JAXBException
  {
    if (null == m_customContext)
    {
      m_customContext = JAXBContext.newInstance(Customization.class);
    }
    return m_customContext;
  }

  private static String marshal(
    JAXBContext ctx,
    Object      obj)
    throws JAXBException
  {
    // Marshallers are not thread-safe, unlike the shared context, so one is made per call.
    Marshaller m = ctx.createMarshaller();
    m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
    StringWriter sw = new StringWriter();
    m.marshal(obj, sw);
    return sw.toString();
  }

  private static Object unmarshal(
    JAXBContext ctx,
    String      str)
    throws JAXBException
  {
    Unmarshaller u = ctx.createUnmarshaller();
    // Reading from a StringReader takes the text as characters, so an encoding named in its XML
    // declaration does not change how it is decoded.
    return u.unmarshal(new StringReader(str));
  }

  public String convertEssConfigToString(
    EssConfig config)
    throws JAXBException
  {
    return marshal(configContext(), config);
  }

  public EssConfig convertStringToEssConfig(
    String str)
    throws JAXBException
  {
    return (EssConfig) unmarshal(configContext(), str);
  }

  public String convertCustomizationToString(
    Customization custom)
    throws JAXBException
  {
    return marshal(customContext(), custom);
  }

  public Customization convertStringToCustomization(
    String str)
    throws JAXBException
  {
    return (Customization) unmarshal(customContext(), str);
  }
}
