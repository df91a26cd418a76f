package oracle.as.scheduler.security;

/**
 * Request query fields that concern security. GRANTED selects the requests on which the caller
 * holds the given privileges (the filter value is a comma-separated list of action names).
 */
public enum QueryField
{
  GRANTED;

  /**
   * The name under which a filter refers to this field.
   */
  public String fieldName()
  {
    return name();
  }
}
