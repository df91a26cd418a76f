package oracle.as.scheduler.event.triggers;

import java.util.ArrayList;
import java.util.List;

import oracle.as.scheduler.Filter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads a trigger expression document into a tree of {@link
 * oracle.as.scheduler.event.triggers.Node}s and keeps its evaluation state.
 * The document has the root element <code>expression</code> holding one
 * node element:
 * <pre>
 * &lt;expression evaluated="false"&gt;
 *   &lt;and&gt;                                   (AND; or &lt;or&gt; for OR)
 *     &lt;event name="FILE_ARRIVED" type="..."/&gt;   (CONDITION; type optional)
 *     &lt;event-condition name="ORDER"&gt;            (EVENT_CONDITION)
 *       &lt;property name="amount" comparator="GREATER_THAN" value="100"/&gt;
 *     &lt;/event-condition&gt;
 *   &lt;/and&gt;
 * &lt;/expression&gt;
 * </pre>
 * A condition an event has satisfied carries satisfied="true" and stays
 * satisfied for later events; the root's evaluated attribute tells that the
 * whole expression came out true. {@link #reset} clears both once the
 * trigger has fired.
 */
public final class ExpressionHelper
{
  private static final String ELEM_EXPRESSION      = "expression";
  private static final String ELEM_AND             = "and";
  private static final String ELEM_OR              = "or";
  private static final String ELEM_EVENT           = "event";
  private static final String ELEM_EVENT_CONDITION = "event-condition";
  private static final String ELEM_PROPERTY        = "property";
  private static final String ATTR_NAME            = "name";
  private static final String ATTR_TYPE            = "type";
  private static final String ATTR_COMPARATOR      = "comparator";
  private static final String ATTR_VALUE           = "value";
  public static final String ATTR_SATISFIED       = "satisfied";
  private static final String ATTR_EVALUATED       = "evaluated";

  private ExpressionHelper()
  {
  }

  /**
   * The tree of the expression. The condition nodes keep their elements,
   * so evaluating the tree records satisfied conditions in the document.
   *
   * @throws IllegalArgumentException if the document is not a trigger
   *         expression
   */
  public static oracle.as.scheduler.event.triggers.Node createTree(Document doc)
  {
    Element root = (null == doc) ? null : doc.getDocumentElement();
    if (null == root || !ELEM_EXPRESSION.equals(localName(root)))
    {
      throw new IllegalArgumentException("Not a trigger expression document");
    }
    List<Element> children = childElements(root);
    if (children.size() != 1)
    {
      throw new IllegalArgumentException(
        "A trigger expression holds exactly one node, found " + children.size());
    }
    return build(children.get(0));
  }

  /**
   * Records whether the whole expression has come out true.
   */
  public static void setEvalStatus(Document doc, boolean status)
  {
    doc.getDocumentElement().setAttribute(ATTR_EVALUATED, Boolean.toString(status));
  }

  /**
   * Clears every satisfied condition and the evaluation status, so the
   * expression waits for its events again.
   */
  public static void reset(Document doc)
  {
    Element root = doc.getDocumentElement();
    clearSatisfied(root);
    setEvalStatus(doc, false);
  }

  private static void clearSatisfied(Element elem)
  {
    if (elem.hasAttribute(ATTR_SATISFIED))
    {
      elem.removeAttribute(ATTR_SATISFIED);
    }
    for (Element child : childElements(elem))
    {
      clearSatisfied(child);
    }
  }

  private static oracle.as.scheduler.event.triggers.Node build(Element elem)
  {
    String tag = localName(elem);
    if (ELEM_AND.equals(tag) || ELEM_OR.equals(tag))
    {
      List<Element> children = childElements(elem);
      if (children.isEmpty())
      {
        throw new IllegalArgumentException("<" + tag + "> has no operands");
      }
      oracle.as.scheduler.event.triggers.Node[] operands =
        new oracle.as.scheduler.event.triggers.Node[children.size()];
      for (int i = 0; i < operands.length; i++)
      {
        operands[i] = build(children.get(i));
      }
      return new OperatorNode(ELEM_AND.equals(tag)
                                ? oracle.as.scheduler.event.triggers.Node.Type.AND
                                : oracle.as.scheduler.event.triggers.Node.Type.OR,
                              operands);
    }

    String name = attribute(elem, ATTR_NAME);
    if (null == name)
    {
      throw new IllegalArgumentException("<" + tag + "> has no event name");
    }
    String type = attribute(elem, ATTR_TYPE);
    boolean satisfied = Boolean.parseBoolean(elem.getAttribute(ATTR_SATISFIED));

    if (ELEM_EVENT.equals(tag))
    {
      return new ConditionNode(name, type, satisfied, elem);
    }
    if (ELEM_EVENT_CONDITION.equals(tag))
    {
      List<EventConditionNode.PropertyTest> tests =
        new ArrayList<EventConditionNode.PropertyTest>();
      for (Element prop : childElements(elem))
      {
        if (!ELEM_PROPERTY.equals(localName(prop)))
        {
          throw new IllegalArgumentException("Unexpected <" + localName(prop) + "> in <" + tag + ">");
        }
        String comparator = attribute(prop, ATTR_COMPARATOR);
        tests.add(new EventConditionNode.PropertyTest(
          attribute(prop, ATTR_NAME),
          (null == comparator) ? Filter.Comparator.EQUALS : Filter.Comparator.valueOf(comparator),
          attribute(prop, ATTR_VALUE)));
      }
      return new EventConditionNode(name, type, tests, satisfied, elem);
    }
    throw new IllegalArgumentException("Unknown trigger expression node <" + tag + ">");
  }

  /*-------------------------------------------------------+
  | DOM helpers                                            |
  +-------------------------------------------------------*/

  private static String localName(Element elem)
  {
    String name = elem.getLocalName();
    return (null == name) ? elem.getTagName() : name;
  }

  private static String attribute(Element elem, String name)
  {
    return elem.hasAttribute(name) ? elem.getAttribute(name) : null;
  }

  private static List<Element> childElements(Element elem)
  {
    List<Element> list = new ArrayList<Element>();
    NodeList nodes = elem.getChildNodes();
    for (int i = 0; i < nodes.getLength(); i++)
    {
      Node n = nodes.item(i);
      if (Node.ELEMENT_NODE == n.getNodeType())
      {
        list.add((Element) n);
      }
    }
    return list;
  }
}
