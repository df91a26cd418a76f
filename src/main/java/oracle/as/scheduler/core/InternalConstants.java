/*
 * Holds name and key constants for the scheduler core: internal application, job definition, job
 * type, work assignment and work shift names, specialization keys, event property keys,
 * web-service keys, a retry limit and version numbers. It has no state or methods.
 */
package oracle.as.scheduler.core;

import oracle.as.scheduler.WorkAssignment;

public class InternalConstants
{
  public static final String ESSAPP_NAME = "ESSAPP";

  public static final String BATCHDELETE_JOBDEF_NAME = "BatchDeleteJob";

  public static final String BATCHDELETE_JOBTYPE_NAME = "BatchDeleteJobType";

  public static final String HEALTHCHECK_JOBDEF_NAME  =
    "EssHealthcheckJobDefn";

  public static final String HEALTHCHECK_JOBTYPE_NAME =
    "EssHealthcheckJobType";

  /**
   * Internal work assignment name.
   */
  public static final String ESS_INTERNAL_WORKASSIGNMENT_NAME =
    "ESSInternalWA";

  /**
   * Internal work shift name.
   */
  public static final String ESS_INTERNAL_WORKSHIFT_NAME =
    "ESSInternalWS";

  /**
   * Execution type used for job sets.
   */
  public static final String JOB_SET_EXECTYPE = "JOB_SET";

  /**
   * Each specialization key is read from the WorkAssignment enum's value() when this class
   * initializes, so these strings follow that enum and are not fixed here.
   */
  public static final String SPECKEY_APPLICATION =
    WorkAssignment.SpecializationProperty.APPLICATION.value();

  public static final String SPECKEY_PRODUCT =
    WorkAssignment.SpecializationProperty.PRODUCT.value();

  public static final String SPECKEY_USER_NAME =
    WorkAssignment.SpecializationProperty.USER_NAME.value();

  public static final String SPECKEY_REQUEST_CATEGORY =
    WorkAssignment.SpecializationProperty.REQUEST_CATEGORY.value();

  public static final String SPECKEY_DEFINITION =
    WorkAssignment.SpecializationProperty.DEFINITION.value();

  public static final String SPECKEY_ENTERPRISE_ID =
    WorkAssignment.SpecializationProperty.ENTERPRISE_ID.value();

  public static final String SPECKEY_LOGICAL_CLUSTER =
    WorkAssignment.SpecializationProperty.LOGICAL_CLUSTER_NAME.value();

  /**
   * Holds the same string as ESSAPP_NAME; the two are separate constants, so either can change
   * without the other.
   */
  public static final String POLICY_STRIPE_ESSAPP = "ESSAPP";

  /**
   * Aliases the application specialization key, so an event's application entry and a
   * work-assignment specialization use the same key string.
   */
  public static final String EVKEY_APPLICATION =
    SPECKEY_APPLICATION;
  public static final String EVKEY_ISOLATION_GROUP =
    "ess_isolation_group";
  public static final String EVKEY_PROCESS_GROUP =
    "ess_process_group";
  public static final String EVKEY_RP_RESULT_CODE =
    "rp_resultCode";
  public static final String EVKEY_RP_RESULT_MESSAGE =
    "rp_resultMessage";
  public static final String EVKEY_RP_STAGE =
    "rp_stage";
  /**
   * Uses the rp_ prefix of the keys above, although its name does not include RP.
   */
  public static final String EVKEY_TARGET_SERVER =
    "rp_targetServer";

  // configuration change events
  public static final String EVKEY_MC_CHANGE_TYPE =
    "mc_change_type";
  /**
   * These configuration change keys and the managed channel keys below all use the mc_ prefix, so
   * the prefix alone does not tell the two groups apart.
   */
  public static final String EVKEY_MC_CHANGED_MOID =
    "mc_changed_moid";
  public static final String EVKEY_MC_SERVER_NAME =
    "mc_server_name";
  public static final String EVKEY_MC_REQUEST_FLAG =
    "mc_request_flag";

  // managed channel config values
  public static final String EVKEY_MC_USE_PRIORITY =
    "mc_use_priority";
  public static final String EVKEY_MC_USE_REQUEST_CATEGORY =
    "mc_use_request_category";
  public static final String EVKEY_MC_USE_LOGICAL_CLUSTER_NAME =
    "mc_use_logical_cluster_name";

  /**
   * These keys use the ws_ prefix, which keeps them apart from the rp_ and mc_ event keys.
   */
  public static final String WSKEY_MSG_ID = "ws_msg_id";
  public static final String WSKEY_REPLY_TO = "ws_reply_to";
  public static final String WSKEY_ID_PROCESSED = "ws_id_processed";
  public static final String WSKEY_ADDR_NS = "ws_addr_ns";
  public static final String WSKEY_RELATES_TO = "ws_relates_to";

  /**
   * Set to 1. Below, PROCESSING_VERSION and STORE_VERSION_12C both hold 1000000, so the current
   * processing version equals the 12c store version.
   */
  public static final int MAX_RECOVERABLE_TXN_RETRIES = 1;

  /**
   * Current processing version
   */
  public static final int PROCESSING_VERSION = 1000000;

  /**
   * The 12c store version.
   */
  public static final int STORE_VERSION_12C = 1000000;
}
