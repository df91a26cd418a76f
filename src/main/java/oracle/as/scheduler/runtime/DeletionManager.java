package oracle.as.scheduler.runtime;

import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.jdbc.RtsDeletionManager;

/**
 * Records the recovery deletions in progress (the <code>recovery_delete</code> table), so that
 * one process group is not cleaned up twice at the same time. The entry is checked, the table
 * locked and the entry checked again before it is inserted.
 */
public class DeletionManager extends RtBase
{
  private static final String TRC_LOGGER_NAME = DeletionManager.class.getName();

  /** The recovery deletions; the value is stored in the action column. */
  public enum RecoveryDeleteAction
  {
    /** Delete a process group whose instances are gone. */
    ProcessGroupDelete(1);

    private final int m_value;

    private RecoveryDeleteAction(int value)
    {
      m_value = value;
    }

    public int value()
    {
      return m_value;
    }
  }

  private final RtsDeletionManager m_rtsDeletionManager;

  public DeletionManager(RuntimeStoreInfo runtimeStoreInfo)
  {
    super(runtimeStoreInfo);
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    tracer.useIsLoggableCache(true);
    super.useTracer(tracer);
    m_rtsDeletionManager = new RtsDeletionManager(runtimeStoreInfo.getEssMessages(),
                                                  runtimeStoreInfo.getContainerInfo());
  }

  /**
   * Whether a deletion of the process group is recorded.
   */
  public boolean doesEntryExist(RuntimeServiceHandle rsh, String isolationGroup,
                                String processGroup, RecoveryDeleteAction action)
    throws EssCoreException
  {
    return m_rtsDeletionManager.doesEntryExist(rsh, isolationGroup, processGroup, action);
  }

  /**
   * Locks the table exclusively until the handle's transaction ends.
   */
  public void lockTable(RuntimeServiceHandle rsh) throws EssCoreException
  {
    m_rtsDeletionManager.lockTable(rsh);
  }

  /**
   * Records a deletion of the process group.
   */
  public void insertEntry(RuntimeServiceHandle rsh, String isolationGroup,
                          String processGroup, RecoveryDeleteAction action)
    throws EssCoreException
  {
    m_rtsDeletionManager.insertRow(rsh, isolationGroup, processGroup, action);
  }
}
