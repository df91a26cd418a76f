/*
 * Stand-in for the database server (H2 in Oracle mode): the thin JDBC layer between the store and
 * H2. Connections, statements and result sets are dynamic proxies over H2's own objects that
 * rewrite the dialect-only statement forms (DialectSql), run the PL/SQL package calls in Java
 * (PlsqlCalls), hand out writable LOB locators (LobLocator), empty ON COMMIT DELETE ROWS temporary
 * tables on commit, and report errors with the vendor codes of the store's database (VendorErrors). Everything else
 * goes straight to H2.
 */
package stubs.db;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;

final class JdbcWrapper
{
  private JdbcWrapper() {}

  static Connection wrap(Connection conn, StoreDatabase db)
  {
    return proxy(Connection.class, new ConnectionHandler(conn, db));
  }

  private static <T> T proxy(Class<T> type, InvocationHandler handler)
  {
    return type.cast(Proxy.newProxyInstance(JdbcWrapper.class.getClassLoader(),
                                            new Class<?>[] { type }, handler));
  }

  /** equals and hashCode of a proxy are its identity's. */
  private static boolean isIdentityMethod(Method method)
  {
    return (method.getName().equals("equals") && method.getParameterCount() == 1)
      || (method.getName().equals("hashCode") && method.getParameterCount() == 0);
  }

  private static Object identity(Object proxy, Method method, Object[] args)
  {
    return method.getName().equals("equals") ? (Object)(proxy == args[0])
      : (Object)System.identityHashCode(proxy);
  }

  /** Calls the method on the target, unwrapping and mapping its SQLException. */
  private static Object call(Object target, Method method, Object[] args, String sql, boolean longBind)
    throws Throwable
  {
    try
    {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e)
    {
      Throwable t = e.getCause();
      throw t instanceof SQLException ? VendorErrors.map((SQLException)t, sql, longBind) : t;
    }
  }

  private static final class ConnectionHandler implements InvocationHandler
  {
    private final Connection m_conn;
    private final StoreDatabase m_db;

    ConnectionHandler(Connection conn, StoreDatabase db)
    {
      m_conn = conn;
      m_db = db;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
      if (isIdentityMethod(method))
        return identity(proxy, method, args);
      String name = method.getName();
      if (args != null && args.length > 0 && args[0] instanceof String)
      {
        String text = (String)args[0];
        if (name.equals("prepareCall") && PlsqlCalls.handles(text))
          return proxy(CallableStatement.class, new PlsqlCalls(text, m_conn, m_db, (Connection)proxy));
        if (name.equals("prepareStatement") || name.equals("prepareCall") || name.equals("nativeSQL"))
        {
          DialectSql sql = DialectSql.rewrite(text, m_db.lobTables());
          Object[] a = args.clone();
          a[0] = sql.sql;
          Object result = call(m_conn, method, a, text, false);
          // nativeSQL here returns the text as rewritten for H2 and converted by H2, not what the
          // store database's driver would return for the SQL it was given.
          if (name.equals("nativeSQL"))
            return result;
          Class<?> type = name.equals("prepareCall") ? CallableStatement.class : PreparedStatement.class;
          return proxy(type, new StatementHandler((Statement)result, sql, (Connection)proxy, m_conn, m_db));
        }
      }
      // The store's database empties ON COMMIT DELETE ROWS tables at every commit, including the
      // implicit commits of auto-commit mode. Here the DELETE runs only on an explicit commit()
      // made with auto-commit off.
      if (name.equals("commit") && !m_conn.getAutoCommit())
      {
        try (Statement s = m_conn.createStatement())
        {
          for (String table : m_db.commitDeleteTables())
            s.executeUpdate("DELETE FROM " + table);
        }
      }
      if (name.equals("createStatement"))
        return proxy(Statement.class, new StatementHandler((Statement)call(m_conn, method, args, null, false),
                                                           null, (Connection)proxy, m_conn, m_db));
      return call(m_conn, method, args, null, false);
    }
  }

