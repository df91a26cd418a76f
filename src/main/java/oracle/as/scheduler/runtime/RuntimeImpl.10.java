package oracle.as.scheduler.runtime;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import oracle.as.scheduler.ApplicationConfig;
import oracle.as.scheduler.ConfigProperty;
import oracle.as.scheduler.ExternalJobStatus;
import oracle.as.scheduler.Filter;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.NotFoundException;
import oracle.as.scheduler.RequestExecutionContext;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeService;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.core.ClusterMode;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.InternalDerivedConstants;
import oracle.as.scheduler.core.SpecializationHelper;
import oracle.as.scheduler.core.SpecializationInfo;
import oracle.as.scheduler.management.DiagnosticWorkUnitInfo;
import oracle.as.scheduler.management.ServerInfo;
import oracle.as.scheduler.request.ContentCategory;
import oracle.as.scheduler.request.ContentDetail;
import oracle.as.scheduler.request.ContentHandle;
import oracle.as.scheduler.request.ContentType;
import oracle.as.scheduler.request.OutputContentHelper;
import oracle.as.scheduler.request.RequestOutput;
import oracle.as.scheduler.request.internal.ContentFactoryInternal;
import oracle.as.scheduler.request.internal.RequestLoggerImpl;
import oracle.as.scheduler.xml.XMLUtil;

import org.w3c.dom.Document;

/**
 * Runtime entry points for request content, logging, diagnostics and configuration, built on
 * RuntimeCoreImpl. Methods that take a RuntimeServiceHandle call checkHandle first and then
 * delegate to a manager or the store. Overloads without a handle open their own with open(), call
 * the handle-taking overload, and close that handle in a finally block.
 */
public class RuntimeImpl extends RuntimeCoreImpl implements RuntimeCore
{   
  private static final String TRC_CLASS_NAME = RuntimeImpl.class.getName();
  

  @Override
  public char[] getTextContent(RuntimeServiceHandle handle,
                               ContentHandle ch,
                               int maxChars
                               )  throws oracle.as.scheduler.IllegalArgumentException,
                                         RuntimeServiceException
  {
    checkHandle(handle, false);
    return getContentManager().getTextContent(handle, ch, maxChars);
  }

  @Override
  public void closeContent(RuntimeServiceHandle handle,
                           ContentHandle ch
                          )  throws oracle.as.scheduler.IllegalArgumentException,
                                    RuntimeServiceException
  {
    checkHandle(handle, false);
    getContentManager().closeContent(handle, ch);
  }

  @Override
  public List<ContentDetail> getOutputContentDetail(RuntimeServiceHandle handle,
                                                    long requestId
                                                   )  throws RuntimeServiceException
  {
    checkHandle(handle, false);
    return getContentManager().getOutputContentDetail(handle,requestId);
  }
  
  @Override
  public boolean isStandaloneEnv(RuntimeServiceHandle rsh) throws RuntimeServiceException
  {
    checkHandle(rsh, false);
    // The configuration is looked up under this fixed application name, not the current logical
    // application used by getApplicationConfig.
    String application = "ESSAPP";
    // Any exception is wrapped in RuntimeServiceException. That includes a null cluster mode,
    // which fails with NullPointerException on toString below.
    try
    {
      EssConfigFacade essConfig = getRuntimeStore().getEssConfigFacade(null, application);
      ClusterMode clusterMode = essConfig.getClusterMode();
      String modeStr = clusterMode.toString();
      // The mode goes through its string form and a case-insensitive lookup. The result is true
      // only when that lookup yields ClusterMode.Standard; every other mode gives false.
      if (ClusterMode.valueOfIgnoreCase(modeStr) == ClusterMode.Standard)
        return true;
      else 
        return false;
    } catch (Exception e)
    {
      throw new RuntimeServiceException(e);
    }
  }
  
  
  @Override
  public   List<DiagnosticWorkUnitInfo>  getWorkUnitsDiagnostic(RuntimeServiceHandle handle,boolean unassignedOnly)  throws RuntimeServiceException
  {
    // The handle goes straight to the work unit manager without a checkHandle call here. Only
    // EssCoreException is wrapped; unchecked exceptions propagate unchanged.
    List<DiagnosticWorkUnitInfo> workList = null;
    try
    {
      workList = getWorkUnitManager().getWorkUnitsDiagnostic(handle, unassignedOnly);
    } catch (EssCoreException ex)
    {
      throw new RuntimeServiceException(ex);
    }
    return workList;
  }

