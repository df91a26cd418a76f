package oracle.as.scheduler.runtime.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import oracle.as.scheduler.RequestSummary;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindParameter;
import oracle.as.scheduler.runtime.jdbc.sql.SqlStmtInfo;

/**
 * Template of the monitoring (MBean) queries of the runtime store.
 * <p>
 * {@link #performQuery(RuntimeServiceHandle)} builds the statement with
 * {@link #buildQueryStatement()}, runs it, calls {@link #preProcessResultSet()}, then
 * {@link #processRow(ResultSet)} for each row until it returns false, then
 * {@link #postProcessResultSet()}. A subclass collects its results, e.g. with
 * {@link #addSummary(RequestSummary)}.
 */
abstract class RtsMBeanQuery extends RtsImplBase
{
  /** Name of the concrete query class, for tracing. */
  private final String m_trcClassName;

  /** Largest number of results wanted; 0 or less means no limit. */
  private int m_maxCount = 0;

  private final List<RequestSummary> m_summaries = new ArrayList<RequestSummary>();

  protected RtsMBeanQuery(RtsHelper rtsHelper, String trcClassName)
  {
    super(rtsHelper);
    m_trcClassName = trcClassName;
  }

  // ---------------------------------------------------------------------------
  // template
  // ---------------------------------------------------------------------------

  /** Builds the statement text and its bind values. */
  protected abstract SqlStmtInfo buildQueryStatement() throws RuntimeServiceException;

  /**
   * Handles one row of the result.
   * @return true to read the next row, false to stop
   */
  protected abstract boolean processRow(ResultSet resultSet)
    throws RuntimeServiceException, SQLException;

  /** Called after the statement ran, before the first row. */
  protected void preProcessResultSet() throws RuntimeServiceException
  {
    // nothing to prepare by default
  }

  /** Called after the last row read. */
  protected void postProcessResultSet() throws RuntimeServiceException
  {
    // nothing to finish by default
  }

  /**
   * Runs the query on the handle's connection and hands its rows to the subclass.
   * @throws RuntimeServiceException if the statement fails
   */
  void performQuery(RuntimeServiceHandle handle) throws RuntimeServiceException
  {
    final String methodName = "performQuery";
    final boolean logEnterExit = isTraceable(Level.FINER);
    if (logEnterExit)
    {
      tracer().entering(m_trcClassName, methodName);
    }

    SqlStmtInfo stmtInfo = buildQueryStatement();
    String strStmt = stmtInfo.getSqlString();
    if (isTraceable(Level.FINEST))
    {
      tracer().logp(Level.FINEST, m_trcClassName, methodName, stmtInfo.toTraceString());
    }

    HandleImpl himpl = (HandleImpl)handle;
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    int rows = 0;
    try
    {
      pstmt = himpl.createPreparedStatement(strStmt);
      stmtInfo.setStatementParameters(pstmt);
      rset = pstmt.executeQuery();
      preProcessResultSet();
      while (rset.next())
      {
        rows++;
        if (!processRow(rset))
        {
          break;
        }
      }
      postProcessResultSet();
    }
    catch (SQLException sqle)
    {
      if (isTraceable(Level.FINEST))
      {
        tracer().logp(Level.FINEST, m_trcClassName, methodName, strStmt);
      }
      traceSQLException(Level.FINE, m_trcClassName, methodName, sqle);
      String exm = essMessages().exmRtsRetrieveSummaryData(sqle);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(rset, pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(m_trcClassName, methodName, rows + " rows");
    }
  }

  // ---------------------------------------------------------------------------
  // results
  // ---------------------------------------------------------------------------

  protected void setMaxCount(int maxCount)
  {
    m_maxCount = maxCount;
  }

  protected int getMaxCount()
  {
    return m_maxCount;
  }

  /**
   * Returns the sorted statement with a positive max count applied outside it, so that its first
   * rows are kept; the row limit bind is appended last. Without a limit the statement is returned
   * as is.
   */
  protected String limitToMaxCount(String strStmt, SqlBindList bindList)
    throws RuntimeServiceException
  {
    if (m_maxCount <= 0)
      return strStmt;
    sqlAddBindParam(bindList, m_maxCount, SqlBindParameter.SetMethod.Int);
    return "SELECT * FROM (" + strStmt + ") WHERE ROWNUM <= ?";
  }

  /** True once as many summaries as the max count were collected (never without a limit). */
  protected boolean reachedMaxCount()
  {
    return (m_maxCount > 0) && (m_summaries.size() >= m_maxCount);
  }

  protected void addSummary(RequestSummary summary)
  {
    m_summaries.add(summary);
  }

  /** The summaries collected, in the order they were added. */
  protected RequestSummary[] getRequestSummaryArray()
  {
    return m_summaries.toArray(new RequestSummary[m_summaries.size()]);
  }

  // ---------------------------------------------------------------------------
  // binding
  // ---------------------------------------------------------------------------

  /** Adds a bind value with the given set method (timestamps get the reference calendar). */
  protected void sqlAddBindParam(SqlBindList bindList,
                                 Object value,
                                 SqlBindParameter.SetMethod setMethod)
    throws RuntimeServiceException
  {
    RtsUtil.sqlAddBindParam(bindList, value, setMethod);
  }

  /** Appends the bind values of another list; a null list adds nothing. */
  protected void sqlAddBindParam(SqlBindList bindList, SqlBindList srcList)
  {
    if ((null != bindList) && (null != srcList))
    {
      bindList.add(srcList);
    }
  }
}
