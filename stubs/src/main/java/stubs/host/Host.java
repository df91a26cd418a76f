/*
 * Stand-in for the Java EE application server and the scheduler's resource adapter (the host the
 * back end is deployed in). It starts the runtime-store database (stubs.db.StoreDatabase), binds
 * its DataSources in an in-memory JNDI (simple-jndi), deploys one application (its metadata
 * repository and its registration in the store), creates the runtime through runtime.Factory and
 * the beans EssAppEndpointBean and AsyncRequestBean as an EJB container does (@Resource injection,
 * @PostConstruct, @Interceptors around each call, @PreDestroy), and then delivers what the stores
 * hold to the endpoint, as the resource adapter does: runnable wait-queue entries, work units,
 * request events, internal and metadata-change events (to the runtime's own event handler,
 * event.InternalEventDispatcher), trigger events and commands, in that order, until it is closed.
 * The dispatcher and the processor follow the configuration bean (management.SchedulerConfig,
 * registered in the platform MBean server); the instance's own duties (check-in, recovery of dead
 * instances, process group deletion, bindings) are in InstanceDuties.
 *
 * Settings (system properties): stubs.host.application (the application, default EssDemoApp),
 * stubs.host.pollMillis (pause between empty polls, and the unit of the dispatcher's poll minimum
 * and maximum, default 200), java.security.policy (default
 * stubs/host.policy), oracle.mds.store.dir (folder of the metadata repository; in memory if unset)
 * and the platform's oracle.ess.* settings.
 */
package stubs.host;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Policy;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.annotation.Resource;
import javax.annotation.Resources;
import javax.ejb.MessageDrivenContext;
import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;
import javax.interceptor.Interceptors;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingException;

import oracle.as.scheduler.AsyncRequestBeanLocal;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.SystemProperty;
import oracle.as.scheduler.adapter.Command;
import oracle.as.scheduler.adapter.CommandExecutor.CmdExecResult;
import oracle.as.scheduler.adapter.Endpoint;
import oracle.as.scheduler.adapter.EssActivationSpec;
import oracle.as.scheduler.adapter.dms.StatsRecorder;
import oracle.as.scheduler.async.AsyncStatus;
import oracle.as.scheduler.core.DeleteProcessGroupEvent;
import oracle.as.scheduler.core.EventHandler.EventHandlerStatus;
import oracle.as.scheduler.core.EventWork;
import oracle.as.scheduler.core.ExecutionEvent;
import oracle.as.scheduler.core.InternalConstants;
import oracle.as.scheduler.core.UpdateEvent;
import oracle.as.scheduler.core.WorkUnit.WorkInfo;
import oracle.as.scheduler.core.WorkUnit.WorkType;
import oracle.as.scheduler.core.WorkUnit;
import oracle.as.scheduler.core.internal.EssConfigUtil;
import oracle.as.scheduler.core.internal.EssInstance;
import oracle.as.scheduler.ejb.AsyncRequestBean;
import oracle.as.scheduler.ejb.EssAppEndpointBean;
import oracle.as.scheduler.event.InternalEventDispatcher;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.management.RuntimeServiceMXBeanImpl;
import oracle.as.scheduler.management.RuntimeServiceMXBeanProxy;
import oracle.as.scheduler.management.SchedulerConfig;
import oracle.as.scheduler.management.SchedulerConfigMXBean;
import oracle.as.scheduler.metadata.mds.helper.ActivateAdfMds;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContextFactory;
import oracle.as.scheduler.platform.common.app.HostingApplicationInfo;
import oracle.as.scheduler.rp.AsyncFinalizeSubmitter;
import oracle.as.scheduler.rp.EndpointProcessor.ExecuteParam;
import oracle.as.scheduler.rp.EndpointProcessor;
import oracle.as.scheduler.rp.OperationStatus;
import oracle.as.scheduler.runtime.EssConfigManager;
import oracle.as.scheduler.runtime.EventStoreManager.EventWorker;
import oracle.as.scheduler.runtime.Factory;
import oracle.as.scheduler.runtime.RuntimeStore;
import oracle.as.scheduler.runtime.WaitQueueElement;
import oracle.as.scheduler.runtime.WaitQueueManager;
import oracle.as.scheduler.runtime.WorkUnitManager.FilterHint;
import oracle.as.scheduler.runtime.jdbc.RtsCommandStore;
import oracle.as.scheduler.runtime.jdbc.RtsEventStore;
import oracle.as.scheduler.runtime.jdbc.RtsWorkUnitManager;
import oracle.as.scheduler.xml.XMLUtil;
import oracle.mds.core.MDSInstance;

import stubs.db.StoreDatabase;

public final class Host implements AutoCloseable
{
  private static final Logger LOG = Logger.getLogger(Host.class.getName());

