package oracle.as.scheduler.cp;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Names of the concurrent-processing system parameters: the request
 * parameters that the concurrent-processing shim (cp.exec.ExecutableWrapper,
 * ProcessHelper, RequestHelper) reads besides the scheduler's own system
 * properties.
 */
public final class ParameterConstants
{
  private static final Set<String> s_cpParameters =
    Collections.unmodifiableSet(new LinkedHashSet<String>(Arrays.asList(
      "shadowClassName",          // the Executable class the shim runs
      "logLevel",                 // numeric log level of the request log file
      "aflogLevel",               // "N" turns the log file's mirror to the logger off
      "defaultOutputExtension",   // extension of the default output file (txt when absent)
      "executionLanguage",
      "executionTerritory",
      "jobDefinitionApplication",
      "jobDefinitionID",
      "jobDefinitionName",
      "parentRequest",
      "requestStepPath")));       // namespace of a job set step's parameters

  private ParameterConstants()
  {
  }

  /**
   * The names of all concurrent-processing system parameters (read-only).
   */
  public static Set<String> getAllCpParameters()
  {
    return s_cpParameters;
  }
}
