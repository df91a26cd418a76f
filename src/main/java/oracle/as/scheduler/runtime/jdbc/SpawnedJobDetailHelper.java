/*
 * Looks up the spawned-process details stored for one request and returns them as a
 * SpawnedJobDetail. getSpawnedJobDetail runs a single parameterized query against request_history
 * on the caller's handle connection, reads four columns from the first matching row and passes
 * them to SpawnedJobDetailImpl.createSpawnedJobDetail. A missing row is reported as
 * RequestNotFoundException and any SQL failure as RuntimeServiceException. The statement and
 * result set are closed on every path.
 */
package oracle.as.scheduler.runtime.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;

import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.management.SpawnedJobDetail;
import oracle.as.scheduler.runtime.SpawnedJobDetailImpl;
import oracle.as.scheduler.util.Utils;

/**
 * Helper for generating SpawnedJobDetails instances from request_history rows.
 */
class SpawnedJobDetailHelper
  extends RtsImplBase {

  private static final String TRC_CLASS_NAME =
    SpawnedJobDetailHelper.class.getName();

  private final static String REQUEST_ID =
    TableInfo.RequestHistoryField.RequestId.dbField();
  private final static String PROCESS_ID =
    TableInfo.RequestHistoryField.SpawnExecProcessId.dbField();
  private final static String PROCESS_GROUP_ID =
    TableInfo.RequestHistoryField.SpawnProcessGroupId.dbField();
  private final static String HOST_NAME =
    TableInfo.RequestHistoryField.ExecutionHost.dbField();
  private final static String CMD_LINE =
    TableInfo.RequestHistoryField.CommandLine.dbField();
  /**
   * Columns are later read back by name rather than position, so the order of this select list
   * does not matter to the reader code.
   */
  private final static String SELECT_DETAILS =
    "SELECT " + PROCESS_ID + "," + 
                PROCESS_GROUP_ID + "," +
                HOST_NAME + "," +
                CMD_LINE + 
         " FROM request_history" +
         " WHERE " + REQUEST_ID + "=?" ;

  SpawnedJobDetailHelper(final RtsHelper hlp) {
    super(hlp);
  }

  /**
   * Returns a SpawnedJobDetail for the specified request.
   * @return a SpawnedJobDetail instance.
   * @throws RequestNotFoundException if the request does not exist.
   * @throws RuntimeServiceException upon a runtime schema SQL error.
   */
  SpawnedJobDetail getSpawnedJobDetail(
    final RuntimeServiceHandle handle,
    final long                 reqId)
    throws RequestNotFoundException,
           RuntimeServiceException {

    final String methodName = "getSpawnedJobDetail";
    // The level is checked once so the entering and exiting traces are either both written or both
    // skipped.
    final boolean logEnterExit = tracer().isLoggable(Level.FINEST);

    if (logEnterExit) {
      tracer().entering(TRC_CLASS_NAME, 
                        "getSpawnedJobDetail", 
                        Utils.reqIdStr(reqId));
    }

    SpawnedJobDetail spawnedDetail = null;
    // The handle must actually be a HandleImpl, since any other implementation fails this cast
    // with a ClassCastException before the try block.
    HandleImpl himpl = (HandleImpl) handle;
    PreparedStatement pstmt = null;
    ResultSet rset = null;

    try {
      // Read the details from request_history:
      pstmt = himpl.createPreparedStatement(SELECT_DETAILS);
      int paramIdx = 0;
      // The query has exactly one placeholder, so paramIdx becomes 1 and binds the request id
      // there.
      pstmt.setLong(++paramIdx, reqId);
      rset = pstmt.executeQuery();
      // An empty result means no history row exists for reqId. Only the first row is used, and any
      // further rows are ignored.
      if (!rset.next()) {
        String exm = essMessages().exmRtsRequestNotFound(reqId);
        throw new RequestNotFoundException(exm);
      }
      // Each value is read as a String, so a SQL NULL column reaches the detail factory as null.
      final String processId = rset.getString(PROCESS_ID);
      final String processGroupId = rset.getString(PROCESS_GROUP_ID);
      final String hostName = rset.getString(HOST_NAME);
      final String cmdLine = rset.getString(CMD_LINE);

      spawnedDetail = 
        SpawnedJobDetailImpl.createSpawnedJobDetail(reqId,
                                                    processId,
                                                    processGroupId,
                                                    hostName,
                                                    cmdLine);
    } catch (SQLException sqle) {
      // The SQLException is traced at FINE and kept as the cause of the wrapped exception.
      traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle, reqId);
      String exm = essMessages().exmRtsAccessRequestErr(reqId);
      throw new RuntimeServiceException(exm, sqle);
    } finally {
      // This runs on success, on the not-found throw and on SQL errors alike, so neither resource
      // leaks.
      sqlCloseLogError(rset, pstmt);
    }

    // Reached only on a normal return, so a thrown exception leaves an entering trace with no
    // matching exiting trace.
    if (logEnterExit) {
      tracer().exiting(TRC_CLASS_NAME, "getSpawnedJobDetail");
    }
    
    return spawnedDetail;
  }
}