  @Override
  public ContentDetail getOutputContentDetail(RuntimeServiceHandle rsh, long requestId, String fileName) throws RuntimeServiceException
  {
    checkHandle(rsh, false);
    return getContentManager().getOutputContentDetail(rsh, requestId, fileName);
  }

  @Override
  public ContentHandle openOutputContent(RuntimeServiceHandle rsh,
                                         long requestId,
                                         String fileName
                                        )  throws NotFoundException,
                                                  RuntimeServiceException
  {
    checkHandle(rsh, false);
    return getContentManager().openOutputContent(rsh,requestId,fileName);
  }

  @Override
  public byte[] getBinaryContent(RuntimeServiceHandle rsh,
                                 ContentHandle handle,
                                 int maxBytes
                                )  throws oracle.as.scheduler.IllegalArgumentException,
                                          RuntimeServiceException
  {
    checkHandle(rsh, false);
    return getContentManager().getBinaryContent(rsh,handle,maxBytes);
  }
  
  

  @Override
  public void logContent(RequestExecutionContext context,
                         Level level,
                         String message
                        )  throws RequestNotFoundException, 
                                  RuntimeServiceException
  {
    // This starts as true so that any exception from the inner logContent closes the handle with
    // rollback. It becomes false only after the inner call returns normally, which is the one path
    // that closes without rollback.
    boolean rollback = true;

    RuntimeServiceHandle rsh = open();
    try
    {
      logContent(rsh,context,level,message);
      rollback = false;
    }
    finally
    {
      // A failure from close is swallowed here. If it were thrown from the finally block, it would
      // replace an exception already propagating from the inner call, and the caller would lose
      // the real cause.
      try
      {
        close(rsh, rollback);
      }
      catch(Exception ex)
      {}
    }
  }

  @Override
  public void logContent(RuntimeServiceHandle rsh,
                         RequestExecutionContext context,
                         Level level,
                         String message
                        )  throws RequestNotFoundException, 
                                  RuntimeServiceException
  {
    checkHandle(rsh, false);

    RuntimeStore runtimeStore = getRuntimeStore();

    // context.getRequestId() is read before anything is logged, so a null context fails here and
    // nothing is written. A logger is resolved on every call for that request id.
    RequestLoggerImpl  requestLogger = ContentFactoryInternal.getRequestLoggerImpl(runtimeStore,
                                                                                   rsh,
                                                                                   context.getRequestId()
                                                                                  );
    requestLogger.log(runtimeStore, rsh, level, message);
  }


  @Override
  public ContentHandle openOutputContent(RuntimeServiceHandle handle,
                                         RequestExecutionContext context,
                                         String contentName,
                                         ContentType contentType,
                                         EnumSet<ContentHandle.ContentOpenOptions> options
                                        )  throws NotFoundException,
                                                  RequestNotFoundException,
                                                  RuntimeServiceException,
                                                  ValidationException
  {
    checkHandle(handle, false);

    // The request id always comes from the execution context, so content can only be opened for
    // the request that context belongs to.
    long requestId = context.getRequestId();
    // The user-supplied options are validated for this request, category and name before they are
    // mapped or anything is opened. A rejected combination never reaches openOutputContent.
    getContentManager().validateUserContentOpenOptions(options, requestId,ContentCategory.Output,contentName);  
    // Public ContentOpenOptions values are translated into the runtime's own option set. Only the
    // mapped set is passed on.
    EnumSet<ContentManager.RtContentOpenOptions> rtoptions = getContentManager().mapContentOpenOptions(options);
    return getContentManager().openOutputContent(handle,
                                          requestId,
                                          contentName,
                                          contentType,
                                          rtoptions);
  }

