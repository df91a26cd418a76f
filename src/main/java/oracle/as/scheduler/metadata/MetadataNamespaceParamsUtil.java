package oracle.as.scheduler.metadata;

import oracle.as.scheduler.MetadataObjectId;

/**
 * The metadata packages (namespaces) that the veto rules of
 * {@link oracle.as.scheduler.BaseMetadataType} look at.
 * <ul>
 * <li>Pre-seeded metadata is delivered with the product: everything below the restricted
 * packages {@link #RESTRICTED_PACKAGE} and {@link #EXTENSION_PACKAGE}, except the customer
 * namespace {@link #CUSTOM_PACKAGE}. It may be customized but not updated or deleted.</li>
 * <li>The job types of concurrent processing ({@link #CP_JOBTYPE_PACKAGE}) are pre-seeded too,
 * but may not even be customized.</li>
 * </ul>
 * A package is below another when it equals it or continues it after a '/'.
 */
public final class MetadataNamespaceParamsUtil
{
  /** Restricted package of the pre-seeded metadata. */
  public static final String RESTRICTED_PACKAGE = "/oracle/apps/ess";

  /** Restricted package of the pre-seeded extensions. */
  public static final String EXTENSION_PACKAGE = "/oracle/as/ess/ext";

  /** The customer namespace, inside the restricted package but not pre-seeded. */
  public static final String CUSTOM_PACKAGE = RESTRICTED_PACKAGE + "/custom";

  /** Package of the pre-seeded job types of concurrent processing. */
  public static final String CP_JOBTYPE_PACKAGE = RESTRICTED_PACKAGE + "/cp";

  private MetadataNamespaceParamsUtil()
  {
  }

  /**
   * @return whether the object lies in a restricted package and not in the customer namespace
   */
  public static boolean isPreSeeded(MetadataObjectId objectId)
  {
    String pkg = objectId.getPackagePart();
    return (isBelow(pkg, RESTRICTED_PACKAGE) && !isBelow(pkg, CUSTOM_PACKAGE))
      || isBelow(pkg, EXTENSION_PACKAGE);
  }

  /**
   * @return whether the object lies in the package of the concurrent processing job types
   */
  public static boolean isInCPJobTypeMDSNamespace(MetadataObjectId objectId)
  {
    return isBelow(objectId.getPackagePart(), CP_JOBTYPE_PACKAGE);
  }

  private static boolean isBelow(String pkg, String parent)
  {
    return pkg != null && (pkg.equals(parent) || pkg.startsWith(parent + "/"));
  }
}
