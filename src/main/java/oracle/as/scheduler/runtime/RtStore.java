/*
 * Declares the storage contract for scheduler runtime data: request records and their hierarchy,
 * failed-execution history, per-request runtime metadata, incompatibility references, trigger
 * expressions and event filters, application registrations, WS info maps, and monitoring queries.
 * initialize takes a RuntimeStoreInfo, and the open and openInternal variants return a
 * RuntimeServiceHandle. Every remaining method takes that handle as its first argument, and close
 * accepts it back. Results come back as scheduler types, DOM Documents, id lists, or JMX
 * TabularData.
 */
package oracle.as.scheduler.runtime;

import java.util.Calendar;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.management.openmbean.TabularData;

import oracle.as.scheduler.AlreadyExistsException;
import oracle.as.scheduler.FailedExecutionResult;
import oracle.as.scheduler.Filter;
import oracle.as.scheduler.Incompatibility;
import oracle.as.scheduler.JobType;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.NotFoundException;
import oracle.as.scheduler.ParameterInfo;
import oracle.as.scheduler.ParameterList;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestSummary;
import oracle.as.scheduler.RuntimeService;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.SQLJobDetail;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.State;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.adapter.EssActivationSpec;
import oracle.as.scheduler.management.AppRegistrationInfo;
import oracle.as.scheduler.management.SpawnedJobDetail;
import oracle.as.scheduler.management.StateTiming;
import oracle.as.scheduler.platform.common.app.RegisteredApplicationInfo;
import oracle.as.scheduler.platform.common.container.ContainerInfo;
import oracle.as.scheduler.runtime.helper.RuntimeServiceContext;

import org.w3c.dom.Document;

/**
 * Every member declares RuntimeServiceException except getLocale, setHandleRollbackOnly,
 * isHandleRollbackOnly, setRollbackOnly and logRuntimeStoreInfo, so those five cannot report a
 * checked failure to their callers.
 */
public interface RtStore {

  /**
   * The only member that takes a RuntimeStoreInfo, and the only one that returns nothing and needs
   * no handle.
   */
  void initialize(RuntimeStoreInfo storeInfo) throws RuntimeServiceException;

  RuntimeServiceHandle open() throws RuntimeServiceException;

  /**
   * The only open variant that accepts a Locale; getLocale takes a handle and returns a Locale.
   */
  RuntimeServiceHandle open(Locale locale) throws RuntimeServiceException;

  RuntimeServiceHandle openInternal() throws RuntimeServiceException;

  /**
   * Same return type as the no-argument openInternal, with an added RuntimeServiceContext
   * argument.
   */
  RuntimeServiceHandle openInternal(RuntimeServiceContext context)
      throws RuntimeServiceException;

  void close(RuntimeServiceHandle handle) throws RuntimeServiceException;

  /**
   * Differs from the single-argument close only by the explicit rollback flag.
   */
  void close(RuntimeServiceHandle handle, boolean rollback)
      throws RuntimeServiceException;

  Locale getLocale(RuntimeServiceHandle handle);

  /**
   * Three members take only a handle and declare no checked exception: this one,
   * isHandleRollbackOnly, which returns a boolean, and setRollbackOnly.
   */
  void setHandleRollbackOnly(RuntimeServiceHandle handle);

  boolean isHandleRollbackOnly(RuntimeServiceHandle handle);

  void setRollbackOnly(RuntimeServiceHandle handle);

  void logRuntimeStoreInfo(RuntimeServiceHandle handle);

  QueryRequestsResult queryRequestsUsingFilter(
      RuntimeServiceHandle handle, Filter filter,
      RuntimeService.QueryField orderBy, boolean ascending,
      boolean includeDetails) throws RuntimeServiceException, ValidationException;

