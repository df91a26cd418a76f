package oracle.as.scheduler.runtime.parser;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeSet;

import oracle.as.scheduler.runtime.CompiledRecur;

/**
 * One BY part of a compiled recurrence rule (BYMONTH, BYDAY, BYHOUR, ...): the set of
 * values a calendar field may take. Like a wheel of an odometer, a rotor is spun forward to
 * its next value within its period (the next coarser unit: the hour for BYMINUTE, the day
 * for BYHOUR, ...); when it has no further value in the period it does not spin, is reset to
 * its first value and the next coarser rotor is spun ({@link CompiledRecur}).
 * <p>
 * The type of a rotor is one of the BY constants of {@link CompiledRecur}; they share their
 * values with the frequency constants of the same granularity (YEARLY = BYYEAR,
 * MONTHLY = BYMONTH, WEEKLY = BYWEEKNO, DAILY = BYDAY, HOURLY = BYHOUR, ...).
 * <p>
 * Values: BYMONTH 1..12; BYWEEKNO, BYYEARDAY, BYMONTHDAY 1..n or -n..-1 (counted from the
 * end of the year or month); BYHOUR, BYMINUTE, BYSECOND the field value; BYYEAR the year.
 * A BYDAY value is <code>ordinal * 8 + dayOfWeek</code> ({@link #encodeDay}), where dayOfWeek
 * is {@link Calendar#SUNDAY}..{@link Calendar#SATURDAY} and ordinal is 0 for every such
 * weekday, n for the n-th and -n for the n-th last one in the month (or year).
 * <p>
 * A BYDAY rotor of a MONTHLY rule, or of a YEARLY rule with BYMONTH, works within the month;
 * of a YEARLY rule without BYMONTH within the year; otherwise within the week (weeks start
 * on Sunday).
 */
