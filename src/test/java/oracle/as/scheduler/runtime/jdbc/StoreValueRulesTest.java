/*
 * Tests three value rules of the runtime store. The Y/N mapper writes "Y" for true, reads
 * lowercase letters, falls back to a default for a null column and throws on any other text. The
 * property mapper turns system properties into request_history column names and data types,
 * returns null for properties kept elsewhere and throws for unknown names. A fresh test database
 * must pass the schema version check, and dotted versions are compared numerically.
 */
package oracle.as.scheduler.runtime.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.util.Locale;

import oracle.as.scheduler.ParameterInfo;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.SystemProperty;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.jdbc.mappers.EssDbMappers;
import oracle.as.scheduler.runtime.jdbc.mappers.PropMapper;

import org.junit.Test;

import stubs.db.StoreDatabase;

/**
 * The value rules of the runtime store: Y/N columns, system properties as request_history
 * columns, and the schema version check.
 */
public class StoreValueRulesTest
{
  @Test
  public void ynColumnsReadEitherCaseAndRejectOtherText() throws Exception
  {
    assertEquals("Y", EssDbMappers.YNBoolean_MAPPER.essToRtsValue(Boolean.TRUE));
    // Lowercase "n" reads as false, and the second argument is the value returned when the column
    // is null, as the next line shows.
    assertEquals(Boolean.FALSE, EssDbMappers.YNBoolean_MAPPER.rtsToEssValue("n", Boolean.TRUE));
    assertEquals(Boolean.TRUE, EssDbMappers.YNBoolean_MAPPER.rtsToEssValue(null, Boolean.TRUE));
    try
    {
      // The one-argument form has no default, so text other than Y or N must throw
      // RuntimeServiceException rather than be read as false.
      EssDbMappers.YNBoolean_MAPPER.rtsToEssValue("X");
      fail("'X' read as a boolean");
    }
    catch (RuntimeServiceException expected)
    {
    }
  }

  @Test
  public void systemPropertiesMapToTheirColumns() throws Exception
  {
    // Maps names of the SYS property kind to the DB column kind.
    PropMapper mapper = new PropMapper(PropMapper.PropType.SYS, PropMapper.PropType.DB);
    // Boolean false becomes "N" in a STRING column named executepast, so boolean properties are
    // stored under the same Y/N rule.
    PropMapper.PropContainer past = mapper.getPropContainer(SystemProperty.EXECUTE_PAST, Boolean.FALSE);
    assertEquals("executepast", past.getName());
    assertEquals("N", past.getValue());
    assertEquals(ParameterInfo.DataType.STRING, past.getDataType());
    // An integer property keeps the INTEGER type instead of being stored as text.
    PropMapper.PropContainer priority = mapper.getPropContainer(SystemProperty.PRIORITY, Integer.valueOf(3));
    assertEquals("priority", priority.getName());
    assertEquals(ParameterInfo.DataType.INTEGER, priority.getDataType());
    // kept in request_property, not in a column
    assertNull(mapper.getPropContainer(SystemProperty.WS_SERVICE_NAME, "svc"));
    try
    {
      // A SYS_ name with no mapping throws EssCoreException, whereas a known property stored
      // elsewhere (WS_SERVICE_NAME above) gives null.
      mapper.getPropContainer("SYS_noSuchProperty", "x");
      fail("unknown system property mapped");
    }
    catch (EssCoreException expected)
    {
    }
  }

  /** The rule, and the schema as shipped passing it against runtimestore.properties. */
  @Test
  public void schemaVersionMustBeAtLeastTheRequiredOne() throws Exception
  {
    // Builds a named test database with the shipped schema, and try-with-resources closes the
    // connection once the check is done.
    try (Connection c = StoreDatabase.create("schemaCheck").getConnection())
    {
      RtsHelper helper = new RtsHelper(EssMessages.getInstance(), EssTracer.getTracer("test"));
      // The test passes only if this check returns without throwing for the schema version the
      // test database holds.
      new RtsSchemaInfo(helper).checkRuntimeStoreCompatibility(
        new HandleImpl(c, false, null, "ig", helper, Locale.US));
    }
    // Components compare as numbers: 10 is above 9, even though "10" sorts before "9" as text.
    assertTrue(RuntimeSchemaInfo.isVersionCompatible("11.1.1.10", "11.1.1.9"));
    assertTrue(RuntimeSchemaInfo.isVersionCompatible("11.1.1", "11.1.1.0"));
    assertFalse(RuntimeSchemaInfo.isVersionCompatible("11.1.0.9", "11.1.1"));
    // A null current version is never compatible.
    assertFalse(RuntimeSchemaInfo.isVersionCompatible(null, "11.1.1"));
    // Lowercase "valid" is accepted while "INVALID", which contains "VALID", is not, so the status
    // check is not a substring match.
    assertTrue(RuntimeSchemaInfo.isStatusValid("valid"));
    assertFalse(RuntimeSchemaInfo.isStatusValid("INVALID"));
  }
}
