/*
 * Holds the scheduler's reserved property names as string constants, plus a fixed registry that
 * maps each registered name to its ParameterInfo and to a set of attribute flags (internal-only,
 * metadata-only, extended). A static initializer builds the registry once, and nothing in the
 * class writes to it afterward. Point lookups such as isInternalOnly read the registry directly.
 * The name-set getters derive core, extended, internal-only, metadata-only and read-only sets from
 * it on their first call and cache them in static fields under the class lock. getSysPropInfo
 * passes entries through clone() before returning them, and getReadOnlySysProps builds its set
 * through that method.
 */
package oracle.as.scheduler;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 *******************************************************************************
 * This class represents a system property.
 *******************************************************************************
 */
public class SystemProperty
{
  /**
   * The registry declares EXTERNAL_JOB_TYPE as a STRING, not as this enum, so nothing in this
   * class checks a value stored under that name against these constants.
   */
  public enum ExternalJobType
  {
    SOA,
    OSB,
    ADFBC;
  }


  /**
   * This is a plain literal, not one of the SYS_ keys, and it is not registered in s_sysPropInfo.
   */
  public  static final String  DEFAULT_EFFECTIVE_APPLICATION  =
      "Unassigned";

  /**
   * Because "SYS_" is itself the start of "SYS_EXT_", a startsWith test on this prefix also
   * matches every extended key, e.g. "SYS_EXT_fusionJob". When the two groups must be told apart,
   * test SYSEXT_PROPERTY_PREFIX first.
   */
  public static final String SYS_PROPERTY_PREFIX = "SYS_";
  /**
   * In the registry below, each key flagged Extended begins with this prefix and no other key
   * does. A new extended property needs both the prefix and the Extended flag to keep that
   * pattern.
   */
  public static final String SYSEXT_PROPERTY_PREFIX = "SYS_EXT_";
  public final static String OUTPUT_LIST_DELIMITER = ";";
  /**
   * Per-platform keys are a prefix plus a platform suffix: CMDLINE_PREFIX + "Unix" equals
   * CMDLINE_UNIX, and + "Windows" equals CMDLINE_WINDOWS. EXECUTABLE_DIR_PREFIX pairs with
   * EXECUTABLE_DIR_UNIX and EXECUTABLE_DIR_WINDOWS the same way. The prefixes themselves are not
   * registry keys.
   */
  public final static String CMDLINE_PREFIX = "SYS_EXT_cmdLine.";
  public final static String EXECUTABLE_DIR_PREFIX = "SYS_EXT_executableDir.";
  public final static String UPLOAD_CONTENT_TO_REPOSITORY_COPY = "copy";
  public final static String SUPPORT_OUTPUT_FILES_NONE = "none";
  public final static String SUPPORT_OUTPUT_FILES_WORK = "work";
  public final static String SUPPORT_OUTPUT_FILES_OUTPUT = "output";

