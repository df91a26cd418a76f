-- Runtime store schema: the tables, columns and sequence that the store's SQL
-- (oracle.as.scheduler.runtime.jdbc) uses, in the dialect the store's SQL is written in.
-- Statements are separated by a line holding only "/".
-- Column names and roles: TableInfo and the *Field enums of the Rts* classes.

CREATE SEQUENCE id_seq START WITH 1 INCREMENT BY 1 NOCACHE
/

CREATE TABLE schema_info (
  schema_name     VARCHAR2(128),
  schema_version  VARCHAR2(30),
  schema_status   VARCHAR2(30),
  banner          VARCHAR2(1000)
)
/

INSERT INTO schema_info (schema_name, schema_version, schema_status, banner)
  VALUES ('ESS_RUNTIME', '1.0.0', 'VALID', 'Runtime store schema 1.0.0')
/

CREATE TABLE request_history (
  requestid                      NUMBER(19),
  parentrequestid                NUMBER(19),
  absParentId                    NUMBER(19),
  instanceParentId               NUMBER(19),
  lastscheduleinstanceid         NUMBER(19),
  name                           VARCHAR2(1000),
  definition                     VARCHAR2(1000),
  type                           VARCHAR2(1000),
  requesttype                    INTEGER,
  deleted                        VARCHAR2(1) DEFAULT 'N',
  state                          INTEGER,
  errorType                      INTEGER,
  processPhase                   INTEGER,
  cause                          INTEGER,
  flags                          INTEGER,
  stepid                         VARCHAR2(1000),
  schedule                       VARCHAR2(1000),
  requesttrigger                 VARCHAR2(1000),
  adhocschedule                  BLOB,
  adhoctrigger                   BLOB,
  triggerstate                   BLOB,
  expiration                     TIMESTAMP,
  submission                     TIMESTAMP,
  requestedstart                 TIMESTAMP,
  requestedend                   TIMESTAMP,
  scheduled                      TIMESTAMP,
  processstart                   TIMESTAMP,
  processend                     TIMESTAMP,
  application                    VARCHAR2(1000),
  j2ee_application               VARCHAR2(1000),
  effectiveApplication           VARCHAR2(1000),
  submittingApplication          VARCHAR2(1000),
  username                       VARCHAR2(1000),
  userguid                       VARCHAR2(1000),
  submitter                      VARCHAR2(1000),
  submitterguid                  VARCHAR2(1000),
  runAsUser                      VARCHAR2(1000),
  groupname                      VARCHAR2(1000),
  processgroup                   VARCHAR2(1000),
  product                        VARCHAR2(1000),
  requestcategory                VARCHAR2(1000),
  classname                      VARCHAR2(1000),
  procedurename                  VARCHAR2(1000),
  sqljobclass                    VARCHAR2(1000),
  cmdline                        VARCHAR2(4000),
  substitutionhandlers           VARCHAR2(4000),
  locale                         VARCHAR2(1000),
  preprocess                     VARCHAR2(1000),
  postprocess                    VARCHAR2(1000),
  reprocessdelay                 INTEGER,
  priority                       INTEGER,
  retries                        INTEGER,
  retried                        INTEGER DEFAULT 0,
  executionAttempt               INTEGER DEFAULT 0,
  requestexpiration              INTEGER,
  listener                       VARCHAR2(1000),
  extensionListener              VARCHAR2(1000),
  dispatcher                     VARCHAR2(1000),
  processor                      VARCHAR2(1000),
  workassignment                 VARCHAR2(1000),
  workshift                      VARCHAR2(1000),
  async_reserved_workshift       VARCHAR2(1000),
  async_reserved_workassignment  VARCHAR2(1000),
  environmentvariables           VARCHAR2(4000),
  workdirectoryroot              VARCHAR2(1000),
  logworkdirectory               VARCHAR2(1000),
  inputworkdirectory             VARCHAR2(1000),
  outputworkdirectory            VARCHAR2(1000),
  redirectedoutputfile           VARCHAR2(1000),
  requestedprocessor             VARCHAR2(1000),
  successexitcode                VARCHAR2(1000),
  warningexitcode                VARCHAR2(1000),
  bizerrorexitcode               VARCHAR2(1000),
  incompatibility_id             VARCHAR2(1000),
  incompatibility_value          VARCHAR2(1000),
  incompatibility_requestid      NUMBER(19),
  requestHandle                  VARCHAR2(1000),
  activesubreqcnt                INTEGER DEFAULT 0,
  pausedstate                    VARCHAR2(4000),
  pausedstate_tmp                VARCHAR2(4000),
  exec_paused                    VARCHAR2(1),
  exec_resumed                   VARCHAR2(1),
  userfiledir                    VARCHAR2(1000),
  inputList                      VARCHAR2(4000),
  outputList                     VARCHAR2(4000),
  executepast                    VARCHAR2(1),
  allowMultPending               VARCHAR2(1),
  selectState                    VARCHAR2(1),
  moreSteps                      VARCHAR2(1),
  execStageState                 INTEGER,
  scheduleState                  VARCHAR2(4000),
  error_warning_message          VARCHAR2(4000),
  error_warning_time             TIMESTAMP,
  error_warning_detail           CLOB,
  executionstart                 NUMBER(19),
  executionend                   NUMBER(19),
  requesttimeout                 NUMBER(19),
  completedtime                  TIMESTAMP,
  executinginstance              VARCHAR2(1000),
  readytime                      TIMESTAMP,
  spawnExecProcessId             VARCHAR2(1000),
  spawnProcessGroupId            VARCHAR2(1000),
  jobType                        VARCHAR2(1000),
  enterprise_id                  NUMBER(19),
  partition_time                 TIMESTAMP,
  executionhost                  VARCHAR2(1000),
  externalProcessId              VARCHAR2(1000),
  parent_exec_attempt            INTEGER,
  instanceparent_exec_attempt    INTEGER DEFAULT 0,
  pausedcount                    INTEGER DEFAULT 0,
  last_subrequest_set            INTEGER,
  subrequest_set                 INTEGER,
  preprocess_status              VARCHAR2(1000),
  preprocess_message             VARCHAR2(4000),
  postprocess_status             VARCHAR2(1000),
  postprocess_message            VARCHAR2(4000),
  executable_status              VARCHAR2(1000),
  requestmode                    INTEGER,
  executionmode                  INTEGER,
  previous_processphase          INTEGER,
  previous_state                 INTEGER,
  statechangetime                TIMESTAMP,
  logicalCluster                 VARCHAR2(1000),
  externalJobType                VARCHAR2(1000),
  sqldbjobname                   VARCHAR2(1000),
  ecid                           VARCHAR2(1000),
  dmswrappedctx                  VARCHAR2(4000),
  submitter_dms_ecid             VARCHAR2(1000),
  submitter_dms_rid              VARCHAR2(1000),
  submitter_flowid               VARCHAR2(1000),
  store_version                  INTEGER,
  processing_version             INTEGER,
  flowid                         VARCHAR2(1000),
  dms_rid                        VARCHAR2(1000),
  CONSTRAINT request_history_pk PRIMARY KEY (requestid)
)
/

