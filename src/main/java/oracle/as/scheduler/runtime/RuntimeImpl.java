package oracle.as.scheduler.runtime;

import java.security.PrivilegedExceptionAction;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.Locale;
import java.util.logging.Level;
import oracle.as.scheduler.JobType;
import oracle.as.scheduler.MetadataNotFoundException;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestDetail;
import oracle.as.scheduler.RequestExecutionContext;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.RuntimeServiceAccessControlException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.SchedulerUserAssertionException;
import oracle.as.scheduler.State;
import oracle.as.scheduler.Trigger;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.logging.TraceFeature;
import oracle.as.scheduler.metadata.MetadataServiceCore;
import oracle.as.scheduler.metadata.MetadataServiceFactory;
import oracle.as.scheduler.runtime.jdbc.JdbcStoreImpl;
import oracle.as.scheduler.security.MetadataPermission;
import oracle.as.scheduler.security.internal.CredentialProviderFactory;
import oracle.as.scheduler.security.internal.SecurityExecutor;
import oracle.as.scheduler.security.internal.SecurityExecutorContextSupport;
import oracle.as.scheduler.security.internal.SecurityExecutorFactory;
import oracle.as.scheduler.util.Utils;

/**
 * Implementation of the ProcessScheduler runtime.
 * This is where we initialize the RT store and the metadata service.
 */