  /**
   * Each constant declared from here through REQUEST_EFFECTIVE_ENCODING is a key registered in the
   * static initializer, which sets its data type and flags. Lookups are exact, case-sensitive
   * string matches, so these literals must not change without changing every stored value that
   * uses them.
   */
  public  static final String  APPLICATION    = "SYS_application";
  public  static final String  EFFECTIVE_APPLICATION   =
                                                  "SYS_effectiveApplication";
  public  static final String  SUBMITTING_APPLICATION  =
                                                  "SYS_submittingApplication";
  public  static final String  PRODUCT        = "SYS_product";
  public  static final String  USER_NAME       = "SYS_userName";
  public  static final String  REQUEST_CATEGORY   = "SYS_requestCategory";
  public  static final String  GROUP_NAME       = "SYS_groupName";
  public  static final String  CLASS_NAME      = "SYS_className";
  public  static final String  PROCEDURE_NAME   = "SYS_procedureName";
  public  static final String  SQL_JOB_CLASS    = "SYS_sqlJobClass";
  public  static final String  CMDLINE        = "SYS_cmdLine";
  public  static final String  INPUT_LIST      = "SYS_inputList";
  public  static final String  OUTPUT_LIST     = "SYS_outputList";
  public  static final String  LOCALE         = "SYS_locale";
  public  static final String  PRIORITY       = "SYS_priority";
  public  static final String  RETRIES        = "SYS_retries";
  public  static final String  PRE_PROCESS     = "SYS_preProcess";
  public  static final String  POST_PROCESS    = "SYS_postProcess";
  public  static final String  REPROCESS_DELAY   = "SYS_reprocessDelay";
  public  static final String  LISTENER       = "SYS_listener";
  public  static final String  EXTENSION_LISTENER = "SYS_extensionListener";
  public  static final String  REQUEST_EXPIRATION =
                                                  "SYS_requestExpiration";
  public  static final String  ENVIRONMENT_VARIABLES =
                                                  "SYS_environmentVariables";
  public  static final String  WORK_DIR_ROOT =
                                                  "SYS_workDirectoryRoot";
  public  static final String  LOG_WORK_DIR =
                                                  "SYS_logWorkDirectory";
  public  static final String  INPUT_WORK_DIR =
                                                  "SYS_inputWorkDirectory";
  public  static final String  OUTPUT_WORK_DIR =
                                                  "SYS_outputWorkDirectory";
  public  static final String  REDIRECTED_OUTPUT_FILE =
                                                  "SYS_redirectedOutputFile";
  public  static final String  REQUESTED_PROCESSOR =
                                                  "SYS_requestedProcessor";
  public  static final String  SUCCESS_EXIT_CODE =
                                                  "SYS_successExitCode";
  public  static final String  WARNING_EXIT_CODE =
                                                  "SYS_warningExitCode";
  public  static final String  BIZ_ERROR_EXIT_CODE =
                                                  "SYS_bizErrorExitCode";
  public  static final String  EXECUTE_PAST = "SYS_executePast";
  public  static final String  USER_FILE_DIR = "SYS_userFileDir";
  public  static final String  ALLOW_MULT_PENDING = "SYS_allowMultPending";
  public  static final String  SELECT_STATE = "SYS_selectState";
  /**
   * Although deprecated, this name is still registered with no flags, so getNames returns it and
   * it counts as a core property.
   */
  @Deprecated
  public  static final String  SUBSTITUTION_HANDLERS =
                                                  "SYS_substitutionHandlers";
  public  static final String  RUNAS_APPLICATIONID="SYS_runasApplicationID";
  /**
   * This key uses underscores ("SYS_request_timeout"), unlike most keys, and it is the only entry
   * registered with type LONG.
   */
  public  static final String  ASYNC_REQUEST_TIMEOUT =
                                                  "SYS_request_timeout";
  public  static final String  EXTERNAL_ID =
                                                  "SYS_external_id";
  public  static final String  REQUEST_LOG_LEVEL =
                                                  "SYS_EXT_requestLogLevel";
  public static final String  EXECUTE_AUTO_EXPORT =
                                                  "SYS_EXT_executeAutoExport";
  public static final String  SUPPORT_OUTPUT_FILES =
                                                  "SYS_EXT_supportOutputFiles";
  public  static final String  CMDLINE_UNIX = "SYS_EXT_cmdLine.Unix";
  public  static final String  CMDLINE_WINDOWS= "SYS_EXT_cmdLine.Windows";
  public  static final String  EXECUTABLE_NAME =
                                             "SYS_EXT_executableName";
  public  static final String  EXECUTABLE_DIR_UNIX =
                                             "SYS_EXT_executableDir.Unix";
  public  static final String  EXECUTABLE_DIR_WINDOWS =
                                             "SYS_EXT_executableDir.Windows";
  public  static final String  EXECUTABLE_SUFFIX_UNIX =
                                            "SYS_EXT_executableSuffix.Unix";
  public  static final String  EXECUTABLE_SUFFIX_WINDOWS =
                                            "SYS_EXT_executableSuffix.Windows";
  public  static final String  PROCESS_ARGUMENTS =
                                             "SYS_EXT_processArguments";
  public  static final String  RESOLVED_CMDLINE =
                                             "SYS_EXT_resolvedCmdLine";
  public  static final String  FUSION_JOB =
                                             "SYS_EXT_fusionJob";
  public  static final String  USER_FILE_DIR_SHARED =
                                             "SYS_EXT_userFileDirShared";
  public  static final String  UPLOAD_CONTENT_TO_REPOSITORY =
                                             "SYS_EXT_uploadContentToRepository";
  public static final String USE_EXTENDED_SETUP =
                                             "SYS_EXT_useExtendedSetup";
public static final String USE_ALTERNATE_ENV =
                                             "SYS_EXT_useAlternateEnvironment";
public static final String JNDI_PROVIDER_URL =
                                             "SYS_EXT_jndiProviderUrl";
public static final String JNDI_MAPPED_NAME =
                                             "SYS_EXT_jndiMappedName";
public static final String EJB_OPERATION_NAME =
                                             "SYS_EXT_ejbOperationName";
public static final String JNDI_CSF_KEY = "SYS_EXT_jndiCSFKey";

public static final String INVOKE_MESSAGE = "SYS_EXT_invokeMessage";
public static final String WS_WSDL_URL = "SYS_EXT_wsWsdlUrl";
public static final String WS_WSDL_BASE_URL = "SYS_EXT_wsWsdlBaseUrl";
public static final String WS_TARGET_NS =
                                             "SYS_EXT_wsTargetNamespace";
public static final String WS_ENDPOINT_URL =
                                             "SYS_EXT_wsEndpointUrl";
public static final String WS_ENDPOINT_BASE_URL =
                                             "SYS_EXT_wsEndpointBaseUrl";
public static final String WS_SERVICE_NAME = "SYS_EXT_wsServiceName";
public static final String WS_PORT_NAME = "SYS_EXT_wsPortName";
public static final String WS_OPERATION_NAME = "SYS_EXT_wsOperationName";

public static final String WS_CANCEL_OPERATION_NAME =
                                             "SYS_EXT_wsCancelOperationName";

public static final String WS_CANCEL_MESSAGE =
                                             "SYS_EXT_wsCancelMessage";
public static final String ESS_RUNTIME_JNDI_MAPPED_NAME =
                                             "SYS_EXT_essRuntimeJndiMappedName";
public static final String ESS_METADATA_JNDI_MAPPED_NAME =
                                             "SYS_EXT_essMetadataJndiMappedName";
public static final String ESS_ASYNC_REQUEST_JNDI_MAPPED_NAME =
                                             "SYS_EXT_essAsyncRequestJndiMappedName";
public static final String ESS_JNDI_CSF_KEY_NAME =
                                             "SYS_EXT_essJndiCsfKey";
/**
 * These two keys use the plain SYS_ prefix and are registered without Extended, so they are core
 * properties even though they are declared after the SYS_EXT_ block.
 */
public  static final String  LOGICAL_CLUSTER_NAME="SYS_logicalClusterName";
public  static final String  EXTERNAL_JOB_TYPE="SYS_externalJobType";
public  static final String  REQUEST_EFFECTIVE_ENCODING = "SYS_EXT_requestEffectiveEncoding";


/**
 * These three names lack the SYS_ prefix and are not in s_sysPropInfo, so getNames, getSysPropInfo
 * and the flag checks never report them.
 */
public final static String ESS_JNDI_PROVIDER_URL_NAME =
                                            "EssJndiProviderUrl";
/**
 * NATIVE_HOSTING_APP_LOGICAL_NAME and NATIVE_HOSTING_APP_STRIPE_NAME hold the same string, so
 * equals() cannot tell a value taken from one apart from a value taken from the other.
 */
public final static String NATIVE_HOSTING_APP_LOGICAL_NAME =
                                            "EssNativeHostingApp";
public final static String NATIVE_HOSTING_APP_STRIPE_NAME =
                                            "EssNativeHostingApp";


