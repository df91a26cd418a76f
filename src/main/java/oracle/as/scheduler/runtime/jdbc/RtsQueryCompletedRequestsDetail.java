package oracle.as.scheduler.runtime.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;
import javax.management.openmbean.TabularData;

import oracle.as.scheduler.ParameterInfo;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindParameter;
import oracle.as.scheduler.runtime.jdbc.sql.SqlStmtInfo;

/**
 * This class helps getting the Completed(History) request information detail.<br>
 * There could be Job,JobSet,Application requests.<br><br>
 * 
 */
public class RtsQueryCompletedRequestsDetail extends RtsMBeanDetailQuery {

    private static final String TRC_CLASS_NAME = RtsQueryCompletedRequestsDetail.class.getName();
    private static final String TRC_LOGGER_NAME = RtsQueryCompletedRequestsDetail.class.getName();

    /**
     * MessageFormat fills {0} with the optional return-parameter columns and {1} with the WHERE
     * text. A literal single quote added to this pattern would be taken as MessageFormat quoting
     * and dropped, while quotes inside the arguments pass through unchanged. ELAPSED_IN_MS adds up
     * the interval parts in seconds and scales the sum by 1000. For example, 1 day 2h 3m 4.5s
     * gives 86400+7200+180+4.5 = 93784.5 s, or 93784500 ms.
     */
    private static final String QUERY_STMT = "SELECT distinct REQUESTID, APPLICATION, NAME, PRIORITY, REQUESTTYPE, (( ( EXTRACT(DAY FROM (processend - processstart))*24*3600 + EXTRACT(HOUR FROM (processend - processstart))*3600 + EXTRACT(MINUTE FROM (processend - processstart))*60 + EXTRACT(SECOND FROM (processend - processstart)) ) ) * 1000) ELAPSED_IN_MS, SCHEDULED, PROCESSSTART, PROCESSEND, SUBMISSION, STATE, DEFINITION, SUBMITTER, TYPE  {0}  FROM request_history WHERE {1} ORDER BY REQUESTID";
    
    String m_application = null;
    String m_processor = null;
    int m_deltaStart =1440; //Default to 24 hrs 
    /**
     * Zero means the window ends at the current time.
     */
    int m_deltaEnd =0;
    long m_elapsed = 0L;
    int m_count = -1;
    //-------------------------------------------------------------------------
    // Constructor(s)
    //------------------------------------------------------------------------- 
    public RtsQueryCompletedRequestsDetail(RtsHelper rtsHelper) {
        super(rtsHelper, TRC_CLASS_NAME);

        EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
        tracer.useIsLoggableCache(true);

        useTracer(tracer);
    }
    
    //-------------------------------------------------------------------------
    // MBean Helper implementations
    //------------------------------------------------------------------------- 
    TabularData performQuery(RuntimeServiceHandle handle,
            String application,
            String processor,
            int    deltaStart,
            int    deltaEnd,
            long   elapsed,
            int    maxCount,
            Map<String, String> filterParamNameValues,
            List<String> returnParamNames ) throws RuntimeServiceException {
        
        try {
            //Store the query parameters
            setParameters(application,processor,deltaStart,deltaEnd,elapsed,maxCount,filterParamNameValues,returnParamNames);

            //Execute the query against the runtime schema tables
            performQuery(handle);
            
            return getResultTable();
        } catch (Exception  e) {
            // Any failure, including a ValidationException from setParameters, reaches callers
            // wrapped as RuntimeServiceException.
            throw new RuntimeServiceException(e);
        }
    }
    
