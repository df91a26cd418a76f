package oracle.as.scheduler.util;

/**
 * An ordered pair of values. Used to build lists of name/value items whose order matters,
 * such as diagnostic strings joined with StringUtils.join.
 *
 * @param <A> type of the first value
 * @param <B> type of the second value
 */
public class Tuple<A, B>
{
    private final A m_first;
    private final B m_second;

    /**
     * Creates a pair.
     * @param first the first value (may be null)
     * @param second the second value (may be null)
     */
    public Tuple(A first, B second)
    {
        m_first = first;
        m_second = second;
    }

    /** @return the first value */
    public A getFirst()
    {
        return m_first;
    }

    /** @return the second value */
    public B getSecond()
    {
        return m_second;
    }
}
