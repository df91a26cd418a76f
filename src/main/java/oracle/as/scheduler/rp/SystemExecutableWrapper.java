package oracle.as.scheduler.rp;

import java.io.File;
import java.nio.file.Files;
import java.security.PrivilegedExceptionAction;
import java.util.Map;
import java.util.logging.Level;

import oracle.as.scheduler.Cancellable;
import oracle.as.scheduler.JobType;
import oracle.as.scheduler.RequestExecutionContext;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.SystemProperty;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.InternalUtils;
import oracle.as.scheduler.extensions.ExtensionsFactory;
import oracle.as.scheduler.extensions.JobContextExtensions;
import oracle.as.scheduler.localization.EssMessageID;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.request.ContentHandle;
import oracle.as.scheduler.request.internal.ContentHelper;
import oracle.as.scheduler.runtime.Factory;
import oracle.as.scheduler.runtime.Request;
import oracle.as.scheduler.runtime.RequestAux;
import oracle.as.scheduler.runtime.RuntimeCore;
import oracle.as.scheduler.runtime.RuntimeStore;
import oracle.as.scheduler.security.internal.SecurityExecutor;
import oracle.as.scheduler.security.internal.SecurityExecutorFactory;
import oracle.as.scheduler.util.Utils;

/**
 * Base of the wrappers that run a request's executable for the
 * EndpointProcessor: one wrapper per execution type (Java, PL/SQL, job
 * set). A wrapper is made for one request by {@link #createWrapper}, kept in
 * the ExecutionMonitor while the execution is live (so cancel and finalize
 * find it) and released when the monitor drops it.
 * <p>
 * Besides the three stage methods, the base gives the wrappers the
 * request's run-as SecurityExecutor, the job context extensions of the
 * request, class loading for job classes and the log and output work
 * directories.
 */
abstract class SystemExecutableWrapper
{
  private static final String TRC_CLASS_NAME = SystemExecutableWrapper.class.getName();
  private static final EssTracer s_tracer = EssTracer.getTracer(TRC_CLASS_NAME);

  private final long          m_requestId;
  private final Request       m_request;
  private final EssMessages   m_messages;
  private SecurityExecutor    m_securityExecutor = null;
  private JobContextExtensions m_extensions = null;
  /** The request's work directory made by requestOutputFileSetup. */
  private volatile File       m_workDir = null;

  protected SystemExecutableWrapper(Request request)
  {
    m_request = request;
    m_requestId = request.getRequestId();
    m_messages = EssMessages.getInstance();
  }

  /*-------------------------------------------------------+
  | Stages                                                 |
  +-------------------------------------------------------*/

  /**
   * Starts the execution. The action tells whether the request is finalized
   * at once (handleAsynchronously false) or waits for a finalize work unit.
   */
  protected abstract WrapperAction initiateExecution(
    RequestExecutionContext context, Request request)
    throws EssCoreException;

  /**
   * Completes the execution; processParams carries the result of an
   * asynchronous execution (RESULT_CODE, RESULT_MESSAGE, RESULT_DETAILS).
   */
  protected abstract WrapperAction finalizeExecution(
    RequestExecutionContext context, Request request,
    Map<EndpointProcessor.ExecuteParam, String> processParams)
    throws Exception;

  /**
   * Asks the running execution to stop; force is set for a terminate.
   */
  protected abstract void cancelExecution(boolean force)
    throws EssCoreException;

  /*-------------------------------------------------------+
  | Factory                                                |
  +-------------------------------------------------------*/

  /**
   * The wrapper for the request's execution type: a job set (exec type
   * JOB_SET), a PL/SQL job (SQL_TYPE) or a Java job (JAVA_TYPE, or no exec
   * type with a SYS_className parameter).
   *
   * @throws EssCoreException for any other execution type
   */
  static SystemExecutableWrapper createWrapper(Request request)
    throws EssCoreException
  {
    String execType = request.getExecType();
    SystemExecutableWrapper wrapper = null;

    if (request.isJobsetExecType())
    {
      wrapper = new JobSetSysExecWrapper(request);
    }
    else if (JobType.ExecutionType.SQL_TYPE.name().equals(execType))
    {
      wrapper = new DBJobSysExecWrapper(request);
    }
    else if (JobType.ExecutionType.JAVA_TYPE.name().equals(execType) ||
             (null == execType && null != request.getRequestParamValue(SystemProperty.CLASS_NAME)))
    {
      wrapper = new JavaSysExecWrapper(request);
    }

    if (null == wrapper)
    {
      String msg = EssMessages.getInstance().exmRpInstantiateWrapper(execType);
      throw new EssCoreException(msg);
    }

    if (s_tracer.isLoggable(Level.FINER))
    {
      s_tracer.logp(Level.FINER, TRC_CLASS_NAME, "createWrapper",
                    "request {0}: execType={1}, wrapper={2}",
                    Utils.reqIdStr(request.getRequestId()), execType, wrapper);
    }
    return wrapper;
  }

