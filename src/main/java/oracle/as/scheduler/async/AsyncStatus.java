package oracle.as.scheduler.async;

/**
 * The status an asynchronous job reports when it completes or updates its request. It is
 * kept in the runtime store by name ({@link #toString()} / {@link #valueOf(String)}).
 */
public enum AsyncStatus
{
  SUCCESS,
  PAUSE,
  WARNING,
  ERROR,
  CANCEL,
  UPDATE,
  BIZ_ERROR,
  ERROR_MANUAL_RECOVERY
}
