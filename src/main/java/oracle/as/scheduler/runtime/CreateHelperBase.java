package oracle.as.scheduler.runtime;

import java.util.Calendar;
import java.util.EnumSet;
import java.util.List;
import java.util.logging.Level;

import oracle.as.scheduler.ParameterList;
import oracle.as.scheduler.RequestMode;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.SystemProperty;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.TimeManager;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.jdbc.RtsIncompatibility;
import oracle.as.scheduler.util.Utils;

/**
 * Base of the helpers that create requests (submitted requests, schedule and trigger instances,
 * job set steps) within one handle's transaction: the rules for the ids, partition time and
 * attempt numbers of a new request, and the parameters every request carries.
 */
class CreateHelperBase
{
  private static final String TRC_CLASS_NAME = CreateHelperBase.class.getName();

  /** The sub-request set of a request that is not a sub-request. */
  static final int DEFAULT_SUBREQUEST_SET = 0;

  /** The request types whose requests are their own instance parents. */
  private static final EnumSet<RequestType> INSTANCE_PARENT_TYPES =
    EnumSet.of(RequestType.SINGLETON, RequestType.RECUR_CHILD, RequestType.TRIGGER_CHILD,
               RequestType.JOBSET_SINGLETON, RequestType.JOBSET_RECUR_CHILD,
               RequestType.JOBSET_TRIGGER_CHILD);

  private final RtHelper             m_rtHelper;
  private final RuntimeServiceHandle m_rtHandle;
  private EssTracer                  m_tracer = null;

  CreateHelperBase(RtHelper rtHelper, RuntimeServiceHandle rtHandle)
  {
    m_rtHelper = rtHelper;
    m_rtHandle = rtHandle;
  }

  protected void useTracer(EssTracer tracer)    { m_tracer = tracer; }
  protected EssTracer tracer()                  { return m_tracer; }
  protected RtHelper rtHelper()                 { return m_rtHelper; }
  protected RuntimeServiceHandle rtHandle()     { return m_rtHandle; }
  protected RuntimeCore rtCore()                { return m_rtHelper.getRuntimeCore(); }
  protected EssMessages essMessages()           { return m_rtHelper.getEssMessages(); }
  protected RuntimeStore getRuntimeStore()      { return m_rtHelper.getRuntimeStore(); }

  //------------------------------------------------------------------------
  // Ids, partition time and attempts

