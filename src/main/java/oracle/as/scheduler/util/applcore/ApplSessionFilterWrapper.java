/*
 * Puts ApplSessionFilter in front of the request chain when the ApplSession classes can be loaded,
 * and otherwise passes requests straight through. During init, the filter class is loaded by name
 * through the thread context class loader, built with its public no-arg constructor and kept in
 * mDelegator. The doFilter and destroy calls are then forwarded to it. Because mDelegator is set
 * only in init, delegation happens only after init has run with ApplSession enabled.
 */
package oracle.as.scheduler.util.applcore;

import java.io.IOException;
import java.lang.reflect.Constructor;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class ApplSessionFilterWrapper implements Filter
{
    public ApplSessionFilterWrapper()
    {
        super();
    }

    public void init(FilterConfig filterConfig) throws ServletException
    {
        String clazName = "oracle.apps.fnd.applcore.common.ApplSessionFilter";
        
        // This check only proves that ApplSessionUtil loads. ApplSessionFilter is loaded on its
        // own below, so init throws IllegalStateException if that class is absent, has no public
        // no-arg constructor, or its constructor throws.
        if (ApplSessionUtilWrapper.isApplSessionEnabled()) {
            Class claz;
            try {
                ClassLoader cld = Thread.currentThread().getContextClassLoader();
                claz = cld.loadClass(clazName);
            }
            catch (ClassNotFoundException e) {
                e.printStackTrace();
                throw new IllegalStateException(e);
            }
            
            Constructor constructor;
            try {
                constructor = claz.getConstructor();
            }
            catch (NoSuchMethodException e) {
                e.printStackTrace();
                throw new IllegalStateException(e);
            }
            
            Object o;
            try {
                o = constructor.newInstance();
            }
            catch (Exception e) {
                e.printStackTrace();
                throw new IllegalStateException(e);
            }
            // The cast throws ClassCastException if the loaded class does not implement
            // javax.servlet.Filter.
            mDelegator = (Filter)o;
            // The delegate gets the container's own FilterConfig, so it sees the same init
            // parameters as this wrapper.
            mDelegator.init(filterConfig);
        }
        else {
            System.out.println("WARNING: " + clazName + " was not found.");
        }
    }

    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain) throws IOException, ServletException
    {
        // With no delegate, because ApplSession is disabled or init never ran, the request goes on
        // unchanged down the chain.
        if (mDelegator != null)
            mDelegator.doFilter(servletRequest, servletResponse, filterChain);
        else
            filterChain.doFilter(servletRequest, servletResponse);
    }

    public void destroy()
    {
        if (mDelegator != null)
            mDelegator.destroy();
    }
    
    private Filter mDelegator;
}
