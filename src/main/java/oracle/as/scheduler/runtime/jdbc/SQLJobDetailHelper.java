/*
 * Reads one request_history row by request id and turns its SQL-job columns into a SQLJobDetail.
 * The query text is built once, when the class loads, from DETAIL_FIELDS with a single bind for
 * the request id. getSQLJobDetail runs it through the handle's prepared statement and reads the
 * typed columns through TableFieldResultSet. It turns SQL failures into RuntimeServiceException
 * and hands the result set and statement to sqlCloseLogError in a finally block.
 */
package oracle.as.scheduler.runtime.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.logging.Level;

import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.SQLJobDetail;
import oracle.as.scheduler.State;
import oracle.as.scheduler.util.Utils;

/**
 * Builds the {@link SQLJobDetail} of a PL/SQL (SQL) job request from its request_history row:
 * the database job that ran it, the procedure and job class, and how it ended.
 */
class SQLJobDetailHelper extends RtsImplBase
{
  private static final String TRC_CLASS_NAME = SQLJobDetailHelper.class.getName();

  /**
   * The SELECT lists these columns in this order.
   */
  private static final TableInfo.RequestHistoryField[] DETAIL_FIELDS =
  {
    TableInfo.RequestHistoryField.SqlDbJobName,
    TableInfo.RequestHistoryField.ProcedureName,
    TableInfo.RequestHistoryField.SqlJobClass,
    TableInfo.RequestHistoryField.State,
    TableInfo.RequestHistoryField.ProcessStartTime,
    TableInfo.RequestHistoryField.ProcessEndTime,
    TableInfo.RequestHistoryField.ErrorWarningMessage
  };

  /**
   * Static fields initialize in source order and buildSelect reads DETAIL_FIELDS, so this line
   * must stay below that array.
   */
  private static final String SELECT_DETAILS = buildSelect();

  private static String buildSelect()
  {
    StringBuilder sb = new StringBuilder(200).append("SELECT ");
    for (int i = 0; i < DETAIL_FIELDS.length; i++)
    {
      // Only the first column gets no separator, giving "SELECT c1, c2, ..., c7 FROM
      // request_history WHERE <request id column> = ?".
      sb.append((i == 0) ? "" : ", ").append(DETAIL_FIELDS[i].dbField());
    }
    return sb.append(" FROM request_history WHERE ")
             .append(TableInfo.RequestHistoryField.RequestId.dbField())
             .append(" = ?").toString();
  }

  SQLJobDetailHelper(RtsHelper rtsHelper)
  {
    super(rtsHelper);
  }

  /**
   * Returns the SQL job detail of a request.
   * @throws RequestNotFoundException if the request does not exist
   * @throws RuntimeServiceException on a store error
   */
  SQLJobDetail getSQLJobDetail(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, RuntimeServiceException
  {
    final String methodName = "getSQLJobDetail";
    final boolean logEnterExit = tracer().isLoggable(Level.FINEST);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }

    SQLJobDetail detail = null;
    // The handle must be a HandleImpl; any other type fails here with a ClassCastException that
    // the catch below does not handle.
    HandleImpl himpl = (HandleImpl)handle;
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    try
    {
      pstmt = himpl.createPreparedStatement(SELECT_DETAILS);
      pstmt.setLong(1, requestId);
      rset = pstmt.executeQuery();
      // An empty result means no such request; this exception is not an SQLException, so it leaves
      // the method unwrapped, and finally still releases the statement.
      if (!rset.next())
      {
        throw new RequestNotFoundException(essMessages().exmRtsRequestNotFound(requestId),
                                           requestId);
      }
      // Only the first row is read.
      TableFieldResultSet rs = new TableFieldResultSet(rset, getSqlReferenceCalendar());
      String jobName = rs.getString(TableInfo.RequestHistoryField.SqlDbJobName.getTableField());
      String procedure = rs.getString(TableInfo.RequestHistoryField.ProcedureName.getTableField());
      String jobClass = rs.getString(TableInfo.RequestHistoryField.SqlJobClass.getTableField());
      State state = (State)rs.getEssObject(TableInfo.RequestHistoryField.State.getTableField());
      Calendar start =
        (Calendar)rs.getEssObject(TableInfo.RequestHistoryField.ProcessStartTime.getTableField());
      Calendar end =
        (Calendar)rs.getEssObject(TableInfo.RequestHistoryField.ProcessEndTime.getTableField());
      String message =
        (String)rs.getEssObject(TableInfo.RequestHistoryField.ErrorWarningMessage.getTableField());

      detail = new SQLJobDetail(requestId, jobName, procedure, jobClass, state, start, end,
                                message);
    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle, requestId);
      throw new RuntimeServiceException(essMessages().exmRtsAccessRequestErr(requestId), sqle);
    }
    finally
    {
      sqlCloseLogError(rset, pstmt);
    }

    // The exit is traced only on a normal return; a thrown exception skips it.
    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME, methodName);
    }
    return detail;
  }
}
