package oracle.as.scheduler.runtime.jdbc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.Blob;
import java.sql.NClob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import oracle.as.scheduler.NotFoundException;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.platform.common.container.ContainerInfo;
import oracle.as.scheduler.request.ContentCategory;
import oracle.as.scheduler.request.ContentType;
import oracle.as.scheduler.runtime.ContentHandleInfo;
import oracle.as.scheduler.runtime.Request;
import oracle.as.scheduler.runtime.RtContentInfo;
import oracle.as.scheduler.runtime.jdbc.mappers.EssDbMappers;
import oracle.as.scheduler.runtime.jdbc.mappers.EssRtsDataMapper;
import oracle.as.scheduler.runtime.jdbc.sql.SqlAccessType;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindParameter;
import oracle.as.scheduler.runtime.jdbc.sql.SqlColumn;
import oracle.as.scheduler.runtime.jdbc.sql.SqlUtil;
import oracle.as.scheduler.util.Utils;

public class RtsContentManager extends RtsImplBase
{
  //  Strings for tracing
  private static final String TRC_CLASS_NAME = RtsContentManager.class.getName();
  private static final String TRC_LOGGER_NAME = RtsContentManager.class.getName();
  /**
   * Newline symbol
   */
  private static final String NEWLINE = "\n";
  
  /*
   * Database field definitions for the REQUEST_CONTENT table, each one
   * mapping a Java field to a database column.
   */
  public static enum RequestContentField
  {
    /**
     * Each constant's column name is used both to build the SQL text and, unqualified, as the
     * ResultSet column label.
     */
    RequestId("requestid", SqlAccessType.Long)
    ,ContentName("content_name", SqlAccessType.String)
    ,ContentCategory("content_category", SqlAccessType.Int)
    ,ContentType("content_type", SqlAccessType.Int)
    ,IsImported("is_imported", SqlAccessType.String, EssDbMappers.YNBoolean_MAPPER, Boolean.FALSE)
    ,TextContent("text_content", SqlAccessType.String)
    ,BinaryContent("binary_content", SqlAccessType.Bytes)
    ,ExecutionAttempt("executionAttempt", SqlAccessType.Int)
    ,PartitionTime("partition_time", SqlAccessType.Timestamp)
    ;
    
    private static final long serialVersionUID = 1L;
    
    private transient TableField m_tableField;
    
    /**
     * Construct a new enumeration object that defines a JavaField that
     * corresponds to a database table column. This object will have a default
     * value of null.
     * 
     * @param dbField
     *          The name of the database field.
     * @param sqlAccessType
     *          Provides the SqlAccessType of the DB field.
     */
    RequestContentField(String dbField, SqlAccessType sqlAccessType)
    {
      this(dbField, sqlAccessType, EssDbMappers.Simple_MAPPER, null);
    }
    
    /**
     * Construct a new enumeration object.
     * @param dbField
     *          The name of the database field.
     * @param sqlAccessType
     *          Specifies the SqlAccessType of the DB field.
     * @param essDbMapper
     *          The data mapper to be used to map from ESS values
     *          to db values and vice-versa.
     * @param defaultEssValue
     *          The default value (specified in ESS format) for
     *          this database field.
     */
    RequestContentField(String dbField, SqlAccessType sqlAccessType,
                        EssRtsDataMapper essDbMapper, Object defaultEssValue)
    {
      m_tableField = new TableField(dbField, sqlAccessType, essDbMapper, defaultEssValue);
    }

    /**
     * Get the database table field name.
     * @return The database table field name.
     */
    public String dbField()
    {
      return m_tableField.getFieldName();
    }
    
    /**
     * Get the database table field name, with the supplied alias.
     * @param alias The table alias.
     * @return The database table field name, with the supplied alias.
     */
    public String aliasedDbField(String alias)
    {
      return SqlUtil.alias(alias, dbField());
    }
    
    /**
     * Get the database table field name, with the default table alias.
     * @return The database table field name, with the default table alias.
     */
    public String aliasedDbField()
    {
      // RC_ALIAS is a compile-time constant, so its value is already available here and in the
      // static field initializers, even though it is declared after this enum.
      return aliasedDbField(RC_ALIAS);
    }
    
    /**
     * Get the underlying TableField of this JavaField.
     * @return The underlying TableField of this JavaField.
     */
    public TableField getTableField()
    {
      return m_tableField;
    }
    
    /**
     * Get the SqlColumn object for this JavaField.
     * @return The SqlColumn object for this JavaField.
     */
    public SqlColumn getSqlColumn()
    {
      return m_tableField.getSqlColumn();
    }
  }
  
  /**
   * Default alias for the request_content table.
   */
  private static final String RC_ALIAS = "rq";
  
  /**
   * Aliased RequestContentField database fields.  
   */
  public static final String REQUEST_ID =      RequestContentField.RequestId.aliasedDbField();
  public static final String CONTENT_NAME =    RequestContentField.ContentName.aliasedDbField();
  public static final String CONTENT_CATEGORY =RequestContentField.ContentCategory.aliasedDbField();
  public static final String CONTENT_TYPE =    RequestContentField.ContentType.aliasedDbField();
  public static final String IS_IMPORTED =     RequestContentField.IsImported.aliasedDbField();
  public static final String TEXT_CONTENT =    RequestContentField.TextContent.aliasedDbField();
  public static final String BINARY_CONTENT =  RequestContentField.BinaryContent.aliasedDbField();
  public static final String EXECUTION_ATTEMPT = RequestContentField.ExecutionAttempt.aliasedDbField();
  public static final String PARTITION_TIME =  RequestContentField.PartitionTime.aliasedDbField();
  
  /**
   * Create a statement that will return row if the incoming content exists.
   * 
   */
  private static final String EXISTS_CONTENT =
    "SELECT " + REQUEST_ID 
    + " FROM request_content " + RC_ALIAS
    + " WHERE " + REQUEST_ID + " = ? AND "
    + CONTENT_NAME + " = ? AND "
    + CONTENT_CATEGORY + " = ?"
  ;
  
  /**
   * Create a statement that will select the content info fields for the incoming content.
   * The LOB columns are selected only to determine the content size.
   * 
   */
  private static final String SELECT_CONTENT_INFO =
    "SELECT " + CONTENT_TYPE + ", " + IS_IMPORTED + "," + TEXT_CONTENT + "," + BINARY_CONTENT  
    + " FROM request_content " + RC_ALIAS
    + " WHERE " + REQUEST_ID + " = ? AND "
    + CONTENT_NAME + " = ? AND "
    + CONTENT_CATEGORY + " = ?"
  ;
  
  /**
   * Create a statement that will select the content info fields for all of the content of 
   * the incoming request and category. The LOB columns are selected only to determine
   * the content size.
   * 
   */
  private static final String SELECT_CONTENT_INFOS =
    "SELECT " + REQUEST_ID + "," + CONTENT_NAME + "," + CONTENT_CATEGORY + ","
    + CONTENT_TYPE + "," + IS_IMPORTED  + "," + TEXT_CONTENT + "," + BINARY_CONTENT  
    + " FROM request_content " + RC_ALIAS
    + " WHERE " + REQUEST_ID + " = ? AND "
    + CONTENT_CATEGORY + " = ?"
  ;
  
  
  
  /**
   * Create a statement that will insert an empty text row into the REQUEST_CONTENT table.
   * The row is identified by the incoming requestid, name and content category.
   * The row has the following initial values:
   * <ul>
   *   <li>The incoming requestId.</li>
   *   <li>The incoming content name.</li>
   *   <li>The incoming content category.</li>
   *   <li>The incoming content type.</li>
   *   <li>The incoming imported flag.</li>
   *   <li>The incoming ExecutionAttempt.</li>
   *   <li>The PARTITION_TIME pulled from the row in RT_REQUEST.</li>
   *   <li>The text_content is set to empty_clob().</li>
   * </ul>
   */
  private static final String INSERT_EMPTY_CONTENT_TEXT =
    "INSERT INTO request_content " + RC_ALIAS + "(" 
    + REQUEST_ID + "," + CONTENT_NAME + "," + CONTENT_CATEGORY + ","
    + CONTENT_TYPE + "," + IS_IMPORTED + ","
    + EXECUTION_ATTEMPT + "," + PARTITION_TIME + "," + TEXT_CONTENT + ") "
    + "VALUES (?,?,?,?,?,?,?,EMPTY_CLOB())"
  ;
  
  /**
   * Create a statement that will insert an empty binary row into the REQUEST_CONTENT table.
   * The row is identified by the incoming requestid, name and content category.
   * The row has the following initial values:
   * <ul>
   *   <li>The incoming requestId.</li>
   *   <li>The incoming content name.</li>
   *   <li>The incoming content category.</li>
   *   <li>The incoming content type.</li>
   *   <li>The incoming imported flag.</li>
   *   <li>The incoming ExecutionAttempt.</li>
   *   <li>The PARTITION_TIME pulled from the row in RT_REQUEST.</li>
   *   <li>The binary_content is set to empty_blob().</li>
   * </ul>
   */
  private static final String INSERT_EMPTY_CONTENT_BINARY =
    "INSERT INTO request_content " + RC_ALIAS + "(" 
    + REQUEST_ID + "," + CONTENT_NAME + "," + CONTENT_CATEGORY + ","
    + CONTENT_TYPE + "," + IS_IMPORTED + ","
    + EXECUTION_ATTEMPT + "," + PARTITION_TIME + "," + BINARY_CONTENT + ") "
    + "VALUES (?,?,?,?,?,?,?,EMPTY_BLOB())"
  ;
  
