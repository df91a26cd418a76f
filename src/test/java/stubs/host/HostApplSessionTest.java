/*
 * Runs the application-session wrappers against a host started once for the class. The session
 * filter gets proxy requests that answer only getUserPrincipal; it must run each request in a
 * session of that user and end it afterwards, and must pass requests on when the library is not
 * visible. A session opened for a Subject must lend a working connection and close it on return.
 * WsUtil must turn a SOAP body into an XML string.
 */
package stubs.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;
import javax.servlet.FilterChain;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPMessage;

import com.sun.security.auth.UserPrincipal;

import oracle.as.scheduler.util.applcore.ApplSessionFilterWrapper;
import oracle.as.scheduler.util.applcore.ApplSessionUtilWrapper;
import oracle.as.scheduler.webservice.WsUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The application-session library as the host serves it: requests through the session filter,
 * a session with a connection of the application's DataSource, and a SOAP body as XML.
 */
public class HostApplSessionTest
{
  /**
   * Shared by all tests: started in start, closed in close.
   */
  private static HostHarness s_harness;

  @BeforeClass
  public static void start() throws Exception
  {
    s_harness = HostHarness.start();
  }

  @AfterClass
  public static void close()
  {
    s_harness.close();
  }

  /** A request of the user: only its user principal is answered. */
  private static ServletRequest request(String user)
  {
    // Every method other than getUserPrincipal returns null, so the filter sees only the user.
    return (ServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
      new Class<?>[] { HttpServletRequest.class },
      (proxy, method, args) -> "getUserPrincipal".equals(method.getName()) ? new UserPrincipal(user) : null);
  }

  @Test
  public void filterRunsEachRequestInASessionOfItsUser() throws Exception
  {
    List<String> sessions = new ArrayList<String>();
    // Records, as text, the session current while the chain runs inside doFilter.
    FilterChain chain = (request, response) -> sessions.add(String.valueOf(ApplSessionUtilWrapper.getApplSession()));
    ApplSessionFilterWrapper filter = new ApplSessionFilterWrapper();
    filter.init(null);
    filter.doFilter(request("alice"), null, chain);
    filter.doFilter(request("bob"), null, chain);
    filter.destroy();

    assertEquals(2, sessions.size());
    // The session text ends with " of <user>]".
    assertTrue(sessions.get(0), sessions.get(0).contains(" of alice]"));
    assertTrue(sessions.get(1), sessions.get(1).contains(" of bob]"));
    // The second space-separated word differs, so each request gets its own session rather than
    // reusing one.
    assertNotEquals(sessions.get(0).split(" ")[1], sessions.get(1).split(" ")[1]);
    // Once doFilter returns, the thread holds no session.
    assertNull(ApplSessionUtilWrapper.getApplSession());
  }

  @Test
  public void filterWithoutTheLibraryPassesEachRequestOn() throws Exception
  {
    List<ServletRequest> passed = new ArrayList<ServletRequest>();
    Thread thread = Thread.currentThread();
    // The context loader is per thread, so it is saved and put back in finally for later tests on
    // this thread.
    ClassLoader loader = thread.getContextClassLoader();
    // a loader that cannot see the library, as where it is not installed
    thread.setContextClassLoader(ClassLoader.getPlatformClassLoader());
    try
    {
      ApplSessionFilterWrapper filter = new ApplSessionFilterWrapper();
      filter.init(null);
      filter.doFilter(request("alice"), null, (req, res) -> passed.add(req));
      filter.destroy();
    }
    finally
    {
      thread.setContextClassLoader(loader);
    }
    // With the library absent, the request still reached the chain exactly once.
    assertEquals(1, passed.size());
  }

  @Test
  public void sessionGivesAConnectionOfTheApplicationDataSource() throws Exception
  {
    Subject alice = new Subject();
    alice.getPrincipals().add(new UserPrincipal("alice"));
    // Opens a session for the Subject's user principal before a connection is asked for.
    ApplSessionUtilWrapper.initializeSession(alice);
    Connection c = ApplSessionUtilWrapper.getConnection();
    // Runs against the application's DataSource; "SELECT 7 FROM DUAL" must give one row with 7.
    try (Statement s = c.createStatement(); ResultSet rs = s.executeQuery("SELECT 7 FROM DUAL"))
    {
      assertTrue(rs.next());
      assertEquals(7, rs.getInt(1));
    }
    // Returning the connection closes it, as the next line checks.
    ApplSessionUtilWrapper.returnConnection(c);
    assertTrue(c.isClosed());
    ApplSessionUtilWrapper.terminateSession();
    // After terminateSession no session id remains.
    assertNull(ApplSessionUtilWrapper.getSessionID());
  }

  @Test
  public void soapBodyReadsBackAsXml() throws Exception
  {
    SOAPMessage msg = MessageFactory.newInstance().createMessage();
    msg.getSOAPBody().addChildElement("ping", "p", "urn:test").addTextNode("hi");
    // The expected text fixes the prefixes and namespace declarations exactly, with no XML
    // declaration or whitespace between elements.
    assertEquals("<SOAP-ENV:Body xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                 + "<p:ping xmlns:p=\"urn:test\">hi</p:ping></SOAP-ENV:Body>", WsUtil.getSOAPBodyAsString(msg));
  }
}
