/*
 * Reports on the external job a request started. It loads the request with its request parameters,
 * reads the recorded external job type and id from them, and derives a status from which of the
 * two are present and from the request's current state. The type stays Unknown when none is
 * recorded or none matches.
 */
package oracle.as.scheduler.runtime;

import oracle.as.scheduler.ExternalJobStatus;
import oracle.as.scheduler.ExternalJobStatus.ExternalJobType;
import oracle.as.scheduler.ExternalJobStatus.ExternalStatus;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.SystemProperty;
import oracle.as.scheduler.logging.EssTracer;

/**
 * The status of the external job a request started (for instance a database scheduler job),
 * from the external job type and id the request recorded and the request's own state.
 */
public class ExternalJobStatusHelper extends RtImplBase
{
  private static final String TRC_LOGGER_NAME = ExternalJobStatusHelper.class.getName();

  public ExternalJobStatusHelper(RtHelper rtHelper)
  {
    super(rtHelper);
    useTracer(EssTracer.getTracer(TRC_LOGGER_NAME));
  }

  public ExternalJobStatus getExternalJobStatus(RuntimeServiceHandle rsh, long requestId)
    throws RequestNotFoundException, RuntimeServiceException
  {
    Request request = rtCore().getRequest(rsh, requestId, RequestAux.RequestInfo.RequestParam);

    Object typeValue = request.getRequestParamValue(SystemProperty.EXTERNAL_JOB_TYPE);
    ExternalJobType jobType = ExternalJobType.Unknown;
    if (null != typeValue)
    {
      for (ExternalJobType t : ExternalJobType.values())
      {
        // Compared by name, ignoring case and surrounding whitespace; a value that matches no
        // constant leaves the type Unknown.
        if (t.name().equalsIgnoreCase(typeValue.toString().trim()))
          jobType = t;
      }
    }
    Object idValue = request.getRequestParamValue(SystemProperty.EXTERNAL_ID);
    String jobName = (null == idValue) ? null : idValue.toString();

    State state = request.getState();
    ExternalStatus status;
    // The first test that holds decides: no recorded type gives NotFound even when an id exists,
    // and a type without an id gives NotInitiated. Only then is the state consulted, terminal
    // before RUNNING or CANCELLING before HOLD; a null state fails all three and ends as Waiting.
    if (null == typeValue)
      status = ExternalStatus.NotFound;
    else if (null == jobName)
      status = ExternalStatus.NotInitiated;
    else if (null != state && state.isTerminal())
      status = ExternalStatus.Completed;
    else if (State.RUNNING == state || State.CANCELLING == state)
      status = ExternalStatus.Running;
    else if (State.HOLD == state)
      status = ExternalStatus.Disabled;
    else
      status = ExternalStatus.Waiting;

    return new ExternalJobStatus(requestId, jobType, jobName, status,
                                 (null == state) ? null : state.name());
  }
}
