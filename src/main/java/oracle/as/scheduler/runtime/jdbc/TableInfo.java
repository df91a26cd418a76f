/*
 * Defines the column layout of five scheduler runtime tables as enums, one constant per column, so
 * that SQL-building code can refer to columns by constant rather than by literal name. Each
 * constant builds a TableField from its column name, its SqlAccessType, a data mapper and an
 * optional default ESS value, and keeps it for the constant's lifetime. Shorter constructors fill
 * in EssDbMappers.Simple_MAPPER and a null default before delegating to the full constructor.
 * Every enum exposes the same accessors: the plain column name, an alias-qualified column name
 * built by SqlUtil.alias, the TableField and its SqlColumn. Only RequestHistoryField also records
 * whether a column is a LOB.
 */
package oracle.as.scheduler.runtime.jdbc;

import oracle.as.scheduler.runtime.jdbc.mappers.EssDbMappers;
import oracle.as.scheduler.runtime.jdbc.mappers.EssRtsDataMapper;
import oracle.as.scheduler.runtime.jdbc.sql.SqlAccessType;
import oracle.as.scheduler.runtime.jdbc.sql.SqlColumn;
import oracle.as.scheduler.runtime.jdbc.sql.SqlUtil;

/**
 * Field definitions for the scheduler runtime tables.
 * <p>
 * Each field is backed by a TableField, which defines both
 * <ol>
 * <li> the JDBC type and
 * <li> the mapper between ESS field values and the JDBC field values.
 * </ol>
 */
public class TableInfo
{
    /**
     * Definition for the REQUEST_HISTORY table.
     */
    public enum RequestHistoryField
    {
        /**
         * Constants given only a column name and an access type go through the two-argument
         * constructor, so they get Simple_MAPPER, no default ESS value and a LOB flag of false.
         */
        RequestId (   "requestid"                   , SqlAccessType.Long) ,
        ParentId  (   "parentrequestid"             , SqlAccessType.Long) ,
        AbsoluteParentId (   "absParentId"                   , SqlAccessType.Long) ,
        InstanceParentId(   "instanceParentId"                   , SqlAccessType.Long) ,
        LastScheduleInstanceId (   "lastscheduleinstanceid"                   , SqlAccessType.Long) ,
        Name      (   "name"                        , SqlAccessType.String ) ,
        /**
         * MetadataObjectId_MAPPER sits between the ESS value and the String column; the trailing
         * false selects the four-argument constructor, which passes a null default and marks the
         * column as not a LOB.
         */
        DefinitionMetaId(   "definition"                  , SqlAccessType.String,  EssDbMappers.MetadataObjectId_MAPPER,  false ) ,
        ExecType   (   "type"                        , SqlAccessType.String) ,
        /**
         * RequestType is stored as an Int column and converted through its own mapper, which is
         * how the ESS-side value reaches the database in place of a raw number.
         */
        RequestType(   "requesttype"                  , SqlAccessType.Int,     EssDbMappers.RequestType_MAPPER, false  ) ,
        /**
         * Five arguments select the full constructor, so the middle false is autoboxed to
         * Boolean.FALSE as the default ESS value and the last false is the LOB flag. The default
         * is therefore the same as the one ExecPaused gives explicitly.
         */
        Deleted      (   "deleted"                       , SqlAccessType.String,  EssDbMappers.YNBoolean_MAPPER,   false,  false ) ,
        /**
         * State, ErrorType, ProcessPhase, Cause and Flags are all Int columns, each with its own
         * mapper.
         */
        State      (   "state"                       , SqlAccessType.Int,     EssDbMappers.State_MAPPER,        false ) ,
        ErrorType  (   "errorType"                   , SqlAccessType.Int,     EssDbMappers.ErrorType_MAPPER,    false ) ,
        ProcessPhase   (   "processPhase"                , SqlAccessType.Int,     EssDbMappers.ProcessPhase_MAPPER, false ) ,
        Cause      (   "cause"                       , SqlAccessType.Int,     EssDbMappers.Cause_MAPPER,        false ) ,
        Flags      (   "flags"                       , SqlAccessType.Int,     EssDbMappers.RequestFlag_MAPPER, false ) ,
        
