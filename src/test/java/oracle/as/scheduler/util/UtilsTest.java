/*
 * Checks that parameter values convert to stored strings and back for each data type, and that bad
 * inputs raise ValidationException. assertRoundTrip stores a value and parses it back with the
 * given type. assertRejected runs a call and fails unless exactly a ValidationException is thrown.
 */
package oracle.as.scheduler.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import oracle.as.scheduler.ParameterInfo.DataType;
import oracle.as.scheduler.ValidationException;

import org.junit.Test;

public class UtilsTest
{
  /** Each data type's value goes to its stored String form and back unchanged. */
  @Test
  public void parameterValueRoundTripsThroughStoredString() throws Exception
  {
    // Spaces and a semicolon must survive the stored form unchanged.
    assertRoundTrip("a b;c", DataType.STRING);
    assertRoundTrip(Boolean.TRUE, DataType.BOOLEAN);
    assertRoundTrip(Integer.valueOf(-42), DataType.INTEGER);
    // Long.MAX_VALUE must come back exactly, with no narrowing to int or double.
    assertRoundTrip(Long.valueOf(Long.MAX_VALUE), DataType.LONG);
    // A null value stores and reads back as null.
    assertEquals(null, Utils.convertStringToParameterValue(
      Utils.convertParameterValueToString(null), DataType.LONG));

    // A half-hour zone, +05:30, checks that the stored form keeps the offset itself and not just
    // the instant.
    Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("GMT+05:30"));
    // The trailing 123 checks that milliseconds survive.
    cal.setTimeInMillis(1700000000123L);
    String stored = Utils.convertParameterValueToString(cal);
    Calendar back = (Calendar) Utils.convertStringToParameterValue(stored, DataType.DATETIME);
    assertEquals(cal.getTimeInMillis(), back.getTimeInMillis());
    // For +05:30 the ZONE_OFFSET is 19800000 ms on both sides.
    assertEquals(cal.get(Calendar.ZONE_OFFSET), back.get(Calendar.ZONE_OFFSET));
  }

  /** Values of no data type, unparsable strings and values of another type are rejected. */
  @Test
  public void badValuesAreRejected()
  {
    // Double has no DataType, so it has no stored form.
    assertRejected(() -> Utils.convertParameterValueToString(Double.valueOf(1.5)));
    assertRejected(() -> Utils.convertStringToParameterValue("12x", DataType.INTEGER));
    // Only real boolean text parses, and "yes" is not one.
    assertRejected(() -> Utils.convertStringToParameterValue("yes", DataType.BOOLEAN));
    // A null type is rejected rather than defaulted.
    assertRejected(() -> Utils.convertStringToParameterValue("1", null));
    // The String "5" does not satisfy INTEGER: the value's Java type must match, not its text.
    assertRejected(() -> Utils.validateParameterDataType("p", "5", DataType.INTEGER));
    assertRejected(() -> Utils.validateParameterDataType("p", null, DataType.STRING));
    // A blank name is rejected.
    assertRejected(() -> Utils.validateParameterName(" "));
  }

  private static void assertRoundTrip(Object value, DataType type) throws Exception
  {
    String stored = Utils.convertParameterValueToString(value);
    assertEquals(value, Utils.convertStringToParameterValue(stored, type));
  }

  /**
   * Like Runnable but allowed to throw checked exceptions, so the lambdas above can call methods
   * that declare them.
   */
  private interface Call
  {
    void run() throws Exception;
  }

  private static void assertRejected(Call call)
  {
    try
    {
      call.run();
      fail("no ValidationException");
    }
    catch (ValidationException e)
    {
      // expected
    }
    catch (Exception e)
    {
      // Any other exception type fails, so parse errors must reach the caller as
      // ValidationException.
      fail("unexpected " + e);
    }
  }
}
