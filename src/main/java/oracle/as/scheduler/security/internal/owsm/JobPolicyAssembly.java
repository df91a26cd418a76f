package oracle.as.scheduler.security.internal.owsm;

import oracle.wsm.policy.util.ResourcePattern;

/**
 * A job's policy assembly as one deployed application uses it.
 */
public class JobPolicyAssembly implements IJobPolicyAssembly
{
  private final JobPolicyAssemblyMetadata m_metadata;
  private final String m_deployedAppName;

  JobPolicyAssembly(JobPolicyAssemblyMetadata metadata, String deployedAppName)
  {
    m_metadata = metadata;
    m_deployedAppName = deployedAppName;
  }

  /**
   * True when the job's web service is asynchronous and so has a callback subject.
   */
  boolean isAsyncWSJob()
  {
    return m_metadata.isAsyncWSJob();
  }

  @Override
  public ResourcePattern getJobInvokeResourcePattern()
  {
    return JobPolicyAssemblyMetadata.getResourcePatternForJobDef(
      JobSubjectType.INVOKE, m_metadata.getJobDefinitionId(), m_deployedAppName);
  }

  @Override
  public ResourcePattern getJobCallbackResourcePattern()
  {
    return JobPolicyAssemblyMetadata.getResourcePatternForJobDef(
      JobSubjectType.CALLBACK, m_metadata.getJobDefinitionId(), m_deployedAppName);
  }
}
