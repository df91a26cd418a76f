package oracle.as.scheduler.event;

import java.util.logging.Level;

import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.RuntimeStoreAccessException;
import oracle.as.scheduler.SystemProperty;
import oracle.as.scheduler.core.EssStoreAccessException;
import oracle.as.scheduler.core.EventHandler;
import oracle.as.scheduler.core.EventWork;
import oracle.as.scheduler.localization.EssMessageID;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.RuntimeStore;
import oracle.as.scheduler.util.Utils;

/**
 * Routes a request event (a system event published about a request, for
 * example REQUEST_SUCCEEDED) to the request's listener: the class the
 * request names in its SYS_listener parameter, loaded through the
 * application's class loader, which handles the event as an
 * {@link EventHandler}.
 * <p>
 * An event about no request, or about a request without a listener, is
 * Skipped. A store failure gives ErrorRetry; a listener that cannot be
 * loaded or fails is logged and gives ErrorRetry, unless the delivery is a
 * recovery, in which case the event is Skipped so it is not redelivered
 * without end.
 */
public class RequestListenerDispatcher implements EventHandler
{
  private static final String TRC_CLASS_NAME = RequestListenerDispatcher.class.getName();

  private final RuntimeStore m_store;
  private final boolean      m_isRecovery;
  private final EssMessages  m_messages;
  private final EssTracer    m_tracer;

  /**
   * @param isRecovery  true when the events are delivered again after a
   *        failure
   */
  public RequestListenerDispatcher(RuntimeStore runtimeStore, boolean isRecovery)
  {
    m_store = runtimeStore;
    m_isRecovery = isRecovery;
    m_messages = EssMessages.getInstance();
    m_tracer = EssTracer.getTracer(TRC_CLASS_NAME);
  }

  public EventHandlerStatus handleEvent(EventWork eventWork)
  {
    final String methodName = "handleEvent";
    long requestId = eventWork.getRequestId();
    if (0 == requestId)
    {
      return EventHandlerStatus.Skipped;
    }

    String listenerClass;
    try
    {
      listenerClass = getListenerClass(requestId);
    }
    catch (RequestNotFoundException e)
    {
      return EventHandlerStatus.Skipped;
    }
    catch (Exception e)
    {
      boolean storeError = (e instanceof RuntimeStoreAccessException) ||
                           (e instanceof EssStoreAccessException);
      m_messages.logMessage(Level.WARNING, EssMessageID.ID_RP_PROCESS_EVENT_ERR,
                            new Object[] { eventWork.getEventName(), Utils.reqIdStr(requestId) }, e);
      return storeError ? EventHandlerStatus.ErrorRetry
                        : (m_isRecovery ? EventHandlerStatus.Skipped : EventHandlerStatus.ErrorRetry);
    }

    if (null == listenerClass || listenerClass.isEmpty())
    {
      return EventHandlerStatus.Skipped;
    }

    try
    {
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      Class<?> cls = (null == cl) ? Class.forName(listenerClass)
                                  : Class.forName(listenerClass, true, cl);
      EventHandler listener = (EventHandler) cls.getConstructor().newInstance();
      EventHandlerStatus status = listener.handleEvent(eventWork);
      if (m_tracer.isLoggable(Level.FINE))
      {
        m_tracer.logp(Level.FINE, TRC_CLASS_NAME, methodName,
                      "event {0} for request {1}: listener {2} returned {3}",
                      eventWork.getEventName(), Utils.reqIdStr(requestId), listenerClass, status);
      }
      return (null == status) ? EventHandlerStatus.Processed : status;
    }
    catch (Exception e)
    {
      m_messages.logMessage(Level.WARNING, EssMessageID.ID_RP_PROCESS_EVENT_ERR,
                            new Object[] { eventWork.getEventName(), Utils.reqIdStr(requestId) }, e);
      return m_isRecovery ? EventHandlerStatus.Skipped : EventHandlerStatus.ErrorRetry;
    }
  }

  /**
   * The request's SYS_listener, read in a read-only internal transaction.
   */
  private String getListenerClass(long requestId)
    throws Exception
  {
    RuntimeServiceHandle rsh = m_store.openInternal();
    try
    {
      Object value = m_store.getRuntimeCore().getRequestParameter(rsh, requestId,
                                                                 SystemProperty.LISTENER);
      return (null == value) ? null : value.toString();
    }
    finally
    {
      m_store.close(rsh, false);
    }
  }
}
