/*
 * Defines the message ID strings used as keys for scheduler log entries and exception messages.
 * Every ID is the shared "ESS-" prefix followed by a five-digit number, and the numbers are
 * grouped into ranges by subsystem. A few constants carry @MessageInfo annotations that attach
 * severity, a publish flag, a category and cause and action text to the ID; the rest are plain
 * strings. Every field is a static final String set from a literal, so it is a compile-time
 * constant that other classes copy in when they are compiled. The only method, errorCode, returns
 * the text after the last hyphen, which for these IDs is the numeric part.
 */
package oracle.as.scheduler.localization;

import oracle.annotation.logging.Category;
import oracle.annotation.logging.MessageInfo;
import oracle.annotation.logging.Publish;
import oracle.annotation.logging.Severity;

/**
 * Logging and exception message ID constants. These are used as message candidate keys.
 */
public class EssMessageID
{
  // all ESS log messages should contain this prefix in their message IDs
  public static final String MSGID_PREFIX = "ESS-";


  // generic error
  public static final String IDEX_INTERNAL = "ESS-00001";

  // database constraint violation
  public static final String IDEX_CONSTRAINT_ERR = "ESS-00002";

  // lookup failed
  public static final String IDEX_LOOKUP_FAILED = "ESS-00003";

  // invalid timestamp DB format
  public static final String IDEX_BAD_TIMESTAMP_FORMAT_ERR  = "ESS-00004";

  // Invalid SQL type in binding
  public static final String IDEX_SQL_BIND_TYPE_ERR = "ESS-00005";

  // ESS configuration was not initialized
  public static final String IDEX_ESS_CONFIG_NOT_INITIALIZED = "ESS-00006";

  // error when trying to make a call using a mismatched program group ( clusters )
  public static final String IDEX_WRONG_GROUP_ERR = "ESS-00007";


  // ESS installation specific errors
  @MessageInfo( id = "ESS-00100",
                publish = Publish.YES,
                severity = Severity.SEVERE,
                category = Category.INSTALLATION,
                cause = "The install plan is not present for the application being deployed.",
                action = "Contact Oracle Support Services.")
  public static final String IDEX_INST_PLAN_MISSING                    = "ESS-00100";

  /**
   * The annotation's id repeats the field's value "ESS-00101" as a separate literal. Renumbering
   * one without the other leaves the published metadata describing a different key from the one
   * the code passes. The action only points to the underlying cause, so it is useful only where an
   * exception is chained when this key is raised.
   */
  @MessageInfo( id = "ESS-00101",
                publish = Publish.YES,
                severity = Severity.SEVERE,
                category = Category.INSTALLATION,
                cause = "The global data source could not be created.",
                action = "Check the underlying cause for details.")
  public static final String IDEX_INST_DS_CREATE_FAILED                = "ESS-00101";

  /**
   * The cause is two literals joined with +. That is a constant expression, which annotation
   * elements require, and the compiler folds it into one string. The trailing space in the first
   * piece keeps the two sentences apart; without it they would run together as "deployed.An
   * error".
   */
  @MessageInfo( id = "ESS-00102",
                publish = Publish.YES,
                severity = Severity.SEVERE,
                category = Category.INSTALLATION,
                cause = "A dependent component of this component has not been deployed. "+
                        "An error may have occurred when deploying dependent component.",
                action = "Check log for errors in deploying dependent component.")
  public static final String IDEX_INST_DEP_NOT_DEPLOYED                = "ESS-00102";

  /**
   * This is the only entry in the install block marked Severity.WARNING; its neighbours are
   * SEVERE. Its action defers to the chained exception, so raising this key without a cause leaves
   * the reader with no next step.
   */
  @MessageInfo( id = "ESS-00103",
                publish = Publish.YES,
                severity = Severity.WARNING,
                category = Category.INSTALLATION,
                cause = "An error occurred while attempting to find the specified application.",
                action = "Perform the action specified in the chained exception.")
  public static final String IDEX_INST_ERR_FINDING_APP                 = "ESS-00103";

  /**
   * This is the only annotated constant in this class with no category element, so category takes
   * the default declared by MessageInfo; the class compiles only because such a default exists.
   * Publish.NO with Severity.INFO sets it apart from every other annotated entry here, all of
   * which use Publish.YES.
   */
  @MessageInfo( id = "ESS-00104",
                publish = Publish.NO,
                severity = Severity.INFO,
                cause = "The attempt to access the specified object failed.",
                action = "None")
  public static final String IDEX_INST_CANNOT_FIND_OBJECT              = "ESS-00104";



  // ESS configuration specific errors
  public static final String IDEX_CFG_DISPATCH_POLL_INVALID            = "ESS-00120";
  public static final String IDEX_CFG_DISPATCH_POLL_MINMAX             = "ESS-00121";
  public static final String IDEX_CFG_PROCESSOR_THREADS_INVALID        = "ESS-00122";
  public static final String IDEX_CFG_PROCESSOR_STARVE_THRESH_INVALID  = "ESS-00123";
  /**
   * This is the last ID in the 00120 block. The next constant starts at 00300, and no field in
   * this class holds a value between 00125 and 00299.
   */
  public static final String IDEX_CFG_VALIDATE_WORK_ASSIGNMENT         = "ESS-00124";


  // MAS specific error keys
  @MessageInfo( id = "ESS-00300",
                publish = Publish.YES,
                severity = Severity.SEVERE,
                category = Category.PROGRAMMATIC,
                cause = "The value specified for an argument is not valid.",
                action = "Retry the operation using a valid value.")
  public static final String IDEX_MAS_INVALID_ARGUMENT_VALUE               = "ESS-00300";

  /**
   * The action names OC4JComponent and Group as the node types to retry on, so a caller that adds
   * another accepted node type must update this text along with it; the annotation is not derived
   * from the code that checks the type.
   */
  @MessageInfo( id = "ESS-00301",
                publish = Publish.YES,
                severity = Severity.SEVERE,
                category = Category.PROGRAMMATIC,
                cause = "The operation is not supported on the specified topology node type.",
                action = "Retry the operation on OC4JComponent or Group.")
  public static final String IDEX_MAS_INVALID_TOPOLOGY_NODE_TYPE           = "ESS-00301";

  /**
   * Paired with 00311 below: the two causes are exact opposites, one for an assignment that
   * already exists and one for an assignment that is missing. Values 00302–00309 are held by no
   * constant in this class, so the MAS range jumps from 00301 to 00310.
   */
  @MessageInfo( id = "ESS-00310",
                publish = Publish.YES,
                severity = Severity.SEVERE,
                category = Category.PROGRAMMATIC,
                cause = "Attempted an operation using a work assignment that already exists.",
                action = "Retry the operation with an assignment that does not exist.")
  public static final String IDEX_MAS_ASSIGNMENT_EXISTS                    = "ESS-00310";

  /**
   * The opposite of 00310. A caller that checks whether an assignment exists should choose between
   * these two keys by the result of that check, because each key's action text tells the user to
   * retry in the other state.
   */
  @MessageInfo( id = "ESS-00311",
                publish = Publish.YES,
                severity = Severity.SEVERE,
                category = Category.PROGRAMMATIC,
                cause = "Attempted an operation using a work assignment that does not exist.",
                action = "Retry the operation with an assignment that exists.")
  public static final String IDEX_MAS_ASSIGNMENT_NOT_EXIST                 = "ESS-00311";

  /**
   * The annotation text matches the 00311 pattern but refers to a group instead of a work
   * assignment. errorCode(IDEX_MAS_GROUP_NOT_EXIST) returns "00312"; the leading zeros stay
   * because the value is never parsed as a number.
   */
  @MessageInfo( id = "ESS-00312",
                publish = Publish.YES,
                severity = Severity.SEVERE,
                category = Category.PROGRAMMATIC,
                cause = "Attempted an operation using a group that does not exist.",
                action = "Retry the operation with a group that exists.")
  public static final String IDEX_MAS_GROUP_NOT_EXIST                      = "ESS-00312";

  /**
   * 00313 and 00314 form a read/write pair with the same action text. The cause is the only thing
   * that tells them apart, so a caller must pass the key that matches the direction that failed.
   */
  @MessageInfo( id = "ESS-00313",
                publish = Publish.YES,
                severity = Severity.SEVERE,
                category = Category.PROGRAMMATIC,
                cause = "Failed to read the configuration document.",
                action = "Check the underlying cause for details.")
  public static final String IDEX_MAS_READ_CONFIG_DOC                      = "ESS-00313";

  /**
   * This is the write half of the 00313/00314 pair. Like its partner, the action depends on a
   * chained cause being present where this key is raised.
   */
  @MessageInfo( id = "ESS-00314",
                publish = Publish.YES,
                severity = Severity.SEVERE,
                category = Category.PROGRAMMATIC,
                cause = "Failed to write the configuration document.",
                action = "Check the underlying cause for details.")
  public static final String IDEX_MAS_WRITE_CONFIG_DOC                     = "ESS-00314";

  /**
   * 00315–00317 cover a polling interval, its minimum and its maximum. All three share the action
   * text "Provide a valid polling interval." and differ only in their cause. Each needs its own
   * id, so they cannot be merged without changing published keys.
   */
  @MessageInfo( id = "ESS-00315",
                publish = Publish.YES,
                severity = Severity.SEVERE,
                category = Category.PROGRAMMATIC,
                cause = "Invalid Wait Queue polling interval.",
                action = "Provide a valid polling interval.")
  public static final String IDEX_MAS_WAITQ_POLL_INTERVAL =               "ESS-00315";

  /**
   * This is the minimum-interval member of the 00315–00317 trio. Its field name is joined to its
   * value differently from most constants here, with "=" written right after the name, which has
   * no effect on the value.
   */
  @MessageInfo( id = "ESS-00316",
                publish = Publish.YES,
                severity = Severity.SEVERE,
                category = Category.PROGRAMMATIC,
                cause = "Invalid minimum Wait Queue polling interval.",
                action = "Provide a valid polling interval.")
  public static final String IDEX_MAS_WAITQ_MIN_POLL_INTERVAL =           "ESS-00316";

  /**
   * This is the maximum-interval member of the trio. errorCode(IDEX_MAS_WAITQ_MAX_POLL_INTERVAL)
   * returns "00317".
   */
  @MessageInfo( id = "ESS-00317",
                publish = Publish.YES,
                severity = Severity.SEVERE,
                category = Category.PROGRAMMATIC,
                cause = "Invalid maximum Wait Queue polling interval.",
                action = "Provide a valid polling interval.")
  public static final String IDEX_MAS_WAITQ_MAX_POLL_INTERVAL =           "ESS-00317";

  /**
   * The cause text does not say which threshold is meant, so the field name, not the message, is
   * what ties this key to the starvation setting. The value is 00318, next to the polling trio.
   */
  @MessageInfo( id = "ESS-00318",
                publish = Publish.YES,
                severity = Severity.SEVERE,
                category = Category.PROGRAMMATIC,
                cause = "Threshold is invalid.",
                action = "Correct the threshold value.")
  public static final String IDEX_MAS_STARVATION_THRESHOLD =               "ESS-00318";

  /**
   * This is the last annotated MAS entry. Its action tells the user to call support instead of
   * giving a retry step like its neighbours, which affects how the message reads when it is
   * published.
   */
  @MessageInfo( id = "ESS-00319",
                publish = Publish.YES,
                severity = Severity.SEVERE,
                category = Category.PROGRAMMATIC,
                cause = "Threads used for request processing are invalid.",
                action = "Call Oracle Support.")
  public static final String IDEX_MAS_REQ_PROCESS_THREADS =                "ESS-00319";


  // ASCTL specific error keys
  @MessageInfo( id = "ESS-00400",
                publish = Publish.YES,
                severity = Severity.SEVERE,
                category = Category.PROGRAMMATIC,
                cause = "A valid command was specified but the supplied information was not adequate "+
                        "to execute the command, possibly due to missing command switches or keywords.",
                action = "Review the help and syntax for the command. Retry the operation with additional information.")
  public static final String IDEX_ASCTL_INSUFFICIENT_CMD_INFO          = "ESS-00400";

  /**
   * The cause is generic, so the action asks the reader to look at the error information. That
   * only helps when the code raising this key supplies details alongside it.
   */
  @MessageInfo( id = "ESS-00401",
                publish = Publish.YES,
                severity = Severity.SEVERE,
                category = Category.PROGRAMMATIC,
                cause = "Encountered an error while trying to execute the specified operation.",
                action = "Review the error information to determine the nature of the problem.")
  public static final String IDEX_ASCTL_EXECUTE_OPERATION_ERROR        = "ESS-00401";

  /**
   * The \" sequences are Java string escapes, so the stored action text holds plain double quotes
   * around primary and secondary. Adding another accepted mode means editing this literal as well.
   */
  @MessageInfo( id = "ESS-00402",
                publish = Publish.YES,
                severity = Severity.SEVERE,
                category = Category.PROGRAMMATIC,
                cause = "Value specified for a work assignment mode is not valid.",
                action = "Retry the operation with a valid value; \"primary\" or \"secondary\".")
  public static final String IDEX_ASCTL_INVALID_ASSIGNMENT_MODE        = "ESS-00402";

  /**
   * ASCTL entries run from 00400 to 00405 with no gaps, each annotated with Severity.SEVERE and
   * Category.PROGRAMMATIC.
   */
  @MessageInfo( id = "ESS-00403",
                publish = Publish.YES,
                severity = Severity.SEVERE,
                category = Category.PROGRAMMATIC,
                cause = "A work assignment is required for the operation but none was specified.",
                action = "Retry the operation with at least one work assignment.")
  public static final String IDEX_ASCTL_ASSIGNMENT_REQUIRED            = "ESS-00403";

  /**
   * The action mentions both a valid topoNode and the Config MBean registration, so this key
   * overlaps 00405, which covers the missing MBean on its own.
   */
  @MessageInfo( id = "ESS-00404",
                publish = Publish.YES,
                severity = Severity.SEVERE,
                category = Category.PROGRAMMATIC,
                cause = "Invalid topoNode",
                action = "Provide a valid topoNode value and make usre the Config MBean is registered with ESSAPP")
  public static final String IDEX_ASCTL_INVALID_TOPO_NODE              = "ESS-00404";
  
  @MessageInfo( id = "ESS-00405",
                publish = Publish.YES,
                severity = Severity.SEVERE,
                category = Category.PROGRAMMATIC,
                cause = "Config MBean is not registered with the ESSAPP",
                action = "Make sure the Config MBean is registered with ESSAPP and then retry")
  public static final String IDEX_ASCTL_NO_CONFIG_MBEAN                = "ESS-00405";

  // MDS exceptions
  public static final String IDEX_MDS_OPEN_ERR                   = "ESS-00500";
  /**
   * 00500 and 00501 form an open/close pair for MDS. The 00502 constant after it uses the ID_
   * prefix instead of IDEX_ while staying in the same numeric run.
   */
  public static final String IDEX_MDS_CLOSE_ERR                  = "ESS-00501";

  /** metadata specific settings */
  // metadata object ID is null
  public static final String ID_METADATA_OBJECT_ID_NULL_TYPE_ERR = "ESS-00502";

  /**
   * This is the last entry in the 005xx block. The RT store block that follows begins at 01000,
   * and no field in this class holds a value between 00504 and 00999.
   */
  public static final String IDEX_MDS_NULL_HANDLE_ERR            = "ESS-00503";


