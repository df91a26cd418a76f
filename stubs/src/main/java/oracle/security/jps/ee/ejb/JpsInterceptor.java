/*
 * Stand-in for the platform security library's EJB interceptor (no registry serves that library).
 * The caller's subject is already on the thread here, so the interceptor only lets the call
 * through.
 */
package oracle.security.jps.ee.ejb;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

public class JpsInterceptor
{
  @AroundInvoke
  public Object invoke(InvocationContext context) throws Exception
  {
    return context.proceed();
  }
}
