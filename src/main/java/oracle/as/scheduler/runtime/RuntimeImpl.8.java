package oracle.as.scheduler.runtime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.management.openmbean.TabularData;

import oracle.as.scheduler.AlreadyExistsException;
import oracle.as.scheduler.Cause;
import oracle.as.scheduler.MetadataNotFoundException;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.NotAllowedException;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestSummary;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.WorkAssignment;
import oracle.as.scheduler.async.AsyncStatus;
import oracle.as.scheduler.audit.EssAuditor;
import oracle.as.scheduler.audit.EssRequestAuditEvent;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.InternalUtils;
import oracle.as.scheduler.core.StateTransitionHelper;
import oracle.as.scheduler.core.WAHelper;
import oracle.as.scheduler.core.WorkUnit;
import oracle.as.scheduler.management.AsyncThrottle;
import oracle.as.scheduler.management.Binding;
import oracle.as.scheduler.management.InactiveBinding;
import oracle.as.scheduler.platform.PlatformUtils;
import oracle.as.scheduler.util.Utils;

/**
 * Runtime service operations for request recovery, asynchronous completion, process group cleanup
 * and work assignment bindings. Most updates lock their rows through the handle's transaction, and
 * any failure marks that transaction rollback-only before the exception propagates.
 */
public class RuntimeImpl extends RuntimeCoreImpl implements RuntimeCore
{
  private static final String TRC_CLASS_NAME = RuntimeImpl.class.getName();

  @Override
  public TabularData queryLongRunningRequestsDetail(
    RuntimeServiceHandle rsh,
    String application, String processor,
    int maxCount, 
    Map<String, String> filterParamNameValues,
    List<String> returnParamNames)
    throws RuntimeServiceException
  {
    // The handle is validated before the store is queried. The same check guards every query
    // method below.
    checkHandle(rsh, false);
    
    return rtStore().queryLongRunningRequestsDetail(
      rsh, application, processor, maxCount, filterParamNameValues, returnParamNames);
  }

  @Override
  public TabularData queryReadyRequestsDetail(
    RuntimeServiceHandle rsh,
    String application,
    Map<String, String> filterParamNameValues,
    List<String> returnParamNames) throws RuntimeServiceException
  {
    checkHandle(rsh, false);
    
    return rtStore().queryReadyRequestsDetail(
      rsh, application, filterParamNameValues, returnParamNames);
  }

  @Override
  public RequestSummary[] queryWorkAssignmentRequests(
    RuntimeServiceHandle rsh,
    String application, String processor, Calendar start, int count)
    throws RuntimeServiceException
  {
    checkHandle(rsh, false);
    
    return rtStore().queryWorkAssignmentRequests(rsh,
      application, processor, start, count);
  }

  @Override
  public RequestSummary[] querySnapshotMonthlyRequests(
    RuntimeServiceHandle rsh,
    int month, int year) throws RuntimeServiceException
  {
    checkHandle(rsh, false);
    
    return rtStore().querySnapshotMonthlyRequests(rsh,
      month, year);
  }

  @Override
  public RequestSummary[] querySnapshotWeeklyRequests(
    RuntimeServiceHandle rsh, int month, int year, int week)
    throws RuntimeServiceException
  {
    checkHandle(rsh, false);
    
    return rtStore().querySnapshotWeeklyRequests(rsh,
      month, year, week);
  }

  @Override
  public RequestSummary[] querySnapshotDailyRequests(
    RuntimeServiceHandle rsh, int month, int year, int day)
    throws RuntimeServiceException
  {
    checkHandle(rsh, false);
    
    return rtStore().querySnapshotDailyRequests(rsh,
      month, year, day);
  }

  @Override
  public RequestSummary queryRequestSummary(
    RuntimeServiceHandle rsh,
    long requestId)
    throws RuntimeServiceException
  {
    checkHandle(rsh, false);
    
    return rtStore().queryRequestSummary(rsh,requestId);
  }