  /** The JNDI names the store looks up (runtime.jdbc, core.JndiUtil, the beans' mappedNames). */
  private static final String[] DATASOURCE_NAMES =
    { "ess/jdbc/DS", "ess/jdbc/schedulerDS", "ess/jdbc/internalDS" };

  /** The MBeans the host registers: the configuration bean and the RuntimeService MBean. */
  private static final String[] MBEAN_NAMES =
    { SchedulerConfigMXBean.s_mbeanObjectNameString, RuntimeServiceMXBeanProxy.s_mbeanObjectNameString };

  /**
   * The work unit types delivered to the endpoint (UNBLOCK to the runtime's incompatibility
   * manager). CCW has no handler in the endpoint or the runtime and stays queued.
   */
  private static final WorkType[] WORK_TYPES =
    { WorkType.EXECUTE, WorkType.FINALIZE, WorkType.UPDATE, WorkType.POST_EXECUTE,
      WorkType.WSM_POLICY_UPDATE, WorkType.UNBLOCK };

  /** Cancel and terminate: delivered on a thread of their own, to reach a running execution. */
  private static final WorkType[] STOP_TYPES = { WorkType.CANCEL, WorkType.RECOVER_KILL };

  /** The instance's own work (InstanceDuties), of no application. */
  private static final WorkType[] ADMIN_TYPES =
    { WorkType.DELETE_PROCESS_GROUP, WorkType.WAM_NOTIFICATION };

  /** Pauses (of pollMillis) between this instance's check-ins and sweeps of dead instances. */
  private static final int CHECKIN_POLLS = 50;

  /** Where the scheduler's own job types, jobs and base configuration ship (src/main/resources). */
  private static final String INTERNAL_RESOURCES = "/oracle/as/ess/essapp/internal/";

  private final String m_application;
  private final long m_pollMillis = Long.getLong("stubs.host.pollMillis", 200L);
  private final StoreDatabase m_database;
  private final RuntimeStore m_store;
  private final String m_instanceId;
  private final RtsWorkUnitManager m_workUnits;
  private final RtsEventStore m_events;
  private final RtsCommandStore m_commands;
  private final Endpoint m_endpoint;
  private final List<Object> m_instances = new ArrayList<Object>();
  private final Thread m_poller;
  private final Thread m_stopper;
  private volatile boolean m_stopped;
  private final SchedulerConfig m_config;
  private final InstanceDuties m_duties;
  /** The condition on work units of this instance's bindings; null for all work. */
  private volatile String m_selector;
  private long m_nextCheckin;
  private final ExecutorService m_processors;
  private final AtomicInteger m_busy = new AtomicInteger();
  private final Thread m_dispatcher;
  private final Thread m_processor;

  /** Starts the host in this JVM; a client then uses runtime.Factory.getInstance(). */
  public static Host start() throws Exception
  {
    return new Host();
  }

  public static void main(String[] args) throws Exception
  {
    Host host = start();
    Runtime.getRuntime().addShutdownHook(new Thread(host::close));
    System.out.println("Host started: application " + host.m_application + ", instance "
                       + host.m_instanceId + "; Ctrl-C stops it.");
    host.m_poller.join();
  }

