/*
 * Stores and hands out event work rows in the event_work table through JDBC. A work item is
 * inserted with a generated EVT:-prefixed id, claimed by one instance at a time through its
 * current-instance column, moved through work and handler stages, and then checked back in,
 * deferred, disabled or deleted. Each statement is run by an RtsSqlStmtHelper subclass through the
 * shared RtsSqlExecutor, whose callbacks turn result sets and update counts into results or
 * exceptions. A claim scans up to ten eligible rows in priority order, takes a NOWAIT row lock on
 * each candidate in turn, and then stamps this instance as owner. Most later updates and deletes
 * match both the work id and the owning instance, so the caller must hold the checkout, and an
 * update count other than one becomes EssNotCheckedOutException.
 */
package oracle.as.scheduler.runtime.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.as.scheduler.NotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.EssNotCheckedOutException;
import oracle.as.scheduler.core.EssStoreAccessException;
import oracle.as.scheduler.core.EssStoreLockException;
import oracle.as.scheduler.core.EventWork;
import oracle.as.scheduler.core.EventWork.EventHandlerStage;
import oracle.as.scheduler.core.EventWork.EventInfo;
import oracle.as.scheduler.core.EventWork.EventType;
import oracle.as.scheduler.core.EventWork.EventWorkStage;
import oracle.as.scheduler.core.EventWork.TargetListener;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.platform.common.container.ContainerInfo;
import oracle.as.scheduler.runtime.EventStoreManager.EventStageInfo;
import oracle.as.scheduler.runtime.EventStoreManager.EventUpdateAction;
import oracle.as.scheduler.runtime.EventStoreManager.EventUpdateInfo;
import oracle.as.scheduler.runtime.EventStoreManager.EventWorker;
import oracle.as.scheduler.runtime.jdbc.mappers.EssDbMappers;
import oracle.as.scheduler.runtime.jdbc.mappers.EssRtsDataMapper;
import oracle.as.scheduler.runtime.jdbc.sql.SqlAccessType;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindParameter;
import oracle.as.scheduler.runtime.jdbc.sql.SqlColumn;
import oracle.as.scheduler.runtime.jdbc.sql.SqlReferenceCalendar;
import oracle.as.scheduler.runtime.jdbc.sql.SqlStmtInfo;
import oracle.as.scheduler.runtime.jdbc.sql.SqlUtil;
import oracle.as.scheduler.runtime.jdbc.sql.SqlUtil.SqlLockAction;
import oracle.as.scheduler.util.Utils;

/**
 * tracer(), essMessages(), setRollbackOnly, getInstanceId, the current-time helpers and the SQL
 * reference calendar are all reached through the RtsImplBase inheritance chain, since none of them
 * is declared in this class.
 */
public class RtsEventStore extends RtsImplBase {

  /**
   * The same class name serves both as the source class in trace calls and as the logger name
   * passed to EssTracer.getTracer in the constructor.
   */
  private static final String TRC_CLASS_NAME = RtsEventStore.class.getName();

  private static final String TRC_LOGGER_NAME = RtsEventStore.class.getName();

  /**
   * A scan returns at most this many candidates.
   */
  private static final int MAX_ROWS_RETURNED = 10;

  /**
   * Alias used in each event_work statement built here. The EW_ column constants are qualified
   * with it, so a statement must declare event_work under this alias for those names to resolve.
   */
  public static final String EW_ALIAS = "ew";

  /**
   * Stored status of a work row. The int is what goes into the status column, and only rows
   * holding Enabled (0) pass the availability condition used by the scans and the count query.
   */
  public static enum WorkStatus {
    Enabled(0),
    Disabled(1);

    private int m_value;

    private WorkStatus(int value) {
      m_value = value;
    }

    public int intValue() {
      return m_value;
    }

    /**
     * Reverse of intValue for values read from the status column: 0 gives Enabled, 1 gives
     * Disabled, and any other stored value throws IllegalArgumentException. It takes an int, so it
     * sits beside the enum's built-in valueOf(String) rather than replacing it.
     */
    static WorkStatus valueOf(int value) {
      switch (value) {
      case 0: {
        return Enabled;
      }
      case 1: {
        return Disabled;
      }
      }
      throw new IllegalArgumentException("Unknown value: "+value);
    }
  }

  /**
   * Catalogue of event_work columns. Each constant wraps one TableField that pairs the column name
   * with its SQL access type, the mapper between the ESS value and the stored value, and an
   * optional default ESS value. Constants built with two arguments get the simple mapper and no
   * default.
   */
  public static enum EventWorkField {

    WorkId("workid", SqlAccessType.String),
    EventType("eventtype", SqlAccessType.String, EventType_Mapper.MAPPER, null),
    IsolationGroup("groupname", SqlAccessType.String),
    ProcessGroup("processgroup", SqlAccessType.String),
    EssPriority("esspriority", SqlAccessType.Int),
    EventName("eventname", SqlAccessType.String),
    Application("application", SqlAccessType.String),
    RequestId("requestId", SqlAccessType.Long),
    Payload("payload", SqlAccessType.Bytes),
    TimeToLive("timetolive", SqlAccessType.Int),
    EnqueueTime("enqueue_time", SqlAccessType.Long),
    ResultCode("result_code", SqlAccessType.Int),
    ResultMessage("result_message", SqlAccessType.String),
    TargetServer("target_server", SqlAccessType.String),
    TargetListener("target_listener", SqlAccessType.Int, TargetListener_Mapper.MAPPER, null),
    CurrentInstance("current_instance", SqlAccessType.String),
    EntryTime("entrytime", SqlAccessType.Timestamp),
    CheckOutTime("checkout_time", SqlAccessType.Timestamp),
    CheckInTime("checkin_time", SqlAccessType.Timestamp),
    Status("status", SqlAccessType.Int, WorkStatus_Mapper.MAPPER, null),
    /**
     * DeferCount, WorkStage, HandlerStage and DeliveryCount are the only fields given a non-null
     * default: 0 for the two counts and Initial for the two stages.
     */
    DeferCount("defer_count", SqlAccessType.Int, EssDbMappers.Simple_MAPPER, 0),
    DeferTime("defer_time", SqlAccessType.Timestamp),
    WorkStage("workstage", SqlAccessType.String, EventWorkStage_Mapper.MAPPER, EventWorkStage.Initial),
    HandlerStage("handlerstage", SqlAccessType.String, EventHandlerStage_Mapper.MAPPER, EventHandlerStage.Initial),
    DeliveryCount("delivery_count", SqlAccessType.Int, EssDbMappers.Simple_MAPPER, 0),
    PreviousInstance("previous_instance", SqlAccessType.String),
    StoreVersion("store_version", SqlAccessType.Int),
    MinVersion("min_version", SqlAccessType.Int);

    /**
     * Built once per constant in the constructor. dbField, getSqlColumn and
     * EventWorkResultSet.getTableField all read through this one object.
     */
    private TableField m_tableField;

    private EventWorkField(String dbField, SqlAccessType sqlAccessType) {
      this(dbField, sqlAccessType, EssDbMappers.Simple_MAPPER, null);
    }

    private EventWorkField(String dbField, SqlAccessType sqlAccessType,
                           EssRtsDataMapper mapper, Object defaultEssValue) {
      m_tableField = new TableField(dbField, sqlAccessType,
                                    mapper, defaultEssValue);
    }

    /**
     *  Returns the actual database field *without* an alias.
     */
    public String dbField() {
      return m_tableField.getFieldName();
    }

    /**
     *  Returns the actual database field with the specified alias.
     */
    public String aliasedDbField(String alias) {
      return SqlUtil.alias(alias, dbField());
    }


    public TableField getTableField() {
      return m_tableField;
    }

    public SqlColumn getSqlColumn() {
      return m_tableField.getSqlColumn();
    }
  } // EventWorkField


  // Fields to be qualified by EW alias
  public static final String EW_Application = EventWorkField.Application.aliasedDbField(EW_ALIAS);
  public static final String EW_CurrentInstance = EventWorkField.CurrentInstance.aliasedDbField(EW_ALIAS);
  public static final String EW_EnqueueTime = EventWorkField.EnqueueTime.aliasedDbField(EW_ALIAS);
  public static final String EW_EssPriority = EventWorkField.EssPriority.aliasedDbField(EW_ALIAS);
  public static final String EW_EventType = EventWorkField.EventType.aliasedDbField(EW_ALIAS);
  public static final String EW_EventName = EventWorkField.EventName.aliasedDbField(EW_ALIAS);
  public static final String EW_RequestId = EventWorkField.RequestId.aliasedDbField(EW_ALIAS);

  public static final String EW_IsolationGroup = EventWorkField.IsolationGroup.aliasedDbField(EW_ALIAS);
  public static final String EW_ProcessGroup = EventWorkField.ProcessGroup.aliasedDbField(EW_ALIAS);
  public static final String EW_TargetListener = EventWorkField.TargetListener.aliasedDbField(EW_ALIAS);
  public static final String EW_TargetServer = EventWorkField.TargetServer.aliasedDbField(EW_ALIAS);

  public static final String EW_WorkId = EventWorkField.WorkId.aliasedDbField(EW_ALIAS);
  public static final String EW_Status = EventWorkField.Status.aliasedDbField(EW_ALIAS);
  public static final String EW_DeferCount = EventWorkField.DeferCount.aliasedDbField(EW_ALIAS);
  public static final String EW_DeferTime = EventWorkField.DeferTime.aliasedDbField(EW_ALIAS);
  public static final String EW_EntryTime = EventWorkField.EntryTime.aliasedDbField(EW_ALIAS);

  /**
   * The check-in and check-out times are only ever written by update statements in this class.
   * Neither the full fetch nor the work-element fetch selects them back.
   */
  private static final String EW_CheckOutTime = EventWorkField.CheckOutTime.aliasedDbField(EW_ALIAS);
  private static final String EW_CheckInTime = EventWorkField.CheckInTime.aliasedDbField(EW_ALIAS);

  private static final String EW_WorkStage = EventWorkField.WorkStage.aliasedDbField(EW_ALIAS);
  private static final String EW_HandlerStage = EventWorkField.HandlerStage.aliasedDbField(EW_ALIAS);
  private static final String EW_DeliveryCount = EventWorkField.DeliveryCount.aliasedDbField(EW_ALIAS);
  public static final String EW_PreviousInstance = EventWorkField.PreviousInstance.aliasedDbField(EW_ALIAS);

  public static final String EW_StoreVersion = EventWorkField.StoreVersion.aliasedDbField(EW_ALIAS);
  public static final String EW_MinVersion = EventWorkField.MinVersion.aliasedDbField(EW_ALIAS);



  /**
   * Appended to a SELECT so that the matched row is locked. When another session already holds
   * that lock, the statement fails at once with a resource-busy error instead of waiting.
   */
  private final static String FOR_UPDATE_NOWAIT = " FOR UPDATE nowait";

  /**
   * Reusable predicates. Each ? is filled by a bind that must be added in the same order the
   * fragment appears in the finished statement.
   */
  private static final String EW_WORKID_EQUALS = EW_WorkId+" = ?";
  private static final String EW_CURRENT_INSTANCE_EQUALS = EW_CurrentInstance+" = ?";
  /**
   * Used when no owner is expected. In SQL, comparing a column with = ? against a null bind never
   * matches, so a null instance needs IS NULL instead.
   */
  private static final String EW_CURRENT_INSTANCE_IS_NULL = EW_CurrentInstance+" IS NULL";
  private static final String EW_REQUESTID_EQUALS = EW_RequestId+" = ?";
  /**
   * Increments the count inside the database itself. The fragment has no placeholder, so adding it
   * to a statement adds no bind parameter and leaves the later bind positions unchanged.
   */
  private static final String EW_DELIVERY_COUNT_INCREMENT = EW_DeliveryCount+" = "+EW_DeliveryCount+"+1";

  /**
   * Every update statement starts from this prefix. The SET items and the WHERE clause are
   * appended to it, either as fixed text or by the statement builders.
   */
  private static final String UPDATE_EVENT_WORK_SET = "UPDATE event_work "+EW_ALIAS+" SET ";

  /**
   * Ownership guard shared by the check-in and update statements. The row changes only while it
   * still carries the caller's instance, and the guard's two binds always go last, workId first
   * and then instanceId.
   */
  private static final String WHERE_WORKID_EQUALS_AND_CURRENT_INSTANCE_EQUALS = " WHERE "+EW_WORKID_EQUALS+
                                                                                 " AND "+EW_CURRENT_INSTANCE_EQUALS;

