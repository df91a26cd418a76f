package oracle.as.scheduler.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.as.scheduler.runtime.Request;
import oracle.as.scheduler.runtime.jdbc.RtsWorkUnitManager.RtsWorkField;

/**
 * A WorkUnit is one unit of work kept in the work_units table of the
 * runtime store and handed to a processor: execute, finalize, update,
 * cancel, post-execute and the other WorkType values.
 * <p>
 * The unit is described by its WorkInfo map, one entry per column of
 * the work unit; units that are matched against work assignments
 * (WAWorkerEvent) also carry a specialization map.  A unit can be
 * written to bytes and read back; the bytes start with the header and
 * version that each kind of unit reports through getSerializationHeader
 * and getVersion (its class name and 1 unless it gives its own), so bytes
 * of one kind of unit are never read as another.
 */
public abstract class WorkUnit
       extends ItemMap<WorkUnit.WorkInfo>
{
  /**
   * The items of a work unit.  Each item names the work_units column it
   * is stored in (RtsWorkField), which the store uses to build updates.
   */
  public enum WorkInfo
  {
    WORK_ID             ("WorkId"),
    REQUEST_ID          ("RequestId"),
    PRIORITY            ("Priority"),
    ISOLATION_GROUP     ("IsolationGroup"),
    PROCESS_GROUP       ("ProcessGroup"),
    APPLICATION         ("Application"),
    TARGET_INSTANCE     ("TargetServer"),
    REQUESTED_PROCESSOR ("RequestedProcessor"),
    WORK_TYPE           ("WorkType"),
    WORK_STAGE          ("WorkStage"),
    PREVIOUS_INSTANCE   ("PreviousInstance"),
    EXECUTION_ATTEMPT   ("ExecutionAttempt"),
    STORE_VERSION       ("StoreVersion"),
    MIN_VERSION         ("MinVersion"),
    DEFER_COUNT         ("DeferCount"),
    ENQUEUE_TIME        ("EnqueueTime"),
    RESULT_VALUE        ("ResultValue"),
    RESULT_MESSAGE      ("ResultMessage"),
    RESULT_DETAILS      ("ResultDetails"),
    UPDATE_PAYLOAD      ("UpdatePayload");

    private final WorkField m_field;

    private WorkInfo(String storeField)
    {
      m_field = new WorkField(storeField);
    }

    /**
     * The store field this item is kept in.
     */
    public WorkField getField()
    {
      return m_field;
    }
  }

  /**
   * Names the work_units column of a WorkInfo item.  The column is
   * resolved by name when first asked for, so this class does not load
   * the store classes until the store uses them.
   */
  public static final class WorkField
  {
    private final String m_name;

    private WorkField(String name)
    {
      m_name = name;
    }

    public RtsWorkField getField()
    {
      return RtsWorkField.valueOf(m_name);
    }

    public String getName()
    {
      return m_name;
    }

    @Override
    public String toString()
    {
      return m_name;
    }
  }

  /**
   * The kinds of work unit.  The constant name is what the store keeps
   * in the worktype column; a name the store does not know is read back
   * as UNKNOWN.
   * <p>
   * An app-dependent unit runs code or resources of the request's
   * application, so only an instance where the application is deployed
   * can process it; the others (completing, cancelling, recovering and
   * housekeeping work) may also be taken for applications that are no
   * longer deployed.
   */
  public enum WorkType
  {
    UNKNOWN              (true),
    EXECUTE              (true),
    FINALIZE             (true),
    UPDATE               (true),
    POST_EXECUTE         (false),
    CANCEL               (false),
    RECOVER_KILL         (false),
    DELETE_PROCESS_GROUP (false),
    WSM_POLICY_UPDATE    (true),
    UNBLOCK              (false),
    WAM_NOTIFICATION     (false),
    CCW                  (false);

    private final boolean m_appDependent;

    private WorkType(boolean appDependent)
    {
      m_appDependent = appDependent;
    }

    public boolean isAppDependent()
    {
      return m_appDependent;
    }
  }

  /**
   * The throttle that held back a work unit when it was checked in
   * unprocessed; the store keeps the int value in throttle_type.
   */
  public enum ThrottleType
  {
    /** Held back by the asynchronous Java job limit. */
    ASYNC_JAVA (1),
    /** Held back by the PL/SQL job limit. */
    PLSQL      (2);

    private final int m_value;

    private ThrottleType(int value)
    {
      m_value = value;
    }

    public int value()
    {
      return m_value;
    }

    /**
     * Returns the constant for a stored value, or null if no constant
     * has that value.
     */
    public static ThrottleType valueOf(int value)
    {
      for (ThrottleType tt : values())
      {
        if (tt.m_value == value)
        {
          return tt;
        }
      }
      return null;
    }
  }

  /**
   * The stage a work unit has reached, kept by name in the workstage
   * column.  Each kind of unit declares its own stages as subclasses
   * (ExecutionStage, UpdateStage, ...); every stage registers its name,
   * so toStage gives back the same object for a stored name.
   */
  public static class WorkStage
         implements Serializable
  {
    private static final long serialVersionUID = 1L;

    private static final Map<String, WorkStage> s_stages =
      new ConcurrentHashMap<String, WorkStage>();

    private final String m_name;

    protected WorkStage(
      String name)
    {
      m_name = name;
      s_stages.putIfAbsent(name, this);
    }

    /**
     * Returns the stage with the given name, or null for null.  A name
     * that no stage class declares gives a stage of that name, so the
     * stored value is kept as it is.
     */
    public static WorkStage toStage(
      String name)
    {
      if (null == name)
      {
        return null;
      }

      loadStages();

      WorkStage ws = s_stages.get(name);
      if (null == ws)
      {
        ws = new WorkStage(name);
      }
      return ws;
    }

    /**
     * Touches each stage class so that its constants are registered
     * before a name is looked up.
     */
    private static void loadStages()
    {
      ExecutionEvent.ExecutionStage.PREPROCESS.toString();
      UpdateEvent.UpdateStage.BEGIN.toString();
    }

    @Override
    public String toString()
    {
      return m_name;
    }

    /**
     * Read back as the registered stage of the same name.
     */
    protected Object readResolve()
      throws ObjectStreamException
    {
      return toStage(m_name);
    }
  }

  /**
   * Version of the serialized form written by this class, ahead of the
   * subclass's own header and version.
   */
  private static final int FORMAT_VERSION = 1;

  /**
   * Specialization values (application, product, user, ...), or null
   * for units that are not matched against work assignments.
   */
  private Map<String, Object> m_specialization = null;

  /**
   * Builds a unit for a request, taking the request's id, application,
   * groups, priority and execution attempt.
   */
  protected WorkUnit(
    Request  req)
  {
    super(WorkInfo.class);
    set(WorkInfo.REQUEST_ID, req.getRequestId());
    set(WorkInfo.APPLICATION, req.getApplication());
    set(WorkInfo.ISOLATION_GROUP, req.getIsolationGroup());
    set(WorkInfo.PROCESS_GROUP, req.getProcessGroup());
    set(WorkInfo.PRIORITY, req.getPriority());
    set(WorkInfo.EXECUTION_ATTEMPT, req.getExecutionAttempt());
    set(WorkInfo.STORE_VERSION, InternalConstants.STORE_VERSION_12C);
  }

  /**
   * Builds a unit from the given items; null values are left out.
   */
  protected WorkUnit(
    Map<WorkInfo, Object> workInfo)
  {
    super(WorkInfo.class);
    setAll(workInfo);
  }

  /**
   * Builds a unit of the given kind from the given items; WORK_TYPE is
   * forced to the kind, overwriting whatever the map held.
   */
  protected WorkUnit(
    Map<WorkInfo, Object> workInfo,
    WorkType              workType)
  {
    this(workInfo);
    set(WorkInfo.WORK_TYPE, workType);
  }

  /**
   * Copies the items and specialization of another unit.
   */
  protected WorkUnit(
    WorkUnit  wu)
  {
    super(WorkInfo.class);
    setAll(wu.items());
    if (null != wu.m_specialization)
    {
      m_specialization = new HashMap<String, Object>(wu.m_specialization);
    }
  }

  /**
   * Reads a unit written by serialize().
   *
   * @throws EssCoreException if the bytes are not a unit of this kind,
   *         were written by a newer version, or cannot be read
   */
  protected WorkUnit(
    byte[]  bytes)
    throws  EssCoreException
  {
    super(WorkInfo.class);
    if (null == bytes)
    {
      throw new EssCoreException("No serialized work unit");
    }

    try (ObjectInputStream ois =
           new ObjectInputStream(new ByteArrayInputStream(bytes)))
    {
      int format = ois.readInt();
      String header = ois.readUTF();
      int version = ois.readInt();

      if (format > FORMAT_VERSION ||
          !getSerializationHeader().equals(header) ||
          version > getVersion())
      {
        throw new EssCoreException(
          "Cannot read work unit " + header + " version " + version +
          " as " + getSerializationHeader() + " version " + getVersion());
      }

      @SuppressWarnings("unchecked")
      Map<String, Object> info = (Map<String, Object>) ois.readObject();
      for (Map.Entry<String, Object> e : info.entrySet())
      {
        WorkInfo wi = null;
        try
        {
          wi = WorkInfo.valueOf(e.getKey());
        }
        catch (IllegalArgumentException iae)
        {
          // an item this version does not know is dropped
        }
        if (null != wi)
        {
          set(wi, e.getValue());
        }
      }

      @SuppressWarnings("unchecked")
      Map<String, Object> spec = (Map<String, Object>) ois.readObject();
      m_specialization = spec;
    }
    catch (IOException | ClassNotFoundException | ClassCastException e)
    {
      throw new EssCoreException(
        "Cannot read work unit " + getSerializationHeader(), e);
    }
  }

  /**
   * Writes this unit as bytes that the byte[] constructor of the same
   * class reads back.
   *
   * @throws EssCoreException if an item cannot be serialized
   */
  public byte[] serialize()
    throws EssCoreException
  {
    Map<String, Object> info = new LinkedHashMap<String, Object>();
    for (Map.Entry<WorkInfo, Object> e : items().entrySet())
    {
      info.put(e.getKey().name(), e.getValue());
    }

    ByteArrayOutputStream bos = new ByteArrayOutputStream(512);
    try (ObjectOutputStream oos = new ObjectOutputStream(bos))
    {
      oos.writeInt(FORMAT_VERSION);
      oos.writeUTF(getSerializationHeader());
      oos.writeInt(getVersion());
      oos.writeObject(info);
      oos.writeObject(null == m_specialization
                        ? null
                        : new HashMap<String, Object>(m_specialization));
    }
    catch (IOException e)
    {
      throw new EssCoreException(
        "Cannot serialize work unit " + getSerializationHeader(), e);
    }
    return bos.toByteArray();
  }

  /**
   * The name written at the start of the serialized form: the name of
   * the unit's class, unless the class gives its own.
   */
  protected String getSerializationHeader()
  {
    return getClass().getSimpleName();
  }

  /**
   * The version of the serialized form; bytes of a higher version are
   * refused.  1 unless the class gives its own.
   */
  protected int getVersion()
  {
    return 1;
  }

  public String getWorkId()
  {
    return (String) get(WorkInfo.WORK_ID);
  }

  /**
   * The request id, or 0 for a unit that belongs to no request.
   */
  public long getRequestId()
  {
    return longItem(WorkInfo.REQUEST_ID);
  }

  public WorkType getWorkType()
  {
    return (WorkType) get(WorkInfo.WORK_TYPE);
  }

  public WorkStage getWorkStage()
  {
    return (WorkStage) get(WorkInfo.WORK_STAGE);
  }

  protected Map<String, Object> specialization()
  {
    return m_specialization;
  }

  protected void specialization(
    Map<String, Object> spec)
  {
    m_specialization = spec;
  }

  public String toTraceString()
  {
    StringBuilder sb = new StringBuilder(300);
    sb.append(getSerializationHeader()).append('[');
    boolean first = true;
    for (Map.Entry<WorkInfo, Object> e : items().entrySet())
    {
      if (!first)
      {
        sb.append(", ");
      }
      first = false;
      sb.append(e.getKey()).append('=').append(e.getValue());
    }
    if (null != m_specialization)
    {
      sb.append(", specialization=").append(m_specialization);
    }
    sb.append(']');
    return sb.toString();
  }

  @Override
  public String toString()
  {
    return toTraceString();
  }
}
