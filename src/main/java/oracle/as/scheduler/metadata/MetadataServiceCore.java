package oracle.as.scheduler.metadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import oracle.as.scheduler.AlreadyExistsException;
import oracle.as.scheduler.BaseMetadata;
import oracle.as.scheduler.BaseMetadataType;
import oracle.as.scheduler.Filter;
import oracle.as.scheduler.JobDefinition;
import oracle.as.scheduler.MetadataIllegalOperationException;
import oracle.as.scheduler.MetadataNotFoundException;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.MetadataService;
import oracle.as.scheduler.MetadataServiceException;
import oracle.as.scheduler.MetadataServiceHandle;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.WorkAssignment;
import oracle.as.scheduler.Workshift;
import oracle.as.scheduler.core.ChangeHelper;
import oracle.as.scheduler.core.InternalConstants;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContext;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContextFactory;
import oracle.as.scheduler.runtime.Factory;
import oracle.as.scheduler.runtime.RuntimeStore;
import oracle.as.scheduler.security.internal.owsm.JobPolicyAssemblyMetadata;
import oracle.mds.core.MDSInstance;
import oracle.mds.exception.MDSException;

import org.w3c.dom.Document;

/**
 * The metadata service: reads and writes the metadata objects of an application (job
 * definitions, job sets, schedules, work assignments, workshifts...) in the application's
 * metadata repository.
 * <p>
 * Each object is one XML document, written and read by the xmlizer of its
 * {@link BaseMetadataType}. The object with id <i>type</i>:<i>package</i>/<i>name</i> is kept
 * under the path
 * <pre>   <i>package</i>/<i>subdirectory</i>/<i>name</i>.xml</pre>
 * where the subdirectory is {@link BaseMetadataType#getMetadataSubDirectory()} ("Jobs" for job
 * definitions and job sets, otherwise the type's value, such as "Schedule" or "WorkAssignment"),
 * and its root element is the type's root tag in the type's namespace. Job definitions and job
 * sets share a folder; the root element tells them apart.
 * <p>
 * Packages are completed with the package prefix of the context the handle was opened on
 * ({@link MetadataServiceContext#addPackagePrefix(String)}). Changes pass the veto rules and hooks
 * of the metadata type: an update or delete the type vetoes throws
 * {@link MetadataIllegalOperationException} and changes nothing; when a hook that follows a
 * change fails, the change is undone. An update or delete of a job definition, job set or
 * schedule is then made known to the runtime, for the requests that keep a copy of it.
 */
public class MetadataServiceCore
{
  private static final String TRC_CLASS_NAME = MetadataServiceCore.class.getName();

  private static final String DOCUMENT_SUFFIX = ".xml";

  /** Orders the checks for existence and the writes of the documents. */
  private static final Object s_writeLock = new Object();

  private final EssTracer m_tracer = EssTracer.getTracer(TRC_CLASS_NAME);
  private final EssMessages m_messages = EssMessages.getInstance();

  MetadataServiceCore()
  {
  }

  // ------------------------------------------------------------------ handles

