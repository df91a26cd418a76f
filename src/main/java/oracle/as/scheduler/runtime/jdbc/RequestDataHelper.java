/*
 * Translates between request items and the request_history columns, and turns request_property and
 * parameter_stash rows into parameters. Three static tables built at class load drive the history
 * side: the item-to-column map, the system-property columns and the specialization columns.
 * getHistoryFields turns a request info into an ordered column list. getSelectListForHistoryQuery
 * renders that list as SQL text, and fillRequestMapFromHistoryData reads a row with the same
 * membership tests, so the two stay aligned only while both follow that rule. Property and stash
 * rows go through readParameters, which reads each row with a ParamReader: readPropertyValue picks
 * the stored text and toTypedValue converts it by its datatype.
 */
package oracle.as.scheduler.runtime.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.as.scheduler.ParameterInfo;
import oracle.as.scheduler.ParameterList;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.SystemProperty;
import oracle.as.scheduler.core.InternalConstants;
import oracle.as.scheduler.runtime.Request;
import oracle.as.scheduler.runtime.RequestAux;
import oracle.as.scheduler.runtime.jdbc.mappers.PropMapper;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlReferenceCalendar;
import oracle.as.scheduler.runtime.jdbc.sql.SqlUtil;

/**
 * Maps the request model ({@link Request.RequestItem}) to the columns of
 * <code>request_history</code> and back, and builds parameters from the rows of
 * <code>request_property</code> and <code>parameter_stash</code>.
 * <p>
 * Which items a query reads is decided by {@link RequestAux#hasRequestItem} for the
 * {@link RequestAux.RequestInfo} asked for; the select list and the reading of a row use the same
 * rule, so they always match. The system properties kept as columns are read into the
 * SYSTEM_PROPERTIES parameter list.
 */
class RequestDataHelper extends RtsImplBase
{
  /**
   * Passed as the source class name when getStashParameters traces each stashed parameter at
   * FINEST.
   */
  private static final String TRC_CLASS_NAME = RequestDataHelper.class.getName();

  /** The request_history column of each request item that has one. */
  private static final Map<Request.RequestItem, TableInfo.RequestHistoryField> s_itemFields =
    initItemFields();

  /** The system-property columns, in TableInfo order. */
  private static final List<TableInfo.RequestHistoryField> s_sysPropFields = initSysPropFields();

  /** The column of each specialization key (SPECIALIZATION: the values work is matched on). */
  private static final Map<String, TableInfo.RequestHistoryField> s_specFields =
    new LinkedHashMap<String, TableInfo.RequestHistoryField>();
  /**
   * The map is a LinkedHashMap filled only here, so this insertion order is the order in which
   * getHistoryFields appends specialization columns that are not already selected. Several of
   * these columns, such as Application and UserName, are also item columns and are then selected
   * only once.
   */
  static
  {
    s_specFields.put(InternalConstants.SPECKEY_APPLICATION, TableInfo.RequestHistoryField.Application);
    s_specFields.put(InternalConstants.SPECKEY_PRODUCT, TableInfo.RequestHistoryField.Product);
    s_specFields.put(InternalConstants.SPECKEY_USER_NAME, TableInfo.RequestHistoryField.UserName);
    s_specFields.put(InternalConstants.SPECKEY_REQUEST_CATEGORY,
                     TableInfo.RequestHistoryField.RequestCategory);
    // The DEFINITION item and the definition specialization key share the DefinitionMetaId column;
    // for SPECIALIZATION it is read as raw column text rather than through the field's mapper.
    s_specFields.put(InternalConstants.SPECKEY_DEFINITION, TableInfo.RequestHistoryField.DefinitionMetaId);
    s_specFields.put(InternalConstants.SPECKEY_ENTERPRISE_ID, TableInfo.RequestHistoryField.EnterpriseId);
    s_specFields.put(InternalConstants.SPECKEY_LOGICAL_CLUSTER,
                     TableInfo.RequestHistoryField.LogicalClusterName);
  }