    void setParameters(String
            application,
            String processor,
            int deltaStart,
            int deltaEnd,
            long elapsed,
            int maxCount,
            Map<String, String> filterParamNameValues,
            List<String> returnParamNames) throws ValidationException, RuntimeServiceException{
        
        //Store the parameters for building
        m_application = application;
        // These fields are read later when the statement is built, so they must be stored before
        // performQuery(handle) runs.
        m_processor = processor;
        m_deltaStart = deltaStart;
        m_deltaEnd = deltaEnd;
        m_elapsed =elapsed;
        // The max count is kept in the base class and applied when the statement is built.
        setMaxCount(maxCount);
        m_filterParameterValues = filterParamNameValues;
        m_returnParameterValues = returnParamNames;

        
        // The filter and return parameter infos are populated before the OpenMBean types are
        // built. The WHERE clause, select list and row types all read these lists.
        populateFilterParamaterInfos();
        populateReturnParamaterInfos();
        populateOpenMBeanTypes();
    }

    //=========================================================================
    // PROTECTED Methods 
    //=========================================================================   
    //-------------------------------------------------------------------------
    // MBeanDetailQuery Implementations
    //-------------------------------------------------------------------------

    /**
     * Build the "expression" clause of the query statement.<br><br>
     * 
     * We build the expressions array containing any required display attributes.<br>
     * The base class contains the required attributes and additional ones can have been selected by
     * the client.<br>
     * Parameters are NOT considered at this point - we simply process the optional return params
     * clause (if any).
     * 
     * @return a single string containing the complete expression clause.
     *  
     * @throws RuntimeServiceException  if any error occurs during the clause build.
     */
    private String buildExpressionClause0() throws RuntimeServiceException {
        StringBuilder sb = new StringBuilder(500);

        //See if there are any optional return parameter values to include
        if ( m_returnParamInfosForSysProps.size() > 0 ) {
            for ( int index = 0; index < m_returnParamInfosForSysProps.size(); index++) {
                ParameterInfo paramInfo = m_returnParamInfosForSysProps.get(index);
                String dbFieldName = getDatabaseFieldName(paramInfo);

                // Each column is prefixed with a comma because {0} follows TYPE in QUERY_STMT. An
                // empty list yields an empty string, so the select list ends at TYPE.
                sb.append(" , ");
                sb.append(dbFieldName);
                sb.append(" "); //Space is vital
            }
        }

        return sb.toString();
    }
    
