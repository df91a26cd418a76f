/*
 * Stand-in for the database server that holds the runtime store (the production database, reached
 * through JNDI DataSources). It is an in-memory H2 database in Oracle mode, with the store's
 * schema (src/main/resources/oracle/as/scheduler/runtime/jdbc/runtimestore.sql) loaded, behind a
 * DataSource whose connections let the store's SQL run unchanged (see JdbcWrapper).
 */
package stubs.db;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;

/**
 * A fresh runtime-store database: {@link #create(String)}.
 */
public final class StoreDatabase implements DataSource
{
  /** The schema script, statements separated by lines holding only "/". */
  public static final String SCHEMA_RESOURCE = "/oracle/as/scheduler/runtime/jdbc/runtimestore.sql";

  /** Row lock wait for statements without a WAIT clause (the store's database waits without limit). */
  private static final int LOCK_TIMEOUT_MS = 60000;

  /**
   * Runs the database job of a PL/SQL request once the job is enabled (the part the database's
   * job scheduler plays); set by the host.
   */
  public interface DbJobRunner
  {
    void run(long requestId) throws Exception;
  }

  private final JdbcDataSource m_h2;
  private final Set<String> m_lobTables;
  private final Set<String> m_commitDeleteTables;
  private volatile DbJobRunner m_jobRunner;

  private StoreDatabase(JdbcDataSource h2, Set<String> lobTables, Set<String> commitDeleteTables)
  {
    m_h2 = h2;
    m_lobTables = lobTables;
    m_commitDeleteTables = commitDeleteTables;
  }

  /**
   * Creates (or empties and re-creates) the in-memory database of the given name, loads the
   * store's schema and returns its DataSource.
   *
   * @param name database name, letters, digits and '_'
   */
  public static StoreDatabase create(String name) throws SQLException
  {
    if (!name.matches("\\w+"))
      throw new IllegalArgumentException("database name: " + name);
    JdbcDataSource h2 = new JdbcDataSource();
    h2.setURL("jdbc:h2:mem:" + name + ";MODE=Oracle;NON_KEYWORDS=VALUE;DB_CLOSE_DELAY=-1"
              + ";LOCK_TIMEOUT=" + LOCK_TIMEOUT_MS);
    h2.setUser("sa");
    h2.setPassword("");
    Set<String> lobTables = new HashSet<String>();
    Set<String> commitDeleteTables = new HashSet<String>();
    try (Connection c = h2.getConnection(); Statement s = c.createStatement())
    {
      s.execute("DROP ALL OBJECTS");
      String fn = SqlFunctions.class.getName();
      s.execute("CREATE ALIAS SYS_EXTRACT_UTC FOR '" + fn + ".sysExtractUtc'");
      s.execute("CREATE ALIAS TO_DSINTERVAL FOR '" + fn + ".toDsInterval'");
      s.execute("CREATE ALIAS DIALECT_INTERVAL_TEXT FOR '" + fn + ".dialectIntervalText'");
      s.execute("CREATE ALIAS DIALECT_SECOND FOR '" + fn + ".dialectSecond'");
      s.execute("CREATE ALIAS EMPTY_CLOB FOR '" + fn + ".emptyClob'");
      s.execute("CREATE ALIAS EMPTY_BLOB FOR '" + fn + ".emptyBlob'");
      for (String stmt : readSchema())
        s.execute(stmt);
      // stand-in tables: LOCK TABLE rows, database jobs
      s.execute("CREATE TABLE " + DialectSql.TABLE_LOCK_TABLE + " (table_name VARCHAR2(128) PRIMARY KEY)");
      s.execute("INSERT INTO " + DialectSql.TABLE_LOCK_TABLE + " SELECT table_name"
                + " FROM information_schema.tables WHERE table_schema = 'PUBLIC'");
      s.execute("CREATE TABLE stand_in_db_job (requestid NUMBER(19) PRIMARY KEY,"
                + " wrapper_type INTEGER, state VARCHAR2(20))");
      try (ResultSet rs = s.executeQuery(
             "SELECT DISTINCT table_name FROM information_schema.columns WHERE table_schema = 'PUBLIC'"
             + " AND data_type IN ('CHARACTER LARGE OBJECT', 'BINARY LARGE OBJECT')"))
      {
        while (rs.next())
          lobTables.add(rs.getString(1));
      }
      // H2 keeps the rows of ON COMMIT DELETE ROWS global temporary tables over a commit
      try (ResultSet rs = s.executeQuery(
             "SELECT table_name FROM information_schema.tables WHERE table_schema = 'PUBLIC'"
             + " AND table_type = 'GLOBAL TEMPORARY'"))
      {
        while (rs.next())
          commitDeleteTables.add(rs.getString(1));
      }
    }
    return new StoreDatabase(h2, Collections.unmodifiableSet(lobTables),
                             Collections.unmodifiableSet(commitDeleteTables));
  }

  private static String[] readSchema() throws SQLException
  {
    try (InputStream in = StoreDatabase.class.getResourceAsStream(SCHEMA_RESOURCE))
    {
      if (in == null)
        throw new SQLException("schema resource not found: " + SCHEMA_RESOURCE);
      String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      return text.replaceAll("(?m)^\\s*--.*$", "").split("(?m)^\\s*/\\s*$");
    }
    catch (IOException e)
    {
      throw new SQLException(e);
    }
  }

  /** Upper-case names of the tables with LOB columns. */
  Set<String> lobTables()
  {
    return m_lobTables;
  }

  /** Upper-case names of the global temporary tables whose rows a commit deletes. */
  Set<String> commitDeleteTables()
  {
    return m_commitDeleteTables;
  }

