package oracle.as.scheduler.webservice;

import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.util.logging.Level;

import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.ws.WebServiceException;

import oracle.as.scheduler.ExecutionErrorException;
import oracle.as.scheduler.RequestDetail;
import oracle.as.scheduler.RequestExecutionContext;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.rp.RequestExecutionContextImpl;
import oracle.as.scheduler.runtime.EssConfigFacade;
import oracle.as.scheduler.runtime.Factory;
import oracle.as.scheduler.runtime.RuntimeCore;
import oracle.as.scheduler.runtime.RuntimeStore;
import oracle.as.scheduler.runtime.helper.RuntimeServiceContext;
import oracle.as.scheduler.runtime.helper.RuntimeServiceContextFactory;
import oracle.jrf.Port;
import oracle.jrf.PortConfig;
import oracle.jrf.PortabilityLayerException;
import oracle.jrf.ServerPlatformSupportFactory;

/**
 * Static helpers for the scheduler web service layer: SOAP message text, request lookups through
 * the runtime, and building server and callback URLs.
 */
public class WsUtil {


    // Fault action identifiers
    public static final String ACTION_FAULT = "http://xmlns.oracle.com/oracleas/schema/oracle-fault-11_0/Fault";
    public static final String WSA_ACTION_FAULT = "http://schemas.xmlsoap.org/ws/2004/08/addressing/fault";
    
    // Fault operation identifiers
    public static final String WS_OPERATION_FAULT = "wsOperationFault";
    public static final String WS_OPERATION_CANCELLED = "wsOperationCancelled";
    
    // Cancellation action identifier
    public static final String ACTION_CANCELLED =
        "http://xmlns.oracle.com/schedulercallback/" + WS_OPERATION_CANCELLED;;
    
    static EssMessages m_messages = null;
    
    /**
     * Fetched on first use and reused after that.
     */
    protected static EssMessages essMessages() {
         if (m_messages == null) {
            m_messages = EssMessages.getInstance();
         }
         return m_messages;
    }
    
    protected static void logMessage (Level level, String message) {       
        essMessages().log(level, message);
    }
    
    public WsUtil() {
        super();
    }
    
    /**
     * Returns "" rather than throwing when writing the message fails; the failure is only logged
     * at FINE. ByteArrayOutputStream.toString decodes with the platform default charset.
     */
    public static String getSOAPMessageAsString(SOAPMessage msg) {
        String str = "";
        ByteArrayOutputStream baos = null;

        try {
            baos = new ByteArrayOutputStream();
            
            msg.writeTo(baos);
            str = baos.toString();
        }
        catch (Exception e) {
            logMessage(Level.FINE, "getSOAPMessageAsString(soapMsg) throws Exception: " + e.getMessage());
        }
        
        return str;
    }
    
    /*
     Return the SOAPBody of soapMsg as a string
    */
    public static String getSOAPBodyAsString(SOAPMessage msg) throws WebServiceException {
        SOAPBody body = null;
        
        try {
            // A SOAPException is logged at FINE and yields "", the same as a missing body.
            body = msg.getSOAPBody();
        }
        catch (SOAPException e) {
            logMessage(Level.FINE, "getSOAPBodyAsString(soapMsg) throws Exception: " + e.getMessage());
        }
        
        String bodyStr;
        if (body == null) {
            bodyStr = "";
        }
        else {
            // The body element's XML, as getSOAPMessageAsString gives the message's; a failure to
            // write it is logged at FINE and yields "".
            bodyStr = "";
            try {
                StringWriter out = new StringWriter();
                Transformer transformer = TransformerFactory.newInstance().newTransformer();
                transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                transformer.transform(new DOMSource(body), new StreamResult(out));
                bodyStr = out.toString();
            }
            catch (TransformerException e) {
                logMessage(Level.FINE, "getSOAPBodyAsString(soapMsg) throws Exception: " + e.getMessage());
            }
        }
        
        return bodyStr;
    }

    
    private static RuntimeCore getRuntimeCore() throws Exception {
        return Factory.getInstance();
    }    
    
