package oracle.as.scheduler.core;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;

import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * The scheduler's clock.  Times kept in the runtime store are compared
 * with the database's clock, so the scheduler's time follows the
 * database: the difference between the database clock and the local
 * clock is read through the internal DataSource and refreshed every
 * few minutes.  Where no internal DataSource is bound (no store), the
 * local clock is used as it is.
 */
public class TimeManager
{
  /**
   * How long a measured clock difference is used before it is measured
   * again, in milliseconds.
   */
  private static final long SYNC_INTERVAL_MILLIS = 5L * 60L * 1000L;

  private static final String SELECT_DB_TIME =
    "SELECT SYSTIMESTAMP FROM DUAL";

  /** Database clock minus local clock, in milliseconds. */
  private static long s_offsetMillis = 0L;

  /** Local time of the last measurement; 0 before the first one. */
  private static long s_lastSyncMillis = 0L;

  private TimeManager()
  {
  }

  /**
   * The local clock, without the database correction; for elapsed time
   * measurements and as the fallback when the scheduler's clock fails.
   */
  public static long getCurrentLocalTimeMillis()
  {
    return System.currentTimeMillis();
  }

  /**
   * The scheduler's current time in milliseconds.
   *
   * @throws EssCoreException if the database clock cannot be read
   */
  public static long currentTimeMillis()
    throws EssCoreException
  {
    return getCurrentLocalTimeMillis() + getOffset();
  }

  /**
   * A new Calendar set to the scheduler's current time.
   *
   * @throws EssCoreException if the database clock cannot be read
   */
  public static Calendar calendarInstance()
    throws EssCoreException
  {
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(currentTimeMillis());
    return cal;
  }

  private static synchronized long getOffset()
    throws EssCoreException
  {
    long now = getCurrentLocalTimeMillis();
    if (0L == s_lastSyncMillis ||
        now - s_lastSyncMillis >= SYNC_INTERVAL_MILLIS ||
        now < s_lastSyncMillis)
    {
      // The attempt counts as a measurement even if it fails, so a
      // failing store is not asked again on every call.
      s_lastSyncMillis = now;

      DataSource ds = null;
      try
      {
        ds = JndiUtil.getInternalDatasource();
      }
      catch (NamingException e)
      {
        // no store: the local clock is the scheduler's clock
        s_offsetMillis = 0L;
        return s_offsetMillis;
      }

      s_offsetMillis = measureOffset(ds);
    }
    return s_offsetMillis;
  }

  /**
   * Reads the database clock and returns its difference to the local
   * clock at the middle of the round trip.
   */
  private static long measureOffset(
    DataSource  ds)
    throws EssCoreException
  {
    try (Connection conn = ds.getConnection();
         PreparedStatement ps = conn.prepareStatement(SELECT_DB_TIME))
    {
      long before = getCurrentLocalTimeMillis();
      try (ResultSet rs = ps.executeQuery())
      {
        long after = getCurrentLocalTimeMillis();
        if (!rs.next())
        {
          throw new EssCoreException("No database time returned");
        }
        Timestamp dbTime = rs.getTimestamp(1);
        return dbTime.getTime() - (before + (after - before) / 2);
      }
    }
    catch (SQLException e)
    {
      throw new EssCoreException("Cannot read the database time", e);
    }
  }
}
