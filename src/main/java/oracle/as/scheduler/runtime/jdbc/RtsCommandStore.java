package oracle.as.scheduler.runtime.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.EnumSet;
import java.util.logging.Level;

import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.adapter.Command;
import oracle.as.scheduler.adapter.Command.CommandStage;
import oracle.as.scheduler.adapter.Command.CommandType;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.EssNotCheckedOutException;
import oracle.as.scheduler.core.EssStoreAccessException;
import oracle.as.scheduler.core.EssStoreLockException;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.platform.common.container.ContainerInfo;
import oracle.as.scheduler.runtime.jdbc.sql.SqlAccessType;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlColumn;
import oracle.as.scheduler.runtime.jdbc.sql.SqlStmtInfo;
import oracle.as.scheduler.runtime.jdbc.sql.SqlUtil;
import oracle.as.scheduler.runtime.jdbc.sql.SqlUtil.SqlLockAction;
import oracle.as.scheduler.util.Utils;
import oracle.as.scheduler.xml.XMLUtil;

import org.w3c.dom.Document;

/**
 * Command Processor storage.
 * 
 */
public class RtsCommandStore extends RtsImplBase 
{
  //
  // Statics
  //
  private static final String TRC_CLASS_NAME = RtsCommandStore.class.getName();
  private static final String TRC_LOGGER_NAME = RtsCommandStore.class.getName();
  
  /**
   * Used as the rownum bound of the available-work query, which yields at most this many
   * candidates per call.
   */
  private static final int MAX_ROWS_RETURNED              = 10;
  /**
   * Backoff limits shared by checkInWorkDefer and getDeferTime: counts 0-5 wait 15-90 s, counts
   * 6-9 wait 6-9 min, counts 10-14 wait 30 min, and a row already deferred 15 times is disabled.
   */
  private static final int MAX_DEFER_COUNT                = 15; 
  private static final int DEFER_COUNT_THRESHOLD_1        = 6;   
  private static final int DEFER_COUNT_THRESHOLD_2        = 10; 
  
  public static final String CW_ALIAS = "cw"; // shorthand for table command_work
  
  /**
   * The numeric values are what the status column stores; BASE_COND_AVAILABLE_WORK embeds
   * Enabled's value as a literal.
   */
  public enum WorkStatus {
    Enabled(0),
    Disabled(1);
    
    private int m_value;
    
    WorkStatus(int value)
    {
      m_value = value;
    }
    
    public int value()
    {
      return m_value;
    }
    
    static WorkStatus valueOf(int value)
    {
      switch (value)
      {
      case 0:
        return WorkStatus.Enabled;
      case 1:
        return WorkStatus.Disabled;        
      default:
        // Stored values other than 0 and 1 are rejected rather than mapped.
        throw new IllegalArgumentException("Unknown value: " + value);
      }
    }
  }
  
  /** Command Table column names with bind type */
  public enum CommandWorkField 
  {
    WorkId            ("workid",           SqlAccessType.String),
    CommandType       ("commandType",      SqlAccessType.String),
    RequestId         ("requestid",        SqlAccessType.Long),
    Application       ("application",      SqlAccessType.String),
    IsolationGroup    ("groupname",        SqlAccessType.String),
    ProcessGroup      ("processgroup",     SqlAccessType.String),      
    UserName          ("username",         SqlAccessType.String),
    CommandBody       ("commandBody",      SqlAccessType.String),
    EntryTime         ("entrytime",        SqlAccessType.Timestamp),
    EssPriority       ("esspriority",      SqlAccessType.Int),
    Status            ("status",           SqlAccessType.Int),
    DeferCount        ("defer_count",      SqlAccessType.Int),    
    DeferTime         ("defer_time",       SqlAccessType.Timestamp),
    CurrentInstance   ("current_instance", SqlAccessType.String),
    CheckOutTime      ("checkout_time",    SqlAccessType.Timestamp),
    CheckInTime       ("checkin_time",     SqlAccessType.Timestamp),   
    CommandStage      ("workstage",        SqlAccessType.String),
    PreviousInstance  ("previous_instance",SqlAccessType.String),       
    StoreVersion      ("store_version",    SqlAccessType.Int);      
    
    private SqlColumn m_sqlColumn;
    
    private CommandWorkField(String fieldName, SqlAccessType accessType)
    {
      m_sqlColumn = new SqlColumn(fieldName, accessType);
    }
    
    public SqlColumn getSqlColumn()
    {
      return m_sqlColumn;
    }
    
    public String dbField()
    {
      return m_sqlColumn.getColumnName();
    } 
    
    public String aliasedDbField(String alias)
    {
      return SqlUtil.alias(alias, dbField());
    }   
    
    public SqlAccessType sqlAccessType()
    {
      return m_sqlColumn.getSqlAccessType();
    }    
    
  } // enum CommandWorkField
  
  /**
   * These qualified names only work in statements that declare the cw alias for command_work, as
   * all statements below do.
   */
  public static final String CW_WorkId = CommandWorkField.WorkId.aliasedDbField(CW_ALIAS);
  public static final String CW_CommandType = CommandWorkField.CommandType.aliasedDbField(CW_ALIAS);
  public static final String CW_RequestId = CommandWorkField.RequestId.aliasedDbField(CW_ALIAS);
  public static final String CW_Application = CommandWorkField.Application.aliasedDbField(CW_ALIAS);
  public static final String CW_IsolationGroup = CommandWorkField.IsolationGroup.aliasedDbField(CW_ALIAS);
  public static final String CW_ProcessGroup = CommandWorkField.ProcessGroup.aliasedDbField(CW_ALIAS);
  public static final String CW_UserName = CommandWorkField.UserName.aliasedDbField(CW_ALIAS);
  public static final String CW_CommandBody = CommandWorkField.CommandBody.aliasedDbField(CW_ALIAS);
  public static final String CW_EntryTime = CommandWorkField.EntryTime.aliasedDbField(CW_ALIAS);
  public static final String CW_EssPriority = CommandWorkField.EssPriority.aliasedDbField(CW_ALIAS);
  public static final String CW_Status = CommandWorkField.Status.aliasedDbField(CW_ALIAS);
  public static final String CW_DeferCount = CommandWorkField.DeferCount.aliasedDbField(CW_ALIAS);  
  public static final String CW_DeferTime = CommandWorkField.DeferTime.aliasedDbField(CW_ALIAS);
  public static final String CW_CurrentInstance = CommandWorkField.CurrentInstance.aliasedDbField(CW_ALIAS);
  public static final String CW_CheckOutTime = CommandWorkField.CheckOutTime.aliasedDbField(CW_ALIAS);  
  public static final String CW_CheckInTime = CommandWorkField.CheckInTime.aliasedDbField(CW_ALIAS); 
  public static final String CW_CommandStage = CommandWorkField.CommandStage.aliasedDbField(CW_ALIAS); 
  public static final String CW_PreviousInstance = CommandWorkField.PreviousInstance.aliasedDbField(CW_ALIAS);
  public static final String CW_StoreVersion = CommandWorkField.StoreVersion.aliasedDbField(CW_ALIAS); 
  
  private static final String CW_WORKID_EQUALS = CW_WorkId + " = ?";
  private static final String CW_CURRENT_INSTANCE_EQUALS = CW_CurrentInstance + " = ?";    
  private static final String CW_CURRENT_INSTANCE_IS_NULL = CW_CurrentInstance + " IS NULL";  
  
  
  private static final String FOR_UPDATE_NOWAIT = " FOR UPDATE nowait";
  
  // Note: the orders and contents of the lists for the queries below are important. 
  // So they should not change for all derived queries.
  private static final String FETCH_BASIC_COMMAND_FOR_WORKID
    = "SELECT "
      + SqlUtil.buildSelectList(CW_WorkId, CW_CommandType, CW_CommandStage,
                                CW_RequestId, CW_Application, CW_UserName)
      + " FROM command_work " + CW_ALIAS
      + " WHERE " + CW_WORKID_EQUALS;
      
