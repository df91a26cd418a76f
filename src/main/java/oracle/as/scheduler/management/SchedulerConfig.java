/*
 * Holds one container's dispatcher and processor settings as a management bean, starting from the
 * defaults and changed only through setters that check their input. A refused value throws an
 * MBeanException and leaves the old value in place. The fields are volatile, so other threads see
 * a new value without locking. The two poll setters also lock the bean, so the minimum and maximum
 * are checked against each other and written in one step.
 */
package oracle.as.scheduler.management;

import javax.management.MBeanException;

import oracle.as.scheduler.config.ConfigConstants;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.platform.common.container.ContainerInfo;

/**
 * The scheduler's configuration bean: the dispatcher's and processor's settings of one container,
 * kept in the bean from the defaults of {@link ConfigConstants}. The dispatcher and the processor
 * read them on each poll, so a change takes effect at once.
 */
public class SchedulerConfig implements SchedulerConfigMXBean
{
    /**
     * Fixed at construction from the container's isolation group and never changed afterwards.
     */
    private final String m_groupName;

    private volatile Boolean m_dispatcherEnabled = ConfigConstants.DEFAULT_ENABLED_STATE;
    private volatile Integer m_pollMinimum = ConfigConstants.DEFAULT_DISPATCHER_POLL_MIN;
    private volatile Integer m_pollMaximum = ConfigConstants.DEFAULT_DISPATCHER_POLL_MAX;
    private volatile Boolean m_processorEnabled = ConfigConstants.DEFAULT_ENABLED_STATE;
    private volatile Integer m_processorThreads = ConfigConstants.DEFAULT_PROC_MAX_THREADS;
    private volatile Integer m_starvationThreshold = ConfigConstants.DEFAULT_STARVATION_THRESHOLD;
    private volatile Boolean m_firstStart = ConfigConstants.DEFAULT_FIRST_START;

    /**
     * @param containerInfo the container; its isolation group is the bean's group name
     */
    public SchedulerConfig(ContainerInfo containerInfo)
    {
        m_groupName = containerInfo.getIsolationGroup();
    }

    public String getEssGroupName()
    {
        return m_groupName;
    }

    public Boolean getDispatcherEnabledState()
    {
        return m_dispatcherEnabled;
    }

    public void setDispatcherEnabledState(Boolean bool) throws MBeanException
    {
        m_dispatcherEnabled = checkState(bool, "DispatcherEnabledState");
    }

    public Integer getDispatcherPollMinimum()
    {
        return m_pollMinimum;
    }

    public synchronized void setDispatcherPollMinimum(Integer pollingInterval) throws MBeanException
    {
        // The new minimum is checked against the current maximum. For example, with a maximum of
        // 30, a minimum of 45 is refused with the min/max message.
        checkPoll(pollingInterval, m_pollMaximum);
        m_pollMinimum = pollingInterval;
    }

    public Integer getDispatcherPollMaximum()
    {
        return m_pollMaximum;
    }

    /**
     * Locking here and in the minimum setter keeps the two checks apart. Without it, setting the
     * minimum 10→40 while the maximum goes 50→20 could let both pass their checks and leave the
     * minimum above the maximum.
     */
    public synchronized void setDispatcherPollMaximum(Integer pollingInterval) throws MBeanException
    {
        checkPoll(m_pollMinimum, pollingInterval);
        m_pollMaximum = pollingInterval;
    }

    public Boolean getProcessorEnabledState()
    {
        return m_processorEnabled;
    }

    public void setProcessorEnabledState(Boolean bool) throws MBeanException
    {
        m_processorEnabled = checkState(bool, "ProcessorEnabledState");
    }

    public Integer getProcessorThreads()
    {
        return m_processorThreads;
    }

    public void setProcessorThreads(Integer threads) throws MBeanException
    {
        // Zero threads passes this check; only null or a negative count is refused.
        if (null == threads || threads < 0)
            throw refused(EssMessages.getInstance().exmCfgProcessorThreadsInvalid());
        m_processorThreads = threads;
    }

    public Integer getStarvationThreshold()
    {
        return m_starvationThreshold;
    }

    public void setStarvationThreshold(Integer starvationThreshold) throws MBeanException
    {
        // As with threads, zero is accepted and only null or a negative value is refused.
        if (null == starvationThreshold || starvationThreshold < 0)
            throw refused(EssMessages.getInstance().exmCfgProcessorStarveThreshInvalid());
        m_starvationThreshold = starvationThreshold;
    }

    public Boolean getFirstStart()
    {
        return m_firstStart;
    }

    public void setFirstStart(Boolean firstStart) throws MBeanException
    {
        m_firstStart = checkState(firstStart, "FirstStart");
    }

    /** A poll value null or negative, or a minimum above the maximum, is refused. */
    private static void checkPoll(Integer min, Integer max) throws MBeanException
    {
        // Nulls and negatives are caught first, so the comparison below never unboxes a null.
        if (null == min || null == max || min < 0 || max < 0)
            throw refused(EssMessages.getInstance().exmCfgDispatchPollInvalid());
        if (min > max)
            throw refused(EssMessages.getInstance().exmCfgDispatchPollMinMax());
    }

    private static Boolean checkState(Boolean value, String attribute) throws MBeanException
    {
        // The attribute name is passed into the localized message so the caller can tell which
        // setting was refused.
        if (null == value)
            throw refused(EssMessages.getInstance().exmMasInvalidArgumentValue(null, attribute));
        return value;
    }

    private static MBeanException refused(String message)
    {
        // The message is used twice: as the text of the IllegalArgumentException cause and as the
        // MBeanException's own message.
        return new MBeanException(new IllegalArgumentException(message), message);
    }
}
