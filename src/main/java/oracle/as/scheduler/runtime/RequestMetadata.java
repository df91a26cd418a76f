package oracle.as.scheduler.runtime;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.as.scheduler.AlreadyExistsException;
import oracle.as.scheduler.BaseMetadata;
import oracle.as.scheduler.BaseMetadataType;
import oracle.as.scheduler.Incompatibility;
import oracle.as.scheduler.JobDefinition;
import oracle.as.scheduler.JobSet;
import oracle.as.scheduler.JobType;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.MetadataServiceException;
import oracle.as.scheduler.MetadataServiceHandle;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.logging.TraceFeature;
import oracle.as.scheduler.metadata.MetadataServiceCore;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContextFactory;
import oracle.as.scheduler.util.Utils;
import oracle.as.scheduler.xml.MetadataXmlizerFactory;

import org.w3c.dom.Document;

/**
 * The metadata a request runs with: read from the application's metadata repository when the
 * request is submitted (or its schedule replaced), and kept as copies with the request in the
 * runtime store, so that later changes in the repository do not change a request in flight.
 * With a job definition come the incompatibilities that name it; their copies are referenced
 * from the request for the job (<code>job_incompatibility</code>).
 */
public class RequestMetadata extends RtImplBase
{
  private static final String TRC_CLASS_NAME = RequestMetadata.class.getName();

  private final String m_application;
  private final Long   m_enterpriseId;

  /** The objects read, by id, in the order they were read. */
  private final Map<MetadataObjectId, BaseMetadata<?>> m_objects =
    new LinkedHashMap<MetadataObjectId, BaseMetadata<?>>();

  /** The incompatibilities naming each job definition read, by job definition. */
  private final Map<MetadataObjectId, List<Incompatibility>> m_incompats =
    new LinkedHashMap<MetadataObjectId, List<Incompatibility>>();

  private JobDefinition m_jobDefinition;
  private JobType       m_jobType;
  private JobSet        m_jobSet;
  private Schedule      m_schedule;

  /**
   * @param application the logical application whose repository holds the metadata
   * @param enterpriseId the enterprise the request belongs to (null for none)
   */
  public RequestMetadata(RtHelper rtHelper, String application, Long enterpriseId)
  {
    super(rtHelper);
    useTracer(EssTracer.getTracer(TraceFeature.RT_METADATA_FEATURE));
    m_application = application;
    m_enterpriseId = enterpriseId;
  }

  //------------------------------------------------------------------------
  // Reading from the repository

  /**
   * Reads the job definition and the incompatibilities that name it.
   */
  public void retrieveJobDefinition(MetadataObjectId id) throws MetadataServiceException
  {
    m_jobDefinition = withMds(mdsHandle -> {
        JobDefinition definition = read(mdsHandle, BaseMetadataType.JOB_DEFINITION, id);
        m_incompats.put(id, readIncompatibilities(mdsHandle, id));
        return definition;
      });
  }

  public void retrieveJobType(MetadataObjectId id) throws MetadataServiceException
  {
    m_jobType = retrieve(BaseMetadataType.JOB_TYPE, id);
  }

  public void retrieveJobSet(MetadataObjectId id) throws MetadataServiceException
  {
    m_jobSet = retrieve(BaseMetadataType.JOB_SET, id);
  }

  /**
   * Reads what the steps of the job set run, down through its nested job sets: each step's job
   * definition (with the incompatibilities that name it) and job type, and each nested job set.
   * They are kept with the job set's request, where its steps look them up. An object read
   * already is not read again.
   */
  public void retrieveJobSetSteps(JobSet jobSet) throws MetadataServiceException
  {
    withMds(mdsHandle -> {
        readSteps(mdsHandle, jobSet);
        return null;
      });
  }

  public void retrieveSchedule(MetadataObjectId id) throws MetadataServiceException
  {
    m_schedule = retrieve(BaseMetadataType.SCHEDULE, id);
  }

