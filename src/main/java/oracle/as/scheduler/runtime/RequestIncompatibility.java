package oracle.as.scheduler.runtime;

import java.io.Serializable;

import oracle.as.scheduler.Incompatibility;

/**
 * One incompatibility a request takes part in (a row of <code>request_incompatibility</code>):
 * the incompatibility, its type, the value the request holds it with (the definition or property
 * value), and whether the request holds its lock.
 */
public class RequestIncompatibility implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * The enterprise id recorded on an incompatibility lock taken for all enterprises
   * (status ACQUIRED2); locks taken for one enterprise (ACQUIRED1) carry that enterprise's id.
   */
  private static final long INCOMPAT_LOCK_ENTERPRISE_ID_ACQUIRED2 = -1L;

  /** Lock status of a request incompatibility; stored as <code>status</code>. */
  public enum RequestIncompatStatus
  {
    /** The lock is not held. */
    NORMAL(0),
    /** The lock is held, for the request's own enterprise. */
    ACQUIRED1(1),
    /** The request holds a private lock of its own. */
    PRIVATE_LOCK(2),
    /** The lock is held, for all enterprises. */
    ACQUIRED2(3);

    private final int m_value;

    private RequestIncompatStatus(int value)
    {
      m_value = value;
    }

    public int value()
    {
      return m_value;
    }

    /**
     * The status with the given stored value.
     * @throws java.lang.IllegalArgumentException for an unknown value
     */
    public static RequestIncompatStatus valueOf(int value)
    {
      for (RequestIncompatStatus s : values())
      {
        if (s.m_value == value)
          return s;
      }
      throw new java.lang.IllegalArgumentException("Unknown request incompatibility status " + value);
    }
  }

  private final long                                 m_requestId;
  private final String                               m_incompId;
  private final Incompatibility.IncompatibilityType  m_incompType;
  private final String                               m_incompValue;
  private final String                               m_definition;
  private final String                               m_property;
  private final boolean                              m_selfIncompatible;
  private final RequestIncompatStatus                m_status;
  private final long                                 m_enterpriseId;
  private final String                               m_isolationGroup;

  public RequestIncompatibility(long requestId, String incompId,
                                Incompatibility.IncompatibilityType incompType,
                                String incompValue, String definition, String property,
                                boolean selfIncompatible, RequestIncompatStatus status,
                                long enterpriseId, String isolationGroup)
  {
    m_requestId = requestId;
    m_incompId = incompId;
    m_incompType = incompType;
    m_incompValue = incompValue;
    m_definition = definition;
    m_property = property;
    m_selfIncompatible = selfIncompatible;
    m_status = status;
    m_enterpriseId = enterpriseId;
    m_isolationGroup = isolationGroup;
  }

  /** The enterprise id that marks an incompatibility lock held for all enterprises. */
  public static long getIncompatLockEnterpriseIdForACQUIRED2()
  {
    return INCOMPAT_LOCK_ENTERPRISE_ID_ACQUIRED2;
  }

  public long getRequestId()                                   { return m_requestId; }
  public String getIncompId()                                  { return m_incompId; }
  public Incompatibility.IncompatibilityType getIncompType()   { return m_incompType; }
  public String getIncompValue()                               { return m_incompValue; }
  public String getDefinition()                                { return m_definition; }
  public String getProperty()                                  { return m_property; }
  public boolean isSelfIncompatible()                          { return m_selfIncompatible; }
  public RequestIncompatStatus getStatus()                     { return m_status; }
  public long getEnterpriseId()                                { return m_enterpriseId; }
  public String getIsolationGroup()                            { return m_isolationGroup; }

  public void appendTraceString(StringBuilder sb)
  {
    sb.append("requestId=").append(m_requestId);
    sb.append(", incompId=").append(m_incompId);
    sb.append(", type=").append(m_incompType);
    sb.append(", value=").append(m_incompValue);
    sb.append(", definition=").append(m_definition);
    sb.append(", property=").append(m_property);
    sb.append(", self=").append(m_selfIncompatible);
    sb.append(", status=").append(m_status);
    sb.append(", enterpriseId=").append(m_enterpriseId);
    sb.append(", group=").append(m_isolationGroup);
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder(150);
    sb.append("RequestIncompatibility[");
    appendTraceString(sb);
    return sb.append(']').toString();
  }
}
