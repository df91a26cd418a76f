/*
 * Persists a newly created scheduler request through a runtime service handle. createRequest first
 * copies the CreateRequestInfo into fields and turns its parameter lists into maps of
 * ParameterDetail keyed by name. It then writes the request_history row, the request properties,
 * the submission parameters, the read-only constraints and the request_cp row, in that order. The
 * request_history INSERT is built on each call from two parallel lists, column names and bind
 * values, which every add step extends together so their positions stay matched. A failure marks
 * the handle rollback-only and is rethrown, with unexpected throwables wrapped; because
 * per-request state lives in fields that each call overwrites, calls on one instance must not
 * overlap.
 */
package oracle.as.scheduler.runtime.jdbc;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.ParameterInfo;
import oracle.as.scheduler.ParameterList;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.RuntimeStoreAccessException;
import oracle.as.scheduler.SchedulerException;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.CreateRequestInfo;
import oracle.as.scheduler.runtime.ParameterDetail;
import oracle.as.scheduler.runtime.jdbc.mappers.PropMapper;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindParameter;
import oracle.as.scheduler.runtime.jdbc.sql.SqlUtil;
import oracle.as.scheduler.util.Utils;

import org.w3c.dom.Document;

/**
 * Runtime store service for persisting a newly created request.
 */

class RtsAddRequest extends RtsImplBase
{
    private static final String TRC_CLASS_NAME = RtsAddRequest.class.getName();
    private static final String TRC_LOGGER_NAME = RtsAddRequest.class.getName();

    /**
     * Table prefix only; buildSqlInsert appends the column list and the VALUES placeholders, which
     * change with the optional columns present.
     */
    private static final String INSERT_REQ_HIST_VALUES_PRE = "INSERT INTO request_history";
    /**
     * Fixed two-placeholder insert, bound in insertRequestCP with the request id first and the
     * partition timestamp second.
     */
    private static final String INSERT_REQUEST_CP = "INSERT INTO request_cp (requestid, partition_time) VALUES(?,?)";

    /**
     * Request being persisted, set by initialize and read by every insert step of the same call.
     */
    private CreateRequestInfo                   m_createInfo = null;
    /**
     * Regular parameters keyed by name, rebuilt on every call by analyzeParams and read by the
     * property, constraint and system-column steps.
     */
    private Map<String,ParameterDetail>        m_paramDetails = null;
    /**
     * Filled only when the create info carries a submission parameter list;
     * insertSubmissionParameters writes nothing while this is null.
     */
    private Map<String,ParameterDetail>        m_submissionParamDetails = null;

    /**
     * Column names for the history insert; entry i names the column whose value is bind i in
     * m_sqlBindList.
     */
    private List<String>                          m_sqlFieldNames;
    /**
     * Bind values in the same order as m_sqlFieldNames; replaced by resetSql each time the history
     * statement is built.
     */
    private SqlBindList                          m_sqlBindList;

    private long                                  m_requestId=0L;
    /**
     * Created lazily by rtsRequest() and then reused for every property, stash and constraint
     * write on this instance.
     */
    private RtsRequest                            m_rtsRequest = null;

    RtsAddRequest(RtsHelper rtsHelper)
    {
        super(rtsHelper);
        // Caching isLoggable results lets the many isTraceable checks below stay cheap on the
        // insert path.
        EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
        tracer.useIsLoggableCache(true);
        useTracer(tracer);
    }

    /**
     * Create a new request.
     *
     * @param handle run-time service handle
     * @param createInfo the information required to create the new request
     * @throws RuntimeServiceException  unexpected error
     */
    void createRequest(RuntimeServiceHandle handle, CreateRequestInfo createInfo) 
        throws ValidationException, RuntimeServiceException
    {
        final String methodName="createRequest";
        
        // Computed once so that the entry and exit traces are either both written or both skipped.
        boolean logEnterExit = isTraceable(Level.FINER);
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(1000);
            sbtr.append("\n").append(createInfo.toTraceStringWithParameters());
            tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
        }

