package oracle.as.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FilterTest
{
  /** and/or build new parents and leave their operands usable for another combination. */
  @Test
  public void compositionBuildsATreeWithoutChangingOperands()
  {
    Filter granted = new Filter("GRANTED", Filter.Comparator.CONTAINS, "READ");
    Filter low = new Filter("REQUESTID", Filter.Comparator.GREATER_THAN_EQUALS, 10L);
    Filter range = granted.and(low).and("REQUESTID", Filter.Comparator.LESS_THAN_EQUALS, 20L);
    Filter single = granted.or(low);

    assertFalse(granted.isParent());
    assertTrue(range.isParent());
    assertEquals(Filter.Operator.AND, range.getOperator());
    assertEquals(Filter.Operator.AND, range.getLeftOperand().getOperator());
    assertSame(granted, range.getLeftOperand().getLeftOperand());
    assertEquals(20L, range.getRightOperand().getValue());
    assertEquals(Filter.Operator.OR, single.getOperator());
    assertSame(low, single.getRightOperand());
  }
}
