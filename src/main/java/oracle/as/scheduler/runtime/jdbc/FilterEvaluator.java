/*
 * Turns a user Filter tree into one SQL predicate fragment with '?' placeholders, plus a matching
 * SqlBindList, for selecting rows of the request table. evaluate walks the tree recursively.
 * Parent nodes join their children's fragments with the node's operator. Leaf predicates are
 * validated, mapped to a database column through PropMapper, and rendered either as a plain column
 * comparison or, for elapsed, wait and ready-wait time, as a REQUESTID IN subquery over the
 * request table. A result-index predicate yields no SQL and only narrows the start and end index
 * fields. Callers run evaluate, then read the SQL, binds, index range and time flags, and call
 * clear before reusing the instance.
 */
package oracle.as.scheduler.runtime.jdbc;

import java.sql.Timestamp;
import java.util.Calendar;

import oracle.as.scheduler.Filter;
import oracle.as.scheduler.ParameterInfo.DataType;
import oracle.as.scheduler.RuntimeService.QueryField;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.runtime.jdbc.mappers.PropMapper;
import oracle.as.scheduler.runtime.jdbc.mappers.PropMapper.PropContainer;
import oracle.as.scheduler.runtime.jdbc.mappers.PropMapper.PropType;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;

/**
 * Helper class for parsing request query criteria 
 */
public class FilterEvaluator
{
    /**
     * Constructor (all filters are constructed for parsing report requests)
     *    
     * @param requestTable      name of the request table
     */
    public FilterEvaluator(String requestTable)
    {
        // The table name is used only in the FROM clause of the derived-time subqueries; ordinary
        // predicates refer to mapped column names alone.
        m_requestTable = requestTable;
    }
    
    /**
     * Clear this filter for the next cycle
     */
    public void clear()
    {
        // Resets every output of the previous evaluate so one instance can serve another cycle;
        // the index range returns to the default 0 up to Integer.MAX_VALUE, meaning no
        // result-index limit.
        m_sqlString = null;
        m_bindList = null;
        m_elapsedTimeQField = false;
        m_waitTimeQField = false;
        m_startIndex = 0;
        m_endIndex = Integer.MAX_VALUE;
    }
  
    /**
     * Get the resulting SQL string following parsing 
     * 
     * @return SQL string (w/place-holders)
     */
    public String getSQLString()
    {
        // evaluate must run first: the initial state and clear both leave the builder null, and
        // only evaluate stores the final fragment here.
        return m_sqlString.toString();
    }
    
    /**
     * Get the resulting bind list following parsing 
     * 
     * @return bind list that corresponds with the SQL string
     */
    public SqlBindList getBindList()
    {
        // The list holds one bind per '?' in getSQLString's text, in the same left-to-right order,
        // so the two must be used together.
        return m_bindList;
    }

    /**
     * Test whether a query field associated with elapsed time was 
     * found during evaluation
     * 
     * @return true if a query field associated with elapsed time was found
     */
    public boolean includesElapsedTimeQueryField()
    {
        return m_elapsedTimeQField;
    }
    
    /**
     * Inclusive first result position; a GREATER_THAN or GREATER_THAN_EQUALS result-index filter
     * raises it, otherwise it stays 0.
     */
    public int getStartIndex()
    {
        return m_startIndex;
    }
    
    /**
     * Exclusive end position; with the start it forms the half-open range [start, end), and
     * Integer.MAX_VALUE means no upper bound was given.
     */
    public int getEndIndex()
    {
        return m_endIndex;
    }
    
    /**
     * Test whether a query field associated with wait time was 
     * found during evaluation
     * 
     * @return true if a query field associated with wait time was found
     */
    public boolean includesWaitTimeQueryField()
    {
        return m_waitTimeQField;
    }

     
    /**
     * Get the calendar to use to construct SQL Timestamp objects
     * @return the SQL reference calendar
     */
    public Calendar sqlReferenceCalendar()
    {
        // Delegates to RtsUtil so every timestamp bound in this class is paired with the same
        // reference calendar.
        return RtsUtil.sqlReferenceCalendar();
    }
    

