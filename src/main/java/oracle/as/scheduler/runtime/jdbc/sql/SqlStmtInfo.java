package oracle.as.scheduler.runtime.jdbc.sql;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Provide all relevant SQL statement parameters (SQL string, bindlist).
 */
public class SqlStmtInfo
{
    //
    // Member variables
    //
    private String m_sqlString      = null;
    /**
     * The constructors set either m_sqlString or m_sqlBuffer, never both. The buffer is read again
     * each time getSqlString is called.
     */
    private StringBuilder m_sqlBuffer = null;
    private SqlBindList m_sqlBindList   = null;

    //
    // Construction
    //
    
    /**
     * Construction with only a Sql-statement string.
     * @param sql Sql statement
     */
    public SqlStmtInfo(String sql)
    {
        m_sqlString = sql;
    }
    
    /**
     * Construction with a Sql-statement string and a list of bind variables.
     * @param sql Sql statement
     * @param bindList list of bind variables
     */
    public SqlStmtInfo(String sql, SqlBindList bindList)
    {
        m_sqlString = sql;
        // Holds the caller's list itself, not a copy, so later additions by either side are seen
        // by both. The list may be null.
        m_sqlBindList = bindList;
    }
    
    /**
     * Construction with a Sql-statement string and bind parameters.
     * @param sql Sql statement
     * @param bindParams list of bind parameters
     */
    public SqlStmtInfo(String sql, SqlBindParameter...bindParams)
    {
        m_sqlString = sql;
        
        // Varargs with no arguments gives an empty list rather than null. Null entries are kept as
        // they are.
        m_sqlBindList = new SqlBindList();
        for(SqlBindParameter param : bindParams)
            m_sqlBindList.add(param);
    }
    
    /**
     * Construction with a Sql-statement string buffer and a list of bind variables.
     * @param sqlBuffer Sql statement buffer (potentially dynamic based on context)
     * @param bindList List of bind variables
     */
    public SqlStmtInfo(StringBuilder sqlBuffer, SqlBindList bindList)
    {
        m_sqlBuffer = sqlBuffer;
        m_sqlBindList = bindList;
    }
    
    /**
     * Construction with a Sql-statement string buffer and a list of bind variables.
     * @param sqlBuffer Sql statement buffer (potentially dynamic based on context)
     * @param bindParams List of bind variables
     */
    public SqlStmtInfo(StringBuilder sqlBuffer, SqlBindParameter...bindParams)
    {
        m_sqlBuffer = sqlBuffer;
        
        m_sqlBindList = new SqlBindList();
        for(SqlBindParameter param : bindParams)
            m_sqlBindList.add(param);
    }

    //
    // Getters
    //
    
    /**
     * Get a reference to the Sql statement.
     * @return Sql statement (or <code>null</code> if no statement has been provided)
     */
    public String getSqlString()
    {
        String sql = m_sqlString;
        
        // A non-null string takes precedence. The builder's content is taken at call time, so
        // edits made to it after construction show up in the returned SQL.
        if(null == sql && null != m_sqlBuffer)
            sql = m_sqlBuffer.toString();
        
        return sql;
    }
    
    /**
     * Get the internal Bindlist object
     * @return BindList object - may be <code>null</code> of no parameters
     */
    public SqlBindList getSqlBindList()
    {
        return m_sqlBindList;
    }

    /**
     * Get the internal SQL Buffer object, if any
     * @return SQL Buffer object - may be <code>null</code> if no buffer defined.
     */
    public StringBuilder getSqlBuffer()
    {
        return m_sqlBuffer;
    }

    //
    // Setter - add a bind parameter
    //
    /**
     * Add a bind parameter.  If no bind list has been created yet,
     * a new bind list is initialized first.
     * @param bindParam Parameter to add.
     */
    public void addBindParameter(SqlBindParameter bindParam)
    {
        // Lazy init of bind list.
        if(null == m_sqlBindList)
            m_sqlBindList = new SqlBindList();
        
        // If the list was passed into a constructor, this also adds to the caller's list.
        m_sqlBindList.add(bindParam);
    }

    //
    // Convenience - bind parameters to Statement
    //

    public int setStatementParameters(CallableStatement stmt)
        throws SQLException
    {
        return setStatementParameters(stmt, 1);
    }

    public int setStatementParameters(CallableStatement stmt, int startIndex)
        throws SQLException
    {
        int count = 0;
        // Without a bind list nothing is bound and 0 is returned, so startIndex plus the result is
        // still the next free index.
        if(null != getSqlBindList())
            count = getSqlBindList().setStatementParameters(stmt, startIndex);

        return count;
    }

    public int setStatementParameters(PreparedStatement stmt)
        throws SQLException
    {
        return setStatementParameters(stmt, 1);
    }

    public int setStatementParameters(PreparedStatement stmt, int startIndex)
        throws SQLException
    {
        int count = 0;
        if(null != getSqlBindList())
            count = getSqlBindList().setStatementParameters(stmt, startIndex);

        return count;
    }
    
    //
    // Trace:
    //
    
    public String toTraceString()
    {
        return toTraceString(getSqlString(), getSqlBindList());
    }
    
    public static String toTraceString(String strStmt, SqlBindList bindList)
    {
        StringBuilder sb = new StringBuilder(1000);
        appendTraceString(sb, strStmt, bindList);
        return sb.toString();
    }

    public static void appendTraceString(StringBuilder sb, String strStmt, SqlBindList bindList)
    {
        sb.append("\n");
        sb.append("[--- SQL string ---]");
        sb.append("\n");
        // A null statement is appended as the text "null".
        sb.append(strStmt);

        // The bind section is left out entirely when there is no bind list.
        if(null != bindList)
        {
            sb.append("\n");
            sb.append("[---Bind Parameters---]");
            sb.append("\n");
            bindList.appendTraceString(sb);
        }
    }
}
