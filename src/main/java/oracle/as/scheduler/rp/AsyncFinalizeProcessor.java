/*
 * Turns the parameters of a finalize call into a WrapperAction for the request held in the
 * Helper's context. processFinalizeRequest reads RESULT_CODE and RESULT_MESSAGE from the Helper's
 * process parameter map and parses the code into an AsyncStatus. A code that cannot be parsed ends
 * early with the SystemError action from invalidResultCode. Otherwise each status maps to a
 * WrapperStatus and a Helper message, and RESULT_DETAILS is attached. Helper carries the context,
 * parameters, tracer and message bundle that the processor reads directly, leaves most status
 * texts to subclasses, and offers a static request lookup that closes its store handle in a
 * finally block.
 */
package oracle.as.scheduler.rp;

import java.util.Map;
import java.util.logging.Level;

import oracle.as.scheduler.RequestExecutionContext;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.async.AsyncStatus;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.Factory;
import oracle.as.scheduler.runtime.Request;
import oracle.as.scheduler.runtime.RequestAux;
import oracle.as.scheduler.runtime.RuntimeStore;
import oracle.as.scheduler.util.Utils;

/**
 * Finalize request processing
 *
 */
class AsyncFinalizeProcessor
{
    /**
     * Source class name in every trace record written here, including those from
     * Helper.invalidResultCode.
     */
    private static final String TRC_CLASS_NAME =
        AsyncFinalizeProcessor.class.getName();

    /**
     * Single source of state and message texts for the processor; it is set once in the
     * constructor and never replaced.
     */
    private Helper m_helper;

    AsyncFinalizeProcessor(Helper h)
            throws EssCoreException
    {
        m_helper = h;
    }

    /**
     * The entering trace is written only at FINER. The matching exiting trace comes just before
     * the final return, so the early return for an invalid code leaves the entry trace unpaired.
     */
    WrapperAction processFinalizeRequest()
            throws EssCoreException
    {
        String methodName = "processFinalizeRequest";
        EssTracer tracer = m_helper.m_traceLogger;
        // Stays null unless FINER is enabled, and is reused by the exiting call so both records
        // show the same request text.
        String trcmEnterExit = null;
        if ( tracer.isLoggable(Level.FINER) )
        {
            StringBuilder sbtr = new StringBuilder(200);
            sbtr.append("request=").
                 append(Utils.reqIdStr(m_helper.m_context.getRequestId()));
            sbtr.append(" reqHandle=").
                 append(m_helper.m_context.getRequestHandle());
            trcmEnterExit = sbtr.toString();
            tracer.entering(TRC_CLASS_NAME, "processFinalizeRequest", trcmEnterExit);
        }

        long requestId = m_helper.m_context.getRequestId();

        // Revisit: should ValidateCreateOrFinalize and synchronous ExecuteRequest ensure that
        // RESULT_MESSAGE param is always present?
        AsyncStatus resultCode = getResultCode(m_helper.m_processParams, null);
        // The default is null, so a call without RESULT_MESSAGE carries a null message into every
        // status branch.
        String resultMsg = getResultMessage(m_helper.m_processParams, null);
            
        // Note: 'resultCode' could change if it's null or out-of-range invalidResultCode.
        //       'origResultCode' is same as 'resultCode' obtained from processParams.
        AsyncStatus origResultCode = resultCode;
        // The base Helper returns the code unchanged, so with it only a null code reaches the
        // early return below.
        resultCode = m_helper.getResultStatus(resultCode, resultMsg);
        // For example, RESULT_CODE "success" in lower case fails AsyncStatus.valueOf and gives
        // null, so the action reports an empty code value with SystemError.
        if (null == resultCode) return m_helper.invalidResultCode(origResultCode);
        
        if ( tracer.isLoggable(Level.FINER) )
        {
            StringBuilder sbtr = new StringBuilder(300);
            sbtr.append("Finalize for request ").append(Utils.reqIdStr(requestId));
            sbtr.append("; reqHandle=").append(m_helper.m_context.getRequestHandle());
            sbtr.append(", result=").append(resultCode);
            sbtr.append(", resultCode=").append(origResultCode);
            sbtr.append(", resultMessage=[").append(resultMsg).append("]");
            tracer.logp(Level.FINER, TRC_CLASS_NAME,
                        "processFinalizeRequest", sbtr.toString());
        }

        String msg = null;
        WrapperAction.WrapperStatus status = null;
        // Details are read before the switch, so every status, Success included, carries
        // RESULT_DETAILS or null when the key is absent.
        String details = m_helper.getResultDetails(requestId);

        // Each case sets both the wrapper status and its message. A constant without a case here
        // leaves both null in the returned action.
        switch ( resultCode )
        {
        case SUCCESS:
            // Success has no message; only the details travel with it.
            status = WrapperAction.WrapperStatus.Success;
            break;

        case ERROR:
            status = WrapperAction.WrapperStatus.SystemError;
            msg = m_helper.getErrorExceptionMsg(requestId, resultCode, resultMsg);
            break;

        case BIZ_ERROR:
            status = WrapperAction.WrapperStatus.BizError;
            msg = m_helper.getBizErrorExceptionMsg(requestId, resultCode, resultMsg);
            break;

        case WARNING:
            status = WrapperAction.WrapperStatus.Warn;
            msg = m_helper.getWarningExceptionMsg(requestId, resultCode, resultMsg);
            break;

        case CANCEL:
            status = WrapperAction.WrapperStatus.Cancel;
            msg = m_helper.getCancelledExceptionMsg(requestId, resultCode, resultMsg);
            break;

        case PAUSE:
            status = WrapperAction.WrapperStatus.Pause;
            // Unlike the other cases, the paused text comes from getPausedState, which sees only
            // resultMsg; the base version returns it as is.
            msg = m_helper.getPausedState(resultMsg);//TODO why not pass requestId
            break;

        case ERROR_MANUAL_RECOVERY:
            status = WrapperAction.WrapperStatus.ManualRecovery;
            // The only status whose text is built by a concrete Helper method rather than an
            // abstract one.
            msg = m_helper.getManualRecoveryMsg(requestId, resultCode, resultMsg);
            break;
        }

        // The FINEST dump appends its three parts back to back with no separator between them.
        if ( tracer.isLoggable(Level.FINEST) )
        {
            StringBuilder sb = new StringBuilder();
            sb.append("WrapperStatus = ").append(status);
            sb.append("Result message  = [").append(msg).append("]");
            sb.append("Result details = [").append(details).append("]");
            tracer.logp(Level.FINEST, TRC_CLASS_NAME,
                        "processFinalizeRequest", sb.toString());
        }

        if ( tracer.isLoggable(Level.FINER) )
        {
            tracer.exiting(TRC_CLASS_NAME, methodName, trcmEnterExit);
        }

        return new WrapperAction(status, msg, details);
    }

