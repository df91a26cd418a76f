package oracle.as.scheduler;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A query filter: either a predicate on one field (<i>field comparator value</i>), or a
 * parent that joins two filters with AND / OR, or negates one with NOT.
 * <p>
 * Filters are immutable: {@link #and(Filter)} and {@link #or(Filter)} return a new parent
 * filter and leave their operands unchanged, so one filter can be combined several times.
 * The field names are the <code>fieldName()</code> of a query field enum such as
 * {@link RuntimeService.QueryField}.
 */
public class Filter implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * The comparisons a predicate can make between a field and a value.
   */
  public enum Comparator
  {
    EQUALS(false),
    NOT_EQUALS(false),
    CONTAINS(false),
    NOT_CONTAINS(false),
    STARTS_WITH(false),
    ENDS_WITH(false),
    LESS_THAN(false),
    GREATER_THAN(false),
    LESS_THAN_EQUALS(false),
    GREATER_THAN_EQUALS(false),
    EQUALS_IGNORE_CASE(true),
    NOT_EQUALS_IGNORE_CASE(true),
    CONTAINS_IGNORE_CASE(true);

    private final boolean m_ignoreCase;

    private Comparator(boolean ignoreCase)
    {
      m_ignoreCase = ignoreCase;
    }

    /** Returns whether this comparator compares strings without regard to case. */
    public boolean isIgnoreCase()
    {
      return m_ignoreCase;
    }
  }

  /**
   * The logical operators of a parent filter. Their {@link #toString()} is the SQL keyword.
   */
  public enum Operator
  {
    AND(true),
    OR(true),
    NOT(false);

    private final boolean m_binary;

    private Operator(boolean binary)
    {
      m_binary = binary;
    }

    /** Returns whether the operator joins two operands (AND, OR) or applies to one (NOT). */
    public boolean isBinary()
    {
      return m_binary;
    }
  }

  // predicate
  private final String m_field;
  private final Comparator m_comparator;
  private final Object m_value;

  // parent
  private final Filter m_left;
  private final Operator m_operator;
  private final Filter m_right;

  /**
   * Creates a predicate.
   *
   * @param field the name of the field
   * @param comparator the comparison, not null
   * @param value the value to compare with; null tests for a missing value
   */
  public Filter(String field, Comparator comparator, Object value)
  {
    if (field == null || comparator == null)
      throw new java.lang.IllegalArgumentException("Filter field and comparator must not be null");
    m_field = field;
    m_comparator = comparator;
    m_value = (value instanceof Calendar) ? ((Calendar) value).clone() : value;
    m_left = null;
    m_operator = null;
    m_right = null;
  }

  private Filter(Filter left, Operator operator, Filter right)
  {
    m_field = null;
    m_comparator = null;
    m_value = null;
    m_left = left;
    m_operator = operator;
    m_right = right;
  }

  /** Returns a new filter that matches what both this filter and the other match. */
  public Filter and(Filter other)
  {
    return new Filter(this, Operator.AND, checkOperand(other));
  }

  /** Returns <code>and(new Filter(field, comparator, value))</code>. */
  public Filter and(String field, Comparator comparator, Object value)
  {
    return and(new Filter(field, comparator, value));
  }

  /** Returns a new filter that matches what this filter or the other matches. */
  public Filter or(Filter other)
  {
    return new Filter(this, Operator.OR, checkOperand(other));
  }

  /** Returns <code>or(new Filter(field, comparator, value))</code>. */
  public Filter or(String field, Comparator comparator, Object value)
  {
    return or(new Filter(field, comparator, value));
  }

  /** Returns a new filter that matches what the given filter does not match. */
  public static Filter not(Filter filter)
  {
    return new Filter(checkOperand(filter), Operator.NOT, null);
  }

  private static Filter checkOperand(Filter f)
  {
    if (f == null)
      throw new java.lang.IllegalArgumentException("Filter operand must not be null");
    return f;
  }

  /** Returns whether this is a parent filter (operator and operands), not a predicate. */
  public boolean isParent()
  {
    return m_operator != null;
  }

  /** Returns the left (or, for NOT, the only) operand of a parent filter; null otherwise. */
  public Filter getLeftOperand()
  {
    return m_left;
  }

  /** Returns the right operand of a parent filter; null for NOT and for a predicate. */
  public Filter getRightOperand()
  {
    return m_right;
  }

  /** Returns the operator of a parent filter; null for a predicate. */
  public Operator getOperator()
  {
    return m_operator;
  }

  /** Returns the field of a predicate; null for a parent filter. */
  public String getField()
  {
    return m_field;
  }

  /** Returns the comparator of a predicate; null for a parent filter. */
  public Comparator getComparator()
  {
    return m_comparator;
  }

  /** Returns the value of a predicate (a Calendar is returned as a copy). */
  public Object getValue()
  {
    return (m_value instanceof Calendar) ? ((Calendar) m_value).clone() : m_value;
  }

  @Override
  public String toString()
  {
    if (!isParent())
    {
      Object v = (m_value instanceof Calendar) ? ((Calendar) m_value).getTime() : m_value;
      return "(" + m_field + " " + m_comparator + " " + v + ")";
    }
    if (!m_operator.isBinary())
      return "(" + m_operator + " " + m_left + ")";
    return "(" + m_left + " " + m_operator + " " + m_right + ")";
  }
}
