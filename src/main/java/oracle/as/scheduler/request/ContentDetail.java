package oracle.as.scheduler.request;

import java.io.Serializable;

/**
 * Describes one content of a request: its name, category, type, size and whether it was
 * imported from a file.
 */
public class ContentDetail implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final long m_requestId;
    private final String m_contentName;
    private final ContentCategory m_contentCategory;
    private final ContentType m_contentType;
    private final long m_size;
    private final boolean m_imported;

    /**
     * @param requestId the request the content belongs to
     * @param contentName the name of the content
     * @param contentCategory log or output
     * @param contentType text or binary
     * @param size characters (text) or bytes (binary) held, -1 when not known
     * @param imported whether the content was imported from a file
     */
    public ContentDetail(long requestId,
                         String contentName,
                         ContentCategory contentCategory,
                         ContentType contentType,
                         long size,
                         boolean imported)
    {
        m_requestId = requestId;
        m_contentName = contentName;
        m_contentCategory = contentCategory;
        m_contentType = contentType;
        m_size = size;
        m_imported = imported;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(150);
        sb.append("ContentDetail[requestId=").append(m_requestId);
        sb.append(", name=").append(m_contentName);
        sb.append(", category=").append(m_contentCategory);
        sb.append(", type=").append(m_contentType);
        sb.append(", size=").append(m_size);
        sb.append(", imported=").append(m_imported);
        sb.append("]");
        return sb.toString();
    }

    public long getRequestId()
    {
        return m_requestId;
    }

    public String getContentName()
    {
        return m_contentName;
    }

    public ContentCategory getContentCategory()
    {
        return m_contentCategory;
    }

    public ContentType getContentType()
    {
        return m_contentType;
    }

    public long getSize()
    {
        return m_size;
    }

    public boolean isImported()
    {
        return m_imported;
    }
}
