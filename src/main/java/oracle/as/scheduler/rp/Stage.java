/*
 * Numbers the request-processing stages from 1 to 6; value() gives a stage's code and getStage
 * turns a code back into its constant.
 */
package oracle.as.scheduler.rp;

public enum Stage {
  PREPROCESS(1),
  INITIATE(2),
  FINALIZE(3),
  POSTPROCESS(4),
  CANCEL(5),
  KILL(6);

  private int m_value;

  Stage(int value) {
    m_value = value;
  }

  public int value() {
    return m_value;
  }

  /**
   * Codes outside 1 to 6 raise IllegalArgumentException.
   */
  public static Stage getStage(int value) {
    switch (value) {
    case 1: return PREPROCESS;
    case 2: return INITIATE;
    case 3: return FINALIZE;
    case 4: return POSTPROCESS;
    case 5: return CANCEL;
    case 6: return KILL;
    default:
      throw new IllegalArgumentException("Unknown RP stage: " + value);
    }
  }
}
