/*
 * Message-driven bean whose listener interface is Endpoint; every Endpoint call is handed to one
 * EndpointImpl owned by this bean instance, and any result comes back unchanged. The container
 * first injects the MessageDrivenContext, which is passed on to the delegate. It then calls
 * ejbCreate after construction and ejbRemote before destruction, and these map to the delegate's
 * ejbCreate and ejbRemove. Transactions are bean-managed, so the container starts none around
 * these calls.
 */
package oracle.as.scheduler.ejb;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.annotation.Resource;
import javax.annotation.Resources;
import javax.ejb.EJB;
import javax.ejb.EJBs;
import javax.ejb.MessageDriven;
import javax.ejb.MessageDrivenContext;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.sql.DataSource;

import oracle.as.scheduler.AsyncRequestBeanLocal;
import oracle.as.scheduler.MetadataServiceLocal;
import oracle.as.scheduler.RuntimeServiceLocal;
import oracle.as.scheduler.adapter.Command;
import oracle.as.scheduler.adapter.Endpoint;
import oracle.as.scheduler.adapter.EndpointImpl;
import oracle.as.scheduler.core.EventWork;

/**
 * Message-driven implementation of the adapter endpoint interface.
 * All Endpoint calls are delegated to EndpointImpl.
 */
@MessageDriven(name = "ESSAppEndPoint", 
               messageListenerInterface = Endpoint.class)
@TransactionManagement(TransactionManagementType.BEAN)
@EJBs(
    {
    // Three local bean references, registered in the component environment as ess/runtime,
    // ess/metadata and ess/AsyncRequestBean and bound by bean name; none of them is injected into
    // a field here.
    @EJB(
            description="Reference to RuntimeServiceBean", 
            name= "ess/runtime", 
            beanInterface=RuntimeServiceLocal.class,
            beanName="RuntimeServiceBean"),
    @EJB(
            description="Reference to MetadataServiceBean", 
            name= "ess/metadata", 
            beanInterface=MetadataServiceLocal.class,
            beanName="MetadataServiceBean"),
    @EJB(
            description="Reference to AsyncRequestBean", 
            name= "ess/AsyncRequestBean",
            beanInterface=AsyncRequestBeanLocal.class,
            beanName="AsyncRequestBean")
    }    
) 
@Resources(
    {
    // The same pair of shareable, container-authenticated data sources that AsyncRequestBean
    // declares.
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
public class EssAppEndpointBean implements Endpoint {
	// Created when the field is initialized, so the delegate exists before the container injects
	// the context and can receive it at once.
	private EndpointImpl m_delegator = new EndpointImpl();
	private MessageDrivenContext messageDrivenContext;

    // The container injects resources before it calls the PostConstruct method, so the delegate
    // already holds the context when its ejbCreate runs.
    @Resource
    void setMessageDrivenContext(MessageDrivenContext mdc)
    {
        this.messageDrivenContext = mdc;
        m_delegator.setMessageDrivenContext(mdc);
    }

    @PostConstruct
    public void ejbCreate() {
        m_delegator.ejbCreate();
    }

    // The PreDestroy hook calls the delegate's ejbRemove.
    @PreDestroy
    public void ejbRemote() {
        m_delegator.ejbRemove();
    }

    // The delegate's int status is returned as is; this bean adds no handling of its own.
    public int onCommand(Command cmd, String user) {
        return m_delegator.onCommand(cmd, user);
    }

    public int onRequestEvent(EventWork eventWork) {
        return m_delegator.onRequestEvent(eventWork);
    }

    public void onTriggerEvent(EventWork eventWork) {
        m_delegator.onTriggerEvent(eventWork);
    }

    // The request-processing steps take only the request id, plus flags or serialized parameters
    // where needed, and return the delegate's byte arrays without change.
    public byte[] processSetup(long requestId, int setupFlags) {
        return m_delegator.processSetup(requestId, setupFlags);
    }

    public byte[] preProcessExecute(long requestId) {
        return m_delegator.preProcessExecute(requestId);
    }

    public byte[] initiateExecute(long requestId) {
        return m_delegator.initiateExecute(requestId);
    }

    public byte[] finalizeExecute(long requestId, byte[] paramsBytes) {
        return m_delegator.finalizeExecute(requestId, paramsBytes);
    }

    public byte[] postProcessExecute(long requestId) {
        return m_delegator.postProcessExecute(requestId);
    }

    public void executeCleanup(long requestId) {
        m_delegator.executeCleanup(requestId);
    }

    // Forwards both the serialized pre-action bytes and the message body with the request id.
    public byte[] executeUpdate(long requestId, byte[] preActionBytes, String messageBody) {
        return m_delegator.executeUpdate(requestId, preActionBytes, messageBody);
    }

    public void cancelRequest(long requestId) {
        m_delegator.cancelRequest(requestId);
    }

    public void terminateProcess(long requestId) {
        m_delegator.terminateProcess(requestId);
    }

    public int requestCleanup(long requestId) {
        return m_delegator.requestCleanup(requestId);
    }

    public void onWsmPolicyUpdate(String updateType,
                                  String fullJobName, String appName) {
        m_delegator.onWsmPolicyUpdate(updateType, fullJobName, appName);
    }
}
