package oracle.as.scheduler.util;

import java.io.Serializable;

/**
 * An ordered pair of values. Used to build lists of name/value items whose order matters,
 * such as diagnostic strings joined with StringUtils.join.
 *
 * @param <A> type of the first value
 * @param <B> type of the second value
 */
public class Tuple<A, B> implements Serializable
{
    private static final long serialVersionUID = 1L;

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

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof Tuple))
            return false;
        Tuple<?, ?> other = (Tuple<?, ?>) obj;
        return (m_first == null ? other.m_first == null : m_first.equals(other.m_first))
            && (m_second == null ? other.m_second == null : m_second.equals(other.m_second));
    }

    @Override
    public int hashCode()
    {
        return 31 * (m_first == null ? 0 : m_first.hashCode())
            + (m_second == null ? 0 : m_second.hashCode());
    }

    @Override
    public String toString()
    {
        return "(" + m_first + ", " + m_second + ")";
    }
}
