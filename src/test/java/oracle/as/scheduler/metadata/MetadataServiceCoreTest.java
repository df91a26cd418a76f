/*
 * Drives the metadata service core against the repository context of a test application. Before
 * each test an ADF context is created from a configuration URL and only then is the service
 * opened, giving the handle every call passes. After each test the handle is closed before the ADF
 * context is released. Tests write documents directly into the repository or add objects through
 * the service, then read them back, query them, or try deletes and same-name adds that must fail.
 */
package oracle.as.scheduler.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.URL;
import java.util.Calendar;
import java.util.Collections;
import java.util.Enumeration;
import java.util.TimeZone;

import oracle.as.scheduler.AlreadyExistsException;
import oracle.as.scheduler.BaseMetadataType;
import oracle.as.scheduler.Filter;
import oracle.as.scheduler.JobDefinition;
import oracle.as.scheduler.JobSet;
import oracle.as.scheduler.MetadataIllegalOperationException;
import oracle.as.scheduler.MetadataNotFoundException;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.MetadataObjectId.MetadataObjectType;
import oracle.as.scheduler.MetadataService;
import oracle.as.scheduler.MetadataServiceHandle;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.WorkAssignment;
import oracle.as.scheduler.metadata.mds.helper.ActivateAdfMds;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContext;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContextFactory;
import oracle.as.scheduler.security.internal.owsm.JobPolicyAssemblyMetadata;
import oracle.as.scheduler.xml.XMLUtil;
import oracle.mds.core.MDSInstance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Metadata objects written and read back through the metadata service, over the application's
 * repository as the host registers it.
 */
public class MetadataServiceCoreTest
{
  /**
   * Application name the repository context is obtained for.
   */
  private static final String APP = "MetadataTestApp";

  /**
   * JUnit makes a new test object for each test method, so each test gets its own service
   * instance.
   */
  private final MetadataServiceCore m_service = MetadataServiceFactory.createServiceInstance();
  private MetadataServiceContext m_context;
  private MetadataServiceHandle m_handle;

  @Before
  public void open() throws Exception
  {
    m_context = MetadataServiceContextFactory.getContext(APP);
    // Created before open so the service opens inside an active ADF context; close releases it in
    // the reverse order.
    new ActivateAdfMds(m_context).createADFContext(new URL("file:/META-INF/adf-config.xml"));
    m_handle = m_service.open(m_context);
  }

  @After
  public void close() throws Exception
  {
    m_service.close(m_handle);
    new ActivateAdfMds(m_context).releaseADFContext();
  }

