package oracle.as.scheduler.security.internal;

/**
 * Gives the credential provider the scheduler uses; one instance serves the whole process.
 */
public class CredentialProviderFactory
{
  private CredentialProviderFactory()
  {
  }

  public static CredentialProvider getInstance()
  {
    return Holder.PROVIDER;
  }

  private static class Holder
  {
    static final CredentialProvider PROVIDER = new DefaultCredentialProvider();
  }
}
