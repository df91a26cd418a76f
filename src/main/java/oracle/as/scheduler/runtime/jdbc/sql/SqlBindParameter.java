package oracle.as.scheduler.runtime.jdbc.sql;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.HashMap;

import oracle.as.scheduler.SchedulerException;
import oracle.as.scheduler.SchedulerRuntimeException;
import oracle.as.scheduler.localization.EssMessages;

/**
 * Holds one bind value plus the JDBC set method and SQL type used to bind it. The SQL type is only
 * passed to setNull and setObject.
 */
public class SqlBindParameter 
{
	/*
	 * Trace
	 */
    static boolean TRACE_ENABLED = false;

	 
	/*
	 * Type "mapping" between Java and the database
	 * 
	 * 1) SetMethod: jdbc-supported methods that can be used to bind a variable.
	 * 2) JavaType: the (jdbc supported) Java types required by each SetMethod
	 * 
	 */
	
	public enum SetMethod
	{
        /** setNull(...) */
		Null		(true),
		/** setString(...) */
		String		(true),
		/**
		 * setNString(...)
		 */
		NString		(true),
		/** setInt */
		Int			(false),
		/** setLong */
		Long		(false),
		/** setTimestamp(...) */
		Timestamp	(true),
		/** setBytes(...) */
		Bytes		(true),
		/** setObject(..., sqlType) */
		Object		(true);
		
		/**
		 * When false, a null value cannot go through this method, and setParameter binds it with
		 * setNull instead. Int and Long need this because setInt and setLong take primitives.
		 */
		private boolean m_supportsNull;
		
		SetMethod(boolean supportsNull)
		{
			m_supportsNull = supportsNull;
		}
		
		public boolean supportsNull()
		{
			return m_supportsNull;
		}
	}
	
	private enum JavaType
	{
		/** null */
		Null,
		/** anything (eg for use with setObject) */
		Any,
		/** String */
		String,
		/** Integer */
		Integer,
		/** Long */
		Long,
		/** Timestamp */
		Timestamp,
		/** byte[] */
		ByteArray
	}
	
	// Map setMethod to supported Java types
	private static HashMap<SetMethod, JavaType[]> m_supportedJType = new HashMap<SetMethod, JavaType[]>(10);
	static {
		// validate accepts a non-null value only if its JavaType is listed for the set method. Int
		// and Long accept both Integer and Long. A null value is never looked up here, so Int and
		// Long still take null through the setNull fallback.
		m_supportedJType.put(SetMethod.Null, 		new JavaType[] {JavaType.Null} 								);
		m_supportedJType.put(SetMethod.String, 		new JavaType[] {JavaType.Null, JavaType.String} 			);
		m_supportedJType.put(SetMethod.NString, 	new JavaType[] {JavaType.Null, JavaType.String} 			);
		m_supportedJType.put(SetMethod.Int, 		new JavaType[] {JavaType.Integer, JavaType.Long} 			);
		m_supportedJType.put(SetMethod.Long, 		new JavaType[] {JavaType.Integer, JavaType.Long} 			);
		m_supportedJType.put(SetMethod.Timestamp, 	new JavaType[] {JavaType.Null, JavaType.Timestamp}			);
		m_supportedJType.put(SetMethod.Bytes, 		new JavaType[] {JavaType.Null, JavaType.ByteArray}			);
		// validate skips the table lookup for Object, so any value type is accepted with it.
		m_supportedJType.put(SetMethod.Object, 		new JavaType[] {JavaType.Null, JavaType.Any} 				);
	}

	
	
	//
	// Member variables
	//
	
	private Object m_value = null;
	private SetMethod m_setMethod = null;
	private int m_targetSqlType = 0;
	private java.util.Calendar m_referenceCalendar = null;	// timestamp calendar
					
	
	//
	// Construction
	//
	
	/**
	 * Bind a <b><code>null</code></b> value.
	 * @return Bind parameter
	 */
	public static SqlBindParameter bindAsNull()
	{
		SqlBindParameter bp =
			new SqlBindParameter(null, SetMethod.Null, 0);
		
		return bp;
	}

	/**
	 * Bind a String value.  Use setString(...)
	 * @param value Value to bind
	 * @return Bind parameter
	 */
	public static SqlBindParameter bindAsString(Object value) throws SchedulerException
	{
		// Throws SchedulerException here unless the value is a String or null.
		SqlBindParameter bp =
			new SqlBindParameter(value, SetMethod.String, Types.VARCHAR);
		
		bp.validate();
		return bp;
	}

