package oracle.as.scheduler.runtime;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import oracle.as.scheduler.Incompatibility;
import oracle.as.scheduler.MetadataNotFoundException;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.ParameterList;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.util.Utils;

/**
 * Works out the incompatibilities a request takes part in (the rows of
 * <code>request_incompatibility</code>) from the incompatibilities that name its job
 * definition:
 * <ul>
 * <li>a GLOBAL incompatibility is held without a value: the request is incompatible with every
 *     request of the other definitions it names;</li>
 * <li>a DOMAIN incompatibility is held with the value of the request parameter named as the
 *     incompatibility (its property): only requests holding the same value are incompatible.
 *     A request without that parameter does not take part in it;</li>
 * <li>an incompatibility naming only the request's own definition makes the definition
 *     incompatible with itself.</li>
 * </ul>
 * A child of a recurring request takes part in the incompatibilities of its parent.
 */
public class IncompatibilityResolver
{
  private static final String TRC_CLASS_NAME = IncompatibilityResolver.class.getName();

  /** The width of the value column. */
  private static final int MAX_VALUE_LENGTH = 1000;

  private final EssMessages  m_messages;
  private final RuntimeStore m_runtimeStore;
  private final EssTracer    m_tracer = EssTracer.getTracer(TRC_CLASS_NAME);

  private IncompatibilityResolver(EssMessages messages, RuntimeStore runtimeStore)
  {
    m_messages = messages;
    m_runtimeStore = runtimeStore;
  }

  public static IncompatibilityResolver createResolver(EssMessages messages,
                                                       RuntimeStore runtimeStore)
  {
    return new IncompatibilityResolver(messages, runtimeStore);
  }

  /**
   * The incompatibilities of a new child of a recurring request: those of its parent, held
   * by the child.
   */
  public List<RequestIncompatibility> materializeIncompatibilitiesForRecurChild(
    RuntimeServiceHandle rsh, long parentRequestId, long childRequestId)
    throws ValidationException, RuntimeServiceException
  {
    List<RequestIncompatibility> parentIncomps =
      m_runtimeStore.getIncompatibilityManager().getRequestIncompatibilities(rsh, parentRequestId);
    List<RequestIncompatibility> childIncomps = new ArrayList<RequestIncompatibility>();
    if (null != parentIncomps)
    {
      for (RequestIncompatibility p : parentIncomps)
      {
        childIncomps.add(new RequestIncompatibility(
          childRequestId, p.getIncompId(), p.getIncompType(), p.getIncompValue(),
          p.getDefinition(), p.getProperty(), p.isSelfIncompatible(),
          RequestIncompatibility.RequestIncompatStatus.NORMAL,
          p.getEnterpriseId(), p.getIsolationGroup()));
      }
    }
    trace("materializeIncompatibilitiesForRecurChild", childRequestId, childIncomps);
    return childIncomps;
  }

  /**
   * The incompatibilities of a request of the definition (a job set step), from the copies of
   * the incompatibilities kept with its absolute parent.
   * @param params the request's parameters, which give the values of DOMAIN incompatibilities
   */
  public List<RequestIncompatibility> materializeIncompatibilitiesFromRuntime(
    RuntimeServiceHandle rsh, long absParentRequestId, MetadataObjectId definitionId,
    ParameterList params)
    throws ValidationException, RuntimeServiceException
  {
    List<Incompatibility> incompats;
    Request absParent;
    try
    {
      incompats = m_runtimeStore.getRuntimeCore().getJobIncompatibilities(rsh, definitionId,
                                                                         absParentRequestId);
      absParent = m_runtimeStore.getRuntimeCore().getRequest(rsh, absParentRequestId,
                                                             RequestAux.RequestInfo.Basic);
    }
    catch (MetadataNotFoundException e)
    {
      // the definition has no incompatibilities kept with the parent
      return new ArrayList<RequestIncompatibility>();
    }
    catch (RequestNotFoundException e)
    {
      throw new RuntimeServiceException(e.getMessage(), e);
    }
    List<RequestIncompatibility> list =
      resolve(m_messages, absParentRequestId, incompats, definitionId, params,
              absParent.getEnterpriseId(), absParent.getIsolationGroup());
    trace("materializeIncompatibilitiesFromRuntime", absParentRequestId, list);
    return list;
  }

  /**
   * Replaces the incompatibilities of a request with those resolved from the given
   * incompatibilities of its definition.
   */
  public void refreshRequestIncompats(RuntimeServiceHandle rsh, long requestId,
                                      List<Incompatibility> incompats,
                                      MetadataObjectId definitionId, ParameterList params)
    throws ValidationException, RuntimeServiceException
  {
    Request request;
    try
    {
      request = m_runtimeStore.getRuntimeCore().getRequest(rsh, requestId,
                                                           RequestAux.RequestInfo.Basic);
    }
    catch (RequestNotFoundException e)
    {
      throw new RuntimeServiceException(e.getMessage(), e);
    }
    List<RequestIncompatibility> list =
      resolve(m_messages, requestId, incompats, definitionId, params,
              request.getEnterpriseId(), request.getIsolationGroup());
    trace("refreshRequestIncompats", requestId, list);
    m_runtimeStore.getIncompatibilityManager().replaceRequestIncompatibilities(rsh, requestId, list);
  }

  /**
   * Resolves the incompatibilities of a definition for one request (see the class comment).
   * Incompatibilities that do not name the definition are left out.
   * @throws ValidationException if a DOMAIN value is longer than the store keeps
   */
  static List<RequestIncompatibility> resolve(EssMessages messages, long requestId,
                                              List<Incompatibility> incompats,
                                              MetadataObjectId definitionId,
                                              ParameterList params, long enterpriseId,
                                              String isolationGroup)
    throws ValidationException
  {
    List<RequestIncompatibility> list = new ArrayList<RequestIncompatibility>();
    if (null == incompats)
      return list;
    String definition = definitionId.toString();
    for (Incompatibility incompat : incompats)
    {
      int named = 0;
      for (MetadataObjectId entity : incompat.getEntities())
      {
        if (definition.equals(entity.toString()))
          named++;
      }
      if (0 == named)
        continue;
      boolean self = (incompat.getEntities().size() == named);
      String incompId = incompat.getMetadataObjectId().toString();

      String property = null;
      String value = null;
      if (Incompatibility.IncompatibilityType.DOMAIN == incompat.getType())
      {
        property = incompat.getName();
        Object paramValue = (null == params) ? null : params.getValue(property);
        if (null == paramValue)
          continue;
        value = paramValue.toString();
        if (value.length() > MAX_VALUE_LENGTH)
        {
          throw new ValidationException(messages.exmRtjiIncompatPropValueTooLarge(property, incompId));
        }
      }
      list.add(new RequestIncompatibility(requestId, incompId, incompat.getType(), value,
                                          definition, property, self,
                                          RequestIncompatibility.RequestIncompatStatus.NORMAL,
                                          enterpriseId, isolationGroup));
    }
    return list;
  }

  private void trace(String methodName, long requestId, List<RequestIncompatibility> list)
  {
    if (m_tracer.isLoggable(Level.FINER))
    {
      m_tracer.logp(Level.FINER, TRC_CLASS_NAME, methodName,
                    Utils.reqIdStr(requestId) + ": " + list);
    }
  }
}
