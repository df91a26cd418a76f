package oracle.as.scheduler.extensions;

import java.util.logging.Level;

import oracle.as.scheduler.RequestMode;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.SystemProperty;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.InternalUtils;
import oracle.as.scheduler.localization.EssMessageID;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;

/**
 * Gives the JobContextExtensions for a request. Requests that use the
 * extended setup (Extended mode with SYS_EXT_useExtendedSetup true) get an
 * instance of the class named by the SYS_extensionListener parameter;
 * every other request gets the standard extensions, which keep no job
 * context.
 */
public class ExtensionsFactory
{
  private static final String TRC_CLASS_NAME = ExtensionsFactory.class.getName();
  private static final EssTracer s_tracer = EssTracer.getTracer(TRC_CLASS_NAME);

  /**
   * The extensions of a request that keeps no job context: every call
   * returns at once.
   */
  private static final JobContextExtensions STANDARD = new JobContextExtensions()
  {
    public void initializeJobContext(long requestId, RequestStage stage) {}
    public void cleanupJobContext(long requestId, RequestStage stage) {}
    public void terminateJobContext(long requestId) {}
  };

  private ExtensionsFactory()
  {
  }

  /**
   * @throws EssCoreException if the request uses the extended setup and
   *         the class is not named, cannot be loaded or is not a
   *         JobContextExtensions
   */
  public static JobContextExtensions getJobContextExtensions(
    EssMessages        msgs,
    RequestMode        mode,
    RequestParameters  params)
    throws EssCoreException
  {
    if (null == params || !InternalUtils.useJobContextExtensions(mode, params))
    {
      return STANDARD;
    }

    String className = (String) params.getValue(SystemProperty.EXTENSION_LISTENER);
    try
    {
      if (null == className)
      {
        throw new ClassNotFoundException(SystemProperty.EXTENSION_LISTENER);
      }
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      Class<?> cls = (null == cl) ? Class.forName(className)
                                  : Class.forName(className, true, cl);
      Object ext = cls.getDeclaredConstructor().newInstance();
      if (s_tracer.isLoggable(Level.FINER))
      {
        s_tracer.logp(Level.FINER, TRC_CLASS_NAME, "getJobContextExtensions",
                      "Using job context extensions {0} for mode {1}", className, mode);
      }
      return (JobContextExtensions) ext;
    }
    catch (Throwable t)
    {
      String text = EssMessages.getInstance().exmRpExtClassInstErr(className, mode);
      if (null != msgs)
      {
        msgs.logMessage(Level.WARNING, EssMessageID.ID_RP_EXT_CLASS_INST_ERR,
                        new Object[] { className, mode }, t);
      }
      throw new EssCoreException(text, t);
    }
  }
}
