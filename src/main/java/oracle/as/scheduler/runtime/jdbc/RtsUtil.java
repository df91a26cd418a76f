package oracle.as.scheduler.runtime.jdbc;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.logging.Level;

import oracle.as.scheduler.Cause;
import oracle.as.scheduler.ErrorType;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.ParameterInfo;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.SchedulerException;
import oracle.as.scheduler.State;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.metadata.MetadataObjectIdImpl;
import oracle.as.scheduler.runtime.MetadataChangeManager;
import oracle.as.scheduler.runtime.RequestAux;
import oracle.as.scheduler.runtime.RequestFlag;
import oracle.as.scheduler.runtime.ScheduleState;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindParameter;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBoolean;
import oracle.as.scheduler.runtime.jdbc.sql.SqlReferenceCalendar;
import oracle.as.scheduler.runtime.jdbc.sql.SqlUtil;
import oracle.as.scheduler.util.Utils;
import oracle.as.scheduler.xml.XMLUtil;

import org.w3c.dom.Document;

/**
 * RTS Utility class. Part of the RTS implementation. 
 */
public class RtsUtil
{
  /** The value of JobStepId for a non-JobSet (standard) job */
  public static final String NON_JOBSET_STEPID  = "0";
  
  /** <p>The default scope value for user store keys, runtime configuration properties, etc</p> 
   */
  public static final String DEFAULT_SCOPE = "-1";

  // RT_REQPARM.IS_CLOB/RT_REQPARAM.IS_CLOB mapping for YN char fields
  public static final String TRUE_CHARVALUE  = SqlBoolean.TRUE.toString();
  public static final String FALSE_CHARVALUE = SqlBoolean.FALSE.toString();
  /**
   * The char value is wrapped in single quotes to form a SQL string literal for embedding directly
   * in statement text.
   */
  public static final String TRUE_SQLFRAG    = "'" + TRUE_CHARVALUE + "'";
  public static final String FALSE_SQLFRAG   = "'" + FALSE_CHARVALUE + "'";
  /**
   * CLOB flags reuse the shared Y/N values, so they must stay equal to SqlBoolean's.
   */
  public static final String REQPARAM_CLOB     = TRUE_CHARVALUE;
  public static final String REQPARAM_NOT_CLOB = FALSE_CHARVALUE;

  /**
   * <p>The RT_STORE.VALUE_NVC is a bit tricky to handle as 'NULL' is a valid indicator for a store
   *    value.  To specify a 'NULL' value this pseudo constant it used which translates to the a null
   *    column value in the database.
   * </p>
   */
  public static final String RUNTIME_STORE_NULL_VALUE = "ess_RtStoreValue:=:NULL";

  /** <p>
   *  Default maximum time to wait for store lock
   *  </p>
   */
  public static final int DEFAULT_STORE_LOCK_TIMEOUT = 120;

  /** Class name for tracing */
  private static final String TRC_CLASS_NAME = RtsUtil.class.getName();

  //------------------------------------------------------------------------
  /* <p> Mapping to convert an RTS-level LockAction to an SQL-level LockAction
   * </p>
   */
  private static final EnumMap<RequestAux.InfoAction, SqlUtil.SqlLockAction> InfoActionSqlLock =
    _initInfoActionSqlLock();

  private static EnumMap<RequestAux.InfoAction, SqlUtil.SqlLockAction> _initInfoActionSqlLock()
  {
    // An InfoAction missing from this map makes getSqlLockAction(InfoAction) return null. The
    // EnumSet overload then turns that null into NoLock.
    EnumMap<RequestAux.InfoAction, SqlUtil.SqlLockAction> map =
        new EnumMap<RequestAux.InfoAction, SqlUtil.SqlLockAction>(RequestAux.InfoAction.class);
    map.put(RequestAux.InfoAction.NoLock, SqlUtil.SqlLockAction.NoLock);
    map.put(RequestAux.InfoAction.LockNoWait, SqlUtil.SqlLockAction.NoWait);
    map.put(RequestAux.InfoAction.LockWaitTimeout, SqlUtil.SqlLockAction.WaitTimeout);
    map.put(RequestAux.InfoAction.LockNoTimeout, SqlUtil.SqlLockAction.NoTimeout);
    map.put(RequestAux.InfoAction.LockSkipLocked, SqlUtil.SqlLockAction.SkipLocked);
    // LockRequest deliberately shares WaitTimeout with LockWaitTimeout, so both wait for the store
    // lock timeout.
    map.put(RequestAux.InfoAction.LockRequest, SqlUtil.SqlLockAction.WaitTimeout);
    return map;
  }

  //------------------------------------------------------------------------
  /** Returns the provided Messages object or the default EssMessages if null */
  public static EssMessages essMessages(EssMessages messages)
  {
    // This lets every caller pass a null EssMessages and still get messages.
    return (null != messages) ? messages : EssMessages.getInstance();
  }

  //------------------------------------------------------------------------
  /** Converts a Y,N value the equivalent boolean value.
   *  If the Y,N value is not 'Y' or 'N' then the specified default
   *  value is returned.
   *  @param value  the Y, N value to be converted
   *  @param defaultValue  the value to return if <i>value</i> is unknown
   *  @return the equivalent boolean value
   */
  public static boolean YNtoboolean(String value, boolean defaultValue)
  {
    return SqlBoolean.YNToBoolean(value, defaultValue);
  }

  //------------------------------------------------------------------------
  /** Converts a boolean value to the equivalent Y, N value.
   *  @param value the boolean value
   *  @return  the equivalent Y, N value
   */
  public static String booleanToYN(boolean value)
  {
    return SqlBoolean.booleanToYN(value);
  }

  //------------------------------------------------------------------------
  /** Converts a String to byte array.
   *  @param value the String value
   *  @return   the byte array value
   *  @throws RuntimeServiceException if a problem occurs generating
   *   the byte array.
   */
  public static byte[] stringToBytes(String value)
    throws RuntimeServiceException
  {
    byte[] bytes = null;
    try
    {
      bytes = Utils.stringToBytes(value);
    }
    catch (Exception e)
    {
      // Checked and unchecked failures from Utils are both wrapped, so callers only need to handle
      // RuntimeServiceException.
      throw new RuntimeServiceException(e);
    }
    return bytes;
  }

