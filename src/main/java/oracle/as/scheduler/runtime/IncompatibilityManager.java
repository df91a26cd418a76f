package oracle.as.scheduler.runtime;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.logging.Level;

import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.RuntimeStoreLockException;
import oracle.as.scheduler.State;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.localization.EssMessageID;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.RequestIncompatibility.RequestIncompatStatus;
import oracle.as.scheduler.runtime.jdbc.RtsIncompatibility;
import oracle.as.scheduler.util.Utils;

/**
 * The incompatibilities requests take part in (<code>request_incompatibility</code>), the
 * incompatibility locks they hold (<code>incompatibility_lock</code>) and the requests they block.
 * <p>
 * A request takes the locks of its incompatibilities when it is dispatched: one lock per
 * incompatibility, value, isolation group and enterprise, counting the requests that share it.
 * The requests of the definition that took a lock share it, unless the definition is
 * incompatible with itself; any other request finds the lock taken and is BLOCKED by it. When
 * the request's execution has ended it lets its locks go; a lock no request holds any more is
 * removed, and each request it blocked is given UNBLOCK work, which sends it back to the wait
 * queue to be dispatched again.
 */
public class IncompatibilityManager extends RtBase
{
  private static final String TRC_LOGGER_NAME = IncompatibilityManager.class.getName();

  private static final String TRC_CLASS_NAME = IncompatibilityManager.class.getName();

  /** Seconds to wait for a lock row another transaction holds. */
  private static final int LOCK_WAIT_TIMEOUT = 120;

  private final RtsIncompatibility m_rtsIncompatibility;

  public IncompatibilityManager(RuntimeStoreInfo runtimeStoreInfo)
  {
    super(runtimeStoreInfo);
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    tracer.useIsLoggableCache(true);
    super.useTracer(tracer);
    m_rtsIncompatibility = new RtsIncompatibility(runtimeStoreInfo.getEssMessages(),
                                                  runtimeStoreInfo.getContainerInfo());
  }

  /**
   * The requests blocked by the incompatibility locks the request holds.
   */
  public List<Long> getBlockedRequests(RuntimeServiceHandle rsh, long requestId)
    throws RuntimeServiceException
  {
    return m_rtsIncompatibility.getBlockedRequests(rsh, requestId);
  }

  /**
   * The requests holding the incompatibility locks that block the request.
   */
  public List<Long> getBlockingRequests(RuntimeServiceHandle rsh, long requestId)
    throws RuntimeServiceException
  {
    return m_rtsIncompatibility.getBlockingRequests(rsh, requestId);
  }

  /**
   * The incompatibilities of a request; null when it has none.
   */
  public List<RequestIncompatibility> getRequestIncompatibilities(RuntimeServiceHandle rsh,
                                                                  long requestId)
    throws RuntimeServiceException
  {
    return m_rtsIncompatibility.getRequestIncompatibilities(rsh, requestId);
  }

  /**
   * Replaces the incompatibilities of a request with the given ones.
   */
  public void replaceRequestIncompatibilities(RuntimeServiceHandle rsh, long requestId,
                                              List<RequestIncompatibility> incomps)
    throws RuntimeServiceException
  {
    m_rtsIncompatibility.deleteRequestIncompatibilities(rsh, requestId);
    m_rtsIncompatibility.addRequestIncompatibility(rsh, requestId, incomps);
  }

  /**
   * Takes the incompatibility locks of a request being dispatched: all of them, or none when one
   * of them is held by requests the request cannot share it with.
   * @return null when the request holds its locks (or has none to take); otherwise the
   *         incompatibility whose lock blocks it
   * @throws RuntimeStoreLockException when another dispatcher created one of the locks meanwhile
   */
  public RequestIncompatibility acquireIncompatibilityLocks(RuntimeServiceHandle rsh,
                                                            long requestId)
    throws RuntimeServiceException
  {
    List<RequestIncompatibility> incomps = m_rtsIncompatibility.lockRequestIncompatWithStatus(
      rsh, requestId, RequestIncompatStatus.NORMAL, null, LOCK_WAIT_TIMEOUT);
    if (null == incomps)
      return null;
    // every lock is checked before any is taken, so a blocked request holds none
    List<IncompatibilityLock> locks = new ArrayList<IncompatibilityLock>(incomps.size());
    for (RequestIncompatibility incomp : incomps)
    {
      IncompatibilityLock lock =
        m_rtsIncompatibility.lockIncompatibilityLock(rsh, lockKey(incomp), LOCK_WAIT_TIMEOUT);
      if (null != lock &&
          (incomp.isSelfIncompatible() || !incomp.getDefinition().equals(lock.getDefinition())))
      {
        trace("acquireIncompatibilityLocks", requestId, "blocked by " + lock.toTraceString());
        return incomp;
      }
      locks.add(lock);
    }
    for (int i = 0; i < incomps.size(); i++)
    {
      RequestIncompatibility incomp = incomps.get(i);
      if (null != locks.get(i))
      {
        m_rtsIncompatibility.incrementIncompatibilityLockCount(rsh, lockKey(incomp));
      }
      else if (!m_rtsIncompatibility.insertIncompatibilityLock(rsh, new IncompatibilityLock(
                 incomp.getIncompId(), incomp.getIncompType(), incomp.getIncompValue(),
                 incomp.getDefinition(), incomp.getProperty(), 1, incomp.getEnterpriseId(),
                 incomp.getIsolationGroup())))
      {
        getRuntimeStore().setRollbackOnly(rsh);
        throw new RuntimeStoreLockException(
          essMessages().exmRtjiLockIncompatLock(incomp.getIncompId()));
      }
      m_rtsIncompatibility.setRequestIncompatStatus(rsh, requestId, incomp.getIncompId(),
                                                    RequestIncompatStatus.ACQUIRED1);
    }
    trace("acquireIncompatibilityLocks", requestId, incomps.size() + " acquired");
    return null;
  }

