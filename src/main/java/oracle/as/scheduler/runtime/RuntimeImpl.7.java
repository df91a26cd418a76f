package oracle.as.scheduler.runtime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.management.openmbean.TabularData;
import oracle.as.scheduler.BaseMetadataType;
import oracle.as.scheduler.Event;
import oracle.as.scheduler.Incompatibility;
import oracle.as.scheduler.MetadataNotFoundException;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.MetadataServiceException;
import oracle.as.scheduler.NotFoundException;
import oracle.as.scheduler.ParameterList;
import oracle.as.scheduler.RequestDetail;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestSummary;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.SQLJobDetail;
import oracle.as.scheduler.State;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.EventWork;
import oracle.as.scheduler.core.ExecutionEvent;
import oracle.as.scheduler.core.InternalConstants;
import oracle.as.scheduler.core.PostExecutionEvent;
import oracle.as.scheduler.core.TimeManager;
import oracle.as.scheduler.event.InternalEvent;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.management.StateTiming;
import oracle.as.scheduler.util.Utils;

import org.w3c.dom.Document;

/**
 * Runtime operations for requests: metadata and incompatibility refresh, delayed reprocessing,
 * internal event publishing and store queries. Core-layer exceptions are translated into
 * RuntimeServiceException throughout.
 */
public class RuntimeImpl extends RuntimeCoreImpl implements RuntimeCore {

  private static final String TRC_CLASS_NAME    = RuntimeImpl.class.getName();
  private EssTracer m_tracerRM = null;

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
    // This event carries the request id, so request must be non-null. The overload below (line
    // 441) publishes an event with no request id.
    Event event = new InternalEvent(request.getRequestId(), eventName, eventProps);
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
    
}