        /**
         * StepID is a plain String column with the Simple_MAPPER defaults.
         */
        StepID                       ("stepid"                          , SqlAccessType.String) ,

        /**
         * Schedule and trigger references share the metadata-id mapper used by DefinitionMetaId,
         * so all three columns hold the same kind of stored value.
         */
        ScheduleMetaId   (   "schedule"                    , SqlAccessType.String,   EssDbMappers.MetadataObjectId_MAPPER,  false ) ,
        TriggerMetaId    (   "requesttrigger"              , SqlAccessType.String,   EssDbMappers.MetadataObjectId_MAPPER,  false ) ,

        // note that two ad-hoc (non-meta) fields are stored in LOBS
        AdhocScheduleDoc (   "adhocschedule"               , SqlAccessType.Bytes,    EssDbMappers.Document_Bytes_MAPPER,   true ) ,
        /**
         * A true last argument makes isLob() return true for this constant, and these document
         * columns use the Bytes access type with Document_Bytes_MAPPER rather than a String
         * column.
         */
        AdhocTriggerDoc  (   "adhoctrigger"                , SqlAccessType.Bytes,    EssDbMappers.Document_Bytes_MAPPER,   true ) ,
        
        // note that TriggerStateDoc is stored in LOBS
        TriggerStateDoc  (   "triggerstate"                , SqlAccessType.Bytes,    EssDbMappers.Document_Bytes_MAPPER,   true ) ,
        
        /**
         * Each Timestamp column in these enums pairs SqlAccessType.Timestamp with
         * Calendar_Timestamp_MAPPER, so every time column goes through the same mapper.
         */
        ExpirationTime      (   "expiration"                   , SqlAccessType.Timestamp,EssDbMappers.Calendar_Timestamp_MAPPER,  false ) ,
        
        SubmissionTime      (   "submission"                   , SqlAccessType.Timestamp,EssDbMappers.Calendar_Timestamp_MAPPER,  false ) ,
        RequestedStartTime   (   "requestedstart"               , SqlAccessType.Timestamp,EssDbMappers.Calendar_Timestamp_MAPPER,  false ) ,
        RequestedEndTime    (   "requestedend"                 , SqlAccessType.Timestamp,EssDbMappers.Calendar_Timestamp_MAPPER,  false ) ,
        ScheduledExecTime       (   "scheduled"                    , SqlAccessType.Timestamp,EssDbMappers.Calendar_Timestamp_MAPPER,  false ) ,
        ProcessStartTime      (   "processstart"                 , SqlAccessType.Timestamp,EssDbMappers.Calendar_Timestamp_MAPPER,  false ) ,
        ProcessEndTime       (   "processend"                   , SqlAccessType.Timestamp,EssDbMappers.Calendar_Timestamp_MAPPER,  false ) ,
    
        /**
         * The enum names differ from the column names here (DeployedApplication maps to
         * "j2ee_application"), so SQL must be built from dbField() and not from name().
         */
        Application     (   "application"                     , SqlAccessType.String ) ,
        DeployedApplication(   "j2ee_application"                     , SqlAccessType.String ) ,
        EffectiveApplication (   "effectiveApplication"                     , SqlAccessType.String ) ,
        SubmittingApplication(   "submittingApplication"                     , SqlAccessType.String ) ,

        UserName      (   "username"                     , SqlAccessType.String ) ,
        UserGuid      (   "userguid"                     , SqlAccessType.String ) ,
        Submitter     (   "submitter"                    , SqlAccessType.String ) ,
        SubmitterGuid(   "submitterguid"               , SqlAccessType.String ) ,
        RunAsUser     (   "runAsUser"                    , SqlAccessType.String ) ,

        /**
         * IsolationGroup is stored in the "groupname" column, the same column name
         * AppRegistrationField.IsolationGroup uses.
         */
        IsolationGroup(    "groupname"                    , SqlAccessType.String ) ,
        ProcessGroup(      "processgroup"                 , SqlAccessType.String ) ,

        Product       (   "product"                      , SqlAccessType.String ) ,
        RequestCategory(   "requestcategory"             , SqlAccessType.String ) ,
        ClassName     (   "classname"                    , SqlAccessType.String ) ,
        
        ProcedureName     (   "procedurename"                    , SqlAccessType.String ) ,
        
