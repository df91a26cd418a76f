/*
 * Records status updates for requests that run asynchronously, by passing each update to
 * AsyncFinalizeSubmitter.requestUpdate. Each callback (success, error, business error, pause,
 * warning, cancel) fixes one AsyncStatus and calls setRequestStatus with the context and an
 * optional message. The String overloads first rebuild the context with
 * RequestExecutionContextImpl.fromString and then follow the same path. setRequestStatus reads the
 * request's SYS_application parameter through a short-lived internal runtime handle, builds an EJB
 * runtime context for that application, and passes the request id, handle, status and message to
 * requestUpdate. The bean is stateless and runs without a container transaction; each call passes
 * through JpsInterceptor and then EssInterceptor.
 */
package oracle.as.scheduler.ejb;

import java.util.logging.Level;

import javax.annotation.Resource;
import javax.annotation.Resources;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.interceptor.Interceptors;
import javax.sql.DataSource;

import oracle.as.scheduler.AsyncRequestBeanLocal;
import oracle.as.scheduler.AsyncRequestBeanRemote;
import oracle.as.scheduler.RequestExecutionContext;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.async.AsyncStatus;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.rp.AsyncFinalizeSubmitter;
import oracle.as.scheduler.rp.RequestExecutionContextImpl;
import oracle.as.scheduler.runtime.Factory;
import oracle.as.scheduler.runtime.RuntimeCore;
import oracle.as.scheduler.runtime.helper.RuntimeServiceContext;
import oracle.as.scheduler.runtime.helper.RuntimeServiceContextFactory;
import oracle.security.jps.ee.ejb.JpsInterceptor;

/**
 * Bean for handling Asynchronous request status update
 *
 */
@Stateless(name ="AsyncRequestBean")
@Interceptors({JpsInterceptor.class,EssInterceptor.class})
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
@Resources(
    {
    // Declares two container-authenticated, shareable data source references, jdbc/DS and
    // jdbc/schedulerDS, mapped to ess/jdbc/DS and ess/jdbc/schedulerDS; they are registered in the
    // bean's environment, not injected into fields.
    @Resource(
            description="ess jdbc connection", 
            name = "jdbc/DS", 
            type      = DataSource.class, 
            authenticationType = Resource.AuthenticationType.CONTAINER,
            mappedName = "ess/jdbc/DS",
            shareable   = true),
    @Resource(
            description="ess XA jdbc connection", 
            name = "jdbc/schedulerDS", 
            type      = DataSource.class, 
            authenticationType = Resource.AuthenticationType.CONTAINER,
            mappedName = "ess/jdbc/schedulerDS",
            shareable   = true)    
    }
)
public class AsyncRequestBean implements AsyncRequestBeanRemote, AsyncRequestBeanLocal
{
    // Tracer and message catalog set up in the constructor; the tracer logs lookup failures in
    // _getLogicalAppName, and both are passed on to requestUpdate.
    protected EssTracer     m_tracer   = null;
    protected EssMessages   m_messages = null;
    
    // The tracer is keyed on getClass(), so a subclass gets a tracer for its own class rather than
    // for this one.
    public AsyncRequestBean()
    {
        m_tracer = EssTracer.getTracer(getClass());
        m_messages = EssMessages.getInstance();
    }
    
    // Success and cancel carry no message, so null is passed as the status message.
    public void onSuccess(RequestExecutionContext context) 
        throws RuntimeServiceException, RequestNotFoundException    {
        setRequestStatus(context, AsyncStatus.SUCCESS, null);
    }

    public void onError(RequestExecutionContext context, String errorMsg) 
        throws RuntimeServiceException, RequestNotFoundException    {
        setRequestStatus(context, AsyncStatus.ERROR, errorMsg);
    }

    public void onBizError(RequestExecutionContext context, String errorMsg) 
        throws RuntimeServiceException, RequestNotFoundException    {
        setRequestStatus(context, AsyncStatus.BIZ_ERROR, errorMsg);
    }

    public void onPause(RequestExecutionContext context, String pausedState)
        throws RuntimeServiceException, RequestNotFoundException {
        setRequestStatus(context, AsyncStatus.PAUSE, pausedState);
    }

    public void onWarning(RequestExecutionContext context, String warningMsg)
        throws RuntimeServiceException, RequestNotFoundException {
        setRequestStatus(context, AsyncStatus.WARNING, warningMsg);
    }

    public void onCancel(RequestExecutionContext context)
        throws RuntimeServiceException, RequestNotFoundException    {
        setRequestStatus(context, AsyncStatus.CANCEL, null);
    }
    
