/*
 * Declares the operations a client can call on the runtime service MBean, with no method bodies:
 * submitting requests, changing them by their long id, querying them, managing bindings and
 * throttles, and reading or importing log and output content. Most operations declare IOException
 * next to the JMX exceptions, so a proxy built on this interface can hand connection failures to
 * the caller as checked exceptions rather than wrapped in UndeclaredThrowableException. Queries
 * and content reads are multi-step: an execute or open call returns a handle, later fetch, read or
 * import calls take that handle, and a matching close call takes it last. Three constants give the
 * expected protocol version and the name under which the MBean is registered.
 */
package oracle.as.scheduler.management;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.InvalidAttributeValueException;
import javax.management.OperationsException;
import javax.management.RuntimeOperationsException;
import javax.management.openmbean.TabularData;

import oracle.as.scheduler.CalendarWrapper;
import oracle.as.scheduler.Diagnosis;
import oracle.as.scheduler.FailedExecutionResult;
import oracle.as.scheduler.Filter;
import oracle.as.scheduler.JobType;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.PropertyValue;
import oracle.as.scheduler.RequestDetail;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RequestSummary;
import oracle.as.scheduler.RuntimeService;
import oracle.as.scheduler.SQLJobDetail;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.State;
import oracle.as.scheduler.Trigger;
import oracle.as.scheduler.WorkAssignment;
import oracle.as.scheduler.async.AsyncStatus;
import oracle.as.scheduler.request.ContentDetail;
import oracle.as.scheduler.request.ContentHandle;

/**
 * Fields of an interface are implicitly public, static and final, so s_protocolVersion is the
 * single ProtocolVersion(1, 0, 0), whose version string is "1.0.0". s_mbeanObjectNameString is
 * computed once, when the interface is initialized, by passing s_shortName to ObjectNameUtil.
 */
public interface RuntimeServiceMXBeanProxy
{
  /**
   * Expected ProtocolVersion
   */
  public static ProtocolVersion s_protocolVersion = new ProtocolVersion(1, 0, 0);

  /**
   * Used as the short name for the MBean and should be appended to the ESS MBean domain to
   * form the complete ObjectName
   */
  public static String s_shortName = "RuntimeService";

  /**
   * Full name for the MBean based on the ess MBean domain and short name
   */
  public static String s_mbeanObjectNameString = ObjectNameUtil.createEssMBeanNameString(s_shortName);

  /**
   * A caller can check the server's version against s_protocolVersion. ProtocolVersion declares no
   * equals method, so that check compares getMajorVersion, getMinorVersion and getPatchVersion
   * rather than calling equals.
   */
  public abstract ProtocolVersion getProtocolVersion() throws IOException;

  /**
   * Shortest submission form: only a job definition id, a start time and parameters, with no
   * schedule, trigger or end time. The returned long is the value the per-request methods below
   * take as requestId.
   */
  public long submitRequest(String requestName, MetadataObjectId jobId, CalendarWrapper effectiveStart,
    RequestParameters parameters) throws IOException, InstanceNotFoundException, InvalidAttributeValueException,
    RuntimeOperationsException;

  /**
   * Adds schedule and trigger ids and an end time to the form above; each of the three ids is a
   * MetadataObjectId, and the throws list is the same.
   */
  public long submitRequest(String requestName, MetadataObjectId jobId, MetadataObjectId scheduleId,
                            MetadataObjectId triggerId, CalendarWrapper effectiveStart,
                            CalendarWrapper effectiveEnd, RequestParameters parameters) throws IOException,
    InstanceNotFoundException, InvalidAttributeValueException, RuntimeOperationsException;

  /**
   * Ad hoc form: no job definition id. The execution type, Schedule and Trigger are passed as
   * objects instead of ids, and unlike the id-taking forms no InstanceNotFoundException is
   * declared.
   */
  public long submitAdHocRequest(String requestName, JobType.ExecutionType executionType, Schedule schedule,
                                 Trigger trigger, CalendarWrapper effectiveStart, CalendarWrapper effectiveEnd,
                                 RequestParameters parameters) throws IOException, InvalidAttributeValueException,
    RuntimeOperationsException;

