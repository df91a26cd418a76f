/*
 * Most public operations wrap one runtime call in a lambda and hand it to call, which opens a
 * runtime handle for the configured application, runs the lambda and closes the handle with commit
 * or rollback. The helpers call, callValid, callFound and callAny differ only in which JMX
 * exceptions they let through; the rest become RuntimeOperationsException, so each public method
 * throws only what it declares. The one state shared between operations is the table of kept
 * request queries. executeQueryRequests stores the full id list under a new id, fetchQueryResults
 * removes ids from its front piece by piece, and close drops it. Binding changes notify each
 * affected scope inside the same handle as the change.
 */
package oracle.as.scheduler.management;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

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
import oracle.as.scheduler.MetadataNotFoundException;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.MetadataServiceHandle;
import oracle.as.scheduler.NotFoundException;
import oracle.as.scheduler.PropertyValue;
import oracle.as.scheduler.RequestDetail;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RequestSummary;
import oracle.as.scheduler.RuntimeService;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.SQLJobDetail;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.State;
import oracle.as.scheduler.Trigger;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.WorkAssignment;
import oracle.as.scheduler.async.AsyncStatus;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.InternalConstants;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.metadata.MetadataServiceCore;
import oracle.as.scheduler.metadata.MetadataServiceFactory;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContextFactory;
import oracle.as.scheduler.request.ContentDetail;
import oracle.as.scheduler.request.ContentHandle;
import oracle.as.scheduler.runtime.RuntimeCore;
import oracle.as.scheduler.runtime.RuntimeStore;
import oracle.as.scheduler.runtime.helper.RuntimeServiceContextFactory;
import oracle.as.scheduler.security.RuntimeDataPermission;

/**
 * The RuntimeService MBean: the runtime service for management clients. Each operation runs in
 * the caller's thread, under the caller's Subject: it opens a runtime handle with the MBean
 * context through the runtime store, makes the runtime call of the same purpose and closes the
 * handle (committing, or rolling back when the call failed). A request or metadata object that
 * is not found is reported as InstanceNotFoundException, a validation failure as
 * InvalidAttributeValueException, any other failure as RuntimeOperationsException.
 * <p>
 * A request query is kept under a {@link QueryResultHandle} from executeQueryRequests until it
 * is closed; its results are fetched in pieces.
 */
public class RuntimeServiceMXBeanImpl implements RuntimeServiceMXBeanProxy
{
    /** The batch-delete job definition. */
    private static final MetadataObjectId BATCH_DELETE_JOB = MetadataObjectId.createMetadataObjectId(
        MetadataObjectId.MetadataObjectType.JOB_DEFINITION, "/oracle/as/ess/essapp/internal",
        InternalConstants.BATCHDELETE_JOBDEF_NAME);

    /**
     * Source of the runtime handles, of the RuntimeCore the calls go to and, for the async
     * throttle methods, of the work assignment manager; handles are local to each call, so none is
     * held between operations.
     */
    private final RuntimeStore m_store;
    /** The logical application the handles are opened for. */
    private final String m_application;
    /**
     * Localizes the message of each RuntimeOperationsException built by refused.
     */
    private final EssMessages m_messages = EssMessages.getInstance();

    /** The open queries by id: the request ids not fetched yet, and how many there were. */
    private final Map<Long, OpenQuery> m_queries = new ConcurrentHashMap<Long, OpenQuery>();
    /**
     * Last query id handed out; incrementAndGet gives 1 for the first query, then 2, 3 and so on,
     * so ids stay unique even under concurrent executeQueryRequests calls.
     */
    private final AtomicLong m_lastQueryId = new AtomicLong();

    /**
     * State of one kept query; fetchQueryResults locks on the instance itself while it takes ids
     * off m_pending.
     */
    private static final class OpenQuery
    {
        /**
         * Ids still to be fetched, in the order the query returned them; the list comes from
         * Collections.list, an ArrayList, so the subList view taken in fetchQueryResults can be
         * cleared to remove ids.
         */
        final List<Long> m_pending;
        /**
         * Number of ids the query found, fixed at construction: it does not go down as ids are
         * fetched, e.g. 250 stays 250 after two fetches of 100.
         */
        final long m_count;

        OpenQuery(List<Long> requestIds)
        {
            m_pending = requestIds;
            m_count = requestIds.size();
        }
    }

    /** A runtime call made in a handle of its own. */
    private interface Call<T>
    {
        /**
         * Runs one runtime operation with the handle that call opened; its result is what call
         * returns, and any exception it throws is mapped by call.
         */
        T run(RuntimeCore runtime, RuntimeServiceHandle h) throws Exception;
    }

    /**
     * @param store the runtime store
     * @param application the logical application the operations are made for
     */
    public RuntimeServiceMXBeanImpl(RuntimeStore store, String application)
    {
        m_store = store;
        m_application = application;
    }

    //------------------------------------------------------------------------
    // The call and the mapping of its exceptions