  @Override
  public void writelnContent(ContentHandle ch,
                             String message
                            )  throws oracle.as.scheduler.IllegalArgumentException,
                                      NotFoundException,
                                      RuntimeServiceException,
                                      ValidationException
  {
    // Get a runtime handle up front.
    RuntimeServiceHandle  rsh = open();
    try
    {
      // Unlike logContent, this wrapper passes no rollback flag. The handle goes through the
      // single-argument close whether the write succeeded or threw.
      writelnContent(rsh,ch,message);
    }
    finally
    {
      // Exceptions from close are swallowed so they never hide an exception from the write itself.
      try
      {
        close(rsh);
      }
      catch(Exception ex)
      {}
    }
  }

  @Override
  public void writelnContent(RuntimeServiceHandle rsh,
                              ContentHandle ch,
                              String message
                            ) throws oracle.as.scheduler.IllegalArgumentException,
                                     NotFoundException,
                                     RuntimeServiceException,
                                     ValidationException
  {
    checkHandle(rsh, false);
      
    ContentManager cm = getContentManager();  
    // The handle is resolved to its content info, and the request id, content type and name from
    // that info pick the RequestOutput. Nothing else about the handle is used for the write.
    ContentHandleInfo chi = ContentManager.getContentHandleInfo(ch);
    RtContentInfo ci = chi.getContentInfo();

    RequestOutput requestOutput = ContentFactoryInternal.getRequestOutput(rsh,
                                                                          ci.getRequestId(),
                                                                          ci.getContentType(),
                                                                          ci.getContentName());
    // writeln appends the message as a line. The writeContent variants write through
    // RequestOutput.write instead.
    requestOutput.writeln(message);


  }

  @Override
  public void writeContent(ContentHandle ch,
                           String message
                          )  throws oracle.as.scheduler.IllegalArgumentException,
                                    NotFoundException,
                                    RuntimeServiceException,
                                    ValidationException
  {
    // Get a runtime handle up front.
    RuntimeServiceHandle  rsh = open();
    try
    {
      writeContent(rsh,ch,message);
    }
    finally
    {
      try
      {
        close(rsh);
      }
      catch(Exception ex)
      {}
    }
  }

  @Override
  public void writeContent(RuntimeServiceHandle rsh,
                           ContentHandle ch,
                           String message
                          )  throws oracle.as.scheduler.IllegalArgumentException,
                                    NotFoundException,
                                    RuntimeServiceException,
                                    ValidationException
  {
    checkHandle(rsh, false);
      
    ContentManager cm = getContentManager();  
    ContentHandleInfo chi = ContentManager.getContentHandleInfo(ch);
    RtContentInfo ci = chi.getContentInfo();

    RequestOutput requestOutput = ContentFactoryInternal.getRequestOutput(rsh,
                                                                          ci.getRequestId(),
                                                                          ci.getContentType(),
                                                                          ci.getContentName());
    requestOutput.write(message);
  }

  @Override
  public void writeContent(ContentHandle ch,
                           char[] chars
                          )  throws oracle.as.scheduler.IllegalArgumentException,
                                    NotFoundException,
                                    RuntimeServiceException,
                                    ValidationException
  {
    // Get a runtime handle up front.
    RuntimeServiceHandle  rsh = open();
    try
    {
      writeContent(rsh,ch,chars);
    }
    finally
    {
      try
      {
        close(rsh);
      }
      catch(Exception ex)
      {}
    }
  }

  @Override
  public void writeContent(RuntimeServiceHandle rsh,
                           ContentHandle ch,
                           char[] chars
                          )  throws oracle.as.scheduler.IllegalArgumentException,
                                    NotFoundException,
                                    RuntimeServiceException,
                                    ValidationException
  {
    checkHandle(rsh, false);
      
    ContentManager cm = getContentManager();  
    ContentHandleInfo chi = ContentManager.getContentHandleInfo(ch);
    RtContentInfo ci = chi.getContentInfo();

    RequestOutput requestOutput = ContentFactoryInternal.getRequestOutput(rsh,
                                                                          ci.getRequestId(),
                                                                          ci.getContentType(),
                                                                          ci.getContentName());
    requestOutput.write(chars);
  }

