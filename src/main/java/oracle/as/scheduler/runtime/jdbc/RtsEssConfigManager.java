/*
 * Reads and writes per-application rows of ess_app_configs, keyed by isolation group (the
 * groupname column), process group and application, and also checks ess_app_registration for rows
 * still marked deployed or active. Each public method builds a SqlBindList in the placeholder
 * order of its SQL constant. It wraps the statement in an anonymous RtsSqlStmtHelperECE whose
 * callbacks turn the result set or update count into a result or an exception, and runs it through
 * the one RtsSqlExecutor built in the constructor. EssConfig and Customization objects are stored
 * as strings, converted through EssConfigUtil by the private helpers at the end.
 */
package oracle.as.scheduler.runtime.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;

import oracle.as.scheduler.AlreadyExistsException;
import oracle.as.scheduler.NotFoundException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.internal.EssConfigUtil;
import oracle.as.scheduler.core.internal.essconfig.EssConfig;
import oracle.as.scheduler.core.internal.esscustom.Customization;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.platform.common.container.ContainerInfo;
import oracle.as.scheduler.runtime.EssConfigInfo;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;

/**
*  JDBC access to the ESS application configurations.
*
*/
public class RtsEssConfigManager extends RtsImplBase
{
  /**
   * The class name for tracing and logging.
   */
  private static final String TRC_CLASS_NAME =
                                RtsEssConfigManager.class.getName();

  /**
   * The string to use for logger name
   */
  private static final String TRC_LOGGER_NAME =
                                RtsEssConfigManager.class.getName();


  /**
   * Column order config, customization, update_count is what getEssConfigInfo reads by index 1, 2
   * and 3. Every key placeholder here is filled by position as isolation group, process group,
   * application.
   */
  private static final String GET_CONFIG_INFO =
        "SELECT config, customization, update_count" +
        " FROM ess_app_configs" +
        " WHERE groupname=:1 AND processgroup=:2 AND application=:3" ;

  private static final String GET_CUSTOMIZATION =
        "SELECT customization FROM ess_app_configs" +
        " WHERE groupname=:1 AND processgroup=:2 AND application=:3" ;

  /**
   * Selects a constant, so only the presence of a row matters to configExists.
   */
  private static final String CONFIG_EXISTS =
        "SELECT 1 FROM ess_app_configs" +
        " WHERE groupname=:1 AND processgroup=:2 AND application=:3" ;

  /**
   * Only the key triple and config are given, so customization and update_count are not set by
   * this insert.
   */
  private static final String INSERT_CONFIG =
        "INSERT INTO ess_app_configs "+
          "(groupname, processgroup, application, config) VALUES (?, ?, ?, ?)" ;

  private static final String DELETE_CONFIG =
        "DELETE FROM ess_app_configs" +
        " WHERE groupname=:1 AND processgroup=:2 AND application=:3" ;
  
  /**
   * Unlike the other statements, processgroup comes before groupname here, so
   * deleteConfigForProcessGroup binds in that reversed order.
   */
  private static final String DELETE_ALL_CONFIG_FOR_GROUP =
        "DELETE FROM ess_app_configs WHERE processgroup=? AND groupname =?";

  /**
   * Binding is positional, so the customization text fills the first placeholder and the key
   * triple the next three. Each successful update raises update_count by one, the value
   * getEssConfigInfo returns.
   */
  private static final String UPDATE_CUSTOMIZATION =
        "UPDATE ess_app_configs" +
        " SET update_count = update_count+1, customization=?" +
        " WHERE groupname=:1 AND processgroup=:2 AND application=:3" ;

  /**
   * Replaces only the config text; update_count is left unchanged, unlike UPDATE_CUSTOMIZATION.
   */
  private static final String UPDATE_CONFIG =
        "UPDATE ess_app_configs" +
        " SET config=?" +
        " WHERE groupname=:1 AND processgroup=:2 AND application=:3" ;

