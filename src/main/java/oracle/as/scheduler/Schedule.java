package oracle.as.scheduler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeSet;

import javax.management.openmbean.ArrayType;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;

import oracle.as.scheduler.runtime.CompiledRecur;
import oracle.as.scheduler.runtime.parser.Rotor;
import oracle.as.scheduler.xml.MetadataXmlizerFactory;
import oracle.as.scheduler.xml.XMLUtil;


/**
 * A schedule: when a recurring request runs. The times are the occurrences of its
 * recurrence rules (iCalendar RRULE expressions, RFC 5545, for example
 * <code>FREQ=DAILY;BYHOUR=9;BYMINUTE=0</code>) counted from the start date, plus its
 * explicit include dates, less the occurrences on its exclude dates; none after the end date.
 * <p>
 * Supported rule parts: FREQ (SECONDLY..YEARLY), INTERVAL, COUNT, UNTIL, BYMONTH, BYWEEKNO,
 * BYYEARDAY, BYMONTHDAY, BYDAY (e.g. <code>MO,WE</code>, <code>1MO</code>,
 * <code>-1FR</code>), BYHOUR, BYMINUTE, BYSECOND. The time of day of an occurrence is that of
 * the start date unless BYHOUR/BYMINUTE/BYSECOND give it. Times are computed in the time zone
 * of the schedule (the default time zone if it has none).
 */
public class Schedule extends BaseMetadata<Schedule>
{
  private static final long serialVersionUID = 1L;

  /** Bound on the occurrences stepped through from the start date to reach a time. */
  private static final int MAX_STEPS = 5000000;

  private TimeZone m_timeZone;
  private Calendar m_startDate;
  private Calendar m_endDate;
  private final List<String> m_recurrences = new ArrayList<String>();
  private final List<Calendar> m_includeDates = new ArrayList<Calendar>();
  private final List<Calendar> m_excludeDates = new ArrayList<Calendar>();
  private final List<MetadataObjectId> m_exclusions = new ArrayList<MetadataObjectId>();

  /** Creates an empty schedule. */
  public Schedule()
  {
  }

  /**
   * Creates a schedule with one recurrence rule.
   *
   * @param recurrence an RRULE expression
   * @param startDate the first possible occurrence
   * @param endDate no occurrence after it; may be null
   * @throws java.lang.IllegalArgumentException if the rule is not valid
   */
  public Schedule(String recurrence, Calendar startDate, Calendar endDate)
  {
    setStartDate(startDate);
    setEndDate(endDate);
    addRecurrence(recurrence);
  }

  // ----------------------------------------------------------------- properties

  /** Returns the time zone, or null for the default time zone. */
  public TimeZone getTimeZone()
  {
    return (m_timeZone == null) ? null : (TimeZone) m_timeZone.clone();
  }

  public void setTimeZone(TimeZone timeZone)
  {
    m_timeZone = (timeZone == null) ? null : (TimeZone) timeZone.clone();
  }

  public Calendar getStartDate()
  {
    return copy(m_startDate);
  }

  public void setStartDate(Calendar startDate)
  {
    m_startDate = copy(startDate);
  }

  public Calendar getEndDate()
  {
    return copy(m_endDate);
  }

  public void setEndDate(Calendar endDate)
  {
    m_endDate = copy(endDate);
  }

  /** Returns the recurrence rules (read-only). */
  public List<String> getRecurrences()
  {
    return Collections.unmodifiableList(m_recurrences);
  }

  /**
   * Adds a recurrence rule.
   *
   * @throws java.lang.IllegalArgumentException if the rule is not valid
   */
  public void addRecurrence(String recurrence)
  {
    // parsed once here so that an invalid rule is refused when it is set
    compile(recurrence, Calendar.getInstance());
    m_recurrences.add(recurrence.trim());
  }

  /** Returns the include dates (copies). */
  public List<Calendar> getIncludeDates()
  {
    return copies(m_includeDates);
  }

  public void addIncludeDate(Calendar date)
  {
    m_includeDates.add(copy(date));
  }