  /**
   * Select list for the full event fetch. It has no current-instance, entry-time, check-in,
   * check-out, status, defer-time or previous-instance column, so a fetched EventWork never
   * carries those values.
   */
  private static final String[] EVENT_WORK_FIELDS = {
      EventWorkField.WorkId.dbField(),
      EventWorkField.EventType.dbField(),
      EventWorkField.IsolationGroup.dbField(),
      EventWorkField.ProcessGroup.dbField(),
      EventWorkField.EssPriority.dbField(),
      EventWorkField.EventName.dbField(),
      EventWorkField.Application.dbField(),
      EventWorkField.RequestId.dbField(),
      EventWorkField.Payload.dbField(),
      EventWorkField.TimeToLive.dbField(),
      EventWorkField.EnqueueTime.dbField(),
      EventWorkField.ResultCode.dbField(),
      EventWorkField.ResultMessage.dbField(),
      EventWorkField.TargetServer.dbField(),
      EventWorkField.TargetListener.dbField(),
      EventWorkField.WorkStage.dbField(),
      EventWorkField.HandlerStage.dbField(),
      EventWorkField.DeliveryCount.dbField(),
      EventWorkField.DeferCount.dbField(),
      EventWorkField.StoreVersion.dbField(),
      EventWorkField.MinVersion.dbField()
  };


  /**
   * Column order for INSERT_EVENT_WORK. insertEventWork adds its 21 binds in exactly this order,
   * so any column added or moved here needs the matching bind moved there too. The owner, check
   * times, defer columns, delivery count and previous instance are not part of the insert.
   */
  private static final String[] INSERT_FIELDS = {
      EventWorkField.WorkId.dbField(),
      EventWorkField.EventType.dbField(),
      EventWorkField.IsolationGroup.dbField(),
      EventWorkField.ProcessGroup.dbField(),
      EventWorkField.EssPriority.dbField(),
      EventWorkField.EventName.dbField(),
      EventWorkField.Application.dbField(),
      EventWorkField.RequestId.dbField(),
      EventWorkField.Payload.dbField(),
      EventWorkField.TimeToLive.dbField(),
      EventWorkField.EnqueueTime.dbField(),
      EventWorkField.ResultCode.dbField(),
      EventWorkField.ResultMessage.dbField(),
      EventWorkField.TargetServer.dbField(),
      EventWorkField.TargetListener.dbField(),
      EventWorkField.EntryTime.dbField(),
      EventWorkField.Status.dbField(),
      EventWorkField.WorkStage.dbField(),
      EventWorkField.HandlerStage.dbField(),
      EventWorkField.StoreVersion.dbField(),
      EventWorkField.MinVersion.dbField()
  };

  /**
   * The placeholder list is generated from INSERT_FIELDS.length, so the number of ? markers
   * follows the column array whenever a column is added or removed.
   */
  private static final String INSERT_EVENT_WORK = "INSERT INTO event_work " + EW_ALIAS + " (" +
                                                  SqlUtil.buildAliasedSelectList(EW_ALIAS, INSERT_FIELDS) + ")" +
                                                  " VALUES " + SqlUtil.buildParamIndicators(INSERT_FIELDS.length, true);


  /**
   * Locks the row only while it is still checked out to the given instance. The binds are workId
   * then instanceId, and an empty result means the caller does not own the row.
   */
  private static final String LOCK_EVENT_WORK_NOWAIT =
      "SELECT 1 FROM event_work "+EW_ALIAS+
      " WHERE "+EW_WORKID_EQUALS+
      " AND "+EW_CURRENT_INSTANCE_EQUALS + FOR_UPDATE_NOWAIT;

  /**
   * Deletes a row only when the given instance owns it, so removeWork cannot remove work that
   * another instance holds.
   */
  private static final String DELETE_EVENT_FOR_WORKID =
      "DELETE FROM event_work "+EW_ALIAS+
      " WHERE "+EW_WORKID_EQUALS+
      " AND "+EW_CURRENT_INSTANCE_EQUALS;

  /**
   *  Needs one bind variable: requestId
   */
  private static final String DELETE_EVENTS_FOR_REQUESTID =
      "DELETE FROM event_work "+EW_ALIAS+
      " WHERE "+EW_REQUESTID_EQUALS;


  /**
   * Base text for fetchEvent. That method appends a current-instance condition and, depending on
   * its lock action, a FOR UPDATE clause after the workId predicate.
   */
  private static final String FETCH_EVENT_FOR_WORKID =
      "SELECT "+SqlUtil.buildAliasedSelectList(EW_ALIAS, EVENT_WORK_FIELDS) +
      " FROM event_work "+EW_ALIAS+
      " WHERE "+EW_WORKID_EQUALS;

  /**
   * Lighter read used for defer and stage bookkeeping. It selects exactly the eight columns that
   * extractWorkElement reads, with no payload and no ownership condition.
   */
  private static final String FETCH_WORK_ELEMENT =
      "SELECT "+SqlUtil.buildSelectList(
                                        EW_WorkId,
                                        EW_EventName,
                                        EW_RequestId,
                                        EW_Status,
                                        EW_DeferCount,
                                        EW_WorkStage,
                                        EW_HandlerStage,
                                        EW_DeliveryCount
                                       ) +
      " FROM event_work "+EW_ALIAS+
      " WHERE "+EW_WORKID_EQUALS;


  /**
   * Claims a row by setting the owner and checkout time and clearing the check-in time. It matches
   * on workId alone, so the caller must already hold the row lock taken by fetchEvent. The binds
   * are instance, checkout time, then workId.
   */
  private static final String CHECKOUT_EVENT_WORK = UPDATE_EVENT_WORK_SET +
                                                    EW_CurrentInstance+" = ?, "+
                                                    EW_CheckOutTime + " = ?, " +
                                                    EW_CheckInTime + " = NULL" +
                                                    " WHERE "+EW_WORKID_EQUALS;

  /**
   *  Need three bind variables:
   *  1.  CheckInTime
   *  2.  WorkId
   *  3.  CurrentInstance
   */
  private static final String CHECKIN_EVENT_WORK = UPDATE_EVENT_WORK_SET +
                                                   EW_PreviousInstance+" = "+EW_CurrentInstance+","+
                                                   EW_CurrentInstance + " = NULL, " +
                                                   EW_CheckInTime +" = ?, " +
                                                   EW_DeferCount + " = 0 " +
                                                   WHERE_WORKID_EQUALS_AND_CURRENT_INSTANCE_EQUALS;


  /**
   *  Need six bind variables:
   *  1.  CheckInTime
   *  2.  DeferCount
   *  3.  DeferTime
   *  4.  Status
   *  5.  WorkId
   *  6.  CurrentInstance
   */
  private static final String CHECKIN_EVENT_WORK_DEFER = UPDATE_EVENT_WORK_SET +
                                                         EW_PreviousInstance+" = "+EW_CurrentInstance+","+
                                                         EW_CurrentInstance + " = NULL, " +
                                                         EW_CheckInTime +" = ?, " +
                                                         EW_DeferCount + " = ?, " +
                                                         EW_DeferTime + " = ?, " +
                                                         EW_Status + " = ?" +
                                                         WHERE_WORKID_EQUALS_AND_CURRENT_INSTANCE_EQUALS;


  /**
   * Bulk check-in for every row held by one instance. Like CHECKIN_EVENT_WORK, it copies the owner
   * into previous_instance and zeroes the defer count but leaves the defer time as it is. In SQL
   * each right-hand side of SET reads the row's old values, so previous_instance receives the
   * owner that is being cleared. The binds are the check-in time, then the instance id.
   */
  private static final String CHECKIN_EVENTS_FOR_INSTANCE =
      "UPDATE event_work "+EW_ALIAS+
      " SET "+EW_PreviousInstance+" = "+EW_CurrentInstance+","+EW_CurrentInstance+" = NULL, "+EW_CheckInTime+" = ?, "+EW_DeferCount+" = 0"+
      " WHERE "+EW_CurrentInstance+" = ?";

  // Returns a row only if the work is checked out to the instance
  private static final String QUERY_CHECKED_OUT_TO_INSTANCE =
      "SELECT workId FROM event_work " + EW_ALIAS +
      " WHERE " + EW_WORKID_EQUALS + 
      " AND " + EW_CURRENT_INSTANCE_EQUALS;         
      
  /**
   * This text has no closing clause of its own. BASE_COND_AVAILABLE_EVENT appends "and instance_id
   * = ?" inside the IN parentheses, which makes that bind a condition of this subquery.
   */
  static final String SELECT_ACTIVE_APPS =
      "SELECT " +
      "application"+
      " FROM ess_app_registration" +
      " WHERE active='Y'" +
      " AND deployed='Y'";

  /**
   * An event is available when its application is active and deployed for this instance, no
   * instance owns the row, and its status is Enabled (0). The instance id for the subquery is the
   * first bind of both availability queries.
   */
  private static final String BASE_COND_AVAILABLE_EVENT =
      "(" + EW_Application + " IN (" + SELECT_ACTIVE_APPS + " and instance_id = ?" + "))" +
      " AND " +
      "(" + EW_CurrentInstance + " IS NULL" + ")" + " AND " +
      "(" + EW_Status + " = " + WorkStatus.Enabled.intValue() + ")";

  /**
   * Skips rows whose minimum version is above this node's processing version, while a null
   * min_version matches any version. For example, min_version 3 is visible to processing version 3
   * or higher but not to version 2.
   */
  private static final String COND_VERSION =
      "(" + EW_MinVersion + " IS NULL OR " + EW_MinVersion + " <= ?)";

  /**
   * Inner query of the candidate scan. It returns work id, owner and priority, and
   * getAvailableWork and getAllEvents read columns 1 and 2 by position.
   */
  private static final String AVAILABLE_EVENT_QUERY =
      "SELECT " + SqlUtil.buildSelectList(EW_WorkId, EW_CurrentInstance, EW_EssPriority) +
      " FROM " + "event_work " + EW_ALIAS +
      " WHERE " + BASE_COND_AVAILABLE_EVENT + " AND " +
      COND_VERSION;

  /**
   * Applies the same conditions as AVAILABLE_EVENT_QUERY but only counts the matches, so
   * isWorkAvailable needs no ordering and no row limit.
   */
  private static final String IS_WORK_AVAILABLE_QUERY =
      "SELECT count(*) FROM " + "event_work " + EW_ALIAS +
      " WHERE " + BASE_COND_AVAILABLE_EVENT + " AND " +
      COND_VERSION;

  /**
   * A row qualifies when it was never deferred or when its defer time has already passed. The
   * single bind is the current time.
   */
  private static final String COND_DEFER_TIME =
      "("+EW_DeferTime+" is null or "+EW_DeferTime+" <= ?)";

  /**
   * System work is internal-listener work other than MetadataChange events. Those events go to
   * their own worker through COND_METADATA_CHANGE_WORKER, so the two conditions divide internal
   * work between them without overlap.
   */
  private static final String COND_SYSTEM_WORKER =
      "(" + EW_TargetListener + " = " + TargetListener.Internal.intValue() +
            " AND " + EW_EventType + " <> 'MetadataChange'" + ")";

  private static final String COND_METADATA_CHANGE_WORKER =
        "(" + EW_TargetListener + " = " + TargetListener.Internal.intValue() +
            " AND " + EW_EventType + " = 'MetadataChange'" + ")";

  /**
   * The Request worker matches on the target listener alone, with no condition on event type.
   */
  private static final String COND_REQUEST_WORKER =
      "("+ EW_TargetListener + " = " + TargetListener.Request.intValue() + ")";

  /**
   * Sorts highest priority first, and equal priorities by oldest entry time. The clause stays
   * inside the inner query, so the outer rownum limit applies only after the rows are sorted.
   */
  private static final String AVAILABLE_EVENT_ORDERBY =
      " ORDER BY " + EW_EssPriority + " desc, " + EW_EntryTime + " asc";

  /**
   * The outer columns use bare names because the ew alias of the inner query is not visible
   * outside the inline view.
   */
  private static final String AVAILABLE_EVENT_OUTER_SELECT_PRE =
      "SELECT " +
      SqlUtil.buildSelectList(EventWorkField.WorkId.dbField(),
                              EventWorkField.CurrentInstance.dbField(),
                              EventWorkField.EssPriority.dbField()) +
      " FROM (";