  private Host() throws Exception
  {
    m_application = System.getProperty("stubs.host.application", "EssDemoApp");
    if (System.getProperty("java.security.policy") == null && new File("stubs/host.policy").isFile())
      System.setProperty("java.security.policy", new File("stubs/host.policy").getAbsolutePath());
    Policy.getPolicy().refresh();

    // JNDI: one in-memory namespace for the process, which a lookup's close() leaves in place
    setIfAbsent(Context.INITIAL_CONTEXT_FACTORY, "org.osjava.sj.MemoryContextFactory");
    setIfAbsent("org.osjava.sj.jndi.shared", "true");
    setIfAbsent("org.osjava.sj.jndi.ignoreClose", "true");
    m_database = StoreDatabase.create("ess_runtime_store");
    InitialContext jndi = new InitialContext();
    for (String context : new String[] { "ess", "ess/jdbc" })
    {
      try
      {
        jndi.createSubcontext(context);
      }
      catch (NameAlreadyBoundException e)
      {
        // made by an earlier host in this JVM
      }
    }
    for (String name : DATASOURCE_NAMES)
      jndi.rebind(name, m_database);
    // the application's own database, for its sessions (util.applcore.ApplSessionUtilWrapper)
    jndi.rebind("jdbc/ApplicationDBDS", m_database);

    // The application: its code runs with this thread's context class loader; its metadata
    // repository is that of the named context ESS_<application>_MDSInstance (and the scheduler's
    // own ESSAPP's keeps the work assignments)
    EssInstance.get().getApplicationManager().setCurrentApplicationInfo(
      new HostingApplicationInfo(m_application, m_application));
    URL adfConfig = new URL("file:/META-INF/adf-config.xml");
    new ActivateAdfMds(MetadataServiceContextFactory.getContext(m_application)).createADFContext(adfConfig);
    new ActivateAdfMds(MetadataServiceContextFactory.getWAMBeanContext()).createADFContext(adfConfig);
    // the scheduler's own job types and jobs (src/main/resources), unless the repository holds them
    MDSInstance mds = MetadataServiceContextFactory.getContext(m_application).getMDSInstance();
    for (String doc : new String[] { "JobType/JavaJobType", "JobType/SqlJobType",
                                     "JobType/BatchDeleteJobType", "Jobs/BatchDeleteJob" })
    {
      String path = INTERNAL_RESOURCES + doc + ".xml";
      if (mds.getDocument(path) == null)
        mds.putDocument(path, XMLUtil.convertStringToDocument(resource(path)));
    }

    m_store = Factory.getRuntimeStore();
    m_instanceId = m_store.getRuntimeStoreInfo().getInstanceId();
    int version = m_store.getRuntimeStoreInfo().getCurrentProcessingVersion();
    m_workUnits = new RtsWorkUnitManager(m_store.essMessages(), m_store.getContainerInfo(), version);
    m_events = new RtsEventStore(m_store.essMessages(), m_store.getContainerInfo(), version);
    m_commands = new RtsCommandStore(m_store.essMessages(), m_store.getContainerInfo(), version);
    EssActivationSpec spec = new EssActivationSpec();
    spec.setApplicationName(m_application);
    spec.setJ2eeApplicationName(m_application);
    RuntimeServiceHandle h = m_store.openInternal();
    try
    {
      m_store.getRuntimeCore().registerApplication(h, spec);
      // the scheduler's base configuration (src/main/resources), unless the store holds one
      EssConfigManager configs = m_store.getEssConfigManager();
      if (!configs.configExists(h, InternalConstants.ESSAPP_NAME, null))
        configs.storeEssConfig(h, InternalConstants.ESSAPP_NAME, null, EssConfigUtil.getInstance()
          .convertStringToEssConfig(resource(INTERNAL_RESOURCES + "ess-config.xml")));
    }
    finally
    {
      m_store.close(h);
    }

    m_database.setDbJobRunner(this::runDbJob);

    m_endpoint = deploy(EssAppEndpointBean.class, Endpoint.class);
    // the AsyncRequestBean, for asynchronous jobs to report through, under its EJB reference name
    jndi.rebind("ess/AsyncRequestBean", deploy(AsyncRequestBean.class, AsyncRequestBeanLocal.class));

    // the configuration bean and the RuntimeService MBean, in place of those an earlier host in
    // this JVM left
    m_config = new SchedulerConfig(m_store.getContainerInfo());
    register(SchedulerConfigMXBean.s_mbeanObjectNameString, m_config);
    register(RuntimeServiceMXBeanProxy.s_mbeanObjectNameString, new StandardMBean(
      new RuntimeServiceMXBeanImpl(m_store, m_application), RuntimeServiceMXBeanProxy.class, false));
    StatsRecorder.init();
    for (String component : new String[] { StatsRecorder.DISPATCHER, StatsRecorder.PROCESSOR })
    {
      StatsRecorder.updateState(component, StatsRecorder.STATUS, "running");
      StatsRecorder.updateState(component, StatsRecorder.START, new Date());
    }
    m_duties = new InstanceDuties(m_store, m_workUnits, m_events, m_commands);
    m_nextCheckin = System.currentTimeMillis() + CHECKIN_POLLS * m_pollMillis;
    m_selector = inTransaction(rsh -> {
      m_duties.checkIn(rsh, true, true);
      return m_duties.bind(rsh);
    });

    m_dispatcher = new Thread(() -> poll(this::dispatch, true), "host-dispatcher");
    m_dispatcher.start();
    AtomicInteger threads = new AtomicInteger();
    m_processors = Executors.newCachedThreadPool(
      r -> new Thread(r, "host-processor-" + threads.incrementAndGet()));
    m_processor = new Thread(() -> poll(this::processor, false), "host-processor");
    m_processor.start();
    m_poller = new Thread(() -> poll(() -> duties() | workUnit(ADMIN_TYPES) | requestEvent()
      | internalEvent(EventWorker.System) | internalEvent(EventWorker.MetadataChange)
      | triggerEvent() | command(), false), "host-resource-adapter");
    m_poller.start();
    // cancel and terminate, while the other work may be running
    m_stopper = new Thread(() -> poll(() -> workUnit(STOP_TYPES), false), "host-resource-adapter-stop");
    m_stopper.start();
  }