    /**
     * Opens a handle with the MBean context, makes the call and closes the handle: committed
     * when the call returned, rolled back when it failed.
     */
    private <T> T call(Call<T> call) throws InstanceNotFoundException, InvalidAttributeValueException
    {
        // Stays null if opening the handle throws, and close is then still reached with null.
        RuntimeServiceHandle h = null;
        // Starts true so that every exit before the call returns, including a failure to open the
        // handle, closes with rollback; only a successful run clears it.
        boolean rollback = true;
        try
        {
            // A new handle for every call, with the MBean context of this instance's application.
            h = m_store.openInternal(RuntimeServiceContextFactory.getInstance().getMBeanContext(m_application));
            T result = call.run(m_store.getRuntimeCore(), h);
            rollback = false;
            return result;
        }
        catch (InstanceNotFoundException | InvalidAttributeValueException | RuntimeOperationsException e)
        {
            // Already exceptions a public method may throw, e.g. from a nested refused or a lambda
            // that raises them itself; passing them on keeps them from being wrapped a second time
            // by the general catch below.
            throw e;
        }
        catch (Exception e)
        {
            // the runtime may report a missing object or a validation failure as the cause of
            // another exception
            for (Throwable t = e; t != null; t = t.getCause())
            {
                // The chain is walked from the outermost exception inward and the first match
                // decides: a RuntimeException wrapping a ValidationException becomes
                // InvalidAttributeValueException with the ValidationException's message, and the
                // outer exception is kept as its cause.
                if (t instanceof RequestNotFoundException || t instanceof NotFoundException ||
                    t instanceof MetadataNotFoundException)
                    throw (InstanceNotFoundException) new InstanceNotFoundException(t.getMessage()).initCause(e);
                // Written with its package because the plain name would mean
                // java.lang.IllegalArgumentException, a different class that is not matched here.
                if (t instanceof ValidationException || t instanceof oracle.as.scheduler.IllegalArgumentException)
                    throw (InvalidAttributeValueException) new InvalidAttributeValueException(t.getMessage())
                        .initCause(e);
            }
            // Nothing in the chain was a missing object or a validation failure, so the failure is
            // reported as RuntimeOperationsException.
            throw refused(e);
        }
        finally
        {
            try
            {
                // Commits when rollback is false, otherwise rolls back; this runs on every exit,
                // so a handle opened above is closed before the method returns or throws.
                m_store.close(h, rollback);
            }
            catch (EssCoreException e)
            {
                // A failed rollback is swallowed so the exception already being thrown reaches the
                // caller; a failed commit is thrown instead, replacing the result the try block
                // was returning, so the caller does not see success.
                if (!rollback)
                    throw refused(e);
            }
        }
    }

    /** A call of an operation that declares no InstanceNotFoundException. */
    private <T> T callValid(Call<T> call) throws InvalidAttributeValueException
    {
        try
        {
            return call(call);
        }
        catch (InstanceNotFoundException e)
        {
            // The operation declares only InvalidAttributeValueException, so a not-found is turned
            // into RuntimeOperationsException to keep the throws clause true.
            throw refused(e);
        }
    }

    /** A call of an operation that declares no InvalidAttributeValueException. */
    private <T> T callFound(Call<T> call) throws InstanceNotFoundException
    {
        try
        {
            return call(call);
        }
        catch (InvalidAttributeValueException e)
        {
            // The operation declares only InstanceNotFoundException, so a validation failure is
            // turned into RuntimeOperationsException.
            throw refused(e);
        }
    }

    /** A call of an operation that declares neither. */
    private <T> T callAny(Call<T> call)
    {
        try
        {
            return call(call);
        }
        catch (OperationsException e)
        {
            // OperationsException is the superclass of both checked exceptions call may throw, so
            // this one catch covers them.
            throw refused(e);
        }
    }

    private RuntimeOperationsException refused(Exception e)
    {
        // Wraps the failure's own message in the localized MBean error text.
        String message = m_messages.exmRtmMbeanErr(e.getMessage());
        // RuntimeOperationsException wraps only a RuntimeException, so a checked exception such as
        // InstanceNotFoundException is wrapped in one carrying the localized message; a runtime
        // exception is passed on as it is.
        RuntimeException cause = (e instanceof RuntimeException) ? (RuntimeException) e
                                                                 : new RuntimeException(message, e);
        return new RuntimeOperationsException(cause, message);
    }

    private static Calendar calendar(CalendarWrapper c)
    {
        // Unwraps the wrapper clients send; null stays null, so an absent start or end reaches the
        // runtime as null.
        return (c == null) ? null : c.getCalendar();
    }

    /** The value of a property, a date as a Calendar. */
    private static Object value(PropertyValue v)
    {
        Object value = (v == null) ? null : v.getValue();
        // Any value that is not a CalendarWrapper, null included, is returned unchanged: a String
        // value passes through, while a CalendarWrapper yields its Calendar.
        return (value instanceof CalendarWrapper) ? ((CalendarWrapper) value).getCalendar() : value;
    }

    private static long[] ids(Collection<Long> ids)
    {
        // A null collection gives an empty array rather than failing; e.g. [7, 3] gives {7, 3} in
        // iteration order.
        long[] result = new long[(ids == null) ? 0 : ids.size()];
        int i = 0;
        for (long id : (ids == null) ? Collections.<Long>emptyList() : ids)
            result[i++] = id;
        return result;
    }

    private static RuntimeDataPermission.Action[] actions(String[] names)
    {
        RuntimeDataPermission.Action[] actions = new RuntimeDataPermission.Action[names.length];
        // Each name must match an Action constant exactly, case included; valueOf throws
        // java.lang.IllegalArgumentException for any other, which call reports as
        // RuntimeOperationsException since it is not the scheduler's IllegalArgumentException.
        for (int i = 0; i < names.length; i++)
            actions[i] = RuntimeDataPermission.Action.valueOf(names[i]);
        return actions;
    }

    //------------------------------------------------------------------------
    // Submit

    public ProtocolVersion getProtocolVersion()
    {
        // Answered from the constant without opening a runtime handle.
        return s_protocolVersion;
    }