  /**
   * Caps the sorted inner result. rownum is assigned as the outer query reads the rows, so the
   * rows kept are the first maxRows in priority order.
   */
  private static final String AVAILABLE_EVENT_OUTER_SELECT_POST =
      ") WHERE rownum <= ?";


  /**
   *  Mapping from EventInfo to EventWorkField.
   */
  private static final EnumMap<EventInfo, EventWorkField> s_EventInfoWorkField = initEventInfoWorkField();

  /**
   * A row whose stored defer count has already reached 15 is disabled by checkInWorkDefer instead
   * of being deferred again.
   */
  private static final int MAX_DEFER_COUNT = 15;
  /**
   * The values 6 and 10 are the same boundaries that getDeferTime writes as literals between its
   * seconds, minutes and half-hour steps.
   */
  private static final int DEFER_COUNT_THRESHOLD_1 = 6;
  private static final int DEFER_COUNT_THRESHOLD_2 = 10;

  /**
   * Maps nineteen EventInfo items to their columns. An item without an entry gives null from
   * getWorkFieldForEventInfo. TARGET_INSTANCE is stored in the target_server column.
   */
  private static EnumMap<EventInfo, EventWorkField> initEventInfoWorkField() {

    EnumMap<EventInfo, EventWorkField> map = new EnumMap<EventInfo, EventWorkField>(EventInfo.class);

    map.put(EventInfo.APPLICATION,           EventWorkField.Application);
    map.put(EventInfo.ISOLATION_GROUP,       EventWorkField.IsolationGroup);
    map.put(EventInfo.PROCESS_GROUP,         EventWorkField.ProcessGroup);
    map.put(EventInfo.RP_RESULT_CODE,        EventWorkField.ResultCode);
    map.put(EventInfo.RP_RESULT_MESSAGE,     EventWorkField.ResultMessage);
    map.put(EventInfo.EVENT_NAME,            EventWorkField.EventName);
    map.put(EventInfo.REQUEST_ID,            EventWorkField.RequestId);
    map.put(EventInfo.TIME_TO_LIVE,          EventWorkField.TimeToLive);
    map.put(EventInfo.TARGET_LISTENER,       EventWorkField.TargetListener);
    map.put(EventInfo.TARGET_INSTANCE,       EventWorkField.TargetServer);
    map.put(EventInfo.ENQUEUE_TIME,          EventWorkField.EnqueueTime);
    map.put(EventInfo.WORK_ID,               EventWorkField.WorkId);
    map.put(EventInfo.ESS_PRIORITY,          EventWorkField.EssPriority);
    map.put(EventInfo.EVENT_WORK_STAGE,      EventWorkField.WorkStage);
    map.put(EventInfo.EVENT_HANDLER_STAGE,   EventWorkField.HandlerStage);
    map.put(EventInfo.DELIVERY_COUNT,        EventWorkField.DeliveryCount);
    map.put(EventInfo.DEFER_COUNT,           EventWorkField.DeferCount);
    map.put(EventInfo.STORE_VERSION,         EventWorkField.StoreVersion);
    map.put(EventInfo.MIN_VERSION,           EventWorkField.MinVersion);

    return map;
  }

  /**
   * Returns null for an EventInfo that has no entry in the map. extractEventWork and the
   * UpdateEventInfo path of buildStmtUpdateEventWork resolve their columns through this method.
   */
  static EventWorkField getWorkFieldForEventInfo(EventInfo item) {
    return s_EventInfoWorkField.get(item);
  }


  /**
   * Runs every statement built in this class through the stmt helpers. It is created once in the
   * constructor with the same tracer and helper that the store itself uses.
   */
  private final RtsSqlExecutor m_sqlExecutor;

  /**
   * Sets up the store for one container. The helper records the container's process group,
   * isolation group and instance id, plus the processing version passed in. The availability
   * queries later bind an instance id and rtsHelper().getProcessingVersion().
   */
  public RtsEventStore(EssMessages messages, ContainerInfo containerInfo, int currentProcessingVersion) {
    // No argument is passed to the parent; the tracer and helper are installed just below through
    // useTracer and useRtsHelper.
    super(null);

    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    useTracer(tracer);

    RtsHelper rtsHelper = new RtsHelper(messages, tracer);
    rtsHelper.setProcessGroup(containerInfo.getProcessGroup());
    rtsHelper.setIsolationGroup(containerInfo.getIsolationGroup());
    rtsHelper.setInstanceId(containerInfo.getInstanceId());
    rtsHelper.setProcessingVersion(currentProcessingVersion);
    useRtsHelper(rtsHelper);

    m_sqlExecutor = new RtsSqlExecutor(rtsHelper, tracer, TRC_CLASS_NAME);
  }


  /**
   * Inserts one new row with Enabled status for the event. The passed EventWork is modified: it
   * receives the generated work id and the enqueue time before the binds are read from it. The
   * caller therefore sees both values afterwards, even when the insert itself then fails.
   */
  public void insertEventWork(final RuntimeServiceHandle rsh,
                              final EventWork eventWork) throws EssCoreException {

    final String methodName = "insertEvent";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit) {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("eventType=").append(eventWork.getEventType());
      sbtr.append(", eventName=").append(eventWork.getEventName());
      sbtr.append(", reqId=").append(Utils.reqIdStr(eventWork.getRequestId()));
      sbtr.append(", targetLsnr=").append(eventWork.getTargetListener());
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    // Generate the guid to be used as the event work id
    String workId = generateWorkId(rsh);
    // Must be set before binding, because the WorkId bind below reads the id back from the
    // EventWork rather than from the local workId.
    eventWork.set(EventInfo.WORK_ID, workId);

    // Compute the enqueue time
    long currTimeMillis = getCurrentTimeMillis();
    // One clock reading feeds both the numeric enqueue_time and the entrytime timestamp, so the
    // two columns of a new row describe the same instant.
    final Long enqueueTime = currTimeMillis;
    final Timestamp entryTime = new Timestamp(enqueueTime);
    eventWork.set(EventInfo.ENQUEUE_TIME, enqueueTime);

    // Get the serialized payload
    final byte[] payloadBytes = eventWork.getEventAsSerialized();
    if (tracer().isLoggable(Level.FINEST)) {
      // Write event work details to trace at finest level
      tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName,
                    "Event work details: \n" + eventWork.toTraceString());
    }

    // Build the SQL for insert operation
    String strSql = INSERT_EVENT_WORK;


    // The bind order must match INSERT_FIELDS one for one. Each bind is created from the field's
    // TableField, which carries the mapper for enum-valued columns such as EventType,
    // TargetListener, Status and the stages.
    SqlBindList bindList = new SqlBindList();
    addBindParameter(bindList, EventWorkField.WorkId, eventWork.get(EventInfo.WORK_ID));
    addBindParameter(bindList, EventWorkField.EventType, eventWork.getEventType());
    addBindParameter(bindList, EventWorkField.IsolationGroup, eventWork.get(EventInfo.ISOLATION_GROUP));
    addBindParameter(bindList, EventWorkField.ProcessGroup, eventWork.get(EventInfo.PROCESS_GROUP));
    addBindParameter(bindList, EventWorkField.EssPriority, eventWork.get(EventInfo.ESS_PRIORITY));
    addBindParameter(bindList, EventWorkField.EventName, eventWork.get(EventInfo.EVENT_NAME));
    addBindParameter(bindList, EventWorkField.Application, eventWork.get(EventInfo.APPLICATION));
    addBindParameter(bindList, EventWorkField.RequestId, eventWork.get(EventInfo.REQUEST_ID));
    addBindParameter(bindList, EventWorkField.Payload, payloadBytes);
    addBindParameter(bindList, EventWorkField.TimeToLive, eventWork.get(EventInfo.TIME_TO_LIVE));
    addBindParameter(bindList, EventWorkField.EnqueueTime, eventWork.get(EventInfo.ENQUEUE_TIME));
    addBindParameter(bindList, EventWorkField.ResultCode, eventWork.get(EventInfo.RP_RESULT_CODE));
    addBindParameter(bindList, EventWorkField.ResultMessage, eventWork.get(EventInfo.RP_RESULT_MESSAGE));
    addBindParameter(bindList, EventWorkField.TargetServer, eventWork.get(EventInfo.TARGET_INSTANCE));
    addBindParameter(bindList, EventWorkField.TargetListener, eventWork.get(EventInfo.TARGET_LISTENER));
    addBindParameter(bindList, EventWorkField.EntryTime, entryTime);
    // New rows start Enabled whatever the EventWork holds, so a fresh insert is visible to the
    // availability queries.
    addBindParameter(bindList, EventWorkField.Status, WorkStatus.Enabled);
    addBindParameter(bindList, EventWorkField.WorkStage, eventWork.getWorkStage());
    addBindParameter(bindList, EventWorkField.HandlerStage, eventWork.getHandlerStage());
    addBindParameter(bindList, EventWorkField.StoreVersion, eventWork.getStoreVersion());
    addBindParameter(bindList, EventWorkField.MinVersion, eventWork.getMinVersion());


    // Copied into final locals for the anonymous helper's error message.
    final String f_eventName = eventWork.getEventName();
    final Long f_requestId = eventWork.getRequestId();

    RtsSqlStmtHelper<Void> stmtHelper = new RtsSqlStmtHelper<Void>(strSql, bindList, methodName) {

      @Override
      void onSQLException(SQLException sqle) throws EssCoreException {
        // Flags the handle for rollback before reporting the failure as EssStoreAccessException
        // with the event name and request id.
        setRollbackOnly(rsh);
        String exm = essMessages().exmEvtInsertWork(f_eventName, f_requestId);
        throw new EssStoreAccessException(exm, sqle);
      }
    };

    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

