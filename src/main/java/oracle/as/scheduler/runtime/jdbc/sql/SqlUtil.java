/*
 * Builds fragments of SQL text in StringBuilders: aliased column lists with separators and
 * comparison suffixes, IN or equality lists of placeholders or literal values, bit-flag tests and
 * row-locking FOR UPDATE clauses. It also maps an SqlAccessType to the matching bind setter, bind
 * parameter or ResultSet getter. The append methods write into a caller's buffer. The build
 * methods wrap them with a fresh StringBuilder and return the text, or an empty string on null or
 * empty input. Item output is steered by an EnumSet of BuildSql flags, with preset sets for select
 * lists and update set lists, and a nested helper reads typed columns from one ResultSet through
 * the same access-type dispatch.
 */
package oracle.as.scheduler.runtime.jdbc.sql;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;

public class SqlUtil {
  
  /**
   * appendAliasedItem is the only reader of these flags. IncSep enables a separator before every
   * item after the first, and SepComma or SepCommaSpace chooses it. IncAssignment or IncComparator
   * decides which group of suffix flags is checked. ParamIndicator is not read by any method here.
   */
  public static enum BuildSql {IncSep, IncComparator,IncAssignment,
                               SepComma, SepCommaSpace,
                               Equals, NotEquals,ParamIndicator,
                               Equals_ParamIndicator,NotEquals_ParamIndicator,
                               IsNull,IsNotNull};
  
  /**
   * Preset for select lists: items are separated by ", " and get no suffix, e.g. a, b, c.
   */
  public static final EnumSet<BuildSql> BuildSql_SepItem = EnumSet.of(BuildSql.IncSep,BuildSql.SepCommaSpace);
  /**
   * Preset for UPDATE set lists: each item gets " = ?" and items are separated by ", ", e.g. a =
   * ?, b = ?.
   */
  public static final EnumSet<BuildSql> BuildSql_UpdateItem = EnumSet.of(BuildSql.IncSep,BuildSql.SepCommaSpace,
                                                                         BuildSql.IncAssignment,BuildSql.Equals_ParamIndicator);

  /**
   * NoLock means no locking clause and NoTimeout gives a bare FOR UPDATE. NoWait, WaitTimeout and
   * SkipLocked add NOWAIT, WAIT n or SKIP LOCKED.
   */
  public static enum SqlLockAction {NoLock,NoTimeout,NoWait,WaitTimeout,SkipLocked};
  
  public static final String FS_AND = " AND ";
  public static final String FS_OR = " OR ";
  public static final String FS_UNION = " UNION ";
  public static final String FS_COMMA = ",";
  public static final String FS_COMMA_SPACE = ", ";
  public static final String FS_QUOTE="'";
  public static final String FS_EQUALS = " = ";
  public static final String FS_NOTEQUALS = " != ";
  public static final String FS_PARAMINDICATOR = "?";
  public static final String FS_IS_NULL ="" + " IS NULL";
  public static final String FS_IS_NOT_NULL =" IS NOT NULL";
  public static final String FS_IN = " IN ";
  public static final String FS_NOT_IN = " NOT IN ";
  
  public static final String FS_EQUALS_PARAMINDICATOR = " = ?";
  public static final String FS_NOTEQUALS_PARAMINDICATOR = " != ?";
  
  public static final String FS_NOWAIT=" NOWAIT";
  /**
   * The trailing space lets the timeout number be concatenated directly, giving " WAIT 5".
   */
  public static final String FS_WAIT=" WAIT ";
  public static final String FS_SKIP_LOCKED=" SKIP LOCKED";  
  
  public static final String FS_FOR_UPDATE=" FOR UPDATE";
  /**
   * The trailing space lets the column name follow directly.
   */
  public static final String FS_FOR_UPDATE_OF=" FOR UPDATE OF ";
  public static final String FS_FOR_UPDATE_NOWAIT=FS_FOR_UPDATE + FS_NOWAIT;
  public static final String FS_FOR_UPDATE_WAIT=FS_FOR_UPDATE + FS_WAIT;
  public static final String FS_FOR_UPDATE_SKIP_LOCKED = FS_FOR_UPDATE + FS_SKIP_LOCKED;
  

