/*
 * Round-trips a request's items through a request_history row. Each item is mapped to its history
 * field by getHistoryFieldForItem and bound with the SQL reference calendar. An INSERT is built
 * with one placeholder per column, and the raw stored submission time is read back as text. The
 * RequestDetail select list is then read into a map by fillRequestMapFromHistoryData and wrapped
 * in a Request, so both directions of the mapping are checked together, including items stored as
 * flags, XML, Y/N and system-property columns.
 */
package oracle.as.scheduler.runtime.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.ParameterList;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.State;
import oracle.as.scheduler.SystemProperty;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.Request;
import oracle.as.scheduler.runtime.RequestAux;
import oracle.as.scheduler.runtime.RequestFlag;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;

import org.junit.Test;
import org.w3c.dom.Document;

import stubs.db.StoreDatabase;

/**
 * The request model written to request_history through the column mappers and read back
 * (RequestDataHelper), on the database stand-in.
 */
public class RequestHistoryMappingTest
{
  @Test
  public void requestItemsRoundTripThroughRequestHistory() throws Exception
  {
    RtsHelper helper = new RtsHelper(EssMessages.getInstance(), EssTracer.getTracer("test"));
    RequestDataHelper dataHelper = new RequestDataHelper(helper);

    // clear() zeroes every field, including milliseconds, so the instant is exact. 10:00 at
    // GMT+05:00 is 05:00 UTC.
    Calendar submitted = Calendar.getInstance(TimeZone.getTimeZone("GMT+05:00"));
    submitted.clear();
    submitted.set(2020, Calendar.JANUARY, 1, 10, 0, 0);
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    doc.appendChild(doc.createElement("schedule")).setTextContent("daily");
    MetadataObjectId definition = MetadataObjectId.createMetadataObjectId("JobDefinition://oracle/Job1");

    // A LinkedHashMap keeps insertion order, so the column list and the bind list follow the same
    // order as the placeholders.
    Map<Request.RequestItem, Object> items = new LinkedHashMap<Request.RequestItem, Object>();
    items.put(Request.RequestItem.REQUEST_ID, Long.valueOf(7));
    items.put(Request.RequestItem.STATE, State.RUNNING);
    items.put(Request.RequestItem.PROCESS_PHASE, ProcessPhase.ExecuteAsyncWait);
    items.put(Request.RequestItem.FLAGS, EnumSet.of(RequestFlag.TimedOut, RequestFlag.CancelInitiated));
    items.put(Request.RequestItem.CAL_SUBMISSION, submitted);
    items.put(Request.RequestItem.EXEC_PAUSED, Boolean.TRUE);
    items.put(Request.RequestItem.ADHOC_SCHEDULE_DOC, doc);
    items.put(Request.RequestItem.DEFINITION, definition);
    items.put(Request.RequestItem.PRIORITY, Integer.valueOf(4));

    SqlBindList binds = new SqlBindList();
    List<String> columns = new ArrayList<String>();
    for (Map.Entry<Request.RequestItem, Object> e : items.entrySet())
    {
      // Every item used here must have a history field; its dbField name becomes the INSERT
      // column.
      TableInfo.RequestHistoryField f = RequestDataHelper.getHistoryFieldForItem(e.getKey());
      columns.add(f.dbField());
      // The value is converted for binding according to the field, such as an enum, flag set,
      // Calendar, Document or metadata id, using the reference calendar for timestamps.
      RequestDataHelper.addBindParameterForField(binds, f, e.getValue(),
                                                 RtsUtil.getSqlReferenceCalendar());
    }
    StringBuilder insert = new StringBuilder("INSERT INTO request_history (");
    insert.append(String.join(", ", columns)).append(") VALUES (");
    // One "?" per column, comma-separated: nine items give nine placeholders.
    for (int i = 0; i < columns.size(); i++)
    {
      insert.append(i == 0 ? "?" : ", ?");
    }
    insert.append(')');

    try (Connection c = StoreDatabase.create("requestMapping").getConnection())
    {
      PreparedStatement ps = c.prepareStatement(insert.toString());
      // Binds are applied starting at parameter index 1, in the order they were added.
      binds.setStatementParameters(ps, 1);
      assertEquals(1, ps.executeUpdate());

      // timestamps are stored as UTC wall-clock time
      ResultSet raw = c.createStatement().executeQuery(
        "SELECT TO_CHAR(submission, 'YYYY-MM-DD HH24:MI') FROM request_history");
      raw.next();
      // 10:00 at GMT+05:00 is stored as 05:00, showing the reference calendar writes UTC
      // wall-clock time.
      assertEquals("2020-01-01 05:00", raw.getString(1));

      ResultSet rs = c.createStatement().executeQuery(
        "SELECT " + RequestDataHelper.getSelectListForHistoryQuery(RequestAux.RequestInfo.RequestDetail)
        + " FROM request_history WHERE requestid = 7");
      // Only request 7 was inserted, so one row is expected.
      assertTrue(rs.next());
      Map<Request.RequestItem, Object> read = new HashMap<Request.RequestItem, Object>();
      dataHelper.fillRequestMapFromHistoryData(read, rs, RequestAux.RequestInfo.RequestDetail);
      Request request = new Request(read);

      assertEquals(7L, request.getRequestId());
      assertEquals(State.RUNNING, request.getState());
      assertEquals(ProcessPhase.ExecuteAsyncWait, request.getProcessPhase());
      assertEquals(EnumSet.of(RequestFlag.TimedOut, RequestFlag.CancelInitiated), request.getFlags());
      // Instants are compared, not Calendar objects, so the zone of the Calendar read back does
      // not matter.
      assertEquals(submitted.getTimeInMillis(), request.getSubmissionTime().getTimeInMillis());
      assertTrue(request.isExecutionPaused());
      assertEquals(definition.toString(), request.getDefinition());
      // The schedule XML is stored and parsed back, and its root text "daily" survives.
      assertEquals("daily", request.getAdhocScheduleDoc().getDocumentElement().getTextContent());
      // NULL Y/N columns read as their defaults
      assertEquals(Boolean.TRUE, read.get(Request.RequestItem.MORE_STEPS));
      // Neither MORE_STEPS nor DELETED was inserted, yet they read back as TRUE and FALSE.
      assertEquals(Boolean.FALSE, read.get(Request.RequestItem.DELETED));
      // columns of system properties come back as the properties
      ParameterList sysProps = (ParameterList)read.get(Request.RequestItem.SYSTEM_PROPERTIES);
      // PRIORITY was inserted as an item but comes back inside SYSTEM_PROPERTIES; CLASS_NAME was
      // never written, so it is absent.
      assertEquals(Integer.valueOf(4), sysProps.get(SystemProperty.PRIORITY).getValue());
      assertNull(sysProps.get(SystemProperty.CLASS_NAME));
    }
  }
}