    public long submitRequest(String requestName, MetadataObjectId jobId, CalendarWrapper effectiveStart,
                              RequestParameters parameters)
        throws InstanceNotFoundException, InvalidAttributeValueException
    {
        // Submits a job definition from metadata, started at effectiveStart; if the runtime
        // reports the definition missing, the client gets InstanceNotFoundException.
        return call((rt, h) -> rt.submitRequest(h, requestName, jobId, calendar(effectiveStart), parameters));
    }

    public long submitRequest(String requestName, MetadataObjectId jobId, MetadataObjectId scheduleId,
                              MetadataObjectId triggerId, CalendarWrapper effectiveStart,
                              CalendarWrapper effectiveEnd, RequestParameters parameters)
        throws InstanceNotFoundException, InvalidAttributeValueException
    {
        // Adds a schedule or trigger from metadata, and an end date, to the definition-based
        // submit.
        return call((rt, h) -> rt.submitRequest(h, requestName, jobId, scheduleId, triggerId,
                                                calendar(effectiveStart), calendar(effectiveEnd), parameters));
    }

    public long submitAdHocRequest(String requestName, JobType.ExecutionType executionType, Schedule schedule,
                                   Trigger trigger, CalendarWrapper effectiveStart, CalendarWrapper effectiveEnd,
                                   RequestParameters parameters)
        throws InvalidAttributeValueException
    {
        // Declares only InvalidAttributeValueException, so a not-found reported by the runtime
        // reaches the client as RuntimeOperationsException through callValid.
        return callValid((rt, h) -> rt.submitRequest(h, requestName, executionType, schedule, trigger,
                                                     calendar(effectiveStart), calendar(effectiveEnd), parameters));
    }

    public long submitPartAdHocRequest(String requestName, MetadataObjectId definitionId, Schedule schedule,
                                       Trigger trigger, CalendarWrapper effectiveStart,
                                       CalendarWrapper effectiveEnd, RequestParameters parameters)
        throws InstanceNotFoundException, InvalidAttributeValueException
    {
        // Mixes a job definition from metadata with a schedule and trigger passed as objects.
        return call((rt, h) -> rt.submitRequest(h, requestName, definitionId, schedule, trigger,
                                                calendar(effectiveStart), calendar(effectiveEnd), parameters));
    }

    /** The batch-delete job, which reads its criteria from the parameters. */
    public long submitBatchDeleteRequest(String requestName, CalendarWrapper calendar, RequestParameters parameters)
        throws InstanceNotFoundException, InvalidAttributeValueException
    {
        // Always submits the fixed BATCH_DELETE_JOB definition; the caller chooses only the name,
        // the start and the parameters.
        return call((rt, h) -> rt.submitRequest(h, requestName, BATCH_DELETE_JOB, calendar(calendar), parameters));
    }

    /** The batch-delete job on a schedule; it reads its criteria from the parameters. */
    public long submitBatchDeleteRequest(String requestName, MetadataObjectId filterId, Schedule schedule,
                                         CalendarWrapper start, CalendarWrapper end, RequestParameters parameters)
        throws InstanceNotFoundException, InvalidAttributeValueException
    {
        // The null trigger is cast so the compiler picks the submitRequest overload that takes a
        // Schedule and a Trigger object.
        return call((rt, h) -> rt.submitRequest(h, requestName, BATCH_DELETE_JOB, schedule, (Trigger) null,
                                                calendar(start), calendar(end), parameters));
    }

    //------------------------------------------------------------------------
    // Requests

    public void updateRequestProperty(long requestId, String name, PropertyValue value)
        throws InstanceNotFoundException, InvalidAttributeValueException
    {
        // Date values arrive wrapped and are unwrapped by value before the runtime gets them; the
        // lambda returns null because Call must return a value.
        call((rt, h) -> { rt.updateRequestParameter(h, requestId, name, value(value)); return null; });
    }

    public void setRequestParameter(long requestId, String name, PropertyValue value)
        throws InstanceNotFoundException, InvalidAttributeValueException
    {
        call((rt, h) -> { rt.setRequestParameter(h, requestId, name, value(value)); return null; });
    }

    public String getRequestState(long requestId) throws InstanceNotFoundException
    {
        // The State's enum name is returned, e.g. RUNNING, so the client needs no scheduler enum
        // class to read it.
        return callFound((rt, h) -> rt.getRequestState(h, requestId).name());
    }

    public long[] getRequests(long jobInstanceId) throws InstanceNotFoundException
    {
        // Collections.list copies the returned Enumeration into a list, which ids turns into a
        // primitive array.
        return callFound((rt, h) -> ids(Collections.list(rt.getRequests(h, jobInstanceId))));
    }

    public RequestDetail getRequestDetail(long requestId) throws InstanceNotFoundException
    {
        return callFound((rt, h) -> rt.getRequestDetail(h, requestId));
    }

    public void holdRequest(long requestId) throws OperationsException
    {
        // Declares OperationsException, so both mapped exceptions pass through call unchanged.
        call((rt, h) -> { rt.holdRequest(h, requestId); return null; });
    }

    public void releaseRequest(long requestId) throws OperationsException
    {
        call((rt, h) -> { rt.releaseRequest(h, requestId); return null; });
    }

    public void cancelRequest(long requestId) throws InstanceNotFoundException
    {
        // Declares only InstanceNotFoundException, so a validation failure on cancel is reported
        // as RuntimeOperationsException.
        callFound((rt, h) -> { rt.cancelRequest(h, requestId); return null; });
    }