  /**
   * Mixes the two styles: the definition is referenced by id, and InstanceNotFoundException is
   * declared as in the other id-taking forms, while schedule and trigger are passed as objects.
   */
  public long submitPartAdHocRequest(String requestName, MetadataObjectId definitionId, Schedule schedule,
                                     Trigger trigger, CalendarWrapper effectiveStart,
                                     CalendarWrapper effectiveEnd, RequestParameters parameters) throws IOException,
    InstanceNotFoundException, InvalidAttributeValueException, RuntimeOperationsException;

  /**
   * Same parameter list and throws list as setRequestParameter below: a request id, a name and a
   * PropertyValue.
   */
  public void updateRequestProperty(long requestId, String name, PropertyValue value) throws IOException,
    InstanceNotFoundException, InvalidAttributeValueException, RuntimeOperationsException;

  public void setRequestParameter(long requestId, String name, PropertyValue value) throws IOException,
    InstanceNotFoundException, InvalidAttributeValueException, RuntimeOperationsException;

  /**
   * The state comes back as a String, while queryUserRequests and queryApplicationRequests take
   * State[] filters.
   */
  public String getRequestState(long requestId) throws IOException, InstanceNotFoundException,
    RuntimeOperationsException;

  /**
   * Takes a job instance id, not a request id, and yields several request ids.
   */
  public long[] getRequests(long jobInstanceId) throws IOException, InstanceNotFoundException,
    RuntimeOperationsException;

  public RequestDetail getRequestDetail(long requestId) throws IOException, InstanceNotFoundException,
    RuntimeOperationsException;

  /**
   * Starts a query and returns a QueryResultHandle. getQueryRequestsCount and the
   * fetchQueryResults overloads take that handle, and close(QueryResultHandle) takes it last.
   */
  public QueryResultHandle executeQueryRequests(Filter filter, RuntimeService.QueryField sort, boolean sortAscending)
    throws IOException, InvalidAttributeValueException, RuntimeOperationsException;

  /**
   * Same as above plus includeChildren; the three-argument form passes no such flag.
   */
  public QueryResultHandle executeQueryRequests(Filter filter, RuntimeService.QueryField sort, boolean sortAscending,
                                                boolean includeChildren) throws IOException,
    InvalidAttributeValueException, RuntimeOperationsException;

  /**
   * Counts through the handle without fetching rows, and unlike the fetch overloads declares no
   * InstanceNotFoundException.
   */
  public long getQueryRequestsCount(QueryResultHandle handle) throws IOException, RuntimeOperationsException;

  /**
   * Five fetchQueryResults overloads differ only in which of maxResults, includeBuffers and
   * includeChildren they pass; each takes the handle from executeQueryRequests and returns
   * RequestDetail[].
   */
  public RequestDetail[] fetchQueryResults(QueryResultHandle handle) throws IOException, InstanceNotFoundException,
    RuntimeOperationsException;

  public RequestDetail[] fetchQueryResults(QueryResultHandle handle, int maxResults) throws IOException,
    InstanceNotFoundException, RuntimeOperationsException;

  public RequestDetail[] fetchQueryResults(QueryResultHandle handle, boolean includeBuffers) throws IOException,
    InstanceNotFoundException, RuntimeOperationsException;

  public RequestDetail[] fetchQueryResults(QueryResultHandle handle, int maxResults, boolean includeBuffers)
    throws IOException, InstanceNotFoundException, RuntimeOperationsException;

  /**
   * The only fetch overload that passes all three options.
   */
  public RequestDetail[] fetchQueryResults(QueryResultHandle handle, int maxResults, boolean includeBuffers,
                                           boolean includeChildren) throws IOException, InstanceNotFoundException,
    RuntimeOperationsException;

  /**
   * Last step for a handle from executeQueryRequests, after counting and fetching.
   */
  public void close(QueryResultHandle handle) throws IOException, RuntimeOperationsException;

  /**
   * Hold, release and delete each declare both IllegalStateException and OperationsException;
   * cancelRequest declares IllegalStateException but not OperationsException.
   */
  public void holdRequest(long requestId) throws IOException, InstanceNotFoundException, IllegalStateException,
    OperationsException, RuntimeOperationsException;

  public void releaseRequest(long requestId) throws IOException, InstanceNotFoundException, IllegalStateException,
    OperationsException, RuntimeOperationsException;

  public void cancelRequest(long requestId) throws IOException, IllegalStateException, InstanceNotFoundException,
    RuntimeOperationsException;

  public void deleteRequest(long requestId) throws IOException, InstanceNotFoundException, IllegalStateException,
    OperationsException, RuntimeOperationsException;

