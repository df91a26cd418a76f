package oracle.as.scheduler.webservice.wsprovider.common.disi;

import com.oracle.webservices.api.disi.PolicySubjectFeature;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.xml.namespace.QName;

import oracle.jrf.ServerPlatformSupport;
import oracle.jrf.ServerPlatformSupportFactory;
import oracle.wsm.policy.util.ResourcePattern;

/**
 * 
 * Base class that follows a common pattern for creating the PolicySubjectFeature object
 * that is shared by both the client and provider stacks.
 *
 */
public abstract class EssPolicySubjectFeature
{

    private PolicySubjectFeature psf;
    
    /**
     * Common constructor to build the Policy Subject.  The key differences between the client and provider
     * versions are captured in the jobRP resource pattern and the isClient flag.  
     * 
     * The getPolicySubjectFeature method will return the built PolicySubjectFeature object and will be the
     * only method to be invoked by clients of this class.
     * 
     * @param jobRP
     * @param serviceQName
     * @param portQName
     * @param isClient
     */
    protected EssPolicySubjectFeature(ResourcePattern jobRP, QName serviceQName, QName portQName, boolean isClient)
    {
        String rps = null;
        String targetNamespace = serviceQName.getNamespaceURI();
        String serviceName = serviceQName.getLocalPart();
        String portName = portQName.getLocalPart();
        // The module is always "default", and the service is passed in "{namespace}local" form,
        // which is URL-encoded in the path.
        String noun = createTopologyNodePath("default", serviceQName.toString(), portName, isClient);
        // Clients advertise on every endpoint; providers use
        // "namespace#wsdl.endpoint(service/port)", e.g. "urn:x#wsdl.endpoint(Svc/Port)".
        String advExpr = isClient ? "*" : targetNamespace+"#wsdl.endpoint(" +serviceName +"/"+ portName +")";
        this.psf  = PolicySubjectFeature.builder()
                .resourcePattern(jobRP)
                .topologyNodePath(noun)
                .advertisementExpression(advExpr).build();
    }

    public PolicySubjectFeature getPolicySubjectFeature()
    {
        return this.psf;
    }
    
    
    /**
     * @param moduleName: module name placed under "WEBs"; a leading "/" is stripped.
     * @param serviceName: service name
     * @param portName: port name
     * @param isClient: true for client policy subject path, false for service path
     * @return topology node path in format that matches role WS provider (or service) is using.
     */
    private String createTopologyNodePath(String moduleName, String serviceName, String portName, boolean isClient)
    {
      // These defaults stay for any value not yet read when the platform lookup fails; all
      // Throwables are swallowed.
      String domainName = "default";
      String serverName = "default";
      String appname = "default";
      ServerPlatformSupport platformHelper = null;
      try {
        platformHelper = ServerPlatformSupportFactory.getInstance();
        domainName = platformHelper.getDomainName();
        serverName = platformHelper.getServerName();
        appname = platformHelper.getApplicationIdentifier().getDisplayName();
      } catch(Throwable t) {
      }
  
      try{
        // A leading "/" is stripped so the path has no empty segment.
        String modName = moduleName.startsWith("/") ? moduleName.substring(1) : moduleName;
        // Only the service name is encoded: "{urn:x}Svc" becomes "%7Burn%3Ax%7DSvc", giving
        // "/dom/srv/app/WEBs/default/WEBSERVICEs/%7Burn%3Ax%7DSvc/PORTs/Port".
        StringBuffer nounNameStr = new StringBuffer(String.format("/%s/%s/%s/WEBs/%s/%s/%s/PORTs/%s",
                                            domainName, serverName, appname, modName,
                                            isClient ? "WEBSERVICECLIENTs" : "WEBSERVICEs",
                                            URLEncoder.encode(serviceName,"UTF-8"), portName));
        return nounNameStr.toString();
      } catch(UnsupportedEncodingException e){
        // Java requires UTF-8 support, so this is not expected to run.
        throw new RuntimeException(e);
      }
    }

}