    /**
     * AsyncStatus.valueOf needs the exact constant name. A missing, unknown or differently cased
     * name gives null, which processFinalizeRequest reports through invalidResultCode.
     */
    private final AsyncStatus getResultCode(
            Map<EndpointProcessor.ExecuteParam, String> params, String defaultValue )
    {
        String resultCodeStr = getExecuteParam(params, EndpointProcessor.ExecuteParam.RESULT_CODE, defaultValue);
        AsyncStatus resultCode = null;
        // A null name makes valueOf throw NullPointerException, which is caught alongside
        // IllegalArgumentException, so both missing and unknown codes end as null.
        try { resultCode = AsyncStatus.valueOf(resultCodeStr); }
        catch (IllegalArgumentException | NullPointerException e) {}
        return resultCode;
    }

    private final String getResultMessage( 
            Map<EndpointProcessor.ExecuteParam, String> params, String defaultValue)
    {
        return getExecuteParam(params, EndpointProcessor.ExecuteParam.RESULT_MESSAGE, defaultValue);
    }

    /**
     * The default is used only when the map is null or lacks the key. A key present but mapped to
     * null returns null, not the default; for example, RESULT_CODE mapped to null gives null even
     * with a default of "SUCCESS".
     */
    private String getExecuteParam(
            Map<EndpointProcessor.ExecuteParam, String> params,
            EndpointProcessor.ExecuteParam key,
            String defaultValue )
    {
        String value = defaultValue;
        if ( (null != params) && params.containsKey(key) )
        {
            value = params.get(key);
        }
        return value;
    }

    /**
     * Fields are package-visible and read directly by the processor. Subclasses supply the
     * warning, error, business-error, cancelled and paused texts, and may override the non-final
     * hooks.
     */
    abstract static class Helper
    {
        EssMessages                                      m_essMsgBundle;
        long                                             m_requestId;
        RequestExecutionContext                          m_context;
        RequestParameters                                m_requestParams;
        Map<EndpointProcessor.ExecuteParam, String>      m_processParams;
        EssTracer                                        m_traceLogger;

        /**
         * Stores the given references as they are; nothing is checked for null here.
         */
        Helper( RequestExecutionContext context,
                RequestParameters requestParams,
                Map<EndpointProcessor.ExecuteParam, String> processParams,
                EssTracer traceLogger,
                EssMessages essMsgBundle
          ) throws EssCoreException
        {
            m_context = context;
            m_requestParams = requestParams;
            m_processParams = processParams;
            m_traceLogger = traceLogger;
            m_essMsgBundle = essMsgBundle;
        }

