/*
 * Describes each kind of scheduler metadata object through a singleton descriptor that supplies
 * its Java class, object type, XML root tag and namespace, schema file, XML serializer and
 * typed-array factory. getBaseMetadataType and values look descriptors up in a fixed table, and
 * getMOTypeCondition turns a descriptor's namespace and root tag into a metadata query condition.
 * The veto methods throw to refuse deleting, updating or customizing objects in reserved packages
 * unless a system property turns that check off, while the on methods do nothing by default. The
 * work-assignment descriptor also refuses changes to assignments that are bound at runtime. The
 * workshift descriptor copies its asynchronous PL/SQL and Java limits into the runtime store,
 * opening and closing its own store handle on each call.
 */
package oracle.as.scheduler;

import java.io.Serializable;
import java.util.Set;
import java.util.logging.Level;

import oracle.as.scheduler.MetadataObjectId.MetadataObjectType;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.InternalDerivedConstants;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.management.AsyncThrottle;
import oracle.as.scheduler.metadata.MetadataNamespaceParamsUtil;
import oracle.as.scheduler.platform.Platform;
import oracle.as.scheduler.platform.PlatformFactory;
import oracle.as.scheduler.platform.common.container.ContainerInfo;
import oracle.as.scheduler.runtime.RuntimeStore;
import oracle.as.scheduler.runtime.WorkAssignmentManager;
import oracle.as.scheduler.security.MetadataPermission;
import oracle.as.scheduler.security.internal.owsm.JobPolicyAssemblyMetadata;
import oracle.as.scheduler.xml.MetadataXmlizer;
import oracle.as.scheduler.xml.MetadataXmlizerFactory;
import oracle.mds.query.Condition;
import oracle.mds.query.ConditionFactory;
import oracle.mds.query.MOTypeCondition;
import oracle.mds.query.QueryItem;

/**
 * BaseMetadataType provides details and aspects of the different types of
 * metadata objects. The object that this class describes can be of type: job
 * set, job type, job definition, workshift, work assignment, schedule, trigger,
 * exclusion definition, incompatibility. The reference to this class also provides the
 * {@link BaseMetadataType#getMetadataObjectType()} {@link MetadataObjectType}
 * of the MDS object. Items of type MetadataObjectType can be used with the MDS
 * API to act on the MDS object.
 */