        // Runs before the try block, so anything initialize throws propagates without the handle
        // being marked rollback-only.
        initialize(createInfo);
        
        try
        {
            // The five steps run in this fixed order; each later step keys its rows on m_requestId
            // and the partition time that this first step has already required to be non-null.
            insertRequestHistory(handle);
    
            insertRequestProperties(handle);
    
            // save submission parameters
            insertSubmissionParameters(handle);
            
            // persist readonly property constraints
            insertRequestConstraints(handle);
            
            // persist request ID and partition time
            insertRequestCP(handle);

        }
        catch (ValidationException e)
        {
            // Marks the transaction rollback-only so rows already written by earlier steps are not
            // committed, then rethrows the exception unchanged so callers still see its type.
            setRollbackOnly(handle);
            throw e;            
        }
        catch (RuntimeServiceException e)
        {
            setRollbackOnly(handle);
            throw e;            
        }
        catch (Throwable e)
        {
            // defensive coding against unknown exceptions
            // or those not duly converted to RTS exceptions
            setRollbackOnly(handle);
            
            String exm = essMessages().exmRtsPersistRequest();
            throw new RuntimeServiceException(exm, e);
        }
        
        // Only reached on success; a failed call leaves an entry trace with no matching exit
        // trace.
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(100);
            sbtr.append("requestId=").append(Utils.reqIdStr(createInfo.getRequestId()));
            sbtr.append(" reqType=").append(createInfo.getRequestType());
            tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
        }
    }
    
    /**
     * Captures the request and derives both parameter maps before any SQL runs, since every insert
     * step reads these fields.
     */
    private void initialize(CreateRequestInfo createInfo)
    {
        m_createInfo = createInfo;
        m_requestId = createInfo.getRequestId();
        
        this.analyzeParams(createInfo);
        this.analyzeSubmissionParams(createInfo);
        
        // Only submission details are dumped here; regular parameter details are not traced.
        if (isTraceable(Level.FINEST))
        {
            this.traceParamDetails("Submission Parameters", m_submissionParamDetails);
        }
    }
    
    private RtsRequest rtsRequest()
    {
        // Lazy creation; the same RtsRequest serves every later call on this instance.
        if (null == m_rtsRequest)
        {
            m_rtsRequest = new RtsRequest(this.rtsHelper());
        }
        return m_rtsRequest;
    }
    
    private void insertRequestHistory(RuntimeServiceHandle handle)
        throws RuntimeServiceException
    {
        final String methodName = "insertRequestHistory";
        
        boolean logEnterExit = isTraceable(Level.FINER);
        if (logEnterExit)
        {
            tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(m_requestId));
        }
        
        HandleImpl  h = (HandleImpl)handle;
        PreparedStatement pstmt = null;
        
        // buildSql_InsertReqHistory resets and refills m_sqlBindList as a side effect, so the
        // field must be read after this call and not before.
        String strStmt = this.buildSql_InsertReqHistory();
        SqlBindList bindList = m_sqlBindList;

        try
        {
            // the statement is built per request since the set of
            // optional columns varies
            pstmt = h.createPreparedStatement(strStmt);
            // Binds are applied in list order, which matches the column order in strStmt because
            // both come from the same sqlAddFieldValue calls.
            bindList.setStatementParameters(pstmt);
            
            // The row count is only traced; it is not checked against one.
            int executeRet = pstmt.executeUpdate();
            if (this.isTraceable(Level.FINEST))
            {
                tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName,
                              "Inserted element: executeRet={0}, request={1}",
                              executeRet, Utils.reqIdStr(m_requestId));
            }
        }
        catch (SQLException sqle)
        {
            // The full statement text is logged only when the insert fails and FINEST is enabled.
            if (isTraceable(Level.FINEST))
            {
                tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);
            }
            traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle, m_requestId);
            String exm = essMessages().exmRtsPersistRequest();
            // The SQL error is kept as the cause so the driver's message reaches the caller.
            throw new RuntimeStoreAccessException(exm, sqle);
        }
        finally
        {
            // Runs on success and on failure, so the statement is released either way.
            sqlCloseLogError(pstmt);
        }
        
        if (logEnterExit)
        {
            tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(m_requestId));
        }
    }
    
    /**
     * Writes each parameter as a separate request property row, except unscoped core system
     * properties, which the history row already holds as columns.
     */
    private void insertRequestProperties(RuntimeServiceHandle handle)
        throws ValidationException, RuntimeServiceException
        {
            final String methodName="insertRequestProperties";
            
            boolean logEnterExit = isTraceable(Level.FINER);
            if (logEnterExit)
            {
                tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(m_requestId));  
            }
            
            RtsRequest rtsRequest = this.rtsRequest();
            Calendar partitionTime = m_createInfo.getRequestPartitionTime();
            
            Collection<ParameterDetail> allDetails = m_paramDetails.values();
            // Iteration follows HashMap order, not the order of the submitted parameter list.
            for (ParameterDetail detail : allDetails)
            {
                // unscoped core system properties are persisted as explicit
                // columns of the request history row instead
                if (detail.isScoped() || !detail.isCoreSystemProp())
                {
                    // this handles both regular and scoped properties 
                    rtsRequest.addRequestProperty(handle, m_requestId, detail, partitionTime, true);
                }
            }
            
            if (logEnterExit)
            {
                tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(m_requestId));
            }
        }    
    
    /**
     * Stores the submission parameter list only for a request whose absolute parent id equals its
     * own id. Example: request 100 with absolute parent 100 writes its list; request 101 with
     * absolute parent 100 writes nothing.
     */
    private void insertSubmissionParameters(RuntimeServiceHandle handle)
    throws ValidationException, RuntimeServiceException
    {
        final String methodName="insertSubmissionParameters";
        
        boolean logEnterExit = isTraceable(Level.FINER);
        
        if (     (m_createInfo.getAbsoluteParentId() == m_requestId)
              && (null != m_submissionParamDetails) )
        {

            // Entry and exit are traced only on the branch that writes; the skip branch logs a
            // single FINEST line instead.
            if (logEnterExit)
            {
                tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(m_requestId));  
            }

            RtsRequest rtsRequest = this.rtsRequest();
            Calendar partitionTime = m_createInfo.getRequestPartitionTime();
            
            Collection<ParameterDetail> allDetails = m_submissionParamDetails.values();
            for (ParameterDetail detail : allDetails)
            {
                // submission parameters are stored as inline stash parameters
                boolean dontValidate = true;
                // Every submission parameter goes into the stash named EssSubmission as an inline
                // value, with validation turned off by the dontValidate flag.
                rtsRequest.addStashParameter(handle, m_requestId, "EssSubmission", 
                                             StashValueSource.Inline, detail, 
                                             partitionTime, dontValidate);
            }
            
            if (logEnterExit)
            {
                tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(m_requestId));
            }
        }
        else if (isTraceable(Level.FINEST))
        {
            tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName,
                          "Not inserting submission parameters for request {0}",
                          Utils.reqIdStr(m_requestId));
        }
    }
        
    
    /**
     * Adds a constraint row for each unscoped read-only parameter; scoped read-only parameters get
     * no constraint row from this method.
     */
    private void insertRequestConstraints(RuntimeServiceHandle handle)
        throws RuntimeServiceException
        {
            final String methodName="insertRequestConstraints";
            
            boolean logEnterExit = isTraceable(Level.FINER);
            if (logEnterExit)
            {
                tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(m_requestId));  
            }
            
            String               paramName = null;
            
            RtsRequest rtsRequest = this.rtsRequest();
            Calendar partitionTime = m_createInfo.getRequestPartitionTime();
            
            Collection<ParameterDetail> allDetails = m_paramDetails.values();
            // One addRequestConstraint call per matching detail, so a request with no read-only
            // parameters adds nothing.
            for (ParameterDetail detail : allDetails)
            {
                paramName = detail.getParamName();
                
                if (detail.isReadOnly() && !detail.isScoped())
                {
                    String propScope =  detail.getPropScope();
                    if (null==propScope)
                    {
                        propScope="-1";
                    }
                    rtsRequest.addRequestConstraint(handle, m_requestId, detail, partitionTime);
                }
            }
            
            if (logEnterExit)
            {
                tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(m_requestId));
            }
        }   
    
    /**
     * Records the request id with its partition time in request_cp; it runs only after the history
     * step has rejected a null partition time.
     */
    private void insertRequestCP(RuntimeServiceHandle handle)
        throws RuntimeServiceException
        {
            final String methodName="insertRequestCP";
            long requestId = m_createInfo.getRequestId();
            boolean logEnterExit = false;
            if (logEnterExit)
            {
                tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
            }
            
            // The Calendar is turned into a JDBC Timestamp so it can be bound with setTimestamp.
            Timestamp partitionTS = RtsUtil.calendarToTimestamp(m_createInfo.getRequestPartitionTime());
            
            HandleImpl  h = (HandleImpl) handle;
            PreparedStatement pstmt = null;
            String strStmt = INSERT_REQUEST_CP;
            try
            {
                pstmt = h.createPreparedStatement(strStmt);
                // Pre-increment makes the indexes 1 and 2, matching the two placeholders of
                // INSERT_REQUEST_CP in order.
                int paramIdx = 0;
                pstmt.setLong(++paramIdx, requestId);
                // Bound against the base class's reference calendar so the stored time does not
                // depend on the JVM's default time zone.
                pstmt.setTimestamp(++paramIdx, partitionTS, sqlReferenceCalendar());
    
                int executeRet = pstmt.executeUpdate();
                if (isTraceable(Level.FINEST))
                {
                    tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName,
                            "Inserted request_cp: executeRet={0}, request={1}",
                            executeRet, Utils.reqIdStr(requestId));
                }
            }
            catch (SQLException sqle)
            {
                // Failures are reported with the same generic persist message as the history
                // insert.
                traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle, requestId);
                String exm = essMessages().exmRtsPersistRequest();
                throw new RuntimeStoreAccessException(exm, sqle);
            }
            finally
            {
                sqlCloseLogError(pstmt);
            }
            
            if (logEnterExit)
            {
                tracer().exiting(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
            }
        }    
    
        
    /**
     * Builds a fresh map on each call, so details from an earlier request never carry over. Unlike
     * the submission list, the parameter list is used without a null check. If a name came twice,
     * the later detail would replace the earlier one under that key.
     */
    private void analyzeParams(CreateRequestInfo createInfo)
    {
        ParameterList  paramList = createInfo.getParameters();
        
        m_paramDetails = new HashMap<String, ParameterDetail>(20);
        
        Enumeration<String> paramNames = paramList.getNames();
        while (paramNames.hasMoreElements())
        {
            String paramName = paramNames.nextElement();
            ParameterInfo paramInfo = paramList.get(paramName);
            ParameterDetail paramDetail = new ParameterDetail(paramInfo);
            m_paramDetails.put(paramName, paramDetail);
        }
    }
    
    /**
     * Leaves m_submissionParamDetails untouched when the create info has no submission list, so
     * insertSubmissionParameters decides on the field's null check.
     */
    private void analyzeSubmissionParams(CreateRequestInfo createInfo)
    {
        ParameterList  paramList = createInfo.getSubmissionParameters();
        
        if (null != paramList)
        {
            m_submissionParamDetails = new HashMap<String, ParameterDetail>(20);
            
            Enumeration<String> paramNames = paramList.getNames();
            while (paramNames.hasMoreElements())
            {
                String paramName = paramNames.nextElement();
                ParameterInfo paramInfo = paramList.get(paramName);
                ParameterDetail paramDetail = new ParameterDetail(paramInfo);
                m_submissionParamDetails.put(paramName, paramDetail);
            }
        }
    }
    
    /**
     * New lists on every build keep columns from an earlier statement out of the next one; the
     * names list and the bind list are always replaced together.
     */
    private void resetSql()
    {
        m_sqlBindList = new SqlBindList();
        m_sqlFieldNames = new ArrayList<String>(20);      
    }
    
    /**
     * Fixed and optional columns go first, then unscoped core system properties, so the final
     * INSERT has exactly as many placeholders as names added, one per bind value.
     */
    private String buildSql_InsertReqHistory()
        throws RuntimeServiceException
    {
        this.resetSql();
        
        // add columns/bind values that are always present
        this.sqlInsertReqHist_FixedFields();
        
        // add columns/bind values for unscoped core system properties
        this.sqlInsertReqHist_SystemPropFields();

        String strStmt = this.buildSqlInsert(INSERT_REQ_HIST_VALUES_PRE, m_sqlFieldNames);
        return strStmt;    
    }
    
    /**
     * Each sqlAddFieldValue call appends one column name and its bind value together. The literal
     * values give a new request its starting counters: zero retries, zero active subrequests, more
     * steps pending, execution attempt 1, zero pauses and last subrequest set 0.
     */
    private void sqlInsertReqHist_FixedFields()
        throws RuntimeServiceException
    {
        CreateRequestInfo info = m_createInfo;
        
        sqlAddFieldValue(TableInfo.RequestHistoryField.RequestId,  info.getRequestId());

        sqlAddFieldValue(TableInfo.RequestHistoryField.Name,  info.getName());

        sqlAddFieldValue(TableInfo.RequestHistoryField.DefinitionMetaId,  info.getDefinitionMetaId());

        sqlAddFieldValue(TableInfo.RequestHistoryField.DeployedApplication,  info.getRequestDeployedApp());

        sqlAddFieldValue(TableInfo.RequestHistoryField.ExecType,  info.getExecType());

        sqlAddFieldValue(TableInfo.RequestHistoryField.ParentId,  info.getParentId());

        sqlAddFieldValue(TableInfo.RequestHistoryField.AbsoluteParentId,  info.getAbsoluteParentId());

        sqlAddFieldValue(TableInfo.RequestHistoryField.InstanceParentId,  info.getInstanceParentId());
        
        sqlAddFieldValue(TableInfo.RequestHistoryField.LastScheduleInstanceId,  info.getLastScheduleInstanceId());
        
        sqlAddFieldValue(TableInfo.RequestHistoryField.StepID,  info.getStepID());

        sqlAddFieldValue(TableInfo.RequestHistoryField.ExecutionMode,  info.getExecutionMode());

        sqlAddFieldValue(TableInfo.RequestHistoryField.RequestType,  info.getRequestType());
        
        sqlAddFieldValue(TableInfo.RequestHistoryField.RequestMode,  info.getRequestMode());

        sqlAddFieldValue(TableInfo.RequestHistoryField.State,  info.getState());

        sqlAddFieldValue(TableInfo.RequestHistoryField.ProcessPhase,  info.getProcessPhase());

        sqlAddFieldValue(TableInfo.RequestHistoryField.Cause,  info.getCause());

        sqlAddFieldValue(TableInfo.RequestHistoryField.ErrorType,  info.getErrorType());

        sqlAddFieldValue(TableInfo.RequestHistoryField.ProcessGroup,  info.getProcessGroup());

        sqlAddFieldValue(TableInfo.RequestHistoryField.SubmissionTime,  info.getSubmissionTime());

        sqlAddFieldValue(TableInfo.RequestHistoryField.RequestedStartTime,  info.getRequestStartTime());

        sqlAddFieldValue(TableInfo.RequestHistoryField.Retried,  Integer.valueOf(0));

        sqlAddFieldValue(TableInfo.RequestHistoryField.ActiveSubrequestCnt,  0);

        sqlAddFieldValue(TableInfo.RequestHistoryField.MoreSteps,  true);
        
        sqlAddFieldValue(TableInfo.RequestHistoryField.ExecStageState,  info.getExecStageState());
        
        sqlAddFieldValue(TableInfo.RequestHistoryField.Submitter,  info.getSubmitter());

        sqlAddFieldValue(TableInfo.RequestHistoryField.SubmitterGuid,  info.getSubmitterGuid());

        sqlAddFieldValue(TableInfo.RequestHistoryField.UserGuid,  info.getUserGuid());

        sqlAddFieldValue(TableInfo.RequestHistoryField.ExecutionAttempt,  1);

        sqlAddFieldValue(TableInfo.RequestHistoryField.ParentExecAttempt,  info.getParentExecAttempt());

        sqlAddFieldValue(TableInfo.RequestHistoryField.InstanceParentExecAttempt,  info.getInstanceParentExecAttempt());

        sqlAddFieldValue(TableInfo.RequestHistoryField.Flags,  info.getRequestFlags());

        sqlAddFieldValue(TableInfo.RequestHistoryField.JobTypeMetaId,  info.getJobTypeMetaId());

        sqlAddFieldValue(TableInfo.RequestHistoryField.EnterpriseId,  info.getEnterpriseId());

        sqlAddFieldValue(TableInfo.RequestHistoryField.PausedCount,  0);

        sqlAddFieldValue(TableInfo.RequestHistoryField.LastSubrequestSet,  0);

        sqlAddFieldValue(TableInfo.RequestHistoryField.SubrequestSet,  info.getSubrequestSet());

        sqlAddFieldValue(TableInfo.RequestHistoryField.PreviousProcessPhase,  info.getPreviousProcessPhase());
        
        sqlAddFieldValue(TableInfo.RequestHistoryField.PreviousState,  info.getPreviousState());

        sqlAddFieldValue(TableInfo.RequestHistoryField.StoreVersion,  info.getStoreVersion());
        
        sqlAddFieldValue(TableInfo.RequestHistoryField.ProcessingVersion,  info.getProcessingVersion());        

        // The following are optional columns which are only added if non-null
        
        MetadataObjectId metaId = info.getScheduleMetaId();
        // Optional columns with a null value are left out of the column list entirely rather than
        // bound as SQL null.
        if (null != metaId)
        {
            sqlAddFieldValue(TableInfo.RequestHistoryField.ScheduleMetaId,  metaId);
        }
        
        metaId = info.getTriggerMetaId();
        if (null != metaId)
        {
            sqlAddFieldValue(TableInfo.RequestHistoryField.TriggerMetaId,  metaId);
        }

        Calendar cal = info.getExpirationTime();
        if (null != cal)
        {
            sqlAddFieldValue(TableInfo.RequestHistoryField.ExpirationTime,  cal);
        }
        
        cal = info.getScheduledExecutionTime();
        if (null != cal)
        {
            sqlAddFieldValue(TableInfo.RequestHistoryField.ScheduledExecTime,  cal);
        }
        
        cal = info.getRequestEndTime();
        if (null != cal)
        {
            sqlAddFieldValue(TableInfo.RequestHistoryField.RequestedEndTime,  cal);
        }
        
        cal = info.getStateChangeTime();
        if (null != cal)
        {
            sqlAddFieldValue(TableInfo.RequestHistoryField.StateChangeTime,  cal);
        }

        // The partition time is required; when it is null an internal error is thrown before any
        // SQL runs, and the half-built lists are discarded on the next reset.
        cal = info.getRequestPartitionTime();
        if (null != cal)
        {
            sqlAddFieldValue(TableInfo.RequestHistoryField.PartitionTime,  cal);

            // The following are optional columns which are only added if non-null

            Document doc = info.getTriggerStateDoc();
            if (null != doc)
            {
                sqlAddFieldValue(TableInfo.RequestHistoryField.TriggerStateDoc,  doc);
            }

            doc = info.getAdhocScheduleDoc();
            if (null != doc)
            {
                sqlAddFieldValue(TableInfo.RequestHistoryField.AdhocScheduleDoc,  doc);
            }

            doc = info.getAdhocTriggerDoc();
            if (null != doc)
            {
                sqlAddFieldValue(TableInfo.RequestHistoryField.AdhocTriggerDoc,  doc);
            }

            // ScheduleState is added whenever non-null, even if empty
            if (null != info.getScheduleState())
            {
                sqlAddFieldValue(TableInfo.RequestHistoryField.ScheduleState,  info.getScheduleState());
            }
            
            // The diagnostic context and flow id columns are added on every call, even when their
            // values are null; RtsUtil decides how a null value is bound.
            sqlAddFieldValue(TableInfo.RequestHistoryField.DmsECID, info.getDmsECID());
            
            sqlAddFieldValue(TableInfo.RequestHistoryField.DmsWrappedCtx, info.getDmsWrappedCtx());
            
            sqlAddFieldValue(TableInfo.RequestHistoryField.DmsRID, info.getDmsRID());
            
            sqlAddFieldValue(TableInfo.RequestHistoryField.FlowId, info.getFlowId());
            
            sqlAddFieldValue(TableInfo.RequestHistoryField.SubmitterDmsECID, info.getSubmitterDmsECID());
            
            sqlAddFieldValue(TableInfo.RequestHistoryField.SubmitterDmsRID, info.getSubmitterDmsRID());
            
            sqlAddFieldValue(TableInfo.RequestHistoryField.SubmitterFlowId, info.getSubmitterFlowId());
        }
        else
        {
            String exm = "Request partition time is null";
            exm = essMessages().exmInternalError(exm);
            throw new RuntimeServiceException(exm);
        }
    }
    
    private void sqlInsertReqHist_SystemPropFields()
        throws RuntimeServiceException
    {
        // Maps property names and values from their system form to their database column form.
        PropMapper  propMapper = new PropMapper(PropMapper.PropType.SYS, PropMapper.PropType.DB);
        
        // unscoped core system properties are added as columns of the request history row
        Collection<ParameterDetail> allDetails = m_paramDetails.values();
        for (ParameterDetail detail : allDetails)
        {
            // Selects only unscoped core system properties, the exact set that
            // insertRequestProperties skips.
            if (detail.isCoreSystemProp() && !detail.isScoped())
            {
                sqlAddSysProperty(detail.getParameterInfo(), propMapper);
            }
        }
    }
    
    
    /**
     * Converts one system property into a history column and its bind value through the mapper,
     * wrapping a mapper EssCoreException as RuntimeServiceException.
     */
    private void sqlAddSysProperty(ParameterInfo paramInfo, PropMapper propMapper)
        throws RuntimeServiceException
        {
            
            String propName = paramInfo.getName();
            Object propValue = paramInfo.getValue();
            
            PropMapper.PropContainer dbPropInfo = null;
            try
            {
                dbPropInfo = propMapper.getPropContainer(propName, propValue);
            }
            catch (EssCoreException e)
            {
                throw new RuntimeServiceException(e);
            }
            
            // When the mapper returns null no column is added; because insertRequestProperties
            // also skips these details, such a property is not stored by either step.
            if (null != dbPropInfo)
            {
                String colName = dbPropInfo.getName();
                SqlBindParameter bindParam = getSysPropBindParam(dbPropInfo);
                
                sqlAddFieldValue(colName, bindParam);
            }
        }
    
    /**
     * Picks a typed bind from the mapped column's data type: STRING, INTEGER and LONG each get
     * their own binder, and any other type returns null.
     */
    private SqlBindParameter getSysPropBindParam(PropMapper.PropContainer dbPropInfo)
        throws RuntimeServiceException
    {
        SqlBindParameter bindParam = null;
        ParameterInfo.DataType colType = dbPropInfo.getDataType();
        Object colValue = dbPropInfo.getValue();
        try
        {
            switch (colType)
            {
            case STRING:
                bindParam = SqlBindParameter.bindAsString(colValue);
                break;
            case INTEGER:
                bindParam = SqlBindParameter.bindAsInteger(colValue);
                break;
            case LONG:
                bindParam = SqlBindParameter.bindAsLong(colValue);
                break;
            default:
                break;
            }
        }
        catch (SchedulerException e)
        {
            throw new RuntimeServiceException(e);
        }               

        return bindParam;
    }
    
    
    /**
     * Yields the prefix, a parenthesised list of the given names with no alias, then VALUES and
     * one placeholder per name; for example three names give three placeholders.
     */
    private String buildSqlInsert(String insertPrefix, List<String> fieldNames)
    {
        StringBuilder sb = new StringBuilder(1500);
        
        sb.append(insertPrefix);
        
        // The placeholder count comes from the names list, which stays equal to the bind count
        // because every add method extends both lists.
        int numFields = fieldNames.size();
        
        sb.append(" (");
        SqlUtil.appendAliasedSelectList(sb, null, fieldNames);
        sb.append(")");
        sb.append(" VALUES ");
        SqlUtil.appendParamIndicators(sb, numFields, true);
        
        return sb.toString();
    }
    
    /**
     * Resolves the enum constant to its table field so the field's type drives how the value is
     * bound.
     */
    private void sqlAddFieldValue(TableInfo.RequestHistoryField rhField, Object essValue)
        throws RuntimeServiceException
    {
        sqlAddFieldValue(rhField.getTableField(), essValue);
    }
    
    /**
     * Turns an ESS-side value into a SQL bind according to the table field, using the reference
     * calendar for time values.
     */
    private void sqlAddFieldValue(TableField tableField, Object essValue)
        throws RuntimeServiceException
    {
        m_sqlFieldNames.add(tableField.getFieldName());
        RtsUtil.addSqlBindParameter(m_sqlBindList, tableField, essValue, RtsUtil.getSqlReferenceCalendar());
    }
    
    /**
     * Used for system properties whose bind value has already been typed by getSysPropBindParam.
     */
    private void sqlAddFieldValue(String fieldName, SqlBindParameter bindParam)
        throws RuntimeServiceException
    {
        m_sqlFieldNames.add(fieldName);
        RtsUtil.sqlAddBindParam(m_sqlBindList, bindParam);
    }
    
    
    /**
     * Produces a block with the title, a total count, and one numbered line per detail in map
     * iteration order. Example: two details give "Total parameters: 2" followed by lines starting
     * "0: " and "1: ".
     */
    private void traceParamDetails(String title, Map<String,ParameterDetail> paramDetails)
    {
        Level level = Level.FINEST;
        if (isTraceable(level))
        {
            StringBuilder  sb = new StringBuilder(2000);
            // A null map is reported as zero parameters, and the loop is skipped.
            int numParam = (null == paramDetails ? 0 : paramDetails.size());
            sb.append("\n").append(title).append("\n");
            sb.append("Total parameters: ").append(numParam).append("\n");
            if (numParam > 0)
            {
                Collection<ParameterDetail> allDetails = paramDetails.values();
                int i = 0;
                for (ParameterDetail detail : allDetails)
                {
                    sb.append(i++).append(": ").append(detail.trcString()).append("\n");
                }
            }
            tracer().logp(level, TRC_CLASS_NAME, "traceParamDetails", sb.toString());
        }
        
    }
}
