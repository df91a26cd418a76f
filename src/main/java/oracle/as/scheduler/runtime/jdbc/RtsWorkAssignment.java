package oracle.as.scheduler.runtime.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import oracle.as.scheduler.AlreadyExistsException;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.NotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.WorkUnit;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.management.AsyncThrottle;
import oracle.as.scheduler.management.Binding;
import oracle.as.scheduler.management.InactiveBinding;
import oracle.as.scheduler.platform.common.container.ContainerInfo;
import oracle.as.scheduler.runtime.RtAsyncThrottle;
import oracle.as.scheduler.runtime.RtBinding;

import org.w3c.dom.Document;

/**
 * WorkAssignment helper services
 */
public class RtsWorkAssignment extends RtsImplBase
{
  /*------------------------------------------------------------------*/
  /*   e n u m e r a t i o n                                          */
  /*------------------------------------------------------------------*/

  public static enum ThrottleAction { Reserve, Release };

  /*------------------------------------------------------------------*/
  /*   c o n s t a n t s                                              */
  /*------------------------------------------------------------------*/

  private static final String TRC_CLASS_NAME  = RtsWorkAssignment.class.getName();
  /**
   * Logger name handed to EssTracer.getTracer in the constructor. It equals TRC_CLASS_NAME, so the
   * logger and the class named in entering and exiting records are the same string.
   */
  private static final String TRC_LOGGER_NAME = RtsWorkAssignment.class.getName();

  /**
   * Two placeholders, in order isolation group then instance id. It matches exact instance rows
   * only, so rows stored with the 'ESS_Scope_AllInstances' sentinel are not picked up unless that
   * sentinel is passed as the instance id.
   */
  private static final String WHERE_INSTANCE
    = " WHERE groupname = ? AND instance_id = ?"; 
  /**
   * Two placeholders, isolation group then process group. getOperativeBindings appends it when no
   * instance id is given but a process group is.
   */
  private static final String WHERE_GROUP
    = " WHERE groupname = ? AND processgroup = ?"; 
  /**
   * One placeholder, the isolation group. It matches every row of the isolation group, whatever
   * its process group or instance.
   */
  private static final String WHERE_ISOLATION_GROUP
    = " WHERE groupname = ?"; 
  /**
   * Three placeholders that pick one operative binding row: isolation group, instance id, work
   * assignment id. The SET_OPERATIVE_BINDING_* updates bind their SET values before these three.
   */
  private static final String WHERE_BINDING
  = " WHERE groupname = ? AND instance_id = ? AND workassignment = ?"; 
  /**
   * Two placeholders, isolation group then work assignment id, with no process group or instance
   * filter. Every scope and every instance holding the work assignment matches.
   */
  private static final String WHERE_ISOLATION_GROUP_BINDING
  = " WHERE groupname = ? AND workassignment = ?"; 

  private static final String WHERE_ISO_PROC_INST
    = " WHERE groupname = ? AND processgroup = ? AND instance_id = ?"; 
  private static final String AND_ISO_PROC_INST
    = " AND groupname = ? AND processgroup = ? AND instance_id = ?"; 

  private static final String AND_PROCESS_GROUP
  = " AND processgroup = ? "; 
  private static final String AND_WORK_ASSIGNMENT
  = " AND workassignment = ? "; 
  private static final String AND_WORKSHIFT
  = " AND workshift = ? "; 
  /**
   * Adds no placeholder, so getConfiguredBindings can append it after either scope filter without
   * shifting the parameter indexes it binds.
   */
  private static final String AND_ISEXCLUSIVE
  = " AND isexclusive = 'Y' "; 

  private static final String SCOPE_INSTANCE
    = "(processgroup=? AND instance_id=?)"; 
  private static final String SCOPE_GROUP
    = "(processgroup=? AND  instance_id='ESS_Scope_AllInstances')"; 
  private static final String SCOPE_GROUP_ALL
    = " processgroup=? "; 
  private static final String SCOPE_GLOBAL
    = "(processgroup='ESS_Scope_AllGroups' AND  instance_id='ESS_Scope_AllInstances')"; 

  /**
   * Selects the configured rows visible to one instance: global rows (both sentinels), group rows
   * of the process group (instance sentinel), and server rows for the exact process group and
   * instance. Placeholders in order: isolation group, process group, process group again, instance
   * id. For PG1/inst1 it matches (AllGroups, AllInstances), (PG1, AllInstances) and (PG1, inst1),
   * but not (PG2, inst1).
   */
  private static final String WHERE_ALL_SCOPES
    = " WHERE groupname = ? AND ((processgroup='ESS_Scope_AllGroups' AND  instance_id='ESS_Scope_AllInstances') OR (processgroup=? AND  instance_id='ESS_Scope_AllInstances') OR (processgroup=? AND instance_id=?)) "; 

  /**
   * Used when no instance is given. It matches global rows plus every row of the process group,
   * whether group or server scoped. Placeholders: isolation group, process group. For PG1 it
   * matches (AllGroups, AllInstances), (PG1, AllInstances), (PG1, inst1) and (PG1, inst2).
   */
  private static final String WHERE_ALL_GROUP_GLOBAL_SCOPES
  = " WHERE groupname = ? AND ((processgroup='ESS_Scope_AllGroups' AND  instance_id='ESS_Scope_AllInstances') OR  processgroup=? ) "; 

  /**
   * WHERE_ALL_SCOPES narrowed to one work assignment, so there are five placeholders: isolation
   * group, process group, process group, instance id, work assignment id.
   */
  private static final String WHERE_ALL_SCOPES_WA
    = " WHERE groupname = ? AND ((processgroup='ESS_Scope_AllGroups' AND  instance_id='ESS_Scope_AllInstances') OR (processgroup=? AND  instance_id='ESS_Scope_AllInstances') OR (processgroup=? AND instance_id=?))  AND workassignment = ? "; 

  private static final String CONFIGURED_BINDINGS_FIELDS_ALL
    = "groupname, processgroup, instance_id, workassignment, isexclusive, " +
    		"specialization, isenabled ";

  private static final String CONFIGURED_BINDINGS_FIELDS_NO_SPEC
    = "groupname, processgroup, instance_id, workassignment, isexclusive, " +
        "isenabled ";

  private static final String CONFIGURED_BINDINGS_SCOPE_FIELDS
  = "groupname, processgroup, instance_id ";


  /**
   * Takes an exclusive lock on the whole configured_bindings table, with a bounded WAIT 60 clause
   * instead of blocking without limit. The lock lasts until the transaction on the handle commits
   * or rolls back.
   */
  private static final String LOCK_CONFIGURED_BINDINGS_TABLE
    = "LOCK TABLE configured_bindings IN EXCLUSIVE MODE WAIT 60";
  /**
   * Seven placeholders in column order. isexclusive and isenabled take 'Y'/'N' strings and
   * specialization takes raw bytes. A duplicate key surfaces as vendor error code 1, which
   * addConfiguredBinding turns into AlreadyExistsException.
   */
  private static final String INSERT_CONFIGURED_BINDING
    = "INSERT INTO configured_bindings (" +
    		"groupname, processgroup, instance_id, workassignment," +
    		"isexclusive, specialization, isenabled) " +
    	"VALUES(?, ?, ?, ?, ?, ?, ?) ";

  /**
   * Matches processgroup and instance_id by exact value with no sentinel expansion. To change a
   * group-scoped row, the caller must pass 'ESS_Scope_AllInstances' as the instance id.
   * Placeholders: isexclusive, isolation group, process group, instance id, work assignment id.
   */
  private static final String UPDATE_BINDING_MODE
  = "UPDATE configured_bindings" +
      " SET isexclusive = ?  WHERE groupname = ? AND processgroup = ? " +
          "AND instance_id = ? " +
          "AND workassignment = ? ";
  /**
   * Binds specialization bytes and the enabled flag first, then the five WHERE_ALL_SCOPES_WA
   * values. It can touch more than one row when the same work assignment is bound at several
   * scopes visible to this instance.
   */
  private static final String UPDATE_CONFIGURED_BINDING
  = "UPDATE configured_bindings" +
    	" SET specialization = ?, isenabled = ? " +
    	WHERE_ALL_SCOPES_WA;

  /**
   * Uses the same visibility filter as the update, so a work assignment bound at several visible
   * scopes deletes every one of those rows in one statement.
   */
  private static final String DELETE_CONFIGURED_BINDING
    = "DELETE FROM configured_bindings " +
    	WHERE_ALL_SCOPES_WA;
  /**
   * Deletes every configured binding of the isolation group, across all process groups, instances
   * and scopes.
   */
  private static final String DELETE_CONFIGURED_BINDINGS
    = "DELETE FROM configured_bindings " + WHERE_ISOLATION_GROUP;

  /**
   * Four placeholders: isolation group, process group, work assignment id, and a 'Y'/'N' string
   * compared with isexclusive. Instance id is not filtered, so each instance's row in the group
   * counts.
   */
  private static final String SELECT_CONFIGURED_BINDING_MODE_PROCESS_GROUP
  = "SELECT workassignment FROM configured_bindings WHERE groupname = ? AND processgroup = ? AND workassignment = ? AND isexclusive = ?";

  /**
   * Exact instance_id match plus isexclusive = 'Y'. Group or global exclusive rows are found only
   * if the sentinel is passed as the instance.
   */
  private static final String SELECT_EXCLUSIVE_CONFIGURED_BINDINGS
    = "SELECT workassignment FROM configured_bindings " +
    	WHERE_INSTANCE + " AND isexclusive = 'Y'";
  /**
   * Returns instance_id for every configured row of the work assignment in the isolation group.
   * Group and global rows contribute the 'ESS_Scope_AllInstances' sentinel instead of a real
   * instance name.
   */
  private static final String SELECT_INSTANCES_WITH_BINDING
  = "SELECT instance_id FROM configured_bindings " +
      WHERE_ISOLATION_GROUP_BINDING + " ";

  private static final String OPERATIVE_BINDINGS_FIELDS
    = "processgroup, instance_id, workassignment, isexclusive, isactive, " +
    		"workshift, expires, selector ";

  /**
   * Sets only the key columns and exclusivity. isactive, workshift, expires and selector keep
   * whatever the table supplies for columns left out of an INSERT until a SET_OPERATIVE_BINDING_*
   * update fills them.
   */
  private static final String INSERT_OPERATIVE_BINDING
    = "INSERT INTO operative_bindings (" +
    		"groupname, processgroup, instance_id, workassignment, isexclusive) " +
    	"VALUES(?, ?, ?, ?, ?) ";

  /**
   * Clears every operative binding of one instance, keyed by isolation group and instance id.
   * Deleting zero rows is not an error.
   */
  private static final String DELETE_OPERATIVE_BINDINGS
    = "DELETE FROM operative_bindings " +
      WHERE_INSTANCE;

  /**
   * Has no WHERE clause. getOperativeBindings always appends one of WHERE_INSTANCE, WHERE_GROUP or
   * WHERE_ISOLATION_GROUP before running it.
   */
  private static final String SELECT_OPERATIVE_BINDINGS
    = "SELECT processgroup, instance_id, workassignment, isexclusive, " +
    		"isactive, workshift, expires, selector " +
    	"FROM operative_bindings";
  /**
   * Rows with isactive = 'N' for one instance. getAsInactiveOperativeBinding reads exactly the
   * three selected columns.
   */
  private static final String SELECT_INACTIVE_OPERATIVE_BINDINGS
    = "SELECT workassignment, expires, workshift " +
    	"FROM operative_bindings " +
      WHERE_INSTANCE +
      " AND isactive = 'N'";
  /**
   * One row per configured binding of the work assignment in the isolation group. getBoundCount
   * counts these rows instead of using COUNT(*).
   */
  private static final String SELECT_CONFIGURED_BINDINGS_ISOLATION_GROUP
  = "SELECT instance_id FROM configured_bindings WHERE groupname = ? AND workassignment = ?";
  /**
   * Server-scope test. Both <> comparisons are bound to the sentinels, so a row matches only when
   * neither column is a sentinel. Row (PG1, inst1) matches; (PG1, AllInstances) fails the instance
   * test.
   */
  private static final String SELECT_CONFIG_BINDING_EXISTS_SERVER_SCOPE
   = "SELECT instance_id FROM configured_bindings WHERE workassignment = ? AND " +
   		"groupname = ? AND processgroup <> ? AND instance_id <> ?";
  /**
   * Group-scope test. It matches rows whose process group is real and whose instance is the
   * 'ESS_Scope_AllInstances' sentinel, for example (PG1, AllInstances).
   */
  private static final String SELECT_CONFIG_BINDING_EXISTS_GROUP_SCOPE
  = "SELECT instance_id FROM configured_bindings WHERE workassignment = ? AND " +
  		"groupname = ? AND processgroup <> ? AND instance_id = ?";
  /**
   * Global-scope test. It matches only rows where both columns equal the sentinels passed by
   * existsScopedConfigBinding.
   */
  private static final String SELECT_CONFIG_BINDING_EXISTS_GLOBAL_SCOPE
  = "SELECT instance_id FROM configured_bindings WHERE workassignment = ? AND " +
  		"groupname = ? AND processgroup = ? AND instance_id = ?";

  private static final String SELECT_ACTIVE_BINDINGS
    = "SELECT processgroup, instance_id, workassignment, isexclusive,"
        + " isactive, workshift, expires, selector "
        + "FROM operative_bindings "
          + WHERE_INSTANCE
          + " AND isactive = 'Y'";
  /**
   * The SET placeholders come first (expires timestamp, workshift id), followed by the three
   * WHERE_BINDING keys.
   */
  private static final String SET_OPERATIVE_BINDING_ACTIVE
    = "UPDATE operative_bindings"
    + " SET isactive = 'Y', expires = ?, workshift = ? "
    +   WHERE_BINDING;
  /**
   * Same five placeholders as SET_OPERATIVE_BINDING_ACTIVE. Only the isactive literal differs, so
   * setOperativeBindingActive can switch between them without changing how it binds.
   */
  private static final String SET_OPERATIVE_BINDING_INACTIVE
    = "UPDATE operative_bindings"
    + " SET isactive = 'N', expires = ?, workshift = ? "
    +   WHERE_BINDING;
  /**
   * Binds the selector string first, then the three WHERE_BINDING keys.
   */
  private static final String SET_OPERATIVE_BINDING_MISC
      = "UPDATE operative_bindings"
        + " SET selector = ? "
        + WHERE_BINDING;

  /**
   * Exclusive operative rows for one instance. Callers only test whether any row comes back.
   */
  private static final String SELECT_OPERATIVE_EXCLUSIVE_BINDINGS
  = "SELECT workassignment FROM operative_bindings " +
  	WHERE_INSTANCE + " AND isexclusive = 'Y'";

  /**
   * Returns the workshift of active rows for the work assignment on any instance of the isolation
   * group. getActiveWorkshift takes the first row.
   */
  private static final String SELECT_ACTIVE_OPERATIVE_BINDING_ISOLATION_GROUP
  = "SELECT workshift FROM operative_bindings " +
  		WHERE_ISOLATION_GROUP_BINDING + " AND isactive = 'Y'";