  /** RT store specific settings **/
  public static final String IDEX_RTS_OPEN_ERR                         = "ESS-01000"; //1000-1999
  /**
   * The trailing "rtstore" comment labels the pair 01000/01001. errorCode(IDEX_RTS_CLOSE_ERR)
   * returns "01001".
   */
  public static final String IDEX_RTS_CLOSE_ERR                        = "ESS-01001"; // rtstore
  public static final String IDEX_RTS_PENDING_VALID_ERR                = "ESS-01002";
  /**
   * 01002–01004 cover the stages of marking something valid. Their order in the file follows their
   * numbers, which is not true of every block in this class.
   */
  public static final String IDEX_RTS_ILLEGAL_OP_UNVALIDATED_ERR       = "ESS-01003";
  public static final String IDEX_RTS_SET_TO_VALID_FAILED_ERR          = "ESS-01004";
  public static final String IDEX_RTS_PARAM_DOES_NOT_EXIST_ERR         = "ESS-01005";
  /**
   * A separate key from the rollback key 05044 in the DB block; the two are distinct strings and
   * are not interchangeable in lookups.
   */
  public static final String IDEX_RTS_ROLLBACK_ERR                     = "ESS-01006";
  public static final String IDEX_RTS_NULL_HANDLE_ERR                  = "ESS-01007";
  public static final String IDEX_RTS_PARAM_INVALID_DATATYPE_ERR       = "ESS-01008"; // these parameter is needed in request info
  /**
   * 01008–01011 cover a parameter's data type, value, null value and absence. A caller must pick
   * the one matching the check that failed, because each is a separate key.
   */
  public static final String IDEX_RTS_PARAM_INVALID_VALUE_ERR          = "ESS-01009";
  public static final String IDEX_RTS_PARAM_NULL_VALUE_ERR             = "ESS-01010";
  public static final String IDEX_RTS_PARAM_NOT_SPECIFIED_ERR          = "ESS-01011";
  /**
   * This is distinct from ID_REQUEST_NOT_FOUND (05010) and IDEX_RTM_NO_REQ_FOUND (01098). Three
   * separate keys exist for request-not-found cases, each with its own number.
   */
  public static final String IDEX_RTS_REQUEST_NOT_FOUND                = "ESS-01012";
  /**
   * 01013 and 01014 separate a missing request during locking from other locking failures, so the
   * caller decides between them by the cause before raising.
   */
  public static final String IDEX_RTS_LOCK_REQUEST_NOT_FOUND           = "ESS-01013";
  public static final String IDEX_RTS_LOCK_REQUEST_ERR                 = "ESS-01014";
  /**
   * 01015 and 01016 cover generating the request ID and the request handle. errorCode turns them
   * into "01015" and "01016".
   */
  public static final String IDEX_RTS_GENERATE_REQUEST_ID              = "ESS-01015";
  public static final String IDEX_RTS_GENERATE_REQUEST_HANDLE          = "ESS-01016";
  public static final String IDEX_RTS_ACCESS_REQUEST_INFO_ERR          = "ESS-01017";
  public static final String IDEX_RTS_UPDATE_REQUEST_INFO_ERR          = "ESS-01018";
  /**
   * This is the last constant before the Request Monitoring heading. No field in this class uses
   * ESS-01020, so the run continues at 01021.
   */
  public static final String IDEX_RTS_REQUEST_NOT_IN_STATE             = "ESS-01019";
  /** Request Monitoring **/
  public static final String IDEX_RTS_DMS_CONTEXT_FOR_NEW_REQUEST      = "ESS-01021";
  //This error occur if we try to retrieve the number of request for each request state and request type. It
  //occurs because we try to retrieve runtime request by properties other than request id, application
  //name and deployed application name. This error will cause the request regarding the error thrown not
  //to show up in the monitoring page
  public static final String IDEX_RTS_RETRIEVE_SUMMARY_DATA            = "ESS-01022";
  /**
   * 01023 sits under the Request Monitoring heading by position, between 01022 and the General
   * Runtime Store heading; its grouping comes from file order only.
   */
  public static final String IDEX_RTS_PARAM_READ_ONLY                  = "ESS-01023";
  /** General Runtime Store **/
  public static final String IDEX_RTS_ILLEGAL_OPERATION                =  "ESS-01024";
  /** Request Monitoring **/
  // This error occurs if the request has no schedule. This error happens when trying to
  // reschedule a request.
  public static final String IDEX_RTS_REQUEST_NO_SCHEDULE              = "ESS-01025";
  // This error occurs if we try to set the schedule of a request, which is an invalid operation.
  // This error happens when trying to reschedule a request.
  public static final String IDEX_RTS_SCHEDULE_UNCHANGEABLE            = "ESS-01026";
  /**
   * 01025–01027 cover reschedule failures: no schedule, schedule unchangeable, and schedule
   * conversion. 01071 below is a further "unchangeable" variant with its own number.
   */
  public static final String IDEX_RTS_SCHEDULE_CONVERSION_FAILURE      = "ESS-01027";
  // errors related to submitValidateRequest
  public static final String IDEX_RTS_SUBMIT_VALIDATE_REQUEST_ERR      = "ESS-01028";
  // error related to create child request
  public static final String IDEX_RTS_CREATE_CHILD_REQUEST_ERR         = "ESS-01029";
  // errors related to create sub request
  public static final String IDEX_RTS_CREATE_JOBSET_STEP_REQUEST_ERR   = "ESS-01030";
  /**
   * 01031–01033 cover an application that is missing, placed in several groups, or not in a group.
   * Each is a separate key chosen by which condition the caller found.
   */
  public static final String IDEX_RTS_APPLICATION_NOT_FOUND            = "ESS-01031";
  public static final String IDEX_RTS_APPLICATION_IN_MULTIPLE_GROUPS   = "ESS-01032";
  public static final String IDEX_RTS_APPLICATION_NOT_IN_GROUP         = "ESS-01033";
  /**
   * 01034–01036 are the "cannot determine" family: deployed name, logical app and process group.
   * The RTJI block at 01126–01131 has related keys with different numbers.
   */
  public static final String IDEX_RTS_CANNOT_DETERMINE_DEPLOYED_NAME   = "ESS-01034";
  public static final String IDEX_RTS_CANNOT_DETERMINE_LOGICAL_APP     = "ESS-01035";
  public static final String IDEX_RTS_CANNOT_DETERMINE_PROCESS_GROUP   = "ESS-01036";
  /**
   * This is the first of a run of request-submission checks, 01037 to 01052, that keeps strict
   * number order in the file.
   */
  public static final String IDEX_RTS_JOB_DEFINITION_REQUIRED          = "ESS-01037";
  public static final String IDEX_RTS_REQUEST_PARAM_READ_ONLY_VIOLATION = "ESS-01038";
  public static final String IDEX_RTS_REQUEST_PARAM_NOT_ALLOWED        = "ESS-01039";
  /**
   * 01040 and 01041 both concern scoped parameters. ID 01086 below is another scoped-parameter key
   * with a separate number.
   */
  public static final String IDEX_RTS_SCOPED_PARAM_NOT_SUPPORTED       = "ESS-01040";
  public static final String IDEX_RTS_SCOPED_STEP_PARAM_NOT_ALLOWED    = "ESS-01041";
  public static final String IDEX_RTS_UNSUPPORTED_SUBREQ_JOB           = "ESS-01042";
  /**
   * 01043–01045 form the XML family for ad hoc schedules, ad hoc triggers and trigger expressions.
   * errorCode(IDEX_RTS_ADHOC_TRIGGER_XML_ERR) returns "01044".
   */
  public static final String IDEX_RTS_ADHOC_SCHEDULE_XML_ERR           = "ESS-01043";
  public static final String IDEX_RTS_ADHOC_TRIGGER_XML_ERR            = "ESS-01044";
  public static final String IDEX_RTS_TRIGGER_EXPRESSION_XML_ERR       = "ESS-01045";
  /**
   * 01046–01049 cover time-window checks. The field names pair start with end and end with current
   * time; the messages themselves are not defined in this class.
   */
  public static final String IDEX_RTS_START_TIME_BEFORE_END_TIME       = "ESS-01046";
  public static final String IDEX_RTS_END_TIME_AFTER_CURRENT_TIME      = "ESS-01047";
  public static final String IDEX_RTS_SCHEDULE_EXPIRED                 = "ESS-01048";
  public static final String IDEX_RTS_NO_EXECUTIONS_BEFORE_END_DATE    = "ESS-01049";
  /**
   * A single key between the time checks and the parent-compatibility checks.
   * errorCode(IDEX_RTS_ALLOW_MULT_PENDING_ERR) gives "01050".
   */
  public static final String IDEX_RTS_ALLOW_MULT_PENDING_ERR           = "ESS-01050";
  public static final String IDEX_RTS_INCOMPATIBLE_WITH_PARENT         = "ESS-01051";
  public static final String IDEX_RTS_BAD_REQHANDLE_PARENT_EXEC_CTX    = "ESS-01052";
  /**
   * 01053–01058 are the incorrect-state family for cancel, hold, release, delete, purge and
   * priority change, in that order. A new operation of this kind needs a number outside
   * 01059–01061, which are already taken.
   */
  public static final String IDEX_RTS_CANCEL_REQ_INCORRECT_STATE       = "ESS-01053";
  public static final String IDEX_RTS_HOLD_REQ_INCORRECT_STATE         = "ESS-01054";
  public static final String IDEX_RTS_RELEASE_REQ_INCORRECT_STATE      = "ESS-01055";
  public static final String IDEX_RTS_DELETE_REQ_INCORRECT_STATE       = "ESS-01056";
  public static final String IDEX_RTS_PURGE_REQ_INCORRECT_STATE        = "ESS-01057";
  public static final String IDEX_RTS_CHANGE_REQ_PRIORITY_INCORRECT_STATE = "ESS-01058";
  /**
   * 01059 and 01060 mark delete and purge as not supported, distinct from the incorrect-state keys
   * 01056 and 01057 for the same operations.
   */
  public static final String IDEX_RTS_DELETE_REQ_NOT_SUPPORTED         = "ESS-01059";
  public static final String IDEX_RTS_PURGE_REQ_NOT_SUPPORTED          = "ESS-01060";
  public static final String IDEX_RTS_REQUEST_PURGE_FAILED             = "ESS-01061";
  /**
   * A standalone key for the priority value itself. It is separate from 01058, which covers a
   * priority change in the wrong state.
   */
  public static final String IDEX_RTS_PRIORITY_VALUE_INVALID           = "ESS-01062";
  public static final String IDEX_RTS_RETRIEVE_REQ_SCHEDULE            = "ESS-01063";
  public static final String IDEX_RTS_RETRIEVE_REQ_TRIGGER             = "ESS-01064";
  /**
   * 01065 and 01066 cover recovery. errorCode(IDEX_RTS_RECOVER_INCORRECT_STATE) yields "01066".
   */
  public static final String IDEX_RTS_RECOVER_INCOMPLETE_CHILD         = "ESS-01065";
  public static final String IDEX_RTS_RECOVER_INCORRECT_STATE          = "ESS-01066";
  /**
   * 01067–01069 cover filters: CompositeData mapping, unexpected type and null input. The RTJI
   * QFILTER keys at 01116–01120 are a separate numbered set.
   */
  public static final String IDEX_RTS_FILTER_ERROR_MAPPING_COMPOSITEDATA = "ESS-01067";
  public static final String IDEX_RTS_FILTER_UNEXPECTED_TYPE           = "ESS-01068";
  public static final String IDEX_RTS_FILTER_INVALID_NULL_INPUT        = "ESS-01069";
  /**
   * A single key at 01070 whose field name combines start, end and request type; there is no other
   * constant with that combination.
   */
  public static final String IDEX_RTS_START_END_REQTYPE                = "ESS-01070";
  /**
   * A retry variant of 01026. The two keys share a name stem but have unrelated numbers, so each
   * lookup returns its own text.
   */
  public static final String IDEX_RTS_SCHEDULE_UNCHANGEABLE_RETRY      = "ESS-01071";
  // the app is specified when request mode is set to metadata or adhoc
  public static final String IDEX_RTS_METADATA_AND_ADHOC_SCHEDULE      = "ESS-01072";
  // This error occurs if the RTStore is closed and we try to perform any operation other
  // than close() (close() does nothing when the store is already closed)
  public static final String IDEX_RTS_OPEN_ERR2                        = "ESS-01073";

  // open resources error, perjava/ context, dbcp
  public static final String IDEX_RTS_OPEN_RESOURCE_ERR                = "ESS-01074";

  // unable to remove a processing group while there are work shifts with a non-zero number
  // of active instances.
  public static final String IDEX_RTS_RM_PROC_GRP_ACTIVE_INST_ERR     = "ESS-01075";

  // processing group has been begun. verify group has been deleted from this request manager
  // before commiting tx
  public static final String IDEX_RTS_RM_PROC_GRP_BEGUN_ERR           = "ESS-01076";

  // can't get async work if not active as RT store is manged in memory.
  public static final String IDEX_RTS_WS_ASYNC_GET_ERR                = "ESS-01077";

  // we cannot perform the desired operation not in async mode
  public static final String IDEX_RTS_NOT_ASYNC                       = "ESS-01078";

  /**
   * The suffix 2 makes this a different key from IDEX_RTS_ACCESS_REQUEST_INFO_ERR (01017). Callers
   * that pick the wrong one get the other key, not an error.
   */
  public static final String IDEX_RTS_ACCESS_REQUEST_INFO_ERR2        = "ESS-01079";
  /**
   * 01080 and 01081 cover persisting a request and its parameters. 01082 continues the persist
   * family for read-only parameters.
   */
  public static final String IDEX_RTS_PERSIST_REQUEST                 = "ESS-01080";
  public static final String IDEX_RTS_PERSIST_REQPARAM                 = "ESS-01081";

  /**
   * This is part of the parameter run 01082–01086: persist read-only, retrieve, update, add, and
   * scoped.
   */
  public static final String IDEX_RTS_PERSIST_PARAM_RDONLY             = "ESS-01082";
  public static final String IDEX_RTS_RETRIEVE_REQPARAM_ERR           = "ESS-01083";
  public static final String IDEX_RTS_UPDATE_REQPARAM_ERR             = "ESS-01084";
  public static final String IDEX_RTS_ADD_REQPARAM_ERR                = "ESS-01085";
  /**
   * The field name is a reordering of IDEX_RTS_SCOPED_PARAM_NOT_SUPPORTED (01040), but the value
   * is 01086, so the two names are different keys.
   */
  public static final String IDEX_RTS_NOT_SUPPORTED_SCOPED_PARAM      = "ESS-01086";
  // document to JPX handling
  public static final String IDEX_RTS_DOCUMENT_TO_BYTES_ERR           = "ESS-01087";
  /**
   * 01087 and 01088 form the document/bytes pair under the "document to JPX" heading; each
   * direction has its own ID.
   */
  public static final String IDEX_RTS_BYTES_TO_DOCUMENT_ERR           = "ESS-01088";
  // parameter handling
  public static final String IDEX_RTS_PARAM_TYPED_TO_STORABLE_ERR     = "ESS-01089";
  /**
   * 01089 and 01090 form the mirror pair for parameter conversion, typed to storable and back,
   * matching the document/bytes layout above.
   */
  public static final String IDEX_RTS_PARAM_STORABLE_TO_TYPED_ERR     = "ESS-01090";

  //encounter incompat prop and value on inadd or update
  public static final String IDEX_RTS_PROPERTY_INCOMPAT_VALUE_ERR     = "ESS-01091";

  //Parent request in different incompatibility group than its children
  public static final String ID_RTS_PARENT_INCOMPAT_CONFLICT          = "ESS-01092";

  /**
   * This is the only ID_RTS_ name between 01092 and 01093; IDEX_ and ID_ prefixes are mixed inside
   * the same numeric run, so the prefix does not show the range.
   */
  public static final String ID_RTS_ACQUIRED_REQUEST_INCOMPAT_LOCK_MISMATCH = "ESS-01093";

  // the error for when part of update work shift info fail
  public static final String IDEX_RTS_UPDATE_WSINFO_ERR            = "ESS-01094";
  // The error for entering an invalid logical app name in the RTStore
  public static final String IDEX_RTS_INVALID_LOGICAL_APP_NAME = "ESS-01095";

  /**
   * 01096–01099 carry an RTM prefix while sitting inside the RT store range.
   * errorCode(IDEX_RTM_NO_REQ_FOUND) returns "01098", unlike ID_RTM_NO_REQ_FOUND, which returns
   * "06100".
   */
  public static final String IDEX_RTM_QUERY_RESULT_HANDLE_NULL = "ESS-01096";
  public static final String IDEX_RTM_REQ_WRONG_TYPE           = "ESS-01097";
  public static final String IDEX_RTM_NO_REQ_FOUND             = "ESS-01098";
  /**
   * This key is separate from ID_RTM_MBEAN_ERR (06102); the two field names differ only in their
   * prefix but map to different numbers.
   */
  public static final String IDEX_RTM_MBEAN_ERR                = "ESS-01099";

