package oracle.as.scheduler.runtime;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import oracle.as.scheduler.IllegalArgumentException;
import oracle.as.scheduler.NotFoundException;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.request.ContentCategory;
import oracle.as.scheduler.request.ContentDetail;
import oracle.as.scheduler.request.ContentHandle;
import oracle.as.scheduler.request.ContentType;
import oracle.as.scheduler.request.internal.ContentFactoryInternal;
import oracle.as.scheduler.request.internal.ContentHelper;
import oracle.as.scheduler.runtime.jdbc.RtsContentManager;

/**
 * Reads, writes and imports the log and output contents of requests kept in the runtime store
 * (<code>request_content</code>). A content is read through a {@link ContentHandle}: opening
 * one registers the content and the position reached, which every read moves on, until the
 * handle is closed.
 */
public class ContentManager extends RtBase
{
  private static final String TRC_CLASS_NAME = ContentManager.class.getName();
  private static final String TRC_LOGGER_NAME = ContentManager.class.getName();

  /**
   * How the runtime opens a content: the options a user may give, and Import, for contents
   * brought in from outside (files of a request run elsewhere).
   */
  public enum RtContentOpenOptions
  {
    Read,
    Write,
    Create,
    Truncate,
    Import;
  }

  /** The open handles, by handle id. */
  private static final Map<String, ContentHandleInfo> s_openHandles =
    new ConcurrentHashMap<String, ContentHandleInfo>();

  private final RtsContentManager m_rtsContentManager;

  public ContentManager(RuntimeStoreInfo runtimeStoreInfo)
  {
    super(runtimeStoreInfo);
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    tracer.useIsLoggableCache(true);
    super.useTracer(tracer);
    m_rtsContentManager = ContentFactoryInternal.contentManager();
  }

  //------------------------------------------------------------------------
  // Handles and options

  /**
   * The runtime side of an open handle.
   * @throws IllegalArgumentException if the handle is not open
   */
  public static ContentHandleInfo getContentHandleInfo(ContentHandle ch)
  {
    ContentHandleInfo chi = (null == ch) ? null : s_openHandles.get(ch.getHandleId());
    if (null == chi)
    {
      throw new IllegalArgumentException("Invalid content handle: " + ch);
    }
    return chi;
  }

  /**
   * The runtime side of an open handle that is to be written.
   * @throws ValidationException if the handle was opened for reading
   */
  public ContentHandleInfo getContentHandleInfoForWrite(ContentHandle ch)
    throws ValidationException
  {
    ContentHandleInfo chi = getContentHandleInfo(ch);
    if (chi.getOpenOptions().contains(RtContentOpenOptions.Read))
    {
      RtContentInfo ci = chi.getContentInfo();
      throw new ValidationException(
        essMessages().exmRtcsInvalidContentWrite(ci.getRequestId(), ci.getContentName()));
    }
    return chi;
  }

  /**
   * Checks the options a user opens a content with: a log can only be read; an output is read,
   * or written (then it may also be created and truncated), not both.
   * @throws ValidationException for any other combination
   */
  public void validateUserContentOpenOptions(EnumSet<ContentHandle.ContentOpenOptions> options,
                                             long requestId, ContentCategory category,
                                             String contentName)
    throws ValidationException
  {
    boolean valid;
    if (null == options || options.isEmpty())
    {
      valid = false;
    }
    else if (ContentCategory.Log == category)
    {
      valid = options.equals(EnumSet.of(ContentHandle.ContentOpenOptions.Read));
    }
    else
    {
      boolean read = options.contains(ContentHandle.ContentOpenOptions.Read);
      boolean write = options.contains(ContentHandle.ContentOpenOptions.Write);
      valid = read ? options.size() == 1 : write;
    }
    if (!valid)
    {
      throw new ValidationException(essMessages().exmRtcsInvalidContentWrite(requestId, contentName));
    }
  }

  public EnumSet<RtContentOpenOptions> mapContentOpenOptions(
    EnumSet<ContentHandle.ContentOpenOptions> options)
  {
    EnumSet<RtContentOpenOptions> rtOptions = EnumSet.noneOf(RtContentOpenOptions.class);
    if (null != options)
    {
      for (ContentHandle.ContentOpenOptions o : options)
        rtOptions.add(RtContentOpenOptions.valueOf(o.name()));
    }
    return rtOptions;
  }

