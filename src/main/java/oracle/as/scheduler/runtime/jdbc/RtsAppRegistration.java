/*
 * Records which applications are registered on which server instances in the ess_app_registration
 * table, and reads those registrations back. Every query goes through query, which binds String
 * arguments in order and turns each row into an element with a RowReader lambda. Single-statement
 * updates go through executeUpdate, while registerApplication runs its own update-then-insert
 * sequence. SQL failures become RuntimeStoreAccessException, and a failed update also marks the
 * handle rollback-only. The isolation group, process group, server name and instance id used by
 * several statements come from the base class, so they describe the instance this store belongs
 * to.
 */
package oracle.as.scheduler.runtime.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.logging.Level;

import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.RuntimeStoreAccessException;
import oracle.as.scheduler.adapter.EssActivationSpec;
import oracle.as.scheduler.management.AppRegistrationInfo;
import oracle.as.scheduler.platform.common.app.RegisteredApplicationInfo;
import oracle.as.scheduler.platform.common.container.ContainerInfo;
import oracle.as.scheduler.runtime.ApplicationGroupInfo;

/**
 * The application registrations of the runtime store (table <code>ess_app_registration</code>):
 * one row per deployed application and server instance, with its logical and deployed names,
 * version, and whether it is active and deployed.
 * <p>
 * An application is registered when it is activated on an instance. Deactivation clears the
 * active flag, undeployment also the deployed flag; removing an instance or a process group
 * deletes its rows.
 */
class RtsAppRegistration extends RtsImplBase
{
  /**
   * Passed as the source class to every entering, exiting and logp call, so trace lines from all
   * methods group under this class.
   */
  private static final String TRC_CLASS_NAME = RtsAppRegistration.class.getName();

  /**
   * Y and N are concatenated into the statement text as literals rather than bound, so every flag
   * test and flag assignment below carries the store's true/false fragments directly.
   */
  private static final String Y = RtsUtil.TRUE_SQLFRAG;
  private static final String N = RtsUtil.FALSE_SQLFRAG;

  /**
   * Rows are read by column name, not position, so this list can be reordered without touching the
   * readers.
   */
  private static final String ALL_FIELDS =
    "instance_id, groupname, processgroup, servername, application, j2ee_application, " +
    "j2ee_appversion, prev_j2ee_appversion, policycontext_id, active, deployed, " +
    "date_deployed, date_undeployed, last_activated, last_deactivated";

  private static final String SELECT_ALL =
    "SELECT " + ALL_FIELDS + " FROM ess_app_registration";

  /**
   * Bound as instance id then deployed name, the order queryApplicationInfos receives them from
   * getApplicationInfo.
   */
  private static final String SELECT_APP_FOR_INSTANCE =
    SELECT_ALL + " WHERE instance_id = ? AND j2ee_application = ?";

  /**
   * Ordering by deployed name keeps the list from getApplicationInfos stable between calls.
   */
  private static final String SELECT_APPS_FOR_INSTANCE =
    SELECT_ALL + " WHERE instance_id = ? ORDER BY j2ee_application";

  /** Active deployments first, then the most recently activated one. */
  private static final String SELECT_DEPLOYED_NAME_IN_GROUP =
    "SELECT j2ee_application FROM ess_app_registration" +
    " WHERE application = ? AND processgroup = ? AND groupname = ? AND deployed = " + Y +
    " ORDER BY active DESC, last_activated DESC";

  /**
   * DISTINCT collapses the rows of several instances in one process group into one entry per
   * logical name, deployed name, process group and isolation group; unlike the in-group query,
   * this one is not limited to this store's isolation group.
   */
  private static final String SELECT_GROUPS_FOR_LOGICAL_APP =
    "SELECT DISTINCT application, j2ee_application, processgroup, groupname" +
    " FROM ess_app_registration WHERE application = ? AND deployed = " + Y +
    " ORDER BY groupname, processgroup, j2ee_application";

