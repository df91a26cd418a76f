/*
 * Checks and deletes the outputs of one request by turning each output name into a content
 * descriptor and passing it to RtsContentManager. The handle and request are fixed at
 * construction, so every read and delete runs under that handle's transaction.
 * ContentFactoryInternal creates a new instance on each call.
 */
package oracle.as.scheduler.request.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.request.ContentCategory;
import oracle.as.scheduler.request.ContentType;
import oracle.as.scheduler.request.OutputContentHelper;
import oracle.as.scheduler.runtime.RtContentInfo;
import oracle.as.scheduler.runtime.jdbc.RtsContentManager;

/**
 * OutputContentHelper over the content table, for one request and one handle.
 */
class OutputContentHelperImpl implements OutputContentHelper
{
    private final RtsContentManager m_contentManager;
    private final RuntimeServiceHandle m_rsh;
    private final long m_requestId;

    OutputContentHelperImpl(RtsContentManager contentManager,
                            RuntimeServiceHandle rsh,
                            long requestId)
    {
        m_contentManager = contentManager;
        m_rsh = rsh;
        m_requestId = requestId;
    }

    public boolean outputContentExists(String contentName)
        throws RequestNotFoundException, RuntimeServiceException
    {
        // Only the request id, the name and the Output category come from the caller; outputInfo
        // sets the type to Unknown and the size to -1.
        return m_contentManager.existsContent(m_rsh, outputInfo(contentName));
    }

    public void deleteOutputContent(List<String> contentNames)
        throws RequestNotFoundException, RuntimeServiceException
    {
        List<RtContentInfo> targets = new ArrayList<RtContentInfo>();
        // Null means every output, listed from the store by the Output category, whereas an empty
        // list selects nothing and deletes nothing.
        if (null == contentNames)
        {
            targets.addAll(m_contentManager.getContentInfos(m_rsh, m_requestId,
                                                            ContentCategory.Output));
        }
        else
        {
            for (String name : contentNames)
            {
                RtContentInfo info = outputInfo(name);
                // Each name is checked first, so a name with no output is skipped rather than
                // passed to deleteContent. All checks run before any deletion, so a duplicated
                // name is added twice.
                if (m_contentManager.existsContent(m_rsh, info))
                    targets.add(info);
            }
        }
        // Deletion starts only after all targets are collected, so an exception from deleteContent
        // leaves the later targets undeleted.
        for (RtContentInfo info : targets)
        {
            m_contentManager.deleteContent(m_rsh, info);
        }
    }

    private RtContentInfo outputInfo(String contentName)
    {
        return new RtContentInfo(m_requestId, contentName, ContentCategory.Output,
                                 ContentType.Unknown, false, -1L);
    }
}