	/**
	 * Bind a String value.  Use setString(...)
	 * @param value Value to bind
	 * @return Bind parameter
	 */
	public static SqlBindParameter bindAsString(String value)
	{
		// No validation is needed because the parameter type already limits the value to String or
		// null.
		SqlBindParameter bp =
			new SqlBindParameter(value, SetMethod.String, Types.VARCHAR);
		
		return bp;
	}
	
	/**
	 * Bind a String value.  Use setNString(...)
	 * @param value Value to bind
	 * @return Bind parameter
	 */
	public static SqlBindParameter bindAsNString(Object value) throws SchedulerException
	{
		SqlBindParameter bp =
			new SqlBindParameter(value, SetMethod.NString, Types.NVARCHAR);
		
		bp.validate();
		return bp;
	}

	/**
	 * Bind a String value.  Use setNString(...)
	 * @param value Value to bind
	 * @return Bind parameter
	 */
	public static SqlBindParameter bindAsNString(String value)
	{
		SqlBindParameter bp =
			new SqlBindParameter(value, SetMethod.NString, Types.NVARCHAR);
		
		return bp;
	}

	/**
	 * Bind an Integer onto a primitive int.  Use setInt(...)
	 * @param value Value to bind
	 * @return Bind parameter
	 */
	public static SqlBindParameter bindAsInteger(Object value) throws SchedulerException
	{
		SqlBindParameter bp =
			new SqlBindParameter(value, SetMethod.Int, Types.INTEGER);
		
		bp.validate();
		return bp;
	}

	/**
	 * Bind an Integer onto a primitive int.  Use setInt(...)
	 * @param value Value to bind
	 * @return Bind parameter
	 */
	public static SqlBindParameter bindAsInteger(Integer value)
	{
		SqlBindParameter bp =
			new SqlBindParameter(value, SetMethod.Int, Types.INTEGER);
		
		return bp;
	}
	
	/**
	 * Bind a Long onto a primitive long.  Use setLong(...)
	 * @param value Value to bind
	 * @return Bind parameter
	 */
	public static SqlBindParameter bindAsLong(Object value) throws SchedulerException
	{
		// Types.NUMERIC is the type setNull receives when the value is null.
		SqlBindParameter bp =
			new SqlBindParameter(value, SetMethod.Long, Types.NUMERIC);
		
		bp.validate();
		return bp;
	}

	/**
	 * Bind a Long onto a primitive long.  Use setLong(...)
	 * @param value Value to bind
	 * @return Bind parameter
	 */
	public static SqlBindParameter bindAsLong(Long value)
	{
		SqlBindParameter bp =
			new SqlBindParameter(value, SetMethod.Long, Types.NUMERIC);
		
		return bp;
	}
	
	/**
	 * Bind a Timestamp variable (default calendar assumed).  Use setTimestamp(...)
	 * @param value Value to bind
	 * @return Bind parameter
	 */
	public static SqlBindParameter bindAsTimestamp(Object value) throws SchedulerException
	{
		SqlBindParameter bp =
			new SqlBindParameter(value, SetMethod.Timestamp, Types.TIMESTAMP);

		bp.validate();
		return bp;
	}

	/**
	 * Bind a Timestamp variable (default calendar assumed).  Use setTimestamp(...)
	 * @param value Value to bind (e.g. <b><code>java.sql.Timestamp</code></b>)
	 * @return Bind parameter
	 */
	public static SqlBindParameter bindAsTimestamp(Timestamp value)
	{
		SqlBindParameter bp =
			new SqlBindParameter(value, SetMethod.Timestamp, Types.TIMESTAMP);

		return bp;
	}
	
	/**
	 * Bind a Timestamp variable, using a reference calendar.  Use setTimestamp(..., refCalendar)
	 * @param value Value to bind (e.g. <b><code>java.sql.Timestamp</code></b>)
	 * @param refCalendar Reference calendar for time zone and calendar system
	 * @return Bind parameter
	 */
	public static SqlBindParameter bindAsTimestamp(Object value, java.util.Calendar refCalendar) throws SchedulerException
	{
		SqlBindParameter bp =
			new SqlBindParameter(value, SetMethod.Timestamp, Types.TIMESTAMP);
		
		bp.setReferenceCalendar(refCalendar);
		bp.validate();
		return bp;
	}