  //------------------------------------------------------------------------
  /** Converts a byte array into a String.
   *  @param bytes the byte array to convert
   *  @return  the converted String value
   *  @throws RuntimeServiceException if a problem occurs generating the String
   */
  public static String bytesToString(byte[] bytes)
    throws RuntimeServiceException
  {
    String result = null;
    try
    {
      result = Utils.bytesToString(bytes);
    }
    catch (Exception e)
    {
      // This has the same wrapping as stringToBytes: any exception becomes a
      // RuntimeServiceException.
      throw new RuntimeServiceException(e);
    }
    return result;
  }

  //------------------------------------------------------------------------
  /** Converts a byte array to a Document.
   *  @param bytes the byte array to convert
   *  @return the Document, or null if <i>bytes</i> is null
   *  @throws RuntimeServiceException if a problem occurs
   */
  public static Document bytesToDocument(byte[] bytes)
    throws RuntimeServiceException
  {
    Document doc = null;

    // Null bytes return null and are not treated as an error.
    if (null != bytes)
    {
      try
      {
        String xmlStr = bytesToString(bytes);
        doc = XMLUtil.convertStringToDocument(xmlStr);
      }
      catch (Throwable e)
      {
        // Any failure is wrapped, including the RuntimeServiceException from bytesToString. That
        // exception becomes the cause under a single document conversion message.
        String exm = essMessages(null).exmRtsBytesToDocumentErr();
        throw new RuntimeServiceException(exm, e);
      }
    }
    return doc;
  }

  //------------------------------------------------------------------------
  /** Converts a Document to a byte array.
   *  @param doc   the Document to convert
   *  @return the byte array representation of the Document, or null if <i>doc</i> is null
   *  @throws  RuntimeServiceException if a problem occurs.
   */
  public static byte[] documentToBytes(Document doc)
    throws RuntimeServiceException
  {
    byte[] bytes = null;
    // A null document returns null bytes.
    if (null != doc)
    {
      try
      {
        String xmlStr = XMLUtil.convertDocumentToString(doc);
        bytes = stringToBytes(xmlStr);
      }
      catch (Throwable e)
      {
        // Both XML serialization errors and string-to-bytes errors surface under this one message.
        String exm = essMessages(null).exmRtsDocumentToBytesErr();
        throw new RuntimeServiceException(exm, e);
      }
    }
    return bytes;
  }

  //------------------------------------------------------------------------
  /** Converts a MetadataObjectId to a String value.
   *  @param metaId  the MetadataObjectId
   *  @return the String value
   */
  public static String metadataIdToString(MetadataObjectId metaId)
  {
    String result = null;
    // Null maps to null, so a NULL column round-trips through stringToMetadataId.
    if (null != metaId)
    {
      result = metaId.toString();
    }
    return result;
  }

  //------------------------------------------------------------------------
  /** Converts a String to a MetadataObjectId.
   * @param idString the String value
   * @return the MetadataObjectId
   */
  public static MetadataObjectId stringToMetadataId(String idString)
  {
    MetadataObjectId metaId = null;

    // Null maps to null, which mirrors metadataIdToString.
    if (null != idString)
      metaId = new MetadataObjectIdImpl(idString);

    return metaId;
  }

  //------------------------------------------------------------------------
  /** Converts a run request parameter value to a String representation
   *  Use the same validation as when data is used as input.
   *  @param propName  Name of the Property being converted
   *  @param propValue Typed value of the parameter/property
   *  @param messages   EssMessages instance (may be null)
   *  @return the String representation value
   *  @throws ValidationException if the propValue cannot be converted
   *     to a storable String value.
   */
  public static String convertTypedPropertyToString(String propName,
                                                      Object propValue,
                                                      EssMessages messages)
    throws ValidationException
  {
    String strValue = null;
    try
    {
      strValue = Utils.convertParameterValueToString(propValue);
    }
    catch (ValidationException e)
    {
      // The original ValidationException is kept as the cause, and the message names the property.
      String exm = essMessages(messages).exmRtsParamValueTypedToStorable(propName);
      throw new ValidationException(exm, e);
    }
    return strValue;
  }

  //------------------------------------------------------------------------
  /** Converts a String request parameter into the corresponding DataType object.
   *  Use the same validation as when data is used as input.
   *  @param propName  Name of the Property being converted
   *  @param propValue Stored String value of the property
   *  @param dataType  Name of the corresponding DataType
   *  @param messages  EssMessages instance
   *  @return Typed object
   *  @throws RuntimeServiceException if the value is not valid
   */
  public static Object convertStringToTypedProperty(String propName,
                                                    String propValue,
                                                    String dataType,
                                                    EssMessages messages)
    throws RuntimeServiceException
  {
    Object typedValue = null;

    ParameterInfo.DataType paramDataType  = null;
    String                 exDataType     = null;

    try
    {
      // The raw dataType string is recorded first, so the error message still names it if getType
      // throws. Once the type resolves, it is replaced by the canonical name.
      exDataType = dataType;
      paramDataType = ParameterInfo.DataType.getType(dataType);

      if (null != paramDataType)
      {
        exDataType = paramDataType.toString();
      }

      // If getType returned null, the null type is passed on unchanged, and the error message
      // keeps the raw name.
      typedValue = Utils.convertStringToParameterValue(propValue, paramDataType);
    }
    catch (Throwable e)
    {
      String exm = essMessages(messages).exmRtsParamValueStorableToTyped(propName, exDataType);
      throw new RuntimeServiceException(exm, e);
    }

    return typedValue;
  }

  /**
   *  <p>
   *    Converts a calendar value to a timestamp value.  If the value is null, null is returned.
   *  </p>
   *  @param value  The calendar value to convert
   *  @return The converted Timestamp value.
   */
  public static Timestamp calendarToTimestamp(Calendar value)
  {
    Timestamp ts = null;
    if (null != value)
    {
      // Only the instant is kept. The Calendar's time zone is dropped, so the conversion back uses
      // whatever zone the reader picks.
      long time = value.getTimeInMillis();
      ts = new Timestamp(time);
    }
    return ts;
  }
  
  /**
   * <p>
   *   Converts a timestamp value to a calendar value.  If the value is null, null is returned.
   * </p>
   * @param value  The timestamp value
   * @return  The converted Calendar value
   */
  public static Calendar timestampToCalendar(Timestamp value)
  {
    Calendar cal = null;
    if (null != value)
    {
      // getTime carries millisecond precision, so nanoseconds below one millisecond are lost. The
      // Calendar uses the JVM default time zone.
      long tmillis = value.getTime();
      cal = Calendar.getInstance();
      cal.setTimeInMillis(tmillis);
    }
    return cal;
  }

