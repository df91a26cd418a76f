package oracle.as.scheduler.runtime;

import java.io.Serializable;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Where a recurring request stands in its schedule: the next execution time. It is kept in the
 * request's <code>scheduleState</code> column in its serialized form,
 * <code>executionTimeMillis;timeZoneId</code> (an empty string when there is no next execution).
 */
public class ScheduleState implements Serializable
{
  private static final long serialVersionUID = 1L;

  private static final char SEP = ';';

  private final Calendar m_executionTime;

  /** A state whose next execution is <code>executionTime</code> (null: none). */
  public ScheduleState(Calendar executionTime)
  {
    m_executionTime = (null == executionTime) ? null : (Calendar)executionTime.clone();
  }

  /**
   * Rebuilds a state from {@link #getSerializedString}.
   * @throws java.lang.IllegalArgumentException if the string is not in that form
   */
  public ScheduleState(String serialized)
  {
    Calendar cal = null;
    if (null != serialized && serialized.trim().length() > 0)
    {
      String s = serialized.trim();
      int i = s.indexOf(SEP);
      String millis = (i < 0) ? s : s.substring(0, i);
      String tz = (i < 0) ? null : s.substring(i + 1);
      try
      {
        cal = (null == tz || tz.isEmpty()) ? Calendar.getInstance()
                                           : Calendar.getInstance(TimeZone.getTimeZone(tz));
        cal.setTimeInMillis(Long.parseLong(millis));
      }
      catch (NumberFormatException e)
      {
        throw new java.lang.IllegalArgumentException("Invalid schedule state: " + serialized, e);
      }
    }
    m_executionTime = cal;
  }

  /** The next execution time, or null. */
  public Calendar getExecutionTime()
  {
    return (null == m_executionTime) ? null : (Calendar)m_executionTime.clone();
  }

  public String getSerializedString()
  {
    if (null == m_executionTime)
      return "";
    return Long.toString(m_executionTime.getTimeInMillis()) + SEP +
           m_executionTime.getTimeZone().getID();
  }

  public String toString()
  {
    return "ScheduleState[" + ((null == m_executionTime) ? "none" : m_executionTime.getTime()) + "]";
  }
}
