package oracle.as.scheduler.xml;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import org.xml.sax.InputSource;

/**
 * XML helpers of the scheduler: documents to and from their text, new documents, element lookup,
 * and date-times to and from their xsd:dateTime text.
 * <p>
 * Documents are parsed namespace aware. A failure to parse or write a document is reported as an
 * IllegalArgumentException whose cause is the parser's or the transformer's exception.
 */
public final class XMLUtil
{
  private static final DocumentBuilderFactory s_builderFactory;
  private static final DatatypeFactory s_datatypeFactory;

  static
  {
    s_builderFactory = DocumentBuilderFactory.newInstance();
    s_builderFactory.setNamespaceAware(true);
    try
    {
      s_builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      s_builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      s_builderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      s_datatypeFactory = DatatypeFactory.newInstance();
    }
    catch (DatatypeConfigurationException e)
    {
      throw new ExceptionInInitializerError(e);
    }
    catch (ParserConfigurationException e)
    {
      throw new ExceptionInInitializerError(e);
    }
  }

  private XMLUtil()
  {
  }

  /**
   * @return a new, empty, namespace-aware document builder
   */
  static DocumentBuilder newDocumentBuilder()
  {
    try
    {
      synchronized (s_builderFactory)
      {
        return s_builderFactory.newDocumentBuilder();
      }
    }
    catch (ParserConfigurationException e)
    {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  /**
   * @param xml the text of an XML document
   * @return the parsed document, or null for null
   * @throws IllegalArgumentException when the text is not a well-formed document
   */
  public static Document convertStringToDocument(String xml)
  {
    if (xml == null)
      return null;
    try
    {
      return newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }
    catch (Exception e)
    {
      throw new IllegalArgumentException("Cannot parse XML document: " + e.getMessage(), e);
    }
  }

  /**
   * @param doc a document
   * @return the text of the document with its XML declaration, not indented; null for null
   */
  public static String convertDocumentToString(Document doc)
  {
    return (doc == null) ? null : write(doc, false);
  }

  /**
   * Text of a document for trace output: indented, and never throws.
   *
   * @return the text, "null" for null, or a note of the failure when the document cannot be written
   */
  public static String convertDocumentToStringDebug(Document doc)
  {
    if (doc == null)
      return "null";
    try
    {
      return write(doc, true);
    }
    catch (RuntimeException e)
    {
      return "<!-- document cannot be written: " + e + " -->";
    }
  }

  private static String write(Document doc, boolean indent)
  {
    try
    {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      transformer.setOutputProperty(OutputKeys.INDENT, indent ? "yes" : "no");
      StringWriter out = new StringWriter();
      transformer.transform(new DOMSource(doc), new StreamResult(out));
      return out.toString();
    }
    catch (Exception e)
    {
      throw new IllegalArgumentException("Cannot write XML document: " + e.getMessage(), e);
    }
  }

  /**
   * @param rootName the name of the root element
   * @return a new document holding only an empty root element of that name (no namespace)
   */
  public static Document generateDocument(String rootName)
  {
    Document doc = newDocumentBuilder().newDocument();
    doc.appendChild(doc.createElement(rootName));
    return doc;
  }

  /**
   * @param doc the document to search
   * @param elementName the local name of the element, in any namespace
   * @param index which of the matching elements, in document order, starting at 0
   * @return the element, or null when the document has no such element
   */
  public static Element getElement(Document doc, String elementName, int index)
  {
    NodeList nodes = doc.getElementsByTagNameNS("*", elementName);
    if (nodes.getLength() == 0)
    {
      // a document built without namespaces has no local names: match on the tag name
      nodes = doc.getElementsByTagName(elementName);
    }
    return (index >= 0 && index < nodes.getLength()) ? (Element) nodes.item(index) : null;
  }

  /**
   * @param cal a date-time
   * @return its xsd:dateTime text with milliseconds and the calendar's zone offset, for example
   *         "2026-12-17T02:00:00.000+01:00"; null for null
   */
  public static String xmlizeDateTime(Calendar cal)
  {
    if (cal == null)
      return null;
    GregorianCalendar gc;
    if (cal instanceof GregorianCalendar)
    {
      gc = (GregorianCalendar) cal;
    }
    else
    {
      gc = new GregorianCalendar(cal.getTimeZone());
      gc.setTimeInMillis(cal.getTimeInMillis());
    }
    return s_datatypeFactory.newXMLGregorianCalendar(gc).toXMLFormat();
  }

  /**
   * @param text an xsd:dateTime text, such as made by {@link #xmlizeDateTime}
   * @return the date-time in the zone of the text (the default zone when the text has none);
   *         null for null or blank text
   * @throws IllegalArgumentException when the text is not an xsd:dateTime
   */
  public static Calendar deXmlizeDateTime(String text)
  {
    if (text == null || text.trim().isEmpty())
      return null;
    return s_datatypeFactory.newXMLGregorianCalendar(text.trim()).toGregorianCalendar();
  }
}
