/*
 * Stand-in for the application-session library's servlet filter (no registry serves that
 * library); util.applcore.ApplSessionFilterWrapper loads it by name and hands it each request.
 *
 * Each request goes down the chain inside a session (ApplSessionUtil) opened for the request's
 * user, its user principal, and ended when the chain returns. The filter keeps no state, so
 * init and destroy are those of javax.servlet.Filter.
 */
package oracle.apps.fnd.applcore.common;

import java.io.IOException;
import java.security.Principal;

import javax.security.auth.Subject;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class ApplSessionFilter implements Filter
{
  public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
    throws IOException, ServletException
  {
    Subject subject = new Subject();
    Principal user = (request instanceof HttpServletRequest)
      ? ((HttpServletRequest) request).getUserPrincipal() : null;
    if (user != null)
    {
      subject.getPrincipals().add(user);
    }
    ApplSessionUtil.initializeSession(subject, null);
    try
    {
      chain.doFilter(request, response);
    }
    finally
    {
      ApplSessionUtil.terminateSession();
    }
  }
}
