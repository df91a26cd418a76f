/*
 * Builds a DMS context for parent request 7 with a new ECID, a new flow id and ESS black-box
 * markers. It then builds a child context for request 8 from the parent's ECID, wrapped context
 * and flow id. It reads the child's wrapped string back with extractWrappedRequestContextInfo, and
 * the round trip must keep the parent's ECID and flow id, the child's own RID and the parent's
 * ESS_requestId property.
 */
package oracle.as.scheduler.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.EnumSet;

import oracle.as.scheduler.util.ExecutionContextHelper.RequestDmsContextOptions;
import oracle.as.scheduler.util.ExecutionContextHelper.RequestDmsContextOptions.RequestDmsContextHint;

import org.junit.Test;

public class ExecutionContextHelperTest
{
  /**
   * A step request made a child of its parent's ECID keeps the parent's ECID and flow id, gets
   * its own RID and the parent's properties, and all of it survives the wrapped form.
   */
  @Test
  public void stepRequestContextDerivesFromParent()
  {
    RequestDmsContextOptions parentOpts = new RequestDmsContextOptions();
    // EssBlackBoxRequestId puts request id 7 into the context properties, later found in the child
    // as ESS_requestId=7.
    parentOpts.setHints(EnumSet.of(RequestDmsContextHint.NewContext, RequestDmsContextHint.NewFlowId,
                                   RequestDmsContextHint.AddEssBlackBoxComponent,
                                   RequestDmsContextHint.EssBlackBoxRequestId));
    RequestDmsContextInfo parent = ExecutionContextHelper.createWrappedContextForNewRequest(7, parentOpts);

    RequestDmsContextOptions stepOpts = new RequestDmsContextOptions();
    // ChildOfEcid joins the parent's ECID, CopyPropertiesOfWrappedContext takes the parent's
    // properties from the wrapped context set below, and EstablishedFlowId reuses the given flow
    // id instead of making one.
    stepOpts.setHints(EnumSet.of(RequestDmsContextHint.ChildOfEcid,
                                 RequestDmsContextHint.CopyPropertiesOfWrappedContext,
                                 RequestDmsContextHint.EstablishedFlowId));
    // These three setters give the hints above their inputs: the ECID, the parent's wrapped
    // context and the flow id.
    stepOpts.setDmsECID(parent.getDmsECID());
    stepOpts.setDmsWrappedCtx(parent.getDmsWrappedContext());
    stepOpts.setFlowId(parent.getFlowId());
    RequestDmsContextInfo step = ExecutionContextHelper.createWrappedContextForNewRequest(8, stepOpts);

    RequestDmsContextInfo read = ExecutionContextHelper.extractWrappedRequestContextInfo(step.getDmsWrappedContext());
    assertEquals(parent.getDmsECID(), read.getDmsECID());
    assertEquals(parent.getFlowId(), read.getFlowId());
    assertEquals(step.getDmsRID(), read.getDmsRID());
    assertNotEquals(parent.getDmsRID(), read.getDmsRID());
    // The copied property carries the parent's id 7 into the child's wrapped form, although the
    // child is request 8.
    assertTrue(read.getDmsWrappedContext().contains("ESS_requestId=7"));
    // Text that is not a wrapped context yields null rather than an exception.
    assertNull(ExecutionContextHelper.extractWrappedRequestContextInfo("no context"));
  }
}
