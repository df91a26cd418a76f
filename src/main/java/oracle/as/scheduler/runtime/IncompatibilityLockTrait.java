package oracle.as.scheduler.runtime;

/**
 * Which requests an incompatibility lock concerns: only those of the lock's enterprise (a lock
 * taken for one enterprise, status ACQUIRED1), or those of every enterprise of the isolation
 * group (a lock taken for all enterprises, status ACQUIRED2).
 */
public enum IncompatibilityLockTrait
{
  RequestEnterpriseId,
  AllEnterprises;
}
