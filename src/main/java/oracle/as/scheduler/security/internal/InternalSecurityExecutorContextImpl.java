/*
 * Describes the security context of an internal scheduler thread: it always reports an internal
 * thread whose subject needs re-evaluation, and reads its multi-stripe settings from
 * EssThreadContext.
 */
package oracle.as.scheduler.security.internal;

import oracle.as.scheduler.core.EssThreadContext;

class InternalSecurityExecutorContextImpl implements SecurityExecutorContextSupport {

  @Override
  public boolean isInternalThread() {
    return true;
  }
  

  @Override
  public boolean needReevaluateSubject() {
    //
    // for an internal thread, the subject is always
    // re-evaluated on the current thread
    //
    return true;
  }



  @Override
  public boolean enableMultiStripe() {
    return EssThreadContext.getEnableMultiStripe();
  }

  @Override
  public String[] multiStripeNames() {
    return EssThreadContext.getMulitStripeNames();
  }


  @Override
  public String getLogicalAppName() {
    // Internal threads carry no logical application name.
    return null;
  }

}