    if (logEnterExit) {
      tracer().exiting(TRC_CLASS_NAME, methodName, workId);
    }
  }



  /**
   *  Attempts to retrieve one available event.  Locks the event before returning.
   *  If the event is locked by another instance, another event is chosen
   *  until none are available.
   */
  public EventWork getAvailableWork(final RuntimeServiceHandle rsh,
                                    final EventWorker eventWorker,
                                    String customFilter) throws EssCoreException {
    final String methodName = "getAvailableWork";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit) {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("eventWorker=").append(eventWorker);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    // Build the SQL for the query:
    final boolean includeDeferTime = true;
    // Ten candidates per scan. If all ten are locked by other sessions, or claimed between the
    // scan and the fetch, the method returns null even when more eligible rows exist beyond them.
    int maxRows = MAX_ROWS_RETURNED;
    SqlStmtInfo sqlInfo = buildStmtAvailableEvent(eventWorker, customFilter, includeDeferTime, maxRows);

    // The claim happens inside the scan's result processing. For each candidate row, the nested
    // fetch locks it with NOWAIT and, on success, marks it checked out before the next candidate
    // would be read.
    RtsSqlStmtHelper<EventElement> stmtHelper = new RtsSqlStmtHelper<EventElement>(sqlInfo, methodName) {

      @Override
      void processQueryResult(ResultSet rset) throws SQLException, EssCoreException {
        while (rset.next()) {
          String workId = rset.getString(1);
          String currentProcessor = rset.getString(2);
          // Column 2 is the owner, which the scan requires to be null. fetchEvent therefore adds
          // IS NULL and confirms that the row is still unclaimed at the moment it locks it.
          EventElement element = checkOutAndFetchEvent(rsh, workId, currentProcessor, SqlLockAction.NoWait);
          // A null element means the row was locked by another session or no longer matched. The
          // loop then moves on to the next candidate, and it stops at the first successful claim.
          if (null != element) {
            // Found a good one, save and break out
            setResult(element);
            break;
          }
        }
      }

      @Override
      void onSQLException(SQLException sqle) throws EssStoreAccessException {
        String exm = essMessages().exmEvtGetAvailableWork();
        throw new EssStoreAccessException(exm, sqle);
      }
    };

    // A store access error during the scan, or from any nested fetch or checkout, propagates out
    // of this call.
    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

    EventElement element = stmtHelper.getResult();

    /*
     *  If no workStage was present, update the stage before moving
     *  on.  If this update fails, it's not the end of the world.
     */
    EventWork eventWork = null;
    // When no candidate could be claimed, the element is null and eventWork stays null, which is
    // the return value for no work.
    if (null != element) {
      eventWork = element.m_eventWork;
      // When the stored work stage was null, the stages that the fetched EventWork reports are
      // written back. This runs as the new owner, which the update's ownership guard requires.
      if (element.m_hadNullWorkStage) {
        // Only EssNotCheckedOutException is swallowed here. A store access error from the stage
        // update still propagates out of getAvailableWork.
        try {
          updateStageAndInfo(rsh, eventWork.getWorkId(),
                             getInstanceId(),
                             eventWork.getWorkStage(), eventWork.getHandlerStage(), null);
        }
        catch (EssNotCheckedOutException enco) {
          // Just keep going
        }
      }
    }

    if (logEnterExit) {
      String workId = null;
      if (null != eventWork) {
        workId = eventWork.getWorkId();
        if (tracer().isLoggable(Level.FINEST)) {
          tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, eventWork.toTraceString());
        }
      }
      tracer().exiting(TRC_CLASS_NAME, methodName, workId);
    }

    return eventWork;
  }



  /**
   * Lists the available events for a worker without claiming or locking any of them. Eligibility
   * matches getAvailableWork, except that deferred rows are included and no custom filter applies.
   * Each candidate is re-read by a separate unlocked fetch, so a row claimed between the scan and
   * its fetch is left out.
   */
  public List<EventWork> getAllEvents(final RuntimeServiceHandle rsh,
                                      final EventWorker eventWorker) throws EssCoreException {
    final String methodName = "getAllEvents";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit) {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("eventWorker=").append(eventWorker);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    // Build the SQL for the query:
    final boolean includeDeferTime = false;
    final int maxRows = Integer.MAX_VALUE;
    SqlStmtInfo sqlInfo = buildStmtAvailableEvent(eventWorker, null, includeDeferTime, maxRows);

    RtsSqlStmtHelper<List<EventElement>> stmtHelper = new RtsSqlStmtHelper<List<EventElement>>(sqlInfo, methodName) {

      @Override
      void processQueryResult(ResultSet rset) throws SQLException, EssCoreException {
        List<EventElement> elements = new ArrayList<EventElement>();
        while (rset.next()) {

          String workId = rset.getString(1);
          String currentProcessor = rset.getString(2);

          // Fetch the event work item
          EventElement element = fetchEvent(rsh, workId, currentProcessor, SqlLockAction.NoLock);
          if (null != element) {
            elements.add(element);
          }
        }
        setResult(elements);
      }

      @Override
      void onSQLException(SQLException sqle) throws EssStoreAccessException {
        String exm = essMessages().exmEvtGetAvailableWork();
        throw new EssStoreAccessException(exm, sqle);
      }
    };

    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

    // The list keeps the scan's order of priority descending, then entry time ascending.
    List<EventElement> elements = stmtHelper.getResult();
    List<EventWork> events = new ArrayList<EventWork>();
    for (EventElement element : elements) {
      if (element.m_eventWork != null) {
        events.add(element.m_eventWork);
      }
    }

    return events;
  }


  /**
   *  Locks the row for the given workId and instance.
   */
  public void lockWork(final RuntimeServiceHandle rsh,
                       final String workId,
                       final String instanceId)
                     throws EssStoreLockException, EssNotCheckedOutException,
                            EssCoreException {

    final String methodName = "lockWork";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);

    if (logEnterExit) {
      tracer().entering(TRC_CLASS_NAME, methodName, workId, instanceId);
    }

    // Build the SQL statement and bind list
    String strSql;
    SqlBindList bindList = new SqlBindList();

    // Uses NOWAIT, so a lock held by another session fails immediately and is reported as
    // EssStoreLockException instead of blocking the caller.
    strSql = LOCK_EVENT_WORK_NOWAIT;

    bindList.addString(workId);
    bindList.addString(instanceId);

    final RtsSqlStmtHelper<Void> stmtHelper = new RtsSqlStmtHelper<Void>(strSql, bindList, methodName) {

      @Override
      void processQueryResult(ResultSet rset) throws SQLException, EssNotCheckedOutException, EssCoreException {
        // No row means the work is not checked out to this instance or no longer exists. Both
        // cases are reported as EssNotCheckedOutException.
        if(!rset.next()) {
          String exm = essMessages().exmEvtNotCheckedOutErr(workId, instanceId);
          throw new EssNotCheckedOutException(exm);
        }
      }

      // Every SQL failure flags rollback. Only busy or deadlock errors become the lock exception;
      // all others become EssStoreAccessException.
      @Override
      void onSQLException(SQLException sqle) throws EssCoreException {
        setRollbackOnly(rsh);
        if (RtsUtil.isResourceBusyOrDeadlock(sqle)) {
          String exm = essMessages().exmEvtLockWorkErr(workId, instanceId);
          throw new EssStoreLockException(exm, sqle);
        }
        else {
          String exm = essMessages().exmEvtAccessWork(workId);
          throw new EssStoreAccessException(exm, sqle);
        }
      }
    };

    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

    if (logEnterExit) {
      tracer().exiting(TRC_CLASS_NAME, methodName);
    }
  }

  /**
   * Deletes the work only while instanceId owns it. When zero rows are deleted, because the row is
   * gone or owned by someone else, EssNotCheckedOutException is thrown after the delete has run.
   */
  public void removeWork(final RuntimeServiceHandle rsh,
                         final String workId,
                         final String instanceId) throws EssNotCheckedOutException,
                                                         EssCoreException {

    final String methodName = "removeWork";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);

    if (logEnterExit) {
      tracer().entering(TRC_CLASS_NAME, methodName, workId, instanceId);
    }

    // Build the SQL statement and bind list
    String strSql;
    final SqlBindList bindList = new SqlBindList();

    strSql = DELETE_EVENT_FOR_WORKID;

    bindList.addString(workId);
    bindList.addString(instanceId);

    RtsSqlStmtHelper<Void> stmtHelper = new RtsSqlStmtHelper<Void>(strSql, bindList, methodName) {

      @Override
      void processUpdateResult(int updateCount) throws EssNotCheckedOutException, EssCoreException {
        if (updateCount != 1) {
          String exm = essMessages().exmEvtNotCheckedOutErr(workId, instanceId);
          throw new EssNotCheckedOutException(exm);
        }
      }

      @Override
      void onSQLException(SQLException sqle) throws EssCoreException {
        setRollbackOnly(rsh);
        String exm = essMessages().exmEvtDeleteWork(workId);
        throw new EssStoreAccessException(exm, sqle);
      }
    };

    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

    if (logEnterExit) {
      tracer().exiting(TRC_CLASS_NAME, methodName);
    }
  }

  /**
   *  Deletes all event work rows associated with the given requestId.
   */
  public void removeWorkForRequest(final RuntimeServiceHandle rsh,
                                    final long requestId) throws EssCoreException {
    // Unlike removeWork, this ignores ownership and accepts zero matches. A request with no event
    // rows only logs a count of 0 at FINE level.
    final String methodName = "removeWorkForRequest";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit) {
      tracer().entering(TRC_CLASS_NAME, methodName, Utils.reqIdStr(requestId));
    }

    // Build the SQL statement and bind list
    String strSql;
    final SqlBindList bindList = new SqlBindList();

    // The single bind is the request id, as DELETE_EVENTS_FOR_REQUESTID expects.
    strSql = DELETE_EVENTS_FOR_REQUESTID;
    bindList.addLong(requestId);

    RtsSqlStmtHelper<Void> stmtHelper = new RtsSqlStmtHelper<Void>(strSql, bindList, methodName) {

      @Override
      void processUpdateResult(int updateCount) {
        if (tracer().isLoggable(Level.FINE)) {
          tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName,
                        "Removed in {0} events for request {1}",
                        Integer.toString(updateCount), Utils.reqIdStr(requestId));
        }
      }

      @Override
      void onSQLException(SQLException sqle) throws EssCoreException {
        setRollbackOnly(rsh);
        String exm = essMessages().exmEvtDeleteWorkForRequest(requestId);
        throw new EssStoreAccessException(exm, sqle);
      }
    };

    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

    if (logEnterExit) {
      tracer().exiting(TRC_CLASS_NAME, methodName);
    }
  }

  /**
   *  Makes the work available again to other instances.
   */
  public void checkInWork(final RuntimeServiceHandle rsh,
                          final String workId,
                          final String instanceId) throws EssNotCheckedOutException,
                                                          EssCoreException {

    // Releases ownership. The owner moves to previous_instance, current_instance becomes null, the
    // check-in time is stamped and the defer count returns to 0. The row can then be picked up
    // again once its status and any remaining defer time allow.
    final String methodName = "checkInWork";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);

    if (logEnterExit) {
      tracer().entering(TRC_CLASS_NAME, methodName, workId, instanceId);
    }

    // Build the SQL statement and bind list

    Timestamp checkInTime = getCurrentTimeAsTimestamp();
    SqlBindList bindList = new SqlBindList();

    String strSql = CHECKIN_EVENT_WORK;

    // Bind order follows CHECKIN_EVENT_WORK: the check-in time first, then the workId and
    // instanceId of the ownership guard.
    bindList.addTimestamp(checkInTime, sqlReferenceCalendar());   // Update CheckInTime
    bindList.addString(workId);
    bindList.addString(instanceId);

    RtsSqlStmtHelper<Void> stmtHelper = new RtsSqlStmtHelper<Void>(strSql, bindList, methodName) {

      @Override
      void processUpdateResult(int updateCount) throws EssNotCheckedOutException, EssCoreException {
        // Exactly one row must change. Zero means another instance owns the row or the row was
        // removed.
        if (updateCount != 1) {
          String exm = essMessages().exmEvtNotCheckedOutErr(workId, instanceId);
          throw new EssNotCheckedOutException(exm);
        }
      }

      @Override
      void onSQLException(SQLException sqle) throws EssCoreException {
        setRollbackOnly(rsh);
        String exm = essMessages().exmEvtCheckInWork(workId);
        throw new EssStoreAccessException(exm, sqle);
      }
    };

    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

    if (logEnterExit) {
      tracer().exiting(TRC_CLASS_NAME, methodName);
    }
  }

  /**
   *  Makes the work available again to other instances, and also updates
   *  the current deferral state, which is read from the database by this call:
   *  - If deferCount is already at max value, mark the event as disabled
   *  - Otherwise, increment defer count and set defer time to
   *    current time plus delta corresponding to the defer count
   */
  public void checkInWorkDefer(final RuntimeServiceHandle rsh,
                               final String workId,
                               final String instanceId) throws EssNotCheckedOutException,
                                                               EssCoreException {

    final String methodName = "checkInWorkDefer";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);

    if (logEnterExit) {
      tracer().entering(TRC_CLASS_NAME, methodName, workId);
    }

    // Fetch the element so we can determine the new defer count, etc.
    WorkElement element = fetchWorkElement(rsh, workId);
    // The row is read here without any ownership check. Ownership is enforced later by the WHERE
    // clause of the check-in update, and a missing row is reported the same way as lost ownership.
    if (null == element) {
      String exm = essMessages().exmEvtNotCheckedOutErr(workId, instanceId);
      throw new EssNotCheckedOutException(exm);
    }

    WorkStatus status = null;
    Timestamp deferTime = null;
    // The stored count chooses the delay before it is incremented. For example, a stored 2 gives
    // 15 s times 3 = 45 s and writes 3; a stored 7 gives 7 minutes and writes 8; a stored 15 gives
    // status Disabled, a null defer time, and writes 16.
    int deferCount = element.m_deferCount;

    if (deferCount >= MAX_DEFER_COUNT) {
      status = WorkStatus.Disabled;
      deferTime = null;
      // Increment it so the trace shows we tried
      deferCount++;
    }
    else {
      // Status is written back with its stored value, so an Enabled row stays Enabled while it is
      // deferred.
      status = element.m_status;
      deferTime = getDeferTime(deferCount);
      deferCount++;
    }

    if (tracer().isLoggable(Level.FINE)) {
      String deferTimeStr = (null == deferTime ?  null : deferTime.toString());
      tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName,
                    "Deferring workId {0}: deferCount={1}, deferTime=[{2}], status={3}, reqId={4}, eventName={5}",
                    workId, deferCount, deferTimeStr, status, Utils.reqIdStr(element.m_requestId), element.m_eventName);
    }

    // Both defer paths end in the same guarded check-in, which throws EssNotCheckedOutException
    // when this instance no longer owns the row.
    checkInWorkDeferDelay(rsh, workId, instanceId, deferTime, deferCount, status);

    if (logEnterExit) {
      tracer().exiting(TRC_CLASS_NAME, methodName);
    }
  }

  /**
   *  Checks in the work and updates the defer time.  This call
   *  results in supporting a "soft defer" case, where we want to delay an
   *  event a short time instead of applying the "normal" defer progression.
   */
  public void checkInWorkDelay(final RuntimeServiceHandle rsh,
                               final String workId,
                               final String instanceId) throws EssNotCheckedOutException,
                                                               EssCoreException {

    final String methodName = "checkInWorkDelay";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);

    if (logEnterExit) {
      tracer().entering(TRC_CLASS_NAME, methodName, workId);
    }

    // Fetch the element so we can determine the defer count, etc.
    WorkElement element = fetchWorkElement(rsh, workId);
    if (null == element) {
      String exm = essMessages().exmEvtNotCheckedOutErr(workId, instanceId);
      throw new EssNotCheckedOutException(exm);
    }

    // A fixed delay of 30 * 1000 ms after now. Status and defer count keep their stored values, so
    // the normal defer progression does not advance.
    Timestamp deferTime = getDeferTimeFromSecs(30);
    WorkStatus status = element.m_status;
    int deferCount = element.m_deferCount;

    if (tracer().isLoggable(Level.FINE)) {
      String deferTimeStr = (null == deferTime ?  null : deferTime.toString());
      tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName,
                    "Delaying workId {0}: deferCount={1}, deferTime=[{2}], status={3}, reqId={4}, eventName={5}",
                    workId, deferCount, deferTimeStr, status, Utils.reqIdStr(element.m_requestId), element.m_eventName);
    }

    checkInWorkDeferDelay(rsh, workId, instanceId, deferTime, deferCount, status);

    if (logEnterExit) {
      tracer().exiting(TRC_CLASS_NAME, methodName);
    }
  }

  /**
   *  Implementation to support checkInWorkDefer and checkInWorkDelay.
   */
  private void checkInWorkDeferDelay(final RuntimeServiceHandle rsh,
                                     final String workId,
                                     final String instanceId,
                                     Timestamp deferTime,
                                     int deferCount,
                                     WorkStatus status) throws EssNotCheckedOutException,
                                                               EssCoreException {

    final String methodName = "checkInWorkDeferDelay";

    // Build the SQL statement and bind list

    Timestamp checkInTime = getCurrentTimeAsTimestamp();
    SqlBindList bindList = new SqlBindList();

    // Six binds in the order listed for CHECKIN_EVENT_WORK_DEFER. Unlike plain check-in, the defer
    // count is set from the argument instead of being zeroed.
    String strSql = CHECKIN_EVENT_WORK_DEFER;

    bindList.addTimestamp(checkInTime, sqlReferenceCalendar());   // Update CheckInTime
    bindList.addInteger(deferCount);                              // Update DeferCount
    // checkInWorkDefer passes a null deferTime when it disables the row. The Disabled status then
    // keeps the row out of the availability queries, which require status 0.
    bindList.addTimestamp(deferTime, sqlReferenceCalendar());     // Update DeferTime
    bindList.addInteger(status.intValue());                       // Update Status
    bindList.addString(workId);
    bindList.addString(instanceId);

    RtsSqlStmtHelper<Void> stmtHelper = new RtsSqlStmtHelper<Void>(strSql, bindList, methodName) {

      @Override
      void processUpdateResult(int updateCount) throws EssNotCheckedOutException, EssCoreException {
        if (updateCount != 1) {
          String exm = essMessages().exmEvtNotCheckedOutErr(workId, instanceId);
          throw new EssNotCheckedOutException(exm);
        }
      }

      @Override
      void onSQLException(SQLException sqle) throws EssCoreException {
        setRollbackOnly(rsh);
        String exm = essMessages().exmEvtCheckInWork(workId);
        throw new EssStoreAccessException(exm, sqle);
      }
    };

    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);
  }

  /**
   *  Clears out the CurrentInstance for all event work managed by the
   *  specified instance.
   */
  public void checkInWorkForInstance(final RuntimeServiceHandle rsh,
                                     final String instanceId) throws EssCoreException {

    final String methodName = "checkInWorkForInstance";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);

    if (logEnterExit) {
      tracer().entering(TRC_CLASS_NAME, methodName, instanceId);
    }

    // Build the SQL statement and bind list

    Timestamp checkInTime = getCurrentTimeAsTimestamp();
    SqlBindList bindList = new SqlBindList();

    // Releases every row owned by instanceId in one statement. No count is enforced, so finding
    // zero rows is not an error and is only logged.
    String strSql = CHECKIN_EVENTS_FOR_INSTANCE;

    bindList.addTimestamp(checkInTime, sqlReferenceCalendar());
    bindList.addString(instanceId);

    RtsSqlStmtHelper<Void> stmtHelper = new RtsSqlStmtHelper<Void>(strSql, bindList, methodName) {

      @Override
      void processUpdateResult(int updateCount) {
        if (tracer().isLoggable(Level.FINE)) {
          tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName,
                        "Checked in {0} events for instance {1}",
                        Integer.toString(updateCount), instanceId);
        }
      }

      @Override
      void onSQLException(SQLException sqle) throws EssCoreException {
        setRollbackOnly(rsh);
        String exm = essMessages().exmEvtCheckInWorkForInstance(instanceId);
        throw new EssStoreAccessException(exm, sqle);
      }
    };

    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

    if (logEnterExit) {
      tracer().exiting(TRC_CLASS_NAME, methodName);
    }
  }

  /**
   *  Returns true if the given workId is checked out to the given
   *  instance.
   */
  public boolean isWorkCheckedOutToInstance(final RuntimeServiceHandle rsh,
                                            final String workId, final String instanceId)
                                            throws EssCoreException {
    final String methodName = "isWorkCheckedOutToInstance";
    boolean logEnterExit = tracer().isLoggable(Level.FINEST);
    if (logEnterExit) {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("workId=").append(workId);
      sbtr.append(", instanceId=").append(instanceId);
      tracer().entering(TRC_CLASS_NAME, methodName, instanceId);
    }

    SqlBindList bindList = new SqlBindList();
    String strSql = QUERY_CHECKED_OUT_TO_INSTANCE;
    bindList.addString(workId);
    bindList.addString(instanceId);

    RtsSqlStmtHelper<Boolean> stmtHelper = new RtsSqlStmtHelper<Boolean>(strSql, bindList, methodName) {

      @Override
      void processQueryResult(ResultSet rset) throws SQLException, EssCoreException {
        // Any returned row means the work id exists and is owned by instanceId. The query takes no
        // lock, so the answer can change as soon as it returns.
        boolean haveRow = rset.next();
        setResult(haveRow);
      }

      @Override
      void onSQLException(SQLException sqle) throws EssStoreAccessException {
        String exm = essMessages().exmEvtAccessWork(workId);
        throw new EssStoreAccessException(exm, sqle);
      }
    };

    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

    // processQueryResult calls setResult on every path that completes, so this unboxing receives a
    // value once the query has run without error.
    boolean isWorkCheckedOut = stmtHelper.getResult();

    if (logEnterExit) {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("isWorkCheckedOut=").append(isWorkCheckedOut);
      sbtr.append(", workId=").append(workId);
      sbtr.append(", instanceId=").append(instanceId);
      tracer().exiting(TRC_CLASS_NAME, methodName);
    }

    return isWorkCheckedOut;
  }



  /**
 * Returns information about the processing stages of the event work identified by the given workId.
 * <p>
 * @param workId The workId of the event work.
 * @return The event stage information for the given workId.
 * @throws NotFoundException if the given workId is not found.
 */
