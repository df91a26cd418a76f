package oracle.as.scheduler;

/**
 * A job definition: a job that can be submitted, of a {@link JobType}, with its parameters
 * (which override those of the job type).
 */
public class JobDefinition extends BaseMetadata<JobDefinition>
{
  private static final long serialVersionUID = 1L;

  private MetadataObjectId m_jobType;
  private ParameterList m_parameters = new ParameterList();

  public JobDefinition()
  {
  }

  public JobDefinition(String name, String description, MetadataObjectId jobType)
  {
    super(name, description);
    m_jobType = jobType;
  }

  /** Returns the id of the job type. */
  public MetadataObjectId getJobType()
  {
    return m_jobType;
  }

  public void setJobType(MetadataObjectId jobType)
  {
    m_jobType = jobType;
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