  // Static portion
  private static enum SysPropAttr
  {
    /**
     * Entries carrying this flag are collected by getInternalOnlyProps and reported true by
     * isInternalOnly.
     */
    InternalOnly,
    /**
     * Entries carrying this flag are collected by getMetadataOnlyProps and reported true by
     * isMetadataOnly.
     */
    MetadataOnly,
    /**
     * This flag alone decides whether a name is extended or core. An entry may combine it with
     * InternalOnly, as RESOLVED_CMDLINE does.
     */
    Extended;
  }


  /**
   * Pairs one registered name's flag set with its ParameterInfo. Instances are created only in the
   * static initializer, and the class has no setters.
   */
  private static class SysPropMeta {
      private ParameterInfo       m_paramInfo = null;
      /**
       * A null value means the property has no flags. Every reader below tests for null before
       * calling contains().
       */
      private EnumSet<SysPropAttr> m_attrs    = null;

      //  ----    Constructors

      private SysPropMeta(EnumSet<SysPropAttr> attrs,
                          ParameterInfo paramInfo)
      {
          m_attrs = attrs;
          m_paramInfo = paramInfo;
      }

      /**
       * Returns the stored EnumSet itself, which may be null.
       */
      public EnumSet<SysPropAttr> getAttrs()
      {
          return m_attrs;
      }

      /**
       * Returns the stored object without cloning it; getSysPropInfo does the cloning for outside
       * callers.
       */
      public ParameterInfo getParameterInfo()
      {

          return m_paramInfo;
      }
  }

  /**
   * This map contains a record of each system property and its metadata.
   *
   */
  private static final HashMap<String,SysPropMeta> s_sysPropInfo;

