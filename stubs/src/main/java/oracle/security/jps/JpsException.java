/*
 * Stand-in for the platform security library's checked exception (no registry serves that library).
 */
package oracle.security.jps;

/**
 * Signals a failure in the platform security services: a service that is not available, or a
 * subject that carries no user.
 */
public class JpsException extends Exception
{
  private static final long serialVersionUID = 1L;

  public JpsException(String message)
  {
    super(message);
  }

  public JpsException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
