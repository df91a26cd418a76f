/*
 * Defines the internal scheduler runtime contract: it extends the public RuntimeService with
 * request creation, locking, cancellation, querying, triggers, metadata lookup, application
 * registration, bindings, content I/O and diagnostics. openInternal returns the
 * RuntimeServiceHandle type that most other methods take as their first argument, so a caller
 * opens a handle before using them. Requests are passed either as long ids or as Request objects
 * already fetched through getRequest or lockAndGetRequest. Several groups come as overloads that
 * add optional inputs such as a RequestAux.RequestInfo, an EnumSet of RequestAux.InfoAction or an
 * int search level. Some @Override content methods that take no handle are paired with a variant
 * taking a RuntimeServiceHandle first.
 */
package oracle.as.scheduler.runtime;

import java.util.Calendar;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.management.openmbean.TabularData;

import oracle.as.scheduler.AlreadyExistsException;
import oracle.as.scheduler.Cause;
import oracle.as.scheduler.Diagnosis;
import oracle.as.scheduler.ExclusionsDefinition;
import oracle.as.scheduler.FailedExecutionResult;
import oracle.as.scheduler.Filter;
import oracle.as.scheduler.Incompatibility;
import oracle.as.scheduler.JobDefinition;
import oracle.as.scheduler.JobSet;
import oracle.as.scheduler.JobType;
import oracle.as.scheduler.MetadataNotFoundException;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.NotAllowedException;
import oracle.as.scheduler.NotFoundException;
import oracle.as.scheduler.ParameterInfo;
import oracle.as.scheduler.ParameterList;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestDetail;
import oracle.as.scheduler.RequestExecutionContext;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RequestSummary;
import oracle.as.scheduler.RuntimeService;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.SQLJobDetail;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.SchedulerUserAssertionException;
import oracle.as.scheduler.State;
import oracle.as.scheduler.Trigger;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.WorkAssignment;
import oracle.as.scheduler.adapter.EssActivationSpec;
import oracle.as.scheduler.async.AsyncStatus;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.ExecutionEvent;
import oracle.as.scheduler.management.AppRegistrationInfo;
import oracle.as.scheduler.management.AsyncThrottle;
import oracle.as.scheduler.management.Binding;
import oracle.as.scheduler.management.DiagnosticWorkUnitInfo;
import oracle.as.scheduler.management.InactiveBinding;
import oracle.as.scheduler.management.ServerInfo;
import oracle.as.scheduler.management.SpawnedJobDetail;
import oracle.as.scheduler.management.StateTiming;
import oracle.as.scheduler.platform.common.app.RegisteredApplicationInfo;
import oracle.as.scheduler.platform.common.container.ContainerInfo;
import oracle.as.scheduler.request.ContentDetail;
import oracle.as.scheduler.request.ContentHandle;
import oracle.as.scheduler.request.ContentType;
import oracle.as.scheduler.runtime.helper.RuntimeServiceContext;

import org.w3c.dom.Document;

public interface RuntimeCore extends RuntimeService
{
  /**
   * Returns the handle type expected by the handle-taking methods below. Failure is declared only
   * as RuntimeServiceException.
   */
  RuntimeServiceHandle openInternal()
    throws RuntimeServiceException;

  /**
   * Same result type as the no-argument form, but accepts a RuntimeServiceContext from the helper
   * package.
   */
  RuntimeServiceHandle openInternal(
    RuntimeServiceContext rsc)
    throws RuntimeServiceException;

  /**
   * Takes a parent id and an initial State like createTriggerChildRequest, and adds a Calendar
   * recurStartTime. It returns a long, the type this interface uses for request ids.
   * RequestNotFoundException is declared, so a parent id with no matching request must be handled
   * by the caller.
   */
  long createScheduleChildRequest(
    RuntimeServiceHandle rsh, 
    long               parentRequestId, 
    State              initialState,
    Calendar           recurStartTime)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Same inputs as createScheduleChildRequest minus the Calendar, with the same two declared
   * exceptions.
   */
  long createTriggerChildRequest(
    RuntimeServiceHandle rsh, 
    long               parentRequestId, 
    State              initialState)
    throws RequestNotFoundException, RuntimeServiceException;
  
  /**
   * Takes both a parentRequestId and a rootRequestId, so the caller must know the top of the tree
   * as well as the direct parent. The job definition and the application are separate
   * MetadataObjectId arguments.
   */
  long createStepRequest(
    RuntimeServiceHandle rsh,
    long               parentRequestId, 
    long               rootRequestId,
    MetadataObjectId   jobDefinitionId, 
    String             stepName,
    String             submitter,
    State              initialState,
    ParameterList      initialParameters,
    MetadataObjectId   appId)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * All inputs travel in one CreateRequestInfo object. Among the create methods here, only this
   * one declares ValidationException.
   */
  long createRequest(
    RuntimeServiceHandle   rsh, 
    CreateRequestInfo request_info)
    throws RuntimeServiceException, ValidationException;

  /**
   * The IllegalStateException is the scheduler's own type,
   * oracle.as.scheduler.IllegalStateException, not java.lang's. A catch block for the JDK type
   * will not match it.
   */
  void cancelRequest(
    RuntimeServiceHandle rsh,
    long               requestId,
    Cause              cause)
    throws oracle.as.scheduler.IllegalStateException,
           RequestNotFoundException,
           RuntimeServiceException;

  /**
   * Same parameters and declared exceptions as purgeRequestTree; only the name differs. Both take
   * a boolean immediate alongside the request id.
   */
  void deleteRequestTree(
    RuntimeServiceHandle rsh,
    long               requestId,
    boolean            immediate)
    throws RequestNotFoundException,
           oracle.as.scheduler.IllegalStateException,
           RuntimeServiceException;

  /**
   * Mirrors deleteRequestTree exactly in signature. Callers must pick by name, since the compiler
   * cannot tell the two apart by arguments.
   */
  void purgeRequestTree(
    RuntimeServiceHandle rsh,
    long               requestId,
    boolean            immediate)
    throws RequestNotFoundException,
           oracle.as.scheduler.IllegalStateException,
           RuntimeServiceException;

  /**
   * Returns a numeric long id from the handle alone. generateRequestHandle is the String-returning
   * counterpart.
   */
  long generateRequestID(
    RuntimeServiceHandle rsh)
    throws RuntimeServiceException;

