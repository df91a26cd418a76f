/*
 * Stand-in for the database server (H2 in Oracle mode): the store database's LOB locators. H2 cannot write into
 * a LOB it handed out ("LOB update" is not supported), so a LOB read from a row locked with
 * SELECT ... FOR UPDATE is handed out as a locator that keeps the value and writes each change
 * back to the row with an UPDATE, as the store database's locator writes through to the database.
 */
package stubs.db;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;

/**
 * The row and column a locator writes to.
 */
abstract class LobLocator
{
  private final Connection m_conn;
  private final String m_table;
  private final String m_column;
  private final long m_rowid;

  LobLocator(Connection conn, String table, String column, long rowid)
  {
    if (!table.matches("\\w+") || !column.matches("\\w+"))
      throw new IllegalArgumentException(table + "." + column);
    m_conn = conn;
    m_table = table;
    m_column = column;
    m_rowid = rowid;
  }

  /** Writes the locator's value to its row. */
  void store(Object value) throws SQLException
  {
    try (PreparedStatement ps = m_conn.prepareStatement(
           "UPDATE " + m_table + " SET " + m_column + " = ? WHERE _ROWID_ = ?"))
    {
      // as streams: an empty value stays an empty LOB, not NULL
      if (value instanceof String)
        ps.setCharacterStream(1, new StringReader((String)value), ((String)value).length());
      else
        ps.setBinaryStream(1, new ByteArrayInputStream((byte[])value), ((byte[])value).length);
      ps.setLong(2, m_rowid);
      ps.executeUpdate();
    }
  }

  static void checkPosition(long pos) throws SQLException
  {
    if (pos < 1 || pos > Integer.MAX_VALUE)
      throw new SQLException("ORA-22923: invalid LOB offset " + pos, "22023", 22923);
  }

  /**
   * A CLOB/NCLOB locator.
   */
  static final class Text extends LobLocator implements NClob
  {
    private final StringBuilder m_text;

    Text(Connection conn, String table, String column, long rowid, String value)
    {
      super(conn, table, column, rowid);
      m_text = new StringBuilder(value);
    }

    public long length() { return m_text.length(); }

    public String getSubString(long pos, int length) throws SQLException
    {
      checkPosition(pos);
      int from = (int)Math.min(pos - 1, m_text.length());
      return m_text.substring(from, Math.min(from + length, m_text.length()));
    }

    public Reader getCharacterStream() { return new StringReader(m_text.toString()); }

    /**
     * A range running past the end is clipped here instead of raising SQLException. JDBC's Clob
     * contract raises SQLException when pos + length exceeds the value's length.
     */
    public Reader getCharacterStream(long pos, long length) throws SQLException
    {
      return new StringReader(getSubString(pos, (int)length));
    }

    public InputStream getAsciiStream()
    {
      return new ByteArrayInputStream(m_text.toString().getBytes(StandardCharsets.US_ASCII));
    }

    public long position(String search, long start) throws SQLException
    {
      checkPosition(start);
      int at = m_text.indexOf(search, (int)start - 1);
      return at < 0 ? -1 : at + 1;
    }

    public long position(Clob search, long start) throws SQLException
    {
      return position(search.getSubString(1, (int)search.length()), start);
    }

    public int setString(long pos, String str) throws SQLException
    {
      return setString(pos, str, 0, str.length());
    }

    /** Writes over the text from pos on, padding with spaces past the end, as the store's database does. */
    public int setString(long pos, String str, int offset, int len) throws SQLException
    {
      put(pos, str.substring(offset, offset + len));
      store(m_text.toString());
      return len;
    }

    private void put(long pos, String chars) throws SQLException
    {
      checkPosition(pos);
      int at = (int)pos - 1;
      while (m_text.length() < at)
        m_text.append(' ');
      m_text.replace(at, Math.min(at + chars.length(), m_text.length()), chars);
    }

    public Writer setCharacterStream(long pos) throws SQLException
    {
      checkPosition(pos);
      return new Writer()
      {
        private long m_pos = pos;

        public void write(char[] cbuf, int off, int len) throws java.io.IOException
        {
          try { put(m_pos, new String(cbuf, off, len)); }
          catch (SQLException e) { throw new java.io.IOException(e); }
          m_pos += len;
        }

        public void flush() throws java.io.IOException
        {
          try { store(m_text.toString()); }
          catch (SQLException e) { throw new java.io.IOException(e); }
        }

        public void close() throws java.io.IOException { flush(); }
      };
    }

