package oracle.as.scheduler.event.triggers;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import oracle.as.scheduler.Event;

/**
 * An AND or OR of operands. Every operand is evaluated, even when the result
 * is known early, so each condition the event satisfies is recorded.
 */
public class OperatorNode extends Node
{
  private static final long serialVersionUID = 1L;

  /** For readExternal. */
  public OperatorNode()
  {
  }

  /**
   * @param type  AND or OR
   */
  public OperatorNode(Type type, Node[] operands)
  {
    super(type);
    if (Type.AND != type && Type.OR != type)
    {
      throw new IllegalArgumentException("Not an operator: " + type);
    }
    m_nodes = operands;
  }

  public Node[] getOperands()
  {
    return m_nodes;
  }

  @Override
  public boolean evaluate(Event event)
  {
    boolean and = (Type.AND == m_type);
    boolean result = and;
    if (null != m_nodes)
    {
      for (Node node : m_nodes)
      {
        boolean value = node.evaluate(event);
        result = and ? (result && value) : (result || value);
      }
    }
    return result;
  }

  @Override
  public void writeExternal(ObjectOutput output) throws IOException
  {
    output.writeUTF(m_type.name());
    int count = (null == m_nodes) ? 0 : m_nodes.length;
    output.writeInt(count);
    for (int i = 0; i < count; i++)
    {
      ExpressionHelper.writeNode(m_nodes[i], output);
    }
  }

  @Override
  public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException
  {
    m_type = Type.valueOf(input.readUTF());
    int count = input.readInt();
    m_nodes = new Node[count];
    for (int i = 0; i < count; i++)
    {
      m_nodes[i] = ExpressionHelper.readNode(input);
    }
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append(m_type).append('(');
    if (null != m_nodes)
    {
      for (int i = 0; i < m_nodes.length; i++)
      {
        if (i > 0)
        {
          sb.append(", ");
        }
        sb.append(m_nodes[i]);
      }
    }
    return sb.append(')').toString();
  }
}
