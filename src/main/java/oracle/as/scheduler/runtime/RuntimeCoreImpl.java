/*
 * Supplies the runtime's data-access layer: each public operation checks the caller's handle with
 * checkHandle, passing true for operations that write so that a rollback-only handle is refused,
 * and then delegates to the RtStore taken from the helper. The helper is first completed with
 * setupRtHelper, which makes a RuntimeStore hub for the settings if they have none and binds the
 * helper to this runtime, and is then adopted with useRtHelper, which caches the store and
 * installs the tracer. Several writes catch the store's exceptions, mark the handle rollback-only
 * and rethrow. Request-tree deletion and purge collect the whole tree breadth-first and check
 * every member before any row changes. All lock operations reach the store through withLock, so a
 * lock action is always present.
 */
package oracle.as.scheduler.runtime;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Calendar;
import java.util.logging.Level;

import oracle.as.scheduler.Filter;
import oracle.as.scheduler.JobType;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.ParameterInfo;
import oracle.as.scheduler.ParameterList;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.SystemProperty;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.adapter.EssActivationSpec;
import oracle.as.scheduler.core.InternalUtils;
import oracle.as.scheduler.management.AppRegistrationInfo;
import oracle.as.scheduler.management.SpawnedJobDetail;
import oracle.as.scheduler.platform.common.app.RegisteredApplicationInfo;
import oracle.as.scheduler.platform.common.container.ContainerInfo;
import oracle.as.scheduler.runtime.helper.RuntimeServiceContext;
import oracle.as.scheduler.util.Utils;

import org.w3c.dom.Document;

/**
 * The base of the runtime ({@link RuntimeImpl}): access to the runtime's shared parts and the
 * RuntimeStore hub with its managers, the guards used before each operation, and the
 * {@link RuntimeCore} operations that are plain runtime store work (reading, locking and
 * updating requests, request trees, parameters, triggers, application registrations and
 * diagnostics). Each checks the handle and calls the store ({@link RtStore}); a failed write
 * marks the handle rollback-only.
 */
public abstract class RuntimeCoreImpl extends RtBase implements RuntimeCore
{
  /**
   * Passed to logp, entering and exiting so that trace records name this class even when a
   * subclass runs the method.
   */
  private static final String TRC_CLASS_NAME = RuntimeCoreImpl.class.getName();

  /** How long (seconds) a lock request waits for a request row by default. */
  protected static final int DEFAULT_LOCK_WAIT_TIMEOUT = 120;

  /** The request itself, not deleted, locked. */
  protected static final EnumSet<RequestAux.InfoAction> DefaultActionSet_LockRequest =
    EnumSet.of(RequestAux.InfoAction.ForRequest, RequestAux.InfoAction.ExcludeDeleted,
               RequestAux.InfoAction.LockRequest);

  /** The absolute parent of the request, not deleted, locked. */
  protected static final EnumSet<RequestAux.InfoAction> DefaultActionSet_LockAbsoluteParent =
    EnumSet.of(RequestAux.InfoAction.ForAbsoluteParentOf, RequestAux.InfoAction.ExcludeDeleted,
               RequestAux.InfoAction.LockRequest);

  /**
   * Set only by useRtHelper; rtHelper() returns null until then.
   */
  private RtHelper               m_rtHelper = null;
  /**
   * Copied from the helper by useRtHelper; every delegating operation dereferences it, so no
   * operation can run before the helper is adopted.
   */
  private RtStore                m_rtStore = null;

  /**
   * Only records the settings; the runtime cannot serve calls until a helper has been completed by
   * setupRtHelper and adopted by useRtHelper.
   */
  protected RuntimeCoreImpl(RuntimeStoreInfo storeInfo)
  {
    super(storeInfo);
  }

  /**
   * Completes the helper: binds it to this runtime and to the RuntimeStore hub of the settings
   * (one is made for this runtime when the settings have none yet).
   */
  protected void setupRtHelper(RtHelper rtHelper)
  {
    // The hub is created only when the settings have none, so a runtime whose settings already
    // carry a hub reuses it; the new object is not kept here because getRuntimeStore() reads it
    // back from the settings.
    if (null == getRuntimeStoreInfo().getRuntimeStore())
      new RuntimeStore(getRuntimeStoreInfo(), this); // binds itself to the settings
    // Lets helpers built from this helper reach the runtime, as RtImplBase.rtCore() does through
    // getRuntimeCore().
    rtHelper.setRuntimeCore(this);
  }

  /** Takes the runtime's parts from the completed helper. */
  protected void useRtHelper(RtHelper rtHelper)
  {
    m_rtHelper = rtHelper;
    // The reference is copied once, so the helper must already carry its RtStore when this runs; a
    // store set on the helper later is not seen here.
    m_rtStore = rtHelper.getRtStore();
    // Installs the helper's tracer in RtBase; checkHandle and the trace guards call tracer()
    // without a null check, so this must run before any operation.
    useTracer(rtHelper.tracer());
  }

  //------------------------------------------------------------------------
  // Parts

  protected RtHelper rtHelper()                { return m_rtHelper; }
  protected RtStore rtStore()                  { return m_rtStore; }
  /**
   * The runtime is this object itself, unlike RtImplBase, which reaches it through the helper.
   */
  protected RuntimeCore rtCore()               { return this; }

