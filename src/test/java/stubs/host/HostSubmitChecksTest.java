/*
 * Starts one host for the class. It stores HelloJob with a read-only "region" parameter set to
 * EMEA, and a schedule whose recurrence text FREQ=SOMETIMES the checks expect to be refused.
 * Permission tests put in force a java.security.Policy written to a temp file that grants one
 * permission to alice, and restore the previous policy in finally. refused() runs a call and
 * returns the exception when it has the expected type, rethrowing any other. Other tests cover
 * refused submits, a tenant principal's enterprise id reaching both the request and its job, and
 * validation of a request whose definition was deleted, started by a command row inserted straight
 * into the database.
 */
package stubs.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static stubs.host.HostHarness.awaitComplete;
import static stubs.host.HostHarness.call;
import static stubs.host.HostHarness.later;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.security.Policy;
import java.security.PrivilegedExceptionAction;
import java.security.URIParameter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Calendar;
import java.util.Map;

import javax.security.auth.Subject;

import com.sun.security.auth.UserPrincipal;

import oracle.as.scheduler.Executable;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.RequestDetail;
import oracle.as.scheduler.RequestExecutionContext;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RuntimeServiceAccessControlException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.State;
import oracle.as.scheduler.SystemProperty;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.rp.RequestExecutionContextImpl;
import oracle.as.scheduler.runtime.Factory;
import oracle.as.scheduler.runtime.RuntimeCore;
import oracle.as.scheduler.runtime.UpdateRequest;
import oracle.as.scheduler.security.RuntimeDataPermission;
import oracle.as.scheduler.security.internal.CredentialProviderFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The checks of a submit through the host: the permissions the policy grants (on requests too),
 * what a submit must name and may set, a sub-request's parent, a tenant's request, and the validation of a request
 * whose job definition was deleted.
 */
public class HostSubmitChecksTest
{
  /**
   * Shared by all tests; created in startHost and closed in stopHost.
   */
  private static HostHarness s_harness;
  private static MetadataObjectId s_hello;
  private static MetadataObjectId s_schedule;

  /** The enterprise id the TenantJob saw inside its run. */
  static volatile long s_jobEnterpriseId;

  @BeforeClass
  public static void startHost() throws Exception
  {
    s_harness = HostHarness.start();
    s_hello = s_harness.putJavaJob("HelloJob", HelloJob.class,
                                   "<parameter name=\"region\" read-only=\"true\">EMEA</parameter>");
    // The document path ends in the name "Sometimes" under "/demo/schedules", matching the id
    // built below.
    s_harness.put("/demo/schedules/Schedule/Sometimes.xml", "<schedule " + HostHarness.NS +
                  "><recurrence>FREQ=SOMETIMES</recurrence></schedule>");
    s_schedule = MetadataObjectId.createMetadataObjectId(
      MetadataObjectId.MetadataObjectType.SCHEDULE_DEFINITION, "/demo/schedules", "Sometimes");
  }

  @AfterClass
  public static void stopHost()
  {
    s_harness.close();
  }

  /**
   * The lambdas passed here ignore both arguments and open their own handles through call(), so
   * nulls are passed.
   */
  private static <T extends Exception> T refused(Class<T> type, HostHarness.Call<?> call)
    throws Exception
  {
    try
    {
      call.run(null, null);
      // fail throws AssertionError, which is not an Exception, so it escapes the catch below; the
      // return only satisfies the compiler.
      fail("accepted; expected " + type.getSimpleName());
      return null;
    }
    catch (Exception e)
    {
      // Any other exception is rethrown, so the test fails with the real error.
      if (!type.isInstance(e))
        throw e;
      return type.cast(e);
    }
  }

  /**
   * Builds parameters holding the single name and value given.
   */
  private static RequestParameters param(String name, Object value)
  {
    RequestParameters p = new RequestParameters();
    p.add(name, value);
    return p;
  }

  private static long submit(RequestParameters p) throws Exception
  {
    // Submits HelloJob for the time later() gives, under the identity call() uses, with the given
    // parameters.
    return call((rt, h) -> rt.submitRequest(h, "checked", s_hello, later(), p));
  }

  /** Puts in force a policy that grants the permission to alice only; returns the one before. */
  private static Policy grantAlice(String permission) throws Exception
  {
    // The temp file is removed at JVM exit; only the policy object built from it is used.
    File file = File.createTempFile("ess", ".policy");
    file.deleteOnExit();
    try (Writer w = new FileWriter(file))
    {
      // The argument is appended after the security package name; for example, "MetadataPermission
      // \"/demo/jobs/HelloJob\", \"EXECUTE\"" becomes permission
      // oracle.as.scheduler.security.MetadataPermission "/demo/jobs/HelloJob", "EXECUTE";.
      w.write("grant principal com.sun.security.auth.UserPrincipal \"alice\" {\n"
              + "  permission oracle.as.scheduler.security." + permission + ";\n};\n");
    }
    Policy saved = Policy.getPolicy();
    // Replaces the JVM-wide policy; the caller must pass the returned one back to
    // Policy.setPolicy.
    Policy.setPolicy(Policy.getInstance("JavaPolicy", new URIParameter(file.toURI())));
    return saved;
  }