        /**
         * With a null code, invalidResultCode runs only for its FINEST trace and its action is not
         * returned. The caller builds its own action from the unchanged null.
         */
        AsyncStatus getResultStatus(AsyncStatus resultCode, String resultMsg)
        {
            // revisit: for now let responsibility of setting up context to caller 
            //          and no dms context here
            if( null == resultCode )
            {
                invalidResultCode(resultCode);
            }
            return resultCode;
        }

        /**
         * Pause hook that subclasses may override; the base text is just the caller's message.
         */
        String getPausedState(String resultMsg) throws EssCoreException
        {
            return resultMsg;
        }
        abstract String getWarningExceptionMsg(long requestId, AsyncStatus resultCode, String resultMsg);
        abstract String getErrorExceptionMsg(long requestId, AsyncStatus resultCode, String resultMsg);
        abstract String getBizErrorExceptionMsg(long requestId, AsyncStatus resultCode, String resultMsg);
        abstract String getCancelledExceptionMsg(long requestId, AsyncStatus resultCode, String resultMsg);
        abstract String getPausedExceptionMsg(long requestId, AsyncStatus resultCode, String resultMsg);



        /**
         * Converts both lookup failures into EssCoreException after logging a WARNING in which the
         * request id fills the {0} placeholder of the pattern.
         */
        final Request getRequest(long requestId)
                throws EssCoreException
        {
            try
            {
                return getRequest(requestId, m_essMsgBundle);
            }
            catch (RuntimeServiceException e)
            {
                String msg = "Error retrieving request information for request {0}";
                throw _handleFinalizeException(requestId, msg, e, m_essMsgBundle);
            }
            catch (RequestNotFoundException e)
            {
                String msg = "Request {0} not found";
                throw _handleFinalizeException(requestId, msg, e, m_essMsgBundle);
            }
        }

        /**
         * Opens an internal handle, reads the request with ProcessRequest detail and closes the
         * handle without rollback. A store EssCoreException is rethrown as RuntimeServiceException
         * with the same message.
         */
        static final Request getRequest(long requestId, EssMessages msgBundle)
                throws RuntimeServiceException, RequestNotFoundException
        {
            RuntimeServiceHandle rsh = null;
            RuntimeStore runtimeStore = null;
            Request request;
            // Never set to true, because the handle is only used for a read.
            boolean rollback = false;
            try
            {
                runtimeStore = Factory.getRuntimeStore();
                rsh = runtimeStore.openInternal();
                // read only of request information
                request = runtimeStore.getRuntimeCore().
                                          getRequest(rsh, requestId,
                                                     RequestAux.RequestInfo.ProcessRequest);
            }
            catch (EssCoreException e)
            {
                throw new RuntimeServiceException(e.getMessage(), e);
            }
            finally
            {
                try
                {
                    // Any exception from close is swallowed, including one raised when the store
                    // was never obtained. As a result, the lookup's own exception or its result is
                    // what leaves the method.
                    runtimeStore.close(rsh, rollback);
                }
                catch (Exception e) {}
            }

            return request;
        }

        /**
         * Returns rather than throws, so callers write throw on the result and the compiler sees
         * that control ends there.
         */
        private static EssCoreException _handleFinalizeException(
                long requestId, String msg, Throwable e, EssMessages msgBundle)
        {
            msgBundle.logMessage(Level.WARNING, msg,
                                       new Object[]{Utils.reqIdStr(requestId)}, e );
            String exm = msgBundle.exmRpFinalizeStageErr(requestId, e);
            return new EssCoreException(exm, e);
        }

        protected WrapperAction invalidResultCode(AsyncStatus resultCode)
        {
            // A null code is reported as an empty string in the message.
            String sval = null == resultCode?"":resultCode.toString();
            String exm = m_essMsgBundle.exmRpInvalidExecutionResultCode( m_context.getRequestId(), sval );
            WrapperAction action = new WrapperAction(
               WrapperAction.WrapperStatus.SystemError,
               exm
            );
            // The message reaches the trace only when FINEST is enabled.
            if ( m_traceLogger.isLoggable(Level.FINEST) )
            {
               String methodName = "invalidResultCode";
               m_traceLogger.logp(
                 Level.FINE, TRC_CLASS_NAME, methodName, exm );
            }
            return action;
        }

        String getResultDetails(long requestId)
        {
            // The request id argument is ignored; details come from the shared parameter map.
            return m_processParams.get(EndpointProcessor.ExecuteParam.RESULT_DETAILS);
        }

        String getManualRecoveryMsg(long requestId, AsyncStatus resultCode, String resultMsg)
        {
            // For example, request 42 with resultMsg "disk full" gives "Request 42 must be
            // manually recovered due to the following error:disk full", with no space before the
            // message.
            StringBuilder sb = new StringBuilder(50);//TODO: Localize
            sb.append("Request ").append(requestId);
            sb.append(" must be manually recovered due to the following error:");
            sb.append(resultMsg);
            return sb.toString();
        }
    }
}