  /**
   * The value is an untyped Object, so type checking falls to the implementation, which may throw
   * ValidationException. The two booleans control change-event firing and allowReqException
   * independently.
   */
  void setRequestParameter(
    RuntimeServiceHandle rsh,
    long requestId,
    String parameterName,
    Object parameterValue,
    boolean fireChangeEvent,
    boolean allowReqException)
    throws RequestNotFoundException, ValidationException, RuntimeServiceException;

  /**
   * Returns a ParameterList for a single parameter name. Unlike getRequestParameterInfo, it
   * declares no RequestNotFoundException.
   */
  ParameterList getScopedProperties(
    RuntimeServiceHandle rsh,
    long requestId,
    String parameterName
  )
    throws RuntimeServiceException;

  /**
   * Returns one String for the whole request rather than a list type.
   */
  String getParallelOutputList(
    RuntimeServiceHandle rsh, 
    long               requestId)
    throws RuntimeServiceException;

  /**
   * Takes a Request object instead of an id, so the caller must already hold one, for example from
   * getRequest or lockAndGetRequest.
   */
  void cancelRequestExecutable(
    RuntimeServiceHandle rsh, Request request
  )
    throws RuntimeServiceException;

  /**
   * Same signature as getBlockingRequests. Both return List<Long> and declare
   * RequestNotFoundException for an unknown id.
   */
  List<Long> getBlockedRequests(
    RuntimeServiceHandle rsh, long requestId
  )
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Counterpart of getBlockedRequests with an identical parameter list.
   */
  List<Long> getBlockingRequests(
    RuntimeServiceHandle rsh, long requestId
  )
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * The boolean endedReq is the only filter input. No RequestNotFoundException is declared, unlike
   * most per-request lookups here.
   */
  List<Long> getImmediateChildIds(
    RuntimeServiceHandle rtSvcHdl,  long reqId, boolean  endedReq
  ) 
    throws RuntimeServiceException;

  /**
   * Returns the ancestors as a List<Long> for one request id.
   */
  List<Long> getParentChain(
    RuntimeServiceHandle rsh, long requestId
  )
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Takes only a handle and a request id and returns nothing; an unknown id is reported through
   * RequestNotFoundException.
   */
  void preserveFailedExecutionAttempt(RuntimeServiceHandle rtSvcHdl, long reqId)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Takes only an eventInfo map. The Request-taking publish methods below add a Request and
   * sometimes more arguments.
   */
  void publishMetadataChangedEvent(
    RuntimeServiceHandle rsh,
    Map<String, Object>  eventInfo
  )
    throws RuntimeServiceException;

  /**
   * Adds a Request and a RequestFlag to the eventInfo map, unlike publishMetadataChangedEvent,
   * which takes the map alone.
   */
  void publishMetadataChangedRequestEvent(
    RuntimeServiceHandle    rsh,
    Request           request,
    RequestFlag      requestState,
    Map<String, Object>     eventInfo
  )
    throws RuntimeServiceException;

  /**
   * Takes a Request and eventInfo with no flag argument.
   */
  void publishHandleFlaggedRequestEvent(
    RuntimeServiceHandle   rsh,
    Request          request,
    Map<String, Object>    eventInfo
  )
    throws RuntimeServiceException;

  /**
   * Handle-and-map form; publishStartupRefreshRequestEvent is the per-Request variant.
   */
  void publishStartupRefreshEvent(
    RuntimeServiceHandle   rsh, Map<String, Object> eventInfo)
    throws RuntimeServiceException;

  /**
   * Same as publishStartupRefreshEvent plus a Request argument.
   */
  void publishStartupRefreshRequestEvent(
    RuntimeServiceHandle   rsh, Request request, Map<String, Object> eventInfo)
    throws RuntimeServiceException;

  /**
   * Adds a Collection<String> of keys beside the Request and the eventInfo map.
   */
  void publishUseRequestChanges(
    RuntimeServiceHandle rsh,
    Request request,
    Collection<String>   keys,
    Map<String, Object> eventInfo
  )
    throws RuntimeServiceException;

  /**
   * Keyed by a MetadataObjectId rather than a request id, and returns a boolean.
   */
  boolean isJobDefinitionPending(
    RuntimeServiceHandle rsh,
    MetadataObjectId jobDefinitionId
  )
    throws RuntimeServiceException;

  /**
   * Takes no request or filter argument; the result depends only on the handle.
   */
  List<Long> getTimedOutRequests(
    RuntimeServiceHandle   rtSvcHdl)
    throws RuntimeServiceException;

  /**
   * String-valued counterpart of generateRequestID.
   */
  String generateRequestHandle(
    RuntimeServiceHandle rsh
  )
    throws RuntimeServiceException;

  /**
   * Declares only RuntimeServiceException, so an unknown request id is not reported through
   * RequestNotFoundException.
   */
  void removeRequestCPInfo(
    RuntimeServiceHandle rsh, long requestId
  )
    throws RuntimeServiceException;

  /**
   * Returns a single JobsetRequest. getJobsetChildren returns a Collection of the same type for
   * the same id.
   */
  JobsetRequest getJobsetRequestInfo(
    RuntimeServiceHandle rsh,
    long                 requestId)
    throws RequestNotFoundException,
           RuntimeServiceException;

  /**
   * Collection form that pairs with getJobsetRequestInfo.
   */
  Collection<JobsetRequest> getJobsetChildren(
    RuntimeServiceHandle rsh,
    long                 requestId)
    throws RequestNotFoundException,
           RuntimeServiceException;

  /**
   * Returns full Request objects rather than ids, so results can be passed straight to the
   * Request-taking methods.
   */
  List<Request> getSubRequests(
    RuntimeServiceHandle   rsh, long requestId)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Works from a request id plus a Cause, whereas getSubRequests only reads.
   */
  void cancelSubRequests(
    RuntimeServiceHandle   rsh, long requestId, Cause cause)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Takes the recurring Request object and a Cause instead of an id.
   */
  void cancelRecurParent(
    RuntimeServiceHandle   rsh,
    Request          recurReq,
    Cause                   cause)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Unlike the running and idle cancel variants, this returns nothing and declares no
   * RequestNotFoundException.
   */
  void cancelPausedRequest(
    RuntimeServiceHandle   rsh, Request request, Cause cause)
    throws RuntimeServiceException;