        SqlJobClass   (   "sqljobclass"                , SqlAccessType.String ) ,
        
        CommandLine   (   "cmdline"                        , SqlAccessType.String ) ,
        SubstitutionHandlers(   "substitutionhandlers"   , SqlAccessType.String ) ,
        Locale        (   "locale"                       , SqlAccessType.String ) ,
        PreProcessHandler(   "preprocess"                , SqlAccessType.String ) ,
        PostProcessHandler(   "postprocess"              , SqlAccessType.String ) ,
        
        ReprocessDelay   (   "reprocessdelay"          , SqlAccessType.Int) ,
        Priority         (   "priority"        , SqlAccessType.Int) ,
        Retries          (   "retries"         , SqlAccessType.Int) ,
        Retried          (   "retried"         , SqlAccessType.Int) ,
        ExecutionAttempt( "executionAttempt", SqlAccessType.Int),

        RequestExpiration(   "requestexpiration"         , SqlAccessType.Int) ,
        
        RequestListener  (   "listener"                , SqlAccessType.String ) ,
        ExtensionListener(   "extensionListener"             , SqlAccessType.String ) ,
        
        // note that DispatcherInstance is instance_id for the dispatcher
        DispatcherInstance(   "dispatcher"                 , SqlAccessType.String ) ,
        /**
         * ProcessorInstance is a plain String column holding the processor side of the instance
         * pair begun by DispatcherInstance.
         */
        ProcessorInstance (   "processor"                  , SqlAccessType.String ) ,
        
        WorkAssignment    (   "workassignment"              , SqlAccessType.String,    EssDbMappers.MetadataObjectId_MAPPER,  false ) ,
        Workshift         (   "workshift"                   , SqlAccessType.String,    EssDbMappers.MetadataObjectId_MAPPER,  false ) ,
        /**
         * The throttle columns carry an "async_reserved_" prefix in the database but are mapped
         * exactly like Workshift and WorkAssignment above.
         */
        ThrottleWorkshift (   "async_reserved_workshift"        , SqlAccessType.String,    EssDbMappers.MetadataObjectId_MAPPER,  false ) ,
        ThrottleWorkAssignment( "async_reserved_workassignment"  , SqlAccessType.String,    EssDbMappers.MetadataObjectId_MAPPER,  false ) ,
        
        EnvironmentVariables(   "environmentvariables"   , SqlAccessType.String ) ,
        
        WorkDirRoot          (   "workdirectoryroot"    , SqlAccessType.String ) ,
        LogWorkDir           (   "logworkdirectory"     , SqlAccessType.String ) ,
        InputWorkDir         (   "inputworkdirectory"   , SqlAccessType.String ) ,
        OutputWorkDir        (   "outputworkdirectory"  , SqlAccessType.String ) ,
        RedirectedOutputFile (   "redirectedoutputfile" , SqlAccessType.String ) ,
        
        RequestedProcessor   (   "requestedprocessor"   , SqlAccessType.String ) ,

        /**
         * Exit codes are kept as String columns, not Int, with the Simple_MAPPER defaults.
         */
        SuccessExitCode      (   "successexitcode"       , SqlAccessType.String ) ,
        WarningExitCode      (   "warningexitcode"       , SqlAccessType.String ) ,
        BizErrorExitCode     (   "bizerrorexitcode"   , SqlAccessType.String ) ,

        BlockedIncompatId    (   "incompatibility_id"       , SqlAccessType.String ) ,
        /**
         * Of the three incompatibility columns only the value column passes through a custom
         * mapper; the id is a plain String and the request id a plain Long.
         */
        BlockedIncompatValue (   "incompatibility_value", SqlAccessType.String,   EssDbMappers.IncompatibilityValue_MAPPER,  false ) ,
        BlockedIncompatRequestId (   "incompatibility_requestid"       , SqlAccessType.Long ) ,

        RequestHandle        (   "requestHandle"        , SqlAccessType.String ) ,
        
        /**
         * ActiveSubrequestCnt is an Int column with no mapper and no default.
         */
        ActiveSubrequestCnt  (   "activesubreqcnt" , SqlAccessType.Int) ,
        PausedState          (   "pausedstate" , SqlAccessType.String) ,
        PausedStateTemp      (   "pausedstate_tmp" , SqlAccessType.String) ,

