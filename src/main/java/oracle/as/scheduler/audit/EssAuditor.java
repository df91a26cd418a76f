package oracle.as.scheduler.audit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.as.scheduler.RuntimeServiceHandle;

/**
 * Writes audit records of request events to the audit log (the java.util.logging logger
 * {@value #AUDIT_LOGGER_NAME}, at INFO).
 *
 * <p>A record belongs to the runtime store work of the handle it is logged under: log() keeps
 * it with the handle, flush() writes the handle's records once its work is committed, and
 * clean() drops what was not written, so no record is written for work that was rolled back.
 *
 * <p>An event kind is audited when the logger <code>{@value #AUDIT_LOGGER_NAME}.</code><i>event
 * class simple name</i> (e.g. <code>oracle.as.scheduler.audit.RecoverRequest</code>) logs INFO;
 * by default every kind is.
 */
public class EssAuditor
{
    /** Name of the audit log. */
    public static final String AUDIT_LOGGER_NAME = "oracle.as.scheduler.audit";

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS Z";

    /** Records logged and not yet flushed or cleaned, by handle. */
    private static final Map<RuntimeServiceHandle, List<EssRequestAuditEvent>> s_pending =
        new IdentityHashMap<RuntimeServiceHandle, List<EssRequestAuditEvent>>();

    private EssAuditor()
    {
    }

    /**
     * @param eventClass a kind of event
     * @return whether events of that kind are audited
     */
    public static boolean isEnabled(Class<? extends EssRequestAuditEvent> eventClass)
    {
        return eventLogger(eventClass).isLoggable(Level.INFO);
    }

    /**
     * Keeps an audit record with the handle until the handle's work is committed (flush) or
     * dropped (clean). Events of a kind that is not audited are ignored.
     * @param rsh the handle the event's work was done under
     * @param event the event
     */
    public static void log(RuntimeServiceHandle rsh, EssRequestAuditEvent event)
    {
        if (null == rsh || null == event || !isEnabled(event.getClass()))
            return;
        synchronized (s_pending)
        {
            List<EssRequestAuditEvent> events = s_pending.get(rsh);
            if (null == events)
            {
                events = new ArrayList<EssRequestAuditEvent>();
                s_pending.put(rsh, events);
            }
            events.add(event);
        }
    }

    /**
     * Writes the handle's records to the audit log, in the order they were logged.
     * @param rsh the handle whose work was committed
     */
    public static void flush(RuntimeServiceHandle rsh)
    {
        List<EssRequestAuditEvent> events;
        synchronized (s_pending)
        {
            events = s_pending.remove(rsh);
        }
        if (null == events)
            return;
        SimpleDateFormat df = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        for (EssRequestAuditEvent event : events)
        {
            Logger logger = eventLogger(event.getClass());
            if (logger.isLoggable(Level.INFO))
            {
                StringBuilder sb = new StringBuilder(200);
                sb.append('[').append(df.format(event.getEventTime().getTime())).append("] ");
                sb.append('[').append(event.getEventName()).append("] ");
                sb.append(event.getMessage());
                logger.log(Level.INFO, sb.toString());
            }
        }
    }

    /**
     * Drops the handle's records that were not written.
     * @param rsh the handle being closed
     */
    public static void clean(RuntimeServiceHandle rsh)
    {
        synchronized (s_pending)
        {
            s_pending.remove(rsh);
        }
    }

    private static Logger eventLogger(Class<?> eventClass)
    {
        return Logger.getLogger(AUDIT_LOGGER_NAME + "." + eventClass.getSimpleName());
    }
}
