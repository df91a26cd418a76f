package oracle.as.scheduler.security.internal.owsm;

import oracle.as.scheduler.BaseMetadata;
import oracle.as.scheduler.MetadataObjectId;
import oracle.wsm.metadata.model.PolicySubject;
import oracle.wsm.policy.util.ResourcePattern;
import oracle.wsm.policyaccess.PolicyAccessPoint;

/**
 * The metadata object that records a job's web service policy assembly: the job definition it
 * belongs to (same package and name) and whether the job's web service is asynchronous, in which
 * case the assembly has a callback subject besides the invoke subject.
 */
public class JobPolicyAssemblyMetadata extends BaseMetadata<JobPolicyAssemblyMetadata>
{
  private static final long serialVersionUID = 1L;

  private final MetadataObjectId m_jobDefinitionId;
  private final boolean m_asyncWSJob;

  /**
   * The assembly of the job; its own id has the job definition's package and name.
   */
  public JobPolicyAssemblyMetadata(MetadataObjectId jobDefinitionId, boolean asyncWSJob)
  {
    m_jobDefinitionId = jobDefinitionId;
    m_asyncWSJob = asyncWSJob;
    setMetadataObjectId(MetadataObjectId.createMetadataObjectId(
      MetadataObjectId.MetadataObjectType.JOB_WSM_POLICY_ASSEMBLY,
      jobDefinitionId.getPackagePart(), jobDefinitionId.getNamePart()));
  }

  public MetadataObjectId getJobDefinitionId()
  {
    return m_jobDefinitionId;
  }

  public boolean isAsyncWSJob()
  {
    return m_asyncWSJob;
  }

  /**
   * The resource pattern of a job's policy subject in a deployed application:
   * "/&lt;deployed application&gt;/ess-job/&lt;job package&gt;/&lt;job name&gt;/&lt;subject kind&gt;",
   * for example "/EssApp/ess-job/oracle/apps/MyJob/Job-Invoke".
   */
  public static ResourcePattern getResourcePatternForJobDef(IJobPolicyAssembly.JobSubjectType subjectType,
                                                            MetadataObjectId jobDefinitionId,
                                                            String deployedAppName)
  {
    StringBuilder sb = new StringBuilder();
    sb.append('/').append(deployedAppName).append("/ess-job");
    String pkg = jobDefinitionId.getPackagePart();
    if (pkg != null && pkg.length() > 0)
    {
      if (!pkg.startsWith("/"))
        sb.append('/');
      sb.append(pkg.endsWith("/") ? pkg.substring(0, pkg.length() - 1) : pkg);
    }
    sb.append('/').append(jobDefinitionId.getNamePart());
    sb.append('/').append(subjectType.subjectName());
    return new ResourcePattern(sb.toString());
  }

  /**
   * The pattern of the policy subject the policy access point holds for the given pattern, or
   * null when it holds none (the first one when it holds several).
   */
  public static ResourcePattern getQualifiedResourcePatternFromPAP(ResourcePattern resourcePattern)
  {
    PolicySubject[] subjects = PolicyAccessPoint.getInstance().getPolicySubjects(resourcePattern, 0, 0);
    return (subjects == null || subjects.length == 0) ? null : subjects[0].getResourcePattern();
  }
}