	/**
	 * Bind a Timestamp variable, using a reference calendar.  Use setTimestamp(..., refCalendar)
	 * @param value Value to bind.
	 * @param refCalendar Reference calendar for time zone and calendar system
	 * @return Bind parameter
	 */
	public static SqlBindParameter bindAsTimestamp(Timestamp value, java.util.Calendar refCalendar)
	{
		SqlBindParameter bp =
			new SqlBindParameter(value, SetMethod.Timestamp, Types.TIMESTAMP);

		bp.setReferenceCalendar(refCalendar);
		return bp;
	}

	/**
	 * Bind a byte-array variable.  Use setBytes(...)
	 * @param value Value to bind (e.g. <b><code>byte[]</code></b>)
	 * @return Bind parameter
	 */
	public static SqlBindParameter bindAsBytes(Object value) throws SchedulerException
	{
		SqlBindParameter bp =
			new SqlBindParameter(value, SetMethod.Bytes, Types.VARBINARY);

		bp.validate();
		return bp;
	}

	/**
	 * Bind a byte-array variable.  Use setBytes(...)
	 * @param value Value to bind.
	 * @return Bind parameter
	 */
	public static SqlBindParameter bindAsBytes(byte[] value)
	{
		SqlBindParameter bp =
			new SqlBindParameter(value, SetMethod.Bytes, Types.VARBINARY);

		return bp;
	}
	
	
	//
	// construction
	//
	
	/**
	 * Constructor for generic bind types.
	 * @param value Value to bind.
	 * @param setMethod Set method (Java type) to be used for parameter
	 */
	public SqlBindParameter(Object value,
							SetMethod setMethod)
	{
		// setParameter switches on the set method without a check, so it must never be null.
		if(null == setMethod)
			throw new NullPointerException("setMethod");
		
		m_value = value;
		m_setMethod = setMethod;
	}

	/**
	 * Constructor for generic bind types. (targetSqltType used in setNull or setObject methods)
	 * @param value Value to bind.
	 * @param setMethod Set method (Java type) to be used for parameter
	 * @param targetSqlType SQL type to be used in setNull or setObject methods
	 */
	public SqlBindParameter(Object value,
							SetMethod setMethod,
							int targetSqlType)
	{
		// Only this constructor sets the SQL type. The two-argument one leaves it at 0, and that 0
		// is what setNull receives for a null value.
		this(value, setMethod);		
		m_targetSqlType = targetSqlType;
	}

	
	//
	// Validate the binding operation
	//
	/**
	 * Verify that this parameter can be set using the set-method and current Java type.
	 * @throws SchedulerException - Error message if the value/type cannot be set into a SQL statement with the given SetMethod.
	 */
	public void validate() throws SchedulerException
	{
		Object value = getValue();
		SetMethod setMethod = getSetMethod();
		String dataType = "null";

		// dataType names the offending class in the error message, or reads "null".
		if(null != value)
			dataType = value.getClass().getName();
		
		if(null == setMethod)
		{
			String exm = essMessages().exmSqlBindTypeErr(dataType);
			throw new SchedulerException(exm);
		}

		// A null value, or the Null/Object set methods, need no type check;
		// otherwise, make sure set-method is valid for the given value
		if(	(null != value && setMethod != SetMethod.Null)
			&&
			(setMethod != SetMethod.Object)
			)
		{
			// For a class that getJavaType does not know, jtype is null. It then matches no entry,
			// and the value is rejected.
			boolean match = false;
			JavaType jtype = getJavaType(value);
			JavaType[] jtypes = getSupportedJavaType(setMethod);
			for(JavaType jt : jtypes)
			{
				if(jt == jtype)
				{
					match = true;
					break;
				}
			}
		
			if(!match)
			{
				String exm = essMessages().exmSqlBindTypeErr(dataType);
				throw new SchedulerException(exm);
			}
		}
	}
	
	/**
	 * Returns null for any other class, such as Short or java.util.Date. Subclasses of the listed
	 * classes match through instanceof.
	 */
	protected JavaType getJavaType(Object obj)
	{
		JavaType jtype = null;
		
		if(null == obj)
			jtype = JavaType.Null;
		else
		if(obj instanceof String)
			jtype = JavaType.String;
		else
		if(obj instanceof java.lang.Integer)
			jtype = JavaType.Integer;
		else
		if(obj instanceof java.lang.Long)
			jtype = JavaType.Long;
		else
		if(obj instanceof java.sql.Timestamp)
			jtype = JavaType.Timestamp;
		else
		if(obj instanceof byte[])
			jtype = JavaType.ByteArray;

		return jtype;
	}
	