  /**
   * Filters by processor name and a running time and returns full RequestDetail records, while the
   * other query* methods return RequestSummary or TabularData.
   */
  public RequestDetail[] queryLongRunningRequests(String processor, int runningTime) throws IOException,
    RuntimeOperationsException;

  /**
   * Filters arrive as predicate strings plus a State array rather than the Filter object that
   * executeQueryRequests takes.
   */
  public RequestSummary[] queryUserRequests(String activeTimePredicate, State[] state, String requestPredicate)
    throws IOException, RuntimeOperationsException;

  /**
   * Bounds results by a completion time window, a backlog request id bound and a row cap;
   * queryJobCompletedRequests takes the same last four parameters.
   */
  public RequestSummary[] queryUserCompletedRequests(String agent, String jobNameContains,
                                                     CalendarWrapper completionTimeWindowStart,
                                                     CalendarWrapper completionTimeWindowEnd,
                                                     long backlogRequestIdBound, int maxResultRows) throws IOException,
    RuntimeOperationsException;

  /**
   * Returns TabularData, an open MBean type, instead of a RequestSummary array. filters and
   * orderbyList are plain String maps and lists, which MXBean type mapping can carry.
   */
  public TabularData queryCompletedRequestsDetail(String userName, String applicationName, int numberOfDays,
                                                  int maxRows, long lastRequestId, int timeZoneShift,
                                                  Map<String, String> filters, List<String> orderbyList)
    throws IOException, RuntimeOperationsException;

  /**
   * Same TabularData style as the completed-requests query, with propertyList choosing properties
   * where that method takes orderbyList.
   */
  public TabularData queryLongRunningRequestsDetail(String userName, String applicationName, int numberOfDays,
                                                    Map<String, String> filters, List<String> propertyList)
    throws IOException, RuntimeOperationsException;

  public TabularData queryReadyRequestsDetail(String userName, Map<String, String> filters, List<String> propertyList)
    throws IOException, RuntimeOperationsException;

  /**
   * Takes only a processor name, with no state or time filter.
   */
  public RequestSummary[] queryRunningRequestsByProcessor(String processorName) throws IOException,
    RuntimeOperationsException;

  public RequestSummary[] queryApplicationRequests(State[] state, String applicationName) throws IOException,
    RuntimeOperationsException;

  /**
   * Same window, bound and row-cap parameters as queryUserCompletedRequests, selecting by name or
   * filter and application instead of agent.
   */
  public RequestSummary[] queryJobCompletedRequests(String nameOrFilter, String applicationName,
                                                    CalendarWrapper completionTimeWindowStart,
                                                    CalendarWrapper completionTimeWindowEnd,
                                                    long backlogRequestIdBound, int maxResultRows) throws IOException,
    RuntimeOperationsException;

  public RequestSummary[] queryWorkAssignmentRequests(String nameOrFilter, String type,
                                                      CalendarWrapper completionTimeWindowStart, int maxResultRows)
    throws IOException, RuntimeOperationsException;

  /**
   * All three snapshot queries take maxResultRows and timeZoneShift; the weekly one adds
   * startingDay and the daily one startingHour.
   */
  public RequestSummary[] querySnapshotMonthlyRequests(int maxResultRows, int timeZoneShift) throws IOException,
    RuntimeOperationsException;

  public RequestSummary[] querySnapshotWeeklyRequests(int maxResultRows, int timeZoneShift, int startingDay)
    throws IOException, RuntimeOperationsException;

  public RequestSummary[] querySnapshotDailyRequests(int maxResultRows, int timeZoneShift, int startingHour)
    throws IOException, RuntimeOperationsException;

  /**
   * Single-request counterpart of the summary queries; unlike getRequestDetail it declares no
   * InstanceNotFoundException.
   */
  public RequestSummary queryRequestSummary(long requestId) throws IOException, RuntimeOperationsException;

  public SQLJobDetail getSQLJobDetail(long requestId) throws IOException, InstanceNotFoundException,
    RuntimeOperationsException;

  public SpawnedJobDetail getSpawnedJobDetail(long requestId) throws IOException, InstanceNotFoundException,
    RuntimeOperationsException;

  /**
   * getBlockedRequests and getBlockingRequests take the same request id and each return a long[]
   * of request ids.
   */
  public long[] getBlockedRequests(long requestId) throws IOException, InstanceNotFoundException,
    RuntimeOperationsException;