    public void deleteRequest(long requestId) throws OperationsException
    {
        call((rt, h) -> { rt.deleteRequest(h, requestId); return null; });
    }

    public void recoverRequest(long invocationId) throws OperationsException
    {
        call((rt, h) -> { rt.recoverRequest(h, invocationId); return null; });
    }

    public void completeAsyncRequest(long invocationId, AsyncStatus status, String message)
        throws OperationsException
    {
        // The asynchronous execution is named by its invocation id, not by a request id.
        call((rt, h) -> { rt.completeAsyncRequest(h, invocationId, status, message); return null; });
    }

    public void changeRequestPriority(long requestId, int priority)
        throws InvalidAttributeValueException, InstanceNotFoundException
    {
        call((rt, h) -> { rt.changeRequestPriority(h, requestId, priority); return null; });
    }

    public void replaceScheduleAdhoc(long requestId, Schedule schedule)
        throws InstanceNotFoundException, InvalidAttributeValueException
    {
        call((rt, h) -> { rt.replaceSchedule(h, requestId, schedule); return null; });
    }

    public void replaceSchedule(long requestId, MetadataObjectId scheduleId)
        throws InstanceNotFoundException, InvalidAttributeValueException
    {
        call((rt, h) -> { rt.replaceSchedule(h, requestId, scheduleId); return null; });
    }

    public void replaceScheduleStartEnd(long requestId, MetadataObjectId scheduleId, Schedule schedule,
                                        CalendarWrapper newStart, CalendarWrapper newEnd)
        throws InstanceNotFoundException, InvalidAttributeValueException
    {
        call((rt, h) -> {
            // Passes both the metadata schedule id and the schedule object on to the runtime
            // together with the new start and end.
            rt.replaceSchedule(h, requestId, scheduleId, schedule, calendar(newStart), calendar(newEnd));
            return null;
        });
    }

    public void updateRequestStartEnd(long requestId, CalendarWrapper newStart, CalendarWrapper newEnd)
        throws InstanceNotFoundException, InvalidAttributeValueException
    {
        call((rt, h) -> { rt.updateRequestStartEnd(h, requestId, calendar(newStart), calendar(newEnd)); return null; });
    }

    //------------------------------------------------------------------------
    // Request queries kept under a handle

    public QueryResultHandle executeQueryRequests(Filter filter, RuntimeService.QueryField sort,
                                                  boolean sortAscending)
        throws InvalidAttributeValueException
    {
        // Keeps child requests, the same as passing includeChildren true.
        return executeQueryRequests(filter, sort, sortAscending, true);
    }

    /** Without children, only the requests that have no parent are kept. */
    public QueryResultHandle executeQueryRequests(Filter filter, RuntimeService.QueryField sort,
                                                  boolean sortAscending, boolean includeChildren)
        throws InvalidAttributeValueException
    {
        // Top-level requests are those whose parent request id equals 0.
        Filter topLevel = new Filter(RuntimeService.QueryField.PARENTREQUESTID.fieldName(),
                                     Filter.Comparator.EQUALS, Long.valueOf(0));
        // With children the filter is used as given, null included; without them a null filter
        // becomes the top-level filter alone and any other filter is ANDed with it.
        Filter query = includeChildren ? filter : (filter == null) ? topLevel : filter.and(topLevel);
        // All matching ids are read at once and that handle is closed before the query is
        // registered, so the kept id list is fixed; the details fetched later show each request as
        // it is at fetch time.
        List<Long> ids = callValid((rt, h) -> Collections.list(rt.queryRequests(h, query, sort, sortAscending)));
        // The id is taken only after the query succeeded, so a failed query uses up no id and
        // registers nothing.
        long queryId = m_lastQueryId.incrementAndGet();
        m_queries.put(queryId, new OpenQuery(ids));
        return new QueryResultHandle(queryId);
    }

    private OpenQuery query(QueryResultHandle handle) throws InstanceNotFoundException
    {
        // A null handle, an id never issued and an id already closed are treated alike.
        OpenQuery query = (handle == null) ? null : m_queries.get(handle.getQueryId());
        if (query == null)
            throw new InstanceNotFoundException(String.valueOf(handle));
        return query;
    }

    public long getQueryRequestsCount(QueryResultHandle handle)
    {
        try
        {
            // Returns the total found at execute time, not the number still left to fetch.
            return query(handle).m_count;
        }
        catch (InstanceNotFoundException e)
        {
            // This method declares no checked exception, so an unknown handle becomes
            // RuntimeOperationsException.
            throw refused(e);
        }
    }

    public RequestDetail[] fetchQueryResults(QueryResultHandle handle) throws InstanceNotFoundException
    {
        // No limit: Integer.MAX_VALUE fetches all remaining ids as sparse details, children
        // included.
        return fetchQueryResults(handle, Integer.MAX_VALUE, false, true);
    }

    public RequestDetail[] fetchQueryResults(QueryResultHandle handle, int maxResults)
        throws InstanceNotFoundException
    {
        return fetchQueryResults(handle, maxResults, false, true);
    }

    public RequestDetail[] fetchQueryResults(QueryResultHandle handle, boolean includeBuffers)
        throws InstanceNotFoundException
    {
        return fetchQueryResults(handle, Integer.MAX_VALUE, includeBuffers, true);
    }