        /**
         * ExecPaused and ExecResumed give Boolean.FALSE as the default ESS value, which TableField
         * receives next to the Y/N mapper.
         */
        ExecPaused(  "exec_paused", SqlAccessType.String, EssDbMappers.YNBoolean_MAPPER,     Boolean.FALSE, false ),
        ExecResumed(  "exec_resumed", SqlAccessType.String, EssDbMappers.YNBoolean_MAPPER,     Boolean.FALSE, false ),
        
        UserFileDir           (   "userfiledir"    , SqlAccessType.String ) ,
        InputList             (   "inputList"      , SqlAccessType.String ) ,
        OutputList            (   "outputList"     , SqlAccessType.String ) ,
        
        /**
         * These four Y/N flags default to Boolean.TRUE, in contrast with ExecPaused and
         * ExecResumed just above.
         */
        ExecutePast           ("executepast",   SqlAccessType.String, EssDbMappers.YNBoolean_MAPPER,  Boolean.TRUE, false   ) ,
        AllowMultPending ("allowMultPending" ,   SqlAccessType.String, EssDbMappers.YNBoolean_MAPPER,  Boolean.TRUE, false   ) ,
        SelectState           ("selectState",   SqlAccessType.String, EssDbMappers.YNBoolean_MAPPER,  Boolean.TRUE, false   ),
        MoreSteps             ("moreSteps",     SqlAccessType.String, EssDbMappers.YNBoolean_MAPPER,  Boolean.TRUE, false   ),
        /**
         * ExecStageState reuses State_MAPPER, so it holds values of the same kind as State.
         */
        ExecStageState        ("execStageState",SqlAccessType.Int,    EssDbMappers.State_MAPPER,      false     ),
        ScheduleState         ("scheduleState", SqlAccessType.String, EssDbMappers.ScheduleState_MAPPER, false),

        /**
         * ErrorWarningMessage uses ErrorWarningMessage_MAPPER, which is also applied to
         * PreProcessMessage and PostProcessMessage.
         */
        ErrorWarningMessage   ("error_warning_message", SqlAccessType.String, EssDbMappers.ErrorWarningMessage_MAPPER,  false) ,
        ErrorWarningTime      ("error_warning_time",    SqlAccessType.Timestamp, EssDbMappers.Calendar_Timestamp_MAPPER,false) ,
        /**
         * This three-argument form keeps Simple_MAPPER and a null default but sets the LOB flag to
         * true, so isLob() is true here even though the access type is String.
         */
        ErrorWarningDetail("error_warning_detail", SqlAccessType.String, true ),

        /**
         * The execution start and end times and the timeout are Long columns with Simple_MAPPER,
         * not Timestamp columns, so no calendar conversion is applied to them.
         */
        ExecutionStartTime   ("executionstart"         , SqlAccessType.Long) ,
        ExecutionEndTime     ("executionend"          , SqlAccessType.Long) ,
        AsyncRequestTimeout("requesttimeout", SqlAccessType.Long),
        CompletedTime     (   "completedtime"     , SqlAccessType.Timestamp,EssDbMappers.Calendar_Timestamp_MAPPER,  false ),
        ExecutingInstance (   "executinginstance", SqlAccessType.String),
        ReadyTime         (   "readytime",         SqlAccessType.Timestamp,EssDbMappers.Calendar_Timestamp_MAPPER,  false ),
        SpawnExecProcessId(   "spawnExecProcessId", SqlAccessType.String),
        SpawnProcessGroupId(   "spawnProcessGroupId", SqlAccessType.String),
        JobTypeMetaId     (   "jobType", SqlAccessType.String, EssDbMappers.MetadataObjectId_MAPPER, false),
        EnterpriseId      (   "enterprise_id", SqlAccessType.Long),
        /**
         * PartitionTime also appears in RequestPropertyField, ParameterStashField and
         * RequestConstraintField under the same column name.
         */
        PartitionTime         ("partition_time",        SqlAccessType.Timestamp, EssDbMappers.Calendar_Timestamp_MAPPER, false) ,
        ExecutionHost         ("executionhost",         SqlAccessType.String),
        ExternalId            ("externalProcessId",     SqlAccessType.String)  ,
        /**
         * ParentExecAttempt and InstanceParentExecAttempt are plain Int columns.
         */
        ParentExecAttempt     ("parent_exec_attempt",   SqlAccessType.Int)  ,
        InstanceParentExecAttempt("instanceparent_exec_attempt",   SqlAccessType.Int)  ,
        PausedCount           ("pausedcount",           SqlAccessType.Int)  ,
        LastSubrequestSet     ("last_subrequest_set",   SqlAccessType.Int)  ,
        SubrequestSet         ("subrequest_set",        SqlAccessType.Int)  ,