    /**
     * Top level method to invoke logical routines for building 
     * the SQL query for the matching report request table rows.
     * 
     * The query is constructed in two steps: (1) convenience fields that are 
     *     associated with derived fields i.e., elapsedTime and wait are 
     *     replaced 
     *  
     *     by new predicates and (2) the entire query is evaluated with
     *     common query fields
     *  
     * @param filter    user-specified query criteria.
     * @throws          ValidationException if a particular filter predicate
     *                  is found to be invalid.
     */
    public void evaluate(Filter filter) throws ValidationException 
    {
        // evaluateInternal returns null when no leaf produced SQL, for example when the filter is
        // null or consists only of result-index predicates.
        QueryInfo queryInfo = evaluateInternal(filter);
        if (queryInfo == null) 
        {
            // no predicate; fall back to a filter that matches every request
            Filter fallbackFilter = 
                new Filter(QueryField.REQUESTID.fieldName(), 
                           Filter.Comparator.NOT_EQUALS,
                           null);
            // Through sqlCommon, NOT_EQUALS with a null value renders as ' ( <requestid column> IS
            // NOT NULL) ' with no binds, so the caller still receives a usable predicate.
            queryInfo = evaluateInternal(fallbackFilter);
        } 
        // update instance variables
        m_sqlString = queryInfo.getSqlString();
        // Only the top-level fragment and binds are kept; the intermediate QueryInfo objects are
        // discarded.
        m_bindList = queryInfo.getBindList();
    }

    
    /**
     * Make a recursive pass of the filter to construct query
     * 
     * @param   filter to evaluate
     * @return  query info, or null if the filter yields no SQL predicate
     */
    private QueryInfo evaluateInternal(Filter filter) 
        throws ValidationException
    {
        // Stays null when neither branch below produces SQL, which parents treat as an absent
        // operand.
        QueryInfo queryInfo = null;
        if (filter == null)
        {
            return null;
        }
        else if (filter.isParent())
        {
            // Both operands are always evaluated before anything is joined, so result-index leaves
            // anywhere in the tree update the index range even though they add no SQL, and a
            // validation error in either side aborts the whole evaluation.
            QueryInfo leftQueryInfo = evaluateInternal(filter.getLeftOperand());
            QueryInfo rightQueryInfo = evaluateInternal(filter.getRightOperand());
            if (leftQueryInfo != null && rightQueryInfo != null)
            {
                StringBuilder leftSqlString = leftQueryInfo.getSqlString();
                StringBuilder rightSqlString = rightQueryInfo.getSqlString();
                StringBuilder sqlString = new StringBuilder(100);
                // With both sides present, left fragment L and right fragment R under the node's
                // operator become ' (L OP R )', the operator appended in its string form; the
                // outer parentheses keep the grouping when this node is itself an operand.
                sqlString.append(" (").append(leftSqlString)
                    .append(" ")
                    .append(filter.getOperator()).append(" ").append(rightSqlString)
                    .append(" )");
                SqlBindList leftBindList = leftQueryInfo.getBindList();
                SqlBindList rightBindList = rightQueryInfo.getBindList();
                
                // The right binds are appended onto the left child's list object itself, giving
                // left binds then right binds, which matches the placeholder order in the joined
                // text ' (L OP R )'.
                SqlBindList bindList = leftBindList;
                bindList.add( rightBindList) ;
                queryInfo = new QueryInfo(sqlString, bindList);
            }
            else if (leftQueryInfo != null || rightQueryInfo != null)
            {
                // Only one side yielded SQL, typically because the other is null or a result-index
                // leaf; a binary operator then reduces to the surviving operand alone, since there
                // is nothing to join it with.
                queryInfo = (rightQueryInfo == null)? 
                    leftQueryInfo: rightQueryInfo;
                // A non-binary operator applies to a single operand, so it is kept as a prefix,
                // giving 'OP ( X )'; the bind list carries over unchanged because no placeholders
                // are added.
                if (!filter.getOperator().isBinary()) {
                    StringBuilder sqlBuilder = queryInfo.getSqlString();
                    StringBuilder sqlString = new StringBuilder(100);
                    sqlString.append(filter.getOperator())
                       .append(" (").append(sqlBuilder).append(" )");
        
                    SqlBindList bindList = queryInfo.getBindList();
                    queryInfo = new QueryInfo(sqlString, bindList);
                }
            }
        }
        else
        {
            // Leaf node: validated and turned into a single predicate, or null for a result-index
            // filter.
            queryInfo = queryPredicate(filter);
        }
        return queryInfo;
    }
  
    /**
     * Method to make query filter predicates for common query fields
     * 
     * @param filter to evaluate (may correspond to a derived field)
     * @return SQL StringBuilder object that corresponds to the predicate string
     * @throws ValidationException if a filter is determined as invalid.
     */
    private QueryInfo queryPredicate(Filter filter) 
        throws ValidationException 
    {
        // Validation comes before routing, so an unknown field name or a value of the wrong type
        // fails before any SQL or index state is touched.
        basicValidate(filter);
        String field = filter.getField();
        QueryInfo queryInfo = null;
        // The result index has no column; it only adjusts m_startIndex and m_endIndex and returns
        // null so the parent drops this leaf from the SQL.
        if (QueryField.RESULTINDEX.fieldName().equals(field))
        {
            queryInfo = null;
            evaluateResultIndex(filter);
        }
        else if (QueryField.ELAPSEDTIME.fieldName().equals(field))
        {
            // Derived durations become subqueries; the flag is set only after the SQL is built, so
            // it stays false if evaluation throws.
            queryInfo = sqlElapsedTime(filter);
            m_elapsedTimeQField = true;
        }
        else if (QueryField.WAITTIME.fieldName().equals(field))
        {
            queryInfo = sqlWaitTime(filter);
            m_waitTimeQField = true;
        }
        else if (QueryField.READYWAIT_TIME.fieldName().equals(field))
        {
            queryInfo = sqlReadyWaitTime(filter);
            // Records that a ready-wait predicate was seen, in the same way as the elapsed and
            // wait flags above.
            m_readywaitTimeQField = true;
        }
        else
        {
            // Every other valid field maps directly onto a request-table column.
            queryInfo = sqlCommon(filter);
        }
        
        return queryInfo;
    }
    
