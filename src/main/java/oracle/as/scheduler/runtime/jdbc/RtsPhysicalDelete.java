/*
 * Purges old job request data by calling the store's esspurge.purge_requests procedure.
 * RtsPhysicalDelete sets up its own tracer and RtsHelper from the container info, and
 * physicalDeleteRequests hands the age, count and runtime limits to a fresh DeleteHelper.
 * DeleteHelper first copies the handle and limits into its fields, then binds them to the PL/SQL
 * block and runs it. A SQLException from the call is traced and rethrown as
 * EssStoreAccessException.
 */
package oracle.as.scheduler.runtime.jdbc;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.logging.Level;

import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.EssStoreAccessException;
import oracle.as.scheduler.core.EssStoreLockException;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.platform.common.container.ContainerInfo;

/**
 * RtsPhysicalDelete.
 */
public class RtsPhysicalDelete
                  extends RtsImplBase
{
  private static final String TRC_CLASS_NAME  =
    RtsPhysicalDelete.class.getName();
  private static final String TRC_LOGGER_NAME =
    RtsPhysicalDelete.class.getName();



  /**
   * Constructor.
   */
  public RtsPhysicalDelete(EssMessages messages, ContainerInfo containerInfo)
  {
    // The base is built without a helper; the tracer and RtsHelper are attached below through
    // useTracer and useRtsHelper, so both must be set before any method that reads them runs.
    super(null);
    EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    tracer.useIsLoggableCache(true);
    useTracer(tracer);

    // The helper takes the instance id, process group and isolation group from the container info,
    // so anything it does is tied to this container.
    RtsHelper rtsHelper = new RtsHelper(messages, tracer);
    rtsHelper.setInstanceId(containerInfo.getInstanceId());
    rtsHelper.setProcessGroup(containerInfo.getProcessGroup());
    rtsHelper.setIsolationGroup(containerInfo.getIsolationGroup());
    useRtsHelper(rtsHelper);
  }


  /**
   * Error texts for this class come from the EssMessages singleton.
   */
  @Override
  protected EssMessages essMessages()
  {
    return EssMessages.getInstance();
  }


  /**
   * physicalDeleteRequests
   * 
   * Performs a physical delete of job request data using the
   * purge procedure of the runtime store.
   * @param rsh the runtime service handle.
   * @param minAge the minimum age in days
   * @param maxCount the maximum count
   * @param maxRuntime the maximum runtime, or 0 for none
   * @exception EssStoreLockException
   * @exception EssCoreException
   */
  public void physicalDeleteRequests(RuntimeServiceHandle rsh,
                                     int                  minAge,
                                     long                 maxCount,
                                     int                  maxRuntime)
         throws EssStoreLockException, EssCoreException
  {
    String methodName = "physicalDeleteRequests";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    int minimumAge   = minAge;
    long maximumCount = maxCount;
    int maximumRuntime = maxRuntime;

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("minimumAge=").append(minimumAge);
      sbtr.append(", maximumCount=").append(maximumCount);
      sbtr.append(", maximumRuntime=").append(maximumRuntime);
      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    // A new DeleteHelper is made on each call, so the handle and limits stored in its fields
    // belong to this call only.
    DeleteHelper helper = new DeleteHelper(rtsHelper());
    helper.deleteRequests(rsh, minimumAge, maximumCount, maximumRuntime);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("minimumAge=").append(minimumAge);
      sbtr.append(", maximumCount=").append(maximumCount);
      sbtr.append(", maximumRuntime=").append(maximumRuntime);
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
  }


  /**
   * DeleteHelper
   */
  private static class DeleteHelper extends RtsImplBase
  {
    private static final String TRC_CLASS_NAME =
      DeleteHelper.class.getName();

    /**
     * Named arguments bind the three placeholders in order: age in days, maximum count, maximum
     * runtime.
     */
    private static final String PURGE_REQUESTS_SQL =
      "begin esspurge.purge_requests(p_older_than_days=>?, " +
            "p_max_count=>?, p_max_runtime=>?); end;";

    /**
     * These fields are empty until initialize runs; executePhysicalDelete reads all of them, so
     * initialize must come first.
     */
    private RuntimeServiceHandle m_rsh = null;
    private int  m_minAge  = 0;
    private long m_maxCount = 0;
    private int  m_maxRuntime = 0;

    /**
     * Constructor.
     * @param rtsHelper RtsHelper
     */
    DeleteHelper(RtsHelper rtsHelper)
    {
      super(rtsHelper);
    }


    private HandleImpl handleImpl()
    {
      // The handle must be a HandleImpl, or this cast throws ClassCastException.
      return (HandleImpl) m_rsh;
    }


    void deleteRequests(RuntimeServiceHandle rsh,
                        int                  minAge,
                        long                 maxCount,
                        int                  maxRuntime)
            throws EssStoreLockException, EssCoreException
    {
      String methodName = "deleteRequests";
      boolean logEnterExit = tracer().isLoggable(Level.FINER);

      if (logEnterExit)
        tracer().entering(TRC_CLASS_NAME, methodName);

      // The fields must be set before the statement is bound, because executePhysicalDelete takes
      // its values from them rather than from parameters.
      initialize(rsh, minAge, maxCount, maxRuntime);

      executePhysicalDelete(PURGE_REQUESTS_SQL);

      if (logEnterExit)
        tracer().exiting(TRC_CLASS_NAME, methodName);
    }


    /**
     * Initialize the delete helper.
     * @param rsh the runtime service handle.
     * @param minAge the minimum age.
     * @param maxCount the maximum count.
     * @param maxRuntime the maximum runtime.
     */
    private void initialize(RuntimeServiceHandle rsh,
                            int                  minAge,
                            long                 maxCount,
                            int                  maxRuntime)
    {
      m_rsh = rsh;
      m_minAge = minAge;
      m_maxCount = maxCount;
      m_maxRuntime = maxRuntime;
    }


    /**
     * executePhysicalDelete
     * 
     * Executes the physical delete statement.
     * @param strSql the statement to call.
     * @throws EssStoreAccessException the statement failed.
     */
    private void executePhysicalDelete(String strSql)
            throws EssStoreAccessException
    {
      String methodName = "executePhysicalDelete";
      HandleImpl himpl = handleImpl();
      CallableStatement pstmt = null;
      try
      {
        // Create and bind the statement.
        pstmt = himpl.prepareCall(strSql);
        pstmt.setInt(1, m_minAge);
        pstmt.setLong(2, m_maxCount);
        // A maxRuntime of 0 means no limit and is sent as SQL NULL. For example, 30 binds 30, and
        // 0 binds NULL.
        if (m_maxRuntime != 0)
          pstmt.setInt(3, m_maxRuntime);
        else
          pstmt.setNull(3, java.sql.Types.INTEGER);

        // Execute the statement.
        pstmt.execute();
      }
      catch (SQLException sqle)
      {
        if (tracer().isLoggable(Level.FINEST))
          tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, strSql);

        // The exception is traced without a request id, because this purge covers many requests,
        // not one.
        traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle);
        String exm = essMessages().exmBatchDeleteRuntimeStoreError();
        // The SQLException is wrapped with a batch delete message and kept as the cause, so
        // callers see only EssStoreAccessException.
        throw new EssStoreAccessException(exm, sqle);
      }
      finally
      {
        // The callable statement is closed whether the call succeeds or fails.
        sqlCloseLogError(pstmt);
      }
    }

  }
}
