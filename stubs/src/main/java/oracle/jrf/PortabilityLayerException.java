/*
 * Stand-in for the server platform support library's checked exception (no registry serves that
 * library).
 */
package oracle.jrf;

public class PortabilityLayerException extends Exception
{
  private static final long serialVersionUID = 1L;

  public PortabilityLayerException(String message)
  {
    super(message);
  }

  public PortabilityLayerException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