  /**
   * The manager accessors ask the hub on every call and cache nothing, so each call sees whatever
   * hub the settings hold at that moment.
   */
  protected WaitQueueManager getWaitQueueManager()
  {
    return getRuntimeStore().getWaitQueueManager();
  }

  protected WorkUnitManager getWorkUnitManager()
  {
    return getRuntimeStore().getWorkUnitManager();
  }

  protected EventStoreManager getEventStoreManager()
  {
    return getRuntimeStore().getEventStoreManager();
  }

  protected IncompatibilityManager getIncompatibilityManager()
  {
    return getRuntimeStore().getIncompatibilityManager();
  }

  protected InstanceCoordinationManager getInstanceCoordinationManager()
  {
    return getRuntimeStore().getInstanceCoordinationManager();
  }

  protected DeletionManager getDeletionManager()
  {
    return getRuntimeStore().getDeletionManager();
  }

  protected WorkAssignmentManager getWorkAssignmentManager()
  {
    return getRuntimeStore().getWorkAssignmentManager();
  }

  protected ContentManager getContentManager()
  {
    return getRuntimeStore().getContentManager();
  }

  /**
   * Public, unlike the other manager accessors, and declared to throw RuntimeServiceException.
   */
  public DiagnosticResource getDiagnosticResource() throws RuntimeServiceException
  {
    return getRuntimeStore().getDiagnosticResource();
  }

  /**
   * Read from the settings on each call; isJobDefinitionPending scopes its query with the process
   * group returned here.
   */
  protected String getProcessGroup()           { return getRuntimeStoreInfo().getProcessGroup(); }
  protected String getIsolationGroup()         { return getRuntimeStoreInfo().getIsolationGroup(); }
  protected String getInstanceId()             { return getRuntimeStoreInfo().getInstanceId(); }

  /** The locale the handle was opened with, or null if it has none. */
  protected Locale getLocale(RuntimeServiceHandle handle)
  {
    // openHandle returns null for a null, foreign or disposed handle, so such a handle yields null
    // here rather than an exception.
    RuntimeServiceHandleImpl open = RtUtil.openHandle(handle);
    // Unlike RtUtil.getLocale, this does not fall back to the default locale; callers must handle
    // null.
    return (null == open) ? null : open.getLocale();
  }

  //------------------------------------------------------------------------
  // Guards

  /**
   * Checks that the handle is an open handle of this runtime and, for an operation that writes,
   * that its work can still be committed.
   * @param readWrite true for an operation that changes the store: a handle marked
   *        rollback-only is then refused
   * @throws RuntimeServiceException if the handle is null, foreign or closed, or (for a write)
   *         marked rollback-only
   */
  protected void checkHandle(RuntimeServiceHandle handle, boolean readWrite)
    throws RuntimeServiceException
  {
    // The checks run in order and the first failure picks the message: a null handle, then a
    // handle that is not an open RuntimeServiceHandleImpl, then, only when readWrite, a
    // rollback-only handle. A read on a rollback-only handle therefore passes.
    String exm = null;
    if (null == handle)
      exm = essMessages().exmRtsNullHandleErr();
    else if (null == RtUtil.openHandle(handle))
      exm = "Invalid or closed runtime service handle: " + handle;
    else if (readWrite && RtUtil.isHandleRollbackOnly(handle))
      exm = essMessages().exmRtsRollbackErr();
    if (null != exm)
    {
      // Traced only at FINE; the thrown exception carries the same text.
      if (tracer().isLoggable(Level.FINE))
        tracer().logp(Level.FINE, TRC_CLASS_NAME, "checkHandle", exm);
      throw new RuntimeServiceException(exm);
    }
  }

  /**
   * Rejects a deleted request as not found.
   * @throws RequestNotFoundException if the request is deleted
   */
  protected void errorOnDeleted(Request request) throws RequestNotFoundException
  {
    // Applies to requests that were read with deleted ones included; a deleted request is reported
    // as not found, with its id in both the message and the exception.
    if (request.isDeleted())
    {
      long requestId = request.getRequestId();
      if (tracer().isLoggable(Level.FINE))
        tracer().logp(Level.FINE, TRC_CLASS_NAME, "errorOnDeleted",
                      "Failing due to deleted request {0}", Utils.reqIdStr(requestId));
      throw new RequestNotFoundException(essMessages().exmRtsRequestNotFound(requestId), requestId);
    }
  }

  /**
   * Rejects a request that has not been validated yet (submitted asynchronously).
   * @throws RuntimeServiceException if the request is unvalidated
   */
  protected void errorOnUnvalidated(Request request) throws RuntimeServiceException
  {
    RequestType type = request.getRequestType();
    // Both unvalidated types are refused, the top-level request and the sub-request alike.
    if (RequestType.UNVALIDATED_REQUEST == type || RequestType.UNVALIDATED_SUB_REQUEST == type)
    {
      throw new RuntimeServiceException(
        essMessages().exmRtsIllegalOpUnvalidatedErr(request.getRequestId()));
    }
  }