  /**
   * The reference calendar, tracer and messages used below are reached through the base class,
   * which is built from this helper.
   */
  RequestDataHelper(RtsHelper rtsHelper)
  {
    super(rtsHelper);
  }

  /**
   * An EnumMap iterates in RequestItem declaration order, not in put order, so that order fixes
   * the item part of the select list. Items with no entry here, such as SYSTEM_PROPERTIES and
   * SPECIALIZATION, have no single column: they are handled separately, and getHistoryFieldForItem
   * throws for them. The map is wrapped unmodifiable before it is published.
   */
  private static Map<Request.RequestItem, TableInfo.RequestHistoryField> initItemFields()
  {
    EnumMap<Request.RequestItem, TableInfo.RequestHistoryField> m =
      new EnumMap<Request.RequestItem, TableInfo.RequestHistoryField>(Request.RequestItem.class);
    m.put(Request.RequestItem.REQUEST_ID,                   TableInfo.RequestHistoryField.RequestId);
    m.put(Request.RequestItem.DELETED,                      TableInfo.RequestHistoryField.Deleted);
    m.put(Request.RequestItem.STATE,                        TableInfo.RequestHistoryField.State);
    m.put(Request.RequestItem.ERROR_TYPE,                   TableInfo.RequestHistoryField.ErrorType);
    m.put(Request.RequestItem.CAUSE,                        TableInfo.RequestHistoryField.Cause);
    m.put(Request.RequestItem.PROCESS_PHASE,                TableInfo.RequestHistoryField.ProcessPhase);
    m.put(Request.RequestItem.FLAGS,                        TableInfo.RequestHistoryField.Flags);
    m.put(Request.RequestItem.NAME,                         TableInfo.RequestHistoryField.Name);
    m.put(Request.RequestItem.DEFINITION,                   TableInfo.RequestHistoryField.DefinitionMetaId);
    m.put(Request.RequestItem.EXEC_TYPE,                    TableInfo.RequestHistoryField.ExecType);
    m.put(Request.RequestItem.ISOLATION_GROUP,              TableInfo.RequestHistoryField.IsolationGroup);
    m.put(Request.RequestItem.PROCESS_GROUP,                TableInfo.RequestHistoryField.ProcessGroup);
    m.put(Request.RequestItem.APPLICATION,                  TableInfo.RequestHistoryField.Application);
    m.put(Request.RequestItem.DEPLOYED_APPLICATION_NAME,    TableInfo.RequestHistoryField.DeployedApplication);
    m.put(Request.RequestItem.SUBMITTING_APPLICATION,       TableInfo.RequestHistoryField.SubmittingApplication);
    m.put(Request.RequestItem.REQUEST_TYPE,                 TableInfo.RequestHistoryField.RequestType);
    m.put(Request.RequestItem.REQUEST_CATEGORY,             TableInfo.RequestHistoryField.RequestCategory);
    m.put(Request.RequestItem.SCHEDULE_MID,                 TableInfo.RequestHistoryField.ScheduleMetaId);
    m.put(Request.RequestItem.TRIGGER_MID,                  TableInfo.RequestHistoryField.TriggerMetaId);
    m.put(Request.RequestItem.TRIGGER_STATE_DOC,            TableInfo.RequestHistoryField.TriggerStateDoc);
    m.put(Request.RequestItem.ADHOC_SCHEDULE_DOC,           TableInfo.RequestHistoryField.AdhocScheduleDoc);
    m.put(Request.RequestItem.ADHOC_TRIGGER_DOC,            TableInfo.RequestHistoryField.AdhocTriggerDoc);
    m.put(Request.RequestItem.PARENT_ID,                    TableInfo.RequestHistoryField.ParentId);
    m.put(Request.RequestItem.ABSOLUTE_PARENT_ID,           TableInfo.RequestHistoryField.AbsoluteParentId);
    m.put(Request.RequestItem.INSTANCE_PARENT_ID,           TableInfo.RequestHistoryField.InstanceParentId);
    m.put(Request.RequestItem.LAST_SCHEDULE_INSTANCE_ID,    TableInfo.RequestHistoryField.LastScheduleInstanceId);
    m.put(Request.RequestItem.STEP_ID,                      TableInfo.RequestHistoryField.StepID);
    m.put(Request.RequestItem.CAL_EXPIRATION,               TableInfo.RequestHistoryField.ExpirationTime);
    m.put(Request.RequestItem.CAL_SUBMISSION,               TableInfo.RequestHistoryField.SubmissionTime);
    m.put(Request.RequestItem.CAL_REQUESTED_START,          TableInfo.RequestHistoryField.RequestedStartTime);
    m.put(Request.RequestItem.CAL_REQUESTED_END,            TableInfo.RequestHistoryField.RequestedEndTime);
    m.put(Request.RequestItem.CAL_SCHEDULED,                TableInfo.RequestHistoryField.ScheduledExecTime);
    m.put(Request.RequestItem.CAL_PROCESS_START,            TableInfo.RequestHistoryField.ProcessStartTime);
    m.put(Request.RequestItem.CAL_PROCESS_END,              TableInfo.RequestHistoryField.ProcessEndTime);
    m.put(Request.RequestItem.CAL_COMPLETED_TIME,           TableInfo.RequestHistoryField.CompletedTime);
    m.put(Request.RequestItem.CAL_READY_TIME,               TableInfo.RequestHistoryField.ReadyTime);
    m.put(Request.RequestItem.EXECUTION_START_MILLIS,       TableInfo.RequestHistoryField.ExecutionStartTime);
    m.put(Request.RequestItem.EXECUTION_END_MILLIS,         TableInfo.RequestHistoryField.ExecutionEndTime);
    m.put(Request.RequestItem.USER_NAME,                    TableInfo.RequestHistoryField.UserName);
    m.put(Request.RequestItem.SUBMITTER,                    TableInfo.RequestHistoryField.Submitter);
    m.put(Request.RequestItem.USER_GUID,                    TableInfo.RequestHistoryField.UserGuid);
    m.put(Request.RequestItem.SUBMITTER_GUID,               TableInfo.RequestHistoryField.SubmitterGuid);
    m.put(Request.RequestItem.DISPATCHER,                   TableInfo.RequestHistoryField.DispatcherInstance);
    m.put(Request.RequestItem.PROCESSOR,                    TableInfo.RequestHistoryField.ProcessorInstance);
    m.put(Request.RequestItem.WORK_ASSIGNMENT,              TableInfo.RequestHistoryField.WorkAssignment);
    m.put(Request.RequestItem.WORK_SHIFT,                   TableInfo.RequestHistoryField.Workshift);
    m.put(Request.RequestItem.ASYNC_RESERVED_WORKSHIFT,     TableInfo.RequestHistoryField.ThrottleWorkshift);
    m.put(Request.RequestItem.ASYNC_RESERVED_WORKASSIGNMENT, TableInfo.RequestHistoryField.ThrottleWorkAssignment);
    m.put(Request.RequestItem.EXECUTION_ATTEMPT,            TableInfo.RequestHistoryField.ExecutionAttempt);
    m.put(Request.RequestItem.RETRIED,                      TableInfo.RequestHistoryField.Retried);
    m.put(Request.RequestItem.RETRIES,                      TableInfo.RequestHistoryField.Retries);
    m.put(Request.RequestItem.PRIORITY,                     TableInfo.RequestHistoryField.Priority);
    m.put(Request.RequestItem.ACTIVE_SUBREQ_CNT,            TableInfo.RequestHistoryField.ActiveSubrequestCnt);
    m.put(Request.RequestItem.PAUSED_STATE,                 TableInfo.RequestHistoryField.PausedState);
    m.put(Request.RequestItem.EXEC_PAUSED_STATE,            TableInfo.RequestHistoryField.PausedStateTemp);
    m.put(Request.RequestItem.EXEC_PAUSED,                  TableInfo.RequestHistoryField.ExecPaused);
    m.put(Request.RequestItem.EXEC_RESUMED,                 TableInfo.RequestHistoryField.ExecResumed);
    m.put(Request.RequestItem.EXEC_REQUEST_HANDLE,          TableInfo.RequestHistoryField.RequestHandle);
    m.put(Request.RequestItem.EXECUTE_PAST,                 TableInfo.RequestHistoryField.ExecutePast);
    m.put(Request.RequestItem.MORE_STEPS,                   TableInfo.RequestHistoryField.MoreSteps);
    m.put(Request.RequestItem.EXEC_STAGE_STATE,             TableInfo.RequestHistoryField.ExecStageState);
    m.put(Request.RequestItem.SCHEDULE_STATE,               TableInfo.RequestHistoryField.ScheduleState);
    m.put(Request.RequestItem.REQUESTED_PROCESSOR,          TableInfo.RequestHistoryField.RequestedProcessor);
    m.put(Request.RequestItem.ERROR_WARNING_MESSAGE,        TableInfo.RequestHistoryField.ErrorWarningMessage);
    m.put(Request.RequestItem.ERROR_WARNING_TIME,           TableInfo.RequestHistoryField.ErrorWarningTime);
    m.put(Request.RequestItem.ERROR_WARNING_DETAIL,         TableInfo.RequestHistoryField.ErrorWarningDetail);
    m.put(Request.RequestItem.EXECUTING_INSTANCE,           TableInfo.RequestHistoryField.ExecutingInstance);
    m.put(Request.RequestItem.JOB_TYPE,                     TableInfo.RequestHistoryField.JobTypeMetaId);
    m.put(Request.RequestItem.ENTERPRISE_ID,                TableInfo.RequestHistoryField.EnterpriseId);
    m.put(Request.RequestItem.SPAWN_EXEC_PROCESS_ID,        TableInfo.RequestHistoryField.SpawnExecProcessId);
    m.put(Request.RequestItem.SPAWN_PROCESS_GROUP_ID,       TableInfo.RequestHistoryField.SpawnProcessGroupId);
    m.put(Request.RequestItem.EXECUTION_HOST,               TableInfo.RequestHistoryField.ExecutionHost);
    m.put(Request.RequestItem.PARENT_EXEC_ATTEMPT,          TableInfo.RequestHistoryField.ParentExecAttempt);
    m.put(Request.RequestItem.INSTANCE_PARENT_EXEC_ATTEMPT, TableInfo.RequestHistoryField.InstanceParentExecAttempt);
    m.put(Request.RequestItem.PAUSED_COUNT,                 TableInfo.RequestHistoryField.PausedCount);
    m.put(Request.RequestItem.LAST_SUBREQUEST_SET,          TableInfo.RequestHistoryField.LastSubrequestSet);
    m.put(Request.RequestItem.SUBREQUEST_SET,               TableInfo.RequestHistoryField.SubrequestSet);
    m.put(Request.RequestItem.PREPROCESS_STATUS,            TableInfo.RequestHistoryField.PreProcessStatus);
    m.put(Request.RequestItem.PREPROCESS_MESSAGE,           TableInfo.RequestHistoryField.PreProcessMessage);
    m.put(Request.RequestItem.POSTPROCESS_STATUS,           TableInfo.RequestHistoryField.PostProcessStatus);
    m.put(Request.RequestItem.POSTPROCESS_MESSAGE,          TableInfo.RequestHistoryField.PostProcessMessage);
    m.put(Request.RequestItem.EXECUTABLE_STATUS,            TableInfo.RequestHistoryField.ExecutableStatus);
    m.put(Request.RequestItem.BLOCKED_INCOMPAT_MID,         TableInfo.RequestHistoryField.BlockedIncompatId);
    m.put(Request.RequestItem.BLOCKED_INCOMPAT_VALUE,       TableInfo.RequestHistoryField.BlockedIncompatValue);
    m.put(Request.RequestItem.BLOCKED_INCOMPAT_REQUESTID,   TableInfo.RequestHistoryField.BlockedIncompatRequestId);
    m.put(Request.RequestItem.REQUEST_MODE,                 TableInfo.RequestHistoryField.RequestMode);
    m.put(Request.RequestItem.EXECUTION_MODE,               TableInfo.RequestHistoryField.ExecutionMode);
    m.put(Request.RequestItem.PREVIOUS_PROCESSPHASE,        TableInfo.RequestHistoryField.PreviousProcessPhase);
    m.put(Request.RequestItem.PREVIOUS_STATE,               TableInfo.RequestHistoryField.PreviousState);
    m.put(Request.RequestItem.CAL_STATE_CHANGE_TIME,        TableInfo.RequestHistoryField.StateChangeTime);
    m.put(Request.RequestItem.SQL_DBJOBNAME,                TableInfo.RequestHistoryField.SqlDbJobName);
    m.put(Request.RequestItem.DMS_ECID,                     TableInfo.RequestHistoryField.DmsECID);
    m.put(Request.RequestItem.DMS_WRAPPED_CTX,              TableInfo.RequestHistoryField.DmsWrappedCtx);
    m.put(Request.RequestItem.DMS_RID,                      TableInfo.RequestHistoryField.DmsRID);
    m.put(Request.RequestItem.FLOWID,                       TableInfo.RequestHistoryField.FlowId);
    m.put(Request.RequestItem.SUBMITTER_DMS_ECID,           TableInfo.RequestHistoryField.SubmitterDmsECID);
    m.put(Request.RequestItem.SUBMITTER_DMS_RID,            TableInfo.RequestHistoryField.SubmitterDmsRID);
    m.put(Request.RequestItem.SUBMITTER_FLOWID,             TableInfo.RequestHistoryField.SubmitterFlowId);
    m.put(Request.RequestItem.STORE_VERSION,                TableInfo.RequestHistoryField.StoreVersion);
    m.put(Request.RequestItem.PROCESSING_VERSION,           TableInfo.RequestHistoryField.ProcessingVersion);
    return Collections.unmodifiableMap(m);
  }