  /**
   * Lets the incompatibility locks of a request whose execution has ended go. A lock no other
   * request holds is removed, and the requests it blocked are given UNBLOCK work.
   */
  public void releaseIncompatibilityLocks(RuntimeServiceHandle rsh, long requestId)
    throws RuntimeServiceException
  {
    List<RequestIncompatibility> acquired = m_rtsIncompatibility.lockRequestIncompatWithStatus(
      rsh, requestId, null,
      EnumSet.of(RequestIncompatStatus.ACQUIRED1, RequestIncompatStatus.ACQUIRED2),
      LOCK_WAIT_TIMEOUT);
    if (null == acquired)
      return;
    List<IncompatibilityLock> locks =
      m_rtsIncompatibility.lockAcquiredIncompatibilityLocks(rsh, requestId, LOCK_WAIT_TIMEOUT);
    int numLocks = (null == locks) ? 0 : locks.size();
    if (numLocks != acquired.size())
    {
      essMessages().logMessage(Level.WARNING,
                               EssMessageID.ID_RTS_ACQUIRED_REQUEST_INCOMPAT_LOCK_MISMATCH,
                               new Object[] { acquired.size(), numLocks, requestId }, null);
    }
    try
    {
      for (int i = 0; i < numLocks; i++)
      {
        IncompatibilityLock lock = locks.get(i);
        IncompatibilityLockKey key = new IncompatibilityLockKey(
          lock.getIncompId(), lock.getIncompValue(), lock.getIsolationGroup(),
          lock.getEnterpriseId());
        if (lock.getRefCount() > 1)
        {
          m_rtsIncompatibility.decrementIncompatibilityLockCount(rsh, key);
          continue;
        }
        m_rtsIncompatibility.deleteIncompatibilityLock(rsh, key);
        IncompatibilityLockTrait trait =
          (RequestIncompatibility.getIncompatLockEnterpriseIdForACQUIRED2() == lock.getEnterpriseId())
          ? IncompatibilityLockTrait.AllEnterprises : IncompatibilityLockTrait.RequestEnterpriseId;
        List<Long> blocked = m_rtsIncompatibility.lockRequestsBlockedByIncompatibility(
          rsh, key, trait, LOCK_WAIT_TIMEOUT);
        for (Long blockedId : (null == blocked) ? new ArrayList<Long>() : blocked)
        {
          Request request = getRuntimeStore().getRuntimeCore().getRequest(
            rsh, blockedId.longValue(), RequestAux.RequestInfo.DispatchRequest);
          getRuntimeStore().getWorkUnitManager().publishUnblockEvent(rsh, request);
        }
      }
      for (RequestIncompatibility incomp : acquired)
      {
        m_rtsIncompatibility.setRequestIncompatStatus(rsh, requestId, incomp.getIncompId(),
                                                      RequestIncompatStatus.NORMAL);
      }
    }
    catch (RequestNotFoundException | EssCoreException e)
    {
      getRuntimeStore().setRollbackOnly(rsh);
      throw new RuntimeServiceException(
        essMessages().exmRtsUnableReleaseIncompatLocks(requestId), e);
    }
    trace("releaseIncompatibilityLocks", requestId, numLocks + " released");
  }

  /**
   * The UNBLOCK work of a request: a request still BLOCKED goes back to WAIT, its blocking
   * incompatibility cleared, and into the wait queue to be dispatched again.
   */
  public void unblockRequest(RuntimeServiceHandle rsh, long requestId)
    throws RequestNotFoundException, RuntimeServiceException
  {
    RuntimeCore core = getRuntimeStore().getRuntimeCore();
    Request request = core.lockAndGetRequest(rsh, requestId, RequestAux.RequestInfo.DispatchRequest);
    if (State.BLOCKED != request.getState())
      return;
    UpdateRequest update = new UpdateRequest();
    update.setState(State.WAIT, State.BLOCKED);
    update.clearBlockedIncompat();
    core.updateRequest(rsh, requestId, update);
    Request waiting = core.getRequest(rsh, requestId, RequestAux.RequestInfo.DispatchRequest);
    getRuntimeStore().getWaitQueueManager().insert(
      rsh, WaitQueueElement.createNormalElement(waiting, false));
    trace("unblockRequest", requestId, "back to WAIT");
  }

  private static IncompatibilityLockKey lockKey(RequestIncompatibility incomp)
  {
    return new IncompatibilityLockKey(incomp.getIncompId(), incomp.getIncompValue(),
                                      incomp.getIsolationGroup(), incomp.getEnterpriseId());
  }

  private void trace(String methodName, long requestId, String extra)
  {
    if (tracer().isLoggable(Level.FINER))
    {
      tracer().logp(Level.FINER, TRC_CLASS_NAME, methodName,
                    Utils.reqIdStr(requestId) + ": " + extra);
    }
  }
}