  /** The example document of the README, put in the repository, is read as a job definition. */
  @Test
  public void jobDefinitionDocumentIsReadAndWrittenBack() throws Exception
  {
    // SYS_retries carries data-type INTEGER, so it reads back as an Integer, while the untyped
    // SYS_className reads back as a String.
    String example =
      "<job-definition xmlns=\"http://xmlns.oracle.com/scheduler\">\n" +
      "  <description>Says hello</description>\n" +
      "  <job-type>JobType:/oracle/as/ess/essapp/internal/JavaJobType</job-type>\n" +
      "  <parameters>\n" +
      "    <parameter name=\"SYS_className\">demo.HelloJob</parameter>\n" +
      "    <parameter name=\"SYS_retries\" data-type=\"INTEGER\">2</parameter>\n" +
      "  </parameters>\n" +
      "</job-definition>";
    MDSInstance mds = m_context.getMDSInstance();
    // The document path is the package, a Jobs folder, then the name with .xml; the id below names
    // the same object by type, package /demo/jobs and name HelloJob.
    mds.putDocument("/demo/jobs/Jobs/HelloJob.xml", XMLUtil.convertStringToDocument(example));
    MetadataObjectId id = MetadataObjectId.createMetadataObjectId(
      MetadataObjectType.JOB_DEFINITION, "/demo/jobs", "HelloJob");

    JobDefinition jd = m_service.getJobDefinition(m_handle, id, false);
    assertEquals(id, jd.getMetadataObjectId());
    assertEquals("Says hello", jd.getDescription());
    // getNamePart gives the last segment of the job type, JavaJobType out of
    // JobType:/oracle/as/ess/essapp/internal/JavaJobType.
    assertEquals("JavaJobType", jd.getJobType().getNamePart());
    assertEquals("demo.HelloJob", jd.getParameters().getValue("SYS_className"));
    assertEquals(Integer.valueOf(2), jd.getParameters().getValue("SYS_retries"));

    // the same name in another package, added through the service, reads back equal
    MetadataObjectId copyId = m_service.addJobDefinition(m_handle, jd, "/demo/copies");
    assertNotNull(mds.getDocument("/demo/copies/Jobs/HelloJob.xml"));
    JobDefinition copy = m_service.getJobDefinition(m_handle, copyId, false);
    assertEquals(jd.getJobType(), copy.getJobType());
    assertEquals(Integer.valueOf(2), copy.getParameters().getValue("SYS_retries"));
    // job sets share the folder of job definitions: the root element tells them apart, and
    // neither takes the other's place
    MetadataObjectId setId =
      MetadataObjectId.createMetadataObjectId(MetadataObjectType.JOB_SET, "/demo/jobs", "HelloJob");
    try
    {
      // The id asks for a job set with the same package and name; the stored document has a
      // job-definition root, so the read ends in MetadataNotFoundException instead of returning
      // the wrong type.
      m_service.getMetadata(m_handle, BaseMetadataType.JOB_SET, setId);
      fail("a job definition read as a job set");
    }
    catch (MetadataNotFoundException expected)
    {
    }
    try
    {
      // A job set of the same name in the same package is refused with AlreadyExistsException.
      m_service.addMetadata(m_handle, BaseMetadataType.JOB_SET,
                            new JobSet("HelloJob", null, JobSet.ExecutionMode.SERIAL), "/demo/jobs");
      fail("a job set replaced a job definition");
    }
    catch (AlreadyExistsException expected)
    {
    }
  }

  @Test
  public void scheduleWrittenAndReadBack() throws Exception
  {
    // clear zeroes every field, milliseconds included, so the start is an exact instant that can
    // be compared after the round trip.
    Calendar start = Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris"));
    start.clear();
    start.set(2026, Calendar.JANUARY, 5, 9, 0, 0);
    // Weekly on Monday and Wednesday, in iCalendar rule syntax.
    Schedule schedule = new Schedule("FREQ=WEEKLY;BYDAY=MO,WE", start, null);
    schedule.setName("TwiceAWeek");
    schedule.setTimeZone(TimeZone.getTimeZone("Europe/Paris"));
    // The exclusion is a clone moved two days on, so start itself is left unchanged as the base of
    // getNext.
    Calendar holiday = (Calendar) start.clone();
    holiday.add(Calendar.DAY_OF_MONTH, 2);
    schedule.addExcludeDate(holiday);

    MetadataObjectId id = m_service.addScheduleDefinition(m_handle, schedule, "/demo/schedules");
    Schedule read = m_service.getScheduleDefinition(m_handle, id, false);

    assertEquals(start.getTimeInMillis(), read.getStartDate().getTimeInMillis());
    assertEquals(schedule.getRecurrences(), read.getRecurrences());
    // Monday 5th, then Wednesday 7th is excluded: next after the 5th is Monday 12th
    Calendar next = read.getNext(start);
    // The schedule read back must give the same next time as the one written, so the exclusion and
    // time zone survived storage.
    assertEquals(schedule.getNext(start).getTimeInMillis(), next.getTimeInMillis());
    assertEquals(12, next.get(Calendar.DAY_OF_MONTH));
  }