@SuppressWarnings("PMD.UnusedModifier")
public abstract class BaseMetadataType<METADATA_TYPE extends BaseMetadata<METADATA_TYPE>>
  implements Serializable
{
  
  
  private static final long serialVersionUID =1L;
  
  /**
   * Each public constant is the single shared descriptor for its metadata kind, so callers can
   * compare descriptors by reference and reach them through the static lookup below.
   */
  public static final IncompatibilityType INCOMPATIBILITY =
    new IncompatibilityType();

  public static final ExclusionsDefinitionType EXCLUSIONS_DEFINITION =
    new ExclusionsDefinitionType();

  public static final JobDefinitionType JOB_DEFINITION =
    new JobDefinitionType();

  public static final JobSetType JOB_SET = new JobSetType();

  public static final JobTypeType JOB_TYPE = new JobTypeType();

  public static final ScheduleType SCHEDULE = new ScheduleType();

  @Deprecated
  public static final TriggerType TRIGGER = new TriggerType();

  /**
   * This descriptor is left out of s_ENUM, so values and getBaseMetadataType never return it, and
   * its getMetadataObjectType is never reached from the lookup loop.
   */
  @Deprecated
  public static final BaseMetadataType<Trigger> TRIGGER_EXPRESSION =
    new TriggerExpressionType();

  public static final WorkAssignmentType WORK_ASSIGNMENT =
    new WorkAssignmentType();

  public static final WorkshiftType WORKSHIFT =
    new WorkshiftType();
  
  public static final JobWsmPolicyAssemblyType JOB_WSM_POLICY_ASSEMBLY =
     new JobWsmPolicyAssemblyType();

  /**
   * Lookup table shared by getBaseMetadataType and values; it holds ten descriptors, one per
   * MetadataObjectType they report, and its order is the order values hands out.
   */
  private static final BaseMetadataType[] s_ENUM = new BaseMetadataType[]
  {
    INCOMPATIBILITY,
    EXCLUSIONS_DEFINITION,
    JOB_DEFINITION,
    JOB_SET,
    JOB_TYPE,
    SCHEDULE,
    TRIGGER,
    WORK_ASSIGNMENT,
    WORKSHIFT,
    JOB_WSM_POLICY_ASSEMBLY
  };
  
  /**
   * Maps an object type back to its descriptor by a linear scan of s_ENUM that compares each
   * descriptor's reported type with equals; for example JOB_SET yields the JobSetType singleton.
   */
  final public static BaseMetadataType getBaseMetadataType(final MetadataObjectType type)
  {
    for (BaseMetadataType baseMetadataType : s_ENUM)
    {
      if (baseMetadataType.getMetadataObjectType().equals(type))
      {
        return baseMetadataType;
      }
    }
    // Reached when no listed descriptor reports the type; the message carries the type's value
    // string.
    throw new IllegalArgumentException(type.value());
  }

  /**
   * Returns the table array itself rather than a copy, so callers see the same ten descriptors in
   * table order.
   */
  final public static BaseMetadataType[] values()
  {
    return s_ENUM;
  }

  /**
   * The concrete class whose instances this descriptor describes; toString uses its simple name.
   */
  abstract public Class<METADATA_TYPE> getMetadataClass();

  /**
   * Typed-array factory, so generic code can build an array of the right component type; for
   * example getArray(3) on SCHEDULE yields a Schedule array of length 3.
   */
  abstract public METADATA_TYPE[] getArray(final int size);

  abstract public MetadataObjectType getMetadataObjectType();

  /**
   * Local name of the XML root element; together with getXmlRootNS it forms the query item in
   * getMOTypeCondition.
   */
  abstract public String getXmlRootTag();

  /**
   * Default namespace shared by every descriptor except the policy-assembly one, which overrides
   * it.
   */
  public String getXmlRootNS()
  {
    return "http://xmlns.oracle.com/scheduler";
  }

  abstract public MetadataXmlizer<METADATA_TYPE> getXmlizer();

  /**
   * Package-private file name of the schema, resolved under a fixed folder by getSchemaLocation.
   */
  abstract String getRelativeSchemaLocation();

  /**
   * Final, so each descriptor prints as its metadata class's simple name, such as "JobDefinition"
   * for JOB_DEFINITION.
   */
  @Override
  final public String toString()
  {
    return getMetadataClass().getSimpleName();
  }

  /**
   * Prefixes the relative name with the schema folder; for the job-set descriptor this gives
   * "schema/JobSet.xsd".
   */
  final public String getSchemaLocation()
  {
    return "schema/" + getRelativeSchemaLocation();
  }

  /**
   * Defaults to the object type's value string; the job-definition and job-set descriptors
   * override it with a shared folder.
   */
  public String getMetadataSubDirectory()
  {
    return getMetadataObjectType().value();
  }

  /**
   * Implementations change and return the very set passed in, so the caller's set loses any
   * removed actions too.
   */
  abstract public Set<MetadataPermission.Action> adjustPrivilegesNeedToBeChecked(
    final Set<MetadataPermission.Action> actions);

  /**
   * Throws when the object is pre-seeded, unless the check is turned off; subclasses call this
   * first and then add their own checks.
   */
  public void vetoDelete(final MetadataObjectId objectId,
    final EssMessages messages,
    final EssMessages logger)
    throws MetadataServiceException,
           MetadataIllegalOperationException
  {
    final String propertyValue =
      (System.getProperty("noFusionPackageCheckOnDeleteVeto"));
    // Boolean.valueOf is true only for "true" in any letter case, so an unset or other property
    // value keeps the check on; setting the property to "TRUE" turns it off.
    final boolean performFusionCheck = !Boolean.valueOf(propertyValue).booleanValue();
    if (performFusionCheck && MetadataNamespaceParamsUtil.isPreSeeded(objectId))
    {
      // The message names the object and the reserved package paths; the exception is recorded
      // through the logger before it is thrown.
      final String msg = messages.exmMetadataDeleteVetoReservedPackage(objectId.toString(),
                                                                       "/oracle/apps/ess/custom",
                                                                       "/oracle/apps/ess",
                                                                       "/oracle/as/ess/ext");
      final MetadataIllegalOperationException e = new MetadataIllegalOperationException(msg);
      logger.throwing(BaseMetadataType.class.getName(), "vetoDelete", e);
      throw e;
    }
  }

  /**
   * Works the other way round from vetoDelete: customizing is refused unless the object is
   * pre-seeded and also outside the namespace that isInCPJobTypeMDSNamespace tests.
   */
  public void vetoCustomize(final MetadataObjectId objectId,
    final EssMessages messages,
    final EssMessages logger)
    throws MetadataServiceException,
           MetadataIllegalOperationException
  {
    final String propertyValue =
      (System.getProperty("noFusionPackageCheckOnCustomizeVeto"));
    final boolean performFusionCheck = !Boolean.valueOf(propertyValue).booleanValue();
    // With the check on, an object that is not pre-seeded is refused, and so is a pre-seeded one
    // in that namespace; only a pre-seeded object outside it passes.
    if (performFusionCheck &&
        (!MetadataNamespaceParamsUtil.isPreSeeded(objectId)
         ||
         MetadataNamespaceParamsUtil.isInCPJobTypeMDSNamespace(objectId)))
    {
      final String msg =
        messages.exmMetadataCustomizationVetoReservedPackage(objectId.toString(),
                                                             "/oracle/apps/ess/custom",
                                                             "/oracle/apps/ess");
      final MetadataIllegalOperationException e =
        new MetadataIllegalOperationException(msg);
      logger.throwing(BaseMetadataType.class.getName(), "vetoCustomize", e);
      throw e;
    }
  }

  /**
   * Same reserved-package rule as vetoDelete but with its own system property; the metadata
   * argument is unused here and is given to subclasses that inspect the new content.
   */
  public <T extends BaseMetadata<T>> void vetoUpdate(final MetadataObjectId objectId,
    final T metadata,
    final EssMessages messages,
    final EssMessages logger)
    throws MetadataServiceException,
           MetadataIllegalOperationException
  {
    final String propertyValue =
      (System.getProperty("noFusionPackageCheckOnUpdateVeto"));
    final boolean performFusionCheck = !Boolean.valueOf(propertyValue).booleanValue();
    if (performFusionCheck && MetadataNamespaceParamsUtil.isPreSeeded(objectId))
    {
      final String msg = messages.exmMetadataUpdateVetoReservedPackage(objectId.toString(),
                                                                       "/oracle/apps/ess/custom",
                                                                       "/oracle/apps/ess",
                                                                       "/oracle/as/ess/ext");
      final MetadataIllegalOperationException e = new MetadataIllegalOperationException(msg);
      logger.throwing(BaseMetadataType.class.getName(), "vetoUpdate", e);
      throw e;
    }
  }

  /**
   * The three on methods are no-op hooks; only the workshift descriptor overrides them, to keep
   * runtime limits in step.
   */
  public <T extends BaseMetadata<T>> void onAdd(final MetadataObjectId objectId,
    final T baseMetadata,
    final EssMessages messages,
    final EssMessages logger)
    throws MetadataServiceException
  {
  }

  public void onDelete(final MetadataObjectId objectId,
    final EssMessages messages,
    final EssMessages logger)
    throws MetadataServiceException
  {
  }

  public <T extends BaseMetadata<T>> void onUpdate(final MetadataObjectId objectId,
    final T baseMetadata,
    final EssMessages messages,
    final EssMessages logger)
    throws MetadataServiceException
  {
  }

  /**
   * @return A condition based on the MOType of the subject metadata type.
   */
  final public MOTypeCondition getMOTypeCondition()
  {
    return getMOTypeCondition(null);
  }

  /**
   * Builds a query item from this descriptor's namespace and root tag, so a query matches only
   * documents of this kind.
   */
  final public MOTypeCondition getMOTypeCondition(final Condition c)
  {
    final QueryItem moQueryItem = new QueryItem(getXmlRootNS(), getXmlRootTag());
    // A null condition picks the single-argument factory method; otherwise the extra condition is
    // passed along with the type match.
    final MOTypeCondition moCondition =
      (null == c) ? ConditionFactory.createMOTypeCondition(moQueryItem) :
      ConditionFactory.createMOTypeCondition(moQueryItem, c);

    return moCondition;
  }

  /**
   * Descriptor for exclusion definitions; their permission checks drop EXECUTE and READ.
   */
  public final static class ExclusionsDefinitionType
    extends BaseMetadataType<ExclusionsDefinition>
  {

    
    private static final long serialVersionUID =1L;

    public Class<ExclusionsDefinition> getMetadataClass()
    {
      return ExclusionsDefinition.class;
    }

    public MetadataObjectType getMetadataObjectType()
    {
      return MetadataObjectType.EXCLUSION_DEFINITION;
    }

    public String getXmlRootTag()
    {
      return "exclusions";
    }

    public String getRelativeSchemaLocation()
    {
      return "Exclusion.xsd";
    }

    /**
     * Removes EXECUTE and READ from the caller's set and hands back that same set, so only the
     * other actions remain to be checked.
     */
    public Set<MetadataPermission.Action> adjustPrivilegesNeedToBeChecked(final Set<MetadataPermission.Action> actions)
    {
      actions.remove(MetadataPermission.Action.EXECUTE);
      actions.remove(MetadataPermission.Action.READ);
      return actions;
    }

    public ExclusionsDefinition[] getArray(final int size)
    {
      return new ExclusionsDefinition[size];
    }

    public MetadataXmlizer<ExclusionsDefinition> getXmlizer()
    {
      return MetadataXmlizerFactory.getExclusionXmlizer();
    }
  }

  /**
   * Descriptor for incompatibilities; like exclusions, READ and EXECUTE are not checked.
   */
  public final static class IncompatibilityType
    extends BaseMetadataType<Incompatibility>
  {
    
    
    private static final long serialVersionUID =1L;

    public Class<Incompatibility> getMetadataClass()
    {
      return Incompatibility.class;
    }

    public MetadataObjectType getMetadataObjectType()
    {
      return MetadataObjectType.INCOMPATIBILITY;
    }

    public String getXmlRootTag()
    {
      return "incompatibility";
    }

    public String getRelativeSchemaLocation()
    {
      return "Incompatibility.xsd";
    }

    public Set<MetadataPermission.Action> adjustPrivilegesNeedToBeChecked(final Set<MetadataPermission.Action> actions)
    {
      actions.remove(MetadataPermission.Action.READ);
      actions.remove(MetadataPermission.Action.EXECUTE);
      return actions;
    }

    public Incompatibility[] getArray(final int size)
    {
      return new Incompatibility[size];
    }

    public MetadataXmlizer<Incompatibility> getXmlizer()
    {
      return MetadataXmlizerFactory.getIncompatibilityXmlizer();
    }
  }

  /**
   * Descriptor for job definitions; all requested actions stay subject to permission checks.
   */
  public final static class JobDefinitionType
    extends BaseMetadataType<JobDefinition>
  {

    
    private static final long serialVersionUID =1L;

    public Class<JobDefinition> getMetadataClass()
    {
      return JobDefinition.class;
    }

    public MetadataObjectType getMetadataObjectType()
    {
      return MetadataObjectType.JOB_DEFINITION;
    }

    public String getXmlRootTag()
    {
      return "job-definition";
    }

    public String getRelativeSchemaLocation()
    {
      return "JobDefinition.xsd";
    }

    /**
     * Job definitions and job sets both report "Jobs", so they share one metadata folder instead
     * of one named after the object type.
     */
    public String getMetadataSubDirectory()
    {
      return "Jobs";
    }

    public Set<MetadataPermission.Action> adjustPrivilegesNeedToBeChecked(final Set<MetadataPermission.Action> actions)
    {
      return actions;
    }

    public JobDefinition[] getArray(final int size)
    {
      return new JobDefinition[size];
    }

    public MetadataXmlizer<JobDefinition> getXmlizer()
    {
      return MetadataXmlizerFactory.getJobDefinitionXmlizer();
    }
  }

  /**
   * Descriptor for job sets, sharing the "Jobs" folder with job definitions and keeping every
   * requested action.
   */
  public final static class JobSetType extends BaseMetadataType<JobSet>
  {

    
    private static final long serialVersionUID = 1L;

    public Class<JobSet> getMetadataClass()
    {
      return JobSet.class;
    }

    public MetadataObjectType getMetadataObjectType()
    {
      return MetadataObjectType.JOB_SET;
    }

    public String getXmlRootTag()
    {
      return "jobset";
    }

    public String getRelativeSchemaLocation()
    {
      return "JobSet.xsd";
    }

    public String getMetadataSubDirectory()
    {
      return "Jobs";
    }

    public Set<MetadataPermission.Action> adjustPrivilegesNeedToBeChecked(final Set<MetadataPermission.Action> actions)
    {
      return actions;
    }

    public JobSet[] getArray(final int size)
    {
      return new JobSet[size];
    }

    public MetadataXmlizer<JobSet> getXmlizer()
    {
      return MetadataXmlizerFactory.getJobSetXmlizer();
    }
  }

  /**
   * Descriptor for job types; permission checks drop EXECUTE and READ.
   */
  public final static class JobTypeType
    extends BaseMetadataType<JobType>
  {

    
    private static final long serialVersionUID =1L;

    public Class<JobType> getMetadataClass()
    {
      return JobType.class;
    }

    public MetadataObjectType getMetadataObjectType()
    {
      return MetadataObjectType.JOB_TYPE;
    }

    public String getXmlRootTag()
    {
      return "jobtype";
    }

    public String getRelativeSchemaLocation()
    {
      return "JobType.xsd";
    }

    public Set<MetadataPermission.Action> adjustPrivilegesNeedToBeChecked(final Set<MetadataPermission.Action> actions)
    {
      actions.remove(MetadataPermission.Action.EXECUTE);
      actions.remove(MetadataPermission.Action.READ);
      return actions;
    }

    public JobType[] getArray(final int size)
    {
      return new JobType[size];
    }

    public MetadataXmlizer<JobType> getXmlizer()
    {
      return MetadataXmlizerFactory.getJobTypeXmlizer();
    }
  }

  /**
   * Descriptor for schedules; the object type it reports is SCHEDULE_DEFINITION.
   */
  public final static class ScheduleType extends BaseMetadataType<Schedule>
  {

    
    private static final long serialVersionUID =1L;

    public Class<Schedule> getMetadataClass()
    {
      return Schedule.class;
    }

    public MetadataObjectType getMetadataObjectType()
    {
      return MetadataObjectType.SCHEDULE_DEFINITION;
    }

    public String getXmlRootTag()
    {
      return "schedule";
    }

    public String getRelativeSchemaLocation()
    {
      return "Schedule.xsd";
    }

    public Set<MetadataPermission.Action> adjustPrivilegesNeedToBeChecked(final Set<MetadataPermission.Action> actions)
    {
      actions.remove(MetadataPermission.Action.EXECUTE);
      actions.remove(MetadataPermission.Action.READ);
      return actions;
    }

    public Schedule[] getArray(final int size)
    {
      return new Schedule[size];
    }

    public MetadataXmlizer<Schedule> getXmlizer()
    {
      return MetadataXmlizerFactory.getScheduleXmlizer();
    }
  }

  /**
   * Deprecated descriptor for triggers, still present in s_ENUM and therefore returned by values
   * and the type lookup.
   */
  @Deprecated
    public final static class TriggerType extends BaseMetadataType<Trigger>
  {

    
    private static final long serialVersionUID =1L;

    public Class<Trigger> getMetadataClass()
    {
      return Trigger.class;
    }

    public MetadataObjectType getMetadataObjectType()
    {
      return MetadataObjectType.TRIGGER;
    }

    public String getXmlRootTag()
    {
      return "trigger";
    }

    public String getRelativeSchemaLocation()
    {
      return "Trigger.xsd";
    }

    public Set<MetadataPermission.Action> adjustPrivilegesNeedToBeChecked(final Set<MetadataPermission.Action> actions)
    {
      return actions;
    }

    public Trigger[] getArray(final int size)
    {
      return new Trigger[size];
    }

    public MetadataXmlizer<Trigger> getXmlizer()
    {
      return MetadataXmlizerFactory.getTriggerXmlizer();
    }
  }

  /**
   * Descriptor for work assignments; besides the reserved-package checks it refuses deleting, and
   * some updates of, assignments bound in the runtime store.
   */
  public final static class WorkAssignmentType
    extends BaseMetadataType<WorkAssignment>
  {

    
    private static final long serialVersionUID =1L;

    public Class<WorkAssignment> getMetadataClass()
    {
      return WorkAssignment.class;
    }

    public MetadataObjectType getMetadataObjectType()
    {
      return MetadataObjectType.WORK_ASSIGNMENT;
    }

    public String getXmlRootTag()
    {
      return "work-assignment";
    }

    public String getRelativeSchemaLocation()
    {
      return "WorkAssignment.xsd";
    }

    /**
     * Only EXECUTE is removed, so READ is still checked for work assignments, unlike exclusions or
     * schedules.
     */
    public Set<MetadataPermission.Action> adjustPrivilegesNeedToBeChecked(final Set<MetadataPermission.Action> actions)
    {
      actions.remove(MetadataPermission.Action.EXECUTE);
      return actions;
    }

    public void vetoDelete(final MetadataObjectId objectId,
      final EssMessages messages,
      final EssMessages logger)
      throws MetadataServiceException,
             MetadataIllegalOperationException
    {
      // The reserved-package check runs first, so a pre-seeded assignment is refused before the
      // runtime store is opened.
      super.vetoDelete(objectId, messages, logger);

      // Any binding count above zero blocks the delete; the message is logged at WARNING before
      // the exception is thrown.
      final boolean isBound = isBound(objectId, messages, logger);
      if (isBound)
      {
        final String exMsg = messages.exmWaBoundDeleteErr(objectId.toString());
        logger.log(Level.WARNING, exMsg);
        throw new MetadataIllegalOperationException(exMsg);
      }
    }

    /**
     * A bound assignment may still be updated as long as the new version keeps at least one
     * workshift.
     */
    public <T extends BaseMetadata<T>> void vetoUpdate(final MetadataObjectId objectId,
      final T metadata,
      final EssMessages messages,
      final EssMessages logger)
      throws MetadataServiceException,
             MetadataIllegalOperationException
    {
      super.vetoUpdate(objectId, metadata, messages, logger);

      // The store is queried only after the inherited check passes; the cast below assumes the
      // metadata is a WorkAssignment.
      final boolean isBound = isBound(objectId, messages, logger);
      if (isBound)
      {
        final WorkAssignment wa = WorkAssignment.class.cast(metadata);
        // Example: a bound assignment whose update would leave zero workshifts is refused, while
        // one with one or more workshifts passes.
        if (wa.getWorkshifts().size() == 0)
        {
          final String exMsg = messages.exmWaBoundUpdateErr(objectId.toString());
          logger.log(Level.WARNING, exMsg);
          throw new MetadataIllegalOperationException(exMsg);
        }
      }
    }

    public WorkAssignment[] getArray(final int size)
    {
      return new WorkAssignment[size];
    }

    public MetadataXmlizer<WorkAssignment> getXmlizer()
    {
      return MetadataXmlizerFactory.getWorkAssignmentXmlizer();
    }

    /**
     * Opens an internal handle on a runtime store built from the container info, asks the
     * work-assignment manager for the binding count, and closes the handle again before returning.
     */
    private boolean isBound(final MetadataObjectId objectId,
      final EssMessages messages,
      final EssMessages logger)
      throws MetadataServiceException
    {
      // Starts as true, but every path that does not set it from the count throws, so the initial
      // value is never returned.
      boolean isBound = true;
      RuntimeStore rtStore = null;
      RuntimeServiceHandle rsh = null;
      final ContainerInfo containerInfo =
        InternalDerivedConstants.getContainerInfo();

      try
      {
        rtStore = new RuntimeStore(containerInfo);
        rsh = rtStore.openInternal();
        final WorkAssignmentManager waMgr = rtStore.getWorkAssignmentManager();
        isBound = (waMgr.getBoundCount(rsh, objectId) > 0);
      }
      catch (final EssCoreException ex)
      {
        final String exMsg =
          messages.exmRtjiWaAccessBindingsErr(ex);

        logger.log(Level.WARNING, exMsg, ex);
        throw new MetadataServiceException(exMsg, ex);
      }
      catch (final RuntimeServiceException ex)
      {
        final String exMsg =
          messages.exmRtjiWaAccessBindingsErr(ex);

        logger.log(Level.WARNING, exMsg, ex);
        throw new MetadataServiceException(exMsg, ex);
      }
      finally
      {
        try
        {
          // Closed with rollback false because this call only reads; a failure while closing is
          // reported through severeRtsClose and not rethrown, so it never hides the result or the
          // earlier exception.
          rtStore.close(rsh, false);
        }
        catch (final Throwable t)
        {
          messages.severeRtsClose(t);
        }
      }
      return isBound;
    }
  }

  /**
   * Descriptor for workshifts; its on hooks copy the workshift's asynchronous PL/SQL and Java
   * limits into the runtime store, keyed by the object id.
   */
  public final static class WorkshiftType extends BaseMetadataType<Workshift>
  {

    
    private static final long serialVersionUID =1L;

    public Class<Workshift> getMetadataClass()
    {
      return Workshift.class;
    }

    public MetadataObjectType getMetadataObjectType()
    {
      return MetadataObjectType.WORKSHIFT;
    }

    public String getXmlRootTag()
    {
      return "workshift";
    }

    public String getRelativeSchemaLocation()
    {
      return "Workshift.xsd";
    }

    /**
     * Only EXECUTE is removed, so READ is still checked for workshifts.
     */
    public Set<MetadataPermission.Action> adjustPrivilegesNeedToBeChecked(final Set<MetadataPermission.Action> actions)
    {
      actions.remove(MetadataPermission.Action.EXECUTE);
      return actions;
    }

    /**
     * Stores fresh limits for a new workshift through createUpdateAsyncLimits in one store
     * session.
     */
    public <T extends BaseMetadata<T>> void onAdd(final MetadataObjectId objectId,
      final T baseMetadata,
      final EssMessages messages,
      final EssMessages logger)
      throws MetadataServiceException
    {
      // When isJDev is true the runtime store is not touched at all and the hook returns at once.
      if(BaseMetadataType.isJDev())
        return;
      RuntimeStore rtStore = null;
      RuntimeServiceHandle rsh = null;
      final ContainerInfo containerInfo =
        InternalDerivedConstants.getContainerInfo();
      // Stays true until the store write succeeds, so the finally block rolls back any partial
      // work on every failure path.
      boolean rollback = true;
      final Workshift wshift = Workshift.class.cast(baseMetadata);

      try
      {
        rtStore = new RuntimeStore(containerInfo);
        rsh = rtStore.openInternal();

        final WorkAssignmentManager waMgr = rtStore.getWorkAssignmentManager();
        final AsyncThrottle limits = new AsyncThrottle(objectId,
          wshift.getPlsqlLimit(),
          wshift.getAsyncJavaLimit());
        waMgr.createUpdateAsyncLimits(rsh, limits);
        // Cleared only after createUpdateAsyncLimits returns, so a successful write is committed
        // when the store is closed.
        rollback = false;
      }
      catch (final EssCoreException ex)
      {
        final String exMsg = messages.exmRtjiAsyncLimitError(wshift.getMetadataObjectId().toString(),
          ex.getMessage());
        logger.log(Level.WARNING, exMsg, ex);
        throw new MetadataServiceException(exMsg, ex);
      }
      catch (final RuntimeServiceException ex)
      {
        final String exMsg = messages.exmRtjiAsyncLimitError(wshift.getMetadataObjectId().toString(),
          ex.getMessage());
        logger.log(Level.WARNING, exMsg, ex);
        throw new MetadataServiceException(exMsg, ex);
      }
      finally
      {
        try
        {
          // Closes with the commit or rollback choice made above; close errors are reported
          // through severeRtsClose instead of being thrown.
          rtStore.close(rsh, rollback);
        }
        catch (final Throwable t)
        {
          messages.severeRtsClose(t);
        }
      }
    }

    /**
     * Reads the stored limits under a lock, merges the new values, and writes only when a row is
     * missing or a value really changed, then commits; any failure closes with rollback and
     * rethrows.
     */
    public <T extends BaseMetadata<T>> void onUpdate(final MetadataObjectId objectId,
      final T baseMetadata,
      final EssMessages messages,
      final EssMessages logger)
      throws MetadataServiceException
    {
      if(BaseMetadataType.isJDev())
        return;
      RuntimeStore rtStore = null;
      RuntimeServiceHandle rsh = null;
      final ContainerInfo containerInfo =
        InternalDerivedConstants.getContainerInfo();
      boolean rollback = true;
      final Workshift wshift = Workshift.class.cast(baseMetadata);

      try
      {
        try
        {
          rtStore = new RuntimeStore(containerInfo);
          rsh = rtStore.openInternal();

          final WorkAssignmentManager waMgr = rtStore.getWorkAssignmentManager();
          final int newPlsqlLimit = wshift.getPlsqlLimit();
          final int newAsyncJavaLimit = wshift.getAsyncJavaLimit();

          // Records whether stored limits were found, because a missing row is written
          // unconditionally below.
          boolean exists = true;
          // Returns null when no limits are stored for this workshift id.
          AsyncThrottle limits = waMgr.getLockAsyncLimits(rsh, objectId);
          if (null == limits)
          {
            /*
             * No stored limits: create them afresh.
             */
            limits = new AsyncThrottle(null, objectId,
              newPlsqlLimit,
              newAsyncJavaLimit);
            exists = false;
          }
          // Tracks whether anything differs, so an unchanged update skips the write entirely.
          boolean limitsChanged = false;
          if (exists)
          {
            // A limit of -2 leaves the stored value unchanged
            if ((newPlsqlLimit != -2)
              &&
              (newPlsqlLimit != limits.getPlsqlLimit()))
            {
              limitsChanged = true;
              limits.setPlsqlLimit(newPlsqlLimit);
            }

            // Example: stored limits of 5 PL/SQL and 3 Java with new values -2 and 4 leave PL/SQL
            // at 5, set Java to 4, and trigger one write.
            if ((newAsyncJavaLimit != -2)
              &&
              (newAsyncJavaLimit !=
               limits.getAsyncJavaLimit()))
            {
              limitsChanged = true;
              limits.setAsyncJavaLimit(newAsyncJavaLimit);
            }
          }
          // Writes when a value changed or no row existed; otherwise the locked row is left
          // untouched and the session simply commits.
          if (limitsChanged || (!exists))
          {
            waMgr.createUpdateAsyncLimits(rsh, limits);
          }
        }
        catch (final EssCoreException ex)
        {
          final String exMsg = messages.exmRtjiAsyncLimitError(wshift.getMetadataObjectId().toString(),
            ex.getMessage());
          logger.log(Level.WARNING, exMsg, ex);
          throw new MetadataServiceException(exMsg, ex);
        }
        catch (final RuntimeServiceException ex)
        {
          final String exMsg = messages.exmRtjiAsyncLimitError(wshift.getMetadataObjectId().toString(),
            ex.getMessage());
          logger.log(Level.WARNING, exMsg, ex);
          throw new MetadataServiceException(exMsg, ex);
        }
      }
      catch (final Throwable e)
      {
        // On failure the store is closed with rollback
        try
        {
          rtStore.close(rsh, rollback);
        }
        catch (final Throwable t)
        {
          messages.severeRtsClose(t);
        }
        // The Throwable is rethrown after closing, so wrapped runtime errors and unchecked errors
        // still reach the caller.
        throw e;
      }
      try
      {
        // Reached only on success; rollback is set false so the close commits the write, and the
        // store is closed exactly once on either path.
        rollback = false;
        rtStore.close(rsh, rollback);
      }
      catch (final Throwable t)
      {
        messages.severeRtsClose(t);
      }
    }

    /**
     * Removes the stored limits for the deleted workshift; the boolean result is kept but does not
     * change the outcome.
     */
    public void onDelete(final MetadataObjectId objectId,
      final EssMessages messages,
      final EssMessages logger)
      throws MetadataServiceException
    {
      if(BaseMetadataType.isJDev())
        return;
      boolean isRemoved = false;
      RuntimeStore rtStore = null;
      RuntimeServiceHandle rsh = null;
      boolean rollback = true;
      final ContainerInfo containerInfo =
        InternalDerivedConstants.getContainerInfo();

      try
      {
        rtStore = new RuntimeStore(containerInfo);
        rsh = rtStore.openInternal();

        final WorkAssignmentManager waMgr = rtStore.getWorkAssignmentManager();

        // Rollback is cleared only after the removal returns, so a failure leaves the store rolled
        // back in the finally block.
        isRemoved = waMgr.removeAsyncLimits(rsh, objectId);
        rollback = false;
      }
      catch (final EssCoreException ex)
      {
        final String exMsg = messages.exmRtjiAsyncLimitError(objectId.toString(),
          ex.getMessage());
        logger.log(Level.WARNING, exMsg, ex);
        throw new MetadataServiceException(exMsg, ex);
      }
      catch (final RuntimeServiceException ex)
      {
        final String exMsg = messages.exmRtjiAsyncLimitError(objectId.toString(),
          ex.getMessage());
        logger.log(Level.WARNING, exMsg, ex);
        throw new MetadataServiceException(exMsg, ex);
      }
      finally
      {
        try
        {
          rtStore.close(rsh, rollback);
        }
        catch (final Throwable t)
        {
          messages.severeRtsClose(t);
        }
      }
    }

    public Workshift[] getArray(final int size)
    {
      return new Workshift[size];
    }

    public MetadataXmlizer<Workshift> getXmlizer()
    {
      return MetadataXmlizerFactory.getWorkshiftXmlizer();
    }
  }

  /**
   * Deprecated descriptor for trigger expressions: its class and object-type getters throw
   * UnsupportedOperationException, and it serves only for its root tag, schema and trigger
   * serializer.
   */
  @Deprecated
    private final static class TriggerExpressionType extends
    BaseMetadataType<Trigger>
  {

    
    private static final long serialVersionUID =1L;

    public Class<Trigger> getMetadataClass()
    {
      // Throws because expressions have no class of their own; toString calls this getter, so it
      // throws on this descriptor as well.
      throw new UnsupportedOperationException();
    }

    public MetadataObjectType getMetadataObjectType()
    {
      throw new UnsupportedOperationException();
    }

    public String getXmlRootTag()
    {
      return "expression";
    }

    public String getRelativeSchemaLocation()
    {
      return "TriggerExpression.xsd";
    }

    public Set<MetadataPermission.Action> adjustPrivilegesNeedToBeChecked(final Set<MetadataPermission.Action> actions)
    {
      return actions;
    }

    public Trigger[] getArray(final int size)
    {
      return new Trigger[size];
    }

    public MetadataXmlizer<Trigger> getXmlizer()
    {
      return MetadataXmlizerFactory.getTriggerXmlizer();
    }
  }
  
  /**
   * Descriptor for job policy-assembly metadata; the only one that overrides getXmlRootNS, so its
   * type queries and XML use a different namespace.
   */
  public final static class JobWsmPolicyAssemblyType
    extends BaseMetadataType<JobPolicyAssemblyMetadata>
  {

    private static final long serialVersionUID = 1L;

    @Override
    public Class<JobPolicyAssemblyMetadata> getMetadataClass()
    {
      return JobPolicyAssemblyMetadata.class;
    }

    @Override
    public MetadataObjectType getMetadataObjectType()
    {
      return MetadataObjectType.JOB_WSM_POLICY_ASSEMBLY;
    }

    @Override
    public String getXmlRootTag()
    {
      return "wsm-assembly";
    }

    @Override
    public String getRelativeSchemaLocation()
    {
      return "wsm-assembly.xsd";    
    }

    @Override
    public Set<MetadataPermission.Action> adjustPrivilegesNeedToBeChecked(Set<MetadataPermission.Action> actions)
    {
      // Every requested action stays subject to permission checks for policy assemblies.
      return actions;
    }

    @Override
    public JobPolicyAssemblyMetadata[] getArray(int size)
    {
      return new JobPolicyAssemblyMetadata[size];
    }

    @Override
    public MetadataXmlizer<JobPolicyAssemblyMetadata> getXmlizer()
    {
      return MetadataXmlizerFactory.getWsmPolicyAssemblyXmlizer();
    }

    /**
     * Overrides the shared scheduler namespace, so getMOTypeCondition matches "wsm-assembly" roots
     * only in this policy namespace.
     */
    @Override
    public String getXmlRootNS()
    {
      return "http://schemas.oracle.com/ws/2006/01/policy";
    }
   
  }


  /**
   * Compares the current platform's name with one fixed name; the workshift hooks use the result
   * to skip runtime-store updates on that platform.
   */
  private static boolean isJDev()
  {
    final Platform p = PlatformFactory.getPlatform();
    return "JDeveloper".equals(p.getPlatformName());
  }

}
