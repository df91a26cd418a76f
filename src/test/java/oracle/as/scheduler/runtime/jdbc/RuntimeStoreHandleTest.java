/*
 * Works with the runtime store through JdbcStoreImpl on handles from openInternal. setUp binds one
 * database under three JNDI names, then initializes the store and opens a handle. Tests may
 * replace m_h, and tearDown closes whichever one is current. createRequest writes a top-level WAIT
 * request and read fetches its detail. One test creates and reads back a request. Another shows a
 * wait-queue entry locked by one handle is refused at once to a second. The last shows a second
 * configuration for the same application is reported as existing.
 */
package oracle.as.scheduler.runtime.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Calendar;
import java.util.EnumSet;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameAlreadyBoundException;

import oracle.as.scheduler.AlreadyExistsException;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.ParameterList;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.SystemProperty;
import oracle.as.scheduler.core.InternalDerivedConstants;
import oracle.as.scheduler.core.internal.essconfig.EssConfig;
import oracle.as.scheduler.runtime.CreateRequestInfo;
import oracle.as.scheduler.runtime.Request;
import oracle.as.scheduler.runtime.RequestAux;
import oracle.as.scheduler.runtime.RtStore;
import oracle.as.scheduler.runtime.RuntimeStoreInfo;
import oracle.as.scheduler.runtime.WaitQueueElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.db.StoreDatabase;

/**
 * The runtime store through its own classes on handles opened as the runtime opens them
 * (JdbcStoreImpl over the JNDI DataSources): a request written and read back, a wait-queue entry
 * that a second handle cannot lock without waiting, and a duplicate configuration reported.
 */
public class RuntimeStoreHandleTest
{
  /**
   * The job definition every created request points to, compared by string form when read back.
   */
  private static final MetadataObjectId JOB = MetadataObjectId.createMetadataObjectId(
    MetadataObjectId.MetadataObjectType.JOB_DEFINITION, "/jobs", "Load");

  /**
   * Store info, store and handle are set in setUp. m_h is reassigned by the wait-queue test, so
   * tearDown closes the last one opened.
   */
  private RuntimeStoreInfo m_info;
  private RtStore m_store;
  private RuntimeServiceHandle m_h;

  @Before
  public void setUp() throws Exception
  {
    // the JNDI namespace the host binds the DataSources in (stubs.host.Host)
    setIfAbsent(Context.INITIAL_CONTEXT_FACTORY, "org.osjava.sj.MemoryContextFactory");
    // Each property is set only if absent, so values already set in the JVM are kept.
    setIfAbsent("org.osjava.sj.jndi.shared", "true");
    setIfAbsent("org.osjava.sj.jndi.ignoreClose", "true");
    StoreDatabase db = StoreDatabase.create("runtimeStoreHandle");
    InitialContext jndi = new InitialContext();
    // Both levels are created before binding; an existing context is left as it is.
    for (String context : new String[] { "ess", "ess/jdbc" })
    {
      try
      {
        jndi.createSubcontext(context);
      }
      catch (NameAlreadyBoundException e)
      {
        // bound by an earlier test
      }
    }
    // rebind replaces any earlier binding, so all three names point at this test's database.
    for (String name : new String[] { "ess/jdbc/DS", "ess/jdbc/schedulerDS", "ess/jdbc/internalDS" })
      jndi.rebind(name, db);

    m_info = new RuntimeStoreInfo(InternalDerivedConstants.getContainerInfo());
    m_store = new JdbcStoreImpl();
    // The store must be initialized with its info before any handle is opened.
    m_store.initialize(m_info);
    m_h = m_store.openInternal();
  }

  @After
  public void tearDown() throws Exception
  {
    m_store.close(m_h, true);
  }

  private static void setIfAbsent(String key, String value)
  {
    if (System.getProperty(key) == null)
      System.setProperty(key, value);
  }

