/*
 * Exercises the message catalog in two ways: formatting texts with arguments, and logging a severe
 * message to a handler attached to a shared logger. Before each test the JVM-wide default locale
 * is forced to English, and afterwards it is restored. The expected texts depend on that locale,
 * and the setting would otherwise leak into other tests.
 */
package oracle.as.scheduler.localization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class EssMessagesTest
{
  /**
   * Default locale from before the test, kept so that restoreLocale can put it back.
   */
  private Locale m_savedLocale;

  @Before
  public void saveLocale()
  {
    m_savedLocale = Locale.getDefault();
    Locale.setDefault(Locale.ENGLISH);
  }

  @After
  public void restoreLocale()
  {
    Locale.setDefault(m_savedLocale);
  }

  /**
   * Arguments land in the placeholders the text names, not in the order callers pass them; the
   * text is of the current locale, with a request id shown without digit grouping.
   */
  @Test
  public void placesArgumentsWhereTheTextNamesThem()
  {
    EssMessages messages = EssMessages.getInstance();
    assertEquals("Request 12345 not found.", messages.exmRtsRequestNotFound(12345L));
    assertEquals("Parameter p1 does not exist for request 7. ",
                 messages.exmRtsParamDoesNotExistErr(7L, "p1"));
    String veto = messages.exmMetadataDeleteVetoReservedPackage("JobDefinition://x/Job", "/c",
                                                                "/r1", "/r2");
    assertTrue(veto, veto.contains("restricted packages: /r1, /r2.")
                     && veto.contains("custom namespace, /c, can be deleted"));
    // The same instance follows a later change of the default locale, so the language is chosen at
    // each call and not when the instance was obtained.
    Locale.setDefault(Locale.GERMAN);
    assertEquals("Anforderung 12345 nicht gefunden", messages.exmRtsRequestNotFound(12345L));
  }

  @Test
  public void severeMessageReachesLog()
  {
    final List<LogRecord> records = new ArrayList<>();
    Handler handler = new Handler()
    {
      public void publish(LogRecord record) { records.add(record); }
      public void flush() { }
      public void close() { }
    };
    // The handler is removed in finally because this logger is process-wide and would otherwise
    // keep collecting records from later tests.
    Logger logger = Logger.getLogger("oracle.as.scheduler");
    logger.addHandler(handler);
    try
    {
      Exception cause = new Exception("boom");
      EssMessages.getInstance().severeEvtProcessTrigger("myEvent", 42L, cause);
      assertEquals(1, records.size());
      LogRecord record = records.get(0);
      assertEquals(Level.SEVERE, record.getLevel());
      // The logged message is the finished text with its message code in front, not a pattern with
      // separate parameters.
      assertEquals("ESS-06552: Failed processing trigger for myEvent event for request 42.",
                   record.getMessage());
      // The cause passed in is attached to the record as the same object.
      assertSame(cause, record.getThrown());
      // The source class is the caller of severeEvtProcessTrigger, this test, not the messages
      // class.
      assertEquals(getClass().getName(), record.getSourceClassName());
    }
    finally
    {
      logger.removeHandler(handler);
    }
  }
}
