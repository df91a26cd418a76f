package oracle.as.scheduler.runtime.jdbc;

import java.io.IOException;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.Level;

import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.runtime.RuntimeStoreCompatibilityException;

/**
 * Implementation for the Runtime Store compatibility methods
 * of the Runtime Service JDBC implementation.
 */
class RtsSchemaInfo extends RtsImplBase
{
  /**
   * Class name passed to every tracer call in this class, so trace records can be filtered by it.
   */
  private static final String TRC_CLASS_NAME =
    RtsSchemaInfo.class.getName();

  // select statement to query runtime store info
  private static final String SELECT_SCHEMA_INFO =
    "SELECT schema_name, schema_version, schema_status, banner" +
    " FROM schema_info";

  /* Name of the runtime store properties resource file */
  private static final String RTSTORE_PROPERTIES = "runtimestore.properties";

  /* Contains properties associated with the runtime store,
     e.g. the compatible version */
  private static final Properties s_rtstoreProperties =
    loadRtStoreProperties();

  /**
   * Constructor
   * @param rtsHelper reference to the runtime service helper
   */
  RtsSchemaInfo(RtsHelper rtsHelper)
  {
    super(rtsHelper);
  }

  /**
   * Provides access to the runtime store properties.
   *
   * @return reference to the runtime store properties; null
   *         if the runtime store properties are not available
   */
  private Properties getRtStoreProperties()
  {
    // The properties are loaded once, when the class is initialized, and shared by all instances.
    // The value is null only when the resource was not found.
    return s_rtstoreProperties;
  }

