/*
 * Writes text output for request 5 and checks it can be read, found and deleted. request_history
 * gets a row for request 5 inside an uncommitted transaction. A content entry named out.txt is
 * created for that request, and then written through a RequestOutput on the same handle. The text
 * is exported through the content manager, then checked for and deleted through
 * OutputContentHelper. The transaction is rolled back at the end.
 */
package oracle.as.scheduler.runtime.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.core.InternalDerivedConstants;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.request.ContentCategory;
import oracle.as.scheduler.request.ContentType;
import oracle.as.scheduler.request.OutputContentHelper;
import oracle.as.scheduler.request.RequestOutput;
import oracle.as.scheduler.request.internal.ContentFactoryInternal;
import oracle.as.scheduler.runtime.Request;
import oracle.as.scheduler.runtime.RtContentInfo;

import org.junit.Test;

import stubs.db.StoreDatabase;

/**
 * A job's output written through RequestOutput lands in the store's content table and reads back;
 * the output helper finds and deletes it.
 */
public class RequestOutputContentTest
{
  @Test
  public void outputIsWrittenReadAndDeleted() throws Exception
  {
    Connection c = StoreDatabase.create("requestOutputTest").getConnection();
    // Autocommit is off so the final rollback discards the history row and the content together.
    c.setAutoCommit(false);
    PreparedStatement ps = c.prepareStatement(
      "INSERT INTO request_history (requestid, state, executionAttempt, partition_time) VALUES (5, 3, 1, ?)");
    ps.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
    ps.executeUpdate();

    EssMessages msgs = EssMessages.getInstance();
    // The handle wraps this same connection with isolation group "ig", so every call below works
    // inside the one transaction.
    HandleImpl h = new HandleImpl(c, false, null, "ig",
                                  new RtsHelper(msgs, EssTracer.getTracer(getClass())), Locale.US);
    RtsContentManager cm = new RtsContentManager(msgs, InternalDerivedConstants.getContainerInfo());
    Map<Request.RequestItem, Object> items = new EnumMap<Request.RequestItem, Object>(Request.RequestItem.class);
    items.put(Request.RequestItem.REQUEST_ID, Long.valueOf(5));
    items.put(Request.RequestItem.EXECUTION_ATTEMPT, Integer.valueOf(1));
    // out.txt is registered for request 5 as Output category and Text type, and the Request passed
    // to createContent carries only id 5 and attempt 1.
    RtContentInfo info = new RtContentInfo(5, "out.txt", ContentCategory.Output, ContentType.Text, false, -1);
    assertTrue(cm.createContent(h, info, new Request(items)));

    RequestOutput out = ContentFactoryInternal.getRequestOutput(h, 5, ContentType.Text, "out.txt");
    out.writeln("line 1");
    out.write("line");
    out.write(" 2".toCharArray());
    StringWriter read = new StringWriter();
    cm.exportTextContent(h, info, read);
    assertEquals("line 1\nline 2", read.toString());
    try
    {
      // A text output refuses bytes with a ValidationException.
      out.write(new byte[] { 1 });
      fail("bytes written to text output");
    }
    catch (ValidationException e)
    {
      // expected
    }

    OutputContentHelper helper = ContentFactoryInternal.getOutputContentHelper(5, h);
    assertTrue(helper.outputContentExists("out.txt"));
    // Naming a file that was never created, missing.txt, alongside out.txt does not stop out.txt
    // from being deleted.
    helper.deleteOutputContent(Arrays.asList("out.txt", "missing.txt"));
    assertFalse(helper.outputContentExists("out.txt"));
    c.rollback();
    c.close();
  }
}
