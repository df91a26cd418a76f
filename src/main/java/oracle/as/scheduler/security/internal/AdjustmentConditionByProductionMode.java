package oracle.as.scheduler.security.internal;

import oracle.as.scheduler.platform.PlatformFactory;

/**
 * Holds when the server is not in production mode (a development server).
 */
public class AdjustmentConditionByProductionMode implements AdjustmentCondition
{
  @Override
  public boolean isTrue()
  {
    return !PlatformFactory.getPlatform().isProductionMode();
  }
}