    /**
     *  Build the "where" clause of the query statement.<br>
     *  
     *  We add the filter options from the optional filterParamNames/Values filters if any.
     *      
     * @return the "where" sql string and bind list in a SqlStmtInfo.
     *         
     * @throws RuntimeServiceException if any error occurs updating the query.
     */
    private SqlStmtInfo buildExpressionClause1() throws RuntimeServiceException {
        
        SqlBindList bindList = new SqlBindList();
        StringBuilder sb = new StringBuilder(500);

        //The request must belong to the current "isolation group", if any
        sb.append("(groupname = ?)");
        // Bind values are appended in the same order as their "?" markers. Any new condition must
        // add its bind right after its text, or every later value shifts position.
        sqlAddBindParam(bindList, getIsolationGroup(), SqlBindParameter.SetMethod.String);
        sb.append(" AND ");

        //The request must belong to the current "process group"
        sb.append("(processgroup = ?)");
        sqlAddBindParam(bindList, getProcessGroup(), SqlBindParameter.SetMethod.String);
        
        //If they specified the name of an application - filter on that
        if(m_application !=null){
            sb.append(" AND ");
            sb.append("application = ?");
            sqlAddBindParam(bindList, m_application, SqlBindParameter.SetMethod.String);
        }
        sb.append(" AND ");
        sb.append("state IN (9, 10, 11, 12)");

        //If they specified a "processor"                            
        if (m_processor !=null) {
            //Restrict the request types when filtering by processor
            sb.append(" AND ");
            sb.append("( requesttype IN (1,3,11,8) OR (requesttype=5 and type != 'JOB_SET') )");
            sb.append(" AND ");
            sb.append("processor = ?");
            sqlAddBindParam(bindList, m_processor, SqlBindParameter.SetMethod.String);                      
        } else {
            //Without a processor - restrict to the listed request types
            sb.append(" AND ");
            sb.append("( requesttype IN (1,3,4,7,11,12) )");
        }

        //We must match the expected date range (deltas are in minutes)
        sb.append(" AND ");
        // Deltas are minutes before the current UTC time, and dividing by 1440 turns them into
        // days for timestamp arithmetic. With the defaults deltaStart=1440 and deltaEnd=0, the
        // window is the last 24 hours up to now. Both bounds are strict, so deltaStart must exceed
        // deltaEnd or no row can match.
        sb.append("processEnd > (SYS_EXTRACT_UTC(SYSTIMESTAMP)-( ? /1440)) ");
        sqlAddBindParam(bindList, m_deltaStart, SqlBindParameter.SetMethod.Int);
        
        sb.append(" AND ");
        sb.append("processEnd < (SYS_EXTRACT_UTC(SYSTIMESTAMP)-( ? /1440)) ");
        sqlAddBindParam(bindList, m_deltaEnd, SqlBindParameter.SetMethod.Int);
        
        //Add optional 'Elapsed time' filter (in seconds)
        if (m_elapsed > 0) {
            sb.append(" AND ");
            sb.append("( EXTRACT(DAY FROM (processend - processstart))*24*3600 ");
            sb.append("+ EXTRACT(HOUR FROM (processend - processstart))*3600 ");
            sb.append("+ EXTRACT(MINUTE FROM (processend - processstart))*60 ");
            sb.append("+ EXTRACT(SECOND FROM (processend - processstart)) )" );
            sb.append(" > ?");
            sqlAddBindParam(bindList, m_elapsed, SqlBindParameter.SetMethod.Long);                      
        }
        
        //Always exclude "deleted" requests
        sb.append(" AND ");
        sb.append("(deleted <> 'Y')");
        
        //See if there are any optional filter parameters to include
        if ( m_filterParamInfosForSysProps.size() > 0 ) {
            ParameterInfo paramInfo = null;
            String dbFieldName = null;
            String paramName = null;
            Object paramValue = null;
            
            for (int index = 0; index < m_filterParamInfosForSysProps.size(); index++ ) {
                paramInfo = m_filterParamInfosForSysProps.get(index);
                dbFieldName = getDatabaseFieldName(paramInfo);
                
                paramName = dbFieldName;
                // Values are looked up by the parameter's own name, while the SQL uses its
                // database field name.
                paramValue = m_filterParameterValues.get(paramInfo.getName());
                
                // The column name is concatenated into the SQL and only the value is bound. Each
                // filter adds exactly one marker, so bindFilterParamValues is called once per
                // filter, in list order.
                sb.append(" AND ").append(paramName).append(" = ? ");
                bindFilterParamValues(paramInfo, paramValue, bindList);
            }
        }

        return new SqlStmtInfo(sb.toString(), bindList);
    }
    
    /**
     * See Template Method in base class.
     */
    @Override
    protected SqlStmtInfo buildQueryStatement() throws RuntimeServiceException {
        
        // Build the 'return parameters' section of the query  
        String returnParamsClause = buildExpressionClause0();
            
        // Build the bind list and sql string where clause
        SqlStmtInfo whereClause = buildExpressionClause1();
            
        // Only the WHERE text is formatted into the statement. Its bind list is carried over,
        // with the row limit bind appended last when one applies.
        String strStmt = MessageFormat.format(QUERY_STMT,
                                              returnParamsClause,       // optional expressions clause
                                              whereClause.getSqlString()
                                              );
        SqlBindList bindList = whereClause.getSqlBindList();
        //if there were "max count" constraints add those, outside the sorted query
        return new SqlStmtInfo(limitToMaxCount(strStmt, bindList), bindList);       
    }  