  /**
   * Returns a boolean result, as cancelIdleRequest does; both take a Request and a Cause.
   */
  boolean cancelRunningRequest(
    RuntimeServiceHandle   rsh, Request request, Cause cause)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Same signature shape as cancelRunningRequest.
   */
  boolean cancelIdleRequest(
    RuntimeServiceHandle   rsh, Request request, Cause cause)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Returns a String, not a State, unlike getRequestState.
   */
  String getPausedState(
    RuntimeServiceHandle rtSvcHdl, long reqId)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * The EnumSet of RequestAux.InfoAction is passed alongside the id. The lockAndGetRequestState
   * overloads accept the same set type.
   */
  State getRequestState(
    RuntimeServiceHandle   rsh, long requestId, EnumSet<RequestAux.InfoAction> actions)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * First of four lockAndGetRequestState overloads. This one takes an actions set and no search
   * level.
   */
  State lockAndGetRequestState(
    RuntimeServiceHandle rtSvcHdl, long reqId, EnumSet<RequestAux.InfoAction> actions)
    throws RequestNotFoundException,
           RuntimeServiceException;

  /**
   * Takes both the actions set and an int setSearchLevel.
   */
  State lockAndGetRequestState(
    RuntimeServiceHandle rtSvcHdl, long reqId,
    EnumSet<RequestAux.InfoAction> actions, int setSearchLevel)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Bare form with neither actions nor search level.
   */
  State lockAndGetRequestState(
    RuntimeServiceHandle rtSvcHdl, long reqId)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Takes the int search level without an actions set.
   */
  State lockAndGetRequestState(
    RuntimeServiceHandle rtSvcHdl, long reqId, int setSearchLevel)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Takes no actions set or search level; only the handle and id are required.
   */
  State getRequestStateForUpdate(
    RuntimeServiceHandle   rsh, long requestId)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Fullest getRequest overload, with both a RequestAux.RequestInfo and an InfoAction set. The
   * next two drop these in turn.
   */
  Request getRequest(
    RuntimeServiceHandle   rsh,
    long                   requestId,
    RequestAux.RequestInfo     optionalInfo,
    EnumSet<RequestAux.InfoAction>    infoActions)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Same as the previous overload without the InfoAction set.
   */
  Request getRequest(
    RuntimeServiceHandle   rsh,
    long                   requestId,
    RequestAux.RequestInfo     optionalInfo)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Minimal getRequest form, taking only handle and id.
   */
  Request getRequest(
    RuntimeServiceHandle   rsh, long requestId)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * The first of six lockAndGetRequest overloads. These differ only in whether optionalInfo, the
   * actions set and an int search level are supplied. The id parameter is named searchId here.
   */
  Request lockAndGetRequest(
    RuntimeServiceHandle   rh,
    long searchId,
    RequestAux.RequestInfo     optionalInfo,
    EnumSet<RequestAux.InfoAction>    actions)
    throws RequestNotFoundException,
           RuntimeServiceException;

  /**
   * Adds an int searchLevel to the optionalInfo-and-actions form.
   */
  Request lockAndGetRequest(
    RuntimeServiceHandle   rh,
    long searchId, 
    RequestAux.RequestInfo     optionalInfo,
    EnumSet<RequestAux.InfoAction>    actions, 
    int                    searchLevel)
    throws RequestNotFoundException,
           RuntimeServiceException;


  /**
   * Takes optionalInfo without actions or search level.
   */
  Request lockAndGetRequest(
    RuntimeServiceHandle   rh, 
    long searchId, 
    RequestAux.RequestInfo     optionalInfo)
    throws RequestNotFoundException,
           RuntimeServiceException;

  /**
   * Takes optionalInfo and an int search level, here named setSearchLevel.
   */
  Request lockAndGetRequest(
    RuntimeServiceHandle   rh, 
    long searchId, 
    RequestAux.RequestInfo     optionalInfo, 
    int setSearchLevel)
    throws RequestNotFoundException,
           RuntimeServiceException;

  /**
   * Takes only the handle and searchId.
   */
  Request lockAndGetRequest(
    RuntimeServiceHandle rh, long searchId)
    throws RequestNotFoundException,
           RuntimeServiceException;

  /**
   * Adds an int searchLevel to the bare form.
   */
  Request lockAndGetRequest(
    RuntimeServiceHandle rh, long searchId, int searchLevel)
    throws RequestNotFoundException,
           RuntimeServiceException;

  /**
   * Takes a searchId and optionalInfo. Its overloads add a search level or drop optionalInfo.
   */
  Request lockAbsoluteParentRequest(
    RuntimeServiceHandle rh, long searchId, RequestAux.RequestInfo optionalInfo)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Adds an int searchLevel to the previous form.
   */
  Request lockAbsoluteParentRequest(
    RuntimeServiceHandle rh, long searchId, RequestAux.RequestInfo optionalInfo, int searchLevel)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Minimal form with only handle and searchId.
   */
  Request lockAbsoluteParentRequest(RuntimeServiceHandle rh, long searchId)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * The boolean checkScopes is passed through with the parameter name; this method returns
   * ParameterInfo rather than a value.
   */
  ParameterInfo getRequestParameterInfo(
    RuntimeServiceHandle   rsh,
    long                   requestId, 
    String                 parameterName,
    boolean                checkScopes)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Takes a SimpleRequestFilter and returns ids. getRequestCountUsingFilter takes the same filter
   * type and returns an int.
   */
  List<Long> getRequestIdsUsingFilter(
    RuntimeServiceHandle rsh,
    SimpleRequestFilter filter)
    throws RuntimeServiceException;

  /**
   * Count counterpart of getRequestIdsUsingFilter.
   */
  int getRequestCountUsingFilter(
    RuntimeServiceHandle rsh, SimpleRequestFilter filter)
    throws RuntimeServiceException;

  /**
   * The trigger expression is an org.w3c.dom.Document. setTriggerExpression takes the same type
   * back.
   */
  Document getTriggerExpression(
    RuntimeServiceHandle   rsh,
    long                   requestId)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Write counterpart of getTriggerExpression.
   */
  void setTriggerExpression(
    RuntimeServiceHandle rsh, long requestId, Document expression)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Takes an array of Filter, an event type and a Calendar expiry for one request. Input problems
   * are declared as ValidationException.
   */
  void addTriggerEventFilter(
    RuntimeServiceHandle rsh, Filter[] filters, 
    long requestId, String eventType, Calendar expiryTime)
    throws ValidationException, RuntimeServiceException;

  /**
   * Takes only the request id, with no event type or filter argument.
   */
  void removeTriggerEventFilter(
    RuntimeServiceHandle rsh, long requestId)
    throws RuntimeServiceException;

  /**
   * Looks up by three strings: source, type and name.
   */
  List<Long> getTriggerRequestsForEvent(
    RuntimeServiceHandle   rsh,
    String                 eventSource,
    String                 eventType,
    String                 eventName
  )
    throws RuntimeServiceException;

