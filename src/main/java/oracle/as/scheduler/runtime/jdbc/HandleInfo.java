/*
 * Per-handle state for the JDBC runtime service: the connection and an RtsHelper, on top of the
 * common handle info. The statement factory methods call straight through to the connection. As
 * standard JDBC, those statements then share the connection's transaction and are closed with it.
 * A guid generator is built from the helper on first request and reused after that.
 */
package oracle.as.scheduler.runtime.jdbc;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;

import oracle.as.scheduler.runtime.RuntimeServiceHandleInfo;
import oracle.as.scheduler.runtime.helper.RuntimeServiceContext;
import oracle.as.scheduler.util.Utils;

class HandleInfo extends RuntimeServiceHandleInfo
{
  HandleInfo( Connection connection,
              boolean transacted,
              RuntimeServiceContext context,
              String essIsolationGroup,
              RtsHelper rtsHelper,
              Locale locale )
  {
    super( transacted, context, essIsolationGroup, locale );
    m_connection = connection;
    m_rtsHelper = rtsHelper;
  }


  /**
   * Returns the guid generator.
   * It will be generated lazily
   * @return the guid generator
   */
  public RtsGuidGenerator getGuidGenerator()
  {
    // Built on the first call from m_rtsHelper and cached, so later calls return the same
    // generator.
    if ( m_guidGenerator == null )
    {
       m_guidGenerator = new RtsGuidGenerator(m_rtsHelper);
    }
    return m_guidGenerator;
  }


  Connection getConnection()
  { return m_connection; }

  Statement createStatement()
    throws SQLException
  { return m_connection.createStatement(); }

  Statement createStatement( int resultSetType,
                             int resultSetConcur )
    throws SQLException
  {
    return m_connection.createStatement( resultSetType,
                                         resultSetConcur );
  }

  PreparedStatement createPreparedStatement( String stmt )
    throws SQLException
  { return m_connection.prepareStatement( stmt ); }

  PreparedStatement createPreparedStatement( String stmt,
                                             int resultSetType,
                                             int resultSetConcur )
     throws SQLException
  {
    return m_connection.prepareStatement( stmt, resultSetType,
                                          resultSetConcur );
  }

  CallableStatement prepareCall( String stmt )
    throws SQLException
  { return m_connection.prepareCall( stmt ); }

  /**
   * Appends the connection's object reference after the superclass's trace details.
   */
  @Override
  protected void traceDetailedInfo( StringBuilder sb )
  {
    super.traceDetailedInfo(sb);
    sb.append(",conn=").append(Utils.objectNameRef(getConnection()));
  }

  private Connection m_connection;
  private RtsGuidGenerator m_guidGenerator = null;
  private RtsHelper m_rtsHelper = null;
}