  /** The application the host deployed (its logical and deployed name). */
  public String getApplication()
  {
    return m_application;
  }

  /** The runtime-store database. */
  public StoreDatabase getDatabase()
  {
    return m_database;
  }

  /** Stops the delivery and removes the beans (@PreDestroy). */
  public void close()
  {
    if (m_stopped)
      return;
    m_stopped = true;
    try
    {
      m_poller.join(30000);
      m_stopper.join(30000);
      m_dispatcher.join(30000);
      m_processor.join(30000);
      m_processors.shutdown();
      m_processors.awaitTermination(30, TimeUnit.SECONDS);
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
    }
    try
    {
      inTransaction(h -> {
        m_duties.checkOut(h);
        return null;
      });
      for (String name : MBEAN_NAMES)
        ManagementFactory.getPlatformMBeanServer().unregisterMBean(new ObjectName(name));
    }
    catch (Exception e)
    {
      LOG.log(Level.WARNING, "check-out or MBeans", e);
    }
    for (Object instance : m_instances)
    {
      try
      {
        callbacks(instance, PreDestroy.class);
      }
      catch (Exception e)
      {
        LOG.log(Level.WARNING, "@PreDestroy of " + instance, e);
      }
    }
  }

  // ------------------------------------------------------------------ the resource adapter

  /** A delivery step: true when it delivered something. */
  private interface Delivery
  {
    boolean deliver() throws Exception;
  }

  /**
   * Repeats the delivery until the host is closed, pausing when there was nothing to deliver: one
   * pollMillis, or for the dispatcher the bean's poll minimum (in pollMillis), one more after each
   * empty poll up to its maximum, and the minimum again once work comes.
   */
  private void poll(Delivery delivery, boolean dispatcher)
  {
    int empty = 0;
    while (!m_stopped)
    {
      boolean delivered = false;
      try
      {
        delivered = delivery.deliver();
      }
      catch (Exception e)
      {
        LOG.log(Level.WARNING, "delivery failed", e);
      }
      if (delivered)
        empty = 0;
      else
      {
        long units = dispatcher ? Math.min(m_config.getDispatcherPollMaximum(),
                                           m_config.getDispatcherPollMinimum() + empty++) : 1;
        try
        {
          Thread.sleep(Math.max(1, units * m_pollMillis));
        }
        catch (InterruptedException e)
        {
          return;
        }
      }
    }
  }

  /** A piece of store work in its own transaction: committed on return, rolled back on a throw. */
  private interface StoreWork<T>
  {
    T run(RuntimeServiceHandle h) throws Exception;
  }

  private <T> T inTransaction(StoreWork<T> work) throws Exception
  {
    RuntimeServiceHandle h = m_store.openInternal();
    boolean rollback = true;
    try
    {
      T result = work.run(h);
      rollback = false;
      return result;
    }
    finally
    {
      m_store.close(h, rollback);
    }
  }

  /**
   * The dispatcher, while the bean enables it: each runnable wait-queue entry is handed, in a
   * transaction of its own, to the wait queue manager's dispatch, which moves its request on.
   */
  private boolean dispatch() throws Exception
  {
    if (!m_config.getDispatcherEnabledState())
      return false;
    final WaitQueueManager wq = m_store.getWaitQueueManager();
    final String processGroup = m_store.getRuntimeStoreInfo().getProcessGroup();
    List<WaitQueueElement> due = inTransaction(h -> {
      List<WaitQueueElement> elements = new ArrayList<WaitQueueElement>();
      List<String> apps = wq.getDispatchApplications(h, processGroup);
      for (String app : (apps == null) ? new ArrayList<String>() : apps)
        for (Iterator<WaitQueueElement> it = wq.fetchRunnableRequests(h, app, processGroup); it.hasNext(); )
          elements.add(it.next());
      return elements;
    });
    boolean dispatched = false;
    for (final WaitQueueElement e : due)
    {
      long token = StatsRecorder.startPhaseEvent(StatsRecorder.DISPATCHER, StatsRecorder.PROCESSING);
      boolean done = false;
      try
      {
        done = inTransaction(h -> wq.dispatchRequest(h, e));
      }
      catch (Exception ex)
      {
        StatsRecorder.incrementState(StatsRecorder.DISPATCHER, StatsRecorder.FAILED, 1);
        throw ex;
      }
      finally
      {
        StatsRecorder.stopPhaseEvent(StatsRecorder.DISPATCHER, StatsRecorder.PROCESSING, token);
      }
      if (done)
      {
        StatsRecorder.event(StatsRecorder.DISPATCHER, StatsRecorder.PROCESSED);
        StatsRecorder.incrementState(StatsRecorder.DISPATCHER, StatsRecorder.SUCCEEDED, 1);
      }
      dispatched |= done;
    }
    return dispatched;
  }