  /**
   * Maps each access type to its bind setter. All three Timestamp variants share the Timestamp
   * setter, because the calendar choice is made in createSqlBindParameter. The map is filled once
   * in the static block and only read afterwards.
   */
  private static final EnumMap<SqlAccessType,SqlBindParameter.SetMethod> s_AccessTypeSetMethod = new EnumMap<SqlAccessType,SqlBindParameter.SetMethod>(SqlAccessType.class);
  static
  {
    s_AccessTypeSetMethod.put(SqlAccessType.String,SqlBindParameter.SetMethod.String);
    s_AccessTypeSetMethod.put(SqlAccessType.Int,SqlBindParameter.SetMethod.Int);
    s_AccessTypeSetMethod.put(SqlAccessType.Long,SqlBindParameter.SetMethod.Long);
    s_AccessTypeSetMethod.put(SqlAccessType.Bytes,SqlBindParameter.SetMethod.Bytes);
    s_AccessTypeSetMethod.put(SqlAccessType.Timestamp,SqlBindParameter.SetMethod.Timestamp);
    s_AccessTypeSetMethod.put(SqlAccessType.Timestamp_ReferenceCalendar,SqlBindParameter.SetMethod.Timestamp);
    s_AccessTypeSetMethod.put(SqlAccessType.Timestamp_NoReferenceCalendar,SqlBindParameter.SetMethod.Timestamp);
  }
  
  /**
   * Returns null for any access type that was not put in the map.
   */
  public static SqlBindParameter.SetMethod getSetMethodForAccessType(SqlAccessType accessType)
  {
    return s_AccessTypeSetMethod.get(accessType);
  }

  /**
   * Chooses a single-value comparison for exactly one item and an IN form otherwise. For example,
   * 1 item gives " = " or " != ", while 0 or 3 items give " IN " or " NOT IN ".
   */
  public static String sqlCondition_INorEqual(int numItems, boolean isEqual)
  {
    String condition = null;
    if (1 == numItems) {
      condition = (isEqual ? FS_EQUALS : FS_NOTEQUALS);
    }
    else {
      condition = (isEqual ? FS_IN : FS_NOT_IN);
    }
    return condition;
  }

  /**
   * Qualifies name with alias only when alias is non-null and non-empty: ("t","id") gives "t.id",
   * and (null,"id") or ("","id") gives "id".
   */
  public static String alias(String alias, String name)
  {
    if ((null != alias) && (0 != alias.length()))
    {
      return alias + "." + name;
    }
    
    return name;
  }
  
  /**
   * Applies the same rule as alias but writes straight into the buffer, with no intermediate
   * string.
   */
  public static void appendAliasedName(StringBuilder buffer, String alias, String name)
  {
    if ((null != alias) && (0 != alias.length()))
    {
      buffer.append(alias).append(".").append(name);
    }
    else
    {
      buffer.append(name);
    }
  }
  
  public static void appendQuoted(StringBuilder buffer, String value)
  {
    appendQuoted(buffer, value, FS_QUOTE);
  }
  
  /**
   * A null quote appends the value bare. The value is not escaped here, so callers such as
   * append_Condition_Values escape it first.
   */
  public static void appendQuoted(StringBuilder buffer, String value, String quote)
  {
    if (null != quote)
    {
      buffer.append(quote);
      buffer.append(value);
      buffer.append(quote);
    }
    else
    {
      buffer.append(value);
    }
  }
  
  /**
   * Writes numItems comma-separated "?" marks. For example, 3 with parens gives "(?,?,?)", 0 with
   * parens gives "()", and 0 without parens writes nothing.
   */
  public static void appendParamIndicators(StringBuilder buffer, int numItems,boolean includeParens)
  {
    if (includeParens)
    {
      buffer.append("(");
    }

    for (int i=0; i<numItems; i++)
    {
      if (i!=0)
      {
        buffer.append(",");
      }
      buffer.append(FS_PARAMINDICATOR);
    }

    if (includeParens)
    {
      buffer.append(")");
    }

  }
  