  /**
   * Identical to the five-argument overload apart from the trailing internal flag; both also
   * declare ValidationException, so callers must handle it separately from
   * RuntimeServiceException.
   */
  QueryRequestsResult queryRequestsUsingFilter(
      RuntimeServiceHandle handle, Filter filter,
      RuntimeService.QueryField orderBy, boolean ascending,
      boolean includeDetails, boolean internal)
          throws RuntimeServiceException, ValidationException;

  /**
   * Returns bare ids, whereas getSubRequests with the same arguments returns full Request objects.
   */
  List<Long> getParentChain(RuntimeServiceHandle handle,
      long requestId) throws RequestNotFoundException, RuntimeServiceException;

  List<Request> getSubRequests(RuntimeServiceHandle handle,
      long requestId) throws RequestNotFoundException, RuntimeServiceException;

  JobsetRequest getJobsetRequestInfo(
      RuntimeServiceHandle handle, long requestId)
          throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Returns a Collection of JobsetRequest, whereas getJobsetRequestInfo returns a single one for
   * the same requestId.
   */
  Collection<JobsetRequest> getJobsetChildren(
      RuntimeServiceHandle handle, long requestId)
          throws RequestNotFoundException, RuntimeServiceException;

  List<Long> getRequestIdsUsingFilter(
      RuntimeServiceHandle handle,
      SimpleRequestFilter filter)
          throws RuntimeServiceException;

  /**
   * Takes the same SimpleRequestFilter as getRequestIdsUsingFilter but yields an int count instead
   * of the id list.
   */
  int getRequestCountUsingFilter(
      RuntimeServiceHandle handle,
      SimpleRequestFilter filter)
          throws RuntimeServiceException;

  void preserveFailedExecutionAttempt(
      RuntimeServiceHandle handle, long requestId)
          throws RequestNotFoundException, RuntimeServiceException;

  /**
   * getFinalFailedExecution and getLastFailedExecution share this signature and both declare
   * RequestNotFoundException; includeDetails is passed through to the result.
   */
  FailedExecutionResult getFinalFailedExecution(
      RuntimeServiceHandle handle, long requestId,
      boolean includeDetails) throws RequestNotFoundException,
          RuntimeServiceException;

  FailedExecutionResult getLastFailedExecution(
      RuntimeServiceHandle handle, long requestId,
      boolean includeDetails) throws RequestNotFoundException,
          RuntimeServiceException;

  /**
   * Unlike the final and last variants, returns a List and does not declare
   * RequestNotFoundException.
   */
  List<FailedExecutionResult> getFailedExecutionHistory(
      RuntimeServiceHandle handle, long requestId,
      boolean includeDetails) throws RuntimeServiceException;

  /**
   * Keyed by a metadata id together with an application name rather than by a request id.
   */
  boolean isJobDefinitionPending(
      RuntimeServiceHandle handle,
      MetadataObjectId jobDefinitionId, String applicationName)
          throws RuntimeServiceException;

  long generateRequestID(RuntimeServiceHandle handle)
      throws RuntimeServiceException;

  /**
   * Yields a String, whereas generateRequestID yields a long.
   */
  String generateRequestHandle(RuntimeServiceHandle handle)
      throws RuntimeServiceException;

  List<Long> getTimedOutRequests(RuntimeServiceHandle handle)
      throws RuntimeServiceException;

  /**
   * Returns a boolean yet also declares RequestNotFoundException; forUpdate appears here and on
   * getRequestParameterInfo.
   */
  boolean checkRequestExists(RuntimeServiceHandle handle,
      long requestId, EnumSet<RequestAux.InfoAction> actions,
      boolean forUpdate) throws RequestNotFoundException,
          RuntimeServiceException;

  /**
   * Returns the new request's id as a long and declares ValidationException in addition to
   * RuntimeServiceException.
   */
  long createRequest(RuntimeServiceHandle handle,
      CreateRequestInfo createInfo) throws RuntimeServiceException,
          ValidationException;

