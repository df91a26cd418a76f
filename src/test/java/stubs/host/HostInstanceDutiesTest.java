/*
 * Each test here runs against one host that startHost starts for the whole class and stopHost
 * closes, so every test shares its database, repository, runtime and settings. Tests drive the
 * host three ways: runtime calls made as the harness user, the ProcessorEnabledState attribute of
 * the scheduler config MBean, and plain SQL on the host's database through update, count and
 * await. The host does its work on its own threads, so a test that expects a row to appear or
 * vanish polls with await instead of checking once. A test that turns the processor off turns it
 * back on before it ends, because later tests need requests to run.
 */
package stubs.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static stubs.host.HostHarness.awaitComplete;
import static stubs.host.HostHarness.call;
import static stubs.host.HostHarness.submit;

import java.lang.management.ManagementFactory;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.management.Attribute;
import javax.management.JMX;
import javax.management.ObjectName;

import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.NotAllowedException;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.core.WAHelper;
import oracle.as.scheduler.management.Binding;
import oracle.as.scheduler.management.RuntimeServiceMXBeanProxy;
import oracle.as.scheduler.management.SchedulerConfigMXBean;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContextFactory;
import oracle.as.scheduler.platform.common.container.ContainerInfo;
import oracle.as.scheduler.runtime.Factory;
import oracle.as.scheduler.xml.XMLUtil;
import oracle.mds.core.MDSInstance;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The host's duties as the instance of its process group: it checks in, recovers the work of an
 * instance whose check-in timed out, deletes a cleaned process group, and takes only the work
 * its bindings select.
 */
public class HostInstanceDutiesTest
{
  /**
   * Set once for the class, so rows and settings one test leaves behind are seen by the tests
   * after it.
   */
  private static HostHarness s_harness;
  /**
   * The running host's own container entry; its instance id, isolation group and process group are
   * the keys of the rows the tests insert and check.
   */
  private static ContainerInfo s_container;

  @BeforeClass
  public static void startHost() throws Exception
  {
    s_harness = HostHarness.start();
    s_harness.putJavaJob("HelloJob", HelloJob.class);
    // GlJob and ApJob differ only in SYS_product, the value that the GL specialization rule of the
    // work assignment test selects on.
    s_harness.putJavaJob("GlJob", HelloJob.class, "<parameter name=\"SYS_product\">GL</parameter>");
    s_harness.putJavaJob("ApJob", HelloJob.class, "<parameter name=\"SYS_product\">AP</parameter>");
    s_container = Factory.getRuntimeStore().getContainerInfo();
  }

  @AfterClass
  public static void stopHost()
  {
    // If start threw, s_harness was never set and there is no host to close.
    if (s_harness != null)
      s_harness.close();
  }

  @Test
  public void runningServerIsListedAndItsGroupCannotBeCleaned() throws Exception
  {
    String servers = call((rt, h) -> rt.getServersInfo(h)).toString();
    assertTrue(servers, servers.contains("instanceId=" + s_container.getInstanceId() + ","));
    // The process group is kept as one string whose first colon splits it into the two arguments
    // of cleanExecutionGroup; with a limit of 2, "a:b:c" gives "a" and "b:c".
    String[] group = s_container.getProcessGroup().split(":", 2);
    try
    {
      call((rt, h) -> {
        rt.cleanExecutionGroup(h, group[0], group[1]);
        return null;
      });
      // Reached only if cleanExecutionGroup returns instead of throwing NotAllowedException.
      fail("the live process group was cleaned");
    }
    catch (NotAllowedException expected)
    {
    }
  }

  @Test
  public void deadInstanceWorkIsReleasedAndItsRequestRecovered() throws Exception
  {
    // With the processor off the request stays a waiting work unit, so its row can be rewritten
    // before any instance takes it.
    setProcessorEnabled(false);
    long id = submit(HostHarness.jobId("HelloJob"));
    await("SELECT COUNT(*) FROM work_units WHERE requestid = ?", id, 1);
    // Hands the waiting unit to an instance named 'dead'.
    update("UPDATE work_units SET current_instance = 'dead' WHERE requestid = ?", id);
    // A coordination row for 'dead' whose last check-in is a day old makes that instance's
    // check-in timed out; once processing resumes, the host recovers the unit, runs the request
    // and removes the row, which the final count checks.
    update("INSERT INTO ess_coord (instance_id, groupname, processgroup, servername, last_checkin)"
           + " VALUES ('dead', ?, ?, 'dead', DATEADD('DAY', -1, CURRENT_TIMESTAMP))",
           s_container.getIsolationGroup(), s_container.getProcessGroup());
    setProcessorEnabled(true);
    awaitComplete(id);
    assertEquals(0, count("SELECT COUNT(*) FROM ess_coord WHERE instance_id = ?", "dead"));
  }

