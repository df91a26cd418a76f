/*
 * A runtime service handle backed by one JDBC connection. The constructor wraps the connection,
 * transaction flag, context, isolation group, helper and locale in a HandleInfo that it passes to
 * the superclass. Each statement method here delegates to that HandleInfo, which calls the
 * connection. getInfo narrows the superclass's info to HandleInfo so those methods can be reached.
 */
package oracle.as.scheduler.runtime.jdbc;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;

import oracle.as.scheduler.runtime.RuntimeServiceHandleImpl;
import oracle.as.scheduler.runtime.helper.RuntimeServiceContext;

public class HandleImpl extends RuntimeServiceHandleImpl
{
  static final long serialVersionUID = -3696305906416820066L;

  HandleImpl( Connection connection,
              boolean transacted,
              RuntimeServiceContext context,
              String essIsolationGroup,
              RtsHelper rtsHelper,
              Locale locale )
  {
    super( new HandleInfo( connection, 
                           transacted, 
                           context, 
                           essIsolationGroup,
                           rtsHelper,
                           locale ) );
  }

  public Connection getConnection()
  { return getInfo().getConnection(); }

  Statement createStatement()
    throws SQLException
  { return getInfo().createStatement(); }

  Statement createStatement( int resultSetType,
                             int resultSetConcur )
    throws SQLException
  {
    return getInfo().createStatement( resultSetType,
                                      resultSetConcur );
  }

  PreparedStatement createPreparedStatement( String stmt )
    throws SQLException
  { return getInfo().createPreparedStatement( stmt ); }

  PreparedStatement createPreparedStatement( String stmt, int resultSetType,
                                             int resultSetConcur )
      throws SQLException
  {
    return getInfo().createPreparedStatement( stmt, resultSetType,
                                              resultSetConcur );
  }

  CallableStatement prepareCall( String stmt )
    throws SQLException
  { return getInfo().prepareCall( stmt ); }

  /**
   * Casts the superclass's info to HandleInfo. An info of any other type would throw
   * ClassCastException.
   */
  @Override
  public HandleInfo getInfo()
  { HandleInfo info = (HandleInfo)super.getInfo();
    return info;
  }

  @Override
  public void dispose()
  {
    super.dispose();
  }
}