  /**
   * Pairs the operator from sqlCondition_INorEqual with matching placeholders: (1, true) gives " =
   * ?" and (3, false) gives " NOT IN (?,?,?)". The single-item branch leaves out parentheses to
   * fit the " = " operator.
   */
  public static void append_INorEqual_Indicators(StringBuilder buffer, int numItems, boolean isEqual)
  {
    String condition = sqlCondition_INorEqual(numItems,isEqual);
    
    buffer.append(condition);
    if (1 == numItems)
    {
      buffer.append(FS_PARAMINDICATOR);
    }
    else
    {
      appendParamIndicators(buffer, numItems, true);
    }
    
  }
  
  /**
   * Inlines integer literals instead of placeholders: {7} with isEqual gives " = 7", and {1,2}
   * without it gives " NOT IN (1,2)". An empty array takes the IN branch and yields " IN ()".
   */
  public static void append_Condition_Values(StringBuilder buffer, boolean isEqual, int[] values)
  {
    int numItems =values.length;
    String condition = sqlCondition_INorEqual(numItems,isEqual);

    buffer.append(condition);
    if (numItems == 1)
    {
      buffer.append(Integer.toString(values[0]));
    }
    else
    {
      buffer.append("(");
      for (int i=0; i<numItems; i++) {
        if (i > 0) {
          buffer.append(",");
        }
        buffer.append(Integer.toString(values[i]));
      }
      
      buffer.append(")");
    }
  }
  
  /**
   * Has the same shape as the int form, but each value is quote-doubled and then wrapped in single
   * quotes, so {"O'Brien"} gives " = 'O''Brien'".
   */
  public static void append_Condition_Values(StringBuilder buffer, boolean isEqual, String[] values)
  {
    int numItems =values.length;
    String condition = sqlCondition_INorEqual(numItems,isEqual);

    buffer.append(condition);
    if (numItems == 1)
    {
      appendQuoted(buffer, escapeQuotes(values[0]));
    }
    else
    {
      buffer.append("(");
      for (int i=0; i<numItems; i++) {
        if (i > 0) {
          buffer.append(",");
        }
        appendQuoted(buffer, escapeQuotes(values[i]));
      }
      
      buffer.append(")");
    }
  }
  
  /**
   * Doubles every single quote so the value can sit inside a quoted SQL literal, turning it's into
   * it''s.
   */
  private static String escapeQuotes(String value)
  {
    return (null == value) ? null : value.replace(FS_QUOTE, FS_QUOTE + FS_QUOTE);
  }
  
  /**
   * Tests bits with the SQL bitand function. With isSet true, flags 6, alias "t" and name "f", the
   * result is " bitand(t.f, 6) = 6", meaning all the given bits are set. With isSet false the tail
   * is "= 0", meaning none of them is set.
   */
  public static void append_Condition_Flags(StringBuilder buffer, boolean isSet, String alias,String name, int flags)
  {
    buffer.append(" bitand(");
    appendAliasedName(buffer,alias,name);
    buffer.append(", ");
    buffer.append(flags); 
    buffer.append(") ");
    if (isSet) {
      buffer.append( "= ").append(flags);
    }
    else
    {
      buffer.append( "= 0");
    }
  }
  
  /**
   * currCount is the number of items already in the buffer, so a separator is written only from
   * the second item on. When IncSep is set without a separator flag, a bare comma is used.
   */
  public static void appendAliasedItem(StringBuilder buffer, EnumSet<BuildSql> flags, int currCount, String alias, String item)
  {
    if ( (currCount > 0) && flags.contains(BuildSql.IncSep))
    {
      if (flags.contains(BuildSql.SepComma))
      {
        buffer.append(FS_COMMA);
      }
      else if (flags.contains(BuildSql.SepCommaSpace))
      {
        buffer.append(FS_COMMA_SPACE);
      }
      else
      {
        buffer.append(FS_COMMA);
      }
    }
    
    appendAliasedName(buffer,alias,item);

    // IncAssignment takes precedence over IncComparator and honours only Equals_ParamIndicator or
    // Equals. Flags such as IsNull have no effect in an assignment, and if no honoured flag is
    // set, no suffix is written.
    if (flags.contains(BuildSql.IncAssignment))
    {
      if (flags.contains(BuildSql.Equals_ParamIndicator))
      {
        buffer.append(FS_EQUALS_PARAMINDICATOR);
      }
      else if (flags.contains(BuildSql.Equals))
      {
        buffer.append(FS_EQUALS);
      }
    }
    else if (flags.contains(BuildSql.IncComparator))
    {
      if (flags.contains(BuildSql.Equals_ParamIndicator))
      {
        buffer.append(FS_EQUALS_PARAMINDICATOR);
      }
      else if (flags.contains(BuildSql.NotEquals_ParamIndicator))
      {
        buffer.append(FS_NOTEQUALS_PARAMINDICATOR);
      }
      else if (flags.contains(BuildSql.IsNull))
      {
        buffer.append(FS_IS_NULL);
      }
      else if (flags.contains(BuildSql.IsNotNull))
      {
        buffer.append(FS_IS_NOT_NULL);
      }
      else if (flags.contains(BuildSql.Equals))
      {
        buffer.append(FS_EQUALS);
      }
      else if (flags.contains(BuildSql.NotEquals))
      {
        buffer.append(FS_NOTEQUALS);
      }
    }

  }
  