	protected JavaType[] getSupportedJavaType(SetMethod setMethod)
	{
		return m_supportedJType.get(setMethod);
	}

	/** Same as getJavaType, but Any for an unrecognized class, so a switch reaches its default. */
	private JavaType knownJavaType(Object obj)
	{
		JavaType jtype = getJavaType(obj);
		return null == jtype ? JavaType.Any : jtype;
	}

	
	//
	// Getters
	//
	
	public Object getValue()
	{
		return m_value;
	}
	
	public SetMethod getSetMethod()
	{
		return m_setMethod;
	}

	public int getTargetSqlType()
	{
		return m_targetSqlType;
	}

	//
	// reference calendar (timestamp)
	//
	
	/**
	 * Get reference calendar - certain timstamp operations use this reference
	 * calendar to identify time zone mappings and/or calendar system mappings.
	 * @return Reference calendar, if any - may be null if no reference calendar was specified
	 */
	public java.util.Calendar getReferenceCalendar()
	{
		return m_referenceCalendar;
	}

	
	/**
	 * Set reference calendar - certain timstamp operations use this reference
	 * calendar to identify time zone mappings and/or calendar system mappings.
	 * @param cal Reference calendar
	 */
	public void setReferenceCalendar(java.util.Calendar cal)
	{
		m_referenceCalendar = cal;
	}
	
	//
	// Set Statement Parameters
	//
	
	public void setParameter(CallableStatement stmt,
							 int parameterIndex)
		throws SQLException
	{
		final String methodName = "setParameter";
		if(null == stmt)
			throw new NullPointerException("stmt");
		
		Object value = getValue();
		SetMethod setMethod = getSetMethod();
		int targetSqlType = getTargetSqlType();
		
		// If null and the setMethod doesn't support nulls,
		// then use the Null set method
		if(null == value && !setMethod.supportsNull())
			setMethod = SetMethod.Null;
			
		// A null value with Int or Long was switched to Null just above, so valueAs_int and
		// valueAs_long never see null from here.
		switch(setMethod)
		{
			case Null:
				stmt.setNull(parameterIndex, targetSqlType);
				break;
			case String:
				stmt.setString(parameterIndex, valueAs_String());
				break;
			case NString:
				stmt.setNString(parameterIndex, valueAs_String());
				break;
			case Int:
				stmt.setInt(parameterIndex, valueAs_int());
				break;
			case Long:
				stmt.setLong(parameterIndex, valueAs_long());
				break;
			case Timestamp:
				// With a reference calendar, the driver uses that calendar's time zone to convert
				// the timestamp. Without one, it uses the JVM default zone.
				if(null != getReferenceCalendar())
					stmt.setTimestamp(parameterIndex, valueAs_Timestamp(), getReferenceCalendar());
				else
					stmt.setTimestamp(parameterIndex, valueAs_Timestamp());
				break;
			case Object:
				// The value is passed unchecked, and the driver does any conversion to
				// targetSqlType.
				stmt.setObject(parameterIndex, value, targetSqlType);
				break;
			case Bytes:
				stmt.setBytes(parameterIndex, valueAs_bytes());
				break;
			default:
				throw new IllegalStateException();
		}
	}
	
	/**
	 * Uses the same mapping as the CallableStatement overload, so the two must be kept in step.
	 */
	public void setParameter(PreparedStatement stmt,
	 						 int parameterIndex)
		throws SQLException
	{
		final String methodName = "setParameter";
		if(null == stmt)
			throw new NullPointerException("stmt");
		
		Object value = getValue();
		SetMethod setMethod = getSetMethod();
		int targetSqlType = getTargetSqlType();
		
		// If null and the setMethod doesn't support nulls,
		// then use the Null set method
		if(null == value && !setMethod.supportsNull())
			setMethod = SetMethod.Null;
			
		switch(setMethod)
		{
			case Null:
				stmt.setNull(parameterIndex, targetSqlType);
				break;
			case String:
				stmt.setString(parameterIndex, valueAs_String());
				break;
			case NString:
				stmt.setNString(parameterIndex, valueAs_String());
				break;
			case Int:
				stmt.setInt(parameterIndex, valueAs_int());
				break;
			case Long:
				stmt.setLong(parameterIndex, valueAs_long());
				break;
			case Timestamp:
				if(null != getReferenceCalendar())
					stmt.setTimestamp(parameterIndex, valueAs_Timestamp(), getReferenceCalendar());
				else
					stmt.setTimestamp(parameterIndex, valueAs_Timestamp());
				break;
			case Object:
				stmt.setObject(parameterIndex, value, targetSqlType);
				break;
			case Bytes:
				stmt.setBytes(parameterIndex, valueAs_bytes());
				break;
			default:
				throw new IllegalStateException();
		}
	}

