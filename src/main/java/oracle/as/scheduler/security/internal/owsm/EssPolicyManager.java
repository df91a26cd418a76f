package oracle.as.scheduler.security.internal.owsm;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Level;

import oracle.as.scheduler.AlreadyExistsException;
import oracle.as.scheduler.MetadataNotFoundException;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.MetadataServiceException;
import oracle.as.scheduler.MetadataServiceHandle;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.InternalDerivedConstants;
import oracle.as.scheduler.core.WorkUnit;
import oracle.as.scheduler.core.WsmPolicyUpdateEvent;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.metadata.MetadataServiceCore;
import oracle.as.scheduler.metadata.MetadataServiceFactory;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContextFactory;
import oracle.as.scheduler.platform.common.container.ContainerInfo;
import oracle.as.scheduler.runtime.Factory;
import oracle.as.scheduler.runtime.RuntimeStore;
import oracle.wsm.metadata.model.PolicySubject;
import oracle.wsm.policy.util.ResourcePattern;
import oracle.wsm.policyaccess.PolicyAccessPoint;

/**
 * Manages the web service policy assemblies of the jobs of one deployed application: keeps them
 * as metadata objects (same package and name as the job definition) in the application's
 * metadata, registers their policy subjects with the policy access point, and asks the servers
 * to do so through update work units in the runtime store.
 */
public class EssPolicyManager
{
  private static final EssTracer s_tracer = EssTracer.getTracer(EssPolicyManager.class.getName());

  private static final ConcurrentMap<String, EssPolicyManager> s_managers =
    new ConcurrentHashMap<String, EssPolicyManager>();

  private final String m_deployedAppName;
  private final String m_logicalAppName;

  private EssPolicyManager(String deployedAppName, String logicalAppName)
  {
    m_deployedAppName = deployedAppName;
    m_logicalAppName = logicalAppName;
  }

  /**
   * The manager of the deployed application, whose jobs belong to the logical application.
   */
  public static EssPolicyManager getInstance(String deployedAppName, String logicalAppName)
  {
    EssPolicyManager manager = new EssPolicyManager(deployedAppName, logicalAppName);
    s_managers.put(deployedAppName, manager);
    return manager;
  }

  /**
   * The manager of the deployed application; one not made before serves the logical application
   * of the current deployment.
   */
  public static EssPolicyManager getInstanceByDeployedAppName(String deployedAppName)
  {
    EssPolicyManager manager = s_managers.get(deployedAppName);
    if (manager == null)
    {
      String logicalAppName = InternalDerivedConstants.getCurrentLogicalAppName();
      manager = getInstance(deployedAppName, (logicalAppName != null) ? logicalAppName : deployedAppName);
    }
    return manager;
  }

  private static MetadataObjectId assemblyId(String jobPackage, String jobName)
  {
    return MetadataObjectId.createMetadataObjectId(
      MetadataObjectId.MetadataObjectType.JOB_WSM_POLICY_ASSEMBLY, jobPackage, jobName);
  }

  /**
   * @throws MetadataNotFoundException if the job has no policy assembly
   */
  public JobPolicyAssembly getJobPolicyAssembly(String jobPackage, String jobName)
    throws MetadataNotFoundException, MetadataServiceException
  {
    MetadataServiceCore mds = MetadataServiceFactory.createServiceInstance();
    MetadataServiceHandle handle = mds.open(MetadataServiceContextFactory.getContext(m_logicalAppName));
    try
    {
      JobPolicyAssemblyMetadata metadata = mds.getJobPolicyAssembly(handle, assemblyId(jobPackage, jobName));
      return new JobPolicyAssembly(metadata, m_deployedAppName);
    }
    finally
    {
      mds.close(handle);
    }
  }