  public Connection getConnection() throws SQLException
  {
    return JdbcWrapper.wrap(m_h2.getConnection(), this);
  }

  public Connection getConnection(String user, String password) throws SQLException
  {
    return getConnection();
  }

  /** Sets the runner of enabled database jobs (none: jobs stay scheduled). */
  public void setDbJobRunner(DbJobRunner runner)
  {
    m_jobRunner = runner;
  }

  /**
   * State of the database job of a request: DISABLED, SCHEDULED, RUNNING, STOPPED, SUCCEEDED,
   * FAILED; null when there is none.
   */
  public String getDbJobState(long requestId) throws SQLException
  {
    try (Connection c = m_h2.getConnection();
         PreparedStatement ps = c.prepareStatement("SELECT state FROM stand_in_db_job WHERE requestid = ?"))
    {
      ps.setLong(1, requestId);
      try (ResultSet rs = ps.executeQuery())
      {
        return rs.next() ? rs.getString(1) : null;
      }
    }
  }

  // Database jobs. As the database's job scheduler, these commit on their own.

  void submitJob(long requestId, int wrapperType, boolean enable) throws SQLException
  {
    try
    {
      jobUpdate("INSERT INTO stand_in_db_job (requestid, wrapper_type, state) VALUES (?, ?, ?)",
                requestId, wrapperType, enable ? "SCHEDULED" : "DISABLED");
    }
    catch (SQLException e)
    {
      if (e.getErrorCode() != VendorErrors.H2_DUPLICATE_KEY)
        throw e;
      throw new SQLException("ORA-27477: job for request " + requestId + " already exists",
                             "65000", 27477, e);
    }
    if (enable)
      startJob(requestId);
  }

  void enableJob(long requestId) throws SQLException
  {
    if (jobUpdate("UPDATE stand_in_db_job SET state = 'SCHEDULED' WHERE requestid = ?"
                  + " AND state = 'DISABLED'", requestId) == 0)
      requireJob(requestId);
    else
      startJob(requestId);
  }

  void disableJob(long requestId) throws SQLException
  {
    if (jobUpdate("UPDATE stand_in_db_job SET state = 'DISABLED' WHERE requestid = ?"
                  + " AND state = 'SCHEDULED'", requestId) == 0)
      requireJob(requestId);
  }

  /** @return 2 when a running job was stopped, 1 when the job was dropped */
  int stopJob(long requestId, boolean force) throws SQLException
  {
    if (jobUpdate("UPDATE stand_in_db_job SET state = 'STOPPED' WHERE requestid = ?"
                  + " AND state = 'RUNNING'", requestId) > 0)
      return 2;
    if (jobUpdate("DELETE FROM stand_in_db_job WHERE requestid = ?", requestId) > 0)
      return 1;
    throw unknownJob(requestId);
  }

  void dropJob(long requestId) throws SQLException
  {
    jobUpdate("DELETE FROM stand_in_db_job WHERE requestid = ?", requestId);
  }

  private void requireJob(long requestId) throws SQLException
  {
    if (getDbJobState(requestId) == null)
      throw unknownJob(requestId);
  }

  private static SQLException unknownJob(long requestId)
  {
    return new SQLException("ORA-27475: unknown job for request " + requestId, "65000", 27475);
  }

  private int jobUpdate(String sql, Object... values) throws SQLException
  {
    try (Connection c = m_h2.getConnection(); PreparedStatement ps = c.prepareStatement(sql))
    {
      for (int i = 0; i < values.length; i++)
        ps.setObject(i + 1, values[i]);
      return ps.executeUpdate();
    }
  }

  /** Runs the job on its own thread, if a runner is set. */
  private void startJob(long requestId)
  {
    DbJobRunner runner = m_jobRunner;
    if (runner == null)
      return;
    Thread t = new Thread(() -> {
      try
      {
        if (jobUpdate("UPDATE stand_in_db_job SET state = 'RUNNING' WHERE requestid = ?"
                      + " AND state = 'SCHEDULED'", requestId) == 0)
          return;
        String end = "SUCCEEDED";
        try
        {
          runner.run(requestId);
        }
        catch (Exception e)
        {
          end = "FAILED";
          Logger.getLogger(StoreDatabase.class.getName()).log(
            java.util.logging.Level.WARNING, "database job " + requestId + " failed", e);
        }
        jobUpdate("UPDATE stand_in_db_job SET state = ? WHERE requestid = ? AND state = 'RUNNING'",
                  end, requestId);
      }
      catch (SQLException e)
      {
        Logger.getLogger(StoreDatabase.class.getName()).log(
          java.util.logging.Level.WARNING, "database job " + requestId, e);
      }
    }, "db-job-" + requestId);
    t.setDaemon(true);
    t.start();
  }

  public PrintWriter getLogWriter() throws SQLException { return m_h2.getLogWriter(); }
  public void setLogWriter(PrintWriter out) throws SQLException { m_h2.setLogWriter(out); }
  public void setLoginTimeout(int seconds) throws SQLException { m_h2.setLoginTimeout(seconds); }
  public int getLoginTimeout() throws SQLException { return m_h2.getLoginTimeout(); }
  public Logger getParentLogger() throws SQLFeatureNotSupportedException { return m_h2.getParentLogger(); }

  public <T> T unwrap(Class<T> iface) throws SQLException
  {
    if (iface.isInstance(this))
      return iface.cast(this);
    throw new SQLException("not a wrapper for " + iface);
  }

  public boolean isWrapperFor(Class<?> iface) { return iface.isInstance(this); }
}