  /**
   * Builds the registry in a local map and assigns the final field only at the end, so
   * s_sysPropInfo is fully populated before other code in this class can read it. Each put stores
   * a new SysPropMeta, and EnumSet.of returns a new set each time, so reassigning the info and
   * flags locals leaves earlier entries unchanged. All keys are distinct; a repeated key would
   * silently replace the earlier entry in the HashMap.
   */
  static
  {
      HashMap<String,SysPropMeta> sysProp =
          new HashMap<String,SysPropMeta>();
      ParameterInfo info = null;
      EnumSet<SysPropAttr> flags = null;

      // Some entries use the four-argument constructor and others the two-argument one. The extra
      // (null, true) arguments go to ParameterInfo unchanged, and their effect is defined by that
      // class.
      info =  new ParameterInfo(APPLICATION,
          ParameterInfo.DataType.STRING,
          null,
          true);
      flags = EnumSet.of(SysPropAttr.InternalOnly);
      sysProp.put(APPLICATION, new SysPropMeta(flags, info));


      info =  new ParameterInfo(EFFECTIVE_APPLICATION,
          ParameterInfo.DataType.STRING);
      // In this table, MetadataOnly is set only on EFFECTIVE_APPLICATION, RUNAS_APPLICATIONID and
      // EXTERNAL_JOB_TYPE. None of them has Extended, so all three also land in the core set.
      flags = EnumSet.of(SysPropAttr.MetadataOnly);
      sysProp.put(EFFECTIVE_APPLICATION, new SysPropMeta(flags, info));



      info =  new ParameterInfo(SUBMITTING_APPLICATION,
          ParameterInfo.DataType.STRING,
          null,
          true);
      flags = EnumSet.of(SysPropAttr.InternalOnly);
      sysProp.put(SUBMITTING_APPLICATION, new SysPropMeta(flags, info));


      info =  new ParameterInfo(PRODUCT,
          ParameterInfo.DataType.STRING);
      // A null flag set, as here, means no attributes. PRODUCT therefore ends up in the core set
      // and in neither the internal-only nor the metadata-only set.
      flags = null;
      sysProp.put(PRODUCT, new SysPropMeta(flags, info));


      info =  new ParameterInfo(USER_NAME,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.InternalOnly);
      sysProp.put(USER_NAME, new SysPropMeta(flags, info));


      info =  new ParameterInfo(REQUEST_CATEGORY,
          ParameterInfo.DataType.STRING);
      flags = null;
      sysProp.put(REQUEST_CATEGORY, new SysPropMeta(flags, info));


      info =  new ParameterInfo(GROUP_NAME,
          ParameterInfo.DataType.STRING,
          null,
          true);
      flags = EnumSet.of(SysPropAttr.InternalOnly);
      sysProp.put(GROUP_NAME, new SysPropMeta(flags, info));


      info =  new ParameterInfo(CLASS_NAME,
          ParameterInfo.DataType.STRING);
      flags = null;
      sysProp.put(CLASS_NAME, new SysPropMeta(flags, info));


      info =  new ParameterInfo(PROCEDURE_NAME,
          ParameterInfo.DataType.STRING);
      flags = null;
      sysProp.put(PROCEDURE_NAME, new SysPropMeta(flags, info));


      info =  new ParameterInfo(SQL_JOB_CLASS,
          ParameterInfo.DataType.STRING);
      flags = null;
      sysProp.put(SQL_JOB_CLASS, new SysPropMeta(flags, info));


      info =  new ParameterInfo(CMDLINE,
          ParameterInfo.DataType.STRING);
      flags = null;
      sysProp.put(CMDLINE, new SysPropMeta(flags, info));


      info =  new ParameterInfo(SUBSTITUTION_HANDLERS,
          ParameterInfo.DataType.STRING);
      flags = null;
      sysProp.put(SUBSTITUTION_HANDLERS, new SysPropMeta(flags, info));


      info =  new ParameterInfo(INPUT_LIST,
          ParameterInfo.DataType.STRING);
      flags = null;
      sysProp.put(INPUT_LIST, new SysPropMeta(flags, info));


      info =  new ParameterInfo(OUTPUT_LIST,
          ParameterInfo.DataType.STRING);
      flags = null;
      sysProp.put(OUTPUT_LIST, new SysPropMeta(flags, info));


      info =  new ParameterInfo(LOCALE,
          ParameterInfo.DataType.STRING);
      flags = null;
      sysProp.put(LOCALE, new SysPropMeta(flags, info));


      info =  new ParameterInfo(PRIORITY,
          ParameterInfo.DataType.INTEGER,
          null,
          true);
      flags = null;
      sysProp.put(PRIORITY, new SysPropMeta(flags, info));


      info =  new ParameterInfo(RETRIES,
          ParameterInfo.DataType.INTEGER);
      flags = null;
      sysProp.put(RETRIES, new SysPropMeta(flags, info));


      info =  new ParameterInfo(PRE_PROCESS,
          ParameterInfo.DataType.STRING);
      flags = null;
      sysProp.put(PRE_PROCESS, new SysPropMeta(flags, info));


      info =  new ParameterInfo(POST_PROCESS,
          ParameterInfo.DataType.STRING);
      flags = null;
      sysProp.put(POST_PROCESS, new SysPropMeta(flags, info));


      info =  new ParameterInfo(REPROCESS_DELAY,
          ParameterInfo.DataType.INTEGER);
      flags = null;
      sysProp.put(REPROCESS_DELAY, new SysPropMeta(flags, info));


      info =  new ParameterInfo(LISTENER,
          ParameterInfo.DataType.STRING);
      flags = null;
      sysProp.put(LISTENER, new SysPropMeta(flags, info));


      info =  new ParameterInfo(EXTENSION_LISTENER,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.InternalOnly);
      sysProp.put(EXTENSION_LISTENER, new SysPropMeta(flags, info));


      info =  new ParameterInfo(REQUEST_EXPIRATION,
          ParameterInfo.DataType.INTEGER);
      flags = null;
      sysProp.put(REQUEST_EXPIRATION, new SysPropMeta(flags, info));


      info =  new ParameterInfo(ENVIRONMENT_VARIABLES,
          ParameterInfo.DataType.STRING);
      flags = null;
      sysProp.put(ENVIRONMENT_VARIABLES, new SysPropMeta(flags, info));


      info =  new ParameterInfo(WORK_DIR_ROOT,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.InternalOnly);
      sysProp.put(WORK_DIR_ROOT, new SysPropMeta(flags, info));


      info =  new ParameterInfo(LOG_WORK_DIR,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.InternalOnly);
      sysProp.put(LOG_WORK_DIR, new SysPropMeta(flags, info));


      info =  new ParameterInfo(INPUT_WORK_DIR,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.InternalOnly);
      sysProp.put(INPUT_WORK_DIR, new SysPropMeta(flags, info));


      info =  new ParameterInfo(OUTPUT_WORK_DIR,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.InternalOnly);
      sysProp.put(OUTPUT_WORK_DIR, new SysPropMeta(flags, info));


      info =  new ParameterInfo(REDIRECTED_OUTPUT_FILE,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.InternalOnly);
      sysProp.put(REDIRECTED_OUTPUT_FILE, new SysPropMeta(flags, info));


      info =  new ParameterInfo(REQUESTED_PROCESSOR,
          ParameterInfo.DataType.STRING);
      flags = null;
      sysProp.put(REQUESTED_PROCESSOR, new SysPropMeta(flags, info));


      // The three exit-code entries are typed STRING, whereas PRIORITY, RETRIES, REPROCESS_DELAY
      // and REQUEST_EXPIRATION are INTEGER, so ParameterInfo describes these codes as text.
      info =  new ParameterInfo(SUCCESS_EXIT_CODE,
          ParameterInfo.DataType.STRING,
          null,
          true);
      flags = null;
      sysProp.put(SUCCESS_EXIT_CODE, new SysPropMeta(flags, info));


      info =  new ParameterInfo(WARNING_EXIT_CODE,
          ParameterInfo.DataType.STRING,
          null,
          true);
      flags = null;
      sysProp.put(WARNING_EXIT_CODE, new SysPropMeta(flags, info));


      info =  new ParameterInfo(BIZ_ERROR_EXIT_CODE,
          ParameterInfo.DataType.STRING,
          null,
          true);
      flags = null;
      sysProp.put(BIZ_ERROR_EXIT_CODE, new SysPropMeta(flags, info));


      info =  new ParameterInfo(EXECUTE_PAST,
          ParameterInfo.DataType.BOOLEAN);
      flags = null;
      sysProp.put(EXECUTE_PAST, new SysPropMeta(flags, info));


      info =  new ParameterInfo(USER_FILE_DIR,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.InternalOnly);
      sysProp.put(USER_FILE_DIR, new SysPropMeta(flags, info));


      // ALLOW_MULT_PENDING is the only entry built with the three-argument constructor, whose
      // third argument is true.
      info =  new ParameterInfo(ALLOW_MULT_PENDING,
          ParameterInfo.DataType.BOOLEAN,
          true);
      flags = null;
      sysProp.put(ALLOW_MULT_PENDING, new SysPropMeta(flags, info));


      info =  new ParameterInfo(SELECT_STATE,
          ParameterInfo.DataType.BOOLEAN);
      flags = null;
      sysProp.put(SELECT_STATE, new SysPropMeta(flags, info));


      info =  new ParameterInfo(RUNAS_APPLICATIONID,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.MetadataOnly);
      sysProp.put(RUNAS_APPLICATIONID, new SysPropMeta(flags, info));


      info =  new ParameterInfo(ASYNC_REQUEST_TIMEOUT,
          ParameterInfo.DataType.LONG);
      flags = null;
      sysProp.put(ASYNC_REQUEST_TIMEOUT, new SysPropMeta(flags, info));


      info =  new ParameterInfo(EXTERNAL_ID,
          ParameterInfo.DataType.STRING);
      flags = null;
      sysProp.put(EXTERNAL_ID, new SysPropMeta(flags, info));


      info =  new ParameterInfo(REQUEST_LOG_LEVEL,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(REQUEST_LOG_LEVEL, new SysPropMeta(flags, info));


      info =  new ParameterInfo(EXECUTE_AUTO_EXPORT,
          ParameterInfo.DataType.BOOLEAN);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(EXECUTE_AUTO_EXPORT, new SysPropMeta(flags, info));


      info =  new ParameterInfo(SUPPORT_OUTPUT_FILES,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(SUPPORT_OUTPUT_FILES, new SysPropMeta(flags, info));


      info =  new ParameterInfo(CMDLINE_UNIX,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(CMDLINE_UNIX, new SysPropMeta(flags, info));


      info =  new ParameterInfo(CMDLINE_WINDOWS,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(CMDLINE_WINDOWS, new SysPropMeta(flags, info));


      info =  new ParameterInfo(EXECUTABLE_DIR_UNIX,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(EXECUTABLE_DIR_UNIX, new SysPropMeta(flags, info));


      info =  new ParameterInfo(EXECUTABLE_DIR_WINDOWS,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(EXECUTABLE_DIR_WINDOWS, new SysPropMeta(flags, info));


      info =  new ParameterInfo(EXECUTABLE_NAME,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(EXECUTABLE_NAME, new SysPropMeta(flags, info));


      info =  new ParameterInfo(EXECUTABLE_SUFFIX_UNIX,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(EXECUTABLE_SUFFIX_UNIX, new SysPropMeta(flags, info));


      info =  new ParameterInfo(EXECUTABLE_SUFFIX_WINDOWS,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(EXECUTABLE_SUFFIX_WINDOWS, new SysPropMeta(flags, info));


      info =  new ParameterInfo(PROCESS_ARGUMENTS,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(PROCESS_ARGUMENTS, new SysPropMeta(flags, info));


      info =  new ParameterInfo(RESOLVED_CMDLINE,
          ParameterInfo.DataType.STRING,
          null,
          true);
      // This is the first entry with two flags. getExtendedPropNames and getInternalOnlyProps both
      // report it, and isInternalOnly returns true for it. USER_FILE_DIR_SHARED and
      // REQUEST_EFFECTIVE_ENCODING carry the same pair.
      flags = EnumSet.of(SysPropAttr.Extended, SysPropAttr.InternalOnly);
      sysProp.put(RESOLVED_CMDLINE, new SysPropMeta(flags, info));


      info =  new ParameterInfo(FUSION_JOB,
          ParameterInfo.DataType.BOOLEAN);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(FUSION_JOB, new SysPropMeta(flags, info));


      info =  new ParameterInfo(USER_FILE_DIR_SHARED,
          ParameterInfo.DataType.BOOLEAN);
      flags = EnumSet.of(SysPropAttr.Extended, SysPropAttr.InternalOnly);
      sysProp.put(USER_FILE_DIR_SHARED, new SysPropMeta(flags, info));


      info =  new ParameterInfo(UPLOAD_CONTENT_TO_REPOSITORY,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(UPLOAD_CONTENT_TO_REPOSITORY, new SysPropMeta(flags, info));


      info =  new ParameterInfo(USE_EXTENDED_SETUP,
          ParameterInfo.DataType.BOOLEAN);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(USE_EXTENDED_SETUP, new SysPropMeta(flags, info));


      info =  new ParameterInfo(USE_ALTERNATE_ENV,
          ParameterInfo.DataType.BOOLEAN);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(USE_ALTERNATE_ENV, new SysPropMeta(flags, info));


      info =  new ParameterInfo(JNDI_PROVIDER_URL,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(JNDI_PROVIDER_URL, new SysPropMeta(flags, info));


      info =  new ParameterInfo(JNDI_MAPPED_NAME,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(JNDI_MAPPED_NAME, new SysPropMeta(flags, info));


      info =  new ParameterInfo(EJB_OPERATION_NAME,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(EJB_OPERATION_NAME, new SysPropMeta(flags, info));


      info =  new ParameterInfo(JNDI_CSF_KEY,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(JNDI_CSF_KEY, new SysPropMeta(flags, info));


      info =  new ParameterInfo(INVOKE_MESSAGE,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(INVOKE_MESSAGE, new SysPropMeta(flags, info));


      info =  new ParameterInfo(WS_WSDL_URL,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(WS_WSDL_URL, new SysPropMeta(flags, info));


      info =  new ParameterInfo(WS_WSDL_BASE_URL,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(WS_WSDL_BASE_URL, new SysPropMeta(flags, info));


      info =  new ParameterInfo(WS_TARGET_NS,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(WS_TARGET_NS, new SysPropMeta(flags, info));


      info =  new ParameterInfo(WS_ENDPOINT_URL,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(WS_ENDPOINT_URL, new SysPropMeta(flags, info));


      info =  new ParameterInfo(WS_ENDPOINT_BASE_URL,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(WS_ENDPOINT_BASE_URL, new SysPropMeta(flags, info));


      info =  new ParameterInfo(WS_SERVICE_NAME,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(WS_SERVICE_NAME, new SysPropMeta(flags, info));


      info =  new ParameterInfo(WS_PORT_NAME,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(WS_PORT_NAME, new SysPropMeta(flags, info));


      info =  new ParameterInfo(WS_OPERATION_NAME,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(WS_OPERATION_NAME, new SysPropMeta(flags, info));


      info =  new ParameterInfo(WS_CANCEL_OPERATION_NAME,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(WS_CANCEL_OPERATION_NAME, new SysPropMeta(flags, info));


      info =  new ParameterInfo(WS_CANCEL_MESSAGE,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(WS_CANCEL_MESSAGE, new SysPropMeta(flags, info));


      info =  new ParameterInfo(ESS_RUNTIME_JNDI_MAPPED_NAME,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(ESS_RUNTIME_JNDI_MAPPED_NAME, new SysPropMeta(flags, info));


      info =  new ParameterInfo(ESS_METADATA_JNDI_MAPPED_NAME,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(ESS_METADATA_JNDI_MAPPED_NAME, new SysPropMeta(flags, info));


      info =  new ParameterInfo(ESS_ASYNC_REQUEST_JNDI_MAPPED_NAME,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(ESS_ASYNC_REQUEST_JNDI_MAPPED_NAME, new SysPropMeta(flags, info));


      info =  new ParameterInfo(ESS_JNDI_CSF_KEY_NAME,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.Extended);
      sysProp.put(ESS_JNDI_CSF_KEY_NAME, new SysPropMeta(flags, info));


      info =  new ParameterInfo(LOGICAL_CLUSTER_NAME,
          ParameterInfo.DataType.STRING);
      flags = null;
      sysProp.put(LOGICAL_CLUSTER_NAME, new SysPropMeta(flags, info));


      info =  new ParameterInfo(EXTERNAL_JOB_TYPE,
          ParameterInfo.DataType.STRING);
      flags = EnumSet.of(SysPropAttr.MetadataOnly);
      sysProp.put(EXTERNAL_JOB_TYPE, new SysPropMeta(flags, info));


      info =  new ParameterInfo(REQUEST_EFFECTIVE_ENCODING,
          ParameterInfo.DataType.STRING,
          null,
          true);
      flags = EnumSet.of(SysPropAttr.Extended, SysPropAttr.InternalOnly);
      sysProp.put(REQUEST_EFFECTIVE_ENCODING, new SysPropMeta(flags, info));
      // The field is assigned only here. Class initialization completes before other threads can
      // use the class, so the unsynchronized readers below see the finished map without locking.
      s_sysPropInfo = sysProp;
  }

  /**
   * Returns an <TT>Enumeration</TT> of system property names.
   *
   * @return the enumeration of system property names.
   */
  public static Enumeration<String> getNames()
  {
    // Enumerates the registry's key set in HashMap order, which is unspecified and may differ from
    // declaration order.
    return Collections.enumeration(s_sysPropInfo.keySet());
  }

  /**
   * Lazily built caches, each null until its getter first runs. The getters are static
   * synchronized and so share the class lock, which means two threads cannot both build the same
   * set.
   */
  private static Set<String>        s_internalOnly = null;
  private static Set<String>        s_metadataOnly = null;
  private static Set<String>        s_readOnly = null;
  private static Set<String>        s_coreProps = null;
  private static Set<String>        s_extendedProps = null;

  /**
   * On the first call, builds the set of every registered name whose flags are null or lack
   * Extended. With this registry, each name lands in exactly one of this set and the extended set:
   * EFFECTIVE_APPLICATION, flagged only MetadataOnly, is core, while RESOLVED_CMDLINE is not.
   * Later calls return the same HashSet instance, so a change made by one caller is seen by every
   * later caller.
   */
  public static synchronized Set<String> getCorePropNames( )
  {
      if ( s_coreProps == null )
      {
          s_coreProps = new HashSet<String>();


          for(Map.Entry<String, SysPropMeta> pMeta :
              s_sysPropInfo.entrySet())
          {
              SysPropMeta spMeta = pMeta.getValue();

              if (spMeta != null)
              {
                  EnumSet<SysPropAttr> attrs = spMeta.getAttrs();

                  // Null flags must count as core here. Without the null test, contains() would
                  // throw NullPointerException for entries such as PRODUCT.
                  if ((attrs == null) ||
                      !attrs.contains(SysPropAttr.Extended))
                  {
                      s_coreProps.add(pMeta.getKey());
                  }
              }
          }
      }

      return s_coreProps;
  }

  /**
   * Mirrors getCorePropNames with the test inverted: it collects names whose non-null flags
   * contain Extended, which in this table are exactly the SYS_EXT_ keys. The set is cached and
   * returned the same way.
   */
  public static synchronized Set<String> getExtendedPropNames( )
  {
      if ( s_extendedProps == null )
      {
          s_extendedProps = new HashSet<String>();

          for(Map.Entry<String, SysPropMeta> pMeta :
              s_sysPropInfo.entrySet())
          {
              SysPropMeta spMeta = pMeta.getValue();

              if (spMeta != null)
              {
                  EnumSet<SysPropAttr> attrs = spMeta.getAttrs();

                  // The null test comes first, so short-circuit && skips contains() for entries
                  // registered with no flags.
                  if (attrs != null &&
                      attrs.contains(SysPropAttr.Extended))
                  {
                      s_extendedProps.add(pMeta.getKey());
                  }
              }
          }
      }

      return s_extendedProps;
  }

/**
 * Goes through the synchronized getCorePropNames, so the first call may build the core cache.
 * Unknown names and null both give false, since the set holds no null element.
 */
public static boolean isCoreSystemProp(String name)
  {
      return getCorePropNames().contains(name);
  }

/**
 * Returns null for a null name or for a name not in the registry. Otherwise it calls clone() on
 * the registered ParameterInfo and returns the result cast back to ParameterInfo, rather than the
 * registry's own reference. Matching is exact and case-sensitive, so "sys_priority" gives null
 * while "SYS_priority" finds the INTEGER entry.
 */
public static ParameterInfo getSysPropInfo(String name)
{
    ParameterInfo pInfo = null;
    SysPropMeta meta = null;

    // This guard makes a null name return null without reaching the map.
    if( null != name)
    {
        meta = s_sysPropInfo.get(name);

        if(meta != null)
        {
            pInfo = meta.getParameterInfo();

            if( pInfo != null)
            {
                pInfo = (ParameterInfo)pInfo.clone();
            }
        }
    }

    return( pInfo );
}

  /**
   * Read-only status is not a SysPropMeta flag. Instead, each entry's ParameterInfo is asked
   * through isReadOnly(), reached via getNames and getSysPropInfo, so the test runs on the clone.
   * The loop has no null check; each registered name was given a non-null ParameterInfo in the
   * static initializer. Later calls return the cached set.
   */
  public static synchronized Set<String> getReadOnlySysProps()
  {
      if ( s_readOnly == null )
      {
          s_readOnly = new HashSet<String>();
          Enumeration<String> sysPropNames = getNames();

          while (sysPropNames.hasMoreElements())
          {
              String sysPropName = sysPropNames.nextElement();
              ParameterInfo paramInfo = getSysPropInfo(sysPropName);

              if (paramInfo.isReadOnly())
              {
                  s_readOnly.add(sysPropName);
              }
          }
      }
      return s_readOnly;
  }

  /*
   * All system properties marked internal-only.
   */
  public static synchronized Set<String> getInternalOnlyProps()
  {
      // On the first call, builds the set of names whose non-null flags contain InternalOnly, e.g.
      // APPLICATION, USER_NAME and RESOLVED_CMDLINE. Names also flagged Extended appear here as
      // well. Later calls return the cached instance.
      if ( s_internalOnly == null )
      {
          s_internalOnly = new HashSet<String>();

          for(Map.Entry<String, SysPropMeta> pMeta :
              s_sysPropInfo.entrySet())
          {
              SysPropMeta spMeta = pMeta.getValue();

              if (spMeta != null)
              {
                  EnumSet<SysPropAttr> attrs = spMeta.getAttrs();

                  if (attrs != null &&
                      attrs.contains(SysPropAttr.InternalOnly))
                  {
                      s_internalOnly.add(pMeta.getKey());
                  }
              }
          }
      }
      return s_internalOnly;
  }

  /*
   * All system properties marked metadata-only.
   */
  public static synchronized Set<String> getMetadataOnlyProps()
  {
      // Follows the same pattern for MetadataOnly. With the current table, the result is
      // EFFECTIVE_APPLICATION, RUNAS_APPLICATIONID and EXTERNAL_JOB_TYPE.
      if ( s_metadataOnly == null )
      {
          s_metadataOnly = new HashSet<String>();


          for(Map.Entry<String, SysPropMeta> pMeta :
              s_sysPropInfo.entrySet())
          {
              SysPropMeta spMeta = pMeta.getValue();

              if (spMeta != null)
              {
                  EnumSet<SysPropAttr> attrs = spMeta.getAttrs();

                  if (attrs != null &&
                      attrs.contains(SysPropAttr.MetadataOnly))
                  {
                      s_metadataOnly.add(pMeta.getKey());
                  }
              }
          }
      }
      return s_metadataOnly;
  }

  /**
   * Reads the registry directly instead of the cached set, so it takes no lock and never builds a
   * cache. It returns false for unknown names, for null (HashMap.get(null) finds nothing because
   * no null key was stored), and for entries with null flags.
   */
  public static boolean isInternalOnly(String name)
  {
      boolean isInternalOnly = false;

      SysPropMeta propMeta = s_sysPropInfo.get(name);

      if (propMeta != null)
      {
          EnumSet<SysPropAttr> attrs = propMeta.getAttrs();

          if (attrs != null)
          {
              isInternalOnly = attrs.contains(SysPropAttr.InternalOnly);
          }
      }

      return isInternalOnly;
  }

  /**
   * Same lookup for MetadataOnly. For example, "SYS_effectiveApplication" gives true, while
   * "SYS_application" gives false because its only flag is InternalOnly.
   */
  public static boolean isMetadataOnly(String name)
  {
      boolean isMetadataOnly = false;

      SysPropMeta propMeta = s_sysPropInfo.get(name);

      if (propMeta != null)
      {
          EnumSet<SysPropAttr> attrs = propMeta.getAttrs();

          if (attrs != null)
          {
              isMetadataOnly = attrs.contains(SysPropAttr.MetadataOnly);
          }
      }

      return isMetadataOnly;
  }

}
