package oracle.as.scheduler.runtime.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Collection;
import java.util.EnumSet;
import java.util.logging.Level;

import oracle.as.scheduler.ParameterInfo;
import oracle.as.scheduler.ParameterList;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.RuntimeStoreAccessException;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.util.Utils;

/**
 * Persistence of request stash parameters in the parameter_stash table.
 */
class RtsParameterStash extends RtsImplBase
{
  /**
   * Trace name used by every entering, exiting and logp call in this class.
   */
  private static final String TRC_CLASS_NAME    = RtsParameterStash.class.getName();

  
  /**
   * Column order here differs from INSERT_STASH_PARAMETER, where namespace and value_source come
   * last and are swapped.
   */
  private static final String ALL_STASH_FIELDS =
    " name, scope, datatype, value, lobvalue, lobflag, namespace, value_source";
  
  /**
   * Bind order in insertStashParameterRow must follow this column list, not ALL_STASH_FIELDS.
   */
  private static final String INSERT_STASH_PARAMETER ="INSERT INTO parameter_stash" +
    " (requestid, name, scope, datatype, value, lobvalue, lobflag," +
    " partition_time, value_source, namespace)" +
    " VALUES(?,?,?,?,?,?,?,?,?,?)";

  /**
   * Binds in order: value_source, name, namespace, requestID, scope. updateStashParameter sets
   * them in exactly this order.
   */
  private static final String UPDATE_VALUE_SOURCE ="UPDATE parameter_stash ps" +
      " SET ps.value_source=? " +
      " WHERE ps.name=? AND ps.namespace=? AND ps.requestID=? AND ps.scope=?";
  
  /**
   * Binds in order: requestid, namespace, name, scope. This differs from the UPDATE order, so each
   * method keeps its own bind sequence.
   */
  private static final String  DELETE_STASH_PARAMETER =
    "DELETE FROM parameter_stash ps" +
      " WHERE ps.requestid=? AND ps.namespace=? AND ps.name=? AND ps.scope=?";

  /**
   * Namespace is not in the WHERE clause here. getStashParameterInfo may append a namespace
   * condition after scope=?, so the three binds stay first.
   */
  private static final String  SELECT_STASH_PARAMETER =
    "SELECT name, scope, datatype, value, lobvalue, lobflag, namespace, value_source" +
      " FROM parameter_stash WHERE requestid=? AND name=? AND scope=?";
  
  private static final String  SELECT_STASH_PARAMETERS =
    "SELECT name, scope, datatype, value, lobvalue, lobflag, namespace, value_source" +
      " FROM parameter_stash WHERE requestid=?";


  /**
   * Appended straight after an existing WHERE clause, so the leading " AND" keeps the SQL valid.
   * The condition helper supplies the rest.
   */
  private static final String AND_NAMESPACE = " AND namespace";
  private static final String AND_VALUE_SOURCE = " AND value_source";

  //-------------------------------------------------------------------------
  // Constructor
  //-------------------------------------------------------------------------
  /**
   * Constructor.
   * @param rtsHelper class member
   */
  public RtsParameterStash(RtsHelper rtsHelper)
  {
    super(rtsHelper);
  }
  
