/*
 * Runs request queries over six request_history rows inserted before each test. Filters go through
 * RuntimeQueryHelper.queryRequestsInternal and are checked for group, deleted and process-group
 * exclusion, ordering, OR grouping and the RESULTINDEX window. A SimpleRequestFilter's conditions
 * are appended to hand-written SQL. The long-running detail query is checked with a cap of one
 * row. The helper's isolation group G1 and process group P1 decide which rows count as the group's
 * own.
 */
package oracle.as.scheduler.runtime.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import oracle.as.scheduler.Filter;
import oracle.as.scheduler.RuntimeService;
import oracle.as.scheduler.State;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.QueryRequestsResult;
import oracle.as.scheduler.runtime.SimpleRequestFilter;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;

import javax.management.openmbean.TabularData;

import org.junit.Before;
import org.junit.Test;

import stubs.db.StoreDatabase;

/**
 * Request queries: a Filter turned into SQL by RuntimeQueryHelper (through FilterEvaluator) and a
 * SimpleRequestFilter by SimpleRequestFilterEvaluator, run on the database stand-in.
 */
public class RequestQueryTest
{
  /**
   * Set up fresh in setUp for every test; G1 and P1 match four rows of the data below.
   */
  private RtsHelper m_helper;
  private HandleImpl m_handle;

  @Before
  public void setUp() throws Exception
  {
    m_helper = new RtsHelper(EssMessages.getInstance(), EssTracer.getTracer("test"));
    m_helper.setIsolationGroup("G1");
    m_helper.setProcessGroup("P1");
    Connection c = StoreDatabase.create("requestQuery").getConnection();
    PreparedStatement ins = c.prepareStatement(
      "INSERT INTO request_history (requestid, parentrequestid, state, priority, groupname,"
      + " processgroup, deleted) VALUES (?, ?, ?, ?, ?, ?, ?)");
    // The assertions below treat state 3 as RUNNING and state 1 as WAIT. Row 4 is deleted, row 5
    // belongs to group G2, and row 3 to process group P2.
    Object[][] rows = {
      // id, parent, state, priority, group, process group, deleted
      { 1L, 0L, 3, 5, "G1", "P1", "N" },
      { 2L, 1L, 3, 2, "G1", "P1", "N" },
      { 3L, 1L, 12, 9, "G1", "P2", "N" },
      { 4L, 1L, 3, 7, "G1", "P1", "Y" },
      { 5L, 0L, 3, 8, "G2", "P1", "N" },
      { 6L, 1L, 1, 4, "G1", "P1", "N" },
    };
    for (Object[] r : rows)
    {
      for (int i = 0; i < r.length; i++)
      {
        ins.setObject(i + 1, r[i]);
      }
      ins.executeUpdate();
    }
    // The handle wraps the same connection the rows were inserted through.
    m_handle = new HandleImpl(c, false, null, "G1", m_helper, Locale.ENGLISH);
  }

  private List<Long> query(Filter filter, RuntimeService.QueryField orderBy, boolean asc,
                           boolean includeDeleted, boolean includeProcessGroup)
    throws Exception
  {
    QueryRequestsResult result = new RuntimeQueryHelper(m_helper).queryRequestsInternal(
      m_handle, filter, orderBy, asc, includeDeleted, includeProcessGroup);
    // Ids come from the result's enumeration. The reported count must equal the number enumerated,
    // which also holds when a window cuts the list.
    List<Long> ids = Collections.list(result.getRequestIdEnumeration());
    assertEquals(ids.size(), result.getRequestCount());
    return ids;
  }

