package oracle.as.scheduler;

/**
 * An opaque handle to a session with the runtime service. It is obtained from
 * {@link RuntimeService#open()}, passed to every runtime service operation and released
 * with {@link RuntimeService#close(RuntimeServiceHandle)}. The runtime's implementation
 * keeps the session's context, locale and transaction state behind it.
 */
public interface RuntimeServiceHandle
{
}
