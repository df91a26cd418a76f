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
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import oracle.as.scheduler.BaseMetadata;
import oracle.as.scheduler.FailedExecutionResult;
import oracle.as.scheduler.Filter;
import oracle.as.scheduler.MetadataServiceException;
import oracle.as.scheduler.MetadataServiceHandle;
import oracle.as.scheduler.ParameterList;
import oracle.as.scheduler.RuntimeService;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContext;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContextFactory;
import oracle.as.scheduler.security.RuntimeDataPermission;
import oracle.as.scheduler.translation.TranslationContext;
import oracle.as.scheduler.translation.TranslationContextImpl;
import oracle.as.scheduler.translation.TranslationService;
import oracle.as.scheduler.translation.TranslationServiceFactory;
import oracle.as.scheduler.util.SerializableEnumeration;
import org.w3c.dom.Document;
import oracle.as.scheduler.ApplicationEvent;
import oracle.as.scheduler.Cause;
import oracle.as.scheduler.NotAllowedException;
import oracle.as.scheduler.ParameterInfo;
import oracle.as.scheduler.core.InternalUtils;
import oracle.as.scheduler.core.PostExecutionEvent;
import oracle.as.scheduler.core.WorkUnit;
import oracle.as.scheduler.core.CancelEvent;
import java.util.Collection;
import oracle.as.scheduler.BaseMetadataType;
import oracle.as.scheduler.ExclusionsDefinition;
import oracle.as.scheduler.Incompatibility;
import oracle.as.scheduler.JobDefinition;
import oracle.as.scheduler.JobSet;
import oracle.as.scheduler.NotFoundException;
import oracle.as.scheduler.adapter.dms.StatsRecorder;
import oracle.as.scheduler.xml.MetadataXmlizerFactory;
import java.util.ArrayList;
import java.util.Set;
import javax.management.openmbean.TabularData;
import oracle.as.scheduler.Event;
import oracle.as.scheduler.RequestSummary;
import oracle.as.scheduler.SQLJobDetail;
import oracle.as.scheduler.core.EventWork;
import oracle.as.scheduler.core.ExecutionEvent;
import oracle.as.scheduler.core.InternalConstants;
import oracle.as.scheduler.core.TimeManager;
import oracle.as.scheduler.event.InternalEvent;
import oracle.as.scheduler.management.StateTiming;
import oracle.as.scheduler.AlreadyExistsException;
import oracle.as.scheduler.WorkAssignment;
import oracle.as.scheduler.async.AsyncStatus;
import oracle.as.scheduler.audit.EssAuditor;
import oracle.as.scheduler.audit.EssRequestAuditEvent;
import oracle.as.scheduler.core.StateTransitionHelper;
import oracle.as.scheduler.core.WAHelper;
import oracle.as.scheduler.management.AsyncThrottle;
import oracle.as.scheduler.management.Binding;
import oracle.as.scheduler.management.InactiveBinding;
import oracle.as.scheduler.platform.PlatformUtils;
import oracle.as.scheduler.Diagnosis;
import oracle.as.scheduler.Workshift;
import oracle.as.scheduler.core.SpecializationHelper;
import oracle.as.scheduler.core.SpecializationInfo;
import oracle.as.scheduler.request.ContentCategory;
import oracle.as.scheduler.request.ContentDetail;
import oracle.as.scheduler.request.ContentHandle;
import oracle.as.scheduler.request.internal.ContentHelper;
import oracle.as.scheduler.xml.XMLUtil;
import oracle.as.scheduler.ApplicationConfig;
import oracle.as.scheduler.ConfigProperty;
import oracle.as.scheduler.ExternalJobStatus;
import oracle.as.scheduler.core.ClusterMode;
import oracle.as.scheduler.core.InternalDerivedConstants;
import oracle.as.scheduler.management.DiagnosticWorkUnitInfo;
import oracle.as.scheduler.management.ServerInfo;
import oracle.as.scheduler.request.ContentType;
import oracle.as.scheduler.request.OutputContentHelper;
import oracle.as.scheduler.request.RequestOutput;
import oracle.as.scheduler.request.internal.ContentFactoryInternal;
import oracle.as.scheduler.request.internal.RequestLoggerImpl;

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
    // as validateSubmittedRequest: EXECUTE on the job definition, READ on a schedule document
    checkSubmitPermission(executor, submitter, submitInfo.getDefinitionId(),
                          MetadataPermission.Action.EXECUTE, submitInfo.getRequestId());
    checkSubmitPermission(executor, submitter, submitInfo.getScheduleMetaId(),
                          MetadataPermission.Action.READ, submitInfo.getRequestId());
    return submitRequestInternal(handle, submitInfo);
  }

  private void checkSubmitPermission(SecurityExecutor executor, String submitter,
                                     MetadataObjectId id, MetadataPermission.Action action,
                                     long requestId)
    throws RuntimeServiceAccessControlException
  {
    if (null != id && !executor.hasPermission(
          new MetadataPermission(id, new MetadataPermission.Action[] { action })))
      throw new RuntimeServiceAccessControlException(essMessages().exmSecValidationFailed(
        submitter, action.toString(), id.toString(), requestId));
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


    /**
     * Adds the localized display name and description of the request's
     * job definition or job set to the parameters, but only if
     * the metadata object corresponding to the request
     * can be retrieved.
     */
    private void localizeReqDetailParams(RuntimeServiceHandle handle, Request request, ParameterList params)
    {
        request.getRequestId();
        MetadataObjectId defID = request.getDefinitionMetaId();
        // A request with no definition id gets no localized properties.
        if (defID == null)
        {
            return;
        }

        // We can expect to find the definition. We will use this to get
        // the description and display name in the current locale. But if
        // we can't find it (for some reason), then we will simply not put
        // in these display and description properties
        //
        BaseMetadata m = null;
        try
        {
            // Unvalidated requests and sub-requests skip the metadata lookup entirely, so their
            // parameters never get jobDisplayName or jobDesc.
            if (request.getRequestType() != RequestType.UNVALIDATED_REQUEST &&
                request.getRequestType() != RequestType.UNVALIDATED_SUB_REQUEST)
            {
                // Note: we are only retrieving the metadata object,
                // but performing no operations on it.
                //
                if (defID.getType().equals(MetadataObjectId.MetadataObjectType.JOB_DEFINITION))
                {
                    m = getJobDefinition(handle, defID, request.getAbsoluteParentId());
                }
                else if (defID.getType().equals(MetadataObjectId.MetadataObjectType.JOB_SET))
                {
                    m = getJobSet(handle,  defID, request.getAbsoluteParentId());
                }
            }
        }
        catch (MetadataNotFoundException e)
        {
            m = null;
        }
        catch (RuntimeServiceException e2)
        {
            m = null;
        }

        if (m != null)
        {
            // Now we need to localize the display name and the
            // description. For that we need a MetadataServiceHandle,
            // which we cannot get from the RuntimeServiceHandle. So
            // first get a new MetadataServiceHandle in the app context
            // of the metadata object.
            //
            MetadataServiceContext context = MetadataServiceContextFactory.getContext(request.getLogicalApplicationName());
            MetadataServiceCore mdsCore = null;
            MetadataServiceHandle mHandle = null;
            try
            {
                mdsCore = MetadataServiceFactory.createServiceInstance();
                mHandle = mdsCore.open(context);

                // We will get the locale of the calling user
                // unless that's not defined, in which case we
                // use the locale of the user we get from the
                // metadata handle
                //
                Locale locale = getLocale(handle) !=null ? getLocale(handle) : mHandle.getLocale();
                TranslationServiceFactory factory = TranslationServiceFactory.getInstance(request.getLogicalApplicationName());
                TranslationService service = factory.getTranslationService(locale, m.getResourceBundles());
                TranslationContext tCtx = new TranslationContextImpl(mHandle);
                m.localize(service, tCtx);
            }
            catch (MetadataServiceException mds)
            {
                // localization failure is ignored to continue operation
            }
            finally
            {
                if (mHandle != null)
                {
                    try { mdsCore.close(mHandle); } catch (Throwable t) {}
                }
            }

            params.add("jobDisplayName", m.getDisplayName(), true);
            params.add("jobDesc", m.getDescription(), true);
        }
    }

    //
    // Request Detail
    //

    /**
     * Generates and returns a request detail Object for a given request ID.
     *
     * @param handle the handle which contains context information for the operation.
     * @param requestId the ID of the request to retrieve.
     * @param includeTranslation whether to add the localized display name and description.
     * @return a request detail object for the specified ID.
     * @throws RequestNotFoundException if the specified ID is not bound
     * @throws RuntimeServiceException if the schedule or the trigger for
     * the request cannot be retrieved, or any other exception occurs.
     */
    @Override
    public RequestDetail getRequestDetail(RuntimeServiceHandle handle, long requestId, boolean includeTranslation)
            throws RequestNotFoundException, MetadataNotFoundException,
                   RuntimeServiceException
    {
        final String methodName = "getRequestDetail";

        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit) {
            StringBuilder sbtr = new StringBuilder(200);
            sbtr.append( "request=" ).append( Utils.reqIdStr(requestId) );
            tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
        }

        checkHandle(handle, false);
        Request request = getRequest(handle, requestId,
                                     RequestAux.RequestInfo.RequestDetail,
                                     RequestAux.ActionSet_ExcludeDeleted);

        ParameterList params = request.getRequestParameterList();
        // Localization adds its entries to the request's own parameter list before that list is
        // passed to createRequestDetail.
        if (includeTranslation)
            localizeReqDetailParams(handle, request, params);
        Schedule schedule = null;
        Trigger trigger;
        // Both lookup failures are rethrown as RuntimeServiceException with a schedule-specific
        // message, so a MetadataNotFoundException from the schedule lookup never reaches the
        // caller as itself.
        try {
            schedule = getScheduleForRequest(handle, request);
        } catch (EssCoreException e) {
            String exm = essMessages().exmRtsRetrieveRequestSchedule(requestId);
            throw new RuntimeServiceException(exm, e);
        }
        catch (MetadataNotFoundException e) {
            String exm = essMessages().exmRtsRetrieveRequestSchedule(requestId);
            throw new RuntimeServiceException(exm, e);
        }

        // Same wrapping as for the schedule, with a trigger-specific message.
        try {
            trigger = getTriggerForRequest(handle, request);
        } catch (EssCoreException e) {
            String exm = essMessages().exmRtsRetrieveRequestTrigger(requestId);
            throw new RuntimeServiceException(exm, e);
        }
        catch (MetadataNotFoundException e) {
            String exm = essMessages().exmRtsRetrieveRequestTrigger(requestId);
            throw new RuntimeServiceException(exm, e);
        }

        Document triggerStateDoc = null;
        if (null != trigger)
        {
            // the trigger state is only fetched when the request has a trigger
            triggerStateDoc = request.getTriggerStateDoc();
        }

        RequestDetail detail = RequestDetailImpl.createRequestDetail(request, params, schedule, trigger, triggerStateDoc);
        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));

        return detail;
    }

    @Override
    public RequestDetail getRequestDetailBasic(RuntimeServiceHandle handle, long requestId)
            throws RequestNotFoundException, RuntimeServiceException
    {
        final String methodName = "getRequestDetailBasic";

        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit) {
            StringBuilder sbtr = new StringBuilder(200);
            sbtr.append( "request=" ).append( Utils.reqIdStr(requestId) );
            tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
        }

        checkHandle(handle, false);
        Request request = getRequest(handle, requestId,
                                     RequestAux.RequestInfo.RequestDetail,
                                     RequestAux.ActionSet_ExcludeDeleted);

        ParameterList params = request.getRequestParameterList();
        RequestDetail detail = RequestDetailImpl.createRequestDetailBasic(request, params);

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));

        return detail;
    }

    @Override
    public RequestDetail[] getRequestDetails(RuntimeServiceHandle handle, long[] requestIds)
        throws RequestNotFoundException, RuntimeServiceException
    {
        return getRequestDetails(handle, requestIds, false);
    }

    @Override
    public RequestDetail[] getRequestDetails(RuntimeServiceHandle handle, long[] requestIds, boolean includeTranslation)
        throws RequestNotFoundException, RuntimeServiceException
    {
        final String methodName = "getRequestDetails";

        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit) {
            StringBuilder sbtr = new StringBuilder(200);
            sbtr.append( "requests=");
            for (long requestId : requestIds)
            {
                sbtr.append(Utils.reqIdStr(requestId));
                sbtr.append(",");
            }
            tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
        }

        checkHandle(handle, false);
        RequestDetail details[] ;

        int size = requestIds.length;

        details = new RequestDetail[size];
        // The first id that is missing or deleted throws RequestNotFoundException and the whole
        // batch fails; no partial array is returned. An empty array returns an empty result.
        if (includeTranslation)
        {
            for (int i = 0; i < size; i++)
            {
                long requestId = requestIds[i];
                // exclude deleted set so we return RequestNotFoundException
                Request request = getRequest(handle, requestId,
                                    RequestAux.RequestInfo.RequestDetail,
                                    RequestAux.ActionSet_ExcludeDeleted);
                ParameterList params = request.getRequestParameterList();
                localizeReqDetailParams(handle, request, params);
                // With translation, this builds the same basic detail as getRequestDetailBasic,
                // plus the localized display name and description.
                RequestDetail detail = RequestDetailImpl.createRequestDetailBasic(request, params);
                details[i] = detail;
            }
        }
        else
        {
            for (int i = 0; i < size; i++)
            {
                long requestId = requestIds[i];
                RequestDetail requestDetail = getRequestDetailBasic(handle, requestId);
                details[i] = requestDetail;
            }
        }

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName);

        return details;
    }

    @Override
    public RequestDetail getRequestDetailSparse(RuntimeServiceHandle handle, long requestId)
            throws RequestNotFoundException, RuntimeServiceException
    {
        return getRequestDetailSparse(handle, requestId, false);
    }
    @Override
    public RequestDetail getRequestDetailSparse(RuntimeServiceHandle handle, long requestId, boolean includeTranslation)
            throws RequestNotFoundException, RuntimeServiceException
    {
        final String methodName = "getRequestDetailSparse";

        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit) {
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
        }

        checkHandle(handle, false);
        // Loads HistoryDetail instead of RequestDetail, which is what sets the sparse view apart
        // from the basic one.
        Request request = getRequest(handle, requestId,
                                     RequestAux.RequestInfo.HistoryDetail,
                                     RequestAux.ActionSet_ExcludeDeleted);

        // params stays null unless translation is requested; createRequestDetailSparse receives
        // null in that case.
        ParameterList params = null;
        if (includeTranslation)
        {
            params = new ParameterList();
            localizeReqDetailParams(handle, request, params);
        }
        RequestDetail detail = RequestDetailImpl.createRequestDetailSparse(request, params);

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));

        return detail;
    }

    @Override
    public State getRequestState(RuntimeServiceHandle handle, long requestId)
            throws RequestNotFoundException, RuntimeServiceException
    {
        final String methodName = "getRequestState";

        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit) {
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
        }

        checkHandle(handle, false);
        // Only Minimal request information is loaded because just the state is needed;
        // errorOnDeleted then rejects a deleted request.
        Request req = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
        errorOnDeleted(req);

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName, req.getState());

        return req.getState();
    }

    @Override
    public FailedExecutionResult getFailedExecutionResult(RuntimeServiceHandle handle, long requestId)
            throws RequestNotFoundException, RuntimeServiceException
    {
        final String methodName = "getFailedExecutionResult";

        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit) {
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
        }

        checkHandle(handle, false);
        FailedExecutionResult failedResult = null;
        boolean minimal = true;
        // Unlike getLastFailedExecution, this reads a minimal result and does not look up the
        // request state first.
        failedResult = rtStore().getLastFailedExecution(handle, requestId, minimal);

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName, failedResult.toString());

        return failedResult;
    }

    @Override
    public FailedExecutionResult getLastFailedExecution(RuntimeServiceHandle handle, long requestId)
            throws RequestNotFoundException, RuntimeServiceException
    {
        final String methodName = "getLastFailedExecution";

        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit) {
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
        }

        checkHandle(handle, false);
        FailedExecutionResult failedResult = null;
        State state = getRequestState(handle, requestId); // Called to make sure request is not yet deleted

        boolean minimal = false;// Getting complete execution result

        // A request in ERROR state reads its final failed execution; any other state reads the
        // most recent failed one.
        if (state == State.ERROR)
        {
            // Final Failed Execution
            failedResult = rtStore().getFinalFailedExecution(handle, requestId, minimal);
        }
        else
        {
            // Last Failed Execution
            failedResult = rtStore().getLastFailedExecution(handle, requestId, minimal);
        }
        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName, failedResult.toString());

        return failedResult;
    }

    @Override
    public List<FailedExecutionResult> getFailedExecutionHistory(RuntimeServiceHandle handle, long requestId)
            throws RequestNotFoundException, RuntimeServiceException
    {
        final String methodName = "getFailedExecutionHistory";

        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit) {
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
        }

        checkHandle(handle, false);
        boolean minimal = false;// Getting complete execution result
        // The history is read before the state lookup. In ERROR state the final failed execution
        // is appended to this list, so it is always the last entry, and the returned list must
        // accept add.
        List<FailedExecutionResult> history = rtStore().getFailedExecutionHistory(handle, requestId, minimal);

        State state = getRequestState(handle, requestId); // Called to make sure request is not yet deleted
        if (state == State.ERROR)
        {
            FailedExecutionResult failedResult = rtStore().getFinalFailedExecution(handle, requestId, minimal);
            history.add(failedResult);
        }

        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(1000);
            for (FailedExecutionResult result : history)
                sbtr.append(result.toString());
            tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
        }
        return history;
    }

    /**
     * Generate and return an enumeration of request id(s) for the immediate
     * child requests of a request.
     *
     * @param handle the handle which contains context information for the operation.
     * @param requestId the ID of the parent request
     * @return a serializable enumeration of the child request ids
     * @throws RequestNotFoundException if the ID is not bound or the request is deleted.
     * @throws RuntimeServiceException if any exception occurs that is not handled by the other exception types thrown.
     */
    @Override
    public Enumeration<Long> getRequests(RuntimeServiceHandle handle, long requestId)
            throws RequestNotFoundException, RuntimeServiceException
    {
        final String methodName = "getRequests";

        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit) {
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
        }

        checkHandle(handle, false);
        // Looks up the parent first so that a missing or deleted parent fails before its children
        // are listed.
        Request req = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
        errorOnDeleted(req);

        List<Long> ids = getImmediateChildIds(handle, requestId, false);
        Enumeration<Long> serialEnum = new SerializableEnumeration<Long>(ids);

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName);
        return serialEnum;
    }

    /**
     * Return an enumeration of requests ids for requests that match the
     * criteria specified in the filter, excluding deleted requests.
     * <p>
     * The <code>orderBy</code> parameter specifies the field used to order
     * the results, and <code>ascending</code> specifies whether the results
     * are ordered in an ascending (true) or descending (false) sequence.
     */
    @Override
    public Enumeration<Long> queryRequests(RuntimeServiceHandle handle, Filter filter, RuntimeService.QueryField orderBy, boolean ascending)
        throws RuntimeServiceException, ValidationException
    {
        // The GRANTED condition (security.QueryField) leading an AND-joined filter is not the
        // store's: the rest is queried when the caller holds RuntimeDataPermission("*", <its
        // actions>), and nothing passes when not.
        Filter granted = filter;
        while (granted != null && granted.getOperator() == Filter.Operator.AND)
            granted = granted.getLeftOperand();
        if (granted != null && oracle.as.scheduler.security.QueryField.GRANTED.fieldName().equals(granted.getField()))
        {
            if (!SecurityExecutorFactory.getInstance().getSecurityExecutor((SecurityExecutorContextSupport) handle)
                  .hasPermission(new RuntimeDataPermission("*", String.valueOf(granted.getValue()))))
                return new SerializableEnumeration<Long>(new ArrayList<Long>());
            filter = _withoutLeftmost(filter);
        }
        // Deleted requests are always excluded here; callers that need them use
        // queryRequestsUsingFilter directly.
        boolean includeDeleted = false;
        QueryRequestsResult result = queryRequestsUsingFilter(handle, filter, orderBy, ascending, includeDeleted);
        return result.getRequestIdEnumeration();
    }

    /** The AND-joined filter without its leftmost condition; null when that is all of it. */
    private static Filter _withoutLeftmost(Filter filter)
    {
        if (!filter.isParent())
            return null;
        Filter left = _withoutLeftmost(filter.getLeftOperand());
        return (left == null) ? filter.getRightOperand() : left.and(filter.getRightOperand());
    }

    @Override
    public QueryRequestsResult queryRequestsUsingFilter(RuntimeServiceHandle handle, Filter filter, RuntimeService.QueryField orderBy, boolean ascending, boolean includeDeleted)
                                        throws RuntimeServiceException, ValidationException
    {
        checkHandle(handle, false);
        // Process-group requests are excluded on this path.
        boolean includeProcessGroup = false;
        return queryRequestsUsingFilter(handle, filter, orderBy, ascending, includeDeleted, includeProcessGroup);
    }

    @Override
    public QueryRequestsResult queryRequestsUsingFilter(RuntimeServiceHandle handle, Filter filter,
                                      RuntimeService.QueryField orderBy, boolean ascending,
                                      boolean includeDeleted, boolean includeProcessGroup)
                                      throws RuntimeServiceException, ValidationException
    {
        checkHandle(handle, false);
        return rtStore().queryRequestsUsingFilter(handle, filter, orderBy, ascending, includeDeleted, includeProcessGroup);
    }
    private Filter _getFilterFromPrivileges(RuntimeDataPermission.Action... privileges)
    {
      // construct the filter
      String privStr = "";
      if ( privileges.length > 0 )
      {
         privStr = privileges[0].toString();
      }
      for ( int i = 1; i < privileges.length; ++i)
      {
         // Names are joined with a comma and no spaces. Example: two actions whose names are X and
         // Y give "X,Y".
         privStr += "," + privileges[i].toString();
      }
      Filter filter = new Filter(oracle.as.scheduler.security.QueryField.GRANTED.fieldName(),
                                 Filter.Comparator.CONTAINS, privStr);
      return filter;
    }
    private LinkedList<Long> _organizeRequests(long[] requestIds)
    {
      // sortedInputReqs is a sorted list of the distinct input requests
      LinkedList<Long>  sortedInputReqs = new LinkedList<Long>();
      for ( long requestid : requestIds )
      {
         // The list stays sorted and free of duplicates. A miss returns (-insertionPoint - 1), so
         // -index - 1 is where the id belongs. Example: searching for 4 in [3,5] returns -2 and
         // inserts at index 1.
         int index = Collections.binarySearch(sortedInputReqs, requestid);
         if (index < 0)
         {
          sortedInputReqs.add(-index - 1, requestid );
         }
      }
      return sortedInputReqs;
    }

    @Override
    public Map<Long,Boolean> checkRequestPrivilege(RuntimeServiceHandle handle, long[] requestIds, RuntimeDataPermission.Action... privileges)
      throws RuntimeServiceException, ValidationException
    {
      // filter used for checking permission
      Filter secfilter = _getFilterFromPrivileges(privileges);
      // sortedInputReqs is a sorted list of the distinct input requests
      LinkedList<Long>  sortedInputReqs = _organizeRequests(requestIds);
     // check permission for a slice
      long smallestReq = sortedInputReqs.getFirst();
      long biggestReq = sortedInputReqs.getLast();
       Filter filter;
      // A single range query from the smallest to the largest input id replaces one query per id.
      // It can return permitted ids that were never asked about; the merge loop below passes over
      // them without adding them to the map.
      if ( smallestReq  != biggestReq)
      {
        Filter smallestReqFilter = new Filter(RuntimeService.QueryField.REQUESTID.fieldName(),
                                    Filter.Comparator.GREATER_THAN_EQUALS, smallestReq);
        Filter biggestReqFilter = new Filter(RuntimeService.QueryField.REQUESTID.fieldName(),
                                              Filter.Comparator.LESS_THAN_EQUALS, biggestReq);
        filter = secfilter.and(smallestReqFilter).and(biggestReqFilter);
      }
      else
      {
        if ( tracer().isLoggable(Level.FINEST) )
        {
          tracer().log(Level.INFO, "Apply equal filter for request " +  smallestReq);
        }
         //Min and Max request are same, so just attach Equals  to make filter
        Filter reqFilter = new Filter(RuntimeService.QueryField.REQUESTID.fieldName(),
              Filter.Comparator.EQUALS, smallestReq);
        filter = secfilter.and(reqFilter);
      }
      // every input request starts out as not permitted
      HashMap<Long,Boolean> rsltMap = new HashMap<Long,Boolean>();
      // Iterates the raw array, so duplicate ids collapse onto one key. Every id starts as false,
      // so ids the query never returns, whether missing, deleted or not granted, stay false.
      for ( Long reqid: requestIds )
      {
        rsltMap.put(reqid, Boolean.FALSE);
      }
      Enumeration<Long> passedRequests = queryRequests(handle, filter, RuntimeService.QueryField.REQUESTID, true);
      int inputIdx = 0;
      int inputSize = sortedInputReqs.size();
      //comparing sorted input reqs with passedRequests returned to
      //populate the map
      while (passedRequests.hasMoreElements())
      {
        long passedReq = passedRequests.nextElement();
        // Use a while loop to iterate over multiple input requests
        // that match one passed request
        while (inputIdx < inputSize)
        {
          long inputReq = sortedInputReqs.get(inputIdx);
          if ( inputReq == passedReq )
          {
            rsltMap.put(passedReq, true);
            inputIdx += 1;
          }
          else if ( inputReq >= passedReq)
          {
            break;
          }
          else
          {
            // this input req is below the current passed request
            // request is possibly not found, leaving permission check false
            inputIdx += 1;
          }
        }
      }
      return rsltMap;
    }
    @Override
    public Map<Long,Map<String,Boolean>> checkDetailedPermissions(RuntimeServiceHandle handle, long[] requestIds, RuntimeDataPermission.Action... privileges)
      throws RuntimeServiceException, ValidationException
    {
        // Create a map that contains information on detailed permission per request
        // Map { requestID: {permission1: true/false,  permission2: true/false, ...}}
      Map<Long,Map<String,Boolean>> resultMap = new HashMap<Long, Map<String, Boolean>>(requestIds.length);
      Map<String,Boolean> innerMap = null;
     // populate resultMap with default false value
      for ( Long reqid: requestIds )
      {
        innerMap = new HashMap<String, Boolean>();
        for ( RuntimeDataPermission.Action _privilege : privileges)
        {
          innerMap.put(_privilege.toString(), Boolean.FALSE);
        }
        resultMap.put(reqid, innerMap);
      }

      // sortedInputReqs is a sorted list of the distinct input requests
      LinkedList<Long> sortedInputReqs = _organizeRequests(requestIds);
      // check permission for a slice
      Filter  reqFilter;
      // As in checkRequestPrivilege, requestIds must be non-empty or getFirst throws
      // NoSuchElementException.
      long smallestReq = sortedInputReqs.getFirst();
      long biggestReq = sortedInputReqs.getLast();
      if ( smallestReq != biggestReq)
      {
        Filter smallestReqFilter = new Filter(RuntimeService.QueryField.REQUESTID.fieldName(),
                                    Filter.Comparator.GREATER_THAN_EQUALS, smallestReq);
        Filter biggestReqFilter = new Filter(RuntimeService.QueryField.REQUESTID.fieldName(),
                                              Filter.Comparator.LESS_THAN_EQUALS, biggestReq);
        reqFilter = smallestReqFilter.and(biggestReqFilter);
      }
      else
      {
        if ( tracer().isLoggable(Level.FINEST)  )
        {
          tracer().log(Level.INFO, "Apply equal filter for request " +  smallestReq );
        }
        //Min and Max request are same, so just attach Equals  to make filter
        reqFilter = new Filter(RuntimeService.QueryField.REQUESTID.fieldName(),
              Filter.Comparator.EQUALS, smallestReq);
      }

      //checking each privilege and attaching it to grant filter.
      //grant filter is always used with a request filter in query
      RuntimeDataPermission.Action previlege = null;
      // One query per privilege over the same request range. An empty privileges array runs no
      // query, and every request maps to an empty inner map.
      for (int i = 0; i < privileges.length; i++)
      {
        previlege = privileges[i];
        Filter secfilter = new Filter(oracle.as.scheduler.security.QueryField.GRANTED.fieldName(),
                               Filter.Comparator.CONTAINS, previlege.toString());
        // attach each grant privilege with required set of requests
        // to construct the filter and execute query once per permission.
        Filter filter = secfilter.and(reqFilter);
        Enumeration<Long> passedRequests = queryRequests(handle, filter, RuntimeService.QueryField.REQUESTID, true);
        long  passedReq = -1L;//initialize with invalid value
        while (passedRequests.hasMoreElements())
        {
          passedReq = passedRequests.nextElement();
          // The range query can return ids that lie between the inputs but were not requested;
          // only ids that already have a map entry are updated.
          if (resultMap.get(passedReq) != null )
          //returned result set could contain request id which is not present in input requests;
          //those are skipped.
            resultMap.get(passedReq).put(previlege.toString(), Boolean.TRUE);
        }
      }
      return resultMap;
    }


    @Override
    public void lockRequest(RuntimeServiceHandle handle,
                            long requestId)
    throws RequestNotFoundException,
    RuntimeServiceException
    {
        String methodName = "lockRequest";
        // The FINER check is read once so entering and exiting are traced as a pair. Exiting is
        // not traced when an exception is thrown.
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));


        // Ensure that the handle is valid and the database connection
        // is valid.
        checkHandle(handle, true);

        // Lock the Request
        lockAndGetRequestState(handle, requestId);

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }

    @Override
    public Object getRequestParameter(RuntimeServiceHandle handle,
                                      long requestId,
                                      String name)
    throws RequestNotFoundException,
    ValidationException,
    RuntimeServiceException
    {
        String methodName = "getRequestParameter";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId), name);

        // A null name, a scoped name and an absent parameter all raise the same "does not exist"
        // message, so a caller cannot tell them apart.
        if (name == null)
        {
            String exm = essMessages().exmRtsParamDoesNotExistErr(requestId, name);
            throw new ValidationException(exm);
        }

        // disallow use of scoped parameter names
        ParameterDetail detail = new ParameterDetail(name);
        // Scoped names are reported here as not existing, whereas setRequestParameter reports them
        // as an unsupported operation.
        if (detail.isScoped())
        {
            String exm = essMessages().exmRtsParamDoesNotExistErr(requestId, name);
            throw new ValidationException(exm);
        }

        Utils.validateParameterName(name);

        // This is a read-only handle check, made after the name checks, so a bad name fails before
        // the handle is examined.
        checkHandle(handle, false);

        Request request = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
        errorOnDeleted(request);

        // allow application parameter to be read from unvalidated request
        if (!"SYS_application".equals(name))
            errorOnUnvalidated(request);

        Object value = null;
        ParameterInfo paramInfo = getRequestParameterInfo(handle, requestId, name, false);
        // A missing parameter is an error rather than a null result. A null return therefore means
        // the parameter exists with a null value, which setRequestParameter allows.
        if (null == paramInfo)
        {
            String exm = essMessages().exmRtsParamDoesNotExistErr(requestId, name);
            throw new ValidationException(exm);
        }
        // This may be null when the parameter exists with a null value.
        value = paramInfo.getValue();

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName);

        return value;
    }

    @Override
    public void updateRequestParameter(RuntimeServiceHandle handle,
                                       long requestId,
                                       String name,
                                       Object value)
    throws RequestNotFoundException,
    ValidationException,
    RuntimeServiceException
    {
        String methodName = "updateRequestParameter";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId), name);

        // Ensure that the handle is valid and the database connection
        // is valid.
        // R/W operation.
        checkHandle(handle, true);

        // disallow use of scoped parameter names
        ParameterDetail detail = new ParameterDetail(name);
        if (detail.isScoped())
        {
            String exm = essMessages().exmRtsParamDoesNotExistErr(requestId, name);
            throw new ValidationException(exm);
        }

        Utils.validateParameterName(name);

        // Ensure that the Request exists:
        Request request = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
        errorOnDeleted(request);
        // if it's unvalidated, parameters cannot be modified
        errorOnUnvalidated(request);

        // Lock the Request
        lockRequest(handle, requestId);

        // Unlike the public setRequestParameter, allowAdd is false here, so this call is not
        // permitted to add a parameter name.
        boolean checkReadOnly = true;
        boolean allowAdd = false;
        setRequestParameter(handle, requestId, name, value, checkReadOnly, allowAdd);

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName);
    }



    @Override
    public void setRequestParameter(RuntimeServiceHandle handle,
                                    long requestId,
                                    String name,
                                    Object value)
        throws RequestNotFoundException,
               ValidationException,
               RuntimeServiceException
    {
        String methodName = "setRequestParameter";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId), name);

        // Ensure that the handle is valid and the database connection
        // is valid.
        // R/W operation.
        checkHandle(handle, true);

        ParameterDetail detail = new ParameterDetail(name);
        if (detail.isScoped())
        {
            String msg = essMessages().exmUnSupportedOpForScopedParam(name);
            throw new ValidationException(msg);
        }

        Utils.validateParameterName(name);

        // Ensure that the request exists:
        Request request = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
        errorOnDeleted(request);
        // if it's unvalidated, parameters cannot be modified
        errorOnUnvalidated(request);

        // The data type is checked before the lock is taken, so a rejected value never locks the
        // request.
        if (null != value)
        {
            // null values are allowed; others must have a known data type
            ParameterInfo.DataType dataType = ParameterInfo.DataType.getDataType(value);
            if (null == dataType)
            {
                String exm = essMessages().exmRtsParamInvalidDatatypeErr(name,
                                                                         value.getClass().getName());
                throw new ValidationException(exm);
            }
        }

        // Lock the Request
        lockRequest(handle, requestId);

        boolean checkReadOnly = true;
        boolean allowAdd = true;
        // This call is allowed to add the parameter if it is not already present.
        setRequestParameter(handle, requestId, name, value, checkReadOnly, allowAdd);

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName);
    }

    @Override
    public void holdRequest(RuntimeServiceHandle handle,
                            long requestId)
        throws RequestNotFoundException,
               oracle.as.scheduler.IllegalStateException,
               NotAllowedException,
               RuntimeServiceException
    {
        String methodName = "holdRequest";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));

        // There is no errorOnUnvalidated check here, so an unvalidated request may be held. The
        // same holds for release, cancel and delete.
        checkHandle(handle, true);

        Request req = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
        errorOnDeleted(req);


        holdRequestInternal(handle, req);

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }

    @Override
    public void releaseRequest(RuntimeServiceHandle handle,
                               long requestId)
        throws RequestNotFoundException,
               oracle.as.scheduler.IllegalStateException,
               NotAllowedException,
               RuntimeServiceException
    {
        String methodName = "releaseRequest";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));

        checkHandle(handle, true);

        Request request = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
        errorOnDeleted(request);

        releaseRequestInternal(handle, request);

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }

    @Override
    public void cancelRequest(RuntimeServiceHandle handle,
                              long requestId)
        throws oracle.as.scheduler.IllegalStateException,
               RequestNotFoundException,
               RuntimeServiceException
    {
        // Without an explicit cause, a cancel is recorded as OPERATOR_CANCEL.
        cancelRequest(handle, requestId, Cause.OPERATOR_CANCEL);
    }

    @Override
    public void cancelRequest(RuntimeServiceHandle handle,
                              long requestId,
                              Cause cause)
        throws oracle.as.scheduler.IllegalStateException,
               RequestNotFoundException,
               RuntimeServiceException
    {
        String methodName = "cancelRequest";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId), cause);

        checkHandle(handle, true);

        Request req = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
        errorOnDeleted(req);

        cancelRequestInternal(handle, req, cause);

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }


    @Override
    public void deleteRequest(RuntimeServiceHandle handle,
                              long requestId)
        throws RequestNotFoundException,
               oracle.as.scheduler.IllegalStateException,
               NotAllowedException,
               RuntimeServiceException
    {
        String methodName = "deleteRequest";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));

        checkHandle(handle, true);

        Request req = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
        errorOnDeleted(req);

        // The overload repeats errorOnDeleted and dispatches on the request type.
        deleteRequest(handle, req);

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }


    @Override
    public void purgeRequest(RuntimeServiceHandle handle,
                             long requestId)
        throws RequestNotFoundException,
               oracle.as.scheduler.IllegalStateException,
               NotAllowedException,
               RuntimeServiceException
    {
        String methodName = "purgeRequest";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));

        checkHandle(handle, true);

        // Only a request that is already deleted may be purged
        EnumSet<RequestAux.InfoAction> infoActions =
                            EnumSet.of(RequestAux.InfoAction.ForRequest,
                                       RequestAux.InfoAction.IncludeDeleted);
        // IncludeDeleted lets the lookup return a request already marked deleted. errorOnDeleted
        // is not used here because being deleted is required.
        Request req = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal, infoActions);
        if (!req.isDeleted())
        {
            if (tracer().isLoggable(Level.FINE))
                tracer().logp(Level.FINE, TRC_CLASS_NAME, "errorOnDeleted",
                              "Failing due to deleted request {0}; isDeleted={1}, state={2}, phase={3}",
                              Utils.reqIdStr(requestId),
                              Boolean.valueOf(req.isDeleted()),
                              req.getState(),
                              req.getProcessPhase());

            // This message is built inline rather than taken from essMessages.
            String exm = "Request "+Utils.reqIdStr(requestId)+
                         " must be deleted before it can be physically purged.";
            throw new NotAllowedException(exm);
        }

        purgeRequest(handle, req);

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }

    /**
      * Deletes the request tree rooted at the provided request. Job sets
      * are handed to the job set runtime; sub-requests cannot be deleted
      * directly.
      *
      * @param handle RTS handle
      * @param request root request
      * @throws RequestNotFoundException if the request does not exist
      * @throws NotAllowedException if the request is a sub-request
      * @throws RuntimeServiceException general database failures
      */
    public void deleteRequest(RuntimeServiceHandle handle,
                               Request request)
        throws RequestNotFoundException,
               oracle.as.scheduler.IllegalStateException,
               NotAllowedException,
               RuntimeServiceException
    {
        String methodName = "deleteRequest";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            // The trace text is built only when FINER is enabled, keeping the getter calls off the
            // normal path.
            StringBuilder sbtr = new StringBuilder(200);
            sbtr.append(" request=").append(Utils.reqIdStr(request.getRequestId()));
            sbtr.append(" rtype=").append(request.getRequestType());
            sbtr.append(" execType=").append(request.getExecType());
            sbtr.append(" state=").append(request.getState());
            sbtr.append(" procPhase=").append(request.getProcessPhase());
            sbtr.append(" deleted=").append(request.isDeleted());
            sbtr.append(" parent=").append(Utils.reqIdStr(request.getParentId()));
            sbtr.append(" absParent=").append(Utils.reqIdStr(request.getAbsoluteParentId()));
            sbtr.append(" instParent=").append(Utils.reqIdStr(request.getInstanceParentId()));
            tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
        }

        long requestId = request.getRequestId();
        RequestType rtype = request.getRequestType();

        // If it's already deleted, fail
        errorOnDeleted(request);

        // Job sets are handed off before any type check. A new JobSetRuntime is created for each
        // call.
        if (InternalUtils.isJobSet(rtype))
        {
            JobSetRuntime jsRt = new JobSetRuntime(rtHelper());
            jsRt.deleteRequest(handle, request);
        }
        else
        if ((rtype == RequestType.SUB_REQUEST) ||
            (rtype == RequestType.UNVALIDATED_SUB_REQUEST))
        {
            // Sub-requests should be operated on in the context of their
            // parents
            String exm = essMessages().exmRtsDeleteRequestNotSupported(requestId);
            throw new NotAllowedException(exm);
        }
        else
        if ((rtype == RequestType.SINGLETON) ||
            (rtype == RequestType.UNVALIDATED_REQUEST) ||
            (rtype == RequestType.RECUR_CHILD) ||
            (rtype == RequestType.TRIGGER_CHILD) ||
            (rtype == RequestType.RECUR_PARENT))
        {
            // This is a tree delete; lock the absolute parent and then
            // update the tree under the parent
            if (request.getAbsoluteParentId() != requestId)
            {
                // The request we have is not the parent, lock that first
                lockAbsoluteParentRequest(handle, requestId);
            }

            boolean includeRequest = true;

            // The given request is part of the deletion, not only the requests under it.
            deleteRequestTree(handle, requestId, includeRequest);
        }


        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(100);
            sbtr.append(" request=").append(Utils.reqIdStr(request.getRequestId()));
            tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
        }
    }

    public void purgeRequest(RuntimeServiceHandle handle,
                               Request request)
        throws RequestNotFoundException,
               oracle.as.scheduler.IllegalStateException,
               NotAllowedException,
               RuntimeServiceException
    {
        String methodName = "purgeRequest";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(200);
            sbtr.append(" request=").append(Utils.reqIdStr(request.getRequestId()));
            sbtr.append(" rtype=").append(request.getRequestType());
            sbtr.append(" execType=").append(request.getExecType());
            sbtr.append(" state=").append(request.getState());
            sbtr.append(" procPhase=").append(request.getProcessPhase());
            sbtr.append(" parent=").append(Utils.reqIdStr(request.getParentId()));
            sbtr.append(" absParent=").append(Utils.reqIdStr(request.getAbsoluteParentId()));
            sbtr.append(" instParent=").append(Utils.reqIdStr(request.getInstanceParentId()));
            tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
        }

        long requestId = request.getRequestId();
        RequestType rtype = request.getRequestType();
        // IncludeDeleted is needed here because a purged tree is already deleted, so its absolute
        // parent row is normally marked deleted too.
        EnumSet<RequestAux.InfoAction> actionsLockAbsParent = 
                EnumSet.of(RequestAux.InfoAction.ForAbsoluteParentOf,
                           RequestAux.InfoAction.LockRequest,
                           RequestAux.InfoAction.IncludeDeleted);

        // Unlike deleteRequest, there is no errorOnDeleted call, because only deleted requests
        // reach a purge.
        if (InternalUtils.isJobSet(rtype))
        {
            JobSetRuntime jsRt = new JobSetRuntime(rtHelper());
            jsRt.purgeRequest(handle, request);
        }
        else
        if ((rtype == RequestType.SUB_REQUEST) ||
            (rtype == RequestType.UNVALIDATED_SUB_REQUEST))
        {
            // Sub-requests should be operated on in the context of their
            // parents
            String exm = essMessages().exmRtsPurgeRequestNotSupported(requestId);
            throw new NotAllowedException(exm);
        }
        else
        if ((rtype == RequestType.SINGLETON) ||
            (rtype == RequestType.UNVALIDATED_REQUEST) ||
            (rtype == RequestType.RECUR_CHILD) ||
            (rtype == RequestType.TRIGGER_CHILD) ||
            (rtype == RequestType.RECUR_PARENT))
        {
            // This is a tree purge; lock the absolute parent and then
            // purge the tree under the parent
            if (request.getAbsoluteParentId() != requestId)
            {
                // The request we have is not the parent, lock that first
                lockAndGetRequest(handle, requestId, 
                                  RequestAux.RequestInfo.Minimal,
                                  actionsLockAbsParent,
                                  120);
            }

            boolean includeRequest = true;

            purgeRequestTree(handle, requestId, includeRequest);
        }

        // When the request being purged is its own absolute parent, also
        // remove its runtime metadata
        if (requestId == request.getAbsoluteParentId())
        {
            rtStore().removeRuntimeMetadata(handle, requestId);
        }

        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(100);
            sbtr.append(" request=").append(Utils.reqIdStr(request.getRequestId()));
            tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
        }
    }

    /**
      * Not supported; the event is only traced and otherwise ignored.
      *
      * @param handle RTS handle for operation
      * @param targetApplication intended target application instance
      * @param event event to send
      * @throws ValidationException event is invalid
      * @throws RuntimeServiceException general database failures
      */
    @Override
    public void publishEvent(RuntimeServiceHandle handle,
                             String targetApplication,
                             ApplicationEvent event)
        throws ValidationException,
               RuntimeServiceException
    {
        // No validation happens and nothing is stored or sent. A null event is accepted, and only
        // the target application is traced.
        String methodName = "publishEvent";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(200);
            if (null != event)
            {
                sbtr.append("eventName=").append(event.getName());
                sbtr.append(". This operation is not supported. Ignoring.");
            }
            sbtr.append(" app=").append(targetApplication);
            tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
        }

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName);
    }

    @Override
    public void changeRequestPriority(RuntimeServiceHandle handle,
                                      long requestId,
                                      int priority)
        throws RequestNotFoundException,
               ValidationException,
               RuntimeServiceException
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

        // The priority range is checked before any handle or database check.
        RtUtil.checkPriorityValue(priority, essMessages());

        checkHandle(handle, true);

        // Ensure that the Request exists:
        Request request = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
        errorOnDeleted(request);
        // don't allow operations on unvalidated requests
        errorOnUnvalidated(request);

        RequestType rtype = request.getRequestType();
        if (InternalUtils.isJobSet(rtype))
        {
            JobSetRuntime jsRt = new JobSetRuntime(rtHelper());
            jsRt.changeRequestPriority(handle, request, priority);
        }
        else
        if (rtype == RequestType.RECUR_PARENT)
        {
            // The priority is only persisted at the root level; no queue
            // entries are changed here

            // See if we need to lock the absolute parent; we may need the database row
            if (request.getAbsoluteParentId() != requestId)
            {
                // The request we have is not the parent, lock that first
                lockAbsoluteParentRequest(handle, requestId);
            }

            // Now update the request itself -- for a recur parent, priority can only be changed if
            // at HOLD or WAIT
            request = lockAndGetRequest(handle, requestId);

            State state = request.getState();
            // A recurring parent at READY is rejected, because this branch changes no queue entry.
            if ((state != State.WAIT) && (state != State.HOLD))
            {
                String exm = essMessages().exmRtsChangePriorityIncorrectState(requestId,
                                                                              state);
                throw new ValidationException(exm);
            }

            // The priority parameter is written without the read-only check
            boolean checkReadOnly = false;

            // Update the priority parameter; this is at the root level
            boolean allowAdd = true;
            setRequestParameter(handle, requestId,
                                "SYS_priority",
                                Integer.valueOf(priority),
                                checkReadOnly, allowAdd);
        }
        else
        {

            // See if we need to lock the absolute parent; we may need the database row
            if (request.getAbsoluteParentId() != requestId)
            {
                // The request we have is not the parent, lock that first
                lockAbsoluteParentRequest(handle, requestId);
            }

            // Now update the request itself; allowed at WAIT, READY or HOLD
            request = lockAndGetRequest(handle, requestId);

            State state = request.getState();
            if ((state != State.WAIT) && (state != State.READY) && (state != State.HOLD))
            {
                String exm = essMessages().exmRtsChangePriorityIncorrectState(requestId,
                                                                              state);
                throw new ValidationException(exm);
            }

            // The priority parameter is written without the read-only check
            boolean checkReadOnly = false;

            // Update the priority parameter
            boolean allowAdd = true;
            // The SYS_priority parameter is written before the queue entry is changed. Both go
            // through the same handle.
            setRequestParameter(handle, requestId,
                                "SYS_priority",
                                Integer.valueOf(priority),
                                checkReadOnly, allowAdd);

            // WAIT or HOLD: change the priority of the wait queue entry
            if ((state == State.WAIT) || (state == State.HOLD))
            {
                getWaitQueueManager().changeRequestPriority(handle, requestId, priority);
            }
            else
            if (state == State.READY)
            {
                try
                {
                    // READY: change the priority of the work item
                    getWorkUnitManager().updateWorkPriority(handle, requestId, priority);
                }
                catch (EssCoreException e)
                {
                    // Only the work unit failure is wrapped; wait queue errors propagate as they
                    // are.
                    throw new RuntimeServiceException(e);
                }
            }
        }

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }


    /**
     * Changes only the work item priority for an already loaded request. There is no handle check,
     * state check or lock here, and SYS_priority is not written, so the caller must do all of
     * these.
     */
    public void changeReadyQueuePriority(RuntimeServiceHandle handle,
                                         Request request,
                                         int priority)
        throws RuntimeServiceException
    {
        String methodName = "changeReadyQueuePriority";
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(100);
            sbtr.append("request=").append(Utils.reqIdStr(request.getRequestId()));
            sbtr.append(" priority=").append(priority);
            tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
        }

        try
        {
            // Change the work item priority for this request
            getWorkUnitManager().updateWorkPriority(handle,
                                                    request.getRequestId(),
                                                    priority);
        }
        // pass the error on
        catch (EssCoreException e)
        {
            throw new RuntimeServiceException(e);
        }

        if (logEnterExit)
            tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(request.getRequestId()));
    }




    @Override
    public void replaceSchedule(RuntimeServiceHandle handle,
                                long requestId,
                                Schedule schedule)
        throws RequestNotFoundException,
               ValidationException,
               RuntimeServiceException
    {
        // A null schedule raises IllegalArgumentException, not ValidationException, and is checked
        // before the handle.
        if (schedule == null)
        {
            String errMsg = essMessages().exmRtsParamNullValueErr("schedule");
            throw new IllegalArgumentException(errMsg);
        }

        checkHandle(handle, true);

        Request req = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
        errorOnDeleted(req);

        try
        {
            // The request's current requested start and end are passed through unchanged, so only
            // the schedule is replaced.
            replaceSchedule(handle, requestId,
                            null,
                            schedule,
                            req,
                            req.getRequestedStart(),
                            req.getRequestedEnd());
        }
        catch (MetadataNotFoundException e)
        {
            // not expected, the lookup is by request id
        }
    }


  /**
   * Changes the schedule for an existing request.
   * 
   * In order for rescheduling to be allowed, the following conditions must
   * hold. The original request must be of RECUR_PARENT or JOBSET_RECUR_PARENT
   * type. The new schedule ID must represent a valid
   * recurring schedule definition (this may already be the schedule ID
   * currently associated with the request). The original request's state must
   * be equal to WAIT or HOLD.
   * 
   * Rescheduling will cause all child requests in the WAIT, HOLD or READY
   * state whose retry count is zero to be cancelled, and the original
   * request's schedule reference to be updated. The new child
   * request will be in the WAIT state at some point after the resetting of the
   * schedule. If the requested start is after current time, then the first
   * dispatchable tuple is determined from the requested start. If requested
   * start is null or before current time, the first dispatchable tuple is
   * determined from current time. If the request is currently in the HOLD
   * state, the created child will also be in the HOLD state.
   *
   * @param handle
   *    identifies the caller
   *
   * @param requestId
   *    specifies the request whose schedule is to be changed
   *
   * @param scheduleId
   *    identifies a recurring schedule definition in the metadata repository
   *
   * @throws IllegalArgumentException if the schedule ID is null
   *
   * @throws RequestNotFoundException
   *    if a request with the specified requestId is not found
   *
   * @throws MetadataNotFoundException
   *    if the schedule referenced by scheduleId could not be found in the
   *    metadata repository
   *
   * @throws ValidationException if the request is deleted, the request type of
   * the schedule does not support rescheduling, or the request state is something
   * other than WAIT or HOLD.
   *
   * @throws RuntimeServiceException for any other error
   */
  @Override
  public void replaceSchedule(
    RuntimeServiceHandle handle, long requestId, MetadataObjectId scheduleId
  )
  throws RequestNotFoundException,
         MetadataNotFoundException,
         ValidationException,
         RuntimeServiceException
  {
    // A null schedule ID is rejected before the handle check. Unlike the overload taking a
    // Schedule, this one throws IllegalArgumentException rather than ValidationException.
    if (scheduleId == null) {
      String errMsg = essMessages().exmRtsParamNullValueErr("scheduleId");
      throw new IllegalArgumentException(errMsg);
    }
    checkHandle(handle, true);

    // Minimal request info is enough for the deleted check. The full record is locked later,
    // during rescheduling.
    Request req = getRequest(
                    handle, requestId, RequestAux.RequestInfo.Minimal);
    errorOnDeleted(req);
    // The request's existing requested start and end are passed on, so only the schedule changes,
    // not the window. A past start is still moved up to the current time.
    replaceSchedule(handle,
                    requestId,
                    scheduleId, 
                    null,
                    req,
                    req.getRequestedStart(),
                    req.getRequestedEnd());
  } /* replaceSchedule */
  
  /**
   * Changes the schedule for an existing request with start and end
   * 
   * In order for rescheduling to be allowed, the following conditions must
   * hold. The original request must be of RECUR_PARENT or JOBSET_RECUR_PARENT
   * type. Either the schedule ID or a specific instance of Schedule is passed.
   * However both Schedule ID and Schedule instance both couldn't be passed.
   * The new schedule ID must represent a valid recurring schedule definition
   * (this may already be the schedule ID currently associated with the 
   * request). The original request's state must be equal to WAIT or HOLD.
   * 
   * Rescheduling will cause all child requests in the WAIT, HOLD or READY
   * state whose retry count is zero to be cancelled, and the original
   * request's schedule reference to be updated. The new child
   * request will be in the WAIT state at some point after the resetting of the
   * schedule. If the requested start is after current time, then the first
   * dispatchable tuple is determined from the requested start. If requested
   * start is null or before current time, the first dispatchable tuple is
   * determined from current time. If the request is currently in the HOLD
   * state, the created child will also be in the HOLD state.
   *
   * @param handle
   *    identifies the caller
   *
   * @param requestId
   *    specifies the request whose schedule is to be changed
   *
   * @param scheduleId
   *    identifies a recurring schedule definition in the metadata repository
   *
   * @param schedule
   *    schedule to update to
   *
   * @param newStart
   *    start time of new schedule 
   *
   * @param newEnd
   *    end time of new schedule
   *
   * @throws ValidationException if the ScheduleID and Schedule objects
   *    are both passed in or both missing, if the request is deleted, the
   *    request type of the schedule does not support rescheduling, or the
   *    request state is something other than WAIT or HOLD.
   * @throws RequestNotFoundException if a request with the specified 
   *    requestId is not found
   * @throws MetadataNotFoundException if the schedule referenced by 
   *    scheduleId could not be found in the metadata repository
   * @throws RuntimeServiceException for any other error
   */
  @Override
  public void replaceSchedule(RuntimeServiceHandle handle,
               long requestId,
               MetadataObjectId scheduleId, 
               Schedule schedule,
               Calendar newStart,
               Calendar newEnd)
    throws RequestNotFoundException,
           MetadataNotFoundException,
           ValidationException,
           RuntimeServiceException
  {
    // Exactly one of scheduleId and schedule must be given. Both null is rejected here, and both
    // non-null just below.
    if ((scheduleId == null) && (schedule == null)) {
      String errMsg = essMessages().exmRtsParamNullValueErr("scheduleId/schedule");
      throw new ValidationException(errMsg);
    }

    if ((scheduleId != null) && (schedule !=null)) {
      String errMsg = essMessages().exmRtsMetadataAndAdhocSchedule();
      throw new ValidationException(errMsg);
    }

    checkHandle(handle, true);

    Request req = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
    errorOnDeleted(req);

    replaceSchedule(handle,
                    requestId,
                    scheduleId,
                    schedule,
                    req,
                    newStart,
                    newEnd);
  }

  /**
   * Helper method to change the schedule of a recurring request
   *
   * @param handle               identifies the ESS instance
   * @param requestId            request to modify
   * @param scheduleId           metadata id of schedule
   * @param adhocSchedule        schedule instance, or null
   * @param req                  request being modified
   * @param newStart             start time of new schedule
   * @param newEnd               end time of new schedule
   * @throws RequestNotFoundException
   * @throws ValidationException
   * @throws MetadataNotFoundException
   * @throws RuntimeServiceException
   */
  private void replaceSchedule(
    RuntimeServiceHandle handle,
    long                 requestId,
    MetadataObjectId     scheduleId,
    Schedule             adhocSchedule,
    Request              req,
    Calendar             newStart, 
    Calendar             newEnd
  ) throws RequestNotFoundException,
           ValidationException,
           MetadataNotFoundException,
           RuntimeServiceException
  {
    final String methodName = "replaceSchedule";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("requestId=").append(Utils.reqIdStr(requestId));
      sbtr.append(" scheduleId=").append(scheduleId);
      sbtr.append(" adhocSchedule=").append(adhocSchedule);
      tracer().entering(TRC_CLASS_NAME, "replaceSchedule",
                            sbtr.toString());
    }

    // request must be a recur parent
    if (req.getAbsoluteParentId() != requestId) {
      String errMsg = essMessages().exmRtsIllegalOperation(requestId);
      throw new ValidationException(errMsg);
    }

    RequestType rtype = req.getRequestType();
    if ((rtype != RequestType.RECUR_PARENT) &&
        (rtype != RequestType.JOBSET_RECUR_PARENT)) 
    {
      String errMsg = essMessages().exmRtsRequestNoSchedule(requestId);
      throw new ValidationException(errMsg);
    }

    // request must be in state WAIT or HOLD
    State state = req.getState();
    // This is a first check on the unlocked read. It is repeated under the lock in
    // rescheduleUnstartedChildRequests.
    if ((state != State.WAIT) && (state != State.HOLD))
    {
      String errMsg =
        essMessages().exmRtsScheduleUnchangeable(requestId, state.toString());
      throw new ValidationException(errMsg);
    }

    rescheduleUnstartedChildRequests(
      handle, requestId, scheduleId, adhocSchedule, newStart, newEnd);
  }

  /**
   * Reschedules unstarted child requests.
   *
   * @param handle
   *    specifies the caller
   *
   * @param requestId
   *    specifies the request whose child requests are to be resubmitted
   *
   * @param scheduleId
   *    identifies the new recurring scheduling definition to follow
   *
   * @param adhocSchedule
   *    will be used as the schedule for resubmission of child request
   *    if scheduleId is null, otherwise ignored
   *
   * @param start
   *    start time of new schedule
   *
   * @param end
   *    end time of new schedule
   *
   * @throws RequestNotFoundException if a request with the specified requestId
   *    is not found
   * @throws MetadataNotFoundException if schedule does not exist
   * @throws RuntimeServiceException for any other error
   */
  private void rescheduleUnstartedChildRequests(
    RuntimeServiceHandle handle,
    long                 requestId,
    MetadataObjectId     scheduleId,
    Schedule             adhocSchedule,
    Calendar             start,
    Calendar             end
  ) 
  throws RequestNotFoundException,
         ValidationException,
         MetadataNotFoundException,
         RuntimeServiceException
  {
    final String methodName = "rescheduleUnstartedChildRequests";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      String startStr = (start == null) ? "null" : start.getTime().toString();
      String endStr = (end == null) ? "null" : end.getTime().toString();
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("requestId=").append(Utils.reqIdStr(requestId)).
        append(", scheduleId=").append(scheduleId).
        append(", adhocSchedule=").append(
        adhocSchedule).append(", start=").append(
        startStr).append(", end=").append(endStr
        );
      tracer().entering(TRC_CLASS_NAME, "rescheduleUnstartedChildRequests", sbtr.toString());
    }

    // The current time is read once. The same instant drives both the start clamp and
    // getActualStart, so the two agree.
    Calendar currentTime  = getCalendarInstance(); 
    Calendar startTime    = null;
    Calendar endTime      = end;

    // The new start is used only when it lies in the future; a null or past start becomes the
    // current time. For example, with a requested start of 09:00 and a current time of 10:00, the
    // parent restarts from 10:00.
    if ((start != null) && currentTime.before(start))
      startTime = start;
    else
      startTime = currentTime;

    //
    // Lock request record to serialize rescheduling, and to cause
    // expected locking to occur as new schedule derived from scheduleId
    // is added to request_RT metadata.
    //
    Request req = lockAndGetRequest(handle,
                                    requestId,
                                    RequestAux.RequestInfo.UpdateSchedule);
    // request must be in state WAIT or HOLD
    State state = req.getState();
    // The state was already checked in replaceSchedule, but on a read taken without the lock. It
    // is checked again here, on the locked record, because the state may have changed in between.
    if ((state != State.WAIT) && (state != State.HOLD))
    {
      String errMsg =
        essMessages().exmRtsScheduleUnchangeable(requestId, state.toString());
      throw new ValidationException(errMsg);
    }

    //
    // Obtain the schedule definition
    //
    Schedule schedule;
    // A null value means the wait-queue deferral is still undecided. It becomes TRUE once any
    // WAIT/HOLD/READY child is found. Otherwise it is set from the count of unfinished children
    // further down.
    Boolean  wqDeferred = null;

    if (scheduleId != null) {
      // Any earlier copy of this schedule in the request's runtime metadata is replaced with a
      // fresh one from the metadata store.
      schedule = addScheduleToRTMeta(handle, requestId, scheduleId, req);
    } else if (adhocSchedule != null) {
        schedule = adhocSchedule;
      } else {
        // Neither a schedule ID nor a schedule was given, as on the updateRequestStartEnd path.
        // The request's current schedule ID and schedule are kept, and only the start and end
        // change.
        scheduleId = req.getScheduleMetaId();

        try {
          schedule = getRequestSchedule(handle, requestId);
        } catch (EssCoreException ex) {
          throw new RuntimeServiceException(ex);
        }
      }

    //
    // Cancel child requests which have yet to run
    //

    // Select WAIT/HOLD/READY recurring child requests
    EnumSet<State> states = 
      EnumSet.of(State.WAIT, State.HOLD, State.READY);
    EnumSet<RequestType> recurChildReqTypes = 
      EnumSet.of(RequestType.RECUR_CHILD, RequestType.JOBSET_RECUR_CHILD);
    SimpleRequestFilter filter = new SimpleRequestFilter();
    filter.filterOnParentId(requestId, true);
    filter.filterOnRequestType(recurChildReqTypes, true);
    filter.filterOnState(states, true);

    List<Long> children = getRequestIdsUsingFilter(handle, filter);
                                                    
    Request childReq = null;

    if (children != null) {
      // Determine wqDeferred based on if filtered set contains any requests
      if (children.size() > 0) {
        // Deferral is set as soon as the filter returns any child, even if none of them is
        // actually cancelled in the loop below.
        wqDeferred = Boolean.TRUE; 
      }

      // Cancel the requests which haven't been retried
      for (Long childId: children) {
        // The filtered ID list may be out of date by the time it is used. Each child is locked and
        // its state read again before it is cancelled.
        childReq = lockAndGetRequest(handle,
                                     childId.longValue(),
                                     RequestAux.RequestInfo.DispatchRequest);

        // Ensure request hasn't started running and is interruptable
        State childState = childReq.getState();

        // Only children that have not started and have never been retried are cancelled. A child
        // with a nonzero retry count keeps running under the old schedule.
        if (((childState == State.WAIT) ||
             (childState == State.HOLD) ||
             (childState == State.READY)) &&
            (childReq.getRetried() == 0))
        {
          try {
            // A child whose cancellation is refused is skipped, and the loop moves on to the
            // remaining children.
            cancelRequest(handle, childId.longValue());
          }
          catch (oracle.as.scheduler.IllegalStateException ex) {}
        }
      }
    }

    //
    // Enqueue first child to pick up scheduling at current date/time
    //

    // Set initial state based on state of the request
    State initialState = State.WAIT;
    // This uses the locked read of the parent. A parent on HOLD yields a child on HOLD; otherwise
    // the child starts in WAIT.
    if (req.getState() == State.HOLD) {
      initialState = State.HOLD;
    }
    
    // Determine value for wqDeferred if it wasn't already
    if (null == wqDeferred)
    {
      // Determine if incomplete requests present
      EnumSet<ProcessPhase> phases =
        InternalUtils.getPostExecCompleteProcessPhases();
      filter = new SimpleRequestFilter();
      filter.filterOnParentId(requestId, true);
      filter.filterOnRequestType(recurChildReqTypes, true);
      // Unlike the other filter calls, this one passes false. The count it yields is treated as
      // the number of children not yet in a post-execution-complete phase. Any nonzero count
      // defers the new child.
      filter.filterOnProcessPhase(phases, false);

      int numNotCompleted =
        getRequestCountUsingFilter(handle, filter);
      wqDeferred = numNotCompleted > 0;
    }

    UpdateRequest updateInfo = null;

    // The parent's start, end and expiration, its schedule info, the new child and the
    // last-instance pointer all belong to one unit of work. Any failure marks the handle
    // rollback-only so that none of them persists.
    try 
    {
      // Update the parent request with amended scheduling properties
      Calendar expiration = 
        RtUtil.calculateExpiration(req.getSystemProperties(), startTime);
      // False leaves the scheduled time alone for a recurring parent. Execution time is carried by
      // the child created below.
      updateRequestStartEnd(handle, requestId, startTime, endTime,
                                 expiration, false);
      // Determine initial execution time
      ScheduleState nextExecution =
        RtUtil.getActualStart(startTime, endTime, currentTime,
                                  schedule, essMessages());
      // getActualStart may return null. The child is then created with a null execution time.
      Calendar nextExecutionTime = (nextExecution == null)
                                 ? null 
                                 : nextExecution.getExecutionTime();

      // The schedule info is stored before the child is created, so the child is built against the
      // new schedule.
      rtStore().setScheduleInfo(
          handle, requestId, scheduleId, schedule, nextExecution);

      // Create and submit first child request
      childReq = createAndQueueFirstScheduleChild(
                     handle, requestId, initialState, nextExecutionTime,
                     wqDeferred); 

      // Finally, set the LastScheduleInstanceId column
      updateInfo = new UpdateRequest();
      // Set last, once the new child's ID exists. This makes the parent point at the first
      // instance of the new schedule.
      updateInfo.setLastScheduleInstanceId(childReq.getRequestId());
      updateRequest(handle, requestId, updateInfo);
      updateInfo = null;
    }
    catch (RuntimeServiceException ex) {
      // don't allow scheduling changes to occur
      setRollbackOnly(handle);
      throw ex;
    }
    catch (ValidationException ex) {
      // don't allow scheduling changes to occur
      setRollbackOnly(handle);
      throw ex;
    }

    if (logEnterExit) {
      tracer().exiting(TRC_CLASS_NAME, "rescheduleUnstartedChildRequests",
                           Utils.reqIdStr(requestId));
    }
  }

  private void updateRequestStartEnd(
    RuntimeServiceHandle handle,
    long requestId,
    Calendar startTime,
    Calendar endTime,
    Calendar expiration,
    boolean  useStartForExecution
  )
  throws RuntimeServiceException, RequestNotFoundException
  {
    // Update the request with amended scheduling properties
    UpdateRequest updateInfo = new UpdateRequest();
    updateInfo.setRequestedStart(startTime);
    updateInfo.setExpirationTime(expiration);
    updateInfo.setRequestedEnd(endTime);
    if (useStartForExecution)
      updateInfo.setScheduledTime(startTime);
    updateRequest(handle, requestId, updateInfo);
  }

  @Override
  public void updateRequestStartEnd(
    RuntimeServiceHandle handle,
    long                 requestId,
    Calendar             start,
    Calendar             end
  )
    throws RequestNotFoundException,
           RuntimeServiceException,
           ValidationException
  {
    final String methodName = "updateRequestStartEnd";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      String startStr = (start == null) ? "null" : start.getTime().toString();
      String endStr = (end == null) ? "null" : end.getTime().toString();
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("requestId=").append(Utils.reqIdStr(requestId));
      sbtr.append(" start=").append(startStr);
      sbtr.append(" end=").append(endStr);
      tracer().entering(TRC_CLASS_NAME, "updateRequestStartEnd", sbtr.toString());
    }

    // Check handle (can be executing request)
    checkHandle(handle, true);

    // Get the request, error if it is deleted
    Request req = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
    errorOnDeleted(req);

    // This request must not be a child request
    if (req.getAbsoluteParentId() != requestId) {
      String errMsg = essMessages().exmRtsIllegalOperation(requestId);
      throw new ValidationException(errMsg);
    }

    // Ensure requests which can be changed are recurring or singleton
    RequestType rtype = req.getRequestType();
    if ((rtype != RequestType.RECUR_PARENT) &&
        (rtype != RequestType.JOBSET_RECUR_PARENT)) 
    {
      // Besides recurring parents, only singletons and job set singletons may have their start and
      // end changed.
      if ((rtype != RequestType.SINGLETON) &&
          (rtype != RequestType.JOBSET_SINGLETON))
      {
        // Not changeable
        String errMsg = essMessages().exmRtsStartEndRequestType(rtype);
        throw new ValidationException(errMsg);
      }

      // Reject rescheduling if request's state shows that it has started execution
      State state = req.getState();
      if ((state != State.WAIT) && (state != State.HOLD))
      {
        String errMsg = essMessages().exmRtsScheduleUnchangeable(requestId,
                                                            state.toString());
        throw new ValidationException(errMsg);
      }

      // Reject rescheduling if request's execution attempt indicates that 
      // it has started execution
      if (req.getExecutionAttempt() != 1)
      {
        String errMsg = essMessages().exmRtsScheduleUnchangeable(requestId,
                                                            state.toString());
        throw new ValidationException(errMsg);
      }

      // Lock the request
      req = lockAndGetRequest(handle, requestId, RequestAux.RequestInfo.ProcessRequest);

      // Now verify request state
      rtype = req.getRequestType();
      state = req.getState();
      // The state is read again after locking, because the earlier checks used an unlocked read.
      if ((state != State.WAIT) && (state != State.HOLD))
      {
        String errMsg = essMessages().exmRtsScheduleUnchangeable(requestId,
                                                            state.toString());
        throw new ValidationException(errMsg);
      }

      // Update request start,end,and expiration
      Calendar currentTime  = getCalendarInstance(); 
      Calendar startTime    = null;
      Calendar endTime      = end;
  
      // Same clamp as for recurring requests: a null or past start becomes the current time.
      if ((start != null) && currentTime.before(start))
        startTime = start;
      else
        startTime = currentTime;

      Calendar expiration = 
        RtUtil.calculateExpiration(req.getSystemProperties(), startTime);

      // Update the request record
      updateRequestStartEnd(handle, requestId, startTime, endTime, 
                            expiration, true);
      // Update the WQ, if required
      getWaitQueueManager().changeRequestExecutionTime(
        handle, requestId, startTime, expiration);
    }
    else
    {
      // Just re-schedule the parent request
      try {
        // Recurring parents keep their current schedule. Null schedule ID and schedule make the
        // helper reuse the stored one, with only start and end replaced.
        replaceSchedule(handle, requestId, null, null, req, start, end);
      }
      catch (MetadataNotFoundException ex) {}
    }

    if (logEnterExit) {
      tracer().exiting(TRC_CLASS_NAME, "updateRequestStartEnd",
                           Utils.reqIdStr(requestId));
    }
  }

  private Schedule addScheduleToRTMeta(RuntimeServiceHandle handle,
                long requestId, 
                MetadataObjectId scheduleId, 
                Request req)
      throws RequestNotFoundException,
             MetadataNotFoundException,
             ValidationException,
             RuntimeServiceException
  {
    // The request must have been read with its application and schedule ID loaded. Otherwise the
    // metadata lookup below cannot be built.
    if (!req.contains(Request.RequestItem.APPLICATION) ||
        !req.contains(Request.RequestItem.SCHEDULE_MID))
    {
      throw new IllegalArgumentException();
    }

    String logicalAppName = req.getApplication();

    // A copy from an earlier reschedule to the same schedule ID is removed first, before the new
    // copy is persisted.
    if (rtStore().existsRuntimeMetadata(handle, requestId, scheduleId)) {
      // remove any old copies
      rtStore().removeRuntimeMetadataObject(handle, requestId, scheduleId);
    }

    // Retrieve the schedule object identified by the schedule ID.
    Long enterpriseId = req.getEnterpriseId();
    RequestMetadata reqMetadata =
          new RequestMetadata(rtHelper(), logicalAppName, enterpriseId);

    try {
      reqMetadata.retrieveSchedule(scheduleId);
    }
    catch (MetadataServiceException mse) {
      String exm = "Failed to retrieve from metadata store.";
      throw new RuntimeServiceException(exm, mse);
    }

    // The schedule is read before persisting, and the retrieved object is what the caller uses to
    // compute execution times.
    Schedule schedule = reqMetadata.getSchedule();

    // Add the metadata to the request.
    reqMetadata.persistMetadata(handle, requestId);

    return schedule;
  }

  /**
   * Create a child request for a schedule instance of a parent request.
   *
   * @param handle
   *    specifies the caller
   *
   * @param parentRequestId
   *    request which will be parent of the child
   *
   * @param initialState
   *    state for child request.  Either WAIT or HOLD.
   *
   * @param scheduled
   *    scheduled execution time of request
   *
   * @return request ID of new child request
   *
   * @throws RequestNotFoundException if parentRequestId is not found
   * @throws RuntimeServiceException for all other errors
   */
  @Override
  public long createScheduleChildRequest(
    RuntimeServiceHandle handle, long parentRequestId,
    State initialState, Calendar scheduled
  )
    throws RequestNotFoundException,
           RuntimeServiceException
  {
    final String methodName = "createScheduleChildRequest";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append(" parentId=").append(Utils.reqIdStr(parentRequestId));
      sbtr.append(" initialState=").append(initialState);
      tracer().entering(TRC_CLASS_NAME, "createScheduleChildRequest",
                            sbtr.toString());
    }

    // A new helper is built per call, bound to this handle. The same pattern is used for trigger
    // and step children.
    CreateChildHelper helper = new CreateChildHelper(rtHelper(), handle);
    long childId = helper.createScheduleChildRequest(parentRequestId, initialState, scheduled);

    if (logEnterExit) {
      tracer().exiting(TRC_CLASS_NAME, "createScheduleChildRequest", 
                           Utils.reqIdStr(childId));
    }
    return childId;
  }

  /**
   * Create a child request for a trigger instance of a parent request.
   *
   * @param handle
   *    specifies the caller
   *
   * @param parentRequestId
   *    request which will be parent of the child
   *
   * @param initialState
   *    state for child request.  Either WAIT or HOLD.
   *
   * @return request ID of new child request
   *
   * @throws RequestNotFoundException if parentRequestId is not found
   * @throws RuntimeServiceException for all other errors
   */
  @Override
  public long createTriggerChildRequest(
    RuntimeServiceHandle handle, long parentRequestId, State initialState
  )
    throws RequestNotFoundException,
           RuntimeServiceException
  {
    final String methodName = "createTriggerChildRequest";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("parentId=").append(Utils.reqIdStr(parentRequestId));
      sbtr.append(" initialState=").append(initialState);
      tracer().entering(TRC_CLASS_NAME, "createTriggerChildRequest",
                            sbtr.toString());
    }

    CreateChildHelper helper = new CreateChildHelper(rtHelper(), handle);
    long childId = helper.createTriggerChildRequest(parentRequestId, initialState);

    if (logEnterExit) {
      tracer().exiting(TRC_CLASS_NAME, "createTriggerChildRequest", 
                           Utils.reqIdStr(childId));
    }
    return childId;
  }

  /**
   * Create a child request for a job set step.
   *
   * @param handle
   *    specifies the caller
   *
   * @param parentRequestId
   *    request which will be parent of the child
   *
   * @param instanceParentId
   *    instance parent of new step
   *
   * @param definition
   *    step definition which defines the new step
   *
   * @param stepID
   *    ID of the step in the job set
   *
   * @param execType
   *    execution type
   *
   * @param state
   *    state for child request
   *
   * @param paramList
   *    parameters for the step request
   *
   * @param jobTypeMetaId
   *    job type of the step request
   *
   * @return request ID of new child request
   *
   * @throws RequestNotFoundException if parentRequestId is not found
   * @throws RuntimeServiceException for all other errors
   */
  @Override
  public long createStepRequest(
    RuntimeServiceHandle handle, long parentRequestId,
    long instanceParentId, MetadataObjectId definition,
    String stepID, String execType, State state, ParameterList paramList,
    MetadataObjectId jobTypeMetaId
  )
    throws RequestNotFoundException,
           RuntimeServiceException
  {
    final String methodName = "createStepRequest";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(300);
      sbtr.append("parentId=").append(Utils.reqIdStr(parentRequestId));
      sbtr.append(", instanceParent=").append(Utils.reqIdStr(instanceParentId));
      sbtr.append(", definition=").append(definition);
      sbtr.append(", stepID=").append(stepID);
      sbtr.append(", state=").append(state);
      sbtr.append(", jobtype=").append(jobTypeMetaId);
      tracer().entering(TRC_CLASS_NAME, "createStepRequest", sbtr.toString());

    }

    CreateChildHelper helper = new CreateChildHelper(rtHelper(), handle);
    long childId =
      helper.createStepRequest(parentRequestId, instanceParentId,
                               definition, stepID, execType, state, paramList, jobTypeMetaId);

    if (logEnterExit) {
      tracer().exiting(TRC_CLASS_NAME, "createStepRequest", 
                           Utils.reqIdStr(childId));
    }
    return childId;
  }

  /**
   * Generate a handle string for a request.
   *
   * @param handle
   *    identifies the caller
   *
   * @return new handle string
   */
  @Override
  public String generateRequestHandle(RuntimeServiceHandle handle)
    throws RuntimeServiceException
  {
    final String methodName = "assignRequestHandle";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME, "assignRequestHandle");
    }
    
    String reqHandle = null;
    // The handle string comes entirely from the runtime store. This method only adds tracing
    // around it.
    reqHandle = rtStore().generateRequestHandle(handle);
    
    if (tracer().isLoggable(Level.FINER))
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append(" reqHandle=").append(reqHandle);
      tracer().exiting(TRC_CLASS_NAME, "assignRequestHandle", sbtr);
    }
    
    return reqHandle;
  }

  /**
   * Set the requst state to invalid.
   *
   * Changes the state of the identified request to VALIDATION_FAILED. This
   * operation is valid when the current state is PENDING_VALIDATION.
   *
   * If the request is an unvalidated sub-request, the process phase is set to
   * PostExecuteStart and a post-execution event is published; otherwise the
   * request is marked complete.
   *
   * @param handle
   *    identifies the caller
   *
   * @param requestId
   *    the request to mark as invalid
   *
   * @param appName
   *    application of the request
   *
   * @param cause
   *    cause of the validation failure
   *
   * @param errorInfo
   *    error information for the validation failure
   *
   * @throws RequestNotFoundException
   *    if a request with the specified requestId is not found
   *
   * @throws oracle.as.scheduler.IllegalStateException
   *    if the current state of the request is not PENDING_VALIDATION
   *
   * @throws RuntimeServiceException for any other error
   */
  @Override
  public void setRequestStateInvalid(
    RuntimeServiceHandle handle, long requestId,
    String appName, Cause cause, ErrorWarningInfo errorInfo
  )
    throws RequestNotFoundException,
           RuntimeServiceException,
           oracle.as.scheduler.IllegalStateException
  {
    final String methodName = "setRequestStateInvalid";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME, "setRequestStateInvalid", 
                            Utils.reqIdStr(requestId), appName);
    }

    Request request = lockAndGetRequest(handle, requestId,
                                        RequestAux.RequestInfo.Minimal);

    RequestType reqType = request.getRequestType();
    State state = request.getState();
    // Only a request in PENDING_VALIDATION can be marked invalid. This check runs on the locked
    // read, so the state cannot change before the update.
    if (state != State.PENDING_VALIDATION)
    {
      String errMsg =
        essMessages().exmRtsSetToValidFailedErr(requestId, state);
      throw new oracle.as.scheduler.IllegalStateException(errMsg);
    }

    String thisIsolationGroup = getIsolationGroup();
    String thisProcessGroup = getProcessGroup();
    boolean doPostExecute = false;

    UpdateRequest updateInfo = new UpdateRequest();

    // The current state is passed as the expected prior state for the transition.
    updateInfo.setState(State.VALIDATION_FAILED, state);
    updateInfo.setCause(cause);
    updateInfo.setErrorWarningInfo(errorInfo);

    // An isolation group already on the request is kept. Only a missing one is filled with this
    // instance's.
    if (null == request.getIsolationGroup())
    {
      updateInfo.setIsolationGroup(thisIsolationGroup);
    }

    // An unvalidated sub-request is not completed here. It moves to PostExecuteStart so that
    // post-execution processing runs for it. Every other request type is marked complete directly.
    if (RequestType.UNVALIDATED_SUB_REQUEST == reqType)
    {
      updateInfo.setProcessPhase(ProcessPhase.PostExecuteStart);
      // The process group is filled only when the request has none, as with the isolation group
      // above.
      if (null == request.getProcessGroup())
      {
        updateInfo.setProcessGroup(thisProcessGroup);
      }
      doPostExecute = true;
    }
    else
    {
      updateInfo.markRequestComplete();
      doPostExecute = false;
    }

    // The request is updated before the event is published, so post-execution processing finds the
    // request already in PostExecuteStart.
    updateRequest(handle, requestId, updateInfo);

    if (doPostExecute)
    {
      Map<WorkUnit.WorkInfo, Object> workInfo = 
        new HashMap<WorkUnit.WorkInfo, Object>(4);

      workInfo.put(WorkUnit.WorkInfo.REQUEST_ID, requestId);
      workInfo.put(WorkUnit.WorkInfo.APPLICATION, appName);
      // The event carries this instance's isolation and process groups, which may differ from
      // groups already recorded on the request.
      workInfo.put(WorkUnit.WorkInfo.ISOLATION_GROUP, thisIsolationGroup);
      workInfo.put(WorkUnit.WorkInfo.PROCESS_GROUP, thisProcessGroup);

      // Fixed priority and execution attempt for the post-execution event
      workInfo.put(WorkUnit.WorkInfo.PRIORITY, 4);
      workInfo.put(WorkUnit.WorkInfo.EXECUTION_ATTEMPT, 1);

      PostExecutionEvent postExecutionEvent = new PostExecutionEvent(workInfo);
      publishPostExecutionEvent(handle, postExecutionEvent);
    }

    if (logEnterExit) {
      tracer().exiting(TRC_CLASS_NAME, "setRequestStateInvalid");
    }
  }


  /**
   * holds requests
   **/
  private void holdRequestInternal(RuntimeServiceHandle handle,
                                  Request request)
        throws RequestNotFoundException,
               oracle.as.scheduler.IllegalStateException,
               NotAllowedException,
               RuntimeServiceException
  {
    String methodName = "holdRequestInternal";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit) {
        StringBuilder sbtr = new StringBuilder(200);
        sbtr.append("request=").append(Utils.reqIdStr(request.getRequestId()));
        sbtr.append(", rtype=").append(request.getRequestType());
        sbtr.append(", state=").append(request.getState());
        sbtr.append(", parent=").append(Utils.reqIdStr(request.getParentId()));
        sbtr.append(", stepID=").append(request.getStepID());
        tracer().entering(TRC_CLASS_NAME, "holdRequestInternal", sbtr.toString());
    }
    
    long requestId = request.getRequestId();
    // Check if this is an unvalidated request
    errorOnUnvalidated(request);
    
    RequestType rtype = request.getRequestType();
    // Every exception below marks the handle rollback-only before it is rethrown, so earlier
    // updates in this call are rolled back with the failure. Request types matched by no branch
    // return without change or error.
    try {
        if (InternalUtils.isJobSet(rtype)) {
            JobSetRuntime jsRt = new JobSetRuntime(rtHelper());
            jsRt.holdRequest(handle, request);         
        }
        else if (rtype == RequestType.RECUR_PARENT) {
            // The absolute parent is locked first, when this request is not its own absolute
            // parent, and only then the request itself. Every branch here keeps that order.
            if (request.getAbsoluteParentId() != requestId) {
                lockAbsoluteParentRequest(handle, requestId);
            }
            // The state checks use this freshly locked copy rather than the request passed in,
            // whose state may be older.
            Request reqLock = lockAndGetRequest(handle, requestId);

            State state = reqLock.getState();
            // A recurring parent can be held only from WAIT. This is stricter than the
            // isRequestHoldable test used for its children and for the other request types.
            if (state != State.WAIT) {
                String exm = essMessages().exmRtsHoldRequestIncorrectState(
                                                    requestId, state);
                throw new oracle.as.scheduler.IllegalStateException(exm);
            }
            // The parent is held before its children are locked. If locking or holding a child
            // fails, the rollback-only mark covers the parent update as well.
            doHoldRequest(handle, reqLock);  // holds parent
            List<Long> children = getImmediateChildIds(handle, requestId, true);
            // Children that are not holdable are skipped without error, so holding the parent
            // succeeds even if no child changes.
            for (Long l : children) {
                long childId = l.longValue();
                Request childReq = lockAndGetRequest(handle, childId);
                
                if (tracer().isLoggable(Level.FINEST)) {
                  tracer().logp(Level.FINEST, TRC_CLASS_NAME, "holdRequestInternal",
                    "Check hold for child request {0}; rtype={1}, state={2}, processPhase={3}, parent={4}", 
                     Utils.reqIdStr(childId),
                     childReq.getRequestType(), childReq.getState(),
                     childReq.getProcessPhase(), 
                     Utils.reqIdStr(childReq.getParentId()));
                }
                
                // Only hold the child request if it is holdable.
                if (RtUtil.isRequestHoldable(childReq)) {
                  doHoldRequest(handle, childReq);
                }
            }
        }
        else if (rtype == RequestType.SINGLETON    ||
                 rtype == RequestType.SUB_REQUEST  ||
                 rtype == RequestType.RECUR_CHILD  ||
                 rtype == RequestType.TRIGGER_CHILD) {
            if (request.getAbsoluteParentId() != requestId) {
                lockAbsoluteParentRequest(handle, requestId);
            }
            Request reqLock = lockAndGetRequest(handle, requestId);

            State state = reqLock.getState();
            if (!RtUtil.isRequestHoldable(reqLock)) {
                String exm = essMessages().exmRtsHoldRequestIncorrectState(
                                                   requestId, state);
                throw new oracle.as.scheduler.IllegalStateException(exm);
            }
            doHoldRequest(handle, reqLock);
        }
   }
   catch (oracle.as.scheduler.IllegalStateException e) {setRollbackOnly(handle); throw e;}  
   catch (NotAllowedException e)  {setRollbackOnly(handle); throw e;}
   catch (RequestNotFoundException e) {setRollbackOnly(handle); throw e;}
   catch (RuntimeServiceException e)  {setRollbackOnly(handle); throw e;}
   catch (RuntimeException e)  {setRollbackOnly(handle); throw e;}
   catch (Error e)            {setRollbackOnly(handle); throw e;}
   
   // The exit is traced only on success; an exception leaves no exit record.
   if (logEnterExit) {
       tracer().exiting(TRC_CLASS_NAME, "holdRequestInternal", Utils.reqIdStr(requestId));
   }
  }
  
  
  /**
   * Callers pass a request already locked in this call.
   */
  private void doHoldRequest(RuntimeServiceHandle handle,
                             Request request)
       throws RequestNotFoundException, RuntimeServiceException
  {
    String methodName = "doHoldRequest";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit) {
        StringBuilder sbtr = new StringBuilder(200);
        sbtr.append("request=").append(Utils.reqIdStr(request.getRequestId()));
        sbtr.append(", reqType=").append(request.getRequestType());
        sbtr.append(", state=").append(request.getState());
        sbtr.append(", processPhase=").append(request.getProcessPhase());
        sbtr.append(", parent=").append(Utils.reqIdStr(request.getParentId()));
        sbtr.append(", absParent=").append(Utils.reqIdStr(request.getAbsoluteParentId()));
        sbtr.append(", instParent=").append(Utils.reqIdStr(request.getInstanceParentId()));
        tracer().entering(TRC_CLASS_NAME, "doHoldRequest", sbtr.toString());
    }
    
    long requestId = request.getRequestId();
    State state = request.getState(); 
    boolean isHoldable = false;

    // Holdability is re-checked here, so a request that is not holdable is left unchanged and the
    // caller gets no error. isHoldable records the outcome for the exit trace.
    if ( RtUtil.isRequestHoldable(request) ) {
        isHoldable = true;
        // If in READY, we will delete the work units as well
        if (State.READY == state) {
            // A request leaving READY has its work units removed, so none remains to be dispatched
            // while it is on hold.
            removeWorkUnits(handle, requestId);            
        }
        
        UpdateRequest updateInfo = new UpdateRequest();
        updateInfo.setState(State.HOLD, state);

        rtCore().updateRequest(handle, requestId, updateInfo);
        // Note: we are not adding request to any queue here; thus, no queue 
        // manager call
    }

    if (logEnterExit) {
        StringBuilder sbtr = new StringBuilder(100);
        sbtr.append("request=").append(Utils.reqIdStr(requestId));
        sbtr.append(", isHoldable=").append(isHoldable);
        tracer().exiting(TRC_CLASS_NAME, "doHoldRequest", sbtr.toString());
    }
  }
  
  
 /**
  * Release a request which was previously held.
  * @param handle - the runtime service handle.
  * @param request - the request.
  **/
  private void releaseRequestInternal(RuntimeServiceHandle handle,
                                      Request request)
        throws RequestNotFoundException,
               oracle.as.scheduler.IllegalStateException,
               NotAllowedException,
               RuntimeServiceException
  {
    String methodName = "releaseRequestInternal";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit) {
        StringBuilder sbtr = new StringBuilder(200);
        sbtr.append("request=").append(Utils.reqIdStr(request.getRequestId()));
        sbtr.append(", rtype=").append(request.getRequestType());
        sbtr.append(", state=").append(request.getState());
        sbtr.append(", parent=").append(Utils.reqIdStr(request.getParentId()));
        sbtr.append(", stepID=").append(request.getStepID());
        tracer().entering(TRC_CLASS_NAME, "releaseRequestInternal", sbtr.toString());
    }

    long requestId = request.getRequestId();
    // Request must be validated before we can release it.
    errorOnUnvalidated(request);

    RequestType rtype = request.getRequestType();
    
    try {
        // No lock is taken here before JobSetRuntime is called.
        if (InternalUtils.isJobSet(rtype)) {
            JobSetRuntime jsRt = new JobSetRuntime(rtHelper());
            jsRt.releaseRequest(handle, request);
        }
        else if (rtype == RequestType.RECUR_PARENT) {
            if (request.getAbsoluteParentId() != requestId) {
                lockAbsoluteParentRequest(handle, requestId);
            }
            Request reqLock = lockAndGetRequest(handle, requestId);

            State state = reqLock.getState();
            // A recurring parent may be released from HOLD or from SCHEDULE_ENDED. In
            // SCHEDULE_ENDED the parent itself is not changed, but its held children are still
            // released and the release event is still published.
            if (state != State.HOLD && state != State.SCHEDULE_ENDED) {
                String exm = essMessages().exmRtsReleaseRequestIncorrectState(
                                                    requestId, state);
                throw new oracle.as.scheduler.IllegalStateException(exm);
            }

            if (state == State.HOLD) {
                doReleaseRequest(handle, reqLock);  // release parent
            }

            List<Long> children = getImmediateChildIds(handle, requestId, true);
            for (Long l : children) {
                long childId = l.longValue();
                Request childReq = lockAndGetRequest(handle, childId);

                State childState = childReq.getState();
                // Children in any state other than HOLD are left alone, though each one is still
                // locked.
                if (State.HOLD == childState) {
                    doReleaseRequest(handle, childReq); // releases child
                }
            }

            // Published for both accepted parent states, even when no child was in HOLD.
            publishInternalEvent(handle, "RECUR_PARENT_HOLD_RELEASED",
                                 reqLock);
        }
        else if (rtype == RequestType.SINGLETON    ||
                 rtype == RequestType.SUB_REQUEST  ||
                 rtype == RequestType.RECUR_CHILD  ||
                 rtype == RequestType.TRIGGER_CHILD) {
            if (request.getAbsoluteParentId() != requestId) {
                lockAbsoluteParentRequest(handle, requestId);
            }
            Request reqLock = lockAndGetRequest(handle, requestId);

            State state = reqLock.getState();
            if (state != State.HOLD) {
                String exm = essMessages().exmRtsReleaseRequestIncorrectState(
                                                    requestId, state);
                throw new oracle.as.scheduler.IllegalStateException(exm);
            }

            doReleaseRequest(handle, reqLock);
        }
    }
    catch (oracle.as.scheduler.IllegalStateException e) {setRollbackOnly(handle); throw e;}
    catch (NotAllowedException e)  {setRollbackOnly(handle); throw e;}
    catch (RequestNotFoundException e) {setRollbackOnly(handle); throw e;}
    catch (RuntimeServiceException e)  {setRollbackOnly(handle); throw e;}
    catch (RuntimeException e)  {setRollbackOnly(handle); throw e;}
    catch (Error e)            {setRollbackOnly(handle); throw e;}
    
    if (logEnterExit) {
        tracer().exiting(TRC_CLASS_NAME, "releaseRequestInternal", Utils.reqIdStr(requestId));
    }
  }
  

  /**
   * Callers pass the locked copy, and the state tested is the one read when it was locked.
   */
  private void doReleaseRequest(RuntimeServiceHandle handle,
                                Request request)
        throws RequestNotFoundException, RuntimeServiceException
  {
    String methodName = "doReleaseRequest";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit) {
        StringBuilder sbtr = new StringBuilder(200);
        sbtr.append("request=").append(Utils.reqIdStr(request.getRequestId()));
        sbtr.append(", reqType=").append(request.getRequestType());
        sbtr.append(", state=").append(request.getState());
        sbtr.append(", processPhase=").append(request.getProcessPhase());
        sbtr.append(", parent=").append(Utils.reqIdStr(request.getParentId()));
        sbtr.append(", absParent=").append(Utils.reqIdStr(request.getAbsoluteParentId()));
        sbtr.append(", instParent=").append(Utils.reqIdStr(request.getInstanceParentId()));
        tracer().entering(TRC_CLASS_NAME, "doReleaseRequest", sbtr.toString());
    }
    
    long requestId = request.getRequestId();
    State state = request.getState();
    RequestType reqType = request.getRequestType();
    boolean existsWQ = false;
    
    // If this is a recurring parent request, we just put it back to WAIT.
    if (RequestType.RECUR_PARENT == reqType &&
        State.HOLD == state) {
        
        UpdateRequest updateInfo = new UpdateRequest();
        updateInfo.setState(State.WAIT, state);
        updateRequest(handle, requestId, updateInfo);
    }
    // If in HOLD state, try to release
    else if (State.HOLD == state) {
        // returns false if not in WQ
        existsWQ = getWaitQueueManager().releaseRequest(handle, requestId);
        if (existsWQ) {
          // Keep in WAIT state
          UpdateRequest updateInfo = new UpdateRequest();
          updateInfo.setState(State.WAIT, state);
          updateRequest(handle, requestId, updateInfo);
        }
        // Since releaseRequest returned false, we are not in the WQ.
        else {
          UpdateRequest updateInfo = new UpdateRequest();
          updateInfo.setState(State.READY, state);
          updateRequest(handle, requestId, updateInfo);
          publishExecutionEvent(handle, request, null);
        }
    }
    // A request not in HOLD falls through both branches unchanged, and existsWQ stays false in the
    // exit trace.
    if (logEnterExit) {
        StringBuilder sbtr = new StringBuilder(100);
        sbtr.append("request=").append(Utils.reqIdStr(requestId));
        sbtr.append(", existsWQ=").append(existsWQ);
        tracer().exiting(TRC_CLASS_NAME, "doReleaseRequest", sbtr.toString());
    }
  }
  
 /**
  * Cancel a request in a variety of states.
  * @param handle - the runtime service handle.
  * @param request - the request instance which may or may not be locked..
  *                  if not locked, an exclusive lock is placed.
  * @param cancelCause - the cause for cancellation.
  **/
  private void cancelRequestInternal(RuntimeServiceHandle handle,
                                     Request request,
                                     Cause cancelCause)
        throws oracle.as.scheduler.IllegalStateException, RequestNotFoundException,
               RuntimeServiceException
  {
    String methodName = "cancelRequestInternal";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit) {
        StringBuilder sbtr = new StringBuilder(200);
        sbtr.append("request=").append(Utils.reqIdStr(request.getRequestId()));
        sbtr.append(", cancelCause=").append(cancelCause);
        sbtr.append(", rtype=").append(request.getRequestType());
        sbtr.append(", state=").append(request.getState());
        sbtr.append(", processPhase=").append(request.getProcessPhase());
        sbtr.append(", parent=").append(Utils.reqIdStr(request.getParentId()));
        sbtr.append(", stepID=").append(request.getStepID());
        sbtr.append(", execType=").append(request.getExecType());
        
        tracer().entering(TRC_CLASS_NAME, "cancelRequestInternal", sbtr.toString());
    }
    
    long requestId = request.getRequestId();
    RequestType rtype = request.getRequestType();

    if (request.getAbsoluteParentId() != requestId) {
        // Cannot lock child without locking parent.
        lockAbsoluteParentRequest(handle, requestId);
    }

    // For unvalidated requests we only need to obtain minimal info.
    if ((rtype == RequestType.UNVALIDATED_REQUEST     ||
         rtype == RequestType.UNVALIDATED_SUB_REQUEST) &&
         request.getState() == State.PENDING_VALIDATION) {
        
        // This reload runs before the try, as does the parent lock above, so a failure in either
        // is thrown without marking the handle rollback-only. Only unvalidated requests still in
        // PENDING_VALIDATION are reloaded here, with minimal info; the non-job-set branches below
        // lock and reload again.
        request = lockAndGetRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
    }
    
    try {
        // The type is read again from the possibly reloaded request, so the branch taken matches
        // what was locked rather than what the caller passed in.
        rtype = request.getRequestType(); 
        if (InternalUtils.isJobSet(rtype)) {
            JobSetRuntime jsRt = new JobSetRuntime(rtHelper());
            jsRt.cancelRequest(handle, request, cancelCause);      
        }
        else if (rtype == RequestType.RECUR_PARENT) {
            request = lockAndGetRequest(handle, requestId);
            State state = request.getState();
            
            // Allow cancel in any state except terminal, SCHEDULE_ENDED,
            // CANCELLING and ERROR_MANUAL_RECOVERY.
            if (state.isTerminal()               || 
                state == State.SCHEDULE_ENDED    || 
                state == State.CANCELLING        ||
                state == State.ERROR_MANUAL_RECOVERY) {
                
                String exm = essMessages().exmRtsCancelRequestIncorrectState(
                                                       requestId, state);
                // SCHEDULE_ENDED is rejected here only for recurring parents.
                throw new oracle.as.scheduler.IllegalStateException(exm);
            }

            // Cancel all non-terminal children
            cancelChildren(handle, requestId, cancelCause); 
            // cancel the parent
            cancelRecurParent(handle, request, cancelCause);
            // This runs after the children are cancelled and the parent is marked cancelling. A
            // failure here still marks the handle rollback-only.
            getWaitQueueManager().removeDeferredRecurRequest(handle, requestId);
        }
        else {
            // Caller may have already locked the request.
            request = lockAndGetRequest(handle, requestId);
            State state = request.getState();
            
            if (tracer().isLoggable(Level.FINEST)) {
              tracer().logp(Level.FINEST, TRC_CLASS_NAME, "cancelRequestInternal",
                "Cancelling request {0}: reqType={1}, state={2}, processPhase={3}", 
                 Utils.reqIdStr(request.getRequestId()), request.getRequestType(), 
                 request.getState(), request.getProcessPhase());
            }
                   
            // Allow cancel in any state except terminal, CANCELLING and
            // ERROR_MANUAL_RECOVERY.
            if (state.isTerminal()        ||
                state == State.CANCELLING ||
                state == State.ERROR_MANUAL_RECOVERY) {
                
                String exm = essMessages().exmRtsCancelRequestIncorrectState(
                                                        requestId, state);
                throw new oracle.as.scheduler.IllegalStateException(exm);
            }

            // A state that passes the check above but matches no branch in doCancelRequest leaves
            // the request unchanged and raises no error.
            doCancelRequest(handle, request, cancelCause);
        }
    }
    
    catch (oracle.as.scheduler.IllegalStateException e) {setRollbackOnly(handle); throw e;}
    catch (RequestNotFoundException e) {setRollbackOnly(handle); throw e;}
    catch (RuntimeServiceException e)  {setRollbackOnly(handle); throw e;}
    catch (RuntimeException e)  {setRollbackOnly(handle); throw e;}
    catch (Error e)            {setRollbackOnly(handle); throw e;}
    
    if (logEnterExit) {
        tracer().exiting(TRC_CLASS_NAME, "cancelRequestInternal", Utils.reqIdStr(requestId));
    }
  }
  
  /**
   * Cancels every non-terminal request whose parent id matches, locking one child at a time. The
   * caller has already locked the recurring parent.
   */
  private void cancelChildren(RuntimeServiceHandle handle, 
                              long requestId, 
                              Cause cancelCause)
          throws RequestNotFoundException, RuntimeServiceException
  {
    String methodName = "cancelChildren";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit) {
        StringBuilder sbtr = new StringBuilder(200);
        sbtr.append("requestId=").append(Utils.reqIdStr(requestId));
        sbtr.append(", cancelCause=").append(cancelCause);
        tracer().entering(TRC_CLASS_NAME, "cancelChildren", sbtr.toString());
    }    
    SimpleRequestFilter filter = new SimpleRequestFilter();
    filter.filterOnParentId(requestId, true);
    // Exclude child requests in terminal states
    filter.filterOnState(InternalUtils.getTerminalStates(), false);
    
    // A null result is treated like an empty list. Children in terminal states are excluded by the
    // filter, so only non-terminal ones are locked.
    List<Long> children = getRequestIdsUsingFilter(handle, filter);
    if (null != children) {
        for (Long l : children) {
            long childId = l.longValue();
            Request childReq = lockAndGetRequest(handle, childId);
            // Children go straight to doCancelRequest without the state check in
            // cancelRequestInternal. A child in ERROR_MANUAL_RECOVERY only gets the
            // cancel-initiated flag, and a child in a state that doCancelRequest does not match,
            // such as CANCELLING, is left as it is.
            doCancelRequest(handle, childReq, cancelCause);
        }
    }
    if (logEnterExit) {
        tracer().exiting(TRC_CLASS_NAME, "cancelChildren", Utils.reqIdStr(requestId));
    }    
  }
  
  /**
   * Dispatches by state without validating it. cancelRequestInternal checks the state first, but
   * cancelChildren does not.
   */
  private void doCancelRequest(RuntimeServiceHandle handle,
                               Request request,
                               Cause cancelCause)
      throws RequestNotFoundException, RuntimeServiceException
  {
    String methodName = "doCancelRequest";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit) {
        StringBuilder sbtr = new StringBuilder(200);
        sbtr.append("request=").append(Utils.reqIdStr(request.getRequestId()));
        sbtr.append(", cancelCause=").append(cancelCause);
        sbtr.append(", reqType=").append(request.getRequestType());
        sbtr.append(", state=").append(request.getState());
        sbtr.append(", processPhase=").append(request.getProcessPhase());
        sbtr.append(", parent=").append(Utils.reqIdStr(request.getParentId()));
        sbtr.append(", absParent=").append(Utils.reqIdStr(request.getAbsoluteParentId()));
        sbtr.append(", instParent=").append(Utils.reqIdStr(request.getInstanceParentId()));
        sbtr.append(", processGroup=").append(request.getProcessGroup());
        tracer().entering(TRC_CLASS_NAME, "doCancelRequest", sbtr.toString());
    }  
    
    long requestId = request.getRequestId();
    State state = request.getState();
     
    // COMPLETED is cancelled through the same path as RUNNING.
    if (state == State.RUNNING || state == State.COMPLETED) {
        cancelRunningRequest(handle, request, cancelCause);
    }
    else if (state == State.PAUSED) {
        cancelPausedRequest(handle, request, cancelCause);
    }
    else if (state == State.WAIT    ||
             state == State.READY   ||
             state == State.BLOCKED ||
             state == State.HOLD    ||
             state == State.PENDING_VALIDATION ||
             state == State.ERROR_AUTO_RETRY) {
        cancelIdleRequest(handle, request, cancelCause);
    }
    // In ERROR_MANUAL_RECOVERY the state is left unchanged; only the
    // cancel-initiated flag is set.
    else if (state == State.ERROR_MANUAL_RECOVERY) {
        UpdateRequest updateInfo = new UpdateRequest();
        updateInfo.setRequestFlag(RequestFlag.CancelInitiated);
        rtCore().updateRequest(handle, requestId, updateInfo);
    }
        
    // if there are sub requests active, we need to cancel them.
    if (request.getActiveSubReqCnt() > 0 &&
        (state == State.PAUSED || state == State.RUNNING ||
         state == State.ERROR_MANUAL_RECOVERY)) {
        
        // The test above uses the state read before the cancel call and the active sub-request
        // count of the request passed in. A COMPLETED request never reaches this step.
        cancelSubRequests(handle, requestId, cancelCause);
    }
    
    if (logEnterExit) {
        tracer().exiting(TRC_CLASS_NAME, "doCancelRequest", Utils.reqIdStr(requestId));
    }
  }
  
 /**
  * Publishes a cancel event for the request
  **/
  @Override
  public void cancelRequestExecutable(RuntimeServiceHandle handle, Request request)
                                      throws RuntimeServiceException
  {
    String methodName = "cancelRequestExecutable";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    long requestId = request.getRequestId();
    if (logEnterExit) {
        StringBuilder sbtr = new StringBuilder(200);
        sbtr.append("request=").append(Utils.reqIdStr(requestId));
        sbtr.append(", type=").append(request.getExecType());
        sbtr.append(", processPhase=").append(request.getProcessPhase());
        tracer().entering(TRC_CLASS_NAME, "cancelRequestExecutable", sbtr.toString());
    }    
    CancelEvent cancelEvent = new CancelEvent(request);

    // Target the event to the request's processor, except in the
    // ExecuteAsyncWait phase.
    if (request.getProcessPhase() != ProcessPhase.ExecuteAsyncWait) {
      cancelEvent.set(WorkUnit.WorkInfo.TARGET_INSTANCE, request.getProcessor());
    }
    try {
        // An EssCoreException is wrapped in a RuntimeServiceException. This method does not mark
        // the handle rollback-only itself.
        getWorkUnitManager().publishCancelEvent(handle, cancelEvent);
    } catch (EssCoreException e) {
        throw new RuntimeServiceException(e);
    }
    if (logEnterExit) {
        tracer().exiting(TRC_CLASS_NAME, "cancelRequestExecutable");
    }    
  }
     
  // Marks a recurring parent request as cancelling and publishes
  // the parent cancellation event.
  @Override
  public void cancelRecurParent(RuntimeServiceHandle handle,
                                   Request recurParRequest,
                                   Cause cancelCause)
      throws RequestNotFoundException, RuntimeServiceException
  {
    // No state check is made here. The cancelling info is built from the parent's current state
    // and stored before the cancellation event is published.
    UpdateRequest updateInfo = new UpdateRequest();
    RtUtil.setCancellingInfo(updateInfo, recurParRequest.getState(), cancelCause);
  
    updateRequest(handle, recurParRequest.getRequestId(), updateInfo);

    publishInternalEvent(handle, "PARENT_REQUEST_CANCELLATION",
                         recurParRequest);
  }


  // -------------------------------------------------------------------------
  // RequestCancel API
  // -------------------------------------------------------------------------

  /**
   * Cancels a paused request. The request is marked as cancelling, a paused
   * request cancellation internal event is published and any work units of
   * the request are removed.
   *
   * @param handle  Runtime service hander.
   * @param request  Request instance.
   * @param cancelCause  Cancellation cause.
   *
   * @throws RuntimeServiceException  If an error occurs.
   */
  @Override
  public void cancelPausedRequest(RuntimeServiceHandle handle,
                                  Request request,
                                  Cause cancelCause)
    throws RuntimeServiceException
  {
    // The cancelling state is written first, so if that update fails, no event is published and no
    // work units are removed.
    long requestId = request.getRequestId();

    // Set new cancelled state & process phase
    try
    {
      UpdateRequest updateInfo = new UpdateRequest();

      // Set cancel info in the request
      RtUtil.setCancellingInfo(updateInfo, request.getState(), cancelCause);

      // Update request details in the database.
      updateRequest(handle, requestId, updateInfo);
    }
    catch (RequestNotFoundException e)
    {
      // This method declares only RuntimeServiceException, so a missing request is rethrown as
      // that type, keeping the original as the cause.
      throw new RuntimeServiceException(e.getMessage(), e);
    }

    // Publish request cancellation internal event
    publishInternalEvent(handle, "PAUSED_REQUEST_CANCELLATION",
                         request);

    // Attempt to remove any planned work units
    removeWorkUnits(handle, requestId);
  }

  // -------------------------------------------------------------------------

  /**
   * Cancels a request that is executing or has completed. The cancellation
   * is attempted with the following steps:
   * <ol>
   * <li>If the request is in an idle phase, it is cancelled immediately and
   *     true is returned.</li>
   * <li>Otherwise the request is set to be cancelling.</li>
   * <li>If the request is running or completed, an attempt is made to cancel
   *     the request's executable.</li>
   * <li>Finally we return false indicating the request needs further work to
   *     cancel.</li>
   * </ol>
   *
   * @param handle  Runtime service handle.
   * @param request  Request instance.
   * @param cancelCause  Cancellation cause.
   *
   * @return  If the request has been immediately cancelled, true is
   *          returned. Otherwise, false is returned.
   * @throws RequestNotFoundException if request does not exist.
   * @throws RuntimeServiceException  If an error occurs.
   */
  @Override
  public boolean cancelRunningRequest(RuntimeServiceHandle handle,
                                      Request request,
                                      Cause cancelCause)
    throws RequestNotFoundException, RuntimeServiceException
  {
    // State and phase come from the passed request object and are not read again, so the caller
    // must pass a current copy.
    State state = request.getState();
    ProcessPhase phase = request.getProcessPhase();

    // Only two combinations count as idle here: RUNNING in PreProcessDelayed and COMPLETED in
    // PostProcessDelayed. The result of cancelIdleRequest is not checked; for those states it
    // always takes its final branch, which returns true.
    boolean cancelled = false;

    // The request may actually be in an idle phase. Handle those cases by
    // treating the request as we normally would any other idle request.

    if ((State.RUNNING == state)  &&
        (ProcessPhase.PreProcessDelayed == phase))
    {
      // Cancel the request immediately
      cancelIdleRequest(handle, request, cancelCause);
      cancelled = true;
    }
    else if ((State.COMPLETED == state)  &&
             (ProcessPhase.PostProcessDelayed == phase))
    {
      // Cancel the request immediately
      cancelIdleRequest(handle, request, cancelCause);
      cancelled = true;
    }
    else
    {
      // The request has actual work in progress or queued. Mark it as
      // cancelling and return false to indicate the request isn't completely
      // cancelled yet.

      UpdateRequest updateInfo = new UpdateRequest();

      // Set cancel info in the request
      RtUtil.setCancellingInfo(updateInfo, state, cancelCause);

      // Update request details in the database
      updateRequest(handle, request.getRequestId(), updateInfo);

      // Requests in any other state get only the cancelling mark, since they have no executable to
      // cancel.
      if ((State.RUNNING == state) || (State.COMPLETED == state))
      {
        // Attempt to cancel the request's executable.
        cancelRequestExecutable(handle, request);
      }

      // False even when the executable was asked to cancel, because the request only reaches its
      // cancelled state later.
      cancelled = false;
    }

    return cancelled;
  }

  // -------------------------------------------------------------------------

  /**
   * Cancels a request that is idle.
   *
   * @param handle  Runtime service handle.
   * @param request  Request instance.
   * @param cancelCause  Cancellation cause.
   *
   * @return true if request was cancelled, otherwise false.
   *
   * @throws RequestNotFoundException if request does not exist.
   * @throws RuntimeServiceException  If an error occurs.
   */
  @Override
  public boolean cancelIdleRequest(RuntimeServiceHandle handle,
                                   Request request,
                                   Cause cancelCause)
    throws RequestNotFoundException, RuntimeServiceException
  {
    State state = request.getState();
    ProcessPhase phase = request.getProcessPhase();

    // The outcome depends on state. ERROR_AUTO_RETRY and PENDING_VALIDATION are cancelled at once.
    // READY in ProcessSetupReady is only marked cancelling. Every other state is cancelled and
    // sent to post execution.
    boolean cancelled = false;

    // A request waiting for auto retry is set straight to cancelled, with no post-execution phase
    // or event.
    if (State.ERROR_AUTO_RETRY == state)
    {
      // We don't count this request as running, so just set it to cancelled
      UpdateRequest updateInfo = new UpdateRequest();
      RtUtil.setCancelledInfo(updateInfo, state, cancelCause);
      updateRequest(handle, request.getRequestId(), updateInfo);

      cancelled = true;
    }
    else if ((State.READY == state) &&
            (ProcessPhase.ProcessSetupReady == phase))
    {
        // The task has been set up but nothing has run yet, so mark the
        // request as cancelling.
        UpdateRequest updateInfo = new UpdateRequest();
        // Setup is done for this request, so it is marked cancelling rather than cancelled, and
        // false is returned. This path is therefore not counted in the cancelled statistic below.
        RtUtil.setCancellingInfo(updateInfo, state, cancelCause);

        updateRequest(handle, request.getRequestId(), updateInfo);

        cancelled = false;
    }
    else if (State.PENDING_VALIDATION == state)
    {
      // A pending-validation request is handled by its request type. Only an unvalidated
      // sub-request goes through post execution.
      RequestType reqType = request.getRequestType();

      if (RequestType.UNVALIDATED_SUB_REQUEST == reqType)
      {
        // The sub-request is given the parent's process group when it has
        // none before it is moved through post execution.
        String setProcessGroup = null;

        // The parent is read only when the sub-request has no process group of its own. An
        // existing group is never replaced.
        if (null == request.getProcessGroup())
        {
          // Retrieve the parent request so we can set the same process group
          Request reqParent =
            getRequest(handle, request.getParentId(),
                       RequestAux.RequestInfo.Minimal);

          setProcessGroup = reqParent.getProcessGroup();
        }

        UpdateRequest updateInfo = new UpdateRequest();

        RtUtil.setCancelledInfo(updateInfo, state, cancelCause);
        // Like an ordinary cancellation, the sub-request is moved to PostExecuteStart rather than
        // marked complete.
        updateInfo.setProcessPhase(ProcessPhase.PostExecuteStart);

        if (null != setProcessGroup)
        {
          updateInfo.setProcessGroup(setProcessGroup);

          // Keep the request object in step with the update so the request
          // need not be fetched again.
          request.add(Request.RequestItem.PROCESS_GROUP, setProcessGroup);
        }

        // The row is written before the post-execution event is published. The event gets the
        // request object, which already carries any inherited process group.
        updateRequest(handle, request.getRequestId(), updateInfo);

        // Publish post execution event
        publishPostExecutionEvent(handle, request);

        // Handle successful set of request cancellation
        cancelled = true;
      }
      else
      {
        // We don't count this request as running, so just set it to cancelled
        UpdateRequest updateInfo = new UpdateRequest();
        RtUtil.setCancelledInfo(updateInfo, state, cancelCause);
        // Any other pending-validation request is marked complete directly, with no post-execution
        // phase or event.
        updateInfo.markRequestComplete();
        updateRequest(handle, request.getRequestId(), updateInfo);
        cancelled = true;
      }
    }
    else
    {
      // For all remaining states the request is cancelled and handed to post execution.
      UpdateRequest updateInfo = new UpdateRequest();

      // Set the request state and completion status in the request record.
      RtUtil.setCancelledInfo(updateInfo, state, cancelCause);

      // Set the process phase to be post execution start
      updateInfo.setProcessPhase(ProcessPhase.PostExecuteStart);

      // Update the request row
      updateRequest(handle, request.getRequestId(), updateInfo);

      // Publish post execution event
      publishPostExecutionEvent(handle, request);

      // Handle successful set of request cancellation
      cancelled = true;
    }

    // Only paths that return true are counted, so a request left cancelling is not recorded here.
    if(cancelled)
      StatsRecorder.event("Processor","cancelled");

    return cancelled;
  }

  /**
   * Cascades the cancellation of a request to the sub-requests of the
   * current request.
   *
   * @param handle  Runtime service hander.
   * @param parentId  Request identifier.
   * @param cancelCause  Cancellation reason.
   *
   * @throws RequestNotFoundException if request does not exist.
   * @throws RuntimeServiceException  If an error occurs.
   */
  @Override
  public void cancelSubRequests(RuntimeServiceHandle handle,
                                long parentId,
                                Cause cancelCause)
    throws RequestNotFoundException, RuntimeServiceException
  {
    final String methodName = "cancelSubRequests";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);

      sbtr.append("request=").append(Utils.reqIdStr(parentId));
      sbtr.append(", cancelCause=").append(cancelCause);

      tracer().entering(TRC_CLASS_NAME,"cancelSubRequests",sbtr.toString());
    }

    // Lock the absolute parent request before reading its sub-requests.
    lockAbsoluteParentRequest(handle, parentId);

    // Cancel each sub-request that is not yet in a terminal state.

    Collection<Request> subReqs = getSubRequests(handle, parentId);
    // A null result is treated the same as a parent with no sub-requests.
    if (null != subReqs)
    {
      for (Request req : subReqs)
      {
        long subReqId = req.getRequestId();
        State subReqState = req.getState();

        // This check uses the state from the list read above. A sub-request that becomes terminal
        // after that read is still locked and passed on to doCancelRequest.
        if (subReqState.isTerminal())
        {
          // Already in a terminal state, so ignore it.
          continue;
        }

        // Logically locks the sub-request before we attempt to cancel it
        Request subRequest = lockAndGetRequest(handle, subReqId);

        if (tracer().isLoggable(Level.FINE))
        {
          tracer().logp(Level.FINE, TRC_CLASS_NAME,"cancelSubRequests",
                        "Cancelling sub-request {0} for parent {1}",
                        Utils.reqIdStr(subReqId), Utils.reqIdStr(parentId));
        }

        // The copy returned by lockAndGetRequest is cancelled, not the list entry, so the cancel
        // works on the request as read under its lock.
        doCancelRequest(handle, subRequest, cancelCause);
      }
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"cancelSubRequests",
                       Utils.reqIdStr(parentId));
    }
  }

  // -------------------------------------------------------------------------

  /**
   * Publishes a web services asynchronous event.
   *
   * @param handle  Runtime service handle.
   * @param requestId  Request identifier.
   *
   * @throws RequestNotFoundException if request does not exist.
   * @throws RuntimeServiceException  If an error occurs.
   */
  @Override
  public void publishWSAsyncEvent(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, RuntimeServiceException
  {
    // Read request
    Request request = getRequest(handle, requestId);

    // Publish the web services asynchronous return event
    publishSystemEvent(handle, "WS_ASYNC_CALLBACK", request);
  }

  // -------------------------------------------------------------------------

  /**
   * Fetch the schedule associated with the specified request.
   * If the request names a schedule definition, that definition is returned;
   * otherwise the request's ad hoc schedule is read from the runtime store.
   *
   * @param handle  Service handle.
   * @param requestId  Request identifier.
   *
   * @return  Schedule, or null if none.
   *
   * @throws RequestNotFoundException   No request with specified ID exists.
   * @throws MetadataNotFoundException  The schedule does not exist in the
   *                                    runtime store.
   * @throws RuntimeServiceException    If some other error occurs.
   */
  @Override
  public Schedule getRequestSchedule(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, MetadataNotFoundException, 
           RuntimeServiceException, EssCoreException
  {
    final String methodName = "getRequestSchedule";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);

      sbtr.append("request=").append(Utils.reqIdStr(requestId));

      tracer().entering(TRC_CLASS_NAME,methodName,sbtr.toString());
    }

    // The request is read with DispatchRequest detail, because getScheduleForRequest needs its
    // schedule metadata id, absolute parent id and request id.
    Request request =
      getRequest(handle, requestId, RequestAux.RequestInfo.DispatchRequest );

    Schedule schedule = getScheduleForRequest(handle, request);

    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME,methodName);
    return schedule;
  }

  private Schedule getScheduleForRequest(RuntimeServiceHandle handle, 
                                         Request request)
    throws MetadataNotFoundException, RequestNotFoundException, 
           RuntimeServiceException, EssCoreException
  {
    final String methodName = "getScheduleForRequest";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);

      sbtr.append("request=").append(Utils.reqIdStr(request.getRequestId()));

      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    Schedule schedule = null;
    long requestId = request.getRequestId();

    // Get the schedule meta object Id from the request.  If this id is null,
    // then the schedule is an ADHOC XML doc in the runtime store.  Otherwise,
    // get the schedule definition for the absolute parent request.
    MetadataObjectId scheduleMID = request.getScheduleMetaId();
    // A named schedule is looked up with the absolute parent's id, not this request's id. This
    // means every sub-request resolves the schedule stored under its top-level request.
    if(null!= scheduleMID)
    {
      long absParentId = request.getAbsoluteParentId();
      schedule = getScheduleDefinition(handle, scheduleMID, absParentId);
    }
    else
    {
      // Read the ad hoc schedule document from the runtime store.
      Document scheduleDoc = 
        this.rtStore().getAdhocSchedule(handle,requestId);
      // If there is no ad hoc document, the method returns null rather than throwing.
      if(null!=scheduleDoc)
      {
        try
        {
          schedule =
                     MetadataXmlizerFactory.deXmlize(BaseMetadataType.SCHEDULE,
                                                     null, scheduleDoc);
        }
        catch (Exception e)
        {
          // Any failure while turning the document into a Schedule is reported as a
          // RuntimeServiceException naming the request id, with the original as the cause.
          String exm = 
            this.essMessages().exmRtsRetrieveRequestSchedule(requestId);
          throw new RuntimeServiceException(exm, e);
        }
      }
    }

    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME,methodName);
    return schedule;
  }

  /**
   * Mirrors getScheduleForRequest for triggers. A named trigger is read under the absolute
   * parent's id. A missing ad hoc document gives null, and a document that cannot be turned into a
   * Trigger raises RuntimeServiceException.
   */
  private Trigger getTriggerForRequest(RuntimeServiceHandle handle, 
                                       Request request)
    throws MetadataNotFoundException, RequestNotFoundException, 
           RuntimeServiceException, EssCoreException
  {
    final String methodName = "getTriggerForRequest";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);

      sbtr.append("request=").append(Utils.reqIdStr(request.getRequestId()));

      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    Trigger trigger = null;
    long requestId = request.getRequestId();

    MetadataObjectId triggerMID = request.getTriggerMetaId();
    if(null!= triggerMID)
    {
      long absParentId = request.getAbsoluteParentId();
      trigger = getTrigger(handle, triggerMID, absParentId);
    }
    else
    {
      // Read the ad hoc trigger document from the runtime store.
      Document triggerDoc = this.rtStore().getAdhocTrigger(handle,requestId);
      // When the request has neither a trigger id nor an ad hoc trigger document, null is
      // returned.
      if(null!=triggerDoc)
      {
        try
        {
          trigger =
                    MetadataXmlizerFactory.deXmlize(BaseMetadataType.TRIGGER,
                                                    null, triggerDoc);
        }
        catch (Exception e)
        {
          String exm = this.essMessages().exmRtsRetrieveRequestTrigger(requestId);
          throw new RuntimeServiceException(exm, e);
        }
      }
    }

    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, methodName);
    return trigger;
  }
  
  // -------------------------------------------------------------------------

  /**
   * Fetch the job definition associated with the specified request.
   *
   * @param rHandle  Service handle.
   * @param metaId  Identifier for the job definion metadata.
   * @param requestId  Request identifier.
   *
   * @return JobDefinition.
   *
   * @throws MetadataNotFoundException  The job definition does not exist in
   *                                    the runtime store.
   * @throws RuntimeServiceException  If an unexpected error occurs.
   */
  @Override
  public JobDefinition getJobDefinition(RuntimeServiceHandle rHandle,
                                        MetadataObjectId metaId,
                                        long requestId)
    throws MetadataNotFoundException, RuntimeServiceException
  {
    // The metadata getters below all follow one pattern. They reject a non-positive request id,
    // read the document stored for that request and metadata id, and turn it into an object of the
    // named metadata type.
    final String methodName = "getJobDefinition";
    final boolean logEnterExit = m_tracerRM.isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);

      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      // metaId must not be null. toString is called here when tracing and again when building the
      // not-found message.
      sbtr.append(" metaId=").append(metaId.toString());

      m_tracerRM.entering(TRC_CLASS_NAME, "getJobDefinition", sbtr.toString());
    }

    // A request id of zero or less is rejected before the store is touched. The message is generic
    // and names neither the id nor the metadata.
    if (requestId <= 0)
      throw new RuntimeServiceException("Internal error");

    // Get the request's job definition meta object's xml
    Document metaDoc = null;

    try
    { 
      metaDoc = rtStore().getRuntimeMetadata(rHandle, requestId, metaId);
    }
    catch (NotFoundException ex)
    {
      // Only the store's NotFoundException is turned into MetadataNotFoundException, and the
      // message carries the metadata id and the store's own message. Other failures propagate
      // unchanged.
      throw new MetadataNotFoundException(
        "Job definition with name " + metaId.toString() +
        " does not exist in runtime store: " + ex.getMessage());
    }

    // Get a JobDefinition object from the meta object's document
    JobDefinition jobDef =
     RequestMetadataHelper.getMetaObjFromDoc(BaseMetadataType.JOB_DEFINITION,
                                             metaDoc);

    if (logEnterExit)
      m_tracerRM.exiting(TRC_CLASS_NAME, "getJobDefinition");

    return jobDef;
  }

  /**
   * Fetch the job type associated with the specified request.
   *
   * @param rHandle  Service handle.
   * @param metaId  Identifier for the job type metadata.
   * @param requestId  Request identifier.
   *
   * @return JobType.
   *
   * @throws MetadataNotFoundException  The job type does not exist in the
   *                                    runtime store.
   * @throws RuntimeServiceException  If an unexpected error occurs.
   */
  @Override
  public JobType getJobType(RuntimeServiceHandle rHandle,
                            MetadataObjectId metaId,
                            long requestId)
    throws MetadataNotFoundException, RuntimeServiceException
  {
    // Same pattern as getJobDefinition, returning a JOB_TYPE object.
    final String methodName = "getJobType";
    final boolean logEnterExit = m_tracerRM.isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);

      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(" metaId=").append(metaId.toString());

      m_tracerRM.entering(TRC_CLASS_NAME, "getJobType", sbtr.toString());
    }

    // The non-positive id check runs before the store read, as in getJobDefinition.
    if (requestId <= 0)
      throw new RuntimeServiceException("Internal error");

    // Get the request's job type meta object's xml
    Document metaDoc = null;

    try
    { 
      metaDoc = rtStore().getRuntimeMetadata(rHandle, requestId, metaId);
    }
    catch (NotFoundException ex)
    {
      throw new MetadataNotFoundException(
        "Job type with name " + metaId.toString() +
        " does not exist in runtime store: " + ex.getMessage());
    }

    // Get a JobType object from the meta object's document
    JobType jobType =
      RequestMetadataHelper.getMetaObjFromDoc(BaseMetadataType.JOB_TYPE, metaDoc);

    if (logEnterExit)
      m_tracerRM.exiting(TRC_CLASS_NAME, "getJobType");

    return jobType;
  }

  /**
   * Fetch the trigger associated with the specified request.
   *
   * @param rHandle  Service handle.
   * @param metaId  Identifier for the trigger metadata.
   * @param requestId  Request identifier.
   *
   * @return Trigger.
   *
   * @throws MetadataNotFoundException  The trigger does not exist in the
   *                                    runtime store.
   * @throws RuntimeServiceException  If an unexpected error occurs.
   */
  @Override
  public Trigger getTrigger(RuntimeServiceHandle rHandle,
                            MetadataObjectId metaId,
                            long requestId)
    throws MetadataNotFoundException, RuntimeServiceException
  {
    // Same pattern as getJobDefinition, returning a TRIGGER object. getTriggerForRequest calls
    // this with the absolute parent's id.
    final String methodName = "getTrigger";
    final boolean logEnterExit = m_tracerRM.isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);

      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(" metaId=").append(metaId.toString());

      m_tracerRM.entering(TRC_CLASS_NAME, "getTrigger", sbtr.toString());
    }

    if (requestId <= 0)
      throw new RuntimeServiceException("Internal error");

    // Get the request's trigger meta object's xml
    Document metaDoc = null;

    try
    { 
      metaDoc = rtStore().getRuntimeMetadata(rHandle, requestId, metaId);
    }
    catch (NotFoundException ex)
    {
      throw new MetadataNotFoundException(
        "Trigger with name " + metaId.toString() + 
        " does not exist in runtime store: " + ex.getMessage());
    }

    // Get a Trigger object from the meta object's document
    Trigger trigger =
      RequestMetadataHelper.getMetaObjFromDoc(BaseMetadataType.TRIGGER, metaDoc);

    if (logEnterExit)
      m_tracerRM.exiting(TRC_CLASS_NAME, "getTrigger");

    return trigger;
  }

  /**
   * Fetch the schedule definition associated with the specified request.
   *
   * @param rHandle  Service handle.
   * @param metaId  Identifier for the schedule meta object.
   * @param requestId  Request identifier.
   *
   * @return Schedule.
   *
   * @throws MetadataNotFoundException  If the schedule isn't found.
   * @throws RuntimeServiceException    If an unexpected error occurs.
   */
  @Override
  public Schedule getScheduleDefinition(RuntimeServiceHandle rHandle,
                                        MetadataObjectId metaId,
                                        long requestId)
    throws MetadataNotFoundException, RuntimeServiceException
  {
    // Same pattern as getJobDefinition, returning a SCHEDULE object. getScheduleForRequest calls
    // this with the absolute parent's id, so the id checked below is that parent's.
    final String methodName = "getScheduleDefinition";
    final boolean logEnterExit = m_tracerRM.isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);

      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(" metaId=").append(metaId.toString());

      m_tracerRM.entering(TRC_CLASS_NAME, "getScheduleDefinition", sbtr.toString());
    }

    if (requestId <= 0)
      throw new RuntimeServiceException("Internal error");

    // Get the request's schedule meta object's xml
    Document metaDoc = null;

    try
    { 
      metaDoc = rtStore().getRuntimeMetadata(rHandle, requestId, metaId);
    }
    catch (NotFoundException ex)
    {
      throw new MetadataNotFoundException(
        "Schedule with name " + metaId.toString() + 
        " does not exist in runtime store: " + ex.getMessage());
    }

    // Get a Schedule object from the meta object's document
    Schedule schedule =
      RequestMetadataHelper.getMetaObjFromDoc(BaseMetadataType.SCHEDULE, metaDoc);

    if (logEnterExit)
      m_tracerRM.exiting(TRC_CLASS_NAME, "getScheduleDefinition");

    return schedule;
  }

  /**
   * Fetch the exclusions definition associated with the specified
   * request.
   *
   * @param rHandle  Service handle.
   * @param metaId  Identifier for the exclusions meta object.
   * @param requestId  Request identifier.
   *
   * @return ExclusionsDefinition.
   *
   * @throws MetadataNotFoundException  The exclusions definition does not
   *                                    exist in the runtime store.
   * @throws RuntimeServiceException  If some other error occurs.
   */
  @Override
  public ExclusionsDefinition getExclusionsDefinition(RuntimeServiceHandle rHandle,
                                                      MetadataObjectId metaId,
                                                      long requestId)
    throws MetadataNotFoundException, RuntimeServiceException
  {
    // Same pattern as getJobDefinition, returning an EXCLUSIONS_DEFINITION object.
    final String methodName = "getExclusionsDefinition";
    final boolean logEnterExit = m_tracerRM.isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);

      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(" metaId=").append(metaId.toString());

      m_tracerRM.entering(TRC_CLASS_NAME, "getExclusionsDefinition", sbtr.toString());
    }

    if (requestId <= 0)
      throw new RuntimeServiceException("Internal error");

    // Get the request's exclusions definition meta object's xml
    Document metaDoc = null;

    try
    { 
      metaDoc = rtStore().getRuntimeMetadata(rHandle, requestId, metaId);
    }
    catch (NotFoundException ex)
    {
      throw new MetadataNotFoundException(
        "Exclusions definition with name " + metaId.toString() + 
        " does not exist in runtime store: " + ex.getMessage());
    }

    // Get a ExclusionsDefinition object from the meta object's document
    ExclusionsDefinition exclDef =
      RequestMetadataHelper.getMetaObjFromDoc(BaseMetadataType.EXCLUSIONS_DEFINITION, metaDoc);

    if (logEnterExit)
      m_tracerRM.exiting(TRC_CLASS_NAME, "getExclusionsDefinition");

    return exclDef;
  }

  /**
   * Fetch the jobset associated with the specified request.
   *
   * @param rHandle  Service handle.
   * @param metaId  Identifier for the jobset meta object.
   * @param requestId  Request identifier.
   *
   * @return JobSet.
   *
   * @throws MetadataNotFoundException  The jobset does not exist in the
   *                                    runtime store.
   * @throws RuntimeServiceException  If some other error occurs.
   */
  @Override
  public JobSet getJobSet(RuntimeServiceHandle rHandle,
                          MetadataObjectId metaId,
                          long requestId)
    throws MetadataNotFoundException, RuntimeServiceException
  {
    // Same pattern as getJobDefinition, returning a JOB_SET object.
    final String methodName = "getJobSet";
    final boolean logEnterExit = m_tracerRM.isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);

      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(" metaId=").append(metaId.toString());

      m_tracerRM.entering(TRC_CLASS_NAME, "getJobSet", sbtr.toString());
    }

    if (requestId <= 0)
      throw new RuntimeServiceException("Internal error");

    // Get the request's jobset meta object's xml
    Document metaDoc = null;

    try
    { 
      metaDoc = rtStore().getRuntimeMetadata(rHandle, requestId, metaId);
    }
    catch (NotFoundException ex)
    {
      throw new MetadataNotFoundException(
        "JobSet with name " + metaId.toString() + 
        " does not exist in runtime store: " + ex.getMessage());
    }

    // Get a JobSet object from the meta object's document
    JobSet jobset =
      RequestMetadataHelper.getMetaObjFromDoc(BaseMetadataType.JOB_SET, metaDoc);

    if (logEnterExit)
      m_tracerRM.exiting(TRC_CLASS_NAME, "getJobSet");

    return jobset;
  }

  /**
   * Fetch the incompatibility associated with the specified request.
   *
   * @param rHandle  Service handle.
   * @param metaId  Identifier for the incompatibility meta object.
   * @param requestId  Request identifier.
   *
   * @return Incompatibility.
   *
   * @throws MetadataNotFoundException  The incompatibility does not exist in
   *                                    the runtime store.
   * @throws RuntimeServiceException  If some other error occurs.
   */
  @Override
  public Incompatibility getIncompatibility(RuntimeServiceHandle rHandle,
                                            MetadataObjectId metaId,
                                            long requestId)
    throws MetadataNotFoundException, RuntimeServiceException
  {
    // Same pattern as getJobDefinition, returning an INCOMPATIBILITY object.
    final String methodName = "getIncompatibility";
    final boolean logEnterExit = m_tracerRM.isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);

      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(" metaId=").append(metaId.toString());

      m_tracerRM.entering(TRC_CLASS_NAME, "getIncompatibility", sbtr.toString());
    }

    if (requestId <= 0)
      throw new RuntimeServiceException("Internal error");

    // Get the request's incompatibility meta object's xml
    Document metaDoc = null;

    try
    { 
      metaDoc = rtStore().getRuntimeMetadata(rHandle, requestId, metaId);
    }
    catch (NotFoundException ex)
    {
      throw new MetadataNotFoundException(
        "Incompatibility with name " + metaId.toString() + 
        " does not exist in runtime store: " + ex.getMessage());
    }

    // Get a Incompatibility object from the meta object's document
    Incompatibility incompat =
     RequestMetadataHelper.getMetaObjFromDoc(BaseMetadataType.INCOMPATIBILITY, metaDoc);

    if (logEnterExit)
      m_tracerRM.exiting(TRC_CLASS_NAME, "getIncompatibility");

    return incompat;
  }


  @Override
  public List<Incompatibility> getJobIncompatibilities(RuntimeServiceHandle handle, MetadataObjectId metaId, long requestId)
                    throws MetadataNotFoundException, RuntimeServiceException {
    final String methodName = "getJobIncompatibilities";
    // Trace strings are built only when FINER is loggable, so the normal path pays no
    // string-building cost.
    boolean logEnterExit = m_tracerRM.isLoggable(Level.FINER);
    if (logEnterExit) {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(" metaId=").append(metaId.toString());
      m_tracerRM.entering(TRC_CLASS_NAME, "getJobIncompatibilities", sbtr.toString());
    }

    // A request id must be positive. Zero or negative ids are rejected before any store access.
    if (requestId <= 0) {
      throw new RuntimeServiceException("Internal error");
    }

    if (!rtStore().existsRuntimeMetadata(handle, requestId, metaId)) {
      String exm = "Metadata for name " + metaId.toString() + " does not exist in runtime store.";
      throw new MetadataNotFoundException(exm);
    }

    // Stays null when the store returns no document list, so callers can get null rather than an
    // empty list.
    List<Incompatibility> incompats = null;
    List<Document> incompatDocs = rtStore().getJobIncompatMetadata(handle, requestId, metaId);
    if (null != incompatDocs) {
      incompats = new ArrayList<Incompatibility>(incompatDocs.size());
      for (Document metaDoc : incompatDocs) {
        Incompatibility incompat = 
           (Incompatibility) RequestMetadataHelper.getMetaObjFromDoc(BaseMetadataType.INCOMPATIBILITY, metaDoc);
        incompats.add(incompat);
      }
    }

    if (logEnterExit) {
        // The exit trace counts a null result as 0 items.
        int numItems = null == incompats ? 0 : incompats.size();
        m_tracerRM.exiting(TRC_CLASS_NAME, "getJobIncompatibilities", numItems);
    }

    return incompats;
  }


  @Override
  public void refreshRuntimeIncompatibilities(RuntimeServiceHandle handle, 
                                              Request request, boolean refreshRequestIncomp)
      throws RuntimeServiceException {
    final String methodName = "refreshRuntimeIncompatibilities";
    boolean logEnterExit = m_tracerRM.isLoggable(Level.FINER);
    long requestId = request.getRequestId();
    if (logEnterExit) {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(", reqType=").append(request.getRequestType());
      sbtr.append(", refreshReqIncomp=").append(refreshRequestIncomp);
      m_tracerRM.entering(TRC_CLASS_NAME, "refreshRuntimeIncompatibilities", sbtr.toString());
    }
    String appName = request.getApplication();
    Long enterpriseId = request.getEnterpriseId();
    RequestMetadata reqMD = new RequestMetadata(rtHelper(), appName, enterpriseId);
    try {
      MetadataObjectId defnMid = request.getDefinitionMetaId();
      // Incompatibility metadata is refreshed before the resolver runs, so
      // reqMD.getIncompatibilities reads the refreshed set. The request-level resolve happens only
      // when refreshRequestIncomp is true.
      reqMD.refreshIncompatibilityMetadata(handle, requestId);
      if (refreshRequestIncomp) {
        List<Incompatibility> incompats = reqMD.getIncompatibilities(defnMid);
        ParameterList params = request.getRequestParameterList();
        IncompatibilityResolver resolver = IncompatibilityResolver.createResolver(essMessages(), getRuntimeStore());
        resolver.refreshRequestIncompats(handle, requestId, incompats, defnMid, params);
      }
    } catch (RuntimeServiceException e) {
      // Every failure path marks the handle rollback-only before the exception leaves, so metadata
      // already refreshed for this request does not commit without the matching request-level
      // resolve. Checked metadata and validation errors are wrapped with their cause so the method
      // only declares RuntimeServiceException.
      setRollbackOnly(handle);
      throw e;
    } catch (MetadataServiceException e) {
      setRollbackOnly(handle);
      throw new RuntimeServiceException(e.getMessage(), e);
    } catch (ValidationException e) {
      setRollbackOnly(handle);
      throw new RuntimeServiceException(e.getMessage(), e);
    } catch (RuntimeException e) {
      setRollbackOnly(handle);
      throw e;
    } catch (Error e) {
      setRollbackOnly(handle);
      throw e;
    }

    if (logEnterExit) {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      m_tracerRM.exiting(TRC_CLASS_NAME, "refreshRuntimeIncompatibilities", sbtr.toString());
    }
  }


  @Override
  public void autoRefreshJobMetadata(RuntimeServiceHandle rsh, 
                                     Request request, long instanceReqId)
         throws RuntimeServiceException, ValidationException {
    final String methodName = "autoRefreshJobMetadata";
    EssTracer tracer = m_tracerRM;
    boolean logEnterExit = tracer.isLoggable(Level.FINER);
    long requestId = request.getRequestId();
    if (logEnterExit) {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(", reqType=").append(request.getRequestType());
      sbtr.append(", instanceReqId=").append(Utils.reqIdStr(instanceReqId));
      tracer.entering(TRC_CLASS_NAME, "autoRefreshJobMetadata", sbtr.toString());
    }

    try {
      // A helper is created per call and bound to this handle. NotFoundException and metadata
      // errors are wrapped, while ValidationException passes through unchanged because it is
      // declared.
      MetaRefreshHelper metaRefreshHelper = new MetaRefreshHelper(rtHelper(), rsh);
      metaRefreshHelper.autoRefreshRequest(request, instanceReqId);
    } catch (RuntimeServiceException e) {
      setRollbackOnly(rsh);
      throw e;
    } catch (NotFoundException e) {
      setRollbackOnly(rsh);
      throw new RuntimeServiceException(e.getMessage(), e);
    } catch (MetadataServiceException e) {
      setRollbackOnly(rsh);
      throw new RuntimeServiceException(e.getMessage(), e);
    } catch (ValidationException e) {
      setRollbackOnly(rsh);
      throw e;
    } catch (RuntimeException e) {
      setRollbackOnly(rsh);
      throw e;
    } catch (Error e) {
      setRollbackOnly(rsh);
      throw e;
    }

    if (logEnterExit) {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      tracer.exiting(TRC_CLASS_NAME, "autoRefreshJobMetadata", sbtr.toString());
    }
  }


  @Override
  public void autoRefreshJobMetaExtra(RuntimeServiceHandle rsh, long requestId, 
                                      Collection<String> paramNames)
                 throws RequestNotFoundException, RuntimeServiceException {
    try {
      // Loaded with UpdateReqInternal info. Any failure, including a missing request, marks the
      // handle rollback-only before being rethrown.
      Request request = getRequest(rsh, requestId, RequestAux.RequestInfo.UpdateReqInternal);
      MetaRefreshHelper metaRefreshHelper =  new MetaRefreshHelper(rtHelper(), rsh);
      metaRefreshHelper.updateRequestWork(rsh, request, paramNames);
    } catch (RuntimeServiceException e) {
      setRollbackOnly(rsh);
      throw e;
    } catch (RequestNotFoundException e) {
      setRollbackOnly(rsh);
      throw e;
    } catch (RuntimeException e) {
      setRollbackOnly(rsh);
      throw e;
    } catch (Error e) {
      setRollbackOnly(rsh);
      throw e;
    } 
  }



  @Override
  public void queueProcessDelayRequest(
                         RuntimeServiceHandle handle, 
                         long requestId,
                         ExecutionEvent.ExecutionStage stage
                        ) throws RuntimeServiceException {

    final String methodName = "queueProcessDelayRequest";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit) {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      sbtr.append(" stage=").append(stage);
      tracer().entering(TRC_CLASS_NAME, "queueProcessDelayRequest", sbtr.toString());
    }

    Request request = null;
    try {
      request = getRequest(handle, requestId, 
                           RequestAux.RequestInfo.ProcessRequest,
                           RequestAux.ActionSet_ExcludeDeleted);
    } catch (RequestNotFoundException e) {
      // The not-found case is rethrown as RuntimeServiceException because this method does not
      // declare RequestNotFoundException.
      throw new RuntimeServiceException(e.getMessage(), e);
    }

    /*
     * Find the 'reprocessDelay' request parameter to determine how
     * long this request is delayed for.  If undefined or 0, delay
     * is not used.
     */
    int delay = 0;
    // SYS_reprocessDelay is read in minutes and cast to Integer, so a value of any other type
    // fails here with ClassCastException. A missing value leaves the delay at 0.
    Object obj = request.getRequestParamValue("SYS_reprocessDelay");
    if (null != obj) {
      // The parameter value is an Integer.
      delay = ((Integer) obj).intValue();
    }
    // The base time comes from TimeManager, not the system clock directly. A core failure there
    // surfaces as RuntimeServiceException.
    Calendar execTime = getCalendarInstance();
    // Only a positive delay moves the time forward: delay 5 gives now + 5 minutes. A zero or
    // negative delay still queues the element, at the current time.
    if (delay > 0) {
      execTime.add(Calendar.MINUTE, delay);
    }

    WaitQueueElement wqe = null;
    // Only PREPROCESS and POSTPROCESS are accepted. Any other stage, or null (equals returns
    // false), throws before anything is inserted into the wait queue.
    if (ExecutionEvent.ExecutionStage.PREPROCESS.equals(stage)) {
      wqe = WaitQueueElement.createPreProcessDelayElement(request, execTime);
    } else if (ExecutionEvent.ExecutionStage.POSTPROCESS.equals(stage)) {
      wqe = WaitQueueElement.createPostProcessDelayElement(request, execTime);
    } else {      
      throw new IllegalArgumentException();
    }

    getWaitQueueManager().insert(handle, wqe);

    // Logged only after the insert returns, so the message is never written for a request that was
    // not queued.
    essMessages().infoDelayingQueuedRequest(requestId, delay);

    if (logEnterExit) {
      StringBuilder sbtr = new StringBuilder(150);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      sbtr.append(" stage=").append(stage);
      sbtr.append(" delay=").append(Integer.toString(delay));
      sbtr.append(" state=").append(request.getState());
      sbtr.append(" reqType=").append(request.getRequestType());
      tracer().exiting(TRC_CLASS_NAME, "queueProcessDelayRequest", sbtr.toString());
    }
  }


  @Override
  public void preserveFailedExecutionAttempt(RuntimeServiceHandle handle, long requestId)
                    throws RequestNotFoundException, RuntimeServiceException {
    final String methodName = "preserveFailedExecutionAttempt";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit) {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      tracer().entering(TRC_CLASS_NAME, "preserveFailedExecutionAttempt", sbtr.toString());
    }

    rtStore().preserveFailedExecutionAttempt(handle, requestId);

    if (logEnterExit) {
      StringBuilder sbtr = new StringBuilder(150);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      tracer().exiting(TRC_CLASS_NAME, "preserveFailedExecutionAttempt", sbtr.toString());
    }
  }


  @Override
  public void publishMetadataChangedEvent(
                                 RuntimeServiceHandle handle, 
                                 Map<String, Object> eventProps) 
                   throws RuntimeServiceException {
    publishInternalEvent(handle, "METADATA_CHANGED", eventProps);
  }

  @Override
  public void publishMetadataChangedRequestEvent(
                                 RuntimeServiceHandle handle, 
                                 Request request,
                                 RequestFlag flag,
                                 Map<String, Object> eventProps) 
                   throws RuntimeServiceException {
    // A fresh map is built so the caller's map is never modified. A null eventProps is allowed and
    // yields only the flag entry.
    Map<String, Object> props = new HashMap<String, Object>();
    if (eventProps != null) {
      props.putAll(eventProps);
    }
    // Put after putAll, so the flag wins over any same key in eventProps. A null flag fails here.
    props.put("mc_request_flag", flag.value());
    publishInternalEvent(handle, "METADATA_CHANGED_REQUEST", request, props);
  }

  @Override
  public void publishHandleFlaggedRequestEvent(
                                 RuntimeServiceHandle handle, 
                                 Request request,
                                 Map<String, Object> eventProps) 
                   throws RuntimeServiceException {
    publishInternalEvent(handle, "HANDLE_FLAGGED_REQUEST", request, eventProps);
  }


  @Override
  public void publishStartupRefreshEvent(
                                 RuntimeServiceHandle handle, 
                                 Map<String, Object> eventProps) 
                   throws RuntimeServiceException {
    publishInternalEvent(handle, "STARTUP_REFRESH", eventProps);
  }

  @Override
  public void publishStartupRefreshRequestEvent(
                                 RuntimeServiceHandle handle,
                                 Request request,
                                 Map<String, Object> eventProps)
                   throws RuntimeServiceException {
    publishInternalEvent(handle, "STARTUP_REFRESH_REQUEST", request, eventProps);
  }


  @Override
  public void publishUseRequestChanges(RuntimeServiceHandle handle, 
                                       Request request,
                                       Collection<String> paramNames, 
                                       Map<String, Object> eventProps)
                   throws RuntimeServiceException {
    // The caller's properties are copied first, so the application, process group and isolation
    // group written below always override same-named keys from eventProps.
    Map<String, Object> props = new HashMap<String, Object>();
    if (eventProps != null) {
      props.putAll(eventProps);
    }
    // Request-specific field
    props.put(InternalConstants.EVKEY_APPLICATION, request.getApplication());
    // Node-specific fields
    props.put("ess_process_group", getProcessGroup());
    props.put("ess_isolation_group", getIsolationGroup());

    // Only include command-specific attributes which apply
    if (paramNames.contains("SYS_priority")) {
      // The key is added only when SYS_priority is among the changed parameter names. With an
      // empty collection none of the three use keys are set. paramNames must be non-null.
      props.put("mc_use_priority", -1);
    }
    if (paramNames.contains("SYS_requestCategory")) {
      props.put("mc_use_request_category", "dummy");
    }
    if (paramNames.contains("SYS_logicalClusterName")) {
      props.put("mc_use_logical_cluster_name", "dummy");
    }

    publishInternalEvent(handle, "USE_REQUEST_CHANGES", request, props);
  }


  /**
   * Thin wrappers over the work unit manager that translate EssCoreException into
   * RuntimeServiceException with the cause kept.
   */
  private void publishExecutionEvent(
    RuntimeServiceHandle rsh,
    Request request,
    String targetInstance) throws RuntimeServiceException
  {
    try {
      getWorkUnitManager().publishExecutionEvent(rsh, request, targetInstance);
    } catch (EssCoreException e) {
      throw new RuntimeServiceException(e);
    }
  }

  private void publishPostExecutionEvent(
    RuntimeServiceHandle rsh,
    Request request) throws RuntimeServiceException
  {
    try {
      getWorkUnitManager().publishPostExecutionEvent(rsh, request);
    } catch (EssCoreException e) {
      throw new RuntimeServiceException(e);
    }
  }

  private void publishPostExecutionEvent(
    RuntimeServiceHandle rsh,
    PostExecutionEvent event) throws RuntimeServiceException
  {
    try {
      getWorkUnitManager().publishPostExecutionEvent(rsh, event);
    } catch (EssCoreException e) {
      throw new RuntimeServiceException(e);
    }
  }

  private void removeWorkUnits(RuntimeServiceHandle handle, long requestId) 
      throws RuntimeServiceException {
    try {
      getWorkUnitManager().removeWorkUnitsForRequest(handle, requestId);
    } catch (EssCoreException e) {
      throw new RuntimeServiceException(e);
    }    
  }

  private void publishSystemEvent(RuntimeServiceHandle handle, String eventName, Request request) 
    throws RuntimeServiceException
  {
    Event event = EventStoreManager.createSystemEvent(eventName, request);
    publishEvent(handle, event);
  }

  private void publishInternalEvent(RuntimeServiceHandle handle, String eventName, Request request) 
    throws RuntimeServiceException
  {
    Event event = EventStoreManager.createInternalEvent(eventName, request);
    publishEvent(handle, event);
  }

  private void publishInternalEvent(RuntimeServiceHandle handle, String eventName, Map<String, Object> eventProps) 
    throws RuntimeServiceException
  {
    Event event = new InternalEvent(eventName, eventProps);
    publishEvent(handle, event);
  }

  private void publishInternalEvent(RuntimeServiceHandle handle, String eventName, Request request, Map<String, Object> eventProps) 
    throws RuntimeServiceException
  {
    // This event carries the request id, so request must be non-null. It is routed by the
    // request's application and groups, unless the caller's properties name others.
    Map<String, Object> props = EventStoreManager.requestProps(request);
    if (eventProps != null) {
      props.putAll(eventProps);
    }
    Event event = new InternalEvent(request.getRequestId(), eventName, props);
    publishEvent(handle, event);
  }

  private void publishEvent(RuntimeServiceHandle handle, Event event) 
    throws RuntimeServiceException
  {
    // Every publish path ends here, wrapping the event in EventWork before handing it to the event
    // store manager.
    publishEvent(handle, new EventWork(event));
  }

  private void publishEvent(RuntimeServiceHandle handle, EventWork eventWork) 
    throws RuntimeServiceException
  {
    try {
      // Core-layer EssCoreException is rethrown as RuntimeServiceException, as in the other
      // private wrappers, so public methods expose only service exceptions.
      getEventStoreManager().publishEvent(handle, eventWork);
    } catch (EssCoreException e) {
      throw new RuntimeServiceException(e);
    }    
  }
  
  private Calendar getCalendarInstance() throws RuntimeServiceException {
    try {
      return TimeManager.calendarInstance();
    } catch (EssCoreException e) {
      throw new RuntimeServiceException(e);
    }
  }
  
  private long getCurrentTimeMillis() throws RuntimeServiceException
  {
    try {
      return TimeManager.currentTimeMillis();
    } catch (EssCoreException e) {
      throw new RuntimeServiceException(e);
    }
  }
  
  @Override
  public List<Long> getBlockedRequests(RuntimeServiceHandle handle, long requestId)
      throws RequestNotFoundException, RuntimeServiceException {
    checkHandle(handle, false);
    // The request is loaded and checked against deletion before the incompatibility manager is
    // asked. The loaded request is used only for that check.
    Request request = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
    errorOnDeleted(request);
    return getIncompatibilityManager().getBlockedRequests(handle, requestId);
  }

  @Override
  public List<Long> getBlockingRequests(RuntimeServiceHandle handle, long requestId)
      throws RequestNotFoundException, RuntimeServiceException {
    checkHandle(handle, false);
    Request request = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
    errorOnDeleted(request);
    return getIncompatibilityManager().getBlockingRequests(handle, requestId);
  }

  @Override
  public SQLJobDetail getSQLJobDetail(RuntimeServiceHandle handle, long requestId) 
      throws RequestNotFoundException, RuntimeServiceException {
    checkHandle(handle, false);
    Request request = getRequest(handle, requestId, RequestAux.RequestInfo.Minimal);
    errorOnDeleted(request);
    return rtStore().getSQLJobDetail(handle, requestId);
  }

  @Override
  public RequestDetail[] queryLongRunningRequests(
    RuntimeServiceHandle handle, 
    String processor,
    int count) throws RuntimeServiceException {
    checkHandle(handle, false);
    Long[] idArray = rtStore().queryLongRunningRequests(handle, processor, count);
    RequestDetail[] rdArray = null;
    // Returns null, not an empty array, when the store finds no ids. Detail rows keep the order of
    // idArray.
    if (null != idArray && idArray.length > 0) {
      rdArray = new RequestDetail[idArray.length];
      try {
        int idx = 0;
        // Each Long is unboxed, so a null element would throw NullPointerException.
        for (long reqId : idArray) {
          RequestDetail rd =  getRequestDetailBasic(handle, reqId);
          rdArray[idx++] = rd;
        }
      } catch (RequestNotFoundException e) {
        String exm = essMessages().exmRtsRetrieveSummaryData(e);
        throw new RuntimeServiceException(exm, e);
      }
    }

    return rdArray;    
  }

  @Override
  public RequestSummary[] queryUserRequests(RuntimeServiceHandle handle,
                                            String application,
                                            State[] state,
                                            String processor) throws RuntimeServiceException {
    // Every query checks the handle first and then delegates to the runtime store with its
    // arguments unchanged.
    checkHandle(handle, false);
    return rtStore().queryUserRequests(handle, application, state, processor);
  }

  @Override
  public RequestSummary[] queryUserCompletedRequests(RuntimeServiceHandle handle,
                                                     String application,
                                                     String processor,
                                                     Calendar start,
                                                     Calendar end,
                                                     long minTotalElapsed,
                                                     int count) throws RuntimeServiceException {
    checkHandle(handle, false);
    return rtStore().queryUserCompletedRequests(handle, application, processor, start, end, minTotalElapsed, count);
  }

  @Override
  public RequestSummary[] queryRunningRequestsByProcessor(RuntimeServiceHandle handle, String application)
          throws RuntimeServiceException {
    checkHandle(handle, false);
    return rtStore().queryRunningRequestsByProcessor(handle, application);
  }
  
  @Override
  public RequestSummary[] queryApplicationRequests(RuntimeServiceHandle handle,
                                         State[] state,
                                         String processor) throws RuntimeServiceException {
    checkHandle(handle, false);
    return rtStore().queryApplicationRequests(handle, state, processor);
  }

  @Override
  public RequestSummary[] queryJobCompletedRequests(RuntimeServiceHandle handle,
                                                    String application,
                                                    String processor,
                                                    Calendar start,
                                                    Calendar end,
                                                    long elapsed,
                                                    int count) throws RuntimeServiceException
  {
    checkHandle(handle, false);
    return rtStore().queryJobCompletedRequests(handle, application, processor, start, end, elapsed, count);
  }

  @Override
  public List<StateTiming> getStateTimingByJobDefinition(
                                            RuntimeServiceHandle handle,
                                            Set<State> states,
                                            List<String> jobDefinitions,
                                            String processor,
                                            boolean includeJobSet)
      throws RuntimeServiceException {

    checkHandle(handle, false);
    return rtStore().getStateTimingByJobDefinition(
                             handle, states, jobDefinitions, processor, includeJobSet);
  }


  @Override
  public TabularData queryCompletedRequestsDetail(
                      RuntimeServiceHandle handle,
                      String application,
                      String processor,
                      int deltaStart,
                      int deltaEnd,
                      long elapsed,
                      int maxCount,
                      Map<String, String> filterParamNameValues,
                      List<String> returnParamNames)
          throws RuntimeServiceException {
    checkHandle(handle, false);

    // deltaStart, deltaEnd, maxCount and the filter maps are not validated here. Their handling is
    // left to the store.
    return rtStore().queryCompletedRequestsDetail(
             handle, application, processor, deltaStart, deltaEnd, elapsed, maxCount,
             filterParamNameValues, returnParamNames);
  }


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

    
/**
 * Returns true only when a global binding for the tenant's work assignment was found and removed.
 * A server-scoped binding is left in place, and the call returns false.
 */
