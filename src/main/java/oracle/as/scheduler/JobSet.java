package oracle.as.scheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A job set: steps (job definitions or nested job sets) run one after the other (serial) or
 * together (parallel), with the parameters its steps inherit.
 */
public class JobSet extends BaseMetadata<JobSet>
{
  private static final long serialVersionUID = 1L;

  /**
   * How the steps of a job set run. The int form ({@link #toIntString()}) is kept in the
   * runtime store.
   */
  public enum ExecutionMode
  {
    UNKNOWN(-1),
    NONE(0),
    SERIAL(1),
    PARALLEL(2);

    private final int m_value;

    private ExecutionMode(int value)
    {
      m_value = value;
    }

    public int value()
    {
      return m_value;
    }

    /** Returns the int value as a string, the form kept in the runtime store. */
    public String toIntString()
    {
      return Integer.toString(m_value);
    }

    /**
     * Returns the mode for its name or its int form ({@link #toIntString()}), or null for
     * null.
     *
     * @throws java.lang.IllegalArgumentException if the string names no mode
     */
    public static ExecutionMode fromString(String s)
    {
      return EnumCodes.fromString(ExecutionMode.class, ExecutionMode::value, s);
    }

    /** Returns the display name in the locale, from the Messages bundle. */
    public String toString(Locale locale)
    {
      return EnumCodes.display(this, locale);
    }
  }

  private ExecutionMode m_executionMode = ExecutionMode.SERIAL;
  private final List<MetadataObjectId> m_steps = new ArrayList<MetadataObjectId>();
  private ParameterList m_parameters = new ParameterList();

  public JobSet()
  {
  }

  public JobSet(String name, String description, ExecutionMode executionMode)
  {
    super(name, description);
    m_executionMode = executionMode;
  }

  public ExecutionMode getExecutionMode()
  {
    return m_executionMode;
  }

  public void setExecutionMode(ExecutionMode executionMode)
  {
    m_executionMode = executionMode;
  }

  /** Returns the ids of the definitions of the steps, in order (read-only). */
  public List<MetadataObjectId> getSteps()
  {
    return Collections.unmodifiableList(m_steps);
  }

  public void addStep(MetadataObjectId definition)
  {
    m_steps.add(definition);
  }

  /** Returns the parameters (the list itself). */
  public ParameterList getParameters()
  {
    return m_parameters;
  }

  public void setParameters(ParameterList parameters)
  {
    m_parameters = (parameters == null) ? new ParameterList() : parameters;
  }
}
