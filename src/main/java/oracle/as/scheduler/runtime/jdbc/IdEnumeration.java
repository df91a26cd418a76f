/*
 * Enumerates the long in the first column of each result row as a Long, over a statement and
 * result set passed in. hasMoreElements peeks by moving the cursor forward and back, which needs a
 * scrollable result set. It closes the statement once the rows run out or a read fails.
 */
package oracle.as.scheduler.runtime.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.NoSuchElementException;

import oracle.as.scheduler.localization.EssMessages;

public class IdEnumeration implements Enumeration
{
  public IdEnumeration( Statement stmt, ResultSet rset )
  {
    if( null == stmt )
      throw new NullPointerException( "stmt" );
    if( null == rset )
      throw new NullPointerException( "rset" );

    m_stmt = stmt;
    m_rset = rset;
  }

  /**
   * A read error is warned, closes the statement and reports no more elements.
   */
  public boolean hasMoreElements()
  {
    boolean result = false;
    try
    {
      if( m_rset.next() )
      {
        m_rset.previous();
        result = true;
      }
      else
        close();
    }
    catch( SQLException e )
    {
      // A read error is warned, closes the statement, and reports no more elements.
      messages().warningDbResultSetErr( e );
      close();
    }

    return result;
  }
  /**
   * Throws NoSuchElementException past the end. A SQLException is warned and returns null instead
   * of a value.
   */
  public Long nextElement()
  {
    Long result = null;
    try
    {
      if( !m_rset.next() )
        throw new NoSuchElementException();

      long i = m_rset.getLong( 1 );
      result = new Long( i );
    }
    catch( SQLException e )
    {
      messages().warningDbResultSetErr( e );
    }
    return result;
  }

  protected void close()
  {
    try
    {
      m_stmt.close();
    }
    catch( SQLException e )
    {
      messages().warningDbCloseStatement( e );
    }
  }

  protected EssMessages messages()
  {
   return EssMessages.getInstance();
  }

  private ResultSet m_rset = null;
  private Statement m_stmt = null;
}