  /**
   * Matches registration rows for one application whose deployed or active flag differs from
   * RtsUtil.FALSE_SQLFRAG. Placeholders run application, process group, groupname, the reverse of
   * the config statements.
   */
  private static final String SELECT_APP_ACTIVE_OR_DEPLOYED =
        "SELECT j2ee_application, j2ee_appversion, instance_id,"+
          " deployed, active"+
          " FROM ess_app_registration"+
          " WHERE (application=? AND processgroup=? AND groupname=?)"+
          " AND (deployed <> "+RtsUtil.FALSE_SQLFRAG+
          " OR active <> "+RtsUtil.FALSE_SQLFRAG +")";

  
  /**
   * Shared by every public method; each call passes its own RuntimeServiceHandle and statement
   * helper to it.
   */
  private final RtsSqlExecutor  m_sqlExecutor ;

  public RtsEssConfigManager(final EssMessages msgs, ContainerInfo ci)
  {
    // The base class gets null, and the tracer and helper are then installed through useTracer and
    // useRtsHelper, which the tracer() and essMessages() calls in every method rely on.
    super(null);

    final EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    useTracer(tracer);

    RtsHelper rtsHelper = new RtsHelper(msgs, tracer);
    // Process group, isolation group and instance id are copied from the container. Public methods
    // still take the process group as an argument, and the isolation group comes from
    // getIsolationGroup().
    rtsHelper.setProcessGroup(ci.getProcessGroup());
    rtsHelper.setIsolationGroup(ci.getIsolationGroup());
    rtsHelper.setInstanceId(ci.getInstanceId());

    useRtsHelper(rtsHelper);

    // The executor gets the same helper and tracer instances installed on this object.
    m_sqlExecutor =
      new RtsSqlExecutor(rtsHelper, tracer, TRC_CLASS_NAME);
  }


  /**
   * Returns true when at least one row exists for the application and process group in the current
   * isolation group. Any SQL failure is reported with the query-error message built in
   * getExceptionMessage.
   */
  public boolean configExists(RuntimeServiceHandle rsh,
                              String appName, String processGroup)
    throws EssCoreException
  {
    final String    methodName = "configExists" ;
    final boolean   logEnterExit = tracer().isLoggable(Level.FINER);

    final String isolationGroup = getIsolationGroup();

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("appName=").append(appName);
      sbtr.append(", processGroup=").append(processGroup);
      sbtr.append(", isolationGroup=").append(isolationGroup);

      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    final String stmtStr = CONFIG_EXISTS;

    // Bind order must match :1 groupname, :2 processgroup, :3 application; swapping them would
    // silently match no row.
    SqlBindList bindList = new SqlBindList();
    bindList.addString(isolationGroup);
    bindList.addString(processGroup);
    bindList.addString(appName);

    RtsSqlStmtHelper<Boolean> stmtHelper =
        new RtsSqlStmtHelperECE<Boolean>(stmtStr, bindList, methodName)
    {
      @Override
      void processQueryResult(ResultSet rset) throws SQLException
      {
        // Only whether a first row exists is checked; its content is never read.
        boolean exists = rset.next();

        setResult(Boolean.valueOf(exists));
      }

      @Override
      String getExceptionMessage(SQLException sqle)
      {
        return RtsEssConfigManager.this.essMessages().exmAppEssConfigQueryErr(
                                                    appName,
                                                    processGroup);
      }
    };

    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

    // Unboxed without a null check; processQueryResult sets the result on every path, so it is set
    // after a successful run.
    boolean exists = stmtHelper.getResult();

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("exists=").append(exists);
      sbtr.append(", appName=").append(appName);
      sbtr.append(", processGroup=").append(processGroup);

      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    return exists;
  }


