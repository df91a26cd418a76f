package oracle.as.scheduler;

/**
 * Implemented by a Java job ({@link Executable}) that can stop when its request is
 * cancelled while it runs. The scheduler calls {@link #cancel()} from another thread; the
 * job should then end its {@link Executable#execute} by throwing
 * {@link ExecutionCancelledException}.
 */
public interface Cancellable
{
  /** Asks the running job to stop. */
  void cancel();
}