  //-------------------------------------------------------------------------
  // Methods
  //-------------------------------------------------------------------------
  /**
   * insertStashParameter
   * 
   * Adds a stash parameter to the database for the given request.
   * @param rsh RuntimeServiceHandle
   * @param requestId the identifier for the request.
   * @param propName the parameter name
   * @param propScope Request Parameter scope
   * @param propValue request parameter value
   * @param isNewRequest boolean true is we are adding a request parameter
   * during the submit request method.
   * @throws ValidationException
   * @throws RuntimeServiceException unexpected error.
   */
  void insertStashParameter(RuntimeServiceHandle rsh,
    long                  requestId,
    String                namespace,
    StashValueSource      valueSource,
    String                propName,
    String                propScope,
    Object                propValue,
    ParameterInfo.DataType datatype,
    Calendar              partitionTime,
    boolean               isNewRequest
    ) throws ValidationException, RuntimeServiceException
  {
    // Scope is taken from the caller here, while delete, update and select in this class only
    // match scope "-1".
    String methodName = "insertStashParameter";
    boolean logEnterExit = false;
    if (logEnterExit)
      tracer().entering(TRC_CLASS_NAME, methodName, 
          Utils.reqIdStr(requestId), propName, propScope, datatype);

    String propStrValue     = null;
    String strDataType      = null;
    String strValue         = null;
    String clobValue        = null;
    String clobFlag         = RtsUtil.REQPARAM_NOT_CLOB;
    Timestamp partitionTimeTS = 
                RtsUtil.calendarToTimestamp(partitionTime);

    // A null value stays null and is stored in neither column, with the non-lob flag set.
    propStrValue = RtsUtil.convertTypedPropertyToString(
        propName, propValue, essMessages());
    strDataType = ParameterInfo.DataType.getSimpleValue(datatype);
    // If large parameter, put it in the clob.
    if (propStrValue != null &&
        propStrValue.length() > 4000)
    {
      clobValue = propStrValue;
      clobFlag = RtsUtil.REQPARAM_CLOB;
    }
    else
    {
      strValue = propStrValue;
      clobFlag = RtsUtil.REQPARAM_NOT_CLOB;
    }

    try
    {
      // Inner try catches only the first insert. A failure in the retry goes straight to the outer
      // handler.
      try
      {
        insertStashParameterRow(rsh, requestId, namespace, valueSource,
            propName, propScope, strValue, clobValue,
            clobFlag, strDataType, partitionTimeTS);
      }
      catch (SQLException e)
      {
        // Try it again as a lob if the value is too long.
        if (e.getErrorCode() == 1461)
        {
          strValue = null;
          clobValue = propStrValue;
          clobFlag = RtsUtil.REQPARAM_CLOB;
          insertStashParameterRow(rsh, requestId, namespace, valueSource,
                    propName, propScope, strValue, clobValue,
                    clobFlag, strDataType, partitionTimeTS);
        }
        else
        {
          throw e;
        }
      }
    }
    catch (SQLException sqle)
    {
      // Both insert attempts end here. The transaction is marked rollback-only before any
      // translated exception leaves this method.
      traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle,
          requestId);
      // Rollback tran to database using the handle.
      setRollbackOnly(rsh);
      // If we are adding this during the submit request,
      // use the persist message.
      if (isNewRequest)
      {
        String exm = essMessages().exmRtsPersistReqParam(
                                      propName, propScope);
        throw new RuntimeStoreAccessException(exm, sqle);
      }
      else
      {
        String exm = essMessages().exmRtsAddReqParamErr(
                                      requestId, propName, propScope);
        throw new RuntimeStoreAccessException(exm, sqle);
      }
    }

    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, methodName);
  }

  /**
   * Delete the stash parameter.
   * @param rsh the runtime service handle.
   * @param requestId the request id.
   * @param namespace the namespace.
   * @param propName the stash parameter name.
   * @return true if the row has been removed.
   * @throws RuntimeServiceException unexpected error.
   */
  boolean deleteRuntimeStashParameter(RuntimeServiceHandle rsh,
                                      long                 requestId,
                                      String               namespace,
                                      String               propName)
          throws RuntimeServiceException
  {
    String methodName = "deleteRuntimeStashParameter";
    boolean logEnterExit = false;
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder();
      sbtr.append("reqId=").append(Utils.reqIdStr(requestId));
      sbtr.append(", namespace=").append(namespace);
      sbtr.append(", propName=").append(propName);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    boolean removed = false;
    // Stash rows are addressed with the fixed scope "-1". A row inserted with any other scope is
    // never removed here.
    String propScope = "-1";
    try
    {
      // Returns false when no row matched, so deleting a missing parameter is not an error.
      removed = removeStashParameterRow(
                          rsh, requestId, namespace, propName, propScope);
    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle,
          requestId);
      // Rollback tran to database using the handle.
      setRollbackOnly(rsh);
      String exm = essMessages().exmRtsAccessRequestErr(requestId);
      throw new RuntimeStoreAccessException(exm, sqle);
    }
    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, methodName, removed);
    return removed;
  }
  
  /**
   * Update the stash parameter value_source value.
   * 
   * @param rsh the runtime service handle.
   * @param requestId the request id.
   * @param namespace the namespace.
   * @param propName the stash parameter name.
   * @param valueSource the value source.
   * @return true if the row has been updated.
   * @throws RuntimeServiceException unexpected error.
   */
  boolean updateStashParameter(RuntimeServiceHandle rsh, long requestId,
        String namespace, String propName, StashValueSource valueSource)
        throws RuntimeServiceException
  {
    String methodName = "updateStashParameter";
    boolean updated = false;
    HandleImpl himpl = (HandleImpl) rsh;
    // Open the cursor.
    PreparedStatement pstmt = null;
    // Same fixed scope as delete and select. Rows with another scope are never updated.
    String propScope = "-1";
    String strStmt = UPDATE_VALUE_SOURCE;
    try
    {
      pstmt = himpl.createPreparedStatement(strStmt);
      // Bind the arguments.
      int paramIdx = 0;      
      pstmt.setInt(++paramIdx, valueSource.value());
      pstmt.setString(++paramIdx, propName);
      pstmt.setString(++paramIdx, namespace);       
      pstmt.setLong(++paramIdx, requestId);
      pstmt.setString(++paramIdx, propScope);

      if (tracer().isLoggable(Level.FINEST))
      {
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, 
         "Updating stash parameter: request={0}, namespace={1}, name={2}, scope={3}, valueSource={4}", 
           Utils.reqIdStr(requestId), namespace, propName, propScope, valueSource);
      }

      // Execute the query.
      int executeRet = pstmt.executeUpdate();
      // True only for exactly one changed row. Zero matches, or more than one, both return false
      // without an exception.
      updated = (executeRet == 1);

      if (tracer().isLoggable(Level.FINEST))
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName,
                            "Updated stash parameter: updated={0}", updated);
    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle,
          requestId);
      // Rollback tran to database using the handle.
      setRollbackOnly(rsh);
      String exm = essMessages().exmRtsAccessRequestErr(requestId);
      throw new RuntimeStoreAccessException(exm, sqle);
    }
    finally
    {
      // Runs on success and failure, so the statement is closed even after rollback-only is set.
      sqlCloseLogError(pstmt);
    }
    return updated;
  }

  /**
   * Method to insert a row in the parameter stash table.
   * DO NOT TRANSLATE EXCEPTION. ONLY TRACE IT.
   * CALLER WILL DO THROW/TRANSLATE.
   * @param rsh RuntimeServiceHandle for the insert.
   * @param requestId requestid property is associated with
   * @param propName property name
   * @param strValue property value, if not stored as a lob
   * @param clobValue property value, if stored as a lob
   * @param partitionTime partition time of the row.
   *
   * @throws SQLException
   */
  private void insertStashParameterRow(RuntimeServiceHandle rsh, 
                               long requestId,
                               String namespace,
                               StashValueSource valueSource,
                               String propName,
                               String propScope,
                               String strValue,
                               String clobValue,
                               String clobFlag,
                               String strDataType,
                               Timestamp partitionTime
    ) throws SQLException
  {
    String methodName = "insertStashParameterRow";
    String strStmt = INSERT_STASH_PARAMETER;

    HandleImpl himpl = (HandleImpl) rsh;
    // Open the cursor.
    PreparedStatement pstmt = null;
    try
    {
      pstmt = himpl.createPreparedStatement(strStmt);

      // Bind the arguments.
      int paramIdx = 0;
      pstmt.setLong(++paramIdx, requestId);
      pstmt.setString(++paramIdx, propName);
      pstmt.setString(++paramIdx, propScope);  // scope
      pstmt.setString(++paramIdx, strDataType);
      pstmt.setString(++paramIdx, strValue);
      pstmt.setString(++paramIdx, clobValue);
      pstmt.setString(++paramIdx, clobFlag);
      // The timestamp is bound against the shared reference calendar so partition_time is stored
      // in one consistent zone.
      pstmt.setTimestamp(++paramIdx,partitionTime,sqlReferenceCalendar());
      // Bind positions 9 and 10 follow the INSERT column list, where value_source precedes
      // namespace.
      pstmt.setInt(++paramIdx, valueSource.value());
      pstmt.setString(++paramIdx, namespace);

      if (isTraceable(Level.FINEST))
      {
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, 
          "Inserting parameter stash: request={0}, namespace={1}, valueSource={2}, "+
          "name={3}, scope={4}, strValue={5}, clobValue={6}, clobFlag={7}, dataType={8}",
           Utils.reqIdStr(requestId), namespace, valueSource,
           propName, propScope, strValue, clobValue, clobFlag, strDataType);
      }
      
      // Execute the query.
      int executeRet = pstmt.executeUpdate();

      if (isTraceable(Level.FINEST))
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName,
                            "Inserted property: executeRet={0}", executeRet);
    }
    catch (SQLException sqle)
    {
      if (isTraceable(Level.FINEST))
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);

      traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle,
                                                  requestId);
      // The caller translates the exception.
      throw sqle;
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }
  }

  /**
   * Delete the stash parameter row.
   * 
   * @param rsh  the runtime service handle.
   * @param requestId the request id.
   * @param namespace the namespace.
   * @param propName the stash parameter name.
   * @param propScope the scope (always <code>-1</code>).
   * @return <code>true</code> if the row was deleted.
   * @throws SQLException
   */
  private boolean removeStashParameterRow(RuntimeServiceHandle rsh, 
                               long requestId,
                               String namespace,
                               String propName,
                               String propScope
    ) throws SQLException
  {
    String methodName = "removeStashParameterRow";
    boolean removed = false;
    String strStmt = DELETE_STASH_PARAMETER;

    HandleImpl himpl = (HandleImpl) rsh;
    // Open the cursor.
    PreparedStatement pstmt = null;
    try
    {
      pstmt = himpl.createPreparedStatement(strStmt);

      // Bind the arguments.
      int paramIdx = 0;
      pstmt.setLong(++paramIdx, requestId);
      pstmt.setString(++paramIdx, namespace);
      pstmt.setString(++paramIdx, propName);
      pstmt.setString(++paramIdx, propScope);

      if (isTraceable(Level.FINEST))
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, 
         "Deleting stash parameter: request={0}, namespace={1}, name={2}, scope={3}", 
           Utils.reqIdStr(requestId), namespace, propName, propScope);

      // Execute the query.
      int executeRet = pstmt.executeUpdate();
      // True only when exactly one row was deleted.
      removed = (executeRet == 1);
    }
    catch (SQLException sqle)
    {
      if (isTraceable(Level.FINEST))
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);

      traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle,
                                                  requestId);
      // Traced but not translated. deleteRuntimeStashParameter sets rollback-only and wraps the
      // exception.
      throw sqle;
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }
    return removed;
  }

  /**
   * Returns the stash parameter info for a specific parameter.
   * If namespaces is not empty, then the parameter must
   * exist within one of these namespaces or null will be returned.
   * 
   * @param rsh the runtime service handle.
   * @param requestId the request id.
   * @param namespaces (optional) the namespaces to search.
   * @param name the parameter name to look for.
   * @return the stash parameter or <code>null</code> if not found.
   * @exception ValidationException multiple parameters found.
   * @exception RuntimeServiceException unexpected error.
   */
  StashParameterInfo getStashParameterInfo(RuntimeServiceHandle rsh, long requestId,
      Collection<String> namespaces, String name)
          throws ValidationException, RuntimeServiceException
  {
    String methodName = "getStashParameterInfo";
    boolean logEnterExit = tracer().isLoggable(Level.FINEST);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME, methodName, 
          Utils.reqIdStr(requestId), name);
    }

    StashParameterInfo paramInfo = null;
    // Only rows with scope "-1" are found, matching what delete and update address.
    String scope = "-1";

    // Create the buffer we will use for the select.
    RequestDataHelper dataHelper = new RequestDataHelper(rtsHelper());

    StringBuilder sqlSb = new StringBuilder(SELECT_STASH_PARAMETER);
    // A null or empty collection adds no namespace filter, so every namespace for the request is
    // searched.
    if (namespaces != null && namespaces.size() > 0)
    {
      sqlSb.append(AND_NAMESPACE);
      RtsUtil.sqlAppend_Condition_String(
          sqlSb, true, namespaces);
    }   
    if (isTraceable(Level.FINEST))
    {
      tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, 
          "SQL statement: {0}", sqlSb.toString());
    }
    String strStmt = sqlSb.toString();

    HandleImpl himpl = (HandleImpl) rsh;

    // Open the cursor.
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    try
    {
      pstmt = himpl.createPreparedStatement(strStmt);

      // Bind the arguments.
      int paramIdx = 0;
      pstmt.setLong(++paramIdx, requestId);
      pstmt.setString(++paramIdx, name);
      pstmt.setString(++paramIdx, scope);

      // Execute the query.
      rset = pstmt.executeQuery();

      // Get the data from the result set.
      if (rset.next())
      {
        paramInfo = dataHelper.getParameterStashParamInfo(rset);
      }
      // When no namespace filter is given, a name stashed in two namespaces always fails here
      // instead of picking one. The ValidationException is not caught by the SQLException handler,
      // and finally still closes the cursor.
      if (rset.next())
      {
        StashParameterInfo spi = dataHelper.getParameterStashParamInfo(rset);
        String exMsg = "Parameter exists in multiple namespaces: propName=" + 
            name + ", scope=" + scope + ", namespaces=[" + paramInfo.getNamespace() + ", " +
            spi.getNamespace() + "]";
        throw new ValidationException(exMsg);
      }
    }
    catch (SQLException sqle)
    {
      // Read failures are traced and wrapped, but the transaction is not marked rollback-only.
      if (tracer().isLoggable(Level.FINEST))
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);

      traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle,
          requestId);
      String exm = essMessages().exmRtsRetrieveReqParamErr(requestId);
      throw new RuntimeStoreAccessException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(rset, pstmt);
    }

    if (logEnterExit)
    {
      String str = (paramInfo != null) ? paramInfo.toTraceString() : "";
      tracer().exiting(TRC_CLASS_NAME, methodName, str);
    }
    return paramInfo;
  }

  /**
   * fetchStashParameters
   * 
   * @param rsh the runtime service handle.
   * @param requestId the request id.
   * @param namespaces (optional) the namespace names.
   * @param valueSources (optional) the value sources.
   * @return the list of stash parameters.
   * @throws RuntimeServiceException unexpected throw.
   */
  ParameterList fetchStashParameters(RuntimeServiceHandle rsh, long requestId,
      Collection<String> namespaces, EnumSet<StashValueSource> valueSources)
          throws RuntimeServiceException
  {
    String methodName = "fetchStashParameters";
    boolean logEnterExit = tracer().isLoggable(Level.FINEST);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME, methodName,
          Utils.reqIdStr(requestId), namespaces);
    }

    ParameterList paramList = null;

    // Create the buffer we will use for the select.
    StringBuilder sqlSb = new StringBuilder(SELECT_STASH_PARAMETERS);
    // Each filter is optional. Null or empty adds nothing, and both filters are ANDed when
    // present.
    if (namespaces != null && namespaces.size() > 0)
    {
      sqlSb.append(AND_NAMESPACE);
      RtsUtil.sqlAppend_Condition_String(
          sqlSb, true, namespaces);
    }
    if (valueSources != null && valueSources.size() > 0)
    {
      sqlSb.append(AND_VALUE_SOURCE);
      RtsUtil.sqlAppend_Condition_StashValueSource(
          sqlSb, true, valueSources);
    }
    if (isTraceable(Level.FINEST))
    {
      tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, 
          "SQL statement: {0}", sqlSb.toString());
    }
    String strStmt = sqlSb.toString();

    HandleImpl himpl = (HandleImpl) rsh;

    // Open the cursor.
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    try
    {
      pstmt = himpl.createPreparedStatement(strStmt);
      // Bind the arguments.
      int paramIdx = 0;
      // Only requestId is bound, so any text appended by the condition helpers must carry no
      // further placeholders.
      pstmt.setLong(++paramIdx, requestId);
      // Execute the query.
      rset = pstmt.executeQuery();
      RequestDataHelper helper = new RequestDataHelper(rtsHelper());
      paramList = helper.getStashParameters(rset);
    }
    catch (SQLException sqle)
    {
      if (tracer().isLoggable(Level.FINEST))
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);

      traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle,
          requestId);
      String exm = essMessages().exmRtsRetrieveReqParamErr(requestId);
      throw new RuntimeStoreAccessException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(rset, pstmt);
    }

    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, methodName);
    return paramList;
  }
}