  @Test
  public void workAssignmentWrittenFoundAndReadBack() throws Exception
  {
    // The query below finds it by this name together with its package.
    WorkAssignment wa = new WorkAssignment("NightWork", "Requests of the night");
    MetadataObjectId shift = MetadataObjectId.createMetadataObjectId(
      MetadataObjectType.WORKSHIFT, "/demo/wa", "Night");
    wa.addWorkshift(shift);
    wa.setEnabled(true);
    wa.setSpecializationRules(XMLUtil.convertStringToDocument(
      "<specialization><application>DemoApp</application></specialization>"));

    MetadataObjectId id = m_service.addWorkAssignment(m_handle, wa, "/demo/wa");
    // Two EQUALS conditions joined with and: name NightWork and package /demo/wa, using the field
    // names the service's query fields declare.
    Filter byId = new Filter(MetadataService.QueryField.NAME.fieldName(), Filter.Comparator.EQUALS,
                             "NightWork")
      .and(MetadataService.QueryField.PACKAGE.fieldName(), Filter.Comparator.EQUALS, "/demo/wa");
    Enumeration<MetadataObjectId> found = m_service.queryWorkAssignments(m_handle, byId, null, true);
    // The result must be exactly the one id just added.
    assertEquals(Collections.singletonList(id), Collections.list(found));
    // The same filter over workshifts finds nothing, so a query only returns objects of the type
    // asked for.
    assertFalse(m_service.queryWorkshifts(m_handle, byId, null, true).hasMoreElements());

    WorkAssignment read = m_service.getWorkAssignment(m_handle, id, false);
    assertTrue(read.isEnabled());
    assertEquals(Collections.singletonList(shift), read.getWorkshifts());
    // Specialization rules come back as a DOM document whose first application element holds
    // DemoApp.
    assertEquals("DemoApp", XMLUtil.getElement(read.getSpecializationRules(), "application", 0)
                                   .getTextContent());
  }

  /** A pre-seeded job definition may not be deleted; the document stays. */
  @Test
  public void deleteOfPreSeededObjectIsVetoed() throws Exception
  {
    // Adding under /oracle/apps/ess/demo is allowed, but the delete below treats the object as
    // pre-seeded and refuses it.
    JobDefinition jd = new JobDefinition("Seeded", "delivered with the product", null);
    MetadataObjectId id = m_service.addJobDefinition(m_handle, jd, "/oracle/apps/ess/demo");
    try
    {
      m_service.deleteMetadata(m_handle, BaseMetadataType.JOB_DEFINITION, id);
      fail("pre-seeded job definition deleted");
    }
    catch (MetadataIllegalOperationException expected)
    {
    }
    // The refused delete left the object readable under its id.
    assertEquals("Seeded", m_service.getJobDefinition(m_handle, id, false).getName());

    // Under /oracle/apps/ess/custom the same kind of object can be deleted, and reading it
    // afterwards fails with not found.
    JobDefinition custom = new JobDefinition("Mine", null, null);
    MetadataObjectId customId = m_service.addJobDefinition(m_handle, custom, "/oracle/apps/ess/custom");
    m_service.deleteMetadata(m_handle, BaseMetadataType.JOB_DEFINITION, customId);
    try
    {
      m_service.getJobDefinition(m_handle, customId, false);
      fail("deleted job definition read");
    }
    catch (MetadataNotFoundException expected)
    {
    }
  }

  /** A policy assembly is stored under its job's name, the name it is looked up by. */
  @Test
  public void policyAssemblyStoredUnderItsJobName() throws Exception
  {
    // The assembly belongs to job OrderJob; true is the flag isAsyncWSJob reads back below.
    JobPolicyAssemblyMetadata assembly = new JobPolicyAssemblyMetadata(
      MetadataObjectId.createMetadataObjectId(MetadataObjectType.JOB_DEFINITION, "/demo/ws", "OrderJob"),
      true);
    // Its own id names OrderPolicies, yet the add stores it under the job's name.
    assembly.setMetadataObjectId(MetadataObjectId.createMetadataObjectId(
      MetadataObjectType.JOB_WSM_POLICY_ASSEMBLY, "/demo/ws", "OrderPolicies"));
    m_service.addJobPolicyAssembly(m_handle, assembly, "/demo/ws");

    // The lookup uses the policy assembly type with the job's package and name, not OrderPolicies.
    MetadataObjectId byJob = MetadataObjectId.createMetadataObjectId(
      MetadataObjectType.JOB_WSM_POLICY_ASSEMBLY, "/demo/ws", "OrderJob");
    assertTrue(m_service.getJobPolicyAssembly(m_handle, byJob).isAsyncWSJob());
  }
}
