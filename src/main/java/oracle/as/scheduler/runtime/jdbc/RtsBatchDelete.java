/*
 * Finds completed request-history trees that match a set of delete criteria and marks them deleted
 * in batches. performAnalysis turns a DeleteCriteria into one SQL query through CriteriaHelper and
 * returns the matching parent request ids in a DeleteAnalysis, along with whether they are
 * instance parents. deleteRequests hands a chunk of those ids to a fresh DeleteHelper, which loads
 * them into the ess_temp_reqid table and locks every row of their trees. It then drops parents
 * that are already deleted or whose tree holds a request that may not be deleted, and sets the
 * deleted flag on what is left. The temp table is the state those steps share, so their order
 * matters, and the final BatchDeleteResult is read back from it.
 */
package oracle.as.scheduler.runtime.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.logging.Level;

import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.EssStoreAccessException;
import oracle.as.scheduler.core.EssStoreLockException;
import oracle.as.scheduler.core.InternalUtils;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.platform.common.container.ContainerInfo;
import oracle.as.scheduler.runtime.Request;
import oracle.as.scheduler.runtime.RequestAux;
import oracle.as.scheduler.runtime.batchdelete.BatchDeleteResult;
import oracle.as.scheduler.runtime.batchdelete.DeleteAnalysis;
import oracle.as.scheduler.runtime.batchdelete.DeleteCriteria;
import oracle.as.scheduler.runtime.batchdelete.FailedDelete;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlStmtInfo;
import oracle.as.scheduler.runtime.jdbc.sql.SqlUtil;
import oracle.as.scheduler.util.Utils;

/**
 * Keeps no per-call state: each public method creates its own single-use helper and passes it the
 * RtsHelper installed by the constructor.
 */
public class RtsBatchDelete extends RtsImplBase
{
  /**
   * Both trace names are the outer class name; the nested helpers declare their own
   * TRC_CLASS_NAME, which hides this one inside them.
   */
  private static final String   TRC_CLASS_NAME        = RtsBatchDelete.class.getName();
  private static final String   TRC_LOGGER_NAME       = RtsBatchDelete.class.getName();

  // -----------------------------------------------------------------------
  // static members
  // -----------------------------------------------------------------------
  
  private static final long         MILLIS_IN_A_DAY        = 1000L * 60 * 60 * 24;
  
  private static final String     TEMP_REQID_TABLE_NAME  = "ess_temp_reqid";
  /**
   * Keyword fragments carry their own surrounding spaces so the builders can append them back to
   * back without adding separators.
   */
  private static final String     SELECT                 = "select ";
  private static final String     FROM                   = " from ";
  private static final String     WHERE                  = " where ";
  private static final String     ORDER_BY               = " order by ";
  private static final String     GROUP_BY               = " group by ";
  private static final String     FOR_UPDATE             = " for update";
  private static final String     TRUE_EXPR              = "(1=1)";
  
  /**
   * Joiners go before every condition except the first, which is appended with a null joiner.
   */
  private static final String     AND_COND               = " and ";
  private static final String     OR_COND                = " or ";
  /**
   * Each comparison fragment ends in one ? placeholder, so every use must be followed by exactly
   * one value added to the bind list, in text order.
   */
  private static final String     EQ_COMPARE             = " = ?";
  private static final String     NOTEQ_COMPARE          = " != ?";
  private static final String     LT_COMPARE             = " < ?";
  private static final String     LTE_COMPARE            = " <= ?";
  private static final String     GT_COMPARE             = " > ?";
  private static final String     GTE_COMPARE            = " >= ?";
  
  /**
   * Caps the outer query's rows; its placeholder is bound to the process limit and is always the
   * last bind of the statement.
   */
  private static final String     COMP_ROWNUM_LTE        = "(rownum <= ?)";

  // -----------------------------------------------------------------------
  // constructors
  // -----------------------------------------------------------------------
  
  public RtsBatchDelete ( EssMessages essMessages, ContainerInfo containerInfo )
  {
    // Starts with no RtsHelper; the tracer and helper are installed by the useTracer and
    // useRtsHelper calls below.
    super( null );
    
    // RtsImplBase
    EssTracer tracer = EssTracer.getTracer( TRC_LOGGER_NAME );
    // Turns on the tracer's cached isLoggable answers; nearly every method below checks isLoggable
    // on entry and again on exit.
    tracer.useIsLoggableCache(true);
    useTracer(tracer);
    
    // Carries the container's instance id, process group and isolation group; the same helper is
    // passed to every CriteriaHelper and DeleteHelper this object creates.
    RtsHelper rtsHelper = new RtsHelper( essMessages, tracer );
    rtsHelper.setInstanceId( containerInfo.getInstanceId() );
    rtsHelper.setProcessGroup( containerInfo.getProcessGroup() );
    rtsHelper.setIsolationGroup( containerInfo.getIsolationGroup() );
    useRtsHelper(rtsHelper);
  }

  // -----------------------------------------------------------------------
  // instance methods
  // -----------------------------------------------------------------------
  
  @Override
  protected EssMessages essMessages ()
  {
    // Returns the shared EssMessages instance; the constructor's essMessages argument goes only to
    // the RtsHelper.
    return EssMessages.getInstance();
  }
  
  /**
   * Builds the selection query from the criteria, binds its values, runs it and collects column 1
   * of each row as a request id. Ids come back in the order the query yields them, which the inner
   * subqueries sort by request id. Any SQLException is traced and rethrown as
   * EssStoreAccessException.
   */
  public DeleteAnalysis performAnalysis (RuntimeServiceHandle rsh, DeleteCriteria deleteCriteria )
    throws RuntimeServiceException, EssCoreException
  {
    String methodName = "performAnalysis";
    // Read once so that the exiting trace is written only when the entering trace was.
    boolean logEnterExit = tracer().isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("minId=").append(deleteCriteria.getMinRequestId());
      sbtr.append(", maxId=").append(deleteCriteria.getMaxRequestId());
      sbtr.append(", limit=").append(deleteCriteria.getProcessLimit());
      tracer().entering(TRC_CLASS_NAME, "performAnalysis", sbtr.toString());

      if (tracer().isLoggable(Level.FINEST))
      {
        tracer().logp( Level.FINEST, TRC_CLASS_NAME, "performAnalysis", deleteCriteria.toTraceString() );
      }
    }

    // A CriteriaHelper appends to its own buffer, so buildStatement must run exactly once per
    // helper.
    CriteriaHelper helper = new CriteriaHelper( rtsHelper(), deleteCriteria );
    helper.buildStatement();
    
    // The statement info wraps the helper's SQL buffer and bind list; setStatementParameters binds
    // values in the order they were appended, which matches placeholder order.
    SqlStmtInfo stmtInfo = helper.getStmtInfo();
    String strSql = stmtInfo.getSqlString();
    
    if ( tracer().isLoggable(Level.FINEST) )
    {
      tracer().logp( Level.FINEST, TRC_CLASS_NAME, "performAnalysis", "Analysis Statement:"+stmtInfo.toTraceString() );
    }

    ArrayList<Long> idList = null;
    HandleImpl himpl = (HandleImpl)rsh;
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    
    try
    {
      // Uses the connection behind the caller's handle; this method opens no transaction of its
      // own.
      pstmt = himpl.createPreparedStatement(strSql);
      stmtInfo.setStatementParameters(pstmt);
      
      rset = pstmt.executeQuery();
      
      // expect list would be large
      idList = new ArrayList<>(1000);
      RtsUtil.sqlAddValuesToList(rset, 1, idList);
    }
    catch (SQLException  sqle)
    {
      traceSQLException(Level.FINE, TRC_CLASS_NAME, "performAnalysis", sqle);
      
      String exm = essMessages().exmBatchDeleteQueryError();
      // The SQLException is kept as the cause of the store error.
      throw new EssStoreAccessException(exm, sqle);
    }
    finally
    {
      // Runs on success and on failure, so the result set and statement are closed in both cases.
      sqlCloseLogError(rset, pstmt);
    }

