/*
 * Supplies the English texts of the scheduler's administration commands to Java's resource-bundle
 * lookup as one fixed table of key and text pairs. Callers never touch the table directly: a
 * lookup by key on the bundle reaches getContents, and each text is returned exactly as stored.
 * Two kinds of value share the table: short messages with numbered placeholders, meant for
 * MessageFormat, and longer multi-line help and usage texts. The order of rows has no effect on
 * lookup, because a lookup goes by key and not by position.
 */
package oracle.as.scheduler.localization;

import java.util.ListResourceBundle;

/**
 * English (base) texts of the scheduler's administration commands: result and error messages
 * (ESS_WLST_*, MessageFormat patterns whose literal apostrophes are doubled) and the help of each
 * command ({@code <command>_shortDescription}, {@code _description}, {@code _syntax},
 * {@code _example}; plain text, to be read unformatted). It is the parent of its locale variants,
 * so a key a variant lacks is read here.
 */
public class WLSTMessages extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this on the first lookup and puts each row into a map in order. A
   * null key or value at that point fails with a NullPointerException. If a key is listed twice,
   * the later row's text is the one returned.
   */
  @Override
  protected Object[][] getContents()
  {
    // Hands back the shared static array itself, not a copy, so every instance of this bundle
    // reads the same rows. The bundle reads the rows once and keeps them in its map, so changing
    // an array element after the first lookup would not change what later lookups return.
    return m_content;
  }

  /**
   * Each row is a two-element pair of a String key and its String text. Placeholders need not be
   * used in order: ESS_WLST_JOB_DEF_CUSTOMIZE formatted with ("1", "2", "/a/Job", "app") gives
   * "The value of job definition "/a/Job" in "app" was updated from "1" to "2".". The doubled
   * quotes in ''update'' come out as one apostrophe. A Number passed for ESS_WLST_QUERY_COMPLETE
   * is grouped by locale, so 1234 prints as "1,234 items".
   */
  private static final Object[][] m_content =
  {
    { "ESS_WLST_TIMEZONE_MISMATCH", "The time zones of \"{0}\" and \"{1}\" do not match." },
    { "ESS_WLST_REQUIRED_PARAM_NOT_FOUND", "Enter the required parameter: \"{0}\"" },
    { "ESS_WLST_REQUIRED_PARAM_NOT_FOUND_FOR_OPP",
      "The required parameter \"{0}\" of the \"{1}\" operation is missing." },
    { "ESS_WLST_INVALID_VAL_FOR_PARM", "The input value of parameter \"{0}\" is not valid." },
    { "ESS_WLST_INVALID_MULTI_VAL_FOR_PARM",
      "The input value \"{0}\" of parameter \"{1}\" is not valid." },
    { "ESS_WLST_INVALID_PARM", "The parameter name \"{0}\" is not valid." },
    { "ESS_WLST_ONE_OPTIONAL_PARM_REQUIRED", "At least one optional parameter is required." },
    { "ESS_WLST_MNG_RUNTIME_CFG_ADD_SUCCESS",
      "Configuration property \"{0}\" was added successfully." },
    { "ESS_WLST_MNG_RUNTIME_CFG_MOD_SUCCESS",
      "Configuration property \"{0}\" was changed successfully." },
    { "ESS_WLST_MNG_RUNTIME_CFG_DEL_SUCCESS",
      "Configuration property \"{0}\" was deleted successfully." },
    { "ESS_WLST_MNG_RUNTIME_CFG_ADD_FAILURE", "Configuration property \"{0}\" cannot be added." },
    { "ESS_WLST_MNG_RUNTIME_CFG_ADD_EXISTS_FAILURE",
      "A configuration property that already exists cannot be added: \"{0}\"." },
    { "ESS_WLST_MNG_RUNTIME_CFG_MOD_FAILURE", "Configuration property \"{0}\" cannot be changed." },
    { "ESS_WLST_MNG_RUNTIME_CFG_MOD_EXISTS_FAILURE",
      "A configuration property that does not exist cannot be changed: \"{0}\"." },
    { "ESS_WLST_MNG_RUNTIME_CFG_DEL_FAILURE", "Configuration property \"{0}\" cannot be deleted." },
    { "ESS_WLST_PRINT_ENABLE_OPTION", "The print option was enabled successfully" },
    { "ESS_WLST_PRINT_DISABLE_OPTION", "The print option was disabled successfully" },
    { "ESS_WLST_MNG_REQUEST_CANCEL_SUCCESS",
      "The request with request ID \"{0}\" was cancelled successfully." },
    { "ESS_WLST_MNG_REQUEST_RECOVER_SUCCESS",
      "The request with request ID \"{0}\" was recovered successfully." },
    { "ESS_WLST_MNG_REQUEST_COMPLETE_SUCCESS",
      "The request with request ID \"{0}\" was completed successfully." },
    { "ESS_WLST_START_PROC_SUCCESS",
      "The command to start the request processor of the scheduler ran successfully." },
    { "ESS_WLST_STOP_PROC_SUCCESS",
      "The command to stop the request processor of the scheduler ran successfully." },
    { "ESS_WLST_QUERY_REQUEST_SUCCESS",
      "The following requests were found for the given criteria." },
    { "ESS_WLST_QUERY_REQUEST_FAILURE", "No request IDs were found for the given criteria." },
    { "ESS_WLST_SUBMIT_REQUEST_SUCCESS",
      "The job request was submitted to the scheduler successfully with request ID \"{0}\"." },
    { "ESS_WLST_SUBMIT_REQUEST_FAILURE", "Submitting the job request failed." },
    { "ESS_WLST_STORE_SCHEDULE_SUCCESS",
      "The schedule definition was stored in the metadata repository successfully under the name \"{0}\"." },
    { "ESS_WLST_STORE_SCHEDULE_FAILURE",
      "Storing the ad hoc recurring schedule definition in the metadata repository failed." },
    { "ESS_WLST_BATCH_DEL_SUCCESS",
      "The batch delete request was submitted successfully with request ID \"{0}\"." },
    { "ESS_WLST_BATCH_DEL_INVALID_OPERATION", "Invalid operation. Submitting the request failed." },
    { "ESS_WLST_BATCH_DEL_PHYSICAL_PURGE_ONLY",
      "Submitting a request that runs the physical purge only." },
    { "ESS_WLST_BATCH_DEL_LOGICAL_PURGE_ONLY",
      "Submitting a request that runs the logical purge only." },
    { "ESS_WLST_BATCH_DEL_BOTH_LOGICAL_AND_PHYSICAL_PURGE",
      "Submitting a request that runs both the logical and the physical purge." },
    { "ESS_WLST_BATCH_DEL_FAILURE", "Submitting the batch delete request failed." },
    { "ESS_WLST_JOB_DEF_NAME", "Job definition name: \"{0}\"" },
    { "ESS_WLST_JOB_TYPE", "Job type: \"{0}\"" },
    { "ESS_WLST_JOB_DEF_PARAMETERS", "Parameters: " },
    { "ESS_WLST_JOB_DEF_LIST_APP", "Job definitions in the namespace of \"{0}\": " },
    { "ESS_WLST_JOB_DEF_LIST_APP_NO_DEF",
      "There are no job definitions in the namespace of \"{0}\". " },
    { "ESS_WLST_JOB_DEF_CREATE", "New job definition \"{0}\" was created in \"{1}\". " },
    { "ESS_WLST_JOB_DEF_DELETE_SUCCESS", "Job definition \"{0}\" was deleted from \"{1}\". " },
    { "ESS_WLST_JOB_DEF_DELETE_FAILURE",
      "Deleting the job definition failed. \"{0}\" was not found in \"{1}\". " },
    { "ESS_WLST_JOB_DEF_CUSTOMIZE",
      "The value of job definition \"{2}\" in \"{3}\" was updated from \"{0}\" to \"{1}\". " },
    { "ESS_WLST_JOB_DEF_UPDATE", "Job definition \"{0}\" in \"{1}\" was updated. " },
    { "ESS_WLST_NOT_CUSTOMIZABLE",
      "Job definitions in namespace \"{0}\" cannot be customized. Use the ''update'' operation instead." },
    { "ESS_WLST_SCH_DEF_LIST_APP", "Schedule definitions in the namespace of \"{0}\": " },
    { "ESS_WLST_SCH_DEF_LIST_APP_NO_DEF",
      "There are no schedule definitions in the namespace of \"{0}\". " },
    { "ESS_WLST_SCH_DEF_CREATE_SUCCESS",
      "New schedule definition \"{0}\" was created in \"{1}\". " },
    { "ESS_WLST_SCH_DEF_CREATE_FAILURE", "Creating the schedule definition failed." },
    { "ESS_WLST_SCH_DEF_DELETE_SUCCESS", "Schedule definition \"{0}\" was deleted from \"{1}\". " },
    { "ESS_WLST_SCH_DEF_DELETE_FAILURE",
      "Deleting the schedule definition failed. \"{0}\" was not found in \"{1}\". " },
    { "ESS_WLST_SCH_DEF_UPDATE", "Schedule definition \"{0}\" in \"{1}\" was updated. " },
    { "ESS_WLST_GET_BINARY_OUTPUT_SUCCESS",
      "Binary output file \"{0}\" of request ID \"{1}\" was created successfully." },
    { "ESS_WLST_GET_BINARY_OUTPUT_FAILURE",
      "The binary content of request ID \"{0}\" cannot be retrieved." },
    { "ESS_WLST_GET_TEXT_OUTPUT_SUCCESS",
      "Text output file \"{0}\" of request ID \"{1}\" was created successfully." },
    { "ESS_WLST_GET_TEXT_OUTPUT_FAILURE",
      "The text content of request ID \"{0}\" cannot be retrieved." },
    { "ESS_WLST_GET_OUTPUT_FAILURE", "The content of request ID \"{0}\" cannot be retrieved." },
    { "ESS_WLST_GET_OUTPUT_SUCCESS",
      "File \"{0}\" of request ID \"{1}\" was created successfully." },
    { "ESS_WLST_GET_LOG_SUCCESS",
      "Log content file \"{0}\" of request ID \"{1}\" was created successfully." },
    { "ESS_WLST_GET_LOG_FAILURE", "The log content of request ID \"{0}\" cannot be retrieved." },
    { "ESS_WLST_ADF_DOMAIN_CONFIG_INVALID_PARM",
      "The parameter format \"{0}\" is not valid. It must be \"Name=Value\"" },
    { "ESS_WLST_MDS_CONNECTION_STR", "Connecting to metadata store \"{0}\"." },
    { "ESS_WLST_INVALID_PARAMS_1", "Specify either \"{0}\" or \"{1}\", not both." },
    { "ESS_WLST_INVALID_PARAMS_2",
      "The -U (update) option cannot be used together with the -f option." },
    { "ESS_WLST_INVALID_PARAMS_3", "\"{0}\" is not a valid scheduler adf-domain-config parameter." },
    { "ESS_WLST_INVALID_PARAMS_4",
      "Specify only one of the mutually exclusive options: (-I, -O, -S, -R)." },
    { "ESS_WLST_INVALID_PARAMS_5",
      "Specify only one of the mutually exclusive options: (-S, -N, -D, -C, -U)." },
    { "ESS_WLST_INVALID_PARAMS_6",
      "Specify only one of the mutually exclusive options: (-S, -C, -D, -U)." },
    { "ESS_WLST_WA_ADD_BINDING_SUCCESS", "The binding was added successfully: \"{0}\"." },
    { "ESS_WLST_WA_ADD_BINDING_FAILURE", "Adding the binding failed: \"{0}\"." },
    { "ESS_WLST_WA_ADD_BINDING_NOT_ALLOWED", "The binding is not allowed: \"{0}\"." },
    { "ESS_WLST_WA_REMOVE_BINDING_SUCCESS", "The binding was removed successfully: \"{0}\"." },
    { "ESS_WLST_WA_REMOVE_BINDING_FAILURE", "Removing the binding failed: \"{0}\"." },
    { "ESS_WLST_WA_CHANGE_BINDING_MODE_SUCCESS",
      "The binding mode of \"{0}\" was changed successfully." },
    { "ESS_WLST_WA_CHANGE_BINDING_MODE_FAILURE", "Changing the binding mode failed: \"{0}\"." },
    { "ESS_WLST_WA_CHANGE_BINDING_MODE_NOT_ALLOWED",
      "Changing the binding mode is not allowed: \"{0}\"." },
    { "ESS_WLST_WA_BINDING_NOT_EXIST", "The binding does not exist: \"{0}\"." },
    { "ESS_WLST_WA_ADD_WORKSHIFT_SUCCESS", "The workshift was added successfully: \"{0}\"." },
    { "ESS_WLST_WA_ADD_WORKSHIFT_FAILURE", "Adding the workshift failed: \"{0}\"." },
    { "ESS_WLST_WA_UPDATE_WORKSHIFT_SUCCESS", "The workshift was updated successfully: \"{0}\"." },
    { "ESS_WLST_WA_UPDATE_WORKSHIFT_FAILURE", "Updating the workshift failed: \"{0}\"." },
    { "ESS_WLST_WA_REMOVE_METADATA_ILLEGAL", "Illegal removal: \"{0}\"." },
    { "ESS_WLST_WA_REMOVE_WORKSHIFT_SUCCESS", "The workshift was removed successfully: \"{0}\"." },
    { "ESS_WLST_WA_REMOVE_WORKSHIFT_FAILURE", "Removing the workshift failed: \"{0}\"." },
    { "ESS_WLST_WA_REMOVE_WORKASSIGNMENT_SUCCESS",
      "The work assignment was removed successfully: \"{0}\"." },
    { "ESS_WLST_WA_REMOVE_WORKASSIGNMENT_FAILURE",
      "Removing the work assignment failed: \"{0}\"." },
    { "ESS_WLST_INVALID_SERVER", "The server does not exist: \"{0}\"." },
    { "ESS_WLST_INVALID_SCHEDULE", "The schedule does not exist: \"{0}\"." },
    { "ESS_WLST_WORKSHIFT_ALREADY_EXISTS", "The workshift already exists: \"{0}\"." },
    { "ESS_WLST_WORKSHIFT_DOES_NOT_EXIST", "The workshift does not exist: \"{0}\"." },
    { "ESS_WLST_WORKASSIGNMENT_DOES_NOT_EXIST", "The work assignment does not exist: \"{0}\"." },
    { "ESS_WLST_QUERY_COMPLETE", "The query completed with {0} items." },
    { "ESS_WLST_QUERY_FAILED", "The query failed." },
    { "ESS_WLST_NOT_CONNECTED", "This command needs a connection to a running server." },
    { "ESS_WLST_NOT_SUPPORTED", "This command is not supported." },
    { "ESS_WLST_TENANT_BOARD_SUCCESS", "Tenant {0} was boarded successfully." },
    { "ESS_WLST_TENANT_BOARD_FAILURE", "Boarding tenant {0} failed." },
    { "ESS_WLST_TENANT_BOARD_NOOP", "Tenant {0} is already on board." },
    { "ESS_WLST_TENANT_LEAVE_SUCCESS", "Tenant {0} has left successfully." },
    { "ESS_WLST_TENANT_LEAVE_FAILURE", "Leaving of tenant {0} failed." },
    { "ESS_WLST_TENANT_LEAVE_NOOP", "Tenant {0} is not on board." },
    { "ESS_WLST_TENANT_UPDATE_SUCCESS", "Tenant {0} was updated successfully." },
    { "ESS_WLST_TENANT_UPDATE_FAILURE", "Updating tenant {0} failed." },
    { "ESS_WLST_MODE", "Mode" },
    { "ESS_WLST_STANDARD_MODE", "Standard" },
    { "ESS_WLST_EXCLUSIVE_MODE", "Exclusive" },
    { "ESS_WLST_SCOPE", "Scope" },
    { "ESS_WLST_SERVER", "Server" },
    { "ESS_WLST_GROUP", "Group" },
    { "ESS_WLST_UNKNOWN_BINDING", "Unknown" },
    { "ESS_WLST_SERVER_SCOPE", "Server" },
    { "ESS_WLST_GROUP_SCOPE", "Group" },
    { "ESS_WLST_GLOBAL_SCOPE", "Global" },
    { "ESS_WLST_ENABLED", "Enabled" },
    { "ESS_WLST_DISABLED", "Disabled" },
    { "ESS_WLST_SPECIALIZATION", "Specialization" },
    { "ESS_WLST_ALLOCATION", "Allocation" },
    { "ESS_WLST_PLSQL_LIMIT", "PL/SQL limit" },
    { "ESS_WLST_ASYNCJAVA_LIMIT", "asyncJava limit" },
    { "ESS_WLST_SCHEDULE", "Schedule" },
    { "ESS_WLST_DURATION", "Duration" },
    { "OracleScheduler_shortDescription", "Lists the commands of the scheduler." },
    { "OracleScheduler_description", "The following commands are available for the scheduler.\n" },
    { "getSchedulerRequestContent_shortDescription", "Gets the output content of a scheduler request." },
    { "getSchedulerRequestContent_description",
      "Gets the log and output data files of a request after its execution has completed.\n" },
    { "getSchedulerRequestContent_syntax",
      "Command: getSchedulerRequestContent(requestId, contentType, logLines, outDir)\n"
      + " - requestId: The request ID.\n"
      + " - contentType: The type of content to process. One of LOG, BINARY_OUTPUT, TEXT_OUTPUT or OUTPUT.\n"
      + " - logLines: (Optional, default 1000) The number of lines read from the request log.\n"
      + " - outDir: (Optional, default the current directory) The absolute path of the output directory into which the output files are written.\n" },
    { "getSchedulerRequestContent_example",
      "1. Get the request log of request ID 123\n"
      + "\tgetSchedulerRequestContent(123, 'LOG')\n"
      + "2. Get all output of request 123\n"
      + "\tgetSchedulerRequestContent(123, 'OUTPUT')\n"
      + "3. Get all output of request 123 and save it in the directory /tmp\n"
      + "\tgetSchedulerRequestContent(123, 'OUTPUT', outDir='/tmp')\n"
      + "4. Get all text output of request 123 and save it in the directory /tmp\n"
      + "\tgetSchedulerRequestContent(123, 'TEXT_OUTPUT', outDir='/tmp')\n"
      + "5. Get all binary output of request 123 and save it in the directory /tmp\n"
      + "\tgetSchedulerRequestContent(123, 'BINARY_OUTPUT', outDir='/tmp')\n"
      + "6. Get the first 100 lines of the request log of request ID 123\n"
      + "\tgetSchedulerRequestContent(123, 'LOG', logLines=100)\n" },
    { "manageSchedulerRequest_shortDescription", "Manages scheduler requests." },
    { "manageSchedulerRequest_description",
      "Manually cancels, recovers or completes a request (or gets its details).\n" },
    { "manageSchedulerRequest_syntax",
      "Command: manageSchedulerRequest(requestId, operation, asyncStatus, statusMessage)\n"
      + " Manually manages the request state (cancel, recover, complete, getdetail).\n"
      + " - requestId: The request ID.\n"
      + " - operation: The operation to run. One of CANCEL, RECOVER, COMPLETE or GETDETAIL.\n"
      + " - asyncStatus: (Required for COMPLETE) The status to set on the given request. One of SUCCESS, PAUSE, WARNING, ERROR, CANCEL, UPDATE, BIZ_ERROR or ERROR_MANUAL_RECOVERY.\n"
      + " - statusMessage: (Required for COMPLETE) A short status message describing the operation.\n" },
    { "manageSchedulerRequest_example",
      "1. Cancel request 123\n"
      + "\tmanageSchedulerRequest(123, 'CANCEL')\n"
      + "2. Recover request 123\n"
      + "\tmanageSchedulerRequest(123, 'RECOVER')\n"
      + "3. Complete request 123\n"
      + "\tmanageSchedulerRequest(123, 'COMPLETE', asyncStatus='ERROR', statusMessage='Completed by Admin')\n"
      + "4. Get the request details of request 123\n"
      + "\tmanageSchedulerRequest(123, 'GETDETAIL')\n" },
    { "manageSchedulerRuntimeConfig_shortDescription", "Manages the runtime configuration." },
    { "manageSchedulerRuntimeConfig_description",
      "Adds, changes, deletes and shows the configuration parameters.\n" },
    { "manageSchedulerRuntimeConfig_syntax",
      "Command: manageSchedulerRuntimeConfig(app, type, operation, name, val)\n"
      + " - app: The name of the hosting application whose runtime configuration is managed.\n"
      + " - type: The type of the property. Either ENV or ESS.\n"
      + " - operation: (Optional, default getall) The operation to run - Add (add) | Modify (mod) | Delete (del) | Get (get) | Get All (getall).\n"
      + " - name: (Optional for getall) The name of the configuration parameter.\n"
      + " - val: (Optional for del/get/getall) The value to set on the parameter.\n" },
    { "manageSchedulerRuntimeConfig_example",
      "1. Add the ENV parameter 'foo' with the value 'bar'\n"
      + "\tmanageSchedulerRuntimeConfig('myapp', 'APP', operation='add', name='foo', val='bar')\n"
      + "2. Get the value of the ENV parameter 'foo'\n"
      + "\tmanageSchedulerRuntimeConfig('myapp', 'APP', operation='get', name='foo')\n"
      + "3. Get the list of all ENV parameters\n"
      + "\tmanageSchedulerRuntimeConfig('myapp', 'APP', operation='getall')\n"
      + "\tmanageSchedulerRuntimeConfig('myapp', 'APP')\n"
      + "4. Change the value of the ENV parameter 'foo' to 'barone'\n"
      + "\tmanageSchedulerRuntimeConfig('myapp', 'APP', operation='mod', name='foo', val='barone')\n"
      + "5. Delete the ENV parameter 'foo'\n"
      + "\tmanageSchedulerRuntimeConfig('myapp', 'APP', operation='del', name='foo')\n"
      + "6. Show all parameters of type ESS\n"
      + "\tmanageSchedulerRuntimeConfig('myapp', 'ESS')\n" },
    { "manageSchedulerServer_shortDescription",
      "Starts or stops the scheduler application running on the server, or gets its status." },
    { "manageSchedulerServer_description",
      " Starts or stops the scheduler application running on the server, or gets its status.\n"
      + " Starting the scheduler application starts the scheduler processor threads so that request processing can begin.\n"
      + " Stopping the scheduler stops or quiesces the scheduler processor so that no new requests can be processed.\n"
      + " When connected to the administration server of a cluster, the command acts on all nodes of the cluster.\n" },
    { "manageSchedulerServer_syntax",
      "Command: manageSchedulerServer(operation)\n"
      + " operation: The operation to run. One of START, STOP or STATUS.\n" },
    { "manageSchedulerServer_example",
      "1. Stop the scheduler\n"
      + "\tmanageSchedulerServer('STOP')\n"
      + "2. Get the current state of the scheduler processor\n"
      + "\tmanageSchedulerServer('STATUS')\n" },
    { "querySchedulerRequests_shortDescription", "Queries particular runtime requests." },
    { "querySchedulerRequests_description",
      " Finds and lists requests by execution state or elapsed time.\n"
      + " This command can be used to find long-running requests.\n" },
    { "querySchedulerRequests_syntax",
      "Command: querySchedulerRequests(state, days, hours, minutes)\n"
      + " - state: (Optional, default RUNNING) The request state. One of WAIT, READY, RUNNING, COMPLETED, BLOCKED, HOLD, CANCELLING, EXPIRED, CANCELLED, ERROR, WARNING, SUCCEEDED, PAUSED, PENDING_VALIDATION, VALIDATION_FAILED, SCHEDULE_ENDED, FINISHED, ERROR_AUTO_RETRY or ERROR_MANUAL_RECOVERY.\n"
      + "- days: (Optional) The time in days.\n"
      + "- hours: (Optional) The time in hours.\n"
      + "- minutes: (Optional) The time in minutes.\n" },
    { "querySchedulerRequests_example",
      "1. Get all requests in the RUNNING state\n"
      + "\tquerySchedulerRequests()\n"
      + "\tquerySchedulerRequests(state='RUNNING')\n"
      + "2. Get all CANCELLED requests\n"
      + "\tquerySchedulerRequests(state='CANCELLED')\n"
      + "3. Get all requests that have run for more than 2 days\n"
      + "\tquerySchedulerRequests(days=2)\n"
      + "4. Get all requests that have run for more than 10 hours\n"
      + "\tquerySchedulerRequests(hours=10)\n"
      + "5. Get all requests running for the application 'myapp'\n"
      + "\tquerySchedulerRequests(appName='myapp')\n" },
    { "submitSchedulerRequest_shortDescription", "Submits a job request to the scheduler for execution." },
    { "submitSchedulerRequest_description",
      "  Submits a job request to the scheduler for execution.\n"
      + "  Only the first two parameters are required; give the other parameters as needed, in the form param_name=value.\n"
      + "  The parameter combinations for the various 'schMeth' values are:\n"
      + "  I(IMMEDIATE)  : No other parameter is needed. This is the default schMeth (when none is given).\n"
      + "  O(ONCE)       : 'o_time' is required\n"
      + "  S(SCHEDULE)   : 'schName' is required\n"
      + "  R(RECURRING)  : 'RschName' and 'frequency' are required. The following options are valid only with this schMeth (R):\n"
      + "                  schDesc, begin_time, freqNum, count, end_time, month, week, day, date\n"
      + "                  The parameter combinations by 'frequency' value are:\n"
      + "                     frequency=[SECOND|MINUTE|HOUR|DAY|WEEK]: [freqNum] [begin_time] [count | end_time]\n"
      + "                     frequency='MONTH' :[{<week> <day>} | {<date>}] [begin_time] [count | end_time]\n"
      + "                     frequency='YEAR'  :[<month> ({<week> <day>} | {<date>})] [begin_time] [count | end_time]\n"
      + "  Notes: 1. The job definition must be defined beforehand, but the schedule can be defined ad hoc with this command.\n"
      + "         2. 'jobName' and 'schName' should be fully qualified names (including the package name); otherwise the default package (/oracle/apps/ess/custom/) is assumed.\n"
      + "         3. When a recurring schedule is used, the schedule is also stored in the metadata repository for later use (at the location given by the schedule name).\n" },
    { "submitSchedulerRequest_syntax",
      "Command:  submitSchedulerRequest(appName,jobName,schMeth,note,schName,RschName,schDesc,o_time,begin_time,frequency,freqNum,count,end_time,month,week,day,date,reqParams)\n"
      + " - appName      :   The name of the hosting application of the job.\n"
      + " - jobName      :   The name of the job definition used by the request.\n"
      + " - schMeth      :   (Optional, default 'I') The scheduling method to use. [IMMEDIATE(I), ONCE(O), RECURRING(R), SCHEDULE(S)].\n"
      + " - note         :   (Optional) A short description of the job request.\n"
      + " - schName      :   (Optional) The name of the predefined schedule definition to use.\n"
      + " - RschName     :   (Optional) The name of the schedule (when a schedule is defined with the 'recurring' schMeth).\n"
      + " - schDesc      :   (Optional, default 'Custom Ad-Hoc Schedule') The description of the ad hoc schedule defined.\n"
      + " - o_time       :   (Optional) The time of a one-time execution. Format: HH:MM:SS:DD:MM:YYYY.\n"
      + " - begin_time   :   (Optional) The start time of the recurrence. Format: HH:MM:SS:DD:MM:YYYY.\n"
      + " - frequency    :   (Optional) The frequency of the recurrence. Valid values: [SECOND,MINUTE,HOUR,DAY,WEEK,MONTH,YEAR]\n"
      + " - freqNum      :   (Optional, default 1) An integer giving the repeat interval of the frequency.\n"
      + " - count        :   (Optional) The maximum number of recurrences of the request.\n"
      + " - end_time     :   (Optional) The end time of the recurrence. Format: HH:MM:SS:DD:MM:YYYY.\n"
      + " - month        :   (Optional) The month of the year, when the frequency is YEARLY. Valid values: [1-12].\n"
      + " - week         :   (Optional) The week of the month. Valid values: [1-6, LAST].\n"
      + " - day          :   (Optional) The day of the week. Valid values: [1-7]. '1' stands for MONDAY.\n"
      + " - date         :   (Optional) A date within the month, instead of (day,week). Valid values: [1-31, LAST].\n"
      + " - reqParams    :   (Optional) Other request parameters/properties, given as a dictionary.\n" },
    { "submitSchedulerRequest_example",
      "The following applies to all examples below.\n"
      + "\tHOSTING_APP = 'EssDemoApp'\n"
      + "\tSCHEDULE_NAME= '/oracle/apps/ess/custom/MySch'\n"
      + "\tJOB_DEF_NAME= '/oracle/apps/ess/demopackage/BasicJavaJob'\n"
      + "\n"
      + "1. Submit a request to run the job immediately (once only).\n"
      + "\tsubmitScheduleRequest (HOSTING_APP, JOB_DEF_NAME)\n"
      + "\n"
      + "2. Submit a request to run the job once at a given time.\n"
      + "\tsubmitScheduleRequest(HOSTING_APP, JOB_DEF_NAME, schMeth='O', o_time='21:10:30:03:05:12')\n"
      + "\n"
      + "3. Submit a job request with a recurring schedule. The recurrence: repeats every 2 minutes, starting at '21:10:30' on May 3, 2012, ending after 3 repetitions.\n"
      + "Additional request parameters: 'reqName'='test' and 'PRIORITY'='10'. The recurrence is also persisted in the metadata repository for later use.\n"
      + "\tsubmitScheduleRequest(HOSTING_APP, JOB_DEF_NAME, schMeth='R', RschName=SCHEDULE_NAME, frequency='MINUTE', freqNum=2, count=3, begin_time='21:10:30:03:05:12',reqParams={'reqName':'test','PRIORITY':'10'})\n"
      + "\n"
      + "4. Submit a job request with a predefined schedule.\n"
      + "\tsubmitScheduleRequest(HOSTING_APP, JOB_DEF_NAME, schMeth='S', schName=SCHEDULE_NAME)\n"
      + "\n"
      + "5. Submit a job request with a monthly recurring schedule. The request description is 'Request with monthly schedule'. The recurring schedule name and description are given by RschName and schDesc.\n"
      + "The recurrence: repeats on Thursday of the fifth week of every second month (where there is one), starting at '21:10:30' on May 3, 2012, until '21:10:30' on May 4, 2013.\n"
      + "\tsubmitScheduleRequest(HOSTING_APP, JOB_DEF_NAME, note='Request with monthly schedule', schMeth='R', RschName=SCHEDULE_NAME+'1',\n"
      + "\t           schDesc='Monthly_schedule', frequency='MONTH', freqNum=2, begin_time='21:10:30:03:05:12', week=5, day=4, end_time='21:10:30:04:05:13')\n"
      + "\n"
      + "6. Submit a job request with a yearly recurring schedule. The request description is 'Request with yearly schedule'. The recurring schedule name and description are given by RschName and schDesc.\n"
      + "The recurrence: repeats on the last day of May (May 31) every third year, starting at '21:10:30' on May 3, 2012, ending after 5 repetitions.\n"
      + "\tsubmitScheduleRequest(HOSTING_APP, JOB_DEF_NAME,note='Request with yearly schedule',schMeth='R',RschName=SCHEDULE_NAME+'2',\n"
      + "\t             schDesc='Yearly_schedule',frequency='YEAR',freqNum=3,begin_time='21:10:30:03:05:12',month=5,date='LAST',count=5)\n"
      + "\n"
      + "7. Submit a job request with an hourly recurring schedule. The recurrence: repeats every hour from the current time.\n"
      + "\tsubmitScheduleRequest(HOSTING_APP, JOB_DEF_NAME,schMeth='R',RschName=SCHEDULE_NAME+'3',schDesc='HOURLY_schedule',frequency='HOUR')\n" },
    { "manageSchedulerJobDefn_shortDescription",
      "Manages (shows, creates, deletes, customizes, updates) job definitions in the scheduler." },
    { "manageSchedulerJobDefn_description",
      "  Manages (shows, creates, deletes, customizes, updates) job definitions in the scheduler.\n"
      + "  Only the first two parameters are required; give the other parameters as needed, in the form param_name=value.\n"
      + "  The parameter combinations for the various operations are:\n"
      + "  S(SHOW)      : Required: appName. Optional: jobName.\n"
      + "  N(CREATE)    : Required: appName, jobName, jobType. Optional: desc, props\n"
      + "  D(DELETE)    : Required: appName, jobName\n"
      + "  C(CUSTOMIZE) : Required: appName, jobName, props. Valid properties: SYS_retries, SYS_priority, SYS_requestCategory, SYS_request_timeout, enableTrace, enableTimeStatistics.\n"
      + "  U(UPDATE)    : Required: appName, jobName and at least one of (desc,props).\n"
      + "  Notes: 1. Creating, deleting and updating job definitions: jobName may be a fully qualified name (including the package), but the default package (/oracle/apps/ess/custom/) is always prefixed.\n"
      + "         2. Only job definitions in the '/oracle/apps/ess/custom' namespace can be created, deleted or updated; prepackaged job definitions cannot be changed.\n"
      + "         3. Job definitions in the customer namespace ('/oracle/apps/ess/custom') cannot be customized. Change them with the 'update' operation.\n"
      + "         4. jobType may be a fully qualified name. Otherwise the default package (/oracle/as/ess/core/) is prefixed to the name.\n" },
    { "manageSchedulerJobDefn_syntax",
      "Command:  manageSchedulerJobDefn(operation, appName, jobName, jobType, desc, props)\n"
      + " - operation    :   The operation to run on the job definition. One of: SHOW (S), CREATE (N), DELETE (D), CUSTOMIZE (C), UPDATE (U).\n"
      + " - appName      :   The logical name of the hosting application of the job.\n"
      + " - jobName      :   (Optional) The name of the job definition. For create/delete/update operations, the default package ('/oracle/apps/ess/custom/') is prefixed to the given name.\n"
      + " - jobType      :   (Optional) The name of the job type used to create a new job definition. If the name has no package part, the default '/oracle/as/ess/core/' is prefixed.\n"
      + " - desc         :   (Optional) The description of the job definition (when it is created or updated).\n"
      + " - props        :   (Optional) Request parameters/properties, given as a dictionary.\n" },
    { "manageSchedulerJobDefn_example",
      " The following applies to all examples below.\n"
      + "\tHOSTING_APP = 'EssNativeHostingApp'\n"
      + "\tJOB_DEF_PREDEF= '/oracle/apps/ess/TestJob'\n"
      + "\tJOB_DEF_NAME = 'TestJob_script'\n"
      + "\tJOB_TYPE_NAME = 'JavaJobType'\n"
      + "\tJOB_DESC = 'My Script Test Defn'\n"
      + "\tPARAMS = {'SYS_retries':1,'myParam':'xyz'}\n"
      + "\n"
      + "1. Show all job definitions in the namespace of HOSTING_APP.\n"
      + "\tmanageSchedulerJobDefn('SHOW',HOSTING_APP)\n"
      + "\n"
      + "2. Show the details of the job definition 'JOB_DEF_PREDEF' in HOSTING_APP.\n"
      + "\tmanageSchedulerJobDefn('SHOW',HOSTING_APP,jobName=JOB_DEF_PREDEF)\n"
      + "\n"
      + "3. Create a new job definition '/oracle/apps/ess/custom/TestJob_script' in the namespace of HOSTING_APP with jobType '/oracle/as/ess/core/JavaJobType'.\n"
      + "\tmanageSchedulerJobDefn('CREATE',HOSTING_APP,jobName=JOB_DEF_NAME,jobType=JOB_TYPE_NAME)\n"
      + "\n"
      + "4. Create a new job definition '/oracle/apps/ess/custom/TestJob_script' in the namespace of HOSTING_APP with jobType '/oracle/as/ess/core/JavaJobType' and description JOB_DESC.\n"
      + "\tmanageSchedulerJobDefn('CREATE',HOSTING_APP,jobName=JOB_DEF_NAME,jobType=JOB_TYPE_NAME,desc=JOB_DESC)\n"
      + "\n"
      + "5. Create a new job definition '/oracle/apps/ess/custom/TestJob_script' in the namespace of HOSTING_APP with jobType '/oracle/as/ess/core/JavaJobType', description JOB_DESC and properties PARAMS.\n"
      + "\tmanageSchedulerJobDefn('CREATE',HOSTING_APP,jobName=JOB_DEF_NAME,jobType=JOB_TYPE_NAME,desc=JOB_DESC,props=PARAMS)\n"
      + "\n"
      + "6. Update the job definition '/oracle/apps/ess/custom'+JOB_DEF_NAME with the new description JOB_DESC.\n"
      + "\tmanageSchedulerJobDefn('UPDATE',HOSTING_APP,jobName=JOB_DEF_NAME,desc=JOB_DESC)\n"
      + "\n"
      + "7. Update the job definition '/oracle/apps/ess/custom'+JOB_DEF_NAME with the properties PARAMS.\n"
      + "\tmanageSchedulerJobDefn('UPDATE',HOSTING_APP,jobName=JOB_DEF_NAME,props=PARAMS)\n"
      + "\n"
      + "8. Delete the job definition '/oracle/apps/ess/custom'+JOB_DEF_NAME in HOSTING_APP.\n"
      + "\tmanageSchedulerJobDefn('DELETE',HOSTING_APP,jobName=JOB_DEF_NAME)\n"
      + "\n"
      + "9. Customize the prepackaged job definition JOB_DEF_PREDEF in HOSTING_APP with the customizable properties SYS_retries and SYS_priority.\n"
      + "\tmanageSchedulerJobDefn('CUSTOMIZE',HOSTING_APP,jobName=JOB_DEF_PREDEF,props={'SYS_retries':2,'SYS_priority':3})\n" },
    { "manageSchedulerSchedule_shortDescription",
      "Manages (shows, creates, deletes, updates) schedule definitions in the scheduler." },
    { "manageSchedulerSchedule_description",
      "  Manages (shows, creates, deletes, updates) schedule definitions in the scheduler.\n"
      + "  Only the first two parameters are required; give the other parameters as needed, in the form param_name=value.\n"
      + "  The parameter combinations for the various operations are:\n"
      + "  S(SHOW)      : Required: appName. Optional: schName.\n"
      + "  C(CREATE)    : Required: appName, schName, frequency. Optional: schDesc\n"
      + "  D(DELETE)    : Required: appName, schName\n"
      + "  U(UPDATE)    : Required: appName, schName and at least one of (schDesc,frequency).\n"
      + "  The parameter combinations by 'frequency' value are:\n"
      + "     frequency=[SECOND|MINUTE|HOUR|DAY|WEEK]: [interval] [begin_time] [count | end_time]\n"
      + "     frequency='MONTH' :[{<week> <day>} | {<date>}] [begin_time] [count | end_time]\n"
      + "     frequency='YEAR'  :[<month> ({<week> <day>} | {<date>})] [begin_time] [count | end_time]\n"
      + "  Note: Creating, deleting and updating schedule definitions: schName may be a fully qualified name (including the package), but the default package (/oracle/apps/ess/custom/) is always prefixed.\n"
      + "\n"
      + " Note: MONTH, WEEK, DAY and DATE can take several values. To give several values for one of these parameters, enclose the values in single quotes, separated by spaces.\n"
      + "\n"
      + " Example: day='2 4' or month='3 6 9 12'.\n" },
    { "manageSchedulerSchedule_syntax",
      "Command:  manageSchedulerSchedule(operation,appName,schName,schDesc,begin_time,frequency,interval,count,end_time,month,week,day,date)\n"
      + " - operation    :   The operation to run on the schedule definition. One of: SHOW (S), CREATE (C), DELETE (D), UPDATE (U).\n"
      + " - appName      :   The logical name of the hosting application of the job.\n"
      + " - schName      :   (Optional) The name of the schedule definition. For create/delete/update operations, the default package ('/oracle/apps/ess/custom/') is prefixed to the given name.\n"
      + " - schDesc         :   (Optional) The description of the schedule definition (when it is created or updated).\n"
      + " - begin_time   :   (Optional) The start time of the recurrence. Format: HH:MM:SS:DD:MM:YYYY.\n"
      + " - frequency    :   (Optional) The frequency of the recurrence. Valid values: [SECOND,MINUTE,HOUR,DAY,WEEK,MONTH,YEAR]\n"
      + " - interval      :   (Optional, default 1) An integer giving the repeat interval of the frequency.\n"
      + " - count        :   (Optional) The maximum number of recurrences of the request.\n"
      + " - end_time     :   (Optional) The end time of the recurrence. Format: HH:MM:SS:DD:MM:YYYY.\n"
      + " - month        :   (Optional) The month of the year, when the frequency is YEARLY. Valid values: [1-12].\n"
      + " - week         :   (Optional) The week of the month. Valid values: [1-6, LAST].\n"
      + " - day          :   (Optional) The day of the week. Valid values: [1-7]. '1' stands for MONDAY.\n"
      + " - date         :   (Optional) A date within the month, instead of (day,week). Valid values: [1-31, LAST].\n" },
    { "manageSchedulerSchedule_example",
      " The following applies to all examples below.\n"
      + "\tHOSTING_APP = 'EssNativeHostingApp'\n"
      + "\tPREDEF_SCHEDULE = '/oracle/apps/ess/demo/seeded/MyPredefinedSch'\n"
      + "\tSCHEDULE_NAME = 'MyScriptSchedule'\n"
      + "\tSCH_DESC = 'Description for script test schedule'\n"
      + "\n"
      + "1. Show all schedule definitions in the namespace of HOSTING_APP.\n"
      + "\tmanageSchedulerSchedule('SHOW',HOSTING_APP)\n"
      + "\n"
      + "2. Show the details of the schedule definition PREDEF_SCHEDULE of HOSTING_APP.\n"
      + "\tmanageSchedulerSchedule('SHOW',HOSTING_APP,schName=PREDEF_SCHEDULE)\n"
      + "\n"
      + "3. Create a new recurring schedule definition '/oracle/apps/ess/custom/MyScriptSchedule' in the namespace of HOSTING_APP with the description SCH_DESC.\n"
      + " The recurrence: occurs every 2 minutes, starting at '21:10:30' on May 3, 2012, ending after 3 repetitions.\n"
      + "\tmanageSchedulerSchedule('CREATE',HOSTING_APP,schName=SCHEDULE_NAME,schDesc=SCH_DESC,frequency='MINUTE',interval=2,count=3, begin_time='21:10:30:03:05:12')\n"
      + "\n"
      + "4. Create a new recurring schedule definition '/oracle/apps/ess/custom/MyScriptSchedule' in the namespace of HOSTING_APP.\n"
      + " The recurrence: occurs on Thursday of the fifth week of every second month (where there is one), starting at '21:10:30' on May 3, 2012, until '21:10:30' on May 4, 2013.\n"
      + "\tmanageSchedulerSchedule('CREATE',HOSTING_APP,schName=SCHEDULE_NAME,frequency='MONTH',interval=2,begin_time='21:10:30:03:05:12', week=5, day=4, end_time='21:10:30:04:05:13')\n"
      + "\n"
      + "5. Create a new recurring schedule definition '/oracle/apps/ess/custom/MyScriptSchedule' in the namespace of HOSTING_APP.\n"
      + " The recurrence: occurs on the last day of May (May 31) every third year, starting at '21:10:30' on May 3, 2012, ending after 5 repetitions.\n"
      + "\tmanageSchedulerSchedule('CREATE',HOSTING_APP,schName=SCHEDULE_NAME,frequency='YEAR',interval=3,begin_time='21:10:30:03:05:12',month=5,date='LAST',count=5)\n"
      + "\n"
      + "6. Create a new recurring schedule definition '/oracle/apps/ess/custom/MyScriptSchedule' in the namespace of HOSTING_APP.\n"
      + " The recurrence: occurs on Thursday and Saturday of the second and fourth week of every month.\n"
      + "\tmanageSchedulerSchedule('CREATE',HOSTING_APP,schName=SCHEDULE_NAME,frequency='MONTH',interval=1,week='2 4',day='4 6')\n"
      + "\n"
      + "7. Create a schedule definition '/oracle/apps/ess/custom/MyScriptSchedule' in the namespace of HOSTING_APP.\n"
      + " The recurrence: occurs every hour from the current time.\n"
      + "\tmanageSchedulerSchedule('CREATE',HOSTING_APP,schName=SCHEDULE_NAME,frequency='HOUR')\n"
      + "\n"
      + "8. Update the schedule definition '/oracle/apps/ess/custom'+SCHEDULE_NAME with the new description SCH_DESC. The recurrence is not changed.\n"
      + "\tmanageSchedulerSchedule('UPDATE',HOSTING_APP,schName=SCHEDULE_NAME,schDesc=SCH_DESC)\n"
      + "\n"
      + "9. Update the schedule definition '/oracle/apps/ess/custom'+SCHEDULE_NAME with a new recurrence. It occurs every minute.\n"
      + "\tmanageSchedulerSchedule('UPDATE',HOSTING_APP,schName=SCHEDULE_NAME,frequency='MINUTE')\n"
      + "\n"
      + "10. Delete the schedule definition '/oracle/apps/ess/custom'+SCHEDULE_NAME in HOSTING_APP.\n"
      + "\tmanageSchedulerSchedule('DELETE',HOSTING_APP,schName=SCHEDULE_NAME)\n" },
    { "batchDeleteSchedulerRequests_shortDescription",
      "Submits a request for a batch delete job." },
    { "batchDeleteSchedulerRequests_description",
      " Submits a request for a batch delete job that can run both a logical and a physical purge, as the command line options say.\n"
      + " The user can use a predefined schedule (metadata repository) or give the time of a single run.\n"
      + " If neither is given, the request starts at once.\n"
      + " Request parameters give the delete criteria.\n"
      + " When the batch delete job runs, the logical purge (phase 1) finds the completed absolute parent requests and instance parent requests that meet the delete criteria of the batch job request,\n"
      + " and logically deletes the request hierarchies of these requests. The physical purge (phase 2) physically deletes the records logically deleted in phase 1.\n"
      + " Valid request parameters:  CriteriaApplication, CriteriaProduct, CriteriaJobDefn, CriteriaJobExecType, CriteriaSubmitUser, CriteriaMinimumAge, CriteriaRetentionAgeSuccess, CriteriaRetentionAgeError, CriteriaRetentionAgeWarning, CriteriaRetentionAgeCancel, CriteriaProcessLimit\n" },
    { "batchDeleteSchedulerRequests_syntax",
      "Command:  batchDeleteSchedulerRequests(desc,schId,start,end,excLog,incPhy,params)\n"
      + " - desc         :   (Optional) The description of the batch delete request\n"
      + " - schId        :   (Optional) The fully qualified name of the (predefined) schedule to use. Default package (when no package is given): /oracle/as/ess/essapp/custom/\n"
      + " - start        :   (Optional) The time at which the request starts. Format: HH:MM:SS:DD:MM:YYYY\n"
      + " - end          :   (Optional) The end time, after which the request cannot run. Format: HH:MM:SS:DD:MM:YYYY\n"
      + " - excLog       :   (Optional) Flag to exclude the logical purge.\n"
      + " - incPhy       :   (Optional) Flag to include the physical purge.\n"
      + " - params       :   (Optional) Request parameters, given as a dictionary.\n" },
    { "batchDeleteSchedulerRequests_example",
      "1. Submit a batch delete request that runs the logical purge only.\n"
      + "\tbatchDeleteSchedulerRequests()\n"
      + "2. Submit a batch delete request that runs both the logical and the physical purge for requests submitted by the application 'EssNativeHostingApp'.\n"
      + "\tbatchDeleteSchedulerRequests(incPhy= True, desc='My purge for scheduler NativeApp',params={'CriteriaApplication':'EssNativeHostingApp'})\n"
      + "3. Submit a request that logically deletes all purgeable requests of the application 'EssNativeHostingApp' whose job definition is 'JobDefinition://oracle/apps/ess/custom/MyDef'.\n"
      + "\tbatchDeleteSchedulerRequests(desc='My purge for scheduler NativeApp',params={'CriteriaApplication':'EssNativeHostingApp','CriteriaJobDefn':'JobDefinition://oracle/apps/ess/custom/MyDef'})\n"
      + "4. Submit a batch delete job request that runs the logical purge with the schedule '/oracle/as/ess/essapp/custom/WeeklySch'.\n"
      + "\tbatchDeleteSchedulerRequests(desc='Purge using WeekSch',schId='/oracle/as/ess/essapp/custom/WeeklySch')\n"
      + "5. Submit a batch delete job request that runs the physical purge to delete at most 100 logically deleted requests.\n"
      + "\tbatchDeleteSchedulerRequests(excLog= True, incPhy = True, params={'CriteriaProcessLimit':100} )\n" },
    { "createWorkshift_shortDescription", "Creates a custom workshift." },
    { "createWorkshift_description",
      "Creates a custom workshift by giving a time window and the resources to use within that window.\n" },
    { "createWorkshift_syntax",
      "createWorkshift(workshiftName, alloc=allocation, plsqlLimit=limit, asyncJavaLimit=limit, [description=None], [schedName=None], [duration=None])\n"
      + " - workshiftName:  The name of the workshift to create.\n"
      + " - alloc = (Required) The maximum number of threads that can be allocated\n"
      + "     on each server instance.\n"
      + " - plsqlLimit = (Required) The maximum number of PL/SQL jobs that can be active\n"
      + "     in the isolation group. -1 for no limit.\n"
      + " - asyncJavaLimit = (Required) The maximum number of asynchronous Java jobs that can be\n"
      + "     active in the isolation group. -1 for no limit.\n"
      + " - description = (Optional) The description of the workshift.\n"
      + " - schedName = (Optional) The name of the schedule used by the workshift.\n"
      + "     When a schedule name is given, a duration is needed.\n"
      + "     When no schedule name is given, the workshift is 24x7.\n"
      + " - duration = (Optional) The number of minutes the workshift is active\n"
      + "     each time the schedule fires.\n"
      + "     Required when 'schedName' is given.\n" },
    { "createWorkshift_example",
      "1. Create a 24x7 workshift in a given custom package.\n"
      + "mydomain/domainRuntime> createWorkshift('mypkg/SampleWorkshift', alloc=5, plsqlLimit=15, asyncJavaLimit=10)\n"
      + "The workshift was added successfully: \"Workshift://oracle/as/ess/essapp/custom/mypkg/SampleWorkshift\"." },
    { "updateWorkshift_shortDescription", "Updates the resources of a workshift." },
    { "updateWorkshift_description",
      "Updates the asynchronous limits and thread allocation of a custom workshift.\n" },
    { "updateWorkshift_syntax",
      "updateWorkshift(workshiftName, [alloc=None], [plsqlLimit=None], [asyncJavaLimit=None])\n"
      + " At least one optional argument is required.\n"
      + " - workshiftName:  The name of the workshift to update.\n"
      + " - alloc = (Optional) The maximum local thread allocation.\n"
      + " - plsqlLimit = (Optional) The maximum number of PL/SQL jobs that can be active\n"
      + "     in the isolation group. -1 for no limit.\n"
      + " - asyncJavaLimit = (Optional) The maximum number of asynchronous Java jobs that can be active\n"
      + "    in the isolation group. -1 for no limit.\n" },
    { "updateWorkshift_example",
      "1. Update the PL/SQL limit of the workshift mypkg/SampleWorkshift.\n"
      + "mydomain/domainRuntime> updateWorkshift('mypkg/SampleWorkshift', plsqlLimit=20)\n"
      + "The workshift was updated successfully \"Workshift://oracle/as/ess/essapp/custom/mypkg/SampleWorkshift\".\n"
      + "\n"
      + "2. Update both asynchronous limits of the workshift mypkg/SampleWorkshift.\n"
      + "mydomain/domainRuntime> updateWorkshift('mypkg/SampleWorkshift', plsqlLimit=25, asyncJavaLimit=50)\n"
      + "The workshift was updated successfully: \"Workshift://oracle/as/ess/essapp/custom/mypkg/SampleWorkshift\"." },
    { "deleteWorkshift_shortDescription", "Deletes a custom workshift." },
    { "deleteWorkshift_description",
      "Deletes a scheduler workshift in the custom namespace.\n"
      + "A workshift used by an onboarded tenant or by a bound work assignment cannot be deleted.\n" },
    { "deleteWorkshift_syntax",
      "deleteWorkshift(workshiftName)\n"
      + " - workshiftName: The name of the custom workshift to delete.\n" },
    { "deleteWorkshift_example",
      "1. Delete a custom workshift.\n"
      + "mydomain/domainRuntime> deleteWorkshift('mypkg/TenantWorkshift1')\n"
      + "The workshift was removed successfully." },
    { "deleteWorkAssignment_shortDescription", "Deletes a custom work assignment." },
    { "deleteWorkAssignment_description",
      "Deletes a scheduler work assignment in the custom namespace.\n"
      + "A bound work assignment cannot be deleted.\n" },
    { "deleteWorkAssignment_syntax",
      "deleteWorkAssignment(workAssignmentName)\n"
      + " - workAssignmentName: The name of the custom work assignment to delete.\n" },
    { "deleteWorkAssignment_example",
      "1. Delete a custom work assignment.\n"
      + "mydomain/domainRuntime> deleteWorkAssignment('MyTestWA')\n"
      + "The work assignment was removed successfully." },
    { "addProcessorBinding_shortDescription", "Binds a work assignment." },
    { "addProcessorBinding_description",
      "Binds a work assignment to a server, a group or globally.\n" },
    { "addProcessorBinding_syntax",
      "addProcessorBinding(workAssignmentName, server=serverName, [isExclusive=None], [scope=None])\n"
      + " - workAssignmentName:  The name of the work assignment to bind.\n"
      + " - server = (Required) The name of the server to bind to.\n"
      + " - isExclusive = (Optional) 'true' for an exclusive binding. The default is 'false'.\n"
      + "                 Only server and group scoped bindings can be exclusive.\n"
      + " - scope = (Optional) 'server', 'group' or 'global'. The default is 'server'.\n"
      + "           'server' binds to the given server.\n"
      + "           'group' binds to the processing group of the given server.\n"
      + "           'global' binds globally, to all current and future servers in the isolation group.\n" },
    { "addProcessorBinding_example",
      "1. Bind a work assignment to a processor.\n"
      + "mydomain/domainRuntime> addProcessorBinding('mypkg/MyTestWA', server='ess_server1')\n"
      + "The binding was added successfully: \"WorkAssignment://oracle/as/ess/essapp/custom/mypkg/MyTestWA\"\n"
      + "\n"
      + "2. Bind a work assignment to a processor in exclusive mode.\n"
      + "mydomain/domainRuntime> addProcessorBinding('SimpleApp', server='ess_server1', isExclusive='true')\n"
      + "The binding was added successfully: \"WorkAssignment://oracle/as/ess/essapp/custom/SimpleApp\"\n"
      + "\n"
      + "3. Bind a work assignment globally.\n"
      + "mydomain/domainRuntime> addProcessorBinding('SimpleApp', server='ess_server1', scope='global')\n"
      + "The binding was added successfully: \"WorkAssignment://oracle/as/ess/essapp/custom/SimpleApp\"" },
    { "removeProcessorBinding_shortDescription", "Removes a processor binding." },
    { "removeProcessorBinding_description", "Removes a processor binding.\n" },
    { "removeProcessorBinding_syntax",
      "removeProcessorBinding(workAssignmentName, server=serverName)\n"
      + " - workAssignmentName:  The name of the work assignment to unbind.\n"
      + " - server = (Required) The name of the server to unbind from.\n" },
    { "removeProcessorBinding_example",
      "1. Remove a binding.\n"
      + "mydomain/domainRuntime> removeProcessorBinding('mypkg/MyTestWA', server='ess_server1')\n"
      + "The binding was removed successfully: \"WorkAssignment://oracle/as/ess/essapp/custom/mypkg/MyTestWA\"" },
    { "changeBindingMode_shortDescription",
      "Changes the binding mode of a bound work assignment." },
    { "changeBindingMode_description",
      "Changes the binding mode between standard and exclusive for a work assignment bound with server or group scope.\n" },
    { "changeBindingMode_syntax",
      "changeBindingMode(workAssignmentName, server=serverName, isExclusive=None)\n"
      + " - workAssignmentName:  The name of the bound work assignment.\n"
      + " - server = (Required) The name of the server the work assignment is bound to.\n"
      + " - isExclusive = (Required) 'true' to change the binding mode to exclusive,\n"
      + "                            'false' to change the binding mode to standard.\n" },
    { "changeBindingMode_example",
      "1. Change the binding mode to exclusive.\n"
      + "mydomain/domainRuntime> changeBindingMode('mypkg/MyTestWA', server='ess_server1', isExclusive='true')\n"
      + "The binding mode was changed successfully: \"WorkAssignment://oracle/as/ess/essapp/custom/mypkg/MyTestWA\"" },
    { "queryProcessorBindings_shortDescription", "Gets processor bindings." },
    { "queryProcessorBindings_description",
      "Gets the processor bindings of a given server or of all servers.\n"
      + "When a server is given, only the bindings that apply to that server are returned.\n"
      + "Otherwise the bindings of all servers are returned.\n" },
    { "queryProcessorBindings_syntax",
      "queryProcessorBindings([server=None])\n"
      + " - server = (Optional) The name of the server to query.\n" },
    { "queryProcessorBindings_example",
      "1. Get the bindings of ess_server1.\n"
      + "mydomain/domainRuntime> queryProcessorBindings(server='ess_server1')\n"
      + "\n"
      + "server=AdminServer\n"
      + "The query completed with 1 items.\n"
      + "WorkAssignment://oracle/as/ess/essapp/custom/SimpleApp\n"
      + "    mode=standard, scope=server\n"
      + "\n"
      + "2. Get the bindings of all servers.\n"
      + "mydomain/domainRuntime> queryProcessorBindings()\n"
      + "\n"
      + "server=ess_server1\n"
      + "The query completed with 1 items.\n"
      + "WorkAssignment://oracle/as/ess/essapp/custom/SimpleApp\n"
      + "    mode=standard, scope=server\n"
      + "server=ess_server2\n"
      + "The query completed with 1 items.\n"
      + "WorkAssignment://oracle/as/ess/essapp/custom/SimpleApp\n"
      + "    mode=standard, scope=server" },
    { "queryWorkAssignments_shortDescription", "Gets work assignments." },
    { "queryWorkAssignments_description",
      "Gets all custom and internal work assignments.\n"
      + "Prints the work assignment IDs.\n"
      + "The details include the work assignment ID and the specialization.\n" },
    { "queryWorkAssignments_syntax",
      "queryWorkAssignments([name=None], [package=None], [options=None])\n"
      + " - name = (Optional) The work assignment name.\n"
      + " - package = (Optional) The work assignment package.\n"
      + " - options = (Optional) A comma-separated list of one or more of the following options.\n"
      + "             nameLike: query names that contain the given name\n"
      + "             pkgLike: query packages that contain the given package\n"
      + "             details: print additional details\n" },
    { "queryWorkAssignments_example",
      "1. Print all work assignments.\n"
      + "mydomain/domainRuntime> queryWorkAssignments()\n"
      + "The query completed with 2 items.\n"
      + "WorkAssignment://oracle/as/ess/essapp/internal/ESSInternalWA\n"
      + "WorkAssignment://oracle/as/ess/essapp/internal/custom/SimpleApp\n"
      + "\n"
      + "2. Print the details of the work assignments whose name contains 'Simple'.\n"
      + "mydomain/domainRuntime> queryWorkAssignments(name='Simple', options='nameLike,details')\n"
      + "The query completed with 1 items.\n"
      + "\n"
      + "WorkAssignment://oracle/as/ess/essapp/internal/custom/SimpleApp\n"
      + "    Workshift://oracle/as/ess/essapp/internal/custom/Always1\n"
      + "    isEnabled = enabled\n"
      + "    specialization = <?xml version = '1.0' encoding = 'UTF-8'?>\n"
      + "<specialization>\n"
      + "      <condition>\n"
      + "        <property>application</property>\n"
      + "        <comparator>equals</comparator>\n"
      + "        <value>simpleApp</value>\n"
      + "      </condition>\n"
      + "    </specialization>" },
    { "queryWorkshifts_shortDescription", "Gets workshifts." },
    { "queryWorkshifts_description",
      "Gets all workshifts.\n"
      + "Prints the workshift IDs.\n"
      + "The details include the thread allocation and the asynchronous limits.\n" },
    { "queryWorkshifts_syntax",
      "queryWorkshifts([name=None], [package=None], [options=None])\n"
      + " - name = (Optional) The workshift name.\n"
      + " - package = (Optional) The workshift package.\n"
      + " - options = (Optional) A comma-separated list of one or more of the following options\n"
      + "             nameLike: query names that contain the given name\n"
      + "             pkgLike: query packages that contain the given package\n"
      + "             details: print additional details\n" },
    { "queryWorkshifts_example",
      "1. Get all workshifts.\n"
      + "mydomain/domainRuntime> queryWorkshifts()\n"
      + "The query completed with 4 items.\n"
      + "Workshift://oracle/as/ess/essapp/internal/ESSInternalWS\n"
      + "Workshift://oracle/as/ess/essapp/tenant/TenantDefaultWorkshift\n"
      + "Workshift://oracle/as/ess/essapp/custom/Always2\n"
      + "Workshift://oracle/as/ess/essapp/custom/testpkg/TestTenantWS\n"
      + "\n"
      + "2. Get the workshifts whose package contains 'test', and print their details.\n"
      + "mydomain/domainRuntime> queryWorkshifts(package='test', options='pkgLike,details')\n"
      + "The query completed with 1 items.\n"
      + "\n"
      + "Workshift://oracle/as/ess/essapp/custom/testpkg/TestTenantWS\n"
      + "  allocation=5\n"
      + "  PL/SQL Limit = 5\n"
      + "  asyncJava Limit = 5" },
    { "queryWorkSchedules_shortDescription", "Gets the schedules of work assignments." },
    { "queryWorkSchedules_description",
      "Gets all schedules of work assignments.\n"
      + "Prints the schedule IDs.\n"
      + "The details include recurrences, exclusions and inclusions.\n" },
    { "queryWorkSchedules_syntax",
      "queryWorkSchedules([name=None], [package=None], [options=None])\n"
      + " - name = (Optional) The schedule name.\n"
      + " - package = (Optional) The schedule package.\n"
      + " - options = (Optional) A comma-separated list of one or more of the following options\n"
      + "             nameLike: query names that contain the given name\n"
      + "             pkgLike: query packages that contain the given package\n"
      + "             details: print additional details\n" },
    { "queryWorkSchedules_example",
      "1. Get all schedules.\n"
      + "mydomain/domainRuntime> queryWorkSchedules()\n"
      + "The query completed with 2 items.\n"
      + "Schedule://oracle/as/ess/essapp/custom/Afternoons\n"
      + "Schedule://oracle/as/ess/essapp/custom/Hourly\n"
      + "\n"
      + "2. Get the details of the hourly schedule.\n"
      + "mydomain/domainRuntime> queryWorkSchedules(name='Hourly', options='details')\n"
      + "The query completed with 1 items.\n"
      + "\n"
      + "Schedule://oracle/as/ess/essapp/custom/Hourly\n"
      + "Repeats every 60 minutes; starting Apr 26, 2012 12:30:32 PDT; ending Apr 30, 2012 12:30:00 PDT;\n"
      + "TimeZoneID is set to PST8PDT." },
    { "ESS_WLST_CMD_INVAL_MULTI_OPT",
      "The operation choice {0} is not valid. Only one operation may be chosen at a time" },
    { "ESS_WLST_CMD_NOT_ALL_OPTIONS_SPECIFED",
      "The following connection parameters were given only partly, with valid values {0}. Load the connection parameters from the server.properties file instead" },
    { "ESS_WLST_CMD_SERVER_STOP_SUCCESS",
      "The stop command was issued to the scheduler server successfully" },
    { "ESS_WLST_CMD_SERVER_START_SUCCESS",
      "The start command was issued to the scheduler server successfully" },
    { "ESS_WLST_CMD_HELP_OUTPUT",
      "\n"
      + "essGetRequestContent.sh [-t content_type] [-d dir] [-n lines] [-x disp] [-f filename] [-H hostname] [-P port] [-u user] [-s server_name] [-h] requestId1 ...\n"
      + "\n"
      + "\tGets the request log files and output data files from the content store of the requests.\n"
      + "\tThe server administration password is given either in a file or interactively.\n"
      + "\n"
      + "\t-t, --contentType type The type of content to get. Either LOG or OUTPUT\n"
      + "\t-d, --outDir dir       The directory in which the content is stored. The default is the current directory\n"
      + "\t-n, --logLines lines   The number of log lines to get. The default is 1000\n"
      + "\t-x, --logDisplay disp  Where the log lines are shown. CONSOLE or FILE. The default is FILE\n"
      + "\t-f, --file filename    The name of the file holding the server connection parameters\n"
      + "\t-H, --host hostname    The host name or IP address of the application server\n"
      + "\t-P, --port port        The port number to connect to\n"
      + "\t-u, --user username    The user name\n"
      + "\t-s, --serv server_name The name of the server on which ESSAPP runs\n"
      + "\t-h                     Shows the usage of the command" },
    { "ESS_WLST_CMD_HELP_MANAGE",
      "\n"
      + "essManageRequests.sh [-c] [-r] [-C] [-g] [-S status] [-M message] [-f filename] [-H hostname] [-P port] [-u user] [-p password] [-s server_name] [-h] requestId1 ...\n"
      + "\n"
      + "\tCancels, recovers or completes one or more requests given by their request IDs.\n"
      + "\tThe server administration password is given either in a file or interactively.\n"
      + "\n"
      + "\t-c, --cancel             Cancels the requests\n"
      + "\t-r, --recover            Recovers the requests\n"
      + "\t-C, --complete           Marks the requests as complete\n"
      + "\t-g, --getdetail          Gets the request details\n"
      + "\t-S, --asyncStatus status The final processing status when the requests are marked as complete\n"
      + "\t-M, --statusMessage msg  A message describing the operation when the requests are marked as complete\n"
      + "\t-f, --file filename      The name of the file holding the server connection parameters\n"
      + "\t-H, --host hostname      The host name or IP address of the application server\n"
      + "\t-P, --port port          The port number to connect to\n"
      + "\t-u, --user username      The user name\n"
      + "\t-s, --serv server_name   The name of the server on which ESSAPP runs\n"
      + "\t-h                       Shows the usage of the command" },
    { "ESS_WLST_CMD_HELP_CONFIG",
      "\n"
      + "essManageRuntimeConfig.sh [-a | -m | -d] -A appname -t parameter_type [-n name] [-v value] [-f filename] [-H hostname] [-P port] [-u user] [-s server_name] [-h]\n"
      + "\n"
      + "Manages the scheduler runtime configuration parameters.\n"
      + "\tThe server administration password is given either in a file or interactively.\n"
      + "\n"
      + "\t-a, --add           Adds a configuration parameter\n"
      + "\t-m, --mod           Changes a configuration parameter\n"
      + "\t-d, --del           Deletes a configuration parameter\n"
      + "\t-A, --app appname   The name of the hosting application\n"
      + "\t-t, --type ptype    The type of the configuration parameter. Either ESS or APP\n"
      + "\t-n, --name name     The name of the configuration parameter\n"
      + "\t-v, --val value     The value to set for the configuration parameter\n"
      + "\t-f, --file filename The name of the file holding the server connection parameters\n"
      + "\t-H, --host hostname The host name or IP address of the application server\n"
      + "\t-P, --port port     The port number to connect to\n"
      + "\t-u, --user username The user name\n"
      + "\t-s, --serv server   The name of the server on which ESSAPP runs\n"
      + "\t-h                  Shows the usage of the command" },
    { "ESS_WLST_CMD_HELP_QUERY",
      "\n"
      + "essQueryRequests.sh [-a app_name] [-S state] [-d days] [-n hours] [-m minutes] [-f filename][-H hostname] [-P port] [-u user] [-s server_name] [-h]\n"
      + "\tFinds and lists requests by hosting application name, state or elapsed running time.\n"
      + "\tThe server administration password is given either in a file or interactively.\n"
      + "\n"
      + "\t-a, --appName app_name  The hosting application name\n"
      + "\t-S, --state state       The request state\n"
      + "\t-d, --days days         The running time in days.\n"
      + "\t-n, --hours hours       The running time in hours.\n"
      + "\t-m, --minutes minutes   The running time in minutes\n"
      + "\t-f, --file filename     The name of the file holding the server connection parameters\n"
      + "\t-H, --host hostname     The host name or IP address of the application server\n"
      + "\t-P, --port port         The port number to connect to\n"
      + "\t-u, --user username     The user name\n"
      + "\t-s, --serv server_name  The name of the server on which ESSAPP runs\n"
      + "\t-h  Shows the usage of the command" },
    { "ESS_WLST_CMD_HELP_SUBMIT",
      "\n"
      + " essSubmitRequest.sh <appName> <jobName> [-n reqNote] [-I | -O <time> | -R <params> | -S <schName>] [-f filename] [-H hostname] [-P port] [-u user] [-s server_name] [-h] [prop=value ...]\n"
      + "\tSubmits a job request to the scheduler for execution.\n"
      + "\tThe default scheduling method is immediate execution (-I), when none of [I,O,R,S] is given.\n"
      + "\tFor the schedule option '-R <params>', the <params> patterns allowed are:\n"
      + "\t -A <RschName> [-C <schDesc>] -F <value> [-N <freqNum>] [-b <begin_time>] [-c <count> | -e <end_time>],\n"
      + "\t        when <value> is one of [SECOND,MINUTE,HOUR,DAY,WEEK]. Otherwise:\n"
      + "\t -A <RschName> [-C <schDesc>] -F MONTH [{-w <week> -d <day>} | {-D <date>}] [-b <begin_time>] [-c <count> | -e <end_time>]\n"
      + "\t -A <RschName> [-C <schDesc>] -F YEAR [-m <month> ({-w <week> -d <day>} | {-D <date>})] [-b <begin_time>] [-c <count> | -e <end_time>]\n"
      + "\tNotes: 1. The job definition must be defined beforehand, but the schedule can be defined with this command.\n"
      + "\t       2. 'jobName' and 'schName' should be fully qualified names (including the package name); otherwise the default package (/oracle/apps/ess/custom/) is assumed.\n"
      + "\t       3. When a recurring schedule is used, the schedule is also stored in the metadata repository for later use (at the location given by the schedule name).\n"
      + "\tThe server administration password must be given either in a file or interactively.\n"
      + "\n"
      + "\t appName                The name of the hosting application of the job.\n"
      + "\t jobName                The name of the job definition used by the request.\n"
      + "\t-n, --note reqNote      A short description of the job request.\n"
      + "\t-S, --schName schName   The name of the predefined schedule definition to use.\n"
      + "\t-A, --RschName name     The name of the schedule (when a schedule is defined with the 'recurring' scheduling method).\n"
      + "\t-C, --schDesc desc      (Default 'Custom Ad-Hoc Schedule') The description of the ad hoc schedule defined.\n"
      + "\t-I, --immediate         Flag for immediate execution.\n"
      + "\t-O, --o_time time       The time of a one-time execution. Format: HH:MM:SS:DD:MM:YYYY.\n"
      + "\t-R, --recurring         Flag for a recurring schedule.\n"
      + "\t-b, --begin_time time   The start time of the recurrence. Format: HH:MM:SS:DD:MM:YYYY.\n"
      + "\t-F, --frequency value   The frequency of the recurrence. Valid values: [SECOND,MINUTE,HOUR,DAY,WEEK,MONTH,YEAR]\n"
      + "\t-N, --freqNum num       (Default 1) An integer giving the repeat interval of the frequency.\n"
      + "\t-c, --count num         The maximum number of recurrences of the request.\n"
      + "\t-e, --end_time time     The end time of the recurrence. Format: HH:MM:SS:DD:MM:YYYY.\n"
      + "\t-m, --month month       The month of the year, when the frequency is YEARLY. Valid values: [1-12].\n"
      + "\t-w, --week week         The week of the month. Valid values: [1-6, LAST].\n"
      + "\t-d, --day day           The day of the week. Valid values: [1-7]. '1' stands for MONDAY.\n"
      + "\t-D, --date date         A date within the month, instead of (day,week). Valid values: [1-31, LAST].\n"
      + "\t prop=value             Other request parameters/properties. Example: prop1=val1 prop2=val2\n"
      + "\t-f, --file filename     The name of the file holding the server connection parameters\n"
      + "\t-H, --host hostname     The host name or IP address of the application server\n"
      + "\t-P, --port port         The port number to connect to\n"
      + "\t-u, --user username     The user name\n"
      + "\t-s, --serv server_name  The name of the server on which ESSAPP runs\n"
      + "\t-h, --help              Shows the usage of the command" },
    { "ESS_WLST_CMD_HELP_JOB_DEFN",
      "\n"
      + " essManageJobDefn.sh <appName> [-j jobName]  [-t jobType] [-d desc] <-S | -N | -D | -C | -U> [-f filename] [-H hostname] [-P port] [-u user] [-s server_name] [-h] [prop=value ...]\n"
      + "\tManages scheduler job definitions with these operations: Show, Create, Delete, Customize and Update.\n"
      + "\tPossible parameter combinations (by operation):\n"
      + "\toperation='SHOW'             -S <appName> [-j JobName]\n"
      + "\toperation='CREATE(/NEW)'     -N <appName> <-j JobName> <-t jobType> [-d desc] [prop=value ...]\n"
      + "\toperation='DELETE'           -D <appName> <-j JobName>\n"
      + "\toperation='CUSTOMIZE'        -C <appName> <-j JobName> <prop=value ...>\n"
      + "\toperation='UPDATE'           -U <appName> <-j JobName> <[desc]  [prop=value ...]>        (at least one of (desc, properties) must be given)\n"
      + "\tNotes: 1. Creating, deleting and updating job definitions: jobName may be a fully qualified name (including the package), but the default package (/oracle/apps/ess/custom/) is always prefixed.\n"
      + "\t       2. Only job definitions in '/oracle/apps/ess/custom' can be created, deleted or updated; prepackaged job definitions cannot be changed.\n"
      + "\t       3. Job definitions in the customer namespace ('/oracle/apps/ess/custom') cannot be customized. Change them with the 'update' operation.\n"
      + "\t       4. jobType may be a fully qualified name. Otherwise the default package (/oracle/as/ess/core/) is prefixed to the name.\n"
      + "\n"
      + "\t appName                The logical name of the hosting application of the job.\n"
      + "\t-j, --jobName jobDefn   The name of the job definition. For create/delete/update operations, the default package ('/oracle/apps/ess/custom/') is prefixed to the given name.\n"
      + "\t-t, --jobType jobType   The name of the predefined job type used to create the job definition. If the name has no package part, the default '/oracle/as/ess/core/' is prefixed.\n"
      + "\t-d, --desc description  The description of the job definition.\n"
      + "\t-S, --show              Flag to show the list of job definitions of a given application. If a job name is given, only the details of that job definition are shown.\n"
      + "\t-N, --create            Flag to create a new job definition.\n"
      + "\t-D, --delete            Flag to delete an existing job definition.\n"
      + "\t-C, --customize         Flag to change the customizable properties of a job definition. The properties are: SYS_retries, SYS_priority, SYS_requestCategory, SYS_request_timeout, enableTrace, enableTimeStatistics\n"
      + "\t-U, --update            Flag to update an existing job definition (the new definition replaces the current one; existing parameters of the current definition are kept unless overridden).\n"
      + "\t prop=value             Other request parameters/properties. Example: prop1=val1 prop2=val2\n"
      + "\t-f, --file filename     The name of the file holding the server connection parameters\n"
      + "\t-H, --host hostname     The host name or IP address of the application server\n"
      + "\t-P, --port port         The port number to connect to\n"
      + "\t-u, --user username     The user name\n"
      + "\t-s, --serv server_name  The name of the server on which ESSAPP runs\n"
      + "\t-h, --help              Shows the usage of the command" },
    { "ESS_WLST_CMD_HELP_SCH_DEFN",
      "\n"
      + " essManageSchedule.sh <appName> [-n schName] [-d desc] <-S | -C | -D | -U> -F <value> [-I <interval>] [-b <begin_time>] [-c <count> | -e <end_time>][-f filename] [-H hostname] [-P port] [-u user] [-s server_name] [-h]\n"
      + "\tManages scheduler schedule definitions with these operations: Show, Create, Delete and Update.\n"
      + "\tPossible parameter combinations (by operation):\n"
      + "\toperation='SHOW'             <appName> -S [-n schName]\n"
      + "\toperation='CREATE'           <appName> -C <-n schName> [-d desc]\n"
      + "\toperation='DELETE'           <appName> -D <-n schName>\n"
      + "\toperation='UPDATE'           <appName> -U <-n schName> <[desc] [frequency]>        (at least one of (desc, frequency) must be given)\n"
      + "\t Possible options (by frequency):\n"
      + "\t -F <value> [-I <interval>] [-b <begin_time>] [-c <count> | -e <end_time>]\n"
      + "\t when <value> is one of [SECOND,MINUTE,HOUR,DAY,WEEK]. Otherwise:\n"
      + "\t -F MONTH [{-w <week> -d <day>} | {-D <date>}] [-b <begin_time>] [-c <count> | -e <end_time>]\n"
      + "\t -F YEAR [-m <month> ({-w <week> -d <day>} | {-D <date>})] [-b <begin_time>] [-c <count> | -e <end_time>]\n"
      + "\tNote: Creating, deleting and updating schedule definitions: schName may be a fully qualified name (including the package name), but the default package (/oracle/apps/ess/custom/) is always prefixed.\n"
      + "\n"
      + "\tNote: MONTH, WEEK, DATE and DAY can take several values. To give several values for one of them, repeat the option. (For example, to create a schedule that runs on Monday and Tuesday of the second and fourth week of the month, use this syntax.)\n"
      + "\t essManageSchedule.sh <appName> [-n schName] -C -F MONTH -w 2 -w 4 -x 1 -x 2 .\n"
      + "\n"
      + "\t appName                The logical name of the hosting application.\n"
      + "\t-n, --schName schName   The name of the schedule definition. For create/delete/update operations, the default package ('/oracle/apps/ess/custom/') is prefixed to the given name.\n"
      + "\t-d, --schDesc description  The description of the schedule definition.\n"
      + "\t-S, --show              Flag to show the list of schedule definitions of a given application. If a schedule name is given, only the details of that schedule definition are shown.\n"
      + "\t-C, --create            Flag to create a new schedule definition.\n"
      + "\t-D, --delete            Flag to delete an existing schedule definition.\n"
      + "\t-U, --update            Flag to update an existing schedule definition (the new definition replaces the current one; existing parameters of the current definition are kept unless overridden).\n"
      + "\t-b, --begin_time time   The start time of the recurrence. Format: HH:MM:SS:DD:MM:YYYY.\n"
      + "\t-F, --frequency value   The frequency of the recurrence. Valid values: [SECOND,MINUTE,HOUR,DAY,WEEK,MONTH,YEAR]\n"
      + "\t-I, --interval num      Default 1. An integer giving the repeat interval of the frequency.\n"
      + "\t-c, --count num         The maximum number of recurrences of the request.\n"
      + "\t-e, --end_time time     The end time of the recurrence. Format: HH:MM:SS:DD:MM:YYYY.\n"
      + "\t-m, --month month       The month of the year, when the frequency is YEARLY. Valid values: [1-12].\n"
      + "\t-w, --week week         The week of the month. Valid values: [1-6, LAST].\n"
      + "\t-x, --day day           The day of the week. Valid values: [1-7]. '1' stands for MONDAY.\n"
      + "\t-y, --date date         A date within the month, instead of (day,week). Valid values: [1-31, LAST].\n"
      + "\t-f, --file filename     The name of the file holding the server connection parameters\n"
      + "\t-H, --host hostname     The host name or IP address of the application server\n"
      + "\t-P, --port port         The port number to connect to\n"
      + "\t-u, --user username     The user name\n"
      + "\t-s, --serv server_name  The name of the server on which ESSAPP runs\n"
      + "\t-h, --help              Shows the usage of the command" },
    { "ESS_WLST_CMD_HELP_BATCH_DELETE",
      "\n"
      + " essBatchDeleteRequests.sh [-d desc] [-S schId] [-b beginTime] [-e endTime] [-f filename] [-H hostname] [-P port] [-u user] [-s server_name] [-X excLog] [-I incPhy] [-h] [prop=value ...]\n"
      + "\tSubmits a request for a batch delete job that can run both a logical and a physical purge, as the command line options say.\n"
      + "\tThe user can use a predefined schedule (metadata repository) or give the time of a single run.\n"
      + "\tIf neither is given, the request starts at once.\n"
      + "\tRequest parameters give the delete criteria.\n"
      + "\tWhen the batch delete job runs, the logical purge (phase 1) finds the completed absolute parent requests and instance parent\n"
      + "\trequests that meet the delete criteria of the batch job request, and logically deletes the request hierarchies of these requests.\n"
      + "\tThe physical purge (phase 2) physically deletes the records logically deleted in phase 1.\n"
      + "\tValid request parameters:\n"
      + "\tCriteriaApplication, CriteriaProduct, CriteriaJobDefn, CriteriaJobExecType,\n"
      + "\tCriteriaSubmitUser, CriteriaMinimumAge, CriteriaRetentionAgeSuccess, CriteriaRetentionAgeError,\n"
      + "\tCriteriaRetentionAgeWarning, CriteriaRetentionAgeCancel, CriteriaProcessLimit\n"
      + "\tThe server administration password is given either in a file or interactively.\n"
      + "\n"
      + "\t-d, --desc desc         The description of the batch delete request.\n"
      + "\t-S, --schId Id          The fully qualified name of the (predefined) schedule to use. Default package (when no package is given): /oracle/as/ess/essapp/custom/.\n"
      + "\t-b, --begin beginTime   The time at which the request starts. Format: HH:MM:SS:DD:MM:YYYY.\n"
      + "\t-e, --end endTime       The end time, after which the request cannot run. Format: HH:MM:SS:DD:MM:YYYY.\n"
      + "\t prop=value             Other request parameters/properties. Example: prop1=val1 prop2=val2 and so on.\n"
      + "\t-f, --file filename     The name of the file holding the server connection parameters\n"
      + "\t-H, --host hostname     The host name or IP address of the application server\n"
      + "\t-P, --port port         The port number to connect to\n"
      + "\t-u, --user username     The user name\n"
      + "\t-s, --serv server_name  The name of the server on which ESSAPP runs\n"
      + "\t-X, --excLog            Flag to exclude the logical purge\n"
      + "\t-I, --incPhy            Flag to include the physical purge\n"
      + "\t-h, --help              Shows the usage of the command" },
    { "ESS_WLST_CMD_HELP_ADF_DOMAIN_CONIG",
      "\n"
      + "essAdfDomainConfig.sh [-h] {-j jdbcurl | -H dbhostname -P dbport {-S dbsid | -s dbservicename}} -u mdsuser  [-e esspartition] [[-f connxml_file]|[[-U] param=value ...]] \n"
      + "\tProvisions adf-domain-config.xml for ESSAPP.\n"
      + "\tThe metadata schema password is given either in a file or interactively.\n"
      + "\n"
      + "\t-j, --jdbcurl        The JDBC connection URL of the metadata database\n"
      + "\t-H, --dbhostname     The host name or IP address of the metadata database\n"
      + "\t-P, --dbport         The port number to connect to the database\n"
      + "\t-S, --dbsid          The database SID\n"
      + "\t-s, --dbservice      The database service name\n"
      + "\t-u, --mdsschema      The metadata schema user name\n"
      + "\t-e, --esspartition   The scheduler metadata partition name\n"
      + "\t-f, --connxml        The connections.xml file from which the parameters are read\n"
      + "\t-U, --update         Updates only the given parameters\n"
      + "\tparam=value          A name=value pair of a parameter\n"
      + "\t-h                   Shows the usage of the command" },
    { "ESS_WLST_CMD_HELP_SERVER",
      "\n"
      + "essManageServer.sh [start] [stop] [status] [-f filename] [-H hostname] [-P port] [-u user] [-s server_name] [-h]\n"
      + "\tStarts or stops the scheduler application running on the server, or gets its status.\n"
      + "\tThe server administration password is given either in a file or interactively.\n"
      + "\n"
      + "\tstart                   Starts the scheduler processor threads\n"
      + "\tstop                    Stops the scheduler processor threads\n"
      + "\tstatus                  Shows the current status of the scheduler processor threads\n"
      + "\t-f, --file filename     The name of the file holding the server connection parameters\n"
      + "\t-H, --host hostname     The host name or IP address of the application server\n"
      + "\t-P, --port port         The port number to connect to\n"
      + "\t-u, --user username     The user name\n"
      + "\t-s, --serv server_name  The name of the server on which ESSAPP runs\n"
      + "\t-h  Shows the usage of the command" },
    { "ESS_WLST_CMD_HELP_SERVER_CONN",
      "\n"
      + "One or more server connection parameters cannot be read from the following command line options or file path: {0}\n"
      + "Make sure the server connection properties file exists in the default location, or else give it as follows.\n"
      + "\t-f, --file filename     The name of the file holding the server connection parameters.\n"
      + "These server connection properties (except the password) can also be given on the command line, as follows.\n"
      + "\tThe server administration password is given either in a file or interactively.\n"
      + "\t-H, --host hostname     The host name or IP address of the application server\n"
      + "\t-P, --port port         The port number to connect to\n"
      + "\t-u, --user username     The user name\n"
      + "\t-s, --serv server_name  The name of the server on which ESSAPP runs" },
    { "ESS_WLST_VALIDATION_BEGIN_DATE_CANNOT_BE_LESSER_THAN_CURRENT_DATE",
      "The start time \"{0}\" cannot be earlier than the current time \"{1}\"." },
    { "ESS_WLST_VALIDATION_INVALID_DATE_ENTERED_AND_IT_CANNOT_BE_PARSED",
      "The date entered, \"{0}\", is not valid and cannot be parsed. Enter a valid date and try again." },
    { "ESS_WLST_VALIDATION_END_DATE_CANNOT_BE_LESSER_THAN_CURRENT_DATE",
      "The end time \"{0}\" cannot be earlier than the current time \"{1}\"." },
    { "ESS_WLST_VALIDATION_END_DATE_CANNOT_BE_LESSER_THAN_START_DATE",
      "The end time \"{0}\" cannot be earlier than the start time \"{1}\"." },
    { "ESS_WLST_MNG_RUNTIME_CFG_DELETE_NON_EXISTENT_FAILURE",
      "A configuration property that does not exist cannot be deleted: \"{0}\"." }
  };
}