  /**
   * The ids of a new request: {request id, parent id, absolute parent id, instance parent id}.
   * A root request (no parent) is its own absolute and instance parent and has parent 0. A
   * request under a parent has the parent's absolute parent; it is its own instance parent when
   * its type makes it an instance (a single request, a schedule or trigger instance), otherwise
   * (a step, a sub-request) it belongs to its parent's instance.
   * @param requestId the id of the new request, or 0 to generate one
   * @param requestType the type of the new request
   * @param parentReq the parent request, or null for a root request
   */
  protected long[] determineRequestIds(long requestId, RequestType requestType, Request parentReq)
    throws RuntimeServiceException
  {
    long newId = (0 != requestId) ? requestId : rtCore().generateRequestID(m_rtHandle);
    long[] ids = computeRequestIds(newId, requestType, parentReq);
    if (null != m_tracer && m_tracer.isLoggable(Level.FINEST))
      m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, "determineRequestIds",
                    "request={0} parent={1} absParent={2} instParent={3}",
                    Utils.reqIdStr(ids[0]), Utils.reqIdStr(ids[1]),
                    Utils.reqIdStr(ids[2]), Utils.reqIdStr(ids[3]));
    return ids;
  }

  /**
   * The partition time of a new request: its scheduled time, or the current time when it has
   * none. A recurring parent is partitioned by its submission (the current time), since its
   * schedule only says when its instances run.
   */
  protected Calendar determineRequestPartitionTime(RequestType requestType, Calendar scheduledTime)
    throws RuntimeServiceException
  {
    Calendar now;
    try
    {
      now = TimeManager.calendarInstance();
    }
    catch (EssCoreException e)
    {
      throw new RuntimeServiceException(e);
    }
    return getPartitionTime(requestType, scheduledTime, now);
  }

  /**
   * The execution attempt of the parent that a new request is created in (0 for a root
   * request), so that requests left over from an earlier attempt of the parent can be told
   * apart.
   */
  static int getParentExecAttempt(RequestType requestType, Request parentReq)
  {
    return (null == parentReq) ? 0 : parentReq.getExecutionAttempt();
  }

  /**
   * The execution attempt of the instance a new request belongs to: 1 for a request that is its
   * own instance (its first attempt), the parent's attempt when the parent is the instance, and
   * otherwise the parent's own instance parent attempt.
   */
  static int getInstanceParentExecAttempt(RequestType requestType, Request parentReq)
  {
    if (null == parentReq || INSTANCE_PARENT_TYPES.contains(requestType))
      return 1;
    if (INSTANCE_PARENT_TYPES.contains(parentReq.getRequestType()))
      return parentReq.getExecutionAttempt();
    Integer attempt = parentReq.getInstanceParentExecAttempt();
    return (null == attempt) ? parentReq.getExecutionAttempt() : attempt.intValue();
  }

  /** The ids of a new request, as {@link #determineRequestIds} describes, for a given id. */
  static long[] computeRequestIds(long newId, RequestType requestType, Request parentReq)
  {
    if (null == parentReq)
      return new long[] { newId, 0L, newId, newId };

    long parentId = parentReq.getRequestId();
    long absParentId = parentReq.getAbsoluteParentId();
    if (0 == absParentId)
      absParentId = parentId;
    long instParentId;
    if (INSTANCE_PARENT_TYPES.contains(requestType))
      instParentId = newId;
    else
    {
      instParentId = parentReq.getInstanceParentId();
      if (0 == instParentId)
        instParentId = parentId;
    }
    return new long[] { newId, parentId, absParentId, instParentId };
  }

  /** The partition time of a new request, as {@link #determineRequestPartitionTime} describes. */
  static Calendar getPartitionTime(RequestType requestType, Calendar scheduledTime, Calendar now)
  {
    if (null == scheduledTime ||
        RequestType.RECUR_PARENT == requestType ||
        RequestType.JOBSET_RECUR_PARENT == requestType)
      return (Calendar)now.clone();
    return (Calendar)scheduledTime.clone();
  }

  //------------------------------------------------------------------------
  // Incompatibilities and deployment

  /** Stores the incompatibilities of a new request (nothing for none). */
  protected void storeRequestIncompats(long requestId, List<RequestIncompatibility> incomps)
    throws RuntimeServiceException
  {
    if (null == incomps || incomps.isEmpty())
      return;
    RtsIncompatibility rtsIncompat =
      new RtsIncompatibility(essMessages(), m_rtHelper.getRuntimeStoreInfo().getContainerInfo());
    try
    {
      rtsIncompat.addRequestIncompatibility(m_rtHandle, requestId, incomps);
    }
    catch (RuntimeServiceException e)
    {
      RtUtil.setRollbackOnly(m_rtHandle);
      throw e;
    }
  }

  /**
   * The deployed (J2EE) name of a logical application in a process group, or null when it is
   * not registered there.
   */
  protected String getDeployedApp(String logicalApp, String processGroup)
    throws RuntimeServiceException
  {
    if (null == logicalApp)
      return null;
    return rtCore().getDeployedAppNameInProcessGroup(m_rtHandle, logicalApp, processGroup);
  }

  //------------------------------------------------------------------------
  // Parameters every request carries

  /** Sets the request's application and isolation group parameters (read-only). */
  protected void addParamApplicationAndGroup(ParameterList params, String application,
                                             String isolationGroup)
  {
    params.add(SystemProperty.APPLICATION, application, true);
    params.add(SystemProperty.GROUP_NAME, isolationGroup, true);
  }

  /** Sets the user the request executes as. */
  protected void addParamExecutionUser(ParameterList params, String user)
  {
    params.add(SystemProperty.USER_NAME, user, false);
  }

  /**
   * An Extended mode request uses the extended job setup unless its parameters say otherwise.
   */
  protected void setUseExtendedSetup(ParameterList params, RequestMode requestMode)
  {
    if (RequestMode.Extended == requestMode && !params.contains(SystemProperty.USE_EXTENDED_SETUP))
      params.add(SystemProperty.USE_EXTENDED_SETUP, Boolean.TRUE, false);
  }
}
