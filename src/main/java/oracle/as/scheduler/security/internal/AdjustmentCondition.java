package oracle.as.scheduler.security.internal;

/**
 * A condition under which a resolved identity value is adjusted.
 */
public interface AdjustmentCondition
{
  boolean isTrue();
}