  /**
   * Create a statement that will lock the row in REQUEST_CONTENT identified by
   * the incoming requestId, contentName and contentCategory.
   */
  private static final String LOCK_CONTENT = 
      "SELECT " + REQUEST_ID 
      + " FROM request_content " + RC_ALIAS
      + " WHERE " + REQUEST_ID + " = ? AND "
      + CONTENT_NAME + " = ? AND "
      + CONTENT_CATEGORY + " = ? "
      + "FOR UPDATE WAIT " + 120
      ;
  
  
  
  /**
   * Create a statement that will delete a row from the REQUEST_CONTENT table.
   * The row is identified by requestid, contentname and content category.
   */
  private static final String DELETE_CONTENT = 
      "DELETE FROM request_content " + RC_ALIAS 
        + " WHERE " + REQUEST_ID + " = ? AND "
        + CONTENT_NAME + " = ? AND "
        + CONTENT_CATEGORY + " = ? "
  ;

  /**
   * Create a statement that will delete all rows from the REQUEST_CONTENT table associate with a previous request.
   */
  private static final String DELETE_ALL_CONTENT = 
      "DELETE FROM request_content " + RC_ALIAS 
        + " WHERE " + REQUEST_ID + " = ? "
  ;
  
  
  /**
   * Create a statement that will select the text_content from the row that is
   * identified by the incoming requestid, contentName and contentCategory. This
   * row will be locked until the transaction is committed or rolledback.
   */
  private static final String SELECT_CONTENT_TEXT_FOR_UPDATE = 
      "SELECT " + TEXT_CONTENT + "," + CONTENT_TYPE
      + " FROM request_content " + RC_ALIAS
      + " WHERE " + REQUEST_ID + " = ? AND "
      + CONTENT_NAME + " = ? AND "
      + CONTENT_CATEGORY + " = ? "
      + "FOR UPDATE WAIT " + 120
      ;

  /**
   * Create a statement that will select the binary_content from the row that is
   * identified by the incoming requestid, contentName and contentCategory. This
   * row will be locked until the transaction is committed or rolledback.
   */
  private static final String SELECT_CONTENT_BINARY_FOR_UPDATE = 
      "SELECT " + BINARY_CONTENT + "," + CONTENT_TYPE
      + " FROM request_content " + RC_ALIAS
      + " WHERE " + REQUEST_ID + " = ? AND "
      + CONTENT_NAME + " = ? AND "
      + CONTENT_CATEGORY + " = ? "
      + "FOR UPDATE WAIT " + 120
      ;

  /*
   * *************************************************************************
   * Instance fields
   * *************************************************************************
   */
  
  /**
   * Provides access to request operations.
   */
  private RtsRequest        m_rtsRequest = null;
  
  /**
   * Executes the SQL statements of this class.
   */
  private final RtsSqlExecutor m_sqlExecutor;
  