  /**
   * The processor, while the bean enables it: one work unit of this instance's bindings, taken
   * when fewer than the bean's processor threads are busy and delivered on one of them (the
   * bean's starvation threshold is the store's starvation hint).
   */
  private boolean processor() throws Exception
  {
    if (!m_config.getProcessorEnabledState() || m_busy.get() >= m_config.getProcessorThreads())
      return false;
    final HashMap<FilterHint, Object> hints = new HashMap<FilterHint, Object>();
    hints.put(FilterHint.StarvationWorker, m_config.getStarvationThreshold());
    final WorkUnit wu = inTransaction(h -> m_workUnits.getWork(h, m_selector, WORK_TYPES, hints));
    if (wu == null)
      return false;
    m_busy.incrementAndGet();
    m_processors.execute(() -> {
      try
      {
        process(wu);
      }
      catch (Exception e)
      {
        LOG.log(Level.WARNING, "delivery failed", e);
      }
      finally
      {
        m_busy.decrementAndGet();
      }
    });
    return true;
  }

  /**
   * One work unit of the types (of any application, or none), while the bean enables the
   * processor, delivered on this thread.
   */
  private boolean workUnit(WorkType[] types) throws Exception
  {
    if (!m_config.getProcessorEnabledState())
      return false;
    final HashMap<FilterHint, Object> hints = new HashMap<FilterHint, Object>();
    hints.put(FilterHint.UndeployedApps, Boolean.TRUE);
    final WorkUnit wu = inTransaction(h -> m_workUnits.getWork(h, null, types, hints));
    if (wu == null)
      return false;
    process(wu);
    return true;
  }

  /**
   * A work unit delivered to the endpoint, then removed, or checked in again to be retried later
   * when the endpoint asks for a retry or the delivery failed; an execution or finalization that
   * ended its request is counted with the request's terminal state.
   */
  private void process(final WorkUnit wu) throws Exception
  {
    OperationStatus code = OperationStatus.ErrorRetry;
    long token = StatsRecorder.startPhaseEvent(StatsRecorder.PROCESSOR, StatsRecorder.PROCESSING);
    try
    {
      code = deliver(wu, wu.getRequestId());
    }
    finally
    {
      StatsRecorder.stopPhaseEvent(StatsRecorder.PROCESSOR, StatsRecorder.PROCESSING, token);
      final boolean retry = code == OperationStatus.ErrorRetry;
      inTransaction(h -> {
        if (retry)
          m_workUnits.checkInWorkDefer(h, wu.getWorkId(), wu.getRequestId(), m_instanceId);
        else
          m_workUnits.removeWorkUnit(h, wu, m_instanceId);
        return null;
      });
    }
    if (wu.getWorkType() == WorkType.FINALIZE || (wu.getWorkType() == WorkType.EXECUTE
        && ExecutionEvent.ExecutionStage.POSTPROCESS != wu.getWorkStage()))
    {
      String sensor = terminalSensor(
        inTransaction(h -> m_store.getRuntimeCore().getRequestState(h, wu.getRequestId())));
      if (sensor != null)
      {
        StatsRecorder.event(StatsRecorder.PROCESSOR, StatsRecorder.PROCESSED);
        StatsRecorder.event(StatsRecorder.PROCESSOR, sensor);
      }
    }
  }

  /** The processor's event of a terminal state; null for a request not ended. */
  private static String terminalSensor(State state)
  {
    switch (state)
    {
    case SUCCEEDED:
      return StatsRecorder.SUCCEEDED;
    case ERROR:
      return StatsRecorder.ERROR;
    case WARNING:
      return StatsRecorder.WARNING;
    case CANCELLED:
      return StatsRecorder.CANCELLED;
    default:
      return null;
    }
  }

  /**
   * Every CHECKIN_POLLS pollMillis: this instance's check-in (with the bean's states), then the
   * sweep of the instances whose check-in timed out.
   */
  private boolean duties() throws Exception
  {
    if (System.currentTimeMillis() < m_nextCheckin)
      return false;
    m_nextCheckin = System.currentTimeMillis() + CHECKIN_POLLS * m_pollMillis;
    inTransaction(h -> {
      m_duties.checkIn(h, m_config.getProcessorEnabledState(), m_config.getDispatcherEnabledState());
      m_duties.sweep(h);
      return null;
    });
    return false;
  }