  /**
   * Keeps, in RequestHistoryField declaration order, every field for which PropMapper names a
   * system property. This runs once when the class is initialised, so the PropMapper mapping it
   * reads must be complete by then.
   */
  private static List<TableInfo.RequestHistoryField> initSysPropFields()
  {
    List<TableInfo.RequestHistoryField> l = new ArrayList<TableInfo.RequestHistoryField>();
    for (TableInfo.RequestHistoryField f : TableInfo.RequestHistoryField.values())
    {
      if (null != PropMapper.getColumnSysProp(f))
      {
        l.add(f);
      }
    }
    return Collections.unmodifiableList(l);
  }

  // ---------------------------------------------------------------------------
  // request_history
  // ---------------------------------------------------------------------------

  /**
   * The columns read for <code>requestInfo</code>: every item column the request info includes,
   * then the system-property columns when it includes SYSTEM_PROPERTIES, and the specialization
   * columns when it includes SPECIALIZATION.
   */
  private static List<TableInfo.RequestHistoryField> getHistoryFields(
    RequestAux.RequestInfo requestInfo)
  {
    // The result is built as a list so order is kept: item columns first, then system-property
    // columns, then specialization columns.
    List<TableInfo.RequestHistoryField> fields = new ArrayList<TableInfo.RequestHistoryField>();
    for (Map.Entry<Request.RequestItem, TableInfo.RequestHistoryField> e : s_itemFields.entrySet())
    {
      // RequestAux.hasRequestItem is the single rule for what a request info includes;
      // fillRequestMapFromHistoryData applies the same test in the same order.
      if (RequestAux.hasRequestItem(requestInfo, e.getKey()))
      {
        fields.add(e.getValue());
      }
    }
    if (RequestAux.hasRequestItem(requestInfo, Request.RequestItem.SYSTEM_PROPERTIES))
    {
      for (TableInfo.RequestHistoryField f : s_sysPropFields)
      {
        // A system-property column that is also an item column would otherwise be named twice.
        // contains is a linear scan, which is acceptable because the list is bounded by the number
        // of columns.
        if (!fields.contains(f))
        {
          fields.add(f);
        }
      }
    }
    // For example, a request info including APPLICATION and SPECIALIZATION adds Application in the
    // item loop, and this loop then skips it and appends only the remaining specialization
    // columns.
    if (RequestAux.hasRequestItem(requestInfo, Request.RequestItem.SPECIALIZATION))
    {
      for (TableInfo.RequestHistoryField f : s_specFields.values())
      {
        if (!fields.contains(f))
        {
          fields.add(f);
        }
      }
    }
    return fields;
  }

