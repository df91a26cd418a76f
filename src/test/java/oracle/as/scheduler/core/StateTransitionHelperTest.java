package oracle.as.scheduler.core;

import static org.junit.Assert.assertSame;

import java.util.EnumMap;
import java.util.Map;

import oracle.as.scheduler.State;
import oracle.as.scheduler.runtime.Request;
import oracle.as.scheduler.runtime.Request.RequestItem;

import org.junit.Test;

public class StateTransitionHelperTest
{
  private static Request request(int retries, int retried)
  {
    Map<RequestItem, Object> info = new EnumMap<RequestItem, Object>(RequestItem.class);
    info.put(RequestItem.REQUEST_ID, 7L);
    info.put(RequestItem.RETRIES, retries);
    info.put(RequestItem.RETRIED, retried);
    return new Request(info);
  }

  /** A system error is retried while retries are left, then ends in ERROR. */
  @Test
  public void systemErrorRetriesUntilRetriesAreUsedUp()
  {
    assertSame(State.ERROR_AUTO_RETRY,
               StateTransitionHelper.nextStateForSystemError(request(2, 1)));
    assertSame(State.ERROR,
               StateTransitionHelper.nextStateForSystemError(request(2, 2)));
    assertSame(State.ERROR,
               StateTransitionHelper.nextStateForSystemError(request(0, 0)));
  }
}