  /**
   * Recovers a request stuck outside normal processing. Which branch runs depends on the state,
   * the process phase and whether a cancel was initiated. The order of the branches matters: a
   * terminal request with a cancel initiated takes the terminal branch, not the cancel branch.
   */
  @Override
  public void recoverRequest(
    RuntimeServiceHandle rsh,
    long requestId)
    throws RequestNotFoundException, RuntimeServiceException, NotAllowedException
  {
    final String methodName = "recoverRequest";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    
    checkHandle(rsh, false);
    
    // The request is locked first so the state and phase read below cannot change before the
    // update is written.
    Request request = lockAndGetRequest(rsh, requestId); // re-throws RequestNotFoundException
      
    State                  state = request.getState();
    ProcessPhase processPhase = request.getProcessPhase();

    // An already complete request is left alone. No update is made, no error is raised and no
    // audit event is logged.
    if (processPhase == ProcessPhase.Complete)  
    {
      if (logEnterExit)
      {
        tracer().exiting(TRC_CLASS_NAME, methodName);
      }
      return;
    }

    //
    // Recovery is not permitted if any of the children of the request
    // has not been completed.
    //
    SimpleRequestFilter filter = new SimpleRequestFilter();
    // Selects children of this request whose phase is not Complete. This check runs before any
    // update, so a parent with unfinished children is never changed.
    filter.filterOnProcessPhase(ProcessPhase.Complete, false);
    filter.filterOnParentId(requestId, true);
    List<Long> incompleteChildReqs = getRequestIdsUsingFilter(rsh, filter);

    if ((incompleteChildReqs != null) && (incompleteChildReqs.size() > 0))
    {
      StringBuilder sb = new StringBuilder(200);
      String errMsg = essMessages().exmRtsRecoverIncompleteChild(requestId);
      sb.append(errMsg).append(": ");
      int i = 0;
      for (long childId : incompleteChildReqs)
      {
        if (i != 0)
        {
          sb.append(", ");
        }

        sb.append(Utils.reqIdStr(childId));
        // The message lists at most six child ids. The counter is incremented after each append
        // and the loop stops once it passes 5.
        if (++i > 5)
        {
          break;
        }
      } // for

      throw new NotAllowedException(sb.toString());
    } // if

    try
    {
      boolean cancelInitiated = request.cancelInitiated();
      // if no process group has the application deployed, the request
      // is flagged as belonging to an undeployed application
      String j2eeName = getDeployedAppNameInProcessGroup(rsh, request.getApplication(),
                                                                              request.getProcessGroup());

      UpdateRequest updateInfo = new UpdateRequest();

      boolean undeployedApp = false;
      // A null name means no process group has the application deployed. The update then carries
      // the UndeployedApp flag.
      if (j2eeName == null)
      {
        updateInfo.setRequestFlag(RequestFlag.UndeployedApp);
        undeployedApp = true;
      }

      // This is not a system recovery
      updateInfo.setRequestFlag(RequestFlag.ManualRecoverRequest);

      // ERROR_MANUAL_RECOVERY with a cancel initiated is not handled here. It falls through to the
      // cancel branch below and ends CANCELLED.
      if (state == State.ERROR_MANUAL_RECOVERY && ! cancelInitiated)
      {
        // Determine the next state as for a system error.
        State newState = StateTransitionHelper.nextStateForSystemError(request);

        updateInfo.setState(newState, state);
        updateInfo.setCause(Cause.MANUAL_RECOVER_ERROR);
        updateInfo.setProcessPhase(ProcessPhase.PostExecuteStart);
        updateInfo.setProcessEndTime(getCurrentTimeMillis());
        
        // Clear the spawned manual-recovery flag if it is set
        if (request.hasFlag(RequestFlag.SpawnedExecErrorManualRecovery))
          updateInfo.clearRequestFlag(RequestFlag.SpawnedExecErrorManualRecovery);
          
        updateRequest(rsh, requestId, updateInfo);
        updateInfo = null; // force explicit update for notification fields.
        
        publishPostExecutionEvent(rsh, request);
      }
      else
      if (state.isTerminal())
      {

        // Pending execute, update and finalize work units are removed before the phase moves to
        // PostExecuteStart. This keeps leftover work from running alongside post-execution.
        if (processPhase.value() < ProcessPhase.PostExecuteStart.value())
        {
          // terminal state but post-execution has not started:
          // remove the work units of the request and then publish
          // the post-execution event.
          
          getWorkUnitManager().removeWorkUnits(rsh, requestId, 
            EnumSet.of(WorkUnit.WorkType.EXECUTE, WorkUnit.WorkType.UPDATE, WorkUnit.WorkType.FINALIZE));          

          updateInfo.setProcessPhase(ProcessPhase.PostExecuteStart);
          updateRequest(rsh, requestId, updateInfo);
          updateInfo = null; // force explicit update for notification fields.
          
          publishPostExecutionEvent(rsh, request);
        }
        else
        {
          // Post-execution has already started here. If deferred work units exist, undeferring
          // them resumes processing, and only the flags are written.
          boolean workUnitsExist = getWorkUnitManager().undeferWork( rsh, requestId);
          if (workUnitsExist)
          {
            updateRequest(rsh, requestId, updateInfo);
            updateInfo = null; // force explicit update for notification fields.
          }
          else
          {
            // No work remains and post-execution has not completed, so the post-execution event is
            // published again.
            if (processPhase.value() < ProcessPhase.PostExecuteComplete.value())
            {
              updateRequest(rsh, requestId, updateInfo);
              updateInfo = null; // force explicit update for notification fields.
              
              publishPostExecutionEvent(rsh, request);
            }
            else
            {
              // post-execution is done, just mark the request complete
              updateInfo.markRequestComplete();
              updateRequest(rsh, requestId, updateInfo);
              updateInfo = null; // force explicit update for notification fields.
            }
          }
        }
      }
      else if (state == State.CANCELLING || cancelInitiated)
      {
        // state is CANCELLING or cancelInitiated
        updateInfo.setState(State.CANCELLED, state);
        updateInfo.setCause(Cause.RECOVER_CANCEL);
        updateInfo.setProcessPhase(ProcessPhase.PostExecuteStart);

        // Capture the end time if the request is in a processing phase.
        EnumSet<ProcessPhase> processingPhases = InternalUtils.getProcessingProcessPhases();
        // The end time is stamped only when the request was in a processing phase. An end time
        // already recorded in a later phase is kept.
        if (processingPhases.contains(processPhase))
        {
          updateInfo.setProcessEndTime(getCurrentTimeMillis());
        }

        updateRequest(rsh, requestId, updateInfo);
        updateInfo = null; // force explicit update for notification fields.

        publishPostExecutionEvent(rsh, request);
      }
      else
      {   // not CANCELLING, cancelInitiated, or completed
        // Any other state, for example a running request with no cancel initiated, cannot be
        // recovered.
        String errMsg = essMessages().exmRtsRecoverIncorrectState(state, requestId);
        throw new RuntimeServiceException(errMsg);
      }
    }
    catch (EssCoreException e)
    {
      setRollbackOnly(rsh);
      throw new RuntimeServiceException(e);
    }
    catch (RequestNotFoundException e)
    {
      setRollbackOnly(rsh);
      throw e;
    }
    catch (RuntimeServiceException e)
    {
      setRollbackOnly(rsh);
      throw e;
    }
    catch (RuntimeException e)
    {
      setRollbackOnly(rsh);
      throw e;
    }
    catch (java.lang.Error e)
    {
      setRollbackOnly(rsh);
      throw e;
    }

    // Auditing and exit tracing happen only when recovery finished without an exception.
    if (EssAuditor.isEnabled(EssRequestAuditEvent.RecoverRequest.class))
    {
      EssRequestAuditEvent event = new EssRequestAuditEvent.RecoverRequest(requestId);
      EssAuditor.log(rsh, event);
    }

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
  }