  /**
   * Returns the select list (without SELECT) of the request_history columns read for
   * <code>requestInfo</code>, e.g. "requestid, state, ...".
   */
  static String getSelectListForHistoryQuery(RequestAux.RequestInfo requestInfo)
  {
    // The dbField names come from the same field list the row reader walks, so the select list and
    // the reading of the row cannot disagree on which columns exist.
    List<TableInfo.RequestHistoryField> fields = getHistoryFields(requestInfo);
    List<String> names = new ArrayList<String>(fields.size());
    for (TableInfo.RequestHistoryField f : fields)
    {
      names.add(f.dbField());
    }
    // Sixteen characters per name is only an initial capacity estimate; the builder grows if the
    // names are longer.
    StringBuilder sb = new StringBuilder(names.size() * 16);
    SqlUtil.appendAliasedSelectList(sb, null, names);
    return sb.toString();
  }

  /**
   * Fills <code>riMap</code> from the current row of a result set selected with
   * {@link #getSelectListForHistoryQuery} for the same request info: each item gets its model
   * value (a NULL column gives the column's default model value); SYSTEM_PROPERTIES gets the
   * system properties whose columns are not NULL; SPECIALIZATION the column texts that are not
   * NULL, by specialization key.
   */
  void fillRequestMapFromHistoryData(Map<Request.RequestItem, Object> riMap,
                                     ResultSet rset,
                                     RequestAux.RequestInfo requestInfo)
    throws SQLException, RuntimeServiceException
  {
    // The wrapper reads columns by TableField and converts them to model values through the field,
    // using the helper's reference calendar.
    final TableFieldResultSet rs = new TableFieldResultSet(rset, getSqlReferenceCalendar());
    for (Map.Entry<Request.RequestItem, TableInfo.RequestHistoryField> e : s_itemFields.entrySet())
    {
      // Only columns chosen by getHistoryFields for this same request info were selected, so this
      // test must stay in step with it; a result set selected for a different request info will
      // not match.
      if (RequestAux.hasRequestItem(requestInfo, e.getKey()))
      {
        riMap.put(e.getKey(), rs.getEssObject(e.getValue().getTableField()));
      }
    }
    // Even when every system-property column is NULL, an empty ParameterList is still stored, so
    // callers get an empty list rather than a missing entry.
    if (RequestAux.hasRequestItem(requestInfo, Request.RequestItem.SYSTEM_PROPERTIES))
    {
      ParameterList sysProps = new ParameterList();
      for (TableInfo.RequestHistoryField f : s_sysPropFields)
      {
        Object value = rs.getEssObject(f.getTableField());
        if (null != value)
        {
          // The column is mapped back to its property name. When SystemProperty has no info for
          // that name, the property is added as not read-only.
          String name = PropMapper.getColumnSysProp(f);
          ParameterInfo info = SystemProperty.getSysPropInfo(name);
          sysProps.add(name, value, (null != info) && info.isReadOnly());
        }
      }
      riMap.put(Request.RequestItem.SYSTEM_PROPERTIES, sysProps);
    }
    if (RequestAux.hasRequestItem(requestInfo, Request.RequestItem.SPECIALIZATION))
    {
      // A HashMap, so the insertion order of s_specFields is not kept here. Only non-NULL texts
      // become entries, and an empty map is stored when all are NULL.
      Map<String, Object> spec = new HashMap<String, Object>();
      for (Map.Entry<String, TableInfo.RequestHistoryField> e : s_specFields.entrySet())
      {
        // Read by column name directly from the JDBC result set, so the value is the stored string
        // with no model mapping.
        String value = rset.getString(e.getValue().dbField());
        if (null != value)
        {
          spec.put(e.getKey(), value);
        }
      }
      riMap.put(Request.RequestItem.SPECIALIZATION, spec);
    }
  }

