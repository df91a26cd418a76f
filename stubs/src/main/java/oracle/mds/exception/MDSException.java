/*
 * Stand-in for the metadata repository library's checked exception (no registry serves that
 * library).
 */
package oracle.mds.exception;

public class MDSException extends Exception
{
  private static final long serialVersionUID = 1L;

  public MDSException(String message)
  {
    super(message);
  }

  public MDSException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