  /**
   * Completes a request waiting on an asynchronous callback. The request must be RUNNING or
   * CANCELLING in the ExecuteAsyncWait phase, or in ERROR_MANUAL_RECOVERY and carrying the
   * asynchronous flags.
   */
  @Override
  public void completeAsyncRequest(
    RuntimeServiceHandle rsh,
    long requestId, AsyncStatus status, String statusMessage)
    throws RequestNotFoundException, RuntimeServiceException, NotAllowedException
  {
    final String methodName = "completeAsyncRequest";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      sbtr.append("status=").append(status);
      sbtr.append("message=").append(statusMessage);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    
    checkHandle(rsh, false);
    
    Request request = lockAndGetRequest(rsh, requestId); // re-throws RequestNotFoundException
      
    // The state is read after the lock is taken, so the checks below see a value that cannot
    // change concurrently.
    State newState, state = request.getState();
    boolean cancelInitiated = request.cancelInitiated();

    if (state == State.RUNNING || state == State.CANCELLING)
    {
      // proper state, is the processPhase correct?
      ProcessPhase phase = request.getProcessPhase();
      if (phase != ProcessPhase.ExecuteAsyncWait)
      {
        String exm = essMessages().exmInvalidProcessPhase(
          requestId, phase, EnumSet.of(ProcessPhase.ExecuteAsyncWait));
        throw new NotAllowedException(exm);
      }
    }
    else
    if (state ==  State.ERROR_MANUAL_RECOVERY)
    {
      if (!request.hasFlags(EnumSet.of(RequestFlag.Asynchronous, RequestFlag.AsynchronousValid)))
      {
        //---- not supported for this request
        String exm = essMessages().exmRtsNotAsync(requestId);
        throw new NotAllowedException(exm);
      }
    }
    else
    {
      //---- wrong state
      String exm = essMessages().exmRtsRequestNotInState(
        requestId, State.ERROR_MANUAL_RECOVERY, state);
      throw new NotAllowedException(exm);
    }
    
    //---- setting to UPDATE on any state is a NOP.    
    if (status == AsyncStatus.UPDATE) return;

    try
    {
      // Pending update and finalize work units are removed before the finalization event is
      // published. The removal comes first so only the event published below finalizes the
      // request.
      getWorkUnitManager().removeWorkUnits( rsh,
        requestId, EnumSet.of(WorkUnit.WorkType.UPDATE, WorkUnit.WorkType.FINALIZE));

      newState = null;  // no change in state
      // A CANCELLING request keeps its state. Any other request returns to CANCELLING if a cancel
      // was initiated and to RUNNING otherwise. For a request recovering from
      // ERROR_MANUAL_RECOVERY, this puts it back into execution before finalization.
      if (state != State.CANCELLING)
      {
        if (cancelInitiated)
        {
          newState = State.CANCELLING;
        }
        else
        {
          newState = State.RUNNING;
        }
      }

      UpdateRequest updateInfo = new UpdateRequest();
      if (null != newState)
      {
        updateInfo.setState(newState, state);
      }
      updateInfo.setProcessPhase(ProcessPhase.ExecuteAsyncReceived);
      // The error type is cleared so a request leaving manual recovery does not keep its old error
      // classification.
      updateInfo.setErrorType(null);
     
      updateInfo.setRequestFlag(RequestFlag.ManualAsyncComplete);
      
      updateRequest(rsh, requestId, updateInfo);

      getWorkUnitManager().publishFinalizationEvent( rsh,
        request, status, statusMessage, null);
    }
    catch (EssCoreException e)
    {
      setRollbackOnly(rsh);
      throw new RuntimeServiceException(e);
    }
    catch (RequestNotFoundException e)
    {
      setRollbackOnly(rsh);
      throw e;
    }
    catch (RuntimeServiceException e)
    {
      setRollbackOnly(rsh);
      throw e;
    }
    catch (RuntimeException e)
    {
      setRollbackOnly(rsh);
      throw e;
    }
    catch (java.lang.Error e)
    {
      setRollbackOnly(rsh);
      throw e;
    }

    if (EssAuditor.isEnabled(EssRequestAuditEvent.RecoverRequest.class))
    {
      EssRequestAuditEvent event = new EssRequestAuditEvent.RecoverRequest(requestId);
      EssAuditor.log(rsh, event);
    }

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
  }



