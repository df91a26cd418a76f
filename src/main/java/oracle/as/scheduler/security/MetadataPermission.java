package oracle.as.scheduler.security;

import java.util.Arrays;

import oracle.as.scheduler.MetadataObjectId;

/**
 * Permission to act on a metadata object (job definition, job set, schedule...). The target
 * name is the object's path: its package part and its name part joined with "/", for example
 * "/oracle/as/ess/essapp/custom/MyJob"; "*" or a path prefix ending in "*" covers many objects.
 */
public final class MetadataPermission extends ActionPermission<MetadataPermission.Action>
{
  private static final long serialVersionUID = 1L;

  public enum Action
  {
    READ,
    EXECUTE
  }

  public MetadataPermission(MetadataObjectId id, Action[] actions)
  {
    super(pathOf(id), Action.class, Arrays.asList(actions));
  }

  /**
   * Form used by policy files: a path (or pattern) and a comma-separated list of actions.
   */
  public MetadataPermission(String name, String actions)
  {
    super(name, Action.class, actions);
  }

  private static String pathOf(MetadataObjectId id)
  {
    String pkg = id.getPackagePart();
    String name = id.getNamePart();
    if (pkg == null || pkg.length() == 0)
      return name;
    return pkg.endsWith("/") ? pkg + name : pkg + "/" + name;
  }
}
