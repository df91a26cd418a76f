/*
 * Enumerates request flags, each tied to a fixed integer code; value() gives the code and
 * valueOf(int) maps a code back, with codes running 0 to 13 in declaration order.
 */
package oracle.as.scheduler.runtime;

/**
 *   Request flags, each with its numeric value.
 */
public enum RequestFlag 
{
    Asynchronous                    (0),
    AsyncAllocated                  (1),
    ExecutionPaused                 (2),
    AsynchronousValid               (3),
    UndeployedApp                   (4),
    RecoverKillEventCreated         (5),
    TimedOut                        (6),
    CancelInitiated                 (7),
    SpawnedExecErrorManualRecovery  (8),
    RefreshIncompatibility          (9),
    ContentImportError               (10),
    ManualAsyncComplete             (11),
    ManualRecoverRequest            (12),
    RefreshJobAuto                  (13);

    private RequestFlag(int value) 
    {
        m_value = value;
    }

    public int value() 
    {
        return m_value;
    }

    /**
     * Each case returns the constant whose constructor argument equals the code, so a new constant
     * needs a matching case here; codes outside 0–13, such as 14 or -1, throw
     * IllegalArgumentException.
     */
    public static RequestFlag valueOf(int value) 
    {
        switch (value) {
        case 0:
            return Asynchronous;
        case 1:
            return AsyncAllocated;
        case 2:
            return ExecutionPaused;
        case 3:
            return AsynchronousValid;
        case 4:
            return UndeployedApp;
        case 5:
            return RecoverKillEventCreated;
        case 6:
            return TimedOut;
        case 7:
            return CancelInitiated;
        case 8:
            return SpawnedExecErrorManualRecovery;
        case 9:
            return RefreshIncompatibility;
        case 10:
            return ContentImportError;
        case 11:
            return ManualAsyncComplete;
        case 12:
            return ManualRecoverRequest;            
        case 13:
            return RefreshJobAuto;
            
        default:
            throw new IllegalArgumentException("Unknown value: " + value);
        }
    }

    /**
     * Set only by the constructor; value() returns this code rather than ordinal(), though both
     * currently match.
     */
    private int m_value;
}