    /**
     * Method to ensure that the query field is among the supported fields and
     * the value object is compatible with the field
     * 
     * @param filter to evaluate
     * @throws  ValidationException in the event of an illegal field type
     */
    private void basicValidate(Filter filter) throws ValidationException 
    {
        String field = filter.getField();
        Object value = filter.getValue();
        
        // The field must equal one QueryField name exactly, since String.equals is case-sensitive.
        boolean fieldIsValid = false;
        for (QueryField qf: QueryField.values())
        {
            if (qf.fieldName().equals(field))
            {
                fieldIsValid = true;
                break;
            }
        }
        if (!fieldIsValid)
        {
            // invalid field name
            String exm = messages().exmRtjiQFilterInvalidFieldName(field);
            throw new ValidationException(exm);
        }
        try 
        {
            // PropMapper decides whether the value's Java type fits the field; a false result and
            // an EssCoreException from the mapper both become the same invalid-type
            // ValidationException, the latter keeping the cause.
            boolean validType = PropMapper.validateDataType(PropType.RTQ, field, value);
            if (!validType)
            {
                String exm = messages().exmRtjiQFilterInvalidFieldType(field, value.getClass().getName());
                throw new ValidationException(exm);
            }
        } 
        catch (EssCoreException e) 
        {
            String exm = messages().exmRtjiQFilterInvalidFieldType(field, value.getClass().getName());
            throw new ValidationException(exm, e);
        }
    }

    
    /**
     * Method to evaluate query field predicates which do not 
     * impact derived fields. Let's consider an example: 
     *    JobId oper value 
     *    where oper = [<, >, <=, >=, =] with null-checks 
     *    if value is null 
     *    and specific tweaks for the IGNORE_CASE filters
     * 
     * @param filter to evaluate
     * @return sql filter clause for the specified query predicate
     * @throws ValidationException for logical violations such as comparisons with 
     *         inappropriate value types or null value comparisons w/string operators 
     */
    private QueryInfo sqlCommon(Filter filter) 
        throws ValidationException
    {
        // The SQL LIKE wildcard for any run of characters, placed around the value by the pattern
        // comparators below.
        final String WC = "%"; 
        String valueDataType = null;
        Object value = filter.getValue();
        // The value's simple class name is used only in error messages about comparator and type
        // mismatches.
        if (null != value)
        {
            valueDataType = value.getClass().getSimpleName();
        }
        Filter.Comparator comparator = filter.getComparator();
        // The mapper supplies the database column name, its data type and the value converted for
        // that column; all SQL below uses these rather than the raw filter value.
        PropContainer propCntr = getPropContainer(filter);
        String colName = propCntr.getName();
        DataType dataType = propCntr.getDataType();
        Object colValue = propCntr.getValue();
        String exmField = filter.getField();
        
        // Every fragment is wrapped as ' ( column OP ?) ' so parents can combine it without
        // operator-precedence surprises.
        StringBuilder b = new StringBuilder(200);
        SqlBindList bindList = new SqlBindList();

        b.append(" (");
        // For case-insensitive comparators on string columns the column is wrapped in UPPER, and
        // the matching branches wrap the bind in UPPER(?), so both sides compare in upper case;
        // other column types are compared unchanged.
        if (comparator.isIgnoreCase() && dataType == DataType.STRING)
        {
            b.append(" UPPER(" + colName + ") ");
        }
        else
        {
            b.append(colName);
        }
        b.append(" ");
        switch (comparator)
        {
        // A null value becomes IS NULL with no bind, because '= NULL' never matches in SQL.
        case EQUALS:
            if (colValue == null)
            {
                b.append("IS NULL");
                break;
            }
            switch (dataType)
            {
            case STRING:
                b.append("= ?");
                bindList.addString((String)colValue);
                break;
            case INTEGER:
                b.append("= ?");
                bindList.addInteger((Integer)colValue);
                break;
            case LONG:
                b.append("= ?");
                bindList.addLong((Long)colValue);
                break;
            case DATETIME:
            {
                b.append("= ?");
                Timestamp ts = toTimestamp((Calendar)colValue);
                bindList.addTimestamp(ts, sqlReferenceCalendar());
                break;               
            }
            default:
                break;
            }
            break;
        // A null value becomes IS NOT NULL with no bind, for the same reason as EQUALS.
        case NOT_EQUALS:
            if (colValue == null)
            {
                b.append("IS NOT NULL");
                break;
            }
            switch (dataType)
            {
            case STRING:
                b.append("!= ?");
                bindList.addString((String)colValue);
                break;
            case INTEGER:
                b.append("!= ?");
                bindList.addInteger((Integer)colValue);
                break;
            case LONG:
                b.append("!= ?");
                bindList.addLong((Long)colValue);
                break;
            case DATETIME:
            {
                b.append("!= ?");
                Timestamp ts = toTimestamp((Calendar)colValue);
                bindList.addTimestamp(ts, sqlReferenceCalendar());
                break;             
            }
            default:
                break;
            }
            break;
        // Pattern comparators reject a null value and non-string columns; for strings, the value
        // "abc" is bound as "%abc%" against 'LIKE ?'.
        case CONTAINS:
            if (colValue == null)
            {
                String exm = messages().exmRtjiQFilterNullValueComparator(exmField, comparator.toString());
                throw new ValidationException(exm);
            }
            switch (dataType)
            {
            case STRING:
            {
                b.append("LIKE ?");
                String sval = WC + colValue + WC;
                bindList.addString(sval);
                break;
            }
            case INTEGER:
            case LONG:
            case DATETIME:
            {
                String exm = messages().exmRtjiQFilterComparatorDatatype(exmField, valueDataType, comparator.toString());
                throw new ValidationException(exm);
            }
            default:
                break;
            }
            break;
        // Same checks as CONTAINS, but the "%value%" pattern is bound against 'NOT LIKE ?'.
        case NOT_CONTAINS:
            if (colValue == null)
            {
                String exm = messages().exmRtjiQFilterNullValueComparator(exmField, comparator.toString());
                throw new ValidationException(exm);
            }
            switch (dataType)
            {
            case STRING:
            {
                b.append("NOT LIKE ?");
                String sval = WC + colValue + WC;
                bindList.addString(sval);
                break;
            }
            case INTEGER:
            case LONG:
            case DATETIME:
            {
                String exm = messages().exmRtjiQFilterComparatorDatatype(exmField, valueDataType, comparator.toString());
                throw new ValidationException(exm);
            }
            default:
                break;
            }
            break;
        // Only a trailing wildcard is added: "ab" is bound as "ab%", matching values beginning
        // with it.
        case STARTS_WITH:
            if (colValue == null)
            {
                String exm = messages().exmRtjiQFilterNullValueComparator(exmField, comparator.toString());
                throw new ValidationException(exm);
            }
            switch (dataType)
            {
            case STRING:
            {
                b.append("LIKE ?");
                String sval = colValue + WC;
                bindList.addString(sval);
                break;
            }
            case INTEGER:
            case LONG:
            case DATETIME:
            {
                String exm = messages().exmRtjiQFilterComparatorDatatype(exmField, valueDataType, comparator.toString());
                throw new ValidationException(exm);
            }
            default:
                break;
            }
            break;
        // Only a leading wildcard is added: "yz" is bound as "%yz", matching values ending with
        // it.
        case ENDS_WITH:
            if (colValue == null)
            {
                String exm = messages().exmRtjiQFilterNullValueComparator(exmField, comparator.toString());
                throw new ValidationException(exm);
            }
            switch (dataType)
            {
            case STRING:
            {
                b.append("LIKE ?");
                String sval = WC + colValue;
                bindList.addString(sval);
                break;
            }
            case INTEGER:
            case LONG:
            case DATETIME:
            {
                String exm = messages().exmRtjiQFilterComparatorDatatype(exmField, valueDataType, comparator.toString());
                throw new ValidationException(exm);
            }
            default:
                break;
            }
            break;
        // Ordering comparators reject null values and string columns; integers and longs are bound
        // with their own types, and datetimes are converted to Timestamp and bound with the
        // reference calendar.
        case LESS_THAN:
            if (colValue == null)
            {
                String exm = messages().exmRtjiQFilterNullValueComparator(exmField, comparator.toString());
                throw new ValidationException(exm);
            }
            switch (dataType)
            {
            case STRING:
            {
                String exm = messages().exmRtjiQFilterComparatorDatatype(exmField, valueDataType, comparator.toString());
                throw new ValidationException(exm);
            }
            case INTEGER:
                b.append("< ?");
                bindList.addInteger((Integer)colValue);
                break;
            case LONG:
                b.append("< ?");
                bindList.addLong((Long)colValue);
                break;
            case DATETIME:
            {
                b.append("< ?");
                Timestamp ts = toTimestamp((Calendar)colValue);
                bindList.addTimestamp(ts, sqlReferenceCalendar());
                break;               
            }
            default:
                break;
            }
            break;
        // Same rules as LESS_THAN with the '>' operator.
        case GREATER_THAN:
            if (colValue == null)
            {
                String exm = messages().exmRtjiQFilterNullValueComparator(exmField, comparator.toString());
                throw new ValidationException(exm);
            }
            switch (dataType)
            {
            case STRING:
            {
                String exm = messages().exmRtjiQFilterComparatorDatatype(exmField, valueDataType, comparator.toString());
                throw new ValidationException(exm);
            }
            case INTEGER:
                b.append("> ?");
                bindList.addInteger((Integer)colValue);
                break;
            case LONG:
                b.append("> ?");
                bindList.addLong((Long)colValue);
                break;
            case DATETIME:
            {
                b.append("> ?");
                Timestamp ts = toTimestamp((Calendar)colValue);
                bindList.addTimestamp(ts, sqlReferenceCalendar());
                break;               
            }
            default:
                break;
            }
            break;
        // Same rules as LESS_THAN with the '<=' operator.
        case LESS_THAN_EQUALS:
            if (colValue == null)
            {
                String exm = messages().exmRtjiQFilterNullValueComparator(exmField, comparator.toString());
                throw new ValidationException(exm);
            }
            switch (dataType)
            {
            case STRING:
            {
                String exm = messages().exmRtjiQFilterComparatorDatatype(exmField, valueDataType, comparator.toString());
                throw new ValidationException(exm);
            }
            case INTEGER:
                b.append("<= ?");
                bindList.addInteger((Integer)colValue);
                break;
            case LONG:
                b.append("<= ?");
                bindList.addLong((Long)colValue);
                break;
            case DATETIME:
            {
                b.append("<= ?");
                Timestamp ts = toTimestamp((Calendar)colValue);
                bindList.addTimestamp(ts, sqlReferenceCalendar());
                break;               
            }
            default:
                break;
            }
            break;
        // Same rules as LESS_THAN with the '>=' operator.
        case GREATER_THAN_EQUALS:
            if (colValue == null)
            {
                String exm = messages().exmRtjiQFilterNullValueComparator(exmField, comparator.toString());
                throw new ValidationException(exm);
            }
            switch (dataType)
            {
            case STRING:
            {
                String exm = messages().exmRtjiQFilterComparatorDatatype(exmField, valueDataType, comparator.toString());
                throw new ValidationException(exm);
            }
            case INTEGER:
                b.append(">= ?");
                bindList.addInteger((Integer)colValue);
                break;
            case LONG:
                b.append(">= ?");
                bindList.addLong((Long)colValue);
                break;
            case DATETIME:
            {
                b.append(">= ?");
                Timestamp ts = toTimestamp((Calendar)colValue);
                bindList.addTimestamp(ts, sqlReferenceCalendar());
                break;               
            }
            default:
                break;
            }
            break;
        // On a string column this renders ' ( UPPER(column) = UPPER(?)) '; a null value still
        // becomes IS NULL, and other types compare exactly as with EQUALS.
        case EQUALS_IGNORE_CASE:
            if (colValue == null)
            {
                b.append("IS NULL");
                break;
            }
            switch (dataType)
            {
            case STRING:
                b.append("= UPPER(?)");
                bindList.addString((String)colValue);
                break;
            case INTEGER:
                b.append("= ?");
                bindList.addInteger((Integer)colValue);
                break;
            case LONG:
                b.append("= ?");
                bindList.addLong((Long)colValue);
                break;
            case DATETIME:
            {
                b.append("= ?");
                Timestamp ts = toTimestamp((Calendar)colValue);
                bindList.addTimestamp(ts, sqlReferenceCalendar());
                break;               
            }
            default:
                break;
            }
            break;
        // Negated form of EQUALS_IGNORE_CASE: '!= UPPER(?)' for strings and IS NOT NULL for a null
        // value.
        case NOT_EQUALS_IGNORE_CASE:
            if (colValue == null)
            {
                b.append("IS NOT NULL");
                break;
            }
            switch (dataType)
            {
            case STRING:
                b.append("!= UPPER(?)");
                bindList.addString((String)colValue);
                break;
            case INTEGER:
                b.append("!= ?");
                bindList.addInteger((Integer)colValue);
                break;
            case LONG:
                b.append("!= ?");
                bindList.addLong((Long)colValue);
                break;
            case DATETIME:
            {
                b.append("!= ?");
                Timestamp ts = toTimestamp((Calendar)colValue);
                bindList.addTimestamp(ts, sqlReferenceCalendar());
                break;               
            }
            default:
                break;
            }
            break;
        // The value "Ab" is bound as "%Ab%", and UPPER(?) upper-cases the whole pattern on the
        // database side, leaving the wildcards as they are.
        case CONTAINS_IGNORE_CASE:
            if (colValue == null)
            {
                String exm = messages().exmRtjiQFilterNullValueComparator(exmField, comparator.toString());
                throw new ValidationException(exm);
            }
            switch (dataType)
            {
            case STRING:
            {
                b.append("LIKE UPPER(?)");
                String sval = WC + colValue + WC;
                bindList.addString(sval);
                break;
            }
            case INTEGER:
            case LONG:
            case DATETIME:
            {
                String exm = messages().exmRtjiQFilterComparatorDatatype(exmField, valueDataType, comparator.toString());
                throw new ValidationException(exm);
            }
            default:
                break;
            }
            break;
        default:
            break;
        }
        // Closes the parenthesis opened before the column name.
        b.append(") ");
        
        return new QueryInfo(b, bindList);
    }
    
