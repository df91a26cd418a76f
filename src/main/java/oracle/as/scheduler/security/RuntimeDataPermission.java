package oracle.as.scheduler.security;

/**
 * Permission on the scheduler's runtime data (requests). The name selects the data ("*" for
 * all of it, or a prefix ending in "*"); the actions say what may be done with it.
 */
public final class RuntimeDataPermission extends ActionPermission<RuntimeDataPermission.Action>
{
  private static final long serialVersionUID = 1L;

  public enum Action
  {
    /**
     * Lifts the multi-tenancy restriction that limits a user to the requests of the user's own
     * tenant.
     */
    EXEMPT_SAAS_POLICY
  }

  /**
   * @param name the data selected, "*" for all
   * @param actions comma-separated action names
   */
  public RuntimeDataPermission(String name, String actions)
  {
    super(name, Action.class, actions);
  }
}