        PreProcessStatus      ("preprocess_status",     SqlAccessType.String) ,
        PreProcessMessage     ("preprocess_message",    SqlAccessType.String, EssDbMappers.ErrorWarningMessage_MAPPER,  false) ,
        PostProcessStatus     ("postprocess_status",    SqlAccessType.String) ,
        PostProcessMessage    ("postprocess_message",   SqlAccessType.String, EssDbMappers.ErrorWarningMessage_MAPPER,  false) ,
        ExecutableStatus    (   "executable_status",      SqlAccessType.String),
        /**
         * RequestMode and ExecutionMode are Int columns, each converted through a mapper of its
         * own.
         */
        RequestMode         ("requestmode",             SqlAccessType.Int, EssDbMappers.RequestMode_MAPPER, false),
        ExecutionMode       ("executionmode",             SqlAccessType.Int, EssDbMappers.ExecutionMode_MAPPER, false),
        /**
         * The previous-phase and previous-state columns reuse ProcessPhase_MAPPER and
         * State_MAPPER.
         */
        PreviousProcessPhase( "previous_processphase",  SqlAccessType.Int, EssDbMappers.ProcessPhase_MAPPER, false),
        PreviousState       ("previous_state",          SqlAccessType.Int, EssDbMappers.State_MAPPER, false),        
        StateChangeTime      (   "statechangetime"        , SqlAccessType.Timestamp,EssDbMappers.Calendar_Timestamp_MAPPER,  false ),
        LogicalClusterName ("logicalCluster", SqlAccessType.String),
        ExternalJobType    ("externalJobType", SqlAccessType.String),
        SqlDbJobName       ("sqldbjobname", SqlAccessType.String),
        DmsECID            ("ecid", SqlAccessType.String),
        DmsWrappedCtx       ("dmswrappedctx", SqlAccessType.String),
        SubmitterDmsECID   ("submitter_dms_ecid", SqlAccessType.String),
        SubmitterDmsRID    ("submitter_dms_rid", SqlAccessType.String),
        SubmitterFlowId    ("submitter_flowid", SqlAccessType.String),
        /**
         * StoreVersion and ProcessingVersion are plain Int columns with no mapper.
         */
        StoreVersion       ("store_version", SqlAccessType.Int),
        ProcessingVersion  ("processing_version", SqlAccessType.Int),
        FlowId             ("flowid", SqlAccessType.String),
        /**
         * The semicolon after the last constant ends the list, so a new column must be added
         * before it with a comma.
         */
        DmsRID             ("dms_rid", SqlAccessType.String);
            
        
        /**
         * Assigned only in the full constructor and never replaced; every accessor below reads
         * through it.
         */
        private TableField m_tableField;
        /**
         * Read only by isLob(); it is false for every constant except the four built with a true
         * LOB argument.
         */
        private boolean m_isLob;
        
        /**
         * Supplies Simple_MAPPER and false, so a column declared this way is a non-LOB with no
         * default ESS value.
         */
        private RequestHistoryField(
            final String  dbField,
            final SqlAccessType  sqlAccessType)
        {
            this(dbField,sqlAccessType,EssDbMappers.Simple_MAPPER,false);
        }
        
        /**
         * Used only by ErrorWarningDetail; it keeps Simple_MAPPER and a null default while setting
         * the LOB flag.
         */
        private RequestHistoryField(
            final String          dbField,
            final SqlAccessType   sqlAccessType,
            final boolean         isLob)
        {
            this(dbField,sqlAccessType,EssDbMappers.Simple_MAPPER, null, isLob);
        }
        /**
         * Adds a null default ESS value, which is how mapped columns such as State end up with no
         * default.
         */
        private RequestHistoryField(
            final String          dbField,
            final SqlAccessType   sqlAccessType,
            final EssRtsDataMapper       dataMapper,
            final boolean         isLob)
        {
            this(dbField,sqlAccessType,dataMapper,null,isLob);
        }
                
