/*
 * Stand-in for the database server (H2 in Oracle mode): the SQL functions of the store's dialect that H2 lacks,
 * registered as H2 aliases by StoreDatabase.
 */
package stubs.db;

import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.SQLException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Java bodies of the dialect's functions the store's SQL calls and H2 does not have.
 */
public final class SqlFunctions
{
  /** The dialect's day-to-second interval text: [+|-]D HH:MI:SS[.F] */
  private static final Pattern DS_INTERVAL =
    Pattern.compile("\\s*([+-])?\\s*(\\d+)\\s+(\\d+):(\\d+):(\\d+)(?:\\.(\\d{1,9}))?\\s*");

  /** the seconds of an interval's or timestamp's text */
  private static final Pattern SECONDS = Pattern.compile("\\d{1,2}:\\d{2}:(\\d{2}(?:\\.\\d+)?)");

  private SqlFunctions() {}

  /** SYS_EXTRACT_UTC(timestamp with time zone): the UTC time without zone. */
  public static LocalDateTime sysExtractUtc(OffsetDateTime ts)
  {
    return ts == null ? null : ts.withOffsetSameInstant(ZoneOffset.UTC).toLocalDateTime();
  }

  /** TO_DSINTERVAL(text): '[+|-]D HH:MI:SS[.F]' or an ISO duration ('P1DT2H'). */
  public static Duration toDsInterval(String text)
  {
    if (text == null)
      return null;
    Matcher m = DS_INTERVAL.matcher(text);
    if (!m.matches())
      return Duration.parse(text.trim());
    String frac = m.group(6) == null ? "0" : (m.group(6) + "000000000").substring(0, 9);
    Duration d = Duration.ofDays(Long.parseLong(m.group(2)))
      .plusHours(Long.parseLong(m.group(3)))
      .plusMinutes(Long.parseLong(m.group(4)))
      .plusSeconds(Long.parseLong(m.group(5)))
      .plusNanos(Long.parseLong(frac));
    return "-".equals(m.group(1)) ? d.negated() : d;
  }

  /**
   * The dialect's text of a day-to-second interval, '+DDDDDDDDD HH:MI:SS.FFFFFF' (fixed width, so it
   * sorts like the interval): SUBSTR(ts - ts, 1, 30) reads it.
   */
  public static String dialectIntervalText(Duration d)
  {
    if (d == null)
      return null;
    Duration a = d.abs();
    return String.format("%s%09d %02d:%02d:%02d.%06d", d.isNegative() ? "-" : "+", a.toDays(),
                         a.toHoursPart(), a.toMinutesPart(), a.toSecondsPart(), a.toNanosPart() / 1000);
  }

  /**
   * EXTRACT(SECOND FROM x) with its fraction, as the store's database gives it (H2 drops the fraction). x is an
   * interval or a timestamp, which H2 passes as its text ("INTERVAL '0 00:00:15.5' DAY TO SECOND",
   * "2020-01-01 00:00:15.5").
   */
  public static BigDecimal dialectSecond(String value)
  {
    if (value == null)
      return null;
    Matcher m = SECONDS.matcher(value);
    if (!m.find())
      throw new IllegalArgumentException("EXTRACT(SECOND) of " + value);
    BigDecimal seconds = new BigDecimal(m.group(1));
    return value.startsWith("INTERVAL '-") ? seconds.negate() : seconds;
  }

  /** EMPTY_CLOB(): a non-null LOB of length 0. */
  public static Clob emptyClob(Connection conn) throws SQLException
  {
    return conn.createClob();
  }

  /** EMPTY_BLOB(): a non-null LOB of length 0. */
  public static Blob emptyBlob(Connection conn) throws SQLException
  {
    return conn.createBlob();
  }
}