    // The instance-parent flag travels with the ids so that a later deleteRequests call knows
    // which parent column defines a tree.
    boolean isInstanceParent = helper.isInstanceParent();
    DeleteAnalysis analysis = new DeleteAnalysis( idList, isInstanceParent );
    
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append( analysis.toTraceString() );
      sbtr.append(", limit=").append(deleteCriteria.getProcessLimit());
      tracer().exiting(TRC_CLASS_NAME, "performAnalysis", sbtr.toString());
    }
    return analysis;
  }
  
  /**
   * idList must hold at least one id, because the first and last ids are read up front for
   * tracing. The caller passes back the isInstanceParent value from the analysis. The work is done
   * by a new DeleteHelper, whose counters and failure list exist only for this call.
   */
  public BatchDeleteResult deleteRequests (RuntimeServiceHandle rsh,
                                           List<Long> idList, boolean isInstanceParent )
    throws EssStoreLockException, EssCoreException
  {
    String methodName = "deleteRequests";
    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    
    int numIds = idList.size();
    Long firstId = idList.get(0);
    // With ids sorted as performAnalysis returns them, first and last give the id range of this
    // batch in the trace.
    Long lastId = idList.get(idList.size() - 1);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("numIds=").append(numIds);
      sbtr.append(", isInstanceParent=").append(isInstanceParent);
      sbtr.append(", firstId=").append(firstId);
      sbtr.append(", lastId=").append(lastId);
      tracer().entering(TRC_CLASS_NAME, "deleteRequests", sbtr.toString());
    }

    // A new helper per call, so counts from one batch never carry into the next.
    DeleteHelper helper = new DeleteHelper( rtsHelper() );
    BatchDeleteResult result = helper.deleteRequests( rsh, idList, isInstanceParent );
    
    // Traces the result at FINER on its own check, separate from the entry and exit tracing.
    if ( tracer().isLoggable(Level.FINER) )
    {
      tracer().logp( Level.FINER, TRC_CLASS_NAME, "deleteRequests", result.toTraceString() );
    }
    
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("numIds=").append(numIds);
      sbtr.append(", isInstanceParent=").append(isInstanceParent);
      sbtr.append(", firstId=").append(firstId);
      sbtr.append(", lastId=").append(lastId);
      tracer().exiting(TRC_CLASS_NAME, "deleteRequests", sbtr.toString());
    }
    
    return result;
  }
  
  /**
   * Request types whose rows are selected when the target is InstanceParents.
   */
  private static final EnumSet<RequestType> REQTYPES_INSTANCE_PARENT = EnumSet
    .of( RequestType.SINGLETON,
         RequestType.RECUR_CHILD, 
         RequestType.JOBSET_SINGLETON,
         RequestType.JOBSET_RECUR_CHILD,
         RequestType.TRIGGER_CHILD,
         RequestType.JOBSET_TRIGGER_CHILD
        );

  /**
   * Recurring parent types; such a parent is selected only when no child row pointing at it
   * through parentrequestid is still undeleted.
   */
  private static final EnumSet<RequestType> REQTYPES_RECUR_PARENT = EnumSet
     .of( RequestType.RECUR_PARENT,
          RequestType.JOBSET_RECUR_PARENT
        );

  /**
   * The single type selected when the target is UnvalidatedParents.
   */
  private static final EnumSet<RequestType> REQTYPES_UNVALIDATED = EnumSet
    .of( RequestType.UNVALIDATED_REQUEST );

  /**
   * CriteriaHelper - builds the analysis query from the delete criteria.
   */
  private static class CriteriaHelper extends RtsImplBase
  {
    /**
     * Hides the outer trace class name inside this helper.
     */
    private static final String TRC_CLASS_NAME = CriteriaHelper.class.getName();

    // -----------------------------------------------------------------------
    // use for DeleteCriteria criteria table field
    // -----------------------------------------------------------------------
    
    private static final EnumMap<DeleteCriteria.Criteria,TableField>  s_CriteriaTableField;
    
    /**
     * Maps each basic criterion to the request_history column it is compared against with
     * equality.
     */
    static
    {
      EnumMap<DeleteCriteria.Criteria,TableField> map = new EnumMap<>(DeleteCriteria.Criteria.class);
      
      map.put(DeleteCriteria.Criteria.Application,   TableInfo.RequestHistoryField.Application.getTableField());
      map.put(DeleteCriteria.Criteria.Product,       TableInfo.RequestHistoryField.Product.getTableField());
      
      TableField tf = TableInfo.RequestHistoryField.DefinitionMetaId.getTableField();
      // JobDefn gets a new TableField built from only the column name and SQL access type, not the
      // shared field instance.
      map.put( DeleteCriteria.Criteria.JobDefn,      new TableField( tf.getFieldName(), tf.getSqlAccessType() ));
      
      map.put( DeleteCriteria.Criteria.JobExecType,  TableInfo.RequestHistoryField.ExecType.getTableField());
      map.put( DeleteCriteria.Criteria.SubmitUser,   TableInfo.RequestHistoryField.Submitter.getTableField());
      
      s_CriteriaTableField = map;
    }

    /**
     * EnumMap.get returns null for an unmapped criterion; only members of s_BasicCriteria are
     * looked up, and each of them is mapped here.
     */
    private static TableField getTableField (DeleteCriteria.Criteria criteria)
    {
      return s_CriteriaTableField.get(criteria);
    }
    
    // -----------------------------------------------------------------------
    // additional criteria for basic conditions that map one criteria to one
    // RH field and the return value is not null (cp. !validated, limit, retention, et al)
    // -----------------------------------------------------------------------
    
    private static final EnumSet<DeleteCriteria.Criteria>  s_BasicCriteria = EnumSet.of
      ( DeleteCriteria.Criteria.Application,
        DeleteCriteria.Criteria.Product,
        DeleteCriteria.Criteria.JobDefn,
        DeleteCriteria.Criteria.JobExecType,
        DeleteCriteria.Criteria.SubmitUser
      );

    // -----------------------------------------------------------------------
    // table fields (limited to table fields used for delete conditions)
    // -----------------------------------------------------------------------
    
    private static final TableField  TFIELD_RequestId       = TableInfo.RequestHistoryField.RequestId.getTableField();
    /**
     * Each field supplies the column name written into the SQL and is also passed to
     * RtsUtil.addSqlBindParameter with the value bound for it.
     */
    private static final TableField  TFIELD_IsolationGroup  = TableInfo.RequestHistoryField.IsolationGroup.getTableField();
    private static final TableField  TFIELD_RequestType     = TableInfo.RequestHistoryField.RequestType.getTableField();
    private static final TableField  TFIELD_ProcessPhase    = TableInfo.RequestHistoryField.ProcessPhase.getTableField();
    private static final TableField  TFIELD_State           = TableInfo.RequestHistoryField.State.getTableField();
    private static final TableField  TFIELD_Deleted         = TableInfo.RequestHistoryField.Deleted.getTableField();
    
    /**
     * Like JobDefn, the completed-time field is rebuilt from its column name and access type.
     */
    private static final TableField  TFIELD_CompletedTime   = new TableField( TableInfo.RequestHistoryField.CompletedTime.getTableField().getFieldName(),
                                                                              TableInfo.RequestHistoryField.CompletedTime.getTableField().getSqlAccessType() );
             
    /**
     * Outer select; the FROM that follows is filled by a parenthesized subquery. For example:
     * select requestid from (select requestid from request_history where ... order by requestid)
     * where (rownum <= ?).
     */
    private final String P1_SELECT =  "select requestid";
    
    /**
     * Every branch appends the isolation group condition right after this with a null joiner, so
     * the WHERE never starts with a dangling and.
     */
    private final String P2_SELECT_FROM_WHERE = "select requestid from request_history where ";
    /**
     * The subquery is ordered so that the outer rownum cap keeps the lowest request ids.
     */
    private final String P2_ORDER_BY = " order by requestid";
    
    /**
     * For recurring parents the candidate subquery recurA is wrapped in a second one, recurB, that
     * filters and orders it before the outer rownum cap is applied.
     */
    private final String RECURB_1 = "(select recurA.requestid from ";
    /**
     * Keeps a recurring parent only when no request_history row with that parentrequestid is still
     * undeleted, then orders the survivors by id so that rownum takes the lowest.
     */
    private String RECURB_2 = new StringBuilder()
       .append(" where not exists (select 1 from request_history rhB where rhB.parentrequestid = recurA.requestid and rhB.deleted != ")
       .append(RtsUtil.TRUE_SQLFRAG).append(")")
       .append(ORDER_BY)
       .append("recurA.requestid")
       .append(") recurB")
       .toString();
    
    /**
     * The SQL text and its bind values are appended together by the cond_ and add_ methods, so
     * placeholders and binds stay in step.
     */
    protected StringBuilder   m_sqlBuffer = null;
    protected SqlBindList     m_bindList = null;
    protected DeleteCriteria  m_deleteCriteria = null;
    
    // -----------------------------------------------------------------------
    // constructors
    // -----------------------------------------------------------------------

    protected CriteriaHelper ( RtsHelper rtsHelper, DeleteCriteria deleteCriteria )
    {
      super( rtsHelper );
      
      m_deleteCriteria = deleteCriteria;
      m_sqlBuffer = new StringBuilder(500);
      m_bindList = new SqlBindList();
    }

    /**
     * Comes straight from the criteria and does not depend on which SQL branch was built.
     */
    boolean isInstanceParent ()
    {
      return m_deleteCriteria.isTargetInstanceParents();
    }
    
    /**
     * Each call returns a new wrapper over the same buffer and bind list, so it reflects
     * everything appended so far.
     */
    SqlStmtInfo getStmtInfo ()
    {
      return new SqlStmtInfo( m_sqlBuffer, m_bindList );
    }
    
    // -----------------------------------------------------------------------
    // instance methods
    // -----------------------------------------------------------------------
    
    void buildStatement () throws RuntimeServiceException, EssCoreException
    {
      // part 1: base definition
      
      m_sqlBuffer.append( P1_SELECT );
      // The FROM source is the subquery appended by add_Part2.
      m_sqlBuffer.append(FROM);

      // part 2: based on basic criteria (rownum in part 3)
      
      add_Part2();

      // part 3: rownum limit
      
      if ( hasProcessLimit() )
      {
        // The WHERE belongs to the outer query, so rownum counts rows of the already ordered
        // subquery. With a limit of 500, the 500 smallest matching ids are returned.
        m_sqlBuffer.append(WHERE);
        // The only outer condition, hence the null joiner; its bind comes after all subquery
        // binds, matching its position in the text.
        cond_rownum( null, processLimit() );
      }
    }
    
    // -----------------------------------------------------------------------
    // basic SQL construction
    // -----------------------------------------------------------------------
    
    private void add_Part2 () throws RuntimeServiceException, EssCoreException
    {
      // Targets are enum constants, so identity comparison is valid; at most one branch appends a
      // subquery.
      DeleteCriteria.Target target = getCriteriaTarget();

      if ( DeleteCriteria.Target.UnvalidatedParents == target )
      {
        add_Part2_UnvalidatedParents();
      }
      else
      if ( DeleteCriteria.Target.RecurParents == target )
      {
        add_Part2_RecurParents();
      }
      else
      if ( DeleteCriteria.Target.InstanceParents == target )
      {
        add_Part2_InstanceParents();
      }
    }

    /**
     * Builds the subquery for unvalidated requests with these conditions in order: isolation group
     * equal, process phase Complete, not deleted, type unvalidated, optional basic and retention
     * criteria, then inclusive id bounds.
     */
    private void add_Part2_UnvalidatedParents () throws RuntimeServiceException, EssCoreException
    {
      m_sqlBuffer.append("(");
      m_sqlBuffer.append(P2_SELECT_FROM_WHERE);

      cond_IsolationGroup(null);
      cond_ProcessPhaseComplete(AND_COND);
      cond_NonDeleted(AND_COND);
      cond_RequestTypes(AND_COND, REQTYPES_UNVALIDATED);
      
      addMultiRequestCriteria();
      
      if ( hasNonNullCriteria(DeleteCriteria.Criteria.MinRequestId) )
      {
        // The bounds are inclusive: min 100 and max 200 keep ids 100 through 200, and a null bound
        // is left out.
        cond_RequestId_Compare( AND_COND, GTE_COMPARE, minRequestId() );
      }
      
      if ( hasNonNullCriteria(DeleteCriteria.Criteria.MaxRequestId) )
      {
        cond_RequestId_Compare( AND_COND, LTE_COMPARE, maxRequestId() );
      }
      
      // The closing parenthesis ends the subquery that the outer rownum filter reads.
      m_sqlBuffer.append(P2_ORDER_BY);
      m_sqlBuffer.append(")");
    }

    /**
     * Same shape as the unvalidated branch; only the request type set differs.
     */
    private void add_Part2_InstanceParents () throws RuntimeServiceException, EssCoreException
    {
      m_sqlBuffer.append("(");
      m_sqlBuffer.append(P2_SELECT_FROM_WHERE);

      cond_IsolationGroup(null);
      cond_ProcessPhaseComplete(AND_COND);
      cond_NonDeleted(AND_COND);
      cond_RequestTypes(AND_COND, REQTYPES_INSTANCE_PARENT);
      
      addMultiRequestCriteria();
      
      if ( hasNonNullCriteria(DeleteCriteria.Criteria.MinRequestId) )
      {
        cond_RequestId_Compare( AND_COND, GTE_COMPARE, minRequestId() );
      }
      
      if ( hasNonNullCriteria(DeleteCriteria.Criteria.MaxRequestId) )
      {
        cond_RequestId_Compare( AND_COND, LTE_COMPARE, maxRequestId() );
      }
      
      m_sqlBuffer.append(P2_ORDER_BY);
      m_sqlBuffer.append(")");
    }

    /**
     * Produces (select recurA.requestid from (...) recurA where not exists (...) order by
     * recurA.requestid) recurB.
     */
    private void add_Part2_RecurParents () throws RuntimeServiceException, EssCoreException
    {
      m_sqlBuffer.append(RECURB_1);
      add_Part2_RecurA();
      m_sqlBuffer.append(RECURB_2);
    }
    
    /**
     * The inner candidate list has no ORDER BY of its own; ordering is done in RECURB_2 after the
     * not-exists filter.
     */
    private void add_Part2_RecurA () throws RuntimeServiceException, EssCoreException
    {
      m_sqlBuffer.append("(");
      m_sqlBuffer.append(P2_SELECT_FROM_WHERE);

      cond_IsolationGroup(null);
      cond_ProcessPhaseComplete(AND_COND);
      cond_NonDeleted(AND_COND);
      cond_RequestTypes(AND_COND, REQTYPES_RECUR_PARENT);
      
      addMultiRequestCriteria();

      if ( hasNonNullCriteria(DeleteCriteria.Criteria.MinRequestId) )
      {
        cond_RequestId_Compare( AND_COND, GTE_COMPARE, minRequestId() );
      }
      
      if ( hasNonNullCriteria(DeleteCriteria.Criteria.MaxRequestId) )
      {
        cond_RequestId_Compare( AND_COND, LTE_COMPARE, maxRequestId() );
      }
      
      // The alias recurA is referenced by the correlated subquery and the ORDER BY in RECURB_2.
      m_sqlBuffer.append(") recurA");
    }
    
    // -----------------------------------------------------------------------
    // simplified DeleteCriteria access
    // -----------------------------------------------------------------------
    
    private boolean hasCriteria(DeleteCriteria.Criteria criteria)
    {
      return m_deleteCriteria.contains( criteria );
    }

    /**
     * True only when the criterion is present and its value is not null, so a present but null
     * criterion adds no condition.
     */
    private boolean hasNonNullCriteria(DeleteCriteria.Criteria criteria)
    {
      boolean result = false;
      if ( hasCriteria(criteria) )
      {
        result = null != getCriteriaValue(criteria);
      }
      return result;
    }

    private Object getCriteriaValue(DeleteCriteria.Criteria criteria)
    {
      return m_deleteCriteria.getValue( criteria );
    }
    
    private Long minRequestId()
    {
      return m_deleteCriteria.getMinRequestId();
    }

    private Long maxRequestId()
    {
      return m_deleteCriteria.getMaxRequestId();
    }

    /**
     * A null, zero or negative limit means no rownum condition at all, so every matching id is
     * returned.
     */
    private boolean hasProcessLimit()
    {
      boolean result = false;
      Long limit = processLimit();
      if ( null != limit && limit > 0 )
      {
        result = true;
      }
      return result;
    }

    private Long processLimit()
    {
      return m_deleteCriteria.getProcessLimit();
    }
    
    private DeleteCriteria.Target getCriteriaTarget()
    {
      return m_deleteCriteria.getTarget();
    }
    
    /**
     * May be null; addRetentionCriteria then measures ages from the current time.
     */
    private Long getRetentionBaseTime()
    {
      return m_deleteCriteria.getRetentionBaseTime();
    }
    
    // -----------------------------------------------------------------------
    // add SQL components
    // -----------------------------------------------------------------------

    private void cond_rownum (String condition, Long rowLimit)
    {
      appendNonNull(condition);
      m_sqlBuffer.append(COMP_ROWNUM_LTE);
      // The limit is bound as a Long directly, without the table-field conversion used for column
      // comparisons.
      m_bindList.addLong(rowLimit);
    }
    
    private void cond_IsolationGroup (String condition) throws RuntimeServiceException
    {
      appendNonNull(condition);
      // Always the first subquery condition; the value comes from the inherited getIsolationGroup.
      add_TableField_Compare( TFIELD_IsolationGroup, EQ_COMPARE, getIsolationGroup(), true );
    }
    
    private void cond_ProcessPhaseComplete (String condition) throws RuntimeServiceException
    {
      appendNonNull(condition);
      // The ProcessPhase.Complete enum is bound through addSqlBindParameter using the process
      // phase field.
      add_TableField_Compare( TFIELD_ProcessPhase, EQ_COMPARE, ProcessPhase.Complete, true );
    }
    
    private void cond_NonDeleted (String condition) throws RuntimeServiceException
    {
      appendNonNull(condition);
      // Selects rows whose deleted flag is not true; the value is converted for binding by
      // addSqlBindParameter.
      add_TableField_Compare( TFIELD_Deleted, NOTEQ_COMPARE, Boolean.TRUE, true );
    }
    
    /**
     * The type list is written into the text by RtsUtil.sqlAppend_Condition_RequestType, which is
     * not given the bind list, so this condition adds no bind value here.
     */
    private void cond_RequestTypes (String condition, EnumSet<RequestType> types) throws RuntimeServiceException
    {
      appendNonNull(condition);
      m_sqlBuffer.append("(");
      m_sqlBuffer.append(TFIELD_RequestType.getFieldName());
      RtsUtil.sqlAppend_Condition_RequestType( m_sqlBuffer, true, types );
      m_sqlBuffer.append(")");
    }
    
    private void cond_RequestId_Compare (String condition, String comparison, Long value) throws RuntimeServiceException
    {
      cond_TableField_Compare( condition, TFIELD_RequestId, comparison, value, true );
    }

    /**
     * The value is taken from the criteria as is; getTableField never returns null here because
     * only basic criteria reach this method.
     */
    private void cond_criteria_compare (String condition, DeleteCriteria.Criteria criteria, String comparision) 
      throws RuntimeServiceException
    {
      TableField tfield = getTableField(criteria);
      Object value = m_deleteCriteria.getValue( criteria );
      cond_TableField_Compare( condition, tfield, comparision, value, true );
    }

    private void cond_TableField_Compare (String condition, TableField tableField, String comparison, Object value, boolean encloseParens) 
      throws RuntimeServiceException
    {
      appendNonNull(condition);
      add_TableField_Compare( tableField, comparison, value, encloseParens );
    }
    
    /**
     * Appends column, operator and placeholder, and binds the value using the inherited SQL
     * reference calendar. encloseParens is false only for the retention clause, whose parentheses
     * are supplied by addRetentionClause.
     */
    private void add_TableField_Compare (TableField tableField, String comparison, Object value, boolean encloseParens) 
      throws RuntimeServiceException
    {
      if ( encloseParens )
      {
        m_sqlBuffer.append("(");
      }
      
      m_sqlBuffer.append( tableField.getFieldName() );
      m_sqlBuffer.append(  comparison );
      RtsUtil.addSqlBindParameter( m_bindList, tableField, value, getSqlReferenceCalendar() );
      
      if ( encloseParens )
      {
        m_sqlBuffer.append(")");
      }
    }
    
    /**
     * A null joiner marks the first condition in a group.
     */
    private void appendNonNull (String str)
    {
      if ( null != str )
      {
        m_sqlBuffer.append(str);
      }
    }
    
    // -----------------------------------------------------------------------
    // add SQL criteria conditions
    // -----------------------------------------------------------------------
    
    private void addMultiRequestCriteria () throws RuntimeServiceException, EssCoreException
    {
      // Basic equality criteria come first and retention last; since each condition appends text
      // and bind together, reordering the calls keeps binds aligned.
      addBasicCriteria();
      addRetentionCriteria();
    }
    
    private void addBasicCriteria () throws RuntimeServiceException
    {
      // Iterates in enum declaration order, which fixes the order of these conditions and their
      // binds.
      for ( DeleteCriteria.Criteria criteria : s_BasicCriteria )
      {
        if ( hasNonNullCriteria(criteria) )
        {
          cond_criteria_compare( AND_COND, criteria, EQ_COMPARE );
        }
      }
    }
    
    /**
     * Works out cut-off timestamps for each completion state. For example, with MinimumAge 7,
     * RetentionAgeSuccess 7, RetentionAgeError 30 and base time T, the success value equals the
     * default and is skipped. This produces the condition and ((state is ERROR and completed < T -
     * 30 days) or (state in other terminal states and completed < T - 7 days)).
     */
    private void addRetentionCriteria () throws RuntimeServiceException, EssCoreException
    {
      long baseTimeMillis = 0;
      
      Timestamp tsDefault = null;
      Timestamp tsSuccess = null;
      Timestamp tsError = null;
      Timestamp tsWarning = null;
      Timestamp tsCancel = null;
      
      boolean needRetention = false;
      int defaultMinimumAge = 0;
      
      // get base time
      
      Long retentionBaseTime = getRetentionBaseTime();
      if ( null != retentionBaseTime )
      {
        baseTimeMillis = (Long)retentionBaseTime;
      }
      else
      {
        // Without an explicit base time, ages are measured from the current time given by the
        // inherited getCurrentTimeMillis.
        baseTimeMillis = getCurrentTimeMillis();
      }

      // minimum age
      
      Integer retention = (Integer)getCriteriaValue( DeleteCriteria.Criteria.MinimumAge );
      // A missing or non-positive MinimumAge leaves the default at 0 days.
      if ( null != retention && retention.intValue() > 0 )
      {
        defaultMinimumAge = retention;
      }
      
      // generate timestamps if the retention value has been specified
      
      retention = (Integer)getCriteriaValue( DeleteCriteria.Criteria.RetentionAgeSuccess );
      // A per-state value equal to the default gets no clause of its own, because the default
      // clause already covers that state with the same cut-off.
      if ( null != retention && retention.intValue() != defaultMinimumAge  )
      {
        needRetention = true;
        tsSuccess = getRetentionTimestamp( retention, baseTimeMillis );
      }

      retention = (Integer)getCriteriaValue( DeleteCriteria.Criteria.RetentionAgeError );
      if ( null != retention && retention.intValue() != defaultMinimumAge  )
      {
        needRetention = true;
        tsError = getRetentionTimestamp( retention, baseTimeMillis );
      }
      
      retention = (Integer)getCriteriaValue( DeleteCriteria.Criteria.RetentionAgeWarning );
      if ( null != retention && retention.intValue() != defaultMinimumAge  )
      {
        needRetention = true;
        tsWarning = getRetentionTimestamp( retention, baseTimeMillis );
      }

      retention = (Integer)getCriteriaValue( DeleteCriteria.Criteria.RetentionAgeCancel );
      if ( null != retention && retention.intValue() != defaultMinimumAge  )
      {
        needRetention = true;
        tsCancel = getRetentionTimestamp( retention, baseTimeMillis );
      }
      
      // if have retention conditions, then also add leading default

      if ( needRetention || defaultMinimumAge > 0 )
      {
        // When only per-state values were given, the default is 0 days, so the remaining terminal
        // states need completed < base time.
        tsDefault = getRetentionTimestamp( defaultMinimumAge, baseTimeMillis );
        
        addRetentionConditions( tsDefault, tsSuccess, tsError, tsWarning, tsCancel );
      }
    }

    /**
     * Subtracts whole days in long arithmetic. For example, 30 days is 2,592,000,000 ms, which
     * exceeds the int range.
     */
    private Timestamp getRetentionTimestamp ( int retentionDays, long fromTimeMillis )
    {
      long targetMillis = fromTimeMillis - (((long)retentionDays) * MILLIS_IN_A_DAY);
      Timestamp targetTimestamp = new Timestamp(targetMillis);

      return targetTimestamp; 
    }
    
    /**
     * ORs one clause per given state with one default clause, all inside a single parenthesized
     * group that is ANDed onto the subquery. The removeAll calls modify the set returned by
     * InternalUtils.getTerminalStates in place.
     */
    private void addRetentionConditions ( Timestamp tsDefaultRetention, 
                                          Timestamp tsSuccessRetention, 
                                          Timestamp tsErrorRetention, 
                                          Timestamp tsWarningRetention, 
                                          Timestamp tsCancelRetention ) throws RuntimeServiceException
    {
      EnumSet<State> states;
      EnumSet<State> terminalStates = InternalUtils.getTerminalStates();
      
      // Counts the clauses written so far, so that OR goes before every clause except the first.
      int numClauses = 0;
      // The group is ANDed as a whole and parenthesized so its ORs cannot bind with the earlier
      // conditions.
      m_sqlBuffer.append( AND_COND );
      m_sqlBuffer.append( "(" );
      
      if ( null != tsSuccessRetention )
      {
        if ( ++numClauses > 1 )
        {
          m_sqlBuffer.append( OR_COND );
        }
        
        states = EnumSet.of( State.SUCCEEDED );
        // Clause text is state in (SUCCEEDED) and completed < ?, with one bind for the timestamp.
        addRetentionClause(states, tsSuccessRetention);
        // States that get their own clause are removed, so the default clause later applies only
        // to the terminal states left over.
        terminalStates.removeAll(states);
      }

      if ( null != tsErrorRetention )
      {
        if ( ++numClauses > 1 )
        {
          m_sqlBuffer.append( OR_COND );
        }
        
        states = EnumSet.of( State.ERROR );
        addRetentionClause(states, tsErrorRetention);
        terminalStates.removeAll(states);
      }
      
      if ( null != tsWarningRetention )
      {
        if ( ++numClauses > 1 )
        {
          m_sqlBuffer.append( OR_COND );
        }
        
        states = EnumSet.of( State.WARNING );
        addRetentionClause(states, tsWarningRetention);
        terminalStates.removeAll(states);
      }

      if ( null != tsCancelRetention )
      {
        if ( ++numClauses > 1 )
        {
          m_sqlBuffer.append( OR_COND );
        }
        
        states = EnumSet.of( State.CANCELLED );
        addRetentionClause(states, tsCancelRetention);
        terminalStates.removeAll(states);
      }

      // handle default
      
      if ( null != tsDefaultRetention )
      {
        if ( 0 == numClauses )
        {
          // if no specific retention values, then simply apply the default retention
          addRetentionClause(null, tsDefaultRetention);
        }
        else
        {
          // At least one per-state clause was written in this branch, so the default clause is
          // always preceded by OR.
          if ( ++numClauses > 1 )
          {
            m_sqlBuffer.append( OR_COND );
          }

          // if some of the terminal states are not included in previous conditions
          // then use the terminalStates.removeAll (see above)
          addRetentionClause(terminalStates, tsDefaultRetention );
        }
      }

      // Closes the group opened after the leading AND.
      m_sqlBuffer.append( ")" );
    }
    
    /**
     * A null or empty state set produces a bare completed-time comparison with no parentheses;
     * otherwise the result is (state in (...) and completed < ?). The state list is written as
     * text by RtsUtil.sqlAppend_Condition_State and adds no bind.
     */
    private void addRetentionClause (EnumSet<State> states, Timestamp tsRetention) throws RuntimeServiceException
    {
      boolean haveStates = null != states && states.size() > 0; 
      
      if ( haveStates )
      {
        m_sqlBuffer.append( "(" );
        m_sqlBuffer.append( TFIELD_State.getFieldName() );
        RtsUtil.sqlAppend_Condition_State( m_sqlBuffer, true, states );
        m_sqlBuffer.append( AND_COND );
      }

      add_TableField_Compare( TFIELD_CompletedTime, LT_COMPARE, tsRetention, false );
    
      if ( haveStates )
      {
        m_sqlBuffer.append( ")" );
      }
    }
    
  }
  
  /**
   * DeleteHelper - marks the request trees of the given parent ids as deleted.
   */
  private static class DeleteHelper extends RtsImplBase
  {
    /**
     * Hides the outer trace class name inside this helper.
     */
    private static final String TRC_CLASS_NAME = DeleteHelper.class.getName();

    /**
     * Ids are sent in batches of up to 200 per executeBatch call; 450 ids become batches of 200,
     * 200 and 50.
     */
    private static final int INSERT_EXECUTE_BATCH_LIMIT = 200;
    private static final int DELETE_EXECUTE_BATCH_LIMIT = 200;
    private static final int WAIT_DURATION = 10;  // seconds to wait for row locks in FOR UPDATE
    /**
     * Produces " WAIT 10", which is appended after the FOR UPDATE OF clause of the lock queries.
     */
    private static final String FS_WAIT_SECS  = new StringBuilder()
       .append(" WAIT ").append(Integer.toString(WAIT_DURATION))
       .toString();
    /**
     * Row test for a request that keeps its whole tree from being deleted. It uses literal phase
     * and state codes and is shared by the prune and report queries, so both pick the same trees.
     */
    private static final String RH_COND_NOT_DELETABLE = 
      "(rh.processphase != 500 or rh.state not in (8,9,10,11,12,15,17))";
    private static final String TEMPID_QUERY_COUNT =
      "select count(*) from ess_temp_reqid temp";
    private static final String TEMPID_SELECT_IDS =
      "select temp.requestid from ess_temp_reqid temp";
    /**
     * Ordered so that the succeeded id list in the result is sorted.
     */
    private static final String TEMPID_QUERY_IDS =
      "select temp.requestid from ess_temp_reqid temp order by temp.requestid";
    private static final String TEMPID_INSERT_REQID =
      "insert into ess_temp_reqid temp (requestid) values (?)";
    /**
     * Deleting an id that is not in the table affects no rows and is not an error.
     */
    private static final String TEMPID_DELETE_REQID =
      "delete from ess_temp_reqid where requestid = ?";
    /**
     * Joins history rows to the temp ids; the builders below add the parent column condition and
     * the lock clause.
     */
    private static final String FS_LOCK_TREE_BASE =
      "select rh.requestid from request_history rh, ess_temp_reqid temp where ";
    /**
     * Locks the matching request_history rows, waiting up to WAIT_DURATION seconds; if a row stays
     * locked the query fails, and lockRequests reports that as EssStoreLockException.
     */
    private static final String FS_LOCK_TREE_FOR_UPDATE =
       new StringBuilder()
       .append(" for update of rh.requestid").append(FS_WAIT_SECS)
       .toString();
      
    /**
     * Locks every row whose instanceparentid is one of the temp ids.
     */
    private static final String LOCK_TREE_FOR_INSTANCE_PARENT =
      new StringBuilder()
      .append(FS_LOCK_TREE_BASE)
      .append("rh.instanceparentid = temp.requestid")
      .append(FS_LOCK_TREE_FOR_UPDATE)
      .toString();
    /**
     * Locks every row whose absparentid is one of the temp ids.
     */
    private static final String LOCK_TREE_FOR_ABSOLUTE_PARENT =
      new StringBuilder()
      .append(FS_LOCK_TREE_BASE)
      .append("rh.absparentid = temp.requestid")
      .append(FS_LOCK_TREE_FOR_UPDATE)
      .toString();
    /**
     * Finds temp ids whose own history row already has the deleted flag; the flag value is bound
     * by fetchDeletedParents.
     */
    private static final String SELECT_DELETED_PARENTS = new StringBuilder()
      .append("select temp.requestid from request_history rh, ess_temp_reqid temp where ")
      .append("rh.requestid = temp.requestid and rh.deleted = ?")
      .toString();
    private static final String FS_DELETE_TEMPTABLE_WHERE_ID_IN = new StringBuilder()
      .append("delete from ess_temp_reqid temp1 where temp1.requestid in ")
      .toString();
    /**
     * Distinct parent ids whose instance tree holds at least one blocking row.
     */
    private static final String SELECT_NOT_DELETABLE_INSTANCE_PARENT = new StringBuilder()
      .append("select distinct rh.instanceparentid from request_history rh, ess_temp_reqid temp where ")
      .append("rh.instanceparentid = temp.requestid and ")
      .append(RH_COND_NOT_DELETABLE)
      .toString();
    /**
     * Distinct parent ids whose absolute tree holds at least one blocking row.
     */
    private static final String SELECT_NOT_DELETABLE_ABSOLUTE_PARENT = new StringBuilder()
      .append("select distinct rh.absparentid from request_history rh, ess_temp_reqid temp where ")
      .append("rh.absparentid = temp.requestid and ")
      .append(RH_COND_NOT_DELETABLE)
      .toString();
    /**
     * Removes those parents from the temp table in one statement, so the update count is the
     * number of parents pruned.
     */
    private static final String REMOVE_NOTDELETABLE_INSTANCE_TREE = new StringBuilder()
      .append(FS_DELETE_TEMPTABLE_WHERE_ID_IN)
      .append("(")
      .append(SELECT_NOT_DELETABLE_INSTANCE_PARENT)
      .append(")")
      .toString();
    private static final String REMOVE_NOTDELETABLE_ABSOLUTE_TREE = new StringBuilder()
      .append(FS_DELETE_TEMPTABLE_WHERE_ID_IN)
      .append("(")
      .append(SELECT_NOT_DELETABLE_ABSOLUTE_PARENT)
      .append(")")
      .toString();
    /**
     * Numbers the blocking rows within each instance tree by request id, so rn = 1 marks the
     * lowest blocking id per parent.
     */
    private static final String SELECT_NOTDELETABLE_IN_INSTANCE_TREE = new StringBuilder()
      .append("select rh.requestid, rh.instanceparentid as parentid, row_number() over (partition by rh.instanceparentid order by rh.requestid) rn  from ")
      .append("request_history rh, ess_temp_reqid temp where ")
      .append("rh.instanceparentid = temp.requestid and ")
      .append(RH_COND_NOT_DELETABLE)
      .toString();
    /**
     * Same numbering, grouped by the absolute parent.
     */
    private static final String SELECT_NOTDELETABLE_IN_ABSOLUTE_TREE = new StringBuilder()
      .append("select rh.requestid, rh.absparentid as parentid, row_number() over (partition by rh.absparentid order by rh.requestid) rn  from ")
      .append("request_history rh, ess_temp_reqid temp where ")
      .append("rh.absparentid = temp.requestid and ")
      .append(RH_COND_NOT_DELETABLE)
      .toString();
    /**
     * Keeps one row per failed parent. For example, parent 10 with blocking children 14 and 12
     * yields the single row (12, 10).
     */
    private static final String FS_QUERY_TREE_NOTDELETABLE_FOR_PARENT = new StringBuilder()
      .append("select badreq.requestid, badreq.parentid from badreq where badreq.rn = 1 order by badreq.parentid")
      .toString();
    private static final String QUERY_TREE_NOTDELETABLE_FOR_INSTANCE_PARENT = new StringBuilder()
      .append("with badreq as (")
      .append(SELECT_NOTDELETABLE_IN_INSTANCE_TREE)
      .append(") ")
      .append(FS_QUERY_TREE_NOTDELETABLE_FOR_PARENT)
      .toString();
    private static final String QUERY_TREE_NOTDELETABLE_FOR_ABSOLUTE_PARENT = new StringBuilder()
      .append("with badreq as (")
      .append(SELECT_NOTDELETABLE_IN_ABSOLUTE_TREE)
      .append(") ")
      .append(FS_QUERY_TREE_NOTDELETABLE_FOR_PARENT)
      .toString();
    /**
     * Sets the flag only on rows not already deleted, so the update count counts newly marked rows
     * only.
     */
    private static final String FS_MARK_TREE_DELETED_BASE = new StringBuilder()
      .append("update request_history rh set rh.deleted = ")
      .append(RtsUtil.TRUE_SQLFRAG)
      .append(" where ")
      .append("rh.deleted != ")
      .append(RtsUtil.TRUE_SQLFRAG)
      .toString();
    /**
     * Marks every not-yet-deleted row whose instanceparentid is still in the temp table.
     */
    private static final String MARK_TREE_DELETED_FOR_INSTANCE_PARENT = new StringBuilder()
      .append(FS_MARK_TREE_DELETED_BASE)
      .append(" and ")
      .append("rh.instanceparentid in ")
      .append("(")
      .append(TEMPID_SELECT_IDS)
      .append(")")
      .toString();
    /**
     * Marks every not-yet-deleted row whose absparentid is still in the temp table.
     */
    private static final String MARK_TREE_DELETED_FOR_ABSOLUTE_PARENT = new StringBuilder()
    .append(FS_MARK_TREE_DELETED_BASE)
    .append(" and ")
    .append("rh.absparentid in ")
    .append("(")
    .append(TEMPID_SELECT_IDS)
    .append(")")
    .toString();
    
    private RuntimeServiceHandle  m_rsh = null;
    private List<Long>            m_idList = null;
    private boolean               m_isInstanceParent = false;
    /**
     * Holds the id count read back from the temp table after loading, not the number of insert
     * statements issued.
     */
    private int                   m_numParentsInserted = 0;
    /**
     * Accumulates parents removed by both prune steps; haveIdsToDelete compares it with the
     * inserted count.
     */
    private int                   m_numParentsRemoved = 0;
    /**
     * Used only for the result trace.
     */
    private int                   m_numDeletedParentsRemoved = 0;
    private int                   m_totalRequestsDeleted = 0;
    /**
     * Created on the first failure, so it stays null when every tree is deletable.
     */
    private List<FailedDelete>    m_failedList = null;
    
    
    /**
     * Constructor.
     *
     * @param rtsHelper
     */
    DeleteHelper ( RtsHelper rtsHelper )
    {
      super(rtsHelper);
    }

    /**
     * Runs the steps in a fixed order: load ids, lock trees, drop already-deleted parents, drop
     * parents with blocking requests, then mark. Locking comes before the checks so the checked
     * rows are held while they are marked. The temp table is not emptied here, because getResult
     * reads the surviving ids from it.
     */
    BatchDeleteResult deleteRequests ( RuntimeServiceHandle rsh,
                                       List<Long> idList,
                                       boolean isInstanceParent )
      throws EssStoreLockException, EssCoreException
    {
      String methodName = "deleteRequests";
      boolean logEnterExit = tracer().isLoggable(Level.FINER);

      if (logEnterExit)
      {
        tracer().entering(TRC_CLASS_NAME, "deleteRequests");
      }
      
      // initialize the parent Ids
      
      initialize( rsh, idList, isInstanceParent );
      
      // load the parent Request Ids into temp table
      
      insertTempIds();
      
      // perform delete of requests
      
      if ( haveIdsToDelete() )
      {
        // lock all requests involved in the delete
        lockRequests();
        
        
        // remove from the id list the parent ids that are already deleted
        removeDeletedParents();
        
        
        // now that trees are locked, further prune parent id list
        // by removing parents whose tree contains a "not deletable"
        // request (incorrect process phase and/or state)
        
        removeParentsForTreeNotDeletable();
        
        // delete the trees by marking the requests as deleted
        
        if ( haveIdsToDelete() )
        {
          // Checked again because the two prune steps may have removed every parent.
          markDeleted();
        }
      }
      
      // Builds the result while the temp table still holds the parents that were marked.
      BatchDeleteResult result = getResult();
      
      if (logEnterExit)
      {
        tracer().exiting(TRC_CLASS_NAME, "deleteRequests");
      }
      
      return result;
    }
    
    // -----------------------------------------------------------------------
    // instance methods
    // -----------------------------------------------------------------------
    
    private void initialize ( RuntimeServiceHandle rsh, List<Long> idList, boolean isInstanceParent )
    {
      m_rsh = rsh;
      m_idList = idList;
      m_isInstanceParent = isInstanceParent;
    }

    /**
     * The handle is expected to be the HandleImpl created by the runtime service; any other type
     * fails this cast.
     */
    private HandleImpl handleImpl ()
    {
      return (HandleImpl)m_rsh;
    }

    private boolean haveIdsToDelete ()
    {
      // For example, 200 inserted, 3 already deleted and 5 with blocking requests leaves 192 and
      // returns true.
      return (m_numParentsInserted - m_numParentsRemoved) > 0;
    }
    
    /**
     * Copies the entries, so the caller may clear its list afterwards, as hasTreeNotDeletable
     * does.
     */
    private void addFailedDelete ( List<FailedDelete> failedList )
    {
      if ( null == m_failedList )
      {
        m_failedList = new ArrayList<>();
      }
      
      m_failedList.addAll(failedList);
    }
    
    // -----------------------------------------------------------------------
    // result methods
    // -----------------------------------------------------------------------
    
    private BatchDeleteResult getResult () throws EssStoreAccessException
    {
      // Combines the failed list, whose reasons are already set, with the succeeded ids and the
      // total number of rows marked.
      String methodName = "getResult";
      
      if ( tracer().isLoggable( Level.FINER ) )
      {
        int totalParentsDeleted = m_numParentsInserted - m_numParentsRemoved;
        int numFailedDelete = null == m_failedList ? 0 : m_failedList.size();
        
        tracer().logp(Level.FINER, 
                      TRC_CLASS_NAME, 
                      "getResult",
                      "Entry conditions: totalParentsDel={0}, totalRequestsDel={1}, numIds={2}, numIdsInserted={3}, numIdsRemoved={4}, numFailedDelete={5}, numDeletedParentsRemoved={6}",
                      Integer.toString( totalParentsDeleted ),
                      Integer.toString( m_totalRequestsDeleted ),
                      Integer.toString( m_idList.size() ),
                      Integer.toString( m_numParentsInserted ),
                      Integer.toString( m_numParentsRemoved ),
                      Integer.toString( numFailedDelete ),
                      Integer.toString( m_numDeletedParentsRemoved )
                      );
      }
      
      BatchDeleteResult result = new BatchDeleteResult();
      
      if ( null != m_failedList )
      {
        // failed delete list has already had its reasons determined
        result.deleteFailed(m_failedList);
      }

      // When nothing was pruned and the counts match, the caller's own list is reported, saving a
      // query.
      List<Long> idList = m_idList;
      
      // need to query list of deleted ids from DB if
      // 1) some ids were removed (accepted for deletion but then removed later processing)
      // or
      // 2) the number of ids on for deletion processing is not == because duplicate ids were supplied
      //    to performAnalysis

      if ( m_numParentsRemoved > 0 || m_numParentsInserted != m_idList.size() )
      {
        // Reads back the parents still in the temp table, sorted by id, which excludes every
        // pruned parent.
        idList = fetchTempIds();
      }
      
      result.deleteSucceeded(idList);
      // Counts all history rows marked in the trees, children included, not only the parents.
      result.incrementTotalDeleted(m_totalRequestsDeleted);
      
      return result;
    }
    
    // -----------------------------------------------------------------------
    // temp table methods
    // -----------------------------------------------------------------------
    
    private void insertTempIds () throws EssStoreLockException, EssCoreException
    {
      // Loads the caller's ids into the temp table with batched inserts and then sets
      // m_numParentsInserted from a count of the table.
      String methodName = "insertTempIds";
      boolean logEnterExit = tracer().isLoggable(Level.FINEST);

      if (logEnterExit)
      {
        tracer().entering(TRC_CLASS_NAME, "insertTempIds");
      }
      
      int numInsertStmt = 0;
      String strSql = TEMPID_INSERT_REQID;
      HandleImpl himpl = handleImpl();
      PreparedStatement pstmt = null;
      
      try
      {
        pstmt = himpl.createPreparedStatement(strSql);
        
        int listSize = m_idList.size();
        int nextIdx = 0;
        
        while ( nextIdx < listSize )
        {
          // Fills up to INSERT_EXECUTE_BATCH_LIMIT rows, or fewer on the last pass; nextIdx
          // carries over between passes.
          for ( int cnt=0;  nextIdx < listSize && cnt < INSERT_EXECUTE_BATCH_LIMIT;  cnt++, nextIdx++ )
          {
            // Unboxing means a null id in the list fails here with a NullPointerException.
            long id = m_idList.get(nextIdx);
            pstmt.setLong(1, id);
            pstmt.addBatch();
            numInsertStmt++;
          }
          
          // Each full or final partial batch is sent before the next is filled, so one batch never
          // holds more than 200 rows.
          pstmt.executeBatch();
          pstmt.clearBatch();
        }
      }
      catch (SQLException  sqle)
      {
        traceSQLException(Level.FINE, TRC_CLASS_NAME, "insertTempIds", sqle);
        
        String exm = essMessages().exmBatchDeleteRuntimeStoreError();
        throw new EssStoreAccessException(exm, sqle);
      }
      finally
      {
        if ( null != pstmt )
        {
          try
          {
            // Discards any rows still queued when an exception interrupted the loop, before the
            // statement is closed.
            pstmt.clearBatch();
          }
          catch (SQLException sqle) 
          {
            traceSQLException(Level.FINE, TRC_CLASS_NAME, "insertTempIds", sqle);
          }
          sqlCloseLogError(pstmt);
        }
      }
      
      // Counted from the table, not from numInsertStmt, so the result reflects what the table
      // really holds.
      m_numParentsInserted = getTempIdCount();
      
      if (logEnterExit)
      {
        StringBuilder sbtr = new StringBuilder(100);
        sbtr.append("numActualInserted=").append(m_numParentsInserted);
        sbtr.append(", numInsertStmt=").append(numInsertStmt);
        tracer().exiting(TRC_CLASS_NAME, "insertTempIds", sbtr.toString());
      }
    }
    
    /**
     * Removes the given ids from the temp table, in batches of DELETE_EXECUTE_BATCH_LIMIT, using
     * the same pattern as insertTempIds.
     */
    private void deleteTempIds ( List<Long> idList ) throws EssStoreAccessException
    {
      String methodName = "deleteTempIds";
      boolean logEnterExit = tracer().isLoggable(Level.FINEST);

      if (logEnterExit)
      {
        StringBuilder sbtr = new StringBuilder(100);
        sbtr.append("numIds=").append(idList.size());
        tracer().entering(TRC_CLASS_NAME, "deleteTempIds", sbtr.toString());
      }
      
      // if the id does not exist in the table, ignore (update by 0)
      
      String strSql = TEMPID_DELETE_REQID;
      HandleImpl himpl = handleImpl();
      PreparedStatement pstmt = null;
      
      try
      {
        pstmt = himpl.createPreparedStatement(strSql);
        
        int listSize = idList.size();
        int nextIdx = 0;
        
        while ( nextIdx < listSize )
        {
          // Fills one batch of up to 200 deletes; nextIdx carries across passes.
          for ( int cnt=0;  nextIdx < listSize && cnt < DELETE_EXECUTE_BATCH_LIMIT;  cnt++, nextIdx++ )
          {
            long id = idList.get(nextIdx);
            pstmt.setLong(1, id);
            pstmt.addBatch();
          }
          
          pstmt.executeBatch();
          pstmt.clearBatch();
        }
      }
      catch (SQLException  sqle)
      {
        traceSQLException(Level.FINE, TRC_CLASS_NAME, "deleteTempIds", sqle);
        
        String exm = essMessages().exmBatchDeleteRuntimeStoreError();
        throw new EssStoreAccessException(exm, sqle);
      }
      finally
      {
        if ( null != pstmt )
        {
          try
          {
            // Discards any leftover batch entries after a failure, before closing.
            pstmt.clearBatch();
          }
          catch (SQLException sqle) 
          {
            traceSQLException(Level.FINE, TRC_CLASS_NAME, "deleteTempIds", sqle);
          }
          sqlCloseLogError(pstmt);
        }
      }
      
      if (logEnterExit)
      {
        tracer().exiting(TRC_CLASS_NAME, "deleteTempIds");
      }
    }
    
    // -----------------------------------------------------------------------
    // request delete methods
    // -----------------------------------------------------------------------
    
    private void lockRequests () throws EssStoreLockException, EssStoreAccessException
    {
      // Runs the FOR UPDATE query only for its locks; no rows are read, and the locks last beyond
      // closing the result set until the transaction ends.
      String methodName = "lockRequests";
      boolean logEnterExit = tracer().isLoggable(Level.FINEST);

      if (logEnterExit)
      {
        tracer().entering(TRC_CLASS_NAME, "lockRequests");
      }

      String strSql = buildStmtLockRequests();
      HandleImpl himpl = handleImpl();
      PreparedStatement pstmt = null;
      ResultSet rset = null;
      
      try
      {
        pstmt = himpl.createPreparedStatement(strSql);
        rset = pstmt.executeQuery();
      }
      catch (SQLException sqle)
      {
        if (tracer().isLoggable(Level.FINEST))
        {
          // The failing statement text is traced only at FINEST.
          tracer().logp(Level.FINEST, TRC_CLASS_NAME, "lockRequests", strSql);
        }
        traceSQLException(Level.FINE, TRC_CLASS_NAME, "lockRequests", sqle);
        
        // Lock contention becomes EssStoreLockException so callers can tell a busy tree apart from
        // other store failures, which become EssStoreAccessException.
        if ( RtsUtil.isResourceBusy(sqle) )
        {
           String exm = essMessages().exmBatchDeleteLockRequestError();
           throw new EssStoreLockException(exm, sqle);
        }
        
        String exm = essMessages().exmBatchDeleteRuntimeStoreError();
        throw new EssStoreAccessException(exm, sqle);
      }
      finally
      {
        sqlCloseLogError(rset, pstmt);
      }
      
      if (logEnterExit)
      {
        tracer().exiting(TRC_CLASS_NAME, "lockRequests");
      }
    }

    /**
     * Drops parents whose own row is already deleted, so they are reported neither as succeeded
     * nor as failed.
     */
    private void removeDeletedParents () throws EssStoreAccessException
    {
      String methodName = "removeDeletedParents";
      boolean logEnterExit = tracer().isLoggable(Level.FINEST);

      if (logEnterExit)
      {
        tracer().entering(TRC_CLASS_NAME, "removeDeletedParents");
      }
      
      List<Long> deletedParentIds = fetchDeletedParents();
      
      int numDeletedParents = deletedParentIds.size();
      
      if ( numDeletedParents > 0 )
      {
        deleteTempIds( deletedParentIds );
        // Added to the removed count so that haveIdsToDelete and getResult account for these
        // parents.
        m_numParentsRemoved += numDeletedParents;
        // Assigned rather than added because this step runs once per helper.
        m_numDeletedParentsRemoved = numDeletedParents;
      }
      
      if (logEnterExit)
      {
        StringBuilder sbtr = new StringBuilder(100);
        sbtr.append("numIdsRemoved=").append(numDeletedParents);
        tracer().exiting(TRC_CLASS_NAME, "removeDeletedParents", sbtr.toString());
      }
    }

    private List<Long> fetchDeletedParents () throws EssStoreAccessException
    {
      String methodName = "fetchDeletedParents";
      boolean logEnterExit = false;

      if (logEnterExit)
      {
        tracer().entering(TRC_CLASS_NAME, "fetchDeletedParents");
      }
      
      ArrayList<Long> idList = new ArrayList<>(25);
      
      String strSql = SELECT_DELETED_PARENTS;
      // The bind value is the stored text form of true produced by RtsUtil.booleanToYN.
      String dbDeleted = RtsUtil.booleanToYN(Boolean.TRUE);
      HandleImpl himpl = handleImpl();
      PreparedStatement pstmt = null;
      ResultSet rset = null;
      
      
      try
      {
        pstmt = himpl.createPreparedStatement(strSql);
        
        int paramIdx = 0;
        
        pstmt.setString(++paramIdx, dbDeleted );
        
        rset = pstmt.executeQuery();
        
        // Collects column 1, the temp request id, of every row.
        RtsUtil.sqlAddValuesToList( rset, 1, idList );
      }
      catch (SQLException sqle)
      {
        if (tracer().isLoggable(Level.FINEST))
        {
          tracer().logp(Level.FINEST, TRC_CLASS_NAME, "fetchDeletedParents", strSql);
        }
        traceSQLException(Level.FINE, TRC_CLASS_NAME, "fetchDeletedParents", sqle);
        
        String exm = essMessages().exmBatchDeleteRuntimeStoreError();
        throw new EssStoreAccessException(exm, sqle);
      }
      finally
      {
        sqlCloseLogError(rset, pstmt);
      }

      if (logEnterExit)
      {
        StringBuilder sbtr = new StringBuilder(100);
        sbtr.append("numIds=").append(idList.size());
        tracer().exiting(TRC_CLASS_NAME, "fetchDeletedParents", sbtr.toString());
      }
      
      return idList;
    }
    
    /**
     * Records the failing trees first, then deletes their parents from the temp table, so the
     * failure report names the blocking request and its parent.
     */
    private void removeParentsForTreeNotDeletable () throws EssStoreAccessException
    {
      String methodName = "removeParentsForTreeNotDeletable";
      boolean logEnterExit = tracer().isLoggable(Level.FINEST);
      
      if (logEnterExit)
      {
        tracer().entering(TRC_CLASS_NAME, "removeParentsForTreeNotDeletable");
      }
      
      int updateCount = 0;

      // perform prune in two steps so that can report
      // exact request id and parent id to the failedList
      
      if ( hasTreeNotDeletable() )
      {
        String strSql = buildStmtRemoveTreeNotDeletable();
        // The update count is the number of parent ids removed from the temp table.
        updateCount = executeUpdate(strSql);
        
        if ( updateCount > 0)
        {
          m_numParentsRemoved += updateCount;
        }
      }
      
      if (logEnterExit)
      {
        StringBuilder sbtr = new StringBuilder(100);
        sbtr.append("numIdsRemoved=").append(updateCount);
        tracer().exiting(TRC_CLASS_NAME, "removeParentsForTreeNotDeletable", sbtr.toString());
      }
    }
    
    /**
     * check for trees remaining in the temp table that are deemed "not deletable"
     * @return true if one or more trees are "not deletable", otherwise false
     * @throws EssStoreAccessException
     */
    private boolean hasTreeNotDeletable () throws EssStoreAccessException
    {
      // Reads one blocking request per failed parent, looks up a reason for each, and adds them to
      // the helper's failed list before returning whether any were found.
      String methodName = "hasTreeNotDeletable";
      boolean logEnterExit = tracer().isLoggable(Level.FINEST);
      
      if (logEnterExit)
      {
        tracer().entering(TRC_CLASS_NAME, "hasTreeNotDeletable");
      }
      
      ArrayList<FailedDelete> failedList = null;
      
      String strSql = buildStmtQueryTreeNotDeletable();
      HandleImpl himpl = handleImpl();
      PreparedStatement pstmt = null;
      ResultSet rset = null;
      
      try
      {
        pstmt = himpl.createPreparedStatement(strSql);
        rset = pstmt.executeQuery();
        
        while ( rset.next() )
        {
          if ( null == failedList )
          {
            failedList = new ArrayList<>();
          }
          // Column 1 is the lowest blocking request id in the tree, and column 2 is the parent
          // whose tree is rejected.
          long requestId = rset.getLong(1);
          long deleteParentId = rset.getLong(2);
          
          // The reason starts as null and is filled in by determineFailedDeleteReason.
          FailedDelete failedDelete = new FailedDelete(deleteParentId, requestId, null );
          failedList.add(failedDelete);
        }
      }
      catch (SQLException sqle)
      {
        if (tracer().isLoggable(Level.FINEST))
        {
          tracer().logp(Level.FINEST, TRC_CLASS_NAME, "hasTreeNotDeletable", strSql);
        }
        traceSQLException(Level.FINE, TRC_CLASS_NAME, "hasTreeNotDeletable", sqle);

        String exm = essMessages().exmBatchDeleteRuntimeStoreError();
        throw new EssStoreAccessException(exm, sqle);
      }
      finally
      {
        sqlCloseLogError(rset, pstmt);
      }

      int failedCount = null == failedList ? 0 : failedList.size();
      
      if ( failedCount > 0 )
      {
        // Done after the result set and statement are closed, because each lookup issues its own
        // request query.
        determineFailedDeleteReason(failedList);
        addFailedDelete(failedList);
        // Safe to clear because addFailedDelete copied the entries.
        failedList.clear();  // free memory
      }
      
      if (logEnterExit)
      {
        StringBuilder sbtr = new StringBuilder(100);
        sbtr.append("failedCount=").append(failedCount);
        tracer().exiting(TRC_CLASS_NAME, "hasTreeNotDeletable", sbtr.toString());
      }

      return failedCount > 0;
    }
    
    /**
     * A single update marks every not-yet-deleted row in all remaining trees and adds the count to
     * the running total.
     */
    private void markDeleted () throws EssStoreAccessException
    {
      String methodName = "markDeleted";
      boolean logEnterExit = tracer().isLoggable(Level.FINEST);
      
      if (logEnterExit)
      {
        tracer().entering(TRC_CLASS_NAME, "markDeleted");
      }
      
      String strSql = buildStmtMarkDeleted();
      int updateCount = executeUpdate(strSql);
      
      if ( updateCount > 0)
      {
        m_totalRequestsDeleted += updateCount;
      }

      if (logEnterExit)
      {
        StringBuilder sbtr = new StringBuilder(100);
        sbtr.append("numRequestsMarked=").append(updateCount);
        tracer().exiting(TRC_CLASS_NAME, "markDeleted", sbtr.toString());
      }
    }
    
    // -----------------------------------------------------------------------
    // additional status methods
    // -----------------------------------------------------------------------
    
    private int getTempIdCount () throws EssStoreAccessException
    {
      String methodName = "getTempIdCount";
      boolean logEnterExit = tracer().isLoggable(Level.FINEST);

      if (logEnterExit)
      {
        tracer().entering(TRC_CLASS_NAME, "getTempIdCount");
      }

      int count = 0;
      
      String strSql = TEMPID_QUERY_COUNT;
      HandleImpl himpl = handleImpl();
      PreparedStatement pstmt = null;
      ResultSet rset = null;
      
      try
      {
        pstmt = himpl.createPreparedStatement(strSql);
        rset = pstmt.executeQuery();
        
        // count(*) always returns exactly one row, so next() is not checked.
        rset.next();
        count = rset.getInt(1);
      }
      catch (SQLException sqle)
      {
        if (tracer().isLoggable(Level.FINEST))
        {
          tracer().logp(Level.FINEST, TRC_CLASS_NAME, "getTempIdCount", strSql);
        }
        traceSQLException(Level.FINE, TRC_CLASS_NAME, "getTempIdCount", sqle);

        String exm = essMessages().exmBatchDeleteRuntimeStoreError();
        throw new EssStoreAccessException(exm, sqle);
      }
      finally
      {
        sqlCloseLogError(rset, pstmt);
      }

      if (logEnterExit)
      {
        StringBuilder sbtr = new StringBuilder(100);
        sbtr.append("idCount=").append(count);
        tracer().exiting(TRC_CLASS_NAME, "getTempIdCount", sbtr.toString());
      }

      return count;
    }
    
    /**
     * Returns the remaining temp ids in ascending order, read as Long values from column 1.
     */
    private List<Long> fetchTempIds () throws EssStoreAccessException
    {
      String methodName = "fetchTempIds";
      boolean logEnterExit = tracer().isLoggable(Level.FINEST);

      if (logEnterExit)
      {
        tracer().entering(TRC_CLASS_NAME, "fetchTempIds");
      }

      String strSql = TEMPID_QUERY_IDS;
      HandleImpl himpl = handleImpl();
      PreparedStatement pstmt = null;
      ResultSet rset = null;
      ArrayList<Long> idList = new ArrayList<>(100);
      
      try
      {
        pstmt = himpl.createPreparedStatement(strSql);
        rset = pstmt.executeQuery();
        
        RtsUtil.sqlAddValuesToList( rset, 1, idList );
      }
      catch (SQLException  sqle)
      {
        if (tracer().isLoggable(Level.FINEST))
        {
          tracer().logp(Level.FINEST, TRC_CLASS_NAME, "fetchTempIds", strSql);
        }
        traceSQLException(Level.FINE, TRC_CLASS_NAME, "fetchTempIds", sqle);

        String exm = essMessages().exmBatchDeleteRuntimeStoreError();
        throw new EssStoreAccessException(exm, sqle);
      }
      finally
      {
        sqlCloseLogError(rset, pstmt);
      }

      if (logEnterExit)
      {
        StringBuilder sbtr = new StringBuilder(100);
        sbtr.append("numIds=").append(idList.size());
        tracer().exiting(TRC_CLASS_NAME, "fetchTempIds", sbtr.toString());
      }

      return idList;
    }
    
    /**
     * Looks up each blocking request with the store lock timeout and sets a reason only when its
     * phase is not Complete or its state is not terminal. A failed lookup is traced at FINE,
     * leaves the reason null and does not stop the loop.
     */
    private void determineFailedDeleteReason ( List<FailedDelete> failedList )
    {
      String methodName = "determineFailedDeleteReason";
      
      RtsRequest rtsRequest = new RtsRequest( rtsHelper() );
      EnumSet<RequestAux.InfoAction> actions = EnumSet.of( RequestAux.InfoAction.ForRequest );
      
      for ( FailedDelete failed : failedList )
      {
        long requestId = failed.getRequestId();
        
        String strReason = null;
        
        try
        {
          Request req = rtsRequest.getRequestInfo( m_rsh, requestId, RequestAux.RequestInfo.Minimal,
                                                   actions, RtsUtil.getStoreLockTimeout() );

          ProcessPhase  phase = req.getProcessPhase();
          State state = req.getState();
          
          if ( phase != ProcessPhase.Complete || !state.isTerminal() )
          {
            strReason = essMessages().exmRtsDeleteRequestIncorrectState( requestId, state, phase );
          }
        }
        catch ( Throwable e )
        {
          if ( tracer().isLoggable( Level.FINE ) )
          {
            tracer().logp( Level.FINE, TRC_CLASS_NAME, methodName, e,
                           "Failed to retrieve info for request {0} during batch delete. ", Utils.reqIdStr(requestId) );
          }
        }
        
        if ( null != strReason )
        {
          failed.setReason(strReason);
        }
      }
    }
    
    /**
     * Runs a statement with no bind parameters and returns its update count; used for the prune
     * and mark statements, which have no placeholders.
     */
    private int executeUpdate (String strSql) throws EssStoreAccessException
    {
      String methodName = "executeUpdate";
      
      int updateCount = 0;
      HandleImpl himpl = handleImpl();
      PreparedStatement pstmt = null;
      
      try
      {
        pstmt = himpl.createPreparedStatement(strSql);
        
        updateCount = pstmt.executeUpdate();
      }
      catch (SQLException  sqle)
      {
        if (tracer().isLoggable(Level.FINEST))
        {
          tracer().logp(Level.FINEST, TRC_CLASS_NAME, "executeUpdate", strSql);
        }
        traceSQLException(Level.FINE, TRC_CLASS_NAME, "executeUpdate", sqle);
        
        String exm = essMessages().exmBatchDeleteRuntimeStoreError();
        throw new EssStoreAccessException(exm, sqle);
      }
      finally
      {
        sqlCloseLogError(pstmt);
      }
      
      return updateCount;
    }

    //
    // sql statement build methods
    //
    
    private String buildStmtLockRequests ()
    {
      // Each builder chooses by the same flag, so locking, checking, pruning and marking all use
      // one parent column: instanceparentid for instance parents, absparentid otherwise.
      String strSql = null;
      
      if ( m_isInstanceParent )
      {
        strSql = LOCK_TREE_FOR_INSTANCE_PARENT;
      }
      else
      {
        strSql = LOCK_TREE_FOR_ABSOLUTE_PARENT;
      }
      
      return strSql;
    }

    private String buildStmtRemoveTreeNotDeletable ()
    {
      String strSql = null;
      
      if ( m_isInstanceParent )
      {
        strSql = REMOVE_NOTDELETABLE_INSTANCE_TREE;
      }
      else
      {
        strSql = REMOVE_NOTDELETABLE_ABSOLUTE_TREE;
      }
      
      return strSql;
    }

    private String buildStmtQueryTreeNotDeletable ()
    {
      String strSql = null;
      
      if ( m_isInstanceParent )
      {
        strSql = QUERY_TREE_NOTDELETABLE_FOR_INSTANCE_PARENT;
      }
      else
      {
        strSql = QUERY_TREE_NOTDELETABLE_FOR_ABSOLUTE_PARENT;
      }
      
      return strSql;
    }

    private String buildStmtMarkDeleted ()
    {
      String strSql = null;
    
      if ( m_isInstanceParent )
      {
        strSql = MARK_TREE_DELETED_FOR_INSTANCE_PARENT;
      }
      else
      {
        strSql = MARK_TREE_DELETED_FOR_ABSOLUTE_PARENT;
      }
      
      return strSql;
    }
    
    // -----------------------------------------------------------------------
    // debug helpers
    // -----------------------------------------------------------------------
    
    private void debugTraceIdList (String methodName, String msg, List<Long> idList)
    {
      // Formats the ids with separators through SqlUtil.buildAliasedItems and traces them at
      // FINEST with the message and list size.
      String str = SqlUtil.buildAliasedItems(EnumSet.of(SqlUtil.BuildSql.IncSep), null, idList);
      tracer().logp( Level.FINEST, TRC_CLASS_NAME, methodName,
                     "{0} : size={1}\n{2}", msg, Integer.toString(idList.size()), str );
    }
    
    private void debugFetchAndTraceTempIds (String methodName, String baseStr)
    {
      try
      {
        // Errors are swallowed so a debug trace can never disturb the delete.
        List<Long> idList = fetchTempIds();
        debugTraceIdList( methodName, baseStr, idList );
      }
      catch ( Throwable e )
      {
      }
    }
    
    /**
     * Writes a banner with the message to standard output and then pauses the calling thread,
     * ignoring interruption.
     */
    private void debugDelay (String msg, int sleepSec)
    {
      StringBuilder sb = new StringBuilder(200);
      
      sb.append("\n----------------------------------\n");
      sb.append("\n");
      sb.append(" *** RtsBatchDelete *** ").append("\n");
      sb.append(" ").append(msg).append("\n");
      sb.append(" Sleeping ").append(sleepSec).append(" seconds\n");
      sb.append("\n");
      sb.append("\n----------------------------------\n");
      
      System.out.println( sb.toString() );
      
      try
      {
        Thread.sleep(15000);
      }
      catch (InterruptedException ie)
      {
      }
    }
  }

}
