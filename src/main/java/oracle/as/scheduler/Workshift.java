package oracle.as.scheduler;

/**
 * A workshift of a work assignment: how many threads (allocation) and asynchronous job
 * slots the work assignment gets, and, for a scheduled workshift, when (a schedule) and for
 * how long (duration in minutes) it is active. A workshift without a schedule is always
 * active.
 */
public class Workshift extends BaseMetadata<Workshift>
{
  private static final long serialVersionUID = 1L;

  private int m_allocation;
  private int m_duration;
  private MetadataObjectId m_schedule;
  private int m_plsqlLimit;
  private int m_asyncJavaLimit;

  public Workshift()
  {
  }

  public Workshift(String name, String description, int allocation)
  {
    super(name, description);
    m_allocation = allocation;
  }

  /** Returns the number of threads allotted. */
  public int getAllocation()
  {
    return m_allocation;
  }

  public void setAllocation(int allocation)
  {
    m_allocation = allocation;
  }

  /** Returns how long a scheduled workshift stays active, in minutes. */
  public int getDuration()
  {
    return m_duration;
  }

  public void setDuration(int duration)
  {
    m_duration = duration;
  }

  /** Returns the id of the schedule, or null for an always active workshift. */
  public MetadataObjectId getSchedule()
  {
    return m_schedule;
  }

  public void setSchedule(MetadataObjectId schedule)
  {
    m_schedule = schedule;
  }

  /** Returns the limit of PL/SQL jobs running at once. */
  public int getPlsqlLimit()
  {
    return m_plsqlLimit;
  }

  public void setPlsqlLimit(int plsqlLimit)
  {
    m_plsqlLimit = plsqlLimit;
  }

  /** Returns the limit of asynchronous Java jobs running at once. */
  public int getAsyncJavaLimit()
  {
    return m_asyncJavaLimit;
  }

  public void setAsyncJavaLimit(int asyncJavaLimit)
  {
    m_asyncJavaLimit = asyncJavaLimit;
  }
}
