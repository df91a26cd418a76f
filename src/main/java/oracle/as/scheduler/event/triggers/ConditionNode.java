package oracle.as.scheduler.event.triggers;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import oracle.as.scheduler.Event;

import org.w3c.dom.Element;

/**
 * CONDITION: the named event has occurred. An event of that name (and of
 * that type, when one is given) satisfies the condition; the condition is
 * then recorded in the expression document (attribute satisfied="true"), so
 * it stays true for later events until the expression is reset.
 */
public class ConditionNode extends Node
{
  private static final long serialVersionUID = 1L;

  protected String m_eventName;
  protected String m_eventType;
  protected boolean m_satisfied;
  /** The element of the expression document the condition was read from. */
  protected transient Element m_element;

  public ConditionNode(String eventName, String eventType, boolean satisfied, Element element)
  {
    this(Type.CONDITION, eventName, eventType, satisfied, element);
  }

  protected ConditionNode(Type type, String eventName, String eventType, boolean satisfied,
                          Element element)
  {
    super(type);
    m_eventName = eventName;
    m_eventType = eventType;
    m_satisfied = satisfied;
    m_element = element;
  }

  @Override
  public boolean evaluate(Event event)
  {
    if (!m_satisfied && null != event && matches(event))
    {
      m_satisfied = true;
      if (null != m_element)
      {
        m_element.setAttribute(ExpressionHelper.ATTR_SATISFIED, "true");
      }
    }
    return m_satisfied;
  }

  /**
   * Whether the event is the one the condition waits for.
   */
  protected boolean matches(Event event)
  {
    if (null == m_eventName || !m_eventName.equals(event.getName()))
    {
      return false;
    }
    return null == m_eventType || m_eventType.isEmpty() || m_eventType.equals(event.getType());
  }

  @Override
  public void writeExternal(ObjectOutput output) throws IOException
  {
    output.writeUTF(m_type.name());
    output.writeObject(m_eventName);
    output.writeObject(m_eventType);
    output.writeBoolean(m_satisfied);
  }

  @Override
  public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException
  {
    m_type = Type.valueOf(input.readUTF());
    m_eventName = (String) input.readObject();
    m_eventType = (String) input.readObject();
    m_satisfied = input.readBoolean();
  }
}
