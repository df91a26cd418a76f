/*
 * Extends a condition's name and type match with property tests, and an event satisfies it only
 * when every test passes. Each test reads one event property by name, turns it into a string and
 * applies its comparator against the expected value. Equality and ordering comparators try a
 * numeric comparison first and fall back to string order. Serialization appends the test list
 * after the fields the parent writes, so reading must follow the same order.
 */
package oracle.as.scheduler.event.triggers;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import oracle.as.scheduler.Event;
import oracle.as.scheduler.Filter;

import org.w3c.dom.Element;

/**
 * EVENT_CONDITION: the named event has occurred with properties that meet
 * every property test of the condition (property name, a
 * {@link Filter.Comparator} and a value). Values that both read as numbers
 * are compared as numbers, others as strings. Like a CONDITION, a satisfied
 * EVENT_CONDITION is recorded in the expression document.
 */
public class EventConditionNode extends ConditionNode
{
  private static final long serialVersionUID = 1L;

  /**
   * One property test.
   */
  public static class PropertyTest implements Serializable
  {
    private static final long serialVersionUID = 1L;

    private final String m_name;
    private final Filter.Comparator m_comparator;
    private final String m_value;

    public PropertyTest(String name, Filter.Comparator comparator, String value)
    {
      m_name = name;
      m_comparator = comparator;
      m_value = value;
    }

    boolean test(Event event)
    {
      // A missing property fails every comparator, the NOT_ ones included, because the switch is
      // never reached.
      Object prop = event.getProp(m_name);
      if (null == prop)
      {
        return false;
      }
      String actual = prop.toString();
      // A null expected value acts as an empty string, so CONTAINS or STARTS_WITH then passes for
      // any present property.
      String expected = (null == m_value) ? "" : m_value;
      switch (m_comparator)
      {
      // Through compare, "100" equals "100.0", because BigDecimal.compareTo ignores scale.
      case EQUALS:                 return compare(actual, expected) == 0;
      case NOT_EQUALS:             return compare(actual, expected) != 0;
      case EQUALS_IGNORE_CASE:     return actual.equalsIgnoreCase(expected);
      case NOT_EQUALS_IGNORE_CASE: return !actual.equalsIgnoreCase(expected);
      case CONTAINS:               return actual.contains(expected);
      case NOT_CONTAINS:           return !actual.contains(expected);
      case CONTAINS_IGNORE_CASE:   return actual.toLowerCase().contains(expected.toLowerCase());
      case STARTS_WITH:            return actual.startsWith(expected);
      case ENDS_WITH:              return actual.endsWith(expected);
      case LESS_THAN:              return compare(actual, expected) < 0;
      case GREATER_THAN:           return compare(actual, expected) > 0;
      case LESS_THAN_EQUALS:       return compare(actual, expected) <= 0;
      case GREATER_THAN_EQUALS:    return compare(actual, expected) >= 0;
      default:                     return false;
      }
    }

    private static int compare(String a, String b)
    {
      try
      {
        // Both sides must parse after trimming: "7" against "10" gives a negative result here,
        // where string order would put "7" after "10".
        return new java.math.BigDecimal(a.trim()).compareTo(new java.math.BigDecimal(b.trim()));
      }
      catch (NumberFormatException e)
      {
        // If either side is not a number, the untrimmed strings are compared lexicographically.
        return a.compareTo(b);
      }
    }
  }

  private List<PropertyTest> m_tests = new ArrayList<PropertyTest>();

  public EventConditionNode(String eventName, String eventType, List<PropertyTest> tests,
                            boolean satisfied, Element element)
  {
    super(Type.EVENT_CONDITION, eventName, eventType, satisfied, element);
    // The caller's list is copied, so later changes to it do not reach this node; a null list
    // throws.
    m_tests = new ArrayList<PropertyTest>(tests);
  }

  @Override
  protected boolean matches(Event event)
  {
    // Name and type are checked first, so an empty test list matches on them alone.
    if (!super.matches(event))
    {
      return false;
    }
    for (PropertyTest test : m_tests)
    {
      if (!test.test(event))
      {
        return false;
      }
    }
    return true;
  }

  @Override
  public void writeExternal(ObjectOutput output) throws IOException
  {
    super.writeExternal(output);
    // The tests follow the parent's fields in the stream, and readExternal reads them back in that
    // same position.
    output.writeObject(new ArrayList<PropertyTest>(m_tests));
  }

  @Override
  @SuppressWarnings("unchecked")
  public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException
  {
    super.readExternal(input);
    m_tests = (List<PropertyTest>) input.readObject();
  }
}