  //
  // Process Group Administration
  //

  @Override
  public void cleanExecutionGroup(
    RuntimeServiceHandle rsh,
    String domainName, 
    String clusterName) throws NotAllowedException, RuntimeServiceException
  {
    String currentProcessGroup  = getProcessGroup();
    String isolationGroup       = getIsolationGroup();

    String recoverProcessGroup = PlatformUtils.constructProcessGroup(
      domainName, clusterName, clusterName);
      
    //
    // Use a 10 minute value for the timeout portion of the
    // checking for active instances.
    //
    
    long timeoutInterval = 10 * 60 * 1000L;   // ten minutes in milliseconds

    try
    {
      // An instance counts as active within the ten-minute window passed here, which is 600,000
      // ms.
      boolean activeInstancesExist = getInstanceCoordinationManager().checkForActiveInstances( rsh,
          recoverProcessGroup, isolationGroup, timeoutInterval);
      //
      // The process group cannot be cleaned while an active instance exists.
      //

      if (activeInstancesExist)
      {
        String errMsg = essMessages().exmRtsRmProcGrpActiveInstErr(recoverProcessGroup);
        throw new NotAllowedException(errMsg);
      }
      
      //
      // First check for an outstanding work unit, and
      // undefer if one exists, done!
      //
      boolean workUnitExists = getWorkUnitManager().undeferDeleteProcessGroupWork(
          rsh, recoverProcessGroup, isolationGroup);
      if (!workUnitExists)
      {
        //
        // No Work Unit exists, we will have to create one
        //
        DeletionManager delMgr = getDeletionManager();
        DeletionManager.RecoveryDeleteAction action = DeletionManager.RecoveryDeleteAction.ProcessGroupDelete;

        // The entry is checked once before the table lock and again after it. The first check
        // avoids locking when an operation is clearly in progress. The second catches an entry
        // inserted by another caller between the first check and the lock.
        boolean entryExists = delMgr.doesEntryExist(rsh, isolationGroup, recoverProcessGroup, action);
        if (entryExists)
        {
          // A process group admin operation is already in progress
          String errMsg = essMessages().exmRtsRmProcGrpBegunErr(recoverProcessGroup);
          throw new NotAllowedException(errMsg);
        }

        delMgr.lockTable(rsh);

        entryExists = delMgr.doesEntryExist(rsh, isolationGroup, recoverProcessGroup, action);
        if (entryExists)
        {
          // A process group admin operation is already in progress
          String errMsg = essMessages().exmRtsRmProcGrpBegunErr(recoverProcessGroup);
          throw new NotAllowedException(errMsg);
        }
        
        // The entry is inserted before the work unit is published. A concurrent call then sees the
        // operation as begun and is refused.
        delMgr.insertEntry(rsh, isolationGroup, recoverProcessGroup, action);

        //
        // Submit a work unit in the current process group to delete
        // the recoverProcessGroup.
        //
        Map<WorkUnit.WorkInfo, Object> workInfo = new HashMap<WorkUnit.WorkInfo, Object>(4);

        workInfo.put(WorkUnit.WorkInfo.ISOLATION_GROUP, isolationGroup);
        // The delete work runs in the current process group, not in the group being removed, which
        // has no active instance to run it.
        workInfo.put(WorkUnit.WorkInfo.PROCESS_GROUP, currentProcessGroup);
        workInfo.put(WorkUnit.WorkInfo.PRIORITY, 4);
        
        getWorkUnitManager().publishDeleteProcessGroupEvent(rsh, workInfo, recoverProcessGroup);
      }
    }
    catch (EssCoreException e)
    {
      setRollbackOnly(rsh);
      throw new RuntimeServiceException(e);
    }
    catch (NotAllowedException e)
    {
      setRollbackOnly(rsh);
      throw e;
    }
    catch (RuntimeException e)
    {
      setRollbackOnly(rsh);
      throw e;
    }
    catch (java.lang.Error e)
    {
      setRollbackOnly(rsh);
      throw e;
    }
  }