  public static void appendItem(StringBuilder buffer, EnumSet<BuildSql> flags, int currCount, String item)
  {
    appendAliasedItem(buffer,flags,currCount,null,item);
  }
  
  /**
   * Each item is converted to text with toString and numbered upward from currCount. Passing the
   * count of items already written extends an existing list, so currCount 2 puts a separator
   * before the first new item. A null or empty collection writes nothing.
   */
  public static <T>void appendAliasedItems(StringBuilder buffer, EnumSet<BuildSql> flags, 
                                           int currCount, String alias, Collection<T> items)
  {
    if( (null != items) && (items.size() > 0))
    {
      int count = currCount;
      for (T item : items)
      {
        appendAliasedItem(buffer, flags, count++, alias, item.toString());
      }

    }
  }
  

  /**
   * Continues a select list that already holds currCount items in the buffer.
   */
  public static <T>void appendAliasedSelectList(StringBuilder buffer, int currCount, String alias,Collection<T> items)
  {
    appendAliasedItems(buffer, BuildSql_SepItem, currCount, alias, items);
  }

  public static <T>void appendAliasedSelectList(StringBuilder buffer, String alias,Collection<T> items)
  {
    appendAliasedItems(buffer, BuildSql_SepItem, 0, alias, items);
  }
  
  /**
   * Continues a set list, so currCount above zero puts ", " before the first new assignment.
   */
  public static <T>void appendAliasedSetList(StringBuilder buffer, int currCount, String alias,Collection<T> items)
  {
    appendAliasedItems(buffer, BuildSql_UpdateItem, currCount, alias, items);
  }
 
  public static <T>void appendAliasedSetList(StringBuilder buffer, String alias,Collection<T> items)
  {
    appendAliasedSetList(buffer, 0, alias, items);
  }
  
  public static String buildParamIndicators(int numItems,boolean includeParens)
  {
    StringBuilder sb = new StringBuilder(50);
    appendParamIndicators(sb, numItems, includeParens);
    return sb.toString();
  }
  
  /**
   * Counting starts at zero, so there is no leading separator. A null or empty collection returns
   * "" rather than null.
   */
  public static <T>String buildAliasedItems(EnumSet<BuildSql> flags, String alias, Collection<T> items)
  {
    String result = "";
    if ((null != items) && (items.size() > 0))
    {
      StringBuilder sb =new StringBuilder(500);
      appendAliasedItems(sb, flags, 0, alias, items);
      
      result = sb.toString();
    }
    
    return result;
  }
  
  /**
   * Null or empty varargs return "" before the array is wrapped as a list.
   */
  public static String buildAliasedItems(EnumSet<BuildSql> flags, String alias,String ...items)
  {
    if ((null != items) && (items.length > 0))
    {

      return buildAliasedItems(flags, alias, Arrays.asList(items));
    }

    return "";
  }
  
  public static <T>String buildAliasedSelectList(String alias, Collection<T> items)
  {
    return buildAliasedItems(BuildSql_SepItem, alias, items);
  }
  
  public static String buildAliasedSelectList(String alias,String ...items)
  {
    if ((null != items) && (items.length > 0))
    {
      return buildAliasedSelectList(alias, Arrays.asList(items));
    }

    return "";
  }
  