  /**
   * Boolean test for a request id; no RequestNotFoundException is declared.
   */
  boolean isTriggerRequest(
    RuntimeServiceHandle   rsh, 
    long requestId)
    throws RuntimeServiceException;

  /**
   * Takes only the handle and returns a List<Long>.
   */
  List<Long> getEndedTriggerRequests(
    RuntimeServiceHandle   rsh)
    throws RuntimeServiceException;

  /**
   * Uses the oracle.as.scheduler.Filter type, not SimpleRequestFilter. The order field and
   * ascending flag are passed together with excludeCalendar.
   */
  QueryRequestsResult queryRequestsUsingFilter(
    RuntimeServiceHandle rh,
    Filter filter,
    RuntimeService.QueryField order,
    boolean byAscendingOrder,
    boolean excludeCalendar)
    throws RuntimeServiceException, ValidationException;

  /**
   * Adds preventDeriveChildStates to the five-argument overload.
   */
  QueryRequestsResult queryRequestsUsingFilter(
    RuntimeServiceHandle rh,
    Filter tmp_filter,
    RuntimeService.QueryField order,
    boolean ascending,
    boolean excludeCalendar,
    boolean preventDeriveChildStates)
    throws RuntimeServiceException, ValidationException;

  /**
   * Short form of getRequestDetailSparse without the immediate-child flag.
   */
  RequestDetail getRequestDetailSparse(
    RuntimeServiceHandle   rsh,
    long                   requestId)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Adds getImmediateChildInfoWithRequestDetail to the short form.
   */
  RequestDetail getRequestDetailSparse(
    RuntimeServiceHandle   rsh,
    long                   requestId,
    boolean                getImmediateChildInfoWithRequestDetail)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Returns an SQLJobDetail for one request and declares RequestNotFoundException.
   */
  SQLJobDetail getSQLJobDetail(
    RuntimeServiceHandle   rsh,
    long                   requestId)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Returns a SpawnedJobDetail and declares the same exceptions as getSQLJobDetail.
   */
  SpawnedJobDetail getSpawnedJobDetail(
    RuntimeServiceHandle   rsh,
    long                   requestId)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * The states argument is an array, and the app is a String name.
   */
  RequestSummary[] queryApplicationRequests(
    RuntimeServiceHandle   rsh,
    State[]            states,
    String             app)
    throws RuntimeServiceException;

  /**
   * The job definition is passed as a String, not a MetadataObjectId. Paging uses a long
   * startIndex and an int recordsCount.
   */
  RequestSummary[] queryJobCompletedRequests(
    RuntimeServiceHandle rsh,
    String               jobDefinitionId,
    String               app,
    Calendar             completedAfter, 
    Calendar             completedBefore,
    long                 startIndex,
    int                 recordsCount)
    throws RuntimeServiceException;

  /**
   * Returns JMX open-type TabularData. Paging state is carried by startEndIndex, recordsPageSize,
   * lastEndRequestId and lastEndedDayOfYr, and filtersMap and wantedCols shape the rows and
   * columns.
   */
  TabularData queryCompletedRequestsDetail(
    RuntimeServiceHandle rsh,
    String               jobName,
    String               app,
    int                 startEndIndex,
    int                 recordsPageSize,
    long                lastEndRequestId,
    int                 lastEndedDayOfYr,
    Map<String, String>  filtersMap,
    List<String>         wantedCols)
    throws RuntimeServiceException;

  /**
   * TabularData variant keyed by an int minutesLong; queryLongRunningRequests returns
   * RequestDetail[] instead.
   */
  TabularData queryLongRunningRequestsDetail(
    RuntimeServiceHandle rsh,
    String               jobName,
    String               app,
    int                 minutesLong,
    Map<String, String>  filtersMap,
    List<String>         wantedCols)
    throws RuntimeServiceException;

  /**
   * Keyed by a work assignment name String, with the same filtersMap and wantedCols inputs as the
   * other TabularData queries.
   */
  TabularData queryReadyRequestsDetail(
    RuntimeServiceHandle rsh,
    String               waName,
    Map<String, String>  filtersMap, 
    List<String>         wantedCols)
    throws RuntimeServiceException;

  /**
   * Takes both a Calendar completedAfter and an int completedPastHours.
   */
  RequestSummary[] queryWorkAssignmentRequests(
    RuntimeServiceHandle   rsh,
    String             workAssignmentId,
    String             app,
    Calendar           completedAfter,
    int                completedPastHours)
    throws RuntimeServiceException;

  /**
   * Looks up by a processor name String and returns a RequestSummary array.
   */
  RequestSummary[] queryRunningRequestsByProcessor(
    RuntimeServiceHandle   rsh,
    String             processorName)
    throws RuntimeServiceException;

  /**
   * @param endMonth        month to query
   * @param endYear         year to query
   */
  RequestSummary[] querySnapshotMonthlyRequests(
    RuntimeServiceHandle rsh,
    int                  endMonth,
    int                  endYear)
    throws RuntimeServiceException;

  /**
   * @param endYear         year to query
   * @param endMonth        month to query
   * @param endWeek         week of month to query
   */
  RequestSummary[] querySnapshotWeeklyRequests(
    RuntimeServiceHandle rsh,
    int                  endYear,
    int                  endMonth,
    int                  endWeek)
    throws RuntimeServiceException;

  /**
   * @param endYear         year to query
   * @param endMonth        month to query
   * @param endDay          day of month to query
   */
  RequestSummary[] querySnapshotDailyRequests(
    RuntimeServiceHandle rsh,
    int                  endYear,
    int                  endMonth,
    int                  endDay)
    throws RuntimeServiceException;

  /**
   * Returns RequestDetail[] rather than the RequestSummary[] used by most array queries here.
   */
  RequestDetail[] queryLongRunningRequests(
    RuntimeServiceHandle   rsh,
    String             app,
    int                minutesLong)
    throws RuntimeServiceException;

  /**
   * Takes a user name, a State array and an app name.
   */
  RequestSummary [] queryUserRequests(
    RuntimeServiceHandle   rsh, String userName, State[] states, String app)
    throws RuntimeServiceException;

  /**
   * Paged by lastEndRequestId together with a Calendar range and an int numberOfHours.
   */
  RequestSummary[] queryUserCompletedRequests(
    RuntimeServiceHandle rsh,
    String               userName,
    String               app,
    Calendar             completedAfter, 
    Calendar             completedBefore,
    long                 lastEndRequestId,
    int                  numberOfHours)
    throws RuntimeServiceException;