  public long[] getBlockingRequests(long requestId) throws IOException, InstanceNotFoundException,
    RuntimeOperationsException;

  /**
   * Declares InvalidAttributeValueException besides InstanceNotFoundException, the only
   * per-request change here that takes a bare int.
   */
  public void changeRequestPriority(long requestId, int priority) throws IOException, InvalidAttributeValueException,
    InstanceNotFoundException, RuntimeOperationsException;

  /**
   * replaceScheduleAdhoc passes a Schedule object and replaceSchedule a MetadataObjectId;
   * replaceScheduleStartEnd takes both plus new start and end times.
   */
  public void replaceScheduleAdhoc(long requestId, Schedule schedule) throws IOException, InstanceNotFoundException,
    InvalidAttributeValueException, RuntimeOperationsException;

  public void replaceSchedule(long requestId, MetadataObjectId scheduleId) throws IOException, InstanceNotFoundException,
    InvalidAttributeValueException, RuntimeOperationsException;

  public void replaceScheduleStartEnd(long requestId, MetadataObjectId scheduleId, Schedule schedule,
                                      CalendarWrapper newStart, CalendarWrapper newEnd)
    throws IOException, InstanceNotFoundException, InvalidAttributeValueException, RuntimeOperationsException;

  /**
   * Changes only start and end, leaving the schedule untouched by its arguments.
   */
  public void updateRequestStartEnd(long requestId, CalendarWrapper newStart,
                                    CalendarWrapper newEnd) throws IOException, InstanceNotFoundException,
    InvalidAttributeValueException, RuntimeOperationsException;

  /**
   * Adds a single binding to the system.
   */
  public void addBinding(Binding binding) throws IOException, InstanceNotFoundException, InstanceAlreadyExistsException,
    InvalidAttributeValueException, RuntimeOperationsException;

  /**
   * Adds bindings to the system.
   */
  public void addBindings(List<Binding> bindings) throws IOException, InstanceNotFoundException,
    InstanceAlreadyExistsException, InvalidAttributeValueException, RuntimeOperationsException;

  /**
   * Removes a single binding from the system.
   */
  public void removeBinding(MetadataObjectId bindingId) throws IOException, InstanceNotFoundException,
    RuntimeOperationsException;

  /**
   * Removes bindings from the system.
   */
  public void removeBindings(List<MetadataObjectId> bindings) throws IOException, InstanceNotFoundException,
    RuntimeOperationsException;

  /**
   * Set this binding to active or inactive mode.
   */
  public void changeBindingMode(MetadataObjectId bindingId, boolean enabled) throws IOException,
    InstanceNotFoundException, InvalidAttributeValueException, RuntimeOperationsException;

  /**
   * Lists all bindings in the system.
   */
  public List<Binding> getBindings() throws IOException, RuntimeOperationsException;

  /**
   * @return an array of backlog request ids
   */
  public long[] getExecutingRequests() throws IOException, RuntimeOperationsException;

  /**
   * Takes an invocationId rather than a requestId, as completeAsyncRequest below does.
   */
  public void recoverRequest(long invocationId) throws IOException, InstanceNotFoundException,
    OperationsException, RuntimeOperationsException;

  /**
   * Completes an asynchronously executed request with the given status and message.
   */
  public void completeAsyncRequest(long invocationId, AsyncStatus status, String message) throws IOException,
    InstanceNotFoundException, OperationsException, RuntimeOperationsException;

  /**
   * @return the diagnosis of the request
   */
  public Diagnosis getRequestDiagnosis(long requestId) throws IOException, InstanceNotFoundException,
    RuntimeOperationsException;

  /**
   * getLastFailedExecution returns one FailedExecutionResult; getFailedExecutionHistory returns a
   * List of them for the same request id.
   */
  public FailedExecutionResult getLastFailedExecution(long requestId) throws IOException, InstanceNotFoundException,
    RuntimeOperationsException;

  public java.util.List<FailedExecutionResult> getFailedExecutionHistory(long requestId) throws IOException,
    InstanceNotFoundException, RuntimeOperationsException;

  /**
   * Returns a List of RequestDetail where the other queries return arrays, keyed by a work
   * assignment id.
   */
  public java.util.List<RequestDetail> queryWorkAssignmentReadyRequests(MetadataObjectId id) throws IOException,
    InvalidAttributeValueException, RuntimeOperationsException;

