/*
 * Collects SqlBindParameter values in the order they are added, then binds them one per
 * placeholder to a CallableStatement or PreparedStatement at consecutive indexes. The typed
 * overloads wrap a value without checking it. The Object overloads check the value's class against
 * the chosen set method and throw SchedulerException on a mismatch. The same list can be rendered
 * as trace text, which SqlStmtInfo places under its SQL string.
 */
package oracle.as.scheduler.runtime.jdbc.sql;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import oracle.as.scheduler.SchedulerException;

public class SqlBindList 
{
	//
	// Member data
	//
	private ArrayList<SqlBindParameter> m_variableList = null;

	//
	// construction
	//
	
	public SqlBindList()
	{
		m_variableList = new ArrayList<SqlBindParameter>(10);
	}
	
	//
	// Add bind variables
	//
	
	public int size()
	{
		return m_variableList.size();
	}
	
	public void addNull()
	{
		add(SqlBindParameter.bindAsNull());
	}
		
	public void addString(String value)
	{
		add(SqlBindParameter.bindAsString(value));
	}
	
	public void addString(Object value) throws SchedulerException
	{
		try
		{
			addWithValidate(SqlBindParameter.bindAsString(value));
		}
		catch(SchedulerException se)
		{
			throw se;
		}
	}
	
	public void addNString(String value)
	{
		add(SqlBindParameter.bindAsNString(value));
	}
	
	public void addNString(Object value) throws SchedulerException
	{
		addWithValidate(SqlBindParameter.bindAsNString(value));
	}
	
	/**
	 * A null Integer is accepted here; because the Int set method does not support null, binding
	 * falls back to setNull with Types.INTEGER.
	 */
	public void addInteger(Integer value)
	{
		add(SqlBindParameter.bindAsInteger(value));
	}
	
	public void addInteger(Object value) throws SchedulerException
	{
		addWithValidate(SqlBindParameter.bindAsInteger(value));
	}
	
	public void addLong(Long value)
	{		
		add(SqlBindParameter.bindAsLong(value));
	}
	
	public void addLong(Object value) throws SchedulerException
	{		
		addWithValidate(SqlBindParameter.bindAsLong(value));
	}
	
	public void addTimestamp(Timestamp value)
	{		
		add(SqlBindParameter.bindAsTimestamp(value));
	}
	
	public void addTimestamp(Object value) throws SchedulerException
	{		
		addWithValidate(SqlBindParameter.bindAsTimestamp(value));
	}
		
	//
	// Add Timestamp using a reference Calendar for time zone and calendar system info
	//
	
	public void addTimestamp(Timestamp value, java.util.Calendar refCalendar)
	{		
		add(SqlBindParameter.bindAsTimestamp(value, refCalendar));
	}
	
	public void addTimestamp(Object value, java.util.Calendar refCalendar) throws SchedulerException
	{		
		addWithValidate(SqlBindParameter.bindAsTimestamp(value, refCalendar));
	}
	
	//
	// Add Bytes (BLOB)
	//
	
	public void addBytes(byte[] value)
	{		
		add(SqlBindParameter.bindAsBytes(value));
	}
	
	public void addBytes(Object value) throws SchedulerException
	{		
		addWithValidate(SqlBindParameter.bindAsBytes(value));
	}
	
	
	//
	// Add Value With Validation
	//
	
	public void addWithValidate(SqlBindParameter bindParam) throws SchedulerException
	{
		// A null argument is rejected before validate is called, so the caller gets a
		// NullPointerException naming the argument instead of a failure inside validate.
		if(null == bindParam)
			throw new NullPointerException("bindParam");
		
		bindParam.validate();
		// Reached only when validate passes, so a rejected parameter never enters the list.
		add(bindParam);
	}
	
	//
	// SqlBindParameter objects
	//
	
	public void add(SqlBindParameter bindParam)
	{
		m_variableList.add(bindParam);
	}
	
	public void add(SqlBindList bindList)
	{
		if(null != bindList)
		{
			// Iterating over the copy from getList lets a list be appended to itself: a list of 2
			// becomes 4 without a ConcurrentModificationException.
			List<SqlBindParameter> bindParams = bindList.getList();
			for(SqlBindParameter bindParam : bindParams)
				add(bindParam);
		}
	}
	
	//
	// Get Bind Parameters
	//
	
	public List<SqlBindParameter> getList()
	{
		// Returns a copy, so changes to the returned list do not alter what gets bound.
		return new ArrayList<SqlBindParameter>(m_variableList);
	}

	public Collection<SqlBindParameter> getCollection()
	{
		// Unlike getList, this is the live backing list, so changes made through it change the
		// binding.
		return m_variableList;
	}

	//
	// List Management:

	public void clear()
	{
		m_variableList.clear();	
	}
	
	public void validate() throws SchedulerException
	{
		// Stops at the first parameter whose value does not fit its set method and throws that
		// parameter's SchedulerException.
		for(SqlBindParameter bindVar : m_variableList)
			bindVar.validate();
	}

	//
	// Parameter Access
	//
	
	public int setStatementParameters(CallableStatement stmt)
		throws SQLException
	{
		// Starts at index 1 because JDBC parameter indexes are 1-based.
		return setStatementParameters(stmt, 1);
	}

	public int setStatementParameters(CallableStatement stmt, int startIndex)
		throws SQLException
	{
		int paramIndex = startIndex;
		for(SqlBindParameter bindVar : m_variableList)
			bindVar.setParameter(stmt, paramIndex++);

		// Returns the number bound, so startIndex + result is the next free index; for example,
		// startIndex 3 with 2 entries binds 3 and 4, ends with paramIndex 5 and returns 2.
		return (paramIndex - startIndex);
	}

	public int setStatementParameters(PreparedStatement stmt)
		throws SQLException
	{
		return setStatementParameters(stmt, 1);
	}
	
	public int setStatementParameters(PreparedStatement stmt, int startIndex)
		throws SQLException
	{
		int paramIndex = startIndex;
		for(SqlBindParameter bindVar : m_variableList)
			bindVar.setParameter(stmt, paramIndex++);

		return (paramIndex - startIndex);
	}

	//
	// Tracing (debugging)
	//
	
	public String toTraceString()
	{
		StringBuilder sb = new StringBuilder(500);
		appendTraceString(sb);
		
		return sb.toString();
	}

	public void appendTraceString(StringBuilder sb)
	{
		Collection<SqlBindParameter> coll = getCollection();
		sb.append("SqlBindList: size=" ).append(coll.size());
		
		final int valueMaxLen = 250;
		int idx = 0;
		for(SqlBindParameter bindParam : coll)
		{
			String strValue = null;
			if(null != bindParam.getValue())
			{
				strValue = bindParam.getValue().toString();
				// A long value is cut to its first 250 characters so one large string cannot flood
				// the trace; a null value prints as [null].
				if(strValue.length() > valueMaxLen)
					strValue = strValue.substring(0, valueMaxLen);
			}

			// Entries are numbered from 1, right-aligned to width 2.
			sb.append("\n ").append(String.format("%2d", ++idx)).append(": ");
			bindParam.appendTraceString(sb);
			sb.append("\n  Value: [").append(strValue).append("]");
		}
	}
}
