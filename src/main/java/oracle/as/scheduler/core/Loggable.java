package oracle.as.scheduler.core;

import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;

/**
 * Holds the tracer of a named logger and the scheduler's messages, for
 * classes that delegate their logging to it.
 */
public class Loggable
{
  private final EssTracer m_tracer;

  /**
   * @param loggerName name of the trace logger, usually the class name
   */
  public Loggable(
    String  loggerName)
  {
    m_tracer = EssTracer.getTracer(loggerName);
  }

  public EssTracer essTracer()
  {
    return m_tracer;
  }

  public EssMessages essMessages()
  {
    return EssMessages.getInstance();
  }
}