  /**
   * <p>
   *   Converts a timestamp value to a Calendar value using the specified TimeZone.
   *   If the value is null, null is returned.
   *   If the TimeZone is null, the current TimeZone is used.
   * </p>
   * @param value  The timestamp value
   * @param tz     The TimeZone to use (may be null)
   * @return  The converted calendar value.
   */
  public static Calendar timestampToCalendar(Timestamp value, TimeZone tz)
  {
    Calendar cal = null;
    if (null != value)
    {
      long tmillis = value.getTime();
      // A null zone falls back to the JVM default, which matches the one-argument overload.
      if (tz != null)
      {
        cal = Calendar.getInstance(tz);
      }
      else
      {
        cal = Calendar.getInstance();
      }
      cal.setTimeInMillis(tmillis);
    }
    return cal;
  }

  /**
   * <p>
   *   Returns the SqlReferenceCalendar object
   * </p>
   * @return a SqlReferenceCalendar
   */
  public static SqlReferenceCalendar getSqlReferenceCalendar()
  {
    // Both accessors go through getReferenceCalendar, so binds and reads share one reference
    // calendar.
    return SqlReferenceCalendar.getReferenceCalendar();
  }

  /**
   * <p>
   *   Returns a SqlReference calendar
   * </p>
   */
  public static Calendar sqlReferenceCalendar()
  {
    return SqlReferenceCalendar.getReferenceCalendar().getCalendar();
  }
  
  /**
   * <p>
   *  Closes the result set and statement, if non-null, and handles any exceptions thrown when the
   *  statement and result set are closed.  Although these are typically exceptions that can be
   *  ignored, the exceptions are logged.
   * </p>
   * @param rset      The ResultSet object to close, or null
   * @param stmt      The Statement object to close, or null
   * @param messages  EssMessages instance (may be null)
   * @param tracer    The tracer (may be null)
   */
  public static void sqlCloseLogError(ResultSet rset, Statement stmt, EssMessages messages, EssTracer tracer)
  {
    if (null != rset)
    {
      sqlCloseResultSet(rset, messages, tracer);
    }

    if (null != stmt)
    {
      sqlCloseStatement(stmt, messages, tracer);
    }
  }

  /**
   * <p>
   *   Closes the result set and handles any exceptions thrown when the result set is
   *   closed.  Although these are typically exceptions that can be ignored, the exceptions are
   *   logged.
   * </p>
   * @param rset      The ResultSet object to close, or null
   * @param messages  EssMessages instance (may be null)
   * @param tracer    The tracer (may be null)
   */
  public static void sqlCloseResultSet(ResultSet rset, EssMessages messages, EssTracer tracer)
  {
    if (null != rset)
    {
      try
      {
        rset.close();
      }
      catch (SQLException sqle)
      {
        traceSQLException(tracer, Level.FINE, TRC_CLASS_NAME, "sqlCloseResultSet", sqle);
        essMessages(messages).warningDbCloseResultSet(sqle);
      }
    }
  }

  /**
   * <p>
   *  Closes the statement and handles any exceptions thrown when the statement is
   *  closed.  Although these are typically exceptions that can be ignored, the exceptions are
   *  logged.
   * </p>
   * @param stmt      The Statement object to close, or null
   * @param messages  EssMessages instance (may be null)
   * @param tracer    The tracer (may be null)
   */
  public static void sqlCloseStatement(Statement stmt, EssMessages messages, EssTracer tracer)
  {
    if (null != stmt)
    {
      try
      {
        stmt.close();
      }
      catch (SQLException sqle)
      {
        traceSQLException(tracer, Level.FINE, TRC_CLASS_NAME, "sqlCloseStatement", sqle);
        essMessages(messages).warningDbCloseStatement(sqle);
      }
    }
  }

  /** Appends the condition definitions for the State value(s).
   *  @param buffer      the SQL statement
   *  @param isEqual     if true then 'IN' else 'NOT IN'
   *  @param states      the states to compare
   */
  public static void sqlAppend_Condition_State(StringBuilder buffer,
                                               boolean isEqual,
                                               Set<State> states)
  {
    // A null set appends nothing. An empty set passes an empty array, and what SqlUtil appends for
    // it decides the SQL. Values follow the set's iteration order.
    if (null != states)
    {
      int i = 0;
      int[] values = new int[states.size()];
      for (State state : states)
      {
        values[i++] = state.value();
      }
      SqlUtil.append_Condition_Values(buffer, isEqual, values);
    }
  }

  //------------------------------------------------------------------------
  /** Appends the condition definitions for the RequestType value(s).
   *  @param buffer      the SQL statement
   *  @param isEqual     if true then 'IN' else 'NOT IN'
   *  @param types       the values to compare
   */
  public static void sqlAppend_Condition_RequestType(StringBuilder buffer,
                                                     boolean isEqual,
                                                     Set<RequestType> types)
  {
    // A null set appends nothing. Otherwise each RequestType is written as its integer value.
    if (null != types)
    {
      int i = 0;
      int[] values = new int[types.size()];
      for (RequestType type : types)
      {
        values[i++] = type.value();
      }
      SqlUtil.append_Condition_Values(buffer, isEqual, values);
    }
  }

  //------------------------------------------------------------------------
  /** Appends the condition definitions for the ProcessPhase value(s).
   *  @param buffer       the SQL statement
   *  @param isEqual      if true then 'IN' else 'NOT IN'
   *  @param phases       the values to compare
   */
  public static void sqlAppend_Condition_ProcessPhase(StringBuilder buffer,
                                                      boolean isEqual,
                                                      Set<ProcessPhase> phases)
  {
    // A null set appends nothing. Otherwise each ProcessPhase is written as its integer value.
    if (null != phases)
    {
      int i = 0;
      int[] values = new int[phases.size()];
      for (ProcessPhase phase : phases)
      {
        values[i++] = phase.value();
      }
      SqlUtil.append_Condition_Values(buffer, isEqual, values);
    }
  }