  /**
   * Records a new policy assembly for the job.
   *
   * @param asyncWSJob whether the job's web service is asynchronous (has a callback)
   * @throws AlreadyExistsException if the job already has one
   */
  public JobPolicyAssembly createJobPolicyAssembly(String jobPackage, String jobName, boolean asyncWSJob)
    throws AlreadyExistsException, MetadataServiceException
  {
    MetadataObjectId id = assemblyId(jobPackage, jobName);
    MetadataServiceCore mds = MetadataServiceFactory.createServiceInstance();
    MetadataServiceHandle handle = mds.open(MetadataServiceContextFactory.getContext(m_logicalAppName));
    try
    {
      try
      {
        mds.getJobPolicyAssembly(handle, id);
        throw new AlreadyExistsException("A policy assembly already exists for job " + jobPackage + "/" + jobName);
      }
      catch (MetadataNotFoundException e)
      {
        // none yet: create it below
      }
      JobPolicyAssemblyMetadata metadata = new JobPolicyAssemblyMetadata(
        MetadataObjectId.createMetadataObjectId(
          MetadataObjectId.MetadataObjectType.JOB_DEFINITION, jobPackage, jobName),
        asyncWSJob);
      mds.addJobPolicyAssembly(handle, metadata, jobPackage);
      return new JobPolicyAssembly(metadata, m_deployedAppName);
    }
    finally
    {
      mds.close(handle);
    }
  }

  public void deleteJobPolicyAssembly(String jobPackage, String jobName) throws MetadataServiceException
  {
    MetadataServiceCore mds = MetadataServiceFactory.createServiceInstance();
    MetadataServiceHandle handle = mds.open(MetadataServiceContextFactory.getContext(m_logicalAppName));
    try
    {
      mds.deleteJobPolicyAssembly(handle, assemblyId(jobPackage, jobName));
    }
    finally
    {
      mds.close(handle);
    }
  }

  /**
   * Registers the assembly's invoke subject, and its callback subject for an asynchronous job,
   * with the policy access point; a subject already registered is left as it is.
   */
  public void registerAssembly(JobPolicyAssembly assembly)
  {
    register(assembly.getJobInvokeResourcePattern());
    if (assembly.isAsyncWSJob())
      register(assembly.getJobCallbackResourcePattern());
  }

  private void register(ResourcePattern pattern)
  {
    if (JobPolicyAssemblyMetadata.getQualifiedResourcePatternFromPAP(pattern) == null)
    {
      PolicyAccessPoint.getInstance().addPolicySubject(new PolicySubject(pattern));
      if (s_tracer.isLoggable(Level.FINE))
        s_tracer.log(Level.FINE, "Registered policy subject " + pattern.getAbsolutePortableExpression());
    }
  }

  /**
   * Removes the assembly's invoke and callback subjects from the policy access point.
   */
  public void deregisterAssembly(JobPolicyAssembly assembly)
  {
    PolicyAccessPoint pap = PolicyAccessPoint.getInstance();
    pap.removePolicySubjects(assembly.getJobInvokeResourcePattern());
    pap.removePolicySubjects(assembly.getJobCallbackResourcePattern());
  }

  /**
   * Asks a server of this process group to apply a change of the job's policy assembly, through a
   * policy update work unit in the runtime store.
   *
   * @param logicalAppName the application of the job
   * @param updateType what changed
   * @param jobDefinitionId the job
   */
  public void publishUpdateEvent(String logicalAppName, WsmPolicyUpdateEvent.UpdateType updateType,
                                 MetadataObjectId jobDefinitionId)
    throws RuntimeServiceException, EssCoreException
  {
    RuntimeStore store = Factory.getRuntimeStore();
    RuntimeServiceHandle handle = store.openInternal();
    boolean rollback = true;
    try
    {
      ContainerInfo container = InternalDerivedConstants.getContainerInfo();
      Map<WorkUnit.WorkInfo, Object> workInfo = new HashMap<WorkUnit.WorkInfo, Object>(8);
      workInfo.put(WorkUnit.WorkInfo.APPLICATION, logicalAppName);
      workInfo.put(WorkUnit.WorkInfo.ISOLATION_GROUP, container.getIsolationGroup());
      workInfo.put(WorkUnit.WorkInfo.PROCESS_GROUP, container.getProcessGroup());
      workInfo.put(WorkUnit.WorkInfo.PRIORITY, 4);
      workInfo.put(WorkUnit.WorkInfo.EXECUTION_ATTEMPT, 1);
      store.getWorkUnitManager().publishWsmPolicyUpdateEvent(
        handle, new WsmPolicyUpdateEvent(workInfo, updateType, jobDefinitionId));
      rollback = false;
    }
    finally
    {
      store.close(handle, rollback);
    }
  }
}
