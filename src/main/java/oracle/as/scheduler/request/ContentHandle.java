package oracle.as.scheduler.request;

import java.io.Serializable;

/**
 * Identifies an open request content (a log or an output) between calls of the runtime
 * service: the content is opened once, then read or written through the handle, then closed.
 * The handle itself holds no position; the runtime keeps the state of each open handle
 * under its id.
 */
public class ContentHandle implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * How a content is opened.
     */
    public enum ContentOpenOptions
    {
        /** Open for reading from the start of the content. */
        Read,
        /** Open for writing; writes are appended to the content. */
        Write,
        /** Create the content when it does not exist yet. */
        Create,
        /** Discard what the content holds when it is opened. */
        Truncate
    }

    private final String m_handleId;
    private final long m_requestId;
    private final String m_contentName;
    private final ContentCategory m_contentCategory;
    private final ContentType m_contentType;

    /**
     * @param handleId unique id of this open content
     * @param requestId the request the content belongs to
     * @param contentName the name of the content
     * @param contentCategory log or output
     * @param contentType text or binary
     */
    public ContentHandle(String handleId,
                         long requestId,
                         String contentName,
                         ContentCategory contentCategory,
                         ContentType contentType)
    {
        m_handleId = handleId;
        m_requestId = requestId;
        m_contentName = contentName;
        m_contentCategory = contentCategory;
        m_contentType = contentType;
    }

    public String getHandleId()
    {
        return m_handleId;
    }

    /**
     * Two handles are equal when they have the same id.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof ContentHandle))
            return false;
        String otherId = ((ContentHandle) obj).m_handleId;
        return (null == m_handleId) ? (null == otherId) : m_handleId.equals(otherId);
    }

    @Override
    public int hashCode()
    {
        return (null == m_handleId) ? 0 : m_handleId.hashCode();
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(150);
        sb.append("ContentHandle[id=").append(m_handleId);
        sb.append(", requestId=").append(m_requestId);
        sb.append(", name=").append(m_contentName);
        sb.append(", category=").append(m_contentCategory);
        sb.append(", type=").append(m_contentType);
        sb.append("]");
        return sb.toString();
    }
}
