package oracle.as.scheduler.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import oracle.as.scheduler.Filter;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.RuntimeService.QueryField;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.localization.EssMessages;

/**
 * Reads the specialization rules of a work assignment and turns them
 * into a query for the requests the work assignment may process.
 * <p>
 * The rules are a document whose root element is
 * <code>specialization</code>; each child element names a
 * specialization property (the InternalConstants.SPECKEY_* names, e.g.
 * <code>application</code>, <code>product</code>, <code>user</code>,
 * <code>requestCategory</code>, <code>definition</code>,
 * <code>enterpriseId</code>, <code>logicalClusterName</code>) and holds
 * one value.  A request matches when, for every property named, its
 * value equals one of the values given for that property:
 * <pre>
 *   &lt;specialization&gt;
 *     &lt;application&gt;MyApp&lt;/application&gt;
 *     &lt;product&gt;GL&lt;/product&gt;
 *     &lt;product&gt;AP&lt;/product&gt;
 *   &lt;/specialization&gt;
 * </pre>
 * matches the requests of application MyApp with product GL or AP.  An
 * empty document (or none) matches every request.
 */
public class SpecializationHelper
{
  /** Root element of a specialization document. */
  public static final String ROOT_ELEMENT = "specialization";

  /**
   * request_history column of each specialization property.
   */
  private static final Map<String, String> s_columns =
    new LinkedHashMap<String, String>();
  static
  {
    s_columns.put(InternalConstants.SPECKEY_APPLICATION, "application");
    s_columns.put(InternalConstants.SPECKEY_PRODUCT, "product");
    s_columns.put(InternalConstants.SPECKEY_USER_NAME, "username");
    s_columns.put(InternalConstants.SPECKEY_REQUEST_CATEGORY, "requestcategory");
    s_columns.put(InternalConstants.SPECKEY_DEFINITION, "definition");
    s_columns.put(InternalConstants.SPECKEY_ENTERPRISE_ID, "enterprise_id");
    s_columns.put(InternalConstants.SPECKEY_LOGICAL_CLUSTER, "logicalCluster");
  }

  /**
   * Query field of each specialization property; the logical cluster
   * has none.
   */
  private static final Map<String, QueryField> s_queryFields =
    new LinkedHashMap<String, QueryField>();
  static
  {
    s_queryFields.put(InternalConstants.SPECKEY_APPLICATION, QueryField.APPLICATION);
    s_queryFields.put(InternalConstants.SPECKEY_PRODUCT, QueryField.PRODUCT);
    s_queryFields.put(InternalConstants.SPECKEY_USER_NAME, QueryField.USERNAME);
    s_queryFields.put(InternalConstants.SPECKEY_REQUEST_CATEGORY, QueryField.REQUESTCATEGORY);
    s_queryFields.put(InternalConstants.SPECKEY_DEFINITION, QueryField.DEFINITION);
    s_queryFields.put(InternalConstants.SPECKEY_ENTERPRISE_ID, QueryField.ENTERPRISE_ID);
  }

  private final MetadataObjectId          m_workAssignmentId;
  private final Map<String, List<Object>> m_rules;

  /**
   * @param workAssignmentId the work assignment the rules belong to
   * @param specialization its specialization rules; null for none
   * @throws ValidationException if the rules are not well formed
   */
  public SpecializationHelper(
    MetadataObjectId  workAssignmentId,
    Document          specialization)
    throws ValidationException
  {
    m_workAssignmentId = workAssignmentId;
    m_rules = parse(workAssignmentId, specialization);
  }

  /**
   * True if the rules restrict the requests at all.
   */
  public boolean hasSpecialization()
  {
    return !m_rules.isEmpty();
  }

  /**
   * The SQL condition on request_history for the requests of this work
   * assignment, leaving out the requests of the other work assignments
   * that are bound exclusively.  Values are written into the text as
   * literals.
   *
   * @param exclusiveInfo the exclusive work assignments; may be null
   * @return the condition, or null if every request matches
   * @throws ValidationException if an exclusive specialization is not
   *         well formed
   */
  public String getQueryWhereClause(
    Map<MetadataObjectId, SpecializationInfo> exclusiveInfo)
    throws ValidationException
  {
    List<String> parts = new ArrayList<String>();

    String own = toSql(m_rules);
    if (null != own)
    {
      parts.add(own);
    }

    for (Map<String, List<Object>> excl : exclusiveRules(exclusiveInfo).values())
    {
      String sql = toSql(excl);
      if (null != sql)
      {
        parts.add("(NOT " + sql + ")");
      }
    }

    if (parts.isEmpty())
    {
      return null;
    }

    StringBuilder sb = new StringBuilder(200);
    sb.append('(');
    for (int i = 0; i < parts.size(); i++)
    {
      if (i > 0)
      {
        sb.append(" AND ");
      }
      sb.append(parts.get(i));
    }
    sb.append(')');
    return sb.toString();
  }

  /**
   * The same condition as getQueryWhereClause, as a query Filter.
   *
   * @return the filter, or null if every request matches
   * @throws ValidationException if a specialization is not well formed
   *         or names the logical cluster, which no query field holds
   */
  public Filter getQueryFilter(
    Map<MetadataObjectId, SpecializationInfo> exclusiveInfo)
    throws ValidationException
  {
    Filter filter = toFilter(m_workAssignmentId, m_rules);

    for (Map.Entry<MetadataObjectId, Map<String, List<Object>>> excl :
           exclusiveRules(exclusiveInfo).entrySet())
    {
      Filter exclFilter = toFilter(excl.getKey(), excl.getValue());
      if (null != exclFilter)
      {
        Filter notExcl = Filter.not(exclFilter);
        filter = (null == filter) ? notExcl : filter.and(notExcl);
      }
    }
    return filter;
  }

