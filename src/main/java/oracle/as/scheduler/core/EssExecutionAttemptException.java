/*
 * Exception for failures while running or executing a job; its four constructors pass an optional
 * message and cause unchanged to the core exception base.
 */
package oracle.as.scheduler.core;

/**
 * EssExecutionAttemptException indicates a problem running or executing a
 * job.
 */
public class EssExecutionAttemptException
       extends EssCoreException
{
  public EssExecutionAttemptException()
  {
    super();
  }

  public EssExecutionAttemptException(
    String  msg)
  {
    super(msg);
  }

  public EssExecutionAttemptException(
    Throwable  cause)
  {
    super(cause);
  }

  public EssExecutionAttemptException(
    String     msg,
    Throwable  cause)
  {
    super(msg, cause);
  }
}
