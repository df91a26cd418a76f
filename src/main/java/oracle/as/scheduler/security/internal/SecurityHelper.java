package oracle.as.scheduler.security.internal;

import javax.security.jacc.PolicyContext;

import oracle.as.scheduler.core.InternalConstants;

/**
 * Security settings of the current application.
 */
public class SecurityHelper
{
  private static final SecurityHelper s_instance = new SecurityHelper();

  private SecurityHelper()
  {
  }

  public static SecurityHelper getInstance()
  {
    return s_instance;
  }

  /**
   * The policy stripe of the current application: the container's policy context id for the
   * current thread, or the scheduler's own stripe when the container has set none.
   */
  public String getApplicationStripeId()
  {
    String id = PolicyContext.getContextID();
    return (id != null) ? id : InternalConstants.POLICY_STRIPE_ESSAPP;
  }
}