  public JobDefinition getJobDefinition()  { return m_jobDefinition; }
  public JobType getJobType()              { return m_jobType; }
  public JobSet getJobSet()                { return m_jobSet; }
  public Schedule getSchedule()            { return m_schedule; }

  /**
   * The incompatibilities naming the job definition, as last read; empty if none were read.
   */
  public List<Incompatibility> getIncompatibilities(MetadataObjectId jobDefinitionId)
  {
    List<Incompatibility> list = m_incompats.get(jobDefinitionId);
    return (null == list) ? new ArrayList<Incompatibility>() : list;
  }

  //------------------------------------------------------------------------
  // Keeping the copies with the request

  /**
   * Stores a copy of every object read with the request, and references the incompatibilities
   * from the request for their job definition. A copy the request already has is kept.
   */
  public void persistMetadata(RuntimeServiceHandle rsh, long requestId)
    throws RuntimeServiceException
  {
    for (Map.Entry<MetadataObjectId, BaseMetadata<?>> e : m_objects.entrySet())
    {
      persistObject(rsh, requestId, e.getKey(), e.getValue());
    }
    persistIncompatibilities(rsh, requestId);
  }

  /**
   * Reads again the incompatibilities that name the request's job definition, and replaces the
   * request's copies and references with them.
   */
  public void refreshIncompatibilityMetadata(RuntimeServiceHandle rsh, long requestId)
    throws MetadataServiceException, RuntimeServiceException
  {
    Request request;
    try
    {
      request = rtCore().getRequest(rsh, requestId, RequestAux.RequestInfo.Basic);
    }
    catch (RequestNotFoundException e)
    {
      throw new RuntimeServiceException(e.getMessage(), e);
    }
    MetadataObjectId defnId = request.getDefinitionMetaId();
    if (null == defnId)
      return;

    List<Incompatibility> incompats =
      withMds(mdsHandle -> readIncompatibilities(mdsHandle, defnId));
    m_incompats.clear();
    m_incompats.put(defnId, incompats);

    // drop the old copies and references
    RtStore store = rtHelper().getRtStore();
    store.removeJobIncompatReference(rsh, requestId);
    List<MetadataObjectId> oldIds = new ArrayList<MetadataObjectId>();
    for (MetadataObjectId id : store.getRuntimeMetadataIds(rsh, requestId))
    {
      if (MetadataObjectId.MetadataObjectType.INCOMPATIBILITY == id.getType())
        oldIds.add(id);
    }
    if (!oldIds.isEmpty())
      store.removeRuntimeMetadataObject(rsh, requestId, oldIds);

    persistIncompatibilities(rsh, requestId);
  }

  //------------------------------------------------------------------------