@Override    
public boolean tenantLeave(RuntimeServiceHandle handle, long tenantId 
                          )throws RuntimeServiceException {   
    final String methodName = "tenantLeave";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
        tracer().entering(TRC_CLASS_NAME, methodName, tenantId);

    // Step1. If the tenant's global binding is configured,
    // remove the binding.
    boolean leftPod = false;
    MetadataObjectId tenantWAMid = WAHelper.getTenantWorkAssignmentId(tenantId);
    final WorkAssignmentManager waMgr = getWorkAssignmentManager();
    RuntimeServiceHandle myrsh = null;
    Binding.BindingScope currScope = null;;
    try{
        myrsh = open();
        // The exclusive lock belongs to myrsh and is released only when that handle is closed in
        // the finally block. Step 2 therefore runs without the lock.
        waMgr.lockConfiguredBindings(myrsh);    // take exclusive lock
        try{
           currScope = waMgr.getScopeIfBound(myrsh, tenantWAMid); 
           if (Binding.BindingScope.Global == currScope){
              waMgr.removeConfiguredBinding(myrsh, tenantWAMid);
              leftPod = true;
           }
        } catch (NotFoundException ex){
            if (tracer().isLoggable(Level.FINE))
               tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName,
                          "Tenant global binding not found {0}", tenantWAMid.toString());
            
        }
    }finally{
        if (myrsh != null)
           close(myrsh);    // release lock taken above.
    }
    
    // Step2. If the tenant's work assignment exists and does not have 
    // a local binding (specific to this runtime instance),
    // delete the tenant's work assignment
    WorkMetadataHelper workHelper = new WorkMetadataHelper(rtHelper());
    try{
        // A null scope (never bound) or a global scope (just unbound above) allows deletion. A
        // server-scoped binding keeps the work assignment, because this instance still uses it.
        if (null == currScope || 
            (Binding.BindingScope.Global == currScope)){
            if (tracer().isLoggable(Level.FINER))
                tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, 
                        "Deleting work assignment {0}", tenantWAMid.toString());
            workHelper.removeTenantWorkAssignment(tenantId);
        }
    }catch(MetadataServiceException ex){
        if (tracer().isLoggable(Level.FINE))
           tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, ex.getMessage());
        essMessages().log(Level.WARNING, ex.toString());
    }

    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, methodName, leftPod);
    return leftPod;
}

    
/**
 * Both checks run before anything is written, so a conflicting binding is never stored. The scope
 * must match any existing binding for the work assignment. For server scope, the mode must also
 * match an existing binding in this process group.
 */