  @Test
  public void userRefusedUnlessThePolicyGrantsExecuteAndRead() throws Exception
  {
    Policy saved = grantAlice("MetadataPermission \"/demo/jobs/HelloJob\", \"EXECUTE\"");
    try
    {
      // Passes only if call() acts as alice, the one principal granted EXECUTE on HelloJob.
      assertTrue(submit(new RequestParameters()) > 0);
      MetadataObjectId other = s_harness.putJavaJob("OtherJob", HelloJob.class);
      // OtherJob has no grant, so the refusal's message must name both the action and the job.
      String msg = refused(RuntimeServiceAccessControlException.class, (r, x) -> call(
        (rt, h) -> rt.submitRequest(h, "other", other, later(), new RequestParameters()))).getMessage();
      assertTrue(msg, msg.contains("EXECUTE") && msg.contains("OtherJob"));
      // Submitting with a schedule also needs READ on the schedule definition, which the policy
      // does not grant.
      msg = refused(RuntimeServiceAccessControlException.class, (r, x) -> call(
        (rt, h) -> rt.submitRequest(h, "sched", s_hello, s_schedule, null, later(), null,
                                    new RequestParameters()))).getMessage();
      assertTrue(msg, msg.contains("READ"));
    }
    finally
    {
      Policy.setPolicy(saved);
    }
  }

  @Test
  public void requestPrivilegeIsHeldByTheUserThePolicyGrantsItTo() throws Exception
  {
    // Two real requests, plus b + 1000, an id expected to belong to no request.
    long a = submit(new RequestParameters());
    long b = submit(new RequestParameters());
    long[] ids = { a, b, b + 1000 };
    RuntimeDataPermission.Action exempt = RuntimeDataPermission.Action.EXEMPT_SAAS_POLICY;
    Subject bob = new Subject();
    bob.getPrincipals().add(new UserPrincipal("bob"));
    RuntimeCore runtime = Factory.getInstance();
    Policy saved = grantAlice("RuntimeDataPermission \"*\", \"EXEMPT_SAAS_POLICY\"");
    try
    {
      // Alice holds EXEMPT_SAAS_POLICY on "*", so each existing request maps to true and the
      // unknown id maps to false.
      assertEquals(Map.of(a, true, b, true, b + 1000, false),
                   call((rt, h) -> rt.checkRequestPrivilege(h, ids, exempt)));
      // The detailed form maps each id to a map from the action's name to whether it is held.
      Map<String, Boolean> yes = Map.of(exempt.toString(), true);
      Map<String, Boolean> no = Map.of(exempt.toString(), false);
      assertEquals(Map.of(a, yes, b, yes, b + 1000, no),
                   call((rt, h) -> rt.checkDetailedPermissions(h, ids, exempt)));
      // Bob has no grant, so every id maps to false; he opens his own handle inside doAs and
      // closes it in finally.
      Subject.doAs(bob, (PrivilegedExceptionAction<Void>) () -> {
        RuntimeServiceHandle h = runtime.open();
        try
        {
          assertEquals(Map.of(a, false, b, false, b + 1000, false),
                       runtime.checkRequestPrivilege(h, ids, exempt));
          assertEquals(Map.of(a, no, b, no, b + 1000, no),
                       runtime.checkDetailedPermissions(h, ids, exempt));
        }
        finally
        {
          runtime.close(h);
        }
        return null;
      });
    }
    finally
    {
      Policy.setPolicy(saved);
    }
  }

  @Test
  public void invalidSubmitsAreRefused() throws Exception
  {
    // neither job definition nor execution type
    refused(ValidationException.class, (r, x) -> call(
      (rt, h) -> rt.submitRequest(h, "none", (MetadataObjectId) null, later(), null)));
    // a recurrence that does not parse, a schedule wholly past
    refused(ValidationException.class, (r, x) -> call(
      (rt, h) -> rt.submitRequest(h, "sched", s_hello, s_schedule, null, later(), null, null)));
    // A daily schedule that ran from last week and ended yesterday has no future run, so the
    // submit is refused.
    Calendar lastWeek = Calendar.getInstance();
    lastWeek.add(Calendar.DATE, -7);
    Calendar yesterday = Calendar.getInstance();
    yesterday.add(Calendar.DATE, -1);
    refused(ValidationException.class, (r, x) -> call((rt, h) -> rt.submitRequest(
      h, "past", s_hello, new Schedule("FREQ=DAILY", lastWeek, yesterday), null, null, null, null)));
    // parameters: priority out of range, internal-only, read-only
    refused(ValidationException.class, (r, x) -> submit(param(SystemProperty.PRIORITY, 99)));
    refused(ValidationException.class, (r, x) -> submit(param(SystemProperty.APPLICATION, "x")));
    String msg = refused(ValidationException.class, (r, x) -> submit(param("region", "APAC")))
      .getMessage();
    assertFalse(msg, msg.contains("request 0"));
    // a sub-request of a finished parent
    long done = call((rt, h) -> rt.submitRequest(h, "now", s_hello, Calendar.getInstance(), null));
    awaitComplete(done);
    RequestExecutionContext parent = new RequestExecutionContextImpl(done, "handle", false);
    refused(ValidationException.class, (r, x) -> call(
      (rt, h) -> rt.submitRequest(h, parent, "sub", s_hello, null)));
  }

