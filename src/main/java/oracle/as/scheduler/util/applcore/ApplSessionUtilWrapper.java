/*
 * Calls the static methods of ApplSessionUtil by reflection, with the class looked up by name
 * through the thread context class loader on every call. This lets the code run where that class
 * is absent: isApplSessionEnabled then returns false, and each other reflective method throws
 * IllegalStateException. Failures thrown inside a target method are unwrapped, so the
 * IllegalStateException carries the real cause rather than the reflection wrapper. Each
 * initializeSession overload ends in the Subject version, and several methods call getSessionID
 * only when FINER tracing is on. The only shared mutable state is the lazily filled static
 * DataSource cache.
 */
package oracle.as.scheduler.util.applcore;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.sql.Connection;
import java.util.logging.Level;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.security.auth.Subject;
import javax.sql.DataSource;

import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.SchedulerUserAssertionException;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.security.internal.CredentialProviderFactory;
import oracle.as.scheduler.security.internal.SecurityExecutor;
import oracle.as.scheduler.security.internal.SecurityExecutorFactory;
import oracle.security.jps.util.SubjectUtil;

public class ApplSessionUtilWrapper
{
    private static EssTracer m_tracer = EssTracer.getTracer(ApplSessionUtilWrapper.class.getName());
    
    static final String S_CLAZ_NAME_APPLSESSIONUTIL = "oracle.apps.fnd.applcore.common.ApplSessionUtil";
    
    public static final String APPLICATION_DB = "ApplicationDB";
    public static final String APPLICATION_ENV_DB_DS = "java:comp/env/jdbc/ApplicationDBDS";
    public static final String APPLICATION_DB_DS = "jdbc/ApplicationDBDS";
    
    /**
     * No cache is kept, so each call reloads the class by name, and the result depends on the
     * context class loader of the calling thread. A ClassNotFoundException becomes an
     * IllegalStateException, which isApplSessionEnabled relies on.
     */
    private static Class getApplSessionUtilClaz()
    {
        try {
            ClassLoader cld = Thread.currentThread().getContextClassLoader();
            Class applSessionUtilClaz = cld.loadClass(ApplSessionUtilWrapper.S_CLAZ_NAME_APPLSESSIONUTIL);
            return applSessionUtilClaz;
        }
        catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }    
    
    /**
     * Enabled means only that the class can be loaded from the current thread's context class
     * loader, so the answer can differ between threads with different loaders.
     */
    public static boolean isApplSessionEnabled()
    {
        boolean result = false;
        try {
            getApplSessionUtilClaz();
            result = true;
        }
        catch (IllegalStateException e) {
            result = false;
        }
        return result;
    }
        
    
    /**
     * A null return from getSession is passed back as null rather than wrapped, so callers must
     * check for null before using the wrapper.
     */
    public static ApplSessionWrapper getApplSession()
    {
        Method method;
        try {
            method = getApplSessionUtilClaz().getMethod("getSession");
        }
        catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
        Object result;
        try {
            result = method.invoke(null);
        }
        catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        catch (InvocationTargetException e) {
            // The cause is used instead of the InvocationTargetException, so callers see the
            // exception that getSession itself threw.
            throw new IllegalStateException(e.getCause());
        }
        if (result == null) {
            return null;
        }
        else {
            return new ApplSessionWrapper(result);
        }
    }

    
    /**
     * Resolves a Subject for the given user and application within the current enterprise. The
     * enterprise id comes from the credential provider and is boxed into a Long for
     * switchSecurityExecutor. The executor's subject is then used to open the session. Both
     * checked scheduler exceptions are rethrown as IllegalStateException.
     */
    public static ApplSessionWrapper initializeSession(String username, String logicalAppName)
    {
        SecurityExecutor securityExecutor;
        try {
            long tenantId = CredentialProviderFactory.getInstance().getEnterpriseId();
            securityExecutor =
                    SecurityExecutorFactory.getInstance().switchSecurityExecutor(Long.valueOf(tenantId), username, logicalAppName);
        }
        catch (SchedulerUserAssertionException e) {
            throw new IllegalStateException(e);
        }
        catch (RuntimeServiceException e) {
            throw new IllegalStateException(e);
        }
        Subject subject = securityExecutor.getSubjectHolder().getSubject();
        return initializeSession(subject);    
    }
    
    

    public static ApplSessionWrapper initializeSession()
    {
        // Subject.getSubject returns null when no Subject is bound to the current access control
        // context, and that null is passed on unchanged.
        Subject subject = Subject.getSubject(AccessController.getContext());
        return initializeSession(subject);
    }