  // RTJI - RequestInstance JDBC based implementation
  public static final String IDEX_RTJI_SQLJOBDETAIL_ERR        = "ESS-01100";
  /**
   * This is the second RTJI key. The RTJI block continues to 01167 with a few blank-line groupings
   * but no breaks in numbering.
   */
  public static final String IDEX_RTJI_SQLPARALLELOUTPUTLIST_ERR = "ESS-01101";

  /**
   * 01102–01104 cover registration and unregistration. The APPS (01103) and APP (01104) forms
   * differ by one letter in the name and are separate keys.
   */
  public static final String IDEX_RTJI_APP_DB_REGISTRATION_ERR = "ESS-01102";
  public static final String IDEX_RTJI_APPS_DB_UNREGISTRATION_ERR = "ESS-01103";
  public static final String IDEX_RTJI_APP_DB_UNREGISTRATION_ERR = "ESS-01104";
  /**
   * 01105–01107 cover instance check-ins: check-in, clearing and removing timed-out ones. 01144
   * and 01148 below extend the same family with later numbers.
   */
  public static final String IDEX_RTJI_INSTANCE_CHECKIN_ERR    = "ESS-01105";
  public static final String IDEX_RTJI_INSTANCE_CHECKIN_CLEAR_ERR = "ESS-01106";
  public static final String IDEX_RTJI_RM_TIMED_OUT_CHECKINS_ERR = "ESS-01107";
  /**
   * 01108–01115 are the WAITQ family: fetch, access, lock, insert, delete, hold, release and
   * undefer.
   */
  public static final String IDEX_RTJI_WAITQ_FETCH_ELEMS       = "ESS-01108";
  public static final String IDEX_RTJI_WAITQ_ACCESS_ELEM       = "ESS-01109";
  public static final String IDEX_RTJI_WAITQ_LOCK_REQUEST      = "ESS-01110";
  public static final String IDEX_RTJI_WAITQ_INSERT_REQUEST    = "ESS-01111";
  public static final String IDEX_RTJI_WAITQ_DELETE_REQUEST    = "ESS-01112";
  public static final String IDEX_RTJI_WAITQ_HOLD_REQUEST      = "ESS-01113";
  public static final String IDEX_RTJI_WAITQ_RELEASE_REQUEST   = "ESS-01114";
  public static final String IDEX_RTJI_WAITQ_UNDEFER_REQUEST   = "ESS-01115";
  /**
   * 01116–01120 cover query filter field names, field types, null comparisons, comparator data
   * types and field comparators. 01139 and 01143 add to the family further down.
   */
  public static final String IDEX_RTJI_QFILTER_INVALID_FIELD_NAME = "ESS-01116";
  public static final String IDEX_RTJI_QFILTER_INVALID_FIELD_TYPE = "ESS-01117";
  public static final String IDEX_RTJI_QFILTER_NULLVAL_COMPARATOR = "ESS-01118";
  public static final String IDEX_RTJI_QFILTER_COMPARATOR_DATATYPE = "ESS-01119";
  public static final String IDEX_RTJI_QFILTER_FIELD_COMPARATOR    = "ESS-01120";
  public static final String IDEX_RTJI_SELECT_FAILURE              = "ESS-01121";

  /**
   * 01122–01124 cover access, update and add of incompatibility info. 01125 covers a property
   * value that is too large for that data.
   */
  public static final String IDEX_RTJI_ACCESS_REQUEST_INCOMPAT_INFO = "ESS-01122";
  public static final String IDEX_RTJI_UPDATE_REQUEST_INCOMPAT_INFO = "ESS-01123";
  public static final String IDEX_RTJI_ADD_REQUEST_INCOMPAT_INFO    = "ESS-01124";
  public static final String IDEX_RTJI_INCOMPAT_PROPVALUE_TOO_LARGE = "ESS-01125";

  /**
   * 01126–01131 come in pairs of "multiple" and "no" for groups, logical names and deployed names.
   * A caller checks a count and picks the pair member for zero or for more than one.
   */
  public static final String IDEX_RTJI_APP_ACTIVE_IN_MULTIPLE_GROUPS = "ESS-01126";
  public static final String IDEX_RTJI_APP_ACTIVE_IN_NO_GROUPS      = "ESS-01127";
  public static final String IDEX_RTJI_APP_MULTIPLE_LOGICAL_NAMES   = "ESS-01128";
  public static final String IDEX_RTJI_APP_NO_LOGICAL_NAMES         = "ESS-01129";
  public static final String IDEX_RTJI_APP_MULTIPLE_DEPLOYED_NAMES  = "ESS-01130";
  public static final String IDEX_RTJI_APP_NO_DEPLOYED_NAMES        = "ESS-01131";
  /**
   * 01132–01134 cover processor bindings: access, not found and already exists.
   */
  public static final String IDEX_RTJI_WA_ACCESS_PROCESSOR_BINDINGS = "ESS-01132";
  public static final String IDEX_RTJI_BINDING_NOT_FOUND            = "ESS-01133";
  public static final String IDEX_RTJI_BINDING_ALREADY_EXISTS       = "ESS-01134";

  /**
   * 01135–01138 pair notify and access for binding changes and for work assignment refresh.
   */
  public static final String IDEX_RTJI_NOTIFY_BINDINGS_CHANGE_ERR   = "ESS-01135";
  public static final String IDEX_RTJI_ACCESS_BINDINGS_CHANGE_ERR   = "ESS-01136";
  public static final String IDEX_RTJI_NOTIFY_WA_REFRESH_ERR        = "ESS-01137";
  public static final String IDEX_RTJI_ACCESS_WA_REFRESH_ERR        = "ESS-01138";
  public static final String IDEX_RTJI_QFILTER_INVALID_VALUE        = "ESS-01139";
  /**
   * 01140–01142 cover throttles: configuration, already exists and not found. 01146 below adds an
   * access key for throttles.
   */
  public static final String IDEX_RTJI_THROTTLE_CONFIG_ERR          = "ESS-01140";
  public static final String IDEX_RTJI_THROTTLE_ALREADY_EXISTS      = "ESS-01141";
  public static final String IDEX_RTJI_THROTTLE_NOT_FOUND           = "ESS-01142";
  public static final String IDEX_RTJI_QFILTER_EVALUATION_ERROR     = "ESS-01143";

  /**
   * This timed-out check-in key differs from IDEX_RTJI_RM_TIMED_OUT_CHECKINS_ERR (01107) by its
   * RET/RM name stem and by its number.
   */
  public static final String IDEX_RTJI_RET_TIMED_OUT_CHECKINS_ERR   = "ESS-01144";
  public static final String IDEX_RTJI_INST_REG_LOCK_ERR            = "ESS-01145";
  public static final String IDEX_RTJI_ACCESS_THROTTLE_ERR          = "ESS-01146";
  public static final String IDEX_RTJI_DIAG_STATE_GET_ERR           = "ESS-01147";
  public static final String IDEX_RTJI_GRP_INSTANCE_CHECKIN_CLEAR_ERR = "ESS-01148";
  public static final String IDEX_RTJI_UNTHROTTLED_WORKSHIFTS_ERR = "ESS-01149";
  /**
   * This ID_ entry sits inside a run of IDEX_ names. 01150–01152 cover async work for a work
   * shift: outstanding work, limit and allocation.
   */
  public static final String ID_RTJI_WORKSHIFT_HAS_OUTSTANDING_ASYNC = "ESS-01150";
  public static final String IDEX_RTJI_ASYNC_LIMIT_ERR              = "ESS-01151";
  public static final String IDEX_RTJI_ASYNC_ALLOC_ERR              = "ESS-01152";

  /**
   * 01153–01162 cover incompatibility locks and request incompatibility info. Each add, delete,
   * get or lock operation, and its per-request form, has its own number.
   */
  public static final String IDEX_RTJI_ADD_INCOMPAT_LOCK            = "ESS-01153";
  public static final String IDEX_RTJI_DELETE_INCOMPAT_LOCK         = "ESS-01154";
  public static final String IDEX_RTJI_LOCK_INCOMPAT_LOCK           = "ESS-01155";
  public static final String IDEX_RTJI_UPDATE_INCOMPAT_LOCK_COUNT   = "ESS-01156";
  public static final String IDEX_RTJI_GET_INCOMPAT_LOCK_FOR_REQ    = "ESS-01157";
  public static final String IDEX_RTJI_LOCK_INCOMPAT_LOCK_FOR_REQ   = "ESS-01158";
  public static final String IDEX_RTJI_GET_REQ_INCOMPAT_FOR_REQ     = "ESS-01159";
  public static final String IDEX_RTJI_LOCK_REQ_INCOMPAT_FOR_REQ    = "ESS-01160";
  public static final String IDEX_RTJI_GET_REQ_INCOMPAT             = "ESS-01161";
  public static final String IDEX_RTJI_LOCK_REQ_INCOMPAT            = "ESS-01162";
  /**
   * 01163–01165 cover job incompatibility references and metadata; 01177
   * (IDEX_RTS_DELETE_JOB_INCOMPAT) covers deletion with an RTS prefix.
   */
  public static final String IDEX_RTJI_ADD_JOB_INCOMPAT_REF         = "ESS-01163";
  public static final String IDEX_RTJI_JOB_INCOMPAT_REF_EXISTS      = "ESS-01164";
  public static final String IDEX_RTJI_GET_JOB_INCOMPAT_METADATA    = "ESS-01165";
  /**
   * This query key comes well after the registration keys 01102–01104 that it shares a stem with,
   * so related keys are not always adjacent.
   */
  public static final String IDEX_RTJI_APP_DB_REGISTRATION_QUERY_ERR = "ESS-01166";
  public static final String IDEX_RTJI_CACHE_METADATA_ERR           = "ESS-01167";

  /**
   * This is the start of the run that continues to 01179, with ID_ and IDEX_ prefixes mixed. No
   * constant in this class uses 01180–01195, so the next value is 01196.
   */
  public static final String ID_RTS_BINDING_MODE_CONFLICT           = "ESS-01168";
  public static final String ID_RTS_WORKSHIFT_NOT_EXIST             = "ESS-01169";
  public static final String IDEX_RTS_RETRIEVE_RTSTORE_INFO         = "ESS-01170";
  public static final String IDEX_RTS_RTSTORE_COMPATIBILITY_NOT_AVAIL = "ESS-01171";
  /**
   * 01172 and 01173 cover schema version and status checks. 01174 and 01175 are their ID_
   * "_CONTINUE" counterparts with separate numbers.
   */
  public static final String IDEX_RTS_SCHEMA_VERSION_CHECK_FAIL     = "ESS-01172";
  public static final String IDEX_RTS_SCHEMA_STATUS_CHECK_FAIL      = "ESS-01173";
  public static final String ID_RTS_SCHEMA_VERSION_CHECK_FAIL_CONTINUE = "ESS-01174";
  public static final String ID_RTS_SCHEMA_STATUS_CHECK_FAIL_CONTINUE = "ESS-01175";
  public static final String IDEX_RTS_TRIGGERS_NOT_SUPPORTED        = "ESS-01176";
  public static final String IDEX_RTS_DELETE_JOB_INCOMPAT           = "ESS-01177";
  public static final String IDEX_RTS_SERVER_COORD_QUERY_ERR        = "ESS-01178";
  /**
   * This is the last value before the gap. errorCode(IDEX_RTS_ADHOC_SCH_HAS_PAST_TIMES_ERR)
   * returns "01179".
   */
  public static final String IDEX_RTS_ADHOC_SCH_HAS_PAST_TIMES_ERR  = "ESS-01179";

  /**
   * 01196–01199 end the RT store run. The workshift block begins at 01200.
   */
  public static final String IDEX_RTS_GET_DB_TIME                   = "ESS-01196";
  public static final String IDEX_RTS_UNABLE_RELEASE_INCOMPAT_LOCKS = "ESS-01197";
  public static final String IDEX_RTS_GET_CONFIG_INFO_FOR_APP       = "ESS-01198";
  public static final String IDEX_RTS_JOBSET_STEPS_MIXED_REQUEST_MODE = "ESS-01199";

  //workshift manager
  public static final String IDEX_RTWU_INSERT_WK_UNIT_ERR = "ESS-01200";
  /**
   * The ERR1 suffix marks a second insert key, 01201, next to 01200. The names differ only by the
   * trailing digit.
   */
  public static final String IDEX_RTWU_INSERT_WK_UNIT_ERR1 = "ESS-01201";
  public static final String IDEX_RTWU_WORK_STAGE_UPDATE_ERR = "ESS-01202";

  /**
   * 01203–01205 are three delete keys, the base name plus suffixes 1 and 2, each with its own
   * number.
   */
  public static final String IDEX_RTWU_WORK_DELETE_ERR = "ESS-01203";
  public static final String IDEX_RTWU_WORK_DELETE_ERR1 = "ESS-01204";

  public static final String IDEX_RTWU_WORK_DELETE_ERR2 = "ESS-01205";

  /**
   * 01206 and 01207 form a check-in pair with suffix 2. 01211 is a third check-in key scoped to an
   * instance.
   */
  public static final String IDEX_RTWU_WORK_CHECKIN_ERR = "ESS-01206";
  public static final String IDEX_RTWU_WORK_CHECKIN_ERR2 = "ESS-01207";

  /**
   * This is a single key at 01208 that groups undefer with deletion of a processing group; 01210
   * is the plain undefer key.
   */
  public static final String IDEX_RTWU_UNDEF_DEL_PROC_GRP_ERR = "ESS-01208";

  public static final String IDEX_RTWU_WORK_UPDATE_ERR = "ESS-01209";

  public static final String IDEX_RTWU_WORK_UNDEFER_ERR = "ESS-01210";

  public static final String IDEX_RTWU_WORK_CHECKIN_INST_ERR = "ESS-01211";

  /**
   * 01212–01220 cover getting, retrieving, checking out, accessing, waiting for and locking work.
   * The event manager (01250–01266) and client processor (01906–01915) blocks repeat several of
   * these stems under their own numbers.
   */
  public static final String IDEX_RTWU_GET_AVAILABLE_WORK = "ESS-01212";
  public static final String IDEX_RTWU_RETRIEVE_WORK_ERR = "ESS-01213";
  public static final String IDEX_RTWU_IS_CHECKED_OUT_ERR = "ESS-01214";
  public static final String IDEX_RTWU_CHECK_OUT_QUERY_ERR = "ESS-01215";
  public static final String IDEX_RTWU_ACCESS_WORK  = "ESS-01216";
  /**
   * 01217 and 01218 separate waiting for work from the result of that wait.
   */
  public static final String IDEX_RTWU_WAIT_FOR_WORK = "ESS-01217";
  public static final String IDEX_RTWU_WAIT_FOR_WORK_RESULT = "ESS-01218";
  public static final String IDEX_RTWU_WORK_NOT_CHECKED_OUT = "ESS-01219";
  public static final String IDEX_RTWU_LOCK_WORK_ERR = "ESS-01220";


  // Event manager
  public static final String IDEX_EVT_GET_AVAILABLE_WORK = "ESS-01250";
  /**
   * The event-manager counterpart of IDEX_RTWU_ACCESS_WORK (01216) and IDEX_CP_ACCESS_WORK
   * (01907). Each subsystem raises its own number for the same kind of operation.
   */
  public static final String IDEX_EVT_ACCESS_WORK = "ESS-01251";
  public static final String IDEX_EVT_UPDATE_WORK = "ESS-01252";
  public static final String IDEX_EVT_DELETE_WORK = "ESS-01253";
  /**
   * Deletion scoped to a request, 01254, versus 01253 for deleting a single piece of work. The CP
   * block mirrors this with 01909 and 01910.
   */
  public static final String IDEX_EVT_DELETE_WORK_FOR_REQUEST = "ESS-01254";
  public static final String IDEX_EVT_CHECKIN_WORK = "ESS-01255";
  /**
   * Check-in scoped to an instance, 01256, mirrors IDEX_CP_CHECKIN_WORK_FOR_INSTANCE (01912).
   */
  public static final String IDEX_EVT_CHECKIN_WORK_FOR_INSTANCE = "ESS-01256";
  public static final String IDEX_EVT_INSERT_WORK = "ESS-01257";
  public static final String IDEX_EVT_WORK_NOT_FOUND = "ESS-01258";
  public static final String IDEX_EVT_WAIT_FOR_WORK = "ESS-01259";
  public static final String IDEX_EVT_WAIT_FOR_WORK_RESULT = "ESS-01260";
  @Deprecated
  public static final String IDEX_EVT_REMOVE_NOTIFY_REG = "ESS-01261";
  /**
   * 01262 is the event-manager "not checked out" key, parallel to 01219 (RTWU) and 01914 (CP).
   */
  public static final String IDEX_EVT_WORK_NOT_CHECKED_OUT = "ESS-01262";
  /**
   * 01263–01265 cover listeners: an invalid class, a failed instantiation and retrieving request
   * info. 01266 is the lock key for the event manager.
   */
  public static final String IDEX_EVT_INVALID_LISTENER_CLASS = "ESS-01263";
  public static final String IDEX_EVT_INSTANTIATE_LISTENER = "ESS-01264";
  public static final String IDEX_EVT_LSNR_RETRIEVE_REQ_INFO = "ESS-01265";
  public static final String IDEX_EVT_LOCK_WORK_ERR = "ESS-01266";


