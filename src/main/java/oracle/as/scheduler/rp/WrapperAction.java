package oracle.as.scheduler.rp;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The outcome of one stage of a system executable wrapper: the status the
 * stage ended with, the message and details recorded for the request, and
 * whether the execution goes on asynchronously (the request then waits for
 * a finalize work unit instead of being finalized at once).
 */
public class WrapperAction
{
  /**
   * How a stage ended.
   */
  public enum WrapperStatus
  {
    Success,
    SystemError,
    BizError,
    Warn,
    Cancel,
    Pause,
    ManualRecovery
  }

  private final WrapperStatus m_status;
  private final String        m_message;
  private final String        m_details;
  private boolean             m_handleAsynchronously = false;

  public WrapperAction(WrapperStatus status)
  {
    this(status, null, (String) null);
  }

  public WrapperAction(WrapperStatus status, String message)
  {
    this(status, message, (String) null);
  }

  /**
   * The details are the stack trace of the cause, if there is one.
   */
  public WrapperAction(WrapperStatus status, String message, Throwable cause)
  {
    this(status, message, stackTrace(cause));
  }

  public WrapperAction(WrapperStatus status, String message, String details)
  {
    m_status = status;
    m_message = message;
    m_details = details;
  }

  public WrapperStatus getStatus()
  {
    return m_status;
  }

  public String getMessage()
  {
    return m_message;
  }

  public String getDetails()
  {
    return m_details;
  }

  public boolean isHandleAsynchronously()
  {
    return m_handleAsynchronously;
  }

  public void setHandleAsynchronously(boolean handleAsynchronously)
  {
    m_handleAsynchronously = handleAsynchronously;
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder(100);
    sb.append("WrapperAction[status=").append(m_status);
    sb.append(", async=").append(m_handleAsynchronously);
    sb.append(", message=").append(m_message).append("]");
    return sb.toString();
  }

  private static String stackTrace(Throwable t)
  {
    if (null == t)
    {
      return null;
    }
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    t.printStackTrace(pw);
    pw.flush();
    return sw.toString();
  }
}
