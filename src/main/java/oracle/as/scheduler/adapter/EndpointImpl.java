/*
 * Receives scheduler endpoint calls (commands, request and trigger events, request lifecycle
 * steps, web-service policy updates and cleanup) and hands each one to a runtime helper. Most
 * methods get the shared RuntimeStore through getRuntimeStore, build a fresh helper for that one
 * call (CommandExecutor, RequestListenerDispatcher, TriggerManager or EndpointProcessor), delegate
 * to it and return its result unchanged. The two event methods first run deserializeEvent and
 * dispatch only when it reports success. Most methods bracket their work with entering and exiting
 * traces at FINER, or FINEST for deserializeEvent. The only instance state is the message helper,
 * the tracer and the context handed in by the container.
 */
package oracle.as.scheduler.adapter;

import java.util.logging.Level;

import javax.ejb.MessageDrivenContext;

import oracle.as.scheduler.MetadataNotFoundException;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.core.EventHandler;
import oracle.as.scheduler.core.EventWork;
import oracle.as.scheduler.core.WsmPolicyUpdateEvent;
import oracle.as.scheduler.event.RequestListenerDispatcher;
import oracle.as.scheduler.event.triggers.TriggerManager;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.metadata.MetadataObjectIdImpl;
import oracle.as.scheduler.rp.EndpointProcessor;
import oracle.as.scheduler.rp.RequestCleanup;
import oracle.as.scheduler.runtime.Factory;
import oracle.as.scheduler.runtime.RuntimeStore;
import oracle.as.scheduler.security.internal.owsm.EssPolicyManager;
import oracle.as.scheduler.security.internal.owsm.JobPolicyAssembly;
import oracle.as.scheduler.util.Utils;

/**
 * Message-driven bean endpoint: the create, remove and context callbacks only trace, apart from
 * storing the context, while the Endpoint methods do the work. No helper object is kept between
 * calls, so each call sees the runtime store as Factory returns it at that moment.
 */
public class EndpointImpl implements Endpoint {

    /**
     * Passed to logp, entering and exiting as the source class of every trace record.
     */
    private static final String TRC_CLASS_NAME
        = EndpointImpl.class.getName();
    /**
     * Same string as TRC_CLASS_NAME, used only in the constructor to look up the tracer.
     */
    private static final String TRC_LOGGER_NAME
        = EndpointImpl.class.getName();

    /*-------------------------------------------------------+
    | instance variables                                     |
    +-------------------------------------------------------*/
    private MessageDrivenContext        m_context;
    /**
     * Assigned once in the constructor and read through essMessages(); used for WARNING and severe
     * messages that are logged whatever the trace level.
     */
    private EssMessages                 m_messages = null;
    /**
     * Assigned once in the constructor and read through tracer(); every trace in this class goes
     * through it.
     */
    private EssTracer                   m_tracer   = null;

    /*-------------------------------------------------------+
    | constructor(s)                                         |
    +-------------------------------------------------------*/
    public EndpointImpl() {
        // The message helper comes from a shared instance, while the tracer is looked up by this
        // class's logger name.
        m_messages = EssMessages.getInstance();
        m_tracer   = EssTracer.getTracer(TRC_LOGGER_NAME);
        m_tracer.useIsLoggableCache(true);

        // The level check comes before building the string, so the StringBuilder is only created
        // when FINER output will actually be written.
        if (m_tracer.isLoggable(Level.FINER)) {
            StringBuilder sbtr = new StringBuilder(200);
            sbtr.append(this);

            // Log using logger - to get logger info
            m_tracer.log(Level.FINER, sbtr.toString());
        } // if (m_tracer.isLoggable(Level.FINER))
    }

    /**
     * Each method reads the messages through this accessor rather than the field itself.
     */
    private EssMessages essMessages() {
        return m_messages;
    } // essMessages

    /**
     * All tracing goes through this accessor, so switching to another tracer would only mean
     * changing the constructor.
     */
    private EssTracer tracer() {
        return m_tracer;
    } // tracer

    /*-------------------------------------------------------+
    | MessageDrivenBean{Create, Remove} methods              |
    +-------------------------------------------------------*/
    public void ejbCreate() {
        // Passed to logp as the source method name; ejbRemove and setMessageDrivenContext follow
        // the same pattern.
        String methodName = "ejbCreate";
        if (tracer().isLoggable(Level.FINE)) {
            StringBuilder sbtr = new StringBuilder(200);
            sbtr.append("ejbCreate called on: ").append(this);
            tracer().logp(Level.FINE, TRC_CLASS_NAME,
                methodName, sbtr.toString());
        }
    } // ejbCreate

