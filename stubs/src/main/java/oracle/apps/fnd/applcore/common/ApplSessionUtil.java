/*
 * Stand-in for the application-session library's session utility (no registry serves that
 * library); the scheduler reaches it by reflection through util.applcore.ApplSessionUtilWrapper.
 *
 * A session belongs to the thread that opens it, for the subject it is opened for, until that
 * thread ends it. Its connections are the one it was opened with, or else come from the
 * application's DataSource (JNDI jdbc/ApplicationDBDS).
 */
package oracle.apps.fnd.applcore.common;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.security.auth.Subject;
import javax.sql.DataSource;

import oracle.security.jps.util.SubjectUtil;

public final class ApplSessionUtil
{
  private static final String APPLICATION_DB_DS = "jdbc/ApplicationDBDS";

  private static final ThreadLocal<Session> s_session = new ThreadLocal<Session>();

  private ApplSessionUtil()
  {
  }

  /** A session: its id, its subject and the connection it was opened with (or null). */
  public static final class Session
  {
    private final String m_id = UUID.randomUUID().toString();
    private final Subject m_subject;
    private final Connection m_connection;

    private Session(Subject subject, Connection connection)
    {
      m_subject = subject;
      m_connection = connection;
    }

    @Override
    public String toString()
    {
      return "ApplSession " + m_id + " of " + SubjectUtil.getUserName(m_subject);
    }
  }

  /**
   * @return the thread's session, or null
   */
  public static Session getSession()
  {
    return s_session.get();
  }

  /**
   * Opens a session for the subject on this thread, in place of any it had.
   * @param conn the connection the session gives, or null for connections from the DataSource
   */
  public static Session initializeSession(Subject subject, Connection conn)
  {
    Session session = new Session(subject, conn);
    s_session.set(session);
    return session;
  }

  public static void terminateSession()
  {
    s_session.remove();
  }

  /**
   * @throws IllegalStateException when the thread has no session
   */
  public static Connection getConnection() throws SQLException, NamingException
  {
    Session session = current();
    if (session.m_connection != null)
    {
      return session.m_connection;
    }
    return ((DataSource) new InitialContext().lookup(APPLICATION_DB_DS)).getConnection();
  }

  /**
   * Hands back a connection of getConnection: one from the DataSource is closed, the session's
   * own stays open.
   */
  public static void returnConnection(Connection conn) throws SQLException
  {
    if (conn != null && conn != current().m_connection)
    {
      conn.close();
    }
  }

  /**
   * @return the id of the thread's session, or null
   */
  public static String getSessionID()
  {
    Session session = s_session.get();
    return (session == null) ? null : session.m_id;
  }

  private static Session current()
  {
    Session session = s_session.get();
    if (session == null)
    {
      throw new IllegalStateException("No application session on thread " + Thread.currentThread().getName());
    }
    return session;
  }
}
