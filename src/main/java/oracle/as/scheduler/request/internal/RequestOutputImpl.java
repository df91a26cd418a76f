/*
 * Appends text or bytes to one output content of a request through RtsContentManager, using the
 * handle and descriptor fixed at construction. All text writes funnel into write(String), and the
 * byte write goes to appendBinaryContent. Null or empty input returns before the store is touched.
 */
package oracle.as.scheduler.request.internal;

import oracle.as.scheduler.NotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.request.ContentCategory;
import oracle.as.scheduler.request.ContentType;
import oracle.as.scheduler.request.RequestOutput;
import oracle.as.scheduler.runtime.RtContentInfo;
import oracle.as.scheduler.runtime.jdbc.RtsContentManager;

/**
 * RequestOutput over the content table: every write is appended to the output row through
 * the handle given at creation. The store checks that the row exists and has the form written
 * (NotFoundException, ValidationException otherwise).
 */
class RequestOutputImpl implements RequestOutput
{
    private static final String NEWLINE = "\n";

    private final RtsContentManager m_contentManager;
    private final RuntimeServiceHandle m_rsh;
    private final RtContentInfo m_contentInfo;

    RequestOutputImpl(RtsContentManager contentManager,
                      RuntimeServiceHandle rsh,
                      long requestId,
                      ContentType contentType,
                      String contentName)
    {
        m_contentManager = contentManager;
        m_rsh = rsh;
        // The type is the one passed to the factory; the category is always Output, imported is
        // false and the size is -1.
        m_contentInfo = new RtContentInfo(requestId, contentName, ContentCategory.Output,
                                          contentType, false, -1L);
    }

    public void writeln(String text)
        throws NotFoundException, ValidationException, RuntimeServiceException
    {
        // A null text still writes a line break: writeln(null) appends just the newline, while
        // write(null) appends nothing.
        write((null == text ? "" : text) + NEWLINE);
    }

    public void write(String text)
        throws NotFoundException, ValidationException, RuntimeServiceException
    {
        // Because of this early return, an empty write never reaches the store, so it raises no
        // NotFoundException or ValidationException even for a missing or binary content.
        if (null == text || text.length() == 0)
            return;
        m_contentManager.appendTextContent(m_rsh, m_contentInfo, text, 0, text.length());
    }

    public void write(char[] chars)
        throws NotFoundException, ValidationException, RuntimeServiceException
    {
        if (null == chars)
            return;
        // An empty array becomes an empty string, which write(String) then drops.
        write(new String(chars));
    }

    public void write(byte[] bytes)
        throws NotFoundException, ValidationException, RuntimeServiceException
    {
        if (null == bytes || bytes.length == 0)
            return;
        // The whole array is appended, from offset 0 for its full length; for example, three bytes
        // append three bytes.
        m_contentManager.appendBinaryContent(m_rsh, m_contentInfo, bytes, 0, bytes.length);
    }
}
