package oracle.as.scheduler.runtime;

import java.util.List;

import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.substitution.SubstitutionException;

/**
 * The configuration of one application in a process group, possibly linked over another one
 * (the base configuration of the process group), whose properties it overrides.
 */
public interface AppEssConfig
{
  String getAppName();

  String getProcessGroup();

  /**
   * Whether the configuration (or the one it is linked over) is stored.
   * @param failNotExist throw instead of returning false
   * @throws EssCoreException if it is not stored and failNotExist, or it cannot be read
   */
  boolean checkConfigExists(boolean failNotExist) throws EssCoreException;

  /**
   * The properties of the type that the options select (see {@link EssConfigFacade}).
   * @throws SubstitutionException if a variable in a value cannot be replaced
   */
  List<AppEssConfigProperty> getProperties(EssConfigFacade.PropertyType propertyType, long option)
    throws SubstitutionException;
}