  void removeRequestInfo(RuntimeServiceHandle handle,
      long requestId) throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Takes a RequestAux.RequestInfo plus the same actions set and int flags that getRequestState
   * accepts.
   */
  Request getRequestInfo(RuntimeServiceHandle handle,
      long requestId, RequestAux.RequestInfo requestInfo,
      EnumSet<RequestAux.InfoAction> actions, int flags)
          throws RequestNotFoundException, RuntimeServiceException;

  State getRequestState(RuntimeServiceHandle handle,
      long requestId, EnumSet<RequestAux.InfoAction> actions,
      int flags) throws RequestNotFoundException, RuntimeServiceException;

  ParameterInfo getRequestParameterInfo(
      RuntimeServiceHandle handle, long requestId,
      String name, boolean forUpdate)
          throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Selects properties by a scope string, and unlike most per-request reads does not declare
   * RequestNotFoundException.
   */
  ParameterList getScopedProperties(
      RuntimeServiceHandle handle, long requestId,
      String scope) throws RuntimeServiceException;

  /**
   * readOnly and validate are independent flags; this setter declares ValidationException as well
   * as RequestNotFoundException.
   */
  void setRequestParameter(RuntimeServiceHandle handle,
      long requestId, String name, Object value,
      boolean readOnly, boolean validate)
          throws RequestNotFoundException, ValidationException,
          RuntimeServiceException;

  /**
   * Applies an UpdateRequest under the same RequestAux.InfoAction set type used by the read
   * methods.
   */
  void setRequestInfo(RuntimeServiceHandle handle,
      long requestId, UpdateRequest update,
      EnumSet<RequestAux.InfoAction> actions)
          throws RequestNotFoundException, RuntimeServiceException;

  /**
   * getAdhocSchedule and getAdhocTrigger both return an org.w3c.dom.Document for a request id.
   */
  Document getAdhocSchedule(RuntimeServiceHandle handle,
      long requestId) throws RequestNotFoundException, RuntimeServiceException;

  Document getAdhocTrigger(RuntimeServiceHandle handle,
      long requestId) throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Returns a String, and, unlike the neighbouring getters, does not declare
   * RequestNotFoundException.
   */
  String getParallelOutputList(RuntimeServiceHandle handle,
      long requestId) throws RuntimeServiceException;

  void removeRequestCPInfo(RuntimeServiceHandle handle,
      long requestId) throws RuntimeServiceException;

  String getPausedState(RuntimeServiceHandle handle,
      long requestId) throws RequestNotFoundException, RuntimeServiceException;

  Calendar getRequestPartitionTime(RuntimeServiceHandle handle,
      long requestId) throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Receives the schedule both as a MetadataObjectId and as a Schedule object, plus a
   * ScheduleState.
   */
  void setScheduleInfo(RuntimeServiceHandle handle,
      long requestId, MetadataObjectId scheduleId,
      Schedule schedule, ScheduleState scheduleState)
          throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Stored entries are addressed by the pair of requestId and MetadataObjectId, with a type string
   * and a create time; duplicates are signalled through AlreadyExistsException.
   */
  void persistRuntimeMetadata(RuntimeServiceHandle handle,
      long requestId, MetadataObjectId metadataId,
      String type, Document document, Calendar createTime)
          throws AlreadyExistsException, RuntimeServiceException;

  /**
   * Declares NotFoundException, not RequestNotFoundException, for this lookup by request and
   * metadata id.
   */
  Document getRuntimeMetadata(RuntimeServiceHandle handle,
      long requestId, MetadataObjectId metadataId)
          throws NotFoundException, RuntimeServiceException;

  /**
   * Boolean test for the same pair used by getRuntimeMetadata, without declaring
   * NotFoundException.
   */
  boolean existsRuntimeMetadata(
      RuntimeServiceHandle handle, long requestId,
      MetadataObjectId metadataId) throws RuntimeServiceException;

  /**
   * Takes only requestId; the two removeRuntimeMetadataObject overloads narrow removal to a list
   * of ids or a single id.
   */
  void removeRuntimeMetadata(RuntimeServiceHandle handle,
      long requestId) throws RuntimeServiceException;

