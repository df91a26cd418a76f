package oracle.as.scheduler.security.internal;

import javax.security.auth.Subject;

import oracle.as.scheduler.RuntimeServiceException;
import oracle.security.jps.util.SubjectUtil;

/**
 * The identity a security executor runs as: either a fixed subject for a named user, or the
 * subject of the current thread, read each time it is asked for.
 */
public class SubjectHolder
{
  private final Subject m_subject;
  private final String m_userName;
  private final Long m_tenantId;
  private final String m_logicalAppName;
  private final boolean m_current;
  private final boolean m_internal;
  private String m_userGuid;

  /**
   * A fixed subject for the named user.
   */
  SubjectHolder(Subject subject, String userName, Long tenantId, String logicalAppName)
  {
    m_subject = subject;
    m_userName = userName;
    m_tenantId = tenantId;
    m_logicalAppName = logicalAppName;
    m_current = false;
    m_internal = false;
  }

  /**
   * The current thread's subject; for a scheduler thread without one, the kernel's.
   */
  SubjectHolder(Long tenantId, String logicalAppName, boolean internalThread)
  {
    m_subject = null;
    m_userName = null;
    m_tenantId = tenantId;
    m_logicalAppName = logicalAppName;
    m_current = true;
    m_internal = internalThread;
  }

  public Subject getSubject()
  {
    if (!m_current)
      return m_subject;
    Subject subject = CredentialProviderFactory.getInstance().getSubject();
    if (subject == null && m_internal)
      subject = SecurityExecutorFactory.createUserSubject(CredentialProvider.S_USER_KERNEL, null);
    return subject;
  }

  /**
   * The user's name; null when the current thread has no subject.
   */
  public String getUserName()
  {
    if (!m_current)
      return m_userName;
    Subject subject = getSubject();
    return (subject == null) ? null : SubjectUtil.getUserName(subject);
  }

  /**
   * The user's GUID, as the credential provider resolves it for the user's name.
   *
   * @throws RuntimeServiceException if the user cannot be resolved
   */
  public String getUserGuid() throws RuntimeServiceException
  {
    if (!m_current && m_userGuid != null)
      return m_userGuid;
    String guid = CredentialProviderFactory.getInstance().getUserGuid(m_tenantId, getUserName(), m_logicalAppName);
    if (!m_current)
      m_userGuid = guid;
    return guid;
  }
}
