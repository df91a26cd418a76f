package oracle.as.scheduler.ejb;

import javax.interceptor.InvocationContext;

/**
 * A delegatee behind EssInterceptor interface;
 * This interface is intended for package private (protected:)
 */
interface EssEjbDelegatee{
    /* intercepting a method call dynamically */
    public Object intercept(InvocationContext ctx) throws Exception;
}
