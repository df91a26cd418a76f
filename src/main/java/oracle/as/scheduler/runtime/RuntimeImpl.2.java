package oracle.as.scheduler.runtime;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import oracle.as.scheduler.BaseMetadata;
import oracle.as.scheduler.FailedExecutionResult;
import oracle.as.scheduler.Filter;
import oracle.as.scheduler.MetadataNotFoundException;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.MetadataServiceException;
import oracle.as.scheduler.MetadataServiceHandle;
import oracle.as.scheduler.ParameterList;
import oracle.as.scheduler.RequestDetail;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.RuntimeService;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.State;
import oracle.as.scheduler.Trigger;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.metadata.MetadataServiceCore;
import oracle.as.scheduler.metadata.MetadataServiceFactory;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContext;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContextFactory;
import oracle.as.scheduler.security.RuntimeDataPermission;
import oracle.as.scheduler.translation.TranslationContext;
import oracle.as.scheduler.translation.TranslationContextImpl;
import oracle.as.scheduler.translation.TranslationService;
import oracle.as.scheduler.translation.TranslationServiceFactory;
import oracle.as.scheduler.util.SerializableEnumeration;
import oracle.as.scheduler.util.Utils;

import org.w3c.dom.Document;

/**
 * Runtime service reads for requests: detail views, state, failed-execution results, filtered
 * queries and batched permission checks. Every public entry point validates the handle with
 * checkHandle(handle, false) before reading any request, either directly or through
 * queryRequestsUsingFilter.
 */
public class RuntimeImpl extends RuntimeCoreImpl implements RuntimeCore
{
    private final static String TRC_CLASS_NAME = RuntimeImpl.class.getName();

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
            try
            {
                MetadataServiceCore mdsCore = MetadataServiceFactory.createServiceInstance();
                MetadataServiceHandle mHandle = mdsCore.open(context);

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
        // Deleted requests are always excluded here; callers that need them use
        // queryRequestsUsingFilter directly.
        boolean includeDeleted = false;
        QueryRequestsResult result = queryRequestsUsingFilter(handle, filter, orderBy, ascending, includeDeleted);
        return result.getRequestIdEnumeration();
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

}