  /**
   * Builds an unaliased select list, so ("a","b") gives "a, b".
   */
  public static String buildSelectList(String ...items)
  {
    if ((null != items) && (items.length > 0))
    {
      return buildAliasedSelectList(null, Arrays.asList(items));
    }

    return "";
  }

  public static <T>String buildAliasedSetList(String alias, Collection<T> items)
  {    
    return buildAliasedItems(BuildSql_UpdateItem, alias, items);
  }
  
  public static String buildAliasedSetList(String alias,String ...items)
  {
    if ((null != items) && (items.length > 0))
    {
      return buildAliasedSetList(alias, Arrays.asList(items));
    }

    return "";
  }
  
  /**
   * Builds an unaliased set list, so ("a","b") gives "a = ?, b = ?".
   */
  public static String buildSetList(String ...items)
  {
    if ((null != items) && (items.length > 0))
    {
      return buildAliasedSetList(null, Arrays.asList(items));
    }

    return "";
  }
  
  /**
   * Returns only the lock-wait suffix, so timeout 10 with WaitTimeout gives " WAIT 10". NoLock and
   * NoTimeout match no case and return null, which buildForUpdateClause reads as no suffix.
   */
  public static String buildWaitClause(SqlLockAction action, int timeout)
  {
    
    String clause = null;
    switch (action)
    {
      case NoWait:
      {
        clause=FS_NOWAIT;
        break;
      }
      case WaitTimeout:
      {
        clause=FS_WAIT + timeout;
        break;
      }
      case SkipLocked:
      {
        clause=FS_SKIP_LOCKED;
        break;
      }
    }

    return clause;
  }
  
  /**
   * Returns null for NoLock or a null action, so callers must check the result before appending.
   * Without a column, the prebuilt constants are used: WaitTimeout with 30 gives " FOR UPDATE WAIT
   * 30". With column "t.id", NoWait gives " FOR UPDATE OF t.id NOWAIT" and NoTimeout gives " FOR
   * UPDATE OF t.id".
   */
  public static String buildForUpdateClause(SqlLockAction action, String ofColumn, int waitTimeout)
  {
    String result = null;
    
    // The null test must run before either switch, because switching on a null enum throws a
    // NullPointerException.
    if ((SqlLockAction.NoLock == action) || (null == action))
    {
      result = null;
    }
    else if (null == ofColumn)
    {
      switch (action)
      {
        case NoWait:
        {
          result = FS_FOR_UPDATE_NOWAIT;
          break;
        }
        case WaitTimeout:
        {
          result = FS_FOR_UPDATE_WAIT + waitTimeout;
          break;
        }
        case SkipLocked:
        {
          result = FS_FOR_UPDATE_SKIP_LOCKED;
          break;
        }
        case NoTimeout:
        {
          result = FS_FOR_UPDATE;
          break;
        }
      }
    }
    else
    {
      StringBuilder sb = new StringBuilder(50);
      switch (action)
      {
        case NoWait:
        case WaitTimeout:
        case SkipLocked:
        case NoTimeout:
        {
          String waitClause = buildWaitClause(action,waitTimeout);
          sb.append(FS_FOR_UPDATE_OF).append(ofColumn);
          if (null != waitClause)
          {          
            sb.append(waitClause);
          }
          
          result = sb.toString();
          
          break;
        }
      }
    }
    
    return result;
  }
  
  
  public static String buildForUpdateClause(SqlLockAction action,int timeout)
  {
    return buildForUpdateClause(action, null, timeout);
  }
  
  /**
   * Checks for null and NoLock up front so a null clause is never handed to append, where
   * StringBuilder would write the text "null".
   */
  public static void appendForUpdateClause(StringBuilder buffer,SqlLockAction action, String ofColumn,int timeout)
  {
    
    if ((null != action) && (SqlLockAction.NoLock != action))
    {
      
      buffer.append(buildForUpdateClause(action, ofColumn, timeout));
    }

  }
  
  public static void appendForUpdateClause(StringBuilder buffer,SqlLockAction action, int timeout)
  {
    appendForUpdateClause(buffer, action, null, timeout);
  }
  