private void addConfiguredBinding(RuntimeServiceHandle rsh, 
                                  RtBinding binding)
    throws MetadataNotFoundException, ValidationException, 
           AlreadyExistsException, RuntimeServiceException{
  final String methodName = "addConfiguredBinding";
  final boolean logEnterExit = tracer().isLoggable(Level.FINER);
  if (logEnterExit)
      tracer().entering(TRC_CLASS_NAME, methodName, binding.toString()); 

  // Make sure that there are no conflicting scope/mode issues
  final WorkAssignmentManager waMgr = getWorkAssignmentManager();
  MetadataObjectId waMid = binding.getWaMid();
  Binding.BindingScope currScope = waMgr.getScopeIfBound(rsh, waMid);
  if (currScope != null && binding.getBindingScope() != currScope){
     final String exm = essMessages().exmRtjiBindingAlreadyExists(waMid.toString());
     throw new ValidationException(exm); 
  }
  if (Binding.BindingScope.Server == binding.getBindingScope()){
     RtBinding.BindingMode currBindingMode = waMgr.getModeIfBound(rsh, getProcessGroup(), waMid);
     if (currBindingMode != null && binding.getBindingMode() != currBindingMode){
        final String exm = essMessages().exmRtsBindingModeConflict(waMid.toString());
        throw new ValidationException(exm);
     }
  }
     
  waMgr.addConfiguredBinding(rsh, binding);
  
  if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, methodName); 
}