  @Override
  public void writeContent(ContentHandle ch,
                           byte[] bytes
                          )  throws oracle.as.scheduler.IllegalArgumentException,
                                    NotFoundException,
                                    RuntimeServiceException,
                                    ValidationException
  {
    // Get a runtime handle up front.
    RuntimeServiceHandle  rsh = open();
    try
    {
      writeContent(rsh,ch,bytes);
    }
    finally
    {
      try
      {
        close(rsh);
      }
      catch(Exception ex)
      {}
    }
  }

  @Override
  public void writeContent(RuntimeServiceHandle rsh,
                           ContentHandle ch,
                           byte[] bytes
                          )  throws oracle.as.scheduler.IllegalArgumentException,
                                    NotFoundException,
                                    RuntimeServiceException,
                                    ValidationException
  {
    checkHandle(rsh, false);
      
    ContentManager cm = getContentManager();  
    ContentHandleInfo chi = ContentManager.getContentHandleInfo(ch);
    RtContentInfo ci = chi.getContentInfo();

    RequestOutput requestOutput = ContentFactoryInternal.getRequestOutput(rsh,
                                                                          ci.getRequestId(),
                                                                          ci.getContentType(),
                                                                          ci.getContentName());
    requestOutput.write(bytes);
  }

  @Override
  public boolean outputContentExists(RequestExecutionContext context,
                                     String contentName
                                    )  throws RuntimeServiceException,
                                              RequestNotFoundException
  {
    // Get a runtime handle up front.
    RuntimeServiceHandle  rsh = open();
    try
    {
      // Returning inside try still runs the finally block, so the handle opened above is closed
      // before the result reaches the caller.
      return outputContentExists(rsh, context, contentName);
    }
    finally
    {
      try
      {
        close(rsh);
      }
      catch(Exception ex)
      {}
    }
  }
  
  @Override
  public boolean outputContentExists(RuntimeServiceHandle rsh,
                                     RequestExecutionContext context,
                                     String contentName
                                    )  throws RuntimeServiceException,
                                              RequestNotFoundException
  {
    checkHandle(rsh, false);
    // The helper is bound to the context's request id, so the existence check applies only to that
    // request's output content.
    OutputContentHelper helper = ContentFactoryInternal.getOutputContentHelper(context.getRequestId(),
                                                                               rsh
                                                                              );
    return helper.outputContentExists(contentName);
  }

  @Override
  public void deleteOutputContent(RequestExecutionContext context,
                                  List<String> contentNames
                                 )  throws RuntimeServiceException,
                                           RequestNotFoundException
  {
    // Get a runtime handle up front.
    RuntimeServiceHandle  rsh = open();
    try
    {
      deleteOutputContent(rsh, context, contentNames);
    }
    finally
    {
      try
      {
        close(rsh);
      }
      catch(Exception ex)
      {}
    }
  }

  @Override
  public void deleteOutputContent(RuntimeServiceHandle rsh,
                                  RequestExecutionContext context,
                                  List<String> contentNames
                                 )  throws RuntimeServiceException, 
                                           RequestNotFoundException
  {
    checkHandle(rsh, false);

    // Deletion is scoped to the context's request id. The names in contentNames are handed to the
    // helper unchanged.
    OutputContentHelper helper = ContentFactoryInternal.getOutputContentHelper(context.getRequestId(),
                                                                               rsh
                                                                              );
    helper.deleteOutputContent(contentNames);
  }
  
