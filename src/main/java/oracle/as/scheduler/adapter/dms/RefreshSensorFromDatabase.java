package oracle.as.scheduler.adapter.dms;

import java.util.logging.Level;

import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.runtime.Factory;
import oracle.as.scheduler.runtime.RuntimeStore;

import oracle.dms.instrument.Refresh;
import oracle.dms.instrument.Sensor;
import oracle.dms.instrument.State;

/**
 * Refreshes the processor's blocked-request state from the runtime store
 * when it is read: the number of requests in BLOCKED state, counted in a
 * read-only internal transaction. A failed count leaves the last value and
 * is logged. Subclasses read other values the same way.
 */
public class RefreshSensorFromDatabase implements Refresh
{
  private static final String TRC_CLASS_NAME = RefreshSensorFromDatabase.class.getName();

  public void refresh(Sensor sensor)
  {
    if (!(sensor instanceof State))
    {
      return;
    }
    RuntimeStore store = null;
    RuntimeServiceHandle rsh = null;
    try
    {
      store = store();
      rsh = store.openInternal();
      Long value = read(store, rsh, sensor.getName());
      if (null != value)
      {
        ((State) sensor).update(value.longValue());
      }
    }
    catch (Throwable t)
    {
      EssMessages.getInstance().logp(Level.FINE, TRC_CLASS_NAME, "refresh", t);
    }
    finally
    {
      if (null != rsh)
      {
        try
        {
          store.close(rsh, false);
        }
        catch (Throwable t)
        {
          EssMessages.getInstance().logp(Level.FINE, TRC_CLASS_NAME, "refresh", t);
        }
      }
    }
  }

  /** The store the value is read from. */
  protected RuntimeStore store() throws Exception
  {
    return Factory.getRuntimeStore();
  }

  /**
   * The sensor's value, read in the open transaction; null leaves the
   * sensor as it is.
   */
  protected Long read(RuntimeStore store, RuntimeServiceHandle rsh, String sensorName)
    throws Exception
  {
    return Long.valueOf(store.getRuntimeCore().getNumBlockedRequests(rsh));
  }
}