  @Test
  public void cleanedGroupLosesItsRowsAndEntry() throws Exception
  {
    // Matches the two arguments "stopped" and "cluster" given to cleanExecutionGroup below.
    String group = "stopped:cluster";
    update("INSERT INTO ess_app_configs (groupname, processgroup, application) VALUES (?, ?, 'App')",
           s_container.getIsolationGroup(), group);
    // The only registration of this group is inactive and undeployed, so unlike the host's own
    // group it may be cleaned.
    update("INSERT INTO ess_app_registration (instance_id, groupname, processgroup, application,"
           + " active, deployed) VALUES ('gone', ?, ?, 'App', 'N', 'N')",
           s_container.getIsolationGroup(), group);
    call((rt, h) -> {
      rt.cleanExecutionGroup(h, "stopped", "cluster");
      return null;
    });
    // Three counts summed in one query; await binds the same group to all three placeholders, so
    // the wait ends only when every table is empty for the group.
    await("SELECT (SELECT COUNT(*) FROM ess_app_configs WHERE processgroup = ?)"
          + " + (SELECT COUNT(*) FROM ess_app_registration WHERE processgroup = ?)"
          + " + (SELECT COUNT(*) FROM recovery_delete WHERE processgroup = ?)", group, 0);
  }

  @Test
  public void groupWithoutDeployedApplicationsStillTakesItsWork() throws Exception
  {
    // Marks the host's own registration undeployed; the finally block sets it back to 'Y' so that
    // later tests see the host's applications deployed.
    update("UPDATE ess_app_registration SET deployed = 'N' WHERE instance_id = ?",
           s_container.getInstanceId());
    try
    {
      update("INSERT INTO ess_app_configs (groupname, processgroup, application)"
             + " VALUES (?, 'undeployed:cluster', 'App')", s_container.getIsolationGroup());
      call((rt, h) -> {
        rt.cleanExecutionGroup(h, "undeployed", "cluster");
        return null;
      });
      await("SELECT COUNT(*) FROM ess_app_configs WHERE processgroup = ?", "undeployed:cluster", 0);
    }
    finally
    {
      update("UPDATE ess_app_registration SET deployed = 'Y' WHERE instance_id = ?",
             s_container.getInstanceId());
    }
  }

  @Test
  public void waitingWorkUnitIsListedInTheDiagnostic() throws Exception
  {
    setProcessorEnabled(false);
    try
    {
      long id = submit(HostHarness.jobId("HelloJob"));
      await("SELECT COUNT(*) FROM work_units WHERE requestid = ?", id, 1);
      // The processor is off, so the request can only be waiting when the diagnostic is read.
      assertTrue(call((rt, h) -> rt.getWorkUnitsDiagnostic(h, false)).stream()
                 .anyMatch(w -> w.getRequestId() == id));
    }
    finally
    {
      setProcessorEnabled(true);
    }
  }

  @Test
  public void readyWaitOverADayIsCountedInFull() throws Exception
  {
    setProcessorEnabled(false);
    try
    {
      long id = submit(HostHarness.jobId("HelloJob"));
      await("SELECT COUNT(*) FROM work_units WHERE requestid = ?", id, 1);
      // Moves the request's ready time 25 hours back: 25 hours is 1500 minutes, the bound the
      // assertion below takes, while counting only the part past a whole day would give one hour.
      update("UPDATE request_history SET readytime = DATEADD('HOUR', -25, readytime)"
             + " WHERE requestid = ?", id);
      long wait = call((rt, h) -> rt.getWorkAssignmentReadyInfo(h, WAHelper.DEFAULT_WA_ID, null))
        .getMaxReadyWaitTime();
      assertTrue("wait " + wait, wait >= 1500);
    }
    finally
    {
      setProcessorEnabled(true);
    }
  }