  /** Marks the handle's transaction rollback-only. */
  public void setRollbackOnly(RuntimeServiceHandle handle)
  {
    // Goes through the store rather than RtUtil; the write operations below call this in their
    // catch blocks before rethrowing.
    rtStore().setRollbackOnly(handle);
  }

  //------------------------------------------------------------------------
  // Handles

  public RuntimeServiceHandle openInternal() throws RuntimeServiceException
  {
    // No handle check here, since the caller has no handle yet; the store opens one.
    return rtStore().openInternal();
  }

  public RuntimeServiceHandle openInternal(RuntimeServiceContext context)
    throws RuntimeServiceException
  {
    return rtStore().openInternal(context);
  }

  //------------------------------------------------------------------------
  // Creating and changing requests

  public long generateRequestID(RuntimeServiceHandle handle) throws RuntimeServiceException
  {
    // Checked as a read, so an id can still be generated on a rollback-only handle.
    checkHandle(handle, false);
    return rtStore().generateRequestID(handle);
  }

  public long createRequest(RuntimeServiceHandle handle, CreateRequestInfo createInfo)
    throws RuntimeServiceException, ValidationException
  {
    // Checked as a write: a handle already marked rollback-only is refused before the store is
    // touched.
    checkHandle(handle, true);
    try
    {
      return rtStore().createRequest(handle, createInfo);
    }
    catch (RuntimeServiceException | ValidationException e)
    {
      // Marks the handle before rethrowing, so whatever the store wrote before failing is marked
      // for rollback along with the handle's other work; the exception propagates unchanged.
      setRollbackOnly(handle);
      throw e;
    }
  }

  public void updateRequest(RuntimeServiceHandle handle, long requestId, UpdateRequest update)
    throws RequestNotFoundException, RuntimeServiceException
  {
    checkHandle(handle, true);
    // The guard skips formatting the request id when FINEST is off.
    if (tracer().isLoggable(Level.FINEST))
      tracer().logp(Level.FINEST, TRC_CLASS_NAME, "updateRequest", "request {0}: {1}",
                    Utils.reqIdStr(requestId), update);
    try
    {
      // The exclude-deleted action set is passed, so a deleted request is not the target of the
      // update.
      rtStore().setRequestInfo(handle, requestId, update, RequestAux.ActionSet_ExcludeDeleted);
    }
    catch (RequestNotFoundException | RuntimeServiceException e)
    {
      setRollbackOnly(handle);
      throw e;
    }
  }

  public void setRequestParameter(RuntimeServiceHandle handle, long requestId, String name,
                                  Object value, boolean checkReadOnly, boolean allowAdd)
    throws RequestNotFoundException, ValidationException, RuntimeServiceException
  {
    checkHandle(handle, true);
    try
    {
      // checkReadOnly and allowAdd are passed through unchanged; the store decides whether a
      // read-only or a new parameter name is refused.
      rtStore().setRequestParameter(handle, requestId, name, value, checkReadOnly, allowAdd);
    }
    catch (RequestNotFoundException | ValidationException | RuntimeServiceException e)
    {
      setRollbackOnly(handle);
      throw e;
    }
  }

  public void removeRequestCPInfo(RuntimeServiceHandle handle, long requestId)
    throws RuntimeServiceException
  {
    checkHandle(handle, true);
    // Unlike the writes above, a store failure here is not caught, so this method does not mark
    // the handle rollback-only.
    rtStore().removeRequestCPInfo(handle, requestId);
  }

  //------------------------------------------------------------------------
  // Request trees

  /**
   * Marks a request tree deleted: the request (when <code>includeRequest</code>) and every
   * request under it that is not deleted yet. Each must have ended and be completely processed
   * ({@link RtUtil#checkRequestDeletable}).
   * @throws oracle.as.scheduler.IllegalStateException if a request of the tree has not;
   *         nothing is marked then
   */
  public void deleteRequestTree(RuntimeServiceHandle handle, long requestId,
                                boolean includeRequest)
    throws RequestNotFoundException, oracle.as.scheduler.IllegalStateException,
           RuntimeServiceException
  {
    final String methodName = "deleteRequestTree";
    // Checked before the tree is read, so a rollback-only handle is refused before any query.
    checkHandle(handle, true);
    // The ids come parents first; with includeRequest false the root is neither checked nor
    // marked. For example, root 10 with child 11 and grandchild 12 gives [11, 12], or [10, 11, 12]
    // when included.
    List<Long> tree = getRequestTree(handle, requestId, includeRequest);
    if (tracer().isLoggable(Level.FINER))
      tracer().entering(TRC_CLASS_NAME, methodName,
                        Utils.reqIdStr(requestId) + " tree=" + tree);

    // requests of the tree deleted earlier stay as they are
    EnumSet<RequestAux.InfoAction> withDeleted =
      EnumSet.of(RequestAux.InfoAction.ForRequest, RequestAux.InfoAction.IncludeDeleted);
    // Members are collected in a first pass and marked in a second, so a member that fails the
    // check throws before any row is changed.
    List<Request> requests = new ArrayList<Request>(tree.size());
    for (Long id : tree)
    {
      // Deleted requests are included in the read so that members deleted earlier can be read and
      // skipped.
      Request req = getRequest(handle, id.longValue(), RequestAux.RequestInfo.Minimal, withDeleted);
      if (req.isDeleted())
        continue;
      // Throws for the first member that is not in a terminal state with phase Complete; this
      // happens outside the try below, so the handle is not marked rollback-only.
      RtUtil.checkRequestDeletable(req, essMessages());
      requests.add(req);
    }
    try
    {
      for (Request req : requests)
      {
        // A fresh update for each request, carrying only the deleted flag.
        UpdateRequest update = new UpdateRequest();
        update.setDeleted(true);
        // Excluding deleted rows matches the first pass, in which each target was read as not
        // deleted.
        rtStore().setRequestInfo(handle, req.getRequestId(), update,
                                 RequestAux.ActionSet_ExcludeDeleted);
      }
    }
    catch (RuntimeServiceException | RequestNotFoundException e)
    {
      // A failure part way through leaves earlier members marked; marking the handle sends those
      // partial changes back with the rest of its work.
      setRollbackOnly(handle);
      throw e;
    }
    // Traced only on success; an exception leaves without the exiting record.
    if (tracer().isLoggable(Level.FINER))
      tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
  }

