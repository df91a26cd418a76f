/*
 * Checks that EssAuditor buffers records per runtime service handle. A record reaches the audit
 * logger only when its handle is flushed, and a handle that is cleaned first loses its records. A
 * capturing handler on the named audit logger is used to see what is written.
 */
package oracle.as.scheduler.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import oracle.as.scheduler.RuntimeServiceHandle;

import org.junit.Test;

public class EssAuditorTest
{
  /** Records reach the audit log only when their handle's work is flushed, not when it is cleaned. */
  @Test
  public void recordsAreWrittenOnFlushAndDroppedOnClean()
  {
    // The list is final so the anonymous handler can add to it; it holds each message the audit
    // logger publishes.
    final List<String> written = new ArrayList<String>();
    Handler handler = new Handler()
    {
      public void publish(LogRecord record) { written.add(record.getMessage()); }
      public void flush() { }
      public void close() { }
    };
    // Logger.getLogger returns the one logger of that name, so this handler sees what is published
    // on it.
    Logger log = Logger.getLogger(EssAuditor.AUDIT_LOGGER_NAME);
    log.addHandler(handler);
    try
    {
      // Two distinct handles, each keyed separately, stand for a committed and a rolled-back piece
      // of work.
      RuntimeServiceHandle committed = new RuntimeServiceHandle() { };
      RuntimeServiceHandle rolledBack = new RuntimeServiceHandle() { };
      assertTrue(EssAuditor.isEnabled(EssRequestAuditEvent.RecoverRequest.class));
      EssAuditor.log(committed, new EssRequestAuditEvent.RecoverRequest(41));
      EssAuditor.log(rolledBack, new EssRequestAuditEvent.RecoverRequest(42));
      // Logging alone writes nothing; records wait on their handle.
      assertEquals(0, written.size());

      // Cleaning before flushing drops 42's record, so the later flush has nothing to write;
      // committed is flushed before it is cleaned, so only 41 comes out.
      EssAuditor.clean(rolledBack);
      EssAuditor.flush(rolledBack);
      EssAuditor.flush(committed);
      EssAuditor.clean(committed);

      assertEquals(1, written.size());
      assertTrue(written.get(0), written.get(0).contains("[RecoverRequest]") && written.get(0).contains("41"));
    }
    finally
    {
      // The handler is removed even on failure, since the logger is shared by name across the JVM.
      log.removeHandler(handler);
    }
  }
}