  //------------------------------------------------------------------------
  /** Appends the condition definitions for the RequestFlag value(s).
   *  @param buffer       the SQL statement
   *  @param isSet        whether the flags are to be set or not set
   *  @param prefix       the table alias
   *  @param fieldName    the name of the flags field
   *  @param requestFlags the values to compare
   */
  public static void sqlAppend_Condition_RequestFlag(StringBuilder buffer,
                                                     boolean isSet,
                                                     String  prefix,
                                                     String  fieldName,
                                                     EnumSet<RequestFlag> requestFlags)
  {
    // The flags are folded into one bit mask, so their 0..31 range rule from requestFlagsToInt
    // applies here too. A null set appends nothing.
    if (null != requestFlags)
    {
      int flags = requestFlagsToInt(requestFlags);
      SqlUtil.append_Condition_Flags(buffer, isSet, prefix, fieldName, flags);
    }
  }

  //------------------------------------------------------------------------
  /** Appends the condition definitions for the Definition value(s).
   *  @param buffer      the SQL statement
   *  @param isEqual     if true then 'IN' else 'NOT IN'
   *  @param definitions the values to compare
   */
  public static void sqlAppend_Condition_Definition(StringBuilder buffer,
                                                    boolean isEqual,
                                                    Collection<MetadataObjectId> definitions)
  {
    // Ids are compared by their toString form, the same form metadataIdToString stores, so both
    // must stay in step.
    if (null != definitions)
    {
      int i = 0;
      String[] values = new String[definitions.size()];
      for (MetadataObjectId mid : definitions)
      {
        values[i++] = mid.toString();
      }
      SqlUtil.append_Condition_Values(buffer, isEqual, values);
    }
  }

  //------------------------------------------------------------------------
  /** Appends the condition definitions for String value(s).
   *  @param buffer  the SQL statement
   *  @param isEqual if true then 'IN' else 'NOT IN'
   *  @param strings the values to compare
   */
  public static void sqlAppend_Condition_String(StringBuilder buffer,
                                                boolean isEqual,
                                                Collection<String> strings)
  {
    if (null != strings)
    {
      // A null collection appends nothing, and an empty one passes an empty array.
      String[] values = strings.toArray(new String[0]);
      SqlUtil.append_Condition_Values(buffer, isEqual, values);
    }
  }

  /** Appends the condition definitions for StashValueSource value(s).
   *  @param buffer     the SQL statement
   *  @param isEqual    if true then 'IN' else 'NOT IN'
   *  @param sources    the values to compare
   */
  public static void sqlAppend_Condition_StashValueSource(StringBuilder buffer,
                                                          boolean isEqual,
                                                          EnumSet<StashValueSource> sources)
  {
    // A null set appends nothing. Otherwise each source is written as its integer value.
    if (null != sources)
    {
      int i = 0;
      int[] values = new int[sources.size()];
      for (StashValueSource src : sources)
      {
        values[i++] = src.value();
      }
      SqlUtil.append_Condition_Values(buffer, isEqual, values);
    }
  }

  //------------------------------------------------------------------------
  /** A sql bind parameter is added to the list.  If a validation is required,
   *  then the SqlBindList.addWithValidate method is called which validates
   *  the bind parameter according to its SetMethod. If not, the parameter
   *  is added without validation.  The latter is typically done for validated
   *  values during fetch operations.
   */
  public static void sqlAddBindParam(SqlBindList       bindList,
                                     Object            value,
                                     SqlBindParameter.SetMethod setMethod)
    throws RuntimeServiceException
  {
    SqlBindParameter bindParam = new SqlBindParameter(value, setMethod);

    // Only Timestamp binds carry a reference calendar. Other set methods ignore time zones.
    if (setMethod == SqlBindParameter.SetMethod.Timestamp)
    {
      // Use a standard reference calendar for all timestamp bind parameters
      bindParam.setReferenceCalendar(RtsUtil.sqlReferenceCalendar());
    }

    sqlAddBindParam(bindList, bindParam);
  }

  //------------------------------------------------------------------------
  /** A sql bind parameter is added to the list.  If a validation is required,
   *  then the SqlBindList.addWithValidate method is called which validates
   *  the bind parameter according to its SetMethod. If not, the parameter
   *  is added without validation.  The latter is typically done for validated
   *  values during fetch operations.
   */
  public static void sqlAddBindParam(SqlBindList       bindList,
                                     SqlBindParameter  bindParam)
    throws RuntimeServiceException
  {
    // This only fills in the reference calendar when none is set, so a calendar chosen by the
    // caller is kept. The other overload sets it first, so this test is then a no-op for that
    // path.
    if ((SqlBindParameter.SetMethod.Timestamp == bindParam.getSetMethod()) &&
         (null == bindParam.getReferenceCalendar()))
    {
      bindParam.setReferenceCalendar(RtsUtil.sqlReferenceCalendar());
    }

    boolean validate = false;

    if (!validate)
    {
      bindList.add(bindParam);
    }
    else
    {
      try
      {
        bindList.addWithValidate(bindParam);
      }
      catch (SchedulerException e)
      {
        throw new RuntimeServiceException(e);
      }
    }
  }

  //------------------------------------------------------------------------
  /** <p>
   *   Creates a SqlBindParameter instance from the values in a TableField instance.  If a
   *  runtime to essential value mapper is specified in the TableField instance, then
   *  the mapper is used to convert the 'essential' value to the 'runtime' value.  The
   *  'runtime' value is then used to create the SqlBindParameter instance.
   * </p>
   */
  public static SqlBindParameter createSqlBindParameter(TableField tableField,
                                                        Object essValue,
                                                        SqlReferenceCalendar sqlRefCalendar)
    throws RuntimeServiceException
  {
    Object dbValue = null;

    // Without a data mapper, the ess value is bound unchanged. With a mapper, only the mapped
    // runtime value reaches SQL.
    if (null == tableField.getDataMapper())
    {
      dbValue = essValue;
    }
    else
    {
      dbValue = tableField.getDataMapper().essToRtsValue(essValue);
    }

    // The column's SQL access type, not the value's Java class, decides how the value is bound.
    return SqlUtil.createSqlBindParameter(dbValue, tableField.getSqlAccessType(), sqlRefCalendar);
  }

  public static void addSqlBindParameter(SqlBindList bindList,
                                         TableField tableField,
                                         Object     essValue,
                                         SqlReferenceCalendar sqlRefCalendar)
    throws RuntimeServiceException
  {
    SqlBindParameter bp = createSqlBindParameter(tableField, essValue, sqlRefCalendar);
    bindList.add(bp);
  }