  /**
   * Checks the compatibility of the runtime store implementation
   * with the runtime service library.
   *
   * First, calls {@link #retrieveSchemaInfo} to get the
   * runtime store schema information.  Then performs the following
   * compatibility checks:
   * <ul>
   * <li>Checks if the schema version is compatible; the required
   *     compatible version is retrieved from runtime store properties
   *     file (runtimestore.properties)</li>
   * <li>Checks if the schema status indicates that the runtime store
   *     is valid</li>
   * </ul>
   * <p>
   * If compatibility check enforcement is enabled, the method will
   * throw an exception if any error is detected during the
   * compatibility check. If compatibility check enforcement is not
   * enabled, the method will just log an info message indicating
   * that compatibility could not be verified but will continue on.
   * <p>
   * Compatibility check enforcement is enabled unless explicitly
   * disabled via a boolean system property or environment variable:
   * <blockquote><pre>
   * Property:    ess.runtimestore.checkcompatibility
   * Type:        boolean
   * Default:     true
   * Description: enablement of runtime store compatibility checking
   * </pre></blockquote>
   * <p>
   * The following system properties or environment variable allows
   * for a compatible version to be specified.  This property allows
   * the behavior of the compatibility check to be modified.
   * <blockquote><pre>
   * Property:    ess.runtimestore.compatibleversion
   * Type:        String
   * Default:     none
   * Description: overrides the version used for compatibility check
   * </pre></blockquote>
   *
   * @param handle runtime service handle
   * @throws RuntimeServiceException
   * @throws RuntimeStoreCompatibilityException
   */
  void checkRuntimeStoreCompatibility(RuntimeServiceHandle handle)
    throws RuntimeStoreCompatibilityException, RuntimeServiceException
  {
    String methodName = "checkRuntimeStoreCompatibility";
    // The decision is read once, so the exiting record is written only when the entering record
    // was.
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
      tracer().entering(TRC_CLASS_NAME, methodName);

    // Determine whether compatibility checking is enabled
    boolean checkEnabled = isCompatibilityCheckEnabled();
    if (tracer().isLoggable(Level.FINER))
      tracer().logp(Level.FINER, TRC_CLASS_NAME, methodName,
                    "Compatibility check enforcement " +
                    (checkEnabled? "enabled": "disabled"));

    // Retrieve the runtime store schema info.
    RuntimeSchemaInfo schemaInfo = retrieveSchemaInfo(handle);

    // Check compatibility of the runtime store schema with the library
    checkSchemaCompatibility(schemaInfo, checkEnabled);

    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, methodName);
  }

  /**
   * Checks compatibility of the runtime schema.
   *
   * First, checks if the schema version is compatible; the required
   * compatible version is retrieved from runtime store properties
   * file (runtimestore.properties). Next, checks if the schema status
   * indicates that the runtime store is valid.
   * <p>
   * If compatibility check enforcement is enabled, the method will
   * throw an exception if any error is detected during the
   * compatibility check. If compatibility check enforcement is not
   * enabled, the method will just log an info message indicating
   * that compatibility could not be verified but will continue on.
   *
   * @param schemaInfo object containing the runtime store info
   * @param checkEnabled indicates whether compatibility checking
   *                     is enabled
   * @throws RuntimeStoreCompatibilityException
   * @throws RuntimeServiceException
   */
  private void checkSchemaCompatibility(RuntimeSchemaInfo schemaInfo,
                                        boolean checkEnabled)
    throws RuntimeStoreCompatibilityException, RuntimeServiceException
  {
    String methodName = "checkSchemaCompatibility";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
      tracer().entering(TRC_CLASS_NAME, methodName, checkEnabled);

    if (tracer().isLoggable(Level.FINEST))
      tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName,
                    schemaInfo.trcString());

    // Check minimum version compatibility

    String rtsVersion = schemaInfo.getVersion();
    // This call throws when the properties or the version key are missing, even if enforcement is
    // disabled. Turning the check off does not skip this lookup.
    String reqVersion = getCompatibleVersion(); // throws
    boolean okay = RuntimeSchemaInfo.isVersionCompatible(rtsVersion, reqVersion);
    if (tracer().isLoggable(Level.FINER))
      tracer().logp(Level.FINER, TRC_CLASS_NAME, methodName, "Version compatibility: " +
                    "result={0}, rtsVer={1}, chkVer={2}",
                    okay, rtsVersion, reqVersion);
    // When enforcement is disabled, a version mismatch is only logged and the status check below
    // still runs. Both problems can then be reported in one call.
    if (!okay)
    {
      if (checkEnabled)  // compatibility check is enforced
      {
        String exm = essMessages().exmRtsSchemaVersionCheckFailed(
                            reqVersion, rtsVersion, schemaInfo.getSchemaName());
        // The first enforced failure ends the method, so the status check is skipped after a
        // version failure.
        throw new RuntimeStoreCompatibilityException(exm);
      }
      else
      {
        // Compatibility check enforcement disabled, just log info msg.
        essMessages().infoRtsSchemaVersionCheckFailedContinue(reqVersion,
                                        rtsVersion, schemaInfo.getSchemaName());
      }
    }

    // Check compatibility status

    String rtsStatus = schemaInfo.getStatus();
    // This step is reached either because the version matched or because enforcement is off and
    // the mismatch was only logged.
    okay = RuntimeSchemaInfo.isStatusValid(rtsStatus);
    if (tracer().isLoggable(Level.FINER))
      tracer().logp(Level.FINER, TRC_CLASS_NAME, methodName, "Status check: " +
                    "result={0}; status={1}", okay, rtsStatus);
    if (!okay)
    {
      if (checkEnabled)  // compatibility check is enforced
      {
        String exm = essMessages().exmRtsSchemaStatusCheckFailed(rtsStatus,
                                                  schemaInfo.getSchemaName());
        throw new RuntimeStoreCompatibilityException(exm);
      }
      else
      {
        // Compatibility check enforcement disabled, just log info msg.
        essMessages().infoRtsSchemaStatusCheckFailedContinue(rtsStatus,
                                                  schemaInfo.getSchemaName());
      }
    }

    // The exiting record is written only on normal completion; neither throw path logs an exit.
    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, methodName);
  }

  /**
   * Returns runtime store version and state information.
   *
   * First, checks if runtime store method logging is enabled; if so,
   * logs the logEnter message.
   * Next, queries the runtime store's schema_info table that contains
   * the runtime store version and schema status fields.
   * Returns a <code>RuntimeSchemaInfo</code> object containing the runtime
   * store version and related information.
   * Finally, checks if runtime store method logging is enabled; if so,
   * logs the logExit message.
   *
   * @param handle runtime service handle
   * @throws RuntimeServiceException
   */
  RuntimeSchemaInfo retrieveSchemaInfo(RuntimeServiceHandle handle)
    throws RuntimeServiceException
  {
    String methodName = "retrieveSchemaInfo";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
      tracer().entering(TRC_CLASS_NAME, methodName);

    // The handle must be a HandleImpl. Any other type fails here with a ClassCastException, which
    // is not converted into a RuntimeServiceException.
    HandleImpl h = (HandleImpl)handle;
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    RuntimeSchemaInfo schemaInfo = null;
    String strStmt = SELECT_SCHEMA_INFO;

    try
    {
      pstmt = h.createPreparedStatement(strStmt);

      rset = pstmt.executeQuery();

      // Only the first row is read and any further rows are ignored. An empty table is reported
      // with the same message as a SQL failure.
      if (rset.next())
      {
        String schemaName    = rset.getString("schema_name");
        String schemaVersion = rset.getString("schema_version");
        String schemaStatus  = rset.getString("schema_status");
        String banner        = rset.getString("banner");

        // Create an object to contain the runtime store info
        schemaInfo = new RuntimeSchemaInfo(schemaName, schemaVersion,
                                           schemaStatus, banner);
      }
      else
      {
        String exm = essMessages().exmRtsRetrieveRuntimeStoreInfo();
        // This exception is not a SQLException, so it skips the catch below. The finally block
        // still closes the statement.
        throw new RuntimeServiceException(exm);
      }
    }
    catch (SQLException sqle)
    {
      // The statement text is traced only at FINEST, before the exception details at FINE.
      if (tracer().isLoggable(Level.FINEST))
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmt);

      traceSQLException(Level.FINE, TRC_CLASS_NAME, methodName, sqle);
      String exm = essMessages().exmRtsRetrieveRuntimeStoreInfo();
      throw new RuntimeServiceException(exm, sqle);
    }
    finally
    {
      // whether success or failure, close rset and pstmt
      sqlCloseLogError(rset, pstmt);
    }

    // schemaInfo is non-null here, because the no-row path and the SQL failure path both throw.
    if (logEnterExit)
    {
      // 500 is only an initial capacity and the builder grows if needed.
      StringBuilder sbtr = new StringBuilder(500);
      sbtr.append("schema=").append(schemaInfo.getSchemaName());
      sbtr.append(" version=").append(schemaInfo.getVersion());
      sbtr.append(" status=").append(schemaInfo.getStatus());
      tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString());
    }

    return schemaInfo;
  }

  /**
   * Returns the required compatible runtime store version to check
   * against.  The compatible version is considered to be the one
   * configured in the compatible version properties file.  If
   * an override version is specified, that overrides the configured
   * compatible version.
   * <p>
   * Looks up the required compatible version from the runtimestore
   * properties file.  If lookup fails, throws runtime service exception.
   * <p>
   * Checks if a compatible version override value is specified (obtained
   * from system property or environment variable).  If an override
   * is detected, uses the override as the required compatible version.
   * Logs message to indicate that the compatible version is being
   * overridden via configuration.
   *
   * @return compatible version to use for checking the runtime store
   * @throws RuntimeServiceException
   */
  private String getCompatibleVersion() throws RuntimeServiceException
  {
    String methodName = "getCompatibleVersion";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
      tracer().entering(TRC_CLASS_NAME, methodName);

    // Get the runtime store properties.
    Properties props = getRtStoreProperties();
    // Raised when the resource file was not found.
    if (null == props)
    {
      String exm = essMessages().exmRtsRuntimeStoreCompatibilityNotAvail();
      throw new RuntimeServiceException(exm);
    }

    // Get the compatible version from the runtimestore properties file.
    String compatibleVersion = props.getProperty("ess.runtimestore.compatible.version", null);
    // The file key "ess.runtimestore.compatible.version" is a different name from the override
    // property "ess.runtimestore.compatibleversion".
    if (null == compatibleVersion)
    {
      String exm = essMessages().exmRtsRuntimeStoreCompatibilityNotAvail();
      throw new RuntimeServiceException(exm);
    }

    // Check if an override version has been configured.

    String compatibleOverride = getCompatibleVersionOverride();
    // The override is applied only after the file value has been found. It cannot stand in for a
    // missing properties file or key. An empty override string is non-null and is used as given.
    if (null != compatibleOverride)
    {
      // Override compatible version from properties file with the
      // version specified in the configured property/environment variable.
      String msg = "Overriding configured compatible version " +
                   compatibleVersion + " with " + compatibleOverride;
      // Always written to the message log at FINE, and additionally to the tracer when that is
      // loggable.
      essMessages().logp(Level.FINE, TRC_CLASS_NAME, methodName, msg);
      if (tracer().isLoggable(Level.FINE))
        tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, msg);
      compatibleVersion = compatibleOverride;
    }

    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, methodName, compatibleVersion);

    return compatibleVersion;
  }

  /**
   * Indicates if runtime store compatibility checking is enabled.
   * Compatibility checking is enabled unless it is explicitly
   * disabled via a boolean system property or environment variable.
   *
   * @return true if runtime store compatibility checking enabled;
   *         false otherwise
   */
  private boolean isCompatibilityCheckEnabled()
  {
    // Default enablement is ON
    boolean checkEnabled = true;

    // Check if enablement override is configured via system
    // property or environment variable.  If so, determine
    // if the override specifies that enablement is set OFF.

    String propName = "ess.runtimestore.checkcompatibility";
    // A system property takes precedence over an environment variable of the same name.
    String propValue = System.getProperty(propName);
    if (null == propValue)
      propValue = System.getenv(propName);
    // Only "false", ignoring case, disables the check. Any other value, for example "no" or "0",
    // leaves it enabled.
    if (null != propValue && propValue.equalsIgnoreCase("false"))
      checkEnabled = false;

    return checkEnabled;
  }

  /**
   * Returns the compatible version override.
   * Retrieves the compatible version override value from
   * either a system property or environment variable.
   * If the system property is set, it is returned; else,
   * the environment variable is returned; else, null is
   * returned.
   *
   * @return compatible version override value, if set;
   *         null otherwise
   */
  private String getCompatibleVersionOverride()
  {
    String overrideVersion = null;

    String propName = "ess.runtimestore.compatibleversion";
    // Same precedence as the enablement flag: the system property first, then the environment
    // variable.
    overrideVersion = System.getProperty(propName);
    if (null == overrideVersion)
      overrideVersion = System.getenv(propName);

    return overrideVersion;
  }

  /**
   * Loads the runtime store properties from the runtimestore
   * properties file.
   *
   * @return the runtime store properties; null if the runtime
   *         store properties are not available
   */
  private static Properties loadRtStoreProperties()
  {
    Properties properties = null;

    // With no leading slash, the name resolves relative to this class's package. The file must
    // therefore sit beside this class on the classpath.
    InputStream ins = RtsSchemaInfo.class.getResourceAsStream(RTSTORE_PROPERTIES);

    if (null != ins)
    {
      try
      {
        // The object is created before load, so a load that fails partway still returns a
        // non-null, possibly partial, set. getCompatibleVersion then reports a missing key rather
        // than missing properties.
        properties = new Properties();
        properties.load(ins);
      }
      catch (IOException e)
      {
        // ignore
      }
      finally
      {
        try
        {
          // Closed whether or not the load succeeded.
          ins.close();
        }
        catch (IOException e)
        {
          // ignore
        }
      }
    }

    return properties;
  }
}
