package oracle.as.scheduler.adapter;

import oracle.as.scheduler.core.EventWork;

/**
 * The message listener interface through which the scheduler's resource
 * adapter hands work to an application: commands, request and trigger
 * events, the stages of a request's execution, cleanup, cancel and policy
 * updates. The application's message-driven endpoint implements it.
 * <p>
 * The stage methods return the stage result of the EndpointProcessor
 * (readable with EndpointProcessor.resultCode).
 */
public interface Endpoint
{
  /** @return the CommandExecutor.CmdExecResult value */
  int onCommand(Command cmd, String user);

  /** @return the EventHandler.EventHandlerStatus value */
  int onRequestEvent(EventWork eventWork);

  void onTriggerEvent(EventWork eventWork);

  byte[] processSetup(long requestId, int flags);

  byte[] preProcessExecute(long requestId);

  byte[] initiateExecute(long requestId);

  byte[] finalizeExecute(long requestId, byte[] paramsBytes);

  byte[] postProcessExecute(long requestId);

  void executeCleanup(long requestId);

  byte[] executeUpdate(long requestId, byte[] actionBytes, String messageBody);

  void cancelRequest(long requestId);

  void terminateProcess(long requestId);

  /** @return the rp.OperationStatus value */
  int requestCleanup(long requestId);

  void onWsmPolicyUpdate(String operation, String moidStr, String deployedAppName);
}