@Override
public void changeBindingMode(RuntimeServiceHandle rsh,
                              MetadataObjectId waMid,
                              boolean isExclusive)
        throws ValidationException, NotFoundException, RuntimeServiceException {
    getWorkAssignmentManager().changeBindingMode(rsh, waMid, isExclusive);
}

@Override
public void notifyBindingsChange(RuntimeServiceHandle handle, 
                                 Binding.BindingScope bindingScope,
                                 boolean doRead,
                                 boolean doRefreshSelectors,
                                 boolean excludeThisInstance)
         throws RuntimeServiceException{
  getWorkAssignmentManager().notifyWAMBindingsChange(handle, bindingScope, doRead,
                              doRefreshSelectors, excludeThisInstance);
}

@Override
public Binding.BindingScope getScopeIfBound(RuntimeServiceHandle handle,
                                    MetadataObjectId waMid)
        throws RuntimeServiceException {
    return getWorkAssignmentManager().getScopeIfBound(handle, waMid);
}

@Override
public void removeBinding(RuntimeServiceHandle handle,
                          MetadataObjectId bindingName)
        throws NotFoundException, RuntimeServiceException{
   ArrayList<MetadataObjectId> bindingNames = new ArrayList();
   bindingNames.add(bindingName);
   removeBindings(handle, bindingNames);
}

