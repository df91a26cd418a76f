/*
 * Checks that work units written with serialize and read back through their byte-array
 * constructors keep their items, specialization, payload and stage. Each unit kind reads only its
 * own bytes and refuses bytes marked with a higher version. Stored stage names resolve back to the
 * declared stage objects, and unknown names still come back as a stage carrying that name.
 */
package oracle.as.scheduler.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import oracle.as.scheduler.async.AsyncStatus;
import oracle.as.scheduler.core.WorkUnit.WorkInfo;
import oracle.as.scheduler.core.WorkUnit.WorkType;

import org.junit.Test;

public class WorkUnitSerializationTest
{
  /**
   * Each call builds a new map, so units made from it never share one. MIN_VERSION is set to the
   * processing version the runtime declares.
   */
  private static Map<WorkInfo, Object> info()
  {
    Map<WorkInfo, Object> info = new EnumMap<WorkInfo, Object>(WorkInfo.class);
    info.put(WorkInfo.WORK_ID, "W1");
    info.put(WorkInfo.REQUEST_ID, 42L);
    info.put(WorkInfo.PRIORITY, 4);
    info.put(WorkInfo.APPLICATION, "MyApp");
    info.put(WorkInfo.MIN_VERSION, InternalConstants.PROCESSING_VERSION);
    return info;
  }

  /** A unit read back from its bytes has the same items, specialization and stage objects. */
  @Test
  public void unitsReadBackEqual() throws Exception
  {
    CancelEvent ce = new CancelEvent(info());
    // The byte-array constructor is the read side of serialize.
    CancelEvent ceBack = new CancelEvent(ce.serialize());
    // The trace strings list the unit's items, so comparing them compares all items at once.
    assertEquals(ce.toTraceString(), ceBack.toTraceString());
    assertSame(WorkType.CANCEL, ceBack.getWorkType());
    assertEquals(42L, ceBack.getRequestId());

    Map<String, Object> spec = new HashMap<String, Object>();
    spec.put(InternalConstants.SPECKEY_PRODUCT, "GL");
    // An update carries a specialization map, a status, a message and a payload beyond the common
    // items.
    UpdateEvent ue = new UpdateEvent(spec, info(), AsyncStatus.WARNING, "msg", "body");
    // The stage is set after construction and still has to survive serialization; the identity
    // check below needs the same enum constant back.
    ue.set(WorkInfo.WORK_STAGE, UpdateEvent.UpdateStage.BEGIN);
    UpdateEvent ueBack = new UpdateEvent(ue.serialize());
    assertEquals(ue.toTraceString(), ueBack.toTraceString());
    assertEquals(spec, ueBack.getSpecialization());
    assertEquals("body", ueBack.getPayload());
    assertSame(UpdateEvent.UpdateStage.BEGIN, ueBack.getWorkStage());
  }

  /** Bytes of one kind of unit, or of a newer version, are refused. */
  @Test
  public void foreignOrNewerBytesAreRefused() throws Exception
  {
    // A CancelEvent's bytes must be refused by UpdateEvent with EssCoreException, not read as an
    // update.
    byte[] cancelBytes = new CancelEvent(info()).serialize();
    try
    {
      new UpdateEvent(cancelBytes);
      fail("read a CancelEvent as an UpdateEvent");
    }
    catch (EssCoreException expected)
    {
    }

    // The anonymous subclass writes version 2 into its bytes, so the plain CancelEvent reading
    // them must refuse them as newer than it handles.
    byte[] newer = new CancelEvent(info())
    {
      @Override
      protected int getVersion()
      {
        return 2;
      }
    }.serialize();
    try
    {
      new CancelEvent(newer);
      fail("read a newer CancelEvent");
    }
    catch (EssCoreException expected)
    {
    }
  }

  /** Stored stage names come back as the declared stage objects. */
  @Test
  public void storedStageNamesResolveToDeclaredStages()
  {
    // A known name gives back the very constant declared in ExecutionEvent, not a copy.
    assertSame(ExecutionEvent.ExecutionStage.POSTPROCESS,
               WorkUnit.WorkStage.toStage("POSTPROCESS"));
    // An unknown name is not refused; it yields a stage whose text is that name.
    assertEquals("SOMETHING_ELSE",
                 WorkUnit.WorkStage.toStage("SOMETHING_ELSE").toString());
  }
}