  /**
   * The request_history column of a request item.
   * @throws IllegalArgumentException if the item is not kept in request_history
   */
  static TableInfo.RequestHistoryField getHistoryFieldForItem(Request.RequestItem item)
  {
    // For example, SYSTEM_PROPERTIES or SPECIALIZATION gives null here and therefore the
    // exception, because neither has a single column.
    TableInfo.RequestHistoryField field = s_itemFields.get(item);
    if (null == field)
    {
      throw new IllegalArgumentException("Request item " + item + " has no request_history column");
    }
    return field;
  }

  /**
   * Adds the bind value of a request_history column: the model value converted by the column's
   * mapper, bound with the column's access type.
   */
  static void addBindParameterForField(SqlBindList bindList,
                                       TableInfo.RequestHistoryField field,
                                       Object essValue,
                                       SqlReferenceCalendar refCal)
    throws RuntimeServiceException
  {
    // Binding is delegated so the same field-based conversion is used here as for other tables,
    // with refCal passed through for time values.
    RtsUtil.addSqlBindParameter(bindList, field.getTableField(), essValue, refCal);
  }

  /**
   * The request_history column that holds a system property, or null if it is not kept in a
   * column.
   */
  static String getSystemPropertyFieldName(String name)
  {
    // The reverse of the mapping that builds s_sysPropFields: a system property name is looked up
    // to its column.
    TableInfo.RequestHistoryField f = PropMapper.getSysPropColumn(name);
    return (null == f) ? null : f.dbField();
  }