    /**
     * Resolve queries related to elapsed time intervals
     * 
     * @param filter to evaluate
     * @return sql filter clause for the specified query predicate 
     * @throws ValidationException if the long value is illegal
     *      
     */
    private QueryInfo sqlElapsedTime(Filter filter) 
        throws ValidationException
    {
        QueryField queryField = QueryField.ELAPSEDTIME;
        // Comparator and type checks happen in evalFilterDerivedTime; result[0] is the duration in
        // milliseconds and result[1] the SQL operator text.
        Object[] result = evalFilterDerivedTime(filter, queryField);
        Long value = (Long) result[0];
        String comparatorValue = (String) result[1];
        // The millisecond count becomes a day-to-second interval literal, for example 90061001 ms
        // gives "+1 01:01:01.001".
        String intervalDS = toIntervalDS(value);    
        
        StringBuilder b = new StringBuilder(400);
        SqlBindList bindList = new SqlBindList();

        // The CASE yields a row's REQUESTID when its duration satisfies the comparison and NULL
        // otherwise; NULLs never match IN, so only qualifying requests are selected.
        b.append("REQUESTID IN ");
        b.append("(SELECT CASE ");
        // First branch covers requests still running: they have a start but no end, so the
        // duration is measured up to the current time taken in UTC.
        b.append("WHEN PROCESSEND IS NULL ");
        b.append("AND PROCESSSTART IS NOT NULL ");
        b.append("AND (SYS_EXTRACT_UTC(SYSTIMESTAMP)-PROCESSSTART) ");
        b.append(comparatorValue);        
        b.append(" TO_DSINTERVAL(?) ");
        b.append("THEN REQUESTID ");
        // Binds the first TO_DSINTERVAL placeholder; the same string is bound again after the
        // second one, keeping binds in placeholder order.
        bindList.addString(intervalDS);
        
        // Second branch covers finished requests, using end minus start; requests that never
        // started fall into neither branch and are excluded.
        b.append("WHEN PROCESSEND IS NOT NULL AND ");
        b.append("PROCESSSTART IS NOT NULL ");
        b.append("AND (PROCESSEND-PROCESSSTART) ");
        b.append(comparatorValue);
        b.append(" TO_DSINTERVAL(?) ");
        b.append("THEN REQUESTID END ");
        b.append("FROM ");
        b.append(m_requestTable);
        b.append(") ");        
        
        // Bind for the second TO_DSINTERVAL placeholder.
        bindList.addString(intervalDS);
        
        return new QueryInfo(b, bindList);
    }
    