  private void persistIncompatibilities(RuntimeServiceHandle rsh, long requestId)
    throws RuntimeServiceException
  {
    RtStore store = rtHelper().getRtStore();
    for (Map.Entry<MetadataObjectId, List<Incompatibility>> e : m_incompats.entrySet())
    {
      for (Incompatibility incompat : e.getValue())
      {
        MetadataObjectId incompId = incompat.getMetadataObjectId();
        persistObject(rsh, requestId, incompId, incompat);
        try
        {
          // in the implementation's order (definition, then incompatibility), not RtStore's names
          store.addJobIncompatReference(rsh, requestId, e.getKey(), incompId,
                                        incompat.getType(), null);
        }
        catch (AlreadyExistsException ex)
        {
          // already referenced for this job
        }
      }
    }
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  private void persistObject(RuntimeServiceHandle rsh, long requestId,
                             MetadataObjectId id, BaseMetadata<?> object)
    throws RuntimeServiceException
  {
    Document doc;
    try
    {
      doc = MetadataXmlizerFactory.xmlize((BaseMetadata) object);
    }
    catch (MetadataServiceException e)
    {
      throw new RuntimeServiceException(e.getMessage(), e);
    }
    try
    {
      rtHelper().getRtStore().persistRuntimeMetadata(rsh, requestId, id, m_application, doc, null);
    }
    catch (AlreadyExistsException e)
    {
      // the request keeps the copy it has
      if (tracer().isLoggable(Level.FINE))
        tracer().logp(Level.FINE, TRC_CLASS_NAME, "persistObject",
                      Utils.reqIdStr(requestId) + " already has " + id);
    }
  }

  private <T extends BaseMetadata<T>> T retrieve(BaseMetadataType<T> type, MetadataObjectId id)
    throws MetadataServiceException
  {
    return withMds(mdsHandle -> read(mdsHandle, type, id));
  }

  private <T extends BaseMetadata<T>> T read(MetadataServiceHandle mdsHandle,
                                             BaseMetadataType<T> type, MetadataObjectId id)
    throws MetadataServiceException
  {
    T object = mdsCore().getMetadata(mdsHandle, type, id);
    m_objects.put(id, object);
    if (tracer().isLoggable(Level.FINER))
      tracer().logp(Level.FINER, TRC_CLASS_NAME, "read",
                    "app=" + m_application + ", enterprise=" + m_enterpriseId + ", id=" + id);
    return object;
  }

  private void readSteps(MetadataServiceHandle mdsHandle, JobSet jobSet)
    throws MetadataServiceException
  {
    for (MetadataObjectId step : jobSet.getSteps())
    {
      if (m_objects.containsKey(step))
        continue;
      if (MetadataObjectId.MetadataObjectType.JOB_SET == step.getType())
      {
        readSteps(mdsHandle, read(mdsHandle, BaseMetadataType.JOB_SET, step));
      }
      else
      {
        JobDefinition jobDefn = read(mdsHandle, BaseMetadataType.JOB_DEFINITION, step);
        m_incompats.put(step, readIncompatibilities(mdsHandle, step));
        MetadataObjectId jobTypeId = jobDefn.getJobType();
        if (null != jobTypeId && !m_objects.containsKey(jobTypeId))
          read(mdsHandle, BaseMetadataType.JOB_TYPE, jobTypeId);
      }
    }
  }

  /**
   * The incompatibilities of the application that name the job definition.
   */
  private List<Incompatibility> readIncompatibilities(MetadataServiceHandle mdsHandle,
                                                      MetadataObjectId jobId)
    throws MetadataServiceException
  {
    MetadataServiceCore mds = mdsCore();
    List<Incompatibility> list = new ArrayList<Incompatibility>();
    Enumeration<MetadataObjectId> ids =
      mds.queryMetadata(mdsHandle, BaseMetadataType.INCOMPATIBILITY, null, null, true);
    while (ids.hasMoreElements())
    {
      Incompatibility incompat =
        mds.getMetadata(mdsHandle, BaseMetadataType.INCOMPATIBILITY, ids.nextElement());
      for (MetadataObjectId entity : incompat.getEntities())
      {
        if (entity.toString().equals(jobId.toString()))
        {
          list.add(incompat);
          break;
        }
      }
    }
    return list;
  }

  /** Reads through a metadata service handle of the application. */
  private interface MdsRead<T>
  {
    T read(MetadataServiceHandle mdsHandle) throws MetadataServiceException;
  }

  /** Opens a handle on the application's repository, reads through it and closes it. */
  private <T> T withMds(MdsRead<T> reader) throws MetadataServiceException
  {
    MetadataServiceHandle mdsHandle =
      mdsCore().open(MetadataServiceContextFactory.getContext(m_application));
    try
    {
      return reader.read(mdsHandle);
    }
    finally
    {
      try
      {
        mdsCore().close(mdsHandle);
      }
      catch (MetadataServiceException e)
      {
        essMessages().log(Level.WARNING, essMessages().exmMdsClose(), e);
      }
    }
  }
}