  /**
   * Reads the value of system property <code>name</code> from its column in the current row, as
   * the property's model value (e.g. Boolean for a Y/N column).
   */
  Object getSystemPropValue(ResultSet rset, String name)
    throws SQLException, RuntimeServiceException
  {
    // A property with no column gives null without touching the row, so callers cannot tell that
    // case apart from a null value read from a column.
    TableInfo.RequestHistoryField f = PropMapper.getSysPropColumn(name);
    if (null == f)
    {
      return null;
    }
    // A fresh wrapper is made per call; it holds no state beyond the result set and calendar, and
    // the row position stays that of rset.
    TableFieldResultSet rs = new TableFieldResultSet(rset, getSqlReferenceCalendar());
    return rs.getEssObject(f.getTableField());
  }

  // ---------------------------------------------------------------------------
  // request_property / parameter_stash
  // ---------------------------------------------------------------------------

  /**
   * Builds the parameter of the current row of a request_property query (columns name, value,
   * lobvalue, lobflag, datatype).
   */
  ParameterInfo getRequestPropertyParamInfo(ResultSet rset)
    throws SQLException, RuntimeServiceException
  {
    // All columns are read by name, so their order in the query's select list does not matter.
    String name = rset.getString(TableInfo.RequestPropertyField.Name.dbField());
    String datatype = rset.getString(TableInfo.RequestPropertyField.Datatype.dbField());
    String strValue = readPropertyValue(rset,
                                        TableInfo.RequestPropertyField.Value.dbField(),
                                        TableInfo.RequestPropertyField.LobValue.dbField(),
                                        TableInfo.RequestPropertyField.LobFlag.dbField());
    // The parameter's type comes from the datatype column, and the same datatype text drives the
    // value conversion in toTypedValue.
    ParameterInfo.DataType dataType = ParameterInfo.DataType.getType(datatype);
    ParameterInfo info = new ParameterInfo(name, dataType);
    // When the stored text is null, toTypedValue returns null and the parameter is left with a
    // null value.
    info.setValue(toTypedValue(name, strValue, datatype));
    return info;
  }

