package oracle.as.scheduler.core;

import javax.naming.NamingException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

/**
 * Tells whether the current thread runs inside a JTA transaction.  The
 * container's TransactionManager is looked up in JNDI under the names
 * containers bind it to; outside a container none is found and no
 * transaction is ever active.
 */
public class TransactionHelper
{
  /**
   * JNDI names a TransactionManager is commonly bound under, tried in
   * this order.
   */
  private static final String[] TM_JNDI_NAMES =
  {
    "java:comp/TransactionManager",
    "java:appserver/TransactionManager",
    "java:/TransactionManager",
    "javax.transaction.TransactionManager"
  };

  private static volatile boolean            s_lookedUp = false;
  private static volatile TransactionManager s_tm = null;

  private TransactionHelper()
  {
  }

  /**
   * The transaction manager, looked up once; null when none is bound.
   */
  private static TransactionManager getTransactionManager()
  {
    if (!s_lookedUp)
    {
      synchronized (TransactionHelper.class)
      {
        if (!s_lookedUp)
        {
          TransactionManager tm = null;
          for (String name : TM_JNDI_NAMES)
          {
            try
            {
              tm = JndiUtil.lookup(name, TransactionManager.class);
              break;
            }
            catch (NamingException e)
            {
              // not bound under this name
            }
          }
          s_tm = tm;
          s_lookedUp = true;
        }
      }
    }
    return s_tm;
  }

  /**
   * The transaction of the current thread, or null if there is none or
   * no transaction manager.
   *
   * @throws SystemException if the transaction manager fails
   */
  public static Transaction getTransaction()
    throws SystemException
  {
    TransactionManager tm = getTransactionManager();
    return (null == tm) ? null : tm.getTransaction();
  }

  /**
   * True if the transaction is associated with the thread and still
   * open: active, or marked for rollback.
   *
   * @throws SystemException if its status cannot be read
   */
  public static boolean isTransacted(
    Transaction  tx)
    throws SystemException
  {
    if (null == tx)
    {
      return false;
    }
    int status = tx.getStatus();
    return (Status.STATUS_ACTIVE == status ||
            Status.STATUS_MARKED_ROLLBACK == status);
  }

  /**
   * True if the current thread runs inside an open JTA transaction.
   *
   * @throws SystemException if the transaction manager fails
   */
  public static boolean isTransacted()
    throws SystemException
  {
    return isTransacted(getTransaction());
  }
}