  /**
   * Casts value to the Java type for accessType, so a value of another type throws
   * ClassCastException. Plain Timestamp uses the calendar only when one is given,
   * Timestamp_NoReferenceCalendar never uses it, and Timestamp_ReferenceCalendar always calls it,
   * so that case needs a non-null sqlRefCalendar. Any access type without a case returns null.
   */
  public static SqlBindParameter createSqlBindParameter(Object value, SqlAccessType accessType, SqlReferenceCalendar sqlRefCalendar)
  {
    SqlBindParameter bp = null;
    
    switch (accessType)
    {
      case String:
      {
        bp = SqlBindParameter.bindAsString((String)value);
        break;
      }
      case Int:
      {
        bp = SqlBindParameter.bindAsInteger((Integer)value);
        break;
      }
      case Long:
      {
        bp = SqlBindParameter.bindAsLong((Long)value);
        break;
      }
      case Bytes:
      {
        bp = SqlBindParameter.bindAsBytes((byte[])value);
        break;
      }
      case Timestamp:
      {
        if (null == sqlRefCalendar)
        {
          bp = SqlBindParameter.bindAsTimestamp((Timestamp)value);
        }
        else
        {
          bp = SqlBindParameter.bindAsTimestamp((Timestamp)value,sqlRefCalendar.getCalendar());
        }
        break;
      }
      case Timestamp_NoReferenceCalendar:
      {
        bp = SqlBindParameter.bindAsTimestamp((Timestamp)value);
        break;
      }
      case Timestamp_ReferenceCalendar:
      {
        bp = SqlBindParameter.bindAsTimestamp((Timestamp)value,sqlRefCalendar.getCalendar());
        break;
      }
    }
    
    return bp;
  }
  
  /**
   * Builds the parameter with createSqlBindParameter, using the same type and calendar rules, and
   * adds it to bindList.
   */
  public static void addSqlBindParameter(SqlBindList bindList, Object value, SqlAccessType accessType, SqlReferenceCalendar sqlRefCalendar)
  {
    SqlBindParameter bp = createSqlBindParameter(value,accessType,sqlRefCalendar);
    bindList.add(bp);
  }

  /**
   * Reads a column by name. For Int and Long, wasNull is checked after the primitive getter,
   * because JDBC returns 0 for SQL NULL. An SQL NULL column therefore comes back as null, not 0.
   * The Timestamp calendar rules match createSqlBindParameter.
   */
  public static Object getResultSetValue(ResultSet resultSet, String columnName, SqlAccessType accessType, SqlReferenceCalendar sqlRefCalendar) throws SQLException
  {
    Object value = null;
                       
    switch (accessType)
    {
      case String:
      {
        value = resultSet.getString(columnName);
        break;
      }
      case Int:
      {
        int ival = resultSet.getInt(columnName);
        if (!resultSet.wasNull())
        {
          value = Integer.valueOf(ival);
        }
        break;
      }
      case Long:
      {
        long lval = resultSet.getLong(columnName);
        if (!resultSet.wasNull())
        {
          value = Long.valueOf(lval);
        }
        break;
      }
      case Bytes:
      {
        value = resultSet.getBytes(columnName);
        break;
      }
      case Timestamp:
      {
        if (null == sqlRefCalendar)
        {
          value = resultSet.getTimestamp(columnName);
        }
        else
        {
          value = resultSet.getTimestamp(columnName,sqlRefCalendar.getCalendar());
        }
        break;
      }
      case Timestamp_NoReferenceCalendar:
      {
        value = resultSet.getTimestamp(columnName);
        break;
      }
      case Timestamp_ReferenceCalendar:
      {
        value = resultSet.getTimestamp(columnName,sqlRefCalendar.getCalendar());
        break;
      }
    }
    
    return value;
  }
  
  
  /**
   * Uses the same dispatch and null handling as the name-based reader, but addresses the column by
   * its index.
   */
  public static Object getResultSetValue(ResultSet resultSet, int columnIndex, SqlAccessType accessType, SqlReferenceCalendar sqlRefCalendar) throws SQLException
  {
    Object value = null;
                       
    switch (accessType)
    {
      case String:
      {
        value = resultSet.getString(columnIndex);
        break;
      }
      case Int:
      {
        int ival = resultSet.getInt(columnIndex);
        if (!resultSet.wasNull())
        {
          value = Integer.valueOf(ival);
        }
        break;
      }
      case Long:
      {
        long lval = resultSet.getLong(columnIndex);
        if (!resultSet.wasNull())
        {
          value = Long.valueOf(lval);
        }
        break;
      }
      case Bytes:
      {
        value = resultSet.getBytes(columnIndex);
        break;
      }
      case Timestamp:
      {
        if (null == sqlRefCalendar)
        {
          value = resultSet.getTimestamp(columnIndex);
        }
        else
        {
          value = resultSet.getTimestamp(columnIndex,sqlRefCalendar.getCalendar());
        }
        break;
      }
      case Timestamp_NoReferenceCalendar:
      {
        value = resultSet.getTimestamp(columnIndex);
        break;
      }
      case Timestamp_ReferenceCalendar:
      {
        value = resultSet.getTimestamp(columnIndex,sqlRefCalendar.getCalendar());
        break;
      }
    }
    
    return value;
  }
  
  
  /**
   * Wraps one ResultSet with an optional reference calendar so typed getters can read columns
   * described by SqlColumn. The calendar can be replaced between reads with
   * setSqlReferenceCalendar.
   */
  public static class SqlResultSetHelper
  {
    public SqlResultSetHelper(ResultSet resultSet, SqlReferenceCalendar sqlRefCalendar)
    {
      m_resultSet = resultSet;
      m_sqlRefCalendar = sqlRefCalendar;
    }
    
