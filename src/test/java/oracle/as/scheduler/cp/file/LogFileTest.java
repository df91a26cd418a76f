/*
 * Writes to the same log file twice in a temporary directory, at two different levels, then
 * compares the file's bytes with the expected lines joined by the platform line separator.
 */
package oracle.as.scheduler.cp.file;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LogFileTest
{
  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  /** Only messages more serious than the file's level are written, and reopening appends. */
  @Test
  public void writesMessagesAboveItsLevelAndAppends() throws Exception
  {
    // Each writeln ends its text with this separator, so the expected text is built from it and
    // not from a fixed newline.
    String sep = System.getProperty("line.separator");
    try (LogFile log = new LogFile(dir.getRoot().getPath(), "job.log", LogFile.INFO, false))
    {
      log.writeln("failed", LogFile.EXCEPTION);
      // A message at exactly the file's level is dropped: INFO equals the level here, so "started"
      // is absent from the expected text.
      log.writeln("started", LogFile.INFO);
      // A null string adds nothing to the file.
      log.write((String) null);
    }
    try (LogFile log = new LogFile(dir.getRoot().getPath(), "job.log", LogFile.STATEMENT, false))
    {
      log.writeln("step", LogFile.EVENT);
    }
    String text = new String(Files.readAllBytes(new File(dir.getRoot(), "job.log").toPath()));
    assertEquals("failed" + sep + "step" + sep, text);
  }
}
