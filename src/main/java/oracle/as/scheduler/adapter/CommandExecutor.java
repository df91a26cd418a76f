package oracle.as.scheduler.adapter;

import java.util.logging.Level;

import oracle.as.scheduler.Cause;
import oracle.as.scheduler.MetadataNotFoundException;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.RuntimeStoreAccessException;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.SchedulerUserAssertionException;
import oracle.as.scheduler.State;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.EssStoreAccessException;
import oracle.as.scheduler.localization.EssMessageID;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.ErrorWarningInfo;
import oracle.as.scheduler.runtime.Request;
import oracle.as.scheduler.runtime.RequestAux;
import oracle.as.scheduler.runtime.RuntimeCore;
import oracle.as.scheduler.runtime.RuntimeStore;
import oracle.as.scheduler.util.Utils;

/**
 * Carries out a command of the client API in the application's endpoint,
 * each in a transaction of its own:
 * <ul>
 * <li>ValidateRequest: validates a submitted request that waits in
 *     PENDING_VALIDATION against its metadata; a request that fails the
 *     validation is set to VALIDATION_FAILED;
 * <li>CancelRequest: cancels the request.
 * </ul>
 */
public class CommandExecutor
{
  private static final String TRC_CLASS_NAME = CommandExecutor.class.getName();

  /**
   * The outcome of a command; the int value goes back to the resource
   * adapter.
   */
  public enum CmdExecResult
  {
    /** The command was not carried out (it may be delivered again). */
    NotProcessed(0),
    Processed(1),
    /** A store failure; the command may be retried. */
    ErrorRetry(2),
    /** The command failed and is not retried. */
    Error(3);

    private final int m_value;

    private CmdExecResult(int value)
    {
      m_value = value;
    }

    public int intValue()
    {
      return m_value;
    }

    /**
     * The result of an int value, or null if none has it.
     */
    public static CmdExecResult valueOf(int value)
    {
      for (CmdExecResult r : values())
      {
        if (r.m_value == value)
        {
          return r;
        }
      }
      return null;
    }
  }

  private final RuntimeStore m_store;
  private final EssMessages  m_messages;
  private final EssTracer    m_tracer;

  public CommandExecutor(RuntimeStore runtimeStore, EssMessages messages)
  {
    m_store = runtimeStore;
    m_messages = messages;
    m_tracer = EssTracer.getTracer(TRC_CLASS_NAME);
  }

  /**
   * @param user       the user the command is carried out for
   * @param isRecovery true when the command is delivered again after a
   *        failure (a command finds work done already by an earlier
   *        delivery and reports it Processed either way)
   */
  public CmdExecResult executeCommand(Command cmd, String user, boolean isRecovery)
  {
    final String methodName = "executeCommand";
    if (m_tracer.isLoggable(Level.FINER))
    {
      m_tracer.entering(TRC_CLASS_NAME, methodName, cmd, user, Boolean.valueOf(isRecovery));
    }

    CmdExecResult result;
    Command.CommandType type = cmd.getCommandType();
    try
    {
      switch ((null == type) ? Command.CommandType.Unknown : type)
      {
      case ValidateRequest:
        result = validateRequest(cmd, user);
        break;
      case CancelRequest:
        result = cancelRequest(cmd);
        break;
      default:
        m_messages.severeCpUnknownCmdType(cmd.getWorkId(), type);
        result = CmdExecResult.Error;
        break;
      }
    }
    catch (Exception e)
    {
      boolean retry = (e instanceof EssStoreAccessException) ||
                      (e instanceof RuntimeStoreAccessException);
      m_messages.logMessage(Level.WARNING, EssMessageID.ID_CP_EXEC_CMD_ERR,
                            new Object[] { type, Utils.reqIdStr(cmd.getRequestId()),
                                           cmd.getWorkId() }, e);
      result = retry ? CmdExecResult.ErrorRetry : CmdExecResult.Error;
    }

    if (m_tracer.isLoggable(Level.FINER))
    {
      m_tracer.exiting(TRC_CLASS_NAME, methodName, result);
    }
    return result;
  }