  /*-------------------------------------------------------+
  | Accessors                                              |
  +-------------------------------------------------------*/

  protected EssMessages essMessages()
  {
    return m_messages;
  }

  protected long getRequestId()
  {
    return m_requestId;
  }

  /**
   * Called by the ExecutionMonitor when the wrapper leaves it: drops the
   * security executor and the job context extensions.
   */
  void release()
  {
    m_securityExecutor = null;
    m_extensions = null;
  }

  /*-------------------------------------------------------+
  | Security                                               |
  +-------------------------------------------------------*/

  /**
   * Makes the executor that runs job code as the request's run-as user,
   * tenant and application.
   */
  protected void initializeSecurityExecutor()
    throws EssCoreException
  {
    Request request = m_request;
    try
    {
      m_securityExecutor =
        SecurityExecutorFactory.getInstance().switchSecurityExecutor(
          Long.valueOf(request.getEnterpriseId()), request.getRunAsUser(),
          request.getLogicalApplicationName(), false);
    }
    catch (RuntimeServiceException e)
    {
      throw new EssCoreException(e);
    }
  }

  /**
   * The run-as executor; made on first use.
   */
  protected SecurityExecutor getSecurityExecutor()
    throws EssCoreException
  {
    if (null == m_securityExecutor)
    {
      initializeSecurityExecutor();
    }
    return m_securityExecutor;
  }

  /*-------------------------------------------------------+
  | Job context                                            |
  +-------------------------------------------------------*/

  private JobContextExtensions extensions()
    throws EssCoreException
  {
    if (null == m_extensions)
    {
      Request request = m_request;
      m_extensions = ExtensionsFactory.getJobContextExtensions(
        essMessages(), request.getRequestMode(), request.getRequestParameters());
    }
    return m_extensions;
  }

  /**
   * Sets up the job context of the stage on the current thread (the caller
   * already runs as the run-as user).
   */
  protected void initializeJobContext(long requestId, JobContextExtensions.RequestStage stage)
    throws EssCoreException
  {
    try
    {
      extensions().initializeJobContext(requestId, stage);
    }
    catch (EssCoreException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      essMessages().logMessage(Level.WARNING, EssMessageID.ID_RP_INIT_JOB_CONTEXT_EXT_ERR,
                               new Object[] { Utils.reqIdStr(requestId), stage }, e);
      throw new EssCoreException(
        essMessages().exmRpInitJobContextExtErr(Utils.reqIdStr(requestId), stage), e);
    }
  }

  /**
   * Cleans up the job context of the stage; failures are logged only, so
   * they never replace the stage's own outcome.
   */
  protected void cleanupJobContext(long requestId, JobContextExtensions.RequestStage stage)
  {
    try
    {
      extensions().cleanupJobContext(requestId, stage);
    }
    catch (Exception e)
    {
      essMessages().logMessage(Level.WARNING, EssMessageID.ID_RP_CLEAN_JOB_CONTEXT_EXT_ERR,
                               new Object[] { Utils.reqIdStr(requestId), stage }, e);
    }
  }

  /**
   * Runs the action as the request's run-as user; the exception the action
   * threw comes out unwrapped.
   */
  private void runAs(PrivilegedExceptionAction<Void> action)
    throws Exception
  {
    try
    {
      getSecurityExecutor().execute(action);
    }
    catch (java.security.PrivilegedActionException e)
    {
      throw e.getException();
    }
  }

