/*
 * Identifies one incompatibility lock row by incompatibility id, value, isolation group and
 * enterprise. It serves as a value key: two keys with the same four fields are equal and hash
 * alike, so a key built from a lock and one built from a request's incompatibility name the same
 * row.
 */
package oracle.as.scheduler.runtime;

import java.io.Serializable;

/**
 * The key of an <code>incompatibility_lock</code> row: the incompatibility, the value it is
 * held with, the isolation group and the enterprise.
 */
public class IncompatibilityLockKey implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String m_incompId;
  private final String m_incompValue;
  private final String m_isolationGroup;
  private final long   m_enterpriseId;

  public IncompatibilityLockKey(String incompId, String incompValue,
                                String isolationGroup, long enterpriseId)
  {
    m_incompId = incompId;
    m_incompValue = incompValue;
    m_isolationGroup = isolationGroup;
    m_enterpriseId = enterpriseId;
  }

  public String getIncompId()        { return m_incompId; }
  public String getIncompValue()     { return m_incompValue; }
  public String getIsolationGroup()  { return m_isolationGroup; }
  public long getEnterpriseId()      { return m_enterpriseId; }

  public void appendTraceString(StringBuilder sb)
  {
    sb.append("incompId=").append(m_incompId);
    sb.append(", value=").append(m_incompValue);
    sb.append(", group=").append(m_isolationGroup);
    sb.append(", enterpriseId=").append(m_enterpriseId);
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (!(obj instanceof IncompatibilityLockKey))
      return false;
    IncompatibilityLockKey k = (IncompatibilityLockKey) obj;
    // Comparing the enterprise id first ends the check early for keys of different enterprises;
    // Objects.equals accepts null in any of the three strings, two nulls counting as equal.
    return m_enterpriseId == k.m_enterpriseId &&
      java.util.Objects.equals(m_incompId, k.m_incompId) &&
      java.util.Objects.equals(m_incompValue, k.m_incompValue) &&
      java.util.Objects.equals(m_isolationGroup, k.m_isolationGroup);
  }

  @Override
  public int hashCode()
  {
    // Hashes the same four fields equals compares, with the enterprise id boxed, so equal keys
    // always share a hash code.
    return java.util.Objects.hash(m_incompId, m_incompValue, m_isolationGroup, m_enterpriseId);
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder(120).append("IncompatibilityLockKey[");
    appendTraceString(sb);
    return sb.append(']').toString();
  }
}
