package oracle.as.scheduler.core;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * JNDI lookups of the scheduler's resources.  The runtime store's
 * DataSources are bound under ess/jdbc/DS (non-transacted work),
 * ess/jdbc/schedulerDS (work inside a JTA transaction) and
 * ess/jdbc/internalDS (the scheduler's own internal work).
 */
public class JndiUtil
{
  /**
   * JNDI name of the DataSource used for the scheduler's internal work.
   */
  public static final String INTERNAL_DATASOURCE_NAME = "ess/jdbc/internalDS";

  private JndiUtil()
  {
  }

  /**
   * Looks up a name in a new initial context and checks its type.
   *
   * @param name the JNDI name
   * @param type the type the bound object must have
   * @return the bound object
   * @throws NamingException if the lookup fails or the object has
   *         another type
   */
  public static <T> T lookup(
    String    name,
    Class<T>  type)
    throws NamingException
  {
    Context ctx = new InitialContext();
    try
    {
      Object obj = ctx.lookup(name);
      if (!type.isInstance(obj))
      {
        throw new NamingException(
          name + " is bound to " +
          ((null == obj) ? "null" : obj.getClass().getName()) +
          ", not to " + type.getName());
      }
      return type.cast(obj);
    }
    finally
    {
      ctx.close();
    }
  }

  /**
   * The DataSource for the scheduler's internal work (ess/jdbc/internalDS).
   *
   * @throws NamingException if it is not bound
   */
  public static DataSource getInternalDatasource()
    throws NamingException
  {
    return lookup(INTERNAL_DATASOURCE_NAME, DataSource.class);
  }
}
