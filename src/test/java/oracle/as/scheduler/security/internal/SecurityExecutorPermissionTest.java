/*
 * Installs a policy file that grants user alice one metadata permission, checks permissions
 * through an executor switched to each user, and puts back the JVM's previous policy after each
 * test.
 */
package oracle.as.scheduler.security.internal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.security.Policy;
import java.security.URIParameter;

import oracle.as.scheduler.security.MetadataPermission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Permissions come from the security policy in force, granted to the subject's principals.
 */
public class SecurityExecutorPermissionTest
{
  private Policy m_saved;

  @Before
  public void grantAliceExecuteInOnePackage() throws Exception
  {
    File file = File.createTempFile("ess", ".policy");
    file.deleteOnExit();
    try (Writer w = new FileWriter(file))
    {
      // Grants alice EXECUTE on metadata under /apps/hr/ only; the trailing * covers the entries
      // in that package.
      w.write("grant principal com.sun.security.auth.UserPrincipal \"alice\" {\n"
              + "  permission oracle.as.scheduler.security.MetadataPermission \"/apps/hr/*\", \"EXECUTE\";\n"
              + "};\n");
    }
    // Policy.setPolicy is JVM-wide, so the previous policy is kept for restorePolicy to put back.
    m_saved = Policy.getPolicy();
    Policy.setPolicy(Policy.getInstance("JavaPolicy", new URIParameter(file.toURI())));
  }

  @After
  public void restorePolicy()
  {
    Policy.setPolicy(m_saved);
  }

  private boolean allowed(String user, String path, String action) throws Exception
  {
    // hasPermission is judged by the policy against the principals of the subject the executor was
    // switched to.
    return SecurityExecutorFactory.getInstance().switchSecurityExecutor(null, user, null)
      .hasPermission(new MetadataPermission(path, action));
  }

  @Test
  public void permissionRefusedUnlessGranted() throws Exception
  {
    assertTrue(allowed("alice", "/apps/hr/PayrollJob", "EXECUTE"));
    // bob has no grant at all.
    assertFalse(allowed("bob", "/apps/hr/PayrollJob", "EXECUTE"));
    // Only the EXECUTE action is granted, so READ is refused.
    assertFalse(allowed("alice", "/apps/hr/PayrollJob", "READ"));
    assertFalse(allowed("alice", "/apps/fin/LedgerJob", "EXECUTE"));
  }
}