  @Test
  public void filterSelectsOrdersAndWindowsTheGroupsRequests() throws Exception
  {
    Filter running = new Filter("STATE", Filter.Comparator.EQUALS, State.RUNNING);
    // other isolation group (5) and deleted (4) excluded, ordered by priority
    assertEquals(List.of(1L, 2L), query(running, RuntimeService.QueryField.PRIORITY, false, false, false));
    // With deleted rows included, 4 (priority 7) comes first.
    assertEquals(List.of(4L, 1L, 2L), query(running, RuntimeService.QueryField.PRIORITY, false, true, false));

    Filter any = new Filter("PRIORITY", Filter.Comparator.GREATER_THAN, Integer.valueOf(1));
    // All six have priority above 1; in G1 and not deleted leaves 1, 2, 3 and 6. Ascending by
    // state gives 6 (state 1), then 1 and 2 (state 3), then 3 (state 12).
    assertEquals(List.of(6L, 1L, 2L, 3L), query(any, RuntimeService.QueryField.STATE, true, false, false));
    // Restricting to process group P1 drops 3, leaving 1, 2 and 6 with no order field given.
    assertEquals(List.of(1L, 2L, 6L), query(any, null, true, false, true));

    // an OR stays inside the group and deleted conditions
    Filter waitOrHigh = new Filter("STATE", Filter.Comparator.EQUALS, State.WAIT)
      .or("PRIORITY", Filter.Comparator.GREATER_THAN, Integer.valueOf(6));
    // 6 is WAIT and 3 has priority 9. 4 (priority 7) stays out as deleted and 5 (priority 8) as
    // G2, so the OR does not escape those conditions. Descending priority puts 3 first.
    assertEquals(List.of(3L, 6L), query(waitOrHigh, RuntimeService.QueryField.PRIORITY, false, false, false));

    // result window: 0-based start inclusive, end exclusive
    Filter window = any.and("RESULTINDEX", Filter.Comparator.GREATER_THAN_EQUALS, Integer.valueOf(1))
                       .and("RESULTINDEX", Filter.Comparator.LESS_THAN, Integer.valueOf(3));
    // Of 1, 2, 3 and 6, indexes 1 and 2 (start inclusive, end exclusive) are 2 and 3.
    assertEquals(List.of(2L, 3L), query(window, null, true, false, false));
  }

  @Test
  public void invalidQueriesAreRejected() throws Exception
  {
    try
    {
      // A text value for STATE is rejected with a ValidationException rather than compared.
      query(new Filter("STATE", Filter.Comparator.EQUALS, "running"), null, true, false, false);
      fail("a text value for the state field was accepted");
    }
    catch (ValidationException expected)
    {
    }
    try
    {
      // A derived field such as ELAPSEDTIME cannot be used for ordering, and the query is rejected
      // with an IllegalArgumentException.
      query(null, RuntimeService.QueryField.ELAPSEDTIME, true, false, false);
      fail("ordered by a derived field");
    }
    catch (oracle.as.scheduler.IllegalArgumentException expected)
    {
    }
  }

  @Test
  public void simpleFilterIncludesAndExcludes() throws Exception
  {
    SimpleRequestFilter filter = new SimpleRequestFilter();
    // Children of 1 are 2, 3, 4 and 6. 2 and 4 are RUNNING and excluded, and the result of 6 alone
    // shows 3 (state 12) excluded by the SUCCEEDED condition.
    filter.filterOnParentId(1L, true);
    filter.filterOnState(EnumSet.of(State.RUNNING, State.SUCCEEDED), false);
    SimpleRequestFilterEvaluator evaluator = new SimpleRequestFilterEvaluator();
    // The alias passed here must match the "rh" alias in the SELECT, because the conditions are
    // written against it.
    evaluator.evaluate(filter, "rh");
    StringBuilder sql = new StringBuilder("SELECT rh.requestid FROM request_history rh WHERE ");
    SqlBindList binds = new SqlBindList();
    // The conditions are appended after WHERE and their values collected in binds, which are set
    // from index 1 below.
    evaluator.addWhereConditions(sql, binds);
    sql.append(" ORDER BY rh.requestid");

    PreparedStatement ps = m_handle.getConnection().prepareStatement(sql.toString());
    binds.setStatementParameters(ps, 1);
    ResultSet rs = ps.executeQuery();
    List<Long> ids = new ArrayList<Long>();
    while (rs.next())
    {
      ids.add(rs.getLong(1));
    }
    assertEquals(List.of(6L), ids);
  }

  @Test
  public void longRunningDetailCappedKeepsTheLongestRunning() throws Exception
  {
    PreparedStatement ps = m_handle.getConnection().prepareStatement(
      "UPDATE request_history SET requesttype = 1, processstart = ? WHERE requestid = ?");
    for (long id = 1; id <= 2; id++)
    {
      // request 2 started an hour before request 1
      ps.setTimestamp(1, new Timestamp(System.currentTimeMillis() - id * 3600000L));
      ps.setLong(2, id);
      ps.executeUpdate();
    }
    // The cap of 1 keeps only the longest-running request. The rows are keyed by one-element lists
    // of the request id, so the only key is [2].
    TabularData rows = new RtsQueryLongRunningRequestsDetail(m_helper)
      .performQuery(m_handle, null, null, 1, null, null);
    assertEquals(Set.of(List.of(2L)), rows.keySet());
  }
}