        /**
         * Every other constructor ends here, so this is the single place where the TableField is
         * built and the LOB flag is stored.
         */
        private RequestHistoryField(
             final String          dbField,
             final SqlAccessType   sqlAccessType,
             final EssRtsDataMapper       dataMapper,
             final Object          defaultEssValue,
             final boolean         isLob)
         {
             m_tableField = new TableField(dbField,sqlAccessType,dataMapper, defaultEssValue);
             m_isLob = isLob;
         }
        
        /**
         * Returns the column name kept by the TableField, e.g. "parentrequestid" for ParentId.
         */
        public String dbField()
        {
         return m_tableField.getFieldName();
        }
        /**
         * Passes the caller's alias and this column's name to SqlUtil.alias, for use in joined
         * queries that qualify columns by table alias.
         */
        public String aliasedDbField(String alias)
        {
         return SqlUtil.alias(alias, dbField());
        }
        /**
         * The returned TableField holds the mapper and the default value used when converting
         * between ESS values and JDBC values.
         */
        public TableField getTableField()
        {
         return m_tableField;
        }
        /**
         * Delegates to the TableField, so the SqlColumn reflects the same name and access type
         * given to the constructor.
         */
        public SqlColumn getSqlColumn()
        {
           return m_tableField.getSqlColumn();
        }
        /**
         * True only for AdhocScheduleDoc, AdhocTriggerDoc, TriggerStateDoc and ErrorWarningDetail.
         */
        public boolean isLob()
        {
         return m_isLob;
        }
    }


    /**
     * Definition for the REQUEST_PROPERTIES table, 8 fields
     */
    public enum RequestPropertyField
    {
        /**
         * Unlike RequestHistoryField this enum has no LOB flag; large values go to the separate
         * LobValue column, and LobFlag records the choice.
         */
        RequestId       (   "requestid"      , SqlAccessType.Long) ,
        Name            (   "name"           , SqlAccessType.String) ,
        Scope           (   "scope"          , SqlAccessType.String) ,
        Datatype        (   "datatype"       , SqlAccessType.String) ,
        Value           (   "value"          , SqlAccessType.String) ,
        LobValue        (   "lobvalue"       , SqlAccessType.String) ,
        /**
         * LobFlag is a Y/N String column whose default ESS value is Boolean.FALSE.
         */
        LobFlag         (   "lobflag"        , SqlAccessType.String, EssDbMappers.YNBoolean_MAPPER,     Boolean.FALSE ) ,
        /**
         * The null default is passed explicitly because this enum has no three-argument
         * constructor.
         */
        PartitionTime   (   "partition_time" , SqlAccessType.Timestamp,EssDbMappers.Calendar_Timestamp_MAPPER,null ) ;
    
        /**
         * Set once in the constructor; all four accessors read it.
         */
        private TableField m_tableField;
         
        /**
         * Gives Simple_MAPPER and a null default, which suits every column here except LobFlag and
         * PartitionTime.
         */
        private RequestPropertyField(
            final String dbField,
            final SqlAccessType  sqlAccessType)
        {
         this(dbField,sqlAccessType,EssDbMappers.Simple_MAPPER, null);
        }
        
        /**
         * Builds the TableField from all four values; this is the only constructor that assigns
         * it.
         */
        private RequestPropertyField(
                final String          dbField,
                final SqlAccessType   sqlAccessType,
                final EssRtsDataMapper       dataMapper,
                final Object          defaultEssValue)
        {
            m_tableField = new TableField(dbField,sqlAccessType,dataMapper, defaultEssValue);
        }
       
        /**
         * Returns the plain column name, e.g. "lobvalue" for LobValue.
         */
        public String dbField()
        {
         return m_tableField.getFieldName();
        }
        
        /**
         * Qualifies the column name with the alias through SqlUtil.alias.
         */
        public String aliasedDbField(String alias)
        {
         return SqlUtil.alias(alias, dbField());
        }
        
        /**
         * Gives access to the mapper and default value of the column.
         */
        public TableField getTableField()
        {
         return m_tableField;
        }
         
