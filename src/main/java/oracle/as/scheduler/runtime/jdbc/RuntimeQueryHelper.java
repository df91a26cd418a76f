package oracle.as.scheduler.runtime.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.logging.Level;

import oracle.as.scheduler.Filter;
import oracle.as.scheduler.RuntimeService;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.RuntimeStoreAccessException;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.runtime.QueryRequestsResult;
import oracle.as.scheduler.runtime.jdbc.mappers.PropMapper;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlStmtInfo;

/**
 * Runs a request query given as a {@link Filter}: the filter is turned into SQL by
 * {@link FilterEvaluator}, restricted to this store's isolation group (and, if asked, its process
 * group), to requests not deleted (unless asked), ordered by a query field and cut to the result
 * window that RESULTINDEX predicates set. The answer holds the ids and their number.
 */
class RuntimeQueryHelper extends RtsImplBase
{
  private static final String TRC_CLASS_NAME = RuntimeQueryHelper.class.getName();

  private static final String REQUEST_TABLE = "request_history";

  RuntimeQueryHelper(RtsHelper rtsHelper)
  {
    super(rtsHelper);
  }

  /**
   * @param filter the query criteria (null matches every request)
   * @param orderBy the field to order by, or null for the request id
   * @param ascending the order direction
   * @param includeDeleted whether deleted requests are included
   * @param includeProcessGroup whether only requests of this store's process group are included
   * @throws oracle.as.scheduler.IllegalArgumentException if orderBy is not a column field
   * @throws ValidationException if the filter is invalid
   */
  QueryRequestsResult queryRequestsInternal(RuntimeServiceHandle handle,
                                            Filter filter,
                                            RuntimeService.QueryField orderBy,
                                            boolean ascending,
                                            boolean includeDeleted,
                                            boolean includeProcessGroup)
    throws oracle.as.scheduler.IllegalArgumentException,
           ValidationException,
           RuntimeServiceException
  {
    final String methodName = "queryRequestsInternal";
    final boolean logEnterExit = isTraceable(Level.FINER);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME, methodName,
                        new Object[] { orderBy, ascending, includeDeleted, includeProcessGroup });
    }

    SqlStmtInfo stmtInfo = buildQuery(filter, orderBy, ascending, includeDeleted,
                                      includeProcessGroup);
    String strStmt = stmtInfo.getSqlString();
    if (isTraceable(Level.FINEST))
    {
      tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, stmtInfo.toTraceString());
    }

    HandleImpl himpl = (HandleImpl)handle;
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    QueryRequestsResult result = null;
    try
    {
      pstmt = himpl.createPreparedStatement(strStmt, ResultSet.TYPE_SCROLL_INSENSITIVE,
                                            ResultSet.CONCUR_READ_ONLY);
      stmtInfo.setStatementParameters(pstmt);
      rset = pstmt.executeQuery();
      long count = 0;
      if (rset.last())
      {
        count = rset.getRow();
      }
      rset.beforeFirst();
      // reads every id, then closes the statement
      Enumeration<Long> ids = new RequestIDEnumeration(pstmt, rset);
      result = new QueryRequestsResult(ids, count);
    }
    catch (SQLException sqle)
    {
      if (isTraceable(Level.FINEST))
      {
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);
      }
      traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle);
      throw new RuntimeStoreAccessException(essMessages().exmRtsAccessRequestInfoErr(), sqle);
    }
    finally
    {
      sqlCloseLogError(rset, pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME, methodName, result.getRequestCount());
    }
    return result;
  }

  /**
   * Builds the query:
   * <pre>
   * SELECT requestid FROM request_history WHERE (filter) AND groupname = ?
   *   [AND processgroup = ?] [AND (deleted &lt;&gt; 'Y')] ORDER BY col ASC|DESC
   * </pre>
   * wrapped in a ROWNUM window when the filter sets result indexes.
   */
  SqlStmtInfo buildQuery(Filter filter,
                         RuntimeService.QueryField orderBy,
                         boolean ascending,
                         boolean includeDeleted,
                         boolean includeProcessGroup)
    throws oracle.as.scheduler.IllegalArgumentException, ValidationException
  {
    String orderColumn = orderByColumn(orderBy);

    FilterEvaluator evaluator = new FilterEvaluator(REQUEST_TABLE);
    evaluator.evaluate(filter);

    SqlBindList bindList = new SqlBindList();
    StringBuilder inner = new StringBuilder(500);
    inner.append("SELECT ").append(TableInfo.RequestHistoryField.RequestId.dbField());
    inner.append(" FROM ").append(REQUEST_TABLE).append(" WHERE (");
    inner.append(evaluator.getSQLString()).append(')');
    if (null != evaluator.getBindList())
    {
      bindList.add(evaluator.getBindList());
    }

    inner.append(" AND ").append(TableInfo.RequestHistoryField.IsolationGroup.dbField())
         .append(" = ?");
    bindList.addString(getIsolationGroup());
    if (includeProcessGroup)
    {
      inner.append(" AND ").append(TableInfo.RequestHistoryField.ProcessGroup.dbField())
           .append(" = ?");
      bindList.addString(getProcessGroup());
    }
    if (!includeDeleted)
    {
      inner.append(RuntimeBeanImpl.AND_EXCLUDE_DELETED_REQHIST);
    }
    inner.append(" ORDER BY ").append(orderColumn).append(ascending ? " ASC" : " DESC");
    if (!TableInfo.RequestHistoryField.RequestId.dbField().equals(orderColumn))
    {
      // a stable order for equal keys, so that result windows do not overlap
      inner.append(", ").append(TableInfo.RequestHistoryField.RequestId.dbField())
           .append(ascending ? " ASC" : " DESC");
    }

    int start = evaluator.getStartIndex();
    int end = evaluator.getEndIndex();
    if ((start <= 0) && (Integer.MAX_VALUE == end))
    {
      return new SqlStmtInfo(inner.toString(), bindList);
    }

    // Indexes are 0-based, start inclusive and end exclusive; ROWNUM is 1-based.
    StringBuilder sb = new StringBuilder(inner.length() + 150);
    sb.append("SELECT ").append(TableInfo.RequestHistoryField.RequestId.dbField());
    sb.append(" FROM (SELECT q.").append(TableInfo.RequestHistoryField.RequestId.dbField());
    sb.append(", ROWNUM rn FROM (").append(inner).append(") q)");
    sb.append(" WHERE rn > ?");
    bindList.addLong(Long.valueOf(Math.max(start, 0)));
    if (Integer.MAX_VALUE != end)
    {
      sb.append(" AND rn <= ?");
      bindList.addLong(Long.valueOf(end));
    }
    sb.append(" ORDER BY rn");
    return new SqlStmtInfo(sb.toString(), bindList);
  }

  /**
   * The column to order by: the request id when no field is given.
   * @throws oracle.as.scheduler.IllegalArgumentException for a field that is not a column
   *         (a derived time or the result index)
   */
  private String orderByColumn(RuntimeService.QueryField orderBy)
    throws oracle.as.scheduler.IllegalArgumentException
  {
    if (null == orderBy)
    {
      return TableInfo.RequestHistoryField.RequestId.dbField();
    }
    try
    {
      PropMapper.PropContainer c = new PropMapper(PropMapper.PropType.RTQ, PropMapper.PropType.DB)
                                     .getPropContainer(orderBy.fieldName(), null);
      if ((null != c) && (null != c.getName()))
      {
        return c.getName();
      }
    }
    catch (oracle.as.scheduler.core.EssCoreException e)
    {
      throw new oracle.as.scheduler.IllegalArgumentException(
        essMessages().exmRtjiQFilterInvalidFieldName(orderBy.fieldName()), e);
    }
    throw new oracle.as.scheduler.IllegalArgumentException(
      essMessages().exmRtjiQFilterInvalidFieldName(orderBy.fieldName()));
  }
}
