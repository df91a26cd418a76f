package oracle.as.scheduler.xml;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;

import oracle.as.scheduler.BaseMetadata;
import oracle.as.scheduler.BaseMetadataType;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.MetadataServiceException;
import oracle.as.scheduler.ParameterInfo;
import oracle.as.scheduler.ParameterList;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.util.Utils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The part of a metadata document that every type shares, and the helpers the types use for
 * their own fields.
 * <pre>
 * &lt;<i>root tag</i> xmlns="<i>namespace</i>" id="<i>type</i>:<i>package</i>/<i>name</i>"&gt;
 *   &lt;display-name&gt;...&lt;/display-name&gt;
 *   &lt;description&gt;...&lt;/description&gt;
 *   &lt;resource-bundle&gt;...&lt;/resource-bundle&gt;      (any number)
 *   ... the fields of the type ...
 * &lt;/<i>root tag</i>&gt;
 * </pre>
 * Every element is optional. Ids of other objects are written in their string form, date-times
 * as xsd:dateTime, parameters as
 * <code>&lt;parameter name="..." data-type="STRING" read-only="false"&gt;value&lt;/parameter&gt;</code>
 * (data-type STRING and read-only false when left out; <code>nil="true"</code> for a parameter
 * without a value). Child elements are read by their local
 * name, in any namespace.
 */
abstract class BaseXmlizer<T extends BaseMetadata<T>> implements MetadataXmlizer<T>
{
  private final BaseMetadataType<T> m_type;

  BaseXmlizer(BaseMetadataType<T> type)
  {
    m_type = type;
  }

  /** Adds the type's own fields to the root element. */
  abstract void write(XmlWriter out, T metadata);

  /** Makes the object of the type from the type's own fields in the root element. */
  abstract T read(Element root);

  @Override
  public Document xmlize(T metadata) throws MetadataServiceException
  {
    try
    {
      Document doc = XMLUtil.newDocumentBuilder().newDocument();
      Element root = doc.createElementNS(m_type.getXmlRootNS(), m_type.getXmlRootTag());
      doc.appendChild(root);
      if (metadata.getMetadataObjectId() != null)
      {
        root.setAttribute("id", metadata.getMetadataObjectId().toString());
      }
      XmlWriter out = new XmlWriter(root);
      out.text("display-name", metadata.getDisplayName());
      out.text("description", metadata.getDescription());
      for (String bundle : metadata.getResourceBundles())
      {
        out.text("resource-bundle", bundle);
      }
      write(out, metadata);
      return doc;
    }
    catch (RuntimeException e)
    {
      throw new MetadataServiceException("Cannot write " + m_type + " " +
                                         metadata.getMetadataObjectId() + " as XML: " + e, e);
    }
  }

  @Override
  public T deXmlize(MetadataObjectId id, Document document) throws MetadataServiceException
  {
    Element root = document.getDocumentElement();
    if (root == null || !m_type.getXmlRootTag().equals(localName(root)))
    {
      throw new MetadataServiceException("Not a " + m_type + " document: root element " +
                                         ((root == null) ? null : root.getTagName()));
    }
    try
    {
      T metadata = read(root);
      String idText = root.getAttribute("id");
      if (id == null && !idText.isEmpty())
      {
        id = MetadataObjectId.createMetadataObjectId(idText);
      }
      if (id != null)
      {
        metadata.setMetadataObjectId(id);
      }
      metadata.setDisplayName(text(root, "display-name"));
      metadata.setDescription(text(root, "description"));
      metadata.setResourceBundles(texts(root, "resource-bundle"));
      return metadata;
    }
    catch (RuntimeException e)
    {
      throw new MetadataServiceException("Invalid " + m_type + " document " + id + ": " + e, e);
    }
  }

  // ------------------------------------------------------------------ reading

  static String localName(Node node)
  {
    return (node.getLocalName() != null) ? node.getLocalName() : node.getNodeName();
  }

