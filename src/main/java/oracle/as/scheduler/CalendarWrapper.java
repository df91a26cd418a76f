package oracle.as.scheduler;

import java.io.Serializable;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * A date and time with its time zone, in a form the management interfaces can carry: the
 * instant in milliseconds and the time zone id.
 */
public class CalendarWrapper implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final long m_timeInMillis;
  private final String m_timeZoneId;

  public CalendarWrapper(long timeInMillis, String timeZoneId)
  {
    m_timeInMillis = timeInMillis;
    m_timeZoneId = timeZoneId;
  }

  public CalendarWrapper(Calendar calendar)
  {
    this(calendar.getTimeInMillis(), calendar.getTimeZone().getID());
  }

  /** Returns the date and time as a Calendar in its time zone. */
  public Calendar getCalendar()
  {
    Calendar c = Calendar.getInstance(
      (m_timeZoneId == null) ? TimeZone.getDefault() : TimeZone.getTimeZone(m_timeZoneId));
    c.setTimeInMillis(m_timeInMillis);
    return c;
  }

  @Override
  public String toString()
  {
    return getCalendar().getTime() + " (" + m_timeZoneId + ")";
  }
}
