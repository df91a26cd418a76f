package oracle.as.scheduler.adapter.dms;

import java.util.logging.Level;

import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.runtime.DiagnosticResource;
import oracle.as.scheduler.runtime.RtWAReadyInfo;
import oracle.as.scheduler.runtime.RuntimeStore;

import oracle.dms.instrument.Refresh;
import oracle.dms.instrument.Sensor;
import oracle.dms.instrument.State;

/**
 * Refreshes the ready statistics of one work assignment when one of its
 * states is read: the number of ready requests and their longest and average
 * wait, read from the runtime store. One instance serves the three states of
 * the work assignment and tells them apart by the sensor name.
 */
public class RefreshWAStats implements Refresh
{
  private static final String TRC_CLASS_NAME = RefreshWAStats.class.getName();

  private final MetadataObjectId   m_waMid;
  private final DiagnosticResource m_resource;
  private final RuntimeStore       m_store;

  public RefreshWAStats(MetadataObjectId waMid, DiagnosticResource resource, RuntimeStore store)
  {
    m_waMid = waMid;
    m_resource = resource;
    m_store = store;
  }

  public void refresh(Sensor sensor)
  {
    if (!(sensor instanceof State))
    {
      return;
    }
    RuntimeServiceHandle rsh = null;
    try
    {
      rsh = m_store.openInternal();
      RtWAReadyInfo info =
        m_store.getRuntimeCore().getWorkAssignmentReadyInfo(rsh, m_waMid, m_resource);
      String name = sensor.getName();
      long value;
      if (StatsRecorder.WA_READY_COUNT.equals(name))
      {
        value = info.getReadyCount();
      }
      else if (StatsRecorder.WA_MAX_READY_WAIT_TIME.equals(name))
      {
        value = info.getMaxReadyWaitTime();
      }
      else if (StatsRecorder.WA_AVG_READY_WAIT_TIME.equals(name))
      {
        value = info.getAvgReadyWaitTime();
      }
      else
      {
        return;
      }
      ((State) sensor).update(value);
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
          m_store.close(rsh, false);
        }
        catch (Throwable t)
        {
          EssMessages.getInstance().logp(Level.FINE, TRC_CLASS_NAME, "refresh", t);
        }
      }
    }
  }
}