  /**
   * Returns null when no row exists, rather than throwing as getCustomization does. A found row
   * yields the parsed config, the parsed customization and the stored update count.
   */
  public EssConfigInfo getEssConfigInfo(RuntimeServiceHandle rsh,
                                        String appName, String processGroup)
    throws EssCoreException
  {
    final String    methodName = "getEssConfigInfo" ;
    final boolean   logEnterExit = tracer().isLoggable(Level.FINER);

    final String isolationGroup = getIsolationGroup();

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("appName=").append(appName);
      sbtr.append(", processGroup=").append(processGroup);
      sbtr.append(", isolationGroup=").append(isolationGroup);

      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    final String stmtStr = GET_CONFIG_INFO;

    SqlBindList bindList = new SqlBindList();
    bindList.addString(isolationGroup);
    bindList.addString(processGroup);
    bindList.addString(appName);

    RtsSqlStmtHelper<EssConfigInfo> stmtHelper =
      new RtsSqlStmtHelperECE<EssConfigInfo>(stmtStr, bindList, methodName)
    {
      @Override
      void processQueryResult(ResultSet rset)
        throws SQLException, EssCoreException
      {
        EssConfigInfo   info = null ;

        // At most the first row is read; a second matching row would be ignored.
        if ( rset.next() )
        {
          /*
           * Read the config.
           */
          String essConfigStr = rset.getNString(1);
          String customStr = rset.getNString(2);
          long    updateCount = rset.getLong(3);

          // A null config column gives a null EssConfig. A null or blank customization column
          // gives a null Customization. A parse failure throws EssCoreException out of this
          // callback.
          EssConfig essConfigObj =
             _convertStringToEssConfig(essConfigStr, appName, processGroup);
          Customization customObj =
             _convertStringToCustomization(customStr, appName, processGroup);

          // The isolation group recorded is the one read at method entry, the same value used in
          // the WHERE clause.
          info =
            new EssConfigInfo( appName, processGroup, isolationGroup,
                essConfigObj, customObj, updateCount);
        }

        setResult(info);
      }

      @Override
      String getExceptionMessage(SQLException sqle)
      {
        return RtsEssConfigManager.this.essMessages().exmAppEssConfigQueryErr(
                                                   appName,
                                                   processGroup);
      }
    };

    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

    EssConfigInfo configInfo = stmtHelper.getResult();

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      // Only whether a row was found is traced, not the parsed objects.
      sbtr.append("foundEntry=").append((null != configInfo) );
      sbtr.append(", appName=").append(appName);
      sbtr.append(", processGroup=").append(processGroup);

      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    return configInfo;
  }

  /**
   * Unlike getEssConfigInfo, a missing row raises NotFoundException. A row whose customization
   * column is null or blank returns null.
   */
  public Customization getCustomization(RuntimeServiceHandle rsh,
                                        String appName, String processGroup)
    throws NotFoundException, EssCoreException
  {
    final String    methodName = "getCustomization" ;
    final boolean   logEnterExit = tracer().isLoggable(Level.FINER);

    final String isolationGroup = getIsolationGroup();

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("appName=").append(appName);
      sbtr.append(", processGroup=").append(processGroup);
      sbtr.append(", isolationGroup=").append(isolationGroup);

      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    final String stmtStr = GET_CUSTOMIZATION;

    SqlBindList bindList = new SqlBindList();
    bindList.addString(isolationGroup);
    bindList.addString(processGroup);
    bindList.addString(appName);

    RtsSqlStmtHelper<Customization> stmtHelper =
      new RtsSqlStmtHelperECE<Customization>(stmtStr, bindList, methodName)
    {
      @Override
      void processQueryResult(ResultSet rset)
        throws SQLException, Exception
      {
        if ( rset.next() )
        {
          /*
           * Read the customization.
           */
          String customStr = rset.getNString(1);

          Customization customObj =
             _convertStringToCustomization(customStr, appName, processGroup);

          setResult(customObj);
        }
        else
        {
          /*
           * Row not found.
           */
          String exm = RtsEssConfigManager.this.essMessages().exmAppEssConfigNotExist(
                                                             appName,
                                                             processGroup);

          // Thrown from inside the callback, so it travels out through executePreparedStatement to
          // the catch below.
          throw new NotFoundException(exm);
        }
      }

      @Override
      String getExceptionMessage(SQLException sqle)
      {
        return RtsEssConfigManager.this.essMessages().exmAppEssConfigQueryErr(
                                                   appName,
                                                   processGroup);
      }
    };

    // The plain executePreparedStatement is used instead of the ECE variant so that
    // NotFoundException can reach the caller as itself. Every other exception goes to
    // onExceptionECE.
    try
    {
      m_sqlExecutor.executePreparedStatement(rsh, stmtHelper);
    }
    catch (NotFoundException e)
    {
      // throw without converting to EssCoreException
      throw e;
    }
    catch (Exception e)
    {
      m_sqlExecutor.onExceptionECE(e);  // throws
    }

    // Reached only when a row was found, because the empty case threw above.
    Customization   customization = stmtHelper.getResult();

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("appName=").append(appName);
      sbtr.append(", processGroup=").append(processGroup);

      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    return customization;
  }