  /*
   * *************************************************************************
   * Constructors
   * *************************************************************************
   */  
  public RtsContentManager(
    EssMessages       messages,
    ContainerInfo     containerInfo)
  {
    // The base starts with no helper. useRtsHelper is called once the helper has been built with
    // the tracer and the container's groups and instance id.
    super(null);    // initialize with empty RtsHelper, will set later.
    
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    tracer.useIsLoggableCache(true);
    useTracer(tracer);
    
    //  Seed proper RtsHelper.
    RtsHelper essHelper = new RtsHelper(messages, tracer);
    essHelper.setIsolationGroup(containerInfo.getIsolationGroup());
    essHelper.setProcessGroup(containerInfo.getProcessGroup());
    essHelper.setInstanceId(containerInfo.getInstanceId());
    useRtsHelper(essHelper);
    
    //  Create sub-helpers in order.
    m_rtsRequest    = new RtsRequest(essHelper);

    m_sqlExecutor = new RtsSqlExecutor(essHelper, tracer, TRC_CLASS_NAME);
  }

  
  /*
   * *************************************************************************
   * Public methods
   * *************************************************************************
   */
  /**
   * Indicates whether a request content row exists for the incoming RtContentInfo.
   * @param   rsh An open RuntimeServiceHandle instance.
   * @param   contentInfo The ContentInfo to check for existance.
   * @return  True if the incoming contentInfo exists, false otherwise.
   * @throws  RuntimeServiceException Thrown for any Runtime Service that must be propagated.
   */
  public boolean existsContent(RuntimeServiceHandle rsh,
                               RtContentInfo contentInfo)
    throws RuntimeServiceException
  {
    String methodName = "existsContent";
    
    //  Prologue.
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    String ciStr = contentInfo.toString();
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME, methodName, ciStr);
    }
    
    //  Action.
    //  Extract fields from the contentInfo.
    long requestId =               contentInfo.getRequestId();
    ContentCategory contentCategory = contentInfo.getContentCategory();
    String contentName =           contentInfo.getContentName();
    boolean contentExists = false;
    
    String stmtStr = EXISTS_CONTENT;
    
    //  Bind the key values.
    SqlBindList bindList = new SqlBindList();
    addBindParameter(bindList, RequestContentField.RequestId, requestId);
    addBindParameter(bindList, RequestContentField.ContentName, contentName);
    addBindParameter(bindList, RequestContentField.ContentCategory, contentCategory.value());

    //  Get a handler for the main functional operation.
    RtsSqlStmtHelper<Boolean> stmtHelper = new RtsSqlStmtHelperRSE<Boolean>(stmtStr, bindList, methodName)
    {
      @Override
      void processQueryResult(ResultSet rset) throws SQLException
      {
        // Only the presence of a row matters. A duplicate key is rejected on insert, so at most
        // one row matches.
        boolean haveRow = rset.next();
        setResult(haveRow);
      }
      @Override
      String getExceptionMessage(SQLException sqle)
      {
        String exm = essMessages().exmRtcsAccessErr(requestId, contentName, sqle);
        return exm;
      }
    };

    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);

    contentExists = stmtHelper.getResult().booleanValue();
    
    //  Epilogue.
    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME, methodName, contentExists);
    }
    
    return contentExists;
  }

  /**
   * Get a RtContentInfo object that corresponds to the incoming ContentInfo.
   * If no content exists in the database, for the incoming ContentInfo instance,
   * this method will return null. Otherwise this method will return a new
   * RtContentInfo object that contains information about the content for the
   * incoming ContentInfo instance.
   * @param   rsh An open RuntimeServiceHandle instance.
   * @param   contentInfo The ContentInfo to used to identify the desired content.
   * @return  A RtContentInfo object that contains information about the content
   *          associated with the input ContentInfo requestId and contentId, or
   *          null if no such content exists in the database.
   * @throws  RuntimeServiceException Thrown for any Runtime Service that must be propagated.
   */
  public RtContentInfo getContentInfo(RuntimeServiceHandle rsh,
                                      RtContentInfo contentInfo)
    throws RuntimeServiceException
  {
    String methodName = "getContentInfo";
    
    //  Prologue.
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    String ciStr = contentInfo.toString();
    RtContentInfo newContentInfo = null;
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME, methodName, ciStr);
    }
    
    //  Action.
    //  Extract fields from the contentInfo.
    final long requestId =                 contentInfo.getRequestId();
    final String contentName =         contentInfo.getContentName();
    final ContentCategory contentCategory = contentInfo.getContentCategory();

    String stmtStr = SELECT_CONTENT_INFO;
    
    //  Bind the key values.
    SqlBindList bindList = new SqlBindList();
    addBindParameter(bindList, RequestContentField.RequestId, requestId);
    addBindParameter(bindList, RequestContentField.ContentName, contentName);
    addBindParameter(bindList, RequestContentField.ContentCategory, contentCategory.value());

    //  Get a handler for the main functional operation.
    RtsSqlStmtHelper<RtContentInfo> stmtHelper = new RtsSqlStmtHelperRSE<RtContentInfo>(stmtStr, bindList, methodName)
    {
      @Override
      void processQueryResult(ResultSet rset) throws SQLException
      {
        // When there is no row, setResult is never called, and the method documents null for that
        // case.
        if (rset.next())
        {
          // The lookup uses the bare column name, although the SQL selects "rq.content_type". A
          // qualified column's label is its bare name, so the name matches. The int stored from
          // ContentType.value() is mapped back here with valueOf.
          ContentType contentType = ContentType.valueOf(rset.getInt(RequestContentField.ContentType.dbField()));
          boolean isImported = RtsUtil.getYNFieldAsboolean(rset, RequestContentField.IsImported.dbField(), false);
          // The size stays -1 when the matching LOB is null, or when the type is neither Text nor
          // Binary. Only the LOB of the row's own type is read, because rows created by this class
          // leave the other LOB column null.
          long size = -1;
          if (contentType == ContentType.Text)
          {
            NClob textContent = rset.getNClob(RequestContentField.TextContent.dbField());
            if (textContent != null)
            {
              size = textContent.length();
            }
          }
          else if (contentType == ContentType.Binary)
          {
            Blob binaryContent = rset.getBlob(RequestContentField.BinaryContent.dbField());
            if (binaryContent != null)
            {
              size = binaryContent.length();
            }
          }

          // SELECT_CONTENT_INFO does not return the key columns, so the key comes from the
          // caller's values, and getAsContentInfo cannot be used here.
          RtContentInfo newContentInfo = new RtContentInfo(requestId, contentName,
              contentInfo.getContentCategory(), contentType, isImported, size);

          setResult(newContentInfo);
        }
      }

      @Override
      String getExceptionMessage(SQLException sqle)
      {
        if (tracer().isLoggable(Level.FINE))
        {
          tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, sqle,
            "Error getting content {0}",
            ciStr);
        }
        //  Return a specific message.
        String exm = essMessages().exmRtcsAccessErr(requestId, contentName, sqle);
        return exm;
      }
    };

    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);
    newContentInfo = stmtHelper.getResult();

    //  Epilogue.
    if (logEnterExit)
    {
      String str = newContentInfo != null ? newContentInfo.toString() : null;
      tracer().exiting(TRC_CLASS_NAME, methodName, str);
    }
    
    return newContentInfo;
  }
  
  /**
   * Get the content infos of all content of the given request and category.
   */
  public List<RtContentInfo> getContentInfos(RuntimeServiceHandle rsh, long requestId, ContentCategory contentCategory)
      throws RuntimeServiceException
  {
    String methodName = "getContentInfos";
    
    //  Prologue.
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder();
      sbtr.append("requestId=").append(Utils.reqIdStr(requestId));
      sbtr.append("contentCategory=").append(contentCategory);
      String methodArgsStr = sbtr.toString();
      tracer().entering(TRC_CLASS_NAME, methodName, methodArgsStr);
    }
    
    //  Action.
    List<RtContentInfo> infos = new ArrayList<RtContentInfo>();
    
    String stmtStr = SELECT_CONTENT_INFOS;
    
    //  Bind the key values.
    SqlBindList bindList = new SqlBindList();
    addBindParameter(bindList, RequestContentField.RequestId, requestId);
    addBindParameter(bindList, RequestContentField.ContentCategory, contentCategory.value());

    //  Get a handler for the main functional operation.
    RtsSqlStmtHelper<List<RtContentInfo>> stmtHelper = new RtsSqlStmtHelperRSE<List<RtContentInfo>>(stmtStr, bindList, methodName)
    {
      @Override
      void processQueryResult(ResultSet rset) throws SQLException
      {
        // A new list is always stored, so a request with no content in the category gives an empty
        // list, never null.
        List<RtContentInfo> infos = new ArrayList<RtContentInfo>();
        
        while (rset.next())
        {
          RtContentInfo ci = getAsContentInfo(rset);
          infos.add(ci);
        }
        
        setResult(infos);
      }

      @Override
      String getExceptionMessage(SQLException sqle)
      {
        if (tracer().isLoggable(Level.FINE))
        {
          tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, sqle,
              "Error getting content for request {0}",
              Utils.reqIdStr(requestId));
        }
        //  Return a specific message.
        String exm = essMessages().exmRtcsAccessErr(requestId, null, sqle);
        return exm;
      }
    };
    
    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);

    infos = stmtHelper.getResult();
    
    //  Epilogue.
    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, methodName, infos.size());
    
    return infos;
  }

  //------------------------------------------------------------------------
  /**
   * Create new content instance in the REQUEST_CONTENT table. Note that the content 
   * is initally empty.
   * @param rsh An open RuntimeServiceHandle instance.
   * @param contentInfo Describes the content instance to be created.
   * @param request The Request for which this ContentInfo parameter is to be created.
   * @return True if successful, false if a content instance already exists.
   * @throws RuntimeServiceException Thrown if any runtime exceptions need to be propagated.
   */
  public boolean createContent(
    RuntimeServiceHandle rsh,
    RtContentInfo contentInfo,
    Request request)
      throws RequestNotFoundException, RuntimeServiceException
  {
    String methodName = "createContent";
    
    //  Prologue.
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    final String ciStr = contentInfo.toString();
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME, methodName, ciStr);
    }
    
    //  Action.
    boolean created = false;
    
    long requestId = contentInfo.getRequestId();
    final String contentName = contentInfo.getContentName();
    
    //  NOTE: This throws an exception if the incoming request is not found.
    Timestamp partitionTS = rtsRequest().getRequestPartitionTimeAsTimestamp(rsh, requestId);
    
    int executionAttempt = request.getExecutionAttempt();
    ContentCategory contentCategory = contentInfo.getContentCategory();
    ContentType contentType = contentInfo.getContentType();
    
    // Only the LOB column of the chosen kind gets an empty locator; the other LOB column stays
    // null. The FOR UPDATE selects in the read, append and import methods depend on that locator.
    // A row whose LOB of the needed kind is null fails them with the "No LOB locator" internal
    // error.
    String stmtStr = contentInfo.isBinary() ? INSERT_EMPTY_CONTENT_BINARY : INSERT_EMPTY_CONTENT_TEXT;
    
    //  Bind the values of the new row.
    SqlBindList bindList = new SqlBindList();
    // These seven binds must follow the column list of INSERT_EMPTY_CONTENT_TEXT and
    // INSERT_EMPTY_CONTENT_BINARY exactly: request id, name, category, type, imported flag,
    // execution attempt, then partition time. Reordering them puts values into the wrong columns,
    // or fails on a type mismatch.
    addBindParameter(bindList, RequestContentField.RequestId, requestId);
    addBindParameter(bindList, RequestContentField.ContentName, contentName);
    addBindParameter(bindList, RequestContentField.ContentCategory, contentCategory.value());
    addBindParameter(bindList, RequestContentField.ContentType, contentType.value());
    addBindParameter(bindList, RequestContentField.IsImported, contentInfo.isImported());
    addBindParameter(bindList, RequestContentField.ExecutionAttempt, executionAttempt);
    // The partition timestamp fills the seventh placeholder. It is bound through the list directly
    // with the reference calendar rather than through a RequestContentField, and it must stay
    // last.
    bindList.addTimestamp(partitionTS, sqlReferenceCalendar());
    
    //  Get a handler for the main functional operation.
    RtsSqlStmtHelper<Boolean> stmtHelper = new RtsSqlStmtHelperRSE<Boolean>(stmtStr, bindList, methodName)
    {
      @Override
      void processUpdateResult(int updateCount)
      {
        //  The update count is assumed to be 1.
        setResult(Boolean.TRUE);
      }

      @Override
      String getExceptionMessage(SQLException sqle)
      {
        String exm = essMessages().exmRtcsCreateErr(requestId, contentName, sqle);
        return exm;
      }
      
      @Override
      void onSQLException(SQLException sqle) throws RuntimeServiceException
      {
        if (tracer().isLoggable(Level.FINE))
        {
          tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, sqle, 
              "Creating content {0}",
               ciStr);
        }
        // Oracle reports a unique-key violation as error code 1 (ORA-00001). That happens here
        // when a row with the same request id, content name and category already exists. That one
        // case becomes a false result instead of an exception, and the caller decides what it
        // means. Every other SQL error is rethrown as a runtime service exception.
        if (sqle.getErrorCode() == 1)
        {
          // Check for duplicate primary key which is ora-1.
          //  Return false. Will leave it up to caller to figure out why.
          setResult(Boolean.FALSE);
        }
        else
        {
          throwRtService(sqle);     //  throws a RtService exception.
        }
      }
    };
    
    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);
    created = stmtHelper.getResult().booleanValue();
    
    //  Epilogue.
    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME, methodName, created);
    }
    
    return created;
  }
  
  /**
   * Append part of the given string to the end of the text content.
   */
  public void appendTextContent(
    RuntimeServiceHandle rsh,
    RtContentInfo contentInfo,
    final String str,
    final int offset,
    final int length)
    throws NotFoundException, ValidationException, RuntimeServiceException
  {
    String methodName = "appendTextContent";
    
    //  Prologue.
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    final String ciStr = contentInfo.toString();
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder();
      sbtr.append(NEWLINE);
      sbtr.append(contentInfo);
      sbtr.append(NEWLINE);
      sbtr.append("offset=").append(offset);
      sbtr.append(NEWLINE);
      sbtr.append("length=").append(length);
      sbtr.append(NEWLINE);
      sbtr.append("str=").append(str);
      String methodArgsStr = sbtr.toString();
      tracer().entering(TRC_CLASS_NAME, methodName, methodArgsStr);
    }
    
    //  Action.
    //  Extract fields from the contentInfo.
    long requestId =                 contentInfo.getRequestId();
    String contentName =         contentInfo.getContentName();
    ContentCategory contentCategory = contentInfo.getContentCategory();

    // The FOR UPDATE WAIT 120 select locks the row until the transaction commits or rolls back, so
    // concurrent appends to the same content take turns. A caller still blocked after 120 seconds
    // gets an SQL error, which is reported through getExceptionMessage.
    String stmtStr = SELECT_CONTENT_TEXT_FOR_UPDATE;
    
    //  Bind the key values.
    SqlBindList bindList = new SqlBindList();
    addBindParameter(bindList, RequestContentField.RequestId, requestId);
    addBindParameter(bindList, RequestContentField.ContentName, contentName);
    addBindParameter(bindList, RequestContentField.ContentCategory, contentCategory.value());

    //  Get a handler for the main functional operation.
    RtsSqlStmtHelper<AppendReturnCode> stmtHelper = 
      new RtsSqlStmtHelperRSE<AppendReturnCode>(stmtStr, bindList, methodName)
    {
      @Override
      void processQueryResult(ResultSet rset) throws SQLException, RuntimeServiceException
      {
        AppendReturnCode returnCode = null;
        NClob clobContent = null;
        if (rset.next())
        {
          ContentType contentType = ContentType.valueOf(rset.getInt(RequestContentField.ContentType.dbField()));
          // The type is checked against the stored row, not against the caller's RtContentInfo. A
          // mismatch is only recorded here, and the LOB is still read, so the helper finishes
          // normally.
          if (contentType != ContentType.Text)
          {
            //  Exit if the content is not of text type.
            returnCode = AppendReturnCode.WrongContentType;
          }
          clobContent = rset.getNClob(RequestContentField.TextContent.dbField());
        }
        else
        {
          //  Throw no content found exception.
          returnCode = AppendReturnCode.EmptyResultSet;
        }
        // A null code means the row exists and is text; every other case skips the write.
        if (returnCode == null)
        {
          //  This is the case where the row was found and the content was of 
          //  text type so we will proceed.
          if (null == clobContent)
          {
            //  Should happen only for an internal error.
            if (tracer().isLoggable(Level.FINE))
            {
              tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, 
                  "Internal error. No lob locator! {0}",
                  ciStr);
            }
            String exm = "No LOB locator for " + ciStr;
            exm = essMessages().exmInternalError(exm);
            throw new RuntimeServiceException(exm);
          }

          if (tracer().isLoggable(Level.FINEST))
          {
            tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, 
                "Appending content of {0} characters",
                length);
          }

          //  Write the passed in string to the clob.
          long position = clobContent.length() + 1;   //  get position based on current length
          // LOB positions are 1-based, so new text goes one past the current length. Example: a
          // 10-character CLOB receives the appended text at position 11. The call writes length
          // characters of str starting at index offset.
          int charsWritten = clobContent.setString(position, str, offset, length);

          if (tracer().isLoggable(Level.FINEST))
          {
            tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, 
                "Appended {0} characters at position {1}",
                charsWritten, position);
          }
          
          long finalContentLength = clobContent.length();
          
          returnCode = AppendReturnCode.Success;

          if (tracer().isLoggable(Level.FINER))
          {
            StringBuilder sbtr = new StringBuilder();
            sbtr.append("charsWritten=").append(charsWritten);
            sbtr.append(", finalContentLength=").append(finalContentLength);
            tracer().logp(Level.FINER, TRC_CLASS_NAME, methodName, sbtr.toString());
          }
        }
        setResult(returnCode);
      }

      @Override
      String getExceptionMessage(SQLException sqle)
      {
        if (tracer().isLoggable(Level.FINE))
        {
          tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, sqle, 
              "Error appending text content {0}",
               ciStr);
        }
        //  Return a specific message.
        String exm = essMessages().exmRtcsUpdateErr(requestId, contentName, sqle);
        return exm;
      }
      
    };

    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);

    String exm = null;
    // The result codes become exceptions only here, after the executor has returned, so no
    // exception leaves the helper while the statement is open. Success falls through to default.
    switch (stmtHelper.getResult())
    {
      case WrongContentType:
        // Cannot append text to non-text content.
        exm = essMessages().exmRtcsInvalidContentWrite(requestId, contentName);
        throw new ValidationException(exm);
      case EmptyResultSet:
        exm = essMessages().exmRtcsContentNotExist(requestId, contentName);
        throw new NotFoundException(exm);
      default:
        break;
    }
    
    //  Epilogue.
    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME, methodName);
    }
  }

  /**
   * Append all lines of the given reader to the end of the text content.
   */
  public void importTextLines(
    RuntimeServiceHandle rsh,
    RtContentInfo contentInfo,
    final BufferedReader breader)
      throws RuntimeServiceException
  {
    String methodName = "importTextLines";
    
    //  Prologue.
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    final String ciStr = contentInfo.toString();
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME, methodName, ciStr);
    }
    //  Action.
    
    //  Extract fields from the contentInfo.
    long requestId =                 contentInfo.getRequestId();
    ContentCategory contentCategory = contentInfo.getContentCategory();
    final String contentName =         contentInfo.getContentName();
    
    String stmtStr = SELECT_CONTENT_TEXT_FOR_UPDATE;
    
    //  Bind the key values.
    SqlBindList bindList = new SqlBindList();
    addBindParameter(bindList, RequestContentField.RequestId, requestId);
    addBindParameter(bindList, RequestContentField.ContentName, contentInfo.getContentName());
    addBindParameter(bindList, RequestContentField.ContentCategory, contentCategory.value());

    //  Get a handler for the main functional operation.
    RtsSqlStmtHelper<Void> stmtHelper = new RtsSqlStmtHelperRSE<Void>(stmtStr, bindList, methodName)
    {
      @Override
      void processQueryResult(ResultSet rset) throws SQLException, RuntimeServiceException
      {
        NClob content = null;
        int numLines = 0;
        Writer writer = null;
        if (rset.next())
        {
          content = rset.getNClob(RequestContentField.TextContent.dbField());
        }
        // A missing row and a row with a null CLOB both end here. A missing content row is
        // therefore reported as an internal error, not as NotFoundException.
        if (null == content)
        {
          String exm = "No LOB locator for " + ciStr;
          exm = essMessages().exmInternalError(exm);
          throw new RuntimeServiceException(exm);
        }

        long position = content.length() + 1;
        
        try
        {
          //  Stream the reader into the clob. Note that we need to add
          //  the newlines (stripped by readLine method) back in.
          writer = content.setCharacterStream(position);
          String line = null;
          // The reader is read to its end but not closed here; closing it is left to the caller.
          while ((line = breader.readLine()) != null)
          {
            numLines++;
            line = line + NEWLINE;
            writer.write(line);
          }
        }
        catch (IOException ex)
        {
          if (tracer().isLoggable(Level.FINE))
          {
            tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, ex, 
                "Error importing text {0}",
                 ciStr);
          }
          String exm = essMessages().exmRtcsImportErr(requestId, contentName, ex);
          throw new RuntimeServiceException(exm, ex);
        }
        finally
        {
          //  Make sure the Writer object is closed whether or not an exception occurred.
          if (writer != null)
          {
            try
            {
              writer.close();
              writer = null;
            }
            catch (IOException ex)
            {
              //  We don't want this exception to be thrown up
              //  the call stack, so we simply log the error.
              essMessages().logp(Level.WARNING, TRC_CLASS_NAME, methodName, ex);
            }
          }
        }
        if (tracer().isLoggable(Level.FINER))
        {
          StringBuilder sbtr = new StringBuilder();
          sbtr.append("charsWritten=").append(numLines);
          sbtr.append(", finalContentLength=").append(content.length());
          tracer().logp(Level.FINER, TRC_CLASS_NAME, methodName, sbtr.toString());
        }
      }

      @Override
      String getExceptionMessage(SQLException sqle)
      {
        if (tracer().isLoggable(Level.FINE))
        {
          tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, sqle, 
              "Error importing text {0}",
               ciStr);
        }
        //  Return a specific message.
        String exm = essMessages().exmRtcsImportErr(requestId, contentName, sqle);
        return exm;
      }
    };

    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);

    //  Epilogue.
    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME, methodName);
    }
  }

  /**
   * Write the whole text content to the given writer.
   */
  public void exportTextContent(
    RuntimeServiceHandle rsh,
    RtContentInfo contentInfo,
    final Writer writer)
      throws RuntimeServiceException
  {
    String methodName = "exportTextContent";
    
    //  Prologue.
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    String ciStr = contentInfo.toString();
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME, methodName, ciStr);
    }
    
    //  Action.
    long totalCharsRead = 0;
    
    //  Extract fields from the contentInfo.
    long requestId =                 contentInfo.getRequestId();
    ContentCategory contentCategory = contentInfo.getContentCategory();
    String contentName =         contentInfo.getContentName();

    // Reading also uses the locking select. An export waits up to 120 seconds behind a writer
    // holding the row, and it blocks writers until its own transaction ends.
    String stmtStr = SELECT_CONTENT_TEXT_FOR_UPDATE;
    
    //  Bind the key values.
    SqlBindList bindList = new SqlBindList();
    addBindParameter(bindList, RequestContentField.RequestId, requestId);
    addBindParameter(bindList, RequestContentField.ContentName, contentInfo.getContentName());
    addBindParameter(bindList, RequestContentField.ContentCategory, contentCategory.value());

    //  Get a handler for the main functional operation.
    RtsSqlStmtHelper<Long> stmtHelper = new RtsSqlStmtHelperRSE<Long>(stmtStr, bindList, methodName)
    {
      @Override
      void processQueryResult(ResultSet rset) throws SQLException, RuntimeServiceException
      {
        NClob content = null;
        Reader reader = null;
        long totCharsRead = 0;
        
        if (rset.next())
        {
          content = rset.getNClob(RequestContentField.TextContent.dbField());
        }
        if (null == content)
        {
          //  Should happen only for an internal error.
          throw new RuntimeServiceException("No lob locator! " + ciStr);
        }
        
        try
        {
          //  Stream the clob out to the writer.
          reader = content.getCharacterStream();
          
          // Copying in fixed 8192-character chunks keeps memory use independent of the CLOB size.
          char[] chars = new char[8192];
          int charsRead = 0;
          while ((charsRead = reader.read(chars)) != -1)
          {
            // The writer is neither flushed nor closed here; it stays with the caller. The
            // character total is used only for tracing.
            writer.write(chars, 0, charsRead);
            totCharsRead += charsRead;
          }
        }
        catch (IOException ex)
        {
          if (tracer().isLoggable(Level.FINE))
          {
            tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, ex, 
                "Error exporting text content {0}",
                 ciStr);
          }
          String exm = essMessages().exmRtcsExportErr(requestId, contentName, ex);
          throw new RuntimeServiceException(exm, ex);
        }
        finally
        {
          //  Make sure the Reader object is closed whether or not an exception occurred.
          try
          {
            if (reader != null)
            {
              reader.close();
              reader = null;
            }
          }
          catch (IOException ex)
          {
            essMessages().logp(Level.WARNING, TRC_CLASS_NAME, methodName, ex);
          }
        }
        setResult(totCharsRead);
      }

      @Override
      String getExceptionMessage(SQLException sqle)
      {
        if (tracer().isLoggable(Level.FINE))
        {
          tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, sqle, 
              "Error exporting text content {0}",
               ciStr);
        }
        //  Return a specific message.
        String exm = essMessages().exmRtcsExportErr(requestId, contentName, sqle);
        return exm;
      }
    };

    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);

    totalCharsRead = stmtHelper.getResult().longValue();
    
    //  Epilogue.
    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME, methodName, totalCharsRead);
    }
  }

  /**
   * Write the whole binary content to the given output stream.
   */
  public void exportBinaryContent(
    RuntimeServiceHandle rsh,
    RtContentInfo contentInfo,
    final OutputStream outStream)
      throws RuntimeServiceException
  {
    String methodName = "exportBinaryContent";
    
    //  Prologue.
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    String ciStr = contentInfo.toString();
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME, methodName, ciStr);
    }
    
    //  Action.
    long totalBytesRead = 0;
    
    //  Extract fields from the contentInfo.
    long requestId =                 contentInfo.getRequestId();
    ContentCategory contentCategory = contentInfo.getContentCategory();
    String contentName =         contentInfo.getContentName();

    // Like the text export, this takes the row lock for the rest of the transaction, even though
    // it only reads.
    String stmtStr = SELECT_CONTENT_BINARY_FOR_UPDATE;
    
    //  Bind the key values.
    SqlBindList bindList = new SqlBindList();
    addBindParameter(bindList, RequestContentField.RequestId, requestId);
    addBindParameter(bindList, RequestContentField.ContentName, contentInfo.getContentName());
    addBindParameter(bindList, RequestContentField.ContentCategory, contentCategory.value());

    //  Get a handler for the main functional operation.
    RtsSqlStmtHelper<Long> stmtHelper = new RtsSqlStmtHelperRSE<Long>(stmtStr, bindList, methodName)
    {
      @Override
      void processQueryResult(ResultSet rset) throws SQLException, RuntimeServiceException
      {
        Blob content = null;
        InputStream contentStream = null;
        long totBytesRead = 0;
        
        if (rset.next())
        {
          content = rset.getBlob(RequestContentField.BinaryContent.dbField());
        }
        if (null == content)
        {
          //  Should happen only for an internal error.
          throw new RuntimeServiceException("No lob locator! " + ciStr);
        }
        
        try
        {
          // get an input stream from the Blob
          contentStream = content.getBinaryStream();
          
          //  Stream it out.
          byte[] bytes = new byte[8192];
          int bytesRead = 0;
          while ((bytesRead = contentStream.read(bytes)) != -1)
          {
            // The output stream is neither flushed nor closed here; it stays with the caller.
            outStream.write(bytes, 0, bytesRead);
            totBytesRead += bytesRead;
          }
        }
        catch (IOException ex)
        {
          if (tracer().isLoggable(Level.FINE))
          {
            tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, ex, 
                "Error exporting binary content {0}",
                 ciStr);
          }
          String exm = essMessages().exmRtcsExportErr(requestId, contentName, ex);
          throw new RuntimeServiceException(exm, ex);
        }
        finally
        {
          //  Make sure the input stream is closed whether or not an exception occurred.
          try
          {
            if (contentStream != null)
            {
              contentStream.close();
              contentStream = null;
            }
          }
          catch (IOException ex)
          {
            essMessages().logp(Level.WARNING, TRC_CLASS_NAME, methodName, ex);
          }
        }
        setResult(totBytesRead);
      }

      @Override
      String getExceptionMessage(SQLException sqle)
      {
        if (tracer().isLoggable(Level.FINE))
        {
          tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, sqle, 
              "Error exporting binary content {0}",
               ciStr);
        }
        //  Return a specific message.
        String exm = essMessages().exmRtcsExportErr(requestId, contentName, sqle);
        return exm;
      }
    };

    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);

    totalBytesRead = stmtHelper.getResult().longValue();
    
    //  Epilogue.
    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME, methodName, totalBytesRead);
    }
  }

  /**
   * Read up to maxLines lines of text content, starting at the offset kept in
   * the ContentHandleInfo, and advance that offset.
   */
  public String[] getTextLines(
    RuntimeServiceHandle rsh,
    final ContentHandleInfo chi,
    final int maxLines)
      throws RuntimeServiceException
  {
    String methodName = "getTextLines";
    
    //  Prologue.
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder();
      sbtr.append(chi);
      sbtr.append(", maxLines=").append(maxLines);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    
    //  Action. 
    //  Extract state from the ContentHandleInfo.
    RtContentInfo contentInfo = chi.getContentInfo();
    long currOffset = chi.getOffset();
    
    long currPosition = currOffset + 1;  // offset is 0-based, position is 1-based
    ArrayList<String> lines = new ArrayList<String>();
    
    //  Extract fields from the contentInfo.
    long requestId =                 contentInfo.getRequestId();
    ContentCategory contentCategory = contentInfo.getContentCategory();
    
    String stmtStr = SELECT_CONTENT_TEXT_FOR_UPDATE;
    
    //  Bind the key values.
    SqlBindList bindList = new SqlBindList();
    addBindParameter(bindList, RequestContentField.RequestId, requestId);
    addBindParameter(bindList, RequestContentField.ContentName, contentInfo.getContentName());
    addBindParameter(bindList, RequestContentField.ContentCategory, contentCategory.value());

    //  Get a handler for the main functional operation.
    RtsSqlStmtHelper<Void> stmtHelper = new RtsSqlStmtHelperRSE<Void>(stmtStr, bindList, methodName)
    {
      @Override
      void processQueryResult(ResultSet rset) throws SQLException, RuntimeServiceException
      {
        NClob content = null;
        Reader reader = null;
        BufferedReader breader = null;
        long newOffset = currOffset;
        
        if (rset.next())
        {
          content = rset.getNClob(RequestContentField.TextContent.dbField());
        }
        if (null == content)
        {
          //  Should happen only for an internal error.
          throw new RuntimeServiceException("No lob locator! " + contentInfo);
        }
        
        try
        {
          long length = content.length();
          // When currOffset is at or past the end, no reader is opened and no lines are returned.
          // newOffset then keeps currOffset, which is what gets stored in the handle.
          long remainingChars =  length - currOffset;
          if (remainingChars > 0)
          {
            // The stream is limited to the characters left after the 1-based position. Example:
            // offset 40 in a 100-character CLOB opens 60 characters starting at position 41.
            reader = content.getCharacterStream(currPosition, remainingChars);
            breader = new BufferedReader(reader);
            //  Now read up to maxLines lines.
            String line = null;
            long charsRead = 0;
            // The size check comes before readLine so that no line is consumed and then dropped.
            // With maxLines of zero or less, nothing is read, and the offset stays at currOffset.
            while (lines.size() < maxLines && (line = breader.readLine()) != null)
            {
              lines.add(line);
              charsRead += line.length() + 1;     // we need to keep track of the actual 
              // characters processed in the LOB, which has
              // the line terminator separately.
            }
            // Each line is charged its length plus exactly one terminator character, because
            // readLine strips the terminator. Example: from offset 0, the lines "ab" and "cde"
            // give charsRead 3 + 4 = 7, so the next call starts at position 8. If the final line
            // has no terminator, the offset ends one past the length, and the next call finds no
            // remaining characters.
            newOffset = currOffset + charsRead;
          }
        }
        catch (IOException ex)
        {
          if (tracer().isLoggable(Level.FINE))
          {
            tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, ex, 
                "Error getting text lines {0}",
                 contentInfo.toString());
          }
          //  Return a specific message.
          String exm = essMessages().exmRtcsAccessErr(contentInfo.getRequestId(),
                  contentInfo.getContentName(), ex);
          throw new RuntimeServiceException(exm, ex);
        }
        finally
        {
          //  Make sure the Reader objects are closed whether or not an exception occurred.
          if (breader != null)
          {
            try
            {
              breader.close();
              breader = null;
            }
            catch (IOException ex)
            {
              essMessages().logp(Level.WARNING, TRC_CLASS_NAME, methodName, ex);
            }
          }
          if (reader != null)
          {
            try
            {
              reader.close();
              reader = null;
            }
            catch (IOException ex)
            {
              essMessages().logp(Level.WARNING, TRC_CLASS_NAME, methodName, ex);
            }
          }
        }
        // The handle's offset changes only after the reads succeed. An IOException or SQLException
        // is thrown before this line and leaves the old offset in place.
        chi.setOffset(newOffset);
        if (tracer().isLoggable(Level.FINEST))
        {
          StringBuilder sbtr = new StringBuilder();
          sbtr.append("offset=").append(currOffset);
          sbtr.append(", newOffset=").append(newOffset);
          sbtr.append(", numLines=").append(lines.size());
          sbtr.append(NEWLINE);
          tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, sbtr.toString());
        }
      }

      @Override
      String getExceptionMessage(SQLException sqle)
      {
        if (tracer().isLoggable(Level.FINE))
        {
          tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, sqle, 
              "Error exporting log content {0}",
               contentInfo.toString());
        }
        //  Return a specific message.
        String exm = essMessages().exmRtcsAccessErr(contentInfo.getRequestId(),
                contentInfo.getContentName(), sqle);
        return exm;
      }      
    };
    
    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);
    
    //  Epilogue.
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder();
      sbtr.append(chi);
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    // The lines are collected by the helper into this outer list; the helper's own result is Void
    // and unused.
    return lines.toArray(new String[0]);
  }

  /**
   * Read up to maxChars characters of text content, starting at the offset kept
   * in the ContentHandleInfo, and update that offset. An empty array signals
   * the end of the content.
   */
  public char[] getTextContent(
    RuntimeServiceHandle rsh,
    final ContentHandleInfo chi,
    final int maxChars)
      throws RuntimeServiceException
  {
    String methodName = "getTextContent";
    
    //  Prologue.
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder();
      sbtr.append(chi);
      sbtr.append(", maxChars=").append(maxChars);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    
    //  Action. 
    //  Extract state from the ContentHandleInfo.
    RtContentInfo contentInfo = chi.getContentInfo();
    long currOffset = chi.getOffset();
    
    long currPosition = currOffset + 1;  // offset is 0-based, position is 1-based
    
    char[] charArray = null;
    
    //  Extract fields from the contentInfo.
    long requestId =                 contentInfo.getRequestId();
    ContentCategory contentCategory = contentInfo.getContentCategory();
    String contentName =         contentInfo.getContentName();
    
    String stmtStr = SELECT_CONTENT_TEXT_FOR_UPDATE;
    
    //  Bind the key values.
    SqlBindList bindList = new SqlBindList();
    addBindParameter(bindList, RequestContentField.RequestId, requestId);
    addBindParameter(bindList, RequestContentField.ContentName, contentInfo.getContentName());
    addBindParameter(bindList, RequestContentField.ContentCategory, contentCategory.value());

    //  Get a handler for the main functional operation.
    RtsSqlStmtHelper<char[]> stmtHelper = new RtsSqlStmtHelperRSE<char[]>(stmtStr, bindList, methodName)
    {
      @Override
      void processQueryResult(ResultSet rset) throws SQLException, RuntimeServiceException
      {
        NClob content = null;
        Reader reader = null;
        char[] charArray = null;
        long newOffset = currOffset;

        if (rset.next())
        {
          content = rset.getNClob(RequestContentField.TextContent.dbField());
        }
        if (null == content)
        {
          //  Should happen only for an internal error.
          throw new RuntimeServiceException("No lob locator! " + contentInfo);
        }

        int charsRead = 0;
        try
        {
          //  compute remaining content left in the clob, then use as little
          //  as possible. Don't return a non-zero length array for a position
          //  beyond end of remaining data.
          long length = content.length();
          long remainingChars =  length - currOffset;
          // A zero or negative remainder means the offset is at or past the end. newOffset then
          // stays currOffset, and that value is written back to the handle.
          if (remainingChars <= 0)
          {
            //  An empty array signals that end of data has been reached.
            charArray = new char[0];
          }
          else
          {
            reader = content.getCharacterStream(currPosition, remainingChars);
            // The cast is safe because the value never exceeds maxChars, which is an int. Example:
            // 60 remaining with maxChars 50 reads 50; 20 remaining reads 20. A maxChars of 0
            // yields an empty array, which callers take as the end of the content.
            int charsToRead = (int)(maxChars < remainingChars ? maxChars : remainingChars);
            charArray = new char[charsToRead];
            charsRead = reader.read(charArray);
            if (charsRead == -1)  // no chars read
            {
              charArray = new char[0];  // signal stop
            }
            else
            {
              // The offset advances by the count read() actually returned, not by the array
              // length.
              newOffset = currOffset + charsRead;
            }
          }
        }
        catch (IOException ex)
        {
          if (tracer().isLoggable(Level.FINE))
          {
            tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, ex, 
              "Error getting text content {0}",
              contentInfo.toString());
          }
          //  Return a specific message.
          String exm = essMessages().exmRtcsAccessErr(requestId,
                  contentName, ex);
          throw new RuntimeServiceException(exm, ex);
        }
        finally
        {
          //  Make sure the Reader objects are closed whether or not an exception occurred.
          if (reader != null)
          {
            try
            {
              reader.close();
              reader = null;
            }
            catch (IOException ex)
            {
              essMessages().logp(Level.WARNING, TRC_CLASS_NAME, methodName, ex);
            }
          }
        }
        chi.setOffset(newOffset);
        //  Return the result.
        setResult(charArray);
        if (tracer().isLoggable(Level.FINE))
        {
          tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, 
              "Read {0} chars. New offset {1}. ContentInfo {2}",
              charsRead, newOffset, contentInfo.toString());
        }
      }

      @Override
      String getExceptionMessage(SQLException sqle)
      {
        if (tracer().isLoggable(Level.FINE))
        {
          tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, sqle, 
                "Error getting text content {0}",
                contentInfo.toString());
        }
        //  Return a specific message.
        String exm = essMessages().exmRtcsAccessErr(requestId,
                contentName, sqle);
        return exm;
      }};

    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);

    charArray = stmtHelper.getResult();
        
    //  Epilogue.
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder();
      sbtr.append("offset=").append(currOffset);
      sbtr.append(", newOffset=").append(chi.getOffset());
      sbtr.append(", numChars=").append(charArray.length);
      sbtr.append(NEWLINE);
      sbtr.append(chi);
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    return charArray;
  }

  /**
   * Read up to maxBytes bytes of binary content, starting at the offset kept
   * in the ContentHandleInfo, and update that offset. An empty array signals
   * the end of the content.
   */
  public byte[] getBinaryContent(
    RuntimeServiceHandle rsh,
    final ContentHandleInfo chi,
    final int maxBytes)
      throws RuntimeServiceException
  {
    String methodName = "getBinaryContent";
    
    //  Prologue.
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder();
      sbtr.append(chi);
      sbtr.append(", maxBytes=").append(maxBytes);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    
    //  Action. 
    //  Extract state from the ContentHandleInfo.
    RtContentInfo contentInfo = chi.getContentInfo();
    long currOffset = chi.getOffset();
    
    long currPosition = currOffset + 1;  // offset is 0-based, position is 1-based
    
    byte[] byteArray = null;
    
    //  Extract fields from the contentInfo.
    long requestId =                 contentInfo.getRequestId();
    ContentCategory contentCategory = contentInfo.getContentCategory();
    String contentName =         contentInfo.getContentName();
    
    String stmtStr = SELECT_CONTENT_BINARY_FOR_UPDATE;
    
    //  Bind the key values.
    SqlBindList bindList = new SqlBindList();
    addBindParameter(bindList, RequestContentField.RequestId, requestId);
    addBindParameter(bindList, RequestContentField.ContentName, contentInfo.getContentName());
    addBindParameter(bindList, RequestContentField.ContentCategory, contentCategory.value());

    //  Get a handler for the main functional operation.
    RtsSqlStmtHelper<byte[]> stmtHelper = new RtsSqlStmtHelperRSE<byte[]>(stmtStr, bindList, methodName)
    {
      @Override
      void processQueryResult(ResultSet rset) throws SQLException, RuntimeServiceException
      {
        Blob content = null;
        InputStream contentStream = null;
        byte[] byteArray = null;
        long newOffset = currOffset;
        int bytesRead = 0;

        if (rset.next())
        {
          content = rset.getBlob(RequestContentField.BinaryContent.dbField());
        }
        if (null == content)
        {
          //  Should happen only for an internal error.
          throw new RuntimeServiceException("No lob locator! " + contentInfo);
        }

        try
        {
          //  compute remaining content left in the blob, then use as little
          //  as possible. Don't return a non-zero length array for a position
          //  beyond end of remaining data.
          long length = content.length();
          long remainingBytes =  length - currOffset;
          if (remainingBytes <= 0)
          {
            //  An empty array signals that end of data has been reached.
            byteArray = new byte[0];
          }
          else
          {
            contentStream = content.getBinaryStream(currPosition, remainingBytes);
            // The cast is safe because the value never exceeds maxBytes, which is an int. Example:
            // 300 bytes remaining with maxBytes 256 reads 256 bytes starting at position
            // currOffset + 1.
            int bytesToRead = (int)(maxBytes < remainingBytes ? maxBytes : remainingBytes);
            byteArray = new byte[bytesToRead];
            bytesRead = contentStream.read(byteArray);
          }
        }
        catch (IOException ex)
        {
          if (tracer().isLoggable(Level.FINE))
          {
            tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, ex, 
              "Error getting content {0}",
              contentInfo.toString());
          }
          //  Return a specific message.
          String exm = essMessages().exmRtcsAccessErr(requestId, contentName, ex);
          throw new RuntimeServiceException(exm, ex);
        }
        finally
        {
          //  Make sure the input stream is closed whether or not an exception occurred.
          if (contentStream != null)
          {
            try
            {
              contentStream.close();
              contentStream = null;
            }
            catch (IOException ex)
            {
              essMessages().logp(Level.WARNING, TRC_CLASS_NAME, methodName, ex);
            }
          }
        }
        // When the remainder was zero or negative, bytesRead is still 0 here. The offset therefore
        // stays where it was, and the empty array from that branch is returned. Only a read at end
        // of stream gives -1.
        if (bytesRead == -1)  // no bytes read
        {
          byteArray = new byte[0];  // signal stop
        }
        else
        {
          newOffset = currOffset + bytesRead;
        }
        // The offset changes only when the query and read succeed. An exception thrown above
        // leaves the handle untouched.
        chi.setOffset(newOffset);
        //  Return the result.
        setResult(byteArray);
        if (tracer().isLoggable(Level.FINE))
        {
          tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, 
              "Read {0} bytes. New offset {1}. ContentInfo {2}",
              bytesRead, newOffset, contentInfo.toString());
        }
      }
    
      @Override
      String getExceptionMessage(SQLException sqle)
      {
        if (tracer().isLoggable(Level.FINE))
        {
          tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, sqle, 
              "Error getting content {0}",
               contentInfo.toString());
        }
        //  Return a specific message.
        String exm = essMessages().exmRtcsAccessErr(requestId, contentName, sqle);
        return exm;
      }      
    };

    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);
    byteArray = stmtHelper.getResult();
    
    //  Epilogue.
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder();
      sbtr.append("offset=").append(currOffset);
      sbtr.append(", newOffset=").append(chi.getOffset());
      sbtr.append(", numBytes=").append(byteArray.length);
      sbtr.append(NEWLINE);
      sbtr.append(chi);
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    return byteArray;
  }

  /**
   * Write the whole given input stream into the binary content, starting at
   * its first byte.
   */
  public void importBinaryFile(
    RuntimeServiceHandle rsh,
    RtContentInfo contentInfo,
    final InputStream fileStream)
      throws RuntimeServiceException
  {
    String methodName = "importBinaryFile";
    
    //  Prologue.
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    final String ciStr = contentInfo.toString();
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME, methodName, ciStr);
    }
    
    //  Action.
    long totalBytesRead = 0;
    
    //  Extract fields from the contentInfo.
    long requestId =                 contentInfo.getRequestId();
    ContentCategory contentCategory = contentInfo.getContentCategory();
    final String contentName =         contentInfo.getContentName();

    String stmtStr = SELECT_CONTENT_BINARY_FOR_UPDATE;
    
    //  Bind the key values.
    SqlBindList bindList = new SqlBindList();
    addBindParameter(bindList, RequestContentField.RequestId, requestId);
    addBindParameter(bindList, RequestContentField.ContentName, contentInfo.getContentName());
    addBindParameter(bindList, RequestContentField.ContentCategory, contentCategory.value());

    //  Get a handler for the main functional operation.
    RtsSqlStmtHelper<Long> stmtHelper = new RtsSqlStmtHelperRSE<Long>(stmtStr, bindList, methodName)
    {
      @Override
      void processQueryResult(ResultSet rset) throws SQLException, RuntimeServiceException
      {
        Blob content = null;
        OutputStream contentStream = null;
        long totBytesRead = 0;

        if (rset.next())
        {
          content = rset.getBlob(RequestContentField.BinaryContent.dbField());
        }
        if (null == content)
        {
          String exm = "No LOB locator for " + ciStr;
          exm = essMessages().exmInternalError(exm);
          throw new RuntimeServiceException(exm);
        }

        // Writing starts at byte 1 and overwrites the existing content. setBinaryStream does not
        // shorten the BLOB, so bytes past the end of the new data keep their old values unless the
        // content was truncated beforehand.
        long position = 1;
        
        try
        {
          contentStream = content.setBinaryStream(position);
          byte[] bytes = new byte[4096];
          int bytesRead = 0;
          
          // The input stream is read to its end in 4096-byte chunks but is not closed here; the
          // caller keeps ownership.
          while ((bytesRead = fileStream.read(bytes)) != -1)
          {
            contentStream.write(bytes, 0, bytesRead);
            totBytesRead += bytesRead;
          }
          if (tracer().isLoggable(Level.FINER))
          {
            tracer().logp(Level.FINER, TRC_CLASS_NAME, methodName,
                "Imported {0} bytes to {1}",
                totBytesRead, ciStr);
          }
        }
        catch (IOException ex)
        {
          if (tracer().isLoggable(Level.FINE))
          {
            tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, ex, 
                "Error importing binary file {0}",
                 ciStr);
          }
          String exm = essMessages().exmRtcsImportErr(requestId, contentName, ex);
          throw new RuntimeServiceException(exm, ex);
        }
        finally
        {
          //  Make sure the output stream is closed whether or not an exception occurred.
          if (contentStream != null)
          {
            try
            {
              contentStream.close();
              contentStream = null;
            }
            catch (IOException ex)
            {
              //  We don't want this exception to be thrown up
              //  the call stack, so we simply log the error.
              essMessages().logp(Level.WARNING, TRC_CLASS_NAME, methodName, ex);
            }
          }
        }
        setResult(totBytesRead);
      }

     @Override
     String getExceptionMessage(SQLException sqle)
      {
        if (tracer().isLoggable(Level.FINE))
        {
          tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, sqle, 
                  "Error importing file {0}",
                  ciStr);
        }
        //  Return a specific message.
        String exm = essMessages().exmRtcsImportErr(requestId, contentName, sqle);
        return exm;
      }
    };

    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);
    totalBytesRead = stmtHelper.getResult().longValue();
    
    //  Epilogue.
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder();
      sbtr.append("totalBytesRead=").append(Long.toString(totalBytesRead));
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
  }

  /**
   * Truncate the text or binary content to zero length.
   */
  public void truncateContent(
    RuntimeServiceHandle rsh,
    RtContentInfo contentInfo)
      throws RuntimeServiceException
  {
    String methodName = "truncateContent";
    
    //  Prologue.
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    final String ciStr = contentInfo.toString();
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder();
      sbtr.append(NEWLINE);
      sbtr.append(contentInfo);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    
    //  Action.
    //  Extract fields from the contentInfo.
    long requestId =                 contentInfo.getRequestId();
    final String contentName =         contentInfo.getContentName();
    ContentCategory contentCategory = contentInfo.getContentCategory();
    // The column is chosen from the caller's content type, not from the type stored in the row.
    final boolean isBinary = contentInfo.getContentType() == ContentType.Binary;

    String stmtStr = isBinary ? SELECT_CONTENT_BINARY_FOR_UPDATE : SELECT_CONTENT_TEXT_FOR_UPDATE;
    
    //  Bind the key values.
    SqlBindList bindList = new SqlBindList();
    addBindParameter(bindList, RequestContentField.RequestId, requestId);
    addBindParameter(bindList, RequestContentField.ContentName, contentInfo.getContentName());
    addBindParameter(bindList, RequestContentField.ContentCategory, contentCategory.value());

    //  Get a handler for the main functional operation.
    RtsSqlStmtHelper<Void> stmtHelper = new RtsSqlStmtHelperRSE<Void>(stmtStr, bindList, methodName)
    {
      @Override
      void processQueryResult(ResultSet rset) throws SQLException, RuntimeServiceException
      {
        Blob binaryContent = null;
        NClob textContent = null;

        // A missing row, or a null LOB in the chosen column, ends the method without an error.
        // truncate(0) empties the LOB but keeps its locator, so later appends and imports can
        // still write to it.
        if (rset.next())
        {
          if (isBinary)
          {
            binaryContent = rset.getBlob(RequestContentField.BinaryContent.dbField());
            if (binaryContent != null)
            {
              binaryContent.truncate(0l);
            }
          }
          else
          {
            textContent = rset.getNClob(RequestContentField.TextContent.dbField());
            if (textContent != null)
            {
              textContent.truncate(0l);
            }
          }
        }
      }

      @Override
      String getExceptionMessage(SQLException sqle)
      {
        if (tracer().isLoggable(Level.FINE))
        {
          tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, sqle,
                  "Error truncating content {0}", ciStr);
        }
        //  Return a specific message.
        String exm = essMessages().exmRtcsUpdateErr(requestId, contentName, sqle);
        return exm;
      }
    };

    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);

    //  Epilogue.
    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME, methodName);
    }
  }

  /**
   * Lock and delete the content row.
   * @return True if a row was deleted.
   */
  public boolean deleteContent(
    RuntimeServiceHandle rsh,
    RtContentInfo contentInfo)
      throws RuntimeServiceException
  {
    String methodName = "deleteContent";
    
    //  Prologue.
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    final String ciStr = contentInfo.toString();
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME, methodName, ciStr);
    }
    
    //  Action.
    //  Attempt to lock the row. If successful this means no one else
    //  currently has it locked so we can proceed with the delete operation
    //  knowing that it cannot be in use.
    lockContent(rsh, contentInfo);
    
    //  Extract fields from the contentInfo.
    long requestId =                 contentInfo.getRequestId();
    ContentCategory contentCategory = contentInfo.getContentCategory();
    final String contentName =         contentInfo.getContentName();
    
    String stmtStr = DELETE_CONTENT;
    
    //  Bind the key values.
    SqlBindList bindList = new SqlBindList();
    addBindParameter(bindList, RequestContentField.RequestId, requestId);
    addBindParameter(bindList, RequestContentField.ContentName, contentName);
    addBindParameter(bindList, RequestContentField.ContentCategory, contentCategory.value());

    //  Get a handler for the main functional operation.
    RtsSqlStmtHelper<Integer> stmtHelper = new RtsSqlStmtHelperRSE<Integer>(stmtStr, bindList, methodName)
    {
      @Override
      void processUpdateResult(int updateCount)
      {
        setResult(updateCount);
      }
      
      @Override
      String getExceptionMessage(SQLException sqle)
      {
        if (tracer().isLoggable(Level.FINE))
        {
          tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName,
             sqle, "Deleting content {0}", ciStr);
        }
        //  Return a specific message.
        String exm = essMessages().exmRtcsDeleteErr(requestId, contentName, sqle);
        return exm;
      }
    };

    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);

    int numDeleted = stmtHelper.getResult().intValue();
    
    //  Epilogue.
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder();
      sbtr.append(ciStr);
      sbtr.append(", numDeleted=").append(numDeleted);
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    
    //  Should only ever be one row deleted.
    return numDeleted > 0;
  }
  
  /**
   * Lock the row representing the incoming content.
   * NOTE: This method waits up to 120 seconds for the requested row
   * to be available.
   */
  public void lockContent(
    RuntimeServiceHandle rsh,
    RtContentInfo contentInfo)
      throws RuntimeServiceException
  {
    String methodName = "lockContent";
    
    //  Prologue.
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    final String ciStr = contentInfo.toString();
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME, methodName, ciStr);
    }
    
    //  Action.
    //  Extract fields from the contentInfo.
    long requestId =                 contentInfo.getRequestId();
    ContentCategory contentCategory = contentInfo.getContentCategory();
    final String contentName =         contentInfo.getContentName();
    
    // The query's rows are not processed. Its only lasting effect is the row lock, which is held
    // until the transaction ends.
    String stmtStr = LOCK_CONTENT;
    
    //  Bind the key values.
    SqlBindList bindList = new SqlBindList();
    addBindParameter(bindList, RequestContentField.RequestId, requestId);
    addBindParameter(bindList, RequestContentField.ContentName, contentName);
    addBindParameter(bindList, RequestContentField.ContentCategory, contentCategory.value());

    //  Get a handler for the main functional operation.
    RtsSqlStmtHelper<Void> stmtHelper = new RtsSqlStmtHelperRSE<Void>(stmtStr, bindList, methodName)
    {
      @Override
      String getExceptionMessage(SQLException sqle)
      {
        if (tracer().isLoggable(Level.FINE))
        {
          tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, sqle, "Locking content {0}", ciStr);
        }
        //  Return a specific message.
        String exm = essMessages().exmRtcsAccessErr(requestId, contentName, sqle);
        return exm;
      }
    };

    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);

    //  Epilogue.
    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME, methodName, ciStr);
    }
    return;
  }
  
  /**
   * Append part of the given byte array to the end of the binary content.
   */
  public void appendBinaryContent(
    RuntimeServiceHandle rsh,
    RtContentInfo contentInfo,
    final byte[] bytes,
    final int offset,
    final int length)
    throws NotFoundException, ValidationException, RuntimeServiceException
  {
    String methodName = "appendBinaryContent";
    
    //  Prologue.
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    String ciStr = contentInfo.toString();
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME, methodName, ciStr);
    }
    
    //  Action.
    //  Extract fields from the contentInfo.
    long requestId =                 contentInfo.getRequestId();
    String contentName =         contentInfo.getContentName();
    ContentCategory contentCategory = contentInfo.getContentCategory();
    
    String stmtStr = SELECT_CONTENT_BINARY_FOR_UPDATE;
    
    //  Bind the key values.
    SqlBindList bindList = new SqlBindList();
    addBindParameter(bindList, RequestContentField.RequestId, requestId);
    addBindParameter(bindList, RequestContentField.ContentName, contentName);
    addBindParameter(bindList, RequestContentField.ContentCategory, contentCategory.value());

    //  Get a handler for the main functional operation.
    RtsSqlStmtHelper<AppendReturnCode> stmtHelper = new RtsSqlStmtHelperRSE<AppendReturnCode>(stmtStr, bindList, methodName)
    {
      @Override
      void processQueryResult(ResultSet rset) throws SQLException, RuntimeServiceException
      {
        Blob content = null;
        AppendReturnCode returnCode = null;
        
        long bytesWritten = 0;

        if (rset.next())
        {
          ContentType contentType = ContentType.valueOf(rset.getInt(RequestContentField.ContentType.dbField()));
          if (contentType != ContentType.Binary)
          {
            //  Note that we continue on to closure of cursor here.
            returnCode = AppendReturnCode.WrongContentType;
          }
          content = rset.getBlob(RequestContentField.BinaryContent.dbField());
        }
        else
        {
          returnCode = AppendReturnCode.EmptyResultSet;
        }
        
        if (returnCode == null)
        {
          // The row exists and is binary, so a null locator here can only be an internal error.
          if (null == content)
          {
            throw new RuntimeServiceException("No lob locator! " + ciStr);
          }
          if (tracer().isLoggable(Level.FINEST))
          {
            tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, 
                "Appending content of {0} bytes",
                length);
          }
          
          long len = content.length();
          long position = len + 1;     //  get position based on current length
          // This writes bytes[offset] through bytes[offset + length - 1] starting at the 1-based
          // position just past the current end. Example: a 100-byte BLOB with offset 4 and length
          // 10 receives bytes[4..13] as BLOB bytes 101 to 110.
          bytesWritten = content.setBytes(position, bytes, offset, length);
          
          //  Return the result.
          returnCode = AppendReturnCode.Success;
          
          if (tracer().isLoggable(Level.FINER))
          {
            tracer().logp(Level.FINER, TRC_CLASS_NAME, methodName,
                "Appended {0} bytes at position {1}",
                bytesWritten, position);
          }
        }
        setResult(returnCode);
      }

      @Override
      String getExceptionMessage(SQLException sqle)
      {
        if (tracer().isLoggable(Level.FINE))
        {
          tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, sqle, 
                  "Error appending content for {0}",
                   ciStr);
        }
        //  Return a specific message.
        String exm = essMessages().exmRtcsUpdateErr(requestId, contentName, sqle);
        return exm;
      }
    };
    m_sqlExecutor.executePreparedStatementRSE2(rsh, stmtHelper);

    String exm;
    // As in appendTextContent, the codes are turned into exceptions only after the executor has
    // returned.
    switch (stmtHelper.getResult())
    {
      case WrongContentType:
        // Cannot append binary data to non-binary content.
        exm = essMessages().exmRtcsInvalidContentWrite(requestId, contentName);
        throw new ValidationException(exm);
      case EmptyResultSet:
        exm = essMessages().exmRtcsContentNotExist(requestId, contentName);
        throw new NotFoundException(exm);
      default:
        break;
    }
    
    //  Epilogue.
    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME, methodName);
    }
  }
  
  
  /*
   * *************************************************************************
   * Private methods
   * *************************************************************************
   */
  /**
   * Method to return a RtContentInfo object from a row in the REQUEST_CONTENT table.
   * The content's id is defined by the requestid, contentName and contentCategory.
   * @param rset The ResultSet that points to the rset returned from the query.
   * @throws SQLException Thrown if the row cannot be read.
   */
  private RtContentInfo getAsContentInfo(ResultSet rset) throws SQLException
  {
    //  Get the field values. Notice that for non-null fields we might as
    //  well use the primitive methods.
    long requestId = rset.getLong(RequestContentField.RequestId.dbField());
    String contentName = rset.getString(RequestContentField.ContentName.dbField());
    ContentCategory contentCategory = ContentCategory.valueOf(rset.getInt(RequestContentField.ContentCategory.dbField()));
    ContentType contentType = ContentType.valueOf(rset.getInt(RequestContentField.ContentType.dbField()));
    boolean isImported = RtsUtil.getYNFieldAsboolean(rset, RequestContentField.IsImported.dbField(), false);
    // Same size rule as in getContentInfo: -1 when the LOB of the row's type is null or the type
    // is neither Text nor Binary.
    long size = -1;
    if (contentType == ContentType.Text)
    {
      NClob textContent = rset.getNClob(RequestContentField.TextContent.dbField());
      if (textContent != null)
      {
        size = textContent.length();
      }
    }
    else if (contentType == ContentType.Binary)
    {
      Blob binaryContent = rset.getBlob(RequestContentField.BinaryContent.dbField());
      if (binaryContent != null)
      {
        size = binaryContent.length();
      }
    }
    
    RtContentInfo contentInfo = 
        new RtContentInfo(requestId, contentName, contentCategory,
            contentType, isImported, size);
    
    return contentInfo;
  }

  /**
   * Generate a new content handle id.
   * @param rsh An open RuntimeServiceHandle instance.
   * @return The new content handle id.
   * @throws EssCoreException Thrown if the guid cannot be generated.
   */
  public String getContentHandleId(RuntimeServiceHandle rsh)
      throws EssCoreException
  {
    String guid = RtsGuidGenerator.generateGuid(rsh);
    // The returned id is the generated guid with a fixed "CONTENT:" prefix.
    return "CONTENT:" + guid;
  }
  /**
   * Get the underlying RtsRequest helper.
   */
  private RtsRequest rtsRequest()
  {
    return m_rtsRequest;
  }
  /**
   * Add a value to a bind list.
   * @param bindList The bind list the value is to be added
   * @param field The field into which the value is being added
   * @param essValue The value being bound
   * @throws RuntimeServiceException Thrown if any service exceptions occur
   */
  private void addBindParameter(
    SqlBindList bindList,
    RequestContentField field,
    Object essValue)
      throws RuntimeServiceException
  {
    SqlBindParameter bp = createBindParameter(field, essValue);
    bindList.add(bp);
  }
  
  /**
   * Create a SqlBindParameter instance
   * @param field The JavaField to use
   * @param essValue The value in ess format
   * @return A SqlBindParameter
   * @throws RuntimeServiceException Thrown if any service exceptions occur
   */
  private SqlBindParameter createBindParameter(
    RequestContentField field,
    Object essValue)
      throws RuntimeServiceException
  {
    // The field's mapper converts the ESS value to its database form, for example the Boolean
    // imported flag into its Y/N string. Time values use the reference calendar.
    TableField tableField = field.getTableField();
    SqlBindParameter bp = 
        RtsUtil.createSqlBindParameter(tableField, essValue, getSqlReferenceCalendar());
    return bp;
  }
  /**
   * Possible return code for the append methods
   */
  private enum AppendReturnCode
  { Success, WrongContentType, EmptyResultSet };
}