    /**
     * Resolve queries related to wait time intervals
     * 
     * @param filter to evaluate
     * @return sql filter clause for the specified query predicate 
     * @throws ValidationException if the long value is illegal
     *      
     */
    private QueryInfo sqlWaitTime(Filter filter) 
        throws ValidationException
    {
        QueryField queryField = QueryField.WAITTIME;
        // Same validation and result layout as for elapsed time.
        Object[] result = evalFilterDerivedTime(filter, queryField);
        Long value = (Long) result[0];
        String comparatorValue = (String) result[1];
        String intervalDS = toIntervalDS(value);    
        
        StringBuilder b = new StringBuilder(400);        
        SqlBindList bindList = new SqlBindList();
        
        b.append("REQUESTID IN ");
        b.append("(SELECT CASE "); 
        // Requests not yet started are measured from submission up to the current UTC time.
        b.append("WHEN PROCESSSTART IS NULL ");
        b.append("AND SUBMISSION IS NOT NULL ");
        b.append("AND (SYS_EXTRACT_UTC(SYSTIMESTAMP)-SUBMISSION) ");
        
        b.append(comparatorValue);
        b.append(" TO_DSINTERVAL(?) ");
        b.append("THEN REQUESTID ");
        bindList.addString(intervalDS);
        
        // Started requests are measured from submission to process start; rows without a
        // submission time match neither branch.
        b.append("WHEN PROCESSSTART IS NOT NULL ");
        b.append("AND SUBMISSION IS NOT NULL ");
        b.append("AND (PROCESSSTART-SUBMISSION) ");
        b.append(comparatorValue);
        b.append(" TO_DSINTERVAL(?) ");
        b.append("THEN REQUESTID END ");
        b.append("FROM ");
        b.append(m_requestTable);
        b.append(") ");        
  
        // Second bind, matching the second placeholder, with the same interval string as the
        // first.
        bindList.addString(intervalDS);
        
        return new QueryInfo(b, bindList);
    }
    