  //------------------------------------------------------------------------
  // Log

  /** The request's log; null if it has none. */
  public ContentDetail getLogContentDetail(RuntimeServiceHandle rsh, long requestId)
    throws RuntimeServiceException
  {
    return toDetail(m_rtsContentManager.getContentInfo(rsh, logInfo(requestId, false)));
  }

  public ContentHandle openLogContent(RuntimeServiceHandle rsh, long requestId)
    throws NotFoundException, RuntimeServiceException
  {
    try
    {
      return open(rsh, logInfo(requestId, false), EnumSet.of(RtContentOpenOptions.Read));
    }
    catch (RequestNotFoundException e)
    {
      throw new RuntimeServiceException(e.getMessage(), e);
    }
  }

  public ContentHandle openLogContent(RuntimeServiceHandle rsh, long requestId,
                                      EnumSet<RtContentOpenOptions> options)
    throws NotFoundException, RequestNotFoundException, RuntimeServiceException
  {
    return open(rsh, logInfo(requestId, false), options);
  }

  /** Opens the request's log to import it, replacing what it holds. */
  public ContentHandle openLogContentForImport(RuntimeServiceHandle rsh, long requestId)
    throws RequestNotFoundException, RuntimeServiceException
  {
    return openForImport(rsh, logInfo(requestId, true));
  }

  public void importLogData(RuntimeServiceHandle rsh, ContentHandle ch, String data)
    throws RuntimeServiceException
  {
    ContentHandleInfo chi = getContentHandleInfo(ch);
    m_rtsContentManager.importTextLines(rsh, chi.getContentInfo(),
                                        new BufferedReader(new StringReader(data)));
  }

  //------------------------------------------------------------------------
  // Output

  /** The request's outputs. */
  public List<ContentDetail> getOutputContentDetail(RuntimeServiceHandle rsh, long requestId)
    throws RuntimeServiceException
  {
    List<ContentDetail> details = new ArrayList<ContentDetail>();
    for (RtContentInfo ci : m_rtsContentManager.getContentInfos(rsh, requestId, ContentCategory.Output))
      details.add(toDetail(ci));
    return details;
  }

  /** One output of the request; null if it has none of that name. */
  public ContentDetail getOutputContentDetail(RuntimeServiceHandle rsh, long requestId,
                                              String contentName)
    throws RuntimeServiceException
  {
    return toDetail(m_rtsContentManager.getContentInfo(
      rsh, outputInfo(requestId, contentName, ContentType.Unknown, false)));
  }

  public ContentHandle openOutputContent(RuntimeServiceHandle rsh, long requestId,
                                         String contentName)
    throws NotFoundException, RuntimeServiceException
  {
    try
    {
      return open(rsh, outputInfo(requestId, contentName, ContentType.Unknown, false),
                  EnumSet.of(RtContentOpenOptions.Read));
    }
    catch (RequestNotFoundException e)
    {
      throw new RuntimeServiceException(e.getMessage(), e);
    }
  }

  public ContentHandle openOutputContent(RuntimeServiceHandle rsh, long requestId,
                                         String contentName, ContentType contentType,
                                         EnumSet<RtContentOpenOptions> options)
    throws NotFoundException, RequestNotFoundException, RuntimeServiceException
  {
    return open(rsh, outputInfo(requestId, contentName, contentType, false), options);
  }

  /** Opens an output of the request to import it (binary), replacing what it holds. */
  public ContentHandle openOutputContentForImport(RuntimeServiceHandle rsh, long requestId,
                                                  String contentName)
    throws RequestNotFoundException, RuntimeServiceException
  {
    return openForImport(rsh, outputInfo(requestId, contentName, ContentType.Binary, true));
  }

  public void importOutputData(RuntimeServiceHandle rsh, ContentHandle ch, byte[] bytes)
    throws RuntimeServiceException
  {
    ContentHandleInfo chi = getContentHandleInfo(ch);
    m_rtsContentManager.importBinaryFile(rsh, chi.getContentInfo(), new ByteArrayInputStream(bytes));
  }

  //------------------------------------------------------------------------
  // Reading and closing

