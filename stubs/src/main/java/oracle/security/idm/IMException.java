/*
 * Stand-in for the identity management library's checked exception (no registry serves that
 * library).
 */
package oracle.security.idm;

public class IMException extends Exception
{
  private static final long serialVersionUID = 1L;

  public IMException(String message)
  {
    super(message);
  }
}