  @Override
  public List<Binding> getBindings(RuntimeServiceHandle rsh) throws RuntimeServiceException
  {
    List<Binding> bindings = getWorkAssignmentManager().getManagementConfiguredBindings(rsh);
    
    return bindings;
  }

  @Override
  public Binding getBinding( RuntimeServiceHandle rsh, MetadataObjectId waId) 
    throws RuntimeServiceException
  {
    Binding binding = getWorkAssignmentManager().getManagementConfiguredBinding( rsh, waId);
    
    return binding;
  }

  @Override
  public List<InactiveBinding> getInactiveBindings(RuntimeServiceHandle rsh) throws RuntimeServiceException
  {
    // Only inactive bindings for this instance's id are returned.
    List<InactiveBinding> bindings = getWorkAssignmentManager().getInactiveOperativeBindings(rsh, getInstanceId());
    
    return bindings;
  }


  @Override
  public void addBinding(RuntimeServiceHandle rsh, Binding binding)
    throws MetadataNotFoundException, ValidationException,
    AlreadyExistsException, RuntimeServiceException
  {
    // A single binding goes through the list path, so it gets the same validation and locking.
    ArrayList<Binding> bindings = new ArrayList<Binding>();
    bindings.add(binding);
    addBindings(rsh, bindings);
  }

  @Override
  public AsyncThrottle getAsyncAllocations(RuntimeServiceHandle rsh, MetadataObjectId workAssignmentId) 
    throws RuntimeServiceException
  {
    try
    {
      return getWorkAssignmentManager().getAsyncAllocations(rsh, workAssignmentId);
    }
    catch( EssCoreException ex )
    {
      throw new RuntimeServiceException( ex );
    }
  }

  @Override
  public List<AsyncThrottle> getAsyncLimits(RuntimeServiceHandle rsh, WorkAssignment workAssignment) 
    throws RuntimeServiceException
  {
    try
    {
      return getWorkAssignmentManager().getAsyncLimits(rsh, workAssignment);
    }
    catch( EssCoreException ex )
    {
      throw new RuntimeServiceException( ex );
    }
  }


