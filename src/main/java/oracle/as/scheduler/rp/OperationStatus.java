package oracle.as.scheduler.rp;

/**
 * A status code to represent the outcome of an operation's execution.
 */
public enum OperationStatus {
  
  /**
   *  Undefined
   */
  Undefined(0),

  /**
   *  Processed
   */
  Processed(1),

  /**
   *  ErrorRetry
   */
  ErrorRetry(2),

  /**
   *  Error
   */
  Error(3);

  private static final long serialVersionUID = 1;
  private int m_value;

  OperationStatus(int intVal) {
    m_value = intVal;
  }

  public int value() {
    return m_value;
  }

  /**
   * Inverse of value(). Any code other than 0 to 3 throws IllegalArgumentException, so this switch
   * must stay in step with the constants.
   */
  public static OperationStatus valueOf(int value) {
    switch (value) {
    case 0 : return Undefined;
    case 1 : return Processed;
    case 2 : return ErrorRetry;
    case 3 : return Error;
    default:
      throw new IllegalArgumentException("Unknown value: " + value);
    }
  }

}