        /**
         * Delegates to the TableField for its SqlColumn.
         */
        public SqlColumn getSqlColumn()
        {
           return m_tableField.getSqlColumn();
        }

   }

    /**
     * Definition for the PARAMETER_STASH table, 10 fields
     */
    public enum ParameterStashField
        {
            /**
             * The first eight columns match RequestPropertyField one for one; Namespace and
             * ValueSource are the only additions.
             */
            RequestId       (   "requestid"      , SqlAccessType.Long) ,
            Name            (   "name"           , SqlAccessType.String) ,
            Scope           (   "scope"          , SqlAccessType.String) ,
            Datatype        (   "datatype"       , SqlAccessType.String) ,
            Value           (   "value"          , SqlAccessType.String) ,
            LobValue        (   "lobvalue"       , SqlAccessType.String) ,
            LobFlag         (   "lobflag"        , SqlAccessType.String, EssDbMappers.YNBoolean_MAPPER,     Boolean.FALSE ) ,
            PartitionTime   (   "partition_time" , SqlAccessType.Timestamp,EssDbMappers.Calendar_Timestamp_MAPPER,null ),
            Namespace       (   "namespace"  ,     SqlAccessType.String) ,
            /**
             * ValueSource is an Int column with Simple_MAPPER and no default.
             */
            ValueSource     ("value_source", SqlAccessType.Int);
            
        
            /**
             * Set once in the constructor and read by every accessor.
             */
            private TableField m_tableField;
             
            /**
             * Fills in Simple_MAPPER and a null default before delegating.
             */
            private ParameterStashField(
                final String dbField,
                final SqlAccessType  sqlAccessType)
            {
             this(dbField,sqlAccessType,EssDbMappers.Simple_MAPPER, null);
            }
            
            /**
             * The only constructor that creates the TableField.
             */
            private ParameterStashField(
                    final String          dbField,
                    final SqlAccessType   sqlAccessType,
                    final EssRtsDataMapper       dataMapper,
                    final Object          defaultEssValue)
            {
                m_tableField = new TableField(dbField,sqlAccessType,dataMapper, defaultEssValue);
            }
           
            /**
             * Returns the stored column name, e.g. "namespace" for Namespace.
             */
            public String dbField()
            {
             return m_tableField.getFieldName();
            }
            
            /**
             * Combines the alias and the column name through SqlUtil.alias.
             */
            public String aliasedDbField(String alias)
            {
             return SqlUtil.alias(alias, dbField());
            }
            
            /**
             * Gives access to the column's mapper and default value.
             */
            public TableField getTableField()
            {
             return m_tableField;
            }
             
            /**
             * Delegates to the TableField for its SqlColumn.
             */
            public SqlColumn getSqlColumn()
            {
               return m_tableField.getSqlColumn();
            }

       }

    /**
     * Definition for the REQUEST_CONSTRAINTS table.
     */
    public enum RequestConstraintField
    {
         /**
          * Four columns, all but PartitionTime declared through the two-argument constructor.
          */
         RequestId (   "requestid"      , SqlAccessType.Long) ,
         Name      (   "name"                , SqlAccessType.String) ,
         Scope     (   "scope"          , SqlAccessType.String) ,
         PartitionTime   (   "partition_time" , SqlAccessType.Timestamp,EssDbMappers.Calendar_Timestamp_MAPPER,null ) ;
     
        /**
         * Set once in the constructor and read by every accessor.
         */
        private TableField m_tableField;
         
        /**
         * Supplies Simple_MAPPER and a null default.
         */
        private RequestConstraintField(
            final String dbField,
            final SqlAccessType  sqlAccessType)
        {
         this(dbField,sqlAccessType,EssDbMappers.Simple_MAPPER, null);
        }
        
        /**
         * The only constructor that creates the TableField.
         */
        private RequestConstraintField(
                final String          dbField,
                final SqlAccessType   sqlAccessType,
                final EssRtsDataMapper       dataMapper,
                final Object          defaultEssValue)
        {
            m_tableField = new TableField(dbField,sqlAccessType,dataMapper, defaultEssValue);
        }
       
        /**
         * Returns the stored column name, e.g. "scope" for Scope.
         */
        public String dbField()
        {
         return m_tableField.getFieldName();
        }
        