  private static final class StatementHandler implements InvocationHandler
  {
    private final Statement m_stmt;
    private DialectSql m_sql;
    private final Connection m_proxyConn;
    private final Connection m_conn;
    private final StoreDatabase m_db;
    /** parameter indexes bound to strings the store's database would bind as LONG */
    private final Set<Integer> m_longBinds = new HashSet<Integer>();

    StatementHandler(Statement stmt, DialectSql sql, Connection proxyConn, Connection conn, StoreDatabase db)
    {
      m_stmt = stmt;
      m_sql = sql;
      m_proxyConn = proxyConn;
      m_conn = conn;
      m_db = db;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
      if (isIdentityMethod(method))
        return identity(proxy, method, args);
      String name = method.getName();
      if (name.startsWith("set") && args != null && args.length >= 2 && args[0] instanceof Integer)
      {
        if (VendorErrors.isLongBind(args[1]))
          m_longBinds.add((Integer)args[0]);
        else
          m_longBinds.remove(args[0]);
      }
      else if (name.equals("clearParameters"))
        m_longBinds.clear();
      else if (name.equals("getConnection"))
        return m_proxyConn;

      Object[] a = args;
      boolean execute = name.startsWith("execute") || name.equals("addBatch");
      if (execute && args != null && args.length > 0 && args[0] instanceof String)
      {
        // plain Statement: the text comes with the call
        m_sql = DialectSql.rewrite((String)args[0], m_db.lobTables());
        a = args.clone();
        a[0] = m_sql.sql;
      }
      String text = m_sql == null ? null : m_sql.original;
      boolean longBind = !m_longBinds.isEmpty();

      if (m_sql != null && m_sql.tableLock && (name.equals("executeUpdate") || name.equals("executeLargeUpdate")))
      {
        try
        {
          if (a == null || a.length == 0)
            ((PreparedStatement)m_stmt).execute();
          else
            m_stmt.execute((String)a[0]);
        }
        catch (SQLException e)
        {
          throw VendorErrors.map(e, text, longBind);
        }
        return name.equals("executeUpdate") ? (Object)Integer.valueOf(0) : (Object)Long.valueOf(0);
      }

      Object result = call(m_stmt, method, a, text, longBind);
      if (result instanceof ResultSet && m_sql != null && m_sql.lobTable != null)
        return proxy(ResultSet.class, new LobResultSetHandler((ResultSet)result, m_sql.lobTable, m_conn));
      return result;
    }
  }

  /**
   * Result set of a single-table SELECT ... FOR UPDATE on a table with LOB columns: its LOBs come
   * back as locators that write through to the locked row.
   */
  private static final class LobResultSetHandler implements InvocationHandler
  {
    private final ResultSet m_rs;
    private final String m_table;
    private final Connection m_conn;

    LobResultSetHandler(ResultSet rs, String table, Connection conn)
    {
      m_rs = rs;
      m_table = table;
      m_conn = conn;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
      if (isIdentityMethod(method))
        return identity(proxy, method, args);
      String name = method.getName();
      boolean text = name.equals("getClob") || name.equals("getNClob");
      if ((text || name.equals("getBlob")) && args != null && args.length == 1)
      {
        Object lob = call(m_rs, method, args, null, false);
        if (lob == null)
          return null;
        String column = args[0] instanceof String
          ? (String)args[0] : m_rs.getMetaData().getColumnName((Integer)args[0]);
        // The store database's locator refers to the row. Here the whole value is read into memory
        // at this point instead, and each later change is written back by a separate UPDATE that
        // finds the row through the added row id column.
        long rowid = m_rs.getLong(DialectSql.ROWID_LABEL);
        if (text)
        {
          Clob clob = (Clob)lob;
          return new LobLocator.Text(m_conn, m_table, column, rowid,
                                     clob.getSubString(1, (int)clob.length()));
        }
        Blob blob = (Blob)lob;
        return new LobLocator.Binary(m_conn, m_table, column, rowid,
                                     blob.getBytes(1, (int)blob.length()));
      }
      return call(m_rs, method, args, null, false);
    }
  }
}
