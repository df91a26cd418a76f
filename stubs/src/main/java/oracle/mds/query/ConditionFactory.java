/*
 * Stand-in for the metadata repository library's condition factory (no registry serves that
 * library).
 */
package oracle.mds.query;

public final class ConditionFactory
{
  private ConditionFactory()
  {
  }

  /**
   * @return a condition met by the documents whose root element is the given item
   */
  public static MOTypeCondition createMOTypeCondition(QueryItem type)
  {
    return new MOTypeCondition(type, null);
  }

  /**
   * @return a condition met by the documents whose root element is the given item and that meet
   *         the given condition
   */
  public static MOTypeCondition createMOTypeCondition(QueryItem type, Condition condition)
  {
    return new MOTypeCondition(type, condition);
  }
}
