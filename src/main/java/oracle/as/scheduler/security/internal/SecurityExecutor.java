package oracle.as.scheduler.security.internal;

import java.security.CodeSource;
import java.security.Permission;
import java.security.Policy;
import java.security.Principal;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;
import java.util.logging.Level;

import javax.security.auth.Subject;

import oracle.as.scheduler.logging.EssTracer;

/**
 * Runs actions as, and checks permissions for, the identity of its subject holder. Permissions
 * are those the security policy in force grants to the subject's principals.
 */
public class SecurityExecutor
{
  private static final EssTracer s_tracer = EssTracer.getTracer(SecurityExecutor.class.getName());

  private final SubjectHolder m_subjectHolder;

  SecurityExecutor(SubjectHolder subjectHolder)
  {
    m_subjectHolder = subjectHolder;
  }

  public SubjectHolder getSubjectHolder()
  {
    return m_subjectHolder;
  }

  /**
   * Runs the action with the holder's subject as the current subject.
   *
   * @return what the action returns
   * @throws Exception the exception the action threw, as it threw it
   */
  public <T> T execute(PrivilegedExceptionAction<T> action) throws Exception
  {
    try
    {
      return Subject.doAs(m_subjectHolder.getSubject(), action);
    }
    catch (PrivilegedActionException e)
    {
      throw e.getException();
    }
  }

  /**
   * True when the security policy grants the permission to the holder's subject. A missing
   * subject holds no principals and gets only what the policy grants to everyone.
   */
  public boolean hasPermission(Permission permission)
  {
    Subject subject = m_subjectHolder.getSubject();
    Principal[] principals = (subject == null)
      ? new Principal[0]
      : subject.getPrincipals().toArray(new Principal[0]);
    ProtectionDomain domain =
      new ProtectionDomain(new CodeSource(null, (Certificate[]) null), null, null, principals);
    boolean granted = Policy.getPolicy().implies(domain, permission);
    if (s_tracer.isLoggable(Level.FINE))
    {
      s_tracer.log(Level.FINE, "Permission " + permission + (granted ? " granted to " : " refused to ")
                   + m_subjectHolder.getUserName());
    }
    return granted;
  }
}
