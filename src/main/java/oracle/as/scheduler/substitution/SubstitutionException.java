package oracle.as.scheduler.substitution;

/**
 * A value that refers to other values (configuration properties and the like) could not have
 * those references replaced.
 */
public class SubstitutionException extends Exception
{
  private static final long serialVersionUID = 1L;

  public SubstitutionException(String message)
  {
    super(message);
  }

  public SubstitutionException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