  /**
   * Opens a session on the repository of the context's application.
   *
   * @throws MetadataServiceException if the repository cannot be reached, for example when the
   *         application's named context (ADFContext) is not registered
   */
  public MetadataServiceHandle open(MetadataServiceContext context)
    throws MetadataServiceException
  {
    MDSInstance mdsInstance;
    Locale locale;
    try
    {
      mdsInstance = context.getMDSInstance();
      locale = MetadataServiceContextFactory.getDefaultLocale(context);
    }
    catch (Exception e)
    {
      throw new MetadataServiceException(m_messages.exmMdsOpen(), e);
    }
    if (mdsInstance == null)
    {
      throw new MetadataServiceException(m_messages.exmMdsOpen());
    }
    MetadataServiceHandleImpl handle = new MetadataServiceHandleImpl(context, mdsInstance, locale);
    if (m_tracer.isLoggable(Level.FINEST))
    {
      m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, "open", "Opened " + handle);
    }
    return handle;
  }

  /**
   * Ends the session and releases what its context holds.
   *
   * @throws MetadataServiceException if the handle is null or already closed
   */
  public void close(MetadataServiceHandle handle) throws MetadataServiceException
  {
    MetadataServiceHandleImpl h = impl(handle);
    if (!h.markClosed())
    {
      throw new MetadataServiceException(m_messages.exmMdsClose());
    }
    h.getContext().close();
  }

  // ------------------------------------------------------------------ typed operations

  /**
   * @param forUpdate whether the caller means to change the object; the object returned is the
   *        caller's own copy either way
   */
  public JobDefinition getJobDefinition(MetadataServiceHandle handle, MetadataObjectId id,
                                        boolean forUpdate)
    throws MetadataNotFoundException, MetadataServiceException
  {
    return getMetadata(handle, BaseMetadataType.JOB_DEFINITION, id);
  }

  /** @param forUpdate see {@link #getJobDefinition} */
  public Schedule getScheduleDefinition(MetadataServiceHandle handle, MetadataObjectId id,
                                        boolean forUpdate)
    throws MetadataNotFoundException, MetadataServiceException
  {
    return getMetadata(handle, BaseMetadataType.SCHEDULE, id);
  }

  /** @param forUpdate see {@link #getJobDefinition} */
  public WorkAssignment getWorkAssignment(MetadataServiceHandle handle, MetadataObjectId id,
                                          boolean forUpdate)
    throws MetadataNotFoundException, MetadataServiceException
  {
    return getMetadata(handle, BaseMetadataType.WORK_ASSIGNMENT, id);
  }

  /** @param forUpdate see {@link #getJobDefinition} */
  public Workshift getWorkshift(MetadataServiceHandle handle, MetadataObjectId id,
                                boolean forUpdate)
    throws MetadataNotFoundException, MetadataServiceException
  {
    return getMetadata(handle, BaseMetadataType.WORKSHIFT, id);
  }

  public JobPolicyAssemblyMetadata getJobPolicyAssembly(MetadataServiceHandle handle,
                                                        MetadataObjectId id)
    throws MetadataNotFoundException, MetadataServiceException
  {
    return getMetadata(handle, BaseMetadataType.JOB_WSM_POLICY_ASSEMBLY, id);
  }

  public MetadataObjectId addJobDefinition(MetadataServiceHandle handle, JobDefinition jobDefinition,
                                           String packageName)
    throws AlreadyExistsException, MetadataServiceException
  {
    return addMetadata(handle, BaseMetadataType.JOB_DEFINITION, jobDefinition, packageName);
  }

  public MetadataObjectId addScheduleDefinition(MetadataServiceHandle handle, Schedule schedule,
                                                String packageName)
    throws AlreadyExistsException, MetadataServiceException
  {
    return addMetadata(handle, BaseMetadataType.SCHEDULE, schedule, packageName);
  }

  public MetadataObjectId addWorkAssignment(MetadataServiceHandle handle,
                                            WorkAssignment workAssignment, String packageName)
    throws AlreadyExistsException, MetadataServiceException
  {
    return addMetadata(handle, BaseMetadataType.WORK_ASSIGNMENT, workAssignment, packageName);
  }

  public void updateWorkAssignment(MetadataServiceHandle handle, MetadataObjectId id,
                                   WorkAssignment workAssignment)
    throws MetadataNotFoundException, MetadataIllegalOperationException, MetadataServiceException
  {
    updateMetadata(handle, BaseMetadataType.WORK_ASSIGNMENT, id, workAssignment);
  }

  public void deleteWorkAssignment(MetadataServiceHandle handle, MetadataObjectId id)
    throws MetadataNotFoundException, MetadataIllegalOperationException, MetadataServiceException
  {
    deleteMetadata(handle, BaseMetadataType.WORK_ASSIGNMENT, id);
  }

  /**
   * Adds the policy assembly of a job. The assembly takes the name of its job definition, in
   * the given package (the job's package).
   */
  public MetadataObjectId addJobPolicyAssembly(MetadataServiceHandle handle,
                                               JobPolicyAssemblyMetadata assembly,
                                               String packageName)
    throws AlreadyExistsException, MetadataServiceException
  {
    String name = (assembly.getJobDefinitionId() != null)
                    ? assembly.getJobDefinitionId().getNamePart() : assembly.getName();
    return add(handleImpl(handle), BaseMetadataType.JOB_WSM_POLICY_ASSEMBLY, assembly,
               packageName, name);
  }

  public void deleteJobPolicyAssembly(MetadataServiceHandle handle, MetadataObjectId id)
    throws MetadataNotFoundException, MetadataIllegalOperationException, MetadataServiceException
  {
    deleteMetadata(handle, BaseMetadataType.JOB_WSM_POLICY_ASSEMBLY, id);
  }

  public Enumeration<MetadataObjectId> queryWorkAssignments(MetadataServiceHandle handle,
                                                            Filter filter,
                                                            MetadataService.QueryField orderBy,
                                                            boolean ascending)
    throws MetadataServiceException
  {
    return queryMetadata(handle, BaseMetadataType.WORK_ASSIGNMENT, filter, orderBy, ascending);
  }

  public Enumeration<MetadataObjectId> queryWorkshifts(MetadataServiceHandle handle, Filter filter,
                                                       MetadataService.QueryField orderBy,
                                                       boolean ascending)
    throws MetadataServiceException
  {
    return queryMetadata(handle, BaseMetadataType.WORKSHIFT, filter, orderBy, ascending);
  }

  public Enumeration<MetadataObjectId> querySchedules(MetadataServiceHandle handle, Filter filter,
                                                      MetadataService.QueryField orderBy,
                                                      boolean ascending)
    throws MetadataServiceException
  {
    return queryMetadata(handle, BaseMetadataType.SCHEDULE, filter, orderBy, ascending);
  }

  // ------------------------------------------------------------------ generic operations

  /**
   * @return the object of the given type and id, read from its document
   * @throws MetadataNotFoundException if there is no such object
   */
  public <T extends BaseMetadata<T>> T getMetadata(MetadataServiceHandle handle,
                                                   BaseMetadataType<T> type, MetadataObjectId id)
    throws MetadataNotFoundException, MetadataServiceException
  {
    MetadataServiceHandleImpl h = handleImpl(handle);
    MetadataObjectId fullId = resolve(h, type, id.getPackagePart(), id.getNamePart());
    Document doc = read(h, type, fullId);
    if (doc == null)
    {
      throw notFound(h, type, fullId);
    }
    return type.getXmlizer().deXmlize(fullId, doc);
  }

  /**
   * Adds an object under its name ({@link BaseMetadata#getName()}) in the given package, and gives
   * it the id it is stored under.
   *
   * @param packageName the package; the context's package prefix is added to it (see
   *        {@link MetadataServiceContext#addPackagePrefix(String)}); null for the prefix itself
   * @return the id of the new object
   * @throws AlreadyExistsException if an object of that type and id exists
   */
  public <T extends BaseMetadata<T>> MetadataObjectId addMetadata(MetadataServiceHandle handle,
                                                                  BaseMetadataType<T> type,
                                                                  T metadata, String packageName)
    throws AlreadyExistsException, MetadataServiceException
  {
    return add(handleImpl(handle), type, metadata, packageName, metadata.getName());
  }

  private <T extends BaseMetadata<T>> MetadataObjectId add(MetadataServiceHandleImpl h,
                                                           BaseMetadataType<T> type, T metadata,
                                                           String packageName, String name)
    throws AlreadyExistsException, MetadataServiceException
  {
    MetadataObjectId id = resolve(h, type, packageName, name);
    String path = documentPath(type, id);
    if (m_tracer.isLoggable(Level.FINER))
    {
      m_tracer.logp(Level.FINER, TRC_CLASS_NAME, "add", "Adding " + id);
    }
    synchronized (s_writeLock)
    {
      // any document there, also one of the other type sharing the folder, keeps its place
      if (document(h, path) != null)
      {
        throw new AlreadyExistsException(m_messages.exmMetadataAlreadyExists(type, id,
                                              h.getContext().getLogicalApplicationName()));
      }
      metadata.setMetadataObjectId(id);
      write(h, type, id, path, type.getXmlizer().xmlize(metadata));
    }
    try
    {
      type.onAdd(id, metadata, m_messages, m_messages);
    }
    catch (MetadataServiceException e)
    {
      remove(h, type, id, path);
      throw e;
    }
    return id;
  }

  /**
   * Replaces the object of the given id by the given one, unless the type vetoes the update.
   *
   * @throws MetadataNotFoundException if there is no such object
   * @throws MetadataIllegalOperationException if the type vetoes the update
   */
  public <T extends BaseMetadata<T>> void updateMetadata(MetadataServiceHandle handle,
                                                         BaseMetadataType<T> type,
                                                         MetadataObjectId id, T metadata)
    throws MetadataNotFoundException, MetadataIllegalOperationException, MetadataServiceException
  {
    MetadataServiceHandleImpl h = handleImpl(handle);
    MetadataObjectId fullId = resolve(h, type, id.getPackagePart(), id.getNamePart());
    String path = documentPath(type, fullId);
    if (m_tracer.isLoggable(Level.FINER))
    {
      m_tracer.logp(Level.FINER, TRC_CLASS_NAME, "update", "Updating " + fullId);
    }
    if (read(h, type, fullId) == null)
    {
      throw notFound(h, type, fullId);
    }
    type.vetoUpdate(fullId, metadata, m_messages, m_messages);
    Document previous;
    synchronized (s_writeLock)
    {
      previous = read(h, type, fullId);
      if (previous == null)
      {
        throw notFound(h, type, fullId);
      }
      metadata.setMetadataObjectId(fullId);
      write(h, type, fullId, path, type.getXmlizer().xmlize(metadata));
    }
    try
    {
      type.onUpdate(fullId, metadata, m_messages, m_messages);
    }
    catch (MetadataServiceException e)
    {
      write(h, type, fullId, path, previous);
      throw e;
    }
    notifyRuntime(h, type, fullId, ChangeHelper.MetaChangeType.Update);
  }

  /**
   * Deletes the object of the given id, unless the type vetoes it.
   *
   * @throws MetadataNotFoundException if there is no such object
   * @throws MetadataIllegalOperationException if the type vetoes the delete
   */
  public void deleteMetadata(MetadataServiceHandle handle, BaseMetadataType<?> type,
                             MetadataObjectId id)
    throws MetadataNotFoundException, MetadataIllegalOperationException, MetadataServiceException
  {
    MetadataServiceHandleImpl h = handleImpl(handle);
    MetadataObjectId fullId = resolve(h, type, id.getPackagePart(), id.getNamePart());
    String path = documentPath(type, fullId);
    if (m_tracer.isLoggable(Level.FINER))
    {
      m_tracer.logp(Level.FINER, TRC_CLASS_NAME, "delete", "Deleting " + fullId);
    }
    if (read(h, type, fullId) == null)
    {
      throw notFound(h, type, fullId);
    }
    type.vetoDelete(fullId, m_messages, m_messages);
    Document previous;
    synchronized (s_writeLock)
    {
      previous = read(h, type, fullId);
      if (previous == null)
      {
        throw notFound(h, type, fullId);
      }
      remove(h, type, fullId, path);
    }
    try
    {
      type.onDelete(fullId, m_messages, m_messages);
    }
    catch (MetadataServiceException e)
    {
      write(h, type, fullId, path, previous);
      throw e;
    }
    notifyRuntime(h, type, fullId, ChangeHelper.MetaChangeType.Delete);
  }

  /**
   * @param filter a filter on {@link MetadataService.QueryField} NAME and PACKAGE, or null for all
   * @param orderBy the field to sort on, or null to sort on package and name
   * @param ascending the sort order
   * @return the ids of the objects of the type that the filter matches
   * @throws MetadataServiceException if the filter names another field or compares with null
   */
  public Enumeration<MetadataObjectId> queryMetadata(MetadataServiceHandle handle,
                                                     BaseMetadataType<?> type, Filter filter,
                                                     MetadataService.QueryField orderBy,
                                                     boolean ascending)
    throws MetadataServiceException
  {
    MetadataServiceHandleImpl h = handleImpl(handle);
    String folder = "/" + type.getMetadataSubDirectory() + "/";
    List<MetadataObjectId> ids = new ArrayList<MetadataObjectId>();
    try
    {
      for (String path : h.getMDSInstance().listDocuments("/"))
      {
        int at = path.lastIndexOf(folder);
        if (!path.endsWith(DOCUMENT_SUFFIX) || at < 0 ||
            path.indexOf('/', at + folder.length()) >= 0)
        {
          continue;
        }
        String pkg = path.substring(0, at);
        String name = path.substring(at + folder.length(),
                                     path.length() - DOCUMENT_SUFFIX.length());
        if ((filter == null || matches(filter, pkg, name)) &&
            type.getMOTypeCondition().matches(document(h, path)))
        {
          ids.add(MetadataObjectId.createMetadataObjectId(type.getMetadataObjectType(), pkg, name));
        }
      }
    }
    catch (MDSException e)
    {
      throw new MetadataServiceException(e.getMessage(), e);
    }
    Comparator<MetadataObjectId> byPackage =
      Comparator.comparing(MetadataObjectId::getPackagePart);
    Comparator<MetadataObjectId> byName = Comparator.comparing(MetadataObjectId::getNamePart);
    Comparator<MetadataObjectId> order = (orderBy == MetadataService.QueryField.NAME)
      ? byName.thenComparing(byPackage) : byPackage.thenComparing(byName);
    ids.sort(ascending ? order : order.reversed());
    return Collections.enumeration(ids);
  }

  // ------------------------------------------------------------------ helpers

  private static MetadataServiceHandleImpl impl(MetadataServiceHandle handle)
    throws MetadataServiceException
  {
    if (!(handle instanceof MetadataServiceHandleImpl))
    {
      throw new MetadataServiceException(EssMessages.getInstance().exmMdsNullHandle());
    }
    return (MetadataServiceHandleImpl) handle;
  }

  /**
   * @return the handle, if it is one of this service and still open
   */
  private static MetadataServiceHandleImpl handleImpl(MetadataServiceHandle handle)
    throws MetadataServiceException
  {
    MetadataServiceHandleImpl h = impl(handle);
    if (!h.isOpen())
    {
      throw new MetadataServiceException("The metadata service handle is closed: " + h);
    }
    return h;
  }

  /**
   * @return the id of the type, in the package completed with the context's prefix
   */
  private MetadataObjectId resolve(MetadataServiceHandleImpl h, BaseMetadataType<?> type,
                                   String packageName, String name)
    throws MetadataServiceException
  {
    if (name == null || name.trim().isEmpty() || name.indexOf('/') >= 0)
    {
      throw new MetadataServiceException(m_messages.exmMetadataSave(type, name,
                                              h.getContext().getLogicalApplicationName()));
    }
    String pkg = h.getContext().addPackagePrefix(packageName).trim();
    if (!pkg.isEmpty() && !pkg.startsWith("/"))
    {
      pkg = "/" + pkg;
    }
    return MetadataObjectId.createMetadataObjectId(type.getMetadataObjectType(), pkg, name.trim());
  }

  private static String documentPath(BaseMetadataType<?> type, MetadataObjectId id)
  {
    return id.getPackagePart() + "/" + type.getMetadataSubDirectory() + "/" + id.getNamePart() +
      DOCUMENT_SUFFIX;
  }

  /**
   * @return the document of the object, or null if there is none or the document there is of
   *         another type (a job set where a job definition is looked for)
   */
  private Document read(MetadataServiceHandleImpl h, BaseMetadataType<?> type, MetadataObjectId id)
    throws MetadataServiceException
  {
    Document doc = document(h, documentPath(type, id));
    return (doc != null && type.getMOTypeCondition().matches(doc)) ? doc : null;
  }

  /**
   * @return the document under the path, or null
   */
  private static Document document(MetadataServiceHandleImpl h, String path)
    throws MetadataServiceException
  {
    try
    {
      return h.getMDSInstance().getDocument(path);
    }
    catch (MDSException e)
    {
      throw new MetadataServiceException(e.getMessage(), e);
    }
  }

  private void write(MetadataServiceHandleImpl h, BaseMetadataType<?> type, MetadataObjectId id,
                     String path, Document doc)
    throws MetadataServiceException
  {
    try
    {
      h.getMDSInstance().putDocument(path, doc);
    }
    catch (MDSException e)
    {
      throw new MetadataServiceException(
        m_messages.exmMetadataSave(type, id,
             h.getContext().getLogicalApplicationName()), e);
    }
  }

  private void remove(MetadataServiceHandleImpl h, BaseMetadataType<?> type, MetadataObjectId id,
                      String path)
    throws MetadataServiceException
  {
    try
    {
      h.getMDSInstance().deleteDocument(path);
    }
    catch (MDSException e)
    {
      throw new MetadataServiceException(
        m_messages.exmMetadataDelete(type, id,
             h.getContext().getLogicalApplicationName()), e);
    }
  }

  /**
   * A changed job definition, job set or schedule is recorded in the runtime store, and
   * METADATA_CHANGED published, so that the requests keeping a copy of it are refreshed. The
   * change in the repository stands if the runtime cannot be told; that is logged.
   */
  private void notifyRuntime(MetadataServiceHandleImpl h, BaseMetadataType<?> type,
                             MetadataObjectId id, ChangeHelper.MetaChangeType changeType)
  {
    if (type != BaseMetadataType.JOB_DEFINITION && type != BaseMetadataType.JOB_SET &&
        type != BaseMetadataType.SCHEDULE)
    {
      return;
    }
    String application = h.getContext().getLogicalApplicationName();
    try
    {
      final RuntimeStore store = Factory.getRuntimeStore();
      store.runInternal(rsh -> {
        store.getMetadataChangeManager().addChangeNotification(rsh, id, changeType, application);
        store.getRuntimeCore().publishMetadataChangedEvent(rsh, Collections.<String, Object>
          singletonMap(InternalConstants.EVKEY_APPLICATION, application));
      });
    }
    catch (Exception e)
    {
      m_messages.log(Level.WARNING, e.getMessage(), e);
    }
  }

  private MetadataNotFoundException notFound(MetadataServiceHandleImpl h, BaseMetadataType<?> type,
                                             MetadataObjectId id)
  {
    return new MetadataNotFoundException(
      m_messages.exmMetadataNotExist(type, id,
           h.getContext().getLogicalApplicationName()));
  }

  /**
   * @return whether the object of the package and name meets the filter
   */
  private boolean matches(Filter filter, String pkg, String name) throws MetadataServiceException
  {
    if (filter.isParent())
    {
      switch (filter.getOperator())
      {
        case AND:
          return matches(filter.getLeftOperand(), pkg, name) &&
            matches(filter.getRightOperand(), pkg, name);
        case OR:
          return matches(filter.getLeftOperand(), pkg, name) ||
            matches(filter.getRightOperand(), pkg, name);
        default:
          return !matches(filter.getLeftOperand(), pkg, name);
      }
    }
    String field = filter.getField();
    String actual;
    if (MetadataService.QueryField.NAME.fieldName().equals(field))
    {
      actual = name;
    }
    else if (MetadataService.QueryField.PACKAGE.fieldName().equals(field))
    {
      actual = pkg;
    }
    else
    {
      throw new MetadataServiceException("Metadata cannot be queried on the field " + field);
    }
    Object value = filter.getValue();
    if (value == null)
    {
      throw new MetadataServiceException(m_messages.exmMdsQueryNullValue(field));
    }
    String expected = value.toString();
    if (filter.getComparator().isIgnoreCase())
    {
      actual = actual.toLowerCase(Locale.ROOT);
      expected = expected.toLowerCase(Locale.ROOT);
    }
    switch (filter.getComparator())
    {
      case EQUALS:
      case EQUALS_IGNORE_CASE:
        return actual.equals(expected);
      case NOT_EQUALS:
      case NOT_EQUALS_IGNORE_CASE:
        return !actual.equals(expected);
      case CONTAINS:
      case CONTAINS_IGNORE_CASE:
        return actual.contains(expected);
      case NOT_CONTAINS:
        return !actual.contains(expected);
      case STARTS_WITH:
        return actual.startsWith(expected);
      case ENDS_WITH:
        return actual.endsWith(expected);
      case LESS_THAN:
        return actual.compareTo(expected) < 0;
      case GREATER_THAN:
        return actual.compareTo(expected) > 0;
      case LESS_THAN_EQUALS:
        return actual.compareTo(expected) <= 0;
      default:
        return actual.compareTo(expected) >= 0;
    }
  }
}