  // configuration specific errors
  public static final String ID_CFG_INVALID_LCN                        = "ESS-01290";
  /**
   * 01290 and 01291 are the only constants under "configuration specific errors" at this position.
   * The earlier configuration block (00120–00124) is unrelated by number.
   */
  public static final String ID_CFG_SEP_LCN                            = "ESS-01291";

  // RuntimeContentStore specific messages
  public static final String IDEX_RTCS_CONTENT_ACCESS_ERR              = "ESS-01300";
  /**
   * 01301–01306 cover content create, update, import, export, delete and delete all, all with the
   * IDEX_RTCS prefix.
   */
  public static final String IDEX_RTCS_CONTENT_CREATE_ERR              = "ESS-01301";
  public static final String IDEX_RTCS_CONTENT_UPDATE_ERR              = "ESS-01302";
  public static final String IDEX_RTCS_CONTENT_IMPORT_ERR              = "ESS-01303";
  public static final String IDEX_RTCS_CONTENT_EXPORT_ERR              = "ESS-01304";
  public static final String IDEX_RTCS_CONTENT_DELETE_ERR              = "ESS-01305";
  public static final String IDEX_RTCS_CONTENT_DELETE_ALL_ERR          = "ESS-01306";

  /**
   * From 01307 onward the block mixes ID_RTCS and IDEX_RTCS prefixes up to 01323.
   * errorCode(ID_RTCS_FILE_NOT_EXIST) returns "01310".
   */
  public static final String ID_RTCS_INVALID_CONTENT_WRITE             = "ESS-01307";
  public static final String ID_RTCS_CONTENT_NOT_EXIST                 = "ESS-01308";
  public static final String ID_RTCS_INVALID_CONTENT_HANDLE            = "ESS-01309";
  public static final String ID_RTCS_FILE_NOT_EXIST                    = "ESS-01310";
  public static final String ID_RTCS_INVALID_LOG_LEVEL                 = "ESS-01311";
  public static final String IDEX_RTCS_FILE_CLOSE_ERR                  = "ESS-01312";
  public static final String ID_RTCS_INVALID_DIRECTORY                 = "ESS-01313";
  public static final String ID_RTCS_INCOMPATIBLE_CONTENT              = "ESS-01314";
  public static final String ID_RTCS_CREATE_DIR_ERR                    = "ESS-01315";
  /**
   * 01316 and 01317 form the output export/import pair. 01318 is the import key for logs with an
   * IDEX_ prefix.
   */
  public static final String ID_RTCS_OUTPUT_EXPORT_ERR                 = "ESS-01316";
  public static final String ID_RTCS_OUTPUT_IMPORT_ERR                 = "ESS-01317";
  public static final String IDEX_RTCS_LOG_IMPORT_ERR                  = "ESS-01318";
  public static final String ID_RTCS_INVALID_CONTENT_HANDLE_MODE       = "ESS-01319";
  public static final String ID_RTCS_INVALID_REQUEST_FILE_DIR          = "ESS-01320";
  public static final String IDEX_RTCS_FILE_DELETE_ERR                 = "ESS-01321";
  public static final String IDEX_RTCS_FILE_PRESERVE_ERR               = "ESS-01322";
  /**
   * This is the last RTCS key. The RA block starts at 01500, and no constant here uses
   * 01324–01499.
   */
  public static final String ID_RTCS_INVALID_CONTENT_OPEN_OPTIONS      = "ESS-01323";


  // RA specific error keys
  public static final String IDEX_RA_DISPATCHER_START_STATE            = "ESS-01500";
  /**
   * 01500–01503 cover start and stop states for dispatcher and processor. ID_RA_BAD_* at
   * 06530–06533 is a second set for the same four cases under different numbers.
   */
  public static final String IDEX_RA_DISPATCHER_STOP_STATE             = "ESS-01501";
  public static final String IDEX_RA_PROCESSOR_START_STATE             = "ESS-01502";
  public static final String IDEX_RA_PROCESSOR_STOP_STATE              = "ESS-01503";
  public static final String IDEX_RA_ENDPOINT_EXISTS                   = "ESS-01504";

  /**
   * After 01505 the run switches to DIAG names, 01506–01509, while staying in the RA-labelled
   * range by position.
   */
  public static final String IDEX_RA_GET_REQUEST_INFO                  = "ESS-01505";
  public static final String IDEX_DIAG_CREATE_INCIDENT_ERR             = "ESS-01506";
  public static final String IDEX_DIAG_REGISTER_DUMPS_ERROR            = "ESS-01507";
  public static final String IDEX_DIAG_UNREGISTER_DUMPS_ERROR          = "ESS-01508";
  public static final String IDEX_DIAG_CREATE_DUMP_ERR                 = "ESS-01509";

  // RequestDispatcher specific error keys
  @Deprecated
  public static final String IDEX_RD_JOBSET_COMPLETED_STATE              = "ESS-01600";


  // RequestDispatcherProcessor specific error keys
  public static final String IDEX_RDP_JOBSET_INVALID_FINAL_STATE       = "ESS-01601";
  /**
   * 01601–01608 make up the RequestDispatcherProcessor block. 01600 above belongs to
   * RequestDispatcher and is deprecated, so the live run starts at 01601.
   */
  public static final String IDEX_RDP_JOBSET_NO_FIRST_STEP             = "ESS-01602";
  public static final String IDEX_RDP_DISPATCH_SUBREQUESTS_ERR         = "ESS-01603";
  public static final String IDEX_RDP_CREATE_WORK_UNIT_TYPE            = "ESS-01604";
  public static final String IDEX_RDP_CREATE_EVENT                     = "ESS-01605";
  public static final String IDEX_RDP_MARK_REQUEST_COMPLETE_FAILED     = "ESS-01606";
  /**
   * This is the only key here naming both state and phase for request completion. 01606 covers the
   * failure to mark a request complete.
   */
  public static final String IDEX_RDP_CANNOT_COMPLETE_REQUEST_STATE_PHASE = "ESS-01607";
  public static final String IDEX_RDP_DISPATCH_PROCESSING_ERR          = "ESS-01608";

  // RequestProcessor specific error keys
  public static final String IDEX_RP_UNKNOWN_REQUEST_TYPE                = "ESS-01700";
  /**
   * 01701–01703 cover instantiating the wrapper, the preprocess step and the postprocess step.
   * 01704 and 01705 cover the initiate and finalize stages.
   */
  public static final String IDEX_RP_INSTANTIATE_WRAPPER                 = "ESS-01701";
  public static final String IDEX_RP_INSTANTIATE_PREPROCESS              = "ESS-01702";
  public static final String IDEX_RP_INSTANTIATE_POSTPROCESS             = "ESS-01703";
  public static final String IDEX_RP_INITIATE_STAGE_ERR                  = "ESS-01704";
  public static final String IDEX_RP_FINALIZE_STAGE_ERR                  = "ESS-01705";
  public static final String IDEX_RP_INVALID_EXECUTION_RESULT_CODE       = "ESS-01706";
  public static final String IDEX_RP_JAVA_INSTANTIATE_EXECUTABLE         = "ESS-01707";
  /**
   * 01708–01716 cover SQL execution outcomes: error, warning, cancelled, paused and business
   * error, plus the DBJOB create and cancel keys. errorCode(IDEX_RP_SQL_EXECUTION_PAUSED) returns
   * "01711".
   */
  public static final String IDEX_RP_SQL_EXECUTION_ERROR                 = "ESS-01708";
  public static final String IDEX_RP_SQL_EXECUTION_WARNING               = "ESS-01709";
  public static final String IDEX_RP_SQL_EXECUTION_CANCELLED             = "ESS-01710";
  public static final String IDEX_RP_SQL_EXECUTION_PAUSED                = "ESS-01711";
  public static final String IDEX_RP_SQL_DBJOB_CREATE                    = "ESS-01712";
  public static final String IDEX_RP_SQL_DBJOB_CANCEL                    = "ESS-01713";
  public static final String IDEX_RP_SQL_EXECUTION_BIZ_ERROR             = "ESS-01714";
  /**
   * This DBJOB create variant with a job class is a separate key from 01712, even though both
   * cover job creation.
   */
  public static final String IDEX_RP_SQL_DBJOB_CREATE_WITH_JOBCLASS      = "ESS-01715";
  public static final String IDEX_RP_JOBSET_DEFN_HAS_NO_STEPS            = "ESS-01716";

  //ClientProcessor specific error keys
  public static final String IDEX_CP_CONSTRUCT_ERR                     = "ESS-01900";
  /**
   * The ClientProcessor block runs from 01900 to 01915. 01902 is deprecated but keeps its place in
   * the sequence.
   */
  public static final String IDEX_CP_ATTR_VAL_ERR                      = "ESS-01901";
  @Deprecated
  public static final String IDEX_CP_UNDEFER_ERR                       = "ESS-01902";
  public static final String IDEX_CP_UNKNOWN_CMD_ERR                   = "ESS-01903";
  public static final String IDEX_CP_INVALID_DOC                       = "ESS-01904";
  public static final String IDEX_CP_DOC_ATTR_MATCH_ERR                = "ESS-01905";
  /**
   * 01906–01915 repeat the work-operation stems of the RTWU and EVT blocks under CP numbers.
   */
  public static final String IDEX_CP_GET_AVAILABLE_WORK                = "ESS-01906";
  public static final String IDEX_CP_ACCESS_WORK                       = "ESS-01907";
  public static final String IDEX_CP_UPDATE_WORK                       = "ESS-01908";
  public static final String IDEX_CP_DELETE_WORK                       = "ESS-01909";
  public static final String IDEX_CP_DELETE_WORK_FOR_REQUEST           = "ESS-01910";
  public static final String IDEX_CP_CHECKIN_WORK                      = "ESS-01911";
  public static final String IDEX_CP_CHECKIN_WORK_FOR_INSTANCE         = "ESS-01912";
  public static final String IDEX_CP_WORK_NOT_FOUND                    = "ESS-01913";
  public static final String IDEX_CP_WORK_NOT_CHECKED_OUT              = "ESS-01914";
  public static final String IDEX_CP_LOCK_WORK_ERR                     = "ESS-01915";

// batch delete
  public static final String IDEX_BATCHDELETE_INITIALIZE_ERR                         = "ESS-01980";
  /**
   * 01980–01989 form the batch delete block. 01986 is deprecated, and 01989 is the ID_ key for a
   * failed deletion.
   */
  public static final String IDEX_BATCHDELETE_REQUEST_DELETE_FAILED                  = "ESS-01981";
  public static final String IDEX_BATCHDELETE_INSUFFICIENT_PRIVILEGES                = "ESS-01982";
  public static final String IDEX_BATCHDELETE_QUERY_ERR                              = "ESS-01983";
  public static final String IDEX_BATCHDELETE_EXECUTION_ERR                          = "ESS-01984";
  public static final String IDEX_BATCHDELETE_CANCELLED                              = "ESS-01985";
  @Deprecated
  public static final String ID_BATCHDELETE_FAILED_EXCEPTION                         = "ESS-01986";
  public static final String IDEX_BATCHDELETE_RTSTORE_ERR                            = "ESS-01987";
  public static final String IDEX_BATCHDELETE_LOCK_REQUEST_ERR                       = "ESS-01988";
  /**
   * This ID_ key, 01989, sits next to the deprecated ID_ key 01986. errorCode gives "01989".
   */
  public static final String ID_BATCHDELETE_FAILED_DELETE                            = "ESS-01989";

  // Security Error messages
  @Deprecated
  public static final String IDEX_SEC_GET_ANONYMOUS_USER_ERR                         = "ESS-02000";
  /**
   * 02001–02003 cover execution, operation and request-operation denial. 02000, just above, is
   * deprecated.
   */
  public static final String IDEX_SEC_EXECUTION_DENIED                               = "ESS-02001";
  public static final String IDEX_SEC_OPERATION_DENIED                               = "ESS-02002";
  public static final String IDEX_SEC_REQ_OPERATION_DENIED                           = "ESS-02003";
  /**
   * 02004–02008 cover user, privilege, job set step, application ID and override checks. The
   * numbers are contiguous in the file.
   */
  public static final String IDEX_SEC_INVALID_USER_ERR                               = "ESS-02004";
  public static final String IDEX_SEC_INSUFFICIENT_PRIV_ERR_VALIDATION_FAIL          = "ESS-02005";
  public static final String IDEX_SEC_JOBSET_STEP_DENIED                             = "ESS-02006";
  public static final String IDEX_SEC_INVALID_APPID_ERR                              = "ESS-02007";
  public static final String IDEX_SEC_INVALID_OVERRIDES_ERR                          = "ESS-02008";

  // async operations
  public static final String IDEX_ASYNC_MISMATCHED_HANDLES                            = "ESS-02200";

  /** WebService Error messages **/
  public static final String ID_WS_CALLBACK_ERROR                         = "ESS-02220";

