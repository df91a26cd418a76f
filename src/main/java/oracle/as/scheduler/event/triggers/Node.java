/*
 * Abstract node of a trigger expression tree, typed as OR, AND, CONDITION or EVENT_CONDITION,
 * whose subclasses decide through evaluate whether an Event satisfies them and write and read
 * their own serialized form. Visitors walk the tree by double dispatch: accept hands the node to
 * the visitor, which may call childrenAccept to reach the children.
 */
package oracle.as.scheduler.event.triggers;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.HashSet;

import oracle.as.scheduler.Event;

public abstract class Node implements Serializable
{

  protected static HashSet m_idents;

  /**
   * Child nodes; null marks a leaf, and the public constructor starts every node with no children.
   */
  protected Node[] m_nodes;

  protected Type m_type;

  public static enum Type
  {
    OR, // OR operation
    AND, // AND operation
    CONDITION, // Event for which the Expression is defined and evaluated
    EVENT_CONDITION
  }

  protected Node()
  {
  }

  public Node(Type type)
  {
    m_nodes = null;
    m_type = type;
  }

  public Type getType()
  {
    return m_type;
  }

  public abstract boolean evaluate(Event event);

  public Object accept(NodeVisitor visitor, Object data)
  {
    return visitor.visit(this, data);
  }

  public Object childrenAccept(NodeVisitor visitor, Object data)
  {
    // Each non-null child's result is discarded, so the caller always gets back the same data
    // object it passed in.
    if (m_nodes == null)
      return data;
    for (int i = 0; i < m_nodes.length; i++)
    {
      if (m_nodes[i] != null)
        m_nodes[i].accept(visitor, data);
    }
    return data;
  }

  public abstract void writeExternal(ObjectOutput output) throws IOException;

  public abstract void readExternal(ObjectInput input) throws IOException,
      ClassNotFoundException;

  protected static String typeToString(int type)
  {
    String result = "*unknown*";
    return result;
  }
}
