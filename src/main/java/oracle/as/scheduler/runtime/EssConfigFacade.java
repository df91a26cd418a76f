package oracle.as.scheduler.runtime;

import java.util.List;
import java.util.Map;

import oracle.as.scheduler.ConfigProperty;
import oracle.as.scheduler.core.ClusterMode;
import oracle.as.scheduler.core.EssCoreException;

/**
 * The runtime configuration an application sees: its own configuration over the base
 * configuration of its process group. Properties are of two types: the scheduler's own (ESS,
 * named by {@link EssPropertyEnum}) and the application's (APP).
 * <p>
 * The <code>PROPOPTION_*</code> flags select the properties returned. Each pair selects one
 * side of an attribute; giving neither or both sides of a pair does not restrict by that
 * attribute:
 * <ul>
 * <li>SPAWN_JOB_ENV / NON_SPAWN_JOB_ENV: whether the property goes into the environment of
 *     spawned jobs (the APP properties do, the ESS properties do not);</li>
 * <li>IMMUTABLE / MUTABLE: whether the property's value comes from the base configuration of
 *     the process group (which the application does not change) or from the application's own
 *     configuration;</li>
 * <li>SUBSTITUTE_ESSPROP / NOT_SUBSTITUTE_ESSPROP: whether <code>${name}</code> variables in
 *     the values are replaced (by default they are).</li>
 * </ul>
 */
public interface EssConfigFacade
{
  /** The two types of properties. */
  public enum PropertyType
  {
    ESS,
    APP;
  }

  /** The scheduler's own (ESS) properties. */
  public enum EssPropertyEnum
  {
    RequestFileDirectory,
    RequestFileDirectoryShared,
    PerlCommand,
    EssCallbackClientSecurityPolicyURI,
    HostingAppPolicyStripe,
    ClusterMode,
    FADataSecurityPolicyOverrides,
    CallbackServerURL,
    ServerURL;
  }

  long PROPOPTION_DEFAULT                = 0x00L;
  long PROPOPTION_SPAWN_JOB_ENV          = 0x01L;
  long PROPOPTION_NON_SPAWN_JOB_ENV      = 0x02L;
  long PROPOPTION_IMMUTABLE              = 0x04L;
  long PROPOPTION_MUTABLE                = 0x08L;
  long PROPOPTION_SUBSTITUTE_ESSPROP     = 0x10L;
  long PROPOPTION_NOT_SUBSTITUTE_ESSPROP = 0x20L;

  List<String> getPropertyNames(PropertyType propertyType);

  List<String> getPropertyNames(PropertyType propertyType, long option);

  Map<String, String> getProperties(PropertyType propertyType) throws EssCoreException;

  Map<String, String> getProperties(PropertyType propertyType, long option)
    throws EssCoreException;

  Map<String, AppEssConfigProperty> getFullProperties(PropertyType propertyType);

  Map<String, ConfigProperty> getPropertiesForExternalUse(PropertyType propertyType);

  String getAppProperty(String propertyName) throws EssCoreException;

  boolean isAppPropertySet(String propertyName) throws EssCoreException;

  String getRequestFileDirectory(boolean doSubstitution) throws EssCoreException;

  boolean isRequestFileDirShareable() throws EssCoreException;

  ClusterMode getClusterMode() throws EssCoreException;

  String getPerlCommand(boolean doSubstitution) throws EssCoreException;

  String getEssCallbackClientSecurityPolicyURI(boolean doSubstitution) throws EssCoreException;

  String getHostingAppPolicyStripe(boolean doSubstitution) throws EssCoreException;

  String getFADataSecurityPolicyOverrides(boolean doSubstitution) throws EssCoreException;

  ClusterMode getAppMode();

  String getCallbackServerURL(boolean doSubstitution) throws EssCoreException;

  String getServerURL(boolean doSubstitution) throws EssCoreException;
}