    public static RequestExecutionContext getRequestExecutionContext(String relatesToId) {     
        return RequestExecutionContextImpl.fromIdString(relatesToId);
    }
    
    /**
     * Opens an internal runtime handle with a webservice context built from a null name, reads the
     * detail, and always closes the handle. A close failure is only logged, so it never replaces
     * the result or an exception already thrown. Other exceptions propagate unwrapped.
     */
    public static RequestDetail getJobRequestDetail(long requestId) throws Exception {
        
        RequestDetail detail = null;
        RuntimeServiceHandle rh = null;
        RuntimeCore rc = null;
        
        try {
            rc = getRuntimeCore();
            
            RuntimeServiceContext context = RuntimeServiceContextFactory.getInstance().getWebserviceContext((String) null);
            rh = rc.openInternal(context);
            detail = rc.getRequestDetail(rh, requestId);
        }
        finally {
            if (null != rh) {
                // rc is non-null here, because rh is only assigned after rc was obtained.
                try { rc.close(rh);  rh = null; } catch (Exception e) { essMessages().exmRtsCloseErr(e); }
            }
        }
        return detail;
    }

        /**
         * Reads the request's SYS_application parameter. Any failure, including ClassCastException
         * on a non-String value, is wrapped in RuntimeServiceException. The handle is closed as in
         * getJobRequestDetail.
         */
        public static String getLogicalAppName(Long requestId) throws RuntimeServiceException {
            RuntimeCore runtime = null;
            RuntimeServiceHandle handle = null;
            try {
                runtime = getRuntimeCore();
                
                RuntimeServiceContext context = RuntimeServiceContextFactory.getInstance().getWebserviceContext((String) null);
                handle = runtime.openInternal(context);
                String appName = (String)runtime.getRequestParameter(handle, requestId, "SYS_application");
                return appName;
            }
            catch (Exception e) {
                throw new RuntimeServiceException(e);
            }
            finally {
                if (handle != null) {
                    try { runtime.close(handle);  handle = null; } catch (Exception e) { essMessages().exmRtsCloseErr(e); }
                }
            }
        }

        /**
         * A port counts only when it has a non-null host and a nonzero port number.
         */
        private static boolean isValidJrfPort(Port p)
        {
            if (p == null)
                return false;
            if (p.getHost() != null && p.getPort() != 0)
                return true;
            return false;
        }

        /**
         * Null, empty and whitespace-only strings all count as empty.
         */
        private static boolean isEmptyString(String s)
        {
            if (s == null || s.trim().length() == 0)
                return true;
            return false;
        }

        // This is the prefix for building JRF size WebServiceCallback URL
        //       http://<port-host>:<port-number>/
        //
        // Instantiated and cached at first invocation
        static String jrfServerUrlPrefix = null;
        
        /**
         * Prefixes built from JRF ports always use plain http.
         */
        static final String URL_SCHEME = "http://";
        
