/*
 * Stand-in for the database server (H2 in Oracle mode): turns H2's error codes into the store
 * database's vendor codes and "ORA-nnnnn" message prefixes that the store's code tests.
 */
package stubs.db;

import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.sql.SQLTransactionRollbackException;
import java.util.Locale;

/**
 * Maps an H2 SQLException to the one the store's database would raise for the same fault.
 */
final class VendorErrors
{
  /** H2 codes (org.h2.api.ErrorCode) */
  static final int H2_DUPLICATE_KEY = 23505;
  private static final int H2_VALUE_TOO_LONG = 22001;
  private static final int H2_LOCK_TIMEOUT = 50200;
  private static final int H2_DEADLOCK = 40001;

  /** Longest string, in bytes, that the store's database binds as a VARCHAR2 rather than a LONG. */
  static final int MAX_VARCHAR_BIND_BYTES = 4000;

  private VendorErrors() {}

  /**
   * @param e       the H2 exception
   * @param sql     the statement text that failed (may be null)
   * @param longBind whether a string longer than 4000 bytes was bound to the statement
   */
  static SQLException map(SQLException e, String sql, boolean longBind)
  {
    switch (e.getErrorCode())
    {
      case H2_DUPLICATE_KEY:
        return new SQLIntegrityConstraintViolationException(
          "ORA-00001: unique constraint violated\n" + e.getMessage(), e.getSQLState(), 1, e);
      case H2_VALUE_TOO_LONG:
        return longBind
          ? oracle(e, 1461, "ORA-01461: can bind a LONG value only for insert into a LONG column")
          : oracle(e, 12899, "ORA-12899: value too large for column");
      case H2_LOCK_TIMEOUT:
        return isNoWait(sql)
          ? oracle(e, 54, "ORA-00054: resource busy and acquire with NOWAIT specified or timeout expired")
          : oracle(e, 30006, "ORA-30006: resource busy; acquire with WAIT timeout expired");
      case H2_DEADLOCK:
        return new SQLTransactionRollbackException(
          "ORA-00060: deadlock detected while waiting for resource\n" + e.getMessage(),
          e.getSQLState(), 60, e);
      default:
        return e;
    }
  }

  static boolean isLongBind(Object value)
  {
    return value instanceof String
      && ((String)value).length() * 3 > MAX_VARCHAR_BIND_BYTES
      && ((String)value).getBytes(StandardCharsets.UTF_8).length > MAX_VARCHAR_BIND_BYTES;
  }

  private static boolean isNoWait(String sql)
  {
    return sql != null && sql.toUpperCase(Locale.ROOT).matches("(?s).*\\bNOWAIT\\b.*");
  }

  private static SQLException oracle(SQLException e, int code, String text)
  {
    return new SQLException(text + "\n" + e.getMessage(), e.getSQLState(), code, e);
  }
}
