/*
 * Around-invoke interceptor that times each intercepted bean call and, depending on logger levels,
 * logs its start and end, the caller's user name or subject, and the call stack. The call itself
 * goes to a delegatee that is built once, on the first intercepted call, from two injected
 * settings. The steps run in this order: take the start time, write the pre-trace, create the
 * delegatee if needed, then run its intercept, or ctx.proceed if none is set. The post-trace sits
 * in finally, so the duration is logged even when the call throws. Four loggers, named after this
 * class with the suffixes access, detailaccess, stack and auth, decide what gets written.
 */
package oracle.as.scheduler.ejb;

import java.security.AccessController;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.Resource;
import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;
import javax.security.auth.Subject;

import oracle.security.jps.util.SubjectUtil;

/*
 * The interceptor for EJB method calls: traces access and delegates
 * the call to an EssEjbDelegatee.
 */
public class EssInterceptor {

    /**
     * Injected settings that keep their field defaults (false and null) when nothing is injected;
     * they are read only once, when the delegatee is built.
     */
    @Resource
    Boolean enable_multistripe_support=false;
    @Resource
    String multi_stripe_names=null;

    private static String s_loggerName = EssInterceptor.class.getName();
    private static Logger s_accessLogger = Logger.getLogger(s_loggerName + ".access");
    private static Logger s_detailAccessLogger = Logger.getLogger(s_loggerName + ".detailaccess");
    private static Logger s_stackLogger = Logger.getLogger(s_loggerName + ".stack");
    private static Logger s_authLogger = Logger.getLogger(s_loggerName + ".auth");

    // dynamically intercept based on whether we are in regular mode or multi-stripe mode
    private EssEjbDelegatee m_delegatee; 
    /**
     * Set only after the delegatee is created; initDelegatee is synchronized, and later calls skip
     * it once this flag is true.
     */
    private boolean m_initDelegatee=false;
    
    public EssInterceptor() {
        m_delegatee=null; 
    }

    private synchronized void initDelegatee() {
        m_delegatee = new BaseEssDelegatee(enable_multistripe_support,multi_stripe_names);
        m_initDelegatee=true;
    }
    // This is the entry point for intercepting bean method calls
    @AroundInvoke
    public Object intercept(InvocationContext ctx) throws Exception {
        // The measured time covers tracing, delegatee creation and the call itself.
        long startTime = System.currentTimeMillis();
        try {
            _preTrace(ctx);
            if (!m_initDelegatee){
                initDelegatee();
            }
            // Falls back to calling the bean directly when no delegatee is set.
            if (m_delegatee != null){
                return m_delegatee.intercept(ctx);
            }
            else{
                return ctx.proceed();
            }
        } 
        finally {
            // Runs on both return and exception; for example, 1500 ms is logged as "took 1.5
            // secs."
            long duration = System.currentTimeMillis() - startTime;
            _postTrace(ctx, duration);
        }
    }

    private void _preTrace(InvocationContext ctx) {
        // Only one begin line is written: with detailaccess at FINER the full Method text,
        // including its signature, is logged; otherwise access at FINE logs just the method name.
        if (s_detailAccessLogger.isLoggable(Level.FINER)) {
            s_detailAccessLogger.log(Level.FINER, toString() + 
                                     "[accessdetail] Begin Method " + ctx.getMethod());
        } else if (s_accessLogger.isLoggable(Level.FINE)) {
            s_accessLogger.log(Level.FINE, toString() + 
                               "[access] Begin Method " + ctx.getMethod().getName());
        }
        
        // Adjust auth logging based on the logging level of the auth logger
        if (s_authLogger.isLoggable(Level.FINE)) {
            // The user name comes from the Subject bound to the current access control context.
            Subject subject = Subject.getSubject( AccessController.getContext() );
            String username = SubjectUtil.getUserName(subject); 
            s_authLogger.log(Level.FINE, 
                             toString() + "[auth] caller is user "+ username);
        }
        // Dump the caller subjects too at detail level
        if (s_authLogger.isLoggable(Level.FINEST)) {
            Subject subject = Subject.getSubject( AccessController.getContext() );
            s_authLogger.log(Level.FINE, 
                             toString() + "[auth] caller subject "+ subject);
        }
        // The Throwable is never thrown; it only captures the current stack so the log shows where
        // the call came from.
        if (s_stackLogger.isLoggable(Level.FINEST)) {
            Throwable t = new Throwable();
            s_stackLogger.log(Level.FINE, toString() + "[stack] Begin method called from:", t);
        }

    }

    private void _postTrace(InvocationContext ctx, long duration) {
        // The end line follows the same choice between detailaccess and access, here with both
        // checked at FINE.
        if (s_detailAccessLogger.isLoggable(Level.FINE)) {
            s_detailAccessLogger.log(Level.FINE, toString() + 
                                     "[accessdetail] End Method " + ctx.getMethod() + 
                                     " took " + duration / 1000f  + " secs.");
        } else if (s_accessLogger.isLoggable(Level.FINE)) {
            s_accessLogger.log(Level.FINE, toString() + "[access] End Method " + 
                               ctx.getMethod().getName() + 
                               " took " + duration / 1000f  + " secs.");
        }
    }
    
    /**
     * This text prefixes every message the interceptor logs.
     */
    @Override
    public String toString() {
        return "[EssPerfInterceptor]";
    }
}
