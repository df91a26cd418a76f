package oracle.as.scheduler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * An exclusions definition: days on which the schedules that refer to it have no
 * occurrence (for example holidays).
 */
public class ExclusionsDefinition extends BaseMetadata<ExclusionsDefinition>
{
  private static final long serialVersionUID = 1L;

  private final List<Calendar> m_dates = new ArrayList<Calendar>();

  public ExclusionsDefinition()
  {
  }

  public ExclusionsDefinition(String name, String description)
  {
    super(name, description);
  }

  /** Returns the excluded days (copies). */
  public List<Calendar> getDates()
  {
    List<Calendar> result = new ArrayList<Calendar>(m_dates.size());
    for (Calendar c : m_dates)
      result.add((Calendar) c.clone());
    return result;
  }

  public void addDate(Calendar date)
  {
    m_dates.add((Calendar) date.clone());
  }
}
