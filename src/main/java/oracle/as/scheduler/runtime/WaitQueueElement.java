package oracle.as.scheduler.runtime;

import java.io.Serializable;
import java.util.Calendar;

import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.State;

/**
 * An entry of the wait queue: a request waiting for its execution time (or, for a delay entry,
 * for the end of a pre- or post-process delay), with what the dispatcher needs to pick it up.
 */
public class WaitQueueElement implements Serializable
{
  private static final long serialVersionUID = 1L;

  /** Why the request waits; stored as <code>wait_queue.waittype</code>. */
  public enum WaitType
  {
    /** Waiting for its execution time. */
    Normal(0),
    /** Waiting out a pre-process delay. */
    PreProcessDelay(1),
    /** Waiting out a post-process delay. */
    PostProcessDelay(2);

    private final int m_value;

    private WaitType(int value)
    {
      m_value = value;
    }

    public int value()
    {
      return m_value;
    }

    /** The wait type with the given stored value; Normal for an unknown value. */
    public static WaitType getWaitType(int value)
    {
      for (WaitType t : values())
      {
        if (t.m_value == value)
          return t;
      }
      return Normal;
    }
  }

  private final WaitType    m_waitType;
  private final long        m_requestId;
  private final String      m_definition;
  private final String      m_stepId;
  private final long        m_parentId;
  private final long        m_absParentId;
  private final RequestType m_requestType;
  private final Calendar    m_executionTime;
  private final Calendar    m_requestEndTime;
  private final int         m_priority;
  private final Calendar    m_expirationTime;
  private final boolean     m_onHold;
  private final boolean     m_deferred;
  private final String      m_application;
  private final String      m_isolationGroup;
  private final String      m_processGroup;

  public WaitQueueElement(WaitType waitType, long requestId, String definition,
                          String stepId, long parentId, long absParentId,
                          RequestType requestType, Calendar executionTime,
                          Calendar requestEndTime, int priority, Calendar expirationTime,
                          boolean onHold, boolean deferred, String application,
                          String isolationGroup, String processGroup)
  {
    m_waitType = waitType;
    m_requestId = requestId;
    m_definition = definition;
    m_stepId = stepId;
    m_parentId = parentId;
    m_absParentId = absParentId;
    m_requestType = requestType;
    m_executionTime = executionTime;
    m_requestEndTime = requestEndTime;
    m_priority = priority;
    m_expirationTime = expirationTime;
    m_onHold = onHold;
    m_deferred = deferred;
    m_application = application;
    m_isolationGroup = isolationGroup;
    m_processGroup = processGroup;
  }

  //------------------------------------------------------------------------
  // Factories

  /**
   * The normal entry of a request: it waits for its scheduled time (its requested start, or its
   * submission time, when it has none), and is held when the request is in HOLD.
   * @param deferred whether the entry waits for something else first (e.g. the previous
   *        instance of its schedule, or its parent)
   */
  public static WaitQueueElement createNormalElement(Request request, boolean deferred)
  {
    return create(WaitType.Normal, request, executionTimeOf(request), deferred);
  }

  /** The normal entry of one instance (child) of a schedule. */
  public static WaitQueueElement createNormalElementForScheduleInstance(Request request,
                                                                        boolean deferred)
  {
    return createNormalElement(request, deferred);
  }

  /** An entry that ends the pre-process delay of a request at <code>executionTime</code>. */
  public static WaitQueueElement createPreProcessDelayElement(Request request, Calendar executionTime)
  {
    return create(WaitType.PreProcessDelay, request, executionTime, false);
  }

  /** An entry that ends the post-process delay of a request at <code>executionTime</code>. */
  public static WaitQueueElement createPostProcessDelayElement(Request request, Calendar executionTime)
  {
    return create(WaitType.PostProcessDelay, request, executionTime, false);
  }

  private static WaitQueueElement create(WaitType type, Request request, Calendar executionTime,
                                         boolean deferred)
  {
    return new WaitQueueElement(type, request.getRequestId(), request.getDefinition(),
                                request.getStepID(), request.getParentId(),
                                request.getAbsoluteParentId(), request.getRequestType(),
                                executionTime, request.getRequestedEnd(), request.getPriority(),
                                request.getExpirationTime(),
                                State.HOLD == request.getState(), deferred,
                                request.getApplication(), request.getIsolationGroup(),
                                request.getProcessGroup());
  }

  private static Calendar executionTimeOf(Request request)
  {
    Calendar cal = request.getScheduledTime();
    if (null == cal)
      cal = request.getRequestedStart();
    if (null == cal)
      cal = request.getSubmissionTime();
    return cal;
  }

  //------------------------------------------------------------------------
  // Accessors

  public WaitType getWaitType()         { return m_waitType; }
  public long getRequestId()            { return m_requestId; }
  public String getDefinition()         { return m_definition; }
  public String getStepId()             { return m_stepId; }
  public long getParentId()             { return m_parentId; }
  public long getAbsoluteParentId()     { return m_absParentId; }
  public RequestType getRequestType()   { return m_requestType; }
  public Calendar getExecutionTime()    { return m_executionTime; }
  public Calendar getRequestEndTime()   { return m_requestEndTime; }
  public int getPriority()              { return m_priority; }
  public Calendar getExpirationTime()   { return m_expirationTime; }
  public boolean onHold()               { return m_onHold; }
  public boolean isDeferred()           { return m_deferred; }
  public String getApplication()        { return m_application; }
  public String getIsolationGroup()     { return m_isolationGroup; }
  public String getProcessGroup()       { return m_processGroup; }

  public String getTraceString()
  {
    StringBuilder sb = new StringBuilder(200);
    sb.append("WaitQueueElement[request=").append(m_requestId);
    sb.append(", waitType=").append(m_waitType);
    sb.append(", type=").append(m_requestType);
    sb.append(", definition=").append(m_definition);
    sb.append(", step=").append(m_stepId);
    sb.append(", parent=").append(m_parentId);
    sb.append(", absParent=").append(m_absParentId);
    sb.append(", execTime=").append(null == m_executionTime ? null : m_executionTime.getTime());
    sb.append(", endTime=").append(null == m_requestEndTime ? null : m_requestEndTime.getTime());
    sb.append(", expiration=").append(null == m_expirationTime ? null : m_expirationTime.getTime());
    sb.append(", priority=").append(m_priority);
    sb.append(", onHold=").append(m_onHold);
    sb.append(", deferred=").append(m_deferred);
    sb.append(", app=").append(m_application);
    sb.append(", isolationGroup=").append(m_isolationGroup);
    sb.append(", processGroup=").append(m_processGroup);
    return sb.append(']').toString();
  }

  public String toString()
  {
    return getTraceString();
  }
}
