package oracle.as.scheduler;


/**
 * A job type: how the jobs of its job definitions are executed (as Java, PL/SQL or a
 * process), with the parameters its job definitions inherit.
 */
public class JobType extends BaseMetadata<JobType>
{
  private static final long serialVersionUID = 1L;

  /**
   * How a job is executed. The name ({@link #toString()}) is kept in the runtime store.
   */
  public enum ExecutionType
  {
    /** A Java class implementing {@link Executable}. */
    JAVA_TYPE,
    /** A PL/SQL procedure run through the database scheduler. */
    SQL_TYPE,
    /** An operating system process. */
    PROCESS_TYPE
  }

  private ExecutionType m_executionType;
  private ParameterList m_parameters = new ParameterList();

  public JobType()
  {
  }

  public JobType(String name, String description, ExecutionType executionType)
  {
    super(name, description);
    m_executionType = executionType;
  }

  public ExecutionType getExecutionType()
  {
    return m_executionType;
  }

  public void setExecutionType(ExecutionType executionType)
  {
    m_executionType = executionType;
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