  /**
   * Inserts a new row holding the serialized config. A duplicate key raises
   * AlreadyExistsException, and other failures raise EssCoreException.
   */
  public void addConfig(          RuntimeServiceHandle  rsh,
                                  String                appName,
                                  String                processGroup,
                                  EssConfig             essConfig)
    throws AlreadyExistsException, EssCoreException
  {
    final String    methodName = "addConfig" ;
    final boolean   logEnterExit = tracer().isLoggable(Level.FINER);

    final String isolationGroup = getIsolationGroup();

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("appName=").append(appName);
      sbtr.append(", processGroup=").append(processGroup);
      sbtr.append(", isolationGroup=").append(isolationGroup);

      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());

      tracer().logp(Level.FINER, TRC_CLASS_NAME, methodName,
          "EssConfig:\n" + essConfig);
    }

    // Serialization runs before any SQL, so a conversion failure throws EssCoreException without
    // touching the table. A null essConfig becomes a null config value.
    String configStr =
      _convertEssConfigToString(essConfig, appName, processGroup);

    final String stmtStr = INSERT_CONFIG;

    SqlBindList bindList = new SqlBindList();
    bindList.addString(isolationGroup);
    bindList.addString(processGroup);
    bindList.addString(appName);
    // The config is bound as an NString, matching the getNString read in getEssConfigInfo. Order
    // follows the INSERT column list.
    bindList.addNString(configStr);

    RtsSqlStmtHelper<Void> stmtHelper =
      new RtsSqlStmtHelperECE<Void>(stmtStr, bindList, methodName)
    {
      // Intercepts the duplicate-row case before the inherited handling, which receives every
      // other error code.
      @Override
      void onSQLException(SQLException sqle)
        throws Exception
      {
        // error code 1: unique constraint violated, the row already exists
        if (sqle.getErrorCode() == 1)
        {
          if (RtsEssConfigManager.this.tracer().isLoggable(Level.FINE))
          {
            RtsEssConfigManager.this.tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName,
                "Config already exists: appName={0}, processGroup={1} : {2}",
                appName, processGroup, sqle.toString());
          }

          String exm = RtsEssConfigManager.this.essMessages().exmAppEssConfigExists(
                                                           appName,
                                                           processGroup);
          // Thrown from the callback and let through unchanged by the catch clause in addConfig.
          throw new AlreadyExistsException(exm);
        }

        super.onSQLException(sqle);
      }

      @Override
      String getExceptionMessage(SQLException sqle)
      {
        return RtsEssConfigManager.this.essMessages().exmAppEssConfigInsertErr(appName, processGroup);
      }
    };

    // Same pattern as getCustomization: AlreadyExistsException passes through unchanged, and
    // everything else is handed to onExceptionECE.
    try
    {
      m_sqlExecutor.executePreparedStatement(rsh, stmtHelper);
    }
    catch (AlreadyExistsException e)
    {
      // throw without converting to EssCoreException
      throw e;
    }
    catch (Exception e)
    {
      m_sqlExecutor.onExceptionECE(e);  // throws
    }

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("appName=").append(appName);
      sbtr.append(", processGroup=").append(processGroup);

      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
  }


  /**
   * Returns true when at least one row was removed, and false when none matched, without throwing.
   * Trace entries for this method are written under the name deleteRow.
   */
  public boolean deleteConfig(RuntimeServiceHandle rsh,
                              String appName, String processGroup)
    throws EssCoreException
  {
    final String    methodName = "deleteRow" ;
    final boolean   logEnterExit = tracer().isLoggable(Level.FINER);

    final String isolationGroup = getIsolationGroup();

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("appName=").append(appName);
      sbtr.append(", processGroup=").append(processGroup);
      sbtr.append(", isolationGroup=").append(isolationGroup);

      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    final String stmtStr = DELETE_CONFIG;

    SqlBindList bindList = new SqlBindList();
    bindList.addString(isolationGroup);
    bindList.addString(processGroup);
    bindList.addString(appName);

    // The update count is boxed into the result so the caller can test it after execution.
    RtsSqlStmtHelper<Integer> stmtHelper =
      new RtsSqlStmtHelperECE<Integer>(stmtStr, bindList, methodName)
    {
      @Override
      void processUpdateResult(int updateCount)
      {
        setResult(Integer.valueOf(updateCount));
      }

      @Override
      String getExceptionMessage(SQLException sqle)
      {
        return RtsEssConfigManager.this.essMessages().exmAppEssConfigDeleteErr(appName, processGroup);
      }
    };

    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

    // Set by processUpdateResult on a successful run, so intValue is read from a value stored
    // there.
    int deletedCount = stmtHelper.getResult().intValue();

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("numDeleted=").append(deletedCount);
      sbtr.append(", appName=").append(appName);
      sbtr.append(", processGroup=").append(processGroup);

      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    return (deletedCount != 0);
  }
  
  
  /**
   * Removes the rows of every application in the given process group within the current isolation
   * group. Returns true if any row was deleted; for example, three rows removed gives a count of 3
   * and returns true.
   */
  public boolean deleteConfigForProcessGroup(RuntimeServiceHandle rsh,
      String processGroup)
        throws EssCoreException
  {
    final String    methodName = "deleteConfigForProcessGroup" ;
    final boolean   logEnterExit = tracer().isLoggable(Level.FINER);
    
    final String isolationGroup = getIsolationGroup();
    
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("processGroup=").append(processGroup);
      sbtr.append(", isolationGroup=").append(isolationGroup);

      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    
    final String stmtStr = DELETE_ALL_CONFIG_FOR_GROUP;
    
    // Process group is bound first because this statement names processgroup before groupname; the
    // usual isolation-group-first order would match no rows.
    SqlBindList bindList = new SqlBindList();
    bindList.addString(processGroup);
    bindList.addString(isolationGroup);

    RtsSqlStmtHelper<Integer> stmtHelper =
      new RtsSqlStmtHelperECE<Integer>(stmtStr, bindList, methodName)
    {
      @Override
      void processUpdateResult(int updateCount)
      {
        setResult(Integer.valueOf(updateCount));
      }

      @Override
      String getExceptionMessage(SQLException sqle)
      {
        // No single application applies here, so an empty string is passed where the message
        // expects an application name.
        return RtsEssConfigManager.this.essMessages().exmAppEssConfigDeleteErr("", processGroup);
      }
    };

    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

    int deletedCount = stmtHelper.getResult().intValue();

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("processGroup=").append(processGroup);

      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    return (deletedCount != 0);
  }


  /**
   * Replaces the stored config for an existing row. A missing row raises NotFoundException, and
   * update_count is not changed. Trace entries use the name updateConfig.
   */
  public void updateEssConfig(    RuntimeServiceHandle  rsh,
                                  String                appName,
                                  String                processGroup,
                                  EssConfig             essConfig)
    throws NotFoundException, EssCoreException
  {
    final String    methodName = "updateConfig" ;
    final boolean   logEnterExit = tracer().isLoggable(Level.FINER);

    final String isolationGroup = getIsolationGroup();

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("appName=").append(appName);
      sbtr.append(", processGroup=").append(processGroup);
      sbtr.append(", isolationGroup=").append(isolationGroup);

      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());

      tracer().logp(Level.FINER, TRC_CLASS_NAME, methodName,
          "EssConfig:\n" + essConfig);
    }

    // Converted before the statement runs; a null essConfig stores a null config value.
    String configStr =
      _convertEssConfigToString(essConfig, appName, processGroup);

    final String stmtStr = UPDATE_CONFIG;
    

    // Config text fills the leading placeholder of UPDATE_CONFIG, followed by the key triple in :1
    // to :3 order.
    SqlBindList bindList = new SqlBindList();
    bindList.addNString(configStr);
    bindList.addString(isolationGroup);
    bindList.addString(processGroup);
    bindList.addString(appName);

    RtsSqlStmtHelper<Void> stmtHelper =
      new RtsSqlStmtHelperECE<Void>(stmtStr, bindList, methodName)
    {
      @Override
      void processUpdateResult(int updateCount) throws NotFoundException
      {
        // An update count of zero means no row has this key. That case is logged at WARNING and
        // becomes NotFoundException, which the catch below rethrows unchanged.
        if (updateCount == 0)
        {
          String exm = RtsEssConfigManager.this.essMessages().exmAppEssConfigNotExist(
                                                               appName,
                                                               processGroup);
          RtsEssConfigManager.this.tracer().log(Level.WARNING, exm);

          throw new NotFoundException(exm);
        }
      }

      @Override
      String getExceptionMessage(SQLException sqle)
      {
        return RtsEssConfigManager.this.essMessages().exmAppEssConfigUpdateErr(appName, processGroup);
      }
    };

    try
    {
      m_sqlExecutor.executePreparedStatement(rsh, stmtHelper);
    }
    catch (NotFoundException e)
    {
      // throw without converting to EssCoreException
      throw e;
    }
    catch (Exception e)
    {
      m_sqlExecutor.onExceptionECE(e);  // throws
    }

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("appName=").append(appName);
      sbtr.append(", processGroup=").append(processGroup);

      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
  }


  /**
   * Stores a new customization for an existing row and bumps update_count; for example, a count of
   * 3 becomes 4. A missing row raises NotFoundException.
   */
  public void updateCustomization(RuntimeServiceHandle  rsh,
                                  String                appName,
                                  String                processGroup,
                                  Customization         customization)
    throws NotFoundException, EssCoreException
  {
    final String    methodName = "updateCustomization" ;
    final boolean   logEnterExit = tracer().isLoggable(Level.FINER);

    final String isolationGroup = getIsolationGroup();

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("appName=").append(appName);
      sbtr.append(", processGroup=").append(processGroup);
      sbtr.append(", isolationGroup=").append(isolationGroup);

      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());

      tracer().logp(Level.FINER, TRC_CLASS_NAME, methodName,
          "Customization:\n" + customization);
    }

    // A null customization stores a null value, which _convertStringToCustomization later reads
    // back as null.
    String customStr =
      _convertCustomizationToString(customization, appName, processGroup);

    final String stmtStr = UPDATE_CUSTOMIZATION;

    // Customization text first, then the key triple, matching the placeholder positions of
    // UPDATE_CUSTOMIZATION.
    SqlBindList bindList = new SqlBindList();
    bindList.addNString(customStr);
    bindList.addString(isolationGroup);
    bindList.addString(processGroup);
    bindList.addString(appName);

    RtsSqlStmtHelper<Void> stmtHelper =
      new RtsSqlStmtHelperECE<Void>(stmtStr, bindList, methodName)
    {
      @Override
      void processUpdateResult(int updateCount) throws NotFoundException
      {
        // A zero count means the key has no row. As in updateEssConfig, this is logged at WARNING
        // and thrown as NotFoundException.
        if (updateCount == 0)
        {
          String exm = RtsEssConfigManager.this.essMessages().exmAppEssConfigNotExist(
                                                               appName,
                                                               processGroup);
          RtsEssConfigManager.this.tracer().log(Level.WARNING, exm);

          throw new NotFoundException(exm);
        }
      }

      @Override
      String getExceptionMessage(SQLException sqle)
      {
        return RtsEssConfigManager.this.essMessages().exmAppEssConfigUpdateErr(appName, processGroup);
      }
    };

    try
    {
      m_sqlExecutor.executePreparedStatement(rsh, stmtHelper);
    }
    catch (NotFoundException e)
    {
      // throw without converting to EssCoreException
      throw e;
    }
    catch (Exception e)
    {
      m_sqlExecutor.onExceptionECE(e);  // throws
    }

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("appName=").append(appName);
      sbtr.append(", processGroup=").append(processGroup);

      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
  }


  /**
   * Returns true only when no registration row for this application, process group and isolation
   * group is still deployed or active. Any matching row makes it false.
   */
  public boolean isApplicationDeativatedAndUndeployed(
                                             RuntimeServiceHandle rsh,
                                             String appName,
                                             String processGroup)
    throws EssCoreException
  {
    final String    methodName = "isApplicationDeativatedAndUndeployed";
    final boolean   logEnterExit = tracer().isLoggable(Level.FINER);

    final String isolationGroup = getIsolationGroup();

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("appName=").append(appName);
      sbtr.append(", processGroup=").append(processGroup);
      sbtr.append(", isolationGroup=").append(isolationGroup);

      tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    final String stmtStr = SELECT_APP_ACTIVE_OR_DEPLOYED;

    SqlBindList bindList = new SqlBindList();
    // Bound as application, process group, isolation group to follow the WHERE clause of
    // SELECT_APP_ACTIVE_OR_DEPLOYED.
    bindList.addString(appName);
    bindList.addString(processGroup);
    bindList.addString(isolationGroup);

    RtsSqlStmtHelper<Boolean> stmtHelper =
      new RtsSqlStmtHelperECE<Boolean>(stmtStr, bindList, methodName)
    {
      @Override
      void processQueryResult(ResultSet rset) throws SQLException, EssCoreException
      {
        // Starts true, so an empty result set yields true.
        boolean result = true;

        while (rset.next())
        {
          // The first row decides the answer; the loop keeps going only so that each remaining row
          // can be traced.
          result = false;

          /* validate the application; if the tracing is enabled print
           * the entries in the ess_app_registration table
           */

          if (RtsEssConfigManager.this.tracer().isLoggable(Level.FINER))
          {
            // Columns are read as strings by position: j2ee application, version, instance id,
            // deployed, active.
            String j2eeAppName = rset.getString(1);
            String j2eeAppVer  = rset.getString(2);
            String instanceId  = rset.getString(3);
            String deployed    = rset.getString(4);
            String active      = rset.getString(5);

            StringBuilder sbtr = new StringBuilder(500);
            sbtr.append("ess_app_registration entry found for: ");

            sbtr.append("application=").append(appName);
            sbtr.append(", j2eeAppName=").append(j2eeAppName);
            sbtr.append(", j2eeAppVersion=").append(j2eeAppVer);
            sbtr.append(", instanceId=").append(instanceId);
            sbtr.append(", processGroup=").append(processGroup);
            sbtr.append(", deployed=").append(deployed);
            sbtr.append(", active=").append(active);

            RtsEssConfigManager.this.tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, sbtr.toString());
          }
        }
        setResult(Boolean.valueOf(result));
      }

      @Override
      String getExceptionMessage(SQLException sqle)
      {
        // This message names no application, unlike the config statements.
        return RtsEssConfigManager.this.essMessages().exmRtsAppDBRegistrationQueryErr();
      }
    };

    m_sqlExecutor.executePreparedStatementECE(rsh, stmtHelper);

    boolean result = stmtHelper.getResult();

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("result=").append(result);
      sbtr.append(", appName=").append(appName);
      sbtr.append(", processGroup=").append(processGroup);

      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }
    return result;
  }

  /*
  ** ------------------------------------------------------------------------
  ** HELPER methods
  */

  private String _convertEssConfigToString(   EssConfig    configObj,
                                              String        appName,
                                              String        processGroup)
    throws EssCoreException
  {
    // Returns null for a null object. Any Throwable from EssConfigUtil is wrapped in
    // EssCoreException whose message names the application, the process group and the EssConfig
    // type.
    String str = null;

    if (null != configObj)
    {
      EssConfigUtil configUtil = EssConfigUtil.getInstance();

      try
      {
        str = configUtil.convertEssConfigToString(configObj);
      }
      catch (Throwable e)
      {
        String msg = essMessages().exmAppEssConfigConversionFailed(
                                        appName, processGroup,
                                        "EssConfig");

        throw new EssCoreException(msg, e);
      }
    }

    return str;
  }


  private EssConfig _convertStringToEssConfig(String    configStr,
                                              String    appName,
                                              String    processGroup)
    throws EssCoreException
  {
    // Only null is treated as empty here; an empty or blank string is still passed to the parser,
    // unlike _convertStringToCustomization.
    EssConfig   obj = null;

    if (null != configStr)
    {
      EssConfigUtil configUtil = EssConfigUtil.getInstance();

      try
      {
        obj = configUtil.convertStringToEssConfig(configStr);
      }
      catch (Throwable e)
      {
        String msg = essMessages().exmAppEssConfigConversionFailed(
                                      appName, processGroup,
                                      "EssConfig");

        // The raw stored text is logged at FINE inside brackets, so an unparsable value can be
        // inspected before the exception is thrown.
        tracer().log(Level.FINE, msg +"\n["+ configStr +"]");

        throw new EssCoreException(msg, e);
      }
    }

    return obj;
  }

  private String _convertCustomizationToString(
                                               Customization customObj,
                                               String        appName,
                                               String        processGroup)
    throws EssCoreException
  {
    // Mirrors _convertEssConfigToString: null in gives null out, and a conversion failure becomes
    // EssCoreException labelled Customization.
    String str = null;

    if (null != customObj)
    {
      EssConfigUtil configUtil = EssConfigUtil.getInstance();

      try
      {
        str = configUtil.convertCustomizationToString(customObj);
      }
      catch (Throwable e)
      {
        String msg = essMessages().exmAppEssConfigConversionFailed(
            appName, processGroup,
                 "Customization");

        throw new EssCoreException(msg, e);
      }
    }

    return str;
  }


  private Customization _convertStringToCustomization(String  customStr,
                                              String    appName,
                                              String    processGroup)
    throws EssCoreException
  {
    Customization   obj = null;

    // A null or whitespace-only value yields null; for example, "   " trims to length 0 and is
    // never parsed.
    if (null != customStr  &&  customStr.trim().length() > 0)
    {
      EssConfigUtil configUtil = EssConfigUtil.getInstance();

      try
      {
        obj = configUtil.convertStringToCustomization(customStr);
      }
      catch (Throwable e)
      {
        String msg = essMessages().exmAppEssConfigConversionFailed(
                                      appName, processGroup,
                                      "Customization");

        // As with the config parser, the unparsable text is logged at FINE before being wrapped in
        // EssCoreException.
        tracer().log(Level.FINE, msg +"\n["+ customStr +"]");

        throw new EssCoreException(msg, e);
      }
    }

    return obj;
  }
}
