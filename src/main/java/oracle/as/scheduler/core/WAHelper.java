package oracle.as.scheduler.core;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.MetadataObjectId.MetadataObjectType;
import oracle.as.scheduler.WorkAssignment;
import oracle.as.scheduler.management.Binding;
import oracle.as.scheduler.runtime.RtBinding;

/**
 * Work assignment helpers: the default work assignment, and the work
 * assignment of a tenant.  A tenant's work assignment takes exactly the
 * requests of the tenant (specialization enterpriseId = tenant id) and
 * is bound globally and exclusively, so no other work assignment
 * processes them.
 */
public class WAHelper
{
  /**
   * Package of the tenant work assignments (where they are added to the
   * metadata).
   */
  public static final String TENANT_WA_PACKAGE =
    "/oracle/as/ess/essapp/custom/tenant";

  /**
   * Name of a tenant's work assignment, followed by the tenant id.
   */
  public static final String TENANT_WA_NAME_PREFIX = "TenantWA_";

  /**
   * The default work assignment, which takes the requests no bound work
   * assignment takes; it is not kept in the metadata and needs no
   * binding.
   */
  public static final MetadataObjectId DEFAULT_WA_ID =
    MetadataObjectId.createMetadataObjectId(MetadataObjectType.WORK_ASSIGNMENT,
                                            "/oracle/as/ess/essapp/internal",
                                            "DefaultWA");

  /** Scope values the store keeps for a global binding. */
  private static final String GLOBAL_PROCESS_GROUP = "ESS_Scope_AllGroups";
  private static final String GLOBAL_INSTANCE_ID   = "ESS_Scope_AllInstances";

  private WAHelper()
  {
  }

  public static boolean isDefaultWA(
    MetadataObjectId  waMid)
  {
    return DEFAULT_WA_ID.equals(waMid);
  }

  public static MetadataObjectId getTenantWorkAssignmentId(
    long  tenantId)
  {
    return MetadataObjectId.createMetadataObjectId(
             MetadataObjectType.WORK_ASSIGNMENT,
             TENANT_WA_PACKAGE,
             TENANT_WA_NAME_PREFIX + tenantId);
  }

  /**
   * A new work assignment for the tenant, enabled, specialized on the
   * tenant id and using the given workshift (none if null).
   */
  public static WorkAssignment getTenantWorkAssignment(
    long              tenantId,
    MetadataObjectId  tenantWshiftMid)
  {
    WorkAssignment wa =
      new WorkAssignment(TENANT_WA_NAME_PREFIX + tenantId,
                         "Work assignment of tenant " + tenantId);
    if (null != tenantWshiftMid)
    {
      wa.addWorkshift(tenantWshiftMid);
    }
    wa.setSpecializationRules(getTenantSpecialization(tenantId));
    wa.setEnabled(true);
    return wa;
  }

  /**
   * The global, exclusive binding of the tenant's work assignment.
   */
  public static RtBinding getTenantBinding(
    MetadataObjectId  tenantWAMid,
    long              tenantId,
    WorkAssignment    tenantWA)
  {
    RtBinding binding =
      new RtBinding(GLOBAL_PROCESS_GROUP, GLOBAL_INSTANCE_ID, tenantWAMid,
                    true, tenantWA.isEnabled(),
                    Binding.BindingScope.Global);

    Document spec = tenantWA.getSpecializationRules();
    binding.setSpecialization((null != spec) ? spec
                                             : getTenantSpecialization(tenantId));
    return binding;
  }

  /**
   * &lt;specialization&gt;&lt;enterpriseId&gt;tenantId&lt;/enterpriseId&gt;&lt;/specialization&gt;
   */
  private static Document getTenantSpecialization(
    long  tenantId)
  {
    try
    {
      Document doc = DocumentBuilderFactory.newInstance()
                       .newDocumentBuilder().newDocument();
      Element root = doc.createElement(SpecializationHelper.ROOT_ELEMENT);
      doc.appendChild(root);
      Element id = doc.createElement(InternalConstants.SPECKEY_ENTERPRISE_ID);
      id.setTextContent(Long.toString(tenantId));
      root.appendChild(id);
      return doc;
    }
    catch (ParserConfigurationException e)
    {
      throw new java.lang.IllegalStateException(e);
    }
  }
}
