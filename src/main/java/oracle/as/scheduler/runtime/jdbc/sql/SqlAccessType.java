package oracle.as.scheduler.runtime.jdbc.sql;

/**
 * Enumeration of data types used to request JDBC access methods.
 */
public enum SqlAccessType
{
	/** String */
	String,
	/** Integer primitive */
	Int,
	/** Long primitive */
	Long,
	/** Byte array (<code>byte[]</code>) */
	Bytes,
	/** Timestamp */
	Timestamp,
	/** Timestamp using reference calendar */
	Timestamp_ReferenceCalendar,
	/** Timestamp without reference calendar */
	Timestamp_NoReferenceCalendar
}