    public RequestDetail[] fetchQueryResults(QueryResultHandle handle, int maxResults, boolean includeBuffers)
        throws InstanceNotFoundException
    {
        return fetchQueryResults(handle, maxResults, includeBuffers, true);
    }

    /**
     * The next results of the query, at most maxResults of them: the full details with the
     * parameters (includeBuffers) or the sparse ones; without children, child requests are
     * passed over. An empty array once all were fetched.
     */
    public RequestDetail[] fetchQueryResults(QueryResultHandle handle, int maxResults, boolean includeBuffers,
                                             boolean includeChildren)
        throws InstanceNotFoundException
    {
        // Looked up outside call, so an unknown handle throws InstanceNotFoundException before any
        // runtime handle is opened.
        OpenQuery query = query(handle);
        List<Long> piece;
        // Locking the query makes concurrent fetches on one handle take disjoint pieces; the
        // runtime calls below run outside the lock.
        synchronized (query)
        {
            // A negative maxResults counts as 0 and the pending size caps it: with 250 pending and
            // maxResults 100 the first 100 ids are taken, leaving 150; with maxResults -5 nothing
            // is taken.
            List<Long> next = query.m_pending.subList(0, Math.min(Math.max(maxResults, 0), query.m_pending.size()));
            // Copied first, because the clear on the next line empties the subList view along with
            // the ids it removes from m_pending.
            piece = new ArrayList<Long>(next);
            // Clearing the view removes those ids from m_pending, so each id is handed out once,
            // even if reading its details fails below.
            next.clear();
        }
        // All details of one piece are read in a single runtime handle.
        List<RequestDetail> details = callFound((rt, h) -> {
            List<RequestDetail> result = new ArrayList<RequestDetail>(piece.size());
            for (long id : piece)
            {
                // getRequestDetail gives the full detail with parameters; the sparse form is read
                // otherwise.
                RequestDetail d = includeBuffers ? rt.getRequestDetail(h, id) : rt.getRequestDetailSparse(h, id);
                // Children are dropped after their ids were taken, so a piece can return fewer
                // than maxResults entries, or none while ids are still pending; e.g. a piece of
                // 100 with 40 child requests returns 60.
                if (includeChildren || d.getParent() == 0)
                    result.add(d);
            }
            return result;
        });
        return details.toArray(new RequestDetail[details.size()]);
    }

    public void close(QueryResultHandle handle)
    {
        // Removing an unknown or already closed id does nothing; afterwards fetches and counts on
        // the handle fail as for an unknown handle.
        if (handle != null)
            m_queries.remove(handle.getQueryId());
    }

    //------------------------------------------------------------------------
    // Monitoring queries

    public RequestDetail[] queryLongRunningRequests(String processor, int runningTime)
    {
        // Monitoring queries declare no checked exception, so any failure, not-found and
        // validation included, reaches the client as RuntimeOperationsException.
        return callAny((rt, h) -> rt.queryLongRunningRequests(h, processor, runningTime));
    }

    public RequestSummary[] queryUserRequests(String activeTimePredicate, State[] state, String requestPredicate)
    {
        return callAny((rt, h) -> rt.queryUserRequests(h, activeTimePredicate, state, requestPredicate));
    }

    public RequestSummary[] queryUserCompletedRequests(String agent, String jobNameContains,
                                                       CalendarWrapper completionTimeWindowStart,
                                                       CalendarWrapper completionTimeWindowEnd,
                                                       long backlogRequestIdBound, int maxResultRows)
    {
        // The window bounds are unwrapped to Calendar; a null bound is passed on as null.
        return callAny((rt, h) -> rt.queryUserCompletedRequests(
            h, agent, jobNameContains, calendar(completionTimeWindowStart), calendar(completionTimeWindowEnd),
            backlogRequestIdBound, maxResultRows));
    }

    public TabularData queryCompletedRequestsDetail(String userName, String applicationName, int numberOfDays,
                                                    int maxRows, long lastRequestId, int timeZoneShift,
                                                    Map<String, String> filters, List<String> orderbyList)
    {
        return callAny((rt, h) -> rt.queryCompletedRequestsDetail(
            h, userName, applicationName, numberOfDays, maxRows, lastRequestId, timeZoneShift, filters, orderbyList));
    }

    public TabularData queryLongRunningRequestsDetail(String userName, String applicationName, int numberOfDays,
                                                      Map<String, String> filters, List<String> propertyList)
    {
        return callAny((rt, h) -> rt.queryLongRunningRequestsDetail(
            h, userName, applicationName, numberOfDays, filters, propertyList));
    }

    public TabularData queryReadyRequestsDetail(String userName, Map<String, String> filters,
                                                List<String> propertyList)
    {
        return callAny((rt, h) -> rt.queryReadyRequestsDetail(h, userName, filters, propertyList));
    }

    public RequestSummary[] queryRunningRequestsByProcessor(String processorName)
    {
        return callAny((rt, h) -> rt.queryRunningRequestsByProcessor(h, processorName));
    }

    public RequestSummary[] queryApplicationRequests(State[] state, String applicationName)
    {
        return callAny((rt, h) -> rt.queryApplicationRequests(h, state, applicationName));
    }

    public RequestSummary[] queryJobCompletedRequests(String nameOrFilter, String applicationName,
                                                      CalendarWrapper completionTimeWindowStart,
                                                      CalendarWrapper completionTimeWindowEnd,
                                                      long backlogRequestIdBound, int maxResultRows)
    {
        return callAny((rt, h) -> rt.queryJobCompletedRequests(
            h, nameOrFilter, applicationName, calendar(completionTimeWindowStart), calendar(completionTimeWindowEnd),
            backlogRequestIdBound, maxResultRows));
    }