  /** @return the child elements of that local name, in document order */
  static List<Element> children(Element parent, String name)
  {
    List<Element> result = new ArrayList<Element>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() == Node.ELEMENT_NODE && name.equals(localName(n)))
      {
        result.add((Element) n);
      }
    }
    return result;
  }

  /** @return the first child element, or null */
  static Element firstChildElement(Element parent)
  {
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() == Node.ELEMENT_NODE)
      {
        return (Element) n;
      }
    }
    return null;
  }

  /** @return the first child element of that local name, or null */
  static Element child(Element parent, String name)
  {
    List<Element> all = children(parent, name);
    return all.isEmpty() ? null : all.get(0);
  }

  /** @return the trimmed text of the first child element of that name, or null */
  static String text(Element parent, String name)
  {
    Element e = child(parent, name);
    return (e == null) ? null : e.getTextContent().trim();
  }

  /** @return the trimmed texts of the child elements of that name */
  static List<String> texts(Element parent, String name)
  {
    List<String> result = new ArrayList<String>();
    for (Element e : children(parent, name))
    {
      result.add(e.getTextContent().trim());
    }
    return result;
  }

  static MetadataObjectId id(String text)
  {
    return (text == null || text.isEmpty()) ? null : MetadataObjectId.createMetadataObjectId(text);
  }

  static List<MetadataObjectId> ids(Element parent, String name)
  {
    List<MetadataObjectId> result = new ArrayList<MetadataObjectId>();
    for (String s : texts(parent, name))
    {
      result.add(id(s));
    }
    return result;
  }

  static List<Calendar> dates(Element parent, String name)
  {
    List<Calendar> result = new ArrayList<Calendar>();
    for (String s : texts(parent, name))
    {
      result.add(XMLUtil.deXmlizeDateTime(s));
    }
    return result;
  }

  /** @return the int in the child element of that name, or the default when there is none */
  static int intValue(Element parent, String name, int defaultValue)
  {
    String s = text(parent, name);
    return (s == null || s.isEmpty()) ? defaultValue : Integer.parseInt(s);
  }

  /** @return the parameters inside the "parameters" child element (empty when there is none) */
  static ParameterList parameters(Element parent)
  {
    ParameterList list = new ParameterList();
    Element params = child(parent, "parameters");
    if (params == null)
    {
      return list;
    }
    for (Element p : children(params, "parameter"))
    {
      String typeName = p.getAttribute("data-type");
      ParameterInfo.DataType type = typeName.isEmpty() ? ParameterInfo.DataType.STRING
                                                      : ParameterInfo.DataType.valueOf(typeName);
      Object value;
      try
      {
        value = p.hasAttribute("nil") ? null
                                      : Utils.convertStringToParameterValue(p.getTextContent(), type);
      }
      catch (ValidationException e)
      {
        throw new java.lang.IllegalArgumentException(e.getMessage(), e);
      }
      list.add(new ParameterInfo(p.getAttribute("name"), type, value,
                                 Boolean.parseBoolean(p.getAttribute("read-only"))));
    }
    return list;
  }

  // ------------------------------------------------------------------ writing

  /**
   * Appends child elements, in the namespace of the root element.
   */
  static final class XmlWriter
  {
    private final Element m_parent;

    XmlWriter(Element parent)
    {
      m_parent = parent;
    }

    /** @return the new element */
    Element element(String name)
    {
      Element e = m_parent.getOwnerDocument().createElementNS(m_parent.getNamespaceURI(), name);
      m_parent.appendChild(e);
      return e;
    }

    /** Adds an element holding the text; nothing for null. */
    void text(String name, Object value)
    {
      if (value != null)
      {
        element(name).setTextContent(value.toString());
      }
    }

    void date(String name, Calendar value)
    {
      text(name, XMLUtil.xmlizeDateTime(value));
    }

    void dates(String name, List<Calendar> values)
    {
      for (Calendar c : values)
      {
        date(name, c);
      }
    }

    void texts(String name, Iterable<?> values)
    {
      for (Object v : values)
      {
        text(name, v);
      }
    }

    /** Adds the "parameters" element; nothing for an empty list. */
    void parameters(ParameterList list)
    {
      if (list == null || list.size() == 0)
      {
        return;
      }
      XmlWriter params = new XmlWriter(element("parameters"));
      for (Enumeration<String> names = list.getNames(); names.hasMoreElements(); )
      {
        ParameterInfo info = list.get(names.nextElement());
        Element p = params.element("parameter");
        p.setAttribute("name", info.getName());
        ParameterInfo.DataType type = (info.getDataType() == null) ? ParameterInfo.DataType.STRING
                                                                   : info.getDataType();
        p.setAttribute("data-type", type.name());
        if (info.isReadOnly())
        {
          p.setAttribute("read-only", "true");
        }
        Object value = info.getValue();
        if (value == null)
        {
          p.setAttribute("nil", "true");
        }
        else
        {
          p.setTextContent((value instanceof Calendar) ? XMLUtil.xmlizeDateTime((Calendar) value)
                                                       : value.toString());
        }
      }
    }
  }
}