-- Column order matters: RuntimeBeanImpl fills this table with
-- INSERT INTO failed_execution_history (SELECT <FAILED_EXECUTION_HISTORY_FIELDS_ALL> ...)
CREATE TABLE failed_execution_history (
  requestid              NUMBER(19),
  executionAttempt       INTEGER,
  state                  INTEGER,
  errorType              INTEGER,
  cause                  INTEGER,
  scheduled              TIMESTAMP,
  processstart           TIMESTAMP,
  processend             TIMESTAMP,
  dispatcher             VARCHAR2(1000),
  processor              VARCHAR2(1000),
  workassignment         VARCHAR2(1000),
  workshift              VARCHAR2(1000),
  error_warning_message  VARCHAR2(4000),
  error_warning_time     TIMESTAMP,
  error_warning_detail   CLOB,
  partition_time         TIMESTAMP,
  pausedcount            INTEGER,
  last_subrequest_set    INTEGER,
  preprocess_status      VARCHAR2(1000),
  preprocess_message     VARCHAR2(4000),
  postprocess_status     VARCHAR2(1000),
  postprocess_message    VARCHAR2(4000),
  executable_status      VARCHAR2(1000),
  CONSTRAINT failed_execution_history_pk PRIMARY KEY (requestid, executionAttempt)
)
/