    public RequestSummary[] queryWorkAssignmentRequests(String nameOrFilter, String type,
                                                        CalendarWrapper completionTimeWindowStart, int maxResultRows)
    {
        return callAny((rt, h) -> rt.queryWorkAssignmentRequests(
            h, nameOrFilter, type, calendar(completionTimeWindowStart), maxResultRows));
    }

    public RequestSummary[] querySnapshotMonthlyRequests(int maxResultRows, int timeZoneShift)
    {
        return callAny((rt, h) -> rt.querySnapshotMonthlyRequests(h, maxResultRows, timeZoneShift));
    }

    public RequestSummary[] querySnapshotWeeklyRequests(int maxResultRows, int timeZoneShift, int startingDay)
    {
        return callAny((rt, h) -> rt.querySnapshotWeeklyRequests(h, maxResultRows, timeZoneShift, startingDay));
    }

    public RequestSummary[] querySnapshotDailyRequests(int maxResultRows, int timeZoneShift, int startingHour)
    {
        return callAny((rt, h) -> rt.querySnapshotDailyRequests(h, maxResultRows, timeZoneShift, startingHour));
    }

    public RequestSummary queryRequestSummary(long requestId)
    {
        // A request id the runtime does not find is reported here as RuntimeOperationsException,
        // unlike getRequestDetail, which declares InstanceNotFoundException.
        return callAny((rt, h) -> rt.queryRequestSummary(h, requestId));
    }

    public SQLJobDetail getSQLJobDetail(long requestId) throws InstanceNotFoundException
    {
        return callFound((rt, h) -> rt.getSQLJobDetail(h, requestId));
    }

    public SpawnedJobDetail getSpawnedJobDetail(long requestId) throws InstanceNotFoundException
    {
        return callFound((rt, h) -> rt.getSpawnedJobDetail(h, requestId));
    }

    public long[] getBlockedRequests(long requestId) throws InstanceNotFoundException
    {
        // ids turns a null result into an empty array.
        return callFound((rt, h) -> ids(rt.getBlockedRequests(h, requestId)));
    }

    public long[] getBlockingRequests(long requestId) throws InstanceNotFoundException
    {
        return callFound((rt, h) -> ids(rt.getBlockingRequests(h, requestId)));
    }

    /** The running requests. */
    public long[] getExecutingRequests()
    {
        // The running requests are found through the same filter query as executeQueryRequests,
        // with state RUNNING, and are returned sorted by ascending request id without being kept
        // under a handle.
        Filter running = new Filter(RuntimeService.QueryField.STATE.fieldName(), Filter.Comparator.EQUALS,
                                    State.RUNNING);
        return callAny((rt, h) -> ids(Collections.list(
            rt.queryRequests(h, running, RuntimeService.QueryField.REQUESTID, true))));
    }

    public Diagnosis getRequestDiagnosis(long requestId) throws InstanceNotFoundException
    {
        return callFound((rt, h) -> rt.getRequestDiagnosis(h, requestId));
    }

    public FailedExecutionResult getLastFailedExecution(long requestId) throws InstanceNotFoundException
    {
        return callFound((rt, h) -> rt.getLastFailedExecution(h, requestId));
    }

    public List<FailedExecutionResult> getFailedExecutionHistory(long requestId) throws InstanceNotFoundException
    {
        return callFound((rt, h) -> rt.getFailedExecutionHistory(h, requestId));
    }

    public List<RequestDetail> queryWorkAssignmentReadyRequests(MetadataObjectId id)
        throws InvalidAttributeValueException
    {
        return callValid((rt, h) -> rt.queryWorkAssignmentReadyRequests(h, id));
    }

    public Map<String, Integer> queryRequestCountsForEMAlert(String attribute, int threshold, int timeZoneShift)
        throws InvalidAttributeValueException
    {
        return callValid((rt, h) -> rt.queryRequestCountsForEMAlert(h, attribute, threshold, timeZoneShift));
    }

    public Map<String, Long> queryLongRunningRequestsByJobDefn(String attribute, List<String> filters)
    {
        return callAny((rt, h) -> rt.queryLongRunningRequestsByJobDefn(h, attribute, filters));
    }

    public List<StateTiming> getStateTimingByJobDefinition(Set<State> states, List<String> filters,
                                                           String application, boolean applicationSharing)
    {
        return callAny((rt, h) -> rt.getStateTimingByJobDefinition(h, states, filters, application,
                                                                    applicationSharing));
    }

    public Map<Long, Boolean> checkRequestPrivilege(long[] requestIds, String[] privileges)
        throws InvalidAttributeValueException
    {
        // The privilege names become RuntimeDataPermission.Action constants inside the call, so a
        // bad name fails within the handle and rolls it back.
        return callValid((rt, h) -> rt.checkRequestPrivilege(h, requestIds, actions(privileges)));
    }

    public Map<Long, Map<String, Boolean>> checkDetailedPermissions(long[] requestIds, String[] fGAccessLevels)
        throws InvalidAttributeValueException
    {
        // Uses the same name conversion as checkRequestPrivilege.
        return callValid((rt, h) -> rt.checkDetailedPermissions(h, requestIds, actions(fGAccessLevels)));
    }

    //------------------------------------------------------------------------
    // Bindings and async throttles

