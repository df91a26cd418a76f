package oracle.as.scheduler.cp.exec;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.cp.file.InputFile;
import oracle.as.scheduler.cp.file.LogFile;
import oracle.as.scheduler.cp.file.OutputFile;

/**
 * ProcessHelper class provides helper functionality
 * that is entirely specific to the concurrent manager.
 *
 */
public class ProcessHelper
{
  private ProcessHelper()
  {
  }

  /* ----------------------------------------------------------------- */
  /**
   * Returns the concurrent manger logging file. The file is stored
   * in the internal map.
   *
   * @return The internal concurrent manager log file for the application
   *         running the job.
   */
  public static LogFile getLogFile() throws IOException
  {
    LogFile log = (LogFile)RequestInfoMap.get("LOG_FILE");
    RequestParameters params = null;

    // A log file that is no longer writeable is replaced by a new one in the map, rather than
    // being reopened.
    if ((log == null) || (!log.isWriteable()))
    {
      // Create a new log file in the specified work directory
      params = (RequestParameters)RequestInfoMap.get("ALL_PARAMETERS");
      String workDir = (String)params.getValue("SYS_logWorkDirectory");
      Long requestID = (Long)RequestInfoMap.get("REQUEST_ID");
      boolean afLevel = true;

      int logLevel = 1;


      try
      {
        String afLev = (String)params.getValue("aflogLevel");
        // Only the exact value "N" turns this off. A missing value throws, the exception is
        // ignored, and the default true is kept.
        afLevel = !(afLev.equals("N"));
      }
      catch (Exception ignore)
      {
      }

      try
      {
        // A missing or non-numeric logLevel keeps the default of 1.
        logLevel = Integer.valueOf((String)params.getValue("logLevel"));
      }
      catch (Throwable ignore)
      {
         if (canOLog((Logger)RequestInfoMap.get("CP_LOGGER"), Level.INFO))
         {
            ((Logger)RequestInfoMap.get("CP_LOGGER")).log(Level.INFO, "Using default logLevel due to invalid request param logLevel "+params.getValue("logLevel"));
         }
      }

      // The name is the request id plus ".log", for example 1234.log in SYS_logWorkDirectory.
      LogFile newFile = new LogFile(workDir, requestID.toString()+".log", logLevel, afLevel);

      // Put the file in the request map
      RequestInfoMap.put("LOG_FILE", newFile);

      return newFile;
    }
    else
    {
      // internal log file already exists and is writable so just return it
      if (canOLog((Logger)RequestInfoMap.get("CP_LOGGER"), Level.INFO))
      {
         ((Logger)RequestInfoMap.get("CP_LOGGER")).log(Level.INFO, "Getting log file");
      }
      return log;
    }
  }

  /* ----------------------------------------------------------------- */
  /**
   * Returns output file that can be used to print the output of a concurrent
   * manager connection. The file is stored in the internal map.
   *
   * @return The internal concurrent manager output file for the application
   *         running the job.
   */
  public static OutputFile getOutputFile() throws IOException
  {
    OutputFile out = (OutputFile)RequestInfoMap.get("OUT_FILE");
    RequestParameters params = null;

    // Without defaultOutputExtension the default output is named with a "txt" extension, for
    // example 1234.txt.
    if ((out == null) || (!out.isWriteable()))
    {
      // Create a new output file in the specified work directory
      params = (RequestParameters)RequestInfoMap.get("ALL_PARAMETERS");
      String workDir = (String)params.getValue("SYS_outputWorkDirectory");
      Long requestID = (Long)RequestInfoMap.get("REQUEST_ID");
      String outputExtension = "txt";

      // Check for an output extension passed into the job
      if (params.contains("defaultOutputExtension"))
      {
        outputExtension = (String)params.getValue("defaultOutputExtension");
      }

      OutputFile newFile = new OutputFile(workDir, requestID.toString()+"."+outputExtension);

      // Put the file in the request map
      RequestInfoMap.put("OUT_FILE", newFile);

      return newFile;
    }
    else
    {
      // internal output file already exists and is writable so just return it
      if (canOLog((Logger)RequestInfoMap.get("CP_LOGGER"), Level.INFO))
      {
         ((Logger)RequestInfoMap.get("CP_LOGGER")).log(Level.INFO, "Getting default output file");
      }

      return out;
    }
  }

  /* ----------------------------------------------------------------- */
  /**
   * Returns an output file that can be used to print the output of a concurrent
   * manager connection. The file is stored in the internal map.
   *
   * @param pFileToken the file token used to access the file
   * @return The internal concurrent manager output file for the application
   *         running the job.
   */
  public static OutputFile getOutputFile(String pFileToken) throws IOException
  {
    if (pFileToken == null)
    {
      // Return the default output file
      return getOutputFile();
    }

    // The token is used both as the map key and as the file name in SYS_outputWorkDirectory.
    OutputFile out = (OutputFile)RequestInfoMap.get(pFileToken);
    RequestParameters params = null;

    if ((out == null) || (!out.isWriteable()))
    {
      // Create a new output file in the specified work directory
      params = (RequestParameters)RequestInfoMap.get("ALL_PARAMETERS");
      String workDir = (String)params.getValue("SYS_outputWorkDirectory");

      OutputFile newFile = new OutputFile(workDir, pFileToken);

      // Put the file in the request map
      RequestInfoMap.put(pFileToken, newFile);

      return newFile;
    }
    else
    {
      // internal output file already exists and is writable so just return it
      if (canOLog((Logger)RequestInfoMap.get("CP_LOGGER"), Level.INFO))
      {
         ((Logger)RequestInfoMap.get("CP_LOGGER")).log(Level.INFO, "Getting output file");
      }

      return out;
    }
  }