  /**
   * Takes a Set of State and a List of job names, and the boolean detail is passed through.
   */
  List<StateTiming> getStateTimingByJobDefinition(
    RuntimeServiceHandle rsh,
    Set<State>           states,
    List<String>         jobNames,
    String               app,
    boolean              detail)
    throws RuntimeServiceException;

  /**
   * Single-request lookup that declares only RuntimeServiceException, not
   * RequestNotFoundException.
   */
  RequestSummary queryRequestSummary(
    RuntimeServiceHandle   rsh, long requestId)
    throws RuntimeServiceException;

  /**
   * The int priority may be rejected through ValidationException.
   */
  void changeRequestPriority(
    RuntimeServiceHandle rsh,
    long                 requestId,
    int                 priority)
    throws RequestNotFoundException,
           ValidationException,
           RuntimeServiceException;

  /**
   * Returns a long and declares the widest exception list in this interface, including
   * SchedulerUserAssertionException and the scheduler's IllegalStateException. It takes both a
   * Schedule object and a MetadataObjectId named scheduleProperty_NA.
   */
  long validateSubmittedRequest(
    RuntimeServiceHandle rsh,
    String               app,
    MetadataObjectId     jobDefinitionId,
    Schedule             schedule,
    MetadataObjectId     scheduleProperty_NA,
    Calendar             startTime,
    Calendar             endTime,
    RequestParameters    parameters,
    long                 parentRequestId,
    long                 rootRequestId,
    String               submitter,
    String               identifier,
    boolean              runImmediate,
    String               comment)
    throws MetadataNotFoundException,
           ValidationException,
           RequestNotFoundException,
           RuntimeServiceException,
           SchedulerUserAssertionException,
           oracle.as.scheduler.IllegalStateException;

  /**
   * Takes a transition description, a Cause named causeOnly and an ErrorWarningInfo together.
   */
  void setRequestStateInvalid(
    RuntimeServiceHandle   rsh, 
    long                   requestId,
    String                 transitionDescription,
    Cause causeOnly,
    ErrorWarningInfo errorWarningInfo)
    throws RequestNotFoundException,
           RuntimeServiceException,
           oracle.as.scheduler.IllegalStateException;

  /**
   * Takes no handle and declares no checked exceptions.
   */
  void logReleaseBuildVersion();

  /**
   * Takes a handle but declares no checked exceptions, unlike nearly every other handle method.
   */
  void logRuntimeStoreInfo(RuntimeServiceHandle rsh);

  // diagnostic
  List<Map<String, Object>> getWSInfos(RuntimeServiceHandle rsh, long reqid)
    throws RequestNotFoundException, RuntimeServiceException;

  // diagnostic
  Map<String, Object> getWSInfoAndLock(RuntimeServiceHandle rsh, String wsId)
    throws RuntimeServiceException;

  /**
   * The boolean argument is named b and is passed alongside the String wsId.
   */
  void setWSIdProcessed(RuntimeServiceHandle rsh, String wsId, boolean b)
    throws RuntimeServiceException;

  /**
   * Takes a Map<String,Object> keyed by String for one request id.
   */
  void setWSInfo(RuntimeServiceHandle rsh,
                 long reqId, Map<String, Object> infoMap)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Keyed only by request id; declares RequestNotFoundException.
   */
  void publishWSAsyncEvent(RuntimeServiceHandle rsh, long reqId)
    throws RequestNotFoundException, RuntimeServiceException;

  // Runtime object factory methods
  Schedule getRequestSchedule(RuntimeServiceHandle rsh, long reqId)
    throws RequestNotFoundException, MetadataNotFoundException,
           RuntimeServiceException, EssCoreException;

  /**
   * Each metadata factory method here takes a MetadataObjectId plus a long reqId and declares
   * MetadataNotFoundException.
   */
  JobDefinition getJobDefinition(RuntimeServiceHandle rsh, MetadataObjectId jobDefId, long reqId)
    throws MetadataNotFoundException, RuntimeServiceException;

  /**
   * Same shape as getJobDefinition, returning a JobType.
   */
  JobType getJobType(RuntimeServiceHandle rsh, MetadataObjectId jobTypeId, long reqId)
    throws MetadataNotFoundException, RuntimeServiceException;

  /**
   * Same shape, returning a JobSet.
   */
  JobSet getJobSet(RuntimeServiceHandle rsh, MetadataObjectId jobSetId, long reqId)
    throws MetadataNotFoundException, RuntimeServiceException;

  /**
   * Same shape, returning a Trigger.
   */
  Trigger getTrigger(RuntimeServiceHandle rsh, MetadataObjectId triggerId, long reqId)
    throws MetadataNotFoundException, RuntimeServiceException;

  /**
   * Returns a Schedule from a MetadataObjectId. getRequestSchedule instead works from the request
   * id alone and also declares EssCoreException.
   */
  Schedule getScheduleDefinition(RuntimeServiceHandle rsh, MetadataObjectId schedId, long reqId)
    throws MetadataNotFoundException, RuntimeServiceException;

  /**
   * Same shape as the other factory methods, returning an ExclusionsDefinition.
   */
  ExclusionsDefinition getExclusionsDefinition(RuntimeServiceHandle rsh, MetadataObjectId exclsnDefnId,
                                               long reqId)
    throws MetadataNotFoundException, RuntimeServiceException;

  /**
   * Single Incompatibility by its own id; getJobIncompatibilities returns a list keyed by job
   * definition.
   */
  Incompatibility getIncompatibility(RuntimeServiceHandle rsh, MetadataObjectId incompId, long reqId)
    throws MetadataNotFoundException, RuntimeServiceException;

  /**
   * Returns a List<Incompatibility> for a job definition id and reqId.
   */
  List<Incompatibility> getJobIncompatibilities(RuntimeServiceHandle rsh, MetadataObjectId jobDefId,
                                                long reqId)
    throws MetadataNotFoundException, RuntimeServiceException;

  /**
   * Takes a Request object and the boolean explicit; declares only RuntimeServiceException.
   */
  void refreshRuntimeIncompatibilities(RuntimeServiceHandle rsh, Request request, boolean explicit)
    throws RuntimeServiceException;

