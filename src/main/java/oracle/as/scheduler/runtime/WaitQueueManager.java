package oracle.as.scheduler.runtime;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import oracle.as.scheduler.Cause;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.ExecutionEvent;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.jdbc.RtsWaitQueue;
import oracle.as.scheduler.util.Utils;

/**
 * Manages the persisted execution wait queue. The wait queue manager is an internal part of the runtime service.
 * The manager provides a number of methods used to interact with the wait queue.
 */
public class WaitQueueManager extends RtBase
{
  private static final String TRC_CLASS_NAME = WaitQueueManager.class.getName();

  private static final String TRC_LOGGER_NAME = WaitQueueManager.class.getName();

  /** the RTS JDBC wait queue manager */
  private RtsWaitQueue        m_rtsWaitQueue = null;

  /**
   * Builds the tracer first and then the JDBC wait queue. The wait queue is bound once, here, to
   * the instance id, process group, isolation group and processing version taken from
   * runtimeStoreInfo.
   */
  public WaitQueueManager(RuntimeStoreInfo runtimeStoreInfo)
  {
    super(runtimeStoreInfo);
    
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    
    // Turns on cached isLoggable results for this logger, so the level checks made on every call
    // below stay cheap.
    tracer.useIsLoggableCache(true);
    
    // Registers the tracer with the base class. tracer() in every method depends on this, so it
    // must happen in the constructor before any other call.
    super.useTracer(tracer);
    
    m_rtsWaitQueue = new RtsWaitQueue(
        runtimeStoreInfo.getEssMessages(),
        runtimeStoreInfo.getInstanceId(),
        runtimeStoreInfo.getProcessGroup(),
        runtimeStoreInfo.getIsolationGroup(),
        runtimeStoreInfo.getCurrentProcessingVersion());
  }

  /** Insert a wait queue element
   * @param rsh runtime service handle
   * @param element new element to insert
   * @throws RuntimeServiceException
   */
  public void insert(RuntimeServiceHandle rsh, WaitQueueElement element) throws RuntimeServiceException
  {
    m_rtsWaitQueue.insert(rsh, element);
  }
  
  /**
   * Returns the store's result directly. Unlike releaseRequest, a failure here is rethrown without
   * marking the handle's transaction rollback-only.
   */
  public boolean delete(RuntimeServiceHandle rsh, long requestId) throws RuntimeServiceException
  {
    return m_rtsWaitQueue.delete(rsh, requestId);
  }
  
  /**
   * Fetch an iterator for runnable requests that should be in the wait queue.
   * @param rsh runtime service handle
   * @param application application requested requests for
   * @param processGroup process group requesting requests for
   * @return iteration over wait queue elements
   */
  public Iterator<WaitQueueElement> fetchRunnableRequests(RuntimeServiceHandle rsh,
                                                        String application,
                                                        String processGroup) 
      throws RuntimeServiceException
  {
    return m_rtsWaitQueue.fetchRunnableRequests(rsh, application, processGroup);
  }
  
  /**
   * Fetch a deferred child of a recurring request
   * @param rsh runtime service handle
   * @param parentRequestId id of the parent recurring request (the member of the recurring request chain)
   * @return wait queue element of deferred recurring request chain child or null if no such element exists
   * @throws RuntimeServiceException
   */
  public WaitQueueElement fetchDeferredRecurRequest(RuntimeServiceHandle rsh, long parentRequestId)
      throws RuntimeServiceException
  {
    return m_rtsWaitQueue.fetchDeferredRecurRequest(rsh, parentRequestId);
  }
  
  /**
   * Gets the request id of a deferred child of a recurring request
   * @param rsh runtime service handle
   * @param parentRequestId id of the parent recurring request (the member of the recurring request chain)
   * @return the request id of a deferred recurring request  
   * @throws RuntimeServiceException
   */
  public Long getDeferredRecurRequestId(RuntimeServiceHandle rsh, long parentRequestId)
      throws RuntimeServiceException
  {
    return m_rtsWaitQueue.getDeferredRecurRequestId(rsh, parentRequestId);
  }  