public EventStageInfo getEventStageInfo(final RuntimeServiceHandle rsh,
                                        String workId) throws NotFoundException, EssCoreException {
  final String methodName = "getEventStageInfo";
  boolean logEnterExit = tracer().isLoggable(Level.FINER);
  if (logEnterExit) {
    tracer().entering(TRC_CLASS_NAME, methodName, workId);
  }

  EventStageInfo stageInfo = null;
  // Reads the stage columns with no lock and no ownership check, so any instance may ask about any
  // work id.
  WorkElement element = fetchWorkElement(rsh, workId);

  if (null == element) {
    String exm = essMessages().exmEvtWorkNotFound(workId);
    throw new NotFoundException(exm);
  }

  // Update the stage info
  stageInfo = new EventStageInfo(workId,
                                 element.m_workStage, element.m_handlerStage,
                                 element.m_deliveryCount, element.m_deferCount);

  if (logEnterExit) {
    String strInfo = (null == stageInfo ? null : stageInfo.toTraceString());
    tracer().exiting(TRC_CLASS_NAME, methodName, strInfo);
  }

  // The counts come from the same single-row read as the stages, so the four values describe one
  // moment of the row.
  return stageInfo;
  }

  /**
   *  Updates the work stage for the given workId, and also performs any
   *  action specified by the updateInfo parameter.
   */
  public void setWorkStage(final RuntimeServiceHandle rsh,
                           final String workId,
                           final String instanceId,
                           final EventWorkStage workStage,
                           EventUpdateInfo updateInfo) throws EssNotCheckedOutException,
                                                              EssCoreException {
    final String methodName = "setWorkStage";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    EnumSet<EventUpdateAction> updateActions = (null == updateInfo ? null : updateInfo.getActions());
    if (logEnterExit) {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("stage=").append(workStage);
      sbtr.append(", updateActions=").append(updateActions);
      sbtr.append(", instanceId=").append(instanceId);
      sbtr.append(", workId=").append(workId);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    // Passing null as the handler stage leaves that column out of the SET list. updateInfo may be
    // null, in which case no extra actions are added.
    updateStageAndInfo(rsh, workId, instanceId, workStage, null, updateInfo);

    if (logEnterExit) {
      tracer().exiting(TRC_CLASS_NAME, methodName, workId);
    }
  }

  /**
   *  Updates the handler stage for the given workId, and also performs
   *  any action specified by the updateInfo parameter.
   */
  public void setHandlerStage(final RuntimeServiceHandle rsh,
                              final String workId,
                              final String instanceId,
                              EventHandlerStage handlerStage,
                              EventUpdateInfo updateInfo) throws EssNotCheckedOutException,
                                                                 EssCoreException {
    final String methodName = "setHandlerStage";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    EnumSet<EventUpdateAction> updateActions = (null == updateInfo ? null : updateInfo.getActions());
    if (logEnterExit) {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("stage=").append(handlerStage);
      sbtr.append(", updateActions=").append(updateActions);
      sbtr.append(", instanceId=").append(instanceId);
      sbtr.append(", workId=").append(workId);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    // Passing null as the work stage leaves that column untouched, and the same ownership guard
    // applies.
    updateStageAndInfo(rsh, workId, instanceId, null, handlerStage, updateInfo);

    if (logEnterExit) {
      tracer().exiting(TRC_CLASS_NAME, methodName, workId);
    }
  }


  /**
   *  Performs the update actions designated by the updateInfo parameter.
   */
  public void updateEventWork(final RuntimeServiceHandle rsh, String workId, final String instanceId,
                              EventWork eventWork,
                              EventUpdateInfo updateInfo) throws EssNotCheckedOutException, EssCoreException {

    // updateInfo must be non-null here. Its actions are read for tracing and by the statement
    // builder without a null check, and eventWork is modified before the statement runs.
    final String methodName = "updateEventWork";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit) {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("updateActions=").append(updateInfo.getActions());
      sbtr.append(", instanceId=").append(instanceId);
      sbtr.append(", workId=").append(workId);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    // Add the workId as an additional event info item
    eventWork.set(EventInfo.WORK_ID, workId);

    /*
     *  The update is done in a single statement.  The "desired" value of each field is
     *  assumed to already be set in the eventWork decorators.  So we simply check what
     *  updates are to be done, and map which value should be used on those updates.
     */
    SqlStmtInfo sqlInfo = buildStmtUpdateEventWork(workId, instanceId, eventWork, updateInfo);

    RtsSqlStmtHelper<Void> stmtHelper = new RtsSqlStmtHelper<Void>(sqlInfo, methodName) {

      @Override
      void processUpdateResult(int updateCount) throws EssNotCheckedOutException, EssCoreException {
        // A count other than one means the row is gone or is owned by another instance. Any
        // in-memory changes already made to eventWork stay in place.
        if (updateCount != 1) {
          String exm = essMessages().exmEvtNotCheckedOutErr(workId, instanceId);
          throw new EssNotCheckedOutException(exm);
        }
      }

      @Override
      void onSQLException(SQLException sqle) throws EssCoreException {
        setRollbackOnly(rsh);
        String exm = essMessages().exmEvtUpdateWork(workId);
        throw new EssStoreAccessException(exm, sqle);
      }
    };

    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

    if (logEnterExit) {
      tracer().exiting(TRC_CLASS_NAME, methodName, workId);
    }

    return;
  }



  /**
   *  Checks if there is an available event for the given event worker
   *  and optional custom filter.
   */
  public boolean isWorkAvailable(final RuntimeServiceHandle rsh,
                                 final EventWorker eventWorker,
                                 String customFilter) throws EssCoreException {

    final String methodName = "isWorkAvailable";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit) {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("eventWorker=").append(eventWorker);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    // Applies the defer-time condition, so deferred rows are not counted. A positive answer is
    // only a hint: no row is locked, and getAvailableWork may still find nothing.
    final boolean includeDeferTime = true;
    SqlStmtInfo sqlInfo = buildStmtIsWorkAvailable(eventWorker, customFilter, includeDeferTime);

    RtsSqlStmtHelper<Integer> stmtHelper = new RtsSqlStmtHelper<Integer>(sqlInfo, methodName) {

      @Override
      void processQueryResult(ResultSet rset) throws SQLException, EssCoreException {
        // Retrieve the first (and only) query result, which is a count
        if (rset.next()) {
          int count = rset.getInt(1);
          setResult(count);
        }
      }

      @Override
      void onSQLException(SQLException sqle) throws EssStoreAccessException {
        String exm = essMessages().exmEvtGetAvailableWork();
        throw new EssStoreAccessException(exm, sqle);
      }
    };

    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

    Integer foundCount = stmtHelper.getResult();
    // A query that returned no row leaves the result null, which counts as no work.
    boolean foundEvent = (foundCount != null && foundCount > 0);

    if (logEnterExit) {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("foundEvent=").append(foundEvent);
      sbtr.append(", foundCount=").append(foundCount);
      sbtr.append(", eventWorker=").append(eventWorker);
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    return foundEvent;
  }

  //
  //  Helper methods
  //

  private String generateWorkId(RuntimeServiceHandle rsh) throws EssCoreException {
    // The generated guid is prefixed with EVT: to form the work id that is stored and returned to
    // callers.
    String guid = RtsGuidGenerator.generateGuid(rsh);
    return "EVT:"+guid;
  }

  /**
   * The fetch must run first. With NoWait, which getAvailableWork passes, it holds the row lock
   * that keeps other sessions from claiming the row between the fetch and the workId-only checkout
   * update.
   */
  private EventElement checkOutAndFetchEvent(RuntimeServiceHandle rsh,
                                             String workId,
                                             String currentInstance,
                                             SqlLockAction lockAction) throws EssCoreException {
    EventElement eventElement = fetchEvent(rsh, workId, currentInstance, lockAction);
    if (null != eventElement) {
      // Update the current instance to mark as checked out
      markWorkCheckedOut(rsh, workId);
    }
    return eventElement;
  }

  /**
   * Sets this instance as owner whatever the row currently holds. It relies on the lock and owner
   * check made by the preceding fetch, and a count other than one is only logged at FINE level.
   */
  private void markWorkCheckedOut(final RuntimeServiceHandle rsh, final String workId)
          throws EssCoreException {
    final String methodName = "markWorkCheckedOut";
    boolean logEnterExit = tracer().isLoggable(Level.FINEST);
    if (logEnterExit) {
      tracer().entering(TRC_CLASS_NAME, methodName, workId);
    }

    Timestamp checkOutTime = getCurrentTimeAsTimestamp();
    SqlBindList bindList = new SqlBindList();
    String strSql = CHECKOUT_EVENT_WORK;

    // Bind order follows CHECKOUT_EVENT_WORK: the owner, then the checkout time, then the workId
    // for the WHERE clause.
    bindList.addString(getInstanceId());                          // Set CurrentInstance
    bindList.addTimestamp(checkOutTime, sqlReferenceCalendar());  // Update CheckOutTime
    bindList.addString(workId);                                   // For WHERE clause

    RtsSqlStmtHelper<Void> stmtHelper = new RtsSqlStmtHelper<Void>(strSql, bindList, methodName) {

      @Override
      void processUpdateResult(int updateCount) {
        if (updateCount != 1 && tracer().isLoggable(Level.FINE)) {
          /*
           * We don't fail here, but this should never happen since we've
           * locked the row.  Just log the information.
           */
          tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName,
                        "Nothing updated for workId {0}", workId);
        }
      }

      @Override
      void onSQLException(SQLException sqle) throws EssCoreException {
        setRollbackOnly(rsh);
        String exm = essMessages().exmEvtUpdateWork(workId);
        throw new EssStoreAccessException(exm, sqle);
      }
    };

  m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

  if (logEnterExit)  {
    tracer().exiting(TRC_CLASS_NAME, methodName);
  }
}

  /**
   * Runs the statement from buildStmtUpdateStageAndInfo and requires exactly one changed row. Zero
   * changed rows means the row is gone or owned by another instance.
   */
  private void updateStageAndInfo(final RuntimeServiceHandle rsh,
                                  String workId,
                                  final String instanceId,
                                  EventWorkStage newWorkStage,
                                  EventHandlerStage newHandlerStage,
                                  EventUpdateInfo updateInfo) throws EssNotCheckedOutException,
                                                                     EssCoreException {

    final String methodName = "updateStageAndInfo";
    boolean logEnterExit = tracer().isLoggable(Level.FINEST);
    EnumSet<EventUpdateAction> updateActions = (null == updateInfo ? null : updateInfo.getActions());
    if (logEnterExit) {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("workId=").append(workId);
      sbtr.append(", instanceId=").append(instanceId);
      sbtr.append(", newWorkStage=").append(newWorkStage);
      sbtr.append(", newHdlrStage=").append(newHandlerStage);
      sbtr.append(", updateActions=").append(updateActions);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    SqlStmtInfo sqlInfo = buildStmtUpdateStageAndInfo(workId, instanceId, newWorkStage, newHandlerStage, updateInfo);

    RtsSqlStmtHelper<Void> stmtHelper = new RtsSqlStmtHelper<Void>(sqlInfo, methodName) {

      @Override
      void processUpdateResult(int updateCount) throws EssNotCheckedOutException, EssCoreException {
        if (updateCount != 1) {
          String exm = essMessages().exmEvtNotCheckedOutErr(workId, instanceId);
          throw new EssNotCheckedOutException(exm);
        }
      }

      @Override
      void onSQLException(SQLException sqle) throws EssCoreException {
        setRollbackOnly(rsh);
        String exm = essMessages().exmEvtUpdateWork(workId);
        throw new EssStoreAccessException(exm, sqle);
      }
    };

    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

    if (logEnterExit) {
      tracer().exiting(TRC_CLASS_NAME, methodName, workId);
    }

    return;
  }

  /**
   * Appends SET items in a fixed order: the given stages first, then each requested action. Each
   * value's bind is added as its item is appended, and the workId and instanceId guard binds come
   * last. For example, newWorkStage plus ResetDeferCount gives two items, bound as stage, 0,
   * workId, instanceId.
   */
  private SqlStmtInfo buildStmtUpdateStageAndInfo(String workId,
                                                  String instanceId,
                                                  EventWorkStage newWorkStage,
                                                  EventHandlerStage newHandlerStage,
                                                  EventUpdateInfo updateInfo) throws EssCoreException {
    EnumSet<EventUpdateAction> updateActions = (null == updateInfo ? null : updateInfo.getActions());

    // Create statement and bind list
    SqlBindList bindList = new SqlBindList();

    StringBuilder sb = new StringBuilder(500);
    // Index of the next SET item. It is passed to SqlUtil with each append and goes up by one per
    // item.
    int count = 0;

    // Basic statement
    sb.append(UPDATE_EVENT_WORK_SET);

    // Update the stages
    if (null != newWorkStage) {
      addUpdateItem(bindList, sb, count++, EW_ALIAS, EventWorkField.WorkStage, newWorkStage);
    }
    if (null != newHandlerStage) {
      addUpdateItem(bindList, sb, count++, EW_ALIAS, EventWorkField.HandlerStage, newHandlerStage);
    }

    // Perform any additional update actions
    if (null != updateActions) {
      if (updateActions.contains(EventUpdateAction.ResetHandlerStage)) {
        addUpdateItem(bindList, sb, count++, EW_ALIAS, EventWorkField.HandlerStage, EventHandlerStage.Initial);
      }
      if (updateActions.contains(EventUpdateAction.ResetDeferCount)) {
        addUpdateItem(bindList, sb, count++, EW_ALIAS, EventWorkField.DeferCount, 0);
      }
      if (updateActions.contains(EventUpdateAction.ResetDeliveryCount)) {
        addUpdateItem(bindList, sb, count++, EW_ALIAS, EventWorkField.DeliveryCount, 0);
      }
      if (updateActions.contains(EventUpdateAction.SetDeliveryCountToOne)) {
        addUpdateItem(bindList, sb, count++, EW_ALIAS, EventWorkField.DeliveryCount, 1);
      }
      if (updateActions.contains(EventUpdateAction.IncrementDeliveryCount)) {
        SqlUtil.appendItem(sb, SqlUtil.BuildSql_SepItem, count++, EW_DELIVERY_COUNT_INCREMENT);
      }
      if (updateActions.contains(EventUpdateAction.SetDeferTime)) {
        // The action's value is a number of seconds. For example, 30 gives now plus 30,000 ms. A
        // null value adds no item at all.
        Integer deferSec = (Integer)updateInfo.getValue(EventUpdateAction.SetDeferTime);
        if (null != deferSec) {
          long deferMillis = getCurrentTimeMillis();
          deferMillis += (deferSec * 1000L);
          Timestamp deferTime = new Timestamp(deferMillis);
          addUpdateItem(bindList, sb, count++, EW_ALIAS, EventWorkField.DeferTime, deferTime);
        }
      }
    }

    // Finish the where clause to execute the statement
    sb.append(WHERE_WORKID_EQUALS_AND_CURRENT_INSTANCE_EQUALS);
    bindList.addString(workId);
    bindList.addString(instanceId);

    return new SqlStmtInfo(sb.toString(), bindList);
  }


  /**
   * Each UpdateEventInfo item is bound from the EventWork's current value. The defer, entry-time
   * and delivery actions also write their new values into the EventWork, so memory and row agree
   * once the update succeeds; if it fails, those in-memory changes remain.
   */
  private SqlStmtInfo buildStmtUpdateEventWork(String workId, String instanceId,
                                               EventWork eventWork,
                                               EventUpdateInfo updateInfo) throws EssCoreException {


    // Create statement and bind list
    SqlBindList bindList = new SqlBindList();

    StringBuilder sb = new StringBuilder(1000);
    EnumSet<EventUpdateAction> updateActions = updateInfo.getActions();
    int count = 0;

    // Basic statement
    sb.append(UPDATE_EVENT_WORK_SET);

    // Update the event info only if designated
    if (updateActions.contains(EventUpdateAction.UpdateEventInfo)) {
      // The action's value is the set of EventInfo items to copy. Every item in it needs an entry
      // in s_EventInfoWorkField to resolve to a column.
      @SuppressWarnings("unchecked")
      EnumSet<EventInfo> infoSet = (EnumSet<EventInfo>)updateInfo.getValue(EventUpdateAction.UpdateEventInfo);
      for (EventInfo infoKey : infoSet) {
        EventWorkField workField = getWorkFieldForEventInfo(infoKey);
        Object essValue = eventWork.get(infoKey);
        addUpdateItem(bindList, sb, count++, EW_ALIAS, workField, essValue);
      }
    }

    /*
     * Determine the current time here so it can be set in the decorator.
     */
    Timestamp currentTimestamp = null;
    long curTimeMillis = 0L;
    Long curTimeMillisObj = null;

    // One timestamp serves both the checkout and the entry times when both actions are present, so
    // they record the same instant. enqueue_time gets that same instant in milliseconds.
    if (updateActions.contains(EventUpdateAction.SetCheckOutTime) ||
        updateActions.contains(EventUpdateAction.UpdateEntryTimes)) {
      currentTimestamp = getCurrentTimeAsTimestamp();
      curTimeMillis = currentTimestamp.getTime();
      curTimeMillisObj = curTimeMillis;
    }

    // Zeroes the defer count and clears the defer time, so deferral no longer holds the row back
    // at the next scan.
    if (updateActions.contains(EventUpdateAction.ClearDeferInfo)) {
      // Clear the defer count in the decorator
      eventWork.set(EventInfo.DEFER_COUNT, 0);

      addUpdateItem(bindList, sb, count++, EW_ALIAS, EventWorkField.DeferCount, 0);
      addUpdateItem(bindList, sb, count++, EW_ALIAS, EventWorkField.DeferTime, null);
    }

    if (updateActions.contains(EventUpdateAction.UpdateEntryTimes)) {
      // Set the enqueue time in the decorator
      eventWork.set(EventInfo.ENQUEUE_TIME, curTimeMillisObj);

      addUpdateItem(bindList, sb, count++, EW_ALIAS, EventWorkField.EnqueueTime, curTimeMillisObj);
      addUpdateItem(bindList, sb, count++, EW_ALIAS, EventWorkField.EntryTime, currentTimestamp);
    }

    // Stamps the checkout time and clears the check-in time as CHECKOUT_EVENT_WORK does, but
    // leaves the owner unchanged.
    if (updateActions.contains(EventUpdateAction.SetCheckOutTime)) {
      addUpdateItem(bindList, sb, count++, EW_ALIAS, EventWorkField.CheckOutTime, currentTimestamp);
      addUpdateItem(bindList, sb, count++, EW_ALIAS, EventWorkField.CheckInTime, null);
    }

    // The delivery count is reset both in the EventWork and in the row, so both read 0 after a
    // successful update.
    if (updateActions.contains(EventUpdateAction.ResetDeliveryCount)) {
      // Reset the delivery count
      int deliveryCount = 0;
      eventWork.set(EventInfo.DELIVERY_COUNT, deliveryCount);

      addUpdateItem(bindList, sb, count++, EW_ALIAS, EventWorkField.DeliveryCount, deliveryCount);
    }

    // Finish the where clause to execute the statement
    sb.append(WHERE_WORKID_EQUALS_AND_CURRENT_INSTANCE_EQUALS);
    bindList.addString(workId);
    bindList.addString(instanceId);

    return new SqlStmtInfo(sb.toString(), bindList);
  }

  private SqlStmtInfo buildStmtAvailableEvent(EventWorker eventWorker,
                                              String customFilter,
                                              boolean includeDeferTime,
                                              int maxRows) throws EssCoreException {

    // Set up the query based on whether we need to add the defer time condition
    SqlBindList bindList = new SqlBindList();
    StringBuilder sb = new StringBuilder(500);

    // Starts from the unwrapped inner query. The row-limit wrapper is put around the finished text
    // at the end.
    sb.append(AVAILABLE_EVENT_QUERY);
    // Binds follow the placeholder order of the text: instance_id inside the active-apps subquery,
    // then the processing version for COND_VERSION, then the optional defer time, then maxRows for
    // the outer rownum filter. Reordering the appended fragments means reordering these binds too.
    bindList.addString(getInstanceId());
    bindList.addInteger(rtsHelper().getProcessingVersion());

    // getAvailableWork and isWorkAvailable apply the defer condition; getAllEvents does not.
    if (includeDeferTime) {
      Timestamp currentTime = getCurrentTimeAsTimestamp();
      // Add defer check
      sb.append(" AND ");
      sb.append(COND_DEFER_TIME);
      bindList.addTimestamp(currentTime, sqlReferenceCalendar());
    }

    // The worker and custom conditions come after the defer condition and add no binds, so the
    // maxRows bind stays last.
    appendWorkerAndCustomCond(sb, eventWorker, customFilter);
    // ORDER BY is appended before the wrapping, which keeps it inside the inline view.
    sb.append(AVAILABLE_EVENT_ORDERBY);

    // rownum <= ? yields at most maxRows rows. getAllEvents passes
    // Integer.MAX_VALUE, so the wrapper is still applied there, but no realistic result reaches
    // that cap. A value of 0 or less leaves the query unwrapped and binds nothing extra.
    if (maxRows > 0) {
      // Wrap the query to limit the number of rows returned
      sb.insert(0, AVAILABLE_EVENT_OUTER_SELECT_PRE);
      sb.append(AVAILABLE_EVENT_OUTER_SELECT_POST);
      bindList.addInteger(maxRows);
    }

    return new SqlStmtInfo(sb.toString(), bindList);
  }

  private SqlStmtInfo buildStmtIsWorkAvailable(EventWorker eventWorker,
                                               String customFilter,
                                               boolean includeDeferTime) throws EssCoreException {

    // Set up the query based on whether we need to add the defer time condition
    SqlBindList bindList = new SqlBindList();
    StringBuilder sb = new StringBuilder(500);

    // Binds the instance id, the processing version and, when requested, the current time. This is
    // the same order as buildStmtAvailableEvent, without the maxRows bind.
    sb.append(IS_WORK_AVAILABLE_QUERY);
    bindList.addString(getInstanceId());
    bindList.addInteger(rtsHelper().getProcessingVersion());

    if (includeDeferTime) {
      Timestamp currentTime = getCurrentTimeAsTimestamp();
      // Add defer check
      sb.append(" AND ");
      sb.append(COND_DEFER_TIME);
      bindList.addTimestamp(currentTime, sqlReferenceCalendar());
    }

    appendWorkerAndCustomCond(sb, eventWorker, customFilter);

    return new SqlStmtInfo(sb.toString(), bindList);
  }


  /**
   * Adds the listener condition for the System, Request and MetadataChange workers. Any other
   * worker value adds none and so matches every listener. The custom filter is raw SQL wrapped in
   * parentheses, so an OR inside it stays in its own group instead of widening the whole WHERE
   * clause.
   */
  private void appendWorkerAndCustomCond(StringBuilder sb,
                                         EventWorker eventWorker,
                                         String customFilter) {

    // Set up the SQL query condition based on the event worker
    if (eventWorker == EventWorker.System) {
      sb.append(" AND ");
      sb.append(COND_SYSTEM_WORKER);
    }
    else if (eventWorker == EventWorker.Request) {
      sb.append(" AND ");
      sb.append(COND_REQUEST_WORKER);
    }
    else if (eventWorker == EventWorker.MetadataChange) {
      sb.append(" AND ");
      sb.append(COND_METADATA_CHANGE_WORKER);
    }

    // Add the custom filter, if any
    if (customFilter != null) {
      sb.append(" AND ");
      sb.append("(");
      sb.append(customFilter);
      sb.append(")");
    }
  }

  /**
   * Returns null when no row has this work id. It takes no lock and applies no ownership
   * condition.
   */
  private WorkElement fetchWorkElement(final RuntimeServiceHandle rsh,
                                       final String workId) throws EssCoreException {
    final String methodName = "fetchWorkElement";
    boolean logEnterExit = false;
    if (logEnterExit) {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("workId=").append(workId);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    SqlBindList bindList = new SqlBindList();
    String strSql = FETCH_WORK_ELEMENT;
    bindList.addString(workId);

    RtsSqlStmtHelper<WorkElement> stmtHelper = new RtsSqlStmtHelper<WorkElement>(strSql, bindList, methodName) {

      @Override
      void processQueryResult(ResultSet rset) throws SQLException, EssCoreException {
        if (rset.next()) {
          WorkElement element = extractWorkElement(rset);
          setResult(element);
        }
      }

      @Override
      void onSQLException(SQLException sqle) throws EssCoreException {
        String exm = essMessages().exmEvtAccessWork(workId);
        throw new EssStoreAccessException(exm, sqle);
      }
    };

    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

    WorkElement element = stmtHelper.getResult();

    if (logEnterExit) {
      tracer().exiting(TRC_CLASS_NAME, methodName);
    }

    return element;
  }

  private WorkElement extractWorkElement(ResultSet resultSet) throws SQLException, EssCoreException {
    // Reads only the eight columns that FETCH_WORK_ELEMENT selects. The generic getEssValue lets
    // each assignment choose its own target type.
    EventWorkResultSet rsetHelper = new EventWorkResultSet(resultSet, getSqlReferenceCalendar());
    WorkElement element = new WorkElement();

    element.m_workId = rsetHelper.getEssValue(EventWorkField.WorkId);
    element.m_eventName = rsetHelper.getEssValue(EventWorkField.EventName);
    element.m_requestId = rsetHelper.getEssValue(EventWorkField.RequestId);
    element.m_status = rsetHelper.getEssValue(EventWorkField.Status);
    element.m_deferCount = rsetHelper.getEssValue(EventWorkField.DeferCount);
    element.m_workStage = rsetHelper.getEssValue(EventWorkField.WorkStage);
    element.m_handlerStage = rsetHelper.getEssValue(EventWorkField.HandlerStage);
    element.m_deliveryCount = rsetHelper.getEssValue(EventWorkField.DeliveryCount);

    return element;
  }


  /**
   * Reads the full row for one work id, limited to the expected owner, and also locks it when the
   * lock action is a locking one. Returns null when no row matches or, under NoWait, when another
   * session already holds the row.
   */
  private EventElement fetchEvent(final RuntimeServiceHandle rsh,
                                  final String workId,
                                  final String currentInstance,
                                  final SqlLockAction lockAction) throws EssCoreException {
    final String methodName = "fetchEvent";
    boolean logEnterExit = tracer().isLoggable(Level.FINEST);
    if (logEnterExit) {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("workId=").append(workId);
      sbtr.append(", lockAction=").append(lockAction);
      sbtr.append(", currentInstance=").append(currentInstance);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    SqlBindList bindList = new SqlBindList();
    StringBuilder sbSql = new StringBuilder(200);
    sbSql.append(FETCH_EVENT_FOR_WORKID);
    bindList.addString(workId);

    sbSql.append(" AND ");
    // Scan candidates arrive with a null owner, so during getAvailableWork this branch also
    // confirms that the row is still unclaimed.
    if (null == currentInstance) {
      sbSql.append(EW_CURRENT_INSTANCE_IS_NULL);
    }
    else {
      sbSql.append(EW_CURRENT_INSTANCE_EQUALS);
      bindList.addString(currentInstance);
    }
    // The lock clause goes last, after every predicate has been appended.
    RtsUtil.appendForUpdateClause(sbSql, lockAction);

    final boolean isLockAction = (SqlLockAction.NoLock != lockAction);

    RtsSqlStmtHelper<EventElement> stmtHelper = new RtsSqlStmtHelper<EventElement>(sbSql.toString(), bindList, methodName) {

      @Override
      void processQueryResult(ResultSet rset) throws SQLException, EssCoreException {
        if (rset.next()) {
          EventElement element = extractEventWork(rset);
          setResult(element);
        }
      }

      @Override
      void onSQLException(SQLException sqle) throws EssCoreException {
        // Only ignore error if NOWAIT locking mode, and error is resource busy
        boolean ignoreError = false;
        // Only a busy row under NoWait is skipped quietly, with a null result. A deadlock, or any
        // other error, still throws.
        if (RtsUtil.isResourceBusy(sqle)) {
          if (SqlUtil.SqlLockAction.NoWait == lockAction) {
            ignoreError = true;
          }
        }
        if (!ignoreError) {
          // Rollback is flagged only when a lock was requested. A failed plain read throws without
          // it.
          if (isLockAction) {
            setRollbackOnly(rsh);
          }
          if (isLockAction && RtsUtil.isResourceBusyOrDeadlock(sqle)) {
            String exm = essMessages().exmEvtLockWorkErr(workId, currentInstance);
            throw new EssStoreLockException(exm, sqle);
          }
          else {
            String exm = essMessages().exmEvtAccessWork(workId);
            throw new EssStoreAccessException(exm, sqle);
          }
        }
      }
    };

    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

    EventElement eventElement = stmtHelper.getResult();

    if (logEnterExit) {
      String myWorkId = (null == eventElement ? null : eventElement.m_eventWork.getWorkId());
      tracer().exiting(TRC_CLASS_NAME, methodName, myWorkId);
    }

    return eventElement;
  }


  /**
   * The event type and payload go to the EventWork constructor directly. All other values go in
   * through the info map keyed by EventInfo.
   */
  private EventElement extractEventWork(ResultSet resultSet) throws SQLException, EssCoreException {
    final String methodName = "extractEventWork";
    EventWorkResultSet rsetHelper = new EventWorkResultSet(resultSet, getSqlReferenceCalendar());
    Map<EventInfo, Object> infoMap = new HashMap<EventInfo, Object>();

    // Get event type first
    EventType eventType = rsetHelper.getEssValue(EventWorkField.EventType);

    // Get binary payload separately
    byte[] payload = rsetHelper.getBytes(EventWorkField.Payload);
    // A null payload is recorded in the element and in the trace, and the EventWork is still built
    // with the null payload.
    boolean hadNullPayload = (null == payload);

    // Add each field to info map
    addToInfoMap(infoMap, rsetHelper, EventInfo.WORK_ID);
    addToInfoMap(infoMap, rsetHelper, EventInfo.EVENT_WORK_STAGE);
    // wasNull reports on the most recent column read, so this call must stay directly after the
    // work stage read. Any read placed between them would make it test the wrong column.
    boolean hadNullWorkStage = rsetHelper.wasNull();
    addToInfoMap(infoMap, rsetHelper, EventInfo.EVENT_HANDLER_STAGE);
    addToInfoMap(infoMap, rsetHelper, EventInfo.EVENT_NAME);
    addToInfoMap(infoMap, rsetHelper, EventInfo.APPLICATION);
    addToInfoMap(infoMap, rsetHelper, EventInfo.ISOLATION_GROUP);
    addToInfoMap(infoMap, rsetHelper, EventInfo.PROCESS_GROUP);
    addToInfoMap(infoMap, rsetHelper, EventInfo.ESS_PRIORITY);
    addToInfoMap(infoMap, rsetHelper, EventInfo.REQUEST_ID);
    addToInfoMap(infoMap, rsetHelper, EventInfo.TARGET_LISTENER);
    addToInfoMap(infoMap, rsetHelper, EventInfo.TARGET_INSTANCE);
    addToInfoMap(infoMap, rsetHelper, EventInfo.ENQUEUE_TIME);
    addToInfoMap(infoMap, rsetHelper, EventInfo.TIME_TO_LIVE);
    addToInfoMap(infoMap, rsetHelper, EventInfo.DELIVERY_COUNT);
    addToInfoMap(infoMap, rsetHelper, EventInfo.DEFER_COUNT);
    addToInfoMap(infoMap, rsetHelper, EventInfo.STORE_VERSION);
    addToInfoMap(infoMap, rsetHelper, EventInfo.MIN_VERSION);


    EventWork eventWork = new EventWork(eventType, infoMap, payload);

    EventElement eventElement = new EventElement(eventWork, hadNullWorkStage, hadNullPayload);

    if (tracer().isLoggable(Level.FINEST)) {
      StringBuilder sbtr = new StringBuilder(300);
      sbtr.append("Extracted event: ");
      sbtr.append("hadNullWorkstage=").append(hadNullWorkStage);
      sbtr.append(", hadNullPayload=").append(hadNullPayload);
      sbtr.append("\n");
      sbtr.append(eventWork.toTraceString());
      tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    return eventElement;
  }

  /**
   * A null column value is stored as a null entry, since HashMap accepts null values.
   */
  private void addToInfoMap(Map<EventInfo, Object> infoMap, EventWorkResultSet rsetHelper, EventInfo eventInfo)
                            throws SQLException, EssCoreException {
    EventWorkField field = getWorkFieldForEventInfo(eventInfo);
    Object value = rsetHelper.getEssObjectECE(field);
    infoMap.put(eventInfo, value);
  }

  /**
   * Appends the SET item and adds its bind in one call, so each placeholder stays paired with its
   * bind.
   */
  private void addUpdateItem(SqlBindList bindList, StringBuilder sbStmt,
                          int itemCount, String alias,
                          EventWorkField field, Object essValue) throws EssCoreException {
    SqlUtil.appendAliasedItem(sbStmt, SqlUtil.BuildSql_UpdateItem, itemCount, alias, field.dbField());
    addBindParameter(bindList, field, essValue);
  }

  private void addBindParameter(SqlBindList bindList, EventWorkField field, Object essValue) throws EssCoreException {
    SqlBindParameter bp = createBindParameter(field, essValue);
    bindList.add(bp);
  }


  /**
   * Resolves the column through s_EventInfoWorkField and then builds the bind exactly as the
   * EventWorkField overload does.
   */
  private SqlBindParameter createBindParameter(EventInfo item, Object essValue) throws EssCoreException {
    EventWorkField field = getWorkFieldForEventInfo(item);
    return createBindParameter(field, essValue);
  }

  /**
   * A RuntimeServiceException from building the bind is rethrown wrapped in EssCoreException, the
   * checked type that this store's methods declare.
   */
  private SqlBindParameter createBindParameter(EventWorkField field, Object essValue) throws EssCoreException {
    TableField tableField = field.getTableField();
    SqlBindParameter bp = null;

    try {
      bp = RtsUtil.createSqlBindParameter(tableField, essValue, this.getSqlReferenceCalendar());
    }
    catch (RuntimeServiceException e) {
      throw new EssCoreException(e);
    }
    return bp;
  }


  /*
   * Defer progression, by current defer count:
   *
   *    0 .. 5        15 secs times (defer count + 1)
   *    6 .. 9        N mins, where N is the defer count
   *   10 .. 14       30 mins
   *   15+            N/A - the event is disabled instead
   */
  private Timestamp getDeferTime(int deferCount) throws EssCoreException {
    // Worked values: count 0 gives now + 15 s, 5 gives 90 s, 6 gives 6 min, 9 gives 9 min, and
    // both 10 and 14 give 30 min. For 15 or more no branch matches and the current time is
    // returned unchanged. checkInWorkDefer disables such rows before this method would be called.
    long deferMillis = getCurrentTimeMillis();

    if (deferCount < 6) {
      // 15 seconds times next defer count
      deferMillis += 15000L * (deferCount+1);
    }
    else if (deferCount < 10) {
      // For defer counts 6 .. 9, N minutes where N is the defer count
      deferMillis += 60000L * deferCount;
    }
    else if (deferCount < 15) {
      // defer count 10 .. 14: half hour
      deferMillis += (1800000L);
    }

    return new Timestamp(deferMillis);
  }

  /**
   *  Returns a timestamp equal to the current time + secs expressed in milliseconds.
   */
  private Timestamp getDeferTimeFromSecs(int secs) throws EssCoreException {
    // checkInWorkDelay passes 30, which gives now plus 30,000 ms. The long literal makes the
    // multiplication run in long arithmetic, so large second counts do not overflow int.
    long deferMillis = getCurrentTimeMillis();
    deferMillis += (secs * 1000L);
    return new Timestamp(deferMillis);
  }


  //
  //  Class used locally to provide access to event info
  //
  private class WorkElement {
    /**
     * Inner class used only as a value holder for one FETCH_WORK_ELEMENT row. The defer and stage
     * bookkeeping reads its fields directly.
     */
    String m_workId;
    String m_eventName;
    Long   m_requestId;
    WorkStatus m_status;
    int m_deferCount;
    EventWorkStage    m_workStage;
    EventHandlerStage m_handlerStage;
    int m_deliveryCount;
  }

  /**
   * Pairs a fetched EventWork with flags about the stored row. A null work stage triggers the
   * stage write-back in getAvailableWork, and the null-payload flag appears in the extraction
   * trace.
   */
  private class EventElement {
    EventWork m_eventWork = null;
    boolean m_hadNullWorkStage = false;
    boolean m_hadNullPayload = false;

    EventElement(EventWork eventWork, boolean hadNullWorkStage, boolean hadNullPayload) {
      m_eventWork = eventWork;
      m_hadNullWorkStage = hadNullWorkStage;
      m_hadNullPayload = hadNullPayload;
    }
  }

  //
  //  Special data mappers
  //
  static class WorkStatus_Mapper extends EssDbMappers.Simple_Mapper implements EssRtsDataMapper {
    /**
     * Single shared instance referenced by EventWorkField.Status. The class holds no other state.
     */
    public static final WorkStatus_Mapper MAPPER = new WorkStatus_Mapper();

    /**
     * Enabled becomes 0 and Disabled becomes 1. The cast requires the value to already be a
     * WorkStatus.
     */
    @Override
    protected Object mapEssToRts(Object value) {
      WorkStatus essValue = (WorkStatus)value;
      Integer retValue = essValue.intValue();
      return retValue;
    }

    /**
     * Reads the stored int back. Any value other than 0 or 1 throws IllegalArgumentException from
     * WorkStatus.valueOf(int).
     */
    @Override
    protected Object mapRtsToEss(Object value) {
      Integer dbValue = (Integer)value;
      WorkStatus retValue = WorkStatus.valueOf(dbValue.intValue());
      return retValue;
    }
  } // WorkStatus_Mapper

  static class EventWorkStage_Mapper extends EssDbMappers.Simple_Mapper implements EssRtsDataMapper {
    public static final EventWorkStage_Mapper MAPPER = new EventWorkStage_Mapper();

    @Override
    protected Object mapEssToRts(Object value) {
      EventWorkStage essValue = (EventWorkStage)value;
      String retValue = essValue.toString();
      return retValue;
    }

    @Override
    protected Object mapRtsToEss(Object value) {
      // An unrecognised stored name becomes EventWorkStage.Unknown instead of failing the whole
      // fetch.
      String dbValue = (String)value;
      EventWorkStage retValue = null;
      try {
        retValue = EventWorkStage.valueOf(dbValue);
      }
      catch (IllegalArgumentException e) {
        retValue = EventWorkStage.Unknown;
      }
      return retValue;
    }
  } // EventWorkStage_Mapper


  static class EventHandlerStage_Mapper extends EssDbMappers.Simple_Mapper implements EssRtsDataMapper {
    public static final EventHandlerStage_Mapper MAPPER = new EventHandlerStage_Mapper();

    @Override
    protected Object mapEssToRts(Object value) {
      EventHandlerStage essValue = (EventHandlerStage)value;
      String retValue = essValue.toString();
      return retValue;
    }

    @Override
    protected Object mapRtsToEss(Object value) {
      String dbValue = (String)value;
      // Conversion from the stored text is handed to EventHandlerStage.toStage, so its rules
      // decide how unknown names are treated.
      EventHandlerStage retValue = EventHandlerStage.toStage(dbValue);
      return retValue;
    }
  } // EventHandlerStage_Mapper

  static class EventType_Mapper extends EssDbMappers.Simple_Mapper implements EssRtsDataMapper {
    public static final EventType_Mapper MAPPER = new EventType_Mapper();

    @Override
    protected Object mapEssToRts(Object value) {
      EventType essValue = (EventType)value;
      String retValue = essValue.toString();
      return retValue;
    }

    @Override
    protected Object mapRtsToEss(Object value) {
      String dbValue = (String)value;
      // Unlike the work stage mapper, a stored name that is not an EventType constant throws
      // IllegalArgumentException from the enum's valueOf.
      EventType retValue = EventType.valueOf(dbValue);
      return retValue;
    }
  } // EventType_Mapper

  static class TargetListener_Mapper extends EssDbMappers.Simple_Mapper implements EssRtsDataMapper {
    public static final TargetListener_Mapper MAPPER = new TargetListener_Mapper();

    @Override
    protected Object mapEssToRts(Object value) {
      TargetListener essValue = (TargetListener)value;
      Integer retValue = essValue.intValue();
      return retValue;
    }

    @Override
    protected Object mapRtsToEss(Object value) {
      Integer dbValue = (Integer)value;
      // Round-trips through TargetListener's int codes, the same values compared in
      // COND_SYSTEM_WORKER, COND_METADATA_CHANGE_WORKER and COND_REQUEST_WORKER.
      TargetListener retValue = TargetListener.valueOf(dbValue.intValue());
      return retValue;
    }
  } // TargetListener_Mapper


  //
  //  Utility class used internally to read the database row for event work
  //
  private static class EventWorkResultSet extends AbstractTableFieldResultSet<EventWorkField> {

    /**
     * Ties the generic row reader to the EventWorkField catalogue and to the calendar passed in by
     * the store.
     */
    public EventWorkResultSet(ResultSet resultSet, SqlReferenceCalendar sqlRefCalendar) {
      super(resultSet, sqlRefCalendar);
    }

    @Override
    public TableField getTableField(EventWorkField field) {
      return field.getTableField();
    }

    /**
     * The cast is unchecked, so the target type is chosen by the assignment. A field whose mapped
     * value has another type fails with ClassCastException at the point where the result is used.
     */
    public <T> T getEssValue(EventWorkField field) throws SQLException, EssCoreException {
      return (T)(getEssObjectECE(field));
    }
  } // EventWorkResultSet


}
