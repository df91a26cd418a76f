package oracle.as.scheduler.cp.exec;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.as.scheduler.Cancellable;
import oracle.as.scheduler.Executable;
import oracle.as.scheduler.ExecutionCancelledException;
import oracle.as.scheduler.ExecutionErrorException;
import oracle.as.scheduler.ExecutionPausedException;
import oracle.as.scheduler.ExecutionWarningException;
import oracle.as.scheduler.RequestExecutionContext;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.cp.file.LogFile;

/**
* <p>
* The executable wrapper uses a standard Executable interface. Job definition
* metadata is stored in the request's parameter set and provides the
* className and the context necessary to execute the job. It stores
* this information in a HashMap to be accessed by the job class.
*/
public class ExecutableWrapper implements Executable, Cancellable
{

  // Logger
  private Logger oLog;

  // Job instance
  private volatile Object jobInstance;

  // Resource Bundle base name
  public static final String JAVA_RUNTIME_RESOURCE_BUNDLE_BASE_NAME = "CPJavaRuntimeExec";

  // Logger name
  public static final String LOGGER_PREFIX = "oracle.apps.fnd.applcp";

  /* ----------------------------------------------------------------- */
  /**
   * The execute method of the wrapper will obtain and store all the request
   * parameters needed by the job class in the request info map.
   *
   * The job class is constructed and the job's execute method is run. The
   * wrapper logs the job class exceptions and rethrows them. The wrapper also
   * closes files obtained by the job class. Finally, the wrapper
   * clears the request info map before execution returns
   * to the Scheduler.
   *
   * @param pContext the excution context where the reques should be run
   *
   * @param pParameters the execution parameters
   */
  @Override
  public void execute(RequestExecutionContext pContext,
                      RequestParameters pParameters)
                      throws ExecutionErrorException,
                            ExecutionWarningException,
                            ExecutionCancelledException,
                            ExecutionPausedException
  {
    // The logger must exist before it is published to the map, because the helper classes read
    // CP_LOGGER from there.
    init();

    // Share the logger with the helper classes
    RequestInfoMap.put("CP_LOGGER", oLog);

    if (this.canLog(Level.FINEST))
    {
       Iterator i = pParameters.getNames().iterator();
       while (i.hasNext())
       {
           String key = (String)i.next();
           oLog.log(Level.FINEST, key + ":" + pParameters.getValue(key));
       }
    }

    // Store information into HashMap
    RequestInfoMap.put("ALL_PARAMETERS", pParameters);
    // ProcessHelper casts this entry to Long and uses its text as the file name, so request 1234
    // writes 1234.log.
    RequestInfoMap.put("REQUEST_ID", new Long(pContext.getRequestId()));

    // Get Parameter Map
    HashMap propMap = getParameterMap(pParameters);
    RequestInfoMap.put("PARAMETERS", propMap);
    if (canLog(Level.FINEST))
    {
      oLog.log(Level.FINEST, "Added information to map");
    }

    String className = null;
    Class<?> jobClass = null;
    // Cleared before loading so that cancel() never reaches a job object left from an earlier run.
    jobInstance = null;

    // Try to instantiate the class
    try
    {
      // A missing or non-text shadowClassName fails inside this try and is reported as
      // INSTANTIATION_FAILED.
      className = (String)pParameters.getValue("shadowClassName");
      jobClass =  Class.forName(className, true,
                                Thread.currentThread().getContextClassLoader());

      // Check if the Class is an instance of Executable
      Class<?> executable = Executable.class;
      // Checked before construction so a class that is not an Executable is never instantiated.
      if(!executable.isAssignableFrom(jobClass))
      {
        String msg = "NOT_AN_EXECUTABLE";
        throw new ExecutionErrorException(msg);
      }

      jobInstance = jobClass.newInstance();

    }
    // Handle exceptions
    catch(ExecutionErrorException eeE)
    {
      // Caught separately so the generic handler below does not wrap it as INSTANTIATION_FAILED.
      logMessage(eeE);

      throw eeE;
    }
    catch (Exception e)
    {
      logMessage(e);

      String msg = "INSTANTIATION_FAILED";
      throw new ExecutionErrorException(msg, e);
    }

    if (canLog(Level.INFO))
    {
      oLog.log(Level.INFO, "Executing job class");
    }

    // Run job class
    try
    {
      ((Executable)jobInstance).execute(pContext, pParameters);
    }
    // Handle exceptions
    catch (ExecutionErrorException eee)
    {
      // Paused and unchecked exceptions are not caught here and are not logged, but the finally
      // block still runs for them.
      logMessage(eee);

      throw eee;
    }
    catch (ExecutionWarningException ewe)
    {
      // Log the message and re-thrown the exception

      logMessage(ewe);

      throw ewe;
    }
    catch (ExecutionCancelledException ece)
    {
      logMessage(ece);

      throw ece;
    }
    finally
    {
      //Close any open files
      try
      {
        // Files must be closed before the map is cleared, because closeAllFiles walks the map's
        // values. A close failure is dropped so it cannot replace the job's own exception.
        ProcessHelper.closeAllFiles();
      }
      catch (IOException ioE)
      {
      }

      // Cleanup wrapper resources
      jobInstance = null;

      // After this, helper calls that read ALL_PARAMETERS fail until the next execute fills the
      // map.
      RequestInfoMap.clear();
    }
  }

