package oracle.as.scheduler.runtime;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.core.SpecializationInfo;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.jdbc.RtsWorkAssignment;

/**
 * What diagnosis and work assignment statistics need to know about the bindings of a process
 * group: the work assignments bound exclusively, whose requests no other work assignment takes.
 */
public class DiagnosticResource extends RtBase
{
  private static final String TRC_CLASS_NAME = DiagnosticResource.class.getName();
  private static final String TRC_LOGGER_NAME = DiagnosticResource.class.getName();

  private final RtsWorkAssignment m_rtsWorkAssignment;

  public DiagnosticResource(RuntimeStoreInfo runtimeStoreInfo)
  {
    super(runtimeStoreInfo);
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    tracer.useIsLoggableCache(true);
    super.useTracer(tracer);
    m_rtsWorkAssignment = new RtsWorkAssignment(runtimeStoreInfo.getEssMessages(),
                                                runtimeStoreInfo.getContainerInfo());
  }

  /**
   * The specializations of the work assignments bound exclusively in the process group (in any
   * of its instances, for the group or globally), by work assignment.
   */
  public Map<MetadataObjectId, SpecializationInfo> getExclusiveSpecializationMap(
    RuntimeServiceHandle rsh, String processGroup) throws RuntimeServiceException
  {
    List<RtBinding> bindings =
      m_rtsWorkAssignment.getConfiguredBindings(rsh, processGroup, null, true, true);
    Map<MetadataObjectId, SpecializationInfo> map =
      new HashMap<MetadataObjectId, SpecializationInfo>();
    for (RtBinding binding : bindings)
    {
      map.put(binding.getWaMid(),
              new SpecializationInfo(binding.getWaMid(), binding.getSpecialization()));
    }
    if (tracer().isLoggable(java.util.logging.Level.FINEST))
    {
      tracer().logp(java.util.logging.Level.FINEST, TRC_CLASS_NAME,
                    "getExclusiveSpecializationMap", "exclusive={0}", map.keySet());
    }
    return map;
  }
}