/**
  * Removes list of binding objects. Once the binding is deleted,
  * the corresponding async allocations are removed.
  * I do not plan to take in-memory lock during the entire request
  * removal process. ASYNC allocations are not strictly
  * required to exist if there is no server bound to the
  * corresponding WA (even if that server is paused). This also
  * implies that even if we happen to have missed any
  * active ASYNC allocation for which there isn't a
  * server binding, it is totally ok to ignore that
  * because that ASYNC allocation is not going to do
  * anything anyway.
  *
  * @param handle Runtime Service Handle
  * @param bindingNames List of unique binding names
  * @throws oracle.as.scheduler.NotFoundException
  *         if binding does not exist
  */
@Override
public void removeBindings(RuntimeServiceHandle handle, List<MetadataObjectId> bindingNames)
        throws NotFoundException, RuntimeServiceException{

    final String methodName = "removeBindings";
    //TODO: Add trace logging
    getWorkAssignmentManager().lockConfiguredBindings(handle);    // take exclusive lock
    for (MetadataObjectId bindingName : bindingNames){
          getWorkAssignmentManager().removeConfiguredBinding(handle, bindingName);
          // Async allocations are removed only after the last binding for the name is gone. While
          // any binding remains, they stay.
          int boundCount = getWorkAssignmentManager().getBoundCount(handle, bindingName);
          if (0 == boundCount){
             // Delete any async allocations for the bindingName
             try{
                getWorkAssignmentManager().removeAsyncAllocations(handle, bindingName);
             }catch(NotAllowedException ex){
               // This is ok ...
               if (tracer().isLoggable(Level.FINE))
                 tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, ex.getMessage());                
             }catch(EssCoreException ex){
                 throw new RuntimeServiceException(ex);
             }
          }
    }
}