  /** The next lines of a text content, at most maxLines. */
  public String[] getLogLines(RuntimeServiceHandle rsh, ContentHandle ch, int maxLines)
    throws RuntimeServiceException
  {
    return m_rtsContentManager.getTextLines(rsh, getContentHandleInfo(ch), maxLines);
  }

  /** The next characters of a text content, at most maxChars. */
  public char[] getTextContent(RuntimeServiceHandle rsh, ContentHandle ch, int maxChars)
    throws RuntimeServiceException
  {
    return m_rtsContentManager.getTextContent(rsh, getContentHandleInfo(ch), maxChars);
  }

  /** The next bytes of a binary content, at most maxBytes. */
  public byte[] getBinaryContent(RuntimeServiceHandle rsh, ContentHandle ch, int maxBytes)
    throws RuntimeServiceException
  {
    return m_rtsContentManager.getBinaryContent(rsh, getContentHandleInfo(ch), maxBytes);
  }

  public void closeContent(RuntimeServiceHandle rsh, ContentHandle ch)
  {
    getContentHandleInfo(ch);
    s_openHandles.remove(ch.getHandleId());
  }

  //------------------------------------------------------------------------

  /**
   * Opens the content: creates it if asked and it does not exist (an import makes it anew),
   * empties it if asked, and registers a handle on it at its start.
   */
  private ContentHandle open(RuntimeServiceHandle rsh, RtContentInfo info,
                             EnumSet<RtContentOpenOptions> options)
    throws NotFoundException, RequestNotFoundException, RuntimeServiceException
  {
    long requestId = info.getRequestId();
    boolean exists = m_rtsContentManager.existsContent(rsh, info);
    if (exists && options.contains(RtContentOpenOptions.Import))
    {
      // An import replaces the content: made anew, it is flagged imported as a first import.
      exists = !m_rtsContentManager.deleteContent(rsh, info);
    }
    if (!exists)
    {
      if (!options.contains(RtContentOpenOptions.Create))
      {
        throw new NotFoundException(
          essMessages().exmRtcsContentNotExist(requestId, info.getContentName()));
      }
      Request request = getRuntimeStore().getRuntimeCore().getRequest(
        rsh, requestId, RequestAux.RequestInfo.Basic);
      m_rtsContentManager.createContent(rsh, info, request);
    }
    else if (options.contains(RtContentOpenOptions.Truncate))
    {
      m_rtsContentManager.truncateContent(rsh, info);
    }

    RtContentInfo stored = m_rtsContentManager.getContentInfo(rsh, info);
    String handleId;
    try
    {
      handleId = m_rtsContentManager.getContentHandleId(rsh);
    }
    catch (EssCoreException e)
    {
      throw new RuntimeServiceException(e);
    }
    ContentHandle ch = new ContentHandle(handleId, requestId, stored.getContentName(),
                                         stored.getContentCategory(), stored.getContentType());
    s_openHandles.put(handleId, new ContentHandleInfo(ch, stored, options));
    if (tracer().isLoggable(Level.FINER))
    {
      tracer().logp(Level.FINER, TRC_CLASS_NAME, "open", ch + ", options=" + options);
    }
    return ch;
  }

  private ContentHandle openForImport(RuntimeServiceHandle rsh, RtContentInfo info)
    throws RequestNotFoundException, RuntimeServiceException
  {
    try
    {
      return open(rsh, info, EnumSet.of(RtContentOpenOptions.Create, RtContentOpenOptions.Truncate,
                                        RtContentOpenOptions.Import));
    }
    catch (NotFoundException e)
    {
      // cannot happen: the content is created
      throw new RuntimeServiceException(e.getMessage(), e);
    }
  }

  public static RtContentInfo logInfo(long requestId, boolean imported)
  {
    return new RtContentInfo(requestId, ContentHelper.getRequestLogName(requestId),
                             ContentCategory.Log, ContentType.Text, imported, -1L);
  }

  private static RtContentInfo outputInfo(long requestId, String contentName,
                                          ContentType contentType, boolean imported)
  {
    return new RtContentInfo(requestId, contentName, ContentCategory.Output, contentType,
                             imported, -1L);
  }

  private static ContentDetail toDetail(RtContentInfo ci)
  {
    if (null == ci)
      return null;
    return new ContentDetail(ci.getRequestId(), ci.getContentName(), ci.getContentCategory(),
                             ci.getContentType(), ci.getSize(), ci.isImported());
  }
}
