package oracle.as.scheduler.runtime.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Properties;

import org.junit.Test;

import stubs.db.StoreDatabase;

/**
 * The runtime-store schema on the database stand-in, driven by the store's own SQL (copied from
 * RtsSchemaInfo, RuntimeBeanImpl, RtsWaitQueue and RtsContentManager).
 */
public class RuntimeStoreSchemaTest
{
  @Test
  public void schemaLoadsWithTheCompatibleVersion() throws Exception
  {
    Properties props = new Properties();
    try (InputStream in = RuntimeStoreSchemaTest.class.getResourceAsStream(
           "/oracle/as/scheduler/runtime/jdbc/runtimestore.properties"))
    {
      props.load(in);
    }
    try (Connection c = StoreDatabase.create("schemaTest").getConnection())
    {
      ResultSet rs = c.prepareStatement(
        "SELECT schema_name, schema_version, schema_status, banner FROM schema_info").executeQuery();
      assertTrue(rs.next());
      assertEquals(props.getProperty("ess.runtimestore.compatible.version"), rs.getString("schema_version"));
      assertEquals("VALID", rs.getString("schema_status"));

      PreparedStatement seq = c.prepareStatement("SELECT id_seq.nextval FROM dual");
      rs = seq.executeQuery();
      rs.next();
      long first = rs.getLong(1);
      rs = seq.executeQuery();
      rs.next();
      assertEquals(first + 1, rs.getLong(1));
    }
  }

  /** The store tells a duplicate row by vendor code 1 and a busy row by 54 with "ORA-00054". */
  @Test
  public void duplicateAndBusyRowsGiveOracleVendorCodes() throws Exception
  {
    StoreDatabase db = StoreDatabase.create("vendorCodeTest");
    try (Connection c1 = db.getConnection(); Connection c2 = db.getConnection())
    {
      c1.setAutoCommit(false);
      c2.setAutoCommit(false);
      c1.prepareStatement("INSERT INTO request_history (requestid, state, executionAttempt)"
                          + " VALUES (42, 12, 1)").executeUpdate();
      PreparedStatement preserve = c1.prepareStatement(
        "INSERT into failed_execution_history (SELECT requestid, executionAttempt, state, errorType,"
        + " cause, scheduled, processstart, processend, dispatcher, processor, workassignment,"
        + " workshift, error_warning_message, error_warning_time, error_warning_detail,"
        + " partition_time, pausedcount, last_subrequest_set, preprocess_status, preprocess_message,"
        + " postprocess_status, postprocess_message, executable_status"
        + " FROM request_history  WHERE requestid=?)");
      preserve.setLong(1, 42);
      assertEquals(1, preserve.executeUpdate());
      try
      {
        preserve.executeUpdate();
        fail("duplicate execution attempt inserted");
      }
      catch (SQLException e)
      {
        assertEquals(1, e.getErrorCode());
      }

      c1.prepareStatement("INSERT INTO wait_queue (request_id, on_hold, deferred) VALUES (42, 'N', 'N')")
        .executeUpdate();
      c1.commit();
      String lockNoWait = "select request_id  from wait_queue where request_id = ? and on_hold = 'N' for update nowait";
      PreparedStatement lock1 = c1.prepareStatement(lockNoWait);
      lock1.setLong(1, 42);
      assertTrue(lock1.executeQuery().next());
      PreparedStatement lock2 = c2.prepareStatement(lockNoWait);
      lock2.setLong(1, 42);
      try
      {
        lock2.executeQuery();
        fail("locked row locked again");
      }
      catch (SQLException e)
      {
        assertEquals(54, e.getErrorCode());
        assertTrue(e.getMessage().startsWith("ORA-00054"));
      }
      c1.commit();
      assertTrue(lock2.executeQuery().next());
    }
  }

  /** Text content is created with EMPTY_CLOB() and appended to through the locked row's locator. */
  @Test
  public void clobWrittenThroughItsLocatorReadsBack() throws Exception
  {
    try (Connection c = StoreDatabase.create("lobTest").getConnection())
    {
      c.setAutoCommit(false);
      PreparedStatement create = c.prepareStatement(
        "INSERT INTO request_content rq(rq.requestid,rq.content_name,rq.content_category,"
        + "rq.content_type,rq.is_imported,rq.executionAttempt,rq.partition_time,rq.text_content)"
        + " VALUES (?,?,?,?,?,?,?,EMPTY_CLOB())");
      create.setLong(1, 7);
      create.setString(2, "log");
      create.setInt(3, 1);
      create.setInt(4, 0);
      create.setString(5, "N");
      create.setInt(6, 1);
      create.setTimestamp(7, new Timestamp(0));
      create.executeUpdate();

      PreparedStatement select = c.prepareStatement(
        "SELECT rq.text_content,rq.content_type FROM request_content rq WHERE rq.requestid = ? AND "
        + "rq.content_name = ? AND rq.content_category = ? FOR UPDATE WAIT 120");
      for (String line : new String[] { "first\n", "second\n" })
      {
        select.setLong(1, 7);
        select.setString(2, "log");
        select.setInt(3, 1);
        try (ResultSet rs = select.executeQuery())
        {
          assertTrue(rs.next());
          NClob clob = rs.getNClob("text_content");
          assertEquals(line.length(), clob.setString(clob.length() + 1, "[" + line + "]", 1, line.length()));
        }
      }
      c.commit();

      ResultSet rs = c.prepareStatement("SELECT text_content FROM request_content").executeQuery();
      assertTrue(rs.next());
      assertEquals("first\nsecond\n", rs.getString(1));
      assertFalse(rs.next());
    }
  }
}
