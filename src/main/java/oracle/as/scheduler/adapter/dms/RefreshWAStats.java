package oracle.as.scheduler.adapter.dms;

import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.runtime.DiagnosticResource;
import oracle.as.scheduler.runtime.RtWAReadyInfo;
import oracle.as.scheduler.runtime.RuntimeStore;

/**
 * Refreshes the ready statistics of one work assignment when one of its
 * states is read: the number of ready requests and their longest and average
 * wait, read from the runtime store. One instance serves the three states of
 * the work assignment and tells them apart by the sensor name.
 */
public class RefreshWAStats extends RefreshSensorFromDatabase
{
  private final MetadataObjectId   m_waMid;
  private final DiagnosticResource m_resource;
  private final RuntimeStore       m_store;

  public RefreshWAStats(MetadataObjectId waMid, DiagnosticResource resource, RuntimeStore store)
  {
    m_waMid = waMid;
    m_resource = resource;
    m_store = store;
  }

  @Override
  protected RuntimeStore store()
  {
    return m_store;
  }

  @Override
  protected Long read(RuntimeStore store, RuntimeServiceHandle rsh, String sensorName)
    throws Exception
  {
    RtWAReadyInfo info =
      store.getRuntimeCore().getWorkAssignmentReadyInfo(rsh, m_waMid, m_resource);
    if (StatsRecorder.WA_READY_COUNT.equals(sensorName))
    {
      return Long.valueOf(info.getReadyCount());
    }
    if (StatsRecorder.WA_MAX_READY_WAIT_TIME.equals(sensorName))
    {
      return Long.valueOf(info.getMaxReadyWaitTime());
    }
    if (StatsRecorder.WA_AVG_READY_WAIT_TIME.equals(sensorName))
    {
      return Long.valueOf(info.getAvgReadyWaitTime());
    }
    return null;
  }
}