  @Test
  public void tenantsRequestAndItsJobCarryTheTenant() throws Exception
  {
    // Carol's second principal makes her a tenant; the test expects enterprise id 42 on the
    // request and in the job.
    MetadataObjectId job = s_harness.putJavaJob("TenantJob", TenantJob.class);
    Subject carol = new Subject();
    carol.getPrincipals().add(new UserPrincipal("carol"));
    carol.getPrincipals().add(new UserPrincipal("tenant:42"));
    RuntimeCore runtime = Factory.getInstance();
    // The handle is opened inside doAs, so the request is submitted as carol; it is closed in
    // finally.
    long id = Subject.doAs(carol, (PrivilegedExceptionAction<Long>) () -> {
      RuntimeServiceHandle h = runtime.open();
      try
      {
        return runtime.submitRequest(h, "tenant", job, Calendar.getInstance(), null);
      }
      finally
      {
        runtime.close(h);
      }
    });
    RequestDetail d = awaitComplete(id);
    assertEquals(State.SUCCEEDED, d.getState());
    assertEquals(42, d.getEnterpriseId());
    // The job sets the volatile field on a host thread; it is read only after awaitComplete
    // returns.
    assertEquals(42, s_jobEnterpriseId);
    // A top-level request has step id "0".
    assertEquals("top-level step id", "0", d.getStepID());
    // the tenant's work assignment
    assertTrue(call((rt, h) -> rt.tenantBoard(h, 42, null)));
    assertTrue(call((rt, h) -> rt.tenantLeave(h, 42)));
  }

  @Test
  public void validationOfARequestWhoseDefinitionWasDeletedFails() throws Exception
  {
    MetadataObjectId doomed = s_harness.putJavaJob("DoomedJob", HelloJob.class);
    // The request is set for later so it waits; the update then moves it from WAIT to
    // PENDING_VALIDATION.
    long id = call((rt, h) -> rt.submitRequest(h, "doomed", doomed, later(), null));
    HostHarness.internal((store, h) -> {
      UpdateRequest update = new UpdateRequest();
      update.setState(State.PENDING_VALIDATION, State.WAIT);
      store.getRuntimeCore().updateRequest(h, id, update);
    });
    // Deletes the job's document from the application's metadata store; the delete must report
    // success.
    oracle.mds.core.MDSInstance mds = oracle.as.scheduler.metadata.mds.helper
      .MetadataServiceContextFactory.getContext(s_harness.host().getApplication()).getMDSInstance();
    assertTrue(mds.deleteDocument("/demo/jobs/Jobs/DoomedJob.xml"));
    // Inserts a ValidateRequest command row for the request as alice, at priority 0, status 0 and
    // stage Initial; the host's processing of it must end in VALIDATION_FAILED because the
    // definition is gone.
    try (Connection c = s_harness.host().getDatabase().getConnection();
         PreparedStatement s = c.prepareStatement(
           "INSERT INTO command_work (workid, commandType, requestid, application, username," +
           " entrytime, esspriority, status, workstage) VALUES (?, 'ValidateRequest', ?, ?," +
           " 'alice', CURRENT_TIMESTAMP, 0, 0, 'Initial')"))
    {
      s.setString(1, "validate-" + id);
      s.setLong(2, id);
      s.setString(3, s_harness.host().getApplication());
      s.executeUpdate();
    }
    assertEquals(State.VALIDATION_FAILED, awaitComplete(id).getState());
  }

  /** A Java job that notes the enterprise id of the user it runs as. */
  public static class TenantJob implements Executable
  {
    public void execute(RequestExecutionContext context, RequestParameters parameters)
    {
      try
      {
        // Runs in the job's own context; -1 records that the lookup threw.
        s_jobEnterpriseId = CredentialProviderFactory.getInstance().getEnterpriseId().longValue();
      }
      catch (Exception e)
      {
        s_jobEnterpriseId = -1;
      }
    }
  }
}