  /** The endpoint calls for a work unit, in stage order. */
  private OperationStatus deliver(WorkUnit wu, long id) throws Exception
  {
    switch (wu.getWorkType())
    {
    case EXECUTE:
      if (ExecutionEvent.ExecutionStage.POSTPROCESS == wu.getWorkStage())
        return stage(m_endpoint.postProcessExecute(id));
      OperationStatus code = stage(m_endpoint.processSetup(id, 0));
      if (code == OperationStatus.Processed)
        code = stage(m_endpoint.preProcessExecute(id));
      return (code == OperationStatus.Processed) ? stage(m_endpoint.initiateExecute(id)) : code;
    case FINALIZE:
      Map<ExecuteParam, String> params = new EnumMap<ExecuteParam, String>(ExecuteParam.class);
      Object result = wu.get(WorkInfo.RESULT_VALUE);
      params.put(ExecuteParam.RESULT_CODE, (result == null) ? null : result.toString());
      params.put(ExecuteParam.RESULT_MESSAGE, (String) wu.get(WorkInfo.RESULT_MESSAGE));
      params.put(ExecuteParam.RESULT_DETAILS, (String) wu.get(WorkInfo.RESULT_DETAILS));
      return stage(m_endpoint.finalizeExecute(id, EndpointProcessor.toParamsBytes(params)));
    case UPDATE:
      return stage(m_endpoint.executeUpdate(id, wu.serialize(), ((UpdateEvent) wu).getPayload()));
    case CANCEL:
      m_endpoint.cancelRequest(id);
      return OperationStatus.Processed;
    case RECOVER_KILL:
      m_endpoint.terminateProcess(id);
      return OperationStatus.Processed;
    case DELETE_PROCESS_GROUP: // a cleaned process group: its rows, then its deletion entry
      inTransaction(h -> {
        m_duties.deleteProcessGroup(h, (DeleteProcessGroupEvent) wu);
        return null;
      });
      return OperationStatus.Processed;
    case WAM_NOTIFICATION: // the bindings changed: this instance's operative bindings again
      m_selector = inTransaction(m_duties::bind);
      return OperationStatus.Processed;
    case UNBLOCK: // a request an incompatibility lock blocked: the runtime queues it again
      inTransaction(h -> {
        m_store.getIncompatibilityManager().unblockRequest(h, id);
        return null;
      });
      return OperationStatus.Processed;
    case WSM_POLICY_UPDATE: // "<operation>:<job definition id>", to the application's deployment
      String[] update = String.valueOf(wu.get(WorkInfo.RESULT_MESSAGE)).split(":", 2);
      String deployed = inTransaction(h -> m_store.getRuntimeCore().getDeployedAppNameInProcessGroup(
        h, (String) wu.get(WorkInfo.APPLICATION), m_store.getRuntimeStoreInfo().getProcessGroup()));
      m_endpoint.onWsmPolicyUpdate(update[0], (update.length > 1) ? update[1] : null, deployed);
      return OperationStatus.Processed;
    default: // POST_EXECUTE: the post-execution, then the cleanups
      OperationStatus post = stage(m_endpoint.postProcessExecute(id));
      if (post != OperationStatus.Processed)
        return post;
      OperationStatus cleanup = OperationStatus.valueOf(m_endpoint.requestCleanup(id));
      m_endpoint.executeCleanup(id);
      return cleanup;
    }
  }

  private static OperationStatus stage(byte[] result)
  {
    return EndpointProcessor.resultCode(result);
  }

  /** The request listeners: one request event, delivered to onRequestEvent. */
  private boolean requestEvent() throws Exception
  {
    final EventWork ew = inTransaction(
      h -> m_events.getAvailableWork(h, EventWorker.Request, null));
    if (ew == null)
      return false;
    checkIn(ew, EventHandlerStatus.valueOf(m_endpoint.onRequestEvent(ew)), false);
    return true;
  }

  /**
   * An event handled: one to retry is checked in again (after a short while when delayRetry),
   * one that failed is deferred, any other is removed, unless it was not checked out.
   */
  private void checkIn(final EventWork ew, final EventHandlerStatus status, final boolean delayRetry)
    throws Exception
  {
    inTransaction(h -> {
      if (status == EventHandlerStatus.Retry && delayRetry)
        m_events.checkInWorkDelay(h, ew.getWorkId(), m_instanceId);
      else if (status == EventHandlerStatus.Retry)
        m_events.checkInWork(h, ew.getWorkId(), m_instanceId);
      else if (status == EventHandlerStatus.ErrorRetry)
        m_events.checkInWorkDefer(h, ew.getWorkId(), m_instanceId);
      else if (status != EventHandlerStatus.NotCheckedOut)
        m_events.removeWork(h, ew.getWorkId(), m_instanceId);
      return null;
    });
  }