    /**
     * Looks up the two-argument initializeSession(Subject, Connection) overload. Any other
     * signature on ApplSessionUtil would not match, and the lookup would throw
     * IllegalStateException.
     */
    public static ApplSessionWrapper initializeSession(Subject subject)
    {
        Method method;
        try {
            method = getApplSessionUtilClaz().getMethod("initializeSession", Subject.class, Connection.class);
        }
        catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
        Object result;
        try {
            // A null Connection is passed, so no caller-supplied connection is handed over. Null
            // is the receiver because the method is static.
            result = method.invoke(null, subject, null);
        }
        catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
        
        // The session id is fetched only when FINER is enabled, since getSessionID costs another
        // reflective call.
        if (m_tracer.isLoggable(Level.FINER)) {
            String sessionId = getSessionID();
            m_tracer.log(Level.FINER, "InitialApplSession sessionid=" + sessionId + " as user=" + SubjectUtil.getUserName(subject));
        }

        if (m_tracer.isLoggable(Level.FINEST)) {
            m_tracer.log(Level.FINER, "InitialApplSession as subject " + subject);
        }
          
        // Unlike getApplSession, this wraps the result without a null check.
        return new ApplSessionWrapper(result);
    }

    public static void terminateSession()
    {        
        // The session id is read before terminateSession is invoked, so the log line is written
        // ahead of the terminating call.
        if (m_tracer.isLoggable(Level.FINER)) {
            String sessionId = getSessionID();
            m_tracer.log(Level.FINER, "TerminateApplSession sessionid=" + sessionId);
        }
            
        Method method;
        try {
            method = getApplSessionUtilClaz().getMethod("terminateSession");
        }
        catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
        try {
            method.invoke(null);
        }
        catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    @SuppressWarnings("oracle.jdeveloper.java.usage-of-restricted-type")
    public static Connection getConnection()
    {
        Method method;
        try {
            method = getApplSessionUtilClaz().getMethod("getConnection");
        }
        catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
        Object result;
        try {
            result = method.invoke(null);
        }
        catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
        // The cast throws ClassCastException if getConnection returns something other than a
        // java.sql.Connection.
        Connection conn = (Connection)result;

        if (m_tracer.isLoggable(Level.FINER)) {
            String sessionId = getSessionID();
            m_tracer.log(Level.FINER, "ApplSession " + sessionId + " getConnection=" + conn);
        }

        return conn;
    }

    @SuppressWarnings("oracle.jdeveloper.java.usage-of-restricted-type")
    public static void returnConnection(Connection conn)
    {
        // The log is written before the connection is handed back, while conn is still this
        // caller's reference.
        if (m_tracer.isLoggable(Level.FINER)) {
            String sessionId = getSessionID();
            m_tracer.log(Level.FINER, "ApplSession "  + sessionId + " returnConnection=" + conn);
        }
            
        Method method;
        try {
            method = getApplSessionUtilClaz().getMethod("returnConnection", Connection.class);
        }
        catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
        try {
            method.invoke(null, conn);
        }
        catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    /**
     * The cast assumes getSessionID returns a String. Besides callers outside this class, it is
     * used by the FINER tracing in the session and connection methods.
     */
    public static String getSessionID()
    {        
        Method method;
        try {
            method = getApplSessionUtilClaz().getMethod("getSessionID");
        }
        catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
        Object result;
        try {
            result = method.invoke(null);
        }
        catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
        return (String)result;
    }
    
    
    /**
     * This cache is filled by getApplicationDBDS and stays null until a JNDI lookup succeeds.
     */
    private static DataSource s_fusionDS;

    /**
     * Tries the component-environment name first, then the global name, and caches the first hit.
     * For example, if the java:comp/env name fails to resolve but jdbc/ApplicationDBDS resolves,
     * the second DataSource is cached and returned on every later call. If both fail, null is
     * returned and nothing is cached, so the next call repeats both lookups.
     */
    public static DataSource getApplicationDBDS()
    {
        if (s_fusionDS == null) {
            s_fusionDS = _getDataSource(APPLICATION_ENV_DB_DS);
            if (s_fusionDS != null)
                m_tracer.log(Level.FINE, "Got connection from jndi lookup to " + APPLICATION_ENV_DB_DS);
            else {
                s_fusionDS = _getDataSource(APPLICATION_DB_DS);
                if (s_fusionDS != null)
                    m_tracer.log(Level.FINE, "Got connection from jndi lookup to " + APPLICATION_DB_DS);
                else
                    m_tracer.log(Level.FINE, "Could not find connection from jndi lookup to either " +
                                 APPLICATION_ENV_DB_DS + " or " + APPLICATION_DB_DS);
            }
        }
        return s_fusionDS;
    }

    /**
     * A new InitialContext is built for each lookup. Any NamingException, including a name that is
     * not bound, yields null so the caller can try the next name. A bound object that is not a
     * DataSource makes the cast throw ClassCastException.
     */
    private static DataSource _getDataSource(String dataSourceName)
    {
        DataSource dataSource;
        try {
            dataSource = (DataSource)new InitialContext().lookup(dataSourceName);
        }
        catch (NamingException e) {
            dataSource = null;
        }
        return dataSource;
    }

}
