package oracle.as.scheduler.runtime;

import java.util.EnumSet;

import oracle.as.scheduler.request.ContentHandle;

/**
 * The runtime side of an open {@link ContentHandle}: the content it reads or writes, the
 * options it was opened with and the offset reached so far (characters for text, bytes for
 * binary content). The store's paged reads start at the offset and move it past what they
 * return.
 */
public class ContentHandleInfo
{
  private final ContentHandle m_handle;
  private final RtContentInfo m_contentInfo;
  private final EnumSet<ContentManager.RtContentOpenOptions> m_options;
  private long                m_offset;

  public ContentHandleInfo(ContentHandle handle, RtContentInfo contentInfo,
                           EnumSet<ContentManager.RtContentOpenOptions> options)
  {
    m_handle = handle;
    m_contentInfo = contentInfo;
    m_options = options;
    m_offset = 0L;
  }

  public RtContentInfo getContentInfo()     { return m_contentInfo; }

  public EnumSet<ContentManager.RtContentOpenOptions> getOpenOptions() { return m_options; }

  public synchronized long getOffset()
  {
    return m_offset;
  }

  public synchronized void setOffset(long offset)
  {
    m_offset = offset;
  }

  @Override
  public String toString()
  {
    return "ContentHandleInfo[" + m_handle + ", offset=" + getOffset() + "]";
  }
}