CREATE TABLE request_property (
  requestid       NUMBER(19),
  name            VARCHAR2(1000),
  scope           VARCHAR2(1000),
  datatype        VARCHAR2(100),
  value           VARCHAR2(4000),
  lobvalue        CLOB,
  lobflag         VARCHAR2(1),
  partition_time  TIMESTAMP
)
/
CREATE INDEX request_property_ix ON request_property (requestid, name)
/

CREATE TABLE parameter_stash (
  requestid       NUMBER(19),
  name            VARCHAR2(1000),
  scope           VARCHAR2(1000),
  datatype        VARCHAR2(100),
  value           VARCHAR2(4000),
  lobvalue        CLOB,
  lobflag         VARCHAR2(1),
  partition_time  TIMESTAMP,
  value_source    INTEGER,
  namespace       VARCHAR2(1000)
)
/
CREATE INDEX parameter_stash_ix ON parameter_stash (requestid, name)
/

CREATE TABLE request_constraint (
  requestid       NUMBER(19),
  name            VARCHAR2(1000),
  scope           VARCHAR2(1000),
  partition_time  TIMESTAMP
)
/

CREATE TABLE request_content (
  requestid         NUMBER(19),
  content_name      VARCHAR2(1000),
  content_category  INTEGER,
  content_type      INTEGER,
  is_imported       VARCHAR2(1),
  text_content      NCLOB,
  binary_content    BLOB,
  executionAttempt  INTEGER,
  partition_time    TIMESTAMP,
  CONSTRAINT request_content_pk PRIMARY KEY (requestid, content_name, content_category)
)
/

CREATE TABLE request_metadata (
  requestid       NUMBER(19),
  metadataId      VARCHAR2(1000),
  application     VARCHAR2(1000),
  persistedTime   TIMESTAMP,
  metadata        BLOB,
  partition_time  TIMESTAMP,
  refresh_flags   INTEGER DEFAULT 0,
  CONSTRAINT request_metadata_pk PRIMARY KEY (requestid, metadataId)
)
/

CREATE TABLE request_incompatibility (
  request_id          NUMBER(19),
  incompatibility_id  VARCHAR2(1000),
  incompat_type       VARCHAR2(100),
  value               VARCHAR2(1000),
  definition          VARCHAR2(1000),
  property            VARCHAR2(1000),
  self_incompatible   VARCHAR2(1),
  status              INTEGER,
  partition_time      TIMESTAMP
)
/
CREATE INDEX request_incompatibility_ix ON request_incompatibility (request_id)
/

CREATE TABLE incompatibility_lock (
  incompatibility_id  VARCHAR2(1000),
  incompat_type       VARCHAR2(100),
  value               VARCHAR2(1000),
  definition          VARCHAR2(1000),
  property            VARCHAR2(1000),
  groupname           VARCHAR2(1000),
  count               INTEGER DEFAULT 0,
  enterprise_id       NUMBER(19),
  CONSTRAINT incompatibility_lock_uk
    UNIQUE (incompatibility_id, value, groupname, enterprise_id)
)
/

CREATE TABLE job_incompatibility (
  requestid       NUMBER(19),
  definition      VARCHAR2(1000),
  incompat_id     VARCHAR2(1000),
  incompat_type   VARCHAR2(100),
  partition_time  TIMESTAMP,
  CONSTRAINT job_incompatibility_uk UNIQUE (requestid, definition, incompat_id)
)
/

CREATE TABLE wait_queue (
  request_id         NUMBER(19),
  definition_name    VARCHAR2(1000),
  stepid             VARCHAR2(1000),
  parent_request_id  NUMBER(19),
  execution_time     TIMESTAMP,
  priority           INTEGER,
  expiration_time    TIMESTAMP,
  on_hold            VARCHAR2(1) DEFAULT 'N',
  deferred           VARCHAR2(1) DEFAULT 'N',
  rqst_end_time      TIMESTAMP,
  application        VARCHAR2(1000),
  absParentId        NUMBER(19),
  requesttype        INTEGER,
  waittype           INTEGER,
  groupname          VARCHAR2(1000),
  processgroup       VARCHAR2(1000),
  partition_time     TIMESTAMP,
  store_version      INTEGER,
  min_version        INTEGER,
  CONSTRAINT wait_queue_pk PRIMARY KEY (request_id)
)
/

