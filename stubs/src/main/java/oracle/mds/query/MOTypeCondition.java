/*
 * Stand-in for the metadata repository library's document-type condition (no registry serves that
 * library).
 */
package oracle.mds.query;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Matches documents whose root element has the given namespace and local name, and that also meet
 * the nested condition when there is one.
 */
public class MOTypeCondition implements Condition
{
  private final QueryItem m_type;
  private final Condition m_nested;

  MOTypeCondition(QueryItem type, Condition nested)
  {
    m_type = type;
    m_nested = nested;
  }

  @Override
  public boolean matches(Document document)
  {
    Element root = (document == null) ? null : document.getDocumentElement();
    if (root == null)
    {
      return false;
    }
    String localName = (root.getLocalName() != null) ? root.getLocalName() : root.getTagName();
    String namespace = root.getNamespaceURI();
    boolean typeMatches = localName.equals(m_type.m_localName)
      && (isEmpty(m_type.m_namespace) ? isEmpty(namespace) : m_type.m_namespace.equals(namespace));
    return typeMatches && (m_nested == null || m_nested.matches(document));
  }

  private static boolean isEmpty(String s)
  {
    return s == null || s.isEmpty();
  }
}
