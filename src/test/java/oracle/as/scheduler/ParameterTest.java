/*
 * Checks that request parameters and metadata object ids come back equal from their open-MBean
 * composite data form. Metadata ids are also checked through their string form. The assertions
 * cover the order of names, the Java types of the values, a calendar's zone, and how names and
 * packages split.
 */
package oracle.as.scheduler;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

public class ParameterTest
{
  /** Typed values, a date-time with its zone included, survive the composite data form. */
  @Test
  public void requestParametersRoundTripThroughCompositeData()
  {
    // A named zone is used so that the ID check at the end shows the zone itself is carried, not
    // only the instant.
    Calendar when = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"));
    when.setTimeInMillis(1700000000123L);
    RequestParameters p = new RequestParameters();
    p.add("s", "text");
    p.add("n", 7L);
    p.add("b", Boolean.TRUE);
    // The part before the colon works as a group: getNames("step1") below finds just this one name
    // among the five.
    p.add("step1:submit.argument1", "x");
    p.add("when", when);

    RequestParameters back = RequestParameters.from(p.toCompositeData(null));
    // Names come back in the order they were added, not sorted.
    assertEquals(Arrays.asList("s", "n", "b", "step1:submit.argument1", "when"),
                 Arrays.asList(back.getNames().toArray()));
    // 7L is boxed to a Long, so this passes only if the value comes back as a Long and not, say,
    // an Integer.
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
    // The string form is the type name, a colon, then the package and the name joined as given;
    // the package's trailing slash is the separator.
    assertEquals("JobDefinition:/oracle/apps/MyJob", id.toString());
    assertEquals(id, MetadataObjectId.createMetadataObjectId(id.toString()));
    assertEquals(id, MetadataObjectId.from(id.toCompositeData(null)));
    // With the name directly under "/", the package part is the empty string.
    MetadataObjectId root = MetadataObjectId.createMetadataObjectId("JobDefinition:/MyJob");
    assertEquals("", root.getPackagePart());
    assertEquals("MyJob", root.getNamePart());
  }
}
