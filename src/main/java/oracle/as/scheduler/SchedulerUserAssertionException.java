package oracle.as.scheduler;

/**
 * Thrown when the identity of a user cannot be asserted (the user or its tenant is not
 * known to the identity store, or switching to that user fails).
 */
public class SchedulerUserAssertionException extends RuntimeServiceException
{
  private static final long serialVersionUID = 1L;

  private final String m_tenantName;
  private final String m_userName;

  public SchedulerUserAssertionException(String tenantName, String userName)
  {
    super(buildMessage(tenantName, userName));
    m_tenantName = tenantName;
    m_userName = userName;
  }

  public SchedulerUserAssertionException(String tenantName, String userName, Throwable cause)
  {
    super(buildMessage(tenantName, userName), cause);
    m_tenantName = tenantName;
    m_userName = userName;
  }

  public SchedulerUserAssertionException(Throwable cause)
  {
    super(cause);
    m_tenantName = null;
    m_userName = null;
  }

  /** Returns the name of the tenant of the user, or null if not known. */
  public String getTenantName()
  {
    return m_tenantName;
  }

  /** Returns the name of the user that could not be asserted, or null if not known. */
  public String getUserName()
  {
    return m_userName;
  }

  private static String buildMessage(String tenantName, String userName)
  {
    return "Unable to assert identity of user " + userName +
      (tenantName == null ? "" : " of tenant " + tenantName);
  }
}
