package oracle.as.scheduler.runtime;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.NotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.core.ChangeHelper;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.jdbc.RtsMetadataChangeManager;

import org.w3c.dom.Document;

/**
 * Keeps the metadata copies of requests in step with the repository: the refresh flags of each
 * copy (<code>request_metadata</code>) tell whether it follows the repository and whether a
 * change is waiting to be applied to it.
 */
public class MetadataChangeManager extends RtBase
{
  private static final String TRC_LOGGER_NAME = MetadataChangeManager.class.getName();

  /**
   * The refresh flags of a request's metadata copy; the value is the bit position in the
   * stored mask.
   */
  public enum MetaRefreshFlag
  {
    /** The copy follows the changes made in the repository. */
    AutoRefresh(0),
    /** The repository changed the object; the copy is to be refreshed. */
    RefreshPending(1);

    private final int m_value;

    private MetaRefreshFlag(int value)
    {
      m_value = value;
    }

    public int value()
    {
      return m_value;
    }

    public int bitmaskValue()
    {
      return 1 << m_value;
    }

    /**
     * @throws IllegalArgumentException for an unknown value
     */
    public static MetaRefreshFlag valueOf(int value)
    {
      for (MetaRefreshFlag f : values())
      {
        if (f.m_value == value)
          return f;
      }
      throw new IllegalArgumentException("Unknown refresh flag " + value);
    }
  }

  private final RtsMetadataChangeManager m_rtsMetadataChangeManager;

  public MetadataChangeManager(RuntimeStoreInfo runtimeStoreInfo)
  {
    super(runtimeStoreInfo);
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    tracer.useIsLoggableCache(true);
    super.useTracer(tracer);
    m_rtsMetadataChangeManager =
      new RtsMetadataChangeManager(runtimeStoreInfo.getEssMessages(),
                                   runtimeStoreInfo.getContainerInfo());
  }

  /** Records that the application's object changed, for this isolation group. */
  public boolean addChangeNotification(RuntimeServiceHandle rsh, MetadataObjectId changedId,
                                       ChangeHelper.MetaChangeType changeType, String application)
    throws EssCoreException
  {
    return m_rtsMetadataChangeManager.addChangeNotification(rsh, changedId, changeType,
                                                            application);
  }

  /** The changes recorded for this isolation group, oldest first. */
  public List<RtMetaChangeNotif> getAllNotifications(RuntimeServiceHandle rsh)
    throws EssCoreException
  {
    return m_rtsMetadataChangeManager.getAllNotifications(rsh);
  }

  /** Removes the changes recorded for this isolation group. */
  public void deleteNotifications(RuntimeServiceHandle rsh) throws EssCoreException
  {
    m_rtsMetadataChangeManager.deleteNotifications(rsh);
  }

  /** Locks the recorded changes for the handle's transaction; false if the wait ran out. */
  public boolean lockNotifTable(RuntimeServiceHandle rsh, int waitSecs) throws EssCoreException
  {
    return m_rtsMetadataChangeManager.lockNotifTable(rsh, waitSecs);
  }

  /**
   * The absolute parent requests of the application, in one of the states, whose metadata
   * copies include one of the objects.
   */
  public List<Long> getRefreshableRequests(RuntimeServiceHandle rsh, String application,
                                           Collection<MetadataObjectId> moids,
                                           EnumSet<State> states)
    throws RuntimeServiceException
  {
    return m_rtsMetadataChangeManager.getRefreshableRequests(rsh, application, moids, states,
                                                             null, null);
  }

  /** The ids of the request's metadata copies that have the flag set. */
  public List<MetadataObjectId> getRefreshableMetadataIds(RuntimeServiceHandle rsh,
                                                          long requestId,
                                                          MetaRefreshFlag refreshFlag)
    throws RuntimeServiceException
  {
    return m_rtsMetadataChangeManager.getRefreshableMetadataIds(rsh, requestId, refreshFlag);
  }

  /** Sets or clears a refresh flag of one of the request's metadata copies. */
  public void updateRefreshFlags(RuntimeServiceHandle rsh, long requestId,
                                 MetaRefreshFlag refreshFlag, MetadataObjectId metaId,
                                 boolean setFlag)
    throws NotFoundException, RuntimeServiceException
  {
    m_rtsMetadataChangeManager.updateRefreshFlags(rsh, requestId, refreshFlag, metaId, setFlag);
  }

  /** Replaces one of the request's metadata copies. */
  public void updateRuntimeMetadataObject(RuntimeServiceHandle rsh, long requestId,
                                          MetadataObjectId metaId, Document metaDoc)
    throws NotFoundException, RuntimeServiceException
  {
    m_rtsMetadataChangeManager.updateRuntimeMetadataObject(rsh, requestId, metaId, metaDoc);
  }
}