    public void ejbRemove() {
        String methodName = "ejbRemove";
        if (tracer().isLoggable(Level.FINE)) {
            StringBuilder sbtr = new StringBuilder(200);
            sbtr.append("ejbRemove called on: ").append(this);
            tracer().logp(Level.FINE, TRC_CLASS_NAME,
                methodName, sbtr.toString());
        }
    } // ejbRemove

    /*-------------------------------------------------------+
    | MessageDrivenBean context methods                      |
    +-------------------------------------------------------*/
    public void setMessageDrivenContext(MessageDrivenContext context) {
        String methodName = "setMessageDrivenContext";
        if (tracer().isLoggable(Level.FINE)) {
            StringBuilder sbtr = new StringBuilder(200);
            sbtr.append("setMessageDrivenContext called on: ")
                .append(this);
            // The context just supplied is logged; m_context is assigned after this trace.
            sbtr.append(", context=").append(context);
            tracer().logp(Level.FINE, TRC_CLASS_NAME,
                methodName, sbtr.toString());
        }
        // The context is stored unconditionally after the optional trace, so a null context simply
        // replaces any earlier one.
        m_context = context;
    } // setMessageDrivenContext

    /*-------------------------------------------------------+
    | Endpoint methods                                       |
    +-------------------------------------------------------*/
    @Override
    public int onCommand(Command cmd, String user) {
        /*-------------------------------------------------------+
        | Have the command executor execute the command          |
        +-------------------------------------------------------*/
        String methodName = "onCommand";

        // The level is read once, so the entering and exiting records are either both written or
        // both skipped for this call, even if the level changes while the command runs.
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit) {
            tracer().entering(TRC_CLASS_NAME, methodName, EndpointImpl.this);
        } // if (logEnterExit)

        // Stays NotProcessed when getRuntimeStore or executeCommand throws, because the catch only
        // logs a WARNING; the caller then receives NotProcessed.intValue() instead of an
        // exception.
        CommandExecutor.CmdExecResult cmdResult =
            CommandExecutor.CmdExecResult.NotProcessed;
        try {
            // Get RuntimeStore and CommandExecutor
            RuntimeStore runtimeStore = getRuntimeStore();
            // A new executor is built for each command from the current store and the shared
            // messages.
            CommandExecutor cmdExec =
                new CommandExecutor(runtimeStore, essMessages());

            // Execute the command
            cmdResult = cmdExec.executeCommand(cmd, user, false);
        }
        catch (Throwable e) {
            // Catch and report any exception
            essMessages().log(Level.WARNING, e);
        } // catch

        if (logEnterExit) {
            tracer().exiting(TRC_CLASS_NAME, methodName, EndpointImpl.this);
        } // if (logEnterExit)

