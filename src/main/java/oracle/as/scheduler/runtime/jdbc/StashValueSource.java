package oracle.as.scheduler.runtime.jdbc;

/**
 * Where the value of a stashed parameter (table <code>parameter_stash</code>) comes from; kept
 * as an int in column <code>value_source</code>.
 */
public enum StashValueSource
{
  /** The stashed value itself is the parameter's value. */
  Inline(0),
  /** The parameter was changed at run time; its value is the request parameter's. */
  RequestParam(1);

  private final int m_value;

  private StashValueSource(int value)
  {
    m_value = value;
  }

  /** The value stored in <code>parameter_stash.value_source</code>. */
  public int value()
  {
    return m_value;
  }

  /**
   * Returns the source stored as <code>value</code>.
   * @throws IllegalArgumentException for an unknown value
   */
  public static StashValueSource valueOf(int value)
  {
    for (StashValueSource src : values())
    {
      if (src.m_value == value)
      {
        return src;
      }
    }
    throw new IllegalArgumentException("Unknown value: " + value);
  }
}