  /* ----------------------------------------------------------------- */
  /**
   * Returns an output file that can be used to print the output of a concurrent
   * manager connection. The file is stored in the internal map.
   *
   * @param pOutputFileName name of the output file
   * @param pMimeType the output file extension
   * @return The internal concurrent manager output file for the application
   *         running the job.
   */
  public static OutputFile getOutputFile(String pOutputFileName, String pMimeType)
                                         throws IOException
  {
    if (pOutputFileName == null)
    {
      /* Return the default output file
         The input extension is ignored when
         an output file name is not specified*/
       return getOutputFile();
    }

    // Resolve extension of the output file
    String lExtension = "txt";
    if (pMimeType == null)
    {
      /* lExtension = default output file extension
       * if the extension passed in to the job is null
       */

      RequestParameters params =
         (RequestParameters)RequestInfoMap.get("ALL_PARAMETERS");
      if (params.contains("defaultOutputExtension"))
      {
        lExtension = (String)params.getValue("defaultOutputExtension");
      }
    }
    else
    {
      lExtension = pMimeType;
    }
    // The name and extension are joined into a token. For example, "report" with "pdf" gives
    // "report.pdf". The same name and extension therefore return the same stored file.
    return getOutputFile(pOutputFileName + "." + lExtension);
  }

  /* ----------------------------------------------------------------- */
  /**
   * Input files are not supported; this always returns null.
   *
   * @param pFileToken The key to access the file from the
   *                   internal map
   * @return always null
   */
  public static InputFile getInputFile(String pFileToken)
  {
    if (canOLog((Logger)RequestInfoMap.get("CP_LOGGER"), Level.INFO))
    {
      ((Logger)RequestInfoMap.get("CP_LOGGER")).log(Level.INFO, "Getting input file");
    }

    // Callers must handle a null result, because input files are never created here.
    return null;
  }

  /* ----------------------------------------------------------------- */
  /**
   * Closes all the files stored in the internal map.
   */
  public static void closeAllFiles() throws IOException
  {
    Iterator fileIter = RequestInfoMap.getValueIterator();
    Object value = null;

    while (fileIter.hasNext())
    {
      value = fileIter.next();
      // Null values and values that are not files are skipped, so other map entries are left
      // untouched.
      if ((value != null) && (value instanceof InputFile))
      {
        try
        {
          ((InputFile)value).close();
        }
        catch (IOException ioE)
        {
          // A failure on one file is logged while the log file is still open, and the loop
          // continues with the remaining files.
          logCloseFailure(ioE);
        }
      }
      else if ((value != null) && ((value instanceof OutputFile) || (value instanceof LogFile)))
      {
        try
        {
          ((FileWriter)value).close();
        }
        catch (IOException ioE)
        {
          logCloseFailure(ioE);
        }
      }
    }

    if (canOLog((Logger)RequestInfoMap.get("CP_LOGGER"), Level.INFO))
    {
      ((Logger)RequestInfoMap.get("CP_LOGGER")).log(Level.INFO, "Closing all files");
    }
  }

  /* ----------------------------------------------------------------- */
  /**
   * Logs a close failure only to a log file that is still open, so that
   * no new log file is created while files are being closed.
   *
   * @param ex the exception storing the data
   */
  private static void logCloseFailure(IOException ex)
  {
    LogFile log = (LogFile)RequestInfoMap.get("LOG_FILE");
    if ((log != null) && log.isWriteable())
    {
      try
      {
        logMessage(ex);
      }
      catch (IOException ignore)
      {
      }
    }
  }

  /* ----------------------------------------------------------------- */
  /**
   * Helper method for accessing the concurrent manager log file and
   * logging an IOException to the file.
   *
   * @param ex the exception storing the data
   */
  private static void logMessage(IOException ex) throws IOException
  {
    try
    {
      LogFile log = getLogFile();

      // Logged only when the file's current level is below 900 and the file can still be written.
      if (log.getCurrentLogLevel() < 900 && log.isWriteable())
      {
        // Print a short statement describing the exception
        log.writeln(ex.getMessage());

        // Print the output of the exception to the file
        ex.printStackTrace(new PrintWriter(log));
      }
    }
    catch (IOException ioE)
    {
      throw ioE;
    }
  }

  /* ----------------------------------------------------------------- */
  /**
   * Returns true if the logger exists and logs the given level.
   *
   * @return canLog boolean value of whether it can log to the logger at
   *         the message level specified
   */
  private static boolean canOLog(Logger pLogger, Level pLevel)
  {
    boolean result = false;

    if ((pLogger != null) && (pLogger.isLoggable(pLevel)))
    {
      result = true;
    }

    return result;
  }
}