    /**
     * Construct all of the types used by the "Request" type queries . 
     * This includes the return parameters.
     */
    @Override
    protected void populateOpenMBeanTypes() throws RuntimeServiceException {
        try {
            // Perform a prepopulate to ensure that the correct CompositeType
            // and TabularType items are fetched for the queries
            QUERY_COMPOSITE_TYPE_NAME = "CompletedRequest";
            QUERY_TABULAR_TYPE_NAME = "CompletedRequest";
            prePopulateOpenMBeanTypes();
            
            if ( returnParamsAvailable ) {
                // They requested return values be included in the table
                itemNames_queries = new String[] { "RequestId", "Application", "Description", "ElapsedMillis",
                        "SubmissionTime","ScheduledTime","StartTime","EndDate",
                        "JobDefinition", "Priority", "RequestType", "State", "Submitter" , "ExecutionType", "parameters"  };
                // The trailing compType_returnParams slot holds the nested return-parameter row,
                // so this array has one more entry than the plain variant.
                itemTypes_queries = new OpenType[] {SimpleType.LONG, SimpleType.STRING, SimpleType.STRING, SimpleType.LONG,
                        SimpleType.DATE, SimpleType.DATE, SimpleType.DATE, SimpleType.DATE,
                        SimpleType.STRING, SimpleType.INTEGER, SimpleType.STRING,SimpleType.STRING, SimpleType.STRING, SimpleType.STRING,compType_returnParams};
            } else {
                // No return parameters requested
                itemNames_queries = new String[] { "RequestId", "Application", "Description", "ElapsedMillis", 
                        "SubmissionTime","ScheduledTime","StartTime","EndDate",
                        "JobDefinition", "Priority", "RequestType", "State","Submitter" , "ExecutionType"};
                itemTypes_queries = new OpenType[] {SimpleType.LONG, SimpleType.STRING, SimpleType.STRING, SimpleType.LONG,
                        SimpleType.DATE, SimpleType.DATE, SimpleType.DATE, SimpleType.DATE,
                        SimpleType.STRING, SimpleType.INTEGER, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING};
            }
            // RequestId is the table's row key, so every row added to the result table needs a
            // distinct RequestId.
            indexNames = new String[] { "RequestId" };

            // Execute standard post populate processing
            postPopulateOpenMBeanTypes();
        } catch (OpenDataException dataException) {
            throw new RuntimeServiceException(dataException);
        }
    }
    