  /* ASYNC ALLOCATIONS */
  private static final String INSERT_ASYNC_ALLOCATIONS
    = "INSERT INTO async_allocations (groupname, workassignment)" +
      " VALUES(?, ?)";
  /**
   * Deletes the single allocation row keyed by isolation group and work assignment.
   * removeAsyncAllocations reports success only when exactly one row goes.
   */
  private static final String DELETE_ASYNC_ALLOCATIONS
    = "DELETE FROM async_allocations WHERE groupname=?" +
      " AND workassignment=?";
  /**
   * Ends with a space after the last placeholder. SELECT_ASYNC_ALLOCATIONS_FOR_UPDATE relies on
   * that space, because it appends "FOR UPDATE " with no leading space.
   */
  private static final String SELECT_ASYNC_ALLOCATIONS
    = "SELECT plsql_alloc, asyncjava_alloc" +
    	" FROM async_allocations" +
        " WHERE groupname=? AND workassignment=? ";
  private static final String SELECT_ALL_ASYNC_ALLOCATIONS
    = "SELECT workassignment, plsql_alloc, asyncjava_alloc" +
    	" FROM async_allocations" +
      " WHERE groupname=? ";
  /**
   * Row-locking form of SELECT_ASYNC_ALLOCATIONS. The matched allocation row stays locked against
   * other writers until the transaction ends.
   */
  private static final String SELECT_ASYNC_ALLOCATIONS_FOR_UPDATE
    = SELECT_ASYNC_ALLOCATIONS + "FOR UPDATE ";
  /**
   * Placeholders: new allocation value, isolation group, work assignment id. The PL/SQL variant
   * below uses the same order.
   */
  private static final String UPDATE_THROTTLE_ASYNCJAVA_ALLOC
    = "UPDATE async_allocations SET asyncjava_alloc=?"
      + " WHERE groupname=? AND workassignment=? ";
  private static final String UPDATE_THROTTLE_PLSQL_ALLOC
    = "UPDATE async_allocations SET plsql_alloc=?"
    + " WHERE groupname=? AND workassignment=? ";

  /* ASYNC LIMITS */
  private static final String INSERT_ASYNC_LIMITS
    = "INSERT INTO async_limits (groupname, workshift, plsql_limit,"
        + " asyncjava_limit)"
        + " VALUES(?, ?, ?, ?)";
  /**
   * Reads both limits for one workshift. Its trailing space keeps the FOR UPDATE append below
   * valid.
   */
  private static final String SELECT_ASYNC_LIMITS
    = "SELECT plsql_limit, asyncjava_limit"
        + " FROM async_limits"
        + " WHERE groupname=? AND workshift=? ";
  private static final String SELECT_ALL_ASYNC_LIMITS
  = "SELECT workshift, plsql_limit, asyncjava_limit"
      + " FROM async_limits"
      + " WHERE groupname=? ";
  /**
   * Locks the limits row of one workshift until the transaction ends. Used by lockAsyncLimits and
   * getLockAsyncLimits.
   */
  private static final String SELECT_ASYNC_LIMITS_FOR_UPDATE
    = SELECT_ASYNC_LIMITS + " FOR UPDATE ";
  private static final String DELETE_ASYNC_LIMITS
    = "DELETE FROM async_limits" +
      " WHERE groupname=? AND workshift=?";
  /**
   * Deletes every limits row of the isolation group. cleanupAsyncLimits returns the resulting row
   * count.
   */
  private static final String DELETE_ASYNC_LIMITS_ALL
    = "DELETE FROM async_limits" +
      " WHERE groupname=?";

  // Pieces of update
  private static final String UPDATE_ASYNC_LIMITS_PRE =
      "UPDATE async_limits";
  /**
   * updateAsyncLimits builds its statement as PRE + exactly one SET fragment + POST. The fragment
   * comes from getUpdateAsyncLimitsMidStr, and the WHERE placeholders always come last.
   */
  private static final String UPDATE_ASYNC_LIMITS_PLSQL =
      " SET plsql_limit=?";
  private static final String UPDATE_ASYNC_LIMITS_ASYNCJAVA =
      " SET asyncjava_limit=?";
  /**
   * When both limits change, plsql_limit is the first placeholder and asyncjava_limit the second.
   * updateAsyncLimits binds them in that order.
   */
  private static final String UPDATE_ASYNC_LIMITS_BOTH =
      " SET plsql_limit=?, asyncjava_limit=?";
  private static final String UPDATE_ASYNC_LIMITS_POST =
      " WHERE groupname=? AND workshift=?";

  /**
   * DISTINCT instance ids where the named application is registered both active and deployed in
   * the given isolation and process group.
   */
  private static final String INSTANCES_WITH_ACTIVE_APP
    = "SELECT DISTINCT instance_id FROM ess_app_registration"
    + " WHERE groupname=? AND processgroup=?"
    + " AND application=? AND active='Y' AND deployed='Y'";


  /**
   * Has no WHERE clause. getConfiguredBindings appends a scope filter and optionally
   * AND_ISEXCLUSIVE before preparing it.
   */
  private static final String SELECT_CONFIGURED_BINDINGS_ALL
  = "SELECT groupname, processgroup, instance_id, workassignment," +
  		" isexclusive, specialization, isenabled" +
    	" FROM configured_bindings";

  /**
   * Same as SELECT_CONFIGURED_BINDINGS_ALL but without the specialization column.
   * getAsConfiguredBinding must then be called with includeSpecialization false.
   */
  private static final String SELECT_CONFIGURED_BINDINGS_NO_SPEC
  = "SELECT groupname, processgroup, instance_id, workassignment," +
          " isexclusive, isenabled" +
      " FROM configured_bindings";

  private static final String SELECT_INSTANCE_CONFIGURED_BINDINGS_ALL
    = "SELECT groupname, processgroup, instance_id, workassignment," +
        " isexclusive, specialization, isenabled" +
      " FROM configured_bindings" +
      " WHERE groupname = ? AND instance_id = ?";

  /**
   * Single-binding lookup with the WHERE_ALL_SCOPES_WA filter written out: isolation group,
   * process group, process group, instance id, work assignment id.
   */
  private static final String SELECT_CONFIGURED_BINDING_NO_SPEC
  = "SELECT groupname, processgroup, instance_id, workassignment," +
          " isexclusive, isenabled" +
      " FROM configured_bindings" +
      " WHERE groupname = ? AND ((processgroup='ESS_Scope_AllGroups' " +
      "AND  instance_id='ESS_Scope_AllInstances') OR " +
      "(processgroup=? AND  instance_id='ESS_Scope_AllInstances')" +
      " OR (processgroup=? AND instance_id=?))" +
      "  " +
      "AND workassignment = ? ";

  /**
   * Same filter as SELECT_CONFIGURED_BINDING_NO_SPEC, but it also returns the specialization
   * bytes.
   */
  private static final String SELECT_CONFIGURED_BINDING_ALL
    = "SELECT groupname, processgroup, instance_id, workassignment," +
        " isexclusive, specialization, isenabled" +
      " FROM configured_bindings" +
      " WHERE groupname = ? AND ((processgroup='ESS_Scope_AllGroups' " +
            "AND  instance_id='ESS_Scope_AllInstances') OR " +
            "(processgroup=? AND  instance_id='ESS_Scope_AllInstances')" +
            " OR (processgroup=? AND instance_id=?))" +
            "  " +
            "AND workassignment = ? ";

  /**
   * Filters only on isolation group and work assignment, so a binding in any process group or
   * instance is found. There is no ORDER BY.
   */
  private static final String SELECT_SCOPE_IF_BOUND
    = "SELECT groupname, processgroup, instance_id" +
      " FROM configured_bindings" +
      " WHERE groupname = ? AND workassignment = ? ";

  /**
   * Three placeholders: isolation group, process group, work assignment id. Any instance's or the
   * group row's isexclusive value may come back first.
   */
  private static final String SELECT_MODE_IF_BOUND
  = "SELECT isexclusive" +
    " FROM configured_bindings" +
    " WHERE groupname = ? AND processgroup = ? AND workassignment = ? ";

/**
 * Visible-scope filter without a work assignment condition. There are four placeholders, and
 * specialization is not selected, since getAsManagedBinding does not read it.
 */
private static final String SELECT_INSTANCE_CONFIGURED_BINDINGS_AS_BINDING
 = "SELECT groupname, processgroup, instance_id, workassignment," +
         " isexclusive, isenabled" +
     " FROM configured_bindings " +
     " WHERE groupname = ? AND ((processgroup='ESS_Scope_AllGroups' " +
            "AND  instance_id='ESS_Scope_AllInstances') OR " +
            "(processgroup=? AND  instance_id='ESS_Scope_AllInstances')" +
            " OR (processgroup=? AND instance_id=?)) ";

/**
 * Five placeholders: the four of the list query plus the work assignment id.
 */
private static final String SELECT_INSTANCE_CONFIGURED_BINDING_AS_BINDING
 = "SELECT groupname, processgroup, instance_id, workassignment," +
         " isexclusive, isenabled" +
     " FROM configured_bindings " +
     " WHERE groupname = ? AND ((processgroup='ESS_Scope_AllGroups' " +
     "AND  instance_id='ESS_Scope_AllInstances') OR " +
     "(processgroup=? AND  instance_id='ESS_Scope_AllInstances')" +
     " OR (processgroup=? AND instance_id=?)) " +
     " " +
     "AND workassignment = ? ";

  /**
   * Get Live instances in a process group.
   */
  private static final String LIVE_INSTANCES
    = "SELECT distinct instance_id FROM ess_coord" 
         + " WHERE groupname = ? AND processgroup = ?";

  private static final String BINDINGS_PER_INSTANCE
    = "SELECT instance_id, count(*) bind_count" 
         + " FROM configured_bindings"
         + " WHERE groupname = ? AND processgroup = ?"
         + " GROUP by instance_id";

  /**
   * Left outer join of the distinct live instances in ess_coord with per-instance binding counts,
   * with NVL turning a missing count into 0. Placeholders are isolation group and process group,
   * twice. Live inst1 with 3 rows and inst2 with none give inst1→3, inst2→0. Instances that have
   * bindings but no ess_coord row are dropped.
   */
  private static final String INSTANCE_BINDING_COUNT
  = "SELECT A.instance_id, NVL(B.bind_count,0) bind_count " 
  + "FROM (SELECT distinct instance_id FROM ess_coord" 
     + " WHERE groupname = ? AND processgroup = ?) A " 
      + "left outer join (SELECT instance_id, count(*) bind_count" 
         + " FROM configured_bindings"
         + " WHERE groupname = ? AND processgroup = ?"
         + " GROUP by instance_id) B on (A.instance_id = B.instance_id)";

/**
 * Returns one row holding the number of configured bindings visible to an instance under
 * WHERE_ALL_SCOPES.
 */
private static final String SELECT_ALL_INSTANCE_BINDINGS
  = "SELECT count(*) bind_count FROM configured_bindings" + WHERE_ALL_SCOPES;

  /*-----------------------------------------------------------------*/
  /*   C O N S T R U C T O R                                         */
  /*-----------------------------------------------------------------*/

  public RtsWorkAssignment(EssMessages messages, ContainerInfo containerInfo)
  {
    // The base is constructed with no helper. The tracer and an RtsHelper are then installed
    // through useTracer and useRtsHelper. The container's isolation group, process group, instance
    // id and server name are copied into the helper once, here.
    super(null);
    EssTracer    tracer    = EssTracer.getTracer(TRC_LOGGER_NAME);
    tracer.useIsLoggableCache(true);
    useTracer(tracer);

    RtsHelper rtsHelper    = new RtsHelper(messages, tracer);
    rtsHelper.setIsolationGroup(containerInfo.getIsolationGroup());
    rtsHelper.setProcessGroup(containerInfo.getProcessGroup());
    rtsHelper.setInstanceId(containerInfo.getInstanceId());
    rtsHelper.setServerName(containerInfo.getServerName());
    useRtsHelper(rtsHelper);
  }

  /*-----------------------------------------------------------------*/
  /*   P U B L I C   M E T H O D S                                   */
  /*-----------------------------------------------------------------*/