        /**
         * Combines the alias and the column name through SqlUtil.alias.
         */
        public String aliasedDbField(String alias)
        {
         return SqlUtil.alias(alias, dbField());
        }
        
        /**
         * Gives access to the column's mapper and default value.
         */
        public TableField getTableField()
        {
         return m_tableField;
        }
         
        /**
         * Delegates to the TableField for its SqlColumn.
         */
        public SqlColumn getSqlColumn()
        {
           return m_tableField.getSqlColumn();
        }
   }
    
    /**
     * Definition for the APP_REGISTRATIONS table, 15 fields
     */
    public enum AppRegistrationField
    {
       /**
        * Here instance_id is the key column, and the same "groupname" and "processgroup" column
        * names appear as in RequestHistoryField.
        */
       InstanceId          (  "instance_id"         , SqlAccessType.String) ,
       IsolationGroup         (  "groupname"           , SqlAccessType.String) ,
       ProcessGroup        (  "processgroup"        , SqlAccessType.String) ,
       ServerName          (  "servername"          , SqlAccessType.String) ,
       /**
        * The logical and physical application names use the same column names as Application and
        * DeployedApplication in RequestHistoryField.
        */
       LogicalApplicationName( "application"          , SqlAccessType.String) ,
       PhysicalApplicationName( "j2ee_application"     , SqlAccessType.String) ,
       VersionId           (  "j2ee_appversion"     , SqlAccessType.String) ,
       PrevVersionId       (  "prev_j2ee_appversion", SqlAccessType.String) ,
       PolicyContextId     (  "policycontext_id"    , SqlAccessType.String) ,
       /**
        * IsActive and IsDeployed are Y/N columns that default to Boolean.FALSE.
        */
       IsActive            (  "active"              , SqlAccessType.String, EssDbMappers.YNBoolean_MAPPER,     Boolean.FALSE ),
       IsDeployed          (  "deployed"            , SqlAccessType.String, EssDbMappers.YNBoolean_MAPPER,     Boolean.FALSE ),
       
       /**
        * The four date columns go through the Calendar mapper and have no default value.
        */
       DateDeployed        (  "date_deployed"        , SqlAccessType.Timestamp,EssDbMappers.Calendar_Timestamp_MAPPER,null),
       DateLastUndeployed  (  "date_undeployed"      , SqlAccessType.Timestamp,EssDbMappers.Calendar_Timestamp_MAPPER,null),
       DateActivated       (  "last_activated"        , SqlAccessType.Timestamp,EssDbMappers.Calendar_Timestamp_MAPPER,null),
       DateLastDeactivated (  "last_deactivated"        , SqlAccessType.Timestamp,EssDbMappers.Calendar_Timestamp_MAPPER,null);
       
        /**
         * Set once in the constructor and read by every accessor.
         */
        private TableField m_tableField;
        
        /**
         * Supplies Simple_MAPPER and a null default.
         */
        private AppRegistrationField(
            final String dbField,
            final SqlAccessType  sqlAccessType)
        {
         this(dbField,sqlAccessType,EssDbMappers.Simple_MAPPER, null);
        }
        
        /**
         * The only constructor that creates the TableField.
         */
        private AppRegistrationField(
                final String          dbField,
                final SqlAccessType   sqlAccessType,
                final EssRtsDataMapper       dataMapper,
                final Object          defaultEssValue)
        {
            m_tableField = new TableField(dbField,sqlAccessType,dataMapper, defaultEssValue);
        }
           
        /**
         * Returns the stored column name, e.g. "j2ee_appversion" for VersionId.
         */
        public String dbField()
        {
         return m_tableField.getFieldName();
        }
            
        /**
         * Combines the alias and the column name through SqlUtil.alias.
         */
        public String aliasedDbField(String alias)
        {
         return SqlUtil.alias(alias, dbField());
        }
            
        /**
         * Gives access to the column's mapper and default value.
         */
        public TableField getTableField()
        {
         return m_tableField;
        }
             
        /**
         * Delegates to the TableField for its SqlColumn.
         */
        public SqlColumn getSqlColumn()
        {
           return m_tableField.getSqlColumn();
        }
        
    }
} 

// end TableInfo.java
