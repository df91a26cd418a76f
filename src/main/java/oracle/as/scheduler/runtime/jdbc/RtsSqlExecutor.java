package oracle.as.scheduler.runtime.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;

import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.RuntimeStoreAccessException;
import oracle.as.scheduler.RuntimeStoreLockException;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.EssStoreAccessException;
import oracle.as.scheduler.core.EssStoreAccessRecoverableException;
import oracle.as.scheduler.core.EssStoreLockException;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.RuntimeStoreAccessRecoverableException;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlStmtInfo;

/**
 * Implements a SQL command processor, utilizing the RtsSqlStmtHelper
 * class to execute the statement and process the result.
 */
class RtsSqlExecutor extends RtsImplBase
{
  /** Saved fully-qualified trace class name */
  private String m_trcClassName;

  /**
   * Constructor.
   * @param rtsHelper the runtime service helper
   * @param tracer ESS tracer
   * @param trcClassName fully qualified trace class name for logging
   */
  protected RtsSqlExecutor(RtsHelper rtsHelper, EssTracer tracer, String trcClassName)
  {
    super(rtsHelper);
    m_trcClassName = trcClassName;
    useTracer(tracer);
  }

  /**
   * Executes a SQL statement using a RtsSqlStmtHelper object.
   * Uses <code>createPreparedStatement</code> from the handle to create
   * the statement.  Calls stmt.execute().  If the statement generated
   * a result set, the callback method <code>processQueryResult</code>
   * is called.  Else, the callback method <code>processUpdateResult</code>
   * is called.
   * All result set and statement resources are closed by <code>sqlCloseLogError</code>
   * during exception or normal completion.
   * Any SQLException thrown is caught and passed to helper.onSQLException
   * which will post the exception appropriately.
   * If any other exception is thrown, such as an exception thrown by a
   * RtsSqlStmtHelper callback method, the exception is not caught
   * and the exception propagates up the caller's stack.
   *
   * @param rsh runtime service handle
   * @param stmtHelper refers to RtsSqlStmtHelper instance
   * @throws Exception
   */
  protected void executePreparedStatement(
   RuntimeServiceHandle rsh, RtsSqlStmtHelper stmtHelper)
   throws Exception
  {
    String strSql = stmtHelper.getSqlString();
    SqlBindList bindList = stmtHelper.getSqlBindList();

    // Traced before preparing, so the statement is recorded even if preparation or binding fails.
    traceStatementInfo(stmtHelper, strSql, bindList);

    HandleImpl himpl = (HandleImpl)rsh;
    PreparedStatement pstmt = null;
    ResultSet rset = null;

    try
    {
      pstmt = himpl.createPreparedStatement(strSql);

      // Binds are applied before execution, in the order the bind list defines.
      bindList.setStatementParameters(pstmt);

      // execute() is used instead of executeQuery(), so queries and DML share one path. The return
      // value chooses the callback.
      boolean hasResultSet = pstmt.execute();

      if (hasResultSet)
      {
        rset = pstmt.getResultSet();
        stmtHelper.processQueryResult(rset);
      }
      else
      {
        // Reached only for statements that return no result set. rset stays null, and closing
        // below accepts that.
        int updateCount = pstmt.getUpdateCount();
        stmtHelper.processUpdateResult(updateCount);
      }
    }
    catch (SQLException sqle)
    {
      // onSQLException is expected to throw. If it returns normally, this method also returns
      // normally and no result callback will have run.
      traceSQLException(sqle, stmtHelper);
      stmtHelper.onSQLException(sqle);
    }
    finally
    {
      // Whether success or failure, close the result set and statement
      sqlCloseLogError(rset, pstmt);
    }
  }