/**
 * Validation stops at the first invalid binding, so the list is returned only when every binding
 * passes. It keeps input order. An empty input still opens and closes a metadata handle and
 * returns an empty list.
 */
private List<RtBinding> validateBindingMetadata(List<Binding> bindings)
        throws MetadataNotFoundException, ValidationException, RuntimeServiceException{
   final String methodName = "validateBindingMetadata";
   final boolean logEnterExit = tracer().isLoggable(Level.FINER);
   if (logEnterExit)
      tracer().entering(TRC_CLASS_NAME, methodName);

   MetadataServiceCore metadata = null;
   try{
     metadata = MetadataServiceFactory.createServiceInstance();
   }catch(Throwable t){
     throw new RuntimeServiceException (t);
   }

   ArrayList<RtBinding> validBindings = new ArrayList(bindings.size());
   MetadataServiceHandle mHandle = null;
   try{
      MetadataServiceContext context = MetadataServiceContextFactory.getWAMBeanContext();
      mHandle = metadata.open(context);
      // First validate all work assignments
      for (Binding binding : bindings)
          _validateBindingMetadata(metadata, mHandle, binding, validBindings);        
   }catch(MetadataServiceException ex){
      if (tracer().isLoggable(Level.FINE))
        tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, "Bindings validation failed: {0}",
                      ex.getMessage());
      throw new RuntimeServiceException(ex);
   }finally{
      if (mHandle != null){
         // Close failures are ignored so they cannot replace an exception already thrown from the
         // loop.
         try{metadata.close(mHandle);}catch(Throwable t){};
      }
   }

  if (logEnterExit)
    tracer().exiting(TRC_CLASS_NAME, methodName);
  return validBindings;
}