  /**
   * Builds the stashed parameter of the current row of a parameter_stash query (columns name,
   * value, lobvalue, lobflag, datatype, namespace, value_source).
   */
  StashParameterInfo getParameterStashParamInfo(ResultSet rset)
    throws SQLException, RuntimeServiceException
  {
    String name = rset.getString(TableInfo.ParameterStashField.Name.dbField());
    String datatype = rset.getString(TableInfo.ParameterStashField.Datatype.dbField());
    String strValue = readPropertyValue(rset,
                                        TableInfo.ParameterStashField.Value.dbField(),
                                        TableInfo.ParameterStashField.LobValue.dbField(),
                                        TableInfo.ParameterStashField.LobFlag.dbField());
    String namespace = rset.getString(TableInfo.ParameterStashField.Namespace.dbField());
    // getInt returns 0 for SQL NULL, so wasNull, which must be called right after this read, tells
    // a NULL source (treated as Inline) from a stored 0 that goes through valueOf.
    int source = rset.getInt(TableInfo.ParameterStashField.ValueSource.dbField());
    StashValueSource valueSource =
      rset.wasNull() ? StashValueSource.Inline : StashValueSource.valueOf(source);
    return new StashParameterInfo(name, ParameterInfo.DataType.getType(datatype),
                                  toTypedValue(name, strValue, datatype),
                                  namespace, valueSource);
  }