  /**
   * Executes a SQL statement using a RtsSqlStmtHelper object.
   * This is the RSE version that catches relevant exception types
   * and wraps them appropriately instead of letting them propagate
   * up the caller's stack.
   * If RequestNotFoundException or RuntimeServiceException
   * is thrown by the invoked <code>executePreparedStatement</code>,
   * these are rethrown to the caller without wrapping.
   * If any other exception is thrown, such as an exception
   * thrown by the caller-provided helper on a
   * result set/updatecount callback, the exception is
   * appropriately wrapped for informational purposes, and the
   * exception is rethrown.
   *
   * @param rsh RuntimeServiceHandle instance
   * @param stmtHelper refers to RtsSqlStmtHelper instance
   * @throws RuntimeServiceException
   * @throws RequestNotFoundException
   */
  protected void executePreparedStatementRSE(
    RuntimeServiceHandle rsh, RtsSqlStmtHelper stmtHelper)
    throws RuntimeServiceException, RequestNotFoundException
  {
    try
    {
      // Helper callbacks run inside this call, so exceptions they throw are also mapped by
      // onExceptionRSE.
      executePreparedStatement(rsh, stmtHelper);
    }
    catch (Exception e)
    {
      // onExceptionRSE always throws, so a failure never returns normally from here.
      onExceptionRSE(e);
    }
  }

  /**
   * Executes a SQL statement using a RtsSqlStmtHelper object.
   * This is a version of executePreparedStatementRSE without
   * RequestNotFoundException -- calls executePreparedStatementRSE
   * and wraps <code>RequestNotFoundException</code> in a <code>RuntimeServiceException</code>.
   *
   * @param rsh RuntimeServiceHandle instance
   * @param stmtHelper RtsSqlStmtHelper instance
   * @throws RuntimeServiceException
   */
  protected void executePreparedStatementRSE2(
    RuntimeServiceHandle rsh, RtsSqlStmtHelper stmtHelper)
    throws RuntimeServiceException
  {
    try
    {
      executePreparedStatementRSE(rsh, stmtHelper);
    }
    catch (RequestNotFoundException e)
    {
      // The original exception is kept as the cause.
      throw new RuntimeServiceException(e);
    }
  }

  /**
   * Executes a SQL statement using a RtsSqlStmtHelper object.
   * This is the ECE (EssCore) version that catches relevant exception types
   * and wraps them appropriately instead of letting them propagate
   * up the caller's stack.
   * If EssCoreException is thrown by the invoked <code>executePreparedStatement</code>,
   * this is simply rethrown to the caller.
   * If any other exception is thrown, such as an exception thrown by
   * the caller-provided helper on a result set/updatecount callback,
   * the exception is appropriately wrapped for informational purposes,
   * and the exception is rethrown.
   *
   * @param rsh RuntimeServiceHandle instance
   * @param stmtHelper refers to RtsSqlStmtHelper instance
   * @throws EssCoreException
   */
  protected void executePreparedStatementECE(
    RuntimeServiceHandle rsh, RtsSqlStmtHelper stmtHelper)
    throws EssCoreException
  {
    try
    {
      // Exceptions from helper callbacks are mapped by onExceptionECE as well as SQL failures.
      executePreparedStatement(rsh, stmtHelper);
    }
    catch (Exception e)
    {
      onExceptionECE(e);
    }
  }

  /**
   * Provides special exception handling for RSE variations of
   * executePreparedStatement.
   *
   * For <code>RuntimeServiceException</code> or <code>RequestNotFoundException</code>,
   * rethrows the exception without wrapping.
   *
   * For any other exceptions, never returns normally.  If the caught exception
   * matches the following types, the exception is wrapped and the wrapped
   * exception is thrown to the caller:
   *   <p><ol>
   *     <li>EssStoreLockException -&gt; RuntimeStoreLockException</li>
   *     <li>EssStoreAccessRecoverableException -&gt; RuntimeStoreAccessRecoverableException</li>
   *     <li>EssStoreAccessException -&gt; RuntimeStoreAccessException</li>
   *     <li>WRAP EVERY OTHER EXCEPTION E.G. -&gt; RuntimeServiceException</li>
   *   </ol>
   *
   * @param exc caught exception
   * @throws RuntimeServiceException
   * @throws RequestNotFoundException
   */
  protected void onExceptionRSE(Exception exc)
    throws RuntimeServiceException, RequestNotFoundException
  {
    // Tests run in order and the first match wins. A type must be tested before any type it
    // extends, or it is wrapped as the broader one.
    if (RuntimeServiceException.class.isInstance(exc))
      throw (RuntimeServiceException)exc;
    if (RequestNotFoundException.class.isInstance(exc))
      throw (RequestNotFoundException)exc;
    if (EssStoreLockException.class.isInstance(exc))
      throw new RuntimeStoreLockException(exc);
    if (EssStoreAccessRecoverableException.class.isInstance(exc))
      throw new RuntimeStoreAccessRecoverableException(exc);
    if (EssStoreAccessException.class.isInstance(exc))
      throw new RuntimeStoreAccessException(exc);
    // Anything unmatched, including unchecked exceptions from callbacks, becomes a
    // RuntimeServiceException with the original as cause.
    throw new RuntimeServiceException(exc);
  }