  /**
   * Removes a deleted request tree from the store: the request (when
   * <code>includeRequest</code>) and every request under it, children first.
   * @throws oracle.as.scheduler.IllegalStateException if a request of the tree is not deleted;
   *         nothing is removed then
   */
  public void purgeRequestTree(RuntimeServiceHandle handle, long requestId,
                               boolean includeRequest)
    throws RequestNotFoundException, oracle.as.scheduler.IllegalStateException,
           RuntimeServiceException
  {
    final String methodName = "purgeRequestTree";
    checkHandle(handle, true);
    // The same parents-first tree that deleteRequestTree uses.
    List<Long> tree = getRequestTree(handle, requestId, includeRequest);
    if (tracer().isLoggable(Level.FINER))
      tracer().entering(TRC_CLASS_NAME, methodName,
                        Utils.reqIdStr(requestId) + " tree=" + tree);

    EnumSet<RequestAux.InfoAction> withDeleted =
      EnumSet.of(RequestAux.InfoAction.ForRequest, RequestAux.InfoAction.IncludeDeleted);
    // Every member must already be deleted, including members deleted long ago; the first member
    // that is not deleted aborts the purge before any row is removed.
    for (Long id : tree)
    {
      Request req = getRequest(handle, id.longValue(), RequestAux.RequestInfo.Minimal, withDeleted);
      if (!req.isDeleted())
      {
        // Reuses the delete-state message, reporting this member's id, state and phase.
        throw new oracle.as.scheduler.IllegalStateException(
          essMessages().exmRtsDeleteRequestIncorrectState(id, req.getState(), req.getProcessPhase()));
      }
    }
    // Removal runs from the end of the parents-first list, so the tree [10, 11, 12] is removed as
    // 12, 11, then 10.
    try
    {
      // children before their parents
      for (int i = tree.size() - 1; i >= 0; i--)
        rtStore().removeRequestInfo(handle, tree.get(i).longValue());
    }
    catch (RuntimeServiceException | RequestNotFoundException e)
    {
      // A partial purge is marked for rollback with the rest of the handle's work before the
      // exception is rethrown.
      setRollbackOnly(handle);
      throw e;
    }
    if (tracer().isLoggable(Level.FINER))
      tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
  }

  /**
   * The ids of a request tree, parents before children: the request (if included) and all the
   * requests under it, deleted or not.
   */
  private List<Long> getRequestTree(RuntimeServiceHandle handle, long requestId,
                                    boolean includeRequest)
    throws RuntimeServiceException
  {
    // Filled in breadth-first order, so every id appears after its parent.
    List<Long> tree = new ArrayList<Long>();
    if (includeRequest)
      tree.add(Long.valueOf(requestId));
    // Queue of ids still to expand; the root is always expanded, even when it is left out of the
    // result.
    LinkedList<Long> parents = new LinkedList<Long>();
    parents.add(Long.valueOf(requestId));
    while (!parents.isEmpty())
    {
      long parentId = parents.removeFirst().longValue();
      SimpleRequestFilter filter = new SimpleRequestFilter();
      filter.filterOnParentId(parentId, true);
      for (Long childId : rtStore().getRequestIdsUsingFilter(handle, filter))
      {
        // The parent's own id is skipped if the filter returns it, and an id already listed is
        // neither added nor expanded again, so repeated or cyclic parent links still end the loop.
        if (childId.longValue() == parentId || tree.contains(childId))
          continue;
        tree.add(childId);
        // Queued for expansion only the first time it is seen.
        parents.add(childId);
      }
    }
    return tree;
  }