  /**
   * Fetch all requests for a specific isolation group
   * @param rsh runtime service handle
   * @param isolationGroup isolation group to fetch requests for
   */
  public Iterator<WaitQueueElement> fetchRequestsForIsolationGroup(RuntimeServiceHandle rsh,
                                        String isolationGroup) throws RuntimeServiceException
  {
    return m_rtsWaitQueue.fetchRequestsForIsolationGroup(rsh, isolationGroup);
  }
  
  /**
   * Fetch an iterator over sub-requests (non-recurring children) of a parent request.
   * @param rsh runtime service handle
   * @param parentId parent request id
   * @return iteration over sub-requests
   */
  public Iterator<WaitQueueElement> fetchSubRequests(RuntimeServiceHandle rsh,
                                               long parentId) throws RuntimeServiceException
  {
    return m_rtsWaitQueue.fetchSubRequests(rsh, parentId);
  }
  
  /**
   * Fetch a request
   * @param rsh runtime service handle
   * @param requestId request to fetch
   * @return wq element with the given id
   * @throws RuntimeServiceException
   */
  public WaitQueueElement fetchRequest(RuntimeServiceHandle rsh, long requestId)
      throws RuntimeServiceException
  {
    return m_rtsWaitQueue.fetchRequest(rsh,requestId);
  }  
  
  /**
   * Test whether a request with the requestId exists in the wait queue.
   */
  public boolean exists(RuntimeServiceHandle rsh, long requestId) throws RuntimeServiceException
  {
    return m_rtsWaitQueue.exists(rsh, requestId);
  }
  
  /**
   * Lock the given element.
   */
  public boolean lockElement(RuntimeServiceHandle rsh, long requestId, String callingMethodName) 
      throws RuntimeServiceException
  {
    return m_rtsWaitQueue.lockElement(rsh, requestId, callingMethodName);
  }
  
  /**
   * Lock the given element, no wait version.
   */
  public boolean lockElementNoWait(RuntimeServiceHandle rsh, long requestId, String callingMethodName) 
      throws RuntimeServiceException
  {
    return m_rtsWaitQueue.lockElementNoWait(rsh, requestId, callingMethodName);
  }
  
  /**
   * Hold this request. The held request can be restarted by calling releaseRequest.
   */
  public boolean holdRequest(RuntimeServiceHandle rsh,long requestId) throws RuntimeServiceException
  {
    return m_rtsWaitQueue.hold(rsh,requestId);
  }  
  