  /**
   * Takes a long jobLastRefreshedTime with the Request, and also declares ValidationException.
   */
  void autoRefreshJobMetadata(
    RuntimeServiceHandle rsh, Request request, long jobLastRefreshedTime)
    throws RuntimeServiceException, ValidationException;
  /**
   * Works from a request id and a Collection<String> keyList rather than a Request object.
   */
  void autoRefreshJobMetaExtra(
    RuntimeServiceHandle rsh,
    long reqId,
    Collection<String> keyList)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Takes an ExecutionEvent.ExecutionStage alongside the request id.
   */
  void queueProcessDelayRequest(
    RuntimeServiceHandle rsh, long requestId, ExecutionEvent.ExecutionStage stage)
    throws RuntimeServiceException;

  /**
   * All changes travel in one UpdateRequest argument.
   */
  void updateRequest(
    RuntimeServiceHandle rsh, long reqId, UpdateRequest update)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Single-app lookup by name and ContainerInfo. getApplicationInfos takes a ContainerInfo as a
   * filter and returns a list.
   */
  RegisteredApplicationInfo getApplicationInfo(
    RuntimeServiceHandle rtSvcHdl, String appName, ContainerInfo cinfo
  )
    throws RuntimeServiceException;

  /**
   * List form of getApplicationInfo, filtered by ContainerInfo.
   */
  List<RegisteredApplicationInfo> getApplicationInfos(
    RuntimeServiceHandle rtSvcHdl, ContainerInfo cinfoFilter
  )
    throws RuntimeServiceException;

  /**
   * Resolves by app name and process group name, returning a String.
   */
  String getDeployedAppNameInProcessGroup(
    RuntimeServiceHandle rtSvcHdl, 
    String appName, 
    String pgName
  )
    throws RuntimeServiceException;

  /**
   * Returns a List<ApplicationGroupInfo> for one application name.
   */
  List<ApplicationGroupInfo> getProcessGroupsForLogicalApp(
    RuntimeServiceHandle rtSvcHdl, 
    String appName)
    throws RuntimeServiceException;

  /**
   * Takes the same EssActivationSpec type as registerApplication and returns a boolean.
   */
  boolean deactivateApp(
    RuntimeServiceHandle rtSvcHdl, EssActivationSpec spec
  )
    throws RuntimeServiceException;

  /**
   * Takes a ContainerInfo and app name and returns nothing.
   */
  void undeployApp(
    RuntimeServiceHandle rtSvcHdl,
    ContainerInfo cinfo,
    String app
  )
    throws RuntimeServiceException;

  /**
   * Takes only the app name, with no ContainerInfo or process group.
   */
  void deactivateRegisteredApps(RuntimeServiceHandle rtSvcHdl, String appName)
    throws RuntimeServiceException;

  /**
   * Takes only the app name; removeAppRegistrationsForGroup narrows this by process group.
   */
  void removeAppRegistrations(RuntimeServiceHandle rtSvcHdl, String appName)
    throws RuntimeServiceException;

  /**
   * Adds a process group argument to removeAppRegistrations.
   */
  void removeAppRegistrationsForGroup(
    RuntimeServiceHandle rtSvcHdl, 
    String appName,
    String processGroup
  )
    throws RuntimeServiceException;

  /**
   * Takes an EssActivationSpec, the type deactivateApp also takes.
   */
  void registerApplication(RuntimeServiceHandle rtSvcHdl, EssActivationSpec spec)
    throws RuntimeServiceException;

  /**
   * Adds NotAllowedException to the usual per-request exceptions.
   */
  void recoverRequest(RuntimeServiceHandle rtSvcHdl, long requestId)
    throws RequestNotFoundException, RuntimeServiceException, NotAllowedException;

  /**
   * Takes an AsyncStatus and a message String, and declares NotAllowedException as well.
   */
  void completeAsyncRequest(
    RuntimeServiceHandle   rtSvcHdl, 
    long                   requestId,
    AsyncStatus        status,
    String                 message
  )
    throws RequestNotFoundException, RuntimeServiceException, 
           NotAllowedException;

  /**
   * Keyed by process group and execution group names; declares NotAllowedException.
   */
  void cleanExecutionGroup(
    RuntimeServiceHandle   rtSvcHdl,
    String processGroup,
    String executionGroup
  )
    throws NotAllowedException, RuntimeServiceException;

  /**
   * Filters by ProcessPhase, JobType.ExecutionType and process group name, and returns ids.
   */
  List<Long> queryByPhaseAndExecType(
    RuntimeServiceHandle   rtSvcHdl,
    ProcessPhase         processPhase,
    JobType.ExecutionType   type,
    String                 pgName
  )
    throws RuntimeServiceException;

  /**
   * Takes only a process group name.
   */
  List<Long> queryKillableSpawnedRequests(
    RuntimeServiceHandle   rtSvcHdl,
    String                 pgName
  )
    throws RuntimeServiceException;

  /**
   * Returns an int for the whole handle, while getBlockedRequests returns a list per request.
   */
  int getNumBlockedRequests(RuntimeServiceHandle rtSvcHdl)
    throws RuntimeServiceException;

  /**
   * Declares AlreadyExistsException along with metadata and validation failures. addBindings
   * repeats this for a list.
   */
  void addBinding(RuntimeServiceHandle rtSvcHdl, Binding binding)
    throws MetadataNotFoundException, ValidationException, AlreadyExistsException, RuntimeServiceException;

  /**
   * List form of addBinding with the same declared exceptions.
   */
  void addBindings(RuntimeServiceHandle rtSvcHdl, List<Binding> bindings)
    throws MetadataNotFoundException, ValidationException, AlreadyExistsException, RuntimeServiceException;

  /**
   * Takes a request id and a binding MetadataObjectId and returns a boolean; tenantLeave takes
   * only the request id.
   */
  boolean tenantBoard(RuntimeServiceHandle rtSvcHdl, 
                      long             requestId, 
                      MetadataObjectId bindingId) 
    throws RuntimeServiceException, ValidationException;

  /**
   * Counterpart of tenantBoard with no binding id argument.
   */
  boolean tenantLeave(RuntimeServiceHandle rtSvcHdl, 
                      long                 requestId)
    throws RuntimeServiceException;

  /**
   * Takes a binding id and a boolean newState. An unknown binding is declared as
   * NotFoundException, not a RuntimeServiceException subtype.
   */
  void changeBindingMode(RuntimeServiceHandle rtSvcHdl,
                         MetadataObjectId     bindingId,
                         boolean              newState)
    throws ValidationException, NotFoundException, RuntimeServiceException;

  /**
   * Takes a Binding.BindingScope and three independent booleans.
   */
  void notifyBindingsChange(RuntimeServiceHandle   rtSvcHdl,
                            Binding.BindingScope scope,
                            boolean                boundAtScopeChanged,
                            boolean                idleTenantsOnly,
                            boolean                allTenantsIfAnyBound)
    throws RuntimeServiceException;

