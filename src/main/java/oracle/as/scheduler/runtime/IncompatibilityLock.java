/*
 * An unchanging value for one incompatibility lock: the incompatibility, its type and the value it
 * is held with, the definition and property holding it, its enterprise and isolation group, and
 * how many requests share it. The constructor sets every field and the getters only read them. The
 * trace helpers write every field for logs.
 */
package oracle.as.scheduler.runtime;

import java.io.Serializable;

import oracle.as.scheduler.Incompatibility;

/**
 * An <code>incompatibility_lock</code> row: an incompatibility held with a value, by the
 * requests of a definition (or property), counted by <code>refCount</code>.
 */
public class IncompatibilityLock implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String                              m_incompId;
  private final Incompatibility.IncompatibilityType m_incompType;
  private final String                              m_incompValue;
  private final String                              m_definition;
  private final String                              m_property;
  /**
   * Counts the requests sharing the lock; on release, a count above one is decremented, while a
   * count of one deletes the row and unblocks the requests it held back.
   */
  private final int                                 m_refCount;
  /**
   * When this equals the enterprise id RequestIncompatibility reserves for ACQUIRED2 locks,
   * releasing the lock unblocks requests of every enterprise in the isolation group, not just this
   * one.
   */
  private final long                                m_enterpriseId;
  private final String                              m_isolationGroup;

  public IncompatibilityLock(String incompId, Incompatibility.IncompatibilityType incompType,
                             String incompValue, String definition, String property,
                             int refCount, long enterpriseId, String isolationGroup)
  {
    m_incompId = incompId;
    m_incompType = incompType;
    m_incompValue = incompValue;
    m_definition = definition;
    m_property = property;
    m_refCount = refCount;
    m_enterpriseId = enterpriseId;
    m_isolationGroup = isolationGroup;
  }

  public String getIncompId()                                 { return m_incompId; }
  public Incompatibility.IncompatibilityType getIncompType()  { return m_incompType; }
  public String getIncompValue()                              { return m_incompValue; }
  public String getDefinition()                               { return m_definition; }
  public String getProperty()                                 { return m_property; }
  public int getRefCount()                                    { return m_refCount; }
  public long getEnterpriseId()                               { return m_enterpriseId; }
  public String getIsolationGroup()                           { return m_isolationGroup; }

  /**
   * Appends the fields without brackets or a class name, so callers can embed them in a larger
   * line, as toTraceString and toString do.
   */
  public void appendTraceString(StringBuilder sb)
  {
    sb.append("incompId=").append(m_incompId);
    sb.append(", type=").append(m_incompType);
    sb.append(", value=").append(m_incompValue);
    sb.append(", definition=").append(m_definition);
    sb.append(", property=").append(m_property);
    sb.append(", refCount=").append(m_refCount);
    sb.append(", enterpriseId=").append(m_enterpriseId);
    sb.append(", group=").append(m_isolationGroup);
  }

  public String toTraceString()
  {
    StringBuilder sb = new StringBuilder(200);
    appendTraceString(sb);
    return sb.toString();
  }

  @Override
  public String toString()
  {
    return "IncompatibilityLock[" + toTraceString() + "]";
  }
}
