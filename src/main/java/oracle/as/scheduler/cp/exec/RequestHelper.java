package oracle.as.scheduler.cp.exec;

import java.util.Map;

import oracle.as.scheduler.RequestParameters;

/**
* <p>
* This class allows access to static information
* about the current request.
*
*/
public class RequestHelper
{
  private RequestHelper()
  {
  }

  /* ----------------------------------------------------------------- */
  /**
   * Returns the hashmap of parameters that should be available to
   * jobs running in the concurrent manager.
   *
   * @return Map the map of parameters for the current request
   */
  public static Map getParameters()
  {
    // Keys have the form "argumentN", as built by ExecutableWrapper. The result is null outside a
    // running execute, because the map is cleared afterward.
    return (Map)RequestInfoMap.get("PARAMETERS");
  }

  /* ----------------------------------------------------------------- */
  /**
   * Returns the language the request should be run in.
   *
   * @return String the NLS language set for the request.
   */
  public static String getLanguage()
  {
    // These getters need ALL_PARAMETERS in the map. Outside a running execute, params is null and
    // the call throws NullPointerException.
    RequestParameters params =
                 (RequestParameters)RequestInfoMap.get("ALL_PARAMETERS");
    return (String)params.getValue("executionLanguage");
  }

  /* ----------------------------------------------------------------- */
  /**
   * Returns the territory the request should be run in.
   *
   * @return String the NLS territory set for the request.
   */
  public static String getTerritory()
  {
    RequestParameters params =
                 (RequestParameters)RequestInfoMap.get("ALL_PARAMETERS");
    return (String)params.getValue("executionTerritory");
  }

  /* ----------------------------------------------------------------- */
  /**
   * Returns the job definition name of the request.
   *
   * @return String the job definition name of the request.
   */
  public static String getJobDefinitionName()
  {
    RequestParameters params =
                 (RequestParameters)RequestInfoMap.get("ALL_PARAMETERS");
    return (String)params.getValue("jobDefinitionName");
  }

  /* ----------------------------------------------------------------- */
  /**
   * Returns the job definition ID of the request.
   *
   * @return String the job definition ID of the request.
   */
  public static String getJobDefinitionID()
  {
    RequestParameters params =
                 (RequestParameters)RequestInfoMap.get("ALL_PARAMETERS");
    return (String)params.getValue("jobDefinitionID");
  }

  /* ----------------------------------------------------------------- */
  /**
   * Returns the job definition application of the request.
   *
   * @return String the job definition application of the request.
   */
  public static String getJobDefinitionApplication()
  {
    RequestParameters params =
                 (RequestParameters)RequestInfoMap.get("ALL_PARAMETERS");
    return (String)params.getValue("jobDefinitionApplication");
  }

  /* ----------------------------------------------------------------- */
  /**
   * Returns the parent request id of a request.
   *
   * @return long the parent request id
   */
  public static long getParentRequestID()
  {
    RequestParameters params =
                 (RequestParameters)RequestInfoMap.get("ALL_PARAMETERS");
    // Unboxing requires parentRequest to be set. A missing value throws NullPointerException
    // instead of returning 0.
    return ((Long)params.getValue("parentRequest")).longValue();
  }

}