  /**
   * The runtime's event workers: one internal event (System worker) or metadata-change event
   * (MetadataChange worker), handled by the runtime's own InternalEventDispatcher; one it asks to
   * retry waits a short while (a soft delay), one that failed is deferred.
   */
  private boolean internalEvent(EventWorker worker) throws Exception
  {
    final EventWork ew = inTransaction(h -> m_events.getAvailableWork(
      h, worker, RtsEventStore.EW_EventType + " <> '" + EventWork.EventType.System + "'"));
    if (ew == null)
      return false;
    checkIn(ew, new InternalEventDispatcher(m_store).handleEvent(ew), true);
    return true;
  }

  /** The trigger manager: one system event, delivered to onTriggerEvent. */
  private boolean triggerEvent() throws Exception
  {
    final EventWork ew = inTransaction(h -> m_events.getAvailableWork(
      h, EventWorker.System, RtsEventStore.EW_EventType + " = '" + EventWork.EventType.System + "'"));
    if (ew == null)
      return false;
    m_endpoint.onTriggerEvent(ew);
    inTransaction(h -> {
      m_events.removeWork(h, ew.getWorkId(), m_instanceId);
      return null;
    });
    return true;
  }

  /** The command processor: one command, delivered to onCommand. */
  private boolean command() throws Exception
  {
    final Command cmd = inTransaction(h -> m_commands.getAvailableWork(h, null));
    if (cmd == null)
      return false;
    final CmdExecResult result = CmdExecResult.valueOf(m_endpoint.onCommand(cmd, cmd.getUserName()));
    inTransaction(h -> {
      if (result == CmdExecResult.NotProcessed)
        m_commands.checkInWork(h, cmd.getWorkId(), m_instanceId);
      else if (result == CmdExecResult.ErrorRetry)
        m_commands.checkInWorkDefer(h, cmd.getWorkId(), m_instanceId);
      else
        m_commands.removeWork(h, cmd.getWorkId(), m_instanceId);
      return null;
    });
    return true;
  }

  /**
   * The database side of a PL/SQL request: its job calls the procedure SYS_procedureName (with no
   * arguments; an H2 alias here) and reports the outcome, as the scheduler's wrapper in the
   * database does.
   */
  private void runDbJob(long requestId) throws Exception
  {
    String procedure = (String) inTransaction(
      h -> m_store.getRuntimeCore().getRequestParameter(h, requestId, SystemProperty.PROCEDURE_NAME));
    AsyncStatus status = AsyncStatus.SUCCESS;
    String message = null;
    try (Connection c = m_database.getConnection(); Statement s = c.createStatement())
    {
      if (procedure == null || !procedure.matches("[\\w.$#]+"))
        throw new SQLException("no procedure to call: " + procedure);
      s.execute("CALL " + procedure + "()");
    }
    catch (SQLException e)
    {
      status = AsyncStatus.ERROR;
      message = e.getMessage();
    }
    AsyncFinalizeSubmitter.requestFinalize(requestId, status, message,
                                           EssTracer.getTracer(Host.class), EssMessages.getInstance());
    if (status != AsyncStatus.SUCCESS)
      throw new SQLException(message);
  }

  // ------------------------------------------------------------------ the EJB container