  /**
   * Sets up the job context as the run-as user.
   */
  protected void initializeJobContextPriv(final JobContextExtensions.RequestStage stage)
    throws EssCoreException
  {
    final long requestId = getRequestId();
    try
    {
      runAs(() -> {
        initializeJobContext(requestId, stage);
        return null;
      });
    }
    catch (EssCoreException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new EssCoreException(
        essMessages().exmRpInitJobContextExtErr(Utils.reqIdStr(requestId), stage), e);
    }
  }

  /**
   * Cleans up the job context as the run-as user; failures are logged only.
   */
  protected void cleanupJobContextPriv(final JobContextExtensions.RequestStage stage)
  {
    final long requestId = getRequestId();
    try
    {
      runAs(() -> {
        cleanupJobContext(requestId, stage);
        return null;
      });
    }
    catch (Exception e)
    {
      essMessages().logMessage(Level.WARNING, EssMessageID.ID_RP_CLEAN_JOB_CONTEXT_EXT_ERR,
                               new Object[] { Utils.reqIdStr(requestId), stage }, e);
    }
  }

  /**
   * Calls the job's cancel as the run-as user, inside the job context of
   * the stage.
   */
  protected void doPrivilegedCancel(final Cancellable job,
                                    final JobContextExtensions.RequestStage stage)
    throws EssCoreException
  {
    final long requestId = getRequestId();
    try
    {
      runAs(() -> {
        initializeJobContext(requestId, stage);
        try
        {
          job.cancel();
        }
        finally
        {
          cleanupJobContext(requestId, stage);
        }
        return null;
      });
    }
    catch (EssCoreException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      essMessages().logMessage(Level.WARNING, EssMessageID.ID_RP_REQUEST_CANCEL_ERR,
                               new Object[] { Utils.reqIdStr(requestId) }, e);
      throw new EssCoreException(
        essMessages().exmRpRequestCancelErr(Utils.reqIdStr(requestId)), e);
    }
  }

  /*-------------------------------------------------------+
  | Job classes                                            |
  +-------------------------------------------------------*/

  /**
   * Loads a job class through the thread's context class loader (the
   * application's), or this class's loader when there is none.
   */
  protected Class getClass(String className)
    throws ClassNotFoundException
  {
    if (null == className)
    {
      throw new ClassNotFoundException("null class name");
    }
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    if (null == cl)
    {
      cl = SystemExecutableWrapper.class.getClassLoader();
    }
    return Class.forName(className, true, cl);
  }

  /**
   * A new instance through the public no-argument constructor.
   */
  protected Object getInstance(Class cls)
    throws Exception
  {
    return cls.getConstructor().newInstance();
  }

  protected boolean isCancellable(Class cls)
  {
    return null != cls && Cancellable.class.isAssignableFrom(cls);
  }

  /*-------------------------------------------------------+
  | Output work directories                                |
  +-------------------------------------------------------*/

  /**
   * Gives the request its own log and output work directories, made under
   * the work directory root (SYS_workDirectoryRoot) or else the temporary
   * folder, in a folder named by the request id, and names them in the
   * request's SYS_logWorkDirectory and SYS_outputWorkDirectory, where the
   * job's file helpers read them.
   */
  protected void requestOutputFileSetup(Request request, boolean create)
    throws EssCoreException
  {
    if (!create)
    {
      return;
    }
    RequestParameters params = request.getRequestParameters();
    Object root = (null == params) ? null : params.getValue(SystemProperty.WORK_DIR_ROOT);
    if (!(root instanceof String) || ((String) root).isEmpty())
    {
      root = System.getProperty("java.io.tmpdir");
    }
    final long requestId = getRequestId();
    try
    {
      File rootDir = new File((String) root);
      rootDir.mkdirs();
      File workDir = Files.createTempDirectory(rootDir.toPath(), requestId + "-").toFile();
      m_workDir = workDir;
      final File logDir = new File(workDir, "log");
      final File outputDir = new File(workDir, "output");
      logDir.mkdir();
      outputDir.mkdir();
      final RuntimeStore store = Factory.getRuntimeStore();
      store.runInternal(rsh -> {
        RuntimeCore core = store.getRuntimeCore();
        core.setRequestParameter(rsh, requestId, SystemProperty.LOG_WORK_DIR,
                                 logDir.getPath(), false, true);
        core.setRequestParameter(rsh, requestId, SystemProperty.OUTPUT_WORK_DIR,
                                 outputDir.getPath(), false, true);
      });
    }
    catch (Exception e)
    {
      requestOutputFileCleanup(request);
      throw new EssCoreException(e);
    }
    if (s_tracer.isLoggable(Level.FINE))
    {
      s_tracer.logp(Level.FINE, TRC_CLASS_NAME, "requestOutputFileSetup",
                    "request {0}: work directory {1}", Utils.reqIdStr(requestId), m_workDir);
    }
  }