  /**
   * Create a request to purge requests and their data based on the specified filter.
   */
  long submitBatchDeleteRequest(String requestName, CalendarWrapper calendar,
                                RequestParameters parameters) throws IOException, InstanceNotFoundException,
    InvalidAttributeValueException, RuntimeOperationsException;

  /**
   * Extends the form above with a filter id, a schedule, and start and end times. The other form
   * omits the public modifier, which interface methods have either way.
   */
  public long submitBatchDeleteRequest(String requestName, MetadataObjectId filterId, Schedule schedule,
                                       CalendarWrapper start, CalendarWrapper end,
                                       RequestParameters parameters) throws IOException, InstanceNotFoundException,
    InvalidAttributeValueException, RuntimeOperationsException;

  /**
   * The throttle methods are deprecated except getAsyncLimits, which takes a WorkAssignment object
   * rather than ids.
   */
  @Deprecated
  public void updateAsyncThrottle(AsyncThrottle throttle) throws IOException, RuntimeOperationsException;

  /**
   * Update the list of throttles for a work assignment. All the throttles in the
   * list are for the same work assignment, but for different workshifts.
   */
  @Deprecated
  public void updateAsyncThrottle(List<AsyncThrottle> throttles) throws IOException, RuntimeOperationsException;

  /**
   * Finds the Work Assignment for this workshift and returns the corresponding throttle.
   */
  @Deprecated
  public AsyncThrottle getAsyncThrottleForWorkshift(MetadataObjectId workshiftId) throws IOException,
    RuntimeOperationsException;

  /**
   * Declares no IOException. The final on the parameter has no effect on callers or
   * implementations.
   */
  public List<AsyncThrottle> getAsyncLimits(final WorkAssignment wa) throws RuntimeOperationsException;

  /**
   * Picks one throttle by work assignment id and workshift id; the one-argument overload below
   * returns the throttles for all workshifts of that work assignment and declares no IOException.
   */
  @Deprecated
  public AsyncThrottle getAsyncThrottle(MetadataObjectId waId, MetadataObjectId workshiftId) throws IOException,
    RuntimeOperationsException;

  /**
   * Obtains ALL of the workshift throttles for a work assignment.
   */
  @Deprecated
  public List<AsyncThrottle> getAsyncThrottle(MetadataObjectId waId) throws RuntimeOperationsException;

  /**
   * Names the group and application as Strings and declares OperationsException but not
   * IOException.
   */
  public void cleanExecutionGroup(String groupName, String appName) throws OperationsException,
    RuntimeOperationsException;

  /**
   * @return List of InactiveBinding objects
   */
  public List<InactiveBinding> getInactiveBindings() throws RuntimeOperationsException;

  /**
   * @return List of registration info of the applications registered with ESS
   */
  public List<AppRegistrationInfo> getApplicationsInfo() throws RuntimeOperationsException;

  /**
   * Same as above plus the showModule flag.
   */
  public List<AppRegistrationInfo> getApplicationsInfo(boolean showModule) throws RuntimeOperationsException;

  public List<ServerInfo> getServersInfo() throws RuntimeOperationsException;

  /**
   * @return Returns the Schema Version
   */
  public String getSchemaVersion() throws RuntimeOperationsException;

  /**
   * @return Returns information on all pending work units
   */
  public List<DiagnosticWorkUnitInfo> getWorkUnitsDiagnostic(boolean groupByRequest) throws RuntimeOperationsException;

  /**
   * Returns metadata about the log; openLogContent returns the ContentHandle used for reading it.
   */
  public ContentDetail getLogContentDetail(long requestId) throws IOException, InstanceNotFoundException,
    RuntimeOperationsException;

  /**
   * Read path for a log: this handle goes to getLogLines or getTextContent and then to
   * closeContent.
   */
  public ContentHandle openLogContent(long requestId) throws IOException, InstanceNotFoundException,
    RuntimeOperationsException;

  /**
   * Import path for a log: this handle goes to importLogData. Neither this method nor
   * importLogData declares IOException.
   */
  public ContentHandle openLogContentForImport(long requestId) throws InstanceNotFoundException,
    RuntimeOperationsException, InvalidAttributeValueException;

