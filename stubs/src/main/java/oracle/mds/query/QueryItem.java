/*
 * Stand-in for the metadata repository library's query item (no registry serves that library).
 */
package oracle.mds.query;

/**
 * An XML element name: namespace URI and local name.
 */
public class QueryItem
{
  final String m_namespace;
  final String m_localName;

  public QueryItem(String namespace, String localName)
  {
    m_namespace = namespace;
    m_localName = localName;
  }
}