        // Return the command execution result
        return cmdResult.intValue();

    } // onCommand

    /**
     * Returns an EventHandlerStatus as an int, chosen in three ways: Skipped when deserializeEvent
     * returns false, the dispatcher's own status when dispatch completes, and ErrorRetry when
     * anything throws. For example, if handleEvent throws, the catch logs it and status keeps its
     * initial ErrorRetry.
     */
    @Override
    public int onRequestEvent(EventWork eventWork) {
        /*-------------------------------------------------------+
        | Pass the event to the RequestListenerDispatcher.       |
        +-------------------------------------------------------*/
        String methodName = "onRequestEvent";

        // The entry trace gathers type, name, request id, application and object reference, so one
        // FINER record identifies the event before any work is done.
        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit) {
            StringBuilder sbtr = new StringBuilder(300);
            sbtr.append(this);
            sbtr.append(" eventType=").append(eventWork.getEventType());
            sbtr.append(", event=").append(eventWork.getEventName());
            sbtr.append(", request=").append(Utils.reqIdStr(eventWork.getRequestId()));
            sbtr.append(", app=").append(eventWork.getApplication());
            sbtr.append(", obj=").append(Utils.objectNameRef(eventWork));
            tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
        } // if (logEnterExit)

        // Deserialize and dispatch the event
        EventHandler.EventHandlerStatus status =
            EventHandler.EventHandlerStatus.ErrorRetry;
        try {
            // Deserialize the event
            boolean deserialized = deserializeEvent(eventWork);

            // If able to deserialize the event, dispatch the event
            if (!deserialized) {
                // Skip
                status = EventHandler.EventHandlerStatus.Skipped;
            }
            else {

                // This detail record is written only on the dispatch path, after deserialization
                // succeeded, and adds the isolation and process groups read from the event.
                if (tracer().isLoggable(Level.FINE)) {
                    tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName,
                        "Dispatching event: eventType={0}, eventName={1}, " +
                        "eventRequest={2}, app={3}, isolateGroup={4}, " +
                        "processGroup={5}",
                        eventWork.getEventType(), eventWork.getEventName(),
                        Utils.reqIdStr(eventWork.getRequestId()),
                        eventWork.getApplication(),
                        eventWork.get(EventWork.EventInfo.ISOLATION_GROUP),
                        eventWork.get(EventWork.EventInfo.PROCESS_GROUP));
                } // if (tracer().isLoggable())

                // Get RuntimeStore
                RuntimeStore runtimeStore = getRuntimeStore();

                // The RequestListenerDispatcher is used to dispatch
                // and route requests to the different request event
                // listeners
                EventHandler rld =
                    new RequestListenerDispatcher(runtimeStore, false);

                // Pass the event to the listener
                status = rld.handleEvent(eventWork);
            } // else
        }
        catch (Throwable e) {
            // Trace
            if (tracer().isLoggable(Level.FINE)) {
                // The FINE trace carries the exception with the event's identity, while the severe
                // message below is logged whatever the trace level.
                tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, e,
                    "Error dispatching event: type={0}, name={1}, " +
                    "request={2}",
                    eventWork.getEventType(), eventWork.getEventName(),
                    Utils.reqIdStr(eventWork.getRequestId()));
            } // (tracer().isLoggable(Level.FINE))

            // Log a message
            essMessages().severeProcessRequestEventErr(
                eventWork.getEventName(), eventWork.getRequestId(), e);
        } // catch

        if (logEnterExit) {
            StringBuilder sbtr = new StringBuilder(200);
            sbtr.append(this);
            sbtr.append("handlerStatus=").append(status);
            sbtr.append(", eventType=").append(eventWork.getEventType());
            sbtr.append(", event=").append(eventWork.getEventName());
            sbtr.append(", reqId=").append(Utils.reqIdStr(eventWork.getRequestId()));
            tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
        } // if (logEnterExit)

        // Return the status of handling the event
        return status.intValue();

    } // onRequestEvent

    /**
     * Unlike onRequestEvent, nothing is returned. A failed deserialization just skips dispatch,
     * leaving the logging to deserializeEvent, and an exception is logged with the application
     * name rather than the request id.
     */
    @Override
    public void onTriggerEvent(EventWork eventWork) {
        /*-------------------------------------------------------+
        | Pass the event to the TriggerManager.                  |
        +-------------------------------------------------------*/
        String methodName = "onTriggerEvent";

        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit) {
            StringBuilder sbtr = new StringBuilder(300);
            sbtr.append(this);
            sbtr.append("eventType=").append(eventWork.getEventType());
            sbtr.append(", event=").append(eventWork.getEventName());
            sbtr.append(", request=").append(Utils.reqIdStr(eventWork.getRequestId()));
            sbtr.append(", app=").append(eventWork.getApplication());
            sbtr.append(", obj=").append(Utils.objectNameRef(eventWork));
            tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
        } // if (logEnterExit)

        // Deserialize and dispatch the event
        try {
            // Deserialize the event
            boolean deserialized = deserializeEvent(eventWork);

            // If able to deserialize the event, dispatch the event
            if (deserialized) {
                if (tracer().isLoggable(Level.FINE)) {
                    tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName,
                        "Dispatching event: eventType={0}, eventName={1}, " +
                        "eventRequest={2}, app={3}, isolateGroup={4}, " +
                        "processGroup={5}",
                        eventWork.getEventType(), eventWork.getEventName(),
                        Utils.reqIdStr(eventWork.getRequestId()),
                        eventWork.getApplication(),
                        eventWork.get(EventWork.EventInfo.ISOLATION_GROUP),
                        eventWork.get(EventWork.EventInfo.PROCESS_GROUP));
                } // if (tracer().isLoggable())

                // Get RuntimeStore
                RuntimeStore runtimeStore = getRuntimeStore();

                // The TriggerManager is used to dispatch and route
                // (trigger) events 
                TriggerManager tm = new TriggerManager(runtimeStore);

                // Pass the event to the trigger manager
                tm.processTriggerEvent(eventWork);
            } // if (deserialized)
        }
        catch (Throwable e) {
            // Trace
            if (tracer().isLoggable(Level.FINE)) {
                // Same FINE trace as in onRequestEvent. The severe message that follows uses the
                // trigger-specific message with the event name and application.
                tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, e,
                    "Error dispatching event: type={0}, name={1}, " +
                    "request={2}",
                    eventWork.getEventType(), eventWork.getEventName(),
                    Utils.reqIdStr(eventWork.getRequestId()));
            } // if (tracer().isLoggable(Level.FINE))

            // Log a message
            essMessages().severeProcessTriggerEventErr(
                eventWork.getEventName(), eventWork.getApplication(), e);
        } // catch

        if (logEnterExit) {
            StringBuilder sbtr = new StringBuilder(200);
            sbtr.append(this);
            sbtr.append("eventType=").append(eventWork.getEventType());
            sbtr.append(", event=").append(eventWork.getEventName());
            sbtr.append(", request=").append(Utils.reqIdStr(eventWork.getRequestId()));
            tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
        } // if (logEnterExit)
    } // onTriggerEvent

    /**
     * Unlike the event methods, this has no catch. An exception from getRuntimeStore, already
     * wrapped as a RuntimeException, or from the processor reaches the caller, and the exiting
     * trace is then not written. The other lifecycle methods below behave the same way.
     */
    @Override
    public byte[] processSetup(long requestId, int setupFlags) {
        String methodName = "processSetup";

        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit) {
            tracer().entering(TRC_CLASS_NAME, methodName,
                EndpointImpl.this, Utils.reqIdStr(requestId),
                Integer.valueOf(setupFlags));
        } // if (logEnterExit)

        // Get RuntimeStore and processor
        RuntimeStore runtimeStore = getRuntimeStore();
        // A new EndpointProcessor is built per call from the current store; no processor is shared
        // between lifecycle steps, so any state carried between steps must live in the store or in
        // the returned bytes.
        EndpointProcessor endpointProcessor =
            new EndpointProcessor(runtimeStore);

        // Perform processing
        byte[] result = endpointProcessor.processSetupWrapper(
            requestId, setupFlags);

        if (logEnterExit) {
            tracer().exiting(TRC_CLASS_NAME, methodName, EndpointImpl.this);
        } // if (logEnterExit)

        return result;

    } // processSetup

    /**
     * Delegates to preProcessExecuteWrapper and returns its byte array unchanged.
     */
    @Override
    public byte[] preProcessExecute(long requestId) {
        String methodName = "preProcessExecute";

        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit) {
            tracer().entering(TRC_CLASS_NAME, methodName,
                EndpointImpl.this, Utils.reqIdStr(requestId));
        } // if (logEnterExit)

        // Get RuntimeStore and processor
        RuntimeStore runtimeStore = getRuntimeStore();
        EndpointProcessor endpointProcessor =
            new EndpointProcessor(runtimeStore);

        // Perform processing
        byte[] result = endpointProcessor.preProcessExecuteWrapper(requestId);

        if (logEnterExit) {
            tracer().exiting(TRC_CLASS_NAME, methodName, EndpointImpl.this);
        } // if (logEnterExit)

        return result;

    } // preProcessExecute

    /**
     * Delegates to initiateExecuteWrapper with only the request id and returns its bytes
     * unchanged.
     */
    @Override
    public byte[] initiateExecute(long requestId) {
        String methodName = "initiateExecute";

        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit) {
            tracer().entering(TRC_CLASS_NAME, methodName,
                EndpointImpl.this, Utils.reqIdStr(requestId));
        } // if (logEnterExit)

        // Get RuntimeStore and processor
        RuntimeStore runtimeStore = getRuntimeStore();
        EndpointProcessor endpointProcessor =
            new EndpointProcessor(runtimeStore);

        // Perform processing
        byte[] result = endpointProcessor.initiateExecuteWrapper(requestId);

        if (logEnterExit) {
            tracer().exiting(TRC_CLASS_NAME, methodName, EndpointImpl.this);
        } // if (logEnterExit)

        return result;

    } // initiateExecute

    /**
     * The caller's paramsBytes are passed straight to finalizeExecuteWrapper. The entry trace
     * records only the request id, not the bytes.
     */
    @Override
    public byte[] finalizeExecute(long requestId, byte[] paramsBytes) {
        String methodName = "finalizeExecute";

        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit) {
            tracer().entering(TRC_CLASS_NAME, methodName,
                EndpointImpl.this, Utils.reqIdStr(requestId));
        } // if (logEnterExit)

        // Get RuntimeStore and processor
        RuntimeStore runtimeStore = getRuntimeStore();
        EndpointProcessor endpointProcessor =
            new EndpointProcessor(runtimeStore);

        // Perform processing
        byte[] result = endpointProcessor.finalizeExecuteWrapper(
            requestId, paramsBytes);

        if (logEnterExit) {
            tracer().exiting(TRC_CLASS_NAME, methodName, EndpointImpl.this);
        } // if (logEnterExit)

        return result;

    } // finalizeExecute

    /**
     * Delegates to postProcessExecuteWrapper and returns its byte array unchanged.
     */
    @Override
    public byte[] postProcessExecute(long requestId) {
        String methodName = "postProcessExecute";

        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit) {
            tracer().entering(TRC_CLASS_NAME, methodName,
                EndpointImpl.this, Utils.reqIdStr(requestId));
        } // if (logEnterExit)

        // Get RuntimeStore and processor
        RuntimeStore runtimeStore = getRuntimeStore();
        EndpointProcessor endpointProcessor =
            new EndpointProcessor(runtimeStore);

        // Perform processing
        byte[] result = endpointProcessor.postProcessExecuteWrapper(requestId);

        if (logEnterExit) {
            tracer().exiting(TRC_CLASS_NAME, methodName, EndpointImpl.this);
        } // if (logEnterExit)

        return result;

    } // postProcessExecute

    /**
     * Calls the processor's executeCleanup directly rather than a wrapper method, and returns
     * nothing, so the caller learns of a failure only through an exception.
     */
    @Override
    public void executeCleanup(long requestId) {
        String methodName = "executeCleanup";

        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit) {
            tracer().entering(TRC_CLASS_NAME, methodName,
                EndpointImpl.this, Utils.reqIdStr(requestId));
        } // if (logEnterExit)

        // Get RuntimeStore
        RuntimeStore runtimeStore = getRuntimeStore();

        // Perform cleanup
        EndpointProcessor endpointProcessor =
            new EndpointProcessor(runtimeStore);
        // Runs after a fresh processor is built for this request id, as in the other lifecycle
        // methods.
        endpointProcessor.executeCleanup(requestId);

        if (logEnterExit) {
            tracer().exiting(TRC_CLASS_NAME, methodName, EndpointImpl.this);
        } // if (logEnterExit)

    } // executeCleanup

    /**
     * Passes both the action bytes and the message body through to executeUpdateWrapper. Only the
     * request id appears in the trace.
     */
    @Override
    public byte[] executeUpdate(
        long requestId, byte[] actionBytes, String messageBody) {
        String methodName = "executeUpdate";

        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit) {
            tracer().entering(TRC_CLASS_NAME, methodName,
                EndpointImpl.this, Utils.reqIdStr(requestId));
        } // if (logEnterExit)

        // Get RuntimeStore and processor
        RuntimeStore runtimeStore = getRuntimeStore();
        EndpointProcessor endpointProcessor =
            new EndpointProcessor(runtimeStore);

        // Perform processing
        byte[] result = endpointProcessor.executeUpdateWrapper(
            requestId, actionBytes, messageBody);
    
        if (logEnterExit) {
            tracer().exiting(TRC_CLASS_NAME, methodName, EndpointImpl.this);
        } // if (logEnterExit)

        return result;

    } // executeUpdate

    /**
     * Never throws, because every failure ends as a WARNING. updateType is declared outside the
     * try so the catch can choose its message. If the id fails to parse or operation names no
     * UpdateType (Enum.valueOf throws on an unknown or null name), updateType is still null and
     * the "register" wording is logged.
     */
    @Override
    public void onWsmPolicyUpdate(String operation, String moidStr, String deployedAppName) {
        WsmPolicyUpdateEvent.UpdateType updateType = null;
        
        try {
            // Parsed before the operation name, so a bad moidStr fails while updateType is still
            // null.
            MetadataObjectId id = new MetadataObjectIdImpl(moidStr);
            // turn the string into an enum
            updateType = WsmPolicyUpdateEvent.UpdateType.valueOf(operation);
            // For certain types of access to the policy data, we need an instance
            // of EssPolicyManager that is uniquely associated with this deployed
            // application.
            EssPolicyManager policyManager =
                EssPolicyManager.getInstanceByDeployedAppName(deployedAppName);
            // Stays null when the lookup throws MetadataNotFoundException, which sends control to
            // the else branch below instead of the switch.
            JobPolicyAssembly policyAssembly = null;
            try {
                policyAssembly =
                    policyManager.getJobPolicyAssembly(
                        id.getPackagePart(), id.getNamePart());
            } catch(MetadataNotFoundException ex) {
                // this might be expected and okay (meaning, it has not been created yet)
                if(updateType != WsmPolicyUpdateEvent.UpdateType.DELETE) {
                    // For DELETE this warning is not written, and the else branch below is also
                    // silent for DELETE. A delete of an assembly that is not found therefore ends
                    // with no log at all.
                    tracer().log(Level.WARNING, "Failed to retrieve JobPolicyAssembly for " + moidStr, ex);
                }
            }

            if(policyAssembly != null) {
                // CREATE registers the assembly. Every other constant, DELETE included, takes the
                // default branch, which deregisters the assembly and then removes it through
                // deleteJobPolicyAssembly.
                switch (updateType) {
                    case CREATE:
                        policyManager.registerAssembly(policyAssembly);
                        break;
                    default:
                        policyManager.deregisterAssembly(policyAssembly);
                        // Deletion uses the same package and name parts that located the assembly,
                        // after it was deregistered from the manager.
                        policyManager.deleteJobPolicyAssembly(
                            id.getPackagePart(), id.getNamePart());
                }
            } else {
                // Reached with a null assembly. A non-DELETE operation logs the operation name and
                // id; for example, a CREATE whose assembly was not found is reported here in
                // addition to the lookup warning above.
                if(updateType != WsmPolicyUpdateEvent.UpdateType.DELETE) {
                    tracer().log(Level.WARNING,
                        "Unable to process '" + updateType + "' "
                        + "WsmPolicyUpdateEvent for " + moidStr);
                }
            }
        } catch(Exception e) {
            // The message depends only on updateType: "deregister" for DELETE, otherwise
            // "register", which also covers a failure that happened before updateType was set.
            if(updateType == WsmPolicyUpdateEvent.UpdateType.DELETE) {
                tracer().log(
                        Level.WARNING, "Failed to deregister WsmPolicyAssembly for " + moidStr, e);
            } else {
                tracer().log(
                        Level.WARNING, "Failed to register WsmPolicyAssembly for " + moidStr, e);
            }
        }

    } // onWsmPolicyUpdate

    /**
     * Delegates the cancel to a fresh EndpointProcessor; exceptions reach the caller.
     */
    @Override
    public void cancelRequest(long requestId) {
        String methodName = "cancelRequest";

        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit) {
            tracer().entering(TRC_CLASS_NAME, methodName,
                EndpointImpl.this, Utils.reqIdStr(requestId));
        } // if (logEnterExit)

        // Get RuntimeStore and processor
        RuntimeStore runtimeStore = getRuntimeStore();
        EndpointProcessor endpointProcessor =
            new EndpointProcessor(runtimeStore);

        // Process the cancel request
        endpointProcessor.cancelRequest(requestId);

        if (logEnterExit) {
            tracer().exiting(TRC_CLASS_NAME, methodName, EndpointImpl.this);
        } // if (logEnterExit)

    } // cancelRequest

    /**
     * Delegates termination to a fresh EndpointProcessor, with the same tracing and exception
     * behavior as cancelRequest.
     */
    @Override
    public void terminateProcess(long requestId) {
        String methodName = "terminateProcess";

        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit) {
            tracer().entering(TRC_CLASS_NAME, methodName,
                EndpointImpl.this, Utils.reqIdStr(requestId));
        } // if (logEnterExit)

        // Get RuntimeStore and processor
        RuntimeStore runtimeStore = getRuntimeStore();
        EndpointProcessor endpointProcessor =
            new EndpointProcessor(runtimeStore);

        // Process the terminate request
        endpointProcessor.terminateProcess(requestId);

        if (logEnterExit) {
            tracer().exiting(TRC_CLASS_NAME, methodName, EndpointImpl.this);
        } // if (logEnterExit)

    } // terminateProcess

    /**
     * Unlike the other request methods, this one does not fetch the RuntimeStore; RequestCleanup
     * is built with no arguments, and its int status is returned unchanged.
     */
    @Override
    public int requestCleanup(long requestId) {
        String methodName = "requestCleanup";

        boolean logEnterExit = tracer().isLoggable(Level.FINER);
        if (logEnterExit) {
            tracer().entering(TRC_CLASS_NAME, methodName,
                EndpointImpl.this, Utils.reqIdStr(requestId));
        } // if (logEnterExit)

        // Request cleanup
        RequestCleanup rc = new RequestCleanup();
        // Has no catch, so an exception from requestCleanup reaches the caller and the exiting
        // trace is skipped.
        int status = rc.requestCleanup(requestId);

        if (logEnterExit) {
            tracer().exiting(TRC_CLASS_NAME, methodName, EndpointImpl.this);
        } // if (logEnterExit)

        return status;

    } // requestCleanup

    /*--------------------------------------------------------+
    | Private methods                                         |
    +--------------------------------------------------------*/
    private boolean deserializeEvent(EventWork eventWork) {
        // Returns true only when eventWork.deserializeEvent() completes and getEvent() then
        // returns non-null. A null event or any Throwable gives false after a severe message is
        // logged, so callers never see an exception from here and only need to test the result.
        String methodName = "deserializeEvent";

        // Traced at FINEST, one level finer than its callers, so the FINER traces of the event
        // methods do not include this step.
        boolean logEnterExit = tracer().isLoggable(Level.FINEST);
        // The name is read before deserializing so it is available to both failure paths and the
        // entry trace.
        String eventName = eventWork.getEventName();
        if (logEnterExit) {
            StringBuilder sbtr = new StringBuilder(200);
            sbtr.append(this);
            sbtr.append("eventType=").append(eventWork.getEventType());
            sbtr.append(", event=").append(eventName);
            sbtr.append(", eventSerialized=").append(eventWork.isEventSerialized());
            tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
        } // if (logEnterExit)

        // Deserialize the Event
        boolean succeeded = false;
        try {
            // Deserialize
            eventWork.deserializeEvent();

            // Check the deserialized event
            if (null == eventWork.getEvent()) {
                // Trace
                if (tracer().isLoggable(Level.FINE)) {
                    tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName,
                                  "Deserialized event is NULL; eventType={0}, event={1}",
                                  eventWork.getEventType(),  eventName);
                } // tracer().isLoggable(Level.FINE)

                // Log a message
                essMessages().severeExtractEventErr(eventName, null);
            }
            else {
                // Return back to caller
                succeeded = true;
            } // else
        }
        catch (Throwable e) {
            // Trace
            if (tracer().isLoggable(Level.FINE)) {
                // The exception is attached to the FINE trace here and also passed to the severe
                // message below.
                tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, e,
                              "Error extracting event: eventType={0}, event={1}",
                              eventWork.getEventType(),eventName);
            } // tracer().isLoggable(Level.FINE)

            // Log a message
            essMessages().severeExtractEventErr(eventName, e);
        } // catch

        if (logEnterExit) {
            // Records the boolean outcome as the exit value, so a FINEST trace shows whether
            // dispatch will proceed.
            tracer().exiting(TRC_CLASS_NAME, methodName, Boolean.valueOf(succeeded));
        } // if (logEnterExit)

        // Return back to caller
        return succeeded;

    } // deserializeEvent

    /**
     * Wraps any Exception from Factory.getRuntimeStore in a RuntimeException that keeps its
     * message and cause, so callers need no throws clause. In onCommand and the event methods the
     * wrapper is caught by their Throwable handlers; in the lifecycle methods it reaches the
     * caller.
     */
    private RuntimeStore getRuntimeStore() {
        RuntimeStore runtimeStore = null;
        try {
            // Get and return runtime store
            runtimeStore = Factory.getRuntimeStore();
            return runtimeStore;
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    } // getRuntimeStore

} // class EndpointImpl