  // invocation validation
  public static final String IDEX_VALIDATION_METADATA_NAME                      = "ESS-03000";
  /**
   * The invocation validation block runs from 03000 to 03067. No constant here uses 03032, so
   * IDEX_VALIDATION_WORKASSIGNMENT_NO_WORKSHIFT (03031) is followed by 03033.
   */
  public static final String IDEX_VALIDATION_DATE_AND_RECURRENCE_NULL           = "ESS-03001";
  public static final String IDEX_VALIDATION_EXCLUSION_DEFINITION_EMPTY         = "ESS-03002";
  public static final String IDEX_VALIDATION_INCOMPATIBILITY_HAS_JOBDEFINITION  = "ESS-03003";
  public static final String IDEX_VALIDATION_INCOMPATIBILITY_SELF_INCOMPATIBLE  = "ESS-03004";
  public static final String IDEX_VALIDATION_INCOMPATIBILITY_IDENTIFIER_UNSPECIFIED = "ESS-03005";
  public static final String IDEX_VALIDATION_DOMAIN_INCOMPATIBILITY_PROPERTY_UNSPECIFIED = "ESS-03006";
  public static final String IDEX_VALIDATION_JOBTYPE_PROPERTY_READONLY           = "ESS-03007";
  /**
   * 03008–03010 cover job set steps to document, schema of the document and document back to job
   * set steps, a round trip of three separate keys.
   */
  public static final String IDEX_VALIDATION_JOBSETSTEPS_TO_DOCUMENT             = "ESS-03008";
  public static final String IDEX_VALIDATION_SCHEMA_JOBSETSTEPS_DOCUMENT         = "ESS-03009";
  public static final String IDEX_VALIDATION_DOCUMENT_TO_JOBSETSTEPS             = "ESS-03010";
  /**
   * 03011–03016 cover job set structure: first step, link step ID, no steps, loops and duplicate
   * steps.
   */
  public static final String IDEX_VALIDATION_SERIAL_JOBSET_FIRSTSTEP_NOT_DEFINED = "ESS-03011";
  public static final String IDEX_VALIDATION_JOBSET_FIRSTSTEP_ID_NOT_DEFINED_STEP = "ESS-03012";
  public static final String IDEX_VALIDATION_JOBSET_INVALID_LINKSTEP_ID          = "ESS-03013";
  public static final String IDEX_VALIDATION_JOBSET_NO_STEPS                     = "ESS-03014";
  public static final String IDEX_VALIDATION_SERIAL_JOBSET_LOOPS_NOT_ALLOWED     = "ESS-03015";
  public static final String IDEX_VALIDATION_JOBSET_STEP_EXISTS                  = "ESS-03016";
  /**
   * 03017–03019 pair each job type with a field it must not define. These three are separate keys,
   * not one parameterized key.
   */
  public static final String IDEX_VALIDATION_JAVAJOBTYPE_CANNOT_DEFINE_PROCEDURENAME = "ESS-03017";
  public static final String IDEX_VALIDATION_SQLJOBTYPE_CANNOT_DEFINE_CLASSNAME = "ESS-03018";
  public static final String IDEX_VALIDATION_BINARYJOBTYPE_CANNOT_DEFINE_CLASSNAME = "ESS-03019";
  /**
   * 03020–03028 cover recurrence and frequency checks, from the null frequency/iCal case to the
   * recurrence set limit.
   */
  public static final String IDEX_VALIDATION_BOTH_FREQUENCY_ICAL_NULL = "ESS-03020";
  public static final String IDEX_VALIDATION_STARTDATE_GREATER_THAN_ENDDATE = "ESS-03021";
  public static final String IDEX_VALIDATION_RECURRENCE_DAYOFWEEK_WEEKOFMONTH = "ESS-03022";
  public static final String IDEX_VALIDATION_RECURRENCE_MONTHOFYEAR_MONTHLY = "ESS-03023";
  public static final String IDEX_VALIDATION_RECURRENCE_WEEKLY                   = "ESS-03024";
  public static final String IDEX_VALIDATION_RECURRENCE_DAILY_TIMEOFDAY          = "ESS-03025";
  public static final String IDEX_VALIDATION_RECURRENCE_FREQUENCY_HOURLY_MINUTELY_SECONDLY = "ESS-03026";
  public static final String IDEX_VALIDATION_RECURRENCE_INVALID_MONTH_DATE = "ESS-03027";
  public static final String IDEX_VALIDATION_RECURRENCESET_MAX_LIMIT = "ESS-03028";
  public static final String IDEX_VALIDATION_EVENT_FILTERS_OPERATOR = "ESS-03029";
  public static final String IDEX_VALIDATION_EVENT_FILTERS_SUPPORTED_FIELDS = "ESS-03030";
  public static final String IDEX_VALIDATION_WORKASSIGNMENT_NO_WORKSHIFT = "ESS-03031";
  /**
   * This follows the missing 03032. errorCode(IDEX_VALIDATION_ILLEGAL_METADATAPERMISSION_ACTIONS)
   * returns "03033".
   */
  public static final String IDEX_VALIDATION_ILLEGAL_METADATAPERMISSION_ACTIONS = "ESS-03033";
  public static final String IDEX_VALIDATION_METADATASTRINGS_PARAMETER_EMPTY = "ESS-03034";
  public static final String IDEX_VALIDATION_ACTION_PARAMETER_EMPTY = "ESS-03035";
  public static final String IDEX_VALIDATION_DELETE_REFERENTIAL_INTEGRITY_VIOLATION = "ESS-03036";
  /**
   * 03037–03041 cover invalid options: missing operation, read, write, import and log content.
   */
  public static final String IDEX_VALIDATION_INVALID_OPTIONS_MISSING_OPERATION = "ESS-03037";
  public static final String IDEX_VALIDATION_INVALID_OPTIONS_READ_OPERATION = "ESS-03038";
  public static final String IDEX_VALIDATION_INVALID_OPTIONS_WRITE_OPERATION = "ESS-03039";
  public static final String IDEX_VALIDATION_INVALID_OPTIONS_IMPORT_OPERATION = "ESS-03040";
  public static final String IDEX_VALIDATION_INVALID_OPTIONS_LOG_CONTENT = "ESS-03041";
  public static final String IDEX_VALIDATION_REQUEST_METADATA_DEFINITION_REQUIRED = "ESS-03042";
  public static final String IDEX_VALIDATION_REQUEST_METADATA_INCOMPATIBILITY_TYPE_MISMATCH = "ESS-03043";
  public static final String IDEX_VALIDATION_NO_ENTITY_IN_INCOMPATIBILITY_DEFINITION = "ESS-03044";
  /**
   * 03045–03049 cover null configuration-property arguments: the map, the application, the
   * property type, the name and the value.
   */
  public static final String IDEX_VALIDATION_CONFIG_PROPERTIES_MAP_PARAMETER_NULL = "ESS-03045";
  public static final String IDEX_VALIDATION_CONFIG_PROPERTIES_APPLICATION_PARAMETER_NULL = "ESS-03046";
  public static final String IDEX_VALIDATION_CONFIG_PROPERTIES_PROPERTYTYPE_NULL = "ESS-03047";
  public static final String IDEX_VALIDATION_CONFIG_PROPERTIES_PROPERTYNAME_PARAMETER_NULL = "ESS-03048";
  public static final String IDEX_VALIDATION_CONFIG_PROPERTIES_PROPERTYVALUE_PARAMETER_NULL = "ESS-03049";
  public static final String IDEX_VALIDATION_REQUEST_SUBMISSION_TRIGGERDEFINITION_NULL = "ESS-03050";
  public static final String IDEX_VALIDATION_WA_NO_SPECIALIZATION_CONFIGURED_BINDINGS = "ESS-03051";
  public static final String IDEX_VALIDATION_WA_NOT_BOUND = "ESS-03052";
  public static final String IDEX_VALIDATION_RUNTIMEMX_REQUEST_PARAMETERS_NULL = "ESS-03053";
  public static final String IDEX_VALIDATION_RUNTIMEMX_ILLEGAL_ACTION = "ESS-03054";
  public static final String IDEX_VALIDATION_WA_INVALID_BINDINGMODE = "ESS-03055";
  public static final String IDEX_VALIDATION_MX_FILTER_DATETIME_PARAMETER = "ESS-03056";
  public static final String IDEX_VALIDATION_EVENT_FILTER_EVENTNAME_NULL = "ESS-03057";
  public static final String IDEX_VALIDATION_EM_ALERT_DELTASTART_DELTAEND = "ESS-03058";
  /**
   * The field name keeps "DATATTYPE" as spelled. Renaming it would break any class that refers to
   * this field by name, although the value "ESS-03059" would stay the same.
   */
  public static final String IDEX_VALIDATION_UNSUPPORTED_DATATTYPE = "ESS-03059";
  public static final String IDEX_VALIDATION_DATATYPE_CONVERSION_FAILURE = "ESS-03060";
  public static final String IDEX_VALIDATION_DATATYPE_MISMATCH = "ESS-03061";
  public static final String IDEX_VALIDATION_JOBSETSTEP_XML_WRONG_STEP_ELEMENT = "ESS-03062";
  public static final String IDEX_VALIDATION_PARAMLIST_XML_UNKNOWN_DATATYPE = "ESS-03063";
  public static final String IDEX_VALIDATION_UNSUPPORTED_OPERATION_SCOPED_PARAMETER = "ESS-03064";
  public static final String IDEX_VALIDATION_RECURRENCESET_ATLEASTONE_RECURRENCE = "ESS-03065";
  /**
   * 03066 and 03067 are the last validation keys. Both cover deletion blocked by a reference.
   */
  public static final String IDEX_VALIDATION_DELETE_WORKSHIFT_REFERENCED_IN_WA = "ESS-03066";
  public static final String IDEX_VALIDATION_DELETE_SCHEDULE_REFERENCED_IN_WORKSHIFT = "ESS-03067";


  // ESS Internal Errors (05000-06999)
  /* generic error */
  public static final String ID_GENERIC_ERR                                   = "ESS-05000";

  // Modified error messages for request monitoring
  public static final String ID_REQUEST_NOT_FOUND                             = "ESS-05010";
  /**
   * 05011 and 05012 cover state transitions to a state and from one state to another. 05055 below
   * covers a state transition violation in general.
   */
  public static final String ID_REQUEST_TO_STATE                              = "ESS-05011";
  public static final String ID_REQUEST_FROM_TO_STATE                         = "ESS-05012";

  // ID to store the invalid process phase error message
  public static final String ID_INVALID_PROCESS_PHASE                         = "ESS-05013";


  //RELEASE BUILD INFO
  public static final String ID_RELEASE_BUILD_VERSION                           = "ESS-05015";
  /**
   * 05015 and 05016 are informational keys placed among internal errors. No constant here uses
   * 05014.
   */
  public static final String ID_RUNTIME_STORE_INFO                              = "ESS-05016";

  /* transaction error */
  @Deprecated
  public static final String ID_TXN_GET_FAILED                                = "ESS-05020";
  /**
   * 05021–05025 cover transaction begin, commit, rollback, timeout and recoverable errors. 05020
   * above is deprecated.
   */
  public static final String ID_TXN_BEGIN_FAILED                              = "ESS-05021";
  public static final String ID_TXN_COMMIT_FAILED                             = "ESS-05022";
  public static final String ID_TXN_ROLLBACK_FAILED                           = "ESS-05023";
  public static final String ID_TXN_SET_TIMEOUT_FAILED                        = "ESS-05024";
  public static final String ID_TXN_RECOVERABLE_ERR                           = "ESS-05025";

  /* method not found */
  @Deprecated
  public static final String ID_METHOD_NOT_FOUND                              = "ESS-05030";

  /* naming context */
  public static final String ID_NAMING_CONTEXT_LOOKUP_ERR                     = "ESS-05038";
  /**
   * 05038 and 05039 form a naming-context lookup/close pair. 05040–05042 after them are all
   * deprecated JMS keys.
   */
  public static final String ID_NAMING_CONTEXT_CLOSE_ERR                      = "ESS-05039";

  /* JMS */
  @Deprecated
  public static final String ID_JMS_OBJECT_CLOSE_ERR                          = "ESS-05040";
  /**
   * This is a deprecated JMS commit key. Because the value is inlined at compile time, removing
   * this field later would not change the behaviour of already-compiled callers, only stop new
   * ones from compiling.
   */
  @Deprecated
  public static final String ID_JMS_SESSION_COMMIT_ERR                        = "ESS-05041";
  @Deprecated
  public static final String ID_JMS_SESSION_ROLLBACK_ERR                      = "ESS-05042";

  /* DB errors */
  public static final String ID_DB_COMMIT_ERR                                 = "ESS-05043";
  /**
   * 05043–05049 cover database commit, rollback, result set, closing result sets, statements and
   * connections, and getting a connection.
   */
  public static final String ID_DB_ROLLBACK_ERR                               = "ESS-05044";
  public static final String ID_DB_RESULTSET_ERR                              = "ESS-05045";
  public static final String ID_DB_CLOSE_RESULTSET_ERR                        = "ESS-05046";
  public static final String ID_DB_CLOSE_STATEMENT_ERR                        = "ESS-05047";
  public static final String ID_DB_GET_CONN_ERR                               = "ESS-05048";
  public static final String ID_DB_CLOSE_CONN_ERR                             = "ESS-05049";
  /* database exception */
  @Deprecated
  public static final String ID_CONSTRAINT_ERR                                = "ESS-05050";

  // CompositeData conversion errors
  public static final String ID_CONV_MAP_TO_COMPOSITE_DATA_ERR                = "ESS-05053";
  /**
   * 05053 and 05054 are the CompositeData map conversion pair, one for each direction.
   */
  public static final String ID_CONV_MAP_FROM_COMPOSITE_DATA_ERR              = "ESS-05054";

  // transition state violation
  public static final String ID_STATE_TRANSITION_ERR                          = "ESS-05055";

  // predicate related indicators
  public static final String ID_QUERY_INVALID_OPERATOR                        = "ESS-05100";
  /**
   * 05100–05103 cover query predicates: operator, comparator, value type and null value.
   */
  public static final String ID_QUERY_INVALID_COMPARATOR                      = "ESS-05101";
  public static final String ID_QUERY_INVALID_VALUE_TYPE                      = "ESS-05102";
  public static final String ID_QUERY_INVALID_NULL_VALUE                      = "ESS-05103";

  /**
   * This check-in key at 05104 has a "2" variant at 05114 further down; the two are separate keys.
   */
  public static final String ID_WORK_UNIT_CHECKIN_FAILURE                    = "ESS-05104";


  // metadata related indicators, these are messages now, obsolete exceptions
  public static final String ID_METADATA_CUSTOMIZATION_INVALID_METADATA_TYPE  = "ESS-05105";
  /**
   * 05105–05108 cover metadata customization and namespace parsing. The group heading describes
   * them as messages, not exceptions.
   */
  public static final String ID_METADATA_CUSTOMIZATION_INVALID_VALUE_TYPE     = "ESS-05106";
  public static final String ID_METADATA_NAMESPACE_PARSE_ERROR                = "ESS-05107";
  public static final String ID_METADATA_NAMESPACE_PARSE_MISMATCH             = "ESS-05108";
  // metadata query has been allowed to finish and will continue; in contrast to fail-fast query behavior
  public static final String ID_METADATA_QUERY_MALFORMED_METADATA_SKIPPED_DURING_QUERY = "ESS-05109";
  /**
   * A single metadata key at 05110, between the skipped-during-query key 05109 and the bulk
   * customization pair.
   */
  public static final String ID_METADATA_GET_DEXMLIZE_FAILED                  = "ESS-05110";
  // bulk metadata Customization
  public static final String ID_BULK_METADATA_CUSTOMIZATION_INVALID_INPUT     =  "ESS-05111";
  /**
   * The output half of the 05111/05112 bulk customization pair.
   */
  public static final String ID_BULK_METADATA_CUSTOMIZATION_INVALID_OUTPUT    =  "ESS-05112";
  // unsupported argument type, this arguments' structure doesn't meet the expectation
  public static final String ID_UNSUPPORTED_ARGUMENT_TYPE                      =  "ESS-05113";

  /**
   * The "2" variant of ID_WORK_UNIT_CHECKIN_FAILURE (05104); errorCode returns "05114" for it and
   * "05104" for the original.
   */
  public static final String ID_WORK_UNIT_CHECKIN_FAILURE2                      = "ESS-05114";

  /* scheduler configuration related */

  @Deprecated
  public static final String ID_SCHED_CONFIG_NOT_FOUND                        = "ESS-05200";
  /**
   * Both scheduler configuration keys, 05200 and 05201, are deprecated. The ADF connection keys
   * continue the same numeric run at 05202.
   */
  @Deprecated
  public static final String ID_SCHED_CONFIG_PARSE_ERR                        = "ESS-05201";

  // ADF Connection related
  public static final String ID_ADF_CA_ESS_CONNECTION_PROPERTY_NULL           = "ESS-05202";
  /**
   * 05202–05206 cover ADF connection properties, lookup and domain configuration read/write.
   */
  public static final String ID_ADF_CA_ESS_CONNECTION_PROPERTY_NOT_CONFIGURED = "ESS-05203";
  public static final String ID_ADF_CA_ESS_CONNECTION_LOOKUP_ERROR            = "ESS-05204";
  public static final String ID_ADF_CA_ESS_ADF_DOMAIN_CONFIG_READ_ERROR       = "ESS-05205";
  public static final String ID_ADF_CA_ESS_ADF_DOMAIN_CONFIG_WRITE_ERROR      = "ESS-05206";



  /** MAS specific settings **/
  @Deprecated
  public static final String ID_MAS_STARTING_REQ_DISPATCHER                   = "ESS-05400";
  /**
   * 05400–05406 are all deprecated MAS keys. They keep their numbers so that already-compiled uses
   * still carry the same literal.
   */
  @Deprecated
  public static final String ID_MAS_STOPPING_REQ_DISPATCHER                   = "ESS-05401";
  @Deprecated
  public static final String ID_MAS_STARTING_REQ_PROCESSOR                    = "ESS-05402";
  @Deprecated
  public static final String ID_MAS_STOPPING_REQ_PROCESSOR                    = "ESS-05403";
  @Deprecated
  public static final String ID_MAS_GET_REGISTERED_APPS                       = "ESS-05404";
  @Deprecated
  public static final String ID_MAS_GET_METADATA_SERVICE_MBEAN                = "ESS-05405";
  /**
   * The last of the deprecated MAS run. The next live key is 05490.
   */
  @Deprecated
  public static final String ID_MAS_GET_RUNTIME_SERVICE_MBEAN                 = "ESS-05406";

  /**
   * 05490 is live, 05491 is deprecated, and 05492–05493 are live again; deprecation in this range
   * is per field, not per block.
   */
  public static final String ID_SERVICE_MBEANS_REGISTER_ERR                   = "ESS-05490";

  // WLS specific message unused
  @Deprecated
  public static final String ID_WSDL_NOT_FOUND_ERR                            = "ESS-05491";

