package oracle.as.scheduler.runtime.jdbc.sql;

/**
 * Boolean values as the runtime store keeps them: a one-character 'Y' / 'N' column.
 * <code>toString()</code> gives the stored character.
 */
public enum SqlBoolean
{
  TRUE("Y"),
  FALSE("N");

  private final String m_charValue;

  private SqlBoolean(String charValue)
  {
    m_charValue = charValue;
  }

  @Override
  public String toString()
  {
    return m_charValue;
  }

  /**
   * Converts a stored Y/N value (either case) to a boolean.
   * @param value the stored value, may be null
   * @param defaultValue returned when the value is neither Y nor N (e.g. NULL)
   */
  public static boolean YNToBoolean(String value, boolean defaultValue)
  {
    if (null != value)
    {
      String v = value.trim();
      if (TRUE.m_charValue.equalsIgnoreCase(v))
      {
        return true;
      }
      if (FALSE.m_charValue.equalsIgnoreCase(v))
      {
        return false;
      }
    }
    return defaultValue;
  }

  /**
   * Converts a boolean to its stored Y/N value.
   */
  public static String booleanToYN(boolean value)
  {
    return (value ? TRUE : FALSE).toString();
  }
}
