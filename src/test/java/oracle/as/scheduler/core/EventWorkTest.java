/*
 * Checks EventWork two ways. The first is reading an event back from its stored form: the items of
 * an EventInfo row plus the event's serialized bytes. The second is the mapping from an event's
 * type string and name to an EventType and a TargetListener. The serialized form must be
 * deserialized before the event is read, and bytes not written by EventWork are refused.
 */
package oracle.as.scheduler.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import oracle.as.scheduler.Event;
import oracle.as.scheduler.core.EventWork.EventInfo;
import oracle.as.scheduler.core.EventWork.EventType;
import oracle.as.scheduler.core.EventWork.TargetListener;

import org.junit.Test;

public class EventWorkTest
{
  /**
   * Every event made here carries request id 42 and the same three properties; only the type
   * string and the name vary.
   */
  private static EventWork work(String type, String name)
  {
    Map<String, Object> props = new HashMap<String, Object>();
    props.put(InternalConstants.EVKEY_APPLICATION, "MyApp");
    props.put(InternalConstants.EVKEY_ISOLATION_GROUP, "G1");
    // The result code is put in as the string "3" but read back below as Integer 3, so the item is
    // converted on the way in.
    props.put(InternalConstants.EVKEY_RP_RESULT_CODE, "3");
    return new EventWork(new Event(type, name, 42L, props));
  }

  /** The event read back from the stored payload equals the published one; a foreign one is refused. */
  @Test
  public void eventReadsBackFromItsPayloadOnly() throws Exception
  {
    EventWork published = work("INTERNAL", "PARENT_REQUEST_CANCELLATION");
    // Copying every EventInfo item into a row stands for the stored columns; the event itself
    // travels only as bytes.
    Map<EventInfo, Object> row = new EnumMap<EventInfo, Object>(EventInfo.class);
    for (EventInfo ei : EventInfo.values())
    {
      row.put(ei, published.get(ei));
    }

    // A unit built from a row and bytes holds the event serialized until deserializeEvent is
    // called.
    EventWork stored = new EventWork(published.getEventType(), row,
                                     published.getEventAsSerialized());
    assertTrue(stored.isEventSerialized());
    stored.deserializeEvent();

    Event e = stored.getEvent();
    assertEquals("PARENT_REQUEST_CANCELLATION", e.getName());
    assertEquals(Long.valueOf(42L), e.getRequestId());
    // Properties are compared as maps, so their order does not matter.
    assertEquals(published.getEvent().getProps(), e.getProps());
    assertEquals("MyApp", stored.getApplication());
    assertEquals("G1", stored.get(EventInfo.ISOLATION_GROUP));
    assertEquals(Integer.valueOf(3), stored.get(EventInfo.RP_RESULT_CODE));

    // Three arbitrary bytes are not a serialized event, and a null row is given; deserializing
    // must fail with EssCoreException.
    EventWork foreign = new EventWork(EventType.System, null, new byte[] { 1, 2, 3 });
    try
    {
      foreign.deserializeEvent();
      fail("read a foreign payload");
    }
    catch (EssCoreException expected)
    {
    }
  }

  /** Internal events stay in the runtime; the others go to the request listeners. */
  @Test
  public void eventsAreRoutedByKind()
  {
    // The same "INTERNAL" type string gives Internal for HANDLE_FLAGGED_REQUEST but MetadataChange
    // for METADATA_CHANGED, so the name takes part in the choice; both go to the Internal
    // listener.
    EventWork internal = work("INTERNAL", "HANDLE_FLAGGED_REQUEST");
    assertSame(EventType.Internal, internal.getEventType());
    assertSame(TargetListener.Internal, internal.getTargetListener());

    EventWork meta = work("INTERNAL", "METADATA_CHANGED");
    assertSame(EventType.MetadataChange, meta.getEventType());
    assertSame(TargetListener.Internal, meta.getTargetListener());

    // A null type string gives System, which is the only case here sent to the request listeners.
    EventWork system = work(null, "REQUEST_SUCCEEDED");
    assertSame(EventType.System, system.getEventType());
    assertSame(TargetListener.Request, system.getTargetListener());
  }
}