  /** A top-level job request as SubmitHelper.materializeRequest creates it. */
  private long createRequest() throws Exception
  {
    // The id comes from the store, and the request is its own absolute parent as a root request.
    long id = m_store.generateRequestID(m_h);
    Calendar now = Calendar.getInstance();
    CreateRequestInfo info = new CreateRequestInfo();
    info.setRequestId(id);
    info.setAbsoluteParentId(id);
    info.setRequestLogicalApp("StoreApp");
    info.setRequestDeployedApp("StoreApp");
    info.setIsolationGroup(m_info.getIsolationGroup());
    info.setProcessGroup(m_info.getProcessGroup());
    info.setName("Load");
    info.setRequestType(RequestType.SINGLETON);
    info.setState(State.WAIT);
    info.setProcessPhase(ProcessPhase.Initial);
    info.setPreviousProcessPhase(ProcessPhase.Undefined);
    info.setDefinitionMetaId(JOB);
    // PRIORITY is read back as 3 and region as a read-only property; the submission list keeps its
    // own non-read-only region.
    ParameterList params = new ParameterList();
    params.add(SystemProperty.APPLICATION, "StoreApp", true);
    params.add(SystemProperty.GROUP_NAME, m_info.getIsolationGroup(), true);
    params.add(SystemProperty.PRIORITY, Integer.valueOf(3), false);   // a request_history column
    params.add("region", "EMEA", true);                              // a property, read-only
    info.setParameters(params);
    ParameterList submitted = new ParameterList();
    submitted.add("region", "EMEA", false);
    info.setSubmissionParameters(submitted);
    info.setSubmitter("alice");
    info.setUserName("alice");
    info.setSubmissionTime(now);
    info.setScheduledExecutionTime(now);
    info.setStateChangeTime(now);
    info.setRequestPartitionTime(now);
    // createRequest returns the id it was given.
    assertEquals(id, m_store.createRequest(m_h, info));
    return id;
  }

  private Request read(long id) throws Exception
  {
    // Reads full detail for this request alone, leaving deleted requests out.
    return m_store.getRequestInfo(m_h, id, RequestAux.RequestInfo.RequestDetail,
      EnumSet.of(RequestAux.InfoAction.ForRequest, RequestAux.InfoAction.ExcludeDeleted,
                 RequestAux.InfoAction.ReadOnlyConstraint), 0);
  }

  @Test
  public void requestIsCreatedAndReadBack() throws Exception
  {
    long id = createRequest();
    Request request = read(id);
    assertEquals(id, request.getRequestId());
    assertEquals(State.WAIT, request.getState());
    assertEquals(JOB.toString(), request.getDefinition());
    assertEquals("alice", request.getSubmitter());
    assertEquals("StoreApp", request.getApplication());
    assertEquals(3, request.getPriority());
    assertEquals("EMEA", request.getRequestParamValue("region"));
    // The read-only flag of the region parameter survives the write.
    assertTrue(request.getRequestParameterList().get("region").isReadOnly());
    assertEquals("EMEA", request.getSubmissionParameterList().get("region").getValue());
  }

  @Test
  public void waitQueueEntryLockedByAnotherHandleIsSkippedWithoutWaiting() throws Exception
  {
    long id = createRequest();
    RtsWaitQueue wq = new RtsWaitQueue(m_info.getEssMessages(), m_info.getInstanceId(),
                                       m_info.getProcessGroup(), m_info.getIsolationGroup(),
                                       m_info.getCurrentProcessingVersion());
    // The entry is inserted through m_h, which is then closed and replaced, so the lock below is
    // taken on a new handle.
    wq.insert(m_h, WaitQueueElement.createNormalElement(read(id), false));
    m_store.close(m_h);
    m_h = m_store.openInternal();
    assertTrue(wq.lockElementNoWait(m_h, id, "test"));

    RuntimeServiceHandle other = m_store.openInternal();
    try
    {
      long start = System.currentTimeMillis();
      // A second handle is refused while the first holds the lock, and well within 5 seconds, so
      // it did not wait on the lock.
      assertFalse(wq.lockElementNoWait(other, id, "test"));
      assertTrue(System.currentTimeMillis() - start < 5000);
      // Closing the handle that holds the lock frees it, after which the other handle gets the
      // entry.
      m_store.close(m_h);
      m_h = m_store.openInternal();
      assertTrue(wq.lockElementNoWait(other, id, "test"));
    }
    finally
    {
      // The second handle is closed even if an assertion fails, so no handle is left open.
      m_store.close(other, true);
    }
  }

  @Test
  public void duplicateConfigurationIsReportedAsExisting() throws Exception
  {
    RtsEssConfigManager configs = new RtsEssConfigManager(m_info.getEssMessages(),
                                                          m_info.getContainerInfo());
    configs.addConfig(m_h, "StoreApp", m_info.getProcessGroup(), new EssConfig());
    try
    {
      // The same application and process group a second time raises AlreadyExistsException.
      configs.addConfig(m_h, "StoreApp", m_info.getProcessGroup(), new EssConfig());
      fail("second configuration of the application added");
    }
    catch (AlreadyExistsException expected)
    {
    }
    // the failed insert leaves the handle's transaction usable
    assertTrue(configs.configExists(m_h, "StoreApp", m_info.getProcessGroup()));
  }
}