public class Rotor implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final int m_type;
  private final TreeSet<Integer> m_values;
  private final CompiledRecur m_recur;

  /**
   * Creates a rotor.
   *
   * @param type the BY type (CompiledRecur.BYYEAR .. BYSECOND)
   * @param values the values (Integers), see the class comment
   * @param recur the rule the rotor belongs to
   */
  @SuppressWarnings("unchecked")
  public Rotor(int type, TreeSet values, CompiledRecur recur)
  {
    if (type < CompiledRecur.BYYEAR || type > CompiledRecur.BYSECOND)
      throw new IllegalArgumentException("Invalid rotor type: " + type);
    if (values == null || values.isEmpty())
      throw new IllegalArgumentException("A rotor needs at least one value");
    m_type = type;
    m_values = new TreeSet<Integer>((TreeSet<Integer>) values);
    m_recur = recur;
  }

  /** Returns the BY type of this rotor. */
  public int getType()
  {
    return m_type;
  }

  /** Returns the smallest value (negative if some value counts from the end). */
  public int getFirst()
  {
    return m_values.first().intValue();
  }

  /**
   * Encodes a BYDAY value.
   *
   * @param ordinal 0 for every such weekday, n (or -n) for the n-th (last) one
   * @param dayOfWeek Calendar.SUNDAY .. Calendar.SATURDAY
   */
  public static int encodeDay(int ordinal, int dayOfWeek)
  {
    return ordinal * 8 + dayOfWeek;
  }

  private static int dayOfWeekOf(int value)
  {
    return Math.floorMod(value, 8);
  }

  private static int ordinalOf(int value)
  {
    return Math.floorDiv(value, 8);
  }

  /**
   * Returns whether this is a BYDAY rotor that works within the month or year for the given
   * frequency (MONTHLY or YEARLY), so that adding the frequency interval must be followed by
   * a {@link #reset} to its first day.
   */
  public boolean treatAsByMonthDay(int freq)
  {
    return m_type == CompiledRecur.BYDAY &&
      (freq == CompiledRecur.MONTHLY || freq == CompiledRecur.YEARLY);
  }

  // ---------------------------------------------------------------- periods

  private static final int PERIOD_MINUTE = 0;
  private static final int PERIOD_HOUR = 1;
  private static final int PERIOD_DAY = 2;
  private static final int PERIOD_WEEK = 3;
  private static final int PERIOD_MONTH = 4;
  private static final int PERIOD_YEAR = 5;
  private static final int PERIOD_NONE = 6;

  private int period(int freq)
  {
    switch (m_type)
    {
      case CompiledRecur.BYSECOND:
        return PERIOD_MINUTE;
      case CompiledRecur.BYMINUTE:
        return PERIOD_HOUR;
      case CompiledRecur.BYHOUR:
        return PERIOD_DAY;
      case CompiledRecur.BYDAY:
        if (freq == CompiledRecur.MONTHLY ||
            (freq == CompiledRecur.YEARLY && m_recur != null && m_recur.hasByMonth()))
          return PERIOD_MONTH;
        if (freq == CompiledRecur.YEARLY)
          return PERIOD_YEAR;
        return PERIOD_WEEK;
      case CompiledRecur.BYMONTHDAY:
        return PERIOD_MONTH;
      case CompiledRecur.BYYEARDAY:
      case CompiledRecur.BYWEEKNO:
      case CompiledRecur.BYMONTH:
        return PERIOD_YEAR;
      default:
        return PERIOD_NONE;
    }
  }

  /** The calendar field a spin steps. */
  private int stepUnit()
  {
    switch (m_type)
    {
      case CompiledRecur.BYSECOND:
        return Calendar.SECOND;
      case CompiledRecur.BYMINUTE:
        return Calendar.MINUTE;
      case CompiledRecur.BYHOUR:
        return Calendar.HOUR_OF_DAY;
      case CompiledRecur.BYWEEKNO:
        return Calendar.WEEK_OF_YEAR;
      case CompiledRecur.BYMONTH:
        return Calendar.MONTH;
      case CompiledRecur.BYYEAR:
        return Calendar.YEAR;
      default:
        return Calendar.DAY_OF_YEAR;
    }
  }

  /** Identifies the period a time falls in; two times of one period give the same key. */
  private static long periodKey(int period, Calendar c)
  {
    long y = c.get(Calendar.YEAR);
    switch (period)
    {
      case PERIOD_MINUTE:
        return ((y * 400 + c.get(Calendar.DAY_OF_YEAR)) * 24 + c.get(Calendar.HOUR_OF_DAY)) * 60 +
          c.get(Calendar.MINUTE);
      case PERIOD_HOUR:
        return (y * 400 + c.get(Calendar.DAY_OF_YEAR)) * 24 + c.get(Calendar.HOUR_OF_DAY);
      case PERIOD_DAY:
        return y * 400 + c.get(Calendar.DAY_OF_YEAR);
      case PERIOD_WEEK:
      {
        // the Sunday that starts the week
        Calendar s = (Calendar) c.clone();
        s.add(Calendar.DAY_OF_YEAR, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
        return s.get(Calendar.YEAR) * 400L + s.get(Calendar.DAY_OF_YEAR);
      }
      case PERIOD_MONTH:
        return y * 12 + c.get(Calendar.MONTH);
      case PERIOD_YEAR:
        return y;
      default:
        return 0;
    }
  }

  // ---------------------------------------------------------------- engagement

  /**
   * Returns whether the calendar's field matches one of the values of this rotor.
   *
   * @param freq the frequency of the rule (it decides how BYDAY ordinals count)
   * @param datetime the time to test
   */
  public boolean engaged(int freq, Calendar datetime)
  {
    for (Integer v : m_values)
    {
      if (matches(freq, v.intValue(), datetime))
        return true;
    }
    return false;
  }

  private boolean matches(int freq, int v, Calendar c)
  {
    switch (m_type)
    {
      case CompiledRecur.BYSECOND:
        return c.get(Calendar.SECOND) == v;
      case CompiledRecur.BYMINUTE:
        return c.get(Calendar.MINUTE) == v;
      case CompiledRecur.BYHOUR:
        return c.get(Calendar.HOUR_OF_DAY) == v;
      case CompiledRecur.BYYEAR:
        return c.get(Calendar.YEAR) == v;
      case CompiledRecur.BYMONTH:
        return c.get(Calendar.MONTH) + 1 == v;
      case CompiledRecur.BYMONTHDAY:
        return matchesCount(c.get(Calendar.DAY_OF_MONTH),
                            c.getActualMaximum(Calendar.DAY_OF_MONTH), v);
      case CompiledRecur.BYYEARDAY:
        return matchesCount(c.get(Calendar.DAY_OF_YEAR),
                            c.getActualMaximum(Calendar.DAY_OF_YEAR), v);
      case CompiledRecur.BYWEEKNO:
        return matchesCount(c.get(Calendar.WEEK_OF_YEAR),
                            c.getActualMaximum(Calendar.WEEK_OF_YEAR), v);
      case CompiledRecur.BYDAY:
      {
        if (c.get(Calendar.DAY_OF_WEEK) != dayOfWeekOf(v))
          return false;
        int ordinal = ordinalOf(v);
        if (ordinal == 0)
          return true;
        int p = period(freq);
        if (p == PERIOD_MONTH)
          return matchesCount((c.get(Calendar.DAY_OF_MONTH) - 1) / 7 + 1,
            (c.getActualMaximum(Calendar.DAY_OF_MONTH) - c.get(Calendar.DAY_OF_MONTH)) / 7 +
            (c.get(Calendar.DAY_OF_MONTH) - 1) / 7 + 1, ordinal);
        if (p == PERIOD_YEAR)
          return matchesCount((c.get(Calendar.DAY_OF_YEAR) - 1) / 7 + 1,
            (c.getActualMaximum(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR)) / 7 +
            (c.get(Calendar.DAY_OF_YEAR) - 1) / 7 + 1, ordinal);
        // an ordinal has no meaning within a week
        return true;
      }
      default:
        return false;
    }
  }

  /**
   * Whether position pos (1-based) of count positions matches v: v counts from the start
   * when positive, from the end when negative (-1 is the last).
   */
  private static boolean matchesCount(int pos, int count, int v)
  {
    if (v > 0)
      return pos == v;
    if (v < 0)
      return pos == count + v + 1;
    return false;
  }

  // ---------------------------------------------------------------- moving

  /**
   * Moves the time forward to the next time of the current period at which this rotor is
   * engaged; the finer fields are kept.
   *
   * @param freq the frequency of the rule
   * @param datetime the time, changed in place when the rotor spins
   * @return true if it spun; false (time unchanged) if there is no further value in the
   *         period
   */
  public boolean spin(int freq, Calendar datetime)
  {
    if (m_type == CompiledRecur.BYYEAR)
    {
      Integer next = m_values.higher(Integer.valueOf(datetime.get(Calendar.YEAR)));
      if (next == null)
        return false;
      Calendar c = (Calendar) datetime.clone();
      c.add(Calendar.YEAR, next.intValue() - datetime.get(Calendar.YEAR));
      CompiledRecur.setTimeInMillis(datetime, c);
      return true;
    }
    int p = period(freq);
    int unit = stepUnit();
    long key = periodKey(p, datetime);
    // bounded: no period holds more than 366 steps
    for (int i = 0; i < 400; i++)
    {
      Calendar c = (Calendar) datetime.clone();
      c.add(unit, i + 1);
      if (periodKey(p, c) != key)
        return false;
      if (engaged(freq, c))
      {
        CompiledRecur.setTimeInMillis(datetime, c);
        return true;
      }
    }
    return false;
  }

  /**
   * Moves the time to the first time of its period at which this rotor is engaged (this may
   * be earlier than the given time); the finer fields are kept. If the rotor engages
   * nowhere in the period the time is left unchanged.
   *
   * @param datetime the time, changed in place
   */
  public void reset(Calendar datetime)
  {
    int freq = (m_recur == null) ? CompiledRecur.UNDEF : m_recur.getFrequency();
    if (m_type == CompiledRecur.BYYEAR)
    {
      if (!engaged(freq, datetime))
      {
        Integer v = m_values.ceiling(Integer.valueOf(datetime.get(Calendar.YEAR)));
        if (v == null)
          v = m_values.first();
        Calendar c = (Calendar) datetime.clone();
        c.add(Calendar.YEAR, v.intValue() - datetime.get(Calendar.YEAR));
        CompiledRecur.setTimeInMillis(datetime, c);
      }
      return;
    }
    int p = period(freq);
    int unit = stepUnit();
    long key = periodKey(p, datetime);
    // back to the first step of the period
    int first = 0;
    for (int i = 0; i < 400; i++)
    {
      Calendar prev = (Calendar) datetime.clone();
      prev.add(unit, first - 1);
      if (periodKey(p, prev) != key)
        break;
      first--;
    }
    Calendar c = (Calendar) datetime.clone();
    c.add(unit, first);
    for (int i = 0; i < 400 && periodKey(p, c) == key; i++)
    {
      if (engaged(freq, c))
      {
        CompiledRecur.setTimeInMillis(datetime, c);
        return;
      }
      c = (Calendar) datetime.clone();
      c.add(unit, first + i + 1);
    }
  }

  // ---------------------------------------------------------------- units

  /**
   * Returns the calendar field of a BY type or frequency: YEAR, MONTH, WEEK_OF_YEAR,
   * DAY_OF_YEAR, DAY_OF_MONTH, DAY_OF_WEEK, HOUR_OF_DAY, MINUTE or SECOND.
   */
  public static int typeToUnit(int type)
  {
    switch (type)
    {
      case CompiledRecur.BYYEAR:
        return Calendar.YEAR;
      case CompiledRecur.BYMONTH:
        return Calendar.MONTH;
      case CompiledRecur.BYWEEKNO:
        return Calendar.WEEK_OF_YEAR;
      case CompiledRecur.BYYEARDAY:
        return Calendar.DAY_OF_YEAR;
      case CompiledRecur.BYMONTHDAY:
        return Calendar.DAY_OF_MONTH;
      case CompiledRecur.BYDAY:
        return Calendar.DAY_OF_WEEK;
      case CompiledRecur.BYHOUR:
        return Calendar.HOUR_OF_DAY;
      case CompiledRecur.BYMINUTE:
        return Calendar.MINUTE;
      case CompiledRecur.BYSECOND:
        return Calendar.SECOND;
      default:
        throw new IllegalArgumentException("Invalid recurrence type: " + type);
    }
  }

  /**
   * Returns the BY type (and frequency) of a calendar field; the inverse of
   * {@link #typeToUnit}. HOUR and AM_PM give BYHOUR.
   */
  public static int unitToType(int unit)
  {
    switch (unit)
    {
      case Calendar.YEAR:
        return CompiledRecur.BYYEAR;
      case Calendar.MONTH:
        return CompiledRecur.BYMONTH;
      case Calendar.WEEK_OF_YEAR:
        return CompiledRecur.BYWEEKNO;
      case Calendar.DAY_OF_YEAR:
        return CompiledRecur.BYYEARDAY;
      case Calendar.DAY_OF_MONTH:
        return CompiledRecur.BYMONTHDAY;
      case Calendar.DAY_OF_WEEK:
        return CompiledRecur.BYDAY;
      case Calendar.HOUR_OF_DAY:
      case Calendar.HOUR:
      case Calendar.AM_PM:
        return CompiledRecur.BYHOUR;
      case Calendar.MINUTE:
        return CompiledRecur.BYMINUTE;
      case Calendar.SECOND:
        return CompiledRecur.BYSECOND;
      default:
        throw new IllegalArgumentException("Invalid calendar unit: " + unit);
    }
  }

  /** Returns the name of a calendar field, for traces. */
  public static String unitToString(int unit)
  {
    switch (unit)
    {
      case Calendar.YEAR:
        return "YEAR";
      case Calendar.MONTH:
        return "MONTH";
      case Calendar.WEEK_OF_YEAR:
        return "WEEK_OF_YEAR";
      case Calendar.DAY_OF_YEAR:
        return "DAY_OF_YEAR";
      case Calendar.DAY_OF_MONTH:
        return "DAY_OF_MONTH";
      case Calendar.DAY_OF_WEEK:
        return "DAY_OF_WEEK";
      case Calendar.HOUR_OF_DAY:
        return "HOUR_OF_DAY";
      case Calendar.HOUR:
        return "HOUR";
      case Calendar.AM_PM:
        return "AM_PM";
      case Calendar.MINUTE:
        return "MINUTE";
      case Calendar.SECOND:
        return "SECOND";
      default:
        return "UNIT(" + unit + ")";
    }
  }

  /** Returns the rotors of a map on one line, for traces. */
  public static String printNavigableMap(NavigableMap<Integer, Rotor> rotors)
  {
    if (rotors == null)
      return "null";
    StringBuilder sb = new StringBuilder("{");
    Iterator<Map.Entry<Integer, Rotor>> it = rotors.entrySet().iterator();
    while (it.hasNext())
    {
      Map.Entry<Integer, Rotor> e = it.next();
      sb.append(e.getValue());
      if (it.hasNext())
        sb.append(", ");
    }
    return sb.append("}").toString();
  }

  @Override
  public String toString()
  {
    return CompiledRecur.freqToStr(m_type) + "=" + m_values;
  }
}
