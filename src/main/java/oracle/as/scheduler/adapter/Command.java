package oracle.as.scheduler.adapter;

import java.io.Serializable;

import org.w3c.dom.Document;

/**
 * A command of the client API waiting in the command store (command_work)
 * to be carried out in an application: its work id, type, stage, request,
 * application and user. The commands carry out their work from these alone;
 * a command document fetched with them is not kept.
 */
public class Command implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * The kinds of command. The name is what the store keeps; a name this
   * version does not know is read back as Unknown.
   */
  public enum CommandType
  {
    /** A stored type this version does not know. */
    Unknown(false),
    /** Validates a submitted request (PENDING_VALIDATION) in its application. */
    ValidateRequest(true),
    /** Cancels a request. */
    CancelRequest(false);

    private final boolean m_needsApplication;

    private CommandType(boolean needsApplication)
    {
      m_needsApplication = needsApplication;
    }

    /**
     * Whether only an instance where the command's application is deployed
     * may carry the command out.
     */
    public boolean needsApplication()
    {
      return m_needsApplication;
    }
  }

  /**
   * The stage a command has reached, kept by name in the store.
   */
  public enum CommandStage
  {
    Initial,
    Unknown
  }

  private final String       m_workId;
  private final CommandType  m_commandType;
  private final CommandStage m_commandStage;
  private final long         m_requestId;
  private final String       m_application;
  private final String       m_userName;

  /**
   * A command in its basic form, without the document.
   */
  public Command(String workId, CommandType commandType, CommandStage commandStage,
                 long requestId, String application, String userName)
  {
    m_workId = workId;
    m_commandType = commandType;
    m_commandStage = commandStage;
    m_requestId = requestId;
    m_application = application;
    m_userName = userName;
  }

  /**
   * A command with the document it was stored with (not kept).
   */
  public Command(String workId, CommandType commandType, CommandStage commandStage,
                 long requestId, String application, String userName,
                 Document commandDoc, boolean commandDocInvalid)
  {
    this(workId, commandType, commandStage, requestId, application, userName);
  }

  public String getWorkId()
  {
    return m_workId;
  }

  public CommandType getCommandType()
  {
    return m_commandType;
  }

  public CommandStage getCommandStage()
  {
    return m_commandStage;
  }

  public long getRequestId()
  {
    return m_requestId;
  }

  public String getApplication()
  {
    return m_application;
  }

  public String getUserName()
  {
    return m_userName;
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder(120);
    sb.append("Command[workId=").append(m_workId);
    sb.append(", type=").append(m_commandType);
    sb.append(", stage=").append(m_commandStage);
    sb.append(", request=").append(m_requestId);
    sb.append(", app=").append(m_application);
    sb.append(", user=").append(m_userName).append("]");
    return sb.toString();
  }
}