  /**
   * Returns a Binding.BindingScope for one binding id.
   */
  Binding.BindingScope getScopeIfBound(RuntimeServiceHandle rtSvcHdl, MetadataObjectId bindingId)
    throws RuntimeServiceException;

  /**
   * Single-id removal; removeBindings takes a list.
   */
  void removeBinding(RuntimeServiceHandle rtSvcHdl, MetadataObjectId bindingId)
    throws NotFoundException, RuntimeServiceException;

  /**
   * List form of removeBinding, also declaring NotFoundException.
   */
  void removeBindings(RuntimeServiceHandle rtSvcHdl, List<MetadataObjectId> bindingIds)
    throws NotFoundException, RuntimeServiceException;

  /**
   * Returns every Binding reachable through the handle as a List.
   */
  List<Binding> getBindings(RuntimeServiceHandle rtSvcHdl)
    throws RuntimeServiceException;

  /**
   * Single-binding lookup by id, declaring only RuntimeServiceException.
   */
  Binding getBinding(RuntimeServiceHandle rtSvcHdl, MetadataObjectId bindingId)
    throws RuntimeServiceException;

  /**
   * Returns InactiveBinding objects rather than Binding.
   */
  List<InactiveBinding> getInactiveBindings(RuntimeServiceHandle rtSvcHdl)
    throws RuntimeServiceException;

  /**
   * Returns one AsyncThrottle for a throttle id; getAsyncLimits returns a list for a
   * WorkAssignment.
   */
  AsyncThrottle getAsyncAllocations(RuntimeServiceHandle rtSvcHdl, MetadataObjectId throttleId)
    throws RuntimeServiceException;

  /**
   * Takes a WorkAssignment object rather than an id.
   */
  List<AsyncThrottle> getAsyncLimits(RuntimeServiceHandle rtSvcHdl, WorkAssignment workAssignment)
    throws RuntimeServiceException;

  /**
   * Returns a Diagnosis for one request.
   */
  Diagnosis getRequestDiagnosis(RuntimeServiceHandle rtSvcHdl, long reqId)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Returns a single FailedExecutionResult, while getFailedExecutionHistory returns a list of the
   * same type.
   */
  FailedExecutionResult getLastFailedExecution(RuntimeServiceHandle rtSvcHdl, long reqId)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * List form matching getLastFailedExecution.
   */
  List<FailedExecutionResult> getFailedExecutionHistory(RuntimeServiceHandle rtSvcHdl, long reqId)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Returns a long and takes a handle.
   */
  long getCurrentTime(RuntimeServiceHandle rtSvcHdl)
    throws RuntimeServiceException;

  /**
   * Takes a DiagnosticResource, the type that getDiagnosticResource returns.
   */
  RtWAReadyInfo getWorkAssignmentReadyInfo(RuntimeServiceHandle rtSvcHdl, 
                                           MetadataObjectId workAssignmentId,
                                           DiagnosticResource waResources)
    throws ValidationException, RuntimeServiceException;

  /**
   * Keyed by a work assignment MetadataObjectId and returns a List<RequestDetail>.
   */
  List<RequestDetail> queryWorkAssignmentReadyRequests(RuntimeServiceHandle rtSvcHdl, 
                                                       MetadataObjectId waId)
    throws ValidationException, RuntimeServiceException;

  /**
   * Handle-only overload; the next overload adds includeCalendarExec.
   */
  List<AppRegistrationInfo> getAppRegistrationInfo(RuntimeServiceHandle rtSvcHdl)
    throws RuntimeServiceException;

  /**
   * Adds the boolean includeCalendarExec to the handle-only form.
   */
  List<AppRegistrationInfo> getAppRegistrationInfo(
    RuntimeServiceHandle rtSvcHdl, boolean includeCalendarExec)
    throws RuntimeServiceException;

  /**
   * Redeclared from RuntimeService with the same reqId-keyed shape as getOutputContentDetail.
   */
  @Override
  ContentDetail getLogContentDetail(RuntimeServiceHandle rsh, long reqId)
    throws RuntimeServiceException;

  /**
   * Two-argument form; the overload below adds open options and more exceptions.
   */
  @Override
  ContentHandle openLogContent(RuntimeServiceHandle rsh, long requestId)
    throws NotFoundException, RuntimeServiceException;

  /**
   * Adds an EnumSet of ContentHandle.ContentOpenOptions, and additionally declares
   * RequestNotFoundException and ValidationException.
   */
  ContentHandle openLogContent(
    RuntimeServiceHandle rsh, long requestId, EnumSet<ContentHandle.ContentOpenOptions> options
  )
    throws NotFoundException, RequestNotFoundException, RuntimeServiceException,
           ValidationException;

  /**
   * Reads an int numLines of lines from a ContentHandle returned by an open method.
   */
  @Override
  String[] getLogLines(RuntimeServiceHandle rsh, ContentHandle handle, int numLines)
    throws oracle.as.scheduler.IllegalArgumentException, RuntimeServiceException;

  /**
   * Reads up to length chars; getBinaryContent is the byte[] counterpart.
   */
  @Override
  char[] getTextContent(RuntimeServiceHandle rsh, ContentHandle handle, int length)
    throws oracle.as.scheduler.IllegalArgumentException, RuntimeServiceException;

  /**
   * Takes the same ContentHandle type that the open methods return.
   */
  @Override
  void closeContent(RuntimeServiceHandle rsh, ContentHandle handle)
    throws oracle.as.scheduler.IllegalArgumentException,
           RuntimeServiceException;

  /**
   * List form; the three-argument overload selects one content by name.
   */
  @Override
  List<ContentDetail> getOutputContentDetail(RuntimeServiceHandle rsh, long reqId)
    throws RuntimeServiceException;

  /**
   * Redeclared from RuntimeService; returns a boolean for the handle.
   */
  @Override
  boolean isStandaloneEnv(RuntimeServiceHandle rtSvcHdl)
    throws RuntimeServiceException;

  /**
   * The boolean stackTraceOnly is the only option beside the handle.
   */
  List<DiagnosticWorkUnitInfo> getWorkUnitsDiagnostic(RuntimeServiceHandle rtSvcHdl, 
                                                      boolean stackTraceOnly)
    throws RuntimeServiceException;

  /**
   * Named-content form of getOutputContentDetail.
   */
  @Override
  ContentDetail getOutputContentDetail(RuntimeServiceHandle rsh, long reqId, String contentName)
    throws RuntimeServiceException;

