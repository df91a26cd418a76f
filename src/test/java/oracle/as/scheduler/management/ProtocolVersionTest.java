/*
 * Round-trips a three-part version through open MBean composite data and checks each part.
 */
package oracle.as.scheduler.management;

import static org.junit.Assert.assertEquals;

import javax.management.openmbean.CompositeData;

import org.junit.Test;

public class ProtocolVersionTest
{
  /** A version survives its composite data form. */
  @Test
  public void compositeDataRoundTrip()
  {
    // The three numbers differ, so a swap of any two fields would fail an assertion.
    ProtocolVersion v = new ProtocolVersion(2, 7, 13);
    CompositeData cd = v.toCompositeData(ProtocolVersion.toCompositeType());
    ProtocolVersion back = ProtocolVersion.from(cd);
    assertEquals(2, back.getMajorVersion());
    assertEquals(7, back.getMinorVersion());
    assertEquals(13, back.getPatchVersion());
  }
}