  void removeRuntimeMetadataObject(
      RuntimeServiceHandle handle, long requestId,
      List<MetadataObjectId> metadataIds) throws RuntimeServiceException;

  void removeRuntimeMetadataObject(
      RuntimeServiceHandle handle, long requestId,
      MetadataObjectId metadataId) throws RuntimeServiceException;

  /**
   * Returns the MetadataObjectId values for a request, which can be fed back into
   * removeRuntimeMetadataObject(List).
   */
  List<MetadataObjectId> getRuntimeMetadataIds(
      RuntimeServiceHandle handle, long requestId)
          throws RuntimeServiceException;

  /**
   * Records an incompatibility id, job id and IncompatibilityType under a request; declares
   * AlreadyExistsException like persistRuntimeMetadata.
   */
  void addJobIncompatReference(RuntimeServiceHandle handle,
      long requestId, MetadataObjectId incompatibilityId,
      MetadataObjectId jobId,
      Incompatibility.IncompatibilityType incompatibilityType,
      Calendar createTime)
          throws AlreadyExistsException, RuntimeServiceException;

  /**
   * Takes only requestId, so it is not scoped to one incompatibility id.
   */
  void removeJobIncompatReference(
      RuntimeServiceHandle handle, long requestId)
          throws RuntimeServiceException;

  /**
   * Returns Documents for a request and job id pair.
   */
  List<Document> getJobIncompatMetadata(
      RuntimeServiceHandle handle, long requestId,
      MetadataObjectId jobId) throws RuntimeServiceException;

  Document getTriggerExpression(RuntimeServiceHandle handle,
      long requestId) throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Writes the same Document type that getTriggerExpression returns.
   */
  void setTriggerExpression(RuntimeServiceHandle handle,
      long requestId, Document expression)
          throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Argument order differs from the other per-request methods: the Filter array comes before
   * requestId; also declares ValidationException.
   */
  void addTriggerEventFilter(RuntimeServiceHandle handle,
      Filter[] filters, long requestId, String eventName,
      Calendar createTime)
          throws RuntimeServiceException, ValidationException;

  void removeTriggerEventFilter(
      RuntimeServiceHandle handle, long requestId)
          throws RuntimeServiceException;

  /**
   * Looks up request ids by three event strings: type, name and namespace.
   */
  List<Long> getTriggerRequestsForEvent(
      RuntimeServiceHandle handle, String eventType,
      String eventName, String eventNamespace) throws RuntimeServiceException;

  boolean isTriggerRequest(RuntimeServiceHandle handle,
      long requestId) throws RuntimeServiceException;

  /**
   * Takes no filter beyond the handle and returns request ids.
   */
  List<Long> getEndedTriggerRequests(
      RuntimeServiceHandle handle)
          throws RuntimeServiceException;

  void registerApplication(RuntimeServiceHandle handle,
      EssActivationSpec activationSpec)
          throws RuntimeServiceException;

  /**
   * Returns a boolean, unlike the plural deactivateRegisteredApps, which returns nothing and is
   * keyed by server name.
   */
  boolean deactivateRegisteredApp(
      RuntimeServiceHandle handle,
      EssActivationSpec activationSpec)
          throws RuntimeServiceException;

  /**
   * Identifies the application by ContainerInfo plus name, whereas the bulk removal methods use
   * server name and, for groups, a process group.
   */
  void undeployRegisteredApp(RuntimeServiceHandle handle,
      ContainerInfo containerInfo, String applicationName)
          throws RuntimeServiceException;

  void deactivateRegisteredApps(RuntimeServiceHandle handle,
      String serverName) throws RuntimeServiceException;

  void removeRegisteredApps(RuntimeServiceHandle handle,
      String serverName) throws RuntimeServiceException;

  void removeRegisteredAppsForGroup(
      RuntimeServiceHandle handle, String processGroup,
      String serverName) throws RuntimeServiceException;