  /* ----------------------------------------------------------------- */
  /**
   * Initializes the logger.
   */
  protected void init()
  {
    if (oLog == null)
    {
      oLog = Logger.getLogger(LOGGER_PREFIX);
    }
  }

  /* ----------------------------------------------------------------- */
  /**
   * Cancels the running job if it is an instance of Cancellable.
   */
  @Override
  public void cancel()
  {
    // Read once into a local so the null check and the cast use the same reference, even if
    // execute clears the field in between.
    Object job = jobInstance;
    if (job != null && isCancellable(job.getClass()))
    {
      ((Cancellable)job).cancel();
    }
  }

  /* ----------------------------------------------------------------- */
  /**
   * Returns true if the request was instantiated
   * with logging information
   *
   * @return canLog boolean value of whether it can log to the file and
   *         the message level specified
   */
  protected boolean canLog(Level pLevel)
  {
    boolean result = false;

    // False before init() has created the logger.
    if ((oLog != null) && (oLog.isLoggable(pLevel)))
    {
      result = true;
    }

    return result;
  }

  private boolean isCancellable(Class<?> pClass)
  {
    Class<?> cancellable = Cancellable.class;
    return cancellable.isAssignableFrom(pClass);
  }

  /* ----------------------------------------------------------------- */
  /**
   * Filters down the parameters passed in to only include those
   * necessary to run the job and places the results in a HashMap.
   *
   * @param pParameters Request parameter set
   * @return Hashmap containing only the request parameters that should
   * be accessed by the job class
   */
  private HashMap getParameterMap(RequestParameters pParameters)
  {
    // Collects submit arguments under the key "argument" plus suffix. Without a step,
    // "submit.argument1" becomes "argument1". With step path "S1", the prefix is
    // "S1:submit.argument" (2 + 1 + 15 = 18 characters), so "S1:submit.argument3" becomes
    // "argument3".
    HashMap paramMap = new HashMap();
    Iterator i = null;
    String prefix = null;
    int prefixLen = 0;

    // Without a step path the arguments are read from the top level,
    // otherwise from the step's parameters.
    if (pParameters.getValue("requestStepPath") == null ||
        pParameters.getValue("requestStepPath").equals(""))
    {
      i = pParameters.getNames().iterator();
      prefix = "submit.argument";
      prefixLen = "submit.argument".length();
    }
    else
    {
      i = pParameters.getNames((String)pParameters.getValue("requestStepPath")).iterator();
      prefix = pParameters.getValue("requestStepPath")+ ":"+
                                     "submit.argument";
      prefixLen = ((String)pParameters.getValue("requestStepPath")).length()
                   +1
                   + "submit.argument".length();
    }

    /*
     * Filter down the parameter set to only those
     * arguments that were submitted in the job
     * definition, renamed with the "argument" prefix.
     */

    while (i.hasNext())
    {
      String key = (String)i.next();
      if (key.startsWith(prefix))
      {
        paramMap.put("argument"+key.substring(prefixLen),
                      (String)pParameters.getValue(key));
      }
    }
    return paramMap;
  }

  /* ----------------------------------------------------------------- */
  /**
   * Helper method for creating a log file and logging a message.
   *
   */
  private void logMessage(Throwable pThrowable) throws ExecutionErrorException
  {
    try
    {
      LogFile log = ProcessHelper.getLogFile();
      // Determine how much information should be stored
      // based on the severity of the problem

      int logLevel = 100;

      // Set informationn to print based on how bad the
      // error really was
      if (pThrowable instanceof ExecutionErrorException)
      {
        logLevel = 800;
      }
      else if (pThrowable instanceof ExecutionWarningException ||
               pThrowable instanceof ExecutionCancelledException)
      {
        logLevel = 500;
      }
      else
      {
        // Any other exception
        logLevel = 1000;
      }

      // Written only when the file's current level is below the severity. At level 600, errors and
      // other throwables are written but warnings are not.
      if (log.getCurrentLogLevel() < logLevel)
      {
        log.writeln(pThrowable.getMessage());

        // Write the output of the exception to the file
        pThrowable.printStackTrace(new PrintWriter(log));
      }
    }
    catch (IOException ioE)
    {
      throw new ExecutionErrorException("Could not log error messages to log file.", ioE);
    }
  }

}