  /**
   * Imports what the job wrote to its work directories into the request's
   * log (the file named as the request log) and outputs (each file, by its
   * name), then removes the work directories. A failed import is logged.
   */
  protected void requestOutputFileCleanup(Request request)
  {
    final File workDir = m_workDir;
    m_workDir = null;
    if (null == workDir)
    {
      return;
    }
    final long requestId = getRequestId();
    final File log = new File(new File(workDir, "log"), ContentHelper.getRequestLogName(requestId));
    final File[] outputs = new File(workDir, "output").listFiles();
    try
    {
      final RuntimeStore store = Factory.getRuntimeStore();
      final RuntimeCore core = store.getRuntimeCore();
      if (log.isFile())
      {
        importContent(store, requestId, log, rsh -> {
          ContentHandle ch = core.openLogContentForImport(rsh, requestId);
          core.importLogData(rsh, ch, new String(Files.readAllBytes(log.toPath())));
          core.closeContent(rsh, ch);
        });
      }
      for (final File output : (null == outputs) ? new File[0] : outputs)
      {
        importContent(store, requestId, output, rsh -> {
          ContentHandle ch = core.openOutputContentForImport(rsh, requestId, output.getName());
          core.importOutputData(rsh, ch, Files.readAllBytes(output.toPath()));
          core.closeContent(rsh, ch);
        });
      }
    }
    catch (Exception e)
    {
      essMessages().logMessage(Level.WARNING, EssMessageID.IDEX_RTCS_CONTENT_IMPORT_ERR,
                               new Object[] { Utils.reqIdStr(requestId), workDir, e }, e);
    }
    finally
    {
      delete(workDir);
    }
  }

  /** Runs the import of one file; a failure is logged and the other imports go on. */
  private void importContent(RuntimeStore store, long requestId, File file,
                             RuntimeStore.InternalWork work)
  {
    try
    {
      store.runInternal(work);
    }
    catch (Exception e)
    {
      essMessages().logMessage(Level.WARNING, EssMessageID.IDEX_RTCS_CONTENT_IMPORT_ERR,
                               new Object[] { Utils.reqIdStr(requestId), file, e }, e);
    }
  }

  private static void delete(File file)
  {
    File[] children = file.listFiles();
    for (File child : (null == children) ? new File[0] : children)
    {
      delete(child);
    }
    file.delete();
  }

  /*-------------------------------------------------------+
  | Request lookups                                        |
  +-------------------------------------------------------*/

  /**
   * Reads the request in its own internal handle.
   *
   * @throws EssCoreException (an EssStoreAccessException and its kin for
   *         store failures) if the request cannot be read
   */
  static Request getRequest(long requestId, RequestAux.RequestInfo info)
    throws EssCoreException
  {
    RuntimeStore store;
    try
    {
      store = Factory.getRuntimeStore();
    }
    catch (RuntimeServiceException e)
    {
      InternalUtils.throwEssCoreException(e);
      return null;
    }

    RuntimeServiceHandle rsh = store.openInternal();
    try
    {
      return store.getRuntimeCore().getRequest(rsh, requestId, info);
    }
    catch (RuntimeServiceException e)
    {
      InternalUtils.throwEssCoreException(e);
      return null;
    }
    catch (RequestNotFoundException e)
    {
      throw new EssCoreException(e.getMessage(), e);
    }
    finally
    {
      try
      {
        store.close(rsh, false);
      }
      catch (EssCoreException e)
      {
        s_tracer.logp(Level.FINE, TRC_CLASS_NAME, "getRequest", e, "close failed");
      }
    }
  }

  /**
   * The request's current parameters, read again from the store.
   */
  static RequestParameters getRequestParameters(long requestId)
    throws EssCoreException
  {
    return getRequest(requestId, RequestAux.RequestInfo.ProcessRequest).getRequestParameters();
  }

  @Override
  public String toString()
  {
    return getClass().getSimpleName() + "[request=" + Utils.reqIdStr(m_requestId) + "]";
  }
}
