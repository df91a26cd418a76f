/*
 * Holds one metadata change notice as an immutable, serializable value: the application, the
 * process group, the id of the changed object and the change type are fixed by the constructor,
 * read back through getters, and printed by toString for tracing.
 */
package oracle.as.scheduler.runtime;

import java.io.Serializable;

import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.core.ChangeHelper;

/**
 * A metadata change notification (a row of <code>META_CHANGE_NOTIFS</code>): which metadata
 * object of which application changed, how, and in which process group the change was made.
 */
public class RtMetaChangeNotif implements Serializable
{
  /**
   * Kept fixed so the serialized form does not depend on the JVM-computed default; a field change
   * that breaks compatibility needs a new value.
   */
  private static final long serialVersionUID = 1L;

  private final String                       m_application;
  private final String                       m_processGroup;
  private final MetadataObjectId             m_changedId;
  private final ChangeHelper.MetaChangeType  m_changeType;

  /**
   * Stores each argument as given with no checks, so any getter may return null.
   */
  public RtMetaChangeNotif(String application, String processGroup,
                           MetadataObjectId changedId, ChangeHelper.MetaChangeType changeType)
  {
    m_application = application;
    m_processGroup = processGroup;
    m_changedId = changedId;
    m_changeType = changeType;
  }

  public String getApplication()                     { return m_application; }
  public String getProcessGroup()                    { return m_processGroup; }
  public MetadataObjectId getChangedId()             { return m_changedId; }
  public ChangeHelper.MetaChangeType getChangeType() { return m_changeType; }

  @Override
  public String toString()
  {
    // String concatenation prints a null field as "null", so this never throws.
    return "RtMetaChangeNotif[app=" + m_application + ", processGroup=" + m_processGroup +
      ", changedId=" + m_changedId + ", changeType=" + m_changeType + "]";
  }
}