  /**
   * Sorted so rows of one isolation group, then one process group and one instance, come out
   * together.
   */
  private static final String SELECT_ALL_ORDERED =
    SELECT_ALL + " ORDER BY groupname, processgroup, instance_id, j2ee_application";

  /** Re-registration: keeps the old version as the previous one. */
  private static final String UPDATE_REGISTRATION =
    "UPDATE ess_app_registration SET groupname = ?, processgroup = ?, servername = ?," +
    " application = ?, prev_j2ee_appversion = j2ee_appversion, j2ee_appversion = ?," +
    " policycontext_id = ?," +
    " date_deployed = CASE WHEN deployed = " + Y + " THEN date_deployed ELSE ? END," +
    " active = " + Y + ", deployed = " + Y + ", last_activated = ?" +
    " WHERE instance_id = ? AND j2ee_application = ?";

  /**
   * Active and deployed are written as literals; prev_j2ee_appversion, date_undeployed and
   * last_deactivated are not set by an insert, and the ten placeholders are bound in the column
   * order listed.
   */
  private static final String INSERT_REGISTRATION =
    "INSERT INTO ess_app_registration (instance_id, groupname, processgroup, servername," +
    " application, j2ee_application, j2ee_appversion, policycontext_id, active, deployed," +
    " date_deployed, last_activated) VALUES (?,?,?,?,?,?,?,?," + Y + "," + Y + ",?,?)";

  /**
   * Only rows still active are touched, so a repeated call leaves last_deactivated at the time of
   * the first deactivation.
   */
  private static final String DEACTIVATE_FOR_SERVER =
    "UPDATE ess_app_registration SET active = " + N + ", last_deactivated = ?" +
    " WHERE instance_id = ? AND active = " + Y;

  /**
   * The active condition makes the update count zero when the application is already inactive or
   * has no row, which undeploy_modifyActiveFlag reports as false.
   */
  private static final String DEACTIVATE_APP =
    "UPDATE ess_app_registration SET active = " + N + ", last_deactivated = ?" +
    " WHERE instance_id = ? AND j2ee_application = ? AND active = " + Y;

  /**
   * Not limited to active or deployed rows, so date_undeployed is rewritten on every call; the row
   * is kept, and because deployed is then N, a later re-registration sets a new date_deployed
   * through the CASE in UPDATE_REGISTRATION.
   */
  private static final String UNDEPLOY_APP =
    "UPDATE ess_app_registration SET deployed = " + N + ", active = " + N + "," +
    " date_undeployed = ?" +
    " WHERE instance_id = ? AND j2ee_application = ?";

  private static final String DELETE_FOR_SERVER =
    "DELETE FROM ess_app_registration WHERE instance_id = ?";

  /**
   * Placeholders are process group then isolation group, matching the argument order in
   * undeploy_removeAppsForGroup.
   */
  private static final String DELETE_FOR_GROUP =
    "DELETE FROM ess_app_registration WHERE processgroup = ? AND groupname = ?";

  RtsAppRegistration(RtsHelper rtsHelper)
  {
    super(rtsHelper);
  }

  // ---------------------------------------------------------------------------
  // queries
  // ---------------------------------------------------------------------------

  /**
   * The registration of a deployed application on the given instance, or null.
   */
  RegisteredApplicationInfo getApplicationInfo(RuntimeServiceHandle handle,
                                               String deployedAppName,
                                               ContainerInfo containerInfo)
    throws RuntimeServiceException
  {
    // The instance comes from the caller's ContainerInfo, not from this store, so any instance can
    // be looked up.
    List<RegisteredApplicationInfo> infos =
      queryApplicationInfos(handle, "getApplicationInfo", SELECT_APP_FOR_INSTANCE,
                            containerInfo.getInstanceId(), deployedAppName);
    // If several rows matched, the first one returned is used.
    return infos.isEmpty() ? null : infos.get(0);
  }