    public OutputStream setAsciiStream(long pos) throws SQLException
    {
      Writer w = setCharacterStream(pos);
      return new OutputStream()
      {
        public void write(int b) throws java.io.IOException { w.write(b & 0x7f); }
        public void flush() throws java.io.IOException { w.flush(); }
        public void close() throws java.io.IOException { w.close(); }
      };
    }

    public void truncate(long len) throws SQLException
    {
      if (len < m_text.length())
        m_text.setLength((int)len);
      store(m_text.toString());
    }

    /**
     * free does nothing here, so the locator stays usable. Under JDBC's contract, any call other
     * than free on a freed LOB throws SQLException.
     */
    public void free() {}
  }

  /**
   * A BLOB locator.
   */
  static final class Binary extends LobLocator implements Blob
  {
    private byte[] m_bytes;
    private int m_length;

    Binary(Connection conn, String table, String column, long rowid, byte[] value)
    {
      super(conn, table, column, rowid);
      m_bytes = value;
      m_length = value.length;
    }

    public long length() { return m_length; }

    public byte[] getBytes(long pos, int length) throws SQLException
    {
      checkPosition(pos);
      int from = (int)Math.min(pos - 1, m_length);
      return Arrays.copyOfRange(m_bytes, from, Math.min(from + length, m_length));
    }

    public InputStream getBinaryStream() { return new ByteArrayInputStream(m_bytes, 0, m_length); }

    /**
     * A range running past the end is clipped here instead of raising SQLException. JDBC's Blob
     * contract raises SQLException when pos + length exceeds the number of bytes.
     */
    public InputStream getBinaryStream(long pos, long length) throws SQLException
    {
      return new ByteArrayInputStream(getBytes(pos, (int)length));
    }

    public long position(byte[] pattern, long start) throws SQLException
    {
      checkPosition(start);
      for (int i = (int)start - 1; i + pattern.length <= m_length; i++)
        if (Arrays.equals(m_bytes, i, i + pattern.length, pattern, 0, pattern.length))
          return i + 1;
      return -1;
    }

    public long position(Blob pattern, long start) throws SQLException
    {
      return position(pattern.getBytes(1, (int)pattern.length()), start);
    }

    public int setBytes(long pos, byte[] bytes) throws SQLException
    {
      return setBytes(pos, bytes, 0, bytes.length);
    }

    /** Writes over the bytes from pos on, padding with zero bytes past the end. */
    public int setBytes(long pos, byte[] bytes, int offset, int len) throws SQLException
    {
      put(pos, bytes, offset, len);
      store(Arrays.copyOf(m_bytes, m_length));
      return len;
    }

    private void put(long pos, byte[] bytes, int offset, int len) throws SQLException
    {
      checkPosition(pos);
      int end = (int)pos - 1 + len;
      if (end > m_bytes.length)
        m_bytes = Arrays.copyOf(m_bytes, Math.max(end, m_bytes.length * 2));
      System.arraycopy(bytes, offset, m_bytes, (int)pos - 1, len);
      m_length = Math.max(m_length, end);
    }

    public OutputStream setBinaryStream(long pos) throws SQLException
    {
      checkPosition(pos);
      return new ByteArrayOutputStream()
      {
        private long m_pos = pos;

        public void flush() throws java.io.IOException
        {
          try
          {
            put(m_pos, buf, 0, count);
            m_pos += count;
            reset();
            store(Arrays.copyOf(m_bytes, m_length));
          }
          catch (SQLException e) { throw new java.io.IOException(e); }
        }

        public void close() throws java.io.IOException { flush(); }
      };
    }

    public void truncate(long len) throws SQLException
    {
      if (len < m_length)
        m_length = (int)len;
      store(Arrays.copyOf(m_bytes, m_length));
    }

    /**
     * As with Text.free, the body is empty and the locator stays usable afterwards, unlike JDBC,
     * where later calls other than free throw SQLException.
     */
    public void free() {}
  }
}
