package oracle.as.scheduler.runtime.jdbc.sql;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The reference calendar for every timestamp bound to or read from the runtime store.
 * <p>
 * Store timestamps are kept in UTC (the SQL compares them against
 * <code>sys_extract_utc(systimestamp)</code>), so JDBC must convert them with a UTC calendar
 * whatever the time zone of the JVM. A Calendar is mutable and JDBC drivers may change the one
 * they are given, so {@link #getCalendar()} hands out a fresh instance on every call.
 */
public class SqlReferenceCalendar
{
  /** Time zone of the stored timestamps. */
  private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

  /** The one reference calendar of the store; it holds no mutable state. */
  private static final SqlReferenceCalendar s_referenceCalendar =
    new SqlReferenceCalendar(UTC);

  private final TimeZone m_timeZone;

  private SqlReferenceCalendar(TimeZone timeZone)
  {
    m_timeZone = timeZone;
  }

  /**
   * Returns the reference calendar of the runtime store (UTC).
   */
  public static SqlReferenceCalendar getReferenceCalendar()
  {
    return s_referenceCalendar;
  }

  /**
   * Returns a new Calendar in the reference time zone, set to the current time. Callers may
   * change it freely; no one else holds it.
   */
  public Calendar getCalendar()
  {
    return Calendar.getInstance(m_timeZone);
  }

  /**
   * Returns the time zone of the reference calendar.
   */
  public TimeZone getTimeZone()
  {
    return (TimeZone)m_timeZone.clone();
  }

  @Override
  public String toString()
  {
    return "SqlReferenceCalendar[" + m_timeZone.getID() + "]";
  }
}
