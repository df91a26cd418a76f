/*
 * Stand-in for the platform security library's entry point for running code as a subject (no
 * registry serves that library).
 */
package oracle.security.jps.runtime;

import javax.security.auth.Subject;

public final class SubjectSecurity
{
  private static final SubjectSecurity s_instance = new SubjectSecurity();

  private SubjectSecurity()
  {
  }

  public static SubjectSecurity getInstance()
  {
    return s_instance;
  }

  /**
   * @param subject the subject to run as; null runs without a subject
   */
  public ActionExecutor getActionExecutor(Subject subject)
  {
    return new ActionExecutor(subject);
  }
}