    public void addBinding(Binding binding) throws InstanceNotFoundException, InvalidAttributeValueException
    {
        // The change and its notification run in one handle, so a failed notification rolls back
        // the added binding too.
        call((rt, h) -> {
            rt.addBinding(h, binding);
            // notifyBindingsChange returns null typed as Void, which serves as the lambda's
            // result.
            return notifyBindingsChange(rt, h, Collections.singletonList(binding.getBindingScope()));
        });
    }

    public void addBindings(List<Binding> bindings) throws InstanceNotFoundException, InvalidAttributeValueException
    {
        call((rt, h) -> {
            rt.addBindings(h, bindings);
            List<Binding.BindingScope> scopes = new ArrayList<Binding.BindingScope>();
            // A null list gathers no scope, so no instances are notified.
            for (Binding binding : (bindings == null) ? Collections.<Binding>emptyList() : bindings)
                scopes.add(binding.getBindingScope());
            return notifyBindingsChange(rt, h, scopes);
        });
    }

    public void removeBinding(MetadataObjectId bindingId) throws InstanceNotFoundException
    {
        callFound((rt, h) -> {
            // The scope is read before the binding is removed, so the notification goes to the
            // scope the binding had.
            Binding.BindingScope scope = rt.getScopeIfBound(h, bindingId);
            rt.removeBinding(h, bindingId);
            return notifyBindingsChange(rt, h, Collections.singletonList(scope));
        });
    }

    public void removeBindings(List<MetadataObjectId> bindings) throws InstanceNotFoundException
    {
        callFound((rt, h) -> {
            List<Binding.BindingScope> scopes = new ArrayList<Binding.BindingScope>();
            // Scopes are gathered for every id before any is removed; repeated scopes are merged
            // in notifyBindingsChange.
            for (MetadataObjectId bindingId : bindings)
                scopes.add(rt.getScopeIfBound(h, bindingId));
            rt.removeBindings(h, bindings);
            return notifyBindingsChange(rt, h, scopes);
        });
    }

    public void changeBindingMode(MetadataObjectId bindingId, boolean enabled)
        throws InstanceNotFoundException, InvalidAttributeValueException
    {
        call((rt, h) -> {
            // Read before the mode changes, for the same reason as in removeBinding.
            Binding.BindingScope scope = rt.getScopeIfBound(h, bindingId);
            rt.changeBindingMode(h, bindingId, enabled);
            return notifyBindingsChange(rt, h, Collections.singletonList(scope));
        });
    }

    /** The instances of each scope, once, read their operative bindings again after a change. */
    private static Void notifyBindingsChange(RuntimeCore rt, RuntimeServiceHandle h,
                                             List<Binding.BindingScope> scopes) throws Exception
    {
        // The set drops repeated scopes and keeps first-seen order: [Group, Server, Group]
        // notifies Group, then Server, two calls instead of three.
        for (Binding.BindingScope scope : new LinkedHashSet<Binding.BindingScope>(scopes))
            rt.notifyBindingsChange(h, scope, true, true, false);
        return null;
    }

    public List<Binding> getBindings()
    {
        return callAny((rt, h) -> rt.getBindings(h));
    }

    public List<InactiveBinding> getInactiveBindings()
    {
        return callAny((rt, h) -> rt.getInactiveBindings(h));
    }

    /** Stores the limits of the throttle's workshift. */
    @Deprecated
    public void updateAsyncThrottle(AsyncThrottle throttle)
    {
        // Delegates to the list form, so one throttle is stored in a handle of its own just as a
        // batch is.
        updateAsyncThrottle(Collections.singletonList(throttle));
    }

    @Deprecated
    public void updateAsyncThrottle(List<AsyncThrottle> throttles)
    {
        // All throttles are stored in one handle; if any of them fails, the ones stored before it
        // are rolled back with it.
        callAny((rt, h) -> {
            for (AsyncThrottle throttle : throttles)
                m_store.getWorkAssignmentManager().createUpdateAsyncLimits(h, throttle);
            return null;
        });
    }

    /** The limits stored for the workshift; null if it has none. */
    @Deprecated
    public AsyncThrottle getAsyncThrottleForWorkshift(MetadataObjectId workshiftId)
    {
        // Uses the store's work assignment manager rather than RuntimeCore, but still with this
        // call's handle.
        return callAny((rt, h) -> m_store.getWorkAssignmentManager().getLockAsyncLimits(h, workshiftId));
    }

    public List<AsyncThrottle> getAsyncLimits(WorkAssignment wa)
    {
        return callAny((rt, h) -> rt.getAsyncLimits(h, wa));
    }

    /** The limits of the workshift with the allocations of the work assignment. */
    @Deprecated
    public AsyncThrottle getAsyncThrottle(MetadataObjectId waId, MetadataObjectId workshiftId)
    {
        return callAny((rt, h) -> {
            // Limits come from the workshift and allocations from the work assignment: two
            // separate lookups in the same handle.
            AsyncThrottle limits = m_store.getWorkAssignmentManager().getLockAsyncLimits(h, workshiftId);
            AsyncThrottle allocations = rt.getAsyncAllocations(h, waId);
            // Each missing side fills its two fields with NO_VALUE: with no limits stored, both
            // limits are NO_VALUE while the allocations still come from the work assignment.
            int none = AsyncThrottle.NO_VALUE;
            return new AsyncThrottle(waId, workshiftId,
                                     (limits == null) ? none : limits.getPlsqlLimit(),
                                     (limits == null) ? none : limits.getAsyncJavaLimit(),
                                     (allocations == null) ? none : allocations.getPlsqlAllocation(),
                                     (allocations == null) ? none : allocations.getAsyncJavaAllocation());
        });
    }