  /**
   * 05492 and 05493 cover an invalid request execution context string and an invalid request
   * handle.
   */
  public static final String ID_INVALID_REQUEST_EXECUTION_CONTEXT_STRING_ERR =  "ESS-05492";
  public static final String ID_INVALID_REQUEST_HANDLE_ERR                  =  "ESS-05493";

  // RT metadata
  public static final String ID_MDS_FACTORY_INSTANCE_ERR                      = "ESS-05700";
  /**
   * 05701–05703 are deprecated MDS keys. They are separate from IDEX_MDS_OPEN_ERR and
   * IDEX_MDS_CLOSE_ERR (00500/00501), which are not deprecated.
   */
  @Deprecated
  public static final String ID_MDS_OPEN_ERR                                  = "ESS-05701"; // metadata store
  @Deprecated
  public static final String ID_MDS_CLOSE_ERR                                 = "ESS-05702";
  @Deprecated
  public static final String ID_MDS_SYSTEM_ERR                                = "ESS-05703";
  /**
   * This is the only IDEX_ name in the 057xx metadata run; the rest use ID_.
   */
  public static final String IDEX_METADATA_MBEAN_ERR                          = "ESS-05704";

  /**
   * 05705–05708 cover metadata save, missing, already exists and delete.
   */
  public static final String ID_METADATA_SAVE_ERR                             = "ESS-05705";
  public static final String ID_METADATA_NOT_EXIST                            = "ESS-05706";
  public static final String ID_METADATA_ALREADY_EXISTS                       = "ESS-05707";
  public static final String ID_METADATA_DELETE_ERR                           = "ESS-05708";
  /**
   * 05709 and 05710 are validation keys. 05715 and 05716 below continue metadata validation with
   * the reserved value and null or empty value cases.
   */
  public static final String ID_METADATA_VALIDATION_ERR_RESERVED_KEYWORD      = "ESS-05709";
  public static final String ID_METADATA_VALIDATION_ERR_JOBSETSTEP            = "ESS-05710";
  // metadata queries with null value
  public static final String ID_MDS_QUERY_NULL_VALUE                           = "ESS-05711";
  // metadata with name under reserved namespace attempted to delete
  public static final String ID_METADATA_DELETE_VETO_RESERVED_PACKAGE         = "ESS-05712";
  // metadata with name under reserved namespace attempted to create or update
  public static final String ID_METADATA_UPDATE_VETO_RESERVED_PACKAGE         = "ESS-05713";
  // metadata created on reserved namespace
  public static final String ID_METADATA_CUSTOMIZATION_VETO_RESERVED_PACKAGE  = "ESS-05714";
  // attempting to use a value reserved by ESS
  public static final String ID_METADATA_VALIDATION_ERR_RESERVED_VALUE        = "ESS-05715";
  // the value cannot be null or empty
  public static final String ID_METADATA_VALIDATION_ERR_NULL_OR_EMPTY_VALUE   = "ESS-05716";

  // runtime store
  public static final String ID_RTS_FACTORY_INSTANCE_ERR                      = "ESS-06000";
  /**
   * This deprecated key 06001 has the same stem as IDEX_RTS_OPEN_ERR (01000), which is live. The
   * trailing "rtstore" comment repeats the label used at 01000.
   */
  @Deprecated
  public static final String ID_RTS_OPEN_ERR                                  = "ESS-06001"; // rtstore
  /**
   * 06002 and 06003 are live close and system keys in the 060xx runtime store run.
   */
  public static final String ID_RTS_CLOSE_ERR                                 = "ESS-06002";
  public static final String ID_RTS_SYSTEM_ERR                                = "ESS-06003";


  // RT Monitoring request manager message
  public static final String ID_RTM_NO_REQ_FOUND                              = "ESS-06100";
  // RTM mbean error
  public static final String ID_RTM_MBEAN_ERR                                 = "ESS-06102";


  // ResourceAdapter
  public static final String ID_RA_START                                      = "ESS-06500";
  /**
   * 06500–06503 cover start, stop, endpoint activation and endpoint deactivation.
   */
  public static final String ID_RA_STOP                                       = "ESS-06501";
  public static final String ID_RA_ENDPOINT_ACTIVATION                        = "ESS-06502";
  public static final String ID_RA_ENDPOINT_DEACTIVATION                      = "ESS-06503";

  //message to indicate application registering in ADF and ESS
  public static final String ID_RA_APPCONFIG_REGISTERING                      = "ESS-06510";
  //message to indicate application registered in ESS
  public static final String ID_RA_APPCONFIG_REGISTERED                       = "ESS-06511";
  /**
   * 06512 is the unregister key next to the registering (06510) and registered (06511) keys. 06513
   * is deprecated.
   */
  public static final String ID_RA_APPCONFIG_UNREGISTER                       = "ESS-06512";
  /**
   * Deprecation covers only 06513; 06514–06517 after it are live registration-conflict keys.
   */
  @Deprecated
  public static final String ID_RA_APPCONFIG_REGISTER_FAILED                    = "ESS-06513";

  //Error when the already registeret apps are registered during RA start
  public static final String ID_RA_APPCONFIG_ALREADY_REGISTERED               = "ESS-06514";

  //Error when the a different applications with the requested deployedAppNames
  //share the same logical app name
  public static final String ID_RA_APPCONFIG_LOGICAL_NAME_SHARED_BY_DEPLOYED_APPS = "ESS-06515";

  //Error when trying to update an app name with a deployed app Name that is already used
  //as a logical name.
  public static final String ID_RA_APPCONFIG_DEPLOYED_NAME_SHARED_BY_LOGICAL_APPS = "ESS-06516";

  // ID, application, and deployed application names starting with ESS are reserved
  public static final String ID_RA_APPCONFIG_RESERVED_APP_NAME = "ESS-06517";
  /**
   * 06520 is deprecated. 06521–06529 are live start errors for the dispatcher, processor, event
   * and heartbeat workers and others.
   */
  @Deprecated
  public static final String ID_RA_ENDPOINT_APPCONFIG_ERR                     = "ESS-06520";
  /**
   * 06521 and 06522 are the start-error counterparts to the bad-state keys 06530 and 06532.
   */
  public static final String ID_RA_DISPATCHER_START_ERR                       = "ESS-06521";
  public static final String ID_RA_PROCESSOR_START_ERR                        = "ESS-06522";
  public static final String ID_RA_SYS_EVENT_START_ERR                        = "ESS-06523";
  public static final String ID_RA_APP_EVENT_START_ERR                        = "ESS-06524";
  public static final String ID_RA_HEARTBEAT_START_ERR                        = "ESS-06525";
  public static final String ID_RA_CONFIG_UPDATE_ERR                          = "ESS-06526";
  public static final String ID_RA_DEFERRED_REQUEST_START_ERR                 = "ESS-06527";
  public static final String ID_RA_WU_WORKER_START_ERR                        = "ESS-06528";
  public static final String ID_RA_CHANGE_EVENT_START_ERR                     = "ESS-06529";

  /**
   * 06530–06533 duplicate the case split of IDEX_RA_*_STATE (01500–01503) under different numbers,
   * so the two sets are not interchangeable in lookups.
   */
  public static final String ID_RA_BAD_DISPATCHER_START_STATE                 = "ESS-06530";
  public static final String ID_RA_BAD_DISPATCHER_STOP_STATE                  = "ESS-06531";
  public static final String ID_RA_BAD_PROCESSOR_START_STATE                  = "ESS-06532";
  public static final String ID_RA_BAD_PROCESSOR_STOP_STATE                   = "ESS-06533";
  /**
   * A single key at 06534. No constant in this class uses 06535–06537, so the run continues at
   * 06538.
   */
  public static final String ID_RA_UNVERSIONED_APP                            = "ESS-06534";
  /**
   * 06538 and 06539 cover endpoint existence and creation. The related remove key, 06543, is
   * declared after them with the next group's numbers.
   */
  public static final String ID_RA_ENDPOINT_NOT_EXIST                         = "ESS-06538";
  public static final String ID_RA_ENDPOINT_CREATE_ERR                        = "ESS-06539";

  // endpoints error
  public static final String ID_RA_ENDPOINT_REMOVE_ERR                        = "ESS-06543";

  //Dispatcher monitor
  public static final String ID_DISPATCHMON_NO_ENDPOINT                       = "ESS-06540";
  /**
   * 06541 and 06542 are declared after 06543 in the file. Declaration order here does not follow
   * numeric order, so a search should go by number.
   */
  public static final String ID_DISPATCHMON_CALL_ENDPOINT_ERR                 = "ESS-06541";
  public static final String ID_DISPATCHMON_DBQUERY_ERR                       = "ESS-06542"; // database


  // event related
  @Deprecated
  public static final String ID_EVT_GET_LISTENER_ERR                          = "ESS-06550";
  /**
   * 06551 and 06552 are two trigger-processing keys; the second has a "2" suffix and its own
   * number.
   */
  public static final String ID_EVT_PROCESS_TRIGGER_ERR                      = "ESS-06551";
  //event manager
  public static final String ID_EVT_PROCESS_TRIGGER_ERR2                      = "ESS-06552";
  /**
   * 06553 is the lifecycle key in the event block.
   */
  public static final String ID_EVT_PROCESS_LIFECYCLE_ERR                     = "ESS-06553";

  // HB
  public static final String ID_HEARTBEAT_WORKER_START_ERR                    = "ESS-06557";
  /**
   * 06557–06559 form the heartbeat block: worker start, no endpoint and call failure.
   */
  public static final String ID_HEARTBEAT_NO_ENDPOINT                         = "ESS-06558";
  public static final String ID_HEARTBEAT_CALL_ENDPOINT_ERR                   = "ESS-06559";

  /**
   * 06560 is the only live key in the 06560–06567 run; 06561–06567 are all deprecated.
   */
  public static final String ID_EVTW_ERROR                                    = "ESS-06560";
  @Deprecated
  public static final String ID_EVTW_NO_ENDPOINT                              = "ESS-06561";
  @Deprecated
  public static final String ID_EVTW_CALL_ENDPOINT_ERR                        = "ESS-06562";
  @Deprecated
  public static final String ID_EVTW_REQUIRED_PROP_MISSING                    = "ESS-06563";
  @Deprecated
  public static final String ID_EVTW_GET_EVENT_ERR                            = "ESS-06564";
  @Deprecated
  public static final String ID_EVTW_NO_EVENT                                 = "ESS-06565";
  @Deprecated
  public static final String ID_EVTW_DISCARD_EVENT_ERR                        = "ESS-06566";
  @Deprecated
  public static final String ID_EVTW_WORK_CHECKIN_FAILURE                     = "ESS-06567";

  // Workassignment mgr
  public static final String ID_WA_WORKASSIGNMENT_METADATA_ERR                = "ESS-06570";
  /**
   * 06570–06572 cover metadata errors for work assignments, work shifts and schedules.
   */
  public static final String ID_WA_WORKSHIFT_METADATA_ERR                     = "ESS-06571";
  public static final String ID_WA_SCHEDULE_METADATA_ERR                      = "ESS-06572";

  /**
   * 06573–06579 mix failures with status keys such as skipping, binding, started and stopped in
   * one contiguous run.
   */
  public static final String ID_WA_START_FAILED                               = "ESS-06573";
  public static final String ID_WA_STARVATION_START_FAILED                    = "ESS-06574";
  public static final String ID_WA_SKIPPING_INACTIVE_WA                       = "ESS-06575";
  public static final String ID_WA_BINDING_DEFAULT_WA                         = "ESS-06576";
  public static final String ID_WA_SKIPPING_INACTIVE_WS                       = "ESS-06577";
  public static final String ID_WA_STARTED_WA                                 = "ESS-06578";
  public static final String ID_WA_STOPPED_WA                                 = "ESS-06579";

  //exclusive workassignment
  public static final String ID_WA_SKIPPING_INVALID_WA                        = "ESS-06580";
  /**
   * 06580–06582 cover skipping an invalid work assignment, an invalid binding and a completed work
   * assignment.
   */
  public static final String ID_WA_SKIPPING_INVALID_BINDING                   = "ESS-06581";
  public static final String ID_WA_SKIPPING_COMPLETED_WA                      = "ESS-06582";

  /**
   * 06583 and 06587 are the delete and update keys for a bound work assignment. They are not
   * adjacent because 06584–06586 sit between them.
   */
  public static final String ID_WA_BOUND_WA_DELETE_ERR                        = "ESS-06583";
  // message for workassignment reload
  public static final String ID_WA_RELOADED_WA                                = "ESS-06584";

  // exclusive binding errors
  public static final String ID_WA_INVALID_WORKSHIFT                          = "ESS-06585";
  /**
   * 06585–06587 cover exclusive binding errors: invalid work shift, invalid work assignment and
   * update of a bound assignment.
   */
  public static final String ID_WA_INVALID_WORKASSIGNMENT                     = "ESS-06586";
  public static final String ID_WA_BOUND_WA_UPDATE_ERR                        = "ESS-06587";

  /**
   * 06588 and 06589 cover internal binding. 06590 starts the next run.
   */
  public static final String ID_WA_INTERNAL_BIND_FAILED                       = "ESS-06588";
  public static final String ID_WA_BINDING_INTERNAL_WA                        = "ESS-06589";

  /**
   * 06590–06595 form the WAW run. Only 06591 is deprecated; 06592–06595 are live.
   */
  public static final String ID_WAW_ERROR                                     = "ESS-06590";
  @Deprecated
  public static final String ID_WAW_NO_ENDPOINT                               = "ESS-06591";
  public static final String ID_WAW_CALL_ENDPOINT_ERR                         = "ESS-06592";
  public static final String ID_WAW_REQUIRED_PROP_MISSING                     = "ESS-06593";
  public static final String ID_WAW_WORKEXCEPTION                             = "ESS-06594";
  public static final String ID_WAW_UPDATE_REQ_HISTORY_ERR                     = "ESS-06595";

  /**
   * 06610 is live. 06611–06616 are all deprecated, followed by live keys from 06617.
   */
  public static final String ID_EPI_PROCESS_REQUEST_ERR                       = "ESS-06610";
  //exception is caught and processed when an error is encountered in creating
  //the event to be published
  @Deprecated
  public static final String ID_EPI_RAISE_EVENT_ERR                           = "ESS-06611";
  @Deprecated
  public static final String ID_EPI_RAISE_APP_EVENT_ERR                       = "ESS-06612";
  //exception is caught and processed when an internal error is encountered
  @Deprecated
  public static final String ID_EPI_RAISE_INTERNAL_EVENT_ERR                  = "ESS-06613";
  //exception is caught and processed when an error is encountered in extracting
  //information from the endpoint
  @Deprecated
  public static final String ID_EPI_EXTRACT_INFO_ERR                          = "ESS-06614";
  //exception is caught and processed when an error is encountered in creating
  //an application event information
  @Deprecated
  public static final String ID_EPI_EXTRACT_APP_EVENT_ERR                     = "ESS-06615";
  @Deprecated
  public static final String ID_EPI_UNSUPPORTED_TYPE                          = "ESS-06616";
  //Errors raised when extracting event creation information from the appevent
  public static final String ID_EXTRACT_EVENT_ERR                             = "ESS-06617";
  //Error when processing a request event
  public static final String ID_PROCESS_REQUEST_EVENT_ERR                     = "ESS-06618";
  //Error when processing a trigger event
  public static final String ID_PROCESS_TRIGGER_EVENT_ERR                     = "ESS-06619";
  //Error when the endpoint to be called is not available
  public static final String ID_EPI_ENDPOINT_NOT_AVAILABLE                    = "ESS-06620";
  /**
   * 06621 and 06622 cover endpoint invocation and endpoint method invocation, after the
   * unavailable-endpoint key 06620.
   */
  public static final String ID_EPI_INVOKE_ENDPOINT_ERR                       = "ESS-06621";
  public static final String ID_EPI_INVOKE_ENDPOINT_METHOD_ERR                = "ESS-06622";

  // work manager error
  public static final String ID_WRK_START_WORK_ERR                            = "ESS-06630";
  /**
   * 06631 and 06632 cover pool limits for the overall pool and the client pool, after the
   * start-work key 06630.
   */
  public static final String ID_WRK_MAX_POOL_LIMIT_ALLOCATED                  = "ESS-06631";
  public static final String ID_WRK_CLIENT_POOL_LIMIT_ALLOCATED               = "ESS-06632";