  /**
   * Overwrites existing data
   * @param handle
   * @param importData
   * @throws InstanceNotFoundException
   * @throws InvalidAttributeValueException if handle is not open for import
   * @throws RuntimeOperationsException
   */
  public void importLogData(ContentHandle handle, String importData) throws InstanceNotFoundException,
    InvalidAttributeValueException, RuntimeOperationsException;

  /**
   * numberOfLines caps how many lines one call returns.
   */
  public String[] getLogLines(ContentHandle handle, int numberOfLines) throws IOException,
    InvalidAttributeValueException, RuntimeOperationsException;

  /**
   * Reads characters through a handle; getBinaryContent reads bytes through one instead.
   */
  public char[] getTextContent(ContentHandle handle, int numberOfCharacters) throws IOException,
    InvalidAttributeValueException, RuntimeOperationsException;

  /**
   * Takes any ContentHandle, for logs or outputs alike, and declares
   * InvalidAttributeValueException.
   */
  public void closeContent(ContentHandle handle) throws IOException, InvalidAttributeValueException,
    RuntimeOperationsException;

  /**
   * Returns the details of every output of a request as a List; the overload below selects one
   * output by name and adds InstanceNotFoundException.
   */
  public List<ContentDetail> getOutputContentDetail(long requestId) throws IOException, RuntimeOperationsException;

  /**
   * Takes no arguments and reports a single boolean about the environment.
   */
  public boolean isStandaloneEnv() throws IOException, RuntimeOperationsException;

  public ContentDetail getOutputContentDetail(long requestId, String outputName) throws IOException,
    InstanceNotFoundException, RuntimeOperationsException;

  /**
   * @param requestId
   * @param outputName
   * @return ContentHandle
   * @throws IOException
   * @throws InstanceNotFoundException if Request or Output object not in database
   * @throws RuntimeOperationsException
   */
  public ContentHandle openOutputContent(long requestId, String outputName) throws IOException,
    InstanceNotFoundException, RuntimeOperationsException;

  /**
   * Open content for importing data into. Typically called before importOutputData.
   * @param requestId
   * @param outputName
   * @return ContentHandle
   * @throws IOException
   * @throws InstanceNotFoundException if Request or Output object not in database
   * @throws RuntimeOperationsException
   */
  public ContentHandle openOutputContentForImport(long requestId, String outputName) throws InstanceNotFoundException,
    RuntimeOperationsException, InvalidAttributeValueException;

  /**
   * Overwrites existing data
   * @param handle
   * @param importData
   * @throws InstanceNotFoundException
   * @throws InvalidAttributeValueException if handle is not open for import
   * @throws RuntimeOperationsException
   */
  public void importOutputData(ContentHandle handle, byte[] importData) throws InstanceNotFoundException,
    InvalidAttributeValueException, RuntimeOperationsException;

  /**
   * Reads bytes through a handle from openOutputContent; numberOfBytes caps one call's result.
   */
  public byte[] getBinaryContent(ContentHandle handle, int numberOfBytes) throws IOException,
    InvalidAttributeValueException, RuntimeOperationsException;

  /**
   * Returns one Boolean per request id, keyed by that id.
   */
  public Map<Long, Boolean> checkRequestPrivilege(long[] requestIds, String[] privileges) throws IOException,
    InvalidAttributeValueException, RuntimeOperationsException;

  /**
   * Returns a nested map: for each request id, one Boolean per access level name.
   */
  public Map<Long, Map<String, Boolean>> checkDetailedPermissions(long[] requestIds, String[] fGAccessLevels)
    throws IOException, InvalidAttributeValueException, RuntimeOperationsException;

  /**
   * attribute, threshold and timeZoneShift shape the counts, returned as a map from String keys to
   * Integer counts.
   */
  public Map<String, Integer> queryRequestCountsForEMAlert(String attribute, int threshold, int timeZoneShift)
    throws IOException, InvalidAttributeValueException, RuntimeOperationsException;

  /**
   * Returns durations or counts as Long values keyed by String, filtered by the String list.
   */
  public Map<String, Long> queryLongRunningRequestsByJobDefn(String attribute, List<String> filters)
    throws IOException, RuntimeOperationsException;

  /**
   * Takes a Set of State values rather than an array, with filters, an application name and an
   * applicationSharing flag.
   */
  public List<StateTiming> getStateTimingByJobDefinition(Set<State> states, List<String> filters, String application,
                                                         boolean applicationSharing) throws IOException,
    RuntimeOperationsException;
}
