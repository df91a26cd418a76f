package oracle.as.scheduler.audit;

import java.util.Calendar;

import oracle.as.scheduler.localization.AuditMessage;

/**
 * An audited event on a request. Each kind of event is a nested subclass; its text comes from
 * the AuditMessage bundle under the event's message key.
 */
public abstract class EssRequestAuditEvent
{
    private final long m_requestId;
    private final String m_messageKey;
    private final Calendar m_eventTime;

    /**
     * @param requestId the request
     * @param messageKey the AuditMessage key of the event's text
     */
    protected EssRequestAuditEvent(long requestId, String messageKey)
    {
        m_requestId = requestId;
        m_messageKey = messageKey;
        m_eventTime = Calendar.getInstance();
    }

    /**
     * @return the time the event was created
     */
    public Calendar getEventTime()
    {
        return m_eventTime;
    }

    /**
     * @return the name of the event: its class's simple name
     */
    public String getEventName()
    {
        return getClass().getSimpleName();
    }

    /**
     * @return the values of the event text's placeholders, in order
     */
    protected String[] getMessageParameters()
    {
        return new String[] { Long.toString(m_requestId) };
    }

    /**
     * @return the event text in the default locale
     */
    public String getMessage()
    {
        return AuditMessage.getString(m_messageKey, getMessageParameters());
    }

    @Override
    public String toString()
    {
        return getEventName() + ": " + getMessage();
    }

    //------------------------------------------------------------------------
    /**
     * A request was recovered.
     */
    public static class RecoverRequest extends EssRequestAuditEvent
    {
        /** AuditMessage key of the event text. */
        public static final String MESSAGE_KEY = "REQUEST_RECOVERY_EVENT";

        /**
         * @param requestId the request recovered
         */
        public RecoverRequest(long requestId)
        {
            super(requestId, MESSAGE_KEY);
        }
    }
}