  /**
   * Adds configured bindings. A null or empty list returns before any lock is taken.
   */
  @Override
  public void addBindings(RuntimeServiceHandle rsh, List<Binding> bindings)
    throws MetadataNotFoundException, ValidationException,
    AlreadyExistsException, RuntimeServiceException
  {
    if ((null == bindings) || bindings.size() == 0)
    {
      //---- nothing to do, return
      return;
    }

    //---- verify that global binding is not exclusive
    for (Binding binding : bindings)
    {
      // A Global binding cannot be exclusive. The whole list is checked before anything is added,
      // so one invalid entry means none are added.
      if (binding.getBindingScope() == Binding.BindingScope.Global && binding.isExclusive())
      {        
        String errMsg = essMessages().exmWaInvalidBindingMode(
          binding.getWorkAssignmentId()+"", binding.getBindingScope().toString());
        throw new ValidationException(errMsg);
      }
    }

    //
    // Check that the bindings are valid and convert them
    // into internal runtime bindings.
    //
    List<RtBinding> validBindings = null;
    // All metadata is validated and converted before the lock is taken. The lock is then held only
    // while the bindings are added.
    validBindings = validateBindingMetadata(bindings);

    //
    // Lock the configured bindings before adding to them.
    //
    getWorkAssignmentManager().lockConfiguredBindings(rsh);

    //
    // Add the bindings from the complete binding list
    //
    for (RtBinding binding : validBindings)
    {
      addConfiguredBinding(rsh, binding);
    }
  }


  /**
   * Boards a tenant by creating its work assignment and a binding for it. Returns true only when
   * this call added the binding. Returns false when the assignment is globally bound or the
   * binding was added concurrently. Throws when a non-global binding already exists.
   */
  @Override
  public boolean tenantBoard(
    RuntimeServiceHandle rsh,
    long                 tenantId, 
    MetadataObjectId     tenantWshiftMid) 
    throws RuntimeServiceException, ValidationException
  {
    final String methodName = "tenantBoard";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("tenantId=").append(tenantId);
      sbtr.append(", wshiftId=").append(tenantWshiftMid);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    
    
    MetadataObjectId tenantWAMid = WAHelper.getTenantWorkAssignmentId(tenantId);

    WorkAssignmentManager waMgr = getWorkAssignmentManager();

    // Check if WA is already bound
    //  - If it is global binding, it is not owned by this tenant
    //  - If it is non-global binding, it is already boarded
    //
    Binding.BindingScope scope = waMgr.getScopeIfBound(rsh, tenantWAMid);
    // A Global scope means the assignment is not owned by this tenant, so false is returned
    // without error. Any other scope means the tenant is already boarded.
    if (scope != null)
    {
      if (scope == Binding.BindingScope.Global)
      {
        if (logEnterExit)
        {
          tracer().exiting(TRC_CLASS_NAME, methodName, "false");
        }
        return false;
      }

      String exm = essMessages().exmRtjiBindingAlreadyExists(tenantWAMid.toString());
      throw new ValidationException(exm);
    }

    //
    // Add WA
    //
    WorkMetadataHelper workHelper = new WorkMetadataHelper(rtHelper());
    
    WorkAssignment tenantWA = null;
    try
    {
      // Any failure while creating the work assignment is traced at FINE and rethrown wrapped in
      // RuntimeServiceException.
      tenantWA = workHelper.addTenantWorkAssignment( tenantId, tenantWshiftMid);
    }
    catch(Exception ex)
    {
      if (tracer().isLoggable(Level.FINE))
      {
        tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, ex.getMessage());
      }
      throw new RuntimeServiceException( ex );
    }

    if (null == tenantWA)
    {
      throw new RuntimeServiceException( "Internal error: tenantWA is null");
    }

    RtBinding tenantBinding = WAHelper.getTenantBinding( tenantWAMid, tenantId, tenantWA);

    //
    // Lock the configured bindings before adding to them.
    //
    waMgr.lockConfiguredBindings(rsh);

    //
    // Add binding if not already there
    //
    boolean boundTenant = false;
    try
    {
      addConfiguredBinding( rsh, tenantBinding);
      boundTenant = true;
    }
    catch( AlreadyExistsException ex )
    {
      // The binding was added concurrently; report it as not newly bound.
      boundTenant = false;
    }
    catch(Exception ex)
    {
      if (tracer().isLoggable(Level.FINE))
      {
        tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, ex.getMessage());
      }
      throw new RuntimeServiceException( ex );
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME, methodName, Boolean.valueOf(boundTenant));
    }

    return boundTenant;
  }
}