  private static final String FETCH_COMMAND_FOR_WORKID
    = "SELECT "
      + SqlUtil.buildSelectList(CW_WorkId, CW_CommandType, CW_CommandStage,
                                CW_RequestId, CW_Application, CW_UserName,
                                CW_CommandBody, CW_StoreVersion)
      + " FROM command_work " + CW_ALIAS
      + " WHERE " + CW_WORKID_EQUALS;      

  private static final String FETCH_WORK_ELEMENT // select work only fields for checking-in work
    = "SELECT "
      + SqlUtil.buildSelectList(CW_WorkId, CW_Status, CW_DeferCount, 
                                CW_RequestId, CW_CommandType)
      + " FROM command_work " + CW_ALIAS
      + " WHERE " + CW_WORKID_EQUALS;

  /**
   * Returns a row only if the work id is held by the given instance. NOWAIT turns a held lock into
   * an immediate error instead of a wait.
   */
  private static final String LOCK_COMMAND_WORK_NOWAIT
    = "SELECT 1 FROM command_work " + CW_ALIAS
      + " WHERE " + CW_WORKID_EQUALS
      + " AND " + CW_CURRENT_INSTANCE_EQUALS
      + FOR_UPDATE_NOWAIT;
    
  private static final String DELETE_COMMAND_FOR_WORKID
    = "DELETE FROM command_work " + CW_ALIAS
      + " WHERE " + CW_WORKID_EQUALS
      + " AND " + CW_CURRENT_INSTANCE_EQUALS;
  
  /**
   * Has no instance test, so rows are deleted whatever instance holds them.
   */
  private static final String DELETE_COMMANDS_FOR_REQUEST
    = "DELETE FROM command_work " + CW_ALIAS
      + " WHERE " + CW_RequestId + " = ?";
  
  /**
   * This update has no test on current_instance. It relies on fetchCommand having just selected
   * the row with current_instance IS NULL under a row lock, through the same handle. Clearing
   * checkin_time marks the row as out again.
   */
  private static final String CHECKOUT_COMMAND_WORK
    = "UPDATE command_work " + CW_ALIAS + " SET "
      + CW_CurrentInstance + " = ?, "
      + CW_CheckOutTime + " = ?, "
      + CW_CheckInTime + " = NULL"
      + " WHERE " + CW_WORKID_EQUALS;
  
  /**
   * SQL evaluates every SET expression against the row as it was before the update, so
   * previous_instance receives the old owner even though current_instance is set to NULL in the
   * same statement. A successful check-in resets defer_count to 0, restarting the backoff schedule
   * in getDeferTime. defer_time and status are left as they are.
   */
  private static final String CHECKIN_COMMAND_WORK
    = "UPDATE command_work " + CW_ALIAS + " SET "
      + CW_PreviousInstance + " = " + CW_CurrentInstance + ","
      + CW_CurrentInstance + " = NULL, "
      + CW_CheckInTime + " = ?, "
      + CW_DeferCount + " = 0 "
      + " WHERE " + CW_WORKID_EQUALS
      + " AND " + CW_CURRENT_INSTANCE_EQUALS;
  
  /**
   * Same check-in as above, but it writes the backoff state computed in checkInWorkDefer instead
   * of resetting the count.
   */
  private static final String CHECKIN_COMMAND_WORK_DEFER
    = "UPDATE command_work " + CW_ALIAS + " SET "
      + CW_PreviousInstance + " = " + CW_CurrentInstance + ","
      + CW_CurrentInstance + " = NULL, "
      + CW_CheckInTime +  " = ?, "
      + CW_DeferCount + " = ?, "
      + CW_DeferTime +  " = ?, "
      + CW_Status + " = ?"
      + " WHERE " + CW_WORKID_EQUALS
      + " AND " + CW_CURRENT_INSTANCE_EQUALS;

  /**
   * Checks in every row held by one instance, with no work id test; zero matches is not an error.
   * Like a normal check-in, it resets defer_count but leaves status and defer_time untouched.
   */
  private static final String CHECKIN_COMMANDS_FOR_INSTANCE
    = "UPDATE command_work " + CW_ALIAS + " SET "
      + CW_PreviousInstance + " = " + CW_CurrentInstance + ","
      + CW_CurrentInstance + " = NULL, "
      + CW_CheckInTime + " = ?, "
      + CW_DeferCount + " = 0"
      + " WHERE " + CW_CurrentInstance + " = ?"; 
  
  private static final String QUERY_CHECKED_OUT_TO_INSTANCE
    = "SELECT workId FROM command_work " + CW_ALIAS
      + " WHERE " + CW_WORKID_EQUALS
      + " AND " + CW_CURRENT_INSTANCE_EQUALS;    

  /**
   * Only the owning instance can change the stage.
   */
  private static final String UPDATE_COMMAND_STAGE
    = "UPDATE command_work " + CW_ALIAS + " SET "
      + CW_CommandStage + " = ? "      
      + " WHERE " + CW_WORKID_EQUALS
      + " AND " + CW_CURRENT_INSTANCE_EQUALS;   
  
  
  //
  // Commands distribution control queries
  //
  static final String SELECT_ACTIVE_APPS
    = "SELECT ar.application"
      + " FROM ess_app_registration ar"
      + " WHERE ar.active='Y'"
      + " AND ar.deployed='Y'";   
  /**
   * The placeholder is the instance id; only apps that are active and deployed on that instance
   * are listed.
   */
  static final String SELECT_ACTIVE_APPS_FOR_INSTANCEID
    = SELECT_ACTIVE_APPS
      + " AND ar.instance_id = ?";
  
  /**
   * A quoted list of the command types whose needsApplication() is true; for example, two such
   * types A and B give ('A','B'). It is built once at class load.
   */
  static final String SQL_CMDTYPE_NEEDING_APP
    = "(" + sqlList_CmdTypeNeedingApplication() + ")";
  
  /**
   * A row is available when no instance holds it, its status is Enabled, and either its command
   * type needs no application or its application is among this instance's active, deployed apps.
   * Rows whose store_version is above this instance's processing version are skipped; a NULL
   * store_version matches every instance. The placeholders are the instance id and the processing
   * version.
   */
  private static final String BASE_COND_AVAILABLE_WORK
    = "(" + CW_CurrentInstance + " IS NULL)"
      + " AND (" + CW_Status + " = " + WorkStatus.Enabled.value() + ")"
      + " AND ("
        + "("
          + CW_CommandType + " NOT IN " + SQL_CMDTYPE_NEEDING_APP
        + ")"
        + " OR "
        + "("
          + CW_CommandType + " IN " + SQL_CMDTYPE_NEEDING_APP
          + " AND "
          + CW_Application + " IN (" + SELECT_ACTIVE_APPS_FOR_INSTANCEID + ")"
        + ")"
      + ")"  
      + " AND (" + CW_StoreVersion + " IS NULL OR " + CW_StoreVersion + " <= ?" + ")";
    
  private static final String AVAILABLE_WORK_QUERY 
    = "SELECT "
      + SqlUtil.buildSelectList(CW_WorkId, CW_CurrentInstance)
      + " FROM command_work " + CW_ALIAS
      + " WHERE " + BASE_COND_AVAILABLE_WORK;
      
  /**
   * Candidates are ordered highest esspriority first, then oldest entry, and getAvailableWork
   * tries them in that order.
   */
  private static final String AVAILABLE_WORK_ORDERBY
    = " ORDER BY "
      + CW_EssPriority + " desc, "
      + CW_EntryTime + " asc";
  
  /**
   * A deferred row becomes eligible once its defer_time is at or before the bound current time; a
   * NULL defer_time never holds a row back.
   */
  private static final String COND_DEFER_TIME
    = "(" + CW_DeferTime + " is null or " + CW_DeferTime + " <= ?)";   
  
