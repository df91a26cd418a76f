/*
 * Checks two behaviours of the tracer. Caching isLoggable answers must not hide a later change of
 * the logger's level. A tracer built over several loggers must publish the same record through
 * each of them.
 */
package oracle.as.scheduler.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

public class EssTracerTest
{
  /** With the loggable cache on, a level changed later still takes effect. */
  @Test
  public void cachedIsLoggableFollowsLevelChange()
  {
    // The suffix gives this test a logger name of its own, so the levels set here touch no other
    // test's logger.
    EssTracer tracer = EssTracer.getTracer(getClass().getName() + ".cache");
    tracer.useIsLoggableCache(true);
    tracer.getLogger().setLevel(Level.INFO);
    assertFalse(tracer.isLoggable(Level.FINE));
    // Lowering the level to FINEST after a FINE query was already answered must flip the cached
    // answer.
    tracer.getLogger().setLevel(Level.FINEST);
    assertTrue(tracer.isLoggable(Level.FINE));
  }

  /** A tracer over two loggers hands each of them the record, with its source and parameters. */
  @Test
  public void combinedTracerWritesToEachLogger()
  {
    final List<LogRecord> records = new ArrayList<>();
    Handler handler = new Handler()
    {
      public void publish(LogRecord record) { records.add(record); }
      public void flush() { }
      public void close() { }
    };
    Logger first = Logger.getLogger(getClass().getName() + ".first");
    Logger second = Logger.getLogger(getClass().getName() + ".second");
    for (Logger logger : new Logger[] { first, second })
    {
      // Cut off from parent handlers, the loggers report only to this handler, so the record count
      // is not disturbed by handlers higher up.
      logger.setUseParentHandlers(false);
      logger.addHandler(handler);
      logger.setLevel(Level.FINE);
    }
    EssTracer tracer = new EssTracer(new Logger[] { first, second });
    Exception cause = new Exception("boom");
    tracer.logp(Level.FINE, "Cls", "meth", cause, "work {0}", "w1");
    // One call on the combined tracer gives one record per logger: two loggers, two records.
    assertEquals(2, records.size());
    for (LogRecord record : records)
    {
      assertEquals("Cls", record.getSourceClassName());
      // The message stays the unformatted pattern; the argument w1 travels in the parameters.
      assertEquals("work {0}", record.getMessage());
      assertEquals("w1", record.getParameters()[0]);
      assertEquals(cause, record.getThrown());
    }
  }
}
