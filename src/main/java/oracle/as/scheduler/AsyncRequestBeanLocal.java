package oracle.as.scheduler;

import javax.ejb.Local;

import oracle.as.scheduler.async.AsyncStatus;

/**
 * Local business interface of the bean through which an asynchronous job reports the
 * outcome of its request. The context can be given as a {@link RequestExecutionContext}
 * or in its string form.
 */
@Local
public interface AsyncRequestBeanLocal
{
  void onSuccess(RequestExecutionContext context)
    throws RuntimeServiceException, RequestNotFoundException;

  void onError(RequestExecutionContext context, String errorMsg)
    throws RuntimeServiceException, RequestNotFoundException;

  void onBizError(RequestExecutionContext context, String errorMsg)
    throws RuntimeServiceException, RequestNotFoundException;

  void onPause(RequestExecutionContext context, String pausedState)
    throws RuntimeServiceException, RequestNotFoundException;

  void onWarning(RequestExecutionContext context, String warningMsg)
    throws RuntimeServiceException, RequestNotFoundException;

  void onCancel(RequestExecutionContext context)
    throws RuntimeServiceException, RequestNotFoundException;

  void onSuccess(String context)
    throws RuntimeServiceException, RequestNotFoundException;

  void onError(String context, String errorMsg)
    throws RuntimeServiceException, RequestNotFoundException;

  void onBizError(String context, String errorMsg)
    throws RuntimeServiceException, RequestNotFoundException;

  void onPause(String context, String pausedState)
    throws RuntimeServiceException, RequestNotFoundException;

  void onWarning(String context, String warningMessage)
    throws RuntimeServiceException, RequestNotFoundException;

  void onCancel(String context)
    throws RuntimeServiceException, RequestNotFoundException;

  /**
   * Sets the outcome of the request; <code>status</code> is the name of an
   * {@link AsyncStatus}.
   */
  void setRequestStatus(String context, String status, String statusMessage)
    throws RuntimeServiceException, RequestNotFoundException;

  void setRequestStatus(RequestExecutionContext context, AsyncStatus status,
                        String statusMessage)
    throws RuntimeServiceException, RequestNotFoundException;

  /** Returns the context given in its string form. */
  RequestExecutionContext getContextFromString(String string);
}