  // Outer query wrapping the available work query to limit the number of rows returned.
  private static final String AVAILABLE_WORK_OUTER_SELECT_PRE
    = "SELECT " 
        + SqlUtil.buildSelectList(CommandWorkField.WorkId.dbField(), CommandWorkField.CurrentInstance.dbField())
        + " FROM (";
  
  /**
   * rownum is counted over the ordered inner rows, so a bound of 10 returns at most 10 work ids.
   * The outer list uses bare column names because the inner select exposes the cw columns under
   * their unqualified names.
   */
  private static final String AVAILABLE_WORK_OUTER_SELECT_POST = ") WHERE rownum <= ?";
  
  private final RtsSqlExecutor m_sqlExecutor;
  
  //
  // Constructor
  //
  
  public RtsCommandStore(EssMessages messages, 
                         ContainerInfo containerInfo, 
                         int currentProcessingVersion
                        )
  {
    super(null);
    // initialize tracer before assigning it
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    useTracer(tracer);
     
    RtsHelper rtsHelper = new RtsHelper(messages, tracer);
    rtsHelper.setProcessGroup(containerInfo.getProcessGroup());
    rtsHelper.setIsolationGroup(containerInfo.getIsolationGroup());
    rtsHelper.setInstanceId(containerInfo.getInstanceId());
    // The processing version set here is later bound against store_version in the available-work
    // query.
    rtsHelper.setProcessingVersion(currentProcessingVersion);
    useRtsHelper(rtsHelper);
    
    m_sqlExecutor = new RtsSqlExecutor(rtsHelper, tracer, TRC_CLASS_NAME);
  }

  //
  // Command store interfaces
  //
  
  /**
   * Find command that can be processed in the current instance and checkout
   * work to the current instance. Returns the command that was found and 
   * checked out; null if no command available to process.
   * 
   * There could be multiple (this) threads executing this in the same instance.
   * There could also be multiple instances executing this at the same time, one 
   * instance per JVM. If there are threads (either from same or different 
   * instances) who found the same work and only one succeeded in checking out
   * a work item, the others will compare another entry. The threads that do
   * not check out work will have null as the result.
   * 
   * The work item in consideration is one that is either not restricted to
   * an application or belongs to an active registered application for
   * the current instance. There must be no other instance
   * which the work item is auto checked out to (i.e., has current_instance set 
   * to that other instance). And the work status is enabled and the defer 
   * time is null or past due..
   * 
   * 
   * @param rsh the runtime service handle
   * @param customFilter optional additional filter condition; null if none
   * @return the command found; null if none.
   * @throws EssCoreException  for errors
   */
  public Command getAvailableWork(final RuntimeServiceHandle rsh, String customFilter)
                throws EssCoreException
  {
    final String methodName = "getAvailableWork";
    
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
      tracer().entering(TRC_CLASS_NAME, "getAvailableWork");

    // Build the query
    boolean includeDeferTime = true;
    int maxRows = MAX_ROWS_RETURNED;
    final SqlStmtInfo sqlInfo = buildAvailableWorkStmt(customFilter, includeDeferTime, maxRows);
    
    RtsSqlStmtHelper<CmdElement> stmtHelper 
    = new RtsSqlStmtHelper<CmdElement>(sqlInfo, "getAvailableWork")
      {
        @Override
        void processQueryResult(ResultSet rset) 
                        throws SQLException, EssCoreException
        {
          // rset should have only 
          //  CW_WORKID, CW_CURRENT_INSTANCE
          while (rset.next())
          {
            String workId = rset.getString(1);
            // This is always NULL given BASE_COND_AVAILABLE_WORK. fetchCommand then re-tests
            // current_instance IS NULL under the lock, which catches a row checked out by someone
            // else after this query ran.
            String currentProcessor = rset.getString(2);
        
            // Checkout and fetch the command. 
            CmdElement element = checkOutAndFetchCommand(rsh, workId, currentProcessor, 
                                                         SqlLockAction.NoWait);
            // A null result means another thread or instance holds the row lock (the NoWait error
            // is ignored in fetchCommand) or has already checked the row out. The loop moves on to
            // the next candidate in priority order.
            if (null != element)
            {
              // found and checked out.
              setResult(element);
              // Only one command is checked out per call; the remaining candidates are left
              // untouched.
              break;            
            }
          } // while this row
        
        }
        @Override
        void onSQLException(SQLException sqle) throws EssStoreAccessException
        {
          String exm = essMessages().exmCpGetAvailableWork();
          throw new EssStoreAccessException(exm, sqle);
        }
      };
      
    // execute and get result
    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
    
    CmdElement element = stmtHelper.getResult();
    Command command = null;
    if (null != element)
    {
      command = element.m_command;
      // extractCommand substituted Initial for a NULL stage, and the substitute is written back
      // here so later reads see it. setCommandStage requires current_instance to be this instance,
      // which markWorkCheckedOut has just set through the same handle.
      if (element.m_wasCmdStageNull)
      {
        // Some upgraded store could have null in CommandStage;  
        // Update it to Initial now;
        try
        {
          setCommandStage(rsh,
                          command.getWorkId(), 
                          getInstanceId(), 
                          command.getCommandStage()
                          );
        }
        catch (EssNotCheckedOutException ex)
        {
          // robust diagnostic
          EssCoreException ne = new EssCoreException(ex);
          // Rethrown wrapped in a plain EssCoreException, so callers of getAvailableWork see a
          // general failure rather than a not-checked-out condition.
          throw ne;
        }        
      }
    }    
    
    if (logEnterExit)
    {
      String workId = (null == command) ? null : command.getWorkId();
      StringBuilder sbtr = new StringBuilder(300);
      sbtr.append("workId=").append(workId);
      sbtr.append(", command=").append(command);
      if (command != null)
      {
        sbtr.append(", cmdType=").append(command.getCommandType());
        sbtr.append(", cmdStage=").append(command.getCommandStage());
        sbtr.append(", reqId=").append(Utils.reqIdStr(command.getRequestId()));
      }
      tracer().exiting(TRC_CLASS_NAME, "getAvailableWork", sbtr.toString());
    }

    return command;
  }
  
