package oracle.as.scheduler.security.internal;

import javax.security.auth.Subject;

import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.SchedulerUserAssertionException;

/**
 * Resolves who the caller is: the current subject, its user name and GUID, and the tenant it
 * belongs to. The kernel (the scheduler's own identity) and the anonymous user are never looked
 * up in the identity store.
 */
public interface CredentialProvider
{
  /** User name of the scheduler's own identity. */
  String S_USER_KERNEL = "<kernel>";

  /** GUID of the scheduler's own identity. */
  String S_USER_GUID_KERNEL = "KERNEL_USER_GUID";

  enum CredentialType
  {
    NULL,
    UNKNOWN,
    KERNEL,
    ANONYMOUS,
    AUTHENTICATED
  }

  /** The kind of user the name denotes. */
  CredentialType getCredentialType(String username);

  /** The kind of user of the current subject. */
  CredentialType getCredentialType();

  /** The current subject, or null if there is none. */
  Subject getSubject();

  /**
   * GUID of the named user; the kernel and anonymous users have fixed GUIDs.
   *
   * @throws SchedulerUserAssertionException if the user cannot be resolved
   */
  String getUserGuid(Long tenantId, String username, String logicalAppName)
    throws SchedulerUserAssertionException;

  /** GUID of the current subject's user. */
  String getUserGuid() throws SchedulerUserAssertionException;

  /** Tenant (enterprise) id of the current subject's user. */
  Long getEnterpriseId() throws SchedulerUserAssertionException;

  /** Tenant id of the scheduler instance itself, or null when it has none. */
  Long getInstanceTenantId();

  /** Name of the current user. */
  String getUsername();

  /** Name of the tenant with the given id, or null. */
  String getTenantName(Long tenantId);

  /** True when the user is a virtual user of another tenant than the instance's. */
  boolean isVirtualUser(Long tenantId, String username);

  /** True when the current user may see the data of every tenant. */
  boolean exemptMultiTenancyRestriction() throws RuntimeServiceException;
}
