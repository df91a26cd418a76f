/*
 * Holds a request's error or warning message and its optional detail as an unchanging serializable
 * pair; the one-argument constructor leaves the detail null.
 */
package oracle.as.scheduler.runtime;

import java.io.Serializable;

/**
 * The error or warning message, and its detail, recorded on a request.
 */
public class ErrorWarningInfo implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String m_message;
  private final String m_detail;

  public ErrorWarningInfo(String message, String detail)
  {
    m_message = message;
    m_detail = detail;
  }

  public ErrorWarningInfo(String message)
  {
    this(message, null);
  }

  public String getMessage() { return m_message; }
  public String getDetail()  { return m_detail; }

  public String toString()
  {
    // Only the message appears here; the detail is left out.
    return "ErrorWarningInfo[message=" + m_message + "]";
  }
}
