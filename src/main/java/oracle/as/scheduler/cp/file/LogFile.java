package oracle.as.scheduler.cp.file;

import java.io.FileWriter;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * LogFile.java - Class for representing log file
 */
public class LogFile extends FileWriter
{
  /**
   * Only the file name is kept, without the directory passed to the constructor.
   */
  private String logFileName;
  private int currentLogLevel;
  private boolean canWrite;
  private boolean canLog;
  /**
   * Severity levels: a higher number means a more serious message. A message is written only when
   * its level is strictly above currentLogLevel.
   */
  public static final int ALERT        = 1100;
  public static final int UNEXPECTED   = 1000;
  public static final int USER_ERROR   = 950;
  public static final int EXCEPTION    = 900;
  public static final int USER_WARNING = 850;
  public static final int INFO         = 800;
  public static final int CONFIG       = 700;
  public static final int EVENT        = 500;
  public static final int PROCEDURE    = 400;
  public static final int STATEMENT    = 300;

  /**
   * Creates a new representation of a log file.
   * @param path Path to the location of the file(String)
   * @param fileName Name of the file (String)
   * @param logLevel Log level of output file(int)
   * @param aflogLevel Whether written messages are also sent to the logger (boolean)
   */
  public LogFile(String path, String fileName, int logLevel, boolean aflogLevel)
    throws IOException {
    
    // Only the first character of file.separator is used as the joint between path and name.
    // Append mode is on, so earlier contents of the file are kept.
    super(path + System.getProperty("file.separator").
            substring(0, 1) + fileName, true);
    this.logFileName = fileName;
    this.currentLogLevel = logLevel;
    this.canWrite = true;
    // When aflogLevel is false, messages go only to the file.
    this.canLog = aflogLevel;
  }

  public LogFile(String path, String fileName, int logLevel)
    throws IOException {
    this(path, fileName, logLevel, true);
  }

  public String getFileName(){
    return this.logFileName;
  }

  public int getCurrentLogLevel(){
    return this.currentLogLevel;
  }

  public void write(String message, int level)
    throws IOException{

    // Only write out if message's level is
    // higher than the currentLevel (high number is
    // most serious message)
    if(level > this.currentLogLevel){
      write(message);
    }
  }

  public void writeln(String message, int level)
    throws IOException{

    if(level > this.currentLogLevel){
      // The separator goes through super.write, so only the message text, not the line break,
      // reaches the logger. For example, at INFO (800), EXCEPTION (900) is written and INFO (800)
      // is not.
      write(message);

      super.write(System.getProperty("line.separator"));
    }
  }


  public void write(String message)
    throws IOException {

    // A null message is ignored, with no error and nothing sent to the logger.
    if(message != (String) null)
        {
        super.write(message);
        
        if (canLog) 
            {
            /*
             * Send the message to the logger at the same time
             */
            Logger oLog = Logger.getLogger("oracle.apps.fnd.applcp");
                
            if (oLog.isLoggable(Level.FINER))
                {
                oLog.log(Level.FINER, message);
                }            
            }
        
        }
    }


  public void writeln(String message)
    throws IOException {

      this.write(message);
      // Unlike writeln(message, level), this sends the separator through this.write, so it also
      // reaches the logger when canLog is true.
      this.write(System.getProperty("line.separator"));
    }

  public void close()
    throws IOException {

    // Cleared before super.close(), so isWriteable() reports false even if the close throws.
    this.canWrite = false;

    super.close();
  }

  public boolean isWriteable(){
    return this.canWrite;
  }
}
