package oracle.as.scheduler.security.internal.owsm;

import oracle.wsm.policy.util.ResourcePattern;

/**
 * The web service policy subjects of one job: the subject for invoking the job's web service and,
 * for an asynchronous web service job, the subject for its callback.
 */
public interface IJobPolicyAssembly
{
  /**
   * The kinds of policy subject a job has.
   */
  enum JobSubjectType
  {
    INVOKE("Job-Invoke"),
    CALLBACK("Job-Callback");

    private final String m_subjectName;

    JobSubjectType(String subjectName)
    {
      m_subjectName = subjectName;
    }

    /**
     * The name of the subject kind as it appears in resource patterns.
     */
    public String subjectName()
    {
      return m_subjectName;
    }
  }

  ResourcePattern getJobInvokeResourcePattern();

  ResourcePattern getJobCallbackResourcePattern();
}