  /**
   * The registrations of every application on the given instance (an empty list if none).
   */
  List<RegisteredApplicationInfo> getApplicationInfos(RuntimeServiceHandle handle,
                                                      ContainerInfo containerInfo)
    throws RuntimeServiceException
  {
    return queryApplicationInfos(handle, "getApplicationInfos", SELECT_APPS_FOR_INSTANCE,
                                 containerInfo.getInstanceId());
  }

  /**
   * The deployed name of a logical application in a process group of this store's isolation
   * group, or null if it is not deployed there. An active deployment is preferred.
   */
  String getDeployedAppNameInProcessGroup(RuntimeServiceHandle handle,
                                          String logicalAppName,
                                          String processGroup)
    throws RuntimeServiceException
  {
    final String methodName = "getDeployedAppNameInProcessGroup";
    // The guard keeps the varargs array for the trace call from being built when FINER is off.
    if (isTraceable(Level.FINER))
    {
      tracer().entering(TRC_CLASS_NAME, methodName, logicalAppName, processGroup);
    }
    // Bound in placeholder order: logical name for application, process group, then this store's
    // isolation group for groupname.
    List<String> names = query(handle, methodName, SELECT_DEPLOYED_NAME_IN_GROUP,
                               rset -> rset.getString(1),
                               logicalAppName, processGroup, getIsolationGroup());
    // The first row in the statement's ORDER BY wins, so the flag and activation-time ordering
    // alone decides between several deployments; with no deployed row the result is null.
    String deployedName = names.isEmpty() ? null : names.get(0);
    if (isTraceable(Level.FINER))
    {
      tracer().exiting(TRC_CLASS_NAME, methodName, deployedName);
    }
    return deployedName;
  }

  /**
   * One entry per process group (and deployed name) that has a deployment of the logical
   * application.
   */
  List<ApplicationGroupInfo> getProcessGroupsForLogicalApp(RuntimeServiceHandle handle,
                                                           String logicalAppName)
    throws RuntimeServiceException
  {
    final String methodName = "getProcessGroupsForLogicalApp";
    // Each distinct row becomes one ApplicationGroupInfo, read by column name.
    List<ApplicationGroupInfo> groups =
      query(handle, methodName, SELECT_GROUPS_FOR_LOGICAL_APP,
            rset -> new ApplicationGroupInfo(rset.getString("application"),
                                             rset.getString("j2ee_application"),
                                             rset.getString("processgroup"),
                                             rset.getString("groupname")),
            logicalAppName);
    if (isTraceable(Level.FINER))
    {
      // Only the number of groups is traced, not their contents.
      tracer().logp(Level.FINER, TRC_CLASS_NAME, methodName,
                    "app={0}, groups={1}", logicalAppName, groups.size());
    }
    return groups;
  }

  /**
   * Every registration of the store.
   */
  List<AppRegistrationInfo> getAppRegistrationInfo(RuntimeServiceHandle handle)
    throws RuntimeServiceException
  {
    return query(handle, "getAppRegistrationInfo", SELECT_ALL_ORDERED, rset -> {
        // The wrapper reads columns through the store's reference calendar, and getEssObject
        // returns Boolean for the flag columns and Calendar for the date columns, as the casts
        // below require.
        TableFieldResultSet rs = new TableFieldResultSet(rset, getSqlReferenceCalendar());
        return new AppRegistrationInfo(
          rs.getString(TableInfo.AppRegistrationField.InstanceId.getTableField()),
          rs.getString(TableInfo.AppRegistrationField.IsolationGroup.getTableField()),
          rs.getString(TableInfo.AppRegistrationField.ProcessGroup.getTableField()),
          rs.getString(TableInfo.AppRegistrationField.ServerName.getTableField()),
          rs.getString(TableInfo.AppRegistrationField.LogicalApplicationName.getTableField()),
          rs.getString(TableInfo.AppRegistrationField.PhysicalApplicationName.getTableField()),
          rs.getString(TableInfo.AppRegistrationField.VersionId.getTableField()),
          ((Boolean)rs.getEssObject(TableInfo.AppRegistrationField.IsActive.getTableField())).booleanValue(),
          ((Boolean)rs.getEssObject(TableInfo.AppRegistrationField.IsDeployed.getTableField())).booleanValue(),
          (Calendar)rs.getEssObject(TableInfo.AppRegistrationField.DateDeployed.getTableField()),
          (Calendar)rs.getEssObject(TableInfo.AppRegistrationField.DateLastUndeployed.getTableField()),
          (Calendar)rs.getEssObject(TableInfo.AppRegistrationField.DateActivated.getTableField()),
          (Calendar)rs.getEssObject(TableInfo.AppRegistrationField.DateLastDeactivated.getTableField()));
      });
  }

