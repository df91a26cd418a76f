package oracle.as.scheduler.ejb;

import javax.interceptor.InvocationContext;

import oracle.as.scheduler.core.EssThreadContext;

/**
 * The delegatee of EssInterceptor: runs the bean call with the bean's
 * multi-stripe settings (enable_multistripe_support, multi_stripe_names) in
 * the thread's EssThreadContext, where the security code reads them, and
 * puts back the settings the thread had before once the call returns, so a
 * nested bean call does not change its caller's settings.
 */
class BaseEssDelegatee implements EssEjbDelegatee
{
  private final Boolean m_enableMultiStripe;
  private final String  m_stripeNames;

  BaseEssDelegatee(Boolean enableMultiStripe, String stripeNames)
  {
    m_enableMultiStripe = enableMultiStripe;
    m_stripeNames = stripeNames;
  }

  public Object intercept(InvocationContext ctx) throws Exception
  {
    boolean prevEnable = EssThreadContext.getEnableMultiStripe();
    String[] prevNames = EssThreadContext.getMulitStripeNames();
    boolean hadSettings = prevEnable || prevNames.length > 0;

    EssThreadContext.setMultiStripe(m_enableMultiStripe, m_stripeNames);
    try
    {
      return ctx.proceed();
    }
    finally
    {
      if (hadSettings)
      {
        EssThreadContext.setMultiStripe(Boolean.valueOf(prevEnable), String.join(",", prevNames));
      }
      else
      {
        EssThreadContext.clear();
      }
    }
  }
}