  /**
   *  Get a configured binding.
   */
  public RtBinding getConfiguredBinding(RuntimeServiceHandle rsh,
                                        MetadataObjectId     waMid,
                                        boolean              includeSpecialization
                                       )
      throws RuntimeServiceException
  {
    final String methodName = "getConfiguredBinding";

    // Entry and exit tracing is gated on FINER, so argument strings are only built when that level
    // is enabled.
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME,"getConfiguredBinding",waMid.toString());
    }

    HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt      = null;
    ResultSet           rset       = null;
    RtBinding           binding    = null;
    @SuppressWarnings("unused") String processGroup = super.getProcessGroup();

    String stmtStr = null;

    // The SELECT variant and the flag later passed to getAsConfiguredBinding must agree. That
    // helper reads the specialization column only when the flag is true, and the NO_SPEC query
    // does not return it.
    if (includeSpecialization)
    {
      stmtStr = SELECT_CONFIGURED_BINDING_ALL;
    }
    else
    {
      stmtStr = SELECT_CONFIGURED_BINDING_NO_SPEC;
    }

    try
    {
      /*
       *  Create and prepare DB statement
       */
      pstmt = h.createPreparedStatement(stmtStr);
      // Binding order follows the visibility filter: isolation group, process group for group
      // scope, process group again for server scope, this instance's id, then the work assignment
      // id.
      int paramIdx = 0;
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, super.getProcessGroup());
      pstmt.setString(++paramIdx, super.getProcessGroup());
      pstmt.setString(++paramIdx, super.getInstanceId());
      pstmt.setString(++paramIdx, waMid.toString());

      rset=pstmt.executeQuery();

      /*
       *  Get Binding if found
       */
      if (null != rset && rset.next())
      {
        // Only the first row is used. If the work assignment is bound at more than one visible
        // scope, which row comes first is not fixed, because the query has no ORDER BY.
        binding = getAsConfiguredBinding(rset, includeSpecialization);
      }
    }
    catch (SQLException sqle)
    {
      if (tracer().isLoggable(Level.FINE))
      {
        tracer().logp(Level.FINE, TRC_CLASS_NAME, "getConfiguredBinding", sqle,
                      "Getting binding {0} in process group {1}",
                      waMid.toString(), super.getProcessGroup());
      }
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "getConfiguredBinding", sqle);

      // The SQLException is kept as the cause of a RuntimeServiceException, after FINE-level
      // tracing of the failing work assignment and process group.
      String exm = essMessages().exmRtjiWaAccessBindingsErr(sqle);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      // Runs on both the normal and the exception path, closing the result set and the statement.
      sqlCloseLogError(rset, pstmt);
    }

    if (logEnterExit)
    {
      String bStr = (null == binding) ? "null" : binding.toString();
      tracer().exiting(TRC_CLASS_NAME,"getConfiguredBinding", bStr);
    }
    // Null means the work assignment has no configured binding visible to this instance.
    return binding;
  }

  /**
   * Get the scope of a configured binding for a Work Assignment
   * @param rsh   - database handle
   * @param waMid - Work Assignment Id
   * @throws RuntimeServiceException
   */
  public Binding.BindingScope getScopeIfBound(RuntimeServiceHandle rsh,
                                      MetadataObjectId     waMid
                                     )
  throws RuntimeServiceException
  {
    final String methodName = "getScopeIfBound";

    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME,"getScopeIfBound",waMid.toString());
    }

    HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt      = null;
    ResultSet           rset       = null;
    Binding.BindingScope scope     = null;

    // Only isolation group and work assignment are bound. The answer covers bindings in any
    // process group, not just this container's.
    String stmtStr = SELECT_SCOPE_IF_BOUND;

    try
    {
      /*
       *  Create and prepare DB statement
       */
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, waMid.toString());

      rset=pstmt.executeQuery();

      /*
       *  Get Binding if found
       */
      if (null != rset && rset.next())
      {
        // The scope comes from the sentinel values of the first row found. A work assignment with
        // rows at several scopes reports whichever row the database returns first.
        scope = getAsBindingScope(rset);
      }
    }
    catch (SQLException sqle)
    {
      if (tracer().isLoggable(Level.FINE))
      {
        tracer().logp(Level.FINE, TRC_CLASS_NAME, "getScopeIfBound", sqle,
                      "Getting binding {0}",
                      waMid.toString());
      }
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "getScopeIfBound", sqle);

      String exm = essMessages().exmRtjiWaAccessBindingsErr(sqle);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(rset, pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"getScopeIfBound", scope);
    }
    // Null when no configured binding exists in the isolation group.
    return scope;
  }

  /**
   * Get the mode of a configured binding for a Work Assignment
   * in a process group
   * @param rsh   - database handle
   * @param processGroup - the process group
   * @param waMid - Work Assignment Id
   * @throws RuntimeServiceException
   */
  public RtBinding.BindingMode getModeIfBound(RuntimeServiceHandle rsh,
                                      String processGroup,
                                      MetadataObjectId     waMid
                                     )
  throws RuntimeServiceException
  {
    final String methodName = "getModeIfBound";

    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder();
      sbtr.append("processGroup=").append(processGroup);
      sbtr.append(", ").append(waMid);
      tracer().entering(TRC_CLASS_NAME,"getModeIfBound",sbtr.toString());
    }

    HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt      = null;
    ResultSet           rset       = null;
    RtBinding.BindingMode mode     = null;

    // Uses the caller's process group, not the container's. Any row of the work assignment in that
    // group decides the mode.
    String stmtStr = SELECT_MODE_IF_BOUND;

    try
    {
      /*
       *  Create and prepare DB statement
       */
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, processGroup);
      pstmt.setString(++paramIdx, waMid.toString());

      rset=pstmt.executeQuery();

      /*
       *  Get Binding if found
       */
      if (null != rset && rset.next())
      {
        // 'Y' in isexclusive gives Exclusive and anything else gives Standard. Only the first row
        // is consulted.
        mode = getAsBindingMode(rset);
      }
    }
    catch (SQLException sqle)
    {
      if (tracer().isLoggable(Level.FINE))
      {
        tracer().logp(Level.FINE, TRC_CLASS_NAME, "getModeIfBound", sqle,
                      "Getting binding {0}",
                      waMid.toString());
      }
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "getModeIfBound", sqle);

      String exm = essMessages().exmRtjiWaAccessBindingsErr(sqle);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(rset, pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"getModeIfBound", mode);
    }
    // Null when the work assignment has no configured binding in the given process group.
    return mode;
  }

  /**
   * Get Configuration Bindings for a given instance
   * @param rsh   - Runtime Service Handle
   * @param instanceId - The server instance id
   * @return - list of binding objects
   * @throws RuntimeServiceException
   */
  public List<RtBinding>getConfiguredBindings(RuntimeServiceHandle rsh,
                                              String processGroup,
                                              String instanceId,
                                              boolean includeSpecialization,
                                              boolean exclusiveOnly)
  throws RuntimeServiceException
  {
    final String methodName = "getConfiguredBindings";

    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder();
      sbtr.append("processGroup=").append(processGroup);
      sbtr.append(", instanceId=").append(instanceId);
      sbtr.append(", includeSpecialization=").append(includeSpecialization);
      tracer().entering(TRC_CLASS_NAME,"getConfiguredBindings",sbtr.toString());
    }

    // Rejected before any SQL is built, because both scope filters bind the process group.
    if (null == processGroup)
    {
      throw new IllegalArgumentException("Process group is required.");
    }

    HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt      = null;
    ResultSet           rset       = null;
    ArrayList<RtBinding>bindingsList = new ArrayList<RtBinding>();

    String stmtStr = null;
    if (includeSpecialization)
    {
      stmtStr = SELECT_CONFIGURED_BINDINGS_ALL;
    }
    else
    {
      stmtStr = SELECT_CONFIGURED_BINDINGS_NO_SPEC;
    }

    StringBuilder sbStmt = new StringBuilder(stmtStr);
    // With an instance, the four-placeholder visible-scope filter is used. Without one, the
    // two-placeholder filter returns global rows plus every row of the process group on any
    // instance.
    if ( null != instanceId)
    {
      sbStmt.append(WHERE_ALL_SCOPES);
    }
    else
    {
      sbStmt.append(WHERE_ALL_GROUP_GLOBAL_SCOPES);
    }
    // Appended after the scope filter. It adds no placeholder, so the binding steps below are the
    // same with or without it.
    if (exclusiveOnly)
    {
      sbStmt.append(AND_ISEXCLUSIVE);
    }
    stmtStr = sbStmt.toString();

    try
    {
      /*
       *  Create and prepare DB statement
       */
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, processGroup);
      // The two extra bindings must mirror the filter chosen above. For PG1 and inst1 the
      // parameters are (iso, PG1, PG1, inst1); for PG1 and null they are (iso, PG1).
      if ( null != instanceId)
      {
        pstmt.setString(++paramIdx, processGroup);
        pstmt.setString(++paramIdx, instanceId);
      }

      rset=pstmt.executeQuery();

      /*
       *  Build Binding objects
       */
      if (null != rset)
      {
        // One RtBinding per row. With no matching rows the returned list is empty, never null.
        while (rset.next())
        {
          RtBinding binding = getAsConfiguredBinding(rset, includeSpecialization);
          bindingsList.add(binding);
        }
      }
    }
    catch (SQLException sqle)
    {
      if (tracer().isLoggable(Level.FINE))
      {
        tracer().logp(Level.FINE, TRC_CLASS_NAME, "getConfiguredBindings",
                      sqle,
                      "Getting bindings for group {0}, instance {1}", 
                      processGroup, instanceId);
      }
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "getConfiguredBindings", sqle);

      String exm = essMessages().exmRtjiWaAccessBindingsErr(sqle);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(rset, pstmt);
    }

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(400);
      for(RtBinding binding:bindingsList)
      {
        sbtr.append(binding.toString());
        sbtr.append("\n");
      }
      tracer().exiting(TRC_CLASS_NAME,"getConfiguredBindings",sbtr.toString());
    }
    // With FINER enabled, the bindings were traced one per line before this return.
    return bindingsList;
  }


  /**
   * Count the configured bindings visible to a given instance
   * @param rsh   - Runtime Service Handle
   * @param processGroup - the process group
   * @param instanceId - The server instance id
   * @return - number of bindings
   * @throws RuntimeServiceException
   */
  public int getNumBindings(RuntimeServiceHandle rsh,
                                    String processGroup,
                                    String instanceId)
  throws RuntimeServiceException
  {
    final String methodName = "getNumBindings";

    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder();
      sbtr.append("processGroup=").append(processGroup);
      sbtr.append(", instanceId=").append(instanceId);
      tracer().entering(TRC_CLASS_NAME,"getNumBindings",sbtr.toString());
    }

    HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt      = null;
    ResultSet           rset       = null;
    int                 numBindings = 0;
    // A COUNT query, so exactly one row comes back even when nothing matches, giving 0.
    String stmtStr = SELECT_ALL_INSTANCE_BINDINGS;

    try
    {
      /*
       *  Create and prepare DB statement
       */
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      // Same four-value order as WHERE_ALL_SCOPES: isolation group, process group, process group,
      // instance id.
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, processGroup);
      pstmt.setString(++paramIdx, processGroup);
      pstmt.setString(++paramIdx, instanceId);


      rset=pstmt.executeQuery();

      /*
       *  Read the count
       */
      if (null != rset)
      {
        // The loop keeps the last value read. With the single COUNT row that is the total number
        // of visible bindings.
        while (rset.next())
        {
          Integer bindCount = rset.getInt("bind_count");
          numBindings = bindCount.intValue();
        }
      }
    }
    catch (SQLException sqle)
    {
      if (tracer().isLoggable(Level.FINE))
      {
        tracer().logp(Level.FINE, TRC_CLASS_NAME, "getNumBindings",
                      sqle,
                      "Getting binding count for group {0}, instance {1}", 
                      processGroup, instanceId);
      }
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "getNumBindings", sqle);

      String exm = essMessages().exmRtjiWaAccessBindingsErr(sqle);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(rset, pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"getNumBindings",
                       Integer.valueOf(numBindings));
    }
    return numBindings;
  }

  /**
   * Get map of server instances and the number of configured bindings
   * for each in a given process group.
   * @param rsh   - Runtime Service Handle
   * @param processGroup - the process group
   * @return - map of instance ids and binding counts
   * @throws RuntimeServiceException
   */
  public Map<String,Integer> getNumServerBindingsPerInstance
                                           (RuntimeServiceHandle rsh,
                                            String processGroup)
  throws RuntimeServiceException
  {
    final String methodName = "getNumBindingsPerInstance";

    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME,"getNumBindingsPerInstance",processGroup);
    }

    HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt      = null;
    ResultSet           rset       = null;
    HashMap<String,Integer> countMap = new HashMap<String,Integer>();


    // Counts are reported for live instances only, and a live instance with no bindings appears
    // with 0.
    String stmtStr = INSTANCE_BINDING_COUNT;

    try
    {
      /*
       *  Create and prepare DB statement
       */
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      // The isolation group and process group are bound twice: first for the ess_coord subquery,
      // then for the configured_bindings count subquery.
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, processGroup);
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, processGroup);


      rset=pstmt.executeQuery();

      /*
       *  Build instanceId to count map
       */
      if (null != rset)
      {
        // The ess_coord subquery is DISTINCT and the counts are grouped by instance_id, so each
        // instance id appears once and no map entry is overwritten.
        while (rset.next())
        {
          String instanceId = rset.getString("instance_id");
          Integer bindCount = rset.getInt("bind_count");
          countMap.put(instanceId, bindCount);
        }
      }
    }
    catch (SQLException sqle)
    {
      if (tracer().isLoggable(Level.FINE))
      {
        tracer().logp(Level.FINE, TRC_CLASS_NAME, "getNumBindingsPerInstance",
                      sqle,
                      "Getting binding count for group {0}", 
                      processGroup);
      }
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "getNumBindingsPerInstance", sqle);

      String exm = essMessages().exmRtjiWaAccessBindingsErr(sqle);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(rset, pstmt);
    }

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(400);
      Set<String> ids = countMap.keySet();
      for(String id:ids)
      {
        sbtr.append("instanceId=").append(id);
        sbtr.append(",  #bindings=").append(countMap.get(id));
        sbtr.append("\n");
      }
      tracer().exiting(TRC_CLASS_NAME,"getNumBindingsPerInstance",sbtr.toString());
    }
    return countMap;
  }


  /**
   * Get the set of operative binding objects
   * @param rsh             - Runtime Service Handle
   * @param processGroup    - The process group or null
   * @param instanceId      - The server instance id or null for all instances
   * @param includeSelector - If true include seletctor
   * @return - list of binding objects
   * @throws RuntimeServiceException
   */
  public List<RtBinding> getOperativeBindings(RuntimeServiceHandle rsh,
                                              String processGroup,
                                              String instanceId,
                                              boolean includeSelector)
  throws RuntimeServiceException
  {
    final String methodName = "getOperativeBindings";

    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder();
      sbtr.append("processGroup=").append(processGroup);
      sbtr.append(", instanceId=").append(instanceId);
      tracer().entering(TRC_CLASS_NAME,"getOperativeBindings",sbtr.toString());
    }

    HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt      = null;
    ResultSet           rset       = null;
    ArrayList<RtBinding>bindingsList = new ArrayList<RtBinding>();

    String stmtStr = SELECT_OPERATIVE_BINDINGS;
    // Precedence is instance id, then process group, then the whole isolation group. When an
    // instance id is given, the process group argument is ignored.
    if ( null != instanceId)
    {
      stmtStr = stmtStr + WHERE_INSTANCE;
    }
    else if (null != processGroup)
    {
      stmtStr = stmtStr + WHERE_GROUP;
    }
    else
    {
      stmtStr = stmtStr + WHERE_ISOLATION_GROUP;
    }

    try
    {
      /*
       *  Create and prepare DB statement
       */
      pstmt = h.createPreparedStatement(stmtStr);
      // The isolation group is always the first parameter. A second is bound only in the first two
      // branches, matching the appended WHERE clause.
      int paramIdx = 0;
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      if ( null != instanceId)
      {
        pstmt.setString(++paramIdx, instanceId);
      }
      else if (null != processGroup)
      {
        pstmt.setString(++paramIdx, processGroup);
      }

      rset=pstmt.executeQuery();

      /*
       *  Build Binding objects
       */
      if (null != rset)
      {
        while (rset.next())
        {
          // With includeSelector false the selector column is still fetched by the query, but it
          // is left null in the RtBinding.
          RtBinding binding = getAsOperativeBinding(rset, includeSelector);
          bindingsList.add(binding);
        }
      }
    }
    catch (SQLException sqle)
    {
      if (tracer().isLoggable(Level.FINE))
      {
        tracer().logp(Level.FINE, TRC_CLASS_NAME, "getOperativeBindings",
                      sqle,
                      "Getting bindings for group {0}, instance {1}", 
                      processGroup, instanceId);
      }
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "getOperativeBindings", sqle);

      String exm = essMessages().exmRtjiWaAccessBindingsErr(sqle);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(rset, pstmt);
    }

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(400);
      for(RtBinding binding:bindingsList)
      {
        sbtr.append(binding.toString());
        sbtr.append("\n");
      }
      tracer().exiting(TRC_CLASS_NAME,"getOperativeBindings",sbtr.toString());
    }
    return bindingsList;
  }

  /**
   * Get active workshift for the WorkAssignment from the operative_bindings
   * @param rsh   - database handle
   * @param waId  - Work Assignment Id
   * @return id   - Workshift id
   * @throws EssCoreException
   */
  public MetadataObjectId getActiveWorkshift(RuntimeServiceHandle rsh,
                                    MetadataObjectId waId)
      throws  EssCoreException
  {
    final String methodName = "getActiveWorkshift";

    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder();
      sbtr.append("\nwaId=").append(waId);
      sbtr.append("\nprocessGroup=").append(super.getProcessGroup());
      tracer().entering(TRC_CLASS_NAME,"getActiveWorkshift",sbtr.toString());
    }

    HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt      = null;
    ResultSet           rset       = null;
    MetadataObjectId activeWorkshiftId
                 = null;

    // Not filtered by instance or process group. An active row for the work assignment on any
    // instance of the isolation group can answer.
    String stmtStr = SELECT_ACTIVE_OPERATIVE_BINDING_ISOLATION_GROUP;

    try
    {
      /*
       *  Create and prepare DB statement
       */
      pstmt = h.createPreparedStatement(stmtStr);
      String waIdStr = RtsUtil.metadataIdToString(waId);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, waIdStr);

      rset=pstmt.executeQuery();

      /*
       *  Make sure active record exists
       */
      if (null != rset && rset.next())
      {
        // Only the first active row is read. The result stays null when the work assignment has no
        // active operative binding.
        activeWorkshiftId = RtsUtil.getFieldAsMetadataId(rset, "workshift" );
      }
    }
    catch (SQLException sqle)
    {
      if (tracer().isLoggable(Level.FINE))
      {
        tracer().logp(Level.FINE, TRC_CLASS_NAME, "getActiveWorkshift", sqle,
                      "Getting active workshift for {0}", waId.toString());
      }
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "getActiveWorkshift", sqle);

      String exm = essMessages().exmRtjiWaAccessBindingsErr(sqle);
      // Unlike most lookups here, this method signals database failure with EssCoreException
      // rather than RuntimeServiceException.
      throw new EssCoreException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(rset, pstmt);
    }

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(400);
      sbtr.append("\nwaId = ").append(waId);
      sbtr.append("\nactiveWorkshiftId = ").append(activeWorkshiftId);
      tracer().exiting(TRC_CLASS_NAME,"getActiveWorkshift",sbtr.toString());
    }
    return activeWorkshiftId;
  }


  /**
   * Get the set of inactive binding objects for an instance
   * @param rsh        - Runtime Service Handle
   * @param instanceId - The server instance id
   * @return - list of inactive binding objects
   * @throws RuntimeServiceException
   */
  public List<InactiveBinding> getInactiveOperativeBindings
                                            (RuntimeServiceHandle rsh,
                                             String instanceId)
  throws RuntimeServiceException
  {
    final String methodName = "getInactiveOperativeBindings";

    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME,"getInactiveOperativeBindings",instanceId);
    }

    HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt      = null;
    ResultSet           rset       = null;
    ArrayList<InactiveBinding>bindingsList = new ArrayList<InactiveBinding>();

    // Two placeholders, isolation group and the caller's instance id. The container's own instance
    // is not substituted.
    String stmtStr = SELECT_INACTIVE_OPERATIVE_BINDINGS;

    try
    {
      /*
       *  Create and prepare DB statement
       */
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, instanceId);

      rset=pstmt.executeQuery();

      /*
       *  Build Inactive binding objects
       */
      if (null != rset)
      {
        while (rset.next())
        {
          // Each row yields an InactiveBinding holding the work assignment, its expiry calendar
          // and its workshift.
          InactiveBinding binding = getAsInactiveOperativeBinding(rset);
          bindingsList.add(binding);
        }
      }
    }
    catch (SQLException sqle)
    {
      if (tracer().isLoggable(Level.FINE))
      {
        tracer().logp(Level.FINE, TRC_CLASS_NAME, "getInactiveOperativeBindings",
                      sqle,
                      "Getting bindings for instance {0}", instanceId);
      }
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "getInactiveOperativeBindings", sqle);

      String exm = essMessages().exmRtjiWaAccessBindingsErr(sqle);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(rset, pstmt);
    }

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(400);
      for(InactiveBinding binding:bindingsList)
      {
        sbtr.append(binding.toString());
        sbtr.append("\n");
      }
      tracer().exiting(TRC_CLASS_NAME,"getInactiveOperativeBindings",sbtr.toString());
    }
    return bindingsList;
  }

  /**
   * Remove all operative bindings for an instance
   * from operative_bindings
   * @param rsh             - database handle
   * @param isolationGroup  - use this isolation group if not null else use default
   * @param instanceId      - use this instanceId if not null else use default
   * @throws RuntimeServiceException
   */
  public void removeOperativeBindings(RuntimeServiceHandle rsh,
                                      String isolationGroup,
                                      String instanceId)
      throws  RuntimeServiceException
  {
    final String methodName = "removeOperativeBindings";

    // Entry and exit tracing here is gated on FINEST, not FINER.
    boolean logEnterExit = tracer().isLoggable(Level.FINEST);
    // A null argument falls back to the container's own value, so one call can clear another
    // instance's rows or this one's.
    String actualIsolationGroup = (null != isolationGroup) ?
                      isolationGroup : super.getIsolationGroup();
    String actualInstanceId = (null != instanceId) ?
        instanceId : super.getInstanceId();

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(300);
      sbtr.append("isolationGroup=").append(actualIsolationGroup);
      sbtr.append(", instanceId=").append(actualInstanceId);
      tracer().entering(TRC_CLASS_NAME,"removeOperativeBindings",sbtr.toString());
    }

    HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt      = null;

    try
    {
      /*
       *  Create and prepare DB statement
       */
      pstmt = h.createPreparedStatement(DELETE_OPERATIVE_BINDINGS);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, actualIsolationGroup);
      pstmt.setString(++paramIdx, actualInstanceId);

      // The delete count is ignored. Removing zero rows completes normally.
      pstmt.executeUpdate();
   }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "removeOperativeBindings", sqle);

      String exm = essMessages().exmRtjiWaAccessBindingsErr(sqle);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"removeOperativeBindings");
    }
  }

  /**
   * Add operative binding for an instance to operative_bindings
   * @param rsh  - database handle
   * @param binding - The binding to set
   * @throws RuntimeServiceException
   */
  public void addOperativeBinding(RuntimeServiceHandle rsh,
                                  RtBinding binding)
      throws  RuntimeServiceException
  {
    final String methodName = "addOperativeBinding";

    boolean logEnterExit = tracer().isLoggable(Level.FINEST);

    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME,"addOperativeBinding",binding.toString());
    }

    HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt      = null;

    try
    {
      pstmt = h.createPreparedStatement(INSERT_OPERATIVE_BINDING);

      // Only the work assignment and exclusivity come from the binding. Its process group and
      // instance fields are not used.
      String waMidStr = RtsUtil.metadataIdToString(binding.getWaMid());
      String exclStr  = RtsUtil.booleanToYN(binding.isExclusive());

      /*
       *  Create and prepare DB statement
       */
      int paramIdx = 0;
      // Rows are always written under this container's isolation group, process group and
      // instance.
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, super.getProcessGroup());
      pstmt.setString(++paramIdx, super.getInstanceId());
      pstmt.setString(++paramIdx, waMidStr);
      pstmt.setString(++paramIdx, exclStr);

      pstmt.executeUpdate();

    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "addOperativeBinding", sqle);

      String exm = essMessages().exmRtjiWaAccessBindingsErr(sqle);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"addOperativeBinding");
    }
  }


  /**
   * Count the configured bindings of the WorkAssignment in the given mode
   * in this process group
   * @param rsh          - The runtime service handle
   * @param waMid        - id of the WorkAssignment
   * @param isExclusive  - Test for exclusive or concurrent
   * @throws RuntimeServiceException
   */
  public int numConfiguredBindingsInMode(RuntimeServiceHandle rsh,
                                 MetadataObjectId waMid,
                                 boolean isExclusive
                                )
    throws RuntimeServiceException
  {
    final String methodName = "numConfiguredBindingsInMode";

    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    final String waMidStr = RtsUtil.metadataIdToString(waMid);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(500);
      sbtr.append("waMid=").append(waMidStr);
      sbtr.append(", isExclusive=").append(isExclusive);
      tracer().entering(TRC_CLASS_NAME,"numConfiguredBindingsInMode",sbtr.toString());
    }

    HandleImpl       h    = (HandleImpl)     rsh;
    PreparedStatement pstmt = null;
    ResultSet         rset  = null;

    int numBindings = 0;

    String stmtStr = SELECT_CONFIGURED_BINDING_MODE_PROCESS_GROUP;
    // The mode is matched as the 'Y'/'N' string stored in isexclusive. For example, true binds
    // 'Y'.
    String exclStr = RtsUtil.booleanToYN(isExclusive);
    try
      {
        pstmt = h.createPreparedStatement(stmtStr);
        /*
         *  Create and prepare DB statement
         */
        int paramIdx = 0;
        pstmt.setString(++paramIdx, super.getIsolationGroup());
        pstmt.setString(++paramIdx, super.getProcessGroup());
        pstmt.setString(++paramIdx, waMidStr);
        pstmt.setString(++paramIdx, exclStr);

        rset = pstmt.executeQuery();

        // Counts rows by iterating. Each returned row is one instance's, or the group's, binding
        // of the work assignment in the requested mode.
        while (null != rset && rset.next())
        {
          numBindings += 1;
        }
      }
      catch (SQLException sqle)
      {
        if (tracer().isLoggable(Level.FINE))
        {
          tracer().logp(Level.FINE, TRC_CLASS_NAME, "numConfiguredBindingsInMode", sqle,
                        "Getting bindings for process group {0}",
                        super.getProcessGroup());
        }
        traceSQLException(Level.FINE, TRC_CLASS_NAME, "numConfiguredBindingsInMode", sqle);

        String exm = essMessages().exmRtjiWaAccessBindingsErr(sqle);
        throw new RuntimeServiceException(exm, sqle);
      }
      finally
      {
        sqlCloseLogError(rset, pstmt);
      }

      if (logEnterExit)
      {
        tracer().exiting(TRC_CLASS_NAME,"numConfiguredBindingsInMode",
                         Integer.valueOf(numBindings));
      }
      return numBindings;
  }


  /**
   * Get list of instances with a configured binding for a given WorkAssignment
   * @param rsh        - Runtime Service Handle
   * @param workAssignmentId   - The WorkAssignment id
   * @return - list of instance names
   * @throws RuntimeServiceException
   */
  public List<String> getInstancesWithBinding(RuntimeServiceHandle rsh,
                                          MetadataObjectId workAssignmentId)
  throws RuntimeServiceException
  {
    final String methodName = "getInstancesWithBinding";
    String workAssignmentIdStr = RtsUtil.metadataIdToString(workAssignmentId);

    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME,"getInstancesWithBinding",
                        workAssignmentIdStr);
    }

    HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt      = null;
    ResultSet           rset       = null;
    List<String>        instanceIds = new ArrayList<String>();


    // Isolation group and work assignment only, so every process group and scope contributes.
    String stmtStr = SELECT_INSTANCES_WITH_BINDING;

    try
    {
      /*
       *  Create and prepare DB statement
       */
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, workAssignmentIdStr);

      rset=pstmt.executeQuery();

      /*
       *  Build list
       */
      if (null != rset)
      {
        while (rset.next())
        {
          // Group and global rows add the 'ESS_Scope_AllInstances' sentinel. An instance with rows
          // in several process groups appears once per row.
          String instanceId = rset.getString("instance_id");
          instanceIds.add(instanceId );
        }
      }
    }
    catch (SQLException sqle)
    {
      if (tracer().isLoggable(Level.FINE))
      {
        tracer().logp(Level.FINE, TRC_CLASS_NAME, "getInstancesWithBinding",
                      sqle,
                      "Getting bindings for {0}",
                      workAssignmentId.toString());
      }
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "getInstancesWithBinding", sqle);

      String exm = essMessages().exmRtjiWaAccessBindingsErr(sqle);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(rset, pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"getInstancesWithBinding",instanceIds);
    }
    return instanceIds;
  }

  /**
   * Update WorkAssignment selector string in operative binding.
   * @param rsh
   * @param waMid
   * @param selectorFragment
   * @throws EssCoreException
   */
  public void setOperativeBindingMisc(RuntimeServiceHandle rsh,
                                      MetadataObjectId waMid,
                                      String selectorFragment
                                      )
  throws EssCoreException
  {
    final String methodName  = "setOperativeBindingMisc";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    String waMidStr = RtsUtil.metadataIdToString(waMid);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(500);
      sbtr.append("instance=").append(super.getInstanceId());
      sbtr.append(", waMid=").append(waMidStr);
      sbtr.append(", selector=").append(selectorFragment);
      tracer().entering(TRC_CLASS_NAME,"setOperativeBindingMisc",sbtr.toString());
    }

    HandleImpl       h    = (HandleImpl)     rsh;
    PreparedStatement pstmt = null;

    // Only this container's instance row for the work assignment is changed.
    final String instanceId = super.getInstanceId();

    String stmtStr = SET_OPERATIVE_BINDING_MISC;
    try
    {
      /*
       *  Create and prepare DB statement
       */
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      // The selector is bound first to match the SET clause, then isolation group, instance id and
      // work assignment id.
      pstmt.setString(++paramIdx, selectorFragment);
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, instanceId);
      pstmt.setString(++paramIdx, waMidStr);

      // An update that matches no row completes without error.
      pstmt.executeUpdate();
    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "setOperativeBindingMisc", sqle);

      String exm = essMessages().exmRtjiWaAccessBindingsErr(sqle);
      throw new EssCoreException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"setOperativeBindingMisc");
    }
  }



  /**
   * Update an operative binding with workshift state
   */
  public void setOperativeBindingActive(RuntimeServiceHandle rsh,
                                        MetadataObjectId waMid,
                                        boolean isActive,
                                        long validUntil,
                                        MetadataObjectId wsMid)
  throws RuntimeServiceException
  {
    final String methodName  = "setOperativeBindingActive";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    String  waMidStr     = RtsUtil.metadataIdToString(waMid);
    String  wsMidStr     = RtsUtil.metadataIdToString(wsMid);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(500);
      sbtr.append("instance=").append(super.getInstanceId());
      sbtr.append(", waMid=").append(waMidStr);
      sbtr.append(", isActive=").append(isActive);
      sbtr.append(", validUntil=");
      sbtr.append(", wsMid=").append(wsMidStr);
      sbtr.append((new Date(validUntil)).toString());
      tracer().entering(TRC_CLASS_NAME,"setOperativeBindingActive",sbtr.toString());
    }

    HandleImpl       h    = (HandleImpl)     rsh;
    PreparedStatement pstmt = null;

    // Both statements take the same five parameters, so the choice only changes the isactive value
    // written.
    String stmtStr = SET_OPERATIVE_BINDING_ACTIVE;
    if (!isActive)
    {
      stmtStr = SET_OPERATIVE_BINDING_INACTIVE;
    }
    try
    {
      /*
       *  Create and prepare DB statement
       */
      pstmt = h.createPreparedStatement(stmtStr);
      // validUntil is epoch milliseconds. It is bound through RtsUtil.sqlReferenceCalendar(), so
      // the stored wall-clock value is expressed in that calendar's zone and not the JVM default.
      Timestamp expires = new Timestamp(validUntil);
      int paramIdx = 0;
      pstmt.setTimestamp(++paramIdx, expires, RtsUtil.sqlReferenceCalendar());
      pstmt.setString(++paramIdx,    wsMidStr);
      pstmt.setString(++paramIdx,    super.getIsolationGroup());
      pstmt.setString(++paramIdx,    super.getInstanceId());
      pstmt.setString(++paramIdx,    waMidStr);

      // The update row count is not checked. A missing operative row completes silently.
      pstmt.executeUpdate();
     }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "setOperativeBindingActive", sqle);

      String exm = essMessages().exmRtjiWaAccessBindingsErr(sqle);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"setOperativeBindingActive");
    }
  }

  /**
   * Count the configured bindings for a WorkAssignment across all instances
   */
  public int getBoundCount(RuntimeServiceHandle rsh,
                                  MetadataObjectId waMid)
  throws RuntimeServiceException
  {
    final String methodName  = "getBoundCount";
    boolean logEnterExit = tracer().isLoggable(Level.FINEST);
    String    waMidStr     = RtsUtil.metadataIdToString(waMid);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(300);
      sbtr.append(" wa=").append(waMidStr);
      tracer().entering(TRC_CLASS_NAME,"getBoundCount",sbtr.toString());
    }

    HandleImpl       h    = (HandleImpl)     rsh;
    PreparedStatement pstmt = null;
    ResultSet         rset  = null;
    int               count = 0;


    // Counts every configured row of the work assignment in the isolation group, across process
    // groups, instances and scopes.
    String strStmt = SELECT_CONFIGURED_BINDINGS_ISOLATION_GROUP;

    try
    {
      /*
       * Create and prepare DB statement
       */
      pstmt = h.createPreparedStatement(strStmt);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, waMidStr);

      rset = pstmt.executeQuery();

      /*
       * Count bindings
       */
      while (rset.next())
      {
        // For example, a global row plus server rows on two instances gives a count of 3.
        count += 1;
      }
    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "getBoundCount", sqle);
      String exm = essMessages().exmRtjiWaAccessBindingsErr(sqle);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(rset, pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"getBoundCount", Integer.valueOf(count));
    }
    return count;
  }


  /**
   * Test if there is an existing configured binding for the WorkAssignment
   * in the given scope.
   */
  public boolean existsScopedConfigBinding(RuntimeServiceHandle rsh,
                                        MetadataObjectId waMid,
                                        Binding.BindingScope scope)
  throws RuntimeServiceException
  {
    final String methodName  = "existsScopedConfiguredBinding";
    boolean logEnterExit = tracer().isLoggable(Level.FINEST);
    String  waMidStr     = RtsUtil.metadataIdToString(waMid);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(300);
      sbtr.append(" wa=").append(waMidStr);
      tracer().entering(TRC_CLASS_NAME,"existsScopedConfiguredBinding",sbtr.toString());
    }

    HandleImpl       h    = (HandleImpl)     rsh;
    PreparedStatement pstmt = null;
    ResultSet         rset  = null;
    int               count   = 0;


    String strStmt = null;
    // Process group and instance are always the two sentinels. Each scope's SQL compares them with
    // = or <> to select only rows stored at that scope.
    String isolationGroup = super.getIsolationGroup();
    String processGroup   = "ESS_Scope_AllGroups";
    String instanceId     = "ESS_Scope_AllInstances";
    // Server, Group and Global each pick one of the three EXISTS queries.
    switch (scope)
    {
      case Server:
      {
        strStmt = SELECT_CONFIG_BINDING_EXISTS_SERVER_SCOPE;
        break;
      }

      case Group:
      {
        strStmt = SELECT_CONFIG_BINDING_EXISTS_GROUP_SCOPE;
        break;
      }

      case Global:
        strStmt = SELECT_CONFIG_BINDING_EXISTS_GLOBAL_SCOPE;
        break;

      default:
        break;
    }

    try
    {
      /*
       * Create and prepare DB statement
       */
      pstmt = h.createPreparedStatement(strStmt);
      int paramIdx = 0;
      // The work assignment id is the first placeholder in these three queries, unlike most others
      // here where the isolation group comes first.
      pstmt.setString(++paramIdx, waMidStr);
      pstmt.setString(++paramIdx, isolationGroup);
      pstmt.setString(++paramIdx, processGroup);
      pstmt.setString(++paramIdx, instanceId);


      rset = pstmt.executeQuery();

      /*
       * Count bindings
       */
      while (rset.next())
      {
        count += 1;
      }
    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "existsScopedConfiguredBinding", sqle);

      String exm = essMessages().exmRtjiWaAccessBindingsErr(sqle);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(rset, pstmt);
    }

    // True when at least one row of the requested scope exists. For example, a single (PG1, inst1)
    // row makes Server true and Group false.
    boolean exists = (count > 0);
    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"existsScopedConfiguredBinding", Boolean.valueOf(exists));
    }
    return exists;
  }



  /**
   * Does this server instance have an exclusive operative binding?
   */
  public boolean hasExclusiveOperativeBindings(RuntimeServiceHandle rsh,
                                               String isolationGroup,
                                               String instanceId)
  throws RuntimeServiceException
  {
    final String methodName = "hasExclusiveOperativeBindings";

    boolean logEnterExit = tracer().isLoggable(Level.FINEST);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(300);
      sbtr.append("instanceId=").append(instanceId);
      tracer().entering(TRC_CLASS_NAME,"hasExclusiveOperativeBindings",sbtr.toString());
    }

    HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt      = null;
    ResultSet           rset       = null;
    boolean             hasExclusive   = false;

    // A null isolation group falls back to the container's. The instance id is always taken from
    // the caller.
    String actualIsolationGroup = (null != isolationGroup) ?
                isolationGroup : super.getIsolationGroup();
    // Read only for the FINE message logged when the query fails.
    String processGroup = super.getProcessGroup();
    String stmtStr = SELECT_OPERATIVE_EXCLUSIVE_BINDINGS;

    try
    {
      /*
       *  Create and prepare DB statement
       */
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, actualIsolationGroup);
      pstmt.setString(++paramIdx, instanceId);

      rset=pstmt.executeQuery();

      /*
       *  Does a binding for this instance exist
       */
      if (null != rset && rset.next())
      {
        // The first returned row is enough. The remaining rows are not read.
        hasExclusive = true;
      }
    }
    catch (SQLException sqle)
    {
      if (tracer().isLoggable(Level.FINE))
      {
        tracer().logp(Level.FINE, TRC_CLASS_NAME, "hasExclusiveOperativeBindings",
                      sqle,
                      "Getting bindings for instance {0}, group {1}", 
                      instanceId, processGroup);
      }
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "hasExclusiveOperativeBindings", sqle);

      String exm = essMessages().exmRtjiWaAccessBindingsErr(sqle);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(rset, pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"hasExclusiveOperativeBindings");
    }
    return hasExclusive;
  }

  /**
   * Does this server instance have an exclusive configured binding?
   */
  public boolean hasExclusiveConfiguredBindings(RuntimeServiceHandle rsh,
                                                String instanceId
                                               )
  throws RuntimeServiceException
  {
    final String methodName = "hasExclusiveConfiguredBindings";

    boolean logEnterExit = tracer().isLoggable(Level.FINEST);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(300);
      sbtr.append("instanceId=").append(instanceId);
      tracer().entering(TRC_CLASS_NAME,"hasExclusiveConfiguredBindings",sbtr.toString());
    }

    HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt      = null;
    ResultSet           rset       = null;
    boolean             hasExclusive   = false;

    // Matches the instance id exactly. Group and global rows are reached only when the caller
    // passes the sentinel.
    String stmtStr = SELECT_EXCLUSIVE_CONFIGURED_BINDINGS;
    String isolationGroup = super.getIsolationGroup();
    String processGroup = super.getProcessGroup();

    try
    {
      /*
       *  Create and prepare DB statement
       */
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, isolationGroup);
      pstmt.setString(++paramIdx, instanceId);

      rset=pstmt.executeQuery();

      /*
       *  Does a binding for this instance exist
       */
      if (null != rset && rset.next())
      {
        // Any returned row makes the answer true.
        hasExclusive = true;
      }
    }
    catch (SQLException sqle)
    {
      if (tracer().isLoggable(Level.FINE))
      {
        tracer().logp(Level.FINE, TRC_CLASS_NAME, "hasExclusiveConfiguredBindings",
                      sqle,
                      "Getting bindings for instance {0}, group {1}", 
                      instanceId, processGroup);
      }
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "hasExclusiveConfiguredBindings", sqle);

      String exm = essMessages().exmRtjiWaAccessBindingsErr(sqle);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(rset, pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"hasExclusiveConfiguredBindings", Boolean.valueOf(hasExclusive));
    }
    return hasExclusive;
  }

  /**
   * Inserts one configured binding row. The stored process group and instance depend on the
   * binding's scope, and a duplicate row is reported as AlreadyExistsException.
   */
  public void addConfiguredBinding(RuntimeServiceHandle rsh,
                                   RtBinding binding)
  throws RuntimeServiceException, AlreadyExistsException
  {
    final String methodName = "addConfiguredBinding";

    boolean logEnterExit = tracer().isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(500);
      sbtr.append("binding=").append(binding.toString());
      sbtr.append("\n");
      tracer().entering(TRC_CLASS_NAME,"addConfiguredBinding",sbtr.toString());
    }

    HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt      = null;

    String waMidStr = RtsUtil.metadataIdToString(binding.getWaMid());
    String exclStr  = RtsUtil.booleanToYN(binding.isExclusive());
    // The specialization Document is serialised to bytes, which are bound with setBytes into the
    // specialization column.
    byte[] specBytes = RtsUtil.documentToBytes(binding.getSpecialization());
    String enabledStr = RtsUtil.booleanToYN(binding.isEnabled());
    String processGroup = super.getProcessGroup();
    String instanceId   = super.getInstanceId();
    // Scope is encoded in the key. For this container at PG1/inst1, Global stores (AllGroups,
    // AllInstances), Group stores (PG1, AllInstances), and Server keeps (PG1, inst1).
    if (Binding.BindingScope.Global == binding.getBindingScope())
    {
      processGroup = "ESS_Scope_AllGroups";
      instanceId   = "ESS_Scope_AllInstances";
    }
    else if (Binding.BindingScope.Group == binding.getBindingScope())
    {
      instanceId   = "ESS_Scope_AllInstances";
    }

    try
    {
      pstmt = h.createPreparedStatement(INSERT_CONFIGURED_BINDING);

      /*
       *  Create and prepare DB statement
       */
      int paramIdx = 0;
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, processGroup);
      pstmt.setString(++paramIdx, instanceId);
      pstmt.setString(++paramIdx, waMidStr);
      pstmt.setString(++paramIdx, exclStr);
      pstmt.setBytes (++paramIdx, specBytes);
      pstmt.setString(++paramIdx, enabledStr);

      pstmt.executeUpdate();

    }
    catch (SQLException sqle)
    {
      if (tracer().isLoggable(Level.FINE))
      {
        tracer().logp(Level.FINE, TRC_CLASS_NAME, "addConfiguredBinding",
                      sqle.getMessage());
      }
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "addConfiguredBinding", sqle);

      // Vendor error code 1 becomes AlreadyExistsException naming the work assignment, with the
      // SQLException kept as its cause. Any other code becomes RuntimeServiceException.
      int errorCode =  sqle.getErrorCode();
      // Unique constraint violation
      if (errorCode == 1)
      {
        String exm = essMessages().exmRtjiBindingAlreadyExists(waMidStr);
        throw new AlreadyExistsException(exm, sqle);
      }
      else
      {
        String exm = essMessages().exmRtjiWaAccessBindingsErr(sqle);
        throw new RuntimeServiceException(exm, sqle);
      }
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"addConfiguredBinding");
    }
  }

  /**
   * Change the mode of an existing binding
   * @param rsh
   * @param bindingName
   * @param isExclusive
   * @param instanceId
   * @param processGroup
   * @throws RuntimeServiceException
   */
  public void changeBindingMode(RuntimeServiceHandle rsh,
                                MetadataObjectId bindingName,
                                boolean isExclusive,
                                String instanceId,
                                String processGroup
                                )
  throws NotFoundException, RuntimeServiceException
  {
    final String methodName = "changeBindingMode";

    boolean logEnterExit = tracer().isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(300);
      sbtr.append("waMid=").append(bindingName);
      sbtr.append(", isExclusive=").append(isExclusive);
      tracer().entering(TRC_CLASS_NAME,"changeBindingMode",sbtr.toString());
    }

    HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt      = null;
    int             executeRet = -1;

    // Keys are matched exactly. A group-scoped row needs instanceId 'ESS_Scope_AllInstances', and
    // a global row needs both sentinels.
    String stmtStr = UPDATE_BINDING_MODE;
    try
    {
      /*
       *  Create and prepare DB statement
       */
      pstmt = h.createPreparedStatement(stmtStr);
      String exclStr = RtsUtil.booleanToYN(isExclusive);
      String waMidStr = RtsUtil.metadataIdToString(bindingName);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, exclStr);
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, processGroup);
      pstmt.setString(++paramIdx, instanceId);
      pstmt.setString(++paramIdx, waMidStr);

      executeRet = pstmt.executeUpdate();
      // Any count other than one, zero or several, raises NotFoundException. It is not an
      // SQLException, so it passes the catch below while finally still closes the statement.
      if (executeRet != 1)
      {
        String exm = essMessages().exmRtjiBindingNotFound(waMidStr);
        NotFoundException ex = new NotFoundException(exm);
        if (tracer().isLoggable(Level.FINE))
        {
          tracer().throwing(TRC_CLASS_NAME, "changeBindingMode", ex);
        }
        throw ex;
      }
    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "changeBindingMode", sqle);
      String errMsg = essMessages().exmRtjiWaAccessBindingsErr(sqle);
      throw new RuntimeServiceException(errMsg, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"changeBindingMode");
    }
  }

  /**
   * Update the specialization and enabled state of a configured binding
   */
  public void updateConfiguredBinding(RuntimeServiceHandle rsh,
                                      MetadataObjectId bindingName,
                                      Document specDoc,
                                      boolean isEnabled
                                      )
    throws RuntimeServiceException, NotFoundException
  {
    final String methodName = "updateConfiguredBinding";

    boolean logEnterExit = tracer().isLoggable(Level.FINER);

    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME,"updateConfiguredBinding",bindingName.toString());
    }

    HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt      = null;
    int             executeRet = -1;
    String processGroup = super.getProcessGroup();

    String stmtStr = UPDATE_CONFIGURED_BINDING;
    try
    {
      /*
       *  Create and prepare DB statement
       */
      pstmt = h.createPreparedStatement(stmtStr);

      String waMidStr = RtsUtil.metadataIdToString(bindingName);
      byte[] specBytes = RtsUtil.documentToBytes(specDoc);
      String enabledStr = RtsUtil.booleanToYN(isEnabled);
      int paramIdx = 0;
      // Binding order: specialization bytes, enabled flag, then the five visible-scope values
      // ending with the work assignment id.
      pstmt.setBytes(++paramIdx,  specBytes);
      pstmt.setString(++paramIdx, enabledStr);
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, processGroup);
      pstmt.setString(++paramIdx, processGroup);
      pstmt.setString(++paramIdx, super.getInstanceId());
      pstmt.setString(++paramIdx, waMidStr);

      executeRet = pstmt.executeUpdate();
      // A count of 0, or 2 when the work assignment is bound at two visible scopes, raises
      // NotFoundException after the UPDATE has already executed.
      if (executeRet != 1)
      {
        String exm = essMessages().exmRtjiBindingNotFound(waMidStr);
        NotFoundException ex = new NotFoundException(exm);
        if (tracer().isLoggable(Level.FINE))
        {
          tracer().throwing(TRC_CLASS_NAME, "updateConfiguredBinding", ex);
        }
        throw ex;
      }
    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "updateConfiguredBinding", sqle);
      String errMsg = essMessages().exmRtjiWaAccessBindingsErr(sqle);
      throw new RuntimeServiceException(errMsg, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"updateConfiguredBinding");
    }
  }

  /**
   * Runs LOCK TABLE through executeUpdate. The exclusive lock lasts until the transaction on this
   * handle commits or rolls back, and it serialises other writers of configured_bindings until
   * then.
   */
  public void lockConfiguredBindings(RuntimeServiceHandle rsh)
  throws RuntimeServiceException
  {
    final String methodName = "lockConfiguredBindings";

    boolean logEnterExit = tracer().isLoggable(Level.FINER);

    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME,"lockConfiguredBindings");
    }

    HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt      = null;

    try
    {
      /*
       *  Create and prepare DB statement
       */
      pstmt = h.createPreparedStatement(LOCK_CONFIGURED_BINDINGS_TABLE);
      pstmt.executeUpdate();
    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "lockConfiguredBindings", sqle);
      String errMsg = essMessages().exmRtjiWaAccessBindingsErr(sqle);
      throw new RuntimeServiceException(errMsg, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"lockConfiguredBindings");
    }
  }

  /**
   * Deletes the work assignment's configured rows visible to this instance. NotFoundException is
   * raised unless exactly one row was removed.
   */
  public void removeConfiguredBinding(RuntimeServiceHandle rsh,
                                      MetadataObjectId waMid)
  throws NotFoundException, RuntimeServiceException
  {
    final String methodName = "removeConfiguredBinding";

    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME,"removeConfiguredBinding",waMid.toString());
    }

    HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt      = null;
    int             executeRet = -1;
    String processGroup = super.getProcessGroup();

    try
    {
      /*
       *  Create and prepare DB statement
       */
      pstmt = h.createPreparedStatement(DELETE_CONFIGURED_BINDING);
      String waMidStr = RtsUtil.metadataIdToString(waMid);
      int paramIdx = 0;
      // Same five-value visible-scope order as the other single-binding statements: isolation
      // group, process group, process group, instance id, work assignment id.
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, processGroup);
      pstmt.setString(++paramIdx, processGroup);
      pstmt.setString(++paramIdx, super.getInstanceId());
      pstmt.setString(++paramIdx, waMidStr);

      executeRet = pstmt.executeUpdate();
      if (executeRet != 1)
      {
        String exm = essMessages().exmRtjiBindingNotFound(waMidStr);
        NotFoundException ex = new NotFoundException(exm);
        if (tracer().isLoggable(Level.FINE))
        {
          tracer().throwing(TRC_CLASS_NAME, "removeConfiguredBinding", ex);
        }
        throw ex;
      }
    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "removeConfiguredBinding", sqle);
      String errMsg = essMessages().exmRtjiWaAccessBindingsErr(sqle);
      throw new RuntimeServiceException(errMsg, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"removeConfiguredBinding");
    }
  }

  /**
   * Remove all configured_bindings for an isolationGroup
   */
  public void removeAllConfiguredBindings(RuntimeServiceHandle rsh
                                          )
  throws RuntimeServiceException
  {
    final String methodName = "removeAllConfiguredBindings";

    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME,"removeAllConfiguredBindings");
    }

    HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt      = null;

    // One placeholder. Every configured binding of the isolation group is removed, and zero rows
    // is not an error.
    String stmtStr = DELETE_CONFIGURED_BINDINGS;
    try
    {
      /*
       *  Create and prepare DB statement
       */
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, super.getIsolationGroup());

      pstmt.executeUpdate();
      }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "removeAllConfiguredBindings", sqle);

      String errMsg = essMessages().exmRtjiWaAccessBindingsErr(sqle);
      throw new RuntimeServiceException(errMsg, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"removeAllConfiguredBindings");
    }
  }


  /**
   * Get Configured Bindings for this instance
   * @param rsh         - Runtime Service Handle
   * @return - list of binding objects
   * @throws RuntimeServiceException
   */
  @SuppressWarnings("nls")
  public List<Binding>
         getManagementConfiguredBindings(RuntimeServiceHandle rsh)
  throws RuntimeServiceException
  {
    final String methodName = "getManagementConfiguredBindings";

    boolean logEnterExit = tracer().isLoggable(Level.FINER);

    // All three values are the container's own, so the list is what this instance sees: global,
    // its group's and its own server rows.
    String isolationGroup = super.getIsolationGroup();
    String processGroup   = super.getProcessGroup();
    String instanceId     = super.getInstanceId();

    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME,"getManagementConfiguredBindings");
    }

    HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt      = null;
    ResultSet           rset       = null;
    List<Binding>       bindingsList = new ArrayList<Binding>();


    String stmtStr = SELECT_INSTANCE_CONFIGURED_BINDINGS_AS_BINDING;

    try
    {
      /*
       *  Create and prepare DB statement
       */
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, isolationGroup);
      pstmt.setString(++paramIdx, processGroup);
      pstmt.setString(++paramIdx, processGroup);
      pstmt.setString(++paramIdx, instanceId);

      rset=pstmt.executeQuery();

      /*
       *  Build Binding objects
       */
      Binding binding = null;
      if (null != rset)
      {
        while (rset.next())
        {
          // Each management Binding carries this server's name from getServerName(), not the row's
          // instance_id, even for group and global rows.
          binding = getAsManagedBinding(rset);
          bindingsList.add(binding);
        }
      }
    }
    catch (SQLException sqle)
    {
      if (tracer().isLoggable(Level.FINE))
      {
        tracer().logp(Level.FINE, TRC_CLASS_NAME, "getManagementConfiguredBindings",
                      sqle,
                      "Getting configured Bindings for instance {0}",
                      instanceId);
      }
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "getManagementConfiguredBindings", sqle);

      String exm = essMessages().exmRtjiWaAccessBindingsErr(sqle);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(rset, pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"getManagementConfiguredBindings", bindingsList);
    }
    return bindingsList;
  }

  /**
   * Get an Configured Binding for a given instance
   * @param rsh      - Runtime Service Handle
   * @param waId     - The work assignment id
   * @throws RuntimeServiceException
   */
  @SuppressWarnings("nls")
  public Binding
         getManagementConfiguredBinding (RuntimeServiceHandle rsh, MetadataObjectId waId)
  throws RuntimeServiceException
  {
    final String methodName = "getManagementConfiguredBinding";

    boolean logEnterExit = tracer().isLoggable(Level.FINER);

    String isolationGroup = super.getIsolationGroup();
    String processGroup   = super.getProcessGroup();
    String instanceId     = super.getInstanceId();

    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME,"getManagementConfiguredBinding");
    }

    HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt      = null;
    ResultSet           rset       = null;
    Binding binding = null;

    // Five placeholders, the same visible-scope filter as the list query plus the work assignment
    // id.
    String stmtStr = SELECT_INSTANCE_CONFIGURED_BINDING_AS_BINDING;
    String waIdStr = RtsUtil.metadataIdToString(waId);

    try
    {
      /*
       *  Create and prepare DB statement
       */
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, isolationGroup);
      pstmt.setString(++paramIdx, processGroup);
      pstmt.setString(++paramIdx, processGroup);
      pstmt.setString(++paramIdx, instanceId);
      pstmt.setString(++paramIdx, waIdStr);

      rset=pstmt.executeQuery();

      /*
       *  Build Binding object
       */
      if (null != rset && rset.next())
      {
        // Only the first visible row is returned. The result is null when the work assignment has
        // no binding visible to this instance.
        binding = getAsManagedBinding(rset);
      }
    }
    catch (SQLException sqle)
    {
      if (tracer().isLoggable(Level.FINE))
      {
        tracer().logp(Level.FINE, TRC_CLASS_NAME, "getManagementConfiguredBinding",
                      sqle,
                      "Getting configured Bindings for instance {0}",
                      instanceId);
      }
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "getManagementConfiguredBinding", sqle);

      String exm = essMessages().exmRtjiWaAccessBindingsErr(sqle);
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(rset, pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"getManagementConfiguredBinding", binding);
    }
    return binding;
  }

  /**
   * Inserts the allocation row for a work assignment with only groupname and workassignment set. A
   * duplicate becomes AlreadyExistsException without the SQLException attached.
   */
  public void createAsyncAllocations(RuntimeServiceHandle rsh,
                                     MetadataObjectId     workAssignmentId
                                    )
  throws EssCoreException, AlreadyExistsException
  {
    final String methodName = "createAsyncAllocations";

    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(300);
      sbtr.append("\n");
      sbtr.append("workAssignmentId = ").append(workAssignmentId);
      tracer().entering(TRC_CLASS_NAME,"createAsyncAllocations", sbtr.toString());
    }

    HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt      = null;
    String              workAssignmentIdStr = RtsUtil.metadataIdToString(workAssignmentId);

    String stmtStr = INSERT_ASYNC_ALLOCATIONS;

    try
    {
      // Insert async throttle allocations row for WorkAssignment in
      //    table ASYNC_ALLOCATIONS.
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, workAssignmentIdStr);

      pstmt.executeUpdate();

    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "createAsyncAllocations", sqle);

      // Error code 1 is tested before the general message is built, so duplicates never reach the
      // EssCoreException path.
      int errorCode =  sqle.getErrorCode();
      // Unique constraint violation
      if (errorCode == 1)
      {
        String exm = "Async allocations row already exists for " +
                         workAssignmentIdStr;
        throw new AlreadyExistsException(exm);
      }

      String exm = essMessages().exmRtjiAsyncAllocError(workAssignmentIdStr,
                                                        sqle.getMessage());
      throw new EssCoreException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"createAsyncAllocations");
    }
  }

  /**
   * Update the throttle value for a given throttle type.  Caller should insure
   * correct locking level.
   */
  public void updateAsyncAllocations(RuntimeServiceHandle rsh,
                                     MetadataObjectId     workAssignmentId,
                                     WorkUnit.ThrottleType     throttleType,
                                     int                  alloc
                                    )
  throws EssCoreException
  {
    final String methodName = "updateAsyncAllocations";
    final String workAssignmentIdStr =
      RtsUtil.metadataIdToString(workAssignmentId);
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder();
      sbtr.append("\n");
      sbtr.append(workAssignmentIdStr);
      sbtr.append("\n");
      sbtr.append("throttleType=").append(throttleType);
      sbtr.append("\n");
      sbtr.append("alloc=").append(alloc);
      tracer().entering(TRC_CLASS_NAME,"updateAsyncAllocations",
                        sbtr.toString());
    }

    final HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt = null;

    // Prepare sql to update... based on throttle type.
    String stmtStr = null;
    int executeRet = -1;

    // The throttle type selects the column to write. Any type other than ASYNC_JAVA or PLSQL
    // throws IllegalArgumentException before a statement is prepared.
    switch (throttleType)
    {
      case ASYNC_JAVA:
        {
        stmtStr = UPDATE_THROTTLE_ASYNCJAVA_ALLOC;
        break;
        }
      case PLSQL:
        {
        stmtStr = UPDATE_THROTTLE_PLSQL_ALLOC;
        break;
        }
      default:
        throw new IllegalArgumentException("Unsupported throttle type: " +
                                           throttleType);
    }

    if (tracer().isLoggable(Level.FINEST))
    {
      tracer().logp(Level.FINEST, TRC_CLASS_NAME, "updateAsyncAllocations",
                    "SQL Statement: {0}", stmtStr);
    }

    try
    {
      // Update throttle value based on throttle type.
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      pstmt.setInt(++paramIdx, alloc);
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, workAssignmentIdStr);

      executeRet = pstmt.executeUpdate();
      // A row count other than one is only logged at FINE. A missing allocation row leaves the
      // method returning normally.
      if (executeRet != 1)
      {
        if (tracer().isLoggable(Level.FINE))
        {
          tracer().logp(Level.FINE, TRC_CLASS_NAME, "updateAsyncAllocations",
                        "Failed to update async alloc: executeRet={0}",
                        executeRet + "");
        }
      }

    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "updateAsyncAllocations",
                        sqle);

      String exm = essMessages().exmRtjiAsyncAllocError(workAssignmentIdStr,
                                                        sqle.getMessage());
      throw new EssCoreException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"updateAsyncAllocations");
    }
  }

  /**
   * Lock throttle row in ASYNC_ALLOCATIONS table using a select for update.
   * Return true if row exists, false if it does not.
   * The caller should decide if false is ok or an exception condition.
   */
  public boolean lockAsyncAllocations(RuntimeServiceHandle rsh,
                                      MetadataObjectId     workAssignmentId
                                     )
  throws EssCoreException
  {
    final String workAssignmentIdStr =
      RtsUtil.metadataIdToString(workAssignmentId);
    final String methodName  = "lockAsyncAllocations";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(300);
      sbtr.append("\n");
      sbtr.append("workAssignmentId = ").append(workAssignmentId);
      tracer().entering(TRC_CLASS_NAME,"lockAsyncAllocations",
                        sbtr.toString());
    }

    final HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt          = null;
    ResultSet           rset           = null;
    boolean             exists         = false;

    // SELECT ... FOR UPDATE, so the allocation row stays locked until the transaction ends. Later
    // updateAsyncAllocations calls on the same handle then see no concurrent change.
    final String stmtStr = SELECT_ASYNC_ALLOCATIONS_FOR_UPDATE;

    try
    {
      // Lock back for update.
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, workAssignmentIdStr);

      rset=pstmt.executeQuery();

      // Allocations row is found
      if (rset.next())
      {
        // Existence is the only result. The allocation values are not read.
        exists = true;
      }
    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "lockAsyncAllocations",
                        sqle);

      String exm = essMessages().exmRtjiAsyncAllocError(workAssignmentIdStr,
                                                        sqle.getMessage());
      throw new EssCoreException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"lockAsyncAllocations",
                       Boolean.valueOf(exists));
    }
    return exists;
  }

  /**
   * Lock throttle row in ASYNC_ALLOCATIONS table using a select for update.
   * Return the re-fetched Allocations read from the Allocations table in memory.
   * The caller should decide if null AsyncThrottle is ok or an exception
   * condition.
   */
  public AsyncThrottle getLockAsyncAllocations(RuntimeServiceHandle rsh,
                                      MetadataObjectId     workAssignmentId
                                     )
  throws EssCoreException
  {
    final String workAssignmentIdStr =
      RtsUtil.metadataIdToString(workAssignmentId);
    final String methodName  = "getLockAsyncAllocations";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME,"getLockAsyncAllocations",
                        workAssignmentIdStr);
    }

    final HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt          = null;
    ResultSet           rset           = null;
    AsyncThrottle       throttle = null;

    final String stmtStr = SELECT_ASYNC_ALLOCATIONS_FOR_UPDATE;

    try
    {
      // Lock back for update.
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, workAssignmentIdStr);

      rset=pstmt.executeQuery();

      // Allocations row is found; limits are left at -2
      if (rset.next())
      {
        // Only allocations come from the row. Both limits are set to -2 and the workshift is null,
        // since limits live in async_limits.
        throttle = new RtAsyncThrottle(workAssignmentId, null,
                                       -2,
                                       -2,
                                       rset.getInt("plsql_alloc"),
                                       rset.getInt("asyncjava_alloc"));
      }
    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "getLockAsyncAllocations",
                        sqle);

      String exm = essMessages().exmRtjiAsyncAllocError(workAssignmentIdStr,
                                                        sqle.getMessage());
      throw new EssCoreException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }

    if (logEnterExit)
    {
      String throttleStr =
       (throttle != null ? throttle.toString() : "No Throttle");
      tracer().exiting(TRC_CLASS_NAME,"getLockAsyncAllocations",
                       throttleStr);
    }
    return throttle;
  }

  /**
   * Read throttle row in ASYNC_ALLOCATIONS table using a select.
   * Return the Allocations read from the Allocations table.
   * The caller should decide if null AsyncThrottle is ok or an exception
   * condition.
   */
  public AsyncThrottle getAsyncAllocations(RuntimeServiceHandle rsh,
                                      MetadataObjectId     workAssignmentId
                                     )
  throws EssCoreException
  {
    final String workAssignmentIdStr =
      RtsUtil.metadataIdToString(workAssignmentId);
    final String methodName  = "getAsyncAllocations";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME,"getAsyncAllocations",
                        workAssignmentIdStr);
    }

    final HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt          = null;
    ResultSet           rset           = null;
    AsyncThrottle       throttle = null;

    // A plain SELECT without FOR UPDATE, so the values can change once the method returns.
    final String stmtStr = SELECT_ASYNC_ALLOCATIONS;

    try
    {
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, workAssignmentIdStr);

      rset=pstmt.executeQuery();

      // Allocations row is found; limits are left at -2
      if (rset.next())
      {
        throttle = new RtAsyncThrottle(workAssignmentId, null,
                                       -2,
                                       -2,
                                       rset.getInt("plsql_alloc"),
                                       rset.getInt("asyncjava_alloc"));
      }
    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "getAsyncAllocations",
                        sqle);

      String exm = essMessages().exmRtjiAsyncAllocError(workAssignmentIdStr,
                                                        sqle.getMessage());
      throw new EssCoreException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }

    if (logEnterExit)
    {
      String throttleStr =
       (throttle != null ? throttle.toString() : "No Throttle");
      tracer().exiting(TRC_CLASS_NAME,"getAsyncAllocations",
                       throttleStr);
    }
    return throttle;
  }

  /**
   * Get all rows in ASYNC_ALLOCATIONS table
   */
  public List<AsyncThrottle> getAsyncAllocations(RuntimeServiceHandle rsh
                                )
  throws EssCoreException
  {
    final String methodName  = "getAsyncAllocations";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME,"getAsyncAllocations");
    }

    final HandleImpl                h          = (HandleImpl) rsh;
    PreparedStatement               pstmt      = null;
    ResultSet                       rset       = null;
    ArrayList<AsyncThrottle>        allocs     = new ArrayList<AsyncThrottle>();

    final String stmtStr = SELECT_ALL_ASYNC_ALLOCATIONS;

    try
    {
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, super.getIsolationGroup());

      rset=pstmt.executeQuery();

      // One throttle per allocation row of the isolation group, with limits -2 and a null
      // workshift, as in the single-row reads.
      while (rset.next())
      {
        AsyncThrottle alloc =
         new RtAsyncThrottle(RtsUtil.getFieldAsMetadataId(rset, "workassignment"),
                             null,
                             -2,
                             -2,
                             rset.getInt("plsql_alloc"),
                             rset.getInt("asyncjava_alloc"));
        allocs.add(alloc);
      }
    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "getAsyncAllocations",
                        sqle);

      // No single work assignment applies here, so null is passed as the id in the error message.
      String exm = essMessages().exmRtjiAsyncAllocError(null,
                                                        sqle.getMessage());
      throw new EssCoreException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"getAsyncAllocations");
    }
    return allocs;
  }


  /**
   * Deletes the allocation row of one work assignment and returns whether exactly one row was
   * removed. A missing row gives false rather than an exception.
   */
  public boolean removeAsyncAllocations(RuntimeServiceHandle rsh,
                                        MetadataObjectId    workAssignmentId
                                       )
  throws EssCoreException
  {
    final String methodName  = "removeAsyncAllocations";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME,"removeAsyncAllocations",
                       workAssignmentId.toString());
    }

    final HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt      = null;
    int                 executeRet = -1;

    final String workAssignmentIdStr =
      RtsUtil.metadataIdToString(workAssignmentId);
    boolean removed                  = false;

    /**
     * Remove the row from ASYNC_ALLOCATIONS.
     */
    final String stmtStr = DELETE_ASYNC_ALLOCATIONS;
    try
    {
      // Remove the row in table ASYNC_ALLOCATIONS for the given work assignment.
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, workAssignmentIdStr);

      executeRet = pstmt.executeUpdate();
      // For example, 1 deleted row gives true, and 0 gives false.
      if (executeRet != 1)
      {
        removed = false;
      }
      else
      {
        removed = true;
      }

    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "removeAsyncAllocations",
                        sqle);

      String exm = essMessages().exmRtjiAsyncAllocError(workAssignmentIdStr,
                                                        sqle.getMessage());
      throw new EssCoreException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"removeAsyncAllocations",
                       Boolean.valueOf(removed));
    }
    return removed;
  }

  /**
   * Inserts a limits row for the throttle's workshift. Unset limits are written as -1, and a
   * duplicate becomes AlreadyExistsException.
   */
  public void addAsyncLimits(RuntimeServiceHandle rsh,
                             AsyncThrottle throttle)
    throws EssCoreException, AlreadyExistsException
  {
    final String methodName = "addAsyncLimits";

    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(300);
      tracer().entering(TRC_CLASS_NAME,"addAsyncLimits",
                        throttle.toString());
    }

    HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt      = null;
    String              workshiftIdStr = RtsUtil.metadataIdToString(throttle.
        getWorkshiftId());

    String stmtStr = INSERT_ASYNC_LIMITS;
    try
    {
      // Insert async throttle limits row for WorkShift in
      //    table ASYNC_LIMITS.
      pstmt = h.createPreparedStatement(stmtStr);
      // Example: limits (-2, 10) are stored as plsql_limit -1 and asyncjava_limit 10.
      int plsqlLimit = throttle.getPlsqlLimit();
      int asyncJavaLimit = throttle.getAsyncJavaLimit();

      // A limit of -2 is stored as -1
      if (plsqlLimit == -2)
      {
        plsqlLimit = -1;
      }
      if (asyncJavaLimit == -2)
      {
        asyncJavaLimit = -1;
      }

      int paramIdx = 0;
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, workshiftIdStr);
      pstmt.setInt(++paramIdx, plsqlLimit);
      pstmt.setInt(++paramIdx, asyncJavaLimit);

      pstmt.executeUpdate();
    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "addAsyncLimits", sqle);

      // The same vendor error code 1 test as the other inserts. The resulting
      // AlreadyExistsException does not carry the SQLException.
      int errorCode = sqle.getErrorCode();
      // Unique constraint violation
      if (errorCode == 1)
      {
        String exm = essMessages().exmRtjiThrottleAlreadyExists(workshiftIdStr,
            sqle.getMessage());
        throw new AlreadyExistsException(exm);
      }

      String exm = essMessages().exmRtjiAsyncLimitError(workshiftIdStr,
                                                        sqle.getMessage());
      throw new EssCoreException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME, "addAsyncLimits");
    }
  }

  /**
   * Updates only the limits that are not -2 in the throttle. A missing row raises
   * NotFoundException, and a throttle with both limits at -2 runs no SQL.
   */
  public void updateAsyncLimits(RuntimeServiceHandle rsh,
                                AsyncThrottle throttle)
    throws EssCoreException, NotFoundException
  {
    final String methodName = "updateAsyncLimits";

    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(300);
      tracer().entering(TRC_CLASS_NAME,"updateAsyncLimits",
                        throttle.toString());
    }

    // Null when both limits are -2. The method then skips the database and returns normally,
    // without checking that a row exists.
    String midSqlStr = getUpdateAsyncLimitsMidStr(throttle);

    // If non-null then do it
    if (null != midSqlStr)
    {
      HandleImpl          h          = (HandleImpl) rsh;
      PreparedStatement   pstmt      = null;
      int                 executeRet = -1;

      String workshiftIdStr = RtsUtil.metadataIdToString(throttle.
          getWorkshiftId());
      String stmtStr = UPDATE_ASYNC_LIMITS_PRE + midSqlStr +
                       UPDATE_ASYNC_LIMITS_POST;

      try
      {
        pstmt = h.createPreparedStatement(stmtStr);
        int paramIdx = 0;

        // Potentialy set both plsql and asyncjava
        if (throttle.getPlsqlLimit() != -2)
        {
          // These conditions mirror getUpdateAsyncLimitsMidStr, so the number of values bound
          // equals the placeholders. With plsql 5 and asyncjava -2 the statement is "SET
          // plsql_limit=?" bound to (5, iso, ws).
          pstmt.setInt(++paramIdx, throttle.getPlsqlLimit());
        }

        if (throttle.getAsyncJavaLimit() != -2)
        {
          pstmt.setInt(++paramIdx, throttle.getAsyncJavaLimit());
        }

        pstmt.setString(++paramIdx, super.getIsolationGroup());
        pstmt.setString(++paramIdx, workshiftIdStr);

        executeRet = pstmt.executeUpdate();
        // A count other than one, typically 0 when the workshift has no limits row, raises
        // NotFoundException, which bypasses the SQLException catch.
        if (executeRet != 1)
        {
          String exm = "Async limits not found for " +
              throttle.getWorkshiftId();
          NotFoundException ex = new NotFoundException(exm);
          if (tracer().isLoggable(Level.FINE))
          {
            tracer().throwing(TRC_CLASS_NAME, "updateAsyncLimits", ex);
          }
          throw ex;
        }
      }
      catch (SQLException sqle)
      {
        traceSQLException(Level.FINE, TRC_CLASS_NAME, "updateAsyncLimits",
                          sqle);

        String exm = essMessages().exmRtjiAsyncLimitError(workshiftIdStr,
            sqle.getMessage());
        throw new EssCoreException(exm, sqle);
      }
      finally
      {
        sqlCloseLogError(pstmt);
      }
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME, "updateAsyncLimits");
    }
  }

  /**
   * Does row in ASYNC_LIMITS table already exist for the given
   * workshift.
   * Return true if row exists, false if it does not.
   * The caller should decide if false is ok or an exception condition.
   */
  public boolean existsAsyncLimits(RuntimeServiceHandle rsh,
                                MetadataObjectId     workshiftId)
    throws EssCoreException
  {
    final String workshiftIdStr = RtsUtil.metadataIdToString(workshiftId);
    final String methodName = "existsAsyncLimits";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME,"existsAsyncLimits", workshiftIdStr);
    }

    final HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt          = null;
    ResultSet           rset           = null;
    boolean             exists         = false;

    // A plain read without locking. Only whether a row came back is reported.
    final String stmtStr = SELECT_ASYNC_LIMITS;

    try
    {
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, workshiftIdStr);

      rset=pstmt.executeQuery();

      // Limits row is found
      if (rset.next())
      {
        exists = true;
      }
    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "existsAsyncLimits",
                        sqle);

      String exm = essMessages().exmRtjiAsyncLimitError(workshiftIdStr,
                                                        sqle.getMessage());
      throw new EssCoreException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"existsAsyncLimits", Boolean.valueOf(exists));
    }
    return exists;
  }

  /**
   * Lock throttle row in ASYNC_LIMITS table using a select for update.
   * Return true if row exists, false if it does not.
   * The caller should decide if false is ok or an exception condition.
   */
  public boolean lockAsyncLimits(RuntimeServiceHandle rsh,
                                MetadataObjectId     workshiftId)
    throws EssCoreException
  {
    final String workshiftIdStr = RtsUtil.metadataIdToString(workshiftId);
    final String methodName = "lockAsyncLimits";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME, "lockAsyncLimits", workshiftIdStr);
    }

    final HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt          = null;
    ResultSet           rset           = null;
    boolean             exists         = false;

    // Locks the workshift's limits row until the transaction ends. It returns false without
    // locking anything when no row exists.
    final String stmtStr = SELECT_ASYNC_LIMITS_FOR_UPDATE;

    try
    {
      // Lock back for update.
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, workshiftIdStr);

      rset=pstmt.executeQuery();

      // Limits row is found
      if (rset.next())
      {
        exists = true;
      }
    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "lockAsyncLimits",
                        sqle);

      String exm = essMessages().exmRtjiAsyncLimitError(workshiftIdStr,
                                                        sqle.getMessage());
      throw new EssCoreException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"lockAsyncLimits", Boolean.valueOf(exists));
    }
    return exists;
  }


  /**
   * Lock throttle row in ASYNC_LIMITS table using a select for update.
   * Return the re-fetched Limits read from the Limits table in memory.
   * The caller should decide if null AsyncThrottle is ok or an exception
   * condition.
   */
  public AsyncThrottle getLockAsyncLimits(RuntimeServiceHandle rsh,
                                      MetadataObjectId     workshiftId
                                     )
  throws EssCoreException
  {
    final String workshiftIdStr =
      RtsUtil.metadataIdToString(workshiftId);
    final String methodName  = "getLockAsyncLimits";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME,"getLockAsyncLimits",
                        workshiftIdStr);
    }

    final HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt          = null;
    ResultSet           rset           = null;
    AsyncThrottle       throttle = null;

    final String stmtStr = SELECT_ASYNC_LIMITS_FOR_UPDATE;

    try
    {
      // Lock back for update.
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, workshiftIdStr);

      rset=pstmt.executeQuery();

      // Limits row is found
      if (rset.next())
      {
        // A four-argument throttle holding only the workshift and both limits. The work assignment
        // is null.
        throttle = new RtAsyncThrottle(null, workshiftId,
                                       rset.getInt("plsql_limit"),
                                       rset.getInt("asyncjava_limit"));
      }
    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "getLockAsyncLimits",
                        sqle);

      String exm = essMessages().exmRtjiAsyncLimitError(workshiftIdStr,
                                                        sqle.getMessage());
      throw new EssCoreException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }

    if (logEnterExit)
    {
      String throttleStr =
       (throttle != null ? throttle.toString() : "No Throttle");
      tracer().exiting(TRC_CLASS_NAME,"getLockAsyncLimits",
                       throttleStr);
    }
    return throttle;
  }

  /**
   * Read throttle row in ASYNC_LIMITS table using a select.
   * Return the Limits read from the Limits table.
   * The caller should decide if null AsyncThrottle is ok or an exception
   * condition.
   * @param rsh Runtime Service Handle
   * @param workshiftId
   * @throws EssCoreException
   * @return AsyncThrottle which cab be null. callers should check null.
   */
  public AsyncThrottle getAsyncLimits(RuntimeServiceHandle rsh,
                                      MetadataObjectId     workshiftId
                                     )
  throws EssCoreException
  {
    final String workshiftIdStr =
      RtsUtil.metadataIdToString(workshiftId);
    final String methodName  = "getAsyncLimits";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(300);
      sbtr.append("\n");
      sbtr.append("workshiftId = ").append(workshiftId);
      tracer().entering(TRC_CLASS_NAME,"getAsyncLimits",
                        sbtr.toString());
    }

    final HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt          = null;
    ResultSet           rset           = null;
    AsyncThrottle       throttle = null;

    // An unlocked read of one workshift's limits. It returns null when no row exists.
    final String stmtStr = SELECT_ASYNC_LIMITS;

    try
    {
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, workshiftIdStr);

      rset=pstmt.executeQuery();

      // Limits row is found
      if (rset.next())
      {
        throttle = new RtAsyncThrottle(null, workshiftId,
                                       rset.getInt("plsql_limit"),
                                       rset.getInt("asyncjava_limit"));
      }
    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "getAsyncLimits",
                        sqle);

      String exm = essMessages().exmRtjiAsyncLimitError(workshiftIdStr,
                                                        sqle.getMessage());
      throw new EssCoreException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }

    if (logEnterExit)
    {
      String throttleStr =
       (throttle != null ? throttle.toString() : "No Throttle");
      tracer().exiting(TRC_CLASS_NAME,"getAsyncLimits",
                       throttleStr);
    }
    return throttle;
  }

  /**
   * Get all rows in ASYNC_LIMITS table.
   * @param rsh
   * @throws EssCoreException
   */
  public List<AsyncThrottle> getAsyncLimits(RuntimeServiceHandle rsh)
  throws EssCoreException
  {
    final String methodName = "getAsyncLimits";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME,"getAsyncLimits");
    }

    final HandleImpl                h          = (HandleImpl) rsh;
    PreparedStatement               pstmt      = null;
    ResultSet                       rset       = null;
    ArrayList<AsyncThrottle>        limitsList = new ArrayList<AsyncThrottle>();

    final String stmtStr = SELECT_ALL_ASYNC_LIMITS;

    try
    {
      // Get rows back for this isolationGroup.
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, super.getIsolationGroup());

      rset=pstmt.executeQuery();

      // Limits rows found
      while (rset.next())
      {
        // One limits throttle per row of the isolation group, with the workshift read from the row
        // and a null work assignment.
        AsyncThrottle limits =
         new RtAsyncThrottle(null,
                             RtsUtil.getFieldAsMetadataId(rset, "workshift"),
                             rset.getInt("plsql_limit"),
                             rset.getInt("asyncjava_limit"));
        limitsList.add(limits);
      }
    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "getAsyncLimits",
                        sqle);

      String exm = essMessages().exmRtjiAsyncLimitError( null,
                                                        sqle.getMessage());
      throw new EssCoreException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"getAsyncLimits");
    }
    return limitsList;
  }

  /**
   * Deletes one workshift's limits row and returns whether exactly one row went. A missing row
   * gives false.
   */
  public boolean removeAsyncLimits(RuntimeServiceHandle rsh,
                                   MetadataObjectId     workshiftId
                                   )
    throws EssCoreException
  {
    final String methodName = "removeAsyncLimits";

    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME,"removeAsyncLimits",
                        workshiftId.toString());
    }

    HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt      = null;
    int                 executeRet = -1;

    String              workshiftIdStr = RtsUtil.metadataIdToString(workshiftId);
    boolean             removed        = false;

    String stmtStr = DELETE_ASYNC_LIMITS;
    try
    {
      // Remove the row in table ASYNC_LIMITS for the given WorkShift.
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, workshiftIdStr);

      executeRet = pstmt.executeUpdate();
      // For example, 1 deleted row gives true, and 0 gives false.
      if (executeRet != 1)
      {
        removed = false;
      }
      else
      {
        removed = true;
      }
    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "removeAsyncLimits",
                        sqle);

      String exm = essMessages().exmRtjiAsyncLimitError(workshiftIdStr,
                                                        sqle.getMessage());
      throw new EssCoreException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"removeAsyncLimits", Boolean.valueOf(removed));
    }
    return removed;
  }

  /**
   * Deletes all limits rows of the isolation group and returns how many were removed.
   */
  public int cleanupAsyncLimits(RuntimeServiceHandle rsh
                               )
    throws EssCoreException
  {
    final String methodName = "cleanupAsyncLimits";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME,"cleanupAsyncLimits");
    }

    HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt      = null;
    // The -1 start value is never returned, because a failed delete throws instead of falling
    // through.
    int                 numRemoved = -1;
    String stmtStr = DELETE_ASYNC_LIMITS_ALL;
    try
    {
      // Remove all rows in table ASYNC_LIMITS for this isolation group.
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      numRemoved = pstmt.executeUpdate();
    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "cleanupAsyncLimits", sqle);
      String exm = essMessages().exmRtjiAsyncLimitError(null, sqle.getMessage());
      throw new EssCoreException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME, "cleanupAsyncLimits", Integer.valueOf(numRemoved));
    }
    return numRemoved;
  }


  /**
   * Get a set of instance id's which have a specific application active
   * @param rsh     - Runtime Service Handle
   * @param appName - Unqualified SAR file name
   * @param isolationGrp - isolation group of application
   * @param procGrp - process group of application
   * @return Set of instance ids
   * @throws RuntimeServiceException
   */
  public Set<String> getInstancesWithApp(RuntimeServiceHandle rsh,
                                         String appName,
                                         String isolationGrp,
                                         String procGrp)
    throws RuntimeServiceException
  {
    final String methodName = "getInstancesWithApp";

    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(300);
      sbtr.append("application=").append(appName);
      sbtr.append(", isolationGroup=").append(isolationGrp);
      sbtr.append(", processGroup=").append(procGrp);
      tracer().entering(TRC_CLASS_NAME,"getInstancesWithApp", sbtr.toString());
    }

    HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt      = null;
    ResultSet           rset       = null;

    // A set, so an instance id is kept once even if it appears on several matching rows.
    final HashSet<String>resultIds = new HashSet<String>();

    final String stmtStr = INSTANCES_WITH_ACTIVE_APP;

    try
    {
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      // Binds the caller's isolation group, not the container's, so other isolation groups can be
      // queried.
      pstmt.setString(++paramIdx, isolationGrp);
      pstmt.setString(++paramIdx, procGrp);
      pstmt.setString(++paramIdx, appName);

      rset = pstmt.executeQuery();

      /*
       *  Build set of instance ids
       */
      if (null != rset)
      {
        while (rset.next())
        {
          String instanceId = rset.getString("instance_id");
          resultIds.add(instanceId );
        }
      }
    }
    catch (SQLException sqle)
    {
      if (tracer().isLoggable(Level.FINE))
      {
        tracer().logp(Level.FINE, TRC_CLASS_NAME, "getInstancesWithApp",
                      sqle,
                      "Getting instances with application {0} in group {1}, isolationGrp {2}", appName, procGrp, isolationGrp);
      }
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "getInstancesWithApp", sqle);

      // Failures here use the general select-failure message, with "server" as its second
      // argument, rather than the bindings access message.
      String exm = essMessages().exmRtjiSelectFailure(sqle, "server");
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(rset, pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME,"getInstancesWithApp");
    }
    return resultIds;
  }




  /*-----------------------------------------------------------------*/
  /*   P R I V A T E   M E T H O D S                                 */
  /*-----------------------------------------------------------------*/

  /**
   * Fill a Configured Binding from the result set
   * @param rset
   * @return Binding
   * @throws SQLException
   */
  private RtBinding getAsConfiguredBinding(ResultSet rset,
                                           boolean includeSpecialization)
  throws SQLException, RuntimeServiceException
  {
    // Reads the key columns, then the Y/N flags. isexclusive is read with default argument false
    // and isenabled with true.
    String processGroup = rset.getString( "processgroup"    );
    String instanceId   = rset.getString( "instance_id"     );
    MetadataObjectId workAssignmentMid = RtsUtil.getFieldAsMetadataId(rset, "workassignment");
    boolean isExclusive  = RtsUtil.getYNFieldAsboolean(rset, "isexclusive", false);
    boolean isEnabled  = RtsUtil.getYNFieldAsboolean(rset, "isenabled", true);
    // Scope is derived from the same row's process group and instance values, so sentinel rows
    // keep their sentinel process group and instance id in the RtBinding.
    Binding.BindingScope scope = getAsBindingScope(rset);

    RtBinding binding = new RtBinding(processGroup, instanceId, workAssignmentMid,
                                      isExclusive, isEnabled, scope);
    if (includeSpecialization)
    {
      byte[] specBytes = rset.getBytes("specialization");
      // A null specialization column leaves the binding's specialization unset. Otherwise the
      // bytes are parsed back into a Document.
      if (null != specBytes)
      {
        Document specDoc  = RtsUtil.bytesToDocument(specBytes);
        binding.setSpecialization(specDoc);
      }
    }
    return binding;
  }

  /**
   * Fill a Binding from the result set
   * @param rset
   * @return Binding
   * @throws SQLException
   */
  private Binding getAsManagedBinding(ResultSet rset)
  throws SQLException, RuntimeServiceException
  {
    String processGroup = rset.getString( "processgroup"    );
    String instanceId   = rset.getString( "instance_id"     );
    MetadataObjectId workAssignmentMid = RtsUtil.getFieldAsMetadataId(rset, "workassignment");
    boolean isExclusive  = RtsUtil.getYNFieldAsboolean(rset, "isexclusive", false);
    Binding.BindingScope scope = getAsBindingScope(rset);

    // Built with this server's name instead of the row's instance_id. isenabled is selected by the
    // queries but not carried into the Binding.
    Binding binding = new Binding(processGroup, getServerName(), workAssignmentMid,
                                      isExclusive, scope);
    return binding;
  }

  /**
   * Get a binding scope object from 2 scope table values
   * @param rset
   * @return the binding scope
   * @throws SQLException
   */
  private Binding.BindingScope getAsBindingScope(ResultSet rset)
  throws SQLException
  {
    String processGroup = rset.getString( "processgroup"    );
    String instanceId   = rset.getString( "instance_id"     );
    // Server is the default. (PG1, AllInstances) gives Group and (AllGroups, AllInstances) gives
    // Global, while (AllGroups, inst1) stays Server because only the instance sentinel is tested
    // first.
    Binding.BindingScope scope = Binding.BindingScope.Server;
    if ("ESS_Scope_AllInstances".equals(instanceId))
    {
      if ("ESS_Scope_AllGroups".equals(processGroup))
      {
        scope = Binding.BindingScope.Global;
      }
      else
      {
        scope = Binding.BindingScope.Group;
      }
    }

    return scope;
  }

  /**
   * Get a binding mode object from table value
   * @param rset
   * @return the binding mode
   * @throws SQLException
   */
  private RtBinding.BindingMode getAsBindingMode(ResultSet rset)
  throws SQLException
  {
    // 'Y' maps to Exclusive and anything else to Standard, read with default argument false.
    boolean isExclusive  = RtsUtil.getYNFieldAsboolean(rset, "isexclusive", false);
    return isExclusive ? RtBinding.BindingMode.Exclusive : RtBinding.BindingMode.Standard;
  }

  /**
   * Fill a OperativeBinding from the result set
   * @param rset
   * @param includeSelector if true copy the selector strings
   * @return Binding
   * @throws SQLException
   */
  private RtBinding getAsOperativeBinding(ResultSet rset,
                                        boolean includeSelector)
  throws SQLException
  {
    String processGroup = rset.getString( "processgroup"    );
    String instanceId   = rset.getString( "instance_id"     );
    MetadataObjectId workAssignmentMid
      = RtsUtil.getFieldAsMetadataId(rset, "workassignment");
    MetadataObjectId workshiftMid
        = RtsUtil.getFieldAsMetadataId(rset, "workshift");
    boolean isExclusive = RtsUtil.getYNFieldAsboolean(rset, "isexclusive", false);
    boolean isActive    = RtsUtil.getYNFieldAsboolean(rset, "isactive", false);
    // The expires timestamp is turned into a Calendar through RtsUtil. setOperativeBindingActive
    // writes that column with the reference calendar.
    Calendar expiration = RtsUtil.getTimestampFieldAsCalendar(rset, "expires");

    String selector = null;
    // The selector is copied only on request. Otherwise the RtBinding gets null even when the
    // column holds a value.
    if (includeSelector)
    {
      selector = rset.getString( "selector"  );
    }
    RtBinding binding = new RtBinding(processGroup, instanceId, workAssignmentMid, isExclusive,
                                    isActive, workshiftMid,  expiration, selector);

    return binding;
  }


  /**
   * Fill an InactiveBinding from the result set
   * @param rset
   * @return InactiveBinding
   * @throws SQLException
   */
  private InactiveBinding getAsInactiveOperativeBinding(ResultSet rset)
  throws SQLException
  {
    MetadataObjectId workAssignmentMid
      = RtsUtil.getFieldAsMetadataId(rset, "workassignment");
    Calendar expiration   = RtsUtil.getTimestampFieldAsCalendar(rset, "expires");
    MetadataObjectId workshiftMid
        = RtsUtil.getFieldAsMetadataId(rset, "workshift");
    // Wraps the three columns selected by SELECT_INACTIVE_OPERATIVE_BINDINGS.
    InactiveBinding binding = new InactiveBinding(workAssignmentMid ,  expiration, workshiftMid );

    return binding;
  }

  /**
   * Picks the SET fragment for updateAsyncLimits, where -2 means leave that limit unchanged.
   * Limits (3, -2) give the PL/SQL fragment, (-2, 7) the async Java fragment, (3, 7) both, and
   * (-2, -2) give null.
   */
  private String getUpdateAsyncLimitsMidStr(AsyncThrottle throttle)
  {

    // A limit of -2 is left unchanged
    boolean updatePlsql
        = (throttle.getPlsqlLimit() != -2);
    boolean updateAsyncJava
        = (throttle.getAsyncJavaLimit() != -2);

    String midStr = null;

    // The both-limits case is tested first, because either single test alone would also be true
    // for it.
    if (updatePlsql && updateAsyncJava)
    {
      midStr = UPDATE_ASYNC_LIMITS_BOTH;
    }
    else if (updatePlsql)
    {
      midStr = UPDATE_ASYNC_LIMITS_PLSQL;
    }
    else if (updateAsyncJava)
    {
      midStr = UPDATE_ASYNC_LIMITS_ASYNCJAVA;
    }

    return midStr;
  }

  /**
   * Set the value for a given throttle type. The caller should insure correct
   * locking level.
   * @param throttleType - the throttle type to set.
   * @param alloc - the value to set.
   * @throws EssCoreException
   */
  private void setAsyncAlloc(RuntimeServiceHandle rsh,
                             String               workAssignmentIdStr,
                             String               workshiftIdStr,
                             WorkUnit.ThrottleType throttleType,
                             int                  alloc
                            )
  throws EssCoreException
  {
    final String methodName = "setAsyncAlloc";

    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder();
      sbtr.append("throttleType=").append(throttleType);
      sbtr.append("\n");
      sbtr.append("alloc=").append(alloc);
      sbtr.append("\n");
      sbtr.append(workAssignmentIdStr);
      sbtr.append("\n");
      sbtr.append(workshiftIdStr);
      tracer().entering(TRC_CLASS_NAME, "setAsyncAlloc",
          sbtr.toString());
    }

    final HandleImpl          h          = (HandleImpl) rsh;
    PreparedStatement   pstmt          = null;

    String stmtStr = null;
    int executeRet = -1;

    // Chooses the allocation column by throttle type, the same mapping as updateAsyncAllocations.
    // Unsupported types throw IllegalArgumentException before any statement is prepared.
    switch (throttleType)
    {
      case ASYNC_JAVA:
      {
        stmtStr = UPDATE_THROTTLE_ASYNCJAVA_ALLOC;
        break;
      }
      case PLSQL:
      {
        stmtStr = UPDATE_THROTTLE_PLSQL_ALLOC;
        break;
      }
      default:
        throw new IllegalArgumentException("Unsupported throttle type: " +
                                           throttleType);
    }

    // The chosen SQL text is traced at FINEST only.
    if (tracer().isLoggable(Level.FINEST))
    {
      tracer().logp(Level.FINEST, TRC_CLASS_NAME, "setAsyncAlloc",
                    "SQL Statement: {0}", stmtStr);
    }

    try
    {
      // Update throttle value based on throttle type.
      pstmt = h.createPreparedStatement(stmtStr);
      int paramIdx = 0;
      pstmt.setInt(++paramIdx, alloc);
      pstmt.setString(++paramIdx, super.getIsolationGroup());
      pstmt.setString(++paramIdx, workAssignmentIdStr);
      pstmt.setString(++paramIdx, workshiftIdStr);

      executeRet = pstmt.executeUpdate();
      // A row count other than one is only logged at FINE and the method returns normally.
      if (executeRet != 1)
      {
        if (tracer().isLoggable(Level.FINE))
        {
          tracer().logp(Level.FINE, TRC_CLASS_NAME, "setAsyncAlloc",
                        "Failed to setAsyncAlloc: executeRet={0}",
                        executeRet + "");
        }
      }
    }
    catch (SQLException sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "setAsyncAlloc", sqle);

      String exm = essMessages().exmRtjiAsyncAllocError(workAssignmentIdStr,
                                                        sqle.getMessage());
      throw new EssCoreException(exm, sqle);
    }
    finally
    {
      sqlCloseLogError(pstmt);
    }

    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME, "setAsyncAlloc");
    }
  }
}
