/*
 * Wraps a JDBC statement and its result set in an IdEnumeration, exposed as a serializable
 * enumeration of Long values.
 */
package oracle.as.scheduler.runtime.jdbc;

import java.sql.ResultSet;
import java.sql.Statement;

import oracle.as.scheduler.util.SerializableEnumeration;

/**
 * specialization of SerializableEnumeration for internal use.
 */
public class RequestIDEnumeration extends SerializableEnumeration<Long>{
  
  public RequestIDEnumeration(Statement stmt, ResultSet rset) {
    super(new IdEnumeration(stmt,rset));
  }
  
}
