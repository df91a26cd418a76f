package oracle.as.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.EnumSet;
import java.util.Locale;

import org.junit.Test;

/**
 * The int codes of the enums are the values the runtime store's SQL is written against.
 */
public class EnumCodesTest
{
  /** Codes the store SQL tests literally, and the terminal set of its "not deletable" test. */
  @Test
  public void codesMatchStoreSql()
  {
    assertEquals(1, State.WAIT.value());
    assertEquals(2, State.READY.value());
    assertEquals(3, State.RUNNING.value());
    assertEquals(5, State.BLOCKED.value());
    // "state IN (9, 10, 11, 12)": the completed requests
    assertEquals(EnumSet.of(State.CANCELLED, State.ERROR, State.WARNING, State.SUCCEEDED),
                 EnumSet.of(State.getState(9), State.getState(10), State.getState(11),
                            State.getState(12)));
    // "rh.state not in (8,9,10,11,12,15,17)": the terminal states
    EnumSet<State> terminal = EnumSet.noneOf(State.class);
    for (int code : new int[] { 8, 9, 10, 11, 12, 15, 17 })
      terminal.add(State.getState(code));
    assertEquals(terminal, State.getTerminalStates());
    for (State s : State.values())
      assertEquals(s.name(), terminal.contains(s), s.isTerminal());

    // sub-requests "requesttype = 8 OR requesttype = 10", deferred recur children "(3,7)"
    assertEquals(RequestType.SUB_REQUEST, RequestType.getType(8));
    assertEquals(RequestType.UNVALIDATED_SUB_REQUEST, RequestType.getType(10));
    assertEquals(RequestType.RECUR_CHILD, RequestType.getType(3));
    assertEquals(RequestType.JOBSET_RECUR_CHILD, RequestType.getType(7));
    // processor requests "(1,3,11,8) OR 5"
    assertEquals(EnumSet.of(RequestType.SINGLETON, RequestType.RECUR_CHILD,
                            RequestType.TRIGGER_CHILD, RequestType.SUB_REQUEST,
                            RequestType.JOBSET_STEP),
                 EnumSet.of(RequestType.getType(1), RequestType.getType(3),
                            RequestType.getType(11), RequestType.getType(8),
                            RequestType.getType(5)));
  }

  /**
   * Each code and name reads back as its constant; null stays null; an unknown code, or a string
   * that is neither a name nor a code, is refused.
   */
  @Test
  public void codesAndNamesReadBackAndOthersAreRefused()
  {
    for (State s : State.values())
    {
      assertEquals(s, State.getState(s.value()));
      assertEquals(s, State.fromString(s.toString()));
      assertEquals(s, State.fromString(Integer.toString(s.value())));
    }
    assertNull(State.fromString(null));
    for (String s : new String[] { "99", "NO_SUCH_STATE" })
    {
      try
      {
        State.fromString(s);
        fail("accepted " + s);
      }
      catch (java.lang.IllegalArgumentException expected)
      {
      }
    }
  }

  /** Declaration order is lifecycle order: ranges and value comparisons agree. */
  @Test
  public void processPhasesFollowTheLifecycle()
  {
    ProcessPhase[] phases = ProcessPhase.values();
    for (int i = 1; i < phases.length; i++)
      assertTrue(phases[i].name(), phases[i - 1].value() < phases[i].value());
    assertEquals(500, ProcessPhase.Complete.value());
    assertEquals(EnumSet.of(ProcessPhase.PostExecuteComplete,
                            ProcessPhase.PostExecuteTerminalComplete, ProcessPhase.Complete),
                 EnumSet.range(ProcessPhase.PostExecuteComplete, ProcessPhase.Complete));
    assertTrue(ProcessPhase.PostProcessComplete.value() < ProcessPhase.PostExecuteStart.value());
  }

  /** Display names come from the Messages bundle of the locale. */
  @Test
  public void displayNamesComeFromTheBundle()
  {
    assertEquals("Running", State.RUNNING.toString(Locale.ENGLISH));
    assertEquals("Wird ausgeführt", State.RUNNING.toString(Locale.GERMAN));
  }
}