  /**
   * The ids of the requests directly under a request.
   * @param excludeEnded true to leave out the ones that have ended (terminal state), as for
   *        holding or releasing a recurring parent's instances
   */
  public List<Long> getImmediateChildIds(RuntimeServiceHandle handle, long requestId,
                                         boolean excludeEnded)
    throws RuntimeServiceException
  {
    checkHandle(handle, false);
    SimpleRequestFilter filter = new SimpleRequestFilter();
    filter.filterOnParentId(requestId, true);
    // The terminal-state filter is added only when excludeEnded is set; otherwise children in any
    // state are returned.
    if (excludeEnded)
      filter.filterOnState(InternalUtils.getTerminalStates(), false);
    // Copied so that the removal below does not change the list the store returned.
    List<Long> ids = new ArrayList<Long>(rtStore().getRequestIdsUsingFilter(handle, filter));
    // Drops the request's own id if the parent filter returned it, as getRequestTree also does;
    // remove with a Long object removes by value, not by index.
    ids.remove(Long.valueOf(requestId));
    return ids;
  }

  public List<Long> getParentChain(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, RuntimeServiceException
  {
    // Lookups like this one check the handle as a read, so they still work on a handle marked
    // rollback-only.
    checkHandle(handle, false);
    return rtStore().getParentChain(handle, requestId);
  }

  public JobsetRequest getJobsetRequestInfo(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, RuntimeServiceException
  {
    checkHandle(handle, false);
    return rtStore().getJobsetRequestInfo(handle, requestId);
  }

  public Collection<JobsetRequest> getJobsetChildren(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, RuntimeServiceException
  {
    checkHandle(handle, false);
    return rtStore().getJobsetChildren(handle, requestId);
  }

  public List<Request> getSubRequests(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, RuntimeServiceException
  {
    checkHandle(handle, false);
    return rtStore().getSubRequests(handle, requestId);
  }

  public List<Long> getRequestIdsUsingFilter(RuntimeServiceHandle handle,
                                             SimpleRequestFilter filter)
    throws RuntimeServiceException
  {
    checkHandle(handle, false);
    return rtStore().getRequestIdsUsingFilter(handle, filter);
  }

  public int getRequestCountUsingFilter(RuntimeServiceHandle handle, SimpleRequestFilter filter)
    throws RuntimeServiceException
  {
    checkHandle(handle, false);
    return rtStore().getRequestCountUsingFilter(handle, filter);
  }

  //------------------------------------------------------------------------
  // Reading requests

  public Request getRequest(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, RuntimeServiceException
  {
    // By default this returns full request detail and leaves deleted requests out.
    return getRequest(handle, requestId, RequestAux.RequestInfo.RequestDetail);
  }

  public Request getRequest(RuntimeServiceHandle handle, long requestId,
                            RequestAux.RequestInfo info)
    throws RequestNotFoundException, RuntimeServiceException
  {
    return getRequest(handle, requestId, info, RequestAux.ActionSet_ExcludeDeleted);
  }

  public Request getRequest(RuntimeServiceHandle handle, long requestId,
                            RequestAux.RequestInfo info,
                            EnumSet<RequestAux.InfoAction> actions)
    throws RequestNotFoundException, RuntimeServiceException
  {
    checkHandle(handle, false);
    // A null action set means exclude-deleted, so a deleted request is returned only when the
    // caller includes deleted ones explicitly.
    if (null == actions)
      actions = RequestAux.ActionSet_ExcludeDeleted;
    // The trailing 0 sits where the lock methods pass their wait timeout; plain reads pass 0.
    return rtStore().getRequestInfo(handle, requestId, info, actions, 0);
  }

  public State getRequestState(RuntimeServiceHandle handle, long requestId,
                               EnumSet<RequestAux.InfoAction> actions)
    throws RequestNotFoundException, RuntimeServiceException
  {
    checkHandle(handle, false);
    if (null == actions)
      actions = RequestAux.ActionSet_ExcludeDeleted;
    // Same defaults as getRequest: deleted requests are excluded unless asked for, and the wait
    // timeout is 0.
    return rtStore().getRequestState(handle, requestId, actions, 0);
  }

  public ParameterInfo getRequestParameterInfo(RuntimeServiceHandle handle, long requestId,
                                               String name, boolean withReadOnly)
    throws RequestNotFoundException, RuntimeServiceException
  {
    checkHandle(handle, false);
    return rtStore().getRequestParameterInfo(handle, requestId, name, withReadOnly);
  }

  public ParameterList getScopedProperties(RuntimeServiceHandle handle, long requestId,
                                           String scope)
    throws RuntimeServiceException
  {
    checkHandle(handle, false);
    return rtStore().getScopedProperties(handle, requestId, scope);
  }

  public String getParallelOutputList(RuntimeServiceHandle handle, long requestId)
    throws RuntimeServiceException
  {
    checkHandle(handle, false);
    return rtStore().getParallelOutputList(handle, requestId);
  }

  public String getPausedState(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, RuntimeServiceException
  {
    checkHandle(handle, false);
    return rtStore().getPausedState(handle, requestId);
  }

  public boolean isJobDefinitionPending(RuntimeServiceHandle handle, MetadataObjectId definition)
    throws RuntimeServiceException
  {
    checkHandle(handle, false);
    // The query is limited to this runtime's process group, taken from the settings.
    return rtStore().isJobDefinitionPending(handle, definition, getProcessGroup());
  }

  public List<Long> getTimedOutRequests(RuntimeServiceHandle handle)
    throws RuntimeServiceException
  {
    checkHandle(handle, false);
    return rtStore().getTimedOutRequests(handle);
  }

  public SpawnedJobDetail getSpawnedJobDetail(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, RuntimeServiceException
  {
    checkHandle(handle, false);
    return rtStore().getSpawnedJobDetail(handle, requestId);
  }

  public List<Long> queryByPhaseAndExecType(RuntimeServiceHandle handle, ProcessPhase phase,
                                            JobType.ExecutionType type, String instanceId)
    throws RuntimeServiceException
  {
    checkHandle(handle, false);
    return rtStore().queryByPhaseAndExecType(handle, phase, type, instanceId);
  }

  public List<Long> queryKillableSpawnedRequests(RuntimeServiceHandle handle, String instanceId)
    throws RuntimeServiceException
  {
    checkHandle(handle, false);
    return rtStore().queryKillableSpawnedRequests(handle, instanceId);
  }

  public int getNumBlockedRequests(RuntimeServiceHandle handle) throws RuntimeServiceException
  {
    checkHandle(handle, false);
    return rtStore().getNumBlockedRequests(handle);
  }

  public long getCurrentTime(RuntimeServiceHandle handle) throws RuntimeServiceException
  {
    checkHandle(handle, false);
    return rtStore().getCurrentTime(handle);
  }

  //------------------------------------------------------------------------
  // Locking requests

  public Request lockAndGetRequest(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, RuntimeServiceException
  {
    // Defaults to Basic info, DefaultActionSet_LockRequest and the 120-second
    // DEFAULT_LOCK_WAIT_TIMEOUT, by way of the overload with an explicit info.
    return lockAndGetRequest(handle, requestId, RequestAux.RequestInfo.Basic);
  }

  public Request lockAndGetRequest(RuntimeServiceHandle handle, long requestId, int waitTimeout)
    throws RequestNotFoundException, RuntimeServiceException
  {
    // Only the timeout differs from the default overload.
    return lockAndGetRequest(handle, requestId, RequestAux.RequestInfo.Basic,
                             DefaultActionSet_LockRequest, waitTimeout);
  }

  public Request lockAndGetRequest(RuntimeServiceHandle handle, long requestId,
                                   RequestAux.RequestInfo info)
    throws RequestNotFoundException, RuntimeServiceException
  {
    return lockAndGetRequest(handle, requestId, info, DefaultActionSet_LockRequest,
                             DEFAULT_LOCK_WAIT_TIMEOUT);
  }

  public Request lockAndGetRequest(RuntimeServiceHandle handle, long requestId,
                                   RequestAux.RequestInfo info, int waitTimeout)
    throws RequestNotFoundException, RuntimeServiceException
  {
    return lockAndGetRequest(handle, requestId, info, DefaultActionSet_LockRequest, waitTimeout);
  }

  public Request lockAndGetRequest(RuntimeServiceHandle handle, long requestId,
                                   RequestAux.RequestInfo info,
                                   EnumSet<RequestAux.InfoAction> actions)
    throws RequestNotFoundException, RuntimeServiceException
  {
    return lockAndGetRequest(handle, requestId, info, actions, DEFAULT_LOCK_WAIT_TIMEOUT);
  }

  /**
   * Reads and locks a request (or, by the For* action, its parent, absolute parent or instance
   * parent). Without a lock action in <code>actions</code> the row is locked waiting at most
   * <code>waitTimeout</code> seconds.
   */
  public Request lockAndGetRequest(RuntimeServiceHandle handle, long requestId,
                                   RequestAux.RequestInfo info,
                                   EnumSet<RequestAux.InfoAction> actions, int waitTimeout)
    throws RequestNotFoundException, RuntimeServiceException
  {
    // Checked as a read, so a lock can still be taken on a rollback-only handle.
    checkHandle(handle, false);
    // withLock makes sure the set carries a lock action, so every lock overload reaches the store
    // with one.
    return rtStore().getRequestInfo(handle, requestId, info, withLock(actions), waitTimeout);
  }

  public Request lockAbsoluteParentRequest(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, RuntimeServiceException
  {
    // Reads Minimal info by default.
    return lockAbsoluteParentRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
  }

  public Request lockAbsoluteParentRequest(RuntimeServiceHandle handle, long requestId,
                                           RequestAux.RequestInfo info)
    throws RequestNotFoundException, RuntimeServiceException
  {
    return lockAbsoluteParentRequest(handle, requestId, info, DEFAULT_LOCK_WAIT_TIMEOUT);
  }

  public Request lockAbsoluteParentRequest(RuntimeServiceHandle handle, long requestId,
                                           RequestAux.RequestInfo info, int waitTimeout)
    throws RequestNotFoundException, RuntimeServiceException
  {
    // The action set targets the absolute parent of requestId, so the returned request is that
    // parent's row, locked.
    return lockAndGetRequest(handle, requestId, info, DefaultActionSet_LockAbsoluteParent,
                             waitTimeout);
  }

  public State lockAndGetRequestState(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, RuntimeServiceException
  {
    return lockAndGetRequestState(handle, requestId, DefaultActionSet_LockRequest,
                                  DEFAULT_LOCK_WAIT_TIMEOUT);
  }

  public State lockAndGetRequestState(RuntimeServiceHandle handle, long requestId,
                                      int waitTimeout)
    throws RequestNotFoundException, RuntimeServiceException
  {
    return lockAndGetRequestState(handle, requestId, DefaultActionSet_LockRequest, waitTimeout);
  }

  public State lockAndGetRequestState(RuntimeServiceHandle handle, long requestId,
                                      EnumSet<RequestAux.InfoAction> actions)
    throws RequestNotFoundException, RuntimeServiceException
  {
    return lockAndGetRequestState(handle, requestId, actions, DEFAULT_LOCK_WAIT_TIMEOUT);
  }

  public State lockAndGetRequestState(RuntimeServiceHandle handle, long requestId,
                                      EnumSet<RequestAux.InfoAction> actions, int waitTimeout)
    throws RequestNotFoundException, RuntimeServiceException
  {
    checkHandle(handle, false);
    // Same path as lockAndGetRequest: withLock adds the lock and the store applies the caller's
    // timeout.
    return rtStore().getRequestState(handle, requestId, withLock(actions), waitTimeout);
  }

  public State getRequestStateForUpdate(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, RuntimeServiceException
  {
    // Returns the state read under a lock, using the default lock set and timeout.
    return lockAndGetRequestState(handle, requestId);
  }

  /** The actions with LockRequest added when they hold no lock action. */
  static EnumSet<RequestAux.InfoAction> withLock(EnumSet<RequestAux.InfoAction> actions)
  {
    // Null becomes the default lock set, which also selects the request itself and excludes
    // deleted requests.
    if (null == actions)
      return DefaultActionSet_LockRequest;
    // A set that already holds a lock action is returned as given, not copied, so the result is
    // the caller's own object; DefaultActionSet_LockAbsoluteParent, for example, comes back
    // unchanged.
    if (null != RequestAux.InfoAction.getLockAction(actions))
      return actions;
    // Copied so that the caller's set, possibly a shared constant, is never modified; for example
    // {ForRequest, IncludeDeleted} becomes a new set with LockRequest added.
    EnumSet<RequestAux.InfoAction> locked = EnumSet.copyOf(actions);
    locked.add(RequestAux.InfoAction.LockRequest);
    return locked;
  }

  //------------------------------------------------------------------------
  // Triggers

  public Document getTriggerExpression(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, RuntimeServiceException
  {
    checkHandle(handle, false);
    return rtStore().getTriggerExpression(handle, requestId);
  }

  public void setTriggerExpression(RuntimeServiceHandle handle, long requestId,
                                   Document expression)
    throws RequestNotFoundException, RuntimeServiceException
  {
    // Changing the expression is a write, so a rollback-only handle is refused.
    checkHandle(handle, true);
    rtStore().setTriggerExpression(handle, requestId, expression);
  }

  public void addTriggerEventFilter(RuntimeServiceHandle handle, Filter[] filters,
                                    long requestId, String application, Calendar triggerEnd)
    throws ValidationException, RuntimeServiceException
  {
    checkHandle(handle, true);
    // Filters are added with the trigger's end time; the store decides whether filters are
    // rejected with ValidationException.
    rtStore().addTriggerEventFilter(handle, filters, requestId, application, triggerEnd);
  }

  public void removeTriggerEventFilter(RuntimeServiceHandle handle, long requestId)
    throws RuntimeServiceException
  {
    checkHandle(handle, true);
    rtStore().removeTriggerEventFilter(handle, requestId);
  }

  public List<Long> getTriggerRequestsForEvent(RuntimeServiceHandle handle, String eventName,
                                               String application, String eventType)
    throws RuntimeServiceException
  {
    // Checked as a read; the lookup is by event name, application and event type.
    checkHandle(handle, false);
    return rtStore().getTriggerRequestsForEvent(handle, eventName, application, eventType);
  }

  public boolean isTriggerRequest(RuntimeServiceHandle handle, long requestId)
    throws RuntimeServiceException
  {
    checkHandle(handle, false);
    return rtStore().isTriggerRequest(handle, requestId);
  }

  public List<Long> getEndedTriggerRequests(RuntimeServiceHandle handle)
    throws RuntimeServiceException
  {
    checkHandle(handle, false);
    return rtStore().getEndedTriggerRequests(handle);
  }

  //------------------------------------------------------------------------
  // Web service callbacks

  public List<Map<String, Object>> getWSInfos(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, RuntimeServiceException
  {
    checkHandle(handle, false);
    return rtStore().getWSInfos(handle, requestId);
  }

  public Map<String, Object> getWSInfoAndLock(RuntimeServiceHandle handle, String wsId)
    throws RuntimeServiceException
  {
    // Although the row is locked, the handle is checked as a read, so a rollback-only handle still
    // gets the lock.
    checkHandle(handle, false);
    return rtStore().getWSInfoAndLock(handle, wsId);
  }

  public void setWSIdProcessed(RuntimeServiceHandle handle, String wsId, boolean processed)
    throws RuntimeServiceException
  {
    // Setting the processed flag is a write and needs a handle not marked rollback-only.
    checkHandle(handle, true);
    rtStore().setWSIdProcessed(handle, wsId, processed);
  }

  public void setWSInfo(RuntimeServiceHandle handle, long requestId, Map<String, Object> info)
    throws RequestNotFoundException, RuntimeServiceException
  {
    checkHandle(handle, true);
    rtStore().setWSInfo(handle, requestId, info);
  }

  //------------------------------------------------------------------------
  // Application registrations

  public RegisteredApplicationInfo getApplicationInfo(RuntimeServiceHandle handle,
                                                      String appName, ContainerInfo cinfo)
    throws RuntimeServiceException
  {
    checkHandle(handle, false);
    return rtStore().getApplicationInfo(handle, appName, cinfo);
  }

  public List<RegisteredApplicationInfo> getApplicationInfos(RuntimeServiceHandle handle,
                                                             ContainerInfo cinfoFilter)
    throws RuntimeServiceException
  {
    checkHandle(handle, false);
    return rtStore().getApplicationInfos(handle, cinfoFilter);
  }

  public String getDeployedAppNameInProcessGroup(RuntimeServiceHandle handle, String appName,
                                                 String processGroup)
    throws RuntimeServiceException
  {
    checkHandle(handle, false);
    return rtStore().getDeployedAppNameInProcessGroup(handle, appName, processGroup);
  }

  public List<ApplicationGroupInfo> getProcessGroupsForLogicalApp(RuntimeServiceHandle handle,
                                                                  String appName)
    throws RuntimeServiceException
  {
    checkHandle(handle, false);
    return rtStore().getProcessGroupsForLogicalApp(handle, appName);
  }

  public void registerApplication(RuntimeServiceHandle handle, EssActivationSpec spec)
    throws RuntimeServiceException
  {
    checkHandle(handle, true);
    rtStore().registerApplication(handle, spec);
  }

  public boolean deactivateApp(RuntimeServiceHandle handle, EssActivationSpec spec)
    throws RuntimeServiceException
  {
    checkHandle(handle, true);
    // Forwards to the store's deactivateRegisteredApp and returns its result unchanged.
    return rtStore().deactivateRegisteredApp(handle, spec);
  }

  public void undeployApp(RuntimeServiceHandle handle, ContainerInfo cinfo, String app)
    throws RuntimeServiceException
  {
    checkHandle(handle, true);
    // Forwards to the store's undeployRegisteredApp for the given container and application.
    rtStore().undeployRegisteredApp(handle, cinfo, app);
  }

  public void deactivateRegisteredApps(RuntimeServiceHandle handle, String instanceId)
    throws RuntimeServiceException
  {
    checkHandle(handle, true);
    rtStore().deactivateRegisteredApps(handle, instanceId);
  }

  public void removeAppRegistrations(RuntimeServiceHandle handle, String instanceId)
    throws RuntimeServiceException
  {
    checkHandle(handle, true);
    // Removes the registrations tied to the given instance id, through the store's
    // removeRegisteredApps.
    rtStore().removeRegisteredApps(handle, instanceId);
  }

  public void removeAppRegistrationsForGroup(RuntimeServiceHandle handle, String processGroup,
                                             String isolationGroup)
    throws RuntimeServiceException
  {
    checkHandle(handle, true);
    rtStore().removeRegisteredAppsForGroup(handle, processGroup, isolationGroup);
  }

  public List<AppRegistrationInfo> getAppRegistrationInfo(RuntimeServiceHandle handle)
    throws RuntimeServiceException
  {
    // Registrations of the scheduler's own hosting application are included by default.
    return getAppRegistrationInfo(handle, true);
  }

  /**
   * The application registrations.
   * @param includeCalendarExec whether the registrations of the scheduler's own hosting
   *        application (which runs the calendar and other native work) are included
   */
  public List<AppRegistrationInfo> getAppRegistrationInfo(RuntimeServiceHandle handle,
                                                          boolean includeCalendarExec)
    throws RuntimeServiceException
  {
    checkHandle(handle, false);
    List<AppRegistrationInfo> infos = rtStore().getAppRegistrationInfo(handle);
    // Filtering happens only when asked and when the store returned a list; a null result is
    // passed back as null.
    if (!includeCalendarExec && null != infos)
    {
      // Copied before removing so that the list from the store is not changed.
      infos = new ArrayList<AppRegistrationInfo>(infos);
      for (Iterator<AppRegistrationInfo> it = infos.iterator(); it.hasNext(); )
      {
        // With the constant on the left, a null logical name compares false instead of throwing.
        if (SystemProperty.NATIVE_HOSTING_APP_LOGICAL_NAME.equals(
              it.next().getLogicalApplicationName()))
          it.remove();
      }
    }
    return infos;
  }

  //------------------------------------------------------------------------
  // Logging

  /** Logs the build version of the runtime. */
  public void logReleaseBuildVersion()
  {
    // getPackage may return null, and getImplementationVersion returns null without a manifest
    // entry; either case logs "unknown".
    Package pkg = RuntimeCoreImpl.class.getPackage();
    String version = (null == pkg) ? null : pkg.getImplementationVersion();
    essMessages().log(Level.INFO, "Runtime service build version: " +
                      ((null == version) ? "unknown" : version));
  }

  public void logRuntimeStoreInfo(RuntimeServiceHandle handle)
  {
    // The handle is not checked here; it is passed straight to the store.
    rtStore().logRuntimeStoreInfo(handle);
  }
}