  /**
   * Singular lookup by name and ContainerInfo; getApplicationInfos returns all entries for a
   * ContainerInfo.
   */
  RegisteredApplicationInfo getApplicationInfo(
      RuntimeServiceHandle handle, String applicationName,
      ContainerInfo containerInfo) throws RuntimeServiceException;

  List<RegisteredApplicationInfo> getApplicationInfos(
      RuntimeServiceHandle handle,
      ContainerInfo containerInfo) throws RuntimeServiceException;

  /**
   * Maps a logical application name and process group to a deployed application name string.
   */
  String getDeployedAppNameInProcessGroup(
      RuntimeServiceHandle handle, String logicalAppName,
      String processGroup) throws RuntimeServiceException;

  List<ApplicationGroupInfo> getProcessGroupsForLogicalApp(
      RuntimeServiceHandle handle, String logicalAppName)
          throws RuntimeServiceException;

  List<AppRegistrationInfo> getAppRegistrationInfo(
      RuntimeServiceHandle handle)
          throws RuntimeServiceException;

  /**
   * WS info is exchanged as Map<String, Object>; this returns a list of such maps for one request.
   */
  List<Map<String, Object>> getWSInfos(
      RuntimeServiceHandle handle, long requestId)
          throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Unlike getWSInfos, keyed by a wsId string and returns a single map.
   */
  Map<String, Object> getWSInfoAndLock(
      RuntimeServiceHandle handle, String wsId)
          throws RuntimeServiceException;

  /**
   * Updates the processed flag for a wsId string rather than a request id.
   */
  void setWSIdProcessed(RuntimeServiceHandle handle,
      String wsId, boolean processed)
          throws RuntimeServiceException;

  void setWSInfo(RuntimeServiceHandle handle,
      long requestId, Map<String, Object> wsInfo)
          throws RequestNotFoundException, RuntimeServiceException;

  SQLJobDetail getSQLJobDetail(RuntimeServiceHandle handle,
      long requestId) throws RequestNotFoundException, RuntimeServiceException;

  SpawnedJobDetail getSpawnedJobDetail(
      RuntimeServiceHandle handle, long requestId)
          throws RequestNotFoundException, RuntimeServiceException;

  /**
   * The RequestSummary queries return arrays; states and applicationName narrow this one for a
   * user.
   */
  RequestSummary[] queryUserRequests(
      RuntimeServiceHandle handle, String userName,
      State[] states, String applicationName)
          throws RuntimeServiceException;

  /**
   * queryJobCompletedRequests takes the same time window, lastRequestId and maxCount, keyed by job
   * definition instead of user name.
   */
  RequestSummary[] queryUserCompletedRequests(
      RuntimeServiceHandle handle, String userName,
      String applicationName, Calendar startTime, Calendar endTime,
      long lastRequestId, int maxCount) throws RuntimeServiceException;

  RequestSummary[] queryApplicationRequests(
      RuntimeServiceHandle handle,
      State[] states, String applicationName)
          throws RuntimeServiceException;

  RequestSummary queryRequestSummary(
      RuntimeServiceHandle handle, long requestId)
          throws RuntimeServiceException;

  /**
   * Takes a since time and a maxCount but no lastRequestId.
   */
  RequestSummary[] queryWorkAssignmentRequests(
      RuntimeServiceHandle handle, String workAssignment,
      String applicationName, Calendar since, int maxCount)
          throws RuntimeServiceException;

  RequestSummary[] queryRunningRequestsByProcessor(
      RuntimeServiceHandle handle, String processor)
          throws RuntimeServiceException;

  RequestSummary[] queryJobCompletedRequests(
      RuntimeServiceHandle handle, String jobDefinition,
      String applicationName, Calendar startTime, Calendar endTime,
      long lastRequestId, int maxCount) throws RuntimeServiceException;