    /**
     * Resolve queries related to ready wait time intervals
     * 
     * @param filter to evaluate
     * @return sql filter clause for the specified query predicate 
     * @throws ValidationException if the long value is illegal
     *      
     */
    private QueryInfo sqlReadyWaitTime(Filter filter) 
        throws ValidationException
    {
        QueryField queryField = QueryField.READYWAIT_TIME;
        // Same validation and result layout as for elapsed time.
        Object[] result = evalFilterDerivedTime(filter, queryField);
        Long value = (Long) result[0];
        String comparatorValue = (String) result[1];
        String intervalDS = toIntervalDS(value);    
        
        StringBuilder b = new StringBuilder(400);        
        SqlBindList bindList = new SqlBindList();
        
        b.append("REQUESTID IN ");
        b.append("(SELECT CASE "); 
        // Requests not yet started are measured from READYTIME up to the current UTC time.
        b.append("WHEN PROCESSSTART IS NULL ");
        b.append("AND READYTIME IS NOT NULL ");
        b.append("AND (SYS_EXTRACT_UTC(SYSTIMESTAMP)-READYTIME) ");
        
        b.append(comparatorValue);
        b.append(" TO_DSINTERVAL(?) ");
        b.append("THEN REQUESTID ");
        bindList.addString(intervalDS);
        
        // Started requests are measured from READYTIME to process start; rows without a ready time
        // match neither branch.
        b.append("WHEN PROCESSSTART IS NOT NULL ");
        b.append("AND READYTIME IS NOT NULL ");
        b.append("AND (PROCESSSTART-READYTIME) ");
        b.append(comparatorValue);
        b.append(" TO_DSINTERVAL(?) ");
        b.append("THEN REQUESTID END ");
        b.append("FROM ");
        b.append(m_requestTable);
        b.append(") ");        
  
        // Second bind, matching the second placeholder, with the same interval string as the
        // first.
        bindList.addString(intervalDS);
        
        return new QueryInfo(b, bindList);
    }
  
    
    /**
     * Helper method to evaluate comparator logic for filter 
     * relating to fields which may contain derived values
     * 
     * @param filter to evaluate
     * @return derived time interval in milliseconds and 
     *         the comparator value (represented as string) 
     * @throws ValidationException if the long value is illegal
     *         
     */
    private Object[] evalFilterDerivedTime(
        Filter filter, QueryField queryField) 
        throws ValidationException
    {
        // exmField names the field in error messages.
        String exmField = queryField.toString();
        Filter.Comparator comparator = filter.getComparator();
        String valueDataType = null;
        Object value = filter.getValue();
        if (null != value)
        {
            valueDataType = value.getClass().getSimpleName();
        }
        // Column type and converted value come from the mapper, as in sqlCommon.
        PropContainer propCntr = getPropContainer(filter);
        DataType dataType = propCntr.getDataType();
        Object colValue = propCntr.getValue();
        String comparatorValue = null;
        // Defaults to 0 ms; the INTEGER and LONG branches overwrite it.
        Long resultValue = 0L;
        
        if (null != queryField)
        {
            exmField = queryField.toString ();
        }
        else
        {
            exmField = filter.getField();
        }        
        
        // Only the four ordering comparators are accepted for derived durations; equality and
        // pattern comparators reach the default branch and throw.
        switch (comparator)
        {

        case LESS_THAN:
            if (colValue == null)
            {
                String exm = messages().exmRtjiQFilterNullValueComparator(exmField, comparator.toString());
                throw new ValidationException(exm);
            }
            // Durations are whole milliseconds, so string, datetime and boolean values are
            // rejected.
            switch (dataType)
            {
            case STRING:
            case DATETIME:
            case BOOLEAN:
                String exm = messages().exmRtjiQFilterComparatorDatatype(exmField, valueDataType, comparator.toString());
                throw new ValidationException(exm);
                
            case INTEGER:
                comparatorValue = "<";
                // Integer values are widened to Long so result[0] can be cast to Long by the
                // callers whatever the input type.
                resultValue = new Long(((Integer) colValue).intValue());
                break;
            case LONG:
                comparatorValue = "<";
                resultValue = (Long) colValue;
                break;
            default:
                break;
            }
            break;

        case GREATER_THAN:
            if (colValue == null)
            {
                String exm = messages().exmRtjiQFilterNullValueComparator(exmField, comparator.toString());
                throw new ValidationException(exm);
            }
            switch (dataType)
            {
            case STRING:
            case DATETIME:
            case BOOLEAN:
                String exm = messages().exmRtjiQFilterComparatorDatatype(exmField, valueDataType, comparator.toString());
                throw new ValidationException(exm);
                
            case INTEGER:
                comparatorValue = ">";
                resultValue = new Long(((Integer) colValue).intValue());
                break;
            case LONG:
                comparatorValue = ">";
                resultValue = (Long) colValue;
                break;
            default:
                break;
            }
            break;

        case LESS_THAN_EQUALS:
            if (colValue == null)
            {
                String exm = messages().exmRtjiQFilterNullValueComparator(exmField, comparator.toString());
                throw new ValidationException(exm);
            }
            switch (dataType)
            {
            case STRING:
            case DATETIME:
            case BOOLEAN:
                String exm = messages().exmRtjiQFilterComparatorDatatype(exmField, valueDataType, comparator.toString());
                throw new ValidationException(exm);
            case INTEGER:
                comparatorValue = "<=";
                resultValue = new Long(((Integer) colValue).intValue());
                break;
            case LONG:
                comparatorValue = "<=";
                resultValue = (Long) colValue;
                break;
            default:
                break;
            }
            break;
            
        case GREATER_THAN_EQUALS:
            if (colValue == null)
            {
                String exm = messages().exmRtjiQFilterNullValueComparator(exmField, comparator.toString());
                throw new ValidationException(exm);
            }
            switch (dataType)
            {
            case STRING:
            case DATETIME:
            case BOOLEAN:
                String exm = messages().exmRtjiQFilterComparatorDatatype(exmField, valueDataType, comparator.toString());
                throw new ValidationException(exm);
            case INTEGER:
                comparatorValue = ">=";
                resultValue = new Long(((Integer) colValue).intValue());
                break;
            case LONG:
                comparatorValue = ">=";
                resultValue = (Long) colValue;
                break;
            default:
                break;
            }
            break;
            
        default:
            String exm = messages().exmRtjiQFilterFieldComparator(exmField, comparator.toString());
            throw new ValidationException(exm);        }    
            
        
        // Returned as Object[]: index 0 holds the Long millisecond count, index 1 the operator
        // text; the sql…Time methods cast them back in that order.
        Object[] result = new Object[2];
        result[0] = resultValue;
        result[1] = comparatorValue;
        
        return  result;
    }
    
    
    private Timestamp toTimestamp(Calendar cal)
    {
        // Keeps only the instant in milliseconds; the Calendar's own time zone is not carried
        // over, and the zone used for binding comes from sqlReferenceCalendar.
        long time = cal.getTimeInMillis();
        return new Timestamp(time);
    }
    