        // Computes the JRF URL prefix (http://host:port/) used in WebServices callbacks.
        // The ports are tried in this order:
        // 1- Cluster FrontEndHTTPPort, only when the server is clustered
        // 2- FrontEndHTTPPort
        // 3- HTTPPort
        private static String getJRFHostPortPrefix() throws ExecutionErrorException {
            // Stays "" when no port config is available, and that "" is returned without error.
            String jrfHostPortPrefix = "";

            try {
                PortConfig portConfig =
                    ServerPlatformSupportFactory.getInstance().getPortConfig();
                if (portConfig != null) {
                    String host = null;
                    String port = null;
                    String msg = null;
                    
                    // Get Cluster FrontEnd HTTP Port
                    Port p = portConfig.getClusterFrontEndHttpPort();
                    // The cluster front-end port is read in every case but is used only when the
                    // server is clustered.
                    if (portConfig.isClustered() && isValidJrfPort(p)) {
                        msg = "getJRFHostPortPrefix: Using ClusterFrontEndHttpPort= " + p.getHost() + ":" + p.getPort();
                        logMessage(Level.FINE, msg);
                    } else {
                        // Get FrontEnd HTTP port
                        p = portConfig.getFrontEndHttpPort();
                        if (isValidJrfPort(p)) {
                            msg = "getJRFHostPortPrefix: Using FrontEndHttpPort= " + p.getHost() + ":" + p.getPort();
                            logMessage(Level.FINE, msg);
                        } else {
                            // Get direct HTTP port
                            p = portConfig.getHttpPort();
                            if (isValidJrfPort(p)) {
                                msg = "getJRFHostPortPrefix: Using HttpPort= " + p.getHost() + ":" + p.getPort();
                                logMessage(Level.FINE, msg);
                            } else {
                                // None of the three ports is valid: log SEVERE and fail.
                                msg = essMessages().exmWSJobAsyncCallbackUrlComputeError(null);
                                essMessages().log(Level.SEVERE, msg);
                                throw new ExecutionErrorException(msg);
                            }
                        }
                    }

                    host = p.getHost();
                    port = "" + p.getPort();
                    if (host == null || port == null) {
                        msg = essMessages().exmWSJobAsyncCallbackUrlComputeError(null);
                        essMessages().log(Level.SEVERE, msg);
                        throw new ExecutionErrorException(msg);
                    }
                    host = host.trim();
                    port = port.trim();

                    jrfHostPortPrefix = URL_SCHEME + host + ":" + port + "/";
                }
            } catch (PortabilityLayerException ple) {
                String msg =
                    essMessages().exmWSJobAsyncCallbackUrlComputeError(ple);
                essMessages().log(Level.SEVERE, msg);
                throw new ExecutionErrorException(msg);
            }
            return jrfHostPortPrefix;
        }


        
        /*
            This is a private method to return the configured server URL or callback server URL from
            ESSAPP ess-config.xml.  The trimmed URL will be returned 
            if <ServerURL> or <CallbackServerURL> is configured and is not empty.  If the URL is not
            configured, then null is returned.  If an exception occurs trying to access the values 
            from ESSAPP ess-config.xml, then null is returned.  
            This method is only called from getEssAsyncCallBackUrl, and getEssServerUrl.
        */
        private static String getEssConfigServerURL(boolean callbackServerURL) {
            String configuredURL = null;
            
            // Get ess server configuration from ESSAPP ess-config.xml and retrieve ServerURL or CallbackServerURL
            final String application = "ESSAPP";
            // Any failure reading the config, including a missing facade, is caught here and leads
            // to a null return.
            try {
                RuntimeStore rtStore = Factory.getRuntimeStore();
                EssConfigFacade essConfigFacade = rtStore.getEssConfigFacade(null, application);
            
                String configURL = null;
                // get callback or regular server url
                if (callbackServerURL) {
                    configURL = essConfigFacade.getCallbackServerURL(true); // true is for cached config, do not reload
                } else {
                    configURL = essConfigFacade.getServerURL(true); // true is for cached config, do not reload
                }

                if (!isEmptyString(configURL)) {
                    configuredURL = configURL.trim();
                } else {
                    String msg = (callbackServerURL ? "CallbackServerURL" : "ServerURL")  + " is not configured in ESSAPP ess-config.xml";
                    logMessage(Level.FINE, msg);
                    System.out.println(msg);
                }
            } catch (Exception e) {
                String msg = "Error retrieving " + (callbackServerURL ? "CallbackServerURL" : "ServerURL")  + " from ESSAPP ess-config.xml: " + e.toString();
                logMessage(Level.FINE, msg);
                System.out.println(msg);
            } 
            
            String msg = "getEssConfigServerURL returns " + (callbackServerURL ? "CallbackServerURL=" : "ServerURL=") + configuredURL;
            logMessage(Level.FINE, msg);
            return configuredURL;
        }
        
        
    /**
     * Get the generated ESS callback url for async web services.
     * First looks in the ESS Server instance configuration settings for the <CallbackServerUrl> element.
     * If the Server instance configuration setting is not provided, uses JRF port configuration
     * to compute the hostname:port web server callback URL prefix.
     * @param pathInfo callback servlet uri appended to the computed url prefix.
     * @return String url
     */
    public static String getEssAsyncCallbackUrl(String pathInfo) throws ExecutionErrorException {
        // A configured CallbackServerURL takes precedence over JRF ports. It is read from cached
        // config on every call, while the JRF prefix is computed only once.
        String essConfigCallbackUrlPrefix = getEssConfigServerURL(true); // true means get callback url
           
        if (essConfigCallbackUrlPrefix != null) {                       
                // Ensure that there is a slash at the end of the prefix
                if (essConfigCallbackUrlPrefix != null && essConfigCallbackUrlPrefix.endsWith("/")) {
                    //do nothing
                }
                else {
                    essConfigCallbackUrlPrefix = essConfigCallbackUrlPrefix + "/";    
                }
                return essConfigCallbackUrlPrefix + pathInfo;
            } 
        else
            {
                // ESSAPP ess-config.xml is not configured with <CallbackServerURL> element,
                // attempt to get JRF port configuration values
                
                // Attempt to use cached JRF Prefix url if not null
                if (jrfServerUrlPrefix != null)
                    return jrfServerUrlPrefix + pathInfo;
               
                // Compute the computed JRF Prefix url, and save in case we need to use again
                jrfServerUrlPrefix = getJRFHostPortPrefix();
                // Reported and printed only on the call that computes the prefix; later calls use
                // the cache and return silently.
                String callbackUrl = jrfServerUrlPrefix + pathInfo;
                essMessages().infoWSJobComputedAsyncCallbackUrl(callbackUrl);               
                System.out.println("Computed WebService Callback URL: " + callbackUrl);
                return callbackUrl;
            }
    }