  /**
   * Creates a bean as the container does and returns its view: each call of the view runs through
   * the bean's interceptors, then the bean.
   */
  private <T> T deploy(Class<?> beanClass, Class<T> view) throws Exception
  {
    final Object bean = beanClass.getDeclaredConstructor().newInstance();
    inject(bean, beanClass);
    final List<Object> interceptors = new ArrayList<Object>();
    Interceptors declared = beanClass.getAnnotation(Interceptors.class);
    for (Class<?> c : (declared == null) ? new Class<?>[0] : declared.value())
    {
      Object interceptor = c.getDeclaredConstructor().newInstance();
      inject(interceptor, beanClass);
      callbacks(interceptor, PostConstruct.class);
      interceptors.add(interceptor);
    }
    callbacks(bean, PostConstruct.class);
    m_instances.add(bean);
    return view.cast(Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[] { view },
      (proxy, method, args) -> {
        if (method.getDeclaringClass() == Object.class)
          return invoke(bean, method, args);
        return new Invocation(bean, beanClass.getMethod(method.getName(), method.getParameterTypes()),
                              args, interceptors).proceed();
      }));
  }

  /** @Resource injection: DataSources by their mapped JNDI name, the bean's EJB context. */
  private void inject(Object instance, Class<?> beanClass) throws Exception
  {
    for (Class<?> c = instance.getClass(); c != Object.class; c = c.getSuperclass())
    {
      for (Field f : c.getDeclaredFields())
      {
        Object value = resource(f.getAnnotation(Resource.class), f.getType(), beanClass);
        if (value != null)
        {
          f.setAccessible(true);
          f.set(instance, value);
        }
      }
      for (Method m : c.getDeclaredMethods())
      {
        Object value = (m.getParameterCount() == 1)
          ? resource(m.getAnnotation(Resource.class), m.getParameterTypes()[0], beanClass) : null;
        if (value != null)
          invoke(instance, m, new Object[] { value });
      }
    }
  }

  /** The value of a resource, or null where the deployment sets none (an env entry). */
  private Object resource(Resource r, Class<?> type, Class<?> beanClass) throws NamingException
  {
    if (r == null)
      return null;
    if (type.isAssignableFrom(MessageDrivenContext.class))
      return context(beanClass);
    String name = r.mappedName().isEmpty() ? r.lookup() : r.mappedName();
    return name.isEmpty() ? null : new InitialContext().lookup(name);
  }

  /**
   * The EJB context of a bean: lookup() resolves the bean's declared resource names (their
   * mapped JNDI names); the operations this container does not offer are refused.
   */
  private static MessageDrivenContext context(Class<?> beanClass)
  {
    final Map<String, String> env = new HashMap<String, String>();
    Resources declared = beanClass.getAnnotation(Resources.class);
    for (Resource r : (declared == null) ? new Resource[0] : declared.value())
      env.put(r.name(), r.mappedName());
    final Map<String, Object> data = new HashMap<String, Object>();
    return (MessageDrivenContext) Proxy.newProxyInstance(
      MessageDrivenContext.class.getClassLoader(), new Class<?>[] { MessageDrivenContext.class },
      (proxy, method, args) -> {
        switch (method.getName())
        {
        case "lookup":
          return new InitialContext().lookup(env.getOrDefault((String) args[0], (String) args[0]));
        case "getContextData":
          return data;
        case "toString":
          return "MessageDrivenContext[" + beanClass.getSimpleName() + "]";
        default:
          throw new IllegalStateException(method.getName() + " is not offered by this host");
        }
      });
  }

  /** Calls the methods of the instance that carry the lifecycle annotation. */
  private static void callbacks(Object instance, Class<? extends Annotation> annotation) throws Exception
  {
    for (Class<?> c = instance.getClass(); c != Object.class; c = c.getSuperclass())
      for (Method m : c.getDeclaredMethods())
        if (m.isAnnotationPresent(annotation) && m.getParameterCount() == 0)
          invoke(instance, m, null);
  }

  private static Object invoke(Object target, Method m, Object[] args) throws Exception
  {
    m.setAccessible(true);
    try
    {
      return m.invoke(target, args);
    }
    catch (InvocationTargetException e)
    {
      if (e.getCause() instanceof Error)
        throw (Error) e.getCause();
      throw (Exception) e.getCause();
    }
  }

  /** One business method call on its way through the interceptors to the bean. */
  private static final class Invocation implements InvocationContext
  {
    private final Object m_bean;
    private final Method m_method;
    private Object[] m_args;
    private final List<Object> m_interceptors;
    private final Map<String, Object> m_data = new HashMap<String, Object>();
    private int m_next;

    Invocation(Object bean, Method method, Object[] args, List<Object> interceptors)
    {
      m_bean = bean;
      m_method = method;
      m_args = args;
      m_interceptors = interceptors;
    }

    public Object proceed() throws Exception
    {
      if (m_next == m_interceptors.size())
        return invoke(m_bean, m_method, m_args);
      Object interceptor = m_interceptors.get(m_next++);
      for (Class<?> c = interceptor.getClass(); c != Object.class; c = c.getSuperclass())
        for (Method m : c.getDeclaredMethods())
          if (m.isAnnotationPresent(AroundInvoke.class))
            return invoke(interceptor, m, new Object[] { this });
      return proceed();
    }

    public Object getTarget() { return m_bean; }
    public Object getTimer() { return null; }
    public Method getMethod() { return m_method; }
    public java.lang.reflect.Constructor<?> getConstructor() { return null; }
    public Object[] getParameters() { return m_args; }
    public void setParameters(Object[] params) { m_args = params; }
    public Map<String, Object> getContextData() { return m_data; }
  }

  /** Registers the MBean in the platform MBean server, in place of one under the same name. */
  private static void register(String name, Object mbean) throws Exception
  {
    MBeanServer mbeans = ManagementFactory.getPlatformMBeanServer();
    ObjectName objectName = new ObjectName(name);
    if (mbeans.isRegistered(objectName))
      mbeans.unregisterMBean(objectName);
    mbeans.registerMBean(mbean, objectName);
  }

  /** The text of a resource on the class path. */
  private static String resource(String path) throws IOException
  {
    try (InputStream in = Host.class.getResourceAsStream(path))
    {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  private static void setIfAbsent(String name, String value)
  {
    if (System.getProperty(name) == null)
      System.setProperty(name, value);
  }
}
