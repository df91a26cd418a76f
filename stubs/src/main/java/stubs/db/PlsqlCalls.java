/*
 * Stand-in for the database server (H2 in Oracle mode): the PL/SQL package calls the code issues,
 * carried out in Java over the same tables. esspurge.purge_requests physically removes old
 * deleted requests; ess_jobra.* keeps the database jobs of PL/SQL requests (the scheduler-job
 * bookkeeping of the database) and starts enabled jobs through StoreDatabase's job runner.
 */
package stubs.db;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One "begin pkg.proc(name=>?, ...); end;" call, as a CallableStatement.
 */
final class PlsqlCalls implements InvocationHandler
{
  private static final Pattern CALL = Pattern.compile(
    "\\s*begin\\s+(esspurge|ess_jobra)\\.(\\w+)\\s*\\((.*)\\)\\s*;\\s*end\\s*;?\\s*",
    Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
  private static final Pattern ARG = Pattern.compile("(\\w+)\\s*=>\\s*\\?");

  /** Per-request tables and their request id column; request_history comes last. */
  private static final String[][] REQUEST_TABLES = {
    { "request_property", "requestid" }, { "parameter_stash", "requestid" },
    { "request_constraint", "requestid" }, { "request_content", "requestid" },
    { "request_metadata", "requestid" }, { "request_incompatibility", "request_id" },
    { "job_incompatibility", "requestid" }, { "failed_execution_history", "requestid" },
    { "event_filter", "requestid" }, { "ess_ws_async_info", "requestid" },
    { "request_cp", "requestid" }, { "request_attribute", "requestid" },
    { "request_sec_principal", "requestid" }, { "wait_queue", "request_id" },
    { "request_history", "requestid" } };

  private final String m_text;
  private final String m_procedure;
  private final List<String> m_argNames = new ArrayList<String>();
  private final Map<String, Object> m_values = new HashMap<String, Object>();
  private final Connection m_conn;
  private final StoreDatabase m_db;
  private final Connection m_proxyConn;
  private boolean m_wasNull;
  private boolean m_closed;

  static boolean handles(String text)
  {
    return CALL.matcher(text).matches();
  }

  PlsqlCalls(String text, Connection conn, StoreDatabase db, Connection proxyConn)
  {
    Matcher m = CALL.matcher(text);
    m.matches();
    m_text = text;
    m_procedure = (m.group(1) + "." + m.group(2)).toLowerCase(Locale.ROOT);
    Matcher a = ARG.matcher(m.group(3));
    while (a.find())
      m_argNames.add(a.group(1).toLowerCase(Locale.ROOT));
    m_conn = conn;
    m_db = db;
    m_proxyConn = proxyConn;
  }

  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
  {
    String name = method.getName();
    switch (name)
    {
      case "execute": run(); return Boolean.FALSE;
      case "executeUpdate": run(); return Integer.valueOf(0);
      // close only sets the flag, and later calls still run. In JDBC, a closed statement's methods
      // throw SQLException instead.
      case "close": m_closed = true; return null;
      case "isClosed": return m_closed;
      case "getConnection": return m_proxyConn;
      case "clearParameters": m_values.clear(); return null;
      case "wasNull": return m_wasNull;
      // These calls are ignored here. No timeout ever cancels a call, unlike JDBC's
      // setQueryTimeout. Output values come from m_values as set or stored by the procedure,
      // whatever type was registered.
      case "registerOutParameter": case "setQueryTimeout": case "setEscapeProcessing": return null;
      case "toString": return m_text;
      case "hashCode": return System.identityHashCode(proxy);
      case "equals": return proxy == args[0];
      default: break;
    }
    if (args != null && args.length >= 1 && args[0] instanceof Integer)
    {
      String arg = argName((Integer)args[0]);
      if (name.startsWith("set"))
      {
        m_values.put(arg, name.equals("setNull") ? null : args[1]);
        return null;
      }
      if (name.startsWith("get"))
      {
        Object v = m_values.get(arg);
        m_wasNull = v == null;
        switch (name)
        {
          case "getInt": return v == null ? 0 : ((Number)v).intValue();
          case "getLong": return v == null ? 0L : ((Number)v).longValue();
          case "getObject": return v;
          default: break;
        }
      }
    }
    // Getters other than getInt, getLong and getObject, and every other call not handled above,
    // throw here. A real CallableStatement would support them.
    throw new SQLException("Not supported on a PL/SQL call: " + name, "0A000");
  }

  private String argName(int index) throws SQLException
  {
    if (index < 1 || index > m_argNames.size())
      throw new SQLException("ORA-17003: Invalid column index: " + index, "99999", 17003);
    return m_argNames.get(index - 1);
  }

  private long num(String arg, long dflt)
  {
    Object v = m_values.get(arg);
    return v == null ? dflt : ((Number)v).longValue();
  }

  private void run() throws SQLException
  {
    try
    {
      call();
    }
    catch (SQLException e)
    {
      throw VendorErrors.map(e, m_text, false);
    }
  }

  private void call() throws SQLException
  {
    switch (m_procedure)
    {
      case "esspurge.purge_requests":
        purgeRequests((int)num("p_older_than_days", 0), num("p_max_count", 0),
                      m_values.get("p_max_runtime") == null ? 0 : num("p_max_runtime", 0));
        break;
      case "ess_jobra.submit_job_request":
        m_db.submitJob(num("request_id", 0), (int)num("wrapper_type", 0), num("enable_job", 0) != 0);
        break;
      case "ess_jobra.enable_job_request":
        m_db.enableJob(num("request_id", 0));
        break;
      case "ess_jobra.disable_job_request":
        m_db.disableJob(num("request_id", 0));
        break;
      case "ess_jobra.stop_job_request":
        m_values.put("result", m_db.stopJob(num("request_id", 0), num("force", 0) != 0));
        break;
      case "ess_jobra.cleanup_job_request":
        m_db.dropJob(num("request_id", 0));
        break;
      default:
        throw new SQLException("ORA-06550: identifier '" + m_procedure + "' must be declared",
                               "65000", 6550);
    }
  }

  /**
   * Physically removes request trees whose top request is logically deleted and ended more than
   * olderThanDays days ago, every request of the tree being deleted, oldest first; stops after
   * maxCount requests (0: no limit) or maxRuntime minutes (0: none). Runs in the caller's
   * transaction.
   */
  private void purgeRequests(int olderThanDays, long maxCount, long maxRuntime) throws SQLException
  {
    long deadline = maxRuntime > 0 ? System.currentTimeMillis() + maxRuntime * 60000L : Long.MAX_VALUE;
    List<Long> roots = new ArrayList<Long>();
    try (PreparedStatement ps = m_conn.prepareStatement(
           "SELECT rh.requestid FROM request_history rh" +
           " WHERE rh.deleted = 'Y' AND (rh.absParentId IS NULL OR rh.absParentId = rh.requestid)" +
           " AND COALESCE(rh.completedtime, rh.processend, rh.statechangetime, rh.submission)" +
           " < SYS_EXTRACT_UTC(SYSTIMESTAMP) - CAST(? AS NUMBER)" +
           " AND NOT EXISTS (SELECT 1 FROM request_history c WHERE c.absParentId = rh.requestid" +
           " AND c.deleted <> 'Y')" +
           " ORDER BY rh.requestid"))
    {
      ps.setInt(1, olderThanDays);
      try (ResultSet rs = ps.executeQuery())
      {
        while (rs.next())
          roots.add(rs.getLong(1));
      }
    }

    long purged = 0;
    for (Long root : roots)
    {
      if ((maxCount > 0 && purged >= maxCount) || System.currentTimeMillis() > deadline)
        break;
      for (String[] table : REQUEST_TABLES)
      {
        String tree = "SELECT requestid FROM request_history WHERE requestid = ? OR absParentId = ?";
        String sql = table[0].equals("request_history")
          ? "DELETE FROM request_history WHERE requestid = ? OR absParentId = ?"
          : "DELETE FROM " + table[0] + " WHERE " + table[1] + " IN (" + tree + ")";
        try (PreparedStatement ps = m_conn.prepareStatement(sql))
        {
          ps.setLong(1, root);
          ps.setLong(2, root);
          int n = ps.executeUpdate();
          if (table[0].equals("request_history"))
            purged += n;
        }
      }
    }
  }
}
