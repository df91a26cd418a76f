/*
 * Checks how SpecializationHelper turns a work assignment's XML specialization rules into a SQL
 * condition on request_history. Each rule element becomes a column test. The condition is the work
 * assignment's own rules, ANDed with NOT of each other exclusive work assignment's rules. Rules
 * with an unknown element or a non-numeric enterprise id are refused when the helper is built.
 */
package oracle.as.scheduler.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.MetadataObjectId.MetadataObjectType;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.xml.XMLUtil;

import org.junit.Test;

/**
 * The condition on request_history that selects the requests of a work assignment.
 */
public class SpecializationHelperTest
{
  /**
   * Every work assignment here lives in the "/wa" package; ids differ only by name.
   */
  private static MetadataObjectId wa(String name)
  {
    return MetadataObjectId.createMetadataObjectId(MetadataObjectType.WORK_ASSIGNMENT, "/wa", name);
  }

  /** Its own rules, less the requests of the other exclusively bound work assignments. */
  @Test
  public void ownRulesAndNotTheExclusiveOnes() throws Exception
  {
    // Two product elements are given, so both must land in one IN list.
    SpecializationHelper helper = new SpecializationHelper(wa("Mine"), XMLUtil.convertStringToDocument(
      "<specialization><application>MyApp</application>" +
      "<product>GL</product><product>O'Brien</product></specialization>"));
    Map<MetadataObjectId, SpecializationInfo> exclusive =
      new LinkedHashMap<MetadataObjectId, SpecializationInfo>();
    // Mine is itself in the exclusive map with no rules. The expected clause has no term for it,
    // so an entry for the helper's own work assignment adds nothing.
    exclusive.put(wa("Mine"), new SpecializationInfo(wa("Mine"), null));
    exclusive.put(wa("Tenant"), new SpecializationInfo(wa("Tenant"),
      XMLUtil.convertStringToDocument("<specialization><enterpriseId>7</enterpriseId></specialization>")));

    // Traced: application becomes (application IS NOT NULL AND application IN ('MyApp')). The two
    // products become one IN list in document order, and O'Brien has its quote doubled as
    // 'O''Brien'. enterpriseId becomes column enterprise_id with the number unquoted. Own terms
    // are ANDed, then AND NOT of Tenant's term.
    assertEquals("(((application IS NOT NULL AND application IN ('MyApp'))" +
                 " AND (product IS NOT NULL AND product IN ('GL','O''Brien')))" +
                 " AND (NOT ((enterprise_id IS NOT NULL AND enterprise_id IN (7)))))",
                 helper.getQueryWhereClause(exclusive));
  }

  /** Rules naming an unknown property, or a non-numeric enterprise id, are refused. */
  @Test
  public void malformedRulesAreRefused() throws Exception
  {
    // Each rule set is refused with a ValidationException from the constructor, before any clause
    // is built.
    for (String rules : new String[] {
           "<specialization><colour>red</colour></specialization>",
           "<specialization><enterpriseId>seven</enterpriseId></specialization>" })
    {
      try
      {
        new SpecializationHelper(wa("Bad"), XMLUtil.convertStringToDocument(rules));
        fail("accepted " + rules);
      }
      catch (ValidationException expected)
      {
      }
    }
  }
}