    /**
     * Get the generated ESS server url for web services
     * First looks in the ESS Server instance configuration settings for the <ServerURL> element.
     * If the Server instance configuration setting is not provided, uses the JRF port
     * configuration to compute the hostname:port web server server URL prefix.
     * @param pathInfo callback servlet uri appended to the computed url prefix.
     * @return String url
     */
    public static String getEssServerUrl(String pathInfo) throws ExecutionErrorException {
        // Same lookup order as getEssAsyncCallbackUrl, but for ServerURL. Both methods share the
        // cached JRF prefix, since it does not depend on which URL is wanted.
        String essConfigServerUrlPrefix = getEssConfigServerURL(false); // false means get regular server url instead of callback url
    
    if (essConfigServerUrlPrefix != null) { 
          
        // Ensure that there is a slash at the end of the prefix
        if (essConfigServerUrlPrefix != null && essConfigServerUrlPrefix.endsWith("/")) {
            //do nothing
        }
        else {
            essConfigServerUrlPrefix = essConfigServerUrlPrefix + "/";
         }
         return essConfigServerUrlPrefix + pathInfo;
    }
    else
        {
            // ESSAPP ess-config.xml is not configured with <ServerURL> element,
            // attempt to get JRF port configuration values
            
            // Attempt to use cached JRF Prefix url if not null
              if (jrfServerUrlPrefix != null)
                  return jrfServerUrlPrefix + pathInfo;

              // Compute the computed JRF Prefix url, and save in case we need to use again
              jrfServerUrlPrefix = getJRFHostPortPrefix();
              // Once cached, this prefix is reused by both URL methods and never recomputed.
              String serverUrl = jrfServerUrlPrefix + pathInfo;
              return serverUrl;
        }
    }
}
