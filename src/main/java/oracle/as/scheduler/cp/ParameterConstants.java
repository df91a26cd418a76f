package oracle.as.scheduler.cp;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Names of the concurrent-processing system parameters: the request
 * parameters that the concurrent-processing shim (cp.exec.ExecutableWrapper,
 * ProcessHelper, RequestHelper) reads besides the scheduler's own system
 * properties. The job's own arguments are the parameters starting with
 * {@link #SUBMIT_ARGUMENT_PREFIX}.
 */
public final class ParameterConstants
{
  /** The Executable class the shim runs. */
  public static final String SHADOW_CLASS_NAME        = "shadowClassName";
  /** Numeric log level of the request log file. */
  public static final String LOG_LEVEL                = "logLevel";
  /** "N" turns the log file's mirror to the logger off. */
  public static final String AF_LOG_LEVEL             = "aflogLevel";
  /** Extension of the default output file (txt when absent). */
  public static final String DEFAULT_OUTPUT_EXTENSION = "defaultOutputExtension";
  public static final String EXECUTION_LANGUAGE       = "executionLanguage";
  public static final String EXECUTION_TERRITORY      = "executionTerritory";
  public static final String JOB_DEFINITION_APPLICATION = "jobDefinitionApplication";
  public static final String JOB_DEFINITION_ID        = "jobDefinitionID";
  public static final String JOB_DEFINITION_NAME      = "jobDefinitionName";
  public static final String PARENT_REQUEST           = "parentRequest";
  /** Namespace of a job set step's parameters. */
  public static final String REQUEST_STEP_PATH        = "requestStepPath";

  /** Prefix of the submitted job arguments (submit.argument1, ...). */
  public static final String SUBMIT_ARGUMENT_PREFIX   = "submit.argument";

  private static final Set<String> s_cpParameters;
  static
  {
    Set<String> names = new LinkedHashSet<String>();
    names.add(SHADOW_CLASS_NAME);
    names.add(LOG_LEVEL);
    names.add(AF_LOG_LEVEL);
    names.add(DEFAULT_OUTPUT_EXTENSION);
    names.add(EXECUTION_LANGUAGE);
    names.add(EXECUTION_TERRITORY);
    names.add(JOB_DEFINITION_APPLICATION);
    names.add(JOB_DEFINITION_ID);
    names.add(JOB_DEFINITION_NAME);
    names.add(PARENT_REQUEST);
    names.add(REQUEST_STEP_PATH);
    s_cpParameters = Collections.unmodifiableSet(names);
  }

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
