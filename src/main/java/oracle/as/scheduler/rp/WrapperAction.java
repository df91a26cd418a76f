package oracle.as.scheduler.rp;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

import oracle.as.scheduler.async.AsyncStatus;

/**
 * The outcome of one stage of a system executable wrapper: the status the
 * stage ended with, the message and details recorded for the request, and
 * whether the execution goes on asynchronously (the request then waits for
 * a finalize work unit instead of being finalized at once).
 */
public class WrapperAction implements Serializable
{
  private static final long serialVersionUID = 1L;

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
    ManualRecovery;

    /**
     * The status for an asynchronous result code; null for null.
     */
    public static WrapperStatus fromAsyncStatus(AsyncStatus status)
    {
      if (null == status)
      {
        return null;
      }
      switch (status)
      {
      case SUCCESS:               return Success;
      case ERROR:                 return SystemError;
      case BIZ_ERROR:             return BizError;
      case WARNING:               return Warn;
      case CANCEL:                return Cancel;
      case PAUSE:                 return Pause;
      case ERROR_MANUAL_RECOVERY: return ManualRecovery;
      default:                    return SystemError;
      }
    }

    /**
     * The asynchronous result code that reports this status.
     */
    public AsyncStatus toAsyncStatus()
    {
      switch (this)
      {
      case Success:        return AsyncStatus.SUCCESS;
      case BizError:       return AsyncStatus.BIZ_ERROR;
      case Warn:           return AsyncStatus.WARNING;
      case Cancel:         return AsyncStatus.CANCEL;
      case Pause:          return AsyncStatus.PAUSE;
      case ManualRecovery: return AsyncStatus.ERROR_MANUAL_RECOVERY;
      default:             return AsyncStatus.ERROR;
      }
    }
  }

  private final WrapperStatus m_status;
  private final String        m_message;
  private final String        m_details;
  private final Throwable     m_cause;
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
    m_status = status;
    m_message = message;
    m_cause = cause;
    m_details = stackTrace(cause);
  }

  public WrapperAction(WrapperStatus status, String message, String details)
  {
    m_status = status;
    m_message = message;
    m_details = details;
    m_cause = null;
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

  public Throwable getCause()
  {
    return m_cause;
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