  /**
   * The rules of the exclusive work assignments other than this one.
   */
  private Map<MetadataObjectId, Map<String, List<Object>>> exclusiveRules(
    Map<MetadataObjectId, SpecializationInfo> exclusiveInfo)
    throws ValidationException
  {
    Map<MetadataObjectId, Map<String, List<Object>>> rules =
      new LinkedHashMap<MetadataObjectId, Map<String, List<Object>>>();
    if (null != exclusiveInfo)
    {
      for (Map.Entry<MetadataObjectId, SpecializationInfo> e :
             exclusiveInfo.entrySet())
      {
        if (e.getKey().equals(m_workAssignmentId) || null == e.getValue())
        {
          continue;
        }
        rules.put(e.getKey(), parse(e.getKey(), e.getValue().getSpecialization()));
      }
    }
    return rules;
  }

  private static Map<String, List<Object>> parse(
    MetadataObjectId  waId,
    Document          doc)
    throws ValidationException
  {
    Map<String, List<Object>> rules = new LinkedHashMap<String, List<Object>>();
    if (null == doc || null == doc.getDocumentElement())
    {
      return rules;
    }

    Element root = doc.getDocumentElement();
    if (!ROOT_ELEMENT.equals(localName(root)))
    {
      throw invalid(waId, "root element " + localName(root));
    }

    NodeList children = root.getChildNodes();
    for (int i = 0; i < children.getLength(); i++)
    {
      Node n = children.item(i);
      if (Node.TEXT_NODE == n.getNodeType() &&
          n.getNodeValue().trim().length() > 0)
      {
        throw invalid(waId, "text " + n.getNodeValue().trim());
      }
      if (Node.ELEMENT_NODE != n.getNodeType())
      {
        continue;
      }

      String key = localName(n);
      if (!s_columns.containsKey(key))
      {
        throw invalid(waId, "property " + key);
      }

      String text = n.getTextContent();
      String value = (null == text) ? "" : text.trim();
      if (value.length() == 0)
      {
        throw invalid(waId, "no value for " + key);
      }

      Object typed = value;
      if (InternalConstants.SPECKEY_ENTERPRISE_ID.equals(key))
      {
        try
        {
          typed = Long.valueOf(value);
        }
        catch (NumberFormatException e)
        {
          throw invalid(waId, key + "=" + value);
        }
      }

      List<Object> values = rules.get(key);
      if (null == values)
      {
        values = new ArrayList<Object>();
        rules.put(key, values);
      }
      values.add(typed);
    }
    return rules;
  }

  private static String localName(
    Node  n)
  {
    return (null != n.getLocalName()) ? n.getLocalName() : n.getNodeName();
  }

  private static ValidationException invalid(
    MetadataObjectId  waId,
    String            detail)
  {
    String exm =
      EssMessages.getInstance().exmWaInvalidSpecialization(waId, detail);
    return new ValidationException(exm);
  }

  /**
   * (col IS NOT NULL AND col IN (...)) AND ... ; the IS NOT NULL keeps
   * the negated condition true for requests without the value.
   */
  private static String toSql(
    Map<String, List<Object>> rules)
  {
    if (rules.isEmpty())
    {
      return null;
    }

    StringBuilder sb = new StringBuilder(200);
    sb.append('(');
    boolean first = true;
    for (Map.Entry<String, List<Object>> e : rules.entrySet())
    {
      String col = s_columns.get(e.getKey());
      if (!first)
      {
        sb.append(" AND ");
      }
      first = false;
      sb.append('(').append(col).append(" IS NOT NULL AND ")
        .append(col).append(" IN (");
      boolean firstValue = true;
      for (Object v : e.getValue())
      {
        if (!firstValue)
        {
          sb.append(',');
        }
        firstValue = false;
        appendLiteral(sb, v);
      }
      sb.append("))");
    }
    sb.append(')');
    return sb.toString();
  }

  private static void appendLiteral(
    StringBuilder  sb,
    Object         value)
  {
    if (value instanceof Number)
    {
      sb.append(value);
    }
    else
    {
      sb.append('\'').append(value.toString().replace("'", "''")).append('\'');
    }
  }

  /**
   * The rules as a filter: for every property, one of its values.
   */
  private static Filter toFilter(
    MetadataObjectId          waId,
    Map<String, List<Object>> rules)
    throws ValidationException
  {
    Filter result = null;
    for (Map.Entry<String, List<Object>> e : rules.entrySet())
    {
      QueryField qf = s_queryFields.get(e.getKey());
      if (null == qf)
      {
        throw invalid(waId, "property " + e.getKey() + " cannot be queried");
      }
      Filter prop = null;
      for (Object v : e.getValue())
      {
        Filter f = new Filter(qf.fieldName(), Filter.Comparator.EQUALS, v);
        prop = (null == prop) ? f : prop.or(f);
      }
      result = (null == result) ? prop : result.and(prop);
    }
    return result;
  }
}