  /**
   * 06640 and 06641 form the WUW run, parallel to 06590 and 06594 in the WAW run.
   */
  public static final String ID_WUW_ERROR                                     = "ESS-06640";
  //Translated work exception errors
  public static final String ID_WUW_WORKEXCEPTION                             = "ESS-06641";

  // workshift errors , binding error
  public static final String ID_WA_INVALID_SPECIALIZATION                     = "ESS-06645";
  /**
   * 06645–06647 cover specialization, exclusive binding and binding mode. 06647 has the same name
   * stem as IDEX_VALIDATION_WA_INVALID_BINDINGMODE (03055).
   */
  public static final String ID_WA_INVALID_EXCLUSIVE_BINDING                  = "ESS-06646";

  public static final String ID_WA_INVALID_BINDING_MODE                       = "ESS-06647";

  // event work checkin failed
  public static final String ID_EVT_WORK_CHECKIN_FAILED                      = "ESS-06700";
  /**
   * 06700 and 06701 cover event check-in and publishing a listener event.
   */
  public static final String ID_EVT_PUBLISH_REQ_LISTENER_EVENT_ERR            = "ESS-06701";

  // event listener
  public static final String ID_EVT_LSNR_DISPATCH_ERR                         = "ESS-06710";
  /**
   * 06710–06714 form the event listener block. errorCode(ID_EVT_LSNR_DELIVERY_LIMIT_REACHED)
   * returns "06713".
   */
  public static final String ID_EVT_LSNR_INVOKE_LISTENER_ERR                  = "ESS-06711";
  public static final String ID_EVT_LSNR_EVENT_LISTENER_ACTION                = "ESS-06712";
  public static final String ID_EVT_LSNR_DELIVERY_LIMIT_REACHED               = "ESS-06713";
  public static final String ID_EVT_LSNR_UNPRIVILEGED_AUTH_FAILED = "ESS-06714";


  /**
   * 06800 opens the RD run, which has no heading comment. 06801 is deprecated, and 06802–06807 are
   * live.
   */
  public static final String ID_RD_PROCESS_EVENT_ERR                          = "ESS-06800";
  @Deprecated
  public static final String ID_RD_REQUEST_LOCK_FAILED                        = "ESS-06801";
  /**
   * 06803–06806 split deletion from the wait queue by reason: state, expiry, bad state and not
   * found.
   */
  public static final String ID_RD_REQ_STATE_SKIPPING                         = "ESS-06802";
  public static final String ID_RD_REQ_STATE_DELETE_WAITQ                     = "ESS-06803";
  public static final String ID_RD_REQ_EXPIRED_DELETE_WAITQ                   = "ESS-06804";
  public static final String ID_RD_REQ_BADSTATE_DELETE_WAITQ                  = "ESS-06805";
  public static final String ID_RD_REQ_NOTFOUND_DELETE_WAITQ                  = "ESS-06806";
  public static final String ID_RD_DISPATCH_REQUESTS_ERR                      = "ESS-06807";
  /**
   * 06810–06815 are all deprecated; the next live RD key is 06816.
   */
  @Deprecated
  public static final String ID_RD_GET_SCHEDULE_ERR                           = "ESS-06810";
  @Deprecated
  public static final String ID_RD_GET_ADHOC_SCHEDULE_ERR                     = "ESS-06811";
  @Deprecated
  public static final String ID_RD_ADD_CHILD_PARENT_NOTFOUND                  = "ESS-06812";
  @Deprecated
  public static final String ID_RD_ADD_CHILD_ERR                              = "ESS-06813";
  @Deprecated
  public static final String ID_RD_PARENT_REQ_NOTFOUND                        = "ESS-06814";
  @Deprecated
  public static final String ID_RD_INSTANTIATE_SERVICES_ERR                   = "ESS-06815";
  public static final String ID_RD_PROCESS_REQUEST_ERR                        = "ESS-06816";
  // this warning is issued when no sub pause timer can be used for paused children.
  public static final String ID_RD_NO_SUB_PAUSE_WARN                          = "ESS-06817";

  // RequestDispatcherProcessor related indicator
  public static final String ID_RDP_RETRIEVE_SCHEDULE_ERR                     = "ESS-06820";
  /**
   * 06821 is followed directly by 06830; no constant here uses 06822–06829.
   */
  public static final String ID_RDP_SET_REQUEST_ERROR_INFO_FAILED             = "ESS-06821";
  public static final String ID_RDP_POSTEXECUTE_PROCESS_ERR                   = "ESS-06830";
  public static final String ID_RDP_POSTEXECUTE_REJECT_WORK                   = "ESS-06831";

  // Metadata changes event publications
  // exception when there is a failure publishing the change event
  public static final String IDEX_MCH_PUBLISH_CHANGE_EVT_ERR                  = "ESS-06832";
  // could not process the change type
  public static final String ID_MCH_UNKNOWN_CHANGE_TYPE                       = "ESS-06833";
  // meta data requested for deletion does not exist in the metadata store
  public static final String ID_MCH_METADATA_NOT_EXIST                        = "ESS-06834";
  /**
   * 06835–06837 cover auto refresh, cannot auto refresh, and cannot auto refresh now.
   */
  public static final String ID_MCH_AUTO_REFRESH                              = "ESS-06835";
  public static final String ID_MCH_CANNOT_AUTO_REFRESH                       = "ESS-06836";
  public static final String ID_MCH_CANNOT_AUTO_REFRESH_NOW                   = "ESS-06837";
  // there is an error accessing the metadata
  public static final String IDEX_MCH_CACHED_META_ACCESS_ERR                  = "ESS-06838";
 // an error was encountered when performing the required actions to add or remove metadata
 // from the cached metadata
  public static final String ID_MCH_CACHED_META_EXISTS_ERR                   = "ESS-06839";
  // the metadata is already has a change notification registered
  public static final String ID_MCH_ADD_CHANGE_NOTIF_ERR                      = "ESS-06840";
  // iterator removal not supported on the list returned by getMetadataChangeNotificationList
  public static final String ID_MCH_ADD_CHANGE_NOTIF_ERR2                     = "ESS-06841";
  // internal error in publishing change events
  public static final String IDEX_MCH_ACCESS_CHANGE_NOTIF_ERR                 = "ESS-06842";

  // For trigger processing
  // the logical application cannot be determined
  public static final String ID_MCH_CANNOT_DETERMINE_LOGICAL_APP              = "ESS-06843";
  // the parameter provided cannot be removed
  public static final String IDEX_MCH_REMOVE_PARAM_ERR                        = "ESS-06844";
  // the parameter is readonly and cannot be removed
  public static final String IDEX_MCH_REMOVE_RDONLY_CONSTRAINT                = "ESS-06845";
  // the parameter to be removed is now readonly and therefore cannot be removed
  public static final String ID_MCH_PARAM_NOW_RDONLY                          = "ESS-06846";

  // RequestProcessor search
  public static final String ID_RP_PROCESS_EVENT_ERR                          = "ESS-07000";
  /**
   * 07001 is one of three process-request keys, along with 06816 for RD and 07019 for the "2"
   * variant.
   */
  public static final String ID_RP_PROCESS_REQUEST_ERR                        = "ESS-07001";
  public static final String ID_RP_SYSEXECWRAPPER_ERR                         = "ESS-07002";

  /**
   * 07003–07005 cover warning, error and cancelled execution outcomes. They are separate from the
   * SQL outcome keys 01708–01711.
   */
  public static final String ID_RP_EXECUTION_WARNING_EXC                      = "ESS-07003";
  public static final String ID_RP_EXECUTION_ERROR_EXC                        = "ESS-07004";
  public static final String ID_RP_EXECUTION_CANCELLED_EXC                    = "ESS-07005";
  // could not process a cancel request
  public static final String ID_RP_REQUEST_CANCEL_ERR                         = "ESS-07006";
  // could not process a kill request
  @Deprecated
  public static final String ID_RP_REQUEST_KILL_ERR                           = "ESS-07007";
  // could not process a release blocked child request request
  @Deprecated
  public static final String ID_RP_RELEASE_BLOCKED_REQ_ERR                    = "ESS-07008";
  // could not process a restart request request
  @Deprecated
  public static final String ID_RP_RESTART_REQUEST_ERR                        = "ESS-07009";
  // login into the application failed
  @Deprecated
  public static final String ID_RP_LOGIN_DENIED                               = "ESS-07010";
  // information about the application is not found and the job will be running with
  // Java anonymous authenticated user
  @Deprecated
  public static final String ID_RP_RUN_JOB_AS_ANONYMOUS                       = "ESS-07011";
  // user-specified invalid preprocess stage action
  public static final String ID_RP_PREPROC_INVALID_ACTION                     = "ESS-07012";
  // user-specified invalid postprocess stage action
  public static final String ID_RP_POSTPROC_INVALID_ACTION                    =  "ESS-07013";
  // Delaying the processing of a queued request usually due to job concurrency or application throttling
  // limit constraint
  public static final String ID_RP_DELAYING_QUEUED_REQUEST                    = "ESS-07014";
  // Diag dump information; information starting with the phrase DBJOB:
  public static final String ID_RP_SQL_DBJOB_CLEANUP                          = "ESS-07015";

  public static final String ID_RP_PROCESS_UPDATE_EVENT                       = "ESS-07016";
  /**
   * This key has the same stem as IDEX_RP_UPDATE_EVENT_STATE (07018) but a different prefix and
   * number, so callers must use the full name to get the intended key.
   */
  public static final String ID_RP_UPDATE_EVENT_STATE                         = "ESS-07017";
  // error encountered while processing and updating of an update request event
  public static final String IDEX_RP_UPDATE_EVENT_STATE                        =  "ESS-07018";
  /**
   * The "2" variant of ID_RP_PROCESS_REQUEST_ERR. errorCode yields "07019", not "07001".
   */
  public static final String ID_RP_PROCESS_REQUEST_ERR2                       = "ESS-07019";
  public static final String ID_RP_NO_ENDPOINT                                = "ESS-07020";
  // invalid action when processing
  public static final String ID_RP_INVALID_WORK_UNIT_ACTION                   = "ESS-07021";
  /**
   * 07022 is the endpoint counterpart of the work-unit action key 07021. 07060 repeats the
   * work-unit action stem with a "2" suffix.
   */
  public static final String ID_RP_INVALID_ENDPOINT_ACTION                    = "ESS-07022";
  // timeout processing error
  public static final String ID_RP_TIMEOUT_PROCESSING_ERROR                   = "ESS-07023";
  /**
   * A single key at 07024, between the timeout processing key and the async allocation key.
   */
  public static final String ID_RP_REJECT_UPDATE_EVENT                        = "ESS-07024";
  // async allocation failure
  public static final String ID_RP_ASYNC_ALLOCATION_FAILURE                   = "ESS-07025";
  // async release failure
  public static final String ID_RP_ASYNC_RELEASE_FAILURE                      = "ESS-07026";
  // error occurred while terminating the request
  public static final String ID_RP_REQUEST_TERMINATE_ERR                      = "ESS-07027";
  //Error occurred in invoking the redeliver endpoint
  public static final String ID_RP_ENDPOINT_INVOKE_ERR                        = "ESS-07028";
  // no async allocation has been configured and no async work will be redelivered
  public static final String ID_RP_NO_ASYNC_ALLOCATION_CONFIG                 = "ESS-07029";
  // adding the work for redelivery
  public static final String ID_RP_UPDATE_REDELIVERY                          = "ESS-07030";
  // Error occurred while performing a recoverable transaction or when finalizing a recoverable
  // transaction
  public static final String ID_RP_RECOVERABLE_TXN_ERR                        = "ESS-07031";
  // General message for several job execution engine debugging information
  // provides an initial identifier that indicates the execution context and attempt of
  // a request that is attempting to request
  public static final String ID_RP_EXECUTION_ATTEMPT                          = "ESS-07032";
  // Error returned as part of the executed sql JOB
  public static final String ID_RP_ASYNC_JOB_ERROR                            = "ESS-07033";

  // Business error returned as part of the executed java job
  public static final String ID_RP_ASYNC_JOB_BIZ_ERROR                        = "ESS-07034";
  // Warning returned as part of the executed sql JOB
  public static final String ID_RP_ASYNC_JOB_WARNING                          = "ESS-07035";
  // Unrecoverable transaction request error
  public static final String ID_RP_UNRECOVERABLE_PROCESS_PHASE                = "ESS-07036";
  // substution var error
  public static final String ID_RP_SUBSTITUTION_ERROR                         = "ESS-07037";

  // initializing a job context extension extension
  public static final String ID_RP_INIT_JOB_CONTEXT_EXT_ERR                   = "ESS-07038";
  // cleaning a job context extension
  public static final String ID_RP_CLEAN_JOB_CONTEXT_EXT_ERR                  = "ESS-07039";
  // termination failure of a job context extension.
  public static final String ID_RP_TERMINATE_JOB_CONTEXT_EXT_ERR              = "ESS-07040";

  /** optional in-container Strategy Error message **/
  public static final String ID_RP_ALT_APP_ENV_ERR                            = "ESS-07041";
  /**
   * 07041–07043 follow the optional in-container heading: alternate environment, extension class
   * instantiation, and the platform request file directory.
   */
  public static final String ID_RP_EXT_CLASS_INST_ERR                         = "ESS-07042";
  public static final String ID_RP_PLATFORM_REQ_FILE_DIR_ERR                  = "ESS-07043";

  /**
   * 07044–07049 form the EJB job run: instantiate, execute, cancel, parameter validation and two
   * lookup failures.
   */
  public static final String ID_RP_EJBJOB_INSTANTIATE_FAILED_ERR              = "ESS-07044";
  public static final String ID_RP_EJBJOB_EXECUTE_FAILED_ERR                  = "ESS-07045";
  public static final String ID_RP_EJBJOB_CANCEL_FAILED_ERR                   = "ESS-07046";
  public static final String ID_RP_EJBJOB_PARAMS_VALIDATION_ERR               = "ESS-07047";
  public static final String ID_RP_EJBJOB_CSF_LOOKUP_FAILED_ERR               = "ESS-07048";
  public static final String ID_RP_EJBJOB_ESS_CONFIG_LOOKUP_FAILED_ERR        = "ESS-07049";

  /**
   * 07050 stands alone before the client processor heading.
   */
  public static final String ID_RP_REFRESH_INCOMPATS                          = "ESS-07050";
  /** Client processor **/
  public static final String ID_RP_INVALID_WORK_UNIT_ACTION2                  = "ESS-07060";

  /**
   * 07061 follows the renamed work-unit action key 07060 under the client processor heading.
   */
  public static final String ID_RP_UPDATE_WORK_SETUP_ERR                      = "ESS-07061";

  /** Oracle Spawned Job messages **/
  public static final String ID_RP_SPAWNED_JOB_INVALID_WORK_DIRECTORY         = "ESS-07200";
  /**
   * 07200–07218 make up the spawned job block, with no gaps in its numbering.
   */
  public static final String ID_RP_SPAWNED_JOB_AGENT_LAUNCH_ERROR             = "ESS-07201";
  public static final String ID_RP_SPAWNED_JOB_AGENT_OUTPUT_STREAM_ERROR      = "ESS-07202";
  public static final String ID_RP_SPAWNED_JOB_AGENT_INIT_ERROR               = "ESS-07203";
  public static final String ID_RP_SPAWNED_JOB_AGENT_STARTUP_ERROR            = "ESS-07204";
  public static final String ID_RP_SPAWNED_JOB_AGENT_TERMINATED               = "ESS-07205";
  public static final String ID_RP_SPAWNED_JOB_ERROR_WAITING_JOB_COMPLETION   = "ESS-07206";
  public static final String ID_RP_SPAWNED_JOB_INVALID_JOB_EXIT_CODE          = "ESS-07207";
  public static final String ID_RP_SPAWNED_JOB_CLEANUP_ERROR                  = "ESS-07208";
  public static final String ID_RP_SPAWNED_JOB_DOMAIN_CONFIG_DIR_RETRIEVAL_ERROR = "ESS-07209";

