/*
 * Stand-in for the platform security library's action executor (no registry serves that library).
 */
package oracle.security.jps.runtime;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.security.auth.Subject;

import oracle.security.jps.JpsException;

/**
 * Runs actions as one subject, through Subject.doAs, so that the action sees that subject as the
 * current one.
 */
public class ActionExecutor
{
  private final Subject m_subject;

  ActionExecutor(Subject subject)
  {
    m_subject = subject;
  }

  /**
   * @throws JpsException when the action throws one
   * @throws PrivilegedActionException wrapping any other checked exception of the action
   */
  @SuppressWarnings("removal")
  public <T> T execute(PrivilegedExceptionAction<T> action)
    throws JpsException, PrivilegedActionException
  {
    try
    {
      return Subject.doAs(m_subject, action);
    }
    catch (PrivilegedActionException e)
    {
      if (e.getException() instanceof JpsException)
      {
        throw (JpsException) e.getException();
      }
      throw e;
    }
  }
}
