/*
 * Exercises the runtime's request rules directly on Request and UpdateRequest objects, with no
 * database. Requests are built from item maps by request(). The tests check holdability across
 * every State, the fields a cancel sets, the deletability check, the parent ids and execution
 * attempts given to new requests, the partition time, and the expiration computed from a system
 * parameter.
 */
package oracle.as.scheduler.runtime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Calendar;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import oracle.as.scheduler.Cause;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.State;

import org.junit.Test;

/**
 * The request rules of the runtime: which states allow hold, cancel and delete, and the ids and
 * partition time of a new request.
 */
public class RequestRulesTest
{
  /**
   * Only these six items are set; any other item read from the resulting Request is absent from
   * the map. The EnumMap keeps the items in enum order.
   */
  private static Request request(long id, RequestType type, State state,
                                 long absParent, long instParent, int attempt)
  {
    Map<Request.RequestItem, Object> items =
      new EnumMap<Request.RequestItem, Object>(Request.RequestItem.class);
    items.put(Request.RequestItem.REQUEST_ID, Long.valueOf(id));
    items.put(Request.RequestItem.REQUEST_TYPE, type);
    items.put(Request.RequestItem.STATE, state);
    items.put(Request.RequestItem.ABSOLUTE_PARENT_ID, Long.valueOf(absParent));
    items.put(Request.RequestItem.INSTANCE_PARENT_ID, Long.valueOf(instParent));
    items.put(Request.RequestItem.EXECUTION_ATTEMPT, Integer.valueOf(attempt));
    return new Request(items);
  }

  @Test
  public void onlyWaitingRequestsCanBeHeld()
  {
    // Every State value is tried. The assertion message is the state's name, so a failure shows
    // which state broke the rule.
    for (State s : State.values())
    {
      boolean holdable = RtUtil.isRequestHoldable(request(1, RequestType.SINGLETON, s, 1, 1, 1));
      // Exactly two states are holdable, WAIT and READY; every other state must return false.
      assertEquals(s.toString(), s == State.WAIT || s == State.READY, holdable);
    }
  }

  @Test
  public void cancelMarksStateChangeCauseAndFlag()
  {
    UpdateRequest update = new UpdateRequest();
    // Cancelling from RUNNING for an operator sets the state to CANCELLING and the cause. It also
    // registers both a state-change action and a flags action on the update.
    RtUtil.setCancellingInfo(update, State.RUNNING, Cause.OPERATOR_CANCEL);
    assertEquals(State.CANCELLING, update.getValue(Request.RequestItem.STATE));
    assertEquals(Cause.OPERATOR_CANCEL, update.getValue(Request.RequestItem.CAUSE));
    assertTrue(update.getActions().containsAll(
      EnumSet.of(UpdateRequest.UpdateRequestAction.UpdateStateChange,
                 UpdateRequest.UpdateRequestAction.UpdateRequestFlags)));
    // The flags to set are held as an EnumSet under the SetFlags aux item, so the comparison is on
    // set contents.
    assertEquals(EnumSet.of(RequestFlag.CancelInitiated),
                 update.getValue(UpdateRequest.UpdateRequestAuxItem.SetFlags));

    // a flag cleared after being set is only cleared
    update.clearRequestFlag(RequestFlag.CancelInitiated);
    // After clearing, SetFlags holds an empty set rather than being removed.
    assertEquals(EnumSet.noneOf(RequestFlag.class),
                 update.getValue(UpdateRequest.UpdateRequestAuxItem.SetFlags));
  }

  @Test
  public void onlyEndedAndProcessedRequestsCanBeDeleted() throws Exception
  {
    // An ended request whose phase is Complete passes the check, which signals refusal only by
    // throwing.
    Request done = request(1, RequestType.SINGLETON, State.SUCCEEDED, 1, 1, 1);
    done.add(Request.RequestItem.PROCESS_PHASE, ProcessPhase.Complete);
    RtUtil.checkRequestDeletable(done, oracle.as.scheduler.localization.EssMessages.getInstance());

    Request waiting = request(2, RequestType.SINGLETON, State.WAIT, 2, 2, 1);
    waiting.add(Request.RequestItem.PROCESS_PHASE, ProcessPhase.Initial);
    // cancelled while waiting, its post-execution not run yet
    Request cancelled = request(3, RequestType.SINGLETON, State.CANCELLED, 3, 3, 1);
    // Ending alone is not enough: a CANCELLED request whose phase is still PostExecuteStart must
    // be refused, as must a WAIT request.
    cancelled.add(Request.RequestItem.PROCESS_PHASE, ProcessPhase.PostExecuteStart);
    for (Request r : new Request[] { waiting, cancelled })
    {
      try
      {
        RtUtil.checkRequestDeletable(r, oracle.as.scheduler.localization.EssMessages.getInstance());
        // The failure message names the request's state and phase, so it shows which of the two
        // requests was wrongly accepted.
        fail("deleted in " + r.getState() + "/" + r.getProcessPhase());
      }
      catch (oracle.as.scheduler.IllegalStateException expected)
      {
      }
    }
  }

