package oracle.as.scheduler.runtime;

import static java.util.Calendar.AM_PM;
import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.DAY_OF_WEEK;
import static java.util.Calendar.DAY_OF_YEAR;
import static java.util.Calendar.HOUR;
import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MILLISECOND;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.SECOND;
import static java.util.Calendar.WEEK_OF_YEAR;
import static java.util.Calendar.YEAR;
import static java.util.logging.Level.FINER;
import static java.util.logging.Level.FINEST;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.TreeMap;
import java.util.TreeSet;

import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.parser.Rotor;
import oracle.as.scheduler.util.Utils;

/**
 * This class represents an RRULE that has been compiled.
 */
public class CompiledRecur implements Externalizable
{
  public static final int BYYEAR         = 0;
  public static final int BYMONTH        = 1;
  public static final int BYWEEKNO       = 2;
  public static final int BYYEARDAY      = 3;
  public static final int BYMONTHDAY     = 4;
  public static final int BYDAY          = 5;
  public static final int BYHOUR         = 6;
  public static final int BYMINUTE       = 7;
  public static final int BYSECOND       = 8;
  public static final int UNDEF          = -1;
  public static final int SECONDLY       = 8;
  public static final int MINUTELY       = 7;
  public static final int HOURLY         = 6;
  public static final int DAILY          = 5;
  public static final int WEEKLY         = 2;
  public static final int MONTHLY        = 1;
  public static final int YEARLY         = 0;

  /**
   * Despite the name, this comparator reverses natural order. Maps built with it iterate the
   * largest key first, so the finest type (BYSECOND = 8) comes first and the coarsest (BYYEAR = 0)
   * comes last. It is Serializable because both rotor maps are written with their comparator in
   * writeExternal.
   */
  class AscendingComparator implements Comparator, Serializable
  {    
    @Override
    public int compare(Object o1, Object o2)
    {
      Comparable c1 = (Comparable)o1;
      Comparable c2 = (Comparable)o2;
      return c1.compareTo(c2) * -1;
    }
    
    @Override
    public boolean equals(Object o)
    {
      return (o instanceof AscendingComparator);
    }
  }
  
  private static final String TRC_LOGGER_NAME =
                                              CompiledRecur.class.getName();
  private static final String TRC_CLASS_NAME  = CompiledRecur.class.getName();

  private static final long   serialVersionUID  = 7263470297394373961L;
  private static final int    s_version = 1;
  private static String []    freqToString = {"BYYEAR"
                                             ,"BYMONTH"
                                             ,"BYWEEKNO"
                                             ,"BYYEARDAY"
                                             ,"BYMONTHDAY"
                                             ,"BYDAY"
                                             ,"BYHOUR"
                                             ,"BYMINUTE"
                                             ,"BYSECOND"
                                              };
  /**
   * Holds a frequency constant, or UNDEF until setFrequency runs. It is compared directly against
   * rotor types.
   */
  int                         m_freq;
  int                         m_interval;
  int                         m_unit;
  boolean                     m_hasByMonth = false;
  boolean                     m_hasByDay = false;
  Calendar                    m_start;
  Calendar                    m_end;
  TreeMap<Integer, Rotor>     m_timesMap;
  TreeMap<Integer, Rotor>     m_daysMap;

  NavigableSet<Integer>       m_timeTypes; //returns times rotors in ordered and reversed Iterator
  NavigableSet<Integer>       m_dayTypes;  //returns days  rotors in ordered and reversed Iterator
  
  private EssTracer           m_tracer = null;
  private EssMessages         m_messages = null;
  /**
   * One slot per BY type, indexed 0 to 8. It counts the values added for that type.
   */
  private int[]               m_typeCounter = {0,0,0,0,0,0,0,0,0}; // 9 !

  /**
   * Constructs an empty CompiledRecur.
   * Sets expression start and end to null, the interval to 1,
   * and creates two new maps for the Rotors.
   */
  public CompiledRecur()
  {
    m_start = null;
    m_end = null;
    m_freq = UNDEF;
    m_interval = 1;
    m_hasByMonth = false;
    // Externalizable requires this public no-arg constructor. It also provides the tracer, which
    // readExternal does not set.
    m_daysMap = new TreeMap<Integer, Rotor>(new AscendingComparator());
    m_timesMap = new TreeMap<Integer, Rotor>(new AscendingComparator());
    m_tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    m_tracer.useIsLoggableCache(true);
  }