  //------------------------------------------------------------------------
  /** Gets the specified field from the ResultSet values as
   *  a boolean using the 'yYNn' char values.
   *  @param recSet        the containing ResultSet
   *  @param field        the field name
   *  @param defaultVal    the default boolean value if field is not 'yYNn'
   *  @return the extracted field
   *  @throws SQLException if an exception occurs.
   */
  public static boolean getYNFieldAsboolean(ResultSet recSet,
                                            String field,
                                            boolean defaultVal)
    throws SQLException
  {
    // A NULL column reaches YNtoboolean as null and so yields defaultVal.
    return YNtoboolean(recSet.getString(field), defaultVal);
  }

  //------------------------------------------------------------------------
  /** Gets the specified field from the ResultSet values as
   *  a Calendar object.
   *  @param recSet        the containing ResultSet
   *  @param field        the field name
   *  @return the extracted field value or null
   *  @throws SQLException if an exception occurs.
   */
  public static Calendar getTimestampFieldAsCalendar(ResultSet recSet,
                                                     String field)
    throws SQLException
  {
    Calendar cal = null;
    // use reference calendar when obtaining Timestamp value
    Timestamp ts = recSet.getTimestamp(field, RtsUtil.sqlReferenceCalendar());
    if (null != ts)
      cal = timestampToCalendar(ts);
    return cal;
  }

  //------------------------------------------------------------------------
  /** Gets the specified field from the ResultSet values as
   *  a Document object.  The bytes value is converted to a Document
   *  object.
   *  @param recSet        the containing ResultSet
   *  @param field        the field name
   *  @return the extracted field
   *  @throws SQLException if an exception occurs.
   *  @throws RuntimeServiceException if an conversion exception occurs.
   */
  public static Document getBytesFieldAsDocument(ResultSet recSet,
                                                 String field)
    throws SQLException, RuntimeServiceException
  {
    Document doc = null;
    // A NULL column returns null without attempting XML parsing.
    byte[] bytes = recSet.getBytes(field);
    if (null != bytes)
      doc = bytesToDocument(bytes);
    return doc;
  }

  //------------------------------------------------------------------------
  /** Gets the specified field as a ProcessPhase
   *   value.
   *  @param recSet  the containing ResultSet
   *  @param field  the name of the field
   *  @return  the extracted field (or null)
   */
  public static ProcessPhase getFieldAsProcessPhase(ResultSet recSet, String field)
    throws SQLException
  {
    ProcessPhase phase = null;
    int ival = recSet.getInt(field);
    // getInt returns 0 for SQL NULL, so wasNull is the only way to tell a NULL column from a
    // stored 0. It must be called right after getInt, before any other column is read.
    if (!recSet.wasNull())
      phase = ProcessPhase.valueOf(ival);
    return phase;
  }

  //------------------------------------------------------------------------
  /** Gets the specified field as a State
   *   value.
   *  @param recSet  the containing ResultSet
   *  @param field  the name of the field
   *  @return  the extracted field (or null)
   */
  public static State getFieldAsState(ResultSet recSet, String field)
    throws SQLException
  {
    State state = null;
    int ival = recSet.getInt(field);
    // As with ProcessPhase, wasNull separates a NULL column, which returns null, from a stored 0.
    // It must directly follow getInt.
    if (!recSet.wasNull())
      state = State.getState(ival);
    return state;
  }

  //------------------------------------------------------------------------
  /** Gets the specified field as an ErrorType
   *   value.
   *  @param recSet  the containing ResultSet
   *  @param field  the name of the field
   *  @return  the extracted field (or null)
   */
  public static ErrorType getFieldAsErrorType(ResultSet recSet, String field)
    throws SQLException
  {
    ErrorType errorType = null;
    int ival = recSet.getInt(field);
    // wasNull must directly follow getInt, so that a NULL column returns null instead of being
    // mapped from 0.
    if (!recSet.wasNull())
      errorType = ErrorType.valueOf(ival);
    return errorType;
  }

  //------------------------------------------------------------------------
  /** Gets the specified field as an RequestType
   *   value.
   *  @param recSet  the containing ResultSet
   *  @param field  the name of the field
   *  @return  the extracted field (or null)
   */
  public static RequestType getFieldAsRequestType(ResultSet recSet, String field)
    throws SQLException
  {
    RequestType reqType = null;
    int ival = recSet.getInt(field);
    // wasNull must directly follow getInt, so that a NULL column returns null instead of being
    // mapped from 0.
    if (!recSet.wasNull())
      reqType = RequestType.getType(ival);
    return reqType;
  }

  //------------------------------------------------------------------------
  /** Gets the specified field as an Cause
   *   value.
   *  @param recSet  the containing ResultSet
   *  @param field  the name of the field
   *  @return  the extracted field (or null)
   */
  public static Cause getFieldAsCause(ResultSet recSet, String field)
    throws SQLException
  {
    Cause cause = null;
    int ival = recSet.getInt(field);
    // wasNull must directly follow getInt, so that a NULL column returns null instead of being
    // mapped from 0.
    if (!recSet.wasNull())
      cause = Cause.getCause(ival);
    return cause;
  }

  //------------------------------------------------------------------------
  /** Gets the specified field as an EnumSet of RequestFlags
   *   value.  The current implementation reads the flag mask
   *   and converts them into the corresponding EnumSet.
   *  @param recSet  the containing ResultSet
   *  @param field  the name of the field
   *  @return  the extracted field
   */
  public static EnumSet<RequestFlag> getFieldAsRequestFlags(ResultSet recSet, String field)
    throws SQLException
  {
    // There is no wasNull check, so a NULL column reads as 0 and yields an empty EnumSet, never
    // null.
    int mask = recSet.getInt(field);
    return intToRequestFlags(mask);
  }