    /** Helper method to convert milliseconds to string
     * 
     * @param timeInMillis
     * @return "+d hh:mm:ss.fff"
     */
    private  String toIntervalDS(long timeInMillis)
    {
        // Each unit is the remainder left after removing the larger units: milliseconds mod 1000,
        // seconds mod 60, minutes mod 60, hours mod 24, with days holding the rest.
        int milliseconds = (int) (timeInMillis % 1000);
        int seconds = (int) ((timeInMillis / 1000) % 60);
        int minutes = (int) ((timeInMillis / (60 * 1000)) % 60);
        int hours = (int) ((timeInMillis / (60 * 60 * 1000)) % 24);
        int days = (int) (timeInMillis / (24 * 60 * 60 * 1000));
        // Zero-pads to three digits, so 5 becomes "005" and 45 becomes "045"; seconds, minutes and
        // hours are padded to two digits below.
        String millisecondsStr = (milliseconds < 10? "00": milliseconds < 100? "0": 
                                  "") 
                                  + Integer.toString(milliseconds);
        String secondsStr = (seconds < 10? "0": "") + Integer.toString(seconds);
        String minutesStr = (minutes < 10? "0": "") + Integer.toString(minutes);
        String hoursStr = (hours < 10? "0": "") + Integer.toString(hours);
        String daysStr = Integer.toString(days);
        // Produces the "+d hh:mm:ss.fff" form passed to TO_DSINTERVAL; for example 3723004 ms
        // gives "+0 01:02:03.004".
        StringBuilder sbInterval = new StringBuilder(50).append("+").append(daysStr)
           .append(" ")
           .append(hoursStr)
           .append(":")
           .append(minutesStr)
           .append(":")
           .append(secondsStr)
           .append(".")
           .append(millisecondsStr);
        
        return sbInterval.toString();
    }
    