  private CmdExecResult validateRequest(Command cmd, String user)
    throws Exception
  {
    final long requestId = cmd.getRequestId();
    RuntimeCore core = m_store.getRuntimeCore();
    RuntimeServiceHandle rsh = m_store.openInternal();
    boolean rollback = true;
    Exception invalid = null;
    try
    {
      Request req = core.getRequest(rsh, requestId, RequestAux.RequestInfo.ProcessRequest);
      if (State.PENDING_VALIDATION != req.getState())
      {
        // cancelled meanwhile, or validated by an earlier delivery
        rollback = false;
        return CmdExecResult.Processed;
      }
      long parentId = req.getParentId();
      String parentHandle = null;
      if (0 != parentId)
      {
        parentHandle = core.getRequest(rsh, parentId, RequestAux.RequestInfo.Minimal)
                           .getExecutionRequestHandle();
      }
      String app = (null != cmd.getApplication()) ? cmd.getApplication()
                                                  : req.getLogicalApplicationName();
      String submitter = (null != user) ? user : req.getSubmitter();
      try
      {
        // the request's own schedule: its document's id, or else its ad hoc schedule
        MetadataObjectId scheduleId = req.getScheduleMetaId();
        Schedule schedule = (null == scheduleId) ? core.getRequestSchedule(rsh, requestId) : null;
        core.validateSubmittedRequest(rsh, req.getName(), req.getDefinitionMetaId(),
                                      schedule, scheduleId,
                                      req.getRequestedStart(), req.getRequestedEnd(),
                                      req.getRequestParameters(),
                                      parentId, requestId, app, submitter,
                                      0 != parentId, parentHandle);
        rollback = false;
      }
      catch (ValidationException e)
      {
        invalid = e;
      }
      catch (MetadataNotFoundException e)
      {
        invalid = e;
      }
      catch (SchedulerUserAssertionException e)
      {
        invalid = e;
      }
    }
    finally
    {
      close(rsh, rollback);
    }

    if (null != invalid)
    {
      setInvalid(requestId, invalid);
    }
    return CmdExecResult.Processed;
  }

  /**
   * Sets a request that failed its validation to VALIDATION_FAILED.
   */
  private void setInvalid(long requestId, Exception cause)
    throws Exception
  {
    m_messages.logMessage(Level.WARNING, EssMessageID.ID_CP_VALIDATION_FAILED,
                          new Object[] { Utils.reqIdStr(requestId) }, cause);
    Cause stateCause = (cause instanceof MetadataNotFoundException)
                       ? Cause.METADATA_NOT_FOUND : Cause.VALIDATION_ERROR;
    RuntimeServiceHandle rsh = m_store.openInternal();
    boolean rollback = true;
    try
    {
      m_store.getRuntimeCore().setRequestStateInvalid(
        rsh, requestId, cause.getMessage(), stateCause, new ErrorWarningInfo(cause.getMessage()));
      rollback = false;
    }
    catch (Exception e)
    {
      m_messages.logMessage(Level.WARNING, EssMessageID.ID_CP_SET_STATE_INVALID_ERR,
                            new Object[] { Utils.reqIdStr(requestId), e.getMessage() }, e);
      throw e;
    }
    finally
    {
      close(rsh, rollback);
    }
  }

  private CmdExecResult cancelRequest(Command cmd)
    throws Exception
  {
    long requestId = cmd.getRequestId();
    RuntimeServiceHandle rsh = m_store.openInternal();
    boolean rollback = true;
    try
    {
      m_store.getRuntimeCore().cancelRequest(rsh, requestId, Cause.OPERATOR_CANCEL);
      rollback = false;
    }
    catch (oracle.as.scheduler.IllegalStateException e)
    {
      // ended or cancelled already
      m_tracer.logp(Level.FINE, TRC_CLASS_NAME, "cancelRequest", e,
                    "request {0} not cancelled", Utils.reqIdStr(requestId));
    }
    catch (RequestNotFoundException e)
    {
      m_tracer.logp(Level.FINE, TRC_CLASS_NAME, "cancelRequest", e,
                    "request {0} not found", Utils.reqIdStr(requestId));
    }
    finally
    {
      close(rsh, rollback);
    }
    return CmdExecResult.Processed;
  }

  private void close(RuntimeServiceHandle rsh, boolean rollback)
    throws EssCoreException
  {
    if (rollback)
    {
      try
      {
        m_store.close(rsh, true);
      }
      catch (EssCoreException e)
      {
        m_messages.log(Level.FINE, e);
      }
    }
    else
    {
      m_store.close(rsh, false);
    }
  }
}