  //------------------------------------------------------------------------
  /** Converts the bit mask representing the RequestFlags to an EnumSet of
   *   RequestFlag values
   */
  public static EnumSet<RequestFlag> intToRequestFlags(int flagsMask)
  {
    EnumSet<RequestFlag> flags = EnumSet.noneOf(RequestFlag.class);

    int bitpos = 0;
    int mask   = flagsMask;
    try
    {
      // Bit position n maps to RequestFlag.valueOf(n). For example, mask 0x0A sets bits 1 and 3
      // and yields the flags for values 1 and 3.
      while (0 != mask)
      {
        if ((mask & 0x0001) == 1)
        {
          flags.add(RequestFlag.valueOf(bitpos));
        }
        ++bitpos;
        // The unsigned shift brings a negative mask, whose sign bit is set, down to zero after at
        // most 32 steps. A signed shift would copy the sign bit in forever, and the loop would not
        // end.
        mask = mask >>> 1;
      }
    }
    catch (IllegalArgumentException iae)
    {
      // ignore for now
    }

    return flags;
  }

  //------------------------------------------------------------------------
  /** <p>
   *   Converts the specified EnumSet of RequestFlag values to the corresponding
   *   integer value (where each bit represents a flag value).
   *  </p>
   */
  public static int requestFlagsToInt(EnumSet<RequestFlag> flags)
  {
    int intFlags = 0;
    if (null != flags)
    {
      for (RequestFlag flag : flags)
      {
        int bitpos = flag.value();
        // Java masks an int shift count to its low five bits, so flag values must lie in 0..31 to
        // get distinct bits. Widening to long happens only after the int shift, so it adds no
        // range. For example, value 3 gives mask 8.
        long mask  = 1 << bitpos;
        intFlags |= (int)mask;
      }
    }
    return intFlags;
  }

  //------------------------------------------------------------------------
  /** <p>
   *   Convert the specified RequestFlag to the corresponding mask
   *  </p>
   */
  public static int requestFlagToInt(RequestFlag flag)
  {
    // This has the same 0..31 rule as requestFlagsToInt. For example, a flag with value 4 gives
    // 0x10.
    return (1 << flag.value());
  }

  //------------------------------------------------------------------------
  /** <p>
   *   Alters an existing bitwise mask according to the specified action.  If
   *  'setFlag' is true, sets the specified flag.  If 'setFlag' is false,
   *  clears the specified flag.  The flag is applied to the specified mask,
   *  which is then returned.
   * </p>
   */
  public static int alterRequestFlagsMask(int flagsMask, RequestFlag updateFlag, boolean setFlag)
  {
    // A single flag becomes a one-bit mask first, so only that bit can change.
    return alterRequestFlagsMask(flagsMask, requestFlagToInt(updateFlag), setFlag);
  }

  //------------------------------------------------------------------------
  /** <p>
   *   Alters an existing bitwise mask according to the specified action.  If
   *  'setFlag' is true, sets the specified flags.  If 'setFlag' is false,
   *  clears the specified flags.  The flags are applied to the specified mask,
   *  which is then returned.
   * </p>
   */
  public static int alterRequestFlagsMask(int flagsMask, EnumSet<RequestFlag> updateFlags, boolean setFlag)
  {
    // A null flag set becomes mask 0, so the input mask is returned unchanged.
    return alterRequestFlagsMask(flagsMask, requestFlagsToInt(updateFlags), setFlag);
  }

  //------------------------------------------------------------------------
  /** <p>
   *   Alters an existing bitwise mask according to the specified action.  If
   *  'setFlag' is true, sets the specified flags.  If 'setFlag' is false,
   *  clears the specified flags.  The flags are applied to the specified mask,
   *  which is then returned.
   * </p>
   */
  public static int alterRequestFlagsMask(int flagsMask, int updateMask, boolean setFlag)
  {
    // For example, mask 0b0110 with update 0b0010 gives 0b0100 when clearing, and with update
    // 0b1000 gives 0b1110 when setting.
    int newFlags = 0;
    if (setFlag)
    {
      newFlags = flagsMask | updateMask;
    }
    else
    {
      newFlags = flagsMask & (~updateMask);
    }
    return newFlags;
  }

  //------------------------------------------------------------------------
  /** <p>
   *   Alters an existing bitwise mask according to the specified action.  If
   *  'setFlag' is true, sets the specified flags.  If 'setFlag' is false,
   *  clears the specified flags.  The flags are applied to the specified mask,
   *  which is then returned.
   * </p>
   */
  public static int alterFlagsMask(int flagsMask, int updateMask, boolean setFlag)
  {
    // This is the same arithmetic as alterRequestFlagsMask, for masks that are not request flags.
    // For example, 0b0110 with update 0b0100 gives 0b0010 when clearing.
    int newFlags = 0;
    if (setFlag)
    {
      newFlags = flagsMask | updateMask;
    }
    else
    {
      newFlags = flagsMask & (~updateMask);
    }
    return newFlags;
  }
  //------------------------------------------------------------------------
  /** <p>
   *   Converts the specified EnumSet of MetaRefreshFlag values to the corresponding
   *   integer value (where each bit represents a flag value).
   *  </p>
   */
  public static int metaRefreshFlagsToInt(EnumSet<MetadataChangeManager.MetaRefreshFlag> flags)
  {
    int intFlags = 0;
    if (null != flags)
    {
      for (MetadataChangeManager.MetaRefreshFlag flag : flags)
      {
        int bitpos = flag.value();
        // As in requestFlagsToInt, the shift is done in int, so MetaRefreshFlag values must lie in
        // 0..31 to give distinct bits.
        long mask  = 1 << bitpos;
        intFlags |= (int)mask;
      }
    }
    return intFlags;
  }

  /** Converts the bit mask representing the MetaRefreshFlags to an EnumSet of
   *   MetaRefreshFlag values
   */
  public static EnumSet<MetadataChangeManager.MetaRefreshFlag> intToMetaRefreshFlags(int flagsMask)
  {
    EnumSet<MetadataChangeManager.MetaRefreshFlag> flags = EnumSet.noneOf(MetadataChangeManager.MetaRefreshFlag.class);

    int bitpos = 0;
    int mask   = flagsMask;
    try
    {
      while (0 != mask)
      {
        if ((mask & 0x0001) == 1)
        {
          flags.add(MetadataChangeManager.MetaRefreshFlag.valueOf(bitpos));
        }
        ++bitpos;
        // This uses an unsigned shift for the same reason as intToRequestFlags: a negative mask
        // still reaches zero and the loop ends.
        mask = mask >>> 1;
      }
    }
    catch (IllegalArgumentException iae)
    {
      // ignore for now
    }

    return flags;
  }