  // ---------------------------------------------------------------------------
  // updates
  // ---------------------------------------------------------------------------

  /**
   * Registers the application of the activation spec on this instance as active and deployed.
   * An existing registration is updated; its old version becomes the previous version.
   */
  void registerApplication(RuntimeServiceHandle handle, EssActivationSpec spec)
    throws RuntimeServiceException
  {
    final String methodName = "registerApplication";
    final String deployedName = spec.getJ2eeApplicationName();
    final String logicalName = spec.getApplicationName();
    if (isTraceable(Level.FINER))
    {
      tracer().entering(TRC_CLASS_NAME, methodName, logicalName, deployedName, getInstanceId());
    }
    // One timestamp serves as both date_deployed and last_activated, so on a first registration
    // the two are equal.
    Timestamp now = getCurrentTimeAsTimestampRSE();
    // The handle must be this JDBC implementation's HandleImpl; any other handle fails with
    // ClassCastException.
    HandleImpl himpl = (HandleImpl)handle;
    PreparedStatement pstmt = null;
    // stmt always holds the statement being run, so an error report names the update or the
    // insert, whichever failed.
    String stmt = UPDATE_REGISTRATION;
    try
    {
      pstmt = himpl.createPreparedStatement(stmt);
      // Pre-increment binds placeholders 1 to 10 in the order of UPDATE_REGISTRATION: groupname,
      // processgroup, servername, application, new version, policy context, CASE date,
      // last_activated, then the two WHERE keys.
      int i = 0;
      pstmt.setString(++i, getIsolationGroup());
      pstmt.setString(++i, getProcessGroup());
      pstmt.setString(++i, getServerName());
      pstmt.setString(++i, logicalName);
      pstmt.setString(++i, spec.getApplicationVersion());
      pstmt.setString(++i, spec.getPolicyContextId());
      // Only used by the CASE when the existing row is not marked deployed; a row still deployed
      // keeps its original date_deployed.
      pstmt.setTimestamp(++i, now, sqlReferenceCalendar());
      pstmt.setTimestamp(++i, now, sqlReferenceCalendar());
      pstmt.setString(++i, getInstanceId());
      pstmt.setString(++i, deployedName);
      int count = pstmt.executeUpdate();
      // Closed and set to null at once, so the insert can reuse the variable and the finally block
      // does not close the update statement a second time.
      sqlCloseLogError(pstmt);
      pstmt = null;

      // Zero updated rows means this instance has no row for the deployed name yet. For example, a
      // first activation of an application on an instance updates 0 rows and falls through to the
      // insert, while a later activation updates 1 row and skips it.
      if (0 == count)
      {
        stmt = INSERT_REGISTRATION;
        pstmt = himpl.createPreparedStatement(stmt);
        // The counter restarts because the insert has its own placeholder order, with instance_id
        // first.
        i = 0;
        pstmt.setString(++i, getInstanceId());
        pstmt.setString(++i, getIsolationGroup());
        pstmt.setString(++i, getProcessGroup());
        pstmt.setString(++i, getServerName());
        pstmt.setString(++i, logicalName);
        pstmt.setString(++i, deployedName);
        pstmt.setString(++i, spec.getApplicationVersion());
        pstmt.setString(++i, spec.getPolicyContextId());
        // date_deployed and then last_activated, the last two placeholders of INSERT_REGISTRATION.
        pstmt.setTimestamp(++i, now, sqlReferenceCalendar());
        pstmt.setTimestamp(++i, now, sqlReferenceCalendar());
        pstmt.executeUpdate();
      }
    }
    catch (SQLException sqle)
    {
      // updateError marks the handle rollback-only, so a failed insert after a successful update
      // does not leave the update committed on its own.
      throw updateError(handle, methodName, stmt, sqle,
                        "register " + deployedName + " on " + getInstanceId());
    }
    finally
    {
      // Closes the insert statement if one was opened; it is null when the update alone was
      // enough.
      sqlCloseLogError(pstmt);
    }
    if (isTraceable(Level.FINER))
    {
      tracer().exiting(TRC_CLASS_NAME, methodName);
    }
  }

