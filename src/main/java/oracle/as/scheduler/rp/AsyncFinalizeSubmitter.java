/*
 * Records an asynchronous response for a request in the runtime store, in one store transaction
 * per call. requestFinalize locks the request, sets its process phase to ExecuteAsyncReceived and
 * publishes a finalization event. requestUpdate reads the request, checks its state and handle in
 * _validateUpdate, then publishes an update event at the BEGIN stage. Both close the internal
 * handle in a finally block, committing only after every step has run and rolling back otherwise.
 * Store EssCoreException is wrapped in RuntimeServiceException; a null tracer or message bundle
 * just skips its logging.
 */
package oracle.as.scheduler.rp;

import java.util.logging.Level;

import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.async.AsyncStatus;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.UpdateEvent;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.Factory;
import oracle.as.scheduler.runtime.Request;
import oracle.as.scheduler.runtime.RuntimeCore;
import oracle.as.scheduler.runtime.RuntimeStore;
import oracle.as.scheduler.runtime.UpdateRequest;
import oracle.as.scheduler.runtime.helper.RuntimeServiceContext;
import oracle.as.scheduler.util.ExecutionContextHelper;
import oracle.as.scheduler.util.Utils;

public abstract class AsyncFinalizeSubmitter
{ 

    // trace support
    private static final String TRC_CLASS_NAME =
            AsyncFinalizeSubmitter.class.getName();

    /**
     * Entry point for a final result; the whole transaction is handled by
     * _publishFinalizationEvent.
     */
    static public void requestFinalize(long requestId, AsyncStatus resultValue, String resultMessage, 
                                       EssTracer tracer, EssMessages essMessages)
        throws RuntimeServiceException, RequestNotFoundException
    {
        _publishFinalizationEvent(requestId, resultValue, resultMessage, tracer, essMessages);
    }
    
    /**
     * Entry point for an intermediate update; context is used to open the store handle.
     */
    static public void requestUpdate(RuntimeServiceContext context, long requestId, String requestHandle,
                                     AsyncStatus resultValue, String resultMessage, String messageBody, 
                                     EssTracer tracer, EssMessages essMessages)
        throws RuntimeServiceException, RequestNotFoundException
    {
        _publishUpdateEvent(context, requestId, requestHandle, resultValue, resultMessage, messageBody, tracer, essMessages);
    }

    private static void _publishUpdateEvent(RuntimeServiceContext context, long requestId, String requestHandle,
                                             AsyncStatus resultValue, String resultMessage,
                                             String messageBody, EssTracer tracer, EssMessages essMessages)
        throws RuntimeServiceException, RequestNotFoundException
    {
        String methodName = "_publishUpdateEvent";
        // FINE logging is on when either logger allows it, and each message then goes to every
        // non-null logger.
        boolean logEnterExit = (tracer != null && tracer.isLoggable(Level.FINE)) ||
                               (essMessages != null && essMessages.isLoggable(Level.FINE)); 
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(100);
            sbtr.append("Asynchronous response received for ");
            sbtr.append("request ").append(Utils.reqIdStr(requestId));
            sbtr.append(", requestHandle=").append(requestHandle);
            sbtr.append(", asynchronous status=").append(resultValue);
            if (tracer != null)
            {
                tracer.logp(Level.FINE, TRC_CLASS_NAME,
                            "_publishUpdateEvent", sbtr.toString());
            }
            if (essMessages != null)
            {
                essMessages.logp(Level.FINE, TRC_CLASS_NAME,
                                 "_publishUpdateEvent", sbtr.toString());
            }
        }