/**
 * Rules enforced on a binding: an exclusive binding needs specialization rules, and the work
 * assignment needs at least one workshift. Every workshift needs an allocation above zero. A
 * scheduled workshift must not be completed already and needs a duration above zero. On success,
 * exactly one RtBinding is appended to validBindings.
 */
private void _validateBindingMetadata(MetadataServiceCore metadata,
                                      MetadataServiceHandle mHandle,
                                      Binding binding,
                                      List<RtBinding> validBindings)
           throws MetadataNotFoundException, ValidationException, 
                  RuntimeServiceException {

  final String methodName = "_validateBindingMetadata";
  final boolean logEnterExit = tracer().isLoggable(Level.FINER);
  MetadataObjectId waId = binding.getWorkAssignment();
  if (logEnterExit)
    tracer().entering(TRC_CLASS_NAME, methodName, waId.toString());

  try{
    // Validate work assignment
    WorkAssignment wa = metadata.getWorkAssignment(mHandle, waId, false);
    // Check for exclusive references
    if (binding.isExclusive()){
       SpecializationHelper helper = new SpecializationHelper(waId, wa.getSpecializationRules());
       if (!helper.hasSpecialization()){
           String errMsg = essMessages().exmWaInvalidExclusiveBinding(waId.toString());    
           throw new ValidationException(errMsg);         
       }
    }
    Collection<MetadataObjectId> wshiftIds = wa.getWorkshifts();
    if (wshiftIds == null || wshiftIds.size() < 1){
        String errMsg = essMessages().exmWaInvalidWorkAssignment(waId.toString());    
        throw new ValidationException(errMsg);    
    }

    final Calendar now = getCalendarInstance();
    final long nowMillis = now.getTimeInMillis();
    for (MetadataObjectId wshiftId : wshiftIds){
      // loop through each workshift in work assignment .. validate
      // allocation. Also validate consistency with scheduleDefinnition
      // if the workshift has scheduleDef.      
      final Workshift wshift = metadata.getWorkshift(mHandle, wshiftId, false);
      if (wshift.getAllocation() <= 0){
        String errMsg = essMessages().exmWaInvalidWorkshift(waId.toString(), wshiftId.toString());    
        throw new ValidationException(errMsg);    
      }
      // For scheduled workshifts, check if workshift is maturing at the bound instance
      MetadataObjectId schedId = wshift.getSchedule();
      if (schedId != null){
         final Schedule schedule = metadata.getScheduleDefinition(mHandle, schedId, false);
         // check if workshift has already started AND completed in the past
         if (isCompleted(wshift, schedule)){
            String errMsg = essMessages().exmWaInvalidWorkshift(waId.toString(), wshiftId.toString());    
            throw new ValidationException(errMsg);    
         }          
        
        // workshift duration better be > 0 (non-zero)
        if (wshift.getDuration() <= 0){
            String errMsg = essMessages().exmWaInvalidWorkshift(waId.toString(), wshiftId.toString());    
            throw new ValidationException(errMsg);    
        }
      }
    } 
    
    RtBinding rtb = null;
    // The binding is tied to this runtime's process group and instance id. It copies the work
    // assignment's enabled flag at validation time.
    rtb = new RtBinding(getProcessGroup(), getInstanceId(), waId, binding.isExclusive(),
                        wa.isEnabled(), binding.getBindingScope());    
    // get the specialization from work assignment
    rtb.setSpecialization(wa.getSpecializationRules());    
    validBindings.add(rtb);
   
  }catch(ValidationException ex){
     if (tracer().isLoggable(Level.FINE))
        tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, 
                        "Validation error during binding {0}.", waId.toString());
      throw ex;
  }catch(Throwable t){
     throw new RuntimeServiceException("Unable to validate binding metadata for " + waId.toString() + ": " +
                                       t.getMessage());
  }
  
  if (logEnterExit)
    tracer().exiting(TRC_CLASS_NAME, methodName);
}


/**
 * A workshift counts as completed when its last start lies wholly in the past. Looking for the
 * next start after (now - duration) finds any run still in progress. Example: duration 30 gives
 * 1,800,000 ms; at 10:00 the search begins at 09:30. A start at 09:40 ends at 10:10, so it is not
 * completed. A start at 09:20 is never returned, since it falls before 09:30.
 */
private boolean isCompleted(Workshift wshift, Schedule schedule)
          throws RuntimeServiceException{
   
    final Calendar now = getCalendarInstance();
    final long nowMillis = now.getTimeInMillis();
    final long durationMillis = wshift.getDuration() * 60 * 1000L;
    // Compute the start time of the wshift. If the wshift start
    // time is < now and wshift_start_time + duration <= now, the 
    // workshift has completed.
    final Calendar pastDur = (Calendar)now.clone();
    pastDur.setTimeInMillis(nowMillis - durationMillis);
    Calendar startTime = schedule.getNext(pastDur); 
    boolean completed = false;
    // No occurrence after now - duration means the schedule has nothing left to run, so it is
    // treated as completed.
    if (null == startTime){
       completed = true;
    } else{ 
       long startMillis = startTime.getTimeInMillis();
       // A start at or after now has not begun yet and is never completed.
       if (startMillis < nowMillis){
             long endMillis = startMillis + durationMillis; 
             // this is the case we need to cleanup immediately !
             if (endMillis <= nowMillis){
                completed = true;
             }
       }  // if
    }
    return completed;
}

@Override
public Diagnosis getRequestDiagnosis(RuntimeServiceHandle handle, long requestId)
              throws RequestNotFoundException, RuntimeServiceException {
  final String methodName = "getRequestDiagnosis";
  final boolean logEnterExit = tracer().isLoggable(Level.FINER);
  if (logEnterExit){
    StringBuilder sbtr = new StringBuilder(100);
    sbtr.append("requestId=").append(Utils.reqIdStr(requestId));
    tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
  }
  
  checkHandle(handle, false);
  RequestDiagnosisHelper helper = new RequestDiagnosisHelper(rtHelper());
  Diagnosis diagnosis = helper.getRequestDiagnosis(handle, requestId);    
  
  if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, methodName, diagnosis.toMinimalString());
  return diagnosis;
}

/**
 * A non-default work assignment with no configured binding returns zero count and zero wait times
 * rather than an error. queryWorkAssignmentReadyRequests throws in the same case. A null ra leaves
 * exclusiveInfo null for the query.
 */
@Override
public RtWAReadyInfo getWorkAssignmentReadyInfo(RuntimeServiceHandle handle,
                                                MetadataObjectId waMid,
                                                DiagnosticResource ra)
          throws ValidationException, RuntimeServiceException{
    
  final String methodName = "getWorkAssignmentReadyInfo";
  final boolean logEnterExit = tracer().isLoggable(Level.FINER);
  if (logEnterExit)
      tracer().entering(TRC_CLASS_NAME, methodName, waMid.toString()); 
  
  checkHandle(handle, false);
  Map<MetadataObjectId, SpecializationInfo> exclusiveInfo = null;
  if (null != ra){
    exclusiveInfo = ra.getExclusiveSpecializationMap(handle, getProcessGroup());
  }
  Document specialization = null;
  boolean doGetReadyInfo = true;
  // The default work assignment needs no configured binding; its specialization comes from the
  // runtime.
  if (WAHelper.isDefaultWA(waMid)){
    specialization = getDefaultSpecialization();
  }else {
    // get specialization from conf bindings
    RtBinding binding = getWorkAssignmentManager().getConfiguredBinding(handle, waMid, true);      
    if (null != binding){
       specialization = binding.getSpecialization();
       // A binding without a specialization cannot produce a query, so it is rejected instead of
       // counted.
       if (null == specialization){
           String msg = essMessages().exmNoSpecializationInConfBindings(waMid.toString());    
           throw new ValidationException(msg);
       }
   }else{
      // Binding is deleted/cleaned up, no more requests on this WA !
      doGetReadyInfo = false;
   }
  }
  
  RtWAReadyInfo readyInfo = null;
  if (doGetReadyInfo){
     readyInfo  = getReadyInfo(handle, waMid, specialization, exclusiveInfo);   
  } else{
     readyInfo = new RtWAReadyInfo(waMid, 0L, 0L, 0L);
  }
  
  if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, methodName, readyInfo.toString());
  return readyInfo;
}

/**
 * The count and the wait times come from two separate store queries on the same where clause. The
 * values may therefore describe slightly different sets of requests.
 */
private RtWAReadyInfo getReadyInfo (RuntimeServiceHandle handle,
                                    MetadataObjectId waMid,
                                    Document specialization,
                                    Map<MetadataObjectId, SpecializationInfo> exclusiveInfo)
         throws ValidationException, RuntimeServiceException{
   final String methodName = "getReadyInfo";
   final boolean logEnterExit = tracer().isLoggable(Level.FINER);
   // The specialization is converted to a string only when FINER tracing is on.
   if (logEnterExit){
       StringBuilder sbtr = new StringBuilder();
       sbtr.append(waMid).append("\n");
       sbtr.append("specialization = ");
       sbtr.append(XMLUtil.convertDocumentToStringDebug(specialization));
       tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString()); 
   }

   long readyCount = 0;
   long maxReadyWaitTime = 0;
   long avgReadyWaitTime = 0;
   
  // Now we got the specialization to build the query.
   SpecializationHelper helper = new SpecializationHelper(waMid, specialization);      
   String whereClause = helper.getQueryWhereClause(exclusiveInfo);  
   if (tracer().isLoggable(Level.FINER))
       tracer().logp(Level.FINER, TRC_CLASS_NAME, methodName, 
                    "WhereClause for {0}\n{1}", waMid.toString(), whereClause);

   // Now execute the query and get the results
   readyCount = rtStore().getWAReadyRequestCount(handle,whereClause);
   RtWAReadyInfo partialReadyInfo = rtStore().getWAReadyWaitTimeInfo(handle, whereClause);
   maxReadyWaitTime = partialReadyInfo.getMaxReadyWaitTime();
   avgReadyWaitTime = partialReadyInfo.getAvgReadyWaitTime();
   
   RtWAReadyInfo readyInfo =
        new RtWAReadyInfo(waMid, readyCount, maxReadyWaitTime, avgReadyWaitTime);
   
   if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, methodName, readyInfo.toString());
   return readyInfo;
}
  
