package oracle.as.scheduler.runtime;

import java.io.Serializable;

import oracle.as.scheduler.request.ContentCategory;
import oracle.as.scheduler.request.ContentType;

/**
 * Identifies one content (log or output) of a request in the <code>request_content</code>
 * table and carries what the store knows about it. The size is -1 when it is not known.
 */
public class RtContentInfo implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final long            m_requestId;
  private final String          m_contentName;
  private final ContentCategory m_contentCategory;
  private final ContentType     m_contentType;
  private final boolean         m_isImported;
  private final long            m_size;

  public RtContentInfo(long requestId, String contentName, ContentCategory contentCategory,
                       ContentType contentType, boolean isImported, long size)
  {
    m_requestId = requestId;
    m_contentName = contentName;
    m_contentCategory = contentCategory;
    m_contentType = contentType;
    m_isImported = isImported;
    m_size = size;
  }

  public long getRequestId()                   { return m_requestId; }
  public String getContentName()               { return m_contentName; }
  public ContentCategory getContentCategory()  { return m_contentCategory; }
  public ContentType getContentType()          { return m_contentType; }
  public boolean isImported()                  { return m_isImported; }
  public long getSize()                        { return m_size; }

  /**
   * Binary contents are kept in the BLOB column, all others in the CLOB column.
   */
  public boolean isBinary()
  {
    return ContentType.Binary == m_contentType;
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder(150);
    sb.append("RtContentInfo[requestId=").append(m_requestId);
    sb.append(", name=").append(m_contentName);
    sb.append(", category=").append(m_contentCategory);
    sb.append(", type=").append(m_contentType);
    sb.append(", imported=").append(m_isImported);
    sb.append(", size=").append(m_size);
    return sb.append(']').toString();
  }
}