public class RuntimeImpl extends RuntimeCoreImpl
    implements RuntimeCore
{
  private static final String TRC_CLASS_NAME = RuntimeImpl.class.getName();
  private static final String TRC_LOGGER_NAME = RuntimeImpl.class.getName();

  private EssTracer m_tracerRM = null;

  public RuntimeImpl(RuntimeStoreInfo runtimeStoreInfo)
                    throws RuntimeServiceException
  {
    super(runtimeStoreInfo);
    initialize(runtimeStoreInfo);
  }

  /**
   * The order matters. Tracers come first because initRtStore and initMetadataService log through
   * rtHelper.tracer(), then the store, then the metadata service. The helper is passed to the
   * superclass only after all three succeed, so a failed constructor never installs a half-built
   * helper.
   */
  private void initialize(RuntimeStoreInfo runtimeStoreInfo)
                    throws RuntimeServiceException
  {
    RtHelper rtHelper = new RtHelper(runtimeStoreInfo);
    try
    {
      // Must run first; the later init steps call rtHelper.tracer().
      initMessagesAndLoggers(rtHelper, runtimeStoreInfo);
      initRtStore(rtHelper, runtimeStoreInfo);
      initMetadataService(rtHelper);
    }
    catch ( Exception e )
    {
      String errm = "Failed to initialize RuntimeService.";
      // The failure is logged only when a messages instance is already on the helper. The wrapped
      // RuntimeServiceException is thrown either way, with the original exception as its cause.
      if (null != rtHelper.getEssMessages())
        rtHelper.getEssMessages().log(Level.SEVERE, errm, e);
      throw new RuntimeServiceException(errm, e);
    }

    // setupRtHelper was used to complete the initialization of rtHelper.
    super.setupRtHelper( rtHelper );
    // Copy the rtHelper instance to the various members.
    //  Any new methods using a member should be updated to get the
    //  instance via this useRtHelper call as well for testing.
    super.useRtHelper( rtHelper );
  }

  private void initMessagesAndLoggers(RtHelper rtHelper,
                            RuntimeStoreInfo runtimeStoreInfo)
                    throws Exception
  {
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    tracer.useIsLoggableCache( true );  // Enable cache of logging levels
    rtHelper.setTracer(tracer);

    // Additional standard tracers
    m_tracerRM = EssTracer.getTracer(TraceFeature.RT_METADATA_FEATURE);
    // Unlike the main tracer, this one is kept in a field of this class rather than on the helper.
    m_tracerRM.useIsLoggableCache( true );
  }

  private void initRtStore(RtHelper rtHelper, RuntimeStoreInfo runtimeStoreInfo)
                    throws RuntimeServiceException
  {
    // connect to Runtime Store
    RtStore rtStore = new JdbcStoreImpl();
    // The store is set on the helper only after its own initialize returns, so a failure here
    // leaves the helper without a store.
    rtStore.initialize(runtimeStoreInfo);
    rtHelper.setRtStore(rtStore);

    if (rtHelper.tracer().isLoggable(Level.FINEST))
      rtHelper.tracer().log(Level.FINEST, "Initialized runtime store subsystem.");
  }

  private void initMetadataService(RtHelper rtHelper)
                    throws Exception
  {
    // Setup for metadata access
    MetadataServiceCore metadataCore =
            MetadataServiceFactory.createServiceInstance();
    rtHelper.setMetadataCore(metadataCore);
    if (rtHelper.tracer().isLoggable(Level.FINEST))
      rtHelper.tracer().log(Level.FINEST, "Initialized metadata service subsystem");
  }

  /* ---------- Lifecycle methods ---------- */

  public RuntimeServiceHandle open() throws RuntimeServiceException
  {
    // Lifecycle calls go straight to the runtime store, with no checks added in this class.
    return rtStore().open();
  }

  public RuntimeServiceHandle open(Locale locale)
              throws RuntimeServiceException
  {
    return rtStore().open(locale);
  }

  public void close(RuntimeServiceHandle handle)
               throws RuntimeServiceException
  {
    rtStore().close(handle);
  }

  public void close(RuntimeServiceHandle handle, boolean abort)
               throws RuntimeServiceException
  {
    // The abort flag is passed to the store unchanged.
    rtStore().close(handle, abort);
  }

  /* ---------- Methods for submitting requests ---------- */
  public long validateSubmittedRequest( RuntimeServiceHandle handle,
              String name,
              MetadataObjectId definition,
              Schedule schedule, MetadataObjectId scheduleMeta,
              Calendar start,
              Calendar end,
              RequestParameters parameters,
              long parentRequestId, long requestId,
              String logicalAppName,
              String submitter, boolean isSubRequest,
              String parentReqHandle )
                    throws MetadataNotFoundException,
                           ValidationException,
                           RequestNotFoundException,
                           RuntimeServiceException,
                           SchedulerUserAssertionException,
                           oracle.as.scheduler.IllegalStateException
  {
    String methodName = "validateSubmittedRequest";
    // Evaluated once so the entering and exiting traces stay paired for this call. The exit is
    // traced only on a normal return.
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder( 200 );
      sbtr.append( "requestId=" ).append(Utils.reqIdStr(requestId));
      sbtr.append( " parentId=" ).append(Utils.reqIdStr(parentRequestId));
      sbtr.append( " isSubReq=" ).append(isSubRequest);
      sbtr.append( " parentReqHandle=" ).append(parentReqHandle);
      tracer().entering(TRC_CLASS_NAME, "validateSubmittedRequest",
                       sbtr.toString());
    }
    checkHandle( handle, true );  // enableMsgs
    Request req = null;

    // Need to check the state to make sure the request is still valid
    //  for validation processing.  But, lock the request (and the
    //  parent request) first to see if it was canceled while waiting
    //  to run.
    // The absolute parent is locked first, then the request itself
    //  if it is not the absolute parent.
    Request reqAbsParent = lockAndGetRequest( handle, requestId,
              RequestAux.RequestInfo.Minimal,
              DefaultActionSet_LockAbsoluteParent, 120 );
    // The absolute parent is locked before the request itself. Code that locks both should use the
    // same order, or two callers could each hold one lock and wait for the other. When the request
    // is its own absolute parent, the row already locked is reused instead of being locked a
    // second time.
    if (reqAbsParent.getRequestId() == requestId)
    {
      req = reqAbsParent;
    }
    else
    {
      req = lockAndGetRequest( handle, requestId,
              RequestAux.RequestInfo.Minimal );
    }
    boolean doValidation = false;
    // The state is read only after the locks are held, so a cancel that was committed while the
    // request waited is seen here.
    State state = req.getState();
    // A cancelled request is not an error here. Validation is skipped, no REQUEST_VALID event is
    // published, and the method still returns requestId.
    if (state == oracle.as.scheduler.State.CANCELLED)
    {
      // The request was canceled, so skip validation.
      doValidation = false;
    }
    else if (state != oracle.as.scheduler.State.PENDING_VALIDATION)
    {
      // Any state other than CANCELLED or PENDING_VALIDATION is rejected, so a request can only be
      // validated once.
      String errMsg = essMessages().exmRtsPendingValidErr( requestId, state );
      throw new oracle.as.scheduler.IllegalStateException( errMsg );
    }
    else
      doValidation = true;

    if (doValidation)
    {
      // A null submitter is replaced before the security switch, so the executor, the messages and
      // the trace always get a name.
      if (submitter == null)
        submitter = "anonymous";
      Long tenantid = CredentialProviderFactory.getInstance()
        .getInstanceTenantId();
      // Switches to the submitter's identity under the instance tenant. The permission checks and
      // the privileged submit below are made against this executor, not against the handle.
      SecurityExecutor securityExecutor = SecurityExecutorFactory
        .getInstance()
        .switchSecurityExecutor(tenantid, submitter, logicalAppName);
      String submitterGuid = securityExecutor
        .getSubjectHolder()
        .getUserGuid();

      // -------------------------------------------------------------
      // A request to execute a job is allowed only if the requesting
      //  principal has EXECUTE permission on the job.
      // Check this here at submit time
      // -------------------------------------------------------------
      if (definition != null) {
         // A null definition skips this check entirely.
         MetadataPermission perm = new MetadataPermission(definition,
               new MetadataPermission.Action[] {MetadataPermission.Action.EXECUTE});
         if (!securityExecutor.hasPermission(perm)) {
            String msg =
                  essMessages().exmSecValidationFailed(
                        submitter,
                        MetadataPermission.Action.EXECUTE.toString(),
                        definition.toString(),
                        requestId);
            throw new RuntimeServiceAccessControlException(msg);
         }
      }

      // -------------------------------------------------------------
      // When a scheduleMeta MetadataObjectId is passed in, check
      //  that the requester has permission to READ the schedule.
      // -------------------------------------------------------------
      if (scheduleMeta != null) {
          // Only a schedule metadata id is checked. An adhoc Schedule passed in schedule needs no
          // READ permission.
          MetadataPermission perm = new MetadataPermission(scheduleMeta,
                new MetadataPermission.Action[] {MetadataPermission.Action.READ});
          if (!securityExecutor.hasPermission(perm)) {
             String msg =
                   essMessages().exmSecValidationFailed(
                         submitter,
                         MetadataPermission.Action.READ.toString(),
                         scheduleMeta.toString(),
                         requestId);
             throw new RuntimeServiceAccessControlException(msg);
          }
       }

      // ------------------------------------------------------
      // Form a submitInfo instance to pass to our runtime
      //  submitRequest which always takes the SubmitInfo.
      // defaultTriggerMetaId is passed as null explicitly.
      // ------------------------------------------------------
      SubmitInfo submitInfo = new SubmitInfo( name,
                      definition,
                      scheduleMeta,
                      null, // defaultTriggerMetaId
                      start,
                      end, parameters );
      // The adhoc schedule, ids and submitter are set by hand because the privileged action calls
      // submitRequestInternal directly. It does not go through submitRequestAsCurrentUser, which
      // would take the submitter from the handle instead.
      submitInfo.setAdhocSchedule( schedule );
      submitInfo.setRequestId( requestId );
      submitInfo.setParentRequestId( parentRequestId );
      submitInfo.setParentRequestHandle( parentReqHandle );
      submitInfo.setIsSubRequest( isSubRequest );
      submitInfo.setSubmitter( submitter );
      // The GUID comes from the switched executor, so it belongs to the submitter name above,
      // including "anonymous".
      submitInfo.setSubmitterGuid( submitterGuid );
      // The enterprise id is taken from the stored request, not from the arguments.
      long enterpriseId = req.getEnterpriseId();
      submitInfo.setEnterpriseId( enterpriseId );

      if (tracer().isLoggable(Level.FINER))
      {
        tracer().log(Level.FINER, "Validate request "+requestId+"."
                    +" enterpriseId="+enterpriseId
                    +", submitter="+submitter
                    +", submitterguid="+submitterGuid
                    +", isSubRequest="+isSubRequest);
      }

      // -----------------------------
      // Do validation of submit info
      // -----------------------------
      EnumSet<SubmitInfo.SubmitBehavior> submitBehavior
          = EnumSet.of(SubmitInfo.SubmitBehavior.UseValidateAppForMetadata);
      // Every validation uses UseValidateAppForMetadata, and a sub-request also inherits the
      // parent's process group. IncrementParentSubReqCnt is not added here, unlike the
      // context-based submitRequest, so this path leaves the parent's active sub-request count
      // unchanged.
      submitInfo.setSubmitBehavior(submitBehavior);
      if (isSubRequest)
      {
        submitInfo.addBehavior( SubmitInfo.SubmitBehavior.InheritParentProcessGroup );
      }
      try
      {
        // The three checked exceptions this method declares pass through unchanged. Anything else
        // from the action becomes a RuntimeServiceException.
        securityExecutor.execute(
          new _SubmitRequestInternalPrivilegeAction(handle, submitInfo));
      }
      catch (ValidationException e) {
        throw e;
      }
      catch (MetadataNotFoundException e) {
        throw e;
      }
      catch (RuntimeServiceException e) {
        throw e;
      }
      catch (Exception e) {
        throw new RuntimeServiceException(e);
      }

      // ---------------------------------------------------------
      // Publish system event for request valid
      //  (done outside of the privileged block)
      // ---------------------------------------------------------
      req = getRequest(handle, requestId);
      // The request is read again after the submit so the event carries the request as written by
      // validation, not the copy locked at the start.
      publishSystemEvent(handle, "REQUEST_VALID", req);
    }

    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, "validateSubmittedRequest",
                       Utils.reqIdStr(requestId));
    return requestId;
  }

  /**
   * Submit a request for one-time execution of the specified MetadataObject
   *  (Job Definition or Job Set) to start at the specified time.
   * Submit the request as the current user.
   *
   * @param handle identifies the client connection.
   * @param description is a descriptive label for the request.
   * @param definition MetadataObjectId for the Job Definition or Job Set.
   * @param start is the earliest permissible start date or null.
   * @param parameters to be passed to the job definition or job set
   *
   * @return the requestId of the queued request.
   *
   * @throws ValidationException if problems are detected with the request
   *   or its parameters.
   * @throws RuntimeServiceException fails for any other reason.
   */
  public long submitRequest( RuntimeServiceHandle handle,
                             String description,
                             MetadataObjectId definition,
                             Calendar start,
                             RequestParameters parameters )
                    throws MetadataNotFoundException,
                           ValidationException,
                           RuntimeServiceException
  {
    checkHandle( handle, true ); // enableMsgs
    // -------------------------------------------------------
    // Form a submitInfo instance to pass to our common code
    // -------------------------------------------------------
    SubmitInfo submitInfo = new SubmitInfo( description,
                            definition, start, parameters );
    return submitRequestAsCurrentUser(handle, submitInfo);
  }

  /**
   * Submit a request for executing the specified Job Definition
   *  or JobSet with the specified metadata trigger.
   * Submit the request as the current user.
   *
   * @param handle identifies the client connection.
   * @param description is a descriptive label for the request.
   * @param definition MetadataObjectId for the Job Definition or Job Set.
   * @param trigger MetadataObjectId for the trigger populated with
   *   values specific to this schedule.
   * @param start is the earliest permissible start date or null.
   * @param end is the latest permissible start date or null.
   * @param parameters to be passed to the job definition or job set.
   *
   * @return the requestId of the queued request.
   *
   * @throws ValidationException if problems are detected with the request,
   *   its schedule, or its parameters.
   * @throws RuntimeServiceException fails for any other reason.
   */
  public long submitRequest( RuntimeServiceHandle handle,
                             String        description,
                             MetadataObjectId    definition,
                             MetadataObjectId    trigger,
                             Calendar            start,
                             Calendar            end,
                             RequestParameters   parameters )
                           throws MetadataNotFoundException,
                                  ValidationException,
                                  RuntimeServiceException
  {
    checkHandle( handle, true ); // enableMsgs
    // A null trigger id is rejected here, before any metadata lookup or security call.
    if ( trigger == null )
    {
      String exm = essMessages().exmTriggerDefinitionNull();
      throw new ValidationException(exm);
    }
    // -------------------------------------------------------
    // Form a submitInfo instance to pass to our common code
    // -------------------------------------------------------
    SubmitInfo submitInfo = new SubmitInfo( description,
                            definition, null, trigger,
                            start, end, parameters );
    return submitRequestAsCurrentUser(handle, submitInfo);
  }

  /**
   * Submit a request for executing the specified Job Definition
   *  or JobSet on a recurring schedule defined by the specified
   *  metadata Schedule and Trigger objects until the specified
   *  schedule end or cancelation of the request.
   *  The specified start and end parameters must be contained within the
   *  Schedule.
   *  Submit the request as the current user.
   *
   * @param handle identifies the client connection.
   * @param description is a descriptive label for the request.
   * @param definition MetadataObjectId for the Job Definition or Job Set.
   * @param schedule MetadataObjectId for the schedule to be used.
   * @param trigger MetadataObjectId for the trigger to be used.
   * @param start is the earliest permissible start date or null.
   * @param end is the latest permissible start date or null.
   * @param parameters to be passed to the job definition or job set.
   *
   * @return the requestId of the queued request.
   *
   * @throws ValidationException if problems are detected with the request,
   *         its schedule, or its parameters.
   * @throws RuntimeServiceException fails for any other reason.
   */
  public long submitRequest( RuntimeServiceHandle handle,
                             String        description,
                             MetadataObjectId    definition,
                             MetadataObjectId    schedule,
                             MetadataObjectId    trigger,
                             Calendar            start,
                             Calendar            end,
                             RequestParameters   parameters )
                           throws MetadataNotFoundException,
                                  ValidationException,
                                  RuntimeServiceException
  {
    checkHandle( handle, true ); // enableMsgs
    // -------------------------------------------------------
    // Form a submitInfo instance to pass to our common code
    // -------------------------------------------------------
    SubmitInfo submitInfo = new SubmitInfo( description,
                            definition,
                            schedule,
                            trigger,
                            start,
                            end,
                            parameters );
    return submitRequestAsCurrentUser(handle, submitInfo);
  }

  /**
   * Submit a request for executing the specified on a
   *  recurring schedule defined by the specified adhoc Schedule
   *  and adhocTrigger objects until the specified
   *  schedule end or cancelation of the request.
   *  The specified start and end parameters must be contained within the
   *  Schedule.
   *  Submit the request as the current user.
   *
   * @param handle identifies the client connection.
   * @param description is a descriptive label for the request.
   * @param type the adhoc execution type.
   * @param schedule is an adhoc metadata object.
   * @param adhocTrigger is an adhoc metadata object
   *   define by this schedule.
   * @param start is the earliest permissible start date or null.
   * @param end is the latest permissible start date or null.
   * @param parameters to be passed to the job definition or job set.
   *
   * @return the requestId of the queued request.
   *
   * @throws ValidationException if problems are detected with the request,
   *         its schedule, or its parameters.
   * @throws RuntimeServiceException fails for any other reason.
   */
  public long submitRequest( RuntimeServiceHandle handle,
                             String        description,
                             JobType.ExecutionType type,
                             Schedule                   schedule,
                             Trigger                    adhocTrigger,
                             Calendar                   start,
                             Calendar                   end,
                             RequestParameters          parameters )
                           throws ValidationException,
                                  RuntimeServiceException
  {
    checkHandle( handle, true ); // enableMsgs
    // -------------------------------------------------------
    // Form a submitInfo instance to pass to our common code
    // -------------------------------------------------------
    SubmitInfo submitInfo = new SubmitInfo( description,
                                            null,
                                            schedule,
                                            adhocTrigger,
                                            start,
                                            end,
                                            parameters );
    // No definition is passed (null above), so the adhoc execution type is what identifies the
    // work to run.
    submitInfo.setAdhocExecType( type );
    // If the submit throws MetadataNotFoundException, this method returns 0 instead of a request
    // id, so callers must treat 0 as "no request created".
    long reqId = 0;
    try
    {
      reqId = submitRequestAsCurrentUser(handle, submitInfo);
    } catch(MetadataNotFoundException mex) {
      // Callers of this method do not expect MetadataNotFoundException
      // in their submit call
    }
    return reqId;
  }

  /**
   * Submit a request for executing the specified Job Definition
   *  or JobSet on a recurring schedule defined by the specified
   *  metadata or adhoc Schedule and Trigger objects until the
   *  specified schedule end or cancelation of the request.
   * The specified start and end parameters must be contained within the
   *  Schedule.
   * Submit the request as the current user.
   *
   * @param handle identifies the client connection.
   * @param description is a descriptive label for the request.
   * @param definition MetadataObjectId for the Job Definition or Job Set.
   * @param schedule is either an adhoc metadata object or
   *     a MetadataObjectId of an object which references a schedule.
   * @param adhocTrigger is an adhoc metadata object
   *    define by this schedule or a MetadataObjectId
   *    of an object which references a trigger.
   * @param start is the earliest permissible start date or null.
   * @param end is the latest permissible start date or null.
   * @param parameters to be passed to the job definition or job set.
   *
   * @return the requestId of the queued request.
   *
   * @throws ValidationException if problems are detected with the request,
   *         its schedule, or its parameters.
   * @throws RuntimeServiceException fails for any other reason.
   */
  public long submitRequest( RuntimeServiceHandle handle,
                             String        description,
                             MetadataObjectId    definition,
                             Schedule                   schedule,
                             Trigger                    adhocTrigger,
                             Calendar                   start,
                             Calendar                   end,
                             RequestParameters          parameters )
                           throws MetadataNotFoundException,
                                  ValidationException,
                                  RuntimeServiceException
  {
    checkHandle( handle, true ); // enableMsgs
    // -------------------------------------------------------
    // Form a submitInfo instance to pass to our common code
    // -------------------------------------------------------
    SubmitInfo submitInfo = new SubmitInfo(
                            description,
                            definition,
                            schedule,
                            adhocTrigger,
                            start,
                            end,
                            parameters );
    return submitRequestAsCurrentUser(handle, submitInfo);
  }

  /**
   * Submit a sub-request for one-time execution of the specified job definition
   *  metadata object.
   * The sub-request inherits the process group of the parent request.
   * @param handle identifies the client connection.
   * @param context provides information related to the running job
   *  which originated this request.
   * @param description is a descriptive label for the request.
   * @param definition MetadataObjectId for the job definition object.
   * @param parameters to be passed to the job definition.
   *
   * @return the requestId of the queued request.
   *
   * @throws ValidationException if problems are detected with the request
   *   or its parameters.
   * @throws RuntimeServiceException fails for any other reason.
   */
  public long submitRequest( RuntimeServiceHandle handle,
                             RequestExecutionContext context,
                             String description,
                             MetadataObjectId definition,
                             RequestParameters parameters )
                    throws MetadataNotFoundException,
                           ValidationException,
                           RuntimeServiceException
  {
    checkHandle( handle, true ); // enableMsgs
    // -------------------------------------------------------
    // Form a submitInfo instance to pass to our common code
    // -------------------------------------------------------
    SubmitInfo submitInfo = new SubmitInfo( description,
                            definition, null, parameters );
    // The parent id and handle come from the running job's context. The parent's active
    // sub-request count is raised inside the same submit, so a failed submit rolls back both.
    submitInfo.setIsSubRequest( true );
    submitInfo.setParentRequestId( context.getRequestId() );
    submitInfo.setParentRequestHandle( context.getRequestHandle() );
    submitInfo.addBehavior( SubmitInfo.SubmitBehavior.InheritParentProcessGroup    );
    submitInfo.addBehavior( SubmitInfo.SubmitBehavior.IncrementParentSubReqCnt );
    return submitRequestAsCurrentUser(handle, submitInfo);
  }


  /**
   * The handle must be a SecurityExecutorContextSupport, or the cast throws ClassCastException.
   * The submitter name and GUID come from the handle's subject and overwrite any values already on
   * submitInfo.
   */
  private long submitRequestAsCurrentUser(RuntimeServiceHandle handle,
                                          SubmitInfo submitInfo)
    throws ValidationException, MetadataNotFoundException, RuntimeServiceException
  {
    SecurityExecutor executor = SecurityExecutorFactory.getInstance()
      .getSecurityExecutor((SecurityExecutorContextSupport)handle);
    String submitter = executor
      .getSubjectHolder()
      .getUserName();
    String submitterGuid = executor
      .getSubjectHolder()
      .getUserGuid();
    submitInfo.setSubmitter(submitter);
    submitInfo.setSubmitterGuid(submitterGuid);
    return submitRequestInternal(handle, submitInfo);
  }

  /**
   * Wraps submitRequestInternal so that SecurityExecutor.execute can run it. The long result is
   * boxed into a Long.
   */
  private class _SubmitRequestInternalPrivilegeAction
    implements PrivilegedExceptionAction<Long>
  {
    private RuntimeServiceHandle handle;
    private SubmitInfo submitInfo;
    _SubmitRequestInternalPrivilegeAction(RuntimeServiceHandle handle,
                                          SubmitInfo submitInfo)
    {
      this.handle = handle;
      this.submitInfo = submitInfo;
    }

    public Long run() throws
      ValidationException, MetadataNotFoundException, RuntimeServiceException
    {
      return submitRequestInternal(handle, submitInfo);
    }
  }

  /**
   * Creates the request (and, for a schedule, its first child), queues it and updates the parent,
   * all on the handle's transaction. Every failure inside the try marks the transaction
   * rollback-only before rethrowing, so a partly built submit is never left to commit.
   */
  private long submitRequestInternal( RuntimeServiceHandle handle,
              SubmitInfo submitInfo )
                    throws ValidationException,
                           MetadataNotFoundException,
                           RuntimeServiceException
  {
    String methodName = "submitRequestInternal";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder( 200 );
      sbtr.append( "\n" );
      sbtr.append( submitInfo.toTraceString() );
      tracer().entering(TRC_CLASS_NAME, "submitRequestInternal",
                        sbtr.toString());
    }

    // -----------------------------------------------------------
    // SubmitHelper will do the grunt work of retrieving metadata
    //  objects and going through this mapping to metadata-less
    //  normal Job Requests
    // -----------------------------------------------------------

    // Only requests without a trigger are supported.
    if ( submitInfo.getAdhocTrigger() == null &&
            submitInfo.getTriggerMetaId() == null )
    {
      // Only reached when both the adhoc trigger and the trigger metadata id are null. A request
      // carrying either one falls to the else branch and gets a ValidationException.
      SubmitHelper helper = new SubmitHelper(rtHelper(), handle);
      // resolveSubmitInfo runs before the try, so an exception from it propagates without
      // setRollbackOnly being called here.
      helper.resolveSubmitInfo( submitInfo );
      long requestId = 0;
      try
      {
        UpdateRequest updateInfo = null;
        Request request = helper.materializeRequest(); // insert request too

        requestId = request.getRequestId();

        if ( submitInfo.isSchedule() )
        {
          // We always add the first schedule child request along
          //  with the parent request for schedule instances.
          Calendar firstScheduled = helper.firstScheduledTime();
          // The first child is created in WAIT and queued not deferred. Its id is stored on the
          // parent as the last schedule instance, so the parent row always points at a child once
          // this step succeeds.
          Request childReq = createAndQueueFirstScheduleChild(
              handle, requestId, State.WAIT, firstScheduled, false ); // not deferred
          updateInfo = new UpdateRequest();
          updateInfo.setLastScheduleInstanceId(childReq.getRequestId());
          updateRequest(handle, requestId, updateInfo);
          updateInfo = null;
        }
        RequestType reqType = request.getRequestType();

        if ( submitInfo.isOneTime() )
        {
          // -------------------------------------------------------
          // Insert request into wait queue (don't change state of
          //   normal one time requests)
          // -------------------------------------------------------
          // Rules used to handle subrequest priority:
          //   - Insert sub-request into wait queue in deferred state
          //     unless the parent request is paused waiting for
          //     subrequests.
          boolean isDeferred = false;
          if (reqType == RequestType.SUB_REQUEST)
          {
            Request parentReq = null;
            try
            {
              // A missing parent is wrapped as RuntimeServiceException so the outer catch marks
              // the transaction rollback-only.
              parentReq = getRequest( handle,
                  submitInfo.getParentRequestId(),
                  RequestAux.RequestInfo.Minimal );
            }
            catch (RequestNotFoundException e)
            {
              throw new RuntimeServiceException( e.getMessage(), e );
            }
            isDeferred = true;
            // Only a parent that is PAUSED in ExecutePausedWaitForSubreq lets the new sub-request
            // be queued ready to run. In every other parent state it is queued deferred.
            if ( (parentReq.getState() == State.PAUSED)
                && (parentReq.getProcessPhase()
                == ProcessPhase.ExecutePausedWaitForSubreq) )
            {
              isDeferred = false;
              // Allow this subrequest to be launched since the parent
              //  is paused waiting for its subrequest(s).
            }
          }
          WaitQueueElement wqElement
              = WaitQueueElement.createNormalElement(request, isDeferred);
          getWaitQueueManager().insert( handle, wqElement );
          if ( tracer().isLoggable(Level.FINEST) )
            tracer().logp(Level.FINEST, TRC_CLASS_NAME,
              "submitRequestInternal",
              "Added wait queue element: {0}",
              wqElement.getTraceString() );
        }

        if ( submitInfo.isSubRequest() )
        {
          if ( submitInfo.hasBehavior(SubmitInfo.SubmitBehavior.IncrementParentSubReqCnt))
          {
            // The subrequest creation has been successful. Increment the
            //  active subrequest counter in the parent request.
            // Failure to submit the subrequest will rollback everything.
            try
            {
              // The parent's last subrequest set is set to the set recorded on this new
              // sub-request, in the same update that raises its active count by one.
              int lastSubreqSet = request.getSubrequestSet();
              updateInfo = new UpdateRequest();
              updateInfo.incrementActiveSubReqCnt();
              updateInfo.setLastSubrequestSet(lastSubreqSet);

              updateRequest(handle,
                            submitInfo.getParentRequestId(),
                            updateInfo);
              updateInfo = null;
            }
            catch (RequestNotFoundException e)
            {
              throw new RuntimeServiceException( e.getMessage(), e );
            }
          }
        }
      }
      catch (RuntimeServiceException e)
      {
        setRollbackOnly( handle );
        throw e;
      }
      catch (ValidationException e)
      {
        setRollbackOnly( handle );
        throw e;
      }
      catch (NullPointerException npe)
      { // Internal error
        // A NullPointerException is reported as a generic internal error, and the original
        // exception is not attached as the cause.
        setRollbackOnly( handle );
        Throwable th = new Throwable(essMessages().exmInternalError(null));
        String msg = essMessages().exmRtsSubmitValidateRequestErr(th);
        throw new RuntimeServiceException(msg);
      }
      catch (Throwable e)
      {
        // Any other Throwable, Errors included, is wrapped with its cause after rollback is
        // marked.
        setRollbackOnly( handle );
        String msg = essMessages().exmRtsSubmitValidateRequestErr(e);
        throw new RuntimeServiceException(msg, e);
      }
      // As in validateSubmittedRequest, the exit is traced only on success.
      if (logEnterExit)
        tracer().exiting(TRC_CLASS_NAME, "submitRequestInternal",
                         Utils.reqIdStr(requestId));
      return requestId;
    }
    else
    {
      String msg = essMessages().exmTriggersNotSupported();
      throw new ValidationException(msg);
    }
  }

  // Create the first schedule child request and insert it into the wait queue
  private Request createAndQueueFirstScheduleChild(
                                    RuntimeServiceHandle handle,
                                    long parentId,
                                    State initialState,
                                    Calendar executionTime,
                                    boolean wqDeferred )
                         throws RuntimeServiceException
  {
    String methodName = "createAndQueueFirstScheduleChild";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder( 200 );
      sbtr.append( "parentId=" ).append(Utils.reqIdStr(parentId));
      tracer().entering(TRC_CLASS_NAME, "createAndQueueFirstScheduleChild",
                       sbtr.toString());
    }

    long childReqId = -1;
    Request childReq = null;
    try
    {
      // Create the child request but don't commit
      childReqId = createScheduleChildRequest(handle, parentId,
          initialState, executionTime );
      // Read back with DispatchRequest detail because the wait queue element is built from this
      // request.
      childReq = getRequest(handle, childReqId,
                 RequestAux.RequestInfo.DispatchRequest);
    }
    catch (RequestNotFoundException e)
    {
      // A child that cannot be read back right after its creation is reported as
      // RuntimeServiceException, which submitRequestInternal turns into a rollback.
      throw new RuntimeServiceException( e.getMessage(), e );
    }
    // -------------------------------------------------------
    // Insert child request into wait queue
    // -------------------------------------------------------
    WaitQueueElement wqElement
        = WaitQueueElement.createNormalElementForScheduleInstance(
            childReq, wqDeferred);
    // The child is inserted without a commit. Committing or rolling back is left to the caller's
    // transaction on the handle.
    getWaitQueueManager().insert( handle, wqElement );
    if ( tracer().isLoggable(Level.FINEST) )
      tracer().logp(Level.FINEST, TRC_CLASS_NAME,
            "createAndQueueFirstScheduleChild",
            "Added wait queue element: {0}",
            wqElement.getTraceString() );

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder( 200 );
      sbtr.append( " parentId=" ).append(Utils.reqIdStr(parentId));
      sbtr.append( " childId=" ).append(Utils.reqIdStr(childReqId));
      sbtr.append( " childReqType=" ).append(childReq.getRequestType());
      tracer().exiting(TRC_CLASS_NAME, "createAndQueueFirstScheduleChild",
                       sbtr.toString());
    }
    return childReq;
  }

  /**
   * Get the details for the specified request.
   *
   * @param handle identifies the client connection.
   * @param requestId identifies the request.
   *
   * @return the RequestDetail for the request specified by the requestId.
   *
   * @throws RequestNotFoundException specified request not found
   * @throws MetadataNotFoundException Would only be thrown when looking
   *   up metadata whose id is currently on the request)
   * @throws RuntimeServiceException fails for any other reason.
   */
  public RequestDetail getRequestDetail( RuntimeServiceHandle handle,
            long                  requestId )
           throws RequestNotFoundException,
                  MetadataNotFoundException,
                  RuntimeServiceException
  {
    return getRequestDetail( handle, requestId, false );
  }
}