  /**
   * 07210 and 07211 cover shutdown hook registration and deregistration.
   */
  public static final String ID_RP_SPAWNED_JOB_SHUTDOWN_HOOK_REG_ERROR        = "ESS-07210";
  public static final String ID_RP_SPAWNED_JOB_SHUTDOWN_HOOK_DEREG_ERROR      = "ESS-07211";
  public static final String ID_RP_SPAWNED_JOB_UPDATE_PROCESSID_ERROR         = "ESS-07212";

  /**
   * 07213 and 07216 report which agent is in use; 07214, 07215 and 07217 are locating or retrieval
   * failures in between.
   */
  public static final String ID_RP_SPAWNED_JOB_USING_PERL_AGENT               = "ESS-07213";
  public static final String ID_RP_SPAWNED_JOB_LOCATING_PERL_SCRIPT_ERROR     = "ESS-07214";
  public static final String ID_RP_SPAWNED_JOB_LOCATING_PERL_ERROR            = "ESS-07215";
  public static final String ID_RP_SPAWNED_JOB_USING_JAVA_AGENT               = "ESS-07216";
  public static final String ID_RP_SPAWNED_JOB_SPAWN_CONFIG_RETRIEVAL_ERROR   = "ESS-07217";
  // cannot locate Perl to use on a web tier
  public static final String ID_RP_SPAWNED_JOB_CANNOT_LOCATE_WEBTIER_PERL     = "ESS-07218";

  /** Oracle WebService Job Agent messages **/
  public static final String ID_RP_WSJOB_INVALID_JOB_DEF                      = "ESS-07300";
  /**
   * 07300–07329 make up the web service job block. errorCode(ID_RP_WSJOB_WS_CANCEL_SOAP_FAULT)
   * returns "07318".
   */
  public static final String ID_RP_WSJOB_SUBSTITUTED_INVOKE_MESSAGE           = "ESS-07301";
  public static final String ID_RP_WSJOB_INVOKE_MESSAGE_SUBSTITUTION_ERROR    = "ESS-07302";
  public static final String ID_RP_WSJOB_WSDL_URL_SUBSTITUTION_ERROR          = "ESS-07303";
  public static final String ID_RP_WSJOB_WSDL_RETRIEVAL_ERROR                 = "ESS-07304";
  public static final String ID_RP_WSJOB_INVALID_RETRIEVED_ENDPOINT_URL       = "ESS-07305";
  public static final String ID_RP_WSJOB_INVALID_WS_SECURITY_OPTION           = "ESS-07306";
  public static final String ID_RP_WSJOB_HTTP_BASIC_CSF_KEY_NOT_CONFIGURED    = "ESS-07307";
  public static final String ID_RP_WSJOB_ASYNC_CALLBACK_URL_COMPUTE_ERROR     = "ESS-07308";
  public static final String ID_RP_WSJOB_COMPUTED_ASYNC_CALLBACK_URL          = "ESS-07309";
  /**
   * 07310 and 07311 separate a general invocation error from a SOAP fault; 07317 and 07318 do the
   * same for cancel.
   */
  public static final String ID_RP_WSJOB_WS_INVOCATION_ERROR                  = "ESS-07310";
  public static final String ID_RP_WSJOB_WS_INVOCATION_SOAP_FAULT             = "ESS-07311";
  public static final String ID_RP_WSJOB_WS_MESSAGE_ID_UPDATE_ERROR           = "ESS-07312";
  public static final String ID_RP_WSJOB_WS_MESSAGE_ID_RETRIEVE_ERROR         = "ESS-07313";
  public static final String ID_RP_WSJOB_CANCEL_OPERATION_NOT_SPECIFIED       = "ESS-07314";
  public static final String ID_RP_WSJOB_INVALID_CANCEL_MESSAGE               = "ESS-07315";
  public static final String ID_RP_WSJOB_CANCEL_MESSAGE_SUBSTITUTION_ERROR    = "ESS-07316";
  public static final String ID_RP_WSJOB_WS_CANCEL_ERROR                      = "ESS-07317";
  public static final String ID_RP_WSJOB_WS_CANCEL_SOAP_FAULT                 = "ESS-07318";
  public static final String ID_RP_WSJOB_WS_RESPONSE_PAYLOAD_RETRIEVAL_ERROR  = "ESS-07319";
  public static final String ID_RP_WSJOB_OUTPUT_CAPTURE_ERROR                 = "ESS-07320";
  public static final String ID_RP_WSJOB_OUTPUT                               = "ESS-07321";
  public static final String ID_RP_WSJOB_CSF_CREDENTIALS_LOOKUP_ERROR         = "ESS-07322";
  public static final String ID_RP_WSJOB_NO_BASE_URL_ERROR                    = "ESS-07323";
  public static final String ID_RP_WSJOB_JOB_DEFINITION_RETRIEVAL_ERROR       = "ESS-07324";
  /**
   * 07325–07328 cover callback processing.
   */
  public static final String ID_RP_WSJOB_CALLBACK_WSA_RELATESTO_RETRIEVAL_ERROR = "ESS-07325";
  public static final String ID_RP_WSJOB_CALLBACK_SERVLET_MESSAGE_PROCESSING_ERROR = "ESS-07326";
  public static final String ID_RP_WSJOB_CALLBACK_SERVICE_RESPONSE_TRANSPORT_PROCESSING_ERROR = "ESS-07327";
  public static final String ID_RP_WSJOB_CALLBACK_PROVIDER_REQUEST_PROCESSING_ERROR = "ESS-07328";
  public static final String ID_RP_WSJOB_PROGRESS_MESSAGE_NOT_SUPPORTED_ERROR = "ESS-07329";

  /*OWSM policy messages */
  public static final String ID_RP_POLICY_MANAGER_NULL_POLICY_CONTEXT = "ESS-07360";
  /**
   * 07360 and 07361 cover a null policy context and an empty application name.
   */
  public static final String ID_RP_POLICY_MANAGER_EMPTY_APP_NAME      = "ESS-07361";

  public static final String ID_RP_POLICY_MANAGER_PUBLISH_UPDATE_EVENT_ERROR = "ESS-07362";

  public static final String ID_RP_POLICY_MANAGER_REGISTER_POLICY_ASSEMBLY_ERROR = "ESS-07332";

  /**
   * 07364–07366 cover deregistering, creating and retrieving policy assemblies.
   */
  public static final String ID_RP_POLICY_MANAGER_DEREGISTER_POLICY_ASSEMBLY_ERROR = "ESS-07364";
  public static final String ID_RP_POLICY_MANAGER_CREATE_POLICY_ASSEMBLY_ERROR = "ESS-07365";

  public static final String ID_RP_POLICY_MANAGER_RETRIEVE_POLICY_ASSEMBLY_ERROR = "ESS-07366";
  public static final String ID_RP_OWSM_POLICY_SUBJECT_VERIFICATION_ERROR = "ESS-07367";

  // Client Process
  public static final String ID_CP_ATTR_PARSE_ERR                             = "ESS-07500";
  /**
   * 07500–07510 form the client process block. 07504 is the only deprecated key in it.
   */
  public static final String ID_CP_START_WORK_ERR                             = "ESS-07501";
  // trying to set request to an invalid state.
  public static final String ID_CP_SET_STATE_INVALID_ERR                      = "ESS-07502";
  // unable to convert a command api document to a command type
  public static final String ID_CP_CMD_CONVERSION_ERR                         = "ESS-07503";
  @Deprecated
  public static final String ID_CP_REQUIRED_PROP_MISSING                      = "ESS-07504";
  /**
   * 07505–07508 cover validation, check-in, unknown command type and endpoint calls. 07509 and
   * 07510 cover executing and updating commands.
   */
  public static final String ID_CP_VALIDATION_FAILED                          = "ESS-07505";
  public static final String ID_CP_WORK_CHECKIN_FAILED                        = "ESS-07506";
  public static final String ID_CP_UNKNOWN_CMDTYPE                            = "ESS-07507";
  public static final String ID_CP_CALL_ENDPOINT_ERR                          = "ESS-07508";
  // error occurred while executing a client api command
  public static final String ID_CP_EXEC_CMD_ERR                               = "ESS-07509";
  // error occurred while updating a client work unit
  public static final String ID_CP_UPDATE_CMD_ERR                             = "ESS-07510";

  // Service Processor
  public static final String ID_SP_GRP_RM_REQ_CLEAN_ERR                       = "ESS-07540";
  /**
   * 07540–07546 form the service processor group run.
   */
  public static final String ID_SP_GRP_RM_REQ_GET_ERR                         = "ESS-07541";
  public static final String ID_SP_GRP_RM_ERR                                 = "ESS-07542";
  public static final String ID_SP_GRP_RM_LOCK_ERR                            = "ESS-07543";
  public static final String ID_SP_GRP_RM_INSERT_ERR                          = "ESS-07544";
  public static final String ID_SP_GRP_RM_DELETE_ERR                          = "ESS-07545";
  public static final String ID_SP_GRP_RM_QUERY_ERR                           = "ESS-07546";

  // error inserting an essconfiguration instance
  @Deprecated
  public static final String ID_SP_GRP_ESSCONF_INSERT_ERR                       = "ESS-07547";
  // error deleting an essconfiguration instance
  @Deprecated
  public static final String ID_SP_GRP_ESSCONF_DELETE_ERR                       = "ESS-07548";
  // error updating an essconfiguration instance
  @Deprecated
  public static final String ID_SP_GRP_ESSCONF_UPDATE_ERR                       = "ESS-07549";
  // error accessing essconfiguration(s)
  @Deprecated
  public static final String ID_SP_GRP_ESSCONF_QUERY_ERR                        = "ESS-07550";
  // non-existent essconfiguration instance
  @Deprecated
  public static final String ID_SP_GRP_ESSCONF_NONEXIST                         = "ESS-07551";

  /**
   * 07552–07557 are live replacements in position for the deprecated 07547–07551 run, covering
   * insert, delete, update, query, not-existing and already-existing cases.
   */
  public static final String ID_ESSCONFIG_INSERT_ERR                          = "ESS-07552";
  public static final String ID_ESSCONFIG_DELETE_ERR                          = "ESS-07553";
  public static final String ID_ESSCONFIG_UPDATE_ERR                          = "ESS-07554";
  public static final String ID_ESSCONFIG_QUERY_ERR                           = "ESS-07555";
  public static final String ID_ESSCONFIG_NOT_EXIST                           = "ESS-07556";
  /**
   * 07557 is the exists key. Together with 07556 it forms the existence pair used by add and
   * update paths.
   */
  public static final String ID_ESSCONFIG_EXISTS                              = "ESS-07557";
  // generic conversion error for many of the api used by service processor classes
  public static final String ID_ESSCONFIG_CONVERSION_FAILED                   = "ESS-07558";
  // immutable existing property found during inserting a new essconfiguration into the base
  // application of a referenced application, i.e add using BASEAPP applicationid (*)
  public static final String ID_ESSCONFIG_IMMUTABLE_PROP_IN_BASE_APP          = "ESS-07559";
  // immutable existing property found during any of the attempt to modify an existing configuration
  public static final String ID_ESSCONFIG_IMMUTABLE_PROP                      = "ESS-07560";
  // one or more property names are reserved to ESS
  public static final String ID_ESSCONFIG_RESERVED_ESS_PROP                   = "ESS-07561";
  // all snapshot properties can only be defined in the addEssConfiguration call
  public static final String ID_ESSCONFIG_PROP_DEFINED_USE_UPDATE             = "ESS-07562";

  // workinstance manager
  public static final String ID_RTWI_INSERT_ERR                               = "ESS-07575";
  /**
   * 07575–07577 and 07581–07582 are the work-instance keys, split by the 07578–07580 RTCS keys
   * declared between them.
   */
  public static final String ID_RTWI_GET_ERR                                  = "ESS-07576";
  public static final String ID_RTWI_DELETE_ALL_ERR                           = "ESS-07577";

  /**
   * 07578 and 07579 cover listener registration and unregistration. 07580 covers notification
   * processing.
   */
  public static final String ID_RTCS_CCW_LISTENER_REG_ERR                     = "ESS-07578";
  public static final String ID_RTCS_CCW_LISTENER_UNREG_ERR                   = "ESS-07579";
  // Error processing the cluster config wallet changes
  public static final String ID_RTCS_CCW_NOTIF_PROC_ERR                       = "ESS-07580";
  // Unregister error
  public static final String ID_RTWI_DELETE_ERR                               = "ESS-07581";
  // No LCN in the CCW
  public static final String ID_RTWI_CCW_NO_LCN_ERR                           = "ESS-07582";

  //Invalid filter value on a request instance filter
  public static final String ID_SEC_FILTER_NULL_VALUE                         = "ESS-08000";
  /**
   * 08000–08003 cover security filters and permission names.
   */
  public static final String ID_SEC_FILTER_INVALID_COMPARATOR                 = "ESS-08001";
  // indicate an invalid value for the request permission name attribute
  public static final String ID_SEC_INVALID_RDPERM_NAME_VALUE                 = "ESS-08002";
  // query is using unsupported query field in the rdPerm
  public static final String ID_SEC_UNSUPPORTED_QUERY_FIELD_IN_RDPERM_NAME    = "ESS-08003";

  // error related to specifying the translation service implementation
  public static final String INVALID_TRANSLATION_SERVICE                       = "ESS-09000";
  /**
   * 09001–09003 continue the translation service run. These names have no ID_ or IDEX_ prefix.
   */
  public static final String MISSING_RESOURCE                                 = "ESS-09001";
  public static final String INVALID_IMPLEMENTATION_CLASS                     = "ESS-09002";
  public static final String FAILED_TO_CREATE_TRANSLATION_SERVICE_FACTORY     = "ESS-09003";
  // resource bundle manager incorrectly configured
  public static final String INVALID_RESOURCE_BUNDLE_MANAGER                  = "ESS-09004";
  /**
   * 09005 is the last translation key. The execution-context keys that follow start at 09400.
   */
  public static final String METADATA_TRANSLATION_MDS_ERROR                   = "ESS-09005";

  // ExecutionContextWrapper Error Messages
  // the base exception for errors relating to the exeuction context application object
  // used in job run by the service
  public static final String EXECUTIONCONTEXT_EXCEPTION                       = "ESS-09400";
  // the ESS-REQUEST payload has unknown version
  @Deprecated
  public static final String EXECUTIONCONTEXT_UNSUPPORTED_WRAPVERSION         = "ESS-09401";

  // error in evaluating compilation of recurrence
  public static final String IDEX_SCHEDULE_RECUR_COMPI_FAIL                   = "ESS-09402";
  // invalid value is encountered for minimum and maximum number of list limit
  public static final String IDEX_SCHEDULE_INVALID_LIST_LIMIT                 = "ESS-09403";
  // null value of begin date
  public static final String IDEX_SCHEDULE_NULL_BEGIN_DATE                    = "ESS-09404";
  // begin date value later than end date value
  public static final String IDEX_SCHEDULE_BEGIN_AFTER_END                    = "ESS-09405";
  // byDay values are not unique
  public static final String IDEX_SCHEDULE_BYDAY_UNIQUE                       = "ESS-09406";
  // byWeekNo with YEARLY frequency
  public static final String IDEX_SCHEDULE_BYWEEKNO_WITH_YEARLY               = "ESS-09407";
  // both byMonth and byWeekNo specified
  public static final String IDEX_SCHEDULE_BYWEEKNO_BYMONTH_CONFLICT          = "ESS-09408";

  /**
   * Returns the part of msgId after its last hyphen; for example,
   * errorCode(IDEX_SCHEDULE_BYDAY_UNIQUE) returns "09406". The result is a String, so leading
   * zeros are kept. The prefix is not compared with MSGID_PREFIX, so any hyphenated text is
   * accepted: "ABC-7" gives "7".
   */
  public static String errorCode(String msgId) {
    // Null input falls through to the final return instead of throwing, so callers get null back
    // rather than an exception.
    if (null != msgId) {
      // lastIndexOf picks the final hyphen, so "X-Y-Z" yields "Z". For every constant in this
      // class the single hyphen is at index 3, so the result would be the same as with indexOf.
      int idx = msgId.lastIndexOf("-");
      // The check fails only when there is no hyphen; "00101" then returns null, not the whole
      // string. For "ESS-00101", idx is 3 and the substring starts at 4, giving "00101". A
      // trailing hyphen produces an empty result, not null.
      if (idx >= 0)
        return msgId.substring(idx+1);
    }
    // Reached for null input and for input without a hyphen. Callers that build text from the
    // result must handle null.
    return null;
  }
}