  /** Returns the exclude dates (copies); no occurrence falls on their days. */
  public List<Calendar> getExcludeDates()
  {
    return copies(m_excludeDates);
  }

  public void addExcludeDate(Calendar date)
  {
    m_excludeDates.add(copy(date));
  }

  /** Returns the ids of the exclusion definitions the schedule refers to (read-only). */
  public List<MetadataObjectId> getExclusions()
  {
    return Collections.unmodifiableList(m_exclusions);
  }

  public void addExclusion(MetadataObjectId exclusionsDefinitionId)
  {
    m_exclusions.add(exclusionsDefinitionId);
  }

  private static Calendar copy(Calendar c)
  {
    return (c == null) ? null : (Calendar) c.clone();
  }

  private static List<Calendar> copies(List<Calendar> list)
  {
    List<Calendar> result = new ArrayList<Calendar>(list.size());
    for (Calendar c : list)
      result.add(copy(c));
    return result;
  }

  // ----------------------------------------------------------------- occurrences

  /**
   * Returns the first occurrence of the schedule strictly after the given time.
   *
   * @param after the time to start from; null for now
   * @return the occurrence, in the time zone of the schedule, or null if the schedule has
   *         no occurrence after that time
   */
  public Calendar getNext(Calendar after)
  {
    TimeZone tz = (m_timeZone == null) ? TimeZone.getDefault() : m_timeZone;
    Calendar from = Calendar.getInstance(tz);
    if (after != null)
      from.setTimeInMillis(after.getTimeInMillis());

    Calendar best = null;
    for (String rule : m_recurrences)
    {
      Calendar start = Calendar.getInstance(tz);
      if (m_startDate != null)
        start.setTimeInMillis(m_startDate.getTimeInMillis());
      else if (after != null)
        start.setTimeInMillis(after.getTimeInMillis());
      Calendar next = nextOccurrence(compile(rule, start), start, from);
      best = earlier(best, next);
    }
    for (Calendar inc : m_includeDates)
    {
      if (inc.after(from) && !isExcluded(inc, tz) && !afterEnd(inc))
      {
        Calendar c = Calendar.getInstance(tz);
        c.setTimeInMillis(inc.getTimeInMillis());
        best = earlier(best, c);
      }
    }
    return best;
  }

  private Calendar nextOccurrence(CompiledRecur recur, Calendar start, Calendar from)
  {
    // The occurrences are stepped through from the start, so that the interval and the time
    // of day count from the start date. The start itself is an occurrence when it matches.
    // A rule without BY parts, hourly or finer, steps by a fixed time, so the whole steps up to
    // the given time are taken at once; its end (UNTIL, COUNT) is still checked by next.
    Calendar occ = recur.engaged(start) ? (Calendar) start.clone() : recur.next(start);
    Calendar second = (occ != null && occ.before(from) && recur.isTrivial()
                       && recur.getFrequency() >= CompiledRecur.HOURLY) ? recur.next(occ) : null;
    if (second != null)
    {
      long step = second.getTimeInMillis() - occ.getTimeInMillis();
      occ.setTimeInMillis(occ.getTimeInMillis()
                          + (from.getTimeInMillis() - occ.getTimeInMillis()) / step * step);
    }
    for (int i = 0; occ != null && i < MAX_STEPS; i++)
    {
      if (afterEnd(occ))
        return null;
      if (occ.after(from) && !isExcluded(occ, from.getTimeZone()))
        return occ;
      Calendar n = recur.next(occ);
      if (n != null && !n.after(occ))
        return null; // the rule does not advance
      occ = n;
    }
    return null;
  }

  private boolean afterEnd(Calendar c)
  {
    return m_endDate != null && c.after(m_endDate);
  }