@Override
public List<RequestDetail> queryWorkAssignmentReadyRequests(RuntimeServiceHandle handle,
                                                            MetadataObjectId waMid)
         throws ValidationException, RuntimeServiceException{
  
  final String methodName = "queryWorkAssignmentReadyRequests";
  final boolean logEnterExit = tracer().isLoggable(Level.FINER);
  if (logEnterExit)
      tracer().entering(TRC_CLASS_NAME, methodName, waMid.toString()); 

  checkHandle(handle, false);
  DiagnosticResource ra = rtCore().getDiagnosticResource();  
  Document specialization = null;
  if (WAHelper.isDefaultWA(waMid)){
    specialization = getDefaultSpecialization();
  }else {
     // get specialization from conf bindings
     RtBinding binding = getWorkAssignmentManager().getConfiguredBinding(handle, waMid, true);      
     if (binding == null) {
        String msg = essMessages().exmWANotBoundOnInstance(waMid.toString());    
        throw new ValidationException(msg);
     }
     specialization = binding.getSpecialization();
     if (null == specialization){
         String msg = essMessages().exmNoSpecializationInConfBindings(waMid.toString());    
         throw new ValidationException(msg);
     }
  }  

  // At this point, we have a valid WA and also, we have verified that
  // it is bound to this runtime instance ! Now we have to get all the READY
  // requests belonging to this WA, based on the specialization value
  // Let's fetch up to current instance, only those who have not been dispatched
  // yet.
  // Get the specializations values of all the in-memory requests
  Map<MetadataObjectId, SpecializationInfo> exclusiveInfo = 
       ra.getExclusiveSpecializationMap(handle, getProcessGroup());
  
  // Requests are ordered by priority, highest first.
  boolean ascending = false;
  QueryRequestsResult result =
        queryWorkAssignmentPotentialRequests(handle, waMid, specialization, 
                                             exclusiveInfo, RuntimeService.QueryField.PRIORITY,
                                             ascending);            
   
  // The capacity comes from the store's count, which is cast to int.
  ArrayList<RequestDetail> details = new ArrayList((int)result.getRequestCount());
  Enumeration<Long> requestIds = result.getRequestIdEnumeration();
  while (requestIds.hasMoreElements()){
     long reqId = requestIds.nextElement();
     try{
        RequestDetail requestDetail = getRequestDetailSparse(handle, reqId);       
        details.add(requestDetail);
     }catch(RequestNotFoundException ex){
         // request has gone away from store .. continue         
     }
  } // while
   
  if (logEnterExit){
     StringBuilder sbtr = new StringBuilder();
     sbtr.append("For ").append(waMid.toString());
     sbtr.append(", number of requests in READY state = ").append(result.getRequestCount());
     tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString()); 
  }
  return details;
}

//
//  LOGCONTENT MANAGEMENT 
//
@Override
public ContentDetail getLogContentDetail(RuntimeServiceHandle handle, long requestId)
          throws RuntimeServiceException{
  checkHandle(handle, false);
  return getContentManager().getLogContentDetail (handle, requestId);
}

@Override
public ContentHandle openLogContent(RuntimeServiceHandle handle, long requestId)
         throws NotFoundException, RuntimeServiceException {
  checkHandle(handle, false);
  return getContentManager().openLogContent(handle, requestId);
}

@Override
public ContentHandle openLogContent(RuntimeServiceHandle handle,
                                     long requestId,
                                     EnumSet<ContentHandle.ContentOpenOptions> options)
         throws NotFoundException, RequestNotFoundException, RuntimeServiceException, 
                ValidationException{
   checkHandle(handle, false);
   // Options are checked against this request's log before they are mapped to runtime options.
   // Invalid options fail before any content is opened.
   getContentManager().validateUserContentOpenOptions
                   (options, requestId, ContentCategory.Log, 
                   ContentHelper.getRequestLogName(requestId));
   EnumSet<ContentManager.RtContentOpenOptions> rtoptions = getContentManager().mapContentOpenOptions(options);
   return getContentManager().openLogContent(handle, requestId, rtoptions);
}

@Override
public String [] getLogLines(RuntimeServiceHandle handle,
                             ContentHandle ch,
                             int maxLines)
              throws oracle.as.scheduler.IllegalArgumentException, RuntimeServiceException{
  checkHandle(handle, false);
  return getContentManager().getLogLines(handle, ch, maxLines);
}

  

  @Override
  public char[] getTextContent(RuntimeServiceHandle handle,
                               ContentHandle ch,
                               int maxChars
                               )  throws oracle.as.scheduler.IllegalArgumentException,
                                         RuntimeServiceException
  {
    checkHandle(handle, false);
    return getContentManager().getTextContent(handle, ch, maxChars);
  }

  @Override
  public void closeContent(RuntimeServiceHandle handle,
                           ContentHandle ch
                          )  throws oracle.as.scheduler.IllegalArgumentException,
                                    RuntimeServiceException
  {
    checkHandle(handle, false);
    getContentManager().closeContent(handle, ch);
  }

  @Override
  public List<ContentDetail> getOutputContentDetail(RuntimeServiceHandle handle,
                                                    long requestId
                                                   )  throws RuntimeServiceException
  {
    checkHandle(handle, false);
    return getContentManager().getOutputContentDetail(handle,requestId);
  }
  
  @Override
  public boolean isStandaloneEnv(RuntimeServiceHandle rsh) throws RuntimeServiceException
  {
    checkHandle(rsh, false);
    // The configuration is looked up under this fixed application name, not the current logical
    // application used by getApplicationConfig.
    String application = "ESSAPP";
    // Any exception is wrapped in RuntimeServiceException. That includes a null cluster mode,
    // which fails with NullPointerException on toString below.
    try
    {
      EssConfigFacade essConfig = getRuntimeStore().getEssConfigFacade(null, application);
      ClusterMode clusterMode = essConfig.getClusterMode();
      String modeStr = clusterMode.toString();
      // The mode goes through its string form and a case-insensitive lookup. The result is true
      // only when that lookup yields ClusterMode.Standard; every other mode gives false.
      if (ClusterMode.valueOfIgnoreCase(modeStr) == ClusterMode.Standard)
        return true;
      else 
        return false;
    } catch (Exception e)
    {
      throw new RuntimeServiceException(e);
    }
  }
  
  
  @Override
  public   List<DiagnosticWorkUnitInfo>  getWorkUnitsDiagnostic(RuntimeServiceHandle handle,boolean unassignedOnly)  throws RuntimeServiceException
  {
    // The handle goes straight to the work unit manager without a checkHandle call here. Only
    // EssCoreException is wrapped; unchecked exceptions propagate unchanged.
    List<DiagnosticWorkUnitInfo> workList = null;
    try
    {
      workList = getWorkUnitManager().getWorkUnitsDiagnostic(handle, unassignedOnly);
    } catch (EssCoreException ex)
    {
      throw new RuntimeServiceException(ex);
    }
    return workList;
  }

  @Override
  public ContentDetail getOutputContentDetail(RuntimeServiceHandle rsh, long requestId, String fileName) throws RuntimeServiceException
  {
    checkHandle(rsh, false);
    return getContentManager().getOutputContentDetail(rsh, requestId, fileName);
  }

  @Override
  public ContentHandle openOutputContent(RuntimeServiceHandle rsh,
                                         long requestId,
                                         String fileName
                                        )  throws NotFoundException,
                                                  RuntimeServiceException
  {
    checkHandle(rsh, false);
    return getContentManager().openOutputContent(rsh,requestId,fileName);
  }

  @Override
  public byte[] getBinaryContent(RuntimeServiceHandle rsh,
                                 ContentHandle handle,
                                 int maxBytes
                                )  throws oracle.as.scheduler.IllegalArgumentException,
                                          RuntimeServiceException
  {
    checkHandle(rsh, false);
    return getContentManager().getBinaryContent(rsh,handle,maxBytes);
  }
  
  

  @Override
  public void logContent(RequestExecutionContext context,
                         Level level,
                         String message
                        )  throws RequestNotFoundException, 
                                  RuntimeServiceException
  {
    // This starts as true so that any exception from the inner logContent closes the handle with
    // rollback. It becomes false only after the inner call returns normally, which is the one path
    // that closes without rollback.
    boolean rollback = true;

    RuntimeServiceHandle rsh = open();
    try
    {
      logContent(rsh,context,level,message);
      rollback = false;
    }
    finally
    {
      // A failure from close is swallowed here. If it were thrown from the finally block, it would
      // replace an exception already propagating from the inner call, and the caller would lose
      // the real cause.
      try
      {
        close(rsh, rollback);
      }
      catch(Exception ex)
      {}
    }
  }

  @Override
  public void logContent(RuntimeServiceHandle rsh,
                         RequestExecutionContext context,
                         Level level,
                         String message
                        )  throws RequestNotFoundException, 
                                  RuntimeServiceException
  {
    checkHandle(rsh, false);

    RuntimeStore runtimeStore = getRuntimeStore();

    // context.getRequestId() is read before anything is logged, so a null context fails here and
    // nothing is written. A logger is resolved on every call for that request id.
    RequestLoggerImpl  requestLogger = ContentFactoryInternal.getRequestLoggerImpl(runtimeStore,
                                                                                   rsh,
                                                                                   context.getRequestId()
                                                                                  );
    requestLogger.log(runtimeStore, rsh, level, message);
  }


  @Override
  public ContentHandle openOutputContent(RuntimeServiceHandle handle,
                                         RequestExecutionContext context,
                                         String contentName,
                                         ContentType contentType,
                                         EnumSet<ContentHandle.ContentOpenOptions> options
                                        )  throws NotFoundException,
                                                  RequestNotFoundException,
                                                  RuntimeServiceException,
                                                  ValidationException
  {
    checkHandle(handle, false);

    // The request id always comes from the execution context, so content can only be opened for
    // the request that context belongs to.
    long requestId = context.getRequestId();
    // The user-supplied options are validated for this request, category and name before they are
    // mapped or anything is opened. A rejected combination never reaches openOutputContent.
    getContentManager().validateUserContentOpenOptions(options, requestId,ContentCategory.Output,contentName);  
    // Public ContentOpenOptions values are translated into the runtime's own option set. Only the
    // mapped set is passed on.
    EnumSet<ContentManager.RtContentOpenOptions> rtoptions = getContentManager().mapContentOpenOptions(options);
    return getContentManager().openOutputContent(handle,
                                          requestId,
                                          contentName,
                                          contentType,
                                          rtoptions);
  }

  @Override
  public void writelnContent(ContentHandle ch,
                             String message
                            )  throws oracle.as.scheduler.IllegalArgumentException,
                                      NotFoundException,
                                      RuntimeServiceException,
                                      ValidationException
  {
    // Get a runtime handle up front.
    RuntimeServiceHandle  rsh = open();
    try
    {
      // Unlike logContent, this wrapper passes no rollback flag. The handle goes through the
      // single-argument close whether the write succeeded or threw.
      writelnContent(rsh,ch,message);
    }
    finally
    {
      // Exceptions from close are swallowed so they never hide an exception from the write itself.
      try
      {
        close(rsh);
      }
      catch(Exception ex)
      {}
    }
  }

  @Override
  public void writelnContent(RuntimeServiceHandle rsh,
                              ContentHandle ch,
                              String message
                            ) throws oracle.as.scheduler.IllegalArgumentException,
                                     NotFoundException,
                                     RuntimeServiceException,
                                     ValidationException
  {
    checkHandle(rsh, false);
      
    ContentManager cm = getContentManager();  
    // The handle is resolved to its content info (a handle opened for reading is refused), and
    // the request id, content type and name from that info pick the RequestOutput.
    ContentHandleInfo chi = cm.getContentHandleInfoForWrite(ch);
    RtContentInfo ci = chi.getContentInfo();

    RequestOutput requestOutput = ContentFactoryInternal.getRequestOutput(rsh,
                                                                          ci.getRequestId(),
                                                                          ci.getContentType(),
                                                                          ci.getContentName());
    // writeln appends the message as a line. The writeContent variants write through
    // RequestOutput.write instead.
    requestOutput.writeln(message);


  }

  @Override
  public void writeContent(ContentHandle ch,
                           String message
                          )  throws oracle.as.scheduler.IllegalArgumentException,
                                    NotFoundException,
                                    RuntimeServiceException,
                                    ValidationException
  {
    // Get a runtime handle up front.
    RuntimeServiceHandle  rsh = open();
    try
    {
      writeContent(rsh,ch,message);
    }
    finally
    {
      try
      {
        close(rsh);
      }
      catch(Exception ex)
      {}
    }
  }

  @Override
  public void writeContent(RuntimeServiceHandle rsh,
                           ContentHandle ch,
                           String message
                          )  throws oracle.as.scheduler.IllegalArgumentException,
                                    NotFoundException,
                                    RuntimeServiceException,
                                    ValidationException
  {
    checkHandle(rsh, false);
      
    ContentManager cm = getContentManager();  
    ContentHandleInfo chi = cm.getContentHandleInfoForWrite(ch);
    RtContentInfo ci = chi.getContentInfo();

    RequestOutput requestOutput = ContentFactoryInternal.getRequestOutput(rsh,
                                                                          ci.getRequestId(),
                                                                          ci.getContentType(),
                                                                          ci.getContentName());
    requestOutput.write(message);
  }

  @Override
  public void writeContent(ContentHandle ch,
                           char[] chars
                          )  throws oracle.as.scheduler.IllegalArgumentException,
                                    NotFoundException,
                                    RuntimeServiceException,
                                    ValidationException
  {
    // Get a runtime handle up front.
    RuntimeServiceHandle  rsh = open();
    try
    {
      writeContent(rsh,ch,chars);
    }
    finally
    {
      try
      {
        close(rsh);
      }
      catch(Exception ex)
      {}
    }
  }

  @Override
  public void writeContent(RuntimeServiceHandle rsh,
                           ContentHandle ch,
                           char[] chars
                          )  throws oracle.as.scheduler.IllegalArgumentException,
                                    NotFoundException,
                                    RuntimeServiceException,
                                    ValidationException
  {
    checkHandle(rsh, false);
      
    ContentManager cm = getContentManager();  
    ContentHandleInfo chi = cm.getContentHandleInfoForWrite(ch);
    RtContentInfo ci = chi.getContentInfo();

    RequestOutput requestOutput = ContentFactoryInternal.getRequestOutput(rsh,
                                                                          ci.getRequestId(),
                                                                          ci.getContentType(),
                                                                          ci.getContentName());
    requestOutput.write(chars);
  }

  @Override
  public void writeContent(ContentHandle ch,
                           byte[] bytes
                          )  throws oracle.as.scheduler.IllegalArgumentException,
                                    NotFoundException,
                                    RuntimeServiceException,
                                    ValidationException
  {
    // Get a runtime handle up front.
    RuntimeServiceHandle  rsh = open();
    try
    {
      writeContent(rsh,ch,bytes);
    }
    finally
    {
      try
      {
        close(rsh);
      }
      catch(Exception ex)
      {}
    }
  }

  @Override
  public void writeContent(RuntimeServiceHandle rsh,
                           ContentHandle ch,
                           byte[] bytes
                          )  throws oracle.as.scheduler.IllegalArgumentException,
                                    NotFoundException,
                                    RuntimeServiceException,
                                    ValidationException
  {
    checkHandle(rsh, false);
      
    ContentManager cm = getContentManager();  
    ContentHandleInfo chi = cm.getContentHandleInfoForWrite(ch);
    RtContentInfo ci = chi.getContentInfo();

    RequestOutput requestOutput = ContentFactoryInternal.getRequestOutput(rsh,
                                                                          ci.getRequestId(),
                                                                          ci.getContentType(),
                                                                          ci.getContentName());
    requestOutput.write(bytes);
  }

  @Override
  public boolean outputContentExists(RequestExecutionContext context,
                                     String contentName
                                    )  throws RuntimeServiceException,
                                              RequestNotFoundException
  {
    // Get a runtime handle up front.
    RuntimeServiceHandle  rsh = open();
    try
    {
      // Returning inside try still runs the finally block, so the handle opened above is closed
      // before the result reaches the caller.
      return outputContentExists(rsh, context, contentName);
    }
    finally
    {
      try
      {
        close(rsh);
      }
      catch(Exception ex)
      {}
    }
  }
  
  @Override
  public boolean outputContentExists(RuntimeServiceHandle rsh,
                                     RequestExecutionContext context,
                                     String contentName
                                    )  throws RuntimeServiceException,
                                              RequestNotFoundException
  {
    checkHandle(rsh, false);
    // The helper is bound to the context's request id, so the existence check applies only to that
    // request's output content.
    OutputContentHelper helper = ContentFactoryInternal.getOutputContentHelper(context.getRequestId(),
                                                                               rsh
                                                                              );
    return helper.outputContentExists(contentName);
  }

  @Override
  public void deleteOutputContent(RequestExecutionContext context,
                                  List<String> contentNames
                                 )  throws RuntimeServiceException,
                                           RequestNotFoundException
  {
    // Get a runtime handle up front.
    RuntimeServiceHandle  rsh = open();
    try
    {
      deleteOutputContent(rsh, context, contentNames);
    }
    finally
    {
      try
      {
        close(rsh);
      }
      catch(Exception ex)
      {}
    }
  }

  @Override
  public void deleteOutputContent(RuntimeServiceHandle rsh,
                                  RequestExecutionContext context,
                                  List<String> contentNames
                                 )  throws RuntimeServiceException, 
                                           RequestNotFoundException
  {
    checkHandle(rsh, false);

    // Deletion is scoped to the context's request id. The names in contentNames are handed to the
    // helper unchanged.
    OutputContentHelper helper = ContentFactoryInternal.getOutputContentHelper(context.getRequestId(),
                                                                               rsh
                                                                              );
    helper.deleteOutputContent(contentNames);
  }
  
  @Override
  public Map<String, Integer> queryRequestCountsForEMAlert(RuntimeServiceHandle rsh,
                                          String processor,
                                          int deltaStart,
                                          int deltaEnd
                                         ) throws ValidationException,
                                                  RuntimeServiceException 
  {
    checkHandle(rsh, false);
    // The processor and the two delta bounds go to the store as given. No range check on
    // deltaStart or deltaEnd is made here.
    return rtStore().queryRequestCountsForEMAlert(rsh, processor, deltaStart, deltaEnd);
  }
  
    
  @Override
  public Map<String, Long> queryLongRunningRequestsByJobDefn(RuntimeServiceHandle rsh,
                                     String processor,
                                     List<String> jobDefns
                                    ) throws RuntimeServiceException 
  {
    checkHandle(rsh, false);
    return rtStore().queryLongRunningRequestsByJobDefn(rsh,processor,jobDefns);
  }

  @Override
  public ContentHandle openLogContentForImport(RuntimeServiceHandle handle,
                                               long requestId 
                                              )  throws RequestNotFoundException,
                                                        RuntimeServiceException,
                                                        ValidationException
  {
    checkHandle(handle, false);
    return getContentManager().openLogContentForImport(handle,requestId);
  }
  
  @Override
  public void importLogData(RuntimeServiceHandle handle,
                            ContentHandle ch,
                            String data
                           )  throws NotFoundException,
                                     oracle.as.scheduler.IllegalArgumentException, 
                                     RuntimeServiceException,
                                     ValidationException
  {
    checkHandle(handle, false);
    getContentManager().importLogData(handle,ch,data);
  }

  @Override
  public ContentHandle openOutputContentForImport(RuntimeServiceHandle handle,
                                                  long requestId,
                                                  String contentName
                                                  )  throws RequestNotFoundException,
                                                            RuntimeServiceException,
                                                            ValidationException
  {
    checkHandle(handle, false);
    return getContentManager().openOutputContentForImport(handle,requestId,
                                                          contentName);
  }

  @Override
  public void importOutputData(RuntimeServiceHandle handle,
                               ContentHandle ch,
                               byte[] bytes
                              )  throws oracle.as.scheduler.IllegalArgumentException,
                                        NotFoundException,
                                        RuntimeServiceException,
                                        ValidationException
  {
    checkHandle(handle, false);
    getContentManager().importOutputData(handle,ch,bytes);
  }

  @Override
  public List<ServerInfo> getServersInfo(RuntimeServiceHandle handle)
                         throws RuntimeServiceException
  {
    checkHandle(handle, false);
    return getInstanceCoordinationManager().getServersInfo(handle);
  }
  
  @Override
  public String getSchemaVersion(RuntimeServiceHandle handle)
  throws RuntimeServiceException
  {
    checkHandle(handle, false);
    return rtStore().getSchemaVersion(handle);
  }
  
  @Override
  public ApplicationConfig getApplicationConfig(RuntimeServiceHandle rsh)
    throws RuntimeServiceException
  {
    // The result stays null when the store returns no configuration facade for the current logical
    // application.
    ApplicationConfig appConfig = null;
    // The lookup uses the current logical application name, unlike isStandaloneEnv, which uses a
    // fixed name.
    String application = InternalDerivedConstants.getCurrentLogicalAppName();
    EssConfigFacade essConfig = null;
    try
    {  
      essConfig = getRuntimeStore().getEssConfigFacade(null, application);
    } catch (EssCoreException e)
    {
      throw new RuntimeServiceException(e);
    }
    // ESS-level and application-level properties are fetched as separate maps. ApplicationConfig
    // receives both maps along with the application name.
    if (essConfig != null)
    {
      Map<String, ConfigProperty> essProps =  essConfig.getPropertiesForExternalUse(EssConfigFacade.PropertyType.ESS);
      Map<String, ConfigProperty> appProps =  essConfig.getPropertiesForExternalUse(EssConfigFacade.PropertyType.APP);
      appConfig = new ApplicationConfig(application, essProps, appProps);
    } 
    return appConfig;
  }   
  
  @Override
  public ExternalJobStatus getExternalJobStatus(RuntimeServiceHandle handle,
                                              long requestId)
    throws RequestNotFoundException,RuntimeServiceException
  {
    String methodName = "getExternalJobStatus";
    // The loggable check is made once, so entry and exit tracing stay paired for this call. Entry
    // is traced before checkHandle, so a rejected handle or a thrown exception logs an entry with
    // no matching exit.
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("requestId=").append(requestId);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    
    checkHandle(handle, false);
    
    // A new helper is built per call from rtHelper(); no helper state is kept between calls.
    ExternalJobStatusHelper helper = new ExternalJobStatusHelper(rtHelper());
    ExternalJobStatus retJobStatus = helper.getExternalJobStatus(handle,
                                                                 requestId);
    // Exit is traced only on a normal return.
    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, methodName);
    return retJobStatus;
  }
  
  
  /**
   * Utility method to query store for requests in READY state
   * potentially matching the specialization of the work assignment
   * identified by waMid, excluding requests from any exclusive
   * work assignment(s).
   * The request ordering is specified by orderBy.
   */
  private QueryRequestsResult queryWorkAssignmentPotentialRequests(RuntimeServiceHandle handle,
                                                          MetadataObjectId waMid,
                                                          Document specialization,
                                                          Map<MetadataObjectId, SpecializationInfo> exclusiveInfo,
                                                          RuntimeService.QueryField orderBy,
                                                          boolean ascending
                                                         ) throws ValidationException,
                                                                   RuntimeServiceException
  {
    String methodName = "queryWorkAssignmentPotentialRequests";
    // The FINER check guards the costly trace text. Converting the specialization document to a
    // string happens only when entry tracing is on.
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(1000);
      sbtr.append(waMid).append("\n");
      sbtr.append("specialization = ");
      sbtr.append(XMLUtil.convertDocumentToStringDebug(specialization));
      sbtr.append("\n");
      sbtr.append(" orderBy=").append(orderBy.fieldName());
      sbtr.append(" ascending=").append(ascending);
      tracer().entering(TRC_CLASS_NAME,methodName,sbtr.toString());
    }
    // The helper pairs the work assignment id with its specialization document and builds the
    // specialization part of the filter.
    SpecializationHelper helper = new SpecializationHelper(waMid, specialization);
    
    // The base filter always restricts the query to requests whose state equals READY. Any
    // specialization condition can only narrow that set.
    Filter filter =
      new Filter(RuntimeService.QueryField.STATE.fieldName(),
                 Filter.Comparator.EQUALS,
                 new Integer(State.READY.value()));
                
    // exclusiveInfo is passed in so that requests belonging to exclusive work assignments are left
    // out of the specialization filter.
    Filter queryFilter = helper.getQueryFilter(exclusiveInfo);
    
    // A null filter from the helper means no extra condition applies. The query then returns every
    // READY request.
    if (queryFilter != null)
    {
      filter = filter.and(queryFilter);
    }
        
    if (tracer().isLoggable(Level.FINER))
      tracer().logp(Level.FINER, TRC_CLASS_NAME, methodName, "Filter for {0}\n{1}", waMid, filter);
    
    // Deleted requests are always excluded from this query.
    boolean includeDeleted=false;
    QueryRequestsResult result = null;
    
    // Rows come back sorted by orderBy in the direction given by ascending. This method does not
    // reorder them.
    result = rtStore().queryRequestsUsingFilter(handle, 
                                                filter,
                                                orderBy,
                                                ascending,
                                                includeDeleted);
    // The request count is read only for the exit trace. The result is returned unchanged whether
    // tracing is on or off.
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder();
      sbtr.append("For ").append(waMid.toString());
      sbtr.append(", number of requests in READY state = ").append(result.getRequestCount());
      tracer().exiting(TRC_CLASS_NAME,methodName,sbtr.toString());
    }
    
    return result;
  }
  
  /**
   * Utility method to get a default specialization.
   */
  private Document getDefaultSpecialization() throws RuntimeServiceException
  {
    Document defaultSpecialization = null;

    try
    {
      // The document holds only an empty root element named "specialization".
      defaultSpecialization = XMLUtil.generateDocument("specialization");
      return defaultSpecialization;
    }
    catch (Throwable t)
    {
      throw new RuntimeServiceException(t);
    }
  }
}