  /**
   * Sets the start date for the expression.
   * Calls recalculateCalendar to make sure date-time info
   * is internally consistent for time zone and dst.
   * @param value representing the start of the expression
   */
  public void setStart(Calendar value)
  {
     String methodName = "setStart";
     // A copy is stored, so later changes to the caller's calendar do not move the start.
     m_start = (Calendar)value.clone();
     recalculateCalendar(m_start);
     if (m_tracer.isLoggable(FINEST))
       m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName, "start={0}", calToStr(m_start));
  }
  
  public Calendar getStart()
  {
    return (Calendar)m_start.clone();
  }
  /**
   * Sets a date for when the expression will no longer generate new
   * dates. An earlier end date already set is kept.
   * @param value representing the end date.
   */
  public void setEnd(Calendar value)
  {
    String methodName = "setEnd";
    Calendar end = (Calendar)value.clone();
    // An end later than one already set, whether by setEnd or setCount, is ignored.
    if (m_end != null)
    {
      if (end.before(m_end))
        m_end = end;
    }
    else
      m_end = end;
    if (m_tracer.isLoggable(FINEST))
      m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName, "end={0}", calToStr(m_end));
  }
  
  public Calendar getEnd()
  {
    Calendar result = null;
    if (m_end != null)
      result = (Calendar)m_end.clone();
    return result;
  }
  /**
   * Sets a date for when the expression will no longer generate new
   * dates, based on the the number of times the expression will be used
   * to generate dates.
   * @param count the number of occurrences.
   * @param effectiveStart if not null, only occurrences after this
   *                       time are counted.
   */
  public void setCount(int count, Calendar effectiveStart)
  {
    String methodName = "setCount";
    int effectiveCount = count;
    // m_start must already be set, along with the frequency and interval that next() uses.
    // Occurrence 1 is the start itself, so next() runs count - 1 times. A count of 1 or less
    // leaves end at start.
    Calendar end = (Calendar)m_start.clone();

    int x = 0;
    while (x < effectiveCount - 1)
    {
      Calendar nextEnd = next(end);
      if (nextEnd == null)
        break;
      end = nextEnd;
      // When effectiveStart is given, only occurrences strictly after it are counted toward count.
      if (effectiveStart != null)
      {
        if (end.after(effectiveStart))
          x++;
      }
      else
        x++;
    }

    // The end is the last counted occurrence: next.after(m_end) keeps it and turns the one after
    // it into null.
    if (m_tracer.isLoggable(FINEST))
      m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName
                   ,"count={0}, effectiveStart={1}, start={2}, end={3}"
                   ,count, calToStr(effectiveStart), calToStr(m_start), calToStr(end));
    // As in setEnd, an earlier end date already set always wins.
    if (m_end != null)
    {
      if (end.before(m_end))
        m_end = end;
    }
    else
      m_end = end;
  }

  /**
   * Sets the type and unit for the rule frequency.
   * @param type the type and unit for the rule frequency.
   */
  public void setFrequency(int type)
  {
    String methodName = "setFrequency";
    m_freq = type;
    m_unit = Rotor.typeToUnit(type);
    if (m_tracer.isLoggable(FINEST))
      m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName
                   ,"frequency={0}, unit={1}", freqToStr(m_freq), Rotor.unitToString(m_unit));
  }

  /**
   * Sets the interval for the expression.
   * @param value the interval for the expression.
   */
  public void setInterval(int value)
  {
    String methodName = "setInterval";
    m_interval = value;
    if (m_tracer.isLoggable(FINEST))
      m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName, "interval={0}", Integer.toString(m_interval));
  }

  /**
   * Creates a new Rotor with this value.
   * @param values the seconds value for the new Rotor.
   */
  public void setBySecond(TreeSet values)
  {
    String methodName = "setBySecond";
    add(BYSECOND,values);
    if (m_tracer.isLoggable(FINEST))
      m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName, "this={0}", this.toString());
  }

  /**
   * Creates a new Rotor with this value.
   * @param values the minutes value for the new Rotor.
   */
  public void setByMinute(TreeSet values)
  {
    String methodName = "setByMinute";
    add(BYMINUTE,values);
    if (m_tracer.isLoggable(FINEST))
      m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName, "this={0}", this.toString());
  }

  /**
   * Creates a new Rotor with this value.
   * @param values the hours value for the new Rotor.
   */
  public void setByHour(TreeSet values)
  {
    String methodName = "setByHour";
    add(BYHOUR,values);
    if (m_tracer.isLoggable(FINEST))
      m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName, "this={0}", this.toString());
  }

  /**
   * Creates a new Rotor with this value. Signals an
   * illegal argument exception if a BYDAY, BYMONTHDAY or BYYEARDAY
   * value already exists.
   * @param values the days value for the new Rotor.
   */
  public void setByDay(TreeSet values)
  {
    String methodName = "setByDay";
    // BYDAY, BYMONTHDAY and BYYEARDAY share one flag, so at most one of the three can be added.
    if (hasByDayClause())
    {
      String exm = essMessages().exmRecurrenceByDayUnique();
      throw new IllegalArgumentException(exm);
    }
    add(BYDAY,values);
    m_hasByDay = true;
    if (m_tracer.isLoggable(FINEST))
      m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName, "this={0}", this.toString());
  }

  /**
   * Creates a new Rotor with this value. Signals an
   * illegal argument exception if a BYDAY, BYMONTHDAY or BYYEARDAY
   * value already exists.
   * @param values the monthdays value for the new Rotor.
   */
  public void setByMonthDay(TreeSet values)
  {
    String methodName = "setByMonthDay";
    if (hasByDayClause())
    {
      String exm = essMessages().exmRecurrenceByDayUnique();
      throw new IllegalArgumentException(exm);
    }
    add(BYMONTHDAY,values);
    m_hasByDay = true;
    if (m_tracer.isLoggable(FINEST))
      m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName, "this={0}", this.toString());
  }

  /**
   * Creates a new Rotor with this value. Signals an
   * illegal argument exception if a BYDAY, BYMONTHDAY or BYYEARDAY
   * value already exists.
   * @param values the yeardays value for the new Rotor.
   */
  public void setByYearDay(TreeSet values)
  {
    String methodName = "setByYearDay";
    if (hasByDayClause())
    {
      String exm = essMessages().exmRecurrenceByDayUnique();
      throw new IllegalArgumentException(exm);
    }
    add(BYYEARDAY,values);
    m_hasByDay = true;
    if (m_tracer.isLoggable(FINEST))
      m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName, "this={0}", this.toString());
  }

  /**
   * Creates a new Rotor with this value.
   * @param values the weeknums value for the new Rotor.
   */
  public void setByWeekNo(TreeSet values)
  {
    String methodName = "setByWeekNo";
    // BYWEEKNO is accepted only for a YEARLY rule, or before any frequency has been set.
    if (m_freq != YEARLY && m_freq != UNDEF)
    {
      String exm = essMessages().exmRecurrenceByWeekNoWithYearly();
      throw new IllegalArgumentException(exm);
    }
    // BYWEEKNO and BYMONTH exclude each other, whichever is added first.
    if (typeExists(BYMONTH))
    {
      String exm = essMessages().exmRecurrenceByWeekNoByMonthConflict();
      throw new IllegalArgumentException(exm);
    }
    add(BYWEEKNO,values);
    if (m_tracer.isLoggable(FINEST))
      m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName, "this={0}", this.toString());
  }

  /**
   * Creates a new Rotor with this value.
   * @param values the months value for the new Rotor.
   */
  public void setByMonth(TreeSet values)
  {
    String methodName = "setByMonth";
    if (typeExists(BYWEEKNO))
    {
      String exm = essMessages().exmRecurrenceByWeekNoByMonthConflict();
      throw new IllegalArgumentException(exm);
    }
    add(BYMONTH,values);
    m_hasByMonth = true;
    if (m_tracer.isLoggable(FINEST))
      m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName, "this={0}", this.toString());
  }

  public boolean hasByMonth()
  {
    return m_hasByMonth;
  }

  /** Returns whether the rule has no BY parts, so that next just adds the interval. */
  public boolean isTrivial()
  {
    return m_daysMap.size() == 0 && m_timesMap.size() == 0;
  }
  
  /**
   * Returns the next time the expression will engage
   * after the specified date.
   * @param datetime calendar value representing the
   * date to find a subsequent engagement for.
   * @return Calendar value representing the next
   * engagement, or null if it falls after the end date.
   */
  public  Calendar next(Calendar datetime)
  {
    String methodName = "next(Calendar)";
    boolean logEnterExit = m_tracer.isLoggable(FINER);
    if (logEnterExit)
      m_tracer.entering(TRC_CLASS_NAME, methodName, calToStr(datetime));

    initialize();

    recalculateCalendar(datetime);

    Calendar next = null;
    if (beforeStart(datetime))
      next = (Calendar)m_start.clone();
    else
      next = (Calendar)datetime.clone();

    int unit      = m_unit;
    int interval  = m_interval;
    // With no rotors at all, each occurrence is just the unit times the interval.
    boolean trivial   = isTrivial();
    if (  trivial)
    {
      if (m_tracer.isLoggable(FINEST))
        m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName, "trivial expression. ");
      reset(m_daysMap,next); //resets all days
      reset(m_timesMap,next); //resets all times
      Calendar tmp = (Calendar)next.clone();
      next.add(unit,interval);
      // adjustForDST reports a skip when the add crossed into DST. In that case the result is the
      // original time plus twice the interval, rather than the single-interval add.
      if (adjustForDST(next,m_freq,tmp))
      {
        //Spring ahead adjustment
        tmp.add(unit,2*interval);
        next = tmp;
      }
    }
    else
    {
      //non-trivial spin through maps
      //Trying to find another valid date
      //beyond the one passed in.
      Calendar skipTime = findNext(next, false);
      // A DST skip returns the skipped-to time. A second findNext pass with skippedLast = true
      // then pulls coarse-frequency adds back one hour.
      if (skipTime != null)
      {
        // dst boundary spread adjustment.
        next = skipTime;
        findNext(next, true); // second part of spread
      }
    }

    //if there is an end date, check it.
    if (m_end != null)
    {
      // Occurrences after the end are reported as null. recalculateCalendar below accepts null.
      if (next.after(m_end))
      {
        if (m_tracer.isLoggable(FINEST))
          m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName, "next is after end date.  {0} after {1}",
                        calToStr(next), calToStr(m_end));
        next = null;
      }
    }

    // calculate various fields to normalize
    // time semantics.
    // 1) timeInMillis - includes time zone and dst info
    // 2) time         - includes time zone and dst info
    // 3) zone offset and dst      - each calculated from 1
    recalculateCalendar(next);

    if (logEnterExit)
      m_tracer.exiting(TRC_CLASS_NAME, methodName, calToStr(next));
    return next;
  }

  private boolean typeExists(int type)
  {
    return m_typeCounter[type] > 0;
  }
  
  private void add(int type, TreeSet values)
  {
    Rotor r = new Rotor(type,values,this);
    // Types up to BYDAY go to the days map; hour, minute and second go to the times map. put()
    // replaces an earlier rotor of the same type.
    if (type <= BYDAY)
      m_daysMap.put(new Integer(type),r);
    else
      m_timesMap.put(new Integer(type),r);
    
    // The counter grows by each set's size even when put() replaced a rotor. typeExists only needs
    // it to be above zero.
    if (values != null)
      m_typeCounter[type] += values.size();
  }
  
  private boolean hasByDayClause()
  {
    return m_hasByDay;
  }

  /**
   * Determines if we are engaged and ready to increment
   * to the next record.
   * @param datetime Calendar to be checked for valid engagement.
   * @return true if already engaged, otherwise false.
   */
  public boolean engaged(Calendar datetime)
  {
    return(engaged(m_timesMap,datetime) && engaged(m_daysMap,datetime));
  }

  /**
   * Determines if we are engaged and ready to increment
   * to the next record.
   * @param datetime Calendar to be checked for valid engagement.
   * @return true if already engaged, otherwise false.
   */
  private boolean engaged(TreeMap<Integer, Rotor> rotors, Calendar datetime)
  {
    String methodName = "engaged";
    boolean logEnterExit = m_tracer.isLoggable(FINER);
    if (logEnterExit)
      m_tracer.entering(TRC_CLASS_NAME, methodName, calToStr(datetime), Rotor.printNavigableMap(rotors));

    // An empty map counts as engaged, so a rule with only day or only time rotors is not blocked
    // by the other map.
    boolean result = (rotors.size() == 0);//in case there are no rotors in current map.

    NavigableSet<Integer> keys  = rotors.navigableKeySet();
    Iterator i = keys.iterator();
    while (i.hasNext())
    {
      Rotor r = (Rotor)rotors.get(i.next());
      result = r.engaged(m_freq,datetime);
      if (!result)
        break;
    }

    if (logEnterExit)
      m_tracer.exiting(TRC_CLASS_NAME, methodName, Boolean.valueOf(result));

    return result;
  }

  /**
   * Resets the Rotors to the specified value.
   * @param datetime Calendar representing the
   * date to reset to.
   */
  private void reset(NavigableMap<Integer, Rotor> rotors, Calendar datetime)
  {
    String methodName = "reset";
    
    boolean logEnterExit = m_tracer.isLoggable(FINER);
    if (logEnterExit)
      m_tracer.entering(TRC_CLASS_NAME, methodName, calToStr(datetime), Rotor.printNavigableMap(rotors));
    
    NavigableSet<Integer> keys = rotors.navigableKeySet();
    Iterator<Integer> i = keys.iterator();
    while (i.hasNext())
    {
      Rotor r = (Rotor)rotors.get(i.next());
      r.reset(datetime);
    }

    if (logEnterExit)
      m_tracer.exiting(TRC_CLASS_NAME, methodName, Rotor.printNavigableMap(rotors));

      return;
  }

  /**
   * Whether the rotors have already been classified against the frequency.
   */
  private  boolean  m_rotorsEvaluated = false;
  /**
   * Whether a Rotor with a type greater than (i.e. more fine-grained) the frequency exists.
   */
  private  boolean  m_fineRotorsExist = false;
  /**
   * The coarsest Rotor with a type greater than (i.e. more fine-grained) the frequency.
   */
  private  Rotor    m_coarsestFineRotor = null;
  /**
   * Whether a Rotor with a type not greater than (i.e. as coarse or coarser) the frequency exists.
   */
  private  boolean  m_coarseRotorsExist = false;
  /**
   * The first Rotor met with a type not greater than (i.e. as coarse or coarser) the frequency.
   */
  private  Rotor    m_finestCoarseRotor = null;
  
  private void evaluateRotors()
  {
    if (!m_rotorsEvaluated)
    {
      evaluateRotors(m_timesMap);
      evaluateRotors(m_daysMap);
      m_rotorsEvaluated = true;
    }
  }
  
  private void evaluateRotors(TreeMap<Integer, Rotor> rotors)
  {
    if (rotors != null && rotors.size() > 0)
    {
      NavigableSet<Integer> types = rotors.navigableKeySet();
      Iterator i = types.iterator();
      while(i.hasNext())
      {
        Rotor rotor = rotors.get(i.next());
        if (m_freq < rotor.getType())
        {
          m_fineRotorsExist = true;
          if (m_coarsestFineRotor == null ||
             (rotor.getType() < m_coarsestFineRotor.getType()))
          m_coarsestFineRotor = rotor;
        }
        // The frequency constants share values with the BY types at the same granularity (YEARLY =
        // BYYEAR, MONTHLY = BYMONTH, WEEKLY = BYWEEKNO, DAILY = BYDAY, HOURLY = BYHOUR, and so
        // on). That is why a rotor type is compared with m_freq directly: greater means finer than
        // the frequency.
        if (m_freq >= rotor.getType())
        {
          m_coarseRotorsExist = true;
          // Times are scanned before days, each finest first. So the first rotor that passes this
          // test is the finest of the coarse ones.
          if (m_finestCoarseRotor == null)
            m_finestCoarseRotor = rotor;
        }
      }
    }
  }
  
  /**
   * Increments, spins and aligns the date to the next valid value.
   * @param datetime Calendar to advance in place.
   * @return null if a result is found and no DST skip happened, otherwise the
   *         adjusted date time.
   */
  private Calendar findNext(Calendar datetime, boolean skippedLast)
  {
    String methodName   = "findNext";

    boolean logEnterExit = m_tracer.isLoggable(FINER);
    if (logEnterExit)
      m_tracer.entering(TRC_CLASS_NAME, methodName, calToStr(datetime));

    boolean  result     = false;
    Calendar entryTime  = (Calendar) datetime.clone();
    boolean  skip       = false;
    Calendar skipCal    = null;
    Calendar fineTime   = null;

    // Attempt to spin the fine rotors if they exist.
    evaluateRotors();
    if ( m_fineRotorsExist )
    {
      result  = spinFineRotors(datetime);

      // the spun time must also satisfy all the other rotors
      if (result && !( engaged(datetime)))
        result = false;
    }

    // Record time, in case we need to move
    // the inspection interval to a coarse
    // rotor.
    fineTime  = (Calendar) datetime.clone();
    if (m_tracer.isLoggable(FINEST))
      m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName
                    ,"After fine rotor spin, time = {0}, result = {1}, fineRotorsExist? {2}"
                    ,calToStr(fineTime),result,m_fineRotorsExist);
    // Some fine rotor lies between the frequency
    // and the rotor that failed to spin: step the
    // next coarser unit of that rotor forward.
    if ( !result && m_fineRotorsExist)
    {
      Integer incUnit = null;
      int cfrType     = m_coarsestFineRotor.getType();
      int cfrUnit     = Rotor.typeToUnit(cfrType);
      switch (m_freq)
      {
        // Because MONTHLY falls through, the YEARLY test also applies to it. So MONTHLY steps the
        // coarser unit for any coarsest fine rotor above BYWEEKNO, including BYYEARDAY and
        // BYMONTHDAY.
        case MONTHLY:
          if (cfrType >= BYDAY)
            incUnit     = getNextCoarserUnit(cfrUnit);
          // Allow fall through
        case YEARLY:
          if (cfrType > BYWEEKNO)
            incUnit     = getNextCoarserUnit(cfrUnit);
          break;
        case WEEKLY:
          if (cfrType > BYDAY)
            incUnit     = getNextCoarserUnit(cfrUnit);
          break;
        case DAILY:
          if (cfrType > BYHOUR)
            incUnit     = getNextCoarserUnit(cfrUnit);
          break;
        case HOURLY:
          if (cfrType > BYMINUTE)
            incUnit     = getNextCoarserUnit(cfrUnit);
          break;
        default:
          break;
      }
      if (incUnit != null)
      {
        // Move to next unit/increment
        if (m_tracer.isLoggable(FINEST))
          m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName
                        ,"Incrementing in-between rotor, unit = {0}", calToStr(datetime));
        Calendar temp = (Calendar) datetime.clone();
        // The step is a single coarser unit, not the frequency interval. For example, a MINUTE
        // rotor steps one HOUR_OF_DAY according to getNextCoarserUnit.
        boolean tempSkip = addInterval(temp,Rotor.unitToType(incUnit),1, skippedLast);
        if ( engaged(temp) )
        {
          result = true;
          setTimeInMillis(datetime,temp);
        }
        else
        {
          skip      = tempSkip;
          skipCal   = temp;
        } // else not engaged
      } // engage in-between
    } // skipped some rotor


    Calendar addCal = null;
    // The frequency interval is added when no fine match was found, or when the match did not move
    // past the time findNext was entered with. Without the second test, a time that is already
    // engaged would be returned unchanged.
    if ( !skip && ( ( !result ) || ( !datetime.after(entryTime) ) ) )
    {
      addCal = (Calendar)datetime.clone();
      boolean tmpSkip = addInterval(addCal,m_freq,m_interval, skippedLast);
      if (  tmpSkip )
      {
        skip      = true;
        skipCal   = addCal;
      }
      else
      {
        if ( engaged(addCal) )
        {
          setTimeInMillis(datetime,addCal);
          result = true;
        }
        else
        {
          // Under a YEARLY rule, adding a year can land on a month that lacks the BYMONTHDAY
          // value. The BYMONTHDAY rotor is then spun on its own.
          if (m_freq == YEARLY) // leap year idiomatic
          {
            Rotor bmdr = m_daysMap.get(BYMONTHDAY);
            if ( bmdr != null )
            {
              if (m_tracer.isLoggable(FINEST))
                m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName
                              ,"Possible LEAP YEAR adjustment");
              TreeMap<Integer,Rotor> tm = new TreeMap<Integer,Rotor>();
              tm.put(BYMONTHDAY,bmdr);
              boolean spinResult = spinRotors(addCal, tm, true);
              boolean furtherSpinResult = false;

              if ((spinResult) && engaged(addCal))
              {
                setTimeInMillis(datetime,addCal);
                result = true;
              }
              else if (!spinResult)
              {
                // The BYMONTHDAY spin failed: retry the fine rotors,
                // adding the interval between attempts.
                if (m_tracer.isLoggable(FINEST))
                  m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName
                                ,"Initial spin not successful: addCal={0}, spinResult={1}. Trying few more spins.",calToStr(addCal), spinResult);
                {
                  int total_trials  = 0;
                  // At most four further attempts are made, each adding the interval after a
                  // failed spin. After the loop the date is accepted whether or not a spin
                  // succeeded.
                  while (!furtherSpinResult && total_trials < 4)
                  {
                    furtherSpinResult = spinFineRotors(addCal);
                    total_trials++;
                    if (!furtherSpinResult)
                      addInterval(addCal,m_freq,m_interval, false);
                  }
                  setTimeInMillis(datetime,addCal);
                  result  = true;
                }
              }

              if (m_tracer.isLoggable(FINEST))
                m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName
                    ,"END Possible LEAP YEAR adjustment: addCal={0}, spinResult={1}, furtherSpinResult={2}"
                    ,calToStr(addCal), spinResult, furtherSpinResult);
            }
          }
        } // !engaged
      } // !skip
      if (m_tracer.isLoggable(FINEST))
        m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName, "Calculated addCal: addCal = {0}", calToStr(addCal));
    } // !skip && !result

    // Attempt to spin the course rotors
    if ( !skip && (!result) && ( m_coarseRotorsExist ) )
    {
      boolean success = false;
      boolean skipSpin = false;
      // try for next hours, etc
      while( !success )
      {
        // Once skipSpin is set, later passes do not spin again. They only realign the time that
        // the coarser-unit step produced.
        if ( skipSpin )
          success = true;
        else
        {
          if (m_tracer.isLoggable(FINEST))
            m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName
                          ,"Spinning coarse rotors: {0}", calToStr(datetime));
          success = spinCoarseRotors(datetime);
        }
        if ( success )
        {
          // Patch up cascading
          Rotor rotor = m_finestCoarseRotor;
          // fineTime is the time before the frequency interval was added. The interval alignment
          // is counted from there.
          boolean alignSuccess = alignFreqWithCoarseRotor(fineTime, datetime, rotor);
          if ( alignSuccess )
          {
            if ( !engaged(datetime) )
              success = false;
          }
          else
            success = false;
        }
        else
        {
          // Rolling upwards one more
          Rotor last;
          if (m_daysMap != null && m_daysMap.size() > 0)
            last  = (Rotor)m_daysMap.get(m_dayTypes.last());
          else
            last  = (Rotor)m_timesMap.get(m_timeTypes.last());
          int lastUnit  = Rotor.typeToUnit(last.getType());
          int incUnit   = getNextCoarserUnit(lastUnit);
          if (m_tracer.isLoggable(FINEST))
            m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName
                          ,"Coarse spin failed, before add {0}", calToStr(datetime));
          // Step the next coarser unit of the coarsest rotor forward.
          addInterval(datetime,Rotor.unitToType(incUnit),1, skippedLast);
          if (m_tracer.isLoggable(FINEST))
            m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName
                          , "Coarse spin failed, after add {0}", calToStr(datetime));

          if ( engaged(datetime) )
            skipSpin = true;
          else
          {
            reset(m_timesMap,datetime); //resets all hours, mins, secs.
            reset(m_daysMap,datetime);  //resets all months, days.
            skipSpin = true;
          }
        }
      }
      result = true;
    }

    // force the calendar to process the hour add above
    datetime.set(HOUR_OF_DAY, datetime.get(HOUR_OF_DAY));
    
    recalculateCalendar(datetime);

    if (logEnterExit)
    {
      StringBuilder sb = new StringBuilder();
      sb.append("Result = ").append(result);
      if ( skip )
        sb.append(", skipCal = ").append(calToStr(skipCal));
      else
        sb.append(", datetime = ").append(calToStr(datetime));
      m_tracer.exiting(TRC_CLASS_NAME, methodName, sb.toString());
    }

    // Null is returned both when a match was found without a DST skip and when no skip occurred at
    // all. In both cases the caller keeps datetime as it was advanced in place. A non-null value
    // is the calendar after a spring-forward skip.
    return (result && !skip) ? null : skipCal;
  }

  /**
   * Adds the interval of the given type to the date, keeping BYWEEKNO,
   * BYMONTHDAY and month-relative BYDAY rules aligned, then adjusts
   * for a DST gap.
   * @param datetime Calendar object to add interval to.
   * @param type type of frequency (e.g. YEARLY, DAILY)
   * @param intervalAmt integer value to increment by (e.g. 1, 5)
   * @return true if a DST gap was skipped.
   */
  private boolean addInterval(Calendar datetime, int type, int intervalAmt, boolean skippedLast)
  {
    String  methodName  = "addInterval";
    boolean logEnterExit= m_tracer.isLoggable(FINER);
    boolean skip        = false;

    if (logEnterExit)
      m_tracer.entering(TRC_CLASS_NAME, methodName, calToStr(datetime), Integer.valueOf(type), Integer.valueOf(intervalAmt));

    int   beforeHr    = datetime.get(Calendar.HOUR_OF_DAY);
    boolean beforeInDst = datetime.getTimeZone().inDaylightTime(datetime.getTime());

    int unit = Rotor.typeToUnit(type);
    int weekOfYear;
    int newWOY;
    // A YEARLY rule with BYWEEKNO keeps the week number and weekday across the add. For example,
    // Monday of week 10 plus one year, reset to Monday, may fall in week 9, so one week is added
    // back.
    if ( (type == YEARLY) && ( typeExists(BYWEEKNO) ) )
    {
      // Keep the week of year and day of week across the add.
      int dayOfWeek = datetime.get(Calendar.DAY_OF_WEEK);
      weekOfYear    = datetime.get(Calendar.WEEK_OF_YEAR);

      datetime.add(unit, intervalAmt);

      if (m_tracer.isLoggable(FINEST))
        m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName, "YEARLY BYWEEKNO. After add {0}", calToStr(datetime));

      // set day of week and calc the week of year difference
      datetime.set(Calendar.DAY_OF_WEEK, dayOfWeek);
      recalculateCalendar(datetime);
      newWOY  = datetime.get(Calendar.WEEK_OF_YEAR);

      if (m_tracer.isLoggable(FINEST))
        m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName, "After setting day of week {0}, WOY = {1}, newWOY={2}" ,calToStr(datetime), weekOfYear, newWOY);

      // Some years have a 53rd week; when it rolled over to week 1,
      // advance a single week only.
      int i;
      // Early January days can belong to week 53 of the year before. If the source was week 1, 1 -
      // 53 would move back 52 weeks, so a single week is added instead.
      if ( (newWOY==53) && (weekOfYear==1) )
        i = 1;
      else
        i = weekOfYear - newWOY;

      if (m_tracer.isLoggable(FINEST))
        m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName, "Adjusting WEEK_OF_YEAR by {0}", i);

      datetime.add(Calendar.WEEK_OF_YEAR, i);

    }
    else if ( (type==MONTHLY) && ( typeExists(BYMONTHDAY) ) )
    {
      Rotor rotor = m_daysMap.get(BYMONTHDAY);
      int   i = 1;
      Calendar temp;
      // Each try adds intervalAmt * i to the original date, not to the previous try: 1x, then 2x,
      // and so on. It stops at the first date on which the BYMONTHDAY rotor engages, so months
      // that rotor does not engage in are skipped.
      do
      {
        temp = (Calendar)datetime.clone();
        temp.add(unit, intervalAmt*i);
        rotor.reset( temp );
        i++;
        if (m_tracer.isLoggable(FINEST))
          m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName, "BYMONTHDAY loop {0}", calToStr(temp));
      } while ( !rotor.engaged(type, temp));
      setTimeInMillis(datetime,temp);
    }
    else if ( ( type==MONTHLY || type==YEARLY ) && containsByDayOfWeekInMonthType() )
    {
      // containsByDayOfWeekInMonthType() set m_byDayWeekMonthRotor as a side effect of the
      // condition above. The && ensures it was evaluated only for MONTHLY and YEARLY.
      Rotor rotor = m_byDayWeekMonthRotor;
      int   i = 1;
      Calendar temp;
      do
      {
        temp = (Calendar)datetime.clone();
        temp.add(unit, intervalAmt*i);
        rotor.reset( temp );
        i++;
        if (m_tracer.isLoggable(FINEST))
          m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName, "ByDayWeekMonth loop {0}", calToStr(temp));
      } while ( !rotor.engaged(type, temp));
      setTimeInMillis(datetime,temp);
    }
    else
    {
      if (m_tracer.isLoggable(FINEST))
        m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName, "Simple add. unit = {0}, interval = {1}", 
                      Rotor.unitToString(unit), intervalAmt);
      datetime.add(unit, intervalAmt);
    }

    skip = adjustForDST(datetime, type, beforeHr, beforeInDst, skippedLast);

    if (logEnterExit)
    {
      StringBuilder sb = new StringBuilder();
      sb.append("Skip = ").append(skip);
      sb.append(" ").append(calToStr(datetime));
      m_tracer.exiting(TRC_CLASS_NAME, methodName, sb.toString());
    }
    return skip;
  }


  /**
   * Adjust for possible DST skip ahead, for frequencies coarser than HOURLY.
   *
   * @param datetime Calendar
   * @param type frequency type
   * @param beforeHr hour before function call
   * @param beforeInDst indicates if before datetime was in DST
   * @param skippedLast skipped out of boundary last time
   * @return true if skipping due to DST, otherwise false
   */
  private boolean adjustForDST(Calendar datetime, int type, int beforeHr, boolean beforeInDst, boolean skippedLast)
  {
   String  methodName     = "adjustForDST";
   boolean skip           = false;

   // Only DAILY and coarser types are adjusted (type < HOURLY). Hourly and finer adds already move
   // in real elapsed time.
   if (type < HOURLY)
   {
     // This is the second pass after a spring-forward skip: the hour added for the gap is taken
     // back.
     if (skippedLast)
       datetime.add(Calendar.HOUR_OF_DAY, -1);
     else
     {
       int afterHr   = datetime.get(Calendar.HOUR_OF_DAY);

       if (m_tracer.isLoggable(FINEST))
         m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName
             ,"datetime = " + calToStr(datetime)
             + ", beforeHr = " + beforeHr
             + ", afterHr = "  + afterHr
             + ", beforeInDst = "    + beforeInDst);

       // The wall hour fell. If one hour later is in DST while the source was not, the time is
       // moved forward that hour and reported as a skip.
       if (afterHr < beforeHr)
       {
         Calendar tmpCal = (Calendar)datetime.clone();
         tmpCal.add(Calendar.HOUR_OF_DAY,1);
         boolean afterInDst      = tmpCal.getTimeZone().inDaylightTime(tmpCal.getTime());
         if ( !beforeInDst && afterInDst )
         {
           skip = true;
           setTimeInMillis(datetime,tmpCal);
         }
       }
       else if (beforeHr < afterHr)
       {
         // The wall hour rose, for example 02:30 carried into a day whose 02:00–03:00 does not
         // exist and normalized to 03:30. Entering DST here is reported as a skip without changing
         // the time.
         boolean afterInDst = datetime.getTimeZone().inDaylightTime(datetime.getTime());
         if ( !beforeInDst && afterInDst )
           skip = true;
       }
     }
   }
   return skip;
 }

 private boolean adjustForDST(Calendar datetime, int type, Calendar oldTime)
 {
   return adjustForDST(datetime, type, oldTime.get(Calendar.HOUR_OF_DAY),
                       oldTime.getTimeZone().inDaylightTime(oldTime.getTime()),
                       false);
 }

  /**
   * Spins the Rotors finer than the frequency (or, if useRotorsFinerThanFreq
   * is false, those not finer than it) until the date matches the expression.
   * @param datetime Calendar reference to
   * spin against.
   * @return true if a spin produced an engaged date.
   */
 private boolean spinRotors(Calendar datetime, TreeMap<Integer, Rotor> rotors, boolean useRotorsFinerThanFreq)
 {
   String methodName = "spinRotors";

   boolean logEnterExit = m_tracer.isLoggable(FINER);
   if (logEnterExit)
     m_tracer.entering(TRC_CLASS_NAME, methodName, calToStr(datetime), useRotorsFinerThanFreq);

   boolean result = false;

   NavigableSet<Integer> keys = rotors.navigableKeySet();
   Iterator<Integer> i = keys.iterator();
   while (i.hasNext())
   {
     Integer key = i.next();
     Rotor r = (Rotor)rotors.get(key);

     if (m_tracer.isLoggable(FINEST))
       m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName,"rotor={0}",r.toString());

     boolean spinOccurred = false;
     boolean spinRotor = false;
       
     // A rotor is spun either only if finer than the frequency or only if not finer, never both in
     // one call.
     if (useRotorsFinerThanFreq && m_freq < r.getType())
       spinRotor = true;
     else if (!useRotorsFinerThanFreq && m_freq >= r.getType())
       spinRotor = true;
       
     if (spinRotor)
     {
       spinOccurred = r.spin(m_freq, datetime);

       // A rotor that could not spin is reset to datetime and the loop moves on to the next,
       // coarser rotor.
       if (!spinOccurred)
       {
         r.reset(datetime);
         adjustFinerRotors(datetime, rotors, r);
       }
       else
       {
         adjustFinerRotors(datetime, rotors, r);

         // The spun time must satisfy every rotor in both maps, not just those in this map.
         // Otherwise the rotor is reset and the next one is tried.
         if ( engaged(datetime) )
         {
           result = true;
           break;
         }
         else
         {
           r.reset(datetime);
         }
       }

     }
   }

   if (logEnterExit)
   {
     StringBuilder sb = new StringBuilder();
     sb.append("Result = ").append(result);
     sb.append(" ").append(calToStr(datetime));
     m_tracer.exiting(TRC_CLASS_NAME, methodName, sb.toString());
   }

   return result;
 }

 private void adjustFinerRotors(Calendar datetime, TreeMap<Integer, Rotor> rotors, Rotor r)
 {
   String methodName = "adjustFinerRotors";

   // Only a BYMONTH spin changes what the day rotors mean. Other rotor types need no follow-up
   // reset here.
   if (r.getType() == BYMONTH)
   {
     // After BYMONTH spins, the day rotors are reset to the new month.
     Rotor bmdr = rotors.get(BYMONTHDAY);
     // Both maps use the reversed comparator, so BYDAY (5) sorts before BYMONTHDAY (4). That makes
     // subMap(BYDAY, BYMONTHDAY) a valid range. Under natural order the same call would throw
     // IllegalArgumentException, because the from-key would be greater than the to-key.
     NavigableMap<Integer,Rotor> rotorsToReset;
     if ( (bmdr != null) && (bmdr.getFirst() < 0) )
     {
       // BYMONTHDAY counted from the month end: reset BYDAY and BYMONTHDAY
       rotorsToReset = rotors.subMap(BYDAY,true,BYMONTHDAY, true);
     }
     else
     {
       // otherwise reset BYDAY only
       rotorsToReset = rotors.subMap(BYDAY,true,BYDAY  , true);
     }

     if (m_tracer.isLoggable(FINEST))
       m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName
           ,"before fine reset: rotor={0}, datetime={1}, rotorsToReset={2}"
           ,r.toString(), calToStr(datetime), Rotor.printNavigableMap(rotorsToReset));

     reset(rotorsToReset,datetime);

     if (m_tracer.isLoggable(FINEST))
       m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName
           ,"after fine reset: datetime={0}"
           ,calToStr(datetime));
   }
 }


  private boolean spinFineRotors(Calendar datetime)
  {
    // Time rotors are tried first. Day rotors are spun only when no time rotor yields an engaged
    // date.
    boolean result = spinRotors(datetime, m_timesMap, true);
    if (!result)
    {
      result = spinRotors(datetime, m_daysMap, true);
    }
    return (result);
  }
  
  private boolean spinCoarseRotors(Calendar datetime)
  {
    boolean result = spinRotors(datetime, m_timesMap, false);
    if (!result)
    {
      result = spinRotors(datetime, m_daysMap, false);
    }
    return (result);
  }

  /**
   * Finds the signed difference from start to end in the given
   * unit, after aligning both dates to that unit.
   * @param unit of delta.
   * @param start Calendar starting date
   * @param end Calendar ending date
   * @return long value representing the delta.
   */
  private long delta(int unit, Calendar start, Calendar end)
  {
    String methodName = "delta";
    boolean logEnterExit = m_tracer.isLoggable(FINER);
    if (logEnterExit)
      m_tracer.entering(TRC_CLASS_NAME, methodName, Rotor.unitToString(unit), calToStr(start), calToStr(end));

    long result = 0;
    int  sign = +1;
    Calendar d1 = null;
    Calendar d2 = null;

    int compare = start.compareTo(end);

    if (compare < 0)
    {
      // start is earlier
      d1 = (Calendar)start.clone();
      d2 = (Calendar)end.clone();
    }
    else if (compare > 0)
    {
      // end is earlier
      sign = -1;
      d1 = (Calendar)end.clone();
      d2 = (Calendar)start.clone();
    }
    else
      return 0;

    switch (unit)
    {
      case YEAR:
        align(unit,d1);
        align(unit,d2);
        result = d2.get(Calendar.YEAR) - d1.get(Calendar.YEAR);
        break;
      case MONTH:
        align(unit,d1);
        align(unit,d2);
        result = unitDelta(Calendar.MONTH,d1,d2);
        break;
      case WEEK_OF_YEAR:
      {
        // whole weeks from the day difference
        align(Calendar.DAY_OF_WEEK,d1);
        align(Calendar.DAY_OF_WEEK,d2);
        long dayDelta = unitDelta(Calendar.DAY_OF_YEAR,d1,d2);
        // Whole weeks come from a day count after both dates are moved to the same weekday. For
        // example, 15 days gives 2 weeks by integer division.
        result = dayDelta == 0 ? 0 : dayDelta / 7;
        break;
      }
      case DAY_OF_MONTH:
      case DAY_OF_YEAR:
      case DAY_OF_WEEK:
        align(unit,d1);
        align(unit,d2);
        result = unitDelta(Calendar.DAY_OF_YEAR,d1,d2);
        break;
      // Hours, minutes and seconds are counted from elapsed milliseconds, so a day crossing a DST
      // change counts 23 or 25 hours.
      case HOUR_OF_DAY:
        align(unit,d1);
        align(unit,d2);
        result = (d2.getTimeInMillis() - d1.getTimeInMillis()) / 3600000L;
        break;
      case MINUTE:
        align(unit,d1);
        align(unit,d2);
        result = (d2.getTimeInMillis() - d1.getTimeInMillis()) / 60000L;
        break;
      case SECOND:
        align(unit,d1);
        align(unit,d2);
        result = (d2.getTimeInMillis() - d1.getTimeInMillis()) / 1000L;
        break;
      // Any other unit is counted by stepping d1 one unit at a time until it reaches d2.
      default:
        align(unit,d1);
        align(unit,d2);
        while(d1.getTimeInMillis() < d2.getTimeInMillis())
        {
          d1.add(unit, 1);
          result++;
        }
        break;
    }
    result *= sign;

    if (logEnterExit)
      m_tracer.exiting(TRC_CLASS_NAME, methodName, Long.toString(result));

    return result;
  }

  /**
   * The earlier calendar is advanced in place, so callers must pass copies; delta() passes clones.
   * The result is signed: negative when t1 is after t2.
   */
  private long unitDelta(int unit, Calendar t1, Calendar t2)
  {
    String methodName = "unitDelta";
    long result   = 0;
    int sign      = 1;
    Calendar d1;
    Calendar d2;

    int compare = t1.compareTo(t2);
    if (compare < 0)
    {
      // start is earlier
      d1 = t1;
      d2 = t2;
    }
    else if (compare > 0)
    {
      // end is earlier
      sign = -1;
      d1 = t2;
      d2 = t1;
    }
    else
      return 0;

    // Within one year the count is a plain difference of the field values.
    if (d1.get(Calendar.YEAR) == d2.get(Calendar.YEAR))
      result = d2.get(unit) - (long)d1.get(unit);
    else
    {
      // units left in the first year, units in the whole years
      // in between, and units into the last year
      int max = d1.getActualMaximum(unit);
      // For example, DAY_OF_YEAR from day 364 of a 365-day year to day 2 of the next year gives 1
      // + 0 + (2 - 1 + 1) = 3.
      int unitsToEndOfYear = max - (int)d1.get(unit);
      int unitsFromBeginOfYear = (int)d2.get(unit) - d2.getActualMinimum(unit) + 1;

      int wholeYearUnits = 0;

      // d1 is moved past the partial years, so the loop below counts only the full years still
      // lying between the two dates.
      d1.add(unit,unitsToEndOfYear);
      d1.add(unit,unitsFromBeginOfYear);
      while(d1.before(d2))
      {
        int yearUnits = d1.getActualMaximum(unit) - d1.getActualMinimum(unit) + 1;
        wholeYearUnits += yearUnits;
        d1.add(Calendar.YEAR,1);
      }

      if (m_tracer.isLoggable(FINEST))
      {
        StringBuilder sb = new StringBuilder(50);
        sb.append("unitsToEndOfYear = ");
        sb.append(unitsToEndOfYear);
        sb.append("unitsFromBeginOfYear = ");
        sb.append(unitsFromBeginOfYear);
        m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName, sb.toString());
      }

      result = unitsToEndOfYear + wholeYearUnits + unitsFromBeginOfYear;
    }
    result *= sign;

    return result;
  }

  /**
   * Clears the calendar fields finer than the given
   * unit.
   * @param unit Always a unit, never a type.
   * @param v calendar to align.
   */
  private void align(int unit,Calendar v)
  {
    String methodName = "align";
    boolean logEnterExit = m_tracer.isLoggable(FINER);
    if (logEnterExit)
      m_tracer.entering(TRC_CLASS_NAME, methodName, "unit="+Rotor.unitToString(unit),calToStr(v));

    // Each unit clears every finer field. WEEK_OF_YEAR keeps the day of month; DAY_OF_YEAR and
    // DAY_OF_WEEK stop after the hour.
    v.set(MILLISECOND, 0);
    if (unit != SECOND)
    {
      v.set(SECOND, 0);
      if (unit != MINUTE)
      {
        v.set(MINUTE, 0);
        if (unit != HOUR_OF_DAY)
        {
          v.set(HOUR_OF_DAY, 0);
          if (unit != DAY_OF_YEAR && unit != DAY_OF_WEEK)
          {
            v.set(DAY_OF_WEEK, Calendar.SUNDAY); // always favor sunday based week
            if (unit != WEEK_OF_YEAR && unit != DAY_OF_MONTH)
            {
              // For MONTH and YEAR, DAY_OF_MONTH is set after DAY_OF_WEEK. As the most recently
              // set field, it decides the date.
              v.set(DAY_OF_MONTH, 1);
              if (unit != MONTH)
                v.set(MONTH, 0);
            }
          }
        }
      }
    }

    recalculateCalendar(v);

    if (logEnterExit)
      m_tracer.exiting(TRC_CLASS_NAME,methodName,calToStr(v));

   }


  /**
   * Determines if the CompiledRecur is equal to another object.
   * Equal is when frequency, interval, unit, start, end and rotor types match.
   * @param v instanceof CompiledRecur to compare to.
   * @return true if equal, false otherwise.
   */
  public boolean equals(Object v)
  {
    boolean result = false;
    String methodName = "equals";
    boolean logEnterExit = m_tracer.isLoggable(FINER);
    if (logEnterExit) m_tracer.entering(TRC_CLASS_NAME, methodName);

    if ( v instanceof CompiledRecur)
    {
      CompiledRecur c = (CompiledRecur)v;
      // The key sets compared here are assigned by initialize(), so both objects must have had
      // next() called.
      if ( (m_freq == c.m_freq)
           && (m_interval == c.m_interval)
           && (m_unit == c.m_unit)
           && (m_start.equals(c.m_start))
           && (m_end == null ? c.m_end == null : m_end.equals(c.m_end))
           && m_timeTypes.equals(c.m_timeTypes)
           && m_dayTypes.equals(c.m_dayTypes)
         )
      {
        result = true;
      }
    }

    if (logEnterExit) m_tracer.exiting(TRC_CLASS_NAME, methodName, Boolean.valueOf(result));

    return result;
  }

  /**
   * Writes the object.
   * @param out stream to write to.
   * @throws IOException if there is an error in the stream.
   */
  public void writeExternal(ObjectOutput out) throws IOException
  {
    // readExternal rejects any other version. Change s_version whenever this field order changes.
    out.writeInt(s_version);
    out.writeInt(m_freq);
    out.writeInt(m_interval);
    out.writeInt(m_unit);
    out.writeLong(m_start.getTimeInMillis());
    // -1 marks that no end date is set.
    out.writeLong(m_end == null ? -1 : m_end.getTimeInMillis());
    out.writeObject((Object)m_daysMap);
    out.writeObject((Object)m_timesMap);
  }

  /**
   * Reads the object.
   * @param in stream to read from.
   * @throws IOException if there is an error in the stream.
   * @throws ClassNotFoundException if class is not found during reading.
   */
  @SuppressWarnings("unchecked") // for casts on this external serializable class.
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    int version = in.readInt();
    if ( version == s_version)
    {
      m_freq = in.readInt();
      m_interval = in.readInt();
      m_unit = in.readInt();
      m_start = Calendar.getInstance();
      m_start.setTimeInMillis(in.readLong());
      long end = in.readLong();
      // Only a positive value restores an end. Both -1 and 0 leave m_end unset.
      if (end > 0)
      {
        m_end = Calendar.getInstance();
        m_end.setTimeInMillis(end);
      }
      // The maps come back with their serialized AscendingComparator, so the reversed key order is
      // kept.
      m_daysMap = (TreeMap<Integer, Rotor>)in.readObject();
      m_timesMap = (TreeMap<Integer, Rotor>)in.readObject();
      for (Integer type : m_daysMap.keySet())
        m_typeCounter[type] = 1;
      for (Integer type : m_timesMap.keySet())
        m_typeCounter[type] = 1;
      m_hasByMonth = m_daysMap.containsKey(BYMONTH);
      m_hasByDay = m_daysMap.containsKey(BYDAY) || m_daysMap.containsKey(BYMONTHDAY)
                   || m_daysMap.containsKey(BYYEARDAY);
    }
    else
      throw(new InvalidClassException("incompatible object version"));
  }

  /**
   * converts an integer frequency type into a string representation
   * @param freq - int freq with range 0 to 8 (YEARLY to SECONDLY)
   * @return friendly string representation
   */
 public static String freqToStr(int freq)
 {
   String freqStr = "UNDEF";

   // The frequency and BY type values coincide, so the BY names are printed. UNDEF (-1) prints as
   // "UNDEF".
   if ( freq >= 0 )
     freqStr  = freqToString[freq];
   return freqStr;
 }

  /**
   * Converts a calendar to its string representation with time zone.
   * @param cal calender object to convert to string
   * @return string representation of calender object
   */
 private String calToStr(Calendar cal)
 {
   return(Utils.convertCalendarToStringTZ(cal));
 }
 
 private boolean beforeStart(Calendar date)
 {
   boolean result = false;
   if (m_start != null)
     result = date.before(m_start);
   return result;
 }

  /**
   * Returns a string representation of the
   * current CompiledRecur.
   * @return string representation.
   */
 public String toString()
 {
   StringBuilder sb = new StringBuilder();
   String start = "null";
   if (m_start != null)
     start = calToStr(m_start);
   String end = "null";
   if (m_end != null)
     end = calToStr(m_end);

   String unit = Rotor.unitToString(m_unit);

   sb.append("freq: ").append(freqToStr(m_freq)).append(", ");
   sb.append("interval: ").append(m_interval).append(", ");
   sb.append("unit: ").append(unit).append(", ");
   sb.append("start: ").append(start).append(", ");
   sb.append("end: ").append(end).append(", ");

   return(sb.toString());
 }

  /**
   * Forces calendar sub-objects to
   * recalculate themselves from main
   * pertinent properties.
   * @param cal calendar to recalculate.
   */
  public static void recalculateCalendar(Calendar cal)
  {
    // force the calendar to process the hour add
    if (cal != null)
    {
      // Reading the fields makes the Calendar recompute after set/add. This settles the zone
      // offset and DST before further arithmetic. Null is ignored.
      cal.get(Calendar.HOUR_OF_DAY);     // force DST set
      cal.getTimeInMillis();             // adjust millis for TZ or DST boundary
      cal.getTime();                     // get time for TZ or DST calc
    }
  }
  
  /**
   * Returns the next coarser unit to a given unit (e.g. week for day of week).
   * @param unit The unit for which to evaluate the next coarser
   * @return next coarser Unit value
   */
  private int getNextCoarserUnit(int unit)
  {
    int cunit;
    switch (unit)
    {
      case YEAR:
      case MONTH:
      case WEEK_OF_YEAR:
      case DAY_OF_YEAR:
        cunit = YEAR;
        break;
      case DAY_OF_MONTH:
        cunit = MONTH;
        break;
      case DAY_OF_WEEK:
        cunit = WEEK_OF_YEAR;
        break;
      // The coarser unit of the 12-hour HOUR is AM_PM. Anything not listed falls back to YEAR.
      case HOUR:
        cunit = AM_PM;
        break;
      case HOUR_OF_DAY:
        cunit = DAY_OF_YEAR;
        break;
      case MINUTE:
        cunit = HOUR_OF_DAY;
        break;
      case SECOND:
        cunit = MINUTE;
        break;
      default:
        cunit = YEAR;
        break;
    }
    return cunit;

  }

  /**
   * Returns the normalized type for the given type: BYMONTH for
   * month and week types, BYDAY for day types.
   * @param type int representing type and unit
   * @return the normalized type, or type itself for the others
   */
  private int normalizeType(int type)
  {
    int normType = type;
    switch (type)
    {
      case BYMONTH:
      case BYWEEKNO:
        normType = BYMONTH;
        break;
      case BYYEARDAY:
      case BYMONTHDAY:
      case BYDAY:
        normType = BYDAY;
        break;
      default:
        break;
    }
    return normType;
  }

  /**
   * Moves next to the start of the coarse rotor's period and then
   * forward to the next multiple of the interval counted from previous.
   * @param previous time the interval is counted from.
   * @param next time to align, set in place when engaged.
   * @param rotor the coarse rotor that was spun.
   * @return true if the aligned time is engaged.
   */
  private boolean  alignFreqWithCoarseRotor(Calendar previous, Calendar next, Rotor rotor)
  {
    boolean result = false;
    int rotorType = rotor.getType();
    String methodName = "alignFreqWithCoarseRotor";
    boolean logEnterExit = m_tracer.isLoggable(FINER);
    if (logEnterExit)
      m_tracer.entering(TRC_CLASS_NAME, methodName, "freq unit = {0}, interval = {1}, rotor = {2}, previous = {3}, next = {4}",
                        Rotor.unitToString(m_unit), Integer.valueOf(m_interval),
                        Rotor.unitToString(Rotor.typeToUnit(rotorType)), calToStr(previous), calToStr(next));
    boolean   doCalculation = false;
    Calendar  candidate     = (Calendar)next.clone();

    // Spin in the 'rotor' value.
    if (m_freq != rotorType)
    {
      // For hourly and finer frequencies (type above BYDAY), the frequency field is set to its
      // minimum before counting intervals.
      if (m_freq > BYDAY)
      {
        // Hour, minute, second: reset the frequency unit to its minimum.
        int minValue = next.getMinimum(m_unit);
        candidate.set(m_unit,minValue);
        doCalculation = true;
      }
      else if (m_freq == BYDAY)
      {
        if (normalizeType(rotorType) != BYDAY)
        {
          // Rotor is coarser.
          if (rotorType == BYWEEKNO)
          {
            // start of week
            candidate.set(DAY_OF_WEEK,candidate.getMinimum(DAY_OF_WEEK));
            doCalculation  = true;
          }
          else if (rotorType == BYMONTH)
          {
            // start of month
            candidate.set(DAY_OF_MONTH,candidate.getMinimum(DAY_OF_MONTH));
            doCalculation   = true;
          }
          else
          {
            // start of year
            candidate.set(DAY_OF_YEAR, 0);
            doCalculation = true;
          }
        }
      }
      else if (m_freq == WEEKLY)
      {
        if (rotorType != BYWEEKNO)
        {
          if (rotorType == BYMONTH)
          {
            // A WEEKLY rule under BYMONTH restarts at the first day in the month that has the same
            // weekday as previous.
            int dayOfWeek = previous.get(Calendar.DAY_OF_WEEK);

            // Move to the first day in the month with the same day of week as previous.
            candidate.set(DAY_OF_MONTH,candidate.getMinimum(DAY_OF_MONTH));
            int cDayOfWeek   = candidate.get(Calendar.DAY_OF_WEEK);
            while (cDayOfWeek != dayOfWeek)
            {
              candidate.add(DAY_OF_YEAR,1);
              cDayOfWeek  = candidate.get(Calendar.DAY_OF_WEEK);
            }
            doCalculation = true;
          }
          else if (rotorType == BYYEAR)
          {
            candidate.set(WEEK_OF_YEAR,candidate.getMinimum(WEEK_OF_YEAR));
            doCalculation = true;
          }
        }
      }
      else if (m_freq == MONTHLY)
      {
        if (rotorType != BYMONTH)
        {
          if (rotorType == BYYEAR)
          {
            candidate.set(MONTH,candidate.getMinimum(MONTH));
            doCalculation = true;
          }
        }
      }
    }
   if (doCalculation)
   {
     // The candidate is rounded up to a whole number of intervals from previous. For example,
     // interval 3 and a delta of 7 gives mod 1, so 2 units are added, putting it 9 units past
     // previous. m_interval must not be zero here.
     long  diffPreviousCand  = delta(m_unit,previous,candidate);

     // round up to the next multiple of the interval counted from previous
     long  mod               = diffPreviousCand % m_interval;
     int   addAmount         = 0;
     if ( mod != 0 )
       addAmount = (int)( m_interval - mod );

     if (m_tracer.isLoggable(FINEST))
       m_tracer.logp(FINEST, TRC_CLASS_NAME, methodName, "Calculating, canditate = {0}, diffPreviousCand = {1}, addAmount = {2}",
                     calToStr(candidate), Long.valueOf(diffPreviousCand), Integer.valueOf(addAmount));

     candidate.add(m_unit,addAmount );
   }

   // next is changed only when the aligned candidate satisfies all rotors.
   if (engaged(candidate))
   {
     setTimeInMillis(next,candidate);
     result = true;
   }

   if (logEnterExit)
   {
     StringBuilder sb = new StringBuilder();
     sb.append("Result = ").append(result);
     sb.append(" ").append(calToStr(next));
     m_tracer.exiting(TRC_CLASS_NAME, methodName, sb.toString());
   }

   return (result);
 }

 private Rotor  m_byDayWeekMonthRotor  = null;
 
 private boolean  containsByDayOfWeekInMonthType()
 {
   boolean  result = false;
   Iterator<Integer> iter = m_dayTypes.iterator();
   while(iter.hasNext())
   {
     Rotor rotor = (Rotor)m_daysMap.get(iter.next());
     // The last matching BYDAY rotor found is the one kept. Rotor decides whether it is treated as
     // month-relative for this frequency.
     if (rotor.getType()==BYDAY && rotor.treatAsByMonthDay(m_freq))
     {
       m_byDayWeekMonthRotor = rotor;
       result = true;
     }
   }
   return result;
 }
 
 private void  initialize()
 {
   // These key sets are assigned only here, and next() is what calls this. equals(),
   // containsByDayOfWeekInMonthType() and the coarse fallback in findNext all read them.
   m_dayTypes  = m_daysMap.navigableKeySet();
   m_timeTypes = m_timesMap.navigableKeySet();
 }
 
 public int  getFrequency()
 {
   return m_freq;
 }

 private EssMessages essMessages()
 {
   if (m_messages == null)
     m_messages = EssMessages.getInstance();
   return m_messages;
 }

 /**
  * Sets the timeInMillis in input Object.
  * @param datetime Calendar object to set time in.
  * @param temp Calendar object to set time from.
  */
 public static void setTimeInMillis(Calendar datetime, Calendar temp)
 {
   // Copying millis keeps datetime's own time zone while adopting temp's instant.
   datetime.setTimeInMillis(temp.getTimeInMillis());
   recalculateCalendar(datetime);
 }
}
