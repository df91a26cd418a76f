package oracle.as.scheduler.request;

/**
 * The kind of content kept for a request: its log, or one of its outputs.
 * The runtime store keeps the category as the number given by {@link #value()}.
 */
public enum ContentCategory
{
    /** Not known (a stored value this version does not know). */
    Unknown(0),
    /** The request log. */
    Log(1),
    /** An output of the request. */
    Output(2);

    private final int m_value;

    private ContentCategory(int value)
    {
        m_value = value;
    }

    /**
     * @return the number kept for this category in the runtime store
     */
    public int value()
    {
        return m_value;
    }

    /**
     * Returns the category kept under a number.
     * @param value the stored number
     * @return the category, or Unknown for a number no category has
     */
    public static ContentCategory valueOf(int value)
    {
        for (ContentCategory c : values())
        {
            if (c.m_value == value)
                return c;
        }
        return Unknown;
    }
}