    /**
     * See Template Method in base class.
     */
    @Override
    protected boolean processRow(ResultSet resultSet)
            throws RuntimeServiceException, SQLException {
        Object[] itemValues_queries;

        Date scheduledDate;
        Date startDate;
        Date endDate;
        Date submissionDate;
        String methodName = "processRow";
        boolean logEnterExit = false;
        
        // SCHEMA OF RETURNED ROWS
        // ---------------------------------------------------
        // SELECT distinct REQUESTID, APPLICATION, NAME, PRIORITY, REQUESTTYPE, 
        // (( ( EXTRACT(DAY FROM (processend - processstart))*24*3600 + EXTRACT(HOUR FROM (processend - processstart))*3600 + EXTRACT(MINUTE FROM (processend - processstart))*60 + EXTRACT(SECOND FROM (processend - processstart)) ) ) * 1000) ELAPSED_IN_MS, 
        //  SCHEDULED, PROCESSSTART, PROCESSEND, SUBMISSION, STATE, DEFINITION, SUBMITTER, TYPE  {0}  FROM request_history WHERE {1} ORDER BY REQUESTID
        // ---------------------------------------------------

        try {
            // Retrieve the attributes of interest for the CompositeData
            long requestId = resultSet.getLong("REQUESTID");
            String application = resultSet.getString("APPLICATION");
            String description = resultSet.getString("NAME");
            int priority = resultSet.getInt("PRIORITY");
            String requestType = RtsUtil.getFieldAsRequestType(resultSet, "REQUESTTYPE").toString();
            long elapsedMillis = resultSet.getLong("ELAPSED_IN_MS");
            // All four timestamps are read with the same reference calendar, so they are converted
            // consistently.
            Timestamp ts = resultSet.getTimestamp("SCHEDULED", sqlReferenceCalendar());
            scheduledDate = getDateFromTimestamp(ts);
            ts = resultSet.getTimestamp("PROCESSSTART", sqlReferenceCalendar());
            startDate = getDateFromTimestamp(ts);
            ts = resultSet.getTimestamp("PROCESSEND", sqlReferenceCalendar());
            endDate = getDateFromTimestamp(ts);
            ts = resultSet.getTimestamp("SUBMISSION", sqlReferenceCalendar());
            submissionDate = getDateFromTimestamp(ts);
            String state = RtsUtil.getFieldAsState(resultSet, "STATE").toString();
            String definition = resultSet.getString("DEFINITION");
            String submitter = resultSet.getString("SUBMITTER");
            String execType = resultSet.getString("TYPE");
            

            Object    itemValues_returnParams[] = null;
            CompositeData compData_returnParams = null;
            List<Object> parameterValues = null;
            ParameterInfo paramInfo = null; 
            Object paramValue = null;
            Object paramValueObj = null;  

            // If return parameters should be included in the row, we process them first
            if ( returnParamsAvailable ) {
                // They requested return values be included in the table

                 parameterValues = new ArrayList<Object> (m_returnParamInfosForSysProps.size());

                // Return values are read in the same list order that buildExpressionClause0 used
                // to add their columns. The resulting array must line up with the return-parameter
                // composite type.
                for ( int index = 0; index < m_returnParamInfosForSysProps.size(); index++) {
                    paramInfo = m_returnParamInfosForSysProps.get(index);
                    String dbParamName = getDatabaseFieldName(paramInfo);

                    // Get the parameter value from the result set.
                    paramValueObj = resultSet.getObject(dbParamName);

                    // Convert the parameter value.
                    paramValue = convertReturnParamValue(paramInfo, paramValueObj);
                    parameterValues.add(paramValue);
                }

                // toArray with an empty array returns an Object[] sized to the list, one entry per
                // return parameter.
                itemValues_returnParams = parameterValues.toArray(new Object[0]);
                compData_returnParams = constructReturnParamsCompData(itemValues_returnParams);
                
                // Construct the resulting CompositeData type for the current row
                itemValues_queries = new Object[] { new Long(requestId), 
                        (application==null)?"":application, 
                        (description==null)?"":description,
                        new Long(elapsedMillis), 
                        submissionDate, scheduledDate, startDate, endDate,
                        (definition==null)?"":definition,
                        priority, 
                        (requestType==null)?"":requestType,
                        state,                        
                        (submitter==null)?"":submitter,
                        (execType==null)?"":execType,
                        compData_returnParams 
                };
            } else {
                // They DIDN'T ask for return parameters - so don't add them
                // Construct the resulting CompositeData type for the current row
                itemValues_queries = new Object[] { new Long(requestId), 
                        (application==null)?"":application, 
                        (description==null)?"":description,
                        new Long(elapsedMillis),  submissionDate, 
                        scheduledDate, startDate, endDate,
                        (definition==null)?"":definition,                        
                        priority,
                        (requestType==null)?"":requestType,
                        state,
                        (submitter==null)?"":submitter,
                        (execType==null)?"":execType
                };
            }

            CompositeData compData_queries;
            // Construct the full CompositeData for the query
            compData_queries = constructFullCompData(itemValues_queries);

            // Add the composite to the result table
            addCompositeToTable(compData_queries);

            // TRACING - log execution of the request processing
            if (logEnterExit) {
                StringBuilder sbtr = new StringBuilder(200);
                sbtr.append(" requestId=").append(requestId);
                sbtr.append(" application=").append(application);
                sbtr.append(" state=").append(state);
                tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
            }
        } catch (Exception  e) {
            // Wrapping here also covers SQLException, so callers receive RuntimeServiceException
            // for any row failure.
            throw new RuntimeServiceException(e);
        }
        
        return true;
    }

}