CREATE TABLE event_work (
  workid             VARCHAR2(100),
  eventtype          VARCHAR2(100),
  groupname          VARCHAR2(1000),
  processgroup       VARCHAR2(1000),
  esspriority        INTEGER,
  eventname          VARCHAR2(1000),
  application        VARCHAR2(1000),
  requestId          NUMBER(19),
  payload            BLOB,
  timetolive         INTEGER,
  enqueue_time       NUMBER(19),
  result_code        INTEGER,
  result_message     VARCHAR2(4000),
  target_server      VARCHAR2(1000),
  target_listener    INTEGER,
  current_instance   VARCHAR2(1000),
  entrytime          TIMESTAMP,
  checkout_time      TIMESTAMP,
  checkin_time       TIMESTAMP,
  status             INTEGER,
  defer_count        INTEGER DEFAULT 0,
  defer_time         TIMESTAMP,
  workstage          VARCHAR2(100),
  handlerstage       VARCHAR2(100),
  delivery_count     INTEGER DEFAULT 0,
  previous_instance  VARCHAR2(1000),
  store_version      INTEGER,
  min_version        INTEGER,
  CONSTRAINT event_work_pk PRIMARY KEY (workid)
)
/

CREATE TABLE command_work (
  workid             VARCHAR2(100),
  commandType        VARCHAR2(100),
  requestid          NUMBER(19),
  application        VARCHAR2(1000),
  groupname          VARCHAR2(1000),
  processgroup       VARCHAR2(1000),
  username           VARCHAR2(1000),
  commandBody        VARCHAR2(4000),
  entrytime          TIMESTAMP,
  esspriority        INTEGER,
  status             INTEGER,
  defer_count        INTEGER DEFAULT 0,
  defer_time         TIMESTAMP,
  current_instance   VARCHAR2(1000),
  checkout_time      TIMESTAMP,
  checkin_time       TIMESTAMP,
  workstage          VARCHAR2(100),
  previous_instance  VARCHAR2(1000),
  store_version      INTEGER,
  CONSTRAINT command_work_pk PRIMARY KEY (workid)
)
/

CREATE TABLE work_units (
  workid              VARCHAR2(100),
  worktype            VARCHAR2(100),
  workstage           VARCHAR2(100),
  requestid           NUMBER(19),
  current_instance    VARCHAR2(1000),
  processgroup        VARCHAR2(1000),
  groupname           VARCHAR2(1000),
  priority            INTEGER,
  esspriority         INTEGER,
  enqueue_time        NUMBER(19),
  application         VARCHAR2(1000),
  product             VARCHAR2(1000),
  username            VARCHAR2(1000),
  requestcategory     VARCHAR2(1000),
  definition          VARCHAR2(1000),
  requestedprocessor  VARCHAR2(1000),
  resultValue         VARCHAR2(100),
  resultMessage       VARCHAR2(4000),
  updatepayload       BLOB,
  target_server       VARCHAR2(1000),
  throttle_type       INTEGER,
  defer_count         INTEGER DEFAULT 0,
  defer_time          TIMESTAMP,
  entrytime           TIMESTAMP,
  checkout_time       TIMESTAMP,
  checkin_time        TIMESTAMP,
  status              INTEGER,
  previous_instance   VARCHAR2(1000),
  executionAttempt    INTEGER,
  enterprise_id       NUMBER(19),
  logicalCluster      VARCHAR2(1000),
  store_version       INTEGER,
  min_version         INTEGER,
  CONSTRAINT work_units_pk PRIMARY KEY (workid)
)
/

CREATE TABLE ess_coord (
  instance_id       VARCHAR2(1000),
  groupname         VARCHAR2(1000),
  processgroup      VARCHAR2(1000),
  servername        VARCHAR2(1000),
  last_checkin      TIMESTAMP,
  wsdl_url          VARCHAR2(4000),
  domainName        VARCHAR2(1000),
  clusterName       VARCHAR2(1000),
  hostName          VARCHAR2(1000),
  processor_state   INTEGER,
  dispatcher_state  INTEGER,
  CONSTRAINT ess_coord_uk UNIQUE (instance_id, groupname)
)
/

