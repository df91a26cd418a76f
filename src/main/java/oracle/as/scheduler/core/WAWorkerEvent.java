package oracle.as.scheduler.core;

import java.util.HashMap;
import java.util.Map;

import oracle.as.scheduler.runtime.Request;

/**
 * A work unit that is picked up by work assignment workers: it carries
 * the specialization values of its request (application, product, user,
 * request category, definition, enterprise id, logical cluster, keyed by
 * the InternalConstants.SPECKEY_* names), which the store keeps in the
 * specialization columns of the unit.
 */
public abstract class WAWorkerEvent
       extends WorkUnit
{
  /**
   * Takes the specialization of the request; a request without one
   * gives an empty specialization.
   */
  protected WAWorkerEvent(
    Request  req)
  {
    super(req);
    Map<String, Object> spec = req.getSpecialization();
    specialization((null == spec)
                     ? new HashMap<String, Object>()
                     : new HashMap<String, Object>(spec));
  }

  protected WAWorkerEvent(
    Map<String, Object>   specialization,
    Map<WorkInfo, Object> workInfo)
  {
    super(workInfo);
    specialization((null == specialization)
                     ? new HashMap<String, Object>()
                     : new HashMap<String, Object>(specialization));
  }

  protected WAWorkerEvent(
    byte[]   bytes)
    throws   EssCoreException
  {
    super(bytes);
    if (null == specialization())
    {
      specialization(new HashMap<String, Object>());
    }
  }

  /**
   * The specialization values, never null.
   */
  public Map<String, Object> getSpecialization()
  {
    return specialization();
  }
}
