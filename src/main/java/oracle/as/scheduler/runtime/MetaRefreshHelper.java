package oracle.as.scheduler.runtime;

import java.util.Collection;
import java.util.List;
import java.util.logging.Level;

import oracle.as.scheduler.BaseMetadata;
import oracle.as.scheduler.BaseMetadataType;
import oracle.as.scheduler.JobDefinition;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.MetadataServiceException;
import oracle.as.scheduler.MetadataServiceHandle;
import oracle.as.scheduler.NotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.SystemProperty;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.logging.TraceFeature;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContextFactory;
import oracle.as.scheduler.runtime.MetadataChangeManager.MetaRefreshFlag;
import oracle.as.scheduler.util.Utils;
import oracle.as.scheduler.xml.MetadataXmlizerFactory;

import org.w3c.dom.Document;

/**
 * Applies metadata and parameter changes to requests already in the store: refreshes the
 * metadata copies of a request that the repository changed, and carries changed request
 * parameters over to the request's pending work units.
 */
public class MetaRefreshHelper extends RtImplBase
{
  private static final String TRC_CLASS_NAME = MetaRefreshHelper.class.getName();

  private final RuntimeServiceHandle m_rsh;

  public MetaRefreshHelper(RtHelper rtHelper, RuntimeServiceHandle rsh)
  {
    super(rtHelper);
    useTracer(EssTracer.getTracer(TraceFeature.RT_METADATA_FEATURE));
    m_rsh = rsh;
  }

  /**
   * Refreshes from the repository the metadata copies of the instance request that wait for a
   * refresh, and clears their pending flag. A refreshed job definition must still have valid
   * parameters.
   * @param instanceReqId the request the copies are kept with (the request or its instance
   *        parent)
   */
  public void autoRefreshRequest(Request request, long instanceReqId)
    throws NotFoundException, MetadataServiceException, ValidationException,
           RuntimeServiceException
  {
    MetadataChangeManager mcm = getRuntimeStore().getMetadataChangeManager();
    List<MetadataObjectId> ids =
      mcm.getRefreshableMetadataIds(m_rsh, instanceReqId, MetaRefreshFlag.RefreshPending);
    if (null == ids || ids.isEmpty())
      return;

    MetadataServiceHandle mdsHandle =
      mdsCore().open(MetadataServiceContextFactory.getContext(request.getApplication()));
    try
    {
      for (MetadataObjectId id : ids)
      {
        BaseMetadata<?> object = read(mdsHandle, id);
        if (object instanceof JobDefinition)
        {
          RtUtil.validateParameterListNameAndType(((JobDefinition) object).getParameters(),
                                                  essMessages());
        }
        Document doc = xmlize(object);
        mcm.updateRuntimeMetadataObject(m_rsh, instanceReqId, id, doc);
        mcm.updateRefreshFlags(m_rsh, instanceReqId, MetaRefreshFlag.RefreshPending, id, false);
        if (tracer().isLoggable(Level.FINER))
          tracer().logp(Level.FINER, TRC_CLASS_NAME, "autoRefreshRequest",
                        Utils.reqIdStr(request.getRequestId()) + " refreshed " + id);
      }
    }
    finally
    {
      mdsCore().close(mdsHandle);
    }
  }

  /**
   * Gives the request's work units the current values of the changed parameters among
   * SYS_priority, SYS_requestCategory and SYS_logicalClusterName.
   */
  public void updateRequestWork(RuntimeServiceHandle rsh, Request request,
                                Collection<String> paramNames)
    throws RuntimeServiceException
  {
    long requestId = request.getRequestId();
    WorkUnitManager wum = getWorkUnitManager();
    try
    {
      if (paramNames.contains(SystemProperty.PRIORITY))
        wum.updateWorkPriority(rsh, requestId, request.getPriority());
      if (paramNames.contains(SystemProperty.REQUEST_CATEGORY))
        wum.updateWorkRequestCategory(rsh, requestId, request.getRequestCategory());
      if (paramNames.contains(SystemProperty.LOGICAL_CLUSTER_NAME))
      {
        Object cluster = request.getRequestParamValue(SystemProperty.LOGICAL_CLUSTER_NAME);
        wum.updateWorkLogicalCluster(rsh, requestId,
                                     (null == cluster) ? null : cluster.toString());
      }
    }
    catch (EssCoreException e)
    {
      throw new RuntimeServiceException(e);
    }
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  private BaseMetadata<?> read(MetadataServiceHandle mdsHandle, MetadataObjectId id)
    throws MetadataServiceException
  {
    BaseMetadataType type = BaseMetadataType.getBaseMetadataType(id.getType());
    return (BaseMetadata<?>) mdsCore().getMetadata(mdsHandle, type, id);
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  private static Document xmlize(BaseMetadata<?> object) throws MetadataServiceException
  {
    return MetadataXmlizerFactory.xmlize((BaseMetadata) object);
  }
}