  /**
   * All parameters of a request_property result set, or null if it has no rows.
   */
  ParameterList getRequestProperties(ResultSet rset)
    throws SQLException, RuntimeServiceException
  {
    // The method reference fits ParamReader because it takes a ResultSet and throws the same
    // checked exceptions, which propagate out of readParameters unchanged.
    return readParameters(rset, this::getRequestPropertyParamInfo);
  }

  /**
   * All parameters of a parameter_stash result set, or null if it has no rows.
   */
  ParameterList getStashParameters(ResultSet rset)
    throws SQLException, RuntimeServiceException
  {
    // The lambda adds per-row tracing to the stash reader. isTraceable is checked first so
    // toTraceString is only built when FINEST is on.
    return readParameters(rset, r -> {
        StashParameterInfo info = getParameterStashParamInfo(r);
        if (isTraceable(Level.FINEST))
        {
          tracer().logp(Level.FINEST, TRC_CLASS_NAME, "getStashParameters", info.toTraceString());
        }
        return info;
      });
  }

  /** Reads the parameter of the current row. */
  private interface ParamReader
  {
    /**
     * A custom interface rather than java.util.function.Function, because the readers throw
     * checked SQLException and RuntimeServiceException.
     */
    ParameterInfo read(ResultSet rset) throws SQLException, RuntimeServiceException;
  }

  /**
   * Advances rset until next returns false, so the result set is consumed to its end and rows are
   * added in result order. The list is created on the first row only, so a query with no rows
   * returns null, not an empty list, and callers must check for that.
   */
  private ParameterList readParameters(ResultSet rset, ParamReader reader)
    throws SQLException, RuntimeServiceException
  {
    ParameterList list = null;
    while (rset.next())
    {
      if (null == list)
      {
        list = new ParameterList();
      }
      list.add(reader.read(rset));
    }
    return list;
  }

  /**
   * The stored text of a property: lobvalue when the lob flag is set, value otherwise.
   */
  private String readPropertyValue(ResultSet rset, String valueCol, String lobCol, String flagCol)
    throws SQLException
  {
    // The flag is converted with false given as the default; the lob column is read only when the
    // flag converts to true, and the inline value column is read otherwise.
    boolean isLob = RtsUtil.YNtoboolean(rset.getString(flagCol), false);
    return isLob ? rset.getString(lobCol) : rset.getString(valueCol);
  }

  /**
   * Null text short-circuits to null without calling the converter. Any other text is converted by
   * its datatype string, and a conversion failure surfaces as RuntimeServiceException to the row
   * reader and from there out of readParameters.
   */
  private Object toTypedValue(String name, String strValue, String datatype)
    throws RuntimeServiceException
  {
    if (null == strValue)
    {
      return null;
    }
    return RtsUtil.convertStringToTypedProperty(name, strValue, datatype, essMessages());
  }
}