        RuntimeStore runtimeStore = Factory.getRuntimeStore();
        RuntimeCore runtime = runtimeStore.getRuntimeCore();
        RuntimeServiceHandle rsh = null;
        // Cleared only after the event is published, so a failed lookup, validation or publish
        // rolls the handle back.
        boolean rollback = true;
        boolean committed = false;
        // Holds a close failure so that the outcome log can be written first. It is rethrown only
        // when the try block finished, because an earlier exception leaves the method straight
        // from the finally block.
        Exception closeError = null;
        try
        {
            rsh = runtimeStore.openInternal(context);
            Request request = runtime.getRequest(rsh, requestId);
            // Validation runs before the event is built, so a rejected update publishes nothing
            // and the handle is rolled back.
            _validateUpdate(request, requestHandle, resultValue, resultMessage, messageBody, tracer, essMessages);
            UpdateEvent event = new UpdateEvent(request, resultValue, resultMessage, messageBody);
            runtimeStore.getWorkUnitManager().publishUpdateEvent(rsh, event, UpdateEvent.UpdateStage.BEGIN);
            rollback = false;
        }
        catch (EssCoreException ece)
        {
            // Store errors are wrapped. Validation rejections already arrive as
            // RuntimeServiceException or RequestNotFoundException.
            throw new RuntimeServiceException(ece);
        }
        finally
        {
            try
            {
                runtimeStore.close(rsh, rollback);
                // Set only when close returns normally. The log below is reached only when the try
                // block completed, so rollback was false, and committed tells whether that commit
                // went through; a failed commit is thrown after the log.
                committed = true;
            }
            catch (Exception e)
            {
                // Taking the exception here keeps the finally block from throwing, so the commit
                // outcome can still be logged.
                closeError = e;
            }
        }
        if (logEnterExit)
        {
            StringBuilder sbtr = new StringBuilder(100);
            if (committed)
            {
                sbtr.append("Asynchronous response committed");
            }
            else
            {
                sbtr.append("Asynchronous response not committed");
            }
            sbtr.append(" for ");
            sbtr.append("request ").append(Utils.reqIdStr(requestId));
            
            if (tracer != null)
            {
                tracer.logp(Level.FINE, TRC_CLASS_NAME,
                            "_publishUpdateEvent", sbtr.toString());
            }            
            if (essMessages != null)
            {
                essMessages.logp(Level.FINE, TRC_CLASS_NAME,
                            "_publishUpdateEvent", sbtr.toString());
            }
        }
        // A failed commit reaches the caller only after the "not committed" line has been logged.
        if (closeError != null)
        {
            throw new RuntimeServiceException(closeError);
        }
    }

    private static void _publishFinalizationEvent(
            long requestId, AsyncStatus resultValue, String resultMessage,
            EssTracer tracer, EssMessages essMessages ) throws RuntimeServiceException, RequestNotFoundException
    {
        String methodName = "_publishFinalizationEvent";
        // This path traces only through the tracer, at FINEST; essMessages is not used for its own
        // logging.
        boolean logEnterExit = 
            tracer != null && tracer.isLoggable(Level.FINEST);

        if ( logEnterExit )
        {
           StringBuilder sbtr = new StringBuilder(100);
           sbtr.append("request=").append(Utils.reqIdStr(requestId));
           sbtr.append(" resultValue=").append(resultValue);
           tracer.entering(
              TRC_CLASS_NAME, methodName, sbtr.toString() );
        }

        RuntimeStore runtimeStore = Factory.getRuntimeStore();
        RuntimeCore runtime = runtimeStore.getRuntimeCore();
        RuntimeServiceHandle rsh = null;
        // Stays true unless the lookup, the phase update and the publish all complete, so a
        // partial change is rolled back.
        boolean rollback = true;
        try
        {
            rsh = runtimeStore.openInternal();
            // The request is taken through lockAndGetRequest on the same handle that then updates
            // and publishes, so all three run in one transaction.
            Request request = runtime.lockAndGetRequest(rsh, requestId, 3);

            // Only the process phase is set on this update.
            UpdateRequest updateInfo = new UpdateRequest();
            updateInfo.setProcessPhase(ProcessPhase.ExecuteAsyncReceived);
            RuntimeCore rtCore = runtimeStore.getRuntimeCore();
            rtCore.updateRequest(rsh, requestId, updateInfo);
            
            // The request object read above is passed to the event, and the trailing argument is
            // null.
            runtimeStore.getWorkUnitManager().publishFinalizationEvent( 
                                              rsh, request, resultValue, resultMessage, null);
            rollback = false;
        }
        catch (EssCoreException ece)
        {
            throw new RuntimeServiceException(ece);
        }
        finally
        {
            // Close/commit just like normal transaction
            try
            {
                // A failed commit is thrown; a failed rollback is swallowed, so an exception from
                // the try block propagates unchanged.
                runtimeStore.close(rsh, rollback);
            }
            catch (Exception e)
            {
                if (!rollback)
                {
                    throw new RuntimeServiceException(e);
                }
            }
        }

        // The exit trace is written only when the commit succeeded; any exception skips it.
        if ( logEnterExit )
        {
           StringBuilder sbtr = new StringBuilder(100);
           sbtr.append("request=").append(Utils.reqIdStr(requestId));
           tracer.exiting(
             TRC_CLASS_NAME, methodName, sbtr.toString() );
        }
    }

    /**
     * Validates whether the update can be applied to the request.
     * @param request
     * @throws RuntimeServiceException
     * @throws RequestNotFoundException 
     */
    private static void _validateUpdate(
                            Request request, String requestHandle, AsyncStatus resultValue, 
                            String resultMessage, String messageBody,
                            EssTracer tracer, EssMessages essMessages )
        throws RuntimeServiceException, RequestNotFoundException
    {
        // Checks run in order: state first, then a missing stored handle, then a mismatched
        // handle. Each rejection logs a warning and throws RuntimeServiceException with the same
        // text. A null essMessages takes the shared instance for that text and warning.
        if (essMessages == null)
        {
            essMessages = EssMessages.getInstance();
        }
        // The state and the stored handle are read from the request loaded on the caller's handle.
        State state = request.getState();
        long requestId = request.getRequestId();
        String storedRequestHandle = request.getExecutionRequestHandle();
        // RUNNING check is present for this update.  The pattern of cancel check here 
        // will need to be extended when there is processing for intermediate statuses.
        if (state != State.RUNNING && state != State.CANCELLING)
        {  
            // For example, a request that is neither RUNNING nor CANCELLING is rejected with the
            // state named in the message.
            String errMsg = essMessages.exmRpUpdateEventState(requestId, state);
            // The request's execution context is switched in only around the warning, so the
            // warning is recorded under it; the previous context is resumed before the throw.
            Object origDmsCtx = ExecutionContextHelper.switchExecutionContext(request,null);
            essMessages.warningRpRejectUpdateEvent(requestId, errMsg, resultValue, resultMessage, messageBody);
            ExecutionContextHelper.resumeExecutionContext(origDmsCtx);
            throw new RuntimeServiceException(errMsg);
        }

        if (storedRequestHandle == null)
        {
            // A request with no stored handle gets the same mismatched-handle text as a wrong
            // handle.
            String errMsg = essMessages.exmAsyncMismatchedHandles(requestId);
            Object origDmsCtx = ExecutionContextHelper.switchExecutionContext(request,null);
            essMessages.warningRpRejectUpdateEvent(requestId, errMsg, resultValue, resultMessage, messageBody);
            ExecutionContextHelper.resumeExecutionContext(origDmsCtx);
            throw new RuntimeServiceException(errMsg);
        }

        // equals is called on the stored handle, so a null handle from the caller counts as a
        // mismatch instead of throwing NullPointerException.
        if (!storedRequestHandle.equals(requestHandle))
        {
            String errMsg = essMessages.exmAsyncMismatchedHandles(requestId);
            Object origDmsCtx = ExecutionContextHelper.switchExecutionContext(request,null);
            essMessages.warningRpRejectUpdateEvent(requestId, errMsg, resultValue, resultMessage, messageBody);
            ExecutionContextHelper.resumeExecutionContext(origDmsCtx);
            throw new RuntimeServiceException(errMsg);
        }
    }
}