  @Override
  public Map<String, Integer> queryRequestCountsForEMAlert(RuntimeServiceHandle rsh,
                                          String processor,
                                          int deltaStart,
                                          int deltaEnd
                                         ) throws ValidationException,
                                                  RuntimeServiceException 
  {
    checkHandle(rsh, false);
    // The processor and the two delta bounds go to the store as given. No range check on
    // deltaStart or deltaEnd is made here.
    return rtStore().queryRequestCountsForEMAlert(rsh, processor, deltaStart, deltaEnd);
  }
  
    
  @Override
  public Map<String, Long> queryLongRunningRequestsByJobDefn(RuntimeServiceHandle rsh,
                                     String processor,
                                     List<String> jobDefns
                                    ) throws RuntimeServiceException 
  {
    checkHandle(rsh, false);
    return rtStore().queryLongRunningRequestsByJobDefn(rsh,processor,jobDefns);
  }

  @Override
  public ContentHandle openLogContentForImport(RuntimeServiceHandle handle,
                                               long requestId 
                                              )  throws RequestNotFoundException,
                                                        RuntimeServiceException,
                                                        ValidationException
  {
    checkHandle(handle, false);
    return getContentManager().openLogContentForImport(handle,requestId);
  }
  
  @Override
  public void importLogData(RuntimeServiceHandle handle,
                            ContentHandle ch,
                            String data
                           )  throws NotFoundException,
                                     oracle.as.scheduler.IllegalArgumentException, 
                                     RuntimeServiceException,
                                     ValidationException
  {
    checkHandle(handle, false);
    getContentManager().importLogData(handle,ch,data);
  }

  @Override
  public ContentHandle openOutputContentForImport(RuntimeServiceHandle handle,
                                                  long requestId,
                                                  String contentName
                                                  )  throws RequestNotFoundException,
                                                            RuntimeServiceException,
                                                            ValidationException
  {
    checkHandle(handle, false);
    return getContentManager().openOutputContentForImport(handle,requestId,
                                                          contentName);
  }

  @Override
  public void importOutputData(RuntimeServiceHandle handle,
                               ContentHandle ch,
                               byte[] bytes
                              )  throws oracle.as.scheduler.IllegalArgumentException,
                                        NotFoundException,
                                        RuntimeServiceException,
                                        ValidationException
  {
    checkHandle(handle, false);
    getContentManager().importOutputData(handle,ch,bytes);
  }

  @Override
  public List<ServerInfo> getServersInfo(RuntimeServiceHandle handle)
                         throws RuntimeServiceException
  {
    checkHandle(handle, false);
    return getInstanceCoordinationManager().getServersInfo(handle);
  }
  
  @Override
  public String getSchemaVersion(RuntimeServiceHandle handle)
  throws RuntimeServiceException
  {
    checkHandle(handle, false);
    return rtStore().getSchemaVersion(handle);
  }
  
  @Override
  public ApplicationConfig getApplicationConfig(RuntimeServiceHandle rsh)
    throws RuntimeServiceException
  {
    // The result stays null when the store returns no configuration facade for the current logical
    // application.
    ApplicationConfig appConfig = null;
    // The lookup uses the current logical application name, unlike isStandaloneEnv, which uses a
    // fixed name.
    String application = InternalDerivedConstants.getCurrentLogicalAppName();
    EssConfigFacade essConfig = null;
    try
    {  
      essConfig = getRuntimeStore().getEssConfigFacade(null, application);
    } catch (EssCoreException e)
    {
      throw new RuntimeServiceException(e);
    }
    // ESS-level and application-level properties are fetched as separate maps. ApplicationConfig
    // receives both maps along with the application name.
    if (essConfig != null)
    {
      Map<String, ConfigProperty> essProps =  essConfig.getPropertiesForExternalUse(EssConfigFacade.PropertyType.ESS);
      Map<String, ConfigProperty> appProps =  essConfig.getPropertiesForExternalUse(EssConfigFacade.PropertyType.APP);
      appConfig = new ApplicationConfig(application, essProps, appProps);
    } 
    return appConfig;
  }   
  