  /**
   * Release this request. 
   */
  public boolean releaseRequest(RuntimeServiceHandle rsh, long requestId) 
    throws RuntimeServiceException
  {
    String methodName = "releaseRequest";
    
    // Entry and exit are traced only at FINEST. The other change methods below trace at FINER.
    boolean logEnterExit = tracer().isLoggable(Level.FINEST);
    if (logEnterExit)
    {
       tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));      
    }
    boolean released = false;
    
    // On failure the transaction behind rsh is marked rollback-only before the exception is
    // rethrown, so the caller cannot commit around the failed release.
    try
    {
      released = m_rtsWaitQueue.release(rsh, requestId);
    }
    catch (RuntimeServiceException e)
    {
      setRollbackOnly(rsh);
      throw e;
    }
    
    // Reached only on success. A thrown exception leaves the trace with an entry and no matching
    // exit.
    if (logEnterExit)
       tracer().exiting(TRC_CLASS_NAME, methodName, released);
    
    return released;
  }  

  
  /**
   * Mark this request as no longer deferred so that it can be executed.
   */
  public boolean undeferRequest(RuntimeServiceHandle rsh,long requestId) throws RuntimeServiceException
  {
    return m_rtsWaitQueue.undefer(rsh, requestId);
  } 
  
  /**
   * Remove a deferred recurring request from the wait queue. If no such request
   * exists this method just returns (i.e. is idempotent)
   * @param rsh runtime service handle
   * @param parentId
   * @throws RuntimeServiceException
   */
  public void removeDeferredRecurRequest(RuntimeServiceHandle rsh, long parentId)
    throws RuntimeServiceException
  {
    String methodName = "removeDeferredRecurRequest";
    
    boolean logEnterExit = tracer().isLoggable(Level.FINEST);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append(" parentId=").append(Utils.reqIdStr(parentId));
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());      
    }
    
    // Stays 0 when there is no deferred child, so the exit trace then shows a deferred id of 0.
    long deferredReqId = 0;
    
    // If no deferred child exists, nothing is deleted and no exception is raised. This is what
    // makes repeated calls harmless.
    WaitQueueElement wqElem = m_rtsWaitQueue.fetchDeferredRecurRequest(rsh, parentId);
    
    if (null != wqElem)
    {
      deferredReqId = wqElem.getRequestId();
    
      try
      {
        // The delete result is ignored. Only an exception is treated as a failure, and it marks
        // the transaction rollback-only before being rethrown.
        m_rtsWaitQueue.delete(rsh, deferredReqId);
      }
      catch (RuntimeServiceException e)
      {
        setRollbackOnly(rsh);
        throw e;
      }
    }
    
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append(" parentId=").append(Utils.reqIdStr(parentId));
      sbtr.append(" deferredId=").append(Utils.reqIdStr(deferredReqId));
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());      
    }
  }
  
  /**
   * Change the request priority of the WaitQueueElement representing the given 
   * execution request.
   * @param rsh runtime service handle
   * @param requestId request id of the WaitQueueElement to change 
   * @param priority the new request priority
   */
  public void changeRequestPriority(RuntimeServiceHandle rsh, long requestId, int priority)
      throws RuntimeServiceException
  {
    String methodName = "changeRequestPriority";
    
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      sbtr.append(" priority=").append(priority);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());      
    }
    
    boolean updated = false;
    
    try
    {
      // A store failure marks the transaction rollback-only and is rethrown. The caller sees no
      // return value either way.
      updated = m_rtsWaitQueue.changePriority(rsh, requestId, priority);
    }
    catch (RuntimeServiceException e)
    {
      setRollbackOnly(rsh);
      throw e;
    }
    
    if (logEnterExit)
       tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));      
  }
  
  /**
   * Change the execution and expiration time of the WaitQueueElement representing the given 
   * execution request.
   * @param rsh runtime service handle
   * @param requestId request id of the WaitQueueElement to change 
   * @param executionTime the new execution time
   * @param expiration the new expiration time
   */
  public void changeRequestExecutionTime(RuntimeServiceHandle rsh, long requestId,
                                         Calendar executionTime,
                                         Calendar expiration) throws RuntimeServiceException
  {
    String methodName = "changeRequestExecutionTime";
    
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    // When FINER is loggable, the execution time must be non-null, because getTime() is called on
    // it before the update.
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      sbtr.append(" executionTime=").append(executionTime.getTime());
      sbtr.append(" expiration=").append(null == expiration ? null : expiration.getTime());
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());      
    }
    
    boolean updated = false;
    
    try
    {
      // Execution time and expiration are changed together in one store call. A failure marks the
      // transaction rollback-only.
      updated = m_rtsWaitQueue.changeExecutionTime(rsh, requestId, 
                                              executionTime, expiration);
    }
    catch (RuntimeServiceException e)
    {
      setRollbackOnly(rsh);
      throw e;
    }
    
    if (logEnterExit)
       tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));      
  }  
  
  /**
   * Get the list of applications that can be dispatched.
   * @param rsh runtime service handle
   * @param processGroup process group to get the applications for
   * @return list of application names that may be dispatched this iteration
   */
  public List<String> getDispatchApplications(RuntimeServiceHandle rsh, String processGroup)
        throws EssCoreException
  {
    // Unlike the other methods here, this one reports failure as EssCoreException and does not
    // mark the transaction rollback-only.
    return m_rtsWaitQueue.getDispatchApplications(rsh, processGroup);
  }
  
  /**
   * Dispatches a runnable element (one fetchRunnableRequests returned): the element leaves the
   * queue and its request goes on. The request of a normal element, still WAIT, takes its
   * incompatibility locks and becomes READY with its execution published, or BLOCKED when a
   * lock is held by requests it is incompatible with (see {@link IncompatibilityManager}), or,
   * past its expiration time, becomes EXPIRED and is sent to
   * post-execution; the request of a pre- or post-process delay element goes back to its pre- or
   * post-processing. An element whose request no longer waits just leaves the queue.
   * @param rsh runtime service handle
   * @param element the runnable element
   * @return false when the element is held, gone or locked by another dispatcher
   */
  public boolean dispatchRequest(RuntimeServiceHandle rsh, WaitQueueElement element)
    throws RequestNotFoundException, RuntimeServiceException, EssCoreException
  {
    final String methodName = "dispatchRequest";
    long requestId = element.getRequestId();
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME, methodName, element.getTraceString());
    }

    if (!lockElementNoWait(rsh, requestId, methodName))
      return false;

    RuntimeCore core = getRuntimeStore().getRuntimeCore();
    Request request;
    try
    {
      request = core.lockAndGetRequest(rsh, requestId, RequestAux.RequestInfo.DispatchRequest);
    }
    catch (RequestNotFoundException e)
    {
      delete(rsh, requestId);
      return true;
    }
    delete(rsh, requestId);

    State state = request.getState();
    ProcessPhase phase = request.getProcessPhase();
    WorkUnitManager wum = getRuntimeStore().getWorkUnitManager();
    switch (element.getWaitType())
    {
    case PreProcessDelay:
      if (ProcessPhase.PreProcessDelayed == phase)
        wum.publishExecutionEvent(rsh, request, null);
      break;
    case PostProcessDelay:
      if (ProcessPhase.PostProcessDelayed == phase)
        wum.publishProcessEvent(rsh, request, ExecutionEvent.ExecutionStage.POSTPROCESS);
      break;
    default:
      if (State.WAIT != state)
        break;
      long now = core.getCurrentTime(rsh);
      Calendar expiration = element.getExpirationTime();
      UpdateRequest update = new UpdateRequest();
      if (null != expiration && expiration.getTimeInMillis() < now)
      {
        update.setState(State.EXPIRED, state);
        update.setCause(Cause.REQUEST_EXPIRED);
        update.setProcessPhase(ProcessPhase.PostExecuteStart);
        update.setProcessEndTime(now);
        core.updateRequest(rsh, requestId, update);
        wum.publishPostExecutionEvent(rsh, request);
      }
      else
      {
        IncompatibilityManager im = getRuntimeStore().getIncompatibilityManager();
        RequestIncompatibility blockedBy = im.acquireIncompatibilityLocks(rsh, requestId);
        if (null != blockedBy)
        {
          update.setState(State.BLOCKED, state);
          update.setItem(Request.RequestItem.BLOCKED_INCOMPAT_MID, blockedBy.getIncompId());
          update.setItem(Request.RequestItem.BLOCKED_INCOMPAT_VALUE, blockedBy.getIncompValue());
          core.updateRequest(rsh, requestId, update);
          // the request holding the lock, now that the request is BLOCKED by it
          List<Long> blocking = im.getBlockingRequests(rsh, requestId);
          if (null != blocking)
          {
            UpdateRequest holder = new UpdateRequest();
            holder.setItem(Request.RequestItem.BLOCKED_INCOMPAT_REQUESTID, blocking.get(0));
            core.updateRequest(rsh, requestId, holder);
          }
          break;
        }
        update.setState(State.READY, state);
        update.setReadyTime();
        update.setItem(Request.RequestItem.DISPATCHER, getRuntimeStoreInfo().getInstanceId());
        core.updateRequest(rsh, requestId, update);
        wum.publishExecutionEvent(rsh, request, null);
      }
      break;
    }

    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    return true;
  }

  /**
   * Marks the transaction tied to rsh so that it can only roll back. Every change method calls
   * this before rethrowing a store failure.
   */
  private void setRollbackOnly(RuntimeServiceHandle rsh)
  {
    getRuntimeStore().setRollbackOnly(rsh);
  }
}
