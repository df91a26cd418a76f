package oracle.as.scheduler.util.applcore;

/**
 * Holds an ApplSession object obtained by reflection through ApplSessionUtilWrapper, so callers
 * need no compile-time tie to the ApplSession class.
 */
public class ApplSessionWrapper
{
    private final Object m_session;

    /**
     * @param session the ApplSession object (not null)
     */
    public ApplSessionWrapper(Object session)
    {
        m_session = session;
    }

    @Override
    public String toString()
    {
        return "ApplSessionWrapper[" + m_session + "]";
    }
}