  /**
   * Opens by request id and content name. The five-argument overload takes a
   * RequestExecutionContext instead.
   */
  @Override
  ContentHandle openOutputContent(RuntimeServiceHandle rsh, long requestId, String contentName)
    throws NotFoundException, RuntimeServiceException;

  /**
   * Takes a RequestExecutionContext, a ContentType and open options rather than a request id.
   */
  @Override
  ContentHandle openOutputContent(
    RuntimeServiceHandle rsh, RequestExecutionContext handle, String contentName,
    ContentType type, EnumSet<ContentHandle.ContentOpenOptions> options
  )
    throws NotFoundException, RequestNotFoundException, RuntimeServiceException,
           ValidationException;

  /**
   * Byte counterpart of getTextContent.
   */
  @Override
  byte[] getBinaryContent(RuntimeServiceHandle rsh, ContentHandle handle, int length)
    throws oracle.as.scheduler.IllegalArgumentException, RuntimeServiceException;

  /**
   * Handle-less inherited form; the overload below takes a RuntimeServiceHandle first.
   */
  @Override
  void logContent(RequestExecutionContext context, Level level, String msg)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Handle-taking variant of the inherited logContent.
   */
  void logContent(RuntimeServiceHandle rsh, 
                  RequestExecutionContext context, 
                  Level level, 
                  String message)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Handle-less inherited form; the overload below takes a handle first.
   */
  @Override
  void writelnContent(ContentHandle handle, String data)
    throws oracle.as.scheduler.IllegalArgumentException, NotFoundException, RuntimeServiceException, ValidationException;

  /**
   * Handle-taking variant of writelnContent.
   */
  void writelnContent(RuntimeServiceHandle rsh, ContentHandle handle, String data)
    throws oracle.as.scheduler.IllegalArgumentException, NotFoundException, RuntimeServiceException, ValidationException;

  /**
   * String form of writeContent without a service handle.
   */
  @Override
  void writeContent(ContentHandle handle, String data)
    throws oracle.as.scheduler.IllegalArgumentException, NotFoundException, RuntimeServiceException, ValidationException;

  /**
   * Handle-taking String variant.
   */
  void writeContent(RuntimeServiceHandle rsh, ContentHandle handle, String data)
    throws oracle.as.scheduler.IllegalArgumentException, NotFoundException, RuntimeServiceException, ValidationException;

  /**
   * char[] form without a service handle.
   */
  @Override
  void writeContent(ContentHandle handle, char[] data)
    throws oracle.as.scheduler.IllegalArgumentException, NotFoundException, RuntimeServiceException, ValidationException;

  /**
   * Handle-taking char[] variant.
   */
  void writeContent(RuntimeServiceHandle rsh, ContentHandle handle, char[] data)
    throws oracle.as.scheduler.IllegalArgumentException, NotFoundException, RuntimeServiceException, ValidationException;

  /**
   * byte[] form without a service handle.
   */
  @Override
  void writeContent(ContentHandle handle, byte[] data)
    throws oracle.as.scheduler.IllegalArgumentException, NotFoundException, RuntimeServiceException, ValidationException;

  /**
   * Handle-taking byte[] variant.
   */
  void writeContent(RuntimeServiceHandle rsh, ContentHandle handle, byte[] data)
    throws oracle.as.scheduler.IllegalArgumentException, NotFoundException, RuntimeServiceException, ValidationException;

  /**
   * Inherited check; the overload below adds a handle argument.
   */
  @Override
  boolean outputContentExists(RequestExecutionContext context, String contentName)
    throws RuntimeServiceException, RequestNotFoundException;

  /**
   * Handle-taking variant of outputContentExists.
   */
  boolean outputContentExists(RuntimeServiceHandle rsh,
                              RequestExecutionContext context,
                              String contentName)
    throws RuntimeServiceException, RequestNotFoundException;

  /**
   * Takes a List of content names to delete in one call.
   */
  @Override
  void deleteOutputContent(RequestExecutionContext context, List<String> contentNames)
      throws RuntimeServiceException, RequestNotFoundException;

  /**
   * Handle-taking variant of deleteOutputContent.
   */
  void deleteOutputContent(RuntimeServiceHandle rsh, RequestExecutionContext context,
                                  List<String> contentNames)
      throws RuntimeServiceException, RequestNotFoundException;

  /**
   * EM alerts.
   */
  Map<String, Integer> queryRequestCountsForEMAlert(
    RuntimeServiceHandle rtSvcHdl, String appName, int minsPast,
    int thresholdValue
  )
    throws ValidationException, RuntimeServiceException;


  /**
   * EM alerts.
   */
  Map<String, Long> queryLongRunningRequestsByJobDefn(
    RuntimeServiceHandle rtSvcHdl, String appName, List<String> jobDefnIds)
    throws RuntimeServiceException;

  // ImportExport
  ContentHandle openLogContentForImport(
    RuntimeServiceHandle rtSvcHandle,
    long reqId)
    throws RequestNotFoundException, RuntimeServiceException, ValidationException;

  /**
   * Takes the String data with a ContentHandle; importOutputData is the byte[] counterpart for
   * output content.
   */
  void importLogData(
    RuntimeServiceHandle rtSvcHandle,
    ContentHandle handle,
    String data)
    throws NotFoundException, oracle.as.scheduler.IllegalArgumentException, RuntimeServiceException, ValidationException;

  /**
   * Opens output content by request id and name for import, pairing with importOutputData.
   */
  ContentHandle openOutputContentForImport(
    RuntimeServiceHandle rtSvcHandle,
    long reqId,
    String contentName)
    throws RequestNotFoundException, RuntimeServiceException, ValidationException;

  /**
   * byte[] counterpart of importLogData.
   */
  void importOutputData(RuntimeServiceHandle rtSvcHandle, ContentHandle handle, byte[] data)
    throws oracle.as.scheduler.IllegalArgumentException, NotFoundException, RuntimeServiceException, ValidationException;


  /**
   * Returns a List<ServerInfo> for the handle.
   */
  List<ServerInfo> getServersInfo(RuntimeServiceHandle rsh) throws RuntimeServiceException;

  /**
   * Returns a String for the handle.
   */
  String getSchemaVersion(RuntimeServiceHandle rsh) throws RuntimeServiceException;

  /**
   * Takes no handle; its result type is what getWorkAssignmentReadyInfo accepts.
   */
  DiagnosticResource getDiagnosticResource() throws RuntimeServiceException;
}
