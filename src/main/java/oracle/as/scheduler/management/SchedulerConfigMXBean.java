/*
 * Declares the scheduler's configuration attributes as MXBean getter and setter pairs: the group
 * name, the dispatcher and processor enabled states, the dispatcher poll bounds, processor
 * threads, the starvation threshold and the first-start flag. Annotations attach localized
 * description keys from one resource bundle and the application roles needed to call each method.
 */
package oracle.as.scheduler.management;

import javax.management.MBeanException;

import oracle.as.jmx.framework.annotations.Description;
import oracle.as.jmx.framework.annotations.RequiredApplicationRoles;
import oracle.as.jmx.framework.annotations.Units;

/**
 * Both the interface and each described getter name the bundle through RESOURCE_BUNDLE_CLASS, so
 * changing that one constant moves every description.
 */
@Description(resourceKey = "oracle.ess.SchedulerConfig",
            resourceBundleBaseName = SchedulerConfigMXBean.RESOURCE_BUNDLE_CLASS)
public interface SchedulerConfigMXBean
{
  public static final String RESOURCE_BUNDLE_CLASS = "oracle.as.scheduler.localization.Messages";
  /**
   * Full name for the MBean based on the ess MBean domain and short name
   */
  public static final String s_mbeanObjectNameString =
    ObjectNameUtil.createEssMBeanNameString("ConfigService");

  /**
   * Unlike the other getters, this one requires ESSAdmin and declares a checked Exception.
   */
  @Description(resourceKey = "oracle.ess.SchedulerConfig.essGroupId",
               resourceBundleBaseName = RESOURCE_BUNDLE_CLASS)
  @RequiredApplicationRoles(roles = { "ESSAdmin" })
  public abstract String getEssGroupName() throws Exception;

  /**
   * A getter paired with setDispatcherEnabledState forms one read-write MXBean attribute named
   * DispatcherEnabledState. The Description annotation sits on the getter only; the setter carries
   * just its role.
   */
  @Description(resourceKey = "oracle.ess.SchedulerConfig.Dispatcher.state",
               resourceBundleBaseName = RESOURCE_BUNDLE_CLASS)
  @RequiredApplicationRoles(roles = { "ESSMonitor" })
  public abstract Boolean getDispatcherEnabledState();

  @RequiredApplicationRoles(roles = {"ESSAdmin"})
  public abstract void setDispatcherEnabledState(Boolean bool) throws MBeanException;

  @Description(resourceKey = "oracle.ess.SchedulerConfig.Dispatcher.Poll.min",
               resourceBundleBaseName = RESOURCE_BUNDLE_CLASS)
  @RequiredApplicationRoles(roles = { "ESSMonitor" })
  public abstract Integer getDispatcherPollMinimum();

  /**
   * The poll minimum and maximum are set by separate calls; nothing in this interface ties one to
   * the other.
   */
  @RequiredApplicationRoles(roles = { "ESSAdmin" })
  public void setDispatcherPollMinimum(Integer pollingInterval) throws MBeanException;

  @Description(resourceKey = "oracle.ess.SchedulerConfig.Dispatcher.Poll.max",
               resourceBundleBaseName = RESOURCE_BUNDLE_CLASS)
  @RequiredApplicationRoles(roles = { "ESSMonitor" })
  public abstract Integer getDispatcherPollMaximum();

  @RequiredApplicationRoles(roles = { "ESSAdmin" })
  public void setDispatcherPollMaximum(Integer pollingInterval) throws MBeanException;

  @Description(resourceKey = "oracle.ess.SchedulerConfig.Processor.state",
               resourceBundleBaseName = RESOURCE_BUNDLE_CLASS)
  @RequiredApplicationRoles(roles = { "ESSMonitor" })
  public abstract Boolean getProcessorEnabledState();

  @RequiredApplicationRoles(roles = { "ESSAdmin" })
  public abstract void setProcessorEnabledState(Boolean bool) throws MBeanException;

  @Description(resourceKey = "oracle.ess.SchedulerConfig.Processor.threads",
               resourceBundleBaseName = RESOURCE_BUNDLE_CLASS)
  @RequiredApplicationRoles(roles = { "ESSMonitor" })
  public abstract Integer getProcessorThreads();

  @RequiredApplicationRoles(roles = { "ESSAdmin" })
  public abstract void setProcessorThreads(Integer threads) throws MBeanException;

  @Description(resourceKey = "oracle.ess.SchedulerConfig.Processor.starvationThreshold",
               resourceBundleBaseName = RESOURCE_BUNDLE_CLASS)
  @Units("min")
  @RequiredApplicationRoles(roles = { "ESSMonitor" })
  public abstract Integer getStarvationThreshold();

  @RequiredApplicationRoles(roles = { "ESSAdmin" })
  public abstract void setStarvationThreshold(Integer starvationThreshold) throws MBeanException;

  @Description(resourceKey = "oracle.ess.SchedulerConfig.Processor.firstStart",
               resourceBundleBaseName = RESOURCE_BUNDLE_CLASS)
  @RequiredApplicationRoles(roles = { "ESSMonitor" })
  public abstract Boolean getFirstStart();

  /**
   * Carries no RequiredApplicationRoles annotation, unlike every other setter here.
   */
  public abstract void setFirstStart(Boolean firstStart) throws MBeanException;
}