  /**
   * Accepts a Set of states and a list of job definitions; aggregate is passed as a boolean.
   */
  List<StateTiming> getStateTimingByJobDefinition(
      RuntimeServiceHandle handle,
      Set<State> states, List<String> jobDefinitions, String applicationName,
      boolean aggregate) throws RuntimeServiceException;

  /**
   * Returns javax.management.openmbean.TabularData; filters is a string map and columns a string
   * list, a pair shared with the other two Detail queries.
   */
  TabularData queryCompletedRequestsDetail(
      RuntimeServiceHandle handle, String applicationName,
      String jobDefinition, int interval, int minDuration, long lastRequestId,
      int maxCount, Map<String, String> filters, List<String> columns)
          throws RuntimeServiceException;

  /**
   * Takes a threshold int, where queryCompletedRequestsDetail takes interval and minDuration.
   */
  TabularData queryLongRunningRequestsDetail(
      RuntimeServiceHandle handle, String applicationName,
      String jobDefinition, int threshold, Map<String, String> filters,
      List<String> columns) throws RuntimeServiceException;

  TabularData queryReadyRequestsDetail(
      RuntimeServiceHandle handle, String applicationName,
      Map<String, String> filters, List<String> columns)
          throws RuntimeServiceException;

  /**
   * The snapshot queries take integer date parts: year and month here, plus week or day in the two
   * variants below.
   */
  RequestSummary[] querySnapshotMonthlyRequests(
      RuntimeServiceHandle handle, int year,
      int month) throws RuntimeServiceException;

  RequestSummary[] querySnapshotWeeklyRequests(
      RuntimeServiceHandle handle, int year,
      int month, int week) throws RuntimeServiceException;

  RequestSummary[] querySnapshotDailyRequests(
      RuntimeServiceHandle handle, int year,
      int month, int day) throws RuntimeServiceException;

  /**
   * Returns a boxed Long array, unlike queryByPhaseAndExecType and queryKillableSpawnedRequests,
   * which return List<Long>.
   */
  Long[] queryLongRunningRequests(
      RuntimeServiceHandle handle, String applicationName,
      int threshold) throws RuntimeServiceException;

  /**
   * Filters by ProcessPhase, JobType.ExecutionType and server name.
   */
  List<Long> queryByPhaseAndExecType(
      RuntimeServiceHandle handle,
      ProcessPhase phase, JobType.ExecutionType executionType,
      String serverName) throws RuntimeServiceException;

  List<Long> queryKillableSpawnedRequests(
      RuntimeServiceHandle handle, String serverName)
          throws RuntimeServiceException;

  /**
   * Returns time as a long through the store handle.
   */
  long getCurrentTime(RuntimeServiceHandle handle)
      throws RuntimeServiceException;

  int getNumBlockedRequests(RuntimeServiceHandle handle)
      throws RuntimeServiceException;

  /**
   * getWAReadyRequestCount returns a plain count, while getWAReadyWaitTimeInfo returns an
   * RtWAReadyInfo for the same work assignment.
   */
  int getWAReadyRequestCount(RuntimeServiceHandle handle,
      String workAssignment) throws RuntimeServiceException;

  RtWAReadyInfo getWAReadyWaitTimeInfo(
      RuntimeServiceHandle handle, String workAssignment)
          throws RuntimeServiceException;

  /**
   * Returns counts keyed by string and declares ValidationException in addition to
   * RuntimeServiceException.
   */
  Map<String, Integer> queryRequestCountsForEMAlert(
      RuntimeServiceHandle handle, String applicationName,
      int interval, int threshold)
          throws ValidationException, RuntimeServiceException;

  /**
   * Returns one Long per string key for the given job definitions.
   */
  Map<String, Long> queryLongRunningRequestsByJobDefn(
      RuntimeServiceHandle handle, String applicationName,
      List<String> jobDefinitions) throws RuntimeServiceException;

  /**
   * Returns the schema version as a String through a handle.
   */
  String getSchemaVersion(RuntimeServiceHandle handle)
      throws RuntimeServiceException;
}
