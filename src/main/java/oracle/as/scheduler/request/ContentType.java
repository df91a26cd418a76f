package oracle.as.scheduler.request;

/**
 * The form of a request content: text (characters) or binary (bytes).
 * The runtime store keeps the type as the number given by {@link #value()}.
 */
public enum ContentType
{
    /** Not known (a stored value this version does not know). */
    Unknown(0),
    /** Character content. */
    Text(1),
    /** Byte content. */
    Binary(2);

    private final int m_value;

    private ContentType(int value)
    {
        m_value = value;
    }

    /**
     * @return the number kept for this type in the runtime store
     */
    public int value()
    {
        return m_value;
    }

    /**
     * Returns the type kept under a number.
     * @param value the stored number
     * @return the type, or Unknown for a number no type has
     */
    public static ContentType valueOf(int value)
    {
        for (ContentType t : values())
        {
            if (t.m_value == value)
                return t;
        }
        return Unknown;
    }
}