  /**
   * The arrays are read as {request id, parent id, absolute parent id, instance parent id}. For a
   * root SINGLETON with id 10 they come out as {10, 0, 10, 10}.
   */
  @Test
  public void idsOfNewRequests()
  {
    // a root request is its own absolute and instance parent
    assertArrayEquals(new long[] {10, 0, 10, 10},
                      CreateHelperBase.computeRequestIds(10, RequestType.SINGLETON, null));

    // a schedule instance is its own instance, under its parent's tree
    Request recurParent = request(20, RequestType.RECUR_PARENT, State.WAIT, 20, 20, 1);
    // Recur child 21 of parent 20 gives {21, 20, 20, 21}: the parent and the absolute parent are
    // 20, and the child is its own instance parent.
    assertArrayEquals(new long[] {21, 20, 20, 21},
                      CreateHelperBase.computeRequestIds(21, RequestType.RECUR_CHILD, recurParent));

    // a step belongs to the instance of the job set it runs in
    Request jobSetChild = request(31, RequestType.JOBSET_RECUR_CHILD, State.RUNNING, 30, 31, 2);
    // A step with id 32 under job-set child 31 (absolute parent 30) gives {32, 31, 30, 31}. The
    // absolute parent is taken from the job-set child, and the instance parent is the job-set
    // child itself.
    assertArrayEquals(new long[] {32, 31, 30, 31},
                      CreateHelperBase.computeRequestIds(32, RequestType.JOBSET_STEP, jobSetChild));
    // The step inherits execution attempt 2 from the job-set child, both as parent attempt and as
    // instance-parent attempt.
    assertEquals(2, CreateHelperBase.getParentExecAttempt(RequestType.JOBSET_STEP, jobSetChild));
    assertEquals(2, CreateHelperBase.getInstanceParentExecAttempt(RequestType.JOBSET_STEP,
                                                                  jobSetChild));
    // A recur child takes its instance-parent attempt, 1, from the recurring parent.
    assertEquals(1, CreateHelperBase.getInstanceParentExecAttempt(RequestType.RECUR_CHILD,
                                                                  recurParent));
  }

  @Test
  public void partitionTimeFollowsScheduledTimeExceptForRecurringParents()
  {
    Calendar now = Calendar.getInstance();
    Calendar scheduled = (Calendar)now.clone();
    // The scheduled time is three days after now, so the two candidate partition times are
    // distinguishable.
    scheduled.add(Calendar.DAY_OF_YEAR, 3);

    // A recur child is partitioned by its scheduled time, three days ahead. A recurring parent
    // uses now, and so does a singleton with no scheduled time.
    assertEquals(scheduled, CreateHelperBase.getPartitionTime(RequestType.RECUR_CHILD, scheduled, now));
    assertEquals(now, CreateHelperBase.getPartitionTime(RequestType.RECUR_PARENT, scheduled, now));
    assertEquals(now, CreateHelperBase.getPartitionTime(RequestType.SINGLETON, null, now));
  }

  @Test
  public void expirationIsMinutesAfterScheduledTime()
  {
    oracle.as.scheduler.ParameterList params = new oracle.as.scheduler.ParameterList();
    Calendar scheduled = Calendar.getInstance();
    // With no SYS_requestExpiration parameter there is no expiration, and null is returned.
    assertEquals(null, RtUtil.calculateExpiration(params, scheduled));
    params.add("SYS_requestExpiration", Integer.valueOf(90), false);
    Calendar expiration = RtUtil.calculateExpiration(params, scheduled);
    // A value of 90 means minutes: 90 × 60 × 1000 = 5,400,000 ms after the scheduled time.
    assertEquals(90L * 60 * 1000, expiration.getTimeInMillis() - scheduled.getTimeInMillis());
    // The result is a new Calendar, so the scheduled time passed in is not the object returned.
    assertFalse(expiration == scheduled);
  }
}