	//
	// force value types as appropriate to system requirements
	//
	
	protected String valueAs_String()
	{
		// The valueAs_ helpers throw the unchecked SchedulerRuntimeException because setParameter
		// only declares SQLException. A null value is returned as null and handed to the setter.
		String val = null;
	
		Object value = getValue();
		if(null != value)
		{
			switch(knownJavaType(value))
			{
				case String:
					val = (String)value;
					break;
				default:
					String exm = essMessages().exmSqlBindTypeErr(value.getClass().getName());
					throw new SchedulerRuntimeException(exm);
			}
		}
		return val;
	}

	protected java.sql.Timestamp valueAs_Timestamp()
	{
		java.sql.Timestamp val = null;
	
		Object value = getValue();
		if(null != value)
		{
			switch(knownJavaType(value))
			{
				case Timestamp:
					val = (java.sql.Timestamp)value;
					break;
				default:
					String exm = essMessages().exmSqlBindTypeErr(value.getClass().getName());
					throw new SchedulerRuntimeException(exm);
			}
		}
		return val;
	}

	protected int valueAs_int()
	{
		int val = 0;
	
		Object value = getValue();
		// A primitive cannot carry null, so null is rejected rather than bound as 0.
		if(null == value)
		{
			String exm = essMessages().exmSqlBindTypeErr("null");
			throw new SchedulerRuntimeException(exm);
		}
		
		JavaType jt = knownJavaType(value);
		switch(jt)
		{
			case Integer:
				val = (Integer)value;
				break;
			case Long:
				// A Long is narrowed with intValue(), which keeps the low 32 bits. So 4294967297L
				// binds as 1, and 2147483648L binds as -2147483648.
				val = ((Long)value).intValue();
				break;
			default:
				String exm = essMessages().exmSqlBindTypeErr(value.getClass().getName());
				throw new SchedulerRuntimeException(exm);
		}

		return val;
	}

	protected long valueAs_long()
	{
		long val = 0;
	
		Object value = getValue();
		if(null == value)
		{
			String exm = essMessages().exmSqlBindTypeErr("null");
			throw new SchedulerRuntimeException(exm);
		}
		
		switch(knownJavaType(value))
		{
			case Integer:
				val = ((Integer)value).longValue();
				break;
			case Long:
				val = (Long)value;
				break;
			default:
				String exm = essMessages().exmSqlBindTypeErr(value.getClass().getName());
				throw new SchedulerRuntimeException(exm);
		}

		return val;
	}

	protected byte[] valueAs_bytes()
	{
		byte[] val = null;
	
		Object value = getValue();
		if(null != value)
		{
			switch(knownJavaType(value))
			{
				case ByteArray:
					val = (byte[])value;
					break;
				default:
					String exm = essMessages().exmSqlBindTypeErr(value.getClass().getName());
					throw new SchedulerRuntimeException(exm);
			}
		}
		return val;
	}
	
	protected EssMessages essMessages()
	{
		return EssMessages.getInstance();
	}
	
	//
	// Tracing (debugging)
	//
	
	public String toTraceString()
	{
		StringBuilder sb = new StringBuilder(150);
		appendTraceString(sb);
		
		return sb.toString();
	}

	public void appendTraceString(StringBuilder sb)
	{
		Object value = getValue();
		
		sb.append("SqlBindParameter[");
		sb.append("setMethod=").append(getSetMethod());

		// JavaType prints as null for classes that getJavaType does not recognize.
		sb.append("; JavaType=").append(getJavaType(value));
		sb.append("; sqlType=").append(getTargetSqlType());
		sb.append("; class=");
			sb.append(null == value ? "null" : value.getClass().getName());

		sb.append("]");
	}
}