  /**
   * Select for update of the table row for command work. Location of update is via 
   * the specified work id and instance id. No lock is acquired when the specified 
   * instance id does not belong to the current instance
   * 
   * @param rsh         the runtime service handle
   * @param workId      the work id identifying the work to update
   * @param instanceId  the instance id. 
   * @throws EssStoreLockException    if a lock request fails because some other 
   *                                  thread locks the row
   * @throws EssNotCheckedOutException if no row can be selected because
   *                                   the workId is not for instanceId
   * @throws EssCoreException  for other errors
   */
  public void lockWork(final RuntimeServiceHandle rsh, final String workId, final String instanceId)
                throws EssStoreLockException, EssNotCheckedOutException, EssCoreException
  {
    final String methodName = "lockWork";
    
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
      tracer().entering(TRC_CLASS_NAME, "lockWork", workId, instanceId);

    // Bind variables
    final SqlBindList bindList = new SqlBindList();
    final String strSql = LOCK_COMMAND_WORK_NOWAIT;   
    
    // work_id
    bindList.addString(workId);
    
    // where instance_id = this instance
    bindList.addString(instanceId);
    
    RtsSqlStmtHelper<Void> stmtHelper 
        = new RtsSqlStmtHelper<Void>(strSql, bindList, "lockWork")
          {
            @Override
            void processQueryResult(ResultSet rset) 
                            throws SQLException, EssNotCheckedOutException, EssCoreException
            {
              // No row means the work id is missing or held by another instance; both are reported
              // as not checked out.
              boolean haveRow = rset.next();
              if (!haveRow)
              {
                String exm = essMessages().exmCpNotCheckedOutErr(workId, instanceId);
                throw new EssNotCheckedOutException(exm);
              }
            }        
            @Override
            void onSQLException(SQLException sqle)
                            throws EssCoreException
            {
              // NOWAIT makes a held lock fail at once. Busy or deadlock becomes
              // EssStoreLockException and anything else becomes EssStoreAccessException, with the
              // transaction marked rollback-only first in both cases.
              setRollbackOnly(rsh);
              if (RtsUtil.isResourceBusyOrDeadlock(sqle))
              {
                String exm = essMessages().exmCpLockWorkErr(workId, instanceId);
                throw new EssStoreLockException(exm, sqle);
              }
              else
              {
                String exm = essMessages().exmCpAccessWork(workId);
                throw new EssStoreAccessException(exm, sqle);
              }
            }          
        };
        
    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper); 
       
    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, "lockWork", workId);
  }     

  /**
   * Fetch a Command that contains only some basic command fields.
   * Any rows retrieved when executing this operation are not locked.
   * 
   * @param rsh         the runtime service handle
   * @param workId      the work id identifying the work to fetch
   * @return            the basic command; null if not found
   * @throws EssCoreException  for errors
   */
  public Command getBasicCommand(final RuntimeServiceHandle rsh, final String workId)
                   throws EssCoreException
  {
    final String methodName = "getBasicCommand";
    
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
      tracer().entering(TRC_CLASS_NAME, "getBasicCommand", workId);
    
    // Bind variables
    final SqlBindList bindList = new SqlBindList();
    final String strSql = FETCH_BASIC_COMMAND_FOR_WORKID;   
    
    // work_id
    bindList.addString(workId);    
    
    RtsSqlStmtHelper<Command> stmtHelper 
        = new RtsSqlStmtHelper<Command>(strSql, bindList, "getBasicCommand")
          {
            @Override
            void processQueryResult(ResultSet rset) 
                            throws SQLException, EssCoreException
            {
              if (rset.next())
              {
                CmdElement element = extractCommand(rset/*resultSet*/, true/*isBasicCmd*/);
                setResult(element.m_command);
              }
            }        
            @Override
            void onSQLException(SQLException sqle)
                            throws EssCoreException
            {
              String exm = essMessages().exmCpAccessWork(workId);
              throw new EssStoreAccessException(exm, sqle);
            }          
        };
        
    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
    Command command = stmtHelper.getResult();
    
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(300);
      sbtr.append("workId=").append(workId);
      sbtr.append(", command=").append(command);
      if (null != command)
      {
        sbtr.append(", cmdType=").append(command.getCommandType());
        sbtr.append(", cmdStage=").append(command.getCommandStage());
        sbtr.append(", reqId=").append(Utils.reqIdStr(command.getRequestId()));
      }
      tracer().exiting(TRC_CLASS_NAME, "getBasicCommand", sbtr.toString());
    }
    return command;
  }      

  /**
   * Update the column "workstage" of this row to the specified value.
   * Update happens only if the row belongs to the specified instance id.
   * 
   * @param rsh         the runtime service handle
   * @param workId      the work id identifying the row
   * @param instanceId  the instance id to identify the instance to update for
   * @param cmdStage    the new stage value
   * @throws EssNotCheckedOutException if workId is not checked out to instanceId
   * @throws EssCoreException  for other error
   */
  public void setCommandStage(final RuntimeServiceHandle rsh, final String workId, 
                              final String instanceId, 
                              final CommandStage cmdStage)
                throws EssNotCheckedOutException, EssCoreException
  {
    final String methodName = "setCommandStage";
    
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
      tracer().entering(TRC_CLASS_NAME, "setCommandStage", cmdStage, workId);    
    
    // Bind variables
    final SqlBindList bindList = new SqlBindList();
    final String strSql = UPDATE_COMMAND_STAGE;
    
    // new work_stage
    bindList.addString(essToRtsCommandStage(cmdStage));
    
    // work_id
    bindList.addString(workId);
    
    // current_instance
    bindList.addString(instanceId);

    RtsSqlStmtHelper<Void> stmtHelper 
        = new RtsSqlStmtHelper<Void>(strSql, bindList, "setCommandStage")
          {
            @Override
            void processUpdateResult(int updateCount) 
                             throws SQLException, EssNotCheckedOutException
            {
              // An update count other than 1 means the row is absent or its current_instance
              // differs; either case surfaces as EssNotCheckedOutException.
              if (updateCount != 1)
              {
                String exm = essMessages().exmCpNotCheckedOutErr(workId, instanceId);
                throw new EssNotCheckedOutException(exm);
              }
            }          
            @Override
            void onSQLException(SQLException sqle)
                            throws EssCoreException
            {
              setRollbackOnly(rsh);
              String exm = essMessages().exmCpAccessWork(workId);
              throw new EssStoreAccessException(exm, sqle);
            }          
        };
        
    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper); 
    
    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, "setCommandStage", workId);    
    
  }

  /**
   * Delete a row of this command work, provided it belongs to the specified
   * current_instance.
   * 
   * @param rsh the runtime service handle
   * @param workId the work id to delete for
   * @param currentInstance the instance to identify which instance the work 
   *                        must belong to
   * @throws EssNotCheckedOutException if the work does not belong to currentInstance
   * @throws EssCoreException for other error
   */
  public void removeWork(final RuntimeServiceHandle rsh, final String workId, final String currentInstance)
                throws EssNotCheckedOutException, EssCoreException
  {
    final String methodName = "removeWork";
    
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
      tracer().entering(TRC_CLASS_NAME, "removeWork",  workId, currentInstance);   
    
    // Bind variables
    final SqlBindList bindList = new SqlBindList();
    final String strSql = DELETE_COMMAND_FOR_WORKID;
    
    // work_id
    bindList.addString(workId);
    
    // current_instance
    bindList.addString(currentInstance);
    
    RtsSqlStmtHelper<Void> stmtHelper 
        = new RtsSqlStmtHelper<Void>(strSql, bindList, "removeWork")
          {
            @Override
            void processUpdateResult(int updateCount) 
                             throws SQLException, EssNotCheckedOutException
            {
              // Only the current owner can delete; a row held by another instance or already gone
              // gives an update count of 0.
              if (updateCount != 1)
              {
                String exm = essMessages().exmCpNotCheckedOutErr(workId, currentInstance);
                throw new EssNotCheckedOutException(exm);
              }
            }          
            @Override
            void onSQLException(SQLException sqle)
                            throws EssCoreException
            {
              setRollbackOnly(rsh);
              String exm = essMessages().exmCpDeleteWork(workId);
              throw new EssStoreAccessException(exm, sqle);
            }          
        };
        
    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);    
    
    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, "removeWork");      
  }

  /**
   * Remove all command work for the specified request id.
   * 
   * @param rsh the runtime service handle
   * @param requestId the request id for finding the commands. 
   * @throws EssCoreException for any error. 
   */
  public void removeWorkForRequest(final RuntimeServiceHandle rsh, final long requestId)
                throws EssCoreException
  {
    final String methodName = "removeWorkForRequest";
    
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
      tracer().entering(TRC_CLASS_NAME, "removeWorkForRequest",  Utils.reqIdStr(requestId));   
    
    // Bind variables
    final SqlBindList bindList = new SqlBindList();
    final String strSql = DELETE_COMMANDS_FOR_REQUEST;
    
    // request_id
    bindList.addLong(requestId);
    
    RtsSqlStmtHelper<Void> stmtHelper 
        = new RtsSqlStmtHelper<Void>(strSql, bindList, "removeWorkForRequest")
          {
            // Rows of the request are deleted whichever instance holds them; zero rows is only
            // traced, not an error.
            @Override
            void processUpdateResult(int updateCount) 
                             throws SQLException, EssNotCheckedOutException
            {
              if (tracer().isLoggable(Level.FINE))
                tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName,
                    "Removed in {0} command work for request {1}",
                    Integer.toString(updateCount), Utils.reqIdStr(requestId));
            }          
            @Override
            void onSQLException(SQLException sqle)
                            throws EssCoreException
            {
              setRollbackOnly(rsh);
              String exm = essMessages().exmCpDeleteWorkForRequest(requestId);
              throw new EssStoreAccessException(exm, sqle);
            }          
        };
        
    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);    
    
    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, "removeWorkForRequest");      
  }
  
  /**
   * Check in the work specified by a row in command work, provided it was 
   * was checked out to the specified instance. When checked in, the value for 
   * 'previous_instance' is set to what's in current_instance; current_instance
   * is set to NULL.  
   * 
   * @param rsh the runtime service handle 
   * @param workId the work id specifying the row to check in 
   * @param currentInstance the instance to verify 
   * @throws EssNotCheckedOutException if no such row exists for the current instance
   * @throws EssCoreException for other error
   */
  public void checkInWork(final RuntimeServiceHandle rsh, final String workId, final String currentInstance)
                throws EssNotCheckedOutException, EssCoreException
  {
    final String methodName = "checkInWork";
    
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
      tracer().entering(TRC_CLASS_NAME, "checkInWork", workId, currentInstance);   
    
    // Bind variables
    final Timestamp currentTime = getCurrentTimeAsTimestamp();
    final SqlBindList bindList = new SqlBindList();
    final String strSql = CHECKIN_COMMAND_WORK;
    
    // check_in_time
    bindList.addTimestamp(currentTime, sqlReferenceCalendar());
    
    // where work_id = this work
    bindList.addString(workId);
    
    // where current_instance = this instance
    bindList.addString(currentInstance);
    
    RtsSqlStmtHelper<Void> stmtHelper 
        = new RtsSqlStmtHelper<Void>(strSql, bindList, "checkInWork")
          {
            @Override
            void processUpdateResult(int updateCount) 
                             throws SQLException, EssNotCheckedOutException
            {
              // A count of 0 means the work id is absent or checked out elsewhere.
              if (updateCount != 1)
              {
                String exm = essMessages().exmCpNotCheckedOutErr(workId, currentInstance);
                throw new EssNotCheckedOutException(exm);
              }
            }          
            @Override
            void onSQLException(SQLException sqle)
                            throws EssCoreException
            {
              setRollbackOnly(rsh);
              String exm = essMessages().exmCpCheckInWork(workId);
              throw new EssStoreAccessException(exm, sqle);
            }          
        };
        
    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);    
    
    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, "checkInWork");      
  }     

  /**
   * For workid as specified by a row in table command work, set
   * work status to disabled and increment the defer count, if defer 
   * count of the row has reached the max retry count.
   * Otherwise, increment the defer count and computer a new defer time
   * based on threshold. 
   * Update the work identified by workId, whose corresponding 
   * current_instance is the specified currentInstance. 
   * If the current_instance is something else, no update occurs
   * 
   * @param rsh the runtime service handle 
   * @param workId the work id specifying the row to check in 
   * @param currentInstance the instance to verify 
   * @throws EssNotCheckedOutException if no such row exists for the current instance
   * @throws EssCoreException for other error
   */
  public void checkInWorkDefer(final RuntimeServiceHandle rsh, final String workId, final String currentInstance)
                   throws EssNotCheckedOutException, EssCoreException
  {
    final String methodName = "checkInWorkDefer";
    
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
      tracer().entering(TRC_CLASS_NAME, "checkInWorkDefer", workId);
    
    // Count and status are read without a lock, and ownership is tested only by the UPDATE below.
    // A row that exists but belongs to another instance therefore fails there with
    // EssNotCheckedOutException. A missing row is reported the same way before anything is
    // written.
    WorkElement element = fetchWorkElement(rsh, workId);
    if (null == element)
    {
      String exm = essMessages().exmCpNotCheckedOutErr(workId, currentInstance);
      throw new EssNotCheckedOutException(exm);
    }
    
    // Determine the status, defer time, and defer count to use
    WorkStatus                  status = null;
    Timestamp                   deferTime = null;
    int        deferCount = element.m_deferCount;
    // Once a row has been deferred MAX_DEFER_COUNT (15) times, it is disabled instead of
    // rescheduled. Disabled rows fail the status test in BASE_COND_AVAILABLE_WORK, so
    // getAvailableWork no longer picks them up. The count still goes up, so a row disabled this
    // way is stored with 16.
    if (deferCount >= MAX_DEFER_COUNT)
    {
      status = WorkStatus.Disabled;
      deferTime = null;
      deferCount ++;
    }
    else
    {
      // Below the limit the stored status is kept, and the backoff is chosen from the count before
      // it is incremented. For example, a row stored with count 0 gets a 15 s delay and is written
      // back with count 1.
      status = element.m_status; // status may be enabled or disabled
      deferTime = getDeferTime(deferCount);
      deferCount ++;
    }
    
    if (tracer().isLoggable(Level.FINE))
    {
      String deferTimeStr = (null == deferTime) ? null : deferTime.toString();
      tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, 
                "Deferring workId {0}: deferCount={1}, deferTime=[{2}], status={3}, reqId={4}, cmdType={5}",
                workId, deferCount, deferTimeStr, status, Utils.reqIdStr(element.m_requestId), element.m_cmdTypeStr);        
    }
    
    // Bind variables
    final Timestamp checkInTime = getCurrentTimeAsTimestamp();
    final SqlBindList bindList = new SqlBindList();
    // Binds must follow the placeholder order of CHECKIN_COMMAND_WORK_DEFER: check-in time, defer
    // count, defer time, status, then work id and instance for the WHERE clause.
    final String strSql = CHECKIN_COMMAND_WORK_DEFER;
    
    // Bind variable for check_in_time
    bindList.addTimestamp(checkInTime, sqlReferenceCalendar());    
    
    // Bind variable for defer_count, defer_time, status
    bindList.addInteger(deferCount);
    bindList.addTimestamp(deferTime, sqlReferenceCalendar());
    bindList.addInteger(status.value());
    
    // where work_id = this work
    bindList.addString(workId);
    
    // where current_instance = this instance
    bindList.addString(currentInstance);
    
    RtsSqlStmtHelper<Void> stmtHelper 
    = new RtsSqlStmtHelper<Void>(strSql, bindList, "checkInWorkDefer")
      {
        @Override
        void processUpdateResult(int updateCount) 
                         throws SQLException, EssNotCheckedOutException
        {
          // The ownership test happens here, not in fetchWorkElement.
          if (updateCount != 1)
          {
            String exm = essMessages().exmCpNotCheckedOutErr(workId, currentInstance);
            throw new EssNotCheckedOutException(exm);
          }
        }          
        @Override
        void onSQLException(SQLException sqle)
                        throws EssCoreException
        {
          setRollbackOnly(rsh);
          String exm = essMessages().exmCpCheckInWork(workId);
          throw new EssStoreAccessException(exm, sqle);
        }          
    };
    
    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);  
    
    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, "checkInWorkDefer");    
  }      
  
  /**
   * Set column current_instance to null, which checks in all rows for the
   * instance specified.
   * No exception is thrown in case no row is updated. At the end of this
   * method, all these work is now available to all instances, but the
   * method does not wait for availability.
   * 
   * @param rsh the runtime service handle. 
   * @param currentInstance the instance to check in
   * @throws EssCoreException for errors
   */
  public void checkInWorkForInstance(final RuntimeServiceHandle rsh, final String currentInstance)
                throws EssCoreException
  {
    final String methodName = "checkInWorkForInstance";
    
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
      tracer().entering(TRC_CLASS_NAME, "checkInWorkForInstance", currentInstance);
    
    // Bind variables
    final Timestamp checkInTime = getCurrentTimeAsTimestamp();
    final SqlBindList bindList = new SqlBindList();
    final String strSql = CHECKIN_COMMANDS_FOR_INSTANCE;
    
    // check_in_time
    bindList.addTimestamp(checkInTime, sqlReferenceCalendar());
    
    // current_instance
    bindList.addString(currentInstance);
    
    RtsSqlStmtHelper<Void> stmtHelper 
        = new RtsSqlStmtHelper<Void>(strSql, bindList, "checkInWorkForInstance")
          {
            @Override
            void processUpdateResult(int updateCount) 
            {
              if (tracer().isLoggable(Level.FINEST))
              {
                tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, 
                          "Checked in {0} commands for instance {1}", updateCount, currentInstance);
              }
            }          
            @Override
            void onSQLException(SQLException sqle)
                            throws EssCoreException
            {
              setRollbackOnly(rsh);
              String exm = essMessages().exmCpCheckInWorkForInstance(currentInstance);
              throw new EssStoreAccessException(exm, sqle);
            }          
        };
        
    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
    
    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, "checkInWorkForInstance");
  }
  
  /**
   * Check whether a row of command work is checked out to a specific instance.
   * The caller could be the instance that we want to find out (i.e., 
   * instanceId == this instance id) or another instance that want to check
   * on the selected instance.
   * 
   * @param rsh        the runtime service handle
   * @param workId     the work id to check
   * @param instanceId the instance id that we want to find out whether the 
   *                   work is currently tagged to
   * @return true if the specified work is currently checked out to the instance.
   * @throws EssCoreException for errors
   */
  public boolean isWorkCheckedOutToInstance(final RuntimeServiceHandle rsh, final String workId, final String instanceId)
                           throws EssCoreException
  {
    final String methodName = "isWorkCheckedOutToInstance";
    
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("workId=").append(workId);
      sbtr.append(", instanceId=").append(instanceId);
      tracer().entering(TRC_CLASS_NAME, "isWorkCheckedOutToInstance", instanceId);
    }    
    
    // Bind variables
    final SqlBindList bindList = new SqlBindList();
    final String strSql = QUERY_CHECKED_OUT_TO_INSTANCE;
    
    // work_id
    bindList.addString(workId);
    
    // where current_instance = this instance
    bindList.addString(instanceId);
    
    RtsSqlStmtHelper<Boolean> stmtHelper 
    = new RtsSqlStmtHelper<Boolean>(strSql, bindList, "isWorkCheckedOutToInstance")
      {
        @Override
        void processQueryResult(ResultSet rset) 
                        throws SQLException, EssCoreException
        {
          boolean haveRow = rset.next();
          // Nothing is locked, so the answer holds only for the moment of the query.
          setResult(haveRow);
        }        
        @Override
        void onSQLException(SQLException sqle)
                        throws EssStoreAccessException
        {
          String exm = essMessages().exmCpAccessWork(workId);
          throw new EssStoreAccessException(exm, sqle);
        }          
    };
    
    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
    boolean isWorkCheckedOut = stmtHelper.getResult();
    
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("isWorkCheckedOut=").append(isWorkCheckedOut);
      sbtr.append(", workId=").append(workId);
      sbtr.append(", instanceId=").append(instanceId);
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    return isWorkCheckedOut;
  }
  
  //
  // Private methods
  //  
  
  /**
   * Checkout and fetch command for the specified workId and current instance.
   * The current instance must match the in-store value depicted by the 
   * parameter currentInstance
   * 
   * @param rsh the runtime service handle used for tracking rows updated
   *            when executing the CHECKOUT_COMMAND_WORK statement
   * @param workid the work id identifying the row to get the command for.
   * @param currentInstance the current instance to check that tries to get the
   *        command. 
   * @param lockAction specifies whether and how a lock will be obtained for the
   *        resultset rows of the query that fetches the command from the
   *        command_work table.
   * @return CmdElement if successful, null if there's no command 
   *         (possibly because another instance check out the command finding 
   *         by this instance). 
   * @throws EssCoreException for errors
   */
  private CmdElement checkOutAndFetchCommand(RuntimeServiceHandle rsh, String workId, 
                                               String currentInstance, SqlLockAction lockAction)
              throws EssCoreException
  {
    // The fetch must come before the update. The fetch takes the row lock and re-checks ownership,
    // and the check-out UPDATE has no ownership test of its own.
    CmdElement cmdElement = fetchCommand(rsh, workId, currentInstance, lockAction);
    if (null != cmdElement)
    {
      markWorkCheckedOut(rsh, workId); 
    }
    return cmdElement;
  }
    
  /**
   * Mark the specified work as checked out to this instance.
   * 
   * @param rsh the runtime service handle
   * @param workId the workid for identifying the work to update.
   * @throws EssCoreException for errors
   */
  private void markWorkCheckedOut(RuntimeServiceHandle rsh, String workId)
              throws EssCoreException
  {
    final String methodName = "markWorkCheckedOut";
    final boolean logEnterExit = tracer().isLoggable(Level.FINEST);
    
    if (logEnterExit)
      tracer().entering(TRC_CLASS_NAME, methodName, workId);
    
    // Bind variables
    final Timestamp checkOutTime = getCurrentTimeAsTimestamp();
    // The new owner is getInstanceId(), not a parameter, so work is always checked out to the
    // running instance.
    final SqlBindList bindList = new SqlBindList();
    final String strSql = CHECKOUT_COMMAND_WORK;
    
    // current_instance
    bindList.addString(getInstanceId());
    
    // checkout_time
    bindList.addTimestamp(checkOutTime, sqlReferenceCalendar());
    
    // where work_id = this work
    bindList.addString(workId);
    
    RtsSqlStmtHelper<Void> stmtHelper 
        = new RtsSqlStmtHelper<Void>(strSql, bindList, "markWorkCheckedOut")
          {
            @Override
            void processUpdateResult(int updateCount) 
            {
              // A miss is only traced, and checkOutAndFetchCommand still returns the command it
              // fetched.
              if (updateCount != 1)
              {
                if (tracer().isLoggable(Level.FINE))
                  tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, 
                                "Nothing updated for workId {0}", workId);
              }
            }          
            @Override
            void onSQLException(SQLException sqle)
                            throws EssCoreException
            {
              setRollbackOnly(rsh);
              String exm = essMessages().exmCpUpdateWork(workId);
              throw new EssStoreAccessException(exm, sqle);
            }          
        };
        
    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);      

    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, "markWorkCheckedOut");
  }
   
  /**
   * Build the sql statement for selecting available work and the bind list 
   * for the statement, according to optional input.
   * 
   * @param customFilter optional additional filtering parameters.
   *        null if there's nothing to add.
   * @param includeDeferTime if true, include the defer_time restriction
   * @param maxRows  max number of rows from returning work resultset, after
   *                 which query to be stopped. If <= 0, there's no limit
   * @return the SqlStmtInfo object for the statement built
   * @throws EssCoreException
   */
  private SqlStmtInfo buildAvailableWorkStmt(String customFilter, boolean includeDeferTime, int maxRows)
                    throws EssCoreException
  {
    // Binds are added in the order their placeholders appear in the final text: instance id
    // (apps subquery), then processing version (store_version), then current time (defer_time,
    // optional), then the rownum limit. The custom filter is pasted in verbatim and gets no bind,
    // so it must not contain placeholders or every later bind shifts.
    SqlBindList bindList = new SqlBindList();
    StringBuilder sb = new StringBuilder(500); 
    
    // add query proper
    sb.append(AVAILABLE_WORK_QUERY);
    
    // add bind for the active-apps instance_id
    bindList.addString(getInstanceId());
    
    // bind for rtsVersion
    bindList.addInteger(rtsHelper().getProcessingVersion());
    
    // add clause for defer time
    if (includeDeferTime)
    {
      Timestamp currentTime = getCurrentTimeAsTimestamp();
      sb.append(" AND ");
      sb.append(COND_DEFER_TIME);
      
      // add bind for defer time
      bindList.addTimestamp(currentTime, sqlReferenceCalendar());
    }

    // add custom filter in parenthesis if given
    if (null != customFilter)
    {
      sb.append(" AND ");
      sb.append("(");
      // The parentheses keep an OR inside the filter from escaping the surrounding AND chain.
      sb.append(customFilter);
      sb.append(")");
    }
    
    // add the order by
    sb.append(AVAILABLE_WORK_ORDERBY);
    
    // add nested query to limit rownum
    if (maxRows > 0)
    {
      // The outer select is added only after ORDER BY is in place, so the ordering stays inside
      // the subquery and rownum takes the first rows of that order.
      sb.insert(0, AVAILABLE_WORK_OUTER_SELECT_PRE);
      sb.append(AVAILABLE_WORK_OUTER_SELECT_POST);
      
      // add bind for rownum limit
      bindList.addInteger(maxRows);
    }
    
    return new SqlStmtInfo(sb.toString(), bindList);
  }  
  
  /**
   * Fetch work information element.
   * Select for update is not used.
   * 
   * @param rsh the runtime service handle
   * @param workId the work id to fetch
   * @return WorkElement object; null if row with workId is not found.
   * @throws EssCoreException
   */
  private WorkElement fetchWorkElement(final RuntimeServiceHandle rsh, final String workId) 
                          throws EssCoreException
  {
    final String methodName = "fetchWorkElement";
    final boolean logEnterExit = false;

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("workId=").append(workId);
      tracer().entering(TRC_CLASS_NAME, "fetchWorkElement", sbtr.toString());
    }
        
    String strSql = FETCH_WORK_ELEMENT;
    final SqlBindList bindList = new SqlBindList();
    bindList.addString(workId);
    
    RtsSqlStmtHelper<WorkElement> stmtHelper 
        = new RtsSqlStmtHelper<WorkElement>(strSql, bindList, "fetchWorkElement")
          {
            @Override
            void processQueryResult(ResultSet rset) 
                            throws SQLException, EssCoreException
            {
              if (rset.next())
              {
                WorkElement element = new WorkElement();
                // Positions follow the FETCH_WORK_ELEMENT select list, so reordering that list
                // breaks these reads.
                element.m_workId = rset.getString(1);
                int value = rset.getInt(2);
                // A stored status other than 0 or 1 makes WorkStatus.valueOf throw
                // IllegalArgumentException out of this callback.
                element.m_status = WorkStatus.valueOf(value);
                element.m_deferCount = rset.getInt(3);
                element.m_requestId = rset.getLong(4);
                element.m_cmdTypeStr = rset.getString(5);
                setResult(element);
              }
            }
            @Override
            void onSQLException(SQLException sqle)
                            throws EssCoreException
            {
              String exm = essMessages().exmCpAccessWork(workId);
              throw new EssStoreAccessException(exm, sqle);
            }          
        };
        
    // execute and get result
    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
    
    WorkElement element = stmtHelper.getResult();
    
    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, "fetchWorkElement");
    
    return element;
  }
    
  /**
   * Fetch (select) a work row.
   * Select for update so the row to be exclusively locked to this caller's transaction.
   * 
   * @param rsh the runtime service handle
   * @param workId the work id to fetch for.
   * @param currentInstance the current instance to fetch work for
   * @param lockAction specifies whether and how a lock will be obtained for the
   *        resultset rows of the query for the row in the command_work table
   *        for getting a command to process.
   * @return CmdElement object or null if work not found.
   * @throws EssCoreException
   */
  private CmdElement fetchCommand(final RuntimeServiceHandle rsh, 
                                   final String workId, 
                                   final String currentInstance,
                                   final SqlLockAction lockAction
                                  ) 
                          throws EssCoreException
  {
    final String methodName = "fetchCommand";
    final boolean logEnterExit = tracer().isLoggable(Level.FINEST);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("workId=").append(workId);
      sbtr.append(", lockAction=").append(lockAction);
      sbtr.append(", currentInstance=").append(currentInstance);
      tracer().entering(TRC_CLASS_NAME, "fetchCommand", sbtr.toString());
    }
    
    // Bind variables
    final SqlBindList bindList = new SqlBindList();
    StringBuilder sbSql = new StringBuilder(300);
    sbSql.append(FETCH_COMMAND_FOR_WORKID);
    
    // work_id
    bindList.addString(workId);
    
    sbSql.append(" AND ");
    // A null instance selects only unowned rows and adds no bind; otherwise one bind is added. The
    // bind list must follow this branch exactly.
    if (null == currentInstance)
    {
      sbSql.append(CW_CURRENT_INSTANCE_IS_NULL);
    }
    else
    {
      sbSql.append(CW_CURRENT_INSTANCE_EQUALS);
      // current_instance for checking
      bindList.addString(currentInstance);
    }
    
    // The lock clause depends on lockAction. With NoLock the row stays unlocked, and the error
    // handling below skips rollback-only.
    RtsUtil.appendForUpdateClause(sbSql, lockAction);
    
    final boolean isLockAction = (SqlLockAction.NoLock != lockAction);
    
    RtsSqlStmtHelper<CmdElement> stmtHelper 
        = new RtsSqlStmtHelper<CmdElement>(sbSql.toString(), bindList,
                                               "fetchCommand")
          {
            @Override
            void processQueryResult(ResultSet rset) 
                            throws SQLException, EssCoreException
            {
              if (rset.next())
              {
                CmdElement element = extractCommand(rset, false/*isBasicCmd*/);
                setResult(element);
              }
            }
            @Override
            void onSQLException(SQLException sqle)
                            throws EssCoreException
            {
              boolean ignoreError = false;
              // With NoWait, a row locked by someone else is not an error: the result stays null
              // and the caller treats the work as unavailable. A deadlock is not ignored, because
              // only isResourceBusy is tested here.
              if (RtsUtil.isResourceBusy(sqle) 
                  && (SqlLockAction.NoWait == lockAction))
              {
                ignoreError = true;
              }
              
              if (!ignoreError)
              {
                // Only locking reads mark the transaction rollback-only; a failed plain select
                // leaves it usable.
                if (isLockAction)
                  setRollbackOnly(rsh);
                
                if (isLockAction && RtsUtil.isResourceBusyOrDeadlock(sqle))
                {
                  String exm = essMessages().exmCpLockWorkErr(workId, currentInstance);
                  throw new EssStoreLockException(exm, sqle);
                }
                else
                {
                  String exm = essMessages().exmCpAccessWork(workId);
                  throw new EssStoreAccessException(exm, sqle);
                }
              }
            }          
        };
  
    // execute and get result
    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
    
    CmdElement element = stmtHelper.getResult();
    
    if (logEnterExit)
    {
      String myWorkId = (null == element) ? null : element.m_command.getWorkId();
      tracer().exiting(TRC_CLASS_NAME, "fetchCommand", myWorkId);
    }
    
    return element;
  }
  
  /**
   * Extract a command from a resultset of any processing state. 
   * @param rset the resultset with row for one command
   * @param isBasicCmd true if the resultset is for basic command. 
   * @return the command element built from the row
   * @throws SQLException
   * @throws EssCoreException
   */
  private CmdElement extractCommand(ResultSet rset, boolean isBasicCmd)
                   throws SQLException, EssCoreException
  {
    String methodName = "extractCommand"; 
    
    // Columns are read by name, so the same code serves both FETCH_BASIC_COMMAND_FOR_WORKID and
    // FETCH_COMMAND_FOR_WORKID. commandBody exists only in the latter, which is why isBasicCmd
    // must match the query used.
    Command command = null;
    boolean wasCmdStageNull = false;
    boolean isCmdDocInvalid = false;
    
    // work id
    String workId = rset.getString(CommandWorkField.WorkId.dbField());
    
    // command type
    CommandType cmdType = null;
    String cmdTypeStr = rset.getString(CommandWorkField.CommandType.dbField());
    if (null != cmdTypeStr)
    {
      cmdType = rtsToEssCommandType(cmdTypeStr);
      // An unrecognised type string is logged but still yields a Command typed Unknown; a NULL
      // type string yields a null type.
      if (CommandType.Unknown == cmdType)
        essMessages().severeCpUnknownCmdType(workId, cmdTypeStr);
    }
    
    // command stage
    CommandStage cmdStage = null;
    String str = rset.getString(CommandWorkField.CommandStage.dbField());
    if (null != str)
    {
      cmdStage = rtsToEssCommandStage(str);
    }
    else
    {
      // robustness for legacy data.
      cmdStage = CommandStage.Initial;
      // This flag tells getAvailableWork to write the substituted stage back to the row.
      wasCmdStageNull = true;
    }
    
    // request id
    long requestId = rset.getLong(CommandWorkField.RequestId.dbField());
    
    // application
    String application = rset.getString(CommandWorkField.Application.dbField());
    
    // user name
    String userName = rset.getString(CommandWorkField.UserName.dbField());    
    
    if (isBasicCmd)
    {
      command = new Command(workId, cmdType, cmdStage, 
                            requestId, application, userName);        
    }
    else
    {
      // command XML string      
      String cmdDocStr = rset.getString(CommandWorkField.CommandBody.dbField());
    
      // Convert the XML string to an XML Document and create the Command        
      Document cmdDoc = null;  
      try
      {
        cmdDoc = XMLUtil.convertStringToDocument(cmdDocStr);  
      }
      catch (Throwable e)
      {
        // A body that fails to parse does not abort the fetch. Throwable is caught, the Command is
        // built with a null document, and it is flagged invalid for the caller to handle.
        isCmdDocInvalid = true;
        
        // there may be some user input here; so this flow
        // may get high frequency. We don't want the admin 
        // to be flooded by this; so keep to log within trace
        if (tracer().isLoggable(Level.FINE))
          tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName,
              "Document conversion failed for workId {0}; command text: \n{1}", 
              workId, cmdDocStr);
          
        // The severe message leaves out the body text; the body itself is written only at FINE.
        essMessages().severeCpCmdConversionErr(e, workId, cmdTypeStr, requestId);
        essMessages().log(Level.FINE, "Failed to convert Command string to DOM document. workId: {0}, command type: {1}, requestId: {2}. Document text: \n{3}", workId, cmdType, Utils.reqIdStr(requestId), cmdDocStr);                      
      }
        
      command = new Command(workId, cmdType, cmdStage, 
                            requestId, application, userName,
                            cmdDoc, isCmdDocInvalid);
    }

    return new CmdElement(command, wasCmdStageNull, isCmdDocInvalid);
  }
  
  /**
   * Get defer time based on the specified defer count.
   * <pre>
   *   if defer_count is smaller than threshold1, use (defer_count + 1) * 15 seconds
   *   else if defer_count is within threshold 1 and threshold 2,
   *        use defer_count * 1 minute.
   *   else if defer_count is below the max defer count, use 30 minutes
   * </pre>
   * @param deferCount defer count
   * @return the defer time computed from the current time.
   * @throws EssCoreException 
   */
  private Timestamp getDeferTime(int deferCount) throws EssCoreException
  {
     long deferMillis = getCurrentTimeMillis();
     if (deferCount < DEFER_COUNT_THRESHOLD_1)
     {
       // (deferCount+1) * 15 secs
       // secs: 15 to 90
       deferMillis += 15000L * (deferCount+1);
     }
     else if (deferCount < DEFER_COUNT_THRESHOLD_2)
     {
       // deferCount * 1 minute
       // minutes: 6 to 9
       deferMillis += 60000L * deferCount;
     }
     else if (deferCount < MAX_DEFER_COUNT)
     {
       // half hour
       deferMillis += 1800000L;
     }
    
    // Schedule relative to now: count 0 gives 15 s, 5 gives 90 s (15000 × 6 ms), 6 gives 6 min, 9
    // gives 9 min, and 10 to 14 give 30 min. A count of 15 or more falls through every branch, so
    // the returned time is the current time; checkInWorkDefer never asks for that case.
    return new Timestamp(deferMillis);
  }
    
  /**
   * Each name comes from toString(), single-quoted and comma-separated with no spaces.
   */
  private static String sqlList_CmdTypeNeedingApplication()
  {
    StringBuffer sb = new StringBuffer(100);
    EnumSet<CommandType> cmdSet = cmdTypeNeedingApplication();
    boolean first = true;
    for (CommandType cmdType : cmdSet)
    {
      if (!first)
        sb.append(",");
      sb.append("'").append(cmdType.toString()).append("'");
      first = false;
    }
    return sb.toString();
  }
  
  /**
   * EnumSet iterates in declaration order, so the generated SQL list is the same on every run.
   */
  private static EnumSet<CommandType> cmdTypeNeedingApplication()
  {
    EnumSet<CommandType> cmdSet = EnumSet.noneOf(CommandType.class);
    for (CommandType cmdType : CommandType.values())
    {
      if (cmdType.needsApplication())
        cmdSet.add(cmdType);
    }
    return cmdSet;
  }
  
  //
  // Private classes
  //
  
  /** Work element internal structure */
  private class WorkElement
  {
    String m_workId;
    long m_requestId;
    WorkStatus m_status;
    int m_deferCount;
    String m_cmdTypeStr;
  }
  
  /** Command element structure */
  private class CmdElement
  {
    Command m_command = null;
    boolean m_wasCmdStageNull = false;
    boolean m_isCmdDocInvalid = false;
    
    CmdElement(Command command, boolean wasCmdStageNull, boolean isCmdDocInvalid)
    {
      m_command = command;
      m_wasCmdStageNull = wasCmdStageNull;
      m_isCmdDocInvalid = isCmdDocInvalid;
    }
  }  // CmdElement
  
  //
  // Static converters
  //  
    
  /**
   * Convert command type from ESS spec domain to RTS spec domain.
   * @param value the command type in ESS spec
   * @return the matching value in RTS spec.
   *         null if input is null
   */  
  static String essToRtsCommandType(Command.CommandType value)
  {
    // The stored form is toString(), while rtsToEssCommandType reads it back with valueOf, which
    // matches constant names. The two agree only while toString() returns the name.
    String rtsValue = null; 
    if (null != value)
      rtsValue = value.toString();  
    
    return rtsValue;
  }
  
  /**
   * Convert command type from RTS spec domain to ESS spec domain.
   * @param value the command type in RTS spec
   * @return the matching value in ESS spec;
   *         CommandType.Unknown if input is invalid; null if input is null
   */  
  static Command.CommandType rtsToEssCommandType(String value)
  {
    // Unrecognised strings map to Unknown instead of throwing, so a bad stored value still yields
    // a Command.
    Command.CommandType essValue = null; 
    if (null != value)
    {
      try
      {
        essValue = Command.CommandType.valueOf(value);
      }
      catch (IllegalArgumentException e)
      {
        essValue = Command.CommandType.Unknown;
      }
    }
    return essValue;
  }  
  
  /**
   * Convert command stage from ESS spec domain to RTS spec domain.
   * @param value the command stage in ESS spec
   * @return the matching value in RTS spec.
   *         null if input is null
   */  
  static String essToRtsCommandStage(Command.CommandStage value)
  {
    String rtsValue = null; 
    if (null != value)
      rtsValue = value.toString();
    
    return rtsValue;
  }  
  
  /**
   * Convert command stage from RTS spec domain to ESS spec domain.
   * @param value the command stage in RTS spec domain.
   * @return the matching value in ESS spec domain;
   *         CommandStage.Unknown if input is invalid; null if input is null
   */  
  static Command.CommandStage rtsToEssCommandStage(String value)
  {
    // Unrecognised stage strings map to Unknown instead of throwing.
    Command.CommandStage essValue = null; 
    if (null != value)
    {
      try
      {
        essValue = Command.CommandStage.valueOf(value);
      }
      catch (IllegalArgumentException e)
      {
        essValue = Command.CommandStage.Unknown;
      }
    }
    return essValue;
  }  
  
}
