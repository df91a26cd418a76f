package oracle.as.scheduler.security.internal;

/**
 * What a caller's context tells the security executor factory about the identity to run as.
 */
public interface SecurityExecutorContextSupport
{
  /** True for threads the scheduler runs itself; they run as the kernel when no subject is set. */
  boolean isInternalThread();

  /** True when the subject must be read from the current thread each time it is used. */
  boolean needReevaluateSubject();

  /** True when permissions are looked up in several policy stripes. */
  boolean enableMultiStripe();

  /** The policy stripes used when multi-stripe lookup is enabled. */
  String[] multiStripeNames();

  /** The logical application of the caller, or null. */
  String getLogicalAppName();
}
