package stubs.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubs.host.HostHarness.call;

import java.lang.management.ManagementFactory;

import javax.management.JMX;
import javax.management.ObjectName;

import oracle.as.scheduler.ApplicationConfig;
import oracle.as.scheduler.management.RuntimeServiceMXBeanProxy;

import org.junit.Test;

/**
 * Right after the host's start, the scheduler's base configuration is stored: the deployed
 * application's configuration has its ClusterMode, and the environment is standalone.
 */
public class HostEssConfigTest
{
  @Test
  public void baseConfigIsStoredAtStart() throws Exception
  {
    try (HostHarness harness = HostHarness.start())
    {
      ApplicationConfig config = call((rt, h) -> rt.getApplicationConfig(h));
      assertEquals(harness.host().getApplication(), config.getApplication());
      assertEquals("Standard", config.getEssProperties().get("ClusterMode").getValue());
      assertTrue(call((rt, h) -> rt.isStandaloneEnv(h)));
      assertTrue(JMX.newMBeanProxy(ManagementFactory.getPlatformMBeanServer(), new ObjectName(
        RuntimeServiceMXBeanProxy.s_mbeanObjectNameString), RuntimeServiceMXBeanProxy.class).isStandaloneEnv());
    }
  }
}
