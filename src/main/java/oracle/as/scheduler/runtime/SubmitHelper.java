package oracle.as.scheduler.runtime;

import java.util.Calendar;
import java.util.EnumSet;
import java.util.logging.Level;

import oracle.as.scheduler.JobDefinition;
import oracle.as.scheduler.JobSet;
import oracle.as.scheduler.JobType;
import oracle.as.scheduler.MetadataNotFoundException;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.MetadataServiceException;
import oracle.as.scheduler.ParameterInfo;
import oracle.as.scheduler.ParameterList;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestMode;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.State;
import oracle.as.scheduler.SystemProperty;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.TimeManager;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.jdbc.RtsUtil;
import oracle.as.scheduler.runtime.helper.RuntimeServiceContext;
import oracle.as.scheduler.security.internal.CredentialProviderFactory;
import oracle.as.scheduler.util.ExecutionContextHelper;
import oracle.as.scheduler.util.ExecutionContextHelper.RequestDmsContextOptions;
import oracle.as.scheduler.util.ExecutionContextHelper.RequestDmsContextOptions.RequestDmsContextHint;
import oracle.as.scheduler.util.RequestDmsContextInfo;
import oracle.as.scheduler.xml.MetadataXmlizerFactory;

import org.w3c.dom.Document;

/**
 * Turns a submit into a request, within one handle's transaction. {@link #resolveSubmitInfo}
 * reads what the request runs (job definition and job type, or job set) and when (schedule) from
 * the metadata of the request's application, and works out the request's type, groups,
 * parameters and times; {@link #materializeRequest} then inserts the request, with a copy of its
 * metadata, into the runtime store.
 */
class SubmitHelper extends CreateHelperBase
{
  private static final String TRC_CLASS_NAME  = SubmitHelper.class.getName();
  private static final String TRC_LOGGER_NAME = SubmitHelper.class.getName();

  private SubmitInfo         m_submitInfo = null;
  private Request            m_parentReq = null;
  private RequestMetadata    m_reqMetadata = null;
  private String             m_application = null;
  private String             m_submittingApplication = null;
  private long               m_enterpriseId = 0;
  private boolean            m_isJobSet = false;
  private JobSet             m_jobSet = null;
  private MetadataObjectId   m_jobTypeId = null;
  private String             m_execType = null;
  private Schedule           m_schedule = null;
  private RequestType        m_requestType = null;
  private ParameterList      m_params = null;
  private ParameterList      m_submissionParams = null;
  private String             m_isolationGroup = null;
  private String             m_processGroup = null;
  private Calendar           m_now = null;
  private Calendar           m_start = null;
  private Calendar           m_scheduled = null;
  private Calendar           m_firstScheduled = null;

  SubmitHelper(RtHelper rtHelper, RuntimeServiceHandle handle)
  {
    super(rtHelper, handle);
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    tracer.useIsLoggableCache(true);
    useTracer(tracer);
  }