  /** Marks every application of an instance inactive. */
  void undeploy_modifyActiveFlagForServer(RuntimeServiceHandle handle, String instanceId)
    throws RuntimeServiceException
  {
    // The timestamp goes first because last_deactivated is the statement's first placeholder; the
    // instance id is an argument, so other instances can be deactivated too.
    executeUpdate(handle, "undeploy_modifyActiveFlagForServer", DEACTIVATE_FOR_SERVER,
                  "deactivate applications of " + instanceId,
                  getCurrentTimeAsTimestampRSE(), instanceId);
  }

  /** Deletes the registrations of an instance. */
  void undeploy_removeAppsForServer(RuntimeServiceHandle handle, String instanceId)
    throws RuntimeServiceException
  {
    // Removes every row of the instance whatever its flags.
    executeUpdate(handle, "undeploy_removeAppsForServer", DELETE_FOR_SERVER,
                  "remove applications of " + instanceId, instanceId);
  }

  /** Deletes the registrations of a process group. */
  void undeploy_removeAppsForGroup(RuntimeServiceHandle handle,
                                   String processGroup,
                                   String isolationGroup)
    throws RuntimeServiceException
  {
    // The trace text shows the pair as isolation group/process group, while the binds follow the
    // statement's process group, isolation group order.
    executeUpdate(handle, "undeploy_removeAppsForGroup", DELETE_FOR_GROUP,
                  "remove applications of " + isolationGroup + "/" + processGroup,
                  processGroup, isolationGroup);
  }

  /**
   * Marks the application of the activation spec inactive on this instance.
   * @return true if an active registration was changed
   */
  boolean undeploy_modifyActiveFlag(RuntimeServiceHandle handle, EssActivationSpec spec)
    throws RuntimeServiceException
  {
    String deployedName = spec.getJ2eeApplicationName();
    int count = executeUpdate(handle, "undeploy_modifyActiveFlag", DEACTIVATE_APP,
                              "deactivate " + deployedName + " on " + getInstanceId(),
                              getCurrentTimeAsTimestampRSE(), getInstanceId(), deployedName);
    // Only a row that was active counts; false also covers an application that has no row.
    return count > 0;
  }

  /** Marks a deployed application as undeployed (and inactive) on the given instance. */
  void undeploy_modifyDeployFlag(RuntimeServiceHandle handle,
                                 ContainerInfo containerInfo,
                                 String deployedAppName)
    throws RuntimeServiceException
  {
    // The row is chosen by the instance of the given container, which may differ from this store's
    // instance.
    executeUpdate(handle, "undeploy_modifyDeployFlag", UNDEPLOY_APP,
                  "undeploy " + deployedAppName + " on " + containerInfo.getInstanceId(),
                  getCurrentTimeAsTimestampRSE(), containerInfo.getInstanceId(), deployedAppName);
  }

  // ---------------------------------------------------------------------------
  // helpers
  // ---------------------------------------------------------------------------

  private List<RegisteredApplicationInfo> queryApplicationInfos(RuntimeServiceHandle handle,
                                                                String methodName,
                                                                String stmt,
                                                                String... binds)
    throws RuntimeServiceException
  {
    // Only the deployed and logical names are read, even though SELECT_ALL returns every column.
    return query(handle, methodName, stmt,
                 rset -> new RegisteredApplicationInfo(rset.getString("j2ee_application"),
                                                       rset.getString("application")),
                 binds);
  }