  private boolean isExcluded(Calendar c, TimeZone tz)
  {
    for (Calendar ex : m_excludeDates)
    {
      Calendar e = Calendar.getInstance(tz);
      e.setTimeInMillis(ex.getTimeInMillis());
      if (e.get(Calendar.YEAR) == c.get(Calendar.YEAR) &&
          e.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR))
        return true;
    }
    return false;
  }

  private static Calendar earlier(Calendar a, Calendar b)
  {
    if (a == null)
      return b;
    if (b == null)
      return a;
    return b.before(a) ? b : a;
  }

  /**
   * Compiles an RRULE expression with the given start.
   *
   * @throws java.lang.IllegalArgumentException if the expression is not valid
   */
  static CompiledRecur compile(String rule, Calendar start)
  {
    if (rule == null)
      throw new java.lang.IllegalArgumentException("Recurrence rule is null");
    String expr = rule.trim();
    if (expr.toUpperCase(Locale.ROOT).startsWith("RRULE:"))
      expr = expr.substring(6);
    String freq = null;
    Integer interval = null;
    Integer count = null;
    String until = null;
    String[][] bys = new String[9][];
    for (String part : expr.split(";"))
    {
      if (part.trim().length() == 0)
        continue;
      int eq = part.indexOf('=');
      if (eq <= 0)
        throw new java.lang.IllegalArgumentException("Invalid recurrence rule part: " + part);
      String key = part.substring(0, eq).trim().toUpperCase(Locale.ROOT);
      String val = part.substring(eq + 1).trim();
      if (key.equals("FREQ"))
        freq = val.toUpperCase(Locale.ROOT);
      else if (key.equals("INTERVAL"))
        interval = Integer.valueOf(parseInt(val));
      else if (key.equals("COUNT"))
        count = Integer.valueOf(parseInt(val));
      else if (key.equals("UNTIL"))
        until = val;
      else if (key.equals("WKST"))
        continue;
      else
      {
        int type = byType(key);
        bys[type] = val.split(",");
      }
    }
    if (freq == null)
      throw new java.lang.IllegalArgumentException("Recurrence rule without FREQ: " + rule);

    CompiledRecur recur = new CompiledRecur();
    recur.setStart(start);
    recur.setFrequency(frequency(freq));
    if (interval != null)
    {
      if (interval.intValue() < 1)
        throw new java.lang.IllegalArgumentException("INTERVAL must be positive: " + rule);
      recur.setInterval(interval.intValue());
    }
    for (int type = CompiledRecur.BYYEAR; type <= CompiledRecur.BYSECOND; type++)
    {
      if (bys[type] == null)
        continue;
      TreeSet<Integer> values = new TreeSet<Integer>();
      for (String v : bys[type])
        values.add(Integer.valueOf(type == CompiledRecur.BYDAY ? parseDay(v) : byValue(type, v)));
      switch (type)
      {
        case CompiledRecur.BYMONTH:    recur.setByMonth(values); break;
        case CompiledRecur.BYWEEKNO:   recur.setByWeekNo(values); break;
        case CompiledRecur.BYYEARDAY:  recur.setByYearDay(values); break;
        case CompiledRecur.BYMONTHDAY: recur.setByMonthDay(values); break;
        case CompiledRecur.BYDAY:      recur.setByDay(values); break;
        case CompiledRecur.BYHOUR:     recur.setByHour(values); break;
        case CompiledRecur.BYMINUTE:   recur.setByMinute(values); break;
        case CompiledRecur.BYSECOND:   recur.setBySecond(values); break;
        default:
          throw new java.lang.IllegalArgumentException("Unsupported recurrence part in " + rule);
      }
    }
    if (until != null)
      recur.setEnd(parseUntil(until, start.getTimeZone()));
    if (count != null)
      recur.setCount(count.intValue(), null);
    return recur;
  }

  private static int parseInt(String s)
  {
    try
    {
      return Integer.parseInt(s.startsWith("+") ? s.substring(1) : s);
    }
    catch (NumberFormatException e)
    {
      throw new java.lang.IllegalArgumentException("Invalid number in recurrence rule: " + s);
    }
  }

  private static int frequency(String freq)
  {
    switch (freq)
    {
      case "SECONDLY": return CompiledRecur.SECONDLY;
      case "MINUTELY": return CompiledRecur.MINUTELY;
      case "HOURLY":   return CompiledRecur.HOURLY;
      case "DAILY":    return CompiledRecur.DAILY;
      case "WEEKLY":   return CompiledRecur.WEEKLY;
      case "MONTHLY":  return CompiledRecur.MONTHLY;
      case "YEARLY":   return CompiledRecur.YEARLY;
      default:
        throw new java.lang.IllegalArgumentException("Invalid recurrence frequency: " + freq);
    }
  }

  private static int byType(String key)
  {
    switch (key)
    {
      case "BYMONTH":    return CompiledRecur.BYMONTH;
      case "BYWEEKNO":   return CompiledRecur.BYWEEKNO;
      case "BYYEARDAY":  return CompiledRecur.BYYEARDAY;
      case "BYMONTHDAY": return CompiledRecur.BYMONTHDAY;
      case "BYDAY":      return CompiledRecur.BYDAY;
      case "BYHOUR":     return CompiledRecur.BYHOUR;
      case "BYMINUTE":   return CompiledRecur.BYMINUTE;
      case "BYSECOND":   return CompiledRecur.BYSECOND;
      default:
        throw new java.lang.IllegalArgumentException("Unsupported recurrence rule part: " + key);
    }
  }

  private static final int[][] BY_RANGES = {
    null,                // BYYEAR
    { 1, 12 },           // BYMONTH
    { -53, 53 },         // BYWEEKNO
    { -366, 366 },       // BYYEARDAY
    { -31, 31 },         // BYMONTHDAY
    null,                // BYDAY
    { 0, 23 },           // BYHOUR
    { 0, 59 },           // BYMINUTE
    { 0, 60 }            // BYSECOND
  };

  private static int byValue(int type, String s)
  {
    int v = parseInt(s.trim());
    int[] range = BY_RANGES[type];
    if (v < range[0] || v > range[1] || (v == 0 && range[0] < 0))
      throw new java.lang.IllegalArgumentException(
        "Recurrence value out of range: " + CompiledRecur.freqToStr(type) + "=" + s);
    return v;
  }

  private static final String[] DAYS = { "SU", "MO", "TU", "WE", "TH", "FR", "SA" };

  private static int parseDay(String s)
  {
    String v = s.trim().toUpperCase(Locale.ROOT);
    if (v.length() < 2)
      throw new java.lang.IllegalArgumentException("Invalid BYDAY value: " + s);
    String day = v.substring(v.length() - 2);
    int dow = -1;
    for (int i = 0; i < DAYS.length; i++)
    {
      if (DAYS[i].equals(day))
        dow = Calendar.SUNDAY + i;
    }
    if (dow < 0)
      throw new java.lang.IllegalArgumentException("Invalid BYDAY value: " + s);
    int ordinal = 0;
    String ord = v.substring(0, v.length() - 2);
    if (ord.length() > 0)
    {
      ordinal = parseInt(ord);
      if (ordinal == 0 || ordinal < -53 || ordinal > 53)
        throw new java.lang.IllegalArgumentException("Invalid BYDAY value: " + s);
    }
    return Rotor.encodeDay(ordinal, dow);
  }

  private static Calendar parseUntil(String s, TimeZone tz)
  {
    String v = s.trim();
    try
    {
      SimpleDateFormat df;
      if (v.length() == 8)
        df = new SimpleDateFormat("yyyyMMdd");
      else
        df = new SimpleDateFormat("yyyyMMdd'T'HHmmss");
      if (v.endsWith("Z"))
      {
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        v = v.substring(0, v.length() - 1);
      }
      else
        df.setTimeZone(tz);
      df.setLenient(false);
      Calendar c = Calendar.getInstance(tz);
      c.setTime(df.parse(v));
      if (s.trim().length() == 8)
      {
        // a date alone includes that whole day
        c.add(Calendar.DAY_OF_YEAR, 1);
        c.add(Calendar.MILLISECOND, -1);
      }
      return c;
    }
    catch (ParseException e)
    {
      throw new java.lang.IllegalArgumentException("Invalid UNTIL value: " + s);
    }
  }

  // ----------------------------------------------------------------- forms

  private static final String[] ITEMS = {
    "id", "displayName", "description", "timeZone", "startDate", "endDate",
    "recurrences", "includeDates", "excludeDates", "exclusions"
  };

  private static final CompositeType s_compType;
  static
  {
    try
    {
      ArrayType<String[]> strings = new ArrayType<String[]>(1, SimpleType.STRING);
      ArrayType<Long[]> longs = new ArrayType<Long[]>(1, SimpleType.LONG);
      s_compType = new CompositeType(Schedule.class.getName(), "Schedule", ITEMS,
        new String[] { "metadata object id", "display name", "description", "time zone id",
                       "start date (ms)", "end date (ms)", "recurrence rules",
                       "include dates (ms)", "exclude dates (ms)", "exclusion definition ids" },
        new OpenType<?>[] { SimpleType.STRING, SimpleType.STRING, SimpleType.STRING,
                            SimpleType.STRING, SimpleType.LONG, SimpleType.LONG, strings,
                            longs, longs, strings });
    }
    catch (OpenDataException e)
    {
      throw new ExceptionInInitializerError(e);
    }
  }

  /** Returns the open type of the composite data form of a schedule. */
  public static CompositeType toCompositeType()
  {
    return s_compType;
  }

  /**
   * Returns this schedule as composite data.
   *
   * @param ct the composite type to use, or null for {@link #toCompositeType()}
   */
  public CompositeData toCompositeData(CompositeType ct)
  {
    String[] exclusions = new String[m_exclusions.size()];
    for (int i = 0; i < exclusions.length; i++)
      exclusions[i] = m_exclusions.get(i).toString();
    Object[] values = {
      (getMetadataObjectId() == null) ? null : getMetadataObjectId().toString(),
      getDisplayName(), getDescription(),
      (m_timeZone == null) ? null : m_timeZone.getID(),
      millis(m_startDate), millis(m_endDate),
      m_recurrences.toArray(new String[0]),
      millis(m_includeDates), millis(m_excludeDates), exclusions };
    try
    {
      return new CompositeDataSupport((ct == null) ? s_compType : ct, ITEMS, values);
    }
    catch (OpenDataException e)
    {
      throw new java.lang.IllegalArgumentException(e.getMessage(), e);
    }
  }

  /**
   * Returns the schedule held by composite data made by {@link #toCompositeData}, or null
   * for null.
   */
  public static Schedule from(CompositeData cd)
  {
    if (cd == null)
      return null;
    Schedule s = new Schedule();
    String id = (String) cd.get("id");
    if (id != null)
      s.setMetadataObjectId(MetadataObjectId.createMetadataObjectId(id));
    s.setDisplayName((String) cd.get("displayName"));
    s.setDescription((String) cd.get("description"));
    String tz = (String) cd.get("timeZone");
    if (tz != null)
      s.setTimeZone(TimeZone.getTimeZone(tz));
    s.m_startDate = calendar((Long) cd.get("startDate"));
    s.m_endDate = calendar((Long) cd.get("endDate"));
    for (String r : (String[]) cd.get("recurrences"))
      s.m_recurrences.add(r);
    for (Long d : (Long[]) cd.get("includeDates"))
      s.m_includeDates.add(calendar(d));
    for (Long d : (Long[]) cd.get("excludeDates"))
      s.m_excludeDates.add(calendar(d));
    for (String x : (String[]) cd.get("exclusions"))
      s.m_exclusions.add(MetadataObjectId.createMetadataObjectId(x));
    return s;
  }

  private static Long millis(Calendar c)
  {
    return (c == null) ? null : Long.valueOf(c.getTimeInMillis());
  }

  private static Long[] millis(List<Calendar> list)
  {
    Long[] result = new Long[list.size()];
    for (int i = 0; i < result.length; i++)
      result[i] = millis(list.get(i));
    return result;
  }

  private static Calendar calendar(Long ms)
  {
    if (ms == null)
      return null;
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(ms.longValue());
    return c;
  }

  /**
   * Returns the schedule as an XML document (root element <code>schedule</code> in the
   * scheduler namespace), for display.
   *
   * @throws MetadataServiceException if the document cannot be written
   */
  public String toXmlString()
    throws MetadataServiceException
  {
    return XMLUtil.convertDocumentToString(MetadataXmlizerFactory.getScheduleXmlizer().xmlize(this));
  }
}