  //------------------------------------------------------------------------
  /**
   * Resolves a submit: its application, metadata, request type, groups, parameters and times.
   * @throws MetadataNotFoundException if the job definition, job set or schedule does not exist
   * @throws ValidationException if the submit is not valid (neither job definition nor ad hoc
   *         execution type, both a schedule id and an ad hoc schedule, a schedule that does not
   *         parse or has no execution left, a sub-request whose parent does not run under its
   *         handle, a parameter of the wrong type, internal-only or read-only, a priority out of
   *         range, an end before the start)
   */
  void resolveSubmitInfo(SubmitInfo submitInfo)
    throws ValidationException, MetadataNotFoundException, RuntimeServiceException
  {
    final String methodName = "resolveSubmitInfo";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
      tracer().entering(TRC_CLASS_NAME, methodName, submitInfo.toTraceString());

    m_submitInfo = submitInfo;
    m_now = currentTime();

    if (null != submitInfo.getScheduleMetaId() && null != submitInfo.getAdhocSchedule())
      throw new ValidationException(essMessages().exmRtsMetadataAndAdhocSchedule());

    // The parent of a sub-request, and the unvalidated request being validated
    Request existingReq = null;
    try
    {
      if (submitInfo.isSubRequest())
        m_parentReq = rtCore().getRequest(rtHandle(), submitInfo.getParentRequestId(),
                                          RequestAux.RequestInfo.RequestParam);
      if (0 != submitInfo.getRequestId())
        existingReq = rtCore().getRequest(rtHandle(), submitInfo.getRequestId(),
                                          RequestAux.RequestInfo.Minimal);
    }
    catch (RequestNotFoundException e)
    {
      throw new RuntimeServiceException(e.getMessage(), e);
    }
    // a sub-request is submitted by its parent's current execution
    if (null != m_parentReq && (State.RUNNING != m_parentReq.getState() ||
        null == submitInfo.getParentRequestHandle() ||
        !submitInfo.getParentRequestHandle().equals(m_parentReq.getExecutionRequestHandle())))
      throw new ValidationException(
        essMessages().exmRtsBadReqHandleParentExecCtx(Long.valueOf(m_parentReq.getRequestId())));

    m_application = resolveApplication(submitInfo, existingReq);
    // the parent's enterprise, else the submitting user's
    m_enterpriseId = submitInfo.getEnterpriseId();
    if (0 == m_enterpriseId)
      m_enterpriseId = (null != m_parentReq) ? m_parentReq.getEnterpriseId()
                       : CredentialProviderFactory.getInstance().getEnterpriseId().longValue();

    // What runs, and when
    resolveMetadata(submitInfo);

    m_requestType = RtUtil.getRequestType(null, m_isJobSet, submitInfo.isSchedule(),
                                          submitInfo.isTrigger(), submitInfo.isSubRequest());

    // Where it runs
    m_isolationGroup = (rtHandle() instanceof RuntimeServiceHandleImpl)
                       ? ((RuntimeServiceHandleImpl)rtHandle()).getIsolationGroup() : null;
    if (null == m_isolationGroup)
      m_isolationGroup = rtHelper().getRuntimeStoreInfo().getIsolationGroup();
    m_processGroup = rtHelper().getRuntimeStoreInfo().getProcessGroup();
    if (null != m_parentReq &&
        submitInfo.hasBehavior(SubmitInfo.SubmitBehavior.InheritParentProcessGroup) &&
        null != m_parentReq.getProcessGroup())
      m_processGroup = m_parentReq.getProcessGroup();

    resolveParameters(submitInfo);
    resolveTimes(submitInfo);

    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, methodName,
                       "type=" + m_requestType + ", app=" + m_application +
                       ", execType=" + m_execType + ", scheduled=" +
                       ((null == m_scheduled) ? null : m_scheduled.getTime()));
  }

  /**
   * The request's logical application: the one of the request being validated (when asked),
   * else the caller's, else the parent's; SYS_effectiveApplication, when submitted, names it.
   * The caller's application is kept as the submitting application.
   */
  private String resolveApplication(SubmitInfo submitInfo, Request existingReq)
  {
    RuntimeServiceHandleImpl open = RtUtil.openHandle(rtHandle());
    if (null != open)
    {
      RuntimeServiceContext ctx = open.getInfo().getContext();
      if (null != ctx)
        m_submittingApplication = ctx.getLogicalAppName();
    }

    RequestParameters submitted = submitInfo.getParameters();
    Object effective = (null == submitted) ? null
                       : submitted.getValue(SystemProperty.EFFECTIVE_APPLICATION);
    if (effective instanceof String)
      return (String)effective;

    String app = null;
    if (null != existingReq &&
        submitInfo.hasBehavior(SubmitInfo.SubmitBehavior.UseValidateAppForMetadata))
      app = existingReq.getApplication();
    if (null == app)
      app = m_submittingApplication;
    if (null == app && null != m_parentReq)
      app = m_parentReq.getApplication();
    return app;
  }

  /**
   * Reads the job definition and job type (or job set, with what its steps run), and the
   * schedule.
   */
  private void resolveMetadata(SubmitInfo submitInfo)
    throws ValidationException, MetadataNotFoundException, RuntimeServiceException
  {
    m_reqMetadata = new RequestMetadata(rtHelper(), m_application, Long.valueOf(m_enterpriseId));
    MetadataObjectId defnId = submitInfo.getDefinitionId();
    try
    {
      if (null == defnId)
      {
        // an ad hoc job: only its execution type is known
        JobType.ExecutionType type = submitInfo.getAdhocExecType();
        if (null == type)
          throw new ValidationException(essMessages().exmRtsJobDefinitionRequired());
        m_execType = type.name();
      }
      else if (MetadataObjectId.MetadataObjectType.JOB_SET == defnId.getType())
      {
        m_isJobSet = true;
        m_reqMetadata.retrieveJobSet(defnId);
        m_jobSet = m_reqMetadata.getJobSet();
        // the steps find their metadata with the job set's request
        m_reqMetadata.retrieveJobSetSteps(m_jobSet);
        m_execType = "JOB_SET";
      }
      else
      {
        m_reqMetadata.retrieveJobDefinition(defnId);
        JobDefinition jobDefn = m_reqMetadata.getJobDefinition();
        m_jobTypeId = jobDefn.getJobType();
        if (null != m_jobTypeId)
        {
          m_reqMetadata.retrieveJobType(m_jobTypeId);
          JobType jobType = m_reqMetadata.getJobType();
          m_execType = (null == jobType.getExecutionType())
                       ? null : jobType.getExecutionType().name();
        }
      }

      if (null != submitInfo.getScheduleMetaId())
      {
        try
        {
          m_reqMetadata.retrieveSchedule(submitInfo.getScheduleMetaId());
        }
        catch (MetadataServiceException e)
        {
          // a schedule document whose recurrence does not parse
          if (e.getCause() instanceof java.lang.IllegalArgumentException)
            throw new ValidationException(essMessages().exmScheduleRecurCompiFail());
          throw e;
        }
        m_schedule = m_reqMetadata.getSchedule();
      }
      else
      {
        m_schedule = submitInfo.getAdhocSchedule();
      }
    }
    catch (MetadataNotFoundException e)
    {
      throw e;
    }
    catch (MetadataServiceException e)
    {
      throw new RuntimeServiceException(e.getMessage(), e);
    }
  }

  /**
   * The request's parameters: those of the job type, then of the job definition (or job set),
   * then the submitted ones, each overriding the earlier ones except where an earlier one is
   * read-only; then the application, isolation group and execution user.
   */
  private void resolveParameters(SubmitInfo submitInfo)
    throws ValidationException, RuntimeServiceException
  {
    ParameterList params = new ParameterList();
    if (m_isJobSet)
    {
      if (null != m_jobSet)
        RtUtil.mergeParameterList(params, m_jobSet.getParameters(), true);
    }
    else if (null != submitInfo.getDefinitionId())
    {
      if (null != m_jobTypeId)
        RtUtil.mergeParameterList(params, m_reqMetadata.getJobType().getParameters(), true);
      RtUtil.mergeParameterList(params, m_reqMetadata.getJobDefinition().getParameters(), true);
    }

    RequestParameters submitted = submitInfo.getParameters();
    if (null != submitted)
    {
      m_submissionParams = new ParameterList();
      for (String name : submitted.getNames())
      {
        Object value = submitted.getValue(name);
        ParameterInfo current = params.get(name);
        if (null != current && current.isReadOnly())
        {
          throw new ValidationException(essMessages().exmRtsRequestParamReadOnlyViolation(name));
        }
        // internal-only properties are the scheduler's to set (a request being validated
        // passes its stored parameters, which hold them)
        if (0 == submitInfo.getRequestId() && SystemProperty.isInternalOnly(name))
          throw new ValidationException(essMessages().exmRtsRequestParamNotAllowed(name));
        try
        {
          params.add(name, value, false);
          m_submissionParams.add(name, value, false);
        }
        catch (java.lang.IllegalArgumentException e)
        {
          throw new ValidationException(e.getMessage());
        }
      }
    }

    addParamApplicationAndGroup(params, m_application, m_isolationGroup);
    if (null != m_submittingApplication)
      params.add(SystemProperty.SUBMITTING_APPLICATION, m_submittingApplication, true);
    addParamExecutionUser(params, submitInfo.getSubmitter());
    setUseExtendedSetup(params, requestMode());

    RtUtil.validateParameterListNameAndType(params, essMessages());
    Object priority = params.getValue(SystemProperty.PRIORITY);
    if (priority instanceof Integer)
      RtUtil.checkPriorityValue(((Integer)priority).intValue(), essMessages());
    m_params = params;
  }

  /** The submission, requested start and scheduled times, and a schedule's first execution. */
  private void resolveTimes(SubmitInfo submitInfo)
    throws ValidationException, RuntimeServiceException
  {
    m_start = (null == submitInfo.getStartTime()) ? (Calendar)m_now.clone()
                                                  : submitInfo.getStartTime();
    Calendar end = submitInfo.getEndTime();
    if (null != end && end.before(m_start))
    {
      throw new ValidationException(
        essMessages().exmRtsStartTimeBeforeEndTime());
    }
    if (null != m_schedule)
    {
      ScheduleState first = RtUtil.getActualStart(m_start, end, m_now, m_schedule, essMessages());
      if (null == first)
        throw new ValidationException(essMessages().exmRtsScheduleExpired());
      m_firstScheduled = first.getExecutionTime();
      m_scheduled = m_firstScheduled;
    }
    else
    {
      m_scheduled = (Calendar)m_start.clone();
    }
  }

  private RequestMode requestMode()
  {
    if (null != m_parentReq && null != m_parentReq.getRequestMode())
      return m_parentReq.getRequestMode();
    return RequestMode.Standard;
  }

  //------------------------------------------------------------------------
  /**
   * Inserts the resolved request, with a copy of its metadata, and returns it as stored.
   * @throws ValidationException if the store rejects the request
   */
  Request materializeRequest()
    throws ValidationException, RuntimeServiceException
  {
    final String methodName = "materializeRequest";
    SubmitInfo si = m_submitInfo;
    boolean existing = (0 != si.getRequestId());

    long[] ids = determineRequestIds(si.getRequestId(), m_requestType, m_parentReq);
    long requestId = ids[0];

    CreateRequestInfo info = new CreateRequestInfo();
    info.setIsExistingRequest(existing);
    info.setRequestId(requestId);
    info.setParentId(ids[1]);
    info.setAbsoluteParentId(ids[2]);
    info.setInstanceParentId(ids[3]);
    info.setLastScheduleInstanceId(0);
    info.setRequestLogicalApp(m_application);
    info.setRequestDeployedApp(getDeployedApp(m_application, m_processGroup));
    info.setIsolationGroup(m_isolationGroup);
    info.setProcessGroup(m_processGroup);

    String name = si.getDescription();
    if (null == name && null != si.getDefinitionId())
      name = si.getDefinitionId().getNamePart();
    info.setName(name);

    info.setRequestType(m_requestType);
    if (!m_isJobSet && null == m_parentReq)
      info.setStepID(RtsUtil.NON_JOBSET_STEPID);
    info.setState(State.WAIT);
    info.setProcessPhase((RequestType.JOBSET_SINGLETON == m_requestType)
                         ? ProcessPhase.JobSetInitial : ProcessPhase.Initial);
    info.setPreviousProcessPhase(ProcessPhase.Undefined);
    info.setPreviousState(null);
    info.setExecType(m_execType);
    info.setExecutionMode((null == m_jobSet) ? JobSet.ExecutionMode.NONE
                                             : m_jobSet.getExecutionMode());

    info.setParameters(m_params);
    info.setSubmissionParameters(m_submissionParams);
    info.setSubmitter(si.getSubmitter());
    info.setSubmitterGuid(si.getSubmitterGuid());
    info.setUserName(si.getSubmitter());
    info.setUserGuid(si.getSubmitterGuid());
    info.setDefinitionMetaId(si.getDefinitionId());
    info.setJobTypeMetaId(m_jobTypeId);

    info.setScheduleMetaId(si.getScheduleMetaId());
    if (null == si.getScheduleMetaId() && null != m_schedule)
      info.setAdhocScheduleDoc(toDocument(m_schedule));
    info.setTriggerMetaId(si.getTriggerMetaId());
    if (null != si.getAdhocTrigger())
      info.setAdhocTriggerDoc(toDocument(si.getAdhocTrigger()));

    info.setSubmissionTime((Calendar)m_now.clone());
    info.setRequestStartTime(m_start);
    info.setRequestEndTime(si.getEndTime());
    info.setScheduledExecutionTime(m_scheduled);
    info.setExpirationTime(RtUtil.calculateExpiration(m_params, m_scheduled));
    info.setStateChangeTime((Calendar)m_now.clone());
    info.setRequestPartitionTime(determineRequestPartitionTime(m_requestType, m_scheduled));
    if (null != m_firstScheduled)
      info.setScheduleState(new ScheduleState(m_firstScheduled));

    RequestDmsContextInfo dms = createDmsContext(requestId);
    info.setDmsECID(dms.getDmsECID());
    info.setDmsWrappedCtx(dms.getDmsWrappedContext());
    info.setDmsRID(dms.getDmsRID());
    info.setFlowId(dms.getFlowId());

    info.setEnterpriseId(m_enterpriseId);
    info.setParentExecAttempt(getParentExecAttempt(m_requestType, m_parentReq));
    info.setInstanceParentExecAttempt(getInstanceParentExecAttempt(m_requestType, m_parentReq));
    info.setSubrequestSet(subrequestSet());
    info.setRequestMode(requestMode());
    info.setProcessingVersion(
      Integer.valueOf(rtHelper().getRuntimeStoreInfo().getCurrentProcessingVersion()));

    if (tracer().isLoggable(Level.FINEST))
      tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName,
                    "\n" + info.toTraceStringWithParameters());

    rtCore().createRequest(rtHandle(), info);
    m_reqMetadata.persistMetadata(rtHandle(), requestId);
    if (!existing && !m_isJobSet && null != si.getDefinitionId())
    {
      // the incompatibilities naming its job definition, whose locks it takes when dispatched
      storeRequestIncompats(requestId, IncompatibilityResolver.resolve(
        essMessages(), requestId, m_reqMetadata.getIncompatibilities(si.getDefinitionId()),
        si.getDefinitionId(), m_params, m_enterpriseId, m_isolationGroup));
    }

    try
    {
      return rtCore().getRequest(rtHandle(), requestId, RequestAux.RequestInfo.DispatchRequest);
    }
    catch (RequestNotFoundException e)
    {
      throw new RuntimeServiceException(e.getMessage(), e);
    }
  }

  /** The first execution time of the request's schedule (null for none). */
  Calendar firstScheduledTime()
  {
    return (null == m_firstScheduled) ? null : (Calendar)m_firstScheduled.clone();
  }

  /**
   * A sub-request belongs to the set of its parent's current run: one more than the number of
   * times the parent has paused; other requests to the default set.
   */
  private int subrequestSet()
  {
    if (RequestType.SUB_REQUEST != m_requestType || null == m_parentReq)
      return DEFAULT_SUBREQUEST_SET;
    Integer paused = m_parentReq.getPausedCount();
    return ((null == paused) ? 0 : paused.intValue()) + 1;
  }

  private <T extends oracle.as.scheduler.BaseMetadata<T>> Document toDocument(T metadata)
    throws RuntimeServiceException
  {
    try
    {
      return MetadataXmlizerFactory.xmlize(metadata);
    }
    catch (Exception e)
    {
      throw new RuntimeServiceException(essMessages().exmRtsScheduleConversionFailure(), e);
    }
  }

  private RequestDmsContextInfo createDmsContext(long requestId) throws RuntimeServiceException
  {
    RequestDmsContextOptions options = new RequestDmsContextOptions();
    options.setHints(EnumSet.of(RequestDmsContextHint.NewContext,
                                RequestDmsContextHint.NewFlowId,
                                RequestDmsContextHint.AddEssBlackBoxComponent,
                                RequestDmsContextHint.EssBlackBoxRequestId));
    try
    {
      return ExecutionContextHelper.createWrappedContextForNewRequest(requestId, options);
    }
    catch (Throwable e)
    {
      throw new RuntimeServiceException(essMessages().exmRtsDmsContextForNewRequest(), e);
    }
  }

  private static Calendar currentTime() throws RuntimeServiceException
  {
    try
    {
      return TimeManager.calendarInstance();
    }
    catch (EssCoreException e)
    {
      throw new RuntimeServiceException(e);
    }
  }
}