  /**
   * Provides special exception handling for ECE (EssCore) variations of
   * executePreparedStatement.
   *
   * For <code>EssCoreException</code>, rethrows the exception without wrapping.
   *
   * For any other exceptions, never returns normally.  If the caught exception
   * matches the following types, the exception is wrapped and the wrapped
   * exception is thrown to the caller:
   *   <p><ol>
   *     <li>RuntimeStoreLockException -&gt; EssStoreLockException</li>
   *     <li>RuntimeStoreAccessRecoverableException -&gt; EssStoreAccessRecoverableException</li>
   *     <li>RuntimeStoreAccessException -&gt; EssStoreAccessException</li>
   *     <li>WRAP EVERY OTHER EXCEPTION E.G. -&gt; EssCoreException</li>
   *   </ol>
   *
   * @param exc caught exception
   * @throws EssCoreException
   */
  protected void onExceptionECE(Exception exc) throws EssCoreException
  {
    // This mirrors onExceptionRSE in the other direction, with the same first-match ordering rule.
    if (EssCoreException.class.isInstance(exc))
      throw (EssCoreException)exc;
    if (RuntimeStoreLockException.class.isInstance(exc))
      throw new EssStoreLockException(exc);
    if (RuntimeStoreAccessRecoverableException.class.isInstance(exc))
      throw new EssStoreAccessRecoverableException(exc);
    if (RuntimeStoreAccessException.class.isInstance(exc))
      throw new EssStoreAccessException(exc);
    // Anything unmatched becomes an EssCoreException with the original as cause.
    throw new EssCoreException(exc);
  }

  /**
   * Traces the SQL statement and bind list if traceStmtInfo is allowed
   * and trace is FINEST.
   */
  protected void traceStatementInfo(RtsSqlStmtHelper stmtHelper, String strStmt,
                                    SqlBindList bindList)
  {
    // allowTraceStmtInfo lets a helper keep its SQL text and bind values out of the trace even at
    // FINEST.
    if (stmtHelper.allowTraceStmtInfo() && tracer().isLoggable(Level.FINEST))
    {
      tracer().logp(Level.FINEST, trcClassName(stmtHelper),
        trcMethodName(stmtHelper), SqlStmtInfo.toTraceString(strStmt, bindList));
    }
  }

  /**
   * Traces SQL exception information at FINE level, using the
   * helper's trace class and method names.
   */
  protected void traceSQLException(SQLException sqle, RtsSqlStmtHelper stmtHelper)
  {
    traceSQLException(sqle, trcClassName(stmtHelper), trcMethodName(stmtHelper));
  }

  /**
   * Traces SQL exception information at FINE level.
   */
  protected void traceSQLException(SQLException sqle,
                      String trcClassName, String trcMethodName)
  {
    RtsUtil.traceSQLException(tracer(), Level.FINE,
                      trcClassName, trcMethodName, sqle, null, true);
  }

  /**
   * Returns the trace class name - if the helper provides one,
   * use that; else use the standard trace class name provided to ctor.
   */
  protected String trcClassName(RtsSqlStmtHelper stmtHelper)
  {
    // A helper-supplied name takes precedence. null falls back to the name given to the
    // constructor.
    if (null != stmtHelper.trcClassName())
      return stmtHelper.trcClassName();
    return m_trcClassName;
  }

  /**
   * Returns the trace method name - helper must provide one
   */
  protected String trcMethodName(RtsSqlStmtHelper stmtHelper)
  {
    // There is no fallback here; a null name from the helper is passed to the tracer as it is.
    return stmtHelper.trcMethodName();
  }
}
