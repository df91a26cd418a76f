package oracle.as.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

/**
 * Next times of schedules, computed by the compiled recurrence rules.
 */
public class ScheduleTest
{
  private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

  private static Calendar at(int y, int m, int d, int h, int min)
  {
    Calendar c = Calendar.getInstance(UTC);
    c.clear();
    c.set(y, m - 1, d, h, min, 0);
    return c;
  }

  private static Schedule schedule(String rule, Calendar start)
  {
    Schedule s = new Schedule(rule, start, null);
    s.setTimeZone(UTC);
    return s;
  }

  /** The next time after each given time: rule, start, expected next. */
  private static void assertNext(String rule, Calendar start, Calendar... afterAndNext)
  {
    Schedule s = schedule(rule, start);
    for (int i = 0; i < afterAndNext.length; i += 2)
      assertEquals(afterAndNext[i + 1].getTimeInMillis(), s.getNext(afterAndNext[i]).getTimeInMillis());
  }

  /**
   * The hours of a daily rule; the time of day taken from the start and the last day of month
   * following month lengths; the nth weekday of a month.
   */
  @Test
  public void rulesGiveTheirNextTime()
  {
    assertNext("FREQ=DAILY;BYHOUR=9,17;BYMINUTE=0", at(2024, 1, 1, 0, 0),
               at(2024, 1, 10, 10, 0), at(2024, 1, 10, 17, 0),
               at(2024, 1, 10, 17, 0), at(2024, 1, 11, 9, 0));
    assertNext("FREQ=MONTHLY;BYMONTHDAY=-1", at(2024, 1, 31, 8, 30),
               at(2023, 12, 1, 0, 0), at(2024, 1, 31, 8, 30),
               at(2024, 2, 1, 0, 0), at(2024, 2, 29, 8, 30),
               at(2024, 3, 31, 9, 0), at(2024, 4, 30, 8, 30));
    assertNext("FREQ=MONTHLY;BYDAY=1MO", at(2024, 1, 1, 6, 0),
               at(2024, 1, 1, 6, 0), at(2024, 2, 5, 6, 0));
  }

  /** COUNT includes the start; exclude dates drop occurrences. */
  @Test
  public void countAndExcludeDatesEndOccurrences()
  {
    Schedule s = schedule("FREQ=DAILY;COUNT=3", at(2024, 1, 1, 8, 0));
    s.addExcludeDate(at(2024, 1, 2, 0, 0));
    assertEquals(at(2024, 1, 3, 8, 0).getTimeInMillis(),
                 s.getNext(at(2024, 1, 1, 8, 0)).getTimeInMillis());
    assertNull(s.getNext(at(2024, 1, 3, 8, 0)));
  }

  /** UNTIL ends the occurrences before COUNT would. */
  @Test
  public void untilBeforeCountEndsOccurrences()
  {
    assertNext("FREQ=DAILY;UNTIL=20240102;COUNT=5", at(2024, 1, 1, 8, 0),
               at(2024, 1, 1, 8, 0), at(2024, 1, 2, 8, 0));
    assertNull(schedule("FREQ=DAILY;UNTIL=20240102;COUNT=5", at(2024, 1, 1, 8, 0))
               .getNext(at(2024, 1, 2, 8, 0)));
  }

  /** The day of month of the start is kept past shorter months. */
  @Test
  public void monthsKeepTheDayOfTheStart()
  {
    assertNext("FREQ=YEARLY;BYMONTH=1,3", at(2024, 1, 31, 8, 0),
               at(2024, 1, 31, 8, 0), at(2024, 3, 31, 8, 0),
               at(2024, 3, 31, 8, 0), at(2025, 1, 31, 8, 0));
  }

  /** A secondly rule started months before the time asked for still gives its next second. */
  @Test
  public void secondlyRuleStartedMonthsBeforeGivesItsNextTime()
  {
    Calendar start = at(2024, 1, 1, 0, 0);
    start.add(Calendar.MILLISECOND, 250);
    Calendar next = at(2024, 4, 1, 0, 0);
    next.add(Calendar.MILLISECOND, 250);
    assertNext("FREQ=SECONDLY", start, at(2024, 4, 1, 0, 0), next);
  }

  @Test(expected = java.lang.IllegalArgumentException.class)
  public void invalidRuleIsRefused()
  {
    new Schedule("FREQ=DAILY;BYHOUR=25", at(2024, 1, 1, 0, 0), null);
  }
}