    private EssMessages messages()
    {
        // Shared localized message catalog that supplies the text of every ValidationException
        // thrown here.
        return EssMessages.getInstance();
    }
    
    /**
     * Evaluate the index filter
     * @param filter
     * @throws ValidationException 
     */
    private void evaluateResultIndex(Filter filter) 
        throws ValidationException
    {
        String field = filter.getField();
        Object value = filter.getValue();
        Filter.Comparator c = filter.getComparator();
        PropContainer propCntr = getPropContainer(filter);
        DataType dataType = propCntr.getDataType();
        // The result index must be a non-null, non-negative Integer; each comparator then sets one
        // end of the half-open range [start, end).
        if (null == value)
        {
            String exm = messages().exmRtjiQFilterNullValueComparator(field, c.toString());
            throw new ValidationException(exm);
        }
        if (DataType.INTEGER.equals(dataType) && value instanceof Integer)
        {
            Integer intValue = (Integer)value;
            if (intValue.intValue() < 0)
            {
                String exm = messages().exmRtjiQFilterInvalidValue(field, Integer.toString(intValue.intValue()));
                throw new ValidationException(exm);
            }
            // With value 5: LESS_THAN sets end 5, LESS_THAN_EQUALS sets end 6, GREATER_THAN sets
            // start 6, GREATER_THAN_EQUALS sets start 5.
            switch (c)
            {
            case LESS_THAN: 
                m_endIndex = intValue;
                break;
            case GREATER_THAN: 
                m_startIndex = intValue.intValue() + 1;
                break;
            case LESS_THAN_EQUALS: 
                m_endIndex = intValue.intValue() + 1;
                break;
            case GREATER_THAN_EQUALS: 
                m_startIndex = intValue;
                break;
                
            // Equality and pattern comparators cannot express a range and are rejected.
            default:
                String exm = messages().exmRtjiQFilterFieldComparator(field, c.toString());
                throw new ValidationException(exm);
            }
        }
        else
        {
            // data type does not match
            String valueDataType = null == value? null: value.getClass().getSimpleName();
            // Reached when the mapped type is not INTEGER or the value is not an Integer, for
            // example a Long index value.
            String exm = messages().exmRtjiQFilterComparatorDatatype(
                filter.getField(), valueDataType, c.toString());
            throw new ValidationException(exm);
        }
    }
    
    
    private PropContainer getPropContainer(Filter f)
        throws ValidationException
    {
        // A new mapper is built on each call, translating from the RTQ query-field namespace to
        // the DB column namespace.
        PropMapper propMapper = new PropMapper(PropType.RTQ, PropType.DB);
        String field = f.getField();
        Object value = f.getValue();
        try
        {
            PropContainer propContainer = propMapper.getPropContainer(field, value);
            return propContainer;
        }
        catch (EssCoreException e)
        {
            // Mapper failures are reported with the whole filter's string form, with the original
            // exception kept as the cause.
            String exm = messages().exmRtjiQFilterEvaluationFailure(f.toString());
            throw new ValidationException(exm, e);
        }
    }
    
    
    /**
     * Private utility class
     */
    private class QueryInfo {
        /**
         * Pairs an SQL fragment with its binds; throughout the class the list holds exactly one
         * entry per '?' in the fragment, in the same order.
         */
        private StringBuilder m_sqlString;
        private SqlBindList m_bindList;
        /**
         * Stores references, not copies: a parent node appends to a child's bind list in
         * evaluateInternal.
         */
        QueryInfo(StringBuilder sqlString, SqlBindList bindList) {
            m_sqlString = sqlString;
            m_bindList = bindList;
        }
        StringBuilder getSqlString() {
            return m_sqlString;
        }
        SqlBindList getBindList() {
            return m_bindList;
        }
    }
    
    
    // instance variables
    private StringBuilder m_sqlString = null;
    /**
     * Bind values for the final fragment in m_sqlString.
     */
    private SqlBindList m_bindList = null;
    /**
     * Set when an elapsed-time predicate was evaluated; reported by includesElapsedTimeQueryField.
     */
    private boolean m_elapsedTimeQField = false;
    /**
     * Set when a wait-time predicate was evaluated; reported by includesWaitTimeQueryField.
     */
    private boolean m_waitTimeQField = false;
    private boolean m_readywaitTimeQField = false;
    /**
     * Inclusive start of the result-index range, 0 by default.
     */
    private int m_startIndex = 0;
    /**
     * Exclusive end of the result-index range; Integer.MAX_VALUE means unbounded.
     */
    private int m_endIndex = Integer.MAX_VALUE;
    /**
     * Request table named in the FROM clause of the derived-time subqueries.
     */
    private String m_requestTable = null;
}
