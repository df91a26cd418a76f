package oracle.as.scheduler.security.internal;

import java.util.logging.Level;

import javax.security.auth.Subject;

import com.sun.security.auth.UserPrincipal;

import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.logging.EssTracer;
import oracle.security.idm.IMException;
import oracle.security.idm.User;
import oracle.security.jps.JpsContextFactory;
import oracle.security.jps.JpsException;
import oracle.security.jps.service.idstore.IdentityStoreService;

/**
 * Makes the security executors that run work as a given user, or as the caller of the current
 * thread. A named user's subject holds one user principal with the user's name (the kernel and
 * the anonymous user included) and, for a tenant, one named "tenant:<id>".
 */
public class SecurityExecutorFactory
{
  private static final EssTracer s_tracer = EssTracer.getTracer(SecurityExecutorFactory.class.getName());

  private static final SecurityExecutorFactory s_instance = new SecurityExecutorFactory();

  private SecurityExecutorFactory()
  {
  }

  public static SecurityExecutorFactory getInstance()
  {
    return s_instance;
  }

  /**
   * An executor for the named user, who must be known to the identity store (unless kernel or
   * anonymous).
   */
  public SecurityExecutor switchSecurityExecutor(Long tenantId, String username, String logicalAppName)
    throws RuntimeServiceException
  {
    return switchSecurityExecutor(tenantId, username, logicalAppName, true);
  }

  /**
   * An executor for the named user.
   *
   * @param validateUser whether the user must be found in the identity store; the kernel and the
   *          anonymous user are never looked up
   * @throws RuntimeServiceException for a null or empty name, or a user the store does not know
   */
  public SecurityExecutor switchSecurityExecutor(Long tenantId, String username, String logicalAppName,
                                                 boolean validateUser)
    throws RuntimeServiceException
  {
    CredentialProvider.CredentialType type = CredentialProviderFactory.getInstance().getCredentialType(username);
    if (type == CredentialProvider.CredentialType.NULL || type == CredentialProvider.CredentialType.UNKNOWN)
      throw new RuntimeServiceException("Cannot run as user '" + username + "'");
    if (validateUser && type == CredentialProvider.CredentialType.AUTHENTICATED)
      validateUser(username);
    if (s_tracer.isLoggable(Level.FINER))
      s_tracer.log(Level.FINER, "Switching to user " + username + ", tenant " + tenantId + ", application " + logicalAppName);
    Subject subject = createUserSubject(username, tenantId);
    return new SecurityExecutor(new SubjectHolder(subject, username, tenantId, logicalAppName));
  }

  /**
   * An executor for the caller of the current thread, in the given application.
   *
   * @param validateUser whether the caller must be found in the identity store
   * @throws RuntimeServiceException if the caller must be validated and the store does not know
   *           it
   */
  public SecurityExecutor switchSecurityExecutor(String logicalAppName, boolean validateUser)
    throws RuntimeServiceException
  {
    SubjectHolder holder = new SubjectHolder(null, logicalAppName, false);
    String username = holder.getUserName();
    if (validateUser && CredentialProviderFactory.getInstance().getCredentialType(username)
        == CredentialProvider.CredentialType.AUTHENTICATED)
      validateUser(username);
    return new SecurityExecutor(holder);
  }

  /**
   * An executor for the caller of the current thread, as the context describes it: the subject is
   * read each time it is used, or once now; a scheduler thread without a subject runs as the
   * kernel.
   */
  public SecurityExecutor getSecurityExecutor(SecurityExecutorContextSupport context)
  {
    SubjectHolder holder = new SubjectHolder(null, context.getLogicalAppName(), context.isInternalThread());
    if (!context.needReevaluateSubject())
    {
      Subject subject = holder.getSubject();
      if (subject != null)
        holder = new SubjectHolder(subject, holder.getUserName(), null, context.getLogicalAppName());
    }
    return new SecurityExecutor(holder);
  }

  static Subject createUserSubject(String username, Long tenantId)
  {
    Subject subject = new Subject();
    subject.getPrincipals().add(new UserPrincipal(username));
    if (tenantId != null)
      subject.getPrincipals().add(new UserPrincipal("tenant:" + tenantId));
    subject.setReadOnly();
    return subject;
  }

  private void validateUser(String username) throws RuntimeServiceException
  {
    User user;
    try
    {
      IdentityStoreService idStoreService = (IdentityStoreService)
        JpsContextFactory.getContextFactory().getContext().getServiceInstance(IdentityStoreService.class);
      user = idStoreService.getIdmStore().searchUser(username);
    }
    catch (JpsException e)
    {
      throw new RuntimeServiceException("Failed to reach the identity store to find user " + username, e);
    }
    catch (IMException e)
    {
      throw new RuntimeServiceException("User " + username + " is not a valid entry in the identity store.", e);
    }
    if (user == null)
      throw new RuntimeServiceException("User " + username + " is not a valid entry in the identity store.");
  }
}
