/*
 * Stand-in for the web-service policy manager's resource pattern (no registry serves that
 * library): an expression naming web-service resources, where "*" stands for any text.
 */
package oracle.wsm.policy.util;

public class ResourcePattern
{
  private final String m_expression;

  public ResourcePattern(String expression)
  {
    m_expression = expression;
  }

  public String getAbsolutePortableExpression()
  {
    return m_expression;
  }

  @Override
  public String toString()
  {
    return m_expression;
  }
}