  @Test
  public void workAssignmentBoundThroughTheMBeanTakesOnlyItsProduct() throws Exception
  {
    String pkg = "/oracle/as/ess/essapp/custom";
    // The work assignment and its workshift go to the repository of the work assignment MBean
    // context, not to the application's.
    MDSInstance repository = MetadataServiceContextFactory.getWAMBeanContext().getMDSInstance();
    repository.putDocument(pkg + "/Workshift/AllDay.xml", XMLUtil.convertStringToDocument(
      "<workshift " + HostHarness.NS + "><allocation>5</allocation></workshift>"));
    repository.putDocument(pkg + "/WorkAssignment/Ledger.xml", XMLUtil.convertStringToDocument(
      "<work-assignment " + HostHarness.NS + "><enabled>true</enabled><workshift>Workshift:" + pkg +
      "/AllDay</workshift><specialization-rules><specialization><product>GL</product>" +
      "</specialization></specialization-rules></work-assignment>"));
    MetadataObjectId wa = MetadataObjectId.createMetadataObjectId(
      MetadataObjectId.MetadataObjectType.WORK_ASSIGNMENT, pkg, "Ledger");
    RuntimeServiceMXBeanProxy mbean = JMX.newMBeanProxy(ManagementFactory.getPlatformMBeanServer(),
      new ObjectName(RuntimeServiceMXBeanProxy.s_mbeanObjectNameString), RuntimeServiceMXBeanProxy.class);
    mbean.addBinding(new Binding(null, null, wa, false, Binding.BindingScope.Server));
    // The binding is applied by the host, not by addBinding itself; waiting for this instance's
    // operative binding row keeps the jobs below from being dispatched before it holds.
    await("SELECT COUNT(*) FROM operative_bindings WHERE instance_id = ?",
          s_container.getInstanceId(), 1);
    // AP is submitted first, yet GL completes while AP stays incomplete, because the only bound
    // assignment selects product GL; after the binding is removed AP runs too.
    long ap = submit(HostHarness.jobId("ApJob"));
    awaitComplete(submit(HostHarness.jobId("GlJob")));
    assertNotEquals(ProcessPhase.Complete, call((rt, h) -> rt.getRequestDetail(h, ap)).getProcessPhase());
    mbean.removeBinding(wa);
    awaitComplete(ap);
  }

  /**
   * The attribute belongs to the whole host, so it stops or resumes dispatch for every request,
   * not just the calling test's.
   */
  private static void setProcessorEnabled(boolean enabled) throws Exception
  {
    ManagementFactory.getPlatformMBeanServer().setAttribute(
      new ObjectName(SchedulerConfigMXBean.s_mbeanObjectNameString),
      new Attribute("ProcessorEnabledState", enabled));
  }

  private static PreparedStatement prepare(Connection c, String sql, Object... args)
    throws Exception
  {
    PreparedStatement s = c.prepareStatement(sql);
    // JDBC placeholders are numbered from 1, so args[0] binds to the first "?".
    for (int i = 0; i < args.length; i++)
      s.setObject(i + 1, args[i]);
    return s;
  }

  private static void update(String sql, Object... args) throws Exception
  {
    try (Connection c = s_harness.host().getDatabase().getConnection();
         PreparedStatement s = prepare(c, sql, args))
    {
      s.executeUpdate();
    }
  }

  private static long count(String sql, Object... args) throws Exception
  {
    try (Connection c = s_harness.host().getDatabase().getConnection();
         PreparedStatement s = prepare(c, sql, args); ResultSet rs = s.executeQuery())
    {
      // A COUNT query returns exactly one row, so its first column is read without checking next.
      rs.next();
      return rs.getLong(1);
    }
  }

  /** Waits (at most half a minute) until the count, of the argument repeated, is as expected. */
  private static void await(String sql, Object arg, long expected) throws Exception
  {
    // The number of "?" is the length lost when they are removed; for the three-part query above
    // that gives three, each bound to the same argument.
    Object[] args = new Object[sql.length() - sql.replace("?", "").length()];
    java.util.Arrays.fill(args, arg);
    // Recounts every 50 ms for up to 30 seconds; the final assertion counts once more, so a
    // timeout fails with the query as its message.
    for (long end = System.currentTimeMillis() + 30000;
         count(sql, args) != expected && System.currentTimeMillis() < end; Thread.sleep(50))
      ;
    assertEquals(sql, expected, count(sql, args));
  }
}
