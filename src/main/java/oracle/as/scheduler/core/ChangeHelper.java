package oracle.as.scheduler.core;

/**
 * Helpers for metadata change notifications.
 */
public class ChangeHelper
{
  /**
   * The kind of a metadata change; the int value is kept in the
   * changeType column of the change notifications.
   */
  public enum MetaChangeType
  {
    Unknown (0),
    Create  (1),
    Update  (2),
    Delete  (3);

    private final int m_value;

    private MetaChangeType(int value)
    {
      m_value = value;
    }

    public int value()
    {
      return m_value;
    }

    /**
     * Returns the constant for a stored value; a value no constant has
     * gives Unknown.
     */
    public static MetaChangeType valueOf(int value)
    {
      for (MetaChangeType mct : values())
      {
        if (mct.m_value == value)
        {
          return mct;
        }
      }
      return Unknown;
    }
  }
}