    // Each String overload parses the serialized context with fromString and calls the object
    // overload of the same name, so every path ends in setRequestStatus(RequestExecutionContext,
    // AsyncStatus, String).
    public void onSuccess(String context) 
        throws RuntimeServiceException, RequestNotFoundException    {
        RequestExecutionContext context2 = 
            RequestExecutionContextImpl.fromString(context);
        onSuccess(context2);
    }

    public void onError(String context, String errorMsg) 
        throws RuntimeServiceException, RequestNotFoundException    {
        RequestExecutionContext context2 = 
            RequestExecutionContextImpl.fromString(context);
        onError(context2, errorMsg);
    }

    public void onBizError(String context, String errorMsg) 
        throws RuntimeServiceException, RequestNotFoundException    {
        RequestExecutionContext context2 = 
            RequestExecutionContextImpl.fromString(context);
        onBizError(context2, errorMsg);
    }

    public void onPause(String context, String pausedState)
        throws RuntimeServiceException, RequestNotFoundException {
        RequestExecutionContext context2 = 
            RequestExecutionContextImpl.fromString(context);
        onPause(context2, pausedState);
    }

    public void onWarning(String context, String warningMessage)
        throws RuntimeServiceException, RequestNotFoundException     {
        RequestExecutionContext context2 = 
            RequestExecutionContextImpl.fromString(context);
        onWarning(context2, warningMessage);
    }

    public void onCancel(String context)
        throws RuntimeServiceException, RequestNotFoundException    {
        RequestExecutionContext context2 = 
            RequestExecutionContextImpl.fromString(context);
        onCancel(context2);
    }
    
    public void setRequestStatus(String context, String status, String statusMessage)
        throws RuntimeServiceException, RequestNotFoundException    {
        RequestExecutionContext context2 = 
            RequestExecutionContextImpl.fromString(context);
        // The name must exactly match an AsyncStatus constant, for example "SUCCESS" gives
        // AsyncStatus.SUCCESS; Enum.valueOf throws IllegalArgumentException for any other text and
        // NullPointerException for null.
        AsyncStatus status2 = AsyncStatus.valueOf(status);
        setRequestStatus(context2, status2, statusMessage);
    }

    public void setRequestStatus(
        RequestExecutionContext context, 
        AsyncStatus status, 
        String statusMessage ) 
        throws RuntimeServiceException, RequestNotFoundException        {
        // The request id serves twice: it finds the application name that selects the runtime
        // context, and it identifies the request to update.
        long requestId = context.getRequestId();
        String requestHandle = context.getRequestHandle();
        
        //get runtime context
        RuntimeServiceContext rtsContext = 
            RuntimeServiceContextFactory.getInstance().getEJBContext(_getLogicalAppName (requestId));          
        
        // The runtime context belongs to the request's own application; the same statusMessage
        // fills two argument positions of requestUpdate.
        AsyncFinalizeSubmitter.requestUpdate( rtsContext, 
                                                requestId, 
                                                requestHandle, 
                                                status, 
                                                statusMessage, 
                                                statusMessage, m_tracer, m_messages );          
    }

    
    // Only parses the string into a context; no status is changed.
    public RequestExecutionContext getContextFromString(String string)  {
        return RequestExecutionContextImpl.fromString(string);
    }

    // Opens an internal runtime handle under a context built with a null application name, reads
    // the request's SYS_application parameter, and returns it cast to String; the handle is closed
    // in every case.
    private String _getLogicalAppName(Long requestId) throws RuntimeServiceException{
    	String appName = null;
	    RuntimeCore service = Factory.getInstance();   
	    RuntimeServiceHandle handle = null;            
		  try {
		      //get Runtime context.
		      RuntimeServiceContext axtService = RuntimeServiceContextFactory.getInstance().getEJBContext(null); 
		      // Once the handle is open it must be closed, which the finally block below does.
		      handle = service.openInternal(axtService); 
    	      try {
				// A ValidationException is logged at SEVERE with the request id before it is
				// wrapped.
				appName = (String) service.getRequestParameter(handle, requestId, "SYS_application");
    	      } catch (ValidationException e) {
    	    	  	m_tracer.log(Level.SEVERE, "Failed to find application value of the request "+requestId, e);
    	  		throw new RuntimeServiceException(e);
    	      }
		} catch (Exception e) {		
			 // Any failure while opening the handle or reading the parameter leaves here as a
			 // RuntimeServiceException, including the one thrown just above.
			 throw new RuntimeServiceException(e);
		} finally {		     
		    	// The handle stays null if openInternal failed. Errors from close are swallowed,
		    	// so they cannot replace the returned name or the exception already thrown.
		    	if (handle != null) {
		    		try {
		    		service.close(handle);
		    		} catch (Exception e){}
		    	}		    
		}
    	return appName;
	}
}