  @Override
  public ExternalJobStatus getExternalJobStatus(RuntimeServiceHandle handle,
                                              long requestId)
    throws RequestNotFoundException,RuntimeServiceException
  {
    String methodName = "getExternalJobStatus";
    // The loggable check is made once, so entry and exit tracing stay paired for this call. Entry
    // is traced before checkHandle, so a rejected handle or a thrown exception logs an entry with
    // no matching exit.
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("requestId=").append(requestId);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    
    checkHandle(handle, false);
    
    // A new helper is built per call from rtHelper(); no helper state is kept between calls.
    ExternalJobStatusHelper helper = new ExternalJobStatusHelper(rtHelper());
    ExternalJobStatus retJobStatus = helper.getExternalJobStatus(handle,
                                                                 requestId);
    // Exit is traced only on a normal return.
    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, methodName);
    return retJobStatus;
  }
  
  
  /**
   * Utility method to query store for requests in READY state
   * potentially matching the specialization of the work assignment
   * identified by waMid, excluding requests from any exclusive
   * work assignment(s).
   * The request ordering is specified by orderBy.
   */
  private QueryRequestsResult queryWorkAssignmentPotentialRequests(RuntimeServiceHandle handle,
                                                          MetadataObjectId waMid,
                                                          Document specialization,
                                                          Map<MetadataObjectId, SpecializationInfo> exclusiveInfo,
                                                          RuntimeService.QueryField orderBy,
                                                          boolean ascending
                                                         ) throws ValidationException,
                                                                   RuntimeServiceException
  {
    String methodName = "queryWorkAssignmentPotentialRequests";
    // The FINER check guards the costly trace text. Converting the specialization document to a
    // string happens only when entry tracing is on.
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(1000);
      sbtr.append(waMid).append("\n");
      sbtr.append("specialization = ");
      sbtr.append(XMLUtil.convertDocumentToStringDebug(specialization));
      sbtr.append("\n");
      sbtr.append(" orderBy=").append(orderBy.fieldName());
      sbtr.append(" ascending=").append(ascending);
      tracer().entering(TRC_CLASS_NAME,methodName,sbtr.toString());
    }
    // The helper pairs the work assignment id with its specialization document and builds the
    // specialization part of the filter.
    SpecializationHelper helper = new SpecializationHelper(waMid, specialization);
    
    // The base filter always restricts the query to requests whose state equals READY. Any
    // specialization condition can only narrow that set.
    Filter filter =
      new Filter(RuntimeService.QueryField.STATE.fieldName(),
                 Filter.Comparator.EQUALS,
                 new Integer(State.READY.value()));
                
    // exclusiveInfo is passed in so that requests belonging to exclusive work assignments are left
    // out of the specialization filter.
    Filter queryFilter = helper.getQueryFilter(exclusiveInfo);
    
    // A null filter from the helper means no extra condition applies. The query then returns every
    // READY request.
    if (queryFilter != null)
    {
      filter = filter.and(queryFilter);
    }
        
    if (tracer().isLoggable(Level.FINER))
      tracer().logp(Level.FINER, TRC_CLASS_NAME, methodName, "Filter for {0}\n{1}", waMid, filter);
    
    // Deleted requests are always excluded from this query.
    boolean includeDeleted=false;
    QueryRequestsResult result = null;
    
    // Rows come back sorted by orderBy in the direction given by ascending. This method does not
    // reorder them.
    result = rtStore().queryRequestsUsingFilter(handle, 
                                                filter,
                                                orderBy,
                                                ascending,
                                                includeDeleted);
    // The request count is read only for the exit trace. The result is returned unchanged whether
    // tracing is on or off.
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder();
      sbtr.append("For ").append(waMid.toString());
      sbtr.append(", number of requests in READY state = ").append(result.getRequestCount());
      tracer().exiting(TRC_CLASS_NAME,methodName,sbtr.toString());
    }
    
    return result;
  }
  
  /**
   * Utility method to get a default specialization.
   */
  private Document getDefaultSpecialization() throws RuntimeServiceException
  {
    Document defaultSpecialization = null;

    try
    {
      // The document holds only an empty root element named "specialization".
      defaultSpecialization = XMLUtil.generateDocument("specialization");
      return defaultSpecialization;
    }
    catch (Throwable t)
    {
      throw new RuntimeServiceException(t);
    }
  }
}