  //------------------------------------------------------------------------
  /** Appends the condition definitions for the MetaRefreshFlag value(s).
   *  @param buffer       the SQL statement
   *  @param isSet        whether the flags are to be set or not set
   *  @param prefix       the table alias
   *  @param fieldName    the name of the flags field
   *  @param flagset      the values to compare
   */
  public static void sqlAppend_Condition_MetaRefreshFlag(StringBuilder buffer,
                                                         boolean isSet,
                                                         String  prefix,
                                                         String  fieldName,
                                                         EnumSet<MetadataChangeManager.MetaRefreshFlag> flagset)
  {
    if (null != flagset)
    {
      // The 0..31 range rule from metaRefreshFlagsToInt applies. A null set appends nothing.
      int flags = metaRefreshFlagsToInt(flagset);
      SqlUtil.append_Condition_Flags(buffer, isSet, prefix, fieldName, flags);
    }
  }

  //------------------------------------------------------------------------
  /** Gets the specified field as a MetadataObjectId
   *   value.
   *  @param recSet  the containing ResultSet
   *  @param field  the name of the field
   *  @return  the extracted field (or null)
   */
  public static MetadataObjectId getFieldAsMetadataId(ResultSet recSet, String field)
    throws SQLException
  {
    // A NULL column returns null, since stringToMetadataId maps null to null.
    String idString = recSet.getString(field);
    return stringToMetadataId(idString);
  }

  //------------------------------------------------------------------------
  /** Gets the specified field as an ScheduleState
   *   value.  If the field value is null, then null
   *   is returned.
   *  @param recSet  the containing ResultSet
   *  @param field  the name of the field
   *  @return  the extracted field (or null)
   */
  public static ScheduleState getFieldAsScheduleState(ResultSet recSet, String field)
    throws SQLException
  {
    ScheduleState schedState = null;

    // Only a SQL NULL returns null. Any other string, including an empty one, is passed to
    // ScheduleState.
    String sval = recSet.getString(field);
    if (sval != null)
      schedState = new ScheduleState(sval);

    return schedState;
  }

  //------------------------------------------------------------------------
  /** Adds the values extracted from the open ResultSet to the List.
   *  @param recSet        the source ResultSet
   *  @param paramIdx     the column index of the values in the ResultSet
   *  @param idList       the List to insert the values
   *  @throws SQLException  if a ResultSet handling failure occurs.
   */
  public static void sqlAddValuesToList(ResultSet recSet,
                                          int paramIdx,
                                          List<Long> idList)
    throws SQLException                                          
  {
    sqlAddValuesToList(recSet, paramIdx, idList, -1);
  }

  //------------------------------------------------------------------------
  /** Adds the values extracted from the open ResultSet to the List.
   *  @param recSet      the source ResultSet
   *  @param paramIdx    the column index of the values in the ResultSet
   *  @param idList      the List to insert the values
   *  @param size        the maximum number of elements to extract from recSet.
   *   (-1) indicates all elements of recSet.
   *  @throws SQLException  if a ResultSet handling failure occurs.
   */
  public static void sqlAddValuesToList(ResultSet recSet,
                                        int paramIdx,
                                        List<Long> idList,
                                        int size)
    throws SQLException
  {
    // A size of -1 means no limit, so every remaining row is read.
    boolean sizeNotSet = (-1) == size;
    // recSet.next() is evaluated before the size test. Once size rows have been added, one more
    // row is still advanced past without being read. With size 0, or any negative size other than
    // -1, nothing is added, but the cursor still moves one row.
    for (int i = 0; (recSet.next()) && (sizeNotSet || (i < size)); ++i)
    {
      // The column is read as a primitive long, so a SQL NULL is added as 0.
      long id = recSet.getLong(paramIdx);
      idList.add(id);
    }
  }

  /** Traces a SQLException with details to a specific tracer if the tracer
   *  is specified.  This is a convenience method to trace a SQLException
   *  with a request id and level.
   */
  public static void traceSQLException(EssTracer tracer,
                                       Level level,
                                       String sourceClass,
                                       String sourceMethod,
                                       SQLException sqle,
                                       long requestId)
  {
    if (null != tracer)
    {
      // For example, requestId 42 gives the prefix "SQL error for request 42: ".
      String baseMsg = "SQL error for request " + Long.toString(requestId) + ": ";
      traceSQLException(tracer, level, sourceClass, sourceMethod, sqle, baseMsg, true);
    }
  }

  /** Traces a SQLException with details to a specific tracer if the tracer
   *  is specified.  This is a convenience method to trace a SQLException
   *  at a given level.
   */
  public static void traceSQLException(EssTracer tracer,
                                       Level level,
                                       String sourceClass,
                                       String sourceMethod,
                                       SQLException sqle)
  {
    if (null != tracer)
    {
      traceSQLException(tracer, level, sourceClass, sourceMethod, sqle, null, true);
    }
  }

  /** Traces a SQLException with details to a specific tracer if the tracer
   *  is specified.
   */
  public static void traceSQLException(EssTracer tracer,
                                       Level level,
                                       String sourceClass,
                                       String sourceMethod,
                                       SQLException sqle,
                                       String baseMsg,
                                       boolean includeException)
  {
    // isLoggable is checked before the message is built, so no string formatting is done when the
    // level is off. A null tracer makes this a no-op.
    if ((null != tracer) && tracer.isLoggable(level))
    {
      String msg = null;
      // A null or empty baseMsg logs only the formatted exception. Otherwise the two are joined
      // with a single space. The request overload's prefix already ends in ": ", so its output
      // reads "...request 42:  SQLException [...]".
      if ((null != baseMsg) && (baseMsg.length() != 0))
      {
        msg = baseMsg + " " + trcSQLException(sqle);
      }
      else
      {
        msg = trcSQLException(sqle);
      }
      // When includeException is false, the exception is not attached, and only its formatted text
      // in msg is logged.
      tracer.logp(level, sourceClass, sourceMethod, msg, (includeException ? sqle : null));
    }
  }

  /** Formats an SQL exception for tracing purposes or when SQLException
   *  details are required.
   *  @param sqle the exception to format
   *  @return the formatted exception String
   */
  public static String trcSQLException(SQLException sqle)
  {
    StringBuilder sb = new StringBuilder(300);
    sb.append("SQLException [");
    // For example, error code 54 produces "SQLException [Error: 54, SQLState: <state>, Msg:
    // [<toString>]]". The SQLState may print as "null" when the driver sets none.
    sb.append("Error: ").append(Integer.toString(sqle.getErrorCode()));
    sb.append(", SQLState: ").append(sqle.getSQLState());
    sb.append(", Msg: [").append(sqle.toString()).append("]");
    sb.append("]");

    return sb.toString();
  }

