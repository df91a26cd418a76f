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

  /**
   * @param type  AND or OR
   */
  public OperatorNode(Type type, Node[] operands)
  {
    super(type);
    m_nodes = operands;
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
    output.writeObject(m_nodes);
  }

  @Override
  public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException
  {
    m_type = Type.valueOf(input.readUTF());
    m_nodes = (Node[]) input.readObject();
  }
}