    /** The limits of the workshifts of the work assignment, read from the scheduler's metadata. */
    @Deprecated
    public List<AsyncThrottle> getAsyncThrottle(MetadataObjectId waId)
    {
        return callAny((rt, h) -> {
            // The work assignment is read from metadata so that getAsyncLimits gets a full
            // WorkAssignment rather than an id.
            MetadataServiceCore metadata = MetadataServiceFactory.createServiceInstance();
            // A metadata handle with the work assignment MBean context, separate from the runtime
            // handle that call opened.
            MetadataServiceHandle mh = metadata.open(MetadataServiceContextFactory.getWAMBeanContext());
            try
            {
                return rt.getAsyncLimits(h, metadata.getWorkAssignment(mh, waId, false));
            }
            finally
            {
                // Closed even when the lookup fails; the runtime handle is closed afterwards, by
                // call.
                metadata.close(mh);
            }
        });
    }

    //------------------------------------------------------------------------
    // Servers, applications and work units

    public void cleanExecutionGroup(String groupName, String appName) throws OperationsException
    {
        call((rt, h) -> { rt.cleanExecutionGroup(h, groupName, appName); return null; });
    }

    public List<AppRegistrationInfo> getApplicationsInfo()
    {
        return callAny((rt, h) -> rt.getAppRegistrationInfo(h));
    }

    public List<AppRegistrationInfo> getApplicationsInfo(boolean showModule)
    {
        return callAny((rt, h) -> rt.getAppRegistrationInfo(h, showModule));
    }

    public List<ServerInfo> getServersInfo()
    {
        return callAny((rt, h) -> rt.getServersInfo(h));
    }

    public String getSchemaVersion()
    {
        return callAny((rt, h) -> rt.getSchemaVersion(h));
    }

    public List<DiagnosticWorkUnitInfo> getWorkUnitsDiagnostic(boolean groupByRequest)
    {
        return callAny((rt, h) -> rt.getWorkUnitsDiagnostic(h, groupByRequest));
    }

    public boolean isStandaloneEnv()
    {
        // Answered through the runtime, so even this flag opens and commits a handle.
        return callAny((rt, h) -> rt.isStandaloneEnv(h));
    }

    //------------------------------------------------------------------------
    // Log and output content

    public ContentDetail getLogContentDetail(long requestId) throws InstanceNotFoundException
    {
        return callFound((rt, h) -> rt.getLogContentDetail(h, requestId));
    }

    public ContentHandle openLogContent(long requestId) throws InstanceNotFoundException
    {
        // The ContentHandle returned outlives this call's runtime handle; later reads pass it
        // back, each in a fresh runtime handle, until closeContent.
        return callFound((rt, h) -> rt.openLogContent(h, requestId));
    }

    public ContentHandle openLogContentForImport(long requestId)
        throws InstanceNotFoundException, InvalidAttributeValueException
    {
        // The import opens declare both exceptions and go through call, unlike the plain opens,
        // which report a validation failure as RuntimeOperationsException.
        return call((rt, h) -> rt.openLogContentForImport(h, requestId));
    }

    public void importLogData(ContentHandle handle, String importData)
        throws InstanceNotFoundException, InvalidAttributeValueException
    {
        call((rt, h) -> { rt.importLogData(h, handle, importData); return null; });
    }

    public String[] getLogLines(ContentHandle handle, int numberOfLines) throws InvalidAttributeValueException
    {
        // Each read is its own runtime call with a fresh handle; only the ContentHandle links
        // successive reads.
        return callValid((rt, h) -> rt.getLogLines(h, handle, numberOfLines));
    }

    public char[] getTextContent(ContentHandle handle, int numberOfCharacters) throws InvalidAttributeValueException
    {
        return callValid((rt, h) -> rt.getTextContent(h, handle, numberOfCharacters));
    }

    public byte[] getBinaryContent(ContentHandle handle, int numberOfBytes) throws InvalidAttributeValueException
    {
        return callValid((rt, h) -> rt.getBinaryContent(h, handle, numberOfBytes));
    }

    public void closeContent(ContentHandle handle) throws InvalidAttributeValueException
    {
        callValid((rt, h) -> { rt.closeContent(h, handle); return null; });
    }

    public List<ContentDetail> getOutputContentDetail(long requestId)
    {
        // Declares no checked exception, so an unknown request is reported as
        // RuntimeOperationsException, unlike the overload for one named output.
        return callAny((rt, h) -> rt.getOutputContentDetail(h, requestId));
    }

    public ContentDetail getOutputContentDetail(long requestId, String outputName) throws InstanceNotFoundException
    {
        return callFound((rt, h) -> rt.getOutputContentDetail(h, requestId, outputName));
    }

    public ContentHandle openOutputContent(long requestId, String outputName) throws InstanceNotFoundException
    {
        return callFound((rt, h) -> rt.openOutputContent(h, requestId, outputName));
    }

    public ContentHandle openOutputContentForImport(long requestId, String outputName)
        throws InstanceNotFoundException, InvalidAttributeValueException
    {
        return call((rt, h) -> rt.openOutputContentForImport(h, requestId, outputName));
    }

    public void importOutputData(ContentHandle handle, byte[] importData)
        throws InstanceNotFoundException, InvalidAttributeValueException
    {
        // Output data is imported as bytes, where importLogData takes a String.
        call((rt, h) -> { rt.importOutputData(h, handle, importData); return null; });
    }
}