  /** Returns the database connection for the handle.
   *  @param handle  the RuntimeServiceClient handle.
   *  @return the open connection
   *  @throws IllegalArgumentException if the handle is not a JDBC
   *            implementation of a handle.
   */
  public static Connection getConnection(RuntimeServiceHandle handle)
  {
    Connection connection = null;
    // A null handle returns a null connection rather than throwing. Only a non-null handle of
    // another implementation is rejected.
    if (null != handle)
    {
      if (!(handle instanceof HandleImpl))
      {
        String exm = "Handle needs to be HandleImpl, but is " + handle.getClass();
        throw new IllegalArgumentException(exm);
      }
      connection = ((HandleImpl)handle).getConnection();
    }

    return connection;
  }

  /** Determines whether the exception is a resource busy error
   *  (ORA-00054 or ORA-30006).  This typically occur when write 'lock' operations
   *  are done on database resources.
   *  @param  sqle  the thrown SQLException
   *  @return true if a resource busy error; otherwise false.
   */
  public static boolean isResourceBusy(SQLException sqle)
  {
    String  sqlMessage = sqle.getMessage();
    boolean retValue   = false;

    // Both the vendor error code and the message prefix must match. A null message, or a message
    // that starts with other text, returns false even when the code matches.
    if (   (sqle.getErrorCode() == 54)
        && (null != sqlMessage)
        && sqlMessage.startsWith("ORA-00054"))
    {
      retValue = true;
    }
    else if (  (sqle.getErrorCode() == 30006)
            && (null != sqlMessage)
            && sqlMessage.startsWith("ORA-30006"))
    {
      retValue = true;
    }
    return retValue;
  }

  /**
   * <p>
   *   Determines whether the exception is a deadlock (ORA-00060).
   * </p>
   *
   * @param sqle
   * @return true if a deadlock, otherwise false
   * @see #isResourceBusy
   */
  public static boolean isDeadlock(SQLException sqle)
  {
    String  sqlMessage = sqle.getMessage();
    boolean retValue   = false;

    // As in isResourceBusy, the code 60 and the "ORA-00060" message prefix must both match, and a
    // null message gives false.
    if (   (sqle.getErrorCode() == 60)
        && (null != sqlMessage)
        && sqlMessage.startsWith("ORA-00060"))
    {
      retValue = true;
    }
    return retValue;
  }

  /**
   * <p>
   *    Determines whether an SQLException is due to a busy resource or a deadlock.
   * </p>
   * @param sqle
   * @return true if a resource busy or deadlock, otherwise false.
   */
  public static boolean isResourceBusyOrDeadlock(SQLException sqle)
  {
    // isDeadlock is only consulted when the exception is not a resource-busy error.
    boolean retValue = isResourceBusy(sqle);
    if (!retValue)
      retValue = isDeadlock(sqle);
    return retValue;
  }

  public static int getStoreLockTimeout()
  {
    return DEFAULT_STORE_LOCK_TIMEOUT;
  }

  //------------------------------------------------------------------------
  /** Returns the SqlLockAction corresponding to the InfoAction value */
  public static SqlUtil.SqlLockAction getSqlLockAction(RequestAux.InfoAction infoAction)
  {
    // A null action returns null rather than NoLock. Only the EnumSet overload applies the NoLock
    // default.
    if (null == infoAction)
      return null;
    return InfoActionSqlLock.get(infoAction);
  }

  //------------------------------------------------------------------------
  /** Returns the SqlLockAction corresponding to the set of InfoAction values.
   *  If 'actions' is null or does not contain a lock action value, then
   *  returns SqlLockAction.NoLock.
   */
  public static SqlUtil.SqlLockAction getSqlLockAction(EnumSet<RequestAux.InfoAction> actions)
  {
    SqlUtil.SqlLockAction sqlLock = null;
    if (null != actions)
    {
      RequestAux.InfoAction infoLock = RequestAux.InfoAction.getLockAction(actions);
      sqlLock = RtsUtil.getSqlLockAction(infoLock);
    }
    // This covers a null set, a set with no lock action, and a lock action without a mapping. All
    // three fall back to NoLock, so the result is never null.
    if (null == sqlLock)
    {
      sqlLock = SqlUtil.SqlLockAction.NoLock;
    }
    return sqlLock;
  }

  //------------------------------------------------------------------------
  /** Returns true if there is a lock action for the InfoActions set,
   *   otherwise false.
   */
  public static boolean isSqlLockAction( EnumSet<RequestAux.InfoAction> actions)
  {
    SqlUtil.SqlLockAction sqlLock = getSqlLockAction(actions);
    // Any mapped action other than NoLock counts as locking, including SkipLocked.
    return SqlUtil.SqlLockAction.NoLock != sqlLock;
  }

  //------------------------------------------------------------------------
  /** Appends the lock condition to a SQL statement for the specified
   *  lock info actions.
   */
  public static void appendForUpdateClause(StringBuilder buffer,
                                           EnumSet<RequestAux.InfoAction> actions,
                                           int waitTimeout)
  {
    SqlUtil.SqlLockAction sqlLock = getSqlLockAction(actions);
    SqlUtil.appendForUpdateClause(buffer, sqlLock, waitTimeout);
  }

  //------------------------------------------------------------------------
  /** Appends the lock condition to a SQL statement for the
   *  specified InfoActions.
   */
  public static void appendForUpdateClause(StringBuilder buffer,
                                           EnumSet<RequestAux.InfoAction> actions)
  {
    // The timeout is the fixed DEFAULT_STORE_LOCK_TIMEOUT of 120, in whatever unit
    // SqlUtil.appendForUpdateClause expects.
    int waitTimeout = getStoreLockTimeout();
    appendForUpdateClause(buffer, actions, waitTimeout);
  }

  //------------------------------------------------------------------------
  public static void appendForUpdateClause(StringBuilder buffer,
                                           SqlUtil.SqlLockAction lockAction)
  {
    // This applies the same fixed store lock timeout as the EnumSet overload.
    int waitTimeout = getStoreLockTimeout();
    SqlUtil.appendForUpdateClause(buffer, lockAction, waitTimeout);
  }
}
