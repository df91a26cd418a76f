package oracle.as.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

public class ParameterTest
{
  @Test
  public void dataTypeFollowsTheValueClass()
  {
    assertEquals(ParameterInfo.DataType.STRING, ParameterInfo.DataType.getDataType("x"));
    assertEquals(ParameterInfo.DataType.LONG, ParameterInfo.DataType.getDataType(1L));
    assertEquals(ParameterInfo.DataType.DATETIME,
                 ParameterInfo.DataType.getDataType(Calendar.getInstance()));
    assertNull(ParameterInfo.DataType.getDataType(1.5d));
    assertEquals(ParameterInfo.DataType.INTEGER, ParameterInfo.DataType.getType(
      ParameterInfo.DataType.getSimpleValue(ParameterInfo.DataType.INTEGER)));
  }

  @Test(expected = java.lang.IllegalArgumentException.class)
  public void valueOfAnotherTypeIsRefused()
  {
    new ParameterInfo("p", ParameterInfo.DataType.INTEGER, "3");
  }

  /** A copied list is independent of the original. */
  @Test
  public void copiedListIsIndependent()
  {
    ParameterList list = new ParameterList();
    list.add("a", 1, true);
    ParameterList copy = new ParameterList(list);
    copy.get("a").setValue(2);
    copy.remove("a");
    assertEquals(1, list.getValue("a"));
    assertTrue(list.get("a").isReadOnly());
    assertFalse(copy.contains("a"));
  }

  /** Typed values, a date-time with its zone included, survive the composite data form. */
  @Test
  public void requestParametersRoundTripThroughCompositeData()
  {
    Calendar when = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"));
    when.setTimeInMillis(1700000000123L);
    RequestParameters p = new RequestParameters();
    p.add("s", "text");
    p.add("n", 7L);
    p.add("b", Boolean.TRUE);
    p.add("step1:submit.argument1", "x");
    p.add("when", when);

    RequestParameters back = RequestParameters.from(p.toCompositeData(null));
    assertEquals(Arrays.asList("s", "n", "b", "step1:submit.argument1", "when"),
                 Arrays.asList(back.getNames().toArray()));
    assertEquals(7L, back.getValue("n"));
    assertEquals(Boolean.TRUE, back.getValue("b"));
    Calendar c = (Calendar) back.getValue("when");
    assertEquals(when.getTimeInMillis(), c.getTimeInMillis());
    assertEquals("Asia/Kolkata", c.getTimeZone().getID());
    assertEquals(1, back.getNames("step1").size());
  }

  @Test
  public void metadataIdStringAndCompositeFormsRoundTrip()
  {
    MetadataObjectId id = MetadataObjectId.createMetadataObjectId(
      MetadataObjectId.MetadataObjectType.JOB_DEFINITION, "/oracle/apps/", "MyJob");
    assertEquals("JobDefinition:/oracle/apps/MyJob", id.toString());
    assertEquals(id, MetadataObjectId.createMetadataObjectId(id.toString()));
    assertEquals(id, MetadataObjectId.from(id.toCompositeData(null)));
    MetadataObjectId root = MetadataObjectId.createMetadataObjectId("JobDefinition:/MyJob");
    assertEquals("", root.getPackagePart());
    assertEquals("MyJob", root.getNamePart());
  }
}