  /** Reads one row of a query. */
  private interface RowReader<T>
  {
    /**
     * An SQLException thrown here is turned into a query error by query; a RuntimeServiceException
     * passes through unchanged.
     */
    T read(ResultSet rset) throws SQLException, RuntimeServiceException;
  }

  /** Runs a query whose binds are Strings; returns one element per row. */
  private <T> List<T> query(RuntimeServiceHandle handle, String methodName, String stmt,
                            RowReader<T> reader, String... binds)
    throws RuntimeServiceException
  {
    List<T> rows = new ArrayList<T>();
    HandleImpl himpl = (HandleImpl)handle;
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    try
    {
      pstmt = himpl.createPreparedStatement(stmt);
      // JDBC placeholders start at 1, so bind i goes to position i + 1, always as a String.
      for (int i = 0; i < binds.length; i++)
      {
        pstmt.setString(i + 1, binds[i]);
      }
      rset = pstmt.executeQuery();
      // With no matching rows the loop never runs and an empty list is returned, never null.
      while (rset.next())
      {
        rows.add(reader.read(rset));
      }
    }
    catch (SQLException sqle)
    {
      // Unlike updates, a failed query does not mark the handle rollback-only.
      throw queryError(methodName, stmt, sqle);
    }
    finally
    {
      // Both the result set and the statement are closed whether the rows were read or an
      // exception was thrown.
      sqlCloseLogError(rset, pstmt);
    }
    return rows;
  }

  /** Runs an update whose binds are Strings and (UTC) Timestamps; returns the row count. */
  private int executeUpdate(RuntimeServiceHandle handle, String methodName, String stmt,
                            String what, Object... binds)
    throws RuntimeServiceException
  {
    if (isTraceable(Level.FINER))
    {
      tracer().logp(Level.FINER, TRC_CLASS_NAME, methodName, what);
    }
    HandleImpl himpl = (HandleImpl)handle;
    PreparedStatement pstmt = null;
    try
    {
      pstmt = himpl.createPreparedStatement(stmt);
      for (int i = 0; i < binds.length; i++)
      {
        // A Timestamp is bound through the reference calendar; any other bind is cast to String,
        // so only those two types may be passed.
        if (binds[i] instanceof Timestamp)
        {
          pstmt.setTimestamp(i + 1, (Timestamp)binds[i], sqlReferenceCalendar());
        }
        else
        {
          pstmt.setString(i + 1, (String)binds[i]);
        }
      }
      // The affected-row count is returned so callers such as undeploy_modifyActiveFlag can tell
      // whether anything changed.
      return pstmt.executeUpdate();
    }
    catch (SQLException sqle)
    {
      throw updateError(handle, methodName, stmt, sqle, what);
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }
  }

  private RuntimeStoreAccessException queryError(String methodName, String stmt,
                                                 SQLException sqle)
  {
    // The statement text is logged only at FINEST, while the SQLException itself is traced at
    // FINE.
    if (isTraceable(Level.FINEST))
    {
      tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, stmt);
    }
    traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle);
    return new RuntimeStoreAccessException(essMessages().exmRtsAppDBRegistrationQueryErr(), sqle);
  }

  private RuntimeStoreAccessException updateError(RuntimeServiceHandle handle, String methodName,
                                                  String stmt, SQLException sqle, String what)
  {
    if (isTraceable(Level.FINEST))
    {
      tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, stmt);
    }
    traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle);
    // Marking the handle rollback-only before returning keeps the caller's transaction from
    // committing after a failed registration change.
    setRollbackOnly(handle);
    // The caller's description, such as "register app on instance", goes into the message so the
    // failing operation can be identified.
    return new RuntimeStoreAccessException(
      essMessages().exmInternalError("application registration failed: " + what), sqle);
  }
}