CREATE TABLE ess_app_registration (
  instance_id           VARCHAR2(1000),
  groupname             VARCHAR2(1000),
  processgroup          VARCHAR2(1000),
  servername            VARCHAR2(1000),
  application           VARCHAR2(1000),
  j2ee_application      VARCHAR2(1000),
  j2ee_appversion       VARCHAR2(1000),
  prev_j2ee_appversion  VARCHAR2(1000),
  policycontext_id      VARCHAR2(1000),
  active                VARCHAR2(1),
  deployed              VARCHAR2(1),
  date_deployed         TIMESTAMP,
  date_undeployed       TIMESTAMP,
  last_activated        TIMESTAMP,
  last_deactivated      TIMESTAMP
)
/

CREATE TABLE ess_app_configs (
  groupname      VARCHAR2(1000),
  processgroup   VARCHAR2(1000),
  application    VARCHAR2(1000),
  config         NCLOB,
  customization  NCLOB,
  update_count   NUMBER(19) DEFAULT 0,
  CONSTRAINT ess_app_configs_uk UNIQUE (groupname, processgroup, application)
)
/

CREATE TABLE configured_bindings (
  groupname       VARCHAR2(1000),
  processgroup    VARCHAR2(1000),
  instance_id     VARCHAR2(1000),
  workassignment  VARCHAR2(1000),
  isexclusive     VARCHAR2(1),
  specialization  BLOB,
  isenabled       VARCHAR2(1),
  CONSTRAINT configured_bindings_uk
    UNIQUE (groupname, processgroup, instance_id, workassignment)
)
/

CREATE TABLE operative_bindings (
  groupname       VARCHAR2(1000),
  processgroup    VARCHAR2(1000),
  instance_id     VARCHAR2(1000),
  workassignment  VARCHAR2(1000),
  isexclusive     VARCHAR2(1),
  isactive        VARCHAR2(1),
  workshift       VARCHAR2(1000),
  expires         TIMESTAMP,
  selector        VARCHAR2(4000)
)
/

CREATE TABLE async_allocations (
  groupname        VARCHAR2(1000),
  workassignment   VARCHAR2(1000),
  plsql_alloc      INTEGER DEFAULT 0,
  asyncjava_alloc  INTEGER DEFAULT 0,
  CONSTRAINT async_allocations_pk PRIMARY KEY (groupname, workassignment)
)
/

CREATE TABLE async_limits (
  groupname        VARCHAR2(1000),
  workshift        VARCHAR2(1000),
  plsql_limit      INTEGER,
  asyncjava_limit  INTEGER,
  CONSTRAINT async_limits_pk PRIMARY KEY (groupname, workshift)
)
/

CREATE TABLE meta_change_notifs (
  changedId     VARCHAR2(1000),
  changeType    INTEGER,
  application   VARCHAR2(1000),
  groupname     VARCHAR2(1000),
  processgroup  VARCHAR2(1000),
  timeadded     TIMESTAMP,
  CONSTRAINT meta_change_notifs_uk
    UNIQUE (changedId, changeType, application, groupname)
)
/

CREATE TABLE event_filter (
  eventName       VARCHAR2(1000),
  requestID       NUMBER(19),
  application     VARCHAR2(1000),
  type            VARCHAR2(100),
  triggerEnd      TIMESTAMP,
  partition_time  TIMESTAMP,
  CONSTRAINT event_filter_uk UNIQUE (eventName, requestID)
)
/

CREATE TABLE ess_ws_async_info (
  ws_message_id   VARCHAR2(1000),
  ws_relates_to   VARCHAR2(1000),
  requestid       NUMBER(19),
  ws_reply_to     VARCHAR2(4000),
  id_processed    INTEGER DEFAULT 0,
  ws_addr_ns      VARCHAR2(1000),
  groupname       VARCHAR2(1000),
  partition_time  TIMESTAMP
)
/

CREATE TABLE request_cp (
  requestid       NUMBER(19),
  partition_time  TIMESTAMP
)
/

CREATE TABLE recovery_delete (
  processgroup  VARCHAR2(1000),
  groupname     VARCHAR2(1000),
  action        INTEGER
)
/

-- Only deleted from by the store (per request).
CREATE TABLE request_attribute (
  requestid  NUMBER(19)
)
/

CREATE TABLE request_sec_principal (
  requestid  NUMBER(19)
)
/

CREATE GLOBAL TEMPORARY TABLE ess_temp_reqid (
  requestid  NUMBER(19)
) ON COMMIT DELETE ROWS
/
