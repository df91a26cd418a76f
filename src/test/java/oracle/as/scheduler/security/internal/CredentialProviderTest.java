/*
 * Runs a small action inside a security executor switched to a given user and records what the
 * credential provider reports there. It records the credential type, the subject's user GUID and
 * the enterprise (tenant) id. Cases cover the kernel user, the anonymous user and tenant-qualified
 * names like "acme___bob", whose tenant comes from the name unless a system property supplies it.
 * A further case checks that an exception thrown by the action reaches the caller unwrapped.
 */
package oracle.as.scheduler.security.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import java.io.IOException;
import java.security.PrivilegedExceptionAction;

import org.junit.Test;

/**
 * The credential provider's user, GUID and tenant as seen from inside an executor running as
 * the kernel, the anonymous user and an authenticated user.
 */
public class CredentialProviderTest
{
  /**
   * Queried only inside executor.execute, so its answers reflect the subject the executor is
   * running as.
   */
  private final CredentialProvider m_provider = CredentialProviderFactory.getInstance();

  /**
   * Returns {credential type, user GUID, enterprise id}; the type and id are read inside run,
   * while the GUID comes from the executor's subject holder afterwards.
   */
  private Object[] identityAs(String user) throws Exception
  {
    SecurityExecutor executor = SecurityExecutorFactory.getInstance().switchSecurityExecutor(null, user, null, false);
    Object[] seen = executor.execute(new PrivilegedExceptionAction<Object[]>()
    {
      public Object[] run() throws Exception
      {
        return new Object[] { m_provider.getCredentialType(), m_provider.getEnterpriseId() };
      }
    });
    // Reorders the values so that callers index type 0, GUID 1, tenant 2.
    return new Object[] { seen[0], executor.getSubjectHolder().getUserGuid(), seen[1] };
  }

  @Test
  public void kernelAnonymousAndAuthenticatedSubjects() throws Exception
  {
    Object[] kernel = identityAs(CredentialProvider.S_USER_KERNEL);
    assertEquals(CredentialProvider.CredentialType.KERNEL, kernel[0]);
    assertEquals(CredentialProvider.S_USER_GUID_KERNEL, kernel[1]);
    // The kernel user and the anonymous user both get tenant 1.
    assertEquals(1L, kernel[2]);

    Object[] anonymous = identityAs("anonymous");
    assertEquals(CredentialProvider.CredentialType.ANONYMOUS, anonymous[0]);
    assertEquals("ANONYMOUS_USER_GUID", anonymous[1]);
    assertEquals(1L, anonymous[2]);

    // No tenant in the identity store: a development server takes the tenant from the name.
    Object[] bob = identityAs("acme___bob");
    assertEquals(CredentialProvider.CredentialType.AUTHENTICATED, bob[0]);
    // The same name in another case gives the same GUID, while a different user under the same
    // tenant gives a different one.
    assertEquals(identityAs("ACME___BOB")[1], bob[1]);
    assertNotEquals(identityAs("acme___carol")[1], bob[1]);
    // With no tenant property, the id is the hash of the part before "___", widened to long, for
    // example "acme".hashCode().
    assertEquals((long) "acme".hashCode(), bob[2]);
  }

  @Test
  public void tenantFromTheIdentityStoreIsKept() throws Exception
  {
    // A system property keyed by the user name supplies the tenant GUID 42; finally clears it so
    // other tests fall back to the name.
    System.setProperty("oracle.security.idm.user.acme___dan.orclMTTenantGUID", "42");
    try
    {
      assertEquals(42L, identityAs("acme___dan")[2]);
    }
    finally
    {
      System.clearProperty("oracle.security.idm.user.acme___dan.orclMTTenantGUID");
    }
  }

  @Test
  public void actionExceptionPassesThroughUnwrapped() throws Exception
  {
    // The exact instance must come back, not a wrapper around it.
    final IOException failure = new IOException("job failed");
    try
    {
      SecurityExecutorFactory.getInstance().switchSecurityExecutor(null, "bob", null, false).execute(
        new PrivilegedExceptionAction<Void>()
        {
          public Void run() throws IOException
          {
            throw failure;
          }
        });
    }
    catch (IOException e)
    {
      assertSame(failure, e);
      return;
    }
    // Reached only if execute returned normally.
    throw new AssertionError("no exception");
  }
}