    /**
     * Leaves the calendar null, so reads fall back to SqlReferenceCalendar.getReferenceCalendar().
     */
    public SqlResultSetHelper(ResultSet resultSet)
    {
      m_resultSet = resultSet;
    }
    
    public ResultSet resultSet()
    {
      return m_resultSet;
    }
    
    public Calendar getReferenceCalendar()
    {
      return getSqlReferenceCalendar().getCalendar();
    }
    
    /**
     * Falls back to the shared reference calendar when none was set. The field itself is not
     * updated, so a later setSqlReferenceCalendar still takes effect.
     */
    public SqlReferenceCalendar getSqlReferenceCalendar()
    {
      if (null == m_sqlRefCalendar)
      {
        return SqlReferenceCalendar.getReferenceCalendar();
      }
      
      return m_sqlRefCalendar;
    }
    
    public void setSqlReferenceCalendar(SqlReferenceCalendar refCalendar)
    {
      m_sqlRefCalendar = refCalendar;
    }
    
    /**
     * Follows the JDBC wasNull rule, so it reports on the last column read through the wrapped
     * ResultSet.
     */
    public boolean wasNull() throws SQLException
    {
      return resultSet().wasNull();
    }
    
    public String getString(SqlColumn sqlColumn) throws SQLException
    {
      return (String) getValue(sqlColumn);
    }
    
    /**
     * Unboxes the value read with the column's own access type, which must produce an Integer for
     * this cast to succeed.
     */
    public int getInt(SqlColumn sqlColumn) throws SQLException
    {
      return ((Integer) getValue(sqlColumn)).intValue();
    }
    
    /**
     * Unboxes the value read with the column's own access type, which must produce a Long for this
     * cast to succeed.
     */
    public long getLong(SqlColumn sqlColumn) throws SQLException
    {
      return ((Long) getValue(sqlColumn)).longValue();
    }
    
    public Timestamp getTimestamp(SqlColumn sqlColumn) throws SQLException
    {
      return (Timestamp) getValue(sqlColumn);
    }
    
    public byte[] getBytes(SqlColumn sqlColumn) throws SQLException
    {
      return (byte[]) getValue(sqlColumn);
    }
    
    /**
     * Takes both the column name and the access type from the SqlColumn, so the getter used
     * follows the column's declared type.
     */
    public Object getValue(SqlColumn sqlColumn) throws SQLException
    {
      return getValue(sqlColumn.getColumnName(), sqlColumn.getSqlAccessType());
    }

    /**
     * Passes the calendar from getSqlReferenceCalendar, so plain Timestamp columns are read with
     * this helper's calendar or with the shared default.
     */
    public Object getValue(String colName,SqlAccessType accessType) throws SQLException
    {
      return getResultSetValue(resultSet(), colName, accessType, getSqlReferenceCalendar());
    }
    
    private ResultSet m_resultSet = null;
    private SqlReferenceCalendar m_sqlRefCalendar = null;
  }
  
}
